/*
 * Points a VideoView at a raw resource through an android.resource URI, then loops it from the
 * start once it is prepared.
 */
@file:JvmName("Inhaler3sKt")

package modern.dank.monism25saq.activitybillmuray

import android.net.Uri
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import modern.dank.monism25saq.R

fun VideoView.setVideoFromRaw(activity: AppCompatActivity) {
    val link = "android.resource://${activity.applicationContext.packageName}/raw/${R.raw.maverick7gs}"
    setVideoURI(Uri.parse(link))
    setOnPreparedListener {
        it.isLooping = true
        it.start()
    }
}
