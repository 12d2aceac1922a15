package PrisaNo;

/** An error with a numeric code; the message is what it reports. */
class vaa extends Exception {
    vaa(int code, String message) {
        super(message);
    }
}
