package PrisaNo;

/** A command: a query and the connection that it runs on. */
class qhb {
    final qcc connection;
    private tjb query;

    qhb(qcc connection, tjb query) {
        this.connection = connection;
        this.query = query;
    }

    tjb d() {
        return query;
    }

    void a(tjb query) {
        this.query = query;
    }

    void f() {
    }
}
