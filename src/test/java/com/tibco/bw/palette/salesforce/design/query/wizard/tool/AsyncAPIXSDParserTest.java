package com.tibco.bw.palette.salesforce.design.query.wizard.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/**
 * The metadata parser of the Salesforce palette's design (310_tool's, built from 309_design), as
 * the topic subscriber's section and signature start it: on an org's enterprise WSDL, which holds
 * its object types.
 */
class AsyncAPIXSDParserTest {

	private static InputStream wsdl() {
		return AsyncAPIXSDParserTest.class.getResourceAsStream("/com/tibco/bw/palette/salesforce/runtime/enterprise.wsdl");
	}

	@Test
	void anEnterpriseWsdlGivesItsObjectsAndTheirFieldsWithTheirTypes() throws Exception {
		AsyncAPIXSDParser parser = new AsyncAPIXSDParser();
		// an enterprise WSDL holds its types itself: no folder of metadata is read
		assertEquals(List.of("Account"), parser.getSalesforceObjects(null, wsdl()).subList(0, 1));
		Map<String, String> fields = new TreeMap<String, String>();
		for (AsyncAPIXSDParser.ObjectField field : parser.getSalesforceObjFlds(null, wsdl(), "Account")) {
			fields.put(field.objFldName, field.objFldType);
		}
		assertEquals(Map.of("AccountNumber", "xsd:string", "BillingCity", "xsd:string", "Name", "xsd:string", "Id", "xsd:string",
				"fieldsToNull", "xsd:string"), fields);
	}
}
