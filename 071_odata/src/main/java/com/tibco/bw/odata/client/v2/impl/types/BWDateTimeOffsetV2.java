/*
 * Wraps Olingo's OData V2 DateTimeOffset simple type as a BW simple type. getInstance creates one
 * shared wrapper on the first call and returns it afterwards.
 */
package com.tibco.bw.odata.client.v2.impl.types;

import com.tibco.bw.odata.client.bw.BWEdmSimpleType;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.core.edm.EdmDateTimeOffset;

public class BWDateTimeOffsetV2 extends BWSimpleTypeImplV2 {

	// Singleton of this type only; hides the shared field of the base class.
	private static BWEdmSimpleType instance;

	private BWDateTimeOffsetV2(EdmSimpleType type) throws EdmException {
		super(type);
	}

	public static BWEdmSimpleType getInstance() {
		// An EdmException during creation is printed, and null is returned. Because nothing is
		// stored, a later call makes another attempt.
		if (instance == null) {
			try {
				instance = new BWDateTimeOffsetV2(EdmDateTimeOffset.getInstance());
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
}
