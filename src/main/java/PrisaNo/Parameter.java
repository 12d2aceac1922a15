package PrisaNo;

/** A parameter value: name, java.sql.Types code and value; the value is used as it is. */
class Parameter {
    final String name;
    private final Object value;

    Parameter(String name, int type, Object value) {
        this.name = name;
        this.value = value;
    }

    Object value() {
        return value;
    }
}
