package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.common.ConfigUtil;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main class to manage (save/retrieve) admin data to/from the database.
 */
public class BWRDBMSDataManager implements BWAdminDataManager {
	
		private final Logger logger = LoggerFactory.getLogger(getClass());
		
		/**
		 * Outcome of handleError for one failed attempt: the exception to rethrow, whether to
		 * retry, or whether to swallow it.
		 */
		private static class ErrorResponse {
			Exception exception;
			boolean tryAgain;
			boolean ignore;
		}
		
		
		
		//AppSpaceConfig has agentName,appSpaceName,status and appspaceConfig status
		@Override
		public   Collection<AppSpaceConfig> getAppSpaceConfigs(AppSpaceQuery query) throws Exception {
			Collection<AppSpaceConfig> appSpaceConfigs = new ArrayList<AppSpaceConfig>();
			boolean whereClause = false;
			String sql =  "select * from "+DBUtils.TableNames.AppSpace;
			if (query.getDomainName() != null) {
				sql += " where UPPER(domainName) like UPPER(:domainName)";
				whereClause = true;
			}
			// A name and a filter both bind :appSpaceName, so when the name is set the filter is
			// ignored entirely; only one of the two conditions is ever appended.
			if (query.getName() != null) { 
				if (whereClause) sql +=" and";
				else  {
					sql += " where";
					whereClause = true;
				}
				sql+= " UPPER(appSpaceName) like UPPER(:appSpaceName)"; 
			} else if (query.getFilter() != null) {
				if (whereClause) sql +=" and";
				else {
					sql += " where";
					whereClause = true;
				}
				sql+= " UPPER(appSpaceName) like UPPER(:appSpaceName)"; 
			}
			if (logger.isDebugEnabled()) logger.debug("Query to get appspace configs : " + sql);
			
			// Reset at the start of each pass so the loop ends unless handleError asks for another
			// attempt.
			boolean again = false;
			do{
				again = false;
				NamedPreparedStatement statement = null; 
				ResultSet rs = null;
				try{
					statement =  new NamedPreparedStatement(getConnection(),sql);
					// The bindings must mirror the conditions added to the SQL above, in the same
					// null checks, or a placeholder is left unbound. A '*' in the query becomes
					// the LIKE wildcard '%', so "dev*" is sent as "dev%".
					if (query.getDomainName() != null) {
						statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
					}
					if (query.getName() != null) { 
						statement.setString("appSpaceName", query.getName().replaceAll("[*]", "%")); 
					} else if (query.getFilter() != null) {
						statement.setString("appSpaceName", query.getFilter().replaceAll("[*]", "%"));
					}
					rs=statement.executeQuery();
					while(rs.next()){
						 AppSpaceConfig appSpaceConfig =new AppSpaceConfig();
						 appSpaceConfig = new AppSpaceConfig();
						 appSpaceConfig.setAppSpaceName(rs.getString("appSpaceName"));
						 appSpaceConfig.setAgentName(rs.getString("agentName"));		
						 String deplyStatus = rs.getString("deploymentStatus");
						 // valueOf fails on a null or unrecognised column value; that exception
						 // reaches handleError like any SQL failure.
						 appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf( deplyStatus));
						 String configState =rs.getString("configStatus");
						 appSpaceConfig.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf(configState));
						 appSpaceConfigs.add(appSpaceConfig);
					}
					
				}catch(Exception e){
					// handleError decides the outcome: tryAgain reruns the whole query on a fresh
					// statement, ignore ends the loop and returns whatever rows were already
					// added, and otherwise the exception it returns is rethrown.
					ErrorResponse res= handleError("getAppSpaceConfigs",e);
					if(res.tryAgain){
						again = true;
					}else if (!res.ignore) throw res.exception;
					
				}
				finally {
					if (rs != null) rs.close();
					if (statement != null) statement.close();
				}
			}while (again);
			return  appSpaceConfigs;
		}


		@Override
		public  Collection<ApplicationNode> getAllAppNodes(AppSpaceQuery query)  throws Exception {
			Collection<ApplicationNode>  appnodes= new ArrayList<ApplicationNode>();
			boolean whereClause = false;
			String sql =  "select * from "+DBUtils.TableNames.Server;
			
			if (query.getDomainName() != null) {
				sql += " where UPPER(domainName) like UPPER(:domainName)";
				whereClause= true;
				
			}
			if (query.getName() != null) {
				if (whereClause) sql +=" and";
				else {
					sql += " where";
					whereClause = true;
				}
				sql += " UPPER(appSpaceName) like UPPER(:appSpaceName)";
				
			}
			// Unlike getAppSpaceConfigs, the filter matches serverName and is combined with the
			// appspace name rather than replacing it.
			if (query.getFilter() != null) {
				
				if (whereClause) sql +=" and";
				else {
					sql += " where";
					whereClause = true;
				}
				sql += " UPPER(serverName) like UPPER(:serverName)";
				
			} 
			if (query.getAgentName() != null) {
				if (whereClause) sql +=" and";
				else {
					sql += " where";
					whereClause = true;
				}
				// Agent name is an exact, case-sensitive match with no wildcard translation.
				sql += " agentName = :agentName";
			}
			if (logger.isDebugEnabled()) logger.debug("Query to get the appnodes : " + sql);
			boolean again = false;
			ResultSet rs = null;
			ResultSet statusRs = null;
			NamedPreparedStatement statement =null;
			PreparedStatement statusStatement = null;
			do{
				again = false;
				// Each attempt takes its own connection, and the per-node status queries below
				// reuse it.
				Connection con = getConnection();
				try{
					 statement =  new NamedPreparedStatement(con,sql);
					
					if (query.getDomainName() != null) {
						statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
					}
					if (query.getName()!= null) {
						statement.setString("appSpaceName", query.getName().replaceAll("[*]", "%")); 
					} 
					if(query.getFilter() != null) {
						statement.setString("serverName", query.getFilter().replaceAll("[*]","%"));
					} 
					if (query.getAgentName() != null) {
						statement.setString("agentName", query.getAgentName().toString());
					} 
		
					rs=statement.executeQuery();
					
					while(rs.next()){
						ApplicationNode appnode = new ApplicationNode();	
					     appnode.setName(rs.getString("serverName"));
					     appnode.setAppSpaceName(rs.getString("appSpaceName"));
					     appnode.setDescription(rs.getString("description"));
					     appnode.setProductType(rs.getString("productType"));
					     appnode.setProductVersion(rs.getString("version"));
					     appnode.setHttpPort(rs.getString("httpPort"));
					     appnode.setOsgiPort(rs.getString("osgiPort"));
					     appnode.setAgentName(rs.getString("agentName"));
					     appnode.setDomainName(rs.getString("domainName"));
					     appnode.setLastLifeCycleAction(rs.getString("lastLifeCycleAction"));
					     appnode.setLastLifeCycleActionResult(rs.getString("lastLifeCycleActionResult"));
					     String login = rs.getString("login");
					     // A null or empty stored login is reported as "admin".
					     if (login == null || "".equals(login)) login = "admin";
					     appnode.setLogin(login);
					     appnode.setConfig(rs.getBytes("configuration"));
					     
					     AppNodeRuntimeState runtimeState = new AppNodeRuntimeState();
						 // Status is looked up once per node row by node, agent, domain and
						 // appspace name; only the first matching row is used.
						 String statusSql ="select * from "+DBUtils.TableNames.ApplicationNodeStatus +" where appNodeName = ? " +
								 "and agentName = ? and domainName = ? and appSpaceName = ?";
						 statusStatement = con.prepareStatement(statusSql);
						 statusStatement.setString(1, appnode.getName());
						 statusStatement.setString(2, appnode.getAgentName());
						 statusStatement.setString(3, appnode.getDomainName());
						 statusStatement.setString(4, appnode.getAppSpaceName());
						 statusRs = statusStatement.executeQuery();
						 if (logger.isDebugEnabled()) logger.debug("Query to get appnode status for appnode [" +appnode.getName()+ "] : "+sql);
						 if (statusRs.next()) {
							 runtimeState.setState(statusRs.getString("state"));
							 runtimeState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.valueOf(statusRs.getString("configState")));
							 runtimeState.setUptime(statusRs.getLong("uptime"));
						 } else {
							 runtimeState.setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped.toString());
							 runtimeState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
							 runtimeState.setUptime(0L);
						 }
						 runtimeState.setName(rs.getString("serverName"));
						 // The domain comes from the query as given, before '*' replacement, so it
						 // may be a pattern or null rather than the row's domain.
						 runtimeState.setDomain(query.getDomainName());
						 runtimeState.setAppspace(rs.getString("appSpaceName"));
						 appnode.setRuntimeStatus(runtimeState);
						 appnodes.add(appnode);
						 // Closed after each row so only one status statement is open at a time;
						 // the finally block covers a failure midway.
						 if (statusRs != null) statusRs.close();
						 if (statusStatement != null) statusStatement.close();
					}
					
				}catch (Exception e) {
					ErrorResponse res = handleError("getAllAppNodes",e);
					if (res.tryAgain) {
						again = true;
						// In a do-while, continue jumps to the condition check, which is true
						// here, so the query is retried; the finally block still runs first.
						continue;
					} else if (!res.ignore) throw res.exception;
				}finally{
					if (rs != null) rs.close();
					if (statusRs != null) statusRs.close();
					if (statement != null) statement.close();
					if (statusStatement != null) statusStatement.close();
				}
			}while (again);
			return appnodes;
		}
		@Override
		public  long  getAppNodeCount(AppSpaceQuery query)  throws Exception {
			long  count = 0;
			boolean whereClause = false;
			// The WHERE clause and bindings must stay identical to getAllAppNodes so the count
			// matches the list it pages.
			String sql =  "SELECT count(*) AS total FROM "+DBUtils.TableNames.Server;
			
			if (query.getDomainName() != null) {
				sql += " where UPPER(domainName) like UPPER(:domainName)";
				whereClause= true;
				
			}
			if (query.getName() != null) {
				if (whereClause) sql +=" and";
				else {
					sql += " where";
					whereClause = true;
				}
				sql += " UPPER(appSpaceName) like UPPER(:appSpaceName)";
				
			}
			if (query.getFilter() != null) {
				
				if (whereClause) sql +=" and";
				else {
					sql += " where";
					whereClause = true;
				}
				sql += " UPPER(serverName) like UPPER(:serverName)";
				
			} 
			if (query.getAgentName() != null) {
				if (whereClause) sql +=" and";
				else {
					sql += " where";
					whereClause = true;
				}
				sql += " agentName = :agentName";
			}
			if (logger.isDebugEnabled()) logger.debug("Query to get the count of appnodes: " + sql);
			boolean again = false;
			NamedPreparedStatement statement =null;
			ResultSet rs = null;
			do{
				again = false;
				try{
					 statement =  new NamedPreparedStatement(getConnection(),sql);
					
					if (query.getDomainName() != null) {
						statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
					}
					if (query.getName()!= null) {
						statement.setString("appSpaceName", query.getName().replaceAll("[*]", "%")); 
					} 
					if(query.getFilter() != null) {
						statement.setString("serverName", query.getFilter().replaceAll("[*]","%"));
					} 
					if (query.getAgentName() != null) {
						statement.setString("agentName", query.getAgentName().toString());
					} 
		
					rs=statement.executeQuery();
					
					// count(*) returns a single row; the value stays 0 if no row comes back.
					while (rs.next()) {
						count = rs.getLong("total");
					}
					
				}catch (Exception e) {
					ErrorResponse res = handleError("getAppNodeCount",e);
					if (res.tryAgain) {
						again = true;
						continue;
					} else if (!res.ignore) throw res.exception;
					
				} finally{
					if (rs != null) rs.close();
					if (statement != null) {
						try{
							statement.close();
						}catch(SQLException se){
							logger.error("Failed to close SQL statement ", se);
						}
					}
				}
			}while (again);
			
			return  count;
		}
		@Override
		public  Collection<Application> getAllApplications(AppSpaceQuery query) throws Exception{
		
			Collection<Application> applications = new ArrayList<Application>();

		 boolean whereClause = false;
		 String sql =  "select * from "+DBUtils.TableNames.Application;
		if (query.getDomainName() != null) {
			sql += " where UPPER(domainName) like UPPER(:domainName)";
			whereClause = true;
		}
		
		if (query.getEarFileName() != null) { 
			if (whereClause) sql +=" and";
			else  {
				sql += " where";
				whereClause = true;
			}
			// Ear file name and path are exact matches, not LIKE patterns, and get no '*'
			// translation.
			sql+= " earFileName = :earFileName"; 
		} 
		
		if (query.getEarFilePath() != null) {
			if (whereClause) sql +=" and";
			else {
				sql += " where";
				whereClause = true;
			}
			sql += " earFilePath = :earFilePath";
		}
		
		if (query.getName() != null) {
			if (whereClause) sql +=" and";
			else {
				sql += " where";
				whereClause = true;
			}
			sql+= " UPPER(appSpaceName) like UPPER(:appSpaceName)";
		}
		
		if (query.getAppsFilter() != null) {
			if (whereClause) sql +=" and";
			else {
				sql += " where";
				whereClause = true;
			}
			sql+= " UPPER(appName) like UPPER(:appName)";
		}
		
		
		//filter by agent name
		if (query.getAgentName() != null) {
			if (whereClause) sql +=" and";
			else {
				sql += " where";
				whereClause = true;
			}
			sql += " agentName = :agentName";
		}

		
		 logDebugMessage("Query to get the applications",sql);
		
		boolean again = false;
		NamedPreparedStatement statement =null;
		ResultSet rs = null;
		do{
			again = false;
			try{
				 statement =  new NamedPreparedStatement(getConnection(),sql);
				if (query.getDomainName() != null) {
					statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
				}
				if (query.getEarFileName() != null) {
					statement.setString("earFileName", query.getEarFileName());
				}
				if (query.getEarFilePath() != null) {
					// The path is converted to its stored form before comparison; fromDBEarPath
					// reverses this when reading rows.
					statement.setString("earFilePath", toDBEarPath(query.getEarFilePath()));
				}
				if (query.getName() != null) {
					statement.setString("appSpaceName", query.getName().replaceAll("[*]", "%")); 
				}
				
				if(query.getAppsFilter() != null) {
					statement.setString("appName", query.getAppsFilter().replaceAll("[*]","%"));
				}
				if (query.getAgentName() != null) {
					statement.setString("agentName", query.getAgentName().toString());
				} 
				
				rs=statement.executeQuery();
				while(rs.next()){
					Application app = new Application();
					app = new Application();
					app.setName(rs.getString("appName"));
					app.setId(rs.getString("appId"));
					app.setAppSpaceName(rs.getString("appSpaceName"));
					app.setDomainName(rs.getString("domainName"));
					app.setCategory(rs.getString("appType"));
					app.setVersion(rs.getString("appVersion"));
					app.setDescription(rs.getString("description"));
					app.setEarFileName(rs.getString("earFileName"));
					app.setEarFilePath(fromDBEarPath(rs.getString("earFilePath")));
					app.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(rs.getString("deploymentStatus")));
					app.setDeploymentStatusDetail(DBUtils.stringToCollection(rs.getString("deploymentResultMsg")));
					app.setProfileName(fromDBProfileName(rs.getString("profileName")));  
					if (query.isIncludeProperties()) {
						// One hash derived from the application and its id keys both the property
						// and the profile lookups.
						String hashForProperties = DBUtils.computeHash(app, app.getId());
						Map<String, Map<String, Property>> properties = this.getProperties(hashForProperties);
						Map<String, Map<String, Property>> profileProps = this.getProfile(rs.getString("profile"),hashForProperties);
						//load application properties
						Map<String, Property> props = properties.get("");
						app.setEnabled(ConfigUtil.getEnabledFlag(props));
						
						// Profile content is set only when the profile map has an entry for the
						// application's profile name.
						props = profileProps.get(app.getProfileName());
						if (props != null) app.setProfileContent(props.values()); 
						//Ear file will only be loaded if isContent() is true 
						if (query.isContent()) {
							EarFileQuery earFileQuery = EarFileQuery.EarFileQueryBuilder.newQuery().
									withDomainName(app.getDomainName()).
									withEarFileName(app.getEarFileName()).
									withEarFilePath(app.getEarFilePath()).
									withModuleData(true).
									build();
							EarFile archive =  this.getEarFile(earFileQuery);
							if (archive != null) {
								app.setComponents(archive.getComponents());
								app.setProcesses(archive.getProcesses());
							} else {
								if (logger.isErrorEnabled())
								logger.error("Failed to get ear file from the database : " + app.getEarFileName());
							}
						}
						
						
					}
					//get all the appinstances of this application
					AppInstanceQuery aiQuery= AppInstanceQuery.AppInstanceQueryBuilder.newQuery().
							withAppId(app.getId()).
							withProperties(query.isIncludeProperties()).
							build();
					// One extra query per application row; the properties flag is passed on to the
					// instances.
					Collection<AppInstance> appInstances = this.getAllAppInstances(aiQuery);
					app.setAppInstances(appInstances);
					applications.add(app);
				
					
				}
				
			}catch(Exception e){
				ErrorResponse res= handleError("getAllApplications",e);
				if(res.tryAgain){
					again = true;
				}else if (!res.ignore) throw res.exception;
			}
			finally {
				if (rs != null) rs.close();
				if (statement != null) statement.close();
			}
		}while (again);
		
		return applications;
	
		}
}
