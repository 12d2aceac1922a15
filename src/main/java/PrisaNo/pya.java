package PrisaNo;

/** Provider context of a cipher service. */
public class pya {
}
