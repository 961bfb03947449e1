// Stand-in for the XML data-model library's W3C schema parser (org.genxdm.processor.w3c.xs): only what the project calls.
package org.genxdm.processor.w3c.xs;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.genxdm.bridgekit.xs.BuiltInSchema;
import org.genxdm.bridgekit.xs.ComponentBagImpl;
import org.genxdm.bridgekit.xs.constraint.FacetMaxLengthImpl;
import org.genxdm.bridgekit.xs.simple.AtomicTypeImpl;
import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaLoadOptions;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.EnumerationDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.AttributeUse;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.exceptions.SchemaException;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.genxdm.xs.resolve.CatalogResolver;
import org.genxdm.xs.resolve.SchemaCatalog;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.ContentTypeKind;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads an xs:schema element into its top-level components: elements, attributes, complex and
 * simple types, model groups. Names that a component refers to (types, element refs, base types)
 * are looked up when asked for: first among the components of the same schema, then in the
 * provider given, and the XML Schema namespace in the built-in types. xs:include is read through
 * the catalog; a component defined twice is a fault unless the last-in-wins option is "true".
 */
public class W3cXmlSchemaParser {
    static final String XS = XMLConstants.W3C_XML_SCHEMA_NS_URI;

    private SchemaLoadOptions options = new SchemaLoadOptions();
    private CatalogResolver catalogResolver;
    private SchemaCatalog catalog;

    public void setSchemaLoadOptions(SchemaLoadOptions options) {
        this.options = options;
    }

    public void setCatalogResolver(CatalogResolver catalogResolver, SchemaCatalog catalog) {
        this.catalogResolver = catalogResolver;
        this.catalog = catalog;
    }

    /** The components of the schema; faults go to the catcher and the rest is still read. */
    public ComponentBag parse(URI systemId, Element schema, ComponentProvider provider, SchemaExceptionCatcher errors) {
        // Of the load options, only last-in-wins is read here, so the repeat-namespaces option has
        // no effect in this stub, while the GenXDM parser honours both.
        Schema parsed = new Schema(new ComponentBagImpl(), provider, "true".equals(options.getOption(LoadOptions.OPTION_LAST_IN_WINS)), errors);
        parsed.read(systemId, schema, schema.getAttribute("targetNamespace"));
        return parsed.bag;
    }

    private final class Schema {
        final ComponentBagImpl bag;
        final ComponentProvider provider;
        final boolean lastInWins;
        final SchemaExceptionCatcher errors;

        Schema(ComponentBagImpl bag, ComponentProvider provider, boolean lastInWins, SchemaExceptionCatcher errors) {
            this.bag = bag;
            this.provider = provider;
            this.lastInWins = lastInWins;
            this.errors = errors;
        }

        /**
         * Only include, element, attribute, complexType, simpleType and group children are taken
         * in. In this stub, xs:import, xs:redefine, xs:notation and top-level xs:attributeGroup
         * define nothing in the bag, unlike the GenXDM parser, which processes them.
         */
        void read(URI systemId, Element schema, String tns) {
            for (Element child : children(schema)) {
                String kind = child.getLocalName();
                QName name = new QName(tns, child.getAttribute("name"));
                if ("include".equals(kind)) {
                    include(systemId, child.getAttribute("schemaLocation"), tns);
                } else if ("element".equals(kind)) {
                    if (fresh(bag.getElement(name), name)) bag.add(new ElementImpl(this, child, name, false));
                } else if ("attribute".equals(kind)) {
                    if (fresh(bag.getAttribute(name), name)) bag.add(new AttributeImpl(this, child, name));
                } else if ("complexType".equals(kind)) {
                    if (fresh(bag.getType(name), name)) bag.add(new ComplexTypeImpl(this, child, name));
                } else if ("simpleType".equals(kind)) {
                    if (fresh(bag.getType(name), name)) bag.add(simpleType(child, name));
                } else if ("group".equals(kind)) {
                    Element compositor = children(child).stream().filter(c -> !"annotation".equals(c.getLocalName())).findFirst().orElse(null);
                    if (compositor != null && fresh(bag.getModelGroup(name), name)) bag.add(new ModelGroupImpl(this, compositor, name));
                }
            }
        }

