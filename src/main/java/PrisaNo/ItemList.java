/*
 * A plain ArrayList subtype; AllRowsStrategy builds a select's items in one.
 */
package PrisaNo;

import java.util.ArrayList;

class ItemList<T> extends ArrayList<T> {
}
