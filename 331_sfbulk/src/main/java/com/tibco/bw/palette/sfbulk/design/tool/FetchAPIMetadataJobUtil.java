/*
 * Logs in to Salesforce with a shared connection's settings and the WSDL file stored in the
 * project, builds the Bulk (async) API base URL from the login session, and sends a GET that
 * returns the API metadata text. The constructor checks the WSDL path, then opens the file and
 * keeps its stream in a field. getMetadataJob passes that stream to ServiceFacade.initService. The
 * stream is read by that call, so create one instance per fetch and call getMetadataJob after
 * construction.
 */
package com.tibco.bw.palette.sfbulk.design.tool;

import com.tibco.bw.palette.sfbulk.rest.schema.Request;
import com.tibco.bw.palette.sfbulk.rest.schema.SalesforceBulkAPISession;
import com.tibco.bw.palette.sfbulk.rest.schema.impl.GetApiMetadataRequest;
import com.tibco.bw.sharedresource.salesforce.design.axis.Login;
import com.tibco.bw.sharedresource.salesforce.design.axis.SalesforceSession;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.jersey.DesignJerseyInvoker;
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

public class FetchAPIMetadataJobUtil {
    
    public static final String API_METADATA_PROP_NAME = "metadata.xsd";
    
    private IProject currentProject;
    
    private SalesforceConnection conn;
    
    /**
     * Opened in the constructor; stays null if getContents throws CoreException, because that
     * exception is only printed.
     */
    private InputStream wsdlStream;
    
    public FetchAPIMetadataJobUtil(String name, SalesforceConnection conn, IProject currentProject, SSLContext sslContext) {
        this.currentProject = currentProject;
        this.conn = conn;
        
        String wsdlPath = conn.getWsdlFilePath();
        // Only a null path is rejected here; an empty string goes on to the project lookup.
        if(wsdlPath == null) {
            throw new IllegalArgumentException("The wsdl path of shared resource is empty, try to reload the wsdl");
        }
        // The path is resolved relative to the current project, not the file system.
        IFile wsdlFile = currentProject.getFile(wsdlPath);
        if(wsdlFile == null || !wsdlFile.exists()) {
            throw new IllegalArgumentException("Cound not locate to the wsdl file, try to re-import the wsdl file");
        }
        try {
            wsdlStream = wsdlFile.getContents();
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }
    
    public FetchAPIMetadataResult getMetadataJob(IProgressMonitor monitor) throws Exception {
        monitor.setTaskName("Fetching API Metadata required for Bulk API Processing");
        FetchAPIMetadataResult res = new FetchAPIMetadataResult();
        try {
            // Each setting is resolved by a helper of the configuration section, keyed by the name
            // of the matching model feature.
            String userName = SalesforceConnectionConfigurationSection.getRealUserName(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__USER_NAME.getName());
            String password = SalesforceConnectionConfigurationSection.getRealPassword(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__PASSWORD.getName());
            String serverUrl = SalesforceConnectionConfigurationSection.getRealServerUrl(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SERVER_URL.getName());
            int sessionTimeout = SalesforceConnectionConfigurationSection.getRealSessionTimeout(conn, SalesforceconnectionPackage.Literals.SALESFORCE_CONNECTION__SESSION_TIMEOUT.getName());
            
            // Must run before the next line, which reads the service entry URL of the service
            // registered under this project name.
            ServiceFacade.initService(currentProject.getName(), conn.getWsdlFilePath(), wsdlStream, false);
            Login login = Login.getInstance(currentProject.getName(), ServiceFacade.getService(currentProject.getName()).getServiceEntryUrl());
            // The configured timeout is multiplied by 60 before it is passed on, so 30 becomes
            // 1800.
            SalesforceSession session = login.getSession(userName, password, serverUrl, sessionTimeout*60, 1,
                    true, true, null); 
            
            String url = session.getServerUrl();
            String[] tokens = url.split("/");
            String instanceName = tokens[2];
            String apiVersion = tokens[6];
            
            String baseUrl = "https://"+instanceName+"/services/async/"+apiVersion;
            
            SalesforceBulkAPISession sfbulkSession = new SalesforceBulkAPISession();
            sfbulkSession.setBaseUrl(baseUrl);
            sfbulkSession.setSessionId(session.getSessionId());
            
            Request request = new GetApiMetadataRequest().withMethod();
            request.setSfSession(sfbulkSession);
            request.withContentParser("XML").withHeader("XML").withUrl();
            DesignJerseyInvoker invoker = new DesignJerseyInvoker();
             
            // Cancellation is checked once, after login and before the HTTP call; a cancelled job
            // returns CANCEL_STATUS with no response text.
            if(monitor.isCanceled()) {
                res.setStatus(Status.CANCEL_STATUS);
                return res;
            }
            // Plain GET with no body, using the headers built above and the connection's own
            // settings.
            String responseString = invoker.invoke(request.getUrl(), null, null, "GET", request.getHeader(), conn);
            monitor.worked(30);
            res.setResponseString(responseString);
            res.setStatus(Status.OK_STATUS);
            return res;
        } catch(Exception x) {
            x.printStackTrace();
        	res.setStatus(Status.CANCEL_STATUS);
        	throw x;
        }
    }
}
