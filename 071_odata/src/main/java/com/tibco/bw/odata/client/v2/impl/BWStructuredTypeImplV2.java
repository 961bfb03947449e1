/*
 * Base for V2 structured types that reads everything from the Olingo type the subclass returns
 * from getModel. Name and namespace are copied into inherited fields at construction. Properties
 * and property names are fetched on each call, and the kind is computed once and cached.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmStructuredTypeImpl;
import com.tibco.bw.odata.client.bw.BWEdmTypeKind;
import com.tibco.bw.odata.client.bw.BWEdmTyped;
import com.tibco.bw.odata.client.v2.EdmV2ToBWEdmUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmStructuralType;
import org.apache.olingo.odata2.api.edm.EdmTypeKind;
import org.apache.olingo.odata2.api.edm.EdmTyped;

public abstract class BWStructuredTypeImplV2 extends BWEdmStructuredTypeImpl {

	public BWStructuredTypeImplV2(EdmStructuralType structuralType) throws EdmException {
		super();
		this.name = structuralType.getName();
		this.namespace = structuralType.getNamespace();
	}

	@Override
	public BWEdmTyped getProperty(String name) {
		try {
			EdmTyped property = getModel().getProperty(name);
			// The result is not cached here, so each call asks the model and the converter again.
			// An EdmException is printed and null is returned.
			return EdmV2ToBWEdmUtil.INSTANCE.parsePropertyToBWProperty(property);
		} catch (EdmException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public List<String> getPropertyNames() {
		try {
			return getModel().getPropertyNames();
		} catch (EdmException e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}
	}

	protected abstract EdmStructuralType getModel();
	
	@Override
	public BWEdmTypeKind getKind() {
		if (kind == null) {
			EdmTypeKind edmKind = getModel().getKind();
			// Matches the toString text of the Olingo kind case-insensitively against the
			// provider's names, so ENTITY gives TYPE_KIND_ENTITY. Unmatched text leaves kind null,
			// and it is looked up again on the next call.
			kind = BWTypeKindProviderV2.INSTANCE.valueOf(edmKind.toString());
		}
		return kind;
	}
	
}
