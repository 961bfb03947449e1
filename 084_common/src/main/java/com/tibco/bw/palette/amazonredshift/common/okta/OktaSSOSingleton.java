/*
 * Obtains a SAML assertion from an Okta identity provider for an app embed URL. It splits the URL
 * into host, app name and app id, then posts the username and password as JSON to the host's authn
 * API to get a session token. It then requests the app's home page with that one-time token and
 * takes the SAMLResponse hidden input from the returned HTML. The parsed parameters and the
 * resulting assertion live in public fields of one shared instance, and the entry points are
 * synchronized on it.
 */
package com.tibco.bw.palette.amazonredshift.common.okta;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.StatusLine;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.util.EntityUtils;

public class OktaSSOSingleton {

    /**
     * Created lazily by getInstance on the first call and reused afterwards.
     */
    private static OktaSSOSingleton oktaSsoInstance = null;

    public String oktaEndpointUrl;
    public String idpHost;
    public String ssoAppName;
    public String ssoAppId;
    public String oktaUserName;
    public String oktaPassword;
    /**
     * Set only when both the token request and the assertion request succeed; a failed call leaves
     * the previous value in place.
     */
    public String samlAssertion;


    private OktaSSOSingleton() {
    }

    public static OktaSSOSingleton getInstance() {

        if (oktaSsoInstance == null) {

            oktaSsoInstance = new OktaSSOSingleton();
        }

        return oktaSsoInstance;
    }

    /**
     * URL parsing must come before the token request, because getTemporaryToken and
     * generateSamlAssertion build their URLs from idpHost, ssoAppName and ssoAppId. Both requests
     * share one client, so cookies from the authn call are sent with the assertion call. Every
     * IOException, including a bad HTTP status, is reported as an invalid username or password,
     * while the RuntimeException from generateSamlAssertion is not caught here. Errors while
     * closing the client are ignored.
     */
    public synchronized void getSamlAssertion(String oktaUrl,String userName, String password,String prefRole,String prinRole) throws OktaSSOException {

        CloseableHttpClient httpClient = null;
        String tempToken = null;

        try {

            httpClient = getHttpClient(false);
            assignAppParameters(oktaUrl, userName, password);
            tempToken = getTemporaryToken(httpClient, userName, password);
            samlAssertion = generateSamlAssertion(httpClient, tempToken);

        } catch (GeneralSecurityException gsex) {

            throw new OktaSSOException("Failed create context for SSL : " + gsex.getLocalizedMessage());
        } catch (IOException ioe) {
            throw new OktaSSOException("Invalid username or password " + ioe.getLocalizedMessage());
        } finally {
            if (httpClient != null) {
                try {
                    httpClient.close();
                } catch (IOException e) {

                }
            }

        }
    }

    /**
     * Returns the sessionToken field only when the response is HTTP 200 and its status field is
     * exactly "SUCCESS". Any other status code throws with the reason phrase, and a 200 without
     * SUCCESS also throws.
     */
    private String getTemporaryToken(CloseableHttpClient closeableHttpClient, String oktaUserName, String oktaPassword)
            throws IOException {

        CloseableHttpResponse response = null;
        String oktaTrialEndpoint = "https://" + idpHost + "/api/v1/authn";
        try {

            ObjectMapper objectMapper = new ObjectMapper();
            HttpPost httpPost = new HttpPost(oktaTrialEndpoint);
            httpPost.addHeader("Accept", "application/json");
            httpPost.addHeader("Content-Type", "application/json");
            httpPost.addHeader("Cache-Control", "no-cache");

            HashMap<String, String> json = new HashMap<String, String>();

            json.put("username", oktaUserName);
            json.put("password", oktaPassword);

            StringWriter stringWriter = new StringWriter();
            objectMapper.writeValue(stringWriter, json);

            StringEntity myentity = new StringEntity(stringWriter.toString(), "UTF-8");
            myentity.setContentType("application/json");

            httpPost.setEntity(myentity);

            response = closeableHttpClient.execute(httpPost);

            StatusLine statusLine = response.getStatusLine();
            if (statusLine.getStatusCode() != 200) {

                throw new IOException(statusLine.getReasonPhrase());
            } else {

                JsonNode rootNode = objectMapper.readTree(EntityUtils.toString(response.getEntity()));

                if ("SUCCESS".equals(rootNode.get("status").asText())) {

                    return rootNode.get("sessionToken").asText();
                } else {
                    throw new IOException("Failed to fetch session token. Response does not contain session token.");
                }
            }

        } finally {

            if (response != null) {

                try {

                    response.close();
                } catch (IOException e) {

                }
            }
        }
    }

