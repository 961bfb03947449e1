/*
 * Names three schema kinds: query output, operation input and operation output.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

enum SCHEMA_TYPE
{

	QUERY_OUTPUT,
	OPERATION_INPUT,
	OPERATION_OUTPUT;
}
