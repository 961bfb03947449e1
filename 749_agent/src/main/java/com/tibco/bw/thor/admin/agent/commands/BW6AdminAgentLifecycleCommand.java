/*
 * Implements the startagent shell command, which brings the agent up and keeps it running until a
 * stop file appears in the install's bin folder. doExecute first takes an exclusive file lock
 * through isBWAgentRunning and validates the data-store properties. It then builds an AgentInfo
 * record, saves it through a BWAdminDataManager, registers transport and monitor listeners, and
 * syncs the installed-software and machine records. After that it starts the config-file monitor,
 * the Jetty servers and, unless disabled, the agent from BWTeaAgentLauncher, then blocks in
 * watchForStop. A shutdown hook and doExecute's finally block release connections and stop the
 * monitor.
 */
package com.tibco.bw.thor.admin.agent.commands;

import com.tibco.bw.tea.agent.BWTeaAgentLauncher;
import com.tibco.bw.thor.admin.agent.transport.BWTransportListener;
import com.tibco.bw.thor.admin.agent.transport.ems.BWEMSTransportListener;
import com.tibco.bw.thor.admin.agent.transport.ftl.BWFTLTransportListener;
import com.tibco.bw.thor.admin.agent.utils.DataStoreUtil;
import com.tibco.bw.thor.admin.web.JettyServer;
import com.tibco.bw.thor.management.cli.commands.Result;
import com.tibco.bw.thor.management.common.PropertiesFileMonitor;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AgentQuery;
import com.tibco.bw.thor.management.data.query.InstalledSoftwareQuery;
import com.tibco.bw.thor.management.domain.utils.BW6DomainManagementUtil;
import com.tibco.bw.thor.management.model.domain.AgentInfo;
import com.tibco.bw.thor.management.model.domain.InstalledSoftware;
import com.tibco.bw.thor.management.model.domain.Machine;
import com.tibco.bw.thor.management.model.domain.TeaServer;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.local.LocalDomainUtils;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.bw.thor.management.transport.BWAdminClientFactory;
import com.tibco.bw.thor.management.transport.monitor.MonitorListener;
import com.tibco.bw.thor.management.transport.monitor.MonitorListenerFactory;
import com.tibco.neo.exception.BaseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Future;

import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.Option;
import org.apache.felix.service.command.CommandSession;
import org.eclipse.jetty.server.Server;
import org.slf4j.LoggerFactory;

/**
 * Starts BW Agent.
 *
 */
@Command(scope = "*", name = "startagent", description = "Start the BusinessWorks Agent (default command)")
public class BW6AdminAgentLifecycleCommand extends AbstractAgentCommand {

    /**
     * Read once at class load from the processID.file.name system property, defaulting to ".pid".
     * In this class the file only serves as the target of the single-instance file lock;
     * isBWAgentRunning resolves it against the bin folder.
     */
    static final String BWAGENT_PID_FILE = System.getProperty("processID.file.name", ".pid");
    public static final String API_VERSION = "/v1";
    /**
     * Evaluates to "/bw/v1". getHttpConfiguration uses it when the session has no
     * bw.agent.http.context.path.
     */
    public static final String DEFAULT_CONTEXT_ROOT = "/bw" + API_VERSION;
    public static final String DEFAULT_HTTP_HOST = "localhost";
    /**
     * Both defaults apply only when the session lacks the key. The port default feeds AgentInfo
     * only; getHttpConfiguration does not use it and instead requires an http or https port in the
     * session.
     */
    public static final String DEFAULT_HTTP_PORT = "8079";

    /**
     * When set, doExecute skips BWTeaAgentLauncher, so the callbacks collection holds just the two
     * Jetty futures.
     */
    @Option(name = "-nt", aliases = { "-noteaagent" }, description = "If set the bwagent will not start the TEA agent", multiValued = false, required = false, valueToShowInHelp = "false")
    private boolean noTEAAgent;

    /**
     * Stays -1 when the option is absent, and is passed unchanged to
     * BWTeaAgentLauncher.startTEAAgent.
     */
    @Option(name = "-ap", aliases = { "-agentport" }, description = "Port number to be used by the TEA agent", multiValued = false, required = false)
    private int teaAgentPort = -1;

    /**
     * When set, doExecute overwrites bw.agent.technology.type with "mockData" before the data
     * manager is created. Because that value is neither "dbems" nor "dbftl", no transport listener
     * is created either.
     */
    @Option(name = "-tp", aliases = { "-testprovider" }, description = "Use mock data with the agent for testing purposes", multiValued = false, required = false, valueToShowInHelp = "false")
    private boolean testProvider;

    /**
     * Created in startConfigFileMonitor and stopped in doExecute's finally block. It stays null if
     * doExecute returns before the monitor step.
     */
    private PropertiesFileMonitor configMonitor;

    /**
     * Set in doExecute to bin folder/.stop and watched by watchForStop.
     */
    private Path stopFilePath;

    // Held while the agent runs: a lock no longer referenced is released when its file is collected.
    private FileLock lock;

    /**
     * Creating or modifying a file with this name in the bin folder makes watchForStop return,
     * which ends doExecute.
     */
    static final String STOP_FILE = ".stop";

