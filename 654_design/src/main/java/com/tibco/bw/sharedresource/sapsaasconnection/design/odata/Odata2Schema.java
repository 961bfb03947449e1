/*
 * Builds an XML Schema document from an OData (EDM) metadata document for the entity sets chosen
 * in a Service. downloadODataService scans the metadata's Schema elements for entity types and the
 * entity container, and records each selected entity set and its sap:creatable, sap:updatable and
 * sap:deletable flags. For each entity type it emits a regular complex type, plus "-create" and
 * "-update" variants when needed, by calling createDefinitionNode. createPathsNode then writes,
 * per recorded set, request and response types for get, post, put and delete operations. The
 * instance fields carry state between these steps within one call and are cleared at its end, so
 * the helpers only work while downloadODataService is running.
 */
package com.tibco.bw.sharedresource.sapsaasconnection.design.odata;

import com.tibco.bw.sharedresource.sapsaasconnection.design.service.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.filter.Filters;
import org.jdom2.xpath.XPathBuilder;
import org.jdom2.xpath.XPathExpression;
import org.jdom2.xpath.XPathFactory;

/**
 * Not safe for overlapping calls on one instance, because downloadODataService fills and clears
 * the shared maps and namespaces while it runs.
 */
public class Odata2Schema
{	
    /**
     * Maps an EDM primitive type name to the XML Schema type written for a property.
     * createDefinitionNode falls back to xsd:string for any name not listed here. Several EDM
     * types share one target: Edm.DateTime and Edm.DateTimeOffset both become xsd:dateTime,
     * Edm.Guid becomes a plain string, and Edm.Binary and Edm.Stream both become base64Binary.
     */
    private Map<String, String> xsdTypeByEdmType = new HashMap<String, String>()
    {
        {
            put("Edm.Binary",         "xsd:base64Binary");
            put("Edm.Boolean",        "xsd:boolean");
            put("Edm.Byte",           "xsd:unsignedByte");
            put("Edm.Date",           "xsd:date");
            put("Edm.DateTimeOffset", "xsd:dateTime");
            put("Edm.DateTime",       "xsd:dateTime");
            put("Edm.Decimal",        "xsd:decimal");
            put("Edm.Double",         "xsd:double");
            put("Edm.Duration",       "xsd:duration");
            put("Edm.Guid",           "xsd:string");
            put("Edm.Int16",          "xsd:short");
            put("Edm.Int32",          "xsd:int");
            put("Edm.Int64",          "xsd:long");
            put("Edm.SByte",          "xsd:byte");
            put("Edm.Single",         "xsd:float");
            put("Edm.Stream",         "xsd:base64Binary");
            put("Edm.String",         "xsd:string");
            put("Edm.TimeOfDay",      "xsd:time");
            put("Edm.Time",           "xsd:time");
        }
    };
    
    /**
     * Entity sets chosen for this call, keyed by set name. Because this is a TreeMap,
     * createPathsNode emits path types in sorted name order, not metadata order. A second set with
     * the same name replaces the first.
     */
    TreeMap<String, EntitySet> entitySetByName = new TreeMap<>();
    /**
     * Key properties of each regular entity type definition, keyed by namespace + "." + type name
     * in insertion order. createPathsNode looks entries up by an entity set's EntityType
     * attribute, so that attribute must be spelled the same way for a lookup to hit.
     */
    HashMap<String, List<Key>> entityTypeKeysByFullName = new LinkedHashMap<>();
    /**
     * This is set only while it is empty and is cleared at the end of a call, so each call on a
     * reused instance uses the namespace found in its own metadata.
     */
    String  entityTypeNamespace = "";
    /**
     * Set at the start of each downloadODataService call and read by both helper methods when they
     * create elements, so neither helper may run before that assignment.
     */
    Namespace xsdNS = null;
    /**
     * Custom namespace used for the BasePath attribute and declared on the schema root. It is
     * replaced on every call.
     */
    Namespace customNS = null;
    
