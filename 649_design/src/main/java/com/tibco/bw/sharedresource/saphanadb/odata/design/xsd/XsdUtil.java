/*
 * Builds an XML Schema for one entity set of an Olingo OData metadata model and writes it to a
 * file in the owning Eclipse workspace project. generateXsd drives the whole run. First getXsdFile
 * resolves the target file and asks before overwriting. Then getXsdRootElement creates the dom4j
 * document, which is kept in fields. Each generate step then appends named elements and
 * complexTypes for the entity and for the GET, GET-by-key, POST, PUT and DELETE parameters and
 * responses, and generateXsdFile writes the result. parseProperty maps simple properties to XSD
 * types, while navigation properties are walked recursively, with complexElementList shared across
 * the run so each related type is declared once.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.design.xsd;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;

import org.apache.olingo.odata2.api.edm.Edm;
import org.apache.olingo.odata2.api.edm.EdmEntityContainer;
import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmFacets;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.api.edm.EdmType;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.core.edm.EdmBinary;
import org.apache.olingo.odata2.core.edm.EdmBoolean;
import org.apache.olingo.odata2.core.edm.EdmByte;
import org.apache.olingo.odata2.core.edm.EdmDateTime;
import org.apache.olingo.odata2.core.edm.EdmDateTimeOffset;
import org.apache.olingo.odata2.core.edm.EdmDecimal;
import org.apache.olingo.odata2.core.edm.EdmDouble;
import org.apache.olingo.odata2.core.edm.EdmGuid;
import org.apache.olingo.odata2.core.edm.EdmInt16;
import org.apache.olingo.odata2.core.edm.EdmInt32;
import org.apache.olingo.odata2.core.edm.EdmInt64;
import org.apache.olingo.odata2.core.edm.EdmSingle;
import org.apache.olingo.odata2.core.edm.EdmString;
import org.apache.olingo.odata2.core.edm.EdmTime;
import org.apache.olingo.odata2.core.edm.provider.EdmPropertyImplProv;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.QName;
import org.dom4j.io.DocumentSource;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * The Class XsdUtil.
 */
public class XsdUtil {

     /** The Constant XSD_TIME. */
     private static final String XSD_TIME = "time";
     
     /** The Constant XSD_DATETIME. */
     private static final String XSD_DATETIME = "dateTime";
     
     /** The Constant XSD_UNSIGNED_BYTE. */
     private static final String XSD_UNSIGNED_BYTE = "unsignedByte";
     
     /** The Constant XSD_SHORT. */
     private static final String XSD_SHORT = "short";
     
     /** The Constant XSD_INT. */
     private static final String XSD_INT = "int";
     
     /** The Constant XSD_LONG. */
     private static final String XSD_LONG = "long";
     
     /** The Constant XSD_DECIMAL. */
     private static final String XSD_DECIMAL = "decimal";
     
     /** The Constant XSD_FLOAT. */
     private static final String XSD_FLOAT = "float";
     
     /** The Constant XSD_DOUBLE. */
     private static final String XSD_DOUBLE = "double";
     
     /** The Constant XSD_STRING. */
     private static final String XSD_STRING = "string";
     
     /** The Constant XSD_BOOLEAN. */
     private static final String XSD_BOOLEAN = "boolean";
     
     /** The Constant XSD_BASE64BINARY. */
     private static final String XSD_BASE64BINARY = "base64Binary";
    
     /** The document. */
    private Document document;
    
    /** The edm. */
    private Edm edm;
    
    /** The root xsd element. */
    private Element rootXsdElement;
    
    /** The complex element list. */
    private List<String> complexElementList = new ArrayList<String>();
    
    /** The entity name. Entity name with name corresponding to sap hana db odata table name. */
    private String entityName;
    
    /** The entity name without underscore. */
    private String entityNameWithoutUnderscore;
    
    /** The sap hana db odata. */
    private SapHanaDbOData sapHanaDbOData;
    
    /** The form. */
    private ScrolledForm form;
    
    /** The refresh. */
    private boolean refresh;
    
    /** The xsd file. */
    private File xsdFile;
    
