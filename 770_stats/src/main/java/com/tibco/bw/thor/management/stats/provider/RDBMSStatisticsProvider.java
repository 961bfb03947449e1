/*
 * Stores and queries runtime statistics for process instances, activity instances and transitions
 * in a relational database, using one shared JDBC connection. Reads build SQL text from the
 * non-null fields of a query object, writing each filter as a named placeholder equal to its
 * column name. They then bind the same fields under the same null checks on a
 * NamedPreparedStatement and map the result rows onto model objects. Writes insert batches of
 * rows, taken from JSON text or from stats objects, each tagged with a random UUID and the insert
 * time. Every database call runs in a do/while loop that passes failures to handleError, which
 * decides whether to reopen the connection, wait and retry, or wrap and rethrow.
 */
package com.tibco.bw.thor.management.stats.provider;

import com.tibco.bw.thor.management.common.ContianerInfo;
import com.tibco.bw.thor.management.monitor.stats.model.ActivityInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.ProcessInstanceStats;
import com.tibco.bw.thor.management.monitor.stats.model.TransitionInstanceStats;
import com.tibco.bw.thor.management.persistence.rdbms.DBUtils;
import com.tibco.bw.thor.management.persistence.rdbms.NamedPreparedStatement;
import com.tibco.bw.thor.management.stats.model.ActivityInstance;
import com.tibco.bw.thor.management.stats.model.ActivityInstance.ActivityInstanceStates;
import com.tibco.bw.thor.management.stats.model.ProcessInstance;
import com.tibco.bw.thor.management.stats.model.ProcessInstance.ProcessInstanceStates;
import com.tibco.bw.thor.management.stats.model.TransitionInstance;
import com.tibco.bw.thor.management.stats.persistence.StatsDBContract;
import com.tibco.bw.thor.management.stats.persistence.StatsDBContract.ActivityInstanceEntries;
import com.tibco.bw.thor.management.stats.persistence.StatsDBContract.ProcessInstanceEntries;
import com.tibco.bw.thor.management.stats.persistence.StatsDBContract.TransitionInstanceEntries;
import com.tibco.bw.thor.management.stats.persistence.StatsDBSource;
import com.tibco.bw.thor.management.stats.query.ActivityInstanceQuery;
import com.tibco.bw.thor.management.stats.query.ActivityInstanceQuery.ActivityInstanceQueryBuilder;
import com.tibco.bw.thor.management.stats.query.ProcessInstanceQuery;
import com.tibco.bw.thor.management.stats.query.ProcessInstanceQuery.ProcessInstanceQueryBuilder;
import com.tibco.bw.thor.management.stats.query.TransitionInstanceQuery;
import com.tibco.neo.exception.BaseException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;
import java.sql.SQLTransientException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.sql.DataSource;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * StatisticsProvider backed by the tables named in StatsDBContract. Each instance owns one
 * connection that all public methods share. When the connection fails, the field is set to null
 * and the next getConnection call opens a new one. Construction takes the persistence Properties
 * and connects at once, so a usable instance already has a live connection.
 */
public class RDBMSStatisticsProvider implements StatisticsProvider {

	private final Logger logger = LoggerFactory.getLogger(RDBMSStatisticsProvider.class);
	/**
	 * The single connection used by every read, write and delete; null means closed, and
	 * getConnection opens a fresh one from ds on the next use.
	 */
	private Connection conn;
	/**
	 * Persistence settings kept from the constructor; the data source is built from them and the
	 * provider name is read from them.
	 */
	private Properties props;
	/**
	 * Source of new connections, used both for the first connection and for every reconnect after
	 * destroyConnection.
	 */
	private DataSource ds;
	/**
	 * Provider name from the persistence properties, compared case-insensitively with mysql,
	 * mariadb, postgresql, oracle and db2 to choose paging syntax and, for db2 and oracle, the
	 * ROW_NUMBER select form.
	 */
	private String dbType;
	/**
	 * Deployment details read once when the provider is created; every insert method asks it
	 * whether a container name should be stored in place of the appnode name.
	 */
	private ContianerInfo deploymentInfo = ContianerInfo.get();

	/**
	 * Result of handleError for one failed attempt. When tryAgain is true the caller's loop runs
	 * the whole attempt again; otherwise the caller throws exception unless ignore is set.
	 */
	private static class ErrorResponse {
		Exception exception;
		boolean tryAgain;
		boolean ignore;
	}

	/**
	 * Keeps the properties, builds a StatsDBSource from them, records the optional provider name
	 * and opens the connection straight away. If the database cannot be reached, the exception
	 * from the data source escapes the constructor and no provider is created.
	 */
	public RDBMSStatisticsProvider(Properties persistenceProps) throws Exception {
		if (logger.isInfoEnabled()) {
			logger.info("initializing DB connection");
		}
		this.props = persistenceProps;
		this.ds = new StatsDBSource(this.props);
		// When the provider property is absent, dbType stays null. Paged and ordered reads call
		// toLowerCase on it in getLimitAndOffset, so those reads need the property set.
		if (persistenceProps.getProperty("bw.agent.technology.statsProvider.db.provider") != null) {
			this.dbType = persistenceProps.getProperty("bw.agent.technology.statsProvider.db.provider");
		}

		// Connecting here rather than on first use means configuration errors appear at
		// construction time instead of inside the first statistics call.
		initConnection();
	}

	/**
	 * Closes and forgets the shared connection. The field is cleared in the finally block even
	 * when close throws, so the next getConnection call always asks the data source for a new
	 * connection instead of reusing one that may be broken. handleError calls this before a retry
	 * after a recoverable error and before rethrowing other SQL errors.
	 */
	@Override
	public void destroyConnection() {
		if (logger.isInfoEnabled()) {
			logger.info("closing DB connection");
		}
		try {
			synchronized (this) {
				if (this.conn != null) {
					this.conn.close();
				}
			}
		} catch (SQLException e) {
			// A failed close is only logged; callers of destroyConnection never see it, and the
			// field is still cleared.
			logger.error("Failed to destroy the database connection", e);
		} finally {
			this.conn = null;
		}

	}

	/**
	 * Opens the connection only if none is cached; when one is already open, getConnection returns
	 * it unchanged, so calling this twice does not open a second connection.
	 */
	@Override
	public void initConnection() throws Exception {
		this.conn = getConnection();
	}

	/**
	 * Returns the cached connection, or opens one from the data source on first use or after
	 * destroyConnection has cleared it. The null check is repeated inside the synchronized block
	 * so that two threads that both saw null do not each open a connection. A failure from the
	 * data source propagates; inside the retry loops it reaches handleError like any other
	 * failure.
	 */
	private Connection getConnection() throws Exception {
		if (conn == null) {
			synchronized (this) {
				if (conn == null) {
					conn = ds.getConnection();
				}
			}
		}

		return conn;
	}

