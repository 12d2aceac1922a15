/*
 * A function registry filled from base only when a() runs. c() then adds or replaces one function
 * by name, so calling a() afterwards restores base's same-named entries.
 */
package PrisaNo;

/** A registry that starts from a copy of another. */
class DerivedRegistry extends FunctionRegistry {
    private final FunctionRegistry base;

    DerivedRegistry(ConnectionContext connection, FunctionRegistry base) {
        this.base = base;
    }

    void a() {
        functions.putAll(base.functions);
    }

    void c(ScalarFunction function) {
        functions.put(function.name, function);
    }

    FunctionRegistry a(SqlStatement statement) {
        return this;
    }
}
