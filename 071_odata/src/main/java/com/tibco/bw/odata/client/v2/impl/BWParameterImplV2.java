/*
 * Exposes an Olingo V2 EdmParameter through the BW parameter interface, with all behavior
 * inherited from BWElementImplV2.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmParameter;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmParameter;

public class BWParameterImplV2 extends BWElementImplV2 implements BWEdmParameter {

	public BWParameterImplV2(EdmParameter parameter) throws EdmException {
		super(parameter);
	}

}
