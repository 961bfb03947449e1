/*
 * Builds a Jetty HttpClient from an HTTPClientConfiguration, turns an outgoing TransportMessage
 * into a Jetty Request for that client, and turns the ContentResponse back into a
 * TransportMessage. The client factory picks thread-pool sizes, TLS settings, an HTTP/1.1 or
 * HTTP/2 transport, stored credentials and a proxy, then starts the client. The request builder
 * runs in a fixed order: query parameters, content length, pre-emptive auth headers, method and
 * multipart body, HTTP version, copied headers, timeout and body. The transport context's field
 * map carries request headers and control entries in, and it is cleared and reused for reply
 * headers on the way back.
 */
package com.tibco.bw.sharedresource.http.client.jetty;

import com.tibco.bw.sharedresource.http.api.HTTPException;
import com.tibco.bw.sharedresource.http.api.TransportContext;
import com.tibco.bw.sharedresource.http.api.TransportDriver;
import com.tibco.bw.sharedresource.http.api.TransportEntity;
import com.tibco.bw.sharedresource.http.api.TransportMessage;
import com.tibco.bw.sharedresource.http.api.client.HTTPClientConfiguration;
import com.tibco.bw.sharedresource.http.api.mime.MimeCodec;
import com.tibco.bw.sharedresource.http.api.mime.MimeHelper;
import com.tibco.bw.sharedresource.http.client.primitive.HTTPReplyContextImpl;
import com.tibco.bw.sharedresource.http.client.primitive.utils.ClientUtilities;
import com.tibco.bw.sharedresource.http.client.primitive.utils.TransportContextHelper;
import com.tibco.bw.sharedresource.http.client.runtime.Resources;
import com.tibco.bw.sharedresource.http.impl.HTTPTransportMessageImpl;
import com.tibco.bw.sharedresource.http.runtime.proxy.HTTPProxyResource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.trinity.identity.subject.runtime.SubjectResource;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringBufferInputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.HttpProxy;
import org.eclipse.jetty.client.Origin;
import org.eclipse.jetty.client.ProxyConfiguration;
import org.eclipse.jetty.client.api.Authentication;
import org.eclipse.jetty.client.api.AuthenticationStore;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.api.Request;
import org.eclipse.jetty.client.util.BasicAuthentication;
import org.eclipse.jetty.client.util.DigestAuthentication;
import org.eclipse.jetty.client.util.InputStreamContentProvider;
import org.eclipse.jetty.client.util.MultiPartContentProvider;
import org.eclipse.jetty.http.HttpField;
import org.eclipse.jetty.http.HttpFields;
import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.http.HttpMethod;
import org.eclipse.jetty.http.HttpVersion;
import org.eclipse.jetty.http2.HTTP2Cipher;
import org.eclipse.jetty.http2.client.HTTP2Client;
import org.eclipse.jetty.http2.client.http.HttpClientTransportOverHTTP2;
import org.eclipse.jetty.util.B64Code;
import org.eclipse.jetty.util.MultiMap;
import org.eclipse.jetty.util.UrlEncoded;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

public class JettyHttpClientUtils {

	public static final String QUERY_STRING_STRING = "QueryString";

	public static final String PARAMETERS_STRING = "parameters";

	private static final boolean PARSE_ENTIRE_MULTIPART_MESSAGE = false;

	private static Path bwHome;

	private static boolean securityProviderAdded;

	public static final String BW6_HOME = "BW_HOME";

	public static final String CONFIG_FOLDER = "config";

	/**
	 * Besides returning the JVM default context, this installs its socket factory as the
	 * process-wide default for HttpsURLConnection, so each call has that side effect.
	 */
	public static SSLContext getDefaultSSLContext() throws NoSuchAlgorithmException {
		try {
			final SSLContext sc = SSLContext.getDefault();
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			return sc;
		} catch (final NoSuchAlgorithmException e) {
			throw e;
		}
	}

