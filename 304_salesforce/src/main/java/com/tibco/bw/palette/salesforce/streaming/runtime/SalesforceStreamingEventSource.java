/*
 * Receives Salesforce streaming events over a CometD/Bayeux connection and turns each one into an
 * XML output node for the process engine. init optionally resolves a JDBC data source for replay
 * ids. It then logs in with either an OAuth JWT bearer grant or a SOAP login, and starts a
 * CometDSubscriber with the resulting session id and /cometd URL. start subscribes with a
 * StreamingModel that carries the replay settings and a one-permit semaphore. Each incoming
 * message comes back through evalOutput, which builds the output tree, records the replay id and
 * queues the node. start, stop and destroy all use the subscriber that init creates, so init must
 * run first.
 */
package com.tibco.bw.palette.salesforce.streaming.runtime;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;
import com.tibco.bw.palette.salesforce.runtime.resource.StreamingMessageBundle;
import com.tibco.bw.palette.salesforce.runtime.resource.xml.SchemaTraverser;
import com.tibco.bw.palette.salesforce.runtime.resource.xml.SchemaUtils;
import com.tibco.bw.palette.salesforce.streaming.runtime.exception.SalesforceStreamingLifecycleFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.salesforce.runtime.OauthJwtConnectionResource;
import com.tibco.bw.sharedresource.salesforce.runtime.SalesforceConnectionResource;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.json.Json;
import javax.json.JsonObject;
import javax.json.JsonReader;
import javax.sql.DataSource;
import javax.xml.bind.DatatypeConverter;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.io.IOUtils;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.client.HttpProxy;
import org.eclipse.jetty.client.api.ContentResponse;
import org.eclipse.jetty.client.api.Request;
import org.eclipse.jetty.client.util.BasicAuthentication;
import org.eclipse.jetty.client.util.ByteBufferContentProvider;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>BW runtime class implementing SOAP bayeux protocol to connect to SFDC streaming service</p>
 *
 */
public class SalesforceStreamingEventSource<N> extends EventSource<N>{

	/**
	 * Subscription type labels compared with eventSourceConfig.getType() in updateBaseOutputNode;
	 * a null or blank configured type is treated as SUB_TYPE_TOPIC.
	 */
	public static final String SUB_TYPE_P_EVENT = "Platform Event";
	public static final String SUB_TYPE_TOPIC = "Push Topic";
	public static final String SUB_TYPE_CHANGE_DATA = "Change Data Capture";
	
    /**
     * Supplies the persistence flag, JDBC reference, OAuth settings, credentials and server URL;
     * login replaces it with the one inside its argument when bayeuxparms is still null.
     */
    @Property(name = "salesforceConnection")
    public SalesforceConnectionResource srconnection;
		
	/**
	 * Activity settings read throughout: topic, object name, subscription type, replayFrom and the
	 * DB-storage flag.
	 */
	@Property
    public SalesforceTopicSubscriber eventSourceConfig;

	/**
	 * Set true by start and back to false by stop, even when unsubscribing fails.
	 */
	private AtomicBoolean isStarted = new AtomicBoolean(false);
	/**
	 * Set only by setWsdlType; stays null when the text after "Soap/" in the server URL starts
	 * with neither "c" nor "u". It is used as the SOAP login namespace and to derive the sObject
	 * namespace for output.
	 */
	private String wsdlType;
	
	/**
	 * Built in init before login; login adopts its argument only while this is still null.
	 */
	private BayeuxParameters bayeuxparms = null;		                                                            
	private CometDSubscriber<N> cdsubscriber;
	/**
	 * Created anew on every login call, so destroy stops only the most recent client.
	 */
	private HttpClient loginClient = null;
	private HttpClient httpClient = null;
    /**
     * Assigned only when DB storage is selected; otherwise it stays null and is passed to the
     * model as null.
     */
    private DataSource dataSource;	    
	/**
	 * Single-permit semaphore created in init and shared with the subscriber through
	 * StreamingModel; evalOutput releases it when replay ids are kept in memory.
	 */
	private Semaphore mutexLock;
	/**
	 * Row key in sf_replay, built as domain.appspace.appnode.deploymentUnit.processName; for
	 * example "d", "a", "n", "du" and "p" give "d.a.n.du.p".
	 */
	private String dbActivityKey;
	
	//Namespace handling for Streaming 
    ProcessingContext<N> pcx = null;
	MutableModel<N> model = null;
	String namespace = null;
    /**
     * setWsdlType picks one of these two namespaces for the SOAP login envelope.
     */
    private static final String ENTERPRISE_TNS = "urn:enterprise.soap.sforce.com";
    private static final String PARTNER_TNS = "urn:partner.soap.sforce.com";
    /**
     * Local name of the root element created for every event output.
     */
    private static final String SCHEMA_OUTPUT_ROOT_NAME = "topicSubscriberOutput";
    
    
    //Map handling for CDC
    private static final String DATA = "data";
    private static final String DATA_SOBJECT = "sobject";
    private static final String DATA_SOBJECT_ID = "Id";
    private static final String DATA_SOBJECT_JSON = "JSON";
    /**
     * Key of the nested map holding replayId for every subscription type, and also createdDate and
     * type for push topics.
     */
    private static final String DATA_EVENT = "event";
    private static final String DATA_EVENT_CREATEDDATE = "createdDate";
    private static final String DATA_EVENT_REPLAYID = "replayId";
    private static final String DATA_EVENT_TYPE = "type";

  /**
   * Resolves the OSGi bundle that loaded this class; init uses it for service lookups and for the
   * bw.domain and bw.appspace properties.
   */
  protected BundleContext getBundleContext() {
  	BundleContext bundleContext = FrameworkUtil.getBundle(getClass()).getBundleContext();
      return bundleContext;
  }
	
