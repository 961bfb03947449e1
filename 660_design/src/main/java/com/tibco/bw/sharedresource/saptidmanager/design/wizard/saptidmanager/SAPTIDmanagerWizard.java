/*
 * Fits the generic shared resource wizard to this resource type by supplying its default file name
 * and extension, titles, description, icon path, host plugin id and type QName. It also supplies a
 * new model object from the EMF factory as the configuration to edit. addPages then adds a help
 * product id to the wizard page the superclass sets up.
 */
package com.tibco.bw.sharedresource.saptidmanager.design.wizard.saptidmanager;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.saptidmanager.model.helper.SAPTIDmanagerConstants;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SaptidmanagerFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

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
		// The factory's create method returns a new model object, so each created resource starts
		// from the model's default values.
		return SaptidmanagerFactory.eINSTANCE.createSAPTIDmanager();
	}

	@Override
	protected String getFirstPageTitle() {
		return "SAP TIDManager";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/SAP_TID_manager_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.saptidmanager.design";
	}

	@Override
	protected QName getType() {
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
	
	   @Override
	    public void addPages() {
	        super.addPages();
	        // This runs after super.addPages so that the product id goes on the wizard page the
	        // superclass has just prepared.
	        this.wizardPage.setContextHelpExtensionProductId("bw.sap.product");
	    }
}
