/*
 * Launches an OSGi framework for an AppNode from a Gogo console session, then serves as the node's
 * deployment administration service. start() locks a .pid file and copies the session variables
 * into a framework configuration. In enterprise mode it also connects to the local agent. It then
 * installs system, extension and runspace bundles, registers guarded services and hooks, and
 * blocks until the framework stops, re-running itself when a restart was requested. Runtime state
 * lives in currentState; setState and the config-file callbacks release stateSem, which wakes a
 * notifier thread that pushes status to the agent. The public app methods route each request to
 * the repository handler of a runspace.
 */
package com.tibco.bw.thor.admin.node.commands;

import ch.qos.logback.classic.joran.JoranConfigurator;

import com.tibco.bw.thor.management.cli.commands.AbstractCommand;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.cli.util.BinarySemaphore;
import com.tibco.bw.thor.management.client.AgentClient;
import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.client.Credentials;
import com.tibco.bw.thor.management.common.AppProprtiesUtil;
import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.PropertiesFileMonitor;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.config.PersistenceManagerImpl;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.equinox.hook.BW6ProductEventHook;
import com.tibco.bw.thor.management.equinox.hook.BW6ProductFindHook;
import com.tibco.bw.thor.management.equinox.hook.BW6ProductResolverHookFactory;
import com.tibco.bw.thor.management.equinox.hook.BWWeavingHook;
import com.tibco.bw.thor.management.equinox.hook.BundleURLHandler;
import com.tibco.bw.thor.management.jndi.JNDIUtils;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;
import com.tibco.bw.thor.management.spi.PersistenceManager;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.bw.thor.management.spi.impl.BW6ExtensionRepositoryHandler;
import com.tibco.bw.thor.management.spi.impl.BW6RepositoryHandler;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.tra.TRAFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URLClassLoader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.Permission;
import java.security.URIParameter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.naming.NamingException;
import javax.net.ssl.SSLContext;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.apache.felix.service.command.CommandSession;
import org.apache.felix.service.command.Descriptor;
import org.apache.felix.service.command.Parameter;
import org.eclipse.jetty.util.security.Password;
import org.glassfish.jersey.SslConfigurator;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.FrameworkEvent;
import org.osgi.framework.FrameworkListener;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.Version;
import org.osgi.framework.hooks.bundle.EventHook;
import org.osgi.framework.hooks.bundle.FindHook;
import org.osgi.framework.hooks.resolver.ResolverHookFactory;
import org.osgi.framework.hooks.weaving.WeavingHook;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.osgi.framework.startlevel.FrameworkStartLevel;
import org.osgi.framework.wiring.FrameworkWiring;
import org.osgi.service.url.URLStreamHandlerService;
import org.slf4j.LoggerFactory;

/**
 * The launcher for the AppNode.
 *
 * This command runs inside a Felix Gogo console and launches the OSGi
 * framework used by the AppNode.
 */
@Command(scope="*", name="start", description="Starts the AppNode")
public class StartCommand extends AbstractCommand implements DeploymentAdmin, AppNodeCommand {

    /**
     * Read with Boolean.getBoolean in checkSM, so only a system property whose value is "true", in
     * any case, enables the strict SecurityManager.
     */
    private static final String STRICT_MODE = "strict.mode";  // turns on the strict SecurityManager

	/**
	 * Key whose value lists runspace names separated by spaces, commas or tabs; configure requires
	 * it to be non-blank and takes the first name as the default runspace.
	 */
	private static final String RUNSPACES_PROPERTY = "runspaces";

	/**
	 * Key for this AppNode's name, used for the runtime state, the already-running check and
	 * repository handler creation.
	 */
	private static final String BW_APPNODE_PROPERTY = "bw.appnode";

	/**
	 * Key for the domain name, used to locate the appspace folder and its config.ini.
	 */
	private static final String BW_DOMAIN_PROPERTY = "bw.domain";

	/**
	 * Bound from the command line; doExecute passes it to start, which sets the storage-clean
	 * property and, on restart, re-runs "start -clean".
	 */
	@Option(name="-c", aliases = "--clean", required = false, valueToShowInHelp = "false", description = "if set causes the runtime to clean the OSGi cache before the launch")
    private boolean clean;	// default is false, i.e. don't perform cleanup on start up.
	
    /**
     * the default PVM data model is TXDM
     */
	public static final String DEFAULT_PVM_DATAMODEL = "Txdm";

    /**
     * The name of the process ID file (.PID) that gets created
     * on startup.
     */
    public static final String NODE_PID_FILE = ".pid";

    /**
     * The name of the HTTP communication port to use for
     * communication w/ the Node Agent.  This appears in the
     * bwagent.ini file.
     */
    private static final String BW_APPNODE_AGENT_HTTP_COMMUNICATION_PORT = "bw.appnode.agent.http.communication.port";

    /**
     * Flag to clean the OSGi config folder on startup
     */
    private static final String BW_APPNODE_CLEAN_CONFIG_FOLDER_ON_STARTUP = "bw.appnode.clean.config.folder.on.startup";

    /**
     * List of public commands exposed by BW/AppNode.
     */
    public static final String [] Functions = new String [] {
		"restart",
	    "version",
		"shutdown",
		"install",
		"uninstall",
		"startapp",
		"stopapp"
	};

    /**
     * The expected return value whenever the OSGi
     * framework requests a restart.
     */
    private static final int RESTART_CODE = -1;

    /**
     * Location prefix of bundles installed from a runspace; purgeBundles reads the runspace name
     * between the first and second colon.
     */
    private static final String REPO_PROTOCOL_PREFIX = "repo:";

    /**
     * Kept with its double quotes because it is appended as a quoted version attribute in the
     * system.packages.extra export list.
     */
    private static final String SLF4J_VERSION = "\"1.8.0\"";

    /**
     * Quoted for the same reason as the slf4j version; applied to every logback package exported
     * from the launcher's class path.
     */
    private static final String LOGBACK_VERSION = "\"1.1.0\"";


    /**
     * Default id until configure replaces it with the session's "login" value; restart and
     * shutdown compare their argument against it.
     */
    private String loginId = "admin";

    /**
     * Maps the categories apps, palettes and shared to the bundle locations installed for each;
     * rebuilt on every install pass and cleared after the framework stops.
     */
    private Map <String, Set <String>> installedBundles;

    /**
     * The OSGi Framework instance.
     */
    private Framework framework;

    /**
     * Created only when the extensions folder exists and is readable.
     */
    private BW6ExtensionRepositoryHandler extensionRepositoryHandler;

    /**
     * The BW JoranConfigurator instance taken from the session
     */
    private JoranConfigurator joranConfigurator;

    /**
     * Runspace name to repository handler, filled by installUserApps; every runspace-based public
     * method resolves its handler here and throws BaseException on a miss.
     */
    private final Map <String, RepositoryHandler> repoHandlers = new HashMap <String, RepositoryHandler>();

    /**
     * Configuration properties as loaded from the bwappnode .ini file
     */
    private Map <String, String> configuration;
    /**
     * First runspace in the configured list; used by the overloads without a runspace argument and
     * exported as bw.appspace.
     */
    private String defaultRunspace;

    /**
     * Texts of framework ERROR events raised by bundles with product: locations, gathered by the
     * listener added in start.
     */
    private final Collection <String> errors = new ArrayList <String>();

    /**
     * Created in prepareForStart on the config-admin storage folder and given every runspace
     * handler that was found.
     */
    private PersistenceManagerImpl persistenceManagerImpl;

    /**
     * Created in configure; setState, getState and the notifier read it, so they need configure to
     * have run first.
     */
    private AppNodeRuntimeState currentState;

    /**
     * Built in setupConfigState and sent to the agent in enterprise mode; getConfiguration and
     * prepareForStart read it.
     */
    private AppNodeConfig config;

    /**
     * Set only in enterprise mode; sendStatusNotification uses its presence to choose between
     * contacting the agent and just logging.
     */
    private AgentClient agentClient;

    private int internalPort = 56565;  // default port for communicating to Agent

    /**
     * Status pusher started in enterprise mode; interrupted on a final stop and before a
     * replacement is created.
     */
    private Thread notificationThread;

    private int statusNotifyTimeout = 60;  // default number of seconds between notifications of status to node agent code

    private final BinarySemaphore stateSem = new BinarySemaphore(); // used to control notification of status

    private final List<PropertiesFileMonitor> configFileMonitors;  // appNode and appspace config monitors

    private String startFailedMessage = null;  // used to convey reason for start failure
    
    /**
     * Lock on the .pid file taken by isAlreadyRunning and held while the node runs; released
     * before a restart so the nested start can take it again.
     */
    private FileLock lock;

    /**
     * Last seen application-related values from the appspace config file; the callback uses them
     * to restore a property that the appnode file drops.
     */
    private Properties appSpaceProps = new Properties();
    /**
     * Last seen application-related values from the appnode config file; in the callback these
     * take precedence over appspace values.
     */
    private Properties appNodeProps = new Properties();

    /**
     * Instantiate the command.
     */
    public StartCommand() {
        super(LoggerFactory.getLogger("com.tibco.thor.frwk"));  // sets up the logger
        // Capacity two: startConfigFileMonitor adds one monitor for the appnode file and one for
        // the appspace file.
        configFileMonitors = new ArrayList<PropertiesFileMonitor>(2);
    }

    /**
     * Main implementation of the command.
     */
    @Override
    protected Object doExecute() throws Exception {
        // Gogo runs this for the "start" command, using the session field inherited from the
        // superclass and the -c option.
        return start(session, clean);
    }

    @Descriptor("Returns the version of this AppNode")
    public String version() {
        // Prints the version to the console and returns it; any failure while reading it yields
        // "<unknown>" instead of an exception.
        try {
            String version = SetupUtils.getProductVersionAsString ();

            System.out.println(version);

            return version;
        } catch (Exception ex) {
            return "<unknown>";
        }
    }

    @Descriptor("Restart the AppNode")
    public Object restart (@Descriptor("Login id") String loginid) throws Exception {
        // Only the id loaded from the session, or the default before configure, may restart; any
        // other id gets a message back and the framework keeps running.
        if (!loginId.equals(loginid)) {
            return String.format ("Login ID '%s' is not authorized to restart the framework", loginid);
        }

        // Set before stopping so that start, once waitForStop returns, sees the restart code and
        // launches the framework again instead of finishing.
        exitCode = RESTART_CODE;

        try {
            // Framework.stop returns at once and stops in the background; start is blocked in
            // waitForStop and continues when the stop completes.
            framework.stop();
        } catch (BundleException ex) {
            logger.error("Error stopping the framework");
        }

        return null;
    }

