package cdata.jdbc.sasxpt;

import PrisaNo.ReadOnlyConnection;
import PrisaNo.ReadOnlyStatement;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * All statement behaviour is inherited from ReadOnlyStatement; only the constructor is defined here.
 */
public class SASXptStatement extends ReadOnlyStatement implements Statement {
  public SASXptStatement(ReadOnlyConnection connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    // Every instance passes the same fixed 2; the caller's settings pass through unchanged.
    super(connection, 2, resultSetType, resultSetConcurrency, resultSetHoldability);
  }
}
