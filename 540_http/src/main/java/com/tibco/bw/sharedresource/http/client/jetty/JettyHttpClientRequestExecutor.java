/*
 * Sends one prepared Jetty request when run on a thread, then routes the outcome to the reply
 * processor: a transport message for a normal status, or an exception for 4xx, 5xx or a failure.
 * When service discovery is configured, it resolves the target first and can send through a
 * Kerberos login; otherwise it sends directly. After the exchange, it waits for the client's
 * destinations to drain, stops the client and clears its references. Failures, 5xx replies and,
 * when enabled, 404 replies mark the call for the circuit breaker. If a circuit-breaker factory
 * was configured, that mark ends run with a BWHystrixRuntimeException.
 */
package com.tibco.bw.sharedresource.http.client.jetty;

import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixRuntimeException;
import com.tibco.bw.platformservices.servicediscovery.api.ServiceInfo;
import com.tibco.bw.platformservices.servicediscovery.api.exceptions.ServiceNotFoundException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.client.TransportApplication;
import com.tibco.bw.sharedresource.http.client.primitive.utils.TransportContextHelper;
import com.tibco.bw.sharedresource.http.client.runtime.Resources;
import com.tibco.bw.sharedresource.http.impl.exception.JettyHttpClientException;
import com.tibco.bw.sharedresource.http.impl.exception.ReplyException;
import com.tibco.bw.sharedresource.http.impl.exception.ServerException;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.http.client.ClientProtocolException;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.api.Destination;
import org.eclipse.jetty.client.api.Request;
import org.eclipse.jetty.http.HttpVersion;

/**
 * Executes HTTP request, logs request execution time and processes HTTP reply.
 * In case of any error in handling request and response, it informs its
 * transport level handler. Also, includes circuit breaker capability and
 * service discovery support.
 */
public class JettyHttpClientRequestExecutor implements Runnable {

	/**
	 * Name of the JAAS login configuration entry that execute passes to LoginContext.
	 */
	private static String KERBEROS_LOGIN_MODULE="Krb5LoginModule";
	
	/**
	 * Stays null unless a constructor sets it; every logging helper checks for null first.
	 */
	protected SharedResourceLogger logger = null;
	
	/**
	 * Format pattern to get date and time in required format.
	 */
	private final SimpleDateFormat sdfDate = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * Per-run collaborators; clearAll sets the first four to null at the end of run, so each
	 * instance serves a single run.
	 */
	private Request request;
	private TransportContext ctx;
	private TransportApplication replyProcessor;
	private HttpClient client;
	private final TransportDriver driver;

	/**
	 * Job Id to be logged against request and response times.
	 */
	private final String jobId;

	/**
	 * Flag to indicate whether request and response time needs to be logged or
	 * not.
	 */
	private boolean logTime = false;

	/**
	 * Validator to identify if circuit breaker capability needs to be enabled.
	 */
	private boolean isHystrixEnabled = false;

	/**
	 * Validator to identify if service discovery needs to be enabled.
	 */
	private boolean isServiceDiscoveryEnabled = false;

	/**
	 * Client configuration to enable or disable circuit breaker capability and
	 * service discovery.
	 */
	private HTTPClientConfiguration clientConfig;

	/**
	 * Flag to identify if circuit breaker capability needs to be enabled on
	 * getting HTTP 404 response.
	 */
	private Boolean breakCircuitOn404 = Boolean.TRUE;

	JettyHttpClientRequestExecutor(HttpClient client, Request request,
			TransportContext ctx, TransportApplication replyProcessor,
			JettyHttpClientTransportDriverImpl driver, String jobId,
			boolean logReqRespTime, HTTPClientConfiguration config,
			Boolean breakCircuitOn404,SharedResourceLogger logger) {
		this.request = request;
		this.ctx = ctx;
		this.replyProcessor = replyProcessor;
		this.client = client;
		this.driver = driver;
		this.jobId = "-";
	}

	/**
	 * Base constructor: circuit breaker and service discovery stay off because clientConfig is
	 * never set here.
	 */
	JettyHttpClientRequestExecutor(HttpClient client, Request request,
			TransportContext ctx, TransportApplication replyProcessor,
			TransportDriver driver, String jobId, boolean logTime,SharedResourceLogger logger) {
		this.request = request;
		this.ctx = ctx;
		this.replyProcessor = replyProcessor;
		this.client = client;
		this.driver = driver;
		this.jobId = jobId;
		this.logTime = logTime;
		this.logger = logger;
	}

