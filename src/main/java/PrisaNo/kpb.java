package PrisaNo;

import java.util.ArrayList;
import java.util.Hashtable;

/** Gets the metadata of every table of a query from its statement. */
class kpb {
    static Hashtable<String, ctb> a(mmb query, kyb statement) throws Exception {
        Hashtable<String, ctb> tables = new Hashtable<>();
        for (ymb t : inb.a(query.b()))
            tables.putAll(statement.a(t.b(), t.a(), t.c(), new ArrayList<olb>()));
        return tables;
    }
}
