package PrisaNo;

/** Capabilities of a connection. */
enum Capability {
    SupportsOnlyCatalogOrSchema, SupportsMultipleCatalogs, SupportsMultipleSchemas, SourceResolvesFunctions
}
