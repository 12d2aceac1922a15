package PrisaNo;

import java.util.HashMap;

/** Objects kept between the calls of one query. */
class StateStore extends HashMap<String, Object> {
}
