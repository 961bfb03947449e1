/*
 * Supplies the fixed values that the inherited shared-resource wizard asks for when it creates a
 * JDE connection resource: a new JDEConnection model object, its qualified type name, default file
 * name and extension, page and wizard titles, icon path and host plugin ID.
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
		// Same string as the extension returned below.
		return "JDEConnectionResource"; //$NON-NLS-1$
	}

	@Override
	protected String getFileExtension() {
		return "JDEConnectionResource"; //$NON-NLS-1$
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		// Each call builds a new model object from the EMF factory singleton, with no attributes
		// set here.
		JDEConnection jdeconnection = JdeFactory.eINSTANCE.createJDEConnection();
		return jdeconnection;
	}

	@Override
	protected String getFirstPageTitle() {
		return "JDE Connection"; //$NON-NLS-1$
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/jde_48x48.png"; //$NON-NLS-1$
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.jde.design"; //$NON-NLS-1$
	}

	@Override
	protected QName getType() {
		return JDEConstants.JDECONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "JDE Connection"; //$NON-NLS-1$
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new JDE Connection shared resource"; //$NON-NLS-1$
	}
}
