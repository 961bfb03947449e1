package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.core.validation.process.ActivityValidationContextImpl;
import com.tibco.bw.validation.exception.ValidationException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.junit.jupiter.api.Test;

/** Query Entity's OData filter, checked as the process validator checks the activity's configuration. */
class QueryEntityValidatorTest {

	@Test
	void aFilterOnAWebApiQueryFunctionPassesAndAnUnknownFunctionIsWarnedOf() throws ValidationException {
		assertEquals(List.of(), warnings("Microsoft.Dynamics.CRM.LastXDays(PropertyName='createdon',PropertyValue=7)"));
		assertEquals(List.of("Invalid condition Microsoft.Dynamics.CRM.Someday(PropertyName='createdon')"),
				warnings("Microsoft.Dynamics.CRM.Someday(PropertyName='createdon')"));
	}

	/** Conditions are split at the word "or", not inside a field whose name ends in it. */
	@Test
	void aConditionOnAFieldWhoseNameEndsInOrPasses() throws ValidationException {
		assertEquals(List.of(), warnings("subject eq 'Call' or color eq 'red'", "subject", "color"));
	}

	/** A string function is written before its field: a field followed by one is warned of. */
	@Test
	void aFieldBeforeAStringFunctionIsWarnedOf() throws ValidationException {
		assertEquals(List.of("Invalid condition subject contains 'Call'"), warnings("subject contains 'Call'", "subject"));
	}

	/** The warnings that the validator gives a query of phone calls with that filter, on those string attributes. */
	private static List<String> warnings(String filter, String... attributes) throws ValidationException {
		QueryEntity query = DynamicscrmrestFactory.eINSTANCE.createQueryEntity();
		query.setDynamicscrmRestConnection("crm");
		query.setDynamicscrmRestEntityOption("Phone Call(phonecall)");
		query.setMode("OData");
		query.setSelectOption("subject");
		query.setFilterOption(filter);
		for (String attribute : attributes) {
			CRMEntityAttributesMetadata metadata = DynamicscrmrestFactory.eINSTANCE.createCRMEntityAttributesMetadata();
			metadata.setLogicName(attribute);
			metadata.setXsdType("string");
			query.getEntitymetadatamap().put(attribute, metadata);
		}
		List<String> warnings = new ArrayList<>();
		new QueryEntityValidator().validateBWActivityConfiguration(new ActivityValidationContextImpl(null, query, new BasicEList<>()) {
			@Override
			public void createWarning(String message, String fix, String messageId, Object feature) {
				warnings.add(message);
			}

			@Override
			public void createInfo(String message, Object feature) {
			}
		});
		return warnings;
	}
}
