/*
 * Shows a list of mod entries in a RecyclerView, one row per item, with a title, a description, an
 * image read from the app's assets and an add button. The add button puts the row's mod into
 * SelectedDBMods11jusnc or takes it out, and swaps the button icon to match. Tapping a row opens a
 * DetailFragmentMods11jusnc dialog, but only while the shared flag
 * inaugurationas2.detailOpenMods11jusnc is false. The companion keeps a weak reference to the
 * adapter that last created a row, so that adapter can be reached through homeAdapterMods11jusnc.
 */
package modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView

import java.io.IOException
import java.lang.ref.WeakReference

import modern.dank.monism25saq.R
import modern.dank.monism25saq.package1Mods11jusnc.package7Mods11jusnc.DetailFragmentMods11jusnc
import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc
import modern.dank.monism25saq.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc

class HomeAdapterMods11jusnc(contextMods11jusnc: Context, modsListMods11jusnc: List<ModMods11jusnc>, navControllerMods11jusnc: NavController, fmMods11jusnc : FragmentManager) : RecyclerView.Adapter<HomeAdapterMods11jusnc.HomeEnViewHolderMods11jusnc>() {
    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, but changing the
     * contents of the current list does not.
     */
    var modsListMods11jusnc : List<ModMods11jusnc> = modsListMods11jusnc
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Used both to inflate rows and to open the asset images.
     */
    var contextMods11jusnc : Context = contextMods11jusnc

    val fmMods11jusnc = fmMods11jusnc
    val navController = navControllerMods11jusnc
    companion object{
        /**
         * Set on each onCreateViewHolder, so it holds the adapter that last created a row and
         * stays null until then. It is held weakly, so a screen that is gone is not kept with it.
         */
        private var homeAdapterReference = WeakReference<HomeAdapterMods11jusnc>(null)
        var homeAdapterMods11jusnc  :HomeAdapterMods11jusnc?
            get() = homeAdapterReference.get()
            set(value) { homeAdapterReference = WeakReference(value) }
    }

    /**
     * Looks up the four row views once, when the holder is built.
     */
    class HomeEnViewHolderMods11jusnc(itemViewMods11jusnc: View) : RecyclerView.ViewHolder(itemViewMods11jusnc){
        var imgModMods11jusnc : ImageView
        var txtTitleMods11jusnc : TextView
        var txtDescMods11jusnc : TextView
        var btnAddMods11jusnc : ImageView

        init {
            imgModMods11jusnc = itemViewMods11jusnc.findViewById(R.id.igdd_mods11jusnc)
            txtTitleMods11jusnc = itemViewMods11jusnc.findViewById(R.id.tTitle_mods11jusnc)
            txtDescMods11jusnc = itemViewMods11jusnc.findViewById(R.id.tDesc_mods11jusnc)
            btnAddMods11jusnc = itemViewMods11jusnc.findViewById(R.id.imgasdAdd_mods11jusnc)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeEnViewHolderMods11jusnc {
        homeAdapterMods11jusnc = this
        val viewMods11jusnc = LayoutInflater.from(contextMods11jusnc).inflate(R.layout.mod_cellphone_mods11jusnc, parent, false)
        return HomeEnViewHolderMods11jusnc(viewMods11jusnc)
    }

    override fun onBindViewHolder(holderMods11jusnc: HomeEnViewHolderMods11jusnc, position: Int) {
        // The holder is marked not recyclable, so the icon state set below is not passed on to
        // another position's data.
        holderMods11jusnc.setIsRecyclable(false)
        // Captured so that both click listeners act on the mod this row was bound to.
        val currentMod = modsListMods11jusnc[position]
        holderMods11jusnc.txtTitleMods11jusnc.text = modsListMods11jusnc[position].title_defMods11jusnc
        holderMods11jusnc.txtDescMods11jusnc.text = modsListMods11jusnc[position].desc_defMods11jusnc

        // The selected icon is set here only when the mod is already in SelectedDBMods11jusnc;
        // after that the toggle below switches it.
        if (SelectedDBMods11jusnc.checkModMods11jusnc(currentMod)) holderMods11jusnc.btnAddMods11jusnc.setImageResource(
            R.drawable.ic_addpek_selected_mods11jusnc)
        try{
            // The asset path is the folder prefix joined to the mod's image name, so the name
            // "a.png" opens "invention5g/a.png". If the file is missing, an IOException is thrown
            // and caught, and the image is left unchanged.
            val inputStream = contextMods11jusnc.assets.open("invention5g/" + modsListMods11jusnc[position].imagesMods11jusnc)
            // use closes the stream once decoding ends. A null result clears the image view.
            val bgMod: Drawable? = inputStream.use { Drawable.createFromStream(it, null) }
            holderMods11jusnc.imgModMods11jusnc.setImageDrawable(bgMod)
        }catch (e: IOException){}

        holderMods11jusnc.itemView.setOnClickListener(object  : View.OnClickListener{
            override fun onClick(v: View?) {
                // only one detail dialog is opened at a time
                if(!inaugurationas2.detailOpenMods11jusnc) {
                    // The dialog gets the position captured at bind time. Setting the shared flag
                    // afterwards blocks further dialogs until something sets it back to false.
                    DetailFragmentMods11jusnc(position, true, position).show(fmMods11jusnc, "name")
                    inaugurationas2.detailOpenMods11jusnc = true
                }
            }
        })

        holderMods11jusnc.btnAddMods11jusnc.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Membership is checked again on each tap, so repeated taps alternate between
                // removing and adding. Only this holder's icon changes, and no notify is sent.
                if (SelectedDBMods11jusnc.checkModMods11jusnc(currentMod)){
                    SelectedDBMods11jusnc.removeItemMods11jusnc(currentMod)
                    holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_mods11jusnc)
                }
                else {
                    SelectedDBMods11jusnc.addItemMods11jusnc(currentMod)
                    holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_selected_mods11jusnc)
                }
            }
        })
    }
    /**
     * Rebinds one row, which reads its selection state and image again.
     */
    fun updateItem(positionMods11jusnc : Int){
        notifyItemChanged(positionMods11jusnc)
    }

    override fun getItemCount(): Int {
        // Follows whichever list was assigned last.
        return modsListMods11jusnc.size
    }
}
