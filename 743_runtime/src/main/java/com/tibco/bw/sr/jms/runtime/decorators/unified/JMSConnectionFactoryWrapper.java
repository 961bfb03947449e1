/*
 * Acts as a single JMS connection factory for one shared resource. It builds the underlying
 * provider factory either by JNDI lookup or through a provider helper, and hands out cached
 * connection wrappers. The messaging style decides the path: UNIFIED allows only createConnection
 * on one generic factory, while QUEUE_TOPIC keeps a queue factory and a separate topic factory
 * behind createQueueConnection and createTopicConnection. Configuration setters and the bind
 * methods run before the first create call, since the create methods read factoryType,
 * messagingDomain and the naming entries directly. Each raw connection gets a client ID and this
 * object as its exception listener; onException then tries UFO recovery or drops the cached
 * connections so the next create call rebuilds them.
 */
package com.tibco.bw.sr.jms.runtime.decorators.unified;

import com.tibco.bw.platformservices.scheduler.Scheduler;
import com.tibco.bw.platformservices.scheduler.SchedulerException;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLogger;
import com.tibco.bw.sharedresource.trinity.ssl.client.runtime.SSLClientResource;
import com.tibco.bw.sr.jms.runtime.JMSSRBundleActivator;
import com.tibco.bw.sr.jms.runtime.Messages;
import com.tibco.bw.sr.jms.runtime.api.ConnectionType;
import com.tibco.bw.sr.jms.runtime.api.JMSProviderHelper;
import com.tibco.bw.sr.jms.runtime.api.MessagingStyle;
import com.tibco.bw.sr.jms.runtime.api.decorators.BWJMSConnectionFactory;
import com.tibco.bw.sr.jms.runtime.jndi.JNDIConnectionConfiguration;
import com.tibco.tibems.ufo.TibjmsUFOConnectionFactory;

import java.util.Hashtable;
import java.util.Properties;
import java.util.UUID;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * Serves as queue, topic and generic factory at once and also listens for exceptions on the
 * connections it creates, so one instance owns both the factories and their connections.
 */
public class JMSConnectionFactoryWrapper implements BWJMSConnectionFactory, QueueConnectionFactory, TopicConnectionFactory, ExceptionListener {


    private final SharedResourceLogger logger;
    /**
     * Holds the generic factory in UNIFIED style and the queue factory in QUEUE_TOPIC style; in
     * UFO mode onException casts it to TibjmsUFOConnectionFactory.
     */
    ConnectionFactory factory = null;
    TibjmsUFOConnectionFactory genericUfoFactory = null;
    TibjmsUFOConnectionFactory queueUfoFactory = null;
    TibjmsUFOConnectionFactory topicUfoFactory = null;

    /**
     * Cached wrapper shared by createConnection and createQueueConnection; while it is non-null,
     * those methods return it without touching the factory.
     */
    private JMSConnectionWrapper connection;
    private String initialContextFactory = null;
    private String jndiName;
    private String userName;
    private String password;
    private String providerUrl;
    private boolean ufo;
    private String topicFactoryJNDIName;
    private String factoryType;
    private String clientID;
    private String sslConnectionFactoryPassword;
    /**
     * Starts true; setClientID turns it off, and setCliendID may turn it back on when the
     * configured ID is empty.
     */
    private boolean autoGenerateClientId = true;
    private String resourceName = null;
    private String moduleName = null;
    /**
     * Cached topic-side wrapper, kept apart from connection so that a queue connection and a topic
     * connection can coexist in QUEUE_TOPIC style.
     */
    private JMSConnectionWrapper topicConnection;
	/**
	 * Environment passed to every JNDI lookup and destination resolution; filled by
	 * buildNamingEntries, by the SSL password step and, when still empty, with just the provider
	 * URL for custom factories.
	 */
	private Hashtable<String, String> namingEntries = new Hashtable<String, String>();
    private JNDIConnectionConfiguration jndiConfig;

    private MessagingStyle messagingDomain;

    /**
     * Topic factory used only in QUEUE_TOPIC style; the createContext methods also draw from it.
     */
    ConnectionFactory topicFactory = null;
    private Scheduler scheduler;
    private boolean useSSL = false;
    private SSLClientResource sslClient;

