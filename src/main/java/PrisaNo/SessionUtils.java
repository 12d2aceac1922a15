package PrisaNo;

import java.util.ArrayList;
import java.util.List;

/** What a connection's session records: the local copies of remote files. */
class SessionUtils {
    final List<String> tempFiles = new ArrayList<>();
}
