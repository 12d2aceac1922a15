package PrisaNo;

/** An index of a table. */
class IndexInfo {
}
