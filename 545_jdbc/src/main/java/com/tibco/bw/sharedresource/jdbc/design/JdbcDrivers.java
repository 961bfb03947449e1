package com.tibco.bw.sharedresource.jdbc.design;

import java.util.ArrayList;
import java.util.List;

/**
 * The JDBC drivers that the JDBC connection connects through directly: the drivers of the databases
 * the product's database code names (Oracle, SQL Server, MySQL, MariaDB, PostgreSQL, DB2, Sybase,
 * Teradata).
 */
public class JdbcDrivers {

	private static final JdbcDrivers SHARED_INSTANCE = new JdbcDrivers();

	private final List<JdbcDriver> directDrivers = new ArrayList<JdbcDriver>();

	private JdbcDrivers() {
		for (String driver : new String[] { "oracle.jdbc.OracleDriver", "com.microsoft.sqlserver.jdbc.SQLServerDriver", //$NON-NLS-1$ //$NON-NLS-2$
				"com.mysql.jdbc.Driver", "org.mariadb.jdbc.Driver", "org.postgresql.Driver", "com.ibm.db2.jcc.DB2Driver", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"com.sybase.jdbc2.jdbc.SybDriver", "com.teradata.jdbc.TeraDriver" }) { //$NON-NLS-1$ //$NON-NLS-2$
			directDrivers.add(new JdbcDriver(driver));
		}
	}

	public static JdbcDrivers getSharedInstance() {
		return SHARED_INSTANCE;
	}

	public List<JdbcDriver> getDirectDrivers() {
		return directDrivers;
	}
}
