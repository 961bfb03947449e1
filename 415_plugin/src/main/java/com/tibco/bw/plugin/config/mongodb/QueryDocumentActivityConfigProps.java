/*
 * Byte property ids for the query activity, numbered 11 to 16: connection reference, collection
 * name, query type, read preference, file query type and the GridFS flag.
 */
package com.tibco.bw.plugin.config.mongodb;

import com.tibco.bw.plugin.config.CommonProps;

public interface QueryDocumentActivityConfigProps extends CommonProps 
{
	public byte MONGO_CONNECTION_REFERENCE	= 11;
	public byte COLLECTION_NAME				= 12;
	public byte QUERY_TYPE					= 13;
	public byte READ_PREFERENCE 			= 14;
	public byte FILE_QUERY_TYPE 			= 15;
	/**
	 * The GridFS flag is 16 here but 15 in the insert and remove props, so an id must be read
	 * against its own interface.
	 */
	public byte IS_GRIDFS					= 16;
	
}
