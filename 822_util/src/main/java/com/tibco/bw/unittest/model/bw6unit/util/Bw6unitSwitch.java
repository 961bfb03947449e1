package com.tibco.bw.unittest.model.bw6unit.util;

import com.tibco.bw.unittest.model.bw6unit.AssertNodeEquals;
import com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage;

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
 * @see com.tibco.bw.unittest.model.bw6unit.Bw6unitPackage
 */
public class Bw6unitSwitch<T> extends Switch<T> {
    /**
     * The cached model package
     */
    protected static Bw6unitPackage modelPackage;

    /**
     * Creates an instance of the switch
     */
    public Bw6unitSwitch() {
        // The static cache is shared by all switches: the first instance loads the package
        // singleton, and later ones reuse it.
        if (modelPackage == null) {
            modelPackage = Bw6unitPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this is a switch for the given package.
     * @param ePackage the package in question.
     * @return whether this is a switch for the given package.
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        // This is an identity comparison, so only this exact package instance counts, not an equal
        // or reloaded copy.
        if (ePackage == modelPackage) {
            return true;
        }
        return false;
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            // ID 0 is treated as AssertNodeEquals, and the cast throws ClassCastException if the
            // ID and the object disagree. Each new model class needs its own case here, with an ID
            // that matches its classifier.
            case 0: {
                AssertNodeEquals assertNodeEquals = (AssertNodeEquals)theEObject;
                T result = caseAssertNodeEquals(assertNodeEquals);
                // The result is null only when both the specific case and defaultCase return null.
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Unlisted classifier IDs skip every specific case.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>AssertNode Equals</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>AssertNode Equals</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public T caseAssertNodeEquals(AssertNodeEquals object) {
        // Subclasses override this; a non-null value becomes the switch result.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public T defaultCase(EObject object) {
        // This is the final fallback for every path through doSwitch. A null here makes the whole
        // switch return null.
        return null;
    }

}
