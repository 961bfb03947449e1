package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder;
import com.tibco.bw.thor.management.data.query.ApplicationQuery.ApplicationQueryBuilder;
import com.tibco.bw.thor.management.model.domain.AppInstanceRuntimeState;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeConfigStates;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.ChangeRecord;
import com.tibco.neo.util.tra.TRAFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6DomainManagementUtil {

	public static String appNodePrefix = "bwappnode-";
	// pending forced-stop status tasks, keyed by "domain:appspace:appnode"
	private static HashMap<String, TimerTask> timerThreads = null;
	private static final Logger logger = LoggerFactory.getLogger(BW6DomainManagementUtil.class.getName());

	/**
	 * Returns null when the AppNode folder is missing. Read failures are only logged, so the
	 * config can come back with some property maps still empty.
	 */
	public static AppNodeConfig getConfigurationOfAppNodeLocally(String domainHome, String domainName, String appSpaceName, String appnodeName) {
		AppNodeConfig config = new AppNodeConfig();
		config.setName(appnodeName);
		config.setAppSpaceName(appSpaceName);
		config.setDomainName(domainName);
		config.setTraFileProperties(new HashMap<String, String>());
		config.setAppSpaceTraFileProperties(new HashMap<String, String>());
		config.setDefaultTraFileProperties(new HashMap<String, String>());
		config.setProperties(new HashMap<String, String>());

		Path appnodepath = Paths.get(domainHome, domainName, "appnodes",
				appSpaceName, appnodeName);

		if (!Files.exists(appnodepath)) {
			return null;
		}

		File configIni = appnodepath.resolve("config.ini").toFile();
		try {
			Properties props = new Properties();
			// The file is read as UTF-8 through a Reader, not through
			// Properties.load(InputStream), which would assume ISO-8859-1.
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(configIni), "UTF8"))) {
				props.load(reader);
			}
			for (Object key : props.keySet()) {
				String prop = (String) key;
				// if it's a hidden key that begins with '.' don't add it to the
				// list.
				if (prop.startsWith(".")) {
					continue;
				}
				config.getProperties().put(prop, props.getProperty(prop));
			}
		} catch (Exception ex) {
			logger.error(
					"Failed to read config.ini properties from " + configIni,
					ex);
		}

		String traFileName;
		try {

			// For an AppNode named node1 this resolves to bin/bwappnode-node1.tra under the
			// AppNode folder.
			traFileName = appnodepath.resolve("bin").resolve(String.format(appNodePrefix + "%s.tra", appnodeName)).toString();
			
			File file = new File(traFileName);
			TRAFile traFile = new TRAFile(file);

			traFile.read();

			for (Object key : traFile.keySet()) {
				String prop = (String) key;

				String value = traFile.getProperty(prop);
				config.getTraFileProperties().put(prop, value);
			}

			// Read AppSpace tra file.
			String appspacetrafile = traFile.getProperty("tibco.include.tra");

			file = new File(appspacetrafile);
			traFile = new TRAFile(file);

			traFile.read();

			for (Object key : traFile.keySet()) {
				String prop = (String) key;

				String value = traFile.getProperty(prop);
				config.getAppSpaceTraFileProperties().put(prop, value);
			}

			// Read Default tra file.
			String defaulttrafile = traFile.getProperty("tibco.include.tra");

			file = new File(defaulttrafile);
			traFile = new TRAFile(file);

			traFile.read();

			for (Object key : traFile.keySet()) {
				String prop = (String) key;

				String value = traFile.getProperty(prop);
				config.getDefaultTraFileProperties().put(prop, value);
			}

		} catch (Exception ex) {
			logger.error("Error reading TRA file properties", ex);
		}

		return config;
	}

	/**
	 * Call this method to stop an AppNode.
	 */
	public static AppNodeRuntimeState stopAppNode(String domainHome,
			String domainName, String appSpaceName, String appNodeName, String httpPort, long timeOutToForceShutDown)
			throws Exception {

		// Uses a 60000 ms wait for the node to report Stopped.
		return stopAppNode(domainHome, domainName, appSpaceName, appNodeName, httpPort, 60000L, timeOutToForceShutDown);
	}

	/**
	 * Call this method to stop an AppNode.
	 * @throws Exception
	 * @throws BaseException
	 */
	public static AppNodeRuntimeState stopAppNode(String domainHome,
			String domainName, String appSpaceName, String appNodeName, String httpPort, long timeOut, long timeOutToForceShutdown)
			throws Exception {

		// Any non-positive timeout falls back to 60000 ms.
		if (timeOut <= 0)
			timeOut = 60000L;

		final Path appNodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appNodeFolder)) {
			if (logger.isDebugEnabled())
				logger.debug("[" + appNodeFolder.toAbsolutePath()
						+ "] is not present, the AppNode [" + appNodeName
						+ "] is not available");
			throw new BaseException("The AppNode [" + appNodeName
					+ "] is not available.");
		}

		// When no port is passed, it is read from the AppNode's config.ini.
		if (httpPort == null) {
			// try to retrieve port from filesystem
			httpPort = getAppNodeConfigProperty(appNodeFolder,
					"org.osgi.service.http.port");
		}
		String login = getAppNodeConfigProperty(appNodeFolder, "login");

		final AppNodeRuntimeState state = new AppNodeRuntimeState();
		state.setDomain(domainName);
		state.setAppspace(appSpaceName);
		state.setName(appNodeName);
		state.setAppNodeRuntimeState(AppNodeRuntimeStates.Stopped);
		state.setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates.InSync);
		state.setDetails(new String[] { "Done" });

		String status = null;
		long beginTime = System.currentTimeMillis();

		if (logger.isInfoEnabled()) {
			// timeOutToForceShutdown is in minutes, as the timer delay below shows. Any value of 0
			// or less means a plain shutdown request.
			if (timeOutToForceShutdown > 0) {
				logger.info("It will forcefully kill an Appnode [" + appNodeName
						+ "] with time configured as: " + timeOutToForceShutdown + " minutes");
			} else
				logger.info("It will request a shutdown of Appnode [" + appNodeName + "]");
		}
		try {
			// Only this shutdown client gets the login from config.ini. The polling client below
			// is created without it.
			Client client = new Client("localhost", httpPort, login);
			client.shutdownAppNode(timeOutToForceShutdown);
			status = AppNodeRuntimeStates.Stopping.toString();
		} catch (ClientException cex) {
			// Any failure of the shutdown request sets status to Stopped, so the polling loop
			// below is skipped entirely.
			if (cex.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
				if (logger.isDebugEnabled())
					logger.debug("AppNode [" + appNodeName
							+ "] is not running.", cex.getMessage());
			} else {
				logger.error("Received code " + cex.getCode()
						+ ". Cannot tell whether call to shutdown AppNode ["
						+ appNodeName + "] was successful. Message: "
						+ cex.getMessage());
			}
			status = AppNodeRuntimeStates.Stopped.toString();
		}

		long timeTaken = 0;
		Client client = new Client("localhost", httpPort);
		// The loop polls about once a second until the node reports Stopped or timeOut
		// milliseconds have passed since the shutdown request.
		while ((timeTaken = System.currentTimeMillis() - beginTime) < timeOut
				&& !AppNodeRuntimeStates.Stopped.toString().equals(status)) {
			try {
				BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
				Map<String, Object> r = new HashMap<String, Object>();
				// With the RDBMS data manager, status is polled from the database. Otherwise it
				// comes from the AppNode's own REST interface.
				if(adm instanceof BWRDBMSDataManager) {
					r =  getAppNodeStatusFromDataBase(adm, domainName,appSpaceName,appNodeName);
				}
				else {
					 r = client.getAppNodeState();
				}		
				status = (String) r.get("state");

				// The application query filters only by domain, app space and category "apps".
				// Every such application therefore gets a Stopped instance state for this AppNode.
				if(AppNodeRuntimeStates.Stopped.toString().equals(status))
				{
					//Update data base table for each application instance running on the appnode
					Collection<Application> applications = adm.getApplications(
			    		ApplicationQueryBuilder.newQuery()
			    		.withDomainName(domainName)
			    		.withAppSpaceName(appSpaceName)
			    		.withCategory("apps")  			
			    		.build());	
					for(Application app : applications) {
						AppInstanceRuntimeState appInstanceStatus = new AppInstanceRuntimeState(domainName, appSpaceName, appNodeName, null, null,AppNodeRuntimeStates.Stopped.toString());
						appInstanceStatus.setAppId(app.getId());
						appInstanceStatus.setTimeStamp(System.nanoTime());
						adm.setAppInstanceRuntimeState(appInstanceStatus);
					}
				}
				
				state.setState(status);
				state.setPid((String) r.get("pid"));
				state.setConfigState((String) r.get("configState"));
				if (r.containsKey("details"))
					state.setDetails((String[]) r.get("details"));
			} catch (ClientException cex) {
				// THIS IS NOT AN ERROR. THIS ERROR CODE CAN BE IGNORED.
				if (cex.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
					if (logger.isDebugEnabled())
						logger.debug("AppNode [" + appNodeName
								+ "] is not running.");
					state.setDetails(new String[] { "Done" });
				} else if (cex.getCode() == HttpURLConnection.HTTP_NOT_FOUND) {
					// shutting down, Http interface is no longer active, retry
					// later.
					if (logger.isDebugEnabled())
						logger.debug("AppNode [" + appNodeName
								+ "] is almost stopped.");
					state.setDetails(new String[] { "Almost there. Still getting to the AppNode, but REST API is no longer valid." });

					try {
						Thread.sleep(200L);
					} catch (InterruptedException e) {
						// ignore
					}
					continue;
				} else
					state.setDetails(new String[] { cex.toString() });
				state.setAppNodeRuntimeState(AppNodeRuntimeStates.Stopped);
				status = AppNodeRuntimeStates.Stopped.toString();
				continue;
			}
			
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				
			}
		}

		// If the node is still not stopped after the timeout and no forced shutdown was requested,
		// a TimeoutException carrying the elapsed milliseconds is thrown.
		if (!AppNodeRuntimeStates.Stopped.toString().equals(status)) {

			if (logger.isDebugEnabled()) {
				logger.debug("AppNode [" + appNodeName
						+ "] could not be stopped in " + (timeOut / 1000L)
						+ " seconds. Current status is " + status);
			}
			
		    if(timeOutToForceShutdown <= 0) {
			throw new TimeoutException(timeTaken);
		    }
			
			
			logger.info("The appnode will be forcefully stopped after: " + timeOutToForceShutdown + " minutes"); 
			
			// Add and start the timer task
			final String nodeKey = domainName + ":" + appSpaceName + ":" + appNodeName;

			TimerTask timerTaskToSetAppnodeStatus = null;
			if (timerThreads == null) {
				timerThreads = new HashMap<String, TimerTask>();
			}

			timerTaskToSetAppnodeStatus = timerThreads.get(nodeKey);
			// Only the latest forced-stop task per node is kept. An earlier pending task for the
			// same key is cancelled, and its map entry is replaced further down.
			if (timerTaskToSetAppnodeStatus != null) {
				if (logger.isDebugEnabled()) {
					logger.debug("There is already a time task running for this appnode :" + appNodeName);
					logger.debug("Caneclling Timer task :" + timerTaskToSetAppnodeStatus);
				}
				timerTaskToSetAppnodeStatus.cancel();
			}

			
			// The task captures the same state object that this method returns, so a caller
			// holding it can see it switch to Stopped when the task fires.
			timerTaskToSetAppnodeStatus = new TimerTask() {
				@Override
				public void run() {
					   
					   AppNodeRuntimeState nodeState = state;
					    
					
					try {
						BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
						
				    	AppNodeQuery anQuery = AppNodeQueryBuilder.newQuery()
						.withDomainName(nodeState.getDomain())
			        	.withAppSpaceName(nodeState.getAppspace())
			        	.withName(nodeState.getName())             	
			        	.build();


                        String status = adm.getAppNodeRuntimeState(anQuery).getState();

                        // Stopped is written to the store only when the stored state is not
                        // already Stopped.
                        if (!AppNodeRuntimeStates.Stopped.toString().equals(status)) {
							nodeState.setAppNodeRuntimeState(AppNodeRuntimeStates.Stopped);
							adm.setAppNodeRuntimeState(nodeState);		
							
							AppInstanceRuntimeState instanceState =  new AppInstanceRuntimeState(domainName,
									 appSpaceName,
									 appNodeName,
									 null,
									 null,
									 AppNodeRuntimeStates.Stopped.toString()
									 );
							instanceState.setTimeStamp(System.nanoTime());
							adm.setAppInstanceRuntimeState(instanceState);
							
                        }

                        // The task removes its own map entry after it runs. If an exception is
                        // thrown before this line, the entry stays in the map until a later stop
                        // replaces it.
                        timerThreads.remove(domainName + ":" + appSpaceName + ":" + appNodeName);

						if (logger.isDebugEnabled()){
                            logger.debug("Removing the timer task from hasmap : check it "
                                    + timerThreads.get(domainName + ":" + appSpaceName + ":" + appNodeName));
                            logger.debug("Status of appnode: " + nodeState.getName() + " has been set to Stopped");
                        }
					} catch (Exception e1) {
						logger.info("Error while setting the appnode status");
					}

					
				}
			};

			// The delay is timeOutToForceShutdown minutes converted to milliseconds, less 50
			// seconds. For example, 2 minutes gives 120000 - 50000 = 70000 ms, and 1 minute gives
			// 10000 ms. The timer runs on a daemon thread, so it does not keep the JVM alive.
			Timer timerToSetAppnodeStatus = new Timer(true);
			// scheduled 50 seconds before the forceful shutdown interval
			timerToSetAppnodeStatus.schedule(timerTaskToSetAppnodeStatus,
					(timeOutToForceShutdown * 60 * 1000) - 50000);
			timerThreads.put(nodeKey, timerTaskToSetAppnodeStatus);
			logger.debug("Timer task added for this for appnode : " + nodeKey
					+ " :: " + timerTaskToSetAppnodeStatus);
			logger.debug("Current size of hashMap is :" + timerThreads.size());

		}

		if (logger.isInfoEnabled()) {	
		}

		// A node that ends in Stopped is always reported as InSync.
		if (AppNodeRuntimeStates.Stopped.toString().equals(state.getState())) {
			// Set this state to InSync
			state.setConfigState(AppNodeRuntimeConfigStates.InSync.toString());
		}

		return state;

	}

	/**
	 * Delete an AppNode from the provided Domain
	 * 
	 * @throws Exception
	 * 
	 */
	public static void deleteBW6AppNode(String domainHome, String domainName,
			String serverName, String httpPort, String appSpaceName)
			throws Exception {

		Path appNodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, serverName);

		// A missing folder is only logged. The method returns without throwing.
		if (!Files.exists(appNodeFolder)) {
			logger.error("[" + appNodeFolder + "] not found. The AppNode ["
					+ serverName + "] is not available on the local file system.");
			return;
		}

		// A running AppNode is refused, so its folder is never deleted while the node is up.
		if (isAppNodeRunning(domainHome, domainName, appSpaceName, serverName)) {
			if (logger.isDebugEnabled()) {
				String reason = "The AppNode is still running. Cannot delete it. Stop the AppNode first and then re-try.";
				logger.debug(reason);
			}
			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APPNODE_ALREADY_RUNNING,
					new Object[] { serverName });
		}

		try {
			FileUtils.deleteFolder(appNodeFolder.toFile(), false);
		} catch (Exception e) {
			logger.error("[" + appNodeFolder + "] could not be deleted", e);
			throw e;
		}
	}
	
	/**
	 * Returns true if the application node is running, false otherwise.
	 * 
	 */
	public static boolean isAppNodeRunning(final String domainHome, final String domainName, 
			final String appSpaceName, final String appNodeName) { 
		
		final Path appNodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);

		String httpPort = getAppNodeConfigProperty(appNodeFolder, "org.osgi.service.http.port");
		if(httpPort == null) {
			logger.error("Did not find HTTP management port configuration in the file system for AppNode " + appNodeName);
			return false;
		}


		try { 
			boolean result = false;
			BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();
			if(adm instanceof BWRDBMSDataManager) {
				 Map<String,Object> status = getAppNodeStatusFromDataBase(adm, domainName, appSpaceName, appNodeName);
				  // In database mode, only Running and Stopping count as running. A missing state
				  // raises an exception, which is caught below and yields false.
				  if(!((String)status.get("state")).equalsIgnoreCase("Running") && !((String)status.get("state")).equalsIgnoreCase("Stopping")) {
					  return result;
				  }				 
				 result = true;
				 return result;
			}
			else {
				// Outside database mode, any successful state request means the node is running.
				Client client = new Client("localhost", httpPort);
				client.getAppNodeState();
			}
			return true;
		}
		catch(ClientException cex) {
			if(logger.isDebugEnabled() ) {
				logger.debug(cex.getMessage());
			}		
			// A 500 response still shows the node is reachable, so it counts as running. Any other
			// failure yields false.
			if(cex.getCode() == HttpURLConnection.HTTP_INTERNAL_ERROR){
				return true;
			}

		}
		catch(Exception ex) {
			logger.error(ex.getMessage());
		}
		return false;   	                      
	}
	/**
	 * Call this method to create an AppSpace.
	 * 
	 * @throws Exception
	 */
	public static void createAppSpace(String appSpaceName, String domainHome,
			String domainName, String machineName, String productHome,
			boolean relaxed, String mode) throws Exception {

		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		// This is where all appspaces for this domain should be available.
		Path appSpacesFolder = domainHomeFolder.resolve(domainName).resolve(
				"appspaces");

		Path bwHome = SetupUtils.getBW6Home();

		Path appSpaceFolder = appSpacesFolder.resolve(appSpaceName);
		// An existing app space folder is rejected unless relaxed is true. In "enterprise" mode
		// (case-insensitive) the error is only logged, and creation continues into the existing
		// folder.
		if (!relaxed && Files.exists(appSpaceFolder)) {

			String msg = BWAdminMessageBundle.BW6_ADMIN_APPSPACE_ALREADY_PRESENT
					.format(new Object[] { appSpaceName, domainName });
			logger.error(msg);
			if (!"enterprise".equalsIgnoreCase(mode)) {
				throw new BaseException(
						BWAdminMessageBundle.BW6_ADMIN_APPSPACE_ALREADY_PRESENT,
						new Object[] { appSpaceName, domainName });
			}
		}

		// Changes recorded by createrunspace are handed to ChangeRecord on success. On failure
		// they are passed along with the wrapping BaseException, which is then thrown.
		List<ChangeRecord> changes = new ArrayList<ChangeRecord>();

		try {

			BW6RepoUtil.createrunspace(bwHome, appSpaceName,
					appSpaceFolder, changes);
			
			ChangeRecord.handleSuccess(changes);

			if (logger.isDebugEnabled()) {
				logger.debug("Created the AppSpace " + appSpaceName
						+ " successfully." );
			}
		} catch (Exception ex) {
			throw ChangeRecord.handleFailureWithThrow(
					changes,
					new BaseException("Failed to create AppSpace " + appSpaceName,
							ex));
		}
	}
}
