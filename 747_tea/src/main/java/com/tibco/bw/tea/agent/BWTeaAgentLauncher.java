/*
 * Starts the TEA agent for a BusinessWorks agent process and serves its management objects over
 * HTTP. startTEAAgent builds a BWTeaAgentConfig from the command session, the data store
 * properties and the management web config. setupBWAgent then takes one of two paths: it mounts a
 * servlet into the existing Jetty server, or it builds a standalone TeaAgentServer. The static
 * fields AGENT_ID, agentServer, agentServlet and registrator are shared state filled in during
 * startup and read later by the nested registrator, the servlet's listener list and
 * shutdownTEAAgent. The registrator is published through TEAAgentRegistratorFactory and handles
 * registration with a TEA server, recording the result through BWAdminDataManager.
 */
package com.tibco.bw.tea.agent;

import com.tibco.bw.tea.AgentMessageBundle;
import com.tibco.bw.tea.CacheListener;
import com.tibco.bw.tea.config.BWTeaAgentConfig;
import com.tibco.bw.tea.object.BWAgents;
import com.tibco.bw.tea.object.BWAppArchives;
import com.tibco.bw.tea.object.BWAppNodes;
import com.tibco.bw.tea.object.BWAppSpaces;
import com.tibco.bw.tea.object.BWApplications;
import com.tibco.bw.tea.object.BWDomains;
import com.tibco.bw.tea.object.BWInstallations;
import com.tibco.bw.tea.object.BWLibraries;
import com.tibco.bw.tea.object.BWMachines;
import com.tibco.bw.tea.object.BWMonitor;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.providers.AgentProvider;
import com.tibco.bw.thor.management.data.providers.AppNodeProvider;
import com.tibco.bw.thor.management.data.providers.AppSpaceProvider;
import com.tibco.bw.thor.management.data.providers.ApplicationProvider;
import com.tibco.bw.thor.management.data.providers.DomainProvider;
import com.tibco.bw.thor.management.data.providers.EarFileProvider;
import com.tibco.bw.thor.management.data.providers.MachineProvider;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.stats.provider.StatisticsProviderFactory;
import com.tibco.bw.thor.management.transport.TEAAgentRegistrator;
import com.tibco.bw.thor.management.transport.TEAAgentRegistratorFactory;
import com.tibco.neo.exception.BaseException;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.tea.agent.api.TeaAgentRegistrationListener;
import com.tibco.tea.agent.api.TeaServerInfo;
import com.tibco.tea.agent.server.TeaAgentServer;
import com.tibco.tea.agent.server.TeaAgentServlet;

import java.io.File;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.JarURLConnection;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.servlet.ServletException;

