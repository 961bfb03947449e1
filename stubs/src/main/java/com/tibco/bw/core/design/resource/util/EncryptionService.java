// Stand-in for the designer's encryption service: its encryptor is the project's own crypto
// service, which reads the obfuscated passwords that shared resources keep.
package com.tibco.bw.core.design.resource.util;

import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.core.runtime.support.crypto.CryptoServiceImpl;

public enum EncryptionService {
	INSTANCE;

	private final CryptoService encryptor = new CryptoServiceImpl();

	public CryptoService getEncryptor() {
		return encryptor;
	}
}
