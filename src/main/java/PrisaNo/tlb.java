package PrisaNo;

enum tlb {
    And
}
