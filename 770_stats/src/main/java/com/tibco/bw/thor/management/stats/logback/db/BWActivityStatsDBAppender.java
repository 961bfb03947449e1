/*
 * Writes activity statistics events from logback into a database table, one row per event. start
 * fills in a default name resolver and builds the INSERT once. Each append then opens its own
 * connection, splits the event's formatted message on commas, binds the 11 fields plus a random
 * UID, the event timestamp and the domain, appspace and appnode names, runs the insert and
 * commits. Messages that do not split into exactly 11 fields are dropped without a row or an
 * error.
 */
package com.tibco.bw.thor.management.stats.logback.db;

import ch.qos.logback.classic.db.names.DBNameResolver;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.db.DBAppenderBase;
import ch.qos.logback.core.db.DBHelper;

import com.tibco.bw.thor.management.common.ContianerInfo;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWActivityStatsDBAppender extends DBAppenderBase<ILoggingEvent> {
    
    /**
     * INSERT statement built in start; null until start has run.
     */
    private String insertSQL;
    private DBNameResolver dbNameResolver;
    private ContianerInfo deploymentInfo = ContianerInfo.get();
    
    /**
     * 1-based JDBC parameter positions for the placeholders of the INSERT from
     * BWSQLBuilder.buildActivityEventSQL; the 16 positions must stay equal to its placeholder
     * count.
     */
    private static final int COL_UID = 1;
    private static final int COL_TIMESTAMP = 2;
    private static final int COL_APPLICATION_NAME = 3;
    private static final int COL_APPLICATION_VERSION = 4;
    private static final int COL_MODULE_NAME = 5;
    private static final int COL_MODULE_VERSION = 6;
    private static final int COL_ACTIVITY_EVENT_PROCESS_NAME = 7;
    private static final int COL_ACTIVITY_EVENT_PROCESS_INSTANCE_ID = 8;
    private static final int COL_ACTIVITY_EVENT_ACTIVITY_NAME = 9;
    private static final int COL_ACTIVITY_EVENT_ACTIVITY_START_TIME = 10;
    private static final int COL_ACTIVITY_EVENT_ACTIVITY_DURATION_TIME = 11;
    private static final int COL_ACTIVITY_EVENT_ACTIVITY_EVAL_TIME = 12;
    private static final int COL_ACTIVITY_EVENT_ACTIVITY_STATE = 13;    
    private static final int COL_DOMAIN = 14;
    private static final int COL_APPSPACE = 15;
    private static final int COL_APPNDOE = 16;
    private Logger logger = LoggerFactory.getLogger(BWActivityStatsDBAppender.class.getName());

    
    /**
     * Set the name resolver.
     * @param dbNameResolver
     */
    public void setDbNameResolver(DBNameResolver dbNameResolver) {
        this.dbNameResolver = dbNameResolver;
    }

    /**
     * Start the DB Appender. If dbNameResolver is not set, this will set as <code>BWStatsDBNameResolver</code>.
     */
	@Override
	public void start() {
		// The resolver must be set before the SQL is built, because the builder asks it for every
		// table and column name.
		if (this.dbNameResolver == null) {
			this.dbNameResolver = new BWStatsDBNameResolver();
		}
		
		this.insertSQL = BWSQLBuilder.buildActivityEventSQL(this.dbNameResolver);
		
		super.start();
	}
	
	@Override
	protected void subAppend(ILoggingEvent event, Connection connection, PreparedStatement insertStmt) throws Throwable {
		parsingLoggingEvents(insertStmt, event);
	}

	@Override
	protected void secondarySubAppend(ILoggingEvent event, Connection connection, long eventId) throws Throwable {
		//not needed
	}
	
	/**
	 * Binds and executes only when the message splits into exactly 11 parts. String.split drops
	 * trailing empty strings, so a message ending in a comma yields fewer parts and is skipped; a
	 * comma inside any value changes the count the same way. For example,
	 * "app,1.0,mod,1.0,proc,42,act,100,5,3,COMPLETED" gives 11 parts, with 100, 5 and 3 parsed as
	 * longs.
	 */
	private void parsingLoggingEvents(PreparedStatement stmt, ILoggingEvent event) throws SQLException {

		String formattedMsg = event.getFormattedMessage();
		String[] messages = formattedMsg.trim().split(",");
		if (messages.length == 11) {
		    // The UID is random, so events with equal millisecond values still get distinct UIDs.
		    stmt.setString(COL_UID, uuid());		   
			stmt.setLong(COL_TIMESTAMP, event.getTimeStamp());
			stmt.setString(COL_APPLICATION_NAME, messages[0].trim());
			stmt.setString(COL_APPLICATION_VERSION, messages[1].trim());
			stmt.setString(COL_MODULE_NAME, messages[2].trim());
			stmt.setString(COL_MODULE_VERSION, messages[3].trim());
			stmt.setString(COL_ACTIVITY_EVENT_PROCESS_NAME, messages[4].trim());
			stmt.setString(COL_ACTIVITY_EVENT_PROCESS_INSTANCE_ID, messages[5].trim());
			stmt.setString(COL_ACTIVITY_EVENT_ACTIVITY_NAME, messages[6].trim());
			// A non-numeric value throws NumberFormatException, which append catches and logs, so
			// the event is lost and nothing is committed.
			stmt.setLong(COL_ACTIVITY_EVENT_ACTIVITY_START_TIME, Long.parseLong(messages[7].trim()));
			stmt.setLong(COL_ACTIVITY_EVENT_ACTIVITY_DURATION_TIME, Long.parseLong(messages[8].trim()));
			stmt.setLong(COL_ACTIVITY_EVENT_ACTIVITY_EVAL_TIME, Long.parseLong(messages[9].trim()));
			stmt.setString(COL_ACTIVITY_EVENT_ACTIVITY_STATE, messages[10].trim());
			// System.getProperty returns null when the property is unset, so the column is then
			// bound to null.
			stmt.setString(COL_DOMAIN, System.getProperty(BWSQLBuilder.DOMAIN_NAME_PROPERTY));
            stmt.setString(COL_APPSPACE, System.getProperty(BWSQLBuilder.APPSPACE_NAME_PROPERTY));
            // In a container deployment the container name takes the place of the appnode
            // property, unless no container name is available.
            if (deploymentInfo.isBWCE()) {
                String containerName = deploymentInfo.getContainerName();
                if (containerName != null) {
                    stmt.setString(COL_APPNDOE, containerName);
                } else {
                    stmt.setString(COL_APPNDOE, System.getProperty(BWSQLBuilder.APPNODE_NAME_PROPERTY));
                }
            } else {
                stmt.setString(COL_APPNDOE, System.getProperty(BWSQLBuilder.APPNODE_NAME_PROPERTY));
            }
			stmt.executeUpdate();
		}
	}

	/**
	 * append below never reads generated keys and secondarySubAppend does nothing, so no key
	 * method is supplied.
	 */
	protected Method getGeneratedKeysMethod() {
		return null;
	}

	protected String getInsertSQL() {
		return this.insertSQL;
	}

	/**
	 * Replaces the base class append: each event gets its own connection with auto-commit off, a
	 * fresh prepared statement, one insert and one commit. Any Throwable, including a parse
	 * failure, is reported to the logback status and to the class logger rather than thrown, and
	 * the connection is closed in every case.
	 */
	@Override
	public void append(ILoggingEvent event) {
		if (logger.isDebugEnabled()) {
			logger.debug(event.getMessage());
		}
		Connection connection = null;
		try {
			connection = connectionSource.getConnection();
			connection.setAutoCommit(false);

			
			PreparedStatement insertStatement;

        insertStatement = connection.prepareStatement(getInsertSQL());
            
			// Holding this appender's monitor keeps binding and executing to one event at a time
			// per appender.
			synchronized(this) {
				subAppend(event, connection, insertStatement);
			}
			insertStatement.close();
			connection.commit();
		} catch (Throwable sqle) {
			addError("problem appending event", sqle);
			logger.error("Error Inserting stats", sqle);
		}finally {
			DBHelper.closeConnection(connection);
		} 
	}

	private String uuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }
}
