// Stand-in for the designer's schema builder: builds activity schemas in memory with the Eclipse
// XSD model.
package com.tibco.bw.design.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;

public class XSDUtility {

	private static final XSDFactory FACTORY = XSDFactory.eINSTANCE;

	/** The XSD factory that subclasses build components with. */
	protected static final XSDFactory xsdFactory = FACTORY;

	/** The name, or the name with the first number appended that no element of the group has yet. */
	public static String getUniqueElementName(XSDModelGroup group, String name) {
		List<String> names = new ArrayList<String>();
		for (XSDParticle particle : group.getContents()) {
			if (particle.getContent() instanceof XSDElementDeclaration) {
				names.add(((XSDElementDeclaration) particle.getContent()).getName());
			}
		}
		return unique(names, name);
	}

	/** The name, or the name with the first number appended that no type of the schema has yet. */
	public static String getUniqueTypeName(XSDSchema schema, String name) {
		List<String> names = new ArrayList<String>();
		for (XSDTypeDefinition type : schema.getTypeDefinitions()) {
			names.add(type.getName());
		}
		return unique(names, name);
	}

	private static String unique(List<String> names, String name) {
		String unique = name;
		for (int i = 1; names.contains(unique); i++) {
			unique = name + i;
		}
		return unique;
	}

