/*
 * A storage entry with its type, path, name and whether it is a file. The two-argument constructor
 * takes the name after the last slash or backslash and marks the entry a file, so "/data/a.xpt"
 * gives "a.xpt".
 */
package PrisaNo;

/** A file or folder of a storage. */
class FileEntry {
    final StorageType type;
    final String path;
    private final String name;
    private final boolean file;

    FileEntry(StorageType type, String path) {
        this(type, path, CommonUtils.fileName(path), true);
    }

    FileEntry(StorageType type, String path, String name, boolean file) {
        this.type = type;
        this.path = path;
        this.name = name;
        this.file = file;
    }

    String getName() {
        return name;
    }

    boolean isFile() {
        return file;
    }
}
