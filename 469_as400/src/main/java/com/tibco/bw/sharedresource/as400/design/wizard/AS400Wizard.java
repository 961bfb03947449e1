/*
 * Supplies the values SharedResourceWizard asks for when it creates a new IBMi connection
 * resource. These are the file's default name and extension, the page and wizard titles, the icon
 * path, the host plugin ID, the type QName and a fresh configuration model.
 */
package com.tibco.bw.sharedresource.as400.design.wizard;

import com.tibco.bw.sharedresource.as400.model.as400.AS400Connect;
import com.tibco.bw.sharedresource.as400.model.as400.As400Factory;
import com.tibco.bw.sharedresource.as400.model.helper.AS400Constants;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class AS400Wizard extends SharedResourceWizard {
    @Override
    protected String getDefaultFilename() {
        return "NewIBMiResource";
    }

    @Override
    protected String getFileExtension() {
        return "as400Resource";
    }

    @Override
    protected EObject createConfigurationModelInstance() {
        // The new resource's model is a freshly created AS400Connect, with no fields set here.
        AS400Connect aS400Connect = As400Factory.eINSTANCE.createAS400Connect();

        return aS400Connect;
    }

    @Override
    protected String getFirstPageTitle() {
        return "IBMi Connection";
    }

    @Override
    protected String getImagePath() {
        String imagePath = "icons/obj48/as400_48x48.png";
        return imagePath;
    }

    @Override
    protected String getHostPluginID() {
        // This is the same plugin ID that AS400SharedResourceEditor logs its page errors under.
        return "com.tibco.bw.sharedresource.as400.design";
    }

    @Override
    protected QName getType() {
        return AS400Constants.AS400_QNAME;
    }

    @Override
    protected String getSRWizardTitle() {
        return "IBMi Connection";
    }

    @Override
    protected String getFirstPageDescription() {
        return AS400Constants.FIRST_PAGE_DESCRIPTION;
    }
}
