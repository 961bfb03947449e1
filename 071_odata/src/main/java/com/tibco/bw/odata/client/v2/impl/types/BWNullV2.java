/*
 * Wraps Olingo's OData V2 null type as a BW simple type. getInstance creates one shared wrapper
 * lazily.
 */
package com.tibco.bw.odata.client.v2.impl.types;

import com.tibco.bw.odata.client.bw.BWEdmSimpleType;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.core.edm.EdmNull;

public class BWNullV2 extends BWSimpleTypeImplV2 {

	// Singleton of this type only; hides the shared field of the base class.
	private static BWEdmSimpleType instance;

	/**
	 * The protected constructor lets a subclass wrap a different Olingo simple type.
	 */
	protected BWNullV2(EdmSimpleType type) throws EdmException {
		super(type);
	}

	public static BWEdmSimpleType getInstance() {
		// A failure while constructing is printed, and null is returned; the next call retries.
		if (instance == null) {
			try {
				instance = new BWNullV2(EdmNull.getInstance());
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
}