	/**
	 * Starts from a Jetty client factory and fills it from the identity-trust context and SSL
	 * resource when both are given. Otherwise it uses the JVM default context only if the
	 * configuration asks for default SSL, and otherwise it returns the factory unchanged.
	 */
	private static SslContextFactory newSslContextFactory(final HTTPClientConfiguration config,
			final IdentityTrust idTrust, final SSLClientResource sslClient)
			throws NoSuchAlgorithmException, KeyManagementException {
		final SslContextFactory sslContextFactory = new SslContextFactory.Client();
		if (idTrust != null && sslClient != null) {
			try {
				sslContextFactory.setSslContext(idTrust.getSSLContext());
				if (sslClient.getTrustKeyStoreURL() != null) {
					sslContextFactory.setTrustStorePath(sslClient.getTrustKeyStoreURL());
				}

				final String trustPassword = sslClient.getTrustPassword();
				// A trust password is applied only when it carries the encryption prefix, and it
				// is decrypted first. The key password below is applied decrypted or as written.
				if (trustPassword != null && ObfuscationEngine.hasEncryptionPrefix(trustPassword))
					sslContextFactory.setTrustStorePassword(String.valueOf(ObfuscationEngine.decrypt(trustPassword)));

				final String trustStoreType = sslClient.getTrustStoreType();
				if (trustStoreType != null) {
					sslContextFactory.setTrustStoreType(trustStoreType);
				} else {
					// With no store type on the resource, the trust store is read as JKS.
					sslContextFactory.setTrustStoreType("JKS");
				}

				// The identity key store is configured only when mutual authentication is enabled.
				if (sslClient.getEnableMutualAuthentication()) {
					sslContextFactory.setKeyStorePath(sslClient.getIdentityKeyStoreURL());
					final String keyPass = sslClient.getKeyPassword();
					if (keyPass != null) {
						if (ObfuscationEngine.hasEncryptionPrefix(keyPass))
							sslContextFactory
									.setKeyStorePassword(String.valueOf(ObfuscationEngine.decrypt(keyPass)));
						else
							sslContextFactory.setKeyStorePassword(keyPass);
					}
				}

			} catch (final Exception e) {
				e.printStackTrace();
			}
		} else if (config.isUseDefaultSSL()) {
			final SSLContext sc = getDefaultSSLContext();
			sslContextFactory.setSslContext(sc);
		}
		return sslContextFactory;
	}

