package PrisaNo;

class tjc {
    static Integer d(int value) {
        return value;
    }
}
