// Stand-in for the process engine's database tool (the engine is not part of this build): only what the project calls.
package com.tibco.pvm.im.db.tools.util;

/** The engine database a configuration names: its kind (from the JDBC URL), driver, URL and user. */
public class DbConfig {

	public enum DbType {
		POSTGRESQL, MYSQL, MARIADB, ORACLE, SQLSERVER, DB2, OTHER
	}

	private final String driverClass;
	private final String url;
	private final String username;

	public DbConfig(String driverClass, String url, String username) {
		this.driverClass = driverClass;
		this.url = url;
		this.username = username;
	}

	public DbType getDbType() {
		String u = url == null ? "" : url.toLowerCase();
		for (DbType t : DbType.values()) {
			if (u.startsWith("jdbc:" + t.name().toLowerCase() + ":")) {
				return t;
			}
		}
		return DbType.OTHER;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public String getURL() {
		return url;
	}

	public String getUsername() {
		return username;
	}
}
