package PrisaNo;

/** An expression or select item, with its alias. */
abstract class Expression {
    String alias;

    /** The name that the item is known by. */
    String name() {
        return alias;
    }
}
