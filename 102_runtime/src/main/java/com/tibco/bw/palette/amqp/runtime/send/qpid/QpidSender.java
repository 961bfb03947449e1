/*
 * Sends one message per activity run to a queue over AMQP 1.0, using the JMS API on a Qpid
 * connection. init must run first because it stores the connection that sendAmqp_1_0 uses. run
 * calls evalOutput, which calls sendAmqp_1_0 to open a session, build the message, send it and
 * close the session. run then hands the completion notifier either a fault or an XML output whose
 * result flag is "true". Headers and the JMS id and type fields go on the message itself, while
 * priority, expiration and delivery mode are set on the producer.
 */
package com.tibco.bw.palette.amqp.runtime.send.qpid;

import com.tibco.bw.palette.amqp.model.amqp.AmqpSender;
import com.tibco.bw.palette.amqp.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amqp.runtime.common.BeanUtils;
import com.tibco.bw.palette.amqp.runtime.common.ExceptionUtil;
import com.tibco.bw.palette.amqp.runtime.common.LoggerUtil;
import com.tibco.bw.palette.amqp.runtime.common.XMLUtil;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpConnectionException;
import com.tibco.bw.palette.amqp.runtime.fault.AmqpPluginException;
import com.tibco.bw.palette.amqp.runtime.send.AmqpSendMessageOutputConstructor;
import com.tibco.bw.palette.amqp.runtime.send.BaseAmqpSender;
import com.tibco.bw.palette.amqp.runtime.send.DefaultMessageSerializer;
import com.tibco.bw.palette.amqp.runtime.send.ISender;
import com.tibco.bw.palette.amqp.runtime.send.SenderRequestMessage;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;
import com.tibco.bw.sharedresource.amqp.runtime.connection.AmqpBuildFactory;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.NamingException;

import org.genxdm.ProcessingContext;

/**
 * A JMS-based sender, so per-message options are split between the MessageProducer and the Message
 * rather than collected into one property object.
 */
public class QpidSender<N> extends BaseAmqpSender<N> implements ISender {

    private Map<String, Object> inputParamsMap;
    private ProcessContext<N> processContext;
    private AsyncActivityCompletionNotifier notifier;
    private Connection connection;
    protected  String queueName;
    /**
     * Fixed to "AMQP-1-0" for every instance; nothing in the constructor reads it from the
     * configuration.
     */
    protected  String  protocolVersion;
    Session session = null;
    N inputData;
    Map<String, Object> headersMap ;
    private ClassLoader loader =null;
    /**
     * Only stores its arguments. No connection or session exists until init and run are called.
     */
    public  QpidSender(
    		AsyncActivityCompletionNotifier notifier,
    		ActivityContext<N> activityContext,
            ProcessContext<N> processContext,
    		AmqpSender activityConfig,
    		AmqpConnectionResource sharedResource,
    		Map<String, Object> inputParamsMap,
    		Map<String, Object> headersMap,
    		ActivityLogger activityLogger,
    		N inputData){
    	this.activityConfig=activityConfig;
    	this.sharedResource=sharedResource;
    	this.headersMap=headersMap;
    	this.inputParamsMap = inputParamsMap;
    	this.notifier = notifier;
    	this.processContext = processContext;
    	this.activityContext = activityContext;
    	// Derived through BeanUtils from the configuration. sendAmqp_1_0 reads the queue name
    	// straight from activityConfig instead.
    	this.queueName = BeanUtils.getQueueName(activityConfig);
    	this.protocolVersion = "AMQP-1-0";
    	this.logger=activityLogger;
    	this.inputData = inputData;
    	
    }
    

