/*
 * Receives Facebook real-time update callbacks through an HTTP servlet and manages the matching
 * webhook subscription. init reads the activity configuration and resolves the access token. It
 * builds a random verify token, and a callback URL from the connector's SSL, host and port
 * settings plus a path derived from the process name. It then prepares a servlet application model
 * whose FBServlet holds this source. start deploys that servlet and spawns a thread that waits and
 * then sends POST through the shared client; stop sends DELETE if registration finished, then
 * undeploys. init must run first, because start and stop use the client and spec it fills.
 */
package com.tibco.bw.palette.facebook.runtime;

import com.tibco.bw.palette.facebook.model.facebook.RealTimeListener;
import com.tibco.bw.palette.facebook.model.helper.StringUtil;
import com.tibco.bw.palette.facebook.runtime.eventSource.Address;
import com.tibco.bw.palette.facebook.runtime.eventSource.FBServlet;
import com.tibco.bw.palette.facebook.runtime.eventSource.Pair;
import com.tibco.bw.palette.facebook.runtime.eventSource.RealTimeListenerClient;
import com.tibco.bw.palette.facebook.runtime.fault.FBEventSourceException;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.neo.exception.BaseException;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Dictionary;
import java.util.HashMap;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * N is the node type of the event source's XML model. The registration thread and the lifecycle
 * methods share postClient, and each sets the client's method right before executeMethod while
 * holding this object's lock, so a POST and a DELETE never interleave on it.
 */
public class RealTimeListenerEventSource<N> extends EventSource<N> {

    @Property
    public RealTimeListener eventSourceConfig;
    /**
     * Held per instance. Only the registration thread sets it, after the POST succeeds; stop()
     * and destroy() check it before sending DELETE.
     */
    private volatile boolean isStarted = false;
    /**
     * Set only after deploy succeeds and cleared only after undeploy succeeds, so stop never
     * undeploys a servlet that was not deployed.
     */
    private boolean servletDeployed = false;
    /**
     * Incremented by every start and every stop. A registration thread captures its value and
     * posts only if it is still current, so a stop during the wait cancels a stale POST. Example:
     * start makes it 1, stop arrives 5 s later and makes it 2, and the thread then sees 1 != 2 and
     * returns without posting.
     */
    private int startGeneration = 0;

    @Property(name = "httpConnection")
    public HttpConnector connector;
    /**
     * One client serves both POST and DELETE; init sets its token, callback URL, app id, object
     * type, fields and verify token once.
     */
    protected RealTimeListenerClient postClient = null;

