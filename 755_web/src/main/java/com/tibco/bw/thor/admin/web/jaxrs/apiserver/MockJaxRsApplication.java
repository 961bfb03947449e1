package com.tibco.bw.thor.admin.web.jaxrs.apiserver;

import com.tibco.bw.thor.admin.web.jaxrs.BWJaxRsApplication;
import com.wordnik.swagger.jaxrs.listing.ApiDeclarationProvider;
import com.wordnik.swagger.jaxrs.listing.ResourceListingProvider;
import com.wordnik.swagger.jaxrs.listing.ApiListingResourceJSON;

import java.util.Set;

/**
 * The API server's application: the public API's resources, without role checks, on the
 * providers that the API server starts with, and the Swagger listing that describes them.
 */
public class MockJaxRsApplication extends BWJaxRsApplication {

	public MockJaxRsApplication() {
		super(false);
	}

	@Override
	public Set<Class<?>> getClasses() {
		Set<Class<?>> classes = super.getClasses();
		classes.add(ApiListingResourceJSON.class);
		classes.add(ApiDeclarationProvider.class);
		classes.add(ResourceListingProvider.class);
		return classes;
	}
}