    /**
     * Returns a new schema document and reads the metadata document without changing it. uid and
     * the service name form the target namespace, and the names of the service's children pick
     * which entity sets get path types. If none of those names match an EntitySet in the
     * container, create and update variants are produced for every entity type. The shared fields
     * are reset before returning, so the instance can be called again.
     */
    public Document downloadODataService(String uid, Service service, Document document)
    {
        // Start time for the elapsed-milliseconds message printed just before returning.
        long startTime = System.currentTimeMillis();
        
        // Spaces are removed so the name can sit inside a namespace URI; for example "My Service"
        // becomes "MyService".
        String serviceName = service.getName().replace(" ", "");
        
        // Target namespace is a fixed prefix followed by uid and the space-free service name, so
        // for uid "u1" it ends in "/u1/MyService". Every "tns:" reference below resolves against
        // it.
        String targetNamespace = "http://www.vendor.example/xmlns/sapsaasconnection/"+uid+"/"+serviceName;     
        // Written into the schema as the basePath attribute of the BasePath element.
        String basePath = "/sap/opu/odata/sap/successfactors";
        // The empty list is replaced on the next line by the child names, in the order the service
        // returns them.
        List<String> entitySetNames = new ArrayList<String>();
        
        // Each child's name is compared later against the Name attribute of the container's
        // EntitySet elements, so the match is exact and case-sensitive.
        entitySetNames = service.getChildren().stream().map(entity -> entity.getName()).collect(Collectors.toList());
        // Log to console
        System.out.println("Generating Schema for following Services : " + entitySetNames.toString() + " Count = " + entitySetNames.size());        
        // Prefix, namespace and schema location of the companion schema that this document imports
        // and uses for the basePath attribute.
        String customSchemaPrefix    = "sapsaasconnection";
        String customSchemaNamespace = "http://www.vendor.example/xmlns/sapsaasconnection";
        String customSchemaLocation  = "SapSaasConnectionSchema.xsd";
        
        // The output document is built from scratch; nothing from the input document is copied
        // into it.
        Document xsdDocument = new Document();
        
        // Create schema document and declare namespaces
        xsdNS = Namespace.getNamespace("xsd", "http://www.w3.org/2001/XMLSchema");
        // Every schema element is created in xsdNS, so it serializes with the "xsd" prefix that
        // the type names in xsdTypeByEdmType also use.
        Element root = new Element("schema", xsdNS);
        xsdDocument.setRootElement(root);        

        // Declares the "tns" prefix so the "tns:" type and ref values written below resolve to
        // this schema's own definitions.
        Namespace tnsNS = Namespace.getNamespace("tns", targetNamespace);
        root.addNamespaceDeclaration(tnsNS);
 
        // Register custom schema namespace
        customNS = Namespace.getNamespace(customSchemaPrefix, customSchemaNamespace);
        // Declared on the root so the basePath attribute written below serializes with this prefix
        // instead of a generated one.
        root.addNamespaceDeclaration(customNS);
 
        // Set attributes on xsd:schema root element
        root.setAttribute("targetNamespace", targetNamespace);
        // Local elements are namespace-qualified and attributes are not, which fixes how instance
        // documents for this schema must be written.
        root.setAttribute("elementFormDefault", "qualified");
        root.setAttribute("attributeFormDefault", "unqualified");
        // Imports the companion schema by namespace and relative location; the import precedes the
        // element and type definitions added after it.
        root.addContent(new Element("import", xsdNS)
            .setAttribute("namespace", customSchemaNamespace)
            .setAttribute("schemaLocation", customSchemaLocation));
 
        // basePath is assigned just above, so the BasePath element is written on every call, with
        // its value carried in the custom-namespace attribute.
        if (basePath != null)
        {
            root.addContent(new Element("element", xsdNS)
                .setAttribute("name", "BasePath")
                .setAttribute("basePath", basePath, customNS));
        }
        
        // Finds every EDM Schema element at any depth of the metadata. The "abc" prefix exists
        // only to name the EDM namespace inside this expression.
        XPathBuilder<Element> builder = new XPathBuilder<>("//abc:Schema", Filters.element());
        List<Namespace> namespaces = new ArrayList<>();
        Namespace sapNS = Namespace.getNamespace("sap", "http://www.sap.com/Protocols/SAPData");
        Namespace defaultNS = Namespace.getNamespace("abc", "http://schemas.microsoft.com/ado/2008/09/edm");
        namespaces.add(sapNS);
        namespaces.add(defaultNS);
        // The "sap" binding is registered too, although this expression uses only the "abc"
        // prefix.
        builder.setNamespaces(namespaces);
        XPathExpression<Element> expr = builder.compileWith(XPathFactory.instance());
        // Schemas come back in document order, which decides which schema supplies
        // entityTypeNamespace and which container is kept.
        List<Element> schemaElements = expr.evaluate(document);
        // Entity types from all schemas, in document order; this order is also the order of the
        // generated definitions.
        List<Element> entityTypeElements = new LinkedList<>();
        Element entityContainerElement = null;
        // The "sap" namespace is taken from the first Schema element that has that prefix in
        // scope, and is used afterwards to read sap:creatable, sap:updatable, sap:deletable and
        // sap:label.
        Namespace sapNamespace = null;;
        for (Element schemaElement : schemaElements) {
            
            if(sapNamespace==null) {
         	   // getNamespace(prefix) resolves the prefix as seen from this element, including
         	   // declarations on its ancestors, or gives null when the prefix is not declared.
         	   sapNamespace = schemaElement.getNamespace("sap");
            }

            
            // Only direct children of a Schema are examined; entity types nested deeper are not
            // collected.
            for(Element childNode : schemaElement.getChildren()) {
                String tagName = childNode.getName();
                if (tagName.equals("EntityType")) {                 
                    if (entityTypeNamespace.isEmpty()) {
                         // The namespace comes from the first schema that holds an entity type,
                         // and it qualifies every entity type name below, including types taken
                         // from later schemas.
                         entityTypeNamespace = schemaElement.getAttributeValue("Namespace");
                    }
                    entityTypeElements.add(childNode);
                }
                else if (tagName.equals("EntityContainer")) {
                    // When several schemas hold an EntityContainer, each later one overwrites the
                    // earlier, so only the last container's entity sets are read.
                    entityContainerElement= childNode;
                }
            }
        }
        
        // EntityType attribute values of the selected entity sets, compared later against
        // namespace-qualified type names to decide which types get create and update variants.
        List<String> filteredEntityTypeName = new ArrayList<String>();
        
        // Only EntitySet children are used; other container children such as function imports or
        // association sets are passed over.
        for (Element containerChild : entityContainerElement.getChildren()) {
            String tagName = containerChild.getName();
            if (tagName.equals("EntitySet")) {
                String  name = containerChild.getAttributeValue("Name");
                String  entityType= containerChild.getAttributeValue("EntityType");
                
                // Sets whose Name is not among the service's child names are skipped entirely and
                // produce no path types.
                if (entitySetNames!=null && entitySetNames.contains(name)) {
                    filteredEntityTypeName.add(entityType);
                    // Each operation flag defaults to true when its attribute is absent.
                    // Boolean.valueOf gives true only for "true" in any letter case, so
                    // sap:creatable="false" or any other text gives false, while a missing
                    // attribute gives true.
                    Attribute creatableAttribute = containerChild.getAttribute("creatable", sapNamespace);
                    boolean creatable = true;
                    if (creatableAttribute != null) {
                        String strValue = creatableAttribute.getValue();
                        creatable = Boolean.valueOf(strValue);
                    }

                    // Same default and parsing as creatable; false later suppresses the Put
                    // operation for this set.
                    Attribute updatableAttribute = containerChild.getAttribute("updatable", sapNamespace);
                    boolean updatable = true;
                    if (updatableAttribute != null) {
                        String strValue = updatableAttribute.getValue();
                        updatable = Boolean.valueOf(strValue);
                    }

                    // Same default and parsing as creatable; false later suppresses the Delete
                    // operation for this set.
                    Attribute deletableAttribute = containerChild.getAttribute("deletable", sapNamespace);
                    boolean deletable = true;
                    if (deletableAttribute != null) {
                        String strValue = deletableAttribute.getValue();
                        deletable = Boolean.valueOf(strValue);
                    }
                    // The EntityType attribute is stored as written, typically
                    // namespace-qualified, and createPathsNode uses it both for key lookup and for
                    // "tns:" type references.
                    EntitySet entitySet = new EntitySet(name, entityType, creatable, updatable, deletable);
                    entitySetByName.put(name, entitySet);
                }
            }
        }
        
        // Log to console
        System.out.println("Found following Services in Metadata : " + entitySetNames.toString() + " Count = " + entitySetNames.size());
        
        // Definitions is one top-level element whose sequence lists an element for each generated
        // entity complex type, so the types are reachable from a single root.
        Element definitionsTypeNode = new Element("sequence", xsdNS);
        root.addContent(new Element("element", xsdNS)
            .setAttribute("name", "Definitions")
            .addContent(new Element("complexType", xsdNS)
                .addContent(definitionsTypeNode)));
        
        // Every entity type gets a regular definition in both branches; only the create and update
        // variants depend on the selection.
        for(Element entityTypeNode : entityTypeElements ) {
            String  entityType = entityTypeNode.getAttributeValue("Name");
            // For example, namespace "NS" and type "User" give "NS.User", which becomes the
            // complex type name and the key under which keys are stored.
            String  fullName = entityTypeNamespace + "." + entityType;
            
            
            // This branch runs when no selected set matched an EntitySet in the container; it then
            // emits the regular, create and update definitions for every entity type.
            if ((filteredEntityTypeName == null ) || (filteredEntityTypeName.isEmpty())) {
                // No matching entity sets: generate all definitions for every entity type
                String regularDefName = fullName;
                // Each definition appears twice: as an element under Definitions and as a named
                // top-level complex type that the element references through "tns:".
                definitionsTypeNode.addContent(new Element("element", xsdNS)
                        .setAttribute("name", regularDefName)
                        .setAttribute("type", "tns:" + regularDefName));

                Element defRegularNode = new Element("sequence", xsdNS);
                root.addContent(new Element("complexType", xsdNS)
                        .setAttribute("name", regularDefName)
                        .addContent(defRegularNode));

                // Only the regular pass records keys; the lists returned by the create and update
                // passes are discarded.
                List<Key> entryTypeKeys = createDefinitionNode(entityTypeNode, defRegularNode, document, sapNamespace, false, false);
                entityTypeKeysByFullName.put(fullName, entryTypeKeys);

                // The "-create" name is referenced by the Post request types that createPathsNode
                // writes.
                String createDefName = fullName + "-create";
                definitionsTypeNode.addContent(new Element("element", xsdNS)
                    .setAttribute("name", createDefName)
                    .setAttribute("type", "tns:" + createDefName));

                Element defCreateNode = new Element("sequence", xsdNS);
                root.addContent(new Element("complexType", xsdNS)
                        .setAttribute("name", createDefName)
                        .addContent(defCreateNode));

                // Built with isUpdate false, so key properties and navigation properties are
                // included as in the regular type.
                createDefinitionNode(entityTypeNode, defCreateNode, document, sapNamespace, false, true);

                // The "-update" name is referenced inside the Put request types that
                // createPathsNode writes.
                String updateDefName = fullName + "-update";
                definitionsTypeNode.addContent(new Element("element", xsdNS)
                        .setAttribute("name", updateDefName)
                        .setAttribute("type", "tns:" + updateDefName));

                Element defUpdateNode = new Element("sequence", xsdNS);
                root.addContent(new Element("complexType", xsdNS)
                        .setAttribute("name", updateDefName)
                        .addContent(defUpdateNode));

                // isUpdate true leaves out key properties and navigation properties, since the Put
                // request carries the keys as separate elements.
                createDefinitionNode(entityTypeNode, defUpdateNode, document, sapNamespace, true, false);
            }
            else {
                // Create regular definition for every entity type
                String regularDefName = fullName;
                definitionsTypeNode.addContent(new Element("element", xsdNS)
                        .setAttribute("name", regularDefName)
                        .setAttribute("type", "tns:" + regularDefName));

                Element defRegularNode = new Element("sequence", xsdNS);
                root.addContent(new Element("complexType", xsdNS)
                        .setAttribute("name", regularDefName)
                        .addContent(defRegularNode));

                // These keys drive the key parameters of GetSingle, Put and Delete requests for
                // each set that uses this type.
                List<Key> entryTypeKeys = createDefinitionNode(entityTypeNode, defRegularNode, document, sapNamespace, false, false);
                entityTypeKeysByFullName.put(fullName, entryTypeKeys);

                // Only types used by a selected set get create and update variants; for example,
                // if only "Users" with EntityType "NS.User" was selected, then "NS.Address" gets
                // just its regular type.
                if (filteredEntityTypeName.contains(fullName)) {
                     // Create definition for Entity Type
                     String createDefName = fullName + "-create";
                     definitionsTypeNode.addContent(new Element("element", xsdNS)
                         .setAttribute("name", createDefName)
                         .setAttribute("type", "tns:" + createDefName));

                     Element defCreateNode = new Element("sequence", xsdNS);
                     root.addContent(new Element("complexType", xsdNS)
                             .setAttribute("name", createDefName)
                             .addContent(defCreateNode));

                     // Same inputs as the create variant in the other branch, so both branches
                     // produce identical create types.
                     createDefinitionNode(entityTypeNode, defCreateNode, document, sapNamespace, false, true);


                     // Create Update Definition for Entity Type
                     String updateDefName = fullName + "-update";
                     definitionsTypeNode.addContent(new Element("element", xsdNS)
                             .setAttribute("name", updateDefName)
                             .setAttribute("type", "tns:" + updateDefName));

                     Element defUpdateNode = new Element("sequence", xsdNS);
                     root.addContent(new Element("complexType", xsdNS)
                             .setAttribute("name", updateDefName)
                             .addContent(defUpdateNode));

                     // Same inputs as the update variant in the other branch: no keys and no
                     // navigation properties.
                     createDefinitionNode(entityTypeNode, defUpdateNode, document, sapNamespace, true, false);
                }
            }
        }
        
        // Paths is a top-level element with one child per recorded entity set, each typed by a
        // complex type that lists that set's operations.
        Element pathsNode = new Element("sequence", xsdNS);
        root.addContent(new Element("element", xsdNS)
            .setAttribute("name", "Paths")
            .addContent(new Element("complexType", xsdNS)
                .addContent(pathsNode)));
        
        // Must run after the entity type loop, because it reads entityTypeKeysByFullName and
        // refers to the "-create" and "-update" types produced there.
        createPathsNode(pathsNode, root);
        // Clearing the shared state here is what lets the next call start fresh; an exception
        // thrown before these lines leaves the old state in place.
        entitySetByName.clear();
        entityTypeKeysByFullName.clear();
        entityTypeNamespace = "";
        long endTime   = System.currentTimeMillis();
        // Wall-clock duration of the whole conversion, printed to standard output.
        long elapsedTime = endTime-startTime;
        System.out.println("Time Required to generate Schema : " + elapsedTime + " ms." );
        
        // The returned document is detached from the input; the caller decides how to serialize or
        // store it.
        return xsdDocument;
    }

