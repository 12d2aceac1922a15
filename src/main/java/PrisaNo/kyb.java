package PrisaNo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A statement of the engine. a(connection, query, params) binds it; c() prepares it (a() checks, w(), then v()
 * resolves the metadata of its tables) and b() runs it.
 */
abstract class kyb {
    protected qqb b;
    protected mmb h;
    protected ljb a;
    protected int i = 1, g;
    protected qhb d;
    /** Whether the connection's permissions are checked. */
    protected boolean q = true;
    /** Set while the statement is prepared. */
    protected boolean r;
    protected Hashtable<String, ctb> x;
    private Hashtable<String, ctb> metadata;

    void a(qqb connection, mmb query, ljb params) {
        b = connection;
        h = query;
        a = params;
    }

    public abstract qhb c() throws Exception;

    public abstract boolean n();

    public int m() {
        return 0;
    }

    protected void a() throws Exception {
    }

    protected void w() throws Exception {
    }

    protected void v() throws Exception {
        c(kpb.a(h, this));
    }

    /** The metadata resolved so far. */
    protected Hashtable<String, ctb> A() {
        return metadata;
    }

    protected void c(Hashtable<String, ctb> tables) {
        metadata = tables;
    }

    protected void C() {
    }

    protected void b(mmb query) {
    }

    protected abstract Hashtable<String, ctb> a(String catalog, String schema, String table, ArrayList<olb> indexes) throws Exception;

    protected abstract gib b() throws Exception;
}
