// Stand-in for the Snowflake JDBC driver's statement interface: only what the project calls.
package net.snowflake.client.jdbc;

import java.sql.SQLException;

public interface SnowflakePreparedStatement {

	String getQueryID() throws SQLException;
}
