package PrisaNo;

/** The tables that a statement refers to. */
class inb {
    static jkb<ymb> a(vmb statement) {
        jkb<ymb> refs = new jkb<>();
        if (statement instanceof pmb)
            refs.add(((pmb) statement).s());
        return refs;
    }
}
