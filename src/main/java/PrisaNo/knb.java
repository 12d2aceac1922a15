package PrisaNo;

/** A parameter, named with its '@'. */
class knb extends kkb {
    final String name;

    knb(String name) {
        this.name = name;
    }

    @Override
    String a() {
        return name;
    }
}
