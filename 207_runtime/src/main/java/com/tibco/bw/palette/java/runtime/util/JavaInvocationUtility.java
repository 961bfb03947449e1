/*
 * Converts between the XML input and output of a Java-invoking activity and the Java values that
 * reflection needs, and wraps every failure in an activity fault. At setup, populateParameterTypes
 * and getInitMethodParameterTypes turn declared type names into Class objects, loading
 * non-primitive names through the supplied module class loader. At run time, getMethodParamValues
 * reads the children of the MethodParameters element and converts their text or typed values into
 * arguments, and constructDeclaredClassObject builds the declared instance. Objects that cannot
 * travel as XML, including caught exceptions, are stored as process resources under claim-check
 * keys by setJavaObjResource and are read back by retrieveJavaObject. Return values go back to XML
 * through cast2NodeValue, or element by element through createArray and populateArrayElement.
 */
package com.tibco.bw.palette.java.runtime.util;

import com.tibco.bw.palette.java.model.java.JavaInitParameter;
import com.tibco.bw.palette.java.model.java.JavaMethod;
import com.tibco.bw.palette.java.model.java.MethodParameter;
import com.tibco.bw.palette.java.runtime.BWJAVAPaletteMessageBundle;
import com.tibco.bw.palette.java.runtime.fault.JavaObjectArrayException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

/**
 * This class contains all the common utility methods used by the Java palette
 * runtime.
 */
public class JavaInvocationUtility {

