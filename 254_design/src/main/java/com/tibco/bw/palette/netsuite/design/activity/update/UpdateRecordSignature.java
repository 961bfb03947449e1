/*
 * Defines the schema signature of the update-record activity. It reports its own target namespace
 * and adapts the record type handed in by the inherited signature logic. That type is edited in
 * place: internalId is made required, the inherited filterAndRemoveRecordRef step runs, and the
 * same object is returned.
 */
package com.tibco.bw.palette.netsuite.design.activity.update;

import com.tibco.bw.palette.netsuite.design.activity.RecordActivitySignature;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;

import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDTypeDefinition;

public class UpdateRecordSignature extends RecordActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/netsuite/updaterecord";

	@Override
	public String getTargetNamespace() {
		return TARGET_NS;
	}

	/**
	 * Remove unsuitable elements, and make some changes.
	 * <li>set "internalId" attribute as required
	 * <li>remove unsuitable elements
	 */
	@Override
	protected XSDTypeDefinition getSuitableRecordDefinition(XSDTypeDefinition recordSchemaType) {
		// set internal id required
		XSDAttributeUse attr = XSDSchemaUtils
				.getAttributeUseByName(recordSchemaType, "internalId");
		// A record type without an internalId attribute is left as it is, and no attribute is
		// added.
		if (attr != null) {
			attr.setUse(XSDAttributeUseCategory.REQUIRED_LITERAL);
		}
		filterAndRemoveRecordRef(recordSchemaType);
		return recordSchemaType;
	}

}