	/**
	 * Returns a started client, or a client whose start failed twice and was only printed. Any
	 * exception while configuring auth, proxy or executor is printed, and the settings after that
	 * point are skipped.
	 */
	public static HttpClient createJettyHttpClient(final URI uri, final String clientId,
			final HTTPClientConfiguration config) {
		QueuedThreadPool clientThreads = null;
		IdentityTrust idTrust = null;
		SSLClientResource sslClient = null;
		// Non-positive limits fall back to 200 total and 20 per host. For example, a configuration
		// with 0 and 0 gives a pool of at most 200 threads with a minimum of 20.
		int maxTotalConnections = config.getMaxTotalConnections();
		if (maxTotalConnections <= 0) {
			maxTotalConnections = 200;
		}
		int maxConnectionsPerHost = config.getMaxTotalConnectionsPerHost();
		if (maxConnectionsPerHost <= 0) {
			maxConnectionsPerHost = 20;
		}
		clientThreads = new QueuedThreadPool(maxTotalConnections, maxConnectionsPerHost);
		clientThreads.setName("client");

		// The identity trust is taken only when the SSL client reference resolves to a resource.
		if (config.getSSLClient() != null) {
			sslClient = (SSLClientResource) config.getSSLClient().getResource();
			if (sslClient != null) {
				idTrust = sslClient.getIdentityTrust();
			}
		}

		SslContextFactory cf = null;
		try {
			// No SSL factory is built unless SSL or default SSL is enabled, so cf stays null for
			// plain HTTP.
			if (config.isUseSSL() || config.isUseDefaultSSL()) {
				cf = newSslContextFactory(config, idTrust, sslClient);
				final HostnameVerifier allHostsValid = new HostnameVerifier() {
					@Override
					public boolean verify(final String hostname, final SSLSession session) {
						return true;
					}
				};
				if (!config.isUseDefaultSSL()
						&& (sslClient != null && !sslClient.isExpectedRemoteHostName())) {
					// If the expected remote host name is off,
					// use a hostname verifier that does not verify host names
					cf.setHostnameVerifier(allHostsValid);
					cf.setEndpointIdentificationAlgorithm(null);
				}
			}
		} catch (KeyManagementException | NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		}
		HttpClient client = null;

		// Any non-null version other than "HTTP1", compared ignoring case, selects the HTTP/2
		// transport. A null version or "HTTP1" gives an HTTP/1.1 client.
		if (config.getHttpVersion() != null && !"HTTP1".equalsIgnoreCase(config.getHttpVersion())) {
			final HTTP2Client h2client = new HTTP2Client();

			h2client.setSelectors(1);
			h2client.addBean(cf);
			final HttpClientTransportOverHTTP2 transport = new HttpClientTransportOverHTTP2(h2client);
			transport.setUseALPN(false);

			transport.addBean(cf);

			// With TLS, cipher suites are ordered by the HTTP/2 comparator. Without it, a fresh
			// default factory is passed so the client still has one.
			if (cf != null) {
				cf.setUseCipherSuitesOrder(true);
				cf.setCipherComparator(HTTP2Cipher.COMPARATOR);
				client = new HttpClient(transport, cf);
			} else
				client = new HttpClient(transport, new SslContextFactory());
		} else {
			if (cf == null)
				client = new HttpClient();
			else
				client = new HttpClient(cf);
		}

		// Only the raw configured value is applied here. The 20-per-host fallback above sizes the
		// thread pool, not the destination limit.
		if (config.getMaxTotalConnectionsPerHost() > 0) {
			client.setMaxConnectionsPerDestination(config.getMaxTotalConnectionsPerHost());
		}

		if (config.getIdleConnectionTimeout() > 0) {
			client.setIdleTimeout(config.getIdleConnectionTimeout());
		}
		if (config.getConnectionTimeout() > 0) {
			client.setConnectTimeout(config.getConnectionTimeout());
		}
		client.setFollowRedirects(config.isAcceptRedirect());
		client.setTCPNoDelay(config.isTcpNoDelay());
		// The redirect limit is taken from the configured retry count.
		client.setMaxRedirects(config.getRetryCount());
		try {
			final AuthenticationStore authStore = client.getAuthenticationStore();
			if (config.getIdentityResource() != null) {
				final Authentication basicAuthentication = new BasicAuthentication(uri, Authentication.ANY_REALM,
						(JettyHttpClientUtils.getCredentials(config))[0],
						(JettyHttpClientUtils.getCredentials(config))[1]);
				// In non-pre-emptive mode the credentials are answered only after a challenge. In
				// pre-emptive mode a stored result makes the client send them with requests to
				// this URI without waiting.
				if (config.isUseNonPreemptiveAuth()) {
					authStore.addAuthentication(basicAuthentication);
				} else if (config.isAuthEnabled() && (!config.isUseNonPreemptiveAuth())) {
					authStore.addAuthenticationResult(new BasicAuthentication.BasicResult(uri,
							(JettyHttpClientUtils.getCredentials(config))[0],
							(JettyHttpClientUtils.getCredentials(config))[1]));
				}
			}
			final ResourceReference ref = config.getHTTPProxy();
			HTTPProxyResource proxyResource = null;
			if (ref != null) {
				proxyResource = (HTTPProxyResource) config.getHTTPProxy().getResource();
				if (proxyResource != null) {
					ProxyConfiguration proxyConfig = client.getProxyConfiguration();
					// A plain HTTP proxy, as the other clients reach it: the proxy resource holds
					// no TLS setting of its own.
					final HttpProxy proxy = new HttpProxy(
							new Origin.Address(proxyResource.getProxyHost(),
									Integer.valueOf(proxyResource.getProxyPort())), false);
					if (proxyConfig == null) {
						proxyConfig = new ProxyConfiguration();
					}
					proxyConfig.getProxies().add(proxy);
				}
				if (proxyResource != null && proxyResource.isAuthEnabled()) {
					authStore.addAuthentication(new BasicAuthentication(new URI("http://" + proxyResource.getProxyHost()
							+ ":" + proxyResource.getProxyPort()),
							Authentication.ANY_REALM,
							(JettyHttpClientUtils.getProxyCredentials(proxyResource))[0],
							(JettyHttpClientUtils.getProxyCredentials(proxyResource))[1]));
					// only for Server digest authentication
					final String[] serverCred = JettyHttpClientUtils.getCredentials(config);
					if (serverCred != null && serverCred.length > 0)
						authStore.addAuthentication(new DigestAuthentication(uri, Authentication.ANY_REALM, serverCred[0], serverCred[1]));

				}
			}
			// Single-thread mode hands the shared default pool to the client. Otherwise the pool
			// built above is used, with its low-threads threshold set to the per-host limit and
			// its maximum set to the total limit.
			if (config.isUseSingleThreadConnectionManager() || clientThreads == null) {
				client.setExecutor(config.getDefaultThreadPool());
			} else {
				clientThreads.setLowThreadsThreshold(maxConnectionsPerHost);
				clientThreads.setMaxThreads(maxTotalConnections);
				client.setExecutor(clientThreads);
			}

		} catch (final Exception e) {
			e.printStackTrace();
		}

		// A system property can override the request buffer size, but only when it is all digits.
		final String requestBufferSize = System.getProperty("com.tibco.bw.http.jettyclient.requestBufferSize");
		if (requestBufferSize != null && requestBufferSize.matches("[0-9]+"))
			client.setRequestBufferSize(Integer.valueOf(requestBufferSize));
		// If start fails, the factory's context is replaced with the JVM default and start is
		// tried once more. A second failure is printed, and the client is returned anyway.
		try {
			client.start();
		} catch (final Exception e) {
			e.printStackTrace();
			try {
				if (cf != null)
					cf.setSslContext(SSLContext.getDefault());
			} catch (final NoSuchAlgorithmException e1) {
				e1.printStackTrace();
			}
			try {
				client.start();
			} catch (final Exception e1) {
				e1.printStackTrace();
			}
		}

		return client;
	}

