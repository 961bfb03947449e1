/*
 * Sends the reply for an HTTP request held by an event context of the running process. init builds
 * one reply configuration from the activity's model and from the Headers element of its input
 * schema. execute looks up the event context named by the replyFor setting and attaches that
 * configuration and the tracing span to it. It then passes the input to replyHttpRequest or to
 * partialReply, depending on the close-connection option. Failures from the event context are
 * tagged on the span and rethrown as activity faults of the matching kind. The shared
 * configuration field is set in init, and every later execute call relies on it.
 */
package com.tibco.bw.palette.http.runtime.activities;

import com.tibco.bw.palette.http.model.http.SendHTTPResponse;
import com.tibco.bw.palette.http.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.http.runtime.config.DefaultBwHttpReplyConfiguration;
import com.tibco.bw.palette.http.runtime.exceptions.HttpCommunicationException;
import com.tibco.bw.palette.http.runtime.exceptions.HttpCommunicationReplyException;
import com.tibco.bw.palette.http.runtime.exceptions.HttpInputValidationException;
import com.tibco.bw.palette.http.runtime.exceptions.HttpInputValidationReplyException;
import com.tibco.bw.palette.http.runtime.helper.HTTPEventContext;
import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import org.genxdm.xs.components.ElementDefinition;

/**
 * This class contains custom code to send reply back to http client.
 */
public class SendHTTPResponseActivity<N> extends SyncActivity<N> {

	/**
	 * Holds the activity's model settings. init reads the close-connection and flush flags from
	 * it, and execute reads replyFor from it.
	 */
	@Property
    public SendHTTPResponse sendHTTPResponse;

    //contains basic information for Reply
    DefaultBwHttpReplyConfiguration defaultBwHttpReplyConfiguration;

    /**
     * {@inheritDoc}
     */
    @Override
    public void init() throws ActivityLifecycleFault {
        // Each debug call is guarded, so the message array is only built when debug logging is on.
        if (activityLogger.isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                                 new Object[] {"start of init() of Send HTTP Response activity"});
        }
        super.init();

        // When the input type has no Headers element, the lookup yields null and the reply
        // configuration records that no output headers are defined.
        ElementDefinition inputHeaders =
                                       HTTPMessageDataHelper.findElement(activityContext.getActivityInputType(),
                                                                         "Headers");

        // Built once per activity instance and reused by every execute call. Each call hands this
        // same object to the event context it replies through.
        defaultBwHttpReplyConfiguration = new DefaultBwHttpReplyConfiguration(sendHTTPResponse, inputHeaders);

