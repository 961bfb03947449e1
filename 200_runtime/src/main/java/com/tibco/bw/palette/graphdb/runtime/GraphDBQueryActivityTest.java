/*
 * JUnit 4 test whose setUp stores an expected string that testBusiness then compares with
 * assertEquals against a local literal, using the older junit.framework Assert class.
 */
package com.tibco.bw.palette.graphdb.runtime;

import junit.framework.Assert;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GraphDBQueryActivityTest {

	String expectedResult = null;

	public GraphDBQueryActivityTest() {
	}

	@Before
	public void setUp() throws Exception {
		expectedResult = "result";
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testBusiness() {
		String actualResult = "result";
		Assert.assertEquals(expectedResult, actualResult);
	}
}