    /**
     * Appends one xsd:element per Property, and per NavigationProperty unless isUpdate, to
     * defTypeNode, and returns a Key for each property named in the type's Key element. The
     * document is needed to look up Association elements by name. With isUpdate true, key
     * properties are still returned but not emitted. The isCreate argument is passed by the caller
     * for the create variant.
     */
    private List<Key> createDefinitionNode(Element entityTypeNode, Element defTypeNode, Document document, Namespace sapNamespace, boolean isUpdate, boolean isCreate) {
        List<Key> entryTypeKeys = new ArrayList<>();
        // Filled as child elements are visited, so a property is treated as a key only if the Key
        // element comes before it in document order.
        List<String> keys = new ArrayList<>();
        
        for(Element propertyNode : entityTypeNode.getChildren() ) {
            
            String tagName = propertyNode.getName();
            // The Key element's children carry the key property names in their Name attribute.
            if (tagName.equals("Key")) {
                for(Element keyRefNode  :propertyNode.getChildren()  ) {
                    String  key = keyRefNode.getAttributeValue("Name");
                    keys.add(key);
                }
            }
            else if (tagName.equals("Property")) {
                // Each property becomes an optional element named after the property, whether it
                // is a key or not.
                String propertyName = propertyNode.getAttributeValue("Name");
                String edmType = propertyNode.getAttributeValue("Type");
                // For example "Edm.Int32" gives "xsd:int", while a type missing from the map, or a
                // missing Type attribute, gives null here.
                String xsdType = xsdTypeByEdmType.get(edmType);
                
                if (xsdType == null) {
                	// Unknown EDM types fall back to string
                	xsdType = "xsd:string";
                }
                
                // The sap:label value, or "" when absent, is stored as the Key title; it is not
                // written into the schema.
                Attribute titleAttribute = propertyNode.getAttribute("label", sapNamespace);
                String title = "";
                if (titleAttribute != null) {
                    title = titleAttribute.getValue();
                }
                
                // Key properties become Key objects in property order, which is the order of the
                // key parameters in the request types.
                if (keys.contains(propertyName)) {
                    Key key = new Key(propertyName, title, xsdType);
                    entryTypeKeys.add(key);
                    // Update definitions leave the key out, because Put and its batch form pass
                    // keys as separate top-level elements.
                    if (!isUpdate){
                        defTypeNode.addContent(new Element("element", xsdNS)
                                  .setAttribute("name", propertyName)
                                  .setAttribute("minOccurs", "0")
                                  .setAttribute("type", xsdType));
                    }                     
                }
                else {
                    // Non-key properties are emitted in every variant, all optional through
                    // minOccurs 0.
                    defTypeNode.addContent(new Element("element", xsdNS)
                        .setAttribute("name", propertyName)
                        .setAttribute("minOccurs", "0")
                        .setAttribute("type", xsdType));                     
                }
            }
            else if (tagName.equals("NavigationProperty") && !isUpdate) {
            	
            	
                // Drops the qualifier up to the last dot, so "NS.User_Manager" becomes
                // "User_Manager".
                String fullRelationship = propertyNode.getAttributeValue("Relationship");
                // lastIndexOf gives -1 when there is no dot, so substring(0) keeps the whole
                // value.
                int index = fullRelationship.lastIndexOf(".");
                String relationship = fullRelationship.substring(index+1);
                
                // The association name is placed directly inside the XPath predicate, and the
                // query searches the whole metadata document for an Association in the EDM
                // namespace.
                XPathBuilder<Element> builder = new XPathBuilder<>("//abc:Association[@Name='" + relationship + "']", Filters.element());
                Namespace defaultNS = Namespace.getNamespace("abc", "http://schemas.microsoft.com/ado/2008/09/edm");
                builder.setNamespace(defaultNS);
                XPathExpression<Element> expr = builder.compileWith(XPathFactory.instance());
                
                // Only the first matching Association is used when several schemas define one with
                // the same name.
                Element associationElement = expr.evaluateFirst(document);
               
                String refNode = null;
                String multiplicity = null;
                // ToRole names which association End describes the target; that End's Type and
                // Multiplicity decide how the navigation property is written.
                String toRole = propertyNode.getAttributeValue("ToRole");
                for (Element element : associationElement.getChildren()){
                    String role = element.getAttributeValue("Role");
                     if(toRole.equals(role)) {
                        // The End's Type is normally namespace-qualified, for example
                        // "NS.Address", so "tns:NS.Address" points at the regular complex type
                        // named the same way.
                        refNode = element.getAttributeValue("Type");
                        multiplicity = element.getAttributeValue("Multiplicity");
                        break;
                    }
                }

                String name = propertyNode.getAttributeValue("Name");

                // Multiplicity "*" marks a to-many link. It is written as name > results > items,
                // with items repeating and typed by the target, matching the nested results
                // wrapper used in collection responses.
                if(multiplicity.equals("*"))
                {
                	defTypeNode.addContent(new Element("element", xsdNS)
                                .setAttribute("name", name)
                                .setAttribute("minOccurs", "0")                            
                                .addContent(new Element("complexType", xsdNS)
                                        .addContent(new Element("sequence", xsdNS)
                                                .addContent(new Element("element", xsdNS)
                                                        .setAttribute("name","results" )
                                                        .addContent(new Element("complexType", xsdNS)
                                                                .addContent(new Element("sequence", xsdNS)
                                                                        .addContent(new Element("element", xsdNS)
                                                                                .setAttribute("name","items" )
                                                                                .setAttribute("minOccurs", "0")
                                                                                .setAttribute("maxOccurs", "unbounded")
                                                                                .setAttribute("type", "tns:"+refNode))))))));                	

                }
                else
                {
                	// Any other multiplicity, such as "1" or "0..1", is written as a direct
                	// element of the target type, with maxOccurs still set to unbounded.
                	defTypeNode.addContent(new Element("element", xsdNS)
                                .setAttribute("name", name)
                                .setAttribute("minOccurs", "0")
                                .setAttribute("maxOccurs", "unbounded")
                                .setAttribute("type", "tns:"+refNode));
                	
                }
          
            }
        }
        
        // The list follows property document order and stays empty when the type has no Key
        // element.
        return entryTypeKeys;
    }
    
