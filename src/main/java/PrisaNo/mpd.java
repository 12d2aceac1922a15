package PrisaNo;

/** Asks inner for all the rows of the command's table. */
class mpd implements nhb {
    private final qcc ctx;
    private final nhb inner;

    mpd(qcc ctx, nhb inner) {
        this.ctx = ctx;
        this.inner = inner;
    }

    @Override
    public wgb[] a(String catalog, String schema, String table, String column) throws Exception {
        return inner.a(catalog, schema, table, column);
    }

    @Override
    public gib a(qhb command, ljb params, int flags) throws Exception {
        tmb all = new tmb(null);
        all.b(command.d().a().g().s());
        jkb<kkb> items = new jkb<>();
        items.add(new mnb());
        all.c(items);
        return inner.a(new nub(ctx, new tjb(new mmb(all), 1)), null, flags);
    }
}
