package com.tibco.bw.palette.mq.runtime.util;

import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.runtime.Messages;
import com.tibco.bw.palette.mq.runtime.MqBrowseActivity;
import com.tibco.bw.palette.mq.runtime.MqGetActivity;
import com.tibco.bw.palette.mq.runtime.MqInquireActivity;
import com.tibco.bw.palette.mq.runtime.MqPubActivity;
import com.tibco.bw.palette.mq.runtime.MqPutActivity;
import com.tibco.bw.palette.mq.runtime.MqReqReplyActivity;
import com.tibco.bw.palette.mq.runtime.client.AbstractMqClient;
import com.tibco.bw.palette.mq.runtime.client.MqBrowseClient;
import com.tibco.bw.palette.mq.runtime.client.MqGetClient;
import com.tibco.bw.palette.mq.runtime.client.MqInquireClient;
import com.tibco.bw.palette.mq.runtime.client.MqReqReplyClient;
import com.tibco.bw.palette.mq.runtime.client.PubMqClient;
import com.tibco.bw.palette.mq.runtime.client.PutMqClient;

import org.apache.commons.pool.BaseKeyedPoolableObjectFactory;
import org.apache.commons.pool.impl.GenericKeyedObjectPool;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pool factory that creates the MqClient for an activity, validates
 * its connection and closes it on destruction.
 */
@SuppressWarnings("rawtypes")
public class MqClientKeyedObjectPoolFactory<N> extends BaseKeyedPoolableObjectFactory {
	/**
	 * Per-instance logger bound to this class, so pool lifecycle messages appear under this class
	 * name.
	 */
	private Logger logger;
    
    /**
	 * Default constructor
	 */
    
    public MqClientKeyedObjectPoolFactory() {
    	super();
        logger =  LoggerFactory.getLogger (MqClientKeyedObjectPoolFactory.class);
    }

    /**
     * Create the MqClient matching the activity passed as key
     * - an unsupported activity class results in an exception
     * 
     * @return        an instance of the created object
     * 
     */

	@SuppressWarnings("unchecked")
	public Object makeObject(Object key) throws Exception {
        
        /*
         * Create the requested MqClient instance
         */
       
		if (key instanceof MqBrowseActivity) {
			return new MqBrowseClient<MqBrowseActivity>((MqBrowseActivity) key);
		}
		else if (key instanceof MqGetActivity) {				
			return new MqGetClient<MqGetActivity>((MqGetActivity) key);
		}
		else if (key instanceof MqInquireActivity) {
			return new MqInquireClient<MqInquireActivity>((MqInquireActivity) key);
		}
		else if (key instanceof MqPubActivity) {
			return new PubMqClient<MqPubActivity>((MqPubActivity) key);
		}
		else if (key instanceof MqPutActivity) {
			return new PutMqClient<MqPutActivity>((MqPutActivity) key);
		}
		else if (key instanceof MqReqReplyActivity) {	
			return new MqReqReplyClient<MqReqReplyActivity>((MqReqReplyActivity) key);
		}
		
		/*
		 * None of the when clauses matched so throw an exception
		 */
        else {
        	// This exception makes the pool's borrow call fail for that key.
        	throw new Exception("MqClientKeyedObjectPool called with unsupported activity class: " 
        			             + key.getClass().toString());
        }
        
	}

	/**
     * Destroy the object
     * - requires that the object supports the AbstractMqClient interface
     * - the key is ignored
     
     * @param key    is ignored
     * @param obj  the object to be destroyed
     * 
     */

	public void destroyObject(Object key, Object obj) throws Exception {
        
        /*
         * Destroy the MqClient
         * - requires that the object support the AbstractMqClient interface
         * - trace output
         */

        if (obj instanceof AbstractMqClient) {
            AbstractMqClient amqc = (AbstractMqClient) obj;
            // Logged at info level so destruction shows without debug tracing.
            logger.info(Messages.DEBUG_FORMAT1.format("ActivityPool destruction for object: [" + amqc.toString() + "]"));
            amqc.backoutAndClose();
        }
    }

