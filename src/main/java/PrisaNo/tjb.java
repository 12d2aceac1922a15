package PrisaNo;

/** A query to run: the parsed text and its kind. */
class tjb {
    private final mmb query;

    tjb(mmb query, int kind, Object... unused) {
        this.query = query;
    }

    mmb a() {
        return query;
    }
}
