/*
 * Holds the fixed text, icon path and qualified name that identify and label the PI JDBC
 * connection shared resource.
 */
package com.tibco.bw.sharedresource.pijdbc.model.helper;

import javax.xml.namespace.QName;

public class PijdbcConstants {

	public static final String IMAGE_PATH = "icons/obj48/PI_JDBC_Connection_48x48.png";

	public static final String PIAPI_SHARED_RESOURCE_NAME = "PIAPI";

	/**
	 * The local part of this qualified name is the resource name constant above, so renaming that
	 * constant also changes this name; its prefix is pijdbc.
	 */
	public static final QName PIAPI_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/pijdbc", PIAPI_SHARED_RESOURCE_NAME,"pijdbc");
	/**
	 * Holds the bare extension with no leading dot, and the default file name below has no
	 * extension either.
	 */
	public static final String PIAPI_FILE_NAME_EXTENSION = "pijdbconnectionResource";
	public static final String PIAPI_FILE_NAME_DEFAULT = "RalvaRiaPISystemJDBCConnectionResource";
	public static final String PIAPI_PAGE_TITLE = "RalvaRia PI System JDBC Connection Resource";
	public static final String PIAPI_PAGE_DESCRIPTION =	"Creates a new RalvaRia PI System JDBC Connection shared resource";
	public static final String PIAPI_LABEL = "RalvaRia PI System JDBC Connection";
	public static final String PIAPI_PAGE_HEADER = "RalvaRia PI System JDBC Connection Editor";
	public static final String PIAPI_MAIN = "pijdbc.main";
	public static final String PIAPI_CONFIGURATION_LABEL = "Configuration";
	
}
