package PrisaNo;

/** Looks up hint arguments and parameters. */
class qob {
    static kkb a(tkb hint, String name, boolean required) throws vde {
        kkb v = hint.get(name);
        if (v == null && required)
            throw cac.a("qob", "The hint has no \"{0}\".", new Object[] { name });
        return v;
    }

    static kjb a(ljb params, knb param) throws vde {
        if (params != null)
            for (kjb p : params)
                if (xte.k(p.name, param.name))
                    return p;
        throw cac.a("qob", "No value for the parameter {0}.", new Object[] { param.name });
    }
}