    private static final String JMS_CONNECTION_ERROR_MESSAGE = "Mismatch messaging Style for the specified Shared Resource";
    /**
     * Key used to fetch the provider helper when the factory type is not JNDI.
     */
    public static final String DEFAULT_JMS_PROVIDER = "com.tibco.tibjms.naming.TibjmsInitialContextFactory";
    /**
     * When this naming context is configured for JNDI, connections are created under the factory's
     * class loader.
     */
    public static final String JNP_NAMING_CONTEXT = "org.jnp.interfaces.NamingContextFactory";
    public static final String JNDI_CONSTANT = "jndi";
	/**
	 * Naming entry key under which the SSL connection factory password is handed to the JNDI
	 * lookup.
	 */
	public static final String SSL_CONNECTION_FACTORY_PASSWORD = "com.tibco.tibjms.naming.ssl_password";
    /**
     * Error-code prefix that marks a fault-tolerant switch, which onException ignores.
     */
    public static final String FT_SWITCH = "FT-SWITCH:";
    
    /**
     * Fallback parts of the BWCE client ID on PCF; getoriginalID overwrites them with values from
     * VCAP_APPLICATION, and they keep the last values read.
     */
    private String instanceID="instanceID";
    private String instanceIndex="instanceIndex";

    public JMSConnectionFactoryWrapper(SharedResourceLogger logger) {
        this.logger = logger;
    }

    public JMSConnectionWrapper createConnection() throws JMSException {
        return createConnection(null, null);
    }

    /**
     * Only valid in UNIFIED style. The credentials used are the userName and password fields set
     * on this wrapper.
     */
    public JMSConnectionWrapper createConnection(final String username, final String password) throws JMSException {

        if (!messagingDomain.equals(MessagingStyle.UNIFIED)) {
            throw new JMSException(JMS_CONNECTION_ERROR_MESSAGE);
        }

        // A factory is resolved again each time no connection is cached, so after onException
        // clears the cache, the next call rebuilds both factory and connection.
        if (connection == null) {

            try {
                if (factoryType.equalsIgnoreCase(JNDI_CONSTANT)) {
                    lookupConnectionFactory();
                } else {
                    createCustomConnectionFactory();
                }

                // setCliendID both assigns the client ID and registers this object as exception
                // listener before the wrapper is built.
                Connection rawConnection = factory.createConnection(userName, this.password);
                setCliendID(rawConnection);
                connection = new JMSConnectionWrapper(rawConnection, this, ConnectionType.GENERIC);
            } catch (ServiceUnavailableException e) {
                // ServiceUnavailableException is a NamingException subclass, so this catch must
                // come before the general one; it keeps the cause as the linked exception, while
                // the general branch keeps only the message.
                JMSException throwable = new JMSException(e.getLocalizedMessage());
                throwable.setLinkedException(e);
                throw throwable;
            } catch (NamingException e) {
                throw new JMSException(e.getMessage());
            }
        }

        return connection;
    }

    /**
     * Picks the helper registered for the configured initial context factory. UNIFIED looks up one
     * factory under jndiName; QUEUE_TOPIC looks up the queue factory under jndiName and the topic
     * factory under topicFactoryJNDIName, both with the same naming entries and SSL client.
     */
    private void lookupConnectionFactory() throws NamingException {
        JMSProviderHelper helper = JMSSRBundleActivator.getJMSHelperFor(initialContextFactory);
        if (messagingDomain.equals(MessagingStyle.UNIFIED)) {
			// The SSL password has to be in namingEntries before the lookup reads them.
			setSSLPrivateKeyPassword();
            factory = helper.lookupConnectionFactory(jndiName, namingEntries, sslClient);

        } else {
			setSSLPrivateKeyPassword();
            factory = helper.lookupConnectionFactory(jndiName, namingEntries, sslClient);
			setSSLPrivateKeyPassword();
            topicFactory = helper.lookupConnectionFactory(topicFactoryJNDIName, namingEntries, sslClient);
        }
    }

