/*
 * Builds the main list screen. When the view is created, it reads the indexing1fd.json asset,
 * parses it with Gson into ModMods11jusnc items and hands them to a HomeAdapterMods11jusnc on a
 * vertical RecyclerView. When the fragment stops, the vertical scroll offset is stored in
 * inaugurationas2, and it is scrolled back to after the next view is created, so the screen
 * reopens near where it was left. The asset is read and parsed again on every view creation.
 */
package modern.dank.monism25saq.package2Mods11jusnc.package8Mods11jusnc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.io.IOException
import java.nio.charset.Charset

import modern.dank.monism25saq.R
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.HomeAdapterMods11jusnc
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2
import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc

class FirstFragmentMods11jusnc: Fragment()  {

    /**
     * Set to true in onCreateView. Nothing in this class sets it back to false.
     */
    var viewCreatedMods11jusnc: Boolean = false
    lateinit var recyclerViewMods11jusnc: RecyclerView
    var adapterMods11jusnc: HomeAdapterMods11jusnc? = null

    override fun onStop() {
        // The offset is in pixels; for example, after scrolling down about 1200 px it stores
        // roughly 1200, which onCreateView reads back.
        inaugurationas2.modsScrollOffsetMods11jusnc = recyclerViewMods11jusnc.computeVerticalScrollOffset()
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewMods11jusnc = inflater.inflate(R.layout.fragment_mdk_mods11jusnc, container, false)
        // The list is parsed first because the adapter built below receives it.
        val modsMods11jusnc = getModsMods11jusnc()
        viewCreatedMods11jusnc = true
        recyclerViewMods11jusnc = viewMods11jusnc.findViewById(R.id.rrrView_mods11jusnc)
        adapterMods11jusnc = HomeAdapterMods11jusnc(
            requireContext(),
            modsMods11jusnc,
            findNavController(),
            requireActivity().supportFragmentManager
        )
        // This call must come after the adapter is built, because it attaches adapterMods11jusnc,
        // which is null until then.
        setAdapterEnMods11jusnc(modsMods11jusnc)
        // A fresh list starts at the top, so scrolling by the saved offset moves back to the
        // stored position with animation instead of a jump.
        recyclerViewMods11jusnc.smoothScrollBy(0, inaugurationas2.modsScrollOffsetMods11jusnc)
        return viewMods11jusnc
    }

    /**
     * Returns the whole asset as one string in the default charset, or null if opening or reading
     * throws IOException. The buffer is sized from available(), which is taken as the file's
     * length.
     */
    fun loadJSONFromAssetMods11jusnc(contextMods11jusnc: Context): String? {
        var jsonMods11jusnc: String? = null
        try {
            val inputMods11jusnc = contextMods11jusnc.assets.open("indexing1fd.json")
            val sizeMods11jusnc = inputMods11jusnc.available()
            val bufferMods11jusnc = ByteArray(sizeMods11jusnc)
            inputMods11jusnc.read(bufferMods11jusnc)
            inputMods11jusnc.close()
            jsonMods11jusnc = String(bufferMods11jusnc, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return jsonMods11jusnc
    }

    fun getModsMods11jusnc(): MutableList<ModMods11jusnc> {
        val json = loadJSONFromAssetMods11jusnc(requireContext())
        // The TypeToken subclass keeps the generic element type, so Gson builds ModMods11jusnc
        // objects rather than plain maps.
        return Gson().fromJson<MutableList<ModMods11jusnc>>(json, FirstFragmentItemTypeMods11jusnc().type).toMutableList()
    }

    fun setAdapterEnMods11jusnc(modsListMods11jusnc: List<ModMods11jusnc>) {
        val contextMods11jusnc = requireContext()
        // With PREVENT_WHEN_EMPTY, the RecyclerView holds back saved scroll state until the
        // adapter has at least one item.
        adapterMods11jusnc?.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val linearLayoutManager = LinearLayoutManager(contextMods11jusnc, RecyclerView.VERTICAL, false)
        recyclerViewMods11jusnc.adapter = adapterMods11jusnc
        recyclerViewMods11jusnc.layoutManager = linearLayoutManager
    }


}
