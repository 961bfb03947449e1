/*
 * Shared ExpandedName keys for the MongoDB activity settings, one per setting such as connection
 * reference, collection name, write concern, read preference, GridFS flag, the three map-reduce
 * functions and the query types. Each is built once when the interface is initialised, from a
 * single local-name string passed to ExpandedName.makeName.
 */
package com.tibco.bw.plugin.mongodb.util;

import com.tibco.xml.data.primitive.ExpandedName;

public interface MongoDBExpandedNameConstants {
	
	/**
	 * The strings are matched exactly, so changing the case or spelling of any of them changes
	 * which configuration entry the key refers to.
	 */
	public static final ExpandedName		CONNECTION_REFERENCE_EN			= ExpandedName.makeName("ConnectionReference");
	public static final ExpandedName		COLLECTIONNAME_EN				= ExpandedName.makeName("CollectionName");
	public static final ExpandedName		WRITE_CONCERN_EN 				= ExpandedName.makeName("WriteConcern");
	public static final ExpandedName        CONTINUE_ON_ERROR_EN			= ExpandedName.makeName("ContinueOnError");	
	
	public static final ExpandedName		IS_GRIDFS_EN					= ExpandedName.makeName("IsGridFS");	
	
	public static final ExpandedName		READPREFERENCE_EN               = ExpandedName.makeName("ReadPreference");
	
	public static final ExpandedName        MAP_FUNCTION_EN                 = ExpandedName.makeName("MapFunction");
	public static final ExpandedName        REDUCE_FUNCTION_EN              = ExpandedName.makeName("ReduceFunction");
	public static final ExpandedName        FINALIZE_FUNCTION_EN            = ExpandedName.makeName("FinalizeFunction");
	
	public static final ExpandedName        QUERY_TYPE_EN               	= ExpandedName.makeName("QueryType");
	
	/**
	 * Kept apart from QUERY_TYPE_EN; the query props likewise give file query type its own id, 15,
	 * distinct from query type, 13.
	 */
	public static final ExpandedName        FILE_QUERY_TYPE_EN      		= ExpandedName.makeName("FileQueryType");
	

}
