/*
 * A call of a named function with its argument expressions; name() gives the alias if set, else
 * the function name.
 */
package PrisaNo;

import java.util.List;

/** A call NAME(args) of a registered function. */
class FunctionCall extends Expression {
    final String name;
    final List<Expression> args;

    FunctionCall(String name, List<Expression> args) {
        this.name = name;
        this.args = args;
    }

    @Override
    String name() {
        return alias != null ? alias : name;
    }
}
