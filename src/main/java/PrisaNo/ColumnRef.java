/*
 * A column reference; name() gives the column name even when an alias is set.
 */
package PrisaNo;

/** A column. */
class ColumnRef extends Expression {
    final String name;

    ColumnRef(String name) {
        this.name = name;
    }

    ColumnRef(String name, String alias, String table) {
        this(name);
        this.alias = alias;
    }

    @Override
    String name() {
        return name;
    }
}