	/**
	 * Stores a status line such as "HTTP/1.1 200 OK" from the response version, code and reason.
	 */
	private static void setStatusInformation(final ContentResponse response,
			final HTTPReplyContextImpl responseCtx) {
		responseCtx.getFieldMap().put("http:statusLine", response.getVersion() + " " //
				+ response.getStatus() + " " //
				+ response.getReason());
	}

	/**
	 * Each header is fed to MimeCodec as a "Name: value" line ending in CRLF, so the field map
	 * gets the same keys and value shapes as parsed MIME headers.
	 */
	private static void appendResponseHeaders(final ContentResponse response,
			final HTTPReplyContextImpl responseCtx) throws IOException {
		final Map<String, Object> fieldMap = responseCtx.getFieldMap();
		final String blankLine = "\r\n";
		for (final HttpField header : response.getHeaders()) {
			// Transfer-Encoding is left out of the reply headers.
			if (header.getName().equalsIgnoreCase("transfer-encoding"))
				continue;

			final String headerString = header.getName() + ": " + header.getValue();
			MimeCodec.extractHeaders(
					new StringBufferInputStream(headerString + blankLine), fieldMap);
		}
	}

	/**
	 * The reply context wraps the same transport context whose field map is cleared first, so
	 * request fields do not leak into the reply. The body is read only for non-HEAD methods and
	 * only when the response has content.
	 */
	public static TransportMessage createTransportMessageFromHttpResponse(final TransportContext ctx,
			final ContentResponse res, final TransportDriver driver, final boolean copyStatusLine, final String method) {
		final HTTPTransportMessageImpl response = new HTTPTransportMessageImpl();
		ctx.getFieldMap().clear();
		final HTTPReplyContextImpl responseCtx = new HTTPReplyContextImpl(driver, ctx);
		try {
			appendResponseHeaders(res, responseCtx);
		} catch (final IOException e1) {
			e1.printStackTrace();
		}

		if (copyStatusLine)
			setStatusInformation(res, responseCtx);

		response.setTransportContext(responseCtx);

		if (!method.equals("HEAD")) {
			final Object contentType = response.getTransportContext().getFieldMap().get("content-type");
			String ct = null;
			// When MIME parsing left an array for content-type, its first element replaces the
			// array as a single string, so later readers see a String.
			if (contentType != null) {
				if (!(contentType instanceof String)) {
					final Object[] ctArr = (Object[]) contentType;
					if (ctArr[0] != null) {
						ct = (String) ctArr[0];
						response.getTransportContext().getFieldMap().remove("content-type");
						response.getTransportContext().getFieldMap().put("content-type", ct);
					}
				} else {
					ct = (String) contentType;
				}
			}

			int firstSlash = -1;
			if (ct != null)
				firstSlash = ct.indexOf('/');
			boolean isMultipart = false;
			if ((ct != null) && (firstSlash > 0)) {
				final String ctNoSubType = ct.substring(0, firstSlash);
				isMultipart = ("multipart".equalsIgnoreCase(ctNoSubType));
			} else {
				isMultipart = ("multipart".equalsIgnoreCase(ct));
			}
			// The whole response body is in memory, and ClientUtilities parses it from a byte
			// stream into the message.
			if (res.getContent() != null) {
				final ByteArrayInputStream resContent = new ByteArrayInputStream(res.getContent());
				try {
					ClientUtilities.readTransportMessage(resContent, response);
				} catch (final IOException e) {
					e.printStackTrace();
				}
			}
		}
		return response;
	}

