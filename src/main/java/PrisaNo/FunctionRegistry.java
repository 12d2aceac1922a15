package PrisaNo;

import java.util.Map;
import java.util.TreeMap;

/** Function registry: ScalarFunction or TextFunction objects by name, without regard to case. */
class FunctionRegistry {
    final Map<String, Object> functions = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
}
