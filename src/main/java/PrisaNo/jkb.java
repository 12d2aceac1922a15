package PrisaNo;

import java.util.ArrayList;

class jkb<T> extends ArrayList<T> {
}