	/**
	 * Takes the pairs of the list that the activity stores, [(a, 1), (b, 2)], into {a=1, b=2}. A repeated
	 * name keeps its last value.
	 */
	private static HashMap<String, String> parseNameValuePairs(final List<NameValuePair> query) {
		final HashMap<String, String> keyval = new HashMap<String, String>();
		if (query != null) {
			for (final NameValuePair param : query) {
				// Only entries with both a non-blank name and a non-blank value are taken
				if (param.getName() != null && !param.getName().isEmpty() && param.getValue() != null
						&& !param.getValue().isEmpty()) {
					keyval.put(param.getName(), param.getValue());
				}
			}
		}
		return keyval;
	}

	/**
	 * Returns either the given request with parameters added or a new request built from the
	 * context URI, so callers must use the return value.
	 */
	private static Request populateQueryParams(final TransportContext context,
			Request method, final HttpClient client) {

		final Map<String, Object> map = context.getFieldMap();

		Charset charset = null;
		String charsetValue = "";

		String queryString = null;
		Request queryRequest = null;
		@SuppressWarnings("unchecked")
		final List<NameValuePair> query = (List<NameValuePair>) map.get("http:queryNameValuePair");

		final HashMap<String, String> queryParameters = parseNameValuePairs(query);

		boolean urlEncode = false;
		String contentType = null;
		// parseNameValuePairs always returns a map, so this branch runs even when there are no
		// query entries.
		if (queryParameters != null) {
			// URL encoding is considered only when http:queryUrlEncode and content-type are both
			// present. The charset is the value of the charset parameter, without quotes. For
			// example, "text/plain; charset=ISO-8859-1" gives "ISO-8859-1"; otherwise the charset
			// is "UTF-8".
			if (map.get("http:queryUrlEncode") != null && map.get("content-type") != null) {
				urlEncode = ((Boolean) map.get("http:queryUrlEncode")).booleanValue();
				contentType = (String) map.get("content-type");
			}

			final Map<String, String> contentTypeParameters = new HashMap<String, String>();
			if (contentType != null && !contentType.trim().equals("")) {
				MimeHelper.parseStructuredHeader(contentType, contentTypeParameters);
			}
			// With no content type, or one without a charset parameter, the charset is "UTF-8".
			charsetValue = contentTypeParameters.containsKey("charset") ? contentTypeParameters.get("charset") : "UTF-8";

			final MultiMap<String> queryParamsMultimap = new MultiMap<String>();
			for (final Map.Entry<String, String> entry : queryParameters.entrySet()) {
				queryParamsMultimap.add(entry.getKey(), entry.getValue());
			}
			// Only explicit URL encoding with a charset other than the exact string "UTF-8"
			// encodes the query by hand. Then a new request is built from the context URI, for
			// example URI plus "?a=1" for {a=1}, and the request passed in is dropped.
			if (urlEncode && !charsetValue.equals("UTF-8")) {
				charset = Charset.forName(charsetValue);
				queryString = UrlEncoded.encode(queryParamsMultimap, charset, false);
				queryRequest = client.newRequest(context.getURI() + "?" + queryString);
			} else {
				// Otherwise the parameters are added to the existing request, and Jetty encodes
				// them.
				for (final Map.Entry<String, String> entry : queryParameters.entrySet()) {
					method.param(entry.getKey(), entry.getValue());
				}
			}
		}
		if (queryRequest != null) {
			return queryRequest;
		}
		return method;
	}

