package PrisaNo;

/** A comparison. */
class zkb extends kkb {
    final kkb left, right;

    zkb(kkb left, xgb operator, kkb right) {
        this.left = left;
        this.right = right;
    }
}
