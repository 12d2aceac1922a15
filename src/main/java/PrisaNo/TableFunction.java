package PrisaNo;

/** A function that yields a table. */
interface TableFunction extends AutoCloseable {
    void execute(ExecutionContext context) throws FunctionException;
}
