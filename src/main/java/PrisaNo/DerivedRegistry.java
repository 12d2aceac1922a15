package PrisaNo;

/** A registry that starts from a copy of another. */
class DerivedRegistry extends FunctionRegistry {
    private final FunctionRegistry base;

    DerivedRegistry(ConnectionContext connection, FunctionRegistry base) {
        this.base = base;
    }

    void a() {
        a.putAll(base.a);
    }

    void c(ScalarFunction function) {
        a.put(function.name, function);
    }

    FunctionRegistry a(SqlStatement statement) {
        return this;
    }
}
