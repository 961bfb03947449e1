package com.tibco.bw.thor.management.domain.utils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.neo.exception.BaseException;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import javax.xml.bind.DatatypeConverter;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationLifecycleCommand {

	private final Logger logger = LoggerFactory
			.getLogger(ApplicationLifecycleCommand.class.getName());

	private void loginMashery(Map<String, String> tokenMap) throws Exception {
		if (logger.isInfoEnabled()) {
			logger.info("Received a new endpoint request to publish to TIBCO Mashery Control Center");
			logger.info("Start login to TIBCO Mashery Control Center");
		}
		String serviceName = tokenMap.get("masheryservice");
		String client_id = tokenMap.get(serviceName
				+ ".credentials.clientid");
		String client_secret = tokenMap.get(serviceName
				+ ".credentials.clientsecret");
		String apiHost = tokenMap.get(serviceName
				+ ".credentials.apihost");
		// These checks must come before the URLEncoder calls below, since all seven values are
		// read from tokenMap.
		validateProperties(tokenMap, "masheryservice");
		validateProperties(tokenMap, serviceName + ".credentials.clientid");
		validateProperties(tokenMap, serviceName + ".credentials.clientsecret");
		validateProperties(tokenMap, serviceName + ".credentials.username");
		validateProperties(tokenMap, serviceName + ".credentials.password");
		validateProperties(tokenMap, serviceName + ".credentials.areauuid");
		validateProperties(tokenMap, serviceName + ".credentials.apihost");
		boolean flag = false;
		// retry the login while the server answers 403
		while (!flag) {
			flag = true;
			URL masheryURL = new URL(apiHost
					+ SetupUtils.MASHERY_ENDPOINTS.get("TOKEN"));
			HttpURLConnection connection = (HttpURLConnection) masheryURL
					.openConnection();
			connection.setReadTimeout(30000);
			connection.setConnectTimeout(30000);
			connection.setRequestMethod("POST");
			// Basic auth is client id and secret joined by a colon, then Base64-encoded.
			String authString = client_id + ":" + client_secret;

			String authEncodedString = DatatypeConverter
					.printBase64Binary(authString.getBytes());
			connection.setRequestProperty("Authorization", "Basic "
					+ authEncodedString);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			connection.setDoOutput(true);
			String urlParameters = "grant_type=password&username="
					+ URLEncoder.encode(tokenMap.get(serviceName
							+ ".credentials.username"), "UTF-8")
					+ "&password="
					+ URLEncoder.encode(tokenMap.get(serviceName
							+ ".credentials.password"), "UTF-8")
					+ "&scope="
					+ URLEncoder.encode(tokenMap.get(serviceName
							+ ".credentials.areauuid"), "UTF-8");
			// The form body must be written and closed before getResponseCode, which sends the
			// request.
			OutputStream output = connection.getOutputStream();
			output.write(urlParameters.getBytes("UTF-8"));
			output.flush();
			output.close();
			StringBuilder result = new StringBuilder();
			if (connection.getResponseCode() == 403) {
				TimeUnit.SECONDS.sleep(1);
				flag = false;
				connection.disconnect();
				continue;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					result.append(line);
				}
			} finally {
				in.close();
				connection.disconnect();
			}
			// The reply must be JSON with access_token and token_type; getString throws if either
			// is missing.
			JSONObject accessTokenConfig = new JSONObject(result.toString());
			String accessToken = accessTokenConfig.getString("access_token");
			String tokenType = accessTokenConfig.getString("token_type");

			if (logger.isDebugEnabled()) {
				logger.debug("Token type: " + tokenType);
				logger.debug("The authentication token was received from TIBCO Mashery Control Center");
			}
			// Later calls read the bearer token from this key.
			tokenMap.put("authenticationtoken", accessToken);
		}
	}

	/**
	 * Rejects a key that is absent or maps to null; an empty string passes.
	 */
	private void validateProperties(final Map<String,String> tokenMap, String key)
			throws BaseException {
		if (!tokenMap.containsKey(key) || tokenMap.get(key) == null) {

			if (logger.isErrorEnabled()) {
				logger.error(key + " is not set. Please set it.");
			}
			throw new BaseException(
					BWAdminMessageBundle.BW6_ADMIN_APP_MASHERY_INVALID_PROPERTY,
					new Object[] { key });
		}

	}

	private void addEndpoints(final ArrayList<String> endpoints,  final Map<String,String> tokenMap)
			throws Exception {
		String masheryName = tokenMap.get("masheryservice");
		String serviceId = tokenMap.get(masheryName
				+ ".credentials.serviceid");
		String apiHost = tokenMap.get(masheryName
				+ ".credentials.apihost");
		String serviceName = tokenMap.get(masheryName
				+ ".credentials.servicename");
		String trafficManagerDomain = tokenMap.get(masheryName
				+ ".credentials.trafficmanagerdomain");
		String tciappid = tokenMap.get(masheryName
				+ ".credentials.tciappid");	
		String appName = tokenMap.get("application_name");
		// Needs loginMashery to have run first, since it stores the token under this key.
		String authString = tokenMap.get("authenticationtoken");
		String charset = "UTF-8";
		String methods = tokenMap.get("HTTPMethods");
		String endPointType = tokenMap.get("endpoint_type");
		// Any endpoint type other than "soap" or "rest", including null, is sent as "other".
		if(!"soap".equals(endPointType) && !"rest".equals(endPointType))
			endPointType = "other";
		// Only these two keys are checked; the remaining credentials are read as given and may be
		// null.
		validateProperties(tokenMap, masheryName
				+ ".credentials.trafficmanagerdomain");
		validateProperties(tokenMap, masheryName+ ".credentials.apihost");
		boolean flag = false;
		
		// create a new service for the user
		while (!flag) {
			flag = true;
			// A null or "0" service id means no service with the application's name exists yet;
			// checkDuplicateServices writes "0" when it finds no match.
			if (serviceId == null || "0".equals(serviceId)) {
				if (logger.isInfoEnabled()) {
					logger.info("The user has selected to create a new TIBCO Mashery Service");
				}
				URL masheryURL = new URL(apiHost
						+ SetupUtils.MASHERY_ENDPOINTS.get("SERVICES"));
				HttpURLConnection connection = (HttpURLConnection) masheryURL
						.openConnection();
				connection.setReadTimeout(30000);
				connection.setConnectTimeout(30000);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Authorization", "Bearer "
						+ authString);
				connection.setRequestProperty("Content-Type",
						"application/json;charset=" + charset);
				connection.setRequestProperty("Accept", "application/json");
				JSONObject payload = new JSONObject();
				JSONObject oath = new JSONObject();
				JSONObject oauth = new JSONObject();
				oath.put("accessTokenTtlEnabled", false);
				oath.put("accessTokenTtl", 3600);
				oath.put("allowMultipleToken", false);
				oath.put("authorizationCodeTtl", 3600);
				oath.put("masheryTokenApiEnabled", false);
				oath.put("refreshTokenEnabled", false);
				oath.put("enableRefreshTokenTtl", true);
				oath.put("tokenBasedRateLimitsEnabled", false);
				oath.put("forceOauthRedirectUrl", false);
				oath.put("forceSslRedirectUrlEnabled", false);
				oath.put("qpsLimitCeiling", 0);
				oath.put("rateLimitCeiling", 0);
				oath.put("refreshTokenTtl", 3600);
				oath.put("secureTokensEnabled", false);
				oauth.put("oauth", oath);
				// The service is named after the application, which is the name
				// checkDuplicateServices later matches on.
				payload.put("name", appName);
				payload.put("robotsPolicy", "");
				payload.put("crossdomainPolicy", "");
				payload.put("description", "");
				payload.put("qpsLimitOverall", 0);
				payload.put("rfc3986Encode", false);
				payload.put("securityProfile", oauth);
				payload.put("version", "1.0");
				connection.setDoOutput(true);
				try {
					OutputStream output = connection.getOutputStream();
					output.write(payload.toString().getBytes(charset));
					output.flush();
					output.close();
					StringBuilder result = new StringBuilder();
					// A 403 sleeps one second and restarts the loop; continue still passes through
					// the finally block, which disconnects.
					if (connection.getResponseCode() == 403) {
						TimeUnit.SECONDS.sleep(1);
						flag = false;
						connection.disconnect();
						continue;
					}
					if (connection.getResponseCode() == 200
							|| connection.getResponseCode() == 403) {
						BufferedReader in = new BufferedReader(
								new InputStreamReader(
										connection.getInputStream(), charset));
						try {
							String line;
							while ((line = in.readLine()) != null) {
								result.append(line);
							}
						} finally {
							in.close();
						}
						serviceId = new JSONObject(result.toString()).get("id")
								.toString();
						if (logger.isDebugEnabled()) {
							logger.debug("serviceId=" + serviceId);
						}

					} else {
						throw new BaseException(
								BWAdminMessageBundle.BW6_ADMIN_APP_MASHERY_ERROR,
								new Object[] { connection.getResponseMessage() });
					}
				} catch (BaseException e) {
					throw e;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					connection.disconnect();

				}
			}
		}
		for (int i = 0; i < endpoints.size(); i++) {

			URL masheryURL = new URL(apiHost
					+ SetupUtils.MASHERY_ENDPOINTS.get("SERVICES")
					+ "/" + serviceId + "/endpoints?");
			HttpURLConnection connection = (HttpURLConnection) masheryURL
					.openConnection();
			try {
				connection.setReadTimeout(30000);
				connection.setConnectTimeout(30000);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Authorization", "Bearer "
						+ authString);
				connection.setRequestProperty("Content-Type",
						"application/json;charset=" + charset);
				connection.setRequestProperty("Accept", "application/json");
				String epoint = endpoints.get(i);
				URL epointURL = new URL(epoint);
				String requsetProtocol = epointURL.getProtocol();
				// Strips the leading slash, so "/orders/{id}" gives path "orders/{id}" and
				// realPath "ordersid", which becomes the endpoint name.
				String path = epointURL.getPath().replaceFirst("/", "");
				String newPath = path.replace("{", "{").replace("}", "}");
				String realPath = path.replaceAll("[^a-zA-Z0-9]", "");

				if (path.contains("{")) {
					path.substring(path.indexOf("{") + 1,
							path.indexOf("}"));
				}
				JSONObject payload = new JSONObject();
				JSONObject cache = new JSONObject();
				JSONObject processor = new JSONObject();
				JSONObject publicDomains = new JSONObject();
				JSONObject systemDomains = new JSONObject();
				JSONArray methodsArr = new JSONArray();
				JSONArray publicDomainsArr = new JSONArray();
				JSONArray systemDomainsArr = new JSONArray();

				// Methods must be non-null here; "GET,POST" becomes ["GET","POST"].
				for(String val : methods.split(",")){
					methodsArr.put(val);
				}
				cache.put("cacheTtlOverride", 0);
				cache.put("contentCacheKeyHeaders", new JSONArray());
				cache.put("clientSurrogateControlEnabled", false);
				cache.put("includeApiKeyInContentCacheKey", false);
				cache.put("respondFromStaleCacheEnabled", false);
				cache.put("responseCacheControlEnabled", false);
				cache.put("varyHeaderEnabled", false);
				processor.put("adapter", "");
				processor.put("postInputs", new JSONObject());
				processor.put("postProcessEnabled", false);
				processor.put("preInputs", new JSONObject());
				processor.put("preProcessEnabled", false);
				publicDomains.put("address", trafficManagerDomain);
				if(!tokenMap.containsKey("uris")){
					// Only the first endpoint sets "uris", so every later endpoint reuses that
					// host as its system domain. Port -1 means the URL had none, e.g.
					// "svc.local:8080" or just "svc.local".
					tokenMap.put("uris", epointURL.getHost() + ((epointURL.getPort() == -1)?"":(":"+ epointURL.getPort())));
				}

				systemDomains.put("address", tokenMap.get("uris"));
				publicDomainsArr.put(publicDomains);
				systemDomainsArr.put(systemDomains);
				
				// An empty methods string leaves out supportedHttpMethods entirely.
				if(methodsArr != null && !"".equals(methods))
				{
					payload.put("supportedHttpMethods", methodsArr);
				}
				payload.put("allowMissingApiKey", true);
				payload.put("apiKeyValueLocationKey", "api_key");
				payload.put("apiMethodDetectionKey", "");
				payload.put("cache", cache);
				payload.put("connectionTimeoutForSystemDomainRequest", 2);
				payload.put("connectionTimeoutForSystemDomainResponse", 2);
				payload.put("cookiesDuringHttpRedirectsEnabled", false);
				payload.put("dropApiKeyFromIncomingCall", false);
				payload.put("forceGzipOfBackendCall", false);
				payload.put("gzipPassthroughSupportEnabled", false);
				payload.put("highSecurity", false);
				payload.put("hostPassthroughIncludedInBackendCallHeader",
						false);
				payload.put("inboundSslRequired", false);
				payload.put("jsonpCallbackParameter", "");
				payload.put("jsonpCallbackParameterValue", "");
				// A root path leaves realPath empty, so the application name is used as the
				// endpoint name instead.
				if(realPath == null || "".equals(realPath)){
					realPath = appName;
				}
				payload.put("name",realPath);
				payload.put("numberOfHttpRedirectsToFollow", 0);
				payload.put("outboundRequestTargetPath", "/" + newPath);
				payload.put("outboundRequestTargetQueryParameters", "");
				payload.put("processor", processor);
				payload.put("requestAuthenticationType", "apiKeyAndSecret_MD5");

				// A fresh random UUID prefixes each alias, e.g. "/<uuid>/orders/{id}", so
				// publishing the same path twice gives distinct aliases.
				String uuid = UUID.randomUUID().toString();
				payload.put("requestPathAlias", "/" + uuid + "/" + newPath);
				payload.put("requestProtocol", endPointType);
				payload.put("stringsToTrimFromApiKey", "");
				payload.put("trafficManagerDomain", trafficManagerDomain);
				payload.put("useSystemDomainCredentials", false);
				payload.put("systemDomainCredentialKey", "");
				payload.put("systemDomainCredentialSecret", "");
				payload.put("publicDomains", publicDomainsArr);
				payload.put("systemDomains", systemDomainsArr);
				// The backend protocol is the endpoint URL's own scheme, such as "http" or
				// "https".
				payload.put("outboundTransportProtocol", requsetProtocol);
				connection.setDoOutput(true);
				try {
					OutputStream output = connection.getOutputStream();
					output.write(payload.toString().getBytes(charset));
					output.flush();
					output.close();
					if (logger.isInfoEnabled()) {
						logger.info(path + " " + connection.getResponseCode()
								+ " " + connection.getResponseMessage());
					}
					if (connection.getResponseCode() == 403) {

						// retry the same endpoint
						i--;
						TimeUnit.SECONDS.sleep(1);
						continue;
					} else if (connection.getResponseCode() == 200
							|| connection.getResponseCode() == 403) {
					} else {
						throw new BaseException(
								BWAdminMessageBundle.BW6_ADMIN_APP_MASHERY_ERROR,
								new Object[] { connection.getResponseMessage() });
					}
				} catch (BaseException be) {
					throw be;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
				connection.disconnect();

			}

		}
	}
	
	/**
	 * Looks up an existing service whose name equals application_name and records its id, or "0"
	 * if none matches. Always returns true.
	 */
	private boolean checkDuplicateServices(ArrayList<String> array, final Map<String,String> tokenMap) throws Exception {
		String authString = tokenMap.get("authenticationtoken");
		String charset = "UTF-8";
		String masheryName = tokenMap.get("masheryservice");
		String apiHost = tokenMap.get(masheryName
				+ ".credentials.apihost");
		validateProperties(tokenMap, masheryName+ ".credentials.apihost");
		URL masheryURL = new URL(apiHost 
				+ SetupUtils.MASHERY_ENDPOINTS.get("SERVICES"));
		HttpURLConnection connection = (HttpURLConnection) masheryURL
				.openConnection();
		connection.setReadTimeout(30000);
		connection.setConnectTimeout(30000);
		connection.setRequestMethod("GET");
		connection.setRequestProperty("Authorization", "Bearer " + authString);
		connection.setRequestProperty("Content-Type", "application/json;charset="
				+ charset);
		connection.setRequestProperty("Accept", "application/json");

		int responseCode = connection.getResponseCode();
		InputStream is;
		// Error responses are read from the error stream, so the body is still parsed below and
		// must be a JSON array.
		if (responseCode >= 400) {
			is = connection.getErrorStream();
		} else {
			is = connection.getInputStream();
		}

		if (is != null) {
			// No charset is given here, so the platform default decodes the reply.
			BufferedReader in = new BufferedReader(new InputStreamReader(is));
			StringBuffer response = new StringBuffer();

			String inputLine;

			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);

			}
			in.close();
			JSONArray service_Array = new JSONArray(response.toString());
			for (int i = 0; i < service_Array.length(); i++) {
				JSONObject serviceObj = service_Array.getJSONObject(i);
				String serviceId = serviceObj.getString("id");
				String serviceName = serviceObj.getString("name");
				String appName = tokenMap.get("application_name");
				// The first match breaks the loop and overwrites any "0" written for earlier
				// entries. An empty array leaves the service id key unchanged.
				if (serviceName.equals(appName)) {
					tokenMap.put(masheryName
							+ ".credentials.serviceid", serviceId);
					break;
				}else
				{
					tokenMap.put(masheryName
							+ ".credentials.serviceid", "0");
				}

			}

		}
		connection.disconnect();
		return true;
	}

}
