/*
 * Wraps Olingo's OData V2 byte simple type as a BW simple type. getInstance lazily creates one
 * shared wrapper and keeps returning it.
 */
package com.tibco.bw.odata.client.v2.impl.types;

import com.tibco.bw.odata.client.bw.BWEdmSimpleType;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.core.edm.EdmByte;

public class BWByteV2 extends BWSimpleTypeImplV2 {

	// Singleton of this type only; hides the shared field of the base class.
	private static BWEdmSimpleType instance;

	private BWByteV2(EdmSimpleType type) throws EdmException {
		super(type);
	}

	public static BWEdmSimpleType getInstance() {
		// A failing constructor leaves the field null, so this call returns null after printing
		// the trace and the next call retries.
		if (instance == null) {
			try {
				instance = new BWByteV2(EdmByte.getInstance());
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
}
