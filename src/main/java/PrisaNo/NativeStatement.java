package PrisaNo;

/** A statement kept whole as native text. */
class NativeStatement extends SqlStatement {
    final SqlText text;

    NativeStatement(SqlText text, Parameters params) {
        this.text = text;
    }
}
