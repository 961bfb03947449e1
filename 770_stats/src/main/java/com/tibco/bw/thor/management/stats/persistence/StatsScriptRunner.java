/*
 * Runs a SQL script read from a Reader against a JDBC connection, splitting it according to the
 * driver class name. The public runScript switches the connection to the configured auto-commit
 * mode, hands off to one per-database routine, and restores the caller's mode afterwards. Every
 * routine trims each line and drops blank lines and lines starting with "--" or "//". The MySQL
 * routine, also used for MariaDB, executes one statement per delimiter-terminated line, while the
 * others send all remaining text as a single statement. Failures reach the caller as a
 * RuntimeException.
 */
package com.tibco.bw.thor.management.stats.persistence;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class will initialize the statistics DB for the first time.
 *
 */
public class StatsScriptRunner {

    /**
     * Statement terminator that the MySQL routine looks for at the end of a trimmed line.
     */
    private static final String DEFAULT_DELIMITER = ";";

    private Connection connection;

    /**
     * Auto-commit mode applied for the run; when false, each routine commits explicitly after
     * executing.
     */
    private boolean autoCommit;
    /**
     * Only the MySQL path reads this value, through getDelimiter.
     */
    private String delimiter = DEFAULT_DELIMITER;

    public StatsScriptRunner(Connection connection, boolean autoCommit, boolean stopOnError) {
        this.connection = connection;
        this.autoCommit = autoCommit;
    }

    /**
     * Must be called before runScript to affect splitting; only the delimiter string is stored.
     */
    public void setDelimiter(String delimiter, boolean fullLineDelimiter) {
        this.delimiter = delimiter;
    }

    /**
     * Runs an SQL script (read in using the Reader parameter).
     * 
     * @param reader
     *            - the source of the script
     */
    public void runScript(Reader reader, String driverClass) throws IOException, SQLException {
        try {
            // Saved so the finally block can put the caller's setting back even when the script
            // fails.
            boolean originalAutoCommit = connection.getAutoCommit();
            try {
                // setAutoCommit is called only when the configured mode differs from the current
                // one.
                if (originalAutoCommit != this.autoCommit) {
                    connection.setAutoCommit(this.autoCommit);
                }
                runScript(connection, reader, driverClass);
            } finally {
                connection.setAutoCommit(originalAutoCommit);
            }
        } catch (Exception e) {
            // Wraps every failure, including the RuntimeExceptions already raised by the
            // per-database routines, so callers see a RuntimeException rather than the declared
            // checked exceptions.
            throw new RuntimeException("Error running database creation script.  Cause: " + e, e);
        }
    }

    private void runScript(Connection conn, Reader reader, String driverClass) throws IOException,
            SQLException {
       
        // Driver names are compared exactly; an unmatched or null name runs nothing and returns
        // normally.
        if("com.ibm.db2.jcc.DB2Driver".equals(driverClass)){
        	runDB2(conn, reader);
        }else if("com.mysql.jdbc.Driver".equals(driverClass)){
        	runMySQL(conn, reader);
        }else if("org.postgresql.Driver".equals(driverClass)){
        	runPostgreSQL(conn, reader);
        }else if("oracle.jdbc.OracleDriver".equals(driverClass) || "oracle.jdbc.driver.OracleDriver".equals(driverClass)){
        	runOracle(conn, reader);
        }else if("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(driverClass)){
        	runSQLServer(conn, reader);
        }else if(StatsDBContract.JDBC_DRIVER_MARIADB.equals(driverClass)){
        	runMySQL(conn, reader);
        }
    }

    private  String getDelimiter() {
        return this.delimiter;
    }
    
    private void runDB2(Connection conn, Reader reader) throws IOException,
    SQLException {
	//for db2, the whole script is joined and executed as a single statement
		StringBuffer command = new StringBuffer();
		Statement statement = null;
		LineNumberReader lineReader = new LineNumberReader(reader);
		String line = null;
		try {
			// Example: the lines "CREATE TABLE t (", "-- note" and "id INT);" become "CREATE TABLE
			// t ( id INT); ", which is sent to the driver as one string.
			while ((line = lineReader.readLine()) != null) {
				line = line.trim();
				if (!line.startsWith("--") && line.length() >= 1
						&& !line.startsWith("//")) {
					command.append(line);
					command.append(" ");
				}	
			}
		statement = conn.createStatement();
	    statement.execute(command.toString());
	    // With autoCommit true the connection normally commits by itself, so this branch runs only
	    // if the driver still reports auto-commit off.
	    if (autoCommit && !conn.getAutoCommit()) {
		conn.commit();
	    }
	  
	    if (!autoCommit) {
		conn.commit();
	    }
		} catch (SQLException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
		} catch (IOException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
		} finally {
			if (statement != null) {
				statement.close();
			}
			// On success the work has already been committed, so this rollback only undoes
			// uncommitted work left by a failed execute.
			if (!conn.getAutoCommit()) {
				conn.rollback();
			}
		}
    }

