/*
 * Shows one mod from a bundled JSON list as a full-screen transparent dialog. The dialog has the
 * mod's picture, title and text, a download/install button, and a toggle that adds or removes the
 * mod from the selection store. When the view is created, the fragment re-reads and parses the
 * JSON asset and picks the entry at positionMods11jusnc from its arguments. Closing goes through
 * backDialogPress: it stores the list's scroll offset in the shared inaugurationas2 object,
 * re-navigates the host screen and dismisses. The companion reference points at the live instance
 * from onCreateView until onDismiss.
 */
package modern.dank.monism25saq.package1Mods11jusnc.package7Mods11jusnc

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import modern.dank.monism25saq.R
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.HomeAdapterMods11jusnc
import modern.dank.monism25saq.package3Mods11jusnc.package9Mods11jusnc.inaugurationas2
import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc
import modern.dank.monism25saq.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc

/**
 * fromHomeMods11jusnc picks which list is updated when the mod is removed from the selection: true
 * refreshes the home adapter, false removes the row from favorites. rowPositionMods11jusnc is the row
 * index in that adapter, while positionMods11jusnc indexes the parsed mod list.
 */
class DetailFragmentMods11jusnc() : DialogFragment() {
    // The values travel in the arguments, so the fragment manager can recreate the dialog with them
    constructor(positionMods11jusnc: Int, fromHomeMods11jusnc: Boolean, rowPositionMods11jusnc: Int) : this() {
        arguments = Bundle().apply {
            putInt("positionMods11jusnc", positionMods11jusnc)
            putBoolean("fromHomeMods11jusnc", fromHomeMods11jusnc)
            putInt("rowPositionMods11jusnc", rowPositionMods11jusnc)
        }
    }
    /**
     * Each read goes back to the arguments bundle. requireArguments throws if none were set, so
     * the fragment must be built with the three-argument constructor or have its arguments
     * restored by the fragment manager.
     */
    val positionMods11jusnc: Int get() = requireArguments().getInt("positionMods11jusnc")
    val fromHomeMods11jusnc: Boolean get() = requireArguments().getBoolean("fromHomeMods11jusnc")
    val rowPositionMods11jusnc: Int get() = requireArguments().getInt("rowPositionMods11jusnc")
    private var addTappedMods11jusnc: Boolean = false
    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var imgMods11jusnc: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Published so other code can reach the open dialog; onDismiss sets it back to null.
        detailFragmentMods11jusnc = this
        return inflater.inflate(R.layout.fragment_detalko_mods11jusnc, container, false)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so this replaces the 1000 by 100 pixel size set there
        // with full-screen width and height. The transparent background lets only the layout's own
        // drawing show.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    companion object{
        var detailFragmentMods11jusnc:DetailFragmentMods11jusnc? = null
    }
    override fun onDismiss(dialog: DialogInterface) {
        // Both flags are cleared before backDialogPress, so code reacting to the dismissal sees
        // the dialog as closed. A dialog torn down with its screen (after the state is saved)
        // neither navigates nor dismisses itself: it comes back with the recreated screen.
        inaugurationas2.detailOpenMods11jusnc = false
        detailFragmentMods11jusnc = null
        super.onDismiss(dialog)
        if (!isStateSaved) backDialogPress()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        dialog!!.window!!.setLayout(1000, 100)

        // The whole asset is read and parsed again each time the view is created.
        val mods = getModsMods11jusnc()
        imgMods11jusnc = requireView().findViewById(R.id.imgModFragmenting_mods11jusnc)
        val txtTitle = requireView().findViewById<TextView>(R.id.txtDetailTitle_mods11jusnc)
        val txtDesc = requireView().findViewById<TextView>(R.id.txtDetailDesc_mods11jusnc)
        val btnAdd = requireView().findViewById<ImageButton>(R.id.imgBtnAdd_mods11jusnc)
        // positionMods11jusnc must lie in 0 until mods.size; with 10 mods, 10 throws
        // IndexOutOfBoundsException.
        val mod = mods[positionMods11jusnc]

        val imgBack = requireView().findViewById<ImageButton>(R.id.imgBack_mods11jusnc)
        val image = "file:///android_asset/invention5g/${mod.imagesMods11jusnc}"
        Glide.with(requireContext()).load(image.toUri()).into(imgMods11jusnc)

        imgBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                backDialogPress()
            }
        })
        // Only the selected state changes the icon here; otherwise the layout's default icon
        // stays.
        if (SelectedDBMods11jusnc.checkModMods11jusnc(mod)) {
            btnAdd.setImageResource(R.drawable.ic_addpek_selected_detail_mods11jusnc)
        }

        txtTitle.text = mods[positionMods11jusnc].title_defMods11jusnc
        txtDesc.text = mods[positionMods11jusnc].desc_defMods11jusnc
        val btnDownload = requireView().findViewById<Button>(R.id.btnDownload_mods11jusnc)
        btnDownload.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // From API 30 on, MANAGE_EXTERNAL_STORAGE is requested too. requestPermissions is
                // asynchronous, so the code below runs on the same tap, whatever the user answers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val permissions = arrayOf(
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    ActivityCompat.requestPermissions(
                        requireActivity(), permissions, 1
                    )
                } else {
                    val permissions = arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    ActivityCompat.requestPermissions(
                        requireActivity(), permissions, 1
                    )
                }

                // The button text holds the state. A first tap shows downloading and, 2000 ms
                // later, install. Any tap while the text is not download, including during the
                // delay, takes the copy branch.
                if (btnDownload.text == getText(R.string.download_mods11jusnc)) {
                    btnDownload.text = getText(R.string.downloading_mods11jusnc)
                    Handler().postDelayed({
                        try {
                            // getText needs the fragment attached; if the dialog closed within the
                            // 2 s it throws, and the catch drops the update.
                            btnDownload.text = getText(R.string.install_mods11jusnc)
                        } catch (ignored: Exception) {
                        }
                    }, 2000)
                } else {
                    // Copy the mod out of the assets and hand it to Minecraft
                    val file = File(
                        requireContext().getExternalFilesDir(""),
                        mods[positionMods11jusnc].fileMods11jusnc
                    )
                    // The asset and the output file share the name fileMods11jusnc; the output
                    // goes to the root of the app's external files directory.
                    val read = requireContext().assets.open(
                        "invention5g/" + mods[positionMods11jusnc]
                            .fileMods11jusnc
                    )
                    val output = FileOutputStream(file)

                    // Copies in 1024-byte chunks until read reports end of stream with -1.
                    val buffer = ByteArray(1024)
                    var size = read.read(buffer)
                    while (size > 0) {
                        output.write(buffer, 0, size)
                        size = read.read(buffer)
                    }
                    read.close()
                    output.close()
                    // path stays null if the file lies outside the paths the provider with this
                    // authority is set up to share; the intent then goes out with no data.
                    var path: Uri? = null
                    try {
                        path = FileProvider.getUriForFile(
                            requireContext(),
                            "modern.dank.monism25saq.fileprovider", file
                        )
                    } catch (ignored: IllegalArgumentException) {
                    }
                    val minecraftIntent = Intent(Intent.ACTION_VIEW)
                    // The read grant lets the receiving app open the content URI without holding
                    // storage permission itself.
                    minecraftIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                    // Limiting the intent to one package makes startActivity throw
                    // ActivityNotFoundException when that app is absent, which leads to the catch
                    // below.
                    minecraftIntent.setPackage("com.mojang.minecraftpe")
                    minecraftIntent.data = path
                    try {
                        startActivity(minecraftIntent)
                    } catch (e: Exception) {
                        // Falls back to the store page for the same package.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = "https://play.google.com/store/apps/details?id=com.mojang.minecraftpe".toUri()
                        startActivity(intent)
                    }
                }
            }
        })
        btnAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                addTappedMods11jusnc = true
                // The selection store alone decides the branch, so the toggle shows whatever the
                // store holds at tap time.
                if (SelectedDBMods11jusnc.checkModMods11jusnc(mod)) {
                    SelectedDBMods11jusnc.removeItemMods11jusnc(mod)
                    btnAdd.setImageResource(R.drawable.ic_adpeklo_detail_mods11jusnc)
                    if(fromHomeMods11jusnc){
                        // Home rows are refreshed in place, because the home list still shows the
                        // mod after it leaves the selection.
                        HomeAdapterMods11jusnc.homeAdapterMods11jusnc?.updateItem(rowPositionMods11jusnc)
                    }else{
                        // Favorites lists only selected mods, so the row at rowPositionMods11jusnc
                        // is removed outright.
                        FavoritesAdapterMods11jusnc.favoritesAdapterMods11jusnc?.removeItemMods11jusnc(rowPositionMods11jusnc)
                    }
                } else {
                    // On add, the home row at positionMods11jusnc is refreshed regardless of
                    // fromHomeMods11jusnc.
                    HomeAdapterMods11jusnc.homeAdapterMods11jusnc?.updateItem(positionMods11jusnc)
                    SelectedDBMods11jusnc.addItemMods11jusnc(mod)
                    btnAdd.setImageResource(R.drawable.ic_addpek_selected_detail_mods11jusnc)
                }
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }
    /**
     * Each step has its own try, so one failure does not stop the rest.
     */
    fun backDialogPress(){
        try{
            // Reads the offset of the list with id rrrView_mods11jusnc in the host activity; it
            // throws and is logged when that list is not on screen.
            inaugurationas2.modsScrollOffsetMods11jusnc = requireActivity().findViewById<RecyclerView>(R.id.rrrView_mods11jusnc).computeVerticalScrollOffset()

      }catch (e:Exception){
         Log.e("recycler",e.toString())
         }

      try {
          // A navigate call throws when the current destination has no such action, so only the
          // action that belongs to the current screen takes effect. Navigating to itself rebuilds
          // that screen, and the offsets kept in inaugurationas2 outlive it.
          findNavController().navigate(R.id.action_firstFragment_self)
      }catch (ignored:Exception){

      }

        try{
            // Same list id as above, read after the first navigation attempt, stored as the offset
            // for the second screen.
            inaugurationas2.selectedScrollOffsetMods11jusnc = requireActivity().findViewById<RecyclerView>(R.id.rrrView_mods11jusnc).computeVerticalScrollOffset()

      }catch (e:Exception){
         Log.e("recycler",e.toString())
         }

      try {
          findNavController().navigate(R.id.action_secondFragment_self)
      }catch (ignored:Exception){
      }

        // From the back button this runs before onDismiss; dismiss() then triggers onDismiss,
        // which clears both flags again.
        inaugurationas2.detailOpenMods11jusnc = false
        dismiss()
    }

    /**
     * Sizes the buffer from available(), fills it with one read and decodes it with the platform
     * default charset. Any IOException is printed and turned into null.
     */
    fun loadJSONFromAssetMods11jusnc(contextMods11jusnc: Context): String? {
        val json = try {
            val inputMods11jusnc = contextMods11jusnc.assets.open("indexing1fd.json")
            val size = inputMods11jusnc.available()
            val buffer = ByteArray(size)
            inputMods11jusnc.read(buffer)
            inputMods11jusnc.close()
            String(buffer, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    /**
     * The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
     * ModMods11jusnc objects instead of maps.
     */
    fun getModsMods11jusnc(): MutableList<ModMods11jusnc> {
        val gson = Gson()
        val modList = gson.fromJson<List<ModMods11jusnc>>(
            loadJSONFromAssetMods11jusnc(requireContext()),
            object : TypeToken<List<ModMods11jusnc>>() {

            }.type
        )

        // If the asset could not be read, Gson gets null and returns null, and this call then
        // throws. The copy is mutable, but it is a fresh list on every call.
        return modList.toMutableList()
    }
}