	/**
	 * Swaps the thread's context class loader for this class's loader while the Qpid connection is
	 * built, so classes loaded during setup resolve through this class's loader. The finally block
	 * restores the caller's loader on both success and failure.
	 */
	public void init() throws ActivityFault {
		
		AmqpBuildFactory amqpBuildFactory = sharedResource.getAmqpBuildFactory();
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
				connection = amqpBuildFactory.getQpidConnection();
		} catch (URISyntaxException e) {
			// Each failure type maps to its own message key: URI parsing, connection-file
			// generation, naming lookup and JMS start. A connection fault therefore shows which
			// stage of setup went wrong.
			ExceptionUtil.throwAmqpConnectionException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_PARSE_PLAIN_URL, e);
			
		} catch (IOException ie) {
			ExceptionUtil.throwAmqpConnectionException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_GENERATE_CONNECTION_FILE, ie.getMessage());
		}catch (NamingException ne){
			ExceptionUtil.throwAmqpConnectionException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_INITIALIZE_CONNECTIONFACTORY, ne.getMessage());
		}catch (JMSException je){
			ExceptionUtil.throwAmqpConnectionException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_START_CONNECTION, je.getMessage());
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
		
	}

	public void run() {

		N output = null;
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[]{
					"execute()", activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()
					});
        }
	      
		// The input is pretty-printed only when there is input to show.
		if (inputData != null) {
			String inputXML = XMLUtil.serializeNodeWithPrettyFormat(inputData, processContext.getXMLProcessingContext(), loader);
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[]{activityContext.getActivityName(), inputXML});
		}
        
        try {
            output = evalOutput(processContext.getXMLProcessingContext());
        } catch (AmqpConnectionException e) {
            notifier.setReady(e);
            return;
        } catch (AmqpPluginException e) {
            notifier.setReady(e);
            return;
        } catch (Exception fault) {
            notifier.setReady(new AmqpPluginException(activityContext,
            	     RuntimeMessageBundle.ERROR_OCCURED_SEND_MESSAGE_UNKNOWN.getErrorCode(),
            	     RuntimeMessageBundle.ERROR_OCCURED_SEND_MESSAGE_UNKNOWN.format(), fault));
            return;
        }
        
        SerializableXMLDocument<N>  wrapper = new SerializableXMLDocument<N>(
                processContext.getXMLProcessingContext(),
                output);
        // Output is delivered before it is logged, so a failure while pretty-printing the output
        // cannot stop the activity from completing.
        notifier.setReady(wrapper);	
        if(output !=null) {
        	String outputXML = XMLUtil.serializeNodeWithPrettyFormat(output, processContext.getXMLProcessingContext(), loader);
        	logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[]{activityContext.getActivityName(), outputXML});
        	
        }
    }
	
	
    /**
     * The result is fixed to "true" once sendAmqp_1_0 returns. A failed send never yields "false";
     * it surfaces as an exception instead.
     */
    private N evalOutput(ProcessingContext<N> processingContext) throws AmqpPluginException, AmqpConnectionException {
    	
    	sendAmqp_1_0(inputParamsMap);
     	boolean result=true;
        return new AmqpSendMessageOutputConstructor<N>(activityContext, processingContext).buildStructuredOutput(result+"");

    }
    

   

	public void destroy() throws ActivityFault {
		
	}

	
	/**
	 * Creates a fresh session for every call and closes it in the finally block, so only the
	 * connection outlives a send.
	 */
	public void sendAmqp_1_0(Map<String, Object> inputParamsMap) throws AmqpPluginException, AmqpConnectionException {

	    
		Session session = null;
		try {	
			// Non-transacted with auto-acknowledge, so the send takes effect without a commit.
			session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
		} catch (JMSException e) {
			ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_START_CONNECTION, e.getMessage());
		}
        LoggerUtil.onInfo(logger, RuntimeMessageBundle.AMQP_INFO_INFORMATION, "Activates the connection");
		try {

        MessageProducer publisher = null;
	    Message msg = null;
	    Queue queue = null;
		try {
			queue = session.createQueue(activityConfig.getQueueName());
		} catch (JMSException e) {
			ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_SEND_MESSAGE_CREATE_QUEUE_NAME, activityConfig.getQueueName());
		}
		try {
			publisher = session.createProducer(queue);
			if (publisher != null) {
				SenderRequestMessage requestData = new SenderRequestMessage(inputData, this.processContext.getXMLProcessingContext());
				DefaultMessageSerializer<N> messageSerializer = new DefaultMessageSerializer<N>();
				String messageType = activityConfig.getMessageType();
				LoggerUtil.onDebug(logger, RuntimeMessageBundle.AMQP_DEBUG_INFORMATION, "MessageType is "+messageType);
				// messageType decides how the request XML is turned into a JMS message, and the
				// serializer creates that message through this session.
				msg = messageSerializer.serialize(messageType, requestData, session);
				// Headers are copied onto the message first. The producer settings and the JMS id
				// and type are then applied in preparedProducerAndMsg before the send.
				comparedQpidInputAndConfig(msg,headersMap);
				preparedProducerAndMsg(inputParamsMap,publisher,msg);
			}
		} catch (InvalidDestinationException e) {
			try {
				ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_SEND_MESSAGE_INVALID_DESTINATION, queue.getQueueName());
			} catch (JMSException nameException) {
				ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_SEND_MESSAGE_GET_QUEUE_NAME);
			}
		} catch (JMSException e) {
			ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_CREATE_TEXT_MESSAGE, e);
		}
		try {
			publisher.send(msg);
			session.close();
		} catch (JMSException e) {
			ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.AMQP_SEND_ERROR, e.getMessage());
		}
		} finally {
			if (session != null) {
				try {
					session.close();
				} catch (JMSException closeException) {
					LoggerUtil.onDebug(logger, RuntimeMessageBundle.AMQP_DEBUG_INFORMATION, "Session close failed: " + closeException.getMessage());
				}
			}
		}

	}
	

	  /**
	   * Each option is applied only when its key is present and non-null, and values are taken
	   * through toString, so strings and numbers both work. For example, "priority" mapped to "4"
	   * gives setPriority(4), while "abc" throws NumberFormatException, which reaches run as an
	   * unknown-send fault.
	   */
	  private void preparedProducerAndMsg(Map<String, Object> inputParamsMap,MessageProducer publisher,Message outMsg) throws JMSException
	  {

		Object obj= null;
		if( inputParamsMap.get("priority") !=null ){
			 obj=inputParamsMap.get("priority");
			publisher.setPriority(Integer.parseInt(obj.toString()));
		}
		if(inputParamsMap.get("expiration") !=null){
			 obj =inputParamsMap.get("expiration");
			// JMS time-to-live is in milliseconds, so an expiration of 60000 keeps the message for
			// one minute. In the JMS API, 0 means the message never expires.
			publisher.setTimeToLive(Long.parseLong(obj.toString()));
		}
		if(inputParamsMap.get("deliveryMode") !=null){
			 obj =inputParamsMap.get("deliveryMode");
			// Expects the JMS DeliveryMode codes: 1 for non-persistent and 2 for persistent.
			publisher.setDeliveryMode(Integer.parseInt(obj.toString()));
		}
		if( inputParamsMap.get("messageID") !=null){
			obj = inputParamsMap.get("messageID");
			// Under the JMS API the provider assigns JMSMessageID when sending, so this value can
			// be replaced during the send.
			outMsg.setJMSMessageID(obj.toString());
		}
		if(inputParamsMap.get("type") !=null){
		    obj = inputParamsMap.get("type");
			outMsg.setJMSType(obj.toString());
		}
		
	}

	

}
