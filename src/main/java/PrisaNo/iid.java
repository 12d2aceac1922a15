package PrisaNo;

/** Resolves a command against another source. */
interface iid {
    gib a(qhb command, ljb params) throws Exception;

    void a();
}
