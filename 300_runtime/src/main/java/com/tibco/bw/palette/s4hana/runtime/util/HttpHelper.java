/*
 * Opens HTTPS connections for one service call from the settings in a ServiceInfo.
 * openHttpsConnection takes one of two paths. For sandbox tenants and non-OAuth modes it builds a
 * single connection with API-key, Basic or SSL credentials. For OAuth it rebuilds the connection
 * and passes it to OAuthTokenHandler.validate until the status is not unauthorized. Both paths
 * then connect, throw S4PluginException on 4xx or 5xx, and log the URL at debug level. Body,
 * cookies and CSRF token are instance state, so setBody, setCookies and setCsrfToken must run
 * before a POST, PUT or DELETE is opened.
 */
package com.tibco.bw.palette.s4hana.runtime.util;

import com.tibco.bw.palette.s4hana.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.s4hana.runtime.S4Constants;
import com.tibco.bw.palette.s4hana.runtime.S4PluginException;
import com.tibco.bw.palette.s4hana.runtime.ServiceInfo;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.olingo.odata2.api.commons.HttpStatusCodes;

public class HttpHelper implements S4Constants {

    private ServiceInfo serviceInfo = null;
    private List<String> cookies = null;
    /**
     * Request payload. The non-OAuth path writes it to the stream for POST and PUT; the OAuth path
     * passes it to validate.
     */
    private byte[] body = null;
    /**
     * Sent verbatim after the "Basic " prefix in the Authorization header.
     */
    private String authValue = null;
    private String apiKey = null;
    private OAuthTokenHandler oauthTokenHandler = null;
    private String csrfToken = null;
    private ActivityContext activityContext = null;
    private ActivityLogger activityLogger = null;

