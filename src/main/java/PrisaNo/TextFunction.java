package PrisaNo;

/** A SQL function whose arguments and result are text. */
public interface TextFunction {
    String a(String dialect, String[] args) throws EngineException;
}
