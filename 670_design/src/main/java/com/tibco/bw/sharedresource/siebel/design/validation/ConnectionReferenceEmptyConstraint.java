/*
 * Validation constraint that fails a Siebel business repository whose connection resource name is
 * null or empty, and passes every other target, including objects of other types.
 */
package com.tibco.bw.sharedresource.siebel.design.validation;

import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

public class ConnectionReferenceEmptyConstraint extends
		AbstractModelConstraint {

	public IStatus validate(IValidationContext ctx) {
		EObject eObj = ctx.getTarget();

		if (eObj instanceof SblBizRepo) {
			SblBizRepo sblBizRepo = (SblBizRepo) eObj;
			String srName = sblBizRepo.getSblSRName();
			// An empty string counts the same as null, so an unset name also gives the failure
			// message.
			if (srName == null || "".equals(srName)) {
				// Failed
				return ctx.createFailureStatus(new Object[]{"Siebel connection resource should not be empty"});
			} // else Nothing to do
		} // else Nothing to do
		
		return ctx.createSuccessStatus();

	}
}
