/*
 * Ant task that POSTs a SOAP request to the URL in to and stores the response body and HTTP status
 * code in project properties. execute takes the request from the request attribute or, failing
 * that, from requestFile, then calls sendRequest. sendRequest writes the body, reads the status
 * and passes the matching stream to readResponse. failOnError decides whether each failure throws
 * a BuildException or yields a null request or response that processing carries on with.
 */
package com.tibco.bw.tools.install.task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

/**
 * Simple SOAP client that can send a request and receive a response
 * If there are any errors and failonerror is set, then an exception is thrown
 */
public class SOAPClient extends Task {

    private String to = null;
    private String requestFile = null;
    private String request = null;
    private String soapAction = null;
    private String responseProperty = null;
    private String responseCodeProperty = null;
    private boolean failOnError = false;

    public void setTo(String to) {
        this.to = to;
    }

    public void setRequestFile(String value) {
        requestFile = value;
    }

    public void setRequest(String value) {
        request = value;
    }

    public void setSoapAction(String value) {
        soapAction = value;
    }

    public void setResponse(String value) {
        responseProperty = value;
    }

    public void setResponseCode(String responseCodeProperty) {
        this.responseCodeProperty = responseCodeProperty;
    }

    /**
     * Only the text "true", in any case, turns failOnError on; any other value, null included,
     * leaves it off.
     */
    public void setFailonerror(String value) {
        failOnError = Boolean.parseBoolean(value);
    }

    public void execute() {

        Project p = getProject();
        log("==>To: " + to, Project.MSG_INFO);
        log("==>SOAP Action: " + soapAction, Project.MSG_INFO);
        log("==>SOAP Request: " + request, Project.MSG_INFO);
        log("==>SOAP Request File: " + requestFile, Project.MSG_INFO);
        log("", Project.MSG_INFO);


        // An inline request takes precedence, and requestFile is read only when no request was
        // given.
        if (request == null) {
            request = readRequestFile();
            if (request == null) {
                if (failOnError) {
                    String message = "SOAP request message is null";                    
                    throw new BuildException(message);
                }
            }
        }

        String response = sendRequest();
        if (response == null) {
            if (failOnError) {
                String message = "SOAP response message is null";
                throw new BuildException(message);
            }
        }

        // The response is logged and then stored with setNewProperty, which leaves an
        // already-defined property unchanged.
        log("==>SOAP Response...\n" + response, Project.MSG_INFO);
        log("", Project.MSG_INFO);

        // TODO: Could we use ant task introspection to to a set
        // rather than using the project object directly
        p.setNewProperty(responseProperty, response);
    }


    private String sendRequest() {

        URL url = null;
        HttpURLConnection connection = null;
        HttpURLConnection conn = null;

        // Send SOAP request
        try {
            url = new URL(to);
            connection = (HttpURLConnection) url.openConnection();
            // Connect and read each time out after 60 seconds (60 * 1000 ms), so an unreachable
            // endpoint ends in an error instead of hanging the build.
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");
            connection.setRequestProperty("SOAPAction", soapAction);

            log("==>Sending SOAP Request...\n" + request, Project.MSG_INFO);
            log("", Project.MSG_INFO);

            OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
            wr.write(request);
            // Closing the writer completes the request body before the response code is asked for.
            wr.close();
        } catch (Throwable t) {
            String message = "Error while sending SOAP request: " + t.toString();
            log("==>" + message, Project.MSG_ERR);
            if (failOnError) {
                throw new BuildException(message);
            } else {
                return null;
            }
        }

        // Get SOAP response
        try {
            log("==>Waiting for SOAP Response...", Project.MSG_INFO);
            conn = connection;
            conn.getResponseCode();
            int responseCode = conn.getResponseCode();

            // TODO: Could we use ant task introspection to to a set
            // rather than using the project object directly
            Project p = getProject();
            // The status code is stored before branching, so it is also set for faults and other
            // failures.
            p.setNewProperty(responseCodeProperty, String.valueOf(responseCode));

            // 200 and 202 count as success. 500 is read from the error stream, so a SOAP fault
            // body returned with that status still becomes the response. Any other code gives
            // null, or an exception when failOnError is set.
            if (responseCode == HttpURLConnection.HTTP_ACCEPTED
                    || responseCode == HttpURLConnection.HTTP_OK) {
                log("==>SUCCESS. Response code: " + responseCode, Project.MSG_INFO);
                return readResponse(connection.getInputStream());
            } else if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                log("==>FAULT. Response code: " + responseCode, Project.MSG_INFO);
                return readResponse(connection.getErrorStream());
            } else {
                String message = "FAILURE. Response code: " + responseCode;
                log("==>" + message, Project.MSG_INFO);
                if (failOnError) {
                    throw new BuildException(message);
                }
            }
        } catch (Throwable t) {
            String message = "Error while receiving SOAP response: " + t.toString();
            log("==>" + message, Project.MSG_ERR);
            if (failOnError) {
                throw new BuildException(message);
            }
        }
        return null;
    }


    /**
     * Reads the whole file in one read into a buffer sized by the file length and decodes it as
     * UTF-8. Any error is logged and gives null.
     */
    private String readRequestFile() {
        try {
            File f = new File(requestFile);
            byte input[] = new byte[(int)f.length()];
            FileInputStream fis = new FileInputStream(f);
            fis.read(input); 
            fis.close();
            return new String(input, "UTF-8");
        } catch (Throwable t) {
            log(t.getMessage(), Project.MSG_ERR);
        }
        return null;
    }

    /**
     * Lines are joined without their line breaks and decoded with the platform default charset.
     * Both readers are closed even when reading fails.
     */
    private String readResponse(InputStream is) throws IOException {
        StringBuilder response = new StringBuilder();
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader rd = new BufferedReader(isr);
        String line = null;
        try {
            while ((line = rd.readLine()) != null) {
                response.append(line);
            }
        } finally {
            rd.close();
            isr.close();
        }

        String str = response.toString();
        return str;
    }
}
