/*
 * Converts between the XML input and output of the EJB and Java activities and the Java values
 * used for reflective calls. Parameter type names from the activity model are resolved to Class
 * objects by populateParameterTypes or getInitMethodParameterTypes, and getMethodParamValues turns
 * the ParameterN elements of the input into an argument array of matching Java values. Values that
 * are not simple types travel as claim-check strings: setJavaObjResource stores an object under a
 * new key in a caller-supplied map, and retrieveJavaObject looks a key up in the process's
 * serializable resource store. When a reflective constructor call fails,
 * constructDeclaredClassObject turns the error into an ActivityFault, attaching an XML exception
 * node built by getJavaExceptionNode and createJavaExceptionNode if the thrown exception matches a
 * declared exception class. cast2NodeValue, the get*DocumentNode builders and the array helpers
 * cover the reverse direction, from Java results to output XML.
 */
package com.tibco.bw.palette.ejb.runtime.util;

import com.tibco.bw.palette.java.runtime.util.JavaSerializableResourceImpl;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;
import com.tibco.bw.palette.ejb.model.java.JavaInitParameter;
import com.tibco.bw.palette.ejb.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ejb.runtime.fault.EJBPaletteException;
import com.tibco.bw.palette.ejb.runtime.fault.JavaObjectArrayException;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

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
 * This class contains all the util methods to help the EJB activities at run time
 *
 *
 */
public class JavaInvocationUtility {
	 /***
     * Constructs the declared class object 
     * @param <N>
     * @param declaredConstructor
     * @param paramValues
     * @param ClassName
     * @param activityContext
     * @param context
     * @param m_declaredMethodExceptionClass
     * @param map
     * @return
     * @throws ActivityFault
     */
    public static <N> Object constructDeclaredClassObject(Constructor declaredConstructor,
						                                    Object[] paramValues,
						                                    String ClassName,
						                                    ActivityContext<N> activityContext,
						                                    ProcessContext<N> context,
						                                    Class[] m_declaredMethodExceptionClass,
                                                            HashMap map) throws ActivityFault
    
