/*
 * Reads management data from ActiveSpaces spaces reached through an ASConnection and turns their
 * tuples into domain objects: applications, app nodes, app instances, archives, processes,
 * services, references and bindings. Most list methods build a filter string from the non-null
 * fields of a query object, open a GET browser that does not wait, read it with next() until it
 * returns null, and then stop it. Single-record lookups instead put key fields into a Tuple and
 * call get on the space. Higher-level readers call lower ones for each row: applications load
 * properties, their archive and their instances, and archives load properties, processes, services
 * and references, which in turn load bindings. A few helpers convert between string maps, UTF-8
 * bytes and comma-separated strings.
 */
package com.tibco.bw.thor.management.persistence.as;

import com.tibco.as.space.ASException;
import com.tibco.as.space.Space;
import com.tibco.as.space.Tuple;
import com.tibco.as.space.browser.Browser;
import com.tibco.as.space.browser.BrowserDef;
import com.tibco.bw.thor.management.common.ConfigUtil;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppInstanceQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.model.domain.AppInstance;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.Axis2SoapReferenceBinding;
import com.tibco.bw.thor.management.model.domain.Axis2SoapServiceBinding;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWReference;
import com.tibco.bw.thor.management.model.domain.BWReferenceBinding;
import com.tibco.bw.thor.management.model.domain.BWService;
import com.tibco.bw.thor.management.model.domain.BWServiceBinding;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.domain.RESTServiceBinding;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.neo.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no state besides the logger; every method is static, takes the connection as a parameter
 * and opens and stops its own browsers, so the methods can be called in any order and from
 * separate callers without setup.
 */
public final class QueryUtils {
	
	private static Logger logger = LoggerFactory.getLogger(QueryUtils.class);
	/**
	 * Retrieve set of properties for provided id.
	 * 
	 * @param connection
	 * @param hash
	 * @return properties grouped by profile name
	 * @throws Exception
	 */
    public static Map<String, Map<String, Property>> getProperties(
                    ASConnection connection,
                    String hash) throws Exception {
                   
            // Outer key is the tuple's profileName and inner key the property name; a later tuple
            // with the same profile and name replaces the earlier one. Callers read the group
            // under "" for the enabled flag and the group named after their own profile for
            // profile content.
            Map<String, Map<String, Property>> props = new HashMap<String, Map<String, Property>>();
           
            Browser browser = null;
           
            // NO_WAIT makes next() return null once the available tuples are used up, and that
            // null is what ends the do-while loop below; SNAPSHOT scopes the browse to tuples
            // already in the space.
            BrowserDef browserBD = BrowserDef.create();
            browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
            // set time scope
            browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
            browserBD.setPrefetch(-1);

            // query by the specified id
            String query = new StringBuilder().append("id").append("=").append("\"").append(hash).append("\"").toString();
           
            Space space = connection.getPropertySpace();
            try {
                    // Any failure to open the browser, checked or unchecked, is wrapped in
                    // BaseException together with the query text, so the caller can see which id
                    // failed.
                    browser = space.browse(BrowserDef.BrowserType.GET,  browserBD,   query);
            } catch (Exception as) {
                    throw new BaseException("Failed to create a browser with query "
                                    + query, as);
            }

            if (browser != null) {

                    Tuple resTuple = null;
                    // Each pass reads one tuple; the null that marks the end both skips the body
                    // and stops the loop, so no Property is built for it.
                    do {
                            try {
                                    resTuple = browser.next();
                                    if (resTuple != null) {
                                            Property p = new Property();
                                            
                                            p.setDefaultValue(resTuple.getString("defaultValue"));
                                            p.setDescription(resTuple.getString("description"));
                                            // Every property read here is marked editable,
                                            // whatever the tuple holds.
                                            p.setEditable(true);
                                            p.setName(resTuple.getString("name"));
                                            p.setProfileName(resTuple.getString("profileName"));
                                            p.setRegex(resTuple.getString("regex"));
                                            p.setScalable(resTuple.getBoolean("scalable"));
                                            p.setType(resTuple.getString("type"));
                                            // value is read with the untyped get, so it keeps
                                            // whatever field type the tuple stores, unlike the
                                            // string and boolean fields around it.
                                            p.setValue(resTuple.get("value"));
                                            p.setVisibility(resTuple.getString("visibility"));
                                            p.setDefaultRequired(resTuple.getBoolean("defaultRequired"));
                                            
                                            // tags is stored as one comma-joined string: "a,b"
                                            // becomes [a, b]. Arrays.asList returns a fixed-size
                                            // list backed by the split array, so elements cannot
                                            // be added to it.
                                            if(resTuple.get("tags") != null){
                                            	p.setTags(Arrays.asList(resTuple.getString("tags").split(",")));
                                            }
                                           
                                            // Creates the group for a profile on the first
                                            // property seen with that profile name; a null profile
                                            // name is also accepted, since HashMap allows a null
                                            // key.
                                            Map<String, Property> profile = props.get(p.getProfileName());
		                					if (profile == null) {
		                						profile = new HashMap<String, Property>();
		                						props.put(p.getProfileName(), profile);
		                					}
                                            profile.put(p.getName(), p);
                                    }
                            } catch (ASException as) {
                                    // Stops the browser before rethrowing so a failed read does
                                    // not leave it open; the normal stop after the loop is then
                                    // skipped.
                                    browser.stop();
                                    throw new BaseException("Failed to get the next tuple.",
                                                    as);
                            }
                    } while (resTuple != null);
                    // A failure to stop after a complete read is ignored, because the collected
                    // map is already whole.
                    try {
                            browser.stop();
                    } catch (ASException e) {
                    }
            }

            return props;
    }
	
	
	
	public static Collection<Application> getApplications(ASConnection connection,
			ApplicationQuery query) throws Exception {

		if(logger.isDebugEnabled())
			logger.debug("Begin getApplications()");
		
		// Clauses are joined with " and " only when something already precedes them, so the first
		// non-null field starts the string. Example: domain Dev and version 1.0 give domainName
		// LIKE "^(?i)Dev(?-i)$" and appVersion = "1.0". With every field null the filter is empty.
		StringBuilder asQuery = new StringBuilder("");
		
		if (query.getDomainName() != null){
			// The (?i)...(?-i) pair makes the regex case-insensitive and ^...$ anchors it, so
			// domain, app space and name must match a whole value ignoring case, while version,
			// category and the ear fields below must match exactly.
			asQuery.append("domainName LIKE \"^(?i)").append(query.getDomainName()).append("(?-i)$\"");
		}

		if (query.getAppSpaceName() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appSpaceName").append(" LIKE ").append("\"^(?i)").append(query.getAppSpaceName()).append("(?-i)$\"");
		}

