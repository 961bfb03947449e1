/*
 * Decides which attributes of a Dynamics CRM entity an activity uses, based on the activity
 * model's concrete class. customize() runs one branch per activity type. Each branch sets fixed
 * input and output flags directly on the metadata objects in the source map. Attributes the user
 * may choose are copied into an input-customizable and an output-customizable map. customize()
 * must run before the two maps are read, since they start empty and only customize() fills them.
 * Activity types outside the listed classes leave everything unchanged.
 */
package com.tibco.bw.palette.dynamicscrm.design.business;

import com.microsoft.schemas.xrm._2011.metadata.AttributeTypeCode;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CRMEntityAttributesMetadata;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.CreateEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DeleteEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.EntityEventSource;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.RetrieveMultipleEntity;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.UpdateEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CustomizeAttributesUtil {

	/**
	 * Shared with the caller: customize() changes flags on its values and returns this same
	 * instance rather than a copy.
	 */
	private Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap;

	private AbstractDynamicsCRMObject abstractDynamicsCRMObject;

	/**
	 * Candidates the selection dialog may offer as optional inputs, keyed by the same logical
	 * names as the source map.
	 */
	private Map<String, CRMEntityAttributesMetadata> inputcustomizableCRMEntityAttributesMetadataMap = new HashMap<String, CRMEntityAttributesMetadata>();

	private Map<String, CRMEntityAttributesMetadata> outputCustomizableCRMEntityAttributesMetadataMap = new HashMap<String, CRMEntityAttributesMetadata>();

	public CustomizeAttributesUtil(
			Map<String, CRMEntityAttributesMetadata> cRMEntityAttributesMetadataMap,
			AbstractDynamicsCRMObject abstractDynamicsCRMObject) {
		this.abstractDynamicsCRMObject = abstractDynamicsCRMObject;
		this.cRMEntityAttributesMetadataMap = cRMEntityAttributesMetadataMap;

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
	 * The instanceof chain runs at most one branch, and the one iterator is consumed only by that
	 * branch.
	 */
	public Map<String, CRMEntityAttributesMetadata> customize() {
		Iterator<String> it = this.cRMEntityAttributesMetadataMap.keySet()
				.iterator();

		if (abstractDynamicsCRMObject instanceof RetrieveMultipleEntity) {
			while (it.hasNext()) {

				String tempKey = it.next();

				String crmtype = this.cRMEntityAttributesMetadataMap.get(
						tempKey).getCRMType();
				// For a multi-record retrieve, every attribute except party-list types may be
				// chosen as input, and every readable attribute may be chosen as output.
				if (!AttributeTypeCode.PARTY_LIST.value().equals(crmtype)) {
					this.inputcustomizableCRMEntityAttributesMetadataMap.put(
							tempKey, this.cRMEntityAttributesMetadataMap
									.get(tempKey));
				}

				if (this.cRMEntityAttributesMetadataMap.get(tempKey)
						.isValidForRead()) {
					this.outputCustomizableCRMEntityAttributesMetadataMap.put(
							tempKey, this.cRMEntityAttributesMetadataMap
									.get(tempKey));
				}
			}

		} else if (abstractDynamicsCRMObject instanceof CreateEntity) {

			while (it.hasNext()) {
				String tempKey = it.next();

				// Creatable attributes marked "ApplicationRequired" are always input and are not
				// offered as optional, while all other creatable ones are optional inputs.
				if (this.cRMEntityAttributesMetadataMap.get(tempKey)
						.isValidForCreate()) {

					if ("ApplicationRequired"
							.equals(this.cRMEntityAttributesMetadataMap.get(
									tempKey).getRequried())) {

						this.cRMEntityAttributesMetadataMap.get(tempKey)
								.setAsInput(true);
					} else {
						this.inputcustomizableCRMEntityAttributesMetadataMap
								.put(tempKey,
										this.cRMEntityAttributesMetadataMap
												.get(tempKey));
					}

				}

				// This check runs whether or not the attribute is creatable, so a system-required
				// primary id is always an output of a create.
				if (this.cRMEntityAttributesMetadataMap.get(tempKey)
						.isPrimaryId()
						&& "SystemRequired"
								.equals(this.cRMEntityAttributesMetadataMap
										.get(tempKey).getRequried())) {
					this.cRMEntityAttributesMetadataMap.get(tempKey)
							.setAsOutput(true);
				}

			}

		} else if (abstractDynamicsCRMObject instanceof UpdateEntity) {
			while (it.hasNext()) {
				String tempKey = it.next();
				// The system-required primary id is both input and output, and because it sits in
				// the if branch it is never offered as an optional input even when it is valid for
				// update.
				if (this.cRMEntityAttributesMetadataMap.get(tempKey)
						.isPrimaryId()
						&& "SystemRequired"
								.equals(this.cRMEntityAttributesMetadataMap
										.get(tempKey).getRequried())) {

					this.cRMEntityAttributesMetadataMap.get(tempKey)
							.setAsInput(true);
					this.cRMEntityAttributesMetadataMap.get(tempKey)
							.setAsOutput(true);

				} else {
					if (this.cRMEntityAttributesMetadataMap.get(tempKey)
							.isValidForUpdate()) {

						this.inputcustomizableCRMEntityAttributesMetadataMap
								.put(tempKey,
										this.cRMEntityAttributesMetadataMap
												.get(tempKey));
					}
				}

			}
		} else if (abstractDynamicsCRMObject instanceof RetrieveEntity) {

			while (it.hasNext()) {

				String tempKey = it.next();

				// The primary id is forced as input, and since the readable check below is
				// separate it may also be listed as an optional output.
				if (this.cRMEntityAttributesMetadataMap.get(tempKey)
						.isPrimaryId()
						&& "SystemRequired"
								.equals(this.cRMEntityAttributesMetadataMap
										.get(tempKey).getRequried())) {

					this.cRMEntityAttributesMetadataMap.get(tempKey)
							.setAsInput(true);

				}

				if (this.cRMEntityAttributesMetadataMap.get(tempKey)
						.isValidForRead()) {
					this.outputCustomizableCRMEntityAttributesMetadataMap.put(
							tempKey, this.cRMEntityAttributesMetadataMap
									.get(tempKey));
				}
			}

		} else if (abstractDynamicsCRMObject instanceof DeleteEntity) {
			// Only the first system-required primary id is used as input and output
			while (it.hasNext()) {

				String tempKey = it.next();

				if (this.cRMEntityAttributesMetadataMap.get(tempKey)
						.isPrimaryId()
						&& "SystemRequired"
								.equals(this.cRMEntityAttributesMetadataMap
										.get(tempKey).getRequried())) {

					this.cRMEntityAttributesMetadataMap.get(tempKey)
							.setAsInput(true);
					this.cRMEntityAttributesMetadataMap.get(tempKey)
							.setAsOutput(true);
					// Which key counts as first depends on the iteration order of the map passed
					// to the constructor.
					break;
				}
			}
		} else if (abstractDynamicsCRMObject instanceof EntityEventSource) {

			// Event sources have outputs only, so only readable attributes are collected and no
			// input flags are set.
			while (it.hasNext()) {
				String tempKey = it.next();

				if (this.cRMEntityAttributesMetadataMap.get(tempKey)
						.isValidForRead()) {
					this.outputCustomizableCRMEntityAttributesMetadataMap.put(
							tempKey, this.cRMEntityAttributesMetadataMap
									.get(tempKey));
				}
			}

		}

		return this.cRMEntityAttributesMetadataMap;

	}
}
