/*
 * One mod entry as Gson parses it from the JSON index; being a data class, two entries are equal
 * only when all four fields match.
 */
package modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc

import com.google.gson.annotations.SerializedName

data class ModMods11jusnc
    (
    //Данные JSON
    @SerializedName("13ksh8f2")
    var imagesMods11jusnc: String,
    @SerializedName("13ksh8t3")
    var fileMods11jusnc: String,
    @SerializedName("13ksh8d4")
    var title_defMods11jusnc: String,
    @SerializedName("13ksh8i1")
    var desc_defMods11jusnc: String
)
