package PrisaNo;

import java.util.EnumMap;
import java.util.Map;

/** Settings of a connection's protocol, by capability. */
class jhb {
    final Map<chb, Object> settings = new EnumMap<>(chb.class);

    void a(chb key, Object value) {
        settings.put(key, value);
    }
}
