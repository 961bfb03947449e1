/*
 * Byte property ids for the update activity, 11 to 14 as in the insert and remove props, with no
 * GridFS flag.
 */
package com.tibco.bw.plugin.config.mongodb;

import com.tibco.bw.plugin.config.CommonProps;

public interface UpdateDocumentActivityConfigProps extends CommonProps 
{
	public byte MONGO_CONNECTION_REFERENCE	= 11;
	public byte MONGO_COLLECTION_NAME		= 12;
	public byte MONGO_WRITE_CONCERN			= 13;
	public byte MONGO_CONTINUE_ON_ERROR		= 14;
}
