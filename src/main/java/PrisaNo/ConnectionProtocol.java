package PrisaNo;

/** The protocol settings of a connection. */
class ConnectionProtocol extends ProtocolSettings {
    ConnectionProtocol(ConnectionContext connection, Object parent, Object options) {
    }
}
