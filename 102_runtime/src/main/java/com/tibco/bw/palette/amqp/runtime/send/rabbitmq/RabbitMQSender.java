/*
 * Publishes one message per activity run to a RabbitMQ exchange, using the RabbitMQ Java client
 * (AMQP 0-9-1). init gets the connection from the shared resource's build factory and remembers
 * the caller's context class loader for XML logging. run calls evalOutput, which builds properties
 * with perparedProperties, opens a channel, publishes the body and closes the channel. The
 * notifier receives either a fault or an XML output whose result flag is "true". Unlike the JMS
 * sender, every optional input, headers included, goes into one AMQP properties object.
 */
package com.tibco.bw.palette.amqp.runtime.send.rabbitmq;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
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
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.jms.Session;

import org.genxdm.ProcessingContext;

/**
 * Holds its own activityContext and logger fields, which are set by the constructor and used by
 * every method here.
 */
public class RabbitMQSender<N> extends BaseAmqpSender<N>  implements ISender {

    private Map<String, Object> inputParamsMap;
    private ProcessContext<N> processContext;
    private ActivityContext<N> activityContext;
    private AsyncActivityCompletionNotifier notifier;
    private Connection connection;
    private ActivityLogger logger;
    protected String queueName;
    Session session = null;
    private Map<String, Object> headersMap;
    private N inputData;
    /**
     * Filled in by init with the caller's context class loader and passed to XMLUtil when input
     * and output are logged in run.
     */
    private ClassLoader loader =null;
    public RabbitMQSender(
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
    		this.inputParamsMap = inputParamsMap;
    		this.notifier = notifier;
    		this.processContext = processContext;
    		this.activityContext = activityContext;
    		this.headersMap=headersMap;
    		this.queueName = BeanUtils.getQueueName(activityConfig);
    		this.logger=activityLogger;
    		this.inputData = inputData;
    		
    		
    }
    