	/**
	 * Requires a non-null clientConfig, since its factory and discovery settings are read at once.
	 */
	JettyHttpClientRequestExecutor(HttpClient client, Request request,
			TransportContext ctx, TransportApplication replyProcessor,
			TransportDriver driver, String jobId, boolean logTime,
			HTTPClientConfiguration clientConfig,SharedResourceLogger logger) {

		this(client, request, ctx, replyProcessor, driver, jobId, logTime,logger);

		this.clientConfig = clientConfig;

		// Circuit-breaker reporting and debug logging depend on this flag, so a config without a
		// command factory never throws BWHystrixRuntimeException.
		this.isHystrixEnabled = (this.clientConfig.getHystrixCommandFactory() != null) ? true
				: false;

		// Chooses the discovery branch in run; without it, the request goes out exactly as built.
		this.isServiceDiscoveryEnabled = (this.clientConfig
				.getServiceDiscovery() != null) ? true : false;
	}

	JettyHttpClientRequestExecutor(HttpClient client, Request request,
			TransportContext ctx, TransportApplication replyProcessor,
			TransportDriver driver, String jobId, boolean logTime,
			HTTPClientConfiguration clientConfig, Boolean breakCircuitOn404
			,SharedResourceLogger logger) {

		this(client, request, ctx, replyProcessor, driver, jobId, logTime,
				clientConfig,logger);

		// Replaces the default of TRUE; when false, a 404 is passed to the reply processor but not
		// counted toward the circuit breaker.
		this.breakCircuitOn404 = breakCircuitOn404;
	}

