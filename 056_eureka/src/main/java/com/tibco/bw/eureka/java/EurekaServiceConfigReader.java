/*
 * Resolves the Eureka server URI, and how requests to it are authorized, once per process. On
 * Cloud Foundry with a bound p-service-registry service, the URI and client id come from that
 * binding's credentials; otherwise the URI comes from EUREKA_SERVER_URL. Credentials with an
 * access_token_uri start a daemon timer that requests client-credentials tokens and stores a
 * "token_type access_token" header. Failing that, a URI carrying user info yields a fixed Basic
 * header. isDirectRegistration repeats the integrator's registration-mode rule.
 */
package com.tibco.bw.eureka.java;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EurekaServiceConfigReader {

	private static EurekaServiceConfigReader INSTANCE;
	private String serverUri;
	private String clientId;
	private boolean isAuthorizationNeeded;
	private String authorizationHeaderValue;
	private boolean isDirectRegistration;
	/**
	 * The value read when the timer is scheduled, giving a period of 1000 × 20 = 20,000 ms.
	 */
	private long expireTimeSecs = 20L;

	public static final Logger LOGGER = LoggerFactory.getLogger(EurekaServiceConfigReader.class);

	private final String EUREKA_TEST_SERVER_URI_ENV_VAR_NAME = "EUREKA_SERVER_URL";

	private EurekaServiceConfigReader() throws Exception {
		initialize();
	}

	/**
	 * Synchronized, so concurrent first calls build a single instance; if initialize throws, no
	 * instance is kept and the next call retries.
	 */
	public static synchronized EurekaServiceConfigReader getInstance() throws Exception {
		if (INSTANCE == null) {
			INSTANCE = new EurekaServiceConfigReader();

		}
		return INSTANCE;
	}

	private void initialize() throws Exception {
		JsonNode credentials = null;
		ObjectMapper mapper = new ObjectMapper();
		// direct registration as the integrator decides it: on Cloud Foundry when asked for, always elsewhere
		isDirectRegistration = System.getenv("VCAP_APPLICATION") == null
				|| Boolean.parseBoolean(System.getenv("ENABLE_SERVICE_DIRECT_REGISTRATION"));
		String vcap_services_json = System.getenv("VCAP_SERVICES");
		// An unset VCAP_SERVICES, or one holding an empty object, falls back to the environment
		// variable.
		if (vcap_services_json != null && ! "{}".equals(vcap_services_json) ) {
			JsonNode services = mapper.readTree(vcap_services_json);
			if (services.has("p-service-registry")) {
				JsonNode config_servers = services.get("p-service-registry");
				if ((config_servers != null)) {
					// Only the first bound registry instance is used.
					JsonNode config_server = config_servers.iterator().next();
					credentials = config_server.get("credentials");
					serverUri = credentials.get("uri").asText();
					clientId = credentials.get("client_id").asText();
				}
			}
			
		} else {
			serverUri = System.getenv(EUREKA_TEST_SERVER_URI_ENV_VAR_NAME);
			if(LOGGER.isDebugEnabled()) {
				// mask credentials embedded in the server URI
				LOGGER.debug("EurekaServiceConfigReader:initialize() EUREKA_SERVER_URL = "
						+ (serverUri == null ? null : serverUri.replaceFirst("://[^@/]*@", "://****@")));
			}
		}
		
		// Token renewal is chosen only when the binding's credentials include access_token_uri;
		// credentials stay null without a binding, so this path needs one.
		if (serverUri != null && credentials != null && credentials.has("access_token_uri")) {
			JsonNode creds = credentials;
			// A daemon thread, so the timer does not keep the JVM alive. The task runs first at
			// once, then every 20,000 ms.
			Timer renewalTimer = new Timer("AuthRenewal", true);
			renewalTimer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {
					try {
						String accessTokenUri = creds.get("access_token_uri").asText();
						String clientId = creds.get("client_id").asText();
						String clientSecret = creds.get("client_secret").asText();
						String authString = clientId + ":" + clientSecret;
						// The credentials are client_id:client_secret encoded in Base64 and sent
						// with a form body asking for the client_credentials grant.
						String authEncodedString = DatatypeConverter.printBase64Binary(authString.getBytes());
						String body = "grant_type=client_credentials";

						URL url = new URL(accessTokenUri);
						URLConnection urlConnection = url.openConnection();
						urlConnection.setRequestProperty("Authorization", "Basic " + authEncodedString);
						urlConnection.setDoOutput(true);
						OutputStream output = urlConnection.getOutputStream();
						output.write(body.getBytes());
						output.close();

						JsonNode response = mapper.readTree(urlConnection.getInputStream());
						// Written only after a response parses; a failed request is logged and the
						// previous header stays until the next run.
						isAuthorizationNeeded = true;
						authorizationHeaderValue = response.get("token_type").asText() + " "
								+ response.get("access_token").asText();
						if (response.get("expires_in") != null) {
							long expires_in = response.get("expires_in").asLong();
							// One second is taken off the reported lifetime, e.g. expires_in 3600
							// stores 3599.
							setExpireTimeSecs(expires_in - 1);
							if (LOGGER.isDebugEnabled()) {
								LOGGER.debug(
										"EurekaServiceConfigReader Token Expire [expires_in] : " + (expires_in - 1));
							}
						}
					} catch (Exception e) {
						LOGGER.error("Failed to generate accessToken ", e);
					}

				}

			}, 0, 1000L * expireTimeSecs * 1L);

		} else if (serverUri != null && serverUri.contains("@")) {
			isAuthorizationNeeded = true;
			authorizationHeaderValue = "Basic "
					+ DatatypeConverter.printBase64Binary(serverUri.split("@")[0].split("://")[1].getBytes());
		}
	}

	public String getServerUri() {
		return serverUri;
	}

	public String getClientId() {
		return clientId;
	}

	public boolean isAuthorizationNeeded() {
		return isAuthorizationNeeded;
	}

	public String getAuthorizationHeaderValue() {
		return authorizationHeaderValue;
	}

	public boolean isDirectRegistration() {
		return isDirectRegistration;
	}

	public void setExpireTimeSecs(long expireTimeSecs) {
		this.expireTimeSecs = expireTimeSecs;
	}
}
