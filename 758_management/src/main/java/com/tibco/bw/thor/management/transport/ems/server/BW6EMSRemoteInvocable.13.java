package com.tibco.bw.thor.management.transport.ems.server;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.neo.exception.BaseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles management requests received over EMS, such as AppNode and agent
 * log files, port updates and audit event switches.
 */
public class BW6EMSRemoteInvocable implements MessageListener
{
    /**
     * Lock for updateAppNodePorts. It makes one request's port availability check and file update
     * finish before another request can run its own check.
     */
    private final Object gate = new Object();

	/**
	 * Uses the runtime class name, so a subclass logs under its own name.
	 */
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	/**
	 * Returns the AppNode log file as a string under the reply key "logFile". The "isLogBack"
	 * entry must be present, because a missing value throws NullPointerException on unboxing
	 * before any reply is built. Failures in this method use the status "Failed" with a capital F.
	 */
	public HashMap<String,Object> getAppNodeLogFile(HashMap<String, Object> requestMessage) {


		HashMap<String,Object> replyProperties  = new HashMap<String,Object>();

		String domainName			= (String) requestMessage.get("domainName");
		String name					= (String) requestMessage.get("serverName"	);
		//Host specifics
		String agentName			= (String) requestMessage.get("agentName"	);
		
		String appSpaceName			= (String) requestMessage.get("appSpaceName");
		boolean isLogBack			= (Boolean) requestMessage.get("isLogBack");
		requestMessage.get("httpPort");

		if (logger.isDebugEnabled())
        {
			logger.debug("StartAppNode "
                    + " Domain:" + domainName
					+ " AppNode:" + name );
		}
		
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance() ;
		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());

			if (logger.isErrorEnabled())
            {
				logger.error("Failed to get the DataManager ",e1);
			}

