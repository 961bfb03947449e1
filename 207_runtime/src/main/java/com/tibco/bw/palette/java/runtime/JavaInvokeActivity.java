/*
 * Runs a configured Java method, constructor or bean-style class as a synchronous process
 * activity, turning XML input into Java arguments and Java results back into XML. init resolves
 * the class through the activity's class loader and looks up the Method or Constructor once.
 * execute then takes one of two paths. In the single-output path, arguments come from
 * JavaInvocationUtility, the call is made reflectively, and the result is wrapped in a
 * MethodReturnValue element. In the multiple-output path, a fresh instance is filled through bean
 * setters, the method is invoked, and OUT properties are read back through bean getters. Before
 * each call, methods annotated with BWActivityContext receive the activity context; destroy runs
 * an optional cleanup method on the cached instance.
 */
package com.tibco.bw.palette.java.runtime;

import com.tibco.bw.palette.java.model.java.JavaActivityParameter;
import com.tibco.bw.palette.java.model.java.JavaMethod;
import com.tibco.bw.palette.java.model.java.MethodParameter;
import com.tibco.bw.palette.java.runtime.fault.InputAssertionException;
import com.tibco.bw.palette.java.runtime.fault.InvocationException;
import com.tibco.bw.palette.java.runtime.fault.JavaObjectArrayException;
import com.tibco.bw.palette.java.runtime.util.JavaInvocationUtility;
import com.tibco.bw.palette.shared.java.BWActivityContext;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.java.runtime.JavaGlobalInstanceResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.BufferedReader;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

/**
 * N is the node type of the genxdm model used for input and output documents; A is the atom type
 * the AtomBridge uses to read and write typed values in setInputData and setOutputData.
 */
public class JavaInvokeActivity<N, A> extends  SyncActivity<N> {

	/* Resources */
	@Property
	public JavaMethod activityConfig;
	/**
	 * Optional shared resource. When it is present, getDeclaredObject takes the target of an
	 * instance method from it and skips the cache, construction and input lookup entirely.
	 */
	@Property(name = "javaGlobalInstance")
	public JavaGlobalInstanceResource javaGlobalInstanceConfig;
	
	/**
	 * Captured in setConfiguration from the activity context and used to load the declared class
	 * and, through populateParameterTypes, the configured parameter types.
	 */
	private ClassLoader appModuleLoader = null;

	/**
	 * Holds the configured constructor in constructor mode, or the no-argument constructor found
	 * by setDefaultConstructor. getDeclaredObject calls it with null arguments to build target
	 * instances.
	 */
	private Constructor<?> declaredConstructor = null;
	private Method declaredMethod = null;
	private String declaredMethodName = null;
	/**
	 * First copied from the configuration, then overwritten by setDeclaredMethod from the resolved
	 * method's real modifiers in method mode.
	 */
	private boolean isDeclaredMethodStatic = false;
	private boolean isDeclaredMethodConstructor = false;
	/**
	 * When true, a new target instance is built for every execute call, unless
	 * cacheDeclaredClassObject is also true; in getDeclaredObject the cache check comes first.
	 */
	private boolean constructDeclaredClassObject = false;
	private boolean cacheDeclaredClassObject = false;
	/**
	 * Name of a public no-argument method that destroy invokes on the cached instance, used only
	 * when invokeCleanupMethod is true.
	 */
	private String cleanupMethodName = null;
	private boolean invokeCleanupMethod = false;
	/**
	 * Lazily built shared instance for cached mode. It is volatile so that the unlocked first
	 * check in getDeclaredObject sees an instance published by another thread; destroy clears it.
	 */
	private volatile Object declaredClassObject = null;

	private String declaredClassName = null;
	/**
	 * Class loaded from declaredClassName. Used for method lookup, bean introspection, the
	 * annotation scan and newInstance in the multiple-output path.
	 */
	private Class<?> declaredCls = null;
	/* List of input/output parameters of the java method */
	private List<MethodParameter> declaredMethodParamsList = null;
	/* Array of input/output parameters of the java method */
	private MethodParameter[] declaredMethodParams = null;
	
	/**
	 * Bean-property parameters for the multiple-output path; each entry carries a name, an IN or
	 * OUT type, a data type and a cardinality such as "Repeating".
	 */
	private List<JavaActivityParameter> declaredJavaParamsList = null;

	/* List of exceptions that might be thrown by the method */

	private Class<?>[] m_declaredMethodExceptionClass = null;

	/* Array of java types of the input paramters */
	private Class<?>[] declaredMethodParamClass = null;




	/**
	 * Calls the base init first, then resolves the class and its member through setConfiguration.
	 * A resolution failure leaves this method as ActivityLifecycleFault, before any execute call.
	 */
	public void init() throws ActivityLifecycleFault {
		super.init();
		setConfiguration();
	}

	/**
	 * Rejects null input, then branches on the isMultipleOutput flag, which is read from the model
	 * on every call. The single-output path returns a root element holding MethodReturnValue; the
	 * multiple-output path returns a root element with one child per OUT property. Each failure
	 * leaves as ActivityFault or one of its subclasses.
	 */
	@SuppressWarnings("unchecked")
	public N execute(N activityInputNode,ProcessContext<N> context)
			throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			Object args[] = new Object[] { "start eval() of JavaInvoke Activity" };
			getActivityLogger().debug(BWJAVAPaletteMessageBundle.DEBUG_FORMAT1,
					args);

