package com.tibco.bw.thor.management.persistence.rdbms;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppSpaceRuntimeStates;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWRDBMSDataManager implements BWAdminDataManager {
    
    /**
     * Outcome of handleError for a failed attempt. tryAgain reruns the whole query, ignore returns
     * whatever was gathered so far, and otherwise exception is thrown to the caller.
     */
    private static class ErrorResponse {
        Exception exception;
        boolean tryAgain;
        boolean ignore;
    }
        
    private final Logger logger = LoggerFactory.getLogger(getClass());
           
    /**
     * Counts EAR file entries that match every non-null field of the query. With no fields set,
     * the count covers the whole table.
     */
    @Override
    public long  getArchiveCount(EarFileQuery query) throws Exception {
    	long count = 0l;
    	String sql = null;
    	NamedPreparedStatement statement = null;
    	boolean whereClause = false;
    	ResultSet rs = null;
    	
    	sql = "SELECT count(*) AS total FROM " + DBUtils.TableNames.EARFile;
    			
    	// Each clause is appended only for a non-null field, and whereClause picks between "
    	// where" and " and". The binding block below must test exactly the same fields in the same
    	// order.
    	if (query.getDomainName() != null) {
    		sql += " where UPPER(domainName) like UPPER(:domainName)";
    		whereClause = true;
    	}
    	if (query.getParent() != null) {
    		if (whereClause) {
                sql += " and";
            } else {
                sql += " where";
                whereClause = true;
            }
            sql += " parent = :parent";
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
    	if (query.getEarFilePath() != null) {
    		if (whereClause) {
                sql += " and";
            } else {
                sql += " where";
                whereClause = true;
            }
    		sql += " earFilePath = :earFilePath";
    	}
    	// An exact earFileName wins over the filter. Both bind the same :earFileName parameter, so
    	// only one of them may be appended.
    	if (query.getEarFileName() != null) {
    		if (whereClause) {
                sql += " and";
            } else {
                sql += " where";
                whereClause = true;
            }
    		sql += " earFileName = :earFileName";
    	} else if (query.getFilter() != null) {
        	if (whereClause) {
                sql += " and";
            } else {
                sql += " where";
                whereClause = true;
            }
        	sql += " UPPER(earFileName) like UPPER(:earFileName)";
        }
        if (logger.isDebugEnabled())
        	logger.debug("Query to get the count of archives: " + sql);
        boolean again = false;
        // Retry the query as long as the error handler asks for another attempt
        do {
            again = false;
            try {
                // A new statement is prepared on every attempt, and getConnection is called again
                // each time.
                statement = new NamedPreparedStatement(getConnection(), sql);
                // '*' wildcards in user input become SQL '%' wildcards
                if (query.getDomainName() != null)
                	statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
                // parent and entryType are compared exactly, with no wildcard conversion.
                if (query.getParent() != null)
                	statement.setString("parent", query.getParent());
                if (query.getEntryType() != null)
                	statement.setString("entryType", query.getEntryType());
                if (query.getEarFilePath() != null)
                	statement.setString("earFilePath", toDBEarPath(query.getEarFilePath()));
                if (query.getEarFileName() != null)
                	statement.setString("earFileName", query.getEarFileName());
                else if (query.getFilter() != null)
                	statement.setString("earFileName", query.getFilter().replaceAll("[*]", "%"));
                rs = statement.executeQuery();
                // count(*) yields a single row. If no row comes back, the count stays 0.
                while (rs.next()) {
                	count = rs.getLong("total");
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getArchiveCount", e);
                if (res.tryAgain) {
                    again = true;
                } else {
                    // When the handler says ignore, the loop ends and the method returns 0 or
                    // whatever count was already read.
                    if (!res.ignore) {
                        throw res.exception;
                    }
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                // A failure while closing the statement is only logged, so it does not replace the
                // query's result or its exception.
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException se) {
                        logger.error("Failed to close SQL statement ", se);
                    }
                }

            }
        } while (again);
        return count;
    }
    
    /**
     * Lists domains by case-insensitive exact name, or by a '*' pattern filter when no name is
     * given, or else all domains.
     */
    @Override
    public Collection<Domain> getAllDomains(DomainQuery query) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("Begin getAllDomains; deepCopy = " + query.isDeepCopy());
        }
        Collection<Domain> domains = new ArrayList<>();
        String sql = "select * from " + DBUtils.TableNames.Domain + " where";
        if (query.getName() != null) {
            sql += " UPPER(domainName) = UPPER(?)";
        } else if (query.getFilter() != null) {
            sql += " UPPER(domainName) like UPPER(?)";
        } else {
            // Keeps the trailing WHERE valid when neither name nor filter is set, and matches
            // every row that has a domain name.
            sql += " domainName is not null";
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Query to get all domains : " + sql);
        }
        boolean again = false;
        do {
            again = false;
            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                statement = getConnection().prepareStatement(sql);
                if (query.getName() != null) {
                    statement.setString(1, query.getName());
                } else if (query.getFilter() != null) {
                    statement.setString(1, query.getFilter().replaceAll("[*]", "%"));
                }
                rs = statement.executeQuery();
                while (rs.next()) {
                    Domain domain = new Domain();
                    // Every domain read from this table is reported as type "enterprise".
                    domain.setType("enterprise");
                    domain.setName(rs.getString("domainName"));
                    domain.setDescription(rs.getString("description"));
                    domain.setDate(rs.getString("createdOn"));
                    domain.setOwner(rs.getString("owner"));
                    domain.setDomainHome(rs.getString("domainhome"));
                    if (query.hasDomainConfig()) {
                        // This runs a further query for each domain while the outer result set is
                        // still open. A null search pattern is passed.
                        Collection<DomainConfig> machines = getAllBWAgentsOfDomain(domain.getName(), null);                      
                        domain.setDomainConfigs(machines);
                    }
                    // Nested appspaces are deep-copied only when the query browses the domain, and
                    // the status flag is passed through as is.
                    if (query.isDeepCopy()) {
                        boolean copy = query.isBrowseDomain();
                        AppSpaceQuery appspacequery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain.getName())
                                .withStatus(query.isStatus()).deepCopy(copy).build();
                        Collection<AppSpace> appspaces = getAllAppSpaces(appspacequery);
                        domain.setAppspaces(appspaces);
                    }
                    domains.add(domain);
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getAllDomains", e);
                if (res.tryAgain) {
                    again = true;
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
        if (logger.isDebugEnabled()) {
            logger.debug("End getAllDomains()");
        }
        return domains;
    }
    
    /**
     * domainName is a LIKE pattern with '*' as the wildcard. Null lists every row whose agentName
     * is not null.
     */
    @Override
    public Collection<DomainConfig> getAllBWAgentsOfDomain(String domainName, String searchPattern) throws Exception {
    	Collection<DomainConfig> agents = new ArrayList<>();
        String sql = "SELECT * FROM " + DBUtils.TableNames.DomainConfig + " WHERE";
        if (domainName != null) {
            sql += " UPPER(domainName) like UPPER(?)";
        } else {
            sql += " agentName IS NOT NULL";
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Query to get all bwagents of domain : " + sql);
        }
        boolean again = false;
        do {
            again = false;
            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                statement = getConnection().prepareStatement(sql);
                if (domainName != null) {
                    statement.setString(1, domainName.replaceAll("[*]", "%"));
                }
                rs = statement.executeQuery();
                while (rs.next()) {
                	DomainConfig domainConfig = new DomainConfig();
                	domainConfig.setHome(rs.getString("domainHome"));
                	// The domain name comes from the argument, not from the row, so a pattern such
                	// as "dom*" is stored as given.
                	domainConfig.setDomainName(domainName);
                	domainConfig.setAgentName(rs.getString("agentName"));      
                    agents.add(domainConfig);
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getAllBWAgentsOfDomain", e);
                if (res.tryAgain) {
                    again = true;
                } else {
                    if (!res.ignore) {
                        throw res.exception;
                    }
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                // Here a close failure is rethrown as a RuntimeException. Because it is thrown
                // from finally, it replaces any exception already leaving the try block.
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException se) {
                        throw new RuntimeException("Failed to close SQL statement ", se);
                    }
                }

            }
        } while (again);
        return agents;
    }
    
    /**
     * Matches on domain and agent name are exact and case-sensitive. With neither set, every row
     * is returned.
     */
    @Override
    public Collection<DomainConfig> getAllDomainConfigs(DomainQuery query) throws Exception {
    	Collection<DomainConfig> agents = new ArrayList<>();
        String sql = "SELECT * FROM " + DBUtils.TableNames.DomainConfig;
        if (query.getName() != null && query.getAgentName() != null) {
            sql += " WHERE agentName = ? AND domainName = ?";
        } else if (query.getName() != null) {
            sql += " WHERE domainName = ?";
        } else if (query.getAgentName() != null) {
            sql += " WHERE agentName = ?";
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Query to get all domain configs : " + sql);
        }
        boolean again = false;
        do {
            again = false;
            PreparedStatement statement = null;
            ResultSet rs = null;
            try {
                statement = getConnection().prepareStatement(sql);
                // The bind order must follow the SQL text: agentName is parameter 1 and domainName
                // is parameter 2.
                if (query.getName() != null && query.getAgentName() != null) {
                    statement.setString(1, query.getAgentName());
                    statement.setString(2, query.getName());
                } else if (query.getName() != null) {
                    statement.setString(1, query.getName());
                } else if (query.getAgentName() != null) {
                    statement.setString(1, query.getAgentName());
                }
                rs = statement.executeQuery();
                while (rs.next()) {
                	DomainConfig domainConfig = new DomainConfig();
                	domainConfig.setHome(rs.getString("domainHome"));
                	domainConfig.setDomainName(rs.getString("domainName"));
                	domainConfig.setAgentName(rs.getString("agentName"));         
                    agents.add(domainConfig);
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getAllDomainConfigs", e);
                if (res.tryAgain) {
                    again = true;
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
                    try {
                        statement.close();
                    } catch (SQLException se) {
                        throw new RuntimeException("Failed to close SQL statement ", se);
                    }
                }

            }
        } while (again);
        return agents;
    }

    @Override
    public Collection<AppSpace> getAllAppSpaces(AppSpaceQuery origquery) throws Exception {

        if (logger.isDebugEnabled()) {
            logger.debug("Begin getAllAppSpaces");
        }

        // The query is cloned because the steps below overwrite its filter, name and domain name,
        // so the caller's object is left unchanged.
        AppSpaceQuery query = (AppSpaceQuery) origquery.clone();

        if (logger.isDebugEnabled()) {
            logger.debug("deepCopy=" + query.isDeepCopy());
        }

        Collection<AppSpace> appspaces = getAllAppSpacesInternal(query);
        if (appspaces.isEmpty()) {
            return appspaces;
        }

        Map<String, Collection<Application>> appsMap = new HashMap<String, Collection<Application>>();
        Map<String, Collection<ApplicationNode>> appNodesMap = new HashMap<String, Collection<ApplicationNode>>();

        if (query.isDeepCopy()) {            
            // The appspace name stands in as the filter when none is given, so the application and
            // node lookups cover the same appspaces.
            if (query.getFilter() == null && query.getName() != null) {
                query.setFilter(query.getName());
            }
            // This query is built once, before the loop below, so the later setName calls on query
            // do not change it.
            AppSpaceQuery aquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(query.getDomainName())
                    .withName(query.getFilter()).withEarFilePath(query.getEarFilePath()).withEarFileName(query.getEarFileName()).withAppsFilter(query.getAppsFilter())
                    .withContent(query.isContent()).withProperties(query.isIncludeProperties()).build();
            Collection<Application> appsInDomain= getAllApplications(aquery);
            // Applications and nodes are grouped by appspace name only, so two appspaces with the
            // same name in different domains would share one list.
            for (Application app: appsInDomain) {
                Collection<Application> apps = appsMap.get(app.getAppSpaceName());
                if (apps == null) {
                    apps = new ArrayList<Application>();
                    appsMap.put(app.getAppSpaceName(), apps);
                }
                apps.add(app);
            }
            Collection<ApplicationNode> appNodesInDomain= getAllAppNodes(aquery);
            for (ApplicationNode node: appNodesInDomain) {
                Collection<ApplicationNode> nodes = appNodesMap.get(node.getAppSpaceName());
                if (nodes == null) {
                    nodes = new ArrayList<ApplicationNode>();
                    appNodesMap.put(node.getAppSpaceName(), nodes);
                }
                nodes.add(node);
            }
        }

        Collection<AppSpace> result = new ArrayList<AppSpace>();

        for (AppSpace appspace : appspaces) {
            // When filtering by archive name, skip appspaces that hold no matching application
            if (query.isDeepCopy()) {
                if (query.getEarFileName() != null && !appsMap.containsKey(appspace.getName())) {
                    continue;
                }
            }
            result.add(appspace);
            // Name and domain name are overwritten for each appspace so that getAppSpaceConfigs
            // reads the configs of that appspace only.
            query.setName(appspace.getName());
            query.setDomainName(appspace.getDomainName());
            appspace.setAppspaceConfigs(getAppSpaceConfigs(query));
            if (query.isDeepCopy()) {
                // An appspace without applications or nodes gets an empty list instead of null.
                appspace.setApplications(appsMap.get(appspace.getName()) == null ? new ArrayList<Application>() : appsMap
										.get(appspace.getName()));
				appspace.setAppNodes(appNodesMap.get(appspace.getName()) == null ? new ArrayList<ApplicationNode>() : appNodesMap
										.get(appspace.getName()));
                // Only deep copies get a running node count here.
                int runningNodeCount = getRunningAppNodeCount(appspace);
                appspace.setRunningAppNodeCount(runningNodeCount);
            }
        }   

        if (logger.isDebugEnabled()) {
            logger.debug("End getAllAppSpaces");
        }
        return result;
    }
    
    /**
     * Counts distinct appspace names, since one appspace may appear in several agent rows. This
     * matches the name-based de-duplication in getAllAppSpacesInternal.
     */
    @Override
    public long getAppSpaceCount(AppSpaceQuery query) throws Exception {
    	long count = 0l;
    	String sql = null;
    	NamedPreparedStatement statement = null;
    	boolean whereClause = false;
    	ResultSet rs = null;    	    	
    	
    	sql = "SELECT count(distinct appspacename) AS total FROM " + DBUtils.TableNames.AppSpace;
    	if (query.getDomainName() != null) {
    		sql += " where UPPER(domainName) like UPPER(:domainName)";
    		whereClause = true;
    	}
    
    	// name takes precedence over filter. Both are LIKE patterns bound to the same
    	// :appSpaceName parameter, with '*' turned into '%'.
    	if (query.getName() != null) {
    		if (whereClause) {
                sql += " and";
            } else {
                sql += " where";
                whereClause = true;
            }
    		sql += " UPPER(appSpaceName) like UPPER(:appSpaceName)";    		
        } else if (query.getFilter() != null) {
        	if (whereClause) {
                sql += " and";
            } else {
                sql += " where";
                whereClause = true;
            }
        	sql += " UPPER(appSpaceName) like UPPER(:appSpaceName)";
        }
    	if (query.getAgentName() != null) {
			if (whereClause) {
                sql += " and";
            } else {
                sql += " where";
                whereClause = true;
            }
			// agentName is matched exactly and with case sensitivity.
			sql += " agentName = :agentName";
		}
        if (logger.isDebugEnabled())
        	logger.debug("Query to get the count of appspaces: " + sql);
        boolean again = false;
        do {
            again = false;
            try {
                 
                statement = new NamedPreparedStatement(getConnection(), sql);
                
                if (query.getDomainName() != null)
                	statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
                                
                if (query.getName() != null)
                	statement.setString("appSpaceName", query.getName().replaceAll("[*]", "%"));
                else if (query.getFilter() != null)
                	statement.setString("appSpaceName", query.getFilter().replaceAll("[*]", "%"));
                if (query.getAgentName() != null)
                    statement.setString("agentName", query.getAgentName().toString());
                
                rs = statement.executeQuery();
                
                while (rs.next()) {
                	count = rs.getLong("total");
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getAppSpaceCount", e);
                if (res.tryAgain) {
                    again = true;
                } else {
                    if (!res.ignore) {
                        throw res.exception;
                    }
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                // A close failure is only logged here.
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException se) {
                        logger.error("Failed to close SQL statement ", se);
                    }
                }

            }
        } while (again);
        return count;
    }


    /**
     * Reads appspace rows only, without configs, applications or nodes. Its WHERE rules mirror
     * getAppSpaceCount, so the listing and the count must change together.
     */
    private Collection<AppSpace> getAllAppSpacesInternal(AppSpaceQuery query) throws Exception {

        Collection<AppSpace> appspaces = new ArrayList<AppSpace>();
        boolean whereClause = false;
        String sql = "select * from " + DBUtils.TableNames.AppSpace ;   

        if (query.getDomainName() != null) {
            sql += " where UPPER(domainName) like UPPER(:domainName)";
            whereClause = true;
        }
        if (query.getName() != null) {
            if (whereClause) {
                sql += " and";
            } else {
                sql += " where";
                whereClause = true;
            }
            sql += " UPPER(appSpaceName) like UPPER(:appSpaceName)";
        } else if (query.getFilter() != null) {
            if (whereClause) {
                sql += " and";
            } else {
                sql += " where";
                whereClause = true;
            }
            sql += " UPPER(appSpaceName) like UPPER(:appSpaceName)";
        }

		if (query.getAgentName() != null) {
			if (whereClause) {
				sql += " and";
			} else {
				sql += " where";
				whereClause = true;
			}
			sql += " agentName = :agentName";
		}

        if (logger.isDebugEnabled()) {
            logger.debug("Query to get the appspaces : " + sql);
        }

        boolean again = false;
        do {
            again = false;
            NamedPreparedStatement statement = null;
            ResultSet rs = null;
            // One row per agent may exist for the same appspace; keep only the first
            Map<String, AppSpace> appSpaceMap = new HashMap<>();
            try {
                Connection con = getConnection();
                statement = new NamedPreparedStatement(con, sql);
                if (query.getDomainName() != null) {
                    statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
                }               
                if (query.getName() != null) {
                    statement.setString("appSpaceName", query.getName().replaceAll("[*]", "%"));
                } else if (query.getFilter() != null) {
                    statement.setString("appSpaceName", query.getFilter().replaceAll("[*]", "%"));
                }

				if (query.getAgentName() != null) {
					statement.setString("agentName", query.getAgentName().toString());
				}
                rs = statement.executeQuery();                
                while (rs.next()) {
                    AppSpace appSpace = new AppSpace();                    
                    appSpace.setName(rs.getString("appSpaceName"));
                    appSpace.setDescription(rs.getString("description"));
                    appSpace.setElastic(rs.getBoolean("isElastic"));
                    appSpace.setMinNodes(rs.getInt("minNodes"));
                    appSpace.setDate(rs.getString("createdon"));
                    appSpace.setVersion(rs.getString("version"));
                    appSpace.setDomainName(rs.getString("domainName"));
                    appSpace.setOwner(rs.getString("createdBy"));
                    // Every appspace starts as Stopped, and no runtime state is read in this
                    // method.
                    appSpace.setStatus(AppSpaceRuntimeStates.Stopped.toString());                    
                    appSpace.setConfiguration(rs.getBytes("configuration"));
                    // De-duplication is by name only, so the first row returned for a name
                    // supplies the description, configuration and every other field.
                    if (!appSpaceMap.containsKey(appSpace.getName())) {
                        appSpaceMap.put(appSpace.getName(), appSpace);
                        appspaces.add(appSpace);
                    }
                }               
            } catch (Exception e) {
                ErrorResponse res = handleError("getAllAppSpacesInternal", e);
                if (res.tryAgain) {
                    again = true;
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
        return appspaces;
    }
}