			return replyProperties;
			
		}
		
		
        String domainHome=null;
        // Any exception here, including one from a missing agent, is only logged and leaves
        // domainHome null. The check below then sends the "not present" reply.
        try
        {
            DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = agent.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }

        if (domainHome == null)
        {
            replyProperties.put("status"	, "Failed");
            replyProperties.put("message"	, "The machine " +
                    " in the domain [" + domainName + "] is not present.");
            return replyProperties;
        }
		
        if (logger.isDebugEnabled()) {
            logger.debug ("domainHome for the domain [ "+domainName+"] :" +domainHome);
        }
		try {
			String appNodeLogFile = null;
			appNodeLogFile = BW6DomainManagementUtil.getLogFileAsString(domainHome, domainName, appSpaceName, name, isLogBack);
			replyProperties.put("logFile",appNodeLogFile);
			replyProperties.put("status", "success");
			if (logger.isDebugEnabled()) {
				logger.debug("Obtained the log file of the AppNode successfully");
			}
		} catch (Exception e) {
			// The failure is logged at debug level only, so at other levels the cause appears only
			// in the reply message.
			replyProperties.put("message", e.getLocalizedMessage());
			replyProperties.put("status", "Failed");
			if (logger.isDebugEnabled()) {
				logger.debug("Could not obtain the log file of the AppNode",e);
			}
		}

		return replyProperties;
	}

	
	/**
	 * Returns Agent Log as a string
	 * @param requestMessage the request properties
	 * @return the reply properties
	 */
	public HashMap<String,Object> getAgentLogFile(HashMap<String, Object> requestMessage) {
		
		HashMap<String,Object> replyProperties  = new HashMap<String,Object>();
		
		if (logger.isDebugEnabled()) {
			logger.debug("Get the Agent log file");
		}
		
		String logFile = null;
		try {
			// Only BaseException is turned into a "failed" reply; other exceptions propagate to
			// the caller.
			logFile = BW6DomainManagementUtil.getAgentLogFileAsString() ;
		} catch (BaseException e) {
			
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to get the Agent Log file");
			}
			replyProperties.put("status", "failed");
			replyProperties.put("message", e.getLocalizedMessage());
			return replyProperties;
		}

		replyProperties.put("status", "success");
		// The key is "logfile" in lowercase, unlike "logFile" in getAppNodeLogFile.
		replyProperties.put("logfile", logFile);
		return replyProperties;
	}
	
	/**
	 * Used to ping if the agent can be contacted or not
	 * @param requestMessage the request properties
	 * @return the reply properties
	 */
	public HashMap<String,Object> pingAgent(HashMap<String, Object> requestMessage) {
		HashMap<String,Object> replyProperties  = new HashMap<String,Object>();
		
		// Always succeeds; a reply at all shows that the agent received the request.
		replyProperties.put("status", "success");
		return replyProperties;
	}


	/**
	 * Uploads a logback xml to the AppNode.
	 * @param requestMessage the request properties
	 * @return the reply properties
	 */
	public HashMap<String,Object> updateLogbackFileAppnode(HashMap<String, Object> requestMessage) {
		
		HashMap<String,Object> replyProperties  = new HashMap<String,Object>();
		
		String appSpaceName	        = (String) requestMessage.get("appSpaceName"	);
		String domainName 			= (String) requestMessage.get("domainName");
		//Host specifics
		String agentName			= (String) requestMessage.get("agentName"	);
		String appNodeName		= (String) requestMessage.get("appNodeName"	);
		
		String uploadedBy			= (String) requestMessage.get("uploadedBy"		);
		
		// The uploaded bytes, uploadedBy and httpPort are passed to addLogbackFile as received,
		// null included.
		byte[] uploadInputStreamBytes = (byte[]) requestMessage.get("uploadInputStreamBytes");
		
		String httpPort				= (String) requestMessage.get("httpPort" );
		
		BWAdminDataManager adm = null;
		try {
			adm = BWAdminDataManagerFactory.getInstance() ;
		} catch (Exception e1) {
			replyProperties.put("status", "Failed");
			replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());

			if (logger.isErrorEnabled())
            {
				logger.error("Failed to get the DataManager ",e1);
			}

			return replyProperties;
			
		}
		
		
        String domainHome=null;
        try
        {
            DomainConfig machine = adm.getBWAgentOfADomain(domainName, agentName);
            domainHome = machine.getHome();
        }
        catch (Exception e)
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }

        if (domainHome == null)
        {
            replyProperties.put("status"	, "failed");
            replyProperties.put("message"	, "The machine " +
                    " in the domain [" + domainName + "] is not present.");
            return replyProperties;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug ("domainHome for the domain [ "+domainName+"] :" +domainHome);
        }
		
		try {
			
			BW6DomainManagementUtil.addLogbackFile(domainHome, uploadedBy, domainName, appSpaceName, appNodeName, uploadInputStreamBytes, agentName, httpPort);
			
		} catch (Exception ex) {
			replyProperties.put("status", "failed");
			replyProperties.put("message", ex.getMessage());
			if (logger.isDebugEnabled()) {
				logger.debug(ex.getMessage(), ex);
			}
			
			return replyProperties;
		}
		
		replyProperties.put("status", "success");
		
		return replyProperties;
	}


    /**
     * Update ports of an AppNode.
     *
     * @param requestMessage the request properties
     * @return the reply properties
     */
    public HashMap<String,Object> updateAppNodePorts(HashMap<String, Object> requestMessage)
    {

        HashMap<String,Object> replyProperties  = new HashMap<String,Object>();

        String appSpaceName	    = (String) requestMessage.get("appSpaceName"	);
        String domainName 		= (String) requestMessage.get("domainName");

        //Host specifics
        String agentName		= (String) requestMessage.get("agentName"	);
        String appNodeName		= (String) requestMessage.get("appNodeName"	);
        // Stays null when "httpPort" is absent, and is still passed to
        // checkPortAvailabilityLocally in that case.
        String httpPort         = null;
        // Read before the containsKey check, so it is null when "osgiPort" is absent.
        String osgiPort			= (String) requestMessage.get("osgiPort"	);

        // Only ports present in the request go into this set, so updateLocalAppNodePorts receives
        // just the ports that were sent. An empty request yields an empty set.
        Properties ports = new Properties();
        if (requestMessage.containsKey("httpPort")) {
        	httpPort = (String) requestMessage.get("httpPort");
        	ports.put("org.osgi.service.http.port", httpPort);
		}
        if (requestMessage.containsKey("osgiPort")) {
        	osgiPort = (String) requestMessage.get("osgiPort");
        	ports.put("osgi.console", osgiPort);
		}
        
       

        if (logger.isDebugEnabled())
        {
            logger.debug("Updating AppNode [" + appNodeName + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "] with ports " +ports.toString());
        }
        // Everything from the DataManager lookup to the file update runs under the lock. Two
        // requests therefore cannot both pass the availability check before either one writes its
        // ports.
        synchronized(gate)
        {
            BWAdminDataManager adm = null;
            try {
                adm = BWAdminDataManagerFactory.getInstance() ;
            } catch (Exception e1) {
                replyProperties.put("status", "failed");
                replyProperties.put("message", "Error while getting DataManager " + e1.getMessage());

                if (logger.isErrorEnabled())
                {
                    logger.error("Failed to get the DataManager ",e1);
                }

                return replyProperties;

            }


            String domainHome=null;
            try
            {
                DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
                domainHome = agent.getHome();
            }
            catch (Exception e)
            {
                if (logger.isErrorEnabled())
                {
                    logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
                }
            }

            if (domainHome == null)
            {
                replyProperties.put("status"	, "failed");
                replyProperties.put("message"	, "The domain [" + domainName + "] does not exist with the agent [" + agentName + "]");
                return replyProperties;
            }

            if (logger.isDebugEnabled())
            {
                logger.debug("domainHome for the domain [ " + domainName + "] " + domainHome);
            }
            AppNodeQuery anQuery = AppNodeQuery.AppNodeQueryBuilder.newQuery()
                    .withDomainName(domainName)
                    .withName(appNodeName)
                    .withAppSpaceName(appSpaceName)
                    .build();
            ApplicationNode appNode = null;
            // A lookup failure is logged at debug level only and is handled below the same way as
            // an AppNode that does not exist.
            try
            {
                appNode = adm.getAppNode(anQuery);
            }
            catch (Exception e1)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug(e1.getMessage(), e1);
                }
            }
            if (appNode!=null) {
                try {
                    // A clash gets the status "portUnavailable" rather than "failed", so the
                    // caller can tell a port conflict apart from other errors.
                    BW6DomainManagementUtil.checkPortAvailabilityLocally(domainName, appSpaceName, appNodeName, httpPort, osgiPort);
                
                } catch (Exception ex) {
                    replyProperties.put("status", "portUnavailable");
                    replyProperties.put("message", ex.getMessage());
                    if (logger.isDebugEnabled()) {
                        logger.debug(ex.getMessage(),ex);
                    }
                    return replyProperties;
                }
            } else {
                logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,appSpaceName,domainName));
                replyProperties.put("status", "failed");
                replyProperties.put("message", BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND.format(appNodeName,appSpaceName,domainName));
                return replyProperties;
            }
            try
            {
                // Files are changed only after the AppNode is confirmed to exist and its ports are
                // confirmed free.
                BW6DomainManagementUtil.updateLocalAppNodePorts(domainName, domainHome, appSpaceName, appNodeName, ports);
            }
            catch (Exception e)
            {
                logger.error("Error updating the AppNode [" + appNodeName + "] on the local file system ", e);
                replyProperties.put("status", "failed");
                replyProperties.put("message", e.getMessage());
                return replyProperties;
            }


            if (logger.isDebugEnabled())
            {
                logger.debug("Updated ports of AppNode [" + appNodeName + "] in AppSpace [" + appSpaceName + "] in Domain [" + domainName + "]");
            }

            replyProperties.put("status", "success");
            replyProperties.put("message", "Updated ports of AppNode [" + appNodeName + "]");
            return replyProperties;
        }
    }

	/**
	 * If the message body is a HashMap<String,Object> then this method
	 * will return that HashMap, otherwise, throw an exception.
	 * @param msg the message whose body is read
	 * @return the deserialized properties
	 * @throws Exception
	 */
	private static HashMap<String,Object> getMessageProperties(BytesMessage msg) throws Exception {
        // The cast to int assumes the body length fits in an int. readBytes then fills the whole
        // array, because the array has exactly the body length.
        byte[] bytes = new byte[(int)msg.getBodyLength()];
        msg.readBytes(bytes);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
        // Every class descriptor in the stream goes through resolveClass before its class is
        // loaded. A body naming any class outside java.lang or java.util therefore fails with
        // InvalidClassException, and no instance of that class is created.
        ObjectInputStream  in  = new ObjectInputStream (byteIn) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!isPropertyClass(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Unsupported class in message body");
                }
                return super.resolveClass(desc);
            }

            // Dynamic proxy classes are resolved here and not in resolveClass, so they are refused
            // outright rather than passing around the package check.
            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                throw new InvalidClassException("Unsupported proxy class in message body");
            }
        };
        // This cast is unchecked. A top-level object of another allowed type, such as an
        // ArrayList, fails here with ClassCastException. The types of the keys and values inside
        // the map are not verified.
        @SuppressWarnings("unchecked")
		HashMap<String,Object> properties = (HashMap<String,Object>) in.readObject();
		return properties;
	}

	/**
	 * Tells whether a class may appear in a message body: plain java.lang
	 * and java.util types and arrays of those or of primitives.
	 * @param className the class name as given in the stream
	 * @return true if the class may be read
	 */
	private static boolean isPropertyClass(String className) {
		// Worked examples: "java.util.HashMap" and "[Ljava.lang.String;" are accepted, and so is
		// "[[I". "java.util.concurrent.ConcurrentHashMap" is rejected, and so is any name without
		// a package.
		String name = className;
		// Strips every array dimension marker, so "[[B" becomes "B".
		while (name.startsWith("[")) {
			name = name.substring(1);
		}
		// A single letter left after stripping "[" is a primitive type code, as in "[I". A plain
		// one-letter name without "[" falls through and is rejected below because it has no dot.
		if (name.length() == 1 && className.startsWith("[")) {
			return true;
		}
		// Object array elements are written as "Lname;", so "[Ljava.lang.String;" leaves
		// "java.lang.String" here.
		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}
		int lastDot = name.lastIndexOf('.');
		if (lastDot < 0) {
			return false;
		}
		String packageName = name.substring(0, lastDot);
		// Only exact package names match, so subpackages such as java.util.concurrent are
		// rejected.
		return "java.lang".equals(packageName) || "java.util".equals(packageName);
	}

	/**
	 * Go through all Entry objects in the properties HashMap
	 * and make sets on the Message object.
	 * @param msg
	 * @param properties
	 * @throws JMSException
	 */
	private static void setMessageProperties(Message msg, HashMap<String,Object> properties) throws JMSException {
		// A null map sets nothing. Under JMS, setObjectProperty takes only primitive wrappers and
		// String. Any other value type throws MessageFormatException and stops the loop, leaving
		// the earlier properties set on the message.
		if (properties == null) return;
		for (Map.Entry<String,Object> entry : properties.entrySet()) {
			String propertyName  = entry.getKey();
			Object propertyValue = entry.getValue();
			msg.setObjectProperty(propertyName, propertyValue);
		}
	}
	
    
    /**
     * Turns audit events on for the AppNode named by the "serverName" entry, which holds the
     * AppNode name. The reply status is "success" or "failed", and "message" carries the reason.
     */
    public HashMap<String,Object> enableAuditEvent (HashMap<String,Object> context) {

        String domainName 		= (String) context.get("domainName");
        String appSpaceName		= (String) context.get("appSpaceName");
        String appNodeName 		= (String) context.get("serverName");
        String agentName = (String) context.get("agentName");

        if(logger.isDebugEnabled()) {
            logger.debug("EnableAuditEvents AppNode:" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if(logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager " + e1.getMessage());
            return result;
        }
        String domainHome = null;

        try {
		  DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		  domainHome = agent.getHome();
        } catch (Exception e) {
            if(logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return result;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
 
        // Throwable is caught so that errors as well as exceptions become a "failed" reply instead
        // of escaping the method.
        try {
            BW6DomainManagementUtil.enableAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
        } catch (Throwable e) {
            if(logger.isDebugEnabled()) {
                logger.debug("Failed to enable Audit Events on AppNode "+appNodeName,e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("Enable Audit Events on AppNode "+appNodeName);
        }
        result.put("message", "Audit Events enabled");
        result.put("status", "success");
        return result;
    }
    
    
    /**
     * Turns audit events off for the AppNode named by "serverName". It follows the same lookup and
     * reply rules as enableAuditEvent.
     */
    public HashMap<String,Object> disableAuditEvent (HashMap<String,Object> context) {
        
        String domainName 		= (String) context.get("domainName");
        String appSpaceName		= (String) context.get("appSpaceName");
        String appNodeName 		= (String) context.get("serverName");
        String agentName = (String) context.get("agentName");
        
        if(logger.isDebugEnabled()) {
            logger.debug("DisableAuditEvents AppNode:" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if(logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager " + e1.getMessage());
            return result;
        }
        String domainHome = null;


        try {
		  DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		  domainHome = agent.getHome();
        } catch (Exception e) {
            if(logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return result;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        
        try {
            BW6DomainManagementUtil.disableAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
        } catch (Throwable e) {
            if(logger.isDebugEnabled()) {
                logger.debug("Failed to disable Audit Events on AppNode "+appNodeName,e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("Disabled Audit Events on AppNode "+appNodeName);
        }
        result.put("message", "Audit Events disabled");
        result.put("status", "success");
        return result;
    }
    
    
    /**
     * Turns on input and output data in audit events for the AppNode named by "serverName". It
     * follows the same lookup and reply rules as enableAuditEvent.
     */
    public HashMap<String,Object> enableInputOutputDataForAuditEvents (HashMap<String,Object> context) {
        
        String domainName 		= (String) context.get("domainName");
        String appSpaceName		= (String) context.get("appSpaceName");
        String appNodeName 		= (String) context.get("serverName");
        String agentName = (String) context.get("agentName");
        
        if(logger.isDebugEnabled()) {
            logger.debug("EnableInputOutputDataForAuditEvents AppNode:" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if(logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager " + e1.getMessage());
            return result;
        }
        String domainHome = null;



        try {
		  DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		  domainHome = agent.getHome();
        } catch (Exception e) {
            if(logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return result;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        try {
            BW6DomainManagementUtil.enableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
        } catch (Throwable e) {
            if(logger.isDebugEnabled()) {
                logger.debug("Failed to enable Input Output Data For Audit Events on AppNode "+appNodeName,e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("Enable Input Output Data For Audit Events fon AppNode "+appNodeName);
        }
        result.put("message", "Input Output Data For Audit Events enabled");
        result.put("status", "success");
        return result;
    }
    
    
    /**
     * Turns off input and output data in audit events for the AppNode named by "serverName". It
     * follows the same lookup and reply rules as enableAuditEvent.
     */
    public HashMap<String,Object> disableInputOutputDataForAuditEvents (HashMap<String,Object> context) {
        
        String domainName 		= (String) context.get("domainName");
        String appSpaceName		= (String) context.get("appSpaceName");
        String appNodeName 		= (String) context.get("serverName");
        String agentName = (String) context.get("agentName");
        
        if(logger.isDebugEnabled()) {
            logger.debug("DisableInputOutputDataForAuditEvents AppNode:" + appNodeName + "AppSpace:" + appSpaceName + " Domain:" + domainName);
        }
        HashMap<String,Object> result = new HashMap<String,Object>();

        BWAdminDataManager adm = null;
        try {
            adm = BWAdminDataManagerFactory.getInstance();
        } catch (Exception e1) {
            if(logger.isErrorEnabled()) {
                logger.error("Failed to get the DataManager ", e1);
            }
            result.put("status", "failed");
            result.put("message", "Error while getting DataManager " + e1.getMessage());
            return result;
        }
        String domainHome = null;



        try {
		  DomainConfig agent = adm.getBWAgentOfADomain(domainName, agentName);
		  domainHome = agent.getHome();
        } catch (Exception e) {
            if(logger.isErrorEnabled()) {
                logger.error("Error in getting the domainHome for the domain [ " + domainName + "]", e);
            }
        }
        
        if (domainHome == null) {
            result.put("status", "failed");
            result.put("message", "The machine " + " in the domain [" + domainName + "] is not present.");
            return result;
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("domainHome for the domain [ " + domainName + "] :" + domainHome);
        }
        
        try {
            BW6DomainManagementUtil.disableInputOutputDataForAuditEvents(domainHome, domainName, appSpaceName, appNodeName);
        } catch (Throwable e) {
            if(logger.isDebugEnabled()) {
                logger.debug("Failed to disable Input Output Data For Audit Events on AppNode "+appNodeName,e);
            }
            result.put("status", "failed");
            result.put("message", e.getMessage());
            return result;
        }
        
        if(logger.isDebugEnabled()) {
            logger.debug("Disabled Input Output Data For Audit Events on AppNode "+appNodeName);
        }
        result.put("message", "Input Output Data For Audit Events disabled");
        result.put("status", "success");
        return result;
    }
    
}
