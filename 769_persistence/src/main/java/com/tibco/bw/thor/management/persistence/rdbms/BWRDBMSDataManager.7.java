package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle;
import com.tibco.neo.exception.BaseException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;

public class BWRDBMSDataManager implements BWAdminDataManager {
	
	private String agentName;
	/**
	 * How every method below reacts to a caught exception. With tryAgain the whole statement is
	 * prepared and run again. With ignore the error is swallowed and the method falls through to
	 * its default result (null, or nothing). Otherwise the exception is rethrown, and it may
	 * differ from the one that was caught.
	 */
	private static class ErrorResponse{
		Exception exception;
		boolean tryAgain;
		boolean ignore;		
	}
	
	@Override
	public AppNodeRuntimeState getAppNodeRuntimeState(AppNodeQuery query)
			throws Exception {
		AppNodeRuntimeState state = new AppNodeRuntimeState();
		// The match ignores case: both the columns and the bound values are upper-cased. Changing
		// only one side would stop rows with differently cased names from matching.
		String sql = new StringBuilder("SELECT * FROM ")
			.append(DBUtils.TableNames.ApplicationNodeStatus)
			.append(" WHERE UPPER(appNodeName) = ? AND UPPER(domainName) = ? AND UPPER(appSpaceName) = ?")
			.toString();
		logDebugMessage("Query to get appnode runtime state", sql);
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		// Retry loop. A continue jumps to the while test with again set, so the statement is
		// prepared again on a getConnection() call. The finally block closes each pass's result
		// set and statement first.
		do {
			try {
				statement  = getConnection().prepareStatement(sql);
				statement.setString(1, query.getName().toUpperCase());
				statement.setString(2, query.getDomainName().toUpperCase());
				statement.setString(3, query.getAppSpaceName().toUpperCase());
				rs = statement.executeQuery();
				if (rs.next()){
					state.setAppspace(query.getAppSpaceName());
					state.setConfigState(rs.getString("configState"));
					state.setDetails(new String[]{rs.getString("details")});
					state.setName(query.getName());
					state.setDomain(rs.getString("domainName"));
					// This overwrites the name set from the query above, so the stored casing of
					// appNodeName wins. The appspace name keeps the caller's casing.
					state.setName(rs.getString("appNodeName"));
					state.setPid(rs.getString("pid"));
					state.setState(rs.getString("state"));
					state.setUptime(rs.getLong("uptime"));
					state.setLastUpdate(rs.getString("lastUpdate"));
					return state;
				}
				// No matching row gives null, not an empty state object.
				return null;
			} catch (Exception e) {
				ErrorResponse res = handleError("getAppNodeRuntimeState", e);
				if (res.tryAgain){
					again = true;
					continue;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs != null) rs.close();
				if (statement != null) statement.close();
			}
		} while (again);
		return null;
	}

