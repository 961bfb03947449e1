/*
 * Publishes the messages found in an XML input to a Kafka topic as an asynchronous process
 * activity, and returns one result element for each record the broker acknowledges. init builds
 * producer properties in three layers: the shared connection resource, then the activity settings,
 * then the additional properties. It creates one shared producer unless a system property asks for
 * a new producer on every run. execute reuses that producer, or inside a Kafka transaction group a
 * producer kept as a group resource, and submits a SendActivityExecutor to a thread pool. The
 * executor resolves topic, partition and Avro schemas, sends every record with a callback, waits
 * on a latch for all of them and hands the output or the failure to the completion notifier that
 * postExecute later reads. Avro schema text, whether read from files or fetched over REST from a
 * registry, is cached by path or by subject string for the life of the activity.
 */
package com.tibco.bw.palette.kafka.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.montr.Activator;
import com.tibco.bw.montr.misc.ServiceHelper;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Send;
import com.tibco.bw.palette.kafka.model.utils.ActivityDataImpl;
import com.tibco.bw.palette.kafka.runtime.fault.KafkaCreatedProducerOrConsumerException;
import com.tibco.bw.palette.kafka.runtime.fault.KafkaPluginException;
import com.tibco.bw.palette.kafka.runtime.montr.KafkaStatsService;
import com.tibco.bw.palette.kafka.runtime.opentelemetry.KafkaInjectBuilder;
import com.tibco.bw.palette.kafka.runtime.serdes.AvroJsonEncodingSerializer;
import com.tibco.bw.palette.kafka.runtime.serdes.AvroSingleObjectEncodingSerializer;
import com.tibco.bw.palette.kafka.runtime.serdes.AvroWithoutRegistrySerializer;
import com.tibco.bw.palette.kafka.runtime.transaction.KafkaTransactionResource;
import com.tibco.bw.palette.kafka.runtime.untils.Logger;
import com.tibco.bw.palette.kafka.runtime.untils.RestClient;
import com.tibco.bw.palette.kafka.runtime.untils.RestException;
import com.tibco.bw.palette.kafka.runtime.untils.SchemaInfo;
import com.tibco.bw.palette.kafka.runtime.untils.SchemaRegistryMap;
import com.tibco.bw.palette.kafka.runtime.untils.SchemaRepoSSLHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.kafka.runtime.KafkaConnectionResource;
import com.tibco.bw.sharedresource.kafka.runtime.Utils;
import com.tibco.bw.tpcl.opentelemetry.TelemetryHelper;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanBuilder;
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator;
import io.opentelemetry.context.Context;
import io.opentelemetry.context.propagation.TextMapSetter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericContainer;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.io.DatumReader;
import org.apache.avro.io.Decoder;
import org.apache.avro.io.DecoderFactory;
import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.apache.kafka.common.Cluster;
import org.apache.kafka.common.KafkaException;
import org.apache.kafka.common.header.Header;
import org.apache.kafka.common.header.internals.RecordHeader;
import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;

public class SendActivity<N, K> extends AsyncActivity<N> implements KafkaContants {

	
	/**
	 * Runs each SendActivityExecutor. It is created at the end of init, after the producer, and
	 * shut down in destroy. A cached pool gives concurrent jobs a thread each instead of queuing
	 * them.
	 */
	private ExecutorService threadPool = null;

	/**
	 * Running send jobs, keyed by the activity execution id followed by the activity name. execute
	 * adds an entry, postExecute removes it, and cancel removes it and interrupts the job.
	 */
	private final ConcurrentHashMap<String, Future<?>> executingTasks = new ConcurrentHashMap<String, Future<?>>();
	/**
	 * Single partitioner instance that partitionSend uses for custom-partition sends from every
	 * concurrent job.
	 */
	private final CustomerPartition partitioner = new CustomerPartition();

	/**
	 * Raw value of the new-producer system property, read once in init; later code checks this
	 * field, not the system property. "true" makes each run build and close its own producer and
	 * forbids transaction groups. Null, blank or "false" make init build the shared producer.
	 */
	private String prodProp = null;

	private static final String NEW_PROD_PROP = "com.tibco.plugin.kafka.new.producer";
	
	/**
	 * Five-character prefixes that the substring(index + 5) calls strip from additional property
	 * values. "nrml_" marks a literal value, and "ppty_" marks a module property name, so
	 * "ppty_BrokerList" names module property BrokerList.
	 */
	private final String normal = "nrml_";	// normal data
	private final String prop = "ppty_";	// property

	/**
	 * Activity configuration injected by the runtime. init reads the serializers, batch size and
	 * validation inputs from it, and every run reads it again to rebuild its properties.
	 */
	@Property
	public Send activityConfig;

	/**
	 * Connection shared resource that supplies bootstrap servers, SSL and SASL settings, and
	 * schema registry details.
	 */
	@Property(name = "kafkaConnection")
	public KafkaConnectionResource sharedResource;

	/**
	 * Names of the configured key and value serializers, such as "String", "Bytes" or "Avro
	 * Schema", set in init. createProducer, the Avro branches and the message converter all read
	 * them.
	 */
	String keyDeserializer;
	String valueDeserializer;
	
	/**
	 * Producer shared by runs outside new-producer mode. createProducer writes this field as a
	 * side effect, and execute points it at a transaction group's producer when inside a group.
	 */
	KafkaProducer<?, ?> producer = null;
	
	/**
	 * Schema text cache keyed by file path or by subject-and-version string, filled by
	 * getAvroSchemaFromFile and getAvroSchema.
	 */
	SchemaRegistryMap schemaRegsitryMap = null;
	/**
	 * Holds the hash part of the last "sha256hash:<hash>" subject string fetched in getAvroSchema.
	 */
	private String sha256hash = null;

	/**
	 * Properties assembled once in init. execute reuses them to create a producer for a
	 * transaction group; each run builds its own separate Properties.
	 */
	Properties props 			  = new Properties();
	/**
	 * Resolved additional properties. They are used only as the "Properties" span attribute, and
	 * every rebuild puts the same keys again.
	 */
	Properties additionalProps    = new Properties();
	
	/**
	 * Carries the activity, module and process names and the batch size registered with the stats
	 * service in init. sendMessages later stores the injected trace context on it.
	 */
	ActivityDataImpl activityDataImpl = new ActivityDataImpl();
	
	protected static SpanBuilder spanBuilder = null;
	
	KafkaValidateCredentials kafkaValidatation = new KafkaValidateCredentials();
	
	/**
	 * Defaults to true. The static block replaces it only when the system property exists, and
	 * Boolean.parseBoolean turns any text except "true" (ignoring case) into false.
	 */
	private static boolean opValidationThruSysProp = true;
	
	static {
		String propertyStr = System.getProperty("com.tibco.bw.palette.kafka.enableOutputValidation");
		if (propertyStr != null) {
			opValidationThruSysProp = Boolean.parseBoolean(propertyStr);
		}
	}
	
	/**
	 * Returns the flag fixed when the class was loaded, so changing the system property afterwards
	 * has no effect.
	 */
	public boolean isActivityOutputValidationRequired() {
		if(opValidationThruSysProp){
			return true;
		}
		else{
			return false;
		}
		
	}

	
	/**
	 * Order matters here. Module properties are registered before setConfigByAdvanceTab looks them
	 * up, and the Avro options are checked before any producer exists. A bad configuration
	 * therefore fails at start-up with ActivityLifecycleFault rather than on the first message.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		
		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(
							RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
							"init()",
							activityContext.getActivityName(),
							activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(),
							activityContext.getDeploymentUnitVersion());
		}
		super.init();


		prodProp = System.getProperty(NEW_PROD_PROP);
		// Must come before setConfigByAdvanceTab below, because getModuleProperty only resolves
		// names that were registered.
		registerModuleProperties();
		schemaRegsitryMap = new SchemaRegistryMap();

		try {
			// Any KafkaPluginException here stops the activity from starting.
			validateAvroSchemaOptions();
		} catch (KafkaPluginException e1) {
			e1.printStackTrace();
			throw new ActivityLifecycleFault(e1);
		}

		String activityName = activityContext.getActivityName();
		activityDataImpl.setActivityName(activityName);

		String activityModuleName = activityContext.getModuleName();
		activityDataImpl.setModuleName(activityModuleName);

		String activityProcessName = this.activityContext.getProcessName();
		activityDataImpl.setProcessName(activityProcessName);

		// The configured batch size goes to the stats service with the names above. Input can
		// override batch.size per run, but that override never reaches this record.
		int batchSize = this.activityConfig.getBatchSize();
		activityDataImpl.setBatchSize(batchSize);

		// Looks up the monitoring stats service through the bundle context and records this
		// activity's data in its batch-size map.
		KafkaStatsService service = (KafkaStatsService) ServiceHelper.getService(Activator.getBundleContext(),KafkaStatsService.class);
		service.addBatchSizeActivityToMap(activityDataImpl);

		// Serializer names are cached in fields because createProducer and each executor compare
		// against them on every run.
		keyDeserializer   = activityConfig.getKeySerializer();
		valueDeserializer = activityConfig.getValueSerializer();

		// The only place the shared producer is created. In new-producer mode props stays empty,
		// which is harmless because execute refuses transaction groups in that mode.
		if (prodProp == null || prodProp.trim().isEmpty() || prodProp.equalsIgnoreCase("false")) {
			
			try {
				// The shared resource goes in first and the activity settings second. Inside
				// setConfigByActivity the additional properties are written last, so an additional
				// property "acks" replaces the activity's acks value.
				setConfigBySharedresource(props);
				setConfigByActivity(props);
				String validateCredentials = "com.tibco.bw.palette.kafka.runtime.validateCredentials";
				// Credentials are validated only when this system property is "true" (ignoring
				// case); Boolean.valueOf returns false for null or any other text.
				if(Boolean.valueOf(System.getProperty(validateCredentials))) {
					kafkaValidatation.validateKafkaSharedResourceCredentials(props, getActivityLogger());
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				throw new ActivityLifecycleFault(e1);
			}
			// Runs after the security and serializer keys so that interceptor.classes lands in the
			// same props used for the producer.
			setInterceptorClassList(props);
			try {
				// The producer is constructed while a loader combining the plugin bundle's loader
				// and the activity's loader is the thread's context loader. init does not restore
				// the previous loader.
				final ClassLoader bundleClassLoader = this.getClass().getClassLoader();
				final CombineClassLoader combineClassLoader = new CombineClassLoader(bundleClassLoader,activityContext.getClassLoader());

				Thread.currentThread().setContextClassLoader(combineClassLoader);

				producer = createProducer(props, valueDeserializer);

			}  catch (KafkaCreatedProducerOrConsumerException e) {
				e.printStackTrace();
				throw new ActivityLifecycleFault(e);
			}
		}
		// Created last, so if producer creation throws, threadPool stays null and destroy skips
		// the shutdown.
		threadPool = Executors.newCachedThreadPool();
	}


	/**
	 * For each additional property whose value contains "ppty_", registers the text after that
	 * prefix as a module property. indexOf finds the prefix anywhere, so "x_ppty_Port" registers
	 * "Port". An unknown name is ignored here, and the later lookup then falls back to the bare
	 * name.
	 */
	private void registerModuleProperties() {

		EList<KeyValueProperty> params = activityConfig.getAdditonalProperties();
			for (KeyValueProperty initParam : params) {
				String val = initParam.getValue();

				if (val.indexOf(prop) > -1) {
					try {
					getActivityContext().registerModuleProperty(
							val.substring(val.indexOf(prop) + 5));
					}  catch (ModulePropertyNotFoundException e) {
						// ignored
					}
				}
			}
	}


