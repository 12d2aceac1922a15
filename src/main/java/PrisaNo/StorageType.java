/*
 * Storage kinds: a local file, or an http or https location.
 */
package PrisaNo;

enum StorageType {
    LOCAL_FILE, HTTP
}
