package PrisaNo;

import java.math.BigDecimal;

/** Numbers in text. */
class NumberText {
    /** Parses value into result[0]; false when it is no number. */
    static boolean parse(String value, double[] result) {
        try {
            result[0] = Double.parseDouble(value.trim());
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static void notANumber(String function, String value) throws EngineException {
        throw EngineErrors.create(function, "\"{0}\" is not a number.", new Object[] { value });
    }

    /** The number as text, without a fraction when it is whole. */
    static String format(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