		if (query.getName() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appName").append(" LIKE ").append("\"^(?i)").append(query.getName()).append("(?-i)$\"");
		}

		if (query.getVersion() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appVersion").append(" = ").append("\"").append(query.getVersion()).append("\"");
		}
		if (query.getCategory() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appType").append(" = ").append("\"").append(query.getCategory()).append("\"");
		}

		if (query.getEarFileName() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("earFileName=").append("\"").append(query.getEarFileName()).append("\"");
		}

		if (query.getEarFilePath() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("earFilePath=").append("\"").append(query.getEarFilePath()).append("\"");
		}
		
		// The free-text filter is shaped by SetupUtils.getCaseInsensitiveFilterString instead of
		// the anchored form, so its matching comes from that helper and is added on top of any
		// exact app name clause.
		if(query.getFilter()!=null){
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			
			asQuery.append("appName").append(" LIKE ").
			append("\"").append(SetupUtils.getCaseInsensitiveFilterString(query.getFilter())).append("\"");
		}
		
		Collection<Application> apps = new ArrayList<Application>();

		Browser browser = null;

		BrowserDef browserBD = BrowserDef.create();
		browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
		// set time scope
		browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
		browserBD.setPrefetch(-1);
		
		if(logger.isDebugEnabled())
			logger.debug("query for applications: " + asQuery);

		try {
			// ASException is logged as a warning and rethrown unchanged; other exceptions leave
			// without that log line.
			browser = connection.getApplicationSpace().browse(BrowserDef.BrowserType.GET,  browserBD,asQuery.toString());
			if(logger.isDebugEnabled())
				logger.debug("Query executed successfully.");
		} catch (ASException as) {
			logger.warn("Failed to create a browser.", as);
			throw as; //rethrow
		}

		if (browser != null) {
			Application app = null;
			Tuple resultTuple = null;

			// The try/finally stops the browser even when building one application fails partway,
			// for example when enrichment or a status conversion throws.
			try {
			do {
				resultTuple = browser.next();
				if (resultTuple != null) {
					app = new Application();
					app.setAppSpaceName(resultTuple.getString("appSpaceName"));
					app.setDomainName(resultTuple.getString("domainName"));
					app.setName(resultTuple.getString("appName"));
					app.setVersion(resultTuple.getString("appVersion"));
					app.setId(resultTuple.getString("appId"));
					app.setCategory(resultTuple
							.getString("appType"));
					app.setEarFileName(resultTuple.getString("earFileName"));
					app.setEarFilePath(resultTuple.getString("earFilePath"));
					app.setDescription(resultTuple.getString("description"));
					// valueOf needs the stored status to equal an ApplicationDeploymentStates
					// constant exactly; an unknown or missing value throws and ends the whole
					// listing.
					app.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(resultTuple.getString("deploymentStatus")));
					// deploymentResultMsg is stored as one comma-separated string and split back
					// into a collection; empty pieces are dropped by stringToCollection.
					app.setDeploymentStatusDetail(QueryUtils.stringToCollection(resultTuple.getString("deploymentResultMsg")));
					app.setProfileName(resultTuple.getString("profileName"));
					
				
					// The profile field holds the id under which this application's properties are
					// stored. The "" group supplies the enabled flag, and the group named after
					// the application's profile becomes its profile content, which stays unset
					// when that group is absent.
					Map<String, Map<String, Property>> properties = QueryUtils.getProperties(connection, resultTuple.getString("profile"));
					Map<String, Property> props = properties.get("");
					app.setEnabled(ConfigUtil.getEnabledFlag(props));
					
					props = properties.get(app.getProfileName());
					if(props != null)
						app.setProfileContent(props.values());
					
					//enrich
					
					EarFileQuery eq = EarFileQuery.EarFileQueryBuilder.newQuery()
					.withDomainName(app.getDomainName())
					.withEarFileName(app.getEarFileName())
					.withEarFilePath(app.getEarFilePath())
					.build();
					
					// Finds the archive by domain, ear name and path in full mode, so each
					// application also costs that archive's property, process, service and
					// reference queries. A missing archive leaves components and processes unset.
					EarFile archive = getEarFile(connection,eq);
					if (archive != null) {
						app.setComponents(archive.getComponents());
						app.setProcesses(archive.getProcesses());
					}
					
					// The instance query carries only the app id, so instances of this application
					// on every node are attached.
					AppInstanceQuery aiQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
					.withAppId(app.getId())
					.build();
					
					Collection<AppInstance> appInstances = getAllAppInstances(connection, aiQuery);
					app.setAppInstances(appInstances);
					
					apps.add(app);
				}
			} while (resultTuple != null);
			} finally {

			// Stop failures are only logged, so they don't hide an exception already thrown from
			// the loop.
			try {
				browser.stop();
			} catch (ASException as) {
				logger.warn("Failed to stop the browser.", as);
			}
			}
		}
		if(logger.isDebugEnabled())
			logger.debug("End getApplications()");
		return apps;
	}

	/**
	 * Query to get application count.
	 * 
	 * @param connection
	 * @param query
	 * @return number of matching applications
	 */
	public static int getApplicationCount(ASConnection connection,
			ApplicationQuery query) throws Exception {
		
		if(logger.isDebugEnabled())
			logger.debug("Begin getApplicationCount()");

		// Builds the same filter as getApplications, clause for clause, so the count equals the
		// length of that listing for the same query.
		StringBuilder asQuery = new StringBuilder("");
		if (query.getDomainName() != null){
			asQuery.append("domainName LIKE \"^(?i)").append(query.getDomainName()).append("(?-i)$\"");
		}
		

		if (query.getAppSpaceName() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appSpaceName").append(" LIKE ").append("\"^(?i)").append(query.getAppSpaceName()).append("(?-i)$\"");
		}

		if (query.getName() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appName").append(" LIKE ").append("\"^(?i)").append(query.getName()).append("(?-i)$\"");
		}

		if (query.getVersion() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appVersion").append(" = ").append("\"").append(query.getVersion()).append("\"");
		}
		
		if (query.getCategory() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appType").append(" = ").append("\"").append(query.getCategory()).append("\"");
		}

		if (query.getEarFileName() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("earFileName=").append("\"").append(query.getEarFileName()).append("\"");
		}

		if (query.getEarFilePath() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("earFilePath=").append("\"").append(query.getEarFilePath()).append("\"");
		}
		
		if(query.getFilter()!=null){
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			
			asQuery.append("appName").append(" LIKE ").
			append("\"").append(SetupUtils.getCaseInsensitiveFilterString(query.getFilter())).append("\"");
		}
		
		if(logger.isDebugEnabled())
			logger.debug("query for applications: " + asQuery);

		try {
			// size counts matches on the space without browsing them; the long result is narrowed
			// to int, which keeps only its low 32 bits.
			long count = connection.getApplicationSpace().size(asQuery.toString());
			return (int)count;
		} catch (ASException as) {
			logger.warn("Failed to create a browser.", as);
			throw as;
		} finally{
			// The finally writes the end line whether the count succeeded or threw.
			if(logger.isDebugEnabled())
				logger.debug("End getApplicationCount()");
		}

	}
	
	 public static Collection<ApplicationNode> getAllAppNodes(ASConnection connection, AppSpaceQuery query) throws Exception {
		  
		  if(logger.isDebugEnabled())
			  logger.debug("Begin getAllAppNodes()");
		  
		  Collection<ApplicationNode> appnodes = new ArrayList<ApplicationNode>();
		  
		  Browser browser = null;

		  BrowserDef browserBD = BrowserDef.create();
		  browserBD.setTimeout(BrowserDef.NO_WAIT); 
		  browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
		  browserBD.setPrefetch(-1);
		  
		  // Domain is matched anchored and case-insensitively, the app space name and server name
		  // filter through the case-insensitive helper, and the agent name exactly. Example:
		  // domain Dev with agent A1 gives domainName LIKE "^(?i)Dev(?-i)$" and agentName = "A1".
		  String asQuery = "";
		  
		  if(query.getDomainName() != null)
			  asQuery = new StringBuilder().append("domainName LIKE \"^(?i)").append(query.getDomainName()).append("(?-i)$\"").toString();

		  if(query.getName() != null){
			  if(asQuery.length() > 0)
				  asQuery += " and ";
			  asQuery += new StringBuilder().append("appSpaceName LIKE \"").append(SetupUtils.getCaseInsensitiveFilterString(query.getName())).append("\"").toString();
		  }
		  
		  if(query.getFilter() != null){
			  if(asQuery.length() > 0)
				  asQuery += " and ";
			  asQuery += new StringBuilder().append("serverName LIKE \"").append(SetupUtils.getCaseInsensitiveFilterString(query.getFilter())).append("\"").toString();
		  }
		  
		  if(query.getAgentName()!= null){
			  if(asQuery.length() > 0)
				  asQuery += " and ";
			  asQuery += new StringBuilder().append("agentName = \"").append(query.getAgentName()).append("\"").toString();
		  }
		  
		  
		  if(logger.isDebugEnabled())
			  logger.debug("query to get appnodes: " + asQuery);
		  
		  Space serverSpace = connection.getServerSpace();
		  try {
			  // Browse failures are logged only at debug level and rethrown as an unchecked
			  // RuntimeException that carries the query.
			  browser = serverSpace.browse(BrowserDef.BrowserType.GET,  browserBD,asQuery);
		  } catch (Exception as) {
			  if(logger.isDebugEnabled())
				  logger.debug("Failed to create a browser with query "+asQuery, as);
			  throw new RuntimeException("Failed to create a browser with query "+asQuery, as);
		  }
		  
		  if(browser != null){
			  Tuple resTuple = null;
			  ApplicationNode appnode = null;
			  do {
				  try {
					  resTuple = browser.next();
					  if (resTuple != null) {
						  appnode = new ApplicationNode();
						  appnode.setName(resTuple.getString("serverName"));
						  appnode.setAppSpaceName(resTuple.getString("appSpaceName"));
						  appnode.setDescription(resTuple.getString("description"));
						  appnode.setProductType(resTuple.getString("productType"));
						  appnode.setProductVersion(resTuple.getString("version"));
						  appnode.setHttpPort(resTuple.getString("httpPort"));
						  appnode.setOsgiPort(resTuple.getString("osgiPort"));
						  appnode.setAgentName(resTuple.getString("agentName"));
						  appnode.setDomainName(resTuple.getString("domainName"));
						  appnode.setLastLifeCycleAction(resTuple.getString("lastLifeCycleAction"));
						  appnode.setLastLifeCycleActionResult(resTuple.getString("lastLifeCycleActionResult"));
						  // The node's configuration is kept as the raw blob from the tuple, not
						  // parsed here.
						  appnode.setConfig(resTuple.getBlob("configuration"));
						  String login = resTuple.getString("login");
						  // An absent or empty login falls back to "admin".
						  if(login == null || "".equals(login))
							  login = "admin"; //default
						  appnode.setLogin(login);
						  
						  AppNodeRuntimeState runtimeState = new AppNodeRuntimeState();
						  
						  // Adds appNodeName to the fetched server tuple, and that same tuple,
						  // which already carries domainName and appSpaceName, is then passed as
						  // the key for the status space lookup.
						  resTuple.put("appNodeName", resTuple.getString("serverName")); 
						  Tuple appNodeStatusTuple = connection.getAppNodeStatusSpace().get(resTuple);
						  
						  // A node with no status tuple is reported as Stopped, InSync and zero
						  // uptime rather than left without a state.
						  if(appNodeStatusTuple != null){
							  runtimeState.setState(appNodeStatusTuple.getString("state"));
							  // configState must name an AppNodeRuntimeConfigStates constant or
							  // valueOf throws, which the catch below turns into a
							  // RuntimeException for the whole call.
							  runtimeState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.valueOf(appNodeStatusTuple.getString("configState")));
							  runtimeState.setUptime(appNodeStatusTuple.getLong("uptime"));
						  }else{
							  runtimeState.setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped.toString());
							  runtimeState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
							  runtimeState.setUptime(0L);
						  }
						  // Name, domain and app space always come from the server tuple, whether
						  // or not a status tuple was found.
						  runtimeState.setName(resTuple.getString("serverName"));
						  runtimeState.setDomain(resTuple.getString("domainName"));
						  runtimeState.setAppspace(resTuple.getString("appSpaceName"));
						  
						  appnode.setRuntimeStatus(runtimeState);
						  
						  appnodes.add(appnode);
					  }
				  } catch (Exception as) {
					  if(logger.isDebugEnabled())
						  logger.debug("Failed to get the next tuple.", as);
					  try { browser.stop(); } catch (ASException e) { logger.warn("Failed to stop the browser.", e); }
					  throw new RuntimeException("Failed to get the next tuple.", as);
				  }
			  } while (resTuple != null);

			  // Reached only after a clean read to the end; a failure here is logged as a warning
			  // and the collected nodes are still returned.
			  try {
				  browser.stop();
			  } catch (ASException as) {
				  logger.warn("Failed to stop the browser.", as);//non-fatal
			  }
		  }
		  if(logger.isDebugEnabled())
			  logger.debug("End getAllAppNodes()");

		  return appnodes;
	 }
	 
	public static long getAppNodeCount(ASConnection connection, AppSpaceQuery query) throws Exception {
		if(logger.isDebugEnabled())
			logger.debug("Begin getAppNodeCount()");
		// Clauses follow getAllAppNodes, but the app space name is matched as an anchored
		// case-insensitive whole value, in the same way as the domain.
		String asQuery = "";

		if(query.getDomainName() != null)
			asQuery = new StringBuilder().append("domainName LIKE \"^(?i)").append(query.getDomainName()).append("(?-i)$\"").toString();

		if(query.getName() != null){
			if(asQuery.length() > 0)
				asQuery += " and ";
			asQuery += new StringBuilder().append("appSpaceName LIKE \"^(?i)").append(query.getName()).append("(?-i)$\"").toString();
		}

		if(query.getFilter() != null){
			if(asQuery.length() > 0)
				asQuery += " and ";
			asQuery += new StringBuilder().append("serverName LIKE \"").append(SetupUtils.getCaseInsensitiveFilterString(query.getFilter())).append("\"").toString();
		}

		if(query.getAgentName()!= null){
			if(asQuery.length() > 0)
				asQuery += " and ";
			asQuery += new StringBuilder().append("agentName = \"").append(query.getAgentName()).append("\"").toString();
		}

		if(logger.isDebugEnabled())
			logger.debug("query to get appnodes: " + asQuery);

		try {
			// size returns the count as a long; any failure becomes a RuntimeException carrying
			// the filter, and the finally writes the end line either way.
			return connection.getServerSpace().size(asQuery);
		} catch (Exception as) {
			if(logger.isDebugEnabled())
				logger.debug("Failed to create a browser with query "+asQuery, as);
			throw new RuntimeException("Failed to create a browser with query "+asQuery, as);
		} finally{
			if(logger.isDebugEnabled())
				logger.debug("End getAppNodeCount()");
		}

	}
	
	public static Collection<Application> getAllApplications(ASConnection connection,
			AppSpaceQuery query) throws Exception {
		// The assert runs only when assertions are enabled; otherwise a null connection fails at
		// the first space access after the filter is built.
		assert connection != null;
		
	  	if(logger.isDebugEnabled())
	  		logger.debug("Begin getAllApplications()");
		
		Browser browser = null;

		BrowserDef browserBD = BrowserDef.create();
		browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
		// set time scope
		browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
		browserBD.setPrefetch(-1);

		// query by the specified domain name, ear file's name and path.
		StringBuilder asQuery = new StringBuilder("");

		// Ear name, ear path and category match exactly, while the app space name and the apps
		// filter go through the case-insensitive helper; with nothing set the filter is empty and
		// every application row is read.
		if (query.getDomainName()!= null) {
			asQuery.append("domainName LIKE ").append("\"^(?i)").append(query.getDomainName()).append("(?-i)$\"");
		}
		
		if (query.getEarFileName() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("earFileName=").append("\"").append(query.getEarFileName()).append("\"");
		}

		if (query.getEarFilePath() != null) {
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("earFilePath=").append("\"").append(query.getEarFilePath()).append("\"");
		}
		
		if(query.getName()!= null){
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appSpaceName LIKE ").append("\"").append(SetupUtils.getCaseInsensitiveFilterString(query.getName())).append("\"");
		}
		
		if(query.getAppsFilter()!= null){
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appName LIKE ").append("\"").append(SetupUtils.getCaseInsensitiveFilterString(query.getAppsFilter())).append("\"");
		}
		if(query.getCategory()!= null){
			if (asQuery.length() > 0)
				asQuery.append(" and ");
			asQuery.append("appType=").append("\"").append(query.getCategory()).append("\"");
		}
		
		if(logger.isDebugEnabled())
			logger.debug("Query to get the applications : "+asQuery.toString());

		Space applicationSpace = connection.getApplicationSpace();
		try {
			browser = applicationSpace.browse(BrowserDef.BrowserType.GET, browserBD, asQuery.toString());
			if(logger.isDebugEnabled())
				logger.debug("Query executed successfully.");
		} catch (Exception as) {
			throw new RuntimeException("Failed to create a browser with query "
					+ asQuery.toString(), as);
		}

		Collection<Application> applications = new ArrayList<Application>();
		
		if (browser != null) {
			Tuple resTuple = null;
			Application app = null;
			// The outer try/finally stops the browser on every exit, including exceptions the
			// inner catch does not handle.
			try{
				do {
					try {
						resTuple = browser.next();
						if (resTuple != null) {
							app = new Application();
							app.setName(resTuple.getString("appName"));
							app.setId(resTuple.getString("appId"));
							app.setAppSpaceName(resTuple
									.getString("appSpaceName"));
							app.setDomainName(resTuple
									.getString("domainName"));
							app.setCategory(resTuple.getString("appType"));
							app.setVersion(resTuple
									.getString("appVersion"));
							app.setDescription(resTuple
									.getString("description"));
							app.setEarFileName(resTuple
									.getString("earFileName"));
							app.setEarFilePath(resTuple
									.getString("earFilePath"));
							// Same rule as getApplications: the stored status must name an
							// ApplicationDeploymentStates constant.
							app.setDeploymentStatus(Application.ApplicationDeploymentStates.valueOf(resTuple.getString("deploymentStatus")));
							app.setDeploymentStatusDetail(QueryUtils.stringToCollection(resTuple.getString("deploymentResultMsg")));
							app.setProfileName(resTuple.getString("profileName"));
							
							Map<String, Map<String, Property>> properties = QueryUtils.getProperties(connection, resTuple.getString("profile"));
							Map<String, Property> props = properties.get("");
							app.setEnabled(ConfigUtil.getEnabledFlag(props));
							
							props = properties.get(app.getProfileName());
							if(props != null)
								app.setProfileContent(props.values());
							
							// isContent controls only the archive enrichment; properties and app
							// instances are loaded for every row.
							if(query.isContent()){
								//enrich
								EarFileQuery eq = EarFileQuery.EarFileQueryBuilder.newQuery()
								.withDomainName(app.getDomainName())
								.withEarFileName(app.getEarFileName())
								.withEarFilePath(app.getEarFilePath())
								.build();
								
								EarFile archive = getEarFile(connection,eq);
								if (archive != null) {
									app.setComponents(archive.getComponents());
									app.setProcesses(archive.getProcesses());
								}
							}
							
							AppInstanceQuery aiQuery = AppInstanceQuery.AppInstanceQueryBuilder.newQuery()
							.withAppId(app.getId())
							.build();
							
							Collection<AppInstance> appInstances = getAllAppInstances(connection, aiQuery);
							app.setAppInstances(appInstances);
							
							applications.add(app);
						}
					} catch (ASException as) {
						throw new RuntimeException("Failed to get the next tuple.",
								as);
					}
				} while (resTuple != null);
			
			}finally{
				try {
					browser.stop();
				} catch (ASException as) {
					logger.error("Failed to stop the browser.",as);
				}
			}
		}
		if(logger.isDebugEnabled())
			logger.debug("End getAllApplications()");
		
		return applications;
	}
	
    public static Collection<AppInstance> getAllAppInstances(ASConnection connection,
                    AppInstanceQuery query) throws BaseException {
            assert connection != null;
           
            Browser browser = null;

            BrowserDef browserBD = BrowserDef.create();
            browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
            // set time scope
            browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
            browserBD.setPrefetch(-1);

            // Both fields match exactly; the ternary puts " and " in front of the node clause only
            // when the app id clause already exists. Example: app id X and node N give appId="X"
            // and appNodeName="N". With neither set the filter is empty.
            StringBuilder asQuery = new StringBuilder("");

            if (query.getAppId() != null) {
                    asQuery.append("appId=").append("\"").append(query.getAppId()).append("\"");
            }

            if (query.getAppNodeName() != null) {
                    asQuery.append(asQuery.length() > 0 ? " and " : "").append("appNodeName=").append("\"").append(query.getAppNodeName()).append("\"");
            }
           
            try {
                    browser = connection.getAppInstanceSpace().browse(BrowserDef.BrowserType.GET,  browserBD,asQuery.toString());
            } catch (Exception e) {
                    throw new RuntimeException("Failed to create a browser with query "
                                    + asQuery.toString());
            }

            Collection<AppInstance> appInstances = new ArrayList<AppInstance>();
            if (browser != null) {
                    Tuple resTuple = null;
                    AppInstance appInstance = null;
                    try{
                        do {
                            // Every exception from reading a row, including property loading, is
                            // wrapped in BaseException; the finally still stops the browser.
                            try {
                                    resTuple = browser.next();
                                    if (resTuple != null) {
                                            appInstance = new AppInstance();
                                            appInstance.setAppNodeName(resTuple
                                                            .getString("appNodeName"));
                                            appInstance.setDeploymentStatus(resTuple.getString("deploymentStatus"));
                                            // Unlike Application, an instance keeps
                                            // deploymentResultMsg as the raw string without
                                            // splitting it.
                                            appInstance.setDeploymentStatusDetail(resTuple.getString("deploymentResultMsg"));
                                            appInstance.setProfileName(resTuple.getString("profileName"));
                                           
                                            // Same property handling as applications: the "" group
                                            // gives the enabled flag and the named profile's group
                                            // gives the profile content.
                                            Map<String, Map<String, Property>> properties = QueryUtils.getProperties(connection, resTuple.getString("profile"));
                                            Map<String, Property> props = properties.get("");
                                            appInstance.setEnabled(ConfigUtil.getEnabledFlag(props));
                                           
                                            props = properties.get(appInstance.getProfileName());
                                            if(props != null)
                                            	appInstance.setProfileContent(props.values());
                                            
                                            appInstances.add(appInstance);
                                    }
                            } catch (Exception as) {
                                    throw new BaseException("Failed to get the next tuple.",
                                                    as);
                            }
                        } while (resTuple != null);
                    }finally{
                            try {
                                    browser.stop();
                            } catch (ASException as) {
                                    logger.error("Failed to stop the browser.",as);
                            }
                    }
            }

            return appInstances;
    }
	
	/**
	 * internal method to fetch a single archive; summary mode skips the module details
	 * 
	 * 
	 * @param connection
	 * @param query
	 * @param isSummary
	 * @return
	 * @throws Exception
	 */
	private static EarFile getEarFileInternal(ASConnection connection,
			EarFileQuery query, boolean isSummary) throws Exception {

		// Builds a key from domain, ear name and path and fetches the single staging-area tuple
		// stored under it; no match returns null.
		Tuple earTuple = Tuple.create();

		earTuple.put("domainName", query.getDomainName());
		earTuple.put("earFileName", query.getEarFileName());
		earTuple.put("earFilePath", query.getEarFilePath());

		Tuple result = connection.getStagingAreaSpace().get(earTuple);

		if(result == null) return null;
		
		EarFile earFile = new EarFile();
		String type = result.getString("entryType");
		earFile.setEntryType(type);
		earFile.setDomainName(result.getString("domainName"));
		earFile.setFileName(result.getString("earFileName"));
		earFile.setEarFilePath(result.getString("earFilePath"));
		earFile.setParent(result.getString("parent"));
		earFile.setId(result.getString("id"));

		// Folder entries return with only identity, path and parent fields; every other entry type
		// also gets the archive details below.
		if(!EarFile.EarFileEntryType.Folder.toString().equals(type)){	
		
			earFile.setAppName(result.getString("appName"));
			earFile.setAppVersion(result.getString("appVersion"));
			earFile.setCategory(result.getString("category"));
			
			earFile.setEarVersion(result.getString("earVersion"));		
			earFile.setEarType(result.getString("earType"));		
			earFile.setDescription(result.getString("description"));
			earFile.setUploadedTime(result.getString("uploadedon"));
			earFile.setUserUploaded(result.getString("uploadedby"));
						
			// Summary mode skips only module parsing here; components, properties, processes,
			// services and references are still loaded.
			if(!isSummary){
				earFile.setModules(ConverterUtil.jsonStringToModuleCollection(result.getString("modules")));
			}
			
			// Components are stored as a JSON string and converted by ConverterUtil.
			earFile.setComponents(ConverterUtil.jsonStringToBWComponentCollection(result.getString("components")));

			earFile.setDefaultProfileName(result
					.getString("defaultProfileName"));

			earFile.setProfileNames(ConverterUtil.toStringCollection(result
					.getString("profiles")));
			// The archive bytes live in a separate content space keyed by this entry's id and are
			// read only when the query asks for content.
			if (query.getContent()) {
				byte[] fileContent = getFileContent(connection,
						result.getString("id"));
				earFile.setContent(fileContent);
			}
			earFile.setSize(result.getLong("fileSize"));

			// applicationProperties holds a property id, which getProperties resolves into groups
			// keyed by profile name.
			Map<String, Map<String, Property>> applicationProperties = QueryUtils
					.getProperties(connection,
							result.getString("applicationProperties"));

			Map<String, Collection<Property>> appprops = new HashMap<String, Collection<Property>>();
			// Removes ".enabled" from each profile group before taking its values, so that entry
			// is not listed among the archive's properties.
			for (Map.Entry<String, Map<String, Property>> entry : applicationProperties
					.entrySet()) {
				// we should remove unused property
				entry.getValue().remove(".enabled");
				appprops.put(entry.getKey(), entry.getValue().values());
			}
			earFile.setProperties(appprops);

			// Pads appprops so every declared profile name, and the default "" group, has an
			// entry, empty when no stored properties exist.
			for (String p : earFile.getProfileNames()) {
				if (!appprops.containsKey(p)) {
					appprops.put(p, new ArrayList<Property>());
				}
			}

			if (!appprops.containsKey("")) {
				appprops.put("", new ArrayList<Property>());
			}

			// Processes, services and references are found by this entry's domain, ear file name
			// and ear file path.
			Collection<BWProcess> processes = QueryUtils.getBWProcesses(connection, earFile);
			earFile.setProcesses(processes);

			Collection<BWService> services = QueryUtils.getBWServices(connection, earFile);
			earFile.setServices(services);

			Collection<BWReference> references = QueryUtils.getBWReferences(connection, earFile);
			earFile.setReferences(references);
		}

		return earFile;
	}

	
	public static EarFile getEarFile(ASConnection connection, EarFileQuery query) throws Exception {
		// Full mode: module details are parsed.
		return getEarFileInternal(connection, query, false);
	}
	
	public static EarFile getEarFileSummary(ASConnection connection, EarFileQuery query) throws Exception {
		// Summary mode: the module JSON is left unparsed.
		return getEarFileInternal(connection, query, true);
	}

	private static Collection<EarFile> getEarFilesInternal(ASConnection connection, EarFileQuery query, boolean isSummary) throws Exception {
		Collection<EarFile> earFiles = new ArrayList<EarFile>();

		Browser browser = null;

		BrowserDef browserBD = BrowserDef.create();
		browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
		// set time scope
		browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
		browserBD.setPrefetch(-1);

		// Domain is matched anchored and case-insensitively, parent, entry type and path exactly,
		// then exactly one clause on the file name: an exact name wins over the filter, and with
		// neither the clause earFileName is not null is used, so the filter is never empty.
		// Example: parent /apps alone gives parent="/apps" and earFileName is not null.
		String earQuery = "";
		if(query.getDomainName() != null)
			earQuery = new StringBuilder().append("domainName LIKE \"^(?i)").append(query.getDomainName()).append("(?-i)$\"").toString();

		if(query.getParent() != null){
			if(earQuery.length() > 0)
				earQuery += " and ";
			earQuery += new StringBuilder().append("parent=\"").append(query.getParent()).append("\"").toString();
		}
		
		if(query.getEntryType() != null){
			if(earQuery.length() > 0)
				earQuery += " and ";
			earQuery += new StringBuilder().append("entryType=\"").append(query.getEntryType()).append("\"").toString();
		}
		
		if(query.getEarFilePath() != null){
			if(earQuery.length() > 0)
				earQuery += " and ";
			earQuery += new StringBuilder().append("earFilePath=\"").append(query.getEarFilePath()).append("\"").toString();
		}
		
		if (query.getEarFileName() != null) {
			if(earQuery.length() > 0)
				earQuery += " and ";
			earQuery +=
					new StringBuilder().append("earFileName=\"").append(query.getEarFileName()).append("\"").toString();
		} else if(query.getFilter()!= null){
			if (earQuery.length() > 0)
				earQuery += " and ";
			earQuery += 
					new StringBuilder().append("earFileName LIKE \"").append(SetupUtils.getCaseInsensitiveFilterString(query.getFilter())).append("\"").toString();
		}else{
			if (earQuery.length() > 0)
				earQuery += " and ";
			earQuery +=
					new StringBuilder().append("earFileName is not null").toString();
		}

		Space earSpace = connection.getStagingAreaSpace();
		try {
			browser = earSpace.browse(BrowserDef.BrowserType.GET, browserBD, earQuery);
		} catch (Exception as) {
			if(logger.isDebugEnabled())
				logger.debug("Failed to create a browser with query "+earQuery, as);
			throw new RuntimeException("Failed to create a browser with query "+earQuery, as);
		}

		if (browser != null) {
			Tuple resTuple = null;
			EarFile ear = null;
			// The outer try/finally stops the browser even when a conversion or a nested query
			// throws.
			try {
			do {
				try {
					resTuple = browser.next();
					if (resTuple != null) {
						ear = new EarFile();
						ear.setFileName(resTuple.getString("earFileName"));
						ear.setEarFilePath(resTuple.getString("earFilePath"));
						ear.setEntryType(resTuple.getString("entryType"));
						ear.setParent(resTuple.getString("parent"));
						ear.setEarVersion(resTuple.getString("earVersion"));
						ear.setEarType(resTuple.getString("earType"));		
						ear.setDescription(resTuple.getString("description"));
						
						ear.setDomainName(resTuple.getString("domainName"));
						ear.setUploadedTime(resTuple.getString("uploadedon"));
						ear.setUserUploaded(resTuple.getString("uploadedby"));
						
						ear.setId(resTuple.getString("id"));	
						
						ear.setAppName(resTuple.getString("appName"));
						ear.setAppVersion(resTuple.getString("appVersion"));
						ear.setCategory(resTuple.getString("category"));						
						
						
						// Only File entries get profiles, modules, properties, processes, services
						// and references; other entry types keep just the header fields read
						// above.
						if(EarFile.EarFileEntryType.File.toString().equals(ear.getEntryType())){
							ear.setDefaultProfileName(resTuple.getString("defaultProfileName"));											
							try {
								// Summary mode here skips modules, components and, further down,
								// processes; services and references are loaded in both modes.
								if(!isSummary){
									ear.setModules(ConverterUtil.jsonStringToModuleCollection(resTuple.getString("modules")));
									ear.setComponents(ConverterUtil.jsonStringToBWComponentCollection(resTuple.getString("components")));
								}
								ear.setProfileNames(ConverterUtil.toStringCollection(resTuple.getString("profiles")));
							} catch (Exception e) {
								if(logger.isDebugEnabled())
									logger.debug("could not convert modules string to map",e);
								throw e;
							}
							
							
							if(query.getContent()) {
								byte[] fileContent = getFileContent(connection, resTuple.getString("id"));
								ear.setContent(fileContent);
							}
							ear.setSize(resTuple.getLong("fileSize"));
							
							// Same property handling as getEarFileInternal: ".enabled" is dropped
							// and every declared profile plus "" gets an entry.
							Map<String, Map<String,Property>> applicationProperties = QueryUtils.getProperties(connection, resTuple.getString("applicationProperties"));					
		                    
							Map<String, Collection<Property>> appprops = new HashMap<String,Collection<Property>>();
		                    for(Map.Entry<String, Map<String, Property>> entry: applicationProperties.entrySet()){
		                    	
		                    	//we should remove unused property
		                    	entry.getValue().remove(".enabled");
		                    	appprops.put(entry.getKey(), entry.getValue().values());	
		                    }
		                    ear.setProperties(appprops);		                     

		                    for(String p: ear.getProfileNames()){		                    	
		                    	if(!appprops.containsKey(p)){
		                    		appprops.put(p, new ArrayList<Property>());
		                    	}
		                    }
		                    
		                    if(!appprops.containsKey("")){
	                    		appprops.put("", new ArrayList<Property>());
	                    	}
		                    
		                    if(!isSummary){
		                    	Collection<BWProcess> processes = getBWProcesses(connection, ear);
		                    	ear.setProcesses(processes);
		                    }
		                    
		                    Collection<BWService> services = getBWServices(connection, ear);
		                	ear.setServices(services);
		                	
		                	Collection<BWReference> references = getBWReferences(connection, ear);
		                	ear.setReferences(references);
						}
						
						earFiles.add(ear);
					}
				} catch (ASException as) {
					if(logger.isDebugEnabled())
						logger.debug("Failed to get the next tuple.",as);
					throw new BaseException("Failed to get the next tuple.",as);
				}
			} while (resTuple != null);
			} finally {

			try {
				browser.stop();
			} catch (ASException as) {
				// Stop failures are logged only at debug level.
				if(logger.isDebugEnabled())
					logger.debug("Failed to stop the browser.",as);
			}
			}
		}
		return earFiles;		
	}

	public static Collection<EarFile> getEarFiles(ASConnection connection, EarFileQuery query) throws Exception {
		return getEarFilesInternal(connection, query, false);
	}
	
	public static Collection<EarFile> getEarFileSummaries(ASConnection connection, EarFileQuery query) throws Exception {
		return getEarFilesInternal(connection, query, true);
	}
	
	public static long getArchiveCount(ASConnection connection, EarFileQuery query)  throws Exception {
		// Builds exactly the filter of getEarFilesInternal, so the count equals the number of
		// entries listed for the same query; failures become a RuntimeException carrying the
		// filter.
		String earQuery = "";
		if(query.getDomainName() != null)
			earQuery = new StringBuilder().append("domainName LIKE \"^(?i)").append(query.getDomainName()).append("(?-i)$\"").toString();
		
		if(query.getParent() != null){
			if(earQuery.length() > 0)
				earQuery += " and ";
			earQuery += new StringBuilder().append("parent=\"").append(query.getParent()).append("\"").toString();
		}

		if(query.getEntryType() != null){
			if(earQuery.length() > 0)
				earQuery += " and ";
			earQuery += new StringBuilder().append("entryType=\"").append(query.getEntryType()).append("\"").toString();
		}

		if(query.getEarFilePath() != null){
			if(earQuery.length() > 0)
				earQuery += " and ";
			earQuery += new StringBuilder().append("earFilePath=\"").append(query.getEarFilePath()).append("\"").toString();
		}

		if (query.getEarFileName() != null) {
			if(earQuery.length() > 0)
				earQuery += " and ";
			earQuery +=
					new StringBuilder().append("earFileName=\"").append(query.getEarFileName()).append("\"").toString();
		} else if(query.getFilter()!= null){
			if (earQuery.length() > 0)
				earQuery += " and ";
			earQuery += 
					new StringBuilder().append("earFileName LIKE \"").append(SetupUtils.getCaseInsensitiveFilterString(query.getFilter())).append("\"").toString();
		}else{
			if (earQuery.length() > 0)
				earQuery += " and ";
			earQuery +=
					new StringBuilder().append("earFileName is not null").toString();
		}
		
		try {
			return connection.getStagingAreaSpace().size(earQuery);
		} catch (Exception as) {
			if(logger.isDebugEnabled())
				logger.debug("Failed to create a browser with query "+earQuery, as);
			throw new RuntimeException("Failed to create a browser with query "+earQuery, as);
		}
	}

	/**
	 * Looks up the content tuple by id; if none exists, response is null and the resulting
	 * NullPointerException is wrapped in the same RuntimeException as any space failure.
	 */
	private static byte[] getFileContent(ASConnection connection, String fileContentId) {
		assert connection != null;
		
		try{
			Tuple t = Tuple.create();
			t.put("id", fileContentId);
			Tuple response = connection.getArchiveContentAreaSpace().get(t);
			return  response.getBlob("fileContent");		
		}catch(Exception e){
			throw new RuntimeException("Failed to get Archive content", e);
		}
	}
	
	public static AppNodeRuntimeState getAppNodeRuntimeState(ASConnection connection, AppNodeQuery query) {
		assert connection != null;
		
		// The key is node name, domain and app space; a missing status tuple returns null instead
		// of a default state.
		Tuple request = Tuple.create();
		request.putString("appNodeName", query.getName());
		request.putString("domainName", query.getDomainName());
		request.putString("appSpaceName", query.getAppSpaceName());
		
		Tuple response = null;
		try{
			response = connection.getAppNodeStatusSpace().get(request);
		}catch(Exception e){
			throw new RuntimeException("Failed to get AppNodeRuntimeState", e);
		}
		if(response == null)
			return null;
		
		AppNodeRuntimeState state = new AppNodeRuntimeState();
		
		state.setAppspace(response.getString("appSpaceName"));
		state.setConfigState(response.getString("configState"));
		// The stored details field is a single string, wrapped into a one-element array.
		state.setDetails(new String[]{response.getString("details")});
		state.setDomain(response.getString("domainName"));
		state.setName(response.getString("appNodeName"));
		state.setPid(response.getString("pid"));
		state.setState(response.getString("state"));
		state.setUptime(response.getLong("uptime"));
		state.setLastUpdate(response.getString("lastUpdate"));
		
		return state;
	}
	
	
	public static AppNodeConfig getAppNodeConfiguration(ASConnection connection, AppNodeQuery query) {
		assert connection != null;
		
		// Uses the same three key fields as the runtime state lookup, against the configuration
		// space; null when no tuple matches.
		Tuple request = Tuple.create();
		request.putString("appNodeName", query.getName());
		request.putString("domainName", query.getDomainName());
		request.putString("appSpaceName", query.getAppSpaceName());
		
		Tuple response = null;
		try{
			response = connection.getAppNodeConfigSpace().get(request);
		}catch(Exception e){
			throw new RuntimeException("Failed to get AppNodeConfig", e);
		}
		if(response == null)
			return null;
		
		AppNodeConfig config = new AppNodeConfig();
		
		config.setAppSpaceName(response.getString("appSpaceName"));
		config.setDomainName(response.getString("domainName"));
		config.setName(response.getString("appNodeName"));
		
		
		
		// Each of the four property blobs is decoded with toMap, so a missing blob becomes an
		// empty map rather than null.
		config.setProperties(toMap((byte[])response.get("properties")));
		config.setTraFileProperties(toMap((byte[])response.get("traFileProperties")));
		config.setAppSpaceTraFileProperties(toMap((byte[])response.get("appspaceTraFileProperties")));
		config.setDefaultTraFileProperties(toMap((byte[])response.get("defaultTraFileProperties")));
		
		return config;
	}


	/**
	 * Writes one newline-terminated key=value line per entry in the map's iteration order and
	 * encodes the result as UTF-8. Example: a map holding a=1 gives "a=1\n"; toMap reads it back.
	 */
	public static byte[] toBytes(Map<String, String> map) {			
		StringBuilder sb = new StringBuilder();				
		for(Map.Entry<String, String> entry : map.entrySet()){
			sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
		}			
		return sb.toString().getBytes(Charset.forName("UTF-8"));		
	}
	
	public static Map<String, String> toMap(byte[] bytes) {
		Map<String, String> map = new HashMap<String, String>();		
		if(bytes != null) {
			Scanner scanner = new Scanner(new ByteArrayInputStream(bytes), "UTF-8");
			while (scanner.hasNextLine()) {
				// Splits each line at the first "=" only: "url=x=y" gives key url and value "x=y".
				// Lines without "=" are dropped, and a repeated key keeps its last value.
				String[] arr = scanner.nextLine().split("=", 2);					
				if (arr.length > 1)
					map.put(arr[0], arr[1]);
			}
			scanner.close();
			return map;
		}else{
			// Null input yields an empty map, never null.
			return map;
		}
	}
	
	public static Collection<String> stringToCollection(String detail){
	
		Collection<String> details=new ArrayList<String>();
		if (detail != null) {
			// StringTokenizer skips empty tokens, so "a,,b," yields [a, b]; surrounding spaces are
			// kept. Null input yields an empty list.
			StringTokenizer tokenizer=new StringTokenizer(detail, ",");
			while (tokenizer.hasMoreTokens()) {
				details.add(tokenizer.nextToken());
			}	
			return details;			
		}
		else
			return details;
	}
	
	public static String collectionToString(Collection<String> details){	
		// Joins with commas and no trailing one: [a, b] gives "a,b" and an empty collection gives
		// "". Read back with stringToCollection, empty elements vanish and an element containing a
		// comma splits in two.
		StringBuffer detail=new StringBuffer();
		Iterator<String> itr=details.iterator();
		while (itr.hasNext()) {
			detail.append(itr.next());
			if(itr.hasNext())
				detail.append(",");
		}
		return detail.toString();
	}
	
    public static Collection<BWProcess> getBWProcesses(ASConnection connection, EarFile earFile) throws BaseException {
		assert connection != null;

		Browser browser = null;

		BrowserDef browserBD = BrowserDef.create();
		browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
		// set time scope
		browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
		browserBD.setPrefetch(-1);

		// Matches the domain case-insensitively, puts the ear file name into applicationName and
		// the ear file path into applicationVersion, so process rows are found only when stored
		// with those same values. The values are inserted as is.
		StringBuilder pQuery = new StringBuilder(String.format("domainName LIKE \"^(?i)%s(?-i)$\" AND applicationName = \"%s\" AND applicationVersion = \"%s\"", earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath()));

		try {
			browser = connection.getBWProcessSpace().browse(BrowserDef.BrowserType.GET, browserBD, pQuery.toString());
		} catch (Exception as) {
			throw new BaseException("Failed to create a browser with query " + pQuery.toString(), as);
		}

		Collection<BWProcess> processes = new ArrayList<BWProcess>();
		if (browser != null) {
			Tuple resTuple = null;

			try {
				do {
					try {
						resTuple = browser.next();
						if (resTuple != null) {
							BWProcess p = new BWProcess();
							p.setModuleName(resTuple.getString("moduleName"));
							p.setName(resTuple.getString("name"));
							p.setSource(resTuple.getString("source"));
							// diagram and diagramConfig are optional; containsKey avoids reading
							// absent fields and leaves them unset on the process.
							if (resTuple.containsKey("diagram")){
								p.setDiagram(resTuple.getBlob("diagram"));
							}
							if(resTuple.containsKey("diagramConfig")){
								p.setDiagramConfig(resTuple.getBlob("diagramConfig"));
							}
							processes.add(p);
						}
					} catch (Exception as) {
						throw new BaseException("Failed to get the next tuple.", as);
					}
				} while (resTuple != null);
			} finally {
				try {
					browser.stop();
				} catch (ASException as) {
					logger.error("Failed to stop the browser.", as);
				}
			}
		}

		return processes;
	}
    
    
    public static Collection<BWService> getBWServices(ASConnection connection, EarFile earFile) throws BaseException {
		assert connection != null;

		Browser browser = null;

		BrowserDef browserBD = BrowserDef.create();
		browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
		// set time scope
		browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
		browserBD.setPrefetch(-1);

		// Same domain, name and path clauses as processes plus type = "service", since services
		// and references share one space.
		StringBuilder pQuery = new StringBuilder(String.format("domainName LIKE \"^(?i)%s(?-i)$\" AND applicationName = \"%s\" AND applicationVersion = \"%s\" AND type = \"service\"", earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath()));

		try {
			browser = connection.getBWServiceReferenceSpace().browse(BrowserDef.BrowserType.GET, browserBD, pQuery.toString());
		} catch (Exception e) {
			throw new RuntimeException("Failed to create a browser with query " + pQuery.toString());
		}

		Collection<BWService> services = new ArrayList<BWService>();
		if (browser != null) {
			Tuple resTuple = null;

			try {
				do {
					try {

						resTuple = browser.next();
						if (resTuple != null) {
							// Each service row's binding id triggers a nested browse of the
							// binding space while this browser is still open; a binding failure is
							// wrapped in BaseException and ends the listing.
							Collection<BWServiceBinding> bindings = getBWServiceBindings(connection, resTuple.getString("binding"));
							BWService p = new BWService(bindings);

							p.setModuleName(resTuple.getString("moduleName"));
							p.setName(resTuple.getString("name"));
							p.setWsdlInterface(resTuple.getString("interface"));

							services.add(p);
						}
					} catch (Exception as) {
						throw new BaseException("Failed to get the next tuple.", as);
					}
				} while (resTuple != null);
			} finally {
				try {
					browser.stop();
				} catch (ASException as) {
					logger.error("Failed to stop the browser.", as);
				}
			}
		}

		return services;
	}
    
    public static Collection<BWReference> getBWReferences(ASConnection connection, EarFile earFile) throws BaseException {
		assert connection != null;

		Browser browser = null;

		BrowserDef browserBD = BrowserDef.create();
		browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
		// set time scope
		browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
		browserBD.setPrefetch(-1);

		// Same clauses as services but with type = "reference" on the shared space.
		StringBuilder pQuery = new StringBuilder(String.format("domainName LIKE \"^(?i)%s(?-i)$\" AND applicationName = \"%s\" AND applicationVersion = \"%s\" AND type = \"reference\"", earFile.getDomainName(), earFile.getFileName(), earFile.getEarFilePath()));

		try {
			browser = connection.getBWServiceReferenceSpace().browse(BrowserDef.BrowserType.GET, browserBD, pQuery.toString());
		} catch (Exception e) {
			throw new RuntimeException("Failed to create a browser with query " + pQuery.toString());
		}

		Collection<BWReference> references = new ArrayList<BWReference>();
		if (browser != null) {
			Tuple resTuple = null;

			try {
				do {
					try {

						resTuple = browser.next();
						if (resTuple != null) {
							BWReference p = new BWReference();

							p.setModuleName(resTuple.getString("moduleName"));
							p.setName(resTuple.getString("name"));
							p.setWsdlInterface(resTuple.getString("interface"));
							
							// Each reference gets at most one binding, which may be null when no
							// axis2 binding row exists.
							BWReferenceBinding binding = getBWReferenceBinding(connection, resTuple.getString("binding"));
							p.setBinding(binding);
							
							references.add(p);
						}
					} catch (Exception as) {
						throw new BaseException("Failed to get the next tuple.", as);
					}
				} while (resTuple != null);
			} finally {
				try {
					browser.stop();
				} catch (ASException as) {
					logger.error("Failed to stop the browser.", as);
				}
			}
		}

		return references;
	}
    
	
	private static Collection<BWServiceBinding> getBWServiceBindings(ASConnection connection, String id) throws Exception {
		Browser browser = null;

		BrowserDef browserBD = BrowserDef.create();
		browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
		// set time scope
		browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
		browserBD.setPrefetch(-1);

		// Collects every binding row with this id and type service, so one service can carry
		// several bindings.
		StringBuilder pQuery = new StringBuilder(String.format("id = \"%s\" AND type = \"service\"", id));

		try {
			browser = connection.getBindingSpace().browse(BrowserDef.BrowserType.GET, browserBD, pQuery.toString());
		} catch (Exception e) {
			throw new RuntimeException("Failed to create a browser with query " + pQuery.toString());
		}

		Collection<BWServiceBinding> bindings = new ArrayList<BWServiceBinding>();
		if (browser != null) {
			Tuple t = null;

			try {
				do {
					try {

						t = browser.next();
						if (t != null) {
							BWServiceBinding item = null;
							String btype = t.getString("btype");
							// btype picks the class: axis2 gives a SOAP binding with attachment
							// style and SOAP version, rest a REST binding with doc base path and
							// path, and anything else, including a missing value, the base class;
							// the shared fields below are then set on whichever was chosen.
							if ("axis2".equals(btype)) {
								Axis2SoapServiceBinding sbinding =new  Axis2SoapServiceBinding();
								
									sbinding.setAttachmentStyle(t.getString("attachmentStyle"));
									sbinding.setSoapVersion(t.getString("soapVersion"));
								item = sbinding;
							} else if("rest".equals(btype)) {
								RESTServiceBinding rbinding = new RESTServiceBinding();
								
								rbinding.setDocBasePath(t.getString("docBasePath"));
								rbinding.setPath(t.getString("path"));
								item = rbinding;
							}else {
								item =new BWServiceBinding();
							}
							
							item.setName(t.getString("name"));
							item.setTransportType(t.getString("transportType"));
							item.setEndpointURI(t.getString("endpointURI"));
							item.setComponentName(t.getString("componentName"));
							// The tuple's resource field fills the connector, and
							// serviceReferenceName fills the service name.
							item.setConnector(t.getString("resource"));
							item.setServiceName(t.getString("serviceReferenceName"));
							
							bindings.add(item);
						}
					} catch (Exception as) {
						throw new BaseException("Failed to get the next tuple.", as);
					}
				} while (t != null);
			} finally {
				try {
					browser.stop();
				} catch (ASException as) {
					logger.error("Failed to stop the browser.", as);
				}
			}
		}

		return bindings;
	}
	
	
	private static BWReferenceBinding getBWReferenceBinding(ASConnection connection, String id) throws Exception {
		Browser browser = null;

		BrowserDef browserBD = BrowserDef.create();
		browserBD.setTimeout(BrowserDef.NO_WAIT); // no blocking when empty
		// set time scope
		browserBD.setTimeScope(BrowserDef.TimeScope.SNAPSHOT);
		browserBD.setPrefetch(-1);

		StringBuilder pQuery = new StringBuilder(String.format("id = \"%s\" AND type = \"reference\"", id));

		try {
			// Browses with id and type reference; the return inside the loop still passes through
			// the finally, so the browser is stopped on that path too.
			browser = connection.getBindingSpace().browse(BrowserDef.BrowserType.GET, browserBD, pQuery.toString());
		} catch (Exception e) {
			throw new RuntimeException("Failed to create a browser with query " + pQuery.toString());
		}

		if (browser != null) {
			Tuple t = null;

			try {
				do {
					try {

						t = browser.next();
						if (t != null) {
							// only the first matching tuple is used
							BWReferenceBinding binding = null;
							String btype = t.getString("btype");
							// Only axis2 builds a binding; for any other btype the first row
							// returns null without looking at further rows.
							if ("axis2".equals(btype)) {
								Axis2SoapReferenceBinding rbinding =new  Axis2SoapReferenceBinding();
								
									rbinding.setAttachmentStyle(t.getString("attachmentStyle"));
									rbinding.setSoapVersion(t.getString("soapVersion"));
									rbinding.setName(t.getString("name"));
									rbinding.setTransportType(t.getString("transportType"));
									rbinding.setComponentName(t.getString("componentName"));
									rbinding.setReferenceName(t.getString("serviceReferenceName"));
									
									rbinding.setResource(t.getString("resource"));
								binding = rbinding;
							} 
							
							return binding;
						}
					} catch (Exception as) {
						throw new BaseException("Failed to get the next tuple.", as);
					}
				} while (t != null);
			} finally {
				try {
					browser.stop();
				} catch (ASException as) {
					logger.error("Failed to stop the browser.", as);
				}
			}
		}

		// Reached when no row matches, so a reference without a binding row gets null.
		return null;
	}	

}
