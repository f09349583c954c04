/*
 * Activity that hosts the navigation graph and two image buttons that switch between two
 * destinations, highlighting the tapped button and dimming the other. It starts Paper storage
 * before anything else runs. Its companion holds process-wide state that other screens read and
 * write: two scroll offsets and the flag that stops a second detail dialog from opening. The back
 * press goes to the open detail dialog first, then closes the app on the two top-level
 * destinations.
 */
package modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.NavController
import androidx.navigation.Navigation

import io.paperdb.Paper

import modern.dank.monism25saq.R
import modern.dank.monism25saq.package1Mods11jusnc.package7Mods11jusnc.DetailFragmentMods11jusnc

class inaugurationas2 : AppCompatActivity() {
    /**
     * true after the mods button is tapped, false after the favorites button is tapped.
     */
    private var modsClickedMods11jusnc  = true
    companion object{
        /**
         * These companion fields live as long as the process and are shared by every instance.
         */
        var modsScrollOffsetMods11jusnc = 0
        var selectedScrollOffsetMods11jusnc = 0
        var detailOpenMods11jusnc = false
    }

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supermain_mods11jusnc)
        // Paper has to be set up with a context before any of its storage is used.
        Paper.init(this)

        // Finding the controller needs the layout set above, which holds the host view.
        val navController = Navigation.findNavController(this,R.id.hosting_mods11jusnc)
        try {
            setBottomNavigationMods11jusnc(this,navController)
        }
        catch ( e : Exception){
            Log.d("Navigate Error", e.localizedMessage,e.cause)
        }



    }
    override fun onBackPressed() {
        val navController = Navigation.findNavController(this,R.id.hosting_mods11jusnc)
        // The safe call does nothing when no detail fragment is registered.
        DetailFragmentMods11jusnc.detailFragmentMods11jusnc?.backDialogPress()
        // Labels are compared as strings. currentDestination!! throws if there is none. On
        // "Pervuj" or "Vtoroj", finishAffinity closes the task, and super still runs.
        if (navController.currentDestination!!.label.toString() == "Pervuj") finishAffinity()
        else if (navController.currentDestination!!.label.toString() == "Vtoroj") finishAffinity()
        else if (navController.currentDestination!!.label.toString() == "DetailFragment") modsScrollOffsetMods11jusnc = 0
        super.onBackPressed()
    }
    fun onFavoritesClickedMods11jusnc(){
        findViewById<AppCompatImageView>(R.id.dfeetxtFavorites_mods11jusnc).setImageDrawable(getDrawable(R.drawable.ic_lubof_selected_mods11jusnc))
        findViewById<AppCompatImageView>(R.id.fdfetxtMods_mods11jusnc).setImageDrawable(getDrawable(R.drawable.ic_mdk_mods11jusnc))
    }
    fun onModsClickedMods11jusnc(){
        findViewById<AppCompatImageView>(R.id.fdfetxtMods_mods11jusnc).setImageDrawable(getDrawable(R.drawable.ic_mdk_selected_mods11jusnc))
        findViewById<AppCompatImageView>(R.id.dfeetxtFavorites_mods11jusnc).setImageDrawable(getDrawable(R.drawable.ic_lubof_mods11jusnc))
    }
    fun setBottomNavigationMods11jusnc(contextMods11jusnc: Context, navControllerMods11jusnc: NavController){
        findViewById<AppCompatImageView>(R.id.dfeetxtFavorites_mods11jusnc).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                modsClickedMods11jusnc = false
                try {
                    onFavoritesClickedMods11jusnc()
                    // navigate throws if this action is not valid from the current destination.
                    // The catch logs it instead of crashing.
                    navControllerMods11jusnc.navigate(R.id.action_firstFragment_to_secondFragment)
                }catch (e : Exception){
                    Log.e("Top bar exception", e.toString())
                }
                try {
                    onFavoritesClickedMods11jusnc()
                }catch (e : Exception){
                    Log.e("Top bar exception", e.toString())
                }
            }
        })
        findViewById<AppCompatImageView>(R.id.fdfetxtMods_mods11jusnc).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                modsClickedMods11jusnc = true
                try {
                    // Navigation runs before the icon swap, so if navigate throws, only the second
                    // try below highlights the mods button.
                    navControllerMods11jusnc.navigate(R.id.action_secondFragment_to_firstFragment)
                    onModsClickedMods11jusnc()
                }catch (e : Exception){}
                try {
                    onModsClickedMods11jusnc()
                }catch (e : Exception){}
            }
        })
    }

    /**
     * Only calls super; the activity does nothing extra on resume.
     */
    override fun onResume() {
        super.onResume()
    }

}
