package PrisaNo;

/** A statement kept whole as native text. */
class NativeStatement extends SqlStatement {
    final SqlText a;

    NativeStatement(SqlText text, Parameters params) {
        a = text;
    }
}