	/**
	 * A header the request does not have yet is added as given. If the new value matches an existing one
	 * exactly, in lower case or in upper case, nothing changes. Otherwise the comma-split parts
	 * are merged with the existing values through a set and written back as one comma-joined
	 * header. Order is not kept, and spaces after commas stay part of the value. For example,
	 * "gzip" merged with "deflate,gzip" gives "gzip" and "deflate" in either order.
	 */
	private static Request addHeaderIfNotExists(Request method, final String headerName, final String headerObj) {
		final HttpFields existingHeaders = method.getHeaders();
		String existingHeaderName = null;
		if (existingHeaders != null) {
			for (final HttpField header : existingHeaders) {
				if (headerName.equalsIgnoreCase(header.getName())) {
					existingHeaderName = header.getName();
				}
			}
		}
		if (existingHeaderName != null) {
			// Holds the values under the header's actual name as the request spells it, which may
			// differ in case from headerName.
			final List<String> existingHeaderValues = existingHeaders.getValuesList(existingHeaderName);
			if (headerObj != null && (existingHeaderValues.contains(headerObj)
					|| existingHeaderValues.contains(headerObj.toLowerCase())
					|| existingHeaderValues.contains(headerObj.toUpperCase())))
				return method;// return if the header is already present

			else if (headerObj != null) {// update header if the value is not
											// same

				final String[] headerValueParts = headerObj.split(",");

				final List<String> headerValuePartsList = new ArrayList<>(Arrays.asList(headerValueParts));

				final Set<String> headersSet = new HashSet<>(existingHeaderValues);

				headersSet.addAll(headerValuePartsList);
				final List<String> finalHeaderValuesList = new ArrayList<>(headersSet);

				final StringBuffer headerValString = new StringBuffer();
				for (final String headerVal : finalHeaderValuesList) {
					headerValString.append(headerVal + ",");
				}
				final String headerValueString = headerValString.substring(0, headerValString.length() - 1);
				if (method.getHeaders() != null && method.getHeaders().containsKey(existingHeaderName)) {
					method.getHeaders().remove(existingHeaderName);
				}
				method.header(existingHeaderName, headerValueString);
				return method;

			} else {
				return method;
			}
		} else {// header not present on the request: added
			method.header(headerName, headerObj);
			return method;
		}
	}

	/**
	 * Copies the context's header fields onto the request, skipping internal entries. String
	 * values are set directly, and String arrays are merged into one comma-joined header.
	 */
	private static void copyOutHeaders(final TransportContext ctx, Request method) {
		final Map<String, Object> headerMap = ctx.getFieldMap();
		// Sets the attributes of Request Object.
		// copies the header from ctx that does not start with http:*, Expect and
		// soap:*
		final String[] strArrayHeaderNames = headerMap.keySet().toArray(new String[0]);
		for (final String headerName : strArrayHeaderNames) {
			// Do not send internal headers, expectation headers or soap headers
			if (headerName.startsWith("http:") || headerName.equals("expect") || headerName.startsWith("soap:"))
				continue;
			final Object headerObj = headerMap.get(headerName);
			if (headerObj != null) {
				// Values that are neither String nor String[] are not sent.
				if (headerObj instanceof String) {
					// Do not send Content-Type for multipart messages
					if ((!headerName.equalsIgnoreCase("content-type")) || (!((String) headerObj).startsWith("multipart")))
						if ("accept-encoding".equalsIgnoreCase(headerName)) {
							method = addHeaderIfNotExists(method, headerName, (String) headerObj);
						} else {
							method.header(headerName, (String) headerObj);
						}

				}

				else if (headerObj instanceof String[]) {
					final String[] headerValueParts = (String[]) headerObj;

					final List<String> headerValuePartsList = new ArrayList<>(Arrays.asList(headerValueParts));

					final Set<String> headersSet = new HashSet<>();

					headersSet.addAll(headerValuePartsList);
					final List<String> finalHeaderValuesList = new ArrayList<>(headersSet);

					final StringBuffer headerValString = new StringBuffer();
					for (final String headerVal : finalHeaderValuesList) {
						headerValString.append(headerVal + ",");
					}
					final String headerValueString = headerValString.substring(0, headerValString.length() - 1);
					if (method.getHeaders() != null && method.getHeaders().containsKey(headerName)) {
						method.getHeaders().remove(headerName);
					}
					method.header(headerName, headerValueString);
				}
			}

		}
	}

