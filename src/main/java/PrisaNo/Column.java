package PrisaNo;

/** A column: name, java.sql.Types code and numeric scale. */
class Column {
    private final String name;
    final int type, scale;

    Column(String name, int type, int scale) {
        this.name = name;
        this.type = type;
        this.scale = scale;
    }

    String name() {
        return name;
    }
}
