/*
 * Shows the saved mods from SelectedDBMods11jusnc in a vertical list built with
 * FavoritesAdapterMods11jusnc. It keeps the list's scroll position in
 * inaugurationas2.selectedScrollOffsetMods11jusnc between visits. On view creation the list is
 * read, the adapter and layout manager are attached, and the view smooth-scrolls down by the
 * stored offset. onPause and onStop write the current offset back.
 */
package modern.dank.monism25saq.package5Mods11jusnc.package11Mods11jusnc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList

import modern.dank.monism25saq.R
import modern.dank.monism25saq.package1Mods11jusnc.package7Mods11jusnc.FavoritesAdapterMods11jusnc
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2
import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc

class SecondFragmentMods11jusnc : Fragment() {
    var modsListMods11jusnc: MutableList<ModMods11jusnc> = LinkedList()
    /**
     * Set in onViewCreated; onPause and onStop read it, so they depend on that having run first.
     */
    lateinit var recyclerViewMods11jusnc: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?) : View? {
        return inflater.inflate(R.layout.fragment_vibor_mods11jusnc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read from storage on each view creation, so additions and removals made elsewhere show
        // up on return.
        modsListMods11jusnc = SelectedDBMods11jusnc.getModsMods11jusnc()
        recyclerViewMods11jusnc = requireView().findViewById(R.id.rrrView_mods11jusnc)
        setAdapterEnMods11jusnc(modsListMods11jusnc)
        // The offset is in pixels from the top; for example, a stored 480 scrolls the freshly
        // reset list down 480 pixels.
        recyclerViewMods11jusnc.smoothScrollBy(0, inaugurationas2.selectedScrollOffsetMods11jusnc)
        super.onViewCreated(view, savedInstanceState)
    }

    fun setAdapterEnMods11jusnc(modsListMods11jusnc: MutableList<ModMods11jusnc>) {
        val contextMods11jusnc = requireContext()
        val adapterMods11jusnc = FavoritesAdapterMods11jusnc(
            contextMods11jusnc,
            modsListMods11jusnc,
            findNavController(),
            requireActivity().supportFragmentManager)

        // RecyclerView restores saved layout state only once this adapter has items.
        adapterMods11jusnc.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val linearLayoutManager = LinearLayoutManager(contextMods11jusnc, RecyclerView.VERTICAL,false)
        recyclerViewMods11jusnc.adapter = adapterMods11jusnc
        recyclerViewMods11jusnc.layoutManager = linearLayoutManager
        // The list starts at its first item, so the smooth scroll by the stored pixel offset lands
        // where it was.
        recyclerViewMods11jusnc.scrollToPosition(0)
    }

    override fun onPause() {
        // computeVerticalScrollOffset returns the pixels scrolled from the top, the same unit
        // smoothScrollBy takes.
        inaugurationas2.selectedScrollOffsetMods11jusnc =
            recyclerViewMods11jusnc.computeVerticalScrollOffset()
        super.onPause()
    }

    override fun onStop() {
        // Written again on stop, so whichever of the two callbacks runs last sets the kept value.
        inaugurationas2.selectedScrollOffsetMods11jusnc =
            recyclerViewMods11jusnc.computeVerticalScrollOffset()
        super.onStop()
    }
}
