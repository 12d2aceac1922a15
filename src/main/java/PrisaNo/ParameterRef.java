package PrisaNo;

/** A parameter, named with its '@'. */
class ParameterRef extends Expression {
    final String name;

    ParameterRef(String name) {
        this.name = name;
    }

    @Override
    String name() {
        return name;
    }
}
