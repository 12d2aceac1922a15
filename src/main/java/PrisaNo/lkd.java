package PrisaNo;

/** The database that versioned queries run on. */
interface lkd {
    wgb[] a(String schema, String catalog, String table, String column) throws Exception;

    qhb a(tjb query) throws Exception;

    gib a(qhb command, ljb params, int flags) throws Exception;

    /** Logs a message at a level. */
    void a(String message, int level);
}
