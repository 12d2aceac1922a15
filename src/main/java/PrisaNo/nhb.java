package PrisaNo;

/** A metadata strategy: the columns of a table, and the rows of a command. */
interface nhb {
    wgb[] a(String catalog, String schema, String table, String column) throws Exception;

    gib a(qhb command, ljb params, int flags) throws Exception;

    default void h() throws Exception {
    }
}
