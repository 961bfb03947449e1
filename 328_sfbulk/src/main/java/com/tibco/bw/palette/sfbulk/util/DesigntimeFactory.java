/*
 * Builds XSD schema content at design time from Axis WSDL symbol-table entries, turning each
 * parameter or header into a local element of a given model group that refers to a new global
 * element. The public createParameters reads occurrence bounds from the parameter's DOM node and
 * hands off to a recursive overload. That overload unwraps array and simple-type wrappers and maps
 * known types through TypeMapper. For unmapped complex types it builds a global complex type and
 * recurses into each contained element. createHeaders walks named header pairs, and createHeader
 * builds each header's content, calling back into createParameters for nested elements.
 */
package com.tibco.bw.palette.sfbulk.util;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.salesforce.design.axis.HeaderParse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.apache.axis.wsdl.symbolTable.DefinedElement;
import org.apache.axis.wsdl.symbolTable.DefinedType;
import org.apache.axis.wsdl.symbolTable.Element;
import org.apache.axis.wsdl.symbolTable.ElementDecl;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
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
import org.w3c.dom.Node;

public abstract class DesigntimeFactory {

  private static final String MAX_OCCURS = "maxOccurs";

  private static final String MIN_OCCURS = "minOccurs";

  /**
   * Entry point with no parent schema and delete handling turned off.
   */
  public static void createParameters(final Parameter paraType, final XSDModelGroup containerGroup, final String projectName, boolean isOutboundMsg) {
    createParameters(paraType, containerGroup, projectName, isOutboundMsg, null, false);
  }
  
  /**
   * Passes isDelete through. It only matters for an inbound, simple-typed element named ids, which
   * is then added inline to the container group.
   */
  public static void createParametersForDelete(final Parameter paraType, final XSDModelGroup containerGroup, final String projectName, boolean isOutboundMsg, boolean isDelete) {
	  createParameters(paraType, containerGroup, projectName, isOutboundMsg, null, isDelete);
	  
  }

  public static void createParameters(final Parameter paraType, final XSDModelGroup containerGroup, final String projectName, boolean isOutboundMsg, XSDSchema parentMutableSchema, boolean isDelete) {

    int minOccurs;
    int maxOccurs;

    // Any failure reading the attributes below, such as a null attribute map, a missing attribute
    // or a non-integer value, falls back to 1.
    final Node node = paraType.getType().getNode();

    try {
      minOccurs = Integer.parseInt(node.getAttributes().getNamedItem(MIN_OCCURS).getNodeValue());
    }
    catch (final Exception e) {
      minOccurs = 1;
    }
    // parseInt throws on "unbounded", so here an unbounded maxOccurs ends up as 1, the same as a
    // missing one. Only the array branch of the recursive overload turns a non-numeric value into
    // -1.
    try {
      maxOccurs = Integer.parseInt(node.getAttributes().getNamedItem(MAX_OCCURS).getNodeValue());
    }
    catch (final Exception e) {
      maxOccurs = 1;
    }

    // The namespace handed down comes from the parameter's QName, and needDefaultENS starts as
    // false.
    createParameters(paraType.getType(), paraType.getName(), paraType.isNillable(), minOccurs, maxOccurs, containerGroup, projectName, isOutboundMsg, false,
                     paraType.getQName().getNamespaceURI(), parentMutableSchema, isDelete);
  }


  /**
   * Fixes forHeader to false for callers outside header building.
   */
  private static void createParameters(final TypeEntry paraType, final String paraName, final boolean isNillable, final int minOccurs, int maxOccurs,
      final XSDModelGroup containerGroup, final String projectName, boolean isOutboundMsg, boolean needDefaultENS, String namespaceOfTheCurrentNode, XSDSchema parentMutableSchema, boolean isDelete) {
    createParameters(paraType, paraName, isNillable, minOccurs, maxOccurs, containerGroup, projectName, isOutboundMsg, needDefaultENS, namespaceOfTheCurrentNode, parentMutableSchema, false, isDelete);
  }

