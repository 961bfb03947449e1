/*
 * Base for NetSuite activities that do their work off the engine thread. execute marks the job
 * pending, wraps a WebserviceInvoker in a FutureTask and submits it to a fixed thread pool, which
 * is shared by every activity whose passport gives the same hash. The invoker calls the subclass's
 * execute(N, ProcessContext) and hands either the output document or a fault to the completion
 * notifier, which leads the engine to postExecute. Pending tasks are tracked per process context
 * so that cancel can interrupt them. The class also lazily builds and caches the schema services
 * and the passport, and provides the SOAP message and service port helpers that subclasses use for
 * calls.
 */
package com.tibco.bw.palette.netsuite.runtime;

import com.tibco.bw.palette.netsuite.model.common.NSVersion;
import com.tibco.bw.palette.netsuite.runtime.axis14.AuthType;
import com.tibco.bw.palette.netsuite.runtime.axis14.NSPassport;
import com.tibco.bw.palette.netsuite.runtime.axis14.NetSuiteService;
import com.tibco.bw.palette.netsuite.runtime.axis14.NetSuiteServicePort;
import com.tibco.bw.palette.netsuite.runtime.axis14.WebServiceCall;
import com.tibco.bw.palette.netsuite.runtime.envelop.NetSuiteSOAPEnvelope;
import com.tibco.bw.palette.netsuite.runtime.exceptions.NetSuitePluginException;
import com.tibco.bw.palette.netsuite.runtime.exceptions.NetSuiteServerException;
import com.tibco.bw.palette.netsuite.runtime.resources.NetSuiteMessageBundle;
import com.tibco.bw.palette.netsuite.runtime.schema.RuntimeNSSchemaService;
import com.tibco.bw.palette.netsuite.runtime.utils.LogUtils;
import com.tibco.bw.palette.netsuite.runtime.utils.XMLUtility;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConfigurationException;
import com.tibco.bw.sharedresource.netsuite.runtime.NetSuiteConnectionResource;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;

public abstract class AbstractAsyncActivity<N> extends AsyncActivity<N> {

	/**
	 * Maps each process context to its in-flight task. It is concurrent because execute, cancel
	 * and postExecute can run on different threads for different jobs. Entries are removed by
	 * cancel or postExecute.
	 */
	private final Map<ProcessContext<N>, Future<?>> futures = new ConcurrentHashMap<ProcessContext<N>, Future<?>>();
	private LogUtils logger = null;
	/**
	 * Activity class loader captured in init. The invoker installs it as the pool thread's context
	 * class loader and passes it to XML serialization.
	 */
	ClassLoader contextClassloader = null;

	/**
	 * Runtime schema, built from the WSDL version in the endpoint URL.
	 */
	private RuntimeNSSchemaService schema;
	/**
	 * Separate schema for the configured endpoint version, built only when that version differs
	 * from the one in the endpoint URL.
	 */
	private RuntimeNSSchemaService versionSchema;

	protected abstract NetSuiteConnectionResource getSharedResource();

	/**
	 * Synchronized so that concurrent jobs build the runtime schema only once. Throws
	 * NetSuiteConfigurationException when no connection resource is set or when NSVersion yields
	 * no WSDL version from the endpoint URL.
	 */
	public synchronized RuntimeNSSchemaService getSchemaService() throws NetSuiteConfigurationException {
		/*
		 * Cache the schema instance.
		 */
		if (schema == null) {
			if (this.getSharedResource() == null) {
				this.getLogger().error("NetSuiteConnectionResource is null");
				throw new NetSuiteConfigurationException("NetSuiteConnectionResource is null");
			}
			String endpoint;
				endpoint = this.getSharedResource().getEndpointURL();
			NSVersion version = new NSVersion(endpoint);
			if (version.getWsdlVersion() == null) {
				throw new NetSuiteConfigurationException("Wsdl schema service configuration error");
			}
			schema = new RuntimeNSSchemaService(this.getLogger(), version.getWsdlVersion(), this.activityContext.getModuleResource());
		}
		return schema;
	}
	
