// Stand-in for the Snowflake JDBC driver's connection interface: only what the project calls.
package net.snowflake.client.jdbc;

import java.io.InputStream;
import java.sql.SQLException;

public interface SnowflakeConnection {

	String getSessionID() throws SQLException;

	/** Stores the stream as file destFileName (with ".gz" when compressed) under destPrefix of the stage. */
	void uploadStream(String stageName, String destPrefix, InputStream inputStream, String destFileName,
			boolean compressData) throws SQLException;
}
