/*
 * Describes the Pulsar producer activity's data contract: the input schema is built in code from
 * the activity configuration, the output schema is loaded from a bundled XSD file, and the fault
 * types come from the shared exceptions schema. getInputType picks the payload type from the
 * configured message format. getOutputType loads the XSD through loadSchema and then finds its
 * root element with getElementByName.
 */
package com.tibco.bw.palette.pulsar.design.pulsarproducer;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pulsar.design.ApachePulsarExceptionsSchema;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;
import com.tibco.bw.palette.pulsar.model.utils.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class PulsarProducerSignature extends BWActivitySignature implements Constants {
	/* Static variable for the TARGET_NS of the activity */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Pulsar/PulsarProducer";

	/*
	 * The hasInput method tells whether this activity expects data from the
	 * previous BW process activity.
	 */
	public boolean hasInput() {
		return true;
	}

	/*
	 * The hasOutput method tells whether this activity provides data for the
	 * subsequent activity to use.
	 */
	public boolean hasOutput() {
		return true;
	}

	/*
	 * This method returns the XSDElementDeclaration object describing the
	 * activity's input structure: producer configuration and the messages,
	 * whose payload is base64Binary when the message format is "None".
	 */
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		PulsarProducer instance = (PulsarProducer) getDefaultEMFConfigObject(config);
		// The namespace is derived from TARGET_NS, the configuration and the root element name, so
		// each configuration gets its own generated schema.
		final XSDSchema mySchema=XSDUtility.createSchema(createNamespace(new Object[] {PulsarProducerSignature.TARGET_NS, config,"PulsarProducerInput"}));
		XSDModelGroup compositeElement = null;
			compositeElement =XSDUtility.addComplexTypeElement(mySchema, "PulsarProducerInput", "PulsarProducerInput", XSDCompositor.SEQUENCE_LITERAL);
		// ProducerConfig is optional (minOccurs 0, maxOccurs 1); send.timeout and topicName inside
		// it are optional too.
		XSDModelGroup producerGroup=XSDUtility.addComplexTypeElement(compositeElement, "ProducerConfig","ProducerConfig", 0, 1, XSDCompositor.SEQUENCE_LITERAL );
		// sendtimeout field.
		XSDUtility.addSimpleTypeElement(producerGroup, "send.timeout","long",0,1);
		XSDUtility.addSimpleTypeElement(producerGroup, "topicName","string",0,1);
		
		XSDModelGroup additionalProperties= XSDUtility.addAnonymousComplexTypeElement(producerGroup, "additonalProperties", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			
		// Each property entry may repeat without limit, and each entry must have exactly one key
		// and one value.
		XSDModelGroup propertyGroup=XSDUtility.addAnonymousComplexTypeElement(additionalProperties, "property", 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(propertyGroup, "key", "string",1,1);
		XSDUtility.addSimpleTypeElement(propertyGroup, "value", "string",1,1);
		
		
		XSDModelGroup messageGroup=XSDUtility.addAnonymousComplexTypeElement(XSDUtility.addComplexTypeElement(compositeElement, "Messages","Messages", 0, 1, XSDCompositor.SEQUENCE_LITERAL),  "message", 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		String messageFormat = instance.getMessageFormat();
		// A format of "None" makes the payload base64Binary (raw bytes); any other format, such as
		// the default "String", makes the payload a string.
		if(messageFormat.equals("None"))
		XSDUtility.addSimpleTypeElement(messageGroup, "payload", "base64Binary",1,1);
		else
		XSDUtility.addSimpleTypeElement(messageGroup, "payload", "string",1,1);
		
			
		// The schema is compiled before the lookup so that the root element declaration resolves
		// against the finished schema.
		XSDSchema schema = compileSchema(mySchema);

		XSDElementDeclaration rootElement = schema.resolveElementDeclaration("PulsarProducerInput");

		return rootElement;

	}

	public static XSDElementDeclaration getElementByName(XSDSchema schema,
			String name) {
		// Scans the top-level element declarations in order and returns the first one whose name
		// matches exactly, or null if none matches.
		for (final Iterator iter = schema.getElementDeclarations().iterator(); iter
				.hasNext();) {
			final XSDElementDeclaration elem = (XSDElementDeclaration) iter
					.next();
			if (name.equals(elem.getName()))
				return elem;
		}
		return null;
	}

	/**
	 * Resolves the path as a classpath resource of this class, loads it into a fresh EMF resource
	 * set and takes the first content object as the schema. Any error during loading is only
	 * printed.
	 */
	private XSDSchema loadSchema(String path) {
		XSDSchema mySchema = null;
		try {
			ResourceSet resourceSet = new ResourceSetImpl();
			XSDResourceImpl schemaRes = (XSDResourceImpl) resourceSet
					.createResource(URI.createURI(this.getClass()
							.getResource(path).toString()));

			schemaRes.load(new HashMap());

			mySchema = (XSDSchema) schemaRes.getContents().get(0);

		} catch (Throwable e) {
			e.printStackTrace();
		}
		// Resolving a type in each import's namespace makes the imported schema load, so that
		// references into it can be used.
		for (Object element : mySchema.getContents()) {
			if (element instanceof XSDImport) {
				XSDImport xsdImport = (XSDImport) element;
				xsdImport.resolveTypeDefinition(
						xsdImport.getNamespace(), "");
			}
		}
		return mySchema;
	}

	/*
	 * This method returns the XSDElementDeclaration object describing the
	 * activity's output structure.
	 */
	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration rootElement = null;
		PulsarProducer instance = (PulsarProducer) getDefaultEMFConfigObject(config);
		// The file is loaded again on every call; the output element is looked up only when a
		// configuration object exists, otherwise null is returned.
		XSDSchema mySchema = loadSchema("/schema/pulsarproducer.xsd");	
		if (instance != null) {
			rootElement = getElementByName(mySchema,"PulsarProducerOutput");
		}
		return rootElement;
	}
	
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		XSDElementDeclaration rootElement = null;
		// The fault types are the same for every configuration.
		return ApachePulsarExceptionsSchema
				.getApachePulsarPluginFaultTypes();

	}
}
