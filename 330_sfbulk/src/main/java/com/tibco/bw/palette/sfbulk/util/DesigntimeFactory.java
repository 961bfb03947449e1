/*
 * Builds XSD schema structure at design time from parsed Salesforce type and header descriptions,
 * adding elements and types into a caller-supplied model group. The public createParameters
 * overloads turn a Parameter's occurrence bounds into ints and hand off to a private recursive
 * builder. For a type that TypeMapper recognises, the builder adds an element of the mapped simple
 * or complex type. Otherwise it creates a complex global element and type, then recurses into the
 * contained elements using the new type's sequence as the container. createHeaders skips three
 * header names and fills each remaining header element through createHeader, which uses the same
 * recursion with forHeader set.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.salesforce.design.HeaderElement;
import com.tibco.bw.sharedresource.salesforce.design.HeaderParse;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;
import com.tibco.bw.sharedresource.salesforce.design.TypeEntry;
import com.tibco.bw.sharedresource.salesforce.design.axis.SalesforcePaletteConstants;
import com.tibco.plugin.salesforce.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;

/**
 * Generate Schema to model GUI components, such as Bulk objects and Bulk operation requests which are created through palette.
 * 
 */
public abstract class DesigntimeFactory implements SalesforcePaletteConstants {

    private static final String MAX_OCCURS = "maxOccurs"; //$NON-NLS-1$

    private static final String MIN_OCCURS = "minOccurs"; //$NON-NLS-1$

    /**
     * Method to Create global element at design time.
     * 
     * @param paraType
     *            various parsed parameter.
     * @param containerGroup
     *            container group
     * @param projectName
     *            project name
     * @param isOutboundMsg
     */
    public static void createParameters(Parameter paraType, XSDModelGroup containerGroup, String projectName, boolean isOutboundMsg) {
        // Delegates with no parent schema and isDelete false, so the special handling of an "ids"
        // simple parameter never applies through this overload.
        createParameters(paraType, containerGroup, projectName, isOutboundMsg, null, false);
    }

    /**
     * This method will create the GUI elements for Bulk Delete operation.
     * 
     * @param paraType
     * @param containerGroup
     * @param projectName
     * @param isOutboundMsg
     * @param isDelete
     */
    public static void createParametersForDelete(Parameter paraType, XSDModelGroup containerGroup, String projectName, boolean isOutboundMsg, boolean isDelete) {
        // Same delegation, but isDelete is passed through; it only changes the result for a
        // simple, non-outbound parameter named "ids".
        createParameters(paraType, containerGroup, projectName, isOutboundMsg, null, isDelete);
    }

    /**
     * Entry point for an already parsed Parameter: converts its textual occurrence bounds to ints
     * and forwards with needDefaultENS false and the Parameter's own namespace.
     */
    public static void createParameters(Parameter paraType, XSDModelGroup containerGroup, String projectName, boolean isOutboundMsg, XSDSchema parentMutableSchema, boolean isDelete) {
        int _minOccurs;
        try {
            // Any parse failure (null, empty or non-numeric text) falls back to 1, so "0" gives 0
            // and a missing value gives 1.
            _minOccurs = Integer.parseInt(paraType.getMinOccurs());
        } catch (Exception e) {
            _minOccurs = 1;
        }
        int _maxOccurs;
        try {
            // Falls back to 1 on the same terms, so "unbounded" on the Parameter becomes 1 here;
            // array bounds are instead taken from the type's dimensions in the recursive builder.
            _maxOccurs = Integer.parseInt(paraType.getMaxOccurs());
        } catch (Exception e) {
            _maxOccurs = 1;
        }

        createParameters(paraType.getType(), paraType.getName(), paraType.isNillable(), _minOccurs, _maxOccurs, containerGroup, projectName, isOutboundMsg, false, paraType.getQName()
                .getNamespaceURI(), parentMutableSchema, isDelete);
    }

    /**
     * Forwards with forHeader false; header content calls the thirteen-argument form directly with
     * forHeader true.
     */
    private static void createParameters(TypeEntry paraType, String paraName, boolean isNillable, int minOccurs, int maxOccurs, XSDModelGroup containerGroup, String projectName,
            boolean isOutboundMsg, boolean needDefaultENS, String namespaceOfTheCurrentNode, XSDSchema parentMutableSchema, boolean isDelete) {
        createParameters(paraType, paraName, isNillable, minOccurs, maxOccurs, containerGroup, projectName, isOutboundMsg, needDefaultENS, namespaceOfTheCurrentNode, parentMutableSchema,
                false, isDelete);
    }

