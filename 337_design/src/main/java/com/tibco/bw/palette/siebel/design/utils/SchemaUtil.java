package com.tibco.bw.palette.siebel.design.utils;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.palette.siebel.sblcom.SblAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblBizBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblDirection;
import com.tibco.bw.palette.siebel.sblcom.SblFieldDataType;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblParameterDataType;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * This class defines a set of utility methods that help generate and manipulate XSDComplexTypeDefinition
 * elements from Siebel Business Object or Integration object.
 */
public class SchemaUtil {
	
	private static boolean isDebug = false;
	
	/**
	 * This class is used to store occurs of element attribute nodes.
	 */
	private static final class Occur{

		int maxOccur;
		int minOccur;
		
		/**
		 * The constructor takes max before min, the reverse of the min/max argument order used by
		 * XSDUtility.addComplexTypeElement.
		 */
		public Occur(int maxOccur, int minOccur) {
			this.maxOccur = maxOccur;
			this.minOccur = minOccur;
		}

		public int getMaxOccur() {
			return maxOccur;
		}

		public int getMinOccur() {
			return minOccur;
		}
		
	}
	
	/**
	 * Maps the Siebel cardinality to XSD bounds, with -1 standing for unbounded as in the EMF XSD
	 * model. ZERO_OR_MORE gives 0..-1 and ONE_OR_MORE gives 1..-1. Any other value also falls back
	 * to 0..unbounded.
	 */
	private static Occur getCardinality(SblIntComp intComp){
		switch(intComp.getCardinality()){
		case ZERO_OR_ONE:
			return new Occur(1, 0);
		case ZERO_OR_MORE:
			return new Occur(-1, 0);
		case ONE_OR_MORE:
			return new Occur(-1, 1);
		case ONE:
			return new Occur(1,1);
		default:
			return new Occur(-1, 0);
		}
	}
	
	/**
	 * This method is used to generate a XSDComplexTypeDefinition input XSD element
	 * from Siebel Integration Object's top level element.
	 * 
	 * @param parent - XSDModelGroup container where the new element will be added
	 * @param intBiz - SblIntComp
	 */
	public static void generateInputXsdFromSiebelIO(XSDModelGroup parent, SblIntComp intBiz){
		// Input element names come from the integration component XML tag, while the output
		// variant uses the component name.
		String intBizEleName = NCNameUtils.escapeXMLName(intBiz.getIntCompXMLTag());
		
		String intBizEleContainerName = null;
		// A primary component's container is named after the integration object, e.g. "ListOf"
		// plus the object name. Child components use their own tag instead.
		if (intBiz.isPrimary()){
			intBizEleContainerName = NCNameUtils.escapeXMLName("ListOf"+intBiz.getIntObjName());
		} else {
			intBizEleContainerName = NCNameUtils.escapeXMLName("ListOf"+intBiz.getIntCompXMLTag());
		}
		
		XSDModelGroup containerEle = XSDUtility.addComplexTypeElement(parent, intBizEleContainerName, intBizEleContainerName+"Type", 
				0, 1, XSDCompositor.SEQUENCE_LITERAL);
		
		Occur occur = getCardinality(intBiz);
		// Only the repeated element carries the component's cardinality. Its wrapping ListOf
		// container is always 0..1.
		XSDModelGroup element = XSDUtility.addComplexTypeElement(containerEle, intBizEleName, intBizEleName+"Type", 
				occur.getMinOccur(), occur.getMaxOccur(), XSDCompositor.SEQUENCE_LITERAL);
		
		//add attributes
		for (SblAttribute attr:intBiz.getAttributes()){
			// Only attributes marked as used are emitted, and each is an optional single element
			// regardless of Siebel's required flag.
			if (attr.isUse()){
				String eleName = NCNameUtils.escapeXMLName(attr.getName());
				XSDUtility.addSimpleTypeElement(element, eleName, mapSiebelFieldType2XsdType(attr.getType()), 
					0, 1);
			}
		}

		//add sub elements
		for (SblBizBase biz:intBiz.getContents()){
			// Child integration components are nested inside this element, so the schema mirrors
			// the component tree. Contents of any other kind are skipped.
			if (biz instanceof SblIntComp){
				generateInputXsdFromSiebelIO(element, (SblIntComp)biz);
			}
		}
	}
	
