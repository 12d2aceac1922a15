package PrisaNo;

/** A text function that needs no dialect. */
public abstract class uie implements yde {
    public abstract String a(String[] values) throws vde;

    @Override
    public String a(String dialect, String[] args) throws vde {
        return a(args);
    }
}
