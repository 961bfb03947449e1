package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.common.ContianerInfo;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWRDBMSDataManager implements BWAdminDataManager {
	private final Logger logger = LoggerFactory.getLogger(getClass());

	private ContianerInfo deploymentInfo = ContianerInfo.get();

	/**
	 * Result of handleError for a failed attempt. tryAgain re-runs the whole attempt, ignore
	 * swallows the failure, and otherwise the caller rethrows exception.
	 */
	private static class ErrorResponse {
		Exception exception;
		boolean tryAgain;
		boolean ignore;
	}

	/**
	 * Looks up the stored state and configState of one app on one app node. It returns null when
	 * no AppInstance row matches, or when handleError says to ignore the failure.
	 */
	public AppInstanceRuntimeState getAppinstanceRuntimeState(AppInstanceRuntimeState state) throws Exception {

		String appId = state.getAppId();

		// Without an appId, the app is resolved from domain, appspace, name and version in the
		// "apps" category, and that application's id is used.
		if (appId == null) {

			ApplicationQuery applicationQuery = ApplicationQuery.ApplicationQueryBuilder.newQuery()
					.withDomainName(state.getDomainName())
					.withAppSpaceName(state.getAppSpaceName())
					.withName(state.getAppName())
					.withCategory("apps")
					.withVersion(state.getAppVersion())
					.build();

			Application application = null;

			application = getApplication(applicationQuery);

			appId = application.getId();
		}

		AppInstanceRuntimeState status = new AppInstanceRuntimeState(state.getDomainName(), state.getAppSpaceName(),
				state.getAppNodeName(), state.getAppName(), state.getAppVersion(), null);
		// Only the first matching row is read. Any further rows for the same node and app are
		// ignored.
		String sql = (new StringBuilder("SELECT state, configState FROM ")
				.append(DBUtils.TableNames.AppInstance)
				.append(" WHERE appNodeName = ? AND appId = ?"))
				.toString();
		logDebugMessage("Query to get AppInstance runtime state", sql);

		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		// Every pass prepares a new statement, and the finally block closes it, so a retry never
		// reuses a closed statement.
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, state.getAppNodeName());
				statement.setString(2, appId);
				rs = statement.executeQuery();
				if (!rs.next())
					return null;
				else {
					status.setConfigState(rs.getString("configState"));
					status.setAppState(rs.getString("state"));
					return status;
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAppNodeRuntimeState", e);
				if (res.tryAgain)
					again = true;
				else if (!res.ignore)
					throw res.exception;
			} finally {
				if (rs != null)
					rs.close();
				if (statement != null)
					statement.close();
			}
		} while (again);
		return null;
	}

	/**
	 * Returns one map per application in the appspace, with keys name, version, state and
	 * configState. The state values come from the AppInstance on the given node.
	 */
	@Override
	public List<Map<String, Object>> getAppInstanceRuntimeStates(String appNodeName, String appSpaceName,
			String domainName) throws Exception {

		// Both sides are upper-cased, so appspace and domain names match regardless of case.
		String sql = "SELECT appName,appVersion,appId FROM Application WHERE  UPPER(appSpaceName) = ? AND UPPER(domainName) = ?";
		logDebugMessage("Query to get AppInstance runtime states", sql);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				// Each row triggers a separate getAppInstance lookup while this result set is
				// still open.
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, appSpaceName.toUpperCase());
				statement.setString(2, domainName.toUpperCase());
				rs = statement.executeQuery();
				while (rs.next()) {
					Map<String, Object> result = new HashMap<String, Object>();
					result.put("name", rs.getString("appName"));
					result.put("version", rs.getString("appVersion"));
					AppInstance ai = getAppInstance(AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
							.withAppId(rs.getString("appId"))
							.withAppNodeName(appNodeName)
							.build());
					result.put("state", ai.getStatus());
					result.put("configState", ai.getConfigState());
					list.add(result);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAppNodeRuntimeState", e);
				if (res.tryAgain)
					again = true;
				else if (!res.ignore)
					throw res.exception;
			} finally {
				if (rs != null)
					rs.close();
				if (statement != null)
					statement.close();
			}
		} while (again);
		return list;

	}

	/**
	 * Inserts every entry of a JSON array of process stats as one batch. A malformed array, a
	 * missing key or a non-numeric duration goes through handleError like an SQL failure.
	 */
	@Override
	public void setApplicationProcessStats(String processStats)
			throws Exception {
		String sql = (new StringBuilder("INSERT INTO ")
				.append(DBUtils.TableNames.ProcessInstanceLoggingStats)
				.append(" (")
				.append("processInstanceUID, timestmp, applicationName, applicationVersion, moduleName,")
				.append(" moduleVersion, componentProcessName, processInstanceJobId, parentProcessName,")
				.append(" parentProcessInstanceId, processName, processInstanceId, processInstanceStartTime,")
				.append(" processInstanceEndTime, processInstanceDurationTime, processInstanceEvalTime,")
				.append(" processInstanceState, domainName, appspaceName, appnodeName, activityExecutionId)")
				.append(" VALUES (?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
				.toString());

		logDebugMessage(
				"Query to insert process stats appInstance",
				sql);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				// The JSON is parsed inside the try, so a parse error can also be retried or
				// ignored.
				statement = getConnection().prepareStatement(sql);
				JSONArray stats = new JSONArray(processStats);
				for (int i = 0; i < stats.length(); i++) {
					JSONObject stat = stats.getJSONObject(i);
					// Each row gets a random UUID, so repeated or retried inserts never collide on
					// this key.
					statement.setString(1, uuid(System.currentTimeMillis()+i));
					// The timestmp column records insert time in epoch milliseconds, not the
					// process time.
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
					// Start and end times that cannot be parsed are stored as 0 instead of failing
					// the batch.
					statement.setLong(13, convertTimeToLong(stat.getString("ProcessInstanceStartTime")));
					statement.setLong(14, convertTimeToLong(stat.getString("ProcessInstanceEndTime")));
					// Duration and eval time must be plain integer strings. Long.parseLong rejects
					// anything else.
					statement.setLong(15, Long.parseLong(stat.getString("ProcessInstanceDurationTime")));
					statement.setLong(16, Long.parseLong(stat.getString("ProcessInstanceEvalTime")));
					statement.setString(17, stat.getString("ProcessInstanceState"));
					statement.setString(18, stat.getString("DomainName"));
					statement.setString(19, stat.getString("AppspaceName"));
					// In a BWCE deployment the container name replaces the reported app node name,
					// unless it is null.
					if (deploymentInfo.isBWCE()) {
						String containerName = deploymentInfo.getContainerName();
						if (containerName != null)
							statement.setString(20, containerName);
						else
							statement.setString(20, stat.getString("AppnodeName"));
					} else {
						statement.setString(20, stat.getString("AppnodeName"));
					}
					statement.setString(21, stat.getString("ActivityExecutionId"));
					statement.addBatch();
                                }
				// Rows are only written here, after the whole array has been bound. An exception
				// earlier in the loop sends nothing.
				statement.executeBatch();
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationProcessStats",
						e);
				if (res.tryAgain)
					again = true;
				else if (!res.ignore)
					throw res.exception;
			} finally {
				if (statement != null)
					statement.close();
			}
		} while (again);

	}
	
	/**
	 * The timestamp argument has no effect on the result; every call returns a fresh random UUID.
	 */
	private String uuid(long timestamp) {
		return UUID.randomUUID().toString();
	}
	
	/**
	 * Parses times written as "yyyy-MM-dd HH:mm:ss:SSS", with a colon before the milliseconds, in
	 * the JVM default time zone. Returns epoch milliseconds, or 0 after logging a parse failure.
	 */
	private long convertTimeToLong(String time) {
		try {
			// SimpleDateFormat is not thread-safe, so a new one is created on each call.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
			Date date = df.parse(time);
			Calendar cal = new GregorianCalendar();
			cal.setTime(date);
			Date toData = cal.getTime();

			return toData.getTime();
		} catch (ParseException e) {
			logger.error("Parsing date error ", e);
			return 0;
		}
		
	}

	/**
	 * Same batch and retry rules as setApplicationProcessStats, with one row per activity entry.
	 * The activity input and output are also stored.
	 */
	@Override
	public void setApplicationActivityStats(String activityStats)
			throws Exception {
		String sql = (new StringBuilder("INSERT INTO ")
				.append(DBUtils.TableNames.ActivityLoggingStats).append(" (")
				.append("activityInstanceUID, timestmp, applicationName, applicationVersion, moduleName,")
				.append(" moduleVersion, activityName, processName, processInstanceId,")
				.append(" activityStartTime, activityDurationTime, activityEvalTime, activityState,")
				.append(" domainName, appspaceName, appnodeName, activityinput, activityoutput, activityExecutionId)")
				.append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
				.toString());

		logDebugMessage(
				"Query to insert activity stats appInstance",
				sql);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				JSONArray stats = new JSONArray(activityStats);
				for (int i = 0; i < stats.length(); i++) {
					JSONObject stat = stats.getJSONObject(i);
                    statement.setString(1, uuid(System.currentTimeMillis()+i));
                    statement.setLong(2, System.currentTimeMillis());
                    statement.setString(3, stat.getString("ApplicationName"));
					statement.setString(4, stat.getString("ApplicationVersion"));
					statement.setString(5, stat.getString("ModuleName"));
					statement.setString(6, stat.getString("ModuleVersion"));
					statement.setString(7, stat.getString("ActivityName"));
                    statement.setString(8, stat.getString("ProcessName"));
					statement.setString(9, stat.getString("ProcessInstanceId"));
					statement.setLong(10, convertTimeToLong(stat.getString("ActivityStartTime")));
					statement.setLong(11, Long.parseLong(stat.getString("ActivityDurationTime")));
					statement.setLong(12, Long.parseLong(stat.getString("ActivityEvalTime")));
					statement.setString(13, stat.getString("ActivityState"));
					statement.setString(14, stat.getString("DomainName"));
					statement.setString(15, stat.getString("AppspaceName"));
					if (deploymentInfo.isBWCE()) {
						String containerName = deploymentInfo.getContainerName();
						if (containerName != null)
							statement.setString(16, containerName);
						else
							statement.setString(16, stat.getString("AppnodeName"));
					} else {
						statement.setString(16, stat.getString("AppnodeName"));
					}
					statement.setString(17, stat.getString("ActivityInput"));
					statement.setString(18, stat.getString("ActivityOutput"));
					statement.setString(19, stat.getString("ActivityExecutionId"));
					statement.addBatch();
                                }
				statement.executeBatch();
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationActivityStats",
						e);
				if (res.tryAgain)
					again = true;
				else if (!res.ignore)
					throw res.exception;
			} finally {
				if (statement != null)
					statement.close();
			}
		} while (again);

	}

	/**
	 * Same batch and retry rules as setApplicationProcessStats, with one row per transition entry.
	 */
	@Override
	public void setApplicationTransitionStats(String transtionStats)
			throws Exception {
		String sql = (new StringBuilder("INSERT INTO ")
				.append(DBUtils.TableNames.TransitionLoggingStats).append(" (")
				.append("transitionInstanceUID, timestmp, applicationName, applicationVersion, moduleName,")
				.append(" moduleVersion, processName, componentProcessName, processInstanceId, transitionName,")
				.append(" domainName, appspaceName, appnodeName)")
				.append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
				.toString());

		logDebugMessage(
				"Query to insert transition stats appInstance",
				sql);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				JSONArray stats = new JSONArray(transtionStats);
				for (int i = 0; i < stats.length(); i++) {
					JSONObject stat = stats.getJSONObject(i);
                    statement.setString(1, uuid(System.currentTimeMillis()+i));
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
						if (containerName != null)
							statement.setString(13, containerName);
						else
							statement.setString(13, stat.getString("AppnodeName"));
					} else {
						statement.setString(13, stat.getString("AppnodeName"));
					}
					statement.addBatch();
                                }
				statement.executeBatch();
			} catch (Exception e) {
				ErrorResponse res = handleError("setApplicationActivityStats",
						e);
				if (res.tryAgain)
					again = true;
				else if (!res.ignore)
					throw res.exception;
			} finally {
				if (statement != null)
					statement.close();
			}
		} while (again);

	}

	/**
	 * Always returns a new mutable list, never null. The list is empty when props is null or
	 * empty.
	 */
	private List<Property> getProfilePropertiesAsList(
			Collection<Property> props) throws Exception {
		List<Property> propList = new ArrayList<Property>();
		if (props == null || props.size() == 0)
			return propList;
		propList.addAll(props);
		return propList;
	}

	/**
	 * Returns the ear file names and folders under the given parent directory
	 * (the root directory when no parent is set), mapped to their entry type.
	 */
	@Override
	public Map<String, String> getAllEarFileAndFoldersByParentDirectory(
			EarFileQuery query) throws Exception {

		if (logger.isDebugEnabled()) {
			logger.debug("Begin getAllEarFileAndFoldersAtRootDirectory");
		}
		boolean again = false;
		StringBuffer sb = new StringBuffer();
		// The domain condition comes first, so the parent condition is appended with a leading
		// "and".
		sb.append((new StringBuilder("select earFileName, entryType from "))
				.append(DBUtils.TableNames.EARFile).append(" where").toString());
		if (query.getDomainName() != null) {
			sb.append(" UPPER(domainName) = UPPER(:domainName)");
		}

		if (query.getParent() != null) {
			sb.append(" and UPPER(parent) = UPPER(:parent)");
			
		} else {
			// With no parent, only entries whose parent is exactly 'root' are returned. Unlike a
			// given parent, this match is case-sensitive.
			sb.append(" and parent='root'");
		}

		NamedPreparedStatement statement = null;
		Map<String, String> earTypeMap = new HashMap<String, String>();
		ResultSet rs = null;
		do {
			again = false;
			try {
				statement = new NamedPreparedStatement(getConnection(),
						sb.toString());

				if (query.getDomainName() != null) {
					// An asterisk in the domain name is turned into the SQL "%" character before
					// binding.
					statement.setString("domainName", query.getDomainName()
							.replaceAll("[*]", "%"));
				}
				
				
				if (query.getParent() != null) {
					statement.setString("parent", query.getParent());
				}
				rs = statement.executeQuery();

				while (rs.next()) {
					// Entry type "File" is reported as "Application", and other types pass through
					// unchanged. When two rows share an earFileName, the later row wins.
					earTypeMap.put(
							rs.getString("earFileName"),
							rs.getString("entryType").equals("File") ? "Application"
									: rs.getString("entryType"));
				}
			} catch (Exception e) {

				BWRDBMSDataManager.ErrorResponse res = handleError("getEarFiles", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {

					throw res.exception;
				}
			} finally {
				if (rs != null) {
					rs.close();
				}
				if (statement != null) {
					try {
						statement.close();
					} catch (SQLException se) {
						logger.error("Failed to close SQL statement ", se);
					}
				}

			}
		} while (again);

		return earTypeMap;
	}

	/***********
	 * This method populates all components from the EarFile table. The input
	 * query may hold the domain name, app name, app version and entry type.
	 * 
	 * @return Collection
	 */
	@Override
	public Collection<BWComponent> getAllComponentsFromEarFileByAppName(
			EarFileQuery query) throws Exception {

		// whereClause tracks whether "where" has been written yet, so each later condition is
		// joined with "and" instead.
		boolean whereClause = false;
		Collection<BWComponent> componentList = new HashSet<BWComponent>();
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT components ");
		sb.append("FROM ").append(DBUtils.TableNames.EARFile);
		String sql = sb.toString();

		if (query.getDomainName() != null) {
			// Domain and app name use LIKE on upper-cased values, so callers may pass SQL
			// wildcards. Entry type and version must match exactly.
			sql += " where UPPER(domainName) like UPPER(:domainName)";
			whereClause = true;
		}
		if (query.getAppName() != null) {
			if (whereClause) {
				sql += " and";
			} else {
				sql += " where";
				whereClause = true;
			}
			sql += " UPPER(appname) like UPPER(:appname)";
		}

		if (query.getEntryType() != null) {
			if (whereClause) {
				sql += " and";
			} else {
				sql += " where";
				whereClause = true;
			}
			sql += " entryType = :entryType";
		}

		if (query.getAppVersion() != null) {
			if (whereClause) {
				sql += " and";
			} else {
				sql += " where";
				whereClause = true;
			}
			sql += " appversion = :appversion";
		}
		
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder(
					"Query to get the ear files : ").append(sql).toString());
		}

		NamedPreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		do {
			again = false;
			try {
				statement = new NamedPreparedStatement(getConnection(), sql);
				statement.setString("domainName", query.getDomainName());

				if (query.getAppName() != null) {
					statement.setString("appname", query.getAppName());
				}
				if (query.getAppVersion() != null) {
					statement.setString("appversion", query.getAppVersion());
				}
				if (query.getEntryType() != null) {
					statement.setString("entryType", query.getEntryType());
				}
				rs = statement.executeQuery();

				// Only the first matching row is read. With no match, the empty set created above
				// is returned.
				if (rs.next()) {
					// The components column holds compressed bytes. DBUtils decompresses them to a
					// JSON string before conversion.
					byte[] componentsBytes = rs.getBytes("components");
					String componentsString = DBUtils
							.decompress(componentsBytes);
					componentList = ConverterUtil
							.jsonStringToBWComponentCollection(componentsString);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError(
						"getAllComponentsFromEarFileByAppName", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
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
		return componentList;
	}

	/**
	 * Runs one UPDATE per instance, so several instances on the same node update that node's rows
	 * again. If one update throws, the rest are skipped.
	 */
	@Override
	public void updateAllAppInstancesToDefaultState(
			Collection<AppInstance> appInstancesInAppNode) throws Exception {
		logger.debug("Inside updateAllAppInstancesToDefaultState : count of apps is : "
				+ Integer.toString(appInstancesInAppNode.size()));
		Iterator<AppInstance> apps = appInstancesInAppNode.iterator();
		while (apps.hasNext()) {
			AppInstance ap = apps.next();
			updateAppInstancesToDefaultState(ap.getAppNodeName());
		}

	}

	/**
	 * Sets lastUpdate to 0 for every AppInstance row on the given node.
	 */
	private void updateAppInstancesToDefaultState(String appNode)
			throws Exception {

		String sql = (new StringBuilder("UPDATE ")
				.append(DBUtils.TableNames.AppInstance).append(" SET lastUpdate = ? WHERE appNodeName = ? ")
				.toString());
		logger.debug("Updating AppInstanceDefaultState in DB for appnode : "
				+ appNode);
		boolean again;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setLong(1, 0);
				statement.setString(2, appNode);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError(
						"updateAppInstancesToDefaultState", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

}
