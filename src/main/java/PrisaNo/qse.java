package PrisaNo;

class qse {
}
