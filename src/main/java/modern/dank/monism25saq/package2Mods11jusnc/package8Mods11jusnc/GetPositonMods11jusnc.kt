/*
 * Finds a mod's position in the full mod list. On every call it reads and parses the
 * indexing1fd.json asset again, then scans for the first entry whose title equals the one given.
 */
package modern.dank.monism25saq.package2Mods11jusnc.package8Mods11jusnc

import android.content.Context

import com.google.gson.Gson

import java.io.IOException
import java.nio.charset.Charset

import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc

object GetPositonMods11jusnc {

    /**
     * The match is exact and case-sensitive, and the first match wins. 0 is returned when nothing
     * matches, so a miss gives the same result as a match on the first entry.
     */
    fun getPositionFromTitleMods11jusnc(titleMods11jusnc: String, contextMods11jusnc: Context): Int {
        val listMods11jusnc = getModsMods11jusnc(contextMods11jusnc)
        for (i in listMods11jusnc.indices) {
            if (listMods11jusnc[i].title_defMods11jusnc == titleMods11jusnc) {
                return i
            }
        }
        return 0
    }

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

    fun getModsMods11jusnc(contextMods11jusnc: Context): MutableList<ModMods11jusnc> {
        val json = loadJSONFromAssetMods11jusnc(contextMods11jusnc)
        // The asset and parse are the same as in FirstFragmentMods11jusnc, so the indices found
        // here follow that screen's list order.
        return Gson().fromJson<MutableList<ModMods11jusnc>>(json, GetPositonItemTypeMods11jusnc().type).toMutableList()
    }


}
