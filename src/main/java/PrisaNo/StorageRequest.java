package PrisaNo;

/** Where a file operation reads: the URI of the query options, local or http(s). */
class StorageRequest {
    private final String path;

    StorageRequest(ExecutionContext context, OptionSet options) {
        path = options.get("URI");
    }

    StorageType getStorageType() {
        return path.matches("(?i)https?://.*") ? StorageType.HTTP : StorageType.LOCAL_FILE;
    }

    String getPath() {
        return path;
    }
}
