/*
 * Holds the status texts and button text for the test-connection controls, and the "Success"
 * string that testConnection compares the transport's result with to decide pass or fail.
 */
package com.tibco.bw.sharedresource.zendeskconnection.design;

public class ZendeskConnectionConstants {

	
	/*
	 * Test Connection Button Labels
	 */
	public static final String ZENDESK_CONNECTION_TEST_LABEL = "Click Test Connection";

	public static final String ZENDESK_CONNECTION_TEST_SUCCESSFUL = "Test Connection Successful";

	public static final String ZENDESK_CONNECTION_TEST_FAIL = "Test Connection Failed";

	public static final String CONNECTION_RESULT_DEFAULT_VLAUE = "Success";

	public static final String TEST_CONNECTION_BUTTON_TEXT = "Test Connection";

	public static final String TEST_CONNECTION_BUTTON_TOOLTIP_TEXT = "Test Connection";
}
