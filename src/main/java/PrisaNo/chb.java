package PrisaNo;

/** Capabilities of a connection. */
enum chb {
    SupportsOnlyCatalogOrSchema, SupportsMultipleCatalogs, SupportsMultipleSchemas, SourceResolvesFunctions
}
