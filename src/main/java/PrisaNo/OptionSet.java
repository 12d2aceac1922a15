package PrisaNo;

import java.util.TreeMap;

/** Named options, matched without regard to case. */
class OptionSet extends TreeMap<String, String> {
    OptionSet() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    void set(String name, String value) {
        put(name, value);
    }
}
