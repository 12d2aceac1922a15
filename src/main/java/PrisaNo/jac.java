package PrisaNo;

/** Evaluates a command over all the rows that its source gives, with the functions of ctx. */
class jac implements nhb {
    private final qcc ctx;
    private final nhb source;

    jac(qcc ctx, nhb source) {
        this.ctx = ctx;
        this.source = source;
    }

    @Override
    public wgb[] a(String catalog, String schema, String table, String column) throws Exception {
        return source.a(catalog, schema, table, column);
    }

    @Override
    public gib a(qhb command, ljb params, int flags) throws Exception {
        gib all = source.a(command, params, flags);
        return SelectEvaluator.run(ctx, command.d().a().g(), all.k(), all.rows, params);
    }
}
