/*
 * An empty class that ConnectionContext's default a(Appender) ignores.
 */
package PrisaNo;

class Appender {
}
