/*
 * Sends one HTTP request asynchronously per execution and turns the later reply or failure into
 * the activity's output or fault. init reads the Headers element of the input type and splits
 * header names into repeating and non-repeating lists, which every request then reuses. execute
 * hands off to processRequest, which builds the transport URI, chooses a driver, fills a transport
 * message, marks the activity pending with the input timeout and passes the message to the driver
 * with an HTTPClientReplyProcessor. postExecute receives the serializable result: a Throwable is
 * tagged on the tracing span and rethrown as a matching fault, and anything else is read back as
 * an XML document.
 */
package com.tibco.bw.palette.http.runtime.activities;

import com.tibco.bw.palette.http.model.http.SendHTTPRequest;
import com.tibco.bw.palette.http.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.http.runtime.exceptions.BWHystrixException;
import com.tibco.bw.palette.http.runtime.exceptions.HttpClientException;
import com.tibco.bw.palette.http.runtime.exceptions.HttpCommunicationException;
import com.tibco.bw.palette.http.runtime.exceptions.HttpServerException;
import com.tibco.bw.palette.http.runtime.helper.HTTPMessageDataHelper;
import com.tibco.bw.palette.http.runtime.processors.HTTPClientReplyProcessor;
import com.tibco.bw.palette.http.runtime.util.HTTPClientUtils;
import com.tibco.bw.palette.http.runtime.util.HTTPCommonUtils;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixCircuitBreakerOpenException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientTransportDriver;
import com.tibco.bw.sharedresource.http.api.mime.IFilePolicyReader;
import com.tibco.bw.sharedresource.http.client.runtime.HTTPClientDriverFactory;
import com.tibco.bw.sharedresource.http.impl.exception.ClientException;
import com.tibco.bw.sharedresource.http.impl.exception.ComponentsClientException;
import com.tibco.bw.sharedresource.http.impl.exception.JettyHttpClientException;
import com.tibco.bw.sharedresource.http.impl.exception.ReplyException;
import com.tibco.bw.sharedresource.http.impl.exception.ServerException;
import com.tibco.bw.sharedresource.http.impl.mime.FilePolicyReader;
import com.tibco.bw.sharedresource.http.impl.mime.NonMimeFilePolicyReader;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;

import javax.security.auth.Subject;

import org.apache.commons.httpclient.HttpException;
import org.genxdm.xs.components.ElementDefinition;

public class SendHTTPRequestActivity<N> extends AsyncActivity<N> {

	/**
	 * Activity configuration model. processRequest reads its client-resource-name flag,
	 * getFilePolicyReader reads its write-to-file settings, and the whole object is passed to
	 * HTTPClientUtils.prepareRequest.
	 */
	@Property
	public SendHTTPRequest sendHTTPRequest;

	/**
	 * Bound to the property named httpClientResource. Its client configuration gives the first
	 * transport URI, and it creates a driver for each request in one of three ways chosen in
	 * processRequest.
	 */
	@Property(name = "httpClientResource")
	public HTTPClientDriverFactory driverFactory;

	/** Stores repeating headers **/
	ArrayList<String> repeatingHeaders = new ArrayList<String>();

	/** Stores non repeating headers **/
	ArrayList<String> nonRepeatingHeaders = new ArrayList<String>();

