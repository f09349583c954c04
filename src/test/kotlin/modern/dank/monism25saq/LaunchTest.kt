/*
 * Runs the launcher activity, lets four seconds pass, then opens the activity it started, printing
 * each screen's view tree through show and describe so the run can be followed in the test output.
 */
package modern.dank.monism25saq

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import java.time.Duration
import modern.dank.monism25saq.activitybillmuray.inhaler3s
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (README): resolves the MAIN/LAUNCHER activity from the manifest, runs it with the
 * real billing library, which finds no store here, and prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherRunsTheSplashToThePaywall() {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the test unless exactly one activity of this package answers MAIN with
        // the LAUNCHER category.
        val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>, main).setup().get()
        show(splash)
        // Four seconds of main-looper time let the splash finish and start its next activity,
        // which must be inhaler3s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        show(splash)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(inhaler3s::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        show(Robolectric.buildActivity(inhaler3s::class.java, next).setup().get())
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}${if (activity.isFinishing) " (finishing)" else ""}")
        describe(activity.window.decorView.findViewById(android.R.id.content))
    }

    private fun describe(view: View, indent: String = "  ") {
        // Only ids whose top byte is 0x7f get an entry name, e.g. 0x7f0a0012 ushr 24 = 0x7f; views
        // with no id (-1) or other ids print no name.
        val name = if (view.id > 0 && view.id ushr 24 == 0x7f) view.resources.getResourceEntryName(view.id) else ""
        val state = when (view) {
            is TextView -> "\"${view.text}\""
            is ProgressBar -> "progress ${view.progress}/${view.max}"
            else -> ""
        }
        // A view with neither name nor state is not printed and adds no indent, so unnamed wrapper
        // layouts do not deepen the tree, while their children are still visited at the parent's
        // indent.
        val shown = name.isNotEmpty() || state.isNotEmpty()
        if (shown) println("$indent${view.javaClass.simpleName} $name $state")
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), if (shown) "$indent  " else indent)
    }
}
