/*
 * A read-only connection built from the driver's properties. createStatement, with the given type,
 * concurrency and holdability, returns a SASXptStatement bound to this connection.
 */
package cdata.jdbc.sasxpt;

import PrisaNo.ReadOnlyConnection;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/** The driver's connection: its statements are SASXptStatement objects. */
public class SASXptConnection extends ReadOnlyConnection {
  public SASXptConnection(Properties properties) {
    super(properties);
  }

  @Override
  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    return new SASXptStatement(this, resultSetType, resultSetConcurrency, resultSetHoldability);
  }
}
