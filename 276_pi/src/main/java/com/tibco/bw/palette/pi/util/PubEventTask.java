/*
 * Runs on a timer to subscribe to PI events through the native library and turn each callback into
 * an event for the tag event listener. run builds connection parameters from the shared resource.
 * It passes them to pubEvent along with the publish input and two callbacks: one receives each
 * PubEventOutput, the other is asked whether the listener is still started. An output with a
 * nonzero exceptionType is turned into XML, logged and emitted through the event source context.
 * An output with a zero exceptionType triggers reconnect, and a failed reconnect cancels the task
 * and reports a fault event. The event source context and shared resource are captured once in the
 * constructor and shared by run and both callbacks.
 */
package com.tibco.bw.palette.pi.util;

import com.tibco.bw.palette.pi.faults.ServerNotFoundFault;
import com.tibco.bw.palette.pi.runtime.AFTagEventListener;
import com.tibco.bw.palette.pi.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.pi.model.structs.PubEventInput;
import com.tibco.bw.sharedresource.pi.model.structs.PubEventOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.TimerTask;

import org.genxdm.ProcessingContext;

/**
 * N is the XML node type of the event source context, so the node built from a native output can
 * be passed straight to newEvent.
 */
@SuppressWarnings("hiding")
public class PubEventTask<N> extends TimerTask {

	private AFTagEventListener<N> tagEventChangesEventSource = null;
	private EventSourceContext<N> eventSourceContext;
	private PIServerConnectionResource sharedResource;
	/**
	 * Read only when calling reconnect; run builds its own parameter block from the shared
	 * resource instead of using this one.
	 */
	private PIServerInfo.PIServerParams serverParams;
	private PubEventInput pubEventInput;
	private ActivityLogger activityLogger;

	public PubEventTask(AFTagEventListener<N> tagEventChangesEventSource , PIServerInfo.PIServerParams serverParams , PubEventInput pubEventInput, ActivityLogger activityLogger) {
		super();
		// Context and shared resource are read from the listener once here and reused for every
		// run and every callback.
		this.eventSourceContext = tagEventChangesEventSource.getEventSourceContext();
		this.sharedResource = tagEventChangesEventSource.getSharedResource();
		this.tagEventChangesEventSource = tagEventChangesEventSource;
        this.pubEventInput = pubEventInput;
        this.serverParams = serverParams;
        this.activityLogger = activityLogger;
	}

	private void stop(){

		// TimerTask.cancel stops later scheduled runs of this task but does not interrupt the
		// current one, so the callback that called it still goes on to throw its fault.
		cancel();
	}

