/*
 * Validation listener that reports EMF validation results under the sblcom prefix.
 */
package com.tibco.bw.sharedresource.siebel.design.validation;

import com.tibco.xpd.validation.listener.EMFValidationListener;

public class SiebelValidationListener extends EMFValidationListener {
	
    public SiebelValidationListener(){
        super();
        setPrefix("sblcom"); //$NON-NLS-1$
    }
	
}
