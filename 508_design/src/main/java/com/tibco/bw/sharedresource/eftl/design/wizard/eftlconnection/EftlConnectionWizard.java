/*
 * Configures the generic shared resource wizard for eFTL connections by answering its naming,
 * labelling, icon and type hooks, and supplies a newly created EftlConnection model to serve as
 * the new resource's configuration.
 */
package com.tibco.bw.sharedresource.eftl.design.wizard.eftlconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlFactory;
import com.tibco.bw.sharedresource.eftl.model.helper.EftlConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class EftlConnectionWizard extends SharedResourceWizard {

	protected String getDefaultFilename() {
		return "eftlconnectionResource";
	}

	protected String getFileExtension() {
		return "eftlconnectionResource";
	}

	/**
	 * Each call makes a new instance from the factory; nothing is copied from an existing
	 * resource.
	 */
	protected EObject createConfigurationModelInstance() {
		EftlConnection eftlconnection = EftlFactory.eINSTANCE
				.createEftlConnection();
		return eftlconnection;
	}

	@Override
	protected String getFirstPageTitle() {
		return "eFTL Connection";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new eFTL Connection shared resource";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/eftl_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.eftl.design";
	}

	@Override
	protected QName getType() {
		// The QName from EftlConstants ties the resource this wizard creates to the eFTL
		// connection type.
		return EftlConstants.EFTLCONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "eFTL Connection";
	}

}
