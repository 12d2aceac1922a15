package PrisaNo;

/** SQL text. */
class dnb {
    final String a;

    dnb(String text) {
        a = text;
    }
}
