/*
 * Byte property ids for the remove activity; names and values 11 to 15 match the insert activity
 * props exactly.
 */
package com.tibco.bw.plugin.config.mongodb;

import com.tibco.bw.plugin.config.CommonProps;

public interface RemoveDocumentActivityConfigProps extends CommonProps 
{
	public byte MONGO_CONNECTION_REFERENCE	= 11;
	public byte MONGO_COLLECTION_NAME		= 12;
	public byte MONGO_WRITE_CONCERN			= 13;
	public byte MONGO_CONTINUE_ON_ERROR		= 14;
	public byte MONGO_IS_GRIDFS				= 15;
}
