package com.tibco.bw.thor.management.persistence.rdbms;

import com.tibco.bw.thor.management.common.ContianerInfo;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.data.query.MachineQuery;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWService;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Installation;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.rdbms.dao.BWDataSource;
import com.tibco.neo.exception.BaseException;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;
import java.sql.SQLTransientException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Admin data store backed by one shared JDBC connection that is created on demand and rebuilt
 * after connection-level SQL errors.
 */
public class BWRDBMSDataManager implements BWAdminDataManager {
    
	private final Logger logger = LoggerFactory.getLogger(getClass());
	private Connection connection = null;
	
	private String agentName;
	private Properties connectionProperties;
	private ContianerInfo deploymentInfo = ContianerInfo.get();
	private static final String DB_ROOT_PATH = "__ROOT__";
	private static final String DB_PROFILE_NAME = "__PROFILENAME__";
	private static final String PROFILE_NAME = "";

	/**
	 * Result of handleError for the retry loops. tryAgain re-runs the statement, ignore swallows
	 * the failure, and otherwise exception is thrown.
	 */
	private static class ErrorResponse {
		Exception exception;
		boolean tryAgain;
		boolean ignore;
	}
	
	/**
	 * Opens and seeds the connection immediately, so a construction failure surfaces as the init
	 * exception.
	 */
	public BWRDBMSDataManager(Properties persistenceProps) throws Exception {
		initConnection(persistenceProps);
		DBUtils.logger = logger;
	}

	@Override
	public void initConnection(Properties persistenceProps) throws Exception {
		connectionProperties = persistenceProps;
		initConnectionInternal();
		
	}
	