    private Address address;
    private int port;
    private String host;
    private boolean ssl;
    private boolean jsonOutput;
    private String callback_url;
    private String objectType;
    private String fields;
    private String access_token;
    private String verify_token;
    private String appId;
    /**
     * Built in init, deployed in start, undeployed in stop and dropped in destroy; stop and
     * destroy pass this same instance to undeploy.
     */
    private HttpServletApplicationModel httpActivationSpec = null;
    /**
     * Path derived from the process name; it serves both as the servlet path spec and as the path
     * part of the callback URL.
     */
    private String uriPath = null;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void init(EventSource.EventSourceKind kind) throws ActivityLifecycleFault {
        this.log("initnizing the event listner.");
        this.postClient = new RealTimeListenerClient();
        this.objectType = eventSourceConfig.getObjectType();
        this.log("The object that RealTimeListener monitor:" + this.objectType);

        this.fields = eventSourceConfig.getFields();
        this.appId = eventSourceConfig.getAppID();
        this.log("The fields that RealTimeListener monitor:" + this.fields);
        this.jsonOutput = eventSourceConfig.isJsonOutput();
        String accessTokenInConfig = eventSourceConfig.getAccessToken();
        try {
            // The configured token may be stored encrypted; it is decrypted only when it has the
            // encryption prefix, otherwise it is used as is.
            if (ObfuscationEngine.hasEncryptionPrefix(accessTokenInConfig)) {
                this.access_token = new String(ObfuscationEngine.decrypt(accessTokenInConfig));
            } else {
                this.access_token = accessTokenInConfig;
            }
        } catch (AXSecurityException e) {
            // On a decryption failure an event is raised and init continues, so access_token keeps
            // its prior value, which is null on a first init.
            this.eventSourceContext.newEvent(new FBEventSourceException(this.eventSourceContext,
                    RuntimeMessageBundle.FB_TOKEN_EXCEPTION_ERROR_CODE, RuntimeMessageBundle.FB_TOKEN_EXCEPTION
                            .format(e.getMessage())));
        }

        // A fresh random number on each init, combined with the module name through Pair.toKey,
        // forms the verify token; getVerify_token exposes it to other code.
        String randomStr = (new Integer(Math.abs(new SecureRandom().nextInt()))).toString();
        this.verify_token = new Pair(eventSourceContext.getModuleName(), randomStr).toKey();
        this.uriPath = this.trimProcessURL(this.eventSourceContext.getProcessName());

        Dictionary<String, ?> config = this.connector.getConfiguration();
        // The cast unboxes, so the connector configuration must hold a Boolean under useSSL.
        this.ssl = (Boolean) config.get("useSSL");

        // A non-empty system property overrides the connector's host, for both the callback URL
        // and the port probe.
        String tomcathost = System.getProperty("facebook.realtimelistener.listening.host");
        if (tomcathost != null && !tomcathost.equals(""))
            this.host = tomcathost;
        else
            this.host = (String) config.get("host");

        String tomcatport = System.getProperty("facebook.realtimelistener.listening.port");
        // new Integer throws NumberFormatException when the property is not numeric, which aborts
        // init.
        if (tomcatport != null && !tomcatport.equals(""))
            this.port = new Integer(tomcatport);
        else
            this.port = (Integer) config.get("port");

        // The callback URL uses the same SSL flag, host, port and path that the servlet is
        // deployed under, so the registered URL points at this listener.
        this.address = new Address(this.ssl, this.host, this.port, this.uriPath);
        this.callback_url = this.address.toString();

        this.postClient.setAccess_token(this.access_token);
        this.postClient.setCallback_url(this.callback_url);
        this.postClient.setAppId(this.appId);
        this.postClient.setObjectType(this.objectType);
        this.postClient.setFields(this.fields);

        this.postClient.setVerify_token(this.verify_token);

        this.httpActivationSpec = new HttpServletApplicationModel();
        this.httpActivationSpec.setConnectorName(this.eventSourceConfig.getHttpConnection());
        this.httpActivationSpec.setContext(null);

        this.httpActivationSpec.setPathSpec(this.uriPath);
        this.httpActivationSpec.setInitParams(new HashMap<String, String>());
        // The servlet holds a reference to this source, so it can read fields such as the verify
        // token and the JSON output flag.
        FBServlet<N> fbServlet = new FBServlet<N>(this, this.activityLogger);
        this.httpActivationSpec.setServlet(fbServlet);

        this.log("done,  finish initializing the event listener.");
    }

    private void log(String message) {
        if (this.activityLogger.isDebugEnabled()) {
            this.activityLogger.debug(RuntimeMessageBundle.FB_DEBUG_INFORMATION_ERROR_CODE, message);
        }
    }

    /**
     * Turns the last dot into a slash and removes every space. Example: "a.b.My Process" becomes
     * "a.b" + "/" + "My Process", then "a.b/MyProcess". A name whose only dot is at index 0 keeps
     * it. Input that StringUtil.isEmpty reports as empty is returned unchanged.
     */
    private String trimProcessURL(String processURL) {
        if (StringUtil.isEmpty(processURL)) {
            return processURL;
        }
        String afterTrim = processURL;
        if (processURL.indexOf(".") > 0) {
            afterTrim = processURL.substring(0, processURL.lastIndexOf('.')) + "/"
                    + processURL.substring(processURL.lastIndexOf('.') + 1);
        }

        return afterTrim.replaceAll(" ", "");
    }

    @Override
    public synchronized void destroy() {
        if (isStarted) {
            stop();
        }
        this.httpActivationSpec = null;
    }

    @Override
    public synchronized boolean isStarted() {
        return isStarted;
    }