    @Override
	public void init(EventSourceKind sourceKind) throws ActivityLifecycleFault {
    	
    	// The context class loader is switched to this bundle's loader while login and subscriber
    	// start run, then restored in finally on both the success and failure paths.
    	ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
    	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
    	try {
    		BundleContext bundleContext = getBundleContext();
    		ServiceReference<DataSource> serviceRef = null;
    		// Replay ids are persisted only when DB storage is selected. A custom JDBC resource is
    		// used if persistence is enabled on the connection; otherwise the engine's own data
    		// source service is used.
    		if (eventSourceConfig.isIsDBStorage()) {
    			if (srconnection.isPersistenceEnabled()) {
    				ResourceReference jdbcRef = srconnection.getJdbcConnection();
    				if (jdbcRef != null) {
    					dataSource = (DataSource)jdbcRef.getResource();
    				}
    				if (dataSource == null) {// connection was not set but persistence was checked
    					throw new SalesforceStreamingLifecycleFault(
    							StreamingMessageBundle.GENERIC_ERROR.format(
    									new String[] { "Persistent ReplayId checked but custom JDBC resource not configured. "
    											+ "Could not find data source." }));
    				}
    				activityLogger.info(StreamingMessageBundle.GENERIC_INFO, new String[] {
    				"SalesforceStreamingEventSource: Custom data source found"});
    				
    			} else {
    				// Obtain reference to BWEngine Data source
    				Collection<ServiceReference<DataSource>> dbservice = null;
    				// The LDAP-style filter matches any DataSource service whose ".name" property
    				// ends in Main_DB_config; the first match the iterator returns is used.
    				dbservice = bundleContext.getServiceReferences(DataSource.class, "(.name=*Main_DB_config)");
    				if (dbservice != null && !dbservice.isEmpty()) {
    					if (dbservice.iterator() != null) {
    						serviceRef = dbservice.iterator().next();
    					}
    				}
    				if (serviceRef == null) {
    					throw new SalesforceStreamingLifecycleFault(
    							StreamingMessageBundle.GENERIC_ERROR.format(new String[] {
    									"Persistent ReplayId checked but engine is not enabled for database mode. "
    											+ "Could not find data source." }));
    				}

    				// getService can return null when the service has gone away since the lookup,
    				// hence the second check.
    				dataSource = bundleContext.getService(serviceRef);
    				if (dataSource == null) {
    					throw new SalesforceStreamingLifecycleFault(
    							StreamingMessageBundle.GENERIC_ERROR.format(new String[] {
    									"Persistent ReplayId checked but engine is not enabled for database mode. "
    											+ "Could not find data source." }));
    				}
    				activityLogger.info(StreamingMessageBundle.GENERIC_INFO, new String[] {
    				"SalesforceStreamingEventSource: BW engine data source found"});
    			}

    			// Example key: domain "d", appspace "a", appnode "n", unit "du", process "p" give
    			// "d.a.n.du.p".
    			if (dataSource != null) {
    				String domain = bundleContext.getProperty("bw.domain");
    				String appspace = bundleContext.getProperty("bw.appspace");
    				String appnode = System.getProperty("bw.appnode");

    				String processPath = eventSourceContext.getDeploymentUnitName()+ "." +eventSourceContext.getProcessName();
    				dbActivityKey = domain + "." + appspace + "." + appnode + "." + processPath;
    				//Create a row in the db if it is not already in existence
    				initDBEntry(dataSource,eventSourceConfig.getReplayfrom());
    			}
    		}
    		// The semaphore is created whether or not DB storage is used, because evalOutput and
    		// the subscriber both reach it through StreamingModel.
    		mutexLock = new Semaphore(1);
    		// Parameters are built before login so that login(null) finds bayeuxparms set and does
    		// not dereference its null argument.
    		bayeuxparms = new BayeuxParameters(srconnection, eventSourceConfig, getActivityLogger());   

    		// now Login to Salesforce
    		login(null);
    		activityLogger.info(StreamingMessageBundle.GENERIC_INFO, new String[] {"SalesforceStreamingEventSource init complete"});
    		// The processing context, model and output namespace are captured here;
    		// getBaseOutputNode and updateBaseOutputNode need them for every event.
    		pcx = eventSourceContext.getXMLProcessingContext();
    		model = pcx.getMutableContext().getModel();
    		namespace = getEventSourceContext().getEventSourceOutputType().getTargetNamespace();
    		
    		// The subscriber receives the session id and /cometd server URL that login stored in
    		// bayeuxparms. start is awaited for at most 10 seconds, and a timeout surfaces as an
    		// exception caught below.
    		cdsubscriber = new CometDSubscriber<N>(bayeuxparms, httpClient);
    		cdsubscriber.start().get(10, TimeUnit.SECONDS);
    		
    	} catch (Exception loginEx) {
    		activityLogger.info(StreamingMessageBundle.GENERIC_INFO, new String[] {"SalesforceStreamingEventSource init complete"});
    		// Every failure in init, including the data-source faults thrown above, is rewrapped
    		// as a LOGIN_ERROR fault that keeps the original exception as its cause.
    		throw new SalesforceStreamingLifecycleFault(StreamingMessageBundle.LOGIN_ERROR.format(new String[] { loginEx.getLocalizedMessage() }), loginEx);
    	} finally {
    		// The caller's context class loader is restored whether init succeeded or failed.
    		Thread.currentThread().setContextClassLoader(startingCl);
    	}
    }
    
