// Stand-in for the XML data-model library's WSDL parser (org.genxdm.processor.wsdl.io): only what the project calls.
package org.genxdm.processor.wsdl.io;

import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.genxdm.bridge.dom.DomModel;
import org.genxdm.bridgekit.misc.StringToURIParser;
import org.genxdm.io.ContentHandler;
import org.genxdm.io.Resolver;
import org.genxdm.processor.w3c.xs.W3cXmlSchemaParser;
import org.genxdm.processor.wsdl.ModuleResolvable;
import org.genxdm.wsdl.Contained;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.ModuleReference;
import org.genxdm.wsdl.TypesReference;
import org.genxdm.wsdl.components.Interface;
import org.genxdm.wsdl.components.MessageReference;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.exceptions.AbortException;
import org.genxdm.wsdl.exceptions.ImportException;
import org.genxdm.wsdl.exceptions.ImportExceptionHandler;
import org.genxdm.wsdl.io.ModuleBuilder;
import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.wsdl.v11.Definitions;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.wsdl.v11.PortType;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.genxdm.xs.resolve.CatalogResolver;
import org.genxdm.xs.resolve.SchemaCatalog;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads a WSDL 1.1 document into a module: its imports, the schemas of its types section (parsed
 * and registered in the schema cache set here), its messages and port types. A document that is
 * not well-formed, or not wsdl:definitions, aborts the parse.
 */
public class Parser {
    static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
    private static final String XS = "http://www.w3.org/2001/XMLSchema";

    private SchemaExceptionCatcher schemaErrors = new SchemaExceptionCatcher();
    private ImportExceptionHandler importErrors = new ImportExceptionCatcher();
    private CatalogResolver catalogResolver;
    private SchemaCatalog catalog;
    private SchemaComponentCache schema;
    private W3cXmlSchemaParser schemaParser = new W3cXmlSchemaParser();

    public void setSchemaExceptionHandler(SchemaExceptionCatcher handler) {
        schemaErrors = handler;
    }

    public void setImportExceptionHandler(ImportExceptionHandler handler) {
        importErrors = handler;
    }

    public void setCatalogResolver(CatalogResolver catalogResolver, SchemaCatalog catalog) {
        this.catalogResolver = catalogResolver;
        this.catalog = catalog;
    }

    /** Documents are opened through the catalog resolver; a plain resolver is not used. */
    public void setResolver(Resolver resolver) {
    }

    public void setSchemaComponentCache(SchemaComponentCache schema) {
        this.schema = schema;
    }

    public void setSchemaParser(W3cXmlSchemaParser schemaParser) {
        this.schemaParser = schemaParser;
    }

    public void parse(Reader reader, ModuleBuilder builder, ModuleCache cache, String location) throws AbortException {
        parse(new InputSource(reader), builder, cache, location);
    }

    /** The stream is read in the encoding given, or the one the document declares when that is null. */
    public void parse(InputStream in, String encoding, ModuleBuilder builder, ModuleCache cache, String location) throws AbortException {
        InputSource source = new InputSource(in);
        source.setEncoding(encoding);
        parse(source, builder, cache, location);
    }

