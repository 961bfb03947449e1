/*
 * Wraps an Olingo V2 referential constraint. Its principal and dependent ends are converted to BW
 * roles through EdmV2ToBWEdmUtil only when first asked for. Each is cached in its own field. After
 * an EdmException the field stays null and the call returns null, so the next call tries the
 * conversion again.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmReferentialConstraint;
import com.tibco.bw.odata.client.bw.BWEdmReferentialConstraintRole;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmReferentialConstraint;
import org.apache.olingo.odata2.api.edm.EdmReferentialConstraintRole;

public class BWReferentialConstraintV2 implements BWEdmReferentialConstraint {

	protected EdmReferentialConstraint model;
	
	protected BWEdmReferentialConstraintRole principal;
	
	protected BWEdmReferentialConstraintRole dependent;
	
	/**
	 * Nothing is read from the model here, so construction cannot fail with an EdmException and
	 * any model error shows up only in the getters.
	 */
	public BWReferentialConstraintV2(EdmReferentialConstraint referentialConstraint) {
		model = referentialConstraint;
	}
	
	@Override
	public BWEdmReferentialConstraintRole getPrincipal() {
		if (principal == null) {
			try {
				EdmReferentialConstraintRole role = model.getPrincipal();
				principal = EdmV2ToBWEdmUtil.INSTANCE.parseEdmReferentialConstraintRoleToBWReferentialConstraintRole(role);
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return principal;
	}

	@Override
	public BWEdmReferentialConstraintRole getDependent() {
		if (dependent == null) {
			try {
				EdmReferentialConstraintRole role = model.getDependent();
				dependent = EdmV2ToBWEdmUtil.INSTANCE.parseEdmReferentialConstraintRoleToBWReferentialConstraintRole(role);
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return dependent;
	}

}
