package com.tibco.bw.palette.drarirex.runtime.helper;

import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexOperationExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexPluginExceptionFault;
import com.tibco.bw.palette.drarirex.runtime.util.PaletteUtil;
import com.tibco.bw.palette.drarirex.runtime.util.PropertiesAttribute;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.drarirex.runtime.PsFieldsRuntime;
import com.tibco.bw.sharedresource.drarirex.runtime.PsRecordsRuntime;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import psft.pt8.joa.IPSMessage;
import psft.pt8.joa.IPSMessageCollection;
import psft.pt8.joa.ISession;

/**
 * Drives DrariRex Component Interface objects through reflection on one session. It fetches and
 * caches CIs by name, sets and reads properties, and walks and grows collections. Level vectors,
 * key lists and counters are instance state changed without locking, so calls on one instance must
 * not interleave.
 */
public class ComponentInterfaceAgent implements AdapterCoreConstants, AEPS8_AeErrors_en_US {

	private ISession sessionHandle = null;
	/**
	 * Package prefix for generated CI classes; "CI_PERSONAL_DATA" is checked as
	 * DrariRex.Generated.CompIntfc.CiPersonalData.
	 */
	String basePath = new String("DrariRex.Generated.CompIntfc.");
	public String m_serverName = null; // server name
	public String m_portNumber = null; // portnumber
	public String m_userID = null; // User Id
	public String m_useridPassword = null; // User Password
	private ArrayList listOfKeys = null;
	private ArrayList listOfNames = null;
	private ArrayList listOfTypes = null;
	private String appServer = null;
	private boolean reConnect = false;
	private boolean connParamsSet = false;
	/**
	 * CI objects by name, filled by getCIObject and emptied by startConnRetry.
	 */
	private Hashtable cachedCIs = null;
	private boolean shouldReconnect = false;
	public int  Istr=0;
	public int  count =0;
	public int  ind =0;
	public long useindex = 0;
	/**
	 * Per level, the names of collections visited; levelcounter uses them to decide nesting.
	 */
	public Vector  level1vector= new Vector();
	public Vector  level2vector= new Vector();
	public Vector  level3vector= new Vector();

	/**
	 * Per level, the current run of consecutive visits to one collection name; its size decides
	 * between reading row 0 and inserting a row.
	 */
	public Vector  level1vectorCopy= new Vector();
	public Vector  level2vectorCopy= new Vector();
	public Vector  level3vectorCopy= new Vector();
	private ActivityContext activityContext;
	private ActivityLogger activityLogger;
	private ConnectionManager connMgr = null;
	public int itemvar=1;
	public Object parentobject= new Object();
	private Object m_peopletoolsVersion;


	/**
	 * @return the listOfNames
	 */
	public ArrayList getKeyNames() {
		return listOfNames;
	}

	/**
	 * @return the listOfKeys
	 */
	public ArrayList getKeyValues() {
		return listOfKeys;
	}

	/**
	 * @return the listOfTypes
	 */
	public ArrayList getKeyTypes() {
		return listOfTypes;
	}

	/** Creates the agent on top of the session handle held by the connection manager.
	 * @param connMgr Connection manager providing the session handle
	 * @param activityContext Activity Context of the Activity
	 * @param activityLogger Activity Logger of the activity
	 */
	public ComponentInterfaceAgent(ConnectionManager connMgr, ActivityContext activityContext, ActivityLogger activityLogger) {

		cachedCIs = new Hashtable();
		// The session handle is read once here; this class never reassigns it, so it keeps the
		// handle the manager had at construction.
		this.sessionHandle = connMgr.getSessionHandle();
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		this.connMgr = connMgr;

	}

	public void  disconnectFromAppServer(boolean reCon) {}

	/** This method will be used to retrive the session handle.
	* @return the session handle for the DrariRex connections.
	*/
	public ISession getSessionHandle() {
		return this.sessionHandle;
	}

	/** This private method is used to get a case independent name of the required method
	* @param oldMethodName The method name that is required to be searched in the interface Class.
	* @param CIObject The Class object whose methods are to be searched.
	* @return the case independent name of the input method.
	*/

	private String getMethodName(String oldMethodName, Class CIObject) {

		String methodName = oldMethodName;
		Method[] ciMethods = CIObject.getMethods();
		for (int intMet=0;intMet<ciMethods.length;intMet++) {
			String tmpMethodName = ciMethods[intMet].getName();

			if (tmpMethodName.equalsIgnoreCase(oldMethodName)) {
				methodName = tmpMethodName;
				break;
			}
		}

		return methodName;

	}
	/** This private method is used to get the method name for the set method
	* @param attribname The attribute name for which the set method is required.
	* @param refletCIClass The Class containing the methodName 
	* @return the case independent method name for the set method with the input attribute name.
	*/

	private String getMethodNameForSet(String attribName, Class refletCIClass) {

		String oldMethodName = "set" + getFileName(attribName);
		String methodName = getMethodName(oldMethodName, refletCIClass);
		return methodName;
	}

	/** This private method is used to get the method name for the get method
	* @param attribname The attribute anme for which the get method is required.
	* @param refletCIClass The Class containing the methodName 
	* @return the case independent method name for the get method with the input attribute name.
	*/