	/**
	 * Blocks the calling thread on the send. The flag shouldReportToHystrix collects every reason
	 * to trip the circuit, including failures while stopping the client. It is acted on only after
	 * the finally block has stopped the client and cleared the fields.
	 */
	@Override
	public void run() {

		ContentResponse response = null;
		String sentDateTime = null;
		boolean shouldReportToHystrix = false;

		try {
			
			// The caller's JAAS subject travels with the request as the attribute
			// "securityContext" for whatever reads request attributes further on.
			Subject securityContext = ctx.getSubject();
			request.attribute("securityContext", securityContext);
			
			// Kept in a local so the catch blocks can report when the failed request was sent.
			sentDateTime = this.sdfDate.format(new Date(System
					.currentTimeMillis()));
			this.logTime("HTTP REQ-RESP TIMING LOG: Thread ["
					+ Thread.currentThread().getName()
					+ "], Sending HTTP request for JobID [" + this.jobId
					+ "] at [" + sentDateTime + "]");

			// getDynamicServiceUrl may throw ServiceNotFoundException, which the first catch block
			// handles and marks for the circuit breaker.
			if (isServiceDiscoveryEnabled) {
				final ServiceInfo sInfo = TransportContextHelper
						.getDynamicServiceUrl(this.clientConfig);

				if (sInfo != null) {

					request.header("Host", new StringBuilder(String.valueOf(sInfo.getIP()))
							.append(":").append(sInfo.getPort()).toString());

					final String scheme = new StringBuilder(
							sInfo.isSecure() ? "https"
									: (this.clientConfig.isUseSSL() ? "https"
											: "http")).append("://")
											.append(sInfo.getIP()).append(":")
											.append(sInfo.getPort()).toString();

					// The Kerberos path logs in and sends as the logged-in subject; the plain path
					// sends on the current thread's identity.
					if (this.clientConfig.isUseKerberosAuthentication()) {
						response = execute(scheme, request);
					} else {
						response = request.send();
					}

				} else {

					// Discovery returned nothing, so the request keeps its original target but
					// still honours the Kerberos setting.
					if (this.clientConfig.isUseKerberosAuthentication()) {

						response = execute(null, request);
					} else {
						response = request.send();
					}
				}
				
			} else {
				
				// HTTP/2 requests are forced onto https before sending; other versions keep their
				// scheme.
				if(HttpVersion.HTTP_2 == request.getVersion()) {
					request.scheme("https");
				}
				response = request.send();
			}

			this.logTime("HTTP REQ-RESP TIMING LOG: Thread ["
					+ Thread.currentThread().getName()
					+ "], Received HTTP response for JobID [" + this.jobId
					+ "] at [" + this.sdfDate.format(new Date(System
							.currentTimeMillis())) + "]");

			// With no reply processor, the response is dropped and status codes never mark the
			// circuit.
			if (replyProcessor != null) {

				final int code = response.getStatus();

				// Codes 400 to 499 become a JettyHttpClientException, 500 to 599 a
				// ServerException, and anything else, including 1xx to 3xx, is processed as a
				// normal reply.
				if (this.isClientErrorMessage(code)) {

					this.logCircuitBreakerDebug(new StringBuilder(
							"CIRCUIT-BREAKER: Inside - if(isClientErrorMessage(code))...code = ")
							.append(code).toString());

					TransportMessage res = null;

					// If the body cannot be converted, res stays null, and the processor gets the
					// ReplyException followed by the status exception.
					try {
						res = JettyHttpClientUtils
								.createTransportMessageFromHttpResponse(ctx,
										response, driver, false,
										request.getMethod());
					} catch (Exception e) {

						replyProcessor.processReplyException(ctx,
								new ReplyException(e));
					}

					// The message reads as version, status and reason, for example "HTTP/1.1 404
					// Not Found".
					JettyHttpClientException httpClientException = new JettyHttpClientException(
							new StringBuilder(String.valueOf(response.getVersion()))
									.append(" ").append(response.getStatus())
									.append(" ").append(response.getReason())
									.toString(), response.getStatus(), res);

					replyProcessor
							.processReplyException(ctx, httpClientException);

					// Not found error handling
					if (this.isNotFoundClientErrorMessage(code)
							&& this.breakCircuitOn404) {

						// Reached only for code 404 with breakCircuitOn404 true; a 403, for
						// instance, is reported to the processor but leaves the circuit untouched.
						this.logCircuitBreakerDebug(
								"CIRCUIT-BREAKER: Inside - if(isClientErrorMessage(code)) - "
										+ "if(isNotFoundClientErrorMessage(code))"
										+ "...before setting shouldReportToHystrix");

						shouldReportToHystrix = true;

						this.logCircuitBreakerDebug(
								new StringBuilder(
										"CIRCUIT-BREAKER: Inside - if(isClientErrorMessage(code)) - "
												+ "if(isNotFoundClientErrorMessage(code))"
												+ "...after setting shouldReportToHystrix = ")
										.append(shouldReportToHystrix)
										.toString());
					}

				} else if (this.isServerErrorMessage(code)) {

					// Every 5xx reply counts toward the circuit, with no per-code switch like the
					// one for 404.
					this.logCircuitBreakerDebug(new StringBuilder(
							"CIRCUIT-BREAKER: Inside - else if(isServerErrorMessage(code))...code = ")
							.append(code).toString());

					TransportMessage res = null;

					try {
						res = JettyHttpClientUtils
								.createTransportMessageFromHttpResponse(ctx,
										response, driver, false,
										request.getMethod());
					} catch (Exception e) {

						replyProcessor.processReplyException(ctx,
								new ReplyException(e));
					}

					// Unlike the client-error case, the exception carries only the status and the
					// converted message, not the reason phrase.
					ServerException httpServerException = new ServerException(
							response.getStatus(), res);

					replyProcessor
							.processReplyException(ctx, httpServerException);

					// error handling
					this.logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - else if(isServerErrorMessage(code))...before setting shouldReportToHystrix");

					shouldReportToHystrix = true;

					this.logCircuitBreakerDebug(new StringBuilder(
							"CIRCUIT-BREAKER: Inside - else if(isServerErrorMessage(code))...after setting shouldReportToHystrix = ")
							.append(shouldReportToHystrix).toString());

				} else {

					TransportMessage res = null;

					try {
						// Conversion and delivery share one try, so a failure inside
						// processMessage is also reported as a ReplyException.
						res = JettyHttpClientUtils
								.createTransportMessageFromHttpResponse(ctx,
										response, driver, true,
										request.getMethod());

						replyProcessor.processMessage(res);

					} catch (Exception e) {

						replyProcessor.processReplyException(ctx,
								new ReplyException(e));
					}
				}
			}

		} catch (ServiceNotFoundException e) {

			// Catch order matters: ClientProtocolException is a subclass of IOException and must
			// be caught before it, and Exception catches the rest, including wrapped Kerberos
			// login errors from execute.
			this.logTime("HTTP REQ-RESP TIMING LOG: Thread ["
					+ Thread.currentThread().getName()
					+ "], ServiceNotFoundException occurred due to [" + e
					+ "] for JobID [" + jobId + "] for request sent at ["
					+ sentDateTime + "]");

			if (replyProcessor != null) {
				replyProcessor.processReplyException(ctx, e);
			}

			// error handling
			this.logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch(ServiceNotFoundException e)"
					+ "...before setting shouldReportToHystrix");

			shouldReportToHystrix = true;

			this.logCircuitBreakerDebug(new StringBuilder(
					"CIRCUIT-BREAKER: Inside - catch(ServiceNotFoundException e)...after setting shouldReportToHystrix = ")
					.append(shouldReportToHystrix).toString());

		} catch (ClientProtocolException e) {

			this.logTime("HTTP REQ-RESP TIMING LOG: Thread ["
					+ Thread.currentThread().getName()
					+ "], ClientProtocolException occurred due to [" + e
					+ "] for JobID [" + jobId + "] for request sent at ["
					+ sentDateTime + "]");

			if (replyProcessor != null) {
				replyProcessor.processReplyException(ctx, e);
			}

			// error handling
			this.logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch(ClientProtocolException e)"
					+ "...before setting shouldReportToHystrix");

