/*
 * Stores and loads the administration model of machines, agents, domains, appspaces, appnodes,
 * applications, app instances and archives in a relational database through JDBC, together with
 * their properties, profiles, runtime states, command history and run statistics. Most operations
 * build SQL text, bind values by position or by name through NamedPreparedStatement, and map rows
 * into domain objects, with '*' in user values turned into the SQL LIKE wildcard '%'. All of them
 * use one shared Connection that getConnection opens lazily and handleError may drop. Each
 * statement runs inside a do/while loop that repeats while handleError asks for another attempt
 * and otherwise throws the wrapped exception. Writes mostly try an UPDATE first and INSERT when it
 * changes no row, and properties and profiles are tied to their owners only through hashes from
 * DBUtils.computeHash, so the create, read, update and delete paths must compute those hashes from
 * the same inputs.
 */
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
import com.tibco.bw.thor.management.data.query.DomainQuery;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.Domain;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.model.node.AppSpaceRuntimeStates;
import com.tibco.bw.thor.management.common.ConfigUtil;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.AppSpaceConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.data.query.ExecutedCommandQuery;
import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle;
import java.util.HashSet;
import java.util.UUID;
import java.util.Iterator;
import com.tibco.bw.thor.management.model.domain.BWReferenceBinding;
import com.tibco.bw.thor.management.model.domain.BWServiceBinding;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import com.tibco.bw.thor.management.model.domain.Axis2SoapReferenceBinding;
import com.tibco.bw.thor.management.model.domain.Axis2SoapServiceBinding;
import com.tibco.bw.thor.management.model.domain.RESTServiceBinding;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import java.io.FileInputStream;
import com.tibco.bw.thor.management.data.query.AppinstanceRuntimeStateQuery;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import java.util.Arrays;
import java.util.List;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;

/**
 * Implements BWAdminDataManager on top of one JDBC connection held in a field. Only connection
 * setup, teardown and the lazy check in getConnection are synchronized; the query methods
 * themselves take no lock, so concurrent calls on one instance run their statements on the same
 * session. Every public read or write follows the same retry shape: build SQL, loop while
 * handleError returns tryAgain, close statements in finally.
 */
public class BWRDBMSDataManager implements BWAdminDataManager {
    
	/**
	 * Logger for this class; the constructor also hands this same instance to DBUtils.logger, so
	 * DBUtils messages appear under this class's logger name.
	 */
	private final Logger logger = LoggerFactory.getLogger(getClass());
	/**
	 * The shared session for every statement in this class. It is null before the first successful
	 * initConnectionInternal and again after destroyConnection, and getConnection then rebuilds it
	 * from connectionProperties on the next call.
	 */
	private Connection connection = null;
	
	/**
	 * Read from the bw.agent.memberName property on every (re)initialization. It is written as the
	 * agentName column when setAppNodeRuntimeState and setAppNodeConfiguration insert new rows, so
	 * those rows belong to the agent running this manager rather than to the agent named by the
	 * passed object.
	 */
	private String agentName;
	/**
	 * Kept after initConnection so that a reconnect triggered by handleError, through
	 * destroyConnection and getConnection, asks BWDataSource for a connection with the same
	 * settings.
	 */
	private Properties connectionProperties;
	/**
	 * Consulted by the three statistics writers: when isBWCE is true and a container name exists,
	 * that name is stored in the appnode column instead of the AppnodeName value from the JSON.
	 */
	private ContianerInfo deploymentInfo = ContianerInfo.get();
	/**
	 * Same literal that toDBEarPath stores for an empty archive path and fromDBEarPath maps back.
	 */
	private static final String DB_ROOT_PATH = "__ROOT__";
	/**
	 * Same literal that toDBProfileName stores for an empty profile name and fromDBProfileName
	 * maps back.
	 */
	private static final String DB_PROFILE_NAME = "__PROFILENAME__";
	/**
	 * Key that getEarFilesInternal always adds to an archive's property map, so callers can look
	 * up the default profile entry without a null check even when no profile row was stored for
	 * it.
	 */
	private static final String PROFILE_NAME = "";

	/**
	 * Result of handleError for one failed attempt. When tryAgain is true the caller's do/while
	 * loop runs the statement again; otherwise exception holds the wrapped failure to throw.
	 * handleError never sets ignore to true, so every caller's "if (!res.ignore) throw" branch is
	 * taken whenever tryAgain is false.
	 */
	private static class ErrorResponse {
		Exception exception;
		boolean tryAgain;
		boolean ignore;
	}
	
