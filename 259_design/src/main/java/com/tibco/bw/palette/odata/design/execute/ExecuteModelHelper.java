/*
 * Model helper that supplies no instance: createInstance returns null rather than building a model
 * object.
 */
package com.tibco.bw.palette.odata.design.execute;

import com.tibco.bw.design.api.BWAbstractModelHelper;

import org.eclipse.emf.ecore.EObject;

public class ExecuteModelHelper extends BWAbstractModelHelper {

    public ExecuteModelHelper() {
    }

    public EObject createInstance() {
        return((EObject)null);
    }
}
