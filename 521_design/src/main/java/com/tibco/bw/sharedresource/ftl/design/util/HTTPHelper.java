/*
 * Sends authenticated HTTP GET requests and reads their bodies as text. getJSONData builds the
 * connection through createHttpURLConnectionAuth, which adds a Basic Authorization header and, for
 * https, an optional SSL socket factory. The status code, status message and body are then
 * returned in a Response.
 */
package com.tibco.bw.sharedresource.ftl.design.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.commons.codec.binary.Base64;

public class HTTPHelper {
    /**
     * Shared instance; the class keeps no state, so callers use it concurrently with no setup.
     */
    public static final HTTPHelper INSTANCE = new HTTPHelper();
    private HTTPHelper(){

    }

    /**
     * The cast holds only because the caller has checked that the connection is an
     * HttpsURLConnection.
     */
    private void configureSsl(HttpURLConnection con, SSLContext sslContext){
        if(sslContext != null){
            ((HttpsURLConnection)con).setSSLSocketFactory(sslContext.getSocketFactory());
        }
    }

    public HttpURLConnection createHttpURLConnectionAuth(String username, String password, SSLContext sslContext, String urlToRead)throws IOException{
        URL url = new URL(urlToRead);
        // Basic credentials are "username:password" in UTF-8, Base64-encoded; for example "a" and
        // "b" give "a:b", which encodes to "YTpi".
        String userPassword = username + ":" + password;
        byte[] authEncBytes = Base64.encodeBase64(userPassword.getBytes(StandardCharsets.UTF_8));
        String authStringEnc = "Basic " + new String(authEncBytes);

        HttpURLConnection con;
        con = (HttpURLConnection)url.openConnection();

        // Plain http connections skip this step. sslContext is null when no trust file is given,
        // and https then uses the JVM's default trust.
        if(con instanceof HttpsURLConnection){
            configureSsl(con, sslContext);
        }

        con.setRequestMethod("GET");
        con.setRequestProperty("Authorization", authStringEnc);

        return con;
    }

    public Response getJSONData(String username, String password, SSLContext sslContext, String urlToRead)throws Exception{
        int responseCode = -1;
        String responseMessage = null;
        String result = null;

        HttpURLConnection  con = createHttpURLConnectionAuth(username, password, sslContext, urlToRead);

        // Asking for the code sends the request; no network traffic happens before this call.
        responseCode = con.getResponseCode();
        responseMessage = con.getResponseMessage();
        // On 401 the body is not read and result stays null. For other error statuses,
        // getInputStream throws, the finally block still disconnects, and the exception reaches
        // the caller.
        if(responseCode!=401){
            StringBuilder data = new StringBuilder();
            try (InputStreamReader inputStreamReader = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                String output = "";
                // readLine strips line endings, so multi-line bodies are joined with no
                // separators.
                while((output = bufferedReader.readLine()) != null) {
                    data.append(output);
                }
            } finally {
                con.disconnect();
            }

            result = data.toString();
        }else{
            con.disconnect();
        }
        return new Response(responseCode, responseMessage, result);
    }
}
