/*
 * Builds the dynamic input and output XSD types for Dynamics CRM REST activities from the
 * attribute metadata map stored in the activity's EMF configuration. Each call to getInputType or
 * getOutputType builds a new schema whose root is an "Entities" sequence. Once metadata exists and
 * no refresh is pending, it adds one entity element holding an element for each attribute flagged
 * for that direction. Reference-like CRM types become nested complex elements, while all other
 * attributes become simple elements of their recorded XSD type. Subclasses supply only the
 * namespace prefix.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.activity;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DynamicsCRMRestActivitySignature extends DynamicsCRMRestBaseSignature {

	protected final Logger logger = LoggerFactory.getLogger(getClass());
	

	public boolean hasDynamicInput() {
		return true;
	}

	public boolean hasDynamicOutput() {
		return true;
	}

	public synchronized XSDElementDeclaration getInputType(Configuration config) {
		// While the metadata map is empty, isInitilize is true and the result is an "Entities"
		// element with no children.
		return buildXSDElementDeclaration(config, "input" , isInitilize(config));
	}

	public synchronized XSDElementDeclaration getOutputType(Configuration config) {
		return buildXSDElementDeclaration(config, "output", isInitilize(config));
	}
	
	/**
	 * Returns true when the metadata map is null or empty, and false once it holds at least one
	 * attribute.
	 */
	protected boolean isInitilize(Configuration config){
		final AbstractDynamicsCRMRestObject model = (AbstractDynamicsCRMRestObject)getDefaultEMFConfigObject(config);
		boolean isInitilize = true;
		 if( model.getEntitymetadatamap() != null && !model.getEntitymetadatamap().isEmpty() ){
			 isInitilize = false;
		 }else{
			 isInitilize = true;
		 }
		 
		 return isInitilize;
	}

	protected synchronized XSDElementDeclaration buildXSDElementDeclaration(final Configuration config , final String name ,boolean isInitilize) {
		
		XSDElementDeclaration xSDElementDeclaration = null;
		
		// The namespace is built from the subclass prefix, the configuration and the direction
		// name "input" or "output".
		String namespace = createNamespace(new Object[] { getNamespcePrefix(),
				config, name });
		XSDSchema xSDSchema = XSDUtility.createSchema(namespace);
		
		XSDModelGroup listXSDModelGroup = XSDUtility.addComplexTypeElement(xSDSchema, "Entities",
				"Entities", XSDCompositor.SEQUENCE_LITERAL);
		
		final AbstractDynamicsCRMRestObject model = (AbstractDynamicsCRMRestObject)getDefaultEMFConfigObject(config);
		
		// Attributes are added only when metadata exists and refreshSchema is false; otherwise the
		// root stays an empty sequence.
		if( ( !isInitilize ) && (!model.isRefreshSchema()) ){
			buildAttributeXSDElementDeclaration(model,name,listXSDModelGroup);
		}
		 
		// The schema is compiled before "Entities" is resolved, so the returned declaration comes
		// from the compiled schema.
		xSDSchema = compileSchema(xSDSchema);
		xSDElementDeclaration = xSDSchema.resolveElementDeclaration("Entities");
		return xSDElementDeclaration;
		
	}
	

	  
	protected synchronized void buildAttributeXSDElementDeclaration(final AbstractDynamicsCRMRestObject model,final String name , XSDModelGroup listXSDModelGroup){
		
		String crmEntityLogicName = getEntityLogicName(model);
		// The entity element is named after the logical name taken from the entity option and is
		// added with bounds 0 and -1; every attribute element below goes inside it.
		XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(
				listXSDModelGroup, crmEntityLogicName, crmEntityLogicName, 0, -1,
				XSDCompositor.SEQUENCE_LITERAL);

		EMap<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = model.getEntitymetadatamap();
		Iterator<Map.Entry<String,CRMEntityAttributesMetadata>> it = cRMEntityAttributesMetadataMap.iterator();
		// mini is the minOccurs used only for input simple elements, and it is reset to 0 for each
		// attribute.
		int mini = 0;
		while (it.hasNext()) {
			CRMEntityAttributesMetadata currentItem = it.next().getValue();
			
			// Attributes not flagged for the requested direction are skipped entirely.
			if(  ("input".equals(name)  &&  currentItem.isAsInput())  ||  ("output".equals(name)  &&  currentItem.isAsOutput()) ){
				mini = 0;
				// Only CreateEntity makes ApplicationRequired attributes mandatory, so the same
				// attribute on UpdateEntity keeps mini 0.
				if("ApplicationRequired".equalsIgnoreCase(currentItem.getRequried()) && ( model instanceof CreateEntity)){
					mini = 1;
				}
								
				// PartyList and CalendarRules become an optional "<logicName>List" wrapper holding
				// repeated "<logicName>" items. Each item has required entitylogicname and
				// entityid strings, and continue skips the simple-element step below.
				if("PartyList".equals(currentItem.getCRMType()) || "CalendarRules".equals(currentItem.getCRMType()) ){
					
					XSDModelGroup attributeList = XSDUtility.addComplexTypeElement(entityXSDModelGroup, currentItem.getLogicName()+"List", currentItem.getLogicName()+"List", 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
					XSDModelGroup attribute = XSDUtility.addComplexTypeElement(attributeList, currentItem.getLogicName(), currentItem.getLogicName(), 0, -1,
							XSDCompositor.SEQUENCE_LITERAL);
					XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string",1, 1);
					XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1);	
					
					continue;
				}
				
				 
				// Customer, Lookup and Owner become one optional complex element that always
				// carries a required entityid.
				if("Customer".equals(currentItem.getCRMType()) || "Lookup".equals(currentItem.getCRMType()) || "Owner".equals(currentItem.getCRMType())){
			
					XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getLogicName(), 0, 1,
							XSDCompositor.SEQUENCE_LITERAL);
					
					// Output for Create and Update leaves out entitylogicname; every other model
					// and direction includes it.
					if( ( ( model instanceof CreateEntity )  || ( model instanceof UpdateEntity ) )&&  "output".equals(name) ){
						//don't output logic name already retrieved.
					}else{
						XSDUtility.addSimpleTypeElement(attribute, "entitylogicname", "string", 1, 1);	
					}
					
					XSDUtility.addSimpleTypeElement(attribute, "entityid", "string", 1, 1);
					
					// entityurl is added only for RetrieveEntity on non-custom attributes: always
					// for Customer and Owner, and for Lookup only when it has multiple targets and
					// is not regardingobjectid.
					if( ( model instanceof RetrieveEntity ) && !currentItem.isIsCustomAttribute() ){
						
						if( "Lookup".equals(currentItem.getCRMType()) ){
							
							if(currentItem.isMultipleTargets() && !currentItem.isIsCustomAttribute() && !currentItem.getLogicName().equalsIgnoreCase("regardingobjectid") ){
								XSDUtility.addSimpleTypeElement(attribute, "entityurl", "string", 1, 1);
							}	
							
						}else{
							XSDUtility.addSimpleTypeElement(attribute, "entityurl", "string", 1, 1);	
						}
							
					}
					 
					continue;
				}
				
				
				// Input elements use mini as minOccurs, while output elements are always optional
				// with bounds 0 to 1.
				if ("input".equals(name)) {
					XSDUtility.addSimpleTypeElement(entityXSDModelGroup, currentItem.getLogicName(),
							currentItem.getXsdType(),mini, 1);
				}else{ //output
					XSDUtility.addSimpleTypeElement(entityXSDModelGroup, currentItem.getLogicName(),
							currentItem.getXsdType(),0, 1);
				}
			}
			
		}
	}
	
	protected abstract String getNamespcePrefix();
	
	 protected String getEntityLogicName(AbstractDynamicsCRMRestObject model){
		 // Takes the text between the last "(" and the last ")" of the entity option, so "Account
		 // (account)" yields "account". The option must contain a ")" after its last "(", or
		 // substring throws StringIndexOutOfBoundsException.
		 String crmEntityLogicName = model.getDynamicscrmRestEntityOption().substring(model.getDynamicscrmRestEntityOption().lastIndexOf("(")+1,model.getDynamicscrmRestEntityOption().lastIndexOf(")"));
		 return crmEntityLogicName;
	 }
	
	
    

}
