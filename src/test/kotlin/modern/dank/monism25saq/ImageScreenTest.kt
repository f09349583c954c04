/*
 * Hosts ImageFragmentMods11jusnc alone in a bare AppCompatActivity and checks the picture its root
 * ImageView ends up showing.
 */
package modern.dank.monism25saq

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ImageFragmentMods11jusnc
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageScreenTest {
    @Test
    fun showsThePictureFromMdkOfTheEntryAtPositionList() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Built with the arguments 2 and 0; the picture, waited for by Main.picture, must have
        // 0xfffff176 at pixel (5, 5).
        val screen = ImageFragmentMods11jusnc(2, 0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val picture = Main.picture(screen.requireView() as ImageView)
        assertEquals(0xfffff176.toInt(), picture.getPixel(5, 5))
    }
}
