package PrisaNo;

/** Failure of a cipher service. */
public class cba extends Exception {
}
