/*
 * Builds a Salesforce Bulk API session from a shared connection and fetches API metadata with a
 * single GET request at design time. The constructor finds the connection's WSDL file in the
 * project and opens its contents. getMetadataJob passes that stream to ServiceFacade.initService
 * and then logs in. With OAuth off it logs in by user name and password; with OAuth on it uses JWT
 * keystore settings. It builds the Bulk "/services/async/<version>" base URL and invokes the
 * request. The response text and an OK status are returned in a FetchAPIMetadataResult.
 */
package com.tibco.bw.palette.sfbulk.design.tool;

import com.tibco.bw.palette.sfbulk.rest.schema.Request;
import com.tibco.bw.palette.sfbulk.rest.schema.SalesforceBulkAPISession;
import com.tibco.bw.palette.sfbulk.rest.schema.impl.GetApiMetadataRequest;
import com.tibco.bw.sharedresource.salesforce.design.axis.Login;
import com.tibco.bw.sharedresource.salesforce.design.axis.SalesforceSession;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.jersey.DesignJerseyInvoker;
import com.tibco.bw.sharedresource.salesforce.design.jersey.OauthLogin;
import com.tibco.bw.sharedresource.salesforce.design.section.SalesforceConnectionConfigurationSection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceconnectionPackage;

import java.io.InputStream;

import javax.net.ssl.SSLContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * Holds the project, the connection and the WSDL stream opened at construction, which
 * getMetadataJob later hands to initService.
 */
public class FetchAPIMetadataJobUtil {
    /**
     * Same value as Bulk1_0PaletteConstants.API_METADATA_PROP_NAME, the module property that
     * DesignUiUtil.getComboInputs reads to name the metadata XSD.
     */
    public static final String API_METADATA_PROP_NAME = "metadata.xsd";
    private IProject currentProject;
    private SalesforceConnection conn;
    /**
     * Set in the constructor; stays null if getContents throws CoreException, because that
     * exception is only printed.
     */
    private InputStream wsdlStream; 
    
    /**
     * Fails fast with IllegalArgumentException when the connection has no WSDL path or the file is
     * not in currentProject.
     */
    public FetchAPIMetadataJobUtil(String name,
            SalesforceConnection conn,
            IProject currentProject,
            SSLContext sslContext) {
        this.currentProject = currentProject;
        this.conn = conn;
        String wsdlPath = conn.getWsdlFilePath();
        if (wsdlPath == null) {
            throw new IllegalArgumentException("The wsdl path of shared resource is empty, try to reload the wsdl");
        }
        // The WSDL path is resolved relative to currentProject, not the workspace root.
        IFile wsdlFile = currentProject.getFile(wsdlPath);
        if(wsdlFile == null || !wsdlFile.exists()) {
            throw new IllegalArgumentException("Cound not locate to the wsdl file, try to re-import the wsdl file");
        }
        try {
            this.wsdlStream = wsdlFile.getContents();
        } catch (CoreException e) {
            e.printStackTrace();
        }

    }