        private boolean fresh(Object old, QName name) {
            if (old != null && !lastInWins) {
                errors.error(new SchemaException("Duplicate definition of " + name));
                return false;
            }
            return true;
        }

        private void include(URI systemId, String location, String tns) {
            URI uri = catalog == null ? null : catalog.resolveNamespaceAndSchemaLocation(systemId, null, location);
            if (uri == null) {
                errors.error(new SchemaException("Cannot resolve the included schema " + location));
                return;
            }
            try (InputStream in = catalogResolver.resolveInputStream(uri)) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                read(uri, factory.newDocumentBuilder().parse(in, uri.toString()).getDocumentElement(), tns);
            } catch (Exception e) {
                errors.error(new SchemaException("Cannot read the included schema " + location, e));
            }
        }

        /** The type of that name: built-in, of this schema, or of the provider's schemas. */
        Type type(QName name) {
            if (name == null) {
                return null;
            }
            if (XS.equals(name.getNamespaceURI())) {
                return BuiltInSchema.SINGLETON.getTypeDefinition(name);
            }
            Type type = bag.getType(name);
            return type != null || provider == null ? type : provider.getTypeDefinition(name);
        }

        ElementDefinition element(QName name) {
            ElementDefinition element = bag.getElement(name);
            return element != null || provider == null ? element : provider.getElementDeclaration(name);
        }

        AttributeDefinition attribute(QName name) {
            AttributeDefinition attribute = bag.getAttribute(name);
            return attribute != null || provider == null ? attribute : provider.getAttributeDeclaration(name);
        }

        ModelGroup group(QName name) {
            ModelGroup group = bag.getModelGroup(name);
            return group != null || provider == null ? group : provider.getModelGroup(name);
        }

