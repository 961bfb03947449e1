/*
 * Supplies the settings the shared resource wizard uses to create a JDE connection resource: file
 * name and extension, titles, icon, plugin id, resource type QName and a new JDEConnection model.
 * addPages also sets a help product id on the inherited wizard page.
 */
package com.tibco.bw.sharedresource.jde.design.wizard.jdeconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.jde.model.helper.JDEConstants;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;
import com.tibco.bw.sharedresource.jde.model.jde.JdeFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class JDEConnectionWizard extends SharedResourceWizard {
	@Override
	protected String getDefaultFilename() {

		// The default file name and the file extension are the same string.
		return "JDEConnectionResource";
	}

	@Override
	protected String getFileExtension() {

		return "JDEConnectionResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {

		// Each call returns a new JDEConnection from the generated EMF factory.
		JDEConnection design = JdeFactory.eINSTANCE.createJDEConnection();
		return design;
	}

	@Override
	protected String getFirstPageTitle() {

		return "JDE Connection";
	}

	@Override
	protected String getImagePath() {

		return "icons/obj48/jde_48x48.png";
	}

	@Override
	protected String getHostPluginID() {

		return "com.tibco.bw.sharedresource.jde.design";
	}

	@Override
	protected QName getType() {

		return JDEConstants.JDECONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {

		return "JDE Connection";
	}

	@Override
	protected String getFirstPageDescription() {

		return "Creates a new JDE Connection shared resource";
	}

	@Override
	public void addPages() {
		super.addPages();
        // This is set after the base pages are added, so the context help of the inherited
        // wizardPage uses the JDE product id.
        wizardPage.setContextHelpExtensionProductId("bw.jde.product");
	}
}
