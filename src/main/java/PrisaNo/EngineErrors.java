package PrisaNo;

import java.text.MessageFormat;

/** Makes engine errors from a message pattern. */
class EngineErrors {
    static EngineException create(String source, String pattern, Object[] args) {
        return new EngineException(source, MessageFormat.format(pattern, args));
    }
}
