/*
 * Gives each instance fifty readable Int properties that start at 0 and can be assigned only from
 * inside the class. The body holds nothing but these declarations, so no path changes them after
 * construction. No state is shared between instances, and there is no companion object. Sibling
 * classes in this package declare identically named properties, but they are distinct, unrelated
 * types.
 */
package modern.dank.monism25saq.package13Mods11jusnc

/**
 * Kotlin classes are final by default, and this one adds no open modifier, so no subclass can
 * expose or alter these fields.
 */
class Class6Mods11jusnc {
    /**
     * Every property reads 0 until some method inside this class assigns it; reading one has no
     * side effect.
     */
    var Class1Mods11jusnc1: Int = 0
        /**
         * Keeping the setter private means that widening it to public would let any caller
         * overwrite the value.
         */
        private set
    var Class1Mods11jusnc2: Int = 0
        private set
    var Class1Mods11jusnc3: Int = 0
        private set
    var Class1Mods11jusnc4: Int = 0
        private set
    var Class1Mods11jusnc5: Int = 0
        private set
    var Class1Mods11jusnc6: Int = 0
        private set
    var Class1Mods11jusnc7: Int = 0
        private set
    var Class1Mods11jusnc8: Int = 0
        private set
    var Class1Mods11jusnc9: Int = 0
        private set
    var Class1Mods11jusnc10: Int = 0
        private set
    var Class1Mods11jusnc11: Int = 0
        private set
    var Class1Mods11jusnc12: Int = 0
        private set
    var Class1Mods11jusnc13: Int = 0
        private set
    var Class1Mods11jusnc14: Int = 0
        private set
    var Class1Mods11jusnc15: Int = 0
        private set
    var Class1Mods11jusnc16: Int = 0
        private set
    var Class1Mods11jusnc17: Int = 0
        private set
    var Class1Mods11jusnc18: Int = 0
        private set
    var Class1Mods11jusnc19: Int = 0
        private set
    var Class1Mods11jusnc20: Int = 0
        private set
    var Class1Mods11jusnc21: Int = 0
        private set
    var Class1Mods11jusnc22: Int = 0
        private set
    var Class1Mods11jusnc23: Int = 0
        private set
    var Class1Mods11jusnc24: Int = 0
        private set
    var Class1Mods11jusnc25: Int = 0
        private set
    var Class1Mods11jusnc26: Int = 0
        private set
    var Class1Mods11jusnc27: Int = 0
        private set
    var Class1Mods11jusnc28: Int = 0
        private set
    var Class1Mods11jusnc29: Int = 0
        private set
    var Class1Mods11jusnc30: Int = 0
        private set
    var Class1Mods11jusnc31: Int = 0
        private set
    var Class1Mods11jusnc32: Int = 0
        private set
    var Class1Mods11jusnc33: Int = 0
        private set
    var Class1Mods11jusnc34: Int = 0
        private set
    var Class1Mods11jusnc35: Int = 0
        private set
    var Class1Mods11jusnc36: Int = 0
        private set
    var Class1Mods11jusnc37: Int = 0
        private set
    var Class1Mods11jusnc38: Int = 0
        private set
    var Class1Mods11jusnc39: Int = 0
        private set
    var Class1Mods11jusnc40: Int = 0
        private set
    var Class1Mods11jusnc41: Int = 0
        private set
    var Class1Mods11jusnc42: Int = 0
        private set
    var Class1Mods11jusnc43: Int = 0
        private set
    var Class1Mods11jusnc44: Int = 0
        private set
    var Class1Mods11jusnc45: Int = 0
        private set
    var Class1Mods11jusnc46: Int = 0
        private set
    var Class1Mods11jusnc47: Int = 0
        private set
    var Class1Mods11jusnc48: Int = 0
        private set
    var Class1Mods11jusnc49: Int = 0
        private set
    /**
     * The last of fifty properties; adding more here only adds another Int field and public getter
     * to every instance.
     */
    var Class1Mods11jusnc50: Int = 0
        private set
}
