/*
 * Publishes received IDoc text to JMS through a JMSSender, rebuilding the sender and retrying when
 * sending fails for connection reasons. The constructor initialises the sender once and turns an
 * init failure into a lifecycle fault. The setters fill instance fields that send reads on every
 * call, so they must be set before send. send reads the retry count and interval from system
 * properties each time and tries one send. On connection-type exceptions it runs a bounded
 * re-init-and-send loop; a generic JMSException takes a similar loop only when the genericretry
 * property is true.
 */
package com.tibco.bw.palette.sap.runtime.idoclistener;

import com.sap.conn.jco.server.JCoServerContext;
import com.tibco.bw.jms.shared.api.config.SenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageCreateException;
import com.tibco.bw.jms.shared.api.exceptions.JMSSessionCreateException;
import com.tibco.bw.jms.shared.primitives.JMSSender;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.runtime.MessageProducer;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.fault.JMSActivityLifeCycleFault;
import com.tibco.bw.palette.sap.runtime.fault.JMSMessageCreateFault;
import com.tibco.bw.palette.sap.runtime.fault.JMSSendFault;
import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.util.LinkedHashMap;

import javax.jms.ConnectionFactory;
import javax.jms.IllegalStateException;
import javax.jms.InvalidClientIDException;
import javax.jms.JMSException;
import javax.jms.ResourceAllocationException;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

public class IDocListenerJMSMessageProducer implements MessageProducer {
	private JMSSender sender = null;
	private LinkedHashMap<String, String> controlDataMap = null;
	private String destination = null;
	private JCoServerContext serverContext = null;
	private ConnectionFactory connectionFactory = null;
	private EventSourceContext eventSourceContext = null;
	private ActivityLogger activityLogger = null;
	private IDocListener eventSourceConfig = null;
	/**
	 * Retry defaults: 5000 ms between failed re-inits, and a count of 20, which gives 21 attempts
	 * because the loops run from 0 to noOfRetries inclusive. setJMSRetryProperties may overwrite
	 * both, and new values persist for later calls.
	 */
	private long retryTimeout = 5000;
	private int noOfRetries = 20;


