package PrisaNo;

/** Resolves a command against another source. */
interface CommandResolver {
    ResultRows a(Command command, Parameters params) throws Exception;

    void a();
}
