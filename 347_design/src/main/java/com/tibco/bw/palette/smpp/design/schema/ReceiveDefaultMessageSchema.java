/*
 * Supplies the XSD path and element names for the default-message output, and returns null as the
 * input element name.
 */
package com.tibco.bw.palette.smpp.design.schema;

public class ReceiveDefaultMessageSchema extends AbstractXsdMessageSchema 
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
		return "ReceiveDefaultMessageOutputClass";
	}
}