	/**
	 * This method creates an instance of the declared class. Failures are
	 * reported as activity faults; for a declared exception the exception XML
	 * is generated.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <N> Object constructDeclaredClassObject(
			Constructor declaredConstructor, Object[] paramValues,
			String ClassName, ActivityContext<N> activityContext,
			ProcessContext<N> context, Class[] m_declaredMethodExceptionClass)
			throws ActivityFault {
		// Calls the constructor reflectively and maps each kind of failure to an ActivityFault
		// with a localized message. The instance is returned only when newInstance succeeds, so
		// the null starting value never reaches the caller.
		Object declClassObj = null;
		try {
			declClassObj = declaredConstructor.newInstance(paramValues);

		} catch (InstantiationException exp) {
			// InstantiationException and IllegalAccessException share one message with three
			// arguments: the declaring class name, the exception class name and the exception
			// text.
			Object[] params = new Object[3];
			params[0] = declaredConstructor.getDeclaringClass().getName();
			params[1] = exp.getClass().getName();
			params[2] = exp.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONSTRUCTOR_INVOKE_FAILED_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);

		} catch (IllegalAccessException exp) {
			Object[] params = new Object[3];
			params[0] = declaredConstructor.getDeclaringClass().getName();
			params[1] = exp.getClass().getName();
			params[2] = exp.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONSTRUCTOR_INVOKE_FAILED_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);
		} catch (IllegalArgumentException exp) {
			// Raised when paramValues do not match the constructor's parameter count or types.
			// This message takes only two arguments: the class name and the exception's localized
			// message.
			Object[] params = new Object[2];
			params[0] = declaredConstructor.getDeclaringClass().getName();
			params[1] = exp.getLocalizedMessage();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONSTRUCTOR_ILLEGAL_ARGUMENT_EXCEPTION_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);
		} catch (InvocationTargetException exp) {
			// The exception thrown by the constructor itself
			Throwable targetExp = exp.getTargetException();

			// A node comes back only when the thrown exception is an instance of one of the
			// declared exception classes. In every other case expNode stays null, the extra
			// children below are skipped, and the fault carries no exception XML.
			N expNode = getJavaExceptionNode(activityContext, context,
					m_declaredMethodExceptionClass, targetExp);
			MutableModel<N> model = activityContext.getXMLProcessingContext()
					.getMutableContext().getModel();
			if (expNode != null) {

				// Adds exceptionClassName and exceptionMessage after the claim-check child that
				// createJavaExceptionNode has already appended. The node therefore holds the
				// stored reference, then the class name, then the message.
				NodeFactory<N> factory = model.getFactory(expNode);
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
				model.appendChild(exceptionMessageElement, exceptionMessageText);
				model.appendChild(expNode, exceptionMessageElement);
			}

			Object[] params = new Object[3];
			params[0] = ClassName;
			// The Throwable itself is passed, so its toString becomes this part of the message.
			params[1] = targetExp;
			params[2] = targetExp.getMessage();
			QName qName = null;
			// The fault name uses the exception's fully qualified class name as its local part
			// under a fixed namespace. For example, a thrown java.io.IOException yields the local
			// name "java.io.IOException". This is how the fault is identified by type.
			qName = new QName(
					"www.tibco.com/plugin/java/JavaMethodActivityException",
					targetExp.getClass().getName());
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONSTRUCTOR_EXCEPTION_MSG,
					params);
			// report the target exception as a fault with its exception node
			throw new ActivityFault(activityContext, locMsg, expNode, qName,
					targetExp);

		} catch (Throwable exp) {
			// Catches everything else newInstance can throw, including errors raised during class
			// initialisation. Unlike the first two branches, this message uses the ClassName
			// argument rather than the constructor's declaring class.
			Object[] params = new Object[3];
			params[0] = ClassName;
			params[1] = exp.getClass().getName();
			params[2] = exp.toString();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONSTRUCTOR_INVOKE_FAILED_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);
		}
		return declClassObj;
	}

	/**
	 * This method is used to Get the Method Parameters as per the given Java
	 * Method
	 * 
	 **/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <N, A> Object[] getMethodParamValues(
			N activityInputNode, Class[] targetClasses,
			MethodParameter[] declaredMethodParams, ProcessContext<N> context,
			ActivityContext<N> activityContext, JavaMethod javaMethod)
			throws ActivityFault {

		// Returns null when the method declares no parameters. Otherwise it returns one argument
		// per declared parameter, built from the children of the MethodParameters element in the
		// activity input.
		Object[] paramVal = null;

		// First we obtain the Model so that the nodes can be processed
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		Model<N> model = pcx.getModel();

		if (declaredMethodParams != null && declaredMethodParams.length > 0) {
			try {
				// locate input parent of parameters
				N methodparames = model.getFirstChildElementByName(
						activityInputNode, null, "MethodParameters");
				List<String> paramList = new ArrayList<String>();

				// Fixes the element name expected for each declared parameter index. When
				// javaMethod.isIsNew() is true, the declared parameter names are used; otherwise
				// names are positional, so the third parameter is read from "Parameter3".
				String[] paramElementNames = new String[declaredMethodParams.length];
				for (int icnt = 0; icnt < paramElementNames.length; icnt++) {
					if (true == javaMethod.isIsNew()) {
						paramElementNames[icnt] = declaredMethodParams[icnt]
								.getParamName();
					} else {
						paramElementNames[icnt] = new String("Parameter"
								+ (icnt + 1));
					}
					N param = null;
					if (methodparames != null) {
						param = model.getFirstChildElementByName(methodparames,
								null, paramElementNames[icnt]);
					}

					String parameter = null;
					if (param != null) {
						// Get the input value of the ith parameter
						parameter = model.getStringValue(param);
					}

					paramList.add(parameter);
				}

				List<Object> retVal = new ArrayList<Object>(
						declaredMethodParams.length);
				Map nameKeyObjectMap = null;
				if (paramElementNames != null && paramElementNames.length > 0) {
					// Maps each expected element name to a list that collects every converted
					// value found under that name. Repeated elements, which carry array
					// parameters, therefore pile up in document order.
					nameKeyObjectMap = new HashMap();
					for (int icnt = 0; icnt < paramElementNames.length; icnt++) {
						nameKeyObjectMap.put(paramElementNames[icnt],
								new ArrayList());
					}
				}
				/*
				 * Let us get the target class corresponding to the ith index.
				 * Also get the parameter name
				 */
				if (methodparames != null) {

					MethodParameter targetClassEObject = null;
					// classCnt ties each child element to a declared parameter. It moves forward
					// only when the child's local name differs from the previous child's, so
					// consecutive same-named elements share one MethodParameter. For children a,
					// a, b it takes the values 0, 0, 1. This requires the children to appear
					// grouped and in declared order.
					int classCnt = 0;
					String paramName = null;
					for (N param : model.getChildElements(methodparames)) {
						if (declaredMethodParams != null
								&& classCnt <= declaredMethodParams.length) {
							if (paramName != null
									&& !paramName.equals(model
											.getLocalName(param))) {
								classCnt++;
							}
							paramName = model.getLocalName(param);
							targetClassEObject = declaredMethodParams[classCnt];
						}
						String paramValue = null;
						if (param != null) {
							// Get the input value of the ith parameter
							paramValue = model.getStringValue(param);
						}

						String paramType = null;
						if (targetClassEObject != null) {
							paramType = targetClassEObject.getParamType();
						}
						// Turns wrapper names such as java.lang.Integer into "int", so one branch
						// below handles both the primitive and the wrapper form. Names it does not
						// recognise pass through unchanged.
						String targetClass = getBW6Types(paramType);
						Object paramObj = null;
						/*
						 * get typed context from XML processing context
						 * obtained from process context reference
						 */
						TypedContext<N, A> tc = context.getXMLTypedContext();
						TypedModel<N, A> typedModel = tc.getModel();
						AtomBridge<A> atomBridge = tc.getAtomBridge();

						// For a one-dimensional array type, the brackets are removed so each
						// repeated element is converted as the component type; for example "int[]"
						// becomes "int". byte[] is not counted as an array here and keeps its
						// brackets.
						boolean isArray = isArray(targetClass);
						if (targetClass != null && isArray) {
							targetClass = targetClass.replace("[]", "");
						}

						// When no declared parameter matched, targetClass is null and paramObj
						// stays null.
						if (targetClass != null) {
							// Check if a String is expected
							if (targetClass.equals("string")) {
								paramObj = paramValue;
							} else if (targetClass.equals(boolean.class
									.getName())
									|| targetClass.equalsIgnoreCase("Boolean")
									|| targetClass
											.equalsIgnoreCase("java.lang.Boolean")) {
								// Boolean.valueOf gives true only for the text "true" in any
								// letter case; any other text, and null, gives false.
								Boolean booleanVal = Boolean
										.valueOf(paramValue);
								paramObj = booleanVal;
							} else if (targetClass.equals(char.class.getName())
									|| targetClass
											.equalsIgnoreCase("Character")
									|| targetClass
											.equalsIgnoreCase("java.lang.Character")) {
								// Only the first character of the element text is kept.
								char[] charParam = paramValue.toCharArray();
								Character charType = charParam[0];
								paramObj = charType;
							} else if (targetClass.equals(byte.class.getName())
									|| targetClass.equalsIgnoreCase("Byte")
									|| targetClass
											.equalsIgnoreCase("java.lang.Byte")) {
								// Malformed or empty numeric text throws NumberFormatException.
								// The outer catch turns it into an input conversion fault.
								Byte byteType = Byte.valueOf(paramValue);
								paramObj = byteType;
							} else if (targetClass.equals(short.class.getName())
									|| targetClass.equalsIgnoreCase("Short")
									|| targetClass
											.equalsIgnoreCase("java.lang.Short")) {
								Short shortType = Short.valueOf(paramValue);
								paramObj = shortType;
							} else if (targetClass.equals(int.class.getName())
									|| targetClass.equalsIgnoreCase("Integer")
									|| targetClass
											.equalsIgnoreCase("java.lang.Integer")) {
								Integer intType = Integer.valueOf(paramValue);
								paramObj = intType;
							} else if (targetClass.equals(long.class.getName())
									|| targetClass.equalsIgnoreCase("Long")
									|| targetClass
											.equalsIgnoreCase("java.lang.Long")) {
								Long longType = Long.valueOf(paramValue);
								paramObj = longType;
							} else if (targetClass.equals(float.class.getName())
									|| targetClass.equalsIgnoreCase("Float")
									|| targetClass
											.equalsIgnoreCase("java.lang.Float")) {
								Float floatType = Float.valueOf(paramValue);
								paramObj = floatType;
							} else if (targetClass.equals(double.class
									.getName())
									|| targetClass.equalsIgnoreCase("Double")
									|| targetClass
											.equalsIgnoreCase("java.lang.Double")) {
								Double doubleType = Double.valueOf(paramValue);
								paramObj = doubleType;
							} else if (targetClass != null
									&& targetClass.equals("byte[]")) {

								// byte array is of type base64Binary
								A atom = atomBridge.unwrapAtom(typedModel
										.getValue(param));
								// byte[] values come from the node's typed value as base64Binary,
								// not from its string value.
								paramObj = atomBridge.getBase64Binary(atom);
							} else if (targetClass.equalsIgnoreCase("date")) {
								A atom = atomBridge.unwrapAtom(typedModel
										.getValue(param));
								Calendar cal = Calendar.getInstance();
								// The atom's month runs from 1 to 12, while Calendar months start
								// at 0, hence the -1; a month of 3 becomes Calendar.MARCH, which
								// is 2. Seconds are truncated to whole seconds here, and the
								// fraction is applied as nanoseconds below.
								cal.set(atomBridge.getYear(atom),
										atomBridge.getMonth(atom) - 1,
										atomBridge.getDayOfMonth(atom),
										atomBridge.getHourOfDay(atom),
										atomBridge.getMinute(atom),
										atomBridge.getSecondsAsBigDecimal(atom)
												.intValue());
								Timestamp value = new java.sql.Timestamp(
										cal.getTimeInMillis());
								// Moving the fractional seconds nine places gives nanoseconds, so
								// 0.25 becomes 250000000. Setting 0 otherwise matters because
								// Calendar.getInstance keeps the current time's milliseconds, and
								// the Timestamp would carry them over as nanos.
								int fractionalPart = atomBridge
										.getFractionalSecondPart(atom)
										.movePointRight(9).intValue();
								if (fractionalPart > 0) {
									value.setNanos(fractionalPart);
								} else {
									value.setNanos(0);
								}
								paramObj = value;
							} else {
								// Any other type is treated as an object reference. The text is a
								// claim-check key looked up in the process resources, and an
								// unknown key yields null.
								paramObj = retrieveJavaObject(context,
										paramValue);
							}
						}

						if (nameKeyObjectMap != null) {
							// Values are grouped by element local name. An element whose name was
							// not expected aborts the call with a fault. Because the outer catch
							// handles Throwable, that fault is rewrapped as an input conversion
							// error.
							String parameterName = model.getLocalName(param);
							ArrayList list = (ArrayList) nameKeyObjectMap
									.get(parameterName);
							if (list != null) {
								list.add(paramObj);
							} else {
								throw new ActivityFault(
										activityContext,
										parameterName
												+ " is an unexpected element name.");
							}
						} else {
							retVal.add(paramObj);
						}
					}
				}

				if (nameKeyObjectMap != null) {
					// Builds the result in declared-parameter order, which requires targetClasses
					// to line up with declaredMethodParams. Array parameters, except byte[] and
					// arrays of arrays, get their whole collected list converted by
					// ArrayConversionUtilities.toPrimitiveArray. All other parameters take the
					// first collected value, so a missing scalar element makes list.get(0) throw
					// and ends in a conversion fault.
					for (int jcnt = 0; jcnt < paramElementNames.length; jcnt++) {
						ArrayList list = (ArrayList) nameKeyObjectMap
								.get(paramElementNames[jcnt]);
						if (list.size() >= 0
								&& targetClasses[jcnt] != byte[].class
								&& targetClasses[jcnt].isArray()
								&& !targetClasses[jcnt].getComponentType()
										.isArray()) {
							Object obj = ArrayConversionUtilities
									.toPrimitiveArray(list, targetClasses[jcnt]);
							retVal.add(obj);
						} else {
							retVal.add(list.get(0));
						}
					}
				}

				paramVal = retVal.toArray(new Object[retVal.size()]);

			} catch (Throwable exp) {
				// Any failure in the conversion, including faults raised above, is reported as an
				// input conversion error carrying the exception's class name and text.
				Object[] params = new Object[2];
				params[0] = exp.getClass().getName();
				params[1] = exp.toString();
				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.ACTIVITY_INPUT_CONVERSION_ERROR_MSG,
						params);
				throw new ActivityFault(activityContext, locMsg, exp);
			}
		} else {
			paramVal = null;
		}
		return paramVal;
	}

	/**
	 * This method is used to cast the target classes
	 * 
	 **/
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <N> void populateParameterTypes(
			MethodParameter[] methodParameters, Class[] paramTypes,
			ClassLoader appModuleLoader, ActivityContext<N> activityContext)
			throws JavaObjectArrayException, ActivityLifecycleFault {
		// Fills paramTypes in place, one Class per MethodParameter in order, so the caller must
		// size it to at least methodParameters.length. Accepted names include primitives in plain,
		// "[]" and "[][]" form, "string", "date", "object", "byte[]", and fully qualified class
		// names loaded through appModuleLoader.
		int c = 0;
		for (MethodParameter parameter : methodParameters) {
			String typeName = parameter.getParamType();
			// isArray is false for two-dimensional types and for byte[], so at most one of the two
			// flags is set. With either flag set, the matching brackets are stripped: "int[][]"
			// becomes "int" and is mapped back to int[][].class below.
			boolean isArray = isArray(typeName);
			boolean is2DArray = is2DArray(typeName);
			if (isArray) {
				typeName = typeName.replace("[]", "");
			}
			if (is2DArray) {
				typeName = typeName.replace("[][]", "");
			}

			if (typeName.equals(boolean.class.getName())) {
				if (isArray) {
					paramTypes[c++] = boolean[].class;
				} else if (is2DArray) {
					paramTypes[c++] = boolean[][].class;
				} else {
					paramTypes[c++] = boolean.class;
				}
			} else if (typeName.equals(char.class.getName())) {
				if (isArray) {
					paramTypes[c++] = char[].class;
				} else if (is2DArray) {
					paramTypes[c++] = char[][].class;
				} else {
					paramTypes[c++] = char.class;
				}
			} else if (typeName.equals(byte.class.getName())) {
				if (isArray) {
					paramTypes[c++] = byte[].class;
				} else if (is2DArray) {
					paramTypes[c++] = byte[][].class;
				} else {
					paramTypes[c++] = byte.class;
				}
			} else if (typeName.equals(short.class.getName())) {
				if (isArray) {
					paramTypes[c++] = short[].class;
				} else if (is2DArray) {
					paramTypes[c++] = short[][].class;
				} else {
					paramTypes[c++] = short.class;
				}
			} else if (typeName.equals(int.class.getName())) {
				if (isArray) {
					paramTypes[c++] = int[].class;
				} else if (is2DArray) {
					paramTypes[c++] = int[][].class;
				} else {
					paramTypes[c++] = int.class;
				}
			} else if (typeName.equals(long.class.getName())) {
				if (isArray) {
					paramTypes[c++] = long[].class;
				} else if (is2DArray) {
					paramTypes[c++] = long[][].class;
				} else {
					paramTypes[c++] = long.class;
				}
			} else if (typeName.equals(float.class.getName())) {
				if (isArray) {
					paramTypes[c++] = float[].class;
				} else if (is2DArray) {
					paramTypes[c++] = float[][].class;
				} else {
					paramTypes[c++] = float.class;
				}
			} else if (typeName.equals(double.class.getName())) {
				if (isArray) {
					paramTypes[c++] = double[].class;
				} else if (is2DArray) {
					paramTypes[c++] = double[][].class;
				} else {
					paramTypes[c++] = double.class;
				}
			} else if (typeName.equals("void")) {
				// "void" has no array form and maps straight to void.class.
				paramTypes[c++] = void.class;
			} else if (typeName.equals("string")) {
				if (isArray) {
					paramTypes[c++] = String[].class;
				} else if (is2DArray) {
					paramTypes[c++] = String[][].class;
				} else {

					// A scalar string is loaded by the name java.lang.String through the module
					// loader, like any other class. A load failure becomes a lifecycle fault.
					typeName = String.class.getName();
					// Try to load a class with this name
					try {
						paramTypes[c++] = appModuleLoader.loadClass(typeName);
					} catch (ClassNotFoundException exp) {
						Object[] params = new Object[2];
						params[0] = typeName;
						params[1] = exp.toString();
						LocalizedMessage locMsg = new LocalizedMessage(
								BWJAVAPaletteMessageBundle.CLASS_NOT_FOUND_ERROR_MSG,
								params);
						throw new ActivityLifecycleFault(locMsg, exp);
					}
				}

			} else {
				// The aliases "date" and "object" are mapped to java.util.Date and
				// java.lang.Object. A one-dimensional object array is stored as Object[] right
				// away, and continue skips the class loading below.
				if (typeName.equals("date")) {
					typeName = Date.class.getName();
				}
				if (typeName.equals("object")) {
					if (isArray) {
						paramTypes[c++] = Object[].class;
						continue;
					} else {
						typeName = Object.class.getName();
					}
				}

				// byte[] reaches this point with its brackets intact, because isArray treats it as
				// a scalar base64 value.
				if (typeName.equals("byte[]")) {
					paramTypes[c++] = byte[].class;
				} else {
					// After the brackets are stripped, a one-dimensional array whose element name
					// is not in isBuiltIntypes raises JavaObjectArrayException instead of loading
					// a class. Everything else is loaded by name, and ClassNotFoundException
					// becomes an ActivityLifecycleFault with CLASS_NOT_FOUND_ERROR_MSG.
					if (isArray && !isBuiltIntypes(typeName)) {
						throw new JavaObjectArrayException(
								typeName
										+ "is an Array of User defined Java Object");
					}
					/*
					 * Now the remaining would be the object. Try Loading it as
					 * Class
					 */
					try {
						paramTypes[c++] = appModuleLoader.loadClass(typeName);
					} catch (ClassNotFoundException exp) {
						Object[] params = new Object[2];
						params[0] = typeName;
						params[1] = exp.toString();
						LocalizedMessage locMsg = new LocalizedMessage(
								BWJAVAPaletteMessageBundle.CLASS_NOT_FOUND_ERROR_MSG,
								params);
						throw new ActivityLifecycleFault(locMsg, exp);
					}
				}
			}

		}
	}

	/**
	 * This method is used to get the init method target class
	 * 
	 **/
	@SuppressWarnings("unchecked")
	public static <N> Class[] getInitMethodParameterTypes(Class[] paramTypes,
			JavaInitParameter[] javaInitParameters, ClassLoader appModuleLoader)
			throws ActivityLifecycleFault {
		// Works like populateParameterTypes for init-method parameters, but with no array handling
		// and no "date" alias. It fills paramTypes in place and returns that same array.
		int c = 0;
		for (JavaInitParameter parameter : javaInitParameters) {
			String typeName = parameter.getParamType();
			if (typeName.equals(boolean.class.getName())) {
				paramTypes[c++] = boolean.class;
			} else if (typeName.equals(char.class.getName())) {
				paramTypes[c++] = char.class;
			} else if (typeName.equals(byte.class.getName())) {
				paramTypes[c++] = byte.class;
			} else if (typeName.equals(short.class.getName())) {
				paramTypes[c++] = short.class;
			} else if (typeName.equals(int.class.getName())) {
				paramTypes[c++] = int.class;
			} else if (typeName.equals(long.class.getName())) {
				paramTypes[c++] = long.class;
			} else if (typeName.equals(float.class.getName())) {
				paramTypes[c++] = float.class;
			} else if (typeName.equals(double.class.getName())) {
				paramTypes[c++] = double.class;
			} else if (typeName.equals("void")) {
				paramTypes[c++] = void.class;
			} else {

				/*
				 * Class is not a simple type. Let us find out-The different
				 * mapping for java String name
				 */
				if (typeName.equals("string")) {
					typeName = String.class.getName();
				}
				if (typeName.equals("object")) {
					typeName = Object.class.getName();
				}
				try {
					paramTypes[c++] = appModuleLoader.loadClass(typeName);
				} catch (ClassNotFoundException exp) {
					Object[] params = new Object[2];
					params[0] = typeName;
					params[1] = exp.toString();
					LocalizedMessage locMsg = new LocalizedMessage(
							BWJAVAPaletteMessageBundle.CLASS_NOT_FOUND_ERROR_MSG,
							params);
					throw new ActivityLifecycleFault(locMsg, exp);
				}
			}

		}
		return paramTypes;
	}

	/**
	 * This method maps a Java wrapper, String or Date class name to the
	 * corresponding BW6 type name
	 * 
	 **/
	public static String getBW6Types(String type) {
		// Null in gives null out. Wrapper names, java.lang.String and java.util.Date are matched
		// ignoring case and turned into short names such as "int", "string" or "date". Any other
		// input, including primitive names and array names such as "java.lang.Integer[]", is
		// returned unchanged.
		if (type == null)
			return null;

		String bw6Type = type;
		if (type.equalsIgnoreCase("java.lang.Boolean")) {
			bw6Type = "boolean";
		} else if (type.equalsIgnoreCase("java.lang.Byte")) {
			bw6Type = "byte";
		} else if (type.equalsIgnoreCase("java.lang.Character")) {
			bw6Type = "char";
		} else if (type.equalsIgnoreCase("java.lang.Double")) {
			bw6Type = "double";
		} else if (type.equalsIgnoreCase("java.lang.Float")) {
			bw6Type = "float";
		} else if (type.equalsIgnoreCase("java.lang.Integer")) {
			bw6Type = "int";
		} else if (type.equalsIgnoreCase("java.lang.Long")) {
			bw6Type = "long";
		} else if (type.equalsIgnoreCase("java.lang.Short")) {
			bw6Type = "short";
		} else if (type.equalsIgnoreCase("java.lang.Void")) {
			bw6Type = "void";
		} else if (type.equalsIgnoreCase("java.lang.String")) {
			bw6Type = "string";
		} else if (type.equalsIgnoreCase("java.util.Date")) {
			bw6Type = "date";
		}
		return bw6Type;
	}

	/**
	 * This method is used to get the fault or exception node
	 * 
	 **/
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <N> N getJavaExceptionNode(ActivityContext<N> activityContext,
			ProcessContext<N> context, Class[] allowedExceptionList,
			Throwable targetException) {

		// We have to test if the targetException is of the right type to be
		// thrown as an
		// exception. Else we generate the exception node and return.
		int count = 0;
		int maxCount = 0; // allowedExceptionList may be null

		boolean expFound = false;
		Class allowedExpClass = null;
		N expNode = null;
		// If allowedExceptionList is null then there is no allowed list at all
		if (allowedExceptionList != null) {
			maxCount = allowedExceptionList.length;
		}
		// Scans the allowed classes in order and stops at the first one the exception is an
		// instance of. A superclass listed earlier therefore wins over a subclass listed later,
		// and its index becomes the claim-check suffix. Anything thrown during the scan ends it
		// and returns the node found so far, which is null.
		while (count < maxCount && !expFound) {
			try {

				allowedExpClass = allowedExceptionList[count];
				if (allowedExpClass.isInstance(targetException)) {

					expFound = true;

					expNode = createJavaExceptionNode(activityContext, context,
							targetException, allowedExpClass.getName(), count);
				}
				count++;
			} catch (Throwable e) {
				return expNode;
			}

		}
		return expNode;

	}

	/**
	 * This method is used to create of exception nodes
	 * 
	 **/
	public static <N> N createJavaExceptionNode(
			ActivityContext<N> activityContext, ProcessContext<N> context,
			Throwable targetException, String expName, int elementIndex)
			throws URISyntaxException {

		// Builds a new document whose root element has the local name expName and a namespace made
		// of a fixed string followed by expName. The try/finally closes the element and the
		// document even if startElement throws, so the builder is always left complete.
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(
					"www.tibco.com/plugin/java/JavaMethodActivityException"
							+ expName, expName, "");
		} finally {
			builder.endElement();
			builder.endDocument();
		}
		// The first node the builder produced is the document; its first child is the root
		// element, which is the node returned.
		N returnDoc = builder.getNodes().get(0);
		N outputNode = model.getFirstChild(returnDoc);
		NodeFactory<N> factory = model.getFactory(returnDoc);
		/**
		 * * Create the exception node and populate it*
		 */
		N javaObjectNode = factory.createElement("", expName, "");
		// Stores the exception object as a process resource. The key is the class name, then the
		// activity id, then the index, so class "java.io.IOException", activity "A1" and index 0
		// give the key "java.io.IOExceptionA10".
		String claimCheck = setJavaObjResource(context, targetException,
				activityContext, Integer.toString(elementIndex));
		N valueNode = factory.createText(claimCheck);
		if (valueNode != null) {
			model.appendChild(javaObjectNode, valueNode);
		}
		// The root element is returned with one child, named expName and in no namespace, whose
		// text is the claim-check key.
		model.appendChild(outputNode, javaObjectNode);
		return outputNode;
	}

	/**
	 * This method is used to get the document node
	 * 
	 **/
	public static <N> N getDocumentNode(ActivityContext<N> activityContext,
			ProcessContext<N> context) {

		// Builds a document whose single root element takes its namespace and local name from the
		// activity's output type. With no output type, both are null. Unlike
		// createJavaExceptionNode, this returns the document node, not the root element.
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		String namespace = null;
		String localName = null;
		if (activityContext.getActivityOutputType() != null) {
			namespace = activityContext.getActivityOutputType()
					.getTargetNamespace();
			localName = activityContext.getActivityOutputType().getLocalName();
		}
		try {
			builder.startElement(namespace, localName, "");
		} finally {
			builder.endElement();
			builder.endDocument();
		}

		return builder.getNodes().get(0);
	}

	/**
	 * This method gets the equivalent java class
	 * 
	 **/
	public static Class<?> getEquivalentClass(final String stype,
			boolean repeating) {
		// Maps type names, including the aliases i1, i2, i4, i8 and dateTime, to Java classes, and
		// uses the one-dimensional array form when repeating is true. "binary" maps to byte[], or
		// byte[][] when repeating. A name that matches nothing returns String.class whatever
		// repeating is, and stype must not be null.
		Class<?> theClass = String.class;
		if (stype.equals("string")) {
			if (repeating)
				theClass = String[].class;
			else
				theClass = String.class;
		} else if (stype.equals("char")) {
			if (repeating)
				theClass = char[].class;
			else
				theClass = char.class;
		} else if (stype.equals("int") || stype.equals("i4")) {
			if (repeating)
				theClass = int[].class;
			else
				theClass = int.class;
		} else if (stype.equals("long") || stype.equals("i8")) {
			if (repeating)
				theClass = long[].class;
			else
				theClass = long.class;
		} else if (stype.equals("double")) {
			if (repeating)
				theClass = double[].class;
			else
				theClass = double.class;
		} else if (stype.equals("float")) {
			if (repeating)
				theClass = float[].class;
			else
				theClass = float.class;
		} else if (stype.equals("binary")) {
			if (repeating)
				theClass = byte[][].class;
			else
				theClass = byte[].class;
		} else if (stype.equals("byte") || stype.equals("i1")) {
			if (repeating)
				theClass = byte[].class;
			else
				theClass = byte.class;
		} else if (stype.equals("short") || stype.equals("i2")) {
			if (repeating)
				theClass = short[].class;
			else
				theClass = short.class;
		} else if (stype.equals("boolean")) {
			if (repeating)
				theClass = boolean[].class;
			else
				theClass = boolean.class;
		} else if (stype.equals("date") || stype.equals("dateTime")) {
			if (repeating)
				theClass = Date[].class;
			else
				theClass = Date.class;
		} else if (stype.equals("ObjectReference")) {
			if (repeating)
				theClass = Object[].class;
			else
				theClass = Object.class;
		}

		return theClass;

	}

	/**
	 * This method is used to convert to Typed Node Value
	 * 
	 **/
	@SuppressWarnings("unchecked")
	public static <N, A> N cast2NodeValue(Object retObject, String fieldType,
			ProcessingContext<N> pcx, NodeFactory<N> factory) {

		// Turns a returned Java value into a text node holding its canonical XML form, and returns
		// null for null input. Types with no branch below, such as object arrays or arbitrary
		// objects, also give null. fieldType only matters for Date values and byte[].
		N valueNode = null;

		TypedContext<N, A> tc = pcx.getTypedContext(null);
		if (retObject == null) {
			return null;
		} else if (retObject instanceof String) {
			valueNode = factory.createText((String) retObject);
		} else if (retObject instanceof Boolean) {
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			// Each wrapper is turned into its primitive through its string form, then wrapped in
			// an atom whose canonical form becomes the text; Boolean.TRUE, for example, gives
			// "true".
			boolean boolValue = Boolean.valueOf(retObject.toString());
			A atom = atomBridge.createBoolean(boolValue);

			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Byte) {
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			byte byteValue = Byte.valueOf(retObject.toString());
			A atom = atomBridge.createByte(byteValue);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Character) {
			AtomBridge<A> atomBridge = tc.getAtomBridge();

			// A Character becomes a one-character string atom.
			A atom = atomBridge.createString(retObject.toString());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Short) {
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			short shortValue = Short.valueOf(retObject.toString());
			A atom = atomBridge.createShort(shortValue);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Integer) {
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			int intValue = Integer.valueOf(retObject.toString());
			A atom = atomBridge.createInt(intValue);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Long) {
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			long longValue = Long.valueOf(retObject.toString());
			A atom = atomBridge.createLong(longValue);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Float) {
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			float floatValue = Float.valueOf(retObject.toString());
			A atom = atomBridge.createFloat(floatValue);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Double) {
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			double doubleValue = Double.valueOf(retObject.toString());
			A atom = atomBridge.createDouble(doubleValue);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Date) {

			// java.sql.Timestamp extends Date, so timestamps also take this branch, and any
			// nanoseconds beyond the millisecond field are lost.
			Date date = (Date) retObject;
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);

			A atom = null;
			AtomBridge<A> atomBridge = tc.getAtomBridge();
			// fieldType "date", in any case, produces a date with no time fields; otherwise a full
			// dateTime is produced. Calendar months start at 0, hence the +1. The zone offset and
			// DST offset in milliseconds are divided by 60000 to get minutes, so 3600000 + 3600000
			// gives 120.
			if (fieldType.equalsIgnoreCase("date")) {
				atom = atomBridge.createDate(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH) + 1,
						calendar.get(Calendar.DAY_OF_MONTH),
						Integer.MIN_VALUE);

			} else {
				atom = atomBridge.createDateTime(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH) + 1,
						calendar.get(Calendar.DAY_OF_MONTH),
						calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE),
						calendar.get(Calendar.SECOND),
						calendar.get(Calendar.MILLISECOND), null,
						(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000);
			}
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (fieldType != null && fieldType.equals("byte[]")) {
			byte[] value = (byte[]) retObject;
			if (value != null) {
				AtomBridge<A> atomBridge = tc.getAtomBridge();
				A atom = atomBridge.createBase64Binary(value);
				valueNode = factory.createText(atomBridge.getC14NForm(atom));
			}
		}
		return valueNode;
	}

	/**
	 * This method is used to check if the return type is of Object Array Type
	 * 
	 **/
	public static boolean isObjectArrayReturnType(String returnTypeName,
			Object retObject) {
		// Strips one or two array levels, returns false for built-in names, and then compares what
		// is left with the simple class name of retObject, meaning the text after its last dot.
		// For example, "Foo[]" matches an object of class pkg.Foo. A null retObject gives false.
		if (returnTypeName == null) {
			return false;
		}
		if (is2DArray(returnTypeName)) {
			returnTypeName = returnTypeName.replace("[][]", "");
		} else if (returnTypeName.contains("[]")) {
			returnTypeName = returnTypeName.replace("[]", "");
		}
		if (isBuiltIntypes(returnTypeName)) {
			return false;
		}

		String objectName = null;
		String returnName = null;
		if (retObject != null) {
			objectName = retObject.getClass().getName();
			returnName = objectName.substring(objectName.lastIndexOf(".") + 1);
		}

		return returnTypeName.equals(returnName);
	}

	/**
	 * This method is used to check if a String is Built-in Java Type
	 * 
	 **/
	public static boolean isBuiltIntypes(String types) {
		// Checks for exact, case-sensitive membership. The set holds the eight primitive names,
		// "void", "String" with a capital S, "base64Binary" and "date"; lowercase "string" is not
		// in it. The set is rebuilt on every call.
		String dataTypes[] = new String[] { boolean.class.getName(),
				byte.class.getName(), char.class.getName(),
				double.class.getName(), float.class.getName(),
				int.class.getName(), long.class.getName(),
				short.class.getName(), "String", "base64Binary",
				void.class.getName(), "date" };
		Set<String> VALUES = new HashSet<String>(Arrays.asList(dataTypes));
		if (VALUES.contains(types)) {
			return true;
		}
		return false;
	}

	/**
	 * This method is used to check if the Wrapper class is a Primitive Java
	 * Type
	 * 
	 **/
	public static boolean isWrapperClass(String param) {
		// param must not be null. One or two array levels are stripped, then the remaining name is
		// matched case-sensitively against wrapper names in either simple or fully qualified form,
		// so "Integer[]" and "java.lang.Integer" both return true.
		if (is2DArray(param)) {
			param = param.replace("[][]", "");
		} else if (param.contains("[]")) {
			param = param.replace("[]", "");
		}

		String dataTypesResolve[] = new String[] { "java.lang.Boolean",
				"java.lang.Byte", "java.lang.Character", "java.lang.Double",
				"java.lang.Float", "java.lang.Integer", "java.lang.Long",
				"java.lang.Short", "java.lang.Void", "Boolean", "Byte",
				"Character", "Double", "Float", "Integer", "Long", "Short",
				"Void" };

		Set<String> VALUES = new HashSet<String>(Arrays.asList(dataTypesResolve));
		if (VALUES.contains(param)) {
			return true;
		}
		return false;
	}

	/**
	 * This method is used to retrieve the Java Object from the process
	 * resources
	 * 
	 **/
	@SuppressWarnings("unchecked")
	public static <N> Object retrieveJavaObject(ProcessContext<N> context,
			String key) {
		SerializableActivityResource objResource = null;
		Object declaredobject = null;
		// Returns the stored object only when the resource under the key is a
		// SerializableActivityResource. A missing key, or a resource of another kind, gives null,
		// because instanceof is false for null.
		ActivityResource resource = context.getProcessResource(key);

		if ((Object) resource instanceof SerializableActivityResource) {
			objResource = (SerializableActivityResource) (Object) resource;

		}

		if (objResource != null) {
			declaredobject = objResource.getResource();
		}
		return declaredobject;
	}

	/**
	 * This method is used to store the object as a process resource and
	 * return its claim check key
	 * 
	 **/
	public static <N> String setJavaObjResource(ProcessContext<N> pc,
			Object javaObjectRef, ActivityContext<N> activityContext,
			String elementIndex) {
		JavaSerializableResourceImpl objResource = null;

		// javaObjectRef must not be null, since its class name begins the key. The same class,
		// activity id and index always produce the same key.
		String claimCheckString = javaObjectRef.getClass().getName()
				+ activityContext.getActivityId() + elementIndex;

		objResource = new JavaSerializableResourceImpl();
		objResource.setResource(javaObjectRef);

		pc.setProcessResource(claimCheckString, objResource);
		return claimCheckString;
	}

	/**
	 * This method is used to convert Primitive types to Objects
	 * 
	 **/
	public static Object ConvertPrimitiveDataToObject(String paramType,
			String paramValue) throws Exception {
		Object retVal = null;
		// paramValue must not be null. For boolean, the text is trimmed and the XPath-style
		// "true()" is accepted as "true"; any other text except "true" in any case gives false.
		// Malformed numbers throw NumberFormatException, and a type name not listed here throws a
		// generic Exception.
		if (paramType.equals("string")) {
			retVal = new String(paramValue);
		} else if (paramType.equals("boolean")) {
			String value = paramValue.trim();

			if (value.equals("true()")) {
				value = "true";
			}

			retVal = new Boolean(value);
		} else if (paramType.equals("byte")) {
			retVal = new Byte(paramValue);
		} else if (paramType.equals("short")) {
			retVal = new Short(paramValue);
		} else if (paramType.equals("char")) {
			// Text longer than one character is rejected for char.
			if (paramValue.length() > 1) {
				throw new Exception("Not a valid character data");
			}
			char charVal = paramValue.charAt(0);

			retVal = new Character(charVal);
		} else if (paramType.equals("int")) {

			retVal = new Integer(paramValue);
		} else if (paramType.equals("long")) {

			retVal = new Long(paramValue);
		} else if (paramType.equals("float")) {
			retVal = new Float(paramValue);
		} else if (paramType.equals("double")) {

			retVal = new Double(paramValue);
		} else {
			throw new Exception("Invalid Primitive Data Type");
		}

		return retVal;

	}

	/**
	 * This method is used to return whether the type is a one-dimensional
	 * array
	 * 
	 * @param arrayType
	 *            the type name
	 * @return true for a one-dimensional array type other than byte[]
	 */
	public static boolean isArray(String arrayType) {
		// Checks for two dimensions first, so "int[][]" returns false. byte[] also returns false
		// because it stands for a single base64Binary value, while "int[]" returns true.
		if (is2DArray(arrayType)) {
			return false;
		}
		if (arrayType != null && arrayType.contains("[]")) {
			// Array of byte is treated to an unwrapped base64Binary
			// So, return false for this
			if (arrayType.equals("byte[]")) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method is used to return whether the type is a 2-Dimensional Array
	 * 
	 * @param arrayType
	 *            the type name
	 * @return true if the type name contains [][]
	 */
	public static boolean is2DArray(String arrayType) {
		// This is a substring test, so names with three or more bracket pairs also count as
		// two-dimensional.
		if (arrayType != null && arrayType.contains("[][]")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * This method is used to create appropriate array by identifying the type of array
	 * 
	 * @param elementClass
	 *            the array class to create
	 * @param count
	 *            the array length
	 * @return the new array, or null for an unsupported class
	 */
	public static Object createArray(Class<?> elementClass, int count) {
		// Allocates a zeroed or null-filled array of length count for an exact match on a
		// supported array class. For byte[][] only the outer array is allocated. Any other class,
		// such as Integer[], gives null, and a negative count throws NegativeArraySizeException.
		Object array = null;

		if (elementClass == String[].class) {
			array = new String[count];
		} else if (elementClass == char[].class) {
			array = new char[count];
		} else if (elementClass == int[].class) {
			array = new int[count];
		} else if (elementClass == long[].class) {
			array = new long[count];
		} else if (elementClass == double[].class) {
			array = new double[count];
		} else if (elementClass == float[].class) {
			array = new float[count];
		} else if (elementClass == byte[][].class) {
			array = new byte[count][];
		} else if (elementClass == short[].class) {
			array = new short[count];
		} else if (elementClass == boolean[].class) {
			array = new boolean[count];
		} else if (elementClass == Date[].class) {
			array = new Date[count];
		} else if (elementClass == Object[].class) {
			array = new Object[count];
		}

		return array;
	}

	/**
	 * This method populates an element in an array
	 * 
	 * @param array
	 *            the array to fill
	 * @param elementClass
	 *            the class of the array
	 * @param index
	 *            the index to set
	 * @param atomicValue
	 *            the value to convert
	 * @param fieldType
	 *            the field type used for dates
	 * @param atomBridge
	 *            the atom bridge
	 * @param pc
	 *            the process context holding object references
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static <N, A> void populateArrayElement(Object array,
			Class<?> elementClass, int index, A atomicValue, String fieldType,
			AtomBridge<A> atomBridge, ProcessContext<N> pc) throws Exception {
		// Stores a value converted from the atom at array[index] according to elementClass, using
		// the same set of classes as createArray. A class with no branch here is silently left
		// unset.
		if (elementClass == String[].class) {
			((String[]) array)[index] = atomBridge.getC14NForm(atomicValue);
		} else if (elementClass == char[].class) {
			// A char is stored only when the canonical text is exactly one character long;
			// otherwise the slot keeps its default value.
			String stringValue = atomBridge.getC14NForm(atomicValue);
			if (stringValue.length() == 1) {
				((char[]) array)[index] = stringValue.charAt(0);
			}
		} else if (elementClass == int[].class) {
			((int[]) array)[index] = atomBridge.getInt(atomicValue);
		} else if (elementClass == long[].class) {
			((long[]) array)[index] = atomBridge.getLong(atomicValue);
		} else if (elementClass == double[].class) {
			((double[]) array)[index] = atomBridge.getDouble(atomicValue);
		} else if (elementClass == float[].class) {
			((float[]) array)[index] = atomBridge.getFloat(atomicValue);
		} else if (elementClass == short[].class) {
			((short[]) array)[index] = atomBridge.getShort(atomicValue);
		} else if (elementClass == byte[][].class) {
			((byte[][]) array)[index] = atomBridge.getBase64Binary(atomicValue);
		} else if (elementClass == boolean[].class) {
			((boolean[]) array)[index] = atomBridge.getBoolean(atomicValue);
		} else if (elementClass == Date[].class) {
			((Date[]) array)[index] = (Date) cast2Java(atomicValue, fieldType,
					atomBridge, pc);
		} else if (elementClass == Object[].class) {
			// For Object[], the atom's text is a claim-check key. An empty key leaves the slot
			// null; any other key is looked up in the process resources.
			String claimCheck = atomBridge.getC14NForm(atomicValue);
			if (!claimCheck.equals("")) {
				Object checked = retrieveJavaObject(pc, claimCheck);
				if (checked == "Null Object Place Holder") {
					checked = null;
				}
				((Object[]) array)[index] = checked;
			}
		}
	}

	/**
	 * This method is used to convert to Java Objects by type
	 * 
	 **/
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static <A> Object cast2Java(A value, String stype,
			AtomBridge<A> atomBridge, ProcessContext pc) throws Exception {

		// Converts an atom to a Java value chosen by type name, accepting the same aliases as
		// getEquivalentClass. A type name with no branch returns the atom itself unchanged.
		Object casted = value;
		if (stype.equals("string")) {
			casted = atomBridge.getC14NForm(value);

		} else if (stype.equals("char")) {
			// An empty string becomes a space character instead of failing.
			String str = atomBridge.getC14NForm(value);
			if (str.length() >= 1) {
				casted = new Character(str.charAt(0));
			} else {
				casted = new Character(' ');
			}
		} else if (stype.equals("int") || stype.equals("i4")) {
			casted = new Integer(atomBridge.getInt(value));
		} else if (stype.equals("long") || stype.equals("i8")) {
			casted = new Long(atomBridge.getLong(value));
		} else if (stype.equals("double")) {
			casted = new Double(atomBridge.getDouble(value));
		} else if (stype.equals("float")) {
			casted = new Float(atomBridge.getFloat(value));
		} else if (stype.equals("byte") || stype.equals("i1")) {
			casted = new Byte(atomBridge.getByte(value));
		} else if (stype.equals("short") || stype.equals("i2")) {
			casted = new Short(atomBridge.getShort(value));
		} else if (stype.equals("boolean")) {
			casted = new Boolean(atomBridge.getBoolean(value));
		} else if (stype.equals("date")) {
			Calendar cal = Calendar.getInstance();
			// The atom's month runs from 1 to 12 and Calendar months start at 0, so the atom's
			// month minus one is passed.
			cal.set(atomBridge.getYear(value), atomBridge.getMonth(value) - 1,
					atomBridge.getDayOfMonth(value));
			casted = new Date(cal.getTimeInMillis());
		} else if (stype.equals("dateTime")) {
			Calendar cal = Calendar.getInstance();
			// Converts to a Timestamp in the same way as the date branch of getMethodParamValues.
			// Whole seconds go into the Calendar, and the fractional part, moved nine places,
			// becomes the nanos.
			cal.set(atomBridge.getYear(value), atomBridge.getMonth(value) - 1,
					atomBridge.getDayOfMonth(value),
					atomBridge.getHourOfDay(value),
					atomBridge.getMinute(value),
					atomBridge.getSecondsAsBigDecimal(value).intValue());
			java.sql.Timestamp timestamp = new java.sql.Timestamp(
					cal.getTimeInMillis());
			int fractionalPart = atomBridge.getFractionalSecondPart(value)
					.movePointRight(9).intValue();
			if (fractionalPart > 0) {
				timestamp.setNanos(fractionalPart);
			} else {
				timestamp.setNanos(0);
			}
			casted = timestamp;
		} else if (stype.equals("ObjectReference")) {
			// The canonical text is a claim-check key; an unknown key gives null.
			String claimCheck = atomBridge.getC14NForm(value);
			casted = retrieveJavaObject(pc, claimCheck);
			if (casted == "Null Object Place Holder") {
				casted = null;
			}
		}
		return casted;

	}
}