    private void parse(InputSource source, ModuleBuilder builder, ModuleCache cache, String location) throws AbortException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            source.setSystemId(location);
            root = factory.newDocumentBuilder().parse(source).getDocumentElement();
        } catch (Exception e) {
            throw new AbortException("Cannot read " + location, e);
        }
        if (!WSDL.equals(root.getNamespaceURI()) || !"definitions".equals(root.getLocalName())) {
            throw new AbortException("Not a WSDL 1.1 document: " + location, null);
        }
        URI systemId = location == null ? null : StringToURIParser.parse(location);
        schemaParser.setCatalogResolver(catalogResolver, catalog);
        DefinitionsImpl module = new DefinitionsImpl(root.getAttribute("targetNamespace"));
        org.w3c.dom.NamedNodeMap attributes = root.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            org.w3c.dom.Node attribute = attributes.item(i);
            if ("http://www.w3.org/2000/xmlns/".equals(attribute.getNamespaceURI())) {
                final String prefix = "xmlns".equals(attribute.getNodeName()) ? "" : attribute.getLocalName();
                final String uri = attribute.getNodeValue();
                module.namespaces.add(new org.genxdm.names.NamespaceBinding() {
                    public String getPrefix() { return prefix; }
                    public String getNamespaceURI() { return uri; }
                });
            }
        }
        for (Element child : children(root, WSDL, null)) {
            switch (child.getLocalName()) {
            case "import":
                if (!child.hasAttribute("namespace")) {
                    importErrors.error(new ImportException("wsdl:import without a namespace in " + location, null));
                    break;
                }
                ModuleRef reference = new ModuleRef(child.getAttribute("namespace"), child.hasAttribute("location") ? child.getAttribute("location") : null);
                reference.setModule(cache == null ? null : cache.getModule(reference.getNamespace()));
                module.imports.add(reference);
                break;
            case "types":
                for (Element xsd : children(child, XS, "schema")) {
                    schema.register(schemaParser.parse(systemId, xsd, schema.getComponentProvider(), schemaErrors));
                    module.types.add(new TypesRef(xsd.getAttribute("targetNamespace")));
                }
                break;
            case "message":
                module.contents.add(new Message(child, module.name(child)));
                break;
            case "portType":
                module.contents.add(new PortTypeImpl(child, module.name(child)));
                break;
            case "binding":
                module.contents.add(new BindingImpl(child, module.name(child)));
                break;
            case "service":
                module.contents.add(new ServiceImpl(child, module.name(child)));
                break;
            default:
                break;
            }
        }
        ((Builder) builder).setModule(module);
    }

    static List<Element> children(Element parent, String ns, String localName) {
        List<Element> result = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ns.equals(n.getNamespaceURI()) && (localName == null || localName.equals(n.getLocalName()))) {
                result.add((Element) n);
            }
        }
        return result;
    }

    static QName qname(Element context, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        int colon = value.indexOf(':');
        String ns = context.lookupNamespaceURI(colon < 0 ? null : value.substring(0, colon));
        return new QName(ns == null ? "" : ns, value.substring(colon + 1));
    }

    private static final class DefinitionsImpl implements Definitions {
        final String targetNamespace;
        final List<Contained> contents = new ArrayList<>();
        final List<TypesReference> types = new ArrayList<>();
        final List<ModuleRef> imports = new ArrayList<>();
        final List<org.genxdm.names.NamespaceBinding> namespaces = new ArrayList<>();

        DefinitionsImpl(String targetNamespace) {
            this.targetNamespace = targetNamespace;
        }

        QName name(Element component) {
            return new QName(targetNamespace, component.getAttribute("name"));
        }

        public String getTargetNamespace() { return targetNamespace; }
        public Iterable<Contained> getContents() { return contents; }
        public String getWsdlVersion() { return WSDL; }
        public Iterable<TypesReference> getTypesReferences() { return types; }
        public Iterable<? extends ModuleReference> getModuleReferences() { return imports; }

        public Iterable<Interface> getInterfaces(boolean withImports) {
            List<Interface> result = new ArrayList<>();
            collect(Interface.class, withImports, result, new ArrayList<>());
            return result;
        }

        public Iterable<org.genxdm.names.NamespaceBinding> getNamespaceBindings() { return namespaces; }

        public Interface getInterface(String name) {
            return getInterface(name.startsWith("{") ? QName.valueOf(name) : new QName(targetNamespace, name));
        }

        public Interface getInterface(QName name) {
            for (Interface i : getInterfaces(true)) {
                if (i.getQName().equals(name)) {
                    return i;
                }
            }
            return null;
        }

        public Iterable<MessageDefinition> getMessageDefinitions(boolean withImports) {
            List<MessageDefinition> result = new ArrayList<>();
            collect(MessageDefinition.class, withImports, result, new ArrayList<>());
            return result;
        }

        private <T> void collect(Class<T> kind, boolean withImports, List<T> result, List<Module> seen) {
            seen.add(this);
            for (Contained c : contents) {
                if (kind.isInstance(c)) {
                    result.add(kind.cast(c));
                }
            }
            if (withImports) {
                for (ModuleRef ref : imports) {
                    if (ref.target instanceof DefinitionsImpl && !seen.contains(ref.target)) {
                        ((DefinitionsImpl) ref.target).collect(kind, true, result, seen);
                    }
                }
            }
        }

        public Iterable<org.genxdm.wsdl.components.Binding> getBindings(boolean withImports) {
            List<org.genxdm.wsdl.components.Binding> result = new ArrayList<>();
            collect(org.genxdm.wsdl.components.Binding.class, withImports, result, new ArrayList<>());
            return result;
        }

        public org.genxdm.wsdl.components.Binding getBinding(QName name) {
            for (org.genxdm.wsdl.components.Binding b : getBindings(true)) {
                if (b.getQName().equals(name)) {
                    return b;
                }
            }
            return null;
        }

        public org.genxdm.wsdl.components.Service getService(QName name) {
            List<ServiceImpl> services = new ArrayList<>();
            collect(ServiceImpl.class, true, services, new ArrayList<>());
            for (ServiceImpl s : services) {
                if (s.getQName().equals(name)) {
                    return s;
                }
            }
            return null;
        }

        public String toString() { return targetNamespace; }
    }

    /** The elements of other namespaces under a WSDL element, each as the extension model of its kind. */
    static List<org.genxdm.wsdl.extension.Extension> extensions(Element parent) {
        List<org.genxdm.wsdl.extension.Extension> result = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && !WSDL.equals(n.getNamespaceURI())) {
                result.add(extension((Element) n));
            }
        }
        return result;
    }

    static org.genxdm.wsdl.extension.Extension extension(Element e) {
        String ns = e.getNamespaceURI() == null ? "" : e.getNamespaceURI();
        boolean soap = ns.startsWith("http://schemas.xmlsoap.org/wsdl/soap") || ns.equals("http://schemas.xmlsoap.org/wsdl/soap12/");
        if (soap && "body".equals(e.getLocalName())) return new SoapBodyImpl(e);
        if (soap && "address".equals(e.getLocalName())) return new SoapAddressImpl(e);
        if ("http://schemas.xmlsoap.org/wsdl/mime/".equals(ns)) {
            if ("content".equals(e.getLocalName())) return new MimeContentImpl(e);
            if ("multipartRelated".equals(e.getLocalName()) || "part".equals(e.getLocalName())) return new MimeContainerImpl(e);
        }
        return new ExtensionImpl(e);
    }

    /** An extension element: its name, attributes and text. */
    private static class ExtensionImpl implements org.genxdm.wsdl.extension.UnrecognizedExtension, org.genxdm.wsdl.TextContainer, Contained {
        final Element element;

        ExtensionImpl(Element element) {
            this.element = element;
        }

        public QName getElementQName() { return new QName(element.getNamespaceURI() == null ? "" : element.getNamespaceURI(), element.getLocalName()); }

        public String getAttributeValue(QName name) {
            String ns = name.getNamespaceURI().isEmpty() ? null : name.getNamespaceURI();
            return element.hasAttributeNS(ns, name.getLocalPart()) ? element.getAttributeNS(ns, name.getLocalPart()) : null;
        }

        public String getContent() { return element.getTextContent(); }
    }

    private static final class SoapBodyImpl extends ExtensionImpl implements org.genxdm.wsdl.v11.soap.SoapBody {
        SoapBodyImpl(Element element) { super(element); }

        public Iterable<String> getParts() {
            String parts = getAttributeValue(new QName("parts"));
            return parts == null || parts.trim().isEmpty() ? List.of() : List.of(parts.trim().split("\\s+"));
        }
    }

    private static final class SoapAddressImpl extends ExtensionImpl implements org.genxdm.wsdl.v11.soap.SoapAddress {
        SoapAddressImpl(Element element) { super(element); }

        public String getLocation() { return getAttributeValue(new QName("location")); }
    }

    private static final class MimeContentImpl extends ExtensionImpl implements org.genxdm.wsdl.v11.mime.MimeContent {
        MimeContentImpl(Element element) { super(element); }

        public String getPart() { return getAttributeValue(new QName("part")); }
    }

    private static final class MimeContainerImpl extends ExtensionImpl implements org.genxdm.wsdl.v11.mime.MimeContainer {
        MimeContainerImpl(Element element) { super(element); }

        public Iterable<Contained> getContents() {
            List<Contained> result = new ArrayList<>();
            for (org.genxdm.wsdl.extension.Extension e : extensions(element)) {
                result.add((Contained) e);
            }
            return result;
        }
    }

    private static final class BindingImpl implements org.genxdm.wsdl.components.Binding, Contained {
        private final Element binding;
        private final QName name;

        BindingImpl(Element binding, QName name) {
            this.binding = binding;
            this.name = name;
        }

        public QName getQName() { return name; }
        public QName getInterfaceName() { return qname(binding, binding.getAttribute("type")); }
        public Iterable<org.genxdm.wsdl.extension.Extension> getExtensions() { return extensions(binding); }

        public Iterable<org.genxdm.wsdl.components.BindingOperation> getOperations() {
            List<org.genxdm.wsdl.components.BindingOperation> result = new ArrayList<>();
            for (Element operation : children(binding, WSDL, "operation")) {
                QName operationName = new QName(name.getNamespaceURI(), operation.getAttribute("name"));
                result.add(new org.genxdm.wsdl.components.BindingOperation() {
                    public QName getQName() { return operationName; }

                    public Iterable<org.genxdm.wsdl.components.BindingMessageReference> getMessages() {
                        List<org.genxdm.wsdl.components.BindingMessageReference> messages = new ArrayList<>();
                        for (Element message : children(operation, WSDL, null)) {
                            String kind = message.getLocalName();
                            if ("input".equals(kind) || "output".equals(kind) || "fault".equals(kind)) {
                                messages.add(new org.genxdm.wsdl.components.BindingMessageReference() {
                                    public Direction getDirection() { return "input".equals(kind) ? Direction.IN : "output".equals(kind) ? Direction.OUT : null; }
                                    public Iterable<org.genxdm.wsdl.extension.Extension> getExtensions() { return extensions(message); }
                                });
                            }
                        }
                        return messages;
                    }
                });
            }
            return result;
        }
    }

    private static final class ServiceImpl implements org.genxdm.wsdl.components.Service, Contained {
        private final Element service;
        private final QName name;

        ServiceImpl(Element service, QName name) {
            this.service = service;
            this.name = name;
        }

        public QName getQName() { return name; }

        public org.genxdm.wsdl.components.Endpoint getEndpoint(String endpointName) {
            for (Element port : children(service, WSDL, "port")) {
                if (port.getAttribute("name").equals(endpointName)) {
                    return new org.genxdm.wsdl.components.Endpoint() {
                        public String getName() { return endpointName; }
                        public QName getBindingName() { return qname(port, port.getAttribute("binding")); }
                        public Iterable<org.genxdm.wsdl.extension.Extension> getExtensions() { return extensions(port); }
                    };
                }
            }
            return null;
        }
    }

    private static final class TypesRef implements TypesReference {
        private final String namespace;

        TypesRef(String namespace) {
            this.namespace = namespace;
        }

        public String toString() { return namespace; }
    }

    private static final class ModuleRef implements ModuleReference, ModuleResolvable {
        private final String namespace;
        private final String location;
        Module target;

        ModuleRef(String namespace, String location) {
            this.namespace = namespace;
            this.location = location;
        }

        public String getNamespace() { return namespace; }
        public String getLocation() { return location; }
        public Module getTargetModule() { return target; }
        public void setModule(Module module) { target = module; }
    }

    private static final class Message implements MessageDefinition {
        private final QName name;
        private final List<Part> parts = new ArrayList<>();

        Message(Element message, QName name) {
            this.name = name;
            for (Element part : children(message, WSDL, "part")) {
                parts.add(new PartImpl(part));
            }
        }

        public QName getQName() { return name; }
        public String getName() { return name.getLocalPart(); }
        public Iterable<Part> getParts() { return parts; }
        public String toString() { return name.toString(); }
    }

    private static final class PartImpl implements MessageDefinition.Part {
        private final Element part;

        PartImpl(Element part) {
            this.part = part;
        }

        public String getName() { return part.getAttribute("name"); }
        public QName getElement() { return qname(part, part.getAttribute("element")); }
        public QName getType() { return qname(part, part.getAttribute("type")); }
        public boolean isElement() { return part.hasAttribute("element"); }

        /** The attributes of the part in a namespace of their own. */
        public Iterable<QName> getExtensibilityAttributeNames() {
            List<QName> names = new ArrayList<>();
            for (int i = 0; i < part.getAttributes().getLength(); i++) {
                Node a = part.getAttributes().item(i);
                String ns = a.getNamespaceURI();
                if (ns != null && !"http://www.w3.org/2000/xmlns/".equals(ns)) {
                    names.add(new QName(ns, a.getLocalName()));
                }
            }
            return names;
        }

        public String getExtensibilityAttributeValue(QName name) {
            return part.hasAttributeNS(name.getNamespaceURI(), name.getLocalPart()) ? part.getAttributeNS(name.getNamespaceURI(), name.getLocalPart()) : null;
        }
    }

    private static final class PortTypeImpl implements PortType {
        private final QName name;
        private final List<Operation> operations = new ArrayList<>();

        PortTypeImpl(Element portType, QName name) {
            this.name = name;
            for (Element operation : children(portType, WSDL, "operation")) {
                operations.add(new OperationImpl(this, operation, new QName(name.getNamespaceURI(), operation.getAttribute("name"))));
            }
        }

        public QName getQName() { return name; }
        public String getName() { return name.getLocalPart(); }
        public Iterable<Operation> getOperations() { return operations; }
        public String toString() { return name.toString(); }
    }

    private static final class OperationImpl implements org.genxdm.wsdl.v11.Operation {
        private final PortType parent;
        private final Element operation;
        private final QName name;
        private final List<MessageReference> messages = new ArrayList<>();

        OperationImpl(PortType parent, Element operation, QName name) {
            this.parent = parent;
            this.operation = operation;
            this.name = name;
            for (Element message : children(operation, WSDL, null)) {
                if (!"documentation".equals(message.getLocalName())) {
                    messages.add(new MessageRef(message, name.getNamespaceURI()));
                }
            }
        }

        public String getName() { return name.getLocalPart(); }
        public QName getQName() { return name; }
        public Object getParent() { return parent; }
        public Iterable<MessageReference> getMessages() { return messages; }

        public org.genxdm.wsdl.patterns.MessageExchangePattern getPattern() {
            // WSDL 1.1's four transmission primitives, by the order of input and output.
            String first = null;
            boolean input = false, output = false;
            for (MessageReference m : messages) {
                String kind = m.getElementQName().getLocalPart();
                if (first == null && !m.isFault()) first = kind;
                input |= "input".equals(kind);
                output |= "output".equals(kind);
            }
            String pattern = input && output ? ("input".equals(first) ? "request-response" : "solicit-response") : input ? "one-way" : "notification";
            return () -> "http://genxdm.org/ns/wsdl/" + pattern;
        }

        public void getDocumentation(ContentHandler handler) {
            DomModel model = new DomModel();
            for (Element documentation : children(operation, WSDL, "documentation")) {
                for (Node n = documentation.getFirstChild(); n != null; n = n.getNextSibling()) {
                    model.stream(n, handler);
                }
            }
        }
    }

    private static final class MessageRef implements org.genxdm.wsdl.v11.MessageReference {
        private final Element reference;
        private final String namespace;

        MessageRef(Element reference, String namespace) {
            this.reference = reference;
            this.namespace = namespace;
        }

        public QName getQName() { return new QName(namespace, reference.getAttribute("name")); }

        public String getName() { return reference.getAttribute("name"); }
        public QName getElementQName() { return new QName(WSDL, reference.getLocalName()); }
        public boolean isFault() { return "fault".equals(reference.getLocalName()); }

        public Direction getDirection() {
            return isFault() ? null : "input".equals(reference.getLocalName()) ? Direction.IN : Direction.OUT;
        }

        public QName getContentDefinition() { return isFault() ? null : qname(reference, reference.getAttribute("message")); }
        public QName getFaultDefinition() { return isFault() ? qname(reference, reference.getAttribute("message")) : null; }
    }
}
