/*
 * Shows a splash progress bar while Google Play Billing connects, then opens one of two activities
 * depending on whether a purchased subscription with the key was found. The billing setup callback
 * writes dalMoney, and chooseNext reads it once the bar reaches 100. If setup has not finished by
 * then, the non-subscriber screen opens. A disconnect only shows a toast.
 */
package modern.dank.monism25saq.package6Mods11jusnc.package12Mods11jusnc

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import modern.dank.monism25saq.R
import modern.dank.monism25saq.activitybillmuray.inhaler3s
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2

class dependence1fd : AppCompatActivity(), PurchasesUpdatedListener, BillingClientStateListener {

    val key = "mypurchasekey"
    /**
     * Stays false unless setup succeeds with a matching purchase before the bar completes.
     */
    var dalMoney = false
    private lateinit var client: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nachalostart_mods11jusnc)

        startProg()

        client = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this).build()

        client.startConnection(this)

    }

    private fun startProg() {
        val prb = findViewById<ProgressBar>(R.id.prbar_mods11jusnc)

        // 100 steps of 30 ms take about three seconds, and the coroutine is cancelled if the
        // activity is destroyed. At step 100, chooseNext runs before the last delay, and the loop
        // then ends.
        lifecycleScope.launch {
            for (progr in 1..100) {
                prb.progress = progr

                if (prb.progress == 100) {
                    chooseNext()
                }
                delay(30)
            }
        }
    }



    private fun chooseNext() {
        val startIntent = if (dalMoney) Intent(this, inaugurationas2::class.java)
        else Intent(this, inhaler3s::class.java)
        startActivity(startIntent)
        finish()
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
    }

    override fun onBillingSetupFinished(p0: BillingResult) {
        // Both checks must pass, so a failed setup sends the user to the non-subscriber screen.
        dalMoney = checkResult(p0) && isAlreadySubscribes()
    }

    override fun onBillingServiceDisconnected() {
        Toast.makeText(this, getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
    }

    private fun checkResult(res: BillingResult): Boolean {
        return res.responseCode == BillingClient.BillingResponseCode.OK
    }

    private fun isAlreadySubscribes(): Boolean {
        // Queries subscription purchases synchronously through the connected client.
        val res = client.queryPurchases(BillingClient.SkuType.SUBS)
        res.purchasesList?.forEach {
            // A pending purchase, or one whose SKU list lacks key, does not count.
            if (key in it.skus && it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                return true
            }
        }
        return false
    }

}
