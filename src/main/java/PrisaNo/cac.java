package PrisaNo;

import java.text.MessageFormat;

/** Makes engine errors from a message pattern. */
class cac {
    static vde a(String source, String pattern, Object[] args) {
        return new vde(source, MessageFormat.format(pattern, args));
    }
}