	@Override
	public void run() {

		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_BEGIN_INVOKE);
		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_LISTENING);

		PubEventOutput output = new PubEventOutput();

		// A fresh parameter block is built on each run from the shared resource's current server
		// name, test point and security type.
		PIServerInfo.PIServerParams serverParameters = new PIServerInfo.PIServerParams();
		serverParameters.serverID = new StringByReference(sharedResource.getPiDataServerName());
    	serverParameters.testPoint = new StringByReference(sharedResource.getTestPiPoint());
		serverParameters.scurityType = new StringByReference(sharedResource.getPiDataSecurityType());

		String userName = sharedResource.getPiDataUserName(); 
		String password = sharedResource.getPiDataPassword();

		// For these two security types a null or blank user name or password becomes an empty
		// string; for any other type the values pass through unchanged, null included.
		if("PI Trust".equals(sharedResource.getPiDataSecurityType()) || "Windows Integrated Authentication".equals(sharedResource.getPiDataSecurityType())) {
			if(null == userName || userName.trim().equals("")) {
				userName = "";
			}
			
			if(null == password || password.trim().equals("")) {
				password = "";
			}
		}
		
		serverParameters.userName = new StringByReference(userName);
		serverParameters.passWord = new StringByReference(password);


		// All further work happens inside the two callbacks handed to this native call, not in run
		// itself.
		PINative.PINativeLib.INSTANCE.pubEvent(serverParameters, pubEventInput , output, new PINative.PINativeLib.OnEvent() {

            @Override
            public void invoke(PubEventOutput event) {
				try {

					String serverMessage = null;
					// A non-blank exceptionMessage is logged as the server message; a null or
					// blank one is logged as Success.
					if (null != event.exceptionMessage && event.exceptionMessage.getValue().trim().length() != 0) {
						serverMessage = event.exceptionMessage.getValue();
					}else{
						serverMessage = "Success";
					}

					RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_MESSAGE_FROM_SERVER, new Object[]{serverMessage});
					// A nonzero exceptionType takes the event path below; zero takes the reconnect
					// path.
					boolean rstOkay = event.exceptionType != 0;

					if (rstOkay) {
						ProcessingContext<N> pcx = eventSourceContext.getXMLProcessingContext();
						N outputInfo = null;
						// The listener turns the native output into an N node using the context's
						// processing context; the same node is serialized for the debug log and
						// then emitted.
						outputInfo = tagEventChangesEventSource.buildStructuredOutput(pcx , event);
						
						String serializedOutputNode = XMLUtils.serializeNode(outputInfo,
								eventSourceContext.getXMLProcessingContext());
						RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_EVENTSOURCE_OUTPUT,
								new String[] { eventSourceContext.getEventSourceName(), serializedOutputNode });

						tagEventChangesEventSource.getEventSourceContext().newEvent(outputInfo);
						RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_LISTENING);

					} else {

						// Blocks this callback through all the retry sleeps; if the connection
						// comes back, nothing is emitted for this output and the callback returns
						// normally.
						boolean isReconnected = reconnect(sharedResource ,serverParams , "TagEventListener");

						if(false == isReconnected) {
							// Cancelling before throwing keeps the timer from starting this task
							// again; the ActivityFault is caught just below.
							stop();
							throw new ActivityFault(eventSourceContext , new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_WHILE_RECONNECTION , new Object [] {event.exceptionMessage.getValue()}));
						}
					}
				} catch (Exception e) {

					// Any exception from the block above is delivered as an EventSourceFault
					// wrapping ServerNotFoundFault, whose message carries the configured maximum
					// retry count. That includes the ActivityFault, an XML failure, or an
					// InterruptedException from reconnect.
					eventSourceContext
							.newEvent(new EventSourceFault(eventSourceContext,
									new ServerNotFoundFault(eventSourceContext,
											String.valueOf(RuntimeMessageBundle.WARN_AFTAGEVENTLISTENER_SERVER_NOT_FOUND.getErrorCode()),
											RuntimeMessageBundle.WARN_AFTAGEVENTLISTENER_SERVER_NOT_FOUND.format(new String(sharedResource.getPiDataMaxRetries().toString())))));
				}

			}

		}, new PINative.PINativeLib.TimeEvent() {
			@Override
			public int invoke(PubEventOutput time) {
				// The returned 1 or 0 goes back to the native pubEvent call and reflects whether
				// the listener still reports itself started.
				if (tagEventChangesEventSource.isStarted()) {
					RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.TRACE_AFTAGEVENTLISTENER_LISTENING_POLLING);
					return 1;
				} else {
					return 0;
				}
			}
		});

	}
	
	/**
	 * Sleeps for the retry interval, then tests a new connection built from the shared resource,
	 * and returns true on the first test that returns 0. A max retry count of -1 or lower retries
	 * without limit; otherwise at most that many tests run, so 0 means none and false. An
	 * InterruptedException from the sleep goes to the caller.
	 */
	protected boolean reconnect(final PIServerConnectionResource sharedResource , final PIServerInfo.PIServerParams serverParams , final String operation) throws InterruptedException, ServerNotFoundFault {

		RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FOR_HB);
		boolean isReconnected = false;
		int loop = 1;
		final Integer maxAttempt = sharedResource.getPiDataMaxRetries();

		if (-1 >= (maxAttempt)){

			while (true) {

				// The sleep comes before each test, so even the first attempt waits one full retry
				// interval.
				Thread.sleep(sharedResource.getPiDataRetryInterval());

				PIServerInfo.PIServerParams serverParameters = new PIServerInfo.PIServerParams();
				serverParameters.serverID = new StringByReference(sharedResource.getPiDataServerName());
				serverParameters.testPoint = new StringByReference(sharedResource.getTestPiPoint());
				serverParameters.scurityType = new StringByReference(sharedResource.getPiDataSecurityType());

				String userName = sharedResource.getPiDataUserName();
				String password = sharedResource.getPiDataPassword();

				if("PI Trust".equals(sharedResource.getPiDataSecurityType()) || "Windows Integrated Authentication".equals(sharedResource.getPiDataSecurityType())) {
					if(null == userName || userName.trim().equals("")) {
						userName = "";
					}

					if(null == password || password.trim().equals("")) {
						password = "";
					}
				}

				serverParameters.userName = new StringByReference(userName);
				serverParameters.passWord = new StringByReference(password);

				int connectionStatus = PINative.PINativeLib.INSTANCE.testConnection(serverParameters);
				// The millisecond interval is divided by 1000 for the log, so 5000 shows as 5 and
				// 2500 shows as 2.
				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SLEEPING , new Object[]{sharedResource.getPiDataRetryInterval()/1000});
				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_RECONNECTION_RETURN_VALUE , new Object[]{connectionStatus});

				// Only a status of 0 counts as connected; any other value is logged with the
				// attempt number and the loop goes on.
				if (connectionStatus == 0) {
					isReconnected = true;
					RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SUCCESSFUL_FOR_HB,
							new Object[]{loop, maxAttempt});
					break;
				} else {
					RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED_FOR_HB,
							new Object[]{serverParameters.serverID.getValue(),loop, maxAttempt});
				}
				loop += 1;

			}

		}

		else {

			// Example: maxAttempt 3 with every test failing gives three sleep-and-test rounds, a
			// warning for attempts 1 and 2, both warnings on attempt 3, and a false result.
			for (int i = 0; i < maxAttempt; i++) {
				Thread.sleep(sharedResource.getPiDataRetryInterval());

				PIServerInfo.PIServerParams serverParameters = new PIServerInfo.PIServerParams();
				serverParameters.serverID = new StringByReference(sharedResource.getPiDataServerName());
				serverParameters.testPoint = new StringByReference(sharedResource.getTestPiPoint());
				serverParameters.scurityType = new StringByReference(sharedResource.getPiDataSecurityType());

				String userName = sharedResource.getPiDataUserName();
				String password = sharedResource.getPiDataPassword();

				if("PI Trust".equals(sharedResource.getPiDataSecurityType()) || "Windows Integrated Authentication".equals(sharedResource.getPiDataSecurityType())) {
					if(null == userName || userName.trim().equals("")) {
						userName = "";
					}

					if(null == password || password.trim().equals("")) {
						password = "";
					}
				}

				serverParameters.userName = new StringByReference(userName);
				serverParameters.passWord = new StringByReference(password);

				int connectionStatus = PINative.PINativeLib.INSTANCE.testConnection(serverParameters);
				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SLEEPING , new Object[]{sharedResource.getPiDataRetryInterval()/1000});
				RuntimeLogUtil.getLogUtil(activityLogger).trace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_RECONNECTION_RETURN_VALUE , new Object[]{connectionStatus});

				int icount = i + 1;

				if (connectionStatus == 0) {
					isReconnected = true;

					RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_SUCCESSFUL_FOR_HB,
							new Object[]{icount, maxAttempt});
					break;

				} else {
					if ((i + 1) == (maxAttempt)) {
						RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED_FOR_HB,
								new Object[]{serverParameters.serverID.getValue(),i + 1, maxAttempt});
						RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED_MAXTIME,
								new Object[]{maxAttempt});
					} else {
						RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(RuntimeMessageBundle.INFO_PLUGIN_ACTIVITY_RECONNECTING_FAILED_FOR_HB,
								new Object[]{serverParameters.serverID.getValue(),i + 1, maxAttempt});
					}
				}
			}
		}

		// False is possible only from the bounded branch; the unbounded loop ends only by
		// connecting or by an exception.
		return isReconnected;
	}
	
	public ActivityLogger getActivityLogger() {
		return activityLogger;
	}
}
