/*
 * Shows a subscription screen with a looping video, price texts, links to the terms and privacy
 * pages, and a continue button. onCreate creates the billing client. Its callback either opens the
 * next activity or rewrites the price texts from the client's store details. The continue button
 * starts the purchase flow, which only proceeds once those details have loaded. The video source
 * is set again on each resume.
 */
package modern.dank.monism25saq.activitybillmuray

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import modern.dank.monism25saq.R
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2

class inhaler3s : AppCompatActivity(){

    private lateinit var billMurrayClient: BillMurrayClient

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_murray)

        // updateSubscriptionText reaches the client through the field billMurrayClient, which is
        // assigned just below this constructor call.
        val client = BillMurrayClient(this) { billResult ->
            when (billResult) {
                BillResult.SUBSCRIPTION_COMPLETE -> {
                    goApp()
                }
                BillResult.SUBSCRIPTION_UPDATE_TEXT -> {
                    updateSubscriptionText()
                }
            }
        }

        billMurrayClient = client
        findViewById<TextView>(R.id.terms_tv).setOnClickListener {
            openTermsPage()
        }

        findViewById<TextView>(R.id.privacy_tv).setOnClickListener {
            openPrivacyPage()
        }

        findViewById<FrameLayout>(R.id.contn_button).setOnClickListener {
            goSubscription()
        }


    }

    override fun onResume() {
        super.onResume()

        // Re-applies the video source each time the activity resumes.
        showSubscriptionViews()

    }

    private fun showSubscriptionViews()
    {
        findViewById<VideoView>(R.id.crazyvideoview).setVideoFromRaw(this)
    }


    // Replaces the placeholder price in the texts with the store price
    private fun updateSubscriptionText()
    {

        findViewById<TextView>(R.id.subs_text_big).let {
            val text = resources.getString(R.string.bill_desc)
            // While skuka is null the placeholder replaces itself and the text stays unchanged;
            // with a store price of "€ 9.99", every "$ 29.99" in bill_desc becomes "€ 9.99".
            val price = billMurrayClient.skuka?.price ?: "$ 29.99"
            it.text = text.replace("$ 29.99", price)
        }

        findViewById<TextView>(R.id.subs_text).let {
            val text = resources.getString(R.string.brawl_disclaimer_top)
            val price = billMurrayClient.skuka?.price ?: "$ 29.99"
            it.text = text.replace("$ 29.99", price)
        }

    }

    private fun goApp()
    {
        val intent = Intent(this, inaugurationas2::class.java)
        startActivity(intent)
        // Finishing removes this screen, so Back from the next activity does not return to it.
        finish()
    }

    private fun goSubscription()
    {
        billMurrayClient.startSubscription()
    }

    private fun openPrivacyPage() {
        val i = Intent(Intent.ACTION_VIEW )
        i.data = Uri.parse(getString(R.string.privacy_url ))
        startActivity(i)
    }



    private fun openTermsPage() {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(getString(R.string.terms_of_use_url))
        startActivity(i)
    }

  


}
