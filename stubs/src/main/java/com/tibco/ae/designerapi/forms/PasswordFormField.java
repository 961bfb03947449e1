// Stand-in for the older designer's password field (its text is kept obfuscated when the flag says so).
package com.tibco.ae.designerapi.forms;

public class PasswordFormField extends TextFormField {

	private final boolean obfuscated;

	public PasswordFormField(String propertyName, String label, boolean obfuscated) {
		super(propertyName, label);
		this.obfuscated = obfuscated;
	}
}