	/**
	 * Synchronized so only one thread seeds and publishes the connection. The agent table must
	 * hold at least one row; when it is empty a row with teaServer "init" and autoRegistration
	 * true is inserted. Any failure is rethrown as a BaseException.
	 */
	private synchronized void initConnectionInternal() throws Exception {
	    if (logger.isInfoEnabled()) {
	        logger.info("initializing DB connection");
	    }
		agentName = connectionProperties.getProperty("bw.agent.memberName");		
		Connection con = BWDataSource.getInstance(connectionProperties);
		PreparedStatement statement = null;
		PreparedStatement statement1 = null;
		ResultSet rs = null;
		try {
			statement = con.prepareStatement(new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWTeaAgent).toString());		
			rs = statement.executeQuery();
			if(! rs.next()) {
				statement1 = con.prepareStatement(new StringBuilder("INSERT INTO ").
				    append(DBUtils.TableNames.BWTeaAgent).
				    append(" (teaServer, autoRegistration) values (?, ?)").toString());
		        statement1.setString(1, "init");
		        statement1.setBoolean(2, true);
		        statement1.executeUpdate();
			}
			// The field is assigned only after the seed check succeeds. If init fails,
			// getConnection keeps seeing null and runs init again on the next call.
			connection = con;
		} catch (Exception e) {
			logger.debug("Failed to initialize database connection", e);
			throw new BaseException("Error creating init tea agent info in datastore: ", e);
		} finally {
		    if (rs != null) {

                rs.close();

            }
            if (statement != null) {

                statement.close();

            }
            if (statement1 != null) {
                statement1.close();

            }

		}
	}
	
	@Override
	public void destroyConnection() {
	    if (logger.isInfoEnabled()) {
	        logger.info("closing DB connection");
	    }
		try {
		    synchronized(this) {
		        if (connection != null) {
		            connection.close();
		        }
		    }
		} catch (SQLException e) {
			logger.error("Failed to destroy the database connection", e);
		} finally {
			// Nulled in finally even when close throws, so the next getConnection always
			// reinitializes instead of reusing a half-closed connection.
			connection = null;
		}
	}
	
	/**
	 * The null check is repeated under the lock so concurrent callers start only one
	 * initialization.
	 */
	private Connection getConnection() throws Exception {
		if (connection==null) {
			synchronized(this) {
				if (connection==null) {
					initConnectionInternal();
				}
			}
		}
	
		return connection;
	}
	
	/**
	 * Maps a failure to a retry decision. A recoverable SQL error drops the shared connection,
	 * waits 200 ms and asks for a retry. A transient SQL error keeps the connection, waits 200 ms
	 * and asks for a retry. Any other SQL error drops the connection and returns a wrapped
	 * exception without retry. Non-SQL errors are wrapped without retry. ignore is never set true
	 * here, so callers throw whenever they do not retry.
	 */
	private ErrorResponse handleError(String operation, Exception exception) {
		logger.error("handling error in operation [{}]", operation);
		ErrorResponse response = new ErrorResponse();
		if (exception instanceof SQLException) {
			printSQLExceptionDetails((SQLException) exception);
			if (exception instanceof SQLRecoverableException) {
				destroyConnection();
				response.tryAgain = true;
				try {
					Thread.sleep(200L);
				} catch (InterruptedException e) {}
			} else if (exception instanceof SQLTransientException) {
				response.tryAgain = true;
				try {
					Thread.sleep(200L);
				} catch (InterruptedException e) {}
			} else {
				destroyConnection();
				response.tryAgain = false;
				response.exception = new BaseException(operation + " failed", exception);
				response.ignore = false;
			}
		} else {
			logger.error("Exception details", exception);
			response.tryAgain = false;
			response.exception = new BaseException (operation + " failed", exception);
		}
		
		return response;
	}

	/**
	 * Walks the exception and its chained exceptions and causes, skipping entries whose SQL state
	 * is in the ignore list. Returns early when error logging is off so no text is built.
	 */
	private void printSQLExceptionDetails(SQLException exception) {
		if (!logger.isErrorEnabled()) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		
		for (Throwable t : exception) {
			if (t instanceof SQLException && !ignoreSQLException(((SQLException) t).getSQLState())) {
				sb.append("\nSQLState :  "+((SQLException) t).getSQLState()+ "\n");
				sb.append("ErrorCode: "+((SQLException) t).getErrorCode()+"\n");
				sb.append("Message  : "+t.getMessage());				
				for( Throwable c = t.getCause(); c != null; c = c.getCause() ) { 
					sb.append("\n Cause  : "+c); 
                } 	
			}
		}
		
		if (sb.length() > 0) {
			logger.error(sb.toString());
		}
	}
	
	private boolean ignoreSQLException(String sqlState) {
		// A missing SQL state is always reported.
		if (sqlState == null) {
			logger.debug("SQL state not defined");
			return false;
		}
		
		// SQL states that are not reported
		if (sqlState.equalsIgnoreCase("X0Y32") ||
			sqlState.equalsIgnoreCase("42Y55"))
			return true;
		return false;
	}

	/**
	 * Name takes precedence over filter; with neither, every machine with a name is returned. Each
	 * agent on a machine becomes an installation holding only the installed software whose
	 * tibcoHome equals the agent's. AppNodes are collected per agent within the query's domain.
	 */
	@Override
	public Collection<Machine> getMachines(MachineQuery query) throws Exception {
		// get the machines matching the query, with their agents, installations and AppNodes
		Collection<Machine> machines = new ArrayList<>();
		// "where" is always emitted, so each branch must append exactly one condition. "is not
		// null" keeps the clause valid when no criterion is given.
		String sql = new StringBuilder("select * from ").append(DBUtils.TableNames.Machine).append(" where").toString();
		
		if (query.getName()!=null) {
			sql = new StringBuilder(sql).append(" machineName = ?").toString();
		} else if (query.getFilter()!=null) {
			sql = new StringBuilder(sql).append(" UPPER(machineName) like UPPER(?)").toString();
		} else {
			sql = new StringBuilder(sql).append(" machineName is not null").toString();
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to get machines : ").append(sql).toString());
		}
		
		
		boolean again = false;
		do {
			PreparedStatement statement = null;
			ResultSet rs = null;
			try {
				statement = getConnection().prepareStatement(sql);	         
				if (query.getName()!=null) {
					statement.setString(1, query.getName());
				} else if (query.getFilter()!=null) {
					// '*' becomes the SQL wildcard and the match ignores case: "*prod*" binds as
					// "%prod%".
					statement.setString(1, query.getFilter().replaceAll("[*]", "%"));  	
				}
		        
		        rs = statement.executeQuery();

		        while(rs.next()) {
		        	Machine machine = new Machine();
		        	
		        	machine.setName(rs.getString("machineName"));
		        	machine.setOS(rs.getString("os"));
		        	machine.setOSPatchLevel(rs.getString("osPatchLevel"));
		        	machine.setIpAddress(rs.getString("ipAddress"));
		        			
		            AgentQuery agentQuery = AgentQuery.newQueryBuilder().withMachineName(machine.getName()).build();
		    		Collection<AgentInfo> allagents = getAllAgents(agentQuery);

		        	Collection<ApplicationNode> allappnodes = new ArrayList<>();
		    		for (AgentInfo agent : allagents) {									
						InstalledSoftwareQuery.InstallSoftwareQueryBuilder softwareQueryBuilder = InstalledSoftwareQuery.InstallSoftwareQueryBuilder.newQuery();
		    		    InstalledSoftwareQuery softwareQuery  = softwareQueryBuilder.withMachineName(machine.getName())
		    		                                                                .build();
		    		    
		    		    Collection<InstalledSoftware> installedSoftware = getAllInstalledSoftware(softwareQuery );
		    		    Collection<InstalledSoftware> instSoftwarePerTibcoHome = new ArrayList<>();
		    		    
		    		    for (InstalledSoftware is : installedSoftware) {
		    		    	if (is.getTibcoHome().equals(agent.getTibcoHome())) {
		    		    		instSoftwarePerTibcoHome.add(is);
		    		    	}
		    		    }
		    		    			    		    			    		    
		    			Installation installation = new Installation(); 
		    			installation.setName(agent.getInstallationName());
		    			installation.setLocation(agent.getTibcoHome());
		    			installation.setInstalledSoftware(instSoftwarePerTibcoHome);
		    			
		    			machine.addInstallation(installation);			    
				                        		
						AppSpaceQuery appSpaceQuery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().
								withDomainName(query.getDomain()).
										withAgentName(agent.getName()).
				                build();							
								
					    Collection<ApplicationNode> appNodes = getAllAppNodes(appSpaceQuery);
					  
								 
					    allappnodes.addAll(appNodes);
		    		}
					machine.setAgents(allagents);
					machine.setAppNodes(allappnodes);
					
		            machines.add(machine);
		        }
								
				// Reached only after all rows are read. A retryable error instead sets again and
				// re-runs the whole query.
				break;
			} catch (Exception e) {
				ErrorResponse res = handleError("getMachines", e);
				if (res.tryAgain) {
					again = true;
					continue;
				}
				if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				// Closed on every attempt, including failed ones, before a retry prepares a new
				// statement.
				if (rs!=null) rs.close();
				if (statement!=null) statement.close();
			}
		} while (again);
		
		return machines;
	}	
	
	/**Returns the names of the archives at the root of the query's domain, mapped to their entry types. 
	 */
	@Override
	public Map<String, String> getAllArchivesNamesAtRoot(EarFileQuery query) throws Exception {
		// 1. get the list of app names at domain's root path from db table.
		Map<String, String> appArchiveTypeMap = new HashMap<>();
		
        StringBuffer sb = new StringBuffer();
        sb.append("select earFileName, entryType from ").append(DBUtils.TableNames.EARFile);
        if(query.getDomainName() !=null){
            sb.append(" where UPPER(domainName) like UPPER(:domainName) ").append(" And parent='root'");
        }else{
        	throw new BaseException("Domain Name is not present in EarFileQuery");
        }
        String sql = sb.toString();
        
        if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query getAllArchivesNamesAtRoot : ").append(sb.toString()).toString());
		}
		
        
        boolean again = false; 
        NamedPreparedStatement statement = null;        
        ResultSet rs = null;
        
		do {
			try{
                statement = new NamedPreparedStatement(getConnection(), sql); 
                
                if (query.getDomainName()!=null) {
					statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));  
				}
                
                rs = statement.executeQuery();
                
                while(rs.next()) {
                	appArchiveTypeMap.put(rs.getString("earFileName"), rs.getString("entryType"));
                }
                break;
			} catch (Exception e) {
				ErrorResponse res = handleError("getEarFiles", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs!=null) rs.close();
				// A close failure is logged and not thrown, so it cannot hide the result or the
				// original exception.
				if (statement!=null){
					try {
						statement.close();
					} catch (SQLException se) {
						logger.error("Failed to close SQL statement ", se);
					}
				}
			}
        } while(again);
    
            
        return appArchiveTypeMap;
        
	}
	
	
	/**
	 * Builds the ear query from whichever query fields are set, joining conditions with "and".
	 * whereClause records whether "where" was already emitted. An exact earFileName wins over the
	 * filter, and both bind the same :earFileName parameter. For example, domain "dev*" plus
	 * filter "*order*" gives "where UPPER(domainName) like UPPER(:domainName) and
	 * UPPER(earFileName) like UPPER(:earFileName)" bound to "dev%" and "%order%". isSummary skips
	 * the modules and components columns and process loading.
	 */
	private Collection<EarFile> getEarFilesInternal(EarFileQuery query, boolean isSummary) throws Exception {
		// 1. get the list of EarFiles matching the query from db table.
		Collection<EarFile> earFiles = new ArrayList<>();
		boolean whereClause = false;
		
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT id, domainName, earFileName, earFilePath, entryType, parent, appName, appVersion, ");
        sb.append("category, earVersion, earType, fileSize, description, uploadedBy, uploadedOn, ");
        if(!isSummary){
        	sb.append("modules, components, ");
        }
        // The column list must match the reads below. fileContent is read only when content is
        // requested and modules/components only for full results, so each read has a selected
        // column behind it.
        if (query.getContent()) {
        	sb.append("fileContent, ");
        }
        sb.append("profiles, defaultProfileName, applicationProperties ");
        sb.append("FROM ").append(DBUtils.TableNames.EARFile);
        
        String sql = sb.toString();
        if(query.getDomainName()!=null){
        	sql = new StringBuilder(sql).append(" where UPPER(domainName) like UPPER(:domainName)").toString();
        	whereClause = true;
        }
        if(query.getParent()!=null){
        	if (whereClause) {
        		sql = new StringBuilder(sql).append(" and").toString();
        	} else {
        		sql = new StringBuilder(sql).append(" where").toString();
        		whereClause = true;
        	}
        	sql = new StringBuilder(sql).append(" parent = :parent").toString();
        }
        if(query.getEntryType() !=null){      
        	if (whereClause) {
        		sql = new StringBuilder(sql).append(" and").toString();
        	} else {
        		sql = new StringBuilder(sql).append(" where").toString();
        		whereClause = true;
        	}
        	sql = new StringBuilder(sql).append(" entryType = :entryType").toString();        
        }
        if (query.getEarFilePath() != null) {
        	if (whereClause) {
        		sql = new StringBuilder(sql).append(" and").toString();
        	} else {
        		sql = new StringBuilder(sql).append(" where").toString();
        		whereClause = true;
        	}
        	sql = new StringBuilder(sql).append(" earFilePath = :earFilePath").toString();        	
        }
        if(query.getEarFileName() !=null){
        	if (whereClause) {
        		sql = new StringBuilder(sql).append(" and").toString();
        	} else {
        		sql = new StringBuilder(sql).append(" where").toString();
        		whereClause = true;
        	}
        	sql = new StringBuilder(sql).append(" earFileName = :earFileName").toString();
        } else if (query.getFilter()!=null) {
        	if (whereClause) {
        		sql = new StringBuilder(sql).append(" and").toString();
        	} else {
        		sql = new StringBuilder(sql).append(" where").toString();
        		whereClause = true;
        	}
        	sql = new StringBuilder(sql).append(" UPPER(earFileName) like UPPER(:earFileName)").toString();        	
        }
        
        if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to get the ear files : ").append(sql).toString());
		}
		
        boolean again = false; 
        NamedPreparedStatement statement = null;        
        ResultSet rs = null;        
		do {            
			try{
                statement = new NamedPreparedStatement(getConnection(), sql); 
                
                if (query.getDomainName()!=null) {
					statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));  
				}
            	if (query.getParent()!=null) {
    				statement.setString("parent", query.getParent());
    			}
                if (query.getEntryType()!=null) {
                	statement.setString("entryType", query.getEntryType());
                }
                if (query.getEarFilePath() != null) {
                	// Paths are converted to their stored form here and converted back with
                	// fromDBEarPath when read, so both conversions must stay consistent.
                	statement.setString("earFilePath", toDBEarPath(query.getEarFilePath()));
                }
                if (query.getEarFileName()!=null) {
                	statement.setString("earFileName", query.getEarFileName());
                } else if (query.getFilter()!=null) {
			    	statement.setString("earFileName", query.getFilter().replaceAll("[*]", "%"));            	
                }
                            
                rs = statement.executeQuery();
                
                while(rs.next()) {
                	EarFile ear = new EarFile();    			    	  			    	  			    	
		        	ear.setFileName(rs.getString("earFileName"));
		        	ear.setEarFilePath(fromDBEarPath(rs.getString("earFilePath")));
		        	ear.setEntryType(rs.getString("entryType"));
		        	ear.setParent(rs.getString("parent"));
		        	ear.setEarVersion(rs.getString("earVersion"));
		        	ear.setEarType(rs.getString("earType"));
		        	ear.setDescription(rs.getString("description"));
		        	ear.setDomainName(rs.getString("domainName"));
		        	ear.setUploadedTime(rs.getString("uploadedOn"));
		        	ear.setUserUploaded(rs.getString("uploadedBy"));
		        	ear.setId(rs.getString("id"));
		        	ear.setAppName(rs.getString("appName"));
		        	ear.setAppVersion(rs.getString("appVersion"));
		        	ear.setCategory(rs.getString("category"));		        	
		        	if (query.getContent()) {
		        		ear.setContent(rs.getBytes("fileContent"));
		        	}
		        	// profiles and properties are only set for file-type entries
		        	if (EarFile.EarFileEntryType.File.toString().equals(ear.getEntryType())) {
			        	ear.setDefaultProfileName(rs.getString("defaultProfileName"));
			        	if(!isSummary){
			        		// modules and components are stored compressed
			        		try{
			            		byte[] modulesBytes = rs.getBytes("modules");
			            		String modulesString = DBUtils.decompress(modulesBytes);
			            		ear.setModules(ConverterUtil.jsonStringToModuleCollection(modulesString));
			            		
			            		byte[] componentsBytes = rs.getBytes("components");
			            		String componentsString = DBUtils.decompress(componentsBytes);
			            		ear.setComponents(ConverterUtil.jsonStringToBWComponentCollection(componentsString));
			            	} catch (Exception e){
			            		if (logger.isDebugEnabled()) {
				                    logger.debug("could not convert modules string to map", e);
				                }
			            	}
			        	}			        	
			        	ear.setProfileNames(ConverterUtil.toStringCollection(rs.getString("profiles")));
			        	ear.setSize(rs.getLong("fileSize"));
			        	if (query.isIncludeProperties()) {				        		
			        		getProperties(rs.getString("applicationProperties"));
				        	Map<String, Map<String,Property>> applicatioProfiles = getProfile(rs.getString("applicationProperties"), null);
				        	Map<String, Collection<Property>> appprops = new HashMap<>();
				        	
				        	for (Map.Entry <String, Map<String, Property>> entry: applicatioProfiles.entrySet()) {
				        		// ".enabled" entries are dropped from every profile before its
				        		// properties are exposed.
				        		entry.getValue().remove(".enabled");
				        		appprops.put(entry.getKey(), entry.getValue().values());
				        	}
				        	
				        	
				        	ear.setProperties(appprops);
				        	
				        	// Every declared profile gets an entry, empty when it has no stored
				        	// properties, and the PROFILE_NAME key is always present.
				        	for (String p : ear.getProfileNames()) {
				        		if (!appprops.containsKey(p)) {
				        			appprops.put(p, new ArrayList<Property>());
				        		}
				        	}
				        	if (!appprops.containsKey(PROFILE_NAME)) {
			        			appprops.put(PROFILE_NAME, new ArrayList<Property>());
			        		}
				        	
				        	// Processes are loaded only for full results. Services and references
				        	// load in both modes, but only when properties are requested.
				        	if(!isSummary){
				        		Collection<BWProcess> processes = getBWProcesses(ear);
					        	ear.setProcesses(processes);	
				        	}
				        	
				        	Collection<BWService> services = getBWServices(ear);
				        	ear.setServices(services);
				        	Collection<BWReference> references = getBWReferences(ear);
				        	ear.setReferences(references);
			        	}
		        	}
		        	earFiles.add(ear);
                }
                
                break;
			} catch (Exception e) {
				ErrorResponse res = handleError("getEarFiles", e);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}
			} finally {
				if (rs!=null) rs.close();
				if (statement!=null){
					try {
						statement.close();
					} catch (SQLException se) {
						logger.error("Failed to close SQL statement ", se);
					}
				}
			}
        } while(again);
		
		return earFiles;
	}
		
	@Override
	public Collection<EarFile> getEarFiles(EarFileQuery query) throws Exception {
		return getEarFilesInternal(query, false);
	}
	
	@Override
	public Collection<EarFile> getEarFileSummaries(EarFileQuery query) throws Exception {
		return getEarFilesInternal(query,true);		
	}

}
