/*
 * Builds and inspects XML Schema models with the Eclipse XSD library. Factory helpers create
 * schemas, simple and complex types, particles, sequence and choice groups, and elements, which
 * callers join by setting an element as a particle's content and adding that particle to a model
 * group. printSchema and compileSchema serialize a schema through an EMF resource; when the schema
 * has no resource they attach it to a temporary one and detach it afterwards. visitSchemaElements
 * walks the global element declarations depth-first and calls the visitor before and after each
 * element's nested particle content.
 */
package com.tibco.bw.palette.mq.design.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

public class SchemaUtils {

    /**
     * Each constant carries the local name of a built-in XML Schema type, which getSimpleType
     * resolves in the XML Schema namespace.
     */
    public static enum XsdSimpleType {
        DATE("date"), FLOAT("float"), DECIMAL("decimal"), DOUBLE("double"),
        BYTE("byte"), UNSIGNED_BYTE("unsignedByte"),
        SHORT("short"), UNSIGNED_SHORT("unsignedShort"),
        UNSIGNED_INT("unsignedInt"), INT("int"),
        LONG("long"), UNSIGNED_LONG("unsignedLong"),
        STRING("string"), BASE64_BINARY("base64Binary"),
        BOOLEAN("boolean"), TIME("time"), DATETIME("dateTime");
        public final String name;
        private XsdSimpleType(String name) {
            this.name = name;
        }
    }

    /**
     * The type is resolved from the schema-for-schema, not from the given schema, so a shared
     * built-in definition comes back and nothing new is created or added to the schema.
     */
    static public XSDSimpleTypeDefinition getSimpleType(XSDSchema schema, XsdSimpleType simpleType) {
        final XSDSchema schemaForSchema = schema.getSchemaForSchema();
        final XSDSimpleTypeDefinition simpleTypeDefinition = schemaForSchema.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", simpleType.name);
        return simpleTypeDefinition;
    }
    
    /**
     * The type is returned without a name and without a container; a null namespace leaves the
     * target namespace unset.
     */
    static public XSDSimpleTypeDefinition createSimpleType(String targetNamespace) {
        XSDSimpleTypeDefinition typeDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
        if (null != targetNamespace) {
            typeDef.setTargetNamespace(targetNamespace);
        }
        return typeDef;
    }

    static public XSDComplexTypeDefinition createComplexType(String targetNamespace, String name) {
        XSDComplexTypeDefinition typeDef = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
        if (null != targetNamespace) {
            typeDef.setTargetNamespace(targetNamespace);
        }
        if (null != name) {
            typeDef.setName(name);
        }
        return typeDef;
    }

    /**
     * Only bounds that differ from the default of 1 are written, so createParticle(1, 1) leaves
     * both unset. Any negative maxOccurs becomes -1, the XSD model's value for unbounded; for
     * example createParticle(0, -5) sets minOccurs 0 and maxOccurs -1.
     */
    static public XSDParticle createParticle(int minOccurs, int maxOccurs) {
        XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
        if (minOccurs != 1) {
            particle.setMinOccurs(minOccurs);
        }
        if (maxOccurs != 1) {
            if (maxOccurs < 0) {
                maxOccurs = -1;
            }
            particle.setMaxOccurs(maxOccurs);
        }
        return particle;
    }

    static public XSDParticle createSimpleParticle() {
        return createParticle(1, 1);
    }

    static public XSDModelGroup createSequence() {
        XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
        group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
        return group;
    }
    
    static public XSDModelGroup createChoice() {
        XSDModelGroup group = XSDFactory.eINSTANCE.createXSDModelGroup();
        group.setCompositor(XSDCompositor.CHOICE_LITERAL);
        return group;
    }

    
    /**
     * When anonymous is true, typeDef is embedded as the element's own inline type; otherwise the
     * element only refers to it. The element gets no name here.
     */
    static public XSDElementDeclaration createTypedElement(XSDTypeDefinition typeDef, boolean anonymous) {
        XSDElementDeclaration element = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        if (anonymous) {
            element.setAnonymousTypeDefinition(typeDef);
        } else {
            element.setTypeDefinition(typeDef);
        }
        return element;
    }

    static public XSDElementDeclaration createTypedElement(XSDTypeDefinition typeDef, boolean anonymous, String name) {
        XSDElementDeclaration element = createTypedElement(typeDef, anonymous);
        element.setName(name);
        return element;
    }
    
