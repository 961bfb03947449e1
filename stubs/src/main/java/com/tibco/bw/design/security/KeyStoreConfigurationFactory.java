// Stand-in for the designer's security API: makes keystore configurations.
package com.tibco.bw.design.security;

public class KeyStoreConfigurationFactory {

	public static final KeyStoreConfigurationFactory eINSTANCE = new KeyStoreConfigurationFactory();

	public IKeyStoreConfiguration createKeyStoreConfiguration(String location, String type, String password) {
		return new IKeyStoreConfiguration() {
			public String getLocation() {
				return location;
			}

			public String getType() {
				return type;
			}

			public String getPassword() {
				return password;
			}
		};
	}
}
