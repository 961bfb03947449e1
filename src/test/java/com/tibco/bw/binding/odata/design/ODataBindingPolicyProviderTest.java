package com.tibco.bw.binding.odata.design;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.binding.odata.ODataBindingFactory;
import com.tibco.bw.binding.rest.RestFactory;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The policies' view of an OData binding: a service binding is governed as a REST HTTP service binding. */
class ODataBindingPolicyProviderTest {

	@Test
	void anODataServiceBindingIsARestHttpServiceBindingAndAnotherBindingNothing() {
		ODataBindingPolicyProvider provider = new ODataBindingPolicyProvider();
		assertEquals(List.of("BWRestHttpServiceBinding"), provider.governedObjectTypes(ODataBindingFactory.eINSTANCE.createODataServiceBinding()));
		assertEquals(List.of(), provider.governedObjectTypes(RestFactory.eINSTANCE.createRestServiceBinding()));
	}
}
