/*
 * Runs a configured method on an EJB remote object as an asynchronous process activity. On the
 * engine's thread, execute looks up the remote object through the checkin object stored under the
 * home activity name. It loads the declared class from the remote object's own class loader,
 * resolves the method, converts the input into argument values and submits an EJBRemoteExecutor to
 * a cached thread pool. The executor invokes the method, optionally releases the remote object,
 * builds a document of MethodReturnValue elements and passes it, or a fault, to the completion
 * notifier. postExecute then rethrows the fault, or registers the job's stored objects as process
 * resources and returns the document. The class, method and parameter types resolved by execute
 * sit in instance fields, and outputObjectCache carries each job's stored objects from the pool
 * thread to postExecute.
 */
package com.tibco.bw.palette.ejb.runtime;

import com.tibco.bw.palette.ejb.model.EJB.EJBRemote;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;
import com.tibco.bw.palette.ejb.model.java.JavaActivityParameter;
import com.tibco.bw.palette.ejb.runtime.fault.EJBPaletteException;
import com.tibco.bw.palette.ejb.runtime.fault.JavaObjectArrayException;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginConstants;
import com.tibco.bw.palette.ejb.runtime.util.EJBPluginUtil;
import com.tibco.bw.palette.ejb.runtime.util.JavaInvocationUtility;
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
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.rmi.CORBA.Stub;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;

/**
 * One instance serves every job of the activity. init creates the thread pool and reads the home
 * activity settings, execute and postExecute run once per job, and destroy shuts the pool down.
 */
public class EJBRemoteActivity<N, A> extends AsyncActivity<N> implements EJBPluginConstants {

    // Activity Configuration
    @Property
    public EJBRemote activityConfig;

    // App Module ClassLoader
    private ClassLoader appModuleLoader = null;

    // Parameters used in this activity class
    private Constructor<?> declaredConstructor = null;
    /**
     * Set on each execute by setConfigInfo and read on the pool thread by invokeEJBRemoteMethod
     * and getOutputData; it is the only member this activity invokes on the remote object.
     */
    private Method declaredMethod = null;
    /**
     * The configured remote method name; both the exact lookup in getMethod and the fallback in
     * returnMatchedMethod match on it.
     */
    private String declaredMethodName = null;
    private boolean isDeclaredMethodStatic = false;
    /**
     * When true, getOutputData takes the return type from the declaring class of
     * declaredConstructor, and appendObject always stores the result as an object resource; only
     * setDeclaredMethodConstructor changes it.
     */
    private boolean isDeclaredMethodConstructor = false;
    private boolean constructDeclaredClassObject = false;
    /**
     * cleanupMethodName and invokeCleanupMethod come from configuration on each execute, and
     * destroy checks them together before calling the cleanup method.
     */
    private String cleanupMethodName = null;
    private boolean invokeCleanupMethod = false;
    /**
     * Target of the cleanup call in destroy, which skips the call while it is null and resets it
     * to null afterwards.
     */
    private Object declaredClassObject = null;

    // Parameters derived from configuration
    private String remoteClassName = null;

    /**
     * Loaded in setConfiguration from the remote object's class loader; getMethod resolves the
     * remote method on it and the bean introspection helpers inspect it.
     */
    private Class<?> declaredCls = null;

    private List<MethodParameter> declaredMethodParamsList = null;
    /**
     * Array copy of the configured parameter list, made in setConfiguration and passed to both
     * type resolution and argument conversion.
     */
    private MethodParameter[] declaredMethodParams = null;
    private List<JavaActivityParameter> declaredJavaParamsList = null;
    /**
     * Parameter types of the resolved method, set in setConfigInfo and passed by execute to
     * getMethodParamValues to convert each input value.
     */
    private Class<?>[] declaredMethodParamClass = null;

    /**
     * Holds the home activity name and the release flag read in init; the executor checks
     * releaseRemote after every invocation.
     */
    private EJBPluginRemoteInterfaceInfo remoteInfo = new EJBPluginRemoteInterfaceInfo();

    /**
     * Created in init and shut down in destroy; each execute submits one EJBRemoteExecutor to it,
     * so the remote call runs off the engine's thread.
     */
    private ExecutorService threadPool = null;

    /**
     * Maps job id to that job's map of resource ids from setJavaObjResource to the resources they
     * name. appendObject writes it on the pool thread and postExecute takes out its job's map. The
     * map is shared by every job of this activity instance, so access is synchronized on it.
     */
    private HashMap outputObjectCache = new HashMap();

