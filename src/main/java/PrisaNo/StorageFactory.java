/*
 * One shared instance: createClient gives a StorageClient with no fetch handler, and createReader
 * one that passes fetched bytes to the given handler.
 */
package PrisaNo;

/** Makes the clients that list and read storage. */
class StorageFactory {
    private static final StorageFactory INSTANCE = new StorageFactory();

    static StorageFactory getInstance() {
        return INSTANCE;
    }

    StorageClient createClient(StorageRequest request) {
        return new StorageClient(null);
    }

    StorageClient createReader(StorageRequest request, FetchHandler handler) {
        return new StorageClient(handler);
    }
}
