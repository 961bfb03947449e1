package com.tibco.bw.sharedresource.siebel.design.wizard.siebelconnection;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.siebel.model.helper.SiebelConstants;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * SiebelConnection Shared Resource wizard The wizard that is invoked when a user creates a new siebelconnection
 * SharedResource
 */
public class SiebelConnectionWizard extends SharedResourceWizard {

    /**
     * Get default file name for shared resource configuration file
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getDefaultFilename()
     * @return the default file name
     */
    @Override
    protected String getDefaultFilename() {
		// Base name proposed for a new resource. The extension comes separately from
		// getFileExtension.
		return "SiebelConnectionResource"; //$NON-NLS-1$
	}
    
    /**
     * Get siebelconnection shared resource file extension
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFileExtension()
     * @return siebelconnection shared resource extension
     */
    @Override
    protected String getFileExtension() {
        return "siebelconnectionResource";
    }

    /**
     * Create a siebelconnection configuration model.
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#createConfigurationModelInstance()
     * @return the siebelconnection configuration model.
     */
    @Override
    protected EObject createConfigurationModelInstance() {
        // Returns a new model holding the factory defaults. No field is set here.
        final SiebelSharedConfig siebelconnection = SiebelFactory.eINSTANCE
                .createSiebelSharedConfig();

        return siebelconnection;
    }

    /**
     * Create the initial HTTP and JMS connection references.
     * 
     * @param namedResource The namedResource
     */
    @Override
    protected void createReferences(final NamedResource namedResource) {

        // Type of the HTTP connector shared resource that the "httpconnection" reference points
        // to. Namespace, local part and prefix must match that resource's model.
        final QName httpConnQName = new QName(
                "http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector",
                "HttpConnectorConfiguration", "httpconnector");

        // Both references start with an empty value, meaning no target resource is chosen yet. The
        // keys tell the two references apart within the NamedResource.
        final NamedResourceReference ref1 = JndiFactory.eINSTANCE
                .createNamedResourceReference();
        ref1.setKey("httpconnection");
        ref1.setType(httpConnQName);
        ref1.setValue("");
        
        final NamedResourceReference ref2 = JndiFactory.eINSTANCE
                .createNamedResourceReference();
        ref2.setKey("jmsconnection");
        ref2.setType(JMSPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
        ref2.setValue("");
        
        // The JMS reference is added first, so it ends up at index 0 and the HTTP reference at
        // index 1.
        namedResource.getReferences().add(ref2);
        namedResource.getReferences().add(ref1);

    }

    /**
     * Get title for first page
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getFirstPageTitle()
     */
    @Override
    protected String getFirstPageTitle() {
        return "Siebel Connection";
    }

    /**
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getImagePath()
     */
    @Override
    protected String getImagePath() {
        return "icons/obj48/siebel_48x48.png";
    }

    /**
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getHostPluginID()
     */
    @Override
    protected String getHostPluginID() {
        // Same id the editor uses as the plug-in id when it logs page failures.
        return "com.tibco.bw.sharedresource.siebelconnection.design";
    }

    /**
     * Get siebelconnection shared resource type.
     * 
     * @see com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard#getType()
     * @return SiebelConstants.SIEBELCONNECTION_QNAME.
     */
    @Override
    protected QName getType() {
        // Type QName stored on every new resource; it marks the file as a Siebel Connection.
        return SiebelConstants.SIEBELCONNECTION_QNAME;
    }

    @Override
    protected String getSRWizardTitle() {
        return "Siebel Connection";
    }

    @Override
    protected String getFirstPageDescription() {
        return "Creates a new Siebel Connection shared resource";
    }
}
