/*
 * Runs the splash activity dependence1fd for some seconds of main-looper time and checks where it
 * goes next: to inaugurationas2 with an owned subscription of the key, to the paywall inhaler3s
 * otherwise.
 */
package modern.dank.monism25saq

import android.widget.ProgressBar
import modern.dank.monism25saq.activitybillmuray.inhaler3s
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2
import modern.dank.monism25saq.package6Mods11jusnc.package12Mods11jusnc.dependence1fd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private fun runSplash(seconds: Long = 4): dependence1fd {
        val splash = Robolectric.buildActivity(dependence1fd::class.java).setup().get()
        Main.idle(seconds * 1000)
        return splash
    }

    @Test
    fun subscriptionOpensTheMainScreenOnceTheBarIsFull() = Store().use { store ->
        store.owned = listOf(Store.purchase())
        val splash = runSplash(2)
        val progress = splash.findViewById<ProgressBar>(R.id.prbar_mods11jusnc).progress
        // After two seconds the bar must sit between 50 and 90 with nothing started; the move
        // comes only once the bar has filled, checked two seconds later.
        assertTrue("progress $progress after 2 s", progress in 50..90)
        assertNull(shadowOf(splash).nextStartedActivity)
        Main.idle(2000)
        assertEquals(inaugurationas2::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun pendingOrOtherPurchasesAreNoSubscription() = Store().use { store ->
        store.owned = listOf(Store.purchase(state = Store.PENDING), Store.purchase("another"))
        val splash = runSplash()
        assertEquals(inhaler3s::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun disconnectedServiceShowsNoConnect() = Store().use { store ->
        store.disconnected = true
        val splash = runSplash()
        assertEquals(splash.getString(R.string.no_connect), ShadowToast.getTextOfLatestToast())
        assertEquals(inhaler3s::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
