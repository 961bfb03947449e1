package com.tibco.bw.sharedresource.http.runtime.inbound.jetty;

import com.tibco.bw.interceptor.runtime.http.server.HttpServerEndpointInterceptor;
import com.tibco.bw.sharedresource.http.inbound.api.HttpApplicationModel;
import com.tibco.bw.sharedresource.http.inbound.api.HttpConnector;
import com.tibco.bw.sharedresource.http.inbound.api.HttpServletApplicationModel;
import com.tibco.bw.sharedresource.http.runtime.HttpPluginPropertyUtils;
import com.tibco.bw.sharedresource.http.runtime.interceptor.HttpEndpointInterceptorConstants;
import com.tibco.bw.sharedresource.http.runtime.interceptor.server.BWHttpFilter;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.authn.ldap.runtime.LDAPAuthenticationResource;
import com.tibco.bw.sharedresource.trinity.ssl.server.runtime.SSLServerResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Dictionary;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.security.auth.login.LoginException;
import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.conscrypt.OpenSSLProvider;
import org.eclipse.jetty.alpn.server.ALPNServerConnectionFactory;
import org.eclipse.jetty.http2.HTTP2Cipher;
import org.eclipse.jetty.http2.server.HTTP2ServerConnectionFactory;
import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.HandlerContainer;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.LowResourceMonitor;
import org.eclipse.jetty.server.NegotiatingServerConnectionFactory;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.server.handler.RequestLogHandler;
import org.eclipse.jetty.server.handler.gzip.GzipHandler;
import org.eclipse.jetty.servlet.ErrorPageErrorHandler;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.servlet.ServletMapping;
import org.eclipse.jetty.util.ArrayUtil;
import org.eclipse.jetty.util.BlockingArrayQueue;
import org.eclipse.jetty.util.component.LifeCycle;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

