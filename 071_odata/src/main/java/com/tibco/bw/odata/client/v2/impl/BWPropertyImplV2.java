/*
 * Wraps an Olingo V2 property as a BW property. It adds the simple flag and MIME type to
 * BWElementImplV2, both copied once in the constructor so the getters never call the model.
 */
package com.tibco.bw.odata.client.v2.impl;

import com.tibco.bw.odata.client.bw.BWEdmProperty;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmProperty;

public class BWPropertyImplV2 extends BWElementImplV2 implements BWEdmProperty {

	protected boolean isSimple;
	
	protected String mimeType;
	
	public BWPropertyImplV2(EdmProperty property) throws EdmException {
		super(property);
		this.isSimple = property.isSimple();
		this.mimeType = property.getMimeType();
		
	}

	@Override
	public boolean isSimple() {
		return isSimple;
	}

	@Override
	public String getMimeType() {
		return mimeType;
	}

}
