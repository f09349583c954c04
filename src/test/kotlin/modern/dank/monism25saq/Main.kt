/*
 * Shared test helpers: reset clears app state, start seeds favourites and launches
 * inaugurationas2, and the rest find rows, texts, icons and pictures, or click, idling the main
 * looper so posted work settles before asserts. screen keeps the controller of the last start so a
 * test can recreate it.
 */
package modern.dank.monism25saq

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import java.time.Duration
import modern.dank.monism25saq.package1Mods11jusnc.package7Mods11jusnc.DetailFragmentMods11jusnc
import modern.dank.monism25saq.package2Mods11jusnc.package8Mods11jusnc.GetPositonMods11jusnc
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2
import modern.dank.monism25saq.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the main screen, which stands behind the subscription gate, as a test may. */
object Main {
    /**
     * The titles in the order the mods list shows them.
     */
    val titles = listOf("Stone Tools", "Sky Islands", "Golden Farm")

    /** Empties the favourites store and the state that the app keeps in companions between runs. */
    fun reset() {
        inaugurationas2.detailOpenMods11jusnc = false
        inaugurationas2.modsScrollOffsetMods11jusnc = 0
        inaugurationas2.selectedScrollOffsetMods11jusnc = 0
        DetailFragmentMods11jusnc.detailFragmentMods11jusnc = null
        Paper.init(RuntimeEnvironment.getApplication())
        Paper.book().destroy()
    }

    /** The controller of the screen that start opened last, to recreate it. */
    lateinit var screen: ActivityController<inaugurationas2>

    /**
     * Indices pick from the mods loaded from the app's data, e.g. start(2, 0) stores Golden Farm
     * then Stone Tools, in that order, before the activity is built.
     */
    fun start(vararg favourites: Int): inaugurationas2 {
        reset()
        val mods = GetPositonMods11jusnc.getModsMods11jusnc(RuntimeEnvironment.getApplication())
        favourites.forEach { SelectedDBMods11jusnc.addItemMods11jusnc(mods[it]) }
        screen = Robolectric.buildActivity(inaugurationas2::class.java).setup()
        return screen.get().also { idle() }
    }

    /**
     * With zero millis it still runs every task already due; a longer wait advances the clock for
     * delayed posts.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun list(activity: AppCompatActivity): RecyclerView = activity.findViewById(R.id.rrrView_mods11jusnc)

    /**
     * Scrolls first and idles 20 ms so the RecyclerView lays the row out; the !! fails when the
     * index has no holder.
     */
    fun row(activity: AppCompatActivity, index: Int): View {
        list(activity).scrollToPosition(index)
        idle(20)
        return list(activity).findViewHolderForAdapterPosition(index)!!.itemView
    }

    fun titles(activity: AppCompatActivity) = (0 until list(activity).adapter!!.itemCount).map { text(row(activity, it), R.id.tTitle_mods11jusnc) }

    fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Gives the resource id that Robolectric recorded for the drawable, so tests compare icons by
     * resource.
     */
    fun icon(view: View, id: Int) = shadowOf(view.findViewById<ImageView>(id).drawable).createdFromResId

    fun click(view: View, id: Int = View.NO_ID) = (if (id == View.NO_ID) view else view.findViewById(id)).performClick().also { idle() }

    /**
     * Finds the detail by the tag name; null when none is added.
     */
    fun detail(activity: AppCompatActivity) = activity.supportFragmentManager.findFragmentByTag("name") as DetailFragmentMods11jusnc?

    /** The bitmap that an image view shows, waiting for Glide's background load. */
    fun picture(view: ImageView): Bitmap {
        // Polls up to 100 times, 20 ms apart and idling each time, so it waits about two seconds
        // at most; the cast fails if nothing was loaded.
        repeat(100) { if (view.drawable == null) Thread.sleep(20).also { idle() } }
        return (view.drawable as BitmapDrawable).bitmap
    }

    fun favourites() = SelectedDBMods11jusnc.getModsMods11jusnc().map { it.title_defMods11jusnc }
}
