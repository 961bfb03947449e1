/*
 * Builds the wizard for new SAP S/4HANA Cloud connection shared resources. Its hooks return fixed
 * strings (titles, description, plugin id, icon path, default file name, extension) and a QName
 * type, and one hook builds the starting connection model with defaults.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.design.wizard;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.s4hanaconnection.design.S4Constants;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class S4ConnectionWizard extends SharedResourceWizard implements S4Constants {


    private String bwNature = "com.tibco.bw.design.bwNature"; //$NON-NLS-1$

    /**
     * Each call returns a new S4Connection with hub URL and thread count preset, plus a freshly
     * generated connection id, so two resources created this way get different ids.
     */
    protected EObject createConfigurationModelInstance() {
        S4Connection model = S4hanaconnectionFactory.eINSTANCE.createS4Connection();
        model.setHubUrl("https://api.sap.com");
        model.setThreadNum(8);
        // A random UUID string, such as 36 characters in 8-4-4-4-12 hex groups, makes clashes
        // between generated ids practically negligible.
        String connectionId = UUID.randomUUID().toString();
        model.setConnectionId(connectionId);
        return model;

    }

    protected String getDefaultFilename() {
        return "S4hanaconnectionResource";
    }

    protected String getFirstPageTitle() {
        return "New SAP S/4HANA Cloud Connection";
    }

    protected String getHostPluginID() {
        return "com.tibco.bw.sharedresource.s4hanaconnection.design";
    }

    protected String getImagePath() {
        return "icons/obj48/SAP_S_4_hana_connection_48.png";
    }

    protected String getSRWizardTitle() {
        return "SAP S/4HANA Cloud Connection";
    }

    protected QName getType() {
        // QName arguments are namespace URI, local part "S4Connection", then prefix
        // "s4hanaconnection".
        final QName qname = new QName(
                "http://ns.tibco.com/bw/sharedresource/s4hanaconnection", "S4Connection", "s4hanaconnection");
        return qname;

    }

    protected String getFileExtension() {
        return "s4hanaconnectionResource";
    }

    protected String getFirstPageDescription() {
        return "Creates a new SAP S/4HANA Cloud Connection shared resource";
    }

    @Override
    public void addPages() {
        super.addPages();
        // Runs after super.addPages(), so the parent's page setup happens before this help product
        // id is set on wizardPage.
        wizardPage.setContextHelpExtensionProductId("bw.s4hanacloud.product");
    }

}
