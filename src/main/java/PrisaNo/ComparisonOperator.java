/*
 * Comparison operators of the engine; EQUAL is the only constant.
 */
package PrisaNo;

enum ComparisonOperator {
    EQUAL
}
