/*
 * Opens a mod's detail from the list of inaugurationas2 and checks the favourite toggle in both
 * detail and list row, closing by the back icon, surviving recreation, and the download button
 * that copies a bundled asset and hands it on. Every test starts through Main.start, which clears
 * stored favourites, so the indices passed to start are the only favourites present.
 */
package modern.dank.monism25saq

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import modern.dank.monism25saq.Main.click
import modern.dank.monism25saq.Main.detail
import modern.dank.monism25saq.Main.icon
import modern.dank.monism25saq.Main.idle
import modern.dank.monism25saq.Main.row
import modern.dank.monism25saq.Main.start
import modern.dank.monism25saq.Main.text
import modern.dank.monism25saq.Main.titles
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    /**
     * Clicks the row at index in the list now shown and returns the view of the detail fragment;
     * the !! fails the test when the tap opened no detail.
     */
    private fun open(main: inaugurationas2, index: Int) = click(row(main, index)).let { detail(main)!!.requireView() }

    @Test
    fun showsTheModAndItsAddButtonTogglesTheFavourite() {
        val main = start()
        val view = open(main, 1)
        assertEquals("Sky Islands", text(view, R.id.txtDetailTitle_mods11jusnc))
        assertEquals("Floating islands above the clouds.", text(view, R.id.txtDetailDesc_mods11jusnc))
        val picture = Main.picture(view.findViewById(R.id.imgModFragmenting_mods11jusnc))
        assertEquals(0xff6a1b9a.toInt(), picture.getPixel(5, 5))
        click(view, R.id.imgBtnAdd_mods11jusnc)
        assertEquals(listOf("Sky Islands"), Main.favourites())
        assertEquals(R.drawable.ic_addpek_selected_detail_mods11jusnc, icon(view, R.id.imgBtnAdd_mods11jusnc))
        // The list row behind the detail is checked as well, so a toggle in the detail must also
        // refresh that row's icon.
        assertEquals(R.drawable.ic_addpek_selected_mods11jusnc, icon(row(main, 1), R.id.imgasdAdd_mods11jusnc))
        click(view, R.id.imgBtnAdd_mods11jusnc)
        assertEquals(listOf<String>(), Main.favourites())
        assertEquals(R.drawable.ic_adpeklo_detail_mods11jusnc, icon(view, R.id.imgBtnAdd_mods11jusnc))
        assertEquals(R.drawable.ic_addpek_mods11jusnc, icon(row(main, 1), R.id.imgasdAdd_mods11jusnc))
    }

    @Test
    fun removingInTheDetailDropsTheFavouritesRow() {
        // start(0, 2) stores Stone Tools and Golden Farm, so index 1 of the favourites list opens
        // Golden Farm; removing it must leave only Stone Tools in that list.
        val main = start(0, 2)
        click(main.findViewById(R.id.dfeetxtFavorites_mods11jusnc))
        click(open(main, 1), R.id.imgBtnAdd_mods11jusnc)
        assertEquals(listOf("Stone Tools"), titles(main))
    }

    @Test
    fun backClosesTheDetailAndReloadsTheList() {
        val main = start()
        val host = main.supportFragmentManager.findFragmentById(R.id.hosting_mods11jusnc) as NavHostFragment
        val list = host.childFragmentManager.primaryNavigationFragment
        // Back must replace the list fragment with a new instance, which assertNotSame checks
        // against the one captured before.
        click(open(main, 0), R.id.imgBack_mods11jusnc)
        assertNull(detail(main))
        assertNotSame(list, host.childFragmentManager.primaryNavigationFragment)
        assertEquals(Main.titles, titles(main))
        click(row(main, 2))
        assertEquals("Golden Farm", text(detail(main)!!.requireView(), R.id.txtDetailTitle_mods11jusnc))
    }

    @Test
    fun aRecreatedScreenBringsBackTheDetailOfTheSameFavourite() {
        val before = start(0, 2)
        click(before.findViewById(R.id.dfeetxtFavorites_mods11jusnc))
        open(before, 1)
        // recreate() on the controller that start kept destroys and rebuilds the activity; the
        // detail must come back for the same favourite, Golden Farm, and removing it must still
        // update the favourites list.
        val main = Main.screen.recreate().get().also { idle() }
        val view = detail(main)!!.requireView()
        assertEquals("Golden Farm", text(view, R.id.txtDetailTitle_mods11jusnc))
        click(view, R.id.imgBtnAdd_mods11jusnc)
        assertEquals(listOf("Stone Tools"), titles(main))
    }

    /**
     * Opens the third mod's detail and walks its button through three labels: download,
     * downloading right after the click, install after two seconds of main-looper time.
     */
    private fun download(main: inaugurationas2): Button {
        val button = open(main, 2).findViewById<Button>(R.id.btnDownload_mods11jusnc)
        assertEquals(main.getString(R.string.download_mods11jusnc), button.text.toString())
        click(button)
        assertEquals(main.getString(R.string.downloading_mods11jusnc), button.text.toString())
        idle(2000)
        assertEquals(main.getString(R.string.install_mods11jusnc), button.text.toString())
        return button
    }

    @Test
    fun downloadAsksForStorageThenHandsTheModToMinecraft() {
        val main = start()
        click(download(main))
        // The click on install must request write storage, copy assets/invention5g/mod3.mcpack
        // byte for byte into the external files dir, and start a view intent on the game's package
        // with a content URI and read permission granted.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        val file = File(main.getExternalFilesDir(""), "mod3.mcpack")
        assertArrayEquals(main.assets.open("invention5g/mod3.mcpack").readBytes(), file.readBytes())
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals("com.mojang.minecraftpe", sent.`package`)
        assertEquals("content://modern.dank.monism25saq.fileprovider/mods/mod3.mcpack", sent.dataString)
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun withoutMinecraftTheStorePageOpens() {
        val main = start()
        val store = Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe")
        // Only the store page and the permission request resolve, with checkActivities on, so the
        // game's package has no handler and the button must fall back to the store page with no
        // package set.
        val permissions = Intent(PackageManager.ACTION_REQUEST_PERMISSIONS).setPackage(main.packageManager.permissionControllerPackageName)
        for (intent in listOf(Intent(Intent.ACTION_VIEW, store), permissions)) shadowOf(main.packageManager).addResolveInfoForIntent(intent,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "other"; name = "Other" } })
        shadowOf(main.application).checkActivities(true)
        click(download(main))
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(store, sent.data)
        assertNull(sent.`package`)
    }
}
