/*
 * Resolves a connection field's value through the connection's substitution bindings. A binding
 * whose template equals the requested attribute name supplies the value from the module property
 * it names; otherwise the given value is kept. Empty results become null, and password fields are
 * decrypted.
 */
package com.tibco.bw.sharedresource.pi.design.utils;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import org.eclipse.emf.common.util.EList;

public class ResolveGVHandler {

	private PIServerConnection connection;


	public ResolveGVHandler(PIServerConnection connection) {
		this.connection = connection;
	}

	public String getPropertyValue(String originalValue, String modleName, boolean isPassword) {
		String modulePropertyValue = this.resolveModuleProperty(originalValue, connection, modleName, isPassword);
		return modulePropertyValue;
	}

	private String resolveModuleProperty(final String orginalValue, PIServerConnection connection,
			String propertyEAttributeName, boolean isPassowrdField) {
		EList<SubstitutionBinding> substitutionBindings = connection.getSubstitutionBindings();
		String propertyValue = orginalValue;
		// The loop does not stop at a match, so when several bindings share the template, the last
		// one wins.
		for (SubstitutionBinding substitutionBinding : substitutionBindings) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
			}
		}
		// Null and empty values both return null before decryption, so the decryptor only ever
		// sees non-empty text.
		if (propertyValue == null || propertyValue.isEmpty()) {
			return null;
		}
		if (isPassowrdField) {
			return EncryptionService.INSTANCE.getEncryptor().decrypt(propertyValue);
		}
		return propertyValue;
	}

}
