/*
 * Launches an OSGi framework for an AppNode in local mode from a Gogo shell command and then
 * exposes shell functions that control it. start runs configure, which copies the session
 * variables into the launch configuration and system properties, creates the "standalone"
 * repository handler and deploys the ear named in the session. It then takes the .pid lock,
 * creates and initializes the framework, installs the product, extension and user bundles,
 * registers services that only product: bundles may obtain, starts the framework and blocks until
 * it stops. The install, uninstall, startApp, stopApp and getBundles functions pick a
 * RepositoryHandler from repoHandlers by runspace and delegate to it. setState records each
 * lifecycle step in currentState, and a restart exit code makes start run the start command again
 * through the session.
 */
package com.tibco.bw.thor.admin.node.commands;

import ch.qos.logback.classic.joran.JoranConfigurator;

import com.tibco.bw.thor.management.cli.commands.AbstractCommand;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.cli.util.BinarySemaphore;
import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.BWEarFile;
import com.tibco.bw.thor.management.common.ConverterUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.PropertiesFileMonitor;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.config.PersistenceManagerImpl;
import com.tibco.bw.thor.management.domain.utils.BW6DeploymentUtil;
import com.tibco.bw.thor.management.domain.utils.BWAdminMessageBundle;
import com.tibco.bw.thor.management.equinox.hook.BW6ProductEventHook;
import com.tibco.bw.thor.management.equinox.hook.BW6ProductFindHook;
import com.tibco.bw.thor.management.equinox.hook.BW6ProductResolverHookFactory;
import com.tibco.bw.thor.management.equinox.hook.BWWeavingHook;
import com.tibco.bw.thor.management.equinox.hook.BundleURLHandler;
import com.tibco.bw.thor.management.jndi.JNDIUtils;
import com.tibco.bw.thor.management.model.domain.BWProcess;
import com.tibco.bw.thor.management.model.domain.BWProcessDto;
import com.tibco.bw.thor.management.model.domain.Property;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.spi.DeploymentAdmin;
import com.tibco.bw.thor.management.spi.PersistenceManager;
import com.tibco.bw.thor.management.spi.RepositoryHandler;
import com.tibco.bw.thor.management.spi.impl.BW6ExtensionRepositoryHandler;
import com.tibco.bw.thor.management.spi.impl.BW6RepositoryHandler;
import com.tibco.neo.exception.BaseException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.URLClassLoader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.naming.NamingException;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.apache.felix.service.command.CommandSession;
import org.apache.felix.service.command.Descriptor;
import org.apache.felix.service.command.Parameter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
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
 * Registers the class as the startlocal shell command; the clean field is filled from the
 * -c/--clean option before doExecute runs.
 */
@Command(scope="*",name="startlocal",description="Starts the AppNode in local mode")
public class StartLocalCommand extends AbstractCommand implements DeploymentAdmin, AppNodeCommand {

	/**
	 * Boolean system property read by checkSM; only when it is true is the exit-blocking
	 * SecurityManager installed.
	 */
	private static final String STRICT_MODE = "strict.mode";
	/**
	 * Configuration key read by prepareForStart and split on a comma followed by a space, so
	 * "standalone, other" yields two runspace names while "standalone,other" yields the single
	 * name "standalone,other".
	 */
	private static final String RUNSPACES_PROPERTY = "runspaces";
	/** The name under which the node's configuration store serves Config Admin (felix.cm.pm). */
	private static final String PERSISTENCE_MANAGER_NAME = "bw.appnode.configstore";
	/**
	 * Configuration key holding the AppNode name; configure copies it into currentState, and start
	 * uses it in the already-running message.
	 */
	private static final String BW_APPNODE_PROPERTY = "bw.appnode";

	@Option(name = "-c",aliases = {"--clean"},valueToShowInHelp = "false",description = "if set causes the runtime to clean the OSGi cache before the launch",required = false )
	private boolean clean;

	/**
	 * Default for com.tibco.pvm.genxdm.defaultBridge, written to the configuration and to the
	 * system properties only when that key was not supplied.
	 */
	public static final String DEFAULT_PVM_DATAMODEL = "Txdm";

	/**
	 * Lock file created beside the file named by wrapper.tra.file; isAlreadyRunning locks it, and
	 * a failed lock means another process already has it.
	 */
	public static final String NODE_PID_FILE = ".pid";
	/**
	 * System property key under which deployApp stores a List of BWProcessDto built from the ear's
	 * processes.
	 */
	private static final String PROCESS_LIST = "PROCESS_LIST";

	/**
	 * Published as osgi.command.function on the DeploymentAdmin registration together with the
	 * scope bwadmin, so these names are offered as shell functions in that scope.
	 */
	public static final String[] Functions = new String[] {
			"restart",
			"version",
			"shutdown",
			"install",
			"uninstall",
			"startapp",
			"stopapp"

	};

	/**
	 * Value that restart puts in exitCode; once waitForStop returns, start compares exitCode with
	 * it to choose between finishing and running the start command again.
	 */
	private static final int RESTART_CODE = -1;

	/**
	 * Location prefix of repository bundles; purgeBundles takes the second colon-separated field
	 * as the runspace, so "repo:standalone:x" gives "standalone".
	 */
	private static final String REPO_PROTOCOL_PREFIX = "repo:";
	/**
	 * Quoted version attribute appended to each slf4j package in
	 * org.osgi.framework.system.packages.extra; the quotes stay part of the built header string.
	 */
	private static final String SLF4J_VERSION = "\"1.8.0\"";
	private static final String LOGBACK_VERSION = "\"1.1.0\"";

	/**
	 * Starts as "admin", but configure replaces it with the session's login; restart and shutdown
	 * compare their argument against this value.
	 */
	private String loginId="admin";
	/**
	 * Launch properties built fresh by configure, passed to FrameworkFactory.newFramework, and
	 * cleared once the framework has stopped.
	 */
	private Map<String, String> configuration;
	/**
	 * Bundle locations per category (apps, palettes, shared), filled while the product installs;
	 * purgeBundles uninstalls product: bundles missing from it, and the resolver hook factory
	 * receives it after it is wrapped as a synchronized map.
	 */
	private Map<String, Set<String>> installedBundles;
	private Framework framework;
	private BW6ExtensionRepositoryHandler extensionRepositoryHandler;
	/**
	 * Read from the session variable .joranconfigurator in configure and handed out by the
	 * ServiceFactory in prepareForStart only to bundles with a product: location.
	 */
	private JoranConfigurator joranConfigurator;

	/**
	 * Runspace name to handler; configure puts the "standalone" handler here, and every shell
	 * function that takes a runspace looks it up in this map.
	 */
	private final Map<String, RepositoryHandler> repoHandlers=new HashMap<String, RepositoryHandler>();
	/**
	 * Runspace passed on by the overloads that take no runspace argument.
	 */
	private String defaultRunspace;

	/**
	 * Receives the throwable text of framework ERROR events raised by product: bundles, through
	 * the listener that start adds.
	 */
	private final Collection<String> errors = new ArrayList<String>();

	/**
	 * Created in prepareForStart with the felix.cm.dir folder, fed one repository handler per
	 * configured runspace and handed out only to product: bundles.
	 */
	private PersistenceManagerImpl persistenceManagerImpl;

	/**
	 * Replaced with a new object on each configure; setState, getState and the start timing all
	 * read it.
	 */
	private AppNodeRuntimeState currentState;

	/**
	 * Read by getConfiguration and, when non-null, by prepareForStart for the
	 * bw.appnode.bundles.perf.enabled property.
	 */
	private AppNodeConfig config;

	/**
	 * Interrupted when start finishes without a restart, provided it is non-null.
	 */
	private Thread notificationThread;

	/**
	 * setState releases it after each state change.
	 */
	private final BinarySemaphore stateSem = new BinarySemaphore();
	/**
	 * Each monitor is stopped when start finishes without a restart.
	 */
	private final List<PropertiesFileMonitor> configFileMonitors;
	/**
	 * Set by startFailed or by isAlreadyRunning; when non-null, start reports StartFailed rather
	 * than Stopped or the plain already-running result.
	 */
	private String startFailedMessage = null;
    /**
     * Set by deployApp from the ear; when both are set, installAndStartUserApps installs only that
     * application, and the shutdown hook stops it through the admin client.
     */
    private String appName;
	private String appVersion;
	/**
	 * Holds the .pid lock from isAlreadyRunning for as long as the node runs; before a restart
	 * start closes its channel so the new start can lock the file again.
	 */
	private FileLock pidLock;

