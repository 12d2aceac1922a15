/*
 * Base for SQL functions that take Object arguments. Subclasses implement evaluate, may call
 * validateArgs to check the count against the range set at construction, read numbers through the
 * shared ValueConverter, and box a double result with toResult.
 */
package PrisaNo;

/** A SQL function of a fixed name, result type (java.sql.Types) and argument count range. */
public abstract class ScalarFunction {
    final String name;
    final int type;
    private final int minArgs, maxArgs;
    protected final ValueConverter converter = new ValueConverter();

    protected ScalarFunction(String name, int type, int minArgs, int maxArgs) {
        this.name = name;
        this.type = type;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
    }

    public abstract Object evaluate(EvalContext context, Object[] args) throws Exception;

    protected void validateArgs(Object[] args) throws EngineException {
        // Both bounds are inclusive: with a range of 1 to 2, one or two arguments pass and zero or
        // three throw.
        if (args.length < minArgs || args.length > maxArgs)
            throw EngineErrors.create(name, "{0} takes {1} to {2} arguments.", new Object[] { name, minArgs, maxArgs });
    }

    protected boolean isNull(Object value) {
        return value == null;
    }

    protected Object toResult(double value) {
        return value;
    }
}
