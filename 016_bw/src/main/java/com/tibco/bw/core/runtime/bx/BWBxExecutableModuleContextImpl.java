/*
 * Adapts a BW component context to the BX module-context interface, so that the BX engine can read
 * a component's settings, processes, references and schemas. The constructor resolves and checks
 * job properties once, falling back to JVM system properties or engine properties, and stores the
 * validation flags and the async wait time that later getters return. getProperty maps BX property
 * names onto BW job properties and hands every other name to the component context. Service
 * endpoint regulators must be registered per service name before startService or stopService can
 * reach them. Schema caches are layered caches filled from the OSGi XSD cache service, and
 * references are resolved through the WSDL module cache.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.cache.runtime.xsd.LayeredSchema;
import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheService;
import com.tibco.bw.core.runtime.BWApplicationGracefulStopCallback;
import com.tibco.bw.core.runtime.BWCoreException;
import com.tibco.bw.core.runtime.BWEngineInfo;
import com.tibco.bw.core.runtime.BWServiceBindingStartException;
import com.tibco.bw.core.runtime.BWServiceBindingStopException;
import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.BWComponentContext;
import com.tibco.bw.core.runtime.api.BWEngine;
import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWProcessTemplateInfo;
import com.tibco.bw.core.runtime.api.ReferenceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpoint;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.bx.api.BxExtAppContext;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.api.BxProcessInfo;
import com.tibco.bx.api.BxWSDLResolver;
import com.tibco.bx.api.services.BxEndpointReference;
import com.tibco.bx.api.services.BxWireEndpointReference;
import com.tibco.bx.core.service.BxReferenceConfig;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.pvm.api.util.PmPriority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.bridgekit.xs.SchemaCacheFactory;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.components.Interface;
import org.genxdm.xs.SchemaComponentCache;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;

/**
 * Most state is fixed at construction; only the completion callback, the service endpoint map and
 * the regulator lists change afterwards.
 */
public class BWBxExecutableModuleContextImpl implements BxExtModuleContext
{
	/**
	 * Obtained from BWUtil with the application name, so log output is grouped by application.
	 */
	private final Logger
	mLogger;

	private final BWComponentContext
	mBWComponentContext;

	/**
	 * Stays null until setCompletionCallback is called; while it is null, readyToUndeploy does
	 * nothing.
	 */
	private BWApplicationGracefulStopCallback
	mBWApplicationGracefulStopCallback = null
	;

	/**
	 * Built in the constructor from the application name, version and technology version, and
	 * returned unchanged by getAppContext.
	 */
	private final BWBxApplicationContext
	mBXApplicationContext;

	
	/**
	 * Read once in the constructor; getVersion returns this copy and does not ask the component
	 * context again.
	 */
	private String mBWComponentVersion = null;
	/**
	 * Searched by getInterface for the WSDL module that holds a port type's namespace.
	 */
	private LocCacheService mWSDLModuleCache = null;
	
	/**
	 * Created by the first putServiceEndpoint call; null means no endpoint has been stored yet.
	 */
	private Map<String, ServiceEndpoint> mServiceEndpointMap = null;
	/**
	 * Holds the regulators for each service name in registration order, and start and stop walk
	 * them in that order; registering the same regulator twice leaves it in the list twice.
	 */
	private final Map<String, List<ServiceEndpointRegulator>> mServiceEndpointRegulatorMap
		= new HashMap<String, List<ServiceEndpointRegulator>>(1)
	;
	
	/**
	 * Three states: null when neither the job property nor the system property gives a value other
	 * than "None", otherwise the parsed true or false.
	 */
	private Boolean mEnableActivityInputValidation = null;
	private Boolean mEnableActivityOutputValidation = null;
	
    /**
     * Supplies the engine info used for execEngine and the endpoint factory used to build
     * references.
     */
    private final BWBxEngineContext
    mBwBxEngineContext;
	
	/**
	 * Holds the resolved async wait time as parsed from configuration; getProperty returns it
	 * as-is for the wait-time key, and setAsyncActivityDefaultWaitTime replaces this default.
	 */
	private Long mAsyncActivityDefaultWaitTime_microseconds = new Long(180000);
	/**
	 * The value above divided by 1000, kept in step by setAsyncActivityDefaultWaitTime; with the
	 * default 180000 it is 180.
	 */
	private Integer mAsyncActivityDefaultWaitTime_seconds = new Integer(180);
	
	
    /**
     * The component context must be stored before validateComponentJobProperties and the property
     * reads below, since they all read through it; any invalid setting makes construction fail
     * with an exception.
     */
    public BWBxExecutableModuleContextImpl(
    		BWComponentContext bwComponentContext,
    		LocCacheService wsdlModuleCache,
    	    BWBxEngineContext bwBxEngineContext)
        throws BWEngineException
    {
		this.mLogger = BWUtil.getLogger(
				bwComponentContext.getApplicationName());

		mBWComponentContext = bwComponentContext;
		mWSDLModuleCache = wsdlModuleCache;
		mBXApplicationContext = new BWBxApplicationContext(
				mBWComponentContext.getApplicationName(),
				mBWComponentContext.getApplicationVersion(),
				mBWComponentContext.getApplicationTechnologyVersion());
		mBWComponentVersion = mBWComponentContext.getComponentVersion();
		
		//
		// Validate Component Engine Properties
		//
		
		validateComponentJobProperties();

		mBwBxEngineContext = bwBxEngineContext;
		
		//
		// Component Activity Input Validation Option
		//
		
		this.mEnableActivityInputValidation = null;
		// The job property wins; when it is absent or the literal "None", the JVM system property
		// with the same key is tried instead.
		String validateActivityInput = mBWComponentContext.getProperty(
				BWComponentContext.PropertyType.JOB_PROPERTY,
				"bw.application.activity.validateInput");
		if ((null == validateActivityInput) || ("None".equals(validateActivityInput))) {
			validateActivityInput = System.getProperty(
					"bw.application.activity.validateInput");
		}
		// Example: " TRUE " is trimmed and matched without regard to case, giving true; "yes"
		// fails both tests and aborts construction. If the system property is also absent or
		// "None", the flag stays null.
		if (!((null == validateActivityInput) || ("None".equals(validateActivityInput)))) {
			validateActivityInput = validateActivityInput.trim();
			if (validateActivityInput.equalsIgnoreCase("true")) {
				this.mEnableActivityInputValidation = new Boolean(true);
			} else if (validateActivityInput.equalsIgnoreCase("false")) {
				this.mEnableActivityInputValidation = new Boolean(false);
			} else {
				Object[] largs = new Object[] {
						"bw.application.activity.validateInput"
				};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_INPUT_VALIDATION_CONFIG_ERROR,
						largs);
				throw new BWEngineException(locMsg);
			}
		}

		
		//
		// Component Activity Output Validation Option
		//
		
