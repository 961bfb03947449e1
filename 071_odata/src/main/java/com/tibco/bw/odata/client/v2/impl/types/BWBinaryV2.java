/*
 * Wraps Olingo's OData V2 binary simple type as a BW simple type. getInstance hands out one shared
 * wrapper, created on the first call.
 */
package com.tibco.bw.odata.client.v2.impl.types;

import com.tibco.bw.odata.client.bw.BWEdmSimpleType;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.core.edm.EdmBinary;

public class BWBinaryV2 extends BWSimpleTypeImplV2 {

	// Singleton of this type only; hides the shared field of the base class.
	private static BWEdmSimpleType instance;

	private BWBinaryV2(EdmSimpleType type) throws EdmException {
		super(type);
	}

	public static BWEdmSimpleType getInstance() {
		// If construction throws EdmException, the trace is printed and null is returned. The
		// field stays null, so the next call tries again.
		if (instance == null) {
			try {
				instance = new BWBinaryV2(EdmBinary.getInstance());
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
}
