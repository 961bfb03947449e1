/*
 * Supplies the metadata the wizard needs to create a new connection resource: a fresh MqConnection
 * model object from the package factory, the default file name MQConnection with extension mqcon,
 * the titles, the icon path, the host plugin id and the configuration type.
 */
package com.tibco.bw.sharedresource.mqconnection.design;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class MQConnectionWizard extends SharedResourceWizard{

	@Override
	protected EObject createConfigurationModelInstance() {	
		return MqconFactory.eINSTANCE.createMqConnection();
	}

	@Override
	protected String getDefaultFilename() {
		return "MQConnection";
	}

	@Override
	protected String getFileExtension() {
		return "mqcon";
	}

	@Override
	protected String getFirstPageTitle() {
		return "WebSphere MQ Connection";
	}

	@Override
	protected String getHostPluginID() {
		return "com.tibco.bw.sharedresource.mqconnection.design";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj16/MqConnectionSharedResource.png";
	}

	@Override
	protected String getSRWizardTitle() {
		return "WebSphere MQ Connection Resource";
	}

	@Override
	protected QName getType() {
		// QName.valueOf parses the brace form, taking the namespace from inside the braces and
		// MqConnectionConfiguration as the local part.
		return QName.valueOf("{http://ns.tibco.com/bw/palette/mqconfiguration}MqConnectionConfiguration");
	}

}
