/*
 * Wraps Olingo's OData V2 Uint7 simple type as a BW simple type. getInstance lazily builds one
 * shared wrapper and then reuses it.
 */
package com.tibco.bw.odata.client.v2.impl.types;

import com.tibco.bw.odata.client.bw.BWEdmSimpleType;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.core.edm.Uint7;

public class BWUint7V2 extends BWSimpleTypeImplV2 {

	// Singleton of this type only; hides the shared field of the base class.
	private static BWEdmSimpleType instance;

	private BWUint7V2(EdmSimpleType type) throws EdmException {
		super(type);
	}

	public static BWEdmSimpleType getInstance() {
		// If creating the wrapper fails, the exception is printed and null is returned; a
		// subsequent call retries.
		if (instance == null) {
			try {
				instance = new BWUint7V2(Uint7.getInstance());
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
}