		this.mEnableActivityOutputValidation = null;
		// Same resolution as the input flag: job property, then system property, then a trimmed,
		// case-insensitive true or false, and any other value is an error.
		String validateActivityOutput = mBWComponentContext.getProperty(
				BWComponentContext.PropertyType.JOB_PROPERTY,
				"bw.application.activity.validateOutput");
		if ((null == validateActivityOutput) || ("None".equals(validateActivityOutput))) {
			validateActivityOutput = System.getProperty(
					"bw.application.activity.validateOutput");
		}
		if (!((null == validateActivityOutput) || ("None".equals(validateActivityOutput)))) {
			validateActivityOutput = validateActivityOutput.trim();
			if (validateActivityOutput.equalsIgnoreCase("true")) {
				this.mEnableActivityOutputValidation = new Boolean(true);
			} else if (validateActivityOutput.equalsIgnoreCase("false")) {
				this.mEnableActivityOutputValidation = new Boolean(false);
			} else {
				Object[] largs = new Object[] {
						"bw.application.activity.validateOutput"
				};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_OUTPUT_VALIDATION_CONFIG_ERROR,
						largs);
				throw new BWEngineException(locMsg);
			}
		}

		//
		// Component Activity Wait Timeout
		//

		
		setAsyncActivityDefaultWaitTime();
     };


     /**
      * Resolves the wait time in order: job property, then the engine property read through this
      * class's OSGi bundle, then the built-in 180000. It then derives the seconds value from the
      * result.
      */
     private void setAsyncActivityDefaultWaitTime() throws BWEngineException {

 		String asyncActivityWaitTime = mBWComponentContext.getProperty(
 				BWComponentContext.PropertyType.JOB_PROPERTY,
 				"bw.application.activity.async.waitTime");
 		// Only the job property treats "None" as unset; the engine property is used whenever it is
 		// not null.
 		if (asyncActivityWaitTime == null || (asyncActivityWaitTime.equals("None"))) {
 			asyncActivityWaitTime =
 					BWUtil.getBWEngineProperty(
 							FrameworkUtil.getBundle(this.getClass()),
 							"bw.engine.activity.async.waitTime");
 		}
 		if (asyncActivityWaitTime == null) {
			mAsyncActivityDefaultWaitTime_microseconds = new Long(180000);			
 		} else {

 			asyncActivityWaitTime = asyncActivityWaitTime.trim();
 			Long waitTime = null;
 			try {
 				// Parsed as a whole long after trimming, so "250000" works but "2.5" or "abc"
 				// fails; the error names both property keys, since either may have supplied the
 				// value.
 				waitTime = new Long(asyncActivityWaitTime);
 			} catch (Throwable exp) {
 				Object[] largs = new Object[] {
 						"bw.engine.activity.async.waitTime",
 						"bw.application.activity.async.waitTime"
 				};
 				LocalizedMessage locMsg = new LocalizedMessage(
 						RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT_CONFIG_ERROR,
 						largs);
 				throw new BWEngineException(locMsg, exp);
 			}
 			
 			// Zero is accepted and negative values are rejected.
 			if (waitTime < 0) {
 				Object[] largs = new Object[] {
 						"bw.engine.activity.async.waitTime",
 						"bw.application.activity.async.waitTime"
 				};
 				LocalizedMessage locMsg = new LocalizedMessage(
 						RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT_CONFIG_ERROR,
 						largs);
 				throw new BWEngineException(locMsg);				
 			}

			mAsyncActivityDefaultWaitTime_microseconds = new Long(waitTime);
 		}

 		try {
			// Integer division truncates: 180000 gives 180 seconds and 999 gives 0.
			int waitTimeoutInSeconds = (int)(mAsyncActivityDefaultWaitTime_microseconds/1000);
			mAsyncActivityDefaultWaitTime_seconds = new Integer(waitTimeoutInSeconds);
 		} catch (Throwable exp) {
 			Object[] largs = new Object[] {
 					"bw.engine.activity.async.waitTime",
 					"bw.application.activity.async.waitTime"
 			};
 			LocalizedMessage locMsg = new LocalizedMessage(
 					RuntimeMessageBundle.BW_COMPONENT_ACTIVITY_ASYNC_WAITTIMEOUT_DEFAULT_CONFIG_ERROR,
 					largs);
 			throw new BWEngineException(locMsg, exp);
 		}

     }
     
     
     public LocCacheService getWSDLModuleCache()
    {
        return mWSDLModuleCache;
	};

	
	/**
	 * Replaces any earlier callback; readyToUndeploy uses whichever was set last.
	 */
	public void setCompletionCallback(
			BWApplicationGracefulStopCallback bwApplicationGracefulStopCallback)
	{
		mBWApplicationGracefulStopCallback = bwApplicationGracefulStopCallback;
	};
	
	
	public BWComponentContext getBWComponentContext()
	{
		return mBWComponentContext;
	};

	
	@Override
	public ClassLoader getClassLoader()
	{
		return mBWComponentContext.getClassLoader();
	};

	
	@Override
	public Bundle getBundle()
	{
		return mBWComponentContext.getBundle();
	};
	
	
	/**
	 * Each of the three checks is skipped when its property is absent or the literal "None"; the
	 * first bad value found throws.
	 */
	private void validateComponentJobProperties()
		throws BWCoreException
	{
		String propertyValue = mBWComponentContext.getProperty(
				BWComponentContext.PropertyType.JOB_PROPERTY,
				"bw.application.job.flowlimit");
		if (!((propertyValue == null) || (propertyValue.equals("None")))) {

			Integer jobFlowLimit = null;
			// The throw for a non-positive value lands in the catch below and is replaced by an
			// equal exception, so "0", "-3" and "ten" all end in the same flow-limit error.
			try {
				propertyValue = propertyValue.trim();
				jobFlowLimit = new Integer(propertyValue);
				if (jobFlowLimit <= 0) {
					Object[] largs = new Object[] {
							"bw.application.job.flowlimit"
					};
					LocalizedMessage locMsg = new LocalizedMessage(
							RuntimeMessageBundle.BW_COMPONENT_JOB_FLOWLIMIT_CONFIG_ERROR,
							largs);
					throw new BWCoreException(locMsg);
				}
			} catch (Throwable e) {
				Object[] largs = new Object[] {
						"bw.application.job.flowlimit"
				};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_COMPONENT_JOB_FLOWLIMIT_CONFIG_ERROR,
						largs);
				throw new BWCoreException(locMsg);
			}
		}

		propertyValue = mBWComponentContext.getProperty(
				BWComponentContext.PropertyType.JOB_PROPERTY,
				"bw.application.job.priority");
		if (!((propertyValue == null) || (propertyValue.equals("None")))) {

			propertyValue = propertyValue.trim();
			// After trimming, the value must match the string form of low, normal or high exactly,
			// case included; the empty branch means it is accepted.
			if ((propertyValue.equals(BWEngine.BWApplicationJobPriority.low.toString()))
					|| (propertyValue.equals(
							BWEngine.BWApplicationJobPriority.normal.toString()))
					|| (propertyValue.equals(
							BWEngine.BWApplicationJobPriority.high.toString()))) {
				
			} else {
				Object[] largs = new Object[] {
						"bw.application.job.priority"
				};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_COMPONENT_JOB_PRIORITY_CONFIG_ERROR,
						largs);
				throw new BWCoreException(locMsg);
			}
		}

		
		propertyValue = mBWComponentContext.getProperty(
				BWComponentContext.PropertyType.JOB_PROPERTY,
				"bw.application.job.pageThreshold");
		if (!((propertyValue == null) || (propertyValue.equals("None")))) {
			propertyValue = propertyValue.trim();

			Integer jobFlowLimit = null;
			// Same pattern as the flow limit: any non-integer or any value of zero or less ends in
			// the page-threshold error.
			try {
				jobFlowLimit = new Integer(propertyValue);
				if (jobFlowLimit <= 0) {
					Object[] largs = new Object[] {
							"bw.application.job.pageThreshold"
					};
					LocalizedMessage locMsg = new LocalizedMessage(
							RuntimeMessageBundle.BW_COMPONENT_JOB_PAGE_THRESHOLD_CONFIG_ERROR,
							largs);
					throw new BWCoreException(locMsg);
				}
			} catch (Throwable e) {
				Object[] largs = new Object[] {
						"bw.application.job.pageThreshold"
				};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_COMPONENT_JOB_PAGE_THRESHOLD_CONFIG_ERROR,
						largs);
				throw new BWCoreException(locMsg);
			}
		}
	};

	
	/**
	 * Special names are translated here and everything else goes to the component context; the
	 * cast is unchecked, so the caller's type must match what each branch returns: Long for the
	 * wait time, Integer for flowLimit, maxJobs and dupKeyTimeout, Short for priority, and so on.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <B> B getProperty(Class<B> bClass, String propertyName)
	{
		
		// Answers from the value resolved at construction, so later changes to the property are
		// not seen.
		if ("bw.application.activity.async.waitTime".equals(propertyName)) {
			return (B)mAsyncActivityDefaultWaitTime_microseconds;
		}
		
		// Unlike the constructor check, the raw value is parsed without trimming and "None" is not
		// special-cased; "None" or any other text fails to parse and yields null, as does a value
		// of zero or less. Example: "8" gives 8.
		if (("flowLimit".equals(propertyName))) {
			
			String propertyValue = mBWComponentContext.getProperty(
					BWComponentContext.PropertyType.JOB_PROPERTY,
					"bw.application.job.flowlimit");
			if (propertyValue == null) {
				return null;
			}
			
			Integer jobFlowLimit = null;
			try {
				
				jobFlowLimit = new Integer(propertyValue);
				if (jobFlowLimit > 0) {
					return (B) jobFlowLimit;
				}
				
				return null;
			} catch (NumberFormatException e) {
			}

			return null;
		}
		
		// The empty branch lets other names fall through; only "priority" is handled in the else
		// part.
		if (!(("priority".equals(propertyName)))) {
			
		} else {
			
			String propertyValue = mBWComponentContext.getProperty(
					BWComponentContext.PropertyType.JOB_PROPERTY,
					"bw.application.job.priority");
			if (propertyValue == null) {
				return null;
			}

			// The priority name is turned into the matching PmPriority code, boxed as a Short; any
			// other string yields null.
			Short jobPriority = null;
			if (propertyValue.equals(BWEngine.BWApplicationJobPriority.low.toString())) {
				jobPriority = new Short(PmPriority.LOW.toCode());
			} else if (propertyValue.equals(
					BWEngine.BWApplicationJobPriority.normal.toString())) {
				jobPriority = new Short(PmPriority.NORMAL.toCode());
			} else if (propertyValue.equals(
					BWEngine.BWApplicationJobPriority.high.toString())) {
				jobPriority = new Short(PmPriority.HIGH.toCode());
			} else {
				return null;
			}

			return (B) jobPriority;
		}
		
		// "maxJobs" is answered from the page threshold job property; only positive integers are
		// returned, and anything else gives null.
		if (("maxJobs".equals(propertyName))) {

			String propertyValue = mBWComponentContext.getProperty(
					BWComponentContext.PropertyType.JOB_PROPERTY,
					"bw.application.job.pageThreshold");
			if (propertyValue == null) {
				return null;
			}

			try {
				Integer jobPageThreshold = new Integer(propertyValue);
				if (jobPageThreshold > 0) {
					return (B) jobPageThreshold;
				}

				return null;
			} catch (NumberFormatException e) {
				// nothing
			}

			return null;
		}
		
		// Only the exact strings "PageOnDelete" and "PageOnIdle" map to a strategy; any other
		// value, or none, gives null.
		if (("pagingStrategy".equals(propertyName))) {
			
			String propertyValue = mBWComponentContext.getProperty(
					BWComponentContext.PropertyType.JOB_PROPERTY,
					"bw.application.job.paging.strategy");
			if ((propertyValue != null)
					&& (propertyValue.equals("PageOnDelete"))) {
				return (B) BxExtModuleContext.PagingStrategy.PAGE_ON_DELETE;
			} else if ((propertyValue != null) && propertyValue.equals(
					"PageOnIdle")) {
				return (B) BxExtModuleContext.PagingStrategy.PAGE_ON_IDLE;
			}
			return null;
		}
		
		if (("retainFaultedCheckpoints".equals(propertyName))) {

			String propertyValue = mBWComponentContext.getProperty(
					BWComponentContext.PropertyType.JOB_PROPERTY,
					"bw.application.checkpoint.retainFaultedJob");
			if ((null == propertyValue)  || (propertyValue.equals("None"))) {
				return null;
			}
			
			// Boolean.valueOf gives true only for "true" in any case, so a value such as "yes"
			// becomes false rather than null.
			Boolean val = Boolean.valueOf(propertyValue);
			return (B) val;
		}
		
		if (("autoRecoverCheckpoints".equals(propertyName))) {

			String propertyValue = mBWComponentContext.getProperty(
					BWComponentContext.PropertyType.JOB_PROPERTY,
					"bw.application.checkpoint.recoverOnRestart");
			if ((null == propertyValue)  || (propertyValue.equals("None"))) {
				return null;
			}
			
			Boolean val = Boolean.valueOf(propertyValue);
			return (B) val;
		}

		//
		// Fetch Checkpoint Duplicate Key Timeout Property
		//
		
		if (("dupKeyTimeout".equals(propertyName))) {
			
			String propertyValue = mBWComponentContext.getProperty(
					BWComponentContext.PropertyType.JOB_PROPERTY,
					"bw.application.checkpoint.dupKeyTimeout");
			if (propertyValue == null) {
				return null;
			}

			try {
				Integer dupKeyTimeout = new Integer(propertyValue);
				if (dupKeyTimeout >= 0) {
					return (B) dupKeyTimeout;
				}

				return null;
			} catch (NumberFormatException e) {
				// nothing
			}

			return null;

		}
		
		if (!(("execEngine".equals(propertyName))))
		{
			
		} else {

			// The trimmed app node name is mapped to an engine alias through the engine info, and
			// that alias is what the caller receives.
			String activationAppNodeName = mBWComponentContext.getProperty(
					BWComponentContext.PropertyType.JOB_PROPERTY,
					"bw.application.activation.appNodeName");
			if (activationAppNodeName == null) {
				return null;
			}
			activationAppNodeName = activationAppNodeName.trim();
			BWEngineInfo bwEngineInfo = mBwBxEngineContext.getBWEngineInfo();
			
			String activationEngineAliasName =
					bwEngineInfo.getActivationBWEngineAliasName(activationAppNodeName);
			// The trace message is only built when tracing is on, so the common path pays nothing
			// for it.
			if (mLogger.isTraceEnabled()) {
				Object[] largs = new Object[] {
						mBWComponentContext.getApplicationName(),
						mBWComponentContext.getComponentName(),
						activationAppNodeName,
						activationEngineAliasName
				};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_ENG_TRACE_ACTIVATION_COMPONENT_PROCESS,
						largs);
				mLogger.trace("{}", locMsg);
			}
			
			return (B) activationEngineAliasName;

		}
		
		// NoSuchElementException from the component context counts as an absent property and ends
		// in null; any other failure is wrapped with the property, component and application
		// names.
		try {

			return mBWComponentContext.getProperty(bClass, propertyName);
			
		} catch (NoSuchElementException e) {
			// nothing
		} catch (Throwable exp) {
			Object[] largs = new Object[]
			{
					propertyName,
					mBWComponentContext.getComponentName(),
					mBWComponentContext.getApplicationName(),
					mBWComponentContext.getApplicationVersion(),
					exp.getClass().getName()
			};
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_COMPONENT_PROPERTY_ACCESS_ERROR,
					largs);
			throw new BWCoreException(locMsg, exp);
		}
		
		return null;
	}

	
	@Override
	public String getVersion()
	{
		return mBWComponentVersion;
	};
	
	
	/**
	 * Tells the registered callback that this component, identified by name, may be uninstalled.
	 */
	public void readyToUndeploy()
	{
		
		if (mBWApplicationGracefulStopCallback != null) {
			mBWApplicationGracefulStopCallback.readyToUninstallComponent(
					mBWComponentContext.getComponentName());
		}
		
	};
	
	
	public void onAsyncException(Exception ex)
	{
	}
	
	
	/**
	 * A null name selects the component's implementation process; if no info is found the error
	 * carries the requested name, which may be null.
	 */
	public BxProcessInfo getProcessTemplateInfo(String processName)
	{
		BWProcessTemplateInfo bwProcessTemplateInfo = null;
		if (processName == null) {
			bwProcessTemplateInfo = mBWComponentContext
					.getComponentImplementationProcessInfo();
		} else {
			
			bwProcessTemplateInfo =
					mBWComponentContext.getProcessInfo(processName);
			
		}

		if (bwProcessTemplateInfo == null) {
			Object largs[] = new Object[] {
					processName,
					this.mBWComponentContext.getComponentName(),
					this.mBWComponentContext.getComponentVersion()
			};
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_PROCESSINFO_NOT_FOUND, largs);
			throw new BWCoreException(locMsg);
		}

		return new BWBxProcessInfoImpl(bwProcessTemplateInfo);
	};

	
	/**
	 * Only the null process name is supported. Every entry of the references info, mapped from
	 * reference name to port type, is turned into an endpoint reference; a null info map gives an
	 * empty map, and a port type that cannot be resolved makes the whole call throw.
	 */
	public Map<String, BxEndpointReference> getReferences(String processName) {
		if (processName != null) {
			Object largs[] = new Object[] {
				"com.tibco.bx.api.BxExtModuleContext.getReferences(String processName)",
				this.mBWComponentContext.getComponentName(),
				this.mBWComponentContext.getComponentVersion()
			};
			LocalizedMessage locMsg = new LocalizedMessage(
				RuntimeMessageBundle.BW_CODINGERR_BX_EXE_MODULE_OPERATION_NOT_SUPPORTED_ERROR, largs);
			throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
		}
	    Map<String, BxEndpointReference> references =
	        new HashMap<String, BxEndpointReference>();
	    Map<String, QName> refs = mBWComponentContext.getReferencesInfo();
	    	    
	    if (null == refs)
	        return references;
        BxEndpointReference endpointReference = null;	            
	    for (Map.Entry<String, QName> ref : refs.entrySet()) {
	        endpointReference = createReference(ref.getValue(), ref.getKey(), null);
	    	references.put(ref.getKey(), endpointReference);
	    }
	    return references;
	}
	
	
	/**
	 * Requires a template instance id; with one, creation is left to the engine's endpoint
	 * factory, which is given this context.
	 */
	public BxWireEndpointReference createPrivateReference(BxReferenceConfig referenceConfig, String templateInstanceId) {
		if (templateInstanceId == null) {
			Object largs[] = new Object[] {
				"com.tibco.bx.api.BxExtModuleContext.createPrivateReference"+
				"(BxReferenceConfig referenceConfig, String templateInstanceId)",
				this.mBWComponentContext.getComponentName(),
				this.mBWComponentContext.getComponentVersion()
			};
			LocalizedMessage locMsg = new LocalizedMessage(
				RuntimeMessageBundle.BW_CODINGERR_BX_EXE_MODULE_OPERATION_NOT_SUPPORTED_ERROR, largs);
			throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
		}

        return mBwBxEngineContext.getEndpointFactory().createReference(this, referenceConfig, templateInstanceId);
	}	
	
	
	/**
	 * Pairs the component's named reference endpoint with the WSDL interface resolved for its port
	 * type.
	 */
	private BxEndpointReference createReference(QName portType, String referenceName, String processName) {
		ReferenceEndpoint ref = mBWComponentContext.getReferenceEndpoint(referenceName);
		
		return mBwBxEngineContext.getEndpointFactory().createReference(ref, getInterface(portType));
	}	

    /**
     * Two-step lookup: the module for the port type's namespace, then the interface inside it. A
     * thrown error and a null result at each step get distinct messages, so the logs show which
     * step failed.
     */
    private Interface getInterface(QName portTypeName) {
        Module wsdlModule = null;
        try {
            wsdlModule = CacheUtils.getWsdlCache(mWSDLModuleCache, portTypeName.getNamespaceURI(), null);

        } catch (Throwable exp) {
            LocalizedMessage locMsg = new LocalizedMessage(
                RuntimeMessageBundle.BW_CODINGERR_COMPONENT_WSDL_CACHE_GET_MODULE_ERROR,
                new Object[] {
                    portTypeName.getNamespaceURI(),
                    this.mBWComponentContext.getComponentName(),
                    this.mBWComponentContext.getApplicationName(),
                    this.mBWComponentContext.getApplicationVersion(),
                    "ModuleCache.getModule",
                    exp.getClass().getName()
            });
            throw new BWCoreException(locMsg, exp);
         }
        if (wsdlModule == null) {
            LocalizedMessage locMsg = new LocalizedMessage(
                RuntimeMessageBundle.BW_CODINGERR_COMPONENT_WSDL_CACHE_GET_MODULE_NULL,
                new Object[] {
                    portTypeName.getNamespaceURI(),
                    this.mBWComponentContext.getComponentName(),
                    this.mBWComponentContext.getApplicationName(),
                    this.mBWComponentContext.getApplicationVersion(),
                    "CacheUtils.getWsdlCache"
            });
            throw new BWCoreException(locMsg);
        }

        Interface wsdlInterface = null;
        try {
            wsdlInterface = wsdlModule.getInterface(portTypeName);

        } catch (Throwable exp) {
            LocalizedMessage locMsg = new LocalizedMessage(
                RuntimeMessageBundle.BW_CODINGERR_COMPONENT_WSDL_MODULE_GET_INTERFACE_ERROR,
                new Object[] {
                    portTypeName,
                    this.mBWComponentContext.getComponentName(),
                    this.mBWComponentContext.getApplicationName(),
                    this.mBWComponentContext.getApplicationVersion(),
                    "Module.getInterface",
                    exp.getClass().getName()
            });
            throw new BWCoreException(locMsg, exp);
        }
        if (wsdlInterface == null) {
            LocalizedMessage locMsg = new LocalizedMessage(
                RuntimeMessageBundle.BW_CODINGERR_COMPONENT_WSDL_MODULE_GET_INTERFACE_NULL,
                new Object[] {
                    portTypeName,
                    this.mBWComponentContext.getComponentName(),
                    this.mBWComponentContext.getApplicationName(),
                    this.mBWComponentContext.getApplicationVersion(),
                    "Module.getInterface"
            });
            throw new BWCoreException(locMsg);
        }

        return wsdlInterface;
    }

    
	/**
	 * Passes the type, resource id and process name straight to the component context.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <B> B getProperty(Class<B> bClass, String resourceId,
			String processName, Integer propertyVersion)
	{
		return mBWComponentContext.getProperty(bClass, resourceId, processName);
	};

	
	public boolean hasProperty(String resourceId)
	{
		return mBWComponentContext.hasProperty(resourceId);
	}

	
	/**
	 * Unset counts as enabled; only an explicit false turns input validation off.
	 */
	public boolean isActivityInputValidationEnabled()
	{
		return (this.mEnableActivityInputValidation == null) || this.mEnableActivityInputValidation;
	}
	
	
	/**
	 * Same rule as input validation: unset or true means enabled.
	 */
	public boolean isActivityOutputValidationEnabled()
	{
		return (this.mEnableActivityOutputValidation == null) || this.mEnableActivityOutputValidation;
	}
	
	
	@Override
	public BxExtAppContext getAppContext() {
		
		return this.mBXApplicationContext;
	}


	/**
	 * Shared variables are not offered by this context; each call throws, and the message names
	 * the method and the component.
	 */
	public List<BxExtModuleContext.VariableDetails> getSharedVariables()
	{
		
		Object largs[] = new Object[] {
				"com.tibco.bx.api.BxExtModuleContext.getSharedVariables()",
				this.mBWComponentContext.getComponentName(),
				this.mBWComponentContext.getComponentVersion()
		};
		LocalizedMessage locMsg = new LocalizedMessage(
				RuntimeMessageBundle.BW_CODINGERR_BX_EXE_MODULE_OPERATION_NOT_SUPPORTED_ERROR,
				largs);
		throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
		
	}
	
	
	public List<BxExtModuleContext.VariableDetails> getInlineSharedVariables()
	{
		
		Object largs[] = new Object[] {
				"com.tibco.bx.api.BxExtModuleContext.getInlineSharedVariables()",
				this.mBWComponentContext.getComponentName(),
				this.mBWComponentContext.getComponentVersion()
		};
		LocalizedMessage locMsg = new LocalizedMessage(
				RuntimeMessageBundle.BW_CODINGERR_BX_EXE_MODULE_OPERATION_NOT_SUPPORTED_ERROR,
				largs);
		throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
		
	}


	/**
	 * Both typed getProperty forms are not supported here and always throw; the class-based
	 * getProperty is the working route.
	 */
	@Override
	public String getProperty(BxExtModuleContext.PropertyType propertyType, String name)
	{
		
		Object largs[] = new Object[] {
				"com.tibco.bx.api.BxExtModuleContext.getProperty()",
				this.mBWComponentContext.getComponentName(),
				this.mBWComponentContext.getComponentVersion()
		};
		LocalizedMessage locMsg = new LocalizedMessage(
				RuntimeMessageBundle.BW_CODINGERR_BX_EXE_MODULE_OPERATION_NOT_SUPPORTED_ERROR,
				largs);
		throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
		
	}

	public String getProperty(BxExtModuleContext.PropertyType propertyType,
			String name, int version) {
		Object largs[] = new Object[] {
				"com.tibco.bx.api.BxExtModuleContext.getProperty()",
				this.mBWComponentContext.getComponentName(),
				this.mBWComponentContext.getComponentVersion()
		};
		LocalizedMessage locMsg = new LocalizedMessage(
				RuntimeMessageBundle.BW_CODINGERR_BX_EXE_MODULE_OPERATION_NOT_SUPPORTED_ERROR,
				largs);
		throw new UnsupportedOperationException(locMsg.getLocalizedMessage());
		
	}
	
	
	/**
	 * These six getters return fixed property names for runtime application, process and activity
	 * data.
	 */
	public String getRuntimeApplicationPropertyName()
	{
		
		return "BW.APPLICATION.NAME";
		
	}

	
	public String getRuntimeApplicationVersionPropertyName()
	{
		
		return "BW.APPLICATION.VERSION";
		
	}

	
	public String getRuntimeApplicationFullVersionPropertyName()
	{
		
		return "BW.APPLICATION.FULLVERSION";
		
	}

	
	public String getProcessPropertyName()
	{
		
		return "BW.PROCESS.NAME";
		
	}
	
	
	public String getActivityPropertyName()
	{
		
		return "BW.ACTIVITY.NAME";
		
	}

	
	public String getProcessStackPropertyName()
	{
		
		return "BW.PROCESS.STACK";
		
	}

	
	public void releaseResources()
	{
		
		// nothing
		
	}

	
	/**
	 * Creates the list on the first registration for a service name and appends afterwards, so
	 * regulators run in the order they were registered.
	 */
	public void registerServiceEndpointRegulator(
			String bwProcessServiceName,
			ServiceEndpointRegulator serviceEndpointRegulator)
	{
		
		List<ServiceEndpointRegulator> serviceEndpointRegulatorList =
					mServiceEndpointRegulatorMap.get(bwProcessServiceName);
		if (null == serviceEndpointRegulatorList) {

			serviceEndpointRegulatorList = new ArrayList<ServiceEndpointRegulator>(1);
			serviceEndpointRegulatorList.add(serviceEndpointRegulator);
			mServiceEndpointRegulatorMap.put(bwProcessServiceName, serviceEndpointRegulatorList);
			
		} else {

			serviceEndpointRegulatorList.add(serviceEndpointRegulator);
			
		}

		return;
	}

	
	/**
	 * A null set of operation names is replaced by an empty set, so regulators never receive null.
	 */
	public void startService(
			String bwProcessServiceName,
			Set<String> operationNames)
	{
		
		if (operationNames == null) {
			Set<String> emptyOperationNames = new HashSet<String>();
			startComponentServiceBindingOperations(bwProcessServiceName, emptyOperationNames);
		} else {
			startComponentServiceBindingOperations(bwProcessServiceName, operationNames);
		}

		return;
	}

	
	/**
	 * An unknown service name does nothing. Regulators start in order, and the first failure is
	 * logged at debug and thrown at once, so later regulators stay unstarted while earlier ones
	 * stay running.
	 */
	private void startComponentServiceBindingOperations(
			String bwProcessServiceName,
			Set<String> operationNames)
	{

		List<ServiceEndpointRegulator> serviceEndpointRegulatorList =
					mServiceEndpointRegulatorMap.get(bwProcessServiceName);
		if (serviceEndpointRegulatorList != null) {
			
			Iterator<ServiceEndpointRegulator> iterator =
					serviceEndpointRegulatorList.iterator();
			while (iterator.hasNext()) {
				
				ServiceEndpointRegulator serviceEndpointRegulator = iterator.next();
				try {
					
					if (mLogger.isTraceEnabled()) {
						Object[] largs = new Object[] {
								serviceEndpointRegulator.getConsumerName(),
								mBWComponentContext.getComponentName(),
								mBWComponentContext.getApplicationName(),
								mBWComponentContext.getApplicationVersion()
						};
						LocalizedMessage locMsg = new LocalizedMessage(
								RuntimeMessageBundle.BW_COMPONENT_SERVICE_START_INITIATE,
								largs);
						mLogger.trace("{}", locMsg);
					}

					serviceEndpointRegulator.start(operationNames);

					if (mLogger.isDebugEnabled()) {
						Object[] largs = new Object[] {
								serviceEndpointRegulator.getConsumerName(),
								mBWComponentContext.getComponentName(),
								mBWComponentContext.getApplicationName(),
								mBWComponentContext.getApplicationVersion()
						};
						LocalizedMessage locMsg = new LocalizedMessage(
								RuntimeMessageBundle.BW_COMPONENT_SERVICE_START_SUCCESSFULL,
								largs);
						mLogger.debug("{}", locMsg);
					}

				} catch (Throwable exp) {

					Object[] largs = new Object[] {
							serviceEndpointRegulator.getConsumerName(),
							mBWComponentContext.getComponentName(),
							mBWComponentContext.getApplicationName(),
							mBWComponentContext.getApplicationVersion()
					};
					LocalizedMessage locMsg = new LocalizedMessage(
							RuntimeMessageBundle.BW_COMPONENT_SERVICE_START_ERROR,
							largs);
					if (mLogger.isDebugEnabled()) {
						mLogger.debug("{}", locMsg, exp);
					}
					throw new BWServiceBindingStartException(locMsg, exp);
					
				}
			}

		}

		return;
	}

	
	/**
	 * As with startService, a null set of operation names is passed on as an empty set.
	 */
	public void stopService(
			String bwProcessServiceName,
			Set<String> operationNames)
	{

		if (operationNames == null) {
			Set<String> emptyOperationNames = new HashSet<String>();
			stopComponentServiceBindingOperations(bwProcessServiceName, emptyOperationNames);
		} else {
			stopComponentServiceBindingOperations(bwProcessServiceName, operationNames);
		}

		return;
		
	}
	
	
	/**
	 * Unlike start, a failure does not end the loop: every regulator gets a stop attempt. Only the
	 * last failure is kept and thrown at the end; if regulators 1 and 3 of three fail, all three
	 * are tried and the exception wraps the failure of 3.
	 */
	public void stopComponentServiceBindingOperations(
			String bwProcessServiceName,
			Set<String> operationNames)
	{
		
		BWServiceBindingStopException failedExp = null;

		List<ServiceEndpointRegulator> serviceEndpointRegulatorList =
					mServiceEndpointRegulatorMap.get(bwProcessServiceName);
		if (serviceEndpointRegulatorList != null) {

			Iterator<ServiceEndpointRegulator> iterator = serviceEndpointRegulatorList.iterator();
			while (iterator.hasNext()) {
				
				ServiceEndpointRegulator serviceEndpointRegulator = iterator.next();
				try {
					
					if (mLogger.isTraceEnabled()) {
						Object[] largs = new Object[] {
								serviceEndpointRegulator.getConsumerName(),
								mBWComponentContext.getComponentName(),
								mBWComponentContext.getApplicationName(),
								mBWComponentContext.getApplicationVersion()
						};
						LocalizedMessage locMsg = new LocalizedMessage(
								RuntimeMessageBundle.BW_COMPONENT_SERVICE_STOP_INITIATE,
								largs);
						mLogger.trace("{}", locMsg);
					}
					
					serviceEndpointRegulator.stop(operationNames);
	
					if (mLogger.isDebugEnabled()) {
						Object[] largs = new Object[] {
								serviceEndpointRegulator.getConsumerName(),
								mBWComponentContext.getComponentName(),
								mBWComponentContext.getApplicationName(),
								mBWComponentContext.getApplicationVersion()
						};
						LocalizedMessage locMsg = new LocalizedMessage(
								RuntimeMessageBundle.BW_COMPONENT_SERVICE_STOP_SUCCESSFULL,
								largs);
						mLogger.debug("{}", locMsg);
					}
					
				} catch (Throwable exp) {
					
					Object[] largs = new Object[] {
							serviceEndpointRegulator.getConsumerName(),
							mBWComponentContext.getComponentName(),
							mBWComponentContext.getApplicationName(),
							mBWComponentContext.getApplicationVersion()
					};
					LocalizedMessage locMsg = new LocalizedMessage(
							RuntimeMessageBundle.BW_COMPONENT_SERVICE_STOP_ERROR,
							largs);
					if (mLogger.isDebugEnabled()) {
						mLogger.debug("{}", locMsg, exp);
					}
					failedExp = new BWServiceBindingStopException(locMsg, exp);
					
				}
			}

		}

		if (failedExp != null) {
			throw failedExp;
		}
		
		return;
	}
	
	
	/**
	 * A second call for the same service name replaces the earlier endpoint.
	 */
	public void putServiceEndpoint(String bwProcessServiceName, ServiceEndpoint serviceEndpoint)
	{
		
		if (mServiceEndpointMap == null) {
			mServiceEndpointMap = new HashMap<String, ServiceEndpoint>(1);
		}
		
		mServiceEndpointMap.put(bwProcessServiceName, serviceEndpoint);

		return;
	}


	/**
	 * Returns null both before any endpoint is stored and for a name that has none.
	 */
	public ServiceEndpoint getServiceEndpoint(String bwProcessServiceName)
	{
		
		if (mServiceEndpointMap == null) {
			return null;
		}
		
		return mServiceEndpointMap.get(bwProcessServiceName);
	}

	

	/**
	 * Uses lastInWins false.
	 */
	public Object createSchemaCache(String resourceUri)
	{
		return createSchemaCache(resourceUri, false);
	}

	
    /**
     * Starts with an empty genxdm schema cache as the first layer. The result is typed Object, but
     * addSchemaToCache and isSchemaRegistered cast it back to LayeredSchema, so only objects made
     * here may be passed to them.
     */
    public Object createSchemaCache(String resourceUri, boolean lastInWins) {
		
    	SchemaCacheFactory schemaCacheFactory = new SchemaCacheFactory();
    	SchemaComponentCache firstBridge = schemaCacheFactory.newSchemaCache();
        LayeredSchema layeredSchemaCache = new LayeredSchema(firstBridge, resourceUri, lastInWins);
		return layeredSchemaCache;
	}

	
    /**
     * The cache service is looked up on every call. Any failure, including a schemaCache argument
     * of the wrong type, becomes a BWCoreException, so the method returns true whenever it returns
     * at all.
     */
    public boolean addSchemaToCache(Object schemaCache, String namespace, String location)
    {
		
		LocXsdCacheService moduleCache = getSchemaComponentCacheService();
		try {
	    	SchemaComponentCache schemaComponentCache = moduleCache.getCache(location, namespace);
			((LayeredSchema)schemaCache).add(schemaComponentCache);
		} catch (Throwable exp) {
			
			Object[] largs = new Object[] {
					namespace,
					location,
					exp.getClass().getName()
			};
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_MODULE_SCHEMA_CACHE_ADD_ERROR,
					largs);
			throw new BWCoreException(locMsg, exp);
			
		}

		return true;
	}

    /**
     * Adds an already built schema component cache as a new layer; a wrong argument type surfaces
     * as an unwrapped ClassCastException.
     */
    public void addSchemaToCache(Object schemaCache, Object schema)
    {
    	((LayeredSchema) schemaCache).add((SchemaComponentCache)schema);
	}

	
    public boolean isSchemaRegistered(
    		Object schemaCache,
    		String namespace,
    		String location)
    {
    	
    	// Answered by location alone, through the layered cache's record of loaded resources.
    	return ((LayeredSchema)schemaCache).hasResourceFromLocation(location);

    }

	
	/**
	 * Always returns null.
	 */
	public BxWSDLResolver getWSDLResolver(String baseLocation, String namespace, String location)
	{
		
		// nothing
		
		return null;
	}

	
	/**
	 * Resolves the XSD cache service through this component bundle's OSGi context in three steps
	 * (bundle context, service reference, service), each with its own error for a null result and
	 * for a thrown error.
	 */
	private LocXsdCacheService getSchemaComponentCacheService()
		throws BWCoreException
	{

		ServiceReference<LocXsdCacheService> schemaCacheServiceReference = null;
		BundleContext bwModuleBundleContext = null;
		try {

			bwModuleBundleContext = getBundle().getBundleContext();
			if (bwModuleBundleContext == null) {
				Object largs[] = new Object[] {
						"Bundle.getBundleContext"
				};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_CODINGERR_COMPONENT_GET_BUNDLE_CONTEXT_NULL,
						largs);
				throw new BWCoreException(locMsg);
			}

			schemaCacheServiceReference =
					bwModuleBundleContext.getServiceReference(LocXsdCacheService.class);
			if (schemaCacheServiceReference == null) {
				Object largs[] = new Object[] {
						LocXsdCacheService.class.getName(),
						"BundleContext.getServiceReference"
				};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_REFERENCE_NULL,
						largs);
				throw new BWCoreException(locMsg);
			}

		} catch (BWCoreException exp) {
			throw exp;
		} catch (Throwable exp) {
			Object largs[] = new Object[] {
					LocXsdCacheService.class.toString(),
					exp.getClass().getName()
			};
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_REFERENCE_ERROR,
					largs);
			throw new BWCoreException(locMsg, exp);
		}

		LocXsdCacheService xsdCacheService = null;
		try {
			xsdCacheService =
					bwModuleBundleContext.getService(schemaCacheServiceReference);
			if (xsdCacheService == null) {
				Object largs[] = new Object[] {
						LocXsdCacheService.class.getName(),
						"BundleContext.getService"
				};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_NULL,
						largs);
				throw new BWCoreException(locMsg);
			}
		} catch (BWCoreException exp) {
			
			// The service reference is released before the failure propagates, on both failure
			// paths.
			if (schemaCacheServiceReference != null) {
				bwModuleBundleContext.ungetService(schemaCacheServiceReference);
			}
			
			throw exp;
			
		} catch (Throwable exp) {
			
			if (schemaCacheServiceReference != null) {
				bwModuleBundleContext.ungetService(schemaCacheServiceReference);
			}
			
			Object largs[] = new Object[] {
					LocXsdCacheService.class.getName(),
					"BundleContext.getService",
					exp.getClass().getName()
			};
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_COMPONENT_GET_SCHEMA_CACHE_SERVICE_ERROR,
					largs);
			throw new BWCoreException(locMsg, exp);
			
		}

		return xsdCacheService;
	}
	
	
	@Override
	public Object getSchemaResolver()
	{
		
		return null;
		
	}
	
	
	/**
	 * The first flag picks which configured setting applies, input or output. A set value always
	 * decides. When unset, extension activities follow the activity's own option and all other
	 * activities are validated. Example: output flag unset, extension activity, option false gives
	 * false; the same case for a non-extension activity gives true.
	 */
	public boolean isValidationEnabled(
			boolean isActivityInputValidationEnabled,
			boolean isExtensionActivity,
			Boolean activityValidationOption)
	{

		if (isActivityInputValidationEnabled) {
	
			if (isExtensionActivity) {
	
				if (mEnableActivityInputValidation == null) {
					return (boolean)activityValidationOption;
				} else {
					return mEnableActivityInputValidation;
				}
	
			} else {

				if (mEnableActivityInputValidation == null) {
	
					/*
					 *
					 * Always return "true".
					 *
					 */
					
					return true;
				} else {
					return mEnableActivityInputValidation;
				}
				
			}
	
		} else {
			
			if (isExtensionActivity) {
	
				if (mEnableActivityOutputValidation == null) {
					return (boolean)activityValidationOption;
				} else {
					return mEnableActivityOutputValidation;
				}
	
			} else {
	
				if (mEnableActivityOutputValidation == null) {

					/*
					 *
					 * Always return "true".
					 *
					 */
					
					return true;
				} else {
					return mEnableActivityOutputValidation;
				}
				
			}
			
		}

	}
	
	
	/**
	 * Returns the derived seconds value, for example 180 for a wait time of 180000.
	 */
	public int getDefaultInvokeTimeout()
	{
		
		return this.mAsyncActivityDefaultWaitTime_seconds;
		
	}
	
}
