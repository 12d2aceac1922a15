/*
 * Keeps properties in an OptionSet and capabilities in an EnumMap, and answers both
 * ConnectionContext and DataConnection from them. getTables lists files through ExternalFileSource
 * and names each table after its file. parseTable runs ExternalFileSource for one table and takes
 * the FileParser it leaves in a state store; that parser's columns answer a(catalog, schema,
 * table). The base function registry is built once and shared.
 */
package PrisaNo;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The engine connection: properties matched without regard to case, capabilities, the base function registry,
 * and one table per matching file of the data location.
 */
public class EngineConnection implements ConnectionContext, DataConnection {
    private final OptionSet properties = new OptionSet();
    protected final Map<Capability, Object> capabilities = new EnumMap<>(Capability.class);
    /** Permission flags read by c(int). */
    int permissions;
    private final SessionUtils utils = new SessionUtils();
    private FunctionRegistry functions;

    public EngineConnection(Map<?, ?> props) {
        // Each key and value is turned into text with toString, so a null key or value throws a
        // NullPointerException.
        props.forEach((k, v) -> properties.set(k.toString(), v.toString()));
    }

    @Override
    public String getProperty(String name) {
        return properties.get(name);
    }

    @Override
    public String a(String key) {
        return getProperty(key);
    }

    @Override
    public int a(String key, int defaultValue) {
        // When xte.I(a(key)) is true, the default is returned; otherwise the trimmed text is
        // parsed, so " 42 " gives 42, and text that is not an integer throws
        // NumberFormatException.
        return xte.I(a(key)) ? defaultValue : Integer.parseInt(a(key).trim());
    }

    @Override
    public List<String> c() {
        return new ArrayList<>(properties.keySet());
    }

    @Override
    public Object a(Capability key) {
        return capabilities.get(key);
    }

    boolean c(int flag) {
        // True when any bit of flag is set: with permissions 5 (binary 101), c(4) is true and c(2)
        // false.
        return (permissions & flag) != 0;
    }

    @Override
    public String getDefaultSchema() {
        return "SASXpt";
    }

    @Override
    public void requirePermission(String category, String operation) {
        // every connection of this driver may read its files
    }

    @Override
    public TableInfo[] getTables(String catalog, String schema, String tableName) throws Exception {
        ExecutionContext context = new ExecutionContext();
        List<TableInfo> tables = new ArrayList<>();
        for (FileEntry e : new ExternalFileSource().listFiles(context, context.getParameters(), this)) {
            // Only the last extension is dropped: "data.v5.xpt" gives "data.v5", and a name
            // without a dot stays whole.
            String name = e.getName().contains(".") ? e.getName().substring(0, e.getName().lastIndexOf('.')) : e.getName();
            // A null tableName keeps every file; otherwise names compare ignoring case, so "DATA"
            // matches data.xpt.
            if (tableName == null || name.equalsIgnoreCase(tableName)) {
                TableInfo t = new TableInfo();
                t.put("name", name);
                // Local files record an absolute file path; any other storage type is parsed as a
                // URL and keeps only its path part.
                t.put("other:absolutepath", e.type == StorageType.LOCAL_FILE ? new File(e.path).getAbsolutePath() : new URL(e.path).getPath());
                tables.add(t);
            }
        }
        return tables.toArray(new TableInfo[0]);
    }

    /** Parses the file of a table; the parser holds its columns and rows. */
    FileParser parseTable(String table) throws Exception {
        StateStore store = new StateStore();
        store.put("utils", utils);
        ExecutionContext context = new ExecutionContext();
        context.put("connection", this);
        context.put("statestore", store);
        context.getParameters().set("TableName", table);
        new ExternalFileSource().execute(context);
        // The parser comes back through the state store under "parser"; if execute stored none,
        // the cast yields null.
        return (FileParser) store.get("parser");
    }

    @Override
    public Column[] a(String catalog, String schema, String table) throws Exception {
        // Every call runs parseTable anew, so columns are not kept between calls.
        return parseTable(table).columns;
    }

    /** The base function registry. */
    FunctionRegistry baseFunctions() {
        // Built on the first call and reused afterwards, so every statement gets this same
        // registry object.
        if (functions == null) {
            functions = new FunctionRegistry();
            functions.functions.put("ASIN", new ArcSineFunction());
            functions.functions.put("FLOOR", new FloorFunction());
            functions.functions.put("HMACSHA1", new HmacSha1Function());
        }
        return functions;
    }

    @Override
    public FunctionRegistry a(SqlStatement stmt) {
        return baseFunctions();
    }

    @Override
    public EngineConnection as() {
        return this;
    }
}