			shouldReportToHystrix = true;

			this.logCircuitBreakerDebug(new StringBuilder(
					"CIRCUIT-BREAKER: Inside - catch(ClientProtocolException e)...after setting shouldReportToHystrix = ")
					.append(shouldReportToHystrix).toString());

		} catch (IOException e) {

			// Every catch block follows the same steps: log the timing line, report to the
			// processor if present, and mark the circuit.
			this.logTime("HTTP REQ-RESP TIMING LOG: Thread ["
					+ Thread.currentThread().getName()
					+ "], IOException occurred due to [" + e + "] for JobID ["
					+ jobId + "] for request sent at [" + sentDateTime + "]");

			if (replyProcessor != null) {
				replyProcessor.processReplyException(ctx, e);
			}

			// error handling
			this.logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch(IOException e)"
					+ "...before setting shouldReportToHystrix");

			shouldReportToHystrix = true;

			this.logCircuitBreakerDebug(new StringBuilder(
					"CIRCUIT-BREAKER: Inside - catch(IOException e)...after setting shouldReportToHystrix = ")
					.append(shouldReportToHystrix).toString());

		} catch (Exception e) {

			this.logTime("HTTP REQ-RESP TIMING LOG: Thread ["
					+ Thread.currentThread().getName()
					+ "], Exception occurred due to [" + e + "] for JobID ["
					+ jobId + "] for request sent at [" + sentDateTime + "]");

			if (replyProcessor != null) {
				replyProcessor.processReplyException(ctx, e);
			}

			// error handling
			this.logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - catch(Exception e)"
					+ "...before setting shouldReportToHystrix");

			shouldReportToHystrix = true;

			this.logCircuitBreakerDebug(new StringBuilder(
					"CIRCUIT-BREAKER: Inside - catch(Exception e)...after setting shouldReportToHystrix = ")
					.append(shouldReportToHystrix).toString());

		} finally {

			try {

				if (client != null) {
					
					// Wait until no destination with a real host remains or the idle timeout passes
					boolean foundConnection = false;
					// The wait is bounded by the client's idle timeout and polled every connect
					// timeout. With 30000 ms and 5000 ms, the loop checks at 0, 5000, up to 25000
					// ms, then exits with a warning if a destination remains.
					long timeout = System.currentTimeMillis() + (client.getIdleTimeout());
					do {
						// If the client has no destination list, foundConnection stays false and
						// the loop ends after one pass.
						if (client.getDestinations() != null) {
							// Destinations whose host is the literal text "null" are not counted
							// as open connections.
							foundConnection = 
									client.getDestinations()
									      .stream()
									      .map(Destination::getHost)
									      .anyMatch(host -> !"null".equals(host));
						
							if (!foundConnection) {
								break;
							}
							// An InterruptedException here falls to the catch below, which skips
							// client.stop but still reports and marks the circuit.
							Thread.sleep(client.getConnectTimeout());
						}
					} while (foundConnection && System.currentTimeMillis() < timeout);
					
					// foundConnection is still true only when the loop ended on the timeout rather
					// than on an empty destination set.
					if(logger!=null) {
						if(foundConnection) {
							//Timed out waiting for outgoing HTTP requests to finish
							logger.warn(Resources.HTTP_WARN_FORMAT1,new Object[]{"Timed out waiting for outgoing HTTP requests to finish"});
						} else {
							//Outgoing HTTP requests finished
							logger.info(Resources.HTTP_INFO_FORMAT1,new Object[]{"Outgoing HTTP requests finished"});
						}
					}
					
					// Stops the client passed in, so that client cannot be reused after this run.
					client.stop();
				}
			} catch (Exception e) {
				// A failure while waiting or stopping is reported and marks the circuit, even
				// after a successful reply was already processed.
				this.logTime("HTTP REQ-RESP TIMING LOG: Thread ["
						+ Thread.currentThread().getName()
						+ "], Exception occurred while stopping Jetty client due to ["
						+ e + "] for JobID [" + jobId
						+ "] for request sent at [" + sentDateTime + "]");

				if (replyProcessor != null) {
					replyProcessor.processReplyException(ctx, e);
				}

				// error handling
				shouldReportToHystrix = true;

				this.logCircuitBreakerDebug(new StringBuilder(
						"CIRCUIT-BREAKER: Inside - catch(Exception e)...after setting shouldReportToHystrix = ")
						.append(shouldReportToHystrix).toString());

			}

			// Runs last in finally so the references are released on every path, including when
			// stopping the client fails.
			clearAll();
		}

		this.logCircuitBreakerDebug(new StringBuilder(
				"CIRCUIT-BREAKER: Before - if(shouldReportToHystrix && isHystrixEnabled)...")
				.append(" shouldReportToHystrix = ")
				.append(shouldReportToHystrix).append(", isHystrixEnabled = ")
				.append(this.isHystrixEnabled).toString());

		// The exception is thrown only after cleanup, so the client is stopped and the processor
		// has already been told of the error.
		if (shouldReportToHystrix && this.isHystrixEnabled) {

			this.logCircuitBreakerDebug(
					"CIRCUIT-BREAKER: Inside - if(shouldReportToHystrix && isHystrixEnabled)"
							+ "...before throwing BWHystrixRuntimeException");

			throw new BWHystrixRuntimeException();
		}
	}

	/**
	 * Checks and returns true if status code is specific to client error
	 * message else false.
	 * 
	 * @param code
	 *            - HTTP status code.
	 * @return true for status codes 400 to 499
	 */
	private boolean isClientErrorMessage(int code) {

		return (code >= 400 && code <= 499) ? true : false;
	}

	/**
	 * Checks and returns true if status code is specific to server error
	 * message else false.
	 * 
	 * @param code
	 *            - HTTP status code.
	 * @return true for status codes 500 to 599
	 */
	private boolean isServerErrorMessage(int code) {

		return (code >= 500 && code <= 599) ? true : false;
	}

	/**
	 * Checks and returns true if status code is 404 error else false.
	 * 
	 * @param code
	 *            - HTTP status code.
	 * @return true for status code 404
	 */
	private boolean isNotFoundClientErrorMessage(int code) {

		return (code == 404) ? true : false;
	}

	/**
	 * Clears all by assigning null.
	 */
	private void clearAll() {

		this.request = null;

		this.ctx = null;

		this.replyProcessor = null;

		this.client = null;
	}

	/**
	 * Logs HTTP request and response time.
	 * 
	 * @param message
	 */
	private void logTime(String message) {

		// Timing lines are written at info level, and only when the logTime flag was set by a
		// constructor.
		if(logger!=null) {
			if (this.logTime) {
				logger.info(Resources.HTTP_INFO_FORMAT1,new Object[]{message});
			}
		}
	}

	/**
	 * Logs circuit breaker debug messages.
	 * 
	 * @param message
	 */
	private void logCircuitBreakerDebug(String message) {

		if(logger!=null) {
			// Debug lines are written only when debug logging is on and a circuit-breaker factory
			// is configured.
			if ((logger.isDebugEnabled()) && this.isHystrixEnabled) {
				logger.debug(Resources.HTTP_DEBUG_FORMAT1,new Object[]{message});
			}
		}
	}

	/**
	 * Logs in through Kerberos and sends the request as the logged-in subject,
	 * returning the response.
	 * 
	 * @param targetHost
	 *            - host built from service discovery, or null; not used here.
	 * @param request
	 *            - request object
	 * @throws Exception
	 */
	private ContentResponse execute(final String targetHost,
			final Request request) throws Exception {
		String deCryptedPassword = "";

		try {
			// The password is decrypted only when it carries the engine's encryption prefix; a
			// decryption failure arrives as AXSecurityException.
			if (ObfuscationEngine.hasEncryptionPrefix(new String(
					this.clientConfig.getPassword()))) {
				deCryptedPassword = String.valueOf(ObfuscationEngine
						.decrypt(new String(this.clientConfig.getPassword())));

			}

			// The callback handler supplies the configured user name and password when the login
			// module asks for them.
			final LoginContext loginCOntext = new LoginContext(
					KERBEROS_LOGIN_MODULE, new KerberosCallBackHandler(
							this.clientConfig.getUsername(), deCryptedPassword));

			loginCOntext.login();
			// Runs the send inside Subject.doAs, so the Kerberos subject is on the access-control
			// context during the call. Because run cannot throw checked exceptions, it returns the
			// exception as its result instead.
			PrivilegedAction sendAction = new PrivilegedAction() {

				@Override
				public Object run() {

					try {
						final Subject current = Subject
								.getSubject(AccessController.getContext());
						if (logger != null && logger.isDebugEnabled()) {

							logger.debug(Resources.HTTP_DEBUG_FORMAT1,
									new Object[]{"----------------------------------------"});
							final Set<Principal> principals = current
									.getPrincipals();
							for (final Principal next : principals) {
								logger.debug(
										Resources.HTTP_DEBUG_FORMAT1,
										new Object[]{new StringBuilder(
												"DOAS Principal: ").append(
												next.getName()).toString()});
							}
							logger.debug(Resources.HTTP_DEBUG_FORMAT1,
									new Object[]{"----------------------------------------"});
						}

						ContentResponse response = null;
						response = request.send();

						return response;

					} catch (Exception e) {
						e.printStackTrace();
						return e;
					}
				}
			};
			// The result is either the ContentResponse or an Exception. An exception is rethrown
			// below so run's catch blocks classify it, for example an IOException lands in the
			// IOException catch.
			final Object o = Subject.doAs(loginCOntext.getSubject(),
					sendAction);

			if (o instanceof Exception) {
				throw ((Exception) o);
			}

			return (ContentResponse) o;

		} catch (LoginException le) {
			// Login and decryption failures are wrapped in a plain Exception, so in run they reach
			// the general catch and mark the circuit.
			if (logger != null && logger.isDebugEnabled()) {
				logger.debug(Resources.HTTP_DEBUG_FORMAT1,
						new Object[]{new StringBuilder(
								"Error Occured in the login Module with reason : ")
								.append(le.getMessage()).toString()});
			}
			throw new Exception(le);

		} catch (AXSecurityException e) {

			if (logger != null && logger.isDebugEnabled()) {
				logger.debug(Resources.HTTP_DEBUG_FORMAT1,
						new Object[]{new StringBuilder("Unable to decryot the password. Login will fail")
								.append(e.toString()).toString()});
			}
			throw new Exception(e);
		}
	}

	/**
	 * Answers JAAS callbacks for the Kerberos login from the stored credentials.
	 */
	class KerberosCallBackHandler implements CallbackHandler {
		
		private final String user;
		private final String password;

		public KerberosCallBackHandler(final String user, final String password) {
			this.user = user;
			this.password = password;
		}

		@Override
		public void handle(final Callback[] callbacks) throws IOException,
				UnsupportedCallbackException {

			// Name callbacks get the user and password callbacks get the password. Any other
			// callback type stops the handler, and with it the login, with an
			// UnsupportedCallbackException.
			for (final Callback callback : callbacks) {
				if (callback instanceof NameCallback) {
					final NameCallback nc = (NameCallback) callback;
					nc.setName(user);

				} else if (callback instanceof PasswordCallback) {
					final PasswordCallback pc = (PasswordCallback) callback;
					pc.setPassword(password.toCharArray());

				} else {
					throw new UnsupportedCallbackException(callback,
							"Unknown Callback");
				}
			}
		}
	}
}
