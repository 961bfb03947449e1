/*
 * Checks that CreateJobRequest reads the created job's answer, as XML or JSON according to its
 * content parser, and forwards only the id and the contentType to the requests after it.
 */
package com.tibco.bw.palette.sfbulk.rest.schema.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The bulk design's job request hands the created job's id and content type on to the requests after it. */
class CreateJobRequestTest {

	@Test
	void theCreatedJobIsForwardedFromAnXmlOrAJsonAnswer() throws Exception {
		Map<String, String> xml = new CreateJobRequest().withContentParser("XML").withForwardedParameter("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<jobInfo xmlns=\"http://www.force.com/2009/06/asyncapi/dataload\"><id>750000000000001</id><operation>insert</operation>"
				+ "<object>Account</object><state>Open</state><contentType>CSV</contentType></jobInfo>").getForwardedParameter();
		Map<String, String> json = new CreateJobRequest().withContentParser("JSON").withForwardedParameter(
				"{\"apiVersion\":45.0,\"contentType\":\"JSON\",\"id\":\"750000000000002\",\"numberBatchesTotal\":0,\"state\":\"Open\"}").getForwardedParameter();

		// Map equality fails on any extra key, so fields such as operation, object, state or
		// apiVersion must not be forwarded.
		assertEquals(Map.of("id", "750000000000001", "contentType", "CSV"), xml);
		assertEquals(Map.of("id", "750000000000002", "contentType", "JSON"), json);
	}
}
