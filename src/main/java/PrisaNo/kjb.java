package PrisaNo;

/** A parameter value: name, java.sql.Types code and value; the value is used as it is. */
class kjb {
    final String name;
    private final Object value;

    kjb(String name, int type, Object value) {
        this.name = name;
        this.value = value;
    }

    Object e() {
        return value;
    }
}
