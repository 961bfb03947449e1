/*
 * Runs a database setup script over a JDBC connection and then adds a fixed set of columns to
 * existing tables, with the SQL dialect chosen from the JDBC driver class name. The public
 * runScript switches the connection to the runner's auto-commit mode, dispatches on the driver
 * name to one of the per-database methods, and restores the earlier mode afterwards. For MySQL and
 * MariaDB the script is split into statements at the configured delimiter, while the DB2, Oracle,
 * PostgreSQL and SQL Server methods join all non-comment lines and send them as one statement.
 * Each method then runs two groups of ALTER TABLE statements whose failures are logged and
 * ignored, and wraps any other SQL or read error in a RuntimeException.
 */
package com.tibco.bw.thor.management.persistence.rdbms;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tool to run database scripts
 * 
 */
public class ScriptRunner {

	/**
	 * Used to report ALTER TABLE failures at info level; those failures are not rethrown.
	 */
	private final Logger logger = LoggerFactory.getLogger(ScriptRunner.class);
	/**
	 * Statement terminator used by the MySQL/MariaDB path until setDelimiter replaces it.
	 */
	private static final String DEFAULT_DELIMITER = ";";

	/**
	 * The connection that the public runScript switches to the runner's auto-commit mode and then
	 * passes to the per-database method.
	 */
	private Connection connection;

	private boolean stopOnError;
	/**
	 * The auto-commit mode applied for the length of a run; it also decides whether the
	 * per-database methods commit explicitly.
	 */
	private boolean autoCommit;

	private String delimiter = DEFAULT_DELIMITER;
	private boolean fullLineDelimiter = false;

	public ScriptRunner(Connection connection, boolean autoCommit, boolean stopOnError) {
		this.connection = connection;
		this.autoCommit = autoCommit;
		this.stopOnError = stopOnError;
	}

	/**
	 * Only the MySQL/MariaDB path reads the delimiter, matching it at the end of each trimmed
	 * line. The other paths never split on it.
	 */
	public void setDelimiter(String delimiter, boolean fullLineDelimiter) {
		this.delimiter = delimiter;
		this.fullLineDelimiter = fullLineDelimiter;
	}

	/**
	 * Runs an SQL script (read in using the Reader parameter)
	 * 
	 * @param reader
	 *            - the source of the script
	 */
	public void runScript(Reader reader, String provider) throws IOException, SQLException {
		try {
			// The starting mode is saved so the finally block can put it back, handing the
			// connection back in that mode whether the script succeeds or throws.
			boolean originalAutoCommit = connection.getAutoCommit();
			try {
				if (originalAutoCommit != this.autoCommit) {
					connection.setAutoCommit(this.autoCommit);
				}
				// Control reaches the dialect-specific method only after the runner's auto-commit
				// mode is in place, so their commit and rollback checks see that mode.
				runScript(connection, reader, provider);
			} finally {
				connection.setAutoCommit(originalAutoCommit);
			}
		} catch (Exception e) {
			// Catching Exception means callers only ever get a RuntimeException from here. This
			// includes the RuntimeExceptions built inside the per-database methods, which get
			// wrapped a second time, and a failure while restoring auto-commit.
			throw new RuntimeException("Error running database creation script.  Cause: " + e, e);
		}
	}

