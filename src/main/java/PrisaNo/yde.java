package PrisaNo;

/** A SQL function whose arguments and result are text. */
public interface yde {
    String a(String dialect, String[] args) throws vde;
}
