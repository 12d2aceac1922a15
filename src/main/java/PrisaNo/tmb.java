package PrisaNo;

/** A select that is built or parsed. */
class tmb extends pmb {
    tmb(tkb hint) {
        this.hint = hint;
    }

    void b(ymb table) {
        this.table = table;
    }

    void c(jkb<kkb> items) {
        this.items = items;
    }

    void b(kkb where) {
        this.where = where;
    }
}
