package com.tibco.bw.thor.management.transport.ftl.server;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.SubscriberListener;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6FTLRemoteInvocable implements SubscriberListener {


	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());



	public HashMap<String, Object> enableDisableApplicationReplayStats(HashMap<String, Object> requestMessage) {

		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		String action = (String) requestMessage.get("action");
		String statType = (String) requestMessage.get("statType");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("EnableDisableAppReplayStats").append("  AppSpace:").append(appSpaceName)
					.append(" Domain:").append(domainName).append(" Application:").append(appName).append(" Version:")
					.append(appVersion).append(" Type:").append(statType).append(" Action:").append(action)
					.toString());
		}

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", ex);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
						.append("]").toString(), ex);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}
		try {
			if (("enable").equals(action))
				BW6DeploymentUtil.enableApplicationReplayStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType);
			else
			{
				BW6DeploymentUtil.disableApplicationReplayStats(domainName, domainHome, appSpaceName, appNodeName, appName, appVersion, statType);
			}
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) {
				logger.debug(t.getMessage(), t);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", t.getMessage());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Application [ ").append(appName).append("] in AppSpace [")
					.append(appSpaceName).append("] ").append(action)
					.append("ed the application successfully").toString());
		}
		replyProperties.put("message",
				new StringBuilder("The application replay statistics collection is successfully ").append(action)
						.append("ed.").toString());
		replyProperties.put("status", "success");
		return replyProperties;
	}
	
	public HashMap<String, Object> collectAppNodedata(HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appName = (String) requestMessage.get("appName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		String operation = (String) requestMessage.get("operation");
		String input = (String) requestMessage.get("input");
		String override = (String) requestMessage.get("override");
		String path = (String) requestMessage.get("path");
		String all = (String) requestMessage.get("all");
		String downloadanddelete = (String) requestMessage.get("downloadanddelete");
		String downloadpath = (String) requestMessage.get("downloadpath");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("CollectAppNodeData").append("  AppSpace:").append(appSpaceName)
					.append(" Domain:").append(domainName).append(" Application:").append(appName)
					.append(" Operation: ").append(operation).append(" Input: ").append(input).append(" Override: ")
					.append(override).append(" Path: ").append(path).append(" all: ").append(all)
					.append(" downloadanddelete: ").append(downloadanddelete).append(" downloadpath: ")
					.append(downloadpath).toString());
		}

		BWAdminDataManager adm = null;
		String domainHome = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", ex);
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message",
					new StringBuilder("Error while getting DataManager ").append(ex.getMessage()).toString());
			return replyProperties;
		}
		try {
			DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
			domainHome = agent.getHome();
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error(new StringBuilder("Error in getting the domainHome for the domain [ ").append(domainName)
						.append("]").toString(), ex);
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}
		List<String> resultList = null;
		try {
			if (operation.equalsIgnoreCase("ALL") || operation.equalsIgnoreCase("INCLUDE")
					|| operation.equalsIgnoreCase("EXCLUDE") || operation.equalsIgnoreCase("LIST")
					|| operation.equalsIgnoreCase("DOWNLOAD") || operation.equalsIgnoreCase("DELETE")) {
				resultList = BW6DomainManagementUtil.collectAppNodeData(domainHome, domainName, appSpaceName,
						appNodeName, operation, input, path, override, all, downloadanddelete, downloadpath);
			} else {
				throw new Exception(
						new StringBuilder("unsupported command operation ").append(operation).toString());
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getMessage());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder("Collected AppNode data for AppNode [ ").append(appNodeName)
					.append("] in AppSpace [").append(appSpaceName).append("] ").append(" in domain [")
					.append(domainName).append("].").toString());
		}
		replyProperties.put("status", "success");
		replyProperties.put("message", resultList);
		return replyProperties;
	}
	

	private static <T extends Throwable> RuntimeException rethrow$(Throwable x) throws T {
		throw (T) x;
	}
}
