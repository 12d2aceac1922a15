package PrisaNo;

/** A MySQL time value: year, month, day, hour, minute, second, microseconds, negative, kind, offset in seconds. */
class MysqlTime {
    int a, b, c, d, e, f;
    long g;
    boolean h;
    MysqlTimestampType i;
    int j;
}
