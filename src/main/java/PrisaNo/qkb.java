package PrisaNo;

/** Two conditions joined by AND. */
class qkb extends kkb {
    final kkb left, right;

    qkb(kkb left, tlb operator, kkb right) {
        this.left = left;
        this.right = right;
    }
}
