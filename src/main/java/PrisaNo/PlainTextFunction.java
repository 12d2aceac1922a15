package PrisaNo;

/** A text function that needs no dialect. */
public abstract class PlainTextFunction implements TextFunction {
    public abstract String a(String[] values) throws EngineException;

    @Override
    public String a(String dialect, String[] args) throws EngineException {
        return a(args);
    }
}
