/*
 * Carries the generic type MutableList of ModMods11jusnc for the Gson parse in
 * GetPositonMods11jusnc.
 */
package modern.dank.monism25saq.package2Mods11jusnc.package8Mods11jusnc

import com.google.gson.reflect.TypeToken

import modern.dank.monism25saq.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc

class GetPositonItemTypeMods11jusnc : TypeToken<MutableList<ModMods11jusnc>>()
