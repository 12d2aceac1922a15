package PrisaNo;

/** Evaluates a command over all the rows that its source gives, with the functions of ctx. */
class EvaluatingStrategy implements MetadataStrategy {
    private final ConnectionContext ctx;
    private final MetadataStrategy source;

    EvaluatingStrategy(ConnectionContext ctx, MetadataStrategy source) {
        this.ctx = ctx;
        this.source = source;
    }

    @Override
    public Column[] columns(String catalog, String schema, String table, String column) throws Exception {
        return source.columns(catalog, schema, table, column);
    }

    @Override
    public ResultRows rows(Command command, Parameters params, int flags) throws Exception {
        ResultRows all = source.rows(command, params, flags);
        return SelectEvaluator.run(ctx, command.d().a().g(), all.columns(), all.rows, params);
    }
}
