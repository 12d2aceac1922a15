/*
 * Turns query text into a statement tree. The nested Parser splits the text into tokens with one
 * regular expression, then walks them by recursive descent to build a Select with its items, table
 * and optional WHERE chain. Any RuntimeException raised while parsing makes parse fall back to a
 * NativeStatement holding the raw text. That includes running out of tokens or a number too large
 * for a Long. g() gives the select, or null for native text.
 */
package PrisaNo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A parsed query: its statement, and the select when it is one. */
class ParsedQuery {
    private static final Pattern TOKEN = Pattern.compile("'(?:[^']|'')*'|\"[^\"]*\"|@\\w+|\\d+(?:\\.\\d+)?|\\w+|\\S");
    final SqlStatement statement;

    ParsedQuery(SqlStatement statement) {
        this.statement = statement;
    }

    SqlStatement b() {
        return statement;
    }

    SelectStatement g() {
        return statement instanceof SelectStatement ? (SelectStatement) statement : null;
    }

    /**
     * Parses SELECT [*|expr [AS alias], ...] FROM [schema.]table [WHERE expr = expr {AND expr = expr}].
     * Text in any other form is kept whole as a native statement.
     */
    static ParsedQuery parse(String sql) {
        try {
            return new ParsedQuery(new Parser(sql).select());
        } catch (RuntimeException e) {
            return new ParsedQuery(new NativeStatement(new SqlText(sql), null));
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

        /**
         * Consumes the current token only when it matches, ignoring case; past the last token
         * nothing matches and p stays put.
         */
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

        Select select() {
            expect("SELECT");
            Select s = new Select(null);
            ItemList<Expression> items = new ItemList<>();
            if (take("*"))
                items.add(new StarItem());
            else
                do {
                    Expression e = expr();
                    if (take("AS"))
                        e.alias = name(tokens.get(p++));
                    items.add(e);
                } while (take(","));
            s.c(items);
            expect("FROM");
            String first = name(tokens.get(p++));
            // A dot after the first name makes it the schema: FROM s.t gives TableRef("s", null,
            // "t"), FROM t gives TableRef(null, null, "t").
            s.b(take(".") ? new TableRef(first, null, name(tokens.get(p++))) : new TableRef(null, null, first));
            if (take("WHERE")) {
                Expression w = condition();
                // Conditions fold to the left: a = 1 AND b = 2 AND c = 3 becomes And(And(a=1,
                // b=2), c=3).
                while (take("AND"))
                    w = new AndCondition(w, LogicalOperator.And, condition());
                s.b(w);
            }
            // Leftover tokens, such as ORDER BY, reject the whole select so the text stays native.
            if (p < tokens.size())
                throw new IllegalArgumentException(tokens.get(p));
            return s;
        }

        private Expression condition() {
            Expression left = expr();
            expect("=");
            return new Comparison(left, ComparisonOperator.EQUAL, expr());
        }

        private Expression expr() {
            String t = tokens.get(p++);
            // The first character picks the kind: a quote for a string, @ for a parameter, a digit
            // for a number, and a letter, underscore or double quote for a column or function
            // name.
            char c = t.charAt(0);
            // Strips the outer quotes and turns each doubled quote back into one, so 'it''s'
            // becomes it's.
            if (c == '\'')
                return new LiteralExpression(t.substring(1, t.length() - 1).replace("''", "'"));
            if (c == '@')
                return new ParameterRef(t);
            // A fraction gives a Double and a whole number a Long: 2.5 becomes 2.5d and 41 becomes
            // 41L.
            if (Character.isDigit(c))
                return new LiteralExpression(t.contains(".") ? (Object) Double.valueOf(t) : Long.valueOf(t));
            if (!Character.isLetter(c) && c != '_' && c != '"')
                throw new IllegalArgumentException(t);
            // A name followed by ( is a function call whose name is kept as written; a plain name
            // becomes a ColumnRef with any quotes stripped.
            if (!take("("))
                return new ColumnRef(name(t));
            List<Expression> args = new ArrayList<>();
            // An empty argument list, as in F(), gives a call with no arguments.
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
