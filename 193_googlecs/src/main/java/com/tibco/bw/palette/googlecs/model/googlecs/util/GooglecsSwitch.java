package com.tibco.bw.palette.googlecs.model.googlecs.util;

import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage
 */
public class GooglecsSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 */
	protected static GooglecsPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public GooglecsSwitch() {
		// Cached once in a static field shared by every switch instance.
		if (modelPackage == null) {
			modelPackage = GooglecsPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * @param ePackage the package in question.
	 * @return whether this is a switch for the given package.
	 */
	protected boolean isSwitchFor(EPackage ePackage) {
		// Only objects of this exact package are dispatched by classifier ID.
		if (ePackage == modelPackage) {
			return true;
		}
		return false;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		// Case numbers are the classifier IDs given to createEClass in GooglecsPackageImpl; they
		// must change together.
		switch (classifierID) {
			case 0: { // GCSObject
				GCSObject gcsObject = (GCSObject)theEObject;
				T result = caseGCSObject(gcsObject);
				// GCSPlugin is GCSObject's supertype, so an unhandled GCSObject is tried as a
				// GCSPlugin next.
				if (result == null) result = caseGCSPlugin(gcsObject);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: { // GCSPlugin
				GCSPlugin gcsPlugin = (GCSPlugin)theEObject;
				T result = caseGCSPlugin(gcsPlugin);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: { // GCSBucket
				GCSBucket gcsBucket = (GCSBucket)theEObject;
				T result = caseGCSBucket(gcsBucket);
				// A GCSBucket falls back the same way, through GCSPlugin and then the default
				// case.
				if (result == null) result = caseGCSPlugin(gcsBucket);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// ID 3 belongs to the CRUDOperation enum, which has no EObject instances, so it and
			// unknown IDs land here.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GCS Object</em>'.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>GCS Object</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseGCSObject(GCSObject object) {
		// Null means "not handled", which lets doSwitch try the next, more general case.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GCS Plugin</em>'.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>GCS Plugin</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseGCSPlugin(GCSPlugin object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>GCS Bucket</em>'.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>GCS Bucket</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseGCSBucket(GCSBucket object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// If no case is overridden, doSwitch returns this null.
		return null;
	}

}