public class JettyHttpConnectorImpl
  implements HttpConnector
{
  /**
   * These strings equal method names of this class; renaming a method means updating them.
   */
  static final String ACTIVATE_METHOD = "start";
  static final String DEACTIVATE_METHOD = "stop";
  static final String SET_APPLICATION_MODEL_METHOD = "setApplicationModel";
  static final String MODIFIED_APPLICATION_MODEL_METHOD = "modifiedApplicationModel";
  static final String UNSET_APPLICATION_MODEL_METHOD = "unsetApplicationModel";
  
  static final String ADD_SERVER_INTERCEPTOR_METHOD = "addServerInterceptor";


  
  static final String ENABLE_JETTY_ACCESS_LOGS = "bw.engine.http.jetty.accesslogs.enable"; //$NON-NLS-1$
  
  /**
   * Read once per instance; changing the property later has no effect on this connector.
   */
  boolean isBWCE = (System.getProperty("bwce.edition") != null);

  static final String HYPHEN = "-"; //$NON-NLS-1$
  
  /**
   * Holds server configuration VO objects that contain references to the actual jetty server
   */
  static final ConcurrentHashMap<String, ServerVO> SERVERS = new ConcurrentHashMap<String, ServerVO>();
  

  /**
   * Logger
   */
  private final SharedResourceLogger logger;

  /**
   * Connector name
   */
  private final String name;

  /**
   * Connector server
   */
  private Server server;

  /**
   * Connector configuration: non-null if connector configured
   */
  private Dictionary<String, Object> config;

  /**
   * Run-time connector dir area: unique for each connector
   */
  private final File workdir;

  /**
   * List of servlets associated with connector
   */
  private final List<HttpApplicationModel> servlets;

  /**
   * List of endpoint interceptors associated with connector
   */
  private final List<HttpServerEndpointInterceptor> httpInterceptors;

  /*
   * SSL shared resource.
   */
  private ResourceReference sslResource;

  /*
   * use SSL
   */
  private boolean useSSL;

  /*
   * LDAP shared resource.
   */
  private ResourceReference ldapResource;

  /**
   * Create a connector.
   * 
   * @param connectorName
   *            connector name
   * @param workdir
   *            run-time directory for private connector use
   * @param log
   *            logger
   */
  JettyHttpConnectorImpl(String connectorName, File workdir, SharedResourceLogger log)
  {
    this.servlets = new ArrayList <HttpApplicationModel>();
    this.httpInterceptors = new ArrayList <HttpServerEndpointInterceptor>();
    this.name = connectorName;
    this.workdir = workdir;
    this.logger = log;
  }

  /**
   * Start a connector.
   * <p>
   * Called when a connector should be started indicated by the Activate
   * callback. One time Connector initialization;.
   * 
   * @throws HttpConnectorException
   *             creating or starting underlying server
   */
  public synchronized void start() throws HttpConnectorException
  {
    // updated() must have run first; every configuration lookup below relies on config.
    if (config == null)
      throw new HttpConnectorException(new LocalizedMessage(JettyMessageBundle.BW6_EXCP_NOT_CONFED));

    if (isSharedAcrossApps()) {
      synchronized (SERVERS) {
      String key = getConnectorKey();

      // A shared server is keyed by name-host-port. A later connector with the same key reuses the
      // running server, bumps its reference count and only adds its servlets. None of its own
      // connector or handler settings are applied.
      if (SERVERS.containsKey(key)) {
        server = SERVERS.get(key).getServer();
        ServerVO serverVO = SERVERS.get(key);
        serverVO.incrementRefCount();

        for (HttpApplicationModel servlet : servlets) {
          deployServletApplication(servlet);
        }
        return;
      }
      createServer();

      return;
      }
    }
    createServer();
  }

  private void createServer() throws HttpConnectorException {
    // The Jetty server is built inside createHttpConnector or createHttpsConnector, whichever runs
    // first with server still null. That is why the plain connector is created even when SSL is
    // used, and then simply not added.
    if (server == null) {
      String httpProtocol = String.valueOf(config.get("httpProtocolVersion"));
      boolean useHTTP2 = "HTTP2".equalsIgnoreCase(httpProtocol);
      try {
        // Package contents into a Connector and attach it to an HTTP_CONTEXT to
        // the activity.
        ServerConnector httpConnector;

        httpConnector = createHttpConnector(config);
        if ((httpConnector != null) && (!useSSL))
          server.addConnector(httpConnector);

        // This creates the actual HTTPS connector where SSL is configured
        if (useSSL || useHTTP2) {
          ServerConnector httpsConnector = createHttpsConnector(config,
                  useHTTP2);
          if (httpsConnector != null) {
            server.addConnector(httpsConnector);
          }
        }

        Handler context;
        // Newer applications take the access-log switch from their own configuration; older ones
        // take it from the plugin property. deployServletApplication repeats this test to find
        // where contexts live, so both places must stay in step.
        if ((!isNewAccessLogsApp() && isLogEnabledInProperty())|| (isNewAccessLogsApp() && isLogEnabledInUI()))
          context = createLogHandlerCollection(config);
        else {
          context = createHttpContext(config);
        }

        server.setHandler(context);

        // Custom error handling to display only HTTP codes and error
        // messages
        if ((Boolean) config.get("hideErrorResponse"))
          server.addBean(new ResponseErrorHandler());

        if ("true".equalsIgnoreCase(System.getProperty("com.tibco.bw.http.hideServerVersion"))) {
          // Apply the hide server version filter if the appropriate property is enabled
          server.addBean(new ResponseErrorHandler());
        }

        // On BWCE the server is not started here; startHttpServer starts it later. Servlets are
        // still deployed now, and their contexts start together with the server.
        if (!isBWCE)
          server.start();
        // Add the servlet registrations
        if (isSharedAcrossApps()) {
          ServerVO serverVO = new ServerVO(server, 1);
          SERVERS.put(getConnectorKey(), serverVO);
        }

        for (HttpApplicationModel servlet : servlets) {
          deployServletApplication(servlet);
        }
      } catch (BindException be) {
        throw new HttpConnectorException(
            new LocalizedMessage(
                JettyMessageBundle.BW6_EXCP_ADDRESS_INUSE,
                new Object[] {
                    name,
                    new StringBuilder(String.valueOf((String) config
                        .get("host")))
                        .append(":").append(config.get("port"))
                        .toString() }), be);
      } catch (Exception e) {
        throw new HttpConnectorException(
            new LocalizedMessage(
                JettyMessageBundle.BW6_EXCP_START_FAILED, new Object[] { name }), e);
      }
    }
  }

  /**
   * Called when a connector should be updated (configuration changed).
   * 
   * 
   * @param properties
   *            configuration properties
   */
  public void updated(Map<String, ?> properties)
  {
    if (logger.isDebugEnabled())
      logger.debug(JettyMessageBundle.HTTP_DEBUG_FORMAT1, new String[]{"Connector configuration updated"}); //$NON-NLS-1$
    // The configuration is copied into a Hashtable, which rejects null keys and values, so a null
    // entry throws NullPointerException here. Changes take effect only at the next start().
    Hashtable<String, Object> copy = new Hashtable<String, Object>();
    for (String key : properties.keySet())
      copy.put(key, properties.get(key));
    this.config = copy;

    // Configuration is stored and applied when the server is started in start().
  }

  /**
   * Stop a connector.
   * <p>
   * Called when connector should stop. Use the reference stored to stop
   * connector and clean up. Connector configuration should still be remembered.
   */
  public synchronized void stop()
  {
    String key = getConnectorKey();
    if (isSharedAcrossApps()) {
      synchronized (SERVERS) {
      if (SERVERS.containsKey(key)) {
        // Only the last holder of a shared server stops it. The server is taken from the registry
        // first because this connector may never have created it itself.
        if (SERVERS.get(key).getRefCount() > 1) {
          SERVERS.get(key).decrementRefCount();
        } else {
          server = SERVERS.get(key).getServer();
          destroyServer();
        }
      }
      }

    } else
      destroyServer();
  }

  /**
   * The servlet list is cleared only when stop and destroy succeed. The field is nulled and the
   * registry entry removed whatever happened, so a failed stop still leaves no reference behind.
   */
  private void destroyServer() {
    if (server != null)
      try {
        // Stop and destroy the server.
        server.stop();
        server.destroy();
        // Server is destroyed: clear the registered servlets.
        this.servlets.clear();
      } catch (Exception e) { // Log exception and move on
        logger.info(
            JettyMessageBundle.BW6_EXCP_STOP_FAILED,
            new Object[] { name, e });
      } finally {
        server = null;
        if (isSharedAcrossApps()) {
          SERVERS.remove(getConnectorKey());
        }
      }
  }

  /**
   * Stop the connector and forget its configuration.
   */
  void destroy()
  {
    // stop() must run before config is cleared, because it reads config for the sharing flag and
    // the registry key.
    this.stop();
    this.config = null;
  }

  /**
   * Servlet registration.
   * <p>
   * Remember the servlet and deploy it right away if the server exists.
   * 
   * @param model
   *            servlet information
   * @param properties
   *            optional servlet properties
   */
  public void setApplicationModel(HttpServletApplicationModel model, Map<String, ?> properties)
  {
    try {
      servlets.add(model);
      // The model is remembered before deploying, so it is still deployed at the next start() even
      // if this deploy fails or no server exists yet.
      if (this.server != null) {
        // Registration; problems do not cause a failure of the activity since
        // this effectively equates to an out-of-date resource state which is
        // repaired when the resource is started in the activity.
        deployServletApplication(model);
      }
    } catch (HttpConnectorException be) {
      logger.warn(JettyMessageBundle.BW6_WARN_FORMAT1,
          new Object[] { be });
    } catch (Throwable t) {
      logger.warn(JettyMessageBundle.BW6_EXCP_ENDPOINT_ACT_FAILED,
          new Object[] { model.getPathSpec(), t });
    }
  }

  /**
   * Servlet configuration modified.
   * <p>
   * Servlet handlers are first unregistered and then registered with updated
   * configuration.
   * 
   * @param model
   *            servlet information
   * @param properties
   *            optional servlet properties
   */
  public void modifiedApplicationModel(HttpServletApplicationModel model, Map<String, ?> properties)
  {
    try {
      if (this.server != null) {
        // Registration; problems do not cause a failure of the activity since
        // this effectively equates to an out-of-date resource state which is
        // repaired when the resource is started in the activity.
        undeployServletApplication(model);
        deployServletApplication(model);
      }
    } catch (HttpConnectorException be) {
      logger.warn(JettyMessageBundle.BW6_WARN_FORMAT1,
          new Object[] { be });
    } catch (Throwable t) {
      logger.warn(JettyMessageBundle.BW6_EXCP_ENDPOINT_ACT_FAILED,
          new Object[] { model.getPathSpec(), t });
    }
  }

  /**
   * Servlet de-registration.
   * 
   * @param model
   *            servlet information
   */
  public void unsetApplicationModel(HttpServletApplicationModel model)
  {
    try {
      // Removed from the list first, so an undeploy failure does not bring the model back at the
      // next start().
      this.servlets.remove(model);
      if (this.server != null) {
        // Registration; problems do not cause a failure of the activity since
        // this effectively equates to an out-of-date resource state which is
        // repaired when the resource is started in the activity.
        undeployServletApplication(model);
      }
    } catch (HttpConnectorException be) {
      logger.warn(JettyMessageBundle.BW6_WARN_FORMAT1,
          new Object[] { be });
    } catch (Throwable t) {
      logger.warn(JettyMessageBundle.BW6_EXCP_ENDPOINT_DEACT_FAILED,
          new Object[] { model.getPathSpec(), t });
    }
  }

  /**
   * Add interceptor.
   * 
   * @param interceptor
   *            Servlet filter
   */
  public void addServerInterceptor(HttpServerEndpointInterceptor interceptor)
  {
    httpInterceptors.add(interceptor);
  }

  /**
   * Remove interceptor.
   * 
   * @param interceptor
   *            Servlet filter
   */
  public void removeInterceptor(HttpServerEndpointInterceptor interceptor)
  {
    // Not currently supported.
  }

  /*
   * Called upon the start resource event for a SSL Binding. @param bindKey An
   * SSL shared resource object activated/started upon resource start.
   */
  
  public ResourceReference getSSLResource()
  {
    return this.sslResource;
  }

  public void bindSSLResource(ResourceReference ref)
  {
    this.useSSL = true;
    // Requires config to be set already. useSSL stays true after unbindSSLResource, which clears
    // only the reference.
    this.config.put("useSSL",
        new Boolean("true"));
    this.sslResource = ref;
  }

  public void unbindSSLResource()
  {
    this.sslResource = null;
  }

  /*
   * Called upon the start resource event for a LDAP Binding.
   */

  public ResourceReference getLDAPResource()
  {
    return this.ldapResource;
  }

  /*
   * Called upon the start resource event for a LDAP Binding.
   */

  public void bindLDAPResource(ResourceReference ref)
  {
    this.ldapResource = ref;
  }

  /*
   * Unbind LDAP Resource
   */
  public void unbindLDAPResource()
  {
    this.ldapResource = null;
  }
  
  /*
   * Starts the server on BWCE, where it is not started in start().
   */
  public void startHttpServer() throws HttpConnectorException {
    if (isBWCE) {
      if (server != null && (!server.isStarting() || !server.isStarted())) {
        try {
          server.start();
        } catch (Exception e) {
          throw new HttpConnectorException(new LocalizedMessage(
              JettyMessageBundle.BW6_EXCP_START_FAILED, new Object[] { name }),
              e);
        }
      }
    }
  }
  

  /**
   * Servlet deployment.
   * <p>
   * Same as setApplicationModel but exposed for other modules to directly use.
   * 
   * @param applicationModel
   *            servlet deployment specification
   */
  
  public synchronized void deployServletApplication(HttpApplicationModel applicationModel)
      throws HttpConnectorException
  {
    // Requires a server. A null model is silently ignored, and only servlet models can be
    // deployed.
    if (this.server == null)
      throw new HttpConnectorException(new LocalizedMessage(
          JettyMessageBundle.BW6_EXCP_NOT_STARTED,
          new Object[] { name }));

    if (null == applicationModel) { // Check for hooks
      return;
    } else if (!(applicationModel instanceof HttpServletApplicationModel)) {
      throw new HttpConnectorException(new LocalizedMessage(
          JettyMessageBundle.EXCP_NOT_SUPPORTED, new Object[] {
              applicationModel.getClass(),
              HttpServletApplicationModel.class }));
    }
    try {

      HttpServlet servlet = ((HttpServletApplicationModel) applicationModel)
          .getServlet();

      ServletHolder servletHolder = new ServletHolder(servlet);
      // Requests may be suspended (the REST binding's resources answer asynchronously) and are
      // dispatched again as ASYNC, as the URI encoding filter below expects.
      servletHolder.setAsyncSupported(true);
      if (applicationModel.getInitParams() != null)
        servletHolder.setInitParameters(applicationModel
            .getInitParams());

      String contextPath = c14nContextPath(applicationModel.getContext());

      // Servlet context handler lookup. First one with a matching context has
      // the servlet added. Otherwise, create a new context handler and add it
      // along with this servlet to the list of application contexts.
      ServletContextHandler root = findHandlerFor(contextPath);
      boolean newHandler = false;
      if (root == null) {
        HandlerContainer server;
        if ((!isNewAccessLogsApp() && isLogEnabledInProperty())||(isNewAccessLogsApp() && isLogEnabledInUI())) {
          HandlerContainer hc = (HandlerContainer) this.server
              .getHandler();
          // In the access-log layout, the top handler wraps the context collection as its first
          // child (see createLogHandlerCollection), so new contexts must be attached there, not to
          // the wrapper.
          server = (HandlerContainer) hc.getHandlers()[0];
        } else {
          server = (HandlerContainer) this.server.getHandler();
        }
        // Passing the parent container makes the new context register itself with it. The flags
        // enable sessions and leave security off.
        root = new ServletContextHandler(server, contextPath, true, false);
        newHandler = true;
      }

      String pathSpec = c14nPathSpec(applicationModel.getPathSpec());
      // Duplicate mappings are checked only in an existing context, since a new context has none.
      // The exception is wrapped below as an activation failure.
      if (!newHandler) { // check existence of servlet at given pathspec
        if (root.getServletHandler().getServletMapping(pathSpec) != null) {
          throw new Exception("Servlet already registered for contextPath: "
              + contextPath + " and pathSpec: " + pathSpec);
        }
      }

      // Servlet registration
      root.addServlet(servletHolder, pathSpec);
      // Stops Jetty from adding its default servlet, so paths with no mapping are not served by
      // it.
      root.getServletHandler().setEnsureDefaultServlet(false);
      root.setClassLoader(servlet.getClass().getClassLoader());
      // The model is stored under its string form. findHandlerFor(model) and undeploy look the
      // context up through this attribute and the ".servletName" one at 634.
      root.setAttribute(applicationModel.toString(), applicationModel);

      if (null != config.get("uriEncoding")
          && !((String) config.get("uriEncoding"))
              .equals("")) {
        EnumSet<DispatcherType> eset = EnumSet.of(DispatcherType.ASYNC, DispatcherType.ERROR, DispatcherType.FORWARD, DispatcherType.INCLUDE,
            DispatcherType.REQUEST);

        FilterHolder filter = new FilterHolder(new URIEncoderFilter());

        filter.setInitParameter("encoding", (String) config.get("uriEncoding"));

        if (pathSpec.equals("/")) {
          root.addFilter(filter, new StringBuilder(pathSpec).append("*").toString(),
                  eset);
        } else {
          root.addFilter(filter, pathSpec,
                  eset);

        }

      }

      // Each interceptor gets its own filter per deployment, applied to all dispatch types and
      // tagged with deployment, app node and resource id.
      for (HttpServerEndpointInterceptor interceptor : httpInterceptors) {
        FilterHolder filter = new FilterHolder(new BWHttpFilter(interceptor,
            logger));
          filter.setInitParameter(HttpEndpointInterceptorConstants.DEPLOYMENT_NAME_PROPERTY,
              (String)config.get(".deployment.name"));
          filter.setInitParameter(HttpEndpointInterceptorConstants.DEPLOYMENT_VERSION_PROPERTY,
              (String)config.get(".deployment.version"));
          filter.setInitParameter(HttpEndpointInterceptorConstants.APPNODE_NAME_PROPERTY,
              System.getProperty("bw.appnode"));
          filter.setInitParameter(HttpEndpointInterceptorConstants.POLICY_ID_PROPERTY,
              applicationModel.getResourceId());

        
        if (pathSpec.equals("/")) {
          root.addFilter(filter, new StringBuilder(pathSpec).append("*").toString(),
              EnumSet.of(DispatcherType.REQUEST, DispatcherType.ASYNC, DispatcherType.ERROR, DispatcherType.FORWARD, DispatcherType.INCLUDE));
          
        } else {
          root.addFilter(filter, pathSpec,
              EnumSet.of(DispatcherType.REQUEST, DispatcherType.ASYNC, DispatcherType.ERROR, DispatcherType.FORWARD, DispatcherType.INCLUDE));
           
        }
      }

      root.setAttribute(
          new StringBuilder(applicationModel.toString()).append(
              ".servletName").toString(), servletHolder.getName());
      EnumSet<DispatcherType> eset = EnumSet.of(DispatcherType.ASYNC, DispatcherType.ERROR, DispatcherType.FORWARD, DispatcherType.INCLUDE,
          DispatcherType.REQUEST);

      if (config.get("compression") != null
          && (Boolean) config.get("compression")) {

        // Gzip is set up only when a MIME list is given. The list is split on commas without
        // trimming, so "a/b, c/d" yields " c/d" with a leading space.
        if (config.get("compressableMimeTypes") != null) {
          String compressibleMime = (String) config.get("compressableMimeTypes");
          String[] mimes = compressibleMime.split(",");

          GzipHandler gzip = new GzipHandler();
          gzip.setDispatcherTypes(eset);
          gzip.setIncludedMethods("GET", "POST", "PUT", "DELETE", "PATCH", "HEAD");
          if (mimes != null) {
            gzip.setIncludedMimeTypes(mimes);
          }
          // A minimum size of 0 compresses every matching response, however small.
          gzip.setMinGzipSize(0);
          // A gzip handler can be installed only before the context starts, so later servlets in a
          // running context leave compression unchanged.
          if(!root.isStarted()) {
            root.setGzipHandler(gzip);
          }
        }
      }
      if(logger.isDebugEnabled()) {
        // Lifecycle events
        root.addLifeCycleListener(new LifecycleListener(logger));
      }

      // All contexts of this connector share one temp dir under workdir. Undeploy deletes it,
      // which works only if it is empty.
      File dir = new File(workdir, name);
      dir.mkdirs();
      root.setAttribute("javax.servlet.context.tempdir", //$NON-NLS-1$ 
          dir.getAbsolutePath());

      if (root.getSessionHandler() != null) {
        // The value is in seconds; the default of 1800 is 30 minutes.
        Integer timeout =
                getConfiguration().get("sessionTimeout") == null ? 1800
                : (Integer) getConfiguration().get("sessionTimeout");
        root.getSessionHandler().setMaxInactiveInterval(timeout);
      }

      // When the server is already running the new context handler must be
      // started for its servlets to be registered.
      if (server.isStarted()) {
        root.start();
      }
    } catch (Exception e) {
      throw new HttpConnectorException(new LocalizedMessage(
          JettyMessageBundle.BW6_EXCP_ENDPOINT_ACT_FAILED,
          new Object[] { c14nPathSpec(applicationModel.getPathSpec()), e }));
    }
  }

  /**
   * Servlet un-deployment.
   * <p>
   * Same as unsetApplicationModel but exposed for other modules to use
   * directly.
   * 
   * @param applicationModel
   *            servlet deployment specification
   */
  public synchronized void undeployServletApplication(HttpApplicationModel applicationModel)
      throws HttpConnectorException
  {
    // Nothing to do without a server or model; this is not treated as an error.
    if (this.server == null || applicationModel == null) {
      return;
    }
    ServletContextHandler root = findHandlerFor(applicationModel);

    if (root != null) {
      ServletHandler sh = root.getServletHandler();
      String servletName = (String) root.getAttribute(new StringBuilder(
          applicationModel.toString()).append(".servletName").toString());
      ServletHolder servlet = sh.getServlet(servletName);
      if (servlet != null) {
        // This performs destroy on servlet
        try {
          servlet.stop();
        } catch (Exception e) {
          logger.info(JettyMessageBundle.BW6_JTCI_ERR_STOP_EP,
              new String[] { applicationModel.getPathSpec() });
        }

        // Servlet list
        ServletHolder[] sholders = sh.getServlets();
        // removeFromArray returns the same array when the holder is absent, so identity shows
        // whether anything was removed.
        ServletHolder[] nholders = ArrayUtil
            .removeFromArray(sholders, servlet);
        if (nholders == sholders) {
          // Servlet was not removed so it wasn't in the list
          return;
        }
        sh.setServlets(nholders);

        // Set mappings
        ServletMapping[] sms = sh.getServletMappings();
        String contextPath = c14nContextPath(applicationModel.getContext());
        if (sms != null) {
          String pathSpec = c14nPathSpec(applicationModel.getPathSpec());

          ServletMapping sm = sh.getServletMapping(pathSpec);

          if (sm != null)
            sh.setServletMappings(ArrayUtil.removeFromArray(sms, sm));

        }

        // If last servlet removed then remove the context itself
        if (nholders == null || nholders.length == 0) {
          // Remove from server
          HandlerCollection hc = (HandlerCollection) this.server.getHandler();
          if ((!isNewAccessLogsApp() && isLogEnabledInProperty())||(isNewAccessLogsApp() && isLogEnabledInUI()))
            hc = (HandlerCollection) hc.getHandlers()[0];
          hc.removeHandler(root);
          // Stop and destroy context
          try {
            root.stop();
          } catch (Exception e) {
            logger.info(JettyMessageBundle.BW6_JTCI_ERR_STOP_CTX,
                new Object[] { contextPath });
          }
          String workdir = (String) root
              .getAttribute("javax.servlet.context.tempdir"); //$NON-NLS-1$
          if (workdir != null) {
            File f = new File(workdir);
            f.delete();
          }
          root.destroy();
        }
      }
    }
  }

  /**
   * Find a handler in the container.
   * <p>
   * Search all contexts on the server up to one level deep.
   * 
   * @param contextPath
   *            context path being searched
   * @return the corresponding handler or null if not found
   */
  private ServletContextHandler findHandlerFor(String contextPath)
  {
    ServletContextHandler root = null;

    HandlerContainer server = (HandlerContainer) this.server.getHandler();
    if (server.getHandlers() == null) {
      // Does not proceed past this point if server handlers are null.
      return root;
    }

    for (Handler h : server.getHandlers()) {
      if (h instanceof ServletContextHandler) {
        String servletHandlerPath = ((ServletContextHandler) h).getContextPath();
        // At the top level the root context may be stored as "" or "/", and both are treated as
        // the same. Nested contexts must match exactly.
        if (contextPath.equals(servletHandlerPath) || (("".equalsIgnoreCase(contextPath) && ("/".equalsIgnoreCase(servletHandlerPath)))) || ("/".equalsIgnoreCase(contextPath) && "".equalsIgnoreCase(servletHandlerPath))) {
          root = (ServletContextHandler) h;
          break;
        }
      } else if (h instanceof HandlerCollection) {
        // Used here in case another handler type exists besides context
        // handlers and the context handler we have set is further down the
        // subtree.
        for (Handler ch : ((HandlerCollection) h).getChildHandlers()) {
          if (ch instanceof ServletContextHandler) {
            if (((ServletContextHandler) ch).getContextPath()
                .equals(contextPath)) {
              root = (ServletContextHandler) ch;
              break;
            }
          }
        }
      }
    }
    return root;
  }

  /**
   * Find the handler associated with the given application model.
   * <p>
   * The model must have been stored as an attribute of the context handler,
   * keyed by its string form. Contexts are searched up to one level deep.
   * 
   * @param model
   *            application model being searched
   * @return the corresponding handler or null if not found
   */
  private ServletContextHandler findHandlerFor(HttpApplicationModel model)
  {
    ServletContextHandler root = null;

    // ContextHandlerCollection is a HandlerCollection, so this cast holds for both handler layouts
    // built in createServer.
    HandlerCollection hc = (HandlerCollection) server.getHandler();
    if (hc.getHandlers() == null) {
      // Does not proceed past this point if server handlers are null.
      return root;
    }

    for (Handler h : hc.getHandlers()) {
      if (h instanceof ServletContextHandler) {
        HttpServletApplicationModel sp = (HttpServletApplicationModel) ((ServletContextHandler) h)
            .getAttribute(model.toString());
        if (model.equals(sp)) {
          root = (ServletContextHandler) h;
          break;
        }
      } else if (h instanceof HandlerCollection) {
        for (Handler ch : ((HandlerCollection) h).getChildHandlers()) {
          if (ch instanceof ServletContextHandler) {
            HttpServletApplicationModel sp = (HttpServletApplicationModel) ((ServletContextHandler) ch)
                .getAttribute(model.toString());
            if (model.equals(sp)) {
              root = (ServletContextHandler) ch;
              break;
            }
          }
        }
      }
    }
    return root;
  }

  /**
   * Get a URI for this connector.
   * <p>
   * The URI is taken from the first server connector if there is one,
   * otherwise from the connector configuration.
   * 
   * @return connector URI
   */
  public synchronized URI getURI()
  {
    URI uri = null;

    // Before the server exists or has connectors, the URI comes from configuration. The scheme is
    // http in both branches.
    if (this.server == null || server.getConnectors() == null || server.getConnectors().length <= 0) {
      try {
        uri = new URI("http", null,(String) config.get("host"), //$NON-NLS-1$ 
                      ((Integer) config.get("port")).intValue(),
                      null, null, null);
      } catch (URISyntaxException e) {
        logger.warn(JettyMessageBundle.BW6_EXCP_URL_FAILED, new Object[] {
            name, e });
      }
      return uri;
    } else {
      ServerConnector connector = (ServerConnector) server
          .getConnectors()[0];

      try {
        Integer port = Integer.valueOf(connector.getPort());
        uri = new URI("http", null, connector.getHost(), //$NON-NLS-1$ 
                      port.intValue(), null, null, null);
      } catch (URISyntaxException e) {
        logger.warn(JettyMessageBundle.BW6_EXCP_URL_FAILED, new Object[] {
            name, e });
      }

    }
    return uri;
  }

  /**
   * Returns the Configuration for this connector.
   * 
   * @return connector configuration
   */
  public Dictionary<String, ?> getConfiguration()
  {
    return this.config;
  }

  /**
   * Initialize a cleartext connector.
   * 
   * @param dict
   *            server configuration
   * @throws Exception
   *             if configuration is invalid
   */
  private ServerConnector createHttpConnector(Dictionary<String, ?> dict) throws Exception
  {
    // Any references mean HTTP plain text port is not required.
    if (dict.get(".references") != null)
      return null;

    ServerConnector connector = null;
    Integer value;

    // NIO needs both the configuration flag and a JVM that getDefaultNIOEnablement allows.
    boolean nio = getBoolean(dict.get("useNonBlockingIOSockets"))
         && getDefaultNIOEnablement();

    HttpConfiguration httpConfig = new HttpConfiguration();
    httpConfig.setSendDateHeader(true);
    
    value = (Integer) dict.get("requestBufferSize");
    if (value != null)
      httpConfig.setResponseHeaderSize(value);

    value = (Integer) dict.get("headerBufferSize");
    if (value != null)
      httpConfig.setRequestHeaderSize(value);

    value = (Integer) dict.get("responseBufferSize");
    if (value != null)
      httpConfig.setOutputBufferSize(value);

    // Apply the hide server version filter if the appropriate property is enabled
    if ("true".equalsIgnoreCase(System.getProperty("com.tibco.bw.http.hideServerVersion")))
      httpConfig.setSendServerVersion(false);
    
    HttpConnectionFactory httpConnectionFactory = new HttpConnectionFactory(httpConfig);
    

    QueuedThreadPool pool =null;
    if(server==null) {
          // Same queue sizing as the HTTPS pool. minThreads and maxThreads must be present here,
          // since they are unboxed without a null check.
          pool = new QueuedThreadPool(((Integer) dict.get("maxThreads")).intValue(),
                    ((Integer) dict.get("minThreads")).intValue(), ((Integer) dict.get("minThreads")).intValue(),
                    new BlockingArrayQueue(((Integer) dict.get("minThreads")).intValue(),
                            ((Integer) dict.get("minThreads")).intValue(), ((Integer) dict.get("maxThreads")).intValue()));

          pool.setName("bwResourceHTTPConnector.qtp");

          value = ((Integer) dict.get("minThreads"));
          if (value != null)
            pool.setMinThreads(value);
          value = ((Integer) dict.get("maxThreads"));
          if (value != null)
            pool.setMaxThreads(value);

        if(pool!=null) {
          server = new BWJettyServer(pool, config);
        }
    }

    // -1 lets Jetty pick the acceptor count. When "acceptors" is set, it is only checked against a
    // CPU-based ceiling, and the connector then receives that ceiling, not the configured number.
    // For example, with 8 CPUs the ceiling is max(1, (8+3)/4) = 2 under NIO and 2*8 = 16
    // otherwise, so acceptors=3 with NIO is rejected.
    int acceptorCount=-1;

    value = (Integer) dict.get("acceptors");
    if (value != null) {
      if (nio)
        acceptorCount = Math.max(1,(Runtime.getRuntime().availableProcessors() +3)/4);
      else
        acceptorCount = 2 * Runtime.getRuntime().availableProcessors();

      if (value.intValue() > acceptorCount) {
        throw new HttpConnectorException(new LocalizedMessage(
                JettyMessageBundle.BW6_EXC_WRONG_CONFIG, new Object[] {
                acceptorCount,  value ,  name }));
      }
    }

    connector = new ServerConnector(server, acceptorCount, -1,
            httpConnectionFactory);

    connector.setHost((String) dict.get("host"));
    Integer port = ((Integer) dict.get("port"));

    // Port 0 makes open() bind right away, so the system chooses the port now rather than at
    // server start.
    if (port.intValue() == 0)
      connector.open();
    else
      connector.setPort(port);

    value = (Integer) dict.get("acceptQueueSize");
    if (value != null)
      connector.setAcceptQueueSize(value);

    value = (Integer) dict.get("lingerTime");
    if (value != null)
      connector.setSoLingerTime(value);

        // Every acceptor holds a pool thread for as long as the connector runs, so the pool is
        // enlarged by the acceptor count, or twice that under NIO. For example, min 10, max 75, 2
        // acceptors and NIO give min 14 and max 79.
        if (server != null && server.getThreadPool() != null) {
          pool = (QueuedThreadPool) server.getThreadPool();
          if (nio) {
            pool.setMaxThreads(pool.getMaxThreads() + (2 * connector.getAcceptors()));
            pool.setMinThreads(pool.getMinThreads() + (2 * connector.getAcceptors()));
          } else {
            pool.setMaxThreads(pool.getMaxThreads() + connector.getAcceptors());
            pool.setMinThreads(pool.getMinThreads() + connector.getAcceptors());
          }
        }


    // Checks to see if the server/connector needs to have low resources monitor
    // setting
    LowResourceMonitor lowResourcesMonitor = new LowResourceMonitor(server);
    Long maxConnections = (Long) dict
        .get("lowResourcesConnections");
    if (maxConnections != null)
      lowResourcesMonitor.setMaxConnections(maxConnections.intValue());
    
    value = (Integer) dict.get("lowResourceMaxIdleTime");
    if (value != null)
      lowResourcesMonitor.setLowResourcesIdleTimeout(value);
    // For the plain connector the low-resource monitor is registered only under NIO; the HTTPS
    // path always registers it.
    if (nio) server.addBean(lowResourcesMonitor);
    
    return connector;
  }

  
  private ServerConnector createHttpsConnector(Dictionary<String, ?> dict, boolean isHTTP2)
      throws IOException, HttpConnectorException
  {
    ServerConnector connector = null;
    Integer value;

    boolean negotiate = getBoolean(dict.get("isProtocolNegotiable"));

    if (negotiate && isHTTP2) {
      // Conscrypt is put first among the JVM-wide security providers to supply ALPN. This affects
      // every TLS user in the process. If a provider with that name is already installed, the
      // insert has no effect.
      Security.insertProviderAt(new OpenSSLProvider(), 1);
    }

    SSLServerResource sslServer = null;
    IdentityTrust idTrust = null;

    if (sslResource != null) {
       sslServer = (SSLServerResource)sslResource.getResource();
      idTrust = sslServer.getIdentityTrust();
    }

    boolean nio = getBoolean(dict.get("useNonBlockingIOSockets"))
        && getDefaultNIOEnablement();

    HttpConfiguration httpsConfig = new HttpConfiguration();

    SecureRequestCustomizer secureRequestCustomizer = new SecureRequestCustomizer();
    httpsConfig.addCustomizer(secureRequestCustomizer);

    httpsConfig.setSendDateHeader(true);

    value = (Integer) dict.get("requestBufferSize");
    if (value != null)
      httpsConfig.setResponseHeaderSize(value);

    value = (Integer) dict.get("headerBufferSize");
    if (value != null)
      httpsConfig.setRequestHeaderSize(value);

    value = (Integer) dict.get("responseBufferSize");
    if (value != null)
      httpsConfig.setOutputBufferSize(value);
    // Apply the hide server version filter if the appropriate property is enabled
    if ("true".equalsIgnoreCase(System.getProperty("com.tibco.bw.http.hideServerVersion")))
      httpsConfig.setSendServerVersion(false);


    // This pool is used only if no server exists yet; otherwise the existing server's pool is
    // adjusted below. The queue starts at minThreads, grows by minThreads and holds at most
    // maxThreads jobs, e.g. 10/10/75.
    QueuedThreadPool pool = new QueuedThreadPool(((Integer) dict.get("maxThreads")).intValue(),
            ((Integer) dict.get("minThreads")).intValue(), ((Integer) dict.get("minThreads")).intValue(),
            new BlockingArrayQueue(((Integer) dict.get("minThreads")).intValue(),
                    ((Integer) dict.get("minThreads")).intValue(), ((Integer) dict.get("maxThreads")).intValue()));

    pool.setName("bwResourceHTTPConnector.qtp");

  int acceptorCount=-1;

    // Same acceptor ceiling rule as the plain connector: the configured value is only validated,
    // and the computed ceiling is what the connector gets.
    value = (Integer) dict.get("acceptors");
    if (value != null) {
      if (nio)
        acceptorCount = Math.max(1,(Runtime.getRuntime().availableProcessors() +3)/4);
      else
        acceptorCount = 2 * Runtime.getRuntime().availableProcessors();

      if (value.intValue() > acceptorCount) {
        throw new HttpConnectorException(new LocalizedMessage(
                JettyMessageBundle.BW6_EXC_WRONG_CONFIG, new Object[] {
                acceptorCount, value, name }));
      }
    }

    HttpConnectionFactory httpsConnectionFactory = new HttpConnectionFactory(httpsConfig);


    if(server==null) {
        server = new BWJettyServer(pool, config);
    }

    SslContextFactory cf = new SslContextFactory.Server();
     if(idTrust!=null) {
       cf.setSslContext(idTrust.getSSLContext());
     }

    if (isHTTP2){

      // Keystore and truststore passwords with an encryption prefix are decrypted first; others
      // are used as given. If decryption fails, the stack trace is printed and setup continues
      // with whatever was already set.
      if (idTrust != null && sslServer != null) {
        cf.setKeyStorePath(sslServer.getIdentityKeyStoreURL());


        try {
          String keyPass= sslServer.getKeyPassword();

          if (null != keyPass) {

            if (ObfuscationEngine.hasEncryptionPrefix(keyPass)) {
              cf.setKeyStorePassword(String.valueOf(ObfuscationEngine.decrypt(sslServer.getKeyPassword())));
            }
            else {
              cf.setKeyStorePassword(keyPass);
            }
          }
          if(sslServer.getEnableMutualAuthentication()) {
            cf.setTrustStorePath(sslServer.getTrustKeyStoreURL());
            String trustPassword = sslServer.getTrustStorePassword();
            if (null != trustPassword) {
              if (ObfuscationEngine.hasEncryptionPrefix(trustPassword)) {
                cf.setTrustStorePassword(String.valueOf(ObfuscationEngine.decrypt(trustPassword)));
              }
              else {

                cf.setTrustStorePassword(trustPassword);
              }
            }
          }
        }
        catch (AXSecurityException e) {
          e.printStackTrace();
        }
      } else {
        // Without an SSL resource, HTTP/2 uses the JVM default SSL context.
        cf.setSslContext(getDefaultSSLContextForHttp2());
      }
        // HTTP/2 rejects many TLS cipher suites, so the server's cipher order is enforced and
        // sorted with HTTP/2-acceptable suites first.
        cf.setUseCipherSuitesOrder(true);
        cf.setCipherComparator(HTTP2Cipher.COMPARATOR);

        httpsConfig.setSecureScheme("https");
        HttpConnectionFactory http1ConnectionFactory = new HttpConnectionFactory(httpsConfig);
        
        HTTP2ServerConnectionFactory http2ConnectionFactory = new HTTP2ServerConnectionFactory(httpsConfig);

      if (negotiate) {
        // With ALPN, TLS hands over to "alpn", which picks h2 or HTTP/1.1. Clients that offer no
        // ALPN fall back to HTTP/1.1. The list order matters because the first factory, SSL,
        // receives new connections.
        SslConnectionFactory sslConnectionFactory = new SslConnectionFactory(cf, "alpn");
        sslConnectionFactory.getSslContextFactory().setProvider("Conscrypt");
        cf.setProvider("Conscrypt");
        
        NegotiatingServerConnectionFactory alpn = new ALPNServerConnectionFactory(http2ConnectionFactory.getProtocol(),
          http1ConnectionFactory.getProtocol());

        alpn.setDefaultProtocol(http1ConnectionFactory.getProtocol());
        connector = new ServerConnector(server, acceptorCount, -1, cf
        );

        List<ConnectionFactory> connectionFactories = new ArrayList<>(Arrays.asList(
                sslConnectionFactory, alpn, http2ConnectionFactory, http1ConnectionFactory));

        connector.setConnectionFactories(connectionFactories);

      } else {

                connector = new ServerConnector(server, acceptorCount, -1,
                    cf);
                connector.addConnectionFactory(http2ConnectionFactory);
                connector.addConnectionFactory(http1ConnectionFactory);
                // Without negotiation, TLS leads straight into HTTP/2, so clients must speak h2
                // over TLS without ALPN.
                SslConnectionFactory sslConnectionFactory = new SslConnectionFactory(cf,
                        http2ConnectionFactory.getProtocol());
                connector.addConnectionFactory(sslConnectionFactory);

      }

    }else
         connector = new ServerConnector(server, acceptorCount,
                -1, cf);

    // addConnectionFactory replaces a factory that has the same protocol. This swaps Jetty's
    // default HTTP/1.1 factory for one built from httpsConfig, so the buffer sizes and
    // SecureRequestCustomizer take effect.
    connector.addConnectionFactory(httpsConnectionFactory);

    // These limits are recomputed from the configured minThreads/maxThreads, not from the pool's
    // current values. When both connectors are built on one server, this overwrites the increase
    // already made for the plain connector.
    pool = (QueuedThreadPool) server.getThreadPool();
    value = (Integer) dict.get("minThreads");
    if (value != null) {
      if (nio) {
        pool.setMinThreads(value + (2 * connector.getAcceptors()));
      } else {
        pool.setMinThreads(value + connector.getAcceptors());
      }
    }

    value = (Integer) dict.get("maxThreads");
    if (value != null) {
      if (nio) {
        pool.setMaxThreads(value + (2 * connector.getAcceptors()));
      } else {
        pool.setMaxThreads(value + connector.getAcceptors());
      }
    }

    if(!isHTTP2 && idTrust!=null) {
      cf = connector.getConnectionFactory(SslConnectionFactory.class).getSslContextFactory();

      cf.setSslContext(idTrust.getSSLContext());
    }
    // Checks to see if the server/connector needs to have low resources monitor
    // setting
    LowResourceMonitor lowResourcesMonitor = new LowResourceMonitor(server);
    Long maxConnections = (Long) dict
        .get("lowResourcesConnections");
    if (maxConnections != null)
      lowResourcesMonitor.setMaxConnections(maxConnections.intValue());

    value = (Integer) dict.get("lowResourceMaxIdleTime");
    if (value != null)
      lowResourcesMonitor.setLowResourcesIdleTimeout(value);
    server.addBean(lowResourcesMonitor);


    value = (Integer) dict.get("acceptQueueSize");
    if (value != null)
      connector.setAcceptQueueSize(value);

    value = (Integer) dict.get("lingerTime");
    if (value != null)
      connector.setSoLingerTime(value);

    value = (Integer) dict.get("maxIdleTime");
    if (value != null)
      connector.setIdleTimeout(value.intValue());

    connector.setHost((String) dict.get("host"));
    Integer port = ((Integer) dict.get("port"));

    if (port.intValue() == 0)
      connector.open();
    else
      connector.setPort(port);

    return connector;
  }

  /**
   * Besides returning the default context, this resets the JVM-wide default socket factory of
   * HttpsURLConnection. It returns null if no default context is available.
   */
  public static SSLContext getDefaultSSLContextForHttp2() {
    SSLContext sc = null;
    try {
      sc = SSLContext.getDefault();
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return sc;
  }

  /**
   * Creates a context handler. This can be used for all context and is a no-op
   * when servlet and servlet contexts are registered.
   * 
   * @param config
   *            server configuration
   * @return empty context handler collection
   */
  private ContextHandlerCollection createHttpContext(Dictionary<String, ?> config)
  {
    ContextHandlerCollection contexthandler = new ContextHandlerCollection();
    return contexthandler;
  }
  
  private HandlerCollection createLogHandlerCollection(Dictionary<String, ?> config) {

   
    ContextHandlerCollection contexthandler = new ContextHandlerCollection();
    
    // Mutable when running (true), so contexts can be added after the server has started. Contexts
    // come before the request log handler.
    HandlerCollection handlers = new HandlerCollection(true);
    
    RequestLogHandler requestLogHandler = new RequestLogHandler();
    
    handlers.setHandlers(new Handler[]{contexthandler, requestLogHandler}); 
    
    HttpAccessLogger accessloger = new HttpAccessLogger.Builder().connector(config.get("host")+":"+config.get("port")).build();
    requestLogHandler.setRequestLog(accessloger);

    return handlers;
  }

  /*
   * Use NIO in all but IBM runtimes of version 1.4, or of version 1.6.0 with
   * internal version 2007 or releases in 2008 before the 11th month, i.e. not
   * in 200811 or 200812.
   */
  private Boolean getDefaultNIOEnablement()
  {
    Boolean rc = Boolean.TRUE;
    Properties sysProperties = System.getProperties();
    String javaVendor = sysProperties.getProperty("java.vendor", "");
    if (javaVendor.equals("IBM Corporation")) {
      String runtimeVersion = sysProperties.getProperty("java.version", "");
      if (runtimeVersion.startsWith("1.4"))
        rc = Boolean.FALSE;
      else {
        if (runtimeVersion.equals("1.6.0")) {
          String internalVersion = sysProperties.getProperty("java.jcl.version", "");
          if (internalVersion.startsWith("2007"))
            rc = Boolean.FALSE;
          else {
            if (internalVersion.startsWith("2008")) {
              if (!internalVersion.startsWith("200811") && !internalVersion.startsWith("200812"))
                rc = Boolean.FALSE;
            }
          }
        }
      }
    }

    return rc;
  }

  /*
   * Canonical context path for consistency which allows us to compare contexts
   * for existence of existing context. Examples are "path", "/path",
   * "/path/", "path/" all get converted to a path in the form of "/path".
   * 
   * @param path path being converted
   * 
   * @return canonical path
   */
  private static String c14nContextPath(String path)
  {
    // Trims, adds a leading slash and strips one trailing slash: "orders/" gives "/orders", and
    // "/" gives "", the same as empty input.
    if (null == path || "".equals(path.trim()))
      return "";

    String newPath = path.trim();
    if (newPath.charAt(0) != '/') {
      newPath = "/" + newPath;
    }

    if (newPath.endsWith("/")) {
      newPath = newPath.substring(0, newPath.length() - 1);
    }

    return newPath;
  }

  /**
   * Canonical path specification. Empty specs become "/", specs starting with
   * "/*." lose the leading '/', and all other specs always start with a '/'.
   * 
   * @param pspec
   *            path specification
   * @return canonical path specification
   */
  private static String c14nPathSpec(String pspec)
  {
    if (null == pspec || pspec.equals("")) {
      return "/";
    } else if (pspec.startsWith("/*.")) {
      return pspec.substring(1);
    } else if (!pspec.startsWith("/")) {
      return "/" + pspec;
    } else {
      return pspec;
    }
  }

  /**
   * Null-safe boolean value; null is false.
   */
  private boolean getBoolean(Object val)
  {
    // A non-Boolean value throws ClassCastException.
    return (val != null) ? new Boolean(((Boolean) val).booleanValue())
        .booleanValue() : false;
  }

  // ***********************
  // CONNECTOR STATE SUPPORT
  // ***********************

  /**
   * Accessor that provides read-only access to list of servlet applications on
   * the connector.
   * 
   * @return server information
   */
  public List<HttpApplicationModel> getApplicationModels()
  {
    return servlets;
  }

  /**
   * Accessor that provides read-only access to configuration object.
   * 
   * @return connector configuration
   */
  public Dictionary<String, Object> getConfig()
  {
    return this.config;
  }

  /**
   * Returns true if this connector is set up for BASIC authentication. False
   * otherwise.
   * 
   * 
   * @return whether an LDAP resource is bound
   */
  public boolean isAuthenticationEnabled()
  {
    if (getLDAPResource() == null)
      return false;
    else
      return true;
  }

  /**
   * Perform LDAP authentication closed within this connector based on passed
   * credentials. Credentials are presumed to be pull from the request
   * 'Authorization" header and must be in the form specified below.
   * 
   * <code>basic-credentials = "Basic" basic-cookie<br>
   * basic-cookie   = 1*token  base64 encoding of userid ":" password</code>
   * 
   * @param credentials
   *            user credentials
   * @throw HttpConnectorException if authentication fails or connector isn't
   *        configured to use LDAP
   */
  public void authenticate(String credentials) throws HttpConnectorException
  {
    String userId = null, credential = null;

    if (this.getLDAPResource() == null)
      throw new HttpConnectorException(new LocalizedMessage(
          JettyMessageBundle.BW6_EXCP_LDAP_NOT_CONFIG,
          new Object[] { name }));

    if (credentials != null) {
      // "BASIC" is found case-insensitively anywhere, and the 6 characters "Basic " are skipped.
      // Decoding uses the platform default charset.
      int indexBasic = credentials.toUpperCase().indexOf("BASIC");
      if (indexBasic != -1) {
        try {
          String strToDecode = credentials.substring(indexBasic + 6);

          String dec = new String(Base64.decodeBase64(strToDecode.getBytes()));

          // Without a colon, substring throws and the failure is wrapped.
          int indexColon = dec.indexOf(':');
          userId = dec.substring(0, indexColon);
          credential = dec.substring(indexColon + 1, dec.length());
        } catch (Exception e) {
          throw new HttpConnectorException(e);
        }
      }
    }

    // With null or non-Basic credentials, login is called with null user and password.
    LDAPAuthenticationResource ldap = (LDAPAuthenticationResource) this
        .getLDAPResource().getResource();

    try {
      ldap.login(userId, credential);
    } catch (LoginException e) {
      throw new HttpConnectorException(e);
    }
  }

  /**
   * Perform LDAP authentication closed within this connector based on passed
   * credentials. This provides a general way to authenticate without all the
   * Authorization header interpretation.
   * 
   * @param username
   *            user identifier
   * @param password
   *            user password
   * @throw HttpConnectorException if authentication fails or connector isn't
   *        configured to use LDAP
   */
  public void authenticate(String username, String password)
      throws HttpConnectorException
  {
    if (this.getLDAPResource() == null)
      throw new HttpConnectorException(new LocalizedMessage(
          JettyMessageBundle.BW6_EXCP_LDAP_NOT_CONFIG,
          new Object[] { name }));

    LDAPAuthenticationResource ldap = (LDAPAuthenticationResource) this
        .getLDAPResource().getResource();

    try {
      ldap.login(username, password);
    } catch (LoginException e) {
      throw new HttpConnectorException(e);
    }
  }

  /**
   * Lifecycle listener for logging.
   */
  private static class LifecycleListener
      implements LifeCycle.Listener
  {
    private final SharedResourceLogger logger;

    LifecycleListener(SharedResourceLogger log)
    {
      this.logger = log;
    }

    public void lifeCycleStarting(LifeCycle lifecycle)
    {
      if (logger.isDebugEnabled())
        logger.debug(JettyMessageBundle.BW6_TRACE_FORMAT1,
            new Object[] { "Jetty server starting" });
    }

    public void lifeCycleStarted(LifeCycle lifecycle)
    {
      if (logger.isDebugEnabled())
        logger.debug(JettyMessageBundle.BW6_TRACE_FORMAT1,
            new Object[] { "Jetty server started" });
    }

    public void lifeCycleFailure(LifeCycle lifecycle, Throwable throwable)
    {
      if (logger.isDebugEnabled())
        logger.debug(JettyMessageBundle.BW6_TRACE_FORMAT1,
            new Object[] { "Jetty server failure", throwable });
    }

    public void lifeCycleStopping(LifeCycle lifecycle)
    {
      if (logger.isDebugEnabled())
        logger.debug(JettyMessageBundle.BW6_TRACE_FORMAT1,
            new Object[] { "Jetty server stopping" });
    }

    public void lifeCycleStopped(LifeCycle lifecycle)
    {
      if (logger.isDebugEnabled())
        logger.debug(JettyMessageBundle.BW6_TRACE_FORMAT1,
            new Object[] { "Jetty server stopped" });
    }
  }
  private boolean isNewAccessLogsApp() {    
    if(config.get("newAccessLogs") != null && (Boolean) config.get("newAccessLogs")){
      return true;
    }    
    return false;
  }

  private boolean isLogEnabledInUI() {
    return config.get("enableAccessLogs") == null ? false
        : (Boolean) config.get("enableAccessLogs");
  }

  private boolean isLogEnabledInProperty() {
    return HttpPluginPropertyUtils.getPluginPropertyAsBoolean(ENABLE_JETTY_ACCESS_LOGS);
  }
  
  /**
   * Missing means not shared; a non-Boolean value throws ClassCastException.
   */
  private boolean isSharedAcrossApps() {
    return config.get("shareAcrossApplications") == null ? false
        : (Boolean) config.get("shareAcrossApplications");
  }
  
  private String getConnectorKey() {
    StringBuffer keySb = new StringBuffer();
    if (config != null) {
      keySb.append(config.get(".name"));
      keySb.append(HYPHEN);
      keySb.append(config.get("host"));
      keySb.append(HYPHEN);
      keySb.append(config.get("port"));
    }
    return keySb.toString();
  }

    /**
   * Simple error handler that returns the HTTP code only.
   */
  static class ResponseErrorHandler
      extends ErrorPageErrorHandler
  {
    @Override
      public void handle(String target,
                         Request baseRequest,
                         HttpServletRequest request,
                         HttpServletResponse response) throws IOException
    {
      // The body is only status JSON, e.g. {"Status":"ERROR","Message":"HTTP 404"}, with no
      // exception detail.
      response
        .getWriter()
        .append("{\"Status\":\"ERROR\",\"Message\":\"HTTP ") //$NON-NLS-1$ 
        .append(String.valueOf(response.getStatus()))
        .append("\"}"); //$NON-NLS-1$ 

    }
  }
}