    /**
     * Writes, for each recorded entity set, a complex type listing its operations, plus top-level
     * request and response elements and types for each operation. GetCollection and GetSingle are
     * always written; Post, Put and Delete only when the set's creatable, updatable or deletable
     * flag is true. Each operation has a plain and a "_BatchProcessing" request/response pair. It
     * depends on entitySetByName and entityTypeKeysByFullName having been filled by
     * downloadODataService.
     */
    private void createPathsNode(Element pathsNode, Element root) {
        // TreeMap iteration gives the sets in sorted name order, so the output order does not
        // depend on the metadata order.
        for (Map.Entry<String, EntitySet> entry : entitySetByName.entrySet()){
            EntitySet   entitySet = entry.getValue();
            String      entityTypeFullName = entitySet.getEntityType();
            String      entitySetName = entitySet.getName();
            // The short type name is used only for the wrapper element in Put requests; for
            // example "NS.User" gives "User", and a name without a dot is kept whole.
            int         idx = entityTypeFullName.lastIndexOf(".");
            String      entityTypeName = entityTypeFullName.substring(idx+1);
            
            // Each Paths child is named after the set and typed by a complex type of the same
            // name, defined just below.
            pathsNode.addContent(new Element("element", xsdNS)
                    .setAttribute("name", entitySetName)
                    .setAttribute("type", "tns:" + entitySetName));

            // Collects one element per supported operation for this set; operations whose flags
            // are false add nothing here.
            Element pathType = new Element("sequence", xsdNS);
            root.addContent(new Element("complexType", xsdNS)
                .setAttribute("name", entitySetName)
                .addContent(pathType));            
            
            // For set "Users" these give "Users_GetCollectionRequest" and
            // "Users_GetCollectionResponse", which are the names of both the top-level elements
            // and their complex types.
            String getCollectionRequestName  = entitySetName + "_GetCollectionRequest";
            String getCollectionResponseName = entitySetName + "_GetCollectionResponse"; 
            Element getCollectionNode = new Element("sequence", xsdNS);
            pathType.addContent(new Element("element", xsdNS)
                .setAttribute("name", entitySetName + "_GetCollection")
                .addContent(new Element("complexType", xsdNS)
                    .addContent(getCollectionNode)));
            
            // The operation element only refers to the request and response elements by name; the
            // elements themselves are declared at top level below.
            getCollectionNode.addContent(new Element("element", xsdNS)
                .setAttribute("ref", "tns:" +getCollectionRequestName));                
            getCollectionNode.addContent(new Element("element", xsdNS)
                .setAttribute("ref", "tns:" +getCollectionResponseName));                

            root.addContent(new Element("element", xsdNS)
                .setAttribute("name", getCollectionRequestName)
                .setAttribute("type", "tns:"+getCollectionRequestName));

            // Holds the optional query options of a collection read, one element each, in this
            // fixed order.
            Element getParamsType = new Element("sequence", xsdNS);
            root.addContent(new Element("complexType", xsdNS)
                .setAttribute("name", getCollectionRequestName)
                .addContent(getParamsType));
            
            // top and skip are xsd:integer, so any whole number is allowed by the schema.
            getParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "top")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:integer"));

            getParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "skip")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:integer"));

            getParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "search")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:string"));

            getParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "filter")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:string"));

            // count is a boolean flag, unlike the string-valued options around it.
            getParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "count")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:boolean"));

            getParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "orderby")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:string"));            
            
            getParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "select")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:string"));            
            
            getParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "expand")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:string"));            
                        
            root.addContent(new Element("element", xsdNS)
                .setAttribute("name", getCollectionResponseName)
                .setAttribute("type", "tns:"+getCollectionResponseName));

            // The response wraps its result in an optional Output element.
            Element getResponsesType = new Element("sequence", xsdNS);
            root.addContent(new Element("complexType", xsdNS)
                .setAttribute("name", getCollectionResponseName)
                .addContent(getResponsesType));
            
            Element outputNode = new Element("sequence", xsdNS);
            
            getResponsesType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "Output")
                .setAttribute("minOccurs", "0")
                .addContent(new Element("complexType", xsdNS)
                    .addContent(outputNode)));
            
            // ResultCount is xsd:int and optional, so a response without a count still validates.
            outputNode.addContent(new Element("element", xsdNS)
                .setAttribute("name", "ResultCount")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:int"));
            
            // Results use the same results > items wrapper as to-many navigation properties, each
            // item typed by the set's full entity type name.
            outputNode.addContent(new Element("element", xsdNS)
                .setAttribute("name", "results")
                .setAttribute("minOccurs", "0")
                .addContent(new Element("complexType", xsdNS)
                    .addContent( new Element("sequence", xsdNS)
                        .addContent(new Element("element", xsdNS)
                            .setAttribute("name", "items")
                            .setAttribute("minOccurs", "0")
                            .setAttribute("maxOccurs", "unbounded")
                            .setAttribute("type", "tns:"+entityTypeFullName)))));            
            
            
            
            // Keys recorded for the regular definition of this set's entity type; they become the
            // key parameters of GetSingle, Put and Delete.
            List<Key> keys = entityTypeKeysByFullName.get(entityTypeFullName);            
            
            // GetSingle lists four refs: the request, the response and the batch request and
            // response.
            Element getSingleNode = new Element("sequence", xsdNS);
            pathType.addContent(new Element("element", xsdNS)
                .setAttribute("name", entitySetName + "_GetSingle")
                .addContent(new Element("complexType", xsdNS)
                    .addContent(getSingleNode)));
            
            // For set "Users" these are "Users_GetSingleRequest", "Users_GetSingleResponse" and
            // the same two names ending in "_BatchProcessing".
            String getSingleRequestName                       = entitySetName + "_GetSingleRequest";
            String getSingleResponseName                      = entitySetName + "_GetSingleResponse"; 
            String getSingleRequestBatchProcessingName        = entitySetName + "_GetSingleRequest_BatchProcessing";
            String getSingleResponseBatchProcessingName       = entitySetName + "_GetSingleResponse_BatchProcessing";
            
            getSingleNode.addContent(new Element("element", xsdNS)
                .setAttribute("ref", "tns:" +getSingleRequestName));                
            getSingleNode.addContent(new Element("element", xsdNS)
                .setAttribute("ref", "tns:" +getSingleResponseName));                
            getSingleNode.addContent(new Element("element", xsdNS)
                .setAttribute("ref", "tns:" +getSingleRequestBatchProcessingName));                
            getSingleNode.addContent(new Element("element", xsdNS)
                .setAttribute("ref", "tns:" +getSingleResponseBatchProcessingName));                
            

            root.addContent(new Element("element", xsdNS)
                .setAttribute("name", getSingleRequestName)
                .setAttribute("type", "tns:"+getSingleRequestName));

            // Key parameters come first in key order, followed by the optional select and expand
            // options.
            Element getKeyParamsType = new Element("sequence", xsdNS);
            root.addContent(new Element("complexType", xsdNS)
                .setAttribute("name", getSingleRequestName)
                .addContent(getKeyParamsType));
            
            for(Key key : keys) {
                String keyName = key.getName();
                String keyType = key.getType();
                
                getKeyParamsType.addContent(new Element("element", xsdNS)
                    .setAttribute("name", keyName)
                    .setAttribute("minOccurs", "0")
                    .setAttribute("type", keyType));                             
            }

            // Only select and expand are offered for a single read; paging, filter and ordering
            // options appear only in the collection request.
            getKeyParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "select")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:string"));            
            
            getKeyParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "expand")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:string"));            
            
            root.addContent(new Element("element", xsdNS)
                .setAttribute("name", getSingleResponseName)
                .setAttribute("type", "tns:"+getSingleResponseName));

            // The single response holds at most one Output of the entity type, unlike the batch
            // response, which repeats it.
            root.addContent(new Element("complexType", xsdNS)
                .setAttribute("name", getSingleResponseName)
                    .addContent( new Element("sequence", xsdNS)
                            .addContent(new Element("element", xsdNS)
                                    .setAttribute("name", "Output")
                                    .setAttribute("minOccurs", "0")
                                    .setAttribute("type", "tns:" + entityTypeFullName))));

            // A separate sequence is built because a JDOM element can have only one parent, so
            // getKeyParamsType, already attached to the plain request type, cannot be added again.
            Element getKeyBatchParamsType = new Element("sequence", xsdNS);
            
            for(Key key : keys) {
                String keyName = key.getName();
                String keyType = key.getType();
                
                getKeyBatchParamsType.addContent(new Element("element", xsdNS)
                    .setAttribute("name", keyName)
                    .setAttribute("minOccurs", "0")
                    .setAttribute("type",keyType));                             
            }

            getKeyBatchParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "select")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:string"));            
            
            getKeyBatchParamsType.addContent(new Element("element", xsdNS)
                .setAttribute("name", "expand")
                .setAttribute("minOccurs", "0")
                .setAttribute("type", "xsd:string"));            
            
            // The batch request element follows the same pattern as the others: a top-level
            // element named after its complex type.
            root.addContent(new Element("element", xsdNS)
                    .setAttribute("name", getSingleRequestBatchProcessingName)
                    .setAttribute("type", "tns:"+getSingleRequestBatchProcessingName));

                // A batch request needs at least one items entry, and each entry carries its own
                // keys and select and expand options.
                root.addContent(new Element("complexType", xsdNS)
                    .setAttribute("name", getSingleRequestBatchProcessingName)
                        .addContent( new Element("sequence", xsdNS)
                                .addContent(new Element("element", xsdNS)
                                        .setAttribute("name", "items")
                                        .setAttribute("minOccurs", "1")
                                        .setAttribute("maxOccurs", "unbounded")
                                        .addContent(new Element("complexType", xsdNS)
                                            .addContent(getKeyBatchParamsType)))));            

              root.addContent(new Element("element", xsdNS)
                      .setAttribute("name", getSingleResponseBatchProcessingName)
                      .setAttribute("type", "tns:"+getSingleResponseBatchProcessingName));

                  // The batch response allows any number of Output entries of the entity type, one
                  // per read in the batch.
                  root.addContent(new Element("complexType", xsdNS)
                      .setAttribute("name", getSingleResponseBatchProcessingName)
                      .addContent( new Element("sequence", xsdNS)
                          .addContent(new Element("element", xsdNS)
                              .setAttribute("name", "Output")
                              .setAttribute("minOccurs", "0")
                              .setAttribute("maxOccurs", "unbounded")
                              .setAttribute("type", "tns:" + entityTypeFullName)                        
                              )));            

              
              
              
              
            // Post is written only when sap:creatable was missing or "true" for this set.
            if (entitySet.isCreatable()) {
                // The four names follow the same pattern as GetSingle, with "Post" in place of
                // "GetSingle".
                String postRequestName                       = entitySetName + "_PostRequest";
                String postResponseName                      = entitySetName + "_PostResponse"; 
                String postRequestBatchProcessingName        = entitySetName + "_PostRequest_BatchProcessing";
                String postResponseBatchProcessingName       = entitySetName + "_PostResponse_BatchProcessing"; 

                Element postNode = new Element("sequence", xsdNS);
                pathType.addContent(new Element("element", xsdNS)
                    .setAttribute("name", entitySetName + "_Post")
                    .addContent(new Element("complexType", xsdNS)
                        .addContent(postNode)));
                
                // Refs point to the top-level post elements declared in the next statements.
                postNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +postRequestName));                
                postNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +postResponseName));                
                postNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +postRequestBatchProcessingName));                
                postNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +postResponseBatchProcessingName));               

                
                root.addContent(new Element("element", xsdNS)
                    .setAttribute("name", postRequestName)
                    .setAttribute("type", "tns:"+postRequestName));

                // The request holds one element named after the create variant; for "NS.User" the
                // element is "NS.User-create" and its type is "tns:NS.User-create". That variant
                // exists only when the entity type was selected or no selection matched.
                root.addContent(new Element("complexType", xsdNS)
                    .setAttribute("name", postRequestName)
                        .addContent( new Element("sequence", xsdNS)                        
                                .addContent(new Element("element", xsdNS)
                                    .setAttribute("name", entityTypeFullName + "-create")
                                        .setAttribute("type", "tns:" + entityTypeFullName + "-create"))));                     

                
                root.addContent(new Element("element", xsdNS)
                    .setAttribute("name", postResponseName)
                    .setAttribute("type", "tns:"+postResponseName));

                // The post response repeats the full entity type as Output, with zero or more
                // entries.
                root.addContent(new Element("complexType", xsdNS)
                    .setAttribute("name", postResponseName)
                        .addContent( new Element("sequence", xsdNS)                        
                                .addContent(new Element("element", xsdNS)
                                    .setAttribute("name", "Output")
                                    .setAttribute("minOccurs", "0")
                                    .setAttribute("maxOccurs", "unbounded")
                                    .setAttribute("type", "tns:" + entityTypeFullName)  )));                                                                        
           
                root.addContent(new Element("element", xsdNS)
                        .setAttribute("name", postRequestBatchProcessingName)
                        .setAttribute("type", "tns:"+postRequestBatchProcessingName));

                    // Each batch items entry wraps one create-variant element, and at least one
                    // entry is required.
                    root.addContent(new Element("complexType", xsdNS)
                        .setAttribute("name", postRequestBatchProcessingName)
                            .addContent( new Element("sequence", xsdNS)
                                    .addContent(new Element("element", xsdNS)
                                            .setAttribute("name", "items")
                                            .setAttribute("minOccurs", "1")
                                            .setAttribute("maxOccurs", "unbounded")
                                            .addContent(new Element("complexType", xsdNS)
                                                    .addContent(new Element("sequence", xsdNS)
                                                            .addContent(new Element("element", xsdNS)
                                                                .setAttribute("name", entityTypeFullName + "-create")
                                                                    .setAttribute("type", "tns:" + entityTypeFullName + "-create")))))));
                    
                    
                    root.addContent(new Element("element", xsdNS)
                            .setAttribute("name", postResponseBatchProcessingName)
                            .setAttribute("type", "tns:"+postResponseBatchProcessingName));

                        // The batch response has the same shape as the plain post response.
                        root.addContent(new Element("complexType", xsdNS)
                            .setAttribute("name", postResponseBatchProcessingName)
                                .addContent( new Element("sequence", xsdNS)                        
                                        .addContent(new Element("element", xsdNS)
                                            .setAttribute("name", "Output")
                                            .setAttribute("minOccurs", "0")
                                            .setAttribute("maxOccurs", "unbounded")
                                            .setAttribute("type", "tns:" + entityTypeFullName)  )));                                                                        
            
            }
            
            // Put is written only when sap:updatable was missing or "true" for this set.
            if (entitySet.isUpdatable()) {
                String putRequestName                       = entitySetName + "_PutRequest";
                String putResponseName                      = entitySetName + "_PutResponse"; 
                String putRequestBatchProcessingName        = entitySetName + "_PutRequest_BatchProcessing";
                String putResponseBatchProcessingName       = entitySetName + "_PutResponse_BatchProcessing"; 

                Element putNode = new Element("sequence", xsdNS);
                pathType.addContent(new Element("element", xsdNS)
                    .setAttribute("name", entitySetName + "_Put")
                    .addContent(new Element("complexType", xsdNS)
                        .addContent(putNode)));
                
                
                putNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +putRequestName));                
                putNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +putResponseName));                
                putNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +putRequestBatchProcessingName));                
                putNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +putResponseBatchProcessingName));               

                
                root.addContent(new Element("element", xsdNS)
                    .setAttribute("name", putRequestName)
                    .setAttribute("type", "tns:"+putRequestName));

                // Keys come first so the record to update can be addressed, followed by the entity
                // body wrapped in the short type name.
                Element putParamsNode = new Element("sequence", xsdNS);
                root.addContent(new Element("complexType", xsdNS)
                    .setAttribute("name", putRequestName)
                    .addContent(putParamsNode));
                
                for(Key key : keys) {
                    String keyName = key.getName();
                    String keyType = key.getType();
                    
                    putParamsNode.addContent(new Element("element", xsdNS)
                        .setAttribute("name", keyName)
                        .setAttribute("minOccurs", "0")
                        .setAttribute("type", keyType));                             
                }
                
                // For "NS.User" the wrapper is named "User" and holds an optional Output of type
                // "tns:NS.User-update", which has no key or navigation properties.
                putParamsNode.addContent(new Element("element", xsdNS)
                		.setAttribute("name", entityTypeName)
                        .addContent(new Element("complexType", xsdNS)
                           	.addContent( new Element("sequence", xsdNS)
                              		.addContent(new Element("element", xsdNS)
                                   		.setAttribute("name", "Output")
                                   		.setAttribute("minOccurs", "0")
                                   		.setAttribute("type", "tns:" + entityTypeFullName + "-update"))))); 
                
                
                root.addContent(new Element("element", xsdNS)
                    .setAttribute("name", putResponseName)
                    .setAttribute("type", "tns:"+putResponseName));

                // Put returns only an optional ResponseCode string, not an entity.
                root.addContent(new Element("complexType", xsdNS)
                        .setAttribute("name", putResponseName)
                                .addContent( new Element("sequence", xsdNS)                        
                                		.addContent(new Element("element", xsdNS)
                                			.setAttribute("name", "ResponseCode")
                                			.setAttribute("type", "xsd:string")
                                			.setAttribute("minOccurs", "0"  ))));
               
                
                // Built anew rather than reusing putParamsNode, because that sequence already has
                // a parent element.
                Element putBatchParamsNode = new Element("sequence", xsdNS);
 
                for(Key key : keys) {
                    String keyName = key.getName();
                    String keyType = key.getType();
                    
                    putBatchParamsNode.addContent(new Element("element", xsdNS)
                        .setAttribute("name", keyName)
                        .setAttribute("minOccurs", "0")
                        .setAttribute("type", keyType));                             
                }
                
                // Same body wrapper as the plain Put request, repeated inside each batch items
                // entry.
                putBatchParamsNode.addContent(new Element("element", xsdNS)
                		.setAttribute("name", entityTypeName)
                        .addContent(new Element("complexType", xsdNS)
                           	.addContent( new Element("sequence", xsdNS)
                              		.addContent(new Element("element", xsdNS)
                                   		.setAttribute("name", "Output")
                                   		.setAttribute("minOccurs", "0")
                                   		.setAttribute("type", "tns:" + entityTypeFullName + "-update"))))); 
                
                	
                root.addContent(new Element("element", xsdNS)
                        .setAttribute("name", putRequestBatchProcessingName)
                        .setAttribute("type", "tns:"+putRequestBatchProcessingName));

                    // Each batch entry carries its own keys and update body, with at least one
                    // entry required.
                    root.addContent(new Element("complexType", xsdNS)
                        .setAttribute("name", putRequestBatchProcessingName)
                            .addContent( new Element("sequence", xsdNS)
                                    .addContent(new Element("element", xsdNS)
                                            .setAttribute("name", "items")
                                            .setAttribute("minOccurs", "1")
                                            .setAttribute("maxOccurs", "unbounded")
                                            .addContent(new Element("complexType", xsdNS)
                                                    .addContent( putBatchParamsNode)))));                    
                    
                    root.addContent(new Element("element", xsdNS)
                            .setAttribute("name", putResponseBatchProcessingName)
                            .setAttribute("type", "tns:"+putResponseBatchProcessingName));

                        // The batch response allows any number of ResponseCode strings, one per
                        // update.
                        root.addContent(new Element("complexType", xsdNS)
                            .setAttribute("name", putResponseBatchProcessingName)
                                .addContent( new Element("sequence", xsdNS)                        
                                		.addContent(new Element("element", xsdNS)
                                			.setAttribute("name", "ResponseCode")
                                			.setAttribute("type", "xsd:string")
                                			.setAttribute("minOccurs", "0")
                                			.setAttribute("maxOccurs", "unbounded"))));
            
            }
            
            // Delete is written only when sap:deletable was missing or "true" for this set.
            if (entitySet.isDeletable()) {
                String deleteRequestName                    = entitySetName + "_DeleteRequest";
                String deleteResponseName                   = entitySetName + "_DeleteResponse"; 
                String deleteRequestBatchProcessingName     = entitySetName + "_DeleteRequest_BatchProcessing";
                String deleteResponseBatchProcessingName    = entitySetName + "_DeleteResponse_BatchProcessing"; 

                Element deleteNode = new Element("sequence", xsdNS);
                pathType.addContent(new Element("element", xsdNS)
                    .setAttribute("name", entitySetName + "_Delete")
                    .addContent(new Element("complexType", xsdNS)
                        .addContent(deleteNode)));
                
                
                deleteNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +deleteRequestName));                
                deleteNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +deleteResponseName));                
                deleteNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +deleteRequestBatchProcessingName));                
                deleteNode.addContent(new Element("element", xsdNS)
                    .setAttribute("ref", "tns:" +deleteResponseBatchProcessingName));               

                
                root.addContent(new Element("element", xsdNS)
                    .setAttribute("name", deleteRequestName)
                    .setAttribute("type", "tns:"+deleteRequestName));

                // Delete needs only the keys and an optional If-Match value; no entity body is
                // sent.
                Element deleteParamsNode = new Element("sequence", xsdNS);
                root.addContent(new Element("complexType", xsdNS)
                    .setAttribute("name", deleteRequestName)
                    .addContent(deleteParamsNode));
                
                for(Key key : keys) {
                    String keyName = key.getName();
                    String keyType = key.getType();
                    
                    deleteParamsNode.addContent(new Element("element", xsdNS)
                        .setAttribute("name", keyName)
                        .setAttribute("minOccurs", "0")
                        .setAttribute("type", keyType));                             
                }

                // If-Match is an optional string, following the HTTP conditional header that
                // carries an entity tag.
                deleteParamsNode.addContent(new Element("element", xsdNS)
                              .setAttribute("name", "If-Match")
                              .setAttribute("minOccurs", "0")
                              .setAttribute("type", "xsd:string"));                             

               
                
                root.addContent(new Element("element", xsdNS)
                    .setAttribute("name", deleteResponseName)
                    .setAttribute("type", "tns:"+deleteResponseName));

                // Like Put, Delete returns only an optional ResponseCode string.
                root.addContent(new Element("complexType", xsdNS)
                        .setAttribute("name", deleteResponseName)
                                .addContent( new Element("sequence", xsdNS)                        
                                		.addContent(new Element("element", xsdNS)
                                			.setAttribute("name", "ResponseCode")
                                			.setAttribute("type", "xsd:string")
                                			.setAttribute("minOccurs", "0"  ))));
                
                
                // A fresh sequence again, because deleteParamsNode is already attached to the
                // plain delete request type.
                Element deletePatchParamsNode = new Element("sequence", xsdNS);
                for(Key key : keys) {
                    String keyName = key.getName();
                    String keyType = key.getType();
                    
                    deletePatchParamsNode.addContent(new Element("element", xsdNS)
                        .setAttribute("name", keyName)
                        .setAttribute("minOccurs", "0")
                        .setAttribute("type", keyType));                             
                }

                deletePatchParamsNode.addContent(new Element("element", xsdNS)
                              .setAttribute("name", "If-Match")
                              .setAttribute("minOccurs", "0")
                              .setAttribute("type", "xsd:string"));                             

                root.addContent(new Element("element", xsdNS)
                        .setAttribute("name", deleteRequestBatchProcessingName)
                        .setAttribute("type", "tns:"+deleteRequestBatchProcessingName));

                    // Each batch entry carries keys and If-Match for one deletion, with at least
                    // one entry required.
                    root.addContent(new Element("complexType", xsdNS)
                        .setAttribute("name", deleteRequestBatchProcessingName)
                            .addContent( new Element("sequence", xsdNS)
                                    .addContent(new Element("element", xsdNS)
                                            .setAttribute("name", "items")
                                            .setAttribute("minOccurs", "1")
                                            .setAttribute("maxOccurs", "unbounded")
                                            .addContent(new Element("complexType", xsdNS)
                                                    .addContent(deletePatchParamsNode)))));                    
                    
                    
                
                    
                    root.addContent(new Element("element", xsdNS)
                            .setAttribute("name", deleteResponseBatchProcessingName)
                            .setAttribute("type", "tns:"+deleteResponseBatchProcessingName));

                        // The batch response allows any number of ResponseCode strings, one per
                        // deletion.
                        root.addContent(new Element("complexType", xsdNS)
                            .setAttribute("name", deleteResponseBatchProcessingName)
                                .addContent( new Element("sequence", xsdNS)                        
                                		.addContent(new Element("element", xsdNS)
                                			.setAttribute("name", "ResponseCode")
                                			.setAttribute("type", "xsd:string")
                                			.setAttribute("minOccurs", "0")
                                			.setAttribute("maxOccurs", "unbounded"))));
                
            }
        }
    }
}
