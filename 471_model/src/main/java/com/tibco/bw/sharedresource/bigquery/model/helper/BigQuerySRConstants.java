/*
 * Holds fixed names and codes for the BigQuery shared resource: the configuration's qualified XML
 * name, built from a namespace, the resource name and a prefix, default selector and updater
 * names, and error and warning codes.
 */
package com.tibco.bw.sharedresource.bigquery.model.helper;

import javax.xml.namespace.QName;

public class BigQuerySRConstants {

	public static final String BIGQUERY_SR_NAME = "BigQueryConnection";
	public static final QName BIGQUERY_CONFIGURATION_QNAME = new QName(
			"http://ns.tibco.com/bw/sharedresource/bigqueryconnection",

			BIGQUERY_SR_NAME, "bigqueryconnection");						
	public static final String DefaultSelectorName="Selector";
	public static final String DefaultUpdatorName="Updater";
	public static final String ERROR_CODE = "BW-GBQPlugin-100001";
	public static final String WARN_CODE = "BW-GBQPlugin-400001";
	
}
