/*
 * Carries out BW6 domain, AppSpace, AppNode, EAR and application admin requests on the local
 * machine. It does this by matching a method name against fixed literals and calling
 * BW6DomainManagementUtil or BW6DeploymentUtil. syncInvokeRemoteMethod reads its arguments from
 * the input map by key and reports the outcome in a new map, mostly under status and message. The
 * Properties handed to initConnection are kept in a field and read later for the request timeout
 * and for opening the datastore, so initConnection should run before the first invocation. An
 * unrecognised method name returns an empty map.
 */
package com.tibco.bw.thor.management.transport.local.client;

import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.LibraryRuntimeState;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.transport.BW6AdminServerResponse;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.exception.ContainingException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements BWAdminClient with no network transport: each call runs in-process against the local
 * domain files and datastore. Of the invocation methods only the synchronous one does any work.
 */
public class BWLocalAdminClient implements BWAdminClient{
	/**
	 * Connection settings stored by initConnection; null until then. Read for
	 * bw.agent.technology.requestTimeout on every call and handed to BWAdminDataManagerFactory by
	 * the deleteappnode and deploy branches.
	 */
	Properties props;
	/**
	 * Timeout forwarded to startApplication by the deploy and startapp branches. It is a field,
	 * not a local, so a value parsed on one call stays in force for later calls until the property
	 * is parsed again.
	 */
	int requestTimeout = 60000;
	/**
	 * Most failures in the dispatcher are logged only at debug level, so diagnosing a failed
	 * response usually needs debug logging enabled for this class.
	 */
	private final Logger logger = LoggerFactory.getLogger(BWLocalAdminClient.class.getName());
	/**
	 * Joins name and version into the response keys of appstatus, so name orders with version 1.0
	 * gives the key orders;1.0.
	 */
	private static final String SEPARATOR_CHAR = ";";
	
	@Override
	public void initConnection(Properties properties) throws Exception {
		// Only keeps the reference and opens nothing. A null argument leaves requestTimeout at its
		// current value and passes null to BWAdminDataManagerFactory.getInstance.
		props = properties;	
	}
	
	/**
	 * Has nothing to release because initConnection acquires no resource.
	 */
	@Override
	public void destroyConnection() throws Exception {
	}

