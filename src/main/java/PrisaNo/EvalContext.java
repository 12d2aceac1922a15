package PrisaNo;

/** What a function is evaluated in: the connection that runs the query. */
interface EvalContext {
}
