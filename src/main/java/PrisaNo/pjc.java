package PrisaNo;

/** Refuses a filter on the given columns. */
class pjc {
    private final String[] columns;

    pjc(String[] columns) {
        this.columns = columns;
    }

    void a(mmb query) throws vde {
        check(query.g() == null ? null : query.g().j());
    }

    private void check(kkb e) throws vde {
        if (e instanceof zkb z) {
            check(z.left);
            check(z.right);
        } else if (e instanceof qkb q) {
            check(q.left);
            check(q.right);
        } else if (e instanceof ilb c) {
            for (String name : columns)
                if (xte.k(name, c.name))
                    throw cac.a("pjc", "The source does not support a filter on {0}.", new Object[] { name });
        }
    }
}
