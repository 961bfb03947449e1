/*
 * Runs a user-supplied Java class as a process starter event source, driving that class's
 * lifecycle methods by reflection. init first reads the activity configuration, registers any
 * module properties named by init parameters and converts the parameter strings into typed values.
 * It then loads and instantiates the class through the context class loader, injects the context
 * and options, and calls either the configured init method with those values or a no-argument
 * init. start, stop and destroy then call onStart, onStop and onShutdown on that same instance, so
 * init must succeed first; isActive records whether onStart last succeeded without a later stop.
 */
package com.tibco.bw.palette.java.runtime;

import com.tibco.bw.palette.java.model.java.JavaEventSource;
import com.tibco.bw.palette.java.model.java.JavaInitParameter;
import com.tibco.bw.palette.java.runtime.util.JavaInvocationUtility;
import com.tibco.bw.palette.shared.java.JavaProcessStarter;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.java.runtime.JavaGlobalInstanceResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public class JavaEventSourceRT<N, J> extends EventSource<N> {
       
    /**
     * Read in setConfiguration and registerInitParams without a null check, so it must be set
     * before init runs.
     */
    @Property()
    public JavaEventSource activityConfig;
    
    /**
     * Optional; when null, init skips injecting a global instance into the starter.
     */
    @Property(name = "javaGlobalInstance")
    public JavaGlobalInstanceResource javaGlobalInstanceConfig;

    private String className;
    private String methodName;
    private Class<?> theClass;
    private Method initMethod;
    private Method onStartMethod;
    private Method onStopMethod;
    private Method onShutdownMethod;
    private Method outputObjectTypeMethod;
    /**
     * The single instance created in init; start, stop and destroy all invoke methods on it, so
     * they depend on init having succeeded.
     */
    private JavaProcessStarter<J> javaProcessStarter;   
    private String convertJavaObjectToXML;
    /**
     * Chooses between calling the configured methodName with converted parameters and calling a
     * no-argument method named init.
     */
    private boolean enableInitParam;
    /**
     * True only between a successful start and the next stop; destroy leaves it unchanged.
     */
    private boolean isActive;
    /**
     * Both prefixes are five characters long, which is why the code strips them with index + 5.
     */
    private final String normal = "nrml_";
    private final String prop = "ppty_";
       
    List<JavaInitParameter> declaredJavaInitParamsList = null;
    JavaInitParameter[] declaredInitMethodParams = null;
    /**
     * Parallel to initMethodParamTypes: element i is the converted value for the i-th declared
     * parameter, in configuration order.
     */
    private Object[] initMethodParamValues;
    private Class[] initMethodParamTypes;

    public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
           // Configuration must come first: it fills className and the parameter arrays used
           // below, and registers module properties before their values are read.
           setConfiguration();
           try {
                  theClass = this.getEventSourceContext().getClassLoader().loadClass(className);
           } catch (ClassNotFoundException exp) {
                  Object params[] = { className, exp.toString() };
                  LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.CLASS_NOT_FOUND_ERROR_MSG, params);
                  throw new ActivityLifecycleFault(Integer.toString(locMsg.getBundleMessage().getErrorCode()), locMsg
                                .getLocalizedMessage(), exp);
           }
           

           try {
                  // Needs an accessible no-argument constructor; the context and conversion
                  // setting are set before the user init method runs, so that method can already
                  // see them.
                  javaProcessStarter = (JavaProcessStarter<J>)theClass.newInstance();
                  javaProcessStarter.setEventSourceContext(getEventSourceContext());
                  javaProcessStarter.setConvertObjectToXML(convertJavaObjectToXML);
                  if(javaGlobalInstanceConfig!=null){
                	  J javaGlobalInstance = getJavaGlobalInstance();
                	  javaProcessStarter.setJavaGlobalInstance(javaGlobalInstance);                	 
                  }
                  
                  
                  //This scenario is to handle with/without parameters for init
            	  if (this.enableInitParam) {
            		   // This scenario is to handle the init with parameters
                       initMethod = theClass.getMethod(methodName, initMethodParamTypes);
                       // getMethod above finds only a public method whose parameter types equal
                       // initMethodParamTypes exactly, and invoke passes initMethodParamValues in
                       // the same order.
                       initMethod.invoke(javaProcessStarter, initMethodParamValues);
                       // initialized() is reached only after the user init returns normally; any
                       // exception skips it.
                       javaProcessStarter.initialized();
            	  } else {
            		   // This scenario is to handle the init with no parameters
	                   initMethod = theClass.getMethod("init");
	                   // The fixed name "init" is used here; methodName plays no part when init
	                   // parameters are disabled.
	                   initMethod.invoke(javaProcessStarter, (Object[]) null);
	                   javaProcessStarter.initialized();
            	  }
           } catch (InstantiationException e) {
                   // Each reflection failure becomes an ActivityLifecycleFault carrying the
                   // bundle's error code and localized text, with "init" as the phase name.
                   Object params[] = { "init", e.getClass().getName(), e.getLocalizedMessage() };
                   LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG, params);
                   throw new ActivityLifecycleFault(Integer.toString(locMsg.getBundleMessage().getErrorCode()), locMsg
                                .getLocalizedMessage(), e.getCause());
           } catch (IllegalAccessException e) {
                   Object params[] = { "init", e.getClass().getName(), e.getLocalizedMessage() };
                   LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG, params);
                   throw new ActivityLifecycleFault(Integer.toString(locMsg.getBundleMessage().getErrorCode()), locMsg
                                .getLocalizedMessage(), e.getCause());
           } catch (NoSuchMethodException e) {
                   Object params[] = { "init", e.getClass().getName(), e.getLocalizedMessage() };
                   LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG, params);
                   throw new ActivityLifecycleFault(Integer.toString(locMsg.getBundleMessage().getErrorCode()), locMsg
                                .getLocalizedMessage(), e.getCause());
           } catch (SecurityException e) {
                   Object params[] = { "init", e.getClass().getName(), e.getLocalizedMessage() };
                   LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG, params);
                   throw new ActivityLifecycleFault(Integer.toString(locMsg.getBundleMessage().getErrorCode()), locMsg
                                .getLocalizedMessage(), e.getCause());
           } catch (IllegalArgumentException e) {
                   Object params[] = { "init", e.getClass().getName(), e.getLocalizedMessage() };
                   LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG, params);
                   throw new ActivityLifecycleFault(Integer.toString(locMsg.getBundleMessage().getErrorCode()), locMsg
                                .getLocalizedMessage(), e.getCause());
           } catch (InvocationTargetException e) {
                   // Unlike the branches above, this reports the exception thrown inside the
                   // user's init rather than the reflection wrapper; e.getCause() passed as the
                   // fault's cause is that same exception.
                   Object params[] = { "init", e.getTargetException().getClass().getName(), 
                           e.getTargetException().getLocalizedMessage() };
                   LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG, params);
                   throw new ActivityLifecycleFault(Integer.toString(locMsg.getBundleMessage().getErrorCode()), locMsg
                                .getLocalizedMessage(), e.getCause());
           }
    }
    
    @SuppressWarnings("unchecked")
	private J getJavaGlobalInstance() throws ActivityLifecycleFault{      
        // Generic erasure makes this cast unchecked, so no type check happens at this line.
        J javaGlobalInstance = (J) javaGlobalInstanceConfig.getDeclaredClassObject();

          // A configured resource that yields no object fails init rather than injecting null.
          if (javaGlobalInstance == null) {
          Object params[] = { this.getClass().getName(), "getJavaGlobalInstance",
          "javaGlobalInstance == null" };
          LocalizedMessage locMsg = new
          LocalizedMessage(BWJAVAPaletteMessageBundle.
          INTERNAL_ERROR__SCLASS_SMETHOD_SCAUSE_MSG, params);
          throw new ActivityLifecycleFault(Integer.toString(locMsg
          .getBundleMessage().getErrorCode()),
          locMsg.getLocalizedMessage());
          }

        return javaGlobalInstance;
  }

    
	/**
	 * Registers the module property names referenced by init parameters, so getParamValues can
	 * read their values afterwards.
	 */
	private void registerInitParams() {
        EList<JavaInitParameter> params = activityConfig.getJavaInitParameter();
        try {
	        for (JavaInitParameter initParam : params) {
	            String val = initParam.getParamValue();
	            // A value such as "ppty_Timeout" registers the property Timeout: the name is
	            // everything after the five-character prefix, wherever the prefix occurs.
	            if (val.indexOf(prop) > -1) {
	            	this.getEventSourceContext().registerModuleProperty(val.substring(val.indexOf(prop)+5));                 
	            } 
	        }
        } catch (ModulePropertyNotFoundException e) {
        }
    }
  
    /**
     * Sets the Java code invocation specific configuration.
     * 
     * @throws ActivityLifecycleFault
     */
    private void setConfiguration() throws ActivityLifecycleFault {
    	// Registration precedes getParamValues, which reads property values and treats an
    	// unregistered property as absent.
    	registerInitParams();
        className = activityConfig.getClassName();
        methodName = activityConfig.getMethodName();
        convertJavaObjectToXML = activityConfig.getConvertJavaObjectToXML();          
        enableInitParam=activityConfig.isEnableInitParam();
        this.declaredJavaInitParamsList = activityConfig.getJavaInitParameter();  
        this.declaredInitMethodParams =  declaredJavaInitParamsList.toArray(new JavaInitParameter[declaredJavaInitParamsList.size()]);
        // A fresh array sized to the declared parameter count, passed to the utility together with
        // the context class loader to resolve each parameter's type.
        Class[] paramTypes = new Class[declaredInitMethodParams.length];
        initMethodParamTypes= JavaInvocationUtility.getInitMethodParameterTypes(paramTypes , declaredInitMethodParams , this.getEventSourceContext().getClassLoader());
        // Values are converted even when enableInitParam is false, so a bad parameter value fails
        // init either way.
        initMethodParamValues= getParamValues();
    }
    
    public void start() throws ActivityLifecycleFault{
        try {
            // Looks up a public no-argument onStart on every start; a missing method fails start
            // with "onStart" as the phase.
            onStartMethod = theClass.getMethod("onStart");
            onStartMethod.invoke(javaProcessStarter, (Object[]) null);
        } catch (NoSuchMethodException e) {
            Object params[] = { "onStart", e.getClass().getName(),
                    e.getLocalizedMessage() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG,
                    params);
            throw new ActivityLifecycleFault(Integer.toString(locMsg
                    .getBundleMessage().getErrorCode()), locMsg
                    .getLocalizedMessage(), e.getCause());
        } catch (SecurityException e) {
            Object params[] = { "onStart", e.getClass().getName(),
                    e.getLocalizedMessage() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG,
                    params);
            throw new ActivityLifecycleFault(Integer.toString(locMsg
                    .getBundleMessage().getErrorCode()), locMsg
                    .getLocalizedMessage(), e.getCause());
        } catch (IllegalAccessException e) {
            Object params[] = { "onStart", e.getClass().getName(),
                    e.getLocalizedMessage() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG,
                    params);
            throw new ActivityLifecycleFault(Integer.toString(locMsg
                    .getBundleMessage().getErrorCode()), locMsg
                    .getLocalizedMessage(), e.getCause());
        } catch (IllegalArgumentException e) {
            Object params[] = { "onStart", e.getClass().getName(),
                    e.getLocalizedMessage() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG,
                    params);
            throw new ActivityLifecycleFault(Integer.toString(locMsg
                    .getBundleMessage().getErrorCode()), locMsg
                    .getLocalizedMessage(), e.getCause());
        } catch (InvocationTargetException e) {
            // Here the wrapper's own class name and message are reported, so the user exception
            // appears only as the fault's cause.
            Object params[] = { "onStart", e.getClass().getName(),
                    e.getLocalizedMessage() };
            LocalizedMessage locMsg = new LocalizedMessage(
                    BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG,
                    params);
            throw new ActivityLifecycleFault(Integer.toString(locMsg
                    .getBundleMessage().getErrorCode()), locMsg
                    .getLocalizedMessage(), e.getCause());
        }
        // Reached only when onStart returned normally.
        isActive = true;
    }

    public void stop() {
        try {
            // stop never throws: a missing onStop, or any Throwable from it including errors, is
            // only logged, and only when error logging is enabled.
            onStopMethod = theClass.getMethod("onStop");
            onStopMethod.invoke(javaProcessStarter, (Object[]) null);
        } catch (Throwable exp) {
            if (getActivityLogger().isErrorEnabled()) {
                Object params[] = { "onStop", exp.getClass().getName(),
                        exp.getLocalizedMessage() };
                getActivityLogger().error(BWJAVAPaletteMessageBundle.JAVA_EVENT_SOURCE_ONSTOP_EXCEPTIN_MSG,
                        params);
            }
        }
        // Cleared even when onStop failed.
        isActive = false;

    }
    
    public void destroy() {
        try {
            // Follows the same pattern as stop for onShutdown, but leaves isActive as it is.
            onShutdownMethod = theClass.getMethod("onShutdown");
            onShutdownMethod.invoke(javaProcessStarter, (Object[]) null);
        } catch (Throwable exp) {
            if (getActivityLogger().isErrorEnabled()) {
                Object params[] = { "onShutdown", exp.getClass().getName(),
                        exp.getLocalizedMessage() };
                getActivityLogger().error(BWJAVAPaletteMessageBundle.JAVA_EVENT_SOURCE_DESTROY_EXCEPTIN_MSG,
                        params);
            }
        }
    }
    
    public boolean isStarted(){        
        return isActive;
    }    
        
    private Object [] getParamValues() 
    {
    	 // Builds one value per declared parameter, in declaration order, so the result lines up
    	 // with initMethodParamTypes.
    	 List<Object> paramList = new ArrayList<Object>();

    	 for(JavaInitParameter javaInParam : this.getDeclaredJavaInitParamsList()){
    		 
    		String paramtype=javaInParam.getParamType();
    		String prmValue=javaInParam.getParamValue();
    		
			// Values carry a "nrml_" or "ppty_" prefix, which is stripped here
    		
			int index = (prmValue.indexOf(normal) == -1) ? ((prmValue.indexOf(prop) == -1) ? -1:prmValue.indexOf(prop)) : prmValue.indexOf(normal);
			// "nrml_" is preferred over "ppty_"; for example "nrml_42" yields "42", "ppty_Timeout"
			// yields "Timeout", and a value with neither prefix is used unchanged.
			String paramValue=(index>-1)?prmValue.substring(index+5):prmValue;
    		
			String pValue = null;
			try {
				// The property is looked up only when "ppty_" appears; a missing or unregistered
				// property leaves pValue null.
				if (prmValue.indexOf(prop) > -1) {
					pValue = this.getEventSourceContext().getModuleProperty(paramValue);
				}
			} catch (ModulePropertyNotFoundException e) {
			} catch (ModulePropertyNotRegisteredException e) {
			} 
    		try {  	 
    			Object paramObj = null;
    			// A non-empty property value wins; otherwise the stripped text itself is
    			// converted, so for "ppty_Timeout" with no usable property the string "Timeout" is
    			// converted to the declared type.
    			if ((pValue != null)&& !pValue.isEmpty()) {
    				paramObj = JavaInvocationUtility.ConvertPrimitiveDataToObject(paramtype, pValue);    				
    			}else{  	
    				paramObj = JavaInvocationUtility.ConvertPrimitiveDataToObject(paramtype, paramValue);
    			}
    			paramList.add(paramObj);   			
    		} catch (Exception e) {
    			// Any conversion failure stops init; the fault wraps e.getCause(), not the caught
    			// exception itself.
    			throw new ActivityLifecycleFault(e.getCause());
    		}
    		
    	 }
    	// Empty when no init parameters are declared, matching an empty types array.
    	return paramList.toArray(); 
    }
    
    /**
     * @return the declaredJavaInitParamsList
     */
    private List<JavaInitParameter> getDeclaredJavaInitParamsList() {
                // The same list setConfiguration took from the activity configuration.
                return declaredJavaInitParamsList;
    }

    /**
     * @return the declaredInitMethodParams
     */
    public JavaInitParameter[] getDeclaredInitMethodParams()
    {
           // Null until setConfiguration has run during init.
           return declaredInitMethodParams;
    }
  
}
