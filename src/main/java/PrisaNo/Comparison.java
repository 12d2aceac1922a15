/*
 * Holds both operand expressions of a comparison, which ClauseValidator walks into.
 */
package PrisaNo;

/** A comparison. */
class Comparison extends Expression {
    final Expression left, right;

    Comparison(Expression left, ComparisonOperator operator, Expression right) {
        this.left = left;
        this.right = right;
    }
}
