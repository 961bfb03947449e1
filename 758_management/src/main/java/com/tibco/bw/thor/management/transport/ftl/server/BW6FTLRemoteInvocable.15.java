package com.tibco.bw.thor.management.transport.ftl.server;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.ftl.Message;
import com.tibco.ftl.SubscriberListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6FTLRemoteInvocable implements SubscriberListener {

	private final Logger logger = LoggerFactory.getLogger(BW6FTLRemoteInvocable.class.getName());

	private static final Set<String> MESSAGE_PROPERTY_TYPES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
			"java.util.HashMap", "java.util.ArrayList", "java.util.Date", "java.lang.String", "java.lang.Boolean",
			"java.lang.Number", "java.lang.Integer", "java.lang.Long", "java.lang.Short", "java.lang.Byte",
			"java.lang.Double", "java.lang.Float", "java.lang.Character", "[B", "[Ljava.lang.String;")));
	
	
	// Request properties travel as a serialized HashMap in the "bw-opaque" field.
	private HashMap<String, Object> getMessageProperties(Message msg) throws Exception {
		byte[] bytes = msg.getOpaque("bw-opaque");
		ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
		ObjectInputStream in = new ObjectInputStream(byteIn) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				if (!MESSAGE_PROPERTY_TYPES.contains(desc.getName())) {
					throw new InvalidClassException(desc.getName(), "Unsupported type in message properties");
				}
				return super.resolveClass(desc);
			}
		};
		HashMap<String, Object> properties = (HashMap<String, Object>) in.readObject();
		return properties;
	}

	private HashMap<String, Object> enableAuditEvents(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("EnableAuditEvents AppNode:").append(name).append("AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);

			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			BW6DomainManagementUtil.enableAuditEvents(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "Audit Events enabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Enable Audit Events on AppNode ").append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to enable Audit Events on AppNode ").append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	private HashMap<String, Object> disableAuditEvents(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("DisableAuditEvents AppNode:").append(name).append("AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);

			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			BW6DomainManagementUtil.disableAuditEvents(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "Audit Events disabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Disabled Audit Events on AppNode ").append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to disable Audit Events on AppNode ").append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	private HashMap<String, Object> enableInputOutputDataForAuditEvents(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("EnableInputOutputDataForAuditEvents AppNode:").append(name)
					.append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);

			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			BW6DomainManagementUtil.enableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "Input Output Data For Audit Events enabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Enable Input Output Data For Audit Events fon AppNode ")
						.append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to enable Input Output Data For Audit Events on AppNode ")
						.append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	private HashMap<String, Object> disableInputOutputDataForAuditEvents(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("DisableInputOutputDataForAuditEvents AppNode:").append(name)
					.append("AppSpace:").append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();
		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {
				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());
			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {
			BW6DomainManagementUtil.disableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "Input Output Data For Audit Events disabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Disabled Input Output Data For Audit Events on AppNode ")
						.append(name).toString());
			}
		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to disable Input Output Data For Audit Events on AppNode ")
						.append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	private HashMap<String, Object> enableOpenTracing(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("EnableOpenTracing AppNode:").append(name).append("AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			BW6DomainManagementUtil.enableOpenTracing(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "open tracing enabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Enable open tracing on AppNode ").append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to enable open tracing on AppNode ").append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	private HashMap<String, Object> disableOpenTracing(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("DisableOpenTracing AppNode:").append(name).append("AppSpace:")
					.append(appSpaceName).append(" Domain:").append(domainName).toString());
		}
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ")
					.append(e1.getMessage()).toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);
			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ")
							.append(domainName).append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [")
					.append(domainName).append("] is not present.").toString());

			return replyProperties;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			BW6DomainManagementUtil.disableOpenTracing(domainHome, domainName, appSpaceName, name);
			replyProperties.put("status", "success");
			replyProperties.put("message", "open tracing disabled");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Disabled open tracing on AppNode ").append(name).toString());
			}

		} catch (Exception e) {
			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder().append("Failed to disable open tracing on AppNode ").append(name).toString(), e);
			}
		}
		return replyProperties;
	}

	public HashMap<String, Object>  updateAutoStartComponent(HashMap<String, Object> requestMessage) {

		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String appNodeName = (String) requestMessage.get("appNodeName");
		String category = "apps";
		String appName = (String) requestMessage.get("appName");
		String appVersion = (String) requestMessage.get("appVersion");
		String agentName = (String) requestMessage.get("agentName");
		String componentName = (String) requestMessage.get("componentName");
		boolean autoStart = Boolean.valueOf((String) requestMessage.get("autoStart"));

		try {

			BW6DeploymentUtil.updateComponentAutoStartInConfigFile(domainName, appSpaceName, appNodeName, category, appName,
					appVersion, agentName, componentName, autoStart);
		} catch (IOException ie) {

			replyProperties.put("message", ie.getMessage());
			replyProperties.put("status", "failed");
			return replyProperties;
		} catch (Exception e) {

			replyProperties.put("message", e.getMessage());
			replyProperties.put("status", "failed");
			return replyProperties;
		}

		replyProperties.put("message", new StringBuilder().append("AutoStart property of [").append(componentName).append("] of Aplication [")
				.append(appName).append("] updated successfully").toString());
		replyProperties.put("status", "success");
		return replyProperties;
	}

	public HashMap<String, Object> executeOSGICommand(HashMap<String, Object> requestMessage) {
		HashMap<String, Object> replyProperties = new HashMap<String, Object>();
		String domainName = (String) requestMessage.get("domainName");
		String name = (String) requestMessage.get("serverName");
		String agentName = (String) requestMessage.get("agentName");
		String appSpaceName = (String) requestMessage.get("appSpaceName");
		String command = (String) requestMessage.get("command");
		String httpPort = (String) requestMessage.get("httpPort");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("OsgiCommand For Domain:").append(domainName).append(" AppSpace:")
					.append(appSpaceName).append(" AppNode:").append(name).append(" httpPort: ").append(httpPort).append(" Command:")
					.append(command).toString());
		}

		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance();

		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("Error while getting DataManager ").append(e1.getMessage())
					.toString());
			if (logger.isErrorEnabled()) {
				logger.error("Failed to get the DataManager ", e1);

			}
			return replyProperties;
		}
		String domainHome = null;
		{
			try {
				DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
				domainHome = agent.getHome();
			} catch (Exception e) {

				if (logger.isErrorEnabled()) {
					logger.error(new StringBuilder().append("Error in getting the domainHome for the domain [ ").append(domainName)
							.append("]").toString(), e);
				}
			}
		}
		if (domainHome == null) {

			replyProperties.put("status", "Failed");
			replyProperties.put("message", new StringBuilder().append("The machine  in the domain [").append(domainName)
					.append("] is not present.").toString());

			return replyProperties;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder().append("domainHome for the domain [ ").append(domainName).append("] :")
					.append(domainHome).toString());
		}

		try {

			String osgiCommand = BW6DomainManagementUtil.executeOsgiCommand(domainHome, domainName, appSpaceName, name, command);
			replyProperties.put("osgicommand", osgiCommand);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()) {
				logger.debug("Executed osgi command on the AppNode successfully");
			}
		} catch (Exception e) {

			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Could not execute osgi command on the AppNode", e);
			}
		}
		return replyProperties;
	}
}