    @Override
    public synchronized void start() {
        this.log("begin to start the real time listener, deploying servlet application...");
        // deploy the servlet
        try {
            this.connector.deployServletApplication(this.httpActivationSpec);
            this.servletDeployed = true;
            this.log("Finished deploying the servlet application");
        } catch (BaseException e) {
            this.log("get error:" + e.getMessage());
            this.eventSourceContext.newEvent(new FBEventSourceException(this.eventSourceContext,
                    RuntimeMessageBundle.FB_RTL_SERVER_START_FAIL_ERROR_CODE,
                    RuntimeMessageBundle.FB_RTL_SERVER_START_FAIL.format(e.getMessage())));
        }
        // The incremented value is captured for the thread; a later start or stop changes the
        // field and makes this thread's POST stale.
        final int generation = ++this.startGeneration;
        Runnable run = new Runnable() {

            @Override
            public void run() {
                try {
                    // handle the delay with waiting the jetty start successfully
                    RealTimeListenerEventSource.this.log("Waiting to start Jetty server");
                    // The fixed 10 s wait always runs; the optional port polling comes after it.
                    Thread.sleep(10000);

                    RealTimeListenerEventSource.this.handleTheDelayStrategy();

                    // Holding the lock makes the generation check, the POST and setting the flag
                    // atomic with respect to stop.
                    synchronized (RealTimeListenerEventSource.this) {
                        if (generation != RealTimeListenerEventSource.this.startGeneration) {
                            return;
                        }
                        RealTimeListenerEventSource.this.log("Registering webhook with Facebook started");
                        RealTimeListenerEventSource.this.postClient.setMethod("POST");
                        RealTimeListenerEventSource.this.postClient.executeMethod(RealTimeListenerEventSource.this.activityLogger);
                        // Reached only when executeMethod returns without throwing, so a failed
                        // POST leaves the source not started.
                        isStarted = true;
                    }
                } catch (FBEventSourceException e) {
                    RealTimeListenerEventSource.this.eventSourceContext.newEvent(e);
                } catch (Exception e) {
                    RealTimeListenerEventSource.this.log("get Exception:" + e.getMessage());
                    // A null message skips every text match and falls through to the generic
                    // event, with null passed to format.
                    if (e.getMessage() != null
                            && e.getMessage().endsWith("Software caused connection about: recv failed")) {
                        String message = "The connection failed,please check the connection";
                        RealTimeListenerEventSource.this.log(message);
                        RealTimeListenerEventSource.this.eventSourceContext.newEvent(new FBEventSourceException(
                                RealTimeListenerEventSource.this.eventSourceContext,
                                RuntimeMessageBundle.FB_EX_EVENTSOURCE_ERROR_CODE,
                                RuntimeMessageBundle.FB_EX_EVENTSOURCE.format(message)));

                    } else if (e.getMessage() != null && e.getMessage().contains(
                            "A network error occurred while trying to communicate with Facebook:")) {
                        RealTimeListenerEventSource.this.eventSourceContext.newEvent(new FBEventSourceException(
                                RealTimeListenerEventSource.this.eventSourceContext,
                                RuntimeMessageBundle.FB_CONNECTION_ERROR_CODE,
                                RuntimeMessageBundle.FB_CONNECTION_ERROR.format(e.getMessage())));
                    } else if (e.getMessage() != null && e.getMessage().contains("190")) {
                        RealTimeListenerEventSource.this.eventSourceContext.newEvent(new FBEventSourceException(
                                RealTimeListenerEventSource.this.eventSourceContext,
                                RuntimeMessageBundle.FB_TOKEN_EXCEPTION_ERROR_CODE,
                                RuntimeMessageBundle.FB_TOKEN_EXCEPTION.format(e.getMessage())));
                    } else {
                        RealTimeListenerEventSource.this.eventSourceContext.newEvent(new FBEventSourceException(
                                RealTimeListenerEventSource.this.eventSourceContext,
                                RuntimeMessageBundle.FB_EX_EVENTSOURCE_ERROR_CODE,
                                RuntimeMessageBundle.FB_EX_EVENTSOURCE.format(e.getMessage())));
                    }

                }

            }
        };
        Thread postThread = new Thread(run);
        postThread.start();
        this.log("Done.finish starting the real time listener...");
    }

    /**
     * A delay of zero, a negative value, an unset property or an unparsable one all skip the
     * polling.
     */
    private void handleTheDelayStrategy() throws UnknownHostException, IOException, InterruptedException {
        long delayTime = this.getDelayTime();
        if (delayTime <= 0) {
            this.log("Delay time parameter is:[" + delayTime + "], will not take the delay strategy.");
        } else {
            this.waitForThePortTobeActivedBy(delayTime);
        }

    }

