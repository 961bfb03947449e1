package com.tibco.bw.confidentiality;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.xml.cxf.common.annotations.XPathFunction;
import com.tibco.xml.cxf.common.annotations.XPathFunctionExample;

import org.junit.jupiter.api.Test;

class ConfidentialityFunctionsTest {

	private final ConfidentialityFunctions functions = new ConfidentialityFunctionsImpl();

	@Test
	void maskStringGivesTheResultItsExampleStates() throws Exception {
		XPathFunctionExample example = ConfidentialityFunctions.class
				.getMethod("maskString", String.class, int.class, int.class)
				.getAnnotation(XPathFunction.class).examples()[0];
		assertEquals("maskString(\"sampledata\",2,2)", example.example());
		assertEquals(example.returns(), functions.maskString("sampledata", 2, 2));
	}

	@Test
	void maskStringLeavesATextWithNothingBetweenTheKeptEndsAsItIs() {
		assertEquals("abcd", functions.maskString("abcd", 2, 2));
		assertEquals("a*", functions.maskString("ab", 1, 0));
	}

	@Test
	void maskDocumentFieldMasksTheFieldOrRecordThatAnXPathNamesInXml() throws Exception {
		String order = "<order><card>4111222233334444</card><buyer><name>Ann Clerk</name><city>Oslo</city></buyer></order>";
		assertEquals("<order><card>41**********4444</card><buyer><name>Ann Clerk</name><city>Oslo</city></buyer></order>",
				functions.maskDocumentField(order, "XML", 2, 4, "/order/card"));
		assertEquals("<order><card>4111222233334444</card><buyer><name>A*******k</name><city>O**o</city></buyer></order>",
				functions.maskDocumentField(order, "XML", 1, 1, "//buyer"));
	}

	@Test
	void maskDocumentFieldMasksTheFieldOrRecordThatAJsonPointerNamesInJson() throws Exception {
		String order = "{\"card\":\"4111222233334444\",\"buyer\":{\"name\":\"Ann Clerk\",\"phones\":[\"5550101\"]}}";
		assertEquals("{\"card\":\"41**********4444\",\"buyer\":{\"name\":\"Ann Clerk\",\"phones\":[\"5550101\"]}}",
				functions.maskDocumentField(order, "JSON", 2, 4, "/card"));
		assertEquals("{\"card\":\"4111222233334444\",\"buyer\":{\"name\":\"A*******k\",\"phones\":[\"5*****1\"]}}",
				functions.maskDocumentField(order, "JSON", 1, 1, "/buyer"));
	}
}
