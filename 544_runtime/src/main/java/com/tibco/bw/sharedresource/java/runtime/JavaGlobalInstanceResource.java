/*
 * Builds, and later tears down, one instance of a configured class by reflection, loading the
 * class through an OSGi bundle. The factory fills the fields through setters and names init and
 * destroy as the activate and deactivate methods. init turns the constructor parameter maps into a
 * Class[] through JavaGlobalInstanceUtils and a matching value array through getParamValues, then
 * picks the public constructor with exactly those types and calls it. After that, it passes the
 * module's application properties to every public method annotated ModuleProperties. destroy
 * optionally calls a no-argument cleanup method on the instance, then drops the reference.
 */
package com.tibco.bw.sharedresource.java.runtime;

import com.tibco.bw.palette.shared.java.ModuleProperties;
import com.tibco.bw.sharedresource.java.runtime.exceptions.JavaGloabalSharedResourceException;
import com.tibco.bw.thor.frwk.api.ApplicationProperties;
import com.tibco.bw.thor.frwk.api.Property;
import com.tibco.neo.localized.LocalizedMessage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.Bundle;

public class JavaGlobalInstanceResource
{

	/**
	 * The factory hands these names to the descriptor builder as strings, so they must keep
	 * matching the names of init and destroy.
	 */
	static final String ACTIVATE_METHOD = "init";
	static final String DEACTIVATE_METHOD = "destroy";


	/**
	 * destroy calls the cleanup method only when this is true and cleanupMethodName is not null.
	 */
	private boolean invokeCleanupMethod = false;
	private String cleanupMethodName = null;
	/**
	 * Set by init when a bundle is present, and cleared by destroy.
	 */
	private Object declaredClassObject = null;
	private String declaredClassName = null;
	private String declaredMethodName = null;
	/**
	 * Each entry is a map with paramName, paramType and paramValue keys; init copies the list into
	 * javaConstructorParams, keeping the order.
	 */
	private List<HashMap> javaConstructorParamsList = null;
	private HashMap[] javaConstructorParams = null;
	private Bundle bundle = null;
	private String moduleName = null;
	/**
	 * Parallel arrays in parameter list order, so index i of the types describes index i of the
	 * values.
	 */
	private Class[] constructorParamTypes;
	private Object[] constructorParamValues;
	/**
	 * Bound through setApplicationPropertyService and may stay null, in which case init passes no
	 * module properties.
	 */
	private ApplicationProperties appPropertiesService;



