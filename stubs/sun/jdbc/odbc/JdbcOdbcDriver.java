/*
 * Stand-in for sun.jdbc.odbc.JdbcOdbcDriver, the JDBC-ODBC bridge that JDKs no longer have.
 * It takes jdbc:odbc:<name> URLs and hands them on to a real database: the JDBC URL that the
 * system property odbc.<name> gives, or by default an H2 database in the file <name> in the
 * current directory, in DB2 mode, which several programs may open at once.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

    private static final String PREFIX = "jdbc:odbc:";

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        String name = url.substring(PREFIX.length());
        String target = System.getProperty("odbc." + name, "jdbc:h2:./" + name + ";MODE=DB2;AUTO_SERVER=TRUE");
        return DriverManager.getConnection(target, info);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
