/*
 * Turns an XML input tree into a list of KafkaMessages ready for sending, converting each key and
 * value by the serialization names given to the constructor. getMessages walks the
 * Messages/message elements and calls getKeyTypedValue and getValueTypedValue for each entry. It
 * also collects optional headers, whose values are read as base64 binary. Both converters either
 * read the element's string value through the mutable model or, for "Bytes", unwrap a typed atom
 * through the processing context's typed model and atom bridge.
 */
package com.tibco.bw.palette.kafka.runtime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.kafka.common.header.Headers;
import org.apache.kafka.common.header.internals.RecordHeaders;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

public class KafkaMessagerConverter<N, K, A> {

	
	/**
	 * Serialization name for keys, matched case-sensitively against "String", "Bytes", "Integer"
	 * and "Long"; any other name takes the string branch, and a null name makes the switch throw
	 * NullPointerException.
	 */
	private String keySerlization; 
	private String valueSerlization; 
	
	public KafkaMessagerConverter(String keySerlization, String valueSerlization) {
		this.keySerlization = keySerlization; 
		this.valueSerlization = valueSerlization;
	}

	
	/**
	 * Returns an empty list when inputData is null or has no Messages child; otherwise it returns
	 * one KafkaMessages per message element, in document order.
	 */
	public List<KafkaMessages<?, ?>> getMessages(N inputData, ProcessingContext<N> pcx) throws AtomCastException {
		Model<N> model = pcx.getMutableContext().getModel(); 
		List<KafkaMessages<?, ?>> messageList = new ArrayList<>(); 
		if (inputData != null) {
		N messages = model.getFirstChildElementByName(inputData, "", "Messages");  
		if (messages != null) {
		 Iterable<N> messageListElement = model.getChildElementsByName(messages, "", "message"); 
		   for(N messagesNode : messageListElement) {
			   // A missing key or message child gives a null node here; getKeyTypedValue turns a
			   // null key node into a null key.
			   N keyNode = model.getFirstChildElementByName(messagesNode, null, "key");
			   N messageValueNode = model.getFirstChildElementByName(messagesNode, null, "message");
			   KafkaMessages<Object, Object> message = new KafkaMessages<Object, Object>();
			   message.setKey(getKeyTypedValue(pcx, keyNode));
			   message.setValue(getValueTypedValue(pcx, messageValueNode));		   
			   N headersNode = model.getFirstChildElementByName(messagesNode, null, "headers");
			   if (headersNode != null) {
				   Iterable<N> headerNodeList = model.getChildElementsByName(headersNode, null, "header");
				   Iterator<N> iter = headerNodeList.iterator(); 
				   // A fresh RecordHeaders is built for each message and attached only when a
				   // headers element exists; repeated header keys are all added, since
				   // RecordHeaders keeps every entry.
				   RecordHeaders headers = new RecordHeaders(); 
				   while(iter.hasNext()) {
					   N headerNode = iter.next(); 
					   N headerKeyNode = model.getFirstChildElementByName(headerNode, null, "key");
					   N headerValueNode = model.getFirstChildElementByName(headerNode, null, "value");
					   String headerKey = model.getStringValue(headerKeyNode);
					   TypedContext<N, A> tc = pcx.getTypedContext(null);
					   TypedModel<N, A> typemodel = tc.getModel();
					   AtomBridge<A> bridge = tc.getAtomBridge();			
					   // The header value is taken as typed data and decoded as base64 binary, so
					   // its text must be base64-encoded in the input.
					   A atom = bridge.unwrapAtom(typemodel.getValue(headerValueNode));
					   byte[] headerValue = bridge.getBase64Binary(atom);
					   ((Headers) headers).add(headerKey, headerValue);			   
				   }
				   message.setHeaders((Headers) headers);
			   }
				messageList.add(message);   
		   }
		   return messageList;
		 }
		}
		return messageList;
	}
	
	public Object getKeyTypedValue (ProcessingContext<N> pcx, N keyNode) throws AtomCastException {
		Model<N> model = pcx.getMutableContext().getModel(); 
		
		if (keyNode == null) {
			return null;
		}
		
		// The key type follows keySerlization: with "Integer" the text "42" becomes Integer 42 and
		// with "Long" it becomes Long 42L, while non-numeric text throws NumberFormatException.
		switch (keySerlization) {
			case "String" : 
				return model.getStringValue(keyNode);
			case "Bytes" :
				TypedContext<N,A> tc = pcx.getTypedContext(null);
				TypedModel<N,A> typemodel = tc.getModel();
				AtomBridge<A> bridge = tc.getAtomBridge();			
				A atom = bridge.unwrapAtom(typemodel.getValue(keyNode));
				return bridge.getBase64Binary(atom);
			case "Integer" : 
				return Integer.parseInt(model.getStringValue(keyNode));
			case "Long" :
				return Long.parseLong((model.getStringValue(keyNode)));
			default :
				return model.getStringValue(keyNode);
		}

	}
	
	/**
	 * Picks the value representation from valueSerlization: for text "7", "Integer" returns the
	 * String "7" unchanged, "Long" returns Long 7L, and "Bytes" decodes the typed base64 value
	 * into a byte array.
	 */
	public Object getValueTypedValue (ProcessingContext<N> pcx, N keyNode) throws AtomCastException {
		Model<N> model = pcx.getMutableContext().getModel(); 
		
		switch (valueSerlization) {
			case "String" : 
				return model.getStringValue(keyNode);
			case "Bytes" :
				TypedContext<N,A> tc = pcx.getTypedContext(null);
				TypedModel<N,A> typemodel = tc.getModel();
				AtomBridge<A> bridge = tc.getAtomBridge();			
				A atom = bridge.unwrapAtom(typemodel.getValue(keyNode));
				return bridge.getBase64Binary(atom);
			case "Integer" : 
				return model.getStringValue(keyNode);
			case "Long" :
				return Long.parseLong((model.getStringValue(keyNode)));
			default :
				return model.getStringValue(keyNode);
		}

	}
	
	
	
	
}