	/**
	 * Classifies one failure for the calling loop. On SQLRecoverableException it drops the
	 * connection, waits 200 ms and asks for a retry on a new connection. On SQLTransientException
	 * it waits 200 ms and retries on the same connection. Any other SQLException closes the
	 * connection and returns a BaseException named after the operation, with no retry. Non-SQL
	 * exceptions, such as JSON, number or date parse errors, are wrapped the same way but leave
	 * the connection open. There is no retry counter, so a condition that keeps raising retryable
	 * exceptions keeps the caller looping.
	 */
	private ErrorResponse handleError(String operation, Exception exception) {
		logger.error("handling error in operation [{}]", operation);
		ErrorResponse response = new ErrorResponse();
		if (exception instanceof SQLException) {
			printSQLExceptionDetails((SQLException) exception);
			if (exception instanceof SQLRecoverableException) {
				// destroy the current connection
				destroyConnection();
				// we can retry the operation
				response.tryAgain = true;
				// lets wait for 200 ms before we return and try again.
				try {
					// An InterruptedException only ends the wait early; tryAgain is already set,
					// so the caller still retries.
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			} else if (exception instanceof SQLTransientException) {
				// we can retry the operation
				response.tryAgain = true;
				// lets wait for 200 ms before we return and try again.
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			} else {
				// Errors outside the two retryable subclasses end the operation. The connection is
				// closed anyway, so the next call to any method starts on a fresh one.
				destroyConnection();
				response.tryAgain = false;
				response.exception = new BaseException(operation + " failed", exception);
				response.ignore = false;
			}
		} else {
			// A non-SQL failure has no SQL state or vendor code, so its full stack trace is logged
			// here instead of going through printSQLExceptionDetails.
			logger.error("Exception details", exception);
			response.tryAgain = false;
			response.exception = new BaseException(operation + " failed", exception);
		}

		return response;
	}

	/**
	 * Builds one error log entry from the SQLException chain. SQLException is iterable over its
	 * chained exceptions and their causes. Each SQLException whose state is not filtered by
	 * ignoreSQLException adds its SQL state, vendor error code, message and every nested cause.
	 * The method returns at once when WARN is disabled, although the text is logged at ERROR. If
	 * every entry is filtered, nothing is logged.
	 */
	private void printSQLExceptionDetails(SQLException exception) {
		if (!logger.isWarnEnabled()) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		for (Throwable t : exception) {
			if (t instanceof SQLException && !(ignoreSQLException(((SQLException) t).getSQLState()))) {
				sb.append("\nSQLState :  " + ((SQLException) t).getSQLState()).append("\n");
				sb.append("ErrorCode: " + ((SQLException) t).getErrorCode()).append("\n");
				sb.append("Message  : " + (t).getMessage());
				// Walks getCause to the end, so a wrapped driver exception several levels deep
				// still appears in the entry.
				Throwable c = t.getCause();
				while (c != null) {
					sb.append("\n Cause  : " + c);
					c = c.getCause();
				}
			}
		}
		if (sb.length() > 0) {
			logger.error(sb.toString());
		}
	}

	/**
	 * Decides whether an SQL state is left out of the detail log. Only the two literal states
	 * below are skipped, compared without regard to case. A null state is reported at debug level
	 * and kept.
	 */
	private boolean ignoreSQLException(String sqlState) {
		if (sqlState == null) {
			logger.debug("SQL state not defined");
			return false;
		}

		if (sqlState.equalsIgnoreCase("X0Y32") || sqlState.equalsIgnoreCase("42Y55"))
			return true;

		return false;
	}

	/**
	 * Counts process instance rows that match the query's filters. With a state in the query, the
	 * map has one entry keyed by that state and holding the count(*) text. Without one, rows are
	 * grouped by state and each group adds an entry keyed by its stored state text. Example: 3
	 * rows in state X and 5 in state Y for the filtered domain give {X:"3", Y:"5"}. Counts stay as
	 * strings because they are read with getString.
	 */
	@Override
	public Map<String, String> getProcessInstancesCount(ProcessInstanceQuery processInstanceQuery) throws Exception {
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		Map<String, String> countMap = new HashMap<String, String>();
		boolean stateInfo = false;
		if (processInstanceQuery.getProcessInstanceState() != null) {
			stateInfo = true;
			sql = getProcessInstanceSQLStatementForCount(processInstanceQuery);
		} else {
			sql = getProcessInstanceSQLStatementForCountAndGroupBy(processInstanceQuery);
		}

		// Retry loop used by every database call in this class. The flag is cleared at the start
		// of each attempt. A catch that sets it and then uses continue jumps to the while test,
		// which repeats the attempt with a new statement on whatever connection getConnection now
		// returns.
		boolean again = false;
		do {
			try {
				again = false;
				// The SQL text is built once, before the loop; only the statement is recreated per
				// attempt, so every parameter is bound again on each retry.
				statement = new NamedPreparedStatement(getConnection(), sql);

				// Each binding below pairs with one branch of getProcessInstanceWhereSQLStatement.
				// A placeholder exists in the SQL only when the same field is non-null, and its
				// name is the column name from ProcessInstanceEntries. Changing one side without
				// the other puts the SQL and the bindings out of step.
				if (processInstanceQuery.getDomainName() != null) {
					statement.setString(ProcessInstanceEntries.domainName.toString(), processInstanceQuery.getDomainName());
				}

				if (processInstanceQuery.getAppspaceName() != null) {
					statement.setString(ProcessInstanceEntries.appspaceName.toString(), processInstanceQuery.getAppspaceName());
				}

				if (processInstanceQuery.getAppnodeName() != null) {
					statement.setString(ProcessInstanceEntries.appnodeName.toString(), processInstanceQuery.getAppnodeName());
				}

				if (processInstanceQuery.getApplicationName() != null) {
					statement.setString(ProcessInstanceEntries.applicationName.toString(), processInstanceQuery.getApplicationName());
				}

				if (processInstanceQuery.getApplicationVersion() != null) {
					statement.setString(ProcessInstanceEntries.applicationVersion.toString(), processInstanceQuery.getApplicationVersion());
				}

				if (processInstanceQuery.getProcessInstanceState() != null) {
					// States are stored and compared as the enum's toString text, which is also
					// the map key in the single-state case below.
					statement.setString(ProcessInstanceEntries.processInstanceState.toString(), processInstanceQuery.getProcessInstanceState().toString());
				}

				if (processInstanceQuery.getProcessInstanceId() != null) {
					statement.setString(ProcessInstanceEntries.processInstanceId.toString(), processInstanceQuery.getProcessInstanceId());
				}

				if (processInstanceQuery.getProcessName() != null) {
					statement.setString(ProcessInstanceEntries.processName.toString(), processInstanceQuery.getProcessName());
				}

				if (processInstanceQuery.getProcessInstanceUID() != null) {
					statement.setString(ProcessInstanceEntries.processInstanceUID.toString(), processInstanceQuery.getProcessInstanceUID());
				}

				// A date range applies only when both dates are present; a single date is ignored
				// both here and in the where builder. Each date is read in MM/dd/yyyy HH:mm:ss
				// form as local time in the JVM default zone and converted to epoch milliseconds.
				// The same text therefore maps to different instants on servers in different
				// zones. Text in another format raises DateTimeParseException, which handleError
				// wraps without retrying.
				if ((processInstanceQuery.getStartDate() != null) && (processInstanceQuery.getEndDate() != null)) {
					String startdate = processInstanceQuery.getStartDate();
					String endDate = processInstanceQuery.getEndDate();

					LocalDateTime localstartTime = LocalDateTime.parse(startdate, DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"));
					long startTime = localstartTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

					LocalDateTime localEndTime = LocalDateTime.parse(endDate, DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"));
					long endTime = localEndTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

					// Bound to the :startTime and :endTime placeholders the where builder appends.
					// The builder uses between, so both ends of the range are inclusive.
					statement.setLong("startTime", startTime);
					statement.setLong("endTime", endTime);
				}

				rs = statement.executeQuery();
				// With a state filter, count(*) without group by returns exactly one row, so only
				// the first row is read and the method returns inside the try. The finally block
				// still closes the result set and statement before the map is returned.
				if (stateInfo) {
					if (rs.next()) {
						countMap.put(processInstanceQuery.getProcessInstanceState().toString(), rs.getString("count"));
					}
					return countMap;
				} else {
					// Grouped rows are read by the lower-case label; JDBC matches column labels
					// without regard to case. Because group by yields one row per state, no key is
					// written twice.
					while (rs.next()) {
						countMap.put(rs.getString("processinstancestate"), rs.getString("count"));
					}
				}

			} catch (Exception e) {
				ErrorResponse res = handleError("getting process instances count", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				// The finally block runs after every attempt, including those that end in
				// continue, so a failed attempt's resources are closed before the next attempt
				// opens new ones.
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return countMap;
	}

	/**
	 * Counts process rows with the shared where clause. The result column is aliased count, the
	 * label both count paths read.
	 */
	private String getProcessInstanceSQLStatementForCount(ProcessInstanceQuery pI) {
		String sql = "";

		sql = "select count(*) as count from " + StatsDBContract.TablesNames.ProcessInstanceLoggingStats;
		sql = sql + getProcessInstanceWhereSQLStatement(pI);
		return sql;
	}

	/**
	 * Uses the same filters as the plain count and adds a group by on the state column, so each
	 * distinct state yields one row of state and count. The column and placeholder names come from
	 * the toString of the ProcessInstanceEntries constants.
	 */
	private String getProcessInstanceSQLStatementForCountAndGroupBy(ProcessInstanceQuery pI) {
		String sql = "";

		sql = "select " + StatsDBContract.ProcessInstanceEntries.processInstanceState + " , count(*) as count from " + StatsDBContract.TablesNames.ProcessInstanceLoggingStats;
		sql = sql + getProcessInstanceWhereSQLStatement(pI);
		sql = sql + " group by " + StatsDBContract.ProcessInstanceEntries.processInstanceState;
		return sql;

	}

	/**
	 * Chooses the select list for process queries. For db2 and oracle with paging requested, it
	 * selects every column plus ROW_NUMBER over timestmp descending, aliased row_number, which the
	 * oracle and db2 wrappers in getLimitAndOffset filter on. In every other case it selects all
	 * columns, and any paging comes from clauses added later.
	 */
	private String getProcessInstanceSQLStatement(ProcessInstanceQuery pI, boolean limitOffsetQuery) {
		String sql = "";

		if (("db2".equalsIgnoreCase(dbType) || "oracle".equalsIgnoreCase(dbType)) && limitOffsetQuery) {
			sql = "SELECT ProcessInstanceLoggingStats.*,ROW_NUMBER() OVER(ORDER BY timestmp desc) as row_number from " + StatsDBContract.TablesNames.ProcessInstanceLoggingStats;
		} else {
			sql = "select * from " + StatsDBContract.TablesNames.ProcessInstanceLoggingStats;
		}

		sql = sql + getProcessInstanceWhereSQLStatement(pI);
		return sql;
	}

	/**
	 * Returns process instances that match the query, newest timestmp first. Paging applies only
	 * when limit and offset are both zero or more; the UID lookups in this class pass -1 for both
	 * and receive every match. A search string keeps only instances that have activity rows whose
	 * input or output contains the string, within the same domain, appspace, appnode, application
	 * and version filters.
	 */
	@Override
	public ArrayList<ProcessInstance> getProcessInstances(ProcessInstanceQuery processInstanceQuery, final int limit, final int offset) throws Exception {
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		if (limit >= 0 && offset >= 0) {
			sql = getProcessInstanceSQLStatement(processInstanceQuery, true);
		} else {
			sql = getProcessInstanceSQLStatement(processInstanceQuery, false);
		}
		// The subquery is a fresh ActivityInstanceQuery holding only the scope fields and the
		// search string. It selects DISTINCT processInstanceId values, and its placeholders take
		// their names from ActivityInstanceEntries, while the bindings below use
		// ProcessInstanceEntries names.
		if (processInstanceQuery.getSearchString() != null) {
			String searchSql = "";
			ActivityInstanceQueryBuilder aIQB = ActivityInstanceQueryBuilder.newQuery();
			aIQB.withDomainName(processInstanceQuery.getDomainName());
			aIQB.withAppNodeName(processInstanceQuery.getAppnodeName());
			aIQB.withAppSpaceName(processInstanceQuery.getAppspaceName());
			aIQB.withApplicationName(processInstanceQuery.getApplicationName());
			aIQB.withAppVersion(processInstanceQuery.getApplicationVersion());
			aIQB.withSearchString(processInstanceQuery.getSearchString());
			ActivityInstanceQuery activityInstanceQuery = aIQB.build();
			searchSql = getActivityInstanceSQLStatement(activityInstanceQuery);
			sql = sql + " and processInstanceId IN (" + searchSql + ")";
		}
		// Ordering and paging are added last so they apply to the whole statement, including the
		// IN subquery; for oracle and db2 the whole text becomes an inner query.
		sql = getLimitAndOffset(sql, limit, offset);
		ArrayList<ProcessInstance> result = null;
		boolean again = false;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (processInstanceQuery.getDomainName() != null) {
					statement.setString(ProcessInstanceEntries.domainName.toString(), processInstanceQuery.getDomainName());
				}

				if (processInstanceQuery.getAppspaceName() != null) {
					statement.setString(ProcessInstanceEntries.appspaceName.toString(), processInstanceQuery.getAppspaceName());
				}

				if (processInstanceQuery.getAppnodeName() != null) {
					statement.setString(ProcessInstanceEntries.appnodeName.toString(), processInstanceQuery.getAppnodeName());
				}

				if (processInstanceQuery.getApplicationName() != null) {
					statement.setString(ProcessInstanceEntries.applicationName.toString(), processInstanceQuery.getApplicationName());
				}

				if (processInstanceQuery.getApplicationVersion() != null) {
					statement.setString(ProcessInstanceEntries.applicationVersion.toString(), processInstanceQuery.getApplicationVersion());
				}

				if (processInstanceQuery.getProcessInstanceState() != null) {
					statement.setString(ProcessInstanceEntries.processInstanceState.toString(), processInstanceQuery.getProcessInstanceState().toString());
				}

				if (processInstanceQuery.getProcessInstanceId() != null) {
					statement.setString(ProcessInstanceEntries.processInstanceId.toString(), processInstanceQuery.getProcessInstanceId().toString());
				}

				if (processInstanceQuery.getProcessName() != null) {
					statement.setString(ProcessInstanceEntries.processName.toString(), processInstanceQuery.getProcessName().toString());
				}

				if (processInstanceQuery.getProcessInstanceUID() != null) {
					statement.setString(ProcessInstanceEntries.processInstanceUID.toString(), processInstanceQuery.getProcessInstanceUID().toString());
				}

				if (processInstanceQuery.getSearchString() != null) {
					// Here the term is wrapped in % on both sides, so searching for abc matches
					// any input or output containing abc. The activity query methods bind their
					// search string as given, without adding wildcards.
					statement.setString("activitySearch", "%" + processInstanceQuery.getSearchString().toString() + "%");
				}

				if ((processInstanceQuery.getStartDate() != null) && (processInstanceQuery.getEndDate() != null)) {
					String startdate = processInstanceQuery.getStartDate();
					String endDate = processInstanceQuery.getEndDate();

					LocalDateTime localstartTime = LocalDateTime.parse(startdate, DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"));
					long startTime = localstartTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

					LocalDateTime localEndTime = LocalDateTime.parse(endDate, DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"));
					long endTime = localEndTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

					statement.setLong("startTime", startTime);
					statement.setLong("endTime", endTime);
				}

				// Binds offsetVal and limitVal under the same conditions getLimitAndOffset used to
				// add them, so the paging placeholders and bindings stay in step.
				statement = setLimitAndOffset(statement, limit, offset);

				rs = statement.executeQuery();
				// Rows are mapped inside the try, so a row with a non-numeric time column fails
				// the attempt and goes through handleError like a database error.
				result = getProcessInstances(rs);

			} catch (Exception e) {
				ErrorResponse res = handleError("getting process instances", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);

		return result;
	}

	/**
	 * Lists process instances that match the query, with no paging and no ordering. Unlike
	 * getProcessInstances, it binds the parent process instance id and parent process name. It
	 * reads startDate and endDate as epoch-millisecond integers through Long.parseLong rather than
	 * as formatted dates. When both parent fields and both dates are set, the where builder
	 * compares processInstanceStartTime with the range instead of timestmp.
	 */
	@Override
	public ArrayList<ProcessInstance> getSubProcessInstances(ProcessInstanceQuery processInstanceQuery) throws Exception {
		// get all sub process instances matching the query
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = getProcessInstanceSQLStatement(processInstanceQuery, false);
		ArrayList<ProcessInstance> result = null;
		boolean again = false;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (processInstanceQuery.getDomainName() != null) {
					statement.setString(ProcessInstanceEntries.domainName.toString(), processInstanceQuery.getDomainName());
				}

				if (processInstanceQuery.getAppspaceName() != null) {
					statement.setString(ProcessInstanceEntries.appspaceName.toString(), processInstanceQuery.getAppspaceName());
				}

				if (processInstanceQuery.getAppnodeName() != null) {
					statement.setString(ProcessInstanceEntries.appnodeName.toString(), processInstanceQuery.getAppnodeName());
				}

				if (processInstanceQuery.getApplicationName() != null) {
					statement.setString(ProcessInstanceEntries.applicationName.toString(), processInstanceQuery.getApplicationName());
				}

				if (processInstanceQuery.getApplicationVersion() != null) {
					statement.setString(ProcessInstanceEntries.applicationVersion.toString(), processInstanceQuery.getApplicationVersion());
				}

				if (processInstanceQuery.getProcessInstanceState() != null) {
					statement.setString(ProcessInstanceEntries.processInstanceState.toString(), processInstanceQuery.getProcessInstanceState().toString());
				}

				if (processInstanceQuery.getParentProcessInstanceId() != null) {
					statement.setString(ProcessInstanceEntries.parentProcessInstanceId.toString(), processInstanceQuery.getParentProcessInstanceId());
				}

				if (processInstanceQuery.getParentProcessName() != null) {
					statement.setString(ProcessInstanceEntries.parentProcessName.toString(), processInstanceQuery.getParentProcessName());
				}

				if (processInstanceQuery.getProcessInstanceUID() != null) {
					statement.setString(ProcessInstanceEntries.processInstanceUID.toString(), processInstanceQuery.getProcessInstanceUID());
				}

				if ((processInstanceQuery.getStartDate() != null) && (processInstanceQuery.getEndDate() != null)) {
					// A date that is not a plain integer raises NumberFormatException, which
					// handleError wraps without retrying. Example: startDate 1000 and endDate 5000
					// keep rows whose compared time lies between 1000 and 5000 inclusive.
					statement.setLong("startTime", Long.parseLong(processInstanceQuery.getStartDate()));
					statement.setLong("endTime", Long.parseLong(processInstanceQuery.getEndDate()));
				}

				rs = statement.executeQuery();
				result = getProcessInstances(rs);
			} catch (Exception e) {
				ErrorResponse res = handleError("getting sub process instances", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return result;

	}

	/**
	 * Gives each process instance in the list its activity rows and returns the same list; the
	 * instances are changed in place. Activities are selected by process instance id and by a time
	 * window inside that instance's run. With no query given, one is built from the first
	 * instance's id, domain, appnode and appspace. After that the variable is non-null, so later
	 * instances reuse that query with only the id replaced. A query passed in is changed the same
	 * way and keeps the last instance's id afterwards.
	 */
	@Override
	public ArrayList<ProcessInstance> getProcessInstanceActivityData(ArrayList<ProcessInstance> result, ActivityInstanceQuery activityInstanceQuery, int aLimit, int aOffset) throws Exception {

		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		Iterator<ProcessInstance> ir = result.iterator();
		while (ir.hasNext()) {
			ProcessInstance pI = ir.next();
			if (activityInstanceQuery == null) {
				ActivityInstanceQueryBuilder aIQB = ActivityInstanceQueryBuilder.newQuery();
				aIQB.withProcessInstanceId(pI.getProcessInstanceId());
				aIQB.withDomainName(pI.getDomainName());
				aIQB.withAppNodeName(pI.getAppnodeName());
				aIQB.withAppSpaceName(pI.getAppspaceName());
				activityInstanceQuery = aIQB.build();
			} else {
				activityInstanceQuery.setProcessInstanceId(pI.getProcessInstanceId());
			}

			// Rows come from the activity table, filtered by the where clause plus the window
			// conditions. No ordering is added, so activities arrive in whatever order the
			// database returns them.
			sql = "select * from " + StatsDBContract.TablesNames.ActivityLoggingStats;
			sql = sql + getActivityInstanceSQLStatementForProcessInstance(activityInstanceQuery, pI);

			boolean again = false;
			do {
				try {
					again = false;
					statement = new NamedPreparedStatement(getConnection(), sql);
					if (activityInstanceQuery.getDomainName() != null) {
						statement.setString(ActivityInstanceEntries.domainName.toString(), activityInstanceQuery.getDomainName());
					}

					if (activityInstanceQuery.getAppspaceName() != null) {
						statement.setString(ActivityInstanceEntries.appspaceName.toString(), activityInstanceQuery.getAppspaceName());
					}

					if (activityInstanceQuery.getAppnodeName() != null) {
						statement.setString(ActivityInstanceEntries.appnodeName.toString(), activityInstanceQuery.getAppnodeName());
					}

					if (activityInstanceQuery.getApplicationName() != null) {
						statement.setString(ActivityInstanceEntries.applicationName.toString(), activityInstanceQuery.getApplicationName());
					}

					if (activityInstanceQuery.getApplicationVersion() != null) {
						statement.setString(ActivityInstanceEntries.applicationVersion.toString(), activityInstanceQuery.getApplicationVersion());
					}

					if (activityInstanceQuery.getActivityInstanceState() != null) {
						statement.setString(ActivityInstanceEntries.activityState.toString(), activityInstanceQuery.getActivityInstanceState().toString());
					}

					if (activityInstanceQuery.getProcessInstanceId() != null) {
						statement.setString(ActivityInstanceEntries.processInstanceId.toString(), activityInstanceQuery.getProcessInstanceId());
					}

					if (activityInstanceQuery.getProcessName() != null) {
						statement.setString(ActivityInstanceEntries.processName.toString(), activityInstanceQuery.getProcessName());
					}

					if (activityInstanceQuery.getSearchString() != null) {
						statement.setString("activitySearch", activityInstanceQuery.getSearchString());
					}
					// The window keeps an activity that starts at or after the process start and
					// whose start plus duration is at or before the process end. Example: for a
					// process running from 1000 to 5000, an activity starting at 1200 and lasting
					// 300 is kept, since 1500 ≤ 5000. One starting at 4900 and lasting 200 is
					// dropped, since 5100 > 5000.
					statement.setLong(ActivityInstanceEntries.activityStartTime.toString(), pI.getProcessInstanceStartTime());
					statement.setLong("activityEndTime", pI.getProcessInstanceEndTime());
					rs = statement.executeQuery();
					// Each instance receives a new list, so an instance with no matching rows gets
					// an empty list rather than keeping an earlier value.
					pI.setActivityInstances(getActivityInstances(rs));

				} catch (Exception e) {
					ErrorResponse res = handleError("getting activity instances for a processInstance", e);
					if (res.tryAgain) {
						again = true;
						continue;
					} else {
						if (!res.ignore) {
							throw res.exception;
						}
					}
				} finally {
					if (rs != null) {
						rs.close();
					}

					if (statement != null) {
						statement.close();
					}
				}

			} while (again);

		}

		return result;
	}

	/**
	 * Counts activity rows. A process instance UID in the query sends the count to
	 * getActivityInstancesCountForProcessInstance, which resolves the UID and applies the run
	 * window. Otherwise it works like getProcessInstancesCount: with an activity state, one entry
	 * keyed by that state; without one, one entry for each stored state from a group by.
	 */
	@Override
	public Map<String, String> getActivityInstancesCount(ActivityInstanceQuery activityInstanceQuery) throws Exception {
		if (activityInstanceQuery.getProcessInstanceUID() != null) {
			return getActivityInstancesCountForProcessInstance(activityInstanceQuery);
		}
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		boolean stateInfo = false;
		if (activityInstanceQuery.getActivityInstanceState() != null) {
			sql = getActivityInstanceSQLStatementForCount(activityInstanceQuery, null);
			stateInfo = true;
		} else {
			sql = getActivityInstanceSQLStatementForCountAndGroupBy(activityInstanceQuery);
		}

		Map<String, String> countMap = new HashMap<String, String>();
		boolean again = false;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (activityInstanceQuery.getDomainName() != null) {
					statement.setString(ActivityInstanceEntries.domainName.toString(), activityInstanceQuery.getDomainName());
				}

				if (activityInstanceQuery.getAppspaceName() != null) {
					statement.setString(ActivityInstanceEntries.appspaceName.toString(), activityInstanceQuery.getAppspaceName());
				}

				if (activityInstanceQuery.getAppnodeName() != null) {
					statement.setString(ActivityInstanceEntries.appnodeName.toString(), activityInstanceQuery.getAppnodeName());
				}

				if (activityInstanceQuery.getApplicationName() != null) {
					statement.setString(ActivityInstanceEntries.applicationName.toString(), activityInstanceQuery.getApplicationName());
				}

				if (activityInstanceQuery.getApplicationVersion() != null) {
					statement.setString(ActivityInstanceEntries.applicationVersion.toString(), activityInstanceQuery.getApplicationVersion());
				}

				if (activityInstanceQuery.getActivityInstanceState() != null) {
					statement.setString(ActivityInstanceEntries.activityState.toString(), activityInstanceQuery.getActivityInstanceState().toString());
				}

				if (activityInstanceQuery.getProcessInstanceId() != null) {
					statement.setString(ActivityInstanceEntries.processInstanceId.toString(), activityInstanceQuery.getProcessInstanceId());
				}

				if (activityInstanceQuery.getProcessName() != null) {
					statement.setString(ActivityInstanceEntries.processName.toString(), activityInstanceQuery.getProcessName());
				}

				if (activityInstanceQuery.getSearchString() != null) {
					// The search string is bound exactly as given, so the caller supplies any %
					// wildcards for the like comparison on input and output.
					statement.setString("activitySearch", activityInstanceQuery.getSearchString());
				}

				rs = statement.executeQuery();

				if (stateInfo) {
					if (rs.next()) {
						// Keyed by the requested state's text; when the state has no rows, the
						// value is the string 0, because count(*) still returns a row.
						countMap.put(activityInstanceQuery.getActivityInstanceState().toString(), rs.getString("count"));
					}
					return countMap;
				} else {
					while (rs.next()) {
						// JDBC matches the lower-case label activitystate without regard to case,
						// so it finds the state column selected by the group-by query.
						countMap.put(rs.getString("activitystate"), rs.getString("count"));
					}
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getting activity instances count", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);

		return countMap;
	}

	/**
	 * Lists activity rows newest timestmp first, paged like getProcessInstances when limit and
	 * offset are both zero or more. With a process instance UID, the call goes to
	 * getActivityInstancesForProcessInstance, which also limits rows to the process run window.
	 */
	@Override
	public List<ActivityInstance> getActivityInstances(ActivityInstanceQuery activityInstanceQuery, int limit, int offset) throws Exception {
		if (activityInstanceQuery.getProcessInstanceUID() != null) {
			return getActivityInstancesForProcessInstance(activityInstanceQuery, limit, offset);
		} else {
			NamedPreparedStatement statement = null;
			ResultSet rs = null;
			String sql = "";

			// Without a UID, the rows are limited only by the query's filters; no run window is
			// applied.
			sql = getActivityInstanceSQLStatement(activityInstanceQuery);

			sql = getLimitAndOffset(sql, limit, offset);
			ArrayList<ActivityInstance> result = null;
			boolean again = false;
			do {
				try {
					again = false;
					statement = new NamedPreparedStatement(getConnection(), sql);
					if (activityInstanceQuery.getDomainName() != null) {
						statement.setString(ActivityInstanceEntries.domainName.toString(), activityInstanceQuery.getDomainName());
					}

					if (activityInstanceQuery.getAppspaceName() != null) {
						statement.setString(ActivityInstanceEntries.appspaceName.toString(), activityInstanceQuery.getAppspaceName());
					}

					if (activityInstanceQuery.getAppnodeName() != null) {
						statement.setString(ActivityInstanceEntries.appnodeName.toString(), activityInstanceQuery.getAppnodeName());
					}

					if (activityInstanceQuery.getApplicationName() != null) {
						statement.setString(ActivityInstanceEntries.applicationName.toString(), activityInstanceQuery.getApplicationName());
					}

					if (activityInstanceQuery.getApplicationVersion() != null) {
						statement.setString(ActivityInstanceEntries.applicationVersion.toString(), activityInstanceQuery.getApplicationVersion());
					}

					if (activityInstanceQuery.getActivityInstanceState() != null) {
						statement.setString(ActivityInstanceEntries.activityState.toString(), activityInstanceQuery.getActivityInstanceState().toString());
					}

					if (activityInstanceQuery.getProcessInstanceId() != null) {
						statement.setString(ActivityInstanceEntries.processInstanceId.toString(), activityInstanceQuery.getProcessInstanceId());
					}

					if (activityInstanceQuery.getProcessName() != null) {
						statement.setString(ActivityInstanceEntries.processName.toString(), activityInstanceQuery.getProcessName());
					}

					if (activityInstanceQuery.getSearchString() != null) {
						statement.setString("activitySearch", activityInstanceQuery.getSearchString());
					}
					statement = setLimitAndOffset(statement, limit, offset);
					rs = statement.executeQuery();
					result = getActivityInstances(rs);
				} catch (Exception e) {
					ErrorResponse res = handleError("getting activity instances", e);
					if (res.tryAgain) {
						again = true;
						continue;
					} else {
						if (!res.ignore) {
							throw res.exception;
						}
					}
				} finally {
					if (rs != null) {
						rs.close();
					}

					if (statement != null) {
						statement.close();
					}
				}
			} while (again);
			return result;
		}
	}

	/**
	 * Resolves the UID to its process instance with an unpaged getProcessInstances call, then
	 * lists that instance's activities inside its start and end window, newest first, with
	 * optional paging. No match returns the immutable Collections.emptyList(); more than one match
	 * throws BaseException instead of choosing one. The caller's query is changed: its process
	 * instance id is set to the resolved id.
	 */
	private List<ActivityInstance> getActivityInstancesForProcessInstance(ActivityInstanceQuery activityInstanceQuery, int limit, int offset) throws Exception {
		ProcessInstanceQuery pIQ = ProcessInstanceQueryBuilder.newQuery().withProcessInstanceUID(activityInstanceQuery.getProcessInstanceUID()).build();
		ArrayList<ProcessInstance> result = getProcessInstances(pIQ, -1, -1);
		if (result.isEmpty()) {
			return Collections.emptyList();
		}
		if (result.size() > 1) {
			throw new BaseException("More than one processInstance found for UID" + activityInstanceQuery.getProcessInstanceUID());
		}
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "select * from " + StatsDBContract.TablesNames.ActivityLoggingStats;
		ProcessInstance pI = result.get(0);
		// The id must be set before the where clause is built, because a non-null process instance
		// id is what adds the processInstanceId condition and its placeholder.
		activityInstanceQuery.setProcessInstanceId(pI.getProcessInstanceId());
		sql = sql + getActivityInstanceSQLStatementForProcessInstance(activityInstanceQuery, pI);
		sql = getLimitAndOffset(sql, limit, offset);
		ArrayList<ActivityInstance> activityInstances = null;
		boolean again = false;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (activityInstanceQuery.getDomainName() != null) {
					statement.setString(ActivityInstanceEntries.domainName.toString(), activityInstanceQuery.getDomainName());
				}

				if (activityInstanceQuery.getAppspaceName() != null) {
					statement.setString(ActivityInstanceEntries.appspaceName.toString(), activityInstanceQuery.getAppspaceName());
				}

				if (activityInstanceQuery.getAppnodeName() != null) {
					statement.setString(ActivityInstanceEntries.appnodeName.toString(), activityInstanceQuery.getAppnodeName());
				}

				if (activityInstanceQuery.getApplicationName() != null) {
					statement.setString(ActivityInstanceEntries.applicationName.toString(), activityInstanceQuery.getApplicationName());
				}

				if (activityInstanceQuery.getApplicationVersion() != null) {
					statement.setString(ActivityInstanceEntries.applicationVersion.toString(), activityInstanceQuery.getApplicationVersion());
				}

				if (activityInstanceQuery.getActivityInstanceState() != null) {
					statement.setString(ActivityInstanceEntries.activityState.toString(), activityInstanceQuery.getActivityInstanceState().toString());
				}

				if (activityInstanceQuery.getProcessInstanceId() != null) {
					statement.setString(ActivityInstanceEntries.processInstanceId.toString(), activityInstanceQuery.getProcessInstanceId());
				}

				if (activityInstanceQuery.getProcessName() != null) {
					statement.setString(ActivityInstanceEntries.processName.toString(), activityInstanceQuery.getProcessName());
				}

				if (activityInstanceQuery.getSearchString() != null) {
					statement.setString("activitySearch", activityInstanceQuery.getSearchString());
				}
				// The window placeholders are bound from the resolved instance, not from the
				// query, so the query's own dates play no part here.
				statement.setLong(ActivityInstanceEntries.activityStartTime.toString(), pI.getProcessInstanceStartTime());
				statement.setLong("activityEndTime", pI.getProcessInstanceEndTime());
				statement = setLimitAndOffset(statement, limit, offset);
				rs = statement.executeQuery();
				activityInstances = getActivityInstances(rs);
			} catch (Exception e) {
				ErrorResponse res = handleError("getting activity instances for process instance.", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return activityInstances;
	}

	/**
	 * Resolves the UID the same way as the activity variant and lists transition rows for the
	 * resolved process instance id, newest first, with optional paging. No time window is applied.
	 * Zero matches give an empty list, and several matches throw BaseException.
	 */
	private List<TransitionInstance> getTransitionInstancesForProcessInstance(TransitionInstanceQuery transitionInstanceQuery, int limit, int offset) throws Exception {
		ProcessInstanceQuery processInstanceQuery = ProcessInstanceQueryBuilder.newQuery().withProcessInstanceUID(transitionInstanceQuery.getProcessInstanceUID()).build();
		ArrayList<ProcessInstance> result = getProcessInstances(processInstanceQuery, -1, -1);
		if (result.isEmpty()) {
			return Collections.emptyList();
		}
		if (result.size() > 1) {
			throw new BaseException("More than one tranisiton Instance found for UID" + transitionInstanceQuery.getProcessInstanceUID());
		}
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "select * from " + StatsDBContract.TablesNames.TransitionLoggingStats;
		ProcessInstance pI = result.get(0);
		// Setting the id first adds the processInstanceId condition when the where clause is built
		// next; this is the only link between the resolved instance and the transition rows.
		transitionInstanceQuery.setProcessInstanceId(pI.getProcessInstanceId());
		sql = sql + getTransitionInstanceSQLStatementForProcessInstance(transitionInstanceQuery, pI);
		sql = getLimitAndOffset(sql, limit, offset);
		ArrayList<TransitionInstance> transitionInstances = null;
		boolean again = false;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (transitionInstanceQuery.getDomainName() != null) {
					statement.setString(TransitionInstanceEntries.domainName.toString(), transitionInstanceQuery.getDomainName());
				}

				if (transitionInstanceQuery.getAppspaceName() != null) {
					statement.setString(TransitionInstanceEntries.appspaceName.toString(), transitionInstanceQuery.getAppspaceName());
				}

				if (transitionInstanceQuery.getAppnodeName() != null) {
					statement.setString(TransitionInstanceEntries.appnodeName.toString(), transitionInstanceQuery.getAppnodeName());
				}

				if (transitionInstanceQuery.getApplicationName() != null) {
					statement.setString(TransitionInstanceEntries.applicationName.toString(), transitionInstanceQuery.getApplicationName());
				}

				if (transitionInstanceQuery.getApplicationVersion() != null) {
					statement.setString(TransitionInstanceEntries.applicationVersion.toString(), transitionInstanceQuery.getApplicationVersion());
				}

				if (transitionInstanceQuery.getProcessInstanceId() != null) {
					statement.setString(TransitionInstanceEntries.processInstanceId.toString(), transitionInstanceQuery.getProcessInstanceId());
				}

				if (transitionInstanceQuery.getProcessName() != null) {
					statement.setString(TransitionInstanceEntries.processName.toString(), transitionInstanceQuery.getProcessName());
				}

				statement = setLimitAndOffset(statement, limit, offset);
				rs = statement.executeQuery();
				transitionInstances = getTransitionInstances(rs);
			} catch (Exception e) {
				ErrorResponse res = handleError("getting transition instances for process instance.", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return transitionInstances;
	}

	/**
	 * Counts the activities of the process instance named by the query's UID, inside that
	 * instance's start and end window. The map has the single key count. Its value is "0" when the
	 * UID matches nothing and otherwise the count(*) text. Several matching instances throw
	 * BaseException. The query's process instance id is overwritten with the resolved one.
	 */
	private Map<String, String> getActivityInstancesCountForProcessInstance(ActivityInstanceQuery activityInstanceQuery) throws Exception {
		ProcessInstanceQuery processInstanceQuery = ProcessInstanceQueryBuilder.newQuery().withProcessInstanceUID(activityInstanceQuery.getProcessInstanceUID()).build();
		ArrayList<ProcessInstance> result = getProcessInstances(processInstanceQuery, -1, -1);
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		Map<String, String> countMap = new HashMap<String, String>();
		if (result.isEmpty()) {
			countMap.put("count", "0");
			return countMap;
		}
		if (result.size() > 1) {
			throw new BaseException("More than one processInstance found for UID" + activityInstanceQuery.getProcessInstanceUID());
		}
		ProcessInstance pI = result.get(0);
		activityInstanceQuery.setProcessInstanceId(pI.getProcessInstanceId());
		sql = getActivityInstanceSQLStatementForCount(activityInstanceQuery, pI);
		boolean again = false;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (activityInstanceQuery.getDomainName() != null) {
					statement.setString(ActivityInstanceEntries.domainName.toString(), activityInstanceQuery.getDomainName());
				}

				if (activityInstanceQuery.getAppspaceName() != null) {
					statement.setString(ActivityInstanceEntries.appspaceName.toString(), activityInstanceQuery.getAppspaceName());
				}

				if (activityInstanceQuery.getAppnodeName() != null) {
					statement.setString(ActivityInstanceEntries.appnodeName.toString(), activityInstanceQuery.getAppnodeName());
				}

				if (activityInstanceQuery.getApplicationName() != null) {
					statement.setString(ActivityInstanceEntries.applicationName.toString(), activityInstanceQuery.getApplicationName());
				}

				if (activityInstanceQuery.getApplicationVersion() != null) {
					statement.setString(ActivityInstanceEntries.applicationVersion.toString(), activityInstanceQuery.getApplicationVersion());
				}

				if (activityInstanceQuery.getActivityInstanceState() != null) {
					statement.setString(ActivityInstanceEntries.activityState.toString(), activityInstanceQuery.getActivityInstanceState().toString());
				}

				if (activityInstanceQuery.getProcessInstanceId() != null) {
					statement.setString(ActivityInstanceEntries.processInstanceId.toString(), activityInstanceQuery.getProcessInstanceId());
				}

				if (activityInstanceQuery.getProcessName() != null) {
					statement.setString(ActivityInstanceEntries.processName.toString(), activityInstanceQuery.getProcessName());
				}

				if (activityInstanceQuery.getSearchString() != null) {
					statement.setString("activitySearch", activityInstanceQuery.getSearchString());
				}
				if (pI != null) {
					statement.setLong(ActivityInstanceEntries.activityStartTime.toString(), pI.getProcessInstanceStartTime());
					statement.setLong("activityEndTime", pI.getProcessInstanceEndTime());
				}
				rs = statement.executeQuery();
				// count(*) returns one row, so this loop stores one value under the key count.
				while (rs.next()) {
					countMap.put("count", rs.getString("count"));
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getting activity instances count for process instance.", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return countMap;
	}

	/**
	 * Counterpart of the activity count for transitions. It resolves the UID the same way and uses
	 * the same count key and "0" for no match. The count covers every transition row that has the
	 * resolved process instance id and passes the other query filters, with no time window.
	 */
	private Map<String, String> getTransitionInstancesCountForProcessInstance(TransitionInstanceQuery transitionInstanceQuery) throws Exception {
		ProcessInstanceQuery pIQ = ProcessInstanceQueryBuilder.newQuery().withProcessInstanceUID(transitionInstanceQuery.getProcessInstanceUID()).build();
		ArrayList<ProcessInstance> result = getProcessInstances(pIQ, -1, -1);
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		Map<String, String> countMap = new HashMap<String, String>();
		if (result.isEmpty()) {
			countMap.put("count", "0");
			return countMap;
		}
		if (result.size() > 1) {
			throw new BaseException("More than one processInstance found for UID" + transitionInstanceQuery.getProcessInstanceUID());
		}
		ProcessInstance pI = result.get(0);
		transitionInstanceQuery.setProcessInstanceId(pI.getProcessInstanceId());
		sql = getTransitionInstanceSQLStatementForCount(transitionInstanceQuery, pI);
		boolean again = false;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (transitionInstanceQuery.getDomainName() != null) {
					statement.setString(TransitionInstanceEntries.domainName.toString(), transitionInstanceQuery.getDomainName());
				}

				if (transitionInstanceQuery.getAppspaceName() != null) {
					statement.setString(TransitionInstanceEntries.appspaceName.toString(), transitionInstanceQuery.getAppspaceName());
				}

				if (transitionInstanceQuery.getAppnodeName() != null) {
					statement.setString(TransitionInstanceEntries.appnodeName.toString(), transitionInstanceQuery.getAppnodeName());
				}

				if (transitionInstanceQuery.getApplicationName() != null) {
					statement.setString(TransitionInstanceEntries.applicationName.toString(), transitionInstanceQuery.getApplicationName());
				}

				if (transitionInstanceQuery.getApplicationVersion() != null) {
					statement.setString(TransitionInstanceEntries.applicationVersion.toString(), transitionInstanceQuery.getApplicationVersion());
				}

				if (transitionInstanceQuery.getProcessInstanceId() != null) {
					statement.setString(TransitionInstanceEntries.processInstanceId.toString(), transitionInstanceQuery.getProcessInstanceId());
				}

				if (transitionInstanceQuery.getProcessName() != null) {
					statement.setString(TransitionInstanceEntries.processName.toString(), transitionInstanceQuery.getProcessName());
				}

				rs = statement.executeQuery();
				while (rs.next()) {
					countMap.put("count", rs.getString("count"));
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getting activity instances count for process instance.", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return countMap;
	}

	/**
	 * Maps each remaining row to a ProcessInstance and returns them in row order; the list is
	 * empty when no rows remain. Time and duration columns are read as strings and parsed with
	 * Long.parseLong, so a null or non-integer value throws NumberFormatException. The stored
	 * state is upper-cased before valueOf, so the stored text must name a ProcessInstanceStates
	 * constant apart from case, or IllegalArgumentException is thrown.
	 */
	private ArrayList<ProcessInstance> getProcessInstances(ResultSet rs) throws Exception {
		ArrayList<ProcessInstance> result = new ArrayList<ProcessInstance>();
		while (rs.next()) {
			ProcessInstance pI = new ProcessInstance();
			pI.setDomainName(rs.getString("domainName"));
			pI.setAppspaceName(rs.getString("appspaceName"));
			pI.setAppnodeName(rs.getString("appnodeName"));
			pI.setApplicationName(rs.getString("applicationName"));
			pI.setApplicationVersion(rs.getString("applicationVersion"));
			pI.setComponentProcessName(rs.getString("componentProcessName"));
			pI.setParentProcessName(rs.getString("parentProcessName"));
			pI.setParentProcessInstanceId(rs.getString("parentProcessInstanceId"));
			pI.setProcessInstanceEvalTime(Long.parseLong(rs.getString("processInstanceEvalTime")));
			pI.setProcessInstanceUID(rs.getString("processInstanceUID"));
			pI.setProcessInstanceDurationTime(Long.parseLong(rs.getString("processInstanceDurationTime")));
			pI.setProcessInstanceId(rs.getString("processInstanceId"));
			pI.setProcessInstanceJobId(rs.getString("processInstanceJobId"));
			pI.setModuleName(rs.getString("moduleName"));
			pI.setModuleVersion(rs.getString("moduleVersion"));
			pI.setProcessName(rs.getString("processName"));
			pI.setTimestamp(Long.parseLong(rs.getString("timestmp")));
			pI.setProcessInstanceState(ProcessInstanceStates.valueOf(rs.getString("processInstanceState").toUpperCase()));
			pI.setProcessInstanceStartTime(Long.parseLong(rs.getString("processInstanceStartTime")));
			pI.setProcessInstanceEndTime(Long.parseLong(rs.getString("processInstanceEndTime")));
			pI.setActivityExecutionId(rs.getString("activityExecutionId"));
			result.add(pI);
		}

		return result;
	}

	/**
	 * Reads from the current cursor position to the end. The result set is left exhausted, and the
	 * calling method closes it in its finally block.
	 */
	private ArrayList<ActivityInstance> getActivityInstances(ResultSet rs) throws Exception {
		ArrayList<ActivityInstance> result = new ArrayList<ActivityInstance>();
		while (rs.next()) {
			result.add(getActivityInstance(rs));
		}

		return result;
	}

	private ArrayList<TransitionInstance> getTransitionInstances(ResultSet rs) throws Exception {
		ArrayList<TransitionInstance> result = new ArrayList<TransitionInstance>();
		while (rs.next()) {
			result.add(getTransitionInstance(rs));
		}

		return result;
	}

	/**
	 * Maps the current row without moving the cursor. As in the process mapping, numeric columns
	 * are parsed from strings and the state is upper-cased before valueOf. Input and output are
	 * returned as the stored text; the typed insert methods store them as JSON arrays.
	 */
	private ActivityInstance getActivityInstance(ResultSet rs) throws Exception {
		ActivityInstance aI = new ActivityInstance();
		aI.setActivityName(rs.getString("activityName"));
		aI.setDomainName(rs.getString("domainName"));
		aI.setAppspaceName(rs.getString("appspaceName"));
		aI.setAppnodeName(rs.getString("appnodeName"));
		aI.setActivityInstanceUID(rs.getString("activityInstanceUID"));
		aI.setApplicationName(rs.getString("applicationName"));
		aI.setApplicationVersion(rs.getString("applicationVersion"));
		aI.setModuleName(rs.getString("moduleName"));
		aI.setModuleVersion(rs.getString("moduleVersion"));
		aI.setActivityEvalTime(Long.parseLong(rs.getString("activityEvalTime")));
		aI.setActivityStartTime(Long.parseLong(rs.getString("activityStartTime")));
		aI.setActivityDurationTime(Long.parseLong(rs.getString("activityDurationTime")));
		aI.setProcessInstanceId(rs.getString("processInstanceId"));
		aI.setProcessName(rs.getString("processName"));
		aI.setTimestamp(Long.parseLong(rs.getString("timestmp")));
		aI.setActivityState(ActivityInstanceStates.valueOf(rs.getString("activityState").toUpperCase()));
		aI.setActivityInput(rs.getString("activityInput"));
		aI.setActivityOutput(rs.getString("activityOutput"));
		aI.setActivityExecutionId(rs.getString("activityExecutionId"));
		return aI;
	}

	/**
	 * Maps the current transition row. Only timestmp is numeric; a transition row holds no state,
	 * start time or duration.
	 */
	private TransitionInstance getTransitionInstance(ResultSet rs) throws Exception {
		TransitionInstance tI = new TransitionInstance();
		tI.setDomainName(rs.getString("domainName"));
		tI.setAppspaceName(rs.getString("appspaceName"));
		tI.setAppnodeName(rs.getString("appnodeName"));
		tI.setTransitionInstanceUID(rs.getString("transitionInstanceUID"));
		tI.setApplicationName(rs.getString("applicationName"));
		tI.setApplicationVersion(rs.getString("applicationVersion"));
		tI.setModuleName(rs.getString("moduleName"));
		tI.setModuleVersion(rs.getString("moduleVersion"));
		tI.setProcessInstanceId(rs.getString("processInstanceId"));
		tI.setProcessName(rs.getString("processName"));
		tI.setTimestamp(Long.parseLong(rs.getString("timestmp")));
		tI.setTransitionName(rs.getString("transitionName"));
		tI.setComponentProcessName(rs.getString("componentProcessName"));
		return tI;
	}

	/**
	 * Builds the where clause for process queries from each non-null field in a fixed order, one
	 * equality condition per field with a placeholder named after its column. whereClause records
	 * whether a condition is already present, so the first condition starts with where and the
	 * rest with and. Parameters are bound by name, so this order does not have to match the
	 * binding order. With no field set, the text is empty and the select covers the whole table.
	 */
	private String getProcessInstanceWhereSQLStatement(ProcessInstanceQuery processInstanceQuery) {
		String sql;
		boolean whereClause = false;
		sql = "";
		if (processInstanceQuery.getDomainName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.domainName.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getAppspaceName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.appspaceName.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getAppnodeName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.appnodeName.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getApplicationName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.applicationName.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getApplicationVersion() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.applicationVersion.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getProcessInstanceState() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.processInstanceState.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getProcessInstanceId() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.processInstanceId.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getParentProcessInstanceId() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.parentProcessInstanceId.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getParentProcessName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.parentProcessName.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getProcessName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.processName.toString());
			whereClause = true;
		}

		if (processInstanceQuery.getProcessInstanceUID() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ProcessInstanceEntries.processInstanceUID.toString());
			whereClause = true;
		}

		if ((processInstanceQuery.getStartDate() != null) && (processInstanceQuery.getEndDate() != null)) {
			// When both parent fields are set, the range applies to processInstanceStartTime;
			// otherwise it applies to timestmp, which the insert methods fill with the insert
			// time.
			if ((processInstanceQuery.getParentProcessInstanceId() != null) && (processInstanceQuery.getParentProcessName() != null)) {
				sql = sql + " and " + StatsDBContract.ProcessInstanceEntries.processInstanceStartTime.toString() + " between " + ":" + "startTime" + " and " + ":" + "endTime";
			} else {
				sql = sql + " and " + StatsDBContract.ProcessInstanceEntries.timestmp.toString() + " between " + ":" + "startTime" + " and " + ":" + "endTime";
			}
			whereClause = true;
		}
		return sql;
	}

	/**
	 * Appends one equality condition. Example: from empty text, with whereClause false and column
	 * domainName, the result is " where domainName = :domainName". A later call with whereClause
	 * true and column appspaceName adds " and appspaceName = :appspaceName". Because the
	 * placeholder is named after the column, callers bind by the same enum text.
	 */
	private String generateNamedPreparedStatement(String sql, boolean whereClause, String columnName) {
		if (whereClause) {
			sql = sql + " and";
		} else {
			sql = sql + " where";
		}
		sql = sql + " " + columnName + " = :" + columnName;
		return sql;
	}

	/**
	 * Builds a count(*) over activity rows. With a process instance, the clause also carries the
	 * run-window conditions, which need activityStartTime and activityEndTime bound; without one,
	 * only the plain filters are used.
	 */
	private String getActivityInstanceSQLStatementForCount(ActivityInstanceQuery activityInstanceQuery, ProcessInstance pI) {
		String sql = "";
		sql = "select count(*) as count from " + StatsDBContract.TablesNames.ActivityLoggingStats;
		if (pI != null) {
			sql = sql + getActivityInstanceSQLStatementForProcessInstance(activityInstanceQuery, pI);
		} else {
			sql = sql + getActivityInstanceWhereSQLStatement(activityInstanceQuery);
		}
		return sql;
	}

	/**
	 * Builds a count(*) over transition rows. Both branches produce the same plain where clause,
	 * because the process-instance variant for transitions adds no window.
	 */
	private String getTransitionInstanceSQLStatementForCount(TransitionInstanceQuery transitionInstanceQuery, ProcessInstance pI) {
		String sql = "";
		sql = "select count(*) as count from " + StatsDBContract.TablesNames.TransitionLoggingStats;
		if (pI != null) {
			sql = sql + getTransitionInstanceSQLStatementForProcessInstance(transitionInstanceQuery, pI);
		} else {
			sql = sql + getTransitionInstanceWhereSQLStatement(transitionInstanceQuery);
		}
		return sql;
	}

	/**
	 * Groups the filtered activity rows by state so each distinct state yields one row of state
	 * and count, read back under the labels activitystate and count.
	 */
	private String getActivityInstanceSQLStatementForCountAndGroupBy(ActivityInstanceQuery activityInstanceQuery) {
		String sql = "";
		sql = "select " + ActivityInstanceEntries.activityState + " , count(*) as count from " + StatsDBContract.TablesNames.ActivityLoggingStats;
		sql = sql + getActivityInstanceWhereSQLStatement(activityInstanceQuery);
		sql = sql + " group by " + ActivityInstanceEntries.activityState;
		return sql;
	}

	/**
	 * Adds the run-window conditions to the activity where clause. activityStartTime must be at
	 * least the :activityStartTime placeholder, and activityDurationTime + activityStartTime at
	 * most :activityEndTime. Callers bind both placeholders from the process instance's start and
	 * end times.
	 */
	private String getActivityInstanceSQLStatementForProcessInstance(ActivityInstanceQuery activityInstanceQuery, ProcessInstance pI) {
		String sql = getActivityInstanceWhereSQLStatement(activityInstanceQuery);
		sql = sql + " and " + ActivityInstanceEntries.activityStartTime + " >= :" + ActivityInstanceEntries.activityStartTime + " and " + ActivityInstanceEntries.activityDurationTime + " + "
				+ ActivityInstanceEntries.activityStartTime + " <= :activityEndTime";
		return sql;
	}

	private String getTransitionInstanceSQLStatementForProcessInstance(TransitionInstanceQuery transitionInstanceQuery, ProcessInstance pI) {
		String sql = getTransitionInstanceWhereSQLStatement(transitionInstanceQuery);
		return sql;
	}

	/**
	 * Selects full activity rows or, with a search string, only DISTINCT processInstanceId values.
	 * getProcessInstances nests the distinct form inside its IN clause.
	 */
	private String getActivityInstanceSQLStatement(ActivityInstanceQuery activityInstanceQuery) {
		String sql = "";
		if (activityInstanceQuery.getSearchString() != null) {
			sql = "select DISTINCT processInstanceId from " + StatsDBContract.TablesNames.ActivityLoggingStats;
		} else {
			sql = "select * from " + StatsDBContract.TablesNames.ActivityLoggingStats;
		}
		sql = sql + getActivityInstanceWhereSQLStatement(activityInstanceQuery);
		return sql;
	}

	/**
	 * Selects full transition rows with the transition where clause; getTransitionInstances adds
	 * ordering and paging afterwards.
	 */
	private String getTransitionInstanceSQLStatement(TransitionInstanceQuery transitionInstanceQuery) {
		String sql = "select * from " + StatsDBContract.TablesNames.TransitionLoggingStats;
		sql = sql + getTransitionInstanceWhereSQLStatement(transitionInstanceQuery);
		return sql;
	}

	/**
	 * Same pattern as the process where builder. The search string adds a condition that matches
	 * when the input or the output is like :activitySearch, with both comparisons sharing that one
	 * placeholder.
	 */
	private String getActivityInstanceWhereSQLStatement(ActivityInstanceQuery activityInstanceQuery) {
		boolean whereClause = false;
		String sql = "";
		if (activityInstanceQuery.getDomainName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.domainName.toString());
			whereClause = true;
		}

		if (activityInstanceQuery.getAppspaceName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.appspaceName.toString());
			whereClause = true;
		}

		if (activityInstanceQuery.getAppnodeName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.appnodeName.toString());
			whereClause = true;
		}

		if (activityInstanceQuery.getApplicationName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.applicationName.toString());
			whereClause = true;
		}

		if (activityInstanceQuery.getApplicationVersion() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.applicationVersion.toString());
			whereClause = true;
		}

		if (activityInstanceQuery.getActivityInstanceState() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.activityState.toString());
			whereClause = true;
		}

		if (activityInstanceQuery.getProcessInstanceId() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.processInstanceId.toString());
			whereClause = true;
		}

		if (activityInstanceQuery.getProcessName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.processName.toString());
			whereClause = true;
		}

		if (activityInstanceQuery.getSearchString() != null) {
			sql = sql + " and (" + ActivityInstanceEntries.activityinput + " like :activitySearch" + " or activityoutput like :activitySearch" + ")";
			whereClause = true;
		}
		return sql;
	}

	/**
	 * Same pattern for transitions, with no state or search conditions. The first three column
	 * names come from ActivityInstanceEntries, while the binding code uses
	 * TransitionInstanceEntries. Both enums must therefore render the same text for those
	 * placeholders to receive their values.
	 */
	private String getTransitionInstanceWhereSQLStatement(TransitionInstanceQuery transitionInstanceQuery) {
		boolean whereClause = false;
		String sql = "";
		if (transitionInstanceQuery.getDomainName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.domainName.toString());
			whereClause = true;
		}

		if (transitionInstanceQuery.getAppspaceName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.appspaceName.toString());
			whereClause = true;
		}

		if (transitionInstanceQuery.getAppnodeName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, ActivityInstanceEntries.appnodeName.toString());
			whereClause = true;
		}

		if (transitionInstanceQuery.getApplicationName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, TransitionInstanceEntries.applicationName.toString());
			whereClause = true;
		}

		if (transitionInstanceQuery.getApplicationVersion() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, TransitionInstanceEntries.applicationVersion.toString());
			whereClause = true;
		}