    public HttpHelper(ServiceInfo serviceInfo, String apiKey, String authValue,
                      OAuthTokenHandler oauthTokenHandler, ActivityContext activityContext, ActivityLogger activityLogger) {
        this.serviceInfo = serviceInfo;
        this.apiKey = apiKey;
        this.authValue = authValue;
        this.oauthTokenHandler = oauthTokenHandler;
        this.activityContext = activityContext;
        this.activityLogger = activityLogger;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setCookies(List<String> cookies) {
        this.cookies = cookies;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    /**
     * absoluteUrl must be an https URL, because the opened connection is cast to
     * HttpsURLConnection. With isEdm true the request asks for a CSRF token, but for DELETE, POST
     * and PUT a later setRequestProperty replaces that header with csrfToken. ifMatchString is
     * sent only for DELETE, and only when non-empty.
     */
    public HttpsURLConnection openHttpsConnection(String absoluteUrl, String contentType,
                                                  String httpMethod, boolean isEdm, String ifMatchString)
            throws MalformedURLException, IOException, S4PluginException {

        //For authentication type
        HttpsURLConnection connection = null;
        String authType = "";
        if (serviceInfo.getSystemType().equals("Public")) {
            authType = serviceInfo.getAuthenticationType();
        } else {
            authType = serviceInfo.getPrivateAuthType();
        }

        boolean isSandbox = false;
        //For sandbox URL
        if (serviceInfo.getSystemType().equals("Public")) {
            String tenantType = serviceInfo.getTenantType();
            if (tenantType.equals("Sandbox")) {
                isSandbox = true;
            }
        }

        // Every mode except OAuth takes the first branch, and so does every sandbox request, even
        // one with OAuth. For example, a Private system with "OAuth 2.0" goes to the retry loop,
        // while a Public sandbox with "OAuth 2.0" sends only the API key.
        boolean isBasicOrSsl = true;
        if (!isSandbox && "OAuth 2.0".equals(authType)) {
            isBasicOrSsl = false;
        }

        if ((isSandbox) || isBasicOrSsl) {

            URL url = new URL(absoluteUrl);
            connection = (HttpsURLConnection) url.openConnection();

            // Set the desired HTTP method.
            connection.setRequestMethod(httpMethod);

            connection.setRequestProperty("Accept", contentType);

            // Sandbox requests authenticate with the API key alone; the Basic and SSL handling
            // below is skipped for them.
            if (isSandbox) {
                connection.setRequestProperty("APIKey", apiKey);
            }

            //Non-sandbox, Basic or SSL
            if (!isSandbox) {
                if ("Basic Authentication".equals(authType)) {
                    connection.setRequestProperty("Authorization", "Basic " + this.authValue);
                } else if ("SSL".equals(authType)) {
                    SSLSocketFactory sslSocketFactory = serviceInfo.getSslSocketFactory();
                    connection.setSSLSocketFactory(sslSocketFactory);
                }
            }

            if (isEdm) {
                connection.setRequestProperty("X-CSRF-Token", "Fetch");
            }

            if ("DELETE".equals(httpMethod)) {
                connection.setRequestProperty("Content-Type", contentType);
                connection.setRequestProperty("X-CSRF-Token", csrfToken);

                if (ifMatchString != null && !ifMatchString.equals("")) {
                    connection.addRequestProperty("If-Match", ifMatchString);
                }

                // Each cookie is added as a separate Cookie header; a null list sends none.
                if (cookies != null)
                    for (String cookie : cookies) {
                        connection.addRequestProperty("Cookie", cookie);
                    }
            }

            if ("POST".equals(httpMethod) || "PUT".equals(httpMethod)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setRequestProperty("X-CSRF-Token", csrfToken);

                if (cookies != null)
                    for (String cookie : cookies) {
                        connection.addRequestProperty("Cookie", cookie);
                    }

                // Opening the output stream starts the request, so connect() further down finds
                // the connection already open and does nothing. All headers must be set before
                // this write.
                connection.getOutputStream().write(body);
            }

        } else {
            HttpStatusCodes statusCode;
            // A sent HttpsURLConnection cannot be reused, so each pass builds a fresh one with the
            // same headers. The loop ends only when validate reports a status other than
            // UNAUTHORIZED, and the conn from that pass becomes the result.
            while (true) {
                URL url = new URL(absoluteUrl);
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                connection = conn;
                // Set the desired HTTP method.
                conn.setRequestMethod(httpMethod);
                conn.setRequestProperty("Accept", contentType);
                if (isEdm) {
                    conn.setRequestProperty("X-CSRF-Token", "Fetch");
                }


                if ("DELETE".equals(httpMethod)) {
                    conn.setRequestProperty("Content-Type", contentType);
                    conn.setRequestProperty("X-CSRF-Token", csrfToken);

                    if (ifMatchString != null && !ifMatchString.equals("")) {
                        conn.addRequestProperty("If-Match", ifMatchString);
                    }

                    if (cookies != null)
                        for (String cookie : cookies) {
                            conn.addRequestProperty("Cookie", cookie);
                        }
                }

                if ("POST".equals(httpMethod) || "PUT".equals(httpMethod)) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", contentType);
                    conn.setRequestProperty("X-CSRF-Token", csrfToken);

                    if (cookies != null)
                        for (String cookie : cookies) {
                            conn.addRequestProperty("Cookie", cookie);
                        }
                }


                // Validate the OAuth token; retry with a new connection while unauthorized
                try {
                    statusCode = oauthTokenHandler.validate(conn, body);
                    if (!HttpStatusCodes.UNAUTHORIZED.equals(statusCode)) {
                        break;
                    }
                } catch (Exception e1) {
                    // Any exception from validate, including IOException, is rethrown as
                    // S4PluginException carrying only its message.
                    throw new S4PluginException(e1.getMessage());
                }
            }
        }

        connection.connect();
        // check status
        checkStatus(connection);


        //Print the request URL for debug level
        if (activityLogger.isDebugEnabled()) {
            String requestUrl = connection.getURL().toString();
            Object[] args = {requestUrl, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
            activityLogger.debug(RuntimeMessageBundle.DEBUG_GENERATE_REQUEST_URL, args);

        }


        return connection;
    }

    /**
     * Any code from 400 through 599 disconnects and throws. The message is the matching
     * HttpStatusCodes constant's text when one exists, otherwise the bare number; for example, 404
     * gives the text of NOT_FOUND. Other codes, including 3xx, are returned as the enum value,
     * which may be null.
     */
    private HttpStatusCodes checkStatus(HttpURLConnection connection)
            throws IOException, S4PluginException {

        int responseCode = connection.getResponseCode();
        HttpStatusCodes httpStatusCode = HttpStatusCodes.fromStatusCode(responseCode);
        if (400 <= responseCode && responseCode <= 599) {
            //Client or server error status
            connection.disconnect();
            throw new S4PluginException(httpStatusCode != null ? httpStatusCode.toString() : String.valueOf(responseCode));
        } else {
            return httpStatusCode;
        }

    }


}
