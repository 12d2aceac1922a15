package PrisaNo;

import java.util.HashMap;

/** What a table function runs with: its parameters, the query options it builds, and named objects. */
class ExecutionContext extends HashMap<String, Object> {
    private final OptionSet parameters = new OptionSet(), queryOptions = new OptionSet();

    OptionSet getParameters() {
        return parameters;
    }

    OptionSet getQueryOptions() {
        return queryOptions;
    }

    Object getObject(String name) {
        return get(name);
    }
}
