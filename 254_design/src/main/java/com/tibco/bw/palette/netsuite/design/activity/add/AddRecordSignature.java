/*
 * Defines the schema signature of the add-record activity on top of the shared record signature,
 * giving it its own target namespace and trimming each record type before use.
 */
package com.tibco.bw.palette.netsuite.design.activity.add;

import com.tibco.bw.palette.netsuite.design.activity.RecordActivitySignature;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;

import org.eclipse.xsd.XSDTypeDefinition;

public class AddRecordSignature extends RecordActivitySignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/netsuite/addrecord";

	@Override
	public String getTargetNamespace() {
		return TARGET_NS;
	}

	@Override
	protected XSDTypeDefinition getSuitableRecordDefinition(XSDTypeDefinition xsdRecordType) {
		// Works on the passed type itself and returns that same object, with internalId removed
		// and record-reference content filtered.
		XSDSchemaUtils.removeAttributeByName(xsdRecordType, "internalId");
		filterAndRemoveRecordRef(xsdRecordType);
		return xsdRecordType;
	}

}
