/*
 * An empty package-private class with no fields, constructors or methods.
 */
package PrisaNo;

class qmd {
}