	/**
	 * The header lists are built from the input schema rather than from each input. processRequest
	 * then passes both lists to prepareRequest on every request.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, "start of init() of Send HTTP Request activity");

		}
		
		// get the Headers Element for Input
		ElementDefinition inputHeaders = HTTPMessageDataHelper.findElement(activityContext.getActivityInputType(), "Headers");
		
		/** Populates the repeatingHeaders Array **/
		HTTPCommonUtils.populateRepeatingHeadersList(inputHeaders, repeatingHeaders, nonRepeatingHeaders);
		

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, "exit of init() of Send HTTP Request activity");

		}

	}

	/**
	 * The body is empty, so a cancel makes this activity do nothing to a request already handed to
	 * the driver.
	 */
	@Override
	public void cancel(ProcessContext<N> processContext) {
		//not supported

	}

	/**
	 * Any exception raised while building or sending the request becomes an HttpClientException
	 * with the EX_INIT_CLIENT message, and both catch branches produce the same fault. Failures
	 * carried by the reply itself are reported later through postExecute, not here.
	 */
	@Override
	public void execute(N sendHttpRequestInput, ProcessContext<N> processContext,
			AsyncActivityController activityController) throws ActivityFault {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, "start execute() of Send HTTP Request Activity");
			// Builds the input text by string concatenation, which happens only when debug logging
			// is on.
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, "Input received:"+sendHttpRequestInput);
		}

		try {
			processRequest(processContext, activityContext, activityController, sendHttpRequestInput);

		} catch (HTTPException httpException) {

			LocalizedMessage lm = new LocalizedMessage(RuntimeMessageBundle.EX_INIT_CLIENT);
			throw new HttpClientException(activityContext, lm, httpException);

		} catch (Exception e) {
			LocalizedMessage lm = new LocalizedMessage(RuntimeMessageBundle.EX_INIT_CLIENT);
			throw new HttpClientException(activityContext, lm, e);
		}
	}

	/**
	 * Works in two phases. A Throwable message is first described on the tracing span and then
	 * mapped to a fault. In both chains the first instanceof test that matches wins, so their
	 * order decides the outcome. Any other message must be a SerializableXMLDocument.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public N postExecute(Serializable message, ProcessContext<N> processContext) throws ActivityFault {
		Span activitySpan = processContext.getActivitySpan();
		
		/** Constructs the Error Message for all Int, Client and Server Errors **/
		if (Throwable.class.isAssignableFrom(message.getClass())) {
			
			// Span tagging happens only when tracing supplies a span. The fault mapping below runs
			// either way.
			if(activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
				
				if(message instanceof IOException) {
					final IOException ioExceptionMessage = (IOException) message;
					if(ioExceptionMessage != null && ioExceptionMessage.getLocalizedMessage() != null ) {
						activitySpan.setTag("errorMessage", ioExceptionMessage.getLocalizedMessage());
					}
				}else if (message instanceof ClientException) {
					final ClientException clientExceptionMessage = (ClientException) message;
					if(clientExceptionMessage != null) {
						if(clientExceptionMessage.getLocalizedMessage() != null)
							activitySpan.setTag("errorMessage", clientExceptionMessage.getLocalizedMessage());
						
						// ClientException carries a commons-httpclient status line, and its code
						// is tagged as ClientErrorCode rather than errorCode. For example, a 404
						// reply gives ClientErrorCode 404 and errorStatus set to the status line's
						// text.
						final org.apache.commons.httpclient.StatusLine statusLine = clientExceptionMessage.getStatusLine();
						if(statusLine != null) {
							activitySpan.setTag("errorStatus", statusLine.toString());
							activitySpan.setTag("ClientErrorCode", statusLine.getStatusCode());
						}
					}				
				}else if(message instanceof ComponentsClientException) {
					final ComponentsClientException componentsClientExceptionMessage = (ComponentsClientException) message;
					if(componentsClientExceptionMessage != null) {
						if(componentsClientExceptionMessage.getLocalizedMessage() != null)
							activitySpan.setTag("errorMessage", componentsClientExceptionMessage.getLocalizedMessage());

						// ComponentsClientException carries an Apache HttpCore status line, and
						// its code is tagged under errorCode.
						final org.apache.http.StatusLine statusLine = componentsClientExceptionMessage.getStatusLine();
						if(statusLine != null) {
							activitySpan.setTag("errorStatus", statusLine.toString());
							activitySpan.setTag("errorCode", statusLine.getStatusCode());
						}
					}					
				}else if(message instanceof ReplyException) {
					final ReplyException replyExceptionMessage = (ReplyException) message;
					if(replyExceptionMessage.getLocalizedMessage() != null) {
						activitySpan.setTag("errorMessage", replyExceptionMessage.getLocalizedMessage());
					}
				}else if(message instanceof HttpException) {
					final HttpException httpExceptionMessage = (HttpException) message;
					String locMsg = httpExceptionMessage.getLocalizedMessage();
					if(locMsg != null) {
						activitySpan.setTag("errorMessage", locMsg);
					}
					
					// The reason text is tagged only when present, but the reason code is always
					// tagged.
					final String reason = httpExceptionMessage.getReason();
					if(reason != null) {
						activitySpan.setTag("ErrorReason", reason);
					}
					
					activitySpan.setTag("errorCode", httpExceptionMessage.getReasonCode());
				}else if(message instanceof ServerException) {
					final ServerException serverExceptionMessage = (ServerException) message;
					String locMsg = serverExceptionMessage.getLocalizedMessage();
					
					if(locMsg != null) {
						activitySpan.setTag("errorMessage", locMsg);
					}
					
					// The HttpCore status line is preferred and the commons status line is the
					// fallback. If neither is present, only errorMessage is tagged.
					final org.apache.http.StatusLine statusLine =  serverExceptionMessage.getStatusLine();
					
					if(statusLine != null) {
						activitySpan.setTag("errorCode", statusLine.getStatusCode());
						activitySpan.setTag("errorStatus", statusLine.toString());

					}else {
						final org.apache.commons.httpclient.StatusLine statusLineCommons =  ((ServerException) message).getCommonsStatusLine();
						if(statusLineCommons != null) {
							activitySpan.setTag("errorCode", statusLineCommons.getStatusCode());
							activitySpan.setTag("errorStatus", statusLineCommons.toString());
						}
					}
				}else {
					// Any Throwable not matched above gets only this generic text on the span.
					activitySpan.setTag("errorMessage", "Activity Fault");
				}
			}

			// IOException, ReplyException and commons HttpException become communication faults.
			// The client exception types become HttpClientException and ServerException becomes
			// HttpServerException, each with the status code formatted into the message. An open
			// circuit breaker becomes BWHystrixException, and everything else becomes a plain
			// ActivityFault.
			if (message instanceof IOException) {
				throw new HttpCommunicationException(activityContext,
						new LocalizedMessage(RuntimeMessageBundle.EX_CLIENT_COMM_IOEXCEPTION_EXECUTE_METHOD), (IOException) message);
			} else if (message instanceof ClientException) {
				// The status code fills the placeholder of the localized message. The status line,
				// wrapped exception and response content travel with the fault.
				throw new HttpClientException(activityContext,
						new LocalizedMessage(RuntimeMessageBundle.EX_HTTP_CLIENT_EXCEPTION,
								new Object[] { Integer.valueOf(((ClientException) message).getStatusLine().getStatusCode()) }),
						((ClientException) message).getStatusLine(), ((ClientException) message).getException(),
						((ClientException) message).getContent());
			} else if (message instanceof ComponentsClientException)
			{
				   throw new HttpClientException(activityContext, new LocalizedMessage(
				           		RuntimeMessageBundle.EX_HTTP_CLIENT_EXCEPTION, new Object[]{Integer.valueOf(((ComponentsClientException) message).getStatusLine().getStatusCode())}),  
			                              ((ComponentsClientException) message).getStatusLine(),   
			                              ((ComponentsClientException) message).getException(), ((ComponentsClientException) message).getContent());
			} else if (message instanceof JettyHttpClientException) {
				// The Jetty variant supplies the status code directly instead of reading it from a
				// status line.
				throw new HttpClientException(activityContext,
						new LocalizedMessage(RuntimeMessageBundle.EX_HTTP_CLIENT_EXCEPTION,
								new Object[] { Integer.valueOf(((JettyHttpClientException) message).getStatusCode()) }),
						((JettyHttpClientException) message).getStatusLine(), ((JettyHttpClientException) message).getException(),
						((JettyHttpClientException) message).getContent());
			} else if (message instanceof ReplyException) {
				throw new HttpCommunicationException(activityContext,
						new LocalizedMessage(RuntimeMessageBundle.EX_READ_RESPONSE_IOEXCEPTION), (Throwable) message);
			} else if (message instanceof HttpException) {
				// The commons HttpException reason code is formatted into the message, so a reason
				// code of 500 appears as 500 in the fault text.
				throw new HttpCommunicationException(activityContext, new LocalizedMessage(
						RuntimeMessageBundle.EX_CLIENT_COMM_HTTPEXCEPTION_EXECUTE_METHOD,
						new Object[] { Integer.valueOf(((HttpException) message).getReasonCode()) }), (Throwable) message);
			} else if (message instanceof ServerException) {
				// Three constructor overloads are chosen in order: the HttpCore status line, then
				// the commons status line, then the status code alone.
				org.apache.http.StatusLine statusLine = ((ServerException) message).getStatusLine();
				if (statusLine != null) {
					throw new HttpServerException(activityContext,
							new LocalizedMessage(RuntimeMessageBundle.EX_HTTP_SERVER_EXCEPTION,
									new Object[] { Integer.valueOf(((ServerException) message).getStatusCode()) }),
							((ServerException) message).getExceptionMessage(), statusLine,
							((ServerException) message).getContent());
				}
				org.apache.commons.httpclient.StatusLine statusLineCommons = ((ServerException) message)
						.getCommonsStatusLine();
				if (statusLineCommons != null) {
					throw new HttpServerException(activityContext,
							new LocalizedMessage(RuntimeMessageBundle.EX_HTTP_SERVER_EXCEPTION,
									new Object[] { Integer.valueOf(((ServerException) message).getStatusCode()) }),
							((ServerException) message).getExceptionMessage(), statusLineCommons,
							((ServerException) message).getContent());
				}
				// The Jetty client gives the status code alone, with no status line.
				throw new HttpServerException(activityContext,
						new LocalizedMessage(RuntimeMessageBundle.EX_HTTP_SERVER_EXCEPTION,
								new Object[] { Integer.valueOf(((ServerException) message).getStatusCode()) }),
						((ServerException) message).getExceptionMessage(), ((ServerException) message).getContent());
			}else if(message instanceof BWHystrixCircuitBreakerOpenException) {
				// Raised when the circuit breaker is open, so the request was not sent through.
				throw new BWHystrixException(activityContext, new LocalizedMessage(RuntimeMessageBundle.EX_CIRCUIT_BREAKER_OPEN_EXCEPTION),
						(BWHystrixCircuitBreakerOpenException) message);
			}else {
				// Covers any Throwable matched by none of the branches above.
				throw new ActivityFault(activityContext, (Throwable) message);
			}
		}
		
		N xmlDoc = null;
		
		try {
			// A non-Throwable message is cast to SerializableXMLDocument and rebuilt in this
			// process's XML processing context. The span gets the client kind and error=false only
			// after that succeeds.
			xmlDoc = (N)((SerializableXMLDocument)message).getXMLDocument(processContext.getXMLProcessingContext());
			if(activitySpan != null) {
				activitySpan.setTag(Tags.SPAN_KIND.getKey(), Tags.SPAN_KIND_CLIENT);
				activitySpan.setTag(Tags.ERROR.getKey(), false);
			}
			return xmlDoc;
		} catch (IOException ioe) {
			if(activitySpan != null) {
				activitySpan.setTag(Tags.ERROR.getKey(), true);
								
				if(ioe.getLocalizedMessage() != null) {
					activitySpan.setTag("errorMessage", new StringBuilder("Exception occurred while deserializing Output in postExecute()").append(ioe.getLocalizedMessage()).toString());
				}
			}
			
			// The fault text joins the fixed prefix and the exception's toString with no separator
			// between them.
			throw new ActivityFault(activityContext, new StringBuilder("Exception occurred while deserializing Output in postExecute()").append(ioe).toString());

		}
	}

	/**
	 * Processes the Request for Component Client.
	 */
	private void processRequest(ProcessContext<N> processContext, ActivityContext<N> ctx,
			AsyncActivityController activityController, N inputData) throws Exception {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, "start of processRequest() of Send HTTP Request Activity");
		}

		/** To create the transport URI **/
		URI transportUri = HTTPClientUtils.createTransportUri(driverFactory.getClientConfiguration(), inputData,
				processContext.getXMLProcessingContext(), ctx);
		
		/** Named client configuration **/
		String clientResourceName = null;
		// A client resource name is read from the input only when the configuration enables it.
		// Otherwise it stays null.
		if (sendHTTPRequest.isProvideClientResourceName()) {
			 clientResourceName = HTTPClientUtils.getResourceName(inputData, processContext.getXMLProcessingContext(), ctx);
		}
		
		HTTPClientTransportDriver driver = null;
		
		// Drivers are chosen in this order: a Host or Port override, then a named client resource,
		// then the default. For example, an input with Host set and a resource name uses the
		// override branch, and the resource name is ignored. The named branch rebuilds the URI
		// because the first URI came from the factory's default configuration.
		if (isTransportURIOveridden(processContext, inputData)) {
			driver = driverFactory.createDriver(transportUri, activityContext.getActivityId());
		} else if(clientResourceName != null){
			driver = driverFactory.createDriver(clientResourceName, activityContext.getActivityId());
			/** generate URI again with resource level configuration. */
			transportUri = HTTPClientUtils.createTransportUri(driver.getClientConfiguration(), inputData,
					processContext.getXMLProcessingContext(), ctx);
		} else {
			// Default driver, keyed only by the activity id.
			driver = driverFactory.createDriver(activityContext.getActivityId());
		}

		/**
		 * Creates a transport message from the driver
		 */
		TransportMessage transportMessage = driver.createTransportMessage();
		/**
		 * this method populate value in headers, mimeParts, security, Query Parameter etc. in
		 * transportMessage object
		 * 
		 */
		final Span activitySpan = processContext.getActivitySpan();
		
		// Records the final URI, after any rebuild for a named resource, as the span's HTTP URL.
		if(activitySpan != null && transportUri != null){
			activitySpan.setTag(Tags.HTTP_URL.getKey(), transportUri.toString());
		}
		
		// Fills the transport message from the input and the header lists built in init. This must
		// happen before the subject is attached and the message is sent.
		HTTPClientUtils.prepareRequest(driver, transportUri, transportMessage, inputData, repeatingHeaders,
				nonRepeatingHeaders, processContext.getXMLProcessingContext(), ctx, this.sendHTTPRequest, this.activityLogger, activitySpan);

		/**If the security token is available, then set add to the transport context.*/
		SerializableActivityResource resource = processContext.getProcessSerializableResource("securityContext");
		// The securityContext process resource is cast to Subject and attached to the transport
		// context. Without that resource, no subject is set.
		if (resource != null) {
			transportMessage.getTransportContext().setSubject((Subject) resource.getResource());
		}

		/** Prepare Timeout **/
		String timeout = HTTPMessageDataHelper.getChildElementStringValue("Timeout", inputData,
				processContext.getXMLProcessingContext());

		// The same timeout value goes to setPending and to sendMessage. setPending must run before
		// the reply processor is built, because its notifier is what lets the reply complete the
		// pending activity.
		int wssdkTimeout = 0;
		// Processing of Timeout field; 0 if absent, an invalid value fails the request
		if (timeout != null) {
			try {
				// A Timeout of "30000" gives 30000. If the element is absent, the value stays 0.
				wssdkTimeout = Integer.parseInt(timeout);
			} catch (Exception e) {
				// Non-numeric text such as "abc" or "" fails the parse. The error propagates, and
				// execute turns it into an HttpClientException.
				throw new Exception(e);
			}
		}

		/**
		 * Set the Pending state on this activity with the given timeout
		 */
		AsyncActivityCompletionNotifier notifier = activityController.setPending(wssdkTimeout);

		/** Processor object creation */
		HTTPClientReplyProcessor<N> replyProcessor = new HTTPClientReplyProcessor<N>(ctx, activityController, notifier,
				processContext.getXMLProcessingContext(), getFilePolicyReader());

		/** API call to the send message */
		driver.sendMessage(transportMessage, replyProcessor, wssdkTimeout, processContext.getJobId());

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, "exit of processRequest() of Send HTTP Request Activity");
		}

	}

	/**
	 * Returns true if the Host or Port input overrides the transport URI.
	 */
	private boolean isTransportURIOveridden(ProcessContext<N> processContext, N inputData) {

		// Port is read only when Host is missing or empty. For example, Host "" with Port "8080"
		// gives true, and both absent gives false.
		boolean overridden = false;
		String inputHostName = HTTPMessageDataHelper.getChildElementStringValue("Host", inputData,
				processContext.getXMLProcessingContext());

		if (inputHostName != null && !inputHostName.isEmpty()) {
			overridden = true;
		} else {
			String inputPortNumber = HTTPMessageDataHelper.getChildElementStringValue("Port", inputData,
					processContext.getXMLProcessingContext());
			if (inputPortNumber != null && !inputPortNumber.isEmpty()) {
				overridden = true;
			}
		}
		return overridden;
	}

	/**
	 * @return the file policy reader for the write-to-file policy, or null if writing to file is off
	 */
	public IFilePolicyReader getFilePolicyReader() {
		// Returns null unless write-to-file is on and a policy is set. The result, null or not,
		// goes to the reply processor.
		if (sendHTTPRequest.isWriteToFile() && sendHTTPRequest.getWriteToFilePolicy() != null) {

			// Determine whether Only Non MIME Files needs to be written to disk
			if(sendHTTPRequest.getWriteToFilePolicy().isWriteNonMIMEElements()){
				
				// When the policy asks to write only non-MIME elements, this reader gets the same
				// directory, create-directories flag and threshold size as the general one.
				return new NonMimeFilePolicyReader(sendHTTPRequest.getWriteToFilePolicy().getDirectory(), sendHTTPRequest.getWriteToFilePolicy().isCreateNonExistingDirectories(), 
	            		sendHTTPRequest.getWriteToFilePolicy().getThresholdDataSize());
	            
			} else{

				return new FilePolicyReader(sendHTTPRequest.getWriteToFilePolicy().getDirectory(), sendHTTPRequest.getWriteToFilePolicy().isCreateNonExistingDirectories(), 
    				sendHTTPRequest.getWriteToFilePolicy().getThresholdDataSize());
			}
		}
		return null;
	}
	
	/**
	 * Returning false turns off input validation, so execute works with the input as given. An
	 * invalid Timeout, for example, surfaces only as the parse failure in processRequest.
	 */
	@Override
	public boolean isActivityInputValidationRequired() {
		return false;
	}
}
