// Stand-in for the engine's schema loading (the process engine's schema cache is not rebuilt): the element of an XSD
// file, read by Apache XmlSchema, as the XML data-model library's schema components that an activity reads its input
// or output type from.
package com.tibco.bw.runtime.host;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaAll;
import org.apache.ws.commons.schema.XmlSchemaChoice;
import org.apache.ws.commons.schema.XmlSchemaCollection;
import org.apache.ws.commons.schema.XmlSchemaComplexContent;
import org.apache.ws.commons.schema.XmlSchemaComplexContentExtension;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaGroupParticle;
import org.apache.ws.commons.schema.XmlSchemaMaxLengthFacet;
import org.apache.ws.commons.schema.XmlSchemaParticle;
import org.apache.ws.commons.schema.XmlSchemaSimpleType;
import org.apache.ws.commons.schema.XmlSchemaSimpleTypeRestriction;
import org.apache.ws.commons.schema.XmlSchemaType;
import org.genxdm.bridgekit.xs.BuiltInSchema;
import org.genxdm.bridgekit.xs.constraint.FacetMaxLengthImpl;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.AtomicType;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.ContentTypeKind;
import org.genxdm.xs.types.SimpleType;

/** Elements, complex types (sequence, choice, all; element-only, mixed or empty; their base type where they extend one) and simple types by name. */
class SchemaTypes {

    private final XmlSchemaCollection schemas = new XmlSchemaCollection();

    /** The first global element of the file. */
    static ElementDefinition element(String xsdFile) {
        SchemaTypes types = new SchemaTypes();
        if (xsdFile.contains("#")) {
            // FILE.xsd#NAME: the global element of that name, where one file holds a palette's schemas
            XmlSchema schema = types.schemas.read(new StreamSource(new File(xsdFile.substring(0, xsdFile.indexOf('#')))));
            return types.element(schema.getElementByName(xsdFile.substring(xsdFile.indexOf('#') + 1)));
        }
        XmlSchema schema = types.schemas.read(new StreamSource(new File(xsdFile)));
        return types.element(schema.getElements().values().iterator().next());
    }

