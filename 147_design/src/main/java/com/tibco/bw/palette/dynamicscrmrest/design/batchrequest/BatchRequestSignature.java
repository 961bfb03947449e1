/*
 * Builds the XSD element that describes the batch activity's input or output from the BatchRequest
 * model held in the activity configuration. getInputType and getOutputType both call
 * buildXSDElementDeclarationInput. It creates a schema with a root "Entities" sequence and, for
 * each entry in the batch list, calls buildAttributeXSDElementDeclaration to add an optional child
 * element, named by the entry key, that holds that operation's attributes. Attributes are filtered
 * by their input or output flag and mapped by CRM type to nested reference elements or
 * simple-typed elements. The schema is compiled before the "Entities" declaration is resolved and
 * returned.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.batchrequest;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrmrest.design.activity.DynamicsCRMRestActivitySignature;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.BatchRequest;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class BatchRequestSignature extends DynamicsCRMRestActivitySignature {

    @Override
    public XSDElementDeclaration getInputType(Configuration configuration) {
		return buildXSDElementDeclarationInput(configuration, isInitilize(configuration), "input");
		
    }

    @Override
    public synchronized XSDElementDeclaration getOutputType(Configuration configuration) {
		return buildXSDElementDeclarationInput(configuration, isInitilize(configuration), "output");
	}

    protected synchronized XSDElementDeclaration buildXSDElementDeclarationInput (Configuration configuration, boolean isInitilize, String type )
    {
		XSDElementDeclaration xSDElementDeclaration=null;
		// The type string ("input" or "output") is one of the values the namespace is built from,
		// together with the prefix and the configuration.
		String namespace=createNamespace(new Object[] {getNamespcePrefix(),configuration,type});
		XSDSchema xSDSchema=XSDUtility.createSchema(namespace);
		XSDModelGroup listXSDModelGroup=XSDUtility.addComplexTypeElement(xSDSchema, "Entities", "Entities", XSDCompositor.SEQUENCE_LITERAL);
		BatchRequest emfbatchRequest = (BatchRequest)getDefaultEMFConfigObject(configuration);
		Iterator<Map.Entry<String, BatRequest>> iter=emfbatchRequest.getListofBatches().iterator();
		while(iter.hasNext()){
			Map.Entry<String, BatRequest> opercountentry = iter.next();
			// Both branches pass type through unchanged; buildAttributeXSDElementDeclaration uses
			// it to decide which attributes belong in the schema.
			if(type.equals("output"))
			{
				buildAttributeXSDElementDeclaration(emfbatchRequest,type, opercountentry.getKey(), opercountentry.getValue(), listXSDModelGroup);
			}else{
				buildAttributeXSDElementDeclaration(emfbatchRequest,type, opercountentry.getKey(), opercountentry.getValue(), listXSDModelGroup);
			}
			
		}
		// The root declaration is resolved by name from the schema that compileSchema returns, not
		// from the one built above.
		xSDSchema=compileSchema(xSDSchema);
		xSDElementDeclaration=xSDSchema.resolveElementDeclaration("Entities");
		return xSDElementDeclaration; 
    }

    /**
     * Adds an optional element named key that contains a single optional EntityId string.
     */
    protected synchronized void buildAttributeXSDElementDeclarationInput(String key, XSDModelGroup listXSDModelGroup) {
		XSDModelGroup crmBatchList=XSDUtility.addComplexTypeElement(listXSDModelGroup, key, key, 0, 1,XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(crmBatchList, "EntityId", "string", 0, 1);
    }
    
    @Override
    protected String getNamespcePrefix() {
    	return "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrmrest/batch";
    }
    
    @Override
    protected boolean isInitilize(Configuration configuration) {
		BatchRequest defaultEMFConfigObject = (BatchRequest)getDefaultEMFConfigObject(configuration);
		// Always reports false, whatever the configuration holds.
		boolean isInitilize = false;
    	return isInitilize;
    }

    /**
     * Adds an optional element named crmEntityLogicName, then walks the operation's attribute map.
     * An attribute is included for input only if isAsInput is set, and for output only if
     * isAsOutput is set. The same map, from getListofInputattrforEntity, feeds both directions.
     */
    protected synchronized void buildAttributeXSDElementDeclaration(BatchRequest model, String name, String crmEntityLogicName, BatRequest batchObject, XSDModelGroup listXSDModelGroup) {
		XSDModelGroup entityXSDModelGroup = XSDUtility.addComplexTypeElement(listXSDModelGroup, crmEntityLogicName, crmEntityLogicName, 0, 1, XSDCompositor.SEQUENCE_LITERAL);				
		EMap<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap= batchObject.getListofInputattrforEntity();
		Iterator<Map.Entry<String, CRMEntityAttributesMetadata>> it=cRMEntityAttributesMetadataMap.iterator();
		Map.Entry<String, CRMEntityAttributesMetadata> entry = null;
		while(it.hasNext())
		{
			entry=it.next();
			CRMEntityAttributesMetadata currentItem = entry.getValue();
			if (("input".equals(name) && currentItem.isAsInput()) || ("output".equals(name) && currentItem.isAsOutput())){
					int min = 0;
					// Only an attribute marked "ApplicationRequired" in a CREATE operation becomes
					// mandatory, compared case-insensitively. For example, the same attribute in
					// an UPDATE gets min 0. min is applied only to plain input elements.
					if("ApplicationRequired".equalsIgnoreCase(currentItem.getRequried()) && (batchObject.getHttpmethod().equalsIgnoreCase("CREATE"))){
						min=1;
					}else{
						min=0;
					}
					// PartyList and CalendarRules attributes become a "<logicName>List" wrapper
					// around one optional element named by the logic name. That element requires
					// an entitylogicname string and an entityid string.
					if(("PartyList").equals(currentItem.getCRMType()) || ("CalendarRules").equals(currentItem.getCRMType())){
						XSDModelGroup attributeList = XSDUtility.addComplexTypeElement(entityXSDModelGroup, currentItem.getLogicName() + "List", currentItem.getLogicName() + "List", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
						XSDModelGroup attribute = XSDUtility.addComplexTypeElement(attributeList, currentItem.getLogicName(), currentItem.getLogicName(), 0, 1, XSDCompositor.SEQUENCE_LITERAL);
						XSDUtility.addSimpleTypeElement(attribute, "entitylogicname","string", 1, 1);
						XSDUtility.addSimpleTypeElement(attribute, "entityid","string", 1, 1);
					} else if(("Customer").equals(currentItem.getCRMType()) || ("Lookup").equals(currentItem.getCRMType()) || ("Owner").equals(currentItem.getCRMType())){
						XSDModelGroup attribute = XSDUtility.addComplexTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getLogicName(), 0, 1, XSDCompositor.SEQUENCE_LITERAL);
						// Output of a CREATE or UPDATE leaves out entitylogicname, so it carries
						// only entityid. Every other case gets both.
						if (!((batchObject.getHttpmethod().equalsIgnoreCase("CREATE") || batchObject.getHttpmethod().equalsIgnoreCase("UPDATE")) && "output".equals(name))){
							XSDUtility.addSimpleTypeElement(attribute, "entitylogicname","string", 1, 1);
						}
						XSDUtility.addSimpleTypeElement(attribute, "entityid","string", 1, 1);
						// entityurl is added only when the model is a RetrieveEntity and the
						// attribute is not custom. Customer and Owner attributes then always get
						// it. A Lookup gets it only when it has multiple targets and its logic
						// name is not regardingobjectid.
						if ((model instanceof RetrieveEntity) && !currentItem.isIsCustomAttribute()){
							if (("Lookup").equals(currentItem.getCRMType())){
								if (currentItem.isMultipleTargets() && !currentItem.isIsCustomAttribute() && !currentItem.getLogicName().equalsIgnoreCase("regardingobjectid")){
									XSDUtility.addSimpleTypeElement(attribute, "entityurl", "string", 1, 1);	
								}
							} else{
								XSDUtility.addSimpleTypeElement(attribute, "entityurl", "string", 1, 1);	
							}
						}
					} else if ("input".equals(name)){
						// Plain input elements use the min worked out above; plain output elements
						// are always optional.
						XSDUtility.addSimpleTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getXsdType(), min, 1);
					} else{
						XSDUtility.addSimpleTypeElement(entityXSDModelGroup, currentItem.getLogicName(), currentItem.getXsdType(), 0, 1);
					}
					
			}
		}
    }
    
    @Override
    public boolean hasDynamicInput() {
    	return true;
    }

    @Override
    public boolean hasInput() {
    	return true;
    }
}
