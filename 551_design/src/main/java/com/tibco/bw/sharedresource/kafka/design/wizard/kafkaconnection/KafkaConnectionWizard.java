/*
 * Supplies what the shared-resource wizard needs to create a new Kafka connection resource:
 * default file name and extension, titles, description, icon path, host plugin ID, type QName and
 * the initial model object. The model object comes from the EMF factory and is filled with default
 * connection settings before it is returned.
 */
package com.tibco.bw.sharedresource.kafka.design.wizard.kafkaconnection;

import com.tibco.bw.sharedresource.common.design.wizard.SharedResourceWizard;
import com.tibco.bw.sharedresource.kafka.model.helper.KafkaConstants;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public class KafkaConnectionWizard extends SharedResourceWizard {

	@Override
	protected String getDefaultFilename() {
		return "KafkaConnectionResource";
	}

	@Override
	protected String getFileExtension() {
		return "KafkaConnectionResource";
	}

	@Override
	protected EObject createConfigurationModelInstance() {
		KafkaConnection kafkaconnection  = KafkaFactory.eINSTANCE.createKafkaConnection();
		kafkaconnection.setBootstrapServers("host:port,host:port");
		kafkaconnection.setReconnectBackoffMs("50");
		kafkaconnection.setRetryBackoffMs("100");
		// Request timeout is passed as an int, while the other timing defaults are strings.
		kafkaconnection.setRequestTimeout(40000);
		kafkaconnection.setMetadataMaxAge("300000");
		return kafkaconnection;
	}

	@Override
	protected String getFirstPageTitle() {
		return "Kafka Connection";
	}

	@Override
	protected String getImagePath() {
		return "icons/obj48/kafka_48x48.png";
	}

	@Override
	protected String getHostPluginID() {
		// This is the same identifier the editor gives as the plugin ID of its error status.
		return "com.tibco.bw.sharedresource.kafka.design";
	}

	@Override
	protected QName getType() {
		return KafkaConstants.KAFKACONNECTION_QNAME;
	}

	@Override
	protected String getSRWizardTitle() {
		return "Kafka Connection";
	}

	@Override
	protected String getFirstPageDescription() {
		return "Creates a new kafka Connection";
	}

}
