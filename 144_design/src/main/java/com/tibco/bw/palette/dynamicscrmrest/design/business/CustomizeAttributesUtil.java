/*
 * Splits a map of entity attribute metadata into an input map and an output map for the activity
 * being configured, and flags some attributes in place as input or output. The caller builds it
 * with the full map and the activity model, may set a method string, and then calls customize().
 * customize() walks every key once, using one rule set picked by the model's class or by that
 * string. Results are read afterwards through the getters of the two customizable maps. The
 * returned map is the same full map, with its entries' flags changed.
 */
package com.tibco.bw.palette.dynamicscrmrest.design.business;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AbstractDynamicsCRMRestObject;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.CreateEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DeleteEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.EntityEventSource;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.QueryEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomizeAttributesUtil {
	/**
	 * The full attribute map. Its keys are what attributeOf values refer to, since customize()
	 * looks parent attributes up in it by that value.
	 */
	private Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap = null;
	private AbstractDynamicsCRMRestObject abstractDynamicsCRMRestObject = null;

	/**
	 * Filled only by customize(). Entries are added here and never removed, so a second call on
	 * the same instance adds to what the first call left.
	 */
	private Map<String, CRMEntityAttributesMetadata> inputcustomizableCRMEntityAttributesMetadataMap = new HashMap<String, CRMEntityAttributesMetadata>();
	private Map<String, CRMEntityAttributesMetadata> outputCustomizableCRMEntityAttributesMetadataMap = new HashMap<String, CRMEntityAttributesMetadata>();
	/**
	 * Read only by the QueryEntity rules, where true keeps Customer, Lookup and Owner attributes
	 * out of the output map.
	 */
	boolean isForExpand = false;
	/**
	 * Empty by default, so the create, delete and update rules are chosen by the model class alone
	 * until setHttpMethod is called before customize(). Setting it to null makes customize() throw
	 * unless the model is a CreateEntity.
	 */
	String httpmethod = "";
	
	public void setHttpMethod(String httpmethod){
		this.httpmethod = httpmethod;
	}

	/**
	 * Stores the given map itself, so the flags customize() sets are seen by whoever holds that
	 * map.
	 */
	public CustomizeAttributesUtil(
			Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap,
			AbstractDynamicsCRMRestObject abstractDynamicsCRMObject) {

		this.abstractDynamicsCRMRestObject = abstractDynamicsCRMObject;
		this.cRMEntityAttributesMetadataMap = cRMEntityAttributesMetadataMap;

	}

	/**
	 * Like the other constructor, but also sets the expand switch used by the query rules.
	 */
	public CustomizeAttributesUtil(
			Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap,
			AbstractDynamicsCRMRestObject abstractDynamicsCRMObject,
			boolean isForExpand) {

		this.abstractDynamicsCRMRestObject = abstractDynamicsCRMObject;
		this.cRMEntityAttributesMetadataMap = cRMEntityAttributesMetadataMap;
		this.isForExpand = isForExpand;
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
	 * Sorts the entity attributes into input and output customizable maps
	 * according to the kind of operation.
	 * 
	 * @return the full attribute metadata map
	 */
	public Map<String, CRMEntityAttributesMetadata> customize() {

		// A null full map throws here. The branches below are tried in order and the first match
		// wins, so a CreateEntity model takes the create rules whatever the method string says. If
		// nothing matches, both customizable maps stay as they were and the full map is returned
		// untouched.
		Iterator<String> it = cRMEntityAttributesMetadataMap.keySet()
				.iterator();
		if (abstractDynamicsCRMRestObject instanceof CreateEntity || httpmethod.equalsIgnoreCase("CREATE")) {
			while (it.hasNext()) {
				String tempKey = (String) it.next();

				CRMEntityAttributesMetadata currentMD = (CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
						.get(tempKey);
				// Input side of create: required attributes that are not entity names are only
				// flagged, entity-name attributes enter the input map only when they belong to no
				// other attribute, and every other writable attribute enters it unless it is an
				// image.
				if (currentMD.isValidForCreate()) {
					// An ApplicationRequired attribute is flagged as input rather than placed in
					// the customizable input map.
					if (("ApplicationRequired").equals(currentMD.getRequried())
							&& !currentMD.getCRMType().equalsIgnoreCase(
									AttributeTypeCode.ENTITYNAME.value())) {
						currentMD.setAsInput(true);
					} else if (currentMD.getCRMType().equalsIgnoreCase(
							AttributeTypeCode.ENTITYNAME.value())) {
						// do not add entityname types which are attribute of
						// another attribute
						if (currentMD.getAttributeOf() == null
								|| currentMD.getAttributeOf().equalsIgnoreCase("NULL")) {

							// Example: an entity-name attribute whose attributeOf is null or the
							// text NULL in any case is added; one whose attributeOf names another
							// attribute is dropped.
							inputcustomizableCRMEntityAttributesMetadataMap.put(
									tempKey, currentMD);
						}

					} else if (!currentMD.getCRMType().equalsIgnoreCase(
							AttributeTypeCode.IMAGE.value())) {// Skip Image
																// element
																// completely
																// for create
						inputcustomizableCRMEntityAttributesMetadataMap.put(
								tempKey, currentMD);

					}

				}

				// A SystemRequired primary id is flagged as output here, apart from the input
				// rules above; for create it is not flagged as input.
				if (currentMD.isPrimaryId()) {
					if (("SystemRequired").equals(currentMD.getRequried())) {
						currentMD.setAsOutput(true);
					}
				}
				// Output side. Party lists are never output, and the same output rules recur in
				// the update, retrieve and query branches.
				if (currentMD.isValidForRead()) {
					if (!currentMD.getCRMType().equals(
							AttributeTypeCode.PARTYLIST.value())) { // skip
																	// partyList
						String attributeof = currentMD.getAttributeOf();

						// The text NULL in any case is treated like a missing parent; any other
						// value is taken as the key of a parent attribute.
						if (attributeof != null) {

							// A top-level virtual attribute is left out, and any other top-level
							// attribute is output.
							if (attributeof.equalsIgnoreCase("NULL")
									&& currentMD.getCRMType().equals(
											AttributeTypeCode.VIRTUAL.value())) {
								// do not add it as output
							} else if (attributeof.equalsIgnoreCase("NULL")
									&& !currentMD.getCRMType().equals(
											AttributeTypeCode.VIRTUAL.value())) {
								outputCustomizableCRMEntityAttributesMetadataMap
										.put(tempKey, currentMD);
							}

							// A child attribute is output only if it is not an image and its
							// parent exists and is a unique identifier. Example: a child whose
							// parent is a Lookup is dropped, one whose parent is a
							// UniqueIdentifier is kept, and one naming a key absent from the map
							// is dropped.
							if (!currentMD.getCRMType().equalsIgnoreCase(
									AttributeTypeCode.IMAGE.value())
									&& !attributeof
											.equalsIgnoreCase("NULL")) {// Skip
																		// Image
																		// completely
																		// for
																		// create
								// values returned in a select list do not
								// support attributeOf property except for guid.

								CRMEntityAttributesMetadata crmeam = (CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
										.get(attributeof);
								if (crmeam != null
										&& crmeam
												.getCRMType()
												.equals(AttributeTypeCode.UNIQUEIDENTIFIER
														.value())) {
									outputCustomizableCRMEntityAttributesMetadataMap
											.put(tempKey, currentMD);
								}

							}

							// Skips the fallback below, which handles only attributes with a null
							// attributeOf.
							continue;
						}
						// With a null attributeOf, every readable non-virtual attribute is output,
						// images included.
						if (!currentMD.getCRMType().equals(
								AttributeTypeCode.VIRTUAL.value())) {
							outputCustomizableCRMEntityAttributesMetadataMap.put(
									tempKey, currentMD);
						}
					}

				}

			}
		} else if (abstractDynamicsCRMRestObject instanceof DeleteEntity || httpmethod.equalsIgnoreCase("DELETE")) {
			// Delete rules: the input map receives only updatable attributes that are neither
			// ApplicationRequired nor SystemRequired and are not lookups, owners, customers, party
			// lists or entity names. No attribute goes to the output map.
			while (it.hasNext()) {
				String tempKey = (String) it.next();

				CRMEntityAttributesMetadata crmEntityAttributesMetadata = (CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
						.get(tempKey);
				if (crmEntityAttributesMetadata.isValidForUpdate()
						&& !crmEntityAttributesMetadata.getCRMType().equals(
								AttributeTypeCode.LOOKUP.value())
						&& !crmEntityAttributesMetadata.getCRMType().equals(
								AttributeTypeCode.OWNER.value())
						&& !("ApplicationRequired").equals(crmEntityAttributesMetadata
								.getRequried())
						&& !("SystemRequired").equals(crmEntityAttributesMetadata
								.getRequried())
						&& !crmEntityAttributesMetadata.getCRMType().equals(
								AttributeTypeCode.PARTYLIST.value())
						&& !crmEntityAttributesMetadata.getCRMType().equals(
								AttributeTypeCode.ENTITYNAME.value())
						&& !crmEntityAttributesMetadata.getCRMType().equals(
								AttributeTypeCode.CUSTOMER.value())) {

					inputcustomizableCRMEntityAttributesMetadataMap.put(tempKey,
							(CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
									.get(tempKey));
				}

				// The SystemRequired primary id gets both flags instead, without entering either
				// map.
				if (crmEntityAttributesMetadata.isPrimaryId()) {
					if (("SystemRequired").equals(crmEntityAttributesMetadata
							.getRequried())) {
						((CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
								.get(tempKey)).setAsOutput(true);
						((CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
								.get(tempKey)).setAsInput(true);

					}
				}

			}

		} else if (abstractDynamicsCRMRestObject instanceof UpdateEntity || httpmethod.equalsIgnoreCase("UPDATE")) {
			// Update rules: input is chosen more loosely than for delete, and output exactly as
			// for create.
			while (it.hasNext()) {
				String tempKey = (String) it.next();

				CRMEntityAttributesMetadata crmEntityAttributesMetadata = (CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
						.get(tempKey);
				// Images are kept out of the input side only; the read rules below can still
				// output them.
				if (crmEntityAttributesMetadata.getCRMType().equalsIgnoreCase(
						AttributeTypeCode.IMAGE.value())) {// Skip Image element
															// completely
				} else {
					// A primary id that is not SystemRequired gets neither flags nor a place in
					// the input map, because the update test below is the else of this one.
					if (crmEntityAttributesMetadata.isPrimaryId()) {
						if (("SystemRequired").equals(crmEntityAttributesMetadata
								.getRequried())) {
							((CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
									.get(tempKey)).setAsInput(true);
							((CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
									.get(tempKey)).setAsOutput(true);

						}
					} else

					if (crmEntityAttributesMetadata.isValidForUpdate()
							&& !crmEntityAttributesMetadata.getCRMType().equals(
									AttributeTypeCode.ENTITYNAME.value())) {

						// Unlike delete, lookups, owners, customers, party lists and required
						// attributes all become input here; only entity names are left out.
						inputcustomizableCRMEntityAttributesMetadataMap.put(
								tempKey, crmEntityAttributesMetadata);
					}

				}
				// Output selection is the same as in the create branch.
				if (crmEntityAttributesMetadata.isValidForRead()) {
					if (!crmEntityAttributesMetadata.getCRMType().equals(
							AttributeTypeCode.PARTYLIST.value())) { // skip
																	// partyList
						String attributeof = crmEntityAttributesMetadata.getAttributeOf();

						if (attributeof != null) {
							if (attributeof.equalsIgnoreCase("NULL")
									&& !crmEntityAttributesMetadata.getCRMType()
											.equals(AttributeTypeCode.VIRTUAL.value())) {
								outputCustomizableCRMEntityAttributesMetadataMap.put(
										tempKey, crmEntityAttributesMetadata);
							} else if (!attributeof.equalsIgnoreCase("NULL")) {

								CRMEntityAttributesMetadata crmeam = (CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
										.get(attributeof);
								if (!crmEntityAttributesMetadata.getCRMType()
										.equalsIgnoreCase(
												AttributeTypeCode.IMAGE.value())
										&& crmeam != null
										&& crmeam
												.getCRMType()
												.equals(AttributeTypeCode.UNIQUEIDENTIFIER
														.value())) {
									outputCustomizableCRMEntityAttributesMetadataMap
											.put(tempKey, crmEntityAttributesMetadata);
								}
							}

							continue;
						}
						if (!crmEntityAttributesMetadata.getCRMType().equals(
								AttributeTypeCode.VIRTUAL.value())) {
							outputCustomizableCRMEntityAttributesMetadataMap.put(
									tempKey, crmEntityAttributesMetadata);
						}
					}
				}

			}
		} else if (abstractDynamicsCRMRestObject instanceof RetrieveEntity) {
			// Retrieve rules: no method string selects this branch. Only readable attributes are
			// looked at, nothing enters the input map, and the SystemRequired primary id gets both
			// flags.
			while (it.hasNext()) {
				String tempKey = (String) it.next();

				CRMEntityAttributesMetadata crmEntityAttributesMetadata = (CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
						.get(tempKey);
				/**
				 * Same code is used for Retrive and QueryEntity - changes should
				 * be done for both the cases
				 */
				if (crmEntityAttributesMetadata.isValidForRead()) {

					if (crmEntityAttributesMetadata.isPrimaryId()) {
						if (("SystemRequired").equals(crmEntityAttributesMetadata
								.getRequried())) {
							((CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
									.get(tempKey)).setAsInput(true);
							((CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
									.get(tempKey)).setAsOutput(true);

						}

					}

					if (crmEntityAttributesMetadata.isValidForRead()) {
						if (!crmEntityAttributesMetadata.getCRMType().equals(
								AttributeTypeCode.PARTYLIST.value())) { // skip
																		// partyList
							String attributeof = crmEntityAttributesMetadata
									.getAttributeOf();

							if (attributeof != null) {
								if (attributeof.equalsIgnoreCase("NULL")
										&& !crmEntityAttributesMetadata.getCRMType()
												.equals(AttributeTypeCode.VIRTUAL
														.value())) {
									outputCustomizableCRMEntityAttributesMetadataMap
											.put(tempKey,
													crmEntityAttributesMetadata);
								} else if (!attributeof.equalsIgnoreCase("NULL")) {

									CRMEntityAttributesMetadata crmeam = (CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap.get(attributeof);
									if (!crmEntityAttributesMetadata
											.getCRMType()
											.equalsIgnoreCase(
													AttributeTypeCode.IMAGE
															.value())
											&& crmeam != null
											&& crmeam
													.getCRMType()
													.equals(AttributeTypeCode.UNIQUEIDENTIFIER
															.value())) {
										outputCustomizableCRMEntityAttributesMetadataMap
												.put(tempKey,
														crmEntityAttributesMetadata);
									}
								}

								continue;
							}
							if (!crmEntityAttributesMetadata.getCRMType().equals(
									AttributeTypeCode.VIRTUAL.value())) {
								outputCustomizableCRMEntityAttributesMetadataMap
										.put(tempKey, crmEntityAttributesMetadata);
							}
						}
					}

				}

			}
		} else if (abstractDynamicsCRMRestObject instanceof EntityEventSource) {
			// Event-source rules: every readable attribute is output, without the type or
			// attributeOf filters used elsewhere.
			while (it.hasNext()) {
				String tempKey = (String) it.next();

				if (cRMEntityAttributesMetadataMap.get(tempKey).isValidForRead()) {

					outputCustomizableCRMEntityAttributesMetadataMap.put(tempKey,
							(CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
									.get(tempKey));

				}

			}
		} else if (abstractDynamicsCRMRestObject instanceof QueryEntity) {
			// Query rules: like retrieve, except the SystemRequired primary id is flagged only as
			// output, not as input.
			while (it.hasNext()) {
				String tempKey = (String) it.next();
				boolean complexTypeAllowed = true; // to skip complex types for
													// expand $expand
				CRMEntityAttributesMetadata crmEntityAttributesMetadata = (CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
						.get(tempKey);
				/**
				 * Same code is used for Retrive and QueryEntity - changes should
				 * be done for both the cases
				 */
				if (crmEntityAttributesMetadata.isValidForRead()) {

					if (crmEntityAttributesMetadata.isPrimaryId()) {
						if (("SystemRequired").equals(crmEntityAttributesMetadata
								.getRequried())) {
							((CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap
									.get(tempKey)).setAsOutput(true);
						}
					}
					/**
					 * for Expand - we can avoid complex types for one to one
					 * relation and expand the rest.
					 */
					if (isForExpand) {
						String crmType = crmEntityAttributesMetadata
								.getCRMType();

						// Matched case-sensitively on these literal type names. Such attributes
						// are kept from the output map and never reach the attributeOf handling.
						if ("Customer".equals(crmType)
								|| "Lookup".equals(crmType)
								|| "Owner".equals(crmType)) {
							complexTypeAllowed = false;
						}
					}

					// With expand off, complexTypeAllowed stays true and the output rules match
					// retrieve's.
					if (complexTypeAllowed
							&& crmEntityAttributesMetadata.isValidForRead()) {
						if (!crmEntityAttributesMetadata.getCRMType().equals(
								AttributeTypeCode.PARTYLIST.value())) { // skip
																		// partyList
							String attributeof = crmEntityAttributesMetadata
									.getAttributeOf();

							if (attributeof != null) {
								if (attributeof.equalsIgnoreCase("NULL")
										&& !crmEntityAttributesMetadata.getCRMType()
												.equals(AttributeTypeCode.VIRTUAL
														.value())) {
									outputCustomizableCRMEntityAttributesMetadataMap
											.put(tempKey,
													crmEntityAttributesMetadata);
								} else if (!attributeof.equalsIgnoreCase("NULL")) {

									CRMEntityAttributesMetadata crmeam = (CRMEntityAttributesMetadata) cRMEntityAttributesMetadataMap.get(attributeof);
									if (!crmEntityAttributesMetadata
											.getCRMType()
											.equalsIgnoreCase(
													AttributeTypeCode.IMAGE
															.value())
											&& crmeam != null
											&& crmeam
													.getCRMType()
													.equals(AttributeTypeCode.UNIQUEIDENTIFIER
															.value())) {
										outputCustomizableCRMEntityAttributesMetadataMap
												.put(tempKey,
														crmEntityAttributesMetadata);
									}
								}

								continue;
							}
							if (!crmEntityAttributesMetadata.getCRMType().equals(
									AttributeTypeCode.VIRTUAL.value())) {
								outputCustomizableCRMEntityAttributesMetadataMap
										.put(tempKey, crmEntityAttributesMetadata);
							}
						}
					}

				}

			}

		}
		// Returns the map passed in, with flags now set, not either customizable map.
		return cRMEntityAttributesMetadataMap;
	}
}
