/*
 * Runs a Kafka receiver as a process event source. init turns the shared connection resource and
 * the activity settings into one consumer Properties set. start then hands that set to a
 * ReceiverMessage, which runs on a one-thread pool; stop and destroy deactivate it. Properties are
 * written shared resource first, then activity fields, then the additional key/value list, so a
 * later put for the same key replaces an earlier one. Deserializer setup may read Avro schema text
 * from module, shared-module or file paths, cached per init. init must run before start, which
 * needs the props and pool it builds.
 */
package com.tibco.bw.palette.kafka.runtime;

import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.runtime.fault.KafkaEventSourceFaultException;
import com.tibco.bw.palette.kafka.runtime.montr.service.KafkaStatsServiceImpl;
import com.tibco.bw.palette.kafka.runtime.pojo.receiver.ReceiverMessage;
import com.tibco.bw.palette.kafka.runtime.pojo.receiver.ReceiverOutputConstructor;
import com.tibco.bw.palette.kafka.runtime.serdes.AvroJsonEncodingDeserializer;
import com.tibco.bw.palette.kafka.runtime.serdes.AvroSingleObjectEncodingDeserializer;
import com.tibco.bw.palette.kafka.runtime.serdes.AvroWithoutRegistryDeserializer;
import com.tibco.bw.palette.kafka.runtime.serdes.ExceptionHandlerDeserializer;
import com.tibco.bw.palette.kafka.runtime.untils.Logger;
import com.tibco.bw.palette.kafka.runtime.untils.SchemaRegistryMap;
import com.tibco.bw.palette.kafka.runtime.untils.SchemaRepoSSLHelper;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.kafka.runtime.KafkaConnectionResource;
import com.tibco.bw.sharedresource.kafka.runtime.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.errors.SaslAuthenticationException;
import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;

/**
 * Lifecycle methods that read or change isStarted are synchronized, so start, stop, destroy and
 * isStarted do not interleave on one instance; init is not synchronized.
 */
