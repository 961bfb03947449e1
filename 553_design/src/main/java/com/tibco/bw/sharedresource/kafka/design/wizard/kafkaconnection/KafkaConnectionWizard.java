/*
 * Supplies the shared resource wizard base with the file name, extension, icon, plug-in id,
 * resource type and page titles for a new Kafka connection, and builds the model object that the
 * new resource starts from.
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

	/**
	 * Returns the same string as the default filename, so new resources use it as both their name
	 * and their extension.
	 */
	@Override
	protected String getFileExtension() {
		return "KafkaConnectionResource"; 
	}

	/**
	 * Creates the KafkaConnection through the EMF factory singleton and fills in its defaults. The
	 * backoff and metadata age values are stored as strings, while the request timeout is set as
	 * an int.
	 */
	@Override
	protected EObject createConfigurationModelInstance() {
		KafkaConnection kafkaconnection=KafkaFactory.eINSTANCE.createKafkaConnection();
		/**
		 * Bootstrap servers set to a host:port placeholder list
		 */
		kafkaconnection.setBootstrapServers("host:port,host:port");
		/**
		 * reconnect backoffMs, default value is 50
		 */
		kafkaconnection.setReconnectBackoffMs("50");
		/**
		 * retry backoffMs, default value is 100
		 */
		kafkaconnection.setRetryBackoffMs("100");
		
		/**
		 * requesttimeout set to default, value is 40000
		 */
		kafkaconnection.setRequestTimeout(40000);
		
		kafkaconnection.setMetadataMaxAge("300000");
		/**
		 * Default registry vendor selected as None
		 */
		kafkaconnection.setSchemaRegistryVendor("None");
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
		return "com.tibco.bw.sharedresource.kafka.design"; 
	}



	/**
	 * Returns the QName that ties this wizard's resources to the Kafka connection type.
	 */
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