  /**
   * Recursive core. It resolves the type to map, then either takes a schema type from TypeMapper
   * or builds a global element and complex type and recurses into the children with that type's
   * model group as their container. Last, it attaches a mapped simple or complex type to
   * containerGroup.
   */
  private static void createParameters(final TypeEntry paraType,
                                final String paraName, final boolean isNillable,
                                final int minOccurs, int maxOccurs,
                                final XSDModelGroup containerGroup,
                                final String projectName,
                                boolean isOutboundMsg, boolean needDefaultENS, String namespaceOfTheCurrentNode, XSDSchema parentMutableSchema, boolean forHeader, boolean isDelete)
  {
    TypeEntry type;
    // Array entries carry the dimension "[]". The element type is the referenced type, and
    // maxOccurs is re-read from the node. A non-numeric value becomes -1, while a missing
    // attribute is not caught by this handler.
    if("[]".equals(paraType.getDimensions())) {
      try{
        maxOccurs = Integer.parseInt(paraType.getNode().getAttributes().getNamedItem(MAX_OCCURS).getNodeValue());
      }catch(NumberFormatException e){
        maxOccurs = -1;
      }
      type = paraType.getRefType();
    } else if(maxOccurs != 1) {
      throw new RuntimeException("Why maxOccurs != 1? maxOccurs is " + maxOccurs);
    } else {
      type = paraType;
    }

    // Currently, the simple type is wrapped 
    // by the DefinedElement and DefinedType when its constraint is not redefined.
    if(type.isSimpleType()){
      // Uses the first contained element's type, so the wrapped simple type is mapped as its
      // underlying type.
      type = ((ElementDecl)type.getContainedElements().firstElement()).getType();
    }
    
    // A null mapping means the schema must be built from the type's contained elements.
    TypeMapper typeMapper = TypeMapper.getType(type); // look for class type

    XSDConcreteComponent childType = null;
    boolean isOutboundMsgSObjectENS = false;
    if(typeMapper == null){
      // A base type is expected to have a registered mapping, so an unmapped one stops the build.
      if (type.isBaseType()) {
        final String msg = "Type: " + type.getQName().toString()
            + " needs register in " + TypeMapper.class.getName() + ", "
            + "Contact the Developer.";
        throw new NoSuchElementException(msg);
      }
      if(!isOutboundMsg){
        String typeName = paraType.getQName().getLocalPart();
        // Cuts the local name at its first "[", so a name like "Foo[]" becomes "Foo".
        int index = typeName.indexOf("[");
        if(index != -1) typeName = typeName.substring(0,index);
        // The local element in the container holds the bounds. The global element carries the name
        // and a new sequence complex type. childType becomes that type's model group, so the
        // children are added inside it.
        XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
        XSDElementDeclaration globalEle = SchemaUtil.createComplexGlobalElementAndType(containerGroup.getSchema(), paraName, typeName, XSDCompositor.SEQUENCE_LITERAL, isNillable);
        childType = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition)globalEle.getTypeDefinition());
        localEle.setResolvedElementDeclaration(globalEle);
      }
      else {
        String typeName = paraType.getQName().getLocalPart();
        int index = typeName.indexOf("[");
        if(index != -1) typeName = typeName.substring(0,index);
        // An outbound parameter named sObject takes its type from the enterprise sobject
        // namespace. The referenced schema is imported and told about the import, so the global
        // element can point at a type in another schema.
        if(paraName.equals("sObject")){
          XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs, maxOccurs);
          XSDComplexTypeDefinition targetClxType = SchemaUtil.createOutboundReferenceSobjectType("urn:sobject.enterprise.soap.sforce.com", typeName);
          XSDSchemaImpl refedSchema = (XSDSchemaImpl)targetClxType.getSchema();
          XSDSchema mainSchema = containerGroup.getSchema();
          XSDImport importEle = XSDFactory.eINSTANCE.createXSDImport();
          importEle.setNamespace(refedSchema.getTargetNamespace());
          importEle.setResolvedSchema(refedSchema);
          // Inserted at index 0 because XML Schema requires imports to come before the other
          // top-level components.
          mainSchema.getContents().add(0, importEle);
          refedSchema.imported(importEle);
          XSDElementDeclaration globalEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(), paraName, typeName, XSDCompositor.SEQUENCE_LITERAL, targetClxType, true, isNillable);
          childType = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition)globalEle.getTypeDefinition());
          localEle.setResolvedElementDeclaration(globalEle);
        } else {
          XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs,maxOccurs);
          XSDElementDeclaration globalEle = SchemaUtil.createComplexGlobalElementAndType(containerGroup.getSchema(), paraName, typeName, XSDCompositor.SEQUENCE_LITERAL, isNillable);
          childType = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition)globalEle.getTypeDefinition());
          localEle.setResolvedElementDeclaration(globalEle);
        }
      }
      // Collects child declarations. It takes those of an extension base type (or of its
      // referenced type when the base lists none), or for a DefinedElement those of its referenced
      // type, and then the type's own.
      List<Object> containedElements = new ArrayList<Object>();
      // special process base Type
      if (type instanceof DefinedType) {
        DefinedType definedType = (DefinedType) type;
        
        TypeEntry extType = definedType.getComplexTypeExtensionBase(null);
        if(extType != null){
            Vector extTypeContainedElements = extType.getContainedElements();
            if(extTypeContainedElements != null){
                containedElements.addAll(extTypeContainedElements);
            }else{
              if(extType.isReferenced()){
                TypeEntry extRefType = extType.getRefType();
                if(extRefType != null){
                  Vector extRefTypeContainedElements = extRefType.getContainedElements();
                  if(extRefTypeContainedElements != null){
                    containedElements.addAll(extRefTypeContainedElements);
                  }
                 }
                }
              }
          }
        
      }else if(type instanceof DefinedElement){
        TypeEntry refType = type.getRefType();
        if (refType != null) {
            Vector refTypeContainedElements = refType.getContainedElements();
            if (refTypeContainedElements != null) {
                containedElements.addAll(refTypeContainedElements);
            }
        }
   }
    
      // normal base type
      Vector typeContainedElements = type.getContainedElements();
      if(typeContainedElements != null){
          containedElements.addAll(typeContainedElements);
      }
      
      Iterator iter = containedElements.iterator();
      // Each child recurses into childType. Its minimum maps to 0 or 1; its maximum maps to 1, to
      // -1 for unbounded, or to 0 for any other bound.
      while (iter.hasNext()) {
        ElementDecl eleDecl = (ElementDecl) iter.next();
        final String namespaceOfEleDecl = eleDecl.getQName().getNamespaceURI();
        final TypeEntry _type = eleDecl.getType();
        createParameters(_type, HeaderParse.parseHeaderContainedName(eleDecl.getQName()), eleDecl.getNillable(),
          eleDecl.getMinOccursIs0() ? 0 : 1,
          eleDecl.getMaxOccursIsExactlyOne() ? 1
              : (eleDecl.getMaxOccursIsUnbounded() ? -1 : 0),
            (XSDModelGroup)childType, projectName, isOutboundMsg, isOutboundMsgSObjectENS, namespaceOfEleDecl, parentMutableSchema, forHeader, isDelete);
      }
    }
    else{
      // Mapped types take their schema type straight from TypeMapper for the project.
      childType = typeMapper.getSmType(projectName);
    } 
    
    // On the unmapped path childType is a model group, so neither branch below matches; this
    // section acts only on mapped types.
    if(childType != null){
      if(childType instanceof XSDSimpleTypeDefinition){
        if(!isOutboundMsg){
           // For delete, inbound ids are added inline with their simple type rather than through a
           // global element.
           if("ids".equals(paraName) && isDelete)
           {
        	   SchemaUtil.addSimpleTypeAndElement(containerGroup, (XSDSimpleTypeDefinition)childType, paraName, minOccurs,maxOccurs , null, isNillable);
        	   return;
           }
          // Other inbound simple values get a local element that refers to a named global element
          // of that simple type.
          XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)childType;
          XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs,maxOccurs);
          XSDElementDeclaration globalEle = SchemaUtil.createSimpleGlobalElement(containerGroup.getSchema(),paraName,simpleType, isNillable);
          localEle.setResolvedElementDeclaration(globalEle);
        }
        else{
          // Outbound simple values are added inline to the container.
          SchemaUtil.addSimpleTypeAndElement(containerGroup, (XSDSimpleTypeDefinition)childType, paraName, minOccurs,maxOccurs , null, isNillable);
        }
      }
      else if(childType instanceof XSDComplexTypeDefinition){
        XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)childType;
        // A mapped sObject type lives in a separate schema. It is imported at the front, as above,
        // before a global element named paraName with type paraName plus "Type" refers to it. The
        // only other difference from the else branch is the boolean true passed in.
        if(typeMapper.getQName().getLocalPart().equals("sObject")){
          // refer to sobject.xsd
          XSDSchemaImpl refedSchema = (XSDSchemaImpl)complexType.getSchema();
          XSDSchema mainSchema = containerGroup.getSchema();
          XSDImport importEle = XSDFactory.eINSTANCE.createXSDImport();
          importEle.setNamespace(refedSchema.getTargetNamespace());
          importEle.setResolvedSchema(refedSchema);
          mainSchema.getContents().add(0, importEle);
          refedSchema.imported(importEle);
          XSDElementDeclaration refedEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(), paraName, paraName.concat("Type"), XSDCompositor.SEQUENCE_LITERAL, complexType, true, isNillable);
          XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs,maxOccurs);
          localEle.setResolvedElementDeclaration(refedEle);
        } else {
          XSDElementDeclaration localEle = SchemaUtil.createLocalElementWitoutTypeReference(containerGroup, minOccurs,maxOccurs);
          XSDElementDeclaration refedEle = SchemaUtil.createComplexGlobalElement(containerGroup.getSchema(), paraName, paraName.concat("Type"), XSDCompositor.SEQUENCE_LITERAL, complexType, false, isNillable);
          localEle.setResolvedElementDeclaration(refedEle);
        }
      }
    }
  }

  /**
   * A null list adds nothing. SessionHeader, QueryOptions and DebuggingInfo are skipped regardless
   * of case. Every other header becomes an optional 0..1 complex element typed headerName plus
   * "Type" and is filled by createHeader.
   */
  public static void createHeaders(List<Pair<String, Element>> pairs, XSDModelGroup headersGroup, String projectName) {
    if (pairs != null){
      Iterator<Pair<String, Element>> iterPairs = pairs.iterator();
      while(iterPairs.hasNext()){
        final Pair<String, Element> _pair = iterPairs.next();
        final String headerName = _pair.getFirst();
        if(!"SessionHeader".equalsIgnoreCase(headerName) && !"QueryOptions".equalsIgnoreCase(headerName) && !"DebuggingInfo".equalsIgnoreCase(headerName)){
          XSDModelGroup headerGroup = XSDUtility.addComplexTypeElement(headersGroup, headerName, headerName.concat("Type"), 0, 1, XSDCompositor.SEQUENCE_LITERAL);
          createHeader(_pair.getSecond(), headerGroup, projectName);
        }
      }
    }
  }
  
  /**
   * Unlike createParameters, this method turns maxOccurs "unbounded" into -1. A missing or other
   * unparsable value falls back to 1.
   */
  private static void createHeader(Element headerElement, XSDModelGroup headerGroup, String projectName) {
    HeaderParse hp = new HeaderParse(headerElement);
    Iterator<ElementDecl> iter = hp.getContainedElements().iterator();
    while (iter.hasNext()) {
      ElementDecl containedElement = (ElementDecl) iter.next();
      TypeEntry paraType = containedElement.getType();

      int minOccurs;
      int maxOccurs;

      final Node node = paraType.getNode();

      try {
        minOccurs = Integer.parseInt(node.getAttributes().getNamedItem("minOccurs").getNodeValue());
      }
      catch (final Exception e) {
        minOccurs = 1;
      }
      try {
        String nodeValue = node.getAttributes().getNamedItem(MAX_OCCURS).getNodeValue();
        if("unbounded".equalsIgnoreCase(nodeValue)){
          maxOccurs = -1;
        }else
          maxOccurs = Integer.parseInt(nodeValue);
      }
      catch (final Exception e) {
        maxOccurs = 1;
      }

      TypeMapper typeMapper = TypeMapper.getType(paraType); // look for class type

      // Mapped types are added inline as simple or complex elements and are never nillable. A
      // mapping with no schema type adds nothing.
      if (typeMapper != null) {
        final XSDTypeDefinition definedType = typeMapper.getSmType(projectName);
        if (definedType != null) {
          String eleName = HeaderParse.parseHeaderContainedName(containedElement.getQName());
          if (definedType instanceof XSDSimpleTypeDefinition) {
            XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)definedType;
            SchemaUtil.addSimpleTypeAndElement(headerGroup, simpleType, eleName, minOccurs, maxOccurs, null, false);
          }
          else {
            XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition)definedType;
            SchemaUtil.addComplexTypeAndElement(headerGroup, complexType, eleName, minOccurs, maxOccurs, false);
          }
        }
      }
      else {
        // Unmapped entries resolve through their referenced type, which must be non-null and must
        // not be a base type.
        TypeEntry type = paraType.getRefType();
        boolean isOutboundMsg = false;
        boolean isOutboundMsgSObjectENS = false;
        if (type.isBaseType()) {
          final String msg = "Type: " + type.getQName().toString()
              + " needs register in " + TypeMapper.class.getName() + ", "
              + "Contact the Developer.";
          throw new NoSuchElementException(msg);
        }
        String typeName = paraType.getQName().getLocalPart();
        int index = typeName.indexOf("[");
        if(index != -1) typeName = typeName.substring(0,index);
        String paraName = HeaderParse.parseHeaderContainedName(containedElement.getQName());
        // Builds the complex element inside the header. Its children are then gathered as in
        // createParameters, but without the DefinedElement case.
        XSDModelGroup group = XSDUtility.addComplexTypeElement(headerGroup, paraName, typeName, minOccurs, maxOccurs, XSDCompositor.SEQUENCE_LITERAL);
        boolean isSObject = paraName.equals("sObject");
        List<Object> containedElementsList = new ArrayList<Object>();
        if (type instanceof DefinedType) {
          DefinedType definedType = (DefinedType) type;

          TypeEntry extType = definedType.getComplexTypeExtensionBase(null);
          if(extType != null){
            final Vector extTypeContainedElements = extType.getContainedElements();
            if(extTypeContainedElements != null){
              containedElementsList.addAll(extTypeContainedElements);
            }else if(extType.isReferenced() && extType.getRefType() != null && extType.getRefType().getContainedElements() != null){
              containedElementsList.addAll(extType.getRefType().getContainedElements());
            }
          }
        }
        if(type.getContainedElements() != null){
          containedElementsList.addAll(type.getContainedElements());
        }
        Iterator nestedElements = containedElementsList.iterator();
        while (nestedElements.hasNext()) {
          ElementDecl eleDecl = (ElementDecl) nestedElements.next();
          final String namespaceOfEleDecl = eleDecl.getQName().getNamespaceURI();
          final TypeEntry _type = eleDecl.getType();
          // Children recurse in inbound mode with forHeader true and isDelete false, using the new
          // group's own schema as the parent schema.
          createParameters(_type, HeaderParse.parseHeaderContainedName(eleDecl.getQName()), eleDecl.getNillable(),
            eleDecl.getMinOccursIs0() ? 0 : 1,
            eleDecl.getMaxOccursIsExactlyOne() ? 1
                : (eleDecl.getMaxOccursIsUnbounded() ? -1 : 0),
            (XSDModelGroup)group, projectName, isOutboundMsg, isOutboundMsgSObjectENS, namespaceOfEleDecl, ((XSDModelGroup)group).getSchema(), true, false);
        }
      }
    }
  }
}
