package PrisaNo;

/** A registry that starts from a copy of another. */
class oac extends whb {
    private final whb base;

    oac(qcc connection, whb base) {
        this.base = base;
    }

    void a() {
        a.putAll(base.a);
    }

    void c(ScalarFunction function) {
        a.put(function.name, function);
    }

    whb a(vmb statement) {
        return this;
    }
}
