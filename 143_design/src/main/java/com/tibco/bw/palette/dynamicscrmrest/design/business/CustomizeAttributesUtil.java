/*
 * Sorts an entity's attribute metadata into input-customizable and output-customizable sets, and
 * flags fixed inputs and outputs on the metadata entries themselves, according to the kind of
 * operation being designed. The caller builds it with the full attribute map and the operation
 * object, may call setHttpMethod, then calls customize. Create, Delete and Update rules are chosen
 * by the object's type or by the method string, the others only by type. customize fills the two
 * customizable maps, read back through their getters, and returns the source map with its input
 * and output flags changed.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.FunctionEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomizeAttributesUtil {

	/**
	 * Source of every attribute, keyed by the same name that other entries use in attributeOf;
	 * customize reads it and only changes flags on its values, never its keys.
	 */
	private Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;

	/**
	 * Its runtime type picks which rule set customize applies; if it matches no branch and
	 * httpmethod matches none either, customize changes nothing.
	 */
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject;

	/**
	 * Collects attributes the user may choose as inputs; customize only adds to it and never
	 * clears it, so entries from an earlier call stay.
	 */
	private Map<String,CRMEntityAttributesMetadata> inputcustomizableCRMEntityAttributesMetadataMap = new HashMap<>();

	/**
	 * Collects attributes the user may choose as outputs, filled the same way as the input map and
	 * likewise never cleared here.
	 */
	private Map<String,CRMEntityAttributesMetadata> outputCustomizableCRMEntityAttributesMetadataMap = new HashMap<>();

	/**
	 * Read only by the QueryEntity branch, where it keeps Customer, Lookup and Owner attributes
	 * out of the outputs.
	 */
	boolean isForExpand = false;
	
	/**
	 * Starts empty, which matches no method name, so by default only the object's type selects a
	 * branch; a null value would throw in customize unless the object is a CreateEntity.
	 */
	String httpmethod = "";	
	
	/**
	 * Lets a caller force the Create, Delete or Update rules (case-insensitive) for an object that
	 * is not of that type; it has no effect on the Retrieve, Function, event or Query branches.
	 */
	public void setHttpMethod(String httpmethod) {
	this.httpmethod = httpmethod;
	}

	/**
	 * Leaves isForExpand false, so a QueryEntity gets no complex-type filtering.
	 */
	public CustomizeAttributesUtil(Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap,
			AbstractDynamicsCRMRestObject abstractDynamicsCRMObject) {
		this.abstractDynamicsCRMRestObject = abstractDynamicsCRMObject;
		this.cRMEntityAttributesMetadataMap = cRMEntityAttributesMetadataMap;
	}
	
	/**
	 * Passing true makes a later customize on a QueryEntity drop Customer, Lookup and Owner
	 * attributes from the output choices.
	 */
	public CustomizeAttributesUtil(Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap,
			AbstractDynamicsCRMRestObject abstractDynamicsCRMObject,boolean isForExpand) {
		this.abstractDynamicsCRMRestObject = abstractDynamicsCRMObject;
		this.cRMEntityAttributesMetadataMap = cRMEntityAttributesMetadataMap;
		this.isForExpand=isForExpand;
	}

	public Map<String, CRMEntityAttributesMetadata> getcRMEntityAttributesMetadataMap() {
		return cRMEntityAttributesMetadataMap;
	}

	public void setcRMEntityAttributesMetadataMap(
			Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap) {
		this.cRMEntityAttributesMetadataMap = cRMEntityAttributesMetadataMap;
	}

	public Map<String, CRMEntityAttributesMetadata> getInputcustomizableCRMEntityAttributesMetadataMap() {
		return inputcustomizableCRMEntityAttributesMetadataMap;
	}

	/**
	 * Replacing this map changes where later customize calls write input choices.
	 */
	public void setInputcustomizableCRMEntityAttributesMetadataMap(
			Map<String, CRMEntityAttributesMetadata> inputcustomizableCRMEntityAttributesMetadataMap) {
		this.inputcustomizableCRMEntityAttributesMetadataMap = inputcustomizableCRMEntityAttributesMetadataMap;
	}

	public Map<String, CRMEntityAttributesMetadata> getOutputCustomizableCRMEntityAttributesMetadataMap() {
		return outputCustomizableCRMEntityAttributesMetadataMap;
	}

	public void setOutputCustomizableCRMEntityAttributesMetadataMap(
			Map<String, CRMEntityAttributesMetadata> outputCustomizableCRMEntityAttributesMetadataMap) {
		this.outputCustomizableCRMEntityAttributesMetadataMap = outputCustomizableCRMEntityAttributesMetadataMap;
	}

	/**
	 * 
	 * @return Map<String , CRMEntityAttributesMetadata>
	 */
	@SuppressWarnings("rawtypes")
	public Map<String, CRMEntityAttributesMetadata> customize() {
		// The iterator walks the source map's keys while entries are only read and written into
		// the other two maps, so the source map is never structurally changed during the loop.
		Iterator itr = cRMEntityAttributesMetadataMap.keySet().iterator();
		// Branches are tested in order and only the first match runs, so an object that is not a
		// CreateEntity still gets Create rules when httpmethod is "create" in any letter case.
		if (abstractDynamicsCRMRestObject instanceof CreateEntity || httpmethod.equalsIgnoreCase("CREATE")) {
			
			while (itr.hasNext()) {
				String tempKey = (String) itr.next();
				CRMEntityAttributesMetadata currentMD = cRMEntityAttributesMetadataMap.get(tempKey);
				// Only create-valid attributes can become inputs. ApplicationRequired attributes
				// become fixed inputs, not customizable ones. An ENTITYNAME attribute is
				// customizable only when its attributeOf is the text "NULL" or a Java null. IMAGE
				// attributes never become inputs.
				if (currentMD.isValidForCreate()) {
					if ("ApplicationRequired".equals(currentMD.getRequried())
							&& !currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.ENTITYNAME.value())) {
						currentMD.setAsInput(true);
					} else if (currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.ENTITYNAME.value())) {
						if (currentMD.getAttributeOf() == null || currentMD.getAttributeOf().equalsIgnoreCase("NULL")) {
							inputcustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
						}
					} else if (!currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value())) {
						inputcustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
					}

				}
				// The SystemRequired primary id is always returned after a create even though it
				// is never offered as an input.
				if (currentMD.isPrimaryId() && "SystemRequired".equals(currentMD.getRequried())) {
					currentMD.setAsOutput(true);
				}
				// Output rule: a readable, non-PARTYLIST attribute with a null or "NULL"
				// attributeOf is offered unless it is VIRTUAL. One whose attributeOf names another
				// attribute is offered only if it is not IMAGE and that attribute exists and is
				// UNIQUEIDENTIFIER. For example, a name attribute whose attributeOf is an id
				// attribute of type Uniqueidentifier is offered.
				if (currentMD.isValidForRead() && !currentMD.getCRMType().equals(AttributeTypeCode.PARTYLIST.value())) {
					String attributeof = currentMD.getAttributeOf();
					if (attributeof != null) {
						if (attributeof.equalsIgnoreCase("NULL")
								&& currentMD.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) {
							// do nothing

						} else {
							if (attributeof.equalsIgnoreCase("NULL")
									&& !currentMD.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) {
								outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
							}

						}
						if (!(currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value()))
								&& !attributeof.equalsIgnoreCase("NULL")) {
							// A missing referenced attribute yields null here, and the attribute
							// is then simply not offered.
							CRMEntityAttributesMetadata crmeam = cRMEntityAttributesMetadataMap.get(attributeof);
							if (crmeam != null) {
								if (crmeam.getCRMType().equals(AttributeTypeCode.UNIQUEIDENTIFIER.value())) {
									outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
								}
							}

						}
					} else {
						if (!currentMD.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) {
							outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
						}
					}
				}

			}
		} else if (abstractDynamicsCRMRestObject instanceof DeleteEntity|| httpmethod.equalsIgnoreCase("DELETE")) {
			
			while (itr.hasNext()) {
				String tempKey = (String) itr.next();
				CRMEntityAttributesMetadata crmEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(tempKey);
				// Delete offers inputs only from update-valid attributes that are not
				// reference-like (LOOKUP, OWNER, CUSTOMER, PARTYLIST, ENTITYNAME) and not
				// Application- or SystemRequired; this branch adds nothing to the output map.
				if (crmEntityAttributesMetadata.isValidForUpdate())
					if (!(crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.LOOKUP.value())
							|| crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.OWNER.value()))
							&& !("ApplicationRequired".equals(crmEntityAttributesMetadata.getRequried())) && !("SystemRequired".equals(crmEntityAttributesMetadata.getRequried()))
							&& !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.PARTYLIST.value())
							&& !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.ENTITYNAME.value())
							&& !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.CUSTOMER.value())
							) {
						inputcustomizableCRMEntityAttributesMetadataMap.put(tempKey,
								cRMEntityAttributesMetadataMap.get(tempKey));
					}

				// The SystemRequired primary id becomes both a fixed input, identifying the record
				// to delete, and a fixed output.
				if (crmEntityAttributesMetadata.isPrimaryId() && "SystemRequired".equals(crmEntityAttributesMetadata.getRequried())) {
					cRMEntityAttributesMetadataMap.get(tempKey).setAsOutput(true);
					cRMEntityAttributesMetadataMap.get(tempKey).setAsInput(true);
				}	
			}
		} else if (abstractDynamicsCRMRestObject instanceof UpdateEntity|| httpmethod.equalsIgnoreCase("UPDATE")) {
			
			while (itr.hasNext()) {
				String tempKey = (String) itr.next();
				CRMEntityAttributesMetadata crmEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(tempKey);
				// IMAGE attributes are never inputs for update but can still pass the output rule
				// below.
				if (!(crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value()))) {
					// The else-if keeps the SystemRequired primary id out of the customizable
					// inputs, since it is already a fixed input.
					if (crmEntityAttributesMetadata.isPrimaryId() && "SystemRequired".equals(crmEntityAttributesMetadata.getRequried())) {
						cRMEntityAttributesMetadataMap.get(tempKey).setAsInput(true);
						cRMEntityAttributesMetadataMap.get(tempKey).setAsOutput(true);
						
					}
					else if (crmEntityAttributesMetadata.isValidForUpdate() && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.ENTITYNAME.value())) {
						inputcustomizableCRMEntityAttributesMetadataMap.put(tempKey,crmEntityAttributesMetadata);
					}
				}
				// Same output rule as the Create branch.
				if (crmEntityAttributesMetadata.isValidForRead() && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.PARTYLIST.value()))
				{
					String attributeof = crmEntityAttributesMetadata.getAttributeOf();
					if (attributeof != null) {
						if ((!(attributeof.equalsIgnoreCase("NULL")) || !(crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value()))))
						{
							if (attributeof.equalsIgnoreCase("NULL") && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value()))
							{
								outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey,crmEntityAttributesMetadata);
							}
						}
						if (!(crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value()))&& !attributeof.equalsIgnoreCase("NULL"))
						{
							CRMEntityAttributesMetadata crmeam = cRMEntityAttributesMetadataMap.get(attributeof);
							if (!(crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value()))&& crmeam != null) {
								if (crmeam.getCRMType().equals(AttributeTypeCode.UNIQUEIDENTIFIER.value()))
								{
									outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey,crmEntityAttributesMetadata);
								}
							}
						}
					} else {
						if (!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) {
							outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey,crmEntityAttributesMetadata);
						}
					}
				}
			}
		} else if (abstractDynamicsCRMRestObject instanceof RetrieveEntity|| abstractDynamicsCRMRestObject instanceof FunctionEntity) {

			while (itr.hasNext()) {
				String tempKey = (String) itr.next();
				CRMEntityAttributesMetadata crmEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(tempKey);

				// Only readable attributes are considered at all; Retrieve and Function add
				// nothing to the input map.
				if (crmEntityAttributesMetadata.isValidForRead()) {

					// The SystemRequired primary id is the fixed key input and is always returned.
					if (crmEntityAttributesMetadata.isPrimaryId() && "SystemRequired".equals(crmEntityAttributesMetadata.getRequried())) {
						cRMEntityAttributesMetadataMap.get(tempKey).setAsInput(true);
						cRMEntityAttributesMetadataMap.get(tempKey).setAsOutput(true);
						
					}
					if (crmEntityAttributesMetadata.isValidForRead() && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.PARTYLIST.value())) {
						String attributeof = crmEntityAttributesMetadata.getAttributeOf();
						if (attributeof != null) {
							if (!(attributeof.equalsIgnoreCase("NULL")) || !(crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value()))) {
								if (attributeof.equalsIgnoreCase("NULL")&& !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) 
								{
									outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey,crmEntityAttributesMetadata);
								}
							}
							if (!(crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value())) && !attributeof.equalsIgnoreCase("NULL")) 
							{
								CRMEntityAttributesMetadata crmeam = cRMEntityAttributesMetadataMap.get(attributeof);
								if (!(crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value())) && crmeam != null) {
									if (crmeam.getCRMType().equals(AttributeTypeCode.UNIQUEIDENTIFIER.value())) {
										outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey,crmEntityAttributesMetadata);
									}
								}
							}
						} else {
							if (!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) {
								outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey,crmEntityAttributesMetadata);
							}
						}
					}
				}

			}
		} else if (abstractDynamicsCRMRestObject instanceof EntityEventSource) {
			// Event sources offer every readable attribute as an output, with no type or
			// attributeOf filtering and no fixed flags.
			while (itr.hasNext()) {
				String tempKey = (String) itr.next();

				if (cRMEntityAttributesMetadataMap.get(tempKey).isValidForRead()) {

					outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey,
							cRMEntityAttributesMetadataMap.get(tempKey));

				}
			}
		} else if (abstractDynamicsCRMRestObject instanceof QueryEntity){
			while(itr.hasNext()){

				// Reset for each attribute so that one rejected complex type does not exclude the
				// attributes after it.
				boolean complexTypeAllowed = true;
				String tempKey=(String)itr.next();
				CRMEntityAttributesMetadata crmEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(tempKey);
				
				// adding all the attributes which needs to be displayed in case of query
				if(crmEntityAttributesMetadata.isValidForRead()){					
					// Query marks the primary id as a fixed output only, since a query takes no
					// key input.
					if(crmEntityAttributesMetadata.isPrimaryId() && "SystemRequired".equals(crmEntityAttributesMetadata.getRequried())){
						cRMEntityAttributesMetadataMap.get(tempKey).setAsOutput(true);
					}
					
					//for expand case
					if(isForExpand){
						String crmType=crmEntityAttributesMetadata.getCRMType();
						// check if datatype is complex then reject
						if("Customer".equals(crmType) || "Lookup".equals(crmType) || "Owner".equals(crmType)) 
						{							
							complexTypeAllowed=false;
						}
					}
					
					// Apart from the expand filter, outputs follow the same rule as the Create
					// branch.
					if(complexTypeAllowed && crmEntityAttributesMetadata.isValidForRead() && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.PARTYLIST.value())){
						String attributeof=crmEntityAttributesMetadata.getAttributeOf();
						if(attributeof != null){
							if(!(attributeof.equalsIgnoreCase("NULL")) || !(crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value()))){
								if(attributeof.equalsIgnoreCase("NULL") && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())){
									outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey,crmEntityAttributesMetadata);
								}
							}
							if(! (crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value())) && !attributeof.equalsIgnoreCase("NULL")){
								CRMEntityAttributesMetadata crmeam=cRMEntityAttributesMetadataMap.get(attributeof);
								if ( !(crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value())) && crmeam != null) {
									if (crmeam.getCRMType().equals(AttributeTypeCode.UNIQUEIDENTIFIER.value())) {
										outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
									}
								}
							}
						}else{
							if(!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())){
								outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
							}
						}
					}					
				}
			}
		}
		// Returns the source map, not the customizable maps; callers read those through the
		// getters.
		return cRMEntityAttributesMetadataMap;
	}

}