	/**
	 * Returns the schema used to read responses. When the version parsed from the endpoint URL
	 * equals the configured endpoint version, this is the runtime schema; otherwise a second
	 * schema for the configured version is built once and reused.
	 */
	public RuntimeNSSchemaService getDesignTimeSchema() throws NetSuiteConfigurationException {
		NetSuiteConnectionResource conn = this.getSharedResource();
		if (conn == null) {
			this.getLogger().error("NetSuiteConnectionResource is null");
			throw new NetSuiteConfigurationException("NetSuiteConnectionResource is null");
		}
		String endpoint = conn.getEndpointURL();
		String version = conn.getEndpointVersion();
		NSVersion runtimeVersion = new NSVersion(endpoint);
		NSVersion designtimeVersion = new NSVersion(version);
		if (runtimeVersion.equals(designtimeVersion)) {
			return this.getSchemaService();
		}
		if (this.versionSchema == null) {
			String designFixedVersion = designtimeVersion.getWsdlVersion();
			if (designFixedVersion == null) {
				throw new NetSuiteConfigurationException("Wsdl schema service configuration error");
			}
			versionSchema = new RuntimeNSSchemaService(this.getLogger(), designFixedVersion, this.activityContext.getModuleResource());
			this.getLogger().info(new StringBuilder("Will use the schema version ").append(designFixedVersion).append(" to pick up the webservice response.").toString());
		}
		return this.versionSchema;
	}

	/**
	 * Lazily wraps the engine's activity logger; every log call in this class goes through here.
	 */
	protected LogUtils getLogger() {
		if (logger == null) {
			this.logger = new LogUtils(activityLogger);
		}
		return logger;
	}

	protected String getActivityName() {
		return getActivityContext().getActivityName();
	}

	@Override
	public void init() {
		super.init();
		// Captured here so that pool threads, which belong to no activity, can run the subclass
		// code under this activity's class loader.
		this.contextClassloader = activityContext.getClassLoader();
	}

	@Override
	public void cancel(ProcessContext<N> processContext) {
		/*
		 * Called when a job is complete, canceled, or terminated faults. To
		 * minimize the risk of freezing, if there is a future pending, cancel
		 * the asynchronous execution.
		 */
		this.getLogger().debug(NetSuiteMessageBundle.DEBUG_ACTIVITY_EXCUTE_CANCELED, this.getActivityName());
		// Removing the entry first means a later postExecute finds nothing to remove; cancel(true)
		// interrupts the pool thread if the task is already running.
		Future<?> jobFuture = this.futures.remove(processContext);
		if (jobFuture != null && !jobFuture.isDone()) {
			jobFuture.cancel(true);
		}
	}

	/**
	 * Pending timeout handed to setPending: 1000 * 60 * 30 = 1,800,000. It is static, so one value
	 * applies to all activity instances.
	 */
	static long waitTime = 1000 * 60 * 30;

	/**
	 * Overrides waitTime from the system property when it parses as an integer; a parse failure
	 * leaves the previous value. It runs at the start of each invoker run, after execute has
	 * already passed waitTime to setPending, so a new value applies from the next execute onward.
	 */
	private void tryLoadWaitTime() {
		String WAITE_TIME = "com.tibco.bw.palette.netsuite.waitTime";
		if (System.getProperty(WAITE_TIME) != null) {
			try {
				AbstractAsyncActivity.waitTime = new Integer(System.getProperty(WAITE_TIME)).intValue();
				getLogger().debug(NetSuiteMessageBundle.DEBUG_ACTIVITY_TIMEOUT, AbstractAsyncActivity.waitTime);
			} catch (Throwable e) {

			}
		}
	}

	/**
	 * Returns right after scheduling; the result arrives later through the notifier and
	 * postExecute.
	 */
	public void execute(N input, ProcessContext<N> context, AsyncActivityController controller) throws ActivityFault {
		/*
		 * There are threads active during the asynchronous execution.
		 * Therefore, this method can be called concurrently.
		 * 
		 * Notifier is just a wrapper of the elements needed to determine which
		 * process to notify upon completion.
		 */
		final AsyncActivityCompletionNotifier notifier = controller.setPending(waitTime);
		/*
		 * This invoker is responsible for starting the asynchronous thread
		 */
		WebserviceInvoker executor = new WebserviceInvoker(input, context, notifier);
		// Stored before it runs, so that postExecute, which can follow at once, finds it to remove.
		FutureTask<?> task = new FutureTask<Object>(executor, null);
		futures.put(context, task);
		// The pool size caps how many calls for one passport run at once; further tasks queue
		// until a thread frees up.
		this.getThreadPool().execute(task);
	}

