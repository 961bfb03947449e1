/*
 * Dispatches on the model class of an EObject, calling the most specific case method first and
 * widening to the shared SubstitutableObject supertype and then a default until one returns
 * non-null. Each case method returns null here, so a subclass overrides only the cases it needs
 * and gets null from the rest.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.util;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Property;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class SapHanaDbODataSwitch<T> extends Switch<T> {
    /**
     * Static and set by the first constructor call, so every switch instance compares against the
     * same package singleton.
     */
    protected static SapHanaDbODataPackage modelPackage;

    public SapHanaDbODataSwitch() {
        if (modelPackage == null) {
            modelPackage = SapHanaDbODataPackage.eINSTANCE;
        }
    }

    /**
     * An identity check, so a different package object with the same namespace URI is not
     * accepted.
     */
    protected boolean isSwitchFor(EPackage ePackage) {
        if (ePackage == modelPackage) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the classifier ID (0 SapHanaDbOData, 1 Entity, 2 Property).
     *
     * @return the first non-null result returned by a <code>caseXXX</code>
     *         call.
     */
    protected T doSwitch(int classifierID, EObject theEObject) {
        // Each branch casts to the class its ID stands for; for example a Property with ID 2 whose
        // caseProperty returns null goes to caseSubstitutableObject, and if that is null too,
        // defaultCase decides the result.
        switch (classifierID) {
            case 0: {
                SapHanaDbOData sapHanaDbOData = (SapHanaDbOData) theEObject;
                T result = caseSapHanaDbOData(sapHanaDbOData);
                if (result == null)
                    result = caseSubstitutableObject(sapHanaDbOData);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                Entity entity = (Entity) theEObject;
                T result = caseEntity(entity);
                if (result == null)
                    result = caseSubstitutableObject(entity);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 2: {
                Property property = (Property) theEObject;
                T result = caseProperty(property);
                if (result == null)
                    result = caseSubstitutableObject(property);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            default:
                // Any ID other than 0, 1 or 2 skips the typed cases and goes straight to
                // defaultCase.
                return defaultCase(theEObject);
        }
    }

    public T caseSapHanaDbOData(SapHanaDbOData object) {
        return null;
    }

    public T caseEntity(Entity object) {
        return null;
    }

    public T caseProperty(Property object) {
        return null;
    }

    /**
     * Reached for all three model classes whenever their own case returns null, since they share
     * this supertype.
     */
    public T caseSubstitutableObject(SubstitutableObject object) {
        return null;
    }

    /**
     * Last resort in every branch; returning null here makes doSwitch return null.
     */
    public T defaultCase(EObject object) {
        return null;
    }

}
