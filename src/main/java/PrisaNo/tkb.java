package PrisaNo;

import java.util.HashMap;

/** A query hint: its arguments by name. */
class tkb extends HashMap<String, kkb> {
}
