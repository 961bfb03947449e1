package com.tibco.bw.tools.migrator.v6.palette.mongodb.configprops;

import com.tibco.bw.plugin.config.CommonProps;

/**
 *
 * This interface provides all UpdateDocumentActivity config properties and
 * their corresponding values.
 *
 */
public interface UpdateDocumentActivityConfigProps extends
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
	 * WriteConcern.
	 **/
	static final byte MONGO_WRITE_CONCERN = 13;

	/**
	 * ContinueOnError.
	 **/
	static final byte MONGO_CONTINUE_ON_ERROR = 14;

}
