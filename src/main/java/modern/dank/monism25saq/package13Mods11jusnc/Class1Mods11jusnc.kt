/*
 * Holds fifty read-only Int properties, each set to the literal 0 when an instance is built. There
 * are no methods or constructor parameters. Nothing can reassign a val, so every instance carries
 * identical values and there is no call order to respect.
 */
package modern.dank.monism25saq.package13Mods11jusnc

/**
 * Not a data class, so equals and hashCode are identity-based: two instances whose fields all hold
 * 0 still compare unequal.
 */
class Class1Mods11jusnc {
    /**
     * Each of the fifty initialized vals has a per-instance backing field, so every object stores
     * its own zeros rather than sharing constants.
     */
    val Class1Mods11jusnc1 = 0
    val Class1Mods11jusnc2 = 0
    val Class1Mods11jusnc3 = 0
    val Class1Mods11jusnc4 = 0
    val Class1Mods11jusnc5 = 0
    val Class1Mods11jusnc6 = 0
    val Class1Mods11jusnc7 = 0
    val Class1Mods11jusnc8 = 0
    val Class1Mods11jusnc9 = 0
    val Class1Mods11jusnc10 = 0
    val Class1Mods11jusnc11 = 0
    val Class1Mods11jusnc12 = 0
    val Class1Mods11jusnc13 = 0
    val Class1Mods11jusnc14 = 0
    val Class1Mods11jusnc15 = 0
    val Class1Mods11jusnc16 = 0
    val Class1Mods11jusnc17 = 0
    val Class1Mods11jusnc18 = 0
    val Class1Mods11jusnc19 = 0
    val Class1Mods11jusnc20 = 0
    val Class1Mods11jusnc21 = 0
    val Class1Mods11jusnc22 = 0
    val Class1Mods11jusnc23 = 0
    val Class1Mods11jusnc24 = 0
    val Class1Mods11jusnc25 = 0
    val Class1Mods11jusnc26 = 0
    val Class1Mods11jusnc27 = 0
    val Class1Mods11jusnc28 = 0
    val Class1Mods11jusnc29 = 0
    val Class1Mods11jusnc30 = 0
    val Class1Mods11jusnc31 = 0
    val Class1Mods11jusnc32 = 0
    val Class1Mods11jusnc33 = 0
    val Class1Mods11jusnc34 = 0
    val Class1Mods11jusnc35 = 0
    val Class1Mods11jusnc36 = 0
    val Class1Mods11jusnc37 = 0
    val Class1Mods11jusnc38 = 0
    val Class1Mods11jusnc39 = 0
    val Class1Mods11jusnc40 = 0
    val Class1Mods11jusnc41 = 0
    val Class1Mods11jusnc42 = 0
    val Class1Mods11jusnc43 = 0
    val Class1Mods11jusnc44 = 0
    val Class1Mods11jusnc45 = 0
    val Class1Mods11jusnc46 = 0
    val Class1Mods11jusnc47 = 0
    val Class1Mods11jusnc48 = 0
    val Class1Mods11jusnc49 = 0
    val Class1Mods11jusnc50 = 0
}
