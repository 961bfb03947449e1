/*
 * Fills in the generic shared resource wizard for a Google Cloud Storage connection. The
 * superclass calls these overrides for the empty model instance, default file name, page and
 * wizard titles, icon path, type QName and host plugin id. addPages adds a context help product id
 * to the inherited page.
 */
package com.tibco.bw.sharedresource.googlecs.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionFactory;
import com.tibco.bw.sharedresource.googlecs.model.helper.GooglecsSRConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Wizard to create a new googlecs Connection
 */

public class GooglecsConnectionWizard extends SharedResourceWizard {

    public static final String PLUGIN_ID = "com.tibco.bw.sharedresource.googlecs.design";

    @Override
    protected EObject createConfigurationModelInstance() {
        // Each call gets a new, unset connection object from the EMF factory and hands it to the
        // base wizard as the configuration instance.
        GooglecsConnection config = GooglecsconnectionFactory.eINSTANCE.createGooglecsConnection();
        return config;
    }

    @Override
    protected String getDefaultFilename() {
        return "GoogleCSConnectionResource";
    }

    @Override
    protected String getFirstPageTitle() {
        return "Google Cloud Storage Connection";
    }

    @Override
    protected String getHostPluginID() {
        return PLUGIN_ID;
    }

    @Override
    protected String getImagePath() {
        return "icons/obj48/storage-shared_resource_48.png";
    }

    @Override
    protected String getSRWizardTitle() {
        return "Google Cloud Storage Connection";
    }

    @Override
    protected QName getType() {
        // The type QName comes from the model's constants rather than being built here.
        return GooglecsSRConstants.GOOGLECS_CONFIGURATION_QNAME;
    }

    @Override
    protected String getFirstPageDescription() {
        return "Creates a new Google Cloud Storage Connection Shared Resource";
    }

    @Override
    public void addPages() {
        // The superclass pages are added first; only then is the help product id set on
        // wizardPage, the inherited page field.
        super.addPages();
        wizardPage.setContextHelpExtensionProductId("bw.googlecs.product");
    }

}