    /**
     * Adds the SSL factory password to the naming entries only when an SSL resource is bound and a
     * password is set; otherwise the entries are left as they are.
     */
    private void setSSLPrivateKeyPassword() {
		if(sslClient != null && getSSLConnectionFactoryPassword() != null) {
			namingEntries.put(SSL_CONNECTION_FACTORY_PASSWORD, getSSLConnectionFactoryPassword());
		}
	}

    /**
     * Builds factories through the default provider helper instead of JNDI, using providerUrl,
     * clientID and the configured credentials. If no helper is found, neither factory field is
     * assigned.
     */
    private void createCustomConnectionFactory() throws JMSException
    {
		// Seeds the provider URL only when nothing was bound through JNDI, so bound entries take
		// precedence.
		if (namingEntries.isEmpty()) {
			namingEntries.put(Context.PROVIDER_URL, providerUrl);
		}
		// Default provider is TibCo
		JMSProviderHelper helper = JMSSRBundleActivator.getJMSHelperFor(DEFAULT_JMS_PROVIDER);
		if(helper !=null)
		{
			if(messagingDomain.equals(MessagingStyle.UNIFIED))
            {
                // In UNIFIED style only factory is set; the UFO variant is what the recovery path
                // in onException casts to.
                if (isUfo())
				    factory = helper.createUFOGenericConnectionFactory(providerUrl,
                            clientID,
						userName,
						password,
						sslClient);
                else
                    factory = helper.createGenericConnectionFactory(providerUrl,
                            clientID,
                            userName,
                            password,
                            sslClient);
			}else{
                // QUEUE_TOPIC style sets both factory and topicFactory, choosing the UFO or plain
                // variants by the same flag.
                if (isUfo()){
                    factory = helper.createUFOQueueConnectionFactory(providerUrl,
                            clientID,
                            userName,
                            password,
                            sslClient);
                    topicFactory = helper.createUFOTopicConnectionFactory(providerUrl,
                            clientID,
                            userName,
                            password,
                            sslClient);
                }else{
                    factory = helper.createQueueConnectionFactory(providerUrl,
                            clientID,
                            userName,
                            password,
                            sslClient);
                    topicFactory = helper.createTopicConnectionFactory(providerUrl,
                            clientID,
                            userName,
                            password,
                            sslClient);
                }
			}
		}
    }

    /**
     * Returns the live table, not a copy, so callers see and can change the entries used for
     * lookups.
     */
    public Hashtable<String, String> getNamingEnvironment() {
        return namingEntries;
    }

    public QueueConnection createQueueConnection() throws JMSException {
        return createQueueConnection(null, null);
    }

    /**
     * Only valid in QUEUE_TOPIC style. Unlike createConnection, the factory is resolved only if it
     * is still null, so after a reconnect the existing queue factory is reused.
     */
    public QueueConnection createQueueConnection(String user, String pass) throws JMSException {
        if (!messagingDomain.equals(MessagingStyle.QUEUE_TOPIC)) {
            throw new JMSException(JMS_CONNECTION_ERROR_MESSAGE);
        }

        if (connection == null) {

            try {
                if (factory == null) {
                    if (factoryType.equalsIgnoreCase(JNDI_CONSTANT)) {
                        lookupConnectionFactory();
                    } else {
                        createCustomConnectionFactory();
                    }
                }
                // A JNDI lookup may return any ConnectionFactory, so the type is checked before
                // casting; a non-queue factory yields a JMSException.
                if (factory instanceof QueueConnectionFactory) {
                    // The caller's context class loader is saved and restored in finally, so the
                    // swap below does not outlast this call, even on failure.
                    ClassLoader temp = Thread.currentThread().getContextClassLoader();
                    try {
                        // The && short-circuit means initialContextFactory is only read on the
                        // JNDI branch, not for custom factories.
                        if (factoryType.equalsIgnoreCase(JNDI_CONSTANT) && initialContextFactory.equals(JNP_NAMING_CONTEXT)) {
                            // IMPORTANT: We should use the classloader of factory to create connection
                            Thread.currentThread().setContextClassLoader(factory.getClass().getClassLoader());
                        }

                        QueueConnection rawConnection = ((QueueConnectionFactory) factory).createQueueConnection(userName, password);

                        setCliendID(rawConnection);

                        connection = new JMSConnectionWrapper(rawConnection, this, ConnectionType.QUEUE);
                    } catch (JMSException e) {
                       throw e;
                    } finally {
                        Thread.currentThread().setContextClassLoader(temp);
                    }
                } else {
                    throw new JMSException("Connection Factory is not capabale of Creating QueueConnections");
                }

            } catch (ServiceUnavailableException e) {
                JMSException throwable = new JMSException(e.getLocalizedMessage());
                throwable.setLinkedException(e);
                throw throwable;
            } catch (NamingException e) {
                throw new JMSException(e.getLocalizedMessage());
            }
        }

        return connection;
    }

