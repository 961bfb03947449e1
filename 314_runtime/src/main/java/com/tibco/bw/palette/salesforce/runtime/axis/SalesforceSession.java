/*
 * Keeps the result of one login so later calls can reuse it. setLoginResult converts the SOAP
 * response to DOM and pulls serverUrl and sessionId from it. isSessionTimeout compares the time
 * since lastLogin with the user's timeout.
 */
package com.tibco.bw.palette.salesforce.runtime.axis;

import com.tibco.bw.palette.salesforce.runtime.util.SalesforcePluginConstants;

import org.apache.axiom.soap.SOAPBody;
import org.apache.axis2.util.XMLUtils;
import org.w3c.dom.Element;

/**
 * SalesforceSession is created in each Login Process, so that , each sub activities can share the session
 */
public class SalesforceSession implements SalesforcePluginConstants {
    final boolean used = false;
    Login.SalesforceUser salesforceUser = null;
    private Element loginResult = null;
    private String sessionId;
    private String serverUrl;
    /**
     * While this is 0, the elapsed time equals the current epoch milliseconds, so isSessionTimeout
     * reports a timeout.
     */
    long lastLogin = 0;

    public Element getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(SOAPBody loginRes, String projectName) throws Exception {
        // Takes the first element inside the body's first element, which is the result element of
        // the login response; both elements must exist.
        Element tempElement = XMLUtils.toDOM(loginRes.getFirstElement().getFirstElement());
        this.loginResult = tempElement;
        // Looks up the first serverUrl and sessionId in the project's service namespace. A missing
        // element makes item(0) null and the chain throw NullPointerException.
        serverUrl = tempElement.getElementsByTagNameNS(ServiceFacade.getService(projectName).getServiceNamespace(), "serverUrl")
                .item(0)
                .getFirstChild()
                .getTextContent();
        sessionId = tempElement.getElementsByTagNameNS(ServiceFacade.getService(projectName).getServiceNamespace(), "sessionId")
                .item(0)
                .getFirstChild()
                .getTextContent();
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    // session timed out
    boolean isSessionTimeout() {
        long curTime = System.currentTimeMillis();
        // sessionTimeout is in minutes, so 30 gives 1,800,000 ms. Reaching the limit exactly
        // counts as timed out.
        long sessionTimeout = salesforceUser.sessionTimeout * 60 * 1000;
        if (curTime - lastLogin >= sessionTimeout) {
            return true;
        } else {
            return false;
        }


    }
}
