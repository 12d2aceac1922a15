package PrisaNo;

/** An engine error, named by the part that raised it. */
public class vde extends Exception {
    public vde(String source, String message) {
        super(message);
    }
}
