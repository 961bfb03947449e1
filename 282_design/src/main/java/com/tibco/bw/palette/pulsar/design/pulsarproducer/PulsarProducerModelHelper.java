package com.tibco.bw.palette.pulsar.design.pulsarproducer;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarFactory;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Design-time helper that gives a newly dropped producer its default settings and binds it to a
 * Pulsar connection shared resource.
 */
public class PulsarProducerModelHelper extends BWAbstractModelHelper {

	/**
	 * This method is called when a user drops an item from palette on canvas at creation time.
	 * 
	 * This sets default values to model.
	 */
	@Override
	public EObject createInstance() {
		/* Set default values to Activities on canvas*/
	    PulsarProducer pulsar = PulsarFactory.eINSTANCE.createPulsarProducer();
	    // Defaults are sync send, no compression, batching and chunking off, and String messages.
	    // getInputType calls equals on the message format, so it must never be left null.
	    pulsar.setSendMode("Sync");
	    pulsar.setCompressionType("none");
	    pulsar.setBatching(false);
	    pulsar.setChunking(false);
	    pulsar.setMessageFormat("String");
		return pulsar;
	}
	
	/**
	 * Called immediately after instance has already been added to the given BOM.
	 * This method will be called after createInstance method
	 * 
	 * Create and bind Shared resource
	 */
	@Override
	public void postCreate(EObject instance, Object bom) {
		// Return if instance is null
		if (instance == null)
			return;
		// Return if bom is null
		if (bom == null)
			return;
		// Search in BOM for shared resource if present bind to Pulsar connection shared resource
		List<ProcessProperty> properties = ModelHelper.INSTANCE.getProperties(bom);
		// Only the first property whose type matches the shared resource QName is bound; later
		// matches are ignored.
		boolean found = false;
		for (ProcessProperty action : properties) {
			if (ModelHelper.INSTANCE.isEqual(action.getType(), PulsarProducerGeneralSection.SHAREDRESOURCE_QNAME)) {
				// Bind to existing Pulsar connection shared resource
				((PulsarProducer) instance).setPulsarConnection(action.getName());
				found = true;
				break;
			}
		}
		// A new "PulsarProperty" is created only when none matched, so a later drop into the same
		// process finds and reuses it.
		if (!found) {
			// Create new Pulsar connection shared resource
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(bom, "PulsarProperty",
					PulsarProducerGeneralSection.SHAREDRESOURCE_QNAME, "");
			// If creation returns null, the connection stays unset.
			if (property != null) {
				((PulsarProducer) instance).setPulsarConnection(property.getName());
			}
		}
	}
	
}
