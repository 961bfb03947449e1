/*
 * Reads message payloads and keys out of an activity's XML input node, using the GenXDM model held
 * by the given processing context. Each accessor looks under the input node for "Messages"
 * elements in no namespace and turns their "key" and "message" children into strings or
 * base64-decoded bytes. When the input is null or has no such element, the accessors return an
 * empty list or map. Map results index each message by its key string, so a repeated key, or
 * several missing keys that all become null, keeps only the last message.
 */
package com.tibco.bw.palette.kafka.runtime.untils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class MessageBody<N, A>
{
	/**
	 * A null input makes every accessor return an empty or null result and makes isEmpty return
	 * true.
	 */
	N inputData=null;
	ProcessingContext<N> pcx= null;
	public MessageBody (N inputData,ProcessingContext<N> pcx){
		this.inputData =inputData;
		this.pcx = pcx;
	}
	
	public N getMessageBody()
	{
		return getElement("Messages");
	}
	/**
	 * Passes a null namespace here, whereas the other lookups pass the empty string.
	 */
	private N getElement(String elementName)
	{
		if (inputData != null)
		{
			Model<N> model = pcx.getModel();
			N element = model.getFirstChildElementByName(inputData,null,elementName);
			return element;
		}
		return null;
	}
	public Map<String, String> getMessagesAndKey()
	{
		Model<N> model = pcx.getMutableContext().getModel();
		Map<String, String> result = new  HashMap<String, String>();
		if (inputData != null)
		{
			// Each "Messages" element directly under the input is one key and message pair; a
			// missing key or message child becomes a null map key or value.
			Iterable<N> allDynamicHeaders = model.getChildElementsByName(inputData, "", "Messages");
			
			for(N header:allDynamicHeaders)
			{
				N keyNode  = model.getFirstChildElementByName(header, "", "key");
				N messageNode  = model.getFirstChildElementByName(header, "", "message");
				String keyValue = null;
				if(keyNode!=null)
					keyValue = model.getStringValue(keyNode);
			
				String messageValue=null;
				if(messageNode!=null)
					messageValue = model.getStringValue(messageNode);
				result.put(keyValue, messageValue);	
			}		
			return result;
		}
		return result;
	}
	public List<String> getMessages()
	{
		Model<N> model = pcx.getMutableContext().getModel();
		List<String> result = new  ArrayList<String>();
		if (inputData != null)
		{
			N messages  = model.getFirstChildElementByName(inputData, "", "Messages");
			if(messages!=null){
				Iterable<N> messageListElement = model.getChildElementsByName(messages, "", "message");
				for(N header:messageListElement)
				{
					// The string comes from the first child node of each "message" element, not
					// from the element itself, so an element with no children adds null to the
					// list.
					N messageNode  = model.getFirstChild(header);
					String messageValue=null;
					if(messageNode!=null)
						messageValue = model.getStringValue(messageNode);
					result.add(messageValue);	
				}				
				return result;
			}
		}
		return result;
	}
	/**
	 * Each message's first child node is read through the typed model, and its atom is decoded as
	 * base64Binary; a cast failure propagates as AtomCastException and ends the whole read.
	 */
	@SuppressWarnings("null")
	public List<byte[]>getMessageAsBytes() throws IOException, Exception
	{
		Model<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		TypedModel<N, A> typemodel = tc.getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();		
		List<byte[]> messageList = new ArrayList<byte[]>();
		if (inputData != null)
		{
			N messages  = model.getFirstChildElementByName(inputData, "", "Messages");
			if(messages!=null){
				Iterable<N> messageListElement = model.getChildElementsByName(messages, "", "message");
				for(N message:messageListElement)
				{
					try
					{ 
						N messageNode  = model.getFirstChild(message);
						A atom = bridge.unwrapAtom(typemodel.getValue(messageNode));			
						byte[] messagevalue = bridge.getBase64Binary(atom);		
						messageList.add(messagevalue);	
						
					} catch (AtomCastException e){
						throw e;
					}
				}				
				return messageList;
			}
		}
		return messageList;
	}
	public Map<String,byte[]> getMessageAndKeyAsBytes() throws IOException, Exception
	{
		Model<N> model = pcx.getMutableContext().getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		TypedModel<N, A> typemodel = tc.getModel();
		AtomBridge<A> bridge = tc.getAtomBridge();
		Map<String, byte[]> result = new HashMap<String, byte[]>();
		if (inputData != null)
		{			
			N headerElement = model.getFirstChildElementByName(inputData,"","Messages");
			if(headerElement!=null)
			{	
				// Every child element of the first "Messages" element is treated as one entry, and
				// its "key" and "message" children are looked up. Unlike getMessageAsBytes, this
				// decodes the typed value of the message element itself.
				Iterable<N> allDynamicHeaders = model.getChildElements(headerElement);
				for(N header:allDynamicHeaders)
				{
					N keyNode  = model.getFirstChildElementByName(header, "", "key");
					N messageNode  = model.getFirstChildElementByName(header, "", "message");							
					String keyValue = null;
					if(keyNode!=null)
						keyValue = model.getStringValue(keyNode);		
					byte[] messagevalue = null;
					if(messageNode!=null)
					{
						A atom = bridge.unwrapAtom(typemodel.getValue(messageNode));
						messagevalue = bridge.getBase64Binary(atom);
					}
					result.put(keyValue, messagevalue);	
				}		
				return result;
			}
		}
		return result;
	}
	public boolean isEmpty(){
		if(inputData == null){
			return true;
		}
		return false;
	}
}
