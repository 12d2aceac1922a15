package PrisaNo;

/** Where a connection's data is. */
class LocationHelper {
    /** The URI property, else Location. */
    static String resolveUri(DataConnection conn, OptionSet params) {
        return CommonUtils.defaultIfEmpty(conn.getProperty("URI"), conn.getProperty("Location"));
    }

    /** The scheme and authority of a URL, that a table's absolute path follows; empty for a local path. */
    static String getPathName(String uri) {
        int scheme = uri.indexOf("://");
        return scheme < 0 ? "" : uri.substring(0, uri.indexOf('/', scheme + 3));
    }

    static void applyCacheFolder(ExecutionContext context, OptionSet options, DataConnection conn) {
        options.set("CacheFolder", CommonUtils.defaultIfEmpty(conn.getProperty("TemporaryLocalFolder"), conn.getProperty("Location")));
    }
}
