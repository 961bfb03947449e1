package com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 *
 * This interface provides all DalriRel config properties and their
 * corresponding values.
 *
 */
public interface DalriRelConfigProps extends
		CommonProps {

	/**
	 * MongoConnectionReference.
	 **/
	static final byte MONGO_CONNECTION_REFERENCE = 11;

}
