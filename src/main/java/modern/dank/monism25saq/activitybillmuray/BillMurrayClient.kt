/*
 * Wraps a Play Billing client that, once connected, reports through one callback either that a
 * subscription for the fixed key is owned or that its store details have arrived. Construction
 * builds the client and starts the connection. A successful setup first checks owned purchases;
 * otherwise it queries details into skuka, which startSubscription needs before it can launch a
 * purchase flow. A new purchase for the key is acknowledged, and a successful acknowledgement also
 * reports completion, so the callback can fire from several listeners.
 */
package modern.dank.monism25saq.activitybillmuray

import android.app.Activity
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class BillMurrayClient(
    val activity: Activity,
    val callback: (billResult: BillResult) -> Unit
) :
    BillingClientStateListener,
    PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener,
    SkuDetailsResponseListener
{

    // Stays null until onSkuDetailsResponse finds details whose sku equals key; startSubscription
    // only launches a flow once it is set, and the activity reads its price from it.
    var skuka: SkuDetails? = null
    val key = "mypurchasekey"
    private lateinit var client: BillingClient

    init {
        client = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        client.startConnection(this)
    }

     fun startSubscription()
    {
        // If the details query has not answered yet, or found no match, this shows a short toast
        // instead of a purchase flow.
        skuka?.let {
            val params = BillingFlowParams.newBuilder().setSkuDetails(it).build()
           val anser = client.launchBillingFlow(activity, params)
        } ?: Toast.makeText(activity, "Sku empty", Toast.LENGTH_SHORT).show()

    }



    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?)
    {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Only purchases that list the key and are in PURCHASED state are acknowledged;
                // pending purchases are skipped here.
                if (key in purchase.skus && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    client.acknowledgePurchase(acknowledgePurchaseParams, this)
                }
            }
        }
    }

    override fun onBillingSetupFinished(billRes: BillingResult)
    {
        // The owned-purchase check runs only after a successful setup; a failed setup falls
        // through to the details query as well.
        if(checkResult(billRes) && isAlreadySubscribes())
        {
            callback.invoke(BillResult.SUBSCRIPTION_COMPLETE)
        }
        else
        {
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(listOf(key))
                .build()
            client.querySkuDetailsAsync(params, this)
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onAcknowledgePurchaseResponse(rezultat: BillingResult)
    {
        // Zero is the OK response code, so only a successful acknowledgement reports completion.
        if (rezultat.responseCode == 0) {
            callback.invoke(BillResult.SUBSCRIPTION_COMPLETE)
        }
    }

    // True when an owned subscription matches the configured key
    private fun isAlreadySubscribes(): Boolean
    {
        // Returns true at the first subscription purchase in PURCHASED state whose skus include
        // key; an empty or null list gives false.
        client.queryPurchases(BillingClient.SkuType.SUBS).let {
            it.purchasesList?.forEach { purchase ->
                if (key in purchase.skus && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    return true
                }
            }
        }
        return false
    }

    private fun checkResult(res: BillingResult) : Boolean {
        return res.responseCode == BillingClient.BillingResponseCode.OK
    }

    override fun onSkuDetailsResponse(res: BillingResult, det: MutableList<SkuDetails>?) {
        if (checkResult(res) && det != null) {
            for (details in det) {
                // Each matching entry overwrites skuka and fires the text-update callback again.
                if (details.sku == key) {
                    skuka = details
                    callback.invoke(BillResult.SUBSCRIPTION_UPDATE_TEXT)
                }
            }
        }
    }



}
