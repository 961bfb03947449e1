/*
 * Creates five kinds of REST model object through eINSTANCE, which RestFactoryImpl.init() sets
 * when this interface is initialized; getRestPackage returns the matching package metadata.
 */
package com.tibco.bw.core.model.rest;

import com.tibco.bw.core.model.rest.impl.RestFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface RestFactory extends EFactory {

	public static final RestFactory eINSTANCE = RestFactoryImpl.init();

	public ApplicationProgrammingInterface createApplicationProgrammingInterface();

	public ApiPath createApiPath();

	public ApiOperation createApiOperation();

	public ApiParameter createApiParameter();

	public ApiResponseMessage createApiResponseMessage();

	public RestPackage getRestPackage();

}
