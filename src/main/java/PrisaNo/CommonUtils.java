package PrisaNo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** Text, path and option helpers. */
class CommonUtils {
    static String errorText(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static String defaultIfEmpty(String s, String defaultValue) {
        return isEmpty(s) ? defaultValue : s;
    }

    static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** Copies the options of from into to; existing ones are kept unless overwrite is set. */
    static void copyOptions(OptionSet from, OptionSet to, boolean overwrite) {
        for (Map.Entry<String, String> e : from.entrySet())
            if (overwrite || !to.containsKey(e.getKey()))
                to.set(e.getKey(), e.getValue());
    }

    /** The last part of a path or URL. */
    static String fileName(String path) {
        return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
    }

    static String[] splitPath(String path, boolean trim, String separator, boolean dropEmpty) {
        return split(path, trim, separator);
    }

    /** The parts between separators, trimmed and without empty ones when trim is set. */
    static String[] split(String s, boolean trim, String separator) {
        List<String> parts = new ArrayList<>();
        for (String part : s.split(Pattern.quote(separator)))
            if (!trim || !part.trim().isEmpty())
                parts.add(trim ? part.trim() : part);
        return parts.toArray(new String[0]);
    }

    /** '*' matches any text and '?' one character, without regard to case. */
    static boolean matchesWildcard(String pattern, String name) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray())
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(name).matches();
    }
}
