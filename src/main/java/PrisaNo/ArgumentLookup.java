/*
 * Fetches a named hint argument, failing only when it is required, and finds a parameter by the
 * first entry whose name xte.k accepts.
 */
package PrisaNo;

/** Looks up hint arguments and parameters. */
class ArgumentLookup {
    static Expression hintArgument(Hint hint, String name, boolean required) throws EngineException {
        Expression v = hint.get(name);
        // An absent optional argument comes back as null, so callers must check.
        if (v == null && required)
            throw EngineErrors.create("ArgumentLookup", "The hint has no \"{0}\".", new Object[] { name });
        return v;
    }

    static Parameter parameter(Parameters params, ParameterRef param) throws EngineException {
        if (params != null)
            for (Parameter p : params)
                if (xte.k(p.name, param.name))
                    return p;
        // A null params also ends here.
        throw EngineErrors.create("ArgumentLookup", "No value for the parameter {0}.", new Object[] { param.name });
    }
}
