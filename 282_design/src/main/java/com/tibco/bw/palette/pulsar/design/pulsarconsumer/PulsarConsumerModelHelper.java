/*
 * Supplies new PulsarConsumer models with default receive mode "Sync", subscription type "Shared"
 * and message format "String". After creation it points the consumer's connection at a process
 * property of the Pulsar shared resource type. It reuses the first such property the process
 * already has, or creates one named "PulsarProperty" when none exists.
 */
package com.tibco.bw.palette.pulsar.design.pulsarconsumer;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pulsar.design.pulsarproducer.PulsarProducerGeneralSection;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarFactory;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

public class PulsarConsumerModelHelper extends BWAbstractModelHelper {
	
	@Override
	public EObject createInstance()
	{
		PulsarConsumer pulsarConsumer = PulsarFactory.eINSTANCE.createPulsarConsumer();
		pulsarConsumer.setRecieveMode("Sync");
		pulsarConsumer.setSubscriptionType("Shared");
		// "String" is not "None", so the signature gives a new consumer the PulsarConsumerOutput
		// element; "Shared" makes the dead-letter group eligible in the general section.
		pulsarConsumer.setMessageFormat("String");
		return pulsarConsumer;
	}
	
	@Override
	public void postCreate(EObject pulsarConsumer, Object process)  {
		if (pulsarConsumer == null)   {
			return;
		}
		
		if (process == null)   {
			return;
		}
		
		boolean hasPulsarProperty = false;
		
		Iterator<?> processProperties = ModelHelper.INSTANCE.getProperties(process).iterator();
		
		while (processProperties.hasNext()) {
			ProcessProperty processProperty = (ProcessProperty) processProperties.next();
			
			// The first property whose type matches wins, and the loop stops there.
			if (ModelHelper.INSTANCE.isEqual(processProperty.getType(), PulsarProducerGeneralSection.SHAREDRESOURCE_QNAME))   {
				((PulsarConsumer)pulsarConsumer).setPulsarConnection(processProperty.getName());
				hasPulsarProperty = true;
				break;
			}
		}
		
		if (hasPulsarProperty == false) {
			// Created with an empty value; if creation returns null, the connection is left unset.
			ProcessProperty processProperty = ModelHelper.INSTANCE.createProperty(process, "PulsarProperty", PulsarProducerGeneralSection.SHAREDRESOURCE_QNAME, "");
			
			if (processProperty != null)
				((PulsarConsumer)pulsarConsumer).setPulsarConnection(processProperty.getName());
		}
	}
	
}
