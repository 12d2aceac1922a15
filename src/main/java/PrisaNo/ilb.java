package PrisaNo;

/** A column. */
class ilb extends kkb {
    final String name;

    ilb(String name) {
        this.name = name;
    }

    ilb(String name, String alias, String table) {
        this(name);
        this.alias = alias;
    }

    @Override
    String a() {
        return name;
    }
}
