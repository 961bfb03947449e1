package com.tibco.bw.java.model.jaxb.annox.annoxjaxb.util;

import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.DocumentRoot;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAccessorType;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlAttribute;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlElementWrapper;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlID;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlIDREF;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlJavaTypeAdapter;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlNs;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlRootElement;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlSchema;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlTransient;
import com.tibco.bw.ejb.model.jaxb.annox.annoxjaxb.XmlType;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.tibco.bw.java.model.jaxb.annox.annoxjaxb.AnnoxjaxbPackage
 */
public class AnnoxjaxbSwitch<T> {
	/**
	 * The cached model package
	 */
	protected static AnnoxjaxbPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public AnnoxjaxbSwitch() {
		// The package is cached in a static field shared by every switch instance. It is set on
		// first construction, and reading eINSTANCE makes sure the package is initialised.
		if (modelPackage == null) {
			modelPackage = AnnoxjaxbPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public T doSwitch(EObject theEObject) {
		// Dispatch starts from the object's own class. A null object causes a NullPointerException
		// here.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(EClass theEClass, EObject theEObject) {
		// Classes contained in this package dispatch by classifier ID. A class from another
		// package climbs only its first supertype until it reaches a class of this package. Any
		// further supertypes are never tried.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			// A class with no supertypes ends the climb in defaultCase, so the recursion always
			// stops at a root class.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// The case numbers must match the classifier IDs in AnnoxjaxbPackage. A mismatch sends the
		// object to the wrong cast and causes a ClassCastException. No class here has a supertype
		// in this package, so each case tries one case method and then defaultCase.
		switch (classifierID) {
			case 0: {
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				T result = caseDocumentRoot(documentRoot);
				// A null from the specific case falls back to defaultCase, so doSwitch returns
				// null only when both return null.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				XmlAccessorType xmlAccessorType = (XmlAccessorType)theEObject;
				T result = caseXmlAccessorType(xmlAccessorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				XmlAttribute xmlAttribute = (XmlAttribute)theEObject;
				T result = caseXmlAttribute(xmlAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				XmlElement xmlElement = (XmlElement)theEObject;
				T result = caseXmlElement(xmlElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				XmlElementWrapper xmlElementWrapper = (XmlElementWrapper)theEObject;
				T result = caseXmlElementWrapper(xmlElementWrapper);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				XmlID xmlID = (XmlID)theEObject;
				T result = caseXmlID(xmlID);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				XmlIDREF xmlIDREF = (XmlIDREF)theEObject;
				T result = caseXmlIDREF(xmlIDREF);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				XmlJavaTypeAdapter xmlJavaTypeAdapter = (XmlJavaTypeAdapter)theEObject;
				T result = caseXmlJavaTypeAdapter(xmlJavaTypeAdapter);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				XmlRootElement xmlRootElement = (XmlRootElement)theEObject;
				T result = caseXmlRootElement(xmlRootElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				XmlTransient xmlTransient = (XmlTransient)theEObject;
				T result = caseXmlTransient(xmlTransient);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				XmlType xmlType = (XmlType)theEObject;
				T result = caseXmlType(xmlType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				XmlNs xmlNs = (XmlNs)theEObject;
				T result = caseXmlNs(xmlNs);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				XmlSchema xmlSchema = (XmlSchema)theEObject;
				T result = caseXmlSchema(xmlSchema);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An ID not listed above goes straight to defaultCase, without any case method.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseDocumentRoot(DocumentRoot object) {
		// Every case method in this class returns null. A subclass overrides the ones it handles,
		// and a non-null result ends the switch.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Accessor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Accessor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlAccessorType(XmlAccessorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Attribute</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Attribute</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlAttribute(XmlAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlElement(XmlElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Element Wrapper</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Element Wrapper</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlElementWrapper(XmlElementWrapper object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ID</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ID</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlID(XmlID object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDREF</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDREF</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlIDREF(XmlIDREF object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Java Type Adapter</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Java Type Adapter</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlJavaTypeAdapter(XmlJavaTypeAdapter object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Root Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Root Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlRootElement(XmlRootElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Transient</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Transient</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlTransient(XmlTransient object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlType(XmlType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ns</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ns</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlNs(XmlNs object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Schema</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Schema</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseXmlSchema(XmlSchema object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of 'EObject'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of 'EObject'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public T defaultCase(EObject object) {
		// Last step of every dispatch path. While this returns null, an unhandled object makes
		// doSwitch return null.
		return null;
	}

}
