package PrisaNo;

/** A select that is built or parsed. */
class Select extends SelectStatement {
    Select(Hint hint) {
        this.hint = hint;
    }

    void b(TableRef table) {
        this.table = table;
    }

    void c(ItemList<Expression> items) {
        this.items = items;
    }

    void b(Expression where) {
        this.where = where;
    }
}