	/**
	 * This method is used to generate a XSDComplexTypeDefinition output XSD element
	 * from Siebel Integration Object's top level element.
	 * 
	 * @param parent - XSDModelGroup container where the new element will be added
	 * @param intComp - SblIntComp
	 */
	public static void generateOutputXsdFromSiebelIO(XSDModelGroup parent, SblIntComp intComp){
		String intBizEleName = NCNameUtils.escapeXMLName(intComp.getName());
		String intBizEleContainerName = null;
		
		if (intComp.isPrimary()){
			intBizEleContainerName = NCNameUtils.escapeXMLName("ListOf"+intComp.getIntObjName());
		} else {
			intBizEleContainerName = NCNameUtils.escapeXMLName("ListOf"+intComp.getName());
		}
		
		XSDModelGroup containerEle = XSDUtility.addComplexTypeElement(parent, intBizEleContainerName, intBizEleContainerName+"Type", 
				0, 1, XSDCompositor.SEQUENCE_LITERAL);
		
		getCardinality(intComp);
		// The output element is always 0..unbounded, whatever the component's cardinality.
		XSDModelGroup element = XSDUtility.addComplexTypeElement(containerEle, intBizEleName, intBizEleName+"Type", 
				0, -1, XSDCompositor.SEQUENCE_LITERAL);
		
		for (SblAttribute attr:intComp.getAttributes()){
			boolean isRequired = attr.isRequired();
			
			if (attr.isUse()){
				String eleName = NCNameUtils.escapeXMLName(attr.getName());
				// Required attributes become mandatory (minOccurs 1), all others optional.
				XSDUtility.addSimpleTypeElement(element, eleName, mapSiebelFieldType2XsdType(attr.getType()), 
						isRequired?1:0, 1);
			}
		}

		for (SblBizBase biz:intComp.getContents()){
			if (biz instanceof SblIntComp){
				generateOutputXsdFromSiebelIO(element, (SblIntComp)biz);
			}
		}
	}
	
	/**
	 * This method is used to generate a XSDComplexTypeDefinition query input XSD element
	 * from Siebel Business Object's one level element.
	 * 
	 * @param parent - XSDModelGroup container where the new element will be added
	 * @param parentBiz - SblBizCompBase
	 */
	public static void generateQueryInputXsdFromSiebelBO(XSDModelGroup parent, SblBizCompBase parentBiz){
		String parentEleName = NCNameUtils.escapeXMLName(parentBiz.getName());
	
		int minOccur = 0;
		// Only a primary business component is mandatory (minOccurs 1). Every other component, and
		// any SblBizCompBase that is not a SblBusComp, is optional.
		if (parentBiz instanceof SblBusComp && ((SblBusComp)parentBiz).isPrimary()){
			minOccur = 1;
		}
		
		XSDModelGroup element = XSDUtility.addComplexTypeElement(parent, parentEleName, parentEleName+"Type", 
				minOccur, 1, XSDCompositor.SEQUENCE_LITERAL);
		
		for (SblAttribute attr:parentBiz.getAttributes()){
			if (attr.isUse()){
				String eleName = NCNameUtils.escapeXMLName(attr.getName());
				XSDUtility.addSimpleTypeElement(element, eleName, mapSiebelFieldType2XsdType(attr.getType()), 
						0, 1);
			}
		}

		//add sub elements
		for (SblBizBase biz:parentBiz.getContents()){
			if (biz instanceof SblBizCompBase){
				generateQueryInputXsdFromSiebelBO(element, (SblBizCompBase)biz);
			}
		}
	}

