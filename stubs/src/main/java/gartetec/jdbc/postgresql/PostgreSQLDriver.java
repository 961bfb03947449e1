// Stand-in for the embedded PostgreSQL JDBC driver: a URL of the form
// jdbc:gartetec:postgresql://host:port;DatabaseName=db is handed on to the PostgreSQL driver, on the
// database of that host, port and name.
package gartetec.jdbc.postgresql;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class PostgreSQLDriver implements Driver {

    /** The PostgreSQL URL for host:port;DatabaseName=db after "postgresql://", or null when the URL is not one. */
    static String handOnUrl(String url) {
        String prefix = "jdbc:gartetec:postgresql://";
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        String[] parts = url.substring(prefix.length()).split(";");
        String database = "";
        for (int i = 1; i < parts.length; i++) {
            if (parts[i].toLowerCase().startsWith("databasename=")) {
                database = parts[i].substring("databasename=".length());
            }
        }
        return "jdbc:postgresql://" + parts[0] + "/" + database;
    }

    public Connection connect(String url, Properties info) throws SQLException {
        String handOn = handOnUrl(url);
        return handOn == null ? null : DriverManager.getConnection(handOn, info);
    }

    public boolean acceptsURL(String url) {
        return handOnUrl(url) != null;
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
