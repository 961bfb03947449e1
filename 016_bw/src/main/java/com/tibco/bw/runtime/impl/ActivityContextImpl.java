/*
 * Adapts an activity template instance context to the ActivityContext interface that activity
 * implementations receive. Most getters read through to the wrapped context, or to its module and
 * application contexts, on each call; the activity ID string is built once in the constructor.
 * Module and process properties follow a register-then-get protocol: a name must first be
 * registered, which checks that it resolves, and only then can it be read. Registered names are
 * kept in per-instance concurrent maps. destroy releases the module resource and drops the wrapped
 * context, so it must be the last call.
 */
package com.tibco.bw.runtime.impl;

import com.tibco.bw.core.runtime.BWCoreException;
import com.tibco.bw.core.runtime.InvalidModulePropertyException;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.api.cxf.CXFManager;
import com.tibco.bw.core.runtime.bx.BWBxModuleContextImpl;
import com.tibco.bw.core.runtime.cxf.CXFManagerFactory;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.ProcessPropertyNotFoundException;
import com.tibco.bw.runtime.ProcessPropertyNotRegisteredException;
import com.tibco.bw.runtime.XPathFunctionAccessException;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.core.BxMessageBundle;
import com.tibco.bx.core.faults.BxException;
import com.tibco.bx.plugin.ActivityTemplateInstanceContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;

public class ActivityContextImpl<N> implements ActivityContext<N>
{
	/**
	 * Visible to subclasses. destroy sets it to null, after which the methods that read it throw
	 * NullPointerException.
	 */
	protected ActivityTemplateInstanceContext mBxActivityTemplateInstanceCtx;
	private ModuleResourceImpl <N> mModuleResourceImpl;
	/**
	 * Used as a concurrent set of module property names that passed registration; the empty-string
	 * values mean nothing, and only the keys are checked.
	 */
	private ConcurrentMap<String,String>	mRegisteredModulePropertyName = new ConcurrentHashMap<String, String>(1);
	/**
	 * Same kind of set for process property names; registerProcessProperty and getProcessProperty
	 * both hand it to ProcessPropertyAccessHelper.
	 */
	private ConcurrentMap<String,String> 	mRegisteredProcessPropertyName = new ConcurrentHashMap <String,String>(1);
	
	private final String mActivityTypeID; 
	private final String mActivityID; 
	
	public ActivityContextImpl(ActivityTemplateInstanceContext bxActivityTemplateInstanceCtx,String activityType)
	{
		mBxActivityTemplateInstanceCtx = bxActivityTemplateInstanceCtx;
		mModuleResourceImpl = new ModuleResourceImpl <N>(bxActivityTemplateInstanceCtx);
		mActivityTypeID = activityType;	
		// Built once as app:version/module:version/process/activity; for example, app Orders 1.0,
		// module om 2.1, process p.Main and activity Log1 give Orders:1.0/om:2.1/p.Main/Log1.
		mActivityID =  mBxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getName()
						+":"
						+mBxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getVersion()
						+"/"
						+ mBxActivityTemplateInstanceCtx.getModuleName()
						+":"
						+ mBxActivityTemplateInstanceCtx.getModuleVersion()
						+"/"
						+ mBxActivityTemplateInstanceCtx.getProcessName()
						+ "/"
						+ mBxActivityTemplateInstanceCtx.getActivityName();

	}
	
	/**
	 * The null check makes a second call to destroy skip the module resource instead of failing on
	 * it.
	 */
	public void destroy()
	{
		if (mModuleResourceImpl != null)
		{
			mModuleResourceImpl.destroy();
			mModuleResourceImpl = null;
		}
		mBxActivityTemplateInstanceCtx  = null;
	}

	public String getActivityName()
	{
		return mBxActivityTemplateInstanceCtx.getActivityName();
	} 
	
	public String getActivityTypeId()
	{
		return  mActivityTypeID;
	}
	
	public String getActivityId()
	{
		return mActivityID;
	}

	public String getActivityInstanceId()
	{
		// Joins the process template instance ID and the model ID with no separator, so IDs 12 and
		// 3 yield 123; a new string is built on each call.
		return new StringBuilder().append(mBxActivityTemplateInstanceCtx.getProcessTemplateInstanceId()).append(mBxActivityTemplateInstanceCtx.getModelId()).toString();
	}
	
	public String getProcessName()
	{
		return mBxActivityTemplateInstanceCtx.getProcessName();
	}
	
	public String getModuleName()
	{
		return mBxActivityTemplateInstanceCtx.getModuleName();
	}

	public String getModuleVersion() {
		return mBxActivityTemplateInstanceCtx.getModuleVersion();
	}

	public String getDeploymentUnitName()
	{
		return mBxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getName();
	}
	
	public String getDeploymentUnitVersion()
	{
		return mBxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getVersion();
	}
	
	public ActivityLogger getActivityLogger(Class clazz){	
		String className = clazz.getName();
		return getActivityLogger(className);

	}

