/*
 * Connects design-time tooling to an FTL realm server in two ways: through the FTL client library,
 * to check that the realm accepts the URL, application name and credentials, and through the
 * server's HTTP REST API, to list applications, endpoints, format names and format fields. The
 * lookup methods getApplications, getEndpoints and getFormats first run the library connect
 * through RealmServerConnector, which turns library failures into an FTLRealmConnectionResult.
 * Each REST call goes through fetchJsonDataResponse, which builds the TLS context and tries every
 * configured server. The shared INSTANCE keeps the trust-file path resolved by
 * connectToRealmServer, which createSslContext later reads, so that connect should run first.
 * getPredefinedMessageType turns a format's field list into an XSD complex type.
 */
package com.tibco.bw.sharedresource.ftl.design.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.codec.binary.Base64;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class FTLRealmConfig {

	/**
	 * The constructor is private, so every caller shares this one instance and the two trust-file
	 * fields below.
	 */
	public static final FTLRealmConfig INSTANCE = new FTLRealmConfig();
	private static final String FAILED_CONNECT_AT_PREFIX = "Failed to connect to FTL Realm Server ";
	private static final String APPLICATION_NAME_NOT_SPECIFIED = "FTL Application Name is not specified";
	private static final String CONNECTION_NOT_SPECIFIED = "Failed to connect to FTL Realm Server. FTL Realm Server Connection is not specified";
	private static final String REALM_URL_NOT_SPECIFIED = "Failed to connect to FTL Realm Server. Realm Server URL not specified.";
	private static final String FAILED_CONNECT_EXCEPTION = "Failed to connect to FTL Realm Server due to exception";
	private static final String CONNECTION_SUCCESSFUL_PREFIX = "Connection to FTL Realm Server Successful. ";
	private static final String CONNECTION_SUCCESSFUL_BROWSE = "Connection to FTL Realm Server Successful.  Click Browse to select FTL application name.";
	private static final String CONNECTION_SUCCESSFUL_APP_NOT_DEFINED = "Connection to FTL Realm Server Successful.  However the FTL application name is not defined in the FTL Realm Server.";
	private static final String APPLICATION_NOT_DEFINED = "FTL application name is not defined in the FTL Realm Server.";
	/**
	 * Set once at class load from os.name. For example "Windows 10" selects the PATH hint, "Mac OS
	 * X" selects DYLD_LIBRARY_PATH, and "Linux" falls to LD_LIBRARY_PATH. Each text ends with an
	 * open "[" that callers close after appending the error's toString().
	 */
	private static String FTL_LIBRARY_ERROR_MESSAGE;
	static {
		String os = System.getProperty("os.name");
		if (os.contains("Windows")) {
			FTL_LIBRARY_ERROR_MESSAGE = "FTL_HOME/bin Error. Ensure the value '%FTL_HOME%/bin' is set in the environment variable PATH. Encountered exception [";
		} else if (os.contains("Mac")) {
			FTL_LIBRARY_ERROR_MESSAGE = "FTL_HOME/lib Error. Ensure the value '$FTL_HOME/lib' is set in the environment variable DYLD_LIBRARY_PATH. Encountered exception [";
		} else
			FTL_LIBRARY_ERROR_MESSAGE = "FTL_HOME/lib Error. Ensure the value '$FTL_HOME/lib' is set in the environment variable LD_LIBRARY_PATH. Encountered exception [";
	}

	/**
	 * Filesystem path of the trust file from the last connectToRealmServer call. It is the project
	 * member's location when the configured string names an existing project resource, and the raw
	 * configured string otherwise. It stays null until a connect with a trust file has run.
	 */
	private String trustFilePath;

	/**
	 * The configured trust-file string that produced trustFilePath. createSslContext compares it
	 * with the current configuration to decide whether the cached path still applies.
	 */
	private String trustFileSource;

	private FTLRealmConfig() {
	}

	/**
	 * Opens a realm through the FTL library only as a probe and closes it at once. Success means
	 * the server accepted the URL, application name and credentials. Library failures propagate as
	 * thrown FTLException or linkage errors, which testConnection and RealmServerConnector
	 * translate into results. A null or blank URL throws a plain Exception carrying
	 * REALM_URL_NOT_SPECIFIED.
	 */
	public void connectToRealmServer(FTLRealmConnectionInfo configInfo,
			IProject project) throws Exception {

		String realmServerURL = configInfo.getRealmServerURL();

		if (realmServerURL != null && !realmServerURL.trim().isEmpty()) {
			Realm realm = null;
			TibProperties properties = FTL.createProperties();
			// The username is set whenever it is non-null, even when empty. The password property
			// is set only when the password is non-null and has the encryption prefix, and it is
			// decrypted before it is set.
			if (configInfo.getUsername() != null) {
				properties.set("com.tibco.ftl.client.username",
						configInfo.getUsername());
				if (configInfo.getPassword() != null) {
					String password = configInfo.getPassword();
					if (ObfuscationEngine.hasEncryptionPrefix(password)) {
						properties.set("com.tibco.ftl.client.userpassword", new String(
								ObfuscationEngine.decrypt(password)));
					}
				}
			}
			if (configInfo.getSecondaryRealmServerURL() != null) {
				properties.set("com.tibco.ftl.client.secondary",
						configInfo.getSecondaryRealmServerURL());
			}
			if (configInfo.getRealmServerTrustFile() != null
					&& !configInfo.getRealmServerTrustFile().equals("")) {
				// Resolve the trust file relative to the project, falling back to the raw path
				String trustFilePathTemp = null;
				String trustFilePathInput = configInfo.getRealmServerTrustFile();
				if (trustFilePathInput != null
						&& !trustFilePathInput.trim().isEmpty()) {
					// findMember resolves the string relative to the project root. For example,
					// "certs/ca.pem" inside the project becomes that file's absolute location. A
					// path outside the project, or one that does not exist, is used unchanged.
					IResource res = project.findMember(trustFilePathInput);
					if (res != null && res.exists()) {
						trustFilePathTemp = res.getLocation().toOSString();
					}
				}
				if (trustFilePathTemp == null) {
					trustFilePath = configInfo.getRealmServerTrustFile();
				} else {
					trustFilePath = trustFilePathTemp;
				}
				// The trust type is passed as a long, and the trust-file property receives the
				// resolved path, not the configured string.
				properties.set("com.tibco.ftl.trust.type", (long) 1);
				properties.set("com.tibco.ftl.trust.file", trustFilePath);
				// Recording the source lets a later createSslContext reuse the resolved path only
				// while the configuration still names the same file.
				trustFileSource = configInfo.getRealmServerTrustFile();
			}
			// Retry count and interval are copied from the configuration and govern how the
			// library retries the initial connect.
			properties.set("com.tibco.ftl.client.retries",
					configInfo.getConnectRetries());
			properties.set("com.tibco.ftl.client.interval",
					configInfo.getConnectInterval());
			try {
				realm = FTL.connectToRealmServer(configInfo.getRealmServerURL(),
						configInfo.getApplicationName(), properties);
			} catch (Exception e) {
				// The exception is rethrown unchanged, so callers can still tell FTLException and
				// its error code apart.
				throw e;

			} finally {
				// The realm and properties are released whether or not the connect succeeded, so a
				// probe never leaves a realm handle open.
				if (realm != null) {
					realm.close();
				}
				if (properties != null)
					properties.destroy();
			}

		} else {
			throw new Exception(REALM_URL_NOT_SPECIFIED);
		}

	}

	/**
	 * Path templates appended to each realm server URL in fetchJsonDataResponse. The %s is filled
	 * by String.format without URL encoding. For example, application "orders" gives
	 * "/api/v1/realm/applications/orders/endpoints".
	 */
	public static final String FTL_API_GET_APPLICATIONS = "/api/v1/realm/applications";
	public static final String FTL_API_GET_ENDPOINTS_BY_APPLICATION = "/api/v1/realm/applications/%s/endpoints";
	public static final String FTL_API_GET_APPLICATION_BY_NAME = "/api/v1/realm/applications/%s";
	public static final String FTL_API_GET_FORMAT_BY_NAME = "/api/v1/realm/formats/%s";

	/**
	 * Fetches the server's /data page and returns its status, reason phrase and body as a
	 * Response. With a username it authenticates in three requests: a Basic-auth GET of login.html
	 * to learn the host after redirects, a form POST to j_security_check for a session cookie,
	 * then a GET of /data sending that cookie. Without a username it GETs URL + "/data" directly.
	 * A 401 from the form login is returned with null data. Connection-level exceptions are
	 * rethrown with the friendly messages.
	 */
	public Response makeConnection(FTLRealmConnectionInfo configInfo)
			throws Exception {

		try {

			// ctx stays null without a trust file, and configureHttps then keeps the default
			// socket factory.
			SSLContext ctx = null;

			if (configInfo.getRealmServerTrustFile() != null
					&& !configInfo.getRealmServerTrustFile().equals("")) {
				ctx = createSslContext(configInfo);
			}

			if (configInfo.getUsername() != null && !configInfo.getUsername().trim().equals("")) {
				String platformUser = configInfo.getUsername();
				String platformPassword = configInfo.getPassword();
				// The scheme for the login and data requests depends only on whether a trust file
				// is configured, not on the scheme of the configured URL.
				String platformurl = "http://";
				if (ObfuscationEngine.hasEncryptionPrefix(platformPassword)) {
					platformPassword = new String(
							ObfuscationEngine.decrypt(platformPassword));
				}

				if (configInfo.getRealmServerTrustFile() != null
						&& !configInfo.getRealmServerTrustFile().trim()
								.equals("")) {
					platformurl = "https://";
				}

				// Hit the login page first to find the host the server redirects to
				String url_platform_String = configInfo.getRealmServerURL()
						+ "/login.html";
				URL url_platform = new URL(url_platform_String);
				// The Basic credential is base64 of "user:password", encoded with the platform
				// default charset.
				byte[] auth = Base64.encodeBase64((platformUser + ":" + platformPassword).getBytes());
				String auth_str = new String(auth);

				HttpURLConnection platform_conn = (HttpURLConnection) url_platform
						.openConnection();

				if (platform_conn instanceof HttpsURLConnection) {
					configureHttps(platform_conn, ctx);
				}

				platform_conn.setRequestMethod("GET");
				platform_conn.setRequestProperty("Authorization", "Basic "
						+ auth_str);
				platform_conn.setConnectTimeout(60000);
				platform_conn.setReadTimeout(60000);
				// getResponseCode sends the request. Afterwards getURL reports the URL that
				// HttpURLConnection ended on after following any redirects, and the next step
				// takes the host from it.
				int platform_status = platform_conn.getResponseCode();
				Map<String, List<String>> platform_header = platform_conn
						.getHeaderFields();

				String platform_base_url = platform_conn.getURL().toString();
				platform_conn.disconnect();

				// Form login against the resolved host to obtain a session cookie
				String[] split_url_platform = platform_base_url.split("//");
				String[] final_split_url_platform = split_url_platform[1]
						.split("/");
				String platform_j_url_String = platformurl
						+ final_split_url_platform[0] + "/j_security_check";
				URL post_platform = new URL(platform_j_url_String);

				HttpURLConnection platform_j_conn = (HttpURLConnection) post_platform
						.openConnection();

				if (platform_j_conn instanceof HttpsURLConnection) {
					configureHttps(platform_j_conn, ctx);
				}

				platform_j_conn.setConnectTimeout(60000);
				platform_j_conn.setReadTimeout(60000);

				// Both values are URL-encoded as UTF-8, so '&' or '=' in a password cannot break
				// the form body.
				String post_platform_param = "j_username="
						+ URLEncoder.encode(platformUser, "UTF-8") + "&"
						+ "j_password="
						+ URLEncoder.encode(platformPassword, "UTF-8");

				platform_j_conn.setRequestMethod("POST");
				platform_j_conn.setDoOutput(true);
				// Fixed-length streaming needs the exact byte count. The encoded form holds only
				// ASCII, so its byte length equals its character length.
				platform_j_conn.setFixedLengthStreamingMode(post_platform_param
						.getBytes().length);
				platform_j_conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				PrintWriter out_platform = new PrintWriter(
						platform_j_conn.getOutputStream());
				out_platform.print(post_platform_param);
				// Closing the writer flushes the form body, which must be complete before
				// getResponseCode reads the reply.
				out_platform.close();

				Response response = null;

				int code_j = platform_j_conn.getResponseCode();

				// A rejected login ends here without requesting /data, and the Response carries
				// the reason phrase with no data.
				if (code_j == 401) {
					String reason_j = platform_j_conn.getResponseMessage();
					String data_j = null;
					platform_j_conn.disconnect();
					response = new Response(code_j, reason_j, data_j);

					platform_j_conn.disconnect();
					return response;
				}

				// getHeaderField returns a single value, the last one when the server sends
				// several Set-Cookie headers, and only that value is forwarded as the Cookie.
				String cookie = platform_j_conn.getHeaderField("Set-Cookie");

				platform_j_conn.disconnect();

				String data_url_String = platformurl
						+ final_split_url_platform[0] + "/data";

				URL iurl_data = new URL(data_url_String);
				HttpURLConnection huc_data = (HttpURLConnection) iurl_data
						.openConnection();

				if (huc_data instanceof HttpsURLConnection) {
					configureHttps(huc_data, ctx);
				}

				huc_data.setConnectTimeout(60000);
				huc_data.setReadTimeout(60000);
				huc_data.setRequestProperty("Cookie", cookie);
				huc_data.setRequestProperty("Accept",
						"text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");

				// The status is read before the body. getInputStream throws an IOException for
				// error statuses, and that exception lands in the generic catch below.
				int code = huc_data.getResponseCode();

				StringBuilder data_sb = new StringBuilder();
				InputStream is_data = huc_data.getInputStream();
				InputStreamReader isr_data = new InputStreamReader(is_data);
				BufferedReader br_data = new BufferedReader(isr_data);
				String line_data = "";

				// readLine drops line terminators, so the body is returned as its lines joined
				// with no separators.
				while ((line_data = br_data.readLine()) != null) {
					data_sb.append(line_data);
				}
				br_data.close();

				String reason = huc_data.getResponseMessage();
				String data = data_sb.toString();

				response = new Response(code, reason, data);

				huc_data.disconnect();

				return response;
			} else {

				// Anonymous path: no login step, and the body is read before the status. An error
				// status therefore also surfaces as an exception from getInputStream.
				String data_url_String = configInfo.getRealmServerURL()
						+ "/data";

				URL iurl_data = new URL(data_url_String);
				HttpURLConnection huc_data = (HttpURLConnection) iurl_data
						.openConnection();

				if (huc_data instanceof HttpsURLConnection) {
					configureHttps(huc_data, ctx);
				}

				huc_data.setConnectTimeout(60000);
				huc_data.setReadTimeout(60000);

				StringBuilder data_sb = new StringBuilder();
				InputStream is_data = huc_data.getInputStream();
				InputStreamReader isr_data = new InputStreamReader(is_data);
				BufferedReader br_data = new BufferedReader(isr_data);
				String line_data = "";

				while ((line_data = br_data.readLine()) != null) {
					data_sb.append(line_data);
				}

				int code = huc_data.getResponseCode();
				String reason = huc_data.getResponseMessage();
				String data = data_sb.toString();
				br_data.close();
				huc_data.disconnect();

				Response response = new Response(code, reason, data);

				return response;

			}
		} catch (MalformedURLException e) {
			// Malformed URLs, refused connections, bad port numbers and unknown hosts all map to
			// the same "at <url>" message. Any other exception is printed and wrapped with its own
			// message.
			throw new Exception(FAILED_CONNECT_AT_PREFIX + "at "
					+ configInfo.getRealmServerURL());
		} catch (ConnectException e) {
			throw new Exception(FAILED_CONNECT_AT_PREFIX + "at "
					+ configInfo.getRealmServerURL());
		} catch (NumberFormatException e) {
			throw new Exception(FAILED_CONNECT_AT_PREFIX + "at "
					+ configInfo.getRealmServerURL());
		} catch (UnknownHostException e) {
			throw new Exception(FAILED_CONNECT_AT_PREFIX + "at "
					+ configInfo.getRealmServerURL());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(FAILED_CONNECT_EXCEPTION + " ["
					+ e.getLocalizedMessage() + "]");
		}

	}

	/**
	 * Applies to HTTPS connections only; callers check the instance type first. The verifier
	 * delegates to the default hostname verifier at each call. The custom socket factory is
	 * installed only when a trust-file context exists.
	 */
	private void configureHttps(HttpURLConnection huc, SSLContext ctx) {
		HostnameVerifier hv = new HostnameVerifier() {
			@Override
			public boolean verify(String urlHostName, SSLSession session) {
				return HttpsURLConnection.getDefaultHostnameVerifier().verify(urlHostName, session);
			}
		};
		if (ctx != null) {
			((HttpsURLConnection) huc).setSSLSocketFactory(ctx.getSocketFactory());
		}
		((HttpsURLConnection) huc).setHostnameVerifier(hv);
	}

	/**
	 * Builds a TLS context that trusts exactly one X.509 certificate read from the trust file.
	 * Callers invoke it only after checking that a trust file is configured. The first context is
	 * replaced by sc once the certificate loads, and any failure is rethrown with the connection
	 * messages instead of falling back.
	 */
	private SSLContext createSslContext(FTLRealmConnectionInfo configInfo)
			throws Exception {

		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(null, null, null);

		try {
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			FileInputStream cacert_crt = null;
			// Reuses the resolved path only when connectToRealmServer already resolved this same
			// configured string. Otherwise it opens the raw string. For example, a
			// project-relative "certs/ca.pem" opens correctly only after a connect has cached its
			// workspace location.
			if (trustFilePath == null
					|| !configInfo.getRealmServerTrustFile().equals(trustFileSource)) {
				cacert_crt = new FileInputStream(
						configInfo.getRealmServerTrustFile());
			} else {
				cacert_crt = new FileInputStream(trustFilePath);
			}
			X509Certificate cert;
			try {
				// generateCertificate reads only the first certificate in the stream, and the
				// finally block closes the file even when parsing fails.
				cert = (X509Certificate) certFactory
						.generateCertificate(cacert_crt);
			} finally {
				cacert_crt.close();
			}

			KeyStore kStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null, null) initialises an empty in-memory store. setCertificateEntry would
			// fail on an unloaded KeyStore.
			kStore.load(null, null);
			kStore.setCertificateEntry("FTL", cert);

			TrustManagerFactory tmf = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The trust managers built here accept only chains anchored at the single certificate
			// stored above.
			tmf.init(kStore);
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, tmf.getTrustManagers(), null);
			ctx = sc;

		} catch (NoSuchAlgorithmException e) {
			throw new Exception(FAILED_CONNECT_AT_PREFIX + "at "
					+ configInfo.getRealmServerURL());
		} catch (KeyStoreException e) {
			throw new Exception(FAILED_CONNECT_AT_PREFIX + "at "
					+ configInfo.getRealmServerURL());
		} catch (CertificateException e) {
			throw new Exception(FAILED_CONNECT_AT_PREFIX + "at "
					+ configInfo.getRealmServerURL());
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(FAILED_CONNECT_EXCEPTION + " ["
					+ e.getLocalizedMessage() + "]");
		}
		return ctx;
	}

	/**
	 * Reports the library connect as a result instead of throwing for the common failures. A null
	 * application name is rejected, but an empty one is passed on to the library. FTLException
	 * code 1015 yields the "successful, but application not defined" text, still with success
	 * false. Linkage errors that mention com.tibco.ftl get the library-path hint.
	 */
	public FTLRealmConnectionResult testConnection(
			FTLRealmConnectionInfo configInfo, IProject project)
			throws Exception {
		String realmServerURL = configInfo.getRealmServerURL();
		if (realmServerURL == null || realmServerURL.trim().isEmpty()) {
			return new FTLRealmConnectionResult(false, REALM_URL_NOT_SPECIFIED);
		}
		String applicationName = configInfo.getApplicationName();
		if (applicationName == null) {
			return new FTLRealmConnectionResult(false,
					APPLICATION_NAME_NOT_SPECIFIED);
		} else {
			try {

				connectToRealmServer(configInfo, project);

			} catch (FTLException e) {
				if (e.getErrorCode() == 1015) {
					return new FTLRealmConnectionResult(false,
							CONNECTION_SUCCESSFUL_APP_NOT_DEFINED);
				} else {
					return new FTLRealmConnectionResult(false,
							e.getLocalizedMessage());
				}
			} catch (UnsatisfiedLinkError ule) {
				return new FTLRealmConnectionResult(false,
						FTL_LIBRARY_ERROR_MESSAGE + ule.toString() + "]");
			} catch (NoClassDefFoundError ncdfe) {
				if (ncdfe.getLocalizedMessage().contains("com.tibco.ftl")) {
					return new FTLRealmConnectionResult(false,
							FTL_LIBRARY_ERROR_MESSAGE + ncdfe.toString() + "]");
				}
				return new FTLRealmConnectionResult(false, ncdfe.toString());
			} catch (Throwable t) {
				return new FTLRealmConnectionResult(false, t.toString());
			}
			return new FTLRealmConnectionResult(true, CONNECTION_SUCCESSFUL_PREFIX);
		}
	}

	/**
	 * Runs the library connect first, then lists applications over REST. Unlike getEndpoints and
	 * getFormats, it continues not only on a null result but also when the reason is
	 * APPLICATION_NOT_DEFINED, so listing still works when the configured application name is
	 * unknown to the realm.
	 */
	public FTLRealmConnectionResult getApplications(
			FTLRealmConnectionInfo configInfo, IProject project)
			throws Exception {
		RealmServerConnector connector = new RealmServerConnector();
		FTLRealmConnectionResult result = connector.connect(configInfo, project);

		if (result != null) {
			if (!result.getReason().equals(APPLICATION_NOT_DEFINED)) {
				return result;
			}
		}

		Response response = null;

		try {

			response = fetchJsonDataResponse(configInfo,
					FTL_API_GET_APPLICATIONS);

		} catch (Exception e) {
			return new FTLRealmConnectionResult(false, e.getLocalizedMessage());
		}

		// Only a 200 is parsed. Any other status becomes a failed result with the HTTP reason
		// phrase.
		if (response.getCode() == 200) {
			FTLRealmConnectionResult result1 = new FTLRealmConnectionResult(
					true, null);
			String data = response.getData();
			ObjectMapper mapper = new ObjectMapper();

			JsonNode rootNode = null;

			try {

				rootNode = mapper.readTree(data);

				List<String> apps = new ArrayList<String>();

				// path() yields a missing node whose iterator is empty, so an absent
				// "applications" key gives an empty array. For example
				// {"applications":[{"name":"a"},{"name":"b"}]} gives ["a","b"]. An entry without a
				// text "name" adds null.
				JsonNode appsNode = rootNode.path("applications");

				Iterator<JsonNode> elements = appsNode.iterator();

				while (elements.hasNext()) {
					JsonNode element = elements.next();
					apps.add(element.path("name").getTextValue());
				}

				result1.setApplicationNames(apps.toArray(new String[apps.size()]));

				return result1;

			} catch (JsonProcessingException e) {
				e.printStackTrace();
				result1 = new FTLRealmConnectionResult(false, e.getLocalizedMessage());
			} catch (IOException e) {
				e.printStackTrace();
				result1 = new FTLRealmConnectionResult(false, e.getLocalizedMessage());
			}

			return result1;

		} else {

			return new FTLRealmConnectionResult(false, response.getReason());

		}

	}

	/**
	 * Resolves credentials and TLS once per call, then issues the GET through HTTPHelper against
	 * each configured server in turn. The password is decrypted only when it has the encryption
	 * prefix, and a decryption failure is rethrown with FAILED_CONNECT_EXCEPTION.
	 */
	public Response fetchJsonDataResponse(FTLRealmConnectionInfo configInfo,
			String ftlApi) throws Exception {

		Response response = null;
		Exception exception = null;
		SSLContext ctx = null;
		String username = null;
		String password = null;

		if (configInfo.getRealmServerTrustFile() != null
				&& !configInfo.getRealmServerTrustFile().equals("")) {
			ctx = createSslContext(configInfo);
		}
		if (configInfo.getUsername() != null && !configInfo.getUsername().trim().equals("")) {
			username = configInfo.getUsername();
			password = configInfo.getPassword();
			try {
				if (ObfuscationEngine.hasEncryptionPrefix(password)) {
					password = new String(
							ObfuscationEngine.decrypt(password));
				}
			} catch (AXSecurityException e) {
				throw new Exception(FAILED_CONNECT_EXCEPTION + " ["
						+ e.getLocalizedMessage() + "]");
			}

		}

		// The URL may list several realm servers separated by '|'; try each until one answers without 401
		String[] realmServers = configInfo.getRealmServerURL().trim()
				.split("\\|");
		for (String realmServerURL : realmServers) {
			try {
				String url = realmServerURL + ftlApi;
				response = HTTPHelper.INSTANCE.getJSONData(username, password,
						ctx, url);
				if (response.getCode() == 401) {
					continue;
				} else {
					break;
				}
			} catch (Exception e) {
				exception = e;
			}
		}

		if (response == null) {
			// Only the exception from the last failing server decides the message. Network-level
			// types get the "at <url>" form with the whole '|' list as the URL.
			if (exception instanceof MalformedURLException
					|| exception instanceof ConnectException
					|| exception instanceof NumberFormatException
					|| exception instanceof UnknownHostException) {
				throw new Exception(FAILED_CONNECT_AT_PREFIX + "at "
						+ configInfo.getRealmServerURL());
			} else {
				throw new Exception(FAILED_CONNECT_EXCEPTION + " ["
						+ exception.getLocalizedMessage() + "]");
			}
		}

		return response;

	}

	/**
	 * Runs connectToRealmServer and returns null on success or a failed result describing the
	 * error, never throwing. The protected message methods can be overridden to change the
	 * wording. Here 1015 maps to APPLICATION_NOT_DEFINED, and 1001 uses the library's own text, as
	 * the default branch does.
	 */
	class RealmServerConnector {
		public FTLRealmConnectionResult connect(
				FTLRealmConnectionInfo configInfo, IProject project) {

			FTLRealmConnectionResult result = null;
			try {

				connectToRealmServer(configInfo, project);

			} catch (FTLException e) {
				int ec = e.getErrorCode();
				if (ec == 1015) {
					result = new FTLRealmConnectionResult(false,
							getErrorCode1015Message(e));
				} else if (ec == 1001) {
					result = new FTLRealmConnectionResult(false,
							getErrorCode1001Message(e));
				} else {
					result = new FTLRealmConnectionResult(false,
							e.getLocalizedMessage());
				}
			} catch (UnsatisfiedLinkError ule) {
				result = new FTLRealmConnectionResult(false,
						getUnSatisfiedLinkErrorMessage() + ule.toString() + "]");
			} catch (NoClassDefFoundError ncdfe) {
				if (ncdfe.getLocalizedMessage().contains("com.tibco.ftl")) {
					result = new FTLRealmConnectionResult(false,
							getNoClassDefFoundError() + ncdfe.toString() + "]");
				} else {
					result = new FTLRealmConnectionResult(false, ncdfe.toString());
				}
			} catch (Throwable t) {
				result = new FTLRealmConnectionResult(false, t.toString());
			}
			return result;
		}

		protected String getErrorCode1015Message(FTLException e) {
			return APPLICATION_NOT_DEFINED;
		}

		protected String getErrorCode1001Message(FTLException e) {
			return e.getLocalizedMessage();
		}


		protected String getUnSatisfiedLinkErrorMessage() {
			return FTL_LIBRARY_ERROR_MESSAGE;
		}

		protected String getNoClassDefFoundError() {
			return FTL_LIBRARY_ERROR_MESSAGE;
		}
	}

	/**
	 * Requires isConfigSpecified. Any non-null connector result, including
	 * application-not-defined, is returned as is, so endpoints are fetched over REST only after
	 * the library connect succeeded.
	 */
	public FTLRealmConnectionResult getEndpoints(
			FTLRealmConnectionInfo configInfo, IProject project) {

		boolean configSpec = configInfo.isConfigSpecified();
		if (!configSpec) {
			return new FTLRealmConnectionResult(false, CONNECTION_NOT_SPECIFIED);
		}

		RealmServerConnector connector = new RealmServerConnector();
		FTLRealmConnectionResult result = connector.connect(configInfo, project);
		if (result != null) {
			return result;
		}

		Response response = null;
		try {
			String apiByApplication = String.format(
					FTL_API_GET_ENDPOINTS_BY_APPLICATION,
					configInfo.getApplicationName());
			response = fetchJsonDataResponse(configInfo, apiByApplication);

		} catch (Exception e) {
			return new FTLRealmConnectionResult(false, e.getLocalizedMessage());
		}

		if (response.getCode() == 200) {

			FTLRealmConnectionResult result1 = new FTLRealmConnectionResult(
					true, null);
			String data = response.getData();
			ObjectMapper mapper = new ObjectMapper();

			JsonNode rootNode = null;

			try {
				rootNode = mapper.readTree(data);

				List<String> endpoints = new ArrayList<String>();

				JsonNode endpointsNode = rootNode.path("endpoints");

				// getElements iterates array elements, so
				// {"endpoints":[{"name":"ep1"},{"name":"ep2"}]} yields ["ep1","ep2"], and a
				// missing key yields an empty array.
				Iterator<JsonNode> elements = endpointsNode.getElements();

				while (elements.hasNext()) {
					JsonNode element = elements.next();
					JsonNode epName = element.path("name");
					endpoints.add(epName.getTextValue());
				}

				result1.setEndpoints(endpoints.toArray(new String[endpoints
						.size()]));

				return result1;

			} catch (JsonProcessingException e) {
				e.printStackTrace();
				result1 = new FTLRealmConnectionResult(false, e.getLocalizedMessage());
			} catch (IOException e) {
				e.printStackTrace();
				result1 = new FTLRealmConnectionResult(false, e.getLocalizedMessage());
			}

			return result1;

		} else {

			return new FTLRealmConnectionResult(false, response.getReason());

		}

	}

	/**
	 * Same gating as getEndpoints. It then fetches the application record and collects its
	 * "preload_format_names" array of strings.
	 */
	public FTLRealmConnectionResult getFormats(
			FTLRealmConnectionInfo configInfo, IProject project) {

		boolean configSpec = configInfo.isConfigSpecified();
		if (!configSpec) {
			return new FTLRealmConnectionResult(false, CONNECTION_NOT_SPECIFIED);
		}

		RealmServerConnector connector = new RealmServerConnector();
		FTLRealmConnectionResult result = connector.connect(configInfo, project);
		if (result != null) {
			return result;
		}

		Response response = null;
		FTLRealmConnectionResult result1;

		try {

			String apiByApplication = String.format(
					FTL_API_GET_APPLICATION_BY_NAME,
					configInfo.getApplicationName());
			response = fetchJsonDataResponse(configInfo, apiByApplication);

		} catch (Exception e) {
			return new FTLRealmConnectionResult(false, e.getLocalizedMessage());
		}

		if (response.getCode() == 200) {

			result1 = new FTLRealmConnectionResult(true, null);
			String data = response.getData();
			ObjectMapper mapper = new ObjectMapper();

			JsonNode rootNode = null;

			try {

				rootNode = mapper.readTree(data);

				List<String> formats = new ArrayList<String>();

				JsonNode formatsNode = rootNode.path("preload_format_names");

				Iterator<JsonNode> elements = formatsNode.iterator();

				while (elements.hasNext()) {
					JsonNode element = elements.next();
					// Elements are plain strings. For example ["fmtA","fmtB"] gives the same two
					// names, and a non-text element adds null.
					formats.add(element.getTextValue());
				}

				result1.setFormatNames(formats.toArray(new String[formats
						.size()]));

				return result1;

			} catch (JsonProcessingException e) {
				e.printStackTrace();
				result1 = new FTLRealmConnectionResult(false, e.getLocalizedMessage());
			} catch (IOException e) {
				e.printStackTrace();
				result1 = new FTLRealmConnectionResult(false, e.getLocalizedMessage());
			}

			return result1;

		} else {

			return new FTLRealmConnectionResult(false, response.getReason());

		}

	}

	public HashMap<String, JsonNode> getFormatFields(
			FTLRealmConnectionInfo configInfo, String formatName) {
		HashMap<String, JsonNode> formatFieldsMap = new HashMap<String, JsonNode>();
		Response response = null;
		try {
			String apiByFormat = String.format(FTL_API_GET_FORMAT_BY_NAME,
					formatName);
			response = fetchJsonDataResponse(configInfo, apiByFormat);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (response != null && response.getCode() == 200) {

			String data = response.getData();
			ObjectMapper mapper = new ObjectMapper();

			JsonNode rootNode = null;

			try {

				rootNode = mapper.readTree(data);

				JsonNode formatNode = rootNode.path("fields");

				Iterator<JsonNode> elements = formatNode.getElements();

				JsonNode rootNode1 = null;

				// Normalise the realm's "datetime" type to the XSD name "dateTime"
				while (elements.hasNext()) {
					rootNode1 = elements.next();

					JsonNode type = rootNode1.get("type");
					// The change is made in place on the parsed tree, so the stored "fields" node
					// already carries "dateTime", and that value goes straight into the XSD as a
					// type name.
					if (type.getTextValue().equals("datetime"))
						((ObjectNode) rootNode1)
								.put("type", "dateTime");

				}
				formatFieldsMap.put(formatName + configInfo.getRealmServerURL(), formatNode);

			} catch (JsonProcessingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return formatFieldsMap;
	}

	/**
	 * Returns the whole format record re-serialised as compact JSON, or null for any fetch
	 * failure, non-200 status or parse error.
	 */
	public String getJsonFormat(FTLRealmConnectionInfo configInfo,
			String formatName) {

		String formatString = null;
		Response response = null;
		try {
			String apiByFormat = String.format(FTL_API_GET_FORMAT_BY_NAME,
					formatName);
			response = fetchJsonDataResponse(configInfo, apiByFormat);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (response != null && response.getCode() == 200) {
			String data = response.getData();
			ObjectMapper mapper = new ObjectMapper();

			JsonNode rootNode = null;

			try {

				rootNode = mapper.readTree(data);

				formatString = rootNode.toString();

			} catch (JsonProcessingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return formatString;
	}

	/**
	 * Builds a complex type named PredefinedMessageType in the given schema from the format's
	 * fields, or returns null when the fields cannot be fetched. A first pass picks the
	 * compositor, and a second pass adds one element per field. Type names other than the special
	 * ones below go through unchanged, for example "long" or "dateTime".
	 */
	public XSDTypeDefinition getPredefinedMessageType(
			FTLRealmConnectionInfo configInfo, String formatName,
			XSDSchema schema, XSDSimpleTypeDefinition ftlinbox) {

		HashMap<String, JsonNode> formatFieldMap = getFormatFields(configInfo, formatName);

		JsonNode formatFieldNodes = formatFieldMap.get(formatName + configInfo.getRealmServerURL());
		if (formatFieldNodes == null) {
			return null;
		}

		boolean isfieldType_sequence = false;

		Iterator<JsonNode> elements = formatFieldNodes.getElements();

		// Array fields require a sequence; otherwise an "all" group is used
		while (elements.hasNext()) {
			JsonNode element = elements.next();
			String fieldName_ = element.path("type").getTextValue();
			
			// The scan stops at the first array-typed field. An xs:all group cannot hold elements
			// that repeat, so any array forces a sequence.
			if (fieldName_ != null && (fieldName_.equals("string_array") || fieldName_.equals("long_array") || fieldName_.equals("double_array") ||
					fieldName_.equals("message_array"))) {
				isfieldType_sequence = true;
				break;
			}
		}
		
		XSDModelGroup modelgroup = null;
		if(isfieldType_sequence){
			modelgroup = XSDUtility.addComplextTypeDefinition(
				schema, "PredefinedMessageType",
				XSDCompositor.SEQUENCE_LITERAL);
		} else {
			modelgroup = XSDUtility.addComplextTypeDefinition(
				schema, "PredefinedMessageType", XSDCompositor.ALL_LITERAL);
		}
		
		

		Iterator<JsonNode> elements1 = formatFieldNodes.getElements();

		while (elements1.hasNext()) {
			JsonNode element = elements1.next();
			String fieldName = element.path("name").getTextValue();
			String fieldDT = element.path("type").getTextValue();

			// The last two arguments are the occurrence bounds. Single values use 0..1 and array
			// types pass -1 as the upper bound, with the element type of string, long, double or
			// anyType.
			if (fieldDT.equals("opaque")) {
				XSDUtility.addSimpleTypeElement(modelgroup, fieldName,
						"base64Binary", 0, 1);
			} else if (fieldDT.equals("inbox")) {
				String targetNamespace = schema.getTargetNamespace();
				XSDParticle ftlxsd_ftlinboxep_particle = XSDFactory.eINSTANCE
						.createXSDParticle();
				ftlxsd_ftlinboxep_particle.setMinOccurs(0);

				XSDElementDeclaration ftlxsd_ftlinboxep = XSDFactory.eINSTANCE
						.createXSDElementDeclaration();
				ftlxsd_ftlinboxep.setTargetNamespace(targetNamespace);
				ftlxsd_ftlinboxep.setName(fieldName);

				ftlxsd_ftlinboxep.setTypeDefinition(ftlinbox);
				ftlxsd_ftlinboxep_particle.setContent(ftlxsd_ftlinboxep);
				modelgroup.getContents().add(ftlxsd_ftlinboxep_particle);
			} else if (fieldDT.equals("string_array")) {
				XSDUtility.addSimpleTypeElement(modelgroup, fieldName,
						"string", 0, -1);
			} else if (fieldDT.equals("long_array")) {
				XSDUtility.addSimpleTypeElement(modelgroup, fieldName,
						"long", 0, -1);
			} else if (fieldDT.equals("double_array")) {
				XSDUtility.addSimpleTypeElement(modelgroup, fieldName,
						"double", 0, -1);
			} else if (fieldDT.equals("message")) {
				XSDUtility.addSimpleTypeElement(modelgroup, fieldName,
						"anyType", 0, 1);
			} else if (fieldDT.equals("message_array")) {
				XSDUtility.addSimpleTypeElement(modelgroup, fieldName,
						"anyType", 0, -1);
			} else {
				XSDUtility.addSimpleTypeElement(modelgroup, fieldName,
						fieldDT, 0, 1);
			}
		}

		// Resolved by name in the schema's target namespace, which returns the complex type added
		// earlier in this call.
		XSDTypeDefinition predefinedMessageType = schema
				.resolveTypeDefinition("PredefinedMessageType");

		return predefinedMessageType;
	}

}
