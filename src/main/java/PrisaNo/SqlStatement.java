package PrisaNo;

/** A parsed SQL statement. */
abstract class SqlStatement {
}
