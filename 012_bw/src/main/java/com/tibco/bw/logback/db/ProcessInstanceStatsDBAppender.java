/*
 * Logback appender that writes each event as one row of process statistics into a database. start
 * builds the INSERT text from the enum column names through the lower-casing resolver. append then
 * takes a connection from the connection source, turns off auto-commit and prepares that
 * statement. subAppend binds the comma-separated message fields in order and runs the update.
 * After that, append closes the statement and commits.
 */
package com.tibco.bw.logback.db;

import ch.qos.logback.classic.db.names.DBNameResolver;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.db.DBAppenderBase;
import ch.qos.logback.core.db.DBHelper;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessInstanceStatsDBAppender extends DBAppenderBase<ILoggingEvent> 
{

	 DBNameResolver resolver = new BWDBNameResolver();
	 protected String insertSQL;
	 Logger logger = LoggerFactory.getLogger(ProcessInstanceStatsDBAppender.class);

	 @Override
	 public void start() 
	 {
		 // The SQL is built before super.start so it is in place before the first event is
		 // appended.
		 insertSQL = SQLQueryBuilder.buildProcessInstanceStatInsertTableQuery(resolver);
		 super.start();
	 }

	 protected Method getGeneratedKeysMethod() 
	 {
		// Null means no generated keys are read back after the insert.
		return null;
	 }

	@Override
	protected String getInsertSQL()
	{
		return insertSQL;
	}

	@Override
	protected void subAppend(ILoggingEvent event, Connection connection, PreparedStatement statement) throws Throwable 
	{
		String message = event.getMessage();
		// A limit of -1 keeps trailing empty fields, so "a,," gives three values. The count must
		// match the fifteen placeholders.
		String[] statisticsValues = message.split(",", -1);

			for (int i = 0; i < statisticsValues.length; i++) 
			{
				// JDBC parameter indexes start at 1.
				statement.setString(i + 1, statisticsValues[i]);
			}
			statement.executeUpdate();
	}

	public void append(ILoggingEvent event) 
	{
		if(logger.isDebugEnabled())
		{
			logger.debug(event.getMessage());
		}
		
		Connection connection = null;
		PreparedStatement insertStatement = null;
        
		try 
		{
			connection = connectionSource.getConnection();
			
			// With auto-commit off, the row is written only when commit runs after the insert
			// succeeds.
			connection.setAutoCommit(false);
			insertStatement = connection.prepareStatement(getInsertSQL());

			synchronized (this) 
			{
				subAppend(event, connection, insertStatement);
			} 

			insertStatement.close();

			connection.commit();
		} catch (Throwable sqle) 
		{
			// The failure is reported both to logback status and to the class logger. Nothing is
			// committed.
			addError("problem appending event", sqle);
			logger.error("Error Inserting stats", sqle);
		} finally 
		{
			// These close calls run on both success and failure, so the connection goes back even
			// when the insert throws.
			DBHelper.closeStatement(insertStatement);
			DBHelper.closeConnection(connection);
		}
	}

	@Override
	protected void secondarySubAppend(ILoggingEvent event, Connection connection, long eventId) throws Throwable 
	{
	}
}
