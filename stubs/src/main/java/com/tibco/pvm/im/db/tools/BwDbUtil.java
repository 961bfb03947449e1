// Stand-in for the process engine's database tool (the engine is not part of this build): only what the project calls.
package com.tibco.pvm.im.db.tools;

import com.tibco.pvm.im.db.tools.util.DbConfig;

import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

/**
 * Reads the engine database settings (db.connection.driverClass, url, username). The checkpoint
 * store belongs to the process engine, which this build does not hold, so listing checkpoints
 * fails with that reason.
 */
public class BwDbUtil {

	private final Properties properties;

	public BwDbUtil(Properties properties) {
		this.properties = properties;
	}

	public DbConfig dumpDbInfo() {
		return new DbConfig(properties.getProperty("db.connection.driverClass"),
				properties.getProperty("db.connection.url"), properties.getProperty("db.connection.username"));
	}

	public List<String> activeCheckpointsAppNames(CheckpointType type) throws SQLException {
		throw new SQLException("The process engine's checkpoint store is not part of this build");
	}
}