    /**
     * The monitor must not be null. Any exception sets CANCEL_STATUS on the local result and is
     * rethrown, so a result is returned only on success, or with CANCEL_STATUS on a cancel.
     */
    public FetchAPIMetadataResult getMetadataJob(IProgressMonitor monitor) throws Exception {
        monitor.setTaskName("Fetching API Metadata required for Bulk API Processing");
        FetchAPIMetadataResult res = new FetchAPIMetadataResult();
        SalesforceBulkAPISession sfbulkSession = null;
        try {
            // Values come through the configuration section's getRealServerUrl and
            // getRealSessionTimeout helpers, keyed by the EMF feature names; sessionTimeout is
            // multiplied by 60 below, so 10 becomes 600.
            String serverUrl = SalesforceConnectionConfigurationSection.getRealServerUrl(conn,
                    SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL.getName());
            int sessionTimeout = SalesforceConnectionConfigurationSection.getRealSessionTimeout(conn,
                    SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SESSION_TIMEOUT.getName());
            // Called before both login branches, which look the service up with getService under
            // the same project name.
            ServiceFacade.initService(currentProject.getName(), conn.getWsdlFilePath(), this.wsdlStream, false);
            
            if (!conn.isOauthEnabled()) {
                String userName = SalesforceConnectionConfigurationSection.getRealUserName(conn,
                        SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME.getName());
                String password = SalesforceConnectionConfigurationSection.getRealPassword(conn,
                        SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PASSWORD.getName());
                Login login = Login.getInstance(currentProject.getName(), ServiceFacade.getService(currentProject.getName()).getServiceEntryUrl());
                SalesforceSession session = login.getSession(userName, password, serverUrl, sessionTimeout * 60, 1, true, true, null);
                String url = session.getServerUrl();
                String[] tokens = url.split("/");
                String instanceName = tokens[2];
                String apiVersion = tokens[6];
                String baseUrl = new StringBuilder("https://")
                .append(instanceName)
                .append("/services/async/")
                .append(apiVersion)
                .toString();
                sfbulkSession = new SalesforceBulkAPISession();
                sfbulkSession.setBaseUrl(baseUrl);
                sfbulkSession.setSessionId(session.getSessionId());
            } else {
                OauthLogin oLogin = OauthLogin.getInstance(currentProject.getName(), ServiceFacade.getService(currentProject.getName()).getServiceEntryUrl());
                // The JWT expiry is multiplied by 60 * 1000, so 5 becomes 300000, while the
                // session timeout is multiplied by 60 as in the password branch.
                com.tibco.bw.sharedresource.salesforce.design.jersey.SalesforceSession session = oLogin.getSession(SalesforceConnectionConfigurationSection.getClientId(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__CLIENT_ID.getName()),
                        SalesforceConnectionConfigurationSection.getAudience(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__AUDIENCE.getName()),
                        SalesforceConnectionConfigurationSection.getSubject(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SUBJECT.getName()),
                        SalesforceConnectionConfigurationSection.getJwtExpiry(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__JWTEXPIRY.getName()) * 60 * 1000,
                        SalesforceConnectionConfigurationSection.getKeystoreUrl(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_URL.getName()),
                        SalesforceConnectionConfigurationSection.getKeystorePwd(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_PWD.getName()),
                        SalesforceConnectionConfigurationSection.getKeyAlias(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS.getName()),
                        SalesforceConnectionConfigurationSection.getKeyaliasPwd(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYALIAS_PWD.getName()),
                        SalesforceConnectionConfigurationSection.getKeystoreType(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__KEYSTORE_TYPE.getName()),
                        sessionTimeout * 60,
                        true,
                        true, null);

                String[] tokens = serverUrl.split("/");
                String baseUrl = new StringBuilder(String.valueOf(session.getInstanceUrl())).append("/services/async/")
                        .append(tokens[tokens.length - 1])
                        .toString();
                sfbulkSession = new SalesforceBulkAPISession();
                sfbulkSession.setBaseUrl(baseUrl);
                sfbulkSession.setSessionId(session.getSessionId());
            }

            // The session with base URL and session id is attached before the builder chain that
            // ends in withUrl(), and the invoke call reads getUrl() and getHeader() from the
            // result.
            Request request = new GetApiMetadataRequest().withMethod();
            request.setSfSession(sfbulkSession);
            request.withContentParser("XML").
                        withHeader("XML").
                        withUrl();
            DesignJerseyInvoker invoker = new DesignJerseyInvoker();
            // Cancellation is checked only here, after login and before the network call; a cancel
            // returns a result with CANCEL_STATUS and no response string.
            if (monitor.isCanceled()) {
                res.setStatus(Status.CANCEL_STATUS);
                return res;
            }
            // A GET with no body or query arguments; the connection is passed so the invoker can
            // use its settings.
            String responseString = invoker.invoke(request.getUrl(), null,
                    null, "GET", request.getHeader(), conn);
            // Reports 30 work units; this method never calls beginTask, so the total comes from
            // the caller.
            monitor.worked(30);
            res.setResponseString(responseString);
            res.setStatus(Status.OK_STATUS);
            return res;

        } catch (Exception e) {
            e.printStackTrace();
            res.setStatus(Status.CANCEL_STATUS);
            throw e;
        }
    }

}
