/*
 * Holds the fixed strings and the one qualified name that identify a Neo4j connection shared
 * resource and label its creation page and editor; every field is static final, so callers read
 * them through the class.
 */
package com.tibco.bw.sharedresource.graphdb.model.helper;

import javax.xml.namespace.QName;

public class GraphDBConstants {	
	/**
	 * Image path
	 * 
	 */
	public static final String IMAGE_PATH = "icons/obj48/graphdb_48x48.png";
	
	public static final String GRAPHDBCONNECTIONRESOURCE_SHARED_RESOURCE_NAME = "Neo4jConnectionResource";

	/**
	 * The qualified name joins the graphdb namespace and prefix with the shared resource name, so
	 * its local part always equals GRAPHDBCONNECTIONRESOURCE_SHARED_RESOURCE_NAME.
	 */
	public static final QName GRAPHDBCONNECTIONRESOURCE_QNAME =new QName("http://ns.tibco.com/bw/sharedresource/graphdb", GRAPHDBCONNECTIONRESOURCE_SHARED_RESOURCE_NAME, "graphdb");
	
	public static final String GRAPHDBCONNECTIONRESOURCE_FILE_NAME_EXTENSION = "neo4jConnectionResource";
	/**
	 * The default file name reuses the extension string, so both give neo4jConnectionResource, and
	 * changing the extension changes the default too.
	 */
	public static final String GRAPHDBCONNECTIONRESOURCE_FILE_NAME_DEFAULT = GRAPHDBCONNECTIONRESOURCE_FILE_NAME_EXTENSION;
	
	public static final String GRAPHDBCONNECTIONRESOURCE_PAGE_TITLE = "Neo4jConnectionResource";
	public static final String GRAPHDBCONNECTIONRESOURCE_PAGE_DESCRIPTION = "Creates a new Neo4jConnectionResource shared resource";
	public static final String GRAPHDBCONNECTIONRESOURCE_LABEL = "Neo4jConnectionResource";
	public static final String GRAPHDBCONNECTIONRESOURCE_PAGE_HEADER = "Neo4jConnectionResource Editor";
	public static final String GRAPHDBCONNECTIONRESOURCE_MAIN = "Neo4jConnectionResource.main";
        public static final String GRAPHDBCONNECTIONRESOURCE_CONFIGURATION_LABEL = "Neo4jConnectionResource Configuration";

}