    public String getInitialContextFactory() {
        return initialContextFactory;
    }

    public void setInitialContextFactory(String initialContextFactory) {
        this.initialContextFactory = initialContextFactory;
    }

    public String getjndiName() {
        return jndiName;
    }

    public void setjndiName(String factoryName) {
        this.jndiName = factoryName;
    }

    /**
     * Copies the bound JNDI configuration into fields and naming entries. Both the initial context
     * factory and the provider URL are required; if either is null, a RuntimeException is thrown.
     */
    private void buildNamingEntries() {
        this.setInitialContextFactory(jndiConfig.getInitialContextFactory());
        this.setProviderUrl(jndiConfig.getProviderUrl());
        Properties properties = jndiConfig.getPropertiesMap();

        if (initialContextFactory != null) {

            namingEntries.put(Context.INITIAL_CONTEXT_FACTORY, this.initialContextFactory);
			if (providerUrl != null) {
				namingEntries.put(Context.PROVIDER_URL, this.providerUrl);
                if (jndiConfig.getUserName() != null) {
					namingEntries.put(Context.SECURITY_PRINCIPAL, jndiConfig.getUserName());
                }
                if (jndiConfig.getPassword() != null) {
					namingEntries.put(Context.SECURITY_CREDENTIALS, jndiConfig.getPassword());
                }
                // Custom properties are put last, so a property with the same key as a standard
                // entry replaces it.
                if (properties != null) {
					for (Object obj : properties.keySet()) {
						String key = obj.toString();
						String value = properties.getProperty(key);
						namingEntries.put(key, value);
                    }
                }
            } else {
                throw new RuntimeException("Initial Context Factory cannot be null");
            }
        } else {
            throw new RuntimeException("Initial Context Factory cannot be null");
        }
    }

