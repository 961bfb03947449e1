/*
 * Element names for the paged-search activity's schema: the input is a Page node with searchId and
 * pageIndex, and the output holds a success flag, a message, the search result and paging counts.
 */
package com.tibco.bw.palette.netsuite.design.helper;

public interface SearchActivityProperties {

	// Activity Input
	public static final String INPUT_ActivityInput = "ActivityInput";

	// Input root node
	public static final String INPUT_NODE_Page = "Page";

	// Page node
	public static final String INPUT_NODE_SearchID = "searchId";
	/**
	 * The input and output use the same searchId and pageIndex strings, so the page position read
	 * on input can be echoed back on output.
	 */
	public static final String INPUT_NODE_PageIndex = "pageIndex";

	// ActivityOutput
	public static final String OUTPUT_ActivityOutput = "ActivityOutput";

	// Activity Output Node
	public static final String OUTPUT_Success = "Success";
	public static final String OUTPUT_ErrorMSG = "Message";
	public static final String OUTPUT_SearchResult = "SearchResult";
	public static final String OUTPUT_totalRecords = "totalRecords";
	public static final String OUTPUT_pageSize = "pageSize";
	public static final String OUTPUT_totalPages = "totalPages";
	public static final String OUTPUT_pageIndex = "pageIndex";
	public static final String OUTPUT_searchId = "searchId";
}
