package PrisaNo;

/** A select: items, table, filter and hint. Grouping, ordering and distinct are not in the grammar. */
abstract class SelectStatement extends SqlStatement {
    ItemList<Expression> items;
    TableRef table;
    Expression where;
    Hint hint;

    ItemList<Expression> a() {
        return items;
    }

    ItemList<Expression> b() {
        return null;
    }

    Hint c() {
        return hint;
    }

    ItemList<Expression> f() {
        return null;
    }

    Expression j() {
        return where;
    }

    TableRef s() {
        return table;
    }

    String G() {
        return table.table();
    }

    boolean Y_() {
        return false;
    }
}