    /**
     * Decides and sets the connection's client ID, then registers the exception listener.
     */
    private void setCliendID (Connection con) throws JMSException {
    	String originalId = null;
    	boolean idSet = false;
    	String id = null;
        // when clientID is set empty in FT mode for Durable Subscriber
        if(! isautoGenerateClientID() && (getClientID() == null || getClientID().isEmpty())) {
        	if(System.getProperty("bw.ft.mode.jms.clientID.empty.autogenerate") != null && "false".equalsIgnoreCase(System.getProperty("bw.ft.mode.jms.clientID.empty.autogenerate"))) {
        		// skip setting empty JMS clientID with connection if it is set empty for durable subscriber in FT mode
        		logger.debug(Messages.ERROR_FORMAT1, new Object[] {new StringBuilder("(Client ID =  ").append(getClientID()).append(")When Client ID is set empty for FT mode Durable Subscriber, skip setting Client ID with the connection").toString()});
        	} else {
        		// when clientID is set empty for non-FT-mode Durable Subscriber, Subscriber or Publisher, we autogenerate clientID
        		autoGenerateClientId = true;
        	}
        }
    	if(isautoGenerateClientID()){
    		// Outside BWCE the ID is BW-domain-appspace-appnode-resource plus a random UUID; for
    		// domain D, space S, node N and resource R it reads BW-D-S-N-R- followed by the 36
    		// UUID characters.
    		if (System.getProperty("bwce.edition") == null) { //BW Engine Case
    			String appDomain = System.getProperty("bw.domain");
    			String appNode = System.getProperty("bw.appnode");
    			String appSpace = System.getProperty("bw.appspace");
   			originalId = new StringBuilder().append("BW-").append(appDomain).append("-").append(appSpace).append("-").append(appNode).append("-").append(resourceName).toString();
    			int i = 0;
    			while(!idSet){
    				try {
    					id = new StringBuilder(originalId).append("-").append(UUID.randomUUID()).toString();
    					// Over 256 characters, the app space text is removed, then the domain text
    					// if the ID is still too long.
    					if(id.length() > 256 ){
    						id = id.replace(appSpace, "");
    					}						
    					if(id.length() > 256 ){
    						id = id.replace(appDomain,"");
    					}
    					if(logger.isDebugEnabled())
    						logger.debug(Messages.ERROR_FORMAT1, new Object[] {new StringBuilder("Setting JMS Connection CLIENTID to:").append(id).toString()});
    					con.setClientID(id);
    					logger.debug(Messages.ERROR_FORMAT1, new Object[] {new StringBuilder("(Client ID =  ").append(getClientID()).append(")When Client ID is autogenerated, setting Client ID with the connection").toString()});
    					idSet = true;
    				} catch (JMSException e) {
    					// The counter rises on each failure and the sixth failed attempt rethrows;
    					// every retry builds a fresh UUID, so a rejected ID is not tried again.
    					if(++i > 5){
    						throw e;
    					}
    					logger.error(Messages.ERROR_FORMAT1, new Object[] {new StringBuilder("Failed to set CLIENTID ").append(id).append(" trying with a different ID").toString()});
    				}
    		    }
        	}else{ //BWCE Case
        		// On PCF the ID is BWCE-index-instanceId-resource-UUID, built from
        		// VCAP_APPLICATION; elsewhere the HOSTNAME environment variable supplies the
        		// instance part. Both branches set the ID once, without retry.
        		if (isPCF()) { //PCF
                    originalId = new StringBuilder().append("BWCE-").append(getoriginalID()).append("-").append(resourceName).toString();
                    id = new StringBuilder(originalId).append("-").append(UUID.randomUUID()).toString();
                    con.setClientID(id);
                    if(logger.isDebugEnabled())
						logger.debug(Messages.ERROR_FORMAT1, new Object[] {new StringBuilder("Setting JMS Connection CLIENTID to:").append(id).toString()});
        		   } else { // rest all other cases (e.g BWCE on Docker)
                    String containerID = System.getenv("HOSTNAME");
                    originalId = new StringBuilder().append("BWCE-").append(containerID).append("-").append(resourceName).toString();
                    id = new StringBuilder(originalId).append("-").append(UUID.randomUUID()).toString();
                    con.setClientID(id);
                    if(logger.isDebugEnabled()){
						logger.debug(Messages.ERROR_FORMAT1, new Object[] {new StringBuilder("Setting JMS Connection CLIENTID to:").append(id).toString()});
    				}
                }
    		}   
        } else if(getClientID()!=null && !getClientID().isEmpty()){
            // A non-empty static ID is used exactly as configured.
            con.setClientID(getClientID());
			logger.debug(Messages.ERROR_FORMAT1, new Object[] {new StringBuilder("(Client ID =  ").append(getClientID()).append(")When Client ID is set static, setting Client ID with the connection").toString()});
        }

        // Reached on every path that does not throw, so each created connection reports its
        // failures to onException.
        setExceptionListener(con);
    }

    /**
     * Registers this object as the connection's exception listener; any failure propagates
     * unchanged.
     */
    private void setExceptionListener(Connection con) throws JMSException {
        try {
            con.setExceptionListener(this);
        } catch (JMSException e) {
            throw e;
        }
    }
	

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProviderUrl() {
        return providerUrl;
    }

    public void setProviderUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

	public Hashtable<String, String> getNamingEntries() {
		return namingEntries;
	}

    public String getTopicFactoryJNDIName() {
        return topicFactoryJNDIName;
    }

