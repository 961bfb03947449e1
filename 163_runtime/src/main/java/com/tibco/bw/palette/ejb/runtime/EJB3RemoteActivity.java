/*
 * Runs a configured method on a remote EJB 3 object found through JNDI, as an asynchronous process
 * activity. init reads the configuration and loads the remote class. When a shared resource
 * applies, init also creates a connection pool and registers it under the process name plus the
 * activity name, a key that every later pool access rebuilds. execute resolves the target method
 * and its argument values on the calling thread, then hands an EJBRemoteExecutor to a cached
 * thread pool. The executor gets or looks up the proxy, invokes it reflectively, writes the result
 * into an XML document and passes that document or a fault to the completion notifier. postExecute
 * rethrows the fault, or registers the job's stored Java objects as process resources and returns
 * the document; destroy removes the pool and stops the thread pool.
 */
package com.tibco.bw.palette.ejb.runtime;

import com.tibco.bw.palette.ejb.model.EJB.EJB3Remote;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;
import com.tibco.bw.palette.ejb.model.java.JavaActivityParameter;
import com.tibco.bw.palette.ejb.runtime.fault.EJBPaletteException;
import com.tibco.bw.palette.ejb.runtime.fault.JavaObjectArrayException;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConnectionPool;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConnectionPoolManager;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConstants;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginJNDIConnectionInfo;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginUtil;
import com.tibco.bw.palette.ejb.runtime.util.JavaInvocationUtility;
import com.tibco.bw.palette.ejb.runtime.util.JoinClassLoader;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.ejb.runtime.EJBResource;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.naming.CompositeName;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * N is the XML node type of the genxdm model used for the input and output documents.
 */
