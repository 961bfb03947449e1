/*
 * Converts one legacy Java method activity configuration into a JavaMethod model object.
 * migrateActivity copies scalar settings from indexed config properties, builds the method
 * parameter list and return type, and links a global instance as a process property. It then adds
 * IN and OUT activity parameters and loads the named class through the project's class loader.
 * From that class it collects declared exception names and decides whether the target method is
 * static. Reflection failures are logged or printed and leave the model partly filled rather than
 * stopping the migration.
 */
package com.tibco.bw.tools.migrator.v6.palette.java;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xJavaActivityTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.JavaPaletteMigrationUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.ejb.design.common.JavaBaseActivityHelper;
import com.tibco.bw.palette.ejb.design.util.JavaTypeHelper;
import com.tibco.bw.palette.java.model.java.JavaActivityParameter;
import com.tibco.bw.palette.java.model.java.JavaFactory;
import com.tibco.bw.palette.java.model.java.JavaMethod;
import com.tibco.bw.palette.java.model.java.MethodParameter;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.sharedresource.java.design.JavaGlobalInstanceConstants;
import com.tibco.pe.model.ActivityReport;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.Signature;

public class JavaMethodActivityMigrator implements IBw5xJavaActivityTypeMigrator {

	public JavaMethodActivityMigrator() {
	}