    public void setTopicFactoryJNDIName(String topicFactoryJNDIName) {
        this.topicFactoryJNDIName = topicFactoryJNDIName;
    }

    public String getFactoryType() {
        return factoryType;
    }

    public void setFactoryType(String factoryType) {
        this.factoryType = factoryType;
    }

    public void setUseSSL(boolean useSSL) {
        this.useSSL = useSSL;
    }

    public boolean isUfo() {
        return ufo;
    }

    public void setUfo(boolean ufo) {
        this.ufo = ufo;
    }

    public String getClientID() {
        return clientID;
    }

    /**
     * Setting any ID, even an empty one, turns auto-generation off; setCliendID then handles the
     * empty case.
     */
    public void setClientID(String clientID) {
        this.clientID = clientID;
        setautoGenerateClientID(false);
    }

    public boolean isautoGenerateClientID() {
        return this.autoGenerateClientId;
    }

    public void setautoGenerateClientID(boolean autoGenerateClientId) {
            this.autoGenerateClientId = autoGenerateClientId;
    }

    public MessagingStyle getConnectionStyle() {
        return this.messagingDomain;
    }

    public void setConnectionSytle(MessagingStyle connectionStyle) {
        this.messagingDomain = connectionStyle;
    }

    /**
     * Builds the naming entries as soon as the JNDI resource is bound; the JNDI create paths read
     * them afterwards.
     */
    public void bindJndiResource(ResourceReference ref) {
    	this.jndiConfig = (JNDIConnectionConfiguration) ref.getResource();
        buildNamingEntries();
    }

    /**
     * Only drops the configuration reference; entries already copied into namingEntries stay.
     */
    public void unbindJndiResource(ResourceReference ref) {
        this.jndiConfig = null;
    }

	/**
	 * The bound SSL client is passed to every lookup, factory creation and destination resolution.
	 */
	public void bindSSLResource(ResourceReference ref) {
		this.sslClient = (SSLClientResource) ref.getResource();
    }

