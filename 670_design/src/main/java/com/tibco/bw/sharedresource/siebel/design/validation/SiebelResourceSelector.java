/*
 * Client selector that limits validation to EMF objects whose working copy uses the Siebel sblcom
 * package.
 */
package com.tibco.bw.sharedresource.siebel.design.validation;

import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.model.IClientSelector;

public class SiebelResourceSelector implements IClientSelector {

	/**
	 * Selects only Siebel resources.
	 */
	public boolean selects(Object object) {
		boolean retVal = false;
		if (object instanceof EObject) {
			EObject eo = (EObject) object;
			WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor(eo);
            // An object without a working copy is not selected, and the package is compared by
            // identity with the singleton instance.
            retVal = (wc != null) && (wc.getWorkingCopyEPackage()==SblcomPackage.eINSTANCE);
		}
        
        return retVal;
	}
}
