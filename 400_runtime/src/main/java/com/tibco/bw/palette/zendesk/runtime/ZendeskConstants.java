/*
 * Shared string constants for the plugin: activity input and output element names, start-run
 * status keys, Zendesk property keys and user roles, and the namespace and local names that the
 * fault classes pair into fault element QNames. Nested enums list the operations, ticket types and
 * priorities, each with a fixed string form.
 */
package com.tibco.bw.palette.zendesk.runtime;

/**
 * 
 * This class defines the constants used in the plugin
 * 
 */
public interface ZendeskConstants {

	String ACTIVITY_OUTPUT_ROOT_ELEMENT_NAME = "ActivityOutputType";
	String ACTIVITY_OUTPUT_ELEMENT_NAME = "output";
	String ACTIVITY_INPUT_REQUIRED_ELEMENT_NAME = "required";
	String ACTIVITY_INPUT_OPTIONAL_ELEMENT_NAME = "optional";
	
	String START_RUN_SUCCESSFULLY = "Succeed";
	String START_RUN_STATUS = "Status";
	String START_RUN_SLEEP_TIME = "SleepTime";

	String ZENDESK_PROPERTY_NAME = "name";
	String ZENDESK_PROPERTY_TYPE = "type";
	String ZENDESK_USER_ADMIN = "admin";
	String ZENDESK_USER_AGENT = "agent";
	String ZENDESK_USER_ENDUSER = "end-user";
	String ZENDESK_PROPERTY_VALUE = "value";

	/**
	 * Interface fields are implicitly public, static and final, so these explicit modifiers change
	 * nothing; ConnectionFault pairs the exception namespace with the connection local part.
	 */
	static final String QNAME_LOCALPART_CONN_EXCEPTION = "ConnectionErrorException";
	static final String QNAME_LOCALPART_OPERATION_EXCEPTION = "ZendeskOperationException";
	static final String QNAME_LOCALPART_PLUGIN_EXCEPTION = "ZendeskPluginException";
	static final String QNAME_NAMESPACE_URI_EXCEPTION = "http://tns.tibco.com/bw/palette/zendesk/exception";
	static final String QNAME_NAMESPACE_URI_ZENDESKEXCEPTION = "http://schemas.tibco.com/bw/plugins/Zendesk/ZendeskExceptions";

	/**
	 * Here toString returns the same text as name() for every constant, e.g. TicketCreate gives
	 * "TicketCreate".
	 */
	enum Operation {
		TicketCreate {
			public String toString() {
				return "TicketCreate";
			}
		},

		TicketUpdate {
			public String toString() {
				return "TicketUpdate";
			}
		},
		TicketDelete {
			public String toString() {
				return "TicketDelete";
			}
		},
		UserCreate {
			public String toString() {
				return "UserCreate";
			}
		},
		UserUpdate {
			public String toString() {
				return "UserUpdate";
			}
		},
		UserDelete {
			public String toString() {
				return "UserDelete";
			}
		},
	}

	/**
	 * toString gives the lowercase form, so TASK prints as "task" while name() still returns
	 * "TASK".
	 */
	enum TicketType {
		TASK {
			public String toString() {
				return "task";
			}
		},
		PROBLEM {
			public String toString() {
				return "problem";
			}
		},
		INCIDENT {
			public String toString() {
				return "incident";
			}
		},
		QUESTION {
			public String toString() {
				return "question";
			}
		}
	}
	
	/**
	 * Same lowercase mapping as TicketType, e.g. URGENT gives "urgent".
	 */
	enum TicketPriority {
		LOW {
			public String toString() {
				return "low";
			}
		},
		HIGH {
			public String toString() {
				return "high";
			}
		},
		URGENT {
			public String toString() {
				return "urgent";
			}
		},
		NORMAL {
			public String toString() {
				return "normal";
			}
		}
	}
}
