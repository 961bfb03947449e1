/*
 * Wraps Olingo's OData V2 boolean simple type as a BW simple type. getInstance builds one shared
 * wrapper lazily and returns it on every later call.
 */
package com.tibco.bw.odata.client.v2.impl.types;

import com.tibco.bw.odata.client.bw.BWEdmSimpleType;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.core.edm.EdmBoolean;

public class BWBooleanV2 extends BWSimpleTypeImplV2 {

	// Singleton of this type only; hides the shared field of the base class.
	private static BWEdmSimpleType instance;

	private BWBooleanV2(EdmSimpleType type) throws EdmException {
		super(type);
	}

	public static BWEdmSimpleType getInstance() {
		// When the wrapper's constructor fails, the exception is printed and the method returns
		// null; a later call retries.
		if (instance == null) {
			try {
				instance = new BWBooleanV2(EdmBoolean.getInstance());
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
}