    /**
     * Looks up the row for dbActivityKey and inserts one only when it is absent, so a restart
     * keeps the replay id already stored. replayFrom is spliced into the SQL text as the second
     * column value; for example "42" produces "INSERT INTO sf_replay VALUES (?,  42)". Any failure
     * becomes a GENERIC_ERROR fault.
     */
    private void initDBEntry(DataSource ds, String replayFrom) throws SalesforceStreamingLifecycleFault {
    	try (Connection conn = ds.getConnection();
    			PreparedStatement stmt = conn.prepareStatement("Select replayid from sf_replay WHERE id=?",
    				ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY)) {
    		stmt.setString(1, dbActivityKey);
    		try (ResultSet rs = stmt.executeQuery()) {
    			// A missing row means this process has never run against this database.
    			if (!rs.next()) {
    				//Make an entry
    				try (PreparedStatement insert = conn.prepareStatement("INSERT INTO sf_replay VALUES (?,  " + replayFrom + ")")) {
    					insert.setString(1, dbActivityKey);
    					insert.executeUpdate();
    				}
    			}
    		}
    	} catch (Exception e) {
    		throw new SalesforceStreamingLifecycleFault(
    				StreamingMessageBundle.GENERIC_ERROR.format(new String[] { "Could not initialize replay db entry" }), e);
    	}
    }
    
    /**
     * Extract the wsdl type from the Server URL of the connection resource
     * 
     * @param srConnectionResource
     */
    public void setWsdlType(SalesforceConnectionResource srConnectionResource){
    	int index = srConnectionResource.getServerURL().lastIndexOf("Soap/");
    	String type = srConnectionResource.getServerURL().substring(index+5);
	    if (type.startsWith("c")){
	    	wsdlType = ENTERPRISE_TNS;
	    }else if (type.startsWith("u")){
	    	wsdlType = PARTNER_TNS;
	    }
    }

    /**
     * Returns true if the event source is started.
     *
     * @return true if the event source is started, otherwise false.
     */
    public synchronized boolean isStarted(){
        // Reads the flag that start and stop maintain.
        return this.isStarted.get();
    }

    /**
     * Starts the Salesforce streaming event source.
     *
     * <br>
     * This method is called after the init() call,
     * and subscribes to the configured Salesforce streaming topic.
     *
     * @throws SalesforceStreamingLifecycleFault error in starting the event source.
     *
     */
    @Override
    public synchronized void start() throws SalesforceStreamingLifecycleFault {
    	// Same context class loader swap as in init, restored in finally.
    	ClassLoader startingCl = Thread.currentThread().getContextClassLoader();
    	Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
    	try {
    		activityLogger.debug(StreamingMessageBundle.GENERIC_INFO, new String[] {"SalesforceStreamingEventSource starting"});
    		// The flag is set before subscribing, so it reads true even if the subscribe call
    		// below throws.
    		isStarted.set(true);
    		activityLogger.info(StreamingMessageBundle.GENERIC_INFO, new String[] {"SalesforceStreamingEventSource start complete"});
    		
    		//Create model to store in CDSubscriber
    		StreamingModel smodel = new StreamingModel();
    		// The model carries what the subscriber and evalOutput need per event: replay start,
    		// DB key, storage mode, data source, shared lock and logger.
    		smodel.setReplayFrom(eventSourceConfig.getReplayfrom());
    		smodel.setDbActivityKey(dbActivityKey);
    		smodel.setDBStorage(eventSourceConfig.isIsDBStorage());
    		smodel.setDataSource(dataSource);
    		smodel.setMutexLock(mutexLock);
    		smodel.setLogger(activityLogger);
    		
    		//Subscribe to the topic
			activityLogger.debug(StreamingMessageBundle.GENERIC_INFO, new String[] {"Subscribing to Topic : "+eventSourceConfig.getTopic()});
    		// The subscriber is given this source so that it can call evalOutput for each incoming
    		// message.
    		cdsubscriber.subscribe(smodel,this);
    		
    	}catch (SalesforceStreamingLifecycleFault ffsl){
    		// Faults are rethrown unchanged; any other exception is wrapped as a START_ERROR
    		// fault.
    		throw ffsl;
        }catch (Exception ex){
        	throw new SalesforceStreamingLifecycleFault(StreamingMessageBundle.START_ERROR.format(new String[] { ex.getLocalizedMessage() }), ex);
        } finally {
        	Thread.currentThread().setContextClassLoader(startingCl);
        }
    }

    /**
     * <p>Gets the event source context</p>
     *
     * @return the object event source context
     */
    public EventSourceContext<N> getEventContext() {
        // Returns the context inherited from EventSource.
        return eventSourceContext;
    }