public class EJB3RemoteActivity<N, A> extends AsyncActivity<N>
		implements EJBPluginConstants {

	/**
	 * Activity configuration: remote class and method names, parameter list, return type name,
	 * JNDI name, cache resource name and the proxy cache and release flags. setConfiguration and
	 * several later methods read it directly.
	 */
	@Property
	public EJB3Remote activityConfig;

	/**
	 * Shared JNDI resource named EJB3GlobalInstance; init builds the connection info and the pool
	 * from it. It may be null only when proxy caching is on, the one path where init creates no
	 * pool.
	 */
	@Property(name = "EJB3GlobalInstance")
	public EJBResource sharedResource;

	/**
	 * Application module loader, taken from the activity context in setConfiguration. It loads the
	 * remote class and the parameter types, and it is made the thread context loader around JNDI
	 * lookups and remote calls.
	 */
	private ClassLoader appModuleLoader = null;
	private Constructor<?> declaredConstructor = null;
	/**
	 * Target method, resolved again by setConfigInfo on every execute. invokeEJB3RemoteMethod and
	 * getOutputData use whatever value it holds when they run on the pool thread.
	 */
	private Method declaredMethod = null;
	private String declaredMethodName = null;
	private boolean isDeclaredMethodStatic = false;
	/**
	 * When true, getOutputData takes the return type from declaredConstructor and appendObject
	 * always stores the result by id.
	 */
	private boolean isDeclaredMethodConstructor = false;
	private boolean constructDeclaredClassObject = false;
	private boolean cacheDeclaredClassObject = false;
	private String cleanupMethodName = null;
	private boolean invokeCleanupMethod = false;
	private Object declaredClassObject = null;
	private String remoteClassName = null;
	private Class<?> declaredCls = null;
	private List<MethodParameter> declaredMethodParamsList = null;
	private MethodParameter[] declaredMethodParams = null;
	private List<JavaActivityParameter> declaredJavaParamsList = null;
	private Class<?>[] m_declaredMethodExceptionClass = null;
	/**
	 * Parameter types of declaredMethod, filled by setConfigInfo. execute uses them to convert the
	 * input into argument values.
	 */
	private Class<?>[] declaredMethodParamClass = null;

	/**
	 * Proxy settings built in init. beanName is the process name, '#' and the activity name, e.g.
	 * P#Invoke. connectionRef is set only when a pool is created and joins the shared resource
	 * name, activity name and process name with no separator.
	 */
	private EJBPluginRemoteInvocationInfo remoteInfo = new EJBPluginRemoteInvocationInfo();
	private String remoteInterface = null;
	private boolean verifyJndiCtx = false;
	private String activityName = null;
	private EJBPluginConnectionPool connectionPool = null;
	/**
	 * Runs one EJBRemoteExecutor per execute call; created in init and shut down in destroy.
	 */
	private ExecutorService threadPool = null;
	/**
	 * Maps job id to that job's map of resource id to the object stored for it by appendObject.
	 * postExecute takes out its job's map and casts each value to SerializableActivityResource.
	 * The map is shared by every job of this activity instance, so access is synchronized on it.
	 */
	private HashMap outputObjectCache = new HashMap();


	@SuppressWarnings("unchecked")
	@Override
	public void init() throws ActivityLifecycleFault {

		// A cached pool creates threads on demand and reuses idle ones, so concurrent jobs each
		// get a thread for their remote call.
		threadPool = Executors.newCachedThreadPool();

		activityLogger.debug(
				RuntimeMessageBundle.DEBUG_FORMAT1,
				new Object[] { new StringBuilder("Method:")
                .append(Thread.currentThread().getStackTrace()[1].getMethodName())
                .append("----").append("starting invoke method init().").toString()});
		activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_INIT_EXCUTE,
				new Object[] { activityContext.getActivityName() });
		
		try {
			// Must run first. It loads declaredCls and sets appModuleLoader, which
			// createConnectionPool below receives.
			setConfiguration();

			activityName = getActivityContext().getActivityName();
			// Caching proxies with no shared resource takes this branch, which sets only the bean
			// name and flags and creates or registers no pool. Every other case requires
			// sharedResource to be set.
			if (activityConfig.isIsCacheRemoteProxy() && sharedResource == null) 
			{
				remoteInfo.beanName = (new StringBuilder(
						String.valueOf(activityContext.getProcessName()))
						.append("#").append(activityName)).toString();
				// cacheProxies and releaseProxy decide, in getEjb3RemoteReference and the
				// executor, whether proxies are read from, stored in or removed from a pool.
				remoteInfo.cacheProxies = activityConfig.isIsCacheRemoteProxy();
				remoteInfo.releaseProxy = activityConfig.isIsReleaseRemoteProxy();
			} else {

				// Example: resource name R, activity Invoke and process P give connectionRef
				// RInvokeP, the name destroy hands to deleteConnectionPool.
				remoteInfo.connectionRef = (new StringBuilder(String.valueOf(sharedResource
						.getSrname()))).append(activityName)
						.append(activityContext.getProcessName()).toString();
				remoteInfo.beanName = (new StringBuilder(
						String.valueOf(activityContext.getProcessName())))
						.append("#").append(activityName).toString();
				remoteInfo.cacheProxies = activityConfig.isIsCacheRemoteProxy();
				remoteInfo.releaseProxy = activityConfig.isIsReleaseRemoteProxy();

				EJBPluginJNDIConnectionInfo jndiConnectionInfo = getConnectionInfoFromSharedResource(sharedResource);
				connectionPool = EJBPluginConnectionPoolManager
						.createConnectionPool(remoteInfo.connectionRef,
								jndiConnectionInfo, activityContext,
								appModuleLoader, activityLogger);
				// Registered under process name plus activity name, PInvoke in the example.
				// getJndiContext, returnJndiContext, the retry settings in lookupEjb3Remote, the
				// proxy store and destroy all rebuild this key.
				EJBPluginUtil.connectionPoolManager
						.put((new StringBuilder(String.valueOf(activityContext
								.getProcessName()))).append(activityName)
								.toString(), connectionPool);
				
				// getConnectionInfoFromSharedResource always sets validateJndiSecurityContext to
				// false. So the flag becomes true only when maxConnections is 0 or negative: 5
				// connections give false, 0 give true.
				if (!jndiConnectionInfo.validateJndiSecurityContext
						&& jndiConnectionInfo.maxConnections > 0) 
				{
					verifyJndiCtx = false;
				} else {
					verifyJndiCtx = true;
				}
			}
		} catch (Exception e) {
			// Any failure here is reported as a lifecycle fault. That includes a remote class that
			// cannot be loaded and a non-numeric number in the shared resource.
			throw new ActivityLifecycleFault(e);
		}
		activityLogger.debug(
				RuntimeMessageBundle.DEBUG_FORMAT1,
				new Object[] { new StringBuilder("Method:")
                .append(Thread.currentThread().getStackTrace()[1].getMethodName())
                .append("----").append(activityContext.getActivityName())
                .append(" activity initialization finish.")
                .toString()});
	}

	/**
	 * Copies the shared resource's JNDI settings into a new connection info. Retries, max
	 * connections and retry interval arrive as strings and are parsed with Integer.parseInt, so a
	 * null or non-numeric value throws NumberFormatException. JNDI security validation is switched
	 * off and no extra JNDI properties are passed.
	 */
	EJBPluginJNDIConnectionInfo getConnectionInfoFromSharedResource(
			EJBResource sr) {
		EJBPluginJNDIConnectionInfo connInfo = new EJBPluginJNDIConnectionInfo();
		sr.toString();
		connInfo.maxRetry = Integer.parseInt(sr.getConnRetries());
		connInfo.maxConnections = Integer.parseInt(sr.getMaxConnection());
		connInfo.providerUrl = sr.getContexturl();
		connInfo.contextFactory = sr.getContextFactory();
		connInfo.userName = sr.getUsername();
		connInfo.userPassword = sr.getPassword();
		connInfo.retriyInterval = Integer.parseInt(sr.getRetryInterval());
		connInfo.validateJndiSecurityContext = false;
		connInfo.jndiProperties = null;
		return connInfo;
	}

	/**
	 * Returns the proxy for one job. With caching on, it first asks the pool registered under
	 * process name plus the configured cache resource; that key matches one built in init only
	 * when the cache resource equals that activity's name. On a miss it looks the bean up in JNDI.
	 * The result is never null, since lookupEjb3Remote returns only a non-null object or throws.
	 */
	private Object getEjb3RemoteReference(ProcessContext pc, String jobId)
			throws Exception {
		activityLogger.debug(
				RuntimeMessageBundle.DEBUG_FORMAT1,
				new Object[] { new StringBuilder("Method:")
                .append(Thread.currentThread().getStackTrace()[1].getMethodName())
                .append("----")
                .append("starting invoke method getEjb3RemoteReference().")
                .toString() });
		Object proxy = null;
		if (remoteInfo.cacheProxies) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new Object[] { new StringBuilder("Method:")
                    .append(
                            Thread.currentThread().getStackTrace()[1]
                                    .getMethodName()).append("----")
                    .append("Retrieving EJB3 remote proxy from the cache pool.")
                    .toString() });

			// Example: job J1, process P and cache resource Inv give pool key PInv and entry key
			// J1P#Inv.
			proxy = EJBPluginUtil.connectionPoolManager
					.get(
							new StringBuilder(String.valueOf(activityContext
									.getProcessName())).append(
									activityConfig.getEjb3cacheResource())
									.toString())
					.getEjb3Remote(
							activityContext,
							new StringBuilder(String.valueOf(jobId)).append(
									activityContext.getProcessName()).append(
									"#").append(
									activityConfig.getEjb3cacheResource())
									.toString());

		}

		if (proxy == null) {
			activityLogger
					.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
							new Object[] { new StringBuilder("Method:")
                            .append(
                                    Thread.currentThread().getStackTrace()[1]
                                            .getMethodName()).append("----")
                            .append("looking up EJB3 remote proxy from remote EJB server.")
                            .toString() });
			proxy = lookupEjb3Remote(pc);
		}
		// A looked-up proxy is stored only when neither caching nor release is requested. It goes
		// into this activity's own pool under job id plus bean name.
		if (!remoteInfo.cacheProxies && !remoteInfo.releaseProxy
				&& proxy != null) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new Object[] { new StringBuilder("Method:")
                    .append(
                            Thread.currentThread().getStackTrace()[1]
                                    .getMethodName()).append("----")
                    .append("Putting EJB3 remote proxy into the cache pool.")
                    .toString() });
			EJBPluginUtil.connectionPoolManager.get(
					(new StringBuilder(String.valueOf(activityContext
							.getProcessName()))).append(activityName)
							.toString()).putEjb3Remote(activityContext,
					new StringBuilder(String.valueOf(jobId)).append(
							remoteInfo.beanName).toString(), proxy);
		}
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
				new Object[] { new StringBuilder("Method:")
                .append(Thread.currentThread().getStackTrace()[1].getMethodName())
                .append("----")
                .append("Using Remote object--->")
                .append(proxy.toString()).toString()});
		return proxy;
	}

	/**
	 * Looks the configured JNDI name up until it gets a non-null object. Each pass borrows a
	 * context and hands it back in finally. With maxRetry 3, NamingExceptions at retryCount 0, 1
	 * and 2 each sleep and retry with a recreated context, and a fourth one throws, so at most
	 * four lookups fail. Any other exception ends the loop at once.
	 */
	private Object lookupEjb3Remote(ProcessContext pc) throws Exception {
		activityLogger
				.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
						new Object[] { new StringBuilder("Method:")
                        .append(
                                Thread.currentThread().getStackTrace()[1]
                                        .getMethodName()).append("----")
                        .append("starting invoke method lookupEjb3Remote().")
                        .toString() });
		ClassLoader currentClassLoader = null;
		// Put back after each pass. It is this class's own loader, not the context loader the
		// thread had on entry.
		currentClassLoader = this.getClass().getClassLoader();
		Object proxy = null;
		boolean recreateCtx = false;
		int retryCount = 0;

		while (proxy == null) {
			InitialContext ctx = null;
			// Obtained outside the try, so a failure here propagates straight to the caller with
			// no retry.
			ctx = getJndiContext(recreateCtx);
			try {
				// The lookup and any object factory below resolve classes through the thread
				// context loader, so it points at the application module loader for the whole
				// pass.
				Thread.currentThread().setContextClassLoader(appModuleLoader);
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
						new Object[] { new StringBuilder("Method:")
                        .append(
                                Thread.currentThread().getStackTrace()[1]
                                        .getMethodName()).append("----")
                        .append("start look up EJB3 remote proxy.")
                        .toString() });

				proxy = ctx.lookup(activityConfig.getEjb3jndiName());
				// A JNDI Reference is resolved through its object factory
				if (proxy instanceof Reference) {
					Reference ref = (Reference) proxy;
					String factoryClassName = ref.getFactoryClassName();
					ObjectFactory factory = getObjectFactoryFromReference(ref,
							factoryClassName);
					// When the factory class is missing or is not an ObjectFactory, the Reference
					// itself is kept as the proxy.
					if (factory != null) {
						Name name = new CompositeName(activityConfig
								.getEjb3jndiName());
						// The configured JNDI name is passed parsed as a CompositeName, with no
						// environment. A null result keeps the loop going.
						proxy = factory.getObjectInstance(ref, name, ctx, null);
					}
				}
				activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
						new Object[] { new StringBuilder("Method:")
                        .append(
                                Thread.currentThread().getStackTrace()[1]
                                        .getMethodName()).append("----")
                        .append("finished look up EJB3 remote proxy.")
                        .toString()});
			}catch (NamingException e) {
				recreateCtx = true;

				// maxRetry comes from the connection info of this activity's registered pool,
				// fetched again on each failure.
				if (retryCount < EJBPluginUtil.connectionPoolManager.get(
						new StringBuilder(String.valueOf(activityContext
								.getProcessName())).append(activityName)
								.toString()).getJndiConnectionInfo().maxRetry) {
					activityLogger
							.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
									new Object[] { new StringBuilder("Method:")
                                    .append(
                                            Thread.currentThread().getStackTrace()[1]
                                                    .getMethodName()).append("----")
                                    .append("NamingException exception occured. Recreate the JNDI context and try to get EJB3 Remote object again. Retry number :")
            					.append(retryCount+1).toString() });
					// Thread.sleep takes milliseconds, so retriyInterval is a delay in
					// milliseconds.
					Thread.sleep(EJBPluginUtil.connectionPoolManager
							.get(
									new StringBuilder(
											String.valueOf(activityContext
													.getProcessName()))
											.append(activityName).toString())
							.getJndiConnectionInfo().retriyInterval);
				} else {
					activityLogger.error(RuntimeMessageBundle.ERROR_FORMAT1,
							new Object[] { new StringBuilder(
									"Method:")
									.append(
											Thread.currentThread()
													.getStackTrace()[1]
                            .getMethodName())
                            .append("----")
                            .append("Exceeded maximum retries look up EJB3 Remote object from the JNDI.")
                            .toString() });
					throw new EJBPaletteException(activityContext, 
							RuntimeMessageBundle.ERROR_FORMAT1
									.getErrorCode(), e.getMessage(), e);
				}
			}catch (Exception e) {
				// Non-naming errors, such as a failing class load or factory, are never retried.
				activityLogger.error(
						RuntimeMessageBundle.ERROR_EJB_UNKNOW_EXCEPTION_ERROR,
						new Object[] { new StringBuilder("Method:")
                        .append(
                                Thread.currentThread().getStackTrace()[1]
                                        .getMethodName()).append("----")
                        .append(
                                "look up EJB3 proxy object from jndi context")
                        .toString() });
				throw new EJBPaletteException(activityContext,
						RuntimeMessageBundle.ERROR_EJB_UNKNOW_EXCEPTION_ERROR
								.getErrorCode(), e.getMessage(), e);
			}finally {
				Thread.currentThread().setContextClassLoader(
						currentClassLoader);
				if (ctx != null)
					{
					returnJndiContext(ctx);
					}
				ctx = null;
			}
			// Counts every pass, including one where the lookup returned null without an
			// exception.
			retryCount++;
		}
		return proxy;
	}

	/**
	 * Loads the named factory through the thread context loader and creates it with its
	 * no-argument constructor. It returns null for a null name, a class that cannot be found, or a
	 * class that does not implement ObjectFactory. Instantiation errors are thrown.
	 * lookupEjb3Remote calls it while the context loader is the application module loader.
	 */
	static ObjectFactory getObjectFactoryFromReference(Reference ref,
			String factoryName) throws IllegalAccessException,
			InstantiationException, MalformedURLException {
		@SuppressWarnings("rawtypes")
		Class clas = null;

		if (factoryName == null) {
			return null;
		}

		try {
			clas = Class.forName(factoryName, true, Thread.currentThread().getContextClassLoader());
		} catch (ClassNotFoundException e) {
		}

		if (clas == null || !ObjectFactory.class.isAssignableFrom(clas)) {
			return null;
		}
		return (ObjectFactory) clas.newInstance();
	}

	/**
	 * Gives a borrowed JNDI context back to the pool registered under process name plus activity
	 * name; lookupEjb3Remote calls it once per pass.
	 */
	void returnJndiContext(InitialContext ctx) {
		EJBPluginUtil.connectionPoolManager.get(
				(new StringBuilder(String.valueOf(activityContext
						.getProcessName()))).append(activityName).toString())
				.returnJndiContext(activityContext, ctx);
	}

	/**
	 * Calls declaredMethod on the proxy with the prepared arguments and returns its result, which
	 * is null for a void method. The context loader is switched to the application module loader
	 * only for the call and restored to its previous value afterwards. Reflection failures become
	 * EJBPaletteException with their own error codes. For an InvocationTargetException, the
	 * message comes from the exception the remote method threw.
	 */
	private Object invokeEJB3RemoteMethod(ProcessContext pc, Object proxy,
			Object[] remoteMethodParamVal) throws EJBPaletteException {
		activityLogger.debug(
				RuntimeMessageBundle.DEBUG_FORMAT1,
				new Object[] { new StringBuilder("Method:")
                .append(Thread.currentThread().getStackTrace()[1].getMethodName())
                .append("----")
                .append("starting invoke method invokeEJB3RemoteMethod().")
                .toString() });
		Object retObject = null;
		if (proxy == null) {
			activityLogger.error(
					RuntimeMessageBundle.ERROR_EJB_REMOTE_OBJECT_NOT_EXIST_ERROR,
					new String[] { this.getClass().getName(),
							"invokeEJB3RemoteMethod" });
			throw new EJBPaletteException(
					activityContext,
					RuntimeMessageBundle.ERROR_EJB_REMOTE_OBJECT_NOT_EXIST_ERROR
							.getErrorCode(), "EJB remote object not exist",
					new Exception());
		}try {

			ClassLoader currentClassLoader = null;
			currentClassLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(appModuleLoader);
			try {
				retObject = declaredMethod.invoke(proxy, remoteMethodParamVal);
			} finally {
				Thread.currentThread().setContextClassLoader(currentClassLoader);
			}
			return retObject;
		}catch (IllegalAccessException e) {
			activityLogger
					.error(RuntimeMessageBundle.ERROR_ILLEGAL_ACCESS_EXCEPTION_ERROR,
							new Object[] {this.getClass().getName(),
									"invokeEJB3RemoteMethod",
									declaredMethod.getName(),
									proxy.getClass().getName() });
			throw new EJBPaletteException(
					activityContext,
					RuntimeMessageBundle.ERROR_ILLEGAL_ACCESS_EXCEPTION_ERROR
							.getErrorCode(), e.getMessage(), e);
		}catch (IllegalArgumentException e) {
			activityLogger
					.error(
							RuntimeMessageBundle.ERROR_ILLEGAL_ARGUMENT_EXCEPTION_ERROR,
							new Object[] { this.getClass().getName(),
									"invokeEJB3RemoteMethod",
									declaredMethod.getName(),
									proxy.getClass().getName() });
			throw new EJBPaletteException(
					activityContext,
					RuntimeMessageBundle.ERROR_ILLEGAL_ARGUMENT_EXCEPTION_ERROR
							.getErrorCode(), e.getMessage(), e);
		}catch (InvocationTargetException e) {
			activityLogger
					.error(
							RuntimeMessageBundle.ERROR_EJB_INVOCATION_TARTGET_EXCEPTION_ERROR,
							new Object[] { this.getClass().getName(),
									"invokeEJB3RemoteMethod",
									declaredMethod.getName(),
									proxy.getClass().getName() });
			throw new EJBPaletteException(
					activityContext,
					RuntimeMessageBundle.ERROR_EJB_INVOCATION_TARTGET_EXCEPTION_ERROR
							.getErrorCode(), e.getTargetException()
							.getMessage(), e);
		}
	}

	/**
	 * Reads the activity configuration into fields and loads the remote class; init calls it
	 * before anything else. The parameter list is copied into an array, the form the parameter
	 * lookups take. A generic suffix is cut before loading, so com.acme.Cart<Item> becomes
	 * com.acme.Cart.
	 */
	private void setConfiguration() throws ActivityFault {
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
				new String[] { new StringBuilder("Method:")
                .append(Thread.currentThread().getStackTrace()[1].getMethodName())
                .append("----").append("start set configuration in activity ")
                .append(activityContext.getActivityName())
                .toString() });
		remoteClassName = getActivityConfig().getEjb3RemoteClass();
		declaredMethodName = getActivityConfig().getEjb3RemoteMethod();
		cleanupMethodName = getActivityConfig().getCleanupMethod();
		invokeCleanupMethod = getActivityConfig().isInvokeCleanupMethod();
		cacheDeclaredClassObject = getActivityConfig().isCacheDeclaredClass();
		declaredMethodParamsList = getActivityConfig().getEjb3RemotemethodParameter();
		constructDeclaredClassObject = getActivityConfig().isConstructDeclaredClass();
		declaredMethodParams = new MethodParameter[declaredMethodParamsList
		                                       					.size()];
		declaredMethodParamsList.toArray(declaredMethodParams);
		// Must be set before loadClass below and before any JNDI or reflective call that switches
		// to this loader.
		appModuleLoader = activityContext.getClassLoader();
		if ((remoteClassName != null) && (remoteClassName.contains("<"))) {
			remoteClassName = remoteClassName.substring(0,
					remoteClassName.indexOf("<"));
		}try {
			declaredCls = appModuleLoader.loadClass(remoteClassName);
		} catch (ClassNotFoundException exp) {
			activityLogger
					.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION,
							new String[] { getHomeClassName() });
			throw new EJBPaletteException(activityContext,
					RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION
							.getErrorCode(), exp.getMessage(), exp);
		}
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
				new String[] {new StringBuilder("Method:")
                .append(Thread.currentThread().getStackTrace()[1].getMethodName())
                .append("----")
                .append("finished set configuration in activity ")
                .append(activityContext.getActivityName())
                .toString() });
	}

	private ClassLoader getCombinedLoader() {
		ClassLoader temp = Thread.currentThread().getContextClassLoader();
		JoinClassLoader joinClassLoader = new JoinClassLoader(this.getClass()
				.getClassLoader(), temp);
		JoinClassLoader joinAppModuleClassLoader = new JoinClassLoader(
				joinClassLoader, activityContext.getClassLoader());
		return joinAppModuleClassLoader;
	}

	/**
	 * Resolves the target method for this input and stores it with its parameter types. Security,
	 * missing-method and missing-class errors are logged with the method and class names and
	 * rethrown as EJBPaletteException.
	 */
	private void setConfigInfo(Class<?> declaredCls, N input, Model<N> model)
			throws EJBPaletteException {
		try {
			setDeclaredMethod(getMethod(declaredCls, input, model));
			declaredMethodParamClass = getDeclaredMethod()
					.getParameterTypes();
		} catch (SecurityException e) {
			activityLogger.error(
					RuntimeMessageBundle.ERROR_EJB_SECURITY_EXCEPTION_ERROR,
					new String[] { getDeclaredMethodName(),
							declaredCls.getName() });
			throw new EJBPaletteException(activityContext,
					RuntimeMessageBundle.ERROR_EJB_SECURITY_EXCEPTION_ERROR
							.getErrorCode(), e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			activityLogger.error(
					RuntimeMessageBundle.ERROR_EJB_NO_SUCH_METHOD_ERROR,
					new String[] { getDeclaredMethodName(),
							declaredCls.getName() });
			throw new EJBPaletteException(activityContext,
					RuntimeMessageBundle.ERROR_EJB_NO_SUCH_METHOD_ERROR
							.getErrorCode(), e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			activityLogger.error(
					RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION,
					new String[] { declaredCls.getName() });
			throw new EJBPaletteException(activityContext,
					RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION
							.getErrorCode(), e.getMessage(), e);
		}
	}

	/**
	 * Borrows a JNDI context from this activity's pool. recreateCtx true, set after a
	 * NamingException, asks the pool for a new one. Every context obtained here is handed back
	 * through returnJndiContext.
	 */
	private InitialContext getJndiContext(boolean recreateCtx) throws Exception {
		return EJBPluginUtil.connectionPoolManager.get(
				(new StringBuilder(String.valueOf(activityContext
						.getProcessName()))).append(activityName).toString())
				.getJndiContext(activityContext, recreateCtx,
						appModuleLoader, activityLogger);
	}

	private void setDeclaredMethod(Method javaMethod) {
		activityLogger.debug(
				RuntimeMessageBundle.DEBUG_FORMAT1,
				new Object[] { new StringBuilder("Method:")
                .append(Thread.currentThread().getStackTrace()[1].getMethodName())
                .append("----").append(activityContext.getActivityName())
                .append(" setDeclaredMethod()").toString() });
		declaredMethod = javaMethod;
	}

	/**
	 * Finds the public constructor of declaredClass whose parameter types match the configured
	 * parameters, as resolved through the application module loader.
	 */
	public Constructor<?> getConstructor(Class<?> declaredClass, N input,
			Model<N> model) throws NoSuchMethodException, SecurityException,
			ClassNotFoundException {
		Constructor<?> constructor = null;
		@SuppressWarnings("rawtypes")
		Class[] paramTypes = new Class[getDeclaredMethodParams().length];
		try {
			JavaInvocationUtility.populateParameterTypes(getDeclaredMethodParams(),
					paramTypes, model, getAppModuleLoader());
		} catch (JavaObjectArrayException e) {
		}
		constructor = declaredClass.getConstructor(paramTypes);
		return constructor;
	}

	/**
	 * Resolves the target method in one of two ways. Normally the configured parameters become
	 * classes, and Class.getMethod finds the public method, inherited ones included, with exactly
	 * those types. When populateParameterTypes throws JavaObjectArrayException, it falls back to
	 * returnMatchedMethod and throws NoSuchMethodException if that finds nothing. A
	 * NoClassDefFoundError from a parameter or return type becomes EJBPaletteException.
	 */
	public Method getMethod(Class<?> declaredClass, N node, Model<N> model)
			throws NoSuchMethodException, SecurityException,
			ClassNotFoundException, EJBPaletteException {
		Method method = null;

		MethodParameter[] methodParam = getDeclaredMethodParams();

		@SuppressWarnings("rawtypes")
		Class[] paramTypes = new Class[methodParam.length];
		try {
			JavaInvocationUtility.populateParameterTypes(methodParam, paramTypes, model,
					getAppModuleLoader());
		} catch (JavaObjectArrayException e) {

			method = returnMatchedMethod(declaredClass, method, methodParam);
			if (method == null) {
				throw new NoSuchMethodException(getDeclaredMethodName());
			}
			return method;

		}
		try {
			method = declaredClass.getMethod(getDeclaredMethodName(),
					paramTypes);
		} catch (NoClassDefFoundError bad) {
			activityLogger.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION , new Object[] {declaredClass.getName()});
			throw new EJBPaletteException(activityContext, RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION .getErrorCode(), bad.getMessage(), bad);
		}
		return method;
	}

	/**
	 * Returns the first method declared directly on the class, of any access, whose name matches
	 * and whose parameter count equals the configured count; inherited methods are not searched.
	 * With two configured parameters, foo(String, int) matches and foo(String) does not.
	 * getDeclaredMethods has no defined order, so among overloads with equal counts the pick is
	 * not fixed.
	 */
	private Method returnMatchedMethod(Class<?> declaredClass, Method method,
			MethodParameter[] methodParam) {
		Method[] methods = declaredClass.getDeclaredMethods();
		for (Method methodArray : methods) {
			if (methodArray.getName().equals(getDeclaredMethodName())) {
				if (getDeclaredMethodParams().length == methodArray.getParameterTypes().length) {
					Class[] arrayForRealParameters = methodArray.getParameterTypes();
					for (int j = 0; j < arrayForRealParameters.length; j++) {
						if(!arrayForRealParameters[j].getSimpleName().equals(methodParam[j].getParamName()))
						{}
					}
					method = methodArray;
					break;
				}
			}
		}
		return method;
	}

	/**
	 * Builds the output document for one result and returns its first child, which receives the
	 * MethodReturnValue elements. For a constructor target the return type is the constructor's
	 * class; otherwise it is the method's return type.
	 */
	private N getOutputData(Object retObject, ProcessContext<N> context)
			throws ActivityFault {
		if (getActivityLogger().isDebugEnabled())
		{
			activityLogger.debug(
							"JavaInvokeActivity getOutputData()" );
		}
		Class<?> returnType = null;
		N output = null;
		if (isDeclaredMethodConstructor) {
			returnType = declaredConstructor.getDeclaringClass();
		} else {

			returnType = declaredMethod.getReturnType();
		}
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		output = JavaInvocationUtility.getEJB3RemoteDocumentNode(activityContext, context);
		N firstChild = model.getFirstChild(output);
		NodeFactory<N> factory = model.getFactory(output);
		// Examples: String[] and Order[] are expanded element by element. byte[] stays whole, and
		// so does int[][], whose component is itself an array. A non-array has no component type
		// and is never expanded.
		boolean expandArrays = ((returnType != byte[].class)
				&& (returnType.getComponentType() != null) && (!returnType
				.getComponentType().isArray()));

		// A void method configured as void leaves the returned node empty, with no
		// MethodReturnValue element.
		if (((returnType.getName()).equals(getActivityConfig()
				.getEjb3RemotemethodReturn()))
				&& (returnType.getName()).equals("void")) {
			return firstChild;
		}

		appendObject(retObject, context, returnType, model, firstChild,
				factory, expandArrays);

		return firstChild;
	}

	/**
	 * Appends one MethodReturnValue element under firstChild. An expandable array is unrolled by
	 * recursive calls, one per element: a three-element String[] gives three sibling elements, and
	 * an empty array gives none.
	 */
	private void appendObject(Object retObject, ProcessContext<N> context,
			Class<?> returnType, MutableModel<N> model, N firstChild,
			NodeFactory<N> factory, boolean expandArrayObjects) {
		String id = null;

		N valueNode = null;

		Class<?> childClass = (retObject == null) ? null : retObject.getClass();

		if (expandArrayObjects && (childClass != null) && (childClass.isArray())
				&& (!childClass.getComponentType().isArray())) {
			for (int icnt = 0; icnt < Array.getLength(retObject); icnt++) {
				appendObject(Array.get(retObject, icnt), context, returnType,
						model, firstChild, factory, expandArrayObjects);
			}
			return;
		}

		String methodReturn = getActivityConfig().getEjb3RemotemethodReturn();

		// The value converted to a node according to the configured return type name. For object
		// results it is replaced below.
		valueNode = JavaInvocationUtility.cast2NodeValue(retObject, methodReturn,
				context.getXMLProcessingContext(), factory);

		// Object results are not written inline. The object is stored in the job's map under an
		// id, and only that id goes into the element, so postExecute can register the object as a
		// process resource.
		if (isObjectReturnType(returnType) || isDeclaredMethodConstructor()
				|| JavaInvocationUtility.isObjectArrayReturnType(methodReturn, retObject)) {
			if (retObject == null) {
				// A null object result is stored as this placeholder string so that it still gets
				// an id.
				retObject = "Null Object Place Holder"; 
			}
			HashMap jobObjects;
			// Only finding or creating the job's map is guarded by the lock; filling the map
			// happens outside it.
			synchronized (outputObjectCache) {
				jobObjects = (HashMap) outputObjectCache.get(context.getJobId());
				if (jobObjects == null) {
					jobObjects = new HashMap();
					outputObjectCache.put(context.getJobId(), jobObjects);
				}
			}
			id = JavaInvocationUtility.setJavaObjResource(context, retObject,
					jobObjects);
			valueNode = factory.createText(id);
		}

		N methodReturnNode = factory.createElement("", "MethodReturnValue", "");

		// With no value node, the element is appended empty.
		if (valueNode != null) {
			model.appendChild(methodReturnNode, valueNode);
		}
		model.appendChild(firstChild, methodReturnNode);
	}

	/**
	 * Decides whether a return type is an object to be stored by id. For an array, ';' after the
	 * last dot becomes '[]': [Lcom.acme.Order; gives Order[], and [[Lcom.acme.Order; gives the
	 * same. A built-in base name gives false; otherwise the configured return must be exactly
	 * Order[]. A non-built-in non-array, e.g. com.acme.Order, matches either com.acme.Order or
	 * Order.
	 */
	private boolean isObjectReturnType(Class<?> returnType) {
		String returnTypeName = null;
		if (returnType != null) {
			returnTypeName = returnType.getName();
		}
		if (returnTypeName == null) {
			return false;
		}
		if ((returnTypeName.toCharArray()[0] == '['))
		 {
			String returnName = returnTypeName.substring(returnTypeName
					.lastIndexOf(".") + 1);

			String retNameArray = returnName.replace(";", "[]");
			String returnStrName = null;

			if (retNameArray.contains("[]")) {
				returnStrName = retNameArray.replace("[]", "");
			}
			if (JavaInvocationUtility.isBuiltIntypes(returnStrName)) {
				return false;
			}

			return (retNameArray.equals(getActivityConfig()
					.getEjb3RemotemethodReturn()));
		} else if (!(JavaInvocationUtility.isBuiltIntypes(returnTypeName))) {
			if ((returnTypeName).equals(getActivityConfig().getEjb3RemotemethodReturn())) {
				return true;
			}
			String returnName = returnTypeName.substring(returnTypeName
					.lastIndexOf(".") + 1);
			return (returnName).equals(getActivityConfig().getEjb3RemotemethodReturn());
		} else {
			return false;
		}
	}

	/**
	 * Deletes this activity's connection pool, under connectionRef, and unregisters it when it is
	 * registered. It runs the cleanup method on declaredClassObject when enabled and that object
	 * is set, then clears the object. shutdown lets already submitted executors finish but accepts
	 * no new ones.
	 */
	public void destroy() {
		activityLogger
				.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
						new Object[] { new StringBuilder("Method:")
                        .append(
                                Thread.currentThread().getStackTrace()[1]
                                        .getMethodName()).append("----")
                        .append("destory was invoked, cleaning up the cache pool...")
                        .toString() });
		if (EJBPluginUtil.connectionPoolManager.get((new StringBuilder(
				String.valueOf(activityContext.getProcessName())))
				.append(activityName).toString()) != null) {
			EJBPluginConnectionPoolManager.deleteConnectionPool(
					remoteInfo.connectionRef, activityContext);
			EJBPluginUtil.connectionPoolManager.remove((new StringBuilder(
					String.valueOf(activityContext.getProcessName())))
					.append(activityName).toString());
		}
		if ((invokeCleanupMethod) && (cleanupMethodName != null)) {
			try {
				if (declaredClassObject != null) {

					Method cleanupMethod = declaredCls.getMethod(
							cleanupMethodName, null);
					cleanupMethod.invoke(declaredClassObject, null);

				}
			} catch (InvocationTargetException e) {

			} catch (Throwable e) {

			}
		}
		declaredClassObject = null;
		if (threadPool != null) {
			threadPool.shutdown();
		}
	}

	/**
	 * Returns the write method of the declaredCls bean property whose display name equals
	 * paramName, ignoring case. It returns null when no property matches or the property is
	 * read-only; with several matches the last one wins.
	 */
	public Method getJavaBeanSetterMethod(String paramName)
			throws IntrospectionException {
		Method setMethod = null;
		PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(
				declaredCls).getPropertyDescriptors();
		for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
			String displayName = propertyDescriptor.getDisplayName();
			if (paramName.equalsIgnoreCase(displayName)) {
				setMethod = propertyDescriptor.getWriteMethod();
			}
		}
		return setMethod;
	}

	/**
	 * Same case-insensitive search as the setter lookup, but returns the property's read method,
	 * or null.
	 */
	public Method getJavaBeanGetterMethod(String paramName, String paramDataType)
			throws IntrospectionException {
		Method getMethod = null;
		PropertyDescriptor[] propertyDescriptors = Introspector.getBeanInfo(
				declaredCls).getPropertyDescriptors();
		for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
			String displayName = propertyDescriptor.getDisplayName();
			if (paramName.equalsIgnoreCase(displayName)) {
				getMethod = propertyDescriptor.getReadMethod();

			}
		}
		return getMethod;
	}

	public void setHomeClassName(String remoteClassName) {
		this.remoteClassName = remoteClassName;
	}

	public String getHomeClassName() {
		return remoteClassName;
	}

	public EJB3Remote getActivityConfig() {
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

	public void setConstructDeclaredClassObject(
			boolean constructDeclaredClassObject) {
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

	public MethodParameter[] getDeclaredMethodParams() {
		return declaredMethodParams;
	}

	public void cancel(ProcessContext<N> arg0) {
	}

	/**
	 * Starts one job. The notifier is taken first with setPending(0L). The method and the argument
	 * values are resolved from the input on the calling thread; only the proxy lookup, the remote
	 * call and the output building run on the pool thread. A fault thrown before submit reaches
	 * the caller directly instead of through the notifier.
	 */
	public void execute(N input, ProcessContext<N> processContext,
			AsyncActivityController activityController) throws ActivityFault {
		activityLogger
				.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_START_EXCUTE,
						new String[] { activityContext.getActivityName() });
		AsyncActivityCompletionNotifier notifier = activityController
				.setPending(0L);
		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		Model<N> model = pcx.getModel();

		setConfigInfo(declaredCls, input, model);

		// Values are converted from the input using the parameter types that setConfigInfo just
		// stored.
		Object[] paramValues = JavaInvocationUtility.getMethodParamValues(
				activityLogger, input, declaredMethodParamClass, model,
				getDeclaredMethodParams(), processContext, activityContext);

		EJBRemoteExecutor<N> runnable = new EJBRemoteExecutor<N>(notifier,
				input, processContext, model, paramValues, processContext
						.getJobId());
		threadPool.submit(runnable);
	}

	/**
	 * Carries one job's notifier, input, context, model and argument values to the pool thread;
	 * the job id keys the proxy cache entries.
	 */
	class EJBRemoteExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;

		private N inputData = null;
		private ProcessContext<N> processContext = null;
		private Model<N> model = null;
		private Object[] paramValues = null;

		private String jobId;

		public EJBRemoteExecutor(
				AsyncActivityCompletionNotifier notifier, N input,
				ProcessContext<N> processContext, Model<N> model,
				Object[] paramValues, String jobId) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			this.model = model;
			this.paramValues = paramValues;
			this.jobId = jobId;
		}

		/**
		 * Each run ends with exactly one setReady call: the wrapped output document on success, or
		 * an EJBPaletteException for any Throwable, which postExecute rethrows.
		 */
		public void run() {
			try {

				// The input is serialized and formatted for the debug log before the remote call
				// is made.
				String serializedNode = XMLUtils.serializeNode(inputData,
						processContext.getXMLProcessingContext());
				String logMessage = "\nStart of the Activity "
						+ EJB3RemoteActivity.this.activityContext.getActivityName()
						+ "\nInput received: \n"
						+ EJBPluginUtil.formatXml(serializedNode,
								EJB3RemoteActivity.this.appModuleLoader) + "\n";

				activityLogger.debug(logMessage);
				N returnNode = null;

				Object proxy = null;
				proxy = getEjb3RemoteReference(processContext, jobId);
				Object retObject = null;

				retObject = invokeEJB3RemoteMethod(processContext, proxy,
						paramValues);
				// With release on, the job's proxy entry is removed from this activity's pool
				// after the call. The key is job id plus cache resource when caching, otherwise
				// job id plus bean name.
				if (remoteInfo.releaseProxy) {
					activityLogger
							.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
									new Object[] { new StringBuilder(
											"Method:")
											.append(
													Thread.currentThread()
															.getStackTrace()[1]
									                            .getMethodName())
									                            .append("----")
									                            .append("delete cached remote object")
									                            .append(proxy.getClass().getName())
									                            .toString() });
					if (remoteInfo.cacheProxies) {
						EJBPluginUtil.connectionPoolManager
								.get(
										(new StringBuilder(String
												.valueOf(activityContext
														.getProcessName())))
												.append(activityName)
												.toString()).deleteEjb3Remote(
										activityContext,
										new StringBuilder(String
												.valueOf(jobId))
												.append(activityConfig
														.getEjb3cacheResource())
														.toString());
					} else {
						EJBPluginUtil.connectionPoolManager
								.get(
										(new StringBuilder(String
												.valueOf(activityContext
														.getProcessName())))
												.append(activityName)
												.toString()).deleteEjb3Remote(
										activityContext,
										new StringBuilder(String
												.valueOf(jobId)).append(
														remoteInfo.beanName)
														.toString());
					}
				}

				returnNode = getOutputData(retObject, processContext);

				// Wrapped so the result can be passed to the notifier as a Serializable value.
				SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
						this.processContext.getXMLProcessingContext(), returnNode);
				this.notifier.setReady(wrapper);
			} catch (Throwable e) {

				// Every failure, whatever its cause, is reported with the JNDI initialisation
				// error code.
				EJB3RemoteActivity.this.activityLogger.error(
						RuntimeMessageBundle.ERROR_EJB_JNDI_INITIAL_ERROR, new String[] {"EJB3RemoteExecutor is running"}); 
				EJBPaletteException ex = new EJBPaletteException(EJB3RemoteActivity.this.activityContext, 
						RuntimeMessageBundle.ERROR_EJB_JNDI_INITIAL_ERROR.getErrorCode(), e.getMessage(), e); 
				notifier.setReady(ex);
			}
		}
	}

	/**
	 * Finishes a job with the value given to setReady. A fault is rethrown unchanged. Otherwise
	 * the job's stored objects are registered as process resources under their ids, so the ids
	 * written by appendObject can be resolved later. The wrapped document is then rebuilt in this
	 * context and returned. A job with no stored objects uses an empty map.
	 */
	@SuppressWarnings("unchecked")
	public N postExecute(Serializable value, ProcessContext<N> processcontext)
			throws ActivityFault {

		if ((value instanceof ActivityFault)) {
			throw ((ActivityFault) value);
		}try {
			HashMap jobObjects;
			synchronized (outputObjectCache) {
				// remove rather than get, so the shared cache keeps no entry for a finished job.
				jobObjects = (HashMap) outputObjectCache.remove(processcontext.getJobId());
			}
			if (jobObjects == null) {
				jobObjects = new HashMap();
			}
			Iterator iterator = jobObjects.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				processcontext.setProcessResource(key,
						(SerializableActivityResource) jobObjects
								.get(key));
			}
			// Any value that is not a fault must be the SerializableXMLDocument built by
			// EJBRemoteExecutor; anything else fails this cast and lands in the general catch.
			SerializableXMLDocument<N> serializableXMLDocument = (SerializableXMLDocument<N>) value;
			N output = serializableXMLDocument
					.getXMLDocument(processcontext
							.getXMLProcessingContext());
			String serializedNode = XMLUtils.serializeNode(output,
					processcontext.getXMLProcessingContext());
			String logMessage = "\nActivity "
					+ activityContext.getActivityName()
					+ " Output data: " + "\n"
					+ EJBPluginUtil.formatXml(serializedNode, appModuleLoader)
					+ "\n" + "Exit of Activity "
					+ activityContext.getActivityName();

			activityLogger.debug(logMessage);

			activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_EXIT_EXCUTE,
					new String[] { activityContext.getActivityName() });
			return (output);
		}catch (IOException e) {
			activityLogger.error(RuntimeMessageBundle.ERROR_EJB_IO_EXCEPTION_ERROR,
					new String[] { "postExecute" });
			throw new EJBPaletteException(activityContext,
					RuntimeMessageBundle.ERROR_EJB_IO_EXCEPTION_ERROR
							.getErrorCode(), e.getMessage(), e);
		}catch (Exception e) {
			activityLogger.error(RuntimeMessageBundle.ERROR_FORMAT1,
					new String[] { new StringBuilder(
							"Method:")
                            .append(
                                    Thread.currentThread().getStackTrace()[1]
                                            .getMethodName()).append("----")
                            .append("format output logging failed")
                            .toString()});
			throw new EJBPaletteException(activityContext,
					RuntimeMessageBundle.ERROR_FORMAT1.getErrorCode(),
					e.getMessage(), e);
		}
	}

}
