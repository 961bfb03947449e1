package com.tibco.bw.palette.salesforce.design.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.sharedresource.salesforce.design.HeaderElement;
import com.tibco.bw.sharedresource.salesforce.design.HeaderParse;
import com.tibco.bw.sharedresource.salesforce.design.Parameter;
import com.tibco.bw.sharedresource.salesforce.design.TypeEntry;
import com.tibco.plugin.salesforce.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;

/**
 * Builds XSD elements and types in a schema model group from parsed Salesforce parameter and
 * header descriptions, recursing into contained elements.
 */
public abstract class DesigntimeFactory implements SalesforcePaletteConstants
{
  private final static String MAX_OCCURS = "maxOccurs"; //$NON-NLS-1$
  private final static String MIN_OCCURS = "minOccurs"; //$NON-NLS-1$

  public DesigntimeFactory()
  {
    super();
  }

  /**
   * Create a element under the incoming containerGroup. the element maybe a complexType element or a simpleType element.
   * after this call, all of the information of the parent parameter including its contained elements have been created
   * under the incoming containerGroup.
   * @param paraType The parent parameter info mapping to Salesforce back-end Schema.
   * @param containerGroup The schema element group that the parent parameter will container at.
   * @param projectName The project name, it used to find the correct workspace root and then to find the resource file.
   */
  public static void createParameters(Parameter paraType, XSDModelGroup containerGroup, String projectName,
      boolean isOutboundMsg)
  {
    // Top-level call: no parent schema and not a delete operation.
    createParameters(paraType, containerGroup, projectName, isOutboundMsg, null,false);
  }

  public static void createParametersForDelete(Parameter paraType, XSDModelGroup containerGroup, String projectName,
      boolean isOutboundMsg,boolean isDelete)
  {
    createParameters(paraType, containerGroup, projectName, isOutboundMsg, null,isDelete);
  }
  /**
   * Create a element under the incoming containerGroup. the element maybe a complexType element or a simpleType element.
   * after this call, all of the information of the parent parameter including its contained elements have been created
   * under the incoming containerGroup.
   * @param paraType The parent parameter info mapping to Salesforce back-end Schema.
   * @param containerGroup The schema element group that the parent parameter will container at.
   * @param projectName The project name, it used to find the correct workspace root and then to find the resource file.
   * @param isOutboundMsg Whether it is outbound message or not.
   * @param parentMutableSchema will be set only while creating child elements.
   */
  public static void createParameters(Parameter paraType, XSDModelGroup containerGroup, String projectName,
      boolean isOutboundMsg, XSDSchema parentMutableSchema,boolean isDelete)
  {
	  if(paraType.getType().getQName().toString().equals("{urn:partner.soap.sforce.com}ExtendedErrorCode"))
		  System.out.println(paraType.getMaxOccurs());
		

    // Missing or non-numeric occurrence values fall back to 1. For example, "unbounded" gives 1
    // here, whereas createHeader maps it to -1.
    int minOccurs, maxOccurs;
    try
    {
      minOccurs = Integer.parseInt(paraType.getMinOccurs());
    }
    catch (Exception e)
    {
      minOccurs = 1;
    }
    try
    {
      maxOccurs = Integer.parseInt(paraType.getMaxOccurs());
    }
    catch (Exception e)
    {
      maxOccurs = 1;
    }
    createParameters(paraType.getType(), paraType.getName(), paraType.isNillable(), minOccurs, maxOccurs, containerGroup,
        projectName, isOutboundMsg, false, parentMutableSchema,isDelete);
  }
  private static void createParameters(TypeEntry paraType, String paraName, boolean isNillable, int minOccurs,
      int maxOccurs, XSDModelGroup containerGroup, String projectName, boolean isOutboundMsg, boolean needDefaultENS,
      XSDSchema parentMutableSchema,boolean isDelete)
  {
    // Delegates with forHeader set to false.
    createParameters(paraType, paraName, isNillable, minOccurs, maxOccurs, containerGroup, projectName, isOutboundMsg,
        needDefaultENS, parentMutableSchema, false,isDelete);
  }