	@Override
	public void init() throws ActivityFault {
		// Captured before anything else, so run's logging uses the loader that was current when
		// the engine called init.
		loader = Thread.currentThread().getContextClassLoader();
		AmqpBuildFactory amqpBuildFactory = sharedResource.getAmqpBuildFactory();
		LoggerUtil.onInfo(logger, RuntimeMessageBundle.AMQP_INFO_INFORMATION, "Create connection");
			try{
			connection = amqpBuildFactory.getRabbitMQConnection();	
			}catch(TimeoutException e){
				ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION_TIMEOUT, e.getMessage());
			}catch(Exception e1){
				ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION, e1.getMessage());
			}
		
	}

	public void run() {
		N output = null;
		if (logger.isDebugEnabled()) {
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, new Object[]{
					"execute()", activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()
					});
        }
	      
		if (inputData != null) {
			String inputXML = XMLUtil.serializeNodeWithPrettyFormat(inputData, processContext.getXMLProcessingContext(), loader);
			logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[]{activityContext.getActivityName(), inputXML});
		}
        
        // Same fault handling as the JMS sender. Plugin and connection faults go to the notifier
        // unchanged, and anything else is wrapped as an unknown-send fault.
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
        
        SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
                processContext.getXMLProcessingContext(),
                output);
        notifier.setReady(wrapper);
        if(output !=null) {
        	String outputXML = XMLUtil.serializeNodeWithPrettyFormat(output, processContext.getXMLProcessingContext(), loader);
        	logger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[]{activityContext.getActivityName(), outputXML});
        	
        }
    }

    /**
     * Opens a new channel for each call and closes it in finally, so only the connection is shared
     * between runs.
     */
    private N evalOutput(ProcessingContext<N> processingContext) throws AmqpPluginException, AmqpConnectionException 
    {
	    	Channel channel = null;
	    	ClassLoader loader =Thread.currentThread().getContextClassLoader();
	        // Properties are built before the class loader swap. A NumberFormatException from a
	        // bad priority or delivery mode therefore leaves the loader untouched and reaches run
	        // as an unknown-send fault.
	        AMQP.BasicProperties.Builder builder = perparedProperties();
	        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
	    	try{
	    			channel = connection.createChannel();
	    		    LoggerUtil.onInfo(logger, RuntimeMessageBundle.AMQP_DEBUG_INFORMATION, "Create the channel");
	    		    SenderRequestMessage requestMessage=new SenderRequestMessage(inputData, processingContext);
	    		    String messageType = activityConfig.getMessageType();
	    		    LoggerUtil.onDebug(logger, RuntimeMessageBundle.AMQP_DEBUG_INFORMATION, "MessageType is "+messageType);
	    		    byte[] body = null;
	    		    // Only "TextMessage" (UTF-8 bytes of the string body) and "BytesMessage" (the
	    		    // raw bytes) fill the body; any other type leaves it null. A null messageType
	    		    // throws here, and the catch below reports it as a send error.
	    		    if(messageType.equals("TextMessage")){
	    		    	body = requestMessage.getMessageBodyAsString().getBytes(StandardCharsets.UTF_8);
	    		    }else if(messageType.equals("BytesMessage")){
	    		    	body = requestMessage.getMessageBodyAsBytes();
	    		    }
	    		
	    		    //Send a message
	    		    String routingKey= "";
	    		    // The configured routing key is used only for direct and topic exchanges.
	    		    // Every other exchange type is published with an empty routing key, e.g. a
	    		    // fanout exchange named "logs" receives basicPublish("logs", "", props, body).
	    		    if(activityConfig.getExchangeType().equals("direct") || activityConfig.getExchangeType().equals("topic")){
	    		    	routingKey =  activityConfig.getRoutingKey();
	    		    }
	    		    channel.basicPublish(activityConfig.getExchangeName(), routingKey, builder.build(), body);
	    		    LoggerUtil.onDebug(logger, RuntimeMessageBundle.AMQP_DEBUG_INFORMATION, 
	    		    		"ExchangeType is :"+activityConfig.getExchangeType()+";routingKey is :"+activityConfig.getRoutingKey());
   		
		    	}catch(Exception e){
		    		// Every failure from channel creation through publishing is reported under the
		    		// single send-error key together with the original message.
		    		ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.AMQP_SEND_ERROR, e.getMessage());
		    	}finally{
					try {
						if (channel != null) {
							channel.close();
						}
				    	} catch (TimeoutException e) {
				    		ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_CLOSE_CHANNEL_TIMEOUT, e);
						} catch (IOException e) {
							ExceptionUtil.throwAmqpPluginException(logger, activityContext,RuntimeMessageBundle.ERROR_OCCURED_CLOSE_CHANNEL,e);
						}
							LoggerUtil.onInfo(logger, RuntimeMessageBundle.AMQP_INFO_INFORMATION, "Closes the channel");
							Thread.currentThread().setContextClassLoader(loader);
				    	}

     	// The result is fixed to "true" after a publish that raised no fault, matching the JMS
     	// sender's output.
     	boolean result=true;
        return new AmqpSendMessageOutputConstructor<N>(activityContext, processingContext).buildStructuredOutput(result+"");
    }

    /**
     * Merges headers through comparedRabbitMQInputAndConfig and sets them only when the merged map
     * is non-empty. Each other field is set only when its input key is present and non-null, with
     * values read through toString.
     */
    public AMQP.BasicProperties.Builder perparedProperties() throws AmqpPluginException{
    		Map <String,Object> headerProperties = comparedRabbitMQInputAndConfig(headersMap);
			AMQP.BasicProperties.Builder propsBuilder = new AMQP.BasicProperties.Builder();
			if(headerProperties.size()!=0){
			propsBuilder.headers(headerProperties);
			}
			Object obj = null;
			 if(inputParamsMap.get("priority") !=null){
				 obj = inputParamsMap.get("priority");
				 // Parsed as an int, so "5" becomes priority 5, and a non-numeric value throws
				 // NumberFormatException out of this method.
				 propsBuilder.priority(Integer.parseInt(obj.toString()));
			 }
			 Date date = new Date();
			 propsBuilder.timestamp(date);//always the current time, not taken from the input
			 if(inputParamsMap.get("expiration") !=null){
				 obj = inputParamsMap.get("expiration");
				 if(!obj.toString().equals("0")){//0 means do not set value
					 // RabbitMQ takes expiration as a string of milliseconds, so "30000" is passed
					 // through unchanged as a 30-second per-message TTL.
					 propsBuilder.expiration(obj.toString());
				 }
			 }
			 
			 if(inputParamsMap.get("deliveryMode") !=null){
				 obj = inputParamsMap.get("deliveryMode");
				 // AMQP delivery mode 1 is non-persistent and 2 is persistent. The value is parsed
				 // as an int, so non-numeric input throws.
				 propsBuilder.deliveryMode(Integer.parseInt(obj.toString()));
			 }
			 if(inputParamsMap.get("messageID") !=null){
				 obj = inputParamsMap.get("messageID");
				 propsBuilder.messageId(obj.toString());
			 }
			 if(inputParamsMap.get("type") !=null){
				 obj = inputParamsMap.get("type");
				 propsBuilder.type(obj.toString());
			 }
			
			return propsBuilder;
    }
    

	@Override
	public void destroy() throws ActivityFault {
		
	}



}
