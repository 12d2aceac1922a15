package PrisaNo;

/** A metadata strategy: the columns of a table, and the rows of a command. */
interface MetadataStrategy {
    Column[] columns(String catalog, String schema, String table, String column) throws Exception;

    ResultRows rows(Command command, Parameters params, int flags) throws Exception;

    default void h() throws Exception {
    }
}
