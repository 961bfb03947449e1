/*
 * Wraps an Olingo V2 navigation property for the BW model. Name, from-role, to-role and a
 * collection flag are copied in the constructor. Target type, multiplicity and association are
 * converted on first use and cached. After an EdmException they stay null, so the next call
 * retries.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmAssociation;
import com.tibco.bw.odata.client.bw.BWEdmMultiplicity;
import com.tibco.bw.odata.client.bw.BWEdmNavigationProperty;
import com.tibco.bw.odata.client.bw.BWEdmType;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import org.apache.olingo.odata2.api.edm.EdmAssociation;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmMultiplicity;
import org.apache.olingo.odata2.api.edm.EdmNavigationProperty;
import org.apache.olingo.odata2.api.edm.EdmType;

public class BWNavigationPropertyImplV2 implements BWEdmNavigationProperty {

	protected EdmNavigationProperty model;
	
	protected String name;
	
	protected boolean isCollection;
	
	protected BWEdmMultiplicity multiplicity;
	
	protected BWEdmType type;
	
	protected String fromRole;
	
	protected String toRole;
	
	protected BWEdmAssociation association;
	
	public BWNavigationPropertyImplV2(EdmNavigationProperty navProperty) throws EdmException {
		model = navProperty;
		name = model.getName();
		// True only for MANY. ZERO_TO_ONE and ONE both give false, so a ONE end counts as a single
		// value.
		isCollection = model.getMultiplicity() == EdmMultiplicity.MANY;
		fromRole = model.getFromRole();
		toRole = model.getToRole();
	}
	
	@Override
	public BWEdmType getType() {
		if (type == null) {
			try {
				EdmType edmType = model.getType();
				// Conversion of the Olingo type is left to the shared EdmV2ToBWEdmUtil instance. A
				// non-null result is kept for later calls.
				type = EdmV2ToBWEdmUtil.INSTANCE.parseEdmTypeToBWType(edmType);
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return type;
	}

	@Override
	public boolean isCollection() {
		return isCollection;
	}

	@Override
	public BWEdmMultiplicity getMultiplicity() {
		if (multiplicity == null) {
			try {
				EdmMultiplicity edmMultiplicity = model.getMultiplicity();
				// Each of the three Olingo multiplicities maps to the BW constant of the same
				// name. Any other value falls to default and leaves the field null, so the lookup
				// repeats on the next call.
				switch (edmMultiplicity) {
				case ZERO_TO_ONE:
					multiplicity = BWEdmMultiplicity.ZERO_TO_ONE;
					break;
				case MANY:
					multiplicity = BWEdmMultiplicity.MANY;
					break;
				case ONE:
					multiplicity = BWEdmMultiplicity.ONE;
					break;
				default:
					break;
				}
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return multiplicity;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public BWEdmAssociation getRelationship() {
		if (this.association == null) {
			try {
				EdmAssociation modelAssociation = this.model.getRelationship();
				// Cached once non-null. A null result or an exception means the relationship is
				// fetched and converted again next time.
				this.association = EdmV2ToBWEdmUtil.INSTANCE.parseEdmAssociationToBWAssociation(modelAssociation);
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return this.association;
	}

	@Override
	public String getFromRole() {
		return fromRole;
	}

	@Override
	public String getToRole() {
		return toRole;
	}

}
