/*
 * Registers itself with DriverManager when the class loads. For URLs that start with jdbc:sasxpt:
 * in any case, it builds a SASXptConnection from the given properties merged with the URL's pairs.
 */
package cdata.jdbc.sasxpt;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/** The JDBC driver: jdbc:sasxpt: followed by Name=Value; pairs (Location, URI, IncludeFiles, TemporaryLocalFolder). */
public class SASXptDriver implements Driver {
  private static final String PREFIX = "jdbc:sasxpt:";

  static {
    // Registration runs in the static initializer; a failure becomes ExceptionInInitializerError,
    // so the class fails to load.
    try {
      DriverManager.registerDriver(new SASXptDriver());
    } catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Override
  public Connection connect(String url, Properties info) throws SQLException {
    // Returning null for a foreign URL tells DriverManager to try other drivers.
    if (!acceptsURL(url))
      return null;
    Properties properties = new Properties();
    if (info != null)
      properties.putAll(info);
    // URL pairs are set after info, so a URL value overrides a property of the same name. Pairs
    // with no = or with = first are skipped, and keys and values are trimmed: Location=/d;
    // IncludeFiles=xpt; gives Location /d and IncludeFiles xpt.
    for (String pair : url.substring(PREFIX.length()).split(";")) {
      int eq = pair.indexOf('=');
      if (eq > 0)
        properties.setProperty(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
    }
    return new SASXptConnection(properties);
  }

  @Override
  public boolean acceptsURL(String url) {
    return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
  }

  @Override
  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  @Override
  public int getMajorVersion() {
    return 1;
  }

  @Override
  public int getMinorVersion() {
    return 0;
  }

  @Override
  public boolean jdbcCompliant() {
    return false;
  }

  @Override
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