public class ReceiverEventSource<N, A> extends EventSource<N> implements
		KafkaContants {

	/**
	 * Activity configuration: deserializer names, Avro schema paths, consumer tuning values,
	 * interceptors and the additional key/value properties.
	 */
	@Property
	public Receiver eventSourceConfig;
	/**
	 * Set only after start has submitted the handler, and cleared by stop; guards start from
	 * creating a second handler while one is running.
	 */
	private boolean isStarted = false;
	/**
	 * Consumer configuration built by init and passed unchanged to each ReceiverMessage that start
	 * creates.
	 */
	protected Properties props;

	KafkaConsumer<String, String> consumer;

	/**
	 * Connection settings (bootstrap servers, SSL stores, SASL credentials, schema registry)
	 * copied into props by getConfigBySharedresource.
	 */
	@Property(name = "kafkaConnection")
	public KafkaConnectionResource sharedResource;

	/**
	 * Handler created anew on every start; stop and destroy deactivate the most recent one.
	 */
	private ReceiverMessage<N, A> receiverHander;
	ReceiverOutputConstructor<N, A> outputConstructor;
	KafkaValidateCredentials kafkaValidatation = new KafkaValidateCredentials();
	/**
	 * Single-thread executor created in init; each start submits its handler here, and destroy
	 * shuts it down.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Per-init cache of Avro schema text keyed by the configured path, so the same file is read
	 * once even if key and value share it.
	 */
	SchemaRegistryMap schemaRegsitryMap = null;
	/* Prefix for normal activity properties */
	private final String normal = "nrml_";
	/* Prefix for module properties */
	private final String prop = "ppty_";

	/**
	 * Deactivates the message receiver, if one was created.
	 */
	public synchronized void destroy() {

		// Each lifecycle method logs the same identifying fields (event source, process,
		// deployment unit name and version) when debug is on.
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "destroy()", eventSourceContext.getEventSourceName(), eventSourceContext.getProcessName(), eventSourceContext.getDeploymentUnitName(),eventSourceContext.getDeploymentUnitVersion() });
		}

		// Both checks allow destroy to run even if start or init never created these objects.
		if (receiverHander != null)
			receiverHander.deactivate();
		if (threadPool != null)
			threadPool.shutdown();
	}

	/**
	 * Tells whether the event source has been started.
	 */
	public synchronized boolean isStarted() {

		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "isStarted()",eventSourceContext.getEventSourceName(), eventSourceContext.getProcessName(), eventSourceContext.getDeploymentUnitName(),eventSourceContext.getDeploymentUnitVersion() });
		}
		return isStarted;
	}

	/**
	 * Creates the message receiver and starts listening for kafka messages
	 * from the broker.
	 */
	public synchronized void start() {

		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "start()", eventSourceContext.getEventSourceName(),eventSourceContext.getProcessName(),eventSourceContext.getDeploymentUnitName(),eventSourceContext.getDeploymentUnitVersion() });
		}
		// A second start while running does nothing, so only one handler is active per started
		// period.
		if (!isStarted) {
			// Makes the calling thread's context class loader this plug-in's loader, so class
			// lookups through the context loader find the deserializer and interceptor classes
			// named in props.
			Thread.currentThread().setContextClassLoader(
					this.getClass().getClassLoader());
			
			Logger.onInfo(
                    new Object[] { "Finished configuration consumer" }, activityLogger);

			ProcessingContext<N> pcx = eventSourceContext
					.getXMLProcessingContext();

			this.outputConstructor = new ReceiverOutputConstructor<N, A>(pcx,
					eventSourceContext, this.eventSourceConfig);
			// The handler receives props, the output constructor and the logger; it does the
			// polling work itself once run by the pool.
			this.receiverHander = new ReceiverMessage<N, A>(eventSourceConfig,
					sharedResource, activityLogger, eventSourceContext,
					this.outputConstructor, props);

			this.receiverHander.activate();
			// Runs on the pool's single thread, so the caller returns while the handler keeps
			// receiving.
			this.threadPool.execute(this.receiverHander);
			this.isStarted = true;
		}
	}

	/**
	 * Checks Avro settings before any properties are built. Only the first failing rule is
	 * reported, because each pair of checks is an if/else-if and each throws. All failures use
	 * code 500015.
	 */
	private void validateAvroSchemaOptions(Properties props)
			throws KafkaEventSourceFaultException {

		// No registry vendor means null, blank, or "None" in any letter case; in that case
		// choosing Avro with the registry option on cannot work.
		if (sharedResource.getSchemaRegistryVendor() == null
				|| sharedResource.getSchemaRegistryVendor().trim().isEmpty()
				|| "None".equalsIgnoreCase(sharedResource
						.getSchemaRegistryVendor())) {
			if ("Avro Schema".equalsIgnoreCase(eventSourceConfig
					.getValueDeserializer())
					&& eventSourceConfig.isUseRegistry())
				throw new KafkaEventSourceFaultException(
						eventSourceContext,
						500015,
						RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Avro Schema selected for Value Serializer and no Schema Registry details provided"),
						new Exception());
			else if ("Avro Schema".equalsIgnoreCase(eventSourceConfig
					.getKeyDeserializer())
					&& eventSourceConfig.isUseRegistry())
				throw new KafkaEventSourceFaultException(
						eventSourceContext,
						500015,
						RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Avro Schema selected for Key Serializer and no Schema Registry details provided"),
						new Exception());
		}

		// Without the registry, Avro needs a schema path to read. The value check runs first; the
		// key check is reached only when the value check does not throw.
		if ("Avro Schema".equalsIgnoreCase(eventSourceConfig
				.getValueDeserializer())
				&& !eventSourceConfig.isUseRegistry()
				&& (eventSourceConfig.getAvroSchemaString() == null || eventSourceConfig
						.getAvroSchemaString().trim().isEmpty()))
			throw new KafkaEventSourceFaultException(
					eventSourceContext,
					500015,
					RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Schema Registry not selected and Avro Schema not provided. Provide the schema string"
							+ " if schema registry is not used"),
					new Exception());
		else if ("Avro Schema".equalsIgnoreCase(eventSourceConfig
				.getKeyDeserializer())
				&& !eventSourceConfig.isUseRegistry()
				&& (eventSourceConfig.getKeyAvroSchemaString() == null || eventSourceConfig
						.getKeyAvroSchemaString().trim().isEmpty()))
			throw new KafkaEventSourceFaultException(
					eventSourceContext,
					500015,
					RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Schema Registry not selected and Avro Schema not provided. Provide the schema string"
							+ " if schema registry is not used"),
					new Exception());
	}

	/**
	 * Joins the interceptor class names with commas and drops the final comma. For example,
	 * ["a.B","c.D"] gives "a.B,c.D". An empty list leaves interceptor.classes unset.
	 */
	private void setInterceptorClassList(Properties props) {
		List<String> interceptorClasses = eventSourceConfig
				.getInterceptorsClasses();
		StringBuffer classList = new StringBuffer();
		for (int i = 0; i < interceptorClasses.size(); i++) {
			classList.append(interceptorClasses.get(i));
			classList.append(",");
		}
		if (!classList.toString().isEmpty()) {
			// Cuts off the trailing comma added after the last class name in the loop.
			String classStringProps = classList.substring(0,
					classList.length() - 1);
			props.put("interceptor.classes", classStringProps);
		}
	}

	/**
	 * Deactivates the message receiver and marks the event source as stopped.
	 */
	public synchronized void stop() {

		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "stop()", eventSourceContext.getEventSourceName(), eventSourceContext.getProcessName(), eventSourceContext.getDeploymentUnitName(), eventSourceContext.getDeploymentUnitVersion() });
		}
		// Uses the handler from the last start; the pool is kept, so a later start can submit a
		// fresh handler.
		this.receiverHander.deactivate();
		this.isStarted = false;
	}

	/**
	 * Builds all consumer configuration properties and optionally validates
	 * the shared resource credentials.
	 */
	public void init(EventSourceKind eventSourceKind)
			throws ActivityLifecycleFault,SaslAuthenticationException{

		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					new Object[] { "init()", eventSourceContext.getEventSourceName(), eventSourceContext.getProcessName(), eventSourceContext.getDeploymentUnitName() , eventSourceContext.getDeploymentUnitVersion()});
		}
		// A new Properties and schema cache on each init, so nothing from an earlier init is
		// carried over.
		this.props = new Properties();
		this.schemaRegsitryMap = new SchemaRegistryMap();
		try {
			// Avro checks run before any Kafka setting is built, so a bad Avro setup fails init
			// early. The fault is wrapped as a lifecycle fault.
			validateAvroSchemaOptions(props);
		} catch (KafkaEventSourceFaultException exc) {
			throw new ActivityLifecycleFault(exc.getMessage(), exc);
		}

		try {
			// Shared resource settings go in first and activity settings second; with
			// Properties.put, a key set in both ends up with the activity's value.
			getConfigBySharedresource();
			getConfigByActivity();
		} catch (Exception e) {
			throw new ActivityLifecycleFault(e.getMessage(), e);
		}
		// Interceptors are set after the additional properties, so this list replaces any
		// interceptor.classes entry from the key/value list.
		setInterceptorClassList(props);
		registerModuleProperties();
		this.threadPool = Executors.newFixedThreadPool(1);
		// Resets a static flag on the stats service so it can report topic partitions again for
		// this event source.
		KafkaStatsServiceImpl.isTopicPartitionReportGenerated = false;
		
		final String validateCredentials = "com.tibco.bw.palette.kafka.runtime.validateCredentials";
		
		// Boolean.valueOf gives true only for the text "true" in any case; an unset property skips
		// credential checking.
		if(Boolean.valueOf(System.getProperty(validateCredentials))){
			try {
				kafkaValidatation.validateKafkaSharedResourceCredentials(props,activityLogger);
			} catch (Exception e) {			
				throw new ActivityLifecycleFault(e.getMessage(), e);
			}
		}

	}

	/* To register module properties */
	private void registerModuleProperties() {
		// For each additional property whose value contains the module-property prefix, registers
		// the name that follows it. For example, "ppty_Broker" registers "Broker". Names that are
		// not found are ignored.
		EList<KeyValueProperty> params = eventSourceConfig
				.getAdditonalProperties();
			for (KeyValueProperty initParam : params) {
				String val = initParam.getValue();
				if (val.indexOf(prop) > -1) {
					try {
					getEventSourceContext().registerModuleProperty(
							val.substring(val.indexOf(prop) + 5));
					} catch (ModulePropertyNotFoundException ex) {
					}
				}
			}
	}

	/**
	 * Puts the consumer configuration taken from the activity into the
	 * properties.
	 */
	private void getConfigByActivity() throws KafkaEventSourceFaultException,
			ClassNotFoundException
	{
		// Sets group id, deserializers, fetch, heartbeat, session and poll limits from the
		// activity, then the advanced tab values.
		props.put("group.id", eventSourceConfig
			.getGroupId());
		
		// The deserializer setup may read Avro schema files and can throw a fault for an unknown
		// Avro encoding type.
		getKeyValueSerializer(
			eventSourceConfig.getKeyDeserializer(), "key.deserializer");
		 getValueSerializer(
			eventSourceConfig.getValueDeserializer(), "value.deserializer");
				
		props.put("fetch.min.bytes",
				eventSourceConfig.getFetchMinBytes());

		props.put("fetch.max.wait.ms",
				eventSourceConfig.getFetchMaxWaitMs());

		props.put("heartbeat.interval.ms",
				eventSourceConfig.getHeartbeatIntervalMs());
		props.put("session.timeout.ms",
				eventSourceConfig.getSessionTimeoutMs());
		props.put("max.poll.records",
				eventSourceConfig.getMaxPollRecords());
		getConfigByAdvanceTab();
	}

	private void getConfigByAdvanceTab()
	{
		props.put("enable.auto.commit", eventSourceConfig.isEnableAutoCommit());

		// The commit interval is written only when auto commit is on and the interval is not an
		// empty string.
		if (eventSourceConfig.isEnableAutoCommit()) {
			if (!"".equals(eventSourceConfig.getAutoCommitIntervalMs())) {
				props.put("auto.commit.interval.ms", eventSourceConfig.getAutoCommitIntervalMs());
			}
		}
		props.put("auto.offset.reset", eventSourceConfig.getAutoOffsetReset());
		// isolation.level is left unset when null or empty, so the consumer keeps its own default.
		if (eventSourceConfig.getIsolationLevel() != null
				&& !"".equals(eventSourceConfig.getIsolationLevel())) {
			props.put("isolation.level", eventSourceConfig.getIsolationLevel());
		}

		// Runs last in the activity chain, so user-supplied key/value pairs replace any same-named
		// property set earlier.
		getAdvancedProperties();
	}

	@SuppressWarnings("deprecation")
	public void getAdvancedProperties() {
		// Strips a "nrml_" or "ppty_" prefix from each value; "nrml_" wins when both appear. A
		// value with "ppty_" is then resolved as a module property. For example, "nrml_500"
		// becomes "500", and "ppty_Timeout" becomes the value of module property Timeout.
		List<KeyValueProperty> properties = eventSourceConfig
				.getAdditonalProperties();
		int index;

		for (KeyValueProperty property : properties) {
			String prmValue = property.getValue();
			if (prmValue.indexOf(normal) == -1)
				index = (prmValue.indexOf(prop) == -1) ? -1 : prmValue
						.indexOf(prop);
			else
				index = prmValue.indexOf(normal);

			// Cuts 5 characters after the prefix position, the length of either prefix; values
			// without a prefix are used as given.
			String paramValue = (index > -1) ? prmValue.substring(index + 5)
					: prmValue;
			String pValue = paramValue;
			// If lookup fails because the property is not found or not registered, the bare name
			// after the prefix is stored.
			try {
				if (prmValue.indexOf(prop) > -1) {
					pValue = getEventSourceContext().getModuleProperty(
							pValue);

				}
			} catch (ModulePropertyNotFoundException e) {
			} catch (ModulePropertyNotRegisteredException e) {
			}

			props.put(property.getKey(), pValue);
		}
	}

	private void getConfigBySharedresource() throws Exception
	{

		// bootstrap.servers is set only when non-empty; the backoff values are set only when
		// present.
		if (sharedResource.getBootstrapServers() != null && !sharedResource.getBootstrapServers().equals(""))			
			props.put("bootstrap.servers", sharedResource.getBootstrapServers());
		if(sharedResource.getReconnectBackoffMs()!=null){
		   props.put("reconnect.backoff.ms", sharedResource.getReconnectBackoffMs());
		}
		if(sharedResource.getRetryBackoffMs()!=null){
			props.put("retry.backoff.ms", sharedResource.getRetryBackoffMs());
		}
		props.put("request.timeout.ms",sharedResource.getRequestTimeout());
		
		boolean isSSL = sharedResource.isUseSSL();
		boolean isClientAuth = sharedResource.isClientAuth();

		// SSL sets the protocol and truststore; key store entries are added only for client
		// authentication.
		if (isSSL) {

			props.put("security.protocol", "SSL");
			props.put("ssl.truststore.location",
					sharedResource.getTrustStore());
			props.put("ssl.truststore.password",
					sharedResource.getTrustStorePassword());

			if (isClientAuth) {
				props.put("ssl.keystore.location",
						sharedResource.getKeyStore());
				props.put("ssl.keystore.password",
						sharedResource.getKeyStorePassword());
				props.put("ssl.key.password",
						sharedResource.getKeyPassowrd());
			}
		}

		boolean isAuth = sharedResource.isAuthentication();

		if (isAuth) {

			String authType = sharedResource.getAuthenticationType();

			// SASL overwrites the SSL protocol set above: SASL_SSL with SSL, SASL_PLAINTEXT
			// without.
			if (isSSL != true)
				props.put("security.protocol", "SASL_PLAINTEXT");
			else
				props.put("security.protocol", "SASL_SSL");

			// The type name is matched exactly, case included. An unmatched name sets the SASL
			// protocol but no JAAS config or mechanism.
			if(authType.equals("Simple Username & Password (PLAIN)"))
			{
				String jaasConfig = "org.apache.kafka.common.security.plain.PlainLoginModule required username=\""
			    + sharedResource.getAuthUsername() + "\" password=\""
			    + sharedResource.getAuthPassword() + "\";";
				props.put("sasl.jaas.config", jaasConfig);
				props.put("sasl.mechanism", "PLAIN");	
			}
			
			// Both SCRAM variants share the ScramLoginModule JAAS line; only the mechanism name
			// differs.
			if(authType.equals("Modern Username & Password with Challenge (SCRAM-SHA-256)") || 
					authType.equals("Modern Username & Password with Challenge (SCRAM-SHA-512)"))
			{
				String jaasConfig = "org.apache.kafka.common.security.scram.ScramLoginModule required username=\""
				    + sharedResource.getAuthUsername() + "\" password=\""
				    + sharedResource.getAuthPassword() + "\";";
						props.put("sasl.jaas.config", jaasConfig);
				if(authType.equals("Modern Username & Password with Challenge (SCRAM-SHA-256)"))
				{
					props.put("sasl.mechanism", "SCRAM-SHA-256");
				}
				else 
				{
					props.put("sasl.mechanism", "SCRAM-SHA-512");
				}
					
			}
			
			if(authType.equals("Kerberos (GSSAPI)"))
			{
				// With the ticket cache, credentials come from the existing Kerberos cache.
				// Otherwise a keytab and principal are put in the JAAS line.
				if(sharedResource.isUseTicketCache())
				{
					String jaasConfig = "com.sun.security.auth.module.Krb5LoginModule required "
							+ "useTicketCache=true;";
							props.put("sasl.jaas.config", jaasConfig);

				}
				else
				{
					String jaasConfig = "com.sun.security.auth.module.Krb5LoginModule required "
							+ "useKeyTab=true storeKey=true keyTab=\"" + sharedResource.getKeytabFile().replace('\\', '/')
							+ "\" principal=\""
							+ sharedResource.getPrincipalName()
							+ "\";";
							props.put("sasl.jaas.config", jaasConfig);
				}
				props.put("sasl.mechanism", "GSSAPI");
				props.put("sasl.kerberos.service.name", "kafka");
			}

			if(authType.equals("OAuthBearer"))
			{
				// The shared resource value is used as the full sasl.jaas.config text. A callback
				// handler class is added only when it is non-empty.
				props.put("sasl.jaas.config", sharedResource.getJaasConfigFile());
				if(sharedResource.getSaslLoginCallBackHandlerClass() != null && sharedResource.getSaslLoginCallBackHandlerClass().length() > 0)
					props.put("sasl.login.callback.handler.class", sharedResource.getSaslLoginCallBackHandlerClass());
				props.put("sasl.mechanism", "OAUTHBEARER");
	
			}
		}
		
		String schemaRegistry = sharedResource.getSchemaRegistryVendor();
		// For the TIBCO registry, settings go in ftl.* properties. Credentials are added only when
		// both username and password are non-empty.
		if ("TIBCO Schema Registry".equals(schemaRegistry)) {
			props.put("ftl.realmservers",
					sharedResource.getSchemaRegistryURL());
			if (!Utils.isStringEmpty(sharedResource.getSchemaRegistryUsername()) && !Utils.isStringEmpty(sharedResource.getSchemaRegistryPassword())) {
				
				
				props.put("ftl.username",
						sharedResource.getSchemaRegistryUsername());
				props.put("ftl.password",
						sharedResource.getSchemaRegistryPassword());
			}
			
			if(sharedResource.isSchemaRegistrySSL()) {
				props.put("ftl.trust.type",
						"string");
				// Turns the shared truststore into PEM text and passes it inline with trust type
				// "string".
				props.put("ftl.trust.string",
						SchemaRepoSSLHelper.getPEMFileFromTrustStore(sharedResource.getTrustStoreObject(), activityLogger));
				
			}
		} 
		else if("Confluent Schema Registry".equals(schemaRegistry))
		{
			props.put("schema.registry.url", sharedResource.getSchemaRegistryURL());
			String username = sharedResource.getSchemaRegistryUsername();
			String password = sharedResource.getSchemaRegistryPassword();
			// Basic auth is added when both values are non-null, even if empty. It is sent as
			// "user:password" in basic.auth.user.info.
			if(username != null && password != null) {
				props.put("basic.auth.credentials.source","USER_INFO");
				props.put("basic.auth.user.info",username + ":" + password);
			}
			
			if(sharedResource.isSchemaRegistrySSL()) {
				SSLContext sslContext = sharedResource.getSSLContext();
				// SSLContext.setDefault replaces the JVM-wide default context, affecting every
				// later user of the default SSL context in this process, not just this consumer.
				SSLContext.setDefault(sslContext);
			}
		}
	}

	/**
	 * Maps the key deserializer choice to a class name under parameterName. String, Integer and
	 * Bytes match in any case, but "Avro Schema" must match exactly. Anything else, null included,
	 * falls to LongDeserializer.
	 */
	private void getKeyValueSerializer(String keySerializer, String parameterName)
			throws KafkaEventSourceFaultException
	{
		if ("String".equalsIgnoreCase(keySerializer))
			props.put(
					parameterName,
					"org.apache.kafka.common.serialization.StringDeserializer");
		else if ("Integer".equalsIgnoreCase(keySerializer))
			props.put(
					parameterName,
					"org.apache.kafka.common.serialization.IntegerDeserializer");
		else if ("Bytes".equalsIgnoreCase(keySerializer))
			props.put(
					parameterName,
					"org.apache.kafka.common.serialization.ByteArrayDeserializer");
		else if ("Avro Schema".equals(keySerializer)
				&& eventSourceConfig.isUseRegistry()) {
			// Any vendor other than the exact text "TIBCO Schema Registry" gets the Confluent Avro
			// deserializer.
			if (sharedResource.getSchemaRegistryVendor().equals(
					"TIBCO Schema Registry"))
				props.put(parameterName,
						"com.tibco.messaging.kafka.avro.AvroDeserializer");
			else
				props.put(parameterName,
						"io.confluent.kafka.serializers.KafkaAvroDeserializer");
		} else if ("Avro Schema".equals(keySerializer)
				&& !eventSourceConfig.isUseRegistry()) {
			// Without a registry, the reader schema text, and the writer schema text if given, go
			// into props for the plug-in's own Avro deserializers.
			props.put("key.avro.schema.string", getAvroSchemaFromFile(eventSourceConfig.getKeyAvroSchemaString()));
			if(eventSourceConfig.getKeyWriterAvroSchema()!=null && !eventSourceConfig.getKeyWriterAvroSchema().isEmpty()) {
				props.put("key.writer.avro.schema.string", getAvroSchemaFromFile(eventSourceConfig.getKeyWriterAvroSchema()));
			}
			
			// A null encoding type, or "Binary Encoding", selects the plain Avro deserializer.
			// Single Object and JSON get their own classes, and any other name faults.
			if(eventSourceConfig.getEncodingType()!=null && !eventSourceConfig.getEncodingType().equals("Binary Encoding")) {
				if(eventSourceConfig.getEncodingType().equals("Single Object Encoding")) {
					props.put(parameterName, AvroSingleObjectEncodingDeserializer.class.getCanonicalName());
				}
				else if(eventSourceConfig.getEncodingType().equals("JSON Encoding")) {
					props.put(parameterName, AvroJsonEncodingDeserializer.class.getCanonicalName());
				}
				else {
					throw new KafkaEventSourceFaultException(getEventSourceContext(), "Invalid Avro Encoding type - "+eventSourceConfig.getEncodingType());
				}
			}
			else {
				props.put(parameterName, AvroWithoutRegistryDeserializer.class.getCanonicalName());	
			}
		}

		else
			props.put(
					parameterName,
					"org.apache.kafka.common.serialization.LongDeserializer");
		
		// The chosen class moves to key.deserializer.delegate.class and the exception handling
		// class takes its place. For example, StringDeserializer becomes the delegate.
		if(eventSourceConfig.isUseExceptionHandlingDeserializer()) {		
			props.put("key.deserializer.delegate.class", props.get(parameterName));
			props.put(parameterName, ExceptionHandlerDeserializer.class.getCanonicalName());			
		}
	}

	/**
	 * Returns schema text for a path, reading it once and caching it by path. Only a successful
	 * read is cached; any failure becomes the one generic 500015 fault.
	 */
	private String getAvroSchemaFromFile(String filePath) throws KafkaEventSourceFaultException {

		String schema = schemaRegsitryMap.getSchema(filePath);
		if (schema != null) {
			Logger.onDebug(new String[] { "Schema found in cache, schema cache key name - "+filePath }, activityLogger);
			return schema;
		}
		
		StringBuilder textBuilder = new StringBuilder();
		InputStream returnedInputStream = null;
		try {
			// A path is first resolved as a resource of the current module; only when that gives
			// no URL are the other forms tried.
			URL fileUrl = eventSourceContext.getModuleResource().getResourceURL(filePath);
			if(fileUrl != null)
				returnedInputStream = fileUrl.openStream();
			else {
				// "{SharedModuleName}path" refers to a file inside a shared module
				if(filePath.contains("{")) {
					// For "{Common}/s/a.avsc", dropping the first character and cutting at "}"
					// gives module "Common"; the text after "}" gives "/s/a.avsc".
					String tempFilePath = filePath.substring(1);
					String sharedModuleName = tempFilePath.substring(0, tempFilePath.indexOf("}"));
					String SharedModFilePath = filePath.substring(filePath.indexOf("}")+1);
					Logger.onDebug(new String[] { "Shared Module Name : " +sharedModuleName+ ", Shared Module File Path : " + SharedModFilePath}, activityLogger);
					
					Bundle bundle = FrameworkUtil.getBundle(this.getClass());
					BundleContext bundleContext = bundle.getBundleContext();
					Bundle appBundle = null;
					Bundle[] bundleList =  bundleContext.getBundles();
					for(int i = 0; i < bundleList.length; i++) {
						// The application bundle is the one whose symbolic name and version both
						// equal this event source's module name and version.
						if(bundleList[i].getSymbolicName().equals(eventSourceContext.getModuleName()) && bundleList[i].getVersion().toString().equals(eventSourceContext.getModuleVersion())){
							appBundle = bundleList[i];
							break;
						}
					}
					
					Bundle sharedModBundle = null;
					BundleWiring bundleWiring = appBundle.adapt(BundleWiring.class);
					// Looks only at wires in the "com.tibco.bw.module" namespace, taking the first
					// provider whose symbolic name equals the shared module name.
					List<BundleWire> bundleWires = bundleWiring.getRequiredWires("com.tibco.bw.module");
					
					for(int i = 0; i < bundleWires.toArray().length; i++) {
						if(bundleWires.get(i).getProvider().getBundle().getSymbolicName().equals(sharedModuleName)){
							sharedModBundle =  bundleWires.get(i).getProvider().getBundle();
							break;
						}
					}	
					
					URL url = null;
					// If the shared module or its resource is not found, the stream stays null;
					// building the reader on it throws, and the catch reports the fault.
					if(sharedModBundle != null)
						url = sharedModBundle.getResource(SharedModFilePath);
					if(url != null)
						returnedInputStream = url.openStream();			
				}
				else {
					// A path without "{" that is not a module resource is opened as a file-system
					// path.
					returnedInputStream = new FileInputStream(new File(filePath));
				}
				
			}
			
			// Decodes the stream as UTF-8, one character at a time; try-with-resources closes the
			// reader and the stream under it.
			try (Reader reader = new BufferedReader(new InputStreamReader(
					returnedInputStream, Charset.forName(StandardCharsets.UTF_8.name())))) {
				
				int c = 0;
				while ((c = reader.read()) != -1) {
					textBuilder.append((char) c);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The cause is printed but not chained; the fault carries a new empty Exception.
			throw new KafkaEventSourceFaultException(
					eventSourceContext,
					500015,
					RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Cannot access the avsc resource file provided. File corrupt or incorrect"),
					new Exception());
		} finally {
			
			// Closes the stream again for paths where the reader was never built; close errors are
			// ignored.
			if(returnedInputStream != null) {
				try {
					returnedInputStream.close();
				} catch (IOException e) {
				}
			}

		}
		Logger.onDebug(new String[]{"Schema not found in cache, adding schema to cache with key name - " +filePath}, activityLogger);
		schemaRegsitryMap.putSchema(filePath, textBuilder.toString());
		return textBuilder.toString();
	}

	private void getValueSerializer(String valueSerializer,
			String parameterName) throws KafkaEventSourceFaultException {
		// Maps the value deserializer choice the same way as keys. Schema text goes to value.*
		// properties, and the wrapped class goes to value.deserializer.delegate.class.
		if ("String".equalsIgnoreCase(valueSerializer))
			props.put(parameterName, "org.apache.kafka.common.serialization.StringDeserializer");

		else if ("Integer".equalsIgnoreCase(valueSerializer))
			props.put(parameterName, "org.apache.kafka.common.serialization.StringDeserializer");

		else if ("Bytes".equalsIgnoreCase(valueSerializer))
			props.put(parameterName, "org.apache.kafka.common.serialization.ByteArrayDeserializer");

		else if ("Avro Schema".equals(valueSerializer)
				&& eventSourceConfig.isUseRegistry()){

			if (sharedResource.getSchemaRegistryVendor().equals(
					"TIBCO Schema Registry"))
				props.put(parameterName,
						"com.tibco.messaging.kafka.avro.AvroDeserializer");
			else
				props.put(parameterName,
						"io.confluent.kafka.serializers.KafkaAvroDeserializer");
		}
		else if ("Avro Schema".equals(valueSerializer)
				&& !eventSourceConfig.isUseRegistry()) {
			props.put("value.avro.schema.string", getAvroSchemaFromFile(eventSourceConfig.getAvroSchemaString()));
			if(eventSourceConfig.getWriterAvroSchema()!=null && !eventSourceConfig.getWriterAvroSchema().isEmpty()) {
				props.put("value.writer.avro.schema.string", getAvroSchemaFromFile(eventSourceConfig.getWriterAvroSchema()));
			}
			// Uses the same encoding type as the key side, so key and value Avro decoding share
			// one encoding choice.
			if(eventSourceConfig.getEncodingType()!=null && !eventSourceConfig.getEncodingType().equals("Binary Encoding")) {
				if(eventSourceConfig.getEncodingType().equals("Single Object Encoding")) {
					props.put(parameterName, AvroSingleObjectEncodingDeserializer.class.getCanonicalName());
				}
				else if(eventSourceConfig.getEncodingType().equals("JSON Encoding")) {
					props.put(parameterName, AvroJsonEncodingDeserializer.class.getCanonicalName());
				}
				else {
					throw new KafkaEventSourceFaultException(getEventSourceContext(), "Invalid Avro Encoding type - "+eventSourceConfig.getEncodingType());
				}
			}
			else {
				props.put(parameterName, AvroWithoutRegistryDeserializer.class.getCanonicalName());	
			}
		}
		else
			props.put(parameterName,
					"org.apache.kafka.common.serialization.LongDeserializer");
		
		if(eventSourceConfig.isUseExceptionHandlingDeserializer()) {		
			props.put("value.deserializer.delegate.class", props.get(parameterName));
			props.put(parameterName, ExceptionHandlerDeserializer.class.getCanonicalName());			
		}
	}
	
	/**
	 * Read once at class load and shared by all instances. Unset leaves it true; any text other
	 * than "true" (any case), for example "yes", turns it off.
	 */
	private static boolean opValidationThruSysProp = true;
	
	static {
		String propertyStr = System.getProperty("com.tibco.bw.palette.kafka.enableOutputValidation");
		if(propertyStr != null)
			opValidationThruSysProp = Boolean.parseBoolean(propertyStr); 
	}
	
	/**
	 * Reports the class-wide flag set from the system property; no per-activity setting is
	 * consulted.
	 */
	public boolean isActivityOutputValidationRequired() {
		if(opValidationThruSysProp) {
			return true;
		}
		return false;
	}
}
