/*
 * Reads the same ReceiveShortMessage.xsd but selects the delivery-receipt output element, and
 * likewise returns null as the input element name.
 */
package com.tibco.bw.palette.smpp.design.schema;

public class ReceiveDeliveryReceiptSchema extends AbstractXsdMessageSchema 
{
	/**
	 * {@inheritDoc}
	 */
	protected String getSchemaFilePath()
	{
		return "/schema/ReceiveShortMessage.xsd";
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getInputTypeElementName()
	{
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	protected String getOutputTypeElementName()
	{
		return "ReceiveDeliveryReceiptOutputClass";
	}
}
