package PrisaNo;

import java.util.EnumMap;
import java.util.Map;

/** Settings of a connection's protocol, by capability. */
class ProtocolSettings {
    final Map<Capability, Object> settings = new EnumMap<>(Capability.class);

    void put(Capability key, Object value) {
        settings.put(key, value);
    }
}