    /**
     * Instantiates a new xsd util.
     * 
     * @param edm the edm
     * @param entityName the entity name
     * @param sapHanaDbOData the sap hana db odata
     * @param form the form
     */
    public XsdUtil(Edm edm, String entityName, SapHanaDbOData sapHanaDbOData, ScrolledForm form) {
        // The constructor only stores its inputs. Nothing is looked up in the model or on disk
        // until generateXsd runs.
        this.edm = edm;
        this.entityName = entityName;
        // The underscore-free name is computed once here and used for every type and element name,
        // so "MY_TABLE" becomes "MYTABLE". The raw entityName is still used for the entity-set
        // lookup, the file name and the target namespace. entityName must not be null, or
        // replaceAll throws.
        this.entityNameWithoutUnderscore = getStringWithoutUnderscore(entityName);
        this.sapHanaDbOData = sapHanaDbOData;
        this.form = form;
    }

    /**
     * Generate xsd. Entry point for xsd generation workflow.
     * 
     * @return false when there is no file to write, so nothing was generated
     * @throws Exception the exception
     */
    public boolean generateXsd() throws Exception {
			// getXsdFile may open a dialog. It yields null when the model is not a platform
			// resource, the project has no Schemas folder, or the user declines to overwrite an
			// existing file. In those cases nothing is built and the caller sees false.
			xsdFile = getXsdFile();
			if (xsdFile == null) {
				return false;
			}
			// The root must be created before any generate step, because every one of them appends
			// to rootXsdElement. The order of the calls below is the order of the declarations in
			// the written schema.
			rootXsdElement = getXsdRootElement();
			// The entity complexType is declared first, and the response types below refer to it
			// as tns:<name>.
			generateEntityDefinition();
			generateGetParameters();
			generateGetResponse();
			generateGetWithIdParameters();
			generateGetWithIdResponses();
			generatePostParameters();
			generatePostResponses();
			generatePutParameters();
			generatePutResponses();
			generateDeleteParameters();
			generateDeleteResponses();
			// A transform failure surfaces as IllegalStateException, so true is returned only
			// after the file has been written.
			generateXsdFile();
			return true;
    }
    
    /**
     * Gets the xsd root element.
     * 
     * @return the xsd root element
     */
    public Element getXsdRootElement() {
        // Each call creates a new Document and replaces the field, so an earlier tree is
        // discarded. The xsd prefix is bound to the XML Schema namespace through the root QName.
        document = DocumentHelper.createDocument();
        Namespace xsdNs = DocumentHelper.createNamespace("xsd",   "http://www.w3.org/2001/XMLSchema");
        QName xsdSchema = DocumentHelper.createQName("schema", xsdNs);
        Element root = document.addElement(xsdSchema);
        // The tns and targetNamespace values must stay identical so that the "tns:" type
        // references emitted throughout resolve to types declared in this schema. Both are built
        // from the model's UUID and the raw entityName.
        root.addAttribute("xmlns:tns", "http://www.vendor.example/xmlns/saphanadbodata/"+ sapHanaDbOData.getUuid() + "/" + entityName);
        root.addAttribute("targetNamespace", "http://www.vendor.example/xmlns/saphanadbodata/"+ sapHanaDbOData.getUuid() + "/" + entityName);
        // With qualified element form, local elements of the generated types also belong to the
        // target namespace.
        root.addAttribute("elementFormDefault", "qualified");
        root.addAttribute("attributeFormDefault", "unqualified");
        return root;
    }
    
