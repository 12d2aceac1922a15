package PrisaNo;

/** An engine error, named by the part that raised it. */
public class EngineException extends Exception {
    public EngineException(String source, String message) {
        super(message);
    }
}
