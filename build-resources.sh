#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the classpath (target/classes), links the app's resources with
# theirs through Debian's aapt into R classes and a resources apk, and writes the config that tells
# Robolectric where the app's manifest, resources and assets are.
set -eu
cd "$(dirname "$0")"
top=$PWD
out=target/aar/unpacked
gen=target/generated-sources/r
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" target/classes target/test-classes/com/android/tools
res=()
packages=()
for aar in target/aar/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    # META-INF stays: kotlinc reads the *.kotlin_module files to see top-level functions
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then
        # Debian's aapt reads neither <id name=".."/> nor the API 31 attribute android:lStar
        grep -rlE '<id name=|"android:lStar"' "$dir/res" | xargs -r sed -i -E \
            -e 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr name="android:lStar" ?/>#<attr name="android_lStar" format="float"/>#g'
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" -J "$gen" -F target/resources.ap_
javac -nowarn -d target/classes $(find "$gen" -name R.java)
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=modern.dank.monism25saq
EOF
