package PrisaNo;

import java.util.ArrayList;
import java.util.Hashtable;

/** Gets the metadata of every table of a query from its statement. */
class MetadataLoader {
    static Hashtable<String, TableColumns> load(ParsedQuery query, EngineStatement statement) throws Exception {
        Hashtable<String, TableColumns> tables = new Hashtable<>();
        for (TableRef t : TableRefs.of(query.b()))
            tables.putAll(statement.a(t.catalog(), t.schema(), t.table(), new ArrayList<IndexInfo>()));
        return tables;
    }
}
