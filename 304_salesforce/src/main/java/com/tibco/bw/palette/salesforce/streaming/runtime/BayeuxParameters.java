/*
 * Gathers what a Bayeux streaming client needs for Salesforce: endpoints, version and keep-alive
 * come from the connection resource's server URL and session timeout, while topic, filter and
 * replay position come from the subscriber configuration. Session id and server URL start null and
 * are filled in through their setters, and toString reads the server URL, so setServerURL must run
 * before it.
 */
package com.tibco.bw.palette.salesforce.streaming.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.util.ssl.SslContextFactory;

public class BayeuxParameters {
	
	public SalesforceConnectionResource srconnection;
	
	private Map<String, Object> longPollingOptions;
	private SslContextFactory sslcontextfactory;
	SalesforceTopicSubscriber eventSourceConfig;
	public static final long REPLAY_FROM_EARLIEST = -2L;
	public static final long REPLAY_FROM_TIP = -1L;
	public static final String COMETD_REPLAY = "/cometd/";
	private ActivityLogger activityLogger;
	private String sessionId = null;
	private URL serverURL = null;
	
	
	public BayeuxParameters( SalesforceConnectionResource srconnection, SalesforceTopicSubscriber eventSourceConfig, ActivityLogger activityLogger)  {
		
		super();
		
		this.srconnection = srconnection;
		
		this.longPollingOptions = new HashMap<String, Object>();
		
		sslcontextfactory = new SslContextFactory();
		// Excludes SSL and TLSv1 and includes only TLSv1.1 and TLSv1.2.
		sslcontextfactory.addExcludeProtocols("SSL", "SSLv2", "SSLv2Hello", "SSLv3", "TLSv1");
		sslcontextfactory.setIncludeProtocols("TLSv1.1", "TLSv1.2");

		this.eventSourceConfig  = eventSourceConfig;
		this.activityLogger = activityLogger;
	}

	public URL getEndpoint() throws MalformedURLException {
		
		return new URL(this.srconnection.getServerURL());
		
	}

	public URL getOAuthEndpoint() throws MalformedURLException {
		
		String[] tokens = this.srconnection.getServerURL().split("services");
		
		return new URL(tokens[0]+ "services/oauth2/token");
		
	}
	
	public long getKeepAlive() {
		// The session timeout is read as seconds, matching getKeepAliveUnit.
		return this.srconnection.getSessionTimeout();
	}

	public TimeUnit getKeepAliveUnit() {
		return TimeUnit.SECONDS;
	}

	public Map<String, Object> getLongPollingOptions() {
		return longPollingOptions;
	}

	public int getMaxBufferSize() {
		// 1024 * 1024 = 1048576.
		return 1024 * 1024;
	}

	public int getMaxNetworkDelay() {
		return 15000;
	}
	
	public SslContextFactory getSslContextFactory() {
		return sslcontextfactory;
	}

	public String getVersion() {
		
		// parse the URL into version string.
		
		int index = this.srconnection.getServerURL().lastIndexOf("Soap/")+5;
		
		String type = this.srconnection.getServerURL().substring(index);
		
		String[] urlsects = this.srconnection.getServerURL().split("/");
		
		// "…/Soap/u/42.0" gives type "u/42.0", so the last segment "42.0" is returned.
		if(urlsects.length>1 && type.startsWith("u")) {
			return urlsects[urlsects.length-1];
		}
		
		// "…/Soap/c/42.0/abc" gives type "c/42.0/abc", so the next-to-last segment "42.0" is
		// returned.
		if(urlsects.length>1 && type.startsWith("c")) {
			return urlsects[urlsects.length-2];
		}
		
		return "42.0";
	}

	public String getTopic() {
		
		return this.eventSourceConfig.getTopic();
	}

	public String getFilterString() {
		
		String filterString = this.eventSourceConfig.getFilterString();
		
		// "/topic/X?Name='a'" yields "?Name='a'"; null or no '?' yields "".
		if(filterString!=null && filterString.contains("?")) {
			
			String[] tokens = filterString.split("\\?");
			
			return "?"+tokens[1];
		}
		
		return "";
	}

	public long getReplayFrom() {
		try {
			// Long.parseLong throws NumberFormatException on null too, so a missing value also
			// replays from the earliest event, -2.
			long l = Long.parseLong(this.eventSourceConfig.getReplayfrom());
			return l;
		}
		catch (NumberFormatException e) {
			return REPLAY_FROM_EARLIEST;
		}
	}

	public ActivityLogger getLogger() {
		return this.activityLogger;
	}

	public void setSessionId(String sessionid) {
		this.sessionId = sessionid;
	}
	
	public String getSessionID () {
		return this.sessionId;
	}

	public void setServerURL(URL serverurl) {
		
		this.serverURL = serverurl;
		
	}

	public URL getServerURL() {
		return this.serverURL;
	}
	
	@Override
	public String toString() {
		
		return "BayeuxParameters: sessionID ["+ this.getSessionID() + "] version: [" + this.getVersion() +"] serverURL: ["+ this.getServerURL().toExternalForm() + "]";
	}
}
