/*
 * Reads values and nodes out of activity input trees and builds output nodes, all through the
 * Model of a ProcessingContext. The getters find a child element by local name, passing a null
 * namespace, and fall back to a default or null when it is absent. createDataFromStream parses raw
 * bytes into a node. constructNotificationTimeoutOutput wraps an optional payload in an output
 * element. The instance methods are reached through the single object that getInstance keeps in
 * the static field.
 */
package com.tibco.bw.palette.generalactivities.runtime.util;

import java.io.ByteArrayInputStream;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class GeneralPaletteUtil 
{
	protected static GeneralPaletteUtil instance;
	
	/**
	 * Creates the shared object on the first call and returns that same object on every later
	 * call.
	 */
	public static GeneralPaletteUtil getInstance()
	{
		if (instance == null)
		{
			instance = new GeneralPaletteUtil();
		}
		
		return instance;
	}
	
	/**
	 * Falls back to defaultValue only when the element is absent. A present but empty element
	 * yields its empty string value.
	 */
	public <N > String getStringValue(N inputData, ProcessingContext<N> pcx, String name, String defaultValue)
	{
		Model<N> model = pcx.getModel();
		N child = model.getFirstChildElementByName( inputData, null, name);

		return child != null ? model.getStringValue(child) : defaultValue;
	}
	
	public <N > long getLongValue(N inputData, ProcessingContext<N> pcx, String name, long defaultValue)
	{
		long lValue;
		Model<N> tModel= pcx.getModel();
		N childNode =  tModel.getFirstChildElementByName(inputData, null, name);
		if(childNode != null)
		{
			String value = tModel.getStringValue(childNode);
			// A present element whose text is not a plain decimal long throws
			// NumberFormatException instead of returning defaultValue. For example, "12s" or " 5"
			// both throw.
			lValue = Long.parseLong(value);
		}
		else
		{
			lValue = defaultValue;
		}
		return lValue;
	}
	
	/**
	 * Treats the last child as the payload unless its local name is key or timeout. Children (key,
	 * data) give data, while (key, timeout) give null.
	 */
	public <N > N getNotifyData(N inputData, ProcessingContext<N> pcx)
	{
		Model<N> tModel= pcx.getModel();
		N lastChildNode = tModel.getLastChild(inputData);
		if(lastChildNode != null)
		{
			String name = tModel.getLocalName(lastChildNode);
			if("key".equals(name) || "timeout".equals(name))
			{
				return null;
			}
			return lastChildNode;
		}
		return null;
	}
	
	/**
	 * Returns the first element nested inside the data child, so the data wrapper itself is
	 * skipped. It returns null when there is no data child.
	 */
	public <N > N getGenerateErrorConfigData(N inputData, ProcessingContext<N> pcx)
	{
		Model<N> tModel= pcx.getModel();
		N childNode = tModel.getFirstChildElementByName(inputData, null, "data");
		if(childNode != null)
		{
			return tModel.getFirstChildElement(childNode);
		}
		return null;
		
	}
	
	public <N > QName getQName(N data, ProcessingContext<N> pcx)
	{
		Model<N> tModel= pcx.getModel();
		String localName = tModel.getLocalName(data);
		String ns  = tModel.getNamespaceURI(data);
		String prefix = tModel.getPrefix(data);
		
		return new QName(ns, localName, prefix);
		
		
	}
	
	/**
	 * A null array returns null without parsing. Parse errors propagate to the caller through the
	 * throws clause.
	 */
	public <N > N createDataFromStream(byte stream[],ProcessingContext<N> pcx) throws Exception
	{
		N data = null;
		
		if (stream != null) 
		{
			DocumentHandler<N> docHandler = pcx.newDocumentHandler();
			ByteArrayInputStream is = new ByteArrayInputStream(stream);
			
			data = docHandler.parse(is, null);
			is.close();
		}
		
		return data;
	}
	
	/**
	 * Builds an empty output root, then takes it as the first child of the builder's document
	 * node. endDocument runs in finally so the builder is closed even if startElement throws.
	 */
	public static <N> N constructNotificationTimeoutOutput(N notifyData, ProcessingContext<N> pcx)
	{
		final MutableModel<N> model = pcx.getMutableContext().getModel();
		final FragmentBuilder<N> builder = pcx.newFragmentBuilder();

		builder.startDocument(null, "xml");
		try {
			builder.startElement(
					"http://www.tibco.com/pe/OnNotificationTimeoutActivity/InputSchema",
					"output", "ns0");
			builder.endElement();
		} finally {
			builder.endDocument();
		}
		N output = model.getFirstChild(builder.getNode());
		final NodeFactory<N> factory = model.getFactory(output);
		
		N notificationData = factory.createElement("http://www.tibco.com/pe/OnNotificationTimeoutActivity/InputSchema",
				"notificationData",
				"ns0");

		// With null notifyData, notificationData is still appended, only empty.
		if(notifyData != null)
			model.appendChild(notificationData, notifyData);
		
		model.appendChild(output, notificationData);
		return output;
	}
}
