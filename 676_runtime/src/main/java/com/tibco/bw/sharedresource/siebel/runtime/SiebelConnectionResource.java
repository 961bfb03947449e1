/*
 * Extends the Siebel shared configuration with a toString that the factory writes to its debug log
 * after filling the fields from configuration.
 */
package com.tibco.bw.sharedresource.siebel.runtime;

import com.tibco.bw.sharedresource.siebel.model.siebel.impl.SiebelSharedConfigImpl;

public class SiebelConnectionResource extends SiebelSharedConfigImpl
{
	public String toString()
	{
		// An unresolved proxy has no loaded field values, so it falls back to the inherited text.
		if (this.eIsProxy()) {
			return super.toString();
		}

		// The text starts with a space and sits in parentheses, e.g. " (host: h1, ...,
		// retryInterval: 30)"; siebelServer, trace and traceFile are not printed.
		StringBuffer result = new StringBuffer();
		result.append(" (host: ");
		result.append(this.host);
		result.append(", enterpriseServer: ");
		result.append(this.enterpriseServer);
		result.append(", objectManager: ");
		result.append(this.objectManager);
		result.append(", encoding: ");
		result.append(this.encoding);
		result.append(", transport: ");
		result.append(this.transport);
		result.append(", encryption: ");
		result.append(this.encryption);
		result.append(", compression: ");
		result.append(this.compression);
		result.append(", loginUser: ");
		result.append(this.loginUser);
		result.append(", loginPassword: ");
		// the password is masked, this text ends up in debug logs
		result.append("********");
		result.append(", retryCount: ");
		result.append(this.retryCount);
		result.append(", retryInterval: ");
		result.append(this.retryInterval);
		result.append(')');
		return result.toString();
	}
}