    /**
     * Returns normally whether or not the port answered, so the POST is sent either way. Example:
     * with a delay of 2500, checks happen at counts 0, 1000 and 2000; after the third sleep the
     * count is 3000, which exceeds 2500, so the loop ends after three checks and about 3 s.
     */
    private void waitForThePortTobeActivedBy(long delayTime) throws UnknownHostException, IOException,
            InterruptedException {
        // poll the port once a second until it answers or the delay runs out
        int count = 0;
        do {
            this.log("checking whether the jetty is started");
            if (this.thePortIsActived()) {
                this.log("The port:" + this.getPort() + "is actived now, begin to send request to Facebook.");
                return;
            }
            Thread.sleep(1000);
            count += 1000;
        } while (count <= delayTime);
        this.log("Has waited for " + count + " ms, will begin to send request to Facebook.");
    }

    /**
     * Reads the facebookRTL.delay system property as milliseconds; text that Long.valueOf cannot
     * parse gives 0.
     */
    private long getDelayTime() {
        Long delayTimeFB = Long.valueOf(0);
        String delayTime = System.getProperty("facebookRTL.delay");
        if (delayTime != null) {
            try {
                delayTimeFB = Long.valueOf(delayTime);
                this.log("delayTime:" + delayTimeFB);
            } catch (Exception e) {
                this.log("Invalid inputting parameter of facebookRTL.delay:" + delayTime);
                delayTimeFB = Long.valueOf(0);
            }
        }
        return delayTimeFB;
    }

    /**
     * Opens a plain TCP connection to the listening host and port; any exception counts as not
     * listening. The probe socket is closed in the finally block.
     */
    private boolean thePortIsActived() {
        boolean run = false;
        Socket socket = null;
        try {
            socket = new Socket(this.getHost(), this.getPort());
            run = socket.isConnected();
            if (run)
                this.log("server start successfully");
        } catch (UnknownHostException e) {
            this.log("UnknownHostException while verifying the socket " + e.getMessage());
        } catch (IOException e) {
            this.log("IOException while verifying the socket " + e.getMessage());
        } catch (Exception e) {
            this.log("Exception while verifying the socket " + e.getMessage());
        } finally {
            try {
                if (socket != null)
                    socket.close();
            } catch (IOException e) {
                this.log("Error in closing temporary socket" + e.getMessage());
            }
        }
        return run;
    }

    /**
     * Builds a document with one empty Output element, prefix ns0, in the namespace of the event
     * source's output type, and returns that element, the first child of the document node. The
     * method's own N shadows the class type parameter.
     */
    public <N> N getOutputSchema(ProcessingContext<N> pcx) {
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        Model<N> model = pcx.getModel();
        builder.startDocument(null, "xml");
        try {
            builder.startElement(this.eventSourceContext.getEventSourceOutputType().getTargetNamespace(), "Output",
                    "ns0");
            builder.endElement();
        } finally {
            builder.endDocument();
        }
        N output = builder.getNode();
        N activityOutput = model.getFirstChild(output);
        return activityOutput;
    }

    @Override
    public synchronized void stop() {
        // Bumping the generation first makes a registration thread that is still waiting return
        // without posting.
        this.startGeneration++;
        if (isStarted) {
            // DELETE goes before undeploy. If it throws, the error is logged, and the flag is
            // still cleared.
            try {
                this.postClient.setMethod("DELETE");
                this.postClient.executeMethod(this.activityLogger);
            } catch (Exception e) {
                this.activityLogger.error(RuntimeMessageBundle.FB_GENERIC_ACTIVITY_ERROR,
                        new String[] { "stopping listener, " + e.getMessage() });
            }

        }
        // Cleared whether or not DELETE succeeded, so a later stop will not send DELETE again.
        isStarted = false;
        if (this.servletDeployed) {
            try {
                this.connector.undeployServletApplication(this.httpActivationSpec);
                // Cleared only when undeploy succeeds, so a failed undeploy is tried again on the
                // next stop.
                this.servletDeployed = false;

                this.activityLogger.debug(RuntimeMessageBundle.FB_DEBUG_INFORMATION_ERROR_CODE, "Deactivated the service");
            } catch (Exception e) {
                this.activityLogger.error(RuntimeMessageBundle.FB_GENERIC_ACTIVITY_ERROR,
                        new String[] { "stopping listener, " + e.getMessage() });
            }
        }
    }

    /**
     * Taken from the activity configuration in init.
     */
    public boolean isJsonOutput() {
        return jsonOutput;
    }

    public void setJsonOutput(boolean jsonOutput) {
        this.jsonOutput = jsonOutput;
    }

    /**
     * Recreated on each init from the module name and a new random number.
     */
    public String getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }


}