	/**
	 * The constructor parameter list must be set before this runs, because it is converted to an
	 * array before any other check. When no bundle was found, nothing is created and
	 * declaredClassObject stays null without an error.
	 */
	public void init() throws JavaGloabalSharedResourceException
	{

		javaConstructorParamsList = getJavaConstructorParamsList();
		javaConstructorParams = javaConstructorParamsList.toArray(new HashMap[javaConstructorParamsList.size()]);

		// Sized to the parameter count and filled in place by getConstructorParameterTypes.
		Class[] paramTypes = new Class[javaConstructorParams.length];
		Class theClass = null;
		Constructor constructor = null;
		Bundle bundle = getBundle();
		Map<String, Property> mpList = null;
		Map<String, Object> mpProps = new HashMap<String, Object>();

		if (bundle != null)
		{
			if (appPropertiesService != null)
			{
				// Collects name to value pairs of the module's properties, skipping null entries;
				// a later entry with the same name overwrites an earlier one.
				mpList = appPropertiesService.getProperties(moduleName);
				if (mpList != null)
				{
					for (Property property : mpList.values())
					{
						if (property != null)
						{
							mpProps.put(property.getName(), property.getValue());
						}
					}
				}
			}
			try
			{
				// Types and values are both derived from the same list in the same order. For
				// example, entries int 8080 then string "a" give {int.class, String.class} and
				// {Integer 8080, "a"}.
				constructorParamTypes = JavaGlobalInstanceUtils.getConstructorParameterTypes(paramTypes, javaConstructorParams, bundle);
				constructorParamValues = getParamValues();
				theClass = bundle.loadClass(getDeclaredClassName());
				// getConstructor matches only public constructors with exactly these types, so a
				// declared int parameter will not select a constructor taking Integer.
				constructor = theClass.getConstructor(constructorParamTypes);
				declaredClassObject = constructor.newInstance(constructorParamValues);
				// Annotated methods are invoked only when at least one module property was
				// collected.
				if (!mpProps.isEmpty())
				{
					setModuleProps(theClass, declaredClassObject, mpProps);
				}
			}
			catch (ClassNotFoundException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.CLASS_NOT_FOUND_ERROR_MSG, new Object[]
				{ getDeclaredClassName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			catch (NoSuchMethodException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.METHOD_GET_NO_SUCH_METHOD_ERROR_MSG, new Object[]
				{ getDeclaredMethodName(), getDeclaredClassName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);

			}
			catch (SecurityException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.METHOD_GET_SECURITY_ERROR, new Object[]
				{ getDeclaredMethodName(), getDeclaredClassName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			catch (InstantiationException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.CONSTRUCTOR_INVOKE_FAILED_MSG, new Object[]
				{ getDeclaredClassName(), e.getClass().getName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			catch (IllegalAccessException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.CONSTRUCTOR_INVOKE_FAILED_MSG, new Object[]
				{ getDeclaredClassName(), e.getClass().getName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			catch (IllegalArgumentException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.CONSTRUCTOR_ILLEGAL_ARGUMENT_EXCEPTION_MSG, new Object[]
				{ getDeclaredClassName(), e.getLocalizedMessage() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			catch (InvocationTargetException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.CONSTRUCTOR_EXCEPTION_MSG, new Object[]
				{ getDeclaredClassName(), e.getClass().getName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			catch (Throwable e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.CONSTRUCTOR_INVOKE_FAILED_MSG, new Object[]
				{ getDeclaredClassName(), e.getClass().getName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}

		}

	}

	/**
	 * Runs the cleanup only when it is enabled and named, and only for an instance that init
	 * created. The cleanup method must be public and take no parameters.
	 */
	public void destroy() throws JavaGloabalSharedResourceException
	{

		Class theClass = null;
		Bundle bundle = getBundle();
		if (invokeCleanupMethod && cleanupMethodName != null)
		{
			try
			{
				if (declaredClassObject != null)
				{
					if (bundle != null)
					{
						theClass = bundle.loadClass(getDeclaredClassName());
					}

					// A null parameter type array looks up the no-argument overload, and the null
					// argument array calls it with no arguments.
					Method cleanupMethod = theClass.getMethod(cleanupMethodName, null);
					cleanupMethod.invoke(declaredClassObject, null);

				}
			}
			catch (InvocationTargetException e)
			{
				// InvocationTargetException means the cleanup method itself threw; its wrapper is
				// reported with the class and method name joined by a dot.
				LocalizedMessage locMsg = new LocalizedMessage(Resources.METHOD_CLEANUP_EXCEPTION_ERROR, new Object[]
				{ getDeclaredClassName() + "." + getCleanupMethodName(), e.getClass().getName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			catch (ClassNotFoundException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.CLASS_NOT_FOUND_ERROR_MSG, new Object[]
				{ getDeclaredClassName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			catch (NoSuchMethodException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.METHOD_GET_NO_SUCH_CLEANUP_METHOD_ERROR, new Object[]
				{ getCleanupMethodName(), getDeclaredClassName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);

			}
			catch (SecurityException e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.METHOD_GET_SECURITY_ERROR, new Object[]
				{ getCleanupMethodName(), getDeclaredClassName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			catch (Throwable e)
			{
				LocalizedMessage locMsg = new LocalizedMessage(Resources.METHOD_CLEANUP_INVOKE_FAILED_MSG, new Object[]
				{ getDeclaredClassName() + "." + getCleanupMethodName(), e.getClass().getName(), e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}

		}

		// Reached after a successful cleanup, or when no cleanup is configured; if the cleanup
		// throws, the reference is kept.
		declaredClassObject = null;

	}

	/**
	 * Walks the parameter list in order and converts each entry's value to the boxed object of its
	 * type. Every entry needs paramName, paramType and paramValue keys.
	 */
	private Object[] getParamValues() throws  JavaGloabalSharedResourceException
	{
		java.util.List<Object> paramList = new ArrayList<Object>();
		String paramName = null;
		String paramtype = null;
		String paramValue = null;

		for (HashMap<?, ?> javaConstParam : getJavaConstructorParamsList())
		{
			paramName = javaConstParam.get("paramName").toString();
			paramtype = javaConstParam.get("paramType").toString();

			// The type check ignores case here, but the converter compares the type
			// case-sensitively.
			if (paramtype.equalsIgnoreCase(JavaGlobalInstanceConstants.PARAM_TYPE_INT))
			{
				// For int, boolean and long, String.valueOf turns a number or Boolean in the map
				// into text, for example 8080 into "8080", which the converter parses back into
				// Integer 8080.
				paramValue = String.valueOf(javaConstParam.get("paramValue"));
			}
			else if (paramtype.equalsIgnoreCase(JavaGlobalInstanceConstants.PARAM_TYPE_BOOLEAN))
			{
				paramValue = String.valueOf(javaConstParam.get("paramValue"));
			}
			else if (paramtype.equalsIgnoreCase(JavaGlobalInstanceConstants.PARAM_TYPE_LONG))
			{
				paramValue = String.valueOf(javaConstParam.get("paramValue"));
			}
			else
			{
				// Other types call toString on the value directly.
				paramValue = javaConstParam.get("paramValue").toString();
			}
			Object paramObj = null;
			try
			{
				paramObj = JavaGlobalInstanceUtils.ConvertPrimitiveDataToObject(paramtype, paramValue);

			}
			catch (Exception e)
			{
				// The detail text names the parameter and its type, such as "port (int): "
				// followed by the parse error.
				LocalizedMessage locMsg = new LocalizedMessage(Resources.CONSTRUCTOR_EXCEPTION_MSG, new Object[] {getDeclaredClassName(), e.getClass().getName(), paramName + " (" + paramtype + "): " + e.toString() });

				throw new JavaGloabalSharedResourceException(locMsg, e);
			}
			paramList.add(paramObj);
		}

		// Returns the values in list order, the same order used for the constructor types.
		return paramList.toArray();
	}

	public Object getDeclaredClassObject()
	{
		return declaredClassObject;
	}

	public void setDeclaredClassObject(Object declaredClassObject)
	{
		this.declaredClassObject = declaredClassObject;

	}

	/**
	 * @return the invokeCleanupMethod
	 */
	public boolean isInvokeCleanupMethod()
	{
		return invokeCleanupMethod;
	}

	/**
	 * @return the cleanupMethodName
	 */
	public String getCleanupMethodName()
	{
		return cleanupMethodName;
	}

	/**
	 * @return the declaredClassName
	 */
	public String getDeclaredClassName()
	{
		return declaredClassName;
	}

	/**
	 * @param invokeCleanupMethod
	 *            the invokeCleanupMethod to set
	 */
	public void setInvokeCleanupMethod(boolean invokeCleanupMethod)
	{
		this.invokeCleanupMethod = invokeCleanupMethod;
	}

	/**
	 * @param cleanupMethodName
	 *            the cleanupMethodName to set
	 */
	public void setCleanupMethodName(String cleanupMethodName)
	{
		this.cleanupMethodName = cleanupMethodName;
	}

	/**
	 * @param declaredClassName
	 *            the declaredClassName to set
	 */
	public void setDeclaredClassName(String declaredClassName)
	{
		this.declaredClassName = declaredClassName;
	}

	/**
	 * @return the javaConstructorParamsList
	 */
	public List<HashMap> getJavaConstructorParamsList()
	{
		return javaConstructorParamsList;
	}

	/**
	 * @param javaConstructorParamsList
	 *            the javaConstructorParamsList to set
	 */
	public void setJavaConstructorParamsList(List<HashMap> javaConstructorParamsList)
	{
		this.javaConstructorParamsList = javaConstructorParamsList;
	}

	/**
	 * @return the javaConstructorParams
	 */
	public HashMap[] getJavaConstructorParams()
	{
		return javaConstructorParams;
	}

	/**
	 * @param javaConstructorParams
	 *            the javaConstructorParams to set
	 */
	public void setJavaConstructorParams(HashMap[] javaConstructorParams)
	{
		this.javaConstructorParams = javaConstructorParams;
	}

	/**
	 * @return the bundle
	 */
	public Bundle getBundle()
	{
		return bundle;
	}

	/**
	 * @param bundle
	 *            the bundle to set
	 */
	public void setBundle(Bundle bundle)
	{
		this.bundle = bundle;
	}

	/**
	 * @return the declaredMethodName
	 */
	public String getDeclaredMethodName()
	{
		return declaredMethodName;
	}

	/**
	 * @param declaredMethodName
	 *            the declaredMethodName to set
	 */
	public void setDeclaredMethodName(String declaredMethodName)
	{
		this.declaredMethodName = declaredMethodName;
	}

	/**
	 * The factory names this method as the bind method of the ApplicationProperties dependency, so
	 * renaming it breaks that binding.
	 */
	public void setApplicationPropertyService(ApplicationProperties propertiesService)
	{
		appPropertiesService = propertiesService;
	}

	/**
	 * @return the moduleName
	 */
	public String getModuleName()
	{
		return moduleName;
	}

	/**
	 * @param moduleName
	 *            the moduleName to set
	 */
	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}

	
	/**
	 * Scans the class's public methods, inherited ones included, and invokes every one annotated
	 * ModuleProperties with the whole property map as its single argument. The first failing call
	 * stops the scan and is rethrown.
	 */
	private void setModuleProps(Class clazz, Object declaredClassObject, Map<String, Object> props) throws JavaGloabalSharedResourceException
	{

		// One argument array, holding the map, is shared by all invoked methods.
		Object[] paramVal = new Object[]
		{ props };
		Method[] methods = clazz.getMethods();

		for (Method method : methods)
		{
			ModuleProperties annos = method.getAnnotation(ModuleProperties.class);

			if (annos != null && method != null)
			{
				try
				{
					method.invoke(declaredClassObject, paramVal);
				}
				catch (Exception e)
				{
					LocalizedMessage locMsg = new LocalizedMessage(Resources.METHOD_ILLEGAL_ARGUMENT_EXCEPTION_MSG, new Object[]
					{ method.getName(), e.getLocalizedMessage() });

					throw new JavaGloabalSharedResourceException(locMsg, e);
				}
			}
		}

	}

}
