package com.tibco.bw.auth.saml2.idpimpl;

import com.tibco.bw.auth.saml2.IdpAuthHandler;
import com.tibco.bw.auth.saml2.IdpConstants;
import com.tibco.bw.auth.saml2.IdpEnum;
import com.tibco.bw.auth.saml2.SAMLException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Signs in at an identity provider's login page (ADFS, PingFederate or Shibboleth) with a user's name
 * and password, and returns the base64 SAML response that the provider posts back.
 */
public class GenericIdpAuthHandler implements IdpAuthHandler {

	private static final Pattern FORM = Pattern.compile("<form[^>]*\\baction=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern INPUT = Pattern.compile("<input\\b[^>]*>", Pattern.CASE_INSENSITIVE);
	private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
	private static final Pattern VALUE = Pattern.compile("\\bvalue=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

	/**
	 * The caller passes, in order: the provider, its sign-in URL, the user's name and password, whether
	 * to check the server's host name, whether to go through the proxy, the proxy, its user and
	 * password, and the socket factory of the trusted identities (null: the JDK's).
	 */
	@Override
	public String generateSAMLAssertion(IdpEnum.Idp idp, String endPoint, String username, String password,
			boolean verifyName, boolean useProxy, Proxy proxySettings, String proxyUsername, String proxyPassword,
			SSLSocketFactory sslSocketFactory) throws IOException, SAMLException {
		Proxy proxy = useProxy && proxySettings != null ? proxySettings : Proxy.NO_PROXY;
		String proxyAuthorization = useProxy && proxyUsername != null ? "Basic " + Base64.getEncoder()
				.encodeToString((proxyUsername + ":" + (proxyPassword == null ? "" : proxyPassword)).getBytes(StandardCharsets.UTF_8)) : null;
		URL url = new URL(endPoint);
		String page = send(url, null, proxy, proxyAuthorization, sslSocketFactory, verifyName);
		Map<String, String> form = inputs(page);
		if (form.containsKey("SAMLResponse")) {
			return form.get("SAMLResponse");
		}
		Matcher action = FORM.matcher(page);
		if (!action.find()) {
			throw new SAMLException("No sign-in form at " + endPoint);
		}
		switch (idp) {
		case ADFS:
			form.put(IdpConstants.ADFS_USERNAME, username);
			form.put(IdpConstants.ADFS_PASSWORD, password);
			form.put(IdpConstants.ADFS_AUTH_METHOD, "FormsAuthentication");
			break;
		case PingFederate:
			form.put(IdpConstants.PING_USERNAME, username);
			form.put(IdpConstants.PING_PASSWORD, password);
			break;
		default:
			form.put(IdpConstants.SHIBBOLETH_USERNAME, username);
			form.put(IdpConstants.SHIBBOLETH_PASSWORD, password);
		}
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> field : form.entrySet()) {
			body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
		}
		String answer = send(new URL(url, unescape(action.group(1))), body.toString(), proxy, proxyAuthorization, sslSocketFactory,
				verifyName);
		String samlResponse = inputs(answer).get("SAMLResponse");
		if (samlResponse == null) {
			throw new SAMLException("The identity provider at " + endPoint + " gave no SAML response for user " + username
					+ ": check the user name and password");
		}
		return samlResponse;
	}

	/** GET, or POST of a form when a body is given; the page's text. */
	private String send(URL url, String form, Proxy proxy, String proxyAuthorization, SSLSocketFactory sslSocketFactory,
			boolean verifyName) throws IOException, SAMLException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
		if (connection instanceof HttpsURLConnection) {
			if (sslSocketFactory != null) {
				((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
			}
			if (!verifyName) {
				((HttpsURLConnection) connection).setHostnameVerifier((host, session) -> true);
			}
		}
		if (proxyAuthorization != null) {
			connection.setRequestProperty("Proxy-Authorization", proxyAuthorization);
		}
		if (form != null) {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = connection.getResponseCode();
		if (status >= 400) {
			try (InputStream error = connection.getErrorStream()) {
				throw new SAMLException("The identity provider at " + url + " answered " + status + " " + connection.getResponseMessage());
			} finally {
				connection.disconnect();
			}
		}
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			connection.disconnect();
		}
	}

	/** The named input fields of a page, with their values. */
	private static Map<String, String> inputs(String page) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		Matcher input = INPUT.matcher(page);
		while (input.find()) {
			Matcher name = NAME.matcher(input.group());
			Matcher value = VALUE.matcher(input.group());
			if (name.find()) {
				fields.put(unescape(name.group(1)), value.find() ? unescape(value.group(1)) : "");
			}
		}
		return fields;
	}

	/** An attribute's text with its character references replaced. */
	private static String unescape(String text) {
		Matcher reference = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|amp|lt|gt|quot|apos);").matcher(text);
		StringBuilder plain = new StringBuilder();
		while (reference.find()) {
			String name = reference.group(1);
			String character = name.startsWith("#x") ? String.valueOf((char) Integer.parseInt(name.substring(2), 16))
					: name.startsWith("#") ? String.valueOf((char) Integer.parseInt(name.substring(1)))
					: name.equals("amp") ? "&" : name.equals("lt") ? "<" : name.equals("gt") ? ">" : name.equals("quot") ? "\"" : "'";
			reference.appendReplacement(plain, Matcher.quoteReplacement(character));
		}
		return reference.appendTail(plain).toString();
	}
}