    /**
     * Passes the stored login id, so this overload always passes the check in the other shutdown.
     */
    public void shutdown() throws Exception {
    	shutdown(loginId);
    }
    
    
    public void shutdown(@Descriptor("Login id") String loginid) {
    	// A wrong id only produces a console message; no state change or stop happens.
    	if(!loginId.equals(loginid)){
            String msg = String.format ("Login ID '%s' is not authorized to stop the framework", loginid);
            System.out.println(msg);
            return;
    	}
        // Zero becomes the Result code that start returns once the framework has stopped.
        exitCode = 0;
        // Reported before stopping, so the agent sees Stopping while bundles shut down.
        setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping,"Shutdown initiated.");
        try {
            framework.stop();
        } catch (BundleException ex) {
            logger.error("Error stopping the framework");
        }
	}

	/**
	 * Lets a component abort the start: the message is kept so that, after the framework stops,
	 * start reports StartFailed with it instead of Stopped.
	 */
	public void startFailed(String message){
		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping, message);
		startFailedMessage = message;
        try {
            framework.stop();
        } catch (BundleException ex) {
            logger.error("Error stopping the framework");
        }
	}

	@Descriptor("Start the AppNode and clean the OSGi cache first.")
	public Result start(CommandSession session, @Parameter(absentValue="false", names = "clean") boolean clean) {
        // Takes the .pid lock or detects another running node; true returns at once without
        // launching anything, and an unexpected locking error still lets the start go on.
        if (isAlreadyRunning ()) {
        	Result result;
            // isAlreadyRunning sets startFailedMessage when the lock holder is a different
            // AppNode; that case is reported as a failure with code 1.
            if(startFailedMessage != null){
        		setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed, startFailedMessage);
                sendStatusNotification();
        		result = new Result(1, startFailedMessage);
        	}
        	else{
        		// the configuration is not loaded yet on the first start
        		String appNodeName = configuration != null ? configuration.get(BW_APPNODE_PROPERTY) : System.getProperty(BW_APPNODE_PROPERTY);
        		// Code 0, because the same AppNode already running counts as success.
        		result = new Result(0, HandlerMessageBundle.BW6_STARTCMD_ALRDY_RUNNING.format(appNodeName));
        	}
            return result;
        }

        // Set before configure and before any bundle can read it; a restart's nested start sets it
        // again.
        System.getProperties().put("bw.engine.appnode.running.in.eclipse", "false"); 
        
        try{
            // configure fills configuration, currentState, the default runspace and the file
            // monitors; every later step depends on them.
            configure (session);
        } catch (Exception e){
            return new Result (3,
                    new StringBuilder ("Failed to configure the AppNode launcher, ") .append (e).toString ());
               }
        
		// First state change; currentState exists only after configure, so setState cannot run any
		// earlier.
		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Starting, "Configuring");
		try{
			// initializing agent client and status notification as configured in bwagent.ini
			Path configFolder = SetupUtils.getConfigurationPath(SetupUtils.getBW6Home());
			// Agent settings come from bwagent.ini in the product's configuration folder, not from
			// the session.
			Path agentConfig = configFolder.resolve("bwagent.ini");

			Properties agentconfig = FileUtils.loadProperties(agentConfig.toFile());
			// Only the value enterprise, compared ignoring case, turns on the agent client, the
			// status notifier and the configuration push.
			String adminMode = agentconfig.getProperty("bw.admin.mode");

			// Must precede setupConfigState, which may send the configuration to the agent port
			// chosen here.
			initializeAgentClient(session, agentconfig, adminMode);
			setupConfigState(session, adminMode);
		} catch (Exception ex) {
			return new Result(3,
					new StringBuilder("Failed to configure the framework, ")
							.append(ex).toString());
		}
		if (clean) {
			if (logger.isDebugEnabled()) {
				logger.debug("Clearing the OSGi cache.");
			}
			// onFirstInit makes the framework delete its bundle cache on its first init, so every
			// bundle is installed fresh.
			configuration.put("org.osgi.framework.storage.clean", "onFirstInit");

		}

		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Starting,"Initializing OSGi Framework");
		// Uses the first FrameworkFactory found on the class path; with none, Iterator.next throws
		// NoSuchElementException, which this method does not catch.
		ServiceLoader<FrameworkFactory> loader = ServiceLoader.load(FrameworkFactory.class );
		FrameworkFactory factory = loader.iterator().next();

		// The framework receives the whole map, including the defaults and forced values configure
		// added.
		framework = factory.newFramework(configuration);
		try {

			// init must precede adapt and getBundleContext, which need the framework to be in the
			// STARTING state.
			framework.init();
			// configure already defaults this key to 5, so the fallback only covers a missing key;
			// a non-numeric value makes parseInt throw NumberFormatException, which the
			// BundleException handler does not catch.
			String defaultBundleStartlevel = configuration.get("osgi.bundles.defaultStartLevel");
			if(defaultBundleStartlevel == null){
				defaultBundleStartlevel = "5"; // fall back to the default start level
			}
			FrameworkStartLevel fwstartlevelservice = framework
					.adapt(FrameworkStartLevel.class);
			// Every bundle installed after this point, which is all of them, gets this start
			// level.
			fwstartlevelservice.setInitialBundleStartLevel(Integer
					.parseInt(defaultBundleStartlevel));

			// Logs each framework event at debug level and keeps the text of error events raised
			// by product bundles.
			framework.getBundleContext().addFrameworkListener(
					new FrameworkListener() {
						public void frameworkEvent(FrameworkEvent event) {
							if (logger.isDebugEnabled()) {
								logger.debug(new StringBuilder(
										"Framework event: ")
										.append(event.getType())
										.append(", source ")
										.append(event.getSource())
										.append(", bundle ")
										.append(event.getBundle())
										.append(", throwable ")
										.append(event.getThrowable())
										.toString());
							}

							if (event.getType() == FrameworkEvent.ERROR) {
								Bundle b = event.getBundle();
								String location = b.getLocation();

								// Only bundles installed under product: locations have their
								// errors kept; others appear only in the debug log above.
								if (location.startsWith("product:")) {
									errors.add(event.getThrowable().toString());
								}
				}
						}
			});
        } catch (BundleException ex) {
			// Passes two details: the formatted reason and the exception text; the caller gets
			// code 100.
			setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed,HandlerMessageBundle.BW6_STARTCMD_START_FAILED
					.format("OSGi Framework failed to initialize"),ex.toString());
        	
            	Result result = new Result(100,
            	HandlerMessageBundle.BW6_STARTCMD_START_FAILED
            	.format ("OSGi Framework failed to initialize"));
            return result;
        }

        Path bw6Home;
        try {
            // Home folder is resolved again here; a failure yields code 66 without any StartFailed
            // state being set.
            bw6Home = SetupUtils.getBW6Home ();
        } catch (Exception ex) {
            Result result = new Result (
                66, HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format (ex.getMessage ()));

            return result;
        }

		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Starting,"Installing BW product");
        try {
            // installProduct installs, resolves, refreshes and registers services; any exception
            // becomes code 20 after a StartFailed state.
            installProduct (framework, bw6Home);
        } catch (Exception ex) {
	    if(logger.isDebugEnabled ()){
               logger.debug (HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format (ex.getMessage ()), ex);
            }
	    setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed,HandlerMessageBundle.BW6_STARTCMD_START_FAILED
                    .format (ex.getMessage()),ex.toString());
            Result result = new Result (
                20, HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format (ex.getMessage ()));

            return result;
        }

        try {
            // Registers the JNDI builders after the bundles are installed and before the framework
            // starts them; a NamingException ends the start with code 22.
            JNDIUtils.registerInitialContextFactoryBuilderSingleton ();
            JNDIUtils.registerObjectFactoryBuilderSingleton ();
        } catch (NamingException ne) {
	    if(logger.isDebugEnabled ()){
                logger.debug (HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format ("Installation of JNDI builders failed"), ne);
            }
	    setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed,HandlerMessageBundle.BW6_STARTCMD_START_FAILED
					.format ("Installation of JNDI builders failed"),ne.toString());
	    Result result = new Result (
                22, HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format ("Installation of JNDI builders failed"));

            return result;
        }

        // Stops the framework if the JVM exits while the node is running; the finally block below
        // removes it once waitForStop returns.
        Thread shutdownHook = new Thread ("BusinessWorks-AppNode-ShutdownHook") {
            @Override
            public void run () {
                if (framework != null) {
                    try {
                        framework.stop ();
                    } catch (BundleException ex) {
                        ex.printStackTrace ();
                    }
                }
            }
        };
        
        Runtime.getRuntime ().addShutdownHook (shutdownHook);
        
        // Replaces the JVM-wide default handler, so an uncaught throwable in any thread without
        // its own handler is logged with thread name and id.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler(){

       		public void uncaughtException(Thread t, Throwable e) {
				logger.error(String.format("Uncaught Throwable [%s] detected in thread [%s(%d)]",e,t.getName(),t.getId()),e);

			}});
        
        if(logger.isDebugEnabled()){
            logger.debug ("Starting AppNode OSGi framework");
        }
        System.out.println("-------------------------------------------");
        System.out.println("  Starting AppNode OSGi framework");
        System.out.println("-------------------------------------------");
        try {
            // Raises the framework to its beginning start level, 10 by default from configure,
            // which starts the bundles at level 5.
            framework.start ();
        } catch (BundleException ex) {
        	logger.debug (HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format ("OSGi Framework start failed"), ex);
        	setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed,HandlerMessageBundle.BW6_STARTCMD_START_FAILED
							.format ("OSGi Framework start failed"),ex.toString());
        	// Sent directly because the notifier thread may be waiting out its timeout.
        	sendStatusNotification();
        	Result result = new Result (
                21, HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format ("OSGi Framework start failed"));

            return result;
        }
        // Whole seconds since configure set the uptime; for example 12,500 ms elapsed gives 12
        // through integer division.
        String msg = String.format (HandlerMessageBundle.BW6_STARTCMD_STARTED.format ((System.currentTimeMillis ()-currentState.getUptime ())/1000));
        if(logger.isInfoEnabled ()){
            logger.info (msg);
        }
        setState(AppNodeRuntimeState.AppNodeRuntimeStates.Running,msg);
                        
        // Boolean.getBoolean is true only for a system property equal to "true", ignoring case.
        boolean closeCL = Boolean.getBoolean ("close.classloader");
        if (closeCL) {
	        ClassLoader cl = this.getClass ().getClassLoader ();
	
	        if (cl instanceof URLClassLoader) {
	        	try{
	        		// A closed URLClassLoader can no longer load new classes, so classes needed
	        		// later are loaded before it is closed.
	        		cl.loadClass(ConverterUtil.class.getName()); // pre-load
		        	cl.loadClass(FileUtils.class.getName()); // pre-load
	        	}
	        	catch(ClassNotFoundException e){
	        		e.printStackTrace();
	        	}
	
	            try {
	                ((URLClassLoader)cl).close ();
	            } catch (IOException ex) {
	                logger.error ("Failed to close URLClassLoader", ex);
	            }
	        }
        }
        try {
            // Zero means no time limit; this thread stays here for the node's lifetime until
            // shutdown, restart, startFailed or the shutdown hook stops the framework.
            framework.waitForStop (0);
            setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping, "Stopping AppNode OSGi Framework");
            if(logger.isInfoEnabled ()){
                logger.info (HandlerMessageBundle.BW6_STARTCMD_SHUTDOWN.format ());
            }
        } catch (InterruptedException ex) {
        	// After interruption the framework reference is dropped and the per-run maps are
        	// cleared before returning code 10.
        	logger.debug ("Framework.waitForStop() failed", ex);
            framework = null;
            configuration.clear ();

            installedBundles.clear ();

            Result result = new Result (
                10, new StringBuilder ("Framework.waitForStop() failed, ")
                    .append (ex.toString ()) .toString ());

            return result;
        } finally {
            // Runs on every path, so the hook from this run never outlives it; a restart registers
            // a fresh one.
            Runtime.getRuntime ().removeShutdownHook (shutdownHook);
        }

        // Cleared so that a restart's nested start rebuilds configuration and bundle sets from the
        // session.
        framework = null;
        configuration.clear ();
        installedBundles.clear ();
        
        // Any exit other than a restart is final: the monitors stop, the last state is reported
        // and the notifier is ended.
        if (exitCode != RESTART_CODE) {
        	for(PropertiesFileMonitor pm : configFileMonitors){
        		pm.stop();
        	}

        	if(startFailedMessage != null){
        		setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed, startFailedMessage);
        	}
        	else{
                setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped, "Done");
        	}
        	sendStatusNotification();
        	if(notificationThread != null){
        		notificationThread.interrupt();  // ask it nicely to go away
        	}
            // The code set by the stop request becomes the command result, for example 0 after
            // shutdown.
            Result result = new Result (exitCode, "Done.");
            return result;
        }

        /**
         * We have gotten a restart request.
         */

	if(logger.isInfoEnabled ()){
            // Reached only when restart set RESTART_CODE before stopping the framework.
            logger.info (HandlerMessageBundle.BW6_STARTCMD_RESTART.format ());
        }

        // The restarted start() takes the .pid file lock again.
        if (lock != null) {
            // Closing the channel releases the lock; without this, tryLock in the nested start
            // would throw OverlappingFileLockException, since this JVM still holds the region.
            closeChannel (lock.channel ());
            lock = null;
        }

        try {
        	
        	// Repeats the clean flag, so restarting a cleaned start cleans the cache again.
        	String cmd = clean? "start -clean" : "start";
        	
            // Runs start again through the same session, nested inside this call; its Result
            // becomes this call's result.
            Object result = session.execute (cmd);

            return (Result)result;
        } catch (Exception ex) {
            return new Result (
                11, new StringBuilder ("Failed to restart the framework. ") .append (ex) .toString ());
        }
    }

    /**
     * Perform a user apps install
     *
     * @param category The category of the install, either apps or shared
     * @param name The name of the install
     * @param version The version of the install
     */
    @Descriptor("Install an application or shared library into the AppNode default AppSpace")
    public void install (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version) throws Exception {

        // Uses the default runspace, which is null until configure runs, so calling this before
        // start fails with IllegalArgumentException in the overload.
        install (category, name, version, defaultRunspace);
    }

    /**
     * Perform a user apps install
     *
     * @param category The category of the install, either apps or shared
     * @param name The name of the install
     * @param version The version of the install
     * @param runspace Runspace to pick up the artifacts from
     */
    @Descriptor("Install an application or shared library into a given runspace")
    public void install (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version,
        @Descriptor("Runspace to pick up the artifacts from") String runspace) throws Exception {
        // A null or blank runspace is rejected before the lookup; an unknown name raises
        // BaseException carrying that name.
        if (runspace == null || runspace.trim ().equals (""))
            throw new IllegalArgumentException ("runspace argument cannot be null or empty");
        RepositoryHandler handler = repoHandlers.get (runspace);

        if (handler == null)
            throw new BaseException (HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, new Object [] {runspace});

        // The handler works on the framework field, which is null before start and after the
        // framework has stopped.
        handler.install (framework, category, name, version);
    }

    /**
     * Uninstall a user application
     *
     * @param category The category of the uninstall (apps or shared)
     * @param name The name of the application
     * @param version The version of the application
     */
    @Descriptor("Uninstall an application or shared library from the AppNode default AppSpace")
    public void uninstall (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version) throws Exception {

        // Same default-runspace rule as install: before configure the runspace is null and the
        // overload rejects it.
        uninstall (category, name, version, defaultRunspace);
    }

    /**
    * Uninstall a user application
    *
    * @param category The category of the uninstall (apps or shared)
    * @param name The name of the application
    * @param version The version of the application
    * @param runspace Runspace where the artifacts came from
    */
    @Descriptor("Uninstall an application or shared library from a given runspace")
    public void uninstall (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version,
        @Descriptor("Runspace where the artifacts came from") String runspace) throws Exception {
        // Same validation as install: blank names throw IllegalArgumentException and unknown ones
        // BaseException.
        if (runspace == null || runspace.trim ().equals (""))
            throw new IllegalArgumentException ("runspace argument cannot be null or empty");

        RepositoryHandler handler = repoHandlers.get (runspace);

        if (handler == null)
            throw new BaseException (HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, new Object [] {runspace});

        // Removal is delegated to the runspace's handler with the current framework.
        handler.uninstall (framework, category, name, version);
    }

    /**
     * return the bundles of a given user app
     *
     * @param category The category of the app (one of apps, libraries, palletes)
     * @param name
     * @param version
     */
    @Descriptor("Returns the bundles associated with an application or library")
    public List <Map <String, Object>> getBundles (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version) throws Exception {
        // Resolves against the default runspace; before configure that is null and rejected by the
        // overload.
        return getBundles (category, name, version, defaultRunspace);
    }

    /**
    * return the bundles of a given user app
    *
    * @param category The category of the app (one of apps, libraries, palletes)
    * @param name
    * @param version
    * @param runspace Runspace where the artifacts came from
    */
    @Descriptor("Returns the bundles associated with an application or library")
    public List <Map <String, Object>> getBundles (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version,
        @Descriptor("Runspace where the artifacts came from") String runspace) throws Exception {
        // Validates the runspace the same way as install and uninstall before the lookup.
        if (runspace == null || runspace.trim ().equals (""))
            throw new IllegalArgumentException ("runspace argument cannot be null or empty");

        RepositoryHandler handler = repoHandlers.get (runspace);

        if (handler == null)
            throw new BaseException (HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, new Object [] {runspace});

        // The handler builds the list of bundle descriptions for the given application from the
        // running framework.
        return handler.getBundles (framework, category, name, version);
    }

    @Descriptor("Returns a list of all applications or libraries")
    public List <Map <String, String>> getApplicationsOrLibraries (String category) throws Exception {
        // Lists from the default runspace; the overload rejects a null runspace before configure.
        return getApplicationsOrLibraries (category, defaultRunspace);
    }

    @Descriptor("Returns a list of all applications or libraries")
    public List <Map <String, String>> getApplicationsOrLibraries (String category, String runspace) throws Exception {
        // Unlike the other runspace methods, the handler here does not receive the framework.
        if (runspace == null || runspace.trim ().equals (""))
            throw new IllegalArgumentException ("runspace argument cannot be null or empty");

        RepositoryHandler handler = repoHandlers.get (runspace);

        if (handler == null)
            throw new BaseException (HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, new Object [] {runspace});

        // The handler alone decides which categories it accepts.
        return handler.getApplicationsOrLibraries (category);
    }

    public String [] getApplicationFromBundle (Bundle bundle) {
        // Handlers are visited in HashMap order and the first non-null name and version pair wins;
        // null means no runspace handler claims the bundle.
        for (RepositoryHandler handler : repoHandlers.values ()) {
            String [] nameVersionPair = handler.getApplicationFromBundle (bundle);

            if (nameVersionPair != null)
                return nameVersionPair;
        }

        return null;
    }

    /**
     * Start a user app
     *
     * @param category The category of the app (one of apps, libraries, palletes)
     * @param name
     * @param version
     */
    @Descriptor("Start an application or shared library from the AppNode default AppSpace")
    public void startApp (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version) throws Exception {
        // Starts from the default runspace; the overload rejects a null runspace before configure.
        startApp (category, name, version, defaultRunspace);
    }


    /**
    * Start a user app
    *
    * @param category The category of the app (one of apps, libraries, palletes)
    * @param name
    * @param version
    * @param runspace Runspace to select the Repohandler from
    */
    @Descriptor("Start an application or shared library from a given runspace")
    public void startApp (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version,
        @Descriptor("Runspace to select the Repohandler from") String runspace) throws Exception {
        // Validates the runspace the same way as install before choosing the handler.
        if (runspace == null || runspace.trim ().equals (""))
            throw new IllegalArgumentException ("runspace argument cannot be null or empty");

        RepositoryHandler handler = repoHandlers.get (runspace);

        if (handler == null)
            throw new BaseException (HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, new Object [] {runspace});

        // The handler starts the application inside the current framework.
        handler.start (framework, category, name, version);
    }
    
	/**
	 * Snapshot of currentState for callers; it requires configure to have created currentState.
	 */
	public Map<String, Object> getState() {
		Map<String, Object> map = new HashMap<String, Object> ();
		
		map.put ("name", currentState.getName());
		map.put ("state", currentState.getState());
		map.put ("configState", currentState.getConfigState());
		map.put ("domain", currentState.getDomain());
		map.put ("appspace", currentState.getAppspace());
		map.put ("pid", currentState.getPid());
		// Uptime here is elapsed milliseconds since configure, not the start timestamp
		// currentState stores.
		map.put ("uptime", (System.currentTimeMillis () - currentState.getUptime ()));
		
		// details is left out of the map until a state change has set it.
		if (currentState.getDetails() != null)
			map.put ("details", currentState.getDetails());
		
		return map;
	}


	/**
	 * Exposes the AppNodeConfig built in setupConfigState; calling it before that method has run
	 * throws NullPointerException on config.
	 */
	public Map<String, Object> getConfiguration() {
		Map<String, Object> map = new HashMap<String, Object> ();
		
		map.put ("name", config.getName());
		map.put ("appspace", config.getAppSpaceName());
		map.put ("domain", config.getDomainName());
		map.put ("traFileProperties", config.getTraFileProperties());
		map.put ("appspaceTraFileProperties", config.getAppSpaceTraFileProperties());
		map.put ("defaultTraFileProperties", config.getDefaultTraFileProperties());
		map.put ("properties", config.getProperties());

		return map;
	}
	
    /**
     * Stop a user app
     *
     * @param category The category of the app (one of apps, libraries, palletes)
     * @param name
     * @param version
     */
    @Descriptor("Stop an application or shared library from the AppNode default AppSpace")
    public void stopApp (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version) throws Exception {
        // Stops in the default runspace; the overload rejects a null runspace before configure.
        stopApp (category, name, version, defaultRunspace);
    }


    /**
     * Stop a user app
     *
     * @param category The category of the app (one of apps, libraries, palletes)
     * @param name
     * @param version
     * @param runspace Runspace to select the Repohandler from
     */
    @Descriptor("Stop an application or shared library from a given runspace")
    public void stopApp (
        @Descriptor("Category, either apps or shared") String category,
        @Descriptor("Name of the application or shared library") String name,
        @Descriptor("Version of the application or shared library") String version,
        @Descriptor("Runspace to select the Repohandler from") String runspace) throws Exception {
        // Validates the runspace the same way as the other runspace methods before the lookup.
        if (runspace == null || runspace.trim ().equals (""))
            throw new IllegalArgumentException ("runspace argument cannot be null or empty");

        RepositoryHandler handler = repoHandlers.get (runspace);

        if (handler == null)
            throw new BaseException (HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, new Object [] {runspace});

        // Stopping is delegated to the runspace's handler with the current framework.
        handler.stop (framework, category, name, version);
    }

    /**
     * Builds the framework configuration from the session variables and
     * merges in the AppSpace configuration.
     *
     * @param session The Gogo session that has the variables loaded from the .ini file
     */
    @SuppressWarnings ("unchecked")
    private void configure (CommandSession session) throws Exception {
        // The session's login value becomes the id that restart and shutdown accept, and is also
        // exported as a system property.
        loginId = (String)session.get ("login");
        System.setProperty("login", loginId);
        configuration = new HashMap <String, String> ();

        // Configurator stored in the session under a dot key; prepareForStart hands it out only to
        // product bundles.
        joranConfigurator = (JoranConfigurator)session.get (".joranconfigurator");

        // The variable map is read from the session's private "variables" field by reflection; a
        // session class without that field makes configure throw, which start turns into code 3.
        Field variablesField = session.getClass ().getDeclaredField ("variables");

        variablesField.setAccessible (true);

        Map <String, Object> variables = (Map <String, Object>)variablesField.get (session);

        for (Map.Entry <String, Object> entry : variables.entrySet ()) {
            // Keys starting with '.' hold session-internal objects such as the configurator and
            // property sets, and stay out of both the framework configuration and system
            // properties.
            if (entry.getKey () .charAt (0) != '.') {
                configuration.put (entry.getKey (), entry.getValue () .toString ());
                System.setProperty (entry.getKey(), entry.getValue () .toString ());
            }
        }

        // A missing or blank value throws BaseException, which start reports as code 3.
        String runspacesStr = configuration.get (RUNSPACES_PROPERTY);

        if (runspacesStr == null || "".equals (runspacesStr.trim ()))
            throw new BaseException ("missing or invalid entry for 'runspaces' property in configuration file");

        // Splits on any run of spaces, commas or tabs, like installUserApps, so "AS1, AS2" and
        // "AS1,AS2" both give the default runspace "AS1".
        String [] runspaces = runspacesStr.trim ().split ("[ ,\t]+");

        // the default runspace is the first runspace

        defaultRunspace = runspaces [0];

        // May be null when the session has no bw.domain; it is passed on as is to the appspace
        // lookup and currentState.
        String domainName = configuration.get (BW_DOMAIN_PROPERTY);


        // Needs the default runspace computed above; the configuration map is already filled at
        // this point, so appspace values merged here reach the session and system properties but
        // not this map.
        readAndMergeAppSpaceConfiguration (domainName, defaultRunspace, session);


        /**
         * Prepare the AppNodeRuntimeState for updates as needed.
         */

        currentState = new AppNodeRuntimeState ();

        // Name comes from the configuration map, unlike start's already-running message, which
        // falls back to the system property before configuration exists.
        currentState.setName (configuration.get (BW_APPNODE_PROPERTY));
        currentState.setDomain (domainName);
        currentState.setAppspace (defaultRunspace);
        currentState.setPid (SetupUtils.getPid ());
        currentState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);
        // Start timestamp in milliseconds; getState, the notifier and the started message derive
        // elapsed time from it.
        currentState.setUptime (System.currentTimeMillis ());
        
        // Relies on the .appspace.config keys that readAndMergeAppSpaceConfiguration stored in the
        // session, so it must run after that call.
        startConfigFileMonitor(session);

        
        // An existing value from the .ini file is kept and placed in front of the built-in list
        // below.
        String extPackages = configuration.get ("org.osgi.framework.system.packages.extra");
        StringBuilder sb = new StringBuilder ();

        // Exports the launcher's slf4j and logback packages from the system bundle, so bundles
        // link to the same logging classes as the launcher.
        sb.append ("org.slf4j;version=").append (SLF4J_VERSION);
        sb.append (",org.slf4j.spi;version=").append (SLF4J_VERSION);
        sb.append (",org.slf4j.helpers;version=").append (SLF4J_VERSION);

        sb.append (",ch.qos.logback.access;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.boolex;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.db;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.filter;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.html;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.jetty;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.joran;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.joran.action;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.net;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.net.server;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.pattern;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.servlet;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.sift;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.spi;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.access.tomcat;version=").append (LOGBACK_VERSION);

        sb.append (",ch.qos.logback.classic;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.boolex;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.db;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.db.names;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.encoder;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.filter;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.gaffer;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.helpers;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.html;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.jmx;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.joran;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.joran.action;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.jul;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.log4j;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.net;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.net.server;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.pattern;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.pattern.color;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.selector;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.selector.servlet;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.sift;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.spi;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.turbo;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.classic.util;version=").append (LOGBACK_VERSION);

        sb.append (",ch.qos.logback.core;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.boolex;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.db;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.db.dialect;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.encoder;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.filter;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.helpers;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.html;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.joran;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.joran.action;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.joran.conditional;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.joran.event;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.joran.spi;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.joran.util;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.layout;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.net;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.net.server;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.net.ssl;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.pattern;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.pattern.color;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.pattern.parser;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.pattern.util;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.property;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.read;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.recovery;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.rolling;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.rolling.helper;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.sift;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.spi;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.status;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.subst;version=").append (LOGBACK_VERSION);
        sb.append (",ch.qos.logback.core.util;version=").append (LOGBACK_VERSION);

        // JNDI service package exported at version 1.0.0.
        sb.append (",org.osgi.service.jndi;version=\"1.0.0\"");
        
        // add the com.tibco.bw.thor.management.spi package
        sb.append(
        		new StringBuilder(",com.tibco.bw.thor.management.spi;version=")
        		.append( HandlerMessageBundle.COM_TIBCO_BW_THOR_MANAGEMENT_SPI_VERSION .format())
        		.toString()
        );
        
        // For example an ini value "a.b" becomes "a.b,org.slf4j;version="1.8.0",..."; without one,
        // only the built-in list is used.
        String extraPackages = sb.toString ();

        if (extPackages != null)
            extraPackages = new StringBuilder (extPackages) .append (",") .append (extraPackages) .toString ();

        configuration.put ("org.osgi.framework.system.packages.extra", extraPackages);


        // product.config must be present; a null location makes new File throw
        // NullPointerException.
        String configFileLocation = configuration.get ("product.config");
        File configFile = new File (configFileLocation);

        // Drops the last four characters, the extension: /x/config.ini gives a folder /x/config
        // beside the file.
        String configName = configFile.getName ().substring (0, configFile.getName ().length ()-4);

        File configLocation = new File (configFile.getParentFile (), configName);
        // Wipes the folder only when the system property is "true" in any case; the loop above has
        // already copied session entries into system properties.
        if(configLocation.exists() && configLocation.isDirectory() && "true".equalsIgnoreCase(System.getProperty(BW_APPNODE_CLEAN_CONFIG_FOLDER_ON_STARTUP))) {
            Path rootPath = Paths.get(configLocation.getPath());
            try {
                // Deletes each file on visit and each directory after its contents, so the root
                // goes last.
                Files.walkFileTree(rootPath, new SimpleFileVisitor<Path>() {
                    @Override
                    public FileVisitResult visitFile(Path file,
                                                     BasicFileAttributes attrs) throws IOException {
                        Files.delete(file);
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult postVisitDirectory(Path dir, IOException exc)
                            throws IOException {
                        Files.delete(dir);
                        return FileVisitResult.CONTINUE;
                    }
                });
            } catch (IOException e) {
                // A failed delete is logged and the start continues with whatever remains.
                logger.error(new StringBuilder("Error deleting appnode config folder.").append(e.getMessage()).toString());
                e.printStackTrace();
            }
        }

        // Creates the folder if needed, since the config-admin and OSGi configuration areas below
        // sit inside it.
        configLocation.mkdir ();

        // Each containsKey default keeps a value from the .ini file, whereas the puts after this
        // block override the file.
        if (!configuration.containsKey ("felix.cm.dir")) {
            File loc = new File (configLocation, "configstorage");

            configuration.put ("felix.cm.dir", loc.getAbsolutePath ());
        }

        if (!configuration.containsKey ("osgi.configuration.area"))
            configuration.put ("osgi.configuration.area", configLocation.getAbsolutePath ());

        if (!configuration.containsKey ("org.eclipse.emf.ecore.EPackage.Registry.INSTANCE"))
            configuration.put ("org.eclipse.emf.ecore.EPackage.Registry.INSTANCE",
                "com.tibco.tpcl.org.eclipse.emf.OSGiEnabledPackageRegistry");

        // Ensure proper data model specified in the system properties

        if (! configuration.containsKey ("com.tibco.pvm.genxdm")) {
        	// Also mirrored to system properties, because code outside the framework map reads
        	// these PVM settings.
        	configuration.put ("com.tibco.pvm.genxdm", "yes");
        	System.setProperty("com.tibco.pvm.genxdm", "yes");
        }

        if (!configuration.containsKey ("com.tibco.pvm.genxdm.defaultBridge")) {
            configuration.put ("com.tibco.pvm.genxdm.defaultBridge", DEFAULT_PVM_DATAMODEL);

            System.setProperty("com.tibco.pvm.genxdm.defaultBridge", DEFAULT_PVM_DATAMODEL);
        }


        // Also read by start to set the initial bundle start level.
        if (!configuration.containsKey ("osgi.bundles.defaultStartLevel")) {
                configuration.put ("osgi.bundles.defaultStartLevel", "5");
                System.setProperty("osgi.bundles.defaultStartLevel", "5");
        }

        if (!configuration.containsKey ("osgi.bundles")) {
                configuration.put("osgi.bundles", "");
        }

        if (!configuration.containsKey ("osgi.compatibility.bootdelegation")) {
                configuration.put("osgi.compatibility.bootdelegation", "true");
        }

        if (!configuration.containsKey ("osgi.contextClassLoaderParent")) {
                configuration.put("osgi.contextClassLoaderParent", "ext");
        }

        if (!configuration.containsKey ("osgi.parentClassloader")) {
                configuration.put("osgi.parentClassloader", "ext");
        }

        if (!configuration.containsKey ("org.osgi.framework.system.packages")) {
                // Replaces the system bundle's default exports with org.osgi.framework, to which
                // system.packages.extra adds the list built above.
                configuration.put("org.osgi.framework.system.packages", "org.osgi.framework");
        }

        if (!configuration.containsKey ("org.osgi.framework.startlevel.beginning")) {
                // Beginning level 10 lies above the default bundle level 5, so framework.start
                // starts the installed bundles.
                configuration.put("org.osgi.framework.startlevel.beginning", "10");
        }

        if (!configuration.containsKey ("eclipse.consoleLog")) {
                configuration.put("eclipse.consoleLog", "true");
        }

        if (!configuration.containsKey ("ds.delayed.keepInstances")) {
                configuration.put("ds.delayed.keepInstances", "true");
        }

        // Forced values override any .ini setting for the same key; bsnversion multiple lets
        // bundles share a symbolic name and version.
        configuration.put ("osgi.noShutdown", "true");
        configuration.put ("org.osgi.framework.bsnversion", "multiple");
        configuration.put ("osgi.classloader.copy.natives", "true");
        configuration.put ("osgi.classloader.type", "parallel");
        configuration.put ("osgi.bundlefile.limit", "20");
        configuration.put ("eclipse.stateSaveDelayInterval", "10000");
        // bw.appspace always holds the default runspace, in the framework map and as a system
        // property.
        configuration.put ("bw.appspace", defaultRunspace);

        // also expose "bw.appspace" as a system property
        System.setProperty("bw.appspace", defaultRunspace);
        
        if (!configuration.containsKey ("osgi.console")) {
            configuration.put ("osgi.console.useConfigAdmin", "true");

            System.setProperty ("osgi.console.useConfigAdmin", "true");                	
        }

        // Advertises the product name and its supported versions as a capability of the system
        // bundle.
        String productCapability = getProductCapability ();

        configuration.put ("org.osgi.framework.system.capabilities.extra", productCapability);

        // The environment value is copied only when the system property is absent; if the variable
        // is unset too, System.setProperty throws NullPointerException.
        if (System.getProperty ("TIBCO_HOME") == null)
            System.setProperty ("TIBCO_HOME", System.getenv ("TIBCO_HOME"));

        if (System.getProperty ("BW_HOME") == null)
            System.setProperty ("BW_HOME", System.getenv ("BW_HOME"));
        
        // Runs last, so the SecurityManager is installed only after configuration succeeded and
        // records the thread running start.
        checkSM();
    }

    /**
     * returns the string value to be set to org.osgi.framework.system.capabilities.extra
     */
    private String getProductCapability () throws Exception {
        // For name N, version 2.1 and hotfix H this gives
        // com.tibco.product;name="N";version:List<Version>="2.1,2.0";patch="H"; without a hotfix
        // it ends after the closing quote of the version list.
        StringBuilder sb = new StringBuilder ();

        sb .append ("com.tibco.product") .append (";");
        sb .append ("name=\"") .append (SetupUtils.getProductName ()) .append ("\";");
        sb .append ("version:List<Version>=\"") .append (getSupportedVersions ());
        if (SetupUtils.getProductHotfixVersion () != null)
            sb .append ("\";") .append ("patch=\"") .append (SetupUtils.getProductHotfixVersion ()) .append ("\"");
        else
            sb .append ("\"");

        return sb.toString ();
    }

    /**
	 * returns a comma delimited format of all supported versions
	 */

	private String getSupportedVersions() {
		// Lists every minor version from the current one down to zero within the same major
		// version.
		StringBuilder sb = new StringBuilder();
		// For 6.4.2 the loop runs minor 4 down to 0 and gives "6.4,6.3,6.2,6.1,6.0"; a comma
		// precedes every entry except the first.
		Version v = new Version(SetupUtils.getProductVersion());

		for (int minor = v.getMinor(); minor >= 0; minor--) {
			if (minor < v.getMinor())
				sb.append(",");
			sb.append(v.getMajor()).append('.').append(minor);
		}

		return sb.toString();
	}
    
	/*
	 * Installs a SecurityManager blocking System.exit() from other threads if strict mode is set
	 */
    private void checkSM()
    {   		
		// need to check for strict mode
		if(Boolean.getBoolean(STRICT_MODE)) 
		{
			
		    if(logger.isDebugEnabled()) {
		    	logger.debug("installing SecurityManager");
		    }
		    
		    // Only the name is kept, so any thread sharing this name is also allowed to exit.
		    final String threadName = Thread.currentThread().getName(); // need to save for complex checking
		    
		    try
	        {
		      SecurityManager NoExitSM = new  SecurityManager()
		      {
		      
		        @Override
				public void checkPermission(Permission perm, Object context) { checkPermission(perm); }
		        
		        @Override
				public void checkPermission(Permission permission)
				{
					if (permission == null)
					{
						throw new NullPointerException("permission can't be null");
					}

					// Runtime.exit asks for a RuntimePermission named exitVM.<status>, which is
					// why the prefix is tested.
					if (permission.getName().startsWith("exitVM"))
					{
						String tName = Thread.currentThread().getName();
						
						// Exit is blocked for every thread except the one that ran configure; the
						// blocking path prints, logs, dumps the stack and throws
						// SecurityException.
						if(!threadName.equals(tName)) // only allow "original" thread
						{
						    System.err.println(HandlerMessageBundle.BW6_INFR_EXIT_BLCKD.format( Thread.currentThread().toString()));							
							SecurityException se = new SecurityException(HandlerMessageBundle.BW6_EXCP_EXIT_BLCKD.format());
							logger.error(HandlerMessageBundle.BW6_INFR_EXIT_BLCKD.format(Thread.currentThread().toString()),se);
							Thread.dumpStack();
							throw se;
						}
						
					}
					else if (permission.getName().equals("createClassLoader"))
					{
			            if (logger.isTraceEnabled()) {
			            	logger.trace("CreateClassLoader attempted by " + Thread.currentThread());
			            }
					}
					else if (permission.getName().equals("setSecurityManager"))
					{
						SecurityException se = new SecurityException(HandlerMessageBundle.BW6_EXCP_SETSM_BLCKD.format(Thread.currentThread()));
						logger.error(HandlerMessageBundle.BW6_EXCP_SETSM_BLCKD.format(Thread.currentThread()));
						throw se;
						
					}

				}
			
		      };
		    
		      // Every permission not handled above passes, because super.checkPermission is never
		      // called.
		      System.setSecurityManager(NoExitSM); // add new SecurityManager		 
		      
	        }
	        catch (Exception ex)
	        {
		         // Any failure to install is logged and configure still completes.
		         logger.error (HandlerMessageBundle.BW6_INFR_SM_ERROR.format ( ), ex);
	        }		
		    
		}//endif
		
	}
	

    /**
     * Method to read the app space configuration settings and merge them into the session variables.
     * We check for conflicts.  For instance, if appnode ini and appspace ini both provide osgi.console
     * we use the definition in the appnode ini.
     *
     * @param domain - domain name
     * @param appspace - appspace name
     * @param session - current console session
     *
     * @throws Exception
     */
    private void readAndMergeAppSpaceConfiguration (String domain, String appspace, CommandSession session) throws Exception {

    	// The path is <domainHome>/<domain>/appspaces/<appspace>/config.ini.
    	String domainHome = BW6DomainManagementUtil.getLocalDomainHome(domain);

    	Path appspaceconfig = Paths.get(domainHome, domain, "appspaces", appspace, "config.ini");
    	// Stored for startConfigFileMonitor, which watches this file.
    	session.put(".appspace.config", appspaceconfig.toAbsolutePath().toString());

    	Properties props = new Properties();
    	// Stored before the existence check, so the monitor always finds a baseline, empty when
    	// the file is missing.
    	session.put(".appspace.config.properties", props);

    	if(Files.exists(appspaceconfig)) {
        	try (FileInputStream fis = new FileInputStream(appspaceconfig.toFile())) {
        		props.load(fis);
        	}
            // now, merge the appspace config into the session
            Properties nodeprops = (Properties)session.get(".product.config.properties");
            // Without the appnode property set in the session, the appspace values are loaded but
            // not merged.
            if(nodeprops != null) {
            	for(String name : props.stringPropertyNames()) {
                	// The appnode file wins: a key defined there is never overwritten by the
                	// appspace value.
                	if( nodeprops.containsKey(name))
                		continue;
                	session.put(name, props.getProperty(name));
            		System.setProperty(name, props.getProperty(name));
            	}
            }
    	}

    }

    private void startConfigFileMonitor(CommandSession s) throws Exception {
	    // The callback tagged "appNode" handles changes to the product.config file.
	    PropertiesFileMonitor.PropertyFileChangedCallback callback = new PropertyFileChangedCallbackImpl("appNode");
	    String configFileName = (String)s.get("product.config");
	    Properties baseline = (Properties) s.get(".product.config.properties");
	    Properties appNodeProps = new Properties();
	    // The monitor and the field each get separate copies of the baseline; the callback later
	    // updates only the field.
	    appNodeProps.putAll(baseline);
	    PropertiesFileMonitor pfm = new PropertiesFileMonitor(appNodeProps,configFileName,callback);
	    pfm.start();
	    this.appNodeProps.putAll(baseline);
	    configFileMonitors.add(pfm);
		
	    // Second monitor for the appspace config.ini path stored by
	    // readAndMergeAppSpaceConfiguration.
	    callback = new PropertyFileChangedCallbackImpl("appSpace");
	    configFileName = (String)s.get(".appspace.config");
	    baseline = (Properties) s.get(".appspace.config.properties");
	    Properties appSpaceProps = new Properties();
	    appSpaceProps.putAll(baseline);
	    pfm = new PropertiesFileMonitor(appSpaceProps,configFileName,callback);
	    pfm.start();
	    this.appSpaceProps.putAll(baseline);
	    configFileMonitors.add(pfm);
	}
	
    /**
     * Applies application-related property changes reported by a file monitor to system
     * properties, with appnode values taking precedence over appspace values, and sets the config
     * state to OutOfSync when any change is not application-related.
     */
    class PropertyFileChangedCallbackImpl implements PropertiesFileMonitor.PropertyFileChangedCallback {
    	
		String entityName;
		
    	PropertyFileChangedCallbackImpl(String entityName){ this.entityName = entityName;}
    	
		public void onChanged(Map<String,String> added, Map<String,String> updated, Map<String,String> removed) {
			
			String newState;
			
			// No change at all counts as InSync.
			if(!added.isEmpty() || !updated.isEmpty() || !removed.isEmpty()){
							
				boolean isOnlyAppAdded = false;
				boolean isOnlyAppUpdated = false;
				boolean isOnlyAppRemoved = false;
				
				// check added
				Map<String,String> appAdded = AppProprtiesUtil.getApplicationRelatedProperties(added);
				// True when every added key is application-related; an empty added map also
				// counts, since 0 equals 0.
				if(appAdded.size() == added.size()){
					isOnlyAppAdded = true;
				}
				// An appspace addition reaches system properties only when the appnode file does
				// not define the same key.
				if(!entityName.equals("appNode")){
					for(String prop: appAdded.keySet()){
						if(!appNodeProps.containsKey(prop)){
							System.getProperties().put(prop,appAdded.get(prop));
						}
					}
				}
				else{
					// Appnode additions always win and overwrite any appspace value.
					System.getProperties().putAll(appAdded);
				}
				
				// check updated
				Map<String,String> appUpdated = AppProprtiesUtil.getApplicationRelatedProperties(updated);
				if(appUpdated.size() == updated.size()){
					isOnlyAppUpdated = true;
				}
				
				for(String prop: appUpdated.keySet()){
					// Equivalent to: the change comes from the appnode file, or the appnode file
					// lacks the key.
					if(entityName.equals("appNode") || (!entityName.equals("appNode") && !appNodeProps.containsKey(prop))){
						System.getProperties().put(prop,appUpdated.get(prop));
					}
				}

				// check removed
				Map<String,String> appRemoved = AppProprtiesUtil.getApplicationRelatedProperties(removed);
				if(appRemoved.size() == removed.size()){
					isOnlyAppRemoved = true;
				}
				
				// Removing from the appnode file falls back to the appspace value if one exists;
				// removing from the appspace file clears the property only when the appnode file
				// does not define it.
				for(String prop: appRemoved.keySet()){
					if(entityName.equals("appNode")){
						if(!appSpaceProps.containsKey(prop)){
							System.getProperties().remove(prop);
						}
						else{
							System.getProperties().put(prop, appSpaceProps.get(prop));
						}
					}
					else{
						if(!appNodeProps.containsKey(prop)){
							System.getProperties().remove(prop);
						}
					}
				}
					
				
				// The snapshot of the changed file is updated after the system properties, so the
				// precedence checks above saw the state before this change.
				if(entityName.equals("appSpace")){
					appSpaceProps.putAll(appAdded);
					appSpaceProps.putAll(appUpdated);
					for(String prop: appRemoved.keySet()){
						 appSpaceProps.remove(prop);
					}				
				}
				else{
					appNodeProps.putAll(appAdded);
					appNodeProps.putAll(appUpdated);
					for(String prop: appRemoved.keySet()){
						 appNodeProps.remove(prop);
					}					
				}
				
				// InSync only if added, updated and removed held application-related keys alone;
				// for example adding one non-application key makes the state OutOfSync.
				if(isOnlyAppAdded && isOnlyAppUpdated && isOnlyAppRemoved){
					newState = AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync.toString();
					if (logger.isInfoEnabled())
					{
						logger.info("Config file has been updated:");
						logger.info("added properties:");
						for(Map.Entry<String,String> entry: added.entrySet())
						{
							logger.info(String.format(" %s=%s",entry.getKey(),entry.getValue()));
						}
						logger.info("modified properties:");
						for(Map.Entry<String,String> entry: updated.entrySet())
						{
							logger.info(String.format(" %s=%s",entry.getKey(),entry.getValue()));
						}
						logger.info("removed:");
						for(Map.Entry<String,String> entry: removed.entrySet())
						{
							logger.info(String.format(" %s=%s",entry.getKey(),entry.getValue()));
						}
					}					
				}
				else{
					newState = AppNodeRuntimeState.AppNodeRuntimeConfigStates.OutOfSync.toString();
					if (logger.isInfoEnabled())
					{
						logger.info("Config file has been updated:");
						logger.info("added properties:");
						for(Map.Entry<String,String> entry: added.entrySet())
						{
							logger.info(String.format(" %s=%s",entry.getKey(),entry.getValue()));
						}
						logger.info("modified properties:");
						for(Map.Entry<String,String> entry: updated.entrySet())
						{
							logger.info(String.format(" %s=%s",entry.getKey(),entry.getValue()));
						}
						logger.info("removed:");
						for(Map.Entry<String,String> entry: removed.entrySet())
						{
							logger.info(String.format(" %s=%s",entry.getKey(),entry.getValue()));
						}
					}
					
				}
			}
			else{
				// Reached when all three maps are empty.
				newState = AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync.toString();
			}
			// The semaphore is released only on a real change, so the notifier is not woken for
			// repeated identical states.
			if(!currentState.getConfigState().equals(newState)){
				currentState.setConfigState(newState);
				stateSem.release();
			}
		}
    	
    }
    
    /**
     * Installs the product into the OSGi Framework
     *
     * @param framework The OSGi framework
     *
     * @throws Exception
     */
    private void install (Framework framework, Path bw6Home) throws Exception {
        // Order matters: URL handlers first, then system, extension and runspace bundles, then
        // purge and the hooks, which rely on the filled bundle sets.
        if(logger.isDebugEnabled ()){
            logger.debug (new StringBuilder ("installing BW from ") .append (bw6Home).toString());
        }

        // Keeps the framework field in step with the instance being populated.
        this.framework = framework;

        // Each pass rebuilds the sets from scratch, which purgeBundles then compares against the
        // cached framework contents.
        installedBundles = new HashMap <String, Set <String>> ();

        installedBundles.put ("apps", new HashSet <String> ());
        installedBundles.put ("palettes", new HashSet <String> ());
        installedBundles.put ("shared", new HashSet <String> ());

        // The framework's own location is listed under shared, with the product:shared: prefix.
        installedBundles.get ("shared") .add (
            new StringBuilder ("product:shared:")
                .append (framework.getLocation ()) .toString ());

        Path extensions = SetupUtils.getExtensionsFolder (bw6Home);
        Path system = SetupUtils.getSystemFolder (bw6Home);
        
        //add support for repository urls
        registerBundleUrlConverter (framework);

        // System folders go first, then extensions, so both are recorded in installedBundles
        // before user apps and the purge.
        installFromSystem (framework, system);
        installExtensions (framework, extensions);

        // Also fills repoHandlers, which purgeBundles and prepareForStart depend on.
        installUserApps (framework, configuration); /* AppSpace support */
        
        // Runs after every install so that any cached bundle no longer present in a folder or
        // runspace is removed.
        purgeBundles (framework); /* Support for install/uninstall of shared library from different AppSpaces*/

        // Wrapped before the resolver hook receives it, because the hook may read it from
        // framework threads.
        installedBundles = Collections.synchronizedMap(installedBundles);
        
        // The product hooks are registered after installation, before the refresh in
        // installProduct.
        registerResolverHook (framework);
    }
    
    /**
     * Creates and registers the url stream handler for the product and repo protocols
     * @param framework
     */
    private void registerBundleUrlConverter(Framework framework) {
		BundleURLHandler handler = new BundleURLHandler();
    	
		Hashtable<String, Object> props = new Hashtable<>();
		// url.handler.protocol is the OSGi URL Handlers property; one handler serves both product:
		// and repo: locations.
		props.put("url.handler.protocol", new String[] {"product", "repo"});
		
		framework.getBundleContext().registerService(URLStreamHandlerService.class.getName(), handler, props);	
	}

    /**
     * Installs the product into the OSGi Framework
     *
     * @param framework The OSGi framework
     *
     * @throws Exception
     */
    private void installProduct (Framework framework, Path bw6Home) throws Exception {
        // Installs all bundles before wiring; a thrown exception makes start return code 20.
        install (framework, bw6Home);
        

        if(logger.isDebugEnabled ()){
            logger.debug ("rewiring OSGi framework");
        }

        FrameworkWiring wiring = framework.adapt (FrameworkWiring.class);

        // A null collection asks the framework to resolve every unresolved bundle; a failure is
        // only logged.
        if (!wiring.resolveBundles (null))
            logger.error ("Not all bundles resolved!");

        final CountDownLatch latch = new CountDownLatch (1);

        // Refreshes all bundles pending removal, for example those replaced or uninstalled during
        // the purge.
        wiring.refreshBundles (null, new FrameworkListener () {
            public void frameworkEvent (FrameworkEvent event) {
                logger.debug ("framework refreshed");

                latch.countDown ();
            }
        });

        // Waits up to 30 seconds for the refresh callback; a timeout is only debug-logged and the
        // start continues.
        if (!latch.await (30 , TimeUnit.SECONDS)){
	    if(logger.isDebugEnabled ()){
                logger.debug ("Refresh of OSGi framework timed out (30s). Moving on...");
            }
        }

        // Services are registered only after wiring, and before framework.start.
        prepareForStart (framework);
	if(logger.isDebugEnabled ()){
            logger.debug ("Product installed, ready for starting the framework");
        }
    }

    // Purge bundles from framework which are not present in repo handlers
    private void purgeBundles(Bundle framework){
    	logger.debug("Purging bundles from removed runspaces");
    	// The framework's persisted bundles from an earlier run include ones whose source may be
    	// gone.
    	Bundle[] bundles = framework.getBundleContext().getBundles();

    	for (Bundle b : bundles) {

    		String location = b.getLocation();

    		// Bundle id 0 is the framework itself and is never uninstalled.
    		if(b.getBundleId() == 0){
    			continue;
    		}
    		if (location.startsWith("product:")){
    			// For product:shared:xyz the category is shared, which selects the set from
    			// installedBundles.
    			String category = location.split(":", 3)[1];

    			Set<String> entrySet = installedBundles.get(category);

    			// A product bundle not installed in this pass is uninstalled; a failure is logged
    			// and the loop continues.
    			if (!entrySet.contains(location)){
    				try {
						logger.debug("The bundle is not present in the system folders, The hotfix might have been rolled back, So uninstalling the bundle {} from framework",b);
						b.uninstall();
					} catch (BundleException e) {
						logger.error(HandlerMessageBundle.BW6_STARTCMD_UNINST_BNDL.format(b));
					}
    			}

    		}
    		else {
    			if (location.startsWith(REPO_PROTOCOL_PREFIX)){
    				// For repo:AS1:xyz the runspace name is AS1.
    				String reponame = location.split(":", 3)[1];
    				if (repoHandlers.containsKey(reponame)){
    					RepositoryHandler rh = repoHandlers.get(reponame);
    					// The runspace's handler decides whether the bundle still belongs to it.
    					if (!rh.containsBundle(location)){
    						try {
								logger.debug("The bundle is not present in the runspace {}, the hotfix to the user application may have been rolled back "
										+ "or the user application may have been undeployed from runspace , So uninstalling {} from framework",reponame,b);
								b.uninstall();
							} catch (BundleException e) {
								logger.error("Error uninstalling the bundle {} which is not present in the runspace {}",b,reponame);
							}
    					}
    					// Bundles of a configured runspace are done here, whether kept or removed.
    					continue;
    				}
    			}
    			// neither a product bundle nor a bundle of a configured runspace
    			try {
					logger.debug("The runspace is not present in the runspaces, so uninstalling {}",b);
					b.uninstall();
				} catch (BundleException e) {
					logger.error("Error uninstalling {}",b);
				}
    		}
}
    }
    
    /**
     * Prepares the system for starting up by exporting required services
     *
     * @param framework The OSGi framework instance
     *
     * @throws BaseException
     */
    private void prepareForStart (final Bundle framework) throws BaseException {
        // Every service below is registered through a ServiceFactory, so each requesting bundle is
        // checked by location.
        Hashtable <String, Object> props = new Hashtable <String, Object> ();

        props = new Hashtable <String, Object> ();

        props.put ("type", "external");

        // The framework calls getService once per requesting bundle; a null return leaves that
        // bundle without the service.
        ServiceFactory <JoranConfigurator> joranfactory =
                new ServiceFactory <JoranConfigurator> () {
                    @Override
                    public void ungetService (Bundle bundle,
                        ServiceRegistration <JoranConfigurator> registration,
                        JoranConfigurator service) {}

                    @Override
                    public JoranConfigurator getService (Bundle bundle,
                        ServiceRegistration <JoranConfigurator> registration) {
                        String location = bundle.getLocation ();

                        if (location != null && location.startsWith ("product:"))
                            return joranConfigurator;

                        if (logger.isDebugEnabled ())
                            logger.debug (new StringBuilder ("preventing access to JoranConfigurator service from bundle ") .append (bundle) .toString ());

                        return null;
                    }
                };

        framework.getBundleContext ().registerService (JoranConfigurator.class.getName (), joranfactory, props);

        props = new Hashtable <String, Object> ();
        props.put ("osgi.command.scope", "bwadmin");
        // Registers this object as console commands under scope bwadmin, limited to the function
        // names in Functions.
        props.put ("osgi.command.function", Functions);
        props.put ("type", "external");

        // Captured so the anonymous factory can return this instance.
        final DeploymentAdmin deploymentAdmin = this;

        ServiceFactory<DeploymentAdmin> factory =
                new ServiceFactory<DeploymentAdmin>() {
                    @Override
                    public void ungetService(Bundle bundle,
                            ServiceRegistration<DeploymentAdmin> registration,
                            DeploymentAdmin service) {
                    }

                    @Override
                    public DeploymentAdmin getService(Bundle bundle,
                            ServiceRegistration<DeploymentAdmin> registration) {
                        String location = bundle.getLocation ();

                        if (location != null && location.startsWith ("product:"))
                        	return deploymentAdmin;
                        else if (logger.isDebugEnabled ())
                        	logger.debug (new StringBuilder ("preventing access to DeploymentAdmin service from bundle ") .append (bundle) .toString ());

                        return null;
                    }
                };

        framework.getBundleContext ().registerService (DeploymentAdmin.class.getName(), factory, props);

        // Same split as configure, so the handlers are registered in the configured runspace
        // order.
        String runspacesStr = configuration.get (RUNSPACES_PROPERTY);

        String [] runspaces = runspacesStr.trim ().split ("[ ,\t]+");

        if (runspaces == null) {
        	logger.error ("No appspace configured");

            return;
        }

        if (logger.isDebugEnabled ())
            logger.debug ("Deleting stale JDBC Configuration from the config store...");

        String locationstr = configuration.get ("felix.cm.dir");

        try {
            // The folder <felix.cm.dir>/bw/resource/jdbc is emptied and then it and its two
            // parents are deleted, innermost first.
            File dir = new File (locationstr + File.separator + "bw" + File.separator + "resource" + File.separator + "jdbc");

            if (dir.exists()) {
                // Only files directly in the folder are deleted; Files.delete on a non-empty
                // directory throws, and any such failure is only logged.
                for (File f : dir.listFiles ()) f.delete ();

                Path jdbcPath = Paths.get (locationstr + File.separator + "bw" + File.separator + "resource" + File.separator + "jdbc");

                Files.delete (jdbcPath);

                Path resourcePath = Paths.get (locationstr + File.separator + "bw" + File.separator + "resource");

                Files.delete (resourcePath);

                Path bwPath = Paths.get (locationstr + File.separator + "bw");

                Files.delete (bwPath);
            }
        } catch (Throwable t) {
        	logger.error ("Clean up of stale JDBC configuration was not completed");
        }

        // The persistence manager keeps its data in the same config-admin folder that was just
        // pruned.
        persistenceManagerImpl = new PersistenceManagerImpl (framework.getBundleContext (), locationstr);

        // Runspaces without a handler are logged and skipped.
        for (String runspace : runspaces) {
            RepositoryHandler rh = repoHandlers.get(runspace);

            if (rh != null) {
                persistenceManagerImpl.addRepoHandler(rh);
                
                props = new Hashtable<String, Object>();
                props.put("type", rh.getType());
                props.put("name", rh.getName());

                final RepositoryHandler rhf = rh;

                ServiceFactory<RepositoryHandler> rhfactory =
                        new ServiceFactory<RepositoryHandler>() {
                            @Override
                            public void ungetService(Bundle bundle,
                                    ServiceRegistration<RepositoryHandler> registration,
                                    RepositoryHandler service) {
                            }

                            @Override
                            public RepositoryHandler getService(Bundle bundle,
                                    ServiceRegistration<RepositoryHandler> registration) {
                                String location = bundle.getLocation ();

                                if (location != null && location.startsWith ("product:"))
                                    return rhf;
                                else if (logger.isDebugEnabled ())
                                    logger.debug (new StringBuilder ("preventing access to RepositoryHandler service from bundle ") .append (bundle) .toString ());

                                return null;
                            }
                        };

                ServiceRegistration<RepositoryHandler> reg =
                    framework.getBundleContext().registerService (RepositoryHandler.class, rhfactory, props);

                // Only this handler type receives its own service registration.
                if (rh instanceof BW6RepositoryHandler) {
                    BW6RepositoryHandler brh = ((BW6RepositoryHandler)rh);

                    brh.setServiceRegistration (reg);
                }
            } else
                logger.error (new StringBuilder ("No handler found for ") .append (runspace) .toString ());
        }

        props = new Hashtable <String, Object> ();
        props.put ("service.pid", this.getClass().getName());
        props.put ("service.description", "Apache Felix ConfigAdmin PersistenceManager implementation for BusinessWorks");
        props.put ("service.vendor", "TIBCO Software Inc.");
        // A ranking of 1000 makes OSGi prefer this PersistenceManager over others with lower
        // rankings.
        props.put ("service.ranking", 1000);

        /*
         * Register the new service factory (which isn't EXACTLY a true service
         * factory, but satisfies what we need in terms of "security"
         */
        ServiceFactory<PersistenceManager> persistenceManagerImplFactory =
                new ServiceFactory<PersistenceManager>() {
                    @Override
                    public void ungetService(Bundle bundle, ServiceRegistration<PersistenceManager> registration, PersistenceManager service) {
                    }

                    @Override
                    public PersistenceManager getService(Bundle bundle, ServiceRegistration<PersistenceManager> registration) {
                        String location = bundle.getLocation ();

                        if (location != null && location.startsWith ("product:"))
                            return persistenceManagerImpl;
                        else if (logger.isDebugEnabled ())
                            logger.debug (new StringBuilder ("preventing access to PersistenceManager service from bundle ") .append (bundle) .toString ());

                        return null;
                    }
                };

        framework.getBundleContext ().registerService (PersistenceManager.class.getName(), persistenceManagerImplFactory, props);
        
        // The weaving hook is registered only when the node's properties set
        // bw.appnode.bundles.perf.enabled to true.
        if (config != null) {
			String property = config.getProperties().get("bw.appnode.bundles.perf.enabled");

			if (property != null) {
				boolean instrument = Boolean.parseBoolean(property);
				if (instrument) {
					BWWeavingHook hook = new BWWeavingHook();
					framework.getBundleContext().registerService(WeavingHook.class.getName(), hook, null);					
				}
			}
        }
    }

    /**
     * Registers the Product Resolver hook.
     *
     * @param framework the OSGi framework
     */
    private void registerResolverHook (Framework framework) {
        // The factory shares installedBundles, which is synchronized by the time this runs.
        ResolverHookFactory resolverHookFactory = new BW6ProductResolverHookFactory (installedBundles);

        Hashtable <String, String> props = new Hashtable <String, String> ();

        props.put ("type", "product");
        props.put ("product.name", configuration.get ("product.name"));
        props.put ("product.version", configuration.get ("product.version"));
        props.put ("product.vendor", configuration.get ("product.vendor"));

        ServiceFactory <ResolverHookFactory> resolverHookFactoryFactory =
            new ServiceFactory <ResolverHookFactory> () {
                @Override
                public void ungetService (Bundle bundle,
                    ServiceRegistration <ResolverHookFactory> registration,
                    ResolverHookFactory service) {}

                @Override
                public ResolverHookFactory getService (Bundle bundle,
                    ServiceRegistration <ResolverHookFactory> registration) {
                    String location = bundle.getLocation ();

                    // The framework looks hooks up through the system bundle, id 0, so it must get
                    // the hook as well as product bundles.
                    if (bundle.getBundleId () == 0 || (location != null && location.startsWith ("product:")))
                        return resolverHookFactory;

                    if (logger.isDebugEnabled ())
                        logger.debug (new StringBuilder ("preventing access to ResolverHookFactory service from bundle ") .append (bundle) .toString ());

                    return null;
                }
            };

        framework.getBundleContext () .registerService (ResolverHookFactory.class.getName (), resolverHookFactoryFactory, props);

        // Find hook with the same product properties and the same access rule.
        FindHook findHook = new BW6ProductFindHook ();

        props = new Hashtable <String, String> ();

        props.put ("type", "product");
        props.put ("product.name", configuration.get ("product.name"));
        props.put ("product.version", configuration.get ("product.version"));
        props.put ("product.vendor", configuration.get ("product.vendor"));

        ServiceFactory <FindHook> findHookFactory =
            new ServiceFactory <FindHook> () {
                @Override
                public void ungetService (Bundle bundle,
                    ServiceRegistration <FindHook> registration,
                    FindHook service) {}

                @Override
                public FindHook getService (Bundle bundle,
                    ServiceRegistration <FindHook> registration) {
                    String location = bundle.getLocation ();

                    if (bundle.getBundleId () == 0 || (location != null && location.startsWith ("product:")))
                        return findHook;

                    if (logger.isDebugEnabled ())
                        logger.debug (new StringBuilder ("preventing access to FindHook service from bundle ") .append (bundle) .toString ());

                    return null;
                }
            };

        framework.getBundleContext () .registerService (FindHook.class.getName (), findHookFactory, props);

        // Event hook with the same product properties and the same access rule.
        EventHook eventHook = new BW6ProductEventHook ();

        props = new Hashtable <String, String> ();

        props.put ("type", "product");
        props.put ("product.name", configuration.get ("product.name"));
        props.put ("product.version", configuration.get ("product.version"));
        props.put ("product.vendor", configuration.get ("product.vendor"));

        ServiceFactory <EventHook> eventHookFactory =
            new ServiceFactory <EventHook> () {
                @Override
                public void ungetService (Bundle bundle,
                    ServiceRegistration <EventHook> registration,
                    EventHook service) {}

                @Override
                public EventHook getService (Bundle bundle,
                    ServiceRegistration <EventHook> registration) {
                    String location = bundle.getLocation ();

                    if (bundle.getBundleId () == 0 || (location != null && location.startsWith ("product:")))
                        return eventHook;

                    if (logger.isDebugEnabled ())
                        logger.debug (new StringBuilder ("preventing access to EventHook service from bundle ") .append (bundle) .toString ());

                    return null;
                }
            };

        framework.getBundleContext () .registerService (EventHook.class.getName (), eventHookFactory, props);
    }
    
    private void installFromSystem (Framework framework, Path folder) throws Exception {
        // A missing system folder is logged and skipped, leaving its categories empty in
        // installedBundles.
        if (!Files.exists (folder)) {
            logger.error ("folder {} does not exist", folder);

            return;
        }

        Path shared = folder.resolve ("shared");
        Path palettes = folder.resolve ("palettes");
        Path apps = folder.resolve ("apps");
        
        Path systemHotfix = folder.resolve ("hotfix");
        Path sharedHotfix = systemHotfix.resolve("shared");
        Path palettesHotfix = systemHotfix.resolve("palettes");
        Path appsHotfix = systemHotfix.resolve("apps");
        
        // Each category is paired with its subfolder under <system>/hotfix.
        BW6RepoUtil.installFromFolder (framework, installedBundles, shared, sharedHotfix, "shared", logger);
        BW6RepoUtil.installFromFolder (framework, installedBundles, palettes, palettesHotfix, "palettes", logger);
        
        // system apps, together with their hotfixes from <bw6>/system/hotfix/apps
        BW6RepoUtil.installFromFolder (framework, installedBundles, apps, appsHotfix, "apps", logger);    
    }

    /**
     * Installs the user apps, shared libraries and palletes from the AppSpace
     *
     * @param framework The OSGi framework
     * @param configuration The properties from the configuration file
     *
     * @throws Exception
     */
    private void installUserApps (Framework framework, Map <String, String> configuration) throws Exception {
        // A set drops duplicate runspace names; HashSet iteration does not keep the configured
        // order.
        Set <String> repos = new HashSet <String> ();

        String configuredRepos = configuration.get (RUNSPACES_PROPERTY);

        if (configuredRepos != null) {
            StringTokenizer st = new StringTokenizer (configuredRepos, " ,\t");

            while (st.hasMoreTokens ())
                repos.add (st.nextToken ());
        }

        for (String reponame : repos) {
            if(logger.isDebugEnabled ()){
                logger.debug (new StringBuilder ("adding handler for AppSpace ") .append (reponame) .toString ());
            }

            // Resolves the runspace folder inside the configured domain.
            Path appSpaceFolder = BW6DomainManagementUtil.resolveAppSpace (configuration.get (BW_DOMAIN_PROPERTY), reponame);

            // Returns null when no handler can be created; that runspace is logged and skipped.
            RepositoryHandler handler = BW6RepoUtil.createRepositoryHandler (
                reponame, appSpaceFolder, this.configuration.get (BW_APPNODE_PROPERTY), null);

            if (handler != null) {
                repoHandlers.put (reponame, handler);

                // The handler installs its bundles, whose repo:<runspace>: locations purgeBundles
                // checks later.
                handler.install (framework);
            } else
                logger.error (HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR.format (reponame));
        }
    }

    /**
     * Installs the supported extensions into the system
     *
     * @param framework
     * @param extensions The path
     *
     * @throws Exception
     */
    private void installExtensions (Framework framework, Path extensions) throws Exception {
        // A missing or unreadable folder is logged and the start continues without extensions.
        if (!Files.exists (extensions) || !Files.isReadable (extensions)) {
            logger.error (HandlerMessageBundle.BW6_INFR_FILE_NOT_FOUND.format (extensions));

            return;
        }

        extensionRepositoryHandler = new BW6ExtensionRepositoryHandler ();

        // The handler records its bundles in installedBundles so the purge keeps them.
        extensionRepositoryHandler .install (framework, extensions, installedBundles);
    }

    /**
     * Returns false and keeps the lock when this process can lock the .pid file; when another
     * process holds it, queries the running node and returns true. Unexpected errors return false
     * so the start proceeds.
     */
    private boolean isAlreadyRunning() {
        try {
            Path lockFilePath = null;
            FileLock lock=null;
            File lockFile= null;
            FileChannel channel = null;
            String trafile = System.getProperty("wrapper.tra.file");
            // The lock file is .pid in the folder of the .tra file; for /x/bin/node.tra it is
            // /x/bin/.pid.
            lockFilePath = Paths.get (trafile).toAbsolutePath().getParent().resolve(NODE_PID_FILE);
            lockFile = lockFilePath.toAbsolutePath().toFile();
            // Mode "rw" creates the file if it does not exist.
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
            if(lockFile == null){
                return true;
            }

            try{
                // tryLock returns null when another process holds the lock; any exception ends as
                // BaseException, which yields true.
                if(channel != null ) lock = channel.tryLock();
            }catch (Exception e) {
                if(logger.isDebugEnabled ()) {
                    logger.debug (e.getMessage());
                }

                closeChannel (channel);
                throw new BaseException (e.getMessage (), e);
            }

            // Another process holds the lock: ask it over HTTP who it is.
            if (lock == null) {
                closeChannel (channel);

                try {
                    // If the node cannot be reached or queried, including when configuration is
                    // not yet loaded, the failure is only debug-logged and the start is still
                    // refused.
                    Client c = new Client( "localhost", configuration.get("org.osgi.service.http.port"), loginId);
                    Map<String, Object> state = c.getAppNodeState ();
                    com.tibco.bw.thor.management.model.domain.Version v = c.getVersion ();

                    // A different node name means another AppNode owns this .pid file; the message
                    // is kept so start reports it with code 1.
                    if (!configuration.get (BW_APPNODE_PROPERTY) .equals (state.get ("name"))) {
                        startFailedMessage = HandlerMessageBundle.BW6_STARTCMD_CONNECTED_WRONG
                                .format (v.getName (), state.get ("name"), v.getVersion (), v.getBuild () + " " + v.getDate ());
                        throw new BaseException (HandlerMessageBundle.BW6_STARTCMD_CONNECTED_WRONG,
                            new Object [] {v.getName (), state.get ("name"), v.getVersion (), v.getBuild () + " " + v.getDate ()});
                    }

                    logger.info (HandlerMessageBundle.BW6_STARTCMD_CONNECTED
                        .format (v.getName (), state.get ("name"), v.getVersion (), v.getBuild () + " " + v.getDate ()));
                } catch (BaseException be) {
                    throw be;
                } catch (Throwable t) {
                	if(logger.isDebugEnabled ()){
                		logger.debug (HandlerMessageBundle.BW6_EXCP_SENDCMD.format ("version"), t);
                	}
                }

                // Always thrown when the lock is held, so the catch below returns true.
                throw new BaseException (HandlerMessageBundle.BW6_STARTCMD_ALRDY_RUNNING, new Object [] {System.getProperty (BW_APPNODE_PROPERTY)});
            }

            // Stored only on success; the channel stays open because closing it would release the
            // lock.
            this.lock = lock;
            return false;
        } catch (BaseException be) {
            logger.error (be.getMessage ());
            return true;
        } catch (Exception ex) {
            logger.error (HandlerMessageBundle.BW6_INFR_WARN_FORMAT.format ("Failed to lock .pid file. Letting AppNode start anyways."), ex);
            return false;
        }
    }
    /**
     * Closing the channel also releases any lock taken through it; close errors are only
     * debug-logged.
     */
    private void closeChannel (FileChannel channel) {
        if (channel != null) {
            try {
                channel.close ();
            } catch (IOException e) {
                logger.debug (e.getMessage ());
            }
        }
    }

    /**
     * Synchronized with the notification senders so a status snapshot never mixes two changes.
     */
    private  synchronized void setState(AppNodeRuntimeState.AppNodeRuntimeStates state, String ... details){
		if(logger.isDebugEnabled()){
			logger.debug( new StringBuilder("Changing AppNode runtime state to ").append(state).toString());
		}
		currentState.setAppNodeRuntimeState(state);
		// Only replaces details when some are passed.
		if(details != null){
			currentState.setDetails(details);
		}
		// Wakes the notifier at once instead of waiting out its timeout; without a notifier the
		// release has no effect.
		stateSem.release();  // release thread and let sendUpdate happen... if thread is running
	}
    
	/**
	 * Builds the agent client only in enterprise mode; setupStateNotifier is called in every mode.
	 */
	private void initializeAgentClient(CommandSession session,Properties agentconfig,String adminMode ) throws Exception{
		
		if ("enterprise".equalsIgnoreCase(adminMode))
		{

			String httpPort = agentconfig.getProperty("bw.agent.http.port");
			String httpsPort = agentconfig.getProperty("bw.agent.https.port");
			String port = agentconfig.getProperty(BW_APPNODE_AGENT_HTTP_COMMUNICATION_PORT);
			// The internal port, 56565 unless bwagent.ini sets one, is where status and
			// configuration are posted.
			if(port != null && !port.trim().isEmpty()){
				internalPort = Integer.parseInt(agentconfig.getProperty(BW_APPNODE_AGENT_HTTP_COMMUNICATION_PORT));
			}
			String intf = agentconfig.getProperty("bw.agent.http.host");
			
			if (InetAddress.getByName(intf).isAnyLocalAddress())
			{ // local address ...
				intf = "localhost";
			}
			
			Credentials credentials = getCredentials(session, agentconfig, adminMode);

			
			// HTTPS is used whenever an HTTPS port is configured, even if an HTTP port is also
			// set.
			if(httpsPort != null){
				SslConfigurator sslConfig = SslConfigurator.newInstance();
				if (agentconfig.containsKey("bw.agent.https.truststorepath"))
					sslConfig.trustStoreFile((String) agentconfig.get("bw.agent.https.truststorepath"));
				if (agentconfig.containsKey("bw.agent.https.truststorepassword"))
				{
					String password = (String) agentconfig.get("bw.agent.https.truststorepassword");
					if(password.startsWith("OBF:")){
						password = Password.deobfuscate(password);
					}
					sslConfig.trustStorePassword(password);
				}
				if (agentconfig.containsKey("bw.agent.https.keystorepath"))
					sslConfig.keyStoreFile((String) agentconfig.get("bw.agent.https.keystorepath"));
				if (agentconfig.containsKey("bw.agent.https.keystorepassword"))
				{
					String password = (String) agentconfig.get("bw.agent.https.keystorepassword");
					if(password.startsWith("OBF:")){
						password = Password.deobfuscate(password);
					}
					sslConfig.keyPassword(password);
				}
				if (agentconfig.containsKey("https.truststoretype"))
					sslConfig.trustStoreType((String) agentconfig.get("https.truststoretype"));
				if (agentconfig.containsKey("https.trustmanagerfactoryalgorithm"))
					sslConfig.trustManagerFactoryAlgorithm((String) agentconfig.get("https.trustmanagerfactoryalgorithm"));
				if (agentconfig.containsKey("https.keystoretype"))
					sslConfig.keyStoreType((String) agentconfig.get("https.keystoretype"));
				if (agentconfig.containsKey("https.keystoreprovider"))
					sslConfig.keyStoreProvider((String) agentconfig.get("https.keystoreprovider"));
				if (agentconfig.containsKey("https.protocol"))
					sslConfig.securityProtocol((String) agentconfig.get("https.protocol"));
				// Each setting is applied only when its key is present, so absent keys keep the
				// Jersey defaults.
				SSLContext sslContext = sslConfig.createSSLContext();

				agentClient = new AgentClient(intf, httpsPort, credentials, sslContext);
			}
			else{
				agentClient = new AgentClient(intf, httpPort, credentials);
			}
		}
		// Runs in every mode so the notifier setting is read; the thread itself starts only in
		// enterprise mode.
		setupStateNotifier(session,adminMode);		
	}

	/**
	 * Returns null outside enterprise mode or when no password can be found.
	 */
	private Credentials getCredentials(CommandSession session,Properties agentconfig,String adminMode){
		Credentials credentials = null;
		// Compared ignoring case, like initializeAgentClient.
		if ("enterprise".equalsIgnoreCase(adminMode))
		{
			// Defaults: user bwappnode and BASIC authentication.
			String user = agentconfig.containsKey("bw.agent.appnode.user") ? agentconfig.getProperty("bw.agent.appnode.user") : "bwappnode";
			String password = agentconfig.containsKey("bw.agent.appnode.password") ? agentconfig.getProperty("bw.agent.appnode.password") : null;
			String auth = agentconfig.containsKey("bw.agent.bw.auth") ? agentconfig.getProperty("bw.agent.bw.auth") : "BASIC";
			// Without a password in bwagent.ini, the password is read from the JAAS realm file
			// named in bwagent.tra.
			if(password == null){
				try{
					Path bwagenttra = SetupUtils.getBinFolder(SetupUtils.getBW6Home()).resolve("bwagent.tra");
					TRAFile bwagenttrafile = new TRAFile(bwagenttra.toFile());

					bwagenttrafile.read();
					if(bwagenttrafile.containsKey("java.property.java.security.auth.login.config")){
						String jaasLoginModuleFile = bwagenttrafile.getProperty("java.property.java.security.auth.login.config");
					    // Loads the JAAS file and takes the file option of its first bwloginmodule
					    // entry as the realm file, resolved against the bin folder.
					    Configuration configuration = Configuration.getInstance ("JavaLoginConfig", new URIParameter (new File (jaasLoginModuleFile).toURI ()));
					    AppConfigurationEntry [] entries = configuration.getAppConfigurationEntry ("bwloginmodule");
					    String realmfile = (String)entries[0].getOptions().get("file");
					    
						Path realmfilepath = SetupUtils.getBinFolder(SetupUtils.getBW6Home()).resolve(realmfile);

						Properties realm = new Properties();
						try(FileReader fr = new FileReader(realmfilepath.toFile())){
							realm.load(fr);
						}
						String pwdstr = realm.getProperty(user);
						if(pwdstr == null) throw new Exception("User " + user + " is not set in " + jaasLoginModuleFile);

						// A realm line reads password,role,...; for p,guest,admin the password is
						// p and the admin role is found at index 2.
						String[] pwd = pwdstr.split(",");

						if(pwd.length < 2) throw new Exception("User " + user + " does not have admin role");
						boolean found = false;
						// Roles start at index 1 and the scan stops at the first admin match; no
						// admin role throws.
						for(int i = 1; i < pwd.length && !found; i++){
							if("admin".equals(pwd[i].trim())){
								found = true;
							}
						}
						if(!found) {
							throw new Exception("User " + user + " does not have admin role");
						}

						// A realm password with the OBF: prefix is also turned into plain text.
						password =  (pwd[0].startsWith("OBF:")) ? Password.deobfuscate(pwd[0]) : pwd[0];
					}
					else{
						if(logger.isInfoEnabled()){
							logger.info("no authentication required for bwagent");
						}
					}
				}
				catch(Throwable t){
					// Any failure is logged and leaves the password null, so no credentials are
					// returned.
					logger.error("Failed to obtain authentication information from the bwagent.tra file",t);
				}
			}
			else{
				if(password.startsWith("OBF:")){
					password = Password.deobfuscate(password);
				}
			}
			// Credentials are built only when a password was found.
			if(password != null){
				credentials = new Credentials (user, password, auth);
			}
		}

		return credentials;
	}
	
	/**
	 * Builds the AppNodeConfig from currentState, the node's .ini properties and the chain of .tra
	 * files.
	 */
	private void setupConfigState(CommandSession session,String adminMode){
		config = new AppNodeConfig();
		config.setName(currentState.getName());
		config.setAppSpaceName(currentState.getAppspace());
		config.setDomainName(currentState.getDomain());
		config.setTraFileProperties(new HashMap<>());
		config.setAppSpaceTraFileProperties(new HashMap<>());
		config.setDefaultTraFileProperties(new HashMap<>());
		config.setProperties(new HashMap<>());
                
                // Copies every key from the appnode .ini properties stored in the session.
                Properties props = (Properties) session.get(".product.config.properties");
                for (Object k : props.keySet())
                {
                    String key = (String) k;
                    config.getProperties().put(key, props.getProperty(key));
                }
                // Records the .ini path under the key .config.ini.
                config.getProperties().put(".config.ini", (String) session.get("product.config"));
                
		try{
			// Without wrapper.tra.file, falls back to bwappnode-<name>.tra in the working
			// directory.
			String traFileName = System.getProperty("wrapper.tra.file",String.format("bwappnode-%s.tra", currentState.getName()));
			File file = new File(traFileName);
			TRAFile traFile = new TRAFile(file);
			traFile.read();
			for(Object k : traFile.keySet())
			{
				String key = (String) k;
				String value = traFile.getProperty(key);
				config.getTraFileProperties().put(key,value);
                        }   
                        
			// The node .tra's tibco.include.tra names the appspace .tra, whose own include names
			// the default .tra.
			String appspacetrafile = traFile.getProperty("tibco.include.tra");
			file = new File(appspacetrafile);
			traFile = new TRAFile(file);
			traFile.read();
			for(Object k : traFile.keySet())
			{
				String key = (String) k;
				String value = traFile.getProperty(key);
				config.getAppSpaceTraFileProperties().put(key,value);
                        }
                        
			String defaulttrafile = traFile.getProperty("tibco.include.tra");
			file = new File(defaulttrafile);
			traFile = new TRAFile(file);
			traFile.read();
			for(Object k : traFile.keySet())
			{
				String key = (String) k;
				String value = traFile.getProperty(key);
				config.getDefaultTraFileProperties().put(key,value);
			}
		}
		catch(Exception e){
			// Any failure stops the chain; maps filled so far are kept and the error is logged.
			logger.error("Error reading TRA file properties");
		}
		// Case-insensitive, like getCredentials.
		if ("enterprise".equalsIgnoreCase(adminMode))
		{
			// The configuration is pushed once, here, at start.
			sendConfiguration();

		}
		
	}
	private void setupStateNotifier(CommandSession session,String adminMode) throws Exception{
	
		// Timeout in seconds between periodic status pushes, 60 unless the session sets one.
		String notifystatetimeout = (String)session.get("bw.agent.appnode.status.notify.timeout");
		if(notifystatetimeout != null){
			statusNotifyTimeout = Integer.parseInt(notifystatetimeout);
		}
		// An earlier notifier from a restarted run is interrupted before a new one is made.
		if (notificationThread != null) {
			notificationThread.interrupt();  // end the notifier of an earlier start
		}
		if ("enterprise".equalsIgnoreCase(adminMode))
		{
			// Sends after each state change or after the timeout, whichever comes first, until
			// interrupted.
			notificationThread = new Thread(new Runnable(){

				public void run() {
					if (logger.isInfoEnabled())
					{
						logger.info("AppNodeStateNotificationThread started");
					}
					while(true){
						try {
							// An interrupt that arrives while blocked here clears the flag, so the
							// handler sets it again for the check below.
							stateSem.tryAcquire(statusNotifyTimeout,TimeUnit.SECONDS);
						} catch (InterruptedException e1) {
							Thread.currentThread().interrupt();
						}
						if(Thread.currentThread().isInterrupted()){
							logger.info("AppNodeStateNotificationThread ended");
							return;
						}
						// The agent thus receives the state at least once per timeout even without
						// changes.
						sendStatusNotification(); // local method that sends notification via client
					}
				}
				
			},"AppNodeStateNotificationThread");
			notificationThread.start();
		}	
		else{
			logger.debug("Not in enterprise mode. Ignoring status notification.");
		}
	}
	
	/**
	 * Synchronized with setState, so the snapshot below is consistent.
	 */
	private synchronized void sendStatusNotification(){
		// A non-null agentClient marks enterprise mode; otherwise the change is only logged.
		if(agentClient != null){
            try{
            	if (logger.isDebugEnabled())  logger.debug("Sending status update to localhost:" + internalPort);
                // Posts through a fresh client on localhost at the internal port, closed in
                // finally.
                AgentClient client = new AgentClient("localhost", "" + internalPort);
				AppNodeRuntimeState astate = new AppNodeRuntimeState();
				astate.setState(currentState.getState());
				astate.setDetails(currentState.getDetails()); 
				astate.setConfigState(currentState.getConfigState());
				astate.setAppspace(currentState.getAppspace());
				astate.setDomain(currentState.getDomain());
				astate.setName(currentState.getName());
				astate.setPid(currentState.getPid());
				// Sends elapsed uptime in milliseconds rather than the stored start timestamp.
				astate.setUptime(System.currentTimeMillis () - currentState.getUptime ());
				try {
					client.setAppNodeStatus(astate.getDomain(), astate.getAppspace(), astate.getName(), astate);
				} finally {
					client.close();
				}
            }
            catch (ClientException ce)
            {
                // HTTP 503 from the agent is ignored silently; other client errors are logged.
                if (ce.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
                	return;  // agent not available, ignore
                }
                logger.error(HandlerMessageBundle.BW6_STARTCMD_REPORT_STATUS_ERROR.format(), ce);
            }
            catch(Throwable t)
            {
            	logger.error(HandlerMessageBundle.BW6_INFR_ERROR_FORMAT.format(new StringBuilder("Uncaught exception ").append(t.toString()).toString()),t);
            }
		}
		else{			
			if(logger.isInfoEnabled ()){
                logger.info (new StringBuilder ("AppNode status changed to ") .append (currentState.getState()).toString());
            }
		}
	}
	
	/**
	 * Pushes config to the agent on the internal port, treating HTTP 503 as silent and logging any
	 * other failure.
	 */
	private synchronized void sendConfiguration(){
        try
        {
        	if (logger.isDebugEnabled()) logger.debug("Sending configuration to localhost:" + internalPort);

            AgentClient client = new AgentClient("localhost", "" + internalPort);
			try {
				client.setAppNodeConfig(currentState.getDomain(), currentState.getAppspace(), currentState.getName(), config);
			} finally {
				client.close();
			}
        }
        catch (ClientException ce)
        {
            if (ce.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
            	return;  // agent not available, ignore
            }
            logger.error(HandlerMessageBundle.BW6_STARTCMD_REPORT_CONFIG_ERROR.format(), ce);
        }
        catch(Throwable t)
        {
        	logger.error(HandlerMessageBundle.BW6_INFR_ERROR_FORMAT.format(new StringBuilder("Uncaught exception ").append(t.toString()).toString()),t);
        }
	}

	/**
	 * Reports Stopping without stopping the framework itself.
	 */
	public void setAppnodeStateAsStopping() {
		setState (AppNodeRuntimeState.AppNodeRuntimeStates.Stopping, "Shutdown requested.");
	}
}
