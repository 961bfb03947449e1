/*
 * Runs one configured EJB home method as an asynchronous activity and turns its result into XML
 * output. init reads the configuration, loads the home interface class through the application
 * module's class loader, and registers a connection pool under the process name followed by the
 * activity name. execute resolves the method and its argument values on the calling thread, then
 * submits an EJBHomeExecutor to a cached thread pool. The worker looks up or reuses the home
 * object through JNDI, invokes the method, and passes either an EJBSerializableXMLDocument or a
 * fault to the notifier. postExecute then rethrows the fault, or publishes the checkin object and
 * the job's object resources and returns the XML; destroy removes the pool and shuts down the
 * threads.
 */
package com.tibco.bw.palette.ejb.runtime;

import com.sun.corba.se.impl.logging.UtilSystemException;
import com.tibco.bw.palette.ejb.helper.WebSphereHelper;
import com.tibco.bw.palette.ejb.model.EJB.EJBHome;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;
import com.tibco.bw.palette.ejb.model.java.JavaActivityParameter;
import com.tibco.bw.palette.ejb.runtime.fault.EJBPaletteException;
import com.tibco.bw.palette.ejb.runtime.fault.JavaObjectArrayException;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConnectionPool;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConnectionPoolManager;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConstants;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginHomeInterfaceInfo;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginJNDIConnectionInfo;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginUtil;
import com.tibco.bw.palette.ejb.runtime.util.EJBSerializableXMLDocument;
import com.tibco.bw.palette.ejb.runtime.util.JavaInvocationUtility;
import com.tibco.bw.palette.java.runtime.util.JavaSerializableResourceImpl;
import com.tibco.bw.palette.ejb.runtime.util.JoinClassLoader;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.ejb.runtime.EJBResource;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * N is the node type of the process's XML model; it is used for input, output and the processing
 * contexts.
 */
public class EJBHomeActivity<N, A> extends AsyncActivity<N> implements EJBPluginConstants {
	/**
	 * Injected activity configuration: home class name, home method name, parameter declarations,
	 * return type name, JNDI name and the caching and cleanup flags read in init and
	 * setConfiguration.
	 */
	@Property
	public EJBHome activityConfig;

	/**
	 * Shared resource bound under the name "EJBGlobalInstance"; it supplies the JNDI URL, context
	 * factory, credentials, and the retry and connection settings as strings that
	 * getConnectionInfoFromSharedResource parses.
	 */
	@Property(name = "EJBGlobalInstance")
	public EJBResource sharedResource;

	/**
	 * Set in setConfiguration from the activity context. It loads the home class, and it is the
	 * thread context loader during JNDI lookup, narrowing and the reflective home call.
	 */
	private ClassLoader appModuleLoader = null;
	private Constructor<?> declaredConstructor = null;
	/**
	 * Replaced on every execute by setConfigInfo, then read on the worker thread by run,
	 * invokeEJBHomeMethod and getOutputData.
	 */
	private Method declaredMethod = null;
	private String declaredMethodName = null;
	private boolean isDeclaredMethodStatic = false;
	private boolean isDeclaredMethodConstructor = false;
	private boolean constructDeclaredClassObject = false;
	private boolean cacheDeclaredClassObject = false;
	private String cleanupMethodName = null;
	private boolean invokeCleanupMethod = false;
	private Object declaredClassObject = null;
	private String homeClassName = null;
	private QName expandedDeclaredClassName = null;
	private Class<?> declaredCls = null;
	private List<MethodParameter> declaredMethodParamsList = null;
	private MethodParameter[] declaredMethodParams = null;
	private List<JavaActivityParameter> declaredJavaParamsList = null;
	private Class<?>[] m_declaredMethodExceptionClass = null;
	private Class<?>[] declaredMethodParamClass = null;
	/**
	 * Filled in init with the pool reference, bean name and cache flags. beanType stays 0 until
	 * getEJBHomeObject learns it, and run sets remoteInterfaceName; one instance serves every job
	 * of this activity.
	 */
	private EJBPluginHomeInterfaceInfo homeInfo = new EJBPluginHomeInterfaceInfo();
	/**
	 * Passed to every checkin object built in getCheckinRemoteObject; init computes it once from
	 * the connection settings.
	 */
	private boolean verifyJndiCtx = false;
	private String activityName = null;
	private EJBPluginConnectionPool connectionPool = null;
	/**
	 * Created in init and shut down in destroy; each execute submits one worker to it.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Maps a job id to that job's own map of resource id to Java object. appendObject fills it on
	 * a worker thread and postExecute removes it; every access is synchronized on this map.
	 */
	private HashMap outputObjectCache = new HashMap();

	private static UtilSystemException wrapper = UtilSystemException.get("util");

