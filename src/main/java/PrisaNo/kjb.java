package PrisaNo;

/** A parameter value: name, java.sql.Types code and value. */
class kjb {
    final String name;
    final int type;
    private final Object value;

    kjb(String name, int type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    Object e() {
        return value;
    }
}
