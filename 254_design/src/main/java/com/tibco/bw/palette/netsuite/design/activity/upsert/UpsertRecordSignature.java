package com.tibco.bw.palette.netsuite.design.activity.upsert;

import com.tibco.bw.palette.netsuite.design.activity.RecordActivitySignature;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;

import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDTypeDefinition;

public class UpsertRecordSignature extends RecordActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/netsuite/upsertrecord";

	@Override
	public String getTargetNamespace() {

		return TARGET_NS;
	}

	/**
	 * Remove unsuitable elements, and make some changes.
	 * <li>set "externalId" attribute as required, and remove "internalId"
	 * attribute.
	 * <li>remove unsuitable elements
	 */
	@Override
	protected XSDTypeDefinition getSuitableRecordDefinition(XSDTypeDefinition recordSchemaType) {
		// remove internal id
		XSDSchemaUtils.removeAttributeByName(recordSchemaType, "internalId");
		// set external ID required
		XSDAttributeUse attr = XSDSchemaUtils.getAttributeUseByName(recordSchemaType,
				"externalId");
		// internalId has already been dropped at this point. If the type has no externalId either,
		// no attribute is marked required.
		if (attr != null) {
			attr.setUse(XSDAttributeUseCategory.REQUIRED_LITERAL);
		}
		// The type is changed in place, and the same instance is returned.
		filterAndRemoveRecordRef(recordSchemaType);
		return recordSchemaType;
	}
}
