package com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 *
 * This interface provides all DatabaseCommandActivity config properties and
 * their corresponding values.
 *
 */
public interface DatabaseCommandActivityConfigProps extends
		CommonProps {

	/**
	 * MongoConnectionReference.
	 **/
	static final byte MONGO_CONNECTION_REFERENCE = 11;

	/**
	 * ReadPreference.
	 **/
	static final byte READ_PREFERENCE = 12;

}
