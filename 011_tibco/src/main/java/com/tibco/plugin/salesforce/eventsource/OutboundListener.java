/*
 * Runs an embedded Tomcat server that receives outbound messages for a Salesforce event source
 * activity. The constructor copies host, port and SSL flag from the activity, and init reads
 * thread-pool limits from plugin properties. activate creates the web server files and starts
 * Tomcat; any failure deactivates and is rethrown as an IOException. When SSL with client
 * authentication is required, the connector setup loads certificates from a repository folder and
 * keeps the common names of the valid leaf certificates, which getTrustedCertSubjectCNs exposes.
 * deactivate and destroy both stop the server, and the stopped flag keeps destroy from stopping it
 * a second time.
 */
package com.tibco.plugin.salesforce.eventsource;

import com.tibco.bw.service.Lifecycle;
import com.tibco.bw.service.config.factory.DefaultServiceConstants;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileDirectory;
import com.tibco.objectrepo.vfile.VFileFactory;
import com.tibco.objectrepo.vfile.VFileStream;
import com.tibco.pe.plugin.PluginProperties;
import com.tibco.plugin.salesforce.LogUtil;
import com.tibco.plugin.salesforce.MessageCode;
import com.tibco.plugin.salesforce.util.AbstractDebugSupport;
import com.tibco.security.Cert;
import com.tibco.security.CertUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.Loader;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.ContainerBase;
import org.apache.catalina.deploy.ContextEnvironment;
import org.apache.catalina.startup.Embedded;
import org.apache.coyote.http11.Http11Protocol;

