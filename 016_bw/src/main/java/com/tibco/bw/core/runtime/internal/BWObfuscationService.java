/*
 * Turns a protected password string back into plain text by passing it to the crypto service's
 * decrypt; when no crypto service was supplied, the result is null.
 */
package com.tibco.bw.core.runtime.internal;

import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.runtime.internal.ObfuscationService;

public class BWObfuscationService implements ObfuscationService {
	private final CryptoService cryptoService;
	public BWObfuscationService(CryptoService cryptoService){
		this.cryptoService = cryptoService;
	}

	@Override
	public String deObfuscate(String passowrd) {
		String pwd = null;
		if(cryptoService != null){
			pwd = cryptoService.decrypt(passowrd);
		}
		
		return pwd;
	}
}
