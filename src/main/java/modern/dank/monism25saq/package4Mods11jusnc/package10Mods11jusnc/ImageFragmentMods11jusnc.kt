/*
 * Shows the picture of one mod. When the view is created, it reads a JSON index from the app
 * assets and parses it with Gson into ModMods11jusnc records. It then takes the record at
 * positionList and has Glide load that record's image from the assets folder mdk into the
 * ImageView. The index is read and parsed again on every view creation, and nothing is kept
 * between calls.
 */
package modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.nio.charset.Charset

import modern.dank.monism25saq.R

class ImageFragmentMods11jusnc(var positionList: Int,
                               var position: Int
                              ) : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_kartinko_mods11jusnc, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list: MutableList<ModMods11jusnc> = getModsMods11jusnc()
        val imageView: ImageView = view.findViewById(R.id.imgModFragmenting_mods11jusnc)
        val image = "file:///android_asset/mdk/${list[positionList].imagesMods11jusnc}"
        Glide
            .with(requireContext())
            .load(Uri.parse(image))
            .into(imageView)

        super.onViewCreated(view, savedInstanceState)
    }
    //JSON List
    fun loadJSONFromAssetMods11jusnc(contextMods11jusnc: Context): String? {
        val jsonMods11jusnc: String?
        try {
            val inputMods11jusnc = contextMods11jusnc.assets.open("indexing1fd.json")
            // The buffer is sized from available() and filled by a single read, then decoded with
            // the platform default charset.
            val buffer = ByteArray(inputMods11jusnc.available())
            inputMods11jusnc.read(buffer)
            inputMods11jusnc.close()
            jsonMods11jusnc = String(buffer, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            // On a read error the caller gets null instead of the JSON text.
            return null
        }
        return jsonMods11jusnc
    }

    fun getModsMods11jusnc(): MutableList<ModMods11jusnc> {
        val listMods11jusnc: List<ModMods11jusnc> = Gson().run {
            val jsonFileStringMods11jusnc = loadJSONFromAssetMods11jusnc(requireContext())
            // The anonymous TypeToken keeps the generic element type, so Gson builds
            // ModMods11jusnc objects for the list.
            val listTypeMods11jusnc = object : TypeToken<List<ModMods11jusnc>>() {}.type
            fromJson(jsonFileStringMods11jusnc, listTypeMods11jusnc)
        }
        return listMods11jusnc.toMutableList()
    }
}