	/**
	 * Runs an SQL script (read in using the Reader parameter) using the connection passed in
	 * 
	 * @param conn
	 *            - the connection to use for the script
	 * @param reader
	 *            - the source of the script
	 * @throws SQLException
	 *             if any SQL errors occur
	 * @throws IOException
	 *             if there is an error reading from the Reader
	 */
	private void runScript(Connection conn, Reader reader, String provider) throws IOException, SQLException {
		// Driver class names are matched exactly. A null or unknown provider matches no branch, so
		// nothing runs and the method returns without error. Both Oracle driver names go to
		// runOracle, and the MariaDB driver shares runMySQL.
		if ("com.ibm.db2.jcc.DB2Driver".equals(provider))
			runDB2(conn, reader);
		else if ("com.mysql.jdbc.Driver".equals(provider))
			runMySQL(conn, reader);
		else if ("org.postgresql.Driver".equals(provider))
			runPostgreSQL(conn, reader);
		else if ("oracle.jdbc.OracleDriver".equals(provider) || "oracle.jdbc.driver.OracleDriver".equals(provider))
			runOracle(conn, reader);
		else if ("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(provider))
			runSQLServer(conn, reader);
		else if ("org.mariadb.jdbc.Driver".equals(provider))
			runMySQL(conn, reader);

	}

	private String getDelimiter() {
		return delimiter;
	}

	/**
	 * Sends the whole script as one DB2 statement, commits, then adds the agent and logging-stats
	 * columns with DB2 "ADD COLUMN" syntax.
	 */
	private void runDB2(Connection conn, Reader reader) throws IOException, SQLException {
		StringBuffer command = new StringBuffer();
		Statement statement = null;
		LineNumberReader lineReader = new LineNumberReader(reader);
		String line = null;
		try {
			while ((line = lineReader.readLine()) != null) {

				String trimmedLine = line.trim();
				// A line is kept only if, after trimming, it is non-empty and does not start with
				// "--" or "//". A comment that follows code on the same line is kept. For example,
				// "CREATE TABLE x (" and "  id INT )" become "CREATE TABLE x ( id INT ) ".
				if (!(trimmedLine.startsWith("--")) && (trimmedLine.length() >= 1) && !trimmedLine.startsWith("//")) {
					command.append(trimmedLine);
					command.append(" ");
				}
			}
			statement = conn.createStatement();
			// The joined text goes to the driver in a single execute call. Semicolons between
			// statements are not split on here.
			statement.execute(command.toString());

			// Commits when the runner wants auto-commit but the connection reports it off. The
			// next check commits when the runner manages transactions itself.
			if (this.autoCommit && !conn.getAutoCommit()) {
				conn.commit();
			}

			if (!autoCommit) {
				conn.commit();
			}

			// These ALTERs run one at a time, so the first one that fails skips the rest of this
			// group. The SQLException is logged, not rethrown, so a rerun against tables that
			// already have these columns does not abort.
			try {
				statement.execute("ALTER TABLE domain ADD COLUMN domainhome varchar(2000) DEFAULT NULL");
				statement.execute("ALTER TABLE AppInstance ADD COLUMN state varchar(45) DEFAULT NULL");
				statement.execute("ALTER TABLE AppInstance ADD COLUMN configState varchar(45) DEFAULT NULL");
				if (!autoCommit) {
					conn.commit();
				}
			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("agent columns already exists" + e.getMessage());
			}

			// Keeping this group in its own try block means a failure in the agent-column group
			// above does not stop these logging-stats columns from being added.
			try {

				Statement stmt = conn.createStatement();
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD COLUMN activityInput CLOB DEFAULT NULL");
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD COLUMN activityOutput CLOB DEFAULT NULL");
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD COLUMN activityExecutionId varchar(45) DEFAULT NULL");
				stmt.execute("ALTER TABLE ProcessInstanceLoggingStats ADD COLUMN activityExecutionId varchar(45) DEFAULT NULL");
				if (!autoCommit) {
					conn.commit();
				}
				stmt.close();

			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("stats columns already exists" + e.getMessage());
			}

		} catch (final SQLException e) {
			// The message carries the whole joined script, because this path builds a single
			// command.
			throw new RuntimeException("Error executing:  " + command, e);
		} catch (final IOException e) {
			throw new RuntimeException("Error executing:  " + command, e);
		} finally {
			if (statement != null) {
				statement.close();
			}
			// Without auto-commit, the rollback runs on every exit, after the commits above, so it
			// discards only work that was not yet committed.
			if (!conn.getAutoCommit()) {
				conn.rollback();
			}
		}
	}

	/**
	 * Same flow as runDB2, but in Oracle syntax: "ADD" without "COLUMN", and varchar2 for the
	 * domain column.
	 */
	private void runOracle(Connection conn, Reader reader) throws IOException, SQLException {
		StringBuffer command = new StringBuffer();
		Statement statement = null;
		LineNumberReader lineReader = new LineNumberReader(reader);
		String line = null;
		try {
			while ((line = lineReader.readLine()) != null) {

				String trimmedLine = line.trim();
				if (!(trimmedLine.startsWith("--")) && (trimmedLine.length() >= 1) && !trimmedLine.startsWith("//")) {
					command.append(trimmedLine);
					command.append(" ");
				}
			}
			statement = conn.createStatement();
			statement.execute(command.toString());

			if (this.autoCommit && !conn.getAutoCommit()) {
				conn.commit();
			}

			if (!autoCommit) {
				conn.commit();
			}

			try {
				statement.execute("ALTER TABLE domain ADD domainhome varchar2(2000) DEFAULT NULL");
				statement.execute("ALTER TABLE AppInstance ADD state varchar(45) DEFAULT NULL");
				statement.execute("ALTER TABLE AppInstance ADD configState varchar(45) DEFAULT NULL");
				conn.commit();
			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("agent columns already exists" + e.getMessage());
			}

			try {

				Statement stmt = conn.createStatement();
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD activityInput CLOB DEFAULT NULL");
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD activityOutput CLOB DEFAULT NULL");
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD activityExecutionId varchar(45) DEFAULT NULL");
				stmt.execute("ALTER TABLE ProcessInstanceLoggingStats ADD activityExecutionId varchar(45) DEFAULT NULL");
				conn.commit();
				stmt.close();

			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("stats columns already exists" + e.getMessage());
			}

			// Final commit, made only when the runner manages transactions itself. It comes before
			// the rollback in the finally block.
			if (!autoCommit) {
				conn.commit();
			}
		} catch (final SQLException e) {
			throw new RuntimeException("Error executing:  " + command, e);
		} catch (final IOException e) {
			throw new RuntimeException("Error executing:  " + command, e);
		} finally {
			if (statement != null) {
				statement.close();
			}
			if (!conn.getAutoCommit()) {
				conn.rollback();
			}
		}
	}

	/**
	 * Same flow as runDB2, in PostgreSQL syntax. The logging-stats input and output columns use
	 * the text type, and domainHome is limited to 1000 characters.
	 */
	private void runPostgreSQL(Connection conn, Reader reader) throws IOException, SQLException {
		StringBuffer command = new StringBuffer();
		Statement statement = null;
		LineNumberReader lineReader = new LineNumberReader(reader);
		String line = null;
		try {
			while ((line = lineReader.readLine()) != null) {

				String trimmedLine = line.trim();
				if (!(trimmedLine.startsWith("--")) && (trimmedLine.length() >= 1) && !trimmedLine.startsWith("//")) {
					command.append(trimmedLine);
					command.append(" ");
				}
			}
			statement = conn.createStatement();
			statement.execute(command.toString());

			if (this.autoCommit && !conn.getAutoCommit()) {
				conn.commit();
			}

			if (!autoCommit) {
				conn.commit();
			}

			try {
				statement.execute("ALTER TABLE domain ADD COLUMN domainHome varchar(1000) DEFAULT NULL");
				statement.execute("ALTER TABLE AppInstance ADD COLUMN state varchar(45) DEFAULT NULL");
				statement.execute("ALTER TABLE AppInstance ADD COLUMN configState varchar(45) DEFAULT NULL");
				conn.commit();

			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("columns already exists" + e.getMessage());
			}

			try {

				Statement stmt = conn.createStatement();
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD COLUMN activityInput text DEFAULT NULL");
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD COLUMN activityOutput text DEFAULT NULL");
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD COLUMN activityExecutionId varchar(45) DEFAULT NULL");
				stmt.execute("ALTER TABLE ProcessInstanceLoggingStats ADD COLUMN activityExecutionId varchar(45) DEFAULT NULL");
				conn.commit();
				stmt.close();

			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("columns already exists" + e.getMessage());

			}

			if (!autoCommit) {
				conn.commit();
			}
		} catch (final SQLException e) {
			throw new RuntimeException("Error executing:  " + command, e);
		} catch (final IOException e) {
			throw new RuntimeException("Error executing:  " + command, e);
		} finally {
			if (statement != null) {
				statement.close();
			}
			if (!conn.getAutoCommit()) {
				conn.rollback();
			}
		}
	}

	/**
	 * Unlike the other paths, this one runs the script statement by statement. A statement ends on
	 * a line whose trimmed text ends with the current delimiter.
	 */
	private void runMySQL(Connection conn, Reader reader) throws IOException, SQLException {
		StringBuffer command = new StringBuffer();
		// One Statement is created up front and reused for every delimited command. The finally
		// block closes it.
		Statement statement = conn.createStatement();
		LineNumberReader lineReader = new LineNumberReader(reader);
		String line = null;
		try {

			// Text left in the buffer when input ends without a closing delimiter is never
			// executed.
			while ((line = lineReader.readLine()) != null) {
				String trimmedLine = line.trim();

				if ((trimmedLine.length() < 1) || trimmedLine.startsWith("--")
						|| trimmedLine.startsWith("//")) {
					// skip blank and comment lines
				} else if (trimmedLine.endsWith(getDelimiter())) {

					// Because endsWith matched, lastIndexOf finds the trailing delimiter. With
					// ";", the line "id INT);" contributes "id INT)".
					command.append(trimmedLine.substring(0, trimmedLine.lastIndexOf(getDelimiter())));
					command.append(" ");
					statement.execute(command.toString());
					// The buffer is reset only after a successful execute, so if execute throws,
					// the error message shows just the failing statement.
					command = new StringBuffer();
					if (this.autoCommit && !conn.getAutoCommit()) {
						conn.commit();
					}
					// Lets other threads run between statements.
					Thread.yield();
				} else {
					command.append(trimmedLine);
					command.append(" ");
				}

			}

			// Agent columns in MySQL syntax. A failure on any ALTER skips the rest of this group
			// and is only logged.
			try {
				Statement stmt = conn.createStatement();
				stmt.execute("ALTER TABLE domain ADD COLUMN domainhome varchar(2000) DEFAULT NULL");
				stmt.execute("ALTER TABLE AppInstance ADD COLUMN state varchar(45) DEFAULT NULL");
				stmt.execute("ALTER TABLE AppInstance ADD COLUMN configState varchar(45) DEFAULT NULL");
				// This path commits only when the runner wants auto-commit but the connection has
				// it off. It has no separate commit for the runner-managed case.
				if (this.autoCommit && !conn.getAutoCommit()) {
					conn.commit();
				}
				stmt.close();
			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("agent columns already exists" + e.getMessage());
			}

			// The logging-stats columns get their own try block, so they are still attempted when
			// the agent-column group fails.
			try {
				Statement stmt = conn.createStatement();
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD COLUMN activityInput text DEFAULT NULL");
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD COLUMN activityOutput text DEFAULT NULL");
				stmt.execute("ALTER TABLE ActivityLoggingStats ADD COLUMN activityExecutionId varchar(45) DEFAULT NULL");
				stmt.execute("ALTER TABLE ProcessInstanceLoggingStats ADD COLUMN activityExecutionId varchar(45) DEFAULT NULL");
				if (this.autoCommit && !conn.getAutoCommit()) {
					conn.commit();
				}
				stmt.close();

			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("stats columns already exists" + e.getMessage());
			}

		} catch (final SQLException e) {
			// The message shows only the statement being built or executed, not the whole script.
			throw new RuntimeException("Error executing:  " + command, e);
		} catch (final IOException e) {
			throw new RuntimeException("Error executing:  " + command, e);
		} finally {
			if (statement != null) {
				statement.close();
			}
			if (!conn.getAutoCommit()) {
				conn.rollback();
			}
		}
	}

	/**
	 * Same single-statement flow as runDB2, in SQL Server syntax. Columns are added with "ADD"
	 * without "COLUMN", and the input and output columns use the text type.
	 */
	private void runSQLServer(Connection conn, Reader reader) throws IOException, SQLException {
		StringBuffer command = new StringBuffer();
		Statement statement = null;
		LineNumberReader lineReader = new LineNumberReader(reader);
		String line = null;
		try {
			while ((line = lineReader.readLine()) != null) {

				String trimmedLine = line.trim();
				if (!(trimmedLine.startsWith("--")) && (trimmedLine.length() >= 1) && !trimmedLine.startsWith("//")) {
					command.append(trimmedLine);
					command.append(" ");
				}
			}
			statement = conn.createStatement();
			statement.execute(command.toString());

			if (this.autoCommit && !conn.getAutoCommit()) {
				conn.commit();
			}

			if (!autoCommit) {
				conn.commit();
			}

			try {
				statement.execute("ALTER TABLE domain ADD domainHome varchar(1000) DEFAULT NULL");
				statement.execute("ALTER TABLE AppInstance ADD state varchar(45) DEFAULT NULL");
				statement.execute("ALTER TABLE AppInstance ADD configState varchar(45) DEFAULT NULL");
				conn.commit();

			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("agent columns already exists" + e.getMessage());
			}

			try {
				Statement stmt = conn.createStatement();
				// The table name is written in lower case here, while the other methods write
				// ActivityLoggingStats.
				stmt.execute("ALTER TABLE activityloggingstats ADD activityInput text DEFAULT NULL");
				stmt.execute("ALTER TABLE activityloggingstats ADD activityOutput text DEFAULT NULL");
				stmt.execute("ALTER TABLE activityloggingstats ADD activityExecutionId varchar(45) DEFAULT NULL");
				stmt.execute("ALTER TABLE ProcessInstanceLoggingStats ADD activityExecutionId varchar(45) DEFAULT NULL");
				conn.commit();
				stmt.close();

			} catch (final SQLException e) {
				// ignore, columns already exists
				logger.info("stats columns already exists" + e.getMessage());
			}

			// Final commit for the runner-managed case, made before the finally block's rollback
			// check.
			if (!autoCommit) {
				conn.commit();
			}
		} catch (final SQLException e) {
			throw new RuntimeException("Error executing:  " + command, e);
		} catch (final IOException e) {
			throw new RuntimeException("Error executing:  " + command, e);
		} finally {
			if (statement != null) {
				statement.close();
			}
			if (!conn.getAutoCommit()) {
				conn.rollback();
			}
		}
	}
}
