package com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 *
 * This interface provides all QueryDocumentActivity config properties and their
 * corresponding values.
 *
 */
public interface QueryDocumentActivityConfigProps extends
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
	 * QueryType
	 **/
	static final byte MONGO_QUERY_TYPE = 13;

	/**
	 * ReadPreference.
	 **/
	static final byte MONGO_READ_PREFERENCE = 14;

	/**
	 * GridFS Query Type
	 **/
	static final byte MONGO_FILE_QUERY_TYPE = 15;

	/**
	 * Boolean to define GridFS
	 **/
	static final byte MONGO_IS_GRIDFS = 16;

}
