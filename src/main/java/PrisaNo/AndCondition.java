package PrisaNo;

/** Two conditions joined by AND. */
class AndCondition extends Expression {
    final Expression left, right;

    AndCondition(Expression left, LogicalOperator operator, Expression right) {
        this.left = left;
        this.right = right;
    }
}
