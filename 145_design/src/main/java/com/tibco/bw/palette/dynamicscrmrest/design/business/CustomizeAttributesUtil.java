/*
 * Sorts an entity's attribute metadata into attributes fixed as inputs or outputs and attributes
 * offered as optional inputs or outputs, according to the kind of operation. The caller builds it
 * with the full attribute map and the activity model object, optionally calls setHttpMethod, then
 * calls customize. customize walks every attribute once. It flags some entries in place with
 * setAsInput or setAsOutput, and copies others into two separate maps of optional inputs and
 * outputs, which are read back through their getters. The operation is chosen by the model
 * object's type, or, for create, delete and update, also by the HTTP method string.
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
	 * Read only in the QueryEntity branch, where true drops Customer, Lookup and Owner attributes
	 * from the optional outputs.
	 */
	boolean isForExpand =false;
	/**
	 * Empty by default, so only the model object's type selects a branch until setHttpMethod is
	 * called; it is matched ignoring case against CREATE, DELETE and UPDATE only, never for
	 * retrieve, function, event or query.
	 */
	String httpmethod = "";
	public void setHttpMethod(String httpmethod){
		this.httpmethod = httpmethod;
	}
	/**
	 * Leaves isForExpand false and httpmethod empty; the attribute map must be non-null before
	 * customize, which iterates it directly.
	 */
	public CustomizeAttributesUtil(Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap, AbstractDynamicsCRMRestObject abstractDynamicsCRMObject) {
		this.abstractDynamicsCRMRestObject = abstractDynamicsCRMObject;
		this.cRMEntityAttributesMetadataMap = cRMEntityAttributesMetadataMap;
	}
	public CustomizeAttributesUtil(Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap, AbstractDynamicsCRMRestObject abstractDynamicsCRMObject, boolean isForExpand) {
		this.abstractDynamicsCRMRestObject = abstractDynamicsCRMObject;
		this.cRMEntityAttributesMetadataMap = cRMEntityAttributesMetadataMap;
		this.isForExpand = isForExpand;
	}
	public Map<String, CRMEntityAttributesMetadata> getcRMEntityAttributesMetadataMap() {
		return cRMEntityAttributesMetadataMap;
	}
	public void setcRMEntityAttributesMetadataMap(Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap) {
		this.cRMEntityAttributesMetadataMap = cRMEntityAttributesMetadataMap;
	}
	public Map<String, CRMEntityAttributesMetadata> getInputcustomizableCRMEntityAttributesMetadataMap() {
		return inputcustomizableCRMEntityAttributesMetadataMap;
	}
	public void setInputcustomizableCRMEntityAttributesMetadataMap(Map<String, CRMEntityAttributesMetadata> inputcustomizableCRMEntityAttributesMetadataMap) {
		this.inputcustomizableCRMEntityAttributesMetadataMap = inputcustomizableCRMEntityAttributesMetadataMap;
	}
	public Map<String, CRMEntityAttributesMetadata> getOutputCustomizableCRMEntityAttributesMetadataMap() {
		return outputCustomizableCRMEntityAttributesMetadataMap;
	}
	public void setOutputCustomizableCRMEntityAttributesMetadataMap(Map<String, CRMEntityAttributesMetadata> outputCustomizableCRMEntityAttributesMetadataMap) {
		this.outputCustomizableCRMEntityAttributesMetadataMap = outputCustomizableCRMEntityAttributesMetadataMap;
	}
	private Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;
	/**
	 * Filled by customize with attributes the caller may pick as inputs, holding the same metadata
	 * objects as the full map under the same keys; nothing clears it, so a second customize call
	 * adds to what is already here.
	 */
	private Map<String, CRMEntityAttributesMetadata> inputcustomizableCRMEntityAttributesMetadataMap = new HashMap<String, CRMEntityAttributesMetadata>();
	private Map<String, CRMEntityAttributesMetadata> outputCustomizableCRMEntityAttributesMetadataMap = new HashMap<String, CRMEntityAttributesMetadata>();
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject;

	/**
	 * Returns the full map passed in, not a filtered copy, so results live in the entry flags and
	 * the two optional maps. Branch order matters: an UpdateEntity with httpmethod DELETE takes
	 * the delete branch because that test runs first. A model object matching no branch, with no
	 * matching method, leaves everything unchanged.
	 */
	public Map<String, CRMEntityAttributesMetadata> customize() {
		Iterator<String> it = cRMEntityAttributesMetadataMap.keySet().iterator();
		if (abstractDynamicsCRMRestObject instanceof CreateEntity || httpmethod.equalsIgnoreCase("CREATE")) {
			while (it.hasNext()) {
				String tempKey = it.next();
				CRMEntityAttributesMetadata currentMD = cRMEntityAttributesMetadataMap.get(tempKey);
				// Inputs for create come only from attributes valid for create, and the last test
				// below keeps Image attributes out of the optional inputs.
				if (currentMD.isValidForCreate()){
					// An ApplicationRequired attribute becomes a fixed input and is not also
					// offered as optional; for example, a required Lookup gets setAsInput and
					// stays out of the optional map, while a required EntityName falls through to
					// the next test because this one excludes EntityName.
					if ("ApplicationRequired".equals(currentMD.getRequried()) && !currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.ENTITYNAME.value())) {
						currentMD.setAsInput(true);
					}else  if(currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.ENTITYNAME.value())){
						// "NULL" is a literal marker, matched ignoring case, for an attribute that
						// stands alone rather than being derived from another; a null attributeOf
						// counts as standalone too. A derived entity-name attribute is not offered.
						if(currentMD.getAttributeOf() == null || currentMD.getAttributeOf().equalsIgnoreCase("NULL")) {
							inputcustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
						}
					}else if(!currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value())){
						inputcustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
					}
				}
						
				// A system-required primary key is always a fixed output of create, whether or not
				// it is valid for read.
				if (currentMD.isPrimaryId()) {
					if ("SystemRequired".equals(currentMD.getRequried())) {
						// Set As Output if its primary
						currentMD.setAsOutput(true);
					}
				}
				
				// Output rules, shared in substance with the update, retrieve/function and query
				// branches: PartyList is never offered; with attributeOf null or "NULL", any
				// non-Virtual attribute is offered; with attributeOf naming another attribute, the
				// entry is offered only if it is not Image and the named attribute exists and is
				// UniqueIdentifier.
				if(currentMD.isValidForRead() && !currentMD.getCRMType().equals(AttributeTypeCode.PARTYLIST.value())) {
					String attributeof = currentMD.getAttributeOf();
					
					if(attributeof != null) {
						// Skips only a standalone Virtual attribute; every other non-null
						// attributeOf goes on to the tests below.
						if( (!attributeof.equalsIgnoreCase("NULL") || !currentMD.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) ) {
							if ( (attributeof.equalsIgnoreCase("NULL") && !currentMD.getCRMType().equals(AttributeTypeCode.VIRTUAL.value()))) {
								outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
							}
							
							//Write java code to impose the condition for any image type attribute coming along with its _value equivallance
							if(!(currentMD.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value()))){
								
								// Example: attributeOf names a key whose type is UniqueIdentifier,
								// so this derived attribute becomes an optional output; if the
								// named key is missing from the map or has another type, it does
								// not.
								if(!attributeof.equalsIgnoreCase("NULL")) {
									// it is the virtual attribute for unique identifier 
									CRMEntityAttributesMetadata crmeam= cRMEntityAttributesMetadataMap.get(attributeof);
									if(crmeam != null) {
										if(crmeam.getCRMType().equals(AttributeTypeCode.UNIQUEIDENTIFIER.value())) {
											outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
										}
									}
										
								}
							}
						}
					} else {
						if(!currentMD.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) {
						
							outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, currentMD);
						}
					}
				}
			}
		} else if (abstractDynamicsCRMRestObject instanceof DeleteEntity || httpmethod.equalsIgnoreCase("DELETE")) {
			while (it.hasNext()) {
				String tempKey = it.next();
				CRMEntityAttributesMetadata crmEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(tempKey);
				// Delete offers as optional inputs only update-valid attributes that are neither
				// required nor of type Lookup, Owner, PartyList, EntityName or Customer; it fills
				// no optional outputs.
				if (crmEntityAttributesMetadata.isValidForUpdate()) {

					// Filter out the attributes which should not be presented to the user as inputs:
					// LOOKUP, OWNER, PARTYLIST, ENTITYNAME, CUSTOMER and required attributes
					if ((!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.LOOKUP.value()) && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.OWNER.value()))
							&& !"ApplicationRequired".equals(crmEntityAttributesMetadata.getRequried()) && !"SystemRequired".equals(crmEntityAttributesMetadata.getRequried()) && 
							!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.PARTYLIST.value()) &&
							!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.ENTITYNAME.value()) &&
							!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.CUSTOMER.value())) {
						inputcustomizableCRMEntityAttributesMetadataMap.put(tempKey, cRMEntityAttributesMetadataMap.get(tempKey));
					}
				}
				// The system-required primary key is both the fixed input that identifies the
				// record and a fixed output.
				if (crmEntityAttributesMetadata.isPrimaryId()) {
					if ("SystemRequired".equals(crmEntityAttributesMetadata.getRequried())) {
						cRMEntityAttributesMetadataMap.get(tempKey).setAsOutput(true);
						cRMEntityAttributesMetadataMap.get(tempKey).setAsInput(true);
					}
				}
			}
		} else if (abstractDynamicsCRMRestObject instanceof UpdateEntity || httpmethod.equalsIgnoreCase("UPDATE")) {
			while (it.hasNext()) {
				String tempKey = it.next();
				CRMEntityAttributesMetadata crmEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(tempKey);
				//Java Code To handle Image type coming along with its _value attribute
					if(!crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value())){
					
						if (crmEntityAttributesMetadata.isPrimaryId() && "SystemRequired".equals(crmEntityAttributesMetadata.getRequried())) {
							cRMEntityAttributesMetadataMap.get(tempKey).setAsInput(true);
							cRMEntityAttributesMetadataMap.get(tempKey).setAsOutput(true);
							
						} else if (crmEntityAttributesMetadata.isValidForUpdate()) {
							// Filter out the attributes which should not be presented to the user as inputs
							if ((!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.ENTITYNAME.value()))) {
								// Unlike create and delete, required, Lookup, Owner and Customer
								// attributes stay optional here; only EntityName is excluded.
								inputcustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
							}
						}
					}
						
						// Same output rules as the create branch, written as if/else-if, so a
						// standalone Virtual attribute matches neither test.
						if(crmEntityAttributesMetadata.isValidForRead() && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.PARTYLIST.value())) {
							String attributeof = crmEntityAttributesMetadata.getAttributeOf();
							if(attributeof != null) {
								
								if ((attributeof.equalsIgnoreCase("NULL") && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value()))) {
									outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
								} else if(!attributeof.equalsIgnoreCase("NULL")) {
									// it is the virtual attribute for unique identifier 
									CRMEntityAttributesMetadata crmeam = cRMEntityAttributesMetadataMap.get(attributeof);
									
									//Java Code to ensure that it should not include image type attributes like entityimage_url ownerimage_url etc
									if(!(crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value()))){
										
										// it should never be null and should always be UNIQUEIDENTIFIER type 
										// only...but still we have added a check since old entities of CRM can be older...
										if(crmeam != null) {
											if(crmeam.getCRMType().equals(AttributeTypeCode.UNIQUEIDENTIFIER.value())) {
												outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
											}
										}
										
									}
								}
							} else {
								if(!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) {
									outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
								}
							}
							
						}
				}
			
		}

		else if (abstractDynamicsCRMRestObject instanceof RetrieveEntity || abstractDynamicsCRMRestObject instanceof FunctionEntity) {
			// Chosen by model type only; httpmethod plays no part for retrieve and function.
			while (it.hasNext()) {
				String tempKey = it.next();
				CRMEntityAttributesMetadata crmEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(tempKey);

				// Only readable attributes are considered, so a primary key not valid for read
				// gets no flags here.
				if (crmEntityAttributesMetadata.isValidForRead()) {
					if (crmEntityAttributesMetadata.isPrimaryId()) {
						if ("SystemRequired".equals(crmEntityAttributesMetadata.getRequried())) {
							cRMEntityAttributesMetadataMap.get(tempKey).setAsInput(true);
							cRMEntityAttributesMetadataMap.get(tempKey).setAsOutput(true);
						}
					} 
						if(crmEntityAttributesMetadata.isValidForRead() && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.PARTYLIST.value())) {
							String attributeof = crmEntityAttributesMetadata.getAttributeOf();
							if(attributeof != null) {
								
								if ((attributeof.equalsIgnoreCase("NULL") && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value()))) {
										outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
								} else if(!attributeof.equalsIgnoreCase("NULL")) {
									
									// it is the virtual attribute for unique identifier 
									CRMEntityAttributesMetadata crmeam= cRMEntityAttributesMetadataMap.get(attributeof);
									
									//Java Code to ensure that it should not include image type attributes like entityimage_url ownerimage_url etc
									if(!(crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value()))){
										
										// it should never be null and should always be UNIQUEIDENTIFIER type 
										// only...but still we have added a check since old entities of CRM can be older...
										if(crmeam != null) {
											if(crmeam.getCRMType().equals(AttributeTypeCode.UNIQUEIDENTIFIER.value())) {
												outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
											}
										}
										
									}
								}
							} else {
								if(!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) {
									outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
								}
							}
							
						}
					
				}
			}
		}

		else if (abstractDynamicsCRMRestObject instanceof EntityEventSource) {
			// Event sources take every readable attribute as an optional output, with none of the
			// type or attributeOf filters used elsewhere, and fill no inputs.
			while (it.hasNext()) {
				String tempKey = it.next();
				if (cRMEntityAttributesMetadataMap.get(tempKey).isValidForRead()) {
					outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, cRMEntityAttributesMetadataMap.get(tempKey));
				}
			}
		}
		else if (abstractDynamicsCRMRestObject instanceof QueryEntity) {
			while (it.hasNext()) {
				// Reset for each attribute, so an expand exclusion affects only the current entry.
				boolean complexTypeAllowed = true;
				String tempKey = it.next();
				CRMEntityAttributesMetadata crmEntityAttributesMetadata = cRMEntityAttributesMetadataMap.get(tempKey);

				if (crmEntityAttributesMetadata.isValidForRead()) {
					if (crmEntityAttributesMetadata.isPrimaryId()) {
						// Unlike retrieve, query flags the primary key only as an output, not as
						// an input.
						if ("SystemRequired".equals(crmEntityAttributesMetadata.getRequried())){
							cRMEntityAttributesMetadataMap.get(tempKey).setAsOutput(true);
						}
					}
					//below code added to remove complex type in case of expand
					if(isForExpand){
						String crmType = crmEntityAttributesMetadata.getCRMType();
						// Compared as literal, case-sensitive type names; with isForExpand true, a
						// Lookup attribute skips the output rules, while a PartyList is still
						// handled by the test further down.
						if("Customer".equals(crmType) || "Lookup".equals(crmType) || "Owner".equals(crmType)){
							complexTypeAllowed = false;
						}
					}
					if(complexTypeAllowed){
						if(crmEntityAttributesMetadata.isValidForRead() && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.PARTYLIST.value())) {
							String attributeof = crmEntityAttributesMetadata.getAttributeOf();
							if(attributeof != null) {
								if ((attributeof.equalsIgnoreCase("NULL") && !crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value()))) {
									outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
								} else if(!attributeof.equalsIgnoreCase("NULL")) {
									// it is the virtual attribute for unique identifier 
									CRMEntityAttributesMetadata crmeam= cRMEntityAttributesMetadataMap.get(attributeof);
									
									//Java Code to ensure that it should not include image type attributes like entityimage_url ownerimage_url etc
									if(!(crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(AttributeTypeCode.IMAGE.value()))){
										
										// it should never be null and should always be UNIQUEIDENTIFIER type 
										// only...but still we have added a check since old entities of CRM can be older...
										if(crmeam != null) {
											if(crmeam.getCRMType().equals(AttributeTypeCode.UNIQUEIDENTIFIER.value())) {
												outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
											}
										}
										
									}
								}
							} else {
								if(!crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.VIRTUAL.value())) {
									outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
								}
							}
						}
					}

					// PartyList, excluded by the shared output rules, is offered only when the
					// query model has dynamic fetchxml on; this runs even when complexTypeAllowed
					// is false.
					if (crmEntityAttributesMetadata.isValidForRead() && crmEntityAttributesMetadata.getCRMType().equals(AttributeTypeCode.PARTYLIST.value())) {
						if(((QueryEntity) abstractDynamicsCRMRestObject).isDynamicfetchxml()){
					 	// we will allow the user to get the partylist as output for dynamic fetchxml scenario since it is a complex type
							outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey, crmEntityAttributesMetadata);
						}
					}

				}
			}
		}

		return cRMEntityAttributesMetadataMap;
	}

}
