/*
 * Listens for AF attribute changes through the native library and turns each callback into an
 * event on the event source context. When the timer runs the task, run builds AF connection
 * parameters from the shared connection resource. It passes them, the stored input and an empty
 * output to pubAttributeEvent along with two callbacks: one handles each attribute event, and the
 * other is polled for whether the event source is still started. An event whose exceptionType is 0
 * triggers reconnect. If reconnecting fails, the task cancels itself, and that failure, like any
 * exception in the event callback, is reported as a ServerNotFoundFault event.
 */
package com.tibco.bw.palette.pi.util;

import com.tibco.bw.palette.pi.faults.ServerNotFoundFault;
import com.tibco.bw.palette.pi.runtime.AFAttributeEventListener;
import com.tibco.bw.palette.pi.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.pi.model.structs.PubAttributeEventInput;
import com.tibco.bw.sharedresource.pi.model.structs.PubAttributeEventOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.TimerTask;

import org.genxdm.ProcessingContext;

public class PubAttributeEventTask<N> extends TimerTask {
	/**
	 * Supplies the output builder, the started flag, and the attribute path and value checked by
	 * the event callback.
	 */
	private AFAttributeEventListener<N> attributeEventChangesEventSource = null;
	private EventSourceContext<N> eventSourceContext;
	private PIServerConnectionResource sharedResource;
	/**
	 * Passed only as an argument to reconnect.
	 */
	private PIServerInfo.PIServerParams serverParams;
	private PubAttributeEventInput pubAttributeEventInput;
	private ActivityLogger activityLogger;
	
    /**
     * Reads the event source context and shared resource from the listener once, here, so the task
     * keeps using those instances.
     */
    public PubAttributeEventTask(AFAttributeEventListener<N> attributeEventChangesEventSource,
    		PIServerInfo.PIServerParams serverParams, PubAttributeEventInput pubAttributeEventInput, 
    		ActivityLogger activityLogger) {
    	this.eventSourceContext = attributeEventChangesEventSource.getEventSourceContext();
    	this.sharedResource = attributeEventChangesEventSource.getSharedResource();
    	this.attributeEventChangesEventSource = attributeEventChangesEventSource;
    	this.serverParams = serverParams;
    	this.pubAttributeEventInput = pubAttributeEventInput;
    	this.activityLogger = activityLogger;
	}

