/*
 * Builds an instance-registration XML document and drives the register, lease-renewal and
 * unregister calls against a Eureka server's REST paths under /eureka/apps.
 * getRegistrationXMLString assembles the payload from the connector's configuration dictionary and
 * the application config reader. Host names and ports depend on whether registration is direct and
 * whether the VCAP_APPLICATION environment variable is set. registerService POSTs that payload
 * and, on a 204 reply, starts a daemon timer that PUTs status renewals and re-registers when the
 * server answers 404. unregisterService cancels that timer, found by app name in the shared
 * configuration cache, before sending DELETE.
 */
package com.tibco.bw.eureka.java;

import com.tibco.bw.eureka.integration.EurekaIntegrator;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Dictionary;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EurekaServiceRegistrationUtil {
	public static final Logger LOGGER = LoggerFactory.getLogger(EurekaServiceRegistrationUtil.class);
	/**
	 * Set true by the renewal task after a 404; from then on a 204 from registerService no longer
	 * creates another renewal timer, so the timer already running keeps renewing.
	 */
	boolean isRestart = false;

	/**
	 * Host is the reader's IP address when isDirect, otherwise its routable URL; that same choice
	 * feeds instanceId, hostName and the home, status and health URLs.
	 */
	public String getRegistrationXMLString(HttpConnector connector, String serviceName,  
			ApplicationConfigReader eurekaRegisterInfo, Map<String, String> config, boolean isDirect) {		
		
		// Port, data-center name and the three lease values come from this dictionary by string
		// concatenation, so a missing key is written as the text "null".
		Dictionary<String, ?> configuration = connector.getConfiguration();	
		
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"utf-8\"?><instance xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> ");
		sb.append("<instanceId>"+getUniqueInstance(serviceName, isDirect? eurekaRegisterInfo.getIpAddr() : eurekaRegisterInfo.getRoutableURL(), eurekaRegisterInfo.getInstanceId())+"</instanceId>");

		sb.append("<hostName>"+(isDirect? eurekaRegisterInfo.getIpAddr() : eurekaRegisterInfo.getRoutableURL())+"</hostName>");
		sb.append("<app>"+serviceName+"</app>");	
		sb.append("<ipAddr>"+eurekaRegisterInfo.getIpAddr()+"</ipAddr>");
		sb.append("<status>UP</status>");
		
		sb.append("<port>"+configuration.get(EurekaConstants.APP_PORT)+"</port>");		
		// Direct with SSL uses the reader's port enabled; direct under VCAP_APPLICATION reports
		// 443 disabled; other direct cases use the reader's port disabled; routed registrations
		// report 443 enabled under VCAP_APPLICATION, else 80 disabled.
		if(isDirect)
		{
			if(eurekaRegisterInfo.isUseSSL()) 
				sb.append("<securePort enabled=\"true\">"+eurekaRegisterInfo.getPort()+"</securePort>");
			else if (isPCF())
				sb.append("<securePort enabled=\"false\">443</securePort>");
			else
				sb.append("<securePort enabled=\"false\">"+eurekaRegisterInfo.getPort()+"</securePort>");	
				}			
		else
		{
			if(isPCF())
				sb.append("<securePort enabled=\"true\">443</securePort> ");
			else
				sb.append("<securePort enabled=\"false\">80</securePort> ");		
				}

			
		sb.append("<dataCenterInfo class=\"com.netflix.appinfo.InstanceInfo$DefaultDataCenterInfo\">");
		sb.append("<name>"+configuration.get(EurekaConstants.EUREKA_DATACENTER_NAME)+"</name>");
		sb.append("</dataCenterInfo>");
		
		sb.append("<leaseInfo>");
		sb.append("<evictionDurationInSecs>"+configuration.get(EurekaConstants.APP_LEASE_EVICTION_DURATION_SECS)+"</evictionDurationInSecs>");
		sb.append("<renewalIntervalInSecs>"+configuration.get(EurekaConstants.APP_LEASE_RENEWAL_INTERVAL_SECS)+"</renewalIntervalInSecs>");
		sb.append("<durationInSecs>"+configuration.get(EurekaConstants.APP_DURATION_SECS)+"</durationInSecs>");		
		sb.append("</leaseInfo>");
		
		sb.append("<metadata>");
		// Registrar URI is the server URI with its http or https scheme prefix removed.
		sb.append("<registrar__uri>" + getRegistrarUri() + "</registrar__uri>");
		sb.append("<instanceId>" + eurekaRegisterInfo.getInstanceId() + "</instanceId>");
		sb.append("<registrant__principal>" + getClientId() + "</registrant__principal>");
		sb.append("<directRegistration>" + (isDirect? "true" : "false") + "</directRegistration>");
		sb.append("</metadata>");
		
		//Appending HealthCheck
		sb.append("<homePageUrl>"+getAppURLOfHomeHealthStatus(isDirect? eurekaRegisterInfo.getIpAddr() : eurekaRegisterInfo.getRoutableURL(),
				"HOME", isDirect? eurekaRegisterInfo.getPort() : "80",(String)configuration.get(EurekaConstants.EUREKA_HOMEPAGEURL))+"</homePageUrl>");
		
		// Routed registrations use port 80 for home and status URLs and direct ones the reader's
		// port; a configured URL from the dictionary replaces the whole port-and-path suffix.
		sb.append("<statusPageUrl>"+getAppURLOfHomeHealthStatus(isDirect? eurekaRegisterInfo.getIpAddr() : eurekaRegisterInfo.getRoutableURL(),
				"STATUS", isDirect?eurekaRegisterInfo.getPort() : "80", (String)configuration.get(EurekaConstants.EUREKA_STATUSPAGEURL))+"</statusPageUrl>");
		
		//Defaults to the management port 7777 with the /_ping endpoint
		//unless a health check url is configured
		sb.append("<healthCheckUrl>"+getAppURLOfHomeHealthStatus(isDirect? eurekaRegisterInfo.getIpAddr() : eurekaRegisterInfo.getRoutableURL(),
				"HEALTH", "7777",(String)configuration.get(EurekaConstants.EUREKA_HEALTHCHECKURL))+"</healthCheckUrl> ");
	
		
		// Secure health check url, port 443 on PCF
		if (!isDirect) {
			// Only routed registrations get a secure health check URL, built with the http scheme
			// and path /health on 443 or 80.
			if (isPCF())
				sb.append("<secureHealthCheckUrl>" + getAppURLOfHomeHealthStatus(eurekaRegisterInfo.getRoutableURL(), "HEALTH_SSL", "443", null) + "</secureHealthCheckUrl>");
			else
				sb.append("<secureHealthCheckUrl>" + getAppURLOfHomeHealthStatus(eurekaRegisterInfo.getRoutableURL(), "HEALTH_SSL", "80", null) + "</secureHealthCheckUrl>");
				}
		
		// A null serviceName reaches this toLowerCase and throws NullPointerException, since
		// earlier uses only concatenate it.
		sb.append("<vipAddress>"+serviceName.toLowerCase()+"</vipAddress>");
		sb.append("<secureVipAddress>"+serviceName.toLowerCase()+"</secureVipAddress>");
		sb.append("</instance>");	
		return sb.toString();
	}

	/**
	 * String.valueOf turns a null host or service name into "null" instead of throwing.
	 */
	public String getUniqueInstance(String serviceName, String host, String instanceId) {
		if (isPCF()) {
			return new StringBuilder(String.valueOf(host)).append(":").append(instanceId).toString();
		} else {
			return new StringBuilder(String.valueOf(serviceName)).append(":").append(host).toString();
		}
	}
	
	/**
	 * POSTs the payload to serverUri plus /eureka/apps/appName. Only 204 starts renewal; 403 and
	 * 409, or 400 and 503, throw; any other code returns without error and without a timer.
	 */
	public void registerService(final String appName, final String registrationInfo, final String instanceId, final long leaseRenewalInterval) throws Exception {

		final String serverUri = EurekaServiceConfigReader.getInstance().getServerUri();
		final boolean isAuthorizationNeeded = EurekaServiceConfigReader.getInstance().isAuthorizationNeeded();
		String eurekaUrl = "/eureka/apps/"+ appName;
		URL url = new URL(serverUri+eurekaUrl);		
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("EurekaServiceRegistrationUtil registerService() [XML]: "+registrationInfo);
			LOGGER.debug("EurekaServiceRegistrationUtil registerService() [SERVER_URL]: "+url.toString());
		}

		// The finally block disconnects this connection even when one of the exceptions below is
		// thrown.
		HttpURLConnection httpCon=(HttpURLConnection)url.openConnection();
		try {
			if (isAuthorizationNeeded)
				httpCon.setRequestProperty("Authorization", EurekaServiceConfigReader.getInstance().getAuthorizationHeaderValue());

			httpCon.setRequestProperty("Content-Type", "application/xml;charset=utf-8");
			httpCon.setRequestMethod("POST");
			httpCon.setDoOutput(true);
			OutputStreamWriter output = new OutputStreamWriter(httpCon.getOutputStream(), "UTF-8");
			output.write(registrationInfo);
			output.flush();			
			
			if (EurekaIntegrator.LOGGER.isDebugEnabled())
				EurekaIntegrator.LOGGER.debug("Register#: "+httpCon.getResponseCode());

			// getResponseCode sends the request and reads the reply; later calls reuse that cached
			// code.
			if ((httpCon.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) && !(isRestart))
			{
				// Daemon thread, so it does not keep the JVM alive; cached under appName so
				// unregisterService can cancel it.
				Timer renewalTimer = new Timer("LeaseRenewalThread", true);
				EurekaServiceConfigurationCache.INSTANCE.addLeaseRenewalTimer(appName,renewalTimer);			
				// First renewal after 2000 ms, then every leaseRenewalInterval seconds, e.g. 30
				// gives a 30000 ms period; a period of zero or less makes schedule throw
				// IllegalArgumentException after the timer was cached.
				renewalTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						try {
							// Renews the instance by the id the caller passed, which must match
							// the registered instance for the server to find it.
							String eurekaUrl = "/eureka/apps/"+ appName + "/" + instanceId + "?status=UP";
							URL url = new URL(serverUri + eurekaUrl);
							HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
							try {

								if (isAuthorizationNeeded)
									httpCon.setRequestProperty("Authorization", EurekaServiceConfigReader.getInstance().getAuthorizationHeaderValue());

								httpCon.setRequestMethod("PUT");
								httpCon.setDoOutput(true);
								httpCon.setRequestProperty("Content-Type",
								"application/json");
								// Renewal carries only an empty JSON object; the status travels in
								// the query string.
								String payload = "{}";
								OutputStreamWriter osw = new OutputStreamWriter(
										httpCon.getOutputStream());
								osw.write(payload);
								osw.flush();
								osw.close();
								EurekaIntegrator.LOGGER.info("Content Lenght:"+httpCon.getContentLength());

								if (EurekaIntegrator.LOGGER.isDebugEnabled())
									EurekaIntegrator.LOGGER.debug("LeaseRenewal Response Code: " + httpCon.getResponseCode());
								
								// Instance unknown to the server: register again
								if(httpCon.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
								{
									// Flag is set before the nested call so its 204 does not start
									// a second timer; the same XML payload is sent again.
									isRestart = true;
                                    registerService(appName, registrationInfo, instanceId, leaseRenewalInterval);
									
									
								}
								if (EurekaIntegrator.LOGGER.isDebugEnabled())
									EurekaIntegrator.LOGGER.debug("RegistartionCode:[" + httpCon.getResponseCode()+ "], isRestart:[" + isRestart+ "]");
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								httpCon.disconnect();
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}, 2000L, (1L*leaseRenewalInterval*1000L));
			}
			else if(httpCon.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN || httpCon.getResponseCode() == HttpURLConnection.HTTP_CONFLICT){
				throw new Exception("Failed to register application ["+appName
						+"] with EUREKA Service. "+"Looks like application is already registered. "+httpCon.getResponseMessage());
			} else if(httpCon.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST || httpCon.getResponseCode() == HttpURLConnection.HTTP_UNAVAILABLE){
				throw new Exception("Failed to register application ["+appName
						+"] with EUREKA Service. "+httpCon.getResponseMessage());
			}
		} 
		finally 
		{
			httpCon.disconnect();
		} // try
	}// registerService()

	/**
	 * Cancels and purges the renewal timer first so no PUT races the DELETE; a missing timer is
	 * skipped.
	 */
	public void unregisterService(String appName, String instanceId ) throws Exception {
		Timer timer = EurekaServiceConfigurationCache.INSTANCE.removeLeaseRenewalTimer(appName);
		if(timer != null) {
			timer.cancel();
			timer.purge();			
		}

		// Direct registration always sends DELETE; otherwise only the instance whose
		// CF_INSTANCE_INDEX is "0" does, and the others return without a request.
		boolean isDirectReg = EurekaServiceConfigReader.getInstance().isDirectRegistration();

		// Without direct registration only the first CF instance unregisters
		boolean shouldUnregister = false;
		if (!isDirectReg && "0".equals(System.getenv("CF_INSTANCE_INDEX")))
			shouldUnregister = true;

		if(isDirectReg || shouldUnregister) {
			String serverUri = EurekaServiceConfigReader.getInstance().getServerUri();
			boolean isAuthorizationNeeded = EurekaServiceConfigReader.getInstance().isAuthorizationNeeded();
			
			if (EurekaIntegrator.LOGGER.isDebugEnabled())
				EurekaIntegrator.LOGGER.debug("Unregistering Service with InstanceId="+ instanceId);
	
			String eurekaUrl = "/eureka/apps/"+ appName + "/" + instanceId;
			URL url = new URL(serverUri+eurekaUrl);
			HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
			try {
				if (isAuthorizationNeeded)
					httpCon.setRequestProperty("Authorization", EurekaServiceConfigReader.getInstance().getAuthorizationHeaderValue());
	
				httpCon.setRequestMethod("DELETE");
				httpCon.connect();
				
				if (EurekaIntegrator.LOGGER.isDebugEnabled())
					EurekaIntegrator.LOGGER.debug("Response Code:"+httpCon.getResponseCode());
			
			}finally{			
				httpCon.disconnect();
			}
		}
	}

	private String getAppURLOfHomeHealthStatus(String url, String urlType, String port, String UIInput) {
		if(url==null || url.isEmpty()) return "";
		String httpUrl= "http://";
		httpUrl = httpUrl+url+":";

		String path ="";

		if(urlType.equals("HOME")) {

			path = (UIInput!= null)? UIInput : port;
		}
		else if(urlType.equals("STATUS")) {

			path = (UIInput!= null)? UIInput : port+"/info";
		}else if(urlType.equals("HEALTH")) {

			path =(UIInput!= null)? UIInput :  port+"/_ping";
		}
		if(urlType.equals("HEALTH_SSL")) {

			path =  port+"/health";
		}
		return httpUrl+path;
	}

	/**
	 * True whenever VCAP_APPLICATION is set, whatever its value.
	 */
	private boolean isPCF() {
		if (System.getenv("VCAP_APPLICATION") != null) {
			return true;
		} else
			return false;
	}

	private String getRegistrarUri() {
		String registrarUri = "";
		try {
			String serverUri = EurekaServiceConfigReader.getInstance().getServerUri();
			if (serverUri != null && serverUri.startsWith("https:"))
				registrarUri = serverUri.substring(8);
			else if (serverUri != null && serverUri.startsWith("http:"))
				registrarUri = serverUri.substring(7);
			else
				registrarUri = serverUri;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return registrarUri;
	}

	/**
	 * A reader exception is logged and leaves the empty default, so the registrant principal
	 * element is written empty.
	 */
	private String getClientId() {
		String clientId = "";
		try {
			clientId = EurekaServiceConfigReader.getInstance().getClientId();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return clientId;
	}
}
