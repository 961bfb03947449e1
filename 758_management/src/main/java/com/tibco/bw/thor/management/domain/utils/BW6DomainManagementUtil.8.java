package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.neo.exception.BaseException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that find an AppNode folder under a domain home, work out its HTTP port, and
 * query that node through a Client bound to localhost. Each method fails with BaseException if the
 * folder is missing, no port can be found, or the Client call fails. getStatsEnablementsForAppNode
 * declares Exception instead.
 */
public class BW6DomainManagementUtil {

	private static final Logger logger = LoggerFactory.getLogger(BW6DomainManagementUtil.class.getName());

    /**
     * Returns job counts summed over all applications on one AppNode. Counts come from the ForApps
     * calls, not from a single application.
     */
    public static Map<String, Object> getLocalApplicationMetricsForAppNode(String domainHome,
                                                               String domainName,
                                                               String appSpaceName,
                                                               String appNodeName,
                                                               String httpPort) throws BaseException {
 
        // Layout is domainHome/domainName/appnodes/appSpaceName/appNodeName, for example
        // /opt/dom/D1/appnodes/AS1/N1. Paths.get throws NullPointerException if any of these names
        // is null.
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		// The folder check runs before the port lookup, so a missing node reports NOT_FOUND even
		// when the caller passed a port.
		if (!Files.exists(appnodeFolder)) {
			// The guard keeps the StringBuilder from being built when debug is off.
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        // A port from the caller wins and skips the config lookup. Only a null port falls back to
        // the node's "org.osgi.service.http.port" property.
        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            // This message is built as literal text, not taken from BWAdminMessageBundle.
            // config.ini in the text is only named for the user; it is not read here.
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }
        
        // The host is always localhost, so these methods reach only AppNodes on the machine
        // running this code. The port string is passed on without checking.
        Client client = new Client("localhost", httpPort);
        Map<String, Object> result = new HashMap<>();
        try {
            result.put("appnode", appNodeName);
            // "*" for name and version marks this row as covering every application and version.
            result.put("name", "*");
            result.put("version", "*");

            result.put("created", client.getCreatedJobsCountForApps());
            result.put("active", client.getRunningJobsCountForApps());
            result.put("faulted", client.getFaultedJobsCountForApps());
            result.put("cancelled", client.getCancelledJobsCountForApps());
            result.put("scheduled", client.getScheduledJobsCountForApps());
            result.put("pagedout", client.getPagedoutJobsCountForApps());

        } catch (ClientException cex) {
            // The 503 check only adds a debug line. Every ClientException, whatever its code, is
            // rethrown as APPNODE_NOT_RUNNING.
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled())
                    logger.debug(new StringBuilder("AppNode [")
                                         .append(appNodeName)
                                         .append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
                                    new Object[]{appNodeName}, cex);
        } catch (Exception e) {
            throw e;
        }
       return result;
    }


    /**
     * Returns a list holding exactly one map, for one application, version and process. The map
     * has the same shape as getActivityInstrumentationStatsForAppNode.
     */
    public static Collection<Map<String, Object>> getActivityInstrumentationStatsForAppNodeApplications(String domainHome,
                                                                                          String domainName,
                                                                                          String appSpaceName,
                                                                                          String appNodeName,
                                                                                          String appName,
                                                                                          String appVersion,
                                                                                          String processName,
                                                                                          String httpPort,
                                                                                          boolean logbackAppenderFlag) throws BaseException {
        Collection<Map<String, Object>> result = new ArrayList<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }
        
        Client client = new Client("localhost", httpPort);
       	// The identity entries are put before the Client call. If that call fails, the map is
       	// dropped and no partial result is returned.
       	Map<String, Object> infoMap = new HashMap<>();
		try {
			infoMap.put("appnode", appNodeName);
			infoMap.put("appname", appName);
			infoMap.put("appversion", appVersion);
			infoMap.put("process", processName);
			infoMap.put("activityinfo", client.getActivityInstrumentationStatisticsForApp(appName,
                                                                                          appVersion,
                                                                                          processName,
                                                                                          logbackAppenderFlag));
        } catch (ClientException cex) {
            // As in the method above, every ClientException becomes APPNODE_NOT_RUNNING, and 503
            // only changes the log.
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
        }
        // On success the list always has exactly one element.
        result.add(infoMap);
        return result;
	}

    /**
     * Returns one map for a process, filtered by processState. The caller passes processState
     * straight to the Client.
     */
    public static Map<String, Object> getProcessDetailsStatsForAppNodeApplications(String domainHome,
                                                                     String domainName,
                                                                     String appSpaceName,
                                                                     String appNodeName,
                                                                     String appName,
                                                                     String appVersion,
                                                                     String processName,
                                                                     String processState,
                                                                     String httpPort,
                                                                     boolean logbackAppenderFlag) throws BaseException  {
       	Map<String, Object> infoMap = new HashMap<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }

        Client client = new Client("localhost", httpPort);
		try {
			infoMap.put("appnode", appNodeName);
			infoMap.put("appname", appName);
			infoMap.put("appversion", appVersion);
			infoMap.put("process", processName);
			// The key here is spelled "processsinfo". Callers must read this exact key, which is
			// not the "processinfo" used by the process instrumentation methods.
			infoMap.put("processsinfo", client.getProcessDetailsStatisticsForApp(appName,
														  appVersion,
														  processName,
														  processState,
														  logbackAppenderFlag));
		} catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
        }

        return infoMap;
	}
    
    
    /**
     * Same lookup as getActivityInstrumentationStatsForAppNodeApplications, but returns the single
     * map without a list around it.
     */
    public static Map<String, Object> getActivityInstrumentationStatsForAppNode(String domainHome,
                                                                                  String domainName,
                                                                                  String appSpaceName,
                                                                                  String appNodeName,
                                                                                  String appName,
                                                                                  String appVersion,
                                                                                  String processName,
                                                                                  String httpPort,
                                                                                  boolean logbackAppenderFlag) throws BaseException {
           	// The map is built before the folder and port checks. It is returned only if all of
           	// them pass.
           	Map<String, Object> infoMap = new HashMap<>();

            Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

    		if (!Files.exists(appnodeFolder)) {
    			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
    					.append(appnodeFolder.toAbsolutePath()).append("] ")
    					.append(" is not present, The AppNode [")
    					.append(appNodeName).append("] is not available").toString());
    			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
    	    }

            if(httpPort == null) {
                httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
                if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                      .append(" property is not configured in ")
                                                                      .append(appnodeFolder.resolve("config.ini")).toString());
            }
    
            Client client = new Client("localhost", httpPort);
    		try {
    			infoMap.put("appnode", appNodeName);
    			infoMap.put("appname", appName);
    			infoMap.put("appversion", appVersion);
    			infoMap.put("process", processName);
    			infoMap.put("activityinfo", client.getActivityInstrumentationStatisticsForApp(appName,
                                                                                          appVersion,
                                                                                          processName,
                                                                                          logbackAppenderFlag));
		} catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
                }

                return infoMap;
        }

    /**
     * Returns a list holding one map, with the process instrumentation statistics under
     * "processinfo".
     */
    public static Collection<Map<String, Object>> getProcessInstrumentationStatsForAppNodeApplications(String domainHome,
                                                                                              String domainName,
                                                                                              String appSpaceName,
                                                                                              String appNodeName,
                                                                                              String appName,
                                                                                              String appVersion,
                                                                                              String processName,
                                                                                              String httpPort,
                                                                                              boolean logbackAppenderFlag) throws BaseException {
        Collection<Map<String, Object>> result = new ArrayList<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }
        
        Client client = new Client("localhost", httpPort);
       	Map<String, Object> infoMap = new HashMap<>();
		try {
			infoMap.put("appnode", appNodeName);
			infoMap.put("appname", appName);
			infoMap.put("appversion", appVersion);
			infoMap.put("process", processName);
			// The key "processinfo" is shared with getProcessInstrumentationStatsForAppNode.
			// Callers may read either result the same way.
			infoMap.put("processinfo", client.getProcessInstrumentationStatisticsForApp(appName,
                                                                                        appVersion,
                                                                                        processName,
                                                                                        logbackAppenderFlag));
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
        }

        result.add(infoMap);
        return result;
	}


    /**
     * Single-map form of getProcessInstrumentationStatsForAppNodeApplications.
     */
    public static Map<String, Object> getProcessInstrumentationStatsForAppNode(String domainHome,
                                                                                                  String domainName,
                                                                                                  String appSpaceName,
                                                                                                  String appNodeName,
                                                                                                  String appName,
                                                                                                  String appVersion,
                                                                                                  String processName,
                                                                                                  String httpPort,
                                                                                                  boolean logbackAppenderFlag) throws BaseException {
           	Map<String, Object> infoMap = new HashMap<>();

            Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

    		if (!Files.exists(appnodeFolder)) {
    			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
    					.append(appnodeFolder.toAbsolutePath()).append("] ")
    					.append(" is not present, The AppNode [")
    					.append(appNodeName).append("] is not available").toString());
    			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
    	    }

            if(httpPort == null) {
                httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
                if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                      .append(" property is not configured in ")
                                                                      .append(appnodeFolder.resolve("config.ini")).toString());
            }

            Client client = new Client("localhost", httpPort);
    		try {
                infoMap.put("appnode", appNodeName);
                infoMap.put("appname", appName);
                infoMap.put("appversion", appVersion);
                infoMap.put("process", processName);
                infoMap.put("processinfo", client.getProcessInstrumentationStatisticsForApp(appName,
    								appVersion,
				                    processName,
				                    logbackAppenderFlag));
            } catch (ClientException cex) {
                if (cex.getCode() == 503) {
                    if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
                }
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
            }

                return infoMap;
        }
   
 	/**
 	 * Returns a list holding one map with four enablement flags for one application version on the
 	 * node.
 	 */
 	public static Collection<Map<String, Object>> getStatsEnablementsForApplications(String domainHome,
			                                                     String domainName,
			                                                     String appSpaceName,
			                                                     String appNodeName,
			                                                     String appName,
			                                                     String appVersion,
			                                                     String httpPort,
			                                                     boolean logbackAppenderFlag) throws BaseException {
        Collection<Map<String, Object>> result = new ArrayList<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }
        
        Client client = new Client("localhost", httpPort);
       	Map<String, Object> infoMap = new HashMap<>();
		try {
			// All four flags are fetched before any map entry is written. A failure in any call
			// throws away the whole result.
			boolean isInstrumentationEnabled = client.instrumentationStatisticsCollectionEnabledForApp(appName,
																	                       appVersion,
																	                       "",
																	                       logbackAppenderFlag);
			boolean isProcessInstEnabled = client.processExecutionStatisticsCollectionEnabledForApp(appName,
				                                                                           appVersion,
				                                                                           "",
				                                                                           logbackAppenderFlag);
			boolean isActivityInstEnabled = client.activityExecutionStatisticsCollectionEnabledForApp(appName,
			                                                                                    appVersion,
				                                                                                "",
				                                                                                "",
				                                                                                logbackAppenderFlag);
			// Replay is reported only at application level. The node-level method reports
			// "opentracing" instead, so the two "enablements" maps have different keys.
			boolean isReplayEnabled = client.replayEnabledForApp(appName, appVersion, logbackAppenderFlag);
			Map<String, Object> statsMap = new HashMap<>();
			// "process" holds the general instrumentation flag. "processinstance" holds process
			// execution statistics and "activityinstance" holds activity execution statistics. The
			// node-level method uses the same mapping.
			statsMap.put("process", isInstrumentationEnabled);
			statsMap.put("processinstance", isProcessInstEnabled);
			statsMap.put("activityinstance", isActivityInstEnabled);
			statsMap.put("replay", isReplayEnabled);

			infoMap.put("appnode", appNodeName);
			infoMap.put("appname", appName);
			infoMap.put("appversion", appVersion);
			infoMap.put("enablements", statsMap);
        } catch (ClientException cex) {
            if (cex.getCode() == 503) {
                if (logger.isDebugEnabled()) logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.").toString());
            }
            throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
        }

        // On success the list always has exactly one element.
        result.add(infoMap);
        return result;
	}
    
	/**
	 * Returns the enablement flags summed over all applications on the node. The map has no
	 * appname or appversion keys, only "appnode" and "enablements".
	 */
	public static Map<String, Object> getStatsEnablementsForAppNode(String domainHome,
											String domainName,
											String appSpaceName,
											String appNodeName,
											String httpPort,
											boolean logbackAppenderFlag) throws Exception {
		// The map is created before the checks and returned only after every Client call succeeds.
		Map<String, Object> infoMap = new HashMap<>();

        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("[")
					.append(appnodeFolder.toAbsolutePath()).append("] ")
					.append(" is not present, The AppNode [")
					.append(appNodeName).append("] is not available").toString());
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
	    }

        if(httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
            if (httpPort == null) throw new BaseException(new StringBuilder("org.osgi.service.http.port")
                                                                  .append(" property is not configured in ")
                                                                  .append(appnodeFolder.resolve("config.ini")).toString());
        }

        Client client = new Client("localhost", httpPort);
		try {
			// The four calls run in order. The first ClientException stops the rest and throws
			// away the flags already read.
			boolean isInstrumentationEnabled = client.instrumentationStatisticsCollectionEnabledForApps(logbackAppenderFlag);
			boolean isProcessInstEnabled = client.processExecutionStatisticsCollectionEnabledForApps(logbackAppenderFlag);
			boolean isActivityInstEnabled = client.activityExecutionStatisticsCollectionEnabledForApps(logbackAppenderFlag);
			boolean isOpenTracingEnabled = client.isOpenTracingEnabled(logbackAppenderFlag);

			Map<String, Object> statsMap = new HashMap<>();
			statsMap.put("process", isInstrumentationEnabled);
			statsMap.put("processinstance", isProcessInstEnabled);
			statsMap.put("activityinstance", isActivityInstEnabled);
			// "opentracing" is only present at node level. "replay" is only present in the
			// per-application result.
			statsMap.put("opentracing", isOpenTracingEnabled);
            
			infoMap.put("appnode", appNodeName);
			infoMap.put("enablements", statsMap);
			// This debug line is written only after all flags were read.
			if (logger.isDebugEnabled()) logger.debug(new StringBuilder("Get the enablement of statistics collection for applications in AppNode [").append(appNodeName).append("].").toString());
        } catch (ClientException cex) {
            // Unlike the other methods, only 503 maps to APPNODE_NOT_RUNNING here. Other codes
            // become ENABLEMENT_STATS_FAILED, with the client message as the second argument.
            if (cex.getCode() == 503) {
                throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[]{appNodeName}, cex);
            }
        	// Message arguments are {appNodeName, cex.getMessage()}. The bundle text for
        	// ENABLEMENT_STATS_FAILED must expect both.
        	throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_ENABLEMENT_STATS_FAILED, new Object[]{appNodeName, cex.getMessage()}, cex);
        }

        return infoMap;
    }
}