    /**
     * Uses the same join-and-execute-once approach as the DB2 routine, including the same comment
     * filtering and commit and rollback handling.
     */
    private void runOracle(Connection conn, Reader reader) throws IOException,
	SQLException {
		StringBuffer command = new StringBuffer();
		Statement statement = null;
		LineNumberReader lineReader = new LineNumberReader(reader);
		String line = null;
		try {
			while ((line = lineReader.readLine()) != null) {
				line = line.trim();
				if (!line.startsWith("--") && line.length() >= 1
						&& !line.startsWith("//")) {
					command.append(line);
					command.append(" ");
				}	
			}
		statement = conn.createStatement();
	    statement.execute(command.toString());
	    if (autoCommit && !conn.getAutoCommit()) {
		conn.commit();
	    }
	  
	    if (!autoCommit) {
		conn.commit();
	    }
		} catch (SQLException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
		} catch (IOException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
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
     * Joins every kept line and executes the result once, with the same commit and rollback
     * handling as the DB2 routine.
     */
    private void runPostgreSQL(Connection conn, Reader reader) throws IOException,
	SQLException {
		StringBuffer command = new StringBuffer();
		Statement statement = null;
		LineNumberReader lineReader = new LineNumberReader(reader);
		String line = null;
		try {
			while ((line = lineReader.readLine()) != null) {
				line = line.trim();
				if (!line.startsWith("--") && line.length() >= 1
						&& !line.startsWith("//")) {
					command.append(line);
					command.append(" ");
				}	
			}
		statement = conn.createStatement();
	    statement.execute(command.toString());
	    if (autoCommit && !conn.getAutoCommit()) {
		conn.commit();
	    }
	  
	    if (!autoCommit) {
		conn.commit();
	    }
		} catch (SQLException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
		} catch (IOException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
		} finally {
			if (statement != null) {
				statement.close();
			}
			if (!conn.getAutoCommit()) {
				conn.rollback();
			}
		}
    }
    
    private void runMySQL(Connection conn, Reader reader) throws IOException,
	    SQLException {
    	StringBuffer command = new StringBuffer();
    	// A single statement is created before reading and reused for every delimited command.
    	Statement statement = conn.createStatement();
    	LineNumberReader lineReader = new LineNumberReader(reader);
	    String line = null;
	
		try {
		// Text that follows the last delimiter-terminated line is only buffered and is never
		// executed.
		while ((line = lineReader.readLine()) != null) {
		    line = line.trim();
		    if (!line.startsWith("--") && line.length() >= 1
			    && !line.startsWith("//")) {
			  
				// A command ends only at a line ending with the delimiter, so a delimiter in
				// mid-line stays part of the text; with ";", the lines "INSERT INTO t" and "VALUES
				// (1);" run "INSERT INTO t VALUES (1) ".
				if (line.endsWith(getDelimiter())) {
				    // lastIndexOf removes only the final delimiter, which is the trailing one
				    // checked just above.
				    command.append(line.substring(0,line.lastIndexOf(getDelimiter())));
				    command.append(" ");
				    statement.execute(command.toString());
				    // A fresh buffer starts the next command, so an error message shows only the
				    // text of the failing command.
				    command = new StringBuffer();
				    
				    if (autoCommit && !conn.getAutoCommit()) {
					conn.commit();
				    }
				    if (!autoCommit) {
					conn.commit();
				    }
				    // Yields the thread between statements.
				    Thread.yield();
				} else {
				    command.append(line);
				    command.append(" ");
				}
		    }
		}	    
		} catch (SQLException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
		} catch (IOException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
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
     * Applies the same join-and-execute-once pattern to SQL Server scripts.
     */
    private void runSQLServer(Connection conn, Reader reader) throws IOException,
    SQLException {
	//for SQL SERVER, the whole script is joined and executed as a single statement
		StringBuffer command = new StringBuffer();
		Statement statement = null;
		LineNumberReader lineReader = new LineNumberReader(reader);
		String line = null;
		try {
			while ((line = lineReader.readLine()) != null) {
				line = line.trim();
				if (!line.startsWith("--") && line.length() >= 1
						&& !line.startsWith("//")) {
					command.append(line);
					command.append(" ");
				}	
			}
		statement = conn.createStatement();
	    statement.execute(command.toString());
	    if (autoCommit && !conn.getAutoCommit()) {
		conn.commit();
	    }
	  
	    if (!autoCommit) {
		conn.commit();
	    }
		} catch (SQLException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
		} catch (IOException e) {
			throw new RuntimeException("Error executing:  "
					+ command, e);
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
