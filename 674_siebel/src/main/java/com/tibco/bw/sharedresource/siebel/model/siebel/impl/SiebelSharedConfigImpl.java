/*
 * Stores the settings of a Siebel shared resource as an EMF object: host and server names,
 * encoding, transport, encryption and compression choices, login, retry, trace, port, SSL, thread
 * and pool sizes, and a group of messaging settings. Each attribute is a field paired with a
 * static default constant. The field initializer, eUnset and eIsSet all read that same constant.
 * Typed setters store the value and send an EMF SET notification to any listening adapters. The
 * reflective eGet, eSet and eUnset methods dispatch by package feature ID to those same getters
 * and setters, so reflective and typed access share one code path. toString prints the attributes
 * with the password masked.
 */
package com.tibco.bw.sharedresource.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * EMF model object holding the settings of a Siebel shared resource. Each attribute has a feature
 * ID from 1 to 29. The same number appears in its setter's notification and in the eGet, eSet,
 * eUnset and eIsSet switches. All five places must agree with the features of
 * SiebelPackage.Literals.SIEBEL_SHARED_CONFIG. Renumbering or inserting an attribute means
 * updating every switch and setter together.
 */
public class SiebelSharedConfigImpl extends SubstitutableObjectImpl implements SiebelSharedConfig {

/**
 * Each *_EDEFAULT constant has three jobs: it sets the starting value of its field, eUnset writes
 * it back, and eIsSet compares against it. With a null default, transportMode starts null and
 * eIsSet reports it unset until a non-null string is stored.
 */
protected static final String TRANSPORT_MODE_EDEFAULT = null;

/**
 * Holds the value returned by getTransportMode. It is written only through setTransportMode,
 * either directly or through eSet and eUnset, so every change can raise a notification.
 */
protected String transportMode = TRANSPORT_MODE_EDEFAULT;


/**
 * Null default, so eIsSet is false while eventSourceTransport is null and true for any string,
 * including an empty one.
 */
protected static final String EVENT_SOURCE_TRANSPORT_EDEFAULT = null;

protected String eventSourceTransport = EVENT_SOURCE_TRANSPORT_EDEFAULT;


/**
 * The null default means a freshly built object has no host until one is stored.
 */
protected static final String HOST_EDEFAULT = null;

protected String host = HOST_EDEFAULT;


protected static final String ENTERPRISE_SERVER_EDEFAULT = null;

protected String enterpriseServer = ENTERPRISE_SERVER_EDEFAULT;


protected static final String SIEBEL_SERVER_EDEFAULT = null;

protected String siebelServer = SIEBEL_SERVER_EDEFAULT;


protected static final String OBJECT_MANAGER_EDEFAULT = null;

protected String objectManager = OBJECT_MANAGER_EDEFAULT;


/**
 * Besides starting and resetting the field, this constant replaces a null argument in setEncoding.
 * The encoding field therefore never holds null after construction or any setter call.
 */
protected static final SblJDBEncodingType ENCODING_EDEFAULT = SblJDBEncodingType.ENU;

protected SblJDBEncodingType encoding = ENCODING_EDEFAULT;


/**
 * setTransport also substitutes this constant for null, so transport always holds an enum
 * constant.
 */
protected static final SblJDBTransportType TRANSPORT_EDEFAULT = SblJDBTransportType.TCPIP;

protected SblJDBTransportType transport = TRANSPORT_EDEFAULT;


/**
 * A null passed to setEncryption is stored as NONE, which makes eIsSet report the feature as
 * unset.
 */
protected static final SblJDBEncryptionType ENCRYPTION_EDEFAULT = SblJDBEncryptionType.NONE;

protected SblJDBEncryptionType encryption = ENCRYPTION_EDEFAULT;


/**
 * ZLIB is the starting value and the null replacement in setCompression. Calling
 * setCompression(null) after another value was stored resets it and turns eIsSet false.
 */
protected static final SblJDBCompressionType COMPRESSION_EDEFAULT = SblJDBCompressionType.ZLIB;

protected SblJDBCompressionType compression = COMPRESSION_EDEFAULT;


/**
 * Because this default is non-null, null counts as a set value here. setLoginUser(null) makes
 * eIsSet true, and setLoginUser("SADMIN") makes it false again, since eIsSet compares with equals
 * rather than tracking whether a setter ran.
 */
protected static final String LOGIN_USER_EDEFAULT = "SADMIN";

protected String loginUser = LOGIN_USER_EDEFAULT;


/**
 * Null default: a password counts as set only once a non-null string is stored. toString prints a
 * fixed mask in its place.
 */
protected static final String LOGIN_PASSWORD_EDEFAULT = null;

protected String loginPassword = LOGIN_PASSWORD_EDEFAULT;


/**
 * -1 is both the starting value and the value eIsSet treats as unset. Storing -1 explicitly reads
 * back as unset, while 0 or any other number reads as set.
 */
protected static final int RETRY_COUNT_EDEFAULT = -1;

protected int retryCount = RETRY_COUNT_EDEFAULT;


/**
 * Starts at 1000. setRetryInterval(1000) leaves eIsSet false, and 999 makes it true.
 */
protected static final int RETRY_INTERVAL_EDEFAULT = 1000;

protected int retryInterval = RETRY_INTERVAL_EDEFAULT;


/**
 * Primitive boolean, so it can never be null. eIsSet is simply trace != false.
 */
protected static final boolean TRACE_EDEFAULT = false;

protected boolean trace = TRACE_EDEFAULT;


/**
 * Null default, stored as given by setTraceFile with no check that trace is enabled.
 */
protected static final String TRACE_FILE_EDEFAULT = null;

protected String traceFile = TRACE_FILE_EDEFAULT;


/**
 * Starts at 9191. For example, setSiebelPort(2321) makes eIsSet true, and setSiebelPort(9191)
 * makes it false again.
 */
protected static final int SIEBEL_PORT_EDEFAULT = 9191;

protected int siebelPort = SIEBEL_PORT_EDEFAULT;


/**
 * Unlike the primitive fields, this Boolean wrapper can hold null. The default is FALSE rather
 * than null, so eIsSet reports a stored null as set because FALSE.equals(null) is false.
 */
protected static final Boolean USE_SSL_EDEFAULT = Boolean.FALSE;

protected Boolean useSSL = USE_SSL_EDEFAULT;


/**
 * Non-null default, so a null stored by setHttpEncoding counts as set, just as "UTF-8" counts as
 * unset.
 */
protected static final String HTTP_ENCODING_EDEFAULT = "UTF-8";

protected String httpEncoding = HTTP_ENCODING_EDEFAULT;


/**
 * Null default, so eIsSet is true for any non-null string.
 */
protected static final String SSL_CLIENT_CONFIGURATION_EDEFAULT = null;

protected String sslClientConfiguration = SSL_CLIENT_CONFIGURATION_EDEFAULT;


/**
 * Starts at 8. The setter accepts any int, including zero or negative values, without checking.
 */
protected static final int NUMBER_OF_THREADS_EDEFAULT = 8;

protected int numberOfThreads = NUMBER_OF_THREADS_EDEFAULT;


/**
 * Starts at 1, and eIsSet is false whenever the stored size equals 1.
 */
protected static final int CONNECTION_POOL_SIZE_EDEFAULT = 1;

protected int connectionPoolSize = CONNECTION_POOL_SIZE_EDEFAULT;


/**
 * Shares the default of 1 with connectionPoolSize, but the two are separate features with separate
 * notifications.
 */
protected static final int NUMBER_OF_CONN_TO_SIEBEL_EDEFAULT = 1;

protected int numberOfConnToSiebel = NUMBER_OF_CONN_TO_SIEBEL_EDEFAULT;


/**
 * Starts at 720. The number is stored and compared as given, with no unit conversion here.
 */
protected static final int DATA_BEAN_EXPIRATION_EDEFAULT = 720;

protected int dataBeanExpiration = DATA_BEAN_EXPIRATION_EDEFAULT;

/**
 * Non-null default. setMessagingSource(null) therefore makes eIsSet true, and eUnset restores
 * "Kafka".
 */
protected static final String MESSAGING_SOURCE_EDEFAULT = "Kafka";

protected String messagingSource = MESSAGING_SOURCE_EDEFAULT;

/**
 * Null default, stored as an opaque string with no parsing here.
 */
protected static final String BOOTSTRAP_SERVERS_EDEFAULT = null;

protected String bootstrapServers = BOOTSTRAP_SERVERS_EDEFAULT;

/**
 * Kept as one string. Nothing in this class splits it into individual properties.
 */
protected static final String KPRODUCER_PROPERTIES_EDEFAULT = null;

protected String kProducerProperties = KPRODUCER_PROPERTIES_EDEFAULT;

/**
 * Like kProducerProperties, it has a null default and holds one unparsed string.
 */
protected static final String KCONSUMER_PROPERTIES_EDEFAULT = null;

protected String kConsumerProperties = KCONSUMER_PROPERTIES_EDEFAULT;

/**
 * Starts at 1. eIsSet is false only while the value stays 1.
 */
protected static final int PARTITIONNO_EDEFAULT = 1;

protected int partitionno = PARTITIONNO_EDEFAULT;

/**
 * Protected and empty: code outside the package and subclasses cannot call it, and every field
 * takes its value from its initializer above.
 */
protected SiebelSharedConfigImpl() {
    }

