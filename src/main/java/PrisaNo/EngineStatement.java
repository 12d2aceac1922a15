package PrisaNo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A statement of the engine. a(connection, query, params) binds it; c() prepares it (a() checks, w(), then v()
 * resolves the metadata of its tables) and b() runs it.
 */
abstract class EngineStatement {
    protected EngineConnection b;
    protected ParsedQuery h;
    protected Parameters a;
    protected int i = 1, g;
    protected Command d;
    /** Whether the connection's permissions are checked. */
    protected boolean q = true;
    /** Set while the statement is prepared. */
    protected boolean r;
    protected Hashtable<String, TableColumns> x;
    private Hashtable<String, TableColumns> metadata;

    void a(EngineConnection connection, ParsedQuery query, Parameters params) {
        b = connection;
        h = query;
        a = params;
    }

    public abstract Command c() throws Exception;

    public abstract boolean n();

    public int m() {
        return 0;
    }

    protected void a() throws Exception {
    }

    protected void w() throws Exception {
    }

    protected void v() throws Exception {
        c(MetadataLoader.load(h, this));
    }

    /** The metadata resolved so far. */
    protected Hashtable<String, TableColumns> A() {
        return metadata;
    }

    protected void c(Hashtable<String, TableColumns> tables) {
        metadata = tables;
    }

    protected void C() {
    }

    protected void b(ParsedQuery query) {
    }

    protected abstract Hashtable<String, TableColumns> a(String catalog, String schema, String table, ArrayList<IndexInfo> indexes) throws Exception;

    protected abstract ResultRows b() throws Exception;
}
