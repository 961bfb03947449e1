/*
 * Wraps Olingo's OData V2 Single simple type as a BW simple type. getInstance lazily creates one
 * shared wrapper.
 */
package com.tibco.bw.odata.client.v2.impl.types;

import com.tibco.bw.odata.client.bw.BWEdmSimpleType;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.core.edm.EdmSingle;

public class BWSingleV2 extends BWSimpleTypeImplV2 {

	// Singleton of this type only; hides the shared field of the base class.
	private static BWEdmSimpleType instance;

	/**
	 * Because it is protected, a subclass can pass another Olingo simple type to this constructor.
	 */
	protected BWSingleV2(EdmSimpleType type) throws EdmException {
		super(type);
	}

	public static BWEdmSimpleType getInstance() {
		// If construction throws, the trace is printed and null is returned, and a later call
		// retries.
		if (instance == null) {
			try {
				instance = new BWSingleV2(EdmSingle.getInstance());
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
}
