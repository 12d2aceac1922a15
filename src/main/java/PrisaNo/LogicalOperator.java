/*
 * Logical operators; And is the only constant that AndCondition takes.
 */
package PrisaNo;

enum LogicalOperator {
    And
}