    /**
     * Called by the bayeux client when a streaming event arrives
     * 
     * @param event the map of data portion of the message
     * @param smodel the model carrying minimum details
     */
    public synchronized void evalOutput(Map<String,Object> event, StreamingModel smodel) {
		// Because the method is synchronized, events from this source are built and queued one at
		// a time.
		N responseNode = getBaseOutputNode(SCHEMA_OUTPUT_ROOT_NAME);//Create Generic Structure first
		//reuse event to get the base outputs
		Long replayId = updateBaseOutputNode(responseNode, eventSourceConfig.getObject(), event);// Update the generic structure with Salesforce response
		
		activityLogger.debug(StreamingMessageBundle.GENERIC_INFO, new String[] {String.format("Received event with id : %s", replayId)});
		
		// The model is enriched with the replay id, subscriber and topic before it travels with
		// the event inside SalesforceEventContext.
		smodel.setReplayId(replayId);
		smodel.setCdsubscriber(cdsubscriber);
		smodel.setTopic(eventSourceConfig.getTopic());
		// In memory mode, the replay id is stored per topic in the subscriber's map and the lock
		// is released here. In DB mode neither happens in this method; the lock stays with the
		// model passed to the event context.
		if (!smodel.isDBStorage()) {// Not db, store the replay id in the subscriber's replay map
			cdsubscriber.getReplay().put(eventSourceConfig.getTopic(), replayId);
			smodel.getMutexLock().release();
		}
		
		activityLogger.debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] {String.format("Sent out event :%s", replayId)});
		
		//place object in BW queue
		eventSourceContext.newEvent(responseNode, new SalesforceEventContext(smodel));
	}
	
    /**
     * Stops the Salesforce streaming event source.
     *
     * <br>
     * Unsubscribes the comet bayeux client from the topic.
     *
     * @throws SalesforceStreamingLifecycleFault exception due to error in
     * in stopping the event source
     */
    @Override
    public synchronized void stop() throws SalesforceStreamingLifecycleFault {   	
    	// Unsubscribes only; the subscriber and login client keep running until destroy.
    	try {     		
        	activityLogger.info(StreamingMessageBundle.GENERIC_INFO, new String[] {"SalesforceStreamingEventSource stop complete"});
        	cdsubscriber.unsubscribe();
    	}catch (Exception ex){
    		throw new SalesforceStreamingLifecycleFault(StreamingMessageBundle.STOP_ERROR.format(new String[] { ex.getLocalizedMessage() }), ex);
        } finally {     	
        	// The started flag is cleared even when unsubscribe throws.
        	isStarted.set(false);
        }
    }

    /**
     * Destroy method to clean up all resources
     * 
     * Stops the subscriber and the login client
     * 
     * @throws SalesforceStreamingLifecycleFault
     */
    @Override
    public synchronized void destroy() throws SalesforceStreamingLifecycleFault {		
    	// The subscriber is stopped before the login client. If stopping the client fails, the
    	// error is logged and thrown after the subscriber is already stopped.
    	cdsubscriber.stop();

		try {
			loginClient.stop();
		} catch (Exception nex) {
			activityLogger.error(StreamingMessageBundle.GENERIC_ERROR, new String[] {"SalesforceStreamingEventSource destroy failed to stop http/login client for reason:" + nex.getLocalizedMessage()});
			throw new SalesforceStreamingLifecycleFault(StreamingMessageBundle.GENERIC_ERROR.format(new String[] {
					"SalesforceStreamingEventSource destroy failed to stop http/login client for reason:"
							+ nex.getLocalizedMessage() }),
					nex);
		}		
    	activityLogger.info(StreamingMessageBundle.GENERIC_INFO, new String[] {"SalesforceStreamingEventSource destroy complete"});
    }
    
    /**
     * Get JWT Token for oauth login
     * 
     * @return the signed JWT
     */
 
    public static String getJWTToken(String clientId, String audience,String subject, int jwtexpiry, 
    		String keystoreUrl, String keystorePwd, String keyalias, String keypwd, String keytype) {
    	// keystoreUrl is opened with FileInputStream, so it must be a file system path. Any
    	// failure, including a missing key for the alias, is rethrown as IllegalStateException
    	// with the cause kept.
    	PrivateKey privateKey = null;
    	try {
    		KeyStore keystore = KeyStore.getInstance(keytype);
    		try (FileInputStream keystoreStream = new FileInputStream(keystoreUrl)) {
    			keystore.load(keystoreStream, keystorePwd.toCharArray());
    		}
    		privateKey = (PrivateKey) keystore.getKey(keyalias, (keypwd).toCharArray());
    		if (privateKey == null) {
    			throw new IllegalStateException("No private key found in keystore for alias " + keyalias);
    		}
    	} catch (Exception e) {
    		throw new IllegalStateException("Could not load private key from keystore", e);
    	}

    	long nowMillis = System.currentTimeMillis();
    	// jwtexpiry is in minutes; 30 gives 30*60*1000 = 1,800,000 ms. The product is computed in
    	// int before being added to the long, so it stays exact only up to 35791 minutes.
    	long expMillis = nowMillis + (jwtexpiry*60*1000); // exp min from now

    	Date exp = new Date(expMillis);
    	// The token carries issuer (client id), audience, subject, issued-at and expiry, and is
    	// signed RS256 with the keystore's private key.
    	String jwt = Jwts.builder().setIssuer(clientId).setAudience(audience).setSubject(subject).setIssuedAt(new Date(nowMillis))
    			.setExpiration(exp).signWith(SignatureAlgorithm.RS256, privateKey)
    			.compact();

    	return jwt;
    }

	/**
	 * Create the http client and url to login to Salesforce. Both SOAP and OAuth
	 * logins are supported
	 * 
	 * @param optionalParameter
	 * @return
	 * @throws Exception
	 */
	public BayeuxParameters login(BayeuxParameters optionalParameter) throws Exception {
		// Lets a caller that never ran init supply parameters, logger and connection. After init,
		// bayeuxparms is already set and the argument is ignored.
		if (bayeuxparms == null) {
			bayeuxparms = optionalParameter;
			this.activityLogger = optionalParameter.getLogger();
			this.srconnection = optionalParameter.srconnection;
		}

		// A new client is built with the parameters' SSL context factory on every call.
		loginClient = new HttpClient(bayeuxparms.getSslContextFactory());
		String proxyHost = null;
		String proxyPort = null;
		String proxyUser = null;
		String proxyPass = null;
		// For each proxy setting, the standard http.* system property wins over the
		// plugin-specific one. Each setting is resolved independently, so the host can come from
		// one family and the port from the other.
		proxyHost = System.getProperties().containsKey("http.proxyHost") ? System.getProperty("http.proxyHost")
				: System.getProperties().containsKey("com.tibco.plugin.salesforce.proxyHost")
						? System.getProperty("com.tibco.plugin.salesforce.proxyHost")
						: null;
		proxyPort = System.getProperties().containsKey("http.proxyPort") ? System.getProperty("http.proxyPort")
				: System.getProperties().containsKey("com.tibco.plugin.salesforce.proxyPort")
						? System.getProperty("com.tibco.plugin.salesforce.proxyPort")
						: null;
		proxyUser = System.getProperties().containsKey("http.proxyUser") ? System.getProperty("http.proxyUser")
				: System.getProperties().containsKey("com.tibco.plugin.salesforce.proxyUser")
						? System.getProperty("com.tibco.plugin.salesforce.proxyUser")
						: null;
		proxyPass = System.getProperties().containsKey("http.proxyPassword")
				? System.getProperty("http.proxyPassword")
				: System.getProperties().containsKey("com.tibco.plugin.salesforce.proxyPwd")
						? System.getProperty("com.tibco.plugin.salesforce.proxyPwd")
						: null;

		// A proxy is added only when both host and port are non-empty; a non-numeric port makes
		// Integer.valueOf throw NumberFormatException, which propagates out of login.
		if (!SchemaUtils.isStringEmpty(proxyHost) && !SchemaUtils.isStringEmpty(proxyPort)) {

			HttpProxy proxy = new HttpProxy(proxyHost, Integer.valueOf(proxyPort));
			loginClient.getProxyConfiguration().getProxies().add(proxy);
			getActivityLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[]{"Using proxy host : " + proxyHost + " and port : " + proxyPort});
			// Proxy basic authentication is registered only when both user and password are set,
			// and applies to any realm at the proxy's URI.
			if (!SchemaUtils.isStringEmpty(proxyUser) && !SchemaUtils.isStringEmpty(proxyPass)) {
				BasicAuthentication auth = new BasicAuthentication(proxy.getURI(), BasicAuthentication.ANY_REALM,
						proxyUser, proxyPass);
				loginClient.getAuthenticationStore().addAuthentication(auth);
				getActivityLogger().debug(StreamingMessageBundle.GENERIC_DEBUG, new String[]{"Using user credentials for proxy"});
			}
		}
		activityLogger.debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] {"Login Client created"});

		// The client must be started before any request is sent through it.
		loginClient.start();
		activityLogger.debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] {"Login Client started"});

		// Check if OAuth Enabled first
		if (srconnection.isOauthEnabled()) {// Do OAuth Login
			Request post = loginClient.POST(bayeuxparms.getOAuthEndpoint().toURI());
			post.header("Content-Type", "application/x-www-form-urlencoded");
			post.param("grant_type", "urn:ietf:params:oauth:grant-type:jwt-bearer");

			OauthJwtConnectionResource oauthRes = srconnection.getOauthJwtresource();
			String jwtToken = getJWTToken(oauthRes.getClientId(), oauthRes.getAudience(), oauthRes.getSubject(),
					oauthRes.getJwtexpiry(), oauthRes.getKeystoreUrl(), oauthRes.getKeystorePwd(),
					oauthRes.getKeyalias(), oauthRes.getKeyaliasPwd(), oauthRes.getKeystoreType());
			post.param("assertion", jwtToken);

			ContentResponse contentResponse = post.send();
			InputStream stream = new ByteArrayInputStream(contentResponse.getContent());
			String resp = IOUtils.toString(stream);
			JsonReader reader = Json.createReader(new StringReader(resp));
			JsonObject responseObject = reader.readObject();
			bayeuxparms.setSessionId(responseObject.getString("access_token"));
			String serverUrl = responseObject.getString("instance_url") + "/cometd/" + bayeuxparms.getVersion();
			bayeuxparms.setServerURL(new URL(serverUrl));
			// wsdlType is still derived here so that updateBaseOutputNode can build the sObject
			// namespace after an OAuth login.
			setWsdlType(srconnection);

		} else {// Do SOAP Login
			// SOAP branch: posts a login envelope and reads sessionId and serverUrl from the XML
			// reply.
			Request post = loginClient.POST(bayeuxparms.getEndpoint().toURI());
			post.content(new ByteBufferContentProvider("text/xml",
					ByteBuffer.wrap(soapXmlForLogin(srconnection.getUserName(), srconnection.getPassword()))));
			post.header("SOAPAction", "''");
			post.header("PrettyPrint", "Yes");
			activityLogger.debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] {"SalesforceStreamingEventSource login sent post: "+post.toString()});
			ContentResponse response = post.send();
			activityLogger.debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] {"SalesforceStreamingEventSource login received response with status: "+ response.getStatus()});

			// parse sessionId and server URL
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// These settings stop the parser from loading external entities or external DTDs, and
			// make it reject any DOCTYPE in the reply.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			// Namespace awareness is needed for localName to be filled in SaxLoginParser;
			// otherwise the switch statements there would not match and no session id would be
			// found.
			spf.setNamespaceAware(true);
			SAXParser saxParser = spf.newSAXParser();

			SaxLoginParser parser = new SaxLoginParser();

			saxParser.parse(new ByteArrayInputStream(response.getContent()), parser);
			// A SOAP fault leaves sessionId unset; its faultstring goes into the message, or
			// "null" if the reply had none.
			if (parser.sessionId == null || parser.serverUrl == null) {
				throw new ActivityLifecycleFault(String.format("Failed to login: %s", parser.faultstring));
			}
			bayeuxparms.setSessionId(parser.sessionId);
			URL parserURL = new URL(parser.serverUrl);
			URL replayEndpoint = new URL(parserURL.getProtocol(), parserURL.getHost(), parserURL.getPort(),
					"/cometd/" + bayeuxparms.getVersion());
			bayeuxparms.setServerURL(replayEndpoint);
			activityLogger.debug(StreamingMessageBundle.GENERIC_DEBUG, new String[] {"SalesforceStreamingEventSource BayeuxParameters successfully created: "+bayeuxparms.toString()});
		}
		return bayeuxparms;
	}

    // generate soap message to initiate login
	private byte[] soapXmlForLogin(String username, String password) throws UnsupportedEncodingException {
		// wsdlType must be set before building the envelope, because it is the urn prefix's
		// namespace.
		setWsdlType(srconnection);
		String ENV_START = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:urn='"
				+ wsdlType + "'><soapenv:Body>";

		// Username and password are escaped before insertion; a null value is concatenated as the
		// text "null".
		return (ENV_START + "  <urn:login>" + "    <urn:username>" + escapeXml(username) + "</urn:username>"
				+ "    <urn:password>" + escapeXml(password) + "</urn:password>" + "  </urn:login>" + "</soapenv:Body></soapenv:Envelope>")
						.getBytes("UTF-8");
	}

	// escape XML special characters of values placed into the login envelope
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		// The ampersand is replaced first so the entities added by the later replacements are not
		// escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c"; if "&" came last, "&lt;"
		// would turn into "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * Private SAX parser to be used for SOAP Login
	 * 
	 */
	private static class SaxLoginParser extends DefaultHandler {

		/**
		 * Each field is filled when the matching element closes; all stay null when the element is
		 * absent.
		 */
		private String sessionId;
		private String serverUrl;
		private String faultstring;
		private String buffer;
		/**
		 * True only between the start of one of the three watched elements and the next end tag.
		 */
		private boolean reading = false;

		@Override
		public void characters(char[] ch, int start, int length) {
			if (reading) {
				// SAX may deliver an element's text in several chunks, so the chunks are appended
				// rather than replacing each other.
				buffer = (buffer == null) ? new String(ch, start, length) : buffer + new String(ch, start, length);
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			// The buffer is always cleared on any end tag, so text never leaks from one watched
			// element into the next.
			reading = false;

			switch (localName) {
			case "faultstring":
				this.faultstring = buffer;
				break;
			case "sessionId":
				this.sessionId = buffer;
				break;
			case "serverUrl":
				this.serverUrl = buffer;
				break;
			}
			buffer = null;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			// Elements are matched by local name, so any namespace prefix in the reply works.
			switch (localName) {
			case "faultstring":
			case "sessionId":
			case "serverUrl":
				reading = true;
				break;
			}
		}
	}

	
	
	
	// Method to create and setup static parts of the output message
	// If Push Topic or Platform Event
	// <data>
	// <event> contains createdDate (Date) and replayId(Long)
	// 		<createdDate>
	//		<replayId>
	//  	<type>
	// <sobject>
	// // <Id> or <JSON>
	// <ELEMENT>val</ELEMENT>
	// Change Data Capture
	// <data> 
	// 		<event> contains createdDate (Date) and replayId(Long)      <createdDate> <replayId>
	//      <sobject> 
	//      	<changeEventHeader> -- create this as we go through the elements
	//		<ACCOUNT></ACCOUNT>
	// once data has come in parse. Check for the Data type and create appropriate output

	private N getBaseOutputNode(String baseName) {
		// Builds a one-element document with prefix ns0 in the output namespace. It returns the
		// document element so children can be appended, and endDocument runs in finally even when
		// startElement throws.
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {  		
			builder.startElement(namespace, baseName, "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		//extract output from builder
		N output = builder.getNode();
		//retrieve document element 	
		N firstChild = model.getFirstChild(output);
		//return doc element
		return firstChild;
	}
	
	
	/**
	 * Fills the root with data/event (createdDate, replayId, type) and data/sobject, then returns
	 * the message's replay id. Where the fields come from depends on the subscription type. Every
	 * type needs an "event" map containing replayId, or the reads below throw.
	 */
	private <A> Long updateBaseOutputNode(N responseNode, String object, Map<String,Object> event){
	  
		N valueNode = null;
		A atom = null;	    
	    //extract subscriber schema to construct structure based on that
	    ElementDefinition ed = getEventSourceContext().getEventSourceOutputType();
	    
	    Object createdateObj = null;
	    Object typeIdObj = null;
	    Map<String,Object> dataObj = null;
	    Map<String,Object> eventObj = null; // Used for replayId
	    Map<String,Object> changeEventHeader = null;
	    Long replayId = null;
	    
	    // A missing or blank configured type falls back to Push Topic.
	    String type = eventSourceConfig.getType();
		if (type == null || type.trim().isEmpty()) {
			type = SUB_TYPE_TOPIC;
		}
   	 	eventObj = (Map<String,Object>)event.get(DATA_EVENT);
   	   // Platform events carry their fields in "payload", with CreatedDate among them; the type
   	   // text is fixed to "platformEvent".
   	   if (type != null && type.equals(SUB_TYPE_P_EVENT)) { 
   		   Map<String,Object> eventPayload = (Map<String,Object>)event.get("payload");
   		   createdateObj = eventPayload.get("CreatedDate");
		   typeIdObj = "platformEvent";
		   // Okay handle all payload elements
		   dataObj = eventPayload;
	    } else if (type != null && type.equals(SUB_TYPE_TOPIC)) {
	    	 // Push topics take createdDate and type from the event map and the record fields from
	    	 // "sobject".
	    	 createdateObj = eventObj.get(DATA_EVENT_CREATEDDATE);
	    	 typeIdObj = eventObj.get(DATA_EVENT_TYPE);
	    	 dataObj = (Map<String,Object>)event.get(DATA_SOBJECT);
	    	
	    } else if (type != null && type.equals(SUB_TYPE_CHANGE_DATA)) {
	    	typeIdObj = "changeDataCapture";
	    	dataObj = (Map<String,Object>)event.get("payload");
	    	changeEventHeader = (Map<String,Object>)dataObj.remove("ChangeEventHeader");
	    	if (object.contains("ChangeEvent")) {
	    		object = object.replace("ChangeEvent", "");
	    		if (object.endsWith("__")) {
	    			object += "c";
	    		}
	    	}
	    }
	    
	    @SuppressWarnings("unchecked")
		TypedContext<N, A> tc = (TypedContext<N, A>) pcx.getTypedContext(null);
	    AtomBridge<A> atomBridge = tc.getAtomBridge();	    
	    NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
	    N eventNode = null;
	    
	    //append <data>
	    N dataNode = factory.createElement("", "data", "ns0");
	    // Elements are appended in schema order: data first, then event with its three children,
	    // then sobject.
	    model.appendChild(responseNode, dataNode);
		
		//append <event>
	    eventNode = factory.createElement( "", "event", "");
		model.appendChild(dataNode, eventNode);	 
		 
		//append <createdDate>
		N eventDateNode = factory.createElement("", "createdDate","");
		model.appendChild(eventNode, eventDateNode);	
		// The timestamp is parsed as xsd:dateTime and rebuilt field by field in the parsed value's
		// own zone, with no offset passed on. Calendar months are zero-based, so March (2) becomes
		// 3.
		if (createdateObj != null) {

			Calendar cal = DatatypeConverter.parseDateTime(createdateObj.toString());
			//append XML <value> (string of date format)
			atom = atomBridge.createDateTime(
					cal.get(Calendar.YEAR), 
					cal.get(Calendar.MONTH) + 1, 
					cal.get(Calendar.DAY_OF_MONTH), 
					cal.get(Calendar.HOUR_OF_DAY), 
					cal.get(Calendar.MINUTE), 
					cal.get(Calendar.SECOND), 
					cal.get(Calendar.MILLISECOND), 
					null,
					0);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(eventDateNode, valueNode);
		}
		
		//append <replayId>
		N eventReplayIDNode = factory.createElement("", "replayId","");
		model.appendChild(eventNode, eventReplayIDNode);	
		// The replay id must arrive as a Long; any other type fails the cast.
		Object replayIdObj = eventObj.get(DATA_EVENT_REPLAYID);
		replayId = (Long)replayIdObj;
		//append XML <value> to current node
		atom = atomBridge.createLong((Long)replayIdObj);
		valueNode = factory.createText(atomBridge.getC14NForm(atom));
		model.appendChild(eventReplayIDNode, valueNode);

		//append <type>
		N eventTypeNode = factory.createElement("", "type","");
		model.appendChild(eventNode, eventTypeNode);	
		// Push-topic messages must carry "type" in the event map, or toString on null throws.
		valueNode = factory.createText(typeIdObj.toString());
		model.appendChild(eventTypeNode, valueNode);
		
		//append <sobject>
		N dataObjectNode = factory.createElement("", "sobject","");
		model.appendChild(dataNode, dataObjectNode);
		
		//Process changeEventHeader for Change Data Capture ONLY
		if (type != null && type.equals(SUB_TYPE_CHANGE_DATA)) {
			 N changeEventHeaderNode = factory.createElement("", "changeEventHeader","");
			 model.appendChild(dataObjectNode, changeEventHeaderNode);
			 
			 N node = factory.createElement("", "entityName","");
			 model.appendChild(changeEventHeaderNode, node);
			 N valNode = factory.createText(changeEventHeader.get("entityName").toString());
			 model.appendChild(node, valNode);
			 
			 Object[] recordIds = (Object[])changeEventHeader.get("recordIds");
			 for (Object id : recordIds) {
				 node = factory.createElement("", "recordIds","");
				 model.appendChild(changeEventHeaderNode, node);
				 valNode = factory.createText(id.toString());
				 model.appendChild(node, valNode);
			 }
			 
			 node = factory.createElement("", "changeType","");
			 model.appendChild(changeEventHeaderNode, node);
			 valNode = factory.createText(changeEventHeader.get("changeType").toString());
			 model.appendChild(node, valNode);


			 node = factory.createElement("", "changeOrigin","");
			 model.appendChild(changeEventHeaderNode, node);
			 valNode = factory.createText(changeEventHeader.get("changeOrigin").toString());
			 model.appendChild(node, valNode);

			 
			 node = factory.createElement("", "transactionKey","");
			 model.appendChild(changeEventHeaderNode, node);
			 valNode = factory.createText(changeEventHeader.get("transactionKey").toString());
			 model.appendChild(node, valNode);

			 node = factory.createElement("", "sequenceNumber","");
			 model.appendChild(changeEventHeaderNode, node);
			 // sequenceNumber is parsed from its text as an int; commitTimestamp and commitNumber
			 // below are parsed as longs.
			 atom = atomBridge.createInt(Integer.valueOf(changeEventHeader.get("sequenceNumber").toString()));
			 N intValNode = factory.createText(atomBridge.getC14NForm(atom));
			 model.appendChild(node, intValNode);
				
				
			 node  = factory.createElement("", "commitTimestamp","");
			 model.appendChild(changeEventHeaderNode, node);
			 atom = atomBridge.createLong(Long.valueOf(changeEventHeader.get("commitTimestamp").toString()));
			 intValNode = factory.createText(atomBridge.getC14NForm(atom));
			 model.appendChild(node, intValNode);
			 
				
			 
				
			 node = factory.createElement("", "commitUser","");
			 model.appendChild(changeEventHeaderNode, node);
			 valNode = factory.createText(changeEventHeader.get("commitUser").toString());
			 model.appendChild(node, valNode);
			 
				
			 node = factory.createElement("", "commitNumber","");
			 model.appendChild(changeEventHeaderNode, node);
			 atom = atomBridge.createLong(Long.valueOf(changeEventHeader.get("commitNumber").toString()));
			 intValNode = factory.createText(atomBridge.getC14NForm(atom));
			 model.appendChild(node, intValNode);
			
		}
		
		// With an object configured, one of two output modes is used. Otherwise the Id and raw
		// field text are written.
		if (object != null && !object.isEmpty()){
			//append <{objectType}>			
			try {

				// Boolean.valueOf accepts "true" in any case; any other value, or no property at
				// all, selects the map-driven output below.
				String outputProp = System.getProperty("com.tibco.bw.palette.salesorce.streaming.parseold");
				boolean outputOld = false;
				if (outputProp != null && !outputProp.trim().isEmpty()) {
					outputOld = Boolean.valueOf(outputProp);
				}
				if (!outputOld) { // Code to append based on map
					// The local shadows the namespace field. "urn:partner.soap.sforce.com" becomes
					// "urn:sobject.partner.soap.sforce.com"; a null wsdlType throws here and is
					// caught below.
					String namespace = wsdlType.replace("urn:", "urn:sobject.");
					N sObjectMappedNode = factory.createElement(SCHEMA_OUTPUT_ROOT_NAME,"sObject","ns0");

					// Only HashMap values recurse into nested elements; null scalars are skipped
					// and other values go through getValueNode.
					for (Entry<String,Object> e : dataObj.entrySet()) {
						if (e.getValue() instanceof HashMap) {
							N innerNode = buildElement(pcx, namespace, e.getKey());
							putInnerNodes(innerNode,(Map<String,Object>)e.getValue(),factory, wsdlType, atomBridge);
							model.appendChild(sObjectMappedNode,innerNode);
						} else {
							if (e.getValue() != null) {
								N nameNode = buildElement(pcx, namespace, e.getKey());
								N nameValue = getValueNode(e.getValue(),factory,atomBridge);
								model.appendChild(nameNode, nameValue);
								model.appendChild(sObjectMappedNode, nameNode);
							}
						}
					}
					model.appendChild(dataObjectNode, sObjectMappedNode);
					// Returns early so the schema-driven path below runs only when the parseold
					// property is true.
					return replayId;
				}
				// Schema-driven mode: an element named after the object is filled by
				// SfdcStreamingSchemaVisitor, which walks the object's definition found in the
				// output schema against dataObj.
				N sobjectNode = factory.createElement("",object,"");
				model.appendChild(dataObjectNode,sobjectNode);
				SfdcStreamingSchemaVisitor visitor = new SfdcStreamingSchemaVisitor<RuntimeException, N, Object>(sobjectNode, pcx);
				ElementDefinition objectNode = SchemaUtils.findChild(ed, object);
				SchemaTraverser.accept(objectNode,visitor,dataObj);

			} catch (Exception e) {
				// Exceptions in either mode are printed and swallowed, so the event still goes out
				// with sobject partly or wholly empty.
				e.printStackTrace();
			}
		} else { // No Type is defined we need to close it out so processing engine satisfies schema requirements
			// The data must contain "Id", or toString on null throws.
			N sobjectIdNode = factory.createElement("","Id","");
			model.appendChild(dataObjectNode,sobjectIdNode);
			Object idObj = dataObj.get("Id");
			valueNode = factory.createText(idObj.toString());
			model.appendChild(sobjectIdNode,valueNode);

			//place JSON object
			N sobjectJsonNode = factory.createElement("","JSON","");
			model.appendChild(dataObjectNode,sobjectJsonNode);
			// The text is the Map's toString form, such as {Id=a1, Name=n1}, not JSON syntax.
			String sobjObjJson = String.format("%s", dataObj);
			valueNode = factory.createText(sobjObjJson);
			model.appendChild(sobjectJsonNode,valueNode);
		}
		return replayId;
	}
	@SuppressWarnings("unchecked")
	private <A> void putInnerNodes(N node, Map<String,Object> entryMap, NodeFactory<N> factory, String objectNamespace, AtomBridge<A> bridge) {
		for (Entry<String,Object> e : entryMap.entrySet()) {
			if (e.getValue() instanceof HashMap) {
				N innerNode = buildElement(pcx, objectNamespace, e.getKey());
				putInnerNodes(innerNode,(Map<String,Object>)e.getValue(),factory, objectNamespace, bridge);
				model.appendChild(node,innerNode);
			} else {
				if (e.getValue() != null) {
					N nameNode = buildElement(pcx, objectNamespace, e.getKey().toLowerCase());
					N nameValue = getValueNode(e.getValue(),factory,bridge);
					model.appendChild(nameNode, nameValue);
					model.appendChild(node, nameNode);
				}
			}
		}
		
	}
	
	@SuppressWarnings("unchecked")
	private <A> N getValueNode(Object value, NodeFactory<N> factory, AtomBridge<A> bridge){
		// Boolean, Integer, Long, Double, Float and Date values become text in the atom bridge's
		// canonical form; anything else non-null uses toString, and null returns null, which
		// callers avoid by skipping null values.
		if (value instanceof Boolean) {
			A boolVal = bridge.createBoolean((Boolean)value);
			N valueNode = factory.createText(bridge.getC14NForm(boolVal));
			return valueNode;
		} else if (value instanceof Integer) {
			A boolVal = bridge.createInt((Integer)value);
			N valueNode = factory.createText(bridge.getC14NForm(boolVal));
			return valueNode;
		} else if (value instanceof Long) {
			A boolVal = bridge.createLong((Long)value);
			N valueNode = factory.createText(bridge.getC14NForm(boolVal));
			return valueNode;
		} else if (value instanceof Double) {
			A boolVal = bridge.createDouble((Double)value);
			N valueNode = factory.createText(bridge.getC14NForm(boolVal));
			return valueNode;
		} else if (value instanceof Float) {
			A boolVal = bridge.createFloat((Float)value);
			N valueNode = factory.createText(bridge.getC14NForm(boolVal));
			return valueNode;
		} else if (value instanceof Date) {
			// Dates are broken into fields in UTC before building the xsd dateTime, so the output
			// does not depend on the JVM's default zone.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			cal.setTime((Date) value);
			A dateVal = bridge.createDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND), cal.get(Calendar.MILLISECOND), null, 0);
			N valNode = factory.createText(bridge.getC14NForm(dateVal));
			return valNode;
		} else {
			if (value != null) {
				N valNode = factory.createText(value.toString());
				return valNode;
			} else {
				return null;
			}
		}
		
	}
	
	/**
	 * Builds a standalone unprefixed element, ready to append elsewhere, the same way
	 * getBaseOutputNode does. A GenXDMException is printed and swallowed, and the first child of
	 * whatever was built is still returned.
	 */
	private N buildElement(ProcessingContext<N> pcx, String targetNS,
			String localName) {
	       MutableModel<N> model = pcx.getMutableContext().getModel();
	        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
	        builder.startDocument(null, "xml");
	        try {
	            builder.startElement(targetNS, localName, "");

	            builder.endElement();

	        } catch (GenXDMException e1) {
	            e1.printStackTrace();
	        } finally {
	            builder.endDocument();
	        }
	        N outputDoc = builder.getNode();
	        N newNode = model.getFirstChild(outputDoc);
	        return newNode;
	    }
}