    /**
     * Core recursive builder: resolves array and simple types to the type to model, then either
     * expands an unregistered type into a complex global element plus children or adds an element
     * of the type TypeMapper supplies.
     */
    private static void createParameters(TypeEntry paraType, String paraName, boolean isNillable, int minOccurs, int maxOccurs, XSDModelGroup containerGroup, String projectName,
            boolean isOutboundMsg, boolean needDefaultENS, String namespaceOfTheCurrentNode, XSDSchema parentMutableSchema, boolean forHeader, boolean isDelete) {
        TypeEntry type;
        // A "[]" dimension marks an array: the element's upper bound comes from the array type and
        // the modelled type is its referenced element type. A non-numeric bound such as
        // "unbounded" becomes -1, the value used throughout for unbounded.
        if ("[]"
                .equals(paraType.getDimensions())) { //$NON-NLS-1$
            try {
                maxOccurs = Integer.parseInt(paraType.getMaxOccurs());
            } catch (NumberFormatException e) {
                maxOccurs = -1;
            }
            type = paraType.getRefType();
        } else {
            // A non-array type must arrive with maxOccurs 1; any other value stops generation with
            // a RuntimeException that carries the value.
            if (maxOccurs != 1) {
                throw new RuntimeException((new StringBuilder("Why maxOccurs != 1? maxOccurs is ")).append(maxOccurs) //$NON-NLS-1$
                        .toString());
            }
            type = paraType;
        }

        // A simple type is mapped through its base type, so a restriction of a registered
        // primitive resolves to that primitive's mapping.
        if (type.isSimpleType())
            type = type.getBaseType();

        // A null mapper means the type is not registered and must be built from its contained
        // elements.
        TypeMapper typeMapper = TypeMapper.getType(type);
        // Stays false and is passed as needDefaultENS to every nested call.
        boolean isOutboundMsgSObjectENS = false;
        XSDImport importEle;
        // holds the nested model group of a created complex type, or the type definition from the mapper
        Object modelGroupFromComplexType;
        if (typeMapper == null) {
            // A base type without a mapping cannot be expanded structurally, so generation stops
            // with a NoSuchElementException naming the type and TypeMapper.
            if (type.isBaseType()) {
                String msg = (new StringBuilder("Type: ")).append(type.getQName().toString()) //$NON-NLS-1$
                        .append(" needs register in ").append(com.tibco.bw.palette.sfbulk.util.TypeMapper.class.getName()) //$NON-NLS-1$
                        .append(", Contact the Developer.").toString(); //$NON-NLS-1$
                throw new NoSuchElementException(msg);
            }
            XSDElementDeclaration localEle;
            XSDElementDeclaration globalEle;
            if (!isOutboundMsg) {
                // The type name comes from the declared parameter type, not the dereferenced array
                // element type, and any bracket suffix is stripped, e.g. "Foo[]" becomes "Foo".
                String typeName = paraType.getQName().getLocalPart();
                int index = typeName.indexOf("["); //$NON-NLS-1$

                if (index != -1)
                    typeName = typeName.substring(0, index);

                // A local element in the container carries the occurrence bounds and refers to a
                // new global element named after the parameter, whose complex sequence type is
                // named after the type; that sequence then receives the children.
                localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
                globalEle = SchemaUtil.createComplexGlobalElementAndType(containerGroup.getSchema(), paraName, typeName, XSDCompositor.SEQUENCE_LITERAL, isNillable);
                modelGroupFromComplexType = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition) globalEle.getTypeDefinition());
                localEle.setResolvedElementDeclaration(globalEle);
            } else {
                String typeName = paraType.getQName().getLocalPart();
                int index = typeName.indexOf("["); //$NON-NLS-1$
                if (index != -1)
                    typeName = typeName.substring(0, index);

                // An outbound "sObject" parameter is typed by a complex type built in the
                // enterprise sobject namespace, which lives in its own schema and must be
                // imported.
                if (paraName.equals("sObject")) { //$NON-NLS-1$
                    localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
                    XSDComplexTypeDefinition targetClxType = SchemaUtil.createOutboundReferenceSobjectType("urn:sobject.enterprise.soap.sforce.com", typeName); //$NON-NLS-1$
                    XSDSchemaImpl refedSchema = (XSDSchemaImpl) targetClxType.getSchema();
                    XSDSchema mainSchema = containerGroup.getSchema();
                    // The import is placed at index 0 of the main schema's contents, because XML
                    // Schema requires imports before other components, and is also registered on
                    // the referenced schema through imported().
                    importEle = XSDFactory.eINSTANCE.createXSDImport();
                    importEle.setNamespace(refedSchema.getTargetNamespace());
                    importEle.setResolvedSchema(refedSchema);
                    mainSchema.getContents().add(0, importEle);
                    refedSchema.imported(importEle);
                    globalEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(), paraName, typeName, XSDCompositor.SEQUENCE_LITERAL, targetClxType, true, isNillable);
                    modelGroupFromComplexType = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition) globalEle.getTypeDefinition());
                    localEle.setResolvedElementDeclaration(globalEle);
                } else {
                    // Other outbound complex parameters follow the same local-to-global pattern as
                    // inbound ones.
                    localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
                    globalEle = SchemaUtil.createComplexGlobalElementAndType(containerGroup.getSchema(), paraName, typeName, XSDCompositor.SEQUENCE_LITERAL, isNillable);
                    modelGroupFromComplexType = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition) globalEle.getTypeDefinition());
                    localEle.setResolvedElementDeclaration(globalEle);
                }
            }

            // Children are gathered in order: first those inherited from an extension base (or,
            // when the base has none and is a reference, those of its referenced type), or for a
            // defined element those of its referenced type; then the type's own. Base fields
            // therefore come before derived fields in the sequence.
            List<Parameter> containedElements = new ArrayList<Parameter>();
            if (type.isDefinedType()) {
                TypeEntry extType = type.getComplexTypeExtensionBase();
                if (extType != null) {
                    List<Parameter> extTypeContainedElements = extType.getContainedElements();
                    if (extTypeContainedElements != null) {
                        containedElements.addAll(extTypeContainedElements);
                    } else if (extType.isReferenced()) {
                        TypeEntry extRefType = extType.getRefType();
                        if (extRefType != null) {
                            List<Parameter> extRefTypeContainedElements = extRefType.getContainedElements();
                            if (extRefTypeContainedElements != null)
                                containedElements.addAll(extRefTypeContainedElements);
                        }
                    }
                }
            } else if (type.isDefinedElement()) {
                TypeEntry refType = type.getRefType();
                if (refType != null) {
                    List<Parameter> refTypeContainedElements = refType.getContainedElements();
                    if (refTypeContainedElements != null) {
                        containedElements.addAll(refTypeContainedElements);
                    }
                }
            }
            
            List<Parameter> typeContainedElements = type.getContainedElements();
            if (typeContainedElements != null)
                containedElements.addAll(typeContainedElements);

            // Each child is added recursively to the new type's sequence; min is 0 for an optional
            // child and 1 otherwise, and max is 1 for exactly one, -1 for unbounded and 0 in any
            // other case.
            for (Iterator<Parameter> iter = containedElements.iterator(); iter.hasNext();) {
                Parameter eleDecl = iter.next();
                String namespaceOfEleDecl = eleDecl.getQName().getNamespaceURI();
                TypeEntry _type = eleDecl.getType();
                // Child names come from HeaderParse.parseHeaderContainedName applied to the
                // child's QName.
                createParameters(_type, HeaderParse.parseHeaderContainedName(eleDecl.getQName()), eleDecl.isNillable(), eleDecl.getMinOccursIs0() ? 0 : 1,
                        eleDecl.getMaxOccursIsExactlyOne() ? 1 : eleDecl.getMaxOccursIsUnbounded() ? -1 : 0, (XSDModelGroup) modelGroupFromComplexType, projectName, isOutboundMsg,
                        isOutboundMsgSObjectENS, namespaceOfEleDecl, parentMutableSchema, forHeader, isDelete);
            }

        } else {
            // For a registered type the mapper returns an XSD type definition rather than a model
            // group; the branches below add an element of that type.
            modelGroupFromComplexType = typeMapper.getSmType(projectName, containerGroup);
        }

        // On the unregistered path this holds an XSDModelGroup, which matches neither instanceof
        // test, so only mapper results reach the branches below.
        if (modelGroupFromComplexType != null)
            if (modelGroupFromComplexType instanceof XSDSimpleTypeDefinition) {
            	
            	//if it is the case of delete and the parameter is ids.
            	if (!isOutboundMsg)
            	{
	            	// An inbound delete "ids" parameter is added through addSimpleTypeAndElement
	            	// directly, instead of a local reference to a global element, and the method
	            	// returns.
	            	if ("ids".equals(paraName) && isDelete) //$NON-NLS-1$
	                {
	            		SchemaUtil.addSimpleTypeAndElement(containerGroup, (XSDSimpleTypeDefinition) modelGroupFromComplexType, paraName, minOccurs, maxOccurs, null, isNillable);
	            		return;
	                }
            	}
            	
                XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) modelGroupFromComplexType;
                // Inbound simple parameters get a local element that refers to a new global simple
                // element named after the parameter; outbound ones go through
                // addSimpleTypeAndElement.
                if (!isOutboundMsg) {
                    XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
                    XSDElementDeclaration globalEle = SchemaUtil.createSimpleGlobalElement(containerGroup.getSchema(), paraName, simpleType, isNillable);
                    localEle.setResolvedElementDeclaration(globalEle);
                } else {
                    SchemaUtil.addSimpleTypeAndElement(containerGroup, (XSDSimpleTypeDefinition) modelGroupFromComplexType, paraName, minOccurs, maxOccurs, null, isNillable);
                }
            } else if (modelGroupFromComplexType instanceof XSDComplexTypeDefinition) {
                XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) modelGroupFromComplexType;
                // A mapped type whose QName local part is "sObject" has its schema imported into
                // the container's schema in the same way as the outbound case above, before the
                // global element "<paraName>Type" is built on it.
                if (typeMapper.getQName().getLocalPart().equals("sObject")) { //$NON-NLS-1$
                    XSDSchemaImpl refedSchema = (XSDSchemaImpl) complexType.getSchema();
                    XSDSchema mainSchema = containerGroup.getSchema();
                    importEle = XSDFactory.eINSTANCE.createXSDImport();
                    importEle.setNamespace(refedSchema.getTargetNamespace());
                    importEle.setResolvedSchema(refedSchema);
                    mainSchema.getContents().add(0, importEle);
                    refedSchema.imported(importEle);
                    XSDElementDeclaration refedEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(), paraName, paraName.concat("Type"), XSDCompositor.SEQUENCE_LITERAL, complexType, true,
                            isNillable);
                    XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
                    localEle.setResolvedElementDeclaration(refedEle);
                } else {
                    // Any other mapped complex type needs no import and is built with the flag set
                    // to false.
                    XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
                    XSDElementDeclaration refedEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(), paraName, paraName.concat("Type"), XSDCompositor.SEQUENCE_LITERAL, complexType,
                            false, isNillable);
                    localEle.setResolvedElementDeclaration(refedEle);
                }
            }
    }

    /**
     * Generate Headers schema to model header GUI components, such as header object and header operation requests which are created through palette.
     * 
     * @param pairs
     * @param headersGroup
     * @param projectName
     */
    public static void createHeaders(List<Pair<String, HeaderElement>> pairs, XSDModelGroup headersGroup, String projectName) {
        // A null list adds nothing.
        if (pairs == null)
            return;
        for (Iterator<Pair<String, HeaderElement>> iterPairs = pairs.iterator(); iterPairs.hasNext();) {
            Pair<String, HeaderElement> _pair = iterPairs.next();
            String headerName = _pair.getFirst();

            // These three header names are skipped regardless of case; each other header becomes
            // an optional (0..1) element of type "<name>Type", and createHeader fills its
            // sequence.
            if (!"SessionHeader".equalsIgnoreCase(headerName) && !"QueryOptions".equalsIgnoreCase(headerName) && !"DebuggingInfo".equalsIgnoreCase(headerName)) {
                XSDModelGroup headerGroup = XSDUtility.addComplexTypeElement(headersGroup, headerName, headerName.concat("Type"), 0, 1, XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$
                createHeader(_pair.getSecond(), headerGroup, projectName);
            }
        }
    }

    /**
     * Parses the header element with HeaderParse and adds one element to the header's sequence for
     * each contained element, recursing into unregistered types.
     */
    private static void createHeader(HeaderElement headerElement, XSDModelGroup headerGroup, String projectName) {
        HeaderParse hp = new HeaderParse(headerElement);
        for (Iterator<Parameter> iter = hp.getContainedElements().iterator(); iter.hasNext();) {
            Parameter containedElement = iter.next();
            TypeEntry paraType = containedElement.getType();

            int _minOccurs;
            try {
                // Bounds are read from the contained element's type; a missing or non-numeric
                // minimum falls back to 1.
                _minOccurs = Integer.parseInt(paraType.getMinOccurs());
            } catch (Exception e) {
                _minOccurs = 1;
            }
            int _maxOccurs;
            try {
                String nodeValue = paraType.getMaxOccurs();
                // Unlike the Parameter path, "unbounded" is recognised here, case-insensitively,
                // as -1; any other unparsable value gives 1.
                if ("unbounded".equalsIgnoreCase(nodeValue)) {
                    _maxOccurs = -1;
                } else {
                    _maxOccurs = Integer.parseInt(nodeValue);
                }
            } catch (Exception e) {
                _maxOccurs = 1;
            }

            TypeMapper typeMapper = TypeMapper.getType(paraType);
            if (typeMapper == null) {
                // An unregistered header field is modelled through its referenced type, which this
                // code does not check for null.
                TypeEntry type = paraType.getRefType();
                // Nested header content is built as inbound, with needDefaultENS false.
                boolean isOutboundMsg = false;
                boolean isOutboundMsgSObjectENS = false;
                if (type.isBaseType()) {
                    String msg = (new StringBuilder("Type: ")).append(type.getQName().toString()) //$NON-NLS-1$
                            .append(" needs register in ").append(com.tibco.bw.palette.sfbulk.util.TypeMapper.class.getName()) //$NON-NLS-1$
                            .append(", Contact the Developer.").toString(); //$NON-NLS-1$
                    throw new NoSuchElementException(msg);
                }
                String typeName = paraType.getQName().getLocalPart();
                int index = typeName.indexOf("["); //$NON-NLS-1$

                if (index != -1)
                    typeName = typeName.substring(0, index);

                String paraName = HeaderParse.parseHeaderContainedName(containedElement.getQName());
                // Adds a complex element with the parsed bounds and a type named after the
                // stripped type name; the returned sequence becomes the container for the field's
                // children.
                XSDModelGroup group = XSDUtility.addComplexTypeElement(headerGroup, paraName, typeName, _minOccurs, _maxOccurs, XSDCompositor.SEQUENCE_LITERAL);
                paraName.equals("sObject"); //$NON-NLS-1$

                List<Parameter> containedElementsList = new ArrayList<Parameter>();
                // Gathers inherited and own children in the same order as createParameters, but
                // without the defined-element branch.
                if (type.isDefinedType()) {
                    TypeEntry extType = type.getComplexTypeExtensionBase();
                    if (extType != null) {
                        List<Parameter> extTypeContainedElements = extType.getContainedElements();
                        if (extTypeContainedElements != null) {
                            containedElementsList.addAll(extTypeContainedElements);
                        } else if (extType.isReferenced() && extType.getRefType() != null && extType.getRefType().getContainedElements() != null) {
                            containedElementsList.addAll(extType.getRefType().getContainedElements());
                        }
                    }
                }
                if (type.getContainedElements() != null) {
                    containedElementsList.addAll(type.getContainedElements());
                }
                for (Iterator<Parameter> nestedElements = containedElementsList.iterator(); nestedElements.hasNext();) {
                    Parameter eleDecl = nestedElements.next();
                    String namespaceOfEleDecl = eleDecl.getQName().getNamespaceURI();
                    TypeEntry _type = eleDecl.getType();
                    // Recurses with forHeader true, isDelete false and the group's own schema as
                    // the parent schema.
                    createParameters(_type, HeaderParse.parseHeaderContainedName(eleDecl.getQName()), eleDecl.isNillable(), eleDecl.getMinOccursIs0() ? 0 : 1,
                            eleDecl.getMaxOccursIsExactlyOne() ? 1 : eleDecl.getMaxOccursIsUnbounded() ? -1 : 0, group, projectName, isOutboundMsg,
                            isOutboundMsgSObjectENS, namespaceOfEleDecl, group.getSchema(), true, false);
                }
            } else {
                // A registered header field is added directly with the mapped type and isNillable
                // false; a result that is not simple is cast to a complex type.
                XSDTypeDefinition definedType = typeMapper.getSmType(projectName, headerGroup);
                if (definedType != null) {
                    String eleName = HeaderParse.parseHeaderContainedName(containedElement.getQName());
                    if (definedType instanceof XSDSimpleTypeDefinition) {
                        XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) definedType;
                        SchemaUtil.addSimpleTypeAndElement(headerGroup, simpleType, eleName, _minOccurs, _maxOccurs, null, false);
                    } else {
                        XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) definedType;
                        SchemaUtil.addComplexTypeAndElement(headerGroup, complexType, eleName, _minOccurs, _maxOccurs, false);
                    }

                }
            }
        }
    }
}
