/*
 * Executes one prepared HTTP request as a Runnable. It can resolve the target through service
 * discovery and can send inside a Kerberos login, then routes the outcome to a reply processor. A
 * 4xx or 5xx status becomes a ComponentsClientException or ServerException; any other status
 * becomes a delivered transport message. Exceptions and 5xx responses, and 404s when configured,
 * set a flag. When a Hystrix command factory is configured, that flag makes run end with
 * BWHystrixRuntimeException so the circuit breaker counts the failure. The finally block releases
 * the connection and clears all references, so each executor runs once.
 */
package com.tibco.bw.sharedresource.http.client.httpcomponents;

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
import com.tibco.bw.sharedresource.http.impl.exception.ComponentsClientException;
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

import org.apache.http.HttpHost;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpComponentsRequestExecutor implements Runnable {
	
	 /**
	  * JAAS configuration entry name given to LoginContext; a login configuration with this entry
	  * name must be available or the Kerberos login fails.
	  */
	 private static String KERBEROS_LOGIN_MODULE = "Krb5LoginModule";

	
	
	protected SharedResourceLogger logger = null;
	
	/**
	 * Per-instance formatter used only for the sent and received timestamps in the timing log
	 * lines.
	 */
	private final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	
	private HttpRequestBase request;
	private TransportContext ctx; 
	private TransportApplication replyProcessor;
	private CloseableHttpClient client;
	private final TransportDriver driver;
	private final String jobId;
	/**
	 * Gates the info-level timing messages; false unless one of the logging constructors sets it.
	 */
	private boolean logTime = false;
	/**
	 * True only when the config supplies a Hystrix command factory; it decides whether run throws
	 * for Hystrix and whether circuit-breaker debug lines are written.
	 */
	private boolean isHystrixEnabled = false;
	/**
	 * True only when the config supplies a service discovery; then each run looks up a target
	 * instance before sending.
	 */
	private boolean isServiceDiscoveryEnabled = false;
	private HTTPClientConfiguration clientConfig;
	/**
	 * Defaults to true, so a 404 trips the circuit breaker unless the last constructor passes
	 * false.
	 */
	private Boolean breakCircuitOn404 = Boolean.TRUE;
	

	/**
	 * Minimal form: no logger, no config and job id "-", so there are no timing logs, no Hystrix,
	 * no discovery and no Kerberos.
	 */
	HttpComponentsRequestExecutor(CloseableHttpClient client, HttpRequestBase request, 
			TransportContext ctx, TransportApplication replyProcessor, TransportDriver driver) {
		this.request = request;
		this.ctx = ctx;
		this.replyProcessor = replyProcessor;
		this.client = client;
		this.driver = driver;
		this.jobId = "-";
	}
	
	/**
	 * Logging constructor; the config stays null, so Hystrix, discovery and Kerberos stay off.
	 */
	HttpComponentsRequestExecutor(CloseableHttpClient client, HttpRequestBase request, 
			TransportContext ctx, TransportApplication replyProcessor, TransportDriver driver, String jobId, boolean logTime, 
			SharedResourceLogger logger) {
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
	 * clientConfig must be non-null here, because both feature flags are read from it.
	 */
	HttpComponentsRequestExecutor(CloseableHttpClient client, HttpRequestBase request, 
			TransportContext ctx, TransportApplication replyProcessor, TransportDriver driver, String jobId, boolean logTime, HTTPClientConfiguration clientConfig,
			SharedResourceLogger logger) {
		this (client, request, ctx, replyProcessor, driver, jobId, logTime, logger);
		this.clientConfig = clientConfig;
		this.isHystrixEnabled = (clientConfig.getHystrixCommandFactory() == null) ? false : true;
		this.isServiceDiscoveryEnabled = (clientConfig.getServiceDiscovery() == null) ? false : true;
		
	}
	
	/**
	 * Same as the config constructor, but it also sets whether a 404 trips the circuit.
	 */
	HttpComponentsRequestExecutor(CloseableHttpClient client, HttpRequestBase request, 
			TransportContext ctx, TransportApplication replyProcessor, TransportDriver driver, String jobId, boolean logTime, HTTPClientConfiguration clientConfig,
			Boolean breakCircuitOn404, SharedResourceLogger logger) {
		this (client, request, ctx, replyProcessor, driver, jobId, logTime, clientConfig, logger);
		this.breakCircuitOn404 = breakCircuitOn404;

	}
	
	@Override
	public void run() {
		CloseableHttpResponse response = null;
		String sentDateTime = null;
		boolean shouldReportToHystrix = false;
		try {
			
			// The Subject from the transport context travels with this execution under the
			// securityContext attribute; this dereferences ctx, so run must be called only once,
			// before clearAll nulls it.
			HttpClientContext context = HttpClientContext.create();
			context.setAttribute("securityContext", ctx.getSubject());			
			sentDateTime = sdfDate.format(new Date(System.currentTimeMillis()));
			
			logTime ("HTTP REQ-RESP TIMING LOG: Thread ["+Thread.currentThread().getName()+"], " + 
					"Sending HTTP request for JobID [" + jobId + "] at ["+sentDateTime + "]");
			// With discovery on, a null lookup result falls back to the URI already in the
			// request; otherwise the request is sent to the discovered instance.
			if ( isServiceDiscoveryEnabled ) {
				ServiceInfo sInfo = TransportContextHelper.getDynamicServiceUrl(clientConfig);
				if ( sInfo == null ) {
					if (clientConfig.isUseKerberosAuthentication())
						response = execute(null,request,context);
					else
						response = client.execute(request,context);
				}
				else {
					// The Host header becomes ip:port of the discovered instance. The scheme is
					// https when the instance reports secure or SSL is configured, else http; for
					// example, an insecure instance with SSL off gives http.
					request.setHeader("Host", sInfo.getIP()+":"+sInfo.getPort());
					//if https is enabled it should not use http scheme.
					HttpHost targetHost = new HttpHost(sInfo.getIP(), sInfo.getPort(), 
							sInfo.isSecure() ? "https" : 
								clientConfig.isUseSSL() ? "https" : "http");
					if (clientConfig.isUseKerberosAuthentication())
						  response = execute(targetHost, request, context);
					else
							response = client.execute(targetHost, request, context);
				}
			} 
			else {
				// clientConfig is checked for null here because the first two constructors leave
				// it unset.
				if (clientConfig != null && clientConfig.isUseKerberosAuthentication())
					response = execute(null,request,context);
				else
					response = client.execute(request,context);
			}
			
			logTime ("HTTP REQ-RESP TIMING LOG: Thread ["+Thread.currentThread().getName()+"], " + 
					"Received HTTP response for JobID [" + jobId + "] at ["+sdfDate.format(new Date(System.currentTimeMillis())) + "]");
			
			// Without a reply processor the response is not inspected; the finally block still
			// releases the connection, and no Hystrix failure is raised.
			if (replyProcessor == null) {
				return;
			}
			
			int code = response.getStatusLine().getStatusCode();
			// The range is 400–499 inclusive, so 404 counts and 399 does not. If building the
			// message throws, the processor first gets a ReplyException and then the client
			// exception carrying a null message.
			if ( isClientErrorMessage(code) ) {
				logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - if(isClientErrorMessage(code))...code = " + code);
				TransportMessage res = null;
				try {
					res = HttpComponentsUtils.createTransportMessageFromHttpResponse(ctx, response, driver, false, request.getMethod());
				} catch( Exception e) {
					replyProcessor.processReplyException(ctx,new ReplyException(e));
				}
				ComponentsClientException httpClientException = new ComponentsClientException(response.getStatusLine(), res);
				replyProcessor.processReplyException(ctx, httpClientException);
				// Only a 404, and only when breakCircuitOn404 is true, counts against the circuit;
				// other 4xx codes reach the processor but not Hystrix.
				if ( isNotFoundClientErrorMessage(code) && breakCircuitOn404 ) {
					logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - if(isClientErrorMessage(code)) - if(isNotFoundClientErrorMessage(code))...before setting shouldReportToHystrix");
					shouldReportToHystrix = true;
					logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - if(isClientErrorMessage(code)) - if(isNotFoundClientErrorMessage(code))...after setting shouldReportToHystrix = " + shouldReportToHystrix);

				}
			}
			else if ( isServerErrorMessage(code) ) {
				// Every 500–599 response counts as a Hystrix failure, after the processor has
				// received the ServerException.
				logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - else if(isServerErrorMessage(code))...code = " + code);
				TransportMessage res = null;
				try {
					res = HttpComponentsUtils.createTransportMessageFromHttpResponse(ctx, response, driver, false, request.getMethod());
				} catch( Exception e) {
					replyProcessor.processReplyException(ctx,new ReplyException(e));
				}
				ServerException httpServerException = new ServerException(response.getStatusLine(), res);
				replyProcessor.processReplyException(ctx, httpServerException);
				logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - else if(isServerErrorMessage(code))...before setting shouldReportToHystrix");
				shouldReportToHystrix = true;
				logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - else if(isServerErrorMessage(code))...after setting shouldReportToHystrix = " + shouldReportToHystrix);

			}
			else {
				// Remaining codes, including 1xx–3xx and anything outside 400–599, count as
				// success. The message is built with the success flag true and delivered, then the
				// entity is consumed so the connection can be reused.
				TransportMessage res = null;
				try {
					res = HttpComponentsUtils.createTransportMessageFromHttpResponse(ctx, response, driver, true, request.getMethod());
					replyProcessor.processMessage(res);
					EntityUtils.consume(response.getEntity());
				} catch( Exception e) {
					replyProcessor.processReplyException(ctx,new ReplyException(e));
				} 
			}
		} 
		catch (ServiceNotFoundException e) {
			// Each failure handler logs a timing line, reports to the processor if one is present,
			// and marks a Hystrix failure.
			logTime ("HTTP REQ-RESP TIMING LOG: Thread ["+Thread.currentThread().getName()+"], " + 
					"ServiceNotFoundException occurred due to [" + e + "] for JobID [" + jobId + "] " +
							"for request sent at [" + sentDateTime + "]");
			if (replyProcessor != null)
				replyProcessor.processReplyException(ctx,e);			
			logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - catch(ServiceNotFoundException e)...before setting shouldReportToHystrix");
			shouldReportToHystrix = true;
			logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - catch(ServiceNotFoundException e)...after setting shouldReportToHystrix = " + shouldReportToHystrix);
		}
		catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so this handler must stay
			// ahead of the IOException one.
			logTime ("HTTP REQ-RESP TIMING LOG: Thread ["+Thread.currentThread().getName()+"], " + 
					"ClientProtocolException occurred due to [" + e + "] for JobID [" + jobId + "] for " +
							"request sent at [" + sentDateTime + "]");
			if (replyProcessor != null)
				replyProcessor.processReplyException(ctx,e);
			logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - catch(ClientProtocolException e)...before setting shouldReportToHystrix");
			shouldReportToHystrix = true;
			logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - catch(ClientProtocolException e)...after setting shouldReportToHystrix = " + shouldReportToHystrix);
		} catch (IOException e) {
			logTime ("HTTP REQ-RESP TIMING LOG: Thread ["+Thread.currentThread().getName()+"], " + 
					"IOException occurred due to [" + e + "] for JobID [" + jobId + "] for " +
							"request sent at [" + sentDateTime + "]");
			if (replyProcessor != null)
				replyProcessor.processReplyException(ctx,e);
			logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - catch(IOException e)...before setting shouldReportToHystrix");
			shouldReportToHystrix = true;
			logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - catch(IOException e)...after setting shouldReportToHystrix = " + shouldReportToHystrix);
		} catch (Exception e) {
			// This handler also receives the wrapped login and password-decryption errors thrown
			// by the Kerberos execute.
			logTime ("HTTP REQ-RESP TIMING LOG: Thread ["+Thread.currentThread().getName()+"], " + 
					"Exception occurred due to [" + e + "] for JobID [" + jobId + "] for " +
							"request sent at [" + sentDateTime + "]");
			if (replyProcessor != null)
				replyProcessor.processReplyException(ctx,e);
			logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - catch(Exception e)...before setting shouldReportToHystrix");
			shouldReportToHystrix = true;
			logCircuitBreakerDebug ("CIRCUIT-BREAKER: Inside - catch(Exception e)...after setting shouldReportToHystrix = " + shouldReportToHystrix);
		}
		finally {
			// A single-thread connection manager gets reset() on the request, while other managers
			// get releaseConnection(). Both paths run whether or not an exception occurred.
			if (clientConfig != null && clientConfig.isUseSingleThreadConnectionManager()){
				request.reset();
			}
			else{
				request.releaseConnection();
			}

				// Drops the request, context, processor and client, so the finished executor holds
				// none of them.
				clearAll();
		}
		// The Hystrix throw comes after cleanup and after the reply processor has already been
		// notified.
		logCircuitBreakerDebug ("CIRCUIT-BREAKER: Before - if(shouldReportToHystrix && isHystrixEnabled)... shouldReportToHystrix = " + shouldReportToHystrix + ", isHystrixEnabled = " + isHystrixEnabled );
		if ( shouldReportToHystrix && isHystrixEnabled ) {
    		// exception thrown - hystrix will register it in metrics
    		logCircuitBreakerDebug("CIRCUIT-BREAKER: Inside - if(shouldReportToHystrix && isHystrixEnabled)...before throwing BWHystrixRuntimeException");
    		throw new BWHystrixRuntimeException();
		}
		
	}
	
	private boolean isClientErrorMessage ( int code ) {
		if ( code < 400 || code > 499 )
			return false;
		
		return true;
	}

	private boolean isServerErrorMessage ( int code ) {
		if ( code < 500 || code > 599 )
			return false;
		
		return true;
	}
	
	private boolean isNotFoundClientErrorMessage ( int code ) {
		if ( code == 404 )
			return true;
		
		return false;
	}
	
	private void clearAll() {
		request = null;
		ctx = null;
		replyProcessor = null;
		client = null;
	}
	
	/**
	 * Writes at info level only when a logger was supplied and timing logging is on.
	 */
	private void logTime(String message) {
		if ((this.logger != null) && (logTime)){
			logger.info(
					Resources.HTTP_INFO_FORMAT1,
					new Object[] {
						message});
		}
	}
	
	/**
	 * Circuit-breaker traces appear only with a logger at debug level and Hystrix enabled.
	 */
	private void logCircuitBreakerDebug (String message) {
		if (this.logger != null && this.logger.isDebugEnabled() && isHystrixEnabled)
		{
			logger.debug(
				Resources.HTTP_DEBUG_FORMAT1,
					new Object[] {
					message});				
		}
	}
	
	
	/**
	 * Sends the request as the Subject of a Kerberos login; a null target uses the request's own
	 * URI, otherwise the discovered host. Login and decryption failures are wrapped in a plain
	 * Exception, which run's general handler reports and counts for Hystrix.
	 */
	private CloseableHttpResponse execute( HttpHost target,HttpRequestBase request, HttpClientContext context)throws Exception
	{
		final PrivilegedAction sendAction;
		final LoginContext loginCOntext;
		CloseableHttpResponse response = null;
		String deCryptedPassword = "";
		try {
			// A password carrying the encryption prefix is decrypted before it is handed to the
			// callback handler.
			if (ObfuscationEngine.hasEncryptionPrefix(new String(clientConfig.getPassword()))) {
				deCryptedPassword = String.valueOf(ObfuscationEngine
						.decrypt(new String(clientConfig.getPassword())));
			}
		 // The callback handler supplies the configured username and the password to the login
		 // module; login() throws LoginException if authentication fails.
		 loginCOntext = new LoginContext(KERBEROS_LOGIN_MODULE, new KerberosCallBackHandler(clientConfig.getUsername(), deCryptedPassword)); 
		 loginCOntext.login();
		 // PrivilegedAction.run cannot throw checked exceptions, so an IOException from the send
		 // is returned as the result and rethrown by the caller after doAs.
		 sendAction = new PrivilegedAction()
		 {
			  public Object run()
			  { 
				  try {
					  // Inside doAs, the access-control context carries the logged-in Subject; its
					  // principals are listed only at debug level.
					  Subject current = Subject.getSubject(AccessController.getContext());
                      if(logger != null && logger.isDebugEnabled()){
						  logger.debug(Resources.HTTP_DEBUG_FORMAT1,new Object[] { "----------------------------------------" });
                    	  Set<Principal> principals = current.getPrincipals();
                          for (Principal next : principals) {
                        	  logger.debug(Resources.HTTP_DEBUG_FORMAT1,new Object[] { "DOAS Principal: "+next.getName() });
                          }
						  logger.debug(Resources.HTTP_DEBUG_FORMAT1,new Object[] { "----------------------------------------" });
                      }
                      CloseableHttpResponse response = null; 

	                if ( target == null)
	                {
	                    response = client.execute(request, context);
	                }else{
	                    response = client.execute(target, request, context);
	                }
	                return response;
				  } catch (IOException e) {
						e.printStackTrace();
						return e;
					}
			  }
		 };
		 // Runs the send as the login Subject; the result is either a response or an exception to
		 // rethrow.
		 Object o = Subject.doAs(loginCOntext.getSubject(),sendAction);
		 if(o instanceof Exception)
			 throw (Exception) o;
		 response = ((CloseableHttpResponse)o);
		}catch (LoginException le)
		 {
	        if(logger != null && logger.isDebugEnabled()){
	            logger.debug(Resources.HTTP_DEBUG_FORMAT1,new Object[] { "Error Occured in the login Module with reason : "+le.getMessage() });
	            }
	         throw new Exception(le);
		 }catch (AXSecurityException e) {
	            if(logger != null && logger.isDebugEnabled()){
	                logger.debug(Resources.HTTP_DEBUG_FORMAT1,new Object[] { "Unable to decryot the password. Login will fail"+e.toString()});
	                }
	            throw new Exception(e);
		}
		return response;
		
	}
	
	/**
	 * Supplies the stored name and password to JAAS callbacks; any other callback type makes
	 * handle throw UnsupportedCallbackException, which aborts the login.
	 */
	class KerberosCallBackHandler implements CallbackHandler {

	    private final String user;
	    private final String password;

	   
	    public KerberosCallBackHandler(final String user, final String password) {
	        this.user = user;
	        this.password = password;
	    }

	    public void handle(Callback callbacks[])throws IOException, UnsupportedCallbackException {
	        for (Callback callback : callbacks) {
	            if (callback instanceof NameCallback) {
	                NameCallback nc = (NameCallback) callback;
	                nc.setName(user);
	            } else if (callback instanceof PasswordCallback) {
	                PasswordCallback pc = (PasswordCallback)callback;
	                pc.setPassword(password.toCharArray());
	            } else {
	                throw new UnsupportedCallbackException(callback, "Unknown Callback");
	            }
	        }
	    }
	}

}