	/**
	 * Connects at construction, so an unreachable datastore or a failed seed insert surfaces here
	 * as an exception and no manager is created. DBUtils.logger is assigned only after
	 * initConnection returns successfully.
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
	 * Obtains a connection and makes sure the BWTeaAgent table has at least one row; an empty
	 * table gets a row with teaServer 'init' and autoRegistration true, which updateTEAAgent,
	 * setTEAServerURL, setTEAAgentAutoRegistration and isTEAAgentAutoRegistration later select by
	 * teaServer = 'init'. Synchronized so that getConnection's double check cannot run two
	 * initializations at once.
	 */
	private synchronized void initConnectionInternal() throws Exception {
	    if (logger.isInfoEnabled()) {
	        logger.info("initializing DB connection");
	    }
		// Re-read on every reconnect, so a changed member name in the properties takes effect for
		// rows inserted after the next reconnection.
		agentName = connectionProperties.getProperty("bw.agent.memberName");		
		// The connection returned here is kept only if the seed check below succeeds.
		Connection con = BWDataSource.getInstance(connectionProperties);
		PreparedStatement statement = null;
		PreparedStatement statement1 = null;
		ResultSet rs = null;
		try {
			// Any existing row counts as initialized; only a completely empty table triggers the
			// insert, so the 'init' row is created once per datastore.
			statement = con.prepareStatement(new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWTeaAgent).toString());		
			rs = statement.executeQuery();
			if(! rs.next()) {
				statement1 = con.prepareStatement(new StringBuilder("INSERT INTO ").
				    append(DBUtils.TableNames.BWTeaAgent).
				    append(" (teaServer, autoRegistration) values (?, ?)").toString());
		        // The literal 'init' is the key every TEA method uses to find this row, so it must
		        // stay in step with those WHERE clauses.
		        statement1.setString(1, "init");
		        statement1.setBoolean(2, true);
		        statement1.executeUpdate();
			}
			// The field is published only after the seed row is known to exist, so a failure
			// leaves connection unchanged (null on first use) and the next getConnection call
			// repeats the whole initialization.
			connection = con;
		} catch (Exception e) {
			logger.debug("Failed to initialize database connection", e);
			// Wrapped directly rather than passed to handleError, so a failure during
			// initialization is never retried here; callers of getConnection see it in their own
			// catch, where handleError classifies the BaseException as non-SQL and does not retry.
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
		    // Synchronized on the same monitor as initConnectionInternal and getConnection's inner
		    // check, so a close cannot interleave with a reconnect in progress.
		    synchronized(this) {
		        if (connection != null) {
		            connection.close();
		        }
		    }
		} catch (SQLException e) {
			logger.error("Failed to destroy the database connection", e);
		} finally {
			// Cleared in finally, outside the lock, so the field is null even when close throws
			// and the next operation reconnects instead of reusing a half-closed session.
			connection = null;
		}
	}
	
	/**
	 * Lazy reconnect with a double check: the outer test avoids taking the lock when a connection
	 * exists, and the inner test stops a second thread from initializing again after the first one
	 * finished. If initialization throws, the exception propagates to the caller, whose catch
	 * passes it to handleError.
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
	 * Decides for one failure whether the caller retries. Recoverable SQL errors drop the
	 * connection, pause 200 ms and retry on a new session; transient SQL errors pause and retry on
	 * the same session; any other SQLException drops the connection and yields a BaseException
	 * named after the operation; non-SQL exceptions are logged in full and wrapped with the
	 * connection kept. No attempt count exists, so a caller keeps retrying for as long as each
	 * attempt fails with a retryable type.
	 */
	private ErrorResponse handleError(String operation, Exception exception) {
		logger.error("handling error in operation [{}]", operation);
		ErrorResponse response = new ErrorResponse();
		if (exception instanceof SQLException) {
			// Logs state, vendor code, message and causes of the whole SQL exception chain before
			// deciding.
			printSQLExceptionDetails((SQLException) exception);
			if (exception instanceof SQLRecoverableException) {
				// JDBC defines a recoverable error as one that can succeed on retry once the
				// application has replaced the connection, so the session is closed here and
				// getConnection opens a new one on the next attempt.
				destroyConnection();
				response.tryAgain = true;
				try {
					// The fixed 200 ms pause spaces out attempts; an interrupt only ends the pause
					// early and the retry still happens.
					Thread.sleep(200L);
				} catch (InterruptedException e) {}
			} else if (exception instanceof SQLTransientException) {
				// A transient error concerns only the attempt, so the same connection is kept for
				// the retry.
				response.tryAgain = true;
				try {
					Thread.sleep(200L);
				} catch (InterruptedException e) {}
			} else {
				// Any other SQL error is final for this operation, but the connection is still
				// dropped so that the next operation starts on a new session.
				destroyConnection();
				response.tryAgain = false;
				response.exception = new BaseException(operation + " failed", exception);
				response.ignore = false;
			}
		} else {
			// Non-SQL failures, such as a NullPointerException or an unknown enum name from
			// Enum.valueOf on a row value, are logged with their stack trace, keep the connection
			// and are never retried.
			logger.error("Exception details", exception);
			response.tryAgain = false;
			response.exception = new BaseException (operation + " failed", exception);
		}
		
		return response;
	}

	/**
	 * Builds one log entry for a SQLException chain. SQLException is Iterable over itself, its
	 * causes and the exceptions linked by setNextException; for each SQLException whose state is
	 * not on the ignore list it appends state, vendor code, message and the nested causes. Nothing
	 * is logged if every link is ignored, because the builder stays empty.
	 */
	private void printSQLExceptionDetails(SQLException exception) {
		// Returns early when error logging is off, so the string building below costs nothing in
		// that case.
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
	
	/**
	 * Returns true only for the two SQL states listed below, compared without regard to case;
	 * everything else, including a missing state, is reported by printSQLExceptionDetails.
	 */
	private boolean ignoreSQLException(String sqlState) {
		// A driver may leave the state unset; that case is noted at debug level and the exception
		// is still printed.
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
	 * Builds one Machine per Machine row, then for each machine loads its agents, and for each
	 * agent the installed software under that agent's TIBCO home and the appnodes the agent hosts.
	 * The cost grows with machines times agents, since every agent adds a software query and an
	 * appnode query, and each appnode query adds one status query per node.
	 */
	@Override
	public Collection<Machine> getMachines(MachineQuery query) throws Exception {
		// get the machines matching the query, with their agents, installations and AppNodes
		Collection<Machine> machines = new ArrayList<>();
		// Ends with " where", so exactly one of the three branches below must append a condition;
		// the last branch uses "machineName is not null" only to keep the clause valid when no
		// name or filter is given.
		String sql = new StringBuilder("select * from ").append(DBUtils.TableNames.Machine).append(" where").toString();
		
		// An exact name takes precedence over a filter; with both set, the filter is ignored.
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
					// '*' becomes '%' and both sides are upper-cased, so a filter of 'web*'
					// matches machines named 'WEB01' or 'webserver'.
					statement.setString(1, query.getFilter().replaceAll("[*]", "%"));  	
				}
		        
		        rs = statement.executeQuery();

		        while(rs.next()) {
		        	Machine machine = new Machine();
		        	
		        	machine.setName(rs.getString("machineName"));
		        	machine.setOS(rs.getString("os"));
		        	machine.setOSPatchLevel(rs.getString("osPatchLevel"));
		        	machine.setIpAddress(rs.getString("ipAddress"));
		        			
		            // Agents are matched by exact machine name, so the stored agent rows must
		            // carry the machine name exactly as in the Machine table.
		            AgentQuery agentQuery = AgentQuery.newQueryBuilder().withMachineName(machine.getName()).build();
		    		Collection<AgentInfo> allagents = getAllAgents(agentQuery);

		        	Collection<ApplicationNode> allappnodes = new ArrayList<>();
		    		for (AgentInfo agent : allagents) {									
						// The software query depends only on the machine, not on the agent, so the
						// same rows are fetched again for every agent and then narrowed to the
						// agent's TIBCO home.
						InstalledSoftwareQuery.InstallSoftwareQueryBuilder softwareQueryBuilder = InstalledSoftwareQuery.InstallSoftwareQueryBuilder.newQuery();
		    		    InstalledSoftwareQuery softwareQuery  = softwareQueryBuilder.withMachineName(machine.getName())
		    		                                                                .build();
		    		    
		    		    Collection<InstalledSoftware> installedSoftware = getAllInstalledSoftware(softwareQuery );
		    		    Collection<InstalledSoftware> instSoftwarePerTibcoHome = new ArrayList<>();
		    		    
		    		    for (InstalledSoftware is : installedSoftware) {
		    		    	// The software row's tibcoHome is the receiver of equals, so a
		    		    	// software row with a null TIBCO home raises NullPointerException,
		    		    	// which handleError treats as final.
		    		    	if (is.getTibcoHome().equals(agent.getTibcoHome())) {
		    		    		instSoftwarePerTibcoHome.add(is);
		    		    	}
		    		    }
		    		    			    		    			    		    
		    			// One Installation per agent, named after the agent's installation and
		    			// holding only the software found under its TIBCO home.
		    			Installation installation = new Installation(); 
		    			installation.setName(agent.getInstallationName());
		    			installation.setLocation(agent.getTibcoHome());
		    			installation.setInstalledSoftware(instSoftwarePerTibcoHome);
		    			
		    			machine.addInstallation(installation);			    
				                        		
						// The domain comes from the machine query; when it is null, getAllAppNodes
						// adds no domain condition and the agent's appnodes in every domain are
						// included.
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
								
				// The success exit of the retry loop; break is needed because again stays true
				// after a retried attempt.
				break;
			} catch (Exception e) {
				ErrorResponse res = handleError("getMachines", e);
				// continue jumps to the while test, which sees again set and runs the query once
				// more with a statement prepared on the current connection.
				if (res.tryAgain) {
					again = true;
					continue;
				}
				if (!res.ignore) {
					throw res.exception;
				}
			} finally {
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
		
        // Unlike the other archive queries, a domain is required here: a null domain name fails
        // with BaseException before any SQL runs. The parent value 'root' is written into the SQL
        // text rather than bound.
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
					// The domain is a LIKE pattern after '*' becomes '%', so 'dev*' returns root
					// entries of every domain whose name starts with DEV, all merged into one map.
					statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));  
				}
                
                rs = statement.executeQuery();
                
                while(rs.next()) {
                	// Keyed by earFileName, so root entries with the same name in two matched
                	// domains collapse into one key holding the entry type of the last row read.
                	appArchiveTypeMap.put(rs.getString("earFileName"), rs.getString("entryType"));
                }
                // Leaves the loop after all rows are mapped; a retry request sets again and
                // repeats the query.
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
    
            
        return appArchiveTypeMap;
        
	}
	
	
	/**
	 * Shared by getEarFiles and getEarFileSummaries. The column list depends on isSummary, which
	 * drops modules and components, and on query.getContent, which adds the file bytes; the WHERE
	 * clause collects up to five conditions joined with "and". Every matching row becomes an
	 * EarFile, and only entries of type File get profile data, size and, with isIncludeProperties,
	 * properties, services, references and (for full reads) processes, each from further queries.
	 */
	private Collection<EarFile> getEarFilesInternal(EarFileQuery query, boolean isSummary) throws Exception {
		// 1. get the list of EarFiles matching the query from db table.
		Collection<EarFile> earFiles = new ArrayList<>();
		boolean whereClause = false;
		
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT id, domainName, earFileName, earFilePath, entryType, parent, appName, appVersion, ");
        sb.append("category, earVersion, earType, fileSize, description, uploadedBy, uploadedOn, ");
        // The row mapping reads modules and components only when isSummary is false, so the
        // selected columns and the reads below must change together.
        if(!isSummary){
        	sb.append("modules, components, ");
        }
        // The file bytes are selected only on request, and rs.getBytes("fileContent") below is
        // guarded by the same test, since reading an unselected column fails.
        if (query.getContent()) {
        	sb.append("fileContent, ");
        }
        sb.append("profiles, defaultProfileName, applicationProperties ");
        sb.append("FROM ").append(DBUtils.TableNames.EARFile);
        
        String sql = sb.toString();
        // whereClause records whether " where" has been written, so each later condition is
        // prefixed with " and" or " where". Example: parent and entry type only give "... FROM
        // <table> where parent = :parent and entryType = :entryType".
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
        // An exact name and a filter share the :earFileName parameter and exclude each other; the
        // exact name wins when both are set, and the binding block below follows the same order.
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
                
                // Each named parameter is bound under the same test that added its clause above,
                // so adding a condition means changing both blocks together.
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
                	// The path is converted to its stored form, so a query for an empty path finds
                	// rows stored with the root marker.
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
		        	// Stored root markers are turned back into an empty path, so callers never see
		        	// the marker value.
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
				        	// The applicationProperties column holds the id under which the
				        	// archive's profiles are stored. Passing null as the second argument
				        	// makes getProfile's override lookup compare id to NULL, which matches
				        	// no rows in SQL, so stored profile values are returned as they are.
				        	Map<String, Map<String,Property>> applicatioProfiles = getProfile(rs.getString("applicationProperties"), null);
				        	Map<String, Collection<Property>> appprops = new HashMap<>();
				        	
				        	for (Map.Entry <String, Map<String, Property>> entry: applicatioProfiles.entrySet()) {
				        		// Any '.enabled' entry is dropped from every profile so that the
				        		// application and instance enable flag never appears as an archive
				        		// property.
				        		entry.getValue().remove(".enabled");
				        		appprops.put(entry.getKey(), entry.getValue().values());
				        	}
				        	
				        	
				        	ear.setProperties(appprops);
				        	
				        	// Every profile name the archive declares gets an entry, empty when no
				        	// profile row was stored for it, so callers can iterate the declared
				        	// names and always find a collection.
				        	for (String p : ear.getProfileNames()) {
				        		if (!appprops.containsKey(p)) {
				        			appprops.put(p, new ArrayList<Property>());
				        		}
				        	}
				        	// The PROFILE_NAME key is always present after this step, whether or
				        	// not the archive stored a profile under it.
				        	if (!appprops.containsKey(PROFILE_NAME)) {
			        			appprops.put(PROFILE_NAME, new ArrayList<Property>());
			        		}
				        	
				        	// Processes hold decompressed source text and diagrams, so they are
				        	// loaded only for full reads; summaries still get services and
				        	// references.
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
                
                // Success exit of the retry loop once every row is mapped.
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
		// Full read: modules, components and, with isIncludeProperties, processes are included.
		return getEarFilesInternal(query, false);
	}
	
	@Override
	public Collection<EarFile> getEarFileSummaries(EarFileQuery query) throws Exception {
		// Summary read: modules, components and processes are left out, while properties, services
		// and references still follow isIncludeProperties.
		return getEarFilesInternal(query,true);		
	}
           
    @Override
    public long  getArchiveCount(EarFileQuery query) throws Exception {
    	long count = 0l;
    	String sql = null;
    	NamedPreparedStatement statement = null;
    	boolean whereClause = false;
    	ResultSet rs = null;
    	
    	sql = "SELECT count(*) AS total FROM " + DBUtils.TableNames.EARFile;
    			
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
            // again is cleared at the start of each pass, so the loop repeats only when
            // handleError asked for a retry during that pass; a successful pass ends it without a
            // break.
            again = false;
            try {
                statement = new NamedPreparedStatement(getConnection(), sql);
                // '*' wildcards in user input become SQL '%' wildcards
                if (query.getDomainName() != null)
                	statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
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
                // A COUNT query yields one row; the loop keeps its value, and count stays 0 only
                // if no row came back.
                while (rs.next()) {
                	count = rs.getLong("total");
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getArchiveCount", e);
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
                        logger.error("Failed to close SQL statement ", se);
                    }
                }

            }
        } while (again);
        return count;
    }
    
    @Override
    public Collection<Domain> getAllDomains(DomainQuery query) throws Exception {
        if (logger.isDebugEnabled()) {
            logger.debug("Begin getAllDomains; deepCopy = " + query.isDeepCopy());
        }
        Collection<Domain> domains = new ArrayList<>();
        String sql = "select * from " + DBUtils.TableNames.Domain + " where";
        if (query.getName() != null) {
            // Both sides are upper-cased, so 'Dev' finds 'DEV'; getDomainIgnoreCase depends on
            // this, while getDomain compares names exactly.
            sql += " UPPER(domainName) = UPPER(?)";
        } else if (query.getFilter() != null) {
            sql += " UPPER(domainName) like UPPER(?)";
        } else {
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
                    // '*' becomes '%' only for the filter; an exact name is bound as given and
                    // compared with '='.
                    statement.setString(1, query.getFilter().replaceAll("[*]", "%"));
                }
                rs = statement.executeQuery();
                while (rs.next()) {
                    Domain domain = new Domain();
                    domain.setType("enterprise");
                    domain.setName(rs.getString("domainName"));
                    domain.setDescription(rs.getString("description"));
                    domain.setDate(rs.getString("createdOn"));
                    domain.setOwner(rs.getString("owner"));
                    domain.setDomainHome(rs.getString("domainhome"));
                    if (query.hasDomainConfig()) {
                        // The domain name is passed as a pattern to getAllBWAgentsOfDomain, which
                        // compares with LIKE, so '%' or '_' inside a stored domain name act as
                        // wildcards there.
                        Collection<DomainConfig> machines = getAllBWAgentsOfDomain(domain.getName(), null);                      
                        domain.setDomainConfigs(machines);
                    }
                    if (query.isDeepCopy()) {
                        // isBrowseDomain chooses whether the appspaces also receive their
                        // applications, appnodes and running count; isStatus is passed through
                        // unchanged.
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
                	// Each result carries the domainName argument rather than the stored value, so
                	// with a pattern such as 'dev*' every config holds 'dev*', and with a null
                	// argument every config holds null.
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
                if (statement != null) {
                    try {
                        statement.close();
                    } catch (SQLException se) {
                        // A failed close is rethrown as a RuntimeException from finally, which in
                        // Java replaces any exception still propagating from the try block.
                        throw new RuntimeException("Failed to close SQL statement ", se);
                    }
                }

            }
        } while (again);
        return agents;
    }
    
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
                if (query.getName() != null && query.getAgentName() != null) {
                    // With both values the SQL lists agentName first, so the agent is bound to
                    // position 1 and the domain to position 2, the reverse of the single-value
                    // branches' meaning.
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

        AppSpaceQuery query = (AppSpaceQuery) origquery.clone();

        if (logger.isDebugEnabled()) {
            logger.debug("deepCopy=" + query.isDeepCopy());
        }

        Collection<AppSpace> appspaces = getAllAppSpacesInternal(query);
        // With no appspaces, the deep-copy queries are skipped entirely.
        if (appspaces.isEmpty()) {
            return appspaces;
        }

        Map<String, Collection<Application>> appsMap = new HashMap<String, Collection<Application>>();
        Map<String, Collection<ApplicationNode>> appNodesMap = new HashMap<String, Collection<ApplicationNode>>();

        if (query.isDeepCopy()) {            
            // For deep copy, a name without a filter is moved into the filter, which the inner
            // query then passes as its name; getAllApplications and getAllAppNodes both match that
            // name against appSpaceName with LIKE.
            if (query.getFilter() == null && query.getName() != null) {
                query.setFilter(query.getName());
            }
            AppSpaceQuery aquery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(query.getDomainName())
                    .withName(query.getFilter()).withEarFilePath(query.getEarFilePath()).withEarFileName(query.getEarFileName()).withAppsFilter(query.getAppsFilter())
                    .withContent(query.isContent()).withProperties(query.isIncludeProperties()).build();
            Collection<Application> appsInDomain= getAllApplications(aquery);
            for (Application app: appsInDomain) {
                // Groups applications by appspace name. Example: A1 in S1 and A2, A3 in S2 give
                // {S1: [A1], S2: [A2, A3]}.
                Collection<Application> apps = appsMap.get(app.getAppSpaceName());
                if (apps == null) {
                    apps = new ArrayList<Application>();
                    appsMap.put(app.getAppSpaceName(), apps);
                }
                apps.add(app);
            }
            Collection<ApplicationNode> appNodesInDomain= getAllAppNodes(aquery);
            for (ApplicationNode node: appNodesInDomain) {
                // Appnodes are grouped the same way, so each appspace below receives only its own
                // nodes.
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
            // The clone is rewritten per appspace so getAppSpaceConfigs returns the configs of
            // this appspace only.
            query.setName(appspace.getName());
            query.setDomainName(appspace.getDomainName());
            appspace.setAppspaceConfigs(getAppSpaceConfigs(query));
            if (query.isDeepCopy()) {
                // An appspace without applications or nodes gets an empty list rather than null.
                appspace.setApplications(appsMap.get(appspace.getName()) == null ? new ArrayList<Application>() : appsMap
										.get(appspace.getName()));
				appspace.setAppNodes(appNodesMap.get(appspace.getName()) == null ? new ArrayList<ApplicationNode>() : appNodesMap
										.get(appspace.getName()));
                // The running count needs the appnodes set just above, so it is computed only for
                // deep copies.
                int runningNodeCount = getRunningAppNodeCount(appspace);
                appspace.setRunningAppNodeCount(runningNodeCount);
            }
        }   

        if (logger.isDebugEnabled()) {
            logger.debug("End getAllAppSpaces");
        }
        return result;
    }
    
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
        if (logger.isDebugEnabled())
        	logger.debug("Query to get the count of appspaces: " + sql);
        boolean again = false;
        do {
            again = false;
            try {
                 
                statement = new NamedPreparedStatement(getConnection(), sql);
                
                if (query.getDomainName() != null)
                	statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
                                
                // An exact name and a filter share :appSpaceName and both use LIKE after '*'
                // becomes '%', so the only difference between them is which takes precedence.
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
     * Reads appspace rows filtered by domain, name or filter, and agent, and returns one AppSpace
     * per distinct name. The status of every result is set to Stopped, since no runtime state is
     * read here, and no configs, nodes or applications are attached; callers add those.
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
                // The connection is fetched inside the try, so a failure to connect also goes
                // through handleError and may be retried.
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
                    // The status is fixed at Stopped here; getAllAppSpaces later sets only the
                    // running node count and never replaces this status.
                    appSpace.setStatus(AppSpaceRuntimeStates.Stopped.toString());                    
                    appSpace.setConfiguration(rs.getBytes("configuration"));
                    // Only the first row per name is kept, so fields such as description or
                    // configuration come from whichever agent's row the database returns first.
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
		
		
		
		//AppSpaceConfig has agentName,appSpaceName,status and appspaceConfig status
		@Override
		public   Collection<AppSpaceConfig> getAppSpaceConfigs(AppSpaceQuery query) throws Exception {
			// Returns one AppSpaceConfig per appspace row, that is one per agent hosting a
			// matching appspace, with deployment and config status parsed by their stored enum
			// names; an unknown name throws IllegalArgumentException, which handleError treats as
			// final. The query's agent name is not applied here, so all agents are included.
			Collection<AppSpaceConfig> appSpaceConfigs = new ArrayList<AppSpaceConfig>();
			boolean whereClause = false;
			String sql =  "select * from "+DBUtils.TableNames.AppSpace;
			if (query.getDomainName() != null) {
				sql += " where UPPER(domainName) like UPPER(:domainName)";
				whereClause = true;
			}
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
			
			boolean again = false;
			do{
				again = false;
				NamedPreparedStatement statement = null; 
				ResultSet rs = null;
				try{
					statement =  new NamedPreparedStatement(getConnection(),sql);
					if (query.getDomainName() != null) {
						statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
					}
					if (query.getName() != null) { 
						// The name and the filter share :appSpaceName and both use LIKE, so a name
						// containing '%' or '_' can also pick up configs of similarly named
						// appspaces.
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
						 appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf( deplyStatus));
						 String configState =rs.getString("configStatus");
						 appSpaceConfig.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf(configState));
						 appSpaceConfigs.add(appSpaceConfig);
					}
					
				}catch(Exception e){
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


		/**
		 * Reads appnode rows filtered by domain, appspace name, node-name filter and agent, then
		 * runs one status query per node on the same connection. A node without a status row is
		 * reported Stopped, InSync, with uptime 0.
		 */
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
			// Here the filter matches serverName, not appSpaceName, and name and filter may both
			// be set; getAppNodeIgnoreCase relies on this to pass the node name as filter and the
			// appspace as name.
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
			if (logger.isDebugEnabled()) logger.debug("Query to get the appnodes : " + sql);
			boolean again = false;
			ResultSet rs = null;
			ResultSet statusRs = null;
			NamedPreparedStatement statement =null;
			PreparedStatement statusStatement = null;
			do{
				again = false;
				// getConnection is called outside the try, so a failure to connect is thrown to
				// the caller directly, without handleError's retry.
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
					     // A missing or empty login is reported as 'admin'.
					     if (login == null || "".equals(login)) login = "admin";
					     appnode.setLogin(login);
					     appnode.setConfig(rs.getBytes("configuration"));
					     
					     AppNodeRuntimeState runtimeState = new AppNodeRuntimeState();
						 // The status row is matched on node, agent, domain and appspace exactly
						 // as stored on the Server row, so a status written under another agent
						 // name is not found and the node shows as Stopped.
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
							 // The stored configState must equal an enum constant name; otherwise
							 // valueOf throws and the whole listing fails.
							 runtimeState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.valueOf(statusRs.getString("configState")));
							 runtimeState.setUptime(statusRs.getLong("uptime"));
						 } else {
							 runtimeState.setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped.toString());
							 runtimeState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
							 runtimeState.setUptime(0L);
						 }
						 runtimeState.setName(rs.getString("serverName"));
						 // The domain comes from the query, so it may be a '*' pattern or null,
						 // while name and appspace come from the row.
						 runtimeState.setDomain(query.getDomainName());
						 runtimeState.setAppspace(rs.getString("appSpaceName"));
						 appnode.setRuntimeStatus(runtimeState);
						 appnodes.add(appnode);
						 // The per-node status objects are closed at the end of each row; closing
						 // them again in finally has no effect, since JDBC close on a closed
						 // object does nothing.
						 if (statusRs != null) statusRs.close();
						 if (statusStatement != null) statusStatement.close();
					}
					
				}catch (Exception e) {
					ErrorResponse res = handleError("getAllAppNodes",e);
					if (res.tryAgain) {
						again = true;
						// Retries run the whole listing again; the appnodes collection lives
						// outside the loop and keeps rows added before the failure.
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
		/**
		 * Counts appnode rows with the same four conditions and bindings as getAllAppNodes, so a
		 * count and the matching listing agree; status rows are not consulted.
		 */
		@Override
		public  long  getAppNodeCount(AppSpaceQuery query)  throws Exception {
			long  count = 0;
			boolean whereClause = false;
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
		/**
		 * Lists applications by domain, archive name, archive path, appspace name, app-name filter
		 * and agent. Every application also gets its instances through getAllAppInstances; with
		 * isIncludeProperties it gets the enabled flag and the selected profile's content, and
		 * with isContent as well the archive's components and processes. Each row therefore costs
		 * at least one extra query, and several more with properties.
		 */
		@Override
		public  Collection<Application> getAllApplications(AppSpaceQuery query) throws Exception{
		
			Collection<Application> applications = new ArrayList<Application>();

		 boolean whereClause = false;
		 String sql =  "select * from "+DBUtils.TableNames.Application;
		if (query.getDomainName() != null) {
			sql += " where UPPER(domainName) like UPPER(:domainName)";
			whereClause = true;
		}
		
		// Archive name and path are matched exactly, while domain, appspace and app name use
		// case-insensitive LIKE.
		if (query.getEarFileName() != null) { 
			if (whereClause) sql +=" and";
			else  {
				sql += " where";
				whereClause = true;
			}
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
					// The path is converted to its stored form, so an empty path matches rows
					// stored with the root marker.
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
					// The stored deployment status must equal an ApplicationDeploymentStates
					// constant name, or valueOf throws and the listing fails as a non-retryable
					// error.
					app.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(rs.getString("deploymentStatus")));
					app.setDeploymentStatusDetail(DBUtils.stringToCollection(rs.getString("deploymentResultMsg")));
					app.setProfileName(fromDBProfileName(rs.getString("profileName")));  
					if (query.isIncludeProperties()) {
						// The property hash is derived from the application and its id, in the
						// same way createApplication derives it after assigning the id; that
						// shared derivation is the only link between the application row and its
						// property overrides.
						String hashForProperties = DBUtils.computeHash(app, app.getId());
						Map<String, Map<String, Property>> properties = this.getProperties(hashForProperties);
						// The profile column holds the archive hash under which profiles were
						// stored; getProfile reads them and overlays the overrides found under the
						// property hash.
						Map<String, Map<String, Property>> profileProps = this.getProfile(rs.getString("profile"),hashForProperties);
						//load application properties
						Map<String, Property> props = properties.get("");
						// ConfigUtil.getEnabledFlag gets the property group stored under the empty
						// profile key, or null when that group is absent.
						app.setEnabled(ConfigUtil.getEnabledFlag(props));
						
						props = profileProps.get(app.getProfileName());
						// Only the profile the application selected is exposed; other profiles of
						// the archive stay in profileProps unused.
						if (props != null) app.setProfileContent(props.values()); 
						//Ear file will only be loaded if isContent() is true 
						if (query.isContent()) {
							EarFileQuery earFileQuery = EarFileQuery.EarFileQueryBuilder.newQuery().
									withDomainName(app.getDomainName()).
									withEarFileName(app.getEarFileName()).
									withEarFilePath(app.getEarFilePath()).
									withModuleData(true).
									build();
							// getEarFile is called with module data on, so processes are included;
							// a missing archive is only logged and the application is returned
							// without components or processes.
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
					// Instances are loaded for every application, independent of the content flag,
					// and inherit the include-properties setting.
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

	@Override
	public Collection<AppInstance> getAllAppInstances(AppInstanceQuery query) throws Exception {
		Collection<AppInstance> appInstances = new ArrayList<AppInstance>();
		boolean whereClause = false;
		String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.AppInstance).toString();
		if (query.getAppId() != null) {
			sql = new StringBuilder(sql).append(" WHERE appId = :appId").toString();
			whereClause = true;
		}

		if (query.getAppNodeName() != null) {
			if (whereClause) {
				sql = new StringBuilder(sql).append(" and").toString();
			} else {
				sql = new StringBuilder(sql).append(" where").toString();
				whereClause = true;
			}
			sql = new StringBuilder(sql).append(" appNodeName = :appNodeName").toString();
		}
		logDebugMessage("Query to get the app instances", sql);
		boolean again = false;
		NamedPreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				statement = new NamedPreparedStatement(getConnection(), sql);
				if (query.getAppId() != null) {
					statement.setString("appId", query.getAppId());
				}
				if (query.getAppNodeName() != null) {
					statement.setString("appNodeName", query.getAppNodeName());
				}
				rs = statement.executeQuery();
				while (rs.next()) {
					AppInstance appInstance = new AppInstance();
					appInstance = new AppInstance();
					appInstance.setAppNodeName(rs.getString("appNodeName"));
					appInstance.setDeploymentStatus(rs.getString("deploymentStatus"));
					appInstance.setDeploymentStatusDetail(rs.getString("deploymentResultMsg"));
					appInstance.setProfileName(fromDBProfileName(rs.getString("profileName")));
					if (query.isIncludeProperties()) {
						// The property hash combines the instance with the row's app id, the same
						// inputs createAppInstance uses when storing the instance's properties.
						String hashForProperties = DBUtils.computeHash(appInstance, rs.getString("appid"));
						Map<String, Map<String, Property>> properties = getProperties(hashForProperties);
						Map<String, Map<String, Property>> profileProps = getProfile(rs.getString("profile"),
								hashForProperties);
						Map<String, Property> props = properties.get("");
						// More than one property group means properties exist under some profile
						// name besides the base group, which is reported as propertiesUpdated.
						// Example: groups under the base key and under 'Prod' give size 2, so the
						// marker is set; only the base group gives size 1.
						if (properties.size() > 1) {
							appInstance.setPropertiesUpdated(true);
						}
						appInstance.setEnabled(ConfigUtil.getEnabledFlag(props));
						props = profileProps.get(appInstance.getProfileName());
						if (props != null) {
							appInstance.setProfileContent(props.values());
						}
					}
					appInstances.add(appInstance);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAllAppInstances", e);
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
						// A failed close is rethrown as a RuntimeException from finally, replacing
						// any exception already propagating.
						throw new RuntimeException("Failed to close SQL statement ", se);
					}
				}
			}
		} while (again);
		return appInstances;
	}

	@Override
	public Collection<InstalledSoftware> getAllInstalledSoftware(InstalledSoftwareQuery query) throws Exception {
		Collection<InstalledSoftware> softwares = new ArrayList<InstalledSoftware>();
		String sql = null;
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				if (query.getMachineName() != null && query.getTibcoHome() != null) {
					sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.InstalledSoftware)
							.append(" WHERE machineName = ? and tibcoHome = ?").toString();
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, query.getMachineName());
					statement.setString(2, query.getTibcoHome());
					rs = statement.executeQuery();
				} else if (query.getMachineName() == null) {
					sql = new StringBuilder("select * from ").append(DBUtils.TableNames.InstalledSoftware)
							.append(" where machineName is not null").toString();
					statement = getConnection().prepareStatement(sql);
					rs = statement.executeQuery();
				} else {
					sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.InstalledSoftware)
							.append(" WHERE machineName = ? ").toString();
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, query.getMachineName());
					rs = statement.executeQuery();
				}
				// Logged after execution, so the SQL of the branch actually taken is shown.
				logDebugMessage("Query to get the installed software", sql);
				while (rs.next()) {
					InstalledSoftware software = new InstalledSoftware();
					software.setDescription(rs.getString("description"));
					software.setProductType(rs.getString("productType"));
					software.setProductVersion(rs.getString("version"));
					software.setProductHome(rs.getString("prodHome"));
					software.setProductBuild(rs.getString("build"));
					software.setTibcoHome(rs.getString("tibcoHome"));
					software.setProductName(rs.getString("prodDisplayName"));
					software.setProductSPVersion(rs.getString("spVersion"));
					software.setProductHFVersion(rs.getString("hotfixVersion"));
					software.setMachineName(rs.getString("machineName"));
					software.setBundle(rs.getString("bundle"));
					softwares.add(software);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAllInstalledSoftware", e);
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
		return softwares;
	}

	@Override
	public Collection<ExecutedCommand> getAllExecutedCommands(ExecutedCommandQuery query) throws Exception {
		Collection<ExecutedCommand> pendingCommands = new ArrayList<ExecutedCommand>();
		String sql = new StringBuilder("select * FROM ").append(DBUtils.TableNames.CommandHistory)
				.append(" WHERE commandName IS NOT NULL").toString();

		logDebugMessage("Query to get the executed commands", sql);
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				rs = statement.executeQuery();
				while (rs.next()) {
					ExecutedCommand command = new ExecutedCommand();
					command.setCommandName(rs.getString("commandName"));
					command.setCommandParams(rs.getString("commandParams"));
					command.setStatus(rs.getString("executionStatus"));
					command.setTimetaken(rs.getLong("timeTaken"));
					pendingCommands.add(command);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAllExecutedCommands", e);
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
						throw new RuntimeException("Failed to close SQL statement ", se);
					}
				}
			}
		} while (again);
		return pendingCommands;
	}

	@Override
	public void addBWAgentToDomain(String domainName, DomainConfig domainConfig) throws Exception {
		// Update the entry if it already exists

		String sql = String.format("UPDATE %s SET domainHome = ? where domainName = ? and agentName = ?",
				DBUtils.TableNames.DomainConfig);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, domainConfig.getHome());
				statement.setString(2, domainName);
				statement.setString(3, domainConfig.getAgentName());
				logDebugMessage("Query to add bwagent to domain [update]", sql);
				// continue in a do/while jumps to the while test; with again false that ends the
				// loop, so this is the success exit when the row already existed.
				if (statement.executeUpdate() == 1) {
					continue;
				}
				// The update statement is closed before the variable is reused for the insert, so
				// finally only has to close the last statement.
				statement.close();
				// Does not exist so insert
				sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.DomainConfig)
						.append(" (domainName, agentName, domainHome) VALUES (?, ?, ?)").toString();
				logDebugMessage("Query to add bwagent to domain [insert]", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, domainName);
				statement.setString(2, domainConfig.getAgentName());
				statement.setString(3, domainConfig.getHome());
				int rowcount = 0;
				try {
					rowcount = statement.executeUpdate();
				} catch (SQLException ex) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("Can not add bw agent to domain[").append(
								domainConfig.getAgentName()).append(", ").append(domainName).append("]: ").toString(), ex);
					}
					throw new RuntimeException(new StringBuilder("Can not add bw agent to domain[").append(
							domainConfig.getAgentName()).append(", ").append(domainName).append("]: ").toString(), ex);
				}
				// One inserted row is the other success exit; any other count falls through to the
				// throw below.
				if (rowcount == 1) {
					continue;
				}
				throw new RuntimeException(new StringBuilder("Cannot add bw agent to domain: ").append(
						domainConfig.getAgentName()).append(", ").append(domainName).toString());
			} catch (Exception e) {
				ErrorResponse res = handleError("addBWAgentToDomain", e);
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

	@Override
	public void removeBWAgentFromDomain(String domainName, String agentName) throws Exception {
		String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.DomainConfig)
				.append(" WHERE domainName = ? and agentName = ?").toString();

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to delete bwagent from domain : ").append(sql).toString());
		}

		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, domainName);
				statement.setString(2, agentName);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("removeBWAgentFromDomain", e);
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

	@Override
	public DomainConfig getBWAgentOfADomain(String domainName, String agentName) throws Exception {
		Collection<DomainConfig> domainConfigs = new ArrayList<DomainConfig>();
		String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.DomainConfig)
				.append(" where UPPER(domainName) like UPPER(:domainName)")
				.append(" and UPPER(agentName) like UPPER(:agentName)").toString();

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to get bwagent of domain : ").append(sql).toString());
		}

		boolean again = false;
		NamedPreparedStatement statement = null;
		ResultSet rs = null;

		do {
			again = false;
			try {
				statement = new NamedPreparedStatement(getConnection(), sql);
				statement.setString("domainName", domainName);
				statement.setString("agentName", agentName);
				rs = statement.executeQuery();
				DomainConfig config = null;
				while (rs.next()) {
					config = new DomainConfig();
					config.setHome(rs.getString("domainHome"));
					config.setDomainName(rs.getString("domainName"));
					// The agent name is taken from the argument in the caller's casing, not from
					// the stored row.
					config.setAgentName(agentName);
					domainConfigs.add(config);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWAgentOfDomain", e);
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
		if (domainConfigs.size() == 0) {
			return null;
		}
		if (domainConfigs.size() > 1) {
			throw new BaseException(new StringBuilder("Found more than one entry for the query ").append(sql).toString());
		}
		return domainConfigs.iterator().next();
	}

	@Override
	public void addMachine(Machine machine) throws Exception {
		// Update the entry if it already exists

		String sql = String.format("UPDATE %s SET os = ?, osPatchLevel = ?, ipAddress = ? where machineName = ?",
				DBUtils.TableNames.Machine);

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to add machine [update] : ").append(sql).toString());
		}

		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, machine.getOS());
				statement.setString(2, machine.getOSPatchLevel());
				statement.setString(3, machine.getIpAddress());
				statement.setString(4, machine.getName());
				// Any count other than 1 leads to the insert, so the machine name is expected to
				// identify one row.
				if (statement.executeUpdate() != 1) {
					statement.close();
					// Does not exist so insert
					sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.Machine)
							.append(" (machineName, os, osPatchLevel, ipAddress) VALUES (?, ?, ?, ?)").toString();

					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("Query to add machine [insert] : ").append(sql).toString());
					}

					statement = getConnection().prepareStatement(sql);
					statement.setString(1, machine.getName());
					statement.setString(2, machine.getOS());
					statement.setString(3, machine.getOSPatchLevel());
					statement.setString(4, machine.getIpAddress());
					int rowcount = statement.executeUpdate();
					if (rowcount != 1) {
						throw new BaseException(new StringBuilder("Cannot add machine: ").append(machine.getName()).toString());
					}
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("addMachine", e);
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

	@Override
	public Machine getMachine(Machine machine) throws Exception {
		String selectQuery = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.Machine)
				.append(" WHERE machineName = ? ").toString();

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to get machine : ").append(selectQuery).toString());
		}

		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(selectQuery);
				statement.setString(1, machine.getName());
				rs = statement.executeQuery();
				if (!rs.next()) {
					// continue goes to the while test with again false, so a missing row ends the
					// loop and the method reaches return null after finally closes the statement.
					continue;
				}
				Machine machineInfo = new Machine();
				machineInfo.setName(rs.getString("machineName"));
				machineInfo.setOS(rs.getString("os"));
				machineInfo.setOSPatchLevel(rs.getString("osPatchLevel"));
				machineInfo.setIpAddress(rs.getString("ipAddress"));
				return machineInfo;

			} catch (Exception e) {
				ErrorResponse res = handleError("getMachine", e);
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
		return null;
	}

	@Override
	public void updateMachine(Machine machine) throws Exception {
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.Machine)
						.append(" SET ipAddress = ?, os = ?, osPatchLevel = ? WHERE machineName = ?").toString();
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Query to update machine : ").append(sql).toString());
				}
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, machine.getIpAddress());
				statement.setString(2, machine.getOS());
				statement.setString(3, machine.getOSPatchLevel());
				statement.setString(4, machine.getName());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("updateMachine", e);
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

	@Override
	public void deleteMachine(String machineName) throws Exception {
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.Machine)
						.append(" WHERE machineName = ?").toString();
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Query to delete machine : ").append(sql).toString());
				}
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, machineName);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteMachine", e);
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

	@Override
	public void addBWAgent(AgentInfo agent) throws Exception {
		// Update the entry if it already exists

		String sql = String
				.format("UPDATE %s SET machineName = ?, tibcoHome = ?, agentVersion = ?, configState = ?, installationName = ? where agentName = ?",
						DBUtils.TableNames.BWAgent);
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Query to add BWAgent [update] : ").append(sql).toString());
		}

		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, agent.getMachineName());
				statement.setString(2, agent.getTibcoHome());
				statement.setString(3, agent.getVersion());
				statement.setString(4, agent.getConfigState());
				statement.setString(5, agent.getInstallationName());
				statement.setString(6, agent.getName());
				if (statement.executeUpdate() != 1) {
					statement.close();
					sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.BWAgent)
							.append(" (machineName, agentName, tibcoHome, agentVersion, configState, installationName) VALUES (?, ?, ?, ?, ?, ?)")
							.toString();

					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("Query to add BWAgent [insert]  : ").append(sql).toString());
					}

					statement = getConnection().prepareStatement(sql);
					// The insert lists machineName before agentName, so its positions differ from
					// the update, where the agent name is the last parameter.
					statement.setString(1, agent.getMachineName());
					statement.setString(2, agent.getName());
					statement.setString(3, agent.getTibcoHome());
					statement.setString(4, agent.getVersion());
					statement.setString(5, agent.getConfigState());
					statement.setString(6, agent.getInstallationName());
					int rowcount = statement.executeUpdate();
					if (rowcount != 1) {
						throw new BaseException(new StringBuilder("Cannot add agent: ").append(agent.getName()).toString());
					}
				}
			} catch (Exception ex) {
				ErrorResponse res = handleError("addBWAgent", ex);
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

	/**
	 * Sets the stored address of an agent; an agent that does not exist changes no row and raises
	 * nothing.
	 */
	public void updateAgentAddress(String agentName, String address) throws Exception {
		boolean again = false;
		PreparedStatement statement = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.BWAgent)
						.append(" SET agentAddress = ? WHERE agentName = ?").toString();
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("Query to update agent address : ").append(sql).toString());
				}

				statement = getConnection().prepareStatement(sql);
				statement.setString(1, address);
				statement.setString(2, agentName);
				statement.executeUpdate();
			} catch (Exception ex) {
				ErrorResponse res = handleError("updateAgentAddress", ex);
				if (res.tryAgain) {
					again = true;
				} else if (!res.ignore) {
					throw res.exception;
				}

			} finally {
				if (statement != null) {
					try {
						statement.close();
					} catch (SQLException se) {
						throw new RuntimeException("Failed to close SQL statement ", se);
					}
				}
			}
		} while (again);
	}


    /**
     * Returns the stored address, or null when the agent has no row or its address column is null.
     */
    public String getAgentAddress(String agentName) throws Exception {
        String selectQuery = new StringBuilder("SELECT agentAddress FROM ").append(DBUtils.TableNames.BWAgent)
                .append(" WHERE agentName = ? ").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to  agentget address : ").append(selectQuery).toString());
        }
        boolean again = false;

        PreparedStatement statement = null;
        ResultSet rs = null;
        do
        {
            try
            {
                again = false;
                statement = getConnection().prepareStatement(selectQuery);
                statement.setString(1, agentName);
                rs = statement.executeQuery();
                if (rs.next()) {
                    String address = rs.getString("agentAddress");
                    return address;
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getAgentAddress", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null)
                    rs.close();
                if (statement != null) {
                    try {
                        statement.close();
                    }catch (SQLException se)                    {
                        throw new RuntimeException("Failed to close SQL statement ", se);
                    }
                }
            }
        }while(again);
        return null;
    }

    @Override
    public AgentInfo getAgentInfo(AgentQuery query) throws Exception {
        String selectQuery = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWAgent)
                .append(" WHERE agentName = ? ").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to get AgentInfo : ").append(selectQuery).toString());
        }
        boolean again = false;
        
        PreparedStatement statement = null;
        ResultSet rs = null;
        do
        {
            try
            {
                again = false;
                statement = getConnection().prepareStatement(selectQuery);
                statement.setString(1, query.getName());
                rs = statement.executeQuery();
                if (rs.next()) {
                    AgentInfo agentInfo = new AgentInfo();
                    agentInfo.setName(rs.getString("agentName"));
                    agentInfo.setTibcoHome(rs.getString("tibcoHome"));
                    agentInfo.setVersion(rs.getString("agentVersion"));
                    agentInfo.setMachineName(rs.getString("machineName"));
                    agentInfo.setInstallationName(rs.getString("installationName"));
                    return agentInfo;
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getAgentInfo", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null)
                    rs.close();
                if (statement != null)
                    statement.close();
            }
        }while(again );
        return null;
    }



    @Override
    public void deleteBWAgent(String agentName) throws Exception {
        boolean again = false;
        PreparedStatement statement = null;
        do
        {
            try {
                again = false;
                String sql = new StringBuilder("DELETE from ")
                        .append(DBUtils.TableNames.BWAgent).append(" WHERE agentName = ?").toString();
                if (logger.isDebugEnabled()){
                    logger.debug(new StringBuilder("Query to delete BWAgent : ").append(sql).toString());
                }
                statement = getConnection().prepareStatement(sql);
                statement.setString(1, agentName);
                statement.executeUpdate();
            } catch (Exception e) {
                ErrorResponse res = handleError("deleteAgent", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null) {
                    statement.close();
                }
            }
        }while(again  );
    }

    @Override
    public Collection<AgentInfo> getAllAgents(AgentQuery query) throws Exception {
        Collection<AgentInfo> agents = new ArrayList<AgentInfo>();
        boolean whereClause = false;
        String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWAgent).toString();

        if (query.getName() != null) {
            sql = new StringBuilder(sql).append(" WHERE agentName = :agentName").toString();
            whereClause = true;
        }else if (query.getFilter() != null) {
            // '*' becomes '%' only for the filter; an exact name is bound as given and compared
            // with '='.
            sql = new StringBuilder(sql).append(" WHERE UPPER(agentName) LIKE UPPER(:agentName)").toString();
            whereClause = true;
        }
        if (query.getMachineName() != null) {
            if (whereClause)
                sql = new StringBuilder(sql).append(" and").toString();
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" machineName = :machineName").toString();
        }

        if (query.getTibcoHome() != null) {
            if (whereClause)
                sql = new StringBuilder(sql).append(" and").toString();
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" tibcoHome = :tibcoHome").toString();
        }

        if (query.getVersion() != null) {
            if (whereClause)
                sql = new StringBuilder(sql).append(" and").toString();
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" agentVersion = :agentVersion").toString();
        }

        // Detects that no condition was added by comparing with a freshly built bare statement;
        // any appended condition makes the strings differ.
        if (new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWAgent).toString().equals(sql))
            sql = new StringBuilder(sql).append(" WHERE agentName IS NOT NULL").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to get the agents : ").append(sql).toString());
        }
        boolean again = false;
        NamedPreparedStatement statement = null;
        ResultSet rs = null;
        do
        {
            try
            {
                again = false;
                statement = new NamedPreparedStatement(getConnection(), sql);
                if (query.getName() != null)
                    statement.setString("agentName", query.getName());
                else if (query.getFilter() != null) {
                    statement.setString("agentName", query.getFilter().replaceAll("[*]", "%"));
                }
                if (query.getMachineName() != null) {
                    statement.setString("machineName", query.getMachineName());
                }
                if (query.getTibcoHome() != null) {
                    statement.setString("tibcoHome", query.getTibcoHome());
                }
                if (query.getVersion() != null) {
                    statement.setString("agentVersion", query.getVersion());
                }
                rs = statement.executeQuery();
                while (rs.next()) {
                    AgentInfo agentInfo = new AgentInfo();
                    agentInfo.setName(rs.getString("agentName"));
                    agentInfo.setMachineName(rs.getString("machineName"));
                    agentInfo.setTibcoHome(rs.getString("tibcoHome"));
                    agentInfo.setVersion(rs.getString("agentVersion"));
                    agentInfo.setInstallationName(rs.getString("installationName"));
                    agents.add(agentInfo);
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getAllAgents", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {

                if (rs != null)
                    rs.close();
                if (statement != null) {
                    try {
                        statement.close();
                    }catch (SQLException se)                    {
                        throw new RuntimeException("Failed to close SQL statement ", se);
                    }
                }


            }
        }while(again  );
        return agents;
    }



    @Override
    public void createDomain(Domain domain) throws Exception {
        // A missing or empty date is replaced with the current local time formatted as 'yyyy/MM/dd
        // HH:mm:ss', and written back to the passed domain so the caller sees the stored value.
        if (domain.getDate() == null || "".equals(domain.getDate())) {
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date date = new Date();
            domain.setDate(dateFormat.format(date));
        }
        String sql =String.format("UPDATE %s SET description = ?, createdOn = ?, owner = ? where domainName = ?",DBUtils.TableNames.Domain);

        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to create domain [update] : ").append(sql).toString());
        }
        boolean again = false;

        PreparedStatement statement = null;

        do
        {
            try {
                again = false;
                statement = getConnection().prepareStatement(sql);
                statement.setString(1, domain.getDescription());
                statement.setString(2, domain.getDate());
                statement.setString(3, domain.getOwner());
                statement.setString(4,domain.getName());
                if(statement.executeUpdate() != 1)
                {
                    statement.close();
                    sql = new StringBuilder("INSERT INTO ")
                            .append(DBUtils.TableNames.Domain)
                            .append(" (domainName, description, createdOn, owner, createdby, domainhome) VALUES (?, ?, ?, ?, ?, ?)").toString();
                    if (logger.isDebugEnabled()){
                        logger.debug(new StringBuilder("Query to create domain [insert] : ").append(sql).toString());
                    }
                    statement = getConnection().prepareStatement(sql);
                    statement.setString(1, domain.getName());
                    statement.setString(2, domain.getDescription());
                    statement.setString(3, domain.getDate());
                    statement.setString(4, domain.getOwner());
                    // createdby receives the owner value, so both columns hold the same user for a
                    // new domain.
                    statement.setString(5, domain.getOwner());
                    statement.setString(6, domain.getDomainHome());
                    int rowcount = statement.executeUpdate();
                    if (rowcount != 1) {
                        throw new BaseException(new StringBuilder("Cannot add domain: ").append(domain.getName()).toString());
                    }
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("createDomain", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {

                if (statement != null)
                    statement.close();
            }
        }while(again  );
    }

    @Override
    public void deleteDomain(Domain domain) throws Exception {
        String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.Domain).append(" WHERE domainName = ?").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to delete domain : ").append(sql).toString());
        }
        boolean again = false;
        
        PreparedStatement statement = null;
        
        do
        {
            try
            {
                again = false;
                statement = getConnection().prepareStatement(sql);
                statement.setString(1, domain.getName());
                statement.executeUpdate();
            } catch (Exception e) {
                ErrorResponse res = handleError("deleteDomain", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null)
                    statement.close();
            }
        }while(again );
    }

    @Override
    public Domain getDomain(DomainQuery query) throws Exception {
        String selectQuery = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.Domain)
                                .append(" WHERE domainName = ? ").toString();
        if (logger.isDebugEnabled()){
            logger.debug(new StringBuilder("Query to get domain : ").append(selectQuery).toString());
        }
        boolean again = false;
        
        PreparedStatement statement = null;
        ResultSet rs = null;
        do
        {
            try
            {
                again = false;
                statement = getConnection().prepareStatement(selectQuery);
                statement.setString(1, query.getName());
                rs = statement.executeQuery();
                if (rs.next()) {
                    Domain domain = new Domain();
                    domain.setType("enterprise");
                    domain.setName(rs.getString("domainName"));
                    domain.setOwner(rs.getString("owner"));
                    domain.setDescription(rs.getString("description"));
                    domain.setDate(rs.getString("createdOn"));
                    domain.setDomainHome(rs.getString("domainhome"));
                    // The domain name is passed to getAllBWAgentsOfDomain, which uses it as a LIKE
                    // pattern.
                    domain.setDomainConfigs(getAllBWAgentsOfDomain(query.getName(), null));
                    if (query.isDeepCopy()) {
                        AppSpaceQuery appspacequery = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domain.getName())
                            .withStatus(query.isStatus()).deepCopy(true).build();
                        Collection<AppSpace> appspaces = getAllAppSpaces(appspacequery);
                        domain.setAppspaces(appspaces);
                    }
                    return domain;
                }

            } catch (Exception e) {
                ErrorResponse res = handleError("getDomain", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null)
                    rs.close();
                if (statement != null)
                    statement.close();
            }
        }while(again );
        return null;
    }

    @Override
    public Domain getDomainIgnoreCase(DomainQuery query){
        Collection<Domain> domains = null;
        try {
            domains = getAllDomains(query);
            if (domains.isEmpty()) {
                return null;
            }
          
            if (domains.size() > 1) {
                if (logger.isErrorEnabled()){
                    logger.error(new StringBuilder("Found multiple domains with the query :").append(query.toString()).toString());
                }
                return null;
            }
            return domains.iterator().next();
        } catch (Exception e) {
            if (logger.isDebugEnabled()){
                logger.debug("Failed to get the domain from datastore",e);
            }
            return null;
        } 
    }


    @Override
    public void updateDomain(DomainQuery query, Domain updatedDomain) throws Exception {
        String description = updatedDomain.getDescription();
        if (!query.getName().equals(updatedDomain.getName())) {
            throw new Exception("Domain query is not consistent with Domain being updated");
        }
        String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.Domain).append(" SET description = ? WHERE domainName = ?").toString();
        logDebugMessage("Query to update domain", sql);
        boolean again = false;
        

        PreparedStatement statement = null;
        
        do
        {
            try
            {
                again = false;
                statement = getConnection().prepareStatement(sql);
                statement.setString(1, description);
                statement.setString(2, query.getName());

                statement.executeUpdate();

            } catch (Exception e) {
                ErrorResponse res = handleError("updateDomain", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null)
                    statement.close();

            }
        }while(again);
    }

    @Override
    public void createAppSpace(String domainName, AppSpace appSpace, AppSpaceConfig appSpaceConfig)
            throws Exception {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String sql = String.format("UPDATE %s SET isElastic = ?, minNodes = ?, version = ?, createdOn = ?, description = ?, deploymentStatus = ?, configStatus = ?, configuration = ? where appSpaceName = ? and domainName = ? and agentName = ?",DBUtils.TableNames.AppSpace);
        logDebugMessage("Query to create appspace [update]", sql);
        boolean again = false;

        PreparedStatement statement = null;
        do
        {
            try {
                again = false;
                statement = getConnection().prepareStatement(sql);
                statement.setBoolean(1, appSpace.isElastic());
                statement.setInt(2, appSpace.getMinNodes());
                statement.setString(3, appSpace.getVersion());
                statement.setString(4, dateFormat.format(date));
                statement.setString(5,appSpace.getDescription());
                statement.setString(6,AppSpaceConfig.AppSpaceConfigStatus.InSync.toString());
                statement.setString(7,AppSpaceConfig.AppSpaceConfigStatus.InSync.toString());
                statement.setBytes(8, appSpace.getConfiguration());
                statement.setString(9, appSpace.getName());
                statement.setString(10, domainName);
                statement.setString(11,appSpaceConfig.getAgentName());
                if(statement.executeUpdate() != 1)
                {
                    statement.close();
                    // The insert leaves createdBy unset; addAppSpaceConfig is the variant that
                    // writes the owner there.
                    sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.AppSpace)
                            .append(" (domainName, appSpaceName, agentName, isElastic, minNodes, version, createdon, ")
                            .append("description, deploymentStatus, configStatus, configuration) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
                    logDebugMessage("Query to create appspace [insert]", sql);
                    statement = getConnection().prepareStatement(sql);
                    statement.setString(1,domainName);
                    statement.setString(2, appSpace.getName());
                    statement.setString(3,appSpaceConfig.getAgentName());
                    statement.setBoolean(4, appSpace.isElastic());
                    statement.setInt(5, appSpace.getMinNodes());
                    statement.setString(6, appSpace.getVersion());
                    statement.setString(7, dateFormat.format(date));
                    statement.setString(8, appSpace.getDescription());
                    statement.setString(9,AppSpaceConfig.AppSpaceConfigStatus.InSync.toString());
                    statement.setString(10,AppSpaceConfig.AppSpaceConfigStatus.InSync.toString());
                    statement.setBytes(11,appSpace.getConfiguration());
                    int rowcount = statement.executeUpdate();
                    if (rowcount != 1) {
                        throw new BaseException(new StringBuilder("Cannot add appspace ").append(appSpace.getName()).toString());
                    }
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("createAppSpace", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null)
                    statement.close();
            }
        }while(again );
    }



    @Override
    public void addAppSpaceConfig(String domainName, AppSpace appSpace,
            AppSpaceConfig appSpaceConfig) throws Exception {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        String sql = String.format("UPDATE %s SET isElastic = ?, minNodes = ?, version = ?, createdOn = ?, description = ?, deploymentStatus = ?, configStatus = ?, configuration = ? where appSpaceName = ? and domainName = ? and agentName = ?",DBUtils.TableNames.AppSpace);
        logDebugMessage("Query to add appspace config [update]", sql);
        boolean again = false;
        
        PreparedStatement statement = null;
        do
        {
            try {
                again = false;
                statement = getConnection().prepareStatement(sql);
                statement.setBoolean(1, appSpace.isElastic());
                statement.setInt(2, appSpace.getMinNodes());
                statement.setString(3, appSpace.getVersion());
                statement.setString(4, dateFormat.format(date));
                statement.setString(5,appSpace.getDescription());
                statement.setString(6,appSpaceConfig.getStatus().toString());
                statement.setString(7,appSpaceConfig.getConfigStatus().toString());
                statement.setBytes(8, appSpace.getConfiguration());
                statement.setString(9, appSpace.getName());
                statement.setString(10, domainName);
                statement.setString(11,appSpaceConfig.getAgentName());
                if(statement.executeUpdate() != 1)
                {
                    statement.close();
                    sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.AppSpace)
                            .append(" (domainName, appSpaceName, agentName, isElastic, minNodes, version, createdon, description, createdBy, ")
                            .append("configStatus, configuration, deploymentStatus) VALUES (?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
                    logDebugMessage("Query to add appspace config [insert]", sql);
                    statement = getConnection().prepareStatement(sql);
                    statement.setString(1,domainName);
                    statement.setString(2, appSpace.getName());
                    statement.setString(3,appSpaceConfig.getAgentName());
                    statement.setBoolean(4, appSpace.isElastic());
                    statement.setInt(5, appSpace.getMinNodes());
                    statement.setString(6, appSpace.getVersion());
                    statement.setString(7, dateFormat.format(date));
                    statement.setString(8, appSpace.getDescription());
                    statement.setString(9, appSpace.getOwner());
                    statement.setString(10,appSpaceConfig.getConfigStatus().toString());
                    statement.setBytes(11,appSpace.getConfiguration());
                    statement.setString(12,appSpaceConfig.getStatus().toString());
                    int rowcount = statement.executeUpdate();
                    if (rowcount != 1) {
                        throw new BaseException(new StringBuilder("Cannot add appspace config ").append(appSpace.getName()).toString());
                    }
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("addAppSpaceConfig", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (statement != null)
                    statement.close();
            }
        }while(again );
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
					appSpaceConfig.setStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf(deplyStatus));
					appSpaceConfig.setConfigStatus(AppSpaceConfig.AppSpaceConfigStatus.valueOf(configStatus));
				}
				// break is the success exit whether or not a row was found; appSpaceConfig stays
				// null when none was.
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

		// Each agent config gets its own statement and retry loop, so a final failure for one
		// agent leaves the rows of earlier agents already updated. The appspace name and domain
		// come from updatedAppSpace.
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

		Object[] appspacesArray = appspaces.toArray();
		AppSpace appspace = (AppSpace) appspacesArray[0];

		appspace.setAppspaceConfigs(getAppSpaceConfigs(query));
		appspace.setAppNodes(getAllAppNodes(query));
		appspace.setApplications(getAllApplications(query));
		appspace.setRunningAppNodeCount(getRunningAppNodeCount(appspace));
		return appspace;
	}

	/**
	 * Counts nodes whose runtime state equals the Running constant's name exactly. Example: states
	 * Running, Stopped, Running give 2. Every node must carry a runtime status, which
	 * getAllAppNodes always sets.
	 */
	private int getRunningAppNodeCount(AppSpace aps){
		int runingNodeCount = 0 ;
		if(aps != null && aps.getAppNodes() != null){
			for(ApplicationNode apn : aps.getAppNodes()){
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
		// The host argument is stored as the agentName column. The UPDATE matches on node,
		// appspace and domain only, so an existing node is reassigned to the new agent with ports,
		// home, product data and configuration replaced, and createdon is reset to the current
		// time in either branch.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();

		String sql = String.format("UPDATE %s SET agentName = ?, httpPort = ?, osgiPort = ?, description = ?, serverHome = ?, productType = ?, version = ?, configuration = ?, createdon = ? where serverName = ? and appSpaceName = ? and domainName = ?", DBUtils.TableNames.Server);
		logDebugMessage("Query to create appnode [update]", sql);
		PreparedStatement statement = null;
		boolean again=false;
		do{
			
			try {
				statement = getConnection().prepareStatement(sql);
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
				if(rowcount!=1){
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
					// Zero inserted rows is reported as a BaseException, which handleError treats
					// as non-SQL and final.
					if(rowcount!=1){
						throw new BaseException("Cannot add appnode "+node.getName());
					}
				}
				// Success exit of the retry loop; break is needed because again stays true after a
				// retried attempt.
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
		// The bound values are upper-cased in Java and compared with UPPER(column), so 'node1'
		// finds 'NODE1'; a null name, domain or appspace throws NullPointerException before any
		// SQL runs. The node's appspace is then set from the query rather than the row, and the
		// status query matches it exactly, so a caller using different casing gets the node
		// reported as Unreachable.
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
					// Unlike getAllAppNodes, which reports a node without a status row as Stopped,
					// this method reports it as Unreachable.
					if (statusRs.next()) {
						runtimeState.setState(statusRs.getString("state"));
						runtimeState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.valueOf(statusRs.getString("configState")));
						runtimeState.setUptime(statusRs.getLong("uptime"));
						runtimeState.setPid(statusRs.getString("pid"));
						runtimeState.setLastUpdate(statusRs.getString("lastUpdate"));	

						// The stored details text becomes a one-element array;
						// setAppNodeRuntimeState had joined the original elements into that single
						// string.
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
					// Returning inside try still runs finally, which closes both result sets and
					// both statements.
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

		return null;
	}

	@Override
	/**
	 * Get the appnode from DB with case insensitive name matching
	 */
	public ApplicationNode getAppNodeIgnoreCase(AppNodeQuery query) {
		// Routes through getAllAppNodes with the node name as the filter (LIKE on serverName) and
		// the appspace as the name (LIKE on appSpaceName), so matching ignores case and honours
		// '*'. Returns the node only when exactly one matches; none or several give null, and an
		// exception is logged and also gives null.
		Collection<ApplicationNode> appNodes = null;
		ApplicationNode appNode = null;
		try {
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
		// Updates lifecycle action and result, configuration, ports and description of the node
		// matched exactly on name, domain and appspace. Returns the passed node unchanged rather
		// than re-reading it, and a missing node is not reported.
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
		return node;
	}

	@Override
	public void setAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
		
		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery().withAppSpaceName(state.getAppspace())
				.withDomainName(state.getDomain()).withName(state.getName()).build();
		AppNodeRuntimeState previousState = getAppNodeRuntimeState(query);

		// The update path returns immediately, so the insert below runs only for a node that has
		// no status row yet.
		if (previousState != null) {
			updateAppNodeRuntimeState(state);
			return;
		}else{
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
						String details = "";
						// Details are joined with ", " after every element, the last included.
						// Example: ["a", "b"] is stored as "a, b, ", and a null array as an empty
						// string.
						for (String d : state.getDetails()) {
							details = details + d + ", ";
						}
						statement.setString(8, details);
					} else {
						statement.setString(8, "");
					}
					// lastUpdate is the current local time as text in 'yyyy/MM/dd HH:mm:ss'.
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
	 * Updates config state, state, details, uptime and lastUpdate of a status row matched exactly
	 * on node, domain and appspace. pid and agent are not changed. Because the existence check in
	 * setAppNodeRuntimeState ignores case, a state that differs only in casing can find a row
	 * there and still update none here.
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
					// Details are joined in the same way as on insert, so both paths store the
					// same text for the same array.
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
	
	@Override
	public AppNodeRuntimeState getAppNodeRuntimeState(AppNodeQuery query)
			throws Exception {
		AppNodeRuntimeState state = new AppNodeRuntimeState();
		String sql = new StringBuilder("SELECT * FROM ")
			.append(DBUtils.TableNames.ApplicationNodeStatus)
			.append(" WHERE UPPER(appNodeName) = ? AND UPPER(domainName) = ? AND UPPER(appSpaceName) = ?")
			.toString();
		logDebugMessage("Query to get appnode runtime state", sql);
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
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
					state.setName(rs.getString("appNodeName"));
					state.setPid(rs.getString("pid"));
					state.setState(rs.getString("state"));
					state.setUptime(rs.getLong("uptime"));
					state.setLastUpdate(rs.getString("lastUpdate"));
					return state;
				}
				// Returning inside try still runs finally, so the statement is closed before null
				// reaches the caller.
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

	/**
	 * Serializes each of the four property maps with DBUtils.toBytes and updates the row of the
	 * node matched exactly on name, domain and appspace, with lastUpdate set to the current time;
	 * the agent column is not changed.
	 */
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
				again = false;
				statement  = getConnection().prepareStatement(sql);
				statement.setBytes(1, DBUtils.toBytes(appNodeConfig.getProperties()));
				statement.setBytes(2, DBUtils.toBytes(appNodeConfig.getTraFileProperties()));
				statement.setBytes(3, DBUtils.toBytes(appNodeConfig.getAppSpaceTraFileProperties()));
				statement.setBytes(4, DBUtils.toBytes(appNodeConfig.getDefaultTraFileProperties()));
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
					again = false;
					statement  = getConnection().prepareStatement(sql);
					statement.setString(1, config.getName());
					statement.setString(2, config.getDomainName());
					statement.setString(3, config.getAppSpaceName());
					statement.setString(4, agentName);
					statement.setBytes(5, DBUtils.toBytes(config.getProperties()));
					statement.setBytes(6, DBUtils.toBytes(config.getTraFileProperties()));
					statement.setBytes(7, DBUtils.toBytes(config.getAppSpaceTraFileProperties()));
					statement.setBytes(8, DBUtils.toBytes(config.getDefaultTraFileProperties()));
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
				again = false;
				statement  = getConnection().prepareStatement(selectQuery);
				statement.setString(1, query.getName());
				statement.setString(2, query.getDomainName());
				statement.setString(3, query.getAppSpaceName());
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
				again = false;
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
		HashSet<AppNodeConfig> appConfigSet = new HashSet<AppNodeConfig>();
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			try {
				again = false;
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
		UUID uniqueId = UUID.randomUUID();
		String sql;
		// The id is set before both hashes are computed, so hashForProperties reflects the new id;
		// an update of an existing row also replaces its stored id with this one.
		app.setId(uniqueId.toString());
		String hashForProperties = DBUtils.computeHash(app,uniqueId.toString());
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
				again = false;
				statement  = getConnection().prepareStatement(sql);
				statement.setString(1, uniqueId.toString());
				statement.setString(2, app.getEarFileName());
				statement.setString(3, toDBEarPath(app.getEarFilePath()));
				statement.setString(4, app.getDescription());
				statement.setString(5, Application.ApplicationDeploymentStates.OutOfSync.toString());
				// The profile name is stored in its database form, so an empty name is written as
				// the profile marker.
				statement.setString(6, toDBProfileName(app.getProfileName()));
				statement.setString(7, hash);
				statement.setString(8, app.getName());
				statement.setString(9, app.getVersion());
				statement.setString(10, app.getCategory());
				statement.setString(11, domain);
				statement.setString(12, appSpace);

				// No existing row was updated, so insert a new one
				if ( statement.executeUpdate() != 1 ) {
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

		// The selected profile's content is stored under the archive hash, which every application
		// of the same archive in the same domain shares, so storing it replaces that archive's
		// profile of the same name.
		if(app.getProfileName() != null) {
			storeProfile(hash, app.getProfileName(), app.getProfileContent());
		}
		// The enabled flag is stored as a '.enabled' property under the per-application hash,
		// where getAllApplications and getApplications read it back.
		storeProperty(hashForProperties, new Property(".enabled", Boolean.toString(app.isEnabled())));
	}

	@Override
	public void deleteApplication(String domain, String appSpace, Application app) throws Exception {
		String sql, whereClause = "appSpaceName = ? and domainName = ? and "+
				"appName = ? and appVersion = ? and appType = ?";
		boolean again = false;
		PreparedStatement statement = null;
		// The hash needs the id assigned at creation; an application object without it produces a
		// different hash, and the property rows stay.
		String hash = DBUtils.computeHash(app,app.getId());
		ResultSet rs = null;
		do {
			try {
				again = false;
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
		// The value 'false' plays no part: deleteProperty matches on id, name and profile name
		// only.
		deleteProperty(hash, new Property(".enabled", "false"));
	}

	/**
	 * Returns the id of the application matched on all five key fields, or null when no row
	 * exists; a missing key field throws BaseException with the bundle's missing-argument key
	 * before any query runs.
	 */
	public String getApplicationID(ApplicationQuery query) throws Exception {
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
				again = false;
				statement  = getConnection().prepareStatement(selectQuery);
				statement.setString(1, query.getAppSpaceName());
				statement.setString(2, query.getDomainName());
				statement.setString(3, query.getName());
				statement.setString(4, query.getVersion());
				statement.setString(5, query.getCategory());
				rs = statement.executeQuery();
				while (rs.next()){
					return rs.getString("appId");
				}
			} catch (Exception e) {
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

    @Override
    public Application getApplication(ApplicationQuery query) throws Exception {
        if (query.getAppSpaceName() == null || query.getDomainName() == null ||
                query.getName() == null || query.getVersion() == null || query.getCategory() == null) {
            throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_ARG_MISSING);
        }
        String selectQuery = new StringBuilder("SELECT * FROM ")
                .append(DBUtils.TableNames.Application).append(" WHERE appSpaceName = ? and domainName = ? and ")
                .append("appName = ? and appVersion = ? and appType = ?").toString();
        logDebugMessage("Query to get application", selectQuery);
        boolean again = false;
        PreparedStatement statement = null;
        ResultSet rs = null;
        do {
            try {
                again = false;
                statement = getConnection().prepareStatement(selectQuery);
                statement.setString(1, query.getAppSpaceName());
                statement.setString(2, query.getDomainName());
                statement.setString(3, query.getName());
                statement.setString(4, query.getVersion());
                statement.setString(5, query.getCategory());
                rs = statement.executeQuery();
                if (rs.next()) {
                    Application application = new Application();
                    application.setName(rs.getString("appName"));
                    application.setId(rs.getString("appId"));
                    application.setCategory(rs.getString("appType"));
                    application.setVersion(rs.getString("appVersion"));
                    application.setEarFileName(rs.getString("earFileName"));
                    application.setEarFilePath(fromDBEarPath(rs.getString("earFilePath")));
                    application.setAppSpaceName(rs.getString("appSpaceName"));
                    application.setDescription(rs.getString("description"));
                    application.setDomainName(rs.getString("domainName"));
                    application.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(rs.getString("deploymentStatus")));
                    application.setDeploymentStatusDetail(DBUtils.stringToCollection(rs.getString("deploymentResultMsg")));
                    application.setProfileName(fromDBProfileName(rs.getString("profileName")));
                    String hashForProperties = DBUtils.computeHash(application, application.getId());
                    Map<String, Map<String, Property>> properties = getProfile(rs.getString("profile"), hashForProperties);
                    Map<String, Property> props = properties.get("");
                    application.setEnabled(ConfigUtil.getEnabledFlag(props));
                    props = properties.get(application.getProfileName());
                    if (props != null) {
                        application.setProfileContent(props.values());
                    }
                    com.tibco.bw.thor.management.data.query.EarFileQuery eq = EarFileQuery.EarFileQueryBuilder.newQuery().
                            withDomainName(application.getDomainName()).
                            withEarFileName(application.getEarFileName()).
                            withEarFilePath(application.getEarFilePath()).
                            withModuleData(true).build();
                    // A missing archive is only logged, so the application is still returned,
                    // without components or processes.
                    EarFile archive = getEarFile(eq);
                    if (archive != null) {
                        application.setComponents(archive.getComponents());
                        application.setProcesses(archive.getProcesses());
                    }
                    else if (logger.isErrorEnabled()) {
                        logger.error(new StringBuilder().append("Failed to get ear file from the database : ").append(application.getEarFileName()).toString());
                    }
                    AppInstanceQuery aiQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
                            .withAppId(application.getId())
                            .build();
                    // Instances are loaded without the include-properties flag, so they carry no
                    // profile content or enabled flag.
                    Collection<AppInstance> appInstances = getAllAppInstances(aiQuery);
                    application.setAppInstances(appInstances);
                    return application;
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getApplication", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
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
        return null;
    }
    @Override
    public Application getApplicationIgnoreCase(ApplicationQuery query) {
        Collection<Application> apps = null;
        Application app = null;

        try {
            apps = getApplications(query);
            if (apps.isEmpty()) {
                return null;
            } else if (apps.size() > 1) {
                return null;
            } else {
                app = apps.iterator().next();
            }
        } catch (Exception ex) {
            if (logger.isErrorEnabled()) {
                logger.error("Cannot get application from datastore", ex);
            }
        }

        return app;
    }

    /*
     * Get the count of the application.
     */
    @Override
    public long getApplicationCount(ApplicationQuery query) throws Exception {
        // Counts application rows with the same conditions and bindings as getApplications, so
        // counts match listings. Example: domain 'prod' and filter 'ord*' count rows where
        // UPPER(domainName) like 'PROD' and UPPER(appName) like 'ORD%'.
        long count = 0;
        boolean whereClause = false;
        String sql = new StringBuilder("SELECT count(*) AS total FROM ")
                .append(DBUtils.TableNames.Application).toString();
        if (query.getDomainName() != null) {
            sql = new StringBuilder(sql).append(" where UPPER(domainName) like UPPER(:domainName)").toString();
            whereClause = true;
        }
        if (query.getAppSpaceName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appSpaceName) like UPPER(:appSpaceName)").toString();
        }
        if (query.getName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appName) like UPPER(:appName)").toString();
        }
        else if (query.getFilter() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appName) like UPPER(:appName)").toString();
        }
        if (query.getVersion() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" appVersion = :appVersion").toString();
        }
        if (query.getCategory() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" appType = :appType").toString();
        }
        if (query.getEarFileName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" earFileName = :earFileName").toString();
        }
        if (query.getEarFilePath() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" earFilePath = :earFilePath").toString();
        }
        if (this.logger.isDebugEnabled()) {
            this.logger.debug(new StringBuilder().append("Query to get the count of applications: ").append(sql).toString());
        }
        boolean again = false;
        NamedPreparedStatement statement = null;
        ResultSet rs = null;
        do {
            try {
                again = false;
                statement = new NamedPreparedStatement(getConnection(), sql);
                if (query.getDomainName() != null) {
                    statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
                }
                if (query.getAppSpaceName() != null) {
                    statement.setString("appSpaceName", query.getAppSpaceName().replaceAll("[*]", "%"));
                }
                if (query.getName() != null) {
                    statement.setString("appName", query.getName().replaceAll("[*]", "%"));
                }
                else if (query.getFilter() != null) {
                    statement.setString("appName", query.getFilter().replaceAll("[*]", "%"));
                }
                if (query.getVersion() != null) {
                    statement.setString("appVersion", query.getVersion());
                }
                if (query.getCategory() != null) {
                    statement.setString("appType", query.getCategory());
                }
                if (query.getEarFileName() != null) {
                    statement.setString("earFileName", query.getEarFileName().toString());
                }
                if (query.getEarFilePath() != null) {
                    // The path is converted to its stored form, so an empty path matches rows
                    // stored with the root marker.
                    statement.setString("earFilePath", toDBEarPath((String) query.getEarFilePath()));
                }
                rs = statement.executeQuery();
                while (rs.next()) {
                    count = rs.getLong("total");
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getApplicationCount", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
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
                        this.logger.error("Failed to close SQL statement ", se);
                    }
                }
            }
        } while (again);
        return count;
    }

    /**
     * Update an application
     */
    @Override
    public void updateApplication(Application application) throws Exception {
        // Builds the five-field key from the application itself and delegates, so this overload
        // updates the row that the application's own name, version, type, domain and appspace
        // select.
        ApplicationQuery query = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(application.getDomainName())
                .withAppSpaceName(application.getAppSpaceName()).withName(application.getName())
                .withVersion(application.getVersion()).withCategory(application.getCategory())
                .build();
        updateApplication(query, application);
    }

    /**
     * Update the application
     */
    @Override
    public void updateApplication(ApplicationQuery query, Application application) throws Exception {
        // Reads the stored profile name and profile hash, then updates status, result message,
        // profile name and profile hash. When the stored row has a profile and a different profile
        // name is requested, per-application overrides are dropped and the new profile's content
        // is stored; otherwise the stored profile name is written back. The enabled flag is always
        // rewritten, and properties flagged updated are stored only for an application that
        // already had a profile.
        String whereClause = "appSpaceName = ? and domainName = ? and appName = ? and appVersion = ? and appType = ?";
        boolean again = false;
        PreparedStatement statement1 = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        do {
            try {
                again = false;
                String sql = new StringBuilder("select profileName, profile from ")
                        .append(DBUtils.TableNames.Application).append(" where ").append(whereClause).toString();
                logDebugMessage("Query to get profile from  application", sql);
                statement1 = getConnection().prepareStatement(sql);
                statement1.setString(1, query.getAppSpaceName());
                statement1.setString(2, query.getDomainName());
                statement1.setString(3, query.getName());
                statement1.setString(4, query.getVersion());
                statement1.setString(5, query.getCategory());
                rs = statement1.executeQuery();
                String profileName = null;
                String profile = null;
                if (rs.next()) {
                    profileName = fromDBProfileName(rs.getString("profileName"));
                    profile = rs.getString("profile");
                }
                // Both hashes are recomputed from the passed application, so it must carry the id
                // and archive fields it was created with for the property and profile rows to line
                // up.
                String hashForProperties = DBUtils.computeHash(application, application.getId());
                String hash = DBUtils.computeHash(application.getDomainName(),
                        application.getEarFilePath(), application.getEarFileName());
                // This block runs whenever the query executed; if no row matched, profileName and
                // profile stay null, the stored name written back is null, and the UPDATE below
                // changes no row.
                if (rs != null) {
                    sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.Application)
                            .append(" SET deploymentStatus = ?, deploymentResultMsg = ?, profileName = ?, profile = ? where ")
                            .append(whereClause).toString();
                    logDebugMessage("Query to update application", sql);
                    statement = getConnection().prepareStatement(sql);
                    statement.setString(1, application.getDeploymentStatus().toString());
                    statement.setString(2, DBUtils.collectionToString(application.getDeploymentStatusDetail()));
                    if (profile != null && profileName != null && !profileName.equals(application.getProfileName())) {
                        // Profile has changed.
                        // Update application with new profile name and profile's hash.
                        statement.setString(3, toDBProfileName(application.getProfileName()));
                        statement.setString(4, hash);

                        // Switching profile removes every override under the application's
                        // property hash, so values set for the previous profile do not carry over.
                        deletePropertyWithHash(hashForProperties);
                        storeProfile(profile, toDBProfileName(application.getProfileName()), application.getProfileContent());
                    }
                    else {
                        // With the profile unchanged, the stored name is written back in database
                        // form and the hash is recomputed from the application's archive fields.
                        statement.setString(3, toDBProfileName(profileName));
                        statement.setString(4, hash);
                    }
                    statement.setString(5, query.getAppSpaceName());
                    statement.setString(6, query.getDomainName());
                    statement.setString(7, query.getName());
                    statement.setString(8, query.getVersion());
                    statement.setString(9, query.getCategory());
                    statement.executeUpdate();
                    storeProperty(hashForProperties, new Property(".enabled", Boolean.toString((application.isEnabled()))));
                    if (profile != null) {
                        // Not a new application
                        // Only update updated properties
                        for (Property p : application.getProfileContent()) {
                            // Only properties marked updated are written, so untouched ones keep
                            // the profile's values; getProfile clears the marker on every read, so
                            // only changes made after that read are stored.
                            if (p.isUpdated()) {
                                storeProperty(hashForProperties, p);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("updateApplication", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
                    throw res.exception;
                }
            } finally {
                if (rs != null) {
                    rs.close();
                }
                if (statement1 != null) {
                    statement1.close();
                }
                if (statement != null) {
                    statement.close();
                }
            }
        } while (again);
    }

    /*
     * Gets all applications matching the given query.
     */
    @Override
    public Collection<Application> getApplications(ApplicationQuery query) throws Exception {
        // Lists applications for an ApplicationQuery. Domain, appspace and name or filter are
        // case-insensitive LIKE conditions; version, type, archive name and path are exact.
        // Instances are loaded only with isContent, and components and processes only with both
        // isContent and isIncludeProperties.
        if (logger.isDebugEnabled()) {
            logger.debug("Begin getApplications()");
        }
        Collection<Application> applications = new ArrayList<Application>();
        boolean whereClause = false;
        String sql = new StringBuilder("select * from ")
                .append(DBUtils.TableNames.Application).toString();
        if (query.getDomainName() != null) {
            sql = new StringBuilder(sql).append(" where UPPER(domainName) like UPPER(:domainName)").toString();
            whereClause = true;
        }
        if (query.getAppSpaceName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appSpaceName) like UPPER(:appSpaceName)").toString();
        }
        if (query.getName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appName) like UPPER(:appName)").toString();
        }
        else if (query.getFilter() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" UPPER(appName) like UPPER(:appName)").toString();
        }
        if (query.getVersion() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" appVersion = :appVersion").toString();
        }
        if (query.getCategory() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" appType = :appType").toString();
        }
        if (query.getEarFileName() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" earFileName = :earFileName").toString();
        }
        if (query.getEarFilePath() != null) {
            if (whereClause == true) {
                sql = new StringBuilder(sql).append(" and").toString();
            }
            else {
                sql = new StringBuilder(sql).append(" where").toString();
                whereClause = true;
            }
            sql = new StringBuilder(sql).append(" earFilePath = :earFilePath").toString();
        }
        logDebugMessage("Query to get the applications", sql);
        boolean again = false;
        NamedPreparedStatement statement = null;

        ResultSet rs = null;
        do {
            try {
                again = false;
                statement = new NamedPreparedStatement(getConnection(), sql);
                if (query.getDomainName() != null) {
                    statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
                }
                if (query.getAppSpaceName() != null) {
                    statement.setString("appSpaceName", query.getAppSpaceName().replaceAll("[*]", "%"));
                }
                if (query.getName() != null) {
                    statement.setString("appName", query.getName().replaceAll("[*]", "%"));
                }
                else if (query.getFilter() != null) {
                    statement.setString("appName", query.getFilter().replaceAll("[*]", "%"));
                }
                if (query.getVersion() != null) {
                    statement.setString("appVersion", query.getVersion());
                }
                if (query.getCategory() != null) {
                    statement.setString("appType", query.getCategory());
                }
                if (query.getEarFileName() != null) {
                    statement.setString("earFileName", query.getEarFileName().toString());
                }
                if (query.getEarFilePath() != null) {
                    statement.setString("earFilePath", toDBEarPath((String) query.getEarFilePath()));
                }
                rs = statement.executeQuery();
                while (rs.next()) {
                    Application app = new Application();
                    app.setAppSpaceName(rs.getString("appSpaceName"));
                    app.setDomainName(rs.getString("domainName"));
                    app.setName(rs.getString("appName"));
                    app.setVersion(rs.getString("appVersion"));
                    app.setId(rs.getString("appId"));
                    app.setCategory(rs.getString("appType"));
                    app.setEarFileName(rs.getString("earFileName"));
                    app.setEarFilePath(fromDBEarPath(rs.getString("earFilePath")));
                    app.setDescription(rs.getString("description"));
                    app.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(rs.getString("deploymentStatus")));
                    app.setDeploymentStatusDetail(DBUtils.stringToCollection(rs.getString("deploymentResultMsg")));
                    app.setProfileName(fromDBProfileName(rs.getString("profileName")));
                    if (query.isIncludeProperties()) {
                        String hashForProperties = DBUtils.computeHash(app, app.getId());
                        // The enabled flag and profile content both come from the map returned by
                        // getProfile, keyed by profile name.
                        Map<String, Map<String, Property>> properties = getProfile(rs.getString("profile"), hashForProperties);
                        Map<String, Property> props = properties.get("");
                        app.setEnabled(ConfigUtil.getEnabledFlag(props));
                        props = properties.get(app.getProfileName());
                        if (props != null) {
                            app.setProfileContent(props.values());
                        }
                    }
                    if (query.isContent()) {
                        if (query.isIncludeProperties()) {
                            com.tibco.bw.thor.management.data.query.EarFileQuery eq = EarFileQuery.EarFileQueryBuilder.newQuery().
                                    withDomainName(app.getDomainName()).
                                    withEarFileName(app.getEarFileName()).
                                    withEarFilePath(app.getEarFilePath()).
                                    withModuleData(true).build();
                            EarFile archive = getEarFile(eq);
                            if (archive != null) {
                                app.setComponents(archive.getComponents());
                                app.setProcesses(archive.getProcesses());
                            }
                            else if (logger.isErrorEnabled()) {
                                logger.error(new StringBuilder().append("Failed to get ear file from the database : ").append(app.getEarFileName()).toString());
                            }
                        }
                        AppInstanceQuery aiQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
                                .withAppId(app.getId())
                                .build();
                        Collection<AppInstance> appInstances = getAllAppInstances(aiQuery);
                        app.setAppInstances(appInstances);
                    }
                    applications.add(app);
                }
            } catch (Exception e) {
                ErrorResponse res = handleError("getApplications", e);
                if (res.tryAgain) {
                    again = true;
                    continue;
                }
                if (!res.ignore) {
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
        return applications;
    }

	@Override
	public void createAppInstance(Application app, AppInstance appInstance)
			throws Exception {
		String hash = DBUtils.computeHash(app.getDomainName(),
				app.getEarFilePath(), app.getEarFileName());
		String hashForProperties = DBUtils.computeHash(appInstance,
				app.getId());

		String sql = null;
		appInstance.setProfileName(app.getProfileName());
		appInstance.setProfileContent(app.getProfileContent());
		if (appInstance.getProfileName() != null) {
			sql = String.format("UPDATE %s SET deploymentStatus = ?, deploymentResultMsg = ?, profileName = ?, profile = ? where appId = ? and appNodeName = ?",
					DBUtils.TableNames.AppInstance);
		} else {
			sql = String.format("UPDATE %s SET deploymentStatus = ?, deploymentResultMsg = ?, profile = ? where appId = ? and appNodeName = ?",
					DBUtils.TableNames.AppInstance);
		}
		logDebugMessage("Query to create appInstance [update]", sql);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				statement = getConnection().prepareStatement(sql);

				statement.setString(1, appInstance.getDeploymentStatus());
				statement.setString(2, appInstance.getDeploymentStatusDetail());
				// Positions differ between the two shapes. Example: without a profile the update
				// binds status, message, hash, app id, node at 1 to 5; with one, profileName takes
				// 3 and everything after it moves up one.
				if (appInstance.getProfileName() != null) {
					statement.setString(3, toDBProfileName(appInstance
							.getProfileName()));
					statement.setString(4, hash);
					statement.setString(5, app.getId());
					statement.setString(6, appInstance.getAppNodeName());
				} else {
					statement.setString(3, hash);
					statement.setString(4, app.getId());
					statement.setString(5, appInstance.getAppNodeName());
				}

				// first, try update
				if (statement.executeUpdate() != 1) {
					// seems that the row isnt there, so insert
					statement.close();

					if (appInstance.getProfileName() != null) {
						sql = new StringBuilder("INSERT INTO ")
								.append(DBUtils.TableNames.AppInstance)
								.append(" (appId, appNodeName, state, configState, deploymentStatus, lastUpdate, deploymentResultMsg, profileName, profile) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")
								.toString();
					} else {
						sql = new StringBuilder("INSERT INTO ")
								.append(DBUtils.TableNames.AppInstance)
								.append(" (appId, appNodeName, state, configState, deploymentStatus, lastUpdate, deploymentResultMsg, profile) VALUES (?, ?, ?, ?, ?, ?, ?, ?)")
								.toString();
					}

					logDebugMessage("Query to create appInstance [insert]", sql);
					// System.nanoTime has an arbitrary origin and is not a wall-clock time;
					// updateAppInstanceRuntimeState later applies a state only when the stored
					// lastUpdate is smaller than the state's timestamp.
					long timeStamp = System.nanoTime();
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, app.getId());
					statement.setString(2, appInstance.getAppNodeName());
					// The initial runtime state and config state of a new row come from the
					// instance object; the update path leaves them untouched.
					statement.setString(3, appInstance.getStatus());
					statement.setString(4, appInstance.getConfigState());
					statement.setString(5, appInstance.getDeploymentStatus());
					statement.setLong(6, timeStamp);
					statement.setString(7, appInstance
							.getDeploymentStatusDetail());

					if (appInstance.getProfileName() != null) {
						statement.setString(8, toDBProfileName(appInstance
								.getProfileName()));
						statement.setString(9, hash);
					} else {
						statement.setString(8, hash);
					}
					int rowcount = statement.executeUpdate();
					if (rowcount != 1) {
						throw new BaseException(
								"Cannot add app instance "
										+ app.getId());
					}
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("createAppInstance", e);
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

		storeProperty(hashForProperties, new Property(".enabled", Boolean
				.toString(appInstance.isEnabled())));
		if (appInstance.getProfileName() != null) {
			storeProfile(hash, appInstance.getProfileName(), appInstance
					.getProfileContent());
		}
	}

	@Override
	public AppInstance getAppInstance(AppInstanceQuery query) throws Exception {
		String sql = new StringBuilder("SELECT * FROM ")
				.append(DBUtils.TableNames.AppInstance)
				.append(" WHERE appNodeName = ? AND appId = ? ").toString();
		logDebugMessage("Query to get appInstance", sql);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			ResultSet rs = null;
			try {
				statement = getConnection().prepareStatement(sql);

				statement.setString(1, query.getAppNodeName());
				statement.setString(2, query.getAppId());

				rs = statement.executeQuery();
				if (rs.next()) {
					AppInstance appInstance = new AppInstance();
					appInstance.setAppNodeName(rs.getString("appNodeName"));
					appInstance.setDeploymentStatus(rs
							.getString("deploymentStatus"));
					appInstance.setDeploymentStatusDetail(rs
							.getString("deploymentResultMsg"));
					appInstance.setProfileName(fromDBProfileName(rs
							.getString("profileName")));
					String state = rs.getString("state") != null ? rs
							.getString("state") : "Stopped";
					appInstance.setStatus(state);
					appInstance.setConfigState(rs.getString("configState"));

					// The property hash combines the instance with the queried app id, matching
					// how createAppInstance and updateAppInstance compute it.
					String hashForProperties = DBUtils.computeHash(appInstance,
							query.getAppId());

					Map<String, Map<String, Property>> properties = getProperties(hashForProperties);
					Map<String, Map<String, Property>> profileProps = getProfile(
							rs.getString("profile"), hashForProperties);

					Map<String, Property> props = properties.get("");
					appInstance.setEnabled(ConfigUtil.getEnabledFlag(props));
					props = profileProps.get(appInstance.getProfileName());
					if (props != null) {
						appInstance.setProfileContent(props.values());
					}
					return appInstance;
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getAppInstance", e);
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
		return null;
	}

	@Override
	public void updateAppInstance(AppInstanceQuery query,
			AppInstance appInstance, Application application) throws Exception {
		String sql = null;
		AppInstance ai = getAppInstance(query);

		sql = new StringBuilder("UPDATE ")
				.append(DBUtils.TableNames.AppInstance)
				.append(" SET deploymentStatus = ?, deploymentResultMsg = ?, profileName = ?, profile = ? ")
				.append("WHERE appId = ? and appNodeName = ?").toString();

		logDebugMessage("Query to update appInstance", sql);
		boolean again;
		String hash = null;
		String hashForProperties = null;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, appInstance.getDeploymentStatus());
				statement.setString(2, appInstance.getDeploymentStatusDetail());
				hash = DBUtils.computeHash(
						application.getDomainName(),
						application.getEarFilePath(),
						application.getEarFileName());
				hashForProperties = DBUtils.computeHash(appInstance, query
						.getAppId());
				// Position 4 is bound before 3 because both branches below need only position 3;
				// JDBC parameters may be set in any order.
				statement.setString(4, hash);

				if (appInstance.getProfileName() != null) {
					statement.setString(3, toDBProfileName(appInstance
							.getProfileName()));
				} else {
					statement.setString(3, null);
				}

				statement.setString(5, query.getAppId());
				statement.setString(6, query.getAppNodeName());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("updateAppInstance", e);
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

		if (appInstance.getProfileName() != null) {
			// The stored name was already converted with fromDBProfileName, while the new one goes
			// through toDBProfileName, so an instance keeping the empty profile name compares the
			// empty name with the marker string and is treated as a profile change.
			if (ai != null
					&& ai.getProfileName() != null
					&& !fromDBProfileName(ai.getProfileName()).equals(
							toDBProfileName(appInstance
									.getProfileName()))) {

				deletePropertyWithHash(hashForProperties);

				storeProfile(hash, appInstance.getProfileName(),
						appInstance.getProfileContent());
			}

			Iterator<Property> i = appInstance.getProfileContent()
					.iterator();
			while (i.hasNext()) {
				Property p = i.next();

				if (p.isUpdated()) {
					storeProperty(hashForProperties, p);
				}
			}
		}

		storeProperty(hashForProperties, new Property(".enabled", Boolean
				.toString(appInstance.isEnabled())));
	}

	@Override
	public void deleteAppInstance(String appId, String appNodeName)
			throws Exception {
		AppInstanceQuery query = AppInstanceQuery.AppInstanceQueryBuilder
				.newQuery().withAppId(appId).withAppNodeName(appNodeName)
				.build();
		AppInstance appInstance = getAppInstance(query);

		String sql = new StringBuilder("DELETE FROM ")
				.append(DBUtils.TableNames.AppInstance)
				.append(" WHERE appNodeName = ? and appId = ?").toString();
		logDebugMessage("Query to delete appInstance", sql);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, appNodeName);
				statement.setString(2, appId);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteAppInstance", e);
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

		// also delete the profile and all properties
		String hash = DBUtils.computeHash(appInstance, appId);
		Iterator<Map<String, Property>> iterator = getProperties(hash).values()
				.iterator();
		while (iterator.hasNext()) {
			Map<String, Property> coll = iterator.next();

			deleteProfile(hash, appInstance.getProfileName());

			Iterator<Property>PIter = coll.values().iterator();
			while (PIter.hasNext()) {
				Property p = PIter.next();
				deleteProperty(hash, p);
			}
		}
	}

	@Override
	public void addInstalledSoftware(String machineName,
			InstalledSoftware installedSoftware) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("INSERT INTO ")
						.append(DBUtils.TableNames.InstalledSoftware)
						.append(" (machineName, prodDisplayName, productType, version, spVersion, hotfixVersion, build, ")
						.append(" description, prodHome, tibcoHome) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
						.toString();

				logDebugMessage("Query to add installed software", sql);
				statement = getConnection().prepareStatement(sql);

				statement.setString(1, machineName);
				statement.setString(2, installedSoftware.getProductName());
				statement.setString(3, installedSoftware.getProductType());
				statement.setString(4, installedSoftware.getProductVersion());
				statement.setString(5, installedSoftware.getProductSPVersion());
				statement.setString(6, installedSoftware.getProducHFVersion());
				statement.setString(7, installedSoftware.getProductBuild());
				statement
						.setString(8,
								installedSoftware.getDescription() != null ? installedSoftware
										.getDescription()
										: " ");
				statement.setString(9, installedSoftware.getProductHome());
				statement.setString(10, installedSoftware.getTibcoHome());

				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("addInstalledSoftware", e);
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

	@Override
	public InstalledSoftware getInstalledSoftware(InstalledSoftwareQuery query)
			throws Exception {
		String selectQuery = new StringBuilder("SELECT * FROM ")
				.append(DBUtils.TableNames.InstalledSoftware)
				.append(" WHERE productType = ? and machineName = ? and version = ? and tibcoHome = ? and prodDisplayName = ?")
				.toString();
		logDebugMessage("Query to get installed software", selectQuery);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			ResultSet rs = null;
			try {
				statement = getConnection().prepareStatement(selectQuery);

				statement.setString(1, query.getProductType());
				statement.setString(2, query.getMachineName());
				statement.setString(3, query.getProductVersion());
				statement.setString(4, query.getTibcoHome());
				statement.setString(5, query.getProductName());
				rs = statement.executeQuery();
				if (rs.next()) {
					InstalledSoftware software = new InstalledSoftware();
					software.setProductType(rs.getString("productType"));
					software.setProductVersion(rs.getString("version"));
					software.setProductBuild(rs.getString("build"));
					software.setProductHome(rs.getString("prodHome"));
					software.setDescription(rs.getString("description"));
					software.setTibcoHome(rs.getString("tibcoHome"));
					software.setProductHFVersion(rs.getString("hotfixVersion"));
					software.setProductSPVersion(rs.getString("spVersion"));
					software.setMachineName(rs.getString("machineName"));
					software.setBundle(rs.getString("bundle"));
					software.setProductName(rs.getString("prodDisplayName"));
					return software;
				}

			} catch (Exception e) {
				ErrorResponse res = handleError("getInstalledSoftware", e);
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
		return null;
	}

	@Override
	public void deleteInstalledSoftware(InstalledSoftware inst)
			throws Exception {
		String sql = new StringBuilder("DELETE FROM ")
				.append(DBUtils.TableNames.InstalledSoftware)
				.append(" WHERE productType = ? and machineName = ? and version = ? and tibcoHome = ? and prodDisplayName = ?")
				.toString();
		logDebugMessage("Query to delete installed software", sql);
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, inst.getProductType());
				statement.setString(2, inst.getMachineName());
				statement.setString(3, inst.getProductVersion());
				statement.setString(4, inst.getTibcoHome());
				statement.setString(5, inst.getProductName());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteInstalledSoftware", e);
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

	@Override
	public void createCommandHistory(ExecutedCommand command) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("INSERT INTO ")
						.append(DBUtils.TableNames.CommandHistory)
						.append(" (commandName, commandParams, executionStatus, timeTaken, timeStamp, username)")
						.append(" VALUES (?, ?, ?, ?, ?, ?)").toString();
				logDebugMessage("Query to create command history", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, command.getCommandName());

				// truncate values longer than 2000 characters
				if (command.getCommandParams() != null
						&& command.getCommandParams().length() > 2000) {
					// Values over 2000 characters are cut to their first 1990. Example: 2500
					// characters of parameters store 1990, while a value of exactly 2000 is stored
					// whole.
					String cmdParams = command.getCommandParams().substring(0,
							1990);
					statement.setString(2, cmdParams);
				} else {
					statement.setString(2, command.getCommandParams());
				}

				if (command.getStatus() != null
						&& command.getStatus().length() > 2000) {
					String cmdStatus = command.getStatus().substring(0, 1990);
					statement.setString(3, cmdStatus);
				} else {
					statement.setString(3, command.getStatus());
				}
				statement.setLong(4, command.getTimetaken());
				statement.setString(5, command.getTimestamp().toString());
				statement.setString(6, command.getUsername());
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("createCommandHistory", e);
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

	/**
	 * Deletes one property matched on hash, name and its profile name in database form; the
	 * property's value plays no part.
	 */
	public void deleteProperty(String hash, Property property) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("delete from ")
						.append(DBUtils.TableNames.Properties)
						.append(" where id = ? and name = ? and profileName = ?").toString();
				logDebugMessage("Query to delete property", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, hash);
				statement.setString(2, property.getName());
				statement.setString(3, toDBProfileName(property
						.getProfileName()));
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteProperty", e);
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

	/**
	 * Deletes every property stored under the hash, across all profile names; updateApplication
	 * and updateAppInstance use it to drop overrides when the profile changes.
	 */
	public void deletePropertyWithHash(String hash) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("delete from ")
						.append(DBUtils.TableNames.Properties)
						.append(" where id = ?").toString();
				logDebugMessage("Query to delete property with hash", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, hash);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deletePropertyWithHash", e);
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

	/**
	 * Deletes the profile stored under the hash and the profile name in database form.
	 */
	public void deleteProfile(String hash, String profileName) throws Exception {
		boolean again;
		do {
			again = false;
			PreparedStatement statement = null;
			try {
				String sql = new StringBuilder("delete from ")
						.append(DBUtils.TableNames.Profiles)
						.append(" where id = ? and profileName = ?").toString();
				logDebugMessage("Query to delete profile", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, hash);
				statement.setString(2, toDBProfileName(profileName));
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteProfile", e);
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

	/**
	 * Upserts one property under a hash and its profile name. The UPDATE changes only the value; a
	 * new row also records type, default value, description, visibility, scalable, defaultRequired
	 * and tags. Example: tags [a, b] are stored as "a,b", which getProperties splits back on
	 * commas.
	 */
	public void storeProperty(String hash, Property p) throws Exception {
		boolean again;
		PreparedStatement statement = null;
		String sql = String.format("UPDATE %s SET value = ? where id = ? and name = ? and profileName = ?",
				DBUtils.TableNames.Properties);
		logDebugMessage("Query to store property [update]", sql);
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1,
						p.getValue() != null ? p.getValue().toString() : null);
				statement.setString(2, hash);
				statement.setString(3, p.getName());
				statement.setString(4, toDBProfileName(p.getProfileName()));
				// execute update
				int returncode = statement.executeUpdate();

				// if update returned 1 then result was an update. otherwise a
				// new
				// entry needs to be created.
				if (returncode != 1) {
					statement.close();

					sql = new StringBuilder("INSERT INTO ")
							.append(DBUtils.TableNames.Properties)
							.append(" (id, name, value, type, profileName,")
							.append(" defaultValue, description, visibility, scalable, defaultRequired, tags) ")
							.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
							.toString();
					logDebugMessage("Query to store property [insert]", sql);
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, hash);
					statement.setString(2, p.getName());
					// The insert casts value and default value to String, so a non-String value
					// throws ClassCastException there, while the UPDATE path converts the value
					// with toString.
					statement.setString(3, (String) p.getValue());
					statement.setString(4, p.getType());
					statement
							.setString(5, toDBProfileName(p.getProfileName()));
					statement.setString(6, (String) p.getDefaultValue());
					statement.setString(7, p.getDescription());
					statement.setString(8, p.getVisibility());
					statement.setBoolean(9, p.isScalable());
					statement.setBoolean(10, p.isDefaultRequired());
					// getTags must not return null; an empty list stores a null tags column.
					if (!p.getTags().isEmpty()) {
						StringBuilder sb = new StringBuilder();
						int i = 0;
						for (String t : p.getTags()) {
							if (i++ > 0)
								sb.append(",");
							sb.append(t);
						}
						statement.setString(11, sb.toString());
					} else {
						statement.setString(11, null);
					}

					if ((returncode = statement.executeUpdate()) != 1) {
						throw new BaseException("Failed to update property "
								+ p.getName());
					}
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("storeProperty", e);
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

	/**
	 * Serializes the properties as one ArrayList with Java serialization and upserts it as the
	 * content of (hash, profile name); getProfile deserializes it. A null or empty collection
	 * stores an empty list.
	 */
	public void storeProfile(String hash, String profileName, Collection<Property> profile)
			throws Exception {
		profile = getProfilePropertiesAsList(profile);

		boolean again = false;
		// Create a conversion to a byte array from a collection of properties
		// contained in the profile
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		ByteArrayInputStream bais = null;
		byte[] profileAsBytes = null;
		try {
			oos.writeObject(profile);
			profileAsBytes = baos.toByteArray();
			// The same bytes feed both paths: the UPDATE sends them as a stream of known length,
			// the INSERT as a byte array.
			bais = new ByteArrayInputStream(profileAsBytes);
		} finally {
			oos.close();
		}

		// Update or insert into DB
		PreparedStatement statement = null;
		String sql = String.format(
				"UPDATE %s SET profilecontent = ? where id = ? and profileName = ?",
				DBUtils.TableNames.Profiles);
		logDebugMessage("Query to store profile [update]", sql);
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				// Stream for profile content
				statement.setBinaryStream(1, bais, profileAsBytes.length);
				// id
				statement.setString(2, hash);
				// profileName
				statement.setString(3, toDBProfileName(profileName));
				// Execute the update statement to store the profile
				int returncode = statement.executeUpdate();
				// Any count other than 1 leads to the insert; a failed insert throws
				// BaseException, which handleError treats as final.
				if (returncode != 1) {
					statement.close();
					sql = new StringBuilder("INSERT INTO ")
							.append(DBUtils.TableNames.Profiles)
							.append(" (id, profileName, profilecontent)")
							.append(" VALUES (?, ?, ?)").toString();
					logDebugMessage("Query to store profile [insert]", sql);

					statement = getConnection().prepareStatement(sql);
					// id
					statement.setString(1, hash);
					// profileName
					statement.setString(2, toDBProfileName(profileName));
					// profile
					statement.setBytes(3, profileAsBytes);
					returncode = statement.executeUpdate();
					if (returncode != 1) {
						throw new BaseException(new StringBuilder(
								"Failed to update profile ").append(profileName).toString());
					}
				}

			} catch (Exception e) {
				ErrorResponse res = handleError("storeProfile", e);
				if (res.tryAgain) {
					again = true;
					continue;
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

	/**
	 * Returns every profile stored under hash, keyed by profile name. Each profile's properties
	 * are deserialized, marked not updated, and overlaid with any value stored in the property
	 * table under hashForProperties for the same profile and property name. Example: profile
	 * 'Prod' stores port 80 and an override port 8080 exists, so the result holds 8080.
	 */
	public Map<String, Map<String, Property>> getProfile(String hash, String hashForProperties) throws Exception {
		Map<String, Map<String, Property>> props = new HashMap<String, Map<String, Property>>();

		String sql = new StringBuilder("SELECT * FROM ")
				.append(DBUtils.TableNames.Profiles).append(" WHERE id = ?")
				.toString();
		logDebugMessage("Query to get profiles", sql);

		// Get a collection of profile bindings from the DB
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;

		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				// Set the id used for profile search
				statement.setString(1, hash);
				rs = statement.executeQuery();

				// Result set will be empty if the profile isn't in the DB
				while (rs.next()) {
					String profileName = fromDBProfileName(rs
							.getString("profilename"));
					byte[] profileBytes = rs.getBytes("profilecontent");
					ByteArrayInputStream bais = new ByteArrayInputStream(
							profileBytes);
					ObjectInputStream ois = new ObjectInputStream(bais);
					// The stored bytes must deserialize to a Collection of Property, as
					// storeProfile writes them; anything else fails with an exception that
					// handleError treats as final.
					Collection<Property> profileCol = (Collection<Property>) ois
							.readObject();
					Map<String, Property> profile = new HashMap<String, Property>();

					// Read all the properties in the profile
					// Check if there are updates to those
					Map<String, Property> updatedProperties = getProperties(hashForProperties).get(profileName);
					for (Property p : profileCol) {
						// Clearing the marker makes every property read as unchanged, so later
						// update methods store only what callers mark afterwards.
						p.setUpdated(false);
						if(updatedProperties != null && updatedProperties.containsKey(p.getName())){
							p.setValue(updatedProperties.get(p.getName()).getValue());
						}
						profile.put(p.getName(), p);
					}
					props.put(profileName, profile);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getProfile", e);
				if (res.tryAgain) {
					again = true;
					continue;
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
		return props;
	}

	/**
	 * Stores each property marked updated under the hash, each with its own profile name; unmarked
	 * properties are skipped.
	 */
	public void updateProperties(String hash, String profileName, Collection<Property> newProps) throws Exception {
		for (Property p : newProps) {
			if (p.isUpdated()) {
				storeProperty(hash, p);
			}
		}
	}

	/**
	 * Loads the processes stored for the archive's domain (case-insensitive LIKE after '*' becomes
	 * '%'), file name and app version. Source text is decompressed; diagram and diagram config are
	 * returned as stored. The file name is compared with applicationName, which storeBWProcess
	 * fills with the archive file name.
	 */
	private Collection<BWProcess> getBWProcesses(EarFile earFile)
			throws Exception {
		Collection<BWProcess> processes = new ArrayList<BWProcess>();
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("SELECT * FROM ")
						.append(DBUtils.TableNames.BWProcess)
						.append(" WHERE UPPER(domainName) LIKE UPPER(?)")
						.append(" AND applicationName = ?")
						.append(" AND applicationVersion = ?").toString();
				logDebugMessage("Query to get BWProcesses", sql);

				statement = getConnection().prepareStatement(sql);
				// A null domain on the archive throws NullPointerException here before the query
				// runs.
				statement.setString(1, earFile.getDomainName().replaceAll("[*]", "%"));
				statement.setString(2, earFile.getFileName());
				statement.setString(3, earFile.getAppVersion());
				rs = statement.executeQuery();

				// Result set will be empty if the process isn't in the DB
				while (rs.next()) {
					BWProcess p = new BWProcess();
					p.setModuleName(rs.getString("moduleName"));
					p.setName(rs.getString("name"));
					// Uncompress the source and set it in process
					byte[] sourceBytes = rs.getBytes("source");
					p.setSource(DBUtils.decompress(sourceBytes));

					p.setDiagram(rs.getBytes("diagram"));
					p.setDiagramConfig(rs.getBytes("diagramConfig"));

					processes.add(p);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWProcesses", e);
				if (res.tryAgain) {
					again = true;
					continue;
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
		return processes;
	}

	/**
	 * Stores/updates the specified BWProcess in the database
	 */
	private void storeBWProcess(String domainName, String earFileName,
			String earFilePath, String appVersion, BWProcess process)
			throws Exception {
		// Update or insert into DB
		boolean again = false;
		// Upserts one process keyed by domain, archive file name, app version and process name.
		// The UPDATE and INSERT list columns in different orders, so diagram config sits at 4 and
		// refs at 5 in the update, but refs at 8 and diagram config at 9 in the insert.
		PreparedStatement statement = null;
		String sql = String
				.format("UPDATE %s SET moduleName = ?, source = ?, diagram = ?, diagramConfig = ?, refs = ? where domainName = ? and applicationName = ? and applicationVersion = ? and name = ?",
						DBUtils.TableNames.BWProcess);
		logDebugMessage("Query to store BWProcesses [update]", sql);
		do {
			again = false;
			try {
				statement = getConnection().prepareStatement(sql);
				// module name
				statement.setString(1, process.getModuleName());
				// source
				statement.setBytes(2, DBUtils
						.compress(process.getSource()));
				// diagram
				if (process.getDiagram() != null) {
					statement.setBytes(3, process.getDiagram());
				} else {
					statement.setBytes(3, null);
				}
				// diagram config
				if (process.getDiagramConfig() != null) {
					statement.setBytes(4, process.getDiagramConfig());
				} else {
					statement.setBytes(4, null);
				}
				// refs
				if (!process.getReferences().isEmpty()) {
					StringBuilder sb = new StringBuilder();
					int i = 0;
					for (BWReference ref : process.getReferences()) {
						if (i++ > 0) {
							sb.append(",");
						}
						sb.append(ref.getName());
					}
					statement.setString(5, sb.toString());
				} else {
					statement.setString(5, null);
				}
				// domain name
				statement.setString(6, domainName);
				// application name
				statement.setString(7, earFileName);
				// application version
				statement.setString(8, appVersion);
				// name
				statement.setString(9, process.getName());
				// Execute the update
				int rowcount = statement.executeUpdate();
				if (rowcount != 1) {
					statement.close();
					sql = new StringBuilder("INSERT INTO ")
							.append(DBUtils.TableNames.BWProcess)
							.append(" (domainName, applicationName, applicationVersion,")
							.append(" name, moduleName, source, diagram, refs, diagramConfig) ")
							.append("VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")
							.toString();
					logDebugMessage("Query to store BWProcesses [insert]", sql);

					statement = getConnection().prepareStatement(sql);
					// Domain name
					statement.setString(1, domainName);
					// Application name
					statement.setString(2, earFileName);
					// Application version
					statement.setString(3, appVersion);
					// process name
					statement.setString(4, process.getName());
					// module name
					statement.setString(5, process.getModuleName());
					// source
					statement.setBytes(6, DBUtils
							.compress(process.getSource()));
					if (process.getDiagram() != null) {
						statement.setBytes(7, process.getDiagram());
					} else {
						statement.setBytes(7, null);
					}
					if (!process.getReferences().isEmpty()) {
						StringBuilder sb = new StringBuilder();
						int i = 0;
						for (BWReference ref : process.getReferences()) {
							if (i++ > 0) {
								sb.append(",");
							}
							sb.append(ref.getName());
						}
						statement.setString(8, sb.toString());
					} else {
						statement.setString(8, null);
					}
					if (process.getDiagramConfig() != null) {
						statement.setBytes(9, process.getDiagramConfig());
					} else {
						statement.setBytes(9, null);
					}
					rowcount = statement.executeUpdate();
					if (rowcount != 1) {
						throw new BaseException(new StringBuilder(
								"Failed to update BW process ").append(
								process.getName()).toString());
					}

				}
			} catch (Exception e) {
				ErrorResponse res = handleError("storeBWProcess", e);
				if (res.tryAgain) {
					again = true;
					continue;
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

	/**
	 * Deletes one row per process listed on the passed archive object, matched on domain, file
	 * name, version and process name; rows for processes not listed are left in place.
	 */
	private void deleteBWProcesses(EarFile ear) throws Exception {
		for (BWProcess p : ear.getProcesses()) {
			PreparedStatement statement = null;
			boolean again = false;
			do {
				again = false;
				try {
					String sql = new StringBuilder("delete from ")
							.append(DBUtils.TableNames.BWProcess)
							.append(" where domainName = ? and applicationName = ? and applicationVersion = ? and name = ?")
							.toString();
					logDebugMessage("Query to delete BWProcesses", sql);
					statement = getConnection().prepareStatement(sql);

					statement.setString(1, ear.getDomainName());
					statement.setString(2, ear.getFileName());
					statement.setString(3, ear.getAppVersion());
					statement.setString(4, p.getName());
					statement.executeUpdate();

				} catch (Exception e) {
					ErrorResponse res = handleError("deleteBWProcesses", e);
					if (res.tryAgain) {
						again = true;
						continue;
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

	/**
	 * Reads the service rows (type 'service') for the archive's domain, file name and version, and
	 * loads each service's bindings by the id in its binding column, which storeBWServices writes.
	 */
	private Collection<BWService> getBWServices(EarFile earFile)
			throws Exception {
		Collection<BWService> services = new ArrayList<BWService>();
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("SELECT * FROM ")
						.append(DBUtils.TableNames.BWServiceReference)
						.append(" WHERE UPPER(domainName) LIKE UPPER(?)")
						.append(" AND applicationName = ?")
						.append(" AND applicationVersion = ?")
						.append(" AND type = 'service'").toString();

				logDebugMessage("Query to get BWServices", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, earFile.getDomainName().replaceAll("[*]", "%"));
				statement.setString(2, earFile.getFileName());
				statement.setString(3, earFile.getAppVersion());
				rs = statement.executeQuery();

				// Result set will be empty if the service isn't in the DB
				while (rs.next()) {
					Collection<BWServiceBinding> bindings = getBWServiceBindings(rs
							.getString("binding"));
					BWService p = new BWService(bindings);
					p.setName(rs.getString("name"));
					p.setWsdlInterface(rs.getString("interface"));
					p.setModuleName(rs.getString("moduleName"));
					services.add(p);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWServices", e);
				if (res.tryAgain) {
					again = true;
					continue;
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
		return services;
	}

	/**
	 * Reads the reference rows (type 'reference') for the archive and attaches at most one binding
	 * per reference, read by the id in its binding column.
	 */
	private Collection<BWReference> getBWReferences(EarFile earFile)
			throws Exception {
		Collection<BWReference> references = new ArrayList<BWReference>();
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		do {
			again = false;
			try {
				String sql = new StringBuilder("SELECT * FROM ")
						.append(DBUtils.TableNames.BWServiceReference)
						.append(" WHERE UPPER(domainName) LIKE UPPER(?)")
						.append(" AND applicationName = ?")
						.append(" AND applicationVersion = ?")
						.append(" AND type = 'reference'").toString();
				logDebugMessage("Query to get BWReferences", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, earFile.getDomainName().replaceAll("[*]", "%"));
				statement.setString(2, earFile.getFileName());
				statement.setString(3, earFile.getAppVersion());
				rs = statement.executeQuery();

				// Result set will be empty if the reference isn't in the DB
				while (rs.next()) {
					BWReference p = new BWReference();
					p.setName(rs.getString("name"));
					p.setWsdlInterface(rs.getString("interface"));
					p.setModuleName(rs.getString("moduleName"));
					// Associate the reference binding with the reference
					BWReferenceBinding binding = getBWReferenceBinding(rs.getString("binding"));
					p.setBinding(binding);
					references.add(p);
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWReferences", e);
				if (res.tryAgain) {
					again = true;
					continue;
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
		return references;
	}

	/**
	 * One hash from domain, file name, path, service name and 'service' serves as the id of every
	 * binding row of the service and as the binding value on the service row, which is how
	 * getBWServices finds the bindings. Each binding is upserted by (hash, binding name,
	 * 'service'), then the service row by type, domain, file, version and name.
	 */
	private void storeBWServices(String domainName, String earFileName, String earFilePath, String appVersion, BWService service) throws Exception {
		String hash = DBUtils.computeHash(domainName, earFileName, earFilePath, service.getName(), "service");
		for (BWServiceBinding binding : service.getBindings()) {

			String sql = "UPDATE " + DBUtils.TableNames.Binding;
			// The SET list depends on the binding class: SOAP bindings store attachment style and
			// SOAP version, REST bindings path and doc base path, both at positions 7 and 8, so
			// the key parameters stay at 9 to 11 in either case.
			if (binding instanceof Axis2SoapServiceBinding) {
				sql += " SET btype = ?, transportType = ?, resources = ?, componentName = ?, serviceReferenceName = ?, endpointURI = ?, attachmentStyle = ?, soapVersion = ?"
						+ " where id = ? and name = ? and type = ?";
			} else if (binding instanceof RESTServiceBinding) {
				sql += " SET btype = ?, transportType = ?, resources = ?, componentName = ?, serviceReferenceName = ?, endpointURI = ?, path = ?, docBasePath = ?"
						+ " where id = ? and name = ? and type = ?";
			}

			logDebugMessage("Query to store BWServices [binding] [update]", sql);
			PreparedStatement statement = null;
			boolean again = false;
			do {
				try {
					statement = getConnection().prepareStatement(sql);
					if (binding instanceof Axis2SoapServiceBinding) {
						statement.setString(1, "axis2");
					} else if (binding instanceof RESTServiceBinding) {
						statement.setString(1, "rest");
					}
					statement.setString(2, binding.getTransportType());
					statement.setString(3, binding.getConnector());
					statement.setString(4, binding.getComponentName());
					statement.setString(5, binding.getServiceName());
					statement.setString(6, binding.getEndpointURI());
					if (binding instanceof Axis2SoapServiceBinding) {
						Axis2SoapServiceBinding axis2SoapServiceBinding = (Axis2SoapServiceBinding) binding;
						statement.setString(7, axis2SoapServiceBinding.getAttachmentStyle());
						statement.setString(8, axis2SoapServiceBinding.getSoapVersion());
					} else if (binding instanceof RESTServiceBinding) {
						RESTServiceBinding restServiceBinding = (RESTServiceBinding) binding;
						statement.setString(7, restServiceBinding.getPath());
						statement.setString(8, restServiceBinding.getDocBasePath());
					}

					statement.setString(9, hash);
					statement.setString(10, binding.getName());
					statement.setString(11, "service");

					// Any count other than 1 leads to the insert, whose column order differs from
					// the update, so positions are bound again from 1.
					if (statement.executeUpdate() != 1) {

						statement.close();
						sql = "INSERT INTO " + DBUtils.TableNames.Binding;
						if (binding instanceof Axis2SoapServiceBinding) {
							sql = sql + " (type, btype, transportType, id, name, resources, componentName, serviceReferenceName, endpointURI, attachmentStyle, soapVersion)"
									+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
						} else if (binding instanceof RESTServiceBinding) {
							sql = sql + " (type, btype, transportType, id, name, resources, componentName, serviceReferenceName, endpointURI, path, docBasePath)"
									+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
						}
						logDebugMessage("Query to store BWServices [binding] [insert]", sql);

						statement = getConnection().prepareStatement(sql);
						statement.setString(1, "service");
						if (binding instanceof Axis2SoapServiceBinding) {
							statement.setString(2, "axis2");
						} else if (binding instanceof RESTServiceBinding) {
							statement.setString(2, "rest");
						}
						statement.setString(3, binding.getTransportType());
						statement.setString(4, hash);
						statement.setString(5, binding.getName());
						statement.setString(6, binding.getConnector());
						statement.setString(7, binding.getComponentName());
						statement.setString(8, binding.getServiceName());
						statement.setString(9, binding.getEndpointURI());
						if (binding instanceof Axis2SoapServiceBinding) {
							Axis2SoapServiceBinding axis2SoapServiceBinding = (Axis2SoapServiceBinding) binding;
							statement.setString(10, axis2SoapServiceBinding.getAttachmentStyle());
							statement.setString(11, axis2SoapServiceBinding.getSoapVersion());
						} else if (binding instanceof RESTServiceBinding) {
							RESTServiceBinding restServiceBinding = (RESTServiceBinding) binding;
							statement.setString(10, restServiceBinding.getPath());
							statement.setString(11, restServiceBinding.getDocBasePath());
						}
						int rowcount = statement.executeUpdate();
						if (rowcount != 1)
							throw new BaseException("Failed to update BW Service binding " + binding.getName());
					}
					// Success exit; break is needed because again is not cleared inside this loop
					// and stays true after a retried attempt.
					break;
				} catch (Exception e) {
					ErrorResponse res = handleError("storeBWServices", e);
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

		// The service row stores the binding hash, so rereading the service finds its bindings
		// even when the service has no binding rows.
		String sql = String.format("UPDATE %s SET interface = ?, moduleName = ?, binding = ? where type = ?"
				+ " and domainName = ? and applicationName = ? and applicationVersion = ? and name = ?", DBUtils.TableNames.BWServiceReference);
		logDebugMessage("Query to store BWServices [service reference] [update]", sql);
		PreparedStatement statement = null;
		boolean again = false;
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, service.getWsdlInterface());
				statement.setString(2, service.getModuleName());
				statement.setString(3, hash);
				statement.setString(4, "service");

				statement.setString(5, domainName);
				statement.setString(6, earFileName);
				statement.setString(7, appVersion);
				statement.setString(8, service.getName());

				if (statement.executeUpdate() != 1) {

					statement.close();

					sql = "INSERT INTO " + DBUtils.TableNames.BWServiceReference + " (type, domainName, applicationName,"
							+ " applicationVersion, name, interface, moduleName, binding) "
							+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
					logDebugMessage("Query to store BWServices [service reference] [insert]", sql);

					statement = getConnection().prepareStatement(sql);
					statement.setString(1, "service");
					statement.setString(2, domainName);
					statement.setString(3, earFileName);
					statement.setString(4, appVersion);
					statement.setString(5, service.getName());
					statement.setString(6, service.getWsdlInterface());
					statement.setString(7, service.getModuleName());
					statement.setString(8, hash);
					int rowcount = statement.executeUpdate();
					if (rowcount != 1)
						throw new BaseException("Failed to update BW Service " + service.getName());

				}
				break;
			} catch (Exception e) {
				ErrorResponse res = handleError("storeBWServices", e);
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
	 * A reference has at most one binding, and a null binding skips the binding step. A non-SOAP
	 * binding is stored with a null btype and without SOAP fields, and getBWReferenceBinding,
	 * which builds only 'axis2' bindings, reads such a row back as no binding.
	 */
	private void storeBWReferences(String domainName, String earFileName, String earFilePath, String appVersion, BWReference reference) throws Exception {
		String hash = DBUtils.computeHash(domainName, earFileName, earFilePath, reference.getName(), "reference");
		
		BWReferenceBinding binding = reference.getBinding();
		if (binding != null) {

			String sql = "UPDATE " + DBUtils.TableNames.Binding;
			if (binding instanceof Axis2SoapReferenceBinding) {
				sql += " SET btype = ?, transportType = ?, resources = ?, componentName = ?, serviceReferenceName = ?, attachmentStyle = ?, soapVersion = ?"
						+ " where id = ? and name = ? and type = ?";
			} else {
				sql += " SET btype = ?, transportType = ?, resources = ?, componentName = ?, serviceReferenceName = ?"
						+ " where id = ? and name = ? and type = ?";
			}
			logDebugMessage("Query to store BWReferences [binding] [update]", sql);
			PreparedStatement statement = null;
			boolean again = false;
			do {
				try {
					statement = getConnection().prepareStatement(sql);
					if (binding instanceof Axis2SoapReferenceBinding) {
						statement.setString(1, "axis2");
					} else {
						statement.setString(1, null);
					}
					statement.setString(2, binding.getTransportType());
					statement.setString(3, binding.getResource());
					statement.setString(4, binding.getComponentName());
					statement.setString(5, binding.getReferenceName());

					// The SOAP form has two more SET columns, so the key parameters move from 6 to
					// 8 to positions 8 to 10.
					if (binding instanceof Axis2SoapReferenceBinding) {
						Axis2SoapReferenceBinding axis2Binding = (Axis2SoapReferenceBinding) binding;
						statement.setString(6, axis2Binding.getAttachmentStyle());
						statement.setString(7, axis2Binding.getSoapVersion());
						statement.setString(8, hash);
						statement.setString(9, binding.getName());
						statement.setString(10, "reference");
					} else {
						statement.setString(6, hash);
						statement.setString(7, binding.getName());
						statement.setString(8, "reference");
					}

					if (statement.executeUpdate() != 1) {

						statement.close();
						sql = "INSERT INTO " + DBUtils.TableNames.Binding;
						if (binding instanceof Axis2SoapReferenceBinding) {
							sql = sql + " (type, btype, transportType, id, name, resources, componentName, serviceReferenceName, attachmentStyle, soapVersion)"
									+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
						} else {
							sql = sql + " (type, btype, transportType, id, name, resources, componentName, serviceReferenceName)"
									+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
						}
						logDebugMessage("Query to store BWReferences [binding] [insert]", sql);

						statement = getConnection().prepareStatement(sql);
						statement.setString(1, "reference");
						if (binding instanceof Axis2SoapReferenceBinding) {
							statement.setString(2, "axis2");
						} else {
							statement.setString(2, null);
						}
						statement.setString(3, binding.getTransportType());
						statement.setString(4, hash);
						statement.setString(5, binding.getName());
						statement.setString(6, binding.getResource());
						statement.setString(7, binding.getComponentName());
						statement.setString(8, binding.getReferenceName());
						if (binding instanceof Axis2SoapReferenceBinding) {
							Axis2SoapReferenceBinding axis2Binding = (Axis2SoapReferenceBinding) binding;
							statement.setString(9, axis2Binding.getAttachmentStyle());
							statement.setString(10, axis2Binding.getSoapVersion());
						}
						int rowcount = statement.executeUpdate();
						if (rowcount != 1)
							throw new BaseException("Failed to update BW Reference binding " + binding.getName());
					}
					break;
				} catch (Exception e) {
					ErrorResponse res = handleError("storeBWReferences", e);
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

		String sql = String.format("UPDATE %s SET interface = ?, moduleName = ?, binding = ? where type = ?"
				+ " and domainName = ? and applicationName = ? and applicationVersion = ? and name = ?", DBUtils.TableNames.BWServiceReference);
		logDebugMessage("Query to store BWReferences [service reference] [update]", sql);
		PreparedStatement statement = null;
		boolean again = false;
		do {
			try {
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, reference.getWsdlInterface());
				statement.setString(2, reference.getModuleName());
				statement.setString(3, hash);
				statement.setString(4, "reference");
				statement.setString(5, domainName);
				statement.setString(6, earFileName);
				statement.setString(7, appVersion);
				statement.setString(8, reference.getName());
				if (statement.executeUpdate() != 1) {

					statement.close();

					sql = "INSERT INTO " + DBUtils.TableNames.BWServiceReference + " (type, domainName, applicationName,"
							+ " applicationVersion, name, interface, moduleName, binding)"
							+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
					logDebugMessage("Query to store BWReferences [service reference] [insert]", sql);

					statement = getConnection().prepareStatement(sql);

					statement.setString(1, "reference");
					statement.setString(2, domainName);
					statement.setString(3, earFileName);
					statement.setString(4, appVersion);
					statement.setString(5, reference.getName());
					statement.setString(6, reference.getWsdlInterface());
					statement.setString(7, reference.getModuleName());
					statement.setString(8, hash);
					int rowcount = statement.executeUpdate();
					// This failure is a plain Exception, which handleError treats as non-SQL and
					// final.
					if (rowcount != 1)
						throw new Exception("Failed to update BW Reference " + reference.getName());
				}
				break;
			} catch (Exception e) {
				ErrorResponse res = handleError("storeBWReferences", e);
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
	 * For each service and reference listed on the archive, reads the stored binding id, deletes
	 * the service or reference row, then deletes bindings under that id by the binding names on
	 * the archive object. The id is read first because the row holding it is removed by the
	 * delete.
	 */
	private void deleteServiceReferences(EarFile ear) throws Exception {
		for (BWService service : ear.getServices()) {
			PreparedStatement statement = null;
			PreparedStatement statement1 = null;
			boolean again = false;
			ResultSet bindingRS = null;
			String sql = "";
			do {
				try {
					sql = "select binding from " + DBUtils.TableNames.BWServiceReference + " where domainName = ? And"
							+ " applicationName = ? and  applicationVersion = ? and name = ?  and type = 'service'";
					statement1 = getConnection().prepareStatement(sql);
					statement1.setString(1, ear.getDomainName());
					statement1.setString(2, ear.getFileName());
					statement1.setString(3, ear.getAppVersion());
					statement1.setString(4, service.getName());
					logDebugMessage("Query to delete ServiceReferences [get binding]", sql);
					bindingRS = statement1.executeQuery();

					sql = "delete from " + DBUtils.TableNames.BWServiceReference
							+ " where domainName = ?" + " and applicationName = ? and applicationVersion = ? and name = ? and type = ?";
					logDebugMessage("Query to get delete ServiceReferences", sql);
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, ear.getDomainName());
					statement.setString(2, ear.getFileName());
					statement.setString(3, ear.getAppVersion());
					statement.setString(4, service.getName());
					statement.setString(5, "service");
					statement.executeUpdate();

					if (bindingRS.next()) {
						for (BWServiceBinding b : service.getBindings()) {
							deleteBinding(bindingRS.getString("binding"), b.getName(), "service");
						}
					}
					break;
				} catch (Exception e) {
					ErrorResponse res = handleError("deleteServiceReferences", e);
					if (res.tryAgain)
						again = true;
					else if (!res.ignore)
						throw res.exception;
				} finally {
					if (bindingRS != null)
						bindingRS.close();

					if (statement1 != null) {
						statement1.close();
					}

					if (statement != null) {
						statement.close();
					}
				}
			} while (again);
		}
		for (BWReference reference : ear.getReferences()) {
			PreparedStatement statement = null;
			PreparedStatement statement1 = null;
			boolean again = false;

			ResultSet bindingRS = null;
			String sql = "";
			do {
				try {
					sql = "select binding from " + DBUtils.TableNames.BWServiceReference + " where domainName = ? and"
							+ " applicationName = ?   and  applicationVersion = ?  and  name = ? and  type = 'reference'";
					statement1 = getConnection().prepareStatement(sql);
					statement1.setString(1, ear.getDomainName());
					statement1.setString(2, ear.getFileName());
					statement1.setString(3, ear.getAppVersion());
					statement1.setString(4, reference.getName());
					logDebugMessage("Query to delete ServiceReferences [get binding]", sql);
					bindingRS = statement1.executeQuery();

					sql = "delete from " + DBUtils.TableNames.BWServiceReference + " where domainName = ? and applicationName = ? and applicationVersion = ? and name = ? and type = ?";
					logDebugMessage("Query to delete ServiceReferences", sql);
					statement = getConnection().prepareStatement(sql);
					statement.setString(1, ear.getDomainName());
					statement.setString(2, ear.getFileName());
					statement.setString(3, ear.getAppVersion());
					statement.setString(4, reference.getName());
					statement.setString(5, "reference");

					statement.executeUpdate();

					// A reference whose object has no binding leaves any stored binding row in
					// place.
					if (bindingRS.next() && reference.getBinding() != null) {
						deleteBinding(bindingRS.getString("binding"), reference.getBinding().getName(), "reference");
					}
					break;
				} catch (Exception e) {
					ErrorResponse res = handleError("deleteServiceReferences", e);
					if (res.tryAgain)
						again = true;
					else if (!res.ignore)
						throw res.exception;
				} finally {
					if (bindingRS != null)
						bindingRS.close();

					if (statement1 != null) {
						statement1.close();
					}

					if (statement != null) {
						statement.close();
					}
				}
			} while (again);
		}
	}

	/**
	 * Builds each binding's class from btype: 'axis2' gives a SOAP binding, 'rest' a REST binding,
	 * any other value a plain BWServiceBinding, and then sets the fields every binding shares.
	 */
	private Collection<BWServiceBinding> getBWServiceBindings(String id) throws Exception {
		Collection<BWServiceBinding> bindings = new ArrayList<BWServiceBinding>();
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		String sql = "";
		do {
			try {
				sql = "SELECT * FROM " + DBUtils.TableNames.Binding + " WHERE id = ? AND type = 'service'";
				logDebugMessage("Query to get BWServiceBindings", sql);
				statement = getConnection().prepareStatement(sql);
				statement.setString(1, id);
				rs = statement.executeQuery();
				while (rs.next()) {

					String btype = rs.getString("btype");
					BWServiceBinding b;
					if ("axis2".equals(btype)) {
						Axis2SoapServiceBinding sbinding = new Axis2SoapServiceBinding();
						sbinding.setAttachmentStyle(rs.getString("attachmentStyle"));
						sbinding.setSoapVersion(rs.getString("soapVersion"));
						b = sbinding;
					} else if ("rest".equals(btype)) {
						RESTServiceBinding rbinding = new RESTServiceBinding();
						rbinding.setDocBasePath(rs.getString("docBasePath"));
						rbinding.setPath(rs.getString("path"));
						b = rbinding;
					} else {
						b = new BWServiceBinding();
					}

					b.setName(rs.getString("name"));
					b.setTransportType(rs.getString("transportType"));
					b.setEndpointURI(rs.getString("endpointURI"));
					b.setComponentName(rs.getString("componentName"));
					b.setConnector(rs.getString("resources"));
					b.setServiceName(rs.getString("serviceReferenceName"));

					bindings.add(b);
				}
				break;
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWServiceBindings", e);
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
		return bindings;
	}

	private BWReferenceBinding getBWReferenceBinding(String id) throws Exception {
		PreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		// A continue inside a do-while jumps to the while test. Each attempt clears again first, so
		// a run with no row ends the loop.
		do {
			try {
				again = false;
				String sql = new StringBuilder("SELECT * FROM ")
						.append(DBUtils.TableNames.Binding).append(" WHERE id = ?").append(
								" AND type = 'reference'").toString();
				statement = this.getConnection().prepareStatement(sql);
				statement.setString(1, id);
				logDebugMessage("Query to get BWReferenceBinding", sql);
				rs = statement.executeQuery();
				if (rs.next()) {
					// Only rows with btype 'axis2' produce a binding; any other btype returns
					// null, as does a missing row.
					Axis2SoapReferenceBinding binding = null;
					String btype = rs.getString("btype");
					if ("axis2".equals(btype)) {
						binding = new Axis2SoapReferenceBinding();
						binding.setAttachmentStyle(rs.getString("attachmentStyle"));
						binding.setSoapVersion(rs.getString("soapVersion"));
						binding.setName(rs.getString("name"));
						binding.setTransportType(rs.getString("transportType"));
						binding.setComponentName(rs.getString("componentName"));
						binding.setReferenceName(rs.getString("serviceReferenceName"));
						binding.setResource(rs.getString("resources"));
					}
					return binding;
				} else
					continue;
			} catch (Exception e) {
				ErrorResponse res = handleError("getBWReferenceBinding", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else if (res.ignore) {
					continue;
				} else {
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
		return null;
	}

	@SuppressWarnings("unused")
	private void deleteBinding(String id, String name, String type) throws Exception {
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				String sql = new StringBuilder("delete from ").append(DBUtils.TableNames.Binding).append(
						" where id = ? and name = ? and type = ?").toString();
				logDebugMessage("Query to delete binding", sql);
				statement = this.getConnection().prepareStatement(sql);
				statement.setString(1, id);
				statement.setString(2, name);
				statement.setString(3, type);
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteBinding", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else if (res.ignore) {
					continue;
				} else {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	@Override
	public EarFile getEarFile(EarFileQuery query) throws Exception {
		return getEarFileInternal(query);
	}

	/**
	 * Single-archive read. The domain is always bound and compared with case-insensitive LIKE
	 * exactly as given, without '*' conversion; name, path and entry type are optional, and only
	 * the first row is used. Folders get identity fields only; other entries get metadata,
	 * components, profiles, size, properties, services and references, and modules and processes
	 * only with module data.
	 */
	private EarFile getEarFileInternal(EarFileQuery query) throws Exception {
		StringBuffer sb = new StringBuffer();
		sb.append(
				"SELECT id, domainName, earFileName, earFilePath, entryType, parent, appName, appVersion, ");
		sb.append("category, earVersion, earType, fileSize, description, uploadedBy, uploadedOn, ");
		if (query.hasModuleData())
			sb.append("modules, ");
		// Components are always selected, since the mapping below reads them for every non-folder
		// entry.
		sb.append("components, ");
		if (query.getContent())
			sb.append("fileContent, ");
		sb.append("profiles, defaultProfileName, applicationProperties ");
		sb.append("FROM ").append(DBUtils.TableNames.EARFile);
		sb.append(" where UPPER(domainName) like UPPER(:domainName) ");

		if (query.getEarFileName() != null) {
			sb.append(" AND earFileName = :earFileName");
		}

		if (query.getEarFilePath() != null) {
			sb.append(" AND earFilePath = :earFilePath");
		}
		if (query.getEntryType() != null) {
			sb.append(" AND entryType = :entryType");
		}

		String sql = sb.toString();

		logDebugMessage("Query get EarFileInternal", sql);

		NamedPreparedStatement statement = null;
		boolean again = false;
		ResultSet rs = null;
		do {
			try {
				again = false;
				statement = new NamedPreparedStatement(this.getConnection(), sql);
				// A null domain is bound as is; UPPER(domainName) like UPPER(NULL) matches no row
				// in SQL, so the method returns null.
				statement.setString("domainName", query.getDomainName());
				if (query.getEarFileName() != null) {
					statement.setString("earFileName", query.getEarFileName());
				}
				if (query.getEarFilePath() != null) {
					statement.setString("earFilePath", toDBEarPath(query.getEarFilePath()));
				}

				if (query.getEntryType() != null) {
					statement.setString("entryType", query.getEntryType());
				}

				rs = statement.executeQuery();
				if (rs.next()) {
					EarFile ear = new EarFile();
					String type = rs.getString("entryType");
					ear.setEntryType(type);
					ear.setDomainName(rs.getString("domainName"));
					ear.setFileName(rs.getString("earFileName"));
					ear.setEarFilePath(fromDBEarPath(rs.getString("earFilePath")));
					ear.setParent(rs.getString("parent"));
					ear.setId(rs.getString("id"));

					// Folders skip every content read, so a folder entry has no components,
					// profiles or services.
					if (!EarFile.EarFileEntryType.Folder.toString().equals(type)) {
						ear.setAppName(rs.getString("appName"));
						ear.setAppVersion(rs.getString("appVersion"));
						ear.setCategory(rs.getString("category"));
						ear.setEarVersion(rs.getString("earVersion"));
						ear.setEarType(rs.getString("earType"));
						ear.setDescription(rs.getString("description"));
						ear.setUploadedTime(rs.getString("uploadedOn"));
						ear.setUserUploaded(rs.getString("uploadedBy"));

						if (query.hasModuleData()) {
							byte[] modulesBytes = rs.getBytes("modules");
							String modulesString = DBUtils.decompress(modulesBytes);

							ear.setModules(ConverterUtil.jsonStringToModuleCollection(modulesString));
						}

						byte[] componentsBytes = rs.getBytes("components");
						String componentsString = DBUtils.decompress(componentsBytes);
						ear.setComponents(ConverterUtil.jsonStringToBWComponentCollection(componentsString));

						ear.setDefaultProfileName(rs.getString("defaultProfileName"));
						ear.setProfileNames(ConverterUtil.toStringCollection(rs.getString("profiles")));
						if (query.getContent()) {
							ear.setContent(rs.getBytes("fileContent"));
						}

						ear.setSize(rs.getLong("fileSize"));

						// With null as the override id, getProfile returns stored profile values
						// without per-application overrides.
						Map<String, Map<String, Property>> applicationProperties = getProfile(
								rs.getString("applicationProperties"), null);

						Map<String, Collection<Property>> appprops = new HashMap<String, Collection<Property>>();
						for (Map.Entry<String, Map<String, Property>> entry : applicationProperties.entrySet()) {
							entry.getValue().remove(".enabled");
							appprops.put(entry.getKey(), entry.getValue().values());
						}
						ear.setProperties(appprops);

						// Every declared profile name gets an entry, and the empty key below is
						// always present, as in getEarFilesInternal.
						for (String p : ear.getProfileNames())
							if (!appprops.containsKey(p)) {
								appprops.put(p, new ArrayList<Property>());
							}

						if (!appprops.containsKey("")) {
							appprops.put("", new ArrayList<Property>());
						}
						if (query.hasModuleData()) {
							Collection<BWProcess> processes = getBWProcesses(ear);
							ear.setProcesses(processes);
						}

						Collection<BWService> services = getBWServices(ear);
						ear.setServices(services);

						Collection<BWReference> references = getBWReferences(ear);
						ear.setReferences(references);

					}
					return ear;
				} else {
					// No row: continue reaches the while test with again false, so the loop ends
					// and the method returns null.
					continue;
				}
			} catch (Exception e) {
				ErrorResponse res = handleError("getEarFile", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else if (res.ignore) {
					continue;
				} else {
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
		return null;
	}

	@Override
	public EarFile getEarFileSummary(EarFileQuery query) throws Exception {
		query.setModuleData(false);
		return getEarFileInternal(query);
	}

	@Override
	public void uploadEarFile(String earFilePath, EarFile earFile) throws Exception {
		String hash = null;

		if (earFile.getProperties() != null) {
			hash = DBUtils.computeHash(earFile);
		}

		if (updateEarFile(earFilePath, earFile, hash) != 1) {
			insertEarFile(earFilePath, earFile, hash);
		}

		// store profiles, processes, services and references
		if (earFile.getProperties() != null) {
			for (String profileName : earFile.getProperties().keySet()) {
				Collection<Property> coll = earFile.getProperties().get(profileName);
				if (coll != null) {
					// Profile names are converted to their stored form here and storeProfile
					// converts again; only an empty name changes, so the second conversion leaves
					// the result as it is.
					storeProfile(hash, toDBProfileName(profileName), coll);
				}
			}
		}
		for (BWProcess process : earFile.getProcesses()) {
			storeBWProcess(earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath(),
					earFile.getAppVersion(), process);
		}

		for (BWService service : earFile.getServices()) {
			storeBWServices(earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath(),
					earFile.getAppVersion(), service);
		}

		for (BWReference reference : earFile.getReferences()) {
			storeBWReferences(earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath(),
					earFile.getAppVersion(), reference);
		}

	}

	@Override
	public boolean updateAutoStartPropertyOfComponent(EarFileQuery query, String ComponentName, boolean autoStart)
			throws Exception {
		boolean retVal = false;
		// This reads with module data, so the update keeps the stored modules, and then only the
		// first component with a matching name is changed.
		query.setModuleData(true);
		// getEarFileInternal returns null when nothing matches, and the next line then throws
		// NullPointerException.
		EarFile earFile = getEarFileInternal(query);
		Collection<BWComponent> components = earFile.getComponents();
		for (BWComponent comp : components) {
			if (comp.getName().equals(ComponentName)) {
				comp.setAutoStart(autoStart);
				break;
			}
		}
		String hash = null;

		if (earFile.getProperties() != null) {
			hash = DBUtils.computeHash(earFile);
		}
		// null as earFilePath selects the UPDATE form that keeps file content and size. The update
		// still assigns a new id and upload time and rewrites the metadata from the archive just
		// loaded.
		retVal = updateEarFile(null, earFile, hash) == 1 ? true : false;

		return retVal;
	}

	/**
	 * Two UPDATE forms: with a local file path it also replaces fileContent and fileSize (21
	 * parameters), without one it leaves them (19 parameters), so the key parameters sit at 19 to
	 * 21 or 17 to 19. Each call stores a new random id. Returns the row count, and 0 when nothing
	 * matched, which uploadEarFile takes as the signal to insert.
	 */
	private int updateEarFile(String earFilePath, EarFile earFile, String hash) throws Exception {
		int result = 0;
		try {
			String sql;
			if (earFilePath != null) {
				sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.EARFile).append(" SET id = ?,")
						.append(" entryType = ?, parent = ?, appVersion = ?, earVersion = ?, earType = ?, appName = ?, category = ?, description = ?,")
						.append(" defaultProfileName = ?, uploadedOn = ?, uploadedBy = ?, modules = ?, components = ?, profiles = ?,")
						.append(" applicationProperties = ?, fileContent = ?, fileSize = ? ")
						.append(" WHERE domainName = ? and earFileName = ? and earFilePath = ?").toString();
			} else
				sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.EARFile).append(" SET id = ?,")
						.append(" entryType = ?, parent = ?, appVersion = ?, earVersion = ?, earType = ?, appName = ?, category = ?, description = ?,")
						.append(" defaultProfileName = ?, uploadedOn = ?, uploadedBy = ?, modules = ?, components = ?, profiles = ?,")
						.append(" applicationProperties = ? ")
						.append(" WHERE domainName = ? and earFileName = ? and earFilePath = ?").toString();

			logDebugMessage("Query to update ear file", sql);

			PreparedStatement statement = null;
			boolean again = false;
			do {
				try {
					statement = this.getConnection().prepareStatement(sql);

					UUID uniqueId = UUID.randomUUID();
					statement.setString(1, uniqueId.toString());
					statement.setString(2, earFile.getEntryType());
					statement.setString(3, earFile.getParent());
					statement.setString(4, earFile.getAppVersion());
					statement.setString(5, earFile.getEarVersion());
					statement.setString(6, earFile.getEarType());
					statement.setString(7, earFile.getAppName());
					statement.setString(8, earFile.getCategory());
					statement.setString(9, earFile.getDescription());
					statement.setString(10, earFile.getDefaultProfileName());

					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date = new Date();
					statement.setString(11, dateFormat.format(date));
					statement.setString(12, earFile.geUserUploaded());

					byte[] modules = null;
					if (earFile.getModules() != null) {
						String modulesString = ConverterUtil.collectionToJSONString(earFile.getModules());
						modules = DBUtils.compress(modulesString);
					}

					statement.setBytes(13, modules);

					byte[] components = null;
					if (earFile.getComponents() != null) {
						String componentsString = ConverterUtil.collectionToJSONString(earFile.getComponents());
						components = DBUtils.compress(componentsString);
					}

					statement.setBytes(14, components);

					if (earFile.getProfileNames() != null) {
						statement.setString(15, ConverterUtil.toJSONString(earFile.getProfileNames()));
					} else {
						statement.setString(15, null);
					}

					statement.setString(16, hash);
					if (earFilePath != null) {
						File file = new File(earFilePath);
						// The whole file is read into memory in an array sized by File.length cast
						// to int.
						byte[] fileContent = new byte[(int) file.length()];

						try (FileInputStream fileInputStream = new FileInputStream(file)) {
							fileInputStream.read(fileContent);
						}
						statement.setBinaryStream(17, new ByteArrayInputStream(fileContent), fileContent.length);
						// The size is stored in KB by integer division. Example: 5000 bytes give
						// 4, and files under 1024 bytes give 0.
						statement.setLong(18, (int) file.length() / 1024);
						statement.setString(19, earFile.getDomainName());
						statement.setString(20, earFile.getFileName());
						statement.setString(21, toDBEarPath(earFile.getEarFilePath()));
					} else {
						statement.setString(17, earFile.getDomainName());
						statement.setString(18, earFile.getFileName());
						statement.setString(19, toDBEarPath(earFile.getEarFilePath()));
					}
					result = statement.executeUpdate();
					return result;
				} catch (Exception e) {
					ErrorResponse res = handleError("updateEarFile", e);
					if (res.tryAgain) {
						again = true;
						continue;
					} else if (res.ignore) {
						continue;
					} else {
						throw res.exception;
					}
				} finally {
					if (statement != null) {
						statement.close();
					}
				}
			} while (again);
			return 0;
		} catch (Throwable thrown) {
			// rethrow$ throws the original Throwable unchanged, checked or not, so callers see the
			// real exception type instead of a wrapper.
			throw rethrow$(thrown);
		}
	}

	/**
	 * Inserts the archive row with a new random id, current upload time, compressed modules and
	 * components, profile names as JSON and the properties hash. With a local file path it also
	 * stores the file bytes and size in KB, matching the two UPDATE forms in updateEarFile.
	 */
	private int insertEarFile(String earFilePath, EarFile earFile, String hash) throws Exception {
		int result = 0;
		try {
			String sql;

			if (earFilePath != null) {
				sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.EARFile).append(
						" (id, domainName, earFileName, earFilePath,")
						.append(" entryType, parent, appVersion, earVersion, earType, appName, category,")
						.append(" description,")
						.append(
								" defaultProfileName, uploadedOn, uploadedBy, modules, components, profiles,")
						.append(" applicationProperties, fileContent, fileSize) ").append(
								"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
			} else
				sql = new StringBuilder("INSERT INTO ").append(DBUtils.TableNames.EARFile).append(
						" (id, domainName, earFileName, earFilePath,")
						.append(" entryType, parent, appVersion, earVersion, earType, appName, category,")
						.append(" description,")
						.append(
								" defaultProfileName, uploadedOn, uploadedBy, modules, components, profiles,")
						.append(" applicationProperties) ").append(
								"VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)").toString();
			logDebugMessage("Query to insert ear file", sql);

			PreparedStatement statement = null;
			boolean again = false;
			do {
				try {
					statement = this.getConnection().prepareStatement(sql);

					UUID uniqueId = UUID.randomUUID();
					statement.setString(1, uniqueId.toString());
					statement.setString(2, earFile.getDomainName());
					statement.setString(3, earFile.getFileName());
					statement.setString(4, toDBEarPath(earFile.getEarFilePath()));
					statement.setString(5, earFile.getEntryType());
					statement.setString(6, earFile.getParent());
					statement.setString(7, earFile.getAppVersion());
					statement.setString(8, earFile.getEarVersion());
					statement.setString(9, earFile.getEarType());
					statement.setString(10, earFile.getAppName());
					statement.setString(11, earFile.getCategory());
					statement.setString(12, earFile.getDescription());
					statement.setString(13, earFile.getDefaultProfileName());

					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
					Date date = new Date();
					statement.setString(14, dateFormat.format(date));
					statement.setString(15, earFile.geUserUploaded());

					byte[] modules = null;
					if (earFile.getModules() != null) {
						String modulesString = ConverterUtil.collectionToJSONString(earFile.getModules());
						modules = DBUtils.compress(modulesString);
					}

					statement.setBytes(16, modules);

					byte[] components = null;
					if (earFile.getComponents() != null) {
						String componentsString = ConverterUtil.collectionToJSONString(earFile.getComponents());
						components = DBUtils.compress(componentsString);
					}

					statement.setBytes(17, components);

					if (earFile.getProfileNames() != null) {
						statement.setString(18, ConverterUtil.toJSONString(earFile.getProfileNames()));
					} else {
						statement.setString(18, null);
					}

					statement.setString(19, hash);

					if (earFilePath != null) {
						File file = new File(earFilePath);
						byte[] fileContent = new byte[(int) file.length()];

						try (FileInputStream fileInputStream = new FileInputStream(file)) {
							fileInputStream.read(fileContent);
						}

						statement.setBinaryStream(20, new ByteArrayInputStream(fileContent), fileContent.length);
						statement.setLong(21, (int) file.length() / 1024);
					}

					result = statement.executeUpdate();
					return result;
				} catch (Exception e) {
					ErrorResponse res = handleError("insertEarFile", e);
					if (res.tryAgain) {
						again = true;
						continue;
					} else if (res.ignore) {
						continue;
					} else {
						throw res.exception;
					}
				} finally {
					if (statement != null) {
						statement.close();
					}
				}
			} while (again);
			return 0;
		} catch (Throwable thrown) {
			throw rethrow$(thrown);
		}
	}

	@Override
	public void deleteEarFile(EarFile ear) throws Exception {
		deleteBWProcesses(ear);
		deleteServiceReferences(ear);
		deleteApplicationProperties(ear);
		// delete the EarFile
		String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.EARFile)
				.append(" WHERE earFileName = ? and domainName = ? and earFilePath = ?").toString();
		logDebugMessage("Query to delete ear file", sql);
		boolean again = false;
		PreparedStatement statement = null;
		do {
			try {
				again = false;
				statement = this.getConnection().prepareStatement(sql);
				statement.setString(1, ear.getFileName());
				statement.setString(2, ear.getDomainName());
				statement.setString(3, toDBEarPath(ear.getEarFilePath()));
				statement.executeUpdate();
			} catch (Exception e) {
				ErrorResponse res = handleError("deleteEarFile", e);
				if (res.tryAgain) {
					again = true;
					continue;
				} else if (res.ignore) {
					continue;
				} else {
					throw res.exception;
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		} while (again);
	}

	/**
	 * Deletes each profile and each property under the archive hash, recomputed from the archive
	 * in the same way uploadEarFile computed it. An archive without properties deletes nothing
	 * here.
	 */
	private void deleteApplicationProperties(EarFile ear) throws Exception {
		// Delete application properties
		if (ear.getProperties() != null) {
			String hash = DBUtils.computeHash(ear);

			for (String profileName : ear.getProperties().keySet()) {
				deleteProfile(hash, profileName);
			}
			for (Collection<Property> coll : ear.getProperties().values()) {
				for (Property p : coll) {
					deleteProperty(hash, p);
				}
			}
		}
	}

  @Override
  public void deleteAppNodeRuntimeState(AppNodeRuntimeState state) throws Exception {
    String sql = new StringBuilder("DELETE FROM ").append(DBUtils.TableNames.ApplicationNodeStatus).append(" WHERE appNodeName = ? and domainName = ? and appSpaceName = ?").toString();
    logDebugMessage("Query to delete appnode runtime state", sql);
    boolean again = false;
    PreparedStatement statement = null;

    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);
        statement.setString(1, state.getName());
        statement.setString(2, state.getDomain());
        statement.setString(3, state.getAppspace());
        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("deleteAppNodeRuntimeState", e);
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

  @Override
  public TeaServer getTEAServerInfo() throws Exception {
    PreparedStatement statement = null;
    boolean again = false;
    ResultSet rs = null;
    do {
      again = false;
      try {
        String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.BWTeaAgent).toString();
        logDebugMessage("Query to get Tea server info", sql);
        statement = getConnection().prepareStatement(sql);
        rs = statement.executeQuery();
        if (rs.next()) {
          TeaServer teaServer = new TeaServer();
          teaServer.setRegisteredTEAAgentName(rs.getString("agentName"));
          teaServer.setUrl(rs.getString("teaServerURL"));
          teaServer.setAutoTEAAgentRegistration(rs.getBoolean("autoRegistration"));
          return teaServer;
        } else
          throw new BaseException("Tea agent init info missing in datastore");
      } catch (Exception e) {
        ErrorResponse res = handleError("getTEAServerInfo", e);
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
    return null;
  }

  @Override
  public void updateTEAAgent(String teaAgentName) throws Exception {
    PreparedStatement statement = null;
    boolean again = false;

    do {
      again = false;
      try {
        String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.BWTeaAgent).append(" SET agentName = ? where teaServer = ?").toString();
        logDebugMessage("Query to update Tea agent", sql);
        statement = getConnection().prepareStatement(sql);
        statement.setString(1, teaAgentName);
        statement.setString(2, "init");
        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("updateTEAAgent", e);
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

  @Override
  public void removeTEAAgent() throws Exception {
    // Clears the registered agent by writing null to the same column.
    updateTEAAgent(null);
  }

  @Override
  public void setTEAServerURL(String teaServerURL) throws Exception {
    PreparedStatement statement = null;
    boolean again = false;
    do {
      again = false;
      try {
        String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.BWTeaAgent).append(" SET teaServerURL = ? where teaServer = ?").toString();
        logDebugMessage("Query to update Tea server url", sql);
        statement = getConnection().prepareStatement(sql);
        statement.setString(1, teaServerURL);
        statement.setString(2, "init");
        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("setTEAServerURL", e);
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

  @Override
  public void setTEAAgentAutoRegistration(boolean on) throws Exception {
    PreparedStatement statement = null;
    boolean again = false;

    do {
      again = false;
      try {
        String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.BWTeaAgent).append(" SET autoRegistration = ? where teaServer = ?").toString();
        logDebugMessage("Query to update Tea agent auto registration", sql);
        statement = getConnection().prepareStatement(sql);
        statement.setBoolean(1, on);
        statement.setString(2, "init");
        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("setTEAAgentAutoRegistration", e);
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

  @Override
  public boolean isTEAAgentAutoRegistration() throws Exception {
    PreparedStatement statement = null;
    boolean again = false;
    ResultSet rs = null;
    do {
      again = false;
      try {
        String sql = new StringBuilder("SELECT autoRegistration FROM ").append(DBUtils.TableNames.BWTeaAgent).append(" where teaServer = 'init'").toString();
        logDebugMessage("Query to check Tea agent auto registration", sql);
        statement = getConnection().prepareStatement(sql);
        rs = statement.executeQuery();

        if (rs.next()) {
          return rs.getBoolean("autoRegistration");
        } else
          throw new BaseException("Tea agent init info missing in datastore: ");
      } catch (Exception e) {
        ErrorResponse res = handleError("isTEAAgentAutoRegistration", e);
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

    return false;
  }

  /**
   * Groups every property row stored under hash by profile name and then by property name; a later
   * row with the same names replaces an earlier one in the map. Every property is marked editable,
   * and tags are split back on commas.
   */
  public Map<String, Map<String, Property>> getProperties(String hash) throws Exception {
    Map<String, Map<String, Property>> props = new HashMap<String, Map<String, Property>>();
    String sql = new StringBuilder("SELECT * FROM ").append(DBUtils.TableNames.Properties).append(" WHERE id = ?").toString();
    logDebugMessage("Query to get properties", sql);
    PreparedStatement statement = null;
    boolean again = false;
    ResultSet rs = null;
    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);
        statement.setString(1, hash);
        rs = statement.executeQuery();
        while (rs.next()) {
          Property p = new Property();
          p.setDefaultValue(rs.getString("defaultValue"));
          p.setDescription(rs.getString("description"));
          p.setEditable(true);
          p.setName(rs.getString("name"));
          p.setProfileName(fromDBProfileName(rs.getString("profileName")));
          p.setScalable(rs.getBoolean("scalable"));
          p.setType(rs.getString("type"));
          p.setValue(rs.getString("value"));
          p.setVisibility(rs.getString("visibility"));
          p.setDefaultRequired(rs.getBoolean("defaultRequired"));

          if (rs.getString("tags") != null) {
            p.setTags(Arrays.asList(rs.getString("tags").split(",")));
          }

          Map<String, Property> profile = props.get(p.getProfileName());
          if (profile == null) {
            profile = new HashMap<String, Property>();
            props.put(p.getProfileName(), profile);
          }
          profile.put(p.getName(), p);
        }
      } catch (Exception e) {
        ErrorResponse res = handleError("getProperties", e);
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

    return props;
  }

  // An empty ear path is stored as a marker value in the database
  private String fromDBEarPath(String path) {
    return "__ROOT__".equals(path) ? "" : path;
  }

  /**
   * Inverse of fromDBEarPath; null passes through unchanged, so null and empty paths are stored
   * differently.
   */
  private String toDBEarPath(String path) {
    return "".equals(path) ? "__ROOT__" : path;
  }

  // An empty profile name is stored as a marker value in the database
  private String fromDBProfileName(String profileName) {
    return "__PROFILENAME__".equals(profileName) ? "" : profileName;
  }

  /**
   * Inverse of fromDBProfileName; null passes through unchanged, so null and empty names are
   * stored differently.
   */
  private String toDBProfileName(String profileName) {
    return "".equals(profileName) ? "__PROFILENAME__" : profileName;
  }

  /**
   * Prefixes the SQL with its label only when debug logging is on, so the string is not built
   * otherwise.
   */
  private void logDebugMessage(String msg, String sql) {
    if (logger.isDebugEnabled())
      logger.debug(new StringBuilder(String.valueOf(msg)).append(" : ").append(sql).toString());
  }

  @Override
  public Collection<ApplicationNode> getAppNodeServerInfo(String agentName, String httpPort) throws Exception {
    String sql = new StringBuilder("SELECT httpport,osgiport,servername,domainname,appspacename FROM ").append(DBUtils.TableNames.Server).toString();
    if (agentName != null) {
      sql = new StringBuilder(sql).append(" WHERE agentname = ?").toString();
    }

    logDebugMessage("Query to get the appNodeServerInfo ", sql);

    Collection<ApplicationNode> appNodeServers = new ArrayList<ApplicationNode>();
    boolean again = false;
    PreparedStatement statement = null;
    ResultSet rs = null;
    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);
        if (agentName != null) {
          statement.setString(1, agentName);
        }
        rs = statement.executeQuery();

        while (rs.next()) {
          ApplicationNode server = new ApplicationNode();
          server.setHttpPort(rs.getString("httpport"));
          server.setOsgiPort(rs.getString("osgiport"));
          server.setName(rs.getString("servername"));
          server.setDomainName(rs.getString("domainname"));
          server.setAppSpaceName(rs.getString("appspacename"));
          appNodeServers.add(server);
        }
      } catch (Exception e) {
        ErrorResponse res = handleError("getAppNodeServerInfo", e);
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
            throw new RuntimeException("Failed to close SQL statement ", se);
          }
        }
      }
    } while (again);

    return appNodeServers;
  }

  @Override
  public Collection<ExecutedCommand> getCommandHistoryRecords(String key, String entityType) throws Exception {
    Collection<ExecutedCommand> commandsList = new ArrayList<ExecutedCommand>();
    String sql = "";

    if (entityType.equalsIgnoreCase("apparchive")) {
      sql = new StringBuilder("select * FROM ").append(DBUtils.TableNames.CommandHistory).append(" WHERE commandparams like ? AND commandname = 'deploy'").toString();
    } else {
      sql = new StringBuilder("select * FROM ").append(DBUtils.TableNames.CommandHistory).append(" WHERE commandparams like ?").toString();
    }

    logDebugMessage("Query to get the executed commands", sql);

    boolean again = false;
    PreparedStatement statement = null;
    ResultSet rs = null;
    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);
        statement.setString(1, "%" + key + "%");
        rs = statement.executeQuery();
        while (rs.next()) {
          // The pattern matches the text of Date.toString, which createCommandHistory stores; a
          // value that does not parse throws ParseException, which handleError wraps and the
          // method throws.
          DateFormat formatter = new SimpleDateFormat("E MMM dd HH:mm:ss z yyyy");
          Date timeStamp = formatter.parse(rs.getString("timeStamp"));
          ExecutedCommand command = new ExecutedCommand();
          command.setCommandName(rs.getString("commandName"));
          command.setCommandParams(rs.getString("commandParams"));
          command.setStatus(rs.getString("executionStatus"));
          command.setTimestamp(timeStamp);
          command.setUsername(rs.getString("username"));
          commandsList.add(command);
        }
      } catch (Exception e) {
        ErrorResponse res = handleError("getAllExecutedCommands", e);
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
            throw new RuntimeException("Failed to close SQL statement ", se);
          }
        }
      }
    } while (again);

    return commandsList;
  }

  @Override
  public void setAppInstanceRuntimeState(AppInstanceRuntimeState state) throws Exception {
    String appId = state.getAppId();
    if (appId == null) {
      ApplicationQuery applicationQuery = ApplicationQuery.ApplicationQueryBuilder.newQuery().withDomainName(state.getDomainName()).withAppSpaceName(state.getAppSpaceName()).withName(state.getAppName()).withCategory("apps").withVersion(state.getAppVersion()).build();
      Application application = null;
      application = getApplication(applicationQuery);
      appId = application.getId();
    }
    updateAppInstanceRuntimeState(appId, state);
  }

  public void updateAppInstanceRuntimeState(String appId, AppInstanceRuntimeState state) throws Exception {

    // The state's timestamp is appended to the SQL as a number and also bound as the new
    // lastUpdate, so the update applies only when the stored lastUpdate is older. Example: a
    // stored 1000 and a state timestamp 900 change nothing; 1200 updates and stores 1200.
    String sql = new StringBuilder("UPDATE ").append(DBUtils.TableNames.AppInstance).append(" SET state = ? , configState = ?, lastUpdate = ?  WHERE appNodeName = ? and appId = ? and lastUpdate < ").append(state.getTimeStamp()).toString();
    logDebugMessage("--AppInstaceRuntimeStatus-- AppInstanceRuntimeState updating(updateAppInstanceRuntimeState) in DB for appInstance ", new StringBuilder().append(state.getDomainName()).append("/").append(state.getAppSpaceName()).append("/")
        .append(state.getAppNodeName()).append("/").append(state.getAppName()).append(" -- app  id is-- ").append(appId).toString());
    if (state.getAppName() == null) {
      logDebugMessage("--AppInstaceRuntimeStatus-- AppInstanceRuntimeState Got app name as NULL while updating in DB --", state.getAppName());
    }

    boolean again = false;
    PreparedStatement statement = null;

    do {
      again = false;
      try {
        statement = getConnection().prepareStatement(sql);

        statement.setString(1, state.getAppState());
        // A stopped application is always recorded as InSync; otherwise the given config state is
        // used, or InSync when none is given.
        if (ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString().equalsIgnoreCase(state.getAppState())) {
          statement.setString(2, ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
        } else if (state.getConfigState() != null) {
          statement.setString(2, state.getConfigState());
        } else {
          statement.setString(2, ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
        }
        statement.setLong(3, state.getTimeStamp());
        statement.setString(4, state.getAppNodeName());
        statement.setString(5, appId);

        statement.executeUpdate();
      } catch (Exception e) {
        ErrorResponse res = handleError("updateAppInstanceRuntimeState", e);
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

  @Override
  public List<AppInstanceRuntimeState> getAppinstanceRuntimeState(AppinstanceRuntimeStateQuery query) throws Exception {

    if (logger.isDebugEnabled()) {
      logger.debug("Begin getApplications()");
    }

    List<AppInstanceRuntimeState> appStateList = new ArrayList<AppInstanceRuntimeState>();
    AppInstanceRuntimeState appState = null;
    boolean whereClause = false;
    String sql = new StringBuilder("select * from ").append(DBUtils.TableNames.Application).toString();
    if (query.getDomainName() != null) {
      sql = new StringBuilder(sql).append(" where UPPER(domainName) like UPPER(:domainName)").toString();
      whereClause = true;
    }
    if (query.getAppSpaceName() != null) {
      if (whereClause) {
        sql = new StringBuilder(sql).append(" and").toString();
      } else {
        sql = new StringBuilder(sql).append(" where").toString();
        whereClause = true;
      }

      sql = new StringBuilder(sql).append(" UPPER(appspacename) like UPPER(:appSpaceName)").toString();
    }
    if (query.getAppName() != null) {
      if (whereClause) {
        sql = new StringBuilder(sql).append(" and").toString();
      } else {
        sql = new StringBuilder(sql).append(" where").toString();
        whereClause = true;
      }
      sql = new StringBuilder(sql).append(" UPPER(appname) like UPPER(:appName)").toString();
    }
    if (query.getAppVersion() != null) {
      if (whereClause) {
        sql = new StringBuilder(sql).append(" and").toString();
      } else {
        sql = new StringBuilder(sql).append(" where").toString();
        whereClause = true;
      }
      sql = new StringBuilder(sql).append(" appVersion = :appVersion").toString();
    }
    logDebugMessage("Query to get the AppInstanceRuntimeStatus", sql);

    boolean again = false;
    NamedPreparedStatement statement = null;
    ResultSet rs = null;
    do {
      again = false;
      try {
        statement = new NamedPreparedStatement(getConnection(), sql);
        // '*' in query values acts as a wildcard
        if (query.getDomainName() != null) {
          statement.setString("domainName", query.getDomainName().replaceAll("[*]", "%"));
        }
        if (query.getAppSpaceName() != null) {
          statement.setString("appSpaceName", query.getAppSpaceName().replaceAll("[*]", "%"));
        }
        if (query.getAppName() != null) {
          statement.setString("appName", query.getAppName().replaceAll("[*]", "%"));
        }
        if (query.getAppVersion() != null) {
          statement.setString("appVersion", query.getAppVersion());
        }

        rs = statement.executeQuery();
        while (rs.next()) {
          appState = new AppInstanceRuntimeState();
          appState.setAppSpaceName(rs.getString("appSpaceName"));
          appState.setDomainName(rs.getString("domainName"));
          appState.setAppName(rs.getString("appName"));
          appState.setAppVersion(rs.getString("appVersion"));

          if (query.getAppNodeName() != null) {
            appState.setAppNodeName(query.getAppNodeName());
            appState.setAppId(rs.getString("appId"));
            // The runtime lookup returns a new object, and the result replaces appState, which is
            // rebuilt for the next row.
            appState = getAppinstanceRuntimeState(appState);
            if (appState != null) {
              appStateList.add(appState);
            }
          } else {
            // One extra query per application lists its nodes; each node then costs one more
            // lookup.
            String innerSql = new StringBuilder("select appnodename from ").append(DBUtils.TableNames.AppInstance).append(" where appid= ?").toString();
            PreparedStatement st = getConnection().prepareStatement(innerSql);
            ResultSet rs1 = null;
            try {
              st.setString(1, rs.getString("appId"));
              rs1 = st.executeQuery();
              while (rs1.next()) {
                AppInstanceRuntimeState state = null;
                appState.setAppNodeName(rs1.getString("appnodename"));
                appState.setAppId(rs.getString("appId"));
                state = getAppinstanceRuntimeState(appState);
                appStateList.add(state);
              }
            } finally {
              if (rs1 != null) {
                rs1.close();
              }
              st.close();
            }
          }

        }

      } catch (Exception e) {
        ErrorResponse res = handleError("AppInstanceRuntimeStatus", e);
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

    return appStateList;
  }

	/**
	 * Resolves the app id when missing, as setAppInstanceRuntimeState does, then reads state and
	 * config state of the instance on the given node. Returns a new AppInstanceRuntimeState, or
	 * null when the node has no instance of that application.
	 */
	public AppInstanceRuntimeState getAppinstanceRuntimeState(AppInstanceRuntimeState state) throws Exception {

		String appId = state.getAppId();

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
		String sql = (new StringBuilder("SELECT state, configState FROM ")
				.append(DBUtils.TableNames.AppInstance)
				.append(" WHERE appNodeName = ? AND appId = ?"))
				.toString();
		logDebugMessage("Query to get AppInstance runtime state", sql);

		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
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
	 * Returns one map per application in the appspace that has an instance on the given node, with
	 * keys name, version, state and configState. The state values come from that AppInstance.
	 */
	@Override
	public List<Map<String, Object>> getAppInstanceRuntimeStates(String appNodeName, String appSpaceName,
			String domainName) throws Exception {

		// Names are upper-cased in Java and compared with upper-cased columns, so matching ignores
		// case but honours no wildcards. Each application then costs one getAppInstance call,
		// which also loads that instance's properties and profiles.
		String sql = "SELECT appName,appVersion,appId FROM Application WHERE  UPPER(appSpaceName) = ? AND UPPER(domainName) = ?";
		logDebugMessage("Query to get AppInstance runtime states", sql);
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		boolean again = false;
		PreparedStatement statement = null;
		ResultSet rs = null;
		do {
			again = false;
			try {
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
					if (ai == null) {
						// Applications without an instance on the node are left out of the list.
						continue;
					}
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
	 * Parses a JSON array and inserts one row per element in a single batch, each row with a
	 * random UUID and the current time. Every listed key must be present, since
	 * JSONObject.getString throws for a missing one; such an error stops the method before
	 * executeBatch, so no row of the array is sent. Durations and eval times must be decimal
	 * integers, and start and end times go through convertTimeToLong.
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
				statement = getConnection().prepareStatement(sql);
				JSONArray stats = new JSONArray(processStats);
				for (int i = 0; i < stats.length(); i++) {
					JSONObject stat = stats.getJSONObject(i);
					statement.setString(1, uuid(System.currentTimeMillis()+i));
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
					statement.setLong(13, convertTimeToLong(stat.getString("ProcessInstanceStartTime")));
					statement.setLong(14, convertTimeToLong(stat.getString("ProcessInstanceEndTime")));
					statement.setLong(15, Long.parseLong(stat.getString("ProcessInstanceDurationTime")));
					statement.setLong(16, Long.parseLong(stat.getString("ProcessInstanceEvalTime")));
					statement.setString(17, stat.getString("ProcessInstanceState"));
					statement.setString(18, stat.getString("DomainName"));
					statement.setString(19, stat.getString("AppspaceName"));
					// In a container deployment with a container name, that name is stored instead
					// of the appnode name from the JSON.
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
				// A retried attempt prepares a new statement and parses the array again, so the
				// batch is built from scratch each time.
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
	 * Each call returns a new random UUID string.
	 */
	private String uuid(long timestamp) {
		return UUID.randomUUID().toString();
	}
	
	/**
	 * Parses 'yyyy-MM-dd HH:mm:ss:SSS', with a colon before the milliseconds, in the default time
	 * zone into epoch milliseconds; the Calendar round trip returns the same instant. An
	 * unparsable value is logged and stored as 0, while a null value throws NullPointerException,
	 * which is not caught here.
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
			return 0;
		}
		
	}

	/**
	 * Same batch insert as setApplicationProcessStats for activity records, adding activity input
	 * and output text; the same key and number rules apply to every element.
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
	 * Same batch insert for transition records, which carry no times or durations, only names and
	 * the process instance id.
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
	 * Copies into a new ArrayList, so storeProfile always serializes an ArrayList whatever
	 * collection the caller passed, and an empty list for null or empty input.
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

		// The domain is compared with case-insensitive equality, and the parent with
		// case-insensitive equality or, when absent, the 'root' literal.
		if (logger.isDebugEnabled()) {
			logger.debug("Begin getAllEarFileAndFoldersAtRootDirectory");
		}
		boolean again = false;
		StringBuffer sb = new StringBuffer();
		// The domain condition comes first and ends with "and", since a parent condition always
		// follows.
		sb.append((new StringBuilder("select earFileName, entryType from "))
				.append(DBUtils.TableNames.EARFile).append(" where").toString());
		if (query.getDomainName() != null) {
			sb.append(" UPPER(domainName) = UPPER(:domainName) and");
		}

		if (query.getParent() != null) {
			sb.append(" UPPER(parent) = UPPER(:parent)");
			
		} else {
			// The root literal is compared as written, while a given parent is compared without
			// regard to case.
			sb.append(" parent='root'");
		}

		NamedPreparedStatement statement = null;
		Map<String, String> earTypeMap = new HashMap<String, String>();
		ResultSet rs = null;
		do {
			again = false;
			try {
				statement = new NamedPreparedStatement(getConnection(),
						sb.toString());

				// The domain is compared with '=', so the '*' to '%' replacement has no wildcard
				// effect here: 'dev*' is compared literally as 'DEV%'.
				if (query.getDomainName() != null) {
					statement.setString("domainName", query.getDomainName()
							.replaceAll("[*]", "%"));
				}
				
				
				if (query.getParent() != null) {
					statement.setString("parent", query.getParent());
				}
				rs = statement.executeQuery();

				while (rs.next()) {
					// Entries of type File are reported as Application; folders and other types
					// keep their stored type. Example: orders.ear stored as File maps to
					// Application.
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

		// Returns the components of the first archive row matching domain, app name, entry type
		// and version, decompressed and parsed from JSON; with no match the initial empty HashSet
		// is returned.
		boolean whereClause = false;
		Collection<BWComponent> componentList = new HashSet<BWComponent>();
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT components ");
		sb.append("FROM ").append(DBUtils.TableNames.EARFile);
		String sql = sb.toString();

		if (query.getDomainName() != null) {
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
				// The domain is bound as given, without '*' conversion, so a '*' in it is compared
				// literally by LIKE.
				statement.setString("domainName", query.getDomainName());

				if (query.getAppName() != null) {
					// The app name is bound unchanged, so only '%' and '_' act as wildcards in the
					// LIKE comparison.
					statement.setString("appname", query.getAppName());
				}
				if (query.getAppVersion() != null) {
					statement.setString("appversion", query.getAppVersion());
				}
				if (query.getEntryType() != null) {
					statement.setString("entryType", query.getEntryType());
				}
				rs = statement.executeQuery();

				if (rs.next()) {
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
	 * Resets lastUpdate to 0 for all instances on each listed instance's node; a node that appears
	 * for several instances is reset once per appearance. A lastUpdate of 0 lets the next state
	 * from updateAppInstanceRuntimeState pass its lastUpdate check whatever its timestamp.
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
	 * Updates every instance row on the node, not only one application's instance.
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

	/**
	 * The cast to T is unchecked and erased, so the Throwable is thrown as it is, while the
	 * method's signature lets callers avoid declaring it; callers write "throw rethrow$(...)" only
	 * to satisfy Java's flow rules, as no value is ever returned.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