			args = new Object[] { "Input received:" + activityInputNode };
			getActivityLogger().debug(BWJAVAPaletteMessageBundle.DEBUG_FORMAT1,
					args);
		}

		// Null input is rejected before any reflection, so both branches below can read children
		// of the input node.
		if (activityInputNode == null) {
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG);

			throw new InputAssertionException(locMsg);

		}
		N returnNode = null;


		if (getActivityConfig().isIsMultipleOutput() == false) {
			/* Handling of all other types of method that are allowed */

			/* Get the declared object instance */
			Object declaredClsObj = getDeclaredObject(activityInputNode,context);
			
			

			/* Process method parameter(s) */
			Object[] paramValues = JavaInvocationUtility.getMethodParamValues(
					activityInputNode, declaredMethodParamClass,
					getDeclaredMethodParams(), context, activityContext,getActivityConfig());
			Object returnValue = null;
			// Parameter conversion above uses declaredMethodParamClass, which holds constructor
			// parameter types in constructor mode and method parameter types otherwise. Both
			// branches therefore share the same argument array.
			if (isDeclaredMethodConstructor) {
				/* Handling for the Constructors */

				returnValue = JavaInvocationUtility.constructDeclaredClassObject(
						declaredConstructor, paramValues,
						getDeclaredClassName(), activityContext,context,m_declaredMethodExceptionClass);
				
				// A constructor has no instance before the call, so the context is pushed into the
				// newly built object afterwards.
				setActivityContextinJavaCode((Class)declaredCls, returnValue,activityContext);

			} else {
				
				// The context is pushed before the call, so annotated setters run before the
				// business method. For a static method the target passed here is null.
				setActivityContextinJavaCode((Class<?>)declaredCls, declaredClsObj,activityContext);
				/* Handling of the normal methods */
				returnValue = invokeMethod(declaredClsObj, paramValues, context);
			}

			// The return value is converted into XML by getOutputData, using the method's or
			// constructor's declared type.
			returnNode = getOutputData(returnValue,context);
		}else{
			// Multiple-output path: the class itself is the parameter carrier. newInstance needs
			// an accessible no-argument constructor; any failure becomes an InvocationException
			// naming the method and class.
			Object theObject = null;
			try {
				theObject = declaredCls.newInstance();
			} catch (Throwable err) {
				Object params[] = new Object[3];
				params[0] = getDeclaredMethodName();
				params[1] = err.getClass().getName();
				params[2] = err.getLocalizedMessage();
				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG,
						params);

				throw new InvocationException(activityContext,locMsg, err, getDeclaredMethodName(), getDeclaredClassName(), err.getLocalizedMessage());
			}
			// Copies IN properties from the input into the new bean. The field name is passed as
			// an empty string because this method cannot tell which property failed.
			try {

				if (activityInputNode != null) {	
					this.setInputData(context,theObject, activityInputNode);
				}
			} catch (Throwable err) {
				Object params[] = new Object[2];
				params[0] = "";
				params[1] = err.getLocalizedMessage();

				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.INPUT_ERROR__SFLD_SCAUSE_MSG,
						params);

				throw new ActivityFault(activityContext, locMsg, err);
			}
			/* process parameters */
			try {
					// Positional method arguments are still built from the input, so a method with
					// parameters can be combined with bean properties.
					Object[] paramValues = JavaInvocationUtility.getMethodParamValues(
							activityInputNode, declaredMethodParamClass,
							getDeclaredMethodParams(), context, activityContext,getActivityConfig());	
					setActivityContextinJavaCode((Class<?>)declaredCls, theObject,activityContext);
					// The return value is ignored on this path; results are read afterwards from
					// the bean's OUT properties.
					getDeclaredMethod().invoke(theObject, paramValues);

				} catch (SecurityException e) {
					Object params[] = new Object[3];
					params[0] = getDeclaredMethodName();
					params[1] = declaredCls.getName();
					params[2] = e.toString();
					LocalizedMessage locMsg = new LocalizedMessage(
							BWJAVAPaletteMessageBundle.METHOD_GET_SECURITY_ERROR,
							params);

					throw new ActivityFault(activityContext, locMsg);

				} catch (IllegalAccessException exp) {
					Object params[] = new Object[3];
					params[0] = getDeclaredMethodName();
					params[1] = exp.getClass().getName();
					params[2] = exp.toString();
					LocalizedMessage locMsg = new LocalizedMessage(
							BWJAVAPaletteMessageBundle.METHOD_INVOKE_FAILED_MSG,
							params);

					throw new ActivityFault(activityContext, locMsg, exp);

				} catch (InvocationTargetException e) {

					// The thrown exception inside the wrapper is the user code's own failure; the
					// fault below reports the wrapping InvocationTargetException's class name and
					// message.
					Throwable bad = e.getTargetException();
					try {
						String trace = bad.getStackTrace().toString();
						BufferedReader reader = new BufferedReader(new StringReader(trace));
						reader.readLine();
						reader.readLine();
					} catch (Throwable err) {
					}

					Object params[] = new Object[3];
					params[0] = getDeclaredMethodName();
					params[1] = e.getClass().getName();
					params[2] = e.getLocalizedMessage();
					LocalizedMessage locMsg = new LocalizedMessage(
							BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG,
							params);

					throw new InvocationException(activityContext,locMsg, e, getDeclaredMethodName(), getDeclaredClassName(), e.getLocalizedMessage());
				} catch (Throwable e) {

					// A null method name selects the no-such-method message; any other unexpected
					// error is reported as an invocation error carrying the method and class
					// names.
					if (getDeclaredMethodName() == null) {
						Object params[] = new Object[3];
						params[0] = getDeclaredMethodName();
						params[1] = getDeclaredClassName();
						params[2] = e.toString();
						LocalizedMessage locMsg = new LocalizedMessage(
								BWJAVAPaletteMessageBundle.METHOD_GET_NO_SUCH_METHOD_ERROR_MSG,
								params);

						throw new ActivityFault(activityContext, locMsg);
					} else {
						Object params[] = new Object[3];
						params[0] = getDeclaredMethodName();
						params[1] = e.getClass().getName();
						params[2] = e.getLocalizedMessage();
						LocalizedMessage locMsg = new LocalizedMessage( BWJAVAPaletteMessageBundle.JAVA_CODE_INVOCATION_ERROR_MSG,
								params);
						throw new InvocationException(activityContext, locMsg, e, getDeclaredMethodName(), getDeclaredClassName(), e.getLocalizedMessage());

					}
				}

				/* process Output 	 */

				N output = JavaInvocationUtility.getDocumentNode(activityContext,context);
					// The first child of the output document is the root element. setOutputData
					// appends one element per OUT value to it, and this same node is returned.
					ProcessingContext<N> pcx = context.getXMLProcessingContext();
				Model<N> model = pcx.getModel();
				returnNode = model.getFirstChild(output);
				try {
					setOutputData(pcx,declaredCls, theObject, returnNode,context);
				} catch (Throwable err) {
					
						Object params[] = new Object[2];
						params[0] = "";
						params[1] = err.getLocalizedMessage();

						LocalizedMessage locMsg = new LocalizedMessage(
								BWJAVAPaletteMessageBundle.OUTPUT_ERROR__SFLD_SCAUSE_MSG,
								params);

						throw new ActivityFault(activityContext, locMsg, err);
				}

		}
		if (getActivityLogger().isDebugEnabled()) {
			
			Object args[] = new Object[] { "Java Invoke Activity Output received:" + returnNode };
			getActivityLogger().debug(BWJAVAPaletteMessageBundle.DEBUG_FORMAT1,
					args);
		}
		return returnNode;
	}
	
	/**
	 * Scans every public method, inherited ones included, and invokes each one annotated with
	 * BWActivityContext with the activity context as its only argument. Any exception, such as a
	 * wrong parameter count or type or an error thrown by the method, becomes an ActivityFault
	 * naming that method. Because this runs on every execute, a cached or global instance has its
	 * context overwritten on each call.
	 */
	private void setActivityContextinJavaCode(Class cls, Object obj,ActivityContext<N> activityContext
			) throws ActivityFault{
		BWActivityContext annos;
		Object[] paramVal= new Object[1];
		paramVal[0] = activityContext;
		Method[] methods= cls.getMethods();
		for (Method method2 : methods) {
			annos = method2.getAnnotation(BWActivityContext.class);
			if(annos!=null && method2!=null){
				try {
					method2.invoke(obj, paramVal);
				} catch (Exception e) {
					Object[] params= new Object[2];
					params[0] = method2.getName();
					params[1] = e.getLocalizedMessage();
					LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.METHOD_ILLEGAL_ARGUMENT_EXCEPTION1_MSG, params);
					throw new ActivityFault(activityContext,locMsg , e);
				}
			}

		}

		
	}


	/*
	 * Reads the activity configuration and resolves the declared class,
	 * method or constructor of JavaInvoke
	 */

	private void setConfiguration() throws ActivityLifecycleFault {
		/* Read the values form the Activity Resource */
		declaredClassName = getActivityConfig().getClassName();
		// Each setting is copied once into fields that execute reads, except isMultipleOutput and
		// getMethodReturn, which are still read from the model on every call.
		declaredMethodName = getActivityConfig().getMethodName();
		cleanupMethodName = getActivityConfig().getCleanupMethod();
		invokeCleanupMethod = getActivityConfig().isInvokeCleanupMethod();
		cacheDeclaredClassObject = getActivityConfig().isCacheDeclaredClass();
		// This value only stands in constructor mode; in method mode setDeclaredMethod replaces it
		// with the value from the method's modifiers.
		isDeclaredMethodStatic = getActivityConfig().isIsStaticMethod();
		isDeclaredMethodConstructor = getActivityConfig().isIsConstructor();
		declaredMethodParamsList = getActivityConfig().getMethodParameter();
		 constructDeclaredClassObject = getActivityConfig().isConstructDeclaredClass();
		 declaredJavaParamsList = getActivityConfig().getJavaActivityParameter();
		

		// Configuration fails when the class name is missing; a method name alone is not accepted.
		if (declaredClassName == null) {
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONFIGURATION_ILLEGAL_ARGUMENT_EXCEPTION_MSG);
			throw new ActivityLifecycleFault(locMsg);
		}
		/* Sets Declared Method Parameters */
		if (declaredMethodParamsList != null)
			declaredMethodParams = declaredMethodParamsList
					.toArray(new MethodParameter[declaredMethodParamsList
							.size()]);

		// The loader must be stored before getMethod and getConstructor run, because both pass
		// getAppModuleLoader to populateParameterTypes.
		appModuleLoader = activityContext.getClassLoader();
		
		// Generic arguments are cut off because loadClass needs a plain binary name; for example,
		// "java.util.ArrayList<java.lang.String>" becomes "java.util.ArrayList". getDeclaredObject
		// later uses this stripped name as the input element name.
		if(declaredClassName != null && declaredClassName.contains("<")){
			declaredClassName = declaredClassName.substring(0, declaredClassName.indexOf("<"));
		}

		try {
			if(declaredClassName != null){
				declaredCls = appModuleLoader.loadClass(declaredClassName);
			}
		} catch (ClassNotFoundException exp) {
			/*
			 * If class not found, should throw ActivityLifecycleFault
			 * and appropriate fault message should be thrown
			 */
			Object params[] = new Object[2];
			params[0] = getDeclaredClassName();
			params[1] = exp.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CLASS_NOT_FOUND_ERROR_MSG,
					params);

			throw new ActivityLifecycleFault(locMsg, exp);
		} catch (Throwable exp) {
			Object params[] = new Object[2];
			params[0] = getDeclaredClassName();
			params[1] = exp.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.INTERNAL_ERROR__CLASS_CAUSE_MSG,
					params);

			throw new ActivityLifecycleFault(locMsg, exp);

		}
		/*
		 * To Handle the constructor
		 */

		if (isDeclaredMethodConstructor) {

			// In constructor mode, the parameter types used to convert inputs come from the
			// resolved constructor, not from the configured type names.
			setDeclaredConstructor(getConstructor(declaredCls));
			declaredMethodParamClass = getDeclaredConstructor()
					.getParameterTypes();
		}

		else {
			/*
			 * To Handle Normal Methods with or without constructing
			 * DeclaredClass Object
			 */
			setDeclaredMethod(getMethod(declaredCls));
			// Exception types and the static flag are captured by setDeclaredMethod; only the
			// parameter types are taken here.
			declaredMethodParamClass = getDeclaredMethod().getParameterTypes();

			/*
			 * Construct DeclaredClassObject With Default Constructor
			 */

			if (constructDeclaredClassObject) {
				/*
				 * To get the Default Constructor
				 */

				try {
					// setDefaultConstructor looks up the no-argument constructor. A class without
					// one fails here at init rather than on the first execute.
					setDefaultConstructor(declaredCls);
				}

				catch (Throwable e) {

					Object params[] = new Object[3];
					params[0] = getDeclaredClassName();
					params[1] = e.toString();
					params[2] = e.getMessage();
					LocalizedMessage locMsg = new LocalizedMessage(
							BWJAVAPaletteMessageBundle.CONSTRUCTOR_EXCEPTION_MSG,
							params);

					throw new ActivityLifecycleFault(locMsg, e);
				}

			}/* END of Construct DeclaredClassObject With Default Constructor */

		}

	}

	/**
	 * setInputData
	 * 
	 * @param context
	 * @param theObject
	 * @param activityInputNode
	 * @throws Exception
	 */
	private void setInputData(ProcessContext<N> context, Object theObject, N activityInputNode)
			throws Exception {

		// Every parameter whose type is not exactly "OUT" is treated as input. Each one is
		// converted to a Java value and passed to the matching bean setter; the setter is not
		// called when no value was produced.
		for (JavaActivityParameter javaInParam : getDeclaredJavaParamsList()) {
			String paramName = javaInParam.getParameterName();
			String paramtype = javaInParam.getParameterType();
			String paramDataType = javaInParam.getParameterDataType();
			String card = javaInParam.getParameterCardinality();
			if (paramtype.equals("OUT"))
				continue;
			Class dataType[] = new Class[1];
			// For "Repeating" cardinality, getEquivalentClass is asked for the array form, so
			// dataType[0] is the array class that createArray fills.
			dataType[0]= JavaInvocationUtility.getEquivalentClass(paramDataType, (card.equals("Repeating")));
			// The setter is looked up by case-insensitive property name and is null when no
			// writable property matches.
			Method setMethod = getJavaBeanSetterMethod(paramName);
			Object theValue[] =new Object[1];
			ProcessingContext<N> pcx = context.getXMLProcessingContext();
			TypedContext<N, A> tc = pcx.getTypedContext(null);
			AtomBridge<A> ab = tc.getAtomBridge();
			TypedModel<N, A> model = tc.getModel();
			// A repeating "byte" parameter skips this array branch and is read as one element
			// below, where the base64 fallback yields a whole byte[].
			if(card.equals("Repeating") && !paramDataType.equals("byte")){
				// The array is sized before filling. For example, three child elements named
				// "items" give a length-3 array, and c runs from 0 to 2 in the loop below.
				int count = getChildCount(activityInputNode, paramName,model);

				theValue[0] = JavaInvocationUtility.createArray(dataType[0], count);
				int c = 0;
				// Elements are taken in document order, so array index c follows the order of the
				// input children.
				Iterable<N> elementNodes= model.getChildElementsByName(activityInputNode,"", paramName);
				try{
					for(N element: elementNodes){
						A a = ab.unwrapAtom(model.getValue(element));
						try{
							// For binary, each element's base64 content becomes one row of a
							// byte[][]; for date, a java.util.Date is built from the year, month
							// and day.
							if(paramDataType.equals("binary")){
								byte[][] bytes = (byte[][])theValue[0];
								bytes[c]=  ab.getBase64Binary(a);
							} else if (paramDataType.equals("date")) {
								// Calendar months are zero-based, hence the minus one: an XML
								// month of 12 becomes Calendar month 11, which is December.
								java.util.Calendar cal = java.util.Calendar.getInstance();
								cal.set(				
									ab.getYear(a), 
									ab.getMonth(a) - 1, 
									ab.getDayOfMonth(a));
								((java.util.Date[])theValue[0])[c]= new java.util.Date(cal.getTimeInMillis());
							} else {
								JavaInvocationUtility.populateArrayElement(theValue[0], dataType[0], c, a, paramDataType,ab,context);
							}
						}catch (Exception bad) {
							Object[] params = { paramName,
									bad.getLocalizedMessage() };
							LocalizedMessage locMsg = new LocalizedMessage(
									BWJAVAPaletteMessageBundle.INPUT_ERROR__SFLD_SCAUSE_MSG,
									params);

							throw new ActivityFault(activityContext, locMsg, bad);
						}
						c++;
					}
				}catch(Exception bad){
					 throw bad;
				}
			}else{
				/*  Handling for single and multiple non repeating elements */
				N elementNode= model.getFirstChildElementByName(activityInputNode,"", paramName);
				if(elementNode==null){
					continue;
				}else{
					A a = ab.unwrapAtom( model.getValue(elementNode));
					// The data type is compared with primitive class names; int.class.getName() is
					// "int", and likewise for long, char, double, float, boolean, byte and short.
					if (paramDataType.equals(int.class.getName())) {
						theValue[0] = new Integer(ab.getInt(a));

					} else if (paramDataType.equals(long.class.getName())) {
						theValue[0] = new Long(ab.getLong(a));

					} else if (paramDataType.equals(char.class.getName())) {
						// Only the first character of the text is used. An empty element throws
						// StringIndexOutOfBoundsException, which execute reports as an input
						// error.
						theValue[0] = new Character(model.getStringValue(elementNode).charAt(0));

					} else if (paramDataType.equals("string")) {
						theValue[0] = model.getStringValue(elementNode);

					} else if (paramDataType.equals(double.class.getName())) {
						theValue[0] = new Double(ab.getDouble(a));
					} else if (paramDataType.equals(float.class.getName())) {
						theValue[0] = new Float(ab.getFloat(a));

					} else if (paramDataType.equals(boolean.class.getName())) {
						theValue[0] = new Boolean(ab.getBoolean(a));

					} else if (paramDataType.equals(byte.class.getName())) {
						// If the atom cannot be read as a single byte, its base64 content is used
						// instead, so a byte property may receive a byte[].
						try{
							theValue[0] = new Byte(ab.getByte(a));
						}catch(Exception e){
							theValue[0] = ab.getBase64Binary(a);
						}

					} else if (paramDataType.equals(short.class.getName())) {
						theValue[0] = new Short(ab.getShort(a));

					} else if (paramDataType.equals("binary")) {
						theValue[0] = ab.getBase64Binary(a);

					} else if (paramDataType.equals("date")) {
						java.util.Calendar cal = java.util.Calendar.getInstance();
						cal.set(				
							ab.getYear(a), 
							ab.getMonth(a) - 1, 
							ab.getDayOfMonth(a));
						theValue[0]= new java.util.Date(cal.getTimeInMillis());

					} else if (paramDataType.equals("dateTime")) {
						// Whole seconds are truncated to an int here, and the fractional part is
						// applied separately below as nanoseconds.
						java.util.Calendar cal = java.util.Calendar.getInstance();
						cal.set(				
							ab.getYear(a), 
							ab.getMonth(a) - 1, 
							ab.getDayOfMonth(a),
							ab.getHourOfDay(a),
							ab.getMinute(a),
							ab.getSecondsAsBigDecimal(a).intValue());
						java.sql.Timestamp value = new java.sql.Timestamp(cal.getTimeInMillis());
						// Moving the decimal point nine places turns fractional seconds into
						// nanoseconds; for example, 0.25 becomes 250000000.
						int fractionalPart = ab.getFractionalSecondPart(a).movePointRight(9).intValue();
						// setNanos replaces the Timestamp's whole sub-second part, including the
						// milliseconds it took from the Calendar. Zero or negative fractions are
						// therefore forced to 0.
						if (fractionalPart > 0) {
						    value.setNanos(fractionalPart);
						} else {
							value.setNanos(0);
						}
						theValue[0] = value;

					} else if (paramDataType.equals("ObjectReference")) {
						// The element's text is a key that retrieveJavaObject resolves to an
						// object stored earlier in the process context.
						String claimCheck = null;
						if (elementNode != null) {
							claimCheck = model.getStringValue(elementNode);
							}
						theValue[0] = JavaInvocationUtility
								.retrieveJavaObject(context, claimCheck);
						// The placeholder stored for a null object is turned back into null, so
						// the setter below is not called for it.
						if (theValue[0] == "Null Object Place Holder") {
							theValue[0] = null;
						}
					}
				}

			}
			// Data types that match none of the branches also leave the value null and are skipped
			// here.
			if (theValue[0]!=null) {
				setMethod.invoke(theObject, theValue);
			}
		}
	}
