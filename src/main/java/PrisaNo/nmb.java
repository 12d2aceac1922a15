package PrisaNo;

/** A statement kept whole as native text. */
class nmb extends vmb {
    final dnb a;

    nmb(dnb text, ljb params) {
        a = text;
    }
}