  /**
   * Create a element under the incoming containerGroup. the element maybe a complexType element or a simpleType element.
   * after this call, all of the information of the parent parameter including its contained elements have been created
   * under the incoming containerGroup.
   * 
   * @param paraType
   *          The parent parameter info mapping to Salesforce back-end Schema.
   * @param containerGroup
   *          The schema element group that the parent parameter will container at.
   * @param projectName
   *          The project name, it used to find the correct workspace root and then to find the resource file.
   * @param isOutboundMsg
   *          Whether it is outbound message or not.
   * @param parentMutableSchema
   *          will be set only while creating child elements.
   */
  private static void createParameters(TypeEntry paraType, String paraName, boolean isNillable,
      int minOccurs, int maxOccurs, XSDModelGroup containerGroup, String projectName, boolean isOutboundMsg,
      boolean needDefaultENS,  XSDSchema parentMutableSchema,boolean forHeader,boolean isDelete)
  {

	// Array types ("[]") take maxOccurs from the type entry itself. A non-numeric value such as
	// "unbounded" becomes -1, the value used for unbounded. The element is then built from the
	// referenced type.
	TypeEntry type = paraType;
	if("[]".equals(type.getDimensions())){
		String sMaxOccurs = type.getMaxOccurs();
		try{
		maxOccurs = Integer.parseInt(sMaxOccurs);
		}catch(NumberFormatException exc){maxOccurs = -1;}
		type = type.getRefType();
	}
    // Simple types are looked up by their base type.
    if(type.isSimpleType()){
    	type = type.getBaseType();
    }
    // A null mapper means the type has no direct mapping and is built as a complex type from its
    // contained elements.
    TypeMapper typeMapper = TypeMapper.getType(type);
    XSDConcreteComponent childType = null;
    boolean isOutboundMsgSObjectENS = false;
    if (typeMapper == null)
    {
      // A base type must always have a mapping; otherwise generation stops with
      // NoSuchElementException.
      if (type.isBaseType())
      {
        String msg = "Type: " + type.getQName().toString() + " needs register in " + //$NON-NLS-1$ //$NON-NLS-2$
            TypeMapper.class.getName() + ", Contact the Developer."; //$NON-NLS-1$
        throw new NoSuchElementException(msg);
      }
      if (!isOutboundMsg)
      {
        // The name comes from the original paraType, with any bracket suffix removed, e.g. "Foo[]"
        // becomes "Foo".
        String typeName = paraType.getQName().getLocalPart();
        int index = typeName.indexOf("[");
        if (index != -1)
        {
          typeName = typeName.substring(0, index);
        }
        // Creates a local element in the container that refers to a new global element with its
        // own complex type. childType becomes that type's sequence, and the contained elements are
        // added to it below.
        XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs,
            maxOccurs);
        XSDElementDeclaration globalEle = SchemaUtil.createComplexGlobalElementAndType(containerGroup.getSchema(),
            paraName, typeName, XSDCompositor.SEQUENCE_LITERAL, isNillable);
        childType = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition) globalEle.getTypeDefinition());
        localEle.setResolvedElementDeclaration(globalEle);
      }
      else
      {

        String typeName = paraType.getQName().getLocalPart();
        int index = typeName.indexOf("[");
        if (index != -1)
        {
          typeName = typeName.substring(0, index);
        }

        // An outbound "sObject" uses a type from the enterprise sobject namespace. Its schema is
        // imported into the main schema at position 0, because XSD imports must come before the
        // other declarations.
        if (paraName.equals("sObject"))//$NON-NLS-1$
        {
          XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup,
              minOccurs, maxOccurs);
          XSDComplexTypeDefinition targetClxType = SchemaUtil.createOutboundReferenceSobjectType(
        		  "urn:sobject.enterprise.soap.sforce.com", typeName);

          final XSDSchemaImpl refedSchema = (XSDSchemaImpl) targetClxType.getSchema();

          final XSDSchema mainSchema = containerGroup.getSchema();

          final XSDImport importEle = XSDFactory.eINSTANCE.createXSDImport();
          importEle.setNamespace(refedSchema.getTargetNamespace());
          importEle.setResolvedSchema(refedSchema);

          mainSchema.getContents().add(0, importEle);
          refedSchema.imported(importEle);
          XSDElementDeclaration globalEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(),
              paraName, typeName, XSDCompositor.SEQUENCE_LITERAL, targetClxType, true, isNillable);
          childType = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition) globalEle.getTypeDefinition());
          localEle.setResolvedElementDeclaration(globalEle);
        }
        else
        {
          XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup,
              minOccurs, maxOccurs);
          XSDElementDeclaration globalEle = SchemaUtil.createComplexGlobalElementAndType(containerGroup.getSchema(),
          
              paraName, typeName, XSDCompositor.SEQUENCE_LITERAL, isNillable);
          childType = SchemaUtil
              .getModelGroupFromComplexType((XSDComplexTypeDefinition) globalEle.getTypeDefinition());
          localEle.setResolvedElementDeclaration(globalEle);
        }
      }

      // create the parameter's child type base on the back-end Schema.
      List<Parameter> containedElements = new ArrayList<Parameter>();
      // Inherited elements from the extension base are added before the type's own, so they come
      // first in the sequence. If the base has no list but is a reference, its referenced type's
      // elements are used instead.
      if(type.isDefinedType()){
    	  TypeEntry extType =  type.getComplexTypeExtensionBase();
    	  if(extType != null){
    		  List<Parameter> extTypeContainedElements = extType.getContainedElements();
    		  if(extTypeContainedElements != null){ 
    			  containedElements.addAll(extTypeContainedElements);
    		  }else if(extType.isReferenced()){
    			  TypeEntry extRefType = extType.getRefType();
    			  if(extRefType!= null){
    				  List<Parameter> extRefTypeContainedElements = extRefType.getContainedElements();
        			  if(extRefTypeContainedElements != null){ 
        				  containedElements.addAll(extRefTypeContainedElements);
        			  }
    			  }
    		  }
    	  }
      }else if(type.isDefinedElement()){
    	  TypeEntry refType = type.getRefType();
    	  if(refType != null){
    		  List<Parameter> refTypeContainedElements = refType.getContainedElements();
    		  if(refTypeContainedElements != null){ 
    			  containedElements.addAll(refTypeContainedElements);
    		  }
    	  }
    	  
      }
      List typeContainedElements = type.getContainedElements();
      
      if(typeContainedElements != null){
    	  containedElements.addAll(typeContainedElements);
      }
      Iterator<Parameter> iter = containedElements.iterator();
      while (iter.hasNext())
      {
        Parameter eleDecl = iter.next();
        TypeEntry elementType = eleDecl.getType();

        String name = HeaderParse.parseHeaderContainedName(eleDecl.getQName());

        // Occurrences for children: minOccurs is 0 or 1; maxOccurs is 1 when exactly one, -1 when
        // unbounded, and 0 otherwise. Children are added to the sequence created above.
        createParameters(elementType, name, eleDecl.isNillable(), (eleDecl.getMinOccursIs0() ? 0 : 1), (eleDecl
							.getMaxOccursIsExactlyOne() ? 1 : (eleDecl
							.getMaxOccursIsUnbounded() ? -1 : 0)), (XSDModelGroup)childType, projectName,
            isOutboundMsg, isOutboundMsgSObjectENS, parentMutableSchema,forHeader,isDelete);
      }
    }
    else
    {
      // A mapped type is produced directly, without recursion.
      childType = typeMapper.getSmType(projectName, containerGroup);
    }
    // For unmapped types childType is a model group, not a type definition, so neither branch
    // below applies; their element was already created above.
    if (childType == null)
      return;

    if (childType instanceof XSDSimpleTypeDefinition)
    {
      if (!isOutboundMsg)
      {
        // In a delete operation, "ids" is added through addSimpleTypeAndElement instead of as a
        // reference to a new global element.
        if ("ids".equals(paraName) && isDelete)
        {
          SchemaUtil.addSimpleTypeAndElement(containerGroup, (XSDSimpleTypeDefinition) childType, paraName,
              minOccurs, maxOccurs, null, isNillable);
          return;
        }
        XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) childType;
        // Other inbound simple parameters become a local element that refers to a global element
        // of the mapped simple type.
        XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs,
            maxOccurs);
        XSDElementDeclaration globalEle = SchemaUtil.createSimpleGlobalElement(containerGroup.getSchema(), paraName,
            simpleType, isNillable);
        localEle.setResolvedElementDeclaration(globalEle);
      }
      else
      {
        // Outbound simple parameters are added directly to the container.
        SchemaUtil.addSimpleTypeAndElement(containerGroup, (XSDSimpleTypeDefinition) childType, paraName,
            minOccurs, maxOccurs, null, isNillable);
      }
    }
    else if (childType instanceof XSDComplexTypeDefinition)
    {
      XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) childType;
      // A mapped sObject type lives in another schema, which is imported at position 0 before its
      // type is referenced. The global element uses the parameter name plus "Type", e.g. "sObject"
      // gives "sObjectType".
      if (typeMapper.getQName().getLocalPart().equals("sObject"))
      {
        final XSDSchemaImpl refedSchema = (XSDSchemaImpl) complexType.getSchema();

        final XSDSchema mainSchema = containerGroup.getSchema();

        final XSDImport importEle = XSDFactory.eINSTANCE.createXSDImport();
        importEle.setNamespace(refedSchema.getTargetNamespace());
        importEle.setResolvedSchema(refedSchema);

        mainSchema.getContents().add(0, importEle);
        refedSchema.imported(importEle);
        XSDElementDeclaration refedEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(), paraName,
            (paraName.concat("Type")), XSDCompositor.SEQUENCE_LITERAL, complexType, true, isNillable);
        XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs,
            maxOccurs);
        localEle.setResolvedElementDeclaration(refedEle);
      }
      else
      {
        XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs,
            maxOccurs);
        XSDElementDeclaration refedEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(), paraName,
            (paraName.concat("Type")), XSDCompositor.SEQUENCE_LITERAL, complexType, false, isNillable);
        localEle.setResolvedElementDeclaration(refedEle);

      }
    }
  }

  /**
   * Each header except SessionHeader, QueryOptions and DebuggingInfo (matched ignoring case)
   * becomes an optional (0..1) element named after the header, with a type named header name plus
   * "Type", e.g. "Foo" gives "FooType". A null list adds nothing.
   */
  public static void createHeaders(List<Pair<String, HeaderElement>> pairs, XSDModelGroup headersGroup,
      String projectName)
  {
    if (pairs != null)
    {
      Iterator<Pair<String, HeaderElement>> iterPairs = pairs.iterator();
      while (iterPairs.hasNext())
      {
        Pair<String, HeaderElement> pair = iterPairs.next();
        String headerName = pair.getFirst();
        if (!"SessionHeader".equalsIgnoreCase(headerName) && !"QueryOptions".equalsIgnoreCase(headerName) && !"DebuggingInfo".equalsIgnoreCase(headerName))
        {
          XSDModelGroup headerGroup = XSDUtility.addComplexTypeElement(headersGroup, headerName, (headerName
              .concat("Type")), 0, 1, XSDCompositor.SEQUENCE_LITERAL);
          createHeader(pair.getSecond(), headerGroup, projectName);
        }
      }
    }
  }

  /**
   * Adds one element to the header group for each contained element of the header.
   */
  private static void createHeader(HeaderElement headerElement, XSDModelGroup headerGroup, String projectName)
  {
    HeaderParse hp = new HeaderParse(headerElement);
    Iterator<Parameter> iter = hp.getContainedElements().iterator();
    while (iter.hasNext())
    {
      Parameter containedElement = iter.next();
      TypeEntry paraType = containedElement.getType();
      // minOccurs and maxOccurs are taken from the parsed values so that they are
      // mapped to the generated Schema.
      int minOccurs,maxOccurs;
      try
      {
        minOccurs = Integer.parseInt(paraType.getMinOccurs());
      }
      catch (Exception e)
      {
        minOccurs = 1;
      }
      try
      {
        String nodeValue = paraType.getMaxOccurs();
        // Unlike createParameters, "unbounded" maps to -1 here, in any case. Other non-numeric or
        // missing values give 1.
        if("unbounded".equalsIgnoreCase(nodeValue))  
          maxOccurs = -1;
        else
          maxOccurs = Integer.parseInt(nodeValue);
      }
      catch (Exception e)
      {
        maxOccurs = 1;
      }
      
      TypeMapper typeMapper = TypeMapper.getType(paraType);
      XSDTypeDefinition definedType = null;
      if (typeMapper == null)
      {
    	// Unmapped header fields are built from the referenced type.
    	TypeEntry type = paraType.getRefType();
        
        boolean needDefaultENS = false;
        
        if (type.isBaseType())
        {
          String msg = "Type: " + type.getQName().toString() + " needs register in " + //$NON-NLS-1$ //$NON-NLS-2$
              TypeMapper.class.getName() + ", Contact the Developer."; //$NON-NLS-1$
          throw new NoSuchElementException(msg);
        }
        String typeName = paraType.getQName().getLocalPart();
        int index = typeName.indexOf("[");
        if (index != -1)
        {
          typeName = typeName.substring(0, index);
        }
        String paraName = HeaderParse.parseHeaderContainedName(paraType.getQName());
        // The element goes straight into the header group, named from the field type's QName (an
        // anonymous type's QName ends with the field's name) and typed by the bracket-stripped type name.
        XSDModelGroup group = XSDUtility.addComplexTypeElement(headerGroup, paraName, (typeName),
            minOccurs, maxOccurs, XSDCompositor.SEQUENCE_LITERAL);
        // create the parameter's child type base on the back-end Schema.
        List<Parameter> containedElementsList = new ArrayList<Parameter>();
        
        if(type.isDefinedType()){
      	  TypeEntry extType =  type.getComplexTypeExtensionBase();
      	  if(extType != null && extType.getContainedElements() != null){
      		  // Extension base elements come first, as in createParameters.
      		  containedElementsList.addAll(extType.getContainedElements());
      	  }
        }
        if(type.getContainedElements() != null){
          containedElementsList.addAll(type.getContainedElements());
        }
        Iterator<Parameter> nestedElements = containedElementsList.iterator();
        while (nestedElements.hasNext())
        {
          Parameter eleDecl = nestedElements.next();
          TypeEntry elementType = eleDecl.getType();

          String name = HeaderParse.parseHeaderContainedName(eleDecl.getQName());
          // Children are built as inbound, non-delete header content, with the header group's
          // schema as the parent schema.
          createParameters(elementType, name, eleDecl.isNillable(), (eleDecl.getMinOccursIs0() ? 0 : 1), (eleDecl
							.getMaxOccursIsExactlyOne() ? 1 : (eleDecl
							.getMaxOccursIsUnbounded() ? -1 : 0)), group, projectName, false, needDefaultENS, group.getSchema(),true,false);
        }
      }
      else
      {
        definedType = typeMapper.getSmType(projectName, headerGroup);
      }
      // Unmapped fields are complete after the recursion above; only mapped types need an element
      // added below.
      if (definedType == null)
      {
        continue;
      }

      String eleName = HeaderParse.parseHeaderContainedName(containedElement.getQName());
      if (definedType instanceof XSDSimpleTypeDefinition)
      {
        XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) definedType;
        // Header elements are always created as not nillable.
        SchemaUtil.addSimpleTypeAndElement(headerGroup, simpleType, eleName, minOccurs, maxOccurs, null, false);
      }
      else
      {
        XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) definedType;
        SchemaUtil.addComplexTypeAndElement(headerGroup, complexType, eleName, minOccurs, maxOccurs, false);
      }
    }
  }

}