	/**
	 * Uses the logger named com.tibco.thor.frwk; the monitor list is sized for two entries.
	 */
	public StartLocalCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
		configFileMonitors = new ArrayList<PropertiesFileMonitor>(2);
	}

	/**
	 * Runs as the shell command body, passing the session and the parsed --clean flag to start.
	 */
	@Override
	protected Object doExecute() throws Exception {
		return start(this.session,this.clean);
	}

	/**
	 * Prints the product version to stdout and returns it.
	 */
	@Descriptor("Returns the version of this AppNode")
	public String version()
	{
		// Any exception from the version lookup is swallowed, and the placeholder <unknown> is
		// returned instead.
		try {
			String version = SetupUtils.getProductVersionAsString();
			System.out.println(version);
			return version;
		} catch (Exception e) {
		}
		return "<unknown>";
	}

	/**
	 * Only the configured login may restart; any other login gets a message string back, not an
	 * exception.
	 */
	@Descriptor("Restart the AppNode")
	public Object restart(@Descriptor("Login id")String loginid) throws Exception
	{
		if (!this.loginId.equals(loginid)) {
			return String.format("Login ID '%s' is not authorized to restart the framework",loginid);
		}
		// exitCode is set before the stop so that start, blocked in waitForStop, sees RESTART_CODE
		// after the framework stops and runs the start command again.
		this.exitCode = RESTART_CODE;
		try {
			framework.stop();
		} catch (BundleException e) {
			logger.error("Error stopping the framework");
		}

		return null;
	}

	/**
	 * Shuts down with the configured login, so the login check always passes.
	 */
	public void shutdown() throws Exception
	{
		shutdown(loginId);
	}

	/**
	 * A wrong login is reported on stdout only and leaves the framework running.
	 */
	public void shutdown(@Descriptor("Login id")String loginid)
	{
		if (!loginId.equals(loginid)) {
			String msg = String.format("Login ID '%s' is not authorized to stop the framework",loginid);
			System.out.println(msg);
			return;
		}
		// Zero becomes the Result code that start returns once waitForStop comes back.
		this.exitCode = 0;
		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping, "Shutdown initiated.");
		try {
			framework.stop();
		} catch (BundleException e) {
			logger.error("Error stopping the framework");
		}
	}

	/**
	 * Records the message before stopping, so the start call blocked in waitForStop ends in
	 * StartFailed with this message and not in Stopped.
	 */
	public void startFailed(String message) {
		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping, message);
		startFailedMessage = message;
		try {
			framework.stop();
		} catch (BundleException e) {
			logger.error("Error stopping the framework");
		}
	}

	/**
	 * Runs the whole AppNode lifecycle and returns only after the framework stops, or when a step
	 * fails. Result codes: 3 configure failed, 0 or 1 already running, 100 init failed, 66 no home
	 * folder, 20 product install failed, 22 JNDI failed, 21 start failed, 10 interrupted while
	 * waiting, 11 restart failed, otherwise exitCode.
	 */
	@Descriptor("Start the AppNode and clean the OSGi cache first.")
	public Result start(CommandSession session,
			@Parameter(absentValue="false", names="clean")boolean clean)
	{
		// configure must come first, since isAlreadyRunning reads the http port, login and node
		// name it sets up.
		try {
			configure(session);
		} catch (Exception e1) {
			return new Result(3, "Failed to configure the AppNode launcher, "+e1);
		}
		// When the .pid file is locked by another process, nothing else is started. If the running
		// node turned out to have a different name, startFailedMessage was set and the code is 1;
		// otherwise the code is 0 with the already-running message.
		if (isAlreadyRunning()) {
			Result result;
			if (this.startFailedMessage != null) {
				setState(
						AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed,
						startFailedMessage);
				result = new Result(1, startFailedMessage);
			} else {
				result = new Result(0, HandlerMessageBundle.BW6_STARTCMD_ALRDY_RUNNING.format(configuration.get(BW_APPNODE_PROPERTY)));
			}
			return result ;
		}

		// Set as a system property before the framework exists, so code in any bundle can read it.
		System.getProperties().put("bw.engine.appnode.running.in.eclipse", "false");
		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Starting, "Configuring");
		if (clean) {
			if (logger.isDebugEnabled()) {
				logger.debug("Clearing the OSGi cache.");
			}
			// onFirstInit is the standard launch value that clears the framework storage area the
			// first time this framework instance is initialized.
			configuration.put("org.osgi.framework.storage.clean", "onFirstInit");
		}

		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Starting, "Initializing OSGi Framework");
		// Takes the first FrameworkFactory visible to ServiceLoader; if none is on the class path,
		// iterator().next() throws NoSuchElementException.
		final ServiceLoader<FrameworkFactory> loader=ServiceLoader.load(FrameworkFactory.class);
		FrameworkFactory factory=loader.iterator().next();

		framework=factory.newFramework(configuration);

		try {
			// init must run before adapt and getBundleContext, because the framework gets its
			// start level service and context only once initialized.
			framework.init();
			String defaultBundleStartlevel = configuration.get("osgi.bundles.defaultStartLevel");
			// configure already puts 5 when the key is absent, so this fallback only applies if
			// the key has been lost from the configuration.
			if (defaultBundleStartlevel == null) {
				defaultBundleStartlevel = "5";
			}
			// Bundles installed after this point get this start level; with the beginning level of
			// 10 that configure defaults to, level-5 bundles are started when the framework
			// starts.
			FrameworkStartLevel fwstartlevelservice = framework.adapt(FrameworkStartLevel.class);
			fwstartlevelservice.setInitialBundleStartLevel(Integer.parseInt(defaultBundleStartlevel));

			framework.getBundleContext().addFrameworkListener(new FrameworkListener() {

				@Override
				public void frameworkEvent(FrameworkEvent event) {
					if (logger.isDebugEnabled()) {
						logger.debug("Framework event: "+event.getType()+", source "+event.getSource()+", bundle "+event.getBundle()+", throwable "+event.getThrowable());
					}
					// Only ERROR events from bundles whose location starts with product: are
					// collected; events from every bundle are still logged at debug level.
					if (event.getType() == FrameworkEvent.ERROR) {
						Bundle b = event.getBundle();
						String location = b.getLocation();
						if (location.startsWith("product:")) {
							errors.add(event.getThrowable().toString());
						}
					}
				}
			});

		} catch (BundleException e) {
			// Init failure is recorded as StartFailed with the exception text as a second detail,
			// and the command returns 100.
			setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed, HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format("OSGi Framework failed to initialize"),e.toString());
			Result result = new Result(100,HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format("OSGi Framework failed to initialize"));
			return result ;
		}

		final Path bw6Home;
		try {
			bw6Home = SetupUtils.getBW6Home();
		} catch (Exception ex) {
			// Failing to locate the home folder returns 66 without changing the runtime state.
			Result result = new Result(66,HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format(ex.getMessage()));
			return result ;
		}

		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Starting, "Installing BW product");
		try {
			// Installs every bundle and registers the services and hooks before framework.start,
			// so the bundles are present when start levels are applied.
			installProduct(framework, bw6Home);
		} catch (Exception e1) {
			if (logger.isDebugEnabled()) {
				logger.debug(HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format(e1.getMessage()),e1);
			}
			setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed, HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format(e1.getMessage()),e1.toString());
			Result result = new Result(20,HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format(e1.getMessage()));
			return result ;
		}
		// Installs the JNDI builders before the framework starts; a NamingException ends the start
		// with StartFailed and code 22.
		try {
			JNDIUtils.registerInitialContextFactoryBuilderSingleton();
			JNDIUtils.registerObjectFactoryBuilderSingleton();
		} catch (NamingException ne) {
			if (logger.isDebugEnabled()) {
				logger.debug(HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format("Installation of JNDI builders failed"),ne);
			}
			setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed, HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format("Installation of JNDI builders failed"),ne.toString());
			Result result = new Result(22,HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format("Installation of JNDI builders failed"));
			return result ;
		}

		// On JVM exit, first asks the running node over its local admin client to stop the
		// deployed application, then stops the framework; any failure of the application stop is
		// ignored so the framework stop still happens.
		final Thread shutdownHook = new Thread("BusinessWorks-AppNode-ShutdownHook"){

			@Override
			public void run() {
				if (framework != null) {
					try {
						if (appName != null && appVersion != null) {
						    logger.info(
							    String.format("shutting down Application[%s:%s]",appName,appVersion));
						    String login = (String) session.get("login");
						    // Connects to localhost on the session's org.osgi.service.http.port
						    // with the session login, so the same REST admin endpoint that serves
						    // this node handles the stop.
						    Client c = new Client("localhost",(String)session.get("org.osgi.service.http.port"),login);
						    c.stop("apps",appName,appVersion);
						}

					} catch(Exception ignore_)
					{
					}
					try {
					    logger.info(
						    String.format("shutting down AppNode.")
					    );
						framework.stop();
					} catch (BundleException e) {
						e.printStackTrace();
					}
				}
			}

		};
		// The hook is removed in the finally after waitForStop, so it only acts if the JVM exits
		// while the framework is still running.
		Runtime.getRuntime().addShutdownHook(shutdownHook);
		// Replaces the JVM-wide default handler, so uncaught throwables in any thread without its
		// own handler are logged with the thread name and id.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
		{

			@Override
			public void uncaughtException(Thread t, Throwable e) {
				logger.error(String.format("Uncaught Throwable [%s] detected in thread [%s(%d)]",
						e,t.getName(),t.getId()),e);
			}
		});
		if (logger.isDebugEnabled()) {
			logger.debug("Starting AppNode OSGi framework");
		}
		// The start time recorded here gives the startup duration below and the uptime reported by
		// getState.
		currentState.setUptime(System.currentTimeMillis());
		System.out.println("-------------------------------------------");
		System.out.println("  Starting AppNode framework");
		System.out.println("-------------------------------------------");

		try {
			// Start levels are applied here, so bundles at or below the beginning level are
			// started before this call returns.
			framework.start();
		} catch (BundleException e) {
			logger.debug(HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format("OSGi Framework start failed"),e);
			setState(AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed, HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format("OSGi Framework start failed"),e.toString());
			Result result = new Result(21,HandlerMessageBundle.BW6_STARTCMD_START_FAILED.format("OSGi Framework start failed"));
			return result ;
		}
		// Elapsed milliseconds are turned into whole seconds by integer division, so 12500 ms is
		// reported as 12.
		String msg = String.format(HandlerMessageBundle.BW6_STARTCMD_STARTED.format((System.currentTimeMillis() - currentState.getUptime()) / 1000));
		if (logger.isInfoEnabled()) {
			logger.info(msg);
		}
		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Running, msg);
		System.out.println("-------------------------------------------");
		System.out.println(msg);
		System.out.println("-------------------------------------------");
		// Opt-in through the close.classloader system property.
		boolean closeCL = Boolean.getBoolean("close.classloader");
		if (closeCL) {
			ClassLoader cl = this.getClass().getClassLoader();
			if (cl instanceof URLClassLoader) {
				try {
					// These two classes are loaded before the close, because once a URLClassLoader
					// is closed it can no longer load classes it has not already loaded; deployApp
					// uses both when start runs again.
					cl.loadClass(ConverterUtil.class.getName());
					cl.loadClass(FileUtils.class.getName());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				try {
					((URLClassLoader) cl).close();
				} catch (IOException e) {
					logger.error("Failed to close URLClassLoader",e);
				}
			}
		}

		try {
			// A timeout of 0 waits with no limit until the framework has fully stopped.
			framework.waitForStop(0);
			setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping, "Stopping AppNode OSGi Framework");
			if (logger.isInfoEnabled()) {
				logger.info(HandlerMessageBundle.BW6_STARTCMD_SHUTDOWN.format());
			}
		} catch (InterruptedException e) {
			logger.debug("Framework.waitForStop() failed",e);
			// On interruption, the framework reference and both maps are dropped just as on a
			// normal stop, and the command returns 10.
			framework = null;
			configuration.clear();
			installedBundles.clear();
			Result result = new Result(10,"Framework.waitForStop() failed, "+e.toString());
			return result;
		} finally {
			Runtime.getRuntime().removeShutdownHook(shutdownHook);
		}

		// Clearing the maps lets a restarted start rebuild them: configure creates a new
		// configuration, and install creates new installedBundles.
		framework = null;
		configuration.clear();
		installedBundles.clear();
		// Any exit code other than RESTART_CODE ends the command: the file monitors stop, the
		// final state is set and the command returns exitCode.
		if (this.exitCode != RESTART_CODE) {
			for (PropertiesFileMonitor pm : configFileMonitors) {
				pm.stop();
			}
			// A failure recorded by startFailed wins over the normal Stopped state.
			if (this.startFailedMessage != null) {
				setState(
						AppNodeRuntimeState.AppNodeRuntimeStates.StartFailed,
						startFailedMessage);
			} else {
				setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopped, "Done");
			}
			if (notificationThread != null) {
				notificationThread.interrupt();
			}
			Result result = new Result(this.exitCode,"Done.");
			return result;
		}
		if (logger.isInfoEnabled()) {
			logger.info(HandlerMessageBundle.BW6_STARTCMD_RESTART.format());
		}
		// The restarted start takes the .pid file lock again.
		if (pidLock != null) {
			// Closing the channel releases the lock taken through it, so the next isAlreadyRunning
			// call can lock the .pid file again.
			closeQuietly(pidLock.channel());
			pidLock = null;
		}
		try {
			// The session runs the start command again, which runs configure and this whole method
			// afresh; the nested call's Result becomes the result of this call.
			String cmd = clean ? "start -clean" : "start";
			return (Result)session.execute(cmd);
		} catch (Exception ex) {
			return new Result(11,"Failed to restart the framework. "+ex);
		}
	}

	/**
	 * Delegates to the runspace overload with defaultRunspace.
	 */
	@Descriptor("Install an application or shared library into the AppNode default AppSpace")
    public void install(
    @Descriptor("Category, either apps or shared")String category,
    @Descriptor("Name of the application or shared library")String name,
    @Descriptor("Version of the application or shared library")String version) throws Exception
	{
		this.install(category, name, version, defaultRunspace);
	}

	/**
	 * @param category
	 * @param name
	 * @param version
	 * @param runspace
	 * @throws Exception
	 */
	@Descriptor("Install an application or shared library into a given runspace")
    public void install(
    @Descriptor("Category, either apps or shared")String category,
    @Descriptor("Name of the application or shared library")String name,
    @Descriptor("Version of the application or shared library")String version,
    @Descriptor("Runspace to pick up the artifacts from")String runspace) throws Exception
	{
		// Every runspace-taking function applies the same two checks: a null or blank runspace
		// throws IllegalArgumentException, and a runspace missing from repoHandlers throws
		// BaseException.
		if( runspace==null || runspace.trim().equals("")) {
			throw new IllegalArgumentException("runspace argument cannot be null or empty");
		}
		RepositoryHandler handler=repoHandlers.get(runspace);
		if( handler==null ) {
			throw new BaseException(HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, runspace);
		}

		// Installation into the running framework is left to the handler; category is passed on as
		// given.
		handler.install(framework, category, name, version);
	}

	/**
	 * Delegates to the runspace overload with defaultRunspace.
	 */
	@Descriptor("Uninstall an application or shared library from the AppNode default AppSpace")
    public void uninstall(
    @Descriptor("Category, either apps or shared")String category,
    @Descriptor("Name of the application or shared library")String name,
    @Descriptor("Version of the application or shared library")String version) throws Exception
	{
		uninstall(category, name, version, defaultRunspace);
	}


	@Descriptor("Uninstall an application or shared library from a given runspace")
    public void uninstall(
    @Descriptor("Category, either apps or shared")String category,
    @Descriptor("Name of the application or shared library")String name,
    @Descriptor("Version of the application or shared library")String version,
    @Descriptor("Runspace where the artifacts came from")String runspace
			) throws Exception
	{
		// Same runspace checks as install.
		if( runspace==null || runspace.trim().equals("")) {
			throw new IllegalArgumentException("runspace argument cannot be null or empty");
		}
		RepositoryHandler handler=repoHandlers.get(runspace);
		if( handler==null ) {
			throw new BaseException(HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, runspace);
		}
		// The handler removes the artifacts' bundles from the current framework.
		handler.uninstall(framework, category, name, version);
	}

	/**
	 * Delegates to the runspace overload with defaultRunspace.
	 */
	@Descriptor("Returns the bundles associated with an application or library")
	public List<Map<String, Object>> getBundles(			
			@Descriptor("Category, either apps or shared")String category,
			@Descriptor("Name of the application or shared library")String name,
			@Descriptor("Version of the application or shared library")String version) throws Exception
	{
		return getBundles(category, name, version, defaultRunspace);
	}

	@Descriptor("Returns the bundles associated with an application or library")
	public List<Map<String, Object>> getBundles(
			@Descriptor("Category, either apps or shared")String category,
			@Descriptor("Name of the application or shared library")String name,
			@Descriptor("Version of the application or shared library")String version,
			@Descriptor("Runspace where the artifacts came from")String runspace) throws Exception {
		// Same runspace checks as install.
		if (runspace == null || runspace.trim().equals("")) {
			throw new IllegalArgumentException("runspace argument cannot be null or empty");
		}
		RepositoryHandler handler=repoHandlers.get(runspace);
		if( handler==null ) {
			throw new BaseException(HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, runspace);
		}
		// Returns the handler's list of bundle descriptions for the given artifact.
		return handler.getBundles(framework, category, name, version);
	}

	/**
	 * Delegates to the runspace overload with defaultRunspace.
	 */
	@Descriptor("Returns a list of all applications or libraries")
	public List<Map<String, String>> getApplicationsOrLibraries(
			String category) throws Exception {
		return getApplicationsOrLibraries(category, defaultRunspace);
	}

	@Descriptor("Returns a list of all applications or libraries")
	public List<Map<String, String>> getApplicationsOrLibraries(
			String category,
			String runspace) throws Exception {
		// Same runspace checks as install; this function does not need the framework.
		if( runspace==null || runspace.trim().equals("")) {
			throw new IllegalArgumentException("runspace argument cannot be null or empty");
		}
		RepositoryHandler handler=repoHandlers.get(runspace);
		if( handler==null ) {
			throw new BaseException(HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, runspace);
		}
		return handler.getApplicationsOrLibraries(category);
	}

	/**
	 * Asks each handler in turn and returns the first name/version pair found; iteration follows
	 * HashMap order, which is unspecified, and null means no handler recognizes the bundle.
	 */
	public String[] getApplicationFromBundle(Bundle bundle) {
		for (RepositoryHandler handler : repoHandlers.values()) {
			String[] nameVersionPair = handler.getApplicationFromBundle(bundle);
			if (nameVersionPair != null) {
				return nameVersionPair;
			}
		}
		return null;
	}

	/**
	 * Delegates to the runspace overload with defaultRunspace.
	 */
	@Descriptor("Start an application or shared library from the AppNode default AppSpace")
    public void startApp(
    @Descriptor("Category, either apps or shared")String category,
    @Descriptor("Name of the application or shared library")String name,
    @Descriptor("Version of the application or shared library")String version) throws Exception
	{
		this.startApp(category, name, version, defaultRunspace);
	}

	@Descriptor("Start an application or shared library from a given runspace")
	public void startApp(
		@Descriptor("Category, either apps or shared")
		String category,
		@Descriptor("Name of the application or shared library")
		String name,
		@Descriptor("Version of the application or shared library")
		String version,
		@Descriptor("Runspace to select the Repohandler from")
		String runspace) throws Exception
	{
		// Same runspace checks as install.
		if( runspace==null || runspace.trim().equals("")) {
			throw new IllegalArgumentException("runspace argument cannot be null or empty");
		}
		RepositoryHandler handler=repoHandlers.get(runspace);
		if( handler==null ) {
			throw new BaseException(HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, runspace);
		}
		handler.start(framework, category, name, version);
	}

	/**
	 * Runs only when the session has earPath: it publishes the ear's processes, deploys the ear
	 * into the standalone repository, picks the property values, and writes the application's
	 * configuration as JSON under config/configstorage.
	 */
	private void deployApp(CommandSession session) throws Exception {
		//handle ear file, create configurations.
		String earPath = (String)session.get("earPath");
		if (earPath != null) {
			String profileLocation = (String)session.get("profilePath");
			String profileName = (String)session.get("profileName");
			BWEarFile earFile = new BWEarFile(earPath);
			// appName and appVersion stay set after configure; the framework install and the
			// shutdown hook both depend on them.
			appName = earFile.getApplicationName();
			appVersion = earFile.getApplicationVersion();
			final Collection<BWProcess> processes=earFile.getProcesses();
			// Only a non-empty process list is published; otherwise PROCESS_LIST keeps whatever
			// value it had.
			if(processes!=null && ! processes.isEmpty()) {
				Properties sysProps=System.getProperties();
				List<BWProcessDto> processDtos = new ArrayList<>();
				for (BWProcess bwProcess : processes) {
					BWProcessDto processDto = new BWProcessDto(bwProcess);
					processDtos.add(processDto);
				}

				sysProps.put(PROCESS_LIST, processDtos);
				System.setProperties(sysProps);
			}
			//deploy ear
			boolean isWindows = SetupUtils.isWindows();
			// Builds a file URL by plain concatenation: "/opt/a.ear" gives "file:/opt/a.ear", and
			// "C:\x\a.ear" gives "file:/C:\x\a.ear".
			final String fileURLPrefix= ( isWindows ? "file:/" : "file:" );
			String bwprojectURL = fileURLPrefix+earPath;
			// configure registers "standalone" before calling deployApp, so this lookup finds a
			// handler.
			RepositoryHandler handler=repoHandlers.get("standalone");
			Path repoFolder= Paths.get(handler.getLocation());
			// The standalone repository folder is deleted before the ear is deployed into it, so
			// each start rebuilds that repository from the ear at earPath.
			FileUtils.deleteFolder(repoFolder.toFile(), true);
			handler.deploy("apps", appName, appVersion, bwprojectURL);

            // An explicit profile file wins; otherwise a profile name is matched against the
            // profiles inside the ear.
            String profileNameToBeUsed = null;
			Collection<Property> applicationProperties = null;
			if (profileLocation != null) {
				Path filePath = Paths.get(profileLocation);
				Collection<Property> rawPropertyValues = null;
				try {
					// Any failure here (missing file, empty file, parse error) is rethrown as
					// BaseException with the profile path, which makes configure fail and start
					// return 3.
					if (!Files.exists(filePath)) {
						throw new FileNotFoundException(filePath.toString());
					}
					byte[] fileContent = Files.readAllBytes(filePath);
					if (fileContent == null || fileContent.length == 0) {
						throw new IOException("No content");
					}
					rawPropertyValues = FileUtils.getSvarPropertiesMap(fileContent);
				} catch(Exception e1) {
					Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_PROFILE_READ_ERROR,new Object[]{profileLocation},e1);
					throw ex;
				}
				profileNameToBeUsed = filePath.getFileName().toString();
				// The file's values are applied to the ear's properties stored under the
				// empty-string key.
				applicationProperties=earFile.getProperties().get("");
				// Counts must match exactly: a file with 3 properties against 4 application
				// properties is rejected before any value is copied.
				if (rawPropertyValues.size() != applicationProperties.size()) {
					Exception ex = new BaseException(BWAdminMessageBundle.BW6_ADMIN_APP_PROFILE_ERROR, profileLocation);
					throw ex;
				}
				// For each application property, the first file property with the same name
				// supplies its value and profile name, and continue l1 moves on to the next
				// application property; names absent from the file keep the ear's values.
				l1:
				for (Property appprop: applicationProperties) {
					for (Property rawProp : rawPropertyValues) {
						if (rawProp.getName().equals(appprop.getName())) {
							appprop.setValue(rawProp.getValue());
							appprop.setProfileName(profileNameToBeUsed);
							continue l1;
						}
					}
				}
			} else {
                // Uses profileName when given, otherwise the ear's default, and matches it
                // case-insensitively against the ear's profiles: "prod" matches "Prod" and takes
                // the ear's spelling. Without a match, applicationProperties stays null.
                profileNameToBeUsed = (profileName!=null) ? profileName : earFile.getDefaultProfileName();
                for (String name : earFile.getProperties().keySet()) {
                    if (profileNameToBeUsed.equalsIgnoreCase(name)) {
                        profileNameToBeUsed = name;
                        applicationProperties = earFile.getProperties().get(name);
                        break;
                    }
                }
            }
			// The pid turns into a path by replacing every dot: app "a.b" version "1.0" gives
			// "bw.application.a.b_1.0", stored as
			// config/configstorage/bw/application/a/b_1/0.config under the handler's location.
			String pid = "bw.application." + appName + "_" + appVersion;
			String appConfigPath = pid.replace(".", "/");
			Path configStorePath = Paths.get(handler.getLocation(),"config","configstorage");
			File cfgFile = configStorePath.resolve(appConfigPath + ".config").toFile();
			File cfgDir = cfgFile.getParentFile();
			cfgDir.mkdirs();
			// mkdirs creates the missing folders; createNewFile does nothing when the file already
			// exists, and storeString then writes its content.
			cfgFile.createNewFile();
			Dictionary<String, Object> props = BW6DeploymentUtil.toDictionary(appName, appVersion, appVersion, pid, applicationProperties, true, profileNameToBeUsed);
			String jsonString = ConverterUtil.toJSONString(pid,props);
			FileUtils.storeString(cfgFile, jsonString);
		}

	}

	/**
	 * Builds a new snapshot map on each call; uptime is the milliseconds since the start time
	 * recorded in start, and details is left out while unset.
	 */
	public Map<String, Object> getState() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", currentState.getName());
		map.put("state", currentState.getState());
		map.put("configState", currentState.getConfigState());
		map.put("domain", currentState.getDomain());
		map.put("appspace", currentState.getAppspace());
		map.put("pid", currentState.getPid());
		map.put("uptime", System.currentTimeMillis() - currentState.getUptime());
		if (currentState.getDetails()!=null) {
			map.put("details", currentState.getDetails());
		}

		return map;
	}

	/**
	 * Copies the config fields into a new map under fixed keys.
	 */
	public Map<String, Object> getConfiguration() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", config.getName());
		map.put("appspace", config.getAppSpaceName());
		map.put("domain", config.getDomainName());
		map.put("traFileProperties", config.getTraFileProperties());
		map.put("appspaceTraFileProperties", config.getAppSpaceTraFileProperties());
		map.put("defaultTraFileProperties", config.getDefaultTraFileProperties());
		map.put("properties", config.getProperties());
		return map;
	}
	/**
	 * Delegates to the runspace overload with defaultRunspace.
	 */
	@Descriptor("Stop an application or shared library from the AppNode default AppSpace")
	public void stopApp(
	@Descriptor("Category, either apps or shared")
	String category,
	@Descriptor("Name of the application or shared library")
	String name,
	@Descriptor("Version of the application or shared library")
	String version) throws Exception
	{
		this.stopApp(category, name, version, defaultRunspace);
	}

	@Descriptor("Stop an application or shared library from a given runspace")
	public void stopApp(
	@Descriptor("Category, either apps or shared")
	String category,
	@Descriptor("Name of the application or shared library")
	String name,
	@Descriptor("Version of the application or shared library")
	String version,
	@Descriptor("Runspace to select the Repohandler from")
	String runspace) throws Exception
	{
		// Same runspace checks as install.
		if( runspace==null || runspace.trim().equals("")) {
			throw new IllegalArgumentException("runspace argument cannot be null or empty");
		}
		RepositoryHandler handler=repoHandlers.get(runspace);
		if( handler==null ) {
			throw new BaseException(HandlerMessageBundle.BW6_STARTCMD_NO_REPO_HDLR, runspace);
		}
		handler.stop(framework, category, name, version);
	}

	/**
	 * Builds the launch configuration from the session, in this order: session variables,
	 * repository handler, ear deployment, exported packages, defaults that apply only when a key
	 * is absent, forced values, the product capability, and finally the optional SecurityManager.
	 */
	@SuppressWarnings("unchecked")
	private void configure(CommandSession session) throws Exception {
		loginId = (String)session.get("login");
		// System.setProperty throws NullPointerException on a null value, so the session must
		// define login.
		System.setProperty("login", loginId);
		configuration = new HashMap<String, String>();
		joranConfigurator = (JoranConfigurator)session.get(".joranconfigurator");
		// Reads the session's private variables field through reflection to see every variable; a
		// session class without that field throws NoSuchFieldException, and start then returns 3.
		Field variablesField = session.getClass().getDeclaredField("variables");
		variablesField.setAccessible(true);
		Map<String, Object> variables = (Map<String, Object>)variablesField.get(session);
		for (Map.Entry<String, Object> entry : variables.entrySet()) {
			// Keys starting with '.' (such as .joranconfigurator) are skipped; every other value
			// is copied with toString into both the configuration and the system properties, so a
			// null value would throw.
			if (entry.getKey().charAt(0) != '.') {
				configuration.put(entry.getKey(), entry.getValue().toString());
				System.setProperty(entry.getKey(), entry.getValue().toString());
			}
		}

		// A new state object is made on each configure, including a restart, and starts out
		// InSync.
		currentState = new AppNodeRuntimeState();
		currentState.setName(configuration.get(BW_APPNODE_PROPERTY));
		currentState.setPid(SetupUtils.getPid());
		currentState.setAppNodeRuntimeConfigState(AppNodeRuntimeState.AppNodeRuntimeConfigStates.InSync);

		System.setProperty("standalone", "true");
		//handle repo: add repohandlers

		String repoLocation = (String)session.get("repo");
		// The session's repo variable wins; otherwise the repo folder under the home folder is
		// used.
		Path repoPath = null;
		if (repoLocation != null) {
			repoPath=Paths.get(repoLocation);
		} else {
			repoPath = SetupUtils.getBW6Home().resolve("repo");
		}
		// createDirectory creates only the last path element, so the parent folder must already
		// exist.
		if(Files.notExists(repoPath))
			Files.createDirectory(repoPath);
		final RepositoryHandler handler = BW6RepoUtil.createRepositoryHandler("standalone", repoPath, null,null);
		repoHandlers.put("standalone", handler);
		Path configPath = repoPath.resolve("config");
		Path configStorePath = configPath.resolve("configstorage");
		// These are put before the product.config fallbacks further down, so those fallbacks leave
		// felix.cm.dir and osgi.configuration.area unchanged.
		configuration.put("osgi.configuration.area", configPath.toString());
		configuration.put("felix.cm.dir", configStorePath.toString());
		// Config Admin keeps its configurations in the node's store (the PersistenceManager below).
		configuration.put("felix.cm.pm", PERSISTENCE_MANAGER_NAME);

		// Must run after the standalone handler is registered; it sets appName and appVersion,
		// which the product install reads later.
		deployApp(session);

		String extPackages = configuration.get("org.osgi.framework.system.packages.extra");

		// Builds the extra system package list, so the system bundle exports the launcher's slf4j
		// and logback packages to bundles at fixed versions.
		StringBuilder sb = new StringBuilder();
		//SLF4J
		sb.append("org.slf4j;version=").append(SLF4J_VERSION);
		sb.append(",org.slf4j.spi;version=").append(SLF4J_VERSION);
		sb.append(",org.slf4j.helpers;version=").append(SLF4J_VERSION);

		//LOGBACK
		sb.append(",ch.qos.logback.access;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.boolex;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.db;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.filter;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.html;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.jetty;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.joran;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.joran.action;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.net;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.net.server;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.pattern;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.servlet;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.sift;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.spi;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.access.tomcat;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.boolex;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.db;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.db.names;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.encoder;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.filter;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.gaffer;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.helpers;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.html;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.jmx;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.joran;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.joran.action;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.jul;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.log4j;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.net;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.net.server;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.pattern;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.pattern.color;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.selector;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.selector.servlet;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.sift;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.spi;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.turbo;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.classic.util;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.boolex;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.db;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.db.dialect;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.encoder;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.filter;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.helpers;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.html;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.joran;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.joran.action;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.joran.conditional;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.joran.event;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.joran.spi;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.joran.util;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.layout;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.net;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.net.server;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.net.ssl;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.pattern;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.pattern.color;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.pattern.parser;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.pattern.util;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.property;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.read;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.recovery;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.rolling;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.rolling.helper;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.sift;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.spi;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.status;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.subst;version=").append(LOGBACK_VERSION);
		sb.append(",ch.qos.logback.core.util;version=").append(LOGBACK_VERSION);
		// Also exports the JNDI service, the Config Admin packages and the management SPI, whose
		// version comes from the message bundle.
		sb.append(",org.osgi.service.jndi;version=\"1.0.0\"");
		sb.append(",org.apache.felix.cm;version=\"1.2.0\"");
		sb.append(",com.tibco.bw.thor.management.spi;version="+HandlerMessageBundle.COM_TIBCO_BW_THOR_MANAGEMENT_SPI_VERSION.format());

		String extraPackages = sb.toString();
		// A value supplied by the user comes first, followed by the built list after a comma.
		if (extPackages != null)
			extraPackages = extPackages+","+extraPackages;

		configuration.put("org.osgi.framework.system.packages.extra", extraPackages);



		// product.config must be set: new File(null) throws. Its name minus the last four
		// characters names a folder beside it, so "node.cfg" gives a folder "node"; mkdir creates
		// just that one level.
		String configFileLocation = configuration.get("product.config");
		File configFile = new File(configFileLocation);
		String configName = configFile.getName().substring(0, configFile.getName().length()-4);
		File configLocation = new File(configFile.getParentFile(),configName);
		configLocation.mkdir();
		if (!configuration.containsKey("felix.cm.dir")) {
			File loc = new File(configLocation, "configstorage");
			configuration.put("felix.cm.dir", loc.getAbsolutePath());
		}
		if (!configuration.containsKey("osgi.configuration.area")) {
			configuration.put("osgi.configuration.area", configLocation.getAbsolutePath());
		}

		if (!configuration.containsKey("org.eclipse.emf.ecore.EPackage.Registry.INSTANCE")) {
			configuration.put("org.eclipse.emf.ecore.EPackage.Registry.INSTANCE","com.tibco.tpcl.org.eclipse.emf.OSGiEnabledPackageRegistry");
		}

		// The genxdm settings, like the default start level, go into system properties as well, so
		// code outside the framework sees the same values.
		if (!configuration.containsKey("com.tibco.pvm.genxdm")) {
			configuration.put("com.tibco.pvm.genxdm","yes");
			System.setProperty("com.tibco.pvm.genxdm","yes");
		}


		if (!configuration.containsKey("com.tibco.pvm.genxdm.defaultBridge")) {
			configuration.put("com.tibco.pvm.genxdm.defaultBridge",DEFAULT_PVM_DATAMODEL);
			System.setProperty("com.tibco.pvm.genxdm.defaultBridge",DEFAULT_PVM_DATAMODEL);
		}

		// Read back in start to set the initial bundle start level.
		if (!configuration.containsKey("osgi.bundles.defaultStartLevel")) {
			configuration.put("osgi.bundles.defaultStartLevel","5");
			System.setProperty("osgi.bundles.defaultStartLevel","5");
		}

		// Each entry from here on is only a default and is applied only when the key is absent.
		if (!configuration.containsKey("osgi.bundles")) {
			configuration.put("osgi.bundles","");
		}

		if (!configuration.containsKey("osgi.compatibility.bootdelegation")) {
			configuration.put("osgi.compatibility.bootdelegation","true");
		}

		if (!configuration.containsKey("osgi.contextClassLoaderParent")) {
			configuration.put("osgi.contextClassLoaderParent","ext");
		}

		if (!configuration.containsKey("osgi.parentClassloader")) {
			configuration.put("osgi.parentClassloader","ext");
		}

		if (!configuration.containsKey("org.osgi.framework.system.packages")) {
			configuration.put("org.osgi.framework.system.packages","org.osgi.framework");
		}

		if (!configuration.containsKey("org.osgi.framework.startlevel.beginning")) {
			configuration.put("org.osgi.framework.startlevel.beginning","10");
		}

		if (!configuration.containsKey("eclipse.consoleLog")) {
			configuration.put("eclipse.consoleLog", "true");
		}

		// osgi.noShutdown and the five settings further down are always overwritten, whatever the
		// user supplied.
		configuration.put("osgi.noShutdown", "true");
		if (!configuration.containsKey("ds.delayed.keepInstances")) {
			configuration.put("ds.delayed.keepInstances", "true");
		}
		if (!configuration.containsKey("org.apache.felix.eventadmin.ThreadPoolSize")) {
			configuration.put("org.apache.felix.eventadmin.ThreadPoolSize", "10");
		}
		configuration.put("org.osgi.framework.bsnversion","multiple");
		configuration.put("osgi.classloader.copy.natives","true");
		configuration.put("osgi.classloader.type","parallel");
		configuration.put("osgi.bundlefile.limit","20");
		configuration.put("eclipse.stateSaveDelayInterval","10000");
		// The console uses Config Admin only when neither a plain nor an ssh console is
		// configured.
		if (!configuration.containsKey("osgi.console") && ! configuration.containsKey("osgi.console.ssh")) {
			configuration.put("osgi.console.useConfigAdmin","true");
			System.setProperty("osgi.console.useConfigAdmin","true");
		}

		// Declares the product, its supported versions and any hotfix as an extra system bundle
		// capability that bundles can require.
		String productCapability = getProductCapability();
		configuration.put("org.osgi.framework.system.capabilities.extra", productCapability);
		// When the property is not set it is copied from the environment; if the variable is also
		// missing, System.setProperty throws NullPointerException and configure fails.
		if( System.getProperty("TIBCO_HOME")==null ) {
			System.setProperty("TIBCO_HOME",System.getenv("TIBCO_HOME"));
		}
		if( System.getProperty("BW_HOME")==null ) {
			System.setProperty("BW_HOME",System.getenv("BW_HOME"));
		}
		// Runs last, so the SecurityManager, when enabled, is in place before the framework is
		// created.
		checkSM();
	}

	/**
	 * Builds a capability clause such as
	 * com.tibco.product;name="N";version:List<Version>="2.3,2.2,2.1,2.0";patch="H"; without a
	 * hotfix the clause ends right after the closing quote of the version list.
	 */
	private String getProductCapability() throws Exception {
		StringBuilder sb = new StringBuilder();
		sb.append("com.tibco.product").append(";");
		sb.append("name=\"").append(SetupUtils.getProductName()).append("\";");
		sb.append("version:List<Version>=\"").append(getSupportedVersions());
		if(SetupUtils.getProductHotfixVersion() != null) {
			sb.append("\";").append("patch=\"").append(SetupUtils.getProductHotfixVersion()).append("\"");
		} else {
			sb.append("\"");
		}
		return sb.toString();

	}

	/**
	 * Lists every minor version from the current one down to 0 under the same major: version 2.3.1
	 * gives "2.3,2.2,2.1,2.0" and 2.0.5 gives "2.0". A version string that does not parse throws
	 * IllegalArgumentException.
	 */
	private String getSupportedVersions() {
		StringBuilder sb = new StringBuilder();
		Version v = new Version(SetupUtils.getProductVersion());
		int minor=v.getMinor();

		for( ; minor>=0; minor--) {
			if( minor<v.getMinor() ) {
				sb.append(",");
			}
			sb.append(v.getMajor()).append('.').append(minor);
		}
		return sb.toString();
	}

	/**
	 * Installs a SecurityManager that lets only the thread running configure exit the VM and that
	 * refuses every later setSecurityManager call; all other permissions pass.
	 */
	private void checkSM()
	{
		if( Boolean.getBoolean(STRICT_MODE) ) {
			if( logger.isDebugEnabled() ) {
				logger.debug("installing SecurityManager");
			}
			// The thread name is captured at install time; exit requests are later compared
			// against it.
			final String threadName=Thread.currentThread().getName();
			try {
				SecurityManager NoExitSM=new SecurityManager() {
					@Override
					public void checkPermission(Permission perm, Object context)
					{
						// The context variant applies the same rules as the one-argument check.
						this.checkPermission(perm);
					}
					@Override
					public void checkPermission(Permission permission)
					{
						if( permission==null ) {
							throw new NullPointerException("permission can't be null");
						}
						// Exit permissions are named exitVM.<status>, so the prefix covers every
						// status code; from any other thread the call is logged with a stack dump
						// and refused.
						if( permission.getName().startsWith("exitVM"))	{
							String tName=Thread.currentThread().getName();
							if( ! threadName.equals(tName) ) {
								System.err.println(HandlerMessageBundle.BW6_INFR_EXIT_BLCKD.format(Thread.currentThread().toString()));
								SecurityException se=new SecurityException(HandlerMessageBundle.BW6_EXCP_EXIT_BLCKD.format());
								logger.error(HandlerMessageBundle.BW6_INFR_EXIT_BLCKD.format(Thread.currentThread().toString()), se);
								Thread.dumpStack();
								throw se;
							}
						} else if( permission.getName().equals("createClassLoader")) {
							if( logger.isTraceEnabled() ) {
								logger.trace("CreateClassLoader attempted by "+Thread.currentThread());
							}
						} else if( permission.getName().equals("setSecurityManager")) {
							SecurityException se=new SecurityException(HandlerMessageBundle.BW6_EXCP_SETSM_BLCKD.format(Thread.currentThread()));
							logger.error(HandlerMessageBundle.BW6_EXCP_SETSM_BLCKD.format(Thread.currentThread()));
							throw se;
						}
					}
				};
				System.setSecurityManager(NoExitSM);
			} catch (Exception ex) {
				logger.error(HandlerMessageBundle.BW6_INFR_SM_ERROR.format(),ex);
			}
		}
	}

	/**
	 * Installs every product and user bundle, then removes stale ones; the steps must run in this
	 * order because purgeBundles keeps only the locations recorded in installedBundles by the
	 * earlier steps.
	 */
	private void install(Framework framework, Path bw6Home) throws Exception
	{
		if( logger.isDebugEnabled() ) {
			logger.debug("installing BW from "+bw6Home);
		}
		this.framework=framework;
		installedBundles=new HashMap<String, Set<String>>();
		installedBundles.put("apps", new HashSet<String>());
		installedBundles.put("palettes", new HashSet<String>());
		installedBundles.put("shared", new HashSet<String>());

		// The framework's own location is recorded under shared with the product:shared: prefix.
		installedBundles.get("shared").add("product:shared:"+framework.getLocation());

		Path extensions=SetupUtils.getExtensionsFolder(bw6Home);
		Path system=SetupUtils.getSystemFolder(bw6Home);

		// register bundle URL converter
		registerBundleUrlConverter(framework);

		//Preempt system bundles
		installFromSystem(framework, system);

		// install extensions
		installExtensions(framework, extensions);

		// install user applications
		installAndStartUserApps(framework);

		//finally, purge bundles from removed runspaces
		purgeBundles(framework);

		// Wrapped only after the single-threaded installation is done, right before the map is
		// handed to the resolver hook factory.
		installedBundles=Collections.synchronizedMap(installedBundles);

		registerResolverHook(framework);
	}

	/**
	 * @param framework
	 * @param bw6Home
	 * @throws Exception
	 * @throws BundleException
	 * @throws InterruptedException
	 */
	private void installProduct(Framework framework, Path bw6Home)
			throws Exception, BundleException, InterruptedException {
		// After installation, resolves and refreshes the framework, then registers the services
		// that bundles look up once started.
		install(framework, bw6Home);

		if( logger.isDebugEnabled() ) {
			logger.debug("rewiring OSGi framework");
		}
		FrameworkWiring wiring=framework.adapt(FrameworkWiring.class);
		// resolveBundles(null) tries every unresolved bundle; a false result is only logged, and
		// the start goes on.
		if( ! wiring.resolveBundles(null) ) {
			logger.error("Not all bundles resolved!");
		}
		final CountDownLatch latch=new CountDownLatch(1);
		// refreshBundles is asynchronous; the listener counts down once the refresh completes.
		wiring.refreshBundles(null, new FrameworkListener(){
			@Override
			public void frameworkEvent(FrameworkEvent event) {
				logger.debug("framework refreshed");
				latch.countDown();
			}
		});
		// Waits at most 30 seconds for the refresh; on timeout the start continues without it.
		if( ! latch.await(30, TimeUnit.SECONDS) ) {
			if( logger.isDebugEnabled() ) {
				logger.debug("Refresh of OSGi framework timed out (30s). Moving on...");
			}
		}

		// Services are registered after the refresh, while the framework is still not started.
		prepareForStart(framework);
		if( logger.isDebugEnabled() ) {
			logger.debug("Product installed, ready for starting the framework");
		}
	}

	/**
	 * Uninstalls every bundle except the system bundle (id 0) whose location this run did not
	 * account for, and keeps the rest.
	 */
	private void purgeBundles(Bundle framework){
		if( logger.isDebugEnabled() ) {
			logger.debug("Purging bundles from removed runspaces");
		}
		final Bundle[] bundles=framework.getBundleContext().getBundles();
		for( Bundle b:bundles ) {
			String location = b.getLocation();
			if ( b.getBundleId() == 0L ) {
				//never uninstall system bundle
				continue;
			}
			// Locations look like product:<category>:<rest>, so "product:shared:/x/a.jar" is
			// checked against installedBundles under "shared".
			if( location.startsWith("product:") ) {
				String category=location.split(":", 3)[1];
				Set<String> entrySet = installedBundles.get(category);
				if (!entrySet.contains(location)) {
					try {
						if (logger.isDebugEnabled()) {
							logger.debug(
									"The bundle is not present in the system folders, The hotfix might have been rolled back, So uninstalling the bundle {} from framework",
									b);
						}
						b.uninstall();
					} catch (BundleException e) {
						logger.error(HandlerMessageBundle.BW6_STARTCMD_UNINST_BNDL.format(b));
					}
				}
			} else {
				// A repo: bundle whose runspace has a handler is kept only if that handler still
				// contains it; continue skips the removal below for those runspaces.
				if( location.startsWith(REPO_PROTOCOL_PREFIX)){
					String reponame=location.split(":", 3)[1];
					if( repoHandlers.containsKey(reponame) ) {
						RepositoryHandler rh = repoHandlers.get(reponame);
						if (!rh.containsBundle(location)) {
							try {
								if (logger.isDebugEnabled()) {
									logger.debug(
											"The bundle is not present in the runspace {}, the hotfix to the user application may have been rolled back or the user application may have been undeployed from runspace , So uninstalling {} from framework",
											reponame, b);
								}
								b.uninstall();
							} catch (BundleException e) {
								logger.error("Error uninstalling the bundle {} which is not present in the runspace {}", b, reponame);
							}
						}
						continue;
					}
				}
				// Any other bundle, such as a repo: bundle from a runspace with no handler, is
				// uninstalled.
				try {
					if( logger.isDebugEnabled() ) {
						logger.debug("The runspace is not present in the runspaces, so uninstalling {}", b);
					}
					b.uninstall();
				} catch (BundleException e) {
					logger.error("Error uninstalling {}", b);
				}

			}
		}
	}

	/**
	 * Registers the services that started bundles will look up; each ServiceFactory returns the
	 * real object only to bundles whose location starts with product: and returns null to any
	 * other bundle.
	 */
	private void prepareForStart(Bundle framework) throws BaseException {
		Hashtable<String, Object> props=new Hashtable<String, Object>();
		props=new Hashtable<String, Object>();
		props.put("type", "external");
		// The factory returns the configurator from the session; bundles without a product:
		// location get null.
		ServiceFactory<JoranConfigurator> joranfactory = new ServiceFactory<JoranConfigurator>() {

			@Override
			public void ungetService(Bundle bundle,ServiceRegistration<JoranConfigurator> registration,JoranConfigurator service) {
			}

			@Override
			public JoranConfigurator getService(Bundle bundle,ServiceRegistration<JoranConfigurator> registration) {
				String location = bundle.getLocation();
				if (location != null && location.startsWith("product:")) {
					return joranConfigurator;
				} else {
					if( logger.isDebugEnabled() ) {
						logger.debug("preventing access to JoranConfigurator service from bundle "+bundle);
					}
				}
				return null;
			}
		};

		framework.getBundleContext().registerService(JoranConfigurator.class.getName(), joranfactory, props);
		props=new Hashtable<String, Object>();
		// These properties register this object as shell commands in scope bwadmin with the names
		// in Functions.
		props.put("osgi.command.scope", "bwadmin");
		props.put("osgi.command.function", Functions);
		props.put("type", "external");
		DeploymentAdmin deploymentAdmin=this;
		ServiceFactory<DeploymentAdmin> factory=new ServiceFactory<DeploymentAdmin>() {
			@Override
			public void ungetService(
					Bundle bundle,
					ServiceRegistration<DeploymentAdmin> registration,
					DeploymentAdmin service)
			{

			}

			@Override
			public DeploymentAdmin getService(
					Bundle bundle,
					ServiceRegistration<DeploymentAdmin> registration)
			{
				String location=bundle.getLocation();
				if( location!=null && location.startsWith("product:") ) {
					return deploymentAdmin;
				}
				if( logger.isDebugEnabled() ) {
					logger.debug("preventing access to DeploymentAdmin service from bundle "+bundle);
				}
				return null;
			}
		};
		framework.getBundleContext().registerService(DeploymentAdmin.class.getName(),factory,props);
		// One RepositoryHandler service is registered per configured runspace that has a handler;
		// runspaces without one are logged and skipped.
		String runspacesStr=configuration.get(RUNSPACES_PROPERTY);
		String[] runspaces = runspacesStr.split(", ");
		if(runspaces==null) {
			// can't start with no AppSpace
			logger.error("No appspace configured");
			return;
		}
		//one persistence manager, fed with the repository handler of each runspace
		String locationstr = configuration.get("felix.cm.dir");
		// A single persistence manager rooted at felix.cm.dir; each runspace handler is added to
		// it inside the loop.
		persistenceManagerImpl = new PersistenceManagerImpl(framework.getBundleContext(),locationstr);
		for( String _runspace:runspaces ) {
			final String runspace=_runspace;
			final RepositoryHandler rh=repoHandlers.get(runspace);
			if( rh!=null ) {
				persistenceManagerImpl.addRepoHandler(rh);
				props=new Hashtable<String, Object>();
				props.put("type",rh.getType());
				props.put("name", rh.getName());
				ServiceFactory<RepositoryHandler> rhfactory=new ServiceFactory<RepositoryHandler>(){

					@Override
					public void ungetService(
							Bundle bundle,
							ServiceRegistration<RepositoryHandler> registration,
							RepositoryHandler service){}

					@Override
					public RepositoryHandler getService(
							Bundle bundle,
							ServiceRegistration<RepositoryHandler> registration)
					{
						String location=bundle.getLocation();
						if( location!=null && location.startsWith("product:") ) {
							return rh;
						} else {
							if( logger.isDebugEnabled() ) {
								logger.debug("preventing access to RepositoryHandler service from bundle "+bundle);
							}
						}
						return null;
					}

				};
				// A BW6RepositoryHandler receives its own registration.
				ServiceRegistration<RepositoryHandler> reg = framework.getBundleContext().registerService(RepositoryHandler.class, rhfactory, props);
				if (rh instanceof BW6RepositoryHandler) {
					((BW6RepositoryHandler) rh).setServiceRegistration(reg);
				}
			}
			else {
				logger.error(new StringBuilder().append("No handler found for ").append(runspace).toString());
			}
		}

		// register PersistenceManger
		props=new Hashtable<String, Object>();
		props.put("service.pid", this.getClass().getName());
		props.put("service.description","Apache Felix ConfigAdmin PersistenceManager implementation for BusinessWorks");
		props.put("service.vendor", "TIBCO Software Inc.");
		props.put("service.ranking",1000);
		props.put("name", PERSISTENCE_MANAGER_NAME);

		ServiceFactory<PersistenceManager> persistenceManagerImplFactory=new ServiceFactory<PersistenceManager>(){

			@Override
			public void ungetService(
					Bundle bundle,
					ServiceRegistration<PersistenceManager> registration,
					PersistenceManager service) {
			}

			@Override
			public PersistenceManager getService(
					Bundle bundle,
					ServiceRegistration<PersistenceManager> registration) {
				String location=bundle.getLocation();
				if( location!=null && location.startsWith("product:") ) {
					return persistenceManagerImpl;
				}
				if( logger.isDebugEnabled() ) {
					logger.debug("preventing access to PersistenceManager service from bundle "+bundle);
				}
				return null;
			}

		};
		framework.getBundleContext().registerService(new String[] { PersistenceManager.class.getName(), org.apache.felix.cm.PersistenceManager.class.getName() }, persistenceManagerImplFactory, props);

		// The weaving hook is registered only when config exists and its
		// bw.appnode.bundles.perf.enabled property parses as true.
		if (config != null) {
			String property = config.getProperties().get("bw.appnode.bundles.perf.enabled");
			if (property != null && Boolean.parseBoolean(property)) {
				WeavingHook hook = new BWWeavingHook();
				framework.getBundleContext().registerService(WeavingHook.class.getName(), hook, null);
			}
		}
	}

	/**
	 * Registers a resolver hook factory, a bundle find hook and a bundle event hook with the same
	 * product properties; each factory hands its hook to the system bundle (id 0) and to product:
	 * bundles, and returns null to any other bundle.
	 */
	private void registerResolverHook(Framework framework){
		// Receives installedBundles, by now the synchronized wrapper made in install.
		ResolverHookFactory resolverHookFactory = new BW6ProductResolverHookFactory(
				installedBundles);
		Hashtable<String, String> props = new Hashtable<String, String>();
		props.put("type", "product");
		props.put("product.name",
				configuration.get("product.name"));
		props.put("product.version",
				configuration.get("product.version"));
		props.put("product.vendor",
				configuration.get("product.vendor"));
		ServiceFactory<ResolverHookFactory> resolverHookFactoryFactory = new ServiceFactory<ResolverHookFactory>() {
			@Override
			public void ungetService(Bundle bundle,
					ServiceRegistration<ResolverHookFactory> registration,
					ResolverHookFactory service) {

			}

			@Override
			public ResolverHookFactory getService(Bundle bundle,
					ServiceRegistration<ResolverHookFactory> registration) {
				String location = bundle.getLocation();
				if (bundle.getBundleId()==0L || (location != null && location.startsWith("product:"))) {
					return resolverHookFactory;
				} else {
					if( logger.isDebugEnabled() ) {
						logger.debug("preventing access to ResolverHookFactory service from bundle "+bundle);
					}
				}
				return null;
			}
		};

		framework.getBundleContext().registerService(ResolverHookFactory.class.getName(), resolverHookFactoryFactory, props);

		FindHook findHook = new BW6ProductFindHook();
		props = new Hashtable<String, String>();
		props.put("type", "product");
		props.put("product.name",
				configuration.get("product.name"));
		props.put("product.version",
				configuration.get("product.version"));
		props.put("product.vendor",
				configuration.get("product.vendor"));
		ServiceFactory<FindHook> findHookFactory = new ServiceFactory<FindHook>() {
			@Override
			public void ungetService(Bundle bundle,
					ServiceRegistration<FindHook> registration,
					FindHook service) {

			}

			@Override
			public FindHook getService(Bundle bundle,
					ServiceRegistration<FindHook> registration) {
				String location = bundle.getLocation();
				if (bundle.getBundleId()==0L || (location != null && location.startsWith("product:"))) {
					return findHook;
				} else {
					if( logger.isDebugEnabled() ) {
						logger.debug("preventing access to FindHook service from bundle "+bundle);
					}
				}
				return null;
			}
		};
		framework.getBundleContext().registerService(FindHook.class.getName(), findHookFactory, props);

		EventHook eventHook = new BW6ProductEventHook();
		props = new Hashtable<String, String>();
		props.put("type", "product");
		props.put("product.name",
				configuration.get("product.name"));
		props.put("product.version",
				configuration.get("product.version"));
		props.put("product.vendor",
				configuration.get("product.vendor"));
		ServiceFactory<EventHook> eventHookFactory = new ServiceFactory<EventHook>() {
			@Override
			public void ungetService(Bundle bundle,
					ServiceRegistration<EventHook> registration,
					EventHook service) {

			}

			@Override
			public EventHook getService(Bundle bundle,
					ServiceRegistration<EventHook> registration) {
				String location = bundle.getLocation();
				if (bundle.getBundleId()==0L || (location != null && location.startsWith("product:"))) {
					return eventHook;
				} else {
					if( logger.isDebugEnabled() ) {
						logger.debug("preventing access to EventHook service from bundle "+bundle);
					}
				}
				return null;
			}
		};

		framework.getBundleContext().registerService(EventHook.class.getName(), eventHookFactory, props);

	}

	/**
	 * A missing system folder is logged, and nothing is installed from it; otherwise shared,
	 * palettes and apps are installed in that order, each with its matching folder under hotfix.
	 */
	private void installFromSystem(Framework framework, Path folder) throws Exception {
		if( ! Files.exists(folder) ) {
			logger.error("folder {} does not exist",folder);
			return ;
		}
		final Path shared=folder.resolve("shared");
		final Path palettes=folder.resolve("palettes");
		final Path apps=folder.resolve("apps");

		final Path systemHotfix=folder.resolve("hotfix");
		final Path sharedHotfix=systemHotfix.resolve("shared");
		final Path palettesHotfix=systemHotfix.resolve("palettes");
		final Path appsHotfix=systemHotfix.resolve("apps");

		// Each call also records the installed locations in installedBundles under its category,
		// which purgeBundles later checks.
		BW6RepoUtil.installFromFolder(framework, installedBundles, shared, sharedHotfix, "shared", logger);
		BW6RepoUtil.installFromFolder(framework, installedBundles, palettes, palettesHotfix, "palettes", logger);
		BW6RepoUtil.installFromFolder(framework, installedBundles, apps, appsHotfix, "apps", logger);
	}

	/**
	 * With an ear deployed, only that application is installed from the standalone handler;
	 * otherwise the handler's no-argument install is used.
	 */
	private void installAndStartUserApps(Framework framework)  throws Exception {
		RepositoryHandler handler = repoHandlers.get("standalone");
		if (handler != null) {
			if (appName != null && appVersion != null)
				handler.install(framework, "apps", appName, appVersion);
			else
				handler.install(framework);
		}
	}

	private void installExtensions(Framework framework,
			Path extensions) throws Exception {
		// A missing or unreadable extensions folder is logged, and the start continues without
		// extensions.
		if( Files.exists(extensions) && Files.isReadable(extensions)) {
			extensionRepositoryHandler=new BW6ExtensionRepositoryHandler();
			extensionRepositoryHandler.install(framework, extensions, installedBundles);
		} else {
			logger.error(HandlerMessageBundle.BW6_INFR_FILE_NOT_FOUND.format(extensions));
		}
	}

	/**
	 * Publishes the handler for the product and repo URL protocols before any bundle is installed.
	 */
	private void registerBundleUrlConverter(Framework framework) {
		final BundleURLHandler handler = new BundleURLHandler();
		final Hashtable<String, Object> props = new Hashtable<String, Object>();
		props.put("url.handler.protocol", new String[] { "product","repo" });
		final BundleContext reg = framework.getBundleContext();
		reg.registerService(URLStreamHandlerService.class.getName(), handler,
				props);
	}

	/**
	 * Takes an exclusive lock on ".pid" in the folder of the file named by wrapper.tra.file.
	 * Returns false when the lock is acquired. Returns true when another process holds it or
	 * tryLock fails. Returns false, logging an error, on any other failure, for example when
	 * wrapper.tra.file is unset or the file cannot be opened.
	 */
	private boolean isAlreadyRunning(){
		try {
			Path lockFilePath=null;
			FileLock lock=null;
			File lockFile=null;
			FileChannel channel = null;
			// The lock file sits beside the file named by wrapper.tra.file:
			// "/opt/node/bin/node.tra" gives "/opt/node/bin/.pid".
			String trafile = System.getProperty("wrapper.tra.file");
			lockFilePath =Paths.get(trafile).toAbsolutePath().getParent().resolve(NODE_PID_FILE);
			lockFile = lockFilePath.toAbsolutePath().toFile();
			// Mode "rw" creates the file when it does not exist.
			channel = new RandomAccessFile(lockFile, "rw").getChannel();
			if( lockFile==null ) {
				return true;
			}
			try {
				if( channel!=null ) {
					// tryLock returns null when another process holds the lock; if this JVM
					// already holds it, OverlappingFileLockException is thrown and rethrown here
					// as BaseException.
					lock = channel.tryLock();
				}
			} catch (Exception e) {
				closeQuietly(channel);
				if( logger.isDebugEnabled() ) {
					logger.debug(e.getMessage());
				}
				throw new BaseException(e.getMessage(), e);
			}
			// Another process holds the lock, so the running node is asked for its name and
			// version over the local admin client; both outcomes end in a BaseException that makes
			// the method return true.
			if(lock == null)
			{
				closeQuietly(channel);
				try {
					Client c=new Client("localhost",configuration.get("org.osgi.service.http.port"), loginId);
					Map<String, Object> state=c.getAppNodeState();
					com.tibco.bw.thor.management.model.domain.Version v=c.getVersion();
					// A running node with a different name sets startFailedMessage, which makes
					// start return code 1 with that message.
					if( !configuration.get("bw.appnode").equals(state.get("name")) ) {
						startFailedMessage = HandlerMessageBundle.BW6_STARTCMD_CONNECTED_WRONG.format(
								v.getName(),
								state.get("name"),
								v.getVersion(),
								new StringBuilder().append(v.getBuild()).append(" ").append(v.getDate()).toString()
								);
						throw new BaseException(HandlerMessageBundle.BW6_STARTCMD_CONNECTED_WRONG,
								v.getName(),
								state.get("name"),
								v.getVersion(),
								new StringBuilder().append(v.getBuild()).append(" ").append(v.getDate()).toString()
								);
					}
					logger.info(
							HandlerMessageBundle.BW6_STARTCMD_CONNECTED.format(
								v.getName(),
								state.get("name"),
								v.getVersion(),
								new StringBuilder().append(v.getBuild()).append(" ").append(v.getDate()).toString())
							);
				} catch (BaseException be) {
					throw be;
				} catch (Throwable e) {
					if( logger.isDebugEnabled() ) {
						logger.debug(HandlerMessageBundle.BW6_EXCP_SENDCMD.format("version"), e);
					}

				}
				throw new BaseException(HandlerMessageBundle.BW6_STARTCMD_ALRDY_RUNNING,System.getProperty("bw.appnode"));
			} else {
				// The channel is left open, so the lock stays held until the restart path in start
				// closes it or the process ends.
				pidLock = lock;
				return false;
			}
		} catch (BaseException be) {
			logger.error(be.getMessage()	);
			return true;
		} catch (Exception ex) {
			logger.error(
					HandlerMessageBundle.BW6_INFR_WARN_FORMAT.format("Failed to lock .pid file. Letting AppNode start anyways."),
					ex);
		}
		return false;
	}

	/**
	 * Closing the channel also releases any lock taken through it; a failure to close is ignored.
	 */
	private static void closeQuietly(FileChannel channel) {
		if (channel == null) {
			return;
		}
		try {
			channel.close();
		} catch (IOException e) {
		}
	}
	/**
	 * Updates the current runtime state and signals the state semaphore.
	 * @param state
	 * @param details
	 */
	private synchronized void setState(AppNodeRuntimeState.AppNodeRuntimeStates state, String... details) {
		if( logger.isDebugEnabled() ) {
			logger.debug("Changing AppNode runtime state to "+state);
		}
		currentState.setAppNodeRuntimeState(state);
		if( details!=null ) {
			currentState.setDetails(details);
		}
		stateSem.release();
	}

	/**
	 * Sets the Stopping state without stopping the framework.
	 */
	public void setAppnodeStateAsStopping(){
		setState(AppNodeRuntimeState.AppNodeRuntimeStates.Stopping, "Shutdown requested.");
	}

}
