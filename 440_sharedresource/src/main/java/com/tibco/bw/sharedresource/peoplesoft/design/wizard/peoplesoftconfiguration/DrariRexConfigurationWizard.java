/*
 * Supplies the new-resource wizard for a DrariRex configuration: file name and extension, page
 * texts, icon, type QName and the initial model. The model gets a fresh uid, a placeholder server
 * address, reconnect values, and a schema holding one placeholder component interface and one
 * placeholder integration broker.
 */
package com.tibco.bw.sharedresource.peoplesoft.design.wizard.peoplesoftconfiguration;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.drarirex.model.helper.DrariRexConstants;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexIntegration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

/**
 * Creates a new DrariRex configuration shared resource with default values.
 */
public class DrariRexConfigurationWizard extends SharedResourceWizard {
	@Override
	protected String getDefaultFilename() {
		// New files default to DrariRexConfiguration.drariRexResource.
		return "DrariRexConfiguration";
	}

	@Override
	protected String getFileExtension() {
		return "drariRexResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		DrariRexConfiguration drariRexConfiguration = DrariRexFactory.eINSTANCE.createDrariRexConfiguration();
		// The random uid prefixes the namespaces that the editor matches when pruning imports, so
		// each resource's schemas are told apart from those of other resources.
		drariRexConfiguration.setUid(UUID.randomUUID().toString());
		// The angle-bracket text is a placeholder to be replaced with a real host and port.
		drariRexConfiguration.setApplicationServerName("<host>:<port>");
		drariRexConfiguration.setReconnectAttempts(-1);
		drariRexConfiguration.setReconnectInterval(100);
		DrariRexSchema drariRexSchema = DrariRexFactory.eINSTANCE.createDrariRexSchema();
		DrariRexIntegration drarirexIntegration = DrariRexFactory.eINSTANCE.createDrariRexIntegration();
		drariRexSchema.setDrariRexIntegration(drarirexIntegration);
		ComponentInterface componentInterface = DrariRexFactory.eINSTANCE.createComponentInterface();
		// Both lists start with a node marked dummy. The editor's name tracking skips such nodes,
		// so these placeholders never count as deleted entries.
		componentInterface.setDummyNode(true);
		IntegrationBroker integrationBroker = DrariRexFactory.eINSTANCE.createIntegrationBroker();
		integrationBroker.setDummyNode(true);
		drarirexIntegration.getComponentInterface().add(componentInterface);
		drarirexIntegration.getIntegrationBroker().add(integrationBroker);
		drariRexConfiguration.setSchema(drariRexSchema);
		return drariRexConfiguration;
	}

	@Override
	protected String getFirstPageTitle() {
		return "DrariRex Configuration";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/drarirex_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.peoplesoft.design";
	}

	@Override
	protected QName getType() {
		return DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "DrariRex Configuration";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new DrariRex Configuration Shared Resource";
	}

	@Override
	public void addPages() {
		// The context help id is set on the inherited wizardPage only after super.addPages has
		// run.
		super.addPages();
		wizardPage.setContextHelpExtensionProductId("bw.drarirex.product");
	}
}
