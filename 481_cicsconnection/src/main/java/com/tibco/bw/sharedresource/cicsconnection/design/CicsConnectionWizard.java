/*
 * Wizard that creates a new CICS connection shared resource. It supplies a fresh, empty
 * CicsConnection model object as the resource content, along with the default file name, the file
 * extension, the page and wizard titles, the icon path, the host plug-in ID and the configuration
 * type QName that the base wizard needs to create and register the file.
 */
package com.tibco.bw.sharedresource.cicsconnection.design;

import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionFactory;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class CicsConnectionWizard extends SharedResourceWizard {

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each call returns a newly created model object with its default attribute values.
		return CicsconnectionFactory.eINSTANCE.createCicsConnection();
	}

	@Override
	protected String getDefaultFilename() {
		return "CicsConnection"; //$NON-NLS-1$
	}

	@Override
	protected String getFileExtension() {
		// New files get the region extension, matching the model package name.
		return "region"; //$NON-NLS-1$
	}

	@Override
	protected String getFirstPageTitle() {
		return "CicsConnection"; //$NON-NLS-1$
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.cicsconnection.design"; //$NON-NLS-1$
	}

	@Override
	protected String getImagePath() {
		return "icons/obj16/cicsregion_16x16.png"; //$NON-NLS-1$
	}

	@Override
	protected String getSRWizardTitle() {
		return "CICS Connection Resource"; //$NON-NLS-1$
	}

	@Override
	protected QName getType() {
		// Identifies the resource's configuration type by namespace and local name in a single
		// string, parsed by QName.valueOf.
		return QName.valueOf("{http://ns.tibco.com/bw/palette/cicsconfiguration}CicsConnectionConfiguration"); //$NON-NLS-1$
	}

}
