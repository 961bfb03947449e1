/*
 * Writes process-instance statistics events from logback into a database table, one row per event.
 * start defaults the name resolver and builds the INSERT once. Each append opens its own
 * connection and splits the formatted message on commas; when there are exactly 15 fields it binds
 * them with a random UID, the event timestamp and the domain, appspace and appnode names, then
 * executes and commits. The start and end time fields are text that convertTimeToLong turns into
 * epoch milliseconds. Other messages are dropped without a row or an error.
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWProcessInstanceStatsDBAppender extends DBAppenderBase<ILoggingEvent> {
	
    /**
     * INSERT built in start from the name resolver; null until then.
     */
    private String insertSQL;
    private DBNameResolver dbNameResolver;
    private ContianerInfo deploymentInfo = ContianerInfo.get();
  
  /**
   * 1-based JDBC parameter positions for the 20 placeholders of the INSERT from
   * BWSQLBuilder.buildProcessInstanceEventSQL; changing the column list there needs matching
   * changes here.
   */
  private static final int COL_UID = 1;
  private static final int COL_TIMESTAMP = 2;
  private static final int COL_APPLICATION_NAME = 3;
  private static final int COL_APPLICATION_VERSION = 4;
  private static final int COL_MODULE_NAME = 5;
  private static final int COL_MODULE_VERSION = 6;
  private static final int COL_PROCESS_INSTANCE_EVENT_COMPONENT_PROCESS_NAME = 7;
  private static final int COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_JOB_ID = 8;
  private static final int COL_PROCESS_INSTANCE_EVENT_PARENT_PROCESS_NAME = 9;
  private static final int COL_PROCESS_INSTANCE_EVENT_PARENT_PROCESS_INSTANCE_ID = 10;
  private static final int COL_PROCESS_INSTANCE_EVENT_PROCESS_NAME = 11;
  private static final int COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_ID = 12;
  private static final int COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_START_TIME = 13;
  private static final int COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_END_TIME = 14;
  private static final int COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_DURATION_TIME = 15;
  private static final int COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_EVAL_TIME = 16;
  private static final int COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_STATE = 17;
  private static final int COL_DOMAIN = 18;
  private static final int COL_APPSPACE = 19;
  private static final int COL_APPNODE = 20;
  
  private Logger logger = LoggerFactory.getLogger(BWProcessInstanceStatsDBAppender.class.getName());

    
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
		// The resolver must exist before the SQL is built, because the builder asks it for the
		// table and every column name.
		if (this.dbNameResolver == null) {
			this.dbNameResolver = new BWStatsDBNameResolver();
		}
		
		this.insertSQL = BWSQLBuilder.buildProcessInstanceEventSQL(this.dbNameResolver);
		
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
	 * Only a message of exactly 15 comma-separated parts is bound and executed. String.split drops
	 * trailing empty parts, so a message ending in a comma has fewer parts and is skipped. Parts
	 * 10 and 11 are times in the form yyyy-MM-dd HH:mm:ss:SSS; parts 12 and 13 must be whole
	 * numbers.
	 */
	private void parsingLoggingEvents(PreparedStatement stmt, ILoggingEvent event) throws SQLException {

		String formattedMsg = event.getFormattedMessage();
		String[] messages = formattedMsg.trim().split(",");
		if (messages.length == 15) {
		    stmt.setString(COL_UID, uuid());
			stmt.setLong(COL_TIMESTAMP, event.getTimeStamp());
			stmt.setString(COL_APPLICATION_NAME, messages[0].trim());
			stmt.setString(COL_APPLICATION_VERSION, messages[1].trim());
			stmt.setString(COL_MODULE_NAME, messages[2].trim());
			stmt.setString(COL_MODULE_VERSION, messages[3].trim());
			stmt.setString(COL_PROCESS_INSTANCE_EVENT_COMPONENT_PROCESS_NAME, messages[4].trim());
			stmt.setString(COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_JOB_ID, messages[5].trim());
			stmt.setString(COL_PROCESS_INSTANCE_EVENT_PARENT_PROCESS_NAME, messages[6].trim());
			stmt.setString(COL_PROCESS_INSTANCE_EVENT_PARENT_PROCESS_INSTANCE_ID, messages[7].trim());
			stmt.setString(COL_PROCESS_INSTANCE_EVENT_PROCESS_NAME, messages[8].trim());
			stmt.setString(COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_ID, messages[9].trim());
			// An unparseable start or end time does not stop the insert: convertTimeToLong logs
			// and returns 0, so the row is stored with 0.
			stmt.setLong(COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_START_TIME, convertTimeToLong(messages[10].trim()));
			stmt.setLong(COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_END_TIME, convertTimeToLong(messages[11].trim()));
			// A non-numeric duration or eval time throws NumberFormatException, caught and logged
			// in append, and no row is committed.
			stmt.setLong(COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_DURATION_TIME, Long.parseLong(messages[12].trim()));
			stmt.setLong(COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_EVAL_TIME, Long.parseLong(messages[13].trim()));
			stmt.setString(COL_PROCESS_INSTANCE_EVENT_PROCESS_INSTANCE_STATE, messages[14].trim());
			// Unset system properties give null for these columns.
			stmt.setString(COL_DOMAIN, System.getProperty(BWSQLBuilder.DOMAIN_NAME_PROPERTY));
            stmt.setString(COL_APPSPACE, System.getProperty(BWSQLBuilder.APPSPACE_NAME_PROPERTY));
            // A container name, when the deployment reports one, takes the place of the appnode
            // property.
            if (deploymentInfo.isBWCE()) {
                String containerName = deploymentInfo.getContainerName();
                if (containerName != null) {
                    stmt.setString(COL_APPNODE, containerName);
                } else {
                    stmt.setString(COL_APPNODE, System.getProperty(BWSQLBuilder.APPNODE_NAME_PROPERTY));
                }
            } else {
                stmt.setString(COL_APPNODE, System.getProperty(BWSQLBuilder.APPNODE_NAME_PROPERTY));
            }
			stmt.executeUpdate();
		}
	}

	/**
	 * No generated-keys method is supplied, since append never reads keys and secondarySubAppend
	 * is empty.
	 */
	protected Method getGeneratedKeysMethod() {
		return null;
	}

	protected String getInsertSQL() {
		return this.insertSQL;
	}

	/**
	 * Each event gets its own connection with auto-commit off, a freshly prepared statement, one
	 * insert and one commit. Any Throwable is recorded with addError and logged rather than
	 * thrown, and the connection is closed in finally whether or not the insert succeeded.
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
	
	   /**
	    * Random UUID, so events with the same timestamp still get distinct UIDs.
	    */
	   private String uuid() {
	        UUID uuid = UUID.randomUUID();
	        return uuid.toString();
	    }
	    
	/**
	 * Parses in the JVM's default time zone and returns milliseconds since the epoch. The pattern
	 * has a colon, not a dot, before the milliseconds, so text that uses a dot fails to parse. On
	 * a ParseException the error is logged and 0 is returned. A new formatter per call means no
	 * formatter state is shared between calls.
	 */
	private long convertTimeToLong(String time) {
		try {

			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
			java.util.Date date = df.parse(time);
			Calendar cal = new GregorianCalendar();
			cal.setTime(date);
			Date toData = cal.getTime();
			return toData.getTime();

		} catch (ParseException e) {
			logger.error("Parsing date error ",e);
		}
		return 0;
	}


	
}