    /**
     * Lowest accepted value of the request timeout. A configured value such as 30000 is below it,
     * so doExecute returns code 1 instead of starting.
     */
    private static final String BWAGENT_DEFAULT_REQUEST_TIMEOUT = "60000";
    private static final String BWAGENT_REQUEST_TIMEOUT_PROP = "bw.agent.technology.requestTimeout";
    /**
     * Session key holding the path of the agent ini file. It is read both to build the agent's
     * config map and to start the config-file monitor.
     */
    private static final String BWAGENT_CONFIG_FILE_PROPERTY_NAME = "product.config";

    public BW6AdminAgentLifecycleCommand() {
        // Passes a logger named "bw" to AbstractAgentCommand; every method here logs through the
        // inherited logger field.
        super(LoggerFactory.getLogger("bw"));
    }

    /**
     * Checks using PID file that BW Agent is not running already, else it will
     * throw an exception when BW Agent is running.
     *
     * @throws Exception
     */
    public void isBWAgentRunning() throws Exception {
        Path lockFilePath = null;
        File lockFile = null;
        FileChannel channel = null;
        // Resolves the bin folder under the product home and appends the PID file name.
        lockFilePath = SetupUtils.getBinFolder(SetupUtils.getBW6Home()).resolve(BWAGENT_PID_FILE);
        if (lockFilePath != null) {
            lockFile = lockFilePath.toAbsolutePath().toFile();
        } else {
            logger.error(new StringBuilder("PID in ").append(BWAGENT_PID_FILE).append(" is not present").toString());
        }
        try {
            // Opening in "rw" mode creates the file when it is missing. A FileNotFoundException,
            // for example from an unwritable folder, is rethrown as BaseException. The channel
            // stays open, since closing it would release the lock just taken.
            channel = new RandomAccessFile(lockFile, "rw").getChannel();
        } catch (FileNotFoundException e) {
            if (logger.isDebugEnabled()) {
                logger.debug(e.getMessage());
            }
            throw new BaseException(e.getMessage(), e);
        }
        if (lockFile != null) {
            try {
                if (channel != null) {
                    // tryLock returns at once instead of waiting. It yields null when another
                    // process holds the lock. A lock already held inside this same JVM throws
                    // instead, and the catch below wraps that as BaseException.
                    lock = channel.tryLock();
                }
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(e.getMessage());
                }
                throw new BaseException(e.getMessage(), e);
            }
            // A null lock means another running agent owns the file, so startup stops with the
            // already-running message. The operating system drops the lock when its process ends,
            // so an agent that crashed leaves no lock behind.
            if (lock == null) {
                throw new BaseException(AgentMessageBundle.BW6_STARTCMD_ALRDY_RUNNING);
            }
        }
    }

    /**
     * Returns Result 0 after a stop, 1 for a configuration the agent refuses, and 100 when the
     * data manager or the transport listener cannot be created. Other failures are thrown as
     * BaseException. On success the call blocks in watchForStop until the agent is told to stop.
     */
    @Override
    protected Object doExecute() throws Exception {

        // check for PID in pidfile
        this.isBWAgentRunning();
        Path path = SetupUtils.getBinFolder(SetupUtils.getBW6Home());
        this.stopFilePath = path.resolve(STOP_FILE);
        // Deleting a stop file left from an earlier run keeps watchForStop from ending the new run
        // as soon as it starts.
        Files.deleteIfExists(this.stopFilePath);

        // Get BW Agent Data Store Properties
        final Properties dataStoreProps = DataStoreUtil.getDataStoreProperties(session);
        //Check for bw.agent.technology.requestTimeout value in bwagent.ini
        if (dataStoreProps.containsKey(BWAGENT_REQUEST_TIMEOUT_PROP)) {
            try {
                // A non-numeric or empty value throws NumberFormatException, which the catch maps
                // to the same code-1 warning as a value that is too small.
                final int requestTimeout = Integer.parseInt(dataStoreProps.getProperty(BWAGENT_REQUEST_TIMEOUT_PROP));
                // For example, 30000 is less than 60000 and returns code 1, while 60000 or more
                // passes.
                if (requestTimeout < Integer.parseInt(BWAGENT_DEFAULT_REQUEST_TIMEOUT)) {
                    return new Result(1, AgentMessageBundle.BW6_AGENT_REQUEST_TIMEOUT_WARN.format());
                }
            } catch (final NumberFormatException e) {
                return new Result(1, AgentMessageBundle.BW6_AGENT_REQUEST_TIMEOUT_WARN.format());
            }
        }
        //Reject the old admin.mode property, then require bw.admin.mode to be enterprise
        if (dataStoreProps.containsKey("admin.mode")) {
            // The old key's mere presence rejects startup, whatever its value and even when
            // bw.admin.mode is also set.
            return new Result(1, AgentMessageBundle.BW6_ADMIN_CFG_UPGRADE_WARN.format());
        }
        if (logger.isDebugEnabled()) {
            logger.debug("Detected current format of bwagent.ini file");
        }
        // Compares ignoring case, so "Enterprise" passes. A missing property gives null,
        // equalsIgnoreCase returns false, and startup is rejected.
        if (!"enterprise".equalsIgnoreCase(dataStoreProps.getProperty("bw.admin.mode"))) {
            return new Result(1, AgentMessageBundle.NOT_IN_ENTERPRISE_MODE.format());
        }
        // This timeout is read from the product configuration map, not from the data-store
        // properties used above.
        final Map<String, String> bwIniProps = SetupUtils.loadProductConfiguration();
        // Set all friendly identifiers, machine names, versions, etc.
        final String agentAppNodeNotifyTimeoutProperty = "bw.agent.appnode.status.notify.timeout";
        // Only a numeric check is made: "abc" becomes "60", while "-5" passes unchanged. The value
        // is copied into a system property so code elsewhere in the JVM can read it; when the key
        // is absent, the system property is left untouched.
        String agentAppNodeNotifyTimeout = bwIniProps.get(agentAppNodeNotifyTimeoutProperty);
        if (agentAppNodeNotifyTimeout != null) {
            try {
                Integer.parseInt(agentAppNodeNotifyTimeout);
            } catch (final NumberFormatException nfe) {
                this.logger.error("Invalid value set for bw.agent.appnode.status.notify.timeout property. Using default of 60.");
                agentAppNodeNotifyTimeout = "60";
            }
            System.setProperty(agentAppNodeNotifyTimeoutProperty, agentAppNodeNotifyTimeout);
        }
        final String productVersion = bwIniProps.get("product.version");
        final String machineName = SetupUtils.getHostName();
        final String agentName = dataStoreProps.getProperty("bw.agent.memberName");
        // When the home path has no installation name, the absolute home path itself is used as
        // the name.
        String installationName = SetupUtils.getInstallationName(SetupUtils.getTibcoHome(null).toAbsolutePath().toString());
        if (installationName == null) {
            installationName = SetupUtils.getTibcoHome(null).toAbsolutePath().toString();
        }
        // The same AgentInfo object is saved to the data store, published through
        // BW6DomainManagementUtil, and later given the HTTP host and port and config-state changes
        // from the monitor callback.
        final AgentInfo agentinfo = new AgentInfo();
        agentinfo.setAdminMode(dataStoreProps.getProperty("bw.admin.mode"));
        agentinfo.setDescription(SetupUtils.getProductVersionAsString());
        agentinfo.setName(agentName);
        agentinfo.setPid(SetupUtils.getPid());
        agentinfo.setVersion(productVersion);
        agentinfo.setTibcoHome(SetupUtils.getTibcoHome(null).toAbsolutePath().toString());
        agentinfo.setMachineName(machineName);
        agentinfo.setStarttime(System.currentTimeMillis());
        agentinfo.setConfigState(AgentInfo.AgentConfigStates.InSync.toString());
        // Every start records the agent as Running and its configuration as InSync, taking the ini
        // file at start time as the reference.
        agentinfo.setState(AgentInfo.AgentStates.Running.toString());

        agentinfo.setInstallationName(installationName);

        // The ini path comes from the session under product.config, the same key the config
        // monitor watches.
        String bwagentIniFileName = (String) session.get(BWAGENT_CONFIG_FILE_PROPERTY_NAME);
        final Path agentIniFilePath = Paths.get(bwagentIniFileName);
        final Map<String, Object> agentConfigMap = new HashMap<String, Object>();
        // A read failure is logged and leaves the config map empty; startup goes on regardless.
        try {
            final Properties props = new Properties();
            try (FileInputStream fis = new FileInputStream(agentIniFilePath.toFile())) {
                props.load(fis);
            }

            // Keys are lowercased before this check, so "DbPassword" or "BW.AppNode.Password" are
            // excluded as well. Keys starting with "." are skipped too, so neither kind reaches
            // the published config map.
            Set<String> passwordKeys = new HashSet<String>(Arrays.asList("bw.agent.https.keystorepassword", "bw.agent.https.truststorepassword",
                                                                         "dbpassword",
                                                                         "emspassword",
                                                                         "bw.appnode.password"));

            for (final Object k : props.keySet()) {
                String key = (String) k;
                if (!key.startsWith(".") && !passwordKeys.contains(key.toLowerCase())) {
                    agentConfigMap.put(key, props.getProperty(key));
                }
            }

        } catch (final Exception ex) {
            this.logger.error(new StringBuilder("Failed to read config.ini properties from ").append(agentIniFilePath.toAbsolutePath().toString()).toString(), ex);
        }
        agentinfo.setConfigMap(agentConfigMap);

        BW6DomainManagementUtil.setAgentInfo(agentinfo);

        // Set before BWAdminDataManagerFactory and the listener factories run, so all of them see
        // the mock technology type.
        if (this.testProvider) {
            dataStoreProps.setProperty("bw.agent.technology.type", "mockData");
        }

        // Declared outside the try so the finally block can close the connection on every exit
        // path after creation.
        BWAdminDataManager adm = null;

        try {

            try {
                // On failure the method returns 100 with the error text. adm is still null then,
                // so the finally block has no connection to close.
                adm = BWAdminDataManagerFactory.getInstance(dataStoreProps);
            } catch (Exception ex) {
                this.logger.error(AgentMessageBundle.BW6_START_AGENT_FAILED.format(ex), ex);
                final Result result = new Result(100, AgentMessageBundle.BW6_START_AGENT_FAILED.format(ex.getMessage()));
                return result;
            }
            // Inserts the agent record or updates the existing one before any other data-store
            // work.
            saveBWAgentInfo(adm, agentinfo);
            // Final copy so the anonymous shutdown hook can capture the manager.
            final BWAdminDataManager bwadm = adm;

            // Register TEA agent auto-registation in database

            adm.setTEAAgentAutoRegistration(true);

            // new URL checks syntax only. The URL is stored only when the data store has none yet,
            // so a URL already stored wins over the ini value. Any exception in this block,
            // including from the data manager, is logged as an invalid setting and ignored.
            if (dataStoreProps.containsKey("bw.admin.tea.url")) {
                String teaurl = (String)dataStoreProps.get("bw.admin.tea.url");
                try {
                    new URL(teaurl);
                    TeaServer teaServer = adm.getTEAServerInfo();
                    if (teaServer.getUrl() == null) {
                        adm.setTEAServerURL(teaurl);
                    }
                } catch (Exception e) {
                    this.logger.error("Ignoring invalid configuration of bw.admin.tea.url");
                }
            }

            BWTransportListener bwTransportListener = null;
            try {
                // The technology type, compared ignoring case, picks the listener: "dbems" or
                // "dbftl". Any other type, such as "mockData", registers no listener.
                if ("dbems".equalsIgnoreCase(dataStoreProps.getProperty("bw.agent.technology.type"))) {
                    bwTransportListener = new BWEMSTransportListener(dataStoreProps);
                } else if ("dbftl".equalsIgnoreCase(dataStoreProps.getProperty("bw.agent.technology.type"))) {
                    bwTransportListener = new BWFTLTransportListener(dataStoreProps);
                }
                if (bwTransportListener != null) {
                    bwTransportListener.registerListener();
                }
            } catch (BaseException exception) {
                // Only a BaseException is turned into Result 100; other exception types propagate.
                // In both cases the finally block closes adm.
                this.logger.error(AgentMessageBundle.BWAGENT_TRANSPORT_LISTENER_INIT_FAILED.format(exception.getMessage()));
                final Result result = new Result(100, AgentMessageBundle.BWAGENT_TRANSPORT_LISTENER_INIT_FAILED.format(exception.getMessage()));
                return result;
            }
            final BWAdminClient admClient = BWAdminClientFactory.getInstance(dataStoreProps);
            final MonitorListener monListener = MonitorListenerFactory.getInstance(dataStoreProps);
            // A null monitor listener is expected when the provider is "csv", where monitoring
            // goes through logback; any other null case is just logged and startup continues.
            if (monListener != null) {
                monListener.startListener();
            } else if (dataStoreProps.containsKey("bw.monitor.provider") && "csv".equalsIgnoreCase(dataStoreProps.getProperty("bw.monitor.provider"))) {
                logger.info("Process Monitoring started with logback");
            } else {
                this.logger.info("Fail to get Monitor instance. Not able to start monitoring listener");
            }

            // Final copies for the hook below; any of them may be null when that feature was not
            // set up.
            final BWTransportListener bwtl = bwTransportListener;
            final BWAdminClient admClientObj = admClient;
            final MonitorListener monListenerObject = monListener;
            // Runs at JVM exit to close the data manager and client connections, unregister the
            // transport listener and stop the monitor listener, in that order. A Throwable in one
            // step skips the rest and is logged rather than disturbing shutdown. doExecute's
            // finally block also calls destroyConnection on the same manager when it returns.
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (bwadm != null) {
                            bwadm.destroyConnection();
                        }
                        if (admClientObj != null) {
                            admClientObj.destroyConnection();
                        }
                        if (bwtl != null) {
                            bwtl.unregisterListener();
                        }
                        if (monListenerObject != null) {
                            monListenerObject.stopListener();
                        }
                        BW6AdminAgentLifecycleCommand.this.logger.info("Cleaned up Datastore connection and Transport Listener.");
                    } catch (Throwable t) {
                        BW6AdminAgentLifecycleCommand.this.logger.error("Failed to destroy connections", t);
                    }
                }

            }, "shutdown-hook"));

            // Synchronize Machine/Store Inventory
            final Path tibcoHome = SetupUtils.getTibcoHome(null);
            if (logger.isInfoEnabled()) {
                logger.info(
                        new StringBuilder("BusinessWorks Agent:").append(SetupUtils.getProductVersion()).toString());
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Updating BWAgent information");
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Updating installed software inventory");
            }

            // Scans the disk for installed software, then deletes every stored record for this
            // machine and home before adding the scan results. The data store thus mirrors the
            // disk: a product removed from the home disappears from it.
            Collection<InstalledSoftware> installedSoftware = LocalDomainUtils.getInstalledBW6Software(tibcoHome);
            final InstalledSoftwareQuery iquery = InstalledSoftwareQuery.InstallSoftwareQueryBuilder.newQuery()
                    .withMachineName(machineName).withTibcoHome(tibcoHome.toString()).build();
            Collection<InstalledSoftware> installSoftwares = adm.getAllInstalledSoftware(iquery);

            for (InstalledSoftware is : installSoftwares) {
                adm.deleteInstalledSoftware(is);
            }

            for (final InstalledSoftware software : installedSoftware) {
                try {
                    // A BaseException on one entry is logged and the loop moves on. Any other
                    // exception is wrapped and aborts startup, and the finally block then closes
                    // adm.
                    adm.addInstalledSoftware(machineName, software);
                } catch (final BaseException e) {
                    if (logger.isErrorEnabled()) {
                        logger.error("Addition of Installed Software in database has Failed.");
                    }
                } catch (Exception e) {
                    throw new BaseException(e);
                }
            }

            if (logger.isDebugEnabled()) {
                logger.debug("Updating Machine information");
            }

            // Add or update the machine record with current OS and address
            final Machine machine = new Machine();
            machine.setName(machineName);
            // The lookup uses a Machine carrying only the name; the result decides below between
            // insert and update.
            Machine existingMachine = adm.getMachine(machine);
            final String osName = System.getProperty("os.name");
            final String osVersion = System.getProperty("os.version");
            final String osPatchLevel = System.getProperty("sun.os.patch.level");
            // Joins os.name and os.version with a space. String.valueOf turns a missing os.name
            // into "null" rather than failing.
            machine.setOS(new StringBuilder(String.valueOf(osName)).append(" ").append(osVersion).toString());
            machine.setOSPatchLevel(osPatchLevel);
            InetAddress address = null;
            try {
                // If the local host cannot be resolved, the error is logged and the record is
                // saved without an IP address.
                address = InetAddress.getLocalHost();
                machine.setIpAddress(address.getHostAddress());
            } catch (final UnknownHostException ex) {
                this.logger.error(new StringBuilder("Cannot set the ipaddress of the machine ").append(ex.getMessage()).toString());
            }
            if (existingMachine == null) {
                adm.addMachine(machine);
            } else {
                adm.updateMachine(machine);
            }

            // Started after the data-store sync; the finally block stops it when doExecute
            // returns.
            startConfigFileMonitor(this.session, agentinfo);

            String s = (String) this.session.get("bw.agent.http.port");

            if (s == null) {
                s = DEFAULT_HTTP_PORT;
            }

            // A non-numeric port value throws NumberFormatException out of doExecute. The default
            // 8079 only applies here, to AgentInfo.
            agentinfo.setHttpPort(Integer.parseInt(s));

            s = (String) this.session.get("bw.agent.http.host");

            if (s == null) {
                s = DEFAULT_HTTP_HOST;
            }

            agentinfo.setHttpHost(s);

            // Start Agent WAR
            Server server = null;
            // Collects every started future so that a later failure, or the end of watchForStop,
            // can cancel them all.
            Collection<Future<Object>> callbacks = new ArrayList<Future<Object>>();
            Map<String, Object> configuration = null;
            try {
                configuration = getHttpConfiguration(this.session, dataStoreProps);

                // The internal server's future is only collected, not awaited. get() on the main
                // server's future blocks until that task yields the Jetty Server object.
                Future<Object> callback = JettyServer.startInternalServer(configuration);
                callbacks.add(callback);
                callback = JettyServer.startServer(configuration);
                callbacks.add(callback);
                server = (Server) callback.get();
            } catch (BaseException be) {
                // BaseExceptions pass through unchanged so their message keys survive.
                throw be;
            } catch (Exception e) {
                // Failures from Future.get arrive wrapped, for example as ExecutionException, so
                // the cause's message is reported when there is one.
                if (e.getCause() != null) {
                    this.logger.error(e.getMessage());
                    throw new BaseException(AgentMessageBundle.WEBSERVER_START_FAILED, new Object[] { e.getCause().getMessage() }, e.getCause());
                }
                this.logger.error(e.getMessage());
                throw new BaseException(AgentMessageBundle.WEBSERVER_START_FAILED, new Object[] { e.getMessage() }, e);
            }

            // Start TEA Agent
            if (!this.noTEAAgent) {
                try {
                    // The launcher receives the Server before start() is called below, along with
                    // the HTTP configuration and the port option.
                    Future<Object> callback = BWTeaAgentLauncher.startTEAAgent(this.session, dataStoreProps, configuration, teaAgentPort, server);
                    callbacks.add(callback);
                } catch (BaseException be) {
                    // Cancels the Jetty futures already collected so their tasks do not outlive a
                    // failed start.
                    for (Future<?> f : callbacks) {
                        f.cancel(true);
                    }
                    throw be;
                } catch (Exception ex) {
                    for (Future<?> f : callbacks) {
                        f.cancel(true);
                    }
                    throw new BaseException(AgentMessageBundle.TEA_AGENT_START_FAILED, ex);
                }
            }
            try {
                // stopAtShutdown makes Jetty stop along with the JVM, and the stop timeout of 2000
                // milliseconds bounds how long that stop may take.
                server.setStopAtShutdown(true);
                server.setStopTimeout(2000l);
                server.start();
            } catch (Exception e) {
                throw new BaseException(AgentMessageBundle.WEBSERVER_START_FAILED, e);
            }

            if (logger.isInfoEnabled()) {
                logger.info(AgentMessageBundle.BW6_INFR_STARTED.format());
            }
            // Printed to standard output as well as logged, so a console user sees the started
            // message even when info logging is off.
            System.out.println(AgentMessageBundle.BW6_INFR_STARTED.format());

            // Blocks until a stop file appears, the watch fails, or the thread is interrupted. The
            // method then returns 0 and the finally block releases resources.
            watchForStop(callbacks);

            return new Result(0, null);
        } finally {
            if (adm != null) {
                adm.destroyConnection();
            }
            if (this.configMonitor != null) {
                this.configMonitor.stop();
            }
        }

    }

    /**
     * Looks up the stored agent by name and inserts agentInfo when there is none. Otherwise only
     * version, home path, config state and installation name are compared; other stored fields
     * such as pid or start time keep their old values. The record is saved only when at least one
     * of those four changed.
     */
    private void saveBWAgentInfo(BWAdminDataManager adm, AgentInfo agentInfo) throws Exception {
        AgentQuery query = AgentQuery.newQueryBuilder().withName(agentInfo.getName()).build();
        AgentInfo existingBWAgentInfo = adm.getAgentInfo(query);
        if (existingBWAgentInfo == null) {
            adm.addBWAgent(agentInfo);
        } else {
            boolean changed = false;
            // For example, a stored version that differs from product.version is replaced and
            // marks the record changed.
            if (!agentInfo.getVersion().equals(existingBWAgentInfo.getVersion())) {
                existingBWAgentInfo.setVersion(agentInfo.getVersion());
                changed = true;
            }
            final String th = SetupUtils.getTibcoHome(null).toAbsolutePath().toString();
            if (!th.equals(existingBWAgentInfo.getTibcoHome())) {
                existingBWAgentInfo.setTibcoHome(th);
                changed = true;
            }
            // A state of OutOfSync left by a previous run is reset, because this run takes the
            // current ini file as its reference.
            if (!AgentInfo.AgentConfigStates.InSync.toString().equals(existingBWAgentInfo.getConfigState())) {
                existingBWAgentInfo.setConfigState(AgentInfo.AgentConfigStates.InSync.toString());
                changed = true;
            }
            if (!agentInfo.getInstallationName().equals(existingBWAgentInfo.getInstallationName())) {
                existingBWAgentInfo.setInstallationName(agentInfo.getInstallationName());
                changed = true;
            }
            if (changed) {
                // addBWAgent serves as the update call here, receiving the existing record with
                // its changed fields.
                adm.addBWAgent(existingBWAgentInfo);
            }
        }
    }

    /**
     * The baseline is the Properties stored in the session under ".product.config.properties". The
     * monitor reports added, updated and removed keys relative to it. When all three are empty the
     * state returns to InSync, so editing the file back to its original content clears OutOfSync.
     * Logged values whose key contains "password" are masked.
     */
    private void startConfigFileMonitor(CommandSession session, final AgentInfo agentinfo) throws Exception {
        Properties baseline = (Properties) session.get(".product.config.properties");
        PropertiesFileMonitor.PropertyFileChangedCallback callback = new PropertiesFileMonitor.PropertyFileChangedCallback() {

            @Override
            public void onChanged(Map<String, String> added, Map<String, String> updated, Map<String, String> removed) {
                if (added.isEmpty() && updated.isEmpty() && removed.isEmpty()) {
                    agentinfo.setConfigState(AgentInfo.AgentConfigStates.InSync.toString());
                } else {
                    agentinfo.setConfigState(AgentInfo.AgentConfigStates.OutOfSync.toString());
                    if (BW6AdminAgentLifecycleCommand.this.logger.isInfoEnabled()) {
                        BW6AdminAgentLifecycleCommand.this.logger.info("Config file has been updated:");
                        BW6AdminAgentLifecycleCommand.this.logger.info("added properties:");
                        for (Map.Entry<String, String> entry : added.entrySet()) {
                            BW6AdminAgentLifecycleCommand.this.logger.info(String.format(" %s=%s", entry.getKey(), maskSecret(entry.getKey(), entry.getValue())));
                        }
                        BW6AdminAgentLifecycleCommand.this.logger.info("modified properties:");
                        for (Map.Entry<String, String> entry : updated.entrySet()) {
                            BW6AdminAgentLifecycleCommand.this.logger.info(String.format(" %s=%s", entry.getKey(), maskSecret(entry.getKey(), entry.getValue())));
                        }
                        BW6AdminAgentLifecycleCommand.this.logger.info("removed:");
                        for (Map.Entry<String, String> entry : removed.entrySet()) {
                            BW6AdminAgentLifecycleCommand.this.logger.info(String.format(" %s=%s", entry.getKey(), maskSecret(entry.getKey(), entry.getValue())));
                        }
                    }
                }
            }

        };

        // Watches the same ini path doExecute read earlier; doExecute's finally block stops the
        // monitor.
        this.configMonitor = new PropertiesFileMonitor(baseline, (String) session.get(BWAGENT_CONFIG_FILE_PROPERTY_NAME), callback);
        this.configMonitor.start();
    }

    // Keeps password values out of the log
    private static String maskSecret(String key, String value) {
        // The match ignores case and looks anywhere in the key, so both "emsPassword" and
        // "bw.agent.https.keystorepassword" give "********". A null key returns the value
        // unmasked.
        if (key != null && key.toLowerCase().contains("password")) {
            return "********";
        }
        return value;
    }

    /**
     * Builds the settings map handed to JettyServer and BWTeaAgentLauncher. An http or https port
     * is required, else WEBSERVER_INVALID_CFG is thrown. Numeric http settings go through
     * Integer.valueOf, so a bad value throws NumberFormatException. The http boolean flags go
     * through Boolean.valueOf, while most https settings stay strings. The data-store Properties
     * ride along under "dataStoreProps".
     */
    private Map<String, Object> getHttpConfiguration(CommandSession session, Properties dataStoreProps) throws Exception {

        final Map<String, Object> map = new HashMap<String, Object>();
        String s = (String) session.get("bw.agent.http.port");

        // When only an https port is set, the map gets no http port key; the https port is added
        // further down.
        if (s == null) {
            s = (String) session.get("bw.agent.https.port");

            if (s == null) {
                throw new BaseException(AgentMessageBundle.WEBSERVER_INVALID_CFG.format());
            }
        } else {
            // For example, "8079" becomes Integer 8079, while "80a" throws NumberFormatException
            // out of the method.
            Integer i = Integer.valueOf(s);
            map.put("bw.agent.http.port", i);
        }

        s = (String) session.get("bw.agent.http.context.path");
        if (s == null) {
            s = DEFAULT_CONTEXT_ROOT;
        }
        map.put("bw.agent.http.context.path", s);

        s = (String) session.get("bw.agent.http.host");
        if (s == null) {
            s = DEFAULT_HTTP_HOST;
        }
        map.put("bw.agent.http.host", s);

        s = (String) session.get("bw.agent.http.maxidletime");
        if (s != null) {
            Integer i = Integer.valueOf(s);
            map.put("bw.agent.http.maxidletime", i);
        }
        s = (String) session.get("bw.agent.http.requestbuffersize");
        if (s != null) {
            Integer i = Integer.valueOf(s);
            map.put("bw.agent.http.requestbuffersize", i);
        }
        s = (String) session.get("bw.agent.http.requestheadersize");
        if (s != null) {
            Integer i = Integer.valueOf(s);
            map.put("bw.agent.http.requestheadersize", i);
        }
        s = (String) session.get("bw.agent.http.responsebuffersize");
        if (s != null) {
            Integer i = Integer.valueOf(s);
            map.put("bw.agent.http.responsebuffersize", i);
        }
        s = (String) session.get("bw.agent.http.responseheadersize");
        if (s != null) {
            Integer i = Integer.valueOf(s);
            map.put("bw.agent.http.responseheadersize", i);
        }
        s = (String) session.get("bw.agent.http.statson");
        if (s != null) {
            // Boolean.valueOf gives true only for "true" in any case; "yes" or "1" become false.
            Boolean b = Boolean.valueOf(s);
            map.put("bw.agent.http.statson", b);
        }
        s = (String) session.get("bw.agent.http.acceptors");
        if (s != null) {
            Integer i = Integer.valueOf(s);
            map.put("bw.agent.http.acceptors", i);
        }
        s = (String) session.get("bw.agent.http.acceptqueuesize");
        if (s != null) {
            Integer i = Integer.valueOf(s);
            map.put("bw.agent.http.acceptqueuesize", i);
        }
        s = (String) session.get("bw.agent.http.usedirectbuffers");
        if (s != null) {
            Boolean b = Boolean.valueOf(s);
            map.put("bw.agent.http.usedirectbuffers", b);
        }

        s = (String) session.get("bw.agent.http.solingertime");
        if (s != null) {
            Integer i = Integer.valueOf(s);
            map.put("bw.agent.http.solingertime", i);
        }
        s = (String) session.get("bw.agent.http.reuseaddress");
        if (s != null) {
            Boolean b = Boolean.valueOf(s);
            map.put("bw.agent.http.reuseaddress", b);
        }

        s = (String) session.get("bw.agent.http.access.log.config");
        if (s != null) {
            map.put("bw.agent.http.access.log.config", s);
        }

        s = (String) session.get("bw.agent.https.port");
        if (s != null) {
            // Read again here, so when both ports are configured the map carries both.
            map.put("bw.agent.https.port", Integer.valueOf(s));
        }
        s = (String) session.get("bw.agent.https.keystorepath");
        if (s != null) {
            map.put("bw.agent.https.keystorepath", s);
        }
        s = (String) session.get("bw.agent.https.keystorepassword");
        if (s != null) {
            // Store passwords are copied into the map as plain strings, unmasked.
            map.put("bw.agent.https.keystorepassword", s);
        }
        s = (String) session.get("bw.agent.https.keystoreprovider");
        if (s != null) {
            map.put("bw.agent.https.keystoreprovider", s);
        }
        s = (String) session.get("bw.agent.https.keymanagerpassword");
        if (s != null) {
            map.put("bw.agent.https.keymanagerpassword", s);
        }
        s = (String) session.get("bw.agent.https.keystoretype");
        if (s != null) {
            map.put("bw.agent.https.keystoretype", s);
        }
        // These flags stay strings, unlike the Boolean-converted http flags above.
        s = (String) session.get("bw.agent.https.needclientauth");
        if (s != null) {
            map.put("bw.agent.https.needclientauth", s);
        }
        s = (String) session.get("bw.agent.https.protocol");
        if (s != null) {
            map.put("bw.agent.https.protocol", s);
        }
        s = (String) session.get("bw.agent.https.provider");
        if (s != null) {
            map.put("bw.agent.https.provider", s);
        }
        s = (String) session.get("bw.agent.https.allowrenegotiate");
        if (s != null) {
            map.put("bw.agent.https.allowrenegotiate", s);
        }
        s = (String) session.get("bw.agent.https.trustall");
        if (s != null) {
            map.put("bw.agent.https.trustall", s);
        }
        s = (String) session.get("bw.agent.https.trustmanagerfactoryalgorithm");
        if (s != null) {
            map.put("bw.agent.https.trustmanagerfactoryalgorithm", s);
        }
        s = (String) session.get("bw.agent.https.truststorepath");
        if (s != null) {
            map.put("bw.agent.https.truststorepath", s);
        }
        s = (String) session.get("bw.agent.https.truststorepassword");
        if (s != null) {
            map.put("bw.agent.https.truststorepassword", s);
        }
        s = (String) session.get("bw.agent.https.truststoreprovider");
        if (s != null) {
            map.put("bw.agent.https.truststoreprovider", s);
        }
        s = (String) session.get("bw.agent.https.truststoretype");
        if (s != null) {
            map.put("bw.agent.https.truststoretype", s);
        }
        s = (String) session.get("bw.agent.https.ocspresponderurl");
        if (s != null) {
            map.put("bw.agent.https.ocspresponderurl", s);
        }
        s = (String) session.get("bw.agent.https.certalias");
        if (s != null) {
            map.put("bw.agent.https.certalias", s);
        }
        s = (String) session.get("bw.agent.https.enablecrldp");
        if (s != null) {
            map.put("bw.agent.https.enablecrldp", s);
        }
        s = (String) session.get("bw.agent.https.enableocsp");
        if (s != null) {
            map.put("bw.agent.https.enableocsp", s);
        }
        s = (String) session.get("bw.agent.https.clrpath");
        if (s != null) {
            map.put("bw.agent.https.clrpath", s);
        }
        s = (String) session.get("bw.agent.https.validatecerts");
        if (s != null) {
            map.put("bw.agent.https.validatecerts", s);
        }
        s = (String) session.get("bw.agent.https.validatepeercerts");
        if (s != null) {
            map.put("bw.agent.https.validatepeercerts", s);
        }
        s = (String) session.get("bw.agent.https.wantclientauth");
        if (s != null) {
            map.put("bw.agent.https.wantclientauth", s);
        }
        s = (String) session.get("bw.agent.https.maxcertpathlength");
        if (s != null) {
            map.put("bw.agent.https.maxcertpathlength", s);
        }
        s = (String) session.get("bw.agent.https.excludeciphersuites");
        if (s != null) {
            map.put("bw.agent.https.excludeciphersuites", s);
        }
        s = (String) session.get("bw.agent.https.includeciphersuites");
        if (s != null) {
            map.put("bw.agent.https.includeciphersuites", s);
        }
        s = (String) session.get("bw.agent.https.securerandomalgorithm");
        if (s != null) {
            map.put("bw.agent.https.securerandomalgorithm", s);
        }
        s = (String) session.get("bw.agent.https.excludeprotocols");
        if (s != null) {
            map.put("bw.agent.https.excludeprotocols", s);
        }
        s = (String) session.get("bw.agent.https.includeprotocols");
        if (s != null) {
            map.put("bw.agent.https.includeprotocols", s);
        }
        s = (String) session.get("bw.agent.http.usenio");
        if (s != null) {
            // parseBoolean, like valueOf, gives true only for "true". When the key is absent the
            // map defaults to true.
            map.put("bw.agent.http.usenio", Boolean.parseBoolean(s));
        } else {
            map.put("bw.agent.http.usenio", true);
        }
        s = (String) session.get("bw.agent.bw.auth");
        if (s != null) {
            map.put("bw.agent.bw.auth", s);
        }

        // The whole data-store Properties object is passed along with the HTTP settings.
        map.put("dataStoreProps", dataStoreProps);

        return map;
    }

    /**
     * Watches the bin folder for create and modify events and returns once the stop file exists,
     * after deleting it so the next start is not stopped at once. The method also returns when
     * interrupted or when the watch key becomes invalid. A setup error is logged. Every exit path
     * cancels all collected futures in the finally block.
     */
    private void watchForStop(Collection<Future<Object>> callbacks) {
        if (logger.isDebugEnabled()) {
            logger.debug("Watching for .stop file indicating to stop the agent.");
        }
        try {
            WatchService watcher = FileSystems.getDefault().newWatchService();
            // WatchService registers directories, not single files, so the stop file's parent
            // folder is watched.
            Path path = this.stopFilePath.getParent();
            WatchKey key = path.register(watcher, StandardWatchEventKinds.ENTRY_CREATE,
                                                StandardWatchEventKinds.ENTRY_MODIFY);
            for (;;) {

                // wait for key to be signaled
                WatchKey k;
                try {
                    k = watcher.take();
                } catch (InterruptedException x) {
                    return;
                }

                // Only one key is registered, so any other key is logged and skipped.
                if (!key.equals(k)) {
                    logger.error("unrecognized WatchKey");
                    continue;
                }

                for (WatchEvent<?> event : k.pollEvents()) {
                    WatchEvent.Kind kind = event.kind();

                    // OVERFLOW signals that events were dropped. It carries no file, so it is
                    // skipped.
                    if (kind == StandardWatchEventKinds.OVERFLOW) {
                        continue;
                    }
                    if (kind == StandardWatchEventKinds.ENTRY_CREATE
                        || kind == StandardWatchEventKinds.ENTRY_MODIFY) {
                        // Existence is checked rather than matching the event's file name. Any
                        // change in the bin folder, such as a log file update, triggers the check,
                        // which finds no stop file and keeps waiting.
                        if (Files.exists(this.stopFilePath, LinkOption.NOFOLLOW_LINKS)) {
                            logger.error(AgentMessageBundle.BW6_INFR_WARN_STOPPING.format());
                            Files.deleteIfExists(this.stopFilePath);
                            watcher.close();
                            return;
                        }
                    }
                }
                // A key must be reset to queue further events. reset returns false once the key is
                // invalid, for example when the folder is no longer accessible, and the watch then
                // ends.
                if (!k.reset()) {
                    watcher.close();
                    return;
                }
            }
        } catch (Exception ex) {
            logger.error("failed to setup watcher for .stop file", ex);
        } finally {
            // cancel(true) also interrupts tasks still running, so cancellation covers the server
            // and launcher futures as well.
            for (Future<Object> callback : callbacks) {
                callback.cancel(true);
            }
        }
    }

    /**
     * Narrows a wildcard WatchEvent to a typed one with no runtime check, since generic types are
     * erased; the unchecked warning is suppressed for that reason.
     */
    @SuppressWarnings("unchecked")
    private static <T> WatchEvent<T> cast(WatchEvent<?> event) {
        return (WatchEvent<T>) event;
    }
}
