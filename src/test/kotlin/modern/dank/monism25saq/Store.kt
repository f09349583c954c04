/*
 * Wires a mocked BillingClient into the app: the static newBuilder returns a builder that captures
 * the purchases listener and builds client. Each client call answers from the public fields, and
 * the asynchronous ones post their reply to the main looper, so a test must idle before checking.
 * close releases the static mock.
 */
package modern.dank.monism25saq

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import org.mockito.ArgumentMatchers.any
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.RETURNS_SELF
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.`when`

/**
 * A test's own store: while open, BillingClient.newBuilder hands the app a client whose answers the
 * test sets, delivered as the store delivers them, posted to the main looper after the call returns.
 */
class Store : AutoCloseable {
    var disconnected = false
    var owned = listOf<Purchase>()
    var skus = listOf<SkuDetails>()
    var acknowledge = OK
    val client: BillingClient = mock(BillingClient::class.java)
    private lateinit var updates: PurchasesUpdatedListener
    /**
     * Static mock of BillingClient on this thread; it must be closed, or the next Store's
     * mockStatic on the class fails.
     */
    private val newBuilder = mockStatic(BillingClient::class.java)

    init {
        // RETURNS_SELF makes any builder method that returns a Builder return this mock, so
        // chained setters need no stubs.
        val builder = mock(BillingClient.Builder::class.java, RETURNS_SELF)
        newBuilder.`when`<BillingClient.Builder> { BillingClient.newBuilder(any()) }.thenReturn(builder)
        // Keeps the app's purchases listener for deliver; deliver before the app has built its
        // client fails on the uninitialised lateinit.
        `when`(builder.setListener(any())).thenAnswer { updates = it.getArgument(0); builder }
        `when`(builder.build()).thenReturn(client)
        doAnswer {
            val listener = it.getArgument<BillingClientStateListener>(0)
            // Replies after startConnection returns, choosing disconnect or OK by the value of
            // disconnected when the task runs.
            post { if (disconnected) listener.onBillingServiceDisconnected() else listener.onBillingSetupFinished(result(OK)) }
        }.`when`(client).startConnection(any())
        `when`(client.launchBillingFlow(any(), any())).thenReturn(result(OK))
        // Answers synchronously with owned as it is at the call.
        `when`(client.queryPurchases(anyString())).thenAnswer { Purchase.PurchasesResult(result(OK), owned) }
        doAnswer {
            // skus is copied into a mutable list when the posted reply runs.
            post { it.getArgument<SkuDetailsResponseListener>(1).onSkuDetailsResponse(result(OK), skus.toMutableList()) }
        }.`when`(client).querySkuDetailsAsync(any(), any())
        doAnswer {
            post { it.getArgument<AcknowledgePurchaseResponseListener>(1).onAcknowledgePurchaseResponse(result(acknowledge)) }
        }.`when`(client).acknowledgePurchase(any(), any())
    }

    /** The store reports a finished purchase flow. */
    fun deliver(vararg purchases: Purchase) = post { updates.onPurchasesUpdated(result(OK), purchases.toMutableList()) }

    /**
     * Returns null so it can end a doAnswer block, whose value becomes the stubbed call's result;
     * the calls stubbed this way return nothing.
     */
    private fun post(run: () -> Unit): Any? {
        Handler(Looper.getMainLooper()).post(run)
        return null
    }

    override fun close() = newBuilder.close()

    companion object {
        const val KEY = "mypurchasekey"
        const val PENDING = 4

        fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()

        /** A purchase as the store's JSON gives it; state 0 is purchased, 4 pending. */
        fun purchase(sku: String = KEY, state: Int = 0) =
            Purchase("""{"productId":"$sku","purchaseState":$state,"purchaseToken":"token-$sku-$state"}""", "")

        fun sku(price: String) = SkuDetails("""{"productId":"$KEY","type":"subs","price":"$price"}""")
    }
}
