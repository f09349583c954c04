/*
 * Exercises inaugurationas2: switching between the mods list and the favourites list with their
 * bottom icons, row texts and pictures, the add icon that toggles a favourite, opening details,
 * keeping each list's scroll offset and finishing on back.
 */
package modern.dank.monism25saq

import android.content.res.AssetManager
import androidx.navigation.Navigation
import modern.dank.monism25saq.Main.click
import modern.dank.monism25saq.Main.icon
import modern.dank.monism25saq.Main.idle
import modern.dank.monism25saq.Main.list
import modern.dank.monism25saq.Main.row
import modern.dank.monism25saq.Main.start
import modern.dank.monism25saq.Main.text
import modern.dank.monism25saq.Main.titles
import modern.dank.monism25saq.package2Mods11jusnc.package8Mods11jusnc.GetPositonMods11jusnc
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Reads the label of the current navigation destination: Pervuj for the mods list, Vtoroj for
     * favourites.
     */
    private fun screen(main: inaugurationas2) = Navigation.findNavController(main, R.id.hosting_mods11jusnc).currentDestination!!.label

    private fun icons(main: inaugurationas2) = listOf(
        icon(main.window.decorView, R.id.fdfetxtMods_mods11jusnc), icon(main.window.decorView, R.id.dfeetxtFavorites_mods11jusnc))

    @Test
    fun opensOnTheModsAndTheIconsSwitchLists() {
        val main = start(2)
        assertEquals("Pervuj", screen(main))
        assertEquals(Main.titles, titles(main))
        click(main.findViewById(R.id.dfeetxtFavorites_mods11jusnc))
        assertEquals("Vtoroj", screen(main))
        assertEquals(listOf("Golden Farm"), titles(main))
        // On favourites its icon takes the selected drawable and the mods icon the plain one;
        // switching back reverses both.
        assertEquals(listOf(R.drawable.ic_mdk_mods11jusnc, R.drawable.ic_lubof_selected_mods11jusnc), icons(main))
        click(main.findViewById(R.id.fdfetxtMods_mods11jusnc))
        assertEquals("Pervuj", screen(main))
        assertEquals(listOf(R.drawable.ic_mdk_selected_mods11jusnc, R.drawable.ic_lubof_mods11jusnc), icons(main))
    }

    @Test
    fun backOnEitherListFinishesTheApp() {
        // Runs twice on a fresh start each time, since back must finish the activity from either
        // list.
        for (favourites in listOf(false, true)) {
            val main = start()
            if (favourites) click(main.findViewById(R.id.dfeetxtFavorites_mods11jusnc))
            main.onBackPressed()
            assertTrue(main.isFinishing)
        }
    }

    @Test
    fun modsListRowsShowTheJsonModsAndTheirPictures() {
        val main = start()
        val row = row(main, 1)
        assertEquals("Floating islands above the clouds.", text(row, R.id.tDesc_mods11jusnc))
        val picture = Main.picture(row.findViewById(R.id.igdd_mods11jusnc))
        // Row pictures come out 160 by 90, and the centre pixel (80, 45) must match the colour the
        // detail shows for the same mod.
        assertEquals(listOf(160, 90, 0xff6a1b9a.toInt()), listOf(picture.width, picture.height, picture.getPixel(80, 45)))
    }

    @Test
    fun boundRowsLeaveNoAssetOpen() {
        val main = start()
        // Reads AssetManager's private reference count by reflection; rebinding every row must
        // leave it unchanged, so each bind must close the assets it opens.
        val openAssets = AssetManager::class.java.getDeclaredField("mNumRefs").apply { isAccessible = true }
        val before = openAssets.getInt(main.assets)
        list(main).adapter!!.notifyDataSetChanged()
        idle(20)
        assertEquals(before, openAssets.getInt(main.assets))
    }

    @Test
    fun addIconTogglesTheFavouriteAndStoredModsShowIt() {
        val main = start(1)
        assertEquals(R.drawable.ic_addpek_selected_mods11jusnc, icon(row(main, 1), R.id.imgasdAdd_mods11jusnc))
        assertEquals(R.drawable.ic_addpek_mods11jusnc, icon(row(main, 0), R.id.imgasdAdd_mods11jusnc))
        click(row(main, 0), R.id.imgasdAdd_mods11jusnc)
        // A new favourite is appended after the one start stored, giving Sky Islands then Stone
        // Tools.
        assertEquals(listOf("Sky Islands", "Stone Tools"), Main.favourites())
        assertEquals(R.drawable.ic_addpek_selected_mods11jusnc, icon(row(main, 0), R.id.imgasdAdd_mods11jusnc))
        click(row(main, 0), R.id.imgasdAdd_mods11jusnc)
        assertEquals(listOf("Sky Islands"), Main.favourites())
        assertEquals(R.drawable.ic_addpek_mods11jusnc, icon(row(main, 0), R.id.imgasdAdd_mods11jusnc))
    }

    @Test
    fun tappingARowOpensOneDetailOfThatMod() {
        val main = start()
        click(row(main, 1))
        click(row(main, 0))
        // Tapping a second row must not add another detail: one fragment with the tag stays, still
        // showing the first tapped mod.
        assertEquals(1, main.supportFragmentManager.fragments.count { it.tag == "name" })
        assertEquals("Sky Islands", text(Main.detail(main)!!.requireView(), R.id.txtDetailTitle_mods11jusnc))
    }

    @Test
    fun eachListComesBackAtItsScrollOffset() {
        val main = start(0, 1, 2)
        // 120 px scrolled on the mods list and 150 on favourites must each come back when its list
        // returns, after a second of idling for the restore.
        list(main).scrollBy(0, 120)
        click(main.findViewById(R.id.dfeetxtFavorites_mods11jusnc))
        list(main).scrollBy(0, 150)
        click(main.findViewById(R.id.fdfetxtMods_mods11jusnc))
        idle(1000)
        assertEquals(120, list(main).computeVerticalScrollOffset())
        click(main.findViewById(R.id.dfeetxtFavorites_mods11jusnc))
        idle(1000)
        assertEquals(150, list(main).computeVerticalScrollOffset())
    }

    @Test
    fun favouritesAddIconRemovesTheModAndItsRow() {
        // start(2, 0) stores Golden Farm first, so the favourites list follows the stored order,
        // not the mods order.
        val main = start(2, 0)
        click(main.findViewById(R.id.dfeetxtFavorites_mods11jusnc))
        assertEquals(listOf("Golden Farm", "Stone Tools"), titles(main))
        click(row(main, 0), R.id.imgasdAdd_mods11jusnc)
        assertEquals(listOf("Stone Tools"), Main.favourites())
        assertEquals(listOf("Stone Tools"), titles(main))
    }

    @Test
    fun favouriteRowOpensTheDetailAtItsIndexInTheFullList() {
        val main = start(2)
        click(main.findViewById(R.id.dfeetxtFavorites_mods11jusnc))
        click(row(main, 0))
        // Row 0 of favourites opens the detail at position 2, its index in the full mods list, not
        // 0.
        assertEquals(2, Main.detail(main)!!.positionMods11jusnc)
        assertEquals("Golden Farm", text(Main.detail(main)!!.requireView(), R.id.txtDetailTitle_mods11jusnc))
    }

    @Test
    fun anUnknownTitleHasPositionZero() {
        // A title not found yields 0, the same as the first mod's position.
        assertEquals(0, GetPositonMods11jusnc.getPositionFromTitleMods11jusnc("Unknown", RuntimeEnvironment.getApplication()))
    }
}