    /**
     * The element refers to the shared built-in type rather than holding an anonymous copy.
     */
    static public XSDElementDeclaration createSimpleTypedElement(XSDSchema schema, XsdSimpleType simpleType, String name) {
        XSDSimpleTypeDefinition type = getSimpleType(schema, simpleType);
        XSDElementDeclaration element = createTypedElement(type, false);
        element.setName(name);
        return element;
    }
    /**
     * The particle has minOccurs 0 when not required and the default of 1 when required, and
     * maxOccurs is always 1. It is appended after any existing particles, so call order sets
     * element order in the group.
     */
    static public void createSimpleTypedElement(XSDSchema schema, XSDModelGroup contentModel, XsdSimpleType simpleType, String name, boolean required) {
        XSDElementDeclaration element = createSimpleTypedElement(schema, simpleType, name);
        XSDParticle particle = createParticle(required ? 1 : 0, 1);
        particle.setContent(element);
        contentModel.getContents().add(particle);
    }

    /**
     * Groups a schema, one of its elements and a model group in final fields; only code in this
     * package can construct it.
     */
    static public class TypeDescriptor {
        public final XSDSchema schema;
        public final XSDElementDeclaration element;
        public final XSDModelGroup model;

        TypeDescriptor(XSDSchema schema, XSDElementDeclaration element, XSDModelGroup model) {
            this.schema = schema;
            this.element = element;
            this.model = model;
        }
    }

    /**
     * The schema-for-schema prefix is mapped to the XML Schema namespace and "tns" to the target
     * namespace, so references to built-in and local components can be written with prefixes.
     * updateElement rebuilds the DOM from the model so the prefix map is reflected in it.
     */
    public static XSDSchema initSchema(String namespace) {
        XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
        schema.setTargetNamespace(namespace);
        Map<String, String> prefixes = schema.getQNamePrefixToNamespaceMap();
        prefixes.put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");
        prefixes.put("tns", namespace);
        schema.updateElement();
        return schema;
    }

