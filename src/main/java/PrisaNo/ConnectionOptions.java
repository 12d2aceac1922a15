package PrisaNo;

/** Connection properties that a file query carries. */
class ConnectionOptions {
    static void apply(OptionSet options, DataConnection conn) {
        if (!options.containsKey("IncludeFiles"))
            options.set("IncludeFiles", CommonUtils.defaultIfEmpty(conn.getProperty("IncludeFiles"), "xpt"));
    }
}