	public void run() {
		
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);
		
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFATTRIBUTEEVENTLISTENER_LISTENING);
		// Handed to the native call with the callbacks; the event callback works from its own
		// event argument instead.
		PubAttributeEventOutput output = new PubAttributeEventOutput();
        
        //Server Params:
        PIServerInfo.PIServerParams serverParameters = new PIServerInfo.PIServerParams();
        serverParameters.afServerID = new StringByReference(sharedResource.getPiAFServerName());
        serverParameters.afSecurityType = new StringByReference(sharedResource.getPiAFSecurityType());
        
        String username = sharedResource.getPiAFUserName();
        String password = sharedResource.getPiAFPassword();
        // With Windows Integrated Authentication, a null or blank user name or password becomes an
        // empty string. With any other security type, the values go through as read, null
        // included.
        if ("Windows Integrated Authentication".equals(sharedResource.getPiAFSecurityType())) {
            if (username == null || username.trim().equals("")) {
            	username = "";
            }
            if (password == null || password.trim().equals("")) {
            	password = "";
            }
        }
        
        serverParameters.afUserName =  new StringByReference(username);
        serverParameters.afPassWord = new StringByReference(password);
        String database = sharedResource.getPiAFDBName();
        // A null or blank database name becomes an empty string under every security type.
        if (database == null || database.trim().equals("")) {
        	database = "";
        }
        
        serverParameters.afDatabaseName = new StringByReference(database);
        PINative.PINativeLib.INSTANCE.pubAttributeEvent(serverParameters, pubAttributeEventInput,
        		output, new PINative.PINativeLib.OnAttributeEvent() {
        	public void invokeAttribute(PubAttributeEventOutput event){
				try{
					String serverMessage = null;
					// A null or blank exception message is logged as "Success"; otherwise the
					// server's text is logged.
					if (event.exceptionMessage==null || event.exceptionMessage.getValue().trim().length() == 0) {
	                    serverMessage = "Success";
	                } else {
	                    serverMessage = event.exceptionMessage.getValue();
	                }
					RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_MESSAGE_FROM_SERVER, new Object[]{serverMessage});
	                
	                // Example: exceptionType 1 builds and publishes output, while 0 sends this
	                // callback into reconnect.
	                boolean rstOkay = event.exceptionType != 0;
	                if (rstOkay) {
	                	ProcessingContext<N> pcx = eventSourceContext.getXMLProcessingContext();
						N outputInfo = null;
						outputInfo = attributeEventChangesEventSource.buildStructuredOutput(pcx, event);
						
						// The check reads the attribute value held by the event source after
						// buildStructuredOutput, not the event itself. A value containing
						// "Exception:" is logged as an error with its path, and no event is
						// emitted.
						if (attributeEventChangesEventSource.getAttributeValue().contains("Exception:") ) {
							String[] attributeValues = {attributeEventChangesEventSource.getAttributePath(), 
									attributeEventChangesEventSource.getAttributeValue()};
							RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(RuntimeMessageBundle.WARN_AFATTRIBUTEEVENTLISTENER_BAD_ATTRIBUTE_INFO, attributeValues);
						} else {
							// Serialized only to show the output in the debug trace.
							final String serializedOutputNode = XMLUtils.serializeNode(outputInfo, eventSourceContext.getXMLProcessingContext());
							RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_EVENTSOURCE_OUTPUT,
									new String[] { eventSourceContext.getEventSourceName(), serializedOutputNode });
							attributeEventChangesEventSource.getEventSourceContext().newEvent(outputInfo);
							RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFATTRIBUTEEVENTLISTENER_LISTENING);
						}
	                } else {
	                	// Blocks this callback through the retry sleeps; when it returns true,
	                	// nothing more happens for this event.
	                	boolean isReconnected = reconnect(sharedResource, serverParams, "AttributeEventListener");
	                	
	                	if (!isReconnected) {
	                		// cancel stops later timer runs of this task; the ActivityFault thrown
	                		// next is caught below and reported as a fault event.
	                		PubAttributeEventTask.this.stop();
							throw new ActivityFault(eventSourceContext, new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_WHILE_RECONNECTION,
									new Object[] { event.exceptionMessage.getValue() }));
	                	}
	                }
				} catch (Exception e) {
					// Every exception here, including the reconnection ActivityFault and an
					// interrupted sleep, is reported as the same server-not-found fault, formatted
					// with the configured maximum retry count.
					eventSourceContext.newEvent(
							new EventSourceFault(eventSourceContext,
							new ServerNotFoundFault(eventSourceContext,
								String.valueOf(RuntimeMessageBundle.WARN_AFTAGEVENTLISTENER_SERVER_NOT_FOUND.getErrorCode()),   
										RuntimeMessageBundle.WARN_AFTAGEVENTLISTENER_SERVER_NOT_FOUND.format(new String(sharedResource.getPiAFMaxRetries().toString())))));
				}
		
        	}
        }, new PINative.PINativeLib.AttributeTimeEvent() {
        	// The native side receives 1 while the event source is started and 0 once it is not.
        	public int invokeAttribute(PubAttributeEventOutput time){
        		if (attributeEventChangesEventSource.isStarted()) {
        			RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_LISTENING_POLLING);
        			return 1;
        		} else {
        			return 0;
        		}
        	}
        });
	}
	
	
	/**
	 * Retries the AF server connection; a negative maximum retry count retries until it succeeds.
	 */
	protected boolean reconnect(PIServerConnectionResource sharedResource, PIServerInfo.PIServerParams serverParams, String operation)
			throws InterruptedException, ServerNotFoundFault {

		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AF_PLUGIN_ACTIVITY_RECONNECTING);

        // Counts attempts only for the log messages of the unbounded branch.
        int loop = 1;
        boolean isReconnected = false;
		Integer maxAttempt = sharedResource.getPiAFMaxRetries();
		// A maximum of 0 skips the loop and returns false at once without sleeping. Example: 3
		// retries at a 5000 ms interval make up to three attempts, each after a 5 s sleep, about
		// 15 s before returning false.
		if (-1 >= maxAttempt) {
			while (true) {
				// The sleep comes before every attempt, the first one included.
				Thread.sleep(sharedResource.getPiAFRetryInterval());
				
				// Server Params:
				PIServerInfo.PIServerParams serverParameters = new PIServerInfo.PIServerParams();
				// Parameters are rebuilt from the shared resource on every attempt, with the same
				// null-or-blank rules as run.
				serverParameters.afServerID = new StringByReference(sharedResource.getPiAFServerName());
				serverParameters.afSecurityType = new StringByReference(sharedResource.getPiAFSecurityType());
				
				String username = sharedResource.getPiAFUserName();
				String password = sharedResource.getPiAFPassword();
				if ("Windows Integrated Authentication".equals(sharedResource.getPiAFSecurityType())) {
					if (username == null || username.trim().equals("")) {
						username = "";
					}
					if (password == null || password.trim().equals("")) {
						password = "";
					}
				}
				
				serverParameters.afUserName = new StringByReference(username);
				serverParameters.afPassWord = new StringByReference(password);

				String database = sharedResource.getPiAFDBName();
				if (database == null || database.trim().equals("")) {
					database = "";
				}
				serverParameters.afDatabaseName = new StringByReference(database);
				
				int connectionStatus = PINative.PINativeLib.INSTANCE.testAFConnection(serverParameters);
				// The interval is logged in whole seconds by integer division, so 2500 ms logs 2.
				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SLEEPING, new Object[]{sharedResource.getPiAFRetryInterval() / 1000});
				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_RECONNECTION_RETURN_VALUE, new Object[]{connectionStatus});
	
				// Only a status of 0 counts as connected; anything else is logged as a failed
				// attempt.
				if (connectionStatus == 0) {

					isReconnected = true;

					RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SUCCESSFUL_FOR_HB, new Object[]{loop, maxAttempt});
					break;
				} else {
					RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.INFO_AF_PLUGIN_ACTIVITY_RECONNECTING_FAILED, new Object[]{serverParameters.afServerID.getValue(), loop, maxAttempt});
				}
				loop++;
			}
		} else {
			// Attempt numbers in the logs are i + 1, running from 1 to maxAttempt.
			for (int i = 0; i < maxAttempt; i++) {
				Thread.sleep(sharedResource.getPiAFRetryInterval());
				
				// Server Params:
				PIServerInfo.PIServerParams serverParameters = new PIServerInfo.PIServerParams();
				serverParameters.afServerID = new StringByReference(sharedResource.getPiAFServerName());
				serverParameters.afSecurityType = new StringByReference(sharedResource.getPiAFSecurityType());
				
				String username = sharedResource.getPiAFUserName();
				String password = sharedResource.getPiAFPassword();
				if ("Windows Integrated Authentication".equals(sharedResource.getPiAFSecurityType())) {
					if (username == null || username.trim().equals("")) {
						username = "";
					}
					if (password == null || password.trim().equals("")) {
						password = "";
					}
				}
				
				serverParameters.afUserName = new StringByReference(username);
				serverParameters.afPassWord = new StringByReference(password);

				String database = sharedResource.getPiAFDBName();
				if (database == null || database.trim().equals("")) {
					database = "";
				}
				serverParameters.afDatabaseName = new StringByReference(database);
				
				int connectionStatus = 	PINative.PINativeLib.INSTANCE.testAFConnection(serverParameters);
				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SLEEPING, new Object[]{sharedResource.getPiAFRetryInterval() / 1000});
				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_RECONNECTION_RETURN_VALUE, new Object[]{connectionStatus});
	
				if (connectionStatus == 0) {
					isReconnected = true;
					RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SUCCESSFUL_FOR_HB, new Object[]{i+1, maxAttempt});
					break;
				} else {
					// The final failed attempt also logs that the maximum was reached.
					if (i + 1 == maxAttempt) {
						RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.INFO_AF_PLUGIN_ACTIVITY_RECONNECTING_FAILED, new Object[]{serverParameters.afServerID.getValue(), i + 1, maxAttempt});
						RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED_MAXTIME, new Object[]{maxAttempt});
					} else {
						RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.INFO_AF_PLUGIN_ACTIVITY_RECONNECTING_FAILED, new Object[]{serverParameters.afServerID.getValue(), i + 1, maxAttempt});
					}
				}
			}
		}

		// False only after the bounded branch runs out of attempts; the unbounded branch returns
		// only on success.
		return isReconnected;
	}


	/**
	 * TimerTask.cancel prevents further scheduled runs but does not interrupt one already
	 * executing.
	 */
	private void stop() {
		super.cancel();
	}
}
