/*
 * Wizard that creates a new FHIR shared resource by supplying the generic SharedResourceWizard
 * with its settings. These are the default file name, page and wizard titles, icon, description,
 * host plugin id and the resource type QName. createConfigurationModelInstance gives the initial
 * model, a FhirConfiguration with a preset server version. addPages keeps the base pages and sets
 * a context help product id on the inherited wizard page.
 */
package com.tibco.bw.sharedresource.fhir.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirConfiguration;
import com.tibco.bw.sharedresource.fhir.model.fhir.FhirFactory;
import com.tibco.bw.sharedresource.fhir.model.helper.FhirConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * {@link FhirConfigurationWizard} Custom wizard for the FHIR Configuration
 *
 */
public class FhirConfigurationWizard extends SharedResourceWizard {

    /**
     * Returned by getHostPluginID as the host plugin id.
     */
    public final static String PLUGIN_ID = "com.tibco.bw.sharedresource.fhir.design";   //$NON-NLS-1$

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#createConfigurationModelInstance()
     */
    @Override
    protected EObject createConfigurationModelInstance() {
    	FhirConfiguration instance = FhirFactory.eINSTANCE.createFhirConfiguration();
    	// A new resource starts with the first SERVER_VERSION entry, the same array that fills the
    	// editor's version combo, so that choice shows as selected.
    	instance.setServerVersion(FhirConstants.SERVER_VERSION[0]);
    	return instance;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getDefaultFilename()
     */
    @Override
    protected String getDefaultFilename() {
    	// Suggested name for the new resource file.
    	return "FHIRConfiguration"; //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFirstPageTitle()
     */
    @Override
    protected String getFirstPageTitle() {
        return "FHIR Configuration"; //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getHostPluginID()
     */
    @Override
    protected String getHostPluginID() {
        return PLUGIN_ID;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getImagePath()
     */
    @Override
    protected String getImagePath() {
        return "icons/obj48/fhirResource_48x48.png"; //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getSRWizardTitle()
     */
    @Override
    protected String getSRWizardTitle() {
        return "FHIR Configuration"; //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getType()
     */
    @Override
    protected QName getType() {
        // QName that marks the created resource as a FHIR configuration.
        return FhirConstants.FHIR_CONFIGURATION_QNAME;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFirstPageDescription()
     */
    @Override
    protected String getFirstPageDescription() {
        return "Creates a new FHIR Shared Resource"; //$NON-NLS-1$
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.AbstractSRWizard#addPages()
     */
    @Override
    public void addPages() {
        // The base pages are added first, then the inherited wizardPage gets its context help
        // product id.
        super.addPages();
        wizardPage.setContextHelpExtensionProductId("bw.fhir.product"); //$NON-NLS-1$

    }

}
