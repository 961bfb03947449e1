/*
 * Supplies the model helper that creates a new, empty Wizard object from the smartmapper factory
 * whenever an instance is requested.
 */
package com.tibco.bw.palette.smartmapper.design.wizard;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperFactory;

import org.eclipse.emf.ecore.EObject;

public class WizardModelHelper extends BWAbstractModelHelper{
	
	@Override
	public EObject createInstance() {
		return SmartmapperFactory.eINSTANCE.createWizard();
	}

}
