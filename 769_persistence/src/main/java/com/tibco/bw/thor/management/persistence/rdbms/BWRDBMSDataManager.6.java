package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.neo.exception.BaseException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// JDBC-backed data manager for app spaces, app nodes and their runtime state.
public class BWRDBMSDataManager implements BWAdminDataManager {
	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	private String agentName;

	/**
	 * Tells a retry loop what to do after a failure. tryAgain reruns the whole attempt and ignore
	 * swallows the failure. Otherwise exception is rethrown, and it need not be the caught one.
	 */
	private static class ErrorResponse {
		Exception exception;
		boolean tryAgain, ignore;
	}

	@Override
	public AppSpaceConfig getAppSpaceConfig(AppSpaceQuery query) throws Exception {
		AppSpaceConfig appSpaceConfig = null;
		String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.AppSpace)
		.append(" WHERE domainName = ? AND appSpaceName = ? AND agentName = ?").toString();
		logDebugMessage("Query to get appspace config", sql);
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;

		// Each pass prepares a new statement, and finally closes it before the next pass or the
		// exit. The break in try still runs finally.
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, query.getDomainName());
				statement.setString(2, query.getName());
				statement.setString(3, query.getAgentName().toString());

				rs = statement.executeQuery();
				if (rs.next()) {
					appSpaceConfig = new AppSpaceConfig();
					appSpaceConfig.setAppSpaceName(rs.getString("appSpaceName"));
					appSpaceConfig.setAgentName(rs.getString("agentName"));
					String deplyStatus = rs.getString("deploymentStatus");
					String configStatus = rs.getString("configStatus");
					// valueOf throws on a value that is not a constant name, or on null. The
					// failure is handled by handleError.
					appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf(deplyStatus));
					appSpaceConfig.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf(configStatus));
				}
				again = false;
				break;
			} catch (Exception e) {
				ErrorResponse res=handleError("getAppSpaceConfig", e);
				if(res.tryAgain){
					again=true;
				}else{
					if(!res.ignore){
						throw res.exception;
					}
				}
			}finally{

					if (rs != null) {
						rs.close();
					}
					if (statement != null) {
						statement.close();
					}
			
			}
		}while(again);

		// Null when no row matches. Only the first matching row is read.
		return appSpaceConfig;
	}

	@Override
	public void deleteAppSpaceConfig(AppSpaceQuery query) throws Exception {


		String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.AppSpace)
		.append(" WHERE domainName = ? and appSpaceName = ? and agentName = ?").toString();
		logDebugMessage("Query to delete appspace config", sql);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, query.getDomainName());
				statement.setString(2, query.getName());
				statement.setString(3, query.getAgentName().toString());
				statement.executeUpdate();
				again=false;
				break;
			} catch (Exception e) {
				ErrorResponse res=handleError("deleteAppSpaceConfig", e);
				if(res.tryAgain){
					again=true;
				}else{
					if(!res.ignore){
						throw res.exception;
					}
				}
			}finally{
				if (statement != null) {
					statement.close();
				}
			}
		}while(again);

	}	

	@Override
	public void updateAppSpaceConfig(AppSpaceQuery query, AppSpaceConfig appSpaceConfig) throws Exception {
		String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.AppSpace)
		.append(" SET deploymentStatus = ?, configStatus = ? WHERE appSpaceName = ? AND domainName = ? AND agentName = ?").toString();
		logDebugMessage("Query to update appspace config", sql);
		boolean again=false;
		PreparedStatement statement = null;
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, appSpaceConfig.getStatus().toString());
				statement.setString(2, appSpaceConfig.getConfigStatus().toString());
				statement.setString(3, query.getName());
				statement.setString(4, query.getDomainName());
				statement.setString(5, query.getAgentName().toString());

				statement.executeUpdate();
				again=false;
				break;
			} catch (Exception e) {
				ErrorResponse res=handleError("updateAppSpaceConfig", e);
				if(res.tryAgain){
					again=true;
				}else{
					if(!res.ignore){
						throw res.exception;
					}
				}
			}finally{

				if (statement != null) {
					statement.close();
				}
			
			}
		}while(again);
	}

	/**
	 * Update configuration, minNodes and description of the App Space for each of its agents
	 */
	@Override
	public void updateAppSpace(AppSpaceQuery query, AppSpace updatedAppSpace) throws Exception {

		// One UPDATE runs per config, keyed by that config's agentName. Every row gets the same
		// configuration, minNodes and description. An empty collection writes nothing.
		Collection<AppSpaceConfig> appSpaceInstances = updatedAppSpace.getAppspaceConfigs();
		for (AppSpaceConfig appSpaceInst : appSpaceInstances) {
			PreparedStatement statement = null;		
			boolean again=false;
			do {
				try {
					String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.AppSpace)
					.append(" SET configuration = ?, minNodes = ?, description = ? ")
					.append("WHERE appSpaceName = ? AND domainName = ? AND agentName = ?").toString();
					logDebugMessage("Query to update appspace", sql);
					statement = getConnection().prepareStatement(sql);
					statement.setBytes(1, updatedAppSpace.getConfiguration());
					statement.setInt(2, updatedAppSpace.getMinNodes());
					statement.setString(3, updatedAppSpace.getDescription());
					// The key is taken from updatedAppSpace, not from the query.
					statement.setString(4, updatedAppSpace.getName());
					statement.setString(5, updatedAppSpace.getDomainName());
					statement.setString(6, appSpaceInst.getAgentName());
					statement.executeUpdate();
					again=false;
					break;
				} catch (Exception e) {
					ErrorResponse res=handleError("updateAppSpace", e);
					if(res.tryAgain){
						again=true;
					}else{
						if(!res.ignore){
							// A rethrow stops the remaining configs. Updates already run for
							// earlier configs are not undone here.
							throw res.exception;
						}
					}
				}finally{
					
					if (statement != null) {
						statement.close();
					}
				
				}
			}while(again);
		}
	}

	@Override
	public AppSpace getAppSpace(AppSpaceQuery query) throws Exception {

		Collection<AppSpace> appspaces = getAllAppSpacesInternal(query);

		if (appspaces.size() == 0)
			return null;

		// Only the first app space is used when several match.
		Object[] appspacesArray = appspaces.toArray();
		AppSpace appspace = (AppSpace) appspacesArray[0];

		appspace.setAppspaceConfigs(getAppSpaceConfigs(query));
		// Nodes must be set before the running count is computed, because the count reads them
		// from the app space.
		appspace.setAppNodes(getAllAppNodes(query));
		appspace.setApplications(getAllApplications(query));
		appspace.setRunningAppNodeCount(getRunningAppNodeCount(appspace));
		return appspace;
	}

	private int getRunningAppNodeCount(AppSpace aps){
		int runingNodeCount = 0 ;
		if(aps != null && aps.getAppNodes() != null){
			for(ApplicationNode apn : aps.getAppNodes()){
				// Compares the enum constant name with the stored state string. Each node must
				// carry a runtime status.
				if(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString().equals(apn.getRuntimeStatus().getState())){
					runingNodeCount = runingNodeCount + 1;
				}
			}
		}
		return runingNodeCount;
	}


	/**
	 * Create a single application node: update the existing row, or insert one if none was updated
	 */
	@Override
	public void createAppNode(String domainName, String appSpace, String host, ApplicationNode node) throws Exception {
		// Timestamps are stored as text in year/month/day hour:minute:second form, in the JVM
		// default time zone.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();

		String sql = String.format("UPDATE %s SET agentName = ?, httpPort = ?, osgiPort = ?, description = ?, serverHome = ?, productType = ?, version = ?, configuration = ?, createdon = ? where serverName = ? and appSpaceName = ? and domainName = ?", DBUtils.TableNames.Server);
		logDebugMessage("Query to create appnode [update]", sql);
		PreparedStatement statement = null;
		boolean again=false;
		do{
			
			try {
				statement = getConnection().prepareStatement(sql);
				// The host argument is stored as agentName.
				statement.setString(1, host);
				statement.setString(2, node.getHttpPort());
				statement.setString(3, node.getOsgiPort());
				statement.setString(4, node.getDescription());
				statement.setString(5, node.getNodeHome());
				statement.setString(6, node.getProductType());
				statement.setString(7, node.getVersion());
				statement.setBytes(8, node.getConfig());
				statement.setString(9, dateFormat.format(date));
				statement.setString(10, node.getName());
				statement.setString(11, appSpace);
				statement.setString(12, domainName);

				int rowcount = statement.executeUpdate();
				// Any count other than exactly one, including zero, falls through to the INSERT.
				// The same timestamp is reused, so both paths store an identical createdon.
				if(rowcount!=1){
					// The UPDATE statement is closed before the variable is reused for the INSERT.
					// Whichever statement is current is then closed again in finally.
					statement.close();

					sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.Server)
							.append(" (serverName, domainName, agentName, httpPort, osgiPort, description, serverHome, ")
							.append("productType, version, appSpaceName, configuration, createdon) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
							.toString();
					logDebugMessage("Query to create appnode [insert]", sql);
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, node.getName());
					statement.setString(2, domainName);
					statement.setString(3, host);
					statement.setString(4, node.getHttpPort());
					statement.setString(5, node.getOsgiPort());
					statement.setString(6, node.getDescription());
					statement.setString(7, node.getNodeHome());
					statement.setString(8, node.getProductType());
					statement.setString(9, node.getVersion());
					statement.setString(10, appSpace);
					statement.setBytes(11, node.getConfig());
					statement.setString(12, dateFormat.format(date));

					rowcount = statement.executeUpdate();
					if(rowcount!=1){
						// This exception also passes through handleError, so a retry starts again
						// from the UPDATE.
						throw new BaseException("Cannot add appnode "+node.getName());
					}
				}
				again=false;
				break;
			} catch (Exception e) {
				ErrorResponse res=handleError("createAppNode", e);
				if(res.tryAgain){
					again=true;
				}else{
					if(!res.ignore){
						throw res.exception;
					}
				}
			}finally{
				if (statement != null) {
					statement.close();
				}
			
			}
			
		}while(again);
	}

	@Override
	public void deleteAppNode(AppNodeQuery query) throws Exception {

		// This match is exact-case, unlike getAppNode.
		String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.Server)
		.append(" WHERE serverName = ? and domainName = ? and appSpaceName = ?").toString();
		logDebugMessage("Query to delete appnode", sql);

		boolean again=false;
		PreparedStatement statement = null;
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, query.getName());
				statement.setString(2, query.getDomainName());
				statement.setString(3, query.getAppSpaceName());
				statement.executeUpdate();
				again=false;
				break;
			} catch (Exception e) {
				ErrorResponse res=handleError("deleteAppNode", e);
				if(res.tryAgain){
					again=true;
				}else{
					if(!res.ignore){
						throw res.exception;
					}
				}
			}finally{
				
				if (statement != null) {
					statement.close();
				}
			}
		}while(again);
	}

	@Override
	/**
	 * Get application node with its runtime state; names are compared ignoring case
	 */
	public ApplicationNode getAppNode(AppNodeQuery query) throws Exception {
		// Both sides are upper-cased, so the match ignores case. The query values are upper-cased
		// with the JVM default locale.
		String selectQuery = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.Server)
		.append(" WHERE UPPER(serverName) = ? and UPPER(domainName) = ? and UPPER(appSpaceName) = ?").toString();
		logDebugMessage("Query to get appnode", selectQuery);
		
		boolean again=false;
		PreparedStatement statement = null;
		ResultSet statusRs = null;
		ResultSet rs = null;
		PreparedStatement statusStatement = null;
		do {
			try {
				statement = getConnection().prepareStatement(selectQuery);
				statement.setString(1, query.getName().toUpperCase());
				statement.setString(2, query.getDomainName().toUpperCase());
				statement.setString(3, query.getAppSpaceName().toUpperCase());

				rs = statement.executeQuery();
				if (rs.next()) {
					ApplicationNode node = new ApplicationNode();
					node.setName(rs.getString("serverName"));
					// appSpaceName comes from the query, not the row. Together with the row's
					// name, agent and domain, it forms the exact-case key of the status lookup.
					node.setAppSpaceName(query.getAppSpaceName());
					node.setDescription(rs.getString("description"));
					node.setNodeHome(rs.getString("serverHome"));
					node.setHttpPort(rs.getString("httpPort"));
					node.setOsgiPort(rs.getString("osgiPort"));
					node.setProductType(rs.getString("productType"));
					node.setProductVersion(rs.getString("version"));
					node.setAgentName(rs.getString("agentName"));
					node.setDomainName(rs.getString("domainName"));
					node.setLastLifeCycleAction(rs.getString("lastLifeCycleAction"));
					node.setLastLifeCycleActionResult(rs.getString("lastLifeCycleActionResult"));

					node.setConfig(rs.getBytes("configuration"));

					selectQuery = new StringBuilder("select * from ").append(DBUtils.TableNames.ApplicationNodeStatus)
					.append(" where appNodeName = ? and agentName = ? and domainName = ? ")
					.append(" and appSpaceName = ? ").toString();

					statusStatement = getConnection().prepareStatement(selectQuery);

					statusStatement.setString(1, node.getName());
					statusStatement.setString(2, node.getAgentName());
					statusStatement.setString(3, node.getDomainName());
					statusStatement.setString(4, node.getAppSpaceName());

					statusRs = statusStatement.executeQuery();
					if(logger.isDebugEnabled()){
						logger.debug("Query to get appnode status: "+ selectQuery);
					}
					//set the state in appnode obj

					AppNodeRuntimeState runtimeState = new AppNodeRuntimeState();
					// Only the first status row is used. With no row, the node is reported as
					// Unreachable and InSync with zero uptime.
					if (statusRs.next()) {
						runtimeState.setState(statusRs.getString("state"));
						// valueOf throws on a stored configState that is not a constant name. That
						// exception goes through handleError like a database error.
						runtimeState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.valueOf(statusRs.getString("configState")));
						runtimeState.setUptime(statusRs.getLong("uptime"));
						runtimeState.setPid(statusRs.getString("pid"));
						runtimeState.setLastUpdate(statusRs.getString("lastUpdate"));	

						if(statusRs.getString("details") != null ){
							runtimeState.setDetails(new String[]{statusRs.getString("details")});
						}
					}else{
						//did not get status from DB
						runtimeState.setState(AppNodeRuntimeState.AppNodeRuntimeStates.Unreachable.toString());
						runtimeState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
						runtimeState.setUptime(0);					
					}	

					runtimeState.setName(rs.getString("serverName"));
					runtimeState.setDomain(query.getDomainName());
					runtimeState.setAppspace(rs.getString("appSpaceName"));

					node.setRuntimeStatus(runtimeState);
					again=false;
					// The return inside try still runs finally, which closes all four statements
					// and result sets.
					return node;		
				}
				again=false;
				return null;
			} catch (Exception e) {
				ErrorResponse res=handleError("getAppNode", e);
				if(res.tryAgain){
					again=true;
				}else{
					if(!res.ignore){
						throw res.exception;
					}
				}
			}finally{
				
					if (statusRs != null)
						statusRs.close();
					if (rs != null)
						rs.close();
					if (statement != null)
						statement.close();
					if (statusStatement != null)
						statusStatement.close();
			
			}
		}while(again);

		// Reached only when handleError sets ignore instead of retrying or rethrowing.
		return null;
	}

	@Override
	/**
	 * Get the appnode from DB with case insensitive name matching
	 */
	public ApplicationNode getAppNodeIgnoreCase(AppNodeQuery query) {
		Collection<ApplicationNode> appNodes = null;
		ApplicationNode appNode = null;
		try {
			// The node name is passed as the filter. The result is null unless exactly one node
			// matches.
			AppSpaceQuery asQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(query.getDomainName())
			.withFilter(query.getName()).withName(query.getAppSpaceName()).build();
			appNodes = getAllAppNodes(asQuery);
			if (appNodes.isEmpty()) {
				return null;
			}
			if (appNodes.size() > 1) {
				return null;
			}
			appNode = appNodes.iterator().next();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Cannot get appnode from datastore", ex);
			}

		}
		return appNode;
	}

	/**
	 * Update Application Node in DB based on query
	 * 
	 */
	@Override
	public ApplicationNode updateAppNode(AppNodeQuery query, ApplicationNode node) throws Exception {
		// The table name is written literally here instead of taken from
		// DBUtils.TableNames.Server.
		String sql = "UPDATE Server SET lastLifeCycleAction = ?, lastLifeCycleActionResult = ?, configuration = ?, osgiPort = ?, description = ?, httpPort = ?  WHERE serverName = ? and domainName = ? and appSpaceName = ?";
		logDebugMessage("Query to update appnode", sql);
		PreparedStatement statement = null;
		boolean again=false;
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, node.getLastLifeCycleAction());
				statement.setString(2, node.getLastLifeCycleActionResult());
				statement.setBytes(3, node.getConfig());
				statement.setString(4, node.getOsgiPort());
				statement.setString(5, node.getDescription());
				statement.setString(6, node.getHttpPort());
				statement.setString(7, query.getName());
				statement.setString(8, query.getDomainName());
				statement.setString(9, query.getAppSpaceName());

				statement.executeUpdate();
				again=false;
				break;
			} catch (Exception e) {
				ErrorResponse res=handleError("updateAppNode", e);
				if(res.tryAgain){
					again=true;
				}else{
					if(!res.ignore){
						throw res.exception;
					}
				}
			}finally{
				
				if (statement != null) {
					statement.close();
				}
			}
		}while(again);
		// Returns the node that was passed in, whether or not any row was updated.
		return node;
	}

	@Override
	public void setAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
		
		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withAppSpaceName(state.getAppspace())
				.withDomainName(state.getDomain()).withName(state.getName()).build();
		// The row is looked up first. An existing row is updated and a missing one is inserted, so
		// at most one status row is written per call.
		AppNodeRuntimeState previousState = getAppNodeRuntimeState(query);

		if (previousState != null) {
			updateAppNodeRuntimeState(state);
			return;
		}else{
			// This insert is the only place pid and agentName are written.
			// updateAppNodeRuntimeState leaves both as first stored.
			String sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.ApplicationNodeStatus)
					.append(" (appNodeName, domainName, appSpaceName, configState, ")
					.append("agentName, pid, state, details, lastUpdate, uptime)")
					.append(" VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
			logDebugMessage("Query to set appnode runtime state", sql);
			PreparedStatement statement = null;
	
			boolean again=false;
			do {
				try {
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, state.getName());
					statement.setString(2, state.getDomain());
					statement.setString(3, state.getAppspace());
					statement.setString(4, state.getConfigState());
					statement.setString(5, agentName);
					statement.setString(6, state.getPid());
					statement.setString(7, state.getState());
					if (state.getDetails() != null) {
						// Each detail is followed by ", ", so {"a", "b"} is stored as "a, b, ".
						// getAppNode reads the whole string back as a single-element array.
						String details = "";
						for (String d : state.getDetails()) {
							details = details + d + ", ";
						}
						statement.setString(8, details);
					} else {
						statement.setString(8, "");
					}
					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date = new Date();
					statement.setString(9, dateFormat.format(date));
					statement.setLong(10, state.getUptime());
					statement.executeUpdate();
					again=false;
					break;
					
				} catch (Exception e) {
					ErrorResponse res=handleError("setAppNodeRuntimeState", e);
					if(res.tryAgain){
						again=true;
					}else{
						if(!res.ignore){
							throw res.exception;
						}
					}
				}finally{
					
					if (statement != null) {
						statement.close();
					}
				}
			}while(again);
		}

	}

	/**
	 * The WHERE clause matches on three columns and leaves out agentName. getAppNode's status read
	 * also filters on agentName.
	 */
	public void updateAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
		// update node status in DB

		String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.ApplicationNodeStatus)
		 .append(" SET configState = ? ,").append("state = ? ,")
		 .append("lastUpdate = ? , details = ?,").append(" uptime = ? WHERE appNodeName = ? and domainName = ? and appSpaceName = ?")
		.toString();
		logDebugMessage("Query to update appnode runtime state", sql);
		PreparedStatement statement = null;
		boolean again=false;
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, state.getConfigState());
				statement.setString(2, state.getState());
				DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				Date date = new Date();
				statement.setString(3, dateFormat.format(date));
				if (state.getDetails() != null) {
					String details = "";
					for (String d : state.getDetails()) {
						details = details + d + ", ";
					}
					statement.setString(4, details);
				} else {
					statement.setString(4, "");
				}

				statement.setLong(5, state.getUptime());
				statement.setString(6, state.getName());
				statement.setString(7, state.getDomain());
				statement.setString(8, state.getAppspace());

				statement.executeUpdate();
				again=false;
				break;
			} catch (Exception e) {
				ErrorResponse res=handleError("updateAppNodeRuntimeState", e);
				if(res.tryAgain){
					again=true;
				}else{
					if(!res.ignore){
						throw res.exception;
					}
				}
			}finally{
				
				if (statement != null) {
					statement.close();
				}
			}
		}while(again);
	}

}
