package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.data.query.AppNodeQuery;
import com.tibco.bw.thor.management.data.query.AppNodeQuery.AppNodeQueryBuilder;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.node.AppNodeConfig;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeConfigStates;
import com.tibco.bw.thor.management.model.node.AppNodeRuntimeState.AppNodeRuntimeStates;
import com.tibco.bw.thor.management.persistence.BWAdminDataManager;
import com.tibco.bw.thor.management.persistence.BWAdminDataManagerFactory;
import com.tibco.bw.thor.management.persistence.local.LocalDomainUtils;
import com.tibco.bw.thor.management.persistence.rdbms.BWRDBMSDataManager;
import com.tibco.bw.thor.management.transport.BWAdminClient;
import com.tibco.neo.exception.BaseException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that start, probe and read the state or configuration of AppNodes laid out under
 * domainHome/domainName/appnodes/appSpaceName/appNodeName.
 */
public class BW6DomainManagementUtil {



    private static final Logger logger = LoggerFactory.getLogger(BW6DomainManagementUtil.class.getName());



    /**
     * Start the AppNode.
     *
     * This call blocks until the AppNode is started (or until the timeOut
     * expires). If timeOut is <= 0, it is replaced with 1 minute.
     *
     * If the AppNode already reports a state, that state is returned and the
     * AppNode is not started again.
     */
    public static AppNodeRuntimeState startAppNode(String domainHome, String domainName, String appSpaceName,
            String appNodeName, String httpPort, long timeOut) throws Exception {




        // normalize timeout value
        if (timeOut <= 0)
            timeOut = 60 * 1000;


        logger.info(new StringBuilder("start Appnode timeout for AppNode (").append(appNodeName)
                .append(") in AppSpace (").append(appSpaceName).append(") is : ").append(timeOut).toString());

        // Get the AppNode home folder
        Path appnodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appNodeName);
        if (!Files.exists(appnodeFolder)) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
                        .append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
                        .toString());

            }
            throw new BaseException(
                    new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
        }

        if (httpPort == null) {
            httpPort = getAppNodeConfigProperty(appnodeFolder, "org.osgi.service.http.port");
        }

        AppNodeRuntimeState state = new AppNodeRuntimeState();
        state.setDomain(domainName);
        state.setAppspace(appSpaceName);
        state.setName(appNodeName);
        String status = null;

        BWAdminDataManager adm = BWAdminDataManagerFactory.getInstance();

        try {
            Client client = new Client("localhost", httpPort);

            Map<String, Object> r = new HashMap<String, Object>();
            boolean connected = false;

            // In datastore mode a missing row, or one in Stopped or StartFailed, counts as not
            // running. The IllegalArgumentException only jumps past the state copy so that status
            // stays null and the start path runs.
            if (adm instanceof BWRDBMSDataManager) {
                r = getAppNodeStatusFromDataBase(adm, domainName, appSpaceName, appNodeName);

                if (r == null || ((String) r.get("state")).equalsIgnoreCase(AppNodeRuntimeStates.Stopped.toString())
                        || ((String) r.get("state")).equalsIgnoreCase(AppNodeRuntimeStates.StartFailed.toString())) {
                    throw new IllegalArgumentException(
                            "No correct entry for appnode in DB.Trying to start the appnode.");
                }
                connected = true;
            }

            if (!connected) {
                r = client.getAppNodeState();
            }

            status = (String) r.get("state");
            state.setState(status);
            state.setPid((String) r.get("pid"));
            state.setConfigState((String) r.get("configState"));
            if (r.containsKey("details")) {
                String[] details = (String[]) r.get("details");
                state.setDetails(details);
            }

        } catch (ClientException cex) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("startAppNode: ClientException code = ").append(cex.getCode())
                        .toString());

            }
            // A 404 or a code of -1 returns StartFailed at once, so the start script is never
            // launched in these cases.
            if (cex.getCode() == HttpURLConnection.HTTP_NOT_FOUND || cex.getCode() == -1) {
                /**
                 * AppNode state file not available. AppNode probably never
                 * started before.
                 */
                state.setAppNodeRuntimeState(AppNodeRuntimeStates.StartFailed);
                state.setConfigState(AppNodeRuntimeConfigStates.InSync.toString());
                return state;
            } else if (cex.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running. Ignore.")
                            .toString());

                }
            }

        } catch (IllegalArgumentException e) {
            // no usable entry in db for appnode: start it
        }

        // Any non-null status skips the launch. In HTTP mode this includes a reported Stopped; in
        // datastore mode Stopped was already turned into a launch above.
        if (status != null) {
            // appnode is already running
            logger.info(new StringBuilder("An AppNode is already ").append(status).append(" on httpPort [")
                    .append(httpPort).append("]").toString());

            return state;
        }

        boolean isWindows = SetupUtils.isWindows();
        String[] startupcommand = null;

        // determine script location
        Path appnodeBinFolder = appnodeFolder.resolve("bin");
        if (isWindows) {

            Path serverInstanceStartupScriptFile = appnodeBinFolder.resolve("startBWAppNode.bat");
            startupcommand = new String[] { "cmd.exe", "/C",
                    serverInstanceStartupScriptFile.toAbsolutePath().toString() };

        } else {

            Path serverInstanceStartupScriptFile = appnodeBinFolder.resolve("startBWAppNode.sh");
            // Only the shell script is checked for the execute bit; on Windows the batch file is
            // run through cmd.exe /C instead.
            if (!Files.isExecutable(serverInstanceStartupScriptFile)) {
                throw new BaseException(new StringBuilder("The start script ")
                        .append(serverInstanceStartupScriptFile.toAbsolutePath()).append(" is not executable!")
                        .toString());

            }
            startupcommand = new String[] { serverInstanceStartupScriptFile.toAbsolutePath().toString() };
        }

        Process p = null;

        try {
            // stderr is merged into stdout so the single gobbler drains both. An undrained pipe
            // can fill up and block the child process.
            p = new ProcessBuilder().redirectErrorStream(true).command(startupcommand)
                    .directory(appnodeBinFolder.toFile()).start();
        } catch (IOException e) {
            logger.error(new StringBuilder("Process for AppNode [").append(appNodeName)
                    .append("] could not be spawned.").toString());
            throw new BaseException(new StringBuilder("Process for AppNode [").append(appNodeName)
                    .append("] could not be spawned.").toString(), e);
        }

        // Start a thread reading the stdout
        StreamGobler outputGobbler = new StreamGobler(p.getInputStream(),
                new StringBuilder(String.valueOf(appNodeName)).append("-OUTPUT").toString());
        outputGobbler.start();
        long timeTaken = 0;
        long beginTime = System.currentTimeMillis();

        Client client = new Client("localhost", httpPort);

        if (logger.isInfoEnabled()) {
            logger.info(new StringBuilder("waiting for Appnode (").append(appNodeName).append(") in AppSpace (")
                    .append(appSpaceName).append(") to start in : ").append(timeOut).append("ms").toString());

        }

        // The deadline is checked only here. Each pass sleeps 3 s before polling and 1 s after, so
        // the default 60000 ms allows about 15 polls and may overrun by one pass.
        while ((timeTaken = System.currentTimeMillis() - beginTime) < timeOut) {

            // Reset on every pass so that only the latest poll decides. A failed last poll ends
            // the loop with null and leads to the timeout below.
            status = null;
            try {
                // See if the AppNode is alive and running
                Thread.sleep(3 * 1000);

                Map<String, Object> r = new HashMap<String, Object>();
                boolean connected = false;

                if (adm instanceof BWRDBMSDataManager) {
                    r = getAppNodeStatusFromDataBase(adm, domainName, appSpaceName, appNodeName);

                    // A missing row is skipped and polled again. Unlike the pre-check, a Stopped
                    // row is accepted here, and because it is not an exit state the loop keeps
                    // waiting.
                    if (r == null) {
                        throw new IllegalArgumentException();
                    }
                    connected = true;
                }

                if (!connected) {
                    r = client.getAppNodeState();
                }

                status = (String) r.get("state");
                state.setState(status);
                state.setPid((String) r.get("pid"));
                state.setConfigState((String) r.get("configState"));
                if (r.containsKey("details")) {
                    state.setDetails((String[]) r.get("details"));
                }
            } catch (ClientException cex) {
                if (cex.getCode() == HttpURLConnection.HTTP_UNAVAILABLE) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] cannot be reached (yet).", appNodeName, appSpaceName, domainName));
                    }
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] reached, but failed to determine state. Return code is %d", appNodeName, appSpaceName, domainName, cex.getCode()), cex);
                    }                }
            } catch (IllegalArgumentException e) {
                // no entry in db for appnode
            }

            /*
             * Check to see if we can exit the loop
             */
            if (AppNodeRuntimeStates.Impaired.toString().equals(status)
                    || AppNodeRuntimeStates.Running.toString().equals(status)
                    || AppNodeRuntimeStates.StartFailed.toString().equals(status)) {
                // Impaired, Running and StartFailed all end the wait; any other state keeps
                // polling until the deadline.
                break;
            }
            // just wait
            try {
                Thread.sleep(1 * 1000);
            } catch (InterruptedException e) {
                // ignore
            }
        }

        // determine if the process has completed within the timeout.
        if (status == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] could not be started in %d seconds.", appNodeName, appSpaceName, domainName, timeOut / 1000));
            }

            // Carries the elapsed milliseconds. It is thrown only when the final poll produced no
            // state; a non-exit state such as Stopped is returned instead.
            throw new TimeoutException(timeTaken);
        }

        if (logger.isDebugEnabled()) {
            if (AppNodeRuntimeStates.Running.toString().equals(status)) {
                logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] started successfully in %d seconds", appNodeName, appSpaceName, domainName, timeTaken/1000));
            } else {
                logger.debug(String.format("AppNode [%s] in AppSpace [%s] in Domain [%s] did not start and is in %s state. Check the AppNode log file for errors.", appNodeName, appSpaceName, domainName, status));
            }
        }

        return state;

    }

    public static AppNodeRuntimeState getStatusOfAppNode(String domainHome, String domainName, String appSpaceName,
            String appnodeName, String httpPort) {

        // Delegates entirely to LocalDomainUtils with the same arguments.
        return LocalDomainUtils.getStatusOfAppNode(domainHome, domainName, appSpaceName, appnodeName, httpPort);
    }




    /**
     * Connects to the specified httpPort on localhost to find out if an
     * AppNode is listening at that httpPort.
     *
     *
     * @param httpPort
     *            AppNode httpPort (cannot be null).
     * @throws IOException
     */
    public static void pingAppNode(String httpPort) throws IOException {
        try {
            // A non-numeric port throws NumberFormatException. A port outside 0..65535 makes
            // InetSocketAddress throw IllegalArgumentException. Both go through rethrow$.
            int telnetPort = Integer.parseInt(httpPort);

            // The number of milliseconds to wait when trying to connect on
            // the specified port.
            int socketTimeout = 50;

            InetAddress address = null;
            try {
                address = InetAddress.getByName("localhost");
            } catch (UnknownHostException ex) {
                if (logger.isDebugEnabled()) {
                    logger.debug(ex.getMessage(), ex);
                }

            }

            // If localhost does not resolve, the method returns normally without connecting, so a
            // normal return only proves a listener when resolution succeeded.
            if (address != null) {
                // Telnet to the specified httpPort
                try (Socket telnetSocket = new Socket()) {
                    InetSocketAddress inetSocketAddress = new InetSocketAddress(address, telnetPort);
                    // A refused connection, or none within 50 ms, throws an IOException. The
                    // socket is closed immediately by try-with-resources.
                    telnetSocket.connect(inetSocketAddress, socketTimeout);
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * Returns the AppNode runtime status (RUNNING, STOPPED, IMPAIRED, etc)
     * obtained from the datastore. If the stored status is stale, the status
     * is requested from the AppNode's agent and written back to the datastore.
     *
     * @param adm
     *            the datastore
     * @param client
     *            used for the remote status call
     * @param appNode
     *            the AppNode
     * @return the AppNode runtime status
     */
    public static AppNodeRuntimeState getAppNodeStatusFromDataStore(final BWAdminDataManager adm,
            BWAdminClient client, ApplicationNode appNode) {

        // These defaults (Stopped, InSync) are what the caller gets when no record exists or the
        // read fails.
        final AppNodeRuntimeState result = new AppNodeRuntimeState();
        result.setName(appNode.getName());
        result.setAppspace(appNode.getAppSpaceName());
        result.setDomain(appNode.getDomainName());
        result.setAppNodeRuntimeState(AppNodeRuntimeStates.Stopped);
        result.setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates.InSync);

       final AppNodeQuery anQuery = AppNodeQueryBuilder.newQuery().withDomainName(appNode.getDomainName())
               .withAppSpaceName(appNode.getAppSpaceName()).withName(appNode.getName()).build();
        /*
         * This may have returned null or not
         */
        AppNodeRuntimeState appNodeStatusRecord = null;
        try {
            // A read failure is logged and then handled like a missing record.
            appNodeStatusRecord = adm.getAppNodeRuntimeState(anQuery);
        } catch (Exception e) {
            logger.error(new StringBuilder("Failed to read the AppNodeStatus of the AppNode [").append(appNode.getName())
                    .append("]").toString(), e);

        }

        String status = null;
        String pid = null;
        if (appNodeStatusRecord != null) {

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder("AppNode status for AppNode [").append(appNode.getName())
                        .append("] is available in the datastore").toString());

            }

            String s = appNodeStatusRecord.getLastUpdate();

            long then = 0;
            try {
                // A new formatter per call avoids sharing a SimpleDateFormat across threads. The
                // stored lastUpdate must use this pattern and is read in the JVM default time
                // zone.
                Date d = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(s);
                then = d.getTime();
            } catch (ParseException e) {
                // an unparsable timestamp leaves the record stale
            }
            long now = System.currentTimeMillis();

            String s1 = System.getProperty("bw.agent.appnode.status.notify.timeout", "60");
            // The property is in seconds, for example "60" gives 60000 ms. The record is stale
            // once it is older than twice that, here 120000 ms; then = 0 always exceeds it.
            long notifyTimeout = Long.parseLong(s1) * 1000L;

            if (now - then > notifyTimeout * 2) {

                /*
                 * The last notification time is more than notification
                 * timeout * 2 seconds ago - so the notification is now stale
                 */
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("last update from AppNode [").append(appNode.getName())
                            .append("] was more than ").append(notifyTimeout * 2 / 1000).append("s ago").toString());
                }

                // Uptime stays 0 unless the remote call answers successfully.
                result.setUptime(0L);
                if (logger.isDebugEnabled()) {
                    logger.debug("Current AppNode runtime state is stale.");
                }

                /*
                 * Do this through a Remote call
                 */
                try {
                    Map<String, Object> inputs = new HashMap<>();
                    inputs.put("domainName", appNode.getDomainName());
                    inputs.put("serverName", appNode.getName());
                    inputs.put("agentName", appNode.getAgentName());
                    inputs.put("appSpaceName", appNode.getAppSpaceName());


                    Map<String, Object> resp = client.syncInvokeRemoteMethod("appnodestatus",
                            inputs);
                    // A "failed" reply and any exception both yield Unreachable, and the datastore
                    // is left untouched.
                    if ("failed".equalsIgnoreCase((String) resp.get("status"))) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Failed to get remote AppNode status, <CausedBy> ")
                                    .append(resp.get("message")).toString());

                        }
                        status = AppNodeRuntimeStates.Unreachable.toString();
                    } else {
                        // calculate the remote status
                        status = (String) resp.get("status");
                        if (logger.isDebugEnabled()) {
                            logger.debug(new StringBuilder("Realtime AppNode runtime state is ").append(status)
                                    .append(" for pid ").append(resp.get("pid")).toString());

                        }

                        pid = (String) resp.get("pid");
                        result.setPid(pid);


                        String configState = (String) resp.get("configState");
                        result.setConfigState(configState);
                        // This cast expects a Long under "uptime"; a different numeric type would
                        // throw ClassCastException and end up as Unreachable in the catch below.
                        result.setUptime((Long) resp.get("uptime"));
                        result.setState(status);
                        if (resp.containsKey("message")) {
                            result.setDetails(new String[] { (String) resp.get("message") });
                        }
                        /*
                         * Update the datastore here
                         */
                        adm.setAppNodeRuntimeState(result);

                    }
                } catch (Exception be) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Cannot determine remote AppNodeRuntimeStatus", be);
                    }
                    // we have a method invocation failure.
                    status = AppNodeRuntimeStates.Unreachable.toString();

                }

                result.setState(status);

            } else {

                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Last update by the AppNode [").append(appNode.getName())
                            .append("] is used").toString());
                }
                /*
                 * The last notification is recent enough - use the stored
                 * record
                 */

                result.setUptime(appNodeStatusRecord.getUptime());
                result.setPid(appNodeStatusRecord.getPid());
                String appNodeStatusRecordConfigState = appNodeStatusRecord.getConfigState();
                // Only the exact string of InSync maps to InSync; every other value becomes
                // OutOfSync.
                if (appNodeStatusRecordConfigState.equals(AppNodeRuntimeConfigStates.InSync.toString())) {
                    result.setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates.InSync);
                } else {
                    result.setAppNodeRuntimeConfigState(AppNodeRuntimeConfigStates.OutOfSync);
                }
                result.setState(appNodeStatusRecord.getState());

            }

        } else {
            // AppNode record probably was never inserted (empty tables)

            if (logger.isDebugEnabled()) {
                logger.debug("No AppNodeStatus record found in datastore. AppNode probably was never started.");
                return result;
            }

        }

        return result;

    }

    public static AppNodeConfig getConfigurationOfAppNode(String domainHome, String domainName, String appSpaceName,
                                                              String appnodeName, String httpPort) {
        // Without an explicit port, the port is read from the org.osgi.service.http.port property
        // in the AppNode's configuration.
        if (httpPort == null) {
            Path appNodeFolder = Paths.get(domainHome, domainName, "appnodes", appSpaceName, appnodeName);
            httpPort = getAppNodeConfigProperty(appNodeFolder, "org.osgi.service.http.port");
        }

        AppNodeConfig status = new AppNodeConfig();
        status.setAppSpaceName(appSpaceName);
        status.setDomainName(domainName);
        status.setName(appnodeName);

        try {
            Client client = new Client("localhost", httpPort);
            Map<String, Object> result = client.getAppNodeConfiguration();
            String domain = (String) result.get("domain");
            String as = (String) result.get("appspace");
            String an = (String) result.get("name");
            // Guards against another AppNode answering on the same port. The names are compared
            // case-insensitively.
            if (domainName.equalsIgnoreCase(domain) && appSpaceName.equalsIgnoreCase(as)
                    && appnodeName.equalsIgnoreCase(an)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(new StringBuilder("Obtained configuration of AppNode [").append(appnodeName).append("]").toString());

                }
                status.setAppSpaceTraFileProperties((Map) result.get("appspaceTraFileProperties"));
                status.setDefaultTraFileProperties((Map) result.get("defaultTraFileProperties"));
                status.setProperties((Map) result.get("properties"));
                status.setTraFileProperties((Map) result.get("traFileProperties"));

            } else {
                // On a mismatch the returned config carries only the three names and no
                // properties.
                logger.error(
                        BWAdminMessageBundle.BW6_ADMIN_APPNODE_REACHED_WRONG.format(an, as, domain, new StringBuilder(appnodeName).append(",").append(appSpaceName).append(",").append(domainName).toString())
                );
            }
        } catch(ClientException e) {
            // Only a ClientException falls back to reading the configuration from disk; other
            // exceptions reach the caller.
            return getConfigurationOfAppNodeLocally(domainHome, domainName, appSpaceName, appnodeName);
        }


        return status;
    }


}
