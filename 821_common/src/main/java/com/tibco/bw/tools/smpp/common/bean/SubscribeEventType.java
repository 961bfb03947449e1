/*
 * Kinds of inbound event a receiver subscribes to: ordinary messages or delivery receipts.
 */
package com.tibco.bw.tools.smpp.common.bean;

public enum SubscribeEventType
{
	DEFAULT_MESSAGE, SMSC_DELIVERY_RECEIPT;
}
