package PrisaNo;

import java.util.HashMap;

/** A table and its attributes, such as "name" and "other:absolutepath". */
class TableInfo extends HashMap<String, String> {
    String getAttribute(String name) {
        return get(name);
    }
}