	public ActivityLogger getActivityLogger(String className){ 
		// A new ActivityLoggerImpl is created on every call, named with the deployment unit's
		// application name so the logger can split output per application.
		String appName = mBxActivityTemplateInstanceCtx.getModuleContext().getAppContext().getName();
		return new ActivityLoggerImpl(className, appName);

	}
	public Model<N> getDataModel()
	{
		return null;
	}

	public ProcessingContext<N> getXMLProcessingContext() {
		// Derives the processing context from the default typed context instead of holding its
		// own.
		@SuppressWarnings("unchecked")
		TypedContext<N, ?> typedContext = getXMLTypedContext();
		return typedContext.getProcessingContext();
	}
    
	public <A> TypedContext<N, A> getXMLTypedContext()
	{
		// Unchecked cast: the caller's choice of A is not verified against what the wrapped
		// context returns.
		return (TypedContext<N, A>)mBxActivityTemplateInstanceCtx.getDefaultTypedContext();
	}

    public <A>TypedContext<N, A> getXMLTypedContext(Object node)
    {
        // Same unchecked cast, but the typed context is selected for the given node.
        return (TypedContext<N, A>)mBxActivityTemplateInstanceCtx.getTypedContext(node);
    }
	
	
    public ElementDefinition getActivityInputType()
    {
        return (ElementDefinition)(mBxActivityTemplateInstanceCtx.getActivitySchemaElement(ActivityTemplateInstanceContext.SchemaTypeInput.INPUT_VARIABLE)); 
    }

    public ElementDefinition getActivityOutputType()
    {
        return (ElementDefinition)(mBxActivityTemplateInstanceCtx.getActivitySchemaElement(ActivityTemplateInstanceContext.SchemaTypeInput.OUTPUT_VARIABLE));
    }

	public ModuleResource<N> getModuleResource()
	{
		return mModuleResourceImpl;
	}
	
	public ClassLoader getClassLoader()
	{		
		// Uses the module context's class loader, so lookups through it see the module's classes.
		return mBxActivityTemplateInstanceCtx.getModuleContext().getClassLoader();
	}   
		
	public String getGroupType()
	{
		return mBxActivityTemplateInstanceCtx.getTxGroupType();
	}

	public boolean isWithinLoop()
	{
		return mBxActivityTemplateInstanceCtx.isWithinLoop();
	}
	
	/**
	 * Records a module property name as readable by getModuleProperty, after checking that it
	 * resolves; the resolved value itself is discarded.
	 */
	public void registerModuleProperty(String modulePropertyName) 
			throws ModulePropertyNotFoundException
	{
		if (modulePropertyName == null)
		{
			// A null name is reported with the not-defined message, with null placed among the
			// message arguments.
			Object[] largs = new Object[]{modulePropertyName,getModuleName(),getModuleVersion()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(),null);
		}
		
		//in case the module property is already registered, we are done
		if(mRegisteredModulePropertyName.containsKey(modulePropertyName))
		{
			return;
		}
		
		//try resolving the property value
		try
		{
			// This resolves only to prove that the property exists. A name that fails here is
			// never added to the set. Two threads registering the same name may both resolve it,
			// which is harmless because the later put is idempotent.
			mBxActivityTemplateInstanceCtx.getModuleContext().getProperty(BxExtModuleContext.PropertyType.MODULE, modulePropertyName);
		}
		catch (InvalidModulePropertyException e) 
		{
			// An undefined property maps to the not-defined message, and the original exception is
			// not attached as the cause.
			Object[] largs = new Object[]{modulePropertyName,getModuleName(),getModuleVersion()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(),null);
		}
		catch (Throwable exp)
		{
			// Any other failure, errors included, maps to the resolve-error message and keeps the
			// original exception as the cause.
			Object[] largs = new Object[]{modulePropertyName,getModuleName(),getModuleVersion()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_RESOLVE_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(),exp);
		}
		
		//if it didn't throw any exceptions then we can assume that the property is registered
		mRegisteredModulePropertyName.put(modulePropertyName, "");
	}

	/**
	 * 
	 * @return Module Property value
	 * @throws ModulePropertyNotRegisteredException
	 * @throws ModulePropertyNotFoundException 
	 */
 	public String getModuleProperty(String modulePropertyName) 
 			throws ModulePropertyNotRegisteredException,ModulePropertyNotFoundException
	{
		//if the supplied property name is invalid	
		if (modulePropertyName == null)
		{
			Object[] largs = new Object[]{modulePropertyName,getModuleName(),getModuleVersion()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(),null);
		}
		
		//if the property name has not been registered
		if(!mRegisteredModulePropertyName.containsKey(modulePropertyName))
		{
			// Reading requires an earlier registerModuleProperty call for this exact name on this
			// same context instance.
			Object[] largs = new Object[]{modulePropertyName};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_REGISTERED_ERROR, largs);
			throw new ModulePropertyNotRegisteredException(locMsg.getMessage(),null);
		}
		
