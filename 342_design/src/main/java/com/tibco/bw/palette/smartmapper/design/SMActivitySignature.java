/*
 * Builds XSD schema fragments that describe a smart-mapper activity's input and output from an ER
 * model. The fragments cover a root schema and root group (optionally under an exception element),
 * elements for an entity's key parts, participant elements for a relationship, and fixed-shape
 * groups for dynamic entities. The namespace and compilation come from the inherited
 * createNamespace and compileSchema. The group returned by buildRootGroup is what the entity and
 * relationship builders fill, and compileRootSchema then resolves the root element by name.
 * Whether an element is required is expressed as minOccurs 1 or 0.
 */
package com.tibco.bw.palette.smartmapper.design;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.sharedresource.smartmapper.model.helper.CheckUtils;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.ERModel;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Entity;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.KeyPart;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Participant;
import com.tibco.bw.sharedresource.smartmapper.model.smartmapper.Relationship;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public   abstract class   SMActivitySignature extends BWActivitySignature{

	
	
	/**
	 * indicate whether has input
	 * @return
	 */
	public boolean hasInput()
	{
		return true ;
	}
	
	
	/**
	 * indicate whether has out put 
	 * @return
	 */
	public boolean hasOutput()
	{
		return true ;
	}
	
	protected XSDSchema buildRootSchema(Object... params)
	{
		// The namespace comes from the inherited createNamespace, which receives the caller's
		// params unchanged.
		return XSDUtility.createSchema(createNamespace(params));
	}
	
	/**
	 * There are four cases. With a name and hasException, a top-level SmartMapperException element
	 * is created and an optional (0..1) element named rootName is nested inside it; for "Out" that
	 * gives SmartMapperException{msgCode, msg, errCode, Out?}, and Out's group is returned. With
	 * only a name, a top-level element rootName is returned. With only hasException, the exception
	 * group is returned. With neither, null is returned, so callers must handle null.
	 */
	protected XSDModelGroup buildRootGroup(XSDSchema schema , String rootName , boolean hasException)
	{
		XSDModelGroup modelGroup = null ;
		
		if(CheckUtils.isNotEmpty(rootName))
		{
			if(hasException)
			{
				XSDModelGroup complexGroup = createExceptionGroup(schema);
				modelGroup = createComplexGroup(complexGroup, rootName , 0 , 1);
			}
			else
			{
				modelGroup = XSDUtility.addComplexTypeElement(schema, rootName, rootName, XSDCompositor.SEQUENCE_LITERAL);
			}			
			
		}
		else
		{
			if(hasException)
			{
				modelGroup = createExceptionGroup(schema);
			}
		}
		
		return modelGroup ;
	}
	
	
	
	protected XSDElementDeclaration compileRootSchema(XSDSchema rootSchema ,  String rootElement)
	{
		Object schema = null;
		// The schema is compiled first so that the element named rootElement can be resolved from
		// it.
		XSDElementDeclaration  rootElemDec= compileSchema(rootSchema).resolveElementDeclaration(rootElement);
		return rootElemDec; 
		
		
		
	}

	@Deprecated
	protected int booleanToInt(boolean b)
	{
		// Maps true to 1 and false to 0, the same minOccurs convention that isRequired returns.
		int value = 0 ;
		if(b){
			value = 1 ;
		}
		return  value;
		
	}
	
	/**
	 * A key part is required when it is marked required or is a key.
	 * @param keyPart
	 * @return 1 if required, otherwise 0
	 */
	protected int isRequired(KeyPart keyPart)
	{
		boolean is_required = keyPart.isIs_Required()||keyPart.isKey();
		return is_required?1:0; 
	}
		
	/**
	 * 
	 * @param modelGroup
	 * @param entity
	 * @param withReserver
	 * @param withManaged
	 * @param withRequired
	 */
	protected void buildEntityGroup(XSDModelGroup modelGroup ,Entity entity,boolean withReserver , boolean withManaged , boolean withRequired)
	{
		
		EList<KeyPart> keyParts = entity.getKeyParts();
		int is_requried = 0;
		
		
		// The minOccurs for each part is chosen as follows. With withRequired set, it is 0 unless
		// withManaged is also set, in which case isRequired decides. Without withRequired,
		// isRequired always decides. For example, a key part with withRequired true and
		// withManaged false gets 0 despite being a key.
		for(Iterator<KeyPart> i = keyParts.iterator();i.hasNext();)
		{
			KeyPart part = i.next();
			if(withRequired){
			    is_requried = 0;
				if(withManaged){
					is_requried = isRequired(part);
				}
			}else{
			    is_requried = isRequired(part);
			}
			
			// For managed entities, buildkeyPartGroup ignores is_requried and emits every part as
			// 1..1.
			if(entity.isTIBCO_Managed_Entity()){
				buildkeyPartGroup(part, modelGroup, entity, withReserver,true,is_requried);
			}else{
				buildkeyPartGroup(part, modelGroup, entity, withReserver,false,is_requried);	
			}
	
		}
				
	}
	
	
	
	
	/** 
	 * @param modelGroup 
	 * @param entity
	 * @param withReserver
	 */
	protected void buildkeyPartGroup(KeyPart part,XSDModelGroup modelGroup , Entity entity , boolean withReserver,boolean is_TIBCO_Managed,int is_required)
	{
	    // Managed entities get every key part as a mandatory 1..1 element, whatever withReserver
	    // or is_required say.
	    if(is_TIBCO_Managed){
	        XSDUtility.addSimpleTypeElement(modelGroup, part.getName(), 
	                getTypeString(part.isIntegerType()), 1, 1);
	    }else{
	        // input
	        if(withReserver)
	        {
	            XSDUtility.addSimpleTypeElement(modelGroup, part.getName(), 
	                    getTypeString(part.isIntegerType()), is_required, 1);
	           
	        }
	        // output
	        if(!withReserver && part.isKey())
	        {
	            XSDUtility.addSimpleTypeElement(modelGroup, part.getName(), 
	                    getTypeString(part.isIntegerType()), is_required, 1);
	        }
	    }
	}
	
	/**
	 * Returns the XSD built-in type name that is passed as the element type to XSDUtility.
	 */
	public String getTypeString(boolean isIntegetType)
	{
		if(isIntegetType)
		{
			return "integer";
		}
		else
		{
			return "string" ;
		}
	}

	
	/**
	 * Adds a required "name" element and, for create, an optional instanceID element, plus
	 * timestamps when typeName is "outputParticipantName". Next comes a required inputParticipant
	 * element built in non-create, non-ID form. Then a second element is added: a repeating
	 * (0..unbounded) element called `name` for create, or a typeName element for other calls. The
	 * same group is returned.
	 */
	protected XSDModelGroup buildRelationshipGroupForDynamic(XSDModelGroup group, String instance_name,String key_type,String key_name , boolean isRuntime,
			boolean isCreate, String typeName,String name)
			{
		// install construction group data
		XSDUtility.addSimpleTypeElement(group, "name", "string", 1, 1);

		if (isCreate) {
			XSDUtility.addSimpleTypeElement(group, "instanceID", "string", 0, 1);
			if ("outputParticipantName".equals(typeName)) {
				XSDUtility.addSimpleTypeElement(group, "createTimestamp", "string", 0, 1);
				XSDUtility.addSimpleTypeElement(group, "updateTimestamp", "string", 0, 1);
			}

		}
		XSDModelGroup modelGroup = XSDUtility.addComplexTypeElement(group,
				"inputParticipant", "inputParticipant", 1, 1, XSDCompositor.SEQUENCE_LITERAL);
		buildEntityGruopForDynamic(modelGroup, instance_name,key_type,key_name , isRuntime,
				false, false);

		XSDModelGroup revertGroup = null;
		if (isCreate)
			revertGroup = XSDUtility.addComplexTypeElement(group, name, name, 0,
				Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		else {
			// In the non-create "outputParticipantName" case the element is a plain optional
			// string, so revertGroup stays null and no entity content is nested.
			if ("outputParticipantName".equals(typeName)) {
				XSDUtility.addSimpleTypeElement(group, typeName, "string",
						0, 1);
			} else {
				revertGroup = XSDUtility.addComplexTypeElement(group, typeName, typeName, 0, 1,
					XSDCompositor.SEQUENCE_LITERAL);
			}
		}
		if (revertGroup != null) {
			// Passing isID true here makes the create case add the timestamp elements inside each
			// repeated entry.
			if ("outputParticipantName".equals(typeName)) {
				buildEntityGruopForDynamic(revertGroup, instance_name,key_type,key_name , isRuntime,
						isCreate, true);
			} else {
				buildEntityGruopForDynamic(revertGroup, instance_name,key_type,key_name , isRuntime,
						isCreate, false);
			}
		}

		return group;
	}

	/**
	 * The entity holds a required name and a repeating "field" element. Outside create, each field
	 * has a key element named key_name in lower case (string when key_type is "Name", otherwise
	 * integer) and a value. For example, "Name" and "ID" give field{id:string, value:string}. For
	 * create, fields are index, optional name and value. key_name must be non-null when isCreate
	 * is false.
	 */
	protected XSDModelGroup buildEntityGruopForDynamic(
			XSDModelGroup group,String instance_name,String key_type,String key_name, boolean isRuntime, boolean isCreate, boolean isID) {
		
		XSDUtility.addSimpleTypeElement(group, "name", "string", 1, 1);
		if (isCreate && isID) {
			XSDUtility.addSimpleTypeElement(group, "createTimestamp", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(group, "updateTimestamp", "string", 0, 1);
		}

		XSDModelGroup fieldGroup = XSDUtility.addComplexTypeElement(group, "field",
				"field", 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		if (!isCreate) {
			if ("Name".equals(key_type)) {
				XSDUtility.addSimpleTypeElement(fieldGroup, key_name.toLowerCase(), "string", 1,
						1);
			} else {
				XSDUtility.addSimpleTypeElement(fieldGroup, key_name.toLowerCase(), "integer",
						1, 1);
			}
			XSDUtility.addSimpleTypeElement(fieldGroup, "value", "string", 1, 1);
		} else {
			XSDUtility.addSimpleTypeElement(fieldGroup, "index", "integer", 1, 1);
			XSDUtility.addSimpleTypeElement(fieldGroup, "name", "string", 0, 1);
			XSDUtility.addSimpleTypeElement(fieldGroup, "value", "string", 1, 1);
		}

		return group;
	}
	
	
	
	/**
	 * 
	 * @param modelGroup 
	 * @param rship
	 * @param file
	 * @param parameter
	 * @param isInput
	 * @param isRuntime
	 * @param xmlElement
	 * @param maxOccurs
	 * @return the participant groups, or null if there is no relationship
	 */
	public XSDModelGroup buildRelationShipGroup(XSDModelGroup modelGroup , Relationship rship , String file , EObject parameter ,
			boolean isInput ,  boolean isRuntime , boolean xmlElement , int maxOccurs)
			{
		
		// A null relationship adds nothing and yields null instead of the group.
		if(rship!=null){			
			XSDModelGroup modelGroup_1 = buildParticipantGroups(modelGroup,rship,file,parameter, isInput, isRuntime,xmlElement,  rship.getParticipant(), maxOccurs);
			return modelGroup_1;
		}
		return null;
	}
	
	/**
	 * Adds a group for each participant entity; unless wrapperModelgroup is set,
	 * only the entity named in the parameter is added.
	 * @param modelGroup
	 * @param rship
	 * @param filePath
	 * @param parameter
	 * @param isInput
	 * @param isRuntime
	 * @param wrapperModelgroup
	 * @param participants
	 * @param maxOccurs
	 * @return
	 */
	private XSDModelGroup buildParticipantGroups(XSDModelGroup modelGroup , Relationship rship, String filePath , EObject parameter ,
			boolean isInput , boolean isRuntime,boolean wrapperModelgroup,Collection<Participant> participants,int maxOccurs)
			{	

		// The ER model and the entity name are both looked up from the same file path and
		// parameter.
		ERModel erModel = SMActivityHelper.INSTANCE.getErmodelFromSharedResource(filePath, parameter);
		String entityName = SMActivityHelper.INSTANCE.getEntityNameFromPara(filePath, parameter);
		XSDModelGroup entityGroup ;
		// If there are no participants or no ER model is found, the group is returned unchanged.
		if(participants.size()<=0 || erModel == null)
			return modelGroup;
		
		for(Iterator<Participant>  i  = participants.iterator();i.hasNext();)
		{
			Participant participant = i.next();
			Entity entity = erModel.getEntityByName(participant.getEntity());
			// minOccurs defaults to 1. It drops to 0 for an identity relationship or a
			// many-cardinality participant, and, at runtime, for a managed entity. A participant
			// whose entity is not in the model is skipped.
			int isRequired = 1;
			
			if(entity!=null)
			{
				if(rship.isIdentity() || participant.isCardinality_is_many()){
					isRequired = 0;					
				}
				if(isRuntime){
					if(entity.isTIBCO_Managed_Entity()){
						isRequired = 0;
					}
					
				}			
			
			
				// Because of the short-circuit, entityName is only compared when wrapperModelgroup
				// is false.
				if(wrapperModelgroup || entityName.equals(participant.getEntity()))
				{
					// The caller's maxOccurs bounds the entity element. isInput is passed as
					// withReserver, so input lists every key part and output lists only keys, each
					// with minOccurs taken from isRequired.
					entityGroup = XSDUtility.addComplexTypeElement(modelGroup, entity.getName(),entity.getName(), isRequired, maxOccurs, XSDCompositor.SEQUENCE_LITERAL);			
					EList<KeyPart> keyParts = entity.getKeyParts();
					for(Iterator<KeyPart> j = keyParts.iterator();j.hasNext();)
					{
						KeyPart keyPart = j.next();
						int required = isRequired(keyPart);
						buildkeyPartGroup(keyPart, entityGroup, entity, isInput, entity.isTIBCO_Managed_Entity(), required);
					}
						
				}
			}	
		}
	
		return modelGroup ;

	}
	

	public XSDModelGroup createComplexGroup(XSDModelGroup parent, String name , int minOccurs , int maxOccurs)
	{
		XSDModelGroup child = XSDUtility
        .addComplexTypeElement(parent, name,
        		name, minOccurs, maxOccurs, XSDCompositor.SEQUENCE_LITERAL);
		
		return  child ;
	}
	
	
	public XSDModelGroup createExceptionGroup(XSDSchema schema)
	{
		int minOccurs = 1;
		int maxOccurs =1 ;		
		// The exception element is added at schema level with three mandatory string children;
		// buildRootGroup may nest the root element inside it as a fourth.
		XSDModelGroup complexType = XSDUtility.addComplexTypeElement(schema, 
				"SmartMapperException", "SmartMapperException", XSDCompositor.SEQUENCE_LITERAL);
		
		XSDUtility.addSimpleTypeElement(complexType, "msgCode", "string",minOccurs, maxOccurs);
		XSDUtility.addSimpleTypeElement(complexType, "msg", "string",minOccurs, maxOccurs);
		XSDUtility.addSimpleTypeElement(complexType, "errCode", "string",minOccurs, maxOccurs);
			
		return complexType ; 
		
	}
	 

}