    /**
     * Generate get parameters.
     */
    public void generateGetParameters() {
        // The element and its complexType share one name, e.g. "MYTABLE_GET_Parameters". Each
        // child is an optional OData query option named without its "$" sign. top and skip use
        // unbounded xsd:integer, count is boolean and the rest are free strings.
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithoutUnderscore + "_GET_Parameters")
                .addAttribute("type", "tns:" + entityNameWithoutUnderscore + "_GET_Parameters");
        Element parameterSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithoutUnderscore + "_GET_Parameters").addElement("xsd:sequence");
        parameterSequence.addElement("xsd:element").addAttribute("name", "top").addAttribute("minOccurs", "0")
                .addAttribute("type", "xsd:integer");
        parameterSequence.addElement("xsd:element").addAttribute("name", "skip").addAttribute("minOccurs", "0")
                .addAttribute("type", "xsd:integer");
        parameterSequence.addElement("xsd:element").addAttribute("name", "search").addAttribute("minOccurs", "0")
                .addAttribute("type", "xsd:string");
        parameterSequence.addElement("xsd:element").addAttribute("name", "filter").addAttribute("minOccurs", "0")
                .addAttribute("type", "xsd:string");
        parameterSequence.addElement("xsd:element").addAttribute("name", "count").addAttribute("minOccurs", "0")
                .addAttribute("type", "xsd:boolean");
        parameterSequence.addElement("xsd:element").addAttribute("name", "orderby").addAttribute("minOccurs", "0")
                .addAttribute("type", "xsd:string");
        parameterSequence.addElement("xsd:element").addAttribute("name", "select").addAttribute("minOccurs", "0")
                .addAttribute("type", "xsd:string");
        parameterSequence.addElement("xsd:element").addAttribute("name", "expand").addAttribute("minOccurs", "0")
                .addAttribute("type", "xsd:string");
       
    }
    
    /**
     * Generate get response.
     */
    private void generateGetResponse() {
        // The collection response nests Output, then ResultCount and results, then items. items
        // repeats without limit and is typed as the entity complexType from
        // generateEntityDefinition.
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithoutUnderscore + "_GET_Responses")
                .addAttribute("type", "tns:" + entityNameWithoutUnderscore + "_GET_Responses");
        Element elementSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithoutUnderscore + "_GET_Responses").addElement("xsd:sequence");
        Element outputSequence = elementSequence.addElement("xsd:element").addAttribute("name", "Output")
                .addAttribute("minOccurs", "0").addElement("xsd:complexType").addElement("xsd:sequence");
        // ResultCount is xsd:int, unlike the xsd:integer used for top and skip in the GET
        // parameters.
        outputSequence.addElement("xsd:element").addAttribute("name", "ResultCount").addAttribute("minOccurs", "0").addAttribute("type", "xsd:int");
        Element results = outputSequence.addElement("xsd:element").addAttribute("name", "results").addAttribute("minOccurs", "0");
        results.addElement("xsd:complexType").addElement("xsd:sequence")
                .addElement("xsd:element").addAttribute("name", "items").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded").addAttribute("type", "tns:" + entityNameWithoutUnderscore);   
    }

    /**
     * Generate get with id parameters.
     * 
     * @throws EdmException the edm exception
     */
    private void generateGetWithIdParameters() throws EdmException {
    	// The key-suffixed name keeps these types apart from the collection GET types. For entity
    	// "MY_TABLE" with keys ID and SUB_NO it is "MYTABLE_ID_SUBNO_GET_Parameters". Each call
    	// looks the entity set up again.
    	String entityNameWithPrimaryKey = getEntityNameWithPrimaryKey();
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithPrimaryKey + "_GET_Parameters")
                .addAttribute("type", "tns:" + entityNameWithPrimaryKey + "_GET_Parameters");
        Element elementSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithPrimaryKey + "_GET_Parameters").addElement("xsd:sequence");
        // If the entity set is not found, nothing is appended and the sequence stays empty.
        addKeyParameters(elementSequence);
    }
    
    /**
     * Generate get with id responses.
     * 
     * @throws EdmException the edm exception
     */
    private void generateGetWithIdResponses() throws EdmException {
    	// The single-entity response still declares Output as unbounded, with the same entity type
    	// as the collection items.
    	String entityNameWithPrimaryKey = getEntityNameWithPrimaryKey();
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithPrimaryKey + "_GET_Responses")
                .addAttribute("type", "tns:" + entityNameWithPrimaryKey + "_GET_Responses");
        Element elementSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithPrimaryKey + "_GET_Responses").addElement("xsd:sequence");
        elementSequence.addElement("xsd:element").addAttribute("name", "Output").addAttribute("minOccurs", "0")
                .addAttribute("maxOccurs", "unbounded").addAttribute("type", "tns:" + entityNameWithoutUnderscore);
    }

    /**
     * Generate post parameters.
     */
    private void generatePostParameters() {
        // The POST body is one element named after the entity. Without a minOccurs attribute, the
        // XSD default of exactly one applies, so the body is required.
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithoutUnderscore + "_POST_Parameters")
                .addAttribute("type", "tns:" + entityNameWithoutUnderscore + "_POST_Parameters");
        Element elementSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithoutUnderscore + "_POST_Parameters").addElement("xsd:sequence");
        elementSequence.addElement("xsd:element").addAttribute("name", entityNameWithoutUnderscore)
                .addAttribute("type", "tns:" + entityNameWithoutUnderscore);
    }
    
    /**
     * Generate post responses.
     */
    private void generatePostResponses() {
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithoutUnderscore + "_POST_Responses")
                .addAttribute("type", "tns:" + entityNameWithoutUnderscore + "_POST_Responses");
        Element elementSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithoutUnderscore + "_POST_Responses").addElement("xsd:sequence");
        // The POST response reuses the Output shape of the GET-by-key response.
        elementSequence.addElement("xsd:element").addAttribute("name", "Output").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded")
        .addAttribute("type", "tns:"+entityNameWithoutUnderscore);
    }
    
    /**
     * Generate put parameters.
     * 
     * @throws EdmException the edm exception
     */
    private void generatePutParameters() throws EdmException {
    	// The PUT parameters hold the key fields first, then the payload.
    	String entityNameWithPrimaryKey = getEntityNameWithPrimaryKey();
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithPrimaryKey + "_PUT_Parameters")
                .addAttribute("type", "tns:" + entityNameWithPrimaryKey + "_PUT_Parameters");
        Element elementSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithPrimaryKey + "_PUT_Parameters").addElement("xsd:sequence");
        // Key elements precede the payload element in the sequence, so instance documents must
        // list them in that order.
        addKeyParameters(elementSequence);
        // The payload element is named with the key-suffixed entity name, not the plain one. It
        // has an anonymous complexType whose Output entries are of the entity type.
        elementSequence.addElement("xsd:element").addAttribute("name", entityNameWithPrimaryKey)
        .addElement("xsd:complexType").addElement("xsd:sequence").addElement("xsd:element").addAttribute("name", "Output")
        .addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded").addAttribute("type", "tns:"+entityNameWithoutUnderscore);
    }
    
    /**
     * Generate put responses.
     * 
     * @throws EdmException the edm exception
     */
    private void generatePutResponses() throws EdmException {
    	String entityNameWithPrimaryKey = getEntityNameWithPrimaryKey();
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithPrimaryKey + "_PUT_Responses")
                .addAttribute("type", "tns:" + entityNameWithPrimaryKey + "_PUT_Responses");
        Element elementSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithPrimaryKey + "_PUT_Responses").addElement("xsd:sequence");
        // The PUT response carries only an optional string status code and no entity data.
        elementSequence.addElement("xsd:element").addAttribute("name", "ResponseCode").addAttribute("minOccurs", "0").addAttribute("type", "xsd:string");
    }
    
    /**
     * Generate delete parameters.
     * 
     * @throws EdmException the edm exception
     */
    private void generateDeleteParameters() throws EdmException {
    	// The DELETE parameters are the key fields plus the optional If-Match value, the HTTP
    	// header used for conditional requests by ETag.
    	String entityNameWithPrimaryKey = getEntityNameWithPrimaryKey();
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithPrimaryKey + "_DELETE_Parameters")
                .addAttribute("type", "tns:" + entityNameWithPrimaryKey + "_DELETE_Parameters");
        Element elementSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithPrimaryKey + "_DELETE_Parameters").addElement("xsd:sequence");
        addKeyParameters(elementSequence);
        elementSequence.addElement("xsd:element").addAttribute("name", "If-Match").addAttribute("minOccurs", "0").addAttribute("type", "xsd:string");
    }
    
    /**
     * Generate delete responses.
     * 
     * @throws EdmException the edm exception
     */
    private void generateDeleteResponses() throws EdmException {
    	// The DELETE response mirrors the PUT response, with only ResponseCode.
    	String entityNameWithPrimaryKey = getEntityNameWithPrimaryKey();
        rootXsdElement.addElement("xsd:element").addAttribute("name", entityNameWithPrimaryKey + "_DELETE_Responses")
                .addAttribute("type", "tns:" + entityNameWithPrimaryKey + "_DELETE_Responses");
        Element elementSequence = rootXsdElement.addElement("xsd:complexType")
                .addAttribute("name", entityNameWithPrimaryKey + "_DELETE_Responses").addElement("xsd:sequence");
        elementSequence.addElement("xsd:element").addAttribute("name", "ResponseCode").addAttribute("minOccurs", "0").addAttribute("type", "xsd:string");
    }
    
    /**
     * Adds the key parameters.
     * Each key property of the 'EntitySet' table is added as an element.
     * 
     * @param parentXsdElement the parent xsd element
     * @throws EdmException the edm exception
     */
    private void addKeyParameters(Element parentXsdElement) throws EdmException {
        // Key properties are passed through parseProperty, so a key whose type is not an
        // EdmSimpleType produces no element. Keys appear in the order returned by
        // getKeyPropertyNames.
        EdmEntitySet edmEntitySet = getEdmEntitySet();
        if (edmEntitySet != null) {

            EdmEntityType edmEntityType = edmEntitySet.getEntityType();

            for (String propertyName : edmEntityType.getKeyPropertyNames()) {
                EdmTyped edmTyped = edmEntityType.getProperty(propertyName);
                parseProperty(edmTyped, parentXsdElement, propertyName);
            }
        }
    }
    
    /**
     * Generate entity definition.
     * 
     * @throws Exception the exception
     */
    private void generateEntityDefinition() throws Exception {
        // The complexType takes the underscore-free entity name, which is the name every "tns:"
        // reference in the operation types uses.
        Element entityDefinitionElement = rootXsdElement.addElement("xsd:complexType").addAttribute("name", entityNameWithoutUnderscore)
                .addElement("xsd:sequence");
        EdmEntitySet edmEntitySet = getEdmEntitySet();
        // The entity set may be null here. Both traversal methods check for that, and the type
        // then has an empty sequence.
        tranverseEntitySet(edmEntitySet, entityDefinitionElement);
    }
    
    /**
     * Tranverse entity set.
     * 
     * @param edmEntitySet the edm entity set
     * @param xsdElement the xsd element
     * @throws Exception the exception
     */
    public void tranverseEntitySet(EdmEntitySet edmEntitySet, Element xsdElement) throws Exception {
        /*Parse simple properties of the entity set*/
        traverseSimpleProperties(edmEntitySet, xsdElement);

        /*complex properties*/
        traverseNavigationalProperties(edmEntitySet, xsdElement);
    }

    /**
     * Traverse simple properties and invoke parse property to add them to the xsd element.
     * 
     * @param edmEntitySet the edm entity set
     * @param xsdElement the xsd element
     * @throws Exception the exception
     */
    private void traverseSimpleProperties(EdmEntitySet edmEntitySet, Element xsdElement) throws Exception{
        // A null set, such as an entity name missing from the container, adds nothing.
        if (edmEntitySet != null) {

            EdmEntityType edmEntityType = edmEntitySet.getEntityType();

            // parseProperty drops any property whose type is not an EdmSimpleType, so
            // complex-typed properties yield no element here.
            for (String propertyName : edmEntityType.getPropertyNames()) {
                EdmTyped edmTyped = edmEntityType.getProperty(propertyName);
                parseProperty(edmTyped, xsdElement, propertyName);
            }
        }

    }
    
    /**
     * Traverses each navigational property (foreign keys) of the Entity set table .
     * EntitySet contains info of all the field of each table 
     * @param edmEntitySet the edm entity set
     * @param xsdElement the xsd element
     * @throws Exception the exception
     */
    private void traverseNavigationalProperties(EdmEntitySet edmEntitySet, Element xsdElement) throws Exception{

        // A missing entity set ends this branch of the recursion.
        if(edmEntitySet == null){
            return;
        }

        EdmEntityType edmEntityType = edmEntitySet.getEntityType();
        for (String navigationalPropertyName : edmEntityType.getNavigationPropertyNames()) {
            // The name comes from getNavigationPropertyNames, so getProperty returns the
            // navigation property and the cast matches it.
            EdmNavigationProperty edmNavigationProperty = (EdmNavigationProperty) edmEntityType
                    .getProperty(navigationalPropertyName);
            // The related set, found through the navigation property's association, supplies both
            // the referenced type name and the properties that are walked next.
            EdmEntitySet navigationalEntitySet = edmEntitySet.getRelatedEntitySet(edmNavigationProperty);
            Element complexElement = null;
            // A to-many link gets the same results/items wrapper that the GET response uses, with
            // items repeating without limit.
            if (edmNavigationProperty.getMultiplicity() == EdmMultiplicity.MANY) {
            	Element arraySequence = xsdElement.addElement("xsd:element").addAttribute("name", navigationalPropertyName).addAttribute("minOccurs", "0")
                        .addElement("xsd:complexType").addElement("xsd:sequence");
            	Element results = arraySequence.addElement("xsd:element").addAttribute("name", "results").addAttribute("minOccurs", "0").addElement("xsd:complexType")
            	.addElement("xsd:sequence");
            	results.addElement("xsd:element").addAttribute("name", "items").addAttribute("minOccurs", "0").addAttribute("maxOccurs", "unbounded")
            	.addAttribute("type", "tns:" + navigationalEntitySet.getEntityType());
            	
            } else if (edmNavigationProperty.getMultiplicity() == EdmMultiplicity.ONE) {
            	// To-one links, whether required or optional, are emitted the same way, as an
            	// optional single element typed as the related entity.
            	xsdElement.addElement("xsd:element").addAttribute("name", navigationalPropertyName).addAttribute("minOccurs", "0")
                .addAttribute("maxOccurs", "1")
                .addAttribute("type", "tns:" + navigationalEntitySet.getEntityType());
            } else if (edmNavigationProperty.getMultiplicity() == EdmMultiplicity.ZERO_TO_ONE) {
            	xsdElement.addElement("xsd:element").addAttribute("name", navigationalPropertyName).addAttribute("minOccurs", "0")
                .addAttribute("maxOccurs", "1")
                .addAttribute("type", "tns:" + navigationalEntitySet.getEntityType());
            }
            // complexElementList persists for the whole run, so a related type is declared and
            // walked once, and skipping it also stops cycles. For a root Order linking to Customer
            // and back: Customer is listed and declared, Customer's link to Order lists and
            // declares Order, and Order's link back to Customer hits the list and stops.
            String complexName = navigationalEntitySet.getEntityType().toString();
            if(complexElementList.contains(complexName)){
                continue;
            } else {
            	// The name is recorded before recursing, which is what lets the back-link in a
            	// cycle find it already present.
            	complexElementList.add(complexName);
                 complexElement = rootXsdElement.addElement("xsd:complexType").addAttribute("name", navigationalEntitySet.getEntityType().toString())
                		.addElement("xsd:sequence");
            }
            // Depth-first recursion fills the new complexType with the related type's simple
            // properties first, then its links.
            traverseSimpleProperties(navigationalEntitySet, complexElement);
            traverseNavigationalProperties(navigationalEntitySet, complexElement);
        }
    }

    /**
     * Parses a simple property and adds it as an xsd element.
     * 
     * @param edmTyped the edm typed
     * @param xsdElement the xsd element
     * @param propertyName the property name
     * @throws EdmException the edm exception
     */
    private void parseProperty(EdmTyped edmTyped, Element xsdElement, String propertyName) throws EdmException {
            // Only EdmSimpleType properties yield an element, and anything else is dropped without
            // notice. The checks run in order: time, then both date-time kinds to dateTime, then
            // the numeric, string, boolean and binary kinds. Guid and any other simple type fall
            // back to string, so an Edm.Int32 property becomes xsd:int.
            EdmType edmType = edmTyped.getType();
        	if (edmType instanceof EdmSimpleType) {
        		String propType;
            if (edmType instanceof EdmTime) {            
                propType = XSD_TIME;
            } else if(edmType instanceof EdmDateTime || edmType instanceof EdmDateTimeOffset){                
                propType = XSD_DATETIME;
            }  else if (edmType instanceof EdmByte) {
                propType = XSD_UNSIGNED_BYTE;
            } else if (edmType instanceof EdmInt16) {
                propType = XSD_SHORT;
            } else if (edmType instanceof EdmInt32) {
                propType = XSD_INT;
            }else if (edmType instanceof EdmInt64) {
                propType = XSD_LONG;
            } else if (edmType instanceof EdmDecimal) {
                propType = XSD_DECIMAL;
            } else if (edmType instanceof EdmSingle) {
                propType = XSD_FLOAT;
            } else if (edmType instanceof EdmDouble) {
                propType = XSD_DOUBLE;
            } else if (edmType instanceof EdmString) {
                propType = XSD_STRING;
            } else if (edmType instanceof EdmBoolean) {
                propType = XSD_BOOLEAN;
            } else if (edmType instanceof EdmBinary) {
                propType = XSD_BASE64BINARY;
            } else if(edmType instanceof EdmGuid){                
                propType = XSD_STRING;
            } else {
                propType = XSD_STRING;
            }      

        	 // nillable defaults to true when the property has no facets or its Nullable facet is
        	 // unset. Only an explicit Nullable value decides otherwise, so Nullable=false gives
        	 // nillable="false".
        	 boolean nillable = false;
             // The property must be the provider-based EdmPropertyImplProv implementation, or this
             // cast throws ClassCastException.
             EdmPropertyImplProv edmPropertyImplProv = (EdmPropertyImplProv) edmTyped;
             EdmFacets edmFacets = edmPropertyImplProv.getFacets();
             if(edmFacets == null){
                 nillable = true;
             }else if(edmFacets.isNullable() == null){
                 nillable = true;
             }else{
            nillable = edmFacets.isNullable();
             }
             // Every element gets minOccurs="0", so requiredness shows only through nillable. The
             // type is prefixed with xsd: to refer to the built-in type chosen above.
             xsdElement.addElement("xsd:element").addAttribute("name", propertyName).addAttribute("minOccurs", "0").addAttribute("nillable", String.valueOf(nillable))
             .addAttribute("type", "xsd:"+propType);        
        }

    }
    
    /**
     * Generate xsd file.
     */
    public void generateXsdFile() {
        // An identity transform serialises the dom4j document into xsdFile. getXsdFile must have
        // set that field, and getXsdRootElement must have built the document, before this runs.
        try {
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer tran = factory.newTransformer();
        // indent-amount is an Apache-specific output key. Four-space indenting depends on a
        // transformer that honours it, together with INDENT.
        tran.setOutputProperty( "{http://xml.apache.org/xslt}indent-amount", "4" );
        tran.setOutputProperty (OutputKeys.INDENT, "yes");
        DocumentSource source = new DocumentSource(document);
        StreamResult result = new StreamResult(xsdFile);
        tran.transform(source, result);
        } catch (TransformerConfigurationException ex) {
            // Transform errors are rethrown unchecked, so generateXsd does not complete
            // normally.
            ex.printStackTrace();
            throw new IllegalStateException(ex);
        } catch (TransformerException ex) {
            // Failures from the transform itself are printed and rethrown the same way as
            // configuration failures.
            ex.printStackTrace();
            throw new IllegalStateException(ex);
        }
    }
    
    /**
     * retrieves the 'EntitySet'(a table) correspoding to the entityName parameter .
     * 
     * @return the edm entity set
     * @throws EdmException the edm exception
     */
    public EdmEntitySet getEdmEntitySet() throws EdmException{
        // The lookup uses the raw entityName, with underscores, in the default container. Callers
        // here null-check the result before using it.
        EdmEntityContainer entityContainer = edm.getDefaultEntityContainer();
        EdmEntitySet edmEntitySet = entityContainer.getEntitySet(entityName);        
        return edmEntitySet;
    }

    /**
     * Gets the xsd file.
     * 
     * @return the xsd file
     */
    public File getXsdFile() {
      
        // A platform resource URI has the form platform:/resource/<project>/..., so segment(1) is
        // the project name. The target path is Schemas/.saphanadbodata/<uuid>/<entityName>.xsd
        // inside that project.
        URI uri = EcoreUtil.getURI(sapHanaDbOData);
        if (uri.isPlatformResource()) {
            if (uri.segmentCount() > 0) {
                String currProjectName = uri.segment(1);
                IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
                IProject proj = root.getProject(currProjectName);
                IFolder schemaFolder = proj.getFolder("Schemas");
                IFolder sapHanaDbODataFolder = null;
                // Only the Schemas folder must already exist. The two subfolders below are created
                // on demand, and a CoreException there is printed before the method continues.
                if (schemaFolder.exists()) {
                    sapHanaDbODataFolder = schemaFolder.getFolder(".saphanadbodata");
                    if(!sapHanaDbODataFolder.exists()){
                        try {
                            sapHanaDbODataFolder.create(false, true, null);              
                        } catch (CoreException ex) {
                            ex.printStackTrace();
                        }                   
                    }
                    String uid = sapHanaDbOData.getUuid();
                    IFolder uidFolder = sapHanaDbODataFolder.getFolder(uid);
                    if(!uidFolder.exists()){
                        try {
                            uidFolder.create(false, true, null);
                        } catch (CoreException ex) {
                            ex.printStackTrace();
                        }                   
                    }           
                    // The file name keeps the raw entityName with its underscores, unlike the type
                    // names inside the file.
                    IFile iFile = uidFolder.getFile(entityName+".xsd");
                    // getLocation gives the local file system path of the workspace file. The file
                    // need not exist yet.
                    IPath iPath = iFile.getLocation();
                    File rawFile = null;
                    if (iPath != null) {
                        rawFile = iPath.toFile();
                    }
                    // An existing file triggers a question. Declining returns null so generateXsd
                    // stops, while accepting deletes the old file before it is written again.
                    if(rawFile.exists()){
                        String message = "The entity '"+ entityName + "' already exists. Do you want to refresh it?";
                        // The answer is kept in refresh, so callers can read it through isRefresh
                        // after generateXsd.
                        refresh = MessageDialog.openQuestion(form.getShell(), "Entity Refresh", message) ;
                        if (refresh == false) {
                        	return null;
                        }
                        else {
                            rawFile.delete();
                        }
                    }
                    // The returned File may not exist yet. generateXsdFile creates it when it
                    // writes the schema.
                    return rawFile;
                }
            }
        }
        // Reached when the model is not a platform resource, has no URI segments, or its project
        // lacks a Schemas folder.
        return null;
    }
    
    /**
     * Checks if is refresh.
     * 
     * @return true, if is refresh
     */
    public boolean isRefresh() {
        // refresh is set only by the overwrite question in getXsdFile or by setRefresh. It stays
        // false when no existing file was found.
        return refresh;
    }

    /**
     * Sets the refresh.
     * 
     * @param refresh the new refresh
     */
    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
    
    /**
     * Adds primary keys of the table to the table name and returns the modified table name.
     * 
     * @return the entity name with primary key
     * @throws EdmException the edm exception
     */
    public String getEntityNameWithPrimaryKey() throws EdmException {
    	// The underscore-free entity name gets "_" plus each key name with its underscores
    	// removed. Keys ID and SUB_NO on "MY_TABLE" give "MYTABLE_ID_SUBNO".
    	String entityNameWithPrimaryKey = entityNameWithoutUnderscore;
    	 EdmEntitySet edmEntitySet = getEdmEntitySet();
         if (edmEntitySet != null) {
             EdmEntityType edmEntityType = edmEntitySet.getEntityType();
             for (String keyPropertyName : edmEntityType.getKeyPropertyNames()) {
            	 // Removing underscores inside the key names keeps "_" as the only separator
            	 // between the entity name and each key.
            	 if(keyPropertyName.contains("_")) {
            		 keyPropertyName = keyPropertyName.replaceAll("_", "");
            	 }
            	 entityNameWithPrimaryKey = entityNameWithPrimaryKey + "_" + keyPropertyName;
             }
         } else {
        	 // Without an entity set no keys are known, so the plain underscore-free name is
        	 // returned.
        	 return entityNameWithPrimaryKey;
         }
    	 return entityNameWithPrimaryKey;
    }
    
    /**
     * Returns a string after coverting underscore to empty string.
     * 
     * @param string the string
     * @return the string without underscores
     */
    public static String getStringWithoutUnderscore(String string) {
    	// The regex "_" matches only a literal underscore, and every occurrence is removed. A null
    	// argument throws NullPointerException.
    	return string.replaceAll("_","");
    }
}