    private String generateSamlAssertion(CloseableHttpClient closeableHttpClient, String oneTimeToken)
            throws IOException {

        String samlResponse = null;
        CloseableHttpResponse response = null;
        // Overwrites the field with its encoded form; each new call re-parses the URL first, so
        // the value is not encoded twice.
        ssoAppName = URLEncoder.encode(ssoAppName, "UTF-8");
        String oktaTrialEndpoint = "https://" + idpHost + "/home/" + ssoAppName + "/" + ssoAppId + "?onetimetoken="
                + oneTimeToken;
        response = closeableHttpClient.execute(new HttpGet(oktaTrialEndpoint));

        if (response.getStatusLine().getStatusCode() != 200) {

            // Unlike the other failures this is unchecked, so it passes out of getSamlAssertion
            // without being wrapped in OktaSSOException.
            throw new RuntimeException("Failed : HTTP error code : " + response.getStatusLine().getStatusCode()
                    + " : Reason : " + response.getStatusLine().getReasonPhrase());
        } else {

            // Takes the first input tag whose name attribute matches SAMLResponse, ignoring case;
            // if none matches, the method ends with the IOException below.
            for (String string : getAllInputFieldsfromAssertion(EntityUtils.toString(response.getEntity()))) {

                String name = "name";
                String key = getValueForGivenKey(string, name);
                String value = getValueForGivenKey(string, "value");
                if ("SAMLResponse".equalsIgnoreCase(key)) {

                    samlResponse = value;

                    // getValueForGivenKey has already decoded the named entities but leaves
                    // numeric ones, so the encoded plus and equals characters of the Base64 text
                    // are restored here.
                    samlResponse = samlResponse.replace("&#x2b;", "+").replace("&#x3d;", "=");
                    break;
                }

            }
        }

        if (samlResponse != null) {
            return samlResponse;
        }

        throw new IOException("Failed to get SAML assertion");
    }

    private void assignAppParameters(String endpoint, String userName, String password) throws OktaSSOException {

        oktaEndpointUrl = endpoint;
        oktaUserName = userName;
        oktaPassword = password;

        try {

            // For the path "/home/app/xyz/123", split gives ["", "home", "app", "xyz", "123"], so
            // ssoAppName is "app" and ssoAppId is "xyz/123". A path with fewer than five segments
            // throws ArrayIndexOutOfBoundsException, which the catch below does not handle.
            URL url = new URL(endpoint);
            idpHost = url.getHost();
            String[] pathArr = url.getPath().split("/");

            ssoAppName = pathArr[2];
            ssoAppId = pathArr[3] + "/" + pathArr[4];

        } catch (MalformedURLException mue) {

            throw new OktaSSOException("Please check Okta Endpoint URL : " + mue.getLocalizedMessage());
        }
    }

    /**
     * Builds a client with 60-second connect and socket timeouts and standard cookie handling. It
     * follows redirects for POST as well as GET.
     */
    private static CloseableHttpClient getHttpClient(boolean isProxyEnabled) throws GeneralSecurityException {

        HttpClientBuilder httpClientBuilder = HttpClients.custom()
                .setDefaultRequestConfig(RequestConfig.custom().setSocketTimeout(60 * 1000).setConnectTimeout(60 * 1000)
                        .setExpectContinueEnabled(false).setCookieSpec(CookieSpecs.STANDARD).build())
                .setRedirectStrategy(new LaxRedirectStrategy());

        return httpClientBuilder.build();
    }

    /**
     * Matches the key, optional spaces, "=", and a double-quoted value up to the next quote, then
     * decodes named entities in that value. For example, with key "value", the tag `<input
     * name="SAMLResponse" value="a&amp;b"/>` yields "a&b". The first match wins, even when the key
     * is only the end of a longer attribute name. If there is no match, it returns "".
     */
    protected String getValueForGivenKey(String in, String key) {
        Matcher matcher = Pattern.compile("(" + Pattern.quote(key) + ")\\s*=\\s*\"(.*?)\"").matcher(in);
        return matcher.find() ? escapeHtmlFromString(matcher.group(2)) : "";
    }

    /**
     * Decodes only the five named XML entities in a single pass, so "&amp;lt;" becomes "&lt;", not
     * "<". Other & sequences, numeric ones included, are copied unchanged.
     */
    protected String escapeHtmlFromString(String str) {
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char ch = str.charAt(i);
            if (ch != '&') {
                sb.append(ch);
                i++;
            } else if (str.startsWith("&amp;", i)) {
                sb.append('&');
                i += 5;
            } else if (str.startsWith("&apos;", i)) {
                sb.append('\'');
                i += 6;
            } else if (str.startsWith("&quot;", i)) {
                sb.append('"');
                i += 6;
            } else if (str.startsWith("&lt;", i)) {
                sb.append('<');
                i += 4;
            } else if (str.startsWith("&gt;", i)) {
                sb.append('>');
                i += 4;
            } else {
                sb.append(ch);
                i++;
            }
        }
        return sb.toString();
    }

    protected static List<String> getAllInputFieldsfromAssertion(String content) {
        List<String> result = new ArrayList<String>();
        // DOTALL lets one tag span line breaks; the non-greedy match ends at the first "/>", and
        // group 0 keeps the whole tag text.
        Matcher matcher = Pattern.compile("<input(.+?)/>", Pattern.DOTALL).matcher(content);
        while (matcher.find()) {
            result.add(matcher.group(0));
        }
        return result;
    }

    /**
     * Runs the full exchange and returns the field it just set. Holding the lock for both steps
     * keeps another thread's call from replacing samlAssertion in between.
     */
    public synchronized String getAssertion(String oktaUrl,String userName, String password,String preferredRole,String providerArn) throws OktaSSOException {

        getSamlAssertion(oktaUrl,userName,password,preferredRole,providerArn);
        return samlAssertion;
    }
}
