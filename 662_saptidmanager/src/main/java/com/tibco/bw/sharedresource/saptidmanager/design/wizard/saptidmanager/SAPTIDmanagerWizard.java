/*
 * Configures the shared-resource wizard base for SAP TIDManager resources by returning fixed
 * values for naming, titles, the icon and the type, plus a new empty model object to hold the
 * resource configuration.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.wizard.saptidmanager;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.saptidmanager.model.helper.SAPTIDmanagerConstants;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Wizard that creates a new SAP TIDManager shared resource, using a
 * SAPTIDmanager model {@link EObject} as its configuration.
 */
public class SAPTIDmanagerWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		return "SAPTIDManagerResource";
	}

	@Override
	protected String getFileExtension() {
		return "saptidmanagerResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each call asks the EMF factory singleton for a new, unconfigured SAPTIDmanager object.
		return SaptidmanagerFactory.eINSTANCE.createSAPTIDmanager();
	}

	@Override
	protected String getFirstPageTitle() {
		return "SAP TIDManager";
	}

	@Override
	protected String getImagePath() {
		// The icon path is relative, with no leading slash.
		return "icons/obj48/SAP_TID_manager_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.saptidmanager.design";
	}

	@Override
	protected QName getType() {
		// The type QName comes from the shared constants rather than a literal.
		return SAPTIDmanagerConstants.SAPTIDMANAGER_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {		
		return "SAP TIDManager";
	}
	
	@Override
	protected String getFirstPageDescription() {
		return "Creates a new saptidmanager shared resource";
	}

}