    @Override
    public void init() throws ActivityLifecycleFault {
        activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_INIT_EXCUTE, new Object[]{activityContext.getActivityName()});
        // A cached pool creates threads on demand and reuses idle ones, so concurrent jobs are not
        // queued behind a slow remote call.
        threadPool = Executors.newCachedThreadPool();

        // Any failure while reading the configuration, including a null activityConfig, is
        // rethrown from init as an ActivityLifecycleFault.
        try {
            // Get activity configuration
            remoteInfo.homeActivityName = activityConfig.getEjbHomeActivity();
            remoteInfo.releaseRemote = activityConfig.isReleaseEjb2Remote();

        } catch (Exception e) {
            throw new ActivityLifecycleFault(e);
        }

        // Element 1 of the stack trace is the method doing the logging, here init; the other debug
        // lines use the same idiom to name their method.
        activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[]{"Method:"
        		+ Thread.currentThread().getStackTrace()[1].getMethodName() + "----"
                + activityContext.getActivityName() + " activity initialization finish."});
    }

    /**
     * Runs on the pool thread. It fetches the remote object again from the checkin object, calls
     * declaredMethod on it with the converted arguments and returns the raw result. Each
     * reflection failure is logged and rethrown as an EJBPaletteException with a matching error
     * code. For InvocationTargetException the message used is the one thrown by the remote method
     * itself.
     */
    Object invokeEJBRemoteMethod(final ProcessContext pc, EJBPluginCheckinObject checkinObject,
                                  Object[] remoteMethodParamVal) throws EJBPaletteException {
        Object retObject = null;
        Object remoteObj = checkinObject.getRemoteObject(activityContext, pc);

        // getRemoteObject gave nothing to call on, so the job fails here before any reflection is
        // attempted.
        if (remoteObj == null) {
            activityLogger.error(RuntimeMessageBundle.ERROR_EJB_REMOTE_OBJECT_NOT_EXIST_ERROR, new String[]{
                    this.getClass().getName(), "invokeEJBRemoteMethod"});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.ERROR_EJB_REMOTE_OBJECT_NOT_EXIST_ERROR.getErrorCode(),
                    "EJB remote object not exist", new Exception());
        }

        activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[]{"Method:"
        		+ Thread.currentThread().getStackTrace()[1].getMethodName() + "----"
                + "Using Remote object--->" + remoteObj.toString()});

        try {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[]{"Method:"
            		+ Thread.currentThread().getStackTrace()[1].getMethodName() + "----"
                    + "Start invoke EJB remote method " + declaredMethod.getName() + " in class "
                    + remoteObj.getClass().getName()});

            ClassLoader currentClassLoader = null;
			currentClassLoader = Thread.currentThread().getContextClassLoader();
            // The application module's loader is the thread's context loader only for the duration
            // of the invoke. Lookups made through the context loader while the call marshals
            // arguments and results therefore see the module's classes.
            Thread.currentThread().setContextClassLoader(appModuleLoader);

            try {
                // An exception thrown by the remote method arrives wrapped in
                // InvocationTargetException and is handled by the last catch.
                retObject = declaredMethod.invoke(remoteObj, remoteMethodParamVal);
            } finally {
                // The loader put back is whatever the thread held before the call.
                Thread.currentThread().setContextClassLoader(currentClassLoader);
            }

            activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[]{"Method:"
            		+ Thread.currentThread().getStackTrace()[1].getMethodName() + "----"
                    + "Finished invoke EJB remote method " + declaredMethod.getName() + "in class "
                    + remoteObj.getClass().getName()});

            return retObject;

        } catch (IllegalAccessException exp) {
            activityLogger.error(RuntimeMessageBundle.ERROR_ILLEGAL_ACCESS_EXCEPTION_ERROR,
                    new Object[]{this.getClass().getName(), "invokeEJBRemoteMethod",
                            declaredMethod.getName(), remoteObj.getClass().getName()});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.ERROR_ILLEGAL_ACCESS_EXCEPTION_ERROR.getErrorCode(),
                    exp.getMessage(), exp);
        } catch (IllegalArgumentException exp) {
            activityLogger.error(RuntimeMessageBundle.ERROR_ILLEGAL_ARGUMENT_EXCEPTION_ERROR, new Object[]{
                    this.getClass().getName(), "invokeEJBRemoteMethod", declaredMethod.getName(),
                    remoteObj.getClass().getName()});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.ERROR_ILLEGAL_ARGUMENT_EXCEPTION_ERROR.getErrorCode(),
                    exp.getMessage(), exp);
        } catch (InvocationTargetException exp) {
            activityLogger.error(RuntimeMessageBundle.ERROR_EJB_INVOCATION_TARTGET_EXCEPTION_ERROR,
                    new Object[]{this.getClass().getName(), "invokeEJBRemoteMethod",
                            declaredMethod.getName(), remoteObj.getClass().getName()});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.ERROR_EJB_INVOCATION_TARTGET_EXCEPTION_ERROR.getErrorCode(),
                    exp.getTargetException().getMessage(), exp);
        }

    }

    /**
     * Reads the remote class, method, cleanup settings and parameter list from the configuration
     * into fields, then loads the remote class with the given loader; execute passes the remote
     * object's own loader. This must run before setConfigInfo, which resolves the method on the
     * class loaded here.
     */
    private void setConfiguration(ClassLoader cl) throws EJBPaletteException {
        activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[]{"Method:"
        		+ Thread.currentThread().getStackTrace()[1].getMethodName() + "----"
                + "Retrieve EJBRemote acrivity configuration information."});
        remoteClassName = getActivityConfig().getRemoteClass();
        declaredMethodName = getActivityConfig().getRemoteMethod();
        cleanupMethodName = getActivityConfig().getCleanupMethod();
        invokeCleanupMethod = getActivityConfig().isInvokeCleanupMethod();
        declaredMethodParamsList = getActivityConfig().getEjbRemotemethodParameter();

        // retrieve according to configuration
        constructDeclaredClassObject = getActivityConfig().isConstructDeclaredClass();

        // The array keeps the configured order; getMethod and getConstructor size their type
        // arrays from it.
        declaredMethodParams = declaredMethodParamsList.toArray(new MethodParameter[declaredMethodParamsList.size()]);

        // The same loader is later installed as context loader around the remote call and used to
        // format logged XML.
        appModuleLoader  = cl;

        // strip generic type arguments from the class name
        if (remoteClassName != null && remoteClassName.contains("<")) {
            // For a configured name com.acme.Box<com.acme.Item> the class loaded is com.acme.Box,
            // since loadClass takes a plain binary class name.
            remoteClassName = remoteClassName.substring(0, remoteClassName.indexOf("<"));
        }

        try {
            // get the declared class for remote method reflection use
            declaredCls = appModuleLoader.loadClass(remoteClassName);
        } catch (ClassNotFoundException exp) {
            // getHomeClassName returns remoteClassName, so the logged name is the stripped remote
            // class name.
            activityLogger.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION, new String[]{getHomeClassName()});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION.getErrorCode(), exp.getMessage(), exp);
        }
    }

    /**
     * Resolves the method to invoke and records its parameter types, which execute then uses to
     * convert the input. The class argument shadows the field of the same name; execute passes the
     * field itself. Security, missing method and class loading failures are logged with the method
     * and class names and rethrown as EJBPaletteException.
     */
    private void setConfigInfo(Class<?> declaredCls, N input, Model<N> model) throws EJBPaletteException {
        try {
            // retrieve final method for invoke the remote method
            setDeclaredMethod(getMethod(declaredCls, input, model));

            // retrieve the parameter type list of the method
            declaredMethodParamClass = getDeclaredMethod().getParameterTypes();
        } catch (SecurityException e) {
            activityLogger.error(RuntimeMessageBundle.ERROR_EJB_SECURITY_EXCEPTION_ERROR, new String[]{getDeclaredMethodName(), declaredCls.getName()});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.ERROR_EJB_SECURITY_EXCEPTION_ERROR.getErrorCode(), e.getMessage(), e);
        } catch (NoSuchMethodException e) {
            activityLogger.error(RuntimeMessageBundle.ERROR_EJB_NO_SUCH_METHOD_ERROR, new String[]{getDeclaredMethodName(), declaredCls.getName()});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.ERROR_EJB_NO_SUCH_METHOD_ERROR.getErrorCode(), e.getMessage(), e);
        } catch (ClassNotFoundException e) {
            activityLogger.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION, new String[]{declaredCls.getName()});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION.getErrorCode(), e.getMessage(), e);
        }

    }

    // The method set up the final java method for invoke
    private void setDeclaredMethod(Method javaMethod) {
        activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[]{"Method:"
        		+ Thread.currentThread().getStackTrace()[1].getMethodName() + "----"
                + getActivityContext().getActivityName() + " setDeclaredMethod"});

        this.declaredMethod = javaMethod;
    }

    /**
     * Builds a parameter type array from the configured parameters and asks the class for the
     * public constructor with exactly those types. Class.getConstructor throws
     * NoSuchMethodException when no public constructor matches.
     */
    public Constructor<?> getConstructor(Class<?> declaredClass, N input, Model<N> model)
            throws NoSuchMethodException, SecurityException, ClassNotFoundException {

        Constructor<?> constructor = null;

        Class[] paramTypes = new Class[getDeclaredMethodParams().length];
        try {
            JavaInvocationUtility.populateParameterTypes(getDeclaredMethodParams(), paramTypes, model , getAppModuleLoader());
        } catch (JavaObjectArrayException e) {
            // continue with the parameter types resolved so far
        }
        constructor = declaredClass.getConstructor(paramTypes);

        return constructor;

    }

    /**
     * Resolves the method in one of two ways. Normally the configured parameters are turned into
     * classes, and Class.getMethod finds the public method, declared or inherited, with exactly
     * that name and those types. When type resolution throws JavaObjectArrayException, the lookup
     * falls back to returnMatchedMethod, which matches on name and parameter count only. A miss in
     * the fallback becomes NoSuchMethodException, and a NoClassDefFoundError during the exact
     * lookup becomes EJBPaletteException.
     */
    public Method getMethod(Class<?> declaredClass, N node, Model<N> model)
            throws NoSuchMethodException, SecurityException, ClassNotFoundException,
            EJBPaletteException {
        Method method = null;
        MethodParameter[] methodParam = getDeclaredMethodParams();
        Class[] paramTypes = new Class[methodParam.length];

        try {
            JavaInvocationUtility.populateParameterTypes(methodParam, paramTypes, model , getAppModuleLoader());

        } catch (JavaObjectArrayException e) {
            // method is still null here, so the fallback yields null when no declared method
            // matches.
            method = returnMatchedMethod(declaredClass, method, methodParam);
            if (method == null) {
                throw new NoSuchMethodException(getDeclaredMethodName());
            }
            return method;
        }
        try {
            method = declaredClass.getMethod(getDeclaredMethodName(), paramTypes);

        } catch (NoClassDefFoundError bad) {
            activityLogger.error(RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION, new Object[]{declaredClass.getName()});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.CLASS_NOT_FOUND_EXCEPTION.getErrorCode(), bad.getMessage(), bad);
            
        }

        return method;
    }

    /**
     * Scans only the methods declared on the class itself, of any access, and returns the first
     * whose name equals the configured name and whose parameter count equals the configured count.
     * getDeclaredMethods has no fixed order, so among overloads with the same count the one picked
     * is not fixed. With no match it returns the method argument unchanged.
     */
    private Method returnMatchedMethod(Class<?> declaredClass, Method method,
                                       MethodParameter[] methodParam) {
        Method[] methods =declaredClass.getDeclaredMethods();
        for (Method methodArray : methods) {

            if (methodArray.getName().equals(getDeclaredMethodName())
                    && getDeclaredMethodParams().length == methodArray.getParameterTypes().length) {

                Class[] arrayForRealParameters = methodArray.getParameterTypes();
                for (int j =0 ; j< arrayForRealParameters.length; j++ ) {
                    if (!arrayForRealParameters[j].getSimpleName().equals(methodParam[j].getParamName())) {
                    }
                }

                return methodArray;
            }

        }
        return method;
    }

    /**
     * Builds the activity output on the pool thread. It takes the return type from the
     * constructor's class or from the method's return type, and obtains the output document from
     * JavaInvocationUtility. It then appends MethodReturnValue elements under that document's
     * first child and returns that child.
     */
    private N getOutputData(Object retObject, ProcessContext<N> context)
            throws ActivityFault {

            if (getActivityLogger().isDebugEnabled()) {
                activityLogger.debug("JavaInvokeActivity getOutputData()");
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
        output = JavaInvocationUtility.getRemoteDocumentNode(activityContext, context);
        // Every value element is appended under this first child, not under the document node
        // itself.
        N firstChild = model.getFirstChild(output);

        NodeFactory<N> factory = model
                .getFactory(output);

        // expandArrays is true only for one-dimensional arrays other than byte[]. A String[]
        // return expands into one MethodReturnValue per element, while byte[], int[][] and a plain
        // String are each written as a single value.
        boolean expandArrays = ((returnType !=  byte[].class) && (returnType.getComponentType() != null) && (!returnType.getComponentType().isArray())) ? true : false;
        // A void method configured with return type void yields the first child with no
        // MethodReturnValue under it. A null result from any other method still goes through
        // appendObject.
        if (returnType.getName().equals(getActivityConfig().getEjbRemotemethodReturn()) && returnType.getName().equals("void")) {
            return firstChild;
        }

        appendObject(retObject, context, returnType, model, firstChild, factory, expandArrays);

        return firstChild;
    }

    /**
     * Converts one result value into a MethodReturnValue element under firstChild. When expansion
     * is on and the runtime value is a one-dimensional array, it recurses on each element instead.
     * A three-element array therefore yields three sibling elements in index order, and an empty
     * array yields none.
     */
    private void appendObject(Object retObject, ProcessContext<N> context,
                              Class<?> returnType, MutableModel<N> model, N firstChild, NodeFactory<N> factory, boolean expandArrayObjects) {
        String id = null;
        N valueNode = null;
        // The runtime class of the value, not the declared return type, decides expansion; a null
        // result has no class and is never expanded.
        Class<?> childClass = retObject == null ? null : retObject.getClass();
        if (expandArrayObjects && childClass != null && childClass.isArray() && !childClass.getComponentType().isArray()) {
            for (int icnt = 0 ; icnt < Array.getLength(retObject) ; ++icnt) {
                 appendObject(Array.get(retObject, icnt), context, returnType, model, firstChild, factory, expandArrayObjects);
            }
            return;
        }
        String methodReturn = getActivityConfig().getEjbRemotemethodReturn();
        // The converted node is computed even for object results; it is then replaced by the
        // resource id text when the value is stored as a resource.
        valueNode = JavaInvocationUtility.cast2NodeValue(retObject, methodReturn, context.getXMLProcessingContext(), factory);
        // return type is an object, create a resource

        if(isObjectReturnType(returnType) || isDeclaredMethodConstructor() || JavaInvocationUtility.isObjectArrayReturnType(methodReturn, retObject)) {
            // create a resource task
            if (retObject == null) {
                // A null object result is stored as this placeholder string, so the job still gets
                // a resource id to write into the output.
                retObject = "Null Object Place Holder";
            }
            HashMap jobObjects;
            // Only finding or creating the job's map happens under the cache lock. The first
            // stored object of a job creates its map, and later objects of the same job add to it.
            synchronized (outputObjectCache) {
                jobObjects = (HashMap) outputObjectCache.get(context.getJobId());
                if (jobObjects == null) {
                    jobObjects = new HashMap();
                    outputObjectCache.put(context.getJobId(), jobObjects);
                }
            }
            // setJavaObjResource stores the object in the job's map and returns the id written
            // into the output; postExecute later registers every entry of that map.
            id = JavaInvocationUtility.setJavaObjResource(context, retObject, jobObjects);

            valueNode = factory.createText(id);
        }

        // The element has an empty namespace and prefix. When there is no value node it is
        // appended empty.
        N methodReturnNode = factory.createElement("", "MethodReturnValue", "");
        if(valueNode != null) {
        model.appendChild(methodReturnNode, valueNode);
        }
        // Each call appends after earlier siblings, so expanded array elements keep their array
        // order.
        model.appendChild(firstChild, methodReturnNode);
    }

    private boolean isObjectReturnType(Class<?> returnType) {
        /*
         * 1 return type name as given by Class.getName()
         * 2 eg: 	com.tibco.flow.NewClass
         * 			[Lcom.tibco.checked.CustomObject;
         * 3 check if the return type is either user defined type or built in type
         * 4 if a built in type, then return false,
         * 		otherwise compare it with the configured return type.
         */

        String returnTypeName = null;

        if (returnType != null){
            returnTypeName = returnType.getName();
        }

        if (returnTypeName == null){
            return false;
        }

        // return type identifier "[" means this is an array
        if(returnTypeName.toCharArray()[0] == '['){

            // For [Lcom.acme.Order; the text after the last dot is Order;, which becomes Order[].
            // The check passes only when the configured return type is exactly Order[], after
            // Order is first tested against the built-in types.
            String returnName = returnTypeName.substring(returnTypeName.lastIndexOf(".")+1);
            String retNameArray = returnName.replace(";", "[]");
            String returnStrName = null;

            if(retNameArray.contains("[]")){
                returnStrName = retNameArray.replace("[]", "");
            }

            if(JavaInvocationUtility.isBuiltIntypes(returnStrName)){
                return false;
            }

            return retNameArray.equals(getActivityConfig().getEjbRemotemethodReturn()) ? true : false;

        }

        if(JavaInvocationUtility.isBuiltIntypes(returnTypeName)){
            return false;
        }

        // not an array, compare the full class name first
        if(returnTypeName.equals(getActivityConfig().getEjbRemotemethodReturn())) {
            return true;
        }

        // For a non-array type com.acme.Order, a configured return of either com.acme.Order or
        // Order makes it an object result; any other setting does not.
        String returnName = returnTypeName.substring(returnTypeName.lastIndexOf(".")+1); //simple class name without the package
        return returnName.equals(getActivityConfig().getEjbRemotemethodReturn()) ? true : false;
    }

    /**
     * Invokes the configured no-argument cleanup method on declaredClassObject when cleanup is
     * enabled and that object exists, and discards any failure from the call. It then drops the
     * object and shuts the pool down.
     */
    public void destroy() {

        if (invokeCleanupMethod && cleanupMethodName != null) {
            Method cleanupMethod;
            try {
                if (declaredClassObject != null) {
                    // A null parameter-type array and a null argument array both stand for a
                    // method with no parameters.
                    cleanupMethod = declaredCls.getMethod(cleanupMethodName, null);
                    cleanupMethod.invoke(declaredClassObject, null);
                }
            } catch (InvocationTargetException e) {
            } catch (Throwable e) {
            }
        }
        declaredClassObject = null;
        // shutdown refuses new submissions but lets executors already submitted run to completion.
        threadPool.shutdown();

    }

    /**
     * Finds the bean property of declaredCls whose display name equals paramName, ignoring case,
     * and returns its write method. It returns null when no property matches or the matching
     * property has no setter, and the last match wins when several match.
     */
    public Method getJavaBeanSetterMethod(String paramName) throws IntrospectionException {

        Method setMethod = null;
        BeanInfo beanInfo = Introspector.getBeanInfo(declaredCls);
        for (PropertyDescriptor propertyDescriptor : beanInfo.getPropertyDescriptors()) {
            String displayName = propertyDescriptor.getDisplayName();
            if (paramName.equalsIgnoreCase(displayName)) {
                setMethod = propertyDescriptor.getWriteMethod();
            }
        }
        return setMethod;
    }

    /**
     * Same search as the setter lookup, returning the matching property's read method or null.
     */
    public Method getJavaBeanGetterMethod(String paramName, String paramDataType) throws IntrospectionException {

        Method getMethod = null;
        BeanInfo beanInfo = Introspector.getBeanInfo(declaredCls);
        for (PropertyDescriptor propertyDescriptor : beanInfo.getPropertyDescriptors()) {
            String displayName = propertyDescriptor.getDisplayName();
            if (paramName.equalsIgnoreCase(displayName)) {
                getMethod = propertyDescriptor.getReadMethod();
            }
        }
        return getMethod;
    }

    /**
     * These two accessors read and write remoteClassName, which setConfiguration overwrites from
     * configuration on every execute.
     */
    public void setHomeClassName(String remoteClassName) {
        this.remoteClassName = remoteClassName;
    }

    public String getHomeClassName() {
        return this.remoteClassName;
    }

    public EJBRemote getActivityConfig() {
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

    /**
     * Does nothing: an executor already submitted keeps running and still reports through its
     * notifier.
     */
    @Override
    public void cancel(ProcessContext<N> processcontext) {
    }

    /**
     * Prepares one invocation on the engine's thread and hands it to the pool. Each step depends
     * on the one before it. The checkin object gives the remote object, whose loader loads the
     * declared class. The class gives the method, whose parameter types drive conversion of the
     * input into arguments. Failures up to the submit are thrown from execute itself, while
     * failures during the remote call reach postExecute through the notifier.
     */
    public void execute(N input,
                        final ProcessContext<N> processContext,
                        AsyncActivityController activityController)
            throws EJBPaletteException {

        activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_START_EXCUTE,
                             new Object[]{activityContext.getActivityName()});

        // The pool thread calls setReady on this notifier with either the output wrapper or an
        // exception, and postExecute receives that value.
        final AsyncActivityCompletionNotifier notifier = activityController
                               .setPending(0);

        // The home activity name is the key under which the checkin object was stored, and later
        // the key passed to release.
        String claimCheck = activityConfig.getEjbHomeActivity();

        final EJBPluginCheckinObject checkinObject =
                            (EJBPluginCheckinObject)JavaInvocationUtility
                            .retrieveJavaObject(processContext, claimCheck,
                                            activityLogger, true);

        ProcessingContext<N> pcx =
            processContext.getXMLProcessingContext();
        Model<N> model = pcx.getModel();

        Object remoteObj = checkinObject
                .getRemoteObject(activityContext, processContext);

        // Connect the CORBA stub to an ORB if its delegate has not been set
        if (remoteObj instanceof Stub) {
            try{
                ((Stub) remoteObj)._get_delegate();
            } catch (BAD_OPERATION e) {
                if(e.getMessage().equals("The delegate has not been set!")) {
                    ORB orb = ORB.init();
                    try {
                        ((Stub) remoteObj).connect(orb);
                    } catch (RemoteException e1) {
                        throw new EJBPaletteException(activityContext,
                                RuntimeMessageBundle.ERROR_FORMAT1.getErrorCode(),
                                "set delegate of the remote object failed.", e1);
                    }
                }
            }
        }

        // This check also covers a null remote object, which the instanceof test above lets
        // through.
        if (remoteObj == null) {
            activityLogger.error(RuntimeMessageBundle.ERROR_FORMAT1, new String[]{"remote object could not be found."});
            throw new EJBPaletteException(activityContext,
                            RuntimeMessageBundle.ERROR_FORMAT1.getErrorCode(),
                            "remote object could not be found.", new Exception());
        }

        // Both calls rewrite instance fields, so they must finish before conversion, which reads
        // declaredMethodParamClass, and before the executor is created.
        setConfiguration(remoteObj.getClass().getClassLoader());
        setConfigInfo(declaredCls, input, model);

        // Arguments are converted on the engine's thread, and the executor receives the finished
        // array.
        Object[] paramValues = JavaInvocationUtility.getMethodParamValues(activityLogger,
                input, declaredMethodParamClass, model,
                getDeclaredMethodParams(), processContext, activityContext);

        final EJBRemoteExecutor<N> runnable = new EJBRemoteExecutor<N>(notifier,
                input, processContext, checkinObject, claimCheck, model,
                paramValues);

        // The returned Future is not kept; the outcome travels only through the notifier.
        threadPool.submit(runnable);

    }

    /**
     * Runs once the executor has called setReady. A fault value is rethrown. Otherwise it
     * registers the job's stored objects as process resources, rebuilds the output node from the
     * serializable wrapper, logs it and returns it.
     */
    public N postExecute(Serializable value,
                         ProcessContext<N> processcontext)
            throws ActivityFault {

        // Rethrow the fault reported by the executor
               if (value instanceof ActivityFault){
                          throw (ActivityFault) value;
                      }

        try {

            // Resource ids written into MethodReturnValue elements must be registered as process
            // resources before the output is returned. This job's map is taken out of the cache
            // that the pool threads of all jobs fill.
            HashMap jobObjects;
            synchronized (outputObjectCache) {
                // Removing rather than reading the entry leaves no map behind in the cache for a
                // finished job.
                jobObjects = (HashMap) outputObjectCache.remove(processcontext.getJobId());
            }
            // A job that stored no objects, for instance one whose result was not an object
            // resource, has no map and registers nothing.
            if (jobObjects == null) {
                jobObjects = new HashMap();
            }
            Iterator iterator = jobObjects.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                processcontext.setProcessResource(key, (SerializableActivityResource) jobObjects.get(key));
            }
            // The value is the SerializableXMLDocument built by the executor, and the node is
            // rebuilt in this job's XML processing context.
            N output = ((SerializableXMLDocument<N>) value).getXMLDocument(processcontext.getXMLProcessingContext());
            final String serializedNode = XMLUtils.serializeNode(output, processcontext.getXMLProcessingContext());
            final String logMessage = new StringBuilder("\n").append("Activity ").append(activityContext.getActivityName())
                    .append(" Output data: ").append("\n")
                    .append(EJBPluginUtil.formatXml(serializedNode,appModuleLoader)).append("\n")
                    .append("Exit of Activity ").append(activityContext.getActivityName())
                    .toString();
            activityLogger.debug(logMessage);
            activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_EXIT_EXCUTE,
                                 new String[]{activityContext.getActivityName()});

            return output;

        } catch (IOException e) {
            activityLogger.error(RuntimeMessageBundle.ERROR_EJB_IO_EXCEPTION_ERROR, new String[]{"postExecute"});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.ERROR_EJB_IO_EXCEPTION_ERROR.getErrorCode(),
                    e.getMessage(), e);
        } catch (Exception e) {
            // Any other failure here, including a cast error when the value is not a
            // SerializableXMLDocument, is logged and rethrown under ERROR_FORMAT1.
            activityLogger.error(RuntimeMessageBundle.ERROR_FORMAT1, new String[]{"Method:"
            		+ Thread.currentThread().getStackTrace()[1].getMethodName() + "----"
                    + "format input logging failed"});
            throw new EJBPaletteException(activityContext,
                    RuntimeMessageBundle.ERROR_FORMAT1.getErrorCode(), e.getMessage(), e);
        }
    }

    /**
     * Runs on a pool thread. It reads declaredMethod and returnType sources from the outer
     * instance, so those fields are shared per activity instance, not held per call; it writes
     * its objects into its job's map in outputObjectCache.
     */
    class EJBRemoteExecutor<A> implements Runnable {

        /**
         * Completion handle for this job; run reports through it on both success and failure.
         */
        private AsyncActivityCompletionNotifier notifier = null;

        private N inputData = null;

        /**
         * The job's context, used to look up and release the remote object and to build the output
         * document.
         */
        private ProcessContext<N> processContext = null;

        private EJBPluginCheckinObject checkinObject = null;

        /**
         * The home activity name, passed to release as the claim key.
         */
        private String claimkey = null;

        private Model<N> model = null;

        private Object[] paramValues = null;

        public EJBRemoteExecutor(AsyncActivityCompletionNotifier notifier,
                                 N input, ProcessContext<N> processContext,
                                 EJBPluginCheckinObject checkinObj, String claimCheck,
                                 Model<N> model, Object[] paramValues) {
            this.notifier = notifier;
            this.inputData = input;
            this.processContext = processContext;
            this.checkinObject = checkinObj;
            this.claimkey = claimCheck;
            this.model = model;
            this.paramValues = paramValues;
        }

        /**
         * Performs the remote call and reports its outcome. Every Throwable, errors included, is
         * caught, logged under ERROR_EJB_JNDI_INITIAL_ERROR whatever its cause, wrapped in
         * EJBPaletteException and passed to the notifier. A failed call therefore still completes
         * the job with a fault.
         */
        @Override
        public void run() {
            try {

                final String serializedNode = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
                final String logMessage = new StringBuilder("\nStart of the Activity ")
                        .append(activityContext.getActivityName())
                        .append("\nInput received: \n")
                        .append(EJBPluginUtil.formatXml(serializedNode,appModuleLoader))
                        .append("\n")
                        .toString();
                activityLogger.debug(logMessage);

                N returnNode = null;
                Object returnValue = null;

                if (checkinObject == null) {
                    activityLogger.error(RuntimeMessageBundle.ERROR_EJB_CHECKIN_OBJECT_NOT_EXIST_ERROR,
                            new String[]{this.getClass().getName()});
                    throw new EJBPaletteException(
                            activityContext,
                            RuntimeMessageBundle.ERROR_EJB_CHECKIN_OBJECT_NOT_EXIST_ERROR.getErrorCode(),
                            "EJB checkin object does not exist.", new Exception());
                }

                returnValue = invokeEJBRemoteMethod(processContext, checkinObject, paramValues);

                // When the home activity asked for it, the remote object is released right after
                // the call and before the output is built. A release failure turns the whole job
                // into a fault even though the call itself succeeded.
                if (remoteInfo.releaseRemote) {
                    try {
                        // Fetched again only to name its class in the log lines around the
                        // release.
                        Object remoteObj = checkinObject.getRemoteObject(activityContext, processContext);

                        activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[]{"Method:"
                        		+ Thread.currentThread().getStackTrace()[1].getMethodName() + "----"
                                + "Start release remote object " +remoteObj.getClass().getName()});
                        checkinObject.release(activityContext, processContext, claimkey);
                        checkinObject = null;

                        activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[]{"Method:"
                        		+ Thread.currentThread().getStackTrace()[1].getMethodName() + "----"
                                + "Finished release remote object " + remoteObj.getClass().getName()});

                    } catch(Throwable exp) {
                        activityLogger.error(RuntimeMessageBundle.ERROR_FORMAT1, new String[]{"release remote object faild"});
                        throw new EJBPaletteException(activityContext,
                                RuntimeMessageBundle.ERROR_FORMAT1.getErrorCode(),
                                "release remote object faild", exp);
                    }
                }

                // Output is built here, so objects are stored into outputObjectCache before
                // setReady, and postExecute finds the job's map already filled.
                returnNode = getOutputData(returnValue, processContext);

                // The node is wrapped so the notifier can carry it as a Serializable value.
                SerializableXMLDocument<N> wrapper =
                    new SerializableXMLDocument<N>(
                                                   processContext.getXMLProcessingContext(),
                                                   returnNode );

                notifier.setReady(wrapper);

            } catch (Throwable e) {
                activityLogger.error(RuntimeMessageBundle.ERROR_EJB_JNDI_INITIAL_ERROR,
                 new String[]{"EJBRemoteExecutor is running"});
                EJBPaletteException ex = new  EJBPaletteException(
                                                   activityContext,
                                                   RuntimeMessageBundle.ERROR_EJB_JNDI_INITIAL_ERROR.getErrorCode(),
                                                   e.getMessage(), e);
                notifier.setReady(ex);
            }
        }

    }

}
