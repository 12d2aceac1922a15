package PrisaNo;

/** A query to run: the parsed text and its kind. */
class QueryRequest {
    private final ParsedQuery query;

    QueryRequest(ParsedQuery query, int kind, Object... unused) {
        this.query = query;
    }

    ParsedQuery a() {
        return query;
    }
}