		if (transitionInstanceQuery.getProcessInstanceId() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, TransitionInstanceEntries.processInstanceId.toString());
			whereClause = true;
		}

		if (transitionInstanceQuery.getProcessName() != null) {
			sql = generateNamedPreparedStatement(sql, whereClause, TransitionInstanceEntries.processName.toString());
			whereClause = true;
		}

		return sql;
	}

	/**
	 * Binds the paging values that getLimitAndOffset wrote into the SQL. For mysql, mariadb, db2
	 * and oracle the paging clause exists only when both values are zero or more, so both are
	 * bound together or not at all. For postgresql and any other provider, each clause was added
	 * on its own and is bound on its own. Returns the same statement it was given.
	 */
	private NamedPreparedStatement setLimitAndOffset(NamedPreparedStatement statement, final int limit, final int offset) throws SQLException {
		if ("mysql".equalsIgnoreCase(dbType) || "mariadb".equalsIgnoreCase(dbType) || "db2".equalsIgnoreCase(dbType) || "oracle".equalsIgnoreCase(dbType)) {
			if ((offset >= 0) && (limit >= 0)) {
				statement.setLong("offsetVal", offset);
				statement.setLong("limitVal", limit);
			}
		} else {
			if (offset >= 0) {
				statement.setLong("offsetVal", offset);
			}

			if (limit >= 0) {
				statement.setLong("limitVal", limit);
			}
		}
		return statement;
	}

	/**
	 * Appends a descending timestmp order and the provider's paging clause; a negative value means
	 * no paging for that part. With offset 20 and limit 10, mysql or mariadb get "limit :offsetVal
	 * , :limitVal", which skips 20 rows and returns 10. postgresql gets "offset :offsetVal rows
	 * limit :limitVal", and other providers get the OFFSET and FETCH NEXT form. dbType must be
	 * non-null, because toLowerCase is called on it even for unpaged calls.
	 */
	private String getLimitAndOffset(String sql, final int limit, final int offset) {
		sql = sql + " order by " + ProcessInstanceEntries.timestmp + " desc";
		switch (dbType.toLowerCase()) {
		case "mysql":
		case "mariadb":
			if ((offset >= 0) && (limit >= 0)) {
				sql = sql + " limit :offsetVal" + " , :limitVal";
			}
			break;
		case "postgresql":
			if (offset >= 0) {
				sql = sql + " offset :offsetVal rows";
			}

			if (limit >= 0) {
				sql = sql + " limit :limitVal";
			}

			break;
		case "oracle":
			if ((offset >= 0) && (limit >= 0)) {
				// The ordered text becomes an inner query, and rows are kept whose row_number is
				// above offsetVal and no higher than limitVal. Example: offset 20 and limit 30
				// keep row numbers 21 through 30. The inner select must expose a row_number
				// column, which getProcessInstanceSQLStatement adds for db2 and oracle when
				// paging.
				sql = "SELECT * FROM ( " + sql + ") query WHERE query.row_number > :offsetVal AND query.row_number <= :limitVal";
			}

			break;
		case "db2":
			if ((offset >= 0) && (limit >= 0)) {
				sql = "SELECT * FROM ( " + sql + ") query WHERE query.row_number > :offsetVal AND query.row_number <= :limitVal";
			}

			break;
		default:
			// Used for every provider name not listed above. With offset -1 and limit 10, only
			// "fetch next :limitVal rows only" is added; with both negative, only the ordering
			// remains.
			if (offset >= 0) {
				sql = sql + " offset :offsetVal rows";
			}

			if (limit >= 0) {
				sql = sql + " fetch next :limitVal rows only";
			}

			break;
		}

		return sql;
	}

	@Override
	public ArrayList<TransitionInstance> getTransitionInstanceActivityData(ArrayList<TransitionInstance> result, ActivityInstanceQuery aIQ, int aLimit, int aOffset) throws Exception {
		return null;
	}

	/**
	 * Counts transition rows. A process instance UID sends the count to the per-instance method.
	 * Otherwise one count(*) over all the given filters is returned under the key count.
	 * Transitions have no state filter, so there is no grouped form.
	 */
	@Override
	public Map<String, String> getTransitionInstancesCount(TransitionInstanceQuery transitionInstanceQuery) throws Exception {
		if (transitionInstanceQuery.getProcessInstanceUID() != null) {
			return getTransitionInstancesCountForProcessInstance(transitionInstanceQuery);
		}
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		sql = getTransitionInstanceSQLStatementForCount(transitionInstanceQuery, null);
		Map<String, String> countMap = new HashMap<String, String>();
		boolean again = false;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (transitionInstanceQuery.getDomainName() != null) {
					statement.setString(TransitionInstanceEntries.domainName.toString(), transitionInstanceQuery.getDomainName());
				}

				if (transitionInstanceQuery.getAppspaceName() != null) {
					statement.setString(TransitionInstanceEntries.appspaceName.toString(), transitionInstanceQuery.getAppspaceName());
				}

				if (transitionInstanceQuery.getAppnodeName() != null) {
					statement.setString(TransitionInstanceEntries.appnodeName.toString(), transitionInstanceQuery.getAppnodeName());
				}

				if (transitionInstanceQuery.getApplicationName() != null) {
					statement.setString(TransitionInstanceEntries.applicationName.toString(), transitionInstanceQuery.getApplicationName());
				}

				if (transitionInstanceQuery.getApplicationVersion() != null) {
					statement.setString(TransitionInstanceEntries.applicationVersion.toString(), transitionInstanceQuery.getApplicationVersion());
				}

				if (transitionInstanceQuery.getProcessInstanceId() != null) {
					statement.setString(TransitionInstanceEntries.processInstanceId.toString(), transitionInstanceQuery.getProcessInstanceId());
				}

				if (transitionInstanceQuery.getProcessName() != null) {
					statement.setString(TransitionInstanceEntries.processName.toString(), transitionInstanceQuery.getProcessName());
				}

				rs = statement.executeQuery();
				while (rs.next()) {
					countMap.put("count", rs.getString("count"));
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getting transition instances count", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return countMap;
	}

	@Override
	public List<TransitionInstance> getTransitionInstances(TransitionInstanceQuery transitionInstanceQuery, int limit, int offset) throws Exception {
		if (transitionInstanceQuery.getProcessInstanceUID() != null) {
			return getTransitionInstancesForProcessInstance(transitionInstanceQuery, limit, offset);
		}
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		sql = getTransitionInstanceSQLStatement(transitionInstanceQuery);
		sql = getLimitAndOffset(sql, limit, offset);
		// The final SQL, with placeholders rather than values, is logged at INFO on every call.
		logger.info(sql);
		ArrayList<TransitionInstance> result = null;
		boolean again = false;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (transitionInstanceQuery.getDomainName() != null) {
					statement.setString(TransitionInstanceEntries.domainName.toString(), transitionInstanceQuery.getDomainName());
				}

				if (transitionInstanceQuery.getAppspaceName() != null) {
					statement.setString(TransitionInstanceEntries.appspaceName.toString(), transitionInstanceQuery.getAppspaceName());
				}

				if (transitionInstanceQuery.getAppnodeName() != null) {
					statement.setString(TransitionInstanceEntries.appnodeName.toString(), transitionInstanceQuery.getAppnodeName());
				}

				if (transitionInstanceQuery.getApplicationName() != null) {
					statement.setString(TransitionInstanceEntries.applicationName.toString(), transitionInstanceQuery.getApplicationName());
				}

				if (transitionInstanceQuery.getApplicationVersion() != null) {
					statement.setString(TransitionInstanceEntries.applicationVersion.toString(), transitionInstanceQuery.getApplicationVersion());
				}

				if (transitionInstanceQuery.getProcessInstanceId() != null) {
					statement.setString(TransitionInstanceEntries.processInstanceId.toString(), transitionInstanceQuery.getProcessInstanceId());
				}

				if (transitionInstanceQuery.getProcessName() != null) {
					statement.setString(TransitionInstanceEntries.processName.toString(), transitionInstanceQuery.getProcessName());
				}

				statement = setLimitAndOffset(statement, limit, offset);
				rs = statement.executeQuery();
				result = getTransitionInstances(rs);
			} catch (Exception e) {
				ErrorResponse res = handleError("getting Transition instances", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
		return result;
	}

	/**
	 * Returns a new random UUID string used as the row id of each inserted stats row.
	 */
	private String uuid(long timestamp) {
		return UUID.randomUUID().toString();
	}

	/**
	 * Parses times in yyyy-MM-dd HH:mm:ss:SSS form, with a colon before the milliseconds, so text
	 * ending in :250 contributes 250 ms. The time is read in the JVM default zone, and the result
	 * is epoch milliseconds. Text that does not parse is logged and returns 0, so the row is still
	 * inserted with a zero time instead of failing the batch. A new SimpleDateFormat is made per
	 * call because that class is not thread-safe.
	 */
	private long convertTimeToLong(String time) {
		try {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
			Date date = df.parse(time);
			Calendar cal = new GregorianCalendar();
			cal.setTime(date);
			Date toData = cal.getTime();

			return toData.getTime();
		} catch (ParseException e) {
			logger.error("Parsing date error ", e);
		}
		return 0;
	}

	/**
	 * Concatenates the message only when DEBUG is enabled, so the insert and delete paths skip
	 * building it otherwise.
	 */
	private void logDebugMessage(String msg, String sql) {
		if (logger.isDebugEnabled()) {
			logger.debug(msg + " : " + sql);
		}
	}

	/**
	 * Inserts each element of a JSON array text as one activity row, sending all rows as one JDBC
	 * batch. Each element must hold every string key read below. A missing key throws
	 * JSONException, and a non-numeric duration or eval time throws NumberFormatException;
	 * handleError wraps both without retrying. The row id is a random UUID, and timestmp is the
	 * insert time, not the activity's own time.
	 */
	@Override
	public void setApplicationActivityStats(String activityStats) throws Exception {
		String sql = "INSERT INTO " + StatsDBContract.TablesNames.ActivityLoggingStats + " (" + "activityInstanceUID, timestmp, applicationName, applicationVersion, moduleName," + " moduleVersion, activityName, processName, processInstanceId,"
				+ " activityStartTime, activityDurationTime, activityEvalTime, activityState,"
				+ " domainName, appspaceName, appnodeName, activityinput, activityoutput, activityExecutionId)" + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		logDebugMessage("Query to insert activity stats appInstance", sql);
		logger.debug("Activity Stats insertion in JSON Format ");
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				statement = getConnection().prepareStatement(sql);
				// Parsing happens inside the retry loop, so a retry parses the text again and
				// rebuilds the whole batch with new ids and insert times.
				JSONArray stats = new JSONArray(activityStats);

				for (int i = 0; i < stats.length(); i++) {
					JSONObject stat = stats.getJSONObject(i);

					statement.setString(1, uuid(System.currentTimeMillis() + i));
					// The clock is read again for every row, so rows in one batch can carry
					// slightly different insert times.
					statement.setLong(2, System.currentTimeMillis());

					statement.setString(3, stat.getString("ApplicationName"));
					statement.setString(4, stat.getString("ApplicationVersion"));
					statement.setString(5, stat.getString("ModuleName"));
					statement.setString(6, stat.getString("ModuleVersion"));
					statement.setString(7, stat.getString("ActivityName"));
					statement.setString(8, stat.getString("ProcessName"));
					statement.setString(9, stat.getString("ProcessInstanceId"));
					// ActivityStartTime arrives as text and goes through convertTimeToLong, so a
					// value that does not parse is stored as 0.
					statement.setLong(10, convertTimeToLong(stat.getString("ActivityStartTime")));
					statement.setLong(11, Long.parseLong(stat.getString("ActivityDurationTime")));
					statement.setLong(12, Long.parseLong(stat.getString("ActivityEvalTime")));
					statement.setString(13, stat.getString("ActivityState"));
					statement.setString(14, stat.getString("DomainName"));
					statement.setString(15, stat.getString("AppspaceName"));
					// In a container deployment with a known container name, that name replaces
					// the appnode name in column 16 for every row. Otherwise the element's own
					// AppnodeName is stored.
					if (deploymentInfo.isBWCE()) {
						String containerName = deploymentInfo.getContainerName();
						if (containerName != null) {
							statement.setString(16, containerName);
						} else {
							statement.setString(16, stat.getString("AppnodeName"));
						}
					} else {
						statement.setString(16, stat.getString("AppnodeName"));
					}

					statement.setString(17, stat.getString("ActivityInput"));
					statement.setString(18, stat.getString("ActivityOutput"));
					statement.setString(19, stat.getString("ActivityExecutionId"));
					statement.addBatch();
				}

				// The batch is sent once, after the loop; an empty array still executes, as an
				// empty batch.
				statement.executeBatch();
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationActivityStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Inserts each ActivityInstanceStats as one row of a single batch, with the same columns and
	 * appnode rule as the JSON variant. A null list prepares no statement and executes nothing.
	 * Input and output arrays are stored as JSON text built by converToJSONArray. A null array is
	 * stored as an empty array so the column always holds JSON array text.
	 */
	@Override
	public void setApplicationActivityStats(List<ActivityInstanceStats> activityStatsData) throws Exception {
		String sql = "INSERT INTO " + StatsDBContract.TablesNames.ActivityLoggingStats + " (" + "activityInstanceUID, timestmp, applicationName, applicationVersion, moduleName," + " moduleVersion, activityName, processName, processInstanceId,"
				+ " activityStartTime, activityDurationTime, activityEvalTime, activityState,"
				+ " domainName, appspaceName, appnodeName, activityinput, activityoutput, activityExecutionId)" + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		logDebugMessage("Query to insert activity stats appInstance", sql);
		if (activityStatsData != null) {
			logger.debug("Activity Stats insertion in FTL Format " + activityStatsData.size());
		}
		int counter = 0;
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				if (activityStatsData != null) {
					statement = getConnection().prepareStatement(sql);
					Iterator<ActivityInstanceStats> ir = activityStatsData.iterator();
					while (ir.hasNext()) {
						ActivityInstanceStats stat = ir.next();
						statement.setString(1, uuid(System.currentTimeMillis() + counter++));
						statement.setLong(2, System.currentTimeMillis());

						statement.setString(3, stat.getApplicationName());
						statement.setString(4, stat.getApplicationVersion());
						statement.setString(5, stat.getModuleName());
						statement.setString(6, stat.getModuleVersion());
						statement.setString(7, stat.getActivityName());
						statement.setString(8, stat.getProcessName());
						statement.setString(9, stat.getProcessInstanceId());
						// Only the start time is text needing conversion here; duration and eval
						// time already arrive as numbers.
						statement.setLong(10, convertTimeToLong(stat.getActivityStartTime()));
						statement.setLong(11, stat.getActivityDurationTime());
						statement.setLong(12, stat.getActivityEvalTime());
						statement.setString(13, stat.getActivityState());
						statement.setString(14, stat.getDomainName());
						statement.setString(15, stat.getAppspaceName());
						if (deploymentInfo.isBWCE()) {
							String containerName = deploymentInfo.getContainerName();
							if (containerName != null) {
								statement.setString(16, containerName);
							} else {
								statement.setString(16, stat.getAppnodeName());
							}
						} else {
							statement.setString(16, stat.getAppnodeName());
						}

						// Example: input {"a","b"} is stored as [{"input":"a"},{"input":"b"}], and
						// a null input as [].
						if (stat.getActivityInput() == null) {
							statement.setString(17, new JSONArray().toString());
						} else {
							statement.setString(17, converToJSONArray(stat.getActivityInput(), "ActivityInput").toString());
						}

						if (stat.getActivityOutput() == null) {
							statement.setString(18, new JSONArray().toString());
						} else {
							statement.setString(18, converToJSONArray(stat.getActivityOutput(), "ActivityOutput").toString());
						}
						statement.setString(19, stat.getActivityExecutionId());

						statement.addBatch();
					}

					statement.executeBatch();
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationActivityStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Inserts one ActivityInstanceStats through the same batch statement as the list form, with a
	 * batch of one row. A null argument skips preparing and executing entirely.
	 */
	@Override
	public void setApplicationActivityStats(ActivityInstanceStats activityStatsData) throws Exception {
		String sql = "INSERT INTO " + StatsDBContract.TablesNames.ActivityLoggingStats + " (" + "activityInstanceUID, timestmp, applicationName, applicationVersion, moduleName," + " moduleVersion, activityName, processName, processInstanceId,"
				+ " activityStartTime, activityDurationTime, activityEvalTime, activityState,"
				+ " domainName, appspaceName, appnodeName, activityinput, activityoutput, activityExecutionId)" + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		logDebugMessage("Query to insert activity stats appInstance", sql);
		int counter = 0;
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				if (activityStatsData != null) {
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, uuid(System.currentTimeMillis() + counter++));
					statement.setLong(2, System.currentTimeMillis());

					statement.setString(3, activityStatsData.getApplicationName());
					statement.setString(4, activityStatsData.getApplicationVersion());
					statement.setString(5, activityStatsData.getModuleName());
					statement.setString(6, activityStatsData.getModuleVersion());
					statement.setString(7, activityStatsData.getActivityName());
					statement.setString(8, activityStatsData.getProcessName());
					statement.setString(9, activityStatsData.getProcessInstanceId());
					statement.setLong(10, convertTimeToLong(activityStatsData.getActivityStartTime()));
					statement.setLong(11, activityStatsData.getActivityDurationTime());
					statement.setLong(12, activityStatsData.getActivityEvalTime());
					statement.setString(13, activityStatsData.getActivityState());
					statement.setString(14, activityStatsData.getDomainName());
					statement.setString(15, activityStatsData.getAppspaceName());
					if (deploymentInfo.isBWCE()) {
						String containerName = deploymentInfo.getContainerName();
						if (containerName != null) {
							statement.setString(16, containerName);
						} else {
							statement.setString(16, activityStatsData.getAppnodeName());
						}
					} else {
						statement.setString(16, activityStatsData.getAppnodeName());
					}

					if (activityStatsData.getActivityInput() == null) {
						statement.setString(17, new JSONArray().toString());
					} else {
						statement.setString(17, converToJSONArray(activityStatsData.getActivityInput(), "ActivityInput").toString());
					}

					if (activityStatsData.getActivityOutput() == null) {
						statement.setString(18, new JSONArray().toString());
					} else {
						statement.setString(18, converToJSONArray(activityStatsData.getActivityOutput(), "ActivityOutput").toString());
					}
					statement.setString(19, activityStatsData.getActivityExecutionId());
					statement.addBatch();
					statement.executeBatch();
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationActivityStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Wraps each string in its own JSON object under the key input or output, chosen by type, and
	 * keeps them in array order. Example: {"x"} with ActivityOutput becomes [{"output":"x"}]. Any
	 * other type value yields one empty object per element, and an empty array yields [].
	 */
	private JSONArray converToJSONArray(String[] strArray, String type) throws JSONException {
		JSONArray jsonArray = new JSONArray();
		for (String str : strArray) {
			JSONObject obj = new JSONObject();
			if (type.equals("ActivityInput")) {
				obj.put("input", str);
			} else if (type.equals("ActivityOutput")) {
				obj.put("output", str);
			}

			jsonArray.put(obj);
		}
		return jsonArray;
	}

	/**
	 * Inserts each element of a JSON array text as one process instance row in a single batch of
	 * 21 columns. The JSON key JobId fills processInstanceJobId. Start and end times pass through
	 * convertTimeToLong, while duration and eval time must be integer strings. Failures and
	 * retries behave as in the activity JSON insert: the text is parsed again on each attempt, and
	 * bad input is wrapped without retrying.
	 */
	@Override
	public void setApplicationProcessStats(String processStats) throws Exception {
		String sql = "INSERT INTO " + StatsDBContract.TablesNames.ProcessInstanceLoggingStats + " (" + "processInstanceUID, timestmp, applicationName, applicationVersion, moduleName," + " moduleVersion, componentProcessName, processInstanceJobId, parentProcessName,"
				+ " parentProcessInstanceId, processName, processInstanceId, processInstanceStartTime," + " processInstanceEndTime, processInstanceDurationTime, processInstanceEvalTime,"
				+ " processInstanceState, domainName, appspaceName, appnodeName, activityExecutionId)" + " VALUES (?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		logDebugMessage("Query to insert process stats appInstance", sql);
		logger.debug("Process Stats insertion in JSON Format");
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				statement = getConnection().prepareStatement(sql);
				JSONArray stats = new JSONArray(processStats);

				for (int i = 0; i < stats.length(); i++) {
					JSONObject stat = stats.getJSONObject(i);

					statement.setString(1, uuid(System.currentTimeMillis() + i));
					statement.setLong(2, System.currentTimeMillis());

					statement.setString(3, stat.getString("ApplicationName"));
					statement.setString(4, stat.getString("ApplicationVersion"));

					statement.setString(5, stat.getString("ModuleName"));
					statement.setString(6, stat.getString("ModuleVersion"));

					statement.setString(7, stat.getString("ComponentProcessName"));

					statement.setString(8, stat.getString("JobId"));

					statement.setString(9, stat.getString("ParentProcessName"));
					statement.setString(10, stat.getString("ParentProcessInstanceId"));
					statement.setString(11, stat.getString("ProcessName"));
					statement.setString(12, stat.getString("ProcessInstanceId"));
					// Start and end use the same colon-millisecond format; either one that does
					// not parse is stored as 0 while the rest of the row is kept.
					statement.setLong(13, convertTimeToLong(stat.getString("ProcessInstanceStartTime")));
					statement.setLong(14, convertTimeToLong(stat.getString("ProcessInstanceEndTime")));
					statement.setLong(15, Long.parseLong(stat.getString("ProcessInstanceDurationTime")));
					statement.setLong(16, Long.parseLong(stat.getString("ProcessInstanceEvalTime")));
					statement.setString(17, stat.getString("ProcessInstanceState"));
					statement.setString(18, stat.getString("DomainName"));
					statement.setString(19, stat.getString("AppspaceName"));
					// Same container-name rule as for activities, applied here to column 20.
					if (deploymentInfo.isBWCE()) {
						String containerName = deploymentInfo.getContainerName();
						if (containerName != null) {
							statement.setString(20, containerName);
						} else {
							statement.setString(20, stat.getString("AppnodeName"));
						}
					} else {
						statement.setString(20, stat.getString("AppnodeName"));
					}
					statement.setString(21, stat.getString("ActivityExecutionId"));
					statement.addBatch();
				}

				statement.executeBatch();
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationProcessStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Inserts each ProcessInstanceStats as one row of a single batch; a null list does nothing.
	 * Duration arrives as a number, but eval time arrives as text and goes through Long.parseLong,
	 * so a non-integer eval time fails the attempt with NumberFormatException.
	 */
	@Override
	public void setApplicationProcessStats(List<ProcessInstanceStats> processStatsData) throws Exception {
		String sql = "INSERT INTO " + StatsDBContract.TablesNames.ProcessInstanceLoggingStats + " (" + "processInstanceUID, timestmp, applicationName, applicationVersion, moduleName," + " moduleVersion, componentProcessName, processInstanceJobId, parentProcessName,"
				+ " parentProcessInstanceId, processName, processInstanceId, processInstanceStartTime," + " processInstanceEndTime, processInstanceDurationTime, processInstanceEvalTime,"
				+ " processInstanceState, domainName, appspaceName, appnodeName, activityExecutionId)" + " VALUES (?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		logDebugMessage("Query to insert process stats appInstance", sql);
		int counter = 0;
		boolean again = false;
		if (processStatsData != null) {
			logger.debug("Process Stats insertion in FTL Format : " + processStatsData.size());
		}
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				if (processStatsData != null) {
					statement = getConnection().prepareStatement(sql);
					Iterator<ProcessInstanceStats> ir = processStatsData.iterator();
					while (ir.hasNext()) {
						ProcessInstanceStats procStat = ir.next();

						statement.setString(1, uuid(System.currentTimeMillis() + counter++));
						statement.setLong(2, System.currentTimeMillis());

						statement.setString(3, procStat.getApplicationName());
						statement.setString(4, procStat.getApplicationVersion());

						statement.setString(5, procStat.getModuleName());
						statement.setString(6, procStat.getModuleVersion());

						statement.setString(7, procStat.getComponentProcessName());

						statement.setString(8, procStat.getJobId());

						statement.setString(9, procStat.getParentProcessName());
						statement.setString(10, procStat.getParentProcessInstanceId());
						statement.setString(11, procStat.getProcessName());
						statement.setString(12, procStat.getProcessInstanceId());
						statement.setLong(13, convertTimeToLong(procStat.getProcessInstanceStartTime()));
						statement.setLong(14, convertTimeToLong(procStat.getProcessInstanceEndTime()));
						statement.setLong(15, procStat.getProcessInstanceDurationTime());
						statement.setLong(16, Long.parseLong(procStat.getProcessInstanceEvalTime()));
						statement.setString(17, procStat.getProcessInstanceState());
						statement.setString(18, procStat.getDomainName());
						statement.setString(19, procStat.getAppspaceName());
						if (deploymentInfo.isBWCE()) {
							String containerName = deploymentInfo.getContainerName();
							if (containerName != null) {
								statement.setString(20, containerName);
							} else {
								statement.setString(20, procStat.getAppnodeName());
							}
						} else {
							statement.setString(20, procStat.getAppnodeName());
						}
						statement.setString(21, procStat.getActivityExecutionId());
						statement.addBatch();
					}

					statement.executeBatch();
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationProcessStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Inserts one ProcessInstanceStats as a batch of one row. The statement is prepared before the
	 * null check, so a null argument adds no row and executes an empty batch.
	 */
	@Override
	public void setApplicationProcessStats(ProcessInstanceStats processStatsData) throws Exception {
		String sql = "INSERT INTO " + StatsDBContract.TablesNames.ProcessInstanceLoggingStats + " (" + "processInstanceUID, timestmp, applicationName, applicationVersion, moduleName," + " moduleVersion, componentProcessName, processInstanceJobId, parentProcessName,"
				+ " parentProcessInstanceId, processName, processInstanceId, processInstanceStartTime," + " processInstanceEndTime, processInstanceDurationTime, processInstanceEvalTime,"
				+ " processInstanceState, domainName, appspaceName, appnodeName, activityExecutionId)" + " VALUES (?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		logDebugMessage("Query to insert process stats appInstance", sql);
		int counter = 0;
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				statement = getConnection().prepareStatement(sql);
				if (processStatsData != null) {
					statement.setString(1, uuid(System.currentTimeMillis() + counter++));
					statement.setLong(2, System.currentTimeMillis());

					statement.setString(3, processStatsData.getApplicationName());
					statement.setString(4, processStatsData.getApplicationVersion());

					statement.setString(5, processStatsData.getModuleName());
					statement.setString(6, processStatsData.getModuleVersion());

					statement.setString(7, processStatsData.getComponentProcessName());

					statement.setString(8, processStatsData.getJobId());

					statement.setString(9, processStatsData.getParentProcessName());
					statement.setString(10, processStatsData.getParentProcessInstanceId());
					statement.setString(11, processStatsData.getProcessName());
					statement.setString(12, processStatsData.getProcessInstanceId());
					statement.setLong(13, convertTimeToLong(processStatsData.getProcessInstanceStartTime()));
					statement.setLong(14, convertTimeToLong(processStatsData.getProcessInstanceEndTime()));
					statement.setLong(15, processStatsData.getProcessInstanceDurationTime());
					statement.setLong(16, Long.parseLong(processStatsData.getProcessInstanceEvalTime()));
					statement.setString(17, processStatsData.getProcessInstanceState());
					statement.setString(18, processStatsData.getDomainName());
					statement.setString(19, processStatsData.getAppspaceName());
					if (deploymentInfo.isBWCE()) {
						String containerName = deploymentInfo.getContainerName();
						if (containerName != null) {
							statement.setString(20, containerName);
						} else {
							statement.setString(20, processStatsData.getAppnodeName());
						}
					} else {
						statement.setString(20, processStatsData.getAppnodeName());
					}
					statement.setString(21, processStatsData.getActivityExecutionId());
					statement.addBatch();
				}
				statement.executeBatch();
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationProcessStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Inserts each element of a JSON array text as one transition row in a single batch of 13
	 * string columns plus the insert time. A missing key throws JSONException, which handleError
	 * wraps without retrying. The container-name rule applies to column 13.
	 */
	@Override
	public void setApplicationTransitionStats(String transtionStats) throws Exception {
		String sql = "INSERT INTO " + StatsDBContract.TablesNames.TransitionLoggingStats + " (" + "transitionInstanceUID, timestmp, applicationName, applicationVersion, moduleName,"
				+ " moduleVersion, processName, componentProcessName, processInstanceId, transitionName," + " domainName, appspaceName, appnodeName)" + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		logDebugMessage("Query to insert transition stats appInstance", sql);
		logger.debug("Transition Stats insertion in JSON Format : ");
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				statement = getConnection().prepareStatement(sql);
				JSONArray stats = new JSONArray(transtionStats);

				for (int i = 0; i < stats.length(); i++) {
					JSONObject stat = stats.getJSONObject(i);

					statement.setString(1, uuid(System.currentTimeMillis() + i));
					statement.setLong(2, System.currentTimeMillis());

					statement.setString(3, stat.getString("ApplicationName"));
					statement.setString(4, stat.getString("ApplicationVersion"));
					statement.setString(5, stat.getString("ModuleName"));
					statement.setString(6, stat.getString("ModuleVersion"));
					statement.setString(7, stat.getString("ProcessName"));
					statement.setString(8, stat.getString("ComponentProcessName"));
					statement.setString(9, stat.getString("ProcessInstanceId"));
					statement.setString(10, stat.getString("TransitionName"));
					statement.setString(11, stat.getString("DomainName"));
					statement.setString(12, stat.getString("AppspaceName"));
					if (deploymentInfo.isBWCE()) {
						String containerName = deploymentInfo.getContainerName();
						if (containerName != null) {
							statement.setString(13, containerName);
						} else {
							statement.setString(13, stat.getString("AppnodeName"));
						}
					} else {
						statement.setString(13, stat.getString("AppnodeName"));
					}
					statement.addBatch();
				}

				statement.executeBatch();
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationActivityStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Inserts each TransitionInstanceStats as one row of a single batch; a null list prepares and
	 * executes nothing.
	 */
	@Override
	public void setApplicationTransitionStats(List<TransitionInstanceStats> transtionStatsData) throws Exception {
		String sql = "INSERT INTO " + StatsDBContract.TablesNames.TransitionLoggingStats + " (" + "transitionInstanceUID, timestmp, applicationName, applicationVersion, moduleName,"
				+ " moduleVersion, processName, componentProcessName, processInstanceId, transitionName," + " domainName, appspaceName, appnodeName)" + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		logDebugMessage("Query to insert transition stats appInstance", sql);
		int counter = 0;
		if (transtionStatsData != null) {
			logger.debug("Transition Stats insertion in FTL Format " + transtionStatsData.size());
		}
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				if (transtionStatsData != null) {
					statement = getConnection().prepareStatement(sql);
					Iterator<TransitionInstanceStats> ir = transtionStatsData.iterator();
					while (ir.hasNext()) {
						TransitionInstanceStats transStat = ir.next();

						statement.setString(1, uuid(System.currentTimeMillis() + counter++));
						statement.setLong(2, System.currentTimeMillis());

						statement.setString(3, transStat.getApplicationName());
						statement.setString(4, transStat.getApplicationVersion());
						statement.setString(5, transStat.getModuleName());
						statement.setString(6, transStat.getModuleVersion());
						statement.setString(7, transStat.getProcessName());
						statement.setString(8, transStat.getComponentProcessName());
						statement.setString(9, transStat.getProcessInstanceId());
						statement.setString(10, transStat.getTransitionName());
						statement.setString(11, transStat.getDomainName());
						statement.setString(12, transStat.getAppspaceName());
						if (deploymentInfo.isBWCE()) {
							String containerName = deploymentInfo.getContainerName();
							if (containerName != null) {
								statement.setString(13, containerName);
							} else {
								statement.setString(13, transStat.getAppnodeName());
							}
						} else {
							statement.setString(13, transStat.getAppnodeName());
						}
						statement.addBatch();
					}

					statement.executeBatch();
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationActivityStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Inserts one TransitionInstanceStats as a batch of one row. As in the single process insert,
	 * a null argument still prepares a statement and executes an empty batch.
	 */
	@Override
	public void setApplicationTransitionStats(TransitionInstanceStats transtionStatsData) throws Exception {
		String sql = "INSERT INTO " + StatsDBContract.TablesNames.TransitionLoggingStats + " (" + "transitionInstanceUID, timestmp, applicationName, applicationVersion, moduleName,"
				+ " moduleVersion, processName, componentProcessName, processInstanceId, transitionName," + " domainName, appspaceName, appnodeName)" + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		logDebugMessage("Query to insert transition stats appInstance", sql);
		int counter = 0;
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				statement = getConnection().prepareStatement(sql);
				if (transtionStatsData != null) {
					statement.setString(1, uuid(System.currentTimeMillis() + counter++));
					statement.setLong(2, System.currentTimeMillis());

					statement.setString(3, transtionStatsData.getApplicationName());
					statement.setString(4, transtionStatsData.getApplicationVersion());
					statement.setString(5, transtionStatsData.getModuleName());
					statement.setString(6, transtionStatsData.getModuleVersion());
					statement.setString(7, transtionStatsData.getProcessName());
					statement.setString(8, transtionStatsData.getComponentProcessName());
					statement.setString(9, transtionStatsData.getProcessInstanceId());
					statement.setString(10, transtionStatsData.getTransitionName());
					statement.setString(11, transtionStatsData.getDomainName());
					statement.setString(12, transtionStatsData.getAppspaceName());
					if (deploymentInfo.isBWCE()) {
						String containerName = deploymentInfo.getContainerName();
						if (containerName != null) {
							statement.setString(13, containerName);
						} else {
							statement.setString(13, transtionStatsData.getAppnodeName());
						}
					} else {
						statement.setString(13, transtionStatsData.getAppnodeName());
					}
					statement.addBatch();
				}
				statement.executeBatch();
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationActivityStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Deletes activity rows for one application version in one domain and appspace. The positional
	 * parameters follow the where text: appspace, domain, application name and application
	 * version. Only when purgeDate is non-null is it added, bound as a string and compared by the
	 * database with timestmp, so only rows with timestmp above it are deleted. A null purgeDate
	 * deletes every row for that application version. The table name comes from DBUtils.TableNames
	 * rather than StatsDBContract.
	 */
	@Override
	public void removeActivityStats(String domainName, String appSpaceName, String appName, String appVersion, String purgeDate) throws Exception {
		String whereClause = "appSpaceName = ? and domainName = ? and applicationname = ? and applicationversion = ? ";
		if (purgeDate != null) {
			whereClause = whereClause + "and timestmp > ? ";
		}
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		do {
			try {
				again = false;
				sql = "DELETE FROM " + DBUtils.TableNames.ActivityLoggingStats + " WHERE " + whereClause;
				logDebugMessage("Query to remove activity stats", sql);
				// The SQL is rebuilt and prepared on each attempt, so a retry after reconnecting
				// prepares it on the new connection.
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, appSpaceName);
				statement.setString(2, domainName);
				statement.setString(3, appName);
				statement.setString(4, appVersion);
				if (purgeDate != null) {
					statement.setString(5, purgeDate);

				}
				// Uses executeUpdate and ignores the returned row count, so deleting nothing is
				// not reported to the caller.
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("removeActivityStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);

	}

	/**
	 * Deletes process instance rows with the same parameter order and optional timestmp condition
	 * as removeActivityStats.
	 */
	@Override
	public void removeProcessStats(String domainName, String appSpaceName, String appName, String appVersion, String purgeDate) throws Exception {
		String whereClause = "appSpaceName = ? and domainName = ? and applicationname = ? and applicationversion = ? ";
		if (purgeDate != null) {
			whereClause = whereClause + "and timestmp > ? ";
		}
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		do {
			try {
				again = false;
				sql = "DELETE FROM " + DBUtils.TableNames.ProcessInstanceLoggingStats + " WHERE " + whereClause;
				logDebugMessage("Query to delete process stats", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, appSpaceName);
				statement.setString(2, domainName);
				statement.setString(3, appName);
				statement.setString(4, appVersion);
				if (purgeDate != null) {
					statement.setString(5, purgeDate);
				}
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("removeProcessStats", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Deletes transition rows with the same parameter order and optional timestmp condition as
	 * removeActivityStats.
	 */
	@Override
	public void removeTransitions(String domainName, String appSpaceName, String appName, String appVersion, String purgeDate) throws Exception {
		String whereClause = "appSpaceName = ? and domainName = ? and applicationname = ? and applicationversion = ? ";
		if (purgeDate != null) {
			whereClause = whereClause + "and timestmp > ? ";
		}
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		String sql = "";
		do {
			try {
				again = false;
				sql = "DELETE FROM " + DBUtils.TableNames.TransitionLoggingStats + " WHERE " + whereClause;
				logDebugMessage("Query to remove transition stats", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, appSpaceName);
				statement.setString(2, domainName);
				statement.setString(3, appName);
				statement.setString(4, appVersion);
				if (purgeDate != null) {
					statement.setString(5, purgeDate);

				}
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("removeTransitions", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else {
					if (!res.ignore) {
						throw res.exception;
					}
				}
			} finally {
				if (rs != null) {
					rs.close();
				}

				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}
}