/**
 * Counts element children by local name only, ignoring namespace. For example, children a, b, a
 * give 2 when the name is "a".
 */
private int getChildCount(N parent, String name,Model<N> model){
		N child = model.getFirstChildElement(parent);
		int count=0;
		while(child!=null){
			if(model.getLocalName(child).equals(name)){
				count++;
			}
			child = model.getNextSiblingElement(child);
		}
		return count;
	}
	/**
	 * Every parameter whose type is not exactly "IN" is read back through its bean getter. Its
	 * value is appended under rootElement as one or more elements named after the parameter, in
	 * configuration order.
	 */
	private void setOutputData(ProcessingContext<N> pcx,Class<?> targetCls,Object theObject, N rootElement,ProcessContext<N> context) throws Exception {
		
		for (JavaActivityParameter javaOutParam : getDeclaredJavaParamsList()) {
			String paramName = javaOutParam.getParameterName();
			String paramtype = javaOutParam.getParameterType();
			String paramDataType =  javaOutParam.getParameterDataType();
			String card = javaOutParam.getParameterCardinality();
			if (paramtype.equals("IN"))
				continue;
			Object theValue = null;
			N output;
			Method getMethod =  null;
			if(paramDataType.equals("boolean"))
			       	getMethod = getJavaBeanGetterMethod(paramName, paramDataType);
			
			else 
				getMethod = getJavaBeanGetterMethod(paramName, paramDataType);
			
			// The getter is invoked on the bean after the business method has run, so it sees the
			// values that method set.
			theValue = getMethod.invoke(theObject);
			// The output document is fetched only to obtain a node factory; the new elements are
			// attached to rootElement.
			output = JavaInvocationUtility.getDocumentNode(activityContext,context);
			MutableModel<N> model = pcx.getMutableContext().getModel();
			NodeFactory<N> factory = model.getFactory(output);
			TypedContext<N, A> tc = pcx.getTypedContext(null);
			AtomBridge<A> ab = tc.getAtomBridge();
			N valueNode = null;
			// Repeating values produce one element per array entry. A null repeating value falls
			// through to the single-value branch below.
			if(theValue!= null && card.equals("Repeating")){
				
				Class<?> elementClass = JavaInvocationUtility.getEquivalentClass(paramDataType, card.equals("Repeating"));
				
				// A null entry aborts output with a fault naming its position; for example, a null
				// third entry reports index "[2]".
				if(elementClass == String[].class){
					String[] values = (String[]) theValue;
					for(int v = 0; v< values.length; v++){
						if(values[v] == null){
							Object[] params = {paramName, "["+ v +"]"};
							LocalizedMessage locMsg = new LocalizedMessage(
									BWJAVAPaletteMessageBundle.OUTPUT_ERROR_NULL_VALUE__SFLD_MSG,
									params);

							throw new ActivityFault(activityContext, locMsg);
						}
						valueNode = factory.createText(values[v]);
						N outPutElement = factory.createElement("", paramName,"");
						model.appendChild(outPutElement,valueNode);
						model.appendChild(rootElement,outPutElement);
					}
				} else if(elementClass == Object[].class){
					Object[] values = (Object[]) theValue;
					String claimCheck="";
					for(int v = 0; v< values.length; v++){
						if(values[v] == null){
							Object[] params = {paramName, "["+ v +"]"};
							LocalizedMessage locMsg = new LocalizedMessage(
									BWJAVAPaletteMessageBundle.OUTPUT_ERROR_NULL_VALUE__SFLD_MSG,
									params);

							throw new ActivityFault(activityContext, locMsg);
						}
						
						try{
							claimCheck = JavaInvocationUtility.setJavaObjResource(
									context, values[v], activityContext, Integer.toString(v));
							valueNode = factory.createText(claimCheck);
						}catch(ClassCastException e){
							Object[] params = {paramName, "["+ v +"]"};
							LocalizedMessage locMsg = new LocalizedMessage(
									BWJAVAPaletteMessageBundle.OUTPUT_ERROR_NOT_SERIALIZABLE_VALUE__SFLD_MSG,
									params);
	
							throw new ActivityFault(activityContext, locMsg);
						}catch(IllegalArgumentException e){
							Object[] params = {paramName, "["+ v +"]"};
							LocalizedMessage locMsg = new LocalizedMessage(
									BWJAVAPaletteMessageBundle.OUTPUT_ERROR_NOT_SERIALIZABLE_VALUE__SFLD_MSG,
									params);

							throw new ActivityFault(activityContext, locMsg);
						}
						valueNode = factory.createText(claimCheck);
						N outPutElement = factory.createElement("", paramName,"");
						model.appendChild(outPutElement,valueNode);
						model.appendChild(rootElement,outPutElement);
					}					
				} else if(elementClass == char[].class){
					try{
						char[] values = (char[])theValue;
						for(int v = 0; v< values.length; v++){
							valueNode = factory.createText(String.valueOf(values[v]));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}catch(Exception e){
						Character[] values = (Character[])theValue;
						for(int v = 0; v< values.length; v++){
							valueNode = factory.createText(String.valueOf(values[v].charValue()));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}
				} else if(elementClass == int[].class){
					try{
						int[] values = (int[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createInt(values[v]);
							// getC14NForm gives the canonical lexical form of the atom; for
							// example, the int 42 becomes the text "42".
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}catch(Exception e){
						Integer[] values = (Integer[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createInt(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}
				} else if(elementClass == long[].class){
					try{
						long[] values = (long[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createLong(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}catch(Exception e){
						Long[] values = (Long[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createLong(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}						
					}
				} else if(elementClass == double[].class){
					try{
						double[] values = (double[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createDouble(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}catch(Exception e){
						Double[] values = (Double[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createDouble(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}
				} else if(elementClass == float[].class){
					try{
						float[] values = (float[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createFloat(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}catch(Exception e){
						Float[] values = (Float[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createFloat(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}
				} else if(elementClass == short[].class){
					try{
						short[] values = (short[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createShort(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}catch(Exception e){
						Short[] values = (Short[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createShort(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}
				} else if(elementClass == boolean[].class){
					try{
						boolean[] values = (boolean[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createBoolean(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}catch(Exception e){
						Boolean[] values = (Boolean[])theValue;
						for(int v = 0; v< values.length; v++){
							A a = ab.createBoolean(values[v]);
							valueNode = factory.createText(ab.getC14NForm(a));
							N outPutElement = factory.createElement("", paramName,"");
							model.appendChild(outPutElement,valueNode);
							model.appendChild(rootElement,outPutElement);
						}
					}
				} else if(elementClass == Date[].class){
					Date[] values = (Date[])theValue;
					for(int v = 0; v< values.length; v++){
						valueNode = JavaInvocationUtility.cast2NodeValue(values[v], 
								paramDataType, pcx, factory);
						N outPutElement = factory.createElement("", paramName,"");
						model.appendChild(outPutElement,valueNode);
						model.appendChild(rootElement,outPutElement);
					}
				} else if(elementClass == byte[][].class){
					byte[][] value = (byte[][])theValue;
					for(int v=0; v< value.length; v++){
						A a = ab.createBase64Binary(value[v]);
						valueNode = factory.createText(ab.getC14NForm(a));
						N outPutElement = factory.createElement("", paramName,"");
						model.appendChild(outPutElement,valueNode);
						model.appendChild(rootElement,outPutElement);
					}
				} else if(elementClass == byte[].class){ // byte[] hexBinary/base64Binary
					byte[] value = (byte[])theValue;
					A a = ab.createBase64Binary(value);
					valueNode = factory.createText(ab.getC14NForm(a));
					N outPutElement = factory.createElement("", paramName,"");
					model.appendChild(outPutElement,valueNode);
					model.appendChild(rootElement,outPutElement);
				}
			} else{
				// The element is created first but attached only when a value node was produced. A
				// null binary value therefore yields no element, while a null ObjectReference is
				// stored as a placeholder and always yields one.
				N outPutElement = factory.createElement("", paramName,"");
				if(paramDataType.equals("binary")){
					byte[] value = (byte[])theValue;
					if(value != null){
						A a = ab.createBase64Binary(value);
						valueNode = factory.createText(ab.getC14NForm(a));
					}
				} else if(paramDataType.equals("ObjectReference")){
					if(theValue==null) {
						theValue="Null Object Place Holder";
					}
					
					String id = JavaInvocationUtility.setJavaObjResource(context, theValue, activityContext, paramName);
					valueNode = factory.createText(id);
					
				} else{
					// All other scalar types, including null values, are converted by
					// cast2NodeValue with the parameter's data type.
					valueNode = JavaInvocationUtility.cast2NodeValue(theValue, 
							paramDataType, context.getXMLProcessingContext(), factory);
				}
				if(valueNode!=null){
				model.appendChild(outPutElement,valueNode);
				model.appendChild(rootElement,outPutElement);}
			}			
		}
	}

	/**
	 * Calls the declaredMethod using reflection
	 */

	private Object invokeMethod(Object targetObj, Object[] paramValues, ProcessContext<N> context)
			throws ActivityFault {

		// The catch clauses turn reflection failures into faults with distinct messages. An
		// exception thrown by the user method becomes a fault whose detail node and QName describe
		// that exception, so the process can match it against declared faults.
		Object retObject = null;
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger
					.debug("JavaInvokeActivity invokeMethod Start invoke target method.");
		}

		try {
			retObject = getDeclaredMethod().invoke(targetObj, paramValues);
		} catch (IllegalAccessException exp) {
			Object params[] = new Object[3];
			params[0] = getDeclaredMethodName();
			params[1] = exp.getClass().getName();
			params[2] = exp.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.METHOD_INVOKE_FAILED_MSG, params);

			throw new ActivityFault(activityContext, locMsg, exp);
		} catch (IllegalArgumentException exp) {
			// "null" is used only as text for the message when there is no target object.
			String targetClassName = "null";
			String expMsg = exp.getMessage();
			if (targetObj != null) {
				targetClassName = targetObj.getClass().getName();
			}

			String declClsName = getDeclaredClassName();
			String declMethodName = getDeclaredMethodName();
			Object params[] = new Object[3];
			params[0] = declClsName;
			params[1] = targetClassName;
			params[2] = exp.getLocalizedMessage();

			// A different runtime class name means the target is some other object, for example a
			// global instance of another type, so the target-object message is used.
			if ((!declClsName.equals(targetClassName))) {
				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.METHOD_ILLEGAL_TARGET_OBJECT_EXCEPTION1_MSG,
						params);

				throw new ActivityFault(activityContext, locMsg, exp);

			} else if (getDeclaredMethod().getDeclaringClass().isInstance(
					targetObj)
					&& !expMsg
							.startsWith("object is not an instance of declaring class")) {
				Object paramsList[] = new Object[4];
				paramsList[0] = declMethodName;
				paramsList[1] = exp.getLocalizedMessage();

				List<String> paramNameList = new ArrayList<String>();
				List<String> paramTypeNames = new ArrayList<String>();
				for (MethodParameter javaInParam : getDeclaredMethodParams()) {
					String paramName = javaInParam.getParamName();
					String paramType = javaInParam.getParamType();
					paramNameList.add(paramName);
					paramTypeNames.add(paramType);
				}

				String expectParamName = null;
				for (String name : paramNameList) {
					if (expectParamName == null) {
						expectParamName = name;
					} else {
						expectParamName = expectParamName + "," + name;
					}
				}

				String expectParamType = null;
				for (String name : paramTypeNames) {
					if (expectParamType == null) {
						expectParamType = name;
					} else {
						expectParamType = expectParamType + "," + name;
					}
				}
				paramsList[2] = expectParamName;
				paramsList[3] = expectParamType;

				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.METHOD_ILLEGAL_ARGUMENT_EXCEPTION_MSG,
						paramsList);

				throw new ActivityFault(activityContext, locMsg, exp);
			}

			else {
				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.METHOD_ILLEGAL_TARGET_OBJECT_EXCEPTION2_MSG,
						params);

				throw new ActivityFault(activityContext, locMsg, exp);
			}

		} catch (InvocationTargetException exp) {
			Throwable targetExp = exp.getTargetException();

			// getJavaExceptionNode builds the detail node from the declared exception types. When
			// it returns null, no detail node is built and the QName below falls back to a name
			// derived from the class.
			N expNode = JavaInvocationUtility
					.getJavaExceptionNode(activityContext,context,
							m_declaredMethodExceptionClass, targetExp);

			MutableModel<N> model = activityContext.getXMLProcessingContext()
					.getMutableContext().getModel();
			String localName = null;
			String ns = null;
			// The exception's class name and message are added as child elements, and the node's
			// own name becomes the fault QName.
			if (expNode != null) {
				NodeFactory<N> factory = model.getFactory(expNode);
				@SuppressWarnings("unchecked")
				N exceptionClassNameElement = factory.createElement("",
						"exceptionClassName", "");

				N exceptionClassNameText = factory.createText(targetExp
						.getClass().getName());
				model.appendChild(exceptionClassNameElement,
						exceptionClassNameText);
				model.appendChild(expNode, exceptionClassNameElement);

				N exceptionMessageElement = factory.createElement("",
						"exceptionMessage", "");
				N exceptionMessageText = factory.createText(targetExp
						.getMessage());
				model.appendChild(exceptionMessageElement,
						exceptionMessageText);
				model.appendChild(expNode, exceptionMessageElement);
				localName = model.getLocalName(expNode);
				ns = model.getNamespaceURI(expNode);
			}
			Object params[] = new Object[3];
			params[0] = getDeclaredMethodName();

			params[1] = targetExp;
			params[2] = targetExp.getMessage();
			QName qName = null;
			String javaInvokeException = null;

			javaInvokeException = "www.tibco.com/plugin/java/JavaMethodActivityException";
			// Without a detail node, the namespace is a fixed prefix concatenated with the
			// exception class name, and the local part is the class name itself.
			if (ns == null && localName == null) {
				qName = new QName(javaInvokeException
						+ targetExp.getClass().getName(), targetExp.getClass()
						.getName());

			} else {
				qName = new QName(ns, localName);
			}
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.METHOD_EXCEPTION_MSG, params);
			throw new ActivityFault(activityContext, locMsg, expNode, qName,
					targetExp);

		} catch (Throwable exp) {
			// An instance method called with a null target, for example when no object reference
			// was found in the input, gets its own message naming the class.
			if (!isDeclaredMethodStatic() && targetObj == null) {
				Object params[] = new Object[2];
				params[0] = getDeclaredClassName();
				params[1] = exp.toString();
				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.METHOD_NULL_TARGET_OBJECT_MSG,
						params);

				throw new ActivityFault(activityContext, locMsg, exp);
			} else {
				Object paramsList[] = new Object[3];
				paramsList[0] = getDeclaredMethodName();
				paramsList[1] = exp.getClass().getName();
				paramsList[2] = exp.toString();
				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.METHOD_INVOKE_FAILED_MSG,
						paramsList);

				throw new ActivityFault(activityContext, locMsg, exp);
			}
		}

		if (getActivityLogger().isDebugEnabled()) {
			activityLogger
					.debug("JavaInvokeActivityinvokeMethod Invoke target method Successful.");
		}
		return retObject;
	}

	/**
	 * Initializes the declared method, its exception types and whether it is
	 * static. This method is called from init().
	 * 
	 * @param javaMethod
	 */

	private void setDeclaredMethod(Method javaMethod) {
		// Stores the method and its declared exception types. Those types later guide fault-node
		// building and object construction. The static flag is taken from the real modifiers,
		// replacing the configured value.
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug("JavaInvokeActivity setDeclaredMethod()");
		}
		declaredMethod = javaMethod;
		m_declaredMethodExceptionClass = javaMethod.getExceptionTypes();
		Class<?> declCls = javaMethod.getDeclaringClass();
		int clsMod = declCls.getModifiers();
		boolean isPublic = Modifier.isPublic(clsMod);
		boolean isInterface = Modifier.isInterface(clsMod);
		int methMod = javaMethod.getModifiers();

		if (Modifier.isStatic(methMod)) {
			isDeclaredMethodStatic = true;
		} else {
			isDeclaredMethodStatic = false;
		}



	}

	public Constructor<?> getConstructor(Class<?> declaredClass)
			throws ActivityLifecycleFault {

		// Parameter types are first resolved exactly from the configured names. When
		// populateParameterTypes reports a JavaObjectArrayException, the constructor is instead
		// found by comparing simple type names.
		Constructor<?> constructor = null;
		// The array length equals the configured parameter count, so an exact lookup below can
		// only find a public constructor with that many parameters.
		Class<?> paramTypes[] = new Class[getDeclaredMethodParams().length];
		try {
			JavaInvocationUtility.populateParameterTypes(
					getDeclaredMethodParams(), paramTypes, getAppModuleLoader(), activityContext);
		} catch (JavaObjectArrayException e) {
			constructor = returnMatchedConstructor(declaredClass);
			if (constructor == null) {

				Object params[] = new Object[2];
				params[0] = getDeclaredMethodName();
				params[1] = declaredClass.getName();
				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.METHOD_GET_NO_MATCH_METHOD_ERROR_MSG,
						params);

				throw new ActivityLifecycleFault(locMsg);
			} 

			return constructor;

		}

		try {

			// getConstructor only sees public constructors; a non-public one ends in the
			// no-such-method fault.
			constructor = declaredClass.getConstructor(paramTypes);

			return constructor;
		}

		catch (NoSuchMethodException e) {
			Object params[] = new Object[3];
			params[0] = declaredClass.getName();
			params[1] = declaredClass.getName();
			params[2] = e.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.METHOD_GET_NO_SUCH_METHOD_ERROR_MSG,
					params);

			throw new ActivityLifecycleFault(locMsg, e);

		} catch (SecurityException e) {
			Object params[] = new Object[3];
			params[0] = declaredClass.getName();
			params[1] = declaredClass.getName();
			params[2] = e.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.METHOD_GET_SECURITY_ERROR,
					params);

			throw new ActivityLifecycleFault(locMsg, e);

		}

	}


	/**
	 * Same two-stage lookup as getConstructor: exact resolution of public, possibly inherited,
	 * methods by name and types, with a fallback to matching by simple name.
	 */
	public Method getMethod(Class<?> declaredClass)
			throws ActivityLifecycleFault {


		Method method = null;
		MethodParameter methodParam[] = getDeclaredMethodParams();
		Class<?> paramTypes[] = new Class[methodParam.length];
		try {
			JavaInvocationUtility.populateParameterTypes(
					methodParam, paramTypes,
					getAppModuleLoader(), activityContext);
		} catch (JavaObjectArrayException e) {
			method = returnMatchedMethod(declaredClass);
			if (method == null) {
				Object params[] = new Object[2];
				params[0] = getDeclaredMethodName();
				params[1] = declaredClass.getName();
				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.METHOD_GET_NO_MATCH_METHOD_ERROR_MSG,
						params);

				throw new ActivityLifecycleFault(locMsg);

			} 
			return method;

		}

		try {

			method = declaredClass.getMethod(getDeclaredMethodName(), paramTypes);
			return method;

		} catch (NoClassDefFoundError bad) {
			Object params[] = new Object[3];
			params[0] = getDeclaredMethodName();
			params[1] = declaredClass.getName();
			params[2] = bad.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.INTERNAL_ERROR__CLASS_METHOD_CAUSE_MSG,
					params);

			throw new ActivityLifecycleFault(Integer.toString(
					locMsg.getBundleMessage().getErrorCode()),
					locMsg.getLocalizedMessage());
		}

		catch (NoSuchMethodException e) {

			Object params[] = new Object[3];
			params[0] = getDeclaredMethodName();
			params[1] = declaredClass.getName();
			params[2] = e.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.METHOD_GET_NO_SUCH_METHOD_ERROR_MSG,
					params);

			throw new ActivityLifecycleFault(locMsg, e);

		} catch (SecurityException e) {

			Object params[] = new Object[3];
			params[0] = getDeclaredMethodName();
			params[1] = declaredClass.getName();
			params[2] = e.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.METHOD_GET_SECURITY_ERROR,
					params);

			throw new ActivityLifecycleFault(locMsg, e);

		}

	}

	/**
	 * Searches only methods declared on the class itself, of any access, but not inherited ones.
	 * The first method in getDeclaredMethods order whose name and parameter count match, and whose
	 * every parameter type matches, is returned.
	 */
	private Method returnMatchedMethod(Class<?> declaredClass) {
		MethodParameter methodParams[] = getDeclaredMethodParams();
		StringBuilder paramTypeBuilder;
		String paramType;
		Method methodArray[];
		methodArray = declaredClass.getDeclaredMethods();
		for (Method methodArray1 : methodArray) {

			if (methodArray1.getName().equals(getDeclaredMethodName())
					&& methodParams.length == methodArray1.getParameterTypes().length) {
				Class arrayForRealParameters[] = methodArray1.getParameterTypes();
				List<String> methodArrayList = new ArrayList<String>();

				for (int i = 0; i < arrayForRealParameters.length; i++) {

					paramTypeBuilder = new StringBuilder(methodParams[i]
							.getParamType());

					// Keeps the text after the last dot. For example, a configured
					// "java.lang.String" compares as "String", and "java.lang.String[]" as
					// "String[]", matching Class.getSimpleName ignoring case.
					paramType = paramTypeBuilder.substring(paramTypeBuilder
							.lastIndexOf(".") + 1); // For JavaMethodParameter
													// exposed as inner Class

					if (arrayForRealParameters[i]
							.getSimpleName()
							.equalsIgnoreCase(methodParams[i].getParamType())) {

						methodArrayList.add("true");

					} else if (arrayForRealParameters[i].getSimpleName()
							.equalsIgnoreCase(paramType)) {
						methodArrayList.add("true");

					} else {
						methodArrayList.add("false");
					}

				}
				// A candidate qualifies when no parameter produced "false". A method with no
				// parameters leaves the set empty and therefore qualifies.
				Set<String> VALUES = new HashSet<String>(methodArrayList);
				if (!VALUES.contains("false")) {
					return methodArray1;

				}

			}

		}
		return null;
	}

	private Constructor<?> returnMatchedConstructor(Class<?> declaredClass) {
		MethodParameter methodParams[] = getDeclaredMethodParams();

		// Constructor.getName returns the fully qualified class name, so a constructor matches
		// only when the configured method name equals that full name.
		for (Constructor<?> constructor : declaredClass.getConstructors()) {

			if (constructor.getName().equals(getDeclaredMethodName())
					&& methodParams.length == constructor.getParameterTypes().length) {

				Class arrayForRealParameters[] = constructor.getParameterTypes();
				List<String> methodArrayList = new ArrayList<String>();
				for (int i = 0; i < arrayForRealParameters.length; i++) {
					// Unlike returnMatchedMethod, there is no fallback to the text after the last
					// dot here, so each configured type must equal the simple name, ignoring case.
					if (arrayForRealParameters[i].getSimpleName()
							.equalsIgnoreCase(methodParams[i].getParamType())) {
						methodArrayList.add("true");
					}

					else {
						methodArrayList.add("false");
					}

				}

				Set<String> VALUES = new HashSet<String>(methodArrayList);
				if (!VALUES.contains("false")) {
					return constructor;
				}

			}

		}
		return null;
	}

	/**
	 * Initializes the declared constructor. This method is called from
	 * init().
	 * 
	 * @param constructorObj
	 */

	private void setDeclaredConstructor(Constructor<?> constructorObj) {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug("JavaInvokeActivity setDeclaredConstructor()");
		}
		String constructorName = constructorObj.getName();
		int lastIndx = constructorName.lastIndexOf(".");
		if (lastIndx > 0) {
			constructorName = constructorName.substring(lastIndx + 1);
		}
		/*
		 * Query if abstract method has been declared abstract.
		 */
		Class<?> declCls = constructorObj.getDeclaringClass();
		int mod = declCls.getModifiers();
		boolean isAbstract = Modifier.isAbstract(mod);
		boolean isPublic = Modifier.isPublic(mod);
		String constructSignature = constructorName + "(..)";

		// The constructor stored here is the one used for construction and for the return type in
		// getOutputData.
		declaredConstructor = constructorObj;

	}

	/*
	 * Creates an N based on the objects type
	 */
	@SuppressWarnings("unchecked")
	private N getOutputData(Object retObject, ProcessContext<N> context)
			throws ActivityFault {
		// Uses the declaring class as the return type for constructors and the method's return
		// type otherwise, then appends the value under the root element of a fresh output
		// document.
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug("JavaInvokeActivity getOutputData()");
		}

		Class<?> returnType = null;
			N output = null;
			if (isDeclaredMethodConstructor && declaredConstructor != null) {
				returnType = declaredConstructor.getDeclaringClass();
			} else {
				returnType = declaredMethod.getReturnType();
			}
			ProcessingContext<N> pcx = context.getXMLProcessingContext();
			MutableModel<N> model = pcx.getMutableContext().getModel();
			output = JavaInvocationUtility.getDocumentNode(activityContext,context);
			N firstChild = model.getFirstChild(output);
			NodeFactory<N> factory = model.getFactory(output);
			
			// True for one-dimensional arrays other than byte[]. For example, an int[] or String[]
			// result becomes one MethodReturnValue per entry, while byte[] and int[][] are each
			// written as a single value.
			boolean expandArrays = (!returnType.equals(byte[].class) && returnType.getComponentType() != null && !returnType.getComponentType().isArray());
			// The early return is taken only when the return type's name equals the configured
			// return and both are "void". Every other case appends a value.
			if (!returnType.getName().equals(getActivityConfig()
				.getMethodReturn())
				|| !returnType.getName().equals("void")) {
				appendObject(retObject,context,returnType,model,firstChild,factory, expandArrays);
			}else{
				return firstChild;
			}

	
		return firstChild;
	}

	private void appendObject(Object retObject, ProcessContext<N> context,Class<?> returnType,MutableModel<N> model,N firstChild,NodeFactory<N> factory,
			boolean expandArrayObjects){
		String id = null;
		N valueNode = null;
		Class<?> childClass = retObject == null ? null : retObject.getClass();
		// Each entry is appended through a recursive call, so entries keep their array order.
		// Array.get boxes primitive entries; for example, int[]{1,2} gives two elements holding 1
		// and 2.
		if (expandArrayObjects
				&& childClass != null 
				&& childClass.isArray()
				&& !childClass.getComponentType().isArray()) 
		{
			
			for (int icnt = 0; icnt < Array.getLength(retObject); icnt++) {
				appendObject(Array.get(retObject,icnt), context, returnType, model, firstChild, factory, expandArrayObjects);
			}
			return;
		}
		
		String methodReturn = getActivityConfig().getMethodReturn();
		// The "date" return type is mapped to "dateTime", ignoring case, so returned dates are
		// written with a time part.
		if (methodReturn.equalsIgnoreCase("date"))
			methodReturn = "dateTime";
			valueNode = JavaInvocationUtility.cast2NodeValue(retObject,
					methodReturn, context.getXMLProcessingContext(), factory);
		 // Object-like results, constructed objects, object arrays and two-dimensional arrays
		 // replace the converted text with a stored-object key, unless the configured return is a
		 // wrapper class.
		 if ((isObjectReturnType(returnType)
				|| isDeclaredMethodConstructor()
				|| JavaInvocationUtility.isObjectArrayReturnType(methodReturn,
						retObject) || JavaInvocationUtility.is2DArray(methodReturn))
				&& !JavaInvocationUtility.isWrapperClass(methodReturn)) {

			// A null result is stored as a placeholder string so that a key can still be written.
			if (retObject == null) {
				retObject = "Null Object Place Holder";
			}
			id = JavaInvocationUtility.setJavaObjResource(context, retObject, activityContext, "");
			valueNode = factory.createText(id);
		}
		
		// Collections and maps are stored by reference, replacing any text the checks above
		// produced.
		if (retObject != null
				&& (retObject instanceof Collection || retObject instanceof Map)) {
			id = JavaInvocationUtility.setJavaObjResource(context, retObject, activityContext, "");
			valueNode = factory.createText(id);

		}
		
			N methodReturnNode = factory.createElement("",
					"MethodReturnValue", "");
			// When conversion produced no node, no MethodReturnValue element is added at all.
			if(valueNode!=null){
				model.appendChild(methodReturnNode,valueNode);
				model.appendChild(firstChild, methodReturnNode);
			}
	}

	/**
	 * Decides whether the return type is a user object, judged by comparing its name with the
	 * configured return type. Built-in types count as not user objects.
	 */
	private boolean isObjectReturnType(Class<?> returnType) {

		String returnTypeName = null;
		if (returnType != null) {
			returnTypeName = returnType.getName();
		}

		if (returnTypeName == null) {
			return false;
		} else if (returnTypeName.toCharArray()[0] == '[') {
			String returnName;
			String retNameArray;
			String returnStrName = null;
			// JVM array names begin with '['; for example, "[Ljava.lang.String;" gives "String;"
			// after the last dot, then "String[]" after the semicolon is replaced, and then
			// "String" as the element name.
			returnName = returnTypeName.substring(returnTypeName
					.lastIndexOf(".") + 1);

			retNameArray = returnName.replace(";", "[]");

			if (JavaInvocationUtility.is2DArray(retNameArray)) {
				retNameArray = retNameArray.replace("[][]", "");
			} 

			else if (retNameArray.contains("[]")) {
				returnStrName = retNameArray.replace("[]", "");

			}

			if (JavaInvocationUtility.isBuiltIntypes(returnStrName)) {
				return false;
			} else {

				// For non-built-in element types, the rebuilt array name must equal the configured
				// return exactly, for example "String[]".
				return retNameArray.equals(getActivityConfig().getMethodReturn());
			}

		} else if (JavaInvocationUtility.isBuiltIntypes(returnTypeName)) {
			return false;
		} else if (returnTypeName.equals(getActivityConfig().getMethodReturn())) {
			return true;
		} else {
			String returnName;
			// The short class name is compared as well; for example, "pkg.Order" matches a
			// configured "Order".
			returnName = returnTypeName.substring(returnTypeName
					.lastIndexOf(".") + 1);

			return returnName.equals(getActivityConfig().getMethodReturn());

		}
	}


	/**
	 * Invoke the cleanup method at shutdown time if this has been defined by
	 * the user.The cleanup method is on instances and not on static methods.
	 */

	public void destroy() {

		// Cleanup runs only when it is enabled, a name is configured and a cached instance exists.
		// Objects built per call and global instances are never cleaned here. Failures are logged,
		// not thrown, so destroy always clears the cache.
		if ((invokeCleanupMethod) && (cleanupMethodName != null)) {
			try {
				if (declaredClassObject != null) {
					Method cleanupMethod = declaredCls.getMethod(
							cleanupMethodName, null);
					// The null argument lists select and call a public method with no parameters.
					cleanupMethod.invoke(declaredClassObject, null);

				}


			} catch (InvocationTargetException exp) {
				if (getActivityLogger().isErrorEnabled()) {
					Object params[] = new Object[3];
					params[0] = cleanupMethodName;
					params[1] = exp.getClass().getName();
					params[2] = exp.getLocalizedMessage();
					getActivityLogger().error(
							BWJAVAPaletteMessageBundle.METHOD_CLEANUP_EXCEPTIN_MSG,
							params);
				}
			} catch (Throwable exp) {
				if (getActivityLogger().isErrorEnabled()) {
					Object params[] = new Object[3];
					params[0] = cleanupMethodName;
					params[1] = exp.getClass().getName();
					params[2] = exp.getLocalizedMessage();
					getActivityLogger().error(
							BWJAVAPaletteMessageBundle.METHOD_CLEANUP_INVOKE_FAILED_MSG,
							params);
				}
			}
		}
		declaredClassObject = null;

	}

	/**
	 * Returns the object on which the declared method is invoked, or null for
	 * static methods and constructors.
	 * 
	 * @param activityInputNode
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	private Object getDeclaredObject(N activityInputNode, ProcessContext<N> context)
			throws ActivityFault {
		// For instance methods, the target comes from the global instance, else the cache, else a
		// new object, else an object reference in the input; static methods and constructors get
		// null. The cache uses double-checked locking, so concurrent first calls build one
		// instance.
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug("JavaInvokeActivity getTargetObject");
		}
		Object declaredobject = null;
		if (!isDeclaredMethodStatic && !isDeclaredMethodConstructor) {
			if (javaGlobalInstanceConfig != null) {
				return getJavaGlobalInstance();
			}
			if (cacheDeclaredClassObject) {
				if (declaredClassObject != null)
					return declaredClassObject;
				synchronized (this) {
					if (declaredClassObject == null)
						declaredClassObject = JavaInvocationUtility
								.constructDeclaredClassObject(
										declaredConstructor, null,
										getDeclaredClassName(),
										activityContext,context,m_declaredMethodExceptionClass);
					return declaredClassObject;
				}

			} else if (constructDeclaredClassObject) {
				return JavaInvocationUtility.constructDeclaredClassObject(
						declaredConstructor, null, getDeclaredClassName(),
						activityContext,context,m_declaredMethodExceptionClass);
			}else {
				ProcessingContext<N> pcx = context.getXMLProcessingContext();
				Model<N> model = pcx.getModel();
				// The input child named after the declared class, with generic arguments already
				// stripped, holds a key to a stored object. A missing child leaves the key null.
				N classNode = model.getFirstChildElementByName(activityInputNode,null,declaredClassName);
				String key = null;
				if(classNode != null) {
					key = model.getStringValue(classNode);
				}
				declaredobject = JavaInvocationUtility.retrieveJavaObject(context, key);
			}
		}

		return declaredobject;
	}

	private Object getJavaGlobalInstance() {

		Object javaGlobalInstance = null;

		// The global instance is taken from the shared resource on every call and is not cached
		// here.
		javaGlobalInstance = javaGlobalInstanceConfig.getDeclaredClassObject();

		return javaGlobalInstance;
	}

	private void setDefaultConstructor(Class<?> cls) throws Throwable {
		/*
		 * Query if Default Constructor has been declared abstract or not. as
		 * well as if it is public
		 */
		boolean isInterface = cls.isInterface();
		int mod = cls.getModifiers();
		boolean isAbstract = Modifier.isAbstract(mod);
		boolean isPublic = Modifier.isPublic(mod);

		// Passing null as the parameter types finds the no-argument constructor of any access, or
		// throws NoSuchMethodException, which setConfiguration turns into a lifecycle fault.
		declaredConstructor = cls.getDeclaredConstructor(null);
		// Keeps execute on the method path even though declaredConstructor now holds a
		// constructor.
		isDeclaredMethodConstructor = false;

	}

	
	/**
	 * Matches a bean property's display name, which defaults to the property name, ignoring case.
	 * For example, "CustomerId" matches the property from setCustomerId. The last match wins; the
	 * result is null when there is no match or the property is read-only.
	 */
	public Method getJavaBeanSetterMethod(String paramName) throws java.beans.IntrospectionException{
		Method setMethod=null;
		BeanInfo beanInfo= Introspector.getBeanInfo(declaredCls);
		PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
		for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
			String displayName = propertyDescriptor.getDisplayName();
			if(paramName.equalsIgnoreCase(displayName)){
				setMethod= propertyDescriptor.getWriteMethod();
			}
		}
		return setMethod;
	}
	/**
	 * Same matching rule as the setter lookup, returning the read method, so boolean properties
	 * with an is-prefixed getter are found too.
	 */
	public Method getJavaBeanGetterMethod(String paramName, String paramDataType) throws java.beans.IntrospectionException{
		Method getMethod=null;
		BeanInfo beanInfo= Introspector.getBeanInfo(declaredCls);
		PropertyDescriptor[] propertyDescriptors = beanInfo.getPropertyDescriptors();
		for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
			String displayName = propertyDescriptor.getDisplayName();
			if(paramName.equalsIgnoreCase(displayName)){
				getMethod= propertyDescriptor.getReadMethod();
			}
		}
		return getMethod;
	}
	/**
	 * 
	 * getters
	 */

	public String getDeclaredClassName() {
		return declaredClassName;
	}

	public JavaMethod getActivityConfig() {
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

	/**
	 * 
	 * @return - returns boolean value to notify if the method is static or Not.
	 */

	public boolean isDeclaredMethodStatic() {
		return isDeclaredMethodStatic;
	}

	/**
	 * 
	 * @return - returns boolean value to notify if the declared method is a
	 *         constructor.
	 */

	public boolean isDeclaredMethodConstructor() {
		return isDeclaredMethodConstructor;
	}

	public boolean isConstructDeclaredClassObject() {
		return constructDeclaredClassObject;
	}

	public ClassLoader getAppModuleLoader() {
		return appModuleLoader;
	}

	public Class<?> getDeclaredCls() {
		return declaredCls;
	}


	/**
	 * Used only by the multiple-output path; setInputData and setOutputData each walk the whole
	 * list and filter by parameter type.
	 */
	public List<JavaActivityParameter> getDeclaredJavaParamsList() {
		return declaredJavaParamsList;
	}

	/**
	 * Stays null when the configuration has no method parameter list, because setConfiguration
	 * builds the array only from a non-null list.
	 */
	public MethodParameter[] getDeclaredMethodParams() {
		return declaredMethodParams;
	}
}