	/**
	 * This method is used to generate a XSDComplexTypeDefinition input XSD element
	 * from Siebel Business Object's one level element.
	 * 
	 * @param parent - XSDModelGroup container where the new element will be added
	 * @param parentBiz - SblBizCompBase
	 */
	public static void generateInputXsdFromSiebelBO(XSDModelGroup parent, SblBizCompBase parentBiz){
		String parentEleName = NCNameUtils.escapeXMLName(parentBiz.getName());
	
		int minOccur = 0;
		if (parentBiz instanceof SblBusComp && ((SblBusComp)parentBiz).isPrimary()){
			minOccur = 1;
		}
		
		XSDModelGroup element = XSDUtility.addComplexTypeElement(parent, parentEleName, parentEleName+"Type", 
				minOccur, 1, XSDCompositor.SEQUENCE_LITERAL);
		
		for (SblAttribute attr:parentBiz.getAttributes()){
			if (attr.isUse()){
				boolean isRequired = false;
				
				// required when the match field refers to this business component
				if (attr instanceof SblBusCompAttribute){
					SblBusCompAttribute bcAttr = (SblBusCompAttribute)attr;
					// A match field has the form "BusComp.Field". For a match field of
					// "Contact.Last Name" under a component named "Contact", the prefix matches
					// and the element becomes required. A value without a dot never makes it
					// required.
					if (bcAttr.getMatchField() != null && bcAttr.getMatchField().length() > 0 && bcAttr.getMatchField().indexOf(".")!=-1){
						String matchBC = bcAttr.getMatchField().split("\\.")[0];
						// The comparison uses the raw component name, not the escaped XML name.
						if (parentBiz.getName().equals(matchBC)){
							isRequired = true;
						}
					}
				}
				
				String eleName = NCNameUtils.escapeXMLName(attr.getName());
				XSDUtility.addSimpleTypeElement(element, eleName, mapSiebelFieldType2XsdType(attr.getType()), 
						isRequired?1:0, 1);
			}
		}

		//add sub elements
		for (SblBizBase biz:parentBiz.getContents()){
			if (biz instanceof SblBizCompBase){
				generateInputXsdFromSiebelBO(element, (SblBizCompBase)biz);
			}
		}
	}
	
	/**
	 * This method is used to generate a XSDComplexTypeDefinition query output XSD element
	 * from Siebel Business Object's one level element.
	 * 
	 * @param parent - XSDModelGroup container where the new element will be added
	 * @param parentBiz - SblBizCompBase
	 * @param firstOccurance - whether a Status element is added to the parent
	 */
	public static void generateQueryOutputXsdFromSiebelBO(XSDModelGroup parent, SblBizCompBase parentBiz, boolean firstOccurance){
		
		String parentEleName = NCNameUtils.escapeXMLName(parentBiz.getName());
				
		// Status is added to the parent before the component element, so it comes first in the
		// sequence. Recursive calls pass false, so it appears only once at the top.
		if (firstOccurance) {	
			//add Status element
			XSDUtility.addSimpleTypeElement(parent, "Status", "string", 1, 1);
		}
		
		XSDModelGroup element = XSDUtility.addComplexTypeElement(parent, parentEleName, parentEleName+"Type", 
				0, -1, XSDCompositor.SEQUENCE_LITERAL);

		for (SblAttribute attr:parentBiz.getAttributes()){
			if (attr instanceof SblBusCompAttribute){
				SblBusCompAttribute bcAttr = (SblBusCompAttribute)attr;
				// Only visible, active, non-calculated business component fields are output, all
				// typed as string. Attributes that are not SblBusCompAttribute are left out.
				if (!bcAttr.isHidden() && !bcAttr.isInactive() && !bcAttr.isCalculated()){
					XSDUtility.addSimpleTypeElement(element, NCNameUtils.escapeXMLName(bcAttr.getName()), "string", 0, 1);
				}
			}
		}
		
		//add sub elements
		for (SblBizBase biz:parentBiz.getContents()){
			if (biz instanceof SblBizCompBase){
				generateQueryOutputXsdFromSiebelBO(element, (SblBizCompBase)biz, false);
			}
		}
	}
	
	/**
	 * This method is used to generate a XSDComplexTypeDefinition output XSD element
	 * from Siebel Business Object's one level element.
	 * 
	 * @param parent - XSDModelGroup container where the new element will be added
	 * @param parentBiz - SblBizCompBase
	 */
	public static void generateOutputXsdFromSiebelBO(XSDModelGroup parent, SblBizCompBase parentBiz){
		String parentEleName = NCNameUtils.escapeXMLName(parentBiz.getName());
				
		XSDModelGroup element = XSDUtility.addComplexTypeElement(parent, parentEleName, parentEleName+"Type", 
				0, 1, XSDCompositor.SEQUENCE_LITERAL);

		//add status and Id elements
		XSDUtility.addSimpleTypeElement(element, "Status", "string", 1, 1);
		// Status and Id precede the nested child elements in the sequence. No field elements are
		// generated for this output.
		XSDUtility.addSimpleTypeElement(element, "Id", "string", 0, 1);

		//add sub elements
		for (SblBizBase biz:parentBiz.getContents()){
			if (biz instanceof SblBizCompBase){
				generateOutputXsdFromSiebelBO(element, (SblBizCompBase)biz);
			}
		}
	}
	
