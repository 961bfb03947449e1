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
}