	/**
	 * Returns the schema text for a path, from the cache when possible. On a miss it tries three
	 * sources in turn: a module resource URL for the path; a file inside a shared module bundle
	 * wired to the application, when there is no URL and the path contains "{"; and a file on the
	 * local file system otherwise. Every failure, including a missing bundle or resource, becomes
	 * error 500015. The text is cached only after a complete read.
	 */
	private String getAvroSchemaFromFile(String filePath) throws KafkaPluginException {
		
		String schema = schemaRegsitryMap.getSchema(filePath);
		
		if(schema != null){
			Logger.onDebug(new String[] {"Schema found in cache, schema cache key name - "+filePath}, activityLogger);
			return schema;
		}
		
		StringBuilder textBuilder = new StringBuilder();
		InputStream returnedInputStream = null;
		try { 

			// A non-null URL means the path names a resource of this activity's own module.
			URL fileUrl = getActivityContext().getModuleResource().getResourceURL(filePath);

			if(fileUrl != null) {
				//SCENARIO 1
				//Process level absolute path of the file is given
				returnedInputStream = fileUrl.openStream();
			}
			else {
				// fileUrl is Null -> Either Shared Module Level absolute path has been given or module run as a plain Java application
				if (filePath.contains("{")) { //SCENARIO 2 - This is for getting the file placed in Shared Module Resource Folder from a Process		
					// Expects the form "{Module}/path". For "{Shared}/schemas/a.avsc",
					// tempFilePath is "Shared}/schemas/a.avsc", the module name is "Shared", and
					// the bundle path is "/schemas/a.avsc". Because substring(1) drops the first
					// character, the brace has to be first.
					String tempFilePath = filePath.substring(1);
					String sharedModuleName = tempFilePath.substring(0, tempFilePath.indexOf("}"));
					String SharedModFilePath = filePath.substring(filePath.indexOf("}")+1);

					Logger.onDebug(new String[] {"Shared Module Name : "+sharedModuleName+", Shared Module File Path : "+SharedModFilePath}, activityLogger);

					//Find the app bundle -> app name = activityContext.getModuleName() & app version = activityContext.getModuleVersion()
					BundleContext bundleContext = FrameworkUtil.getBundle(this.getClass()).getBundleContext();
					Bundle appBundle = null;
					Bundle[] bundleList = bundleContext.getBundles();
					// Finds the application bundle by matching both its symbolic name and its
					// version to the activity's module. If nothing matches, appBundle stays null,
					// the adapt call below throws, and the catch turns that into error 500015.
					for(int i=0; i<bundleList.length; i++) {
						if(bundleList[i].getSymbolicName().equals(activityContext.getModuleName()) && bundleList[i].getVersion().toString().equals(activityContext.getModuleVersion())) {
							appBundle = bundleList[i];
							break;
						}
					}

					Bundle sharedModBundle = null;
					//Now find the bundle that the app is wired with
					BundleWiring bundleWiring = appBundle.adapt(BundleWiring.class);

					// Only wires in the "com.tibco.bw.module" namespace are searched, for a
					// provider whose symbolic name equals the name in braces.
					List <BundleWire> bundleWires = bundleWiring.getRequiredWires("com.tibco.bw.module");
					for(int i=0; i<bundleWires.toArray().length; i++) {	

						if(bundleWires.get(i).getProvider().getBundle().getSymbolicName().equals(sharedModuleName)) {

							sharedModBundle = bundleWires.get(i).getProvider().getBundle();
							break;
						}
					}
					URL url = null;

					if( sharedModBundle != null) {
						url = sharedModBundle.getResource(SharedModFilePath);
					}

					// If the module or resource is not found, the stream stays null. Constructing
					// the reader below then fails and produces the same 500015 error.
					if(url != null  ) {
						returnedInputStream = url.openStream();
					} 				
				} else { //SCENARIO 3
					//File path is treated as an absolute path on the local file system
					returnedInputStream = new FileInputStream(new File(filePath));	
				} 			
			}

			// Decodes the stream as UTF-8 one character at a time. The reader is closed by
			// try-with-resources, and the finally block closes the stream again without complaint.
			try(Reader reader = new BufferedReader(new InputStreamReader(returnedInputStream, Charset.forName(StandardCharsets.UTF_8.name())))){
				int c=0;
				while ((c = reader.read()) != -1) {
					textBuilder.append((char) c); 
				}
			}

		}catch(Exception e) {

			e.printStackTrace();
			// The original exception is printed but not chained; the fault carries a fresh empty
			// Exception as its cause.
			throw new KafkaPluginException(getActivityContext(), 500015, RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Cannot access the avsc resource file provided. File corrupt or incorrect"), new Exception());


		} finally {

			if(returnedInputStream != null) {
				try {
					returnedInputStream.close();
				} catch (IOException e) {
				}
			}
		}
		
		Logger.onDebug(new String[] { "Schema not found in cache, adding schema to cache with key name - "+filePath }, activityLogger);
		
		// Reached only after a successful read, so a failed read never leaves a partial schema in
		// the cache.
		schemaRegsitryMap.putSchema(filePath, textBuilder.toString());
		
		return textBuilder.toString();
	}
	
	/**
	 * Rejects two configurations at init, both with error 500015. The first is Avro with "use
	 * registry" on key or value when the connection has no registry vendor (null, blank or
	 * "None"). The second is Avro on key or value with a blank schema name, whatever the registry
	 * setting.
	 */
	private void validateAvroSchemaOptions() throws KafkaPluginException {

		if(sharedResource.getSchemaRegistryVendor() == null || sharedResource.getSchemaRegistryVendor().trim().isEmpty() || "None".equalsIgnoreCase(sharedResource.getSchemaRegistryVendor())){
			if(("Avro Schema").equalsIgnoreCase(activityConfig.getValueSerializer())  && activityConfig.isUseRegistry())
				throw new KafkaPluginException(activityContext, 500015, RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Avro Schema selected for Value Serializer and no Schema Registry details provided"), new Exception());

			if(("Avro Schema").equalsIgnoreCase(activityConfig.getKeySerializer()) && activityConfig.isUseRegistry())
				throw new KafkaPluginException(activityContext, 500015, RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Avro Schema selected for Key Serializer and no Schema Registry details provided"), new Exception());
		}

		if(("Avro Schema").equalsIgnoreCase(activityConfig.getValueSerializer())  && (activityConfig.getAvroSchemaName() == null || activityConfig.getAvroSchemaName().trim().isEmpty()))
			throw new KafkaPluginException(activityContext, 500015, RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Schema Registry subject name, version not given or Avro Schema not provided"), new Exception());

		if(("Avro Schema").equalsIgnoreCase(activityConfig.getKeySerializer())  && (activityConfig.getKeyAvroSchemaName() == null || activityConfig.getKeyAvroSchemaName().trim().isEmpty()))
			throw new KafkaPluginException(activityContext, 500015, RuntimeMessageBundle.ERROR_AVRO_SCHEMA.format("Schema Registry subject name, version not given or Avro Schema not provided"), new Exception());
	}


	/**
	 * Builds the producer from the given properties. The type arguments vary with the value
	 * serializer name, but generics are erased, so every branch constructs the same KafkaProducer;
	 * the real serializers come from key.serializer and value.serializer in props. The result is
	 * stored in the shared producer field as well as returned.
	 */
	private KafkaProducer createProducer(final Properties props, String valueDeserializer)
			throws KafkaCreatedProducerOrConsumerException {

		// Logged before construction so that the configuration is visible even when construction
		// fails.
		printProperties(props);

		try {
			if ("String".equalsIgnoreCase(valueDeserializer)) {
				producer = new KafkaProducer<String, String>(props);
			} else if ("Integer".equalsIgnoreCase(valueDeserializer)) {
				producer = new KafkaProducer<String, String>(props);
			} else if ("Bytes".equalsIgnoreCase(valueDeserializer)) {
				producer = new KafkaProducer<String, byte[]>(props);
			} else if ("Avro Schema".equalsIgnoreCase(valueDeserializer)) {
				producer = new KafkaProducer<String, Object>(props);
			} else {
				producer = new KafkaProducer<Long, String>(props);
			}
		} catch (final Exception e) {
			// The cause's message is preferred for the log because it is usually more specific.
			// The thrown exception always carries the outer message and the original exception.
			if(e.getCause() !=null && e.getCause().getMessage() != null) {
				Logger.onError(RuntimeMessageBundle.SEND_PRODUCER_CREATED_EXCEPTION, new Object[] {e.getCause().getMessage() }, activityLogger);	
			}
			else {
				Logger.onError(RuntimeMessageBundle.SEND_PRODUCER_CREATED_EXCEPTION, new Object[] {e.getMessage() }, activityLogger);	
			}
			throw new KafkaCreatedProducerOrConsumerException(activityContext, RuntimeMessageBundle.SEND_PRODUCER_CREATED_EXCEPTION.getErrorCode(), RuntimeMessageBundle.SEND_PRODUCER_CREATED_EXCEPTION.format(e.getMessage()), e);
		}
		return producer;
	}


	/**
	 * Logs a copy of the properties at debug level with secrets hidden; the caller's props are
	 * left unchanged. replaceAll(".", "*") turns each character into an asterisk, so a
	 * six-character password prints as "******" and only its length shows.
	 */
	private void printProperties(Properties props) {

		Properties maskedProps = new Properties();
		maskedProps.putAll(props);

		//SSL props
		if(maskedProps.containsKey("ssl.truststore.password")) {
			maskedProps.setProperty("ssl.truststore.password", maskedProps.getProperty("ssl.truststore.password").replaceAll(".", "*"));
		}
		if(maskedProps.containsKey("ssl.key.password")) {
			maskedProps.setProperty("ssl.key.password", maskedProps.getProperty("ssl.key.password").replaceAll(".", "*"));
		}
		if(maskedProps.containsKey("ssl.keystore.password")) {
			maskedProps.setProperty("ssl.keystore.password", maskedProps.getProperty("ssl.keystore.password").replaceAll(".", "*"));
		}

		//AUTH props
		if(maskedProps.containsKey("sasl.jaas.config")) {
			maskedProps.setProperty("sasl.jaas.config", maskedProps.getProperty("sasl.jaas.config").replaceAll(".", "*"));
		}

		//Schema registory props
		if(maskedProps.containsKey("ftl.password")) {
			maskedProps.setProperty("ftl.password", maskedProps.getProperty("ftl.password").replaceAll(".", "*"));
		}
		if(maskedProps.containsKey("basic.auth.user.info")) {
			maskedProps.setProperty("basic.auth.user.info", maskedProps.getProperty("basic.auth.user.info").replaceAll(".", "*"));
		}
		if(maskedProps.containsKey("ftl.trust.string")) {
			// The PEM trust text is replaced by a fixed placeholder, so not even its length is
			// logged.
			maskedProps.setProperty("ftl.trust.string", "<pem_file_content_hidden>");
		}

		Logger.onDebug(new Object[] { "Kafka Producer Properties - "+maskedProps }, activityLogger);	
	}


	/**
	 * Maps the serializer names to classes, fixes partitioner.class to Kafka's DefaultPartitioner
	 * and copies acks, compression, buffer memory and retries. The advanced settings are applied
	 * last, so they can override any of these. Custom partitioning does not use partitioner.class;
	 * sendMessages puts an explicit partition on each record instead.
	 */
	private void setConfigByActivity(final Properties props) throws KafkaPluginException {

		getKeyValueSerializer(props, activityConfig.getKeySerializer(), "key.serializer");
		getValueSerializer(props, activityConfig.getValueSerializer(), "value.serializer");

		props.put("partitioner.class", "org.apache.kafka.clients.producer.internals.DefaultPartitioner");
		props.put("acks", activityConfig.getAcks());
		props.put("compression.type", activityConfig.getCompressionType());
		props.put("buffer.memory", activityConfig.getBufferMemory());
		props.put("retries", activityConfig.getRetries());

		setConfigByAdvanceTab(props);

	}

	/**
	 * Joins the configured interceptor class names with commas and cuts the trailing comma, so
	 * ["a.One", "b.Two"] becomes "a.One,b.Two". An empty list sets no interceptor.classes key at
	 * all.
	 */
	private void setInterceptorClassList(final Properties props){

		List<String> interceptorClasses = activityConfig.getInterceptorsClasses();
		StringBuffer classList = new StringBuffer();
		for(int i=0;i<interceptorClasses.size();i++){
			classList.append(interceptorClasses.get(i));
			classList.append(",");
		}

		if (!(classList.toString().isEmpty())) {
			String classStringProps = classList.substring(0, classList.length()-1);
			props.put("interceptor.classes", classStringProps);
		}

	}

	/**
	 * Copies batch size and max request size every time. client.id is copied only when non-empty.
	 * transactional.id is set only when transaction behaviour is not overridden and an id is
	 * given, so a producer built with override on has no transactional id.
	 */
	private void setConfigByAdvanceTab(final Properties props) {

		props.put("batch.size", activityConfig.getBatchSize());

		if (activityConfig.getClientID() != null && !"".equals(activityConfig.getClientID())) {
			props.put("client.id", activityConfig.getClientID());
		}

		if (!"".equals(activityConfig.getLingerMs())) {
			props.put("linger.ms",activityConfig.getLingerMs());
		}
		props.put("max.request.size", activityConfig.getMaxRequestSize());

		if (!activityConfig.isOverrideTxnBehavior()
				&& activityConfig.getTransactionalId() != null
				&& !"".equals(activityConfig.getTransactionalId())) {
			props.put("transactional.id", activityConfig.getTransactionalId());
		}
		if (!"".equals(activityConfig.isEnableIdempotence())) {
			props.put("enable.idempotence",activityConfig.isEnableIdempotence());
		}

		// Each additional value is taken after "nrml_" if present, otherwise after "ppty_",
		// otherwise whole. Only a value containing "ppty_" is looked up as a module property, and
		// if the lookup fails the stripped name itself is kept, so "ppty_Port" stores "Port". The
		// result goes into both props and additionalProps under the property's key.
		List<KeyValueProperty> properties = activityConfig.getAdditonalProperties();
		for(KeyValueProperty property: properties){
			String prmValue=property.getValue();
			int index = prmValue.indexOf(normal)==-1?(prmValue.indexOf(prop)==-1?-1:prmValue.indexOf(prop)):prmValue.indexOf(normal);
			String paramValue = index>-1?prmValue.substring(index+5):prmValue;
			String pValue=paramValue;
			try{
				if (prmValue.indexOf(prop) > -1) {
					pValue = getActivityContext().getModuleProperty(paramValue);
				}

			} catch (ModulePropertyNotFoundException e) {
			} catch (ModulePropertyNotRegisteredException e) {

			}
			props.put(property.getKey(), pValue);
			additionalProps.put(property.getKey(), pValue);
		}

	}

	/**
	 * Sets key.serializer from the key serializer name. Avro with a registry picks the serializer
	 * for the connection's registry vendor, and leaves the key unset for any other vendor. Avro
	 * without a registry picks by encoding type: null or "Binary Encoding" gives
	 * AvroWithoutRegistrySerializer, two other types have their own classes, and any other type
	 * fails. An unrecognised name falls through to LongSerializer.
	 */
	private void getKeyValueSerializer(final Properties props, final String keySerializer, final String parameterName) throws KafkaPluginException {
		if ("String".equalsIgnoreCase(keySerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.StringSerializer");
		} else if ("Integer".equalsIgnoreCase(keySerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.IntegerSerializer");
		} else if ("Bytes".equalsIgnoreCase(keySerializer)) {
			props.put(parameterName,"org.apache.kafka.common.serialization.ByteArraySerializer");
		}
		else if("Avro Schema".equalsIgnoreCase(keySerializer) && activityConfig.isUseRegistry()){

			String schemaRegistry = sharedResource.getSchemaRegistryVendor();

			if("TIBCO Schema Registry".equals(schemaRegistry)){
				props.put(parameterName,"com.tibco.messaging.kafka.avro.AvroSerializer");
			}else if ("Confluent Schema Registry".equals(schemaRegistry)) {
				props.put(parameterName,"io.confluent.kafka.serializers.KafkaAvroSerializer");
			}
		}
		else if("Avro Schema".equalsIgnoreCase(keySerializer) && !activityConfig.isUseRegistry()){
			if(activityConfig.getEncodingType() != null && !activityConfig.getEncodingType().equals("Binary Encoding")){

				if(activityConfig.getEncodingType().equals("Single Object Encoding")){
					// Class objects rather than class names are stored here; Kafka's configuration
					// accepts either form for class-typed settings.
					props.put(parameterName, AvroSingleObjectEncodingSerializer.class);
				}
				else if(activityConfig.getEncodingType().equals("JSON Encoding")){
					props.put(parameterName, AvroJsonEncodingSerializer.class);
				}
				else{
					throw new KafkaPluginException(activityContext, "Invalid Avro Encoding type - "+activityConfig.getEncodingType());
				}
			}
			else{
			props.put(parameterName, AvroWithoutRegistrySerializer.class);
			}
		}

		else {
			props.put(parameterName, "org.apache.kafka.common.serialization.LongSerializer");
		}
	}


	/**
	 * Same mapping for value.serializer, except that "Integer" maps to StringSerializer here
	 * rather than IntegerSerializer.
	 */
	private void getValueSerializer(final Properties props, final String keySerializer, final String parameterName)
			throws KafkaPluginException {
		if ("String".equalsIgnoreCase(keySerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.StringSerializer");

		} else if ("Integer".equalsIgnoreCase(keySerializer)) {
			props.put(parameterName, "org.apache.kafka.common.serialization.StringSerializer");

		} else if ("Bytes".equalsIgnoreCase(keySerializer)) {
			props.put(parameterName,"org.apache.kafka.common.serialization.ByteArraySerializer");
		}
		else if("Avro Schema".equalsIgnoreCase(keySerializer) && activityConfig.isUseRegistry()){

			String schemaRegistry = sharedResource.getSchemaRegistryVendor();

			if("TIBCO Schema Registry".equals(schemaRegistry)){
				props.put(parameterName,"com.tibco.messaging.kafka.avro.AvroSerializer");
			}else if ("Confluent Schema Registry".equals(schemaRegistry)) {
				props.put(parameterName,"io.confluent.kafka.serializers.KafkaAvroSerializer");
			}
		}
		else if("Avro Schema".equalsIgnoreCase(keySerializer) && !activityConfig.isUseRegistry()){
			if(activityConfig.getEncodingType() != null && !activityConfig.getEncodingType().equals("Binary Encoding")){

				if(activityConfig.getEncodingType().equals("Single Object Encoding")){
					props.put(parameterName, AvroSingleObjectEncodingSerializer.class);
				}
				else if(activityConfig.getEncodingType().equals("JSON Encoding")){
					props.put(parameterName, AvroJsonEncodingSerializer.class);
				}
				else{
					throw new KafkaPluginException(activityContext, "Invalid Avro Encoding type - "+activityConfig.getEncodingType());
				}
			}
			else{
			props.put(parameterName, AvroWithoutRegistrySerializer.class);
			}
		}
		else {
			props.put(parameterName, "org.apache.kafka.common.serialization.LongSerializer");
		}
	}


	private void getPartition(final Properties props, final int Partition, final String Parameter) {
		props.put(Parameter, "com.tibco.bw.palette.kafka.runtime.CustomerPartition");
	}

	/**
	 * Translates the connection resource into client properties. SSL sets security.protocol to SSL
	 * together with the truststore, and adds the keystore and key password only with client
	 * authentication. Authentication then replaces the protocol with SASL_SSL or SASL_PLAINTEXT,
	 * and the authentication type string chooses the JAAS line and mechanism. The registry vendor
	 * adds registry-specific keys.
	 */
	private void setConfigBySharedresource(final Properties props) throws Exception {

		// Bootstrap servers are added only when non-null and non-empty, and the backoffs only when
		// non-null. The request timeout is always added.
		if(sharedResource.getBootstrapServers() != null && !sharedResource.getBootstrapServers().equals("")) {
			props.put("bootstrap.servers", sharedResource.getBootstrapServers());
		}
		if(sharedResource.getReconnectBackoffMs() != null){
			props.put("reconnect.backoff.ms", sharedResource.getReconnectBackoffMs());
		}
		if(sharedResource.getRetryBackoffMs() != null){
			props.put("retry.backoff.ms", sharedResource.getRetryBackoffMs());
		}
		props.put("request.timeout.ms", sharedResource.getRequestTimeout());
		boolean isSSL = sharedResource.isUseSSL();
		boolean isClientAuth = sharedResource.isClientAuth();

		if(isSSL) {
			props.put("security.protocol","SSL");	

			props.put("ssl.truststore.location", sharedResource.getTrustStore());
			props.put("ssl.truststore.password", sharedResource.getTrustStorePassword());

			if(isClientAuth) {
				props.put("ssl.keystore.location", sharedResource.getKeyStore());
				props.put("ssl.keystore.password", sharedResource.getKeyStorePassword());
				props.put("ssl.key.password", sharedResource.getKeyPassowrd());
			}

		}

		// An authentication type that matches none of the strings below still sets the SASL
		// protocol, but gives no JAAS config or mechanism.
		boolean isAuth = sharedResource.isAuthentication();
		if(isAuth) {
			String authType = sharedResource.getAuthenticationType();


			if(!isSSL) {
				props.put("security.protocol","SASL_PLAINTEXT");
			}
			else {	
				props.put("security.protocol","SASL_SSL");
			}

			// SASL PLAIN Config
			if(authType.equals("Simple Username & Password (PLAIN)")) {

				// Username and password are embedded in double quotes, giving e.g. username="u"
				// password="p".
				String jaasConfig = 
						"org.apache.kafka.common.security.plain.PlainLoginModule required username=\""+sharedResource.getAuthUsername()+"\" password=\""+sharedResource.getAuthPassword()+"\";";

				props.put("sasl.jaas.config", jaasConfig);
				props.put("sasl.mechanism", "PLAIN");			
			}

			// SASL SCRAM Config
			if(authType.equals("Modern Username & Password with Challenge (SCRAM-SHA-256)") || authType.equals("Modern Username & Password with Challenge (SCRAM-SHA-512)")) {

				String jaasConfig = 
						"org.apache.kafka.common.security.scram.ScramLoginModule required username=\""+sharedResource.getAuthUsername()+"\" password=\""+sharedResource.getAuthPassword()+"\";";		

				props.put("sasl.jaas.config", jaasConfig);
				if(authType.equals("Modern Username & Password with Challenge (SCRAM-SHA-256)")) {
					props.put("sasl.mechanism", "SCRAM-SHA-256");
				}
				else {
					props.put("sasl.mechanism", "SCRAM-SHA-512");
				}				
			}


			// SASL Kerberos based Config
			if(authType.equals("Kerberos (GSSAPI)")) {

				String jaasConfig;

				// Kerberos uses either the ticket cache or a keytab. Backslashes in the keytab
				// path become forward slashes, so "C:\k\a.keytab" becomes "C:/k/a.keytab". The
				// service name is fixed to "kafka".
				if(sharedResource.isUseTicketCache()) {

					jaasConfig = 
							"com.sun.security.auth.module.Krb5LoginModule required useTicketCache=true;";
					props.put("sasl.jaas.config", jaasConfig);	

				}
				else {
					jaasConfig = 
							"com.sun.security.auth.module.Krb5LoginModule required useKeyTab=true storeKey=true keyTab=\""+sharedResource.getKeytabFile().replace('\\', '/')+"\" principal=\""+sharedResource.getPrincipalName()+"\";";
					props.put("sasl.jaas.config", jaasConfig);			

				}

				props.put("sasl.mechanism", "GSSAPI");
				props.put("sasl.kerberos.service.name", "kafka");	

			}

			// SASL OAuth Bearer Config
			if(authType.equals("OAuthBearer")) {				
				// For OAuth the whole JAAS text is taken from the resource as-is. A callback
				// handler class is added only when non-empty.
				props.put("sasl.jaas.config", sharedResource.getJaasConfigFile());
				if(sharedResource.getSaslLoginCallBackHandlerClass() !=null && sharedResource.getSaslLoginCallBackHandlerClass().length()>0){
					props.put("sasl.login.callback.handler.class",sharedResource.getSaslLoginCallBackHandlerClass());
				}
				props.put("sasl.mechanism", "OAUTHBEARER");
			}	

		}

		String schemaRegistry = sharedResource.getSchemaRegistryVendor();

		// For the TIBCO registry, the realm server URL is always set and credentials only when
		// both are non-empty. With registry SSL, the resource's trust store is converted to PEM
		// text and passed as a string trust type.
		if("TIBCO Schema Registry".equals(schemaRegistry)){

			props.put("ftl.realmservers", sharedResource.getSchemaRegistryURL());	

			if ((!Utils.isStringEmpty(sharedResource.getSchemaRegistryUsername())) && (!Utils.isStringEmpty(sharedResource.getSchemaRegistryPassword()))) {
				props.put("ftl.username", sharedResource.getSchemaRegistryUsername());	
				props.put("ftl.password", sharedResource.getSchemaRegistryPassword());	
			}

			if(sharedResource.isSchemaRegistrySSL()){
				props.put("ftl.trust.type", "string");	
				props.put("ftl.trust.string", SchemaRepoSSLHelper.getPEMFileFromTrustStore(sharedResource.getTrustStoreObject(), activityLogger));	
			}

		}else if("Confluent Schema Registry".equals(schemaRegistry)){

			// For the Confluent registry, basic auth is sent as "user:password" whenever both
			// values are non-null, even if empty. With registry SSL, SSLContext.setDefault
			// replaces the JVM-wide default context, which affects every later connection in the
			// process that relies on the default.
			props.put("schema.registry.url", sharedResource.getSchemaRegistryURL());

			String username = sharedResource.getSchemaRegistryUsername();
			String password = sharedResource.getSchemaRegistryPassword();

			if(username != null && password != null){
				props.put("basic.auth.credentials.source","USER_INFO");
				props.put("basic.auth.user.info", username+":"+password);
			}			

			if(sharedResource.isSchemaRegistrySSL()){
				SSLContext sslContext = sharedResource.getSSLContext(); //Load trust and key store and make SSLContext
				SSLContext.setDefault(sslContext);
			}
		}
	}


	/**
	 * Without a registry, the schema comes from the configured key or value schema file. With a
	 * registry, the subject string comes from the input, or from the configured schema name when
	 * the input has none, in the form "subject:version". A cache hit returns at once; a miss sends
	 * a REST GET to the registry and caches the returned schema under the same string.
	 */
	private String getAvroSchema(String subjectNameVersion, boolean isKey ) throws IOException, Exception {

		//Process Level Resource
		String schema = null;
		if(!isKey && activityConfig.getValueSerializer().equalsIgnoreCase("Avro Schema") && !activityConfig.isUseRegistry()){
			schema = getAvroSchemaFromFile(activityConfig.getAvroSchemaName()); //File provided via GUI
		}
		else if(isKey && activityConfig.getKeySerializer().equalsIgnoreCase("Avro Schema") && !activityConfig.isUseRegistry()){
			schema = getAvroSchemaFromFile(activityConfig.getKeyAvroSchemaName()); //File provided via GUI
		}
		//Schema registry related
		else{
			String schemaNameString = subjectNameVersion; //From input xsd

			if(schemaNameString == null || schemaNameString.length() == 0){ //PDT values
				if(isKey){
					schemaNameString = activityConfig.getKeyAvroSchemaName();
				}
				else{
					schemaNameString = activityConfig.getAvroSchemaName();
				}
			}

			// A string without ":" has only one token, so tokens[1] throws
			// ArrayIndexOutOfBoundsException on a cache miss. The caller's generic handler reports
			// that failure.
			String tokens[] = schemaNameString.split(":");		

			schema = schemaRegsitryMap.getSchema(schemaNameString);	

			if(schema == null){

				Logger.onDebug(new String[] { "Schema not present in cache, Fetching schema from registry.." }, activityLogger);

				ObjectMapper mapper = new ObjectMapper();	
				StringBuilder url = new StringBuilder();

				// For the Confluent vendor, "orders-value:3" is fetched from
				// "subjects/orders-value/versions/3", relative to the registry URL.
				if("Confluent Schema Registry".equals(sharedResource.getSchemaRegistryVendor())){
					url.append(("subjects/"+tokens[0].trim()+"/versions/"+tokens[1].trim()));	
				}
				else if("TIBCO Schema Registry".equals(sharedResource.getSchemaRegistryVendor())){

					// For the TIBCO vendor, "sha256hash:ab12" fetches
					// "schema/v1/schemas/sha256/ab12". Any other subject uses
					// "schema/v1/subjects/<subject>/versions/<version>".
					if(tokens[0].trim().equals("sha256hash")){

						sha256hash = tokens[1].trim();

						Logger.onDebug(new String[] { "Fetching schema using sha256hash..." }, activityLogger);
						url.append(("schema/v1/schemas/sha256/"+sha256hash));
					}
					else{
						url.append(("schema/v1/subjects/"+tokens[0].trim()+"/versions/"+tokens[1].trim()));	
					}		
				}

				SSLSocketFactory sslFactory = null;
				HostnameVerifier hverfier =null;

				// A socket factory and host name verifier are passed only for a registry with SSL;
				// otherwise RestClient receives null for both.
				if(sharedResource.isSchemaRegistrySSL()){
					sslFactory = (sharedResource.getSSLContext() != null)?sharedResource.getSSLContext().getSocketFactory():null;
					hverfier = sharedResource.getHostNameVerifier();	 
				}

				RestClient r = new RestClient(activityLogger);
				String response = r.sendGET(sharedResource.getSchemaRegistryURL(), url.toString(),sslFactory, sharedResource.getSchemaRegistryUsername(), sharedResource.getSchemaRegistryPassword(), hverfier, sharedResource.getSchemaRegistryVendor());

				// Jackson maps the response body to SchemaInfo, and only its schema field is
				// cached and returned.
				SchemaInfo schemaInfo = mapper.readValue(response, SchemaInfo.class);
				
				schemaRegsitryMap.putSchema(schemaNameString, schemaInfo.getSchema());
				
				schema = schemaInfo.getSchema();
			}
		}
		
		return schema;
	}


	/**
	 * Shuts down the pool, which stops new jobs but does not wait for running ones. It then
	 * flushes the shared producer so buffered records are sent before it is closed. Producers
	 * created per run are closed by sendMessages, not here.
	 */
	@Override
	public void destroy() {

		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger().debug(
							RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
							"destroy()",
							activityContext.getActivityName(),
							activityContext.getProcessName(),
							activityContext.getDeploymentUnitName(),
							activityContext.getDeploymentUnitVersion());
		}
		Logger.onDebug(new String[] { "Cleaning up KafkaProducer instances" }, activityLogger);

		prodProp = null;
		if (threadPool != null) {
			threadPool.shutdown();
		}
		if (producer != null) {
			producer.flush();
			producer.close();
		}
		super.destroy();
	}

	/**
	 * Cancels a job using the same execution-id-plus-name key that execute stored, with
	 * interruption. A job that already finished, or was never submitted, has no entry, and nothing
	 * happens.
	 */
	public void cancel(final ProcessContext<N> processContext) {

		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger()
			.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					"cancel()",
					activityContext.getActivityName(),
					activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion());
		}
		Future<?> future = executingTasks.remove(processContext
				.getActivityExecutionId()
				+ activityContext.getActivityName());
		if (future != null) {
			future.cancel(true);
		}
	}

	/**
	 * Marks the activity pending, resolves a transaction group's producer when needed, submits the
	 * send job and returns at once; the result arrives later through the notifier. Failures before
	 * submission end the activity span and are thrown as ActivityFault, and an ActivityFault is
	 * rethrown untouched.
	 */
	public void execute(final N input,
			final ProcessContext<N> processContext,
			final AsyncActivityController asyncActivityController)
					throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger()
			.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					"execute()",
					activityContext.getActivityName(),
					activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion());
		}

		// The notifier is the executor's only way to hand back output or failure.
		AsyncActivityCompletionNotifier notifier = 	asyncActivityController.setPending(0);
		Span activitySpan = TelemetryHelper.isOpenTelemetryEnabled() ? processContext.getOtlpActivitySpan() : null;
		
		try {
			Logger.onDebug(new Object[] {"Group Type - "+processContext.getGroupType() }, activityLogger);	
			KafkaTransactionResource kafkaTransactionResource = null;
			// The transaction path is taken only inside the Kafka transaction group type, and only
			// when the activity does not override transaction behaviour.
			if (processContext.getGroupType() != null
					&& processContext.getGroupType().equals(
							"com.tibco.bw.palette.kafka.txGroup")
									&& !(activityConfig.isOverrideTxnBehavior())) {

				// Connection "Conn" with transactional id "tx1" gives key "Conn_tx1". Activities
				// in one group sharing both values therefore share one producer and one
				// transaction.
				String key = (activityConfig.getKafkaConnection() +
						"_" + activityConfig.getTransactionalId());

				Logger.onDebug(new Object[] {"Group Resource Key : "+key }, activityLogger);

				Logger.onDebug(new Object[] { "Kafka send activity inside transaction group" }, activityLogger);
				// New-producer mode is refused in a transaction because sendMessages would then
				// send through a producer of its own instead of the group's.
				if (prodProp != null && prodProp.equalsIgnoreCase("true")) {
					throw new ActivityFault(
							activityContext,
							new LocalizedMessage(
									RuntimeMessageBundle.KAFKA_ACTIVITY_NEW_PRODUCER_TRANSACTION_ERROR,
									activityContext.getActivityName()));
				}

				kafkaTransactionResource = (KafkaTransactionResource) processContext
						.getGroupResource(key);
				// The first activity in the group builds a producer from the init-time props,
				// initialises and begins the transaction, and stores the resource under the key.
				// Later activities take its producer. Both paths assign the shared producer field
				// that the executor reads.
				if (kafkaTransactionResource == null) {

					final ClassLoader bundleClassLoader = this.getClass()
							.getClassLoader();
					final CombineClassLoader combineClassLoader = new CombineClassLoader(
							bundleClassLoader,
							activityContext.getClassLoader());
					Thread.currentThread()
					.setContextClassLoader(combineClassLoader);

					producer  = createProducer(props,valueDeserializer);
					Logger.onDebug(new Object[] {"Created new Producer for transaction - "+producer.hashCode() }, activityLogger);

					kafkaTransactionResource = new KafkaTransactionResource(
							producer, activityConfig.getTransactionalId(),
							activityLogger);
					kafkaTransactionResource.InitAndBeginTransaction();
					Logger.onDebug(new Object[] { "Kafka transaction Init and Begin" }, activityLogger);
					processContext.setGroupResource(key, kafkaTransactionResource);
				} else {
					Logger.onDebug(new Object[] {"Using producer from first activity in the transaction group.."}, activityLogger);
					producer = (KafkaProducer<?, ?>) kafkaTransactionResource.getProducer();
				}
			}
			// Each call gets its own executor object holding this call's input, context and
			// notifier.
			Runnable runnable = new SendActivityExecutor<N>(notifier,input, processContext);

			Future<?> task = threadPool.submit(runnable);
			// The key must match the ones built in cancel and postExecute, or entries would never
			// be removed.
			final String taskId = processContext.getActivityExecutionId()
					+ getActivityContext().getActivityName();
			executingTasks.put(taskId, task);

		} catch (GroupNotFoundException e) {
			// GroupNotFoundException from the group resource calls becomes a transaction error
			// fault.
			e.printStackTrace();
			
			if(TelemetryHelper.isOpenTelemetryEnabled()) {
				if(activitySpan!= null) {
					activitySpan.recordException(e);
					activitySpan.setAttribute("error", true);
					LocalizedMessage lmsg =  new LocalizedMessage(
							RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION,
							e.getMessage());
					activitySpan.setAttribute("Error Message", lmsg.toString());
					activitySpan.end();
				}
			}
			
			throw new ActivityFault(
					activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.KAFKA_ACTIVITY_TRANSACTION_ERROR,
							e.getMessage()));
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
			
			if(TelemetryHelper.isOpenTelemetryEnabled()) {
				if(activitySpan!=null) {
					activitySpan.recordException(e);
					activitySpan.setAttribute("error", true);
					LocalizedMessage lmsg =  new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							e.getMessage());
					activitySpan.setAttribute("Error Message", lmsg.toString());
					activitySpan.end();	
				}
			}

			throw new ActivityFault(
					activityContext,
					e.getMessage());
		
		} catch (ActivityFault e) {
			// Rethrown untouched so that the new-producer transaction error above is not rewrapped
			// by the Throwable clause.
			throw e;
		} catch (Throwable e) {
			
			if(TelemetryHelper.isOpenTelemetryEnabled()) {
				if(activitySpan!= null) {
					activitySpan.recordException(e);
					activitySpan.setAttribute("error", true);
					LocalizedMessage lmsg = new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
							e.getMessage());
					activitySpan.setAttribute("Error Message", lmsg.toString());
					activitySpan.end();
				}
			}
			throw new ActivityFault(
					activityContext,
					e.getMessage());
			
		}
	}

	/**
	 * Removes the finished job from executingTasks and then turns the value passed to setReady
	 * into the result. An ActivityFault is rethrown, any other Throwable becomes an ActivityFault
	 * with its message, and any other value is unwrapped as a SerializableXMLDocument. A failure
	 * while reading that document becomes ERROR_OCCURED_RETRIEVE_RESULT.
	 */
	public N postExecute(final Serializable value, final ProcessContext<N> processContext)
			throws ActivityFault {
		Span activitySpan = TelemetryHelper.isOpenTelemetryEnabled() ? processContext.getOtlpActivitySpan() : null;
		executingTasks.remove(processContext
				.getActivityExecutionId()
				+ getActivityContext().getActivityName());
		if (getActivityLogger().isDebugEnabled()) {
			getActivityLogger()
			.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					"postExecute()",
					activityContext.getActivityName(),
					activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion());
		}
		// The run delivers either an exception or an XML document wrapper.
		if (value instanceof ActivityFault)
			throw (ActivityFault) value;
		else if (value instanceof Throwable)
			throw new ActivityFault(activityContext, ((Throwable) value).getMessage());
		else {
			try {
				N output = ((com.tibco.bw.runtime.util.SerializableXMLDocument<N>) value).getXMLDocument(processContext.getXMLProcessingContext());
				// Serialising the output costs time, so it is done only when debug logging is on.
				if(getActivityLogger().isDebugEnabled()) {
					String serializedNode = XMLUtils.serializeNode(output, activityContext.getXMLProcessingContext());
					getActivityLogger()
					.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { activityContext
							.getActivityName(), serializedNode,
							this.activityContext.getActivityName() });
				}
				return output;
			} catch (IOException e) {
				
				if(TelemetryHelper.isOpenTelemetryEnabled()) {
					if(activitySpan!= null) {
						activitySpan.recordException(e);
						activitySpan.setAttribute("error", true);
						LocalizedMessage lmsg = new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
								activityContext.getActivityName());
						activitySpan.setAttribute("Error Message", lmsg.toString());
						activitySpan.end();
					}
				}				
				
				throw new ActivityFault(
						activityContext,
						new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
								activityContext.getActivityName()));
			}
		}
	}


	/**
	 * One job per execute call. Its partition fields start from the activity's configured
	 * partition id and may be replaced by the input's partition.ID. Each path through run ends
	 * with a setReady call carrying either the output wrapper or an exception.
	 */
	class SendActivityExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		int partitionerRecordCount;
		boolean inputLevelPartition;
		private Span activitySpan = null;

		public SendActivityExecutor(AsyncActivityCompletionNotifier notifier,N input,ProcessContext<N> processContext) {
			// partitionerRecordCount holds a partition number, not a count; partitionSend reads it
			// for every record.
			this.partitionerRecordCount = activityConfig.getCustomerPartitioner();
			this.inputLevelPartition = false;
			this.notifier = notifier;
			this.inputData= input; 
			this.processContext = processContext;

		}

		@Override
		public void run() {
			if (getActivityLogger().isDebugEnabled()) {
				getActivityLogger().debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
						"Executor run()",
						activityContext.getActivityName(),
						activityContext.getProcessName(),
						activityContext.getDeploymentUnitName(),
						activityContext.getDeploymentUnitVersion());
				// The input is serialised for the log only when debug is on.
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				activityLogger
				.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] {
						activityContext.getActivityName(),
						serializedNode });
			}

			// The pooled thread's context loader is swapped for this class's loader during the run
			// and restored in finally, because pool threads are reused by later jobs.
			final ClassLoader loader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

			try {

				// Fresh properties are built in the same order as init. sendMessages applies the
				// input's overrides to them, but only new-producer mode builds a producer from
				// them.
				Properties props= new Properties();
				setConfigBySharedresource(props);
				setConfigByActivity(props);
				setInterceptorClassList(props);

				String topicFromInput = getTopicFromInput(inputData, processContext.getXMLProcessingContext());

				String topic=null;

				// A topic in the input takes priority. The configured topic is checked only when
				// the input gives none.
				if (topicFromInput != null && topicFromInput.length() > 0) {
					topic = topicFromInput;
				}
				else {
					try {
						topic=activityConfig.getTopicName();
						// The class matches any character except letters, digits, '-', '_', '.',
						// and '(' and ')', since parentheses are literal inside brackets.
						// "orders.v1" passes, while "orders v1" fails on the space and ends the
						// run with error 500011 passed to the notifier.
						Pattern p = Pattern.compile("[^(A-Z)(a-z)(0-9)(\\-)(_)(.)]", Pattern.CASE_INSENSITIVE);
						Matcher m = p.matcher(topic);
						boolean check = m.find();
						if(check) {
							Logger.onError(RuntimeMessageBundle.SEND_TOPICNAME_EXCEPTION, 
									new Object[] { }, activityLogger);	
							throw new KafkaPluginException(activityContext, 500011,RuntimeMessageBundle.SEND_TOPICNAME_EXCEPTION);
						}
					}
					catch(KafkaPluginException e) 
					{
						Logger.onError(RuntimeMessageBundle.SEND_TOPICNAME_EXCEPTION, 
								new Object[] {  e.getMessage()}, activityLogger);
						
						LocalizedMessage lmsg = new LocalizedMessage(
								RuntimeMessageBundle.SEND_TOPICNAME_EXCEPTION);
						if (activitySpan != null) {
							activitySpan.setAttribute("error", true);
							if (lmsg != null) {
								activitySpan.setAttribute("Error Message", lmsg.getLocalizedMessage());
							}
						}
						notifier.setReady(e);
						return;
					}
				}

				N output;
				// All sending, waiting and output building happens in sendMessages; its failures
				// arrive here as the exceptions caught below.
				output = sendMessages(props, topic);

				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						processContext 
						.getXMLProcessingContext(), output);
				// Wrapped so that postExecute can tell success, which is the XML document, from
				// failure, which is a Throwable.
				notifier.setReady(wrapper);

			}  catch (KafkaPluginException e){

				if(TelemetryHelper.isOpenTelemetryEnabled()) {
					if(activitySpan!= null) {
						activitySpan.recordException(e);
						activitySpan.setAttribute("error", true);
						LocalizedMessage lmsg = new LocalizedMessage(
								RuntimeMessageBundle.ERROR_KAFKA_CONNECTION_ESTABLISH,
								e.getMessage());
						activitySpan.setAttribute("Error Message", lmsg.toString());
						activitySpan.end();
					}
				}
				notifier.setReady(e);
				return;
			}catch(KafkaCreatedProducerOrConsumerException e){
				
				if(TelemetryHelper.isOpenTelemetryEnabled()) {
					if(activitySpan!= null) {
						activitySpan.recordException(e);
						activitySpan.setAttribute("error", true);
						LocalizedMessage lmsg = new LocalizedMessage(
								RuntimeMessageBundle.SEND_PRODUCER_CREATED_EXCEPTION,
								e.getMessage());
						activitySpan.setAttribute("Error Message", lmsg.toString());
						activitySpan.end();
						
					}
				}
				notifier.setReady(e);
				return;
			}catch (GroupNotFoundException e) {
				if(TelemetryHelper.isOpenTelemetryEnabled()) {
					if(activitySpan!= null) {
						activitySpan.recordException(e);
						activitySpan.setAttribute("error", true);
						LocalizedMessage lmsg = new LocalizedMessage(
								RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
								e.getMessage());
						activitySpan.setAttribute("Error Message", lmsg.toString());
						activitySpan.end();
					}
				}
				notifier.setReady(e);
				return;
			} catch (IOException e) {
				if(TelemetryHelper.isOpenTelemetryEnabled()) {
					if(activitySpan!= null) {
						activitySpan.recordException(e);
						activitySpan.setAttribute("error", true);
						LocalizedMessage lmsg = new LocalizedMessage(
								RuntimeMessageBundle.INVALID_INPUT_EXCEPTION,
								e.getMessage());
						activitySpan.setAttribute("Error Message", lmsg.toString());
						activitySpan.end();				
					}
				}
				e.printStackTrace();
				notifier.setReady(e);
				return;
			}catch (Exception e) {
				if(TelemetryHelper.isOpenTelemetryEnabled()) {
					if(activitySpan!= null) {
						activitySpan.recordException(e);
						activitySpan.setAttribute("error", true);
						LocalizedMessage lmsg = new LocalizedMessage(
								RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION,
								e.getMessage());
						activitySpan.setAttribute("Error Message", lmsg.toString());
						activitySpan.end();	
					}
				}
				e.printStackTrace();
				notifier.setReady(e);
				return;
			} finally {
				// Runs on every path, including the early returns, so the pooled thread always
				// gets its previous loader back.
				Thread.currentThread().setContextClassLoader(loader);
			}
		}


		/**
		 * Applies the input's overrides to props, picks the producer, converts the input into
		 * messages, sends them all asynchronously and waits for every callback before building the
		 * output. In new-producer mode the producer is created here and flushed and closed in
		 * finally, whatever the outcome.
		 */
		private N sendMessages(final Properties props,String topic)

				throws KafkaPluginException, KafkaCreatedProducerOrConsumerException, GroupNotFoundException {
			N output = null;
			configProducer(props, inputData, processContext.getXMLProcessingContext());
			Logger.onInfo(new Object[] {"Finished configuration producer" }, activityLogger);
			ProducerRecord producerRecord = null;
			
			Logger.onInfo(new Object[] {"Starting the Kafka producer"}, activityLogger); 

			boolean isRefreshProd = false;
			 
			if (prodProp != null && !prodProp.trim().isEmpty()
					&& prodProp.equalsIgnoreCase("true")) {
				isRefreshProd = true;
			}
		
			KafkaProducer<?, ?> producerExecute = null;
			if (isRefreshProd) {
				// The current context loader is the one run installed, which is combined here with
				// the activity's loader.
				final ClassLoader bundleClassLoader = Thread.currentThread()
						.getContextClassLoader();
				final CombineClassLoader combineClassLoader = new CombineClassLoader(
						bundleClassLoader,
						activityContext.getClassLoader());
				Thread.currentThread().setContextClassLoader(
						combineClassLoader);
				producerExecute = createProducer(props, valueDeserializer);

				if (producerExecute == null) {
					throw new KafkaCreatedProducerOrConsumerException(activityContext, RuntimeMessageBundle.SEND_PRODUCER_CREATED_EXCEPTION.getErrorCode(),RuntimeMessageBundle.SEND_PRODUCER_CREATED_EXCEPTION.format("Unable to create Kafka Producer"), new Exception("Unable to create Kafka Producer"));
				}
				Logger.onInfo(new Object[] {"Kafka producer created"}, activityLogger);
			} else {
				// Outside new-producer mode the shared producer must already exist, from init or
				// from a transaction group; otherwise the send fails at once.
				if (producer == null) {
					throw new KafkaCreatedProducerOrConsumerException(activityContext, RuntimeMessageBundle.SEND_PRODUCER_CREATED_EXCEPTION.getErrorCode(),RuntimeMessageBundle.SEND_PRODUCER_CREATED_EXCEPTION.format("Unable to create Kafka Producer"), new Exception("Unable to create Kafka Producer"));
				}
				producerExecute = producer;
			}

			// Filled by the producer callbacks with one RecordMetadata or one exception per
			// record, in completion order.
			final List<Object> results = new ArrayList<Object>();

			KafkaMessagerConverter<N, K, A> converter = new KafkaMessagerConverter<N, K, A>(keyDeserializer,valueDeserializer);

			Logger.onDebug(new Object[] { "Hash code of kafka producer being used : "+producerExecute.hashCode() }, activityLogger);

			try {
				List<KafkaMessages<?, ?>> messageList = converter.getMessages(inputData, processContext.getXMLProcessingContext());
				// The count equals the number of messages and every callback counts down once, so
				// await returns when all records are acknowledged or failed. An empty message list
				// gives a count of zero, so await returns at once and the output has no result
				// elements.
				final CountDownLatch latch = new CountDownLatch(messageList.size());
				final Map<String,String> otelInputContext = new HashMap<String,String>();

				if(TelemetryHelper.isOpenTelemetryEnabled()) {
					// The span is taken from the process context on every run and kept in a field
					// of this executor, so each execution has its own.
					activitySpan = processContext.getOtlpActivitySpan();				
				}	
				
				// Span attributes record the connection and activity settings. W3C trace context
				// for the span is then injected into otelInputContext through KafkaInjectBuilder.
				if(activitySpan != null) {
					activitySpan.setAttribute("Process name", activityContext.getProcessName());
					activitySpan.setAttribute("Bootstrap servers", sharedResource.getBootstrapServers());
					if (sharedResource.getReconnectBackoffMs() != null) {
						activitySpan.setAttribute("Reconnect Backoff(msec)", sharedResource.getReconnectBackoffMs().longValue());
					}
					if (sharedResource.getRetryBackoffMs() != null) {
						activitySpan.setAttribute("Retry Backoff(msec)", sharedResource.getRetryBackoffMs().longValue());
					}
					activitySpan.setAttribute("Request Timeout(msec)", sharedResource.getRequestTimeout());					
					activitySpan.setAttribute("Topic name", activityConfig.getTopicName());
					activitySpan.setAttribute("Acks", activityConfig.getAcks());
					activitySpan.setAttribute("Assign Custom Partition", activityConfig.isIsCustomerPartition());
					activitySpan.setAttribute("Partition ID", activityConfig.getCustomerPartitioner());
					activitySpan.setAttribute("Key Serializer", activityConfig.getKeySerializer());
					
					if(activityConfig.getKeySerializer().equals("Avro Schema"))
					{
						activitySpan.setAttribute("Avro Encoding Type", activityConfig.getEncodingType());
						activitySpan.setAttribute("Key Avro Schema File", activityConfig.getKeyAvroSchemaName());
					}
					
					activitySpan.setAttribute("Value Serializer", activityConfig.getValueSerializer());
					
					if(activityConfig.getValueSerializer().equals("Avro Schema"))
					{
						// Key and value both write the same "Avro Encoding Type" attribute, since
						// a single encoding type applies to both.
						activitySpan.setAttribute("Avro Encoding Type", activityConfig.getEncodingType());
						activitySpan.setAttribute("Value Avro Schema File", activityConfig.getAvroSchemaName());
					}
					
					activitySpan.setAttribute("Use Registry", activityConfig.isUseRegistry());
					
					activitySpan.setAttribute("Retries", activityConfig.getRetries());
					
					activitySpan.setAttribute("Buffer Memory", activityConfig.getBufferMemory());
					activitySpan.setAttribute("Compression Type", activityConfig.getCompressionType());
					activitySpan.setAttribute("Batch size",activityConfig.getBatchSize());
					activitySpan.setAttribute("Client ID",activityConfig.getClientID());
					activitySpan.setAttribute("Linger (msec)", activityConfig.getLingerMs());
					activitySpan.setAttribute("Max Request Size", activityConfig.getMaxRequestSize());
					activitySpan.setAttribute("Override Transaction Behavior", activityConfig.isOverrideTxnBehavior());
					activitySpan.setAttribute("Transaction ID", activityConfig.getTransactionalId());
					activitySpan.setAttribute("Properties", additionalProps.toString());		
					activitySpan.setAttribute("Enable Idempotence", activityConfig.isEnableIdempotence());
					activitySpan.setAttribute("Interceptors", activityConfig.getInterceptorsClasses().toString());
					
					
					// Null or "None" is reported as None. A vendor string matching none of the
					// three branches adds no vendor attribute.
					if (sharedResource.getSchemaRegistryVendor() == null || sharedResource.getSchemaRegistryVendor().equals("None")) {
						activitySpan.setAttribute("Schema Registry Vendor", "None");
					}
					else if (sharedResource.getSchemaRegistryVendor().equals("TIBCO Schema Registry")) {
						activitySpan.setAttribute("Schema Registry Vendor", "Tibco Schema Registry");
						activitySpan.setAttribute("Schema Registry URL", sharedResource.getSchemaRegistryURL());
						activitySpan.setAttribute("Schema Registry Username", sharedResource.getSchemaRegistryUsername());
					}
					else if (sharedResource.getSchemaRegistryVendor().equals("Confluent Schema Registry")) {
						activitySpan.setAttribute("Schema Registry Vendor", "Confluent Schema Registry");
						activitySpan.setAttribute("Schema Registry URL", sharedResource.getSchemaRegistryURL());
						activitySpan.setAttribute("Schema Registry Username", sharedResource.getSchemaRegistryUsername());
					}
					

					
					TextMapSetter<Map<String, String>> setter  = new KafkaInjectBuilder(otelInputContext);
					W3CTraceContextPropagator.getInstance()
					.inject(Context.root()
							.with(Span.wrap(activitySpan.getSpanContext())), otelInputContext, setter);
					
					activityDataImpl.setInputRecord(otelInputContext);


				}

				
				for (KafkaMessages<?, ?> kafkaMessage : messageList) {
					GenericContainer keyRecord = null;
					// && binds tighter than ||. The key is decoded when it is Avro and no registry
					// is used, or when it is Avro and the connection names a registry vendor,
					// whatever the use-registry flag says. The key text is read as Avro JSON
					// against its schema, e.g. {"id": 7} for a record with int field id. The
					// resulting GenericContainer is encoded by the configured Avro serializer.
					if(("Avro Schema").equalsIgnoreCase(keyDeserializer) && !activityConfig.isUseRegistry() || (sharedResource.getSchemaRegistryVendor() != null  && !sharedResource.getSchemaRegistryVendor().trim().isEmpty() && !"None".equals(sharedResource.getSchemaRegistryVendor()) && ("Avro Schema").equalsIgnoreCase(keyDeserializer))){
						String keySubjectNameVersion = getSubjectNameVersionFromInput(inputData,processContext.getXMLProcessingContext(),true);
						// The schema is looked up for every message, but after the first lookup it
						// comes from the cache.
						String keySchemaString = getAvroSchema(keySubjectNameVersion, true);
						String key = (String) kafkaMessage.getKey();

						Schema.Parser keySchemaParser = new Schema.Parser();
						Schema keySchema = keySchemaParser.parse(keySchemaString);
						DecoderFactory keyDecoderFactory = new DecoderFactory();
						Decoder keyDecoder = keyDecoderFactory.jsonDecoder(keySchema, key);
						DatumReader<GenericContainer> keyReader = new GenericDatumReader<>(keySchema);
						keyRecord =  keyReader.read(null, keyDecoder);
					}
					GenericContainer record = null;
					// Same condition and decoding for the value. When the condition is false,
					// record stays null and the raw converted value is sent.
					if(("Avro Schema").equalsIgnoreCase(valueDeserializer) && !activityConfig.isUseRegistry() || (sharedResource.getSchemaRegistryVendor() != null  && !sharedResource.getSchemaRegistryVendor().trim().isEmpty() && !"None".equals(sharedResource.getSchemaRegistryVendor()) && ("Avro Schema").equalsIgnoreCase(valueDeserializer))){
						String subjectNameVersion = getSubjectNameVersionFromInput(inputData,processContext.getXMLProcessingContext(),false);
						String schemaString = getAvroSchema(subjectNameVersion, false);
						String message = (String) kafkaMessage.getValue();

						Schema.Parser schemaParser = new Schema.Parser();
						Schema schema = schemaParser.parse(schemaString);
						DecoderFactory decoderFactory = new DecoderFactory();
						Decoder decoder = decoderFactory.jsonDecoder(schema, message);
						DatumReader<GenericContainer> reader = new GenericDatumReader<>(schema);
						record =  reader.read(null, decoder);

					}

					// Without custom partitioning the record has no partition, so the producer's
					// partitioner chooses one. The four branches cover every combination of Avro
					// key and Avro value.
					if(!activityConfig.isIsCustomerPartition()){

						if(record != null && keyRecord == null){
							producerRecord = new ProducerRecord<Object, Object>(topic,kafkaMessage.getKey(),record);
						}
						else if(keyRecord !=null && record != null){
							//Key is Avro Schema
							producerRecord = new ProducerRecord<Object, Object>(topic,keyRecord,record);
						}
						else if(keyRecord != null && record == null){
							producerRecord = new ProducerRecord<Object, Object>(topic,keyRecord,kafkaMessage.getValue());
						}
						else{
							producerRecord = new ProducerRecord<K, A>(topic, (K)kafkaMessage.getKey(), (A)kafkaMessage.getValue()); 	
						}
					}

					// Custom partition
					else { 
						
						// Asks the producer for the topic's partition metadata. A missing topic or
						// unreachable broker surfaces here and is mapped by the catch below.
						int totPartitionCount = producerExecute.partitionsFor(topic).size();

						int partitionCountFromInput = getPartitionCountFromInput(inputData,processContext.getXMLProcessingContext());
						
						// The flag lets an explicit "0" in the input take effect. With configured
						// partition 2 and input partition.ID "0", the input method returns 0 but
						// sets inputLevelPartition, so partitionerRecordCount becomes 0.
						if (partitionCountFromInput !=0 || inputLevelPartition) {

							partitionerRecordCount  = partitionCountFromInput;
						}
						// With a topic of 3 partitions and partition 5, 5 > 3 and the send fails
						// with error 500012 before any record of this message goes out.
						if (partitionerRecordCount > totPartitionCount)
							throw new KafkaPluginException(activityContext, 500012,RuntimeMessageBundle.ERROR_SEND_CUSTOMPARTITION);
						
						// Each branch builds the record once to hand to partitionSend, then again
						// with the returned partition, because a ProducerRecord's partition is
						// fixed when it is constructed.
						if(record != null && keyRecord == null){
							producerRecord = new ProducerRecord<Object, Object>(topic,kafkaMessage.getKey(),record);
							int partitionRecord = partitionSend(producerRecord,null,null,null);
							producerRecord = new ProducerRecord<Object, Object>(topic,partitionRecord,kafkaMessage.getKey(),record);
						}
						else if(keyRecord != null && record == null){
							producerRecord = new ProducerRecord<Object, Object>(topic,keyRecord,kafkaMessage.getValue());
							int partitionRecord = partitionSend(producerRecord,null,null,null);
							producerRecord = new ProducerRecord<Object, Object>(topic,partitionRecord,keyRecord,kafkaMessage.getValue());
						}
						else if(record != null && keyRecord != null){
							producerRecord = new ProducerRecord<Object, Object>(topic,keyRecord,record);
							int partitionRecord = partitionSend(producerRecord,null,null,null);
							producerRecord = new ProducerRecord<Object, Object>(topic,partitionRecord,keyRecord,record);	
						}
						else{
							producerRecord = new ProducerRecord<K, A>(topic, (K)kafkaMessage.getKey(), (A)kafkaMessage.getValue());
							int partitionRecord = partitionSend(producerRecord,null,null,null);
							producerRecord = new ProducerRecord<K, A>(topic, partitionRecord, (K)kafkaMessage.getKey(), (A)kafkaMessage.getValue());
						}
					}

					// Headers produced by the converter are copied onto the record before sending.
					if (kafkaMessage.getHeaders() != null)
					{
						for (Header header : kafkaMessage.getHeaders())
						{
							producerRecord.headers().add(header);
						}
					}

					if (TelemetryHelper.isOpenTelemetryEnabled()) {

						// Only an entry whose key is exactly "_traceparent" becomes a record
						// header, with the value's bytes in the platform default charset.
						final Map<String,String> otlpTrace= otelInputContext;
						for(Map.Entry<String,String> entry: otlpTrace.entrySet()){
							if(entry.getKey().equals("_traceparent")){										
								Header header = new RecordHeader(entry.getKey(), entry.getValue().getBytes());
								producerRecord.headers().add(header);
							}
						}
					}

					sendMessage(producerExecute, producerRecord, results, latch);
				}

				// Waits here without a timeout until every callback has run.
				latch.await();

				// buildOutput throws a KafkaException on the first failed record. That exception
				// is caught by the clause below and classified like any other.
				output = buildOutput(results, processContext.getXMLProcessingContext());

			} catch (RestException e) {
				
				if(TelemetryHelper.isOpenTelemetryEnabled()) {
					if(activitySpan!= null) {
						activitySpan.recordException(e);
						activitySpan.setAttribute("error", true);
						LocalizedMessage lmsg = new LocalizedMessage(
								RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION,
								e.getMessage());
						activitySpan.setAttribute("Error Message", lmsg.toString());
						activitySpan.end();				
					}
				}
				
				Logger.onError(RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION, 
						new Object[] { "Error in finding avro schema specified"}, activityLogger);
				throw new KafkaPluginException(activityContext, RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION.getErrorCode(),RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION.format("Error in finding avro schema specified"), e);
			}catch (Exception e) {
				if(TelemetryHelper.isOpenTelemetryEnabled()) {
					if(activitySpan!= null) {
						activitySpan.recordException(e);
						activitySpan.setAttribute("error", true);
						LocalizedMessage lmsg = new LocalizedMessage(
								RuntimeMessageBundle.ERROR_KAFKA_CONNECTION_ESTABLISH,
								e.getMessage());
						activitySpan.setAttribute("Error Message", lmsg.toString());
						activitySpan.end();				
					}
				}
				e.printStackTrace();
				if (e.getMessage() != null && e.getMessage().contains("metadata")) {
					Logger.onError(RuntimeMessageBundle.ERROR_KAFKA_CONNECTION_ESTABLISH, 
							new Object[] { e.getMessage() }, activityLogger);
					throw new KafkaPluginException(activityContext,RuntimeMessageBundle.ERROR_KAFKA_CONNECTION_ESTABLISH.getErrorCode() , RuntimeMessageBundle.ERROR_KAFKA_CONNECTION_ESTABLISH.format(e.getMessage()), e);
				} if (e.getMessage() != null && e.getMessage().contains("buffer.memory")) {
					Logger.onError(RuntimeMessageBundle.SEND_MESSAGE_BUFFER_MEMORY_EXCEPTION, 
							new Object[] { e.getMessage() }, activityLogger);
					throw new KafkaPluginException(activityContext, RuntimeMessageBundle.SEND_MESSAGE_BUFFER_MEMORY_EXCEPTION.getErrorCode(),RuntimeMessageBundle.SEND_MESSAGE_BUFFER_MEMORY_EXCEPTION.format(e.getMessage()), e);
				}
				if (e.getMessage() != null && e.getMessage().contains("partition")) {
					Logger.onError(RuntimeMessageBundle.ERROR_SEND_CUSTOMPARTITION, 
							new Object[] { e.getMessage() }, activityLogger);
					throw new KafkaPluginException(activityContext,RuntimeMessageBundle.ERROR_SEND_CUSTOMPARTITION.getErrorCode() , RuntimeMessageBundle.ERROR_SEND_CUSTOMPARTITION.format(e.getMessage()), e);
				}
				if (e.getMessage() != null && e.getMessage().contains("max.request.size")) {
					Logger.onError(RuntimeMessageBundle.ERROR_SEND_MAX_REQUEST_SIZE, 
							new Object[] { e.getMessage() }, activityLogger);
					throw new KafkaPluginException(activityContext,RuntimeMessageBundle.ERROR_SEND_MAX_REQUEST_SIZE.getErrorCode() , RuntimeMessageBundle.ERROR_SEND_MAX_REQUEST_SIZE.format(e.getMessage()), e);
				}
				Logger.onError(RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION, 
						new Object[] {e.getMessage() }, activityLogger);
				if(e.getCause() != null){
					throw new KafkaPluginException(activityContext, RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION.getErrorCode(),RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION.format(e.getMessage()+" - "+e.getCause().getMessage()), e);
				}

				throw new KafkaPluginException(activityContext, RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION.getErrorCode(),RuntimeMessageBundle.SEND_MESSAGE_EXCEPTION.format(e.getMessage()), e);

			}  finally {
				// Only a producer created for this run is closed; the shared or transaction
				// producer stays open for later runs.
				if (isRefreshProd) {
					producerExecute.flush();
					producerExecute.close();
				}
			}
			return output;
		}

		/**
		 * Queues the record asynchronously. The callback appends metadata or the exception to
		 * results and counts the latch down once. A synchronous failure from send is wrapped in a
		 * KafkaException, which leaves the loop before latch.await, so the wait is never reached
		 * with a count that cannot drop.
		 */
		private void sendMessage(KafkaProducer producer, ProducerRecord producerRecord,final List<Object> results, final CountDownLatch latch) throws InterruptedException {
			try {
				producer.send(producerRecord, new Callback() {
					public void onCompletion(final RecordMetadata metadata, final Exception exception) {
						if (exception != null) {
							results.add(exception);
						} else {
							results.add(metadata);
							Logger.onDebug(new Object[] { "RecordMetadata -  topic: "+metadata.topic() +", partition : "+metadata.partition() +", offset:"+metadata.offset() +", timestamp:"+metadata.timestamp()+", hasOffset:"+metadata.hasOffset()+", hasTimestamp:"+metadata.hasTimestamp() }, activityLogger);

						}
						latch.countDown();
					}
				});
			} catch (final Throwable e) {
				throw new KafkaException("An exception has occurred", e);
			}

		}

		/**
		 * Callback that keeps the outcome of one send in a public field, RecordMetadata on success
		 * and the exception on failure.
		 */
		class AsyncCallBack implements Callback {
			public Object outputResult;

			public AsyncCallBack( Object outputResult) {

				this.outputResult = outputResult;

			}

			public void onCompletion(final RecordMetadata metadata,
					final Exception exception) {
				if (exception != null) {
					outputResult = exception;
				} else {
					outputResult = metadata;
				}
			}
		}
		/**
		 * Passes the topic, the current partition number in the key position, the record value,
		 * and null serialized bytes and cluster to the shared partitioner. Its return value
		 * becomes the record's partition.
		 */
		private int partitionSend(
				final ProducerRecord<?, ?> producerRecord, final byte[] serializedKey, 
				final byte[] serializedValue, final Cluster cluster) throws Exception {
			final Integer partition = partitionerRecordCount;
			if (partition == null){
				return Integer.parseInt(partition.toString());
			}
			return partitioner.partition(producerRecord.topic(),
					partition, serializedKey, producerRecord.value(),
					serializedValue, cluster);
		}

		/**
		 * Reads ProducerConfig/topic with no namespace from the input. It returns null when the
		 * input, either element or the text is missing or empty, so the caller falls back to the
		 * configured topic.
		 */
		public String getTopicFromInput(N input, ProcessingContext<N> pc) {

			Model<N> model =  pc.getMutableContext().getModel();
			pc.getMutableContext().getModel();
			if (input != null) {
				N headerElement = model.getFirstChildElementByName(input, "", "ProducerConfig");

				if (headerElement != null) {

					N topicNode = model.getFirstChildElementByName(
							headerElement, "", "topic");
					if (topicNode != null) {
						String topic = model.getStringValue(topicNode);
						if (!("".equals(topic))) {
							return topic;
						}
					}

				}

			}
			return null;

		}

		/**
		 * Reads ProducerConfig/partition.ID. When it is present and non-empty, inputLevelPartition
		 * is set and the text is parsed as an int; non-numeric text throws NumberFormatException,
		 * which the generic send handler reports. It returns 0 when absent, which the caller
		 * treats as no override.
		 */
		public int getPartitionCountFromInput(N input, ProcessingContext<N> pc) {

			Model<N> model =  pc.getMutableContext().getModel();
			pc.getMutableContext().getModel();
			if (input != null) {
				N headerElement = model.getFirstChildElementByName(input, "", "ProducerConfig");

				if (headerElement != null) {

					N partitionNode = model.getFirstChildElementByName(
							headerElement, "", "partition.ID");
					if (partitionNode != null && model.getStringValue(partitionNode) != null &&! ("".equals(model.getStringValue(partitionNode)))) {
						inputLevelPartition = true;
						return Integer.parseInt(model.getStringValue(partitionNode));
					}
				}
			}
			return 0;

		}
		
		/**
		 * Reads ProducerConfig/schemaRegistryConfig and then keySubjectNameVersion or
		 * subjectNameVersion, depending on isKey. It returns null when any level is missing or the
		 * text is empty, so getAvroSchema falls back to the configured schema name.
		 */
		public String getSubjectNameVersionFromInput(N input, ProcessingContext<N> pc, boolean isKey){
			Model<N> model =  pc.getMutableContext()
					.getModel();

			pc.getMutableContext().getModel();

			if (input != null) {
				N headerElement = model
						.getFirstChildElementByName(input, "",
								"ProducerConfig");

				if (headerElement != null) {

					N schemaConfNode = model.getFirstChildElementByName(
							headerElement, "", "schemaRegistryConfig");

					if (schemaConfNode != null) {

						N subjectNameVersionNode = null;

						if(isKey){
							subjectNameVersionNode = model.getFirstChildElementByName(
									schemaConfNode, null, "keySubjectNameVersion");
						}
						else{
							subjectNameVersionNode = model.getFirstChildElementByName(
									schemaConfNode, null, "subjectNameVersion");
						}
						if (subjectNameVersionNode != null) {
							String subjectNameVersion = model
									.getStringValue(subjectNameVersionNode);
							if (!("".equals(subjectNameVersion))) {
								return subjectNameVersion;
							}
						}
					}
				}

			}
			return null;
		}

		/**
		 * Copies input overrides into props: client.id as text, batch.size and max.request.size as
		 * int, linger.ms as long, and every additonalProperties/property key and value pair. Empty
		 * text keeps the earlier value, and non-numeric text throws NumberFormatException. Only a
		 * producer created in new-producer mode is built from these props.
		 */
		private void configProducer(Properties props, N input, ProcessingContext<N> pc) {

			Model<N> model =  pc.getMutableContext().getModel();
			pc.getMutableContext().getModel();
			if (input != null) {
				N headerElement = model.getFirstChildElementByName(input, "", "ProducerConfig");

				if (headerElement != null) {
					N clientIdNode = model.getFirstChildElementByName(
							headerElement, "", "client.id");
					N batchSizeNode = model.getFirstChildElementByName(
							headerElement, "", "batch.size");
					N lingerNode = model.getFirstChildElementByName(
							headerElement, "", "linger.ms");
					N maxRequestSizeNode = model.getFirstChildElementByName(
							headerElement, "", "max.request.size");

					if (clientIdNode != null) {
						String clientId = model.getStringValue(clientIdNode);
						if (!("".equals(clientId))) {
							props.put("client.id", clientId);
						}
					}
					if (batchSizeNode != null) {
						String batchSize = model.getStringValue(batchSizeNode);
						if (!("".equals(batchSize))) {
							props.put("batch.size", Integer.parseInt(batchSize));
						}
					}
					if (lingerNode != null) {
						String linger = model.getStringValue(lingerNode);
						if (!(linger.equals(""))) {
							props.put("linger.ms", Long.parseLong(linger));
						}
					}
					if (maxRequestSizeNode != null) {
						String maxRequestSize = model.getStringValue(maxRequestSizeNode);
						if (!(maxRequestSize.equals(""))) {
							props.put("max.request.size", Integer.parseInt(maxRequestSize));
						}
					}


					N additionalPropertiesNode = model.getFirstChildElementByName(headerElement, "","additonalProperties");

					if(additionalPropertiesNode != null){
						Iterable<N> propertyIterNode = model.getChildElementsByName(additionalPropertiesNode, null, "property");
						if (propertyIterNode != null && propertyIterNode.iterator() != null) {
							Iterator<N> iter = propertyIterNode.iterator();
							while (iter.hasNext()) {
								N propertySingleNode = iter.next();
								String key = getInputValueByName(propertySingleNode, model, "key");
								String value = getInputValueByName(propertySingleNode, model, "value");
								// A property without a key or value child is stored with "" from
								// getInputValueByName, and a later duplicate key replaces an
								// earlier one.
								props.put(key, value);
							}	         	 
						}
					}
				}
			}
		}

	}

	/**
	 * Returns the text of the first child element with the given name, or "" when there is none,
	 * so callers never receive null for a missing element.
	 */
	public <N> String getInputValueByName(N inputData,Model<N> model, String parameterName) {

		final N parameter = model.getFirstChildElementByName(inputData, null, parameterName);

		if (parameter == null)
			return "";
		return model.getStringValue(parameter);
	}

	/**
	 * Creates the output root and appends one result per RecordMetadata, in callback completion
	 * order. The first exception found aborts with a KafkaException carrying its message, so a
	 * partly successful batch produces no output at all.
	 */
	public N buildOutput(List<Object> lr, ProcessingContext<N> pcx) {
		N outputType = getOutputRootElement(pcx);
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(outputType);

		for (Object rm : lr) {
			if (rm instanceof Exception)
				throw new KafkaException(((Exception) rm).getMessage());
			else {
				buildSuccessResult(outputType, model, factory, (RecordMetadata) rm);
			}
		}
		return outputType;
	}

	private void buildSuccessResult(N outputType,
			MutableModel<N> model, NodeFactory<N> factory,
			RecordMetadata rm) {

		// Appends result with status "true" and a SendSuccess element holding topic, offset and
		// partition as text, so offset 42 and partition 1 give "42" and "1".
		N result = factory.createElement("", "result", "");
		model.appendChild(outputType, result);

		N statusN = factory.createElement("", "status", "");
		N statusElement = factory.createText("true");
		model.appendChild(statusN, statusElement);
		model.appendChild(result, statusN);

		N messageResult = factory.createElement("", "SendSuccess", "");
		model.appendChild(result, messageResult);

		String topic = rm.topic();
		N topicN = factory.createElement("", "topic", "");
		N valueElement = factory.createText(topic);
		model.appendChild(topicN, valueElement);
		model.appendChild(messageResult, topicN);

		Long offset = rm.offset();
		N offsetN = factory.createElement("", "offset", "");
		N offsetValue = factory.createText(offset + "");
		model.appendChild(offsetN, offsetValue);
		model.appendChild(messageResult, offsetN);

		int partition = rm.partition();
		N partitionN = factory.createElement("", "partition", "");
		N partitionValue = factory
				.createText(partition + "");
		model.appendChild(partitionN, partitionValue);
		model.appendChild(messageResult, partitionN);
	}

	/**
	 * Builds a document holding one empty KafkaSendMessageOutput element, in the activity output
	 * type's target namespace with prefix ns0. It returns that element, the document node's first
	 * child, so buildOutput appends results to it. endDocument runs in finally even when
	 * startElement fails.
	 */
	private N getOutputRootElement(ProcessingContext<N> pc) {
		FragmentBuilder<N> builder = pc.newFragmentBuilder();
		Model<N> model = pc.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(
					activityContext.getActivityOutputType()
					.getTargetNamespace(),
					"KafkaSendMessageOutput", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}

		N output = builder.getNode();
		N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}
}
