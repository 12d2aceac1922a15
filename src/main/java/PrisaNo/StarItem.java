package PrisaNo;

/** The '*' item: every column. */
class StarItem extends Expression {
    @Override
    String name() {
        return "*";
    }
}
