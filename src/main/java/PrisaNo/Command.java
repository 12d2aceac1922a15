package PrisaNo;

/** A command: a query and the connection that it runs on. */
class Command {
    final ConnectionContext connection;
    private QueryRequest query;

    Command(ConnectionContext connection, QueryRequest query) {
        this.connection = connection;
        this.query = query;
    }

    QueryRequest d() {
        return query;
    }

    void a(QueryRequest query) {
        this.query = query;
    }

    void f() {
    }
}
