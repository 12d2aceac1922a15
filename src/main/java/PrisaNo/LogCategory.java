/*
 * An empty category type taken by ConnectionContext's logging method.
 */
package PrisaNo;

class LogCategory {
}
