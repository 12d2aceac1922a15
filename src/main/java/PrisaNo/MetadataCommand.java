package PrisaNo;

/** The command of a metadata query. */
class MetadataCommand extends Command {
    MetadataCommand(ConnectionContext connection, QueryRequest query) {
        super(connection, query);
    }
}
