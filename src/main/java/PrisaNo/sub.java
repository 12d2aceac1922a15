package PrisaNo;

/** The protocol settings of a connection. */
class sub extends jhb {
    sub(qcc connection, Object parent, Object options) {
    }
}
