package PrisaNo;

/** The '*' item: every column. */
class mnb extends kkb {
    @Override
    String a() {
        return "*";
    }
}
