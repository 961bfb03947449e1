package com.tibco.bw.odata.client.v2.impl.types;

import com.tibco.bw.odata.client.bw.BWEdmSimpleType;

import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.core.edm.Bit;

public class BWBitV2 extends BWSimpleTypeImplV2 {

	// Singleton of this type only; hides the shared field of the base class.
	private static BWEdmSimpleType instance;

	private BWBitV2(Bit type) throws EdmException {
		super(type);
	}

	public static BWEdmSimpleType getInstance() {
		// Builds the single Bit wrapper on first use; on EdmException null is returned and the
		// next call retries.
		if (instance == null) {
			try {
				instance = new BWBitV2(Bit.getInstance());
			} catch (EdmException e) {
				e.printStackTrace();
			}
		}
		return instance;
	}
}
