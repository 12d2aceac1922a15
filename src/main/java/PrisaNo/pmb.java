package PrisaNo;

/** A select: items, table, filter and hint. Grouping, ordering and distinct are not in the grammar. */
abstract class pmb extends vmb {
    jkb<kkb> items;
    ymb table;
    kkb where;
    tkb hint;

    jkb<kkb> a() {
        return items;
    }

    jkb<kkb> b() {
        return null;
    }

    tkb c() {
        return hint;
    }

    jkb<kkb> f() {
        return null;
    }

    kkb j() {
        return where;
    }

    ymb s() {
        return table;
    }

    String G() {
        return table.c();
    }

    boolean Y_() {
        return false;
    }
}