        /** A simple type: restriction, list or union; its base is looked up when asked for. */
        SimpleType simpleType(Element definition, QName name) {
            // Every simple type becomes one atomic-type object in this stub. A list or union gets
            // anySimpleType as its base, and isAtomicType is false. The GenXDM parser builds
            // distinct list and union types with their member or item types.
            Element derivation = children(definition).stream().filter(c -> !"annotation".equals(c.getLocalName())).findFirst().orElse(null);
            Element restriction = derivation != null && "restriction".equals(derivation.getLocalName()) ? derivation : null;
            QName base = restriction == null || restriction.getAttribute("base").isEmpty() ? new QName(XS, "anySimpleType")
                    : qname(restriction, restriction.getAttribute("base"));
            AtomicTypeImpl type = new AtomicTypeImpl(name, null) {
                public Type getBaseType() {
                    return type(base);
                }

                public boolean isAtomicType() {
                    return restriction != null;
                }
            };
            if (restriction != null) {
                // Only the enumeration and maxLength facets are kept in this stub; all other
                // facets (pattern, length, minLength, bounds, digits, whiteSpace) are ignored,
                // whereas the GenXDM parser reads them all.
                for (Element facet : children(restriction)) {
                    if ("enumeration".equals(facet.getLocalName())) {
                        String value = facet.getAttribute("value");
                        type.getEnumerations().add(new EnumerationDefinition() {
                            public String toString() {
                                return value;
                            }
                        });
                    } else if ("maxLength".equals(facet.getLocalName())) {
                        type.getFacets().add(new FacetMaxLengthImpl(Integer.parseInt(facet.getAttribute("value").trim())));
                    }
                }
            }
            return type;
        }
    }

    static List<Element> children(Element parent) {
        List<Element> result = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && XS.equals(n.getNamespaceURI())) {
                result.add((Element) n);
            }
        }
        return result;
    }

    static Element child(Element parent, String localName) {
        return children(parent).stream().filter(c -> localName.equals(c.getLocalName())).findFirst().orElse(null);
    }

    /** A prefixed name written in the element, with the namespaces in scope there. */
    static QName qname(Element context, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        int colon = value.indexOf(':');
        String prefix = colon < 0 ? null : value.substring(0, colon);
        String ns = context.lookupNamespaceURI(prefix);
        return new QName(ns == null ? "" : ns, value.substring(colon + 1));
    }

    /** The name of a local element or attribute: qualified as the form, or the schema's default, says. */
    static QName localName(Element declaration, String defaultFormAttribute) {
        Element schema = declaration.getOwnerDocument() == null ? null : schemaOf(declaration);
        String form = declaration.getAttribute("form");
        if (form.isEmpty() && schema != null) {
            form = schema.getAttribute(defaultFormAttribute);
        }
        String tns = "qualified".equals(form) && schema != null ? schema.getAttribute("targetNamespace") : "";
        return new QName(tns, declaration.getAttribute("name"));
    }

    private static Element schemaOf(Element e) {
        Node n = e;
        while (n instanceof Element && !("schema".equals(n.getLocalName()) && XS.equals(n.getNamespaceURI()))) {
            n = n.getParentNode();
        }
        return n instanceof Element ? (Element) n : null;
    }

    private static final class ElementImpl implements ElementDefinition {
        private final Schema schema;
        private final Element definition;
        private final QName name;
        private final boolean local;
        private Type anonymousType;

        ElementImpl(Schema schema, Element definition, QName name, boolean local) {
            this.schema = schema;
            this.definition = definition;
            this.name = name;
            this.local = local;
        }

        public QName getName() { return name; }
        public String getTargetNamespace() { return name.getNamespaceURI(); }
        public String getLocalName() { return name.getLocalPart(); }
        public boolean isNillable() { return "true".equals(definition.getAttribute("nillable")); }
        public boolean isAnonymous() { return local; }

        /** The named type, the type defined inside, or anyType. */
        public Type getType() {
            if (definition.hasAttribute("type")) {
                return schema.type(qname(definition, definition.getAttribute("type")));
            }
            if (anonymousType == null) {
                Element complex = child(definition, "complexType");
                Element simple = child(definition, "simpleType");
                anonymousType = complex != null ? new ComplexTypeImpl(schema, complex, null)
                        : simple != null ? schema.simpleType(simple, null)
                        : definition.hasAttribute("substitutionGroup") && getSubstitutionGroup() != null ? getSubstitutionGroup().getType()
                        : BuiltInSchema.SINGLETON.ANY_COMPLEX_TYPE;
            }
            return anonymousType;
        }

        public String getForeignAttributeValue(QName attribute) {
            String ns = attribute.getNamespaceURI();
            return ns.isEmpty() || XS.equals(ns) || !definition.hasAttributeNS(ns, attribute.getLocalPart()) ? null
                    : definition.getAttributeNS(ns, attribute.getLocalPart());
        }

        public ElementDefinition getSubstitutionGroup() {
            return definition.hasAttribute("substitutionGroup") ? schema.element(qname(definition, definition.getAttribute("substitutionGroup"))) : null;
        }

        public Iterable<ElementDefinition> getSubstitutionGroupMembers() {
            List<ElementDefinition> members = new ArrayList<>();
            for (ElementDefinition element : schema.bag.getElements()) {
                if (element.getSubstitutionGroup() == this) {
                    members.add(element);
                }
            }
            return members;
        }

        public String toString() { return name.toString(); }
    }

    private static final class AttributeImpl implements AttributeDefinition {
        private final Schema schema;
        private final Element definition;
        private final QName name;

        AttributeImpl(Schema schema, Element definition, QName name) {
            this.schema = schema;
            this.definition = definition;
            this.name = name;
        }

        public QName getName() { return name; }
        public String getTargetNamespace() { return name.getNamespaceURI(); }
        public String getLocalName() { return name.getLocalPart(); }

        /** The named type, the type defined inside, or anySimpleType. */
        public SimpleType getType() {
            Element simple = child(definition, "simpleType");
            Type type = definition.hasAttribute("type") ? schema.type(qname(definition, definition.getAttribute("type")))
                    : simple != null ? schema.simpleType(simple, null) : BuiltInSchema.SINGLETON.ANY_SIMPLE_TYPE;
            return type instanceof SimpleType ? (SimpleType) type : null;
        }

        public String toString() { return name.toString(); }
    }

    private static final class ComplexTypeImpl implements ComplexType, ContentType {
        private final Schema schema;
        private final Element definition;
        private final QName name;
        /** The extension or restriction of complexContent or simpleContent, or null. */
        private final Element derivation;
        private final boolean simpleContent;

        ComplexTypeImpl(Schema schema, Element definition, QName name) {
            this.schema = schema;
            this.definition = definition;
            this.name = name;
            Element content = child(definition, "complexContent");
            Element simple = child(definition, "simpleContent");
            simpleContent = simple != null;
            Element holder = content != null ? content : simple;
            derivation = holder == null ? null : children(holder).stream()
                    .filter(c -> "extension".equals(c.getLocalName()) || "restriction".equals(c.getLocalName())).findFirst().orElse(null);
        }

        public QName getName() { return name; }
        public String getLocalName() { return name == null ? null : name.getLocalPart(); }
        public String getTargetNamespace() { return name == null ? schemaOf(definition).getAttribute("targetNamespace") : name.getNamespaceURI(); }
        public boolean isAnonymous() { return name == null; }
        public boolean isAtomicType() { return false; }
        public boolean isNative() { return false; }

        public Type getBaseType() {
            return derivation == null ? BuiltInSchema.SINGLETON.ANY_COMPLEX_TYPE : schema.type(qname(derivation, derivation.getAttribute("base")));
        }

        public ContentType getContentType() { return this; }

        public ContentTypeKind getKind() {
            if (simpleContent) return ContentTypeKind.Simple;
            if ("true".equals(definition.getAttribute("mixed"))) return ContentTypeKind.Mixed;
            return getContentModel() == null ? ContentTypeKind.Empty : ContentTypeKind.ElementOnly;
        }

        public boolean isEmpty() { return getKind() == ContentTypeKind.Empty; }
        public boolean isSimple() { return getKind() == ContentTypeKind.Simple; }
        public boolean isElementOnly() { return getKind() == ContentTypeKind.ElementOnly; }
        public boolean isMixed() { return getKind() == ContentTypeKind.Mixed; }

        /** The type of the text, for simple content. */
        public SimpleType getSimpleType() {
            if (!simpleContent) return null;
            Type base = getBaseType();
            while (base instanceof ComplexType && ((ComplexType) base).getContentType() != null) {
                base = ((ComplexType) base).getContentType().getSimpleType();
            }
            return base instanceof SimpleType ? (SimpleType) base : null;
        }

        /** The sequence, choice, all or group of the type (of its derivation for complex content). */
        public ModelGroupUse getContentModel() {
            Element holder = derivation != null && !simpleContent ? derivation : definition;
            for (Element c : children(holder)) {
                ParticleImpl particle = particle(schema, c);
                if (particle instanceof ModelGroupUse) {
                    return (ModelGroupUse) particle;
                }
            }
            return null;
        }

        /** The attributes declared here, through attribute groups and in the base type. */
        public Map<QName, AttributeUse> getAttributeUses() {
            Map<QName, AttributeUse> uses = new LinkedHashMap<>();
            if (derivation != null && getBaseType() instanceof ComplexType && getBaseType() != this) {
                uses.putAll(((ComplexType) getBaseType()).getAttributeUses());
            }
            addAttributes(derivation != null ? derivation : definition, uses);
            return uses;
        }

        private void addAttributes(Element holder, Map<QName, AttributeUse> uses) {
            for (Element c : children(holder)) {
                // The attribute use built here carries only the declaration, so use="required",
                // default and fixed are not recorded in this stub, unlike the attribute uses of
                // the GenXDM parser.
                if ("attribute".equals(c.getLocalName()) && !"prohibited".equals(c.getAttribute("use"))) {
                    AttributeDefinition attribute = c.hasAttribute("ref") ? schema.attribute(qname(c, c.getAttribute("ref")))
                            : new AttributeImpl(schema, c, localName(c, "attributeFormDefault"));
                    if (attribute != null) {
                        uses.put(attribute.getName(), () -> attribute);
                    }
                } else if ("attributeGroup".equals(c.getLocalName()) && c.hasAttribute("ref")) {
                    Element group = findTopLevel(schemaOf(c), "attributeGroup", qname(c, c.getAttribute("ref")));
                    if (group != null) {
                        addAttributes(group, uses);
                    }
                }
            }
        }

        public String toString() { return String.valueOf(name); }
    }

    private static Element findTopLevel(Element schema, String kind, QName name) {
        if (schema == null || name == null || !name.getNamespaceURI().equals(schema.getAttribute("targetNamespace"))) {
            return null;
        }
        return children(schema).stream().filter(c -> kind.equals(c.getLocalName()) && name.getLocalPart().equals(c.getAttribute("name")))
                .findFirst().orElse(null);
    }

    /** A particle for an element, a compositor, a group reference or a wildcard-free term; else null. */
    static ParticleImpl particle(Schema schema, Element c) {
        // A wildcard (xs:any) and any other child fall to the default case and give null.
        // getParticles then drops them, so wildcards never appear in a content model in this stub,
        // while the GenXDM parser models them as wildcard terms.
        switch (c.getLocalName()) {
        case "element":
            ElementDefinition element = c.hasAttribute("ref") ? schema.element(qname(c, c.getAttribute("ref")))
                    : new ElementImpl(schema, c, localName(c, "elementFormDefault"), true);
            return new ParticleImpl(c, element);
        case "sequence":
        case "choice":
        case "all":
            return new GroupParticle(c, new ModelGroupImpl(schema, c, null));
        case "group":
            return new GroupParticle(c, schema.group(qname(c, c.getAttribute("ref"))));
        default:
            return null;
        }
    }

    private static class ParticleImpl implements SchemaParticle {
        private final Element occurrence;
        private final ParticleTerm term;

        ParticleImpl(Element occurrence, ParticleTerm term) {
            this.occurrence = occurrence;
            this.term = term;
        }

        public ParticleTerm getTerm() { return term; }
        public int getMinOccurs() { return occurrence.hasAttribute("minOccurs") ? Integer.parseInt(occurrence.getAttribute("minOccurs")) : 1; }
        public boolean isMaxOccursUnbounded() { return "unbounded".equals(occurrence.getAttribute("maxOccurs")); }

        public int getMaxOccurs() {
            String max = occurrence.getAttribute("maxOccurs");
            return max.isEmpty() ? 1 : isMaxOccursUnbounded() ? Integer.MAX_VALUE : Integer.parseInt(max);
        }
    }

    private static final class GroupParticle extends ParticleImpl implements ModelGroupUse {
        GroupParticle(Element occurrence, ModelGroup group) {
            super(occurrence, group);
        }

        public ModelGroup getTerm() { return (ModelGroup) super.getTerm(); }
    }

    private static final class ModelGroupImpl implements ModelGroup {
        private final Schema schema;
        private final Element compositor;
        private final QName name;

        ModelGroupImpl(Schema schema, Element compositor, QName name) {
            this.schema = schema;
            this.compositor = compositor;
            this.name = name;
        }

        public QName getName() { return name; }
        public String getTargetNamespace() { return name == null ? null : name.getNamespaceURI(); }
        public String getLocalName() { return name == null ? null : name.getLocalPart(); }

        public SmCompositor getCompositor() {
            String kind = compositor.getLocalName();
            return "choice".equals(kind) ? SmCompositor.Choice : "all".equals(kind) ? SmCompositor.All : SmCompositor.Sequence;
        }

        public List<SchemaParticle> getParticles() {
            List<SchemaParticle> particles = new ArrayList<>();
            for (Element c : children(compositor)) {
                ParticleImpl particle = particle(schema, c);
                if (particle != null && particle.getTerm() != null) {
                    particles.add(particle);
                }
            }
            return Collections.unmodifiableList(particles);
        }

        public String toString() { return String.valueOf(name); }
    }
}
