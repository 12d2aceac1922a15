/*
 * Opens a JDBC connection from the URL in the first argument, runs the SQL in the second, and
 * prints a tab-separated line of column labels, then one tab-separated line per row.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

/** Runs one query through the driver and prints the rows: java -cp target/classes examples/Query.java URL SQL */
public class Query {
    public static void main(String[] args) throws Exception {
        try (Connection connection = DriverManager.getConnection(args[0]); Statement statement = connection.createStatement()) {
            ResultSet rows = statement.executeQuery(args[1]);
            int columns = rows.getMetaData().getColumnCount();
            StringBuilder line = new StringBuilder();
            // JDBC columns are numbered from 1, and the tab goes before every column but the
            // first, so three columns print as A\tB\tC.
            for (int i = 1; i <= columns; i++)
                line.append(i > 1 ? "\t" : "").append(rows.getMetaData().getColumnLabel(i));
            System.out.println(line);
            while (rows.next()) {
                // The builder is reused for each row, so it is cleared first or rows would pile up
                // on one line.
                line.setLength(0);
                for (int i = 1; i <= columns; i++)
                    line.append(i > 1 ? "\t" : "").append(rows.getObject(i));
                System.out.println(line);
            }
        }
    }
}
