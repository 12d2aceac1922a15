package cdata.jdbc.sasxpt;

import PrisaNo.dgc;
import PrisaNo.mgc;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * All statement behaviour is inherited from mgc; only the constructor is defined here.
 */
public class SASXptStatement extends mgc implements Statement {
  public SASXptStatement(dgc connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    // Every instance passes the same fixed 2; the caller's settings pass through unchanged.
    super(connection, 2, resultSetType, resultSetConcurrency, resultSetHoldability);
  }
}
