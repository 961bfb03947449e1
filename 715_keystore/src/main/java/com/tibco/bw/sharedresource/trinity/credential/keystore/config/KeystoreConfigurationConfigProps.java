/*
 * Assigns byte property ids 11 to 18 to the eight keystore attributes in alphabetical order; the
 * provider implements this interface and switches on these constants to pick an attribute or a
 * value.
 */
package com.tibco.bw.sharedresource.trinity.credential.keystore.config;

import com.tibco.bw.config.CommonProps;

public interface KeystoreConfigurationConfigProps extends CommonProps {
	byte KEYSTORE_CONFIGURATION__HOST_INTERNALLY = 11;
	byte KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME = 12;
	byte KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION = 13;
	byte KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD = 14;
	byte KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER = 15;
	byte KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL = 16;
	byte KEYSTORE_CONFIGURATION__KEYSTORE_TYPE = 17;
	byte KEYSTORE_CONFIGURATION__KEYSTORE_URL = 18;
}
