/*
 * Configures the generic shared-resource wizard for OEBS connections. It supplies the default file
 * name and extension, the icon path, the host plugin id, the titles and description text, and the
 * QName that types the resource. When the wizard creates a resource, it asks
 * createConfigurationModelInstance for the EMF model object stored in the new file.
 */
package com.tibco.bw.sharedresource.oebs.design.wizard.oebsconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.oebs.model.helper.OebsConstants;
import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class OEBSConnectionWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		return "OEBSConnectionResource"; //$NON-NLS-1$
	}

	@Override
	protected String getFileExtension() {
		return "oebsconnectionResource"; //$NON-NLS-1$
	}

	@Override
	protected EObject createConfigurationModelInstance() {	
		// Returns a fresh OEBSConnection from the EMF factory with default attribute values; the
		// user fills the fields in afterwards through the editor.
		OEBSConnection oebsconnection= OebsFactory.eINSTANCE.createOEBSConnection();
		return oebsconnection;
	}

	@Override
	protected String getFirstPageTitle() {
		return "OEBS Connection";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/oebs_48x48.png"; //$NON-NLS-1$
	}

	/**
	 * Used with getImagePath, which is relative to this plugin, so the two must stay consistent.
	 */
	@Override
	protected String getHostPluginID() {		
		return "com.tibco.bw.sharedresource.oebs.design"; //$NON-NLS-1$
	}

	@Override
	protected QName getType() {
		// Ties the file to the OEBS connection resource type through the shared constant, so the
		// QName is defined in one place.
		return OebsConstants.OEBSCONNECTION_QNAME;
	}

    @Override
    protected String getSRWizardTitle() {
        return "OEBS Connection";
    }

    @Override
    protected String getFirstPageDescription() {
        return "Creates a new OEBS Connection shared resource";
    }



}
