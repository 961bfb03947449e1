/*
 * Builds the dynamic input and output XML schemas for CRM entity activities from the attribute
 * metadata held in the activity's EMF model. getInputType and getOutputType both compile a schema
 * whose root element is Entities with a sequence. Entity and attribute elements are added only
 * when the metadata map is non-empty and the model has no pending schema refresh. The entity
 * element is named by the logical name in the entity option text, and it holds one child for each
 * attribute flagged for that direction. Subclasses supply the namespace prefix, and the concrete
 * class name decides whether simple input elements are nillable.
 */
package com.tibco.bw.palette.dynamicscrm.design.activity;

import com.microsoft.schemas.xrm._2011.metadata.AttributeRequiredLevel;
import com.microsoft.schemas.xrm._2011.metadata.AttributeTypeCode;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CreateEntity;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DynamicsCRMActivitySignature extends DynamicsCRMBaseSignature {
	
	protected final Logger  logger = LoggerFactory.getLogger(this.getClass());

	@Override
	public boolean hasDynamicInput() {
		return true;
	}

	@Override
	public boolean hasDynamicOutput() {
		return true;
	}

	@Override
	public synchronized XSDElementDeclaration getInputType(Configuration config) {
		// When the model has no metadata, the third argument is true and the result is an empty
		// Entities root.
		return buildXSDElementDeclaration(config, "input",isInitilize(config));
	}

	@Override
	public synchronized XSDElementDeclaration getOutputType(Configuration config) {
		return buildXSDElementDeclaration(config, "output",isInitilize(config));
	}

	/**
	 * Returns false only when the metadata map is non-null and holds at least one entry; a null or
	 * empty map gives true.
	 */
	protected boolean isInitilize(Configuration config) {
		AbstractDynamicsCRMObject model = (AbstractDynamicsCRMObject)getDefaultEMFConfigObject(config);
		boolean isInitilize = true;
		if (model.getEntitymetadatatamap() != null && model.getEntitymetadatatamap().isEmpty() == false) {
			isInitilize = false;
		}else{
			isInitilize = true;
		}
		return isInitilize;
	}

	protected synchronized XSDElementDeclaration buildXSDElementDeclaration(Configuration config, String name,boolean isInitilize) {
		XSDElementDeclaration xSDElementDeclaration = null;
		// The direction name is part of the namespace input, so the input and output schemas of
		// one configuration are built under separate namespaces.
		String namespace = createNamespace(new Object[]{ getNamespcePrefix(), config, name});
		XSDSchema xSDSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup listXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "Entities", "Entities", XSDCompositor.SEQUENCE_LITERAL);
		AbstractDynamicsCRMObject model = (AbstractDynamicsCRMObject)getDefaultEMFConfigObject(config);
		if(!isInitilize&&!model.isRefreshSchema()){//metadata present and no schema refresh pending: build the attribute elements
			buildAttributeXSDElementDeclaration(model,name,listXSDModelGroup);
		}
		// The Entities declaration is resolved from the compiled schema, so it is the element that
		// comes back even when no attributes were added.
		xSDSchema = compileSchema(xSDSchema);
		xSDElementDeclaration = xSDSchema.resolveElementDeclaration("Entities");
		return xSDElementDeclaration;		
	}

	protected synchronized void buildAttributeXSDElementDeclaration(AbstractDynamicsCRMObject model,String name,XSDModelGroup listXSDModelGroup){
		String crmEntityLogicName = getEntityLogicName(model);
		// The entity element has bounds 0 and -1, which the comment below on the party-list layout
		// treats as repeating.
		XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName, crmEntityLogicName, 0, -1, XSDCompositor.SEQUENCE_LITERAL);
		EMap<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = model.getEntitymetadatatamap();
		Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it = cRMEntityAttributesMetadataMap.iterator();
		while(it.hasNext()){
			CRMEntityAttributesMetadata currentItem = it.next().getValue();
			// An attribute flagged both as input and as output shows up in both schemas; an
			// attribute flagged for neither is skipped.
			if(("input".equals(name) && currentItem.isAsInput())||("output".equals(name)&&currentItem.isAsOutput())){
				int mini = 0;
				// mini is 1 only for application-required attributes of a CreateEntity model, and
				// only the simple-typed input branch uses it. The required level is compared
				// ignoring case, while the type codes below use exact equals.
				if(AttributeRequiredLevel.APPLICATION_REQUIRED.value().equalsIgnoreCase(currentItem.getRequried()) && model instanceof CreateEntity ){
					mini = 1;
				}
				if(AttributeTypeCode.PARTY_LIST.value().equals(currentItem.getCRMType()) || AttributeTypeCode.CALENDAR_RULES.value().equals(currentItem.getCRMType())){
					//partylist / calendar rules attributes are populated as
					//<logicname>List
					//  <logicname> (repeating)
					//    partylogicname
					//    entitylogicname
					//    entityid
					XSDModelGroup attributeList = XSDUtility.addComplexTypeElement(entityXSDModelGroup, currentItem.getLogicName()+"List", currentItem.getLogicName()+"List", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
					XSDModelGroup attribute = XSDUtility.addComplexTypeElement(attributeList, currentItem.getLogicName(), currentItem.getLogicName(), 0, -1, XSDCompositor.SEQUENCE_LITERAL);
					// The three child elements are nillable on input but plain on output; in both
					// cases each is required exactly once within each repeated party.
					if("input".equals(name)){
						XSDUtility.addSimpleTypeElement(attribute, "partylogicname", "string", 1, 1).setNillable(true);
						XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string", 1, 1).setNillable(true);
						XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1).setNillable(true);
					}else{
						XSDUtility.addSimpleTypeElement(attribute, "partylogicname", "string", 1, 1);
						XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string", 1, 1);
						XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1);
					}
				}else if (AttributeTypeCode.CUSTOMER.value().equals(currentItem.getCRMType()) 
						||AttributeTypeCode.LOOKUP.value().equals(currentItem.getCRMType())
						||AttributeTypeCode.OWNER.value().equals(currentItem.getCRMType())){
					//lookup-like attributes get 2 sub elements
					//   entitylogicname
					//   entityid
					XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getLogicName(), 0, 1, XSDCompositor.SEQUENCE_LITERAL);
					if("input".equals(name)){
						XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string", 1, 1).setNillable(true);
						XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1).setNillable(true);
					}else{
						XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string", 1, 1);
						XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1);
					}
				}else{
					//any other type is a simple element named by its logicname
					if("input".equals(name)){
						// "Delete Entity".replace(" ", "") gives "DeleteEntity". So, for example,
						// a signature class whose name contains DeleteEntity or RetrieveEntity
						// gets non-nillable simple input elements, and every other class gets
						// nillable ones.
						if(this.getClass().getName().contains("Delete Entity".replace(" ", "")) || this.getClass().getName().contains("RetrieveEntity")){
							//Delete Entity, Retrieve Entity: the element is not nillable
							XSDUtility.addSimpleTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getXsdType(), mini, 1);
						}else{
							XSDUtility.addSimpleTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getXsdType(), mini, 1).setNillable(true);
						}
					}else{//output
						// Output simple elements are always optional, whatever the attribute's
						// required level.
						XSDUtility.addSimpleTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getXsdType(), 0, 1);
					}
				}
			}// if
		}// while
	}

	protected abstract String getNamespcePrefix();
	
	protected String getEntityLogicName(AbstractDynamicsCRMObject model){
		// Takes the text between the last "(" and the last ")", so "Account (account)" yields
		// "account". The option must contain "(" before ")", otherwise substring receives invalid
		// bounds and throws.
		String crmEntityLogicName=model.getDynamicscrmEntityOption().substring(model.getDynamicscrmEntityOption().lastIndexOf("(")+1, model.getDynamicscrmEntityOption().lastIndexOf(")"));
		return crmEntityLogicName;
	}
	

}