public class OutboundListener implements Lifecycle, DefaultServiceConstants,
		MessageCode {

	protected Embedded httpServer = null;
	protected Engine engine = null;
	protected SalesforceEventSourceActivity activity = null;
	/**
	 * Set at the very start of activate, so a failing activate still reaches stopTomcat through
	 * deactivate.
	 */
	protected boolean active = false;
	protected WebServerFile webServerFile = new WebServerFile();
	
	protected String host = null;
	protected int port = 0;
	protected boolean isSSL = false;
    /**
     * minProcessors, maxProcessors and acceptAccount stay 0 until init runs, so init should come
     * before activate.
     */
    private int minProcessors;
    private int maxProcessors;
    private int acceptAccount;
    private Connector connector;
    private Context context;
    /**
     * Set by deactivate so that destroy skips a second stopTomcat.
     */
    private boolean stopped = false;
    
    /**
     * store Commom Name(CN) extract from valid leaf certs  
     */
    private  List<String> leafCertSubjectCNs = null;
    /**
     * Get trusted Subjectname from Leaf certs
     * @return  List of SubjectNames
     */
    public  List<String> getTrustedCertSubjectCNs(){
	// Null until addConnector runs with SSL on and client auth "true"; after that it holds at
	// least one name.
	return leafCertSubjectCNs;
    }

	public OutboundListener(SalesforceEventSourceActivity activity) {
		this.activity = activity;
		
		// Get data from the Activity
		this.host = activity.getHost();
		this.port = new Integer(activity.getPort()).intValue();
		this.isSSL = activity.isSSL();
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.service.Lifecycle#activate()
	 */
	public void activate() throws IOException {
		try {
			// Both flags are reset first because the catch blocks call deactivate, which returns
			// early unless active is true.
			this.active = true;
			this.stopped = false;
			this.webServerFile.create();
			this.startTomcat();
		} catch (IOException e) {
			e.printStackTrace();
			// Every failure path tears down whatever was started before rethrowing. Checked
			// exceptions other than IOException are rethrown as IOException carrying only the
			// message.
			this.deactivate();
			throw e;
		} catch (LifecycleException e) {
			e.printStackTrace();
			this.deactivate();
			throw new IOException(e.getMessage());
		} catch (CertificateException e) {
			e.printStackTrace();
			this.deactivate();
			throw new IOException(e.getMessage());
		} catch (ObjectRepoException e) {
			e.printStackTrace();
			this.deactivate();
			throw new IOException(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			this.deactivate();
			throw new IOException(e.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.service.Lifecycle#deactivate()
	 */
	public void deactivate() {
			
		// If we are already inactive, there's nothing to do.
		if (false == active)
			return;

		try {
			// Errors while stopping are printed and swallowed, so deactivate always marks the
			// listener stopped and inactive.
			stopTomcat();
		} catch (Exception e) {
			// Print to stderr since a Exception in deactivate needs to be
			// ignored.
			e.printStackTrace();
		}
		this.stopped = true;
		this.active = false;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.service.Lifecycle#isActive()
	 */
	public boolean isActive() {
		return active;
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.service.Lifecycle#destroy()
	 */
	public void destroy() {
		// Skips stopping when deactivate already did it.
		if (!this.stopped) {
			try {
				stopTomcat();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

     /**
      * Builds the server in dependency order: realm, engine, host with aliases, root context, then
      * the connector whose service the engine joins, and only then starts the server.
      */
     protected synchronized void startTomcat() throws IOException, LifecycleException, CertificateException, ObjectRepoException {
        this.httpServer = new Embedded();  
        // This plugin's class loader backs the web context, so servlets are loaded from the
        // plugin's classes.
        ClassLoader bwPluginsClassLoader = this.getClass().getClassLoader();  
        this.httpServer.setRealm(new TomcatRepoRealm());
		this.engine = httpServer.createEngine();
		String hostPath = webServerFile.getHostPath();
		String contextPath = webServerFile.getContextPath();
		
        Loader bwPluginsLoader = httpServer.createLoader(bwPluginsClassLoader);  
        Host theHost = httpServer.createHost(host, hostPath);
		setUpAliases(theHost, host);
        this.engine.addChild(theHost);
        
        if (host!=null && ("localhost".equalsIgnoreCase(host.trim()) || "127.0.0.1".equals(host.trim()))) {
			this.engine.setDefaultHost(host);
			LogUtil.trace("BW-Salesforce-200078", host);
		}
        
        // An empty path maps the context at the server root, with its document base taken from
        // webServerFile.
        this.context = this.httpServer.createContext("", contextPath);  
        this.context.setLoader(bwPluginsLoader);
        setUpMessagesLogger(this.context);
        
        // Exposes the configured host name to the web application as the string environment entry
        // "BwHttp/HostName".
        ContextEnvironment ce1 = new ContextEnvironment();
        ce1.setName("BwHttp/HostName");
        ce1.setType("java.lang.String");
        ce1.setValue(host);
        this.context.getNamingResources().addEnvironment(ce1);

        theHost.addChild(this.context);
        httpServer.addEngine(this.engine);
        // Must run before the next line, which reads the service from the connector field that
        // addConnector assigns.
        addConnector(this.httpServer);  
        

        this.engine.setService(this.connector.getService());  
        this.httpServer.start();
    }
    
    
    /**
     * Splits a repository path on "/" and returns its non-empty folder names. It returns null for
     * null input or fewer than three split parts. Example: "/Certificates/.folder " trims and
     * splits to three parts; ending in ".folder" drops the last one, and skipping the empty first
     * leaves ["Certificates"]. "/Certs" splits to two parts and yields null.
     */
    private static List<String> getFolderNames(String fullname){
        List<String> folderNames = null;
        if (fullname == null){ 
            return folderNames;
        }
        String temFullname = fullname.trim();
        String[] temFolderNames = null;
        
        temFolderNames = temFullname.split("/");
        //File seperator : "/"
        if (  temFolderNames == null || temFolderNames.length < 3) {
            return folderNames;
        }
        int nameArraySize = temFolderNames.length;
        
        // Only the last element is dropped, and any path whose text ends in ".folder" triggers it.
        if(temFullname.endsWith(".folder")){
            nameArraySize--;
        }
        folderNames = new ArrayList<String>(nameArraySize);
        for(int i= 0; i < nameArraySize; i++){
            String temFolderName = temFolderNames[i];
            /*
             * skip the empty name
             * For example, split /Certificates/.folder into String[] 
             * {"","Certificates", ".folder"}
             */
            if(temFolderName != null  &&  !"".equals(temFolderName.trim())){
                folderNames.add(temFolderName);
            }
        }
        return folderNames;
    }
    
    /**
     * Prints each name wrapped in "[|" and "|]"; the sample prints "[|Certificates|]" because the
     * trailing space is trimmed.
     */
    public static void main(String[] args) {
        String fullname = "/Certificates/.folder ";
        
        List<String> names = OutboundListener.getFolderNames(fullname);
        for(String name : names){
            System.out.println("[|"+name+"|]");
        }
        
        
        
    }
    
    
    /**
     * Scans parentDir's children for the first entry named exactly dirName. Returns null for null
     * or blank input, no children, no match, or a repository error, which is printed.
     */
    private static VFileDirectory getCertVFileDirectory(VFileDirectory parentDir, String dirName){
        VFileDirectory targetDir = null;
        if(parentDir == null 
                || dirName == null || "".equals(dirName.trim())){
            return targetDir;
        }
        
        
        try {
            Iterator vFiles = parentDir.getChildren();
            if(vFiles ==null){
                return targetDir;
            }
            while (vFiles.hasNext()) {
                VFile vFile = (VFile) vFiles.next();
                String vFileName = vFile.getName();
                if(dirName.equals(vFileName)){
                    targetDir = (VFileDirectory)vFile;
                    break;
                }
            }
        } catch (ObjectRepoException e) {
            e.printStackTrace();
        }
        
        return targetDir;
    }
    
    
    /**
     * Walks down from the repository root one folder name at a time. It returns null as soon as a
     * level is missing, or when the path yields no folder names.
     */
    private static VFileDirectory getCertVFileDirectory(RepoAgent repoAgent, String fullDirName){
        VFileDirectory certVFileDirectory = null;
        
        if(repoAgent == null){
            return certVFileDirectory;
        }
        
        VFileFactory vFileFactory = repoAgent.getVFileFactory();
        if(vFileFactory == null){
            return certVFileDirectory;
        }
        VFileDirectory parentDir = vFileFactory.getRootDirectory();
        if(parentDir == null){
            return certVFileDirectory;
        }
        List<String> folderNames = OutboundListener.getFolderNames(fullDirName);
        if(folderNames == null || folderNames.size() < 1){
            return certVFileDirectory;
        }
        
        for(int i=0; i < folderNames.size(); i++){
            String folderName = folderNames.get(i);
            parentDir = getCertVFileDirectory(parentDir, folderName);
            if(parentDir == null){
                break;
            }
        }
        
        certVFileDirectory = parentDir;
        
        return certVFileDirectory;
    }
    
    /**
     * Returns null when the path is null or the folder is not found; otherwise it returns every
     * certificate from every child file except ".folder". A file that fails to read or parse is
     * printed and skipped.
     */
    private List<Cert> loadCertsFromFolder(String fullDirName)
            throws FileNotFoundException, CertificateException,
            ObjectRepoException {

        ArrayList<Cert> mTrustedCAs = null;
        
        if(fullDirName == null){
            return mTrustedCAs;
        }
        
        try {
                       
            RepoAgent repoAgent = activity.getRepoAgent();
            VFileDirectory certVFileDirectory = getCertVFileDirectory(repoAgent, fullDirName);
            if(certVFileDirectory == null){
                return mTrustedCAs;
            }
            
            mTrustedCAs = new ArrayList<Cert>();
            Iterator certFiles = certVFileDirectory.getChildren();
            while (certFiles.hasNext()) {
                try {
                    Object o = certFiles.next();
                    VFileStream certFile = (VFileStream) o;
                    String fileName = certFile.getName();
                    if(".folder".equalsIgnoreCase(fileName)){
                        continue;
                    }
                    InputStream certFileInputStream = certFile
                            .getInputStream();
                    try {
                        Cert[] certChain = CertUtils.streamToCerts(certFileInputStream);
                        for(int i=0; i<certChain.length; i++){
                            mTrustedCAs.add(certChain[i]);
                        }
                    } finally {
                        // Closes the stream even when parsing throws.
                        certFileInputStream.close();
                    }
                   
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (ObjectRepoException e1) {
            e1.printStackTrace();
            // A repository error while listing the folder is rethrown, unlike the per-file errors
            // above.
            throw e1;
        }

        return mTrustedCAs;
    }
     
	private void addConnector(Embedded httpServer2) throws UnknownHostException, FileNotFoundException, CertificateException, ObjectRepoException {
        // catalina.home is set before the connector is created.
        System.setProperty("catalina.home", webServerFile.getTomcatDirectory());
        connector = null;

        if (host!=null) {
	        // Loopback host names pass a null address instead of resolving the name; any other
	        // host is resolved with InetAddress.getByName.
	        if("localhost".equalsIgnoreCase(host.trim()) || "127.0.0.1".equals(host.trim())){
	            connector = this.httpServer.createConnector((InetAddress)null, port, isSSL);
	            LogUtil.trace("BW-Salesforce-200079");
	        }else{
	            InetAddress serverInetAddress;
        		serverInetAddress = InetAddress.getByName(host);
                connector = httpServer.createConnector(serverInetAddress, port, isSSL);
	        }
        }
        connector.setMaxPostSize(0);
        Http11Protocol protocol = (Http11Protocol)connector.getProtocolHandler();
        protocol.setMinSpareThreads(minProcessors);
        protocol.setMaxThreads(maxProcessors);
        // 131072 bytes is a 128 KiB limit on request headers.
        protocol.setMaxHttpHeaderSize(131072);
        // The backlog is set only for a positive acceptCount; the default of -1 leaves Tomcat's
        // own value.
        if (acceptAccount > 0) {
            protocol.setBacklog(acceptAccount);
        }


        // The configured host and port are reported as the server name and port of each request.
        connector.setProxyName(host);
        connector.setProxyPort(port);
        connector.setEnableLookups(false);
        if (isSSL) {
            LogUtil.trace("BW-Salesforce-200070", activity.getAddress().toString(), activity.getKeyStoreFile());
            if ("true".equalsIgnoreCase(activity.getRequireClientAuth())) {
                LogUtil.trace("BW-Salesforce-200071", activity.getAddress().toString(),
                        activity.getTrustedCertsFolder());
            }
            connector.setSecure(true);
            protocol.setProperty("identityType", "url");
            protocol.setKeystoreFile(activity.getKeyStoreFile());
            protocol.setProperty("strongCipherStr", "true");
            protocol.setKeystoreType("JKS");
            protocol.setKeyPass(activity.getKeyStorePass());
            // The client-auth setting is passed through lowercased, for example "TRUE" becomes
            // "true".
            protocol.setClientAuth(activity.getRequireClientAuth().toLowerCase());
            protocol.setProperty("trustedCertsLocation", activity.getTrustedCertsFolder());
            protocol.setSslImplementationName("com.tibco.plugin.share.security.TIBCryptSSLImplementation");
            
            // Trusted certificates are loaded only when client auth is "true", ignoring case. A
            // load failure is printed and the resulting null list still goes to the validity
            // filter.
            if ("true".equalsIgnoreCase(activity.getRequireClientAuth())) {
                
                
                String dir = activity.getTrustedCertsFolder();
                List<Cert> temLeafCerts = null;
                try{
                    temLeafCerts = this.loadCertsFromFolder(dir);
                } catch(Throwable ee){
                     ee.printStackTrace();
                }
                LogUtil.trace("BW-Salesforce-200090");

                temLeafCerts = SalesforceSSLUtil.getAllValidCerts(temLeafCerts);

                List<String> temLeafCertSubjectCNs = SalesforceSSLUtil.getLeafCertsSubjectCNs(temLeafCerts);

                // No usable leaf common name throws CertificateException, which makes activate
                // deactivate and fail.
                if (temLeafCertSubjectCNs == null || temLeafCertSubjectCNs.size() < 1) {
                    LogUtil.trace("BW-Salesforce-100043", dir);
                    String errorMsg = LogUtil.getMessage("BW-Salesforce-100043", new String[] { dir });                    
                    throw new CertificateException(errorMsg);
                    
                } 
                this.leafCertSubjectCNs = temLeafCertSubjectCNs;
                if(AbstractDebugSupport.isDebug()){
                    // Joins the names with ", ", so ["a", "b"] is logged as "a, b".
                    StringBuffer cnLogList = new StringBuffer(this.leafCertSubjectCNs.get(0));
                    
                    for(int i= 1 ; i< this.leafCertSubjectCNs.size(); i++){
                        cnLogList.append(", ");
                        cnLogList.append(this.leafCertSubjectCNs.get(i));
                    }
                    String msg = cnLogList.toString();
                    LogUtil.trace("BW-Salesforce-200083", msg);
                }

            
            }
        }
               
        httpServer.addConnector(connector);
        
    }


	/**
	 * Tears down in reverse of setup: stops and destroys the connector's protocol handler, removes
	 * connector, context and engine, then stops the server.
	 */
	protected synchronized void stopTomcat() throws Exception {
		connector.stop();
		connector.getProtocolHandler().destroy();
		httpServer.removeConnector(connector);
		httpServer.removeContext(context);
		httpServer.removeEngine(engine);
		httpServer.stop();
	}

	/**
	 * Defaults are 10 minimum and 75 maximum threads, and -1 for the accept count, meaning it is
	 * not set.
	 */
	public void init() {
		minProcessors = PluginProperties.getInt("bw.plugin.http.server.minProcessors", 10);
        maxProcessors = PluginProperties.getInt("bw.plugin.http.server.maxProcessors", 75);
        acceptAccount = PluginProperties.getInt("bw.plugin.http.server.acceptCount", -1);
	}


    /**
     * Reads alias.0, alias.1 and so on for the host and stops at the first missing index, so a gap
     * ends the list. For example, with host "h" the first key is
     * "bw.plugin.http.server.host.h.alias.0".
     */
    private void setUpAliases( Host host, String hostName ) {
    	boolean endAliasList = false;
    	int i = 0;
    	while ( !endAliasList ) {
	    	String propertyName = buildAliasPropertyName( hostName, i );
	    	String alias = PluginProperties.getString(propertyName);
	    	if ( alias != null ) {
	    		host.addAlias(alias);
	    		i+=1;
	    	} else {
	    		endAliasList = true;
	    	}
    	}
    }
   

    private String buildAliasPropertyName( String hostName, int index ) {
    	StringBuffer sb = new StringBuffer();
    	sb.append( "bw.plugin.http.server.host." );
    	sb.append( hostName );
    	sb.append( ".alias." );
    	sb.append( String.valueOf( index ) );
    	return sb.toString();
    }
    
    
    private void setUpMessagesLogger( Context context ) {
    	String debugStr = PluginProperties.getString("bw.plugin.http.server.debug", "false" );
    	// Boolean.valueOf is true only for "true" ignoring case; any other value, such as "yes",
    	// means false.
    	boolean debug = Boolean.valueOf( debugStr ).booleanValue();
    	if ( debug && context instanceof ContainerBase ) {
    		ContainerBase container = (ContainerBase)context;
    		container.getPipeline();
    	}
    }

}
