/*
 * Stores the chosen mods as one list under the Paper key mod11; each change reads the whole list,
 * edits it and writes it all back.
 */
package modern.dank.monism25saq.package5Mods11jusnc.package11Mods11jusnc

import io.paperdb.Paper

import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc

class SelectedDBMods11jusnc {
    companion object {
        fun removeItemMods11jusnc(modMods11jusnc: ModMods11jusnc) {
            val listMods11jusnc = getModsMods11jusnc()
            // Removes the first entry equal in all four fields; with no match, the unchanged list
            // is still written back.
            listMods11jusnc.remove(modMods11jusnc)
            saveModsMods11jusnc(listMods11jusnc)
        }

        fun addItemMods11jusnc(modMods11jusnc: ModMods11jusnc) {
            val listMods11jusnc = getModsMods11jusnc()
            // Appends even when an equal entry is already stored, so duplicates are possible.
            listMods11jusnc.add(modMods11jusnc)
            saveModsMods11jusnc(listMods11jusnc)
        }

        fun checkModMods11jusnc(modMods11jusnc: ModMods11jusnc): Boolean {
            return getModsMods11jusnc().contains(modMods11jusnc)
        }

        fun saveModsMods11jusnc(modsMods11jusnc: MutableList<ModMods11jusnc>) {
            Paper.book().write("mod11", modsMods11jusnc)
        }

        fun getModsMods11jusnc(): MutableList<ModMods11jusnc> {
            // Returns an empty list when nothing has been written under the key yet.
            return Paper.book().read("mod11", mutableListOf())
        }
    }
}
