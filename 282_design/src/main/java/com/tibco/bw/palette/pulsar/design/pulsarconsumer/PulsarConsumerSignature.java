/*
 * Describes the consumer event source's signature: it has an output, is confirmable, and raises
 * the fault types from the shared exceptions schema. getOutputType loads the bundled consumer
 * schema through loadSchema, which resolves the schema's imports. It then picks the output element
 * by name with getElementByName, according to the configured message format.
 */
package com.tibco.bw.palette.pulsar.design.pulsarconsumer;

import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.pulsar.design.ApachePulsarExceptionsSchema;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.utils.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

public class PulsarConsumerSignature extends BWEventSourceSignature implements
		Constants {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Pulsar/PulsarConsumer";

	
	public boolean hasOutput() {
		return true;
	}

	public boolean isConfirmable() {
		return true;
	}
	
	/**
	 * Scans the top-level element declarations in order and returns the first one with that exact
	 * name, or null when none matches; elementName must not be null, since equals is called on it.
	 */
	public static XSDElementDeclaration getElementByName(XSDSchema xsdSchema,
			String elementName) {
		EList<?> declaredElements = xsdSchema.getElementDeclarations();
		XSDElementDeclaration element = null;
		Iterator<?> it = declaredElements.iterator();
		while (it.hasNext()) {
			element = (XSDElementDeclaration) it.next();
			if (elementName.equals(element.getName())) {
				return element;
			}
		}
		return null;
	}

	private XSDSchema loadSchema(String path) {
		XSDSchema schema = null;
		try {
			// Dynamically creates a XSDSchemaImpl instance from a xsd resource
			// file
			ResourceSet resourceSet = new ResourceSetImpl();
			// The leading slash in path makes Class.getResource look it up from the classpath
			// root, and its URL becomes the resource URI.
			XSDResourceImpl resource = (XSDResourceImpl) resourceSet
					.createResource(URI.createURI(getClass().getResource(path)
							.toString()));
			Map<Object,Object> loadOptions = new HashMap<Object,Object>();
			resource.load(loadOptions);
			
			// The schema is the first root object of the loaded resource.
			schema = (XSDSchema) resource.getContents().get(0);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		// Asks each import to resolve a type in its own namespace so that the imported schema is
		// loaded before elements are taken from this schema.
		for (Iterator<?> iterator = schema.getContents().iterator(); iterator.hasNext();) {

			Object element = iterator.next();
			if((element instanceof org.eclipse.xsd.XSDImport)){
				XSDImport xsdi = (XSDImport)element;
				xsdi.resolveTypeDefinition(xsdi.getNamespace(),"");
			}
		}
		
		return schema;
	}

		
	public XSDElementDeclaration getOutputType(Configuration sigContext) {
		XSDElementDeclaration outElement = null;
		PulsarConsumer emfObject = (PulsarConsumer) getDefaultEMFConfigObject(sigContext);
		String encodeMode;
		
		// Loaded anew on every call, even when the configuration object turns out to be null.
		XSDSchema pulsarConsumerSchema = loadSchema("/schema/pulsarconsumer.xsd");
		
		// Without a configuration object the method returns null.
		if (emfObject != null)   {
			encodeMode = emfObject.getMessageFormat();

			// Only the exact value "None" selects the byte output; any other format, such as the
			// default "String", selects PulsarConsumerOutput.
			if (!encodeMode.equals("None"))   {
				/* Message encoding is not set to "None". We will use "PulsarConsumerOutput" as output */
				outElement = getElementByName(pulsarConsumerSchema,
						"PulsarConsumerOutput");
			}
			else   {
				/* Message encoding is set to "None". We will use "PulsarConsumerByteOutput" as output */
				outElement = getElementByName(pulsarConsumerSchema,
						"PulsarConsumerByteOutput");				
			}
		}

		
		return outElement;
	}
	
	/**
	 * The same list is returned whatever the configuration.
	 */
	public List<XSDElementDeclaration> getFaultTypes(Configuration config)
			throws BWActivitySignatureUnknown {
		return ApachePulsarExceptionsSchema.getApachePulsarPluginFaultTypes();
	}
}