		// The value is not cached at registration; each call goes back to the module context.
		String modulePropertyValue = resolveModuleProperty(modulePropertyName);
		return modulePropertyValue;
 	}
	
 	/**
 	 * Reads the value straight from the module context without the registration check, so it also
 	 * works for names never registered. Failures map to the same two messages that
 	 * registerModuleProperty uses.
 	 */
 	public String resolveModuleProperty (String modulePropertyName)
 		throws ModulePropertyNotFoundException
 	{
 		//if the supplied property name is invalid	
		if (modulePropertyName == null)
		{
			Object[] largs = new Object[]{modulePropertyName,getModuleName(),getModuleVersion()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(),null);
		}

		try
		{
			String modulePropertyValue = mBxActivityTemplateInstanceCtx.getModuleContext().getProperty(BxExtModuleContext.PropertyType.MODULE, modulePropertyName);
			return modulePropertyValue;
		}
		catch(InvalidModulePropertyException e)
		{
			Object[] largs = new Object[]{modulePropertyName,getModuleName(),getModuleVersion()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(),null);
		}
		catch (Throwable exp)
		{
			Object[] largs = new Object[]{modulePropertyName,getModuleName(),getModuleVersion()};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_RESOLVE_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(),exp);			
		}
 	}
 	
 	/**
 	 * Asks whether the named activity is an extension activity. A BxException carrying the
 	 * invalid-activity-name error code becomes ActivityNotFoundException, with the process, module
 	 * and deployment unit in the message. Every other failure becomes BWCoreException naming the
 	 * failing operation.
 	 */
 	boolean isBWExtensionActivity(String activityName) throws ActivityNotFoundException
	{
		boolean isExtension = false;
		try
		{			
			isExtension = mBxActivityTemplateInstanceCtx.isExtensionActivity(activityName);
			return isExtension;
		}
		catch (BxException exp)
		{
			int bxErrorCode = exp.getErrorCode();
			if (BxMessageBundle.QUERY_INVALID_ACTIVITY_NAME.getErrorCode() == bxErrorCode)
			{					
				Object[] largs = new Object[] { activityName, getProcessName(),
						getModuleName(), getModuleVersion(),
						getDeploymentUnitName(), getDeploymentUnitVersion() };
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_ENG_INVALID_ACTIVITY_NAME_ERROR,
						largs);
				throw new ActivityNotFoundException(locMsg, exp);
			}	
			else
			{
				Object[] largs = new Object[]{"ActivityTemplateInstanceContext.isExtensionActivity",
						exp.toString()};
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_CODINGERR_BX_OPERATION_FAILED_ERROR, largs);
				throw new BWCoreException(locMsg, exp);				
			}
		}
		catch (Throwable exp)
		{
			// Exceptions thrown inside the BxException handler above are not caught here, because
			// a catch clause covers only its try block; this branch sees only non-Bx failures.
			Object[] largs = new Object[]{"ActivityTemplateInstanceContext.isExtensionActivity",
					exp.toString()};
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_BX_OPERATION_FAILED_ERROR, largs);
			throw new BWCoreException(locMsg, exp);
		}
	}

	public Map <String, String> getModuleProperties()
	{
		BxExtModuleContext bxExtModuleContext=  mBxActivityTemplateInstanceCtx.getModuleContext();
		// Returns the property map only when the module context is a BWBxModuleContextImpl; any
		// other module context, or a null one, gives null.
		if (bxExtModuleContext instanceof BWBxModuleContextImpl)
		{
			BWBxModuleContextImpl bWBxModuleContextImpl = (BWBxModuleContextImpl) bxExtModuleContext;
			return bWBxModuleContextImpl.getModuleProperties();
		}	
		return null;
	}
	
	public void registerProcessProperty(String processPropertyName)
		throws ProcessPropertyNotFoundException
	{
		// Both process property methods pass the helper this instance's map, so a name registered
		// here is in the same map that a later getProcessProperty call receives.
		ProcessPropertyAccessHelper.registerProcessProperty(
				processPropertyName, getProcessName(),
				mBxActivityTemplateInstanceCtx.getModuleContext(),
				mRegisteredProcessPropertyName);
	}

	public String getProcessProperty(String processPropertyName)
		throws ProcessPropertyNotRegisteredException,ProcessPropertyNotFoundException
	{
		return ProcessPropertyAccessHelper.getProcessProperty(
				processPropertyName, 
				getProcessName(), 
				mBxActivityTemplateInstanceCtx.getModuleContext(),
				mRegisteredProcessPropertyName);
	}
	
	public List <Object> getXPathFunctions() throws XPathFunctionAccessException
	{
		List <Object> customXPathFunctions  = null;
		try {
			CXFManager cxfManager = CXFManagerFactory.getCXfManager();
			// Returns the list exactly as the manager gives it, without copying it.
			customXPathFunctions = cxfManager.getCXFList();
			return customXPathFunctions;
		} catch (Throwable exp) {
			// Any failure, whether in getting the manager or the list and errors included, is
			// wrapped with a message that names only the exception class; the original is kept as
			// the cause.
			Object[] largs = new Object[] { exp.getClass().getName() };
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_ACTIVITY_CUSTOM_XPATH_FUNCTION_ACCESS_ERROR, largs);
			throw new XPathFunctionAccessException(locMsg.getMessage(), exp);

		} 
	}	

}
