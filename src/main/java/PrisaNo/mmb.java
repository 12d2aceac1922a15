package PrisaNo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A parsed query: its statement, and the select when it is one. */
class mmb {
    private static final Pattern TOKEN = Pattern.compile("'(?:[^']|'')*'|\"[^\"]*\"|@\\w+|\\d+(?:\\.\\d+)?|\\w+|\\S");
    final vmb b;

    mmb(vmb statement) {
        b = statement;
    }

    vmb b() {
        return b;
    }

    pmb g() {
        return b instanceof pmb ? (pmb) b : null;
    }

    /**
     * Parses SELECT [*|expr [AS alias], ...] FROM [schema.]table [WHERE expr = expr {AND expr = expr}].
     * Text in any other form is kept whole as a native statement.
     */
    static mmb a(String sql) {
        try {
            return new mmb(new Parser(sql).select());
        } catch (RuntimeException e) {
            return new mmb(new nmb(new dnb(sql), null));
        }
    }

    private static final class Parser {
        private final List<String> tokens = new ArrayList<>();
        private int p;

        Parser(String sql) {
            Matcher m = TOKEN.matcher(sql);
            while (m.find())
                tokens.add(m.group());
        }

        private boolean take(String token) {
            boolean found = p < tokens.size() && tokens.get(p).equalsIgnoreCase(token);
            if (found)
                p++;
            return found;
        }

        private void expect(String token) {
            if (!take(token))
                throw new IllegalArgumentException(token);
        }

        tmb select() {
            expect("SELECT");
            tmb s = new tmb(null);
            jkb<kkb> items = new jkb<>();
            if (take("*"))
                items.add(new mnb());
            else
                do {
                    kkb e = expr();
                    if (take("AS"))
                        e.alias = name(tokens.get(p++));
                    items.add(e);
                } while (take(","));
            s.c(items);
            expect("FROM");
            String first = name(tokens.get(p++));
            s.b(take(".") ? new ymb(first, null, name(tokens.get(p++))) : new ymb(null, null, first));
            if (take("WHERE")) {
                kkb w = condition();
                while (take("AND"))
                    w = new qkb(w, tlb.And, condition());
                s.b(w);
            }
            if (p < tokens.size())
                throw new IllegalArgumentException(tokens.get(p));
            return s;
        }

        private kkb condition() {
            kkb left = expr();
            expect("=");
            return new zkb(left, xgb.EQUAL, expr());
        }

        private kkb expr() {
            String t = tokens.get(p++);
            char c = t.charAt(0);
            if (c == '\'')
                return new LiteralExpression(t.substring(1, t.length() - 1).replace("''", "'"));
            if (c == '@')
                return new knb(t);
            if (Character.isDigit(c))
                return new LiteralExpression(t.contains(".") ? (Object) Double.valueOf(t) : Long.valueOf(t));
            if (!Character.isLetter(c) && c != '_' && c != '"')
                throw new IllegalArgumentException(t);
            if (!take("("))
                return new ilb(name(t));
            List<kkb> args = new ArrayList<>();
            if (!take(")")) {
                do
                    args.add(expr());
                while (take(","));
                expect(")");
            }
            return new FunctionCall(t, args);
        }

        private static String name(String t) {
            return t.startsWith("\"") ? t.substring(1, t.length() - 1) : t;
        }
    }
}
