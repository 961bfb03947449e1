/*
 * New-resource wizard for SMPP connections. It supplies the default file name and extension, a
 * freshly created connection model, the resource type QName, the wizard icon, and the localized
 * titles and description.
 */
package com.tibco.bw.sharedresource.smpp.design.wizard.smppconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.smpp.design.util.SharedResourceDesignConstants;
import com.tibco.bw.sharedresource.smpp.model.resource.Messages;
import com.tibco.bw.sharedresource.smpp.model.smpp.SmppFactory;
import com.tibco.bw.tools.smpp.common.bean.PluginConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;

public class SmppConnectionWizard extends SharedResourceWizard
{
    @Override
    protected String getDefaultFilename()
    {
        return SharedResourceDesignConstants.SMPPCONNECTION_FILE_NAME;
        
    }

    @Override
    protected String getFileExtension()
    {
        return SharedResourceDesignConstants.SMPPCONNECTION_FILE_EXTENSION;
    }

    @Override
    protected EObject createConfigurationModelInstance()
    {
        // Each wizard run starts from a newly created connection object from the model factory.
        return SmppFactory.eINSTANCE.createSmppConnection();
    }

    @Override
    protected String getFirstPageTitle()
    {
        // The first page title and the wizard title share one message.
        return NLS.bind(Messages.SMPPCONNECTION_WIZARD_PAGE_TITLE, new Object[0]);
    }

    @Override
    protected String getImagePath()
    {
        return "icons/obj48/SMPP_48x48.png";
    }

    @Override
    protected String getHostPluginID()
    {
        // The same plugin ID string appears in the error statuses built by the editor and the
        // test-connection button.
        return "com.tibco.bw.sharedresource.smpp.design";
    }

    @Override
    protected QName getType()
    {
        // The QName comes from shared plugin constants, so it identifies this resource type
        // outside the design plugin too.
        return PluginConstants.SMPP_SHAREDRESOURCE_CONNECTION_QNAME;
    }

    @Override
    protected String getSRWizardTitle()
    {
        return NLS.bind(Messages.SMPPCONNECTION_WIZARD_PAGE_TITLE, new Object[0]);
    }

    @Override
    protected String getFirstPageDescription()
    {
        return NLS.bind(Messages.SMPPCONNECTION_WIZARD_PAGE_DESCRIPTION, new Object[0]);
    }

}