	/**
	 * Returns null when no identity resource is set. It throws when the user name or password is
	 * null or empty, and otherwise returns {user, password}.
	 */
	private static String[] getCredentials(final HTTPClientConfiguration httpClientResource) throws HTTPException {
		if (httpClientResource.getIdentityResource() != null) {
			final SubjectResource subjectResource = (SubjectResource) httpClientResource
					.getIdentityResource().getResource();
			final String username = subjectResource.getUserName();
			final String password = subjectResource.getUserPassword();
			if (username == null || password == null || "".equals(username) || "".equals(password)) {
				throw new HTTPException(Resources.EX_INIT_BASIC_AUTH_IDENTITY.format());
			}
			return (new String[] { username, password });
		}

		return null;
	}

	/**
	 * Applies the same rules as getCredentials, read from the proxy's identity resource.
	 */
	private static String[] getProxyCredentials(final HTTPProxyResource proxyResource) throws HTTPException {
		if (proxyResource.getIdentityResource() != null) {
			final SubjectResource subjectResource = (SubjectResource) proxyResource.getIdentityResource()
					.getResource();
			final String username = subjectResource.getUserName();
			final String password = subjectResource.getUserPassword();
			if (username == null || password == null || "".equals(username) || "".equals(password)) {
				throw new HTTPException(Resources.EX_INIT_BASIC_AUTH_IDENTITY.format());
			}
			return (new String[] { username, password });
		}

		return null;
	}

