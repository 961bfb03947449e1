// Stand-in for the designer's activity signature base: the input, output and fault elements of an
// activity, worked out from its configuration.
package com.tibco.bw.design.api;

import com.tibco.bw.model.activityconfig.Activity;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public abstract class BWActivitySignature {

	protected XSDFactory xsdFactory = XSDFactory.eINSTANCE;

	static {
		// What the platform does for the XSD plug-in: signatures load their .xsd files through it.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent("xsd", new XSDResourceFactoryImpl());
	}

	/** Called by the designer before it asks the signature for its types; the base has nothing to read. */
	protected void init(Configuration configuration) throws Exception {
	}

	public boolean hasInput() {
		return false;
	}

	public boolean hasOutput() {
		return false;
	}

	/** Whether the activity's event must be confirmed (a Confirm activity names it); none by default. */
	public boolean isConfirmable() {
		return false;
	}

	/** Whether the activity of that configuration must be confirmed; as isConfirmable() by default. */
	public boolean isConfirmable(Configuration configuration) {
		return isConfirmable();
	}

	public boolean hasFault() {
		return false;
	}

	public boolean hasInput(Configuration configuration) {
		return hasInput();
	}

	public boolean hasOutput(Configuration configuration) {
		return hasOutput();
	}

	/** Whether a change of the feature makes the designer work the signature out again. */
	public boolean affectSignature(Configuration configuration, EStructuralFeature feature) {
		return false;
	}

	public XSDElementDeclaration getInputType(Configuration configuration) throws BWActivitySignatureUnknown {
		return null;
	}

	public XSDElementDeclaration getOutputType(Configuration configuration) throws BWActivitySignatureUnknown {
		return null;
	}

	/** The kind of an activity's input or output: a schema element (the default) or a WSDL message. */
	public static final byte XSD_ELEMENT = 0;

	public static final byte WSDL_MESSAGE = 1;

	public byte getInputFlavor(Configuration configuration) {
		return XSD_ELEMENT;
	}

	public byte getOutputFlavor(Configuration configuration) {
		return XSD_ELEMENT;
	}

	/** The input as a WSDL message, for an activity whose input flavor is WSDL_MESSAGE; none by default. */
	public org.eclipse.wst.wsdl.Message getInputTypeAsWsdlMessage(Configuration configuration) {
		return null;
	}

	public org.eclipse.wst.wsdl.Message getOutputTypeAsWsdlMessage(Configuration configuration) {
		return null;
	}

	/** Whether the activity can start, or join, a conversation; neither by default. */
	public boolean canInitiateConverations(Configuration configuration) {
		return false;
	}

	public boolean canJoinConversation(Configuration configuration) {
		return false;
	}

	public List<XSDElementDeclaration> getFaultTypes(Configuration configuration) throws BWActivitySignatureUnknown {
		return Collections.emptyList();
	}

	/** The name of the input's root element. */
	public String getInputTypeRootName() {
		return "ActivityInputType";
	}

	/** The name of the output's root element. */
	public String getOutputTypeRootName() {
		return "ActivityOutputType";
	}

	/** The activity's model object: the value of the configuration's first EMF property. */
	protected EObject getDefaultEMFConfigObject(Configuration configuration) {
		if (configuration != null) {
			for (ConfigProperty property : configuration.getProperties()) {
				if (property instanceof EMFProperty) {
					return ((EMFProperty) property).getValue();
				}
			}
		}
		return null;
	}

	/**
	 * A namespace of its own for a schema that the activity builds: the parts joined by "/", a
	 * configuration standing for the name of the activity that holds it.
	 */
	protected String createNamespace(Object... parts) {
		return com.tibco.bw.design.util.ModelHelper.INSTANCE.createNamespace(parts);
	}

	/** Puts a schema built in memory into a resource and lets it resolve its components. */
	protected XSDSchema compileSchema(XSDSchema schema) {
		if (schema.eResource() == null) {
			XSDResourceImpl resource = new XSDResourceImpl(URI.createURI(schema.getTargetNamespace() + ".xsd"));
			new ResourceSetImpl().getResources().add(resource);
			resource.getContents().add(schema);
		}
		schema.updateElement();
		return schema;
	}

	/** The prefix of the namespaces of the schemas that the activity builds. */
	protected String getTargetNamespacePrefix() {
		return "";
	}

	/** The namespace of one schema of the activity: the prefix, the activity's name and the suffix. */
	protected String getTargetNameSpace(Configuration configuration, String suffix) {
		return createNamespace(getTargetNamespacePrefix(), configuration, suffix);
	}

	/** Moves the schema that holds the element to the namespace, its prefixes that named the old one too. */
	protected void updateNamespace(XSDElementDeclaration element, String namespace) {
		XSDSchema schema = element.getSchema();
		if (schema == null) {
			return;
		}
		String old = schema.getTargetNamespace();
		for (java.util.Map.Entry<String, String> prefix : schema.getQNamePrefixToNamespaceMap().entrySet()) {
			if (old != null && old.equals(prefix.getValue())) {
				prefix.setValue(namespace);
			}
		}
		schema.setTargetNamespace(namespace);
	}

	/** The namespace of the schemas that the activity builds; none of its own by default. */
	protected String getNamespace() {
		return "";
	}

	/** The namespace of the activity's input and output schemas; its schemas' namespace by default. */
	public String getTargetNamespace() {
		return getNamespace();
	}

	/** Has the schema import the other schema's namespace, once, so that it may refer to its components. */
	protected void createImport(Configuration configuration, XSDSchema schema, XSDSchema imported) {
		if (imported == null || imported == schema) {
			return;
		}
		for (Object content : schema.getContents()) {
			if (content instanceof XSDImport && String.valueOf(imported.getTargetNamespace()).equals(((XSDImport) content).getNamespace())) {
				return;
			}
		}
		XSDImport xsdImport = xsdFactory.createXSDImport();
		xsdImport.setNamespace(imported.getTargetNamespace());
		xsdImport.setResolvedSchema(imported);
		schema.getContents().add(0, xsdImport);
	}

	/**
	 * The element of the given name in the content of an element's complex type: among its own particles, or at any
	 * depth when deep; null when there is none.
	 */
	protected XSDElementDeclaration getChildElement(XSDElementDeclaration element, String name, boolean deep) {
		if (!(element.getResolvedElementDeclaration().getTypeDefinition() instanceof XSDComplexTypeDefinition)) {
			return null;
		}
		XSDComplexTypeDefinition type = (XSDComplexTypeDefinition) element.getResolvedElementDeclaration().getTypeDefinition();
		if (!(type.getContent() instanceof XSDParticle) || !(((XSDParticle) type.getContent()).getTerm() instanceof XSDModelGroup)) {
			return null;
		}
		for (XSDParticle particle : ((XSDModelGroup) ((XSDParticle) type.getContent()).getTerm()).getContents()) {
			if (particle.getTerm() instanceof XSDElementDeclaration) {
				XSDElementDeclaration child = (XSDElementDeclaration) particle.getTerm();
				if (name.equals(child.getName())) {
					return child;
				}
				XSDElementDeclaration found = deep ? getChildElement(child, name, true) : null;
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether the activity finishes within its call: activities are, unless they say otherwise. */
	public boolean isSynchronous() {
		return true;
	}

	/** Whether the input schema follows the configuration and is built again when it changes: no, unless the activity says so. */
	public boolean hasDynamicInput() {
		return false;
	}
}