	/**
	 * Dispatches on methodName, ignoring case, to one branch of a single long chain. Arguments are
	 * read with unchecked casts, so a value of the wrong type raises ClassCastException. A missing
	 * value read into a primitive (isForce, isForced, timeouttoforceshutdown, port, startOnDeploy,
	 * previewStop, logbackAppenderFlag) raises NullPointerException on unboxing. Failures reach
	 * the caller in two ways: some branches throw BaseException, notably for an unknown domain,
	 * and most others catch and return a failed status. The status spellings differ between
	 * branches (success, failed, Failed, incomplete, portUnavailable).
	 */
	@SuppressWarnings("resource")
	@Override
	public Map<String, Object> syncInvokeRemoteMethod(String methodName,Map<String, Object> inputParams) throws Exception {
		// A fresh map per call; each branch fills it and most return it at the end, while a few
		// return early or return another map.
		Map<String, Object> respMap = new HashMap<String, Object>();
		// Read for every branch; its absence is not checked here and reaches the utilities as
		// null.
		String domainName = (String) inputParams.get("domainName");
			
		// Refreshed before dispatch on each call. A non-numeric value makes parseInt throw
		// NumberFormatException before any branch runs. The default argument is never used because
		// the property was just checked to be non-null.
		if (props!=null && props.getProperty("bw.agent.technology.requestTimeout") != null) {
			this.requestTimeout = Integer.parseInt(props.getProperty("bw.agent.technology.requestTimeout", "60000"));
		}
		// Creates the domain. A missing or empty domainHome falls back to
		// SetupUtils.getDomainsHome(), and the home actually used is echoed back under domainHome
		// so the caller learns the resolved location.
		if ("joinmachine".equalsIgnoreCase(methodName)) {
			String domainHome =(String) inputParams.get("domainHome");
			if (domainHome==null || "".equals(domainHome)) {
				domainHome = SetupUtils.getDomainsHome().toString();
			}
			try {
				BW6DomainManagementUtil.createBW6Domain(domainName, domainHome);
			} catch (Exception e) {
				if(logger.isDebugEnabled()){
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_CREATE.format(domainName), e);
				}
				// Wraps the cause so the caller still gets it; the debug log above records it only
				// when debug is on.
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_FAILED_TO_CREATE, new Object[]{domainName}, e);
			}
			respMap.put("status", "success");
			respMap.put("message", "Created the domain successfully");
			respMap.put("domainHome", domainHome);
		}
		else if("removemachine".equalsIgnoreCase(methodName)){
			// Home and type are both looked up from the domain name. An unknown domain throws
			// instead of returning a failed map.
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String domainType = BW6DomainManagementUtil.getDomainType(domainName);
			if(domainHome==null){
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
			}
			// Enterprise domains are refused with a failed status and left untouched; a domain of
			// any other type is deleted from its home.
			if("enterprise".equalsIgnoreCase(domainType)){
				respMap.put("status", "failed");
				respMap.put("message", "Domain is not a local domain");
			}else{
				BW6DomainManagementUtil.deleteBW6Domain(domainName, domainHome);
				respMap.put("status", "success");
				respMap.put("message", "Deleted the domain successfully");
			}
		}
		else if("addappspace".equalsIgnoreCase(methodName)){
			// The AppSpace is created under the caller-supplied agent name, with the trailing
			// arguments fixed to null, false and local for every local request.
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String agentName = (String) inputParams.get("agentName");
			
			if(domainHome==null){
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
			}	
			try {
				BW6DomainManagementUtil.createAppSpace(appSpaceName, domainHome, domainName, agentName,null,false,"local");
			} catch (Exception e) {
				if(logger.isDebugEnabled()){
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_FAILED_TO_CREATE.format(e.getLocalizedMessage()), e);
				}
				// The cause's localized message goes into the message arguments and the cause
				// itself is attached as well.
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_FAILED_TO_CREATE,new Object[]{e.getLocalizedMessage()}, e);
			}	
			respMap.put("status", "success");
			respMap.put("message", "Created the appspace successfully");	
		}
		else if("removeappspace".equalsIgnoreCase(methodName)){
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String domainType = BW6DomainManagementUtil.getDomainType(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			// isForce is unboxed before any check, so it must be present even for enterprise
			// domains where it is never used.
			boolean force = (Boolean) inputParams.get("isForce");
			
			if(domainHome==null){
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
			}
			if("enterprise".equalsIgnoreCase(domainType)){
				respMap.put("status", "failed");
				respMap.put("message", "Domain is not a local domain");
			}else{
				try {
					BW6DomainManagementUtil.deleteLocalAppSpace(appSpaceName,domainHome, domainName,force);
				} catch (Exception e) {
					// Only the cause's message is carried into the new exception; the original
					// exception is not attached as its cause.
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_FAILED_TO_DELETE, new Object[]{appSpaceName,domainName,e.getMessage()});
				}
				respMap.put("status", "success");
				respMap.put("message", "Deleted the appspace successfully");
			}
					
		}
		else if("startappnode".equalsIgnoreCase(methodName)){
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			// The node name arrives under serverName here and in the stop and status branches, but
			// under appNodeName in the configuration and application branches.
			String appNodeName = (String) inputParams.get("serverName");
			String httpPort = (String) inputParams.get("httpPort");
			if(domainHome==null){
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
			}
			try {
				// Runtime errors do not throw: they become status Failed with the exception
				// message. On success the status is the node state reported by startAppNode, not a
				// fixed success word.
				AppNodeRuntimeState runtimeState = BW6DomainManagementUtil.startAppNode(domainHome, domainName, appSpaceName, appNodeName, httpPort);
				respMap.put("status", runtimeState.getState());
				// Joins the details with a trailing separator, so details started and port 8080
				// give "started, port 8080, ". With no details the message is an empty string, not
				// absent.
				String details = "";
				if (runtimeState.getDetails() != null) {
					for (String s : Arrays.asList(runtimeState.getDetails())) {
						details += s + ", ";
					}
				}
				respMap.put("message", details);
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
			} 
		}
		else if("stopappnode".equalsIgnoreCase(methodName)){
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			String httpPort = (String) inputParams.get("httpPort");
			// Unboxed before the domain check, so a missing timeouttoforceshutdown fails with
			// NullPointerException even when the domain is unknown.
			long timeOutToForceShutdown = (Long) inputParams.get("timeouttoforceshutdown");
			if(domainHome==null){
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
			}
			try {
				AppNodeRuntimeState state = BW6DomainManagementUtil.stopAppNode(domainHome, domainName, appSpaceName, appNodeName, httpPort, timeOutToForceShutdown);
				// The status is the state that stopAppNode returns, while the message is fixed
				// text whatever that state is.
				respMap.put("status", state.getState());
				respMap.put("message", "Stopped the app node successfully.");		
			} catch (Exception e) {
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if (logger.isDebugEnabled()) {
					// The failure is already in the response, so the stack trace goes only to the
					// debug log.
					logger.debug("AppNode could not be stopped successfully", e);
				}
			} 	
		}
		else if("appnodestatus".equalsIgnoreCase(methodName)){
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			String httpPort = (String) inputParams.get("httpPort");
			
			if(domainHome==null){
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
			}
			{
				// No try block here, so any exception from getStatusOfAppNode reaches the caller.
				// The reply carries pid, config state, domain, AppSpace and uptime from the
				// runtime state plus the requested name. A message is added only when details
				// exist, with the same trailing-separator join as startappnode.
				AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNodeName, httpPort);
				respMap.put("status", status.getState());
				respMap.put("pid",status.getPid());
				respMap.put("configState",status.getConfigState());
				respMap.put("domain",status.getDomain());
				respMap.put("appspace",status.getAppspace());
				respMap.put("name",appNodeName);
				respMap.put("uptime",status.getUptime());
				if (status.getDetails() != null) {
					String s = "";
					for(String str: status.getDetails()) {
						s += str + ", ";
					}
					respMap.put("message", s);
				}
			}
		}
		else if("configureappspace".equalsIgnoreCase(methodName)){
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			// configureLocalAppSpace takes a file path, so the raw config bytes are first written
			// to a temporary file and its absolute path is passed on.
			byte[] configData  = (byte[]) inputParams.get("configData");
			
			if(domainHome==null){
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
			}
			Path tempFile = null;
			try {
				// The prefix joins domain and AppSpace, so domain d1 and AppSpace s1 give
				// d1_s1_config followed by a generated part and .ini.
				tempFile = Files.createTempFile(domainName+"_"+appSpaceName+"_config", ".ini");
				Files.write(tempFile, configData);			
			} catch (IOException e) {
				if(logger.isDebugEnabled()){
					logger.debug("Failed to write the config file contents into the temporary file", e);
				}
				respMap.put("status", "failed");
				respMap.put("message", "Failed to write the config file contents into the temporary file"+e.getMessage());
				// A write failure returns before configuration, and the failed status includes the
				// IOException message.
				return respMap;
			}			
			// Records the outcome so the temp file is removed on both paths before the success
			// keys are written. On failure, the keys set in the catch stay as they are.
			boolean configured = true;
			try {
				BW6DomainManagementUtil.configureLocalAppSpace(domainName, domainHome, appSpaceName, tempFile.toAbsolutePath().toString());
			} catch (Exception e) {
				configured = false;
				respMap.put("status", "failed");
				respMap.put("message", "Failed to configure the AppSpace ["+appSpaceName+"] "+e.getMessage());
			}
			if (tempFile != null) {
				try {
					Files.deleteIfExists(tempFile);
				} catch (IOException e) {
					// A failed deletion is only logged; it does not change the reported status.
					logger.error("Error deleting temp file "+tempFile, e);
				}
			}
			if (configured) {
				respMap.put("status", "success");
				respMap.put("message", "Configured the AppSpace ["+appSpaceName+"] successfully");	
			}
		}
		else if("deleteappnode".equalsIgnoreCase(methodName)){
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			// The domain type decides whether deletion is allowed. Unlike other branches, a
			// missing domain home is not checked before the utilities are called.
			String domainType = BW6DomainManagementUtil.getDomainType(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			// timeouttoforceshutdown and isForced are both unboxed up front, so both are required
			// even when the node is stopped or the domain is enterprise.
			long timeOutToForceShutdown = (Long) inputParams.get("timeouttoforceshutdown");
			String appNodeName = (String) inputParams.get("serverName");
			boolean force = (Boolean) inputParams.get("isForced");
			// Enterprise domains are refused. Otherwise the steps run in a fixed order, each
			// returning a failed map on error: open the datastore, stop the node if it runs and
			// isForced is set, delete its files, then delete its application configurations. A
			// failure part way leaves the earlier steps done, so the files can be gone while the
			// configurations remain.
			if("enterprise".equalsIgnoreCase(domainType)){
				respMap.put("status", "failed");
				respMap.put("message", "Domain is not a local domain");
			}else{
				BWAdminDataManager adm = null;
				
				try {
					// The datastore is used only to look up the node's recorded HTTP port, which
					// stopAppNode needs.
					adm = BWAdminDataManagerFactory.getInstance(props);
				} catch (Exception e) {
					if(logger.isDebugEnabled()){
						logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR.format("deleteappnode", appNodeName, domainName,e.getMessage()),e);
					}
					respMap.put("status", "failed");
					respMap.put("message", "Could not initialize LocalDataManager "+e.getMessage());
					return respMap;
				}				
				// A running node is deleted only when isForced is set; otherwise the caller gets a
				// failed status asking to stop it first.
				if(BW6DomainManagementUtil.isAppNodeRunning(domainHome, domainName, appSpaceName, appNodeName)){
					if(force){
						try {							
							// The node record is found by name, domain and AppSpace together, so a
							// node with the same name in another AppSpace is not matched.
							ApplicationNode appNode = adm.getAppNode(AppNodeQuery.AppNodeQueryBuilder.newQuery().withName(appNodeName).withDomainName(domainName).withAppSpaceName(appSpaceName).build());
							// With no datastore record for the node the stop is skipped, and
							// deletion goes ahead even though the node was reported running.
							if(appNode!=null){
								BW6DomainManagementUtil.stopAppNode(domainHome, domainName,appSpaceName, appNodeName,appNode.getHttpPort(),timeOutToForceShutdown);
							}															
						} catch (Exception e) {
							if(logger.isDebugEnabled()){
								logger.debug("Error in stopping the AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName,e);
							}
							respMap.put("status", "failed");
							respMap.put("message", "The AppNode could not be stopped");
							return respMap;
						}
					}else{
						if(logger.isDebugEnabled()){
							logger.debug("The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
						}
						respMap.put("status", "failed");
						respMap.put("message", "The AppNode is still running, can not delete it, stop the AppNode first and then re-try");
						return respMap;
					}
				}
				try {
					// The files are removed only after any needed stop has succeeded, so a running
					// node is never deleted while a stop failure is pending.
					BW6DomainManagementUtil.deleteBW6AppNode(domainHome, domainName, appNodeName, null,appSpaceName);
				} catch (Exception e) {
					respMap.put("status", "failed");
					respMap.put("message", "The AppNode could not be deleted from file system");
					if(logger.isDebugEnabled()){
						logger.debug("Error in deleting the AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+" on the local file system",e);
					}
					return respMap;
				}				
				try {
					// Removes the node-specific application configuration, the counterpart of
					// configureApplications in createappnode.
					BW6DeploymentUtil.deleteApplicationConfigurations(domainName, appSpaceName, appNodeName);
				} catch (Exception e) {
					
					respMap.put("status", "failed");
					respMap.put("message", "Error while deleting node specific configuration for all the applications "+e.getMessage());
					if(logger.isDebugEnabled()){
						logger.debug("Error while deleting application configurations for  the AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+" on the local file system",e);
					}
					return respMap;
				}
				respMap.put("status", "success");
				respMap.put("message", "Deleted the AppNode successfully");
			}
					
		}
		else if("createappnode".equalsIgnoreCase(methodName)){
			// Checks run in order: domain home, port availability, node creation, then application
			// configuration for the new node. Each failure returns at once, so a configuration
			// failure leaves the created node in place.
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String httpPort = (String) inputParams.get("httpPort");
			String osgiPort = (String) inputParams.get("osgiPort");
			String appNodeName = (String) inputParams.get("serverName");
			String login = (String) inputParams.get("login");
			String bwVersion = (String) inputParams.get("version");
			
			if(domainHome==null){
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
			}
			try {
				BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName,appSpaceName,appNodeName,httpPort,osgiPort);
			} catch (Exception e) {
				// A port clash gets its own status, portUnavailable, so callers can tell it apart
				// from other creation failures.
				respMap.put("status", "portUnavailable");
				respMap.put("message", e.getMessage());
				if(logger.isDebugEnabled()) {
					logger.debug(e.getMessage(),e);
				}
				return respMap;
			}
					
			try {
				BW6DomainManagementUtil.createAppNode(domainHome, domainName,appNodeName ,null,httpPort, osgiPort, bwVersion, appSpaceName, login);
			} catch (Exception e) {
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				if(logger.isDebugEnabled()){
					logger.debug("Error in creating the AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+" on the local file system",e);
				}
				return respMap;
			}
				try {
					// Runs only after the node exists on disk, since the node-specific
					// configuration belongs to that node.
					BW6DeploymentUtil.configureApplications(domainName, appSpaceName, appNodeName);
				} catch (Exception e) {
					
					respMap.put("status", "failed");
					respMap.put("message", "Error while creating node specific configuration for all the applications "+e.getMessage());
					if(logger.isDebugEnabled()){
						logger.debug("Error in creating application configurations for  the AppNode "+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+domainName+" on the local file system",e);
					}
					return respMap;
				}
				respMap.put("status", "success");
				respMap.put("message", "created the AppNode successfully");
					
		}	
		else if("appnodeconfig".equalsIgnoreCase(methodName)){
			// The domain home is not checked here. A missing node is reported through the null
			// config check below rather than by an exception.
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("appNodeName");
					
			AppNodeConfig config = BW6DomainManagementUtil.getConfigurationOfAppNode(domainHome, domainName, appSpaceName, appNodeName, null);
			if(config==null){
				respMap.put("status", "failed");
				// Returns at once, so no domain, AppSpace or property keys are sent for a missing
				// node.
				respMap.put("message","The AppNode "+appNodeName+"  in the domain is not present.");
				return respMap;
			}
			respMap.put("domainName",config.getDomainName());
			respMap.put("appspaceName",config.getAppSpaceName());
			respMap.put("appNodeName",appNodeName);
			// Each property set is turned into bytes with toBytes. The four sets sent are the
			// node's own properties, its tra file, the AppSpace tra file and the default tra file.
			respMap.put("properties",BW6DomainManagementUtil.toBytes(config.getProperties()));
			respMap.put("traFileProperties",BW6DomainManagementUtil.toBytes(config.getTraFileProperties())); 
			respMap.put("appspaceTraFileProperties",BW6DomainManagementUtil.toBytes(config.getAppSpaceTraFileProperties()));
			respMap.put("defaultTraFileProperties",BW6DomainManagementUtil.toBytes(config.getDefaultTraFileProperties()));
			respMap.put("status", "success");
					
		}
		else if("getappnodelogfile".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			
			// The whole log comes back as one string under logFile; any error becomes status
			// Failed with the localized message.
			try {
				String appNodeLogFile  = null;
				appNodeLogFile = BW6DomainManagementUtil.getLogFileAsString(domainHome, domainName, appSpaceName, appNodeName, false);
				respMap.put("logFile", appNodeLogFile);
				respMap.put("status", "success");
				if(logger.isDebugEnabled()){
					logger.debug("Obtained the log file of the AppNode successfully");
				}
			} catch (Exception e) {
				
				respMap.put("message", e.getLocalizedMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Could not obtain the log file of the AppNode", e);
				}
			}
		}
		else if("getappnodetrafile".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			
			try {
				// The arguments here go node, AppSpace, home, domain, unlike most utility calls,
				// which take home and domain first.
				byte[] content = BW6DomainManagementUtil.getAppNodeTRAFile(appNodeName,appSpaceName,domainHome,domainName);
				respMap.put("content", content);
				respMap.put("status", "success");
				if(logger.isDebugEnabled()){
					logger.debug("Obtained the tra file of the AppNode successfully");
				}
			} catch (Exception e) {
				
				respMap.put("message", e.getLocalizedMessage());
				respMap.put("status", "Failed");
				// Logged at error level whether or not debug is on, unlike the log file branch
				// above.
				logger.error("Failed to obtain TRA file of the AppNode", e);
			}
		}
		else if("getappspacetrafile".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			try {
				// AppSpace-level counterpart of the node tra request; failures are logged at warn
				// level and returned as status Failed.
				byte[] content = BW6DomainManagementUtil.getAppSpaceTRAFile(appSpaceName,domainHome,domainName);
				respMap.put("content", content);
				respMap.put("status", "success");
				if(logger.isDebugEnabled()){
					logger.debug("Obtained the tra file of the AppSpace successfully");
				}
			} catch (Exception e) {
				
				respMap.put("message", e.getLocalizedMessage());
				respMap.put("status", "Failed");
				if(logger.isWarnEnabled()){
					logger.warn("Failed to obtain TRA file of the AppSpace", e);
				}
			}
		}
		else if("configureappnode".equalsIgnoreCase(methodName)){
			// Builds one merged property file for the node. It starts from the caller's configData
			// or, when that is absent, from the node's current user-defined settings, then lays
			// any given ports on top. For example, configData holding
			// org.osgi.service.http.port=7000 and an httpPort of 8080 writes 8080; with no
			// httpPort the 7000 stays.
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("appNodeName");
			String httpPort = null;
			String osgiPort = null;
			// Ports are optional: a key left out keeps its port null, and a null port is neither
			// written into the file nor checked for availability.
			if(inputParams.containsKey("httpPort")) {
				httpPort = (String) inputParams.get("httpPort");
			}
			if(inputParams.containsKey("osgiPort")) {
				osgiPort = (String) inputParams.get("osgiPort");
			}
			byte[] configData  = (byte[]) inputParams.get("configData");
			
			if(configData==null){
				// This local props hides the connection field of the same name inside this block
				// only. The current settings are serialized to bytes so the rest of the branch
				// handles both sources the same way.
				Properties props =  BW6DomainManagementUtil.getUserDefinedConfigurationOfAppNode(domainName, domainHome, appSpaceName, appNodeName);
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				// Runs before the domain home check below, so an unknown domain reaches
				// getUserDefinedConfigurationOfAppNode with a null home.
				props.store(bout, "Existing User defined AppNode config properties");
				configData = bout.toByteArray();
			}
			
			if(domainHome==null){
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_DOMAIN_NOT_FOUND, new Object[]{domainName});
			}
			Properties p = new Properties();
			if(configData!=null) {				
				try {
					try (ByteArrayInputStream fis = new ByteArrayInputStream(configData)) {
						// Properties.load from a stream reads the ISO 8859-1 properties format, so
						// the caller's bytes must be in that form.
						p.load(fis);	
					} 
				} catch (IOException ie) {
					if(logger.isDebugEnabled()){
						logger.debug("Can not load properties from the config data sent", ie);
					}
					respMap.put("status", "failed");
					respMap.put("message", "Failed to load the properties from the config data sent"+ie.getMessage());
					return respMap;
				}
				// The explicit ports are put after loading, so they replace any values for the
				// same keys in the loaded data.
				if(httpPort!=null) {
					p.put("org.osgi.service.http.port",httpPort);
				}
				if(osgiPort!=null) {
					p.put("osgi.console",osgiPort);
				}				
			}else {
				if(httpPort!=null) {
					p.put("org.osgi.service.http.port",httpPort);
				}
				if(osgiPort!=null) {
					p.put("osgi.console",osgiPort);
				}				
			}
			Path tempFile = null;
			try {
				// The name joins domain, AppSpace and node, so d1, s1 and n1 give d1_s1_n1_config
				// followed by a generated part and .ini.
				tempFile = Files.createTempFile(domainName+"_"+appSpaceName+"_"+appNodeName+"_config", ".ini");
				// deleteOnExit is a backstop. The port-check and configure failures below delete
				// the file before they return.
				tempFile.toFile().deleteOnExit();
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				// The merged set is written back in properties format, so any comments or ordering
				// in the caller's original data are not kept.
				p.store(bout, "Merged AppNode config properties");
				Files.write(tempFile, bout.toByteArray());			
			} catch (Exception ex) {
				if(logger.isErrorEnabled()){
					logger.error("Failed to create a temp file to write the config file contents", ex);
				}
				respMap.put("status", "failed");
				respMap.put("message", "Failed to create a temp file and write the config file contents"+ex.getMessage());
				return respMap;
			}			
			// The availability check runs only when at least one port was sent, so a change with
			// no port skips it.
			if(httpPort!=null||osgiPort!=null) {
				try {
					BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName,appSpaceName,appNodeName,httpPort,osgiPort);
				} catch (Exception ex) {
					respMap.put("status", "portUnavailable");
					respMap.put("message", ex.getMessage());
					if(logger.isDebugEnabled()) {
						logger.debug(ex.getMessage(),ex);
					}
					tempFile.toFile().delete();
					return respMap;
				}
			}
			
			try {
				// configureLocalAppNode reads the merged file by absolute path, so the file must
				// still exist when this call runs.
				BW6DomainManagementUtil.configureLocalAppNode(domainName, domainHome, appSpaceName, appNodeName, tempFile.toAbsolutePath().toString());
			} catch (Exception e) {
				respMap.put("status", "failed");
				respMap.put("message", "Failed to apply the configuration to the AppNode"+e.getMessage());
				tempFile.toFile().delete();
				return respMap;
			}
			
			if (tempFile != null) {
				try {
					Files.deleteIfExists(tempFile);
				} catch (IOException e) {
					logger.error("Error deleting temp file "+tempFile, e);
				}
			}
			// Reached only when the merged file was written, any port check passed and
			// configuration was applied.
			respMap.put("status", "success");
			respMap.put("message", "Configured the AppNode ["+appNodeName+"] successfully");	
		}
		else if("enableconsole".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			String host = (String)inputParams.get("host");
			// port is unboxed before the try, so a missing or non-Integer value escapes as an
			// exception instead of a Failed status.
			int port =  (Integer)inputParams.get("port");
			try {
				// Each toggle branch from here through disabledebugport makes one utility call. It
				// reports success with fixed text, or status Failed with the exception message,
				// and never throws for a failed call.
				BW6DomainManagementUtil.enableAppNodeConsole(domainHome, domainName, appSpaceName,appNodeName,host,port);
				respMap.put("status", "success");
				respMap.put("message", "console enabled");
				if(logger.isDebugEnabled()){
					logger.debug("Enabled console configuration on AppNode "+appNodeName);
				}	
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to enable console configuration on AppNode "+appNodeName, e);
				}
			} 
		}	
		else if("enableauditevents".equalsIgnoreCase(methodName)){
			// Unlike the console and debug port branches, the audit and tracing toggles need no
			// host or port, only the node's location.
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			try {
				BW6DomainManagementUtil.enableAuditEvents(domainHome, domainName, appSpaceName,appNodeName);
				respMap.put("status", "success");
				respMap.put("message", "Audit Events enabled");
				if(logger.isDebugEnabled()){
					logger.debug("Enable Audit Events on AppNode "+appNodeName);
				}	
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to enable Audit Events on AppNode "+appNodeName, e);
				}
			} 
		}	
		else if("enableinputoutputdataforauditevents".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			try {
				BW6DomainManagementUtil.enableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName,appNodeName);
				respMap.put("status", "success");
				respMap.put("message", "Input Output Data For Audit Events enabled");
				if(logger.isDebugEnabled()){
					logger.debug("Enable Input Output Data For Audit Events fon AppNode "+appNodeName);
				}	
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to enable Input Output Data For Audit Events on AppNode "+appNodeName, e);
				}
			} 
		}	
		else if("enableopentracing".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			try {
				BW6DomainManagementUtil.enableOpenTracing(domainHome, domainName, appSpaceName,appNodeName);
				respMap.put("status", "success");
				respMap.put("message", "open tracing enabled");
				if(logger.isDebugEnabled()){
					logger.debug("Enable open tracing on AppNode "+appNodeName);
				}	
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to enable open tracing on AppNode "+appNodeName, e);
				}
			} 
		}						
		else if("enabledebugport".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			String host = (String)inputParams.get("host");
			// As in the console branch, host and port are required and a missing port throws on
			// unboxing before the try.
			int port =  (Integer)inputParams.get("port");
			try {
				BW6DomainManagementUtil.enableEngineDebugPort(domainHome, domainName, appSpaceName,appNodeName,host,port);
				respMap.put("status", "success");
				respMap.put("message", "console enabled");
				if(logger.isDebugEnabled()){
					logger.debug("Enabled debug port on AppNode "+appNodeName);
				}	
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to enable debug port on AppNode "+appNodeName, e);
				}
			} 
		}		
		else if("disableopentracing".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			try {
				BW6DomainManagementUtil.disableOpenTracing(domainHome, domainName, appSpaceName,appNodeName);
				respMap.put("status", "success");
				respMap.put("message", "open tracing disabled");
				if(logger.isDebugEnabled()){
					logger.debug("Disabled open tracing on AppNode "+appNodeName);
				}					
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to disable open tracing on AppNode "+appNodeName, e);
				}
			} 
		}				
		else if("disableauditevents".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			try {
				BW6DomainManagementUtil.disableAuditEvents(domainHome, domainName, appSpaceName,appNodeName);
				respMap.put("status", "success");
				respMap.put("message", "Audit Events disabled");
				if(logger.isDebugEnabled()){
					logger.debug("Disabled Audit Events on AppNode "+appNodeName);
				}					
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to disable Audit Events on AppNode "+appNodeName, e);
				}
			} 
		}	
		else if("disableinputoutputdataforauditevents".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			try {
				BW6DomainManagementUtil.disableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName,appNodeName);
				respMap.put("status", "success");
				respMap.put("message", "Input Output Data For Audit Events disabled");
				if(logger.isDebugEnabled()){
					logger.debug("Disabled Input Output Data For Audit Events on AppNode "+appNodeName);
				}					
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to disable Input Output Data For Audit Events on AppNode "+appNodeName, e);
				}
			} 
		}	
					
		else if("disableconsole".equalsIgnoreCase(methodName)){
			// Disabling needs only the node's location; the host and port given when enabling are
			// not sent again.
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			try {
				BW6DomainManagementUtil.disableAppNodeConsole(domainHome, domainName, appSpaceName,appNodeName);
				respMap.put("status", "success");
				respMap.put("message", "console disabled");
				if(logger.isDebugEnabled()){
					logger.debug("Disabled console configuration on AppNode "+appNodeName);
				}	
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to disable console configuration on AppNode "+appNodeName, e);
				}
			} 
		}	
		else if("disabledebugport".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			try {
				BW6DomainManagementUtil.disableEngineDebugPort(domainHome, domainName, appSpaceName,appNodeName);
				respMap.put("status", "success");
				respMap.put("message", "console disabled");
				if(logger.isDebugEnabled()){
					logger.debug("Disabled debugger on AppNode "+appNodeName);
				}	
			} catch (Exception e) {
				
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to disable debugger on AppNode "+appNodeName, e);
				}
			} 
		}			
		// Starts a new if chain instead of continuing the else-if chain. Each method name equals
		// at most one of the literals, so a call still runs only one branch.
		if("getappnodethreaddump".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			try {
				// The dump comes back as text under threadDump; any error becomes status Failed
				// with the localized message.
				String threadDump = BW6DomainManagementUtil.getLocalAppNodeThreadDump(domainHome, domainName, appSpaceName, appNodeName);
				respMap.put("threadDump", threadDump);
				respMap.put("status", "success");
				if(logger.isDebugEnabled()){
					logger.debug("Obtained the thread dump of the AppNode successfully");
				}
			} catch (Exception e) {
				
				respMap.put("message", e.getLocalizedMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Could not obtain the thread dump of the AppNode", e);
				}
			}
		}
		else if("executeosgicommand".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName =(String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName"); 
			String command = (String) inputParams.get("command");
			try {
				// The command is passed to the node unchanged, and its output comes back as text
				// under osgicommand.
				String osgicommand = BW6DomainManagementUtil.executeOsgiCommand(domainHome, domainName, appSpaceName, appNodeName, command);
				respMap.put("osgicommand", osgicommand);
				respMap.put("status", "success");
				if(logger.isDebugEnabled()){
					logger.debug("Obtained the thread dump of the AppNode successfully");
				}
			} catch (Exception e) {
					
				respMap.put("message", e.getLocalizedMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Could not obtain the thread dump of the AppNode", e);
				}
			}
		}
		else if("deploy".equalsIgnoreCase(methodName)){
			// Steps: open the datastore, confirm the EAR is registered for the domain, resolve its
			// local file, deploy and configure the application, install it, then start it if
			// asked. Each stage reports under deploy.status, install.status and startup.status
			// next to the overall status.
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String category = (String) inputParams.get("appType");
			String earFileName = (String) inputParams.get("earFileName");
			String earFilePath = (String) inputParams.get("earFilePath");
			String earVersion = (String)inputParams.get("earVersion");
			// Fixed name used only in log and error text, because deployment here always runs on
			// this machine.
			String agentName= "localhost";
			// startOnDeploy is unboxed, so it must be present even when no start is wanted.
			boolean autoStart= (Boolean) inputParams.get("startOnDeploy");
			String profileName = (String) inputParams.get("profileName");
			String appDescription = (String) inputParams.get("appDesc");
			// A raw cast: the element type is not checked here, only when the properties are later
			// used as Property values.
			java.util.Collection<Property> applicationProperties = (java.util.Collection) inputParams.get("applicationProperties");
			// Stays null all through, so configureApplication receives no node name.
			String appNodeName = null;
			BWAdminDataManager adm = null;
			
			try {
				adm = BWAdminDataManagerFactory.getInstance(props);
			} catch (Exception e) {
				if(logger.isDebugEnabled()){
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_DATASTORE_INIT_ERROR.format("deploy", agentName, domainName,e.getMessage()),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", "Could not initialize LocalDataManager "+e.getMessage());
				return respMap;
			}	
			EarFile earFile = null;
			// Matches on domain, EAR file name and EAR path together; a null summary means the
			// datastore holds no matching EAR for this domain.
			EarFileQuery query = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName).withEarFileName(earFileName).withEarFilePath(earFilePath).build();
			try {	
				earFile = adm.getEarFileSummary(query);
			} catch (Exception e) {
				respMap.put("status", "failed");
				respMap.put("message", "Exception while getting the ear file for ["+appName+":"+earVersion+"] from datastore :"+e.getMessage());
				return respMap;
			}
			File localEarFile = null;
			// A missing EAR fails before anything is written to the domain, so no rollback is
			// needed.
			if(earFile==null){
				
				if(logger.isDebugEnabled()){
					logger.debug("The ear file for ["+appName+":"+earVersion+"] is not present in the domain ["+domainName+"]");
				}
				respMap.put("status", "failed");
				respMap.put("message", "The ear file for ["+appName+":"+earVersion+"] is not present in the domain ["+domainName+"]");
				return respMap;
			}
			// Maps the EAR's relative path to a file under the local domain home.
			localEarFile = BW6DomainManagementUtil.getLocalEarFile(domainHome,domainName,earFilePath,earFileName);
			
			try {
				// Deploy and configure share one try, so a configuration failure also triggers the
				// undeploy rollback in the catch.
				BW6DeploymentUtil.deployApplication(domainName, appSpaceName, appName, appVersion, category, localEarFile );
				Application appToBeDeployed = new Application();
				appToBeDeployed.setName(appName);
				appToBeDeployed.setCategory(category);
				appToBeDeployed.setVersion(appVersion);
				appToBeDeployed.setEarFileName(earFileName);
				appToBeDeployed.setEarFilePath(earFilePath);
				appToBeDeployed.setDomainName(domainName);
				appToBeDeployed.setAppSpaceName(appSpaceName);
				appToBeDeployed.setProfileName(profileName);
				// The caller's application properties become the profile content, stored with the
				// profile name on the application record.
				appToBeDeployed.setProfileContent(applicationProperties);
				appToBeDeployed.setDescription(appDescription);
				BW6DeploymentUtil.configureApplication(appToBeDeployed, appNodeName);
				respMap.put("deploy.status", "success");
			} catch (Exception e) {
				
				respMap.put("status", "failed");
				respMap.put("deploy.status", "failed");
				respMap.put("message", "Failed to deploy application on agent ["+agentName+"], <CausedBy> "+e.getMessage());
				if(logger.isDebugEnabled()){
					logger.debug("Failed to deploy application "+appName+" AppSpace:"+appSpaceName+" Domain:"+domainName, e);
				}
				// Rollback errors are logged but not reported; the response still describes the
				// original deploy failure.
				try {
					BW6DeploymentUtil.undeployApplication(domainName, appSpaceName, appName, appVersion, category );
				} catch (Exception ex) {
					
					logger.error("Error in reverting deployment from file system.",ex);
				}
				return respMap;
			}
			
			try {
				// Only ContainingException is caught here. Any other exception from install
				// reaches the caller with the application deployed but not installed, and no
				// rollback runs.
				BW6DeploymentUtil.installApplication(domainName, domainHome, appSpaceName, null, appName, appVersion, category);
				respMap.put("install.status", "success");
			} catch (ContainingException cex) {
				
				respMap.put("status", "failed");
				respMap.put("install.status", "failed");
				respMap.put("message", "Failed to install on one or multiple AppNodes : "+cex.getMessage());
				return respMap;
			}
			// The start uses requestTimeout. A start failure leaves deploy.status and
			// install.status as success, sets startup.status to failed and returns with no
			// undeploy.
			if(autoStart){
				try {
					BW6DeploymentUtil.startApplication(domainName, domainHome, appSpaceName, null, appName, appVersion, category,requestTimeout);
					respMap.put("startup.status", "success");
				} catch (Exception e) {
					
					respMap.put("status", "failed");
					respMap.put("startup.status", "failed");
					respMap.put("message", e.getMessage());
					if(logger.isDebugEnabled()){
						logger.debug("Failed to start the application "+appName+" AppSpace:"+appSpaceName+" Domain:"+domainName, e);
					}
					return respMap;
				}	
			}
			// The overall success is written only after every requested stage has passed.
			respMap.put("message", "Application deployed successfully");
			respMap.put("status", "success");
				}
		else if("undeploy".equalsIgnoreCase(methodName)){
		}
		else if("startapp".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String category = (String) inputParams.get("appType");
			String appNodeName = (String) inputParams.get("appNodeName");
		
			try {
				// The node name is forwarded unchanged, and the server's response object goes back
				// under serverResponse next to the status.
				BW6AdminServerResponse serverResponse = BW6DeploymentUtil.startApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, category,requestTimeout);
				respMap.put("serverResponse", serverResponse);
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
			respMap.put("message", "Started the application successfully");
			respMap.put("status", "success");
		}
		else if("stopapp".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String category = (String) inputParams.get("appType");
			String appNodeName = (String) inputParams.get("appNodeName");
			// previewStop is unboxed and therefore required. It selects whether stopApplication
			// only reports what it would stop.
			boolean preview = (Boolean) inputParams.get("previewStop");
			
			java.util.Collection<String> stopResults = null;
			try {
				stopResults = BW6DeploymentUtil.stopApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, category, preview);
				String aggregateStopPreviewResult = "";
				// In preview mode the results are joined with no separator, so results x and y
				// give the message xy, and the method returns at once.
				if(preview){
					for (String stopResult : stopResults) {
						aggregateStopPreviewResult+=stopResult;						
					}					
					respMap.put("message", aggregateStopPreviewResult);
					respMap.put("status", "success");
					return respMap;
				}
				// Outside preview mode the returned results are not inspected; success is reported
				// once stopApplication returns.
				respMap.put("message", "Stopped the application successfully");
				respMap.put("status", "success");
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
		}
		else if("pauseapp".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");
		
			java.util.Collection<String> results = null;
			try {
				results = BW6DeploymentUtil.pauseApplication(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion);
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
			// Collects each result other than success (compared ignoring case), each followed by a
			// comma. For example, results success and node2 timed out give "node2 timed out," and
			// status incomplete, while all-success or empty results give success.
			StringBuilder msg = new StringBuilder("");
			for (String s:results) {
				if(!"success".equalsIgnoreCase(s)) {
					msg.append(s).append(',');
				}
			}
			if("".equals(msg.toString())) {
				respMap.put("message", "Paused the application successfully");
				respMap.put("status", "success");
			}
			else {
				// The comma-joined failures follow the fixed prefix, so the caller sees which
				// results were not success.
				respMap.put("message", "Pause of the application was not successful. "+msg);
				respMap.put("status", "incomplete");
			}
		}
		else if("resumeapp".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");
		
			java.util.Collection<String> results = null;
			try {
				results = BW6DeploymentUtil.resumeApplication(domainName, domainHome, appSpaceName,appNodeName, appName, appVersion );
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
			StringBuilder msg = new StringBuilder("");
			// Same aggregation as pauseapp: any result other than success makes the status
			// incomplete.
			for (String s:results) {
				if(!"success".equalsIgnoreCase(s)) {
					msg.append(s).append(',');
				}
			}
			if("".equals(msg.toString())) {
				respMap.put("message", "Resumed the application successfully");
				respMap.put("status", "success");
			}
			else {
				respMap.put("message", "Resume of the application was not successful. "+msg);
				respMap.put("status", "incomplete");
			}
		} 
		else if("resumeprocessinstance".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");
            String processName= (String) inputParams.get("processName");
            // An unchecked cast; the instance IDs go to resumeProcessInstance as a list without
            // any check.
            java.util.List<String>processInstanceID = (java.util.List<String>) inputParams.get("processInstanceID");
            String action = (String) inputParams.get("action");
			Map<String,Object> results = null;
			try {
				results = BW6DeploymentUtil.resumeProcessInstance(domainName, domainHome, appSpaceName,appNodeName, appName, appVersion,processInstanceID);
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
			// convert the result map into json for the client
			String resultstatString=null;
			// An empty result map counts as incomplete. A non-empty one is sent as JSON under
			// Result; if serialization fails that key is left out, but the status is still
			// success.
			if(!results.isEmpty()) {
				try {
					resultstatString = ConverterUtil.mapToJSONString(results);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug(" Cannot serialize the application resultstatString into json");
					}
				}
			
				if (resultstatString != null) {
					respMap.put("Result", resultstatString);
				}
				// The message is built by appending ed to the action text the caller supplied.
				respMap.put("message", action+ "ed the process instances successfully");
				respMap.put("status", "success");
			}
			else {
				respMap.put("message", action+" of the process instances was not entirely successful. ");
				respMap.put("status", "incomplete");
			}
		} 
		else if("suspendprocessinstance".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			
			
			String appNodeName = (String) inputParams.get("appNodeName");
            String processName= (String) inputParams.get("processName");
            java.util.List<String>processInstanceID = (java.util.List<String>) inputParams.get("processInstanceID");
            String action = (String) inputParams.get("action");
			Map<String,Object> results = null;
			try {
				results = BW6DeploymentUtil.suspendProcessInstance(domainName, domainHome, appSpaceName,appNodeName, appName, appVersion,processInstanceID);
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
			// convert the result map into json for the client
			String resultstatString=null;
			// Same handling as resumeprocessinstance: an empty result means incomplete; otherwise
			// the JSON result is added when it serializes.
			if(!results.isEmpty()) {
				try {
					resultstatString = ConverterUtil.mapToJSONString(results);
				} catch (Exception e) {
					if (logger.isDebugEnabled()) {
						logger.debug(" Cannot serialize the application resultstatString into json");
					}
				}
			
				if (resultstatString != null) {
					respMap.put("Result", resultstatString);
				}
				// The action word gets ed appended, so an action of suspend gives the message
				// "suspended the process instances successfully".
				respMap.put("message", action+ "ed the process instances successfully");
				respMap.put("status", "success");
			}
			else {
				respMap.put("message", action+" of the process instances was not entirely successful. ");
				respMap.put("status", "incomplete");
			}
		} 
		else if("startprocessstarters".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");
		
			java.util.Collection<String> results = null;
			try {
				results = BW6DeploymentUtil.startProcessStarters(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion);
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
			StringBuilder msg = new StringBuilder("");
			// Same aggregation as pauseapp: the non-success results form the message and make the
			// status incomplete.
			for (String s:results) {
				if(!"success".equalsIgnoreCase(s)) {
					msg.append(s).append(',');
				}
			}
			if("".equals(msg.toString())) {
				respMap.put("message", "Process starters started successfully");
				respMap.put("status", "success");
			}
			else {
				respMap.put("message", "Process starters could not be started successfully. "+msg);
				respMap.put("status", "incomplete");
			}
		} 
		else if("stopprocessstarters".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String category = (String) inputParams.get("appType");
			String appNodeName = (String) inputParams.get("appNodeName");
		
			java.util.Collection<String> results = null;
			try {
				results = BW6DeploymentUtil.stopProcessStarters(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion);
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
			StringBuilder msg = new StringBuilder("");
			// Failures join the message right after its final period with no space, unlike the
			// start branch, which adds one.
			for (String s:results) {
				if(!"success".equalsIgnoreCase(s)) {
					msg.append(s).append(',');
				}
			}
			if("".equals(msg.toString())) {
				respMap.put("message", "Process starters stopped successfully");
				respMap.put("status", "success");
			}
			else {
				respMap.put("message", "Process starters could not be stopped successfully."+msg);
				respMap.put("status", "incomplete");
			}
		} 
		else if("enableappstats".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");
			String statType = (String) inputParams.get("statType");
			String processName = (String) inputParams.get("processName");
			String activityName = (String) inputParams.get("activityName");
			// logbackAppenderFlag is unboxed and required. Success sets only status, with no
			// message.
			boolean logbackAppenderFlag = (Boolean) inputParams.get("logbackAppenderFlag");
		
			try {
				BW6DeploymentUtil.enableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion,statType,processName,activityName, logbackAppenderFlag);
				respMap.put("status", "success");
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
		} 
		else if("disableappstats".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");
			String statType = (String) inputParams.get("statType");
			String processName = (String) inputParams.get("processName");
			String activityName = (String) inputParams.get("activityName");
			// Disabling takes the same scope arguments as enabling, from statType down to the
			// activity name, so the caller must name the same target to undo it.
			boolean logbackAppenderFlag = (Boolean) inputParams.get("logbackAppenderFlag");
		
			try {
				BW6DeploymentUtil.disableApplicationStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion,statType,processName,activityName,logbackAppenderFlag);
				respMap.put("status", "success");
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
		} 
		else if("configureapp".equalsIgnoreCase(methodName)){
		    respMap.put("message", "Configured the application successfully");
			respMap.put("status", "success");
		}
		else if("getappconfig".equalsIgnoreCase(methodName)){
			
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String category = (String) inputParams.get("appType");
			String appNodeName = (String) inputParams.get("appNodeName");
		
			// Returns the exported map directly, so the reply holds whatever keys the export
			// produces and no status from this method; exceptions reach the caller.
			return BW6DeploymentUtil.exportLocalApplicationConfiguration(domainName,appSpaceName, appNodeName, appName, appVersion, category);			
		} else if("appstatus".equalsIgnoreCase(methodName)){
			String appSpaceName = (String)inputParams.get("appSpaceName");
			String category = (String)inputParams.get("category");
			String appNodeName = (String)inputParams.get("serverName");
			String httpPort = (String)inputParams.get("httpPort");
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			// The node state decides where the states come from. When the node is neither Running
			// nor Stopping, they are made up from the domain's application records; otherwise they
			// are read live from the node. No try block guards this call.
			AppNodeRuntimeState status = BW6DomainManagementUtil.getStatusOfAppNode(domainHome, domainName, appSpaceName, appNodeName, httpPort);
			if (!(AppNodeRuntimeState.AppNodeRuntimeStates.Running.toString()).equals(status.getState()) && 
					!(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping.toString()).equals(status.getState())) { 
				
				// With category apps each entry is reported Stopped; any other category is
				// reported as a Deactivated library. Both get config state InSync and the detail
				// that the node is not running.
				Collection<Application> applications = BW6DomainManagementUtil.getBW6Applications(domainName, appSpaceName, category);
				for (Application app : applications) {
					// The category is compared with case, so only the exact word apps selects
					// application states.
					if ("apps".equals(category)) {
						Map<String, Object> appState = new HashMap<String, Object>();
						appState.put("name",app.getName());
						appState.put("version",app.getVersion());
						appState.put("state", ApplicationRuntimeState.ApplicationRuntimeStates.Stopped.toString());
						appState.put("details", new String[]{"AppNode is not running"});
						appState.put("configState",ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
						String appStateString = null;
						try {
							appStateString = ConverterUtil.mapToJSONString(appState);
						} catch (Exception e) {
							
							if (logger.isDebugEnabled()) {
								logger.debug(" Can not serialize the application ["+app.getName()+"] into json");
							}
						}	
						// An entry that fails to serialize is dropped with only a debug message,
						// so the reply can hold fewer entries than the domain has.
						if(appStateString!=null) {
							respMap.put(appState.get("name")+SEPARATOR_CHAR+appState.get("version"), appStateString);
						}
							
					} else {
						Map<String, Object> libState = new HashMap<String, Object>();
						libState.put("name",app.getName());
						libState.put("version",app.getVersion());
						libState.put("state", LibraryRuntimeState.LibraryRuntimeStates.Deactivated.toString());
						libState.put("details", new String[]{"AppNode is not running"});
						libState.put("configState",ApplicationRuntimeState.ApplicationConfigurationStates.InSync.toString());
						String appStateString = null;
						try {
							appStateString = ConverterUtil.mapToJSONString(libState);
						} catch (Exception e) {
							
							if (logger.isDebugEnabled()) {
								logger.debug("Can not serialize the library state ["+app.getName()+"] into json");
							}
						}	
						if(appStateString!=null) {
							respMap.put(libState.get("name")+SEPARATOR_CHAR+libState.get("version"), appStateString);
						}
							
					}																	
				}
				// This path sets no status key: the map holds only the per-application entries and
				// is empty when the AppSpace has none.
				return respMap;
			} else {
				List<Map<String,Object>> applications = null;
				try {
					// A failure here gives a failed response with no application entries.
					applications = BW6DeploymentUtil.getAppStatus(domainName, domainHome, appSpaceName, appNodeName, null, null, category, null);
					
				} catch (Exception e) {
					respMap.put("status", "failed");
					respMap.put("message", "Cannot get the status of applications from the AppNode "+appNodeName);
					if (logger.isDebugEnabled()) {
			 			 logger.debug("Cannot get the status of applications from the AppNode "
			 			   		    		+appNodeName+" in AppSpace "+appSpaceName+" in Domain "+ domainName+", Exception:"+e.getMessage());						
					}
				}
				// applications is null only after the catch above, so the map returned here holds
				// just the failure keys.
				if(applications==null) {
					return respMap;
				}
				for (Map<String, Object> application : applications) {
					String appStateString=null;
					try {
						appStateString = ConverterUtil.mapToJSONString(application);
					} catch (Exception e) {
						
						if (logger.isDebugEnabled()) {
							logger.debug(" Can not serialize the application ["+application.get("name")+"] into json");
						}
					}			
					if(appStateString!=null) {
						// Live entries use the same name;version keys as the made-up ones, built
						// from each map's name and version values.
						respMap.put(application.get("name")+SEPARATOR_CHAR+application.get("version"), appStateString);
					}
				}
				return respMap;
			}
		}
		else if("uploadear".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String earFileLocation = (String) inputParams.get("earFileLocation");
			String relativePath = (String) inputParams.get("earFilePath");
			
			try {
				// Copies the EAR from earFileLocation into the domain under the relative
				// earFilePath. The failure message names the source file but not the cause.
				BW6DomainManagementUtil.copyEarFileToLocalDomain(domainHome, domainName, relativePath, earFileLocation);
			} catch (Exception e) {
				
				respMap.put("status", "failed");
				respMap.put("message", "Could not copy the ear file ["+earFileLocation+ "] into the domain :"+domainName);
				return respMap;
			}
			respMap.put("status", "success");
			respMap.put("message", "Copied the ear file ["+earFileLocation+ "] into the domain :"+domainName+"in the localhost");	
			
					
		}
		else if("deleteear".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String earFileName = (String) inputParams.get("earFileName");
			String relativePath = (String) inputParams.get("earFilePath");
			
			try {
				// Removes the EAR at the relative path in the domain; as with upload, the failure
				// message leaves out the cause.
				BW6DomainManagementUtil.deleteEarFileFromDomain(domainHome, domainName, relativePath, earFileName);
			} catch (Exception e) {
				
				respMap.put("status", "failed");
				respMap.put("message", "Could not delete the ear file ["+earFileName+ "] from the domain :"+domainName);
				return respMap;
			}
			respMap.put("status", "success");
			respMap.put("message", "Deleted the ear file ["+earFileName+ "] from the domain :"+domainName+"in the localhost");	
			
					
		}
		else if("agentprocessinfo".equalsIgnoreCase(methodName)){
			try {
				// Reports figures for this agent's own process from SigarUtil. A null info puts
				// Failed under result, not status, so a caller checking only status sees no status
				// at all.
				SystemProcessInfo info = SigarUtil.getSystemProcessInfo();
				if(info==null) {
					respMap.put("result", "Failed");	
				}else {
					respMap.put("systemProcessId",info.getSystemProcessId());
					respMap.put("activeThreadCount",info.getActiveThreadCount());
					respMap.put("totalMemoryInBytes", info.getTotalMemoryInBytes());
					respMap.put("freeMemoryInBytes",info.getFreeMemoryInBytes());
					respMap.put("usedMemoryInBytes", info.getUsedMemoryInBytes());
					respMap.put("percentMemoryUsed", info.getPercentMemoryUsed());
					respMap.put("percentCpuUsed", info.getPercentCpuUsed());
					respMap.put("upSince", info.getUpSince());
					respMap.put("status", "success");                                                             
				}
			} catch (Exception e) {
				
				respMap.put("status", "failed");
				respMap.put("message", "Error while getting system process info "+e.getMessage());				
			}		
		}
		else if("engineinfo".equalsIgnoreCase(methodName)){
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");
			String httpPort = (String) inputParams.get("httpPort");
			String engineName = (String) inputParams.get("engineName");
			try {
				// The status is put before the results are merged, so a status key inside the
				// results would replace success.
				Map<String, Object> results = BW6DomainManagementUtil.getBWEngineInfo(domainHome, domainName, appSpaceName, appNodeName, httpPort, engineName);
				respMap.put("status", "success");
				respMap.putAll(results);
			} catch (Exception e) {
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
		}
		else if("startcomponent".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");
			String componentName = (String) inputParams.get("componentName");
		
			java.util.Collection<String> results = null;
			try {
				results = BW6DeploymentUtil.startComponent(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, componentName);
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
			StringBuilder msg = new StringBuilder("");
			// Same non-success aggregation as pauseapp, with the component name in the message.
			for (String s:results) {
				if(!"success".equalsIgnoreCase(s)) {
					msg.append(s).append(',');
				}
			}
			if("".equals(msg.toString())) {
				respMap.put("message", "Component " + componentName + " "+ " started successfully");
				respMap.put("status", "success");
			}
			else {
				respMap.put("message", "Component " + componentName + " could not be started successfully. "+msg);
				respMap.put("status", "incomplete");
			}
		} 
		else if("stopcomponent".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");
			String componentName = (String) inputParams.get("componentName");
		
			java.util.Collection<String> results = null;
			try {
				results = BW6DeploymentUtil.stopComponent(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, componentName);
			} catch (Exception e) {
				
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
			StringBuilder msg = new StringBuilder("");
			for (String s:results) {
				if(!"success".equalsIgnoreCase(s)) {
					msg.append(s).append(',');
				}
			}
			if("".equals(msg.toString())) {
				respMap.put("message", "Component "+ componentName + " " + " stopped successfully");
				respMap.put("status", "success");
			}
			else {
				respMap.put("message", "Component " + componentName + " could not be stopped successfully. " + msg);
				respMap.put("status", "incomplete");
			}
		}
		else if("getcomponentdetail".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");
			String componentName = (String) inputParams.get("componentName");

			try {
				// The detail map is merged into the reply after the status, so a status key inside
				// it would replace success.
				Map<String,String> results = BW6DeploymentUtil.getComponentDetail(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, componentName);
				respMap.put("status", "success");
				respMap.putAll(results);
			} catch (Exception e) {
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
		}
		else if("getcomponents".equalsIgnoreCase(methodName)){
			String domainHome =  BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appName = (String) inputParams.get("appName");
			String appVersion = (String) inputParams.get("appVersion");
			String appNodeName = (String) inputParams.get("appNodeName");

			try {
				List<String> results = BW6DeploymentUtil.getComponents(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion);
				respMap.put("status", "success");
				// The component names go back as one JSON string keyed appName;appVersion, for
				// example orders;1.0, the same key form appstatus uses.
				String componets = ConverterUtil.toJSONString(results);
				respMap.put(appName+";"+appVersion,componets);
			} catch (Exception e) {
				if(logger.isDebugEnabled()){
					logger.debug(e.getMessage(),e);
				}
				respMap.put("status", "failed");
				respMap.put("message", e.getMessage());
				return respMap;
			}
		} else if("updateautostartcomponent".equalsIgnoreCase(methodName)){
			// nothing to do for a local domain
		} 
		else if ("collectappnodedata".equalsIgnoreCase(methodName)) {
			String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domainName);
			String appSpaceName = (String) inputParams.get("appSpaceName");
			String appNodeName = (String) inputParams.get("serverName");		
			String operation = (String) inputParams.get("operation");
			String input = (String) inputParams.get("input");
			String override = (String) inputParams.get("override");
			String path = (String) inputParams.get("path");
			String all = (String) inputParams.get("all");
			String downloadanddelete = (String) inputParams.get("downloadanddelete");
			String downloadpath = (String) inputParams.get("downloadpath");
			try {
				
				// Every option arrives as a string and is passed on unchanged. The utility's
				// output lines come back as a List under message, unlike other branches, where
				// message is text.
				List<String> outputMessageList = BW6DomainManagementUtil.collectAppNodeData(domainHome, domainName, appSpaceName,
						 	appNodeName, operation,  input,  path,  override,  all,  downloadanddelete, downloadpath);
				 
				respMap.put("status","success");
				respMap.put("message",outputMessageList);
				if(logger.isDebugEnabled()){
					logger.debug("Operation to collect appnode data executed successfully on AppNode "+appNodeName);
				}
			} catch (Exception e) {
			
				respMap.put("message", e.getMessage());
				respMap.put("status", "Failed");
				if(logger.isDebugEnabled()){
					logger.debug("Failed to failed to perform collect appnode data opeation on AppNode "+appNodeName, e);
				}
			}
		}
		
	
		// Reached by every branch that did not return early, including an unrecognised method
		// name, which yields an empty map.
		return respMap;
	}

	/**
	 * Local calls have no asynchronous path; callers always receive null.
	 */
	@Override
	public Map<String, Object> asyncInvokeRemoteMethod(String methodId,
			Map<String, Object> inputs) throws Exception {
		return null;
	}

	/**
	 * Does nothing, so pinging never fails for any agent name.
	 */
	@Override
	public void pingRemoteAgent(String agentName) throws Exception {
	}
}