	public static XSDSchema createSchema(String targetNamespace) {
		XSDSchema schema = FACTORY.createXSDSchema();
		schema.setTargetNamespace(targetNamespace);
		schema.setSchemaForSchemaQNamePrefix("xsd");
		schema.getQNamePrefixToNamespaceMap().put("xsd", XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
		schema.getQNamePrefixToNamespaceMap().put("tns", targetNamespace);
		return schema;
	}

	/** A global element of a new global complex type; returns the type's content group. */
	public static XSDModelGroup addComplexTypeElement(XSDSchema schema, String elementName, String typeName,
			XSDCompositor compositor) {
		XSDElementDeclaration element = FACTORY.createXSDElementDeclaration();
		element.setName(elementName);
		XSDModelGroup group = complexType(schema, typeName, compositor, element);
		schema.getContents().add(element);
		return group;
	}

	/** A local element of a new global complex type; returns the type's content group. */
	public static XSDModelGroup addComplexTypeElement(XSDModelGroup parent, String elementName, String typeName,
			int minOccurs, int maxOccurs, XSDCompositor compositor) {
		XSDElementDeclaration element = addElement(parent, elementName, minOccurs, maxOccurs);
		return complexType(parent.getSchema(), typeName, compositor, element);
	}

	/** A global element of an anonymous complex type; returns the type's content group. */
	public static XSDModelGroup addAnonymousComplexTypeElement(XSDSchema schema, String elementName,
			XSDCompositor compositor) {
		XSDElementDeclaration element = FACTORY.createXSDElementDeclaration();
		element.setName(elementName);
		XSDComplexTypeDefinition type = FACTORY.createXSDComplexTypeDefinition();
		XSDModelGroup group = contentGroup(type, compositor);
		element.setAnonymousTypeDefinition(type);
		schema.getContents().add(element);
		return group;
	}

	/** A local element of an anonymous complex type; returns the type's content group. */
	public static XSDModelGroup addAnonymousComplexTypeElement(XSDModelGroup parent, String elementName,
			int minOccurs, int maxOccurs, XSDCompositor compositor) {
		XSDElementDeclaration element = addElement(parent, elementName, minOccurs, maxOccurs);
		XSDComplexTypeDefinition type = FACTORY.createXSDComplexTypeDefinition();
		XSDModelGroup group = contentGroup(type, compositor);
		element.setAnonymousTypeDefinition(type);
		return group;
	}

	/** A global element of the schema, of the named type (prefix:name, the prefix one that the schema declares). */
	public static XSDElementDeclaration addSimpleTypeElement(XSDSchema schema, String elementName, String typeName) {
		XSDElementDeclaration element = FACTORY.createXSDElementDeclaration();
		element.setName(elementName);
		int colon = typeName.indexOf(':');
		String namespace = colon < 0 ? schema.getTargetNamespace() : schema.getQNamePrefixToNamespaceMap().get(typeName.substring(0, colon));
		element.setTypeDefinition(schema.resolveTypeDefinition(namespace, typeName.substring(colon + 1)));
		schema.getContents().add(element);
		return element;
	}

	/** A local element of a built-in XSD simple type, such as "string" or "float". */
	public static XSDElementDeclaration addSimpleTypeElement(XSDModelGroup parent, String elementName,
			String typeName, int minOccurs, int maxOccurs) {
		XSDElementDeclaration element = addElement(parent, elementName, minOccurs, maxOccurs);
		XSDTypeDefinition type = parent.getSchema().getSchemaForSchema().resolveSimpleTypeDefinition(typeName);
		element.setTypeDefinition(type);
		return element;
	}

	/** A new global complex type with no element; returns its content group. */
	public static XSDModelGroup addComplextTypeDefinition(XSDSchema schema, String typeName, XSDCompositor compositor) {
		XSDComplexTypeDefinition type = FACTORY.createXSDComplexTypeDefinition();
		type.setName(typeName);
		XSDModelGroup group = contentGroup(type, compositor);
		schema.getContents().add(type);
		return group;
	}

	private static XSDModelGroup complexType(XSDSchema schema, String typeName, XSDCompositor compositor,
			XSDElementDeclaration element) {
		XSDComplexTypeDefinition type = FACTORY.createXSDComplexTypeDefinition();
		type.setName(typeName);
		XSDModelGroup group = contentGroup(type, compositor);
		schema.getContents().add(type);
		element.setTypeDefinition(type);
		return group;
	}

	private static XSDModelGroup contentGroup(XSDComplexTypeDefinition type, XSDCompositor compositor) {
		XSDModelGroup group = FACTORY.createXSDModelGroup();
		group.setCompositor(compositor);
		XSDParticle particle = FACTORY.createXSDParticle();
		particle.setContent(group);
		type.setContent(particle);
		return group;
	}

	private static XSDElementDeclaration addElement(XSDModelGroup parent, String name, int minOccurs, int maxOccurs) {
		XSDElementDeclaration element = FACTORY.createXSDElementDeclaration();
		element.setName(name);
		XSDParticle particle = FACTORY.createXSDParticle();
		particle.setContent(element);
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		parent.getContents().add(particle);
		return element;
	}

	/** An xsd:any particle (any namespace, lax) at the end of the group. */
	public static XSDParticle addAnyElement(XSDModelGroup parent, int minOccurs, int maxOccurs) {
		org.eclipse.xsd.XSDWildcard any = FACTORY.createXSDWildcard();
		any.getLexicalNamespaceConstraint().add("##any");
		any.setProcessContents(org.eclipse.xsd.XSDProcessContents.LAX_LITERAL);
		XSDParticle particle = FACTORY.createXSDParticle();
		particle.setContent(any);
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		parent.getContents().add(particle);
		return particle;
	}

	/** A reference to a global element, at the given place of the group (past its end: appended). */
	public static XSDElementDeclaration addReferenceElement(XSDModelGroup parent, XSDElementDeclaration global,
			int minOccurs, int maxOccurs, int index) {
		XSDElementDeclaration element = FACTORY.createXSDElementDeclaration();
		element.setResolvedElementDeclaration(global);
		XSDParticle particle = FACTORY.createXSDParticle();
		particle.setContent(element);
		particle.setMinOccurs(minOccurs);
		particle.setMaxOccurs(maxOccurs);
		parent.getContents().add(Math.min(index, parent.getContents().size()), particle);
		return element;
	}

	/** The element declarations directly in the content model of the element's complex type, in order. */
	public static List<XSDElementDeclaration> getChildrenElements(XSDElementDeclaration element) {
		List<XSDElementDeclaration> children = new ArrayList<>();
		XSDTypeDefinition type = element.getResolvedElementDeclaration().getTypeDefinition();
		if (type instanceof XSDComplexTypeDefinition
				&& ((XSDComplexTypeDefinition) type).getContent() instanceof XSDParticle) {
			XSDParticleContent content = ((XSDParticle) ((XSDComplexTypeDefinition) type).getContent()).getContent();
			if (content instanceof XSDModelGroup) {
				for (XSDParticle particle : ((XSDModelGroup) content).getContents()) {
					if (particle.getContent() instanceof XSDElementDeclaration) {
						children.add((XSDElementDeclaration) particle.getContent());
					}
				}
			}
		}
		return children;
	}

	/** The built-in XML Schema simple type of that name. */
	public static XSDSimpleTypeDefinition getSimpleTypeDefinition(String name) {
		return XSDSchemaImpl.getSchemaForSchema(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001).resolveSimpleTypeDefinition(name);
	}

	/** The element declaration of that name directly in the element's content model; null when there is none. */
	public static XSDElementDeclaration getChildElement(XSDElementDeclaration element, String name) {
		for (XSDElementDeclaration child : getChildrenElements(element)) {
			if (child.getName().equals(name)) {
				return child;
			}
		}
		return null;
	}

	/** The schema that the workspace file holds, read from its location; null when it does not exist or is not a schema. */
	public static XSDSchema getSchema(org.eclipse.core.resources.IFile file) {
		if (file == null || !file.exists()) {
			return null;
		}
		org.eclipse.emf.ecore.resource.ResourceSet resources = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new org.eclipse.xsd.util.XSDResourceFactoryImpl());
		org.eclipse.emf.ecore.resource.Resource resource = resources
				.getResource(org.eclipse.emf.common.util.URI.createFileURI(file.getLocation().toOSString()), true);
		return resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof XSDSchema) ? null
				: (XSDSchema) resource.getContents().get(0);
	}

	/** A global simple type of that name, restricting the built-in type to values of that length. */
	public static XSDSimpleTypeDefinition addRestrictedSimpleType(XSDSchema schema, String baseTypeName, String typeName, int length) {
		XSDSimpleTypeDefinition type = FACTORY.createXSDSimpleTypeDefinition();
		type.setName(typeName);
		type.setBaseTypeDefinition(getSimpleTypeDefinition(baseTypeName));
		org.eclipse.xsd.XSDLengthFacet facet = FACTORY.createXSDLengthFacet();
		facet.setLexicalValue(Integer.toString(length));
		type.getFacetContents().add(facet);
		schema.getContents().add(type);
		return type;
	}

	/** A local element of a simple type of the schema. */
	public static XSDElementDeclaration addSimpleTypeRef(XSDModelGroup parent, String elementName, XSDSimpleTypeDefinition type,
			int minOccurs, int maxOccurs) {
		XSDElementDeclaration element = addElement(parent, elementName, minOccurs, maxOccurs);
		element.setTypeDefinition(type);
		return element;
	}
}
