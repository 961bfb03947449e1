/*
 * Holds one end of an Olingo V2 referential constraint: its role name and the names of the
 * properties it references, both read in the constructor. getPropertyRefNames returns the list
 * reference obtained from the model as it is.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmReferentialConstraintRole;

import java.util.List;

import org.apache.olingo.odata2.api.edm.EdmReferentialConstraintRole;

public class BWReferentialConstraintRoleV2 implements BWEdmReferentialConstraintRole {

	protected EdmReferentialConstraintRole model;
	
	protected String role;
	
	protected List<String> propertyRefNames;
	
	public BWReferentialConstraintRoleV2(EdmReferentialConstraintRole role) {
		model = role;
		this.role = model.getRole();
		this.propertyRefNames = model.getPropertyRefNames();
	}

	@Override
	public String getRole() {
		return role;
	}

	@Override
	public List<String> getPropertyRefNames() {
		return propertyRefNames;
	}

}
