package PrisaNo;

import java.util.HashMap;

/** A query hint: its arguments by name. */
class Hint extends HashMap<String, Expression> {
}
