package PrisaNo;

/** An error that carries a numeric code beside its message. */
class vaa extends Exception {
    final int code;

    vaa(int code, String message) {
        super(message);
        this.code = code;
    }
}
