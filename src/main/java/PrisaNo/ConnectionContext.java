/*
 * Contract for an engine connection. Implementers supply property names c(), text lookup
 * a(String), integer lookup a(String, int), capability lookup a(Capability), a table's columns,
 * the function registry for a statement, and as(). Every other method either builds on those
 * lookups or is a default that returns null or 0, or does nothing, unless overridden.
 */
package PrisaNo;

import java.util.Hashtable;
import java.util.List;

/** An engine connection: properties, capabilities, functions and metadata. */
interface ConnectionContext extends EvalContext {
    default MetadataStrategy z() {
        return null;
    }

    default MetadataStrategy B() {
        return null;
    }

    default esb U() {
        return null;
    }

    default qmd a(boolean oldStyle) throws Exception {
        return null;
    }

    default String a() {
        return null;
    }

    default String b() {
        return null;
    }

    /** The names of the properties. */
    List<String> c();

    String a(String key);

    /**
     * The property text goes to xte.c with the default; if that throws EngineException, the
     * default is returned, so a malformed value does not fail the caller.
     */
    default boolean a(String key, boolean defaultValue) {
        try {
            return xte.c(a(key), defaultValue);
        } catch (EngineException e) {
            return defaultValue;
        }
    }

    int a(String key, int defaultValue);

    /**
     * Returns the raw object from a(Capability) with no type check.
     */
    default Object e(Capability key) {
        return a(key);
    }

    /**
     * These typed getters return the stored capability only when it is an instance of the
     * requested type, and the default otherwise. For example, the String "true" read through
     * a(key, false) gives false.
     */
    default String a(Capability key, String defaultValue) {
        return a(key) instanceof String s ? s : defaultValue;
    }

    default String[] a(Capability key, String[] defaultValue) {
        return a(key) instanceof String[] s ? s : defaultValue;
    }

    default boolean a(Capability key, boolean defaultValue) {
        return a(key) instanceof Boolean b ? b : defaultValue;
    }

    /**
     * Only an Integer is unboxed; a stored Long or Short falls back to the default.
     */
    default int a(Capability key, int defaultValue) {
        return a(key) instanceof Integer i ? i : defaultValue;
    }

    default String ao() {
        return null;
    }

    default xjb P() {
        return null;
    }

    default xub G() {
        return null;
    }

    default xub H() {
        return null;
    }

    default void a(String schemaName, String extra) throws Exception {
    }

    /** The columns of a table. */
    Column[] a(String catalog, String schema, String table) throws Exception;

    Object a(Capability key);

    default ProtocolSettings Q() {
        return null;
    }

    default zib R() {
        return null;
    }

    default void a(Appender appender) {
    }

    /** The function registry for a statement. */
    FunctionRegistry a(SqlStatement stmt);

    default dib J() throws Exception {
        return null;
    }

    default thc r() {
        return null;
    }

    default yhb d() {
        return null;
    }

    default Object a(Class p) {
        return null;
    }

    default void a(int verbose, LogCategory category, String message, Object... objects) {
    }

    default Hashtable<String, TableColumns> b(SqlStatement selectquery) throws Exception {
        return null;
    }

    default ztb ac() {
        return null;
    }

    default int at() {
        return 0;
    }

    EngineConnection as();

    default void b(String key, int clauseId) {
    }

    default void a(Exception e, int flag) {
    }
}