    public void unbindSSLResource(ResourceReference ref) {
		this.sslClient = null;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

	/**
	 * For example, error code FT-SWITCH:server2 counts as a switch; a null error code never does.
	 */
	public boolean isFTSwitchException(JMSException exception) {
		if (exception.getErrorCode() != null && exception.getErrorCode().startsWith(FT_SWITCH)) {
			return true;
		}
		return false;
	}
	
    public TopicConnection createTopicConnection() throws JMSException {
        return createTopicConnection(null,null);
    }

    /**
     * Mirrors createQueueConnection for the topic side: requires QUEUE_TOPIC, resolves factories
     * only when topicFactory is null, and caches the result in topicConnection.
     */
    public TopicConnection createTopicConnection(String user, String pass) throws JMSException {
        if (!messagingDomain.equals(MessagingStyle.QUEUE_TOPIC)) {
            throw new JMSException(JMS_CONNECTION_ERROR_MESSAGE);
        }
        if (topicConnection == null) {

            try {
                // Resolving here also reassigns the queue factory, since both resolution paths set
                // both factories in QUEUE_TOPIC style.
                if (topicFactory == null) {
                    if (factoryType.equalsIgnoreCase(JNDI_CONSTANT)) {
                        lookupConnectionFactory();
                    } else {
                        createCustomConnectionFactory();
                    }
                }
                if (topicFactory instanceof TopicConnectionFactory) {
                       ClassLoader temp = Thread.currentThread().getContextClassLoader();
                    try {
                        if (factoryType.equalsIgnoreCase(JNDI_CONSTANT) && initialContextFactory.equals(JNP_NAMING_CONTEXT)) {
                            // IMPORTANT: We should use the classloader of factory to create connection
                            Thread.currentThread().setContextClassLoader(factory.getClass().getClassLoader());
                        }
                        TopicConnection rawConnection = ((TopicConnectionFactory) topicFactory).createTopicConnection(userName, password);

                        setCliendID(rawConnection);

                        topicConnection = new JMSConnectionWrapper(rawConnection, this, ConnectionType.TOPIC);
                    } catch (JMSException e) {
                        throw e;
                    } finally {
                        Thread.currentThread().setContextClassLoader(temp);
                    }
                } else {
                    throw new JMSException("Connection Factory is not capabale of Creating TopicConnections");
                }

            } catch (ServiceUnavailableException e) {
                JMSException throwable = new JMSException(e.getLocalizedMessage());
                throwable.setLinkedException(e);
                throw throwable;
            } catch (NamingException e) {
                throw new JMSException(e.getLocalizedMessage());
            }
        }

        return topicConnection;
    }

    /**
     * Closes and clears the cached wrappers but keeps the factories, so later create calls can
     * reuse them. If the first close throws, the topic wrapper is neither closed nor cleared.
     */
    public void destroyConnection() throws JMSException {
        if (connection != null) {
            this.connection.close();
            connection = null;
        }

        if (topicConnection != null) {
            this.topicConnection.close();
            topicConnection = null;
        }
    }

    /**
     * Full teardown: nested finally blocks clear both references, release the JNDI provider helper
     * and cancel the "JMSConnection" trigger even when a close throws, and the close exception
     * still propagates afterwards.
     */
    public void destroy() throws JMSException {
        try {
            if (connection != null) {
                this.connection.close();
            }
        } finally {
            connection = null;
            try {
                if (topicConnection != null) {
                    this.topicConnection.close();
                }
            } finally {
                topicConnection = null;

                if(factoryType.equalsIgnoreCase(JNDI_CONSTANT)){
                    JMSProviderHelper helper = JMSSRBundleActivator.getJMSHelperFor(initialContextFactory);
                    if(helper !=null){
                        helper.destroy();
                    }
                }
                if (scheduler != null) {
                    try {
                        scheduler.unscheduleTrigger("JMSConnection");
                    } catch (SchedulerException e) {
                        logger.error(Messages.JMS_RETRY_TRIGGER_ERROR, new Object[]{e});
                    }
                }
            }
        }
    }

    /**
     * Does nothing; connections are opened by the create methods.
     */
    public void start() throws JMSException {
    }

    /**
     * Handles a broken connection in stages: FT switch exceptions are ignored, UFO mode first
     * tries to recover in place, and otherwise the wrappers are notified and then closed and
     * cleared.
     */
    public void onException(JMSException exception) {
        logger.info(Messages.INFO_FORMAT1, new Object[]{"Connection Exception Occurred. Scheduling Reconnection to Server"});
        // A fault-tolerant switch returns before any recovery or close.
        if (isFTSwitchException(exception)) {
        	return ;
        }

        // UFO recovery implementation for connection and session
        if (isUfo()) {
            logger.info(Messages.INFO_FORMAT1, new Object[]{"Reconnection to Server by UFO"});

            boolean isUFORecovered = false;

            // Recovery counts as success if either factory recovers, but any exception resets the
            // flag, even after one side recovered, so the close path below runs.
            try {
                if (connection != null && factory != null) {
                    ((TibjmsUFOConnectionFactory) factory).recoverConnection(connection.getRawConnection());
                    isUFORecovered = true;
                }

                if (topicConnection != null && topicFactory != null) {
                    ((TibjmsUFOConnectionFactory) topicFactory).recoverConnection(topicConnection.getRawConnection());
                    isUFORecovered = true;
                }
            } catch (Exception ufoException) {

                isUFORecovered = false;

                ufoException.printStackTrace();
            }

            if (isUFORecovered) {
                return;
            }
        }


        // Each wrapper receives the exception before it is closed below.
        if (connection != null) {
            this.connection.onException(exception);
        }

        if (topicConnection != null) {
            this.topicConnection.onException(exception);
        }

        logger.info(Messages.INFO_FORMAT1, new Object[]{"Trying to destroy existing connection and sessions"});

        // Clearing the references makes the next create call build a new connection. The
        // references are cleared even if a close throws.
        try {
            if (connection != null) {
                this.connection.close();
            }
        } catch (JMSException close) {
            logger.error(Messages.ERROR_FORMAT1, new Object[] {new StringBuilder("Failed to close connection: ").append(close).toString()});
        } finally {
            connection = null;
        }

        try {
            if (topicConnection != null) {
                this.topicConnection.close();
            }
        } catch (JMSException close) {
            logger.error(Messages.ERROR_FORMAT1, new Object[] {new StringBuilder("Failed to close topic connection: ").append(close).toString()});
        } finally {
            topicConnection = null;
        }
        // We do not have to do any thing here, Rest of the activity should be taken care by the connection and Session that is created by the factory
    }


	public boolean isUseSSL() {
		return useSSL;
	}

	public String getSSLConnectionFactoryPassword() {
		return sslConnectionFactoryPassword;
	}

	public void setSSLConnectionFactoryPassword(String sslConnectionFactoryPassword) {
		this.sslConnectionFactoryPassword = sslConnectionFactoryPassword;
	}
    

	/**
	 * Contexts come only from the topic factory in QUEUE_TOPIC style; in UNIFIED style, or before
	 * the topic factory exists, the result is null.
	 */
	@Override
	public JMSContext createContext() {
		
		if (messagingDomain.equals(MessagingStyle.QUEUE_TOPIC)) {
			if (topicFactory != null) {
				return topicFactory.createContext();
			}
			
		}
		return null;
	}
	/**
	 * Same rule as above, with an explicit session mode.
	 */
	@Override
	public JMSContext createContext(int sessionMode){
		if (messagingDomain.equals(MessagingStyle.QUEUE_TOPIC)) {
			if (topicFactory != null) {
				return topicFactory.createContext(sessionMode);
			}
		}
		return null;
	}

	@Override
	public JMSContext createContext(String username, String password){
		if (messagingDomain.equals(MessagingStyle.QUEUE_TOPIC)) {
			if (topicFactory != null) {
				return topicFactory.createContext(username,password);
			}
			
		}
		return null;
	}
	@Override
	public JMSContext createContext(String username, String password, int sessionMode){
		if (messagingDomain.equals(MessagingStyle.QUEUE_TOPIC)) {
			if (topicFactory != null) {
				return topicFactory.createContext(username,password,sessionMode);
			}
			
		}
		return null;
	}

    /**
     *
     * Resolves a String to a JMS destination
     *
     * @param destinationName
     * @param session
     * @return
     */
    @Override
    public Destination resolveDestination(String destinationName, Session session) throws JMSException, NamingException {

        // The helper is chosen the same way the factory was built: by the initial context factory
        // for JNDI, otherwise by the default provider. The lookup uses the current naming entries
        // and SSL client.
        JMSProviderHelper helper = null;

        if (factoryType.equalsIgnoreCase(JNDI_CONSTANT)) {
            helper = JMSSRBundleActivator.getJMSHelperFor(initialContextFactory);
        } else {
            helper = JMSSRBundleActivator.getJMSHelperFor(DEFAULT_JMS_PROVIDER);
        }
        return helper.resolveDestination(destinationName, namingEntries, session, sslClient);
    }

	/**
	 * PCF is detected only by the presence of the VCAP_APPLICATION environment variable.
	 */
	public boolean isPCF() {
		if(System.getenv("VCAP_APPLICATION") != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns index-id; for example, instance_index 2 and instance_id abc give "2-abc". A JSON
	 * parse failure is only logged and keeps the fallback or previously read parts.
	 */
	public String getoriginalID() {
		try {
			String vcap_application = System.getenv("VCAP_APPLICATION");
			JSONObject applicationObject = new JSONObject(vcap_application);

	        // get throws JSONException for a missing key, which skips the remaining reads.
	        String instance_id = (String) applicationObject.get("instance_id");
			if (instance_id != null) {
				instanceID = instance_id;
			}

			String instance_index = String.valueOf((Integer) applicationObject.get("instance_index"));
			if (instance_index != null && instance_index.length() > 0) {
				instanceIndex = instance_index;
			}

		    } catch (JSONException e) {
			logger.debug(Messages.ERROR_FORMAT1,
					new Object[] {new StringBuilder("Failed to parse VCAP_APPLICATION json object")
							.append(e).toString()});
		    }

		return new StringBuilder(instanceIndex).append("-").append(instanceID).toString();
	}
}