	public void updateAppNodeConfiguration(AppNodeConfig appNodeConfig)
			throws Exception {
		String sql = new StringBuilder("UPDATE ")
			.append(DBUtils.TableNames.ApplicationNodeConfig)
			.append(" SET properties = ? ,traFileProperties = ? , appspaceTraFileProperties = ?, defaultTraFileProperties = ?, lastUpdate =? WHERE appNodeName = ? and domainName = ? and appSpaceName = ?")
			.toString();
		logDebugMessage("Query to update appnode configuration", sql);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				statement  = getConnection().prepareStatement(sql);
				statement.setBytes(1, DBUtils.toBytes(appNodeConfig.getProperties()));
				statement.setBytes(2, DBUtils.toBytes(appNodeConfig.getTraFileProperties()));
				statement.setBytes(3, DBUtils.toBytes(appNodeConfig.getAppSpaceTraFileProperties()));
				statement.setBytes(4, DBUtils.toBytes(appNodeConfig.getDefaultTraFileProperties()));
				// The timestamp is stored as text in local time, 24-hour clock, year first. A new
				// SimpleDateFormat is made per call because that class is not thread-safe.
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();
				statement.setString(5, dateFormat.format(date));
				statement.setString(6, appNodeConfig.getName());
				statement.setString(7, appNodeConfig.getDomainName());
				statement.setString(8, appNodeConfig.getAppSpaceName());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("updateAppNodeConfiguration", e);
				if (res.tryAgain){
					again = true;
					continue;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (statement != null) statement.close();
			}
		} while (again);
	}

	@Override
	public void setAppNodeConfiguration(AppNodeConfig config) throws Exception {
		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery()
				.withDomainName(config.getDomainName())
				.withAppSpaceName(config.getAppSpaceName())
				.withName(config.getName())
				.build();
		// This is an upsert: read first, then update or insert. The update path never writes
		// agentName, so agentName is recorded only when the row is first inserted.
		AppNodeConfig previousConfig = getAppNodeConfiguration(query);
		if (previousConfig!=null){
			updateAppNodeConfiguration(config);
		} else {			
			String sql = new StringBuilder("INSERT INTO ")
				.append(DBUtils.TableNames.ApplicationNodeConfig)
				.append(" (appNodeName, domainName, appSpaceName, agentName, properties, traFileProperties, ")
				.append("appspaceTraFileProperties, defaultTraFileProperties, lastUpdate) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")
				.toString();
			logDebugMessage("Query to set appnode configuration", sql);
			boolean again = false;
			PreparedStatement statement = null;
			do {
				try {
					statement  = getConnection().prepareStatement(sql);
					statement.setString(1, config.getName());
					statement.setString(2, config.getDomainName());
					statement.setString(3, config.getAppSpaceName());
					statement.setString(4, agentName);
					statement.setBytes(5, DBUtils.toBytes(config.getProperties()));
					statement.setBytes(6, DBUtils.toBytes(config.getTraFileProperties()));
					statement.setBytes(7, DBUtils.toBytes(config.getAppSpaceTraFileProperties()));
					statement.setBytes(8, DBUtils.toBytes(config.getDefaultTraFileProperties()));
					// Same text timestamp format as in updateAppNodeConfiguration. Keep the two in
					// step.
					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date = new Date();
					statement.setString(9, dateFormat.format(date));
					statement.executeUpdate();
				} catch (Exception e) {
					ErrorResponse res = handleError("setAppNodeConfiguration", e);
					if (res.tryAgain){
						again = true;
						continue;
					} else if (!res.ignore) {
						throw res.exception;
					}
				} finally {
					if (statement != null) statement.close();
				}
			} while (again);
			
		}
	}

	@Override
	public AppNodeConfig getAppNodeConfiguration(AppNodeQuery query)
			throws Exception {
		// Unlike the runtime-state lookup, this match is case-sensitive.
		String selectQuery = new StringBuilder("SELECT * FROM ")
			.append(DBUtils.TableNames.ApplicationNodeConfig)
			.append(" WHERE appNodeName = ? AND domainName = ? AND appSpaceName = ?")
			.toString();
		logDebugMessage("Query to get appnode configuration", selectQuery);
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			try {
				statement  = getConnection().prepareStatement(selectQuery);
				statement.setString(1, query.getName());
				statement.setString(2, query.getDomainName());
				statement.setString(3, query.getAppSpaceName());
				rs = statement.executeQuery();
				// Only the first matching row is returned. Further rows with the same key are
				// never read.
				while (rs.next()){
					AppNodeConfig config = new AppNodeConfig();
					config.setAppSpaceName(rs.getString("appSpaceName"));
					config.setDomainName(rs.getString("domainName"));
					config.setName(rs.getString("appNodeName"));
					config.setProperties(DBUtils.toMap(rs.getBytes("properties")));
					config.setTraFileProperties(DBUtils.toMap(rs.getBytes("traFileProperties")));
					config.setAppSpaceTraFileProperties(DBUtils.toMap(rs.getBytes("appspaceTraFileProperties")));
					config.setDefaultTraFileProperties(DBUtils.toMap(rs.getBytes("defaultTraFileProperties")));
					return config;
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAppNodeConfiguration", e);
				if (res.tryAgain){
					again = true;
					continue;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs != null) rs.close();
				if (statement != null) statement.close();
			}
		} while (again);
		return null;
	}
	

	@Override
	public void deleteAppNodeConfiguration(AppNodeConfig config)
			throws Exception {
		String sql = new StringBuilder("DELETE FROM ")
			.append(DBUtils.TableNames.ApplicationNodeConfig)
			.append(" WHERE appNodeName = ? and domainName = ? and appSpaceName = ?")
			.toString();
		logDebugMessage("Query to delete appnode configuration", sql);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				statement  = getConnection().prepareStatement(sql);
				statement.setString(1, config.getName());
				statement.setString(2, config.getDomainName());
				statement.setString(3, config.getAppSpaceName());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteAppNodeConfiguration", e);
				if (res.tryAgain){
					again = true;
					continue;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (statement != null) statement.close();
			}
		} while (again);
	}

	@Override
	public Collection<AppNodeConfig> getAllAppNodeConfigurations()
			throws Exception {
		// A HashSet collapses configs that compare equal. An empty table gives an empty set. Rows
		// added during a failed pass stay in the set when the query is retried.
		HashSet<AppNodeConfig> appConfigSet = new HashSet<AppNodeConfig>();
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			try {
				String sql = new StringBuilder("SELECT * FROM ")
					.append(DBUtils.TableNames.ApplicationNodeConfig)
					.toString();
				logDebugMessage("Query to get all appnode configurations", sql);
				statement  = getConnection().prepareStatement(sql);
				rs = statement.executeQuery();
				while (rs.next()){
					AppNodeConfig config = new AppNodeConfig();
					config.setAppSpaceName(rs.getString("appSpaceName"));
					config.setDomainName(rs.getString("domainName"));
					config.setName(rs.getString("appNodeName"));
					config.setProperties(DBUtils.toMap(rs.getBytes("properties")));
					config.setTraFileProperties(DBUtils.toMap(rs.getBytes("traFileProperties")));
					config.setAppSpaceTraFileProperties(DBUtils.toMap(rs.getBytes("appspaceTraFileProperties")));
					config.setDefaultTraFileProperties(DBUtils.toMap(rs.getBytes("defaultTraFileProperties")));
					appConfigSet.add(config);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAllAppNodeConfigurations", e);
				if (res.tryAgain){
					again = true;
					continue;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs != null) rs.close();
				if (statement != null) statement.close();
			}
		} while (again);
		return appConfigSet;
	}
	@Override
	public void createApplication(String domain, String appSpace, Application app) throws Exception {
		// A fresh id is made on every call. The UPDATE below also replaces the appId of an
		// existing row with it.
		UUID uniqueId = UUID.randomUUID();
		String sql;
		// The id is set on app before computeHash(app, id) is called, so the properties hash is
		// taken with this new id.
		app.setId(uniqueId.toString());
		String hashForProperties = DBUtils.computeHash(app,uniqueId.toString());
		// This hash is built from the domain and EAR path/name, not from the id. It goes into the
		// profile column and is the key for storeProfile.
		String hash = DBUtils.computeHash(app.getDomainName(),app.getEarFilePath(),app.getEarFileName());
		sql = String.format("UPDATE %s SET appId = ?, earFileName = ?, earFilePath = ?, " +
				"description = ?, deploymentStatus = ?, profileName = ?, "+
				"profile = ? where appName = ? and appVersion = ? and appType = ? and domainName = ? and appSpaceName = ?",
				DBUtils.TableNames.Application);
		logDebugMessage("Query to create application [update]", sql);
		boolean again = false;
		PreparedStatement statement = null;

		do {
			try {
				statement  = getConnection().prepareStatement(sql);
				statement.setString(1, uniqueId.toString());
				statement.setString(2, app.getEarFileName());
				statement.setString(3, toDBEarPath(app.getEarFilePath()));
				statement.setString(4, app.getDescription());
				statement.setString(5, Application.ApplicationDeploymentStates.OutOfSync.toString());
				statement.setString(6, toDBProfileName(app.getProfileName()));
				statement.setString(7, hash);
				statement.setString(8, app.getName());
				statement.setString(9, app.getVersion());
				statement.setString(10, app.getCategory());
				statement.setString(11, domain);
				statement.setString(12, appSpace);

				// No existing row was updated, so insert a new one
				if ( statement.executeUpdate() != 1 ) {
					// The update statement is closed here because the variable is reassigned to
					// the insert statement. The finally block closes only the last statement.
					statement.close();

					sql = new StringBuilder("INSERT INTO ")
							.append(DBUtils.TableNames.Application)
							.append(" (appId, appSpaceName, domainName, appName, appVersion, ")
							.append("appType, earFileName, earFilePath, description, deploymentStatus, profileName, profile) ")
							.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
							.toString();
					logDebugMessage("Query to create application [insert]", sql);
					statement  = getConnection().prepareStatement(sql);
					statement.setString(1, uniqueId.toString());
					statement.setString(2, appSpace);
					statement.setString(3, domain);
					statement.setString(4, app.getName());
					statement.setString(5, app.getVersion());
					statement.setString(6, app.getCategory());
					statement.setString(7, app.getEarFileName());
					statement.setString(8, toDBEarPath(app.getEarFilePath()));
					statement.setString(9, app.getDescription());
					statement.setString(10, Application.ApplicationDeploymentStates.OutOfSync.toString());
					statement.setString(11, toDBProfileName(app.getProfileName()));
					statement.setString(12, hash);
					int rowcount = statement.executeUpdate();
					// The BaseException thrown here is caught just below, so it also goes through
					// handleError.
					if ( rowcount != 1 ) {
						throw new BaseException("Cannot add application " + app.getName());
					}
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("createApplication", e);
				if (res.tryAgain){
					again = true;
					continue;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if ( statement != null ) statement.close();
			}
		} while (again);

		// The profile is stored only when the app names one. The ".enabled" property is always
		// stored, keyed by the id-based hash.
		if(app.getProfileName() != null) {
			storeProfile(hash, app.getProfileName(), app.getProfileContent());
		}
		storeProperty(hashForProperties, new Property(".enabled", Boolean.toString(app.isEnabled())));
	}

	@Override
	public void deleteApplication(String domain, String appSpace, Application app) throws Exception {
		// The where clause is shared by the select and the delete. Its parameter order is
		// appSpace, domain, name, version, type.
		String sql, whereClause = "appSpaceName = ? and domainName = ? and "+
				"appName = ? and appVersion = ? and appType = ?";
		boolean again = false;
		PreparedStatement statement = null;
		// Same form as hashForProperties in createApplication, so it matches only if app.getId()
		// is the id that was assigned there.
		String hash = DBUtils.computeHash(app,app.getId());
		ResultSet rs = null;
		do {
			try {
				sql = new StringBuilder("select profile from ")
						.append(DBUtils.TableNames.Application)
						.append(" where ")
						.append(whereClause)
						.toString();
				logDebugMessage("Query select profile from application", sql);
				statement  = getConnection().prepareStatement(sql);
				statement.setString(1, appSpace);
				statement.setString(2, domain);
				statement.setString(3, app.getName());
				statement.setString(4, app.getVersion());
				statement.setString(5, app.getCategory());
				rs = statement.executeQuery();
				statement.close();

				sql = new StringBuilder("DELETE FROM ")
						.append(DBUtils.TableNames.Application)
						.append(" WHERE ")
						.append(whereClause)
						.toString();
				logDebugMessage("Query to delete application", sql);
				statement  = getConnection().prepareStatement(sql);
				statement.setString(1, appSpace);
				statement.setString(2, domain);
				statement.setString(3, app.getName());
				statement.setString(4, app.getVersion());
				statement.setString(5, app.getCategory());
				statement.executeUpdate();

			} catch (Exception e) {
				ErrorResponse res = handleError("deleteApplication", e);
				if (res.tryAgain){
					again = true;
					continue;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if ( rs != null ) rs.close();
				if ( statement != null ) statement.close();
			}
		} while (again);

		if (hash != null) {
			deleteProfile(hash, app.getProfileName());
			for (Property p : app.getProfileContent()) {
				deleteProperty(hash, p);
			}
		}
		// This removes the ".enabled" property that createApplication always stores under the
		// id-based hash.
		deleteProperty(hash, new Property(".enabled", "false"));
	}

	public String getApplicationID(ApplicationQuery query) throws Exception {
		// All five key fields are required. A missing one fails before any database access.
		if (query.getAppSpaceName() == null
				|| query.getDomainName() == null
				|| query.getName() == null
				|| query.getVersion() == null
				|| query.getCategory() == null) {
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_ARG_MISSING);
		}
		String selectQuery = new StringBuilder("SELECT * FROM ")
				.append(DBUtils.TableNames.Application)
				.append(" WHERE appSpaceName = ? and domainName = ? and ")
				.append("appName = ? and appVersion = ? and appType = ?")
				.toString();
		logDebugMessage("Query to get application", selectQuery);
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			try {
				statement  = getConnection().prepareStatement(selectQuery);
				statement.setString(1, query.getAppSpaceName());
				statement.setString(2, query.getDomainName());
				statement.setString(3, query.getName());
				statement.setString(4, query.getVersion());
				statement.setString(5, query.getCategory());
				rs = statement.executeQuery();
				// Returns the appId of the first matching row. If no row matches, the loop ends
				// and null is returned.
				while (rs.next()){
					return rs.getString("appId");
				}
			} catch (Exception e) {
				// This label differs from the method name. It is what handleError receives.
				ErrorResponse res = handleError("getApplication", e);
				if (res.tryAgain){
					again = true;
					continue;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs != null) rs.close();
				if (statement != null) statement.close();
			}
		} while (again);
		return null;
	}

}