    /**
     * A schema that already sits in a resource is saved through that resource, so the output is
     * the whole resource's contents. Otherwise a temporary resource with a file URI is used. The
     * bytes are decoded with the platform default charset.
     */
    public static String printSchema(XSDSchema schema) {
        Resource res = schema.eResource();
        boolean saveSchemas = true;
        if (res == null) {
            saveSchemas = false;
            final URI createFileURI = URI.createFileURI(".xsd");
            ResourceSet resSet = new ResourceSetImpl();
            res = resSet.createResource(createFileURI);
            res.getContents().add(schema);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            res.save(baos, null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        
        // The schema is removed from the temporary resource so it ends up with no resource again.
        if (!saveSchemas) {
            res.getContents().remove(schema);
        }
        return new String(baos.toByteArray());
    }
    
    // Serializes the schema and parses it back in a fresh resource set to get a resolved copy.
    public static XSDSchema compileSchema(XSDSchema schema) {
        XSDSchema result = null;
        // Every checked or unchecked failure, whether in saving, loading or casting, is rethrown
        // wrapped in a RuntimeException.
        try {
            final  ResourceSet resSet = new ResourceSetImpl();
            // The cast depends on the resource set creating an XSD resource for this URI. The
            // resource is used only when the schema has no resource of its own.
            XSDResourceImpl res = (XSDResourceImpl) resSet.createResource(URI.createURI("*.xsd"));
            Resource owner = schema.eResource();
            if (owner == null) {
                res.getContents().add(schema);
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
            // The finally block detaches the schema from the temporary resource even when saving
            // throws, so the caller's schema is left as it was.
            try {
                (owner != null ? owner : res).save(baos, null);
            } finally {
                if (owner == null) {
                    res.getContents().remove(schema);
                }
            }
            byte[] xsdBytes = baos.toByteArray();
    
            ByteArrayInputStream bais = new ByteArrayInputStream(xsdBytes);
            // A second, fresh resource set parses the bytes, so the result is a new schema object
            // separate from the input. get(0) takes the loaded resource's first root.
            res = (XSDResourceImpl) new ResourceSetImpl().createResource(URI.createURI("*.xsd"));
            res.load(bais, null);
            result = (XSDSchema) res.getContents().get(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result;
    }
    

    /**
     * The attribute is written straight to the component's DOM element under the name
     * "prefix:name"; for example prefix "x" and name "y" give "x:y". A null value removes that
     * attribute instead. The component must already have a DOM element, and the prefix is not
     * declared here.
     */
    static public void addForeignAttribute(XSDNamedComponent typeDefinition,
            String prefix, String name, String value) {
        String fqName = prefix + ":" + name;
        Element el = typeDefinition.getElement();
        if (value != null) {
            el.setAttribute(fqName, value);
        } else {
            el.removeAttribute(fqName);
        }
    }

    /**
     * The facet is appended to the type's facet contents.
     */
    static public void addFacet(XSDSimpleTypeDefinition type, XSDConstrainingFacet facet) {
        type.getFacetContents().add(facet);
    }

    /**
     * startElement is called before an element's nested content is visited and endElement after
     * it, so calls nest like the elements.
     */
    static public interface SchemaElementVisitor {
        void startElement(XSDElementDeclaration element);
        void endElement(XSDElementDeclaration element);
    }

    /**
     * Only the schema's global element declarations are the roots of the walk; local elements are
     * reached through their enclosing element's type.
     */
    static public void visitSchemaElements(XSDSchema schema, SchemaElementVisitor visitor) {
        for (Iterator<?> i = schema.getElementDeclarations().iterator(); i.hasNext();) {
            XSDElementDeclaration element = (XSDElementDeclaration) i.next();
            visitDeclaration(visitor, element);
        }
    }

    private static void visitDeclaration(SchemaElementVisitor visitor,
            XSDElementDeclaration element) {
        visitor.startElement(element);
        // Only complex types whose content is a particle are descended. Simple types and simple
        // content produce a start and an end call with nothing between them.
        XSDTypeDefinition typeDef = element.getType();
        if (typeDef instanceof XSDComplexTypeDefinition) {
            XSDComplexTypeDefinition complexTypeDef = (XSDComplexTypeDefinition) typeDef;
            XSDComplexTypeContent content = complexTypeDef.getContent();
            if (content instanceof XSDParticle) {
                visitParticle(visitor, (XSDParticle) content);
            }
        }
        visitor.endElement(element);
    }

    /**
     * An element recurses through visitDeclaration. A model group visits its particles in document
     * order, and any other content, such as a wildcard, is skipped.
     */
    private static void visitParticle(SchemaElementVisitor visitor, XSDParticle particle) {
        XSDParticleContent content = particle.getContent();
        if (content instanceof XSDElementDeclaration) {
            visitDeclaration(visitor, (XSDElementDeclaration) content);
            return;
        }
        if (content instanceof XSDModelGroup) {
            XSDModelGroup group = (XSDModelGroup) content;
            for (Iterator<?> i = group.getContents().iterator(); i.hasNext();) {
                particle = (XSDParticle) i.next();
                visitParticle(visitor, particle);
            }
            return;
        }
    }

    /**
     * Only the group's direct particles are checked, by element name, and the first match wins.
     * Nested groups are not searched, and null is returned when nothing matches. name must not be
     * null.
     */
    public static XSDElementDeclaration findElement(XSDModelGroup inputModel, String name) {
        EList<?> contents = inputModel.getContents();
        if (contents == null) {
            return null;
        }
        for (Iterator<?> j=contents.iterator(); j.hasNext(); ) {
            XSDParticle particle = (XSDParticle) j.next();
            XSDTerm term = particle.getTerm();
            if (term instanceof XSDElementDeclaration) {
                XSDElementDeclaration elem = (XSDElementDeclaration) term;
                if (name.equals(elem.getName())) {
                    return elem;
                }
            }
        }
        return null;
    }

    /**
     * The import is inserted at index 0 so that it comes before all other schema content. Without
     * a location only the namespace is set. With a base, the location is made relative to it; for
     * example file:/a/b/types.xsd against base file:/a/b/main.xsd becomes "types.xsd".
     */
    public static void createImport(XSDSchema schema, String targetNamespace, URI schemaLocation, URI baseLocation) {
        XSDImport importSchema = XSDFactory.eINSTANCE.createXSDImport();
        importSchema.setNamespace(targetNamespace);
        schema.getContents().add(0, importSchema);
        if (schemaLocation == null) {
            return;
        }
        String schemaLocationStr = schemaLocation.toString();
        if (baseLocation != null) {
            schemaLocationStr = schemaLocation.deresolve(baseLocation, false, true, true).toString();
        }
        importSchema.setSchemaLocation(schemaLocationStr);
    }


}