	/**
	 * Returns the populated JavaMethod. Errors from reflection and from reading the parameter
	 * lists are caught here, so when the class cannot be loaded the result may lack exception
	 * types or the static flag.
	 */
	@Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport report)
			throws UnSupportedMigrationException {

		ILogger logger = context.getLogger();
		String activityName = configProps.getPropertyValueAsString((byte) 0);
		String logMsg = MessageFormat
				.format(Messages.getString("JavaMethodActivityMigrator.javaMethodActivity.migration.task.name.message"),
						activityName);
		logger.debug(logMsg);
		JavaMethod javaMd = JavaFactory.eINSTANCE.createJavaMethod();
		// set the class Name of method
		javaMd.setClassName(configProps.getPropertyValueAsString((byte) 12));
		// set the Java global instance Object
		javaMd.setJavaGlobalInstance(configProps.getPropertyValueAsString((byte) 13));

		// set the Java method Name
		setMethodName(javaMd, configProps);
		// set the Boolean Constructor
		javaMd.setIsConstructor(configProps.getPropertyValueAsBoolean((byte) 22));
		// set the Boolean Cache Declared Class
		javaMd.setCacheDeclaredClass(configProps.getPropertyValueAsBoolean((byte) 16));
		// set the Boolean Invoke Cleanup Method
		javaMd.setInvokeCleanupMethod(configProps.getPropertyValueAsBoolean((byte) 17));
		// set the Boolean Construct Declared Class
		javaMd.setConstructDeclaredClass(configProps.getPropertyValueAsBoolean((byte) 15));

		// migrate Jar file
		JavaPaletteMigrationUtils.migrateJar(context, configProps.getPropertyValueAsString((byte) 19));
		// Must run before checkForStaticMethod, which sizes its parameter-type array from the list
		// built here.
		populateMethodParameter(javaMd, configProps);
		// set the return type of method
		setReturnType(javaMd, configProps);

		// Reads the same value stored at the start; when it is non-empty, linkResource overwrites
		// that raw value with the name of a newly created process property.
		String javaGlobalInstanceName = configProps.getPropertyValueAsString((byte) 13);
		if (javaGlobalInstanceName != null && !javaGlobalInstanceName.equals("")) {
			 linkResource(javaMd, configProps, javaGlobalInstanceName, context);
		}


		// A failure to read the list is printed and leaves it null, so no IN parameters are added
		// and the migration goes on.
		List<Param> iplist = null;
		try {
			iplist = configProps.getPropertyValueAsParamList((byte) 12);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (iplist != null) {
			for (Param ip : iplist) {
				JavaActivityParameter inParameter = JavaFactory.eINSTANCE.createJavaActivityParameter();
				inParameter.setParameterName(ip.getName());
				// Index 0 of INOUT_OPTIONS is IN and the output loop below uses index 1, OUT, so
				// both kinds share one list and are told apart by this field.
				inParameter.setParameterType(JavaPaletteMigratorConstants.INOUT_OPTIONS[0]);
				inParameter.setParameterDataType(JavaPaletteMigrationUtils.getTypeAsString(ip.getType()));
				inParameter.setParameterCardinality(JavaPaletteMigrationUtils.getParamCardinality(ip));
				javaMd.getJavaActivityParameter().add(inParameter);

			}
		}

		List<Param> oplist = null;

		try {
			oplist = configProps.getPropertyValueAsParamList((byte) 13);

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (oplist != null) {
			for (Param op : oplist) {
				JavaActivityParameter opParameter = JavaFactory.eINSTANCE.createJavaActivityParameter();
				opParameter.setParameterName(op.getName());
				opParameter.setParameterType(JavaPaletteMigratorConstants.INOUT_OPTIONS[1]);
				opParameter.setParameterDataType(JavaPaletteMigrationUtils.getTypeAsString(op.getType()));
				opParameter.setParameterCardinality(JavaPaletteMigrationUtils.getParamCardinality(op));
				javaMd.getJavaActivityParameter().add(opParameter);
			}

		}

		// Assumes the context also implements IMigrationContextExtension; a context that does not
		// would throw ClassCastException here.
		IMigrationContextExtension bw6context = (IMigrationContextExtension) context;
		IProject project = bw6context.getProject();
		Class<?> clazz = null;
		String classname = javaMd.getClassName();
		try {
			// A null or empty class name skips loading, which leaves clazz null so the exception
			// scan below is skipped.
			if (classname != null && !classname.equals("")) {
				clazz = JavaBaseActivityHelper.getInstance().getClassLoader(project).loadClass(classname);
			}
		} catch (ClassNotFoundException e1) {
			// A missing class is logged and the migration continues without exception types.
			e1.printStackTrace();
			context.getLogger().error(new StringBuilder("Unable to load the Class ").append(classname).toString());

		}
		
		// Collects the exception names thrown by every declared method of the class, not only the
		// migrated one. The HashSet keeps each name once, so two methods both throwing
		// java.io.IOException add it a single time.
		Set<String> exceptions = new HashSet<String>();
		try {
			if (clazz != null) {
				Method[] methods = clazz.getDeclaredMethods();

				for (int i = 0; i < methods.length; i++) {
					Method method = methods[i];
					Class[] exceptionTypes = method.getExceptionTypes();
					for (int j = 0; j < exceptionTypes.length; j++) {
						Class exceptionType = exceptionTypes[j];
						exceptions.add(exceptionType.getName());
					}
				}
			}
		} catch (NoClassDefFoundError e) {
			System.err.println(new StringBuilder("Error getting methods for class ").append(clazz.getName()).toString());
			context.getLogger().debug(new StringBuilder("Error getting methods for class").append(clazz.getName()).toString());
			e.printStackTrace();

		} catch (Exception e) {
			System.err.println(new StringBuilder("Error getting methods for class ").append(clazz.getName()).toString());
			context.getLogger().debug(new StringBuilder("Error getting methods for class").append(clazz.getName()).toString());
			e.printStackTrace();
		}
		
		if (!exceptions.isEmpty()) {
			javaMd.getExceptionTypes().addAll(exceptions);
		}
		
		// Runs last because it needs the class name, method name and parameter list set above.
		checkForStaticMethod(javaMd, project);
			
		return javaMd;
	}

	/**
	 * Sets the static flag only when the resolved method is static; otherwise, or on any failure,
	 * the model keeps the value it already had. The first attempt uses getMethod, which finds
	 * public methods including inherited ones. Arrays of non-built-in classes raise
	 * JavaObjectArrayException and switch to matching declared methods by simple type names.
	 */
	private void checkForStaticMethod(JavaMethod javaMd, IProject project) {
		// Sized to the parameter count; populateParamTypes fills one slot per parameter in order.
		Class paramTypes[] = new Class[javaMd.getMethodParameter().size()];
		URLClassLoader classLoader = JavaBaseActivityHelper.getInstance().getClassLoader(project);
		Class declaredClass = null;
		try {
			populateParamTypes(paramTypes, javaMd, classLoader);
			declaredClass = classLoader.loadClass(javaMd.getClassName());
			Method method = declaredClass.getMethod(javaMd.getMethodName(), paramTypes);
			int mod = method.getModifiers();
			if (Modifier.isStatic(mod)) {
				javaMd.setIsStaticMethod(Modifier.isStatic(mod));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (JavaObjectArrayException e) {
			Class classForMatchMethod;
			try {
				classForMatchMethod = classLoader.loadClass(javaMd.getClassName());
				Method method = returnMatchedMethod(classForMatchMethod, javaMd);
				if (method != null) {
					int mod = method.getModifiers();
					if (Modifier.isStatic(mod)) {
						javaMd.setIsStaticMethod(Modifier.isStatic(mod));
					}
				}
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}catch (NoClassDefFoundError | Exception e) {
			System.err.println(new StringBuilder("Error getting static method ").append(javaMd.getMethodName()).append(" for class ").append(declaredClass != null ? declaredClass.getName() : javaMd.getClassName()).toString());
		}
		
	
		
	}

	/**
	 * Turns the configured global instance name into a dotted resource name and records it as a
	 * process property; the model then stores the property's name, not the raw value.
	 */
	private void linkResource(JavaMethod javaMethodActivity, ConfigProps configProps, String javaGlobalInstanceName,
			IMigrationContext context) {

		
		String javaGlobalInstanceValue = NCNameUtils.makeNCName(javaGlobalInstanceName);

		if (javaGlobalInstanceValue != null) {
			// Slash-separated values are treated as paths: the part after the last dot is cut,
			// slashes become dots and a leading dot is removed. Example: /lib/Inst.res becomes
			// /lib/Inst, then .lib.Inst, then lib.Inst. Values without a slash pass through
			// unchanged.
			if (javaGlobalInstanceValue.indexOf("/") != -1) {
				if (javaGlobalInstanceValue.indexOf("/") != -1) {
					javaGlobalInstanceValue = javaGlobalInstanceValue.substring(0,
							javaGlobalInstanceValue.lastIndexOf('.'));
					javaGlobalInstanceValue = javaGlobalInstanceValue.replaceAll("/", ".");
					if (javaGlobalInstanceValue.startsWith(".")) {
						javaGlobalInstanceValue = javaGlobalInstanceValue.substring(1,
								javaGlobalInstanceValue.length());
					}
				}
			} 

		}
		ProcessProperty createProcessProperty = MigrationUtils.createProcessProperty(context,
				JavaPaletteMigratorConstants.JAVA_GLOBAL_INSTANCE_PROPERTY, JavaGlobalInstanceConstants.JAVA_GLOBAL_INSTANCE_QNAME,
				javaGlobalInstanceValue);

		javaMethodActivity.setJavaGlobalInstance(createProcessProperty.getName());

	}

	/**
	 * For a constructor the method name is the simple class name, so pkg.Foo gives Foo; otherwise
	 * property 14 is used.
	 */
	private void setMethodName(JavaMethod javaMd, ConfigProps configProps) {
		boolean isConstructor = configProps.getPropertyValueAsBoolean((byte) 22);
		if (isConstructor) {
			String constructorName = configProps.getPropertyValueAsString((byte) 12);
			javaMd.setMethodName(Signature.getSimpleName(constructorName));

		} else {
			javaMd.setMethodName(configProps.getPropertyValueAsString((byte) 14));

		}
	}

	private void setReturnType(JavaMethod javaMd, ConfigProps configProps) {
		boolean isConstructor = configProps.getPropertyValueAsBoolean((byte) 22);
		if (isConstructor) {
			// If in case a method is a constructor then method return type is set as
			// void
			javaMd.setMethodReturn("void");
		} else {
			String bw5_returnType = configProps.getPropertyValueAsString((byte) 21);
			String returnType = null;
			// clients are getting the return types in a format like like I,D,J,
			// Z,F,C,Ljava.lang.String etc. So convert to equivalnet java types

			try {
				returnType = Signature.getSignatureSimpleName(bw5_returnType);
			} catch (Exception e) {
				returnType = getBW6Types(bw5_returnType);
			}
			// A non-built-in result whose raw value starts with L is rebuilt as qualifier plus
			// simple name to keep the package. For example, Ljava.util.Date; gives java.util + . +
			// Date = java.util.Date. Reading the first character requires a non-empty value.
			if (!(JavaTypeHelper.isBuiltIntypes(returnType))) {
				if (bw5_returnType.toCharArray()[0] == 'L') {
					returnType = Signature.getSignatureQualifier(bw5_returnType) + "."
							+ Signature.getSignatureSimpleName(bw5_returnType);
					javaMd.setMethodReturn(returnType);
				} else {
					javaMd.setMethodReturn(returnType);

				}
			} else {
				javaMd.setMethodReturn(returnType);
			}
		}
	}

	private void populateMethodParameter(JavaMethod javaMd, ConfigProps configProps) {
		List<Param> methodParam = configProps.getPropertyValueAsParamList((byte) 20);

		for (Param param : methodParam) {
			MethodParameter methodParameter = JavaFactory.eINSTANCE.createMethodParameter();
			if (param.getName().contains("[")) {
				methodParameter.setParamType(Signature.getSignatureSimpleName(param.getName()));
			} else if (param.getName().equals(String.class.getName())) {
				methodParameter.setParamType(Signature.getSimpleName(param.getName()).toLowerCase());
			} else {
				methodParameter.setParamType(param.getName());
			}
			javaMd.getMethodParameter().add(methodParameter);

		}
	}

	/**
	 * Maps each stored type string to a Class in parameter order for getMethod. Primitive names,
	 * their arrays and string map to fixed classes. Other names are loaded through the project
	 * class loader, so a missing class throws ClassNotFoundException, and arrays of other types
	 * throw JavaObjectArrayException.
	 */
	private void populateParamTypes(Class paramTypes[], JavaMethod javaMd, URLClassLoader classLoader)
			throws ClassNotFoundException, JavaObjectArrayException {
		int c = 0;
		for (MethodParameter mp : javaMd.getMethodParameter()) {
			String typeName = mp.getParamType();
			// isArray excludes byte[], so that name keeps its brackets and reaches the dedicated
			// byte[] branch below.
			boolean isArray = isArray(typeName);
			if (isArray) {
				// Removes every [] pair, so long[] becomes long and then selects long[].class
				// because isArray is true.
				typeName = typeName.replace("[]", "");
			}
			if (typeName.equals(Boolean.TYPE.getName())) {
				if (isArray) {
					paramTypes[c++] = boolean[].class;
				} else {
					paramTypes[c++] = Boolean.TYPE;
				}
			} else if (typeName.equals(Character.TYPE.getName())) {
				if (isArray) {
					paramTypes[c++] = char[].class;
				} else {
					paramTypes[c++] = Character.TYPE;
				}
			} else if (typeName.equals(Byte.TYPE.getName())) {
				if (isArray) {
					paramTypes[c++] = byte[].class;
				} else {
					paramTypes[c++] = Byte.TYPE;
				}
			} else if (typeName.equals(Short.TYPE.getName())) {
				if (isArray) {
					paramTypes[c++] = short[].class;
				} else {
					paramTypes[c++] = Short.TYPE;
				}
			} else if (typeName.equals(Integer.TYPE.getName())) {
				if (isArray) {
					paramTypes[c++] = int[].class;
				} else {
					paramTypes[c++] = Integer.TYPE;
				}
			} else if (typeName.equals(Long.TYPE.getName())) {
				if (isArray) {
					paramTypes[c++] = long[].class;
				} else {
					paramTypes[c++] = Long.TYPE;
				}
			} else if (typeName.equals(Float.TYPE.getName())) {
				if (isArray) {
					paramTypes[c++] = float[].class;
				} else {
					paramTypes[c++] = Float.TYPE;
				}
			} else if (typeName.equals(Double.TYPE.getName())) {
				if (isArray) {
					paramTypes[c++] = double[].class;
				} else {
					paramTypes[c++] = Double.TYPE;
				}
			} else if (typeName.equals(Void.TYPE.getName())) {
				paramTypes[c++] = Void.TYPE;
			} else if (typeName.equals("byte[]")) {
				// let's have it as is
				paramTypes[c++] = byte[].class;
			}

			else if (typeName.equals("string")) {
				if (isArray) {
					paramTypes[c++] = String[].class;
				} else {
					paramTypes[c++] = String.class;
				}
			} else {
				// Example: pkg.Foo[] is stripped to pkg.Foo, and unless JavaTypeHelper treats it
				// as built-in, the exception tells the caller to match by name instead.
				if (isArray && !(JavaTypeHelper.isBuiltIntypes(typeName))) {
					throw new JavaObjectArrayException(
							new StringBuilder(typeName).append("is an Array of User defined Java Object").toString());
				} else {
					paramTypes[c++] = classLoader.loadClass(typeName);
				}
			}
		}
	}
	// matches a declared method by name and by the simple names of its parameter types
	private Method returnMatchedMethod(Class<?> classForMatchMethod, JavaMethod javaMethod) {
		Method returnMehtod = null;
		// Reset for each candidate with the right name and parameter count, and cleared by any
		// mismatched position. When several declared methods match, the last in getDeclaredMethods
		// order is returned; if none match, the result is null.
		boolean flag = true;
		for (Method methodArray : classForMatchMethod.getDeclaredMethods()) {
			if (methodArray.getName().equals(javaMethod.getMethodName())) {
				if (javaMethod.getMethodParameter().size() == methodArray.getParameterTypes().length) {
					flag = true;
					Class[] arrayForRealParameters = methodArray.getParameterTypes();
					for (int paramIndex = 0; paramIndex < arrayForRealParameters.length; paramIndex++) {
						// Compares simple names on both sides, so Foo[].class gives Foo[] and
						// Signature.getSimpleName of pkg.Foo[] gives Foo[]. Classes with the same
						// simple name in different packages therefore also match.
						if (!(arrayForRealParameters[paramIndex].getSimpleName().equals(Signature
								.getSimpleName(javaMethod.getMethodParameter().get(paramIndex).getParamType())))) {
							flag = false;
						}
					}
					if (flag) {
						returnMehtod = methodArray;
					}
				}
			}
		}
		return returnMehtod;
	}

	

	/**
	 * Case-insensitive mapping of wrapper and common class names to the model's type words, such
	 * as java.lang.Integer to int, java.lang.String to string and java.util.Date to date; any
	 * other name is returned unchanged.
	 */
	public String getBW6Types(String type) {
		String bw6Type = type;
		if (type.equalsIgnoreCase("java.lang.Boolean")) {
			bw6Type = "boolean";
			Signature.getSimpleName(type);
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
	 * True for names containing [] except exactly byte[]: int[] and pkg.Foo[] give true, byte[]
	 * and null give false, and byte[][] still gives true.
	 */
	public static boolean isArray(String arrayType){
		if (arrayType != null) {
			if (arrayType.contains("[]") && !arrayType.equals(Byte.TYPE.getName() + "[]")) {
				return true;
			}
		}
		return false;
	}


	@Override
	public boolean changeProjectNatureToJava() {
		return true;
	}

}