	public void init() throws ActivityLifecycleFault {
		super.init();
		activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_INIT_EXCUTE, new Object[] { activityContext.getActivityName() });
		// A cached pool starts a new thread whenever no idle one is free, so jobs that are pending
		// at the same time run in parallel instead of queueing.
		threadPool = Executors.newCachedThreadPool();
		try {
			// Must run first, because it sets appModuleLoader, which createConnectionPool receives
			// below, and it loads declaredCls.
			setConfiguration();
			activityName = this.getActivityContext().getActivityName();
			homeInfo.homeActivityName = EJBPluginUtil.getActivityShortName(activityName);
			// The pool reference joins shared resource name, activity name and process name with
			// no separator, e.g. "EJBRes", "Home1" and "Proc" give "EJBResHome1Proc"; destroy
			// passes the same value to deleteConnectionPool.
			homeInfo.connectionRef = (new StringBuilder(String.valueOf(sharedResource.getSrname()))).append(activityName).append(activityContext.getProcessName()).toString();
			homeInfo.cacheHome = activityConfig.isCacheHome();
			homeInfo.cacheRemote = activityConfig.isCacheStatelessRemote();
			homeInfo.beanName = activityConfig.getJndiName();
			EJBPluginJNDIConnectionInfo jndiConnectionInfo = getConnectionInfoFromSharedResource(sharedResource);
			connectionPool = EJBPluginConnectionPoolManager.createConnectionPool(homeInfo.connectionRef, jndiConnectionInfo, activityContext, appModuleLoader, activityLogger);
			// The registry key is process name plus activity name. Every later lookup in
			// getJndiContext, returnJndiContext, createEJBHomeObject, getEJBHomeObject, run and
			// destroy rebuilds this string, so the order must stay the same everywhere.
			EJBPluginUtil.connectionPoolManager.put((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString(), connectionPool);
			// getConnectionInfoFromSharedResource always sets validateJndiSecurityContext to
			// false, so the outcome depends on maxConnections: a positive value gives false, and
			// zero or a negative value gives true.
			if ((!jndiConnectionInfo.validateJndiSecurityContext) && (jndiConnectionInfo.maxConnections > 0)) {
				verifyJndiCtx = false;
			} else {
				verifyJndiCtx = true;
			}
		} catch (Exception e) {
			throw new ActivityLifecycleFault("EJB Home activity init failed", e);
		}
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder(String.valueOf(activityContext.getActivityName()))).append(" activity initialization finish.").toString() });
	}

	/**
	 * Copies the shared resource settings into a new connection info object. Retries, maximum
	 * connections and retry interval are parsed with Integer.parseInt, which throws
	 * NumberFormatException on null or non-numeric text; init wraps that failure.
	 */
	EJBPluginJNDIConnectionInfo getConnectionInfoFromSharedResource(EJBResource sr) {
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Retrive connection information from shared resource.").toString() });
		EJBPluginJNDIConnectionInfo connInfo = new EJBPluginJNDIConnectionInfo();
		sr.toString();
		connInfo.maxRetry = Integer.parseInt(sr.getConnRetries());
		connInfo.maxConnections = Integer.parseInt(sr.getMaxConnection());
		connInfo.providerUrl = sr.getContexturl();
		connInfo.contextFactory = sr.getContextFactory();
		connInfo.userName = sr.getUsername();
		connInfo.userPassword = sr.getPassword();
		connInfo.retriyInterval = Integer.parseInt(sr.getRetryInterval());
		// Security context validation is always off and no extra JNDI properties are passed,
		// whatever the shared resource holds.
		connInfo.validateJndiSecurityContext = false;
		connInfo.jndiProperties = null;
		return connInfo;
	}

	/**
	 * Returns at once; a worker already submitted for the job keeps running and still calls
	 * setReady when it finishes.
	 */
	public void cancel(ProcessContext<N> processcontext) {
		return;
	}

	/**
	 * Does the setup that can fail fast on the calling thread, so errors there are thrown from
	 * execute itself, and leaves the remote work to a pool thread.
	 */
	public void execute(N input, ProcessContext<N> processContext, AsyncActivityController activityController) throws EJBPaletteException {
		activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_START_EXCUTE, new String[] { activityContext.getActivityName() });
		// The returned notifier goes to the worker, which ends the job by calling setReady with
		// either the result document or a fault.
		AsyncActivityCompletionNotifier notifier = activityController.setPending(0L);
		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		Model<N> model = pcx.getModel();
		// Resolves declaredMethod and declaredMethodParamClass again for this input; these are
		// instance fields, so each execute overwrites the values the previous job set.
		setConfigInfo(declaredCls, input, model);
		// Converts the input XML into argument objects that match declaredMethodParamClass by
		// position.
		Object[] paramValues = JavaInvocationUtility.getMethodParamValues(activityLogger, input, declaredMethodParamClass, model, getDeclaredMethodParams(), processContext, activityContext);
		EJBHomeActivity<N, A>.EJBHomeExecutor<N> runnable = new EJBHomeExecutor<N>(notifier, input, processContext, model, paramValues);
		// execute returns once the task is queued; the result comes back later through
		// postExecute.
		threadPool.submit(runnable);
	}

	/**
	 * Receives whatever the worker passed to setReady: a fault, which is rethrown so the job fails
	 * with it, or the result document.
	 */
	public N postExecute(Serializable value, ProcessContext<N> processcontext) throws ActivityFault {
		if (value instanceof ActivityFault) {
			throw (ActivityFault) value;
		}
		try {
			EJBSerializableXMLDocument ejbDoc = (EJBSerializableXMLDocument) value;
			JavaSerializableResourceImpl objResource = new JavaSerializableResourceImpl();
			// The checkin object is stored under the activity name; it is null when the worker
			// called the home method directly instead of taking the remote interface path.
			objResource.setResource(ejbDoc.getCheckinObject());
			processcontext.setProcessResource(activityName, objResource);
			// outputObjectCache holds a map for each job, filled by appendObject on the worker
			// thread; this job's map is taken out and its entries are published.
			HashMap jobObjects;
			// Removal under the lock hands this job's map to this thread alone, and it keeps
			// outputObjectCache from growing across jobs.
			synchronized (outputObjectCache) {
				jobObjects = (HashMap) outputObjectCache.remove(processcontext.getJobId());
			}
			// When appendObject stored nothing for this job, an empty map lets the publishing loop
			// run zero times.
			if (jobObjects == null) {
				jobObjects = new HashMap();
			}
			Iterator iterator = jobObjects.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				processcontext.setProcessResource(key, (SerializableActivityResource) jobObjects.get(key));
			}
			// Rebuilds the result node inside this context's processing context; the serialization
			// and formatting after it feed only the debug log.
			N output = (N) ejbDoc.getXMLDocument(processcontext.getXMLProcessingContext());
			String serializedNode = XMLUtils.serializeNode(output, processcontext.getXMLProcessingContext());
			String logMessage = (new StringBuilder("\nActivity ")).append(activityContext.getActivityName()).append(" Output data: ").append("\n").append(EJBPluginUtil.formatXml(serializedNode, appModuleLoader)).append("\n").append("Exit of Activity ").append(activityContext.getActivityName()).toString();
			activityLogger.debug(logMessage);
			activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_EXIT_EXCUTE, new String[] { activityContext.getActivityName() });
			return output;
		} catch (IOException e) {
			activityLogger.error(RuntimeMessageBundle.ERROR_EJB_IO_EXCEPTION_ERROR, new String[] { "postExecute" });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_IO_EXCEPTION_ERROR.getErrorCode(), e.getMessage(), e);
		} catch (Exception e) {
			activityLogger.error(RuntimeMessageBundle.ERROR_FORMAT1, new String[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("format output logging failed").toString() });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_FORMAT1.getErrorCode(), e.getMessage(), e);
		}
	}

	/**
	 * Carries one job's notifier, input, process context, model and precomputed arguments to a
	 * pool thread, so concurrent jobs do not share these values.
	 */
	class EJBHomeExecutor<A> implements Runnable {
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		private Model<N> model = null;
		private Object[] paramValues = null;

		public EJBHomeExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext, Model<N> model, Object[] paramValues) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.model = model;
			this.paramValues = paramValues;
		}

		public void run() {
			try {
				// Pool threads are reused, so the context loader is set at the start of every run.
				// The JNDI and reflection steps switch it to appModuleLoader for their own
				// duration.
				Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
				String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
				String logMessage = (new StringBuilder("\nStart of the Activity ")).append(activityContext.getActivityName()).append("\n").append("Input received: \n").append(EJBPluginUtil.formatXml(serializedNode, appModuleLoader)).append("\n").toString();
				activityLogger.debug(logMessage);
				N returnNode = null;
				Object returnValue = null;
				EJBPluginCheckinObject checkinObject = null;
				// Picks the path from the configured home method name. A "create" method returns
				// the remote interface. A "find" method does too, unless it returns
				// java.util.Collection; e.g. a finder returning Collection takes the direct branch
				// below. The name is fixed by configuration, so every run of this activity takes
				// the same branch.
				if (getActivityConfig().getHomeMethodName().startsWith("create"))
					homeInfo.remoteInterfaceName = declaredMethod.getReturnType().getName();
				else if (getActivityConfig().getHomeMethodName().startsWith("find")) {
					String returnClassName = declaredMethod.getReturnType().getName();
					if (!returnClassName.equals("java.util.Collection"))
						homeInfo.remoteInterfaceName = returnClassName;
				}
				if (homeInfo.remoteInterfaceName != null) {
					try {
						// Fetches this activity's pool by the same process name plus activity name
						// key that init registered.
						checkinObject = getCheckinRemoteObject(processContext, homeInfo, paramValues, EJBPluginUtil.connectionPoolManager.get((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString()), declaredCls);
					} catch (ClassNotFoundException e) {
						activityLogger.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION, new String[] { getHomeClassName() });
						throw new EJBPaletteException(activityContext, RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION.getErrorCode(), e.getMessage(), e);
					}
					returnValue = checkinObject.getRemoteObject(activityContext, processContext);
				} else {
					try {
						// Direct branch: the home method's result is used as returned, with no
						// checkin object, so checkinObject stays null.
						returnValue = invokeEJBHomeMethod(declaredCls, paramValues, processContext);
					} catch (ClassNotFoundException e) {
						activityLogger.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION, new String[] { getHomeClassName() });
						throw new EJBPaletteException(activityContext, RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION.getErrorCode(), e.getMessage(), e);
					}
				}
				// Builds the MethodReturnValue output from the returned value; object results
				// become resource ids stored in outputObjectCache for postExecute.
				returnNode = getOutputData(returnValue, processContext);
				EJBSerializableXMLDocument<N> wrapper = new EJBSerializableXMLDocument<N>(processContext.getXMLProcessingContext(), returnNode, checkinObject);
				notifier.setReady(wrapper);
			} catch (Throwable e) {
				activityLogger.error(RuntimeMessageBundle.ERROR_EJB_JNDI_INITIAL_ERROR, new String[] { "EJBHomeExecutor is running" });
				EJBPaletteException ex = new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_JNDI_INITIAL_ERROR.getErrorCode(), e.getMessage(), e);
				notifier.setReady(ex);
			}
		}
	}

	/**
	 * Gets a remote object, from the cache or by calling the home method, and wraps it in the
	 * checkin type that matches the bean type. targetObj and the process context are passed on to
	 * invokeEJBHomeMethod.
	 */
	EJBPluginCheckinObject getCheckinRemoteObject(ProcessContext<N> pc, EJBPluginHomeInterfaceInfo homeInfo, Object[] homeMethodParamVal, EJBPluginConnectionPool connPool, Object targetObj) throws ActivityFault, ClassNotFoundException {
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("starting invoke method getCheckinRemoteObject().").toString() });
		EJBPluginCheckinObject checkinObject = null;
		Object remoteObject = null;
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Invoking method getCheckinRemoteObject()").toString() });
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Retrieving EJB Remote Object.").toString() });
		// bean types: 1 stateless session, 2 stateful session, 3 entity
		if ((homeInfo.beanType == 1) && (homeInfo.cacheRemote)) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Retrieving EJB Remote Object from the cache pool.").toString() });
			remoteObject = connPool.getEjbRemote(activityContext, homeInfo.beanName);
		}
		if (remoteObject == null) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Creating EJB Remote Object.").toString() });
			// On a cache miss, invokeEJBHomeMethod calls getEJBHomeObject, which sets
			// homeInfo.beanType, so the checks below see a resolved type.
			remoteObject = invokeEJBHomeMethod(targetObj, homeMethodParamVal, pc);
			if ((homeInfo.beanType == 1) && (homeInfo.cacheRemote)) {
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Putting EJB Remote Object into the cache pool.").toString() });
			}
			connPool.putEJBRemote(activityContext, homeInfo.beanName, remoteObject);
		}
		// Stateless beans get the stateless checkin type only when remote caching is on; otherwise
		// they share the session-bean type with stateful beans.
		if (homeInfo.beanType == 1) {
			if (homeInfo.cacheRemote) {
				checkinObject = new EJBPluginCheckinObjectForStatelessSessionBean(remoteObject, homeInfo.beanName, connPool, verifyJndiCtx);
			} else {
				checkinObject = new EJBPluginCheckinObjectForSessionBean(remoteObject, connPool, verifyJndiCtx);
			}
		} else if (homeInfo.beanType == 2) {
			checkinObject = new EJBPluginCheckinObjectForSessionBean(remoteObject, connPool, verifyJndiCtx);
		} else if (homeInfo.beanType == 3) {
			checkinObject = new EJBPluginCheckinObjectForEntityBean(remoteObject, connPool, verifyJndiCtx);
		} else {
			activityLogger.error(RuntimeMessageBundle.ERROR_EJB_INTERNAL_ERROR, new String[] { this.getClass().getName(), "getCheckinRemoteObject", String.valueOf(homeInfo.beanType) });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_INTERNAL_ERROR.getErrorCode(), "EJB internal error", new Exception());
		}
		return checkinObject;
	}

	/**
	 * Copies the configured names, flags and parameters into fields, then loads the home class. It
	 * throws a class-not-found fault that init wraps.
	 */
	private void setConfiguration() throws EJBPaletteException {
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Retrieving EJBHome acrivity configuration information.").toString() });
		homeClassName = getActivityConfig().getHomeClassName();
		declaredMethodName = getActivityConfig().getHomeMethodName();
		cleanupMethodName = getActivityConfig().getCleanupMethod();
		invokeCleanupMethod = getActivityConfig().isInvokeCleanupMethod();
		cacheDeclaredClassObject = getActivityConfig().isCacheDeclaredClass();
		declaredMethodParamsList = getActivityConfig().getHomemethodParameter();
		constructDeclaredClassObject = getActivityConfig().isConstructDeclaredClass();
		// A null parameter list causes a NullPointerException here, which init turns into a
		// lifecycle fault; an empty list gives a zero-length array.
		declaredMethodParams = declaredMethodParamsList.toArray(new MethodParameter[declaredMethodParamsList.size()]);
		appModuleLoader = activityContext.getClassLoader();
		// Strips a generic suffix so loadClass gets a plain class name, e.g.
		// "com.x.AccountHome<T>" becomes "com.x.AccountHome".
		if (homeClassName != null && homeClassName.contains("<")) {
			homeClassName = homeClassName.substring(0, homeClassName.indexOf("<"));
		}
		try {
			// Loads through the application module loader, so home interfaces packaged with the
			// application resolve.
			declaredCls = appModuleLoader.loadClass(homeClassName);
		} catch (ClassNotFoundException exp) {
			activityLogger.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION, new String[] { getHomeClassName() });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION.getErrorCode(), exp.getMessage(), exp);
		}
	}

	/**
	 * Joins this class's loader with the current thread context loader, then joins the result with
	 * the application module loader, and returns the outer JoinClassLoader.
	 */
	private ClassLoader getCombinedLoader() {
		ClassLoader temp = Thread.currentThread().getContextClassLoader();
		JoinClassLoader joinClassLoader = new JoinClassLoader(this.getClass().getClassLoader(), temp);
		JoinClassLoader joinAppModuleClassLoader = new JoinClassLoader(joinClassLoader, activityContext.getClassLoader());
		return joinAppModuleClassLoader;
	}

	/**
	 * Resolves the home method for this input and caches its parameter classes, which execute then
	 * uses to convert the arguments. Each reflection failure is logged and rethrown with its own
	 * error code.
	 */
	private void setConfigInfo(Class<?> declaredCls, N input, Model<N> model) throws EJBPaletteException {
		try {
			setDeclaredMethod(getMethod(declaredCls, input, model));
			declaredMethodParamClass = getDeclaredMethod().getParameterTypes();
		} catch (SecurityException e) {
			activityLogger.error(RuntimeMessageBundle.ERROR_EJB_SECURITY_EXCEPTION_ERROR, new String[] { getDeclaredMethodName(), declaredCls.getName() });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_SECURITY_EXCEPTION_ERROR.getErrorCode(), e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			activityLogger.error(RuntimeMessageBundle.ERROR_EJB_NO_SUCH_METHOD_ERROR, new String[] { getDeclaredMethodName(), declaredCls.getName() });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_NO_SUCH_METHOD_ERROR.getErrorCode(), e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			activityLogger.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION, new String[] { declaredCls.getName() });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION.getErrorCode(), e.getMessage(), e);
		}
	}

	/**
	 * Returns a home reference with a known bean type. It uses the pool's cached home when caching
	 * is on and one exists; otherwise it looks the home up, narrows it, works out the bean type
	 * and caches the result.
	 */
	EJBPluginHomeReference getEJBHomeObject() throws ClassNotFoundException, EJBPaletteException {
		EJBPluginHomeReference homeRef = null;
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("starting invoke method getEJBHomeObject().").toString() });
		if (homeInfo.cacheHome) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Retrieving home object from the cache pool.").toString() });
			homeRef = EJBPluginUtil.connectionPoolManager.get((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString()).getEjbHome(activityContext, homeInfo.beanName);
			if (homeRef != null) {
				// The type from a cached reference is adopted only while this activity's type is
				// still unknown (0).
				if (homeInfo.beanType == 0) {
					homeInfo.beanType = homeRef.beanType;
				}
				return homeRef;
			}
		}
		// Performs the JNDI lookup with retries; it returns a non-null reference or throws.
		Object objRef = createEJBHomeObject();
		Class javaClassObj = EJBPluginUtil.getClassObjectForJavaClassName(getHomeClassName(), appModuleLoader);
		Class ejbHomeClass = EJBPluginUtil.getClassObjectForJavaClassName("javax.ejb.EJBHome", appModuleLoader);
		Object ejbHome = null;
		ClassLoader currentClassLoader = null;
		boolean websphere_cmp = false;
		try {
			currentClassLoader = this.getClass().getClassLoader();
			// Narrowing runs with appModuleLoader as context loader so the stub classes resolve.
			// The finally block then sets the context loader to this class's loader, not to the
			// earlier one.
			Thread.currentThread().setContextClassLoader(appModuleLoader);
			ejbHome = PortableRemoteObject.narrow(objRef, javaClassObj);
		} catch (ClassCastException exp) {
			// WebSphere CMP homes cannot be narrowed and need their stub loaded directly
			if (exp.getCause().getMessage().equals("org.omg.stub.java.rmi._Remote_Stub cannot be cast to org.omg.CORBA.Object") && (this.sharedResource.getContextFactory().equals("com.ibm.websphere.naming.WsnInitialContextFactory"))) {
				// The cast is only reached when the cause message and the naming context factory
				// both match the case that the existing comment describes.
				org.omg.CORBA.Object narrowObj = (org.omg.CORBA.Object) objRef;
				ejbHome = WebSphereHelper.loadStub(narrowObj, javaClassObj);
				websphere_cmp = true;
			} else {
				activityLogger.error(RuntimeMessageBundle.ERROR_EJB_CLASS_CAST_EXCEPTION_ERROR, new String[] {});
				throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_CLASS_CAST_EXCEPTION_ERROR.getErrorCode(), exp.getCause().getMessage(), exp.getCause());
			}
		} finally {
			Thread.currentThread().setContextClassLoader(currentClassLoader);
		}
		// The type comes first from the CMP case, then from a type already known, then from the
		// configured type, and only as a last resort from the bean's EJB metadata.
		if (websphere_cmp) {
			homeInfo.beanType = 3;
		} else if (homeInfo.beanType == 0) {
			homeInfo.beanType = homeInfo.configBeanType;
			if (homeInfo.beanType == 0) {
				try {
					Thread.currentThread().setContextClassLoader(appModuleLoader);
					// EJBHome and EJBMetaData are loaded by name through appModuleLoader and
					// called reflectively, so the EJB API classes come from the application's
					// loader.
					Method method = ejbHomeClass.getDeclaredMethod("getEJBMetaData", null);
					Object metadata = method.invoke(ejbHome, null);
					Class metaDataClass = EJBPluginUtil.getClassObjectForJavaClassName("javax.ejb.EJBMetaData", appModuleLoader);
					Method isSession = metaDataClass.getDeclaredMethod("isSession", null);
					Method isStateless = metaDataClass.getDeclaredMethod("isStatelessSession", null);
					Boolean isSessionBean = (Boolean) isSession.invoke(metadata, null);
					Boolean isStatelessBean = (Boolean) isStateless.invoke(metadata, null);
					Thread.currentThread().setContextClassLoader(currentClassLoader);
					// A session bean that is stateless gives 1, a session bean that is not gives
					// 2, and anything else gives 3.
					if (isSessionBean.booleanValue()) {
						if (isStatelessBean.booleanValue()) {
							homeInfo.beanType = 1;
						} else {
							homeInfo.beanType = 2;
						}
					} else {
						homeInfo.beanType = 3;
					}
				} catch (NoSuchMethodException e) {
					activityLogger.error(RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR, new String[] {});
					throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR.getErrorCode(), e.getMessage(), e);
				} catch (SecurityException e) {
					activityLogger.error(RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR, new String[] {});
					throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR.getErrorCode(), e.getMessage(), e);
				} catch (IllegalAccessException e) {
					activityLogger.error(RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR, new String[] {});
					throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR.getErrorCode(), e.getMessage(), e);
				} catch (IllegalArgumentException e) {
					activityLogger.error(RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR, new String[] {});
					throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR.getErrorCode(), e.getMessage(), e);
				} catch (InvocationTargetException e) {
					activityLogger.error(RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR, new String[] {});
					throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_GETMETEDATE_INFO_ERROR.getErrorCode(), e.getMessage(), e);
				}
			}
		}
		if (1 == homeInfo.beanType) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Got the EJB beanType: Stateless session bean.").toString() });
		} else if (2 == homeInfo.beanType) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Got the EJB beanType: Stateful session bean.").toString() });
		} else if (3 == homeInfo.beanType) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Got the EJB beanType: Entity bean.").toString() });
		}
		homeRef = new EJBPluginHomeReference(ejbHome, homeInfo.beanType);
		// Caches the new reference under the bean name in this activity's pool, so later jobs skip
		// the JNDI lookup and the type detection.
		if (homeInfo.cacheHome) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Putting home object into the cache pool.").toString() });
			EJBPluginUtil.connectionPoolManager.get((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString()).putEJBHome(activityContext, homeInfo.beanName, homeRef);
		}
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Using EJB Home object--->").append(homeRef.toString()).toString() });
		return homeRef;
	}

	/**
	 * Looks up the configured JNDI name until it succeeds. The retry limit and the wait come from
	 * this activity's pool. With maxRetry 2, attempts 1 and 2 fail, wait and retry, and a third
	 * failure throws (retryCount 2 >= 2), so there are at most maxRetry + 1 lookups.
	 */
	Object createEJBHomeObject() throws EJBPaletteException {
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("starting invoke method createEJBHomeObject().").toString() });
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("starting to create a new home object.").toString() });
		int retryCount = 0;
		boolean recreateCtx = false;
		Object objRef = null;
		InitialContext ctx = null;
		while (objRef == null) {
			ClassLoader currentClassLoader = null;
			try {
				currentClassLoader = this.getClass().getClassLoader();
				Thread.currentThread().setContextClassLoader(appModuleLoader);
				ctx = getJndiContext(recreateCtx);
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("start look up home object from the jndi context.").toString() });
				objRef = ctx.lookup(activityConfig.getJndiName());
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("look up home object from the jndi ").append(activityConfig.getJndiName()).append(" finished.").toString() });
			} catch (NamingException exp) {
				// After the first naming failure, every later attempt asks the pool to recreate
				// the context instead of reusing one.
				recreateCtx = true;
				if (retryCount >= EJBPluginUtil.connectionPoolManager.get((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString()).getJndiConnectionInfo().maxRetry) {
					activityLogger.error(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("Exceeded maximum retries look up home object from the jndi.").toString() });
					throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_FORMAT1.getErrorCode(), exp.getMessage(), exp);
				}
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("NamingException exception occured. Recreate the JNDI context and try to get home object again. Retry number :").append(retryCount + 1).toString() });
				// Thread.sleep takes milliseconds, so retriyInterval is used as a millisecond wait
				// between attempts; an interrupt is only printed and the loop goes on.
				try {
					(Thread.currentThread()).sleep(EJBPluginUtil.connectionPoolManager.get((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString()).getJndiConnectionInfo().retriyInterval);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} catch (Exception exp) {
				activityLogger.error(RuntimeMessageBundle.ERROR_EJB_UNKNOW_EXCEPTION_ERROR, new Object[] { "look up home object from jndi context" });
				throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_UNKNOW_EXCEPTION_ERROR.getErrorCode(), exp.getMessage(), exp);
			} finally {
				// Runs on every attempt: it sets the context loader to this class's loader and
				// returns the context to the pool. ctx is cleared so that a later attempt whose
				// getJndiContext throws does not return the same context again.
				Thread.currentThread().setContextClassLoader(currentClassLoader);
				if (ctx != null) {
					returnJndiContext(ctx);
				}
				ctx = null;
			}
			retryCount++;
		}
		return objRef;
	}

	/**
	 * Borrows a context from this activity's pool and passes the recreate flag and the application
	 * loader through.
	 */
	private InitialContext getJndiContext(boolean recreateCtx) throws Exception {
		return EJBPluginUtil.connectionPoolManager.get((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString()).getJndiContext(activityContext, recreateCtx, appModuleLoader, activityLogger);
	}

	/**
	 * Gives a borrowed context back to the same pool it came from.
	 */
	void returnJndiContext(InitialContext ctx) {
		EJBPluginUtil.connectionPoolManager.get((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString()).returnJndiContext(activityContext, ctx);
	}

	/**
	 * Calls declaredMethod on the home object from getEJBHomeObject with the prepared arguments.
	 * The call runs with appModuleLoader as context loader, and the finally block sets the loader
	 * to this class's loader even when the call throws.
	 */
	private Object invokeEJBHomeMethod(Object targetObj, Object[] paramValues, ProcessContext<N> context) throws ActivityFault, ClassNotFoundException {
		Object retObject = null;
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("EJBHomeActivity").append(" invokeEJBHomeMethod()").toString() });
		EJBPluginHomeReference homeRef = getEJBHomeObject();
		try {
			ClassLoader currentClassLoader = null;
			currentClassLoader = this.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(appModuleLoader);
			try {
				retObject = getDeclaredMethod().invoke(homeRef.ejbHome, paramValues);
			} finally {
				Thread.currentThread().setContextClassLoader(currentClassLoader);
			}
			return retObject;
		} catch (IllegalAccessException exp) {
			activityLogger.error(RuntimeMessageBundle.ERROR_ILLEGAL_ACCESS_EXCEPTION_ERROR, new Object[] { this.getClass().getName(), "invokeEJBHomeMethod", getDeclaredMethod().getName(), homeRef.ejbHome.getClass().getName() });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_ILLEGAL_ACCESS_EXCEPTION_ERROR.getErrorCode(), exp.getMessage(), exp);
		} catch (IllegalArgumentException exp) {
			activityLogger.error(RuntimeMessageBundle.ERROR_ILLEGAL_ARGUMENT_EXCEPTION_ERROR, new Object[] { this.getClass().getName(), "invokeEJBHomeMethod", getDeclaredMethod().getName(), homeRef.ejbHome.getClass().getName() });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_ILLEGAL_ARGUMENT_EXCEPTION_ERROR.getErrorCode(), exp.getMessage(), exp);
		} catch (InvocationTargetException exp) {
			activityLogger.error(RuntimeMessageBundle.ERROR_EJB_INVOCATION_TARTGET_EXCEPTION_ERROR, new Object[] { this.getClass().getName(), "invokeEJBHomeMethod", getDeclaredMethod().getName(), homeRef.ejbHome.getClass().getName() });
			// The message is taken from the target exception so the fault shows the bean's own
			// error instead of the reflection wrapper.
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.ERROR_EJB_INVOCATION_TARTGET_EXCEPTION_ERROR.getErrorCode(), exp.getTargetException().getMessage(), exp);
		}
	}

	private void setDeclaredMethod(Method javaMethod) {
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("EJBHomeActivity").append(" setDeclaredMethod()").toString() });
		declaredMethod = javaMethod;
	}

	/**
	 * Finds the home method by name and exact parameter classes. When the parameter types cannot
	 * be built as classes, the name and count fallback is used, and a miss becomes
	 * NoSuchMethodException.
	 */
	public Method getMethod(Class<?> declaredClass, N node, Model<N> model) throws NoSuchMethodException, SecurityException, ClassNotFoundException, EJBPaletteException {
		Method method = null;
		MethodParameter methodParam[] = getDeclaredMethodParams();
		Class[] paramTypes = new Class[methodParam.length];
		try {
			// Fills paramTypes in place from the parameter declarations. JavaObjectArrayException
			// from it switches to returnMatchedMethod instead of failing.
			JavaInvocationUtility.populateParameterTypes(methodParam, paramTypes, model, getAppModuleLoader());
		} catch (JavaObjectArrayException e) {
			method = returnMatchedMethod(declaredClass, method, methodParam);
			if (method == null) {
				throw new NoSuchMethodException(getDeclaredMethodName());
			}
			return method;
		}
		try {
			// Class.getMethod finds public methods, including inherited ones, with exactly these
			// parameter classes.
			method = declaredClass.getMethod(getDeclaredMethodName(), paramTypes);
		} catch (NoClassDefFoundError bad) {
			activityLogger.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION, new Object[] { declaredClass.getName() });
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION.getErrorCode(), bad.getMessage(), bad);
		}
		return method;
	}

	// Falls back to matching the declared method by name and parameter count only.
	private Method returnMatchedMethod(Class<?> declaredClass, Method method, MethodParameter[] methodParam) {
		// getDeclaredMethods lists only methods declared by the class itself, not inherited ones,
		// and Java gives no fixed order, so with overloads of equal arity the first one listed
		// wins.
		Method methods[] = declaredClass.getDeclaredMethods();
		Method candidates[] = methods;
		int length = candidates.length;
		for (int index = 0; index < length; index++) {
			Method methodArray = candidates[index];
			if (methodArray.getName().equals(getDeclaredMethodName()) && getDeclaredMethodParams().length == methodArray.getParameterTypes().length) {
				Class arrayForRealParameters[] = methodArray.getParameterTypes();
				for (int i = 0; i < arrayForRealParameters.length; i++)
					if (!arrayForRealParameters[i].getSimpleName().equals(methodParam[i].getParamName()));
				return methodArray;
			}
		}
		// Returns the method argument when nothing matches; getMethod passes null, which it turns
		// into NoSuchMethodException.
		return method;
	}

	/**
	 * Builds the activity output document and fills its first child with MethodReturnValue
	 * elements for the returned value.
	 */
	private N getOutputData(Object retObject, ProcessContext<N> context) throws ActivityFault {
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("EJBHomeActivity").append(" getOutputData()").toString() });
		Class<?> returnType = null;
		N output = null;
		if (isDeclaredMethodConstructor) {
			returnType = declaredConstructor.getDeclaringClass();
		} else {
			returnType = declaredMethod.getReturnType();
		}
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		// The document node comes from the activity's output template; its first child is the
		// element that receives the return values.
		output = JavaInvocationUtility.getDocumentNode(activityContext, context);
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);
		// Expands one-dimensional arrays other than byte[]: a String[] result gives one
		// MethodReturnValue per element, while byte[] and int[][] stay a single value.
		boolean expandArrays = returnType != byte[].class && returnType.getComponentType() != null && !returnType.getComponentType().isArray();
		// A void method configured as void adds nothing, so the output is the empty first child.
		if ((returnType.getName().equals(getActivityConfig().getHomemethodReturn())) && (returnType.getName().equals("void"))) {
			return firstChild;
		} else {
			appendObject(retObject, context, returnType, model, firstChild, factory, expandArrays);
			return firstChild;
		}
	}

	/**
	 * Appends one MethodReturnValue element for retObject, or one per element when array expansion
	 * applies. Object values are stored as per-job resources, and only their id goes into the XML.
	 */
	@SuppressWarnings("unchecked")
	private void appendObject(Object retObject, ProcessContext<N> context, Class<?> returnType, MutableModel<N> model, N firstChild, NodeFactory<N> factory, boolean expandArrayObjects) {
		String id = null;
		N valueNode = null;
		Class<?> childClass = retObject == null ? null : retObject.getClass();
		// Each element is appended through the same method; arrays of arrays are not expanded,
		// because of the component-type check.
		if (expandArrayObjects && childClass != null && childClass.isArray() && !childClass.getComponentType().isArray()) {
			for (int icnt = 0; icnt < Array.getLength(retObject); icnt++) {
				appendObject(Array.get(retObject, icnt), context, returnType, model, firstChild, factory, expandArrayObjects);
			}
			return;
		}
		String methodReturn = getActivityConfig().getHomemethodReturn();
		// Converts simple values to a node using the configured return type name; object cases
		// below replace this node.
		valueNode = JavaInvocationUtility.cast2NodeValue(retObject, methodReturn, context.getXMLProcessingContext(), factory);
		if (isObjectReturnType(returnType) || isDeclaredMethodConstructor() || JavaInvocationUtility.isObjectArrayReturnType(methodReturn, retObject)) {
			if (retObject == null) {
				// A null object result is stored as this placeholder string, so it still gets a
				// resource id and the output element is not empty.
				retObject = (Object) "Null Object Place Holder";
			}
			// object results are stored as process resources and referenced by id in the output
			HashMap jobObjects;
			// Creating the job's map under the lock keeps two workers of the same job from each
			// installing a separate map.
			synchronized (outputObjectCache) {
				jobObjects = (HashMap) outputObjectCache.get(context.getJobId());
				if (jobObjects == null) {
					jobObjects = new HashMap();
					outputObjectCache.put(context.getJobId(), jobObjects);
				}
			}
			// Stores retObject in the job map and returns its id, which becomes the element text
			// and, after postExecute, the process resource key.
			id = JavaInvocationUtility.setJavaObjResource(context, retObject, jobObjects);
			valueNode = factory.createText(id);
		}
		N methodReturnNode = factory.createElement("", "MethodReturnValue", "");
		// When no value node was produced, the MethodReturnValue element is still added, empty.
		if (valueNode != null) {
			model.appendChild(methodReturnNode, valueNode);
		}
		model.appendChild(firstChild, methodReturnNode);
	}

	/**
	 * Decides whether the return type is a non-built-in object type whose name matches the
	 * configured return type, which means appendObject must store it as a resource.
	 */
	private boolean isObjectReturnType(Class<?> returnType) {
		String returnTypeName = null;
		if (returnType != null) {
			returnTypeName = returnType.getName();
		}
		if (returnTypeName == null)
			return false;
		// Array class names start with '['. E.g. "[Lcom.x.Account;" gives "Account;", then
		// "Account[]", and matches a configured "Account[]". "[Ljava.lang.String;" reduces to
		// "String", which is built-in, so the result is false.
		if (returnTypeName.toCharArray()[0] == '[') {
			String returnName = returnTypeName.substring(returnTypeName.lastIndexOf(".") + 1);
			String retNameArray = returnName.replace(";", "[]");
			String returnStrName = null;
			if (retNameArray.contains("[]")) {
				returnStrName = retNameArray.replace("[]", "");
			}
			if (JavaInvocationUtility.isBuiltIntypes(returnStrName))
				return false;
			return retNameArray.equals(getActivityConfig().getHomemethodReturn());
		} else {
			// Non-array types: built-in types give false. Otherwise either the full name or the
			// simple name must equal the configured return, e.g. "com.x.Account" matches
			// "Account".
			if (JavaInvocationUtility.isBuiltIntypes(returnTypeName)) {
				return false;
			} else if (returnTypeName.equals(getActivityConfig().getHomemethodReturn()))
				return true;
			else {
				String returnName = returnTypeName.substring(returnTypeName.lastIndexOf(".") + 1);
				return returnName.equals(getActivityConfig().getHomemethodReturn());
			}
		}
	}

	/**
	 * Removes this activity's pool if it is registered, runs the optional cleanup method, and
	 * stops the thread pool.
	 */
	public void destroy() {
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { (new StringBuilder("Method:")).append(Thread.currentThread().getStackTrace()[1].getMethodName()).append("----").append("destroy was invoked, cleaning up the cache pool...").toString() });
		if (EJBPluginUtil.connectionPoolManager.get((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString()) != null) {
			EJBPluginConnectionPoolManager.deleteConnectionPool(homeInfo.connectionRef, activityContext);
			EJBPluginUtil.connectionPoolManager.remove((new StringBuilder(String.valueOf(activityContext.getProcessName()))).append(activityName).toString());
		}
		// The cleanup method is found by name with no parameters on declaredCls and needs an
		// instance; every failure is ignored so the shutdown below still happens.
		if (invokeCleanupMethod && cleanupMethodName != null) {
			try {
				if (declaredClassObject != null) {
					Method cleanupMethod = declaredCls.getMethod(this.cleanupMethodName, null);
					cleanupMethod.invoke(declaredClassObject, null);
				}
			} catch (InvocationTargetException e) {

			} catch (Throwable e) {
			}
		}
		declaredClassObject = null;
		// shutdown lets workers already submitted finish but accepts no new tasks.
		threadPool.shutdown();
	}

	/**
	 * Matches bean properties of declaredCls by display name, ignoring case, and returns the write
	 * method. When several properties match, the last one wins; with no match, or a read-only
	 * property, it returns null.
	 */
	public Method getJavaBeanSetterMethod(String paramName) throws IntrospectionException {
		Method setMethod = null;
		BeanInfo beanInfo = Introspector.getBeanInfo(declaredCls);
		PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
		for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
			String displayName = propertyDescriptor.getDisplayName();
			if (paramName.equalsIgnoreCase(displayName))
				setMethod = propertyDescriptor.getWriteMethod();
		}
		return setMethod;
	}

	/**
	 * Same scan as the setter lookup but returns the read method; only paramName affects the
	 * match.
	 */
	public Method getJavaBeanGetterMethod(String paramName, String paramDataType) throws IntrospectionException {
		Method getMethod = null;
		BeanInfo beanInfo = Introspector.getBeanInfo(declaredCls);
		PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
		for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
			String displayName = propertyDescriptor.getDisplayName();
			if (paramName.equalsIgnoreCase(displayName)) {
				getMethod = propertyDescriptor.getReadMethod();
			}
		}
		return getMethod;
	}

	/**
	 * Also sets expandedDeclaredClassName to a QName whose local part is the whole class name,
	 * with no namespace.
	 */
	public void setHomeClassName(String homeClassName) {
		this.homeClassName = homeClassName;
		expandedDeclaredClassName = new QName(homeClassName);
	}

	public String getHomeClassName() {
		return homeClassName;
	}

	public EJBHome getActivityConfig() {
		return activityConfig;
	}

	public Constructor<?> getDeclaredConstructor() {
		return declaredConstructor;
	}

	public Method getDeclaredMethod() {
		return declaredMethod;
	}

	public String getDeclaredMethodName() {
		return declaredMethodName;
	}

	public void setDeclaredMethodName(String declaredMethodName) {
		this.declaredMethodName = declaredMethodName;
	}

	public boolean isDeclaredMethodStatic() {
		return isDeclaredMethodStatic;
	}

	public void setDeclaredMethodStatic(boolean isDeclaredMethodStatic) {
		this.isDeclaredMethodStatic = isDeclaredMethodStatic;
	}

	public boolean isDeclaredMethodConstructor() {
		return isDeclaredMethodConstructor;
	}

	public void setDeclaredMethodConstructor(boolean isDeclaredMethodConstructor) {
		this.isDeclaredMethodConstructor = isDeclaredMethodConstructor;
	}

	public boolean isConstructDeclaredClassObject() {
		return constructDeclaredClassObject;
	}

	public void setConstructDeclaredClassObject(boolean constructDeclaredClassObject) {
		this.constructDeclaredClassObject = constructDeclaredClassObject;
	}

	public ClassLoader getAppModuleLoader() {
		return appModuleLoader;
	}

	public Class<?> getDeclaredCls() {
		return declaredCls;
	}

	public List<JavaActivityParameter> getDeclaredJavaParamsList() {
		return declaredJavaParamsList;
	}

	/**
	 * The array built in setConfiguration, in configured order; it is null until init has run.
	 */
	public MethodParameter[] getDeclaredMethodParams() {
		return declaredMethodParams;
	}

}