    /**
     * Validate the object
     * - the object must support the AbstractMqClient interface
     * - the object is valid only while it is connected
     * 
     * @param key    is ignored
     * @param obj  the object to be inspected
     *  
     */

	public boolean validateObject(Object key, Object obj) {
        
        /*
         * Validate the MqClient
         * - requires that the object support the AbstractMqClient interface
         * - trace output
         * - if the AbstractMqClient is NOT connected, return a false
         */

        if (obj instanceof AbstractMqClient) {
            AbstractMqClient amqc = (AbstractMqClient) obj;
            logger.debug(Messages.DEBUG_FORMAT1.format("ActivityPool validation for object: [" + amqc.toString() + "]"));
            if (! amqc.isConnected()) {
                logger.info(Messages.DEBUG_FORMAT1.format("ActivityPool validation for object: [" + amqc.toString() + "] found to be invalid and will be removed"));
            	return false;
            }
            return true;
        }

    	/*
    	 * Something in the obj didn't match and so the object is not valid
    	 */
    	return false;
    }

    /**
     * Construct the pool configuration from the model configuration,
     * allowing system properties to override the values
     * @return The pool configuration
     */
    public static GenericKeyedObjectPool.Config getPoolConfig(InteractionConfig modelConfig) {
    	GenericKeyedObjectPool.Config poolConfig = new GenericKeyedObjectPool.Config();
    	
        poolConfig.lifo = getBooleanProperty("GenericKeyedObjectPool.Config.lifo","true");
        
        // Defaults to -1, which the pool treats as no overall limit across keys. Each value read
        // through getIntProperty can be overridden by the system property of the same name.
        poolConfig.maxTotal = getIntProperty("GenericKeyedObjectPool.Config.maxTotal",-1);
        poolConfig.maxActive = getIntProperty("GenericKeyedObjectPool.Config.maxActive", modelConfig.getPoolActivityMaxActive());
        // The value is in milliseconds and comes from an int, so it cannot exceed
        // Integer.MAX_VALUE.
        poolConfig.maxWait = getIntProperty("GenericKeyedObjectPool.Config.maxWait", modelConfig.getPoolActivityMaxWait());

        // the model value is used as the pool's exhausted action code
        switch (modelConfig.getPoolActivityExhaustedAct().getValue()){
        case 0:
        	poolConfig.whenExhaustedAction = 0;
        	break;
        case 1:
        	poolConfig.whenExhaustedAction = 1;
        	break;
        case 2:
        	poolConfig.whenExhaustedAction = 2;
        	break;
         default:break;
        }
        
        poolConfig.maxIdle = getIntProperty("GenericKeyedObjectPool.Config.maxIdle", modelConfig.getPoolActivityMaxIdle());
        /* Sets the number of milliseconds to sleep between runs of the idle object evictor thread.
         * Default value is 30000(30 seconds).If it is -ve then idle object evictor thread will not be run.
         */
        poolConfig.timeBetweenEvictionRunsMillis = getIntProperty("GenericKeyedObjectPool.Config.timeBetweenEvictionRunsMillis",30000);
        
        /* When true idle objects will be validated by the idle object evictor.
         */
        poolConfig.testWhileIdle = true;

        return poolConfig;
    }
    /**
     * Get a property with a boolean value
     * and a default if not set
     * @param pName Name of property
     * @param pDefault Default if not set
     * @return Boolean Value
     */
    private static boolean getBooleanProperty(String pName,String pDefault) {
        String strval=System.getProperty(pName,pDefault);
        // Only "true" in any letter case gives true; "yes", "1" or "on" give false.
        return "TRUE".equals(strval.toUpperCase());
    }
    /**
     * Get property which is an int and if not set use the default
     * @param pName Property Name
     * @param pDefault Default
     * @return Value (int)
     */
    private static int getIntProperty(String pName,int pDefault) {
        String strval=System.getProperty(pName,Integer.toString(pDefault));

        try {
            // A value that does not parse, such as "10s" or " 5" with a space, silently falls back
            // to the default.
            return Integer.parseInt(strval);
        } catch (NumberFormatException e) {
            return pDefault;
        }
    }

}
