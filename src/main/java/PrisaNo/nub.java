package PrisaNo;

/** The command of a metadata query. */
class nub extends qhb {
    nub(qcc connection, tjb query) {
        super(connection, query);
    }
}