    @Override
	protected EClass eStaticClass() {
        // The EClass returned here defines the features whose IDs the eGet, eSet, eUnset and
        // eIsSet switches handle. The switch cases and this class literal must describe the same
        // feature list.
        return SiebelPackage.Literals.SIEBEL_SHARED_CONFIG;
    }

    @Override
	public String getTransportMode() {
        return transportMode;
    }

    /**
     * The setters share one pattern. They save the old value, store the new one, and build a SET
     * notification only when eNotificationRequired is true, so no notification object is created
     * when nothing is listening. There is no equality check, so storing the same value again still
     * notifies, with identical old and new values.
     */
    @Override
	public void setTransportMode(String newTransportMode) {
        String oldTransportMode = transportMode;
        transportMode = newTransportMode;
        // The notification is built after the field is updated, so a listener that reads the
        // object from its callback sees the new value.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT_MODE, oldTransportMode, transportMode));
    }

    @Override
	public String getEventSourceTransport() {
        return eventSourceTransport;
    }

    /**
     * Accepts null, which equals the default, so storing null here is the same as eUnset apart
     * from the notification.
     */
    @Override
	public void setEventSourceTransport(String newEventSourceTransport) {
        String oldEventSourceTransport = eventSourceTransport;
        eventSourceTransport = newEventSourceTransport;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__EVENT_SOURCE_TRANSPORT, oldEventSourceTransport, eventSourceTransport));
    }

    @Override
	public String getHost() {
        return host;
    }

    /**
     * The host is stored exactly as given, with no trimming, validation or lookup.
     */
    @Override
	public void setHost(String newHost) {
        String oldHost = host;
        host = newHost;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__HOST, oldHost, host));
    }

    @Override
	public String getEnterpriseServer() {
        return enterpriseServer;
    }

    @Override
	public void setEnterpriseServer(String newEnterpriseServer) {
        String oldEnterpriseServer = enterpriseServer;
        enterpriseServer = newEnterpriseServer;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER, oldEnterpriseServer, enterpriseServer));
    }

    @Override
	public String getSiebelServer() {
        return siebelServer;
    }

    @Override
	public void setSiebelServer(String newSiebelServer) {
        String oldSiebelServer = siebelServer;
        siebelServer = newSiebelServer;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_SERVER, oldSiebelServer, siebelServer));
    }

    @Override
	public String getObjectManager() {
        return objectManager;
    }

    /**
     * objectManager is stored as given. Null is allowed and matches the default.
     */
    @Override
	public void setObjectManager(String newObjectManager) {
        String oldObjectManager = objectManager;
        objectManager = newObjectManager;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER, oldObjectManager, objectManager));
    }

    @Override
	public SblJDBEncodingType getEncoding() {
        return encoding;
    }

    /**
     * Replacing null with ENCODING_EDEFAULT keeps the field non-null. For example, with encoding
     * set to another constant, setEncoding(null) stores ENU, and the notification reports that
     * constant as the old value and ENU as the new one.
     */
    @Override
	public void setEncoding(SblJDBEncodingType newEncoding) {
        SblJDBEncodingType oldEncoding = encoding;
        encoding = newEncoding == null ? ENCODING_EDEFAULT : newEncoding;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__ENCODING, oldEncoding, encoding));
    }

    @Override
	public SblJDBTransportType getTransport() {
        return transport;
    }

    /**
     * Same null substitution as setEncoding, so eSet with a null value resets transport to TCPIP
     * instead of storing null.
     */
    @Override
	public void setTransport(SblJDBTransportType newTransport) {
        SblJDBTransportType oldTransport = transport;
        transport = newTransport == null ? TRANSPORT_EDEFAULT : newTransport;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT, oldTransport, transport));
    }

    @Override
	public SblJDBEncryptionType getEncryption() {
        return encryption;
    }

    /**
     * A null argument becomes NONE. The notification reports NONE, not null, as the new value.
     */
    @Override
	public void setEncryption(SblJDBEncryptionType newEncryption) {
        SblJDBEncryptionType oldEncryption = encryption;
        encryption = newEncryption == null ? ENCRYPTION_EDEFAULT : newEncryption;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__ENCRYPTION, oldEncryption, encryption));
    }

    @Override
	public SblJDBCompressionType getCompression() {
        return compression;
    }

    @Override
	public void setCompression(SblJDBCompressionType newCompression) {
        SblJDBCompressionType oldCompression = compression;
		 // The ternary makes null mean "reset to ZLIB". The identity check in eIsSet depends on
		 // this, because the field can only hold enum constants.
		 compression = newCompression == null ? COMPRESSION_EDEFAULT : newCompression;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__COMPRESSION, oldCompression, compression));
    }

    @Override
	public String getLoginUser() {
        return loginUser;
    }

    /**
     * Unlike the enum setters, null is stored as given. Because the default is "SADMIN", that null
     * then counts as set.
     */
    @Override
	public void setLoginUser(String newLoginUser) {
        String oldLoginUser = loginUser;
        loginUser = newLoginUser;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_USER, oldLoginUser, loginUser));
    }

    @Override
	public String getLoginPassword() {
        return loginPassword;
    }

    /**
     * The password is stored exactly as passed in. toString masks it, but this setter and its
     * getter do not.
     */
    @Override
	public void setLoginPassword(String newLoginPassword) {
        String oldLoginPassword = loginPassword;
        loginPassword = newLoginPassword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD, oldLoginPassword, loginPassword));
    }

    @Override
	public int getRetryCount() {
        return retryCount;
    }

    /**
     * Any int is accepted, including -1, which is the default and the value eIsSet treats as
     * unset.
     */
    @Override
	public void setRetryCount(int newRetryCount) {
        int oldRetryCount = retryCount;
        retryCount = newRetryCount;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_COUNT, oldRetryCount, retryCount));
    }

    @Override
	public int getRetryInterval() {
        return retryInterval;
    }

    /**
     * No range check: zero or negative intervals are stored as given.
     */
    @Override
	public void setRetryInterval(int newRetryInterval) {
        int oldRetryInterval = retryInterval;
        retryInterval = newRetryInterval;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_INTERVAL, oldRetryInterval, retryInterval));
    }

    @Override
	public boolean isTrace() {
        return trace;
    }

    /**
     * ENotificationImpl is given primitive booleans here, while the Boolean-typed useSSL setter
     * passes objects.
     */
    @Override
	public void setTrace(boolean newTrace) {
        boolean oldTrace = trace;
        trace = newTrace;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE, oldTrace, trace));
    }

    @Override
	public String getTraceFile() {
        return traceFile;
    }

    /**
     * The trace file path is stored independently of the trace flag.
     */
    @Override
	public void setTraceFile(String newTraceFile) {
        String oldTraceFile = traceFile;
        traceFile = newTraceFile;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE_FILE, oldTraceFile, traceFile));
    }

    @Override
	public int getSiebelPort() {
        return siebelPort;
    }

    /**
     * Any int is stored, including values outside a valid port range.
     */
    @Override
	public void setSiebelPort(int newSiebelPort) {
        int oldSiebelPort = siebelPort;
        siebelPort = newSiebelPort;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_PORT, oldSiebelPort, siebelPort));
    }

    @Override
	public Boolean getUseSSL() {
        return useSSL;
    }

    /**
     * Stores null as given, with no fallback to FALSE. eIsSet then reports the feature as set, and
     * getUseSSL returns null, which callers must handle before unboxing.
     */
    @Override
	public void setUseSSL(Boolean newUseSSL) {
        Boolean oldUseSSL = useSSL;
        useSSL = newUseSSL;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__USE_SSL, oldUseSSL, useSSL));
    }

    @Override
	public String getHttpEncoding() {
        return httpEncoding;
    }

    /**
     * Any string is accepted, and null counts as set because the default is "UTF-8".
     */
    @Override
	public void setHttpEncoding(String newHttpEncoding) {
        String oldHttpEncoding = httpEncoding;
        httpEncoding = newHttpEncoding;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__HTTP_ENCODING, oldHttpEncoding, httpEncoding));
    }

    @Override
	public String getSslClientConfiguration() {
        return sslClientConfiguration;
    }

    /**
     * Stored as an opaque string with a null default.
     */
    @Override
	public void setSslClientConfiguration(String newSslClientConfiguration) {
        String oldSslClientConfiguration = sslClientConfiguration;
        sslClientConfiguration = newSslClientConfiguration;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__SSL_CLIENT_CONFIGURATION, oldSslClientConfiguration, sslClientConfiguration));
    }

    @Override
	public int getNumberOfThreads() {
        return numberOfThreads;
    }

    /**
     * No lower bound: 0 or negative thread counts are stored as given.
     */
    @Override
	public void setNumberOfThreads(int newNumberOfThreads) {
        int oldNumberOfThreads = numberOfThreads;
        numberOfThreads = newNumberOfThreads;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_THREADS, oldNumberOfThreads, numberOfThreads));
    }

    @Override
	public int getConnectionPoolSize() {
        return connectionPoolSize;
    }

    /**
     * Stored without checking it against numberOfConnToSiebel or numberOfThreads.
     */
    @Override
	public void setConnectionPoolSize(int newConnectionPoolSize) {
        int oldConnectionPoolSize = connectionPoolSize;
        connectionPoolSize = newConnectionPoolSize;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__CONNECTION_POOL_SIZE, oldConnectionPoolSize, connectionPoolSize));
    }

    @Override
	public int getNumberOfConnToSiebel() {
        return numberOfConnToSiebel;
    }

    /**
     * Independent of connectionPoolSize. Changing one does not change the other.
     */
    @Override
	public void setNumberOfConnToSiebel(int newNumberOfConnToSiebel) {
        int oldNumberOfConnToSiebel = numberOfConnToSiebel;
        numberOfConnToSiebel = newNumberOfConnToSiebel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_CONN_TO_SIEBEL, oldNumberOfConnToSiebel, numberOfConnToSiebel));
    }

    @Override
	public int getDataBeanExpiration() {
        return dataBeanExpiration;
    }

    /**
     * Stored as given. eIsSet is false at 720.
     */
    @Override
	public void setDataBeanExpiration(int newDataBeanExpiration) {
        int oldDataBeanExpiration = dataBeanExpiration;
        dataBeanExpiration = newDataBeanExpiration;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__DATA_BEAN_EXPIRATION, oldDataBeanExpiration, dataBeanExpiration));
    }

	public String getMessagingSource() {
        return messagingSource;
	}

	/**
	 * Same notifying pattern as the other setters. Null is stored and counts as set because the
	 * default is "Kafka".
	 */
	public void setMessagingSource(String newMessagingSource) {
        String oldMessagingSource = messagingSource;
        messagingSource = newMessagingSource;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__MESSAGING_SOURCE, oldMessagingSource, messagingSource));
	}

	public String getBootstrapServers() {
        return bootstrapServers;
	}

	/**
	 * The string is stored unparsed, and null returns it to its unset state.
	 */
	public void setBootstrapServers(String newBootstrapServers) {
        String oldBootstrapServers = bootstrapServers;
        bootstrapServers = newBootstrapServers;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS, oldBootstrapServers, bootstrapServers));
	}

	public String getKProducerProperties() {
        return kProducerProperties;
	}

	/**
	 * The properties text is replaced whole. Nothing here merges it with the previous value.
	 */
	public void setKProducerProperties(String newKProducerProperties) {
        String oldKProducerProperties = kProducerProperties;
        kProducerProperties = newKProducerProperties;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES, oldKProducerProperties, kProducerProperties));
	}

	public String getKConsumerProperties() {
        return kConsumerProperties;
	}

	/**
	 * Same handling as setKProducerProperties, but with its own feature ID in the notification.
	 */
	public void setKConsumerProperties(String newKConsumerProperties) {
        String oldKConsumerProperties = kConsumerProperties;
        kConsumerProperties = newKConsumerProperties;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES, oldKConsumerProperties, kConsumerProperties));
	}

	public int getPartitionno() {
        return partitionno;
	}

	/**
	 * Any int is accepted. eIsSet becomes true for any value other than 1.
	 */
	public void setPartitionno(int newPartitionno) {
        int oldPartitionno = partitionno;
        partitionno = newPartitionno;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.SIEBEL_SHARED_CONFIG__PARTITIONNO, oldPartitionno, partitionno));
	}


    /**
     * Reflective read by feature ID. Primitive features come back autoboxed, so feature 13 returns
     * an Integer and feature 15 a Boolean. IDs outside 1 to 29 are passed to the superclass.
     */
    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Each case delegates to the typed getter, so reflective reads return exactly what the
        // typed API returns. The resolve and coreType flags play no part for these attributes.
        switch (featureID) {
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT_MODE:
                return getTransportMode();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__EVENT_SOURCE_TRANSPORT:
                return getEventSourceTransport();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__HOST:
                return getHost();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER:
                return getEnterpriseServer();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_SERVER:
                return getSiebelServer();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER:
                return getObjectManager();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENCODING:
                return getEncoding();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT:
                return getTransport();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENCRYPTION:
                return getEncryption();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__COMPRESSION:
                return getCompression();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_USER:
                return getLoginUser();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD:
                return getLoginPassword();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_COUNT:
                return getRetryCount();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_INTERVAL:
                return getRetryInterval();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE:
                return isTrace();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE_FILE:
                return getTraceFile();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_PORT:
                return getSiebelPort();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__USE_SSL:
                return getUseSSL();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__HTTP_ENCODING:
                return getHttpEncoding();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SSL_CLIENT_CONFIGURATION:
                return getSslClientConfiguration();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_THREADS:
                return getNumberOfThreads();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__CONNECTION_POOL_SIZE:
                return getConnectionPoolSize();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_CONN_TO_SIEBEL:
                return getNumberOfConnToSiebel();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__DATA_BEAN_EXPIRATION:
                return getDataBeanExpiration();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__MESSAGING_SOURCE:
                return getMessagingSource();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS:
                return getBootstrapServers();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES:
                return getKProducerProperties();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES:
                return getKConsumerProperties();
            case SiebelPackage.SIEBEL_SHARED_CONFIG__PARTITIONNO:
                return getPartitionno();
        }
        // Any feature ID not matched above belongs to the superclass, which resolves it.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	public void eSet(int featureID, Object newValue) {
        // Each case casts newValue to the feature's type and calls the typed setter, so reflective
        // writes also notify. A value of the wrong type throws ClassCastException. For enum cases,
        // null becomes the default through the setter. For String cases, null is stored.
        switch (featureID) {
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT_MODE:
                setTransportMode((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__EVENT_SOURCE_TRANSPORT:
                setEventSourceTransport((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__HOST:
                setHost((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER:
                setEnterpriseServer((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_SERVER:
                setSiebelServer((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER:
                setObjectManager((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENCODING:
                setEncoding((SblJDBEncodingType)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT:
                setTransport((SblJDBTransportType)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENCRYPTION:
                setEncryption((SblJDBEncryptionType)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__COMPRESSION:
                setCompression((SblJDBCompressionType)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_USER:
                setLoginUser((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD:
                setLoginPassword((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_COUNT:
                // The Integer cast is unboxed to call an int setter, so a null newValue throws
                // NullPointerException here instead of resetting retryCount. Use eUnset to restore
                // the default.
                setRetryCount((Integer)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_INTERVAL:
                setRetryInterval((Integer)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE:
                // The cast result is unboxed for the boolean parameter, so null fails with
                // NullPointerException instead of clearing trace.
                setTrace((Boolean)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE_FILE:
                setTraceFile((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_PORT:
                setSiebelPort((Integer)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__USE_SSL:
                // setUseSSL takes a Boolean, so null passes through without unboxing and is stored
                // as null.
                setUseSSL((Boolean)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__HTTP_ENCODING:
                setHttpEncoding((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SSL_CLIENT_CONFIGURATION:
                setSslClientConfiguration((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_THREADS:
                setNumberOfThreads((Integer)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__CONNECTION_POOL_SIZE:
                setConnectionPoolSize((Integer)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_CONN_TO_SIEBEL:
                setNumberOfConnToSiebel((Integer)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__DATA_BEAN_EXPIRATION:
                setDataBeanExpiration((Integer)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__MESSAGING_SOURCE:
                setMessagingSource((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS:
                setBootstrapServers((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES:
                setKProducerProperties((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES:
                setKConsumerProperties((String)newValue);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__PARTITIONNO:
                // Same unboxing as the other int features: a non-null Integer is required.
                setPartitionno((Integer)newValue);
                return;
        }
        // Features not listed above are set by the superclass.
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        // Each reset goes through the typed setter with the feature's default constant, so
        // listeners get a SET notification, not an UNSET one. Afterwards eIsSet returns false for
        // the reset feature.
        switch (featureID) {
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT_MODE:
                setTransportMode(TRANSPORT_MODE_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__EVENT_SOURCE_TRANSPORT:
                setEventSourceTransport(EVENT_SOURCE_TRANSPORT_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__HOST:
                setHost(HOST_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER:
                setEnterpriseServer(ENTERPRISE_SERVER_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_SERVER:
                setSiebelServer(SIEBEL_SERVER_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER:
                setObjectManager(OBJECT_MANAGER_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENCODING:
                setEncoding(ENCODING_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT:
                setTransport(TRANSPORT_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENCRYPTION:
                setEncryption(ENCRYPTION_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__COMPRESSION:
                setCompression(COMPRESSION_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_USER:
                // The default written back is "SADMIN", not null, so after eUnset getLoginUser
                // returns "SADMIN".
                setLoginUser(LOGIN_USER_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD:
                setLoginPassword(LOGIN_PASSWORD_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_COUNT:
                setRetryCount(RETRY_COUNT_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_INTERVAL:
                setRetryInterval(RETRY_INTERVAL_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE:
                setTrace(TRACE_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE_FILE:
                setTraceFile(TRACE_FILE_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_PORT:
                setSiebelPort(SIEBEL_PORT_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__USE_SSL:
                // Restores Boolean.FALSE, which also replaces a null stored earlier by setUseSSL.
                setUseSSL(USE_SSL_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__HTTP_ENCODING:
                setHttpEncoding(HTTP_ENCODING_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SSL_CLIENT_CONFIGURATION:
                setSslClientConfiguration(SSL_CLIENT_CONFIGURATION_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_THREADS:
                setNumberOfThreads(NUMBER_OF_THREADS_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__CONNECTION_POOL_SIZE:
                setConnectionPoolSize(CONNECTION_POOL_SIZE_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_CONN_TO_SIEBEL:
                setNumberOfConnToSiebel(NUMBER_OF_CONN_TO_SIEBEL_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__DATA_BEAN_EXPIRATION:
                setDataBeanExpiration(DATA_BEAN_EXPIRATION_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__MESSAGING_SOURCE:
                setMessagingSource(MESSAGING_SOURCE_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS:
                setBootstrapServers(BOOTSTRAP_SERVERS_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES:
                setKProducerProperties(KPRODUCER_PROPERTIES_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES:
                setKConsumerProperties(KCONSUMER_PROPERTIES_EDEFAULT);
                return;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__PARTITIONNO:
                setPartitionno(PARTITIONNO_EDEFAULT);
                return;
        }
        // Reset of any feature not handled here is left to the superclass.
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        // "Set" means "differs from the default", not "a setter was called". Storing the default
        // value again reads as unset. For example, setNumberOfThreads(8) returns false here, and
        // setNumberOfThreads(4) returns true.
        switch (featureID) {
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT_MODE:
                // The generated form covers both null and non-null defaults. Because
                // TRANSPORT_MODE_EDEFAULT is null, only the first branch runs, and the result is
                // transportMode != null.
                return TRANSPORT_MODE_EDEFAULT == null ? transportMode != null : !TRANSPORT_MODE_EDEFAULT.equals(transportMode);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__EVENT_SOURCE_TRANSPORT:
                return EVENT_SOURCE_TRANSPORT_EDEFAULT == null ? eventSourceTransport != null : !EVENT_SOURCE_TRANSPORT_EDEFAULT.equals(eventSourceTransport);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__HOST:
                return HOST_EDEFAULT == null ? host != null : !HOST_EDEFAULT.equals(host);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER:
                return ENTERPRISE_SERVER_EDEFAULT == null ? enterpriseServer != null : !ENTERPRISE_SERVER_EDEFAULT.equals(enterpriseServer);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_SERVER:
                return SIEBEL_SERVER_EDEFAULT == null ? siebelServer != null : !SIEBEL_SERVER_EDEFAULT.equals(siebelServer);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER:
                return OBJECT_MANAGER_EDEFAULT == null ? objectManager != null : !OBJECT_MANAGER_EDEFAULT.equals(objectManager);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENCODING:
                // Comparing enum constants by identity works because each enum value is a single
                // instance, and the setter never leaves the field null.
                return encoding != ENCODING_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRANSPORT:
                return transport != TRANSPORT_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__ENCRYPTION:
                return encryption != ENCRYPTION_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__COMPRESSION:
                return compression != COMPRESSION_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_USER:
                // The default is non-null, so the equals branch runs. A null loginUser gives
                // !"SADMIN".equals(null), which is true, so it counts as set.
                return LOGIN_USER_EDEFAULT == null ? loginUser != null : !LOGIN_USER_EDEFAULT.equals(loginUser);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD:
                return LOGIN_PASSWORD_EDEFAULT == null ? loginPassword != null : !LOGIN_PASSWORD_EDEFAULT.equals(loginPassword);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_COUNT:
                // Primitive comparison: only the exact value -1 counts as unset.
                return retryCount != RETRY_COUNT_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__RETRY_INTERVAL:
                return retryInterval != RETRY_INTERVAL_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE:
                return trace != TRACE_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__TRACE_FILE:
                return TRACE_FILE_EDEFAULT == null ? traceFile != null : !TRACE_FILE_EDEFAULT.equals(traceFile);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SIEBEL_PORT:
                return siebelPort != SIEBEL_PORT_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__USE_SSL:
                // USE_SSL_EDEFAULT is FALSE, so the result is !FALSE.equals(useSSL). That is false
                // only for FALSE, and true for TRUE and for null.
                return USE_SSL_EDEFAULT == null ? useSSL != null : !USE_SSL_EDEFAULT.equals(useSSL);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__HTTP_ENCODING:
                return HTTP_ENCODING_EDEFAULT == null ? httpEncoding != null : !HTTP_ENCODING_EDEFAULT.equals(httpEncoding);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__SSL_CLIENT_CONFIGURATION:
                return SSL_CLIENT_CONFIGURATION_EDEFAULT == null ? sslClientConfiguration != null : !SSL_CLIENT_CONFIGURATION_EDEFAULT.equals(sslClientConfiguration);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_THREADS:
                return numberOfThreads != NUMBER_OF_THREADS_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__CONNECTION_POOL_SIZE:
                return connectionPoolSize != CONNECTION_POOL_SIZE_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__NUMBER_OF_CONN_TO_SIEBEL:
                return numberOfConnToSiebel != NUMBER_OF_CONN_TO_SIEBEL_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__DATA_BEAN_EXPIRATION:
                return dataBeanExpiration != DATA_BEAN_EXPIRATION_EDEFAULT;
            case SiebelPackage.SIEBEL_SHARED_CONFIG__MESSAGING_SOURCE:
                // With the non-null default "Kafka", null or any other string counts as set.
                return MESSAGING_SOURCE_EDEFAULT == null ? messagingSource != null : !MESSAGING_SOURCE_EDEFAULT.equals(messagingSource);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS:
                return BOOTSTRAP_SERVERS_EDEFAULT == null ? bootstrapServers != null : !BOOTSTRAP_SERVERS_EDEFAULT.equals(bootstrapServers);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES:
                return KPRODUCER_PROPERTIES_EDEFAULT == null ? kProducerProperties != null : !KPRODUCER_PROPERTIES_EDEFAULT.equals(kProducerProperties);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES:
                return KCONSUMER_PROPERTIES_EDEFAULT == null ? kConsumerProperties != null : !KCONSUMER_PROPERTIES_EDEFAULT.equals(kConsumerProperties);
            case SiebelPackage.SIEBEL_SHARED_CONFIG__PARTITIONNO:
                return partitionno != PARTITIONNO_EDEFAULT;
        }
        // IDs outside this class's features are left to the superclass.
        return super.eIsSet(featureID);
    }

    /**
     * Lists every attribute after the superclass text, with loginPassword masked unless it is
     * null.
     */
    @Override
	public String toString() {
        // A proxy's attributes are not loaded, so only the superclass text is returned.
        if (eIsProxy()) return super.toString();

        // The superclass text comes first, and the attribute list follows in parentheses.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (transportMode: ");
        // StringBuffer.append writes the text "null" for a null String, so unset string attributes
        // appear as null.
        result.append(transportMode);
        result.append(", eventSourceTransport: ");
        result.append(eventSourceTransport);
        result.append(", host: ");
        result.append(host);
        result.append(", enterpriseServer: ");
        result.append(enterpriseServer);
        result.append(", siebelServer: ");
        result.append(siebelServer);
        result.append(", objectManager: ");
        result.append(objectManager);
        result.append(", encoding: ");
        result.append(encoding);
        result.append(", transport: ");
        result.append(transport);
        result.append(", encryption: ");
        result.append(encryption);
        result.append(", compression: ");
        result.append(compression);
        result.append(", loginUser: ");
        result.append(loginUser);
        result.append(", loginPassword: ");
        // Any non-null password, even an empty one, prints as the same eight asterisks, so neither
        // its content nor its length is shown. Only a null password prints as null.
        result.append(loginPassword == null ? "null" : "********");
        result.append(", retryCount: ");
        result.append(retryCount);
        result.append(", retryInterval: ");
        result.append(retryInterval);
        result.append(", trace: ");
        result.append(trace);
        result.append(", traceFile: ");
        result.append(traceFile);
        result.append(", siebelPort: ");
        result.append(siebelPort);
        result.append(", useSSL: ");
        // A null useSSL prints as "null", which tells it apart from false.
        result.append(useSSL);
        result.append(", httpEncoding: ");
        result.append(httpEncoding);
        result.append(", sslClientConfiguration: ");
        result.append(sslClientConfiguration);
        result.append(", numberOfThreads: ");
        result.append(numberOfThreads);
        result.append(", connectionPoolSize: ");
        result.append(connectionPoolSize);
        result.append(", numberOfConnToSiebel: ");
        result.append(numberOfConnToSiebel);
        result.append(", dataBeanExpiration: ");
        result.append(dataBeanExpiration);
        // The list ends after dataBeanExpiration. The five attributes declared after it are not
        // appended here, so any attribute that should appear in this text must be added explicitly
        // before the closing parenthesis.
        result.append(')');
        return result.toString();
    }

}
