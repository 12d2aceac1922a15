/*
 * Wraps another strategy. Column requests pass straight through, while rows() builds a new Select
 * with a single star item over whatever command.d().a().g().s() gives, wraps it in a
 * MetadataCommand on ctx and asks inner for its rows.
 */
package PrisaNo;

/** Asks inner for all the rows of the command's table. */
class AllRowsStrategy implements MetadataStrategy {
    private final ConnectionContext ctx;
    private final MetadataStrategy inner;

    AllRowsStrategy(ConnectionContext ctx, MetadataStrategy inner) {
        this.ctx = ctx;
        this.inner = inner;
    }

    @Override
    public Column[] columns(String catalog, String schema, String table, String column) throws Exception {
        return inner.columns(catalog, schema, table, column);
    }

    @Override
    public ResultRows rows(Command command, Parameters params, int flags) throws Exception {
        Select all = new Select(null);
        all.b(command.d().a().g().s());
        ItemList<Expression> items = new ItemList<>();
        items.add(new StarItem());
        all.c(items);
        // The caller's params are not passed on: inner gets null, with the flags unchanged.
        return inner.rows(new MetadataCommand(ctx, new QueryRequest(new ParsedQuery(all), 1)), null, flags);
    }
}
