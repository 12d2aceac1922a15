package PrisaNo;

class vhb {
}
