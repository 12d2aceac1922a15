/*
 * Holds one shared instance a; the method a returns its argument unchanged.
 */
package PrisaNo;

class zib {
    static final zib a = new zib();

    static zib a(zib value) {
        return value;
    }
}
