package PrisaNo;

import java.util.List;

/** A call NAME(args) of a registered function. */
class FunctionCall extends kkb {
    final String name;
    final List<kkb> args;

    FunctionCall(String name, List<kkb> args) {
        this.name = name;
        this.args = args;
    }

    @Override
    String a() {
        return alias != null ? alias : name;
    }
}
