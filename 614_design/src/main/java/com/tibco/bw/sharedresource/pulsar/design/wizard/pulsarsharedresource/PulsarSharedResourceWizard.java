/*
 * Wizard that creates a new Pulsar shared resource file. It supplies the titles, icon, file name
 * and extension, and the resource type QName to the base wizard. It also builds the initial model
 * with placeholder values that the user is expected to edit.
 */
package com.tibco.bw.sharedresource.pulsar.design.wizard.pulsarsharedresource;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.pulsar.model.helper.PulsarConstants;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarFactory;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class PulsarSharedResourceWizard extends  SharedResourceWizard{

    @Override
    protected String getDefaultFilename(){
        // The default file name and the extension are the same string.
        return "pulsarsharedresourceResource";
    }

    @Override
    protected String getFileExtension(){
        return "pulsarsharedresourceResource";
    }


    @Override
    protected EObject createConfigurationModelInstance(){
       // The placeholder broker URL uses the pulsar+ssl scheme. The two timeouts are stored as
       // strings, "10" for connection and "20" for operations.
       PulsarSharedResource srInstance = PulsarFactory.eINSTANCE.createPulsarSharedResource();
       srInstance.setBrokers("pulsar+ssl://host:port");
       srInstance.setConnectionTimeoutSec("10");
       srInstance.setOperationTimeoutSec("20");
       return srInstance;
    }
    
    @Override
    protected String getFirstPageTitle(){
        return "Pulsar Shared Resource";
    }

    @Override
    protected String getImagePath() {
        return "icons/obj48/pulsar_48x48.png";
    }

    @Override
    protected String getHostPluginID() {
        return "com.tibco.bw.sharedresource.pulsar.design";
    }
    
    @Override
	protected QName getType() {
		return PulsarConstants.PULSARSHAREDRESOURCE_QNAME;
	}

    @Override
	protected String getSRWizardTitle() {
		return "Pulsar Shared Resource";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new pulsar shared resource";
	}
	
}
