/*
 * Base for asynchronous Twitter activities. init starts a cached thread pool and builds one
 * request handler from the OAuth credentials of the shared resource a subclass supplies.
 * Subclasses run work on that pool and record each Future in executingTasks, keyed by execution id
 * plus activity name. postExecute drops that entry, then either rethrows a fault passed back as
 * the result bean or turns the bean into the output XML. cancel drops the entry and interrupts the
 * task.
 */
package com.tibco.bw.palette.twitter.runtime;

import com.tibco.bw.palette.twitter.runtime.business.TwitterRequestHandler;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterAPIException;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterConnectionException;
import com.tibco.bw.palette.twitter.runtime.fault.TwitterPluginException;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.twitter.runtime.OAuthResource;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class AbstractActivity<N> extends AsyncActivity<N> {
	protected TwitterRequestHandler twitterRequestHandler;
	/**
	 * Stays null until init runs, so tasks can only be submitted after init.
	 */
	protected ExecutorService           threadPool = null;
	// running tasks keyed by activity execution id plus activity name
	protected final ConcurrentHashMap<String, Future> executingTasks  =new ConcurrentHashMap<String,Future>();
    @Override
    public void init() throws ActivityLifecycleFault {
        super.init();
        // Super init runs first; the cached pool grows a thread per concurrent task and reuses
        // idle ones.
        threadPool = Executors.newCachedThreadPool();
        // Credentials are read once here, so later changes to the shared resource reach this
        // activity only after init runs again.
        String consumerKey = new String(getSharedResource().getConsumerKey());
        String consumerSecret = new String(getSharedResource().getConsumerSecret());
        String accessToken = new String(getSharedResource().getAccessToken());
        String accessTokenSecret = new String(getSharedResource().getAccessTokenSecret());
        this.twitterRequestHandler = new TwitterRequestHandler(consumerKey, consumerSecret, accessToken, accessTokenSecret);
    }
    
    public void cancel(ProcessContext<N> processContext) {
        String executionID = processContext.getActivityExecutionId();
        // The key is the execution id joined with the activity name with no separator, matching
        // the key built in postExecute; if the task already finished or was never recorded, remove
        // returns null and nothing is cancelled.
        Future future= this.executingTasks.remove(executionID+""+activityContext.getActivityName());
        if(future!=null)
        {
        	// Passing true interrupts the worker thread if the task is already running.
        	future.cancel(true);
        }
    }

	protected abstract OAuthResource getSharedResource();

    /**
     * The entry is removed before any throw, so a failed task never stays in executingTasks.
     */
    public  N postExecute(Serializable bean,final ProcessContext<N> processContext) throws TwitterConnectionException, TwitterPluginException, TwitterAPIException {
        this.executingTasks.remove(processContext.getActivityExecutionId()+""+activityContext.getActivityName());
        // Failures reach this method as the bean itself rather than as a thrown exception, so each
        // known fault type is rethrown as-is.
        if (bean instanceof TwitterAPIException) {
            throw ((TwitterAPIException) bean);
        } else if(bean instanceof TwitterPluginException){  
            throw (TwitterPluginException)bean;
        } else if (bean instanceof TwitterConnectionException) {
        	throw (TwitterConnectionException)bean;
        }    
        
        N element = null;
        try {
        	// Any bean that is none of the three fault types must be a SerializableXMLDocument;
        	// otherwise the cast throws ClassCastException, which is not caught here.
        	element = (N) ((SerializableXMLDocument)bean).getXMLDocument(processContext.getXMLProcessingContext());
            // The output is serialized only when debug is on, which avoids that cost otherwise.
            if(this.activityLogger.isDebugEnabled()){
            	String outputString  = XMLUtils.serializeNode(element, processContext.getXMLProcessingContext());
            	String outputMessage = "\nEnd of the Activity "+this.activityContext.getActivityName()+"\nOutput generated: \n"+outputString+"\n";
            	this.activityLogger.debug(TwitterPaletteMessageBundle.TW_DEBUG_MESSAGE,new Object[] {outputMessage});
            }
            return element;
        } catch (IOException e) {
        	// An IOException while rebuilding the document is logged and rethrown as a plugin
        	// fault.
        	this.activityLogger.error(TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR, new Object[] {"Output Failed"});
			throw new TwitterPluginException(this.activityContext, "BW-TW-100003", TwitterPaletteMessageBundle.TW_ACTIVITY_OUTPUT_INVALID_ERROR.format("Output Failed"));	
		} 
    }
}