    {
		// Each failure kind below becomes an ActivityFault with its own message key and
		// parameters; only a failure thrown by the constructor body itself can carry an exception
		// node.
		Object declClassObj = null;
		try {

            // Constructor.newInstance unwraps the array into individual arguments, so paramValues
            // must match the constructor's parameter count and types in order.
            declClassObj = declaredConstructor.newInstance(paramValues);
			
			return declClassObj;
		} catch (InstantiationException exp) {

			// Message parameters are the declaring class name, the reflection exception's class
			// and its text, in that order, as the CONSTRUCTOR_INVOKE_FAILED_MSG key expects.
			Object[] params = new Object[3];
			params[0] = declaredConstructor.getDeclaringClass().getName();
			params[1] = exp.getClass().getName();
			params[2] = exp.toString();
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.CONSTRUCTOR_INVOKE_FAILED_MSG, params);
            throw new ActivityFault(activityContext, locMsg, exp);

		} catch (IllegalAccessException exp) {

            Object[] params = new Object[3];
			params[0] = declaredConstructor.getDeclaringClass().getName();
			params[1] = exp.getClass().getName();
			params[2] = exp.toString();
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.CONSTRUCTOR_INVOKE_FAILED_MSG, params);
            throw new ActivityFault(activityContext, locMsg, exp);

		} catch (IllegalArgumentException exp) {

            // A wrong argument count or a value that cannot be converted to a parameter type ends
            // here; this message key takes two parameters, not three.
            Object[] params = new Object[2];
            params[0] = declaredConstructor.getDeclaringClass().getName();
			params[1] = exp.getLocalizedMessage();
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.CONSTRUCTOR_ILLEGAL_ARGUMENT_EXCEPTION_MSG, params);
            throw new ActivityFault(activityContext, locMsg, exp);

		} catch (InvocationTargetException exp) {
			// The constructor itself threw, so the real cause is unwrapped and used for both the
			// fault node and the QName instead of the reflection wrapper.
			Throwable targetExp = exp.getTargetException();
			// Returns null when m_declaredMethodExceptionClass is null or none of its classes
			// matches targetExp; in that case no child elements are added and the fault is raised
			// without detail content.
			N expNode = getJavaExceptionNode(activityContext, context, m_declaredMethodExceptionClass, targetExp, map);

			MutableModel<N> model = activityContext.getXMLProcessingContext().getMutableContext().getModel();
			if (expNode != null) {
				NodeFactory<N> factory = model.getFactory(expNode);

				// The two unqualified children added here sit beside the claim-check child that
				// createJavaExceptionNode already placed under expNode, so the fault node carries
				// the class name, message and a reference to the live exception object.
				N exceptionClassNameElement = factory.createElement("", "exceptionClassName", "");
				N exceptionClassNameText = factory.createText(targetExp.getClass().getName());
				model.appendChild(exceptionClassNameElement, exceptionClassNameText);
				model.appendChild(expNode, exceptionClassNameElement);

				N exceptionMessageElement = factory.createElement("", "exceptionMessage", "");
				N exceptionMessageText = factory.createText(targetExp.getMessage());
				model.appendChild(exceptionMessageElement, exceptionMessageText);
				model.appendChild(expNode, exceptionMessageElement);
			}

               Object[] params = new Object[3];
			params[0] = ClassName;
			params[1] = targetExp;
			params[2] = targetExp.getMessage();
			// The QName's local part is the thrown exception's full class name, for example
			// java.io.IOException, under a fixed namespace, which gives each exception class its
			// own fault name.
			QName qName = new QName("www.tibco.com/plugin/java/JavaMethodActivityException",
			                        targetExp.getClass().getName());
               LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.CONSTRUCTOR_EXCEPTION_MSG, params);
               throw new ActivityFault(activityContext, locMsg, expNode, qName, targetExp);

		} catch (Throwable exp) {

            // Anything not caught above, such as an ExceptionInInitializerError raised by the
            // class's static initialiser during newInstance, is reported with the generic
            // constructor-failed message.
            Object[] params = new Object[3];
			params[0] = ClassName;
			params[1] = exp.getClass().getName();
			params[2] = exp.toString();

            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.CONSTRUCTOR_INVOKE_FAILED_MSG, params);

            throw new ActivityFault(activityContext, locMsg, exp);
		}
   
    }
    
    
    /**
     * Gets the method parameter values
     * @param activityLogger
     * @param input
     * @param targetClasses
     * @param model
     * @param methodParameters
     * @param processContext
     * @param activityContext
     * @return
     * @throws EJBPaletteException
     */
    public static <N, A> Object[] getMethodParamValues(ActivityLogger activityLogger,
						                                 N input,
						                                 Class[] targetClasses,
						                                 Model<N> model,
						                                 MethodParameter[] methodParameters,
						                                 ProcessContext<N> processContext,
						                                 ActivityContext<N> activityContext) throws EJBPaletteException

    {
		// Element [1] of the current thread's stack trace is this method's own frame, so the debug
		// line is prefixed with "Method:getMethodParamValues".
		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new Object[] { new StringBuilder("Method:").append(Thread.currentThread().getStackTrace()[1].getMethodName())
				.append("----").append("Get method parameter values from declared method.").toString() });

		// Stays null when there are no method parameters, so callers receive null rather than an
		// empty array for a no-argument method.
		Object[] paramVal = null;
		if (methodParameters != null && methodParameters.length > 0) {

			try {

				N methodparames = input;
				List<String> paramList = new ArrayList<String>();

				// Input elements are expected to be named Parameter1, Parameter2 and so on, one
				// name per declared parameter in declaration order.
				String[] paramElementNames = new String[methodParameters.length];
				for (int icnt = 0; icnt < paramElementNames.length; icnt++) {
					paramElementNames[icnt] = new String(new StringBuilder("Parameter").append((icnt + 1)).toString());
					N param = model.getFirstChildElementByName(methodparames, null, paramElementNames[icnt]);
					String parameter = null;
					if (param != null) {
						parameter = model.getStringValue(param);
					}
					paramList.add(parameter);
				}

				List<Object> retVal = new ArrayList<Object>(methodParameters.length);
				HashMap nameKeyObjectMap = null;

				if (paramElementNames != null && paramElementNames.length > 0) {
					// One list is created per parameter name so that repeated elements of the same
					// name, which is how an array argument arrives, can be gathered before
					// conversion.
					nameKeyObjectMap = new HashMap();
					for (int icnt = 0; icnt < paramElementNames.length; icnt++) {
						nameKeyObjectMap.put(paramElementNames[icnt], new ArrayList());
					}
				}

				if (methodparames != null) {

					MethodParameter targetClassEObject = null;

					int classCnt = 0;
					String paramName = null;
					// Walks every child element in document order; each one yields one converted
					// value that is appended to the list for its element name.
					for (N param : model.getChildElements(methodparames)) {
						// get the paramName field from the MethodParameter instance for the parameter type and value
						if (methodParameters != null && classCnt <= methodParameters.length) {
							// The MethodParameter index advances only when the element name
							// changes from the previous one; for children Parameter1, Parameter2,
							// Parameter2, Parameter3 the indexes used are 0, 1, 1 and 2, so all
							// items of an array argument share one declared type.
							if (paramName == null || paramName.equals(model.getLocalName(param))) {
								paramName = model.getLocalName(param);
							} else {
								classCnt = classCnt + 1;
								paramName = model.getLocalName(param);
							}
							targetClassEObject = methodParameters[classCnt];
						}

						String paramValue = null;
						if (param != null) {
							// Get parameteter value from the input XML payload
							paramValue = model.getStringValue(param);
						}

						// Should be one of the valid java primitive types => boolean , char , byte , short , int ,
						// long , float, double , String
						// Invoke it on the EJB business methods by converting
						// the string data of the payload to java primitive
						// data type
						String targetClass = getBW6Types(targetClassEObject.getParamType());

						// The typed context and atom bridge are only needed by the byte[] and date
						// branches, which read the typed XML value of the element instead of its
						// string text.
						Object paramObj = null;
						TypedContext<N, A> tc = processContext.getXMLTypedContext();
						TypedModel<N, A> typedModel = tc.getModel();
						AtomBridge<A> atomBridge = tc.getAtomBridge();

						// For a type such as int[] the element type int is what each repeated
						// element is converted to; byte[] is reported as not an array by isArray,
						// so it keeps its name and reaches the base64 branch.
						boolean isArray = isArray(targetClass);

						if (isArray) {
							// if the parameter type is an array type, then we get data like this:
							// [Obj1, Obj2, Obj3..]
							// But when we invoke the method, we want to pass the array type data directly. So we will
							// trim the '[]' now.
							targetClass = targetClass.replace("[]", "");
						}

						// The type names compared here are the short forms produced by
						// getBW6Types, so java.lang.String arrives as "string" and
						// java.lang.Integer as "int"; parse failures such as
						// Integer.valueOf("abc") throw and are turned into an EJBPaletteException
						// by the outer catch.
						if (targetClass.equals("string")) {
							paramObj = paramValue;
						} else if (targetClass.equals(boolean.class.getName())) {

							Boolean booleanVal = Boolean.valueOf(paramValue);
							paramObj = booleanVal;
						} else if (targetClass.equals(char.class.getName())) {

							// Only the first character of the text is used; "xyz" becomes 'x', and
							// an empty value throws, which the outer catch reports.
							char[] charParam = paramValue.toCharArray();
							Character charType = charParam[0];
							paramObj = charType;
						} else if (targetClass.equals(byte.class.getName())) {

							Byte byteType = Byte.valueOf(paramValue);
							paramObj = byteType;
						} else if (targetClass.equals(short.class.getName())) {

							Short shortType = Short.valueOf(paramValue);
							paramObj = shortType;
						} else if (targetClass.equals(int.class.getName())) {

							Integer intType = Integer.valueOf(paramValue);
							paramObj = intType;
						} else if (targetClass.equals(long.class.getName())) {

							Long longType = Long.valueOf(paramValue);
							paramObj = longType;
						} else if (targetClass.equals(float.class.getName())) {

							Float floatType = Float.valueOf(paramValue);
							paramObj = floatType;
						} else if (targetClass.equals(double.class.getName())) {

							Double doubleType = Double.valueOf(paramValue);
							paramObj = doubleType;
						} else if (targetClass != null && targetClass.equals("byte[]")) {

							A atom = atomBridge.unwrapAtom(typedModel.getValue(param));
							paramObj = atomBridge.getBase64Binary(atom);
						}
						else if (targetClass.equalsIgnoreCase("date")) {
							int fractionalPart;
							// Calendar months are zero-based while the atom's month starts at 1,
							// hence the minus one; seconds are truncated to an int and the
							// fraction is restored separately below.
							A atom = atomBridge.unwrapAtom(typedModel.getValue(param));
							Calendar cal = Calendar.getInstance();
							cal.set(atomBridge.getYear(atom), atomBridge.getMonth(atom) - 1,
							        atomBridge.getDayOfMonth(atom), atomBridge.getHourOfDay(atom),
							        atomBridge.getMinute(atom), atomBridge.getSecondsAsBigDecimal(atom).intValue());
							Timestamp value = new Timestamp(cal.getTimeInMillis());

							// Moving the decimal point nine places converts the fractional second
							// to nanoseconds, for example 0.125 becomes 125000000.
							fractionalPart = atomBridge.getFractionalSecondPart(atom).movePointRight(9).intValue();
							// persists the fractional portion of the DateTime value
							if (fractionalPart > 0) {
								value.setNanos(fractionalPart);
							} else {
								// Setting zero is needed because Calendar.getInstance carries the
								// current wall-clock milliseconds, which the Timestamp would
								// otherwise keep as a stray fraction.
								value.setNanos(0);
							}
							paramObj = value;
						}
						// We need to treat this as reference to an Object in memory
						else {
							// Any other type name means the text is a claim-check key, and the
							// argument is the stored object, or null when the key is not in the
							// store.
							paramObj = JavaInvocationUtility.retrieveJavaObject(processContext, paramValue, activityLogger);
						}

						// nameKeyObjectMap is created whenever methodParameters is non-empty, so
						// in this method values are always gathered per name and assembled in the
						// loop below.
						if (nameKeyObjectMap != null) {
							ArrayList list = (ArrayList) nameKeyObjectMap.get(model.getLocalName(param));
							if (list != null) {
								list.add(paramObj);
							}
						} else {
							retVal.add(paramObj);
						}

					}

				}

				// Arguments are assembled in ParameterN order regardless of the order of the input
				// elements, so retVal lines up with targetClasses index by index.
				if (nameKeyObjectMap != null) {
					for (int jcnt = 0; jcnt < paramElementNames.length; jcnt++) {
						ArrayList list = (ArrayList) nameKeyObjectMap.get(paramElementNames[jcnt]);
						// A single value, a non-array target or an array-of-arrays target is
						// passed as the first gathered value; only a flat array target with
						// several gathered values is built into one array, for example Integers 1,
						// 2, 3 for int[] become an int[] of three.
						if (list.size() == 1 || !targetClasses[jcnt].isArray() || targetClasses[jcnt].getComponentType().isArray()) {
							retVal.add(list.get(0));
						} else {
							Object obj = ArrayConversionUtilities.toPrimitiveArray(list, targetClasses[jcnt]);
							retVal.add(obj);
						}
					}
				}

				paramVal = retVal.toArray(new Object[retVal.size()]);
			} catch (Throwable exp) {

				// Every failure during conversion, from parsing to class mismatch, is logged once
				// and rethrown as an EJBPaletteException wrapping the original cause.
				activityLogger.error(RuntimeMessageBundle.ERROR_FORMAT1, new String[] { "failed to do the activity input conversion" });
				throw new EJBPaletteException(activityContext, exp);
			}
		}

		return paramVal;
    }

	/**
	 * Populates the parameter types
	 * @param <N>
	 * @param methodParameters
	 * @param paramTypes
	 * @param model
	 * @param appModuleLoader
	 * @throws ClassNotFoundException
	 * @throws JavaObjectArrayException
	 */
	public static <N> void populateParameterTypes(MethodParameter[] methodParameters,
						                            Class[] paramTypes,
						                            Model<N> model,
						                            ClassLoader appModuleLoader) throws ClassNotFoundException, JavaObjectArrayException {

		// c is the next free slot in the caller-supplied paramTypes, which must be at least as
		// long as methodParameters; the slots are filled in parameter order.
		String typeName;
		int c = 0;
		for (MethodParameter parameter : methodParameters) {
			typeName = parameter.getParamType();
			boolean isArray = isArray(typeName);
			if (isArray) {
				// if the parameter type is an array type, then we will get data like this:
				// java.lang.String[]
				// If we got that, we should firstly get the component type: java.lang.String
				typeName = typeName.replace("[]", "");
			}

            // Primitive names map to the primitive class or, when the type ended in [], to the
            // primitive array class, so "int[]" yields int[].class.
            if (typeName.equals(boolean.class.getName())) {
                if (isArray) {
                    paramTypes[c++] = boolean[].class;
                } else {
                    paramTypes[c++] = boolean.class;
                }
            } else if (typeName.equals(char.class.getName())) {
                if (isArray) {
                    paramTypes[c++] = char[].class;
                } else {
                    paramTypes[c++] = char.class;
                }
            } else if (typeName.equals(byte.class.getName())) {
                if (isArray) {
                    paramTypes[c++] = byte[].class;
                } else {
                    paramTypes[c++] = byte.class;
                }
            } else if (typeName.equals(short.class.getName())) {
                if (isArray) {
                    paramTypes[c++] = short[].class;
                } else {
                    paramTypes[c++] = short.class;
                }
            } else if (typeName.equals(int.class.getName())) {
                if (isArray) {
                    paramTypes[c++] = int[].class;
                } else {
                    paramTypes[c++] = int.class;
                }
            } else if (typeName.equals(long.class.getName())) {
                if (isArray) {
                    paramTypes[c++] = long[].class;
                } else {
                    paramTypes[c++] = long.class;
                }
            } else if (typeName.equals(float.class.getName())) {
                if (isArray) {
                    paramTypes[c++] = float[].class;
                } else {
                    paramTypes[c++] = float.class;
                }
            } else if (typeName.equals(double.class.getName())) {
                if (isArray) {
                    paramTypes[c++] = double[].class;
                } else {
                    paramTypes[c++] = double.class;
                }
            } else if (typeName.equals("void")) {
                paramTypes[c++] = void.class;
            } else if (typeName.equals("string")) {
                if (isArray) {
                    paramTypes[c++] = String[].class;
                } else {
                    typeName = String.class.getName();
                    paramTypes[c++] = appModuleLoader.loadClass(typeName);
                }

            } else {

				// Model names date and object are rewritten to java.util.Date and java.lang.Object
				// so the class loader can resolve them by their full names.
				if (typeName.equals("date")) {
					typeName = java.util.Date.class.getName();
				}
				if (typeName.equals("object")) {
					if (isArray) {
						paramTypes[c++] = Object[].class;
						// continue skips the loader lookup below, since Object[] is already
						// resolved and c has been advanced.
						continue;
					} else {
						typeName = java.lang.Object.class.getName();
					}
                }

                if (typeName.equals("byte[]")) {
                    paramTypes[c++] = byte[].class;
                } else {
                    // Array types are only allowed when their element name is in isBuiltIntypes; a
                    // type such as Foo[] throws JavaObjectArrayException rather than being loaded.
                    if (isArray && !isBuiltIntypes(typeName)) {
                        throw new JavaObjectArrayException(new StringBuilder(typeName).append("is an Array of User defined Java Object").toString());
                    }
                    // Non-array class names are resolved through the application module's loader,
                    // so a class that loader cannot see raises ClassNotFoundException to the
                    // caller.
                    paramTypes[c++] = appModuleLoader.loadClass(typeName);
                }
            }
        }
	}
    
   /**
    * Gets the init method parameter types
    * @param <N>
    * @param paramTypes
    * @param javaInitParameters
    * @param appModuleLoader
    * @return
    * @throws ClassNotFoundException
    */
	public static <N> Class[] getInitMethodParameterTypes(Class[] paramTypes,
						                                 JavaInitParameter[] javaInitParameters,
						                                 ClassLoader appModuleLoader)
	throws ClassNotFoundException {

		// Unlike populateParameterTypes, no array types are handled here; each init parameter
		// becomes a primitive class or a class loaded by name into the caller's array, which is
		// returned filled.
		String typeName;
		int c = 0;
		for (JavaInitParameter parameter : javaInitParameters) {
			typeName = parameter.getParamType();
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
			}  else {

				// "string" and "object" are rewritten to their full class names; any other name is
				// passed to the loader as written.
				if (typeName.equals("string")) {
					typeName = String.class.getName();
				}
				if (typeName.equals("object")) {
					typeName = java.lang.Object.class.getName();
				}

				paramTypes[c++] = appModuleLoader.loadClass(typeName);
			}
		}
		return paramTypes;
	}
    
    
    /**
     * Gets the BW6 types of the java object
     * @param type
     * @return
     */
    public static String getBW6Types(String type){
    	// Maps wrapper and common class names to the short type names the conversion code compares
    	// against, matching case-insensitively; for example "java.lang.Integer" becomes "int",
    	// while unknown names such as "int[]" are returned unchanged.
    	String bw6Type = type;
    	if(type.equalsIgnoreCase("java.lang.Boolean")){
    		bw6Type = "boolean";
    	}
    	else if(type.equalsIgnoreCase("java.lang.Byte")){
    		bw6Type = "byte";
    	}
    	else if(type.equalsIgnoreCase("java.lang.Character")){
    		bw6Type = "char";
    	}
    	else if(type.equalsIgnoreCase("java.lang.Double")){
    		bw6Type = "double";
    	}
    	else if(type.equalsIgnoreCase("java.lang.Float")){
    		bw6Type = "float";
    	} 
    	else if(type.equalsIgnoreCase("java.lang.Integer")){
    		bw6Type = "int";
    	} 
    	else if(type.equalsIgnoreCase("java.lang.Long")){
    		bw6Type = "long";
    	} 
    	else if(type.equalsIgnoreCase("java.lang.Short")){
    		bw6Type = "short";
    	} 
    	else if(type.equalsIgnoreCase("java.lang.Void")){
    		bw6Type = "void";
    	} 
    	else if(type.equalsIgnoreCase("java.lang.String")){
    		bw6Type = "string";
    	} 
    	else if(type.equalsIgnoreCase("java.util.Date")){
    		bw6Type = "date";
    	} 
    	return bw6Type;
    }
    
    
	/**
	 * Gets the java exception node
	 * @param <N>
	 * @param activityContext
	 * @param context
	 * @param allowedExceptionList
	 * @param targetException
	 * @param map
	 * @return
	 */
    public static <N> N getJavaExceptionNode(ActivityContext<N> activityContext,
						                       ProcessContext<N> context,
						                       Class[] allowedExceptionList,
						                       Throwable targetException,
                                               HashMap map) {

		// Scans the declared exception classes in order and stops at the first one the thrown
		// exception is an instance of, so a subclass matches an earlier-listed superclass.
		int count = 0;
		int maxCount = 0;
		boolean expFound = false;
		Class allowedExpClass = null;

		N expNode = null;

		// A null list leaves maxCount at 0, so the loop does not run and null is returned.
		if (allowedExceptionList != null)
			maxCount = allowedExceptionList.length;

		while ((count < maxCount) && !expFound) {

			try {

				allowedExpClass = allowedExceptionList[count];
				if (allowedExpClass.isInstance(targetException)) {
					expFound = true;
					// The simple class name, for example IOException, becomes the element name of
					// the exception node.
					expNode = createJavaExceptionNode(activityContext, context, targetException, allowedExpClass.getSimpleName(), map);
				}

			} catch (Throwable exp) {
				// If building the node fails the search stops and the node built so far, which is
				// still null, is returned instead of throwing.
				return expNode;
			}
			count++;
		}
        return expNode;
	}
    
    
    /**
     * Creates the java exception node which needs to be thrown
     * @param <N>
     * @param activityContext
     * @param context
     * @param targetException
     * @param expName
     * @param map
     * @return
     * @throws URISyntaxException
     */
    public static <N> N createJavaExceptionNode(ActivityContext<N> activityContext,
							                      ProcessContext<N> context,
							                      Throwable targetException,
                                                  String expName,
							                      HashMap map) throws URISyntaxException {

		// Builds a document holding one element named expName whose namespace is the fixed
		// exception namespace with expName appended directly, then returns that element rather
		// than the document node.
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(new StringBuilder("www.tibco.com/plugin/java/JavaMethodActivityException").append(expName).toString(), expName, "");
			builder.endElement();
		} finally {
			// endDocument in finally closes the fragment even when startElement throws, so the
			// builder is not left mid-document.
			builder.endDocument();
		}

		N returnDoc = builder.getNodes().get(0);
		N outputNode = model.getFirstChild(returnDoc);
		NodeFactory<N> factory = model.getFactory(returnDoc);

		// The inner element has no namespace and holds the claim-check key under which the
		// exception object was stored in map.
		N javaObjectNode = factory.createElement("", expName, "");

		// The thrown exception object is stored in the caller's map, so the caller owns making it
		// available later under the returned key.
		String claimCheck = setJavaObjResource(context, targetException, map);
		N valueNode = factory.createText(claimCheck);
		if (valueNode != null)
			model.appendChild(javaObjectNode, valueNode);
		model.appendChild(outputNode, javaObjectNode);
		return outputNode;
	}
    
    /**
     * Constructs the document node for the EJB Home activity
     * @param <N>
     * @param activityContext
     * @param context
     * @return
     */
	public static <N> N getDocumentNode(ActivityContext<N> activityContext, ProcessContext<N> context) {

		// Returns the document node of a fragment holding one empty EJBHomeActivityOutput element
		// in the activity output type's target namespace; the caller appends the output content to
		// it.
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		String namespace = activityContext.getActivityOutputType().getTargetNamespace();
		try {
			builder.startElement(namespace, "EJBHomeActivityOutput", "");
			builder.endElement();

		} finally {
			builder.endDocument();
		}
		return builder.getNodes().get(0);
	}
    
	/**
	 * Gets the remote document node for the EJB Remote activity
	 * @param <N>
	 * @param activityContext
	 * @param context
	 * @return
	 */
	public static <N> N getRemoteDocumentNode(ActivityContext<N> activityContext, ProcessContext<N> context) {
		// Same construction as getDocumentNode, with EJBRemoteActivityOutput as the root element
		// name.
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		String namespace = activityContext.getActivityOutputType().getTargetNamespace();
		try {
			builder.startElement(namespace, "EJBRemoteActivityOutput", "");
			builder.endElement();

		} finally {
			builder.endDocument();
		}
		return builder.getNodes().get(0);
	}
    
	/**
	 * Gets the document node for the EJB3 remote activity
	 * @param <N>
	 * @param activityContext
	 * @param context
	 * @return
	 */
	public static <N> N getEJB3RemoteDocumentNode(ActivityContext<N> activityContext, ProcessContext<N> context) {

		// Same construction as getDocumentNode, with EJB3RemoteActivityOutput as the root element
		// name.
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		String namespace = activityContext.getActivityOutputType().getTargetNamespace();
		try {
			builder.startElement(namespace, "EJB3RemoteActivityOutput", "");
			builder.endElement();

		} finally {
			builder.endDocument();
		}
		return builder.getNodes().get(0);
	}
    
    
    /**
     * Gets the equivalent class of the java primitive types
     * @param stype
     * @param repeating
     * @return
     */
    public static Class getEquivalentClass(String stype, boolean repeating) {
		// Unrecognised type names fall through to String.class; when repeating is true the array
		// form is returned, which is the class createArray and populateArrayElement compare
		// against.
		Class theClass = String.class;
		if (stype.equals("string")) {
			if (repeating) {
				theClass = String[].class;
			} else {
				theClass = String.class;
			}
		} else if (stype.equals("char")) {
			if (repeating) {
				theClass = char[].class;
			} else {
				theClass = char.class;
			}
		} else if (stype.equals("int") || stype.equals("i4")) {
			if (repeating) {
				theClass = int[].class;
			} else {
				theClass = int.class;
			}
		} else if (stype.equals("long") || stype.equals("i8")) {
			if (repeating) {
				theClass = long[].class;
			} else {
				theClass = long.class;
			}
		} else if (stype.equals("double")) {
			if (repeating) {
				theClass = double[].class;
			} else {
				theClass = double.class;
			}
		} else if (stype.equals("float")) {
			if (repeating) {
				theClass = float[].class;
			} else {
				theClass = float.class;
			}
		} else if (stype.equals("binary")) {
			if (repeating) {
				// "binary" is a whole byte[] per value, so a repeating binary field becomes
				// byte[][], one byte array per item.
				theClass = byte[][].class;
			} else {
				theClass = byte[].class;
			}
		} else if (stype.equals("byte") || stype.equals("i1")) {
			// A single byte maps to byte; repeating bytes map to byte[], the same class a single
			// binary value uses.
			if (repeating) {
				theClass = byte[].class;
			} else {
				theClass = byte.class;
			}
		} else if (stype.equals("short") || stype.equals("i2")) {
			if (repeating) {
				theClass = short[].class;
			} else {
				theClass = short.class;
			}
		} else if (stype.equals("boolean")) {
			if (repeating) {
				theClass = boolean[].class;
			} else {
				theClass = boolean.class;
			}
		} else if (stype.equals("date") || stype.equals("dateTime")) {

			if (repeating) {
				theClass = java.util.Date[].class;
			} else {
				theClass = java.util.Date.class;
			}
		}
		// maps any java object to Object, so it is passed as a reference
		else if (stype.equals("ObjectReference")) {

			// Object references travel as claim-check strings and are resolved to Object values
			// when the array is filled.
			if (repeating) {
				theClass = java.lang.Object[].class;
			} else {
				theClass = java.lang.Object.class;
			}
		}
		return theClass;
	}

	/**
	 * Converts the atomic value to the node using the right data type
	 * @param <N>
	 * @param <A>
	 * @param retObject
	 * @param fieldType
	 * @param pcx
	 * @param factory
	 * @return
	 */
	public static <N, A> N cast2NodeValue(Object retObject, String fieldType, ProcessingContext<N> pcx, NodeFactory<N> factory) {

		N valueNode = null;
		// The typed context is fetched before the null test; a null result produces no text node
		// at all.
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		if (retObject == null) {
			return null;
		}
		// Simple values are written as the canonical lexical form of a matching typed atom, for
		// example a Boolean becomes "true" or "false".
		if (retObject instanceof String) {
			valueNode = factory.createText((String) retObject);
		} else if (retObject instanceof Boolean) {

			AtomBridge<A> atomBridge = tc.getAtomBridge();
			boolean booleanValue = Boolean.valueOf(retObject.toString());
			A atom = atomBridge.createBoolean(booleanValue);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Byte) {

			AtomBridge<A> atomBridge = tc.getAtomBridge();
			byte byteValue = Byte.valueOf(retObject.toString());
			A atom = atomBridge.createByte(byteValue);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Character) {

			AtomBridge<A> atomBridge = tc.getAtomBridge();
			A atom = atomBridge.createString(retObject.toString());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof Short) {

			AtomBridge<A> atomBridge = tc.getAtomBridge();
			short shortValue = Short.valueOf(retObject.toString());
			A atom = atomBridge.createShort(shortValue);
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		} else if (retObject instanceof java.lang.Integer) {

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
		} 
		
		else if (retObject instanceof java.util.Date) {

			// Dates are written as dateTime atoms built from the Calendar fields in the default
			// time zone, with the zone offset given in minutes.
			java.util.Date date = (java.util.Date) retObject;
			Calendar calendar = Calendar.getInstance();
			// It is important to make the accurate calendar
			calendar.setTime(date);

			A atom = null;

			AtomBridge<A> atomBridge = tc.getAtomBridge();
			// Calendar months are zero-based, the atom's are not
			atom = atomBridge.createDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
			        calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar
			                .get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND),
			        BigDecimal.ZERO, (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000);
			// The offset is the sum of raw zone offset and daylight saving offset in milliseconds
			// divided by 60000; for UTC+5:30 it is 19800000 / 60000 = 330.
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
		}
		
		// base 64 binary
		else if (fieldType != null && fieldType.equals("byte[]")) {

			// Only the byte[] field type is encoded, as base64 text; any other object type yields
			// null.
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
	 * Checks if its an object array return type
	 * @param returnTypeName
	 * @param retObject
	 * @return
	 */
	public static boolean isObjectArrayReturnType(String returnTypeName, Object retObject) {
		
		// Decides whether a returned object should be treated as a user-defined Java object by
		// comparing the declared type name, stripped of [] markers, to the simple class name of
		// the object.
		if (returnTypeName == null) {
			return false;
		}
		if (returnTypeName.contains("[]")) {
			returnTypeName = returnTypeName.replace("[]", "");
		}
		// Built-in names such as int or date are never treated as object return types.
		if (isBuiltIntypes(returnTypeName)) {
			return false;
		}
		String objectName = null;
		String returnName = null;
		if (retObject != null) {
			objectName = retObject.getClass().getName();
			// The part after the last dot is compared, so a declared "Customer" matches an object
			// of class com.example.Customer; a null object leaves returnName null and the result
			// is false.
			returnName = objectName.substring(objectName.lastIndexOf(".") + 1);
		}

		return (returnTypeName.equals(returnName)); 
	}
	
	/**
	 * determines whether a return type / paramter / array elemet is a built in java data type or not
	 * @param types
	 * @return
	 */
	
	public static boolean isBuiltIntypes(String types){
		// The match is exact and case-sensitive, so "String" counts as built-in while "string" and
		// "java.lang.String" do not.
		String[] dataTypes = new String[] { boolean.class.getName(), byte.class.getName(),
											   char.class.getName(), double.class.getName(),
										   float.class.getName(),
											   int.class.getName(), long.class.getName(),
											   short.class.getName(), "String", "base64Binary",
											   void.class.getName(), "date"
		};
		Set<String> VALUES = new HashSet<String>(Arrays.asList(dataTypes));
		if (VALUES.contains(types)){
			return true;
		}
		return false;
	}
	
	    
    /**
     * Retrieves the java object from the serialized resource store
     * @param <N>
     * @param context
     * @param key
     * @param activityLogger
     * @return
     */
	public static <N> Object retrieveJavaObject(ProcessContext<N> context, String key, ActivityLogger activityLogger) {
		// Looks the key up in the process's serializable resource store and returns the wrapped
		// object, or null when nothing is stored under the key.
		SerializableActivityResource objResource = null;
		Object declaredobject = null;
		// you need to cast it to serilizable activity resource here
		// Get the object from the resource store
		SerializableActivityResource processSerializableResource = context.getProcessSerializableResource(key);

		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
		                     new Object[] { new StringBuilder("Method:").append(Thread.currentThread().getStackTrace()[1].getMethodName())
		                                                                .append("----").append("Object retrieved from input ---> ")
		                                                                .append(String.valueOf(processSerializableResource)).toString() });

		// instanceof is also false for null, so a missing key leaves objResource null and the
		// method returns null without calling getResource.
		if (processSerializableResource instanceof SerializableActivityResource) {
			objResource = processSerializableResource;
		}
		if (objResource != null) {
			declaredobject = objResource.getResource();
		}
		return declaredobject;
	}

	/**
	 * Retrieves the java object from the serialized resource store
	 * @param <N>
	 * @param context
	 * @param key
	 * @param activityLogger
	 * @param usecontext
	 * @return
	 */
	public static <N> Object retrieveJavaObject(ProcessContext<N> context, String key, ActivityLogger activityLogger,
	        boolean usecontext) {
		// Identical lookup to the three-argument overload; usecontext does not change the result.
		SerializableActivityResource objResource = null;
		Object declaredobject = null;
		// you need to cast it to serilizable activity resource here
		// Get the object from the resource store
		SerializableActivityResource processSerializableResource = context.getProcessSerializableResource(key);

		activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
		                     new Object[] { new StringBuilder("Method:").append(Thread.currentThread().getStackTrace()[1].getMethodName())
		                                                                .append("----").append("Object retrieved from input ---> ")
		                                                                .append(String.valueOf(processSerializableResource)).toString() });

		if (processSerializableResource instanceof SerializableActivityResource) {
			objResource = processSerializableResource;
		}
		if (objResource != null) {
			declaredobject = objResource.getResource();
		}
		return declaredobject;
	}
    
    /**
     * Stores a claim check for a java object reference not having a reciever in the resource store
     * @param pc
     * @param javaObjectRef
     * @param outputObjectCache
     * @return
     */
    public static String setJavaObjResource(ProcessContext pc,
            							  Object javaObjectRef, 
            							  HashMap outputObjectCache) 
    {
        // The key is the object's class name followed directly by a random UUID, so two stored
        // objects of the same class still get distinct keys; javaObjectRef must not be null
        // because getClass is called on it.
        String claimCheckString = javaObjectRef.getClass().getName() + UUID.randomUUID().toString();
        // The object is wrapped in a serializable resource and kept in the caller's map under the
        // key, which the caller later writes to the output or store.
        JavaSerializableResourceImpl objResource = new JavaSerializableResourceImpl();
        objResource.setResource(javaObjectRef);
        outputObjectCache.put(claimCheckString, objResource);
        return claimCheckString;

    }
    
    

    
	/**
	 * Parses one string value into the wrapper for a short type name; any other type name throws
	 * "Invalid Primitive Data Type".
	 */
	public static Object ConvertPrimitiveDataToObject(String paramType, String paramValue) throws Exception {
	
	Object retVal = null;
	
	if (paramType.equals("string")) {
		retVal = new String(paramValue);
	}
	else if (paramType.equals("boolean")) {
		
		String value = paramValue.trim();
		// A value written as the XPath expression true() is treated as "true"; Boolean's
		// constructor gives true only for "true" ignoring case, so any other text becomes false.
		if (value.equals("true()")) {
			value = "true";
		}
		retVal = new Boolean(value);
	}
	else if (paramType.equals("byte")) {
		// Numeric constructors throw NumberFormatException on text that is not a valid number of
		// that type, for example "300" for byte.
		retVal = new Byte(paramValue);
	}
	else if (paramType.equals("short")) {
		retVal = new Short(paramValue);
	}
	else if (paramType.equals("char")) {
		// check if the length of the string is 1
		if (paramValue.length() > 1) {
			throw new Exception("Not a valid character data");
		}
		// A value longer than one character was rejected above, so only the first and only
		// character is taken; an empty value makes charAt(0) throw.
		char charVal = paramValue.charAt(0);
		
		retVal = new Character(charVal);
	}
	else if (paramType.equals("int")) {
		retVal = new Integer(paramValue);
	}
	else if (paramType.equals("long")) {
		retVal = new Long(paramValue);
	}
	else if (paramType.equals("float")) {
		retVal = new Float(paramValue);
	}
	else if (paramType.equals("double")) {
		retVal = new Double(paramValue);
	}
	else {
		throw new Exception("Invalid Primitive Data Type");
	}
	return retVal;
}

	/**
	 * Checks whether the parameter type is array
	 * @param arrayType
	 * @return
	 */
	public static boolean isArray(String arrayType) {
		// "int[]" and "java.lang.String[]" count as arrays, but "byte[]" does not, because a
		// byte[] is carried as one base64 value; null is not an array.
		if (arrayType != null && arrayType.contains("[]") && !arrayType.equals("byte[]")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Creates an array of the specified element class and size
	 * @param elementClass
	 * @param count
	 * @return
	 */
	public static Object createArray(Class elementClass, int count) {
		// The argument is the array class itself, as returned by getEquivalentClass with repeating
		// set, not the element class; for byte[][].class the result is an array of count null
		// byte[] slots, and any class not listed gives null.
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
		} else if (elementClass == java.util.Date[].class) {
			array = new java.util.Date[count];
		} else if (elementClass == java.lang.Object[].class) {
			array = new java.lang.Object[count];
		}
		return array;
	}
    
	/**
	 * Populates an array element with given value
	 * @param <A>
	 * @param array - Array object
	 * @param elementClass - Class type of the array
	 * @param atomicValue - value for the array
	 * @param fieldType - type of this atomic value
	 * @param atomBridge - TPP-specific utility classes 
	 * @param pc - ProcessContext which is required for handling java object types
	 */
	public static <N, A> void populateArrayElement(Object array,
			Class elementClass, int index, A atomicValue, String fieldType,
			AtomBridge<A> atomBridge, ProcessContext<N> pc,
			ActivityLogger activityLogger) throws Exception {
		// Fills one slot of an array built by createArray, choosing the conversion from the same
		// array class; classes not matched below leave the slot untouched.
		if (elementClass == String[].class) {
			((String[]) array)[index] = atomBridge.getC14NForm(atomicValue);
		}
		else if (elementClass == char[].class) {
			// A char slot is written only when the canonical text has exactly one character;
			// otherwise it keeps its default value.
			String stringValue = atomBridge.getC14NForm(atomicValue);
			if (stringValue.length() == 1) {
				((char[])array)[index] = stringValue.charAt(0);
			}
		}
		else if (elementClass == int[].class) {
			((int[])array)[index] = atomBridge.getInt(atomicValue);
		}
		else if (elementClass == long[].class) {
			((long[])array)[index] = atomBridge.getLong(atomicValue);
		}
		else if (elementClass == double[].class) {
			((double[])array)[index] = atomBridge.getDouble(atomicValue);
		}
		else if (elementClass == float[].class) {
			((float[])array)[index] = atomBridge.getFloat(atomicValue);
		}
		else if (elementClass == short[].class) {
			((short[])array)[index] = atomBridge.getShort(atomicValue);
		}
		else if (elementClass == boolean[].class) {
			((boolean[])array)[index] = atomBridge.getBoolean(atomicValue);
		}
		else if (elementClass == java.util.Date[].class) {
			((java.util.Date[])array)[index] = (java.util.Date) cast2Java(atomicValue, fieldType, 
					atomBridge, pc, activityLogger);
		}
		else if (elementClass == java.lang.Object[].class) {
			// An empty claim check leaves the Object slot null; otherwise the stored object is
			// fetched from the process resource store.
			String claimCheck = atomBridge.getC14NForm(atomicValue);
			if (!claimCheck.equals("")) {
			    Object checked = JavaInvocationUtility.retrieveJavaObject(pc, claimCheck, activityLogger);
			    // A result that is the very placeholder string instance stands for a null
			    // reference and is stored as null.
			    if (checked == "Null Object Place Holder") {
			    	checked = null;
			    }
				((java.lang.Object[])array)[index] = checked; 
			}
		}
	}
    
    
    /**
	 * 
	 * @param value converts string value to java object
	 * @param stype
	 * @param atomBridge
	 * @param pc
	 * @return
	 */
	private static <A> Object cast2Java(A value, String stype, AtomBridge<A> atomBridge, ProcessContext pc, ActivityLogger activityLogger) throws Exception {
		// Unrecognised type names return the atom itself unconverted.
		Object casted = value;
		
		if (stype.equals("string")) {
		casted = atomBridge.getC14NForm(value);
		} else if (stype.equals("char")) {
			String str = atomBridge.getC14NForm(value);
			// An empty string becomes a single space character instead of failing.
			if (str.length() >= 1) {
				casted = new Character(str.charAt(0));
			}else {
				casted = new Character(' ');
			}
		} else if (stype.equals("int") || stype.equals("i4")) {
			casted = new Integer(atomBridge.getInt(value));
		} else if (stype.equals("long") || stype.equals("i8")) {
			casted = new Long(atomBridge.getLong(value));
		} else if (stype.equals("double")) {
			casted = new java.lang.Double(atomBridge.getDouble(value));
		} else if (stype.equals("float")) {
			casted = new Float(atomBridge.getFloat(value));
		} else if (stype.equals("byte") || stype.equals("i1")) {
			casted = new java.lang.Byte(atomBridge.getByte(value));
		} else if (stype.equals("short") || stype.equals("i2")) {
			casted = new java.lang.Short(atomBridge.getShort(value));
		} else if (stype.equals("boolean")) {
			casted = new Boolean(atomBridge.getBoolean(value));
		} else if (stype.equals("date")) {

			// For date only year, month and day are set, with the month shifted to Calendar's
			// zero-based form.
			Calendar cal = Calendar.getInstance();
			cal.set(atomBridge.getYear(value), atomBridge.getMonth(value) - 1, atomBridge.getDayOfMonth(value));

			casted = new java.util.Date(cal.getTimeInMillis());
		} else if (stype.equals("dateTime")) {
			Calendar cal = Calendar.getInstance();
			cal.set(atomBridge.getYear(value), atomBridge.getMonth(value) - 1, atomBridge.getDayOfMonth(value),
			        atomBridge.getHourOfDay(value), atomBridge.getMinute(value), atomBridge.getSecondsAsBigDecimal(value).intValue());
			// The fractional second is moved three places to milliseconds, so 0.5 becomes 500.
			cal.set(Calendar.MILLISECOND, atomBridge.getFractionalSecondPart(value).movePointRight(3).intValue());

			casted = new java.util.Date(cal.getTimeInMillis());
		}
		// maps any java object to Object, so it is passed as a reference
		else if (stype.equals("ObjectReference")) {
			// The canonical text is a claim-check key, resolved the same way as the Object[] array
			// elements above.
			String claimCheck = atomBridge.getC14NForm(value);
			casted = JavaInvocationUtility.retrieveJavaObject(pc, claimCheck, activityLogger);
			if (casted == "Null Object Place Holder") {
				casted = null;
			  }
		}
		return casted;
	}
}