	/**
	 * This utility method is used to print an XSDSchema into Console.
	 * Used for debugging purposes.
	 * 
	 * @param xsdSchema
	 */
	public static void printXSDElementDeclarationToConsole(XSDSchema xsdSchema){
		// isDebug is false and never set here, so the method returns at once unless the flag is
		// changed.
		if (!isDebug){
			return;
		}
		
		if (xsdSchema == null){
			System.err.println("The printed XSDSchema can't be empty.");
		}
		
		try {
			// Serialization works on the DOM element, so it is built first when the schema has
			// none yet.
			if (xsdSchema.getElement() == null){
				xsdSchema.updateElement();
			}
			XSDResourceImpl.serialize(System.out, xsdSchema.getElement());
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * Map Siebel BO's field type to XML schema's simple type.
	 * 
	 * @param type
	 * @return
	 */
	public static String  mapSiebelFieldType2XsdType(SblFieldDataType type){
		// Every type maps to string except CLOB, which maps to base64Binary. A null type throws
		// NullPointerException in the switch.
		switch(type){
		case DTYPE_TEXT:
			return "string";
		case DTYPE_BOOL:
			return "string";
		case DTYPE_TIME:
			return "string";
		case DTYPE_DATE:
			return "string";
		case DTYPE_DATETIME:
			return "string";
		case DTYPE_UTCDATETIME:
			return "string";
		case DTYPE_ID:
			return "string";
		case DTYPE_INTEGER:
			return "string";
		case DTYPE_NOTE:
			return "string";
		case DTYPE_NUMBER:
			return "string";
		case DTYPE_CLOB:
			return "base64Binary";
		case DTYPE_CURRENCY:
			return "string";
		case DTYPE_PHONE:
			return "string";
		default:
			return "string";
		}
	}
	
	/**
	 * This utility method is used to return all Siebel Business Service's parameters with specific direction(s).
	 * Direction can be a single value or multiple values.
	 * 
	 * @param params
	 * 			List<SblBsMethodParameter> parameters included in Siebel Business Service object.
	 * @param directions
	 * @return
	 * 			SblBsMethodParameter The SblBsMethodParameter that match a list of specified directions.
	 */
	public static List<SblBsMethodParameter> getParameters(List<SblBsMethodParameter> params, SblDirection...directions){
		// Always returns a new list, which is empty when params is null or no directions are
		// given. Parameter order is kept.
		List<SblBsMethodParameter> list = new ArrayList<SblBsMethodParameter>();

		if (params == null) {
			return list;
		}
		
		for (SblBsMethodParameter para: params){
			boolean include = false;
			for (SblDirection direction: directions){
				if (direction.equals(para.getDirection())){
					include = true;
					// Stopping at the first match keeps a parameter from being added twice when
					// directions repeat.
					break;
				}
			}
			if (include){
				list.add(para);
			}
		}

		return list;
	}
	
	/**
	 * This utility method is used to identify whether the incoming data type is a primitive type.
	 * Currently only supports String, Number, Date type.
	 * 
	 * @param dataType
	 * @return
	 */
	public static boolean isPrimitiveType(SblParameterDataType dataType){
		// Calling equals on the constants makes a null dataType return false.
		if (SblParameterDataType.STRING.equals(dataType) || SblParameterDataType.NUMBER.equals(dataType) 
				|| SblParameterDataType.DATE.equals(dataType)){
			return true;
		}
		return false;
	}
	
	/**
	 * This utility method is used to remove unused attributes from the Siebel Object.
	 * This method traverses the object hierarchy and removes any attribute which is not marked as used.
	 * 
	 * @param biz
	 */
	public static void removeUnusedAttributes(SblBizCompBase biz){
		// Unused attributes are collected first and removed afterwards. Removing them during the
		// for-each would throw ConcurrentModificationException.
		List<SblBizBase> unUsedAttrs = new ArrayList<SblBizBase>();
		for(SblAttribute attr: biz.getAttributes()){
			if (!attr.isUse()){
				((List) unUsedAttrs).add(attr);
			}				
		}
		
		// The attribute list of biz is changed in place, and the recursion below repeats this for
		// every nested component.
		biz.getAttributes().removeAll(unUsedAttrs);
		
		for (SblBizBase obj:biz.getContents()){
			if (obj instanceof SblBizCompBase){
				removeUnusedAttributes((SblBizCompBase)obj);
			}
		}
	}
	
	/**
	 * This method is used to add an XSDComplexTypeDefinition element to an XSDModelGroup container.
	 * 
	 * @param xsdmodelgroup - XSDModelGroup container where the new element will be added
	 * @param type - XSDComplexTypeDefinition 
	 * @param eleName - element name
	 * @param minOccurs 
	 * @param maxOccurs
	 */
	public static void addComplexTypeElement(XSDModelGroup xsdmodelgroup, XSDComplexTypeDefinition type, 
			String eleName, int minOccurs, int maxOccurs)
    {
        // The model group must already belong to a schema, since its target namespace is copied
        // onto the new element.
        XSDSchema xsdschema = xsdmodelgroup.getSchema();
        String namespace = xsdschema.getTargetNamespace();
        XSDParticle xsdparticle = XSDFactory.eINSTANCE.createXSDParticle();
        xsdparticle.setMinOccurs(minOccurs);
        xsdparticle.setMaxOccurs(maxOccurs);
        XSDElementDeclaration xsdelementdeclaration = XSDFactory.eINSTANCE.createXSDElementDeclaration();
        xsdelementdeclaration.setTargetNamespace(namespace);
        xsdelementdeclaration.setName(eleName);
        xsdelementdeclaration.setTypeDefinition(type);
        xsdparticle.setContent(xsdelementdeclaration);
        // The type is added to the schema as a top-level definition, and the element refers to it
        // by type.
        xsdschema.getContents().add(type);
        xsdmodelgroup.getContents().add(xsdparticle);
    }
	
	/**
	 * This method is used to add an XSDComplextTypeDefinition.
	 * 
	 * @param xsdschema - XSDSchema container where the new element will be added
	 * @param typeName - element defination name
	 * @param xsdcompositor - XSDCompositor
	 * @return
	 */
	public static XSDComplexTypeDefinition addComplextTypeDefinition(XSDSchema xsdschema, String typeName, XSDCompositor xsdcompositor)
    {
        // Builds a named complex type whose content is a single particle wrapping an empty model
        // group with the given compositor. The type is added to the schema and returned.
        XSDComplexTypeDefinition xsdcomplextypedefinition = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
        xsdcomplextypedefinition.setTargetNamespace(xsdschema.getTargetNamespace());
        xsdcomplextypedefinition.setName(typeName);
        XSDParticle xsdparticle = XSDFactory.eINSTANCE.createXSDParticle();
        XSDModelGroup xsdmodelgroup = XSDFactory.eINSTANCE.createXSDModelGroup();
        xsdmodelgroup.setCompositor(xsdcompositor);
        xsdparticle.setContent(xsdmodelgroup);
        xsdcomplextypedefinition.setContent(xsdparticle);
        // Content and content type are set to the same particle.
        xsdcomplextypedefinition.setContentType(xsdparticle);
        xsdschema.getContents().add(xsdcomplextypedefinition);
        return xsdcomplextypedefinition;
    }
	
	/**
	 * This method is used to add an attribute to a XSDComplexTypeDefinition.
	 * 
	 * @param typeDef
	 * @param name
	 * @param type
	 */
	public static void addAttributeNode(XSDComplexTypeDefinition typeDef, String name, String type)
    {  
		// typeDef must already be attached to a schema to supply the namespace.
		XSDSchema xsdschema = typeDef.getSchema();
        String namespace = xsdschema.getTargetNamespace();
        
        XSDAttributeDeclaration attr = XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
        attr.setName(name);
        attr.setTypeDefinition(XSDUtility.getSimpleTypeDefinition(type));
        attr.setTargetNamespace(namespace);
        XSDAttributeUse use = XSDFactory.eINSTANCE.createXSDAttributeUse();
        use.setContent(attr);
        // The attribute is always optional. It is appended after any existing attribute uses.
        use.setUse(XSDAttributeUseCategory.OPTIONAL_LITERAL);
        
        typeDef.getAttributeContents().add(use);   

    }
	
}
