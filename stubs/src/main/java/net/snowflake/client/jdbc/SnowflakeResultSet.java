// Stand-in for the Snowflake JDBC driver's result set interface: only what the project calls.
package net.snowflake.client.jdbc;

import java.sql.SQLException;

public interface SnowflakeResultSet {

	String getQueryID() throws SQLException;
}