	public IDocListenerJMSMessageProducer(ConnectionFactory connectionFactory,IDocListener eventSourceConfig, EventSourceContext eventSourceContext, ActivityLogger activityLogger){
		this.connectionFactory =connectionFactory;
		this.eventSourceContext = eventSourceContext;
		this.activityLogger = activityLogger;
		this.eventSourceConfig =eventSourceConfig;
		//Initialize JMS high level API
		SenderConfiguration senderConfig = new IDocListenerJMSenderConfiguration<Object>(eventSourceConfig);
		sender = new JMSSender(senderConfig);
		try {
			// A JMSException whose linked cause is a naming ServiceUnavailableException becomes a
			// connection-create fault; any other JMSException becomes a no-connection-reference
			// fault.
			sender.init(connectionFactory, false);
		} catch (JMSException e) {
			Exception linkedException =e.getLinkedException();
			if(linkedException!=null && linkedException instanceof ServiceUnavailableException)
				throw new JMSActivityLifeCycleFault(
						RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.getErrorCode(),
						RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.format(e.getMessage()), e);
			throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_NO_CONNECTION_REF_ERROR.getErrorCode(), RuntimeMessageBundle.JMS_NO_CONNECTION_REF_ERROR.format(), e);
		}
	}

	public void setControlDataMap(LinkedHashMap<String,String> controlDataMap){
		this.controlDataMap = controlDataMap;
	}

	public void setDestination(String destination){
		this.destination = destination;
	}

	public void setServerContext(JCoServerContext serverContext){
		this.serverContext = serverContext;
	}

	@Override
	public String send(String message) throws ActivityFault, SAPException {
		// The expiration comes from the listener configuration; the destination, control data and
		// server context are whatever the setters last stored.
		SenderRequestMessage requestMsg = new IDocListenerJMSSenderRequestMessage(destination, message, controlDataMap, eventSourceConfig.getIDocExpiration());
		String messageID = null;
		setJMSRetryProperties();
		try {
			messageID = sender.send(requestMsg, new IDocListenerJMSMessageSerializer(serverContext));
		} catch (JMSSessionCreateException | ServiceUnavailableException | IllegalStateException | InvalidClientIDException | ResourceAllocationException e) {
			// Each pass builds a fresh sender; if init fails it sleeps retryTimeout and tries
			// again, and a failure on the last pass becomes a JMSSendFault. With defaults that is
			// up to 20 sleeps of 5 s, about 100 s, before failing. A negative retry count skips
			// the loop and leaves messageID null.
			for (int i=0 ; i<=noOfRetries ; i++) {
				activityLogger.trace(RuntimeMessageBundle.JMS_RECONNECTING, new Integer[] {i});
				/* Send again only once the sender has been re-initialized */
				boolean isSenderInit = false;
				try {
					SenderConfiguration senderConfig = new IDocListenerJMSenderConfiguration<Object>(eventSourceConfig);
					sender = new JMSSender(senderConfig);
					try {
						sender.init(connectionFactory, false);
						isSenderInit = true;
					} catch (JMSException e1) {
						Exception linkedException =e1.getLinkedException();
						// A service-unavailable or connect cause is wrapped in a connection-create
						// fault and any other cause is rethrown. Both lead to the sleep and, on the
						// last attempt, a send fault.
						if(linkedException!=null && (linkedException instanceof ServiceUnavailableException 
								|| linkedException instanceof ConnectException)) {
							throw new JMSActivityLifeCycleFault(
									RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.getErrorCode(),
									RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.format(e1.getMessage()), e1);
						}
						throw e1;
					}
				} catch (Throwable e1) {
					if(i == noOfRetries) {
						throw new JMSSendFault(eventSourceContext, e1);
					}
					try {
						// An interrupt during the wait ends retrying with a JMSSendFault.
						Thread.sleep(retryTimeout);
					} catch (InterruptedException e11) {
						throw new JMSSendFault(eventSourceContext, e11);
					}
				}
				// Only one send is tried after a successful re-init: on failure the fault is
				// thrown at once with no further pass; on success the loop ends.
				if(isSenderInit) {
					try {
						messageID = sender.send(requestMsg, new IDocListenerJMSMessageSerializer(serverContext));
						break;
					} catch (JMSException | NamingException e1) {
						throw new JMSSendFault(eventSourceContext, e1);
					}
				}
			}
		} catch(JMSMessageCreateException e) {
			// Message-creation failures are not retried; their error code and text are kept in the
			// fault.
			throw new JMSMessageCreateFault(eventSourceContext, e.getErrorCode(), e.getMessage());
		} catch (JMSException e) {
			if(activityLogger.isDebugEnabled()) {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				activityLogger.debug("Logging JMSException trace:", sw.toString());
			}
			//Log the error and fail if generic JMS connection retry is not enabled
			String genericRetry = System.getProperty("com.tibco.bw.palette.sap.jms.genericretry");
			// Only the exact lowercase value true enables the generic retry; anything else,
			// including an unset property, logs the error and throws SAPException.
			if(genericRetry == null || !("true".equals(genericRetry))) {
				if(activityLogger.isErrorEnabled()) {
					Object[] args = new Object[1];
					args[0] = e.getMessage();
					activityLogger.error(RuntimeMessageBundle.IDOC_LISTENER_PROCESS_ERROR, args);
				}
				throw new SAPException("Can't send message into JMS!");
			}
			messageID = jmsConnectionRetryAndSendMessage(requestMsg);
		} catch (NamingException e) {
			// A naming failure puts this request's destination name into the fault.
			String destName = requestMsg.getDestinationName();
			throw new JMSSendFault(eventSourceContext, 
					String.valueOf(RuntimeMessageBundle.JMS_REPLY_DESTINATION_RESOLVE_ERROR.getErrorCode()), RuntimeMessageBundle.JMS_REPLY_DESTINATION_RESOLVE_ERROR.format(destName), e);
		}

		return messageID;
	}

	/**
	 * Each property is parsed on its own; a missing, blank or unparsable value keeps the current
	 * field. For example, maxretry=3 gives 4 attempts, while maxretry=abc keeps the previous
	 * count. Parsing runs on every send, so a changed property applies to the next message.
	 */
	private void setJMSRetryProperties() {
		try {
			String retryCount = System.getProperty("com.tibco.bw.palette.sap.jms.maxretry");
			if(retryCount != null && !retryCount.trim().isEmpty()) {
				noOfRetries = Integer.parseInt(retryCount);
				if(activityLogger.isDebugEnabled())
					activityLogger.debug(new StringBuilder("Setting custom retry count for JMS re-connection to ").append(noOfRetries).toString());
			}
		} catch(Exception e) {
			if(activityLogger.isDebugEnabled()) {
				activityLogger.debug(new StringBuilder("Could not set custom retry count from JMS re-connection. Defaulting to ").append(noOfRetries).toString());
			}
		}

	    try {
			String retryInterval = System.getProperty("com.tibco.bw.palette.sap.jms.retryinterval");
			if(retryInterval != null && !retryInterval.trim().isEmpty()) {
				retryTimeout = Long.parseLong(retryInterval);
				if(activityLogger.isDebugEnabled())
					activityLogger.debug(new StringBuilder("Setting retry Interval for JMS re-connection to ").append(retryTimeout).toString());
			}
		} catch(Exception e) {
			if(activityLogger.isDebugEnabled()) {
				activityLogger.debug(new StringBuilder("Could not set retry Interval from JMS re-connection. Defaulting to ").append(retryTimeout).toString());
			}
		}
	}

	/**
	 * Follows the same rebuild, sleep and single-send pattern as the loop in send, with its own
	 * trace message; it returns null if the loop never runs.
	 */
	private String jmsConnectionRetryAndSendMessage(SenderRequestMessage requestMsg) throws JMSSendFault {
		String messageID = null;
		for(int i=0 ; i<=noOfRetries ; i++) {
			activityLogger.trace(RuntimeMessageBundle.JMS_RECONNECTING_RETRY, new Integer[] {i});
			/* Send again only once the sender has been re-initialized */
			boolean isSenderInit = false;
			try {
				SenderConfiguration senderConfig = new IDocListenerJMSenderConfiguration<Object>(eventSourceConfig);
				sender = new JMSSender(senderConfig);
				try {
					sender.init(connectionFactory, false);
					isSenderInit = true;
				} catch (JMSException e) {
					Exception linkedException =e.getLinkedException();
					if(linkedException!=null && (linkedException instanceof ServiceUnavailableException 
							|| linkedException instanceof ConnectException)) {
						throw new JMSActivityLifeCycleFault(
								RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.getErrorCode(),
								RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.format(e.getMessage()), e);
					}
					throw e;
				}
			} catch (Throwable e) {
				if(i == noOfRetries) {
					throw new JMSSendFault(eventSourceContext, e);
				}
				try {
					Thread.sleep(retryTimeout);
				} catch (InterruptedException e1) {
					throw new JMSSendFault(eventSourceContext, e1);
				}
			}
			if(isSenderInit) {
				try {
					messageID = sender.send(requestMsg, new IDocListenerJMSMessageSerializer(serverContext));
					break;
				} catch (JMSException | NamingException e) {
					throw new JMSSendFault(eventSourceContext, e);
				}
			}
		}
		return messageID;
	}

	/**
	 * Does nothing; the current sender is not closed here.
	 */
	@Override
	public void stop() {
	}

}
