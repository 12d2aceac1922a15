/*
 * A constant value; name() is the alias if set, else String.valueOf(value), so a null value is
 * named "null".
 */
package PrisaNo;

/** A string or number literal. */
class LiteralExpression extends Expression {
    final Object value;

    LiteralExpression(Object value) {
        this.value = value;
    }

    @Override
    String name() {
        return alias != null ? alias : String.valueOf(value);
    }
}
