/*
 * Computes the arcsine of its single argument as a DOUBLE. Null input gives null, and argument
 * checks are left to validateArgs.
 */
package PrisaNo;

import java.sql.Types;

public class ArcSineFunction extends ScalarFunction
{
    public ArcSineFunction()
    {
        super("ASIN", Types.DOUBLE, 1, 1);
    }

        /**
         * Evaluate the ArcSineFunction function.
         */
        @Override
        public Object evaluate(EvalContext context, final Object[] args)
                                                                        throws Exception
        {
            validateArgs(args);

            // returns null if null
            if (isNull(args[0]))
                return null;

            // Math.asin yields NaN for inputs outside -1..1 (for example 2.0), and that value
            // still goes through toResult.
            return toResult(java.lang.Math.asin(converter.toDouble(args[0], 0.0d)));
        }
}
