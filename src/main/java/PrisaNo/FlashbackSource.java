package PrisaNo;

/** The database that versioned queries run on. */
interface FlashbackSource {
    Column[] a(String schema, String catalog, String table, String column) throws Exception;

    Command a(QueryRequest query) throws Exception;

    ResultRows a(Command command, Parameters params, int flags) throws Exception;

    /** Logs a message at a level. */
    void a(String message, int level);
}