	/**
	 * The request is created from the context URI, or from the configured host when the URI is
	 * null. populateQueryParams may then replace it, so later steps work on the returned request.
	 */
	public static Request createHttpRequestFromTransportMessage(final TransportMessage message,
			final HTTPClientConfiguration config, final int timeoutMillis, final HttpClient client) {
		Request method = null;
		final TransportContext ctx = message.getTransportContext();

		URI uri = null;
		uri = ctx.getURI();

		final String methodStr = TransportContextHelper.getStringValue(ctx, "http:method");

		boolean isMultipart = false;
		if (uri == null) {
			method = client.newRequest(config.getHost());
		} else {
			method = client.newRequest(uri);
		}

		method = populateQueryParams(ctx, method, client);

		final String contentType = (String) ctx.getFieldMap().get("content-type");
		if (contentType != null)
			isMultipart = contentType.startsWith("multipart");

		// Set content length header whenever it is given
		final Object contentLength = ctx.getFieldMap().get("content-length");
		if (contentLength != null) {
			method.header(HttpHeader.CONTENT_LENGTH, (String) contentLength);
		}

		// Pre-emptive Basic auth encodes "user:password" as ISO-8859-1 and then Base64. For
		// example, user u and password p give "Basic dTpw".
		if (config.isAuthEnabled() && !config.isUseNonPreemptiveAuth()) {
			try {
				final String[] credentials = JettyHttpClientUtils.getCredentials(config);
				final String basicAuthentication = "Basic " + B64Code
						.encode(credentials[0] + ":" + credentials[1], "iso-8859-1");

				method.header(HttpHeader.AUTHORIZATION, basicAuthentication);
			} catch (final HTTPException e) {
				e.printStackTrace();
			}
		}
		final ResourceReference ref = config.getHTTPProxy();
		HTTPProxyResource proxy = null;
		if (ref != null)
			proxy = (HTTPProxyResource) config.getHTTPProxy().getResource();
		// Pre-emptive authentication for HTTP
		if ((proxy != null) && proxy.isAuthEnabled() && (!config.isUseNonPreemptiveAuth())) {
			try {
				final String[] proxyCredentials = JettyHttpClientUtils.getProxyCredentials(proxy);
				final String proxyAuthentication = "Basic " + B64Code
						.encode(proxyCredentials[0] + ":" + proxyCredentials[1], "iso-8859-1");
				method.header(HttpHeader.PROXY_AUTHORIZATION, proxyAuthentication);
			} catch (final HTTPException e) {
				e.printStackTrace();
			}
		}

		// This is used as the container for the Multipart.
		final MultiPartContentProvider multiPart = new MultiPartContentProvider();

		// A method string outside these cases leaves the request's method unchanged.
		switch (methodStr) {

		case "PUT":
		case "PATCH":
		case "POST":
			method = method.method(methodStr);
			if (isMultipart) {
				final Iterator<TransportEntity> iter = message.getAttachments();
				// A non-empty body becomes a field part named "main" ahead of the attachments.
				if (message.getBody().getContent().length != 0) {
					multiPart.addFieldPart("main",
							new InputStreamContentProvider(message.getBody().getContentStream()), null);
				}
				while (iter.hasNext()) {
					final TransportEntity part = iter.next();
					String fileName = null;
					String fileHeader = null;
					final Map<String, String> additonalHeaders = part.getAdditionalHeaders();

					final HashMap<String, String> params = new HashMap<String, String>();

					// Content-Disposition is split on ";" and then "=", and values are kept as
					// written. For example, form-data; name="f"; filename="a.txt" gives name "f"
					// with quotes and filename "a.txt" with quotes. Pieces without exactly one "="
					// are skipped.
					if (additonalHeaders != null && additonalHeaders.containsKey("content-disposition")) {
						fileHeader = additonalHeaders.get("content-disposition");
						if (fileHeader != null) {
							final String[] fileHeaders = fileHeader.split(";");
							for (final String headerPart : fileHeaders) {
								String keyVal;
								// To remove leading and trailing spaces
								keyVal = headerPart.trim();
								final String[] headerVals = keyVal.split("=");
								if (headerVals.length != 2 || headerVals[0].isEmpty()
										|| headerVals[1].isEmpty()) {
									continue;
								}
								final String key = headerVals[0].trim();
								final String value = headerVals[1].trim();
								params.put(key, value);
								if (key.equalsIgnoreCase("filename")) {
									fileName = value;
								}
							}
						}
					}

					// Each part's additional headers, including Content-Disposition, are passed to
					// Jetty as the part's own fields.
					final HttpFields fields = new HttpFields();
					if (additonalHeaders != null) {
						for (final Map.Entry<String, String> header : additonalHeaders.entrySet()) {
							fields.add(header.getKey(), header.getValue());
						}
					}

					// The part name comes from the disposition's name parameter, and parts without
					// one are named "attachment".
					if (params != null && params.containsKey("name")) {
						multiPart.addFilePart(params.get("name"), fileName,
								new InputStreamContentProvider(part.getContentStream()), fields);
					} else {
						multiPart.addFilePart("attachment", fileName,
								new InputStreamContentProvider(part.getContentStream()), fields);

					}

				}

				// The provider is closed so no more parts can be added before it is attached.
				multiPart.close();
				method.content(multiPart);
			}
			break;
		case "DELETE":

			method = method.method(HttpMethod.DELETE);

			break;
		case "TRACE":

			method = method.method(HttpMethod.TRACE);

			break;
		case "HEAD":

			method = method.method(HttpMethod.HEAD);

			break;
		case "OPTIONS":

			method = method.method(HttpMethod.OPTIONS);

			break;
		case "GET":

			method = method.method(HttpMethod.GET);

			break;
		default:
			break;
		}

		// HTTP/2 version always needs to set the version in case of jetty
		if ("HTTP2".equalsIgnoreCase(config.getHttpVersion())) {
			method.version(HttpVersion.HTTP_2);
		}

		// Headers are copied after the method and parts are set. Multipart Content-Type is skipped
		// there, so the provider's own type with its boundary applies.
		JettyHttpClientUtils.copyOutHeaders(ctx, method);

		ctx.getFieldMap();
		RequestConfig.custom();
		// Timeout given by the caller
		if (timeoutMillis > 0) {
			method = method.timeout(timeoutMillis, TimeUnit.MILLISECONDS);

		}
		// Take from Shared Resource
		else if (config.getSoTimeout() > 0) {
			method = method.timeout(config.getSoTimeout(), TimeUnit.MILLISECONDS);
		}

		// Methods that can carry a body get the message body stream, or the multipart provider
		// when the content type is multipart. This includes DELETE.
		if (methodStr.equals("POST") || methodStr.equals("PUT") || methodStr.equals("PATCH") || methodStr.equals("DELETE")) {
			if (config.isAuthEnabled() && !config.isUseNonPreemptiveAuth()) {

				if (!isMultipart) {
					method.content(new InputStreamContentProvider(message.getBody().getContentStream()));
				} else {
					method.content(multiPart);
				}
			} else {
				if (!isMultipart)
					method.content(new InputStreamContentProvider(message.getBody().getContentStream()));
				else
					method.content(multiPart);

			}
		}

		if (timeoutMillis <= 0 && config.getSoTimeout() > 0) {
			method.timeout(config.getSoTimeout(), TimeUnit.MILLISECONDS);
		}

		return method;
	}

}
