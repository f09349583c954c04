/*
 * Opens the paywall inhaler3s over a Store whose answers each test sets, and checks the price
 * texts, the subscribe button, the looping video, the legal links, and the move to the main screen
 * when a subscription is owned or newly bought. Each test runs inside Store().use, which releases
 * the static mock of BillingClient.newBuilder at the end.
 */
package modern.dank.monism25saq

import android.content.Intent
import android.media.MediaPlayer
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import modern.dank.monism25saq.activitybillmuray.inhaler3s
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    /**
     * Idles once after setup so the Store's posted connection and detail replies reach the paywall
     * before asserts.
     */
    private fun open(): inhaler3s {
        val paywall = Robolectric.buildActivity(inhaler3s::class.java).setup().get()
        Main.idle()
        return paywall
    }

    /**
     * null when the paywall started nothing.
     */
    private fun startedClass(paywall: inhaler3s) = shadowOf(paywall).nextStartedActivity?.component?.className

    @Test
    fun storePriceFillsTheTextsAndTheButtonStartsThePurchase() = Store().use { store ->
        store.skus = listOf(Store.sku("€ 4.99"))
        val paywall = open()
        assertEquals("Unlimited access to every mod for € 4.99 a week", paywall.findViewById<TextView>(R.id.subs_text_big).text.toString())
        // The disclaimer is the resource text with its built-in price "$ 29.99" swapped for the
        // store's price, here € 4.99.
        assertEquals(paywall.getString(R.string.brawl_disclaimer_top).replace("$ 29.99", "€ 4.99"),
            paywall.findViewById<TextView>(R.id.subs_text).text.toString())
        paywall.findViewById<View>(R.id.contn_button).performClick()
        verify(store.client).launchBillingFlow(eq(paywall), any())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutStoreDetailsTheButtonSaysSkuEmpty() = Store().use {
        val paywall = open()
        paywall.findViewById<View>(R.id.contn_button).performClick()
        // Without details from the store the button only shows a toast, and the big text keeps
        // bill_desc.
        assertEquals("Sku empty", ShadowToast.getTextOfLatestToast())
        assertEquals(paywall.getString(R.string.bill_desc), paywall.findViewById<TextView>(R.id.subs_text_big).text.toString())
    }

    @Test
    fun videoLoopsTheRawClip() = Store().use {
        val video = open().findViewById<VideoView>(R.id.crazyvideoview)
        val shadow = shadowOf(video)
        assertTrue(shadow.videoURIString.endsWith("/raw/${R.raw.maverick7gs}"))
        val player = mock(MediaPlayer::class.java)
        // Calls the prepared listener by hand with a mock player to check that it turns on looping
        // and starts playback.
        shadow.onPreparedListener.onPrepared(player)
        verify(player).isLooping = true
        verify(player).start()
    }

    @Test
    fun termsAndPrivacyOpenTheirPages() = Store().use {
        val paywall = open()
        for ((view, url) in listOf(R.id.terms_tv to R.string.terms_of_use_url, R.id.privacy_tv to R.string.privacy_url)) {
            paywall.findViewById<TextView>(view).performClick()
            val intent = shadowOf(paywall).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(paywall.getString(url), intent.dataString)
        }
    }

    @Test
    fun ownedSubscriptionOpensTheMainScreen() = Store().use { store ->
        store.owned = listOf(Store.purchase())
        val paywall = open()
        assertEquals(inaugurationas2::class.java.name, startedClass(paywall))
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun newPurchaseOpensTheMainScreenOnceAcknowledged() = Store().use { store ->
        val paywall = open()
        // A purchase delivered after opening leads to the main screen only once the posted
        // acknowledgement answers OK, hence the idle.
        store.deliver(Store.purchase())
        Main.idle()
        assertEquals(inaugurationas2::class.java.name, startedClass(paywall))
        assertTrue(paywall.isFinishing)
    }
}
