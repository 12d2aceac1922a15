package PrisaNo;

enum xgb {
    EQUAL
}
