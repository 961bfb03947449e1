/*
 * Configures the new-resource wizard with its title, first-page title, icon path, default file
 * name, host plugin ID and resource type QName. It also creates the ZendeskConnection model object
 * that the new resource starts from.
 */
package com.tibco.bw.sharedresource.zendeskconnection.design;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.zendeskconnection.model.helper.ZendeskPaletteConstants;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

import zendeskconnection.ZendeskConnection;
import zendeskconnection.ZendeskconnectionFactory;

/**
 * New Shared Resource wizard for the Zendesk shared resource.
 */
@SuppressWarnings("restriction")
public class ZendeskConnectionWizard extends SharedResourceWizard {

    @Override
    protected String getSRWizardTitle() {
        return "Zendesk Connection Resource";
    }

    @Override
    protected EObject createConfigurationModelInstance() {
        // Created through the EMF factory, so every attribute starts at its model default.
        ZendeskConnection instanceObj = ZendeskconnectionFactory.eINSTANCE.createZendeskConnection();
        return instanceObj;
    }

    @Override
    protected QName getType() {
        // The resource type is identified by a QName taken from the model helper's palette
        // constants.
        return ZendeskPaletteConstants.ZENDESK_CONNECTION_QNAME;
    }

    @Override
    protected String getHostPluginID() {
        // The same plugin ID that the editor uses when it logs page errors.
        return "com.tibco.bw.sharedresource.zendeskconnection.design";
    }

    @Override
    protected String getFirstPageTitle() {
        return "Zendesk Connection Resource";
    }

    @Override
    protected String getDefaultFilename() {
        return "ZendeskConnectionResource";
    }

    @Override
    protected String getImagePath() {
        return "icons/obj16/zendesk_connection.gif";
    }
}
