package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppSpaceQuery;
import com.tibco.bw.thor.management.data.query.ApplicationQuery;
import com.tibco.bw.thor.management.data.query.EarFileQuery;
import com.tibco.bw.thor.management.domain.exceptions.AppNodeNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.ApplicationNotFoundException;
import com.tibco.bw.thor.management.domain.exceptions.AppspaceNotFoundException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.Application;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.BWComponent;
import com.tibco.bw.thor.management.model.domain.EarFile;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Both public methods are synchronized on the instance, so one instance serves one component query
 * at a time.
 */
public class ApplicationLifecycleCommand {
	private final Logger logger = LoggerFactory.getLogger(ApplicationLifecycleCommand.class.getName());

	private final Properties dataStoreProps;

	/*Get the detailed information of a component on an AppNode.
		@return a map with the detailed information of the component
	*/
	public synchronized Map<String, Object> getComponentDetail(final String memberName,final String domainName,final String appSpaceName,final String appNodeName,final String appName,final String appVersion, final String componentName) throws Exception{

		// The version is checked before any data store access. An invalid version throws without
		// sending a failure notification.
		if( !this.isVersionValid(appVersion) ) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID,new Object[] {appVersion});
		}
		
		// Work on a copy so the per-call member name never leaks into the shared dataStoreProps
		// used by later calls.
		Properties dsProps = (Properties) dataStoreProps.clone();
		if( memberName!=null ) {
			dsProps.put( "bw.agent.memberName", memberName );
		}


		//Get Admin Data Manager
		BWAdminDataManager adm = getAdminDataManager(dsProps, "getcomponentdetail", appName, domainName);

		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder = null;
		Map<String, Object> response = null;
		boolean aggregateResult = true;
		StringBuilder errorMsg = new StringBuilder();
		
		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);
			
			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName,domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName,domainName});
			}

			builder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder.withDomainName(appSpace.getDomainName())
			.withAppSpaceName(appSpace.getName())
			.withName(appName)
			.withCategory("apps")
			.withVersion(appVersion);

			//Invoke by default case insensitive
			application = adm.getApplicationIgnoreCase(builder.build());
			if(application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,domainName, ""));
				}
				throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,new Object[]{appName,domainName, ""});
			}
		}catch (BaseException be) {
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"componentName",componentName,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponentDetail","appNodeName",appNodeName);
			throw be;
		}catch(Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,domainName, e.getMessage()), e);
			}
			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,new Object[]{appName,domainName, e.getMessage()},e);
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"componentName",componentName,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponentDetail","appNodeName",appNodeName);
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking getComponentDetail method on the remote machine...");
		}

		//Get BW Agent client object for performing operation on application node
		BWAdminClient remoteAgent = getRemoteClient(dsProps);
		ApplicationNode appNode = null;

		// This lookup sits outside the try block. An exception it throws propagates with no
		// failure notification; only a null result is reported.
		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery()
				.withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName())
				.build();
		appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
						appSpace.getName(), appSpace.getDomainName()));
			}
			Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"componentName",componentName,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponentDetail","appNodeName",appNodeName);	
			throw be;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(String.format(
					"Retrieving detail of the component [%s] of [%s:%s] on AppNode [%s]",
					componentName,
					application.getName(), appVersion, appNode.getName()));
		}
		String agentName = appNode.getAgentName();
		
		// Construct the client request object for invoking the get component detail command
		Map<String, Object> request = new HashMap<>();
		// The request carries the names from the records that were found, not the caller's
		// spellings.
		request.put("domainName", appSpace.getDomainName());
		request.put("appName", application.getName());
		request.put("appSpaceName", appSpace.getName());
		request.put("agentName", agentName);
		request.put("appNodeName", appNode.getName());
		request.put("appVersion", appVersion);
		request.put("componentName", componentName);

		try {
			response = remoteAgent.syncInvokeRemoteMethod("getcomponentdetail", request);
		}catch (Exception ex) {
			// A failed remote call becomes a synthetic "failed" reply, so it goes down the same
			// failure path as an agent-reported error.
			aggregateResult = false;
			response = new HashMap<>();
			response.put("status", "failed");
			response.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
		}

		// A missing status reads as null, which matches neither accepted value, so a reply without
		// a status counts as a failure. Here "not found" is accepted as well as "success", while
		// getComponents accepts only "success".
		String status = (String)response.get("status");
		String message = (String)response.get("message");
		//If agent does not returns success, we treat it as a failure.
		if("success".equalsIgnoreCase(status) || "not found".equalsIgnoreCase(status)) {
		} else {
			errorMsg.append(message).append("\n");
			aggregateResult = false;
		}
		// aggregateResult is false if the remote call threw or the status was not accepted.
		if( aggregateResult ) {
			EarFileQuery earQuery = EarFileQuery.EarFileQueryBuilder.newQuery().withDomainName(domainName)
					.withEarFileName(application.getEarFileName())
					.withEarFilePath(application.getEarFilePath()).build();
			// This lookup uses the caller's domainName, while the other queries use the domain
			// from the stored AppSpace.
			EarFile earFile = adm.getEarFileSummary(earQuery);
			Collection<BWComponent> components = earFile.getComponents();
			// The names are compared with case-sensitive equals and the loop stops at the first
			// match. If no component matches, the reply has no "autostart" entry.
			for(BWComponent comp:components){
				if(comp.getName().equals(componentName)){
					String autoStartStatus = comp.isAutoStart() ? "Enabled" : "Disabled";
					response.put("autostart", autoStartStatus);
					break;
				}
			}
			if (logger.isInfoEnabled()) {
				logger.info(String.format("Succefully retrieved detail of the component [%s] of [%s:%s] on AppNode [%s]",componentName,
						application.getName(), appVersion, appNodeName));
			}
			NotificationHandler.updated(application, adm, "action", "getComponentDetail", "componentName", componentName,"appNodeName",appNodeName);
			// The caller's appNodeName is echoed here, not the stored node's spelling. It is added
			// after the success notification.
			response.put("appnode", appNodeName);
			return response;
		}else{
			if (logger.isInfoEnabled()) {
				logger.info(String.format(
						"Failed to retrieve detail of component [%s] of [%s:%s] on AppNode [%s]",
						componentName,application.getName(), appVersion, appNodeName));
			}
			// The thrown message comes from the message bundle and is built from the request
			// arguments, not from the agent's reply.
			Exception be = new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APP_GET_COMPONENT_DETAIL_FAILED, new Object[] { appName, appVersion, componentName,appNodeName });
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"componentName",componentName,"appSpaceName",appSpaceName,"domainName",domainName,
					"appNodeName", appNodeName,"action","getComponentDetail");
			throw be;
		}
	}

	/*Get a list of components in an application on an AppNode.
	*/
	public synchronized Map<String, Object> getComponents(final String memberName,final String domainName,final String appSpaceName,final String appNodeName,final String appName,final String appVersion) throws Exception{

		if( !this.isVersionValid(appVersion) ) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID.format(appVersion));
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_VERSION_INVALID,new Object[] {appVersion});
		}
		
		Properties dsProps = (Properties) dataStoreProps.clone();
		if( memberName!=null ) {
			dsProps.put( "bw.agent.memberName", memberName );
		}
		//Get Admin Data Manager
		BWAdminDataManager adm = getAdminDataManager(dsProps, "getcomponents", appName, domainName);

		AppSpace appSpace = null;
		Application application = null;
		ApplicationQuery.ApplicationQueryBuilder builder = null;
		Map<String, Object> response = null;
		boolean aggregateResult = true;
		StringBuilder errorMsg = new StringBuilder();

		try {
			AppSpaceQuery query = AppSpaceQuery.AppSpaceQueryBuilder.newQuery().withDomainName(domainName)
					.withName(appSpaceName).build();
			appSpace = adm.getAppSpace(query);
			
			if (appSpace == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND.format(appSpaceName,domainName));
				}
				throw new AppspaceNotFoundException(new Object[]{appSpaceName,domainName});
			}

			builder = ApplicationQuery.ApplicationQueryBuilder.newQuery();
			builder.withDomainName(appSpace.getDomainName())
			.withAppSpaceName(appSpace.getName())
			.withName(appName)
			.withCategory("apps")
			.withVersion(appVersion);

			//Invoke by default case insensitive
			application = adm.getApplicationIgnoreCase(builder.build());
			if(application == null) {
				if (logger.isDebugEnabled()) {
					logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,domainName, ""));
				}
				throw new ApplicationNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,new Object[]{appName,domainName, ""});
			}
		}catch (BaseException be) {
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponents","appNodeName",appNodeName);
			throw be;
		}catch(Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND.format(appName,domainName, e.getMessage()), e);
			}
			Exception be = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_NOT_FOUND,new Object[]{appName,domainName, e.getMessage()},e);
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponents","appNodeName",appNodeName);
			throw be;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("Invoking getComponents method on the remote machine...");
		}

		//Get BW Agent client object for performing operation on application node
		BWAdminClient remoteAgent = getRemoteClient(dsProps);
		ApplicationNode appNode = null;

		AppNodeQuery query = AppNodeQuery.AppNodeQueryBuilder.newQuery()
				.withDomainName(appSpace.getDomainName()).withName(appNodeName).withAppSpaceName(appSpace.getName())
				.build();
		appNode = adm.getAppNodeIgnoreCase(query);
		if (appNode == null) {
			if (logger.isDebugEnabled()) {
				logger.debug(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,
						appSpace.getName(), appSpace.getDomainName()));
			}
			Exception be = new AppNodeNotFoundException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpace.getName(), appSpace.getDomainName() });
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"appSpaceName",appSpaceName,"domainName",domainName,"action","getComponents","appNodeName",appNodeName);	
			throw be;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(String.format("Retrieving list of the components  of application [%s:%s] on AppNode [%s]",
					application.getName(), appVersion, appNode.getName()));
		}
		String agentName = appNode.getAgentName();
		// Construct the client request object for invoking Get Components
		// command
		Map<String, Object> request = new HashMap<>();
		request.put("domainName", appSpace.getDomainName());
		request.put("appName", application.getName());
		request.put("appSpaceName", appSpace.getName());
		request.put("agentName", agentName);
		request.put("appNodeName", appNode.getName());
		request.put("appVersion", appVersion);

		try {
			response = remoteAgent.syncInvokeRemoteMethod("getcomponents", request);
		}catch (Exception ex) {
			// A failed remote call becomes a synthetic "failed" reply, so its exception message
			// ends up in errorMsg like an agent-reported error.
			aggregateResult = false;
			response = new HashMap<>();
			response.put("status", "failed");
			response.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage());
			}
		}

		// Only "success" counts here, and a missing status is treated as a failure.
		String status = (String)response.get("status");
		String message = (String)response.get("message");
		//If agent does not returns success, we treat it as a failure.
		if("success".equalsIgnoreCase(status)) {
		} else {
			errorMsg.append(message).append("\n");
			aggregateResult = false;
		}
		if( aggregateResult ) {
			if (logger.isInfoEnabled()) {
				logger.info(String.format("Succefully retrieved list of components of application [%s:%s] on AppNode [%s]",
						application.getName(), appVersion, appNodeName));
			}
			NotificationHandler.updated(application, adm, "action", "getComponents", "appNodeName", appNodeName);
			// The status entry is dropped so the caller gets only the agent's data entries.
			response.remove("status");
			// An empty entry for the application is reported as null
			if("".equals(response.get(appName+";"+appVersion))){
				response.put(appName+";"+appVersion, null);
			}
			return response;
		}else{
			if (logger.isInfoEnabled()) {
				logger.info(String.format("Failed to retrieve list of components of application [%s:%s] on AppNode [%s]",
						application.getName(), appVersion, appNodeName));
			}
			// The thrown message is the agent's own text plus a trailing newline. If the agent
			// sent no message, the text is "null".
			Exception be = new BaseException(errorMsg.toString());
			NotificationHandler.failed("update", application, be, adm, "appName",
					appName, "appVersion", appVersion,"appSpaceName",appSpaceName,"domainName",domainName,"appNodeName",appNodeName,"action","getComponents");
			throw be;
		}
	}
}
