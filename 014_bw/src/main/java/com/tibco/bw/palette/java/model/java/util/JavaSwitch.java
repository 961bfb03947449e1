package com.tibco.bw.palette.java.model.java.util;

import com.tibco.bw.palette.java.model.java.BaseClassName;
import com.tibco.bw.palette.java.model.java.BaseConstructAndCache;
import com.tibco.bw.palette.java.model.java.BaseJavaCleanup;
import com.tibco.bw.palette.java.model.java.BaseMethodName;
import com.tibco.bw.palette.java.model.java.JavaActivityParameter;
import com.tibco.bw.palette.java.model.java.JavaEventSource;
import com.tibco.bw.palette.java.model.java.JavaGlobalInstance;
import com.tibco.bw.palette.java.model.java.JavaInitParameter;
import com.tibco.bw.palette.java.model.java.JavaMethod;
import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.palette.java.model.java.JavaToXML;
import com.tibco.bw.palette.java.model.java.MethodParameter;
import com.tibco.bw.palette.java.model.java.XMLToJava;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.java.model.java.JavaPackage
 * @generated
 */
public class JavaSwitch<T> {
	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static JavaPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public JavaSwitch() {
		if (modelPackage == null) {
			modelPackage = JavaPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
					eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 * @generated
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case 0: {
			BaseClassName baseClassName = (BaseClassName) theEObject;
			T result = caseBaseClassName(baseClassName);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			BaseJavaCleanup baseJavaCleanup = (BaseJavaCleanup) theEObject;
			T result = caseBaseJavaCleanup(baseJavaCleanup);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			BaseConstructAndCache baseConstructAndCache = (BaseConstructAndCache) theEObject;
			T result = caseBaseConstructAndCache(baseConstructAndCache);
			if (result == null)
				result = caseBaseClassName(baseConstructAndCache);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			BaseMethodName baseMethodName = (BaseMethodName) theEObject;
			T result = caseBaseMethodName(baseMethodName);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 4: {
			MethodParameter methodParameter = (MethodParameter) theEObject;
			T result = caseMethodParameter(methodParameter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 5: {
			JavaToXML javaToXML = (JavaToXML) theEObject;
			T result = caseJavaToXML(javaToXML);
			if (result == null)
				result = caseBaseConstructAndCache(javaToXML);
			if (result == null)
				result = caseBaseClassName(javaToXML);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 6: {
			XMLToJava xmlToJava = (XMLToJava) theEObject;
			T result = caseXMLToJava(xmlToJava);
			if (result == null)
				result = caseBaseClassName(xmlToJava);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 7: {
			JavaGlobalInstance javaGlobalInstance = (JavaGlobalInstance) theEObject;
			T result = caseJavaGlobalInstance(javaGlobalInstance);
			if (result == null)
				result = caseBaseJavaCleanup(javaGlobalInstance);
			if (result == null)
				result = caseBaseClassName(javaGlobalInstance);
			if (result == null)
				result = caseBaseMethodName(javaGlobalInstance);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 8: {
			JavaMethod javaMethod = (JavaMethod) theEObject;
			T result = caseJavaMethod(javaMethod);
			if (result == null)
				result = caseBaseJavaCleanup(javaMethod);
			if (result == null)
				result = caseBaseConstructAndCache(javaMethod);
			if (result == null)
				result = caseBaseMethodName(javaMethod);
			if (result == null)
				result = caseBaseClassName(javaMethod);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 9: {
			JavaActivityParameter javaActivityParameter = (JavaActivityParameter) theEObject;
			T result = caseJavaActivityParameter(javaActivityParameter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 10: {
			JavaInitParameter javaInitParameter = (JavaInitParameter) theEObject;
			T result = caseJavaInitParameter(javaInitParameter);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 11: {
			JavaEventSource javaEventSource = (JavaEventSource) theEObject;
			T result = caseJavaEventSource(javaEventSource);
			if (result == null)
				result = caseBaseClassName(javaEventSource);
			if (result == null)
				result = caseBaseMethodName(javaEventSource);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.BaseClassName <em>Base Class Name</em>}
	 * '. <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Base
	 *         Class Name</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBaseClassName(BaseClassName object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.BaseJavaCleanup
	 * <em>Base Java Cleanup</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Base
	 *         Java Cleanup</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBaseJavaCleanup(BaseJavaCleanup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.BaseConstructAndCache
	 * <em>Base Construct And Cache</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Base
	 *         Construct And Cache</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBaseConstructAndCache(BaseConstructAndCache object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.BaseMethodName
	 * <em>Base Method Name</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Base
	 *         Method Name</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseBaseMethodName(BaseMethodName object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.MethodParameter
	 * <em>Method Parameter</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Method Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseMethodParameter(MethodParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.JavaToXML <em>To XML</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>To XML</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseJavaToXML(JavaToXML object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.XMLToJava <em>XML To Java</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>XML To Java</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseXMLToJava(XMLToJava object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.JavaGlobalInstance
	 * <em>Global Instance</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Global Instance</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseJavaGlobalInstance(JavaGlobalInstance object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.JavaMethod <em>Method</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Method</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseJavaMethod(JavaMethod object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.JavaActivityParameter
	 * <em>Activity Parameter</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Activity Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseJavaActivityParameter(JavaActivityParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.JavaInitParameter
	 * <em>Init Parameter</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Init Parameter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseJavaInitParameter(JavaInitParameter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.tibco.bw.palette.java.model.java.JavaEventSource
	 * <em>Event Source</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Event Source</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T caseJavaEventSource(JavaEventSource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch, but this is the last case
	 * anyway. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public T defaultCase(EObject object) {
		return null;
	}

} // JavaSwitch