	private String getMethodNameForGet(String attribName, Class refletCIClass) {

		String oldMethodName = "get" + getFileName(attribName);
		String methodName = getMethodName(oldMethodName, refletCIClass);
		return methodName;


	}
	/** This  method returns the populated COmponent Interface Class given the name of the COmponent Interface to be fetched.
	* @param componentInterfaceName The name of the COmponent Interface to be fetched.
	* @return the populated COmponent Interface Class given the name of the COmponent Interface to be fetched.
	* @throws DrariRexOperationExceptionFault If any errors occur while creating the object.
	*/
	public Object getCIObject  (String  componentInterfaceName) throws DrariRexOperationExceptionFault
	{


		Object theObject=null; 

		try
		{

			// A null name or a missing session yields null instead of a fault.
			if (componentInterfaceName == null)
				return theObject;
			if (sessionHandle == null)
				return theObject;

			// Cached CI objects are reused per name. cancel is invoked on one before it is handed
			// out again, and a failure there surfaces as a fault from invokeMethod.
			if (cachedCIs.containsKey(componentInterfaceName)) {


				theObject = cachedCIs.get(componentInterfaceName);
				this.invokeMethod(theObject, "cancel");
				return theObject;
			}

			// make sure the generated Component Interface class is available
			Class.forName(basePath+getFileName(componentInterfaceName));

			Class ISessionClass = Class.forName ("psft.pt8.joa.ISession");



			Class[] ISessionClassgetComponentArg  = new Class[1];
			String str = "java.lang.String"; // this constant value represents java.lang.String
			ISessionClassgetComponentArg [0] = Class.forName (str);
			// getCompIntfc(String) is called through reflection on the ISession interface.
			Method ISessionClassMethodgetComponent = ISessionClass.getMethod ("getCompIntfc", ISessionClassgetComponentArg);

			Object[] ciNameArray = new Object[1];
			ciNameArray[0] = componentInterfaceName ;

			theObject = ISessionClassMethodgetComponent.invoke (sessionHandle, ciNameArray);
			// Only non-null results are cached, so a name that yielded null is looked up again on
			// the next call.
			if (theObject !=null) {
				cachedCIs.put(componentInterfaceName, theObject);
			}
			return theObject;

		}
		catch (ClassNotFoundException  e)
		{

			Object[] args = new Object[1];
			args[0] = e.getMessage();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND.getErrorCode()),DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND.format(args));

		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			Object[] args = new Object[1];
			args[0] = componentInterfaceName;
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CALL_TO_GET_COMPONENT_FAILED, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CALL_TO_GET_COMPONENT_FAILED.getErrorCode()),DrariRexMessageBundle.DRARIREX_CALL_TO_GET_COMPONENT_FAILED.format(args));

		}
		catch (Exception e)
		{
			Object[] args = new Object[1];
			args[0] = new StringBuilder().append("getCIObject() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));

		}
	}

	/** This  method sets a particular property of an input class object.
	* @param object The Class object to be modified.
	* @param attribName The attribute of the above object to be set.
	* @param attribValue The value of the above attribute to be set.
	* @param attribType The type of data which the above attribute represents, in string format.
	* @throws DrariRexOperationExceptionFault If any errors occur while setting the property.
	*/

	public void setProperty (Object   object,String  attribName,Object attribValue,String attribType) throws DrariRexOperationExceptionFault	{

		String ClassName= null;
		String methodName =null;
		String param=null;
		Object[] attribValueArray = new Object[1];

		try {


			Class  refletCIClass = object.getClass();
			ClassName= refletCIClass.getName();
			 // get the method name for the set method from the input attribute name (eg: setLastName)
			methodName = getMethodNameForSet(attribName, refletCIClass);


			Method setMethod = null;
			/*
			 * The below objects construct and use these objects based on the attribType of the input attribute
			 */
			// check if the attribute type is float
			if (attribType.equals("java.lang.Float")) {
				if ("8.41".equals(m_peopletoolsVersion))
				{
					Class[] attribTypeArray=new Class[1];
					attribTypeArray[0] = new BigDecimal(0).getClass();
					param = "java.math.BigDecimal";
					setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
					// The value must be a Float here or the cast fails. Its text goes through
					// toPlainString so no exponent remains: Float 1.0E-5 becomes BigDecimal
					// "0.000010".
					BigDecimal tempBig = new BigDecimal(((Float) attribValue).toString());
					attribValueArray[0] = new BigDecimal(tempBig.toPlainString());
				}
				else
				{
					Class[] attribTypeArray=new Class[1];
					attribTypeArray[0] = Float.TYPE;
					param = "float.class";
					setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
					attribValueArray[0] = attribValue;
				}

			}
			else if (attribType.equals("java.lang.Integer"))	{
				if ("8.41".equals(m_peopletoolsVersion))
				{
					Class[] attribTypeArray=new Class[1];
					attribTypeArray[0] = new BigDecimal(0).getClass();
					param = "java.math.BigDecimal";
					setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
					// Any value whose toString() is a decimal integer works here; "42" and Integer
					// 42 both give BigDecimal 42.
					attribValueArray[0] = new BigDecimal(attribValue.toString());
				}
				else
				{
					Class[] attribTypeArray = new Class[1];
					attribTypeArray[0] = Integer.TYPE;
					param = "int.class";
					setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
					attribValueArray[0] = attribValue;
				}

			}
			else if (attribType.equals("java.lang.Long"))	{
				if ("8.41".equals(m_peopletoolsVersion))
				{
					Class[] attribTypeArray=new Class[1];
					attribTypeArray[0] = new BigDecimal(0).getClass();
					param = "java.math.BigDecimal";
					setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
					attribValueArray[0] = new BigDecimal(attribValue.toString());
				}
				else
				{
					Class[] attribTypeArray=new Class[1];
					attribTypeArray[0] = Long.TYPE;
					param = "long.class";
					setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
					attribValueArray[0] = attribValue;
				}

			}
			else if (attribType.equals("java.lang.Double"))	{
				if ("8.41".equals(m_peopletoolsVersion))
				{
					Class[] attribTypeArray=new Class[1];
					attribTypeArray[0] = new BigDecimal(0).getClass();
					param = "java.math.BigDecimal";
					setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
					BigDecimal tempBig = new BigDecimal(((Double) attribValue).toString());
					attribValueArray[0] = new BigDecimal(tempBig.toPlainString());
				}
				else
				{
					Class[] attribTypeArray=new Class[1];
					// Unlike the other numeric types, Double looks up a setter taking the Double
					// wrapper, not primitive double.
					attribTypeArray[0] = Class.forName("java.lang.Double");
					param = "Double.class";
					setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
					attribValueArray[0] = attribValue;
				}

			}
			else if (attribType.equals("java.lang.Boolean")){

				Class[] attribTypeArray=new Class[1];
				attribTypeArray[0] = Boolean.TYPE;
				param = "boolean.class";
				setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
				attribValueArray[0] = attribValue;
			}
			else if (attribType.equals("java.lang.String")) {

				Class[] attribTypeArray = new Class[1];
				attribTypeArray[0] = Class.forName(attribType);
				param = attribType;
				setMethod = refletCIClass.getMethod(methodName,attribTypeArray);
				attribValueArray[0] = attribValue;
			}
			else {
				Object[] args = new Object[3];
				args[0] =ClassName;
				args[1]= methodName;
				args[2]= attribType;
				activityLogger.error(DrariRexMessageBundle.DRARIREX_UNKNOWN_DATA_TYPE_RECVD, args);
				throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_UNKNOWN_DATA_TYPE_RECVD.getErrorCode()),DrariRexMessageBundle.DRARIREX_UNKNOWN_DATA_TYPE_RECVD.format(args));


			}

			// Reflection unboxes Float, Integer, Long and Boolean values for the primitive
			// setters; a null value for those fails with IllegalArgumentException.
			setMethod.invoke(object,attribValueArray);
		}
		catch(NoSuchMethodException	e)
		{

			Object[] args = new Object[3];
			args[0] =ClassName;
			args[1]= methodName;
			args[2]= param;
			activityLogger.error(DrariRexMessageBundle.DRARIREX_NO_SUCH_METHOD, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_NO_SUCH_METHOD.getErrorCode()),DrariRexMessageBundle.DRARIREX_NO_SUCH_METHOD.format(args));
		}
		catch	( java.lang.reflect.InvocationTargetException e)
		{
			Object[] args = new Object[2];
			args[0] =methodName;
			args[1]= ClassName;
			activityLogger.error(DrariRexMessageBundle.DRARIREX_INVOKE_SET_FAILED, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_INVOKE_SET_FAILED.getErrorCode()),DrariRexMessageBundle.DRARIREX_INVOKE_SET_FAILED.format(args));

		}
		catch (Exception e) {
			Object[] args = new Object[1];
			args[0] = new StringBuilder().append(e.getClass().getName()).append("setProperty() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));

		}


	}
	/** This  method gets a particular property of an input class object.
	* @param object The Class object to be read.
	* @param attribName The attribute of the above object to be got.
	* @param attribType The type of data which the above attribute represents, in string format.
	* @return the get value of a particular attribute of the input object
	* @throws DrariRexOperationExceptionFault If any errors occur while getting the property.
	*/
	public Object getProperty  (Object object, String   attribName,String attribType) throws DrariRexOperationExceptionFault
	{
		String ClassName= null;
		Object attribValue = null;

		try
		{
			/*
			 * since this is a generic api for all properties, a single method "getPropertyByName" 
			 * is used to invoke the get method on the collection.
			 */
			String methodName = "getPropertyByName";
			Class  refletCIClass = object.getClass();
			ClassName= refletCIClass.getName();
			Class[] attribTypeArray = new Class[1];
			attribTypeArray[0] = Class.forName("java.lang.String");
			Method getMethodForAttrib = refletCIClass.getMethod(methodName,attribTypeArray);

			Object[] attribNameArray = new Object[1];
			attribNameArray[0] = attribName;
			attribValue =  getMethodForAttrib.invoke(object,attribNameArray);

		}
		catch(NoSuchMethodException	e)
		{

			Object[] args = new Object[3];
			args[0] =ClassName;
			args[1]= "getPropertyByName";
			args[2]= "java.lang.String";
			activityLogger.error(DrariRexMessageBundle.DRARIREX_NO_SUCH_METHOD, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_NO_SUCH_METHOD.getErrorCode()),DrariRexMessageBundle.DRARIREX_NO_SUCH_METHOD.format(args));
		}
		catch (ClassNotFoundException e)
		{
			Object[] args = new Object[1];
			args[0] = e.getMessage();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND.getErrorCode()),DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND.format(args));
		}
		catch (java.lang.reflect.InvocationTargetException IE)
		{
			Object[] args = new Object[2];
			args[0] = IE.getTargetException().getClass().getName();
			args[1] = attribName;
			activityLogger.error(DrariRexMessageBundle.DRARIREX_INVOKE_GET_FAILED, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_INVOKE_GET_FAILED.getErrorCode()),DrariRexMessageBundle.DRARIREX_INVOKE_GET_FAILED.format(args));
		}
		catch (Exception e)	{
			Object[] args = new Object[1];
			args[0] = new StringBuilder().append(e.getClass().getName()).append("getProperty() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));
		}
		return attribValue;

	}

	/** This  method gets a particular collection from the input object.
			 * @param object The Class object to be read.
			 * @param collectionObjectName The name of the collection to be got.
			 * @return the collection property of the input object
			 * @throws DrariRexOperationExceptionFault If any errors occur while getting the collection.
	 */
	public Object getCollection  (Object object,String collectionObjectName) throws DrariRexOperationExceptionFault
	{
		Object collectionObject= null;

		try {

			// keep only the part after the last '^'
			collectionObjectName = collectionObjectName.substring(collectionObjectName.lastIndexOf("^")+1
					);

			/*
			 * since this is a generic api for all properties, a single method "getPropertyByName" 
			 * is used to invoke the get method on the collection.
			 */
			String methodName = "getPropertyByName";
			Class  refletCIClass = object.getClass();
			refletCIClass.getName();
			Class[] attribTypeArray = new Class[1];
			attribTypeArray[0] = Class.forName("java.lang.String");
			Method getMethodForAttrib = refletCIClass.getMethod(methodName,attribTypeArray);

			Object[] collectionNameArray = new Object[1];
			collectionNameArray[0] = collectionObjectName;
			activityLogger.debug(DrariRexMessageBundle.DRARIREX_CALLING_API_GET_PROPERTY_BY_NAME,collectionObjectName);

			collectionObject =  getMethodForAttrib.invoke(object,collectionNameArray);

		}
		catch (ClassNotFoundException e)
		{
			Object[] args = new Object[1];
			args[0] = e.getMessage();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND.getErrorCode()),DrariRexMessageBundle.DRARIREX_CLASS_NOT_FOUND.format(args));
		}

		catch (java.lang.reflect.InvocationTargetException IE)
		{
			Object[] args = new Object[2];
			args[0] = IE.getTargetException().getClass().getName();
			args[1] = collectionObjectName;
			activityLogger.error(DrariRexMessageBundle.DRARIREX_INVOKE_GET_PROPERTY_BY_NAME_FAILED, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_INVOKE_GET_PROPERTY_BY_NAME_FAILED.getErrorCode()),DrariRexMessageBundle.DRARIREX_INVOKE_GET_PROPERTY_BY_NAME_FAILED.format(args));

		}
		catch (Exception e)
		{
			Object[] args = new Object[1];
			args[0] = new StringBuilder().append(e.getClass().getName()).append("getCollection() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));
		}
		return collectionObject;

	}
	/** This  method invokes a method without arguments on the input object.
			 * @param object The Class object to be modified.
			 * @param operationMethodName The name of the method to be invoked.
			 * @return the value returned by the invoked method.
			 * @throws DrariRexOperationExceptionFault If any errors occur while invoking the method
	 */
	public Object invokeMethod  (Object object, String operationMethodName) throws DrariRexOperationExceptionFault
	{
		String ClassName= null;
		// Starts as Boolean false, but a successful call returns whatever the method returned,
		// which is null for a void method.
		Object sucsess = false;
		try
		{

			Class refletCIClass = object.getClass();
			ClassName= refletCIClass.getName();
			// A null parameter-type array selects the no-argument method.
			Method operationMethod = refletCIClass.getMethod (operationMethodName, null);

			sucsess = operationMethod.invoke (object, null);

		}

		catch	( java.lang.reflect.InvocationTargetException e)
		{
			Object[] args = new Object[2];
			args[0] = operationMethodName;
			args[1]= ClassName;
			activityLogger.error(DrariRexMessageBundle.DRARIREX_INVOKE_API_FAILED, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_INVOKE_API_FAILED.getErrorCode()),DrariRexMessageBundle.DRARIREX_INVOKE_API_FAILED.format(args));

		}

		catch (Exception e)

		{
			Object[] args = new Object[1];
			args[0] = new StringBuilder().append("invokeMethod() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));

		}
		return sucsess;
	}

	/** This  method invokes a find method on the input object.
			 * @param object The object to be searched.
			 * @return the value returned by the find method.
			 * @throws DrariRexOperationExceptionFault If any errors occur while invoking the method
	 */
	public Object invokeFind (Object  object) throws DrariRexOperationExceptionFault
	{
		Object retObject = null;
		try {
			Class  refletCIClass= object.getClass();
			refletCIClass.getName();

			Method  operationMethod = refletCIClass.getMethod ("find", null);

			retObject = operationMethod.invoke (object, null);
		}
		catch (java.lang.reflect.InvocationTargetException IE)
		{
			Object[] args = new Object[2];
			args[0] = IE.getTargetException().getClass().getName();
			args[1] = "find";
			activityLogger.error(DrariRexMessageBundle.DRARIREX_INVOKE_FIND_FAILED, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_INVOKE_FIND_FAILED.getErrorCode()),DrariRexMessageBundle.DRARIREX_INVOKE_FIND_FAILED.format(args));
		}
		catch (Exception e)
		{

			Object[] args = new Object[1];
			args[0] = new StringBuilder().append(e.getClass().getName()).append(" invokeFind() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));

		}
		return retObject;

	}
	/** This  method fetches an element from the given collection object given the index.
			 * @param collectionObject The collection object to be read.
			 * @param index Numeric index whose entry from the list is to be fetched.
			 * @return an Object which is the element fetched from the given index.
			 * @throws DrariRexOperationExceptionFault If any errors occur while invoking the method
	 */

	public Object getElementFromCollectionByIndex  (Object  collectionObject, long  index) throws DrariRexOperationExceptionFault
	{
		Object object= null;
		String ClassName= null;
		try {

			String methodName = "item";
			Class  refletCIClass = collectionObject.getClass ();
			ClassName= refletCIClass.getName();

			Class[]   attribTypeArray = new Class[1];
			attribTypeArray[0] =Long.TYPE ;
			Method getMethodForAttrib = refletCIClass.getMethod (methodName,attribTypeArray);

			Object[] indexArray = new Object[1];
			// Boxed to Long; invoke unboxes it for item(long).
			indexArray[0] = (Long)index;
			object =  getMethodForAttrib.invoke (collectionObject,indexArray);

		}
		catch	( java.lang.reflect.InvocationTargetException e)
		{
			Object[] args = new Object[2];
			args[0] = "item";
			args[1]= ClassName;
			activityLogger.error(DrariRexMessageBundle.DRARIREX_INVOKE_ITEM_FAILED, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_INVOKE_ITEM_FAILED.getErrorCode()),DrariRexMessageBundle.DRARIREX_INVOKE_ITEM_FAILED.format(args));
		}
		catch	(Exception e)
		{
			Object[] args = new Object[1];
			args[0] = new StringBuilder().append("getElementFromCollectionByIndex() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));

		}

		return object;
	}


	/**
	 * Same as getElementFromCollectionByIndex, but calls insertItem(long) at the index and returns
	 * its result; failures are reported as the item call.
	 */
	public Object getElementFromCollectionByIndex1 (Object  collectionObject, long index) throws DrariRexOperationExceptionFault {
		Object object = null;
		String ClassName = null;
		try {

			String methodName = "insertItem";
			Class refletCIClass=collectionObject.getClass();
			ClassName=refletCIClass.getName();

			Class[] attribTypeArray = new Class[1];
			attribTypeArray[0]=Long.TYPE;
			Method getMethodForAttrib = refletCIClass.getMethod(methodName,attribTypeArray);

			Object[] indexArray = new Object[1];
			indexArray[0]=(Long)index;
			object= getMethodForAttrib.invoke(collectionObject,indexArray);

		}
		catch	(java.lang.reflect.InvocationTargetException e) {
			Object[] args = new Object[2];
			args[0] = "item";
			args[1]= ClassName;
			activityLogger.error(DrariRexMessageBundle.DRARIREX_INVOKE_ITEM_FAILED, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_INVOKE_ITEM_FAILED.getErrorCode()),DrariRexMessageBundle.DRARIREX_INVOKE_ITEM_FAILED.format(args));
		}
		catch (Exception e)	{
			Object[] args = new Object[1];
			args[0] = new StringBuilder().append("getElementFromCollectionByIndex() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.error(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR, args);
			throw new DrariRexOperationExceptionFault(activityContext,String.valueOf(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.getErrorCode()),DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR.format(args));

		}
		return object;
	}


	/** This  method fetches an element from the given collection object given the keys.
			 * DrariRex internally provides a method to fetch an element from the collection Object
			 * given the values of the Keys of the same.
			 * @param collectionObject The collection object to be read.
			 * @param keys ArrayList containing the values of the key Attributes of the parent record.
			 * @return an Object which is the element matching the given keys, or null if it could not be fetched.
	 */
	public Object getElementFromCollectionByKeys  (Object  collectionObject, ArrayList keys)
	{

		Object object= null;

		try{

			String methodName = "itemByKeys";
			Class  refletCIClass = collectionObject.getClass ();
			// Parameter types come from the keys' runtime classes, so itemByKeys must declare
			// exactly those classes, and a null key throws here. Every failure, including that
			// one, is swallowed and gives null.
			Class[]    attribTypeArray = new Class[keys.size()];
			for (int i=0; i < keys.size(); i++)
			{
				attribTypeArray[i] =  keys.get(i).getClass();
			}

			Method getMethodForAttrib = refletCIClass.getMethod (methodName,attribTypeArray);

			Object[] keysArray = keys.toArray();
			object =  getMethodForAttrib.invoke (collectionObject,keysArray);


		}
		catch	(Exception e)
		{
		}


		return object;
	}

	/** This  method gets the total number of elements within a collection Object.
			 * @param collectionObject The collection object to be read.	
			 * @return Long the number of elements in the collection
	 */
	public long getCount (Object collectionObject) {

		long count = 0;
		try {
			String methodName = "getCount";
			Class refletCIClass=collectionObject.getClass();

			Method getMethodForAttrib = refletCIClass.getMethod(methodName,null);
			Object countObject = getMethodForAttrib.invoke(collectionObject,null);
			count=((Long)countObject).longValue();
		}
		catch (Exception e)	{

			Object[] args = new Object[1];
			args[0] = new StringBuilder().append(e.getClass().getName()).append(" getCount() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.debug(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR_DEBUG, args);

		}
		return count;

	}

	/** This  method finds out which level of the collection it is present in.
			 * @param collectionObjectname_t The name of the collection.	
			 * @return nth integer the level of the collection
	 */
	public int levelcounter(String  collectionObjectname_t)
	{
		int levelcount;
		//	 get the lastElement in the vector present in level 1 and compare it with the collectionobject name.
		if (level1vector.size()==0)
			levelcount =1; else {
				String level1string = level1vector.lastElement().toString();
				if (collectionObjectname_t.indexOf(level1string)!=-1 && (!(collectionObjectname_t.equals(level1string)))) {					
					if (level2vector.size()==0) 
						levelcount =2; else {
							String level2string = level2vector.lastElement().toString();
							if (collectionObjectname_t.indexOf(level2string)!=-1 && (!(collectionObjectname_t.equals(level2string))))						
								levelcount =3; else 	
									levelcount =2;
						}
				}else {
					levelcount =1;
				}
			}
		return levelcount;
	}


	/** This  method populates the vectors with the current collection details
			 * @param levelCount The level of the collection.
			 * @param collectionObjectname_t The name of the collection.	
	 */
	public void populateVectors( int levelCount , String collectionObjectname_t) {


		{				
			if (levelCount==1) {
				level1vector.addElement(collectionObjectname_t);
				level2vector.clear();
				level3vector.clear();
				level2vectorCopy.clear();
				level3vectorCopy.clear();
				if(level1vectorCopy.size()>0 && level1vectorCopy.lastElement().equals(collectionObjectname_t))
					level1vectorCopy.addElement(collectionObjectname_t);
				else
				{
					level1vectorCopy.clear();
					level1vectorCopy.addElement(collectionObjectname_t);				
				}
			}
			if (levelCount==2) {
				level2vector.addElement(collectionObjectname_t);
				level3vector.clear();
				level3vectorCopy.clear();
				if(level2vectorCopy.size()>0 && level2vectorCopy.lastElement().equals(collectionObjectname_t))
					level2vectorCopy.addElement(collectionObjectname_t);
				else
				{
					level2vectorCopy.clear();
					level2vectorCopy.addElement(collectionObjectname_t);				
				}			
			}

			if (levelCount==3) {
				level3vector.addElement(collectionObjectname_t);
				if(level3vectorCopy.size()>0 && level3vectorCopy.lastElement().equals(collectionObjectname_t))
					level3vectorCopy.addElement(collectionObjectname_t);
				else
				{
					level3vectorCopy.clear();
					level3vectorCopy.addElement(collectionObjectname_t);				
				}					
			}
		}

	}

	/**
	 * Returns 1 for the first visit in a run (run size 1, or empty) and 0 for a repeat, which
	 * makes insertItem add a row instead of reading row 0. Levels outside 1 to 3 give 1.
	 */
	public int getItemVar (int levelCount )
	{

		int itemVar = 1;
		if (levelCount==1)
		{
			if (level1vectorCopy.size() ==1)
				itemVar = 1;
			if (level1vectorCopy.size() >1)
				itemVar = 0;				
		}
		if (levelCount==2)
		{
			if (level2vectorCopy.size() ==1)
				itemVar = 1;
			if (level2vectorCopy.size() >1)
				itemVar = 0;				
		}									
		if (levelCount==3)
		{
			if (level3vectorCopy.size() ==1)
				itemVar = 1;
			if (level3vectorCopy.size() >1)
				itemVar = 0;				
		}								
		return itemVar;
	}

	/**
	 * Run size minus 2: the second visit in a run gives 0, the third gives 1. On a first visit
	 * this is -1, which insertItem does not use because getItemVar then returns 1. Levels outside
	 * 1 to 3 give 0.
	 */
	public int getUserIndex (int levelCount )
	{

		int userIndex = 0;
		if (levelCount==1)
		{
			userIndex = level1vectorCopy.size()-2;
		}
		if (levelCount==2)
		{
			userIndex = level2vectorCopy.size()-2;
		}									
		if (levelCount==3)
		{
			userIndex = level3vectorCopy.size()-2;
		}								
		return userIndex;
	}


	/**
	 * Fetches the row to fill in a collection. The first visit in a run to a collection reads the
	 * existing row with item(0). Each consecutive revisit of the same collection at the same level
	 * adds a row with insertItem(useindex); on the third visit in a row the run size is 3, so
	 * insertItem(1) is called. Any reflection failure is logged at debug and null is returned.
	 */
	public Object insertItem(Object collectionObject, long index) {
		Object object=null;
		String collectionObjectname_t = collectionObject.toString();
		// The first 31 characters of toString() are dropped, and the rest is cut at its last
		// "Collection" to give the name used for level tracking. toString() must be longer than 31
		// characters and contain "Collection" after that point. Otherwise substring throws
		// StringIndexOutOfBoundsException here, outside the try block.
		collectionObjectname_t = collectionObjectname_t.substring(31,collectionObjectname_t.length());
		int collectionPosition = collectionObjectname_t.lastIndexOf("Collection");
		collectionObjectname_t = collectionObjectname_t.substring(0,collectionPosition);
		int levelCount=1;
		levelCount= levelcounter(collectionObjectname_t);
		populateVectors(levelCount, collectionObjectname_t);

		try {

			String methodName = "insertItem";
			String methodName1= "item";
			Class refletCIClass=collectionObject.getClass();
			Class[] attribTypeArray=new Class[1];
			attribTypeArray[0]=Long.TYPE;
			// itemvar and useindex are also kept in public fields, so after the call they hold the
			// values of the last call.
			itemvar =getItemVar( levelCount);
			useindex =getUserIndex( levelCount);
			if  (itemvar==0) {
				Method getMethodForAttrib=refletCIClass.getMethod(methodName,attribTypeArray);
				Object[] indexArray=new Object[1];
				indexArray[0]=(Long)useindex;
				object= getMethodForAttrib.invoke(collectionObject,indexArray);
			}

			if  (itemvar==1) {
				Method getMethodForAttrib1=refletCIClass.getMethod(methodName1,attribTypeArray);
				Object[] indexArray1=new Object[1];
				indexArray1[0]=0L;
				object= getMethodForAttrib1.invoke(collectionObject,indexArray1);}
		}catch (Exception e){
			Object[] args = new Object[1];
			args[0] = new StringBuilder().append(e.getClass().getName()).append(" getCount() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.debug(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR_DEBUG, args);
		}
		// The public counter is reset after every call, whether or not a row was fetched.
		count=0;


		return object;
	}


	/**
	 * Calls deleteItem(long), which must return a Boolean. Any failure is logged at debug and
	 * reported as false.
	 */
	public boolean deleteItem (Object  collectionObject,long index)	{
		boolean deleted=false;
		try {	
			String methodName="deleteItem";
			Class refletCIClass=collectionObject.getClass();
			Class [] attribTypeArray=new Class[1];
			attribTypeArray[0]=Long.TYPE;
			Method  getMethodForAttrib=refletCIClass.getMethod(methodName,attribTypeArray);
			Object[] indexArray=new Object[1];
			indexArray[0]=(Long)index;
			Object deletedObject=getMethodForAttrib.invoke(collectionObject,indexArray);
			deleted=((Boolean)deletedObject).booleanValue();
		} catch(Exception e) {
			Object[] args = new Object[1];
			args[0] = new StringBuilder().append(e.getClass().getName()).append(" getCount() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.debug(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR_DEBUG, args);
		}
		return deleted;
	}

	/**
	 * This method checks if the key value of the inputs exists in the current collection object
	 * @param collectionObject- The current collection object
	 * @param collectionObjectName- The current collection.
	 * @param - keys: - The list of keys fetched at the input.
	 * @param - names: - The list of key names, fetched at the input.
	 * @param - type: - Type of key (Java type)
	 * @return index: -The index of the collection if Key = value exists, else -1 (or -9999 if a key value is null).
	 */

	public int keyExists (Object collectionObject, String collectionObjectName, ArrayList names, ArrayList keys, ArrayList type) throws NumberFormatException, DrariRexOperationExceptionFault
	{
		boolean b;
		int retValue = -1;
		long count = 0;
		// A null name returns -1 before the collection is read.
		if (collectionObjectName == null)
		{
			activityLogger.debug(DrariRexMessageBundle.DRARIREX_KEY_EXISTS_CI_NULL);
			return retValue;
		}
		count  =  ((Long) invokeMethod(collectionObject, "getCount")).longValue();
		for (int objectIndex = 0; objectIndex < count; objectIndex++)
		{
			Object o  = getElementFromCollectionByIndex(collectionObject, objectIndex);
			b = false;
			for (int fieldIndex = 0; fieldIndex < names.size(); fieldIndex++)
			{
				// A null key leaves the match flag from the previous field as it was and sets the
				// result to -9999. If no later row matches, -9999 is returned instead of -1; with
				// zero rows the result stays -1.
				if(keys.get(fieldIndex) == null)
				{		
					retValue = -9999;
				} else {
					if (type.get(fieldIndex).equals("java.lang.Float")){
						Float f1= Float.valueOf(getProperty(o, names.get(fieldIndex).toString(), type.get(fieldIndex).toString()).toString());
						Float f2= Float.valueOf(keys.get(fieldIndex).toString());
						b=f1.equals(f2);
					} else if (type.get(fieldIndex).equals("java.lang.Double")){
						Double f1= Double.valueOf(getProperty(o, names.get(fieldIndex).toString(), type.get(fieldIndex).toString()).toString());
						Double f2= Double.valueOf(keys.get(fieldIndex).toString());
						b=f1.equals(f2);
					} else if (type.get(fieldIndex).equals("java.lang.Integer")){
						Integer f1= Integer.valueOf(getProperty(o, names.get(fieldIndex).toString(), type.get(fieldIndex).toString()).toString());
						Integer f2= Integer.valueOf(keys.get(fieldIndex).toString());
						b=f1.equals(f2);
					} else if (type.get(fieldIndex).equals("java.lang.Long")){
						Long f1= Long.valueOf(getProperty(o, names.get(fieldIndex).toString(), type.get(fieldIndex).toString()).toString());
						Long f2= Long.valueOf(keys.get(fieldIndex).toString()); 
						b=f1.equals(f2);
					} else {
						b = ((getProperty(o, names.get(fieldIndex).toString(), type.get(fieldIndex).toString())).equals(keys.get(fieldIndex)));
					}
					// Stops checking this row at the first field that does not match.
					if (b == false)
					{
						break;
					}
				}				
			}
			if (b == true)
			{
				retValue = objectIndex;
				return retValue;
			}
		}

		return retValue;

	}

	/** This method sets one Boolean data for the input Object
	 * @param object- The Object
	 * @param CIPropertyName- The Property of the Object which needs to be set
	 * @param isSet- true or false value to be set.
	 * 
	 */
	public void invokeSetCIProperties(Object object, String CIPropertyName, boolean isSet){

		// CIPropertyName is used as the exact method name, without case matching, and must take a
		// primitive boolean. Failures are logged at debug only, so the caller is not told the
		// property was left unset.
		try {
			Class refletCIClass = object.getClass();
			Class[]    attribTypeArray = new Class[1];
			attribTypeArray[0] = Boolean.TYPE;

			Method CIPropertyMethod = refletCIClass.getMethod (CIPropertyName,attribTypeArray);

			Object[] isSetArray = new Object[1];
			isSetArray[0] = isSet;
			CIPropertyMethod.invoke (object,isSetArray);

		}


		catch	(Exception e)
		{

			Object[] args = new Object[1];
			args[0] = new StringBuilder().append(e.getClass().getName()).append(" invokeSetCIProperties() Caught Unhandled Exception::").append(e.getMessage()).toString();
			activityLogger.debug(DrariRexMessageBundle.DRARIREX_CAUGHT_BASE_ERROR_DEBUG, args);			
		}

	}


	/** This  method returns a string key name into one which is corresponding to the API names
			 * @param inString - The request comming from the input
			 * @return outString- the parsed string as per the API names.
	 */
	public String getFileName(String inString)
	{


		String outString = null;
		java.util.StringTokenizer strTokenizer = new java.util.StringTokenizer(inString);
		// The first hasMoreTokens() still uses the default whitespace delimiters, and
		// nextToken("_") then switches to "_". Input with no non-whitespace characters returns
		// null. Input made only of underscores passes the check and then throws
		// NoSuchElementException.
		while (strTokenizer.hasMoreTokens()){

			String s = strTokenizer.nextToken("_");
					// keep the first letter of each word and lower-case the rest
			if (outString == null) {

				outString =s.substring(0,1)+s.substring(1).toLowerCase();
			} else {
				outString = outString+s.substring(0,1)+s.substring(1).toLowerCase();
			}
		}
		Object[] args = new Object[2];
		args[0] = inString;
		args[1] = outString;
		activityLogger.debug(DrariRexMessageBundle.DRARIREX_PARSED_STRING, args);
	return outString;
	}



	/**
	 * Rebuilds three parallel lists from the key fields of CIRef, in field order, skipping
	 * OPRN_CODE. A key absent from the map is stored as null, which keyExists reports as -9999.
	 * The old lists are cleared before being replaced, so a list handed out earlier by a getter is
	 * emptied too.
	 */
	public <N> ArrayList getKeyValues(Map<String, Object> map, PsRecordsRuntime CIRef)
	{
		if (listOfKeys!=null )
			listOfKeys.clear();
		listOfKeys = new ArrayList();
		if (listOfNames!=null )
			listOfNames.clear();
		listOfNames= new ArrayList();
		if (listOfTypes!=null )
			listOfTypes.clear();
		listOfTypes = new ArrayList();

		PropertiesAttribute element = null;
		for(PsFieldsRuntime temp: CIRef.getFields())
		{

			// if it is a key
			if(temp.isKey())
			{
				element =(PropertiesAttribute) map.get(temp.getName());
				// OPRN_CODE is not collected as a key
				if (!temp.getName().equals("OPRN_CODE")) {
					if (element!=null) {
						listOfKeys.add(element.getAttributeValue());
					} else {
						listOfKeys.add(null);
					}
						listOfTypes.add(PaletteUtil.objectTypeConversionToCIARecognisedFormat(temp.getDataType()));

					listOfNames.add(temp.getName());
				}
			}
		}

		return listOfKeys;
	}

	/**
	 * This method returns all error or Exception messages of the DrariRex session
	 * 
	 * @return String- The message string.

	 */
	public String getPSMessage()
	{

		// Joins the text of every pending session message without separators, then deletes them
		// all so the next call does not report them again. Returns an empty string when there are
		// none.
		IPSMessageCollection msgCollection = sessionHandle.getPSMessages();
		IPSMessage message = null;
		String msg="";
		if(msgCollection.getCount()> 0)
		{
			for(int i=0;i<msgCollection.getCount() ;i++)
			{
				message = msgCollection.item(i);
				msg = msg+message.getText();
			}

			msgCollection.deleteAll();
			return msg;
		} else {
			return msg;

		}

	}

	public boolean getAppServerDown() throws DrariRexOperationExceptionFault,
			DrariRexPluginExceptionFault {
		return connMgr.getAppServerDown(sessionHandle);
	}

	public int getAppServerStatus() {
		return connMgr.getStatus();
	}

	public void startConnRetry() {
		// Cached CI objects came from the current session, so the cache is dropped and getCIObject
		// fetches fresh ones. A new retry is started only when the manager's status is neither 1
		// nor 3.
		shouldReconnect = true;
		cachedCIs.clear();

		if (!(connMgr.getStatus() == 3 || connMgr
				.getStatus() == 1))
			connMgr.startConnRetry();
	}

}
