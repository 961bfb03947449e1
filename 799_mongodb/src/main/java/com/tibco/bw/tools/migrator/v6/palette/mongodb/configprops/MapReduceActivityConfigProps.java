package com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 *
 * This interface provides all MapReduceActivity config properties and their
 * corresponding values.
 *
 */
public interface MapReduceActivityConfigProps extends
		CommonProps {

	/**
	 * MongoConnectionReference.
	 **/
	static final byte MONGO_CONNECTION_REFERENCE = 11;

	/**
	 * CollectionName.
	 **/
	static final byte MONGO_COLLECTION_NAME = 12;

	/**
	 * ReadPreference.
	 **/
	static final byte READ_PREFERENCE = 13;

	/**
	 * Map Function.
	 **/
	static final byte MAP_FUNCTION = 14;

	/**
	 * Reduce Function.
	 **/
	static final byte REDUCE_FUNCTION = 15;

	/**
	 * Finalize Function.
	 **/
	static final byte FINALIZE_FUNCTION = 16;

}
