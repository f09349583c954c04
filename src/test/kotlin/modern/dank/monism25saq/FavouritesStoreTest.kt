/*
 * Checks the favourites store SelectedDBMods11jusnc directly against Paper after Main.reset has
 * emptied it: adding, checking, removing, and the list kept under the key mod11.
 */
package modern.dank.monism25saq

import io.paperdb.Paper
import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc
import modern.dank.monism25saq.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouritesStoreTest {
    private val stone = ModMods11jusnc("mod1.png", "mod1.mcpack", "Stone Tools", "Adds tools made of polished stone.")
    private val sky = ModMods11jusnc("mod2.png", "mod2.mcpack", "Sky Islands", "Floating islands above the clouds.")

    @Test
    fun addsChecksReadsAndRemovesUnderItsKey() {
        Main.reset()
        assertEquals(listOf<ModMods11jusnc>(), SelectedDBMods11jusnc.getModsMods11jusnc())
        SelectedDBMods11jusnc.addItemMods11jusnc(stone)
        SelectedDBMods11jusnc.addItemMods11jusnc(sky)
        // A copy is found too, so the check matches an equal mod and not only the same instance.
        assertTrue(SelectedDBMods11jusnc.checkModMods11jusnc(stone.copy()))
        SelectedDBMods11jusnc.removeItemMods11jusnc(stone)
        assertFalse(SelectedDBMods11jusnc.checkModMods11jusnc(stone))
        // Reading the key directly shows that removal rewrites the stored list, leaving only sky.
        assertEquals(listOf(sky), Paper.book().read<List<ModMods11jusnc>>("mod11"))
    }
}