        if (activityLogger.isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                                 new Object[] {"exit of init() of Send HTTP Request activity"});
        }
    }

    /**
     * {@inheritDoc}
     */
    public N execute(N sendHttpResponseInput, ProcessContext<N> processContext) throws ActivityFault {

        if (activityLogger.isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                                 new Object[] {"start execute() of Send HTTP Response Activity"});
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                                 new Object[] {"Input received:" + sendHttpResponseInput});
        }

        // The span is null when no tracing is active, so every span call below is guarded.
        Span activitySpan = processContext.getActivitySpan();
        
        HTTPEventContext<N> httpEventContext;

        // An unset or empty replyFor fails before any reply is attempted. The span is left
        // untagged in that case.
        if (sendHTTPResponse.getReplyFor() == null || "".equals(sendHTTPResponse.getReplyFor())) {
            throw new HttpInputValidationException(activityContext, new LocalizedMessage(
                                                                                         RuntimeMessageBundle.EX_IN_VALIDATION_REPLY_FOR_EMPTY));
        }

        // A null result means no event context is registered under that name. In that case nothing
        // is sent, and execute just logs and returns.
        httpEventContext = (HTTPEventContext) processContext.getEventContext(sendHTTPResponse.getReplyFor());

        // Associate the activity span with the HTTP event context.
        if(activitySpan != null) {
	        if (httpEventContext != null) {
	            httpEventContext.setActivitySpan(activitySpan);
	        }
	        // The server span-kind tag is set even when no event context was found.
	        activitySpan.setTag(Tags.SPAN_KIND.getKey(), "server");
        }

        // Associate the bw reply configuration with the HTTP event context.
        if (httpEventContext != null) {
            // Gives the event context the header mapping and the close-connection and flush flags
            // it needs to build the reply.
            httpEventContext.setBwHttpReplyConfiguration(defaultBwHttpReplyConfiguration);
        }

        // This resource is only written to standard output when it is present; it plays no part in
        // the reply.
        SerializableActivityResource securityContextNode =
                                                           processContext.getProcessSerializableResource("securityContext");
        if (securityContextNode != null) {
            System.out.println(securityContextNode);
        }

        if (httpEventContext != null) {
        	// If close connection is disabled, use partial reply to send reply message; else use reply to send reply message to http client.
            if (!isPartialReply()) {
                try {
                    httpEventContext.replyHttpRequest(sendHttpResponseInput,
                                                      processContext.getXMLProcessingContext(),
                                                      activityContext);
                } catch (EventContextFault e) {
                	// The error tag is set for every fault, before the fault is mapped to an
                	// activity fault.
                	if(activitySpan != null) {
        	        	// Tags an OpenTracing span to show that an error occurred
	            		activitySpan.setTag(Tags.ERROR.getKey(), true);
                	}
                	// A communication fault becomes an HttpCommunicationException. It carries the
                	// reply exception's localized message and keeps the original fault as its
                	// cause. errorCode and errorMessage tags are added only when they are
                	// non-null.
                	if (e instanceof HttpCommunicationReplyException) {

                		HttpCommunicationReplyException communicationException = (HttpCommunicationReplyException)e;
                		if(activitySpan != null && communicationException != null) {
                			String errorCode = communicationException.getErrCode();
                			String errMsg = communicationException.getErrMsg();
                			if(errorCode != null) {
                				activitySpan.setTag("errorCode",errorCode);
                			}
                			if(errMsg != null) {
                				activitySpan.setTag("errorMessage",errMsg);
                			}
                		}
                		throw new HttpCommunicationException(activityContext,
                				((HttpCommunicationReplyException) e).getActivityFaultLocalizedMessage(), e);

                	} else if (e instanceof HttpInputValidationReplyException) {

                		// A validation fault is mapped the same way, to an
                		// HttpInputValidationException.
                		HttpInputValidationReplyException validationException = (HttpInputValidationReplyException)e;

                		if(activitySpan != null && validationException != null) {
                			String errCode = validationException.getErrCode();
                			if(errCode != null) {
                				activitySpan.setTag("errorCode",errCode);
                			}
                			String errMsg = validationException.getErrMsg();
                			if(errMsg != null) {
                				activitySpan.setTag("errorMessage",errMsg);
                			}
                		}

                		throw new HttpInputValidationException(activityContext,
                				((HttpInputValidationReplyException) e).getActivityFaultLocalizedMessage(), e);
                	} else {
                		// Any other fault becomes a plain ActivityFault. The span is tagged with
                		// the fault's code and localized message when each is present.
                		if(activitySpan != null) {
                			if(e.getCode() != null) {
                				activitySpan.setTag("errorCode",e.getCode());
                			}
                			if(e.getLocalizedMessage() != null) {
                				activitySpan.setTag("errorMessage",e.getLocalizedMessage());
                			}
                		}
                		throw new ActivityFault(activityContext, e);
                	}
                }
            } else {
                try {
                    // The partial-reply branch handles faults exactly like the full-reply branch
                    // above.
                    httpEventContext.partialReply(sendHttpResponseInput, processContext.getXMLProcessingContext(), activityContext);
                } catch (EventContextFault e) {
                	if(activitySpan != null) {
        	        	// Tags an OpenTracing span to show that an error occurred
	            		activitySpan.setTag(Tags.ERROR.getKey(), true);
                	}
                	if (e instanceof HttpCommunicationReplyException) {
                		if(activitySpan != null) {
                			HttpCommunicationReplyException communicationException = (HttpCommunicationReplyException)e;
                			if(activitySpan != null && communicationException != null) {
                				String errorCode = communicationException.getErrCode();
                				String errMsg = communicationException.getErrMsg();
                				if(errorCode != null) {
                					activitySpan.setTag("errorCode",errorCode);
                				}
                				if(errMsg != null) {
                					activitySpan.setTag("errorMessage",errMsg);
                				}
                			}

                		}
                		throw new HttpCommunicationException(activityContext,((HttpCommunicationReplyException)e).getActivityFaultLocalizedMessage(),e);
                	} else if (e instanceof HttpInputValidationReplyException) {
                		HttpInputValidationReplyException validationException = (HttpInputValidationReplyException)e;
                		if(activitySpan != null && validationException != null) {
                			String errCode = validationException.getErrCode();
                			if(errCode != null) {
                				activitySpan.setTag("errorCode",errCode);
                			}
                			String errMsg = validationException.getErrMsg();
                			if(errMsg != null) {
                				activitySpan.setTag("errorMessage",errMsg);
                			}

                		}
                		throw new HttpInputValidationException(activityContext, ((HttpInputValidationReplyException) e).getActivityFaultLocalizedMessage(), e);
                	} else {
                		if(activitySpan != null) {
            				if(e.getCode() != null) {
            					activitySpan.setTag("errorCode",e.getCode());
            				}
            				if(e.getLocalizedMessage() != null) {
            					activitySpan.setTag("errorMessage",e.getLocalizedMessage());
            				}
                		}
                		throw new ActivityFault(activityContext, e);
                	}
                }
            }

        }

        if (activityLogger.isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
                                 new Object[] {"exit of execute() of Send HTTP Response Activity"});
        }
        // The activity produces no output document.
        return null;
    }

    /**
     * Returns the inverse of the close-connection flag. It throws if init has not yet built
     * defaultBwHttpReplyConfiguration.
     */
    private boolean isPartialReply() {
        boolean partialReply = false;

        partialReply = !defaultBwHttpReplyConfiguration.isCloseConnection();

        return partialReply;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isActivityInputValidationRequired() {
        // Reports that this activity's input need not be validated.
        return false;
    }

}
