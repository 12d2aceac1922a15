/*
 * Walks the expression from query.g().j() and throws when a column reference in it names one of
 * the given columns. Only Comparison and AndCondition are descended into; other expression kinds
 * are not searched.
 */
package PrisaNo;

/** Refuses a filter on the given columns. */
class ClauseValidator {
    private final String[] columns;

    ClauseValidator(String[] columns) {
        this.columns = columns;
    }

    void a(ParsedQuery query) throws EngineException {
        // When g() is null, null is checked, which matches no branch, so nothing is refused.
        check(query.g() == null ? null : query.g().j());
    }

    private void check(Expression e) throws EngineException {
        if (e instanceof Comparison z) {
            check(z.left);
            check(z.right);
        } else if (e instanceof AndCondition q) {
            check(q.left);
            check(q.right);
        } else if (e instanceof ColumnRef c) {
            for (String name : columns)
                if (xte.k(name, c.name))
                    throw EngineErrors.create("ClauseValidator", "The source does not support a filter on {0}.", new Object[] { name });
        }
    }
}