import org.apache.felix.service.command.CommandSession;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.HandlerList;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BWTeaAgentLauncher
{
    /**
     * Context path used when the session has no bw.agent.tea.agent.context.path value.
     */
    private static String DEFAULT_TEA_CONTEXT_PATH = "/bwta";

    private static Logger logger = LoggerFactory.getLogger(BWTeaAgentLauncher.class);

    /**
     * Classpath resource name, jar entry name prefix and folder name under lib/tea for the static
     * web resources.
     */
    private static final String WEBAPP = "webapp";

    private static final String SHUTDOWN_PORT_DEFAULT = "5678";

    /**
     * Property keys looked up in the command session, except MEMBER_NAME, which is read from the
     * data store properties.
     */
    private static final String AGENT_PORT = "bw.agent.tea.agent.port";

    private static final String SHUTDOWN_PORT = "bw.agent.tea.agent.shutdown.port";

    private static final String CONTEXT_PATH = "bw.agent.tea.agent.context.path";

    private static final String HOST_NAME = "bw.agent.tea.agent.host";

    private static final String PRODUCT_VERSION = "product.version";

    private static final String MEMBER_NAME = "bw.agent.memberName";

    /**
     * Holds the network name once startTEAAgent sets it; setupBWAgent passes it on as the agent
     * id, and the registrator's debug logs print it.
     */
    private static String AGENT_ID = "";

    /**
     * Assigned only on the standalone-server path of setupBWAgent and stays null on the
     * embedded-servlet path; every use of it checks for null because of this.
     */
    private static TeaAgentServer agentServer;

    /**
     * Assigned only on the embedded-servlet path of setupBWAgent, as the counterpart of
     * agentServer.
     */
    private static BWTEAAgentServlet agentServlet;

    /**
     * Assigned after setupBWAgent returns; BWTEAAgentServlet.getEventListeners and the factory
     * registered in startTEAAgent both read whatever this field holds when they are called.
     */
    static BWTEAAgentRegistrator registrator;

	
    /**
     * Returns a Future tied to the standalone server's lifetime, or throws BaseException when
     * configuration or startup fails.
     */
    public static Future<Object> startTEAAgent(final CommandSession session, Properties dataStoreProps,
    		Map<String, Object> webconfig, int teaAgentPort, Server server) throws BaseException
    {
    			
        try {
            // Configuration must come first, because both the network name check and setupBWAgent
            // read from it.
            BWTeaAgentConfig agentConfig = getAgentConfig(session, dataStoreProps, webconfig, teaAgentPort);

            // check for network name
            String nwName = (String)(agentConfig.getDataStoreProps().get("bw.agent.networkName"));
            // A network name is mandatory; without one nothing is set up and no server is created.
            if (nwName == null)
                throw new BaseException(AgentMessageBundle.NO_NETWORK_NAME);

            // Must be set before setupBWAgent, which copies AGENT_ID into the servlet init
            // parameters or the server's agent id.
            AGENT_ID = nwName;
            setupBWAgent(agentConfig, server);
            // Receives whichever of agentServer and agentServlet setupBWAgent produced; on each
            // path the other one is null.
            registrator = new BWTEAAgentRegistrator(agentConfig, agentServer, agentServlet, dataStoreProps);
            // Only the standalone server gets the registrator as a listener here; the embedded
            // servlet gets it through getEventListeners.
            if (agentServer != null)
                agentServer.addEventListener(registrator);
            if (agentServer != null)
                agentServer.setSeparator(":");
            // Gives other management code this same registrator; the anonymous factory returns the
            // static field each time it is called, not a captured copy.
            TEAAgentRegistratorFactory.Instance = new TEAAgentRegistratorFactory()
            {
                @Override
                public TEAAgentRegistrator createTEAAgentRegistrator()
                {
                    return registrator;
                }

            };
            if (agentServer != null)
            {
                // The server is configured before start, so these calls come after every listener
                // and the separator have been set.
                agentServer.disableIndex();
                agentServer.start();
            }

            // In embedded mode agentServer is null, so isDone reports true at once and both get
            // methods return null. The get methods never block and ignore the timeout.
            Future<Object> callback = new Future<Object>()
            {

                private boolean cancelled = false;

                @Override
                public boolean isDone()
                {
                    // Not done while a standalone server exists and cancel has not been called.
                    if (agentServer != null && !cancelled)
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }

                @Override
                public boolean isCancelled()
                {
                    return cancelled;
                }

                @Override
                public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
                        TimeoutException
                {
                    return agentServer;
                }

                @Override
                public Object get() throws InterruptedException, ExecutionException
                {
                    return agentServer;
                }

                @Override
                public boolean cancel(boolean mayInterruptIfRunning)
                {
                    // The flag is set before stopping, so isDone turns true even when stop throws
                    // and cancel returns false.
                    cancelled = true;
                    if (agentServer != null)
                    {
                        try
                        {
                            agentServer.stop();
                        }
                        catch (Exception e)
                        {
                            logger.error(AgentMessageBundle.TEA_AGENT_STOP_FAILED.format(), e);
                            return false;
                        }
                    }
                    return true;
                }

            };

            return callback;
        }
        catch (BaseException be)
        {
            // BaseExceptions, such as the missing network name, pass through unchanged; any other
            // exception is wrapped as TEA_AGENT_START_FAILED and logged with its stack trace only
            // at debug level.
            throw be;
        }
        catch (Exception e)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(AgentMessageBundle.TEA_AGENT_START_FAILED.format(e.toString()), e);
            }
            throw new BaseException(AgentMessageBundle.TEA_AGENT_START_FAILED, new Object[]{e.toString()}, e);
        }
    }

    /**
     * Stops only the standalone server. In embedded mode it does nothing, and the servlet context
     * stays mounted on the management server. Stop failures are logged, not thrown.
     */
    public static void shutdownTEAAgent()
    {
        if (agentServer != null)
        {
            try
            {
                agentServer.stop();
            }
            catch (Exception e)
            {
                logger.error(AgentMessageBundle.TEA_AGENT_STOP_FAILED.format(), e);
            }
        }
    }

    /**
     * Resolves port, shutdown port, host, context path and agent URL from the session and
     * webconfig, then attaches the providers, all built over the same dataStoreProps.
     */
    private static BWTeaAgentConfig getAgentConfig(CommandSession session, Properties dataStoreProps, 
    		Map<String, Object> webconfig, int teaAgentPort) throws Exception
    {
        BWTeaAgentConfig config = new BWTeaAgentConfig();
        config.setAgentInfo(BW6DomainManagementUtil.getAgentInfo());
        // -1 when the management port is absent; a present value is cast straight to int, so it
        // must be stored as an Integer.
        int httpPort = webconfig.containsKey("bw.agent.http.port")?(int)webconfig.get("bw.agent.http.port"):-1;
        
        // port
        int port = teaAgentPort;
        // An explicit teaAgentPort wins; the session property is read only when the argument is
        // zero or negative, and a non-numeric value throws NumberFormatException.
        if ( port <= 0 ) {
	        String ps = (String) session.get(AGENT_PORT);
	        if (ps != null) {
	        	port = Integer.parseInt(ps);
	        }
        }
        // A port equal to the management HTTP port is not stored. Example: argument 0, session
        // port 8079, httpPort 8079 skips setPort, yet the local port stays 8079 and is used for
        // the URL below.
        if (port > 0 && httpPort != port) {
        	config.setPort(port);
        }
        
        // shutdown port
        String sport = (String) session.get(SHUTDOWN_PORT);
        // -1 means no shutdown monitor; setupBWAgent compares against exactly -1.
        if (sport != null) {
            int shutdownport = Integer.parseInt(sport);
            config.setShutdownPort(shutdownport);
        }
        else {
            config.setShutdownPort(-1);
        }
        
        //host name
        String httpHost = (String) webconfig.get("bw.agent.http.host");
        String host = (String) session.get(HOST_NAME);
        // Without a session host, the management HTTP host is used.
        if (host == null) {
            host = httpHost;
        }
        
        // context path
        if (webconfig.get("bw.agent.http.context.path").equals(session.get(CONTEXT_PATH))) {
        	throw new IllegalArgumentException("TEA agent context path conflicts with management context path");
        }
        String contextPath = (String) session.get(CONTEXT_PATH);
        if (contextPath == null) {
            contextPath = DEFAULT_TEA_CONTEXT_PATH;
        }
        
        //tea agent url
        try {
        	// The host is resolved to an IP address string, which becomes both the URL host and
        	// the stored host name.
        	InetAddress addr = InetAddress.getByName(host);
        	String hostname = addr.getHostAddress();
        	// The host name is stored only when the session host differs from the management host;
        	// setupBWAgent treats a non-null host name as the signal to build a standalone server.
        	if (!httpHost.equals(host)) {
        		config.setHostName(hostname);
        	}
        	URL teaurl = null;
        	if ( port <= 0 ) {
        		teaurl = new URL("http", hostname, httpPort, "");
        	}
        	else {
                teaurl = new URL("http", hostname, port, contextPath);
        	}
	        config.setTeaAgentURL(teaurl.toExternalForm());
        }
        catch (Exception ex) {
        	// Any failure in this block, such as an unknown host or a missing management host,
        	// surfaces as IllegalArgumentException, which startTEAAgent wraps in a BaseException.
        	throw new IllegalArgumentException("Cannot determine TEA Agent URL", ex);
        }
        
        // product.version
        config.setVersion((String) session.get(PRODUCT_VERSION));
        // bw.agent.memberName
        config.setMachineName((String) dataStoreProps.get(MEMBER_NAME));
        
        
        config.setContextPath(contextPath);
        
        // The installation directory and providers are set last; several providers come from
        // getInstance and the rest are created anew on each call.
        config.setInstallationDir(SetupUtils.getBW6Home().toString());
        config.setDataStoreProps(dataStoreProps);
        config.setAgentProvider(new AgentProvider(dataStoreProps));
        config.setApplicationProvider(ApplicationProvider.getInstance(dataStoreProps));
        config.setAppNodeProvider(AppNodeProvider.getInstance(dataStoreProps));
        config.setAppSpaceProvider(AppSpaceProvider.getInstance(dataStoreProps));
        config.setDomainProvider(DomainProvider.getInstance(dataStoreProps));
        config.setMachineProvider(new MachineProvider(dataStoreProps));
        config.setEarFileProvider(new EarFileProvider(dataStoreProps));
        config.setStatisticsProvider(StatisticsProviderFactory.getInstance(dataStoreProps));

        return config;
    }
    
    
    /*
    * Exposes the TEA objects either through a servlet added to the existing HTTP server
    * or through a separate TEA agent server, depending on the configured host and port.
    */
    private static void setupBWAgent(BWTeaAgentConfig agentConfig, Server server) throws Exception
    {

        String agentHostname = agentConfig.getHostName();

        // The embedded path is taken only when getAgentConfig stored no host name and the port is
        // zero or negative; any other combination starts a separate server.
        if (agentHostname == null && agentConfig.getPort() <= 0)
        {
	        //need to expose monitoring information via the existing HTTP server
	        BWAppSpaces appspaces= new BWAppSpaces(agentConfig, null);
	        BWAppNodes appNodes =new BWAppNodes(agentConfig, null);
	        BWApplications applications=new BWApplications(agentConfig, null);
	        BWDomains domains=new BWDomains(agentConfig, null);
				
					
	        // Holds the same eleven objects that the standalone branch registers, in the same
	        // order.
	        Object[] objects =
	        {new BWTeaAgent(agentConfig, null), new BWAgents(agentConfig, null), new BWInstallations(agentConfig, null)
	                , new BWMachines(agentConfig, null), domains, new BWAppArchives(agentConfig, null)
	                , appspaces, appNodes, applications
	                , new BWLibraries(agentConfig, null), new BWMonitor(agentConfig, null)};
	
	        BWTEAAgentServlet servlet = new BWTEAAgentServlet(objects);
	        servlet.setExposePythonAPI(true);
	        // The SESSIONS option gives the context HTTP session support.
	        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
	        context.setContextPath(agentConfig.getContextPath());
	
	        ServletHolder holder = new ServletHolder(servlet);
	        holder.setInitParameter("name", "BusinessWorks");
	        holder.setInitParameter("version", agentConfig.getVersion());
	        holder.setInitParameter("agent-info", agentConfig.getAgentInfo().getName());
	        // AGENT_ID has already been set by startTEAAgent at this point.
	        holder.setInitParameter("agent-id", AGENT_ID);
	        
	        // Extraction runs on each setup, and files from earlier runs are overwritten.
	        File f = extractWebResources();
	        holder.setInitParameter("static-resources-location", f.toString());
	        
	
	        // The servlet handles every request under the context path, and the extracted folder
	        // also serves as the context's resource base.
	        context.addServlet(holder, "/*");
	        context.setResourceBase(f.toString());
	
	        // Add the TEA agent servlet context to the existing Jetty server
	        HandlerList list = (HandlerList) server.getHandler();
	        list.addHandler(context);
	        // A handler added to a running list is not started by the list, so it is started here;
	        // if the list is not yet running, it starts together with the server.
	        if (list.isStarted()) {
	            context.start();
	        }
	        
	        agentServlet = servlet;
        }
        else {
	        //need to create a separate HTTP monitoring server
	        String agentinfo = String.format("%s %s TEA Agent", agentConfig.getAgentInfo().getName(),
	                agentConfig.getAgentInfo().getVersion());
	        // The hotfix suffix is appended to the version; e.g. version A with hotfix H becomes
	        // A.H, and with no hotfix the version stays A.
	        String agentVersion = agentConfig.getVersion();
	
	        String hotfixVersion = SetupUtils.getProductHotfixVersion();
	        if (hotfixVersion != null)
	            agentVersion += "." + hotfixVersion;
	
	        // The server receives the host name and port from getAgentConfig and is only started
	        // later, in startTEAAgent.
	        TeaAgentServer agent = new TeaAgentServer("BusinessWorks", agentVersion, agentinfo, agentHostname,
	                agentConfig.getPort(), agentConfig.getContextPath(), true);
	        agent.setAgentId(AGENT_ID);
	        agent.setExposePythonAPI(true);
	        
	        BWAppSpaces appSpaces = new BWAppSpaces(agentConfig, agent);
	        BWAppNodes appNodes = new BWAppNodes(agentConfig, agent);
	        BWApplications applications = new BWApplications(agentConfig, agent);
	        BWDomains domains = new BWDomains(agentConfig, agent);
	
	        // Each object is given the server so it can work with it; registration order matches
	        // the embedded array.
	        agent.registerInstance(new BWTeaAgent(agentConfig, agent));
	        agent.registerInstance(new BWAgents(agentConfig, agent));
	        agent.registerInstance(new BWInstallations(agentConfig, agent));
	        agent.registerInstance(new BWMachines(agentConfig, agent));
	        agent.registerInstance(domains);
	        agent.registerInstance(new BWAppArchives(agentConfig, agent));
	        agent.registerInstance(appSpaces);
	        agent.registerInstance(appNodes);
	        agent.registerInstance(applications);
	        agent.registerInstance(new BWLibraries(agentConfig, agent));
	        agent.registerInstance(new BWMonitor(agentConfig, agent));
	        // Cache listeners for the three paginated collections, the same set that
	        // getEventListeners builds on the embedded path.
	        agent.addEventListener(new CacheListener(appSpaces.getPaginationCache()));
	        agent.addEventListener(new CacheListener(appNodes.getPaginationCache()));
	        agent.addEventListener(new CacheListener(domains.getPaginationCache()));
	
	        agent.registerResourceLocation(extractWebResources());
	
	        // The shutdown monitor is enabled only when a shutdown port was configured.
	        if (agentConfig.getShutdownPort() != -1) {
	            agent.enableMonitor("BusinessWorks", agentConfig.getShutdownPort());
	        }
	
	        // Published for startTEAAgent, which attaches the registrator and starts the server.
	        agentServer = agent;
        }
    }
    
    
    /*
    * Extracts the bundled webapp entries into <system folder>/lib/tea
    * and returns the webapp folder there, used by the TEA Agent as ROOT.
    */
    private static File extractWebResources()
    {
    	Path target = null;
        try
        {
            // Destination is lib/tea under the system folder of the BW6 home.
            target = SetupUtils.getSystemFolder(SetupUtils.getBW6Home()).resolve("lib").resolve("tea");
            // Copying happens only when the webapp resource sits inside a jar; otherwise nothing
            // is extracted and the returned folder holds whatever is already there.
            if(BWTeaAgentLauncher.class.getClassLoader().getResource(WEBAPP).openConnection() instanceof JarURLConnection){
        		JarURLConnection urlconn = (JarURLConnection) BWTeaAgentLauncher.class.getClassLoader().getResource(WEBAPP).openConnection();
        		JarFile jarFile = urlconn.getJarFile();
        		Enumeration<JarEntry> entries = jarFile.entries();
        		while ( entries.hasMoreElements()) {
        			JarEntry entry = entries.nextElement();
        			// Entries are selected by name prefix, and every entry in the jar is scanned.
        			if (entry.getName().startsWith(WEBAPP)) {
        				// Jar-relative names keep their structure, e.g. webapp/js/a.js becomes
        				// lib/tea/webapp/js/a.js under the system folder.
        				Path p = target.resolve(entry.getName());
        				
    					if(entry.isDirectory()){
		        			try {
		        				// createDirectory makes only the last path element, so parents
		        				// must already exist; a directory left by an earlier run is
		        				// accepted.
		        				Files.createDirectory(p);
							} catch (FileAlreadyExistsException e) {}
        				}else{
        					try (InputStream in = jarFile.getInputStream(entry)) {
        						// REPLACE_EXISTING lets repeated startups overwrite files from
        						// earlier extractions.
        						Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
        					}
        				}
    				}
        		}
        	}

            return target.resolve(WEBAPP).toFile();

        }
        catch (Exception e)
        {
            logger.error(AgentMessageBundle.TEA_AGENT_WEBAPP_EXTRACT_ERROR.format(target), e);
            // On any failure the agent serves static resources only from the webapp folder under
            // lib/tea, which then holds what was extracted, if anything.
            return target.resolve(WEBAPP).toFile();
        }
    }

    /**
     * Embedded-mode servlet that serves a fixed array of TEA objects and supplies its own event
     * listeners.
     */
    private static class BWTEAAgentServlet extends TeaAgentServlet
    {
        private static final long serialVersionUID = -9019978133441588117L;

        private final Object[] teaObjects;


        public BWTEAAgentServlet(Object[] objects)
        {
            // The array is kept as given and handed back unchanged on each call.
            teaObjects = objects;
        }

        @Override
        protected Object[] getObjectInstances() throws ServletException
        {
            return teaObjects;
        }

        @Override
        protected List<EventListener> getEventListeners()
        {
            // The list starts with the shared registrator, whatever it holds at call time, then
            // adds one CacheListener for each app space, app node or domain collection found in
            // the array.
            List<EventListener> list = new ArrayList<EventListener>();
            list.add(registrator);
            for (Object teaObject : teaObjects)
            {
                if (teaObject != null && teaObject instanceof BWAppSpaces)
                {
                    list.add(new CacheListener(((BWAppSpaces) teaObject).getPaginationCache()));
                }
                else if (teaObject != null && teaObject instanceof BWAppNodes)
                {
                    list.add(new CacheListener(((BWAppNodes) teaObject).getPaginationCache()));
                }
                else if (teaObject != null && teaObject instanceof BWDomains)
                {
                    list.add(new CacheListener(((BWDomains) teaObject).getPaginationCache()));
                }
            }

            return list;
        }


    }

    /**
     * Handles registration, unregistration and the auto-registration flag for this agent, and
     * records each outcome in the admin data store. Calls go to the standalone server when one was
     * passed in, otherwise to the servlet.
     */
    static class BWTEAAgentRegistrator implements TEAAgentRegistrator, TeaAgentRegistrationListener
    {
        /**
         * An instance logger that shadows the outer class's static logger.
         */
        final Logger logger = LoggerFactory.getLogger(getClass());

        final BWTeaAgentConfig config;

        private final BWTEAAgentServlet servlet;

        private final TeaAgentServer server;
        
        private final Properties dataStoreProps;


        BWTEAAgentRegistrator(BWTeaAgentConfig config, TeaAgentServer s, BWTEAAgentServlet servlet, Properties dataStoreProps)
        {
            this.config = config;
            this.server = s;
            this.servlet = servlet;
            this.dataStoreProps = dataStoreProps;
        }

        /**
         * Synchronized with registerTEAAgent; it only persists the flag, and store failures become
         * TEA_AGENT_REG_UPDATE_ERROR.
         */
        @Override
        public synchronized void enableAutoRegistration(boolean enable) throws Exception
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("setting tea agent auto registration to " + enable);
            }

            BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
            try
            {
                adm.setTEAAgentAutoRegistration(enable);
            }
            catch (Exception e)
            {
                throw new BaseException(AgentMessageBundle.TEA_AGENT_REG_UPDATE_ERROR, e);
            }
        }

        /**
         * Order: on the standalone path, optionally install credentials and start
         * auto-registration; then persist the agent name and server URL. The persist step also
         * runs when both server and servlet are null.
         */
        @Override
        public synchronized void registerTEAAgent(final String teaAgentName, final String teaServerURL, final String teaUserName, final char[] teaUserPassword) throws Exception
        {

            if (server != null)
            {
                try
                {
                    if (teaUserName != null && teaUserPassword != null)
                    {
                        // Authenticator.setDefault replaces the JVM-wide default, so these
                        // credentials answer every authentication challenge in the process, not
                        // only TEA requests.
                        Authenticator.setDefault(new Authenticator()
                        {
                            @Override
                            protected PasswordAuthentication getPasswordAuthentication()
                            {
                                String user = (teaUserName != null) ? teaUserName : config.getTeaUserName();
                                // The password starts as the configured one. A supplied password
                                // replaces it, decrypted first when it carries the encryption
                                // prefix; if decryption fails, the configured password stays and
                                // the failure is logged only at debug level.
                                char[] password = config.getTeaPassword();

                                if (teaUserPassword != null)
                                {
                                    try
                                    {
                                        // encrypted password
                                        if (ObfuscationEngine.hasEncryptionPrefix(String.valueOf(teaUserPassword)))
                                            password = ObfuscationEngine.decrypt(String.valueOf(teaUserPassword));
                                        // plain password
                                        else
                                            password = teaUserPassword;
                                    }
                                    catch (AXSecurityException e)
                                    {
                                        if (logger.isDebugEnabled())
                                        {
                                            logger.debug("Failed to decrypt the TEA user password", e);
                                        }
                                    }
                                }

                                return new PasswordAuthentication(user, password);
                            }
                        });
                    }
                    // A failure here or in installing the authenticator is wrapped with the agent
                    // name and the cause's message.
                    server.registerAgentAutoRegisterListener(teaServerURL);
                }
                catch (Exception e)
                {
                    throw new BaseException(AgentMessageBundle.TEA_AGENT_REG_ERROR, new Object[]{teaAgentName,
                            e.getMessage()}, e);
                }

            }
            else if (servlet != null)
            {
                // On the embedded path the servlet does the auto-registration with this agent's
                // own URL, and no authenticator is installed.
                servlet.autoRegisterAgent(teaServerURL, config.getTeaAgentURL());
            }

            // Persisted only after the registration step succeeded, since that step throws first
            // on failure.
            BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
            try
            {
                adm.updateTEAAgent(teaAgentName);
                adm.setTEAServerURL(teaServerURL);
            }
            catch (Exception e)
            {
                throw new BaseException(AgentMessageBundle.TEA_AGENT_REG_UPDATE_ERROR, e);
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("registered agent " + config.getTeaAgentURL() + " (agentid=" + BWTeaAgentLauncher.AGENT_ID
                        + ") with TEA server " + teaServerURL);
            }
        }

        /**
         * Callback from the TEA server side; it records the member name and the server URL, and
         * logs failures rather than throwing them into the caller.
         */
        @Override
        public void onAgentRegistered(TeaServerInfo serverInfo)
        {
            try
            {
                BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
                adm.updateTEAAgent((String)(dataStoreProps.get(MEMBER_NAME)));
                adm.setTEAServerURL(serverInfo.getServerUrl());
            }
            catch (Exception e)
            {
                logger.error(AgentMessageBundle.TEA_AGENT_REG_UPDATE_ERROR.format(), e);
            }
        }

        /**
         * Detaches from the TEA server first; if that throws, the stored registration is kept and
         * TEA_AGENT_UNREG_ERROR is raised.
         */
        @Override
        public void unregisterTEAAgent(String teaAgentName, String teaServerURL) throws Exception
        {
            try
            {
                if (server != null)
                    server.unregisterAgent(teaServerURL);
                else if (servlet != null)
                    servlet.unregisterAgent(teaServerURL);
            }
            catch (Exception e)
            {
                throw new BaseException(AgentMessageBundle.TEA_AGENT_UNREG_ERROR, new Object[]{teaAgentName,
                        e.getMessage()}, e);
            }

            BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
            try
            {
                // Runs only after a successful detach; store failures become
                // TEA_AGENT_UNREG_UPDATE_ERROR.
                adm.removeTEAAgent();
            }
            catch (Exception e)
            {
                throw new BaseException(AgentMessageBundle.TEA_AGENT_UNREG_UPDATE_ERROR, e);
            }
            if (logger.isDebugEnabled())
            {
                logger.debug("unregistered agent " + config.getTeaAgentURL() + " (agentid=" + BWTeaAgentLauncher.AGENT_ID
                        + ") with TEA server " + teaServerURL);
            }
        }
    }
}
