/*
 * Drives BillMurrayClient against a Store whose answers each test sets, and collects every
 * BillResult the client reports into results. Each test opens a Store, connects, lets the main
 * looper run the posted store replies, then checks what was acknowledged and reported.
 */
package modern.dank.monism25saq

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient.BillingResponseCode.ERROR
import com.android.billingclient.api.SkuDetails
import modern.dank.monism25saq.activitybillmuray.BillMurrayClient
import modern.dank.monism25saq.activitybillmuray.BillResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillMurrayClientTest {
    private val results = mutableListOf<BillResult>()

    /**
     * Builds the client on a freshly set-up activity and idles once, so the connection and detail
     * replies that the Store posts have run before the test goes on.
     */
    private fun connect() = BillMurrayClient(Robolectric.buildActivity(Activity::class.java).setup().get()) { results += it }
        .also { Main.idle() }

    @Test
    fun acknowledgesOnlyPurchasedSubscriptionsOfTheKey() = Store().use { store ->
        connect()
        // Only the last of the three purchases is both purchased and of the key, so exactly one
        // acknowledgement and one SUBSCRIPTION_COMPLETE are expected.
        store.deliver(Store.purchase(state = Store.PENDING), Store.purchase("another"), Store.purchase())
        Main.idle()
        val params = ArgumentCaptor.forClass(AcknowledgePurchaseParams::class.java)
        verify(store.client).acknowledgePurchase(params.capture(), any())
        assertEquals(Store.purchase().purchaseToken, params.value.purchaseToken)
        assertEquals(listOf(BillResult.SUBSCRIPTION_COMPLETE), results)
    }

    @Test
    fun refusedAcknowledgementCompletesNothing() = Store().use { store ->
        store.acknowledge = ERROR
        connect()
        store.deliver(Store.purchase())
        Main.idle()
        assertEquals(emptyList<BillResult>(), results)
    }

    @Test
    fun detailsOfAnotherProductAreNotOffered() = Store().use { store ->
        store.skus = listOf(SkuDetails("""{"productId":"another","type":"subs","price":"€ 1"}"""))
        val client = connect()
        // Details whose product id is not the key leave skuka null and report nothing.
        assertNull(client.skuka)
        assertEquals(emptyList<BillResult>(), results)
    }
}
