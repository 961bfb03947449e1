package com.tibco.bw.sharedresource.oerpconnection.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.oerpconnection.design.IOERPConnectionConstants;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnection;
import com.tibco.bw.sharedresource.oerpconnection.model.oerpconnection.OERPConnectionFactory;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Wizard for creating a new Oracle Fusion Cloud Apps Connection shared resource.
 */
@SuppressWarnings("restriction")
public class OERPConnectionWizard extends SharedResourceWizard implements IOERPConnectionConstants {

    /**
     * Create and initialize an instance of the shared resource class.
     * 
     * @return The newly created shared resource instance.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected EObject createConfigurationModelInstance() {
        OERPConnection model = OERPConnectionFactory.eINSTANCE.createOERPConnection();
        // Each call draws a fresh random UUID, so every resource this wizard creates gets its own
        // identifier rather than a shared default.
        model.setUid(UUID.randomUUID().toString());
        // New resources start with this authentication URL, which the user edits in the wizard.
        model.setAuthUrl("https://<SERVICE_NAME>-<TENANT_NAME>.<SERVICE_TYPE>.<dcX>.ocs.oraclecloud.com");
        model.setAuthenticationType("Basic Authentication");
        // The thread count starts from the interface constant so the default is defined in one
        // place.
        model.setThreadNum(DEFAULT_NUMBER_OF_THREADS);
        return model;
    } // end of method createConfigurationModelInstance

    /**
     * Get the filename without the extension to be used when creating the resource.
     * 
     * @return The default filename
     */
    @Override
    protected String getDefaultFilename() {
        return "OracleFusionCloudAppsConnection";
    }

    /**
     * Get the title of the first page of the wizard.
     * 
     * @return The title
     */
    @Override
    protected String getFirstPageTitle() {
        return "New Oracle Fusion Cloud Apps Connection Resource";
    }

    /**
     * Get the plug-in ID of the plug-in that contains the shared resource instance.
     * 
     * @return The plug-in ID
     */
    @Override
    protected String getHostPluginID() {
        return "com.tibco.bw.sharedresource.oerpconnection.design";
    }

    /**
     * Returns the filename (relative to the hostPluginID) of the image to be used for this shared resource.
     * 
     * 
     * @return The filename
     */
    @Override
    protected String getImagePath() {
        return "icons/obj48/oerpconnection_48.png";
    }

    /**
     * Get the title of the Shared Resource Wizard.
     * 
     * @return The title
     */
    @Override
    protected String getSRWizardTitle() {
        return "Oracle Fusion Cloud Apps Connection";
    }

    /**
     * Get the type of the shared resource.
     * 
     * @return The type.
     */
    @Override
    protected QName getType() {
        // The arguments are namespace URI, local part and prefix, in that order; this QName is the
        // type of the shared resource this wizard creates.
        QName qname = new QName("http://ns.tibco.com/bw/sharedresource/oerpconnection", "oerpconnection",
                "oerpconnection");
        return qname;
    }

    /**
     * Get the name of the file extension to be appended to the files created for this shared resource.
     * 
     * @return the file extension.
     */
    @Override
    protected String getFileExtension() {
        // The extension is given without a leading dot.
        return "oerpconnectionResource";
    }

    /**
     * Get the description of the first page of the shared resource wizard.
     * 
     * @return The description
     */
    @Override
    protected String getFirstPageDescription() {
        return "Creates a new Oracle Fusion Cloud Apps Connection Resource";
    }

    /**
     * Adds the context help needed for the wizard.
     */
    @Override
    public void addPages() {
        // The superclass adds the pages first, and wizardPage is used only after that call, so
        // keep this order.
        super.addPages();
        wizardPage.setContextHelpExtensionProductId("bw.oerpconnection.product");
    }

}