    /** The types of the file (FILE.xsd, or FILE.xsd#NAME) by name, as the schema of a typed context. */
    static SchemaComponentCache schema(String xsdFile) {
        SchemaTypes types = new SchemaTypes();
        types.schemas.read(new StreamSource(new File(xsdFile.replaceFirst("#.*", ""))));
        return (SchemaComponentCache) Proxy.newProxyInstance(SchemaTypes.class.getClassLoader(),
                new Class<?>[] { SchemaComponentCache.class, ComponentProvider.class }, (proxy, method, args) -> {
                    if (method.getName().equals("getComponentProvider")) {
                        return proxy;
                    }
                    XmlSchemaType type = method.getName().equals("getTypeDefinition") && args[0] instanceof QName
                            ? types.schemas.getTypeByQName((QName) args[0]) : null;
                    // Only getTypeDefinition with a QName is answered; every other lookup, such as
                    // an element or attribute declaration, gives null (false where the method
                    // returns boolean), whereas genxdm's component cache returns the declared
                    // component.
                    return type instanceof XmlSchemaComplexType ? types.complexType((XmlSchemaComplexType) type)
                            : type != null ? types.simpleType(type) : method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
    }

    private ElementDefinition element(XmlSchemaElement element) {
        XmlSchemaElement target = element.isRef() ? element.getRef().getTarget() : element;
        XmlSchemaType type = target.getSchemaType() != null ? target.getSchemaType() : schemas.getTypeByQName(target.getSchemaTypeName());
        Object genxdmType = type instanceof XmlSchemaComplexType ? complexType((XmlSchemaComplexType) type) : simpleType(type);
        QName name = target.getQName();
        Map<String, Object> answers = new HashMap<String, Object>(Map.of("getName", name, "getLocalName", name.getLocalPart(),
                "getTargetNamespace", name.getNamespaceURI(), "getType", genxdmType));
        answers.put("getForeignAttributeValue", (java.util.function.Function<QName, String>) attribute -> foreign(target, attribute));
        return proxy(ElementDefinition.class, answers);
    }

    /** The value of an attribute of another namespace on the element's or type's declaration (e.g. tux:fieldID); null when it has none. */
    private static String foreign(org.apache.ws.commons.schema.XmlSchemaObject element, QName attribute) {
        // the schema reader keeps an element's attributes of other namespaces, by name, in its meta information
        Map<Object, Object> meta = element.getMetaInfoMap();
        Object attributes = meta == null ? null : meta.get(org.apache.ws.commons.schema.constants.Constants.MetaDataConstants.EXTERNAL_ATTRIBUTES);
        Object value = attributes instanceof Map ? ((Map<?, ?>) attributes).get(new QName(attribute.getNamespaceURI(), attribute.getLocalPart())) : null;
        return value instanceof org.w3c.dom.Attr ? ((org.w3c.dom.Attr) value).getValue() : null;
    }

    private static final java.util.concurrent.atomic.AtomicInteger ANONYMOUS = new java.util.concurrent.atomic.AtomicInteger();

    /** The named complex types built, or being built: a type that holds itself (a tree) is given the one built. */
    private final Map<XmlSchemaComplexType, ComplexType[]> named = new HashMap<XmlSchemaComplexType, ComplexType[]>();

    private ComplexType complexType(XmlSchemaComplexType type) {
        ComplexType[] known = named.get(type);
        if (known != null) {
            return known[0] != null ? known[0] : (ComplexType) Proxy.newProxyInstance(SchemaTypes.class.getClassLoader(),
                    new Class<?>[] { ComplexType.class }, (proxy, method, args) -> method.invoke(known[0], args));
        }
        ComplexType[] building = new ComplexType[1];
        if (type.getQName() != null) {
            named.put(type, building);
        }
        return building[0] = buildComplexType(type);
    }

    private ComplexType buildComplexType(XmlSchemaComplexType type) {
        List<SchemaParticle> particles = new ArrayList<SchemaParticle>();
        ModelGroup.SmCompositor compositor = ModelGroup.SmCompositor.Sequence;
        XmlSchemaParticle particle = type.getParticle();
        if (particle instanceof XmlSchemaGroupParticle) {
            compositor = particle instanceof XmlSchemaChoice ? ModelGroup.SmCompositor.Choice
                    : particle instanceof XmlSchemaAll ? ModelGroup.SmCompositor.All : compositor;
            for (Object item : items((XmlSchemaGroupParticle) particle)) {
                // Only element items are kept, so nested sequences, choices, group references and
                // wildcards inside the group are dropped, whereas genxdm's model group lists them
                // as particles.
                if (item instanceof XmlSchemaElement) {
                    XmlSchemaElement child = (XmlSchemaElement) item;
                    particles.add(proxy(SchemaParticle.class, Map.of("getTerm", element(child),
                            "getMinOccurs", (int) child.getMinOccurs(),
                            "getMaxOccurs", (int) Math.min(child.getMaxOccurs(), Integer.MAX_VALUE),
                            "isMaxOccursUnbounded", child.getMaxOccurs() == Long.MAX_VALUE)));
                }
            }
        }
        // A type with simple content has no particle, so it is reported Empty here, where genxdm's
        // model gives ContentTypeKind.Simple.
        ContentTypeKind kind = particles.isEmpty() ? ContentTypeKind.Empty : type.isMixed() ? ContentTypeKind.Mixed : ContentTypeKind.ElementOnly;
        ModelGroup group = proxy(ModelGroup.class, Map.of("getCompositor", compositor, "getParticles", particles));
        ContentType content = proxy(ContentType.class, Map.of("getKind", kind, "getContentModel",
                proxy(ModelGroupUse.class, Map.of("getTerm", group, "getMinOccurs", 1, "getMaxOccurs", 1)),
                "isEmpty", kind.isEmpty(), "isElementOnly", kind == ContentTypeKind.ElementOnly, "isMixed", kind == ContentTypeKind.Mixed));
        Map<String, Object> answers = new HashMap<String, Object>(names(type.getQName(), "complexType"));
        if (type.getQName() == null) {
            // the engine's schema model gives an anonymous type a generated name of its own too
            answers.put("getName", new QName("", "anonymousType" + ANONYMOUS.incrementAndGet()));
        }
        answers.put("getContentType", content);
        answers.put("getForeignAttributeValue", (java.util.function.Function<QName, String>) attribute -> foreign(type, attribute));
        // No attribute uses are given, so attributes declared on the type are invisible to
        // callers, unlike genxdm's complex types.
        answers.put("getAttributeUses", Collections.emptyMap());
        // Only a complexContent extension is linked to its named base; a restriction or a
        // simpleContent extension gets xs:anyType as its base, whereas the schema model gives the
        // type it derives from.
        XmlSchemaType base = type.getContentModel() instanceof XmlSchemaComplexContent
                && type.getContentModel().getContent() instanceof XmlSchemaComplexContentExtension
                ? schemas.getTypeByQName(((XmlSchemaComplexContentExtension) type.getContentModel().getContent()).getBaseTypeName()) : null;
        answers.put("getBaseType", base instanceof XmlSchemaComplexType ? complexType((XmlSchemaComplexType) base)
                : proxy(ComplexType.class, names(new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "anyType"), "anyType")));
        return proxy(ComplexType.class, answers);
    }

    private static List<?> items(XmlSchemaGroupParticle group) {
        return group instanceof XmlSchemaChoice ? ((XmlSchemaChoice) group).getItems()
                : group instanceof XmlSchemaAll ? ((XmlSchemaAll) group).getItems()
                : ((org.apache.ws.commons.schema.XmlSchemaSequence) group).getItems();
    }

    /** A named simple type by its name; an anonymous one by the type it restricts. */
    private SimpleType simpleType(XmlSchemaType type) {
        // A missing type is taken as xs:string, whereas XSD gives an element declared without a
        // type xs:anyType.
        QName name = type == null ? new QName("http://www.w3.org/2001/XMLSchema", "string") : type.getQName();
        // An anonymous restriction takes its base type's name and is not reported as anonymous,
        // unlike genxdm, where such a type answers isAnonymous with true.
        if (name == null && type instanceof XmlSchemaSimpleType
                && ((XmlSchemaSimpleType) type).getContent() instanceof XmlSchemaSimpleTypeRestriction) {
            name = ((XmlSchemaSimpleTypeRestriction) ((XmlSchemaSimpleType) type).getContent()).getBaseTypeName();
        }
        // a restriction's maxLength facet, as the schema model gives an atomic type's facets
        List<Object> facets = new ArrayList<Object>();
        // Of a restriction's facets, only maxLength is carried over; enumerations, patterns,
        // ranges and the other length facets are dropped, whereas the library gives all of them.
        if (type instanceof XmlSchemaSimpleType && ((XmlSchemaSimpleType) type).getContent() instanceof XmlSchemaSimpleTypeRestriction) {
            for (Object facet : ((XmlSchemaSimpleTypeRestriction) ((XmlSchemaSimpleType) type).getContent()).getFacets()) {
                if (facet instanceof XmlSchemaMaxLengthFacet) {
                    facets.add(new FacetMaxLengthImpl(Integer.parseInt(((XmlSchemaMaxLengthFacet) facet).getValue().toString().trim())));
                }
            }
        }
        if (facets.isEmpty() && name != null && XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(name.getNamespaceURI())
                && java.util.Set.of("string", "integer", "int", "long", "double", "boolean").contains(name.getLocalPart())) {
            // the library's own built-in, whose class name tells the kind of value (as some callers read it)
            return (SimpleType) BuiltInSchema.SINGLETON.getTypeDefinition(name);
        }
        Map<String, Object> answers = new HashMap<String, Object>(names(name, "string"));
        answers.put("isAtomicType", Boolean.TRUE);
        // Every simple type that is not one of the six built-ins above, including other built-ins
        // such as xs:date, has xs:anySimpleType as its base and counts as atomic even when it is a
        // list or union, whereas the schema model gives the real base type and variety.
        answers.put("getBaseType", proxy(SimpleType.class, names(new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "anySimpleType"), "anySimpleType")));
        answers.put("getFacets", facets);
        return facets.isEmpty() ? proxy(SimpleType.class, answers) : proxy(AtomicType.class, answers);
    }

    private static Map<String, Object> names(QName name, String anonymous) {
        return name == null ? Map.of("getLocalName", anonymous, "isAnonymous", Boolean.TRUE)
                : Map.of("getName", name, "getLocalName", name.getLocalPart(), "getTargetNamespace", name.getNamespaceURI());
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Map<String, ?> answers) {
        return (T) Proxy.newProxyInstance(SchemaTypes.class.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> answers.get(method.getName()) instanceof java.util.function.Function && args != null
                        ? ((java.util.function.Function<Object, Object>) answers.get(method.getName())).apply(args[0])
                        : answers.containsKey(method.getName()) ? answers.get(method.getName())
                        // a type derives from those along its base types
                        : method.getName().equals("derivedFrom") ? java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().equals("equals") ? Boolean.valueOf(proxy == args[0])
                        : method.getName().equals("hashCode") ? Integer.valueOf(System.identityHashCode(proxy))
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null);
    }
}
