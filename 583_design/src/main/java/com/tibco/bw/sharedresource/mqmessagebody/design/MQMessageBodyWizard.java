/*
 * Wizard that creates a new message body shared resource. It starts the resource from an empty
 * MsgBodySchema and supplies the default file name, titles, icon path and host plug-in id.
 */
package com.tibco.bw.sharedresource.mqmessagebody.design;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class MQMessageBodyWizard extends SharedResourceWizard{
    /**
     * Creates a new instance.
     */
    public MQMessageBodyWizard() {
        super();
        // Do nothing
    }
    

    @Override
    protected EObject createConfigurationModelInstance() {
        return MessagebodyFactory.eINSTANCE.createMsgBodySchema();
    }

    @Override
    protected String getDefaultFilename() {
        return "MQMsgScheama";
    }

    @Override
    protected String getFirstPageTitle() {
        return "WebSphere MQ Message Body Schema Configuration";
    }

    @Override
    protected String getImagePath() {
        return "icons/obj16/MQApplicationProperties_16x16.png";
    }

    @Override
    protected String getSRWizardTitle() {
        return "Create Message Body Schema";
    }

    @Override
    protected QName getType() {
        // QName.valueOf parses the "{namespace}localPart" form into the namespace URI and the
        // local name MqMessageBodyConfiguration.
        return QName.valueOf( "{http://ns.tibco.com/bw/palette/mqmessagebody}MqMessageBodyConfiguration" );
    }

    @Override
    protected String getHostPluginID() {
        return Activator.PLUGIN_ID;
    }

}