	@Override
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		// Drops the finished task's entry so the map does not keep completed jobs.
		futures.remove(processContext);
		if (value == null) {
			this.getLogger().warn("output is null");
			return null;
		}
		// If an exception was generated, build the appropriate fault
		if (value instanceof Throwable) {
			// A fault from the invoker is already a NetSuitePluginException or
			// NetSuiteServerException, so buildException returns it unchanged.
			throw buildException((Throwable) value);
		}
		// Otherwise parse the output into a N
		try {
			// On success the invoker passes a SerializableXMLDocument, which is rebuilt here as a
			// node in this job's XML processing context.
			if (value instanceof SerializableXMLDocument) {
				N output = ((SerializableXMLDocument<N>) value).getXMLDocument(processContext
						.getXMLProcessingContext());
				return output;
			} else {
				return null;
			}
		} catch (IOException e) {
			this.getLogger().error(e, "IOException");
			throw buildException(e);
		}
	}

	/**
	 * Execute the activity asynchronously
	 * 
	 * @param input
	 *            The input node
	 * @param context
	 *            The process context
	 * @return The output node
	 * @throws Exception
	 */
	protected abstract N execute(N input, ProcessContext<N> context) throws Exception;

	/**
	 * NetSuite faults pass through as they are. Anything else, such as an IOException, is wrapped
	 * in a NetSuitePluginException with ERROR_LOCAL_EXCEPTION and the cause's text.
	 */
	private ActivityFault buildException(Throwable ex) {
		if (ex instanceof NetSuitePluginException || ex instanceof NetSuiteServerException) {
			return (ActivityFault) ex;
		}
		return new NetSuitePluginException(activityContext, ex, NetSuiteMessageBundle.ERROR_LOCAL_EXCEPTION,
				ex.toString());
	}

	/**
	 * Runs one job on a pool thread and ends by passing either the output document or a fault to
	 * the notifier's setReady.
	 */
	protected class WebserviceInvoker implements Runnable {
		private N _input;
		private ProcessContext<N> _context;
		private AsyncActivityCompletionNotifier _notifier;

		/**
		 * Constructor
		 * 
		 * @param input
		 *            The input node
		 * @param context
		 *            The process context
		 * @param notifier
		 *            The completion notifier
		 */
		public WebserviceInvoker(N input, ProcessContext<N> context, AsyncActivityCompletionNotifier notifier) {
			this._input = input;
			this._context = context;
			this._notifier = notifier;
		}

		@Override
		public void run() {
			try {
				/*
				 * Start of execution process.
				 */
				tryLoadWaitTime();
				// Input and output are serialized only so that they can be logged at debug level.
				final String inputString = XMLUtility.serializeDocument(this._context.getXMLProcessingContext()
						.newDocumentHandler(), this._input, contextClassloader);
				getLogger().debug(NetSuiteMessageBundle.DEBUG_ACTIVITY_START_EXCUTE, getActivityName());
				getLogger().debug(NetSuiteMessageBundle.DEBUG_ACTIVITY_INPUT_INFORMATION, inputString);
				N outNode = null;
				ClassLoader startingClassLoader = null;
				try {
					// The previous context class loader is restored in finally because pool
					// threads are reused by other activities and jobs.
					startingClassLoader = Thread.currentThread().getContextClassLoader();
					Thread.currentThread().setContextClassLoader(contextClassloader);
					outNode = execute(this._input, this._context);
				} finally {
					Thread.currentThread().setContextClassLoader(startingClassLoader);
				}
				final String outputString = XMLUtility.serializeDocument(this._context.getXMLProcessingContext()
						.newDocumentHandler(), outNode, contextClassloader);
				getLogger().debug(NetSuiteMessageBundle.DEBUG_ACTIVITY_EXIT_EXCUTE, getActivityName());
				getLogger().debug(NetSuiteMessageBundle.DEBUG_ACTIVITY_OUTPUT_INFORMATION, outputString);
				// End of execution process.
				final SerializableXMLDocument<N> sdoc = new SerializableXMLDocument<N>(this._context.getXMLProcessingContext(), outNode);
				this._notifier.setReady(sdoc);
			} catch (Throwable e) {
				/*
				 * If an exception was generated, Save the fault into a
				 * variable, and then notify the job about the result to be
				 * posted.
				 */
				getLogger().error(NetSuiteMessageBundle.ERROR_EXECUTION_EXCEPTION, getActivityName(), e.toString());
				// Catching Throwable means any failure of the subclass still reaches setReady
				// instead of leaving the job pending until the timeout.
				ActivityFault af = buildException(e);
				this._notifier.setReady(af);
			}
		}
	}

	/**
	 * Built once from the connection resource on first use and then reused; its hash also serves
	 * as the thread-pool key.
	 */
	private NSPassport nspassport;

	protected NSPassport getNSPassport() {

		if (nspassport == null) {
			NetSuiteConnectionResource r = getSharedResource();

			String aType = r.getAuthenticationType();

			// CREDENTIALS is the default: a null or empty type, or any name other than
			// TOKEN_BASED's (compared ignoring case), keeps it.
			AuthType authType = AuthType.CREDENTIALS;
			if (aType != null && aType.length() != 0 && aType.equalsIgnoreCase(AuthType.TOKEN_BASED.getName())) {
				authType = AuthType.TOKEN_BASED;
			}

			nspassport = new NSPassport();
			nspassport.setAuthType(authType);
			nspassport.setAccount(r.getLoginAccount());
			nspassport.setEmail(r.getLoginEmail());
			nspassport.setEndpointURL(r.getEndpointURL());
			nspassport.setRole(r.getLoginRole());
			nspassport.setPassword(r.getLoginPassword());
			nspassport.setApplicataionId(r.getApplicationId());
			nspassport.setConsumerKey(r.getConsumerKey());
			nspassport.setConsumerSecret(r.getConsumerSecret());
			nspassport.setTokenKey(r.getTokenKey());
			nspassport.setTokenSecret(r.getTokenSecret());
			NSVersion version = new NSVersion(r.getEndpointURL());
			nspassport.setVersion(version);

			// Defaults to one session when the session count is missing or cannot be read; this
			// number becomes the pool size.
			int sessionNum = 1;
			try {
				sessionNum = new Integer(r.getSessionCount().intValue());
			} catch (Throwable e) {
			}

			nspassport.setSessionNum(sessionNum);
		}

		return nspassport;
	}

	/**
	 * Static and shared by all activity instances, keyed by the passport hash as a decimal string.
	 * Access is guarded by synchronizing on the map itself, since HashMap is not thread-safe.
	 */
	static Map<String, ExecutorService> threadPoolMap = new HashMap<String, ExecutorService>();

	private ExecutorService getThreadPool() {
		ExecutorService threadPool = null;
		synchronized (threadPoolMap) {
			NSPassport passport = getNSPassport();
			String key = new Integer(passport.hashCode()).toString();
			threadPool = threadPoolMap.get(key);
			if (threadPool == null) {
				try {
					// A fixed pool of getSessionNum threads. A count below one makes
					// newFixedThreadPool throw, which is logged and rethrown as a
					// RuntimeException.
					threadPool = Executors.newFixedThreadPool(passport.getSessionNum());
					threadPoolMap.put(key, threadPool);
				} catch (Throwable e) {
					this.getLogger().error(e,"Set the Executors instance has exception");
					throw new RuntimeException(e);
				}
			}
		}

		return threadPool;
	}

	/**
	 * Uses the cached runtime schema together with the passport.
	 */
	public SOAPMessage createNetSuiteSOAPEnvelopeGet() throws SOAPException, NetSuiteConfigurationException {

		RuntimeNSSchemaService schema = getSchemaService();
		NSPassport passport = getNSPassport();

		return new SOAPBuild(schema, passport).createNetSuiteSOAPEnvelopeGet();

	}

	/**
	 * Reads the schema field directly, so getSchemaService must have run first to fill it.
	 */
	public NetSuiteSOAPEnvelope initializeNamespaces() {

		NetSuiteSOAPEnvelope envelope = new NetSuiteSOAPEnvelope(schema.getWSDLMessageNS(), schema.getWSDLCoreNS(),
				"get");

		return envelope;
	}

	/**
	 * Same as the other overload, but with a schema chosen by the caller.
	 */
	public SOAPMessage createNetSuiteSOAPEnvelopeGet(RuntimeNSSchemaService schema) throws SOAPException {
		NSPassport passport = getNSPassport();
		return new SOAPBuild(schema, passport).createNetSuiteSOAPEnvelopeGet();

	}

	/**
	 * Resolves the account's data-center host through DynamicDataCenter, then builds the endpoint:
	 * with data-center URL D and endpoint version V, it is D/services/V. A null or blank
	 * data-center URL raises a NetSuitePluginException.
	 */
	public NetSuiteServicePort getServicePortGet(CloseableHttpClient httpclient, CloseableHttpResponse response)
			throws NetSuitePluginException, SOAPException, NetSuiteConfigurationException {
		NSPassport np = getNSPassport();
		RuntimeNSSchemaService schema = getSchemaService();
		String messageNameSpace = schema.getWSDLMessageNS();
		String coreNameSpace = schema.getWSDLCoreNS();

		DynamicDataCenter dataCenter = new DynamicDataCenter(np, messageNameSpace, coreNameSpace, getLogger(), "get",
				httpclient, response);
		String datacenterURL = dataCenter.getDatacenterURL();

		if (datacenterURL == null || datacenterURL.trim().length() == 0) {
			throw new NetSuitePluginException(activityContext, NetSuiteMessageBundle.ERROR_LOCAL_EXCEPTION,
					"Can't get webservices domain");
		}

		String endpoint = datacenterURL + "/services/" + np.getVersion().getEndpointVersion();
		WebServiceCall call = createCall(endpoint);
		NetSuiteService s = new NetSuiteService(call);

		return s;
	}

	/**
	 * Each call creates a new WebServiceCall bound to the given endpoint and to this activity's
	 * logger.
	 */
	public WebServiceCall createCall(String endpoint) {

		WebServiceCall call = new WebServiceCall(endpoint, this.getLogger());

		return call;

	}

}
