/*
 * Shows mods as rows with an image, a title, a description and a toggle button, backed by a
 * mutable list that the adapter edits in place. Each bind asks SelectedDBMods11jusnc whether the
 * mod is selected and loads the row image from the assets folder invention5g. Tapping a row finds
 * the mod's index by title through GetPositonMods11jusnc and opens a DetailFragmentMods11jusnc
 * dialog on the given FragmentManager. Tapping the button toggles the selection in
 * SelectedDBMods11jusnc, and deselecting also drops the row from the list.
 */
package modern.dank.monism25saq.package1Mods11jusnc.package7Mods11jusnc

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
import modern.dank.monism25saq.package2Mods11jusnc.package8Mods11jusnc.GetPositonMods11jusnc
import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc
import modern.dank.monism25saq.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc

/**
 * The list is held by reference, so removeItemMods11jusnc also shrinks the caller's list.
 */
class FavoritesAdapterMods11jusnc(
    var contextMods11jusnc: Context,
    var modsListMods11jusnc: MutableList<ModMods11jusnc>,
    navControllerMods11jusnc: NavController,
    val fmMods11jusnc: FragmentManager
) :
    RecyclerView.Adapter<FavoritesAdapterMods11jusnc.FavoritesEnViewHolderMods11jusnc>() {

    companion object {
        // Adapter that most recently created a view holder, held weakly so that a screen that is
        // gone is not kept with it
        private var favoritesAdapterReference = WeakReference<FavoritesAdapterMods11jusnc>(null)
        /**
         * Reading gives null once the adapter has been garbage collected, and setting null stores
         * an empty reference.
         */
        var favoritesAdapterMods11jusnc: FavoritesAdapterMods11jusnc?
            get() = favoritesAdapterReference.get()
            set(value) { favoritesAdapterReference = WeakReference(value) }
    }
    class FavoritesEnViewHolderMods11jusnc(itemViewMods11jusnc: View) :
        RecyclerView.ViewHolder(itemViewMods11jusnc){
        var imgModMods11jusnc: ImageView = itemViewMods11jusnc.findViewById(R.id.igdd_mods11jusnc)
        var txtTitleMods11jusnc: TextView = itemViewMods11jusnc.findViewById(R.id.tTitle_mods11jusnc)
        var txtDescMods11jusnc: TextView = itemViewMods11jusnc.findViewById(R.id.tDesc_mods11jusnc)
        var btnAddMods11jusnc: ImageView = itemViewMods11jusnc.findViewById(R.id.imgasdAdd_mods11jusnc)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FavoritesEnViewHolderMods11jusnc {
        // Each new holder records this adapter as the latest one, so it can be reached through the
        // companion.
        favoritesAdapterMods11jusnc = this
        val viewMods11jusnc = LayoutInflater.from(contextMods11jusnc).inflate(R.layout.mod_cellphone_mods11jusnc, parent, false)
        return FavoritesEnViewHolderMods11jusnc(viewMods11jusnc)
    }

    override fun onBindViewHolder(holderMods11jusnc: FavoritesEnViewHolderMods11jusnc, position: Int) {
        // A holder marked this way is not reused by RecyclerView for another position.
        holderMods11jusnc.setIsRecyclable(false)
        val modelMods11jusnc = modsListMods11jusnc[position]
        holderMods11jusnc.txtTitleMods11jusnc.text = modsListMods11jusnc[position].title_defMods11jusnc
        holderMods11jusnc.txtDescMods11jusnc.text = modsListMods11jusnc[position].desc_defMods11jusnc
        // Only the selected icon is set here, so an unselected row keeps whatever image the layout
        // gives the button.
        if(SelectedDBMods11jusnc.checkModMods11jusnc(modelMods11jusnc))
            holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_selected_mods11jusnc)
        // If the asset can't be opened, the IOException is swallowed and the image view keeps its
        // earlier content.
        try {
            val inputStream = contextMods11jusnc.assets.open("invention5g/${modsListMods11jusnc[position].imagesMods11jusnc}")
            val drawable = inputStream.use { Drawable.createFromStream(it, null) }
            holderMods11jusnc.imgModMods11jusnc.setImageDrawable(drawable)
        } catch (e: IOException) {

        }
        holderMods11jusnc.itemView.setOnClickListener {
            // position is the value captured at bind time. The index comes from the list parsed
            // from indexing1fd.json, not from this adapter's list, and is 0 when no title matches.
            val indexMods11jusnc = GetPositonMods11jusnc.getPositionFromTitleMods11jusnc(modsListMods11jusnc[position].title_defMods11jusnc, contextMods11jusnc)
            val dialog = DetailFragmentMods11jusnc(indexMods11jusnc, false, position)
            dialog.show(fmMods11jusnc, "name")
        }
        holderMods11jusnc.btnAddMods11jusnc.setOnClickListener {
            // Selection is read from the store on every tap, so the toggle follows
            // SelectedDBMods11jusnc rather than the icon shown.
            if (SelectedDBMods11jusnc.checkModMods11jusnc(modsListMods11jusnc[position])) {
                SelectedDBMods11jusnc.removeItemMods11jusnc(modsListMods11jusnc[position])
                holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_mods11jusnc)
                // For example, with three rows, deselecting the second leaves two rows and rebinds
                // them all.
                removeItemMods11jusnc(position)
            } else {
                SelectedDBMods11jusnc.addItemMods11jusnc(modsListMods11jusnc[position])
                holderMods11jusnc.btnAddMods11jusnc.setImageResource(R.drawable.ic_addpek_selected_mods11jusnc)
            }
        }
    }

    fun removeItemMods11jusnc(positionMods11jusnc: Int) {
        // Removal goes by element, not by index, so the first entry equal to the one at that
        // position is taken out.
        modsListMods11jusnc.remove(modsListMods11jusnc[positionMods11jusnc])
        // A full refresh rebinds every visible row, which also gives each row new click listeners
        // with its current position.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return modsListMods11jusnc.size
    }

}
