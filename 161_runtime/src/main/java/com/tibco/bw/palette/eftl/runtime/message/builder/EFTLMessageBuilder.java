/*
 * Converts a typed XML element tree into an eFTL message, with one field per child element name.
 * build reads the field schema from the element's Message child and walks the message node's child
 * elements. Simple-typed children go through setMessageFieldHolder; complex children go through
 * recursive buildMessageFromChildElement calls. Each pass keeps at most one pending scalar holder
 * and one pending nested-message holder, and a holder is written into the message only when a
 * different name, a different kind of child, or the end of the children is reached. So
 * <a>1</a><a>2</a> becomes one array field a, while a single <a>1</a> becomes a scalar field.
 */
package com.tibco.bw.palette.eftl.runtime.message.builder;

import com.tibco.bw.utils.genxdm.extras.schema.SimpleSchemaModel;
import com.tibco.eftl.Connection;
import com.tibco.eftl.Message;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.genxdm.processor.xpath.v20.common.helpers.GregorianSupport;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class EFTLMessageBuilder {

	/**
	 * Namespace that marks anonymous, locally defined simple types; their base type's name is used
	 * to choose the conversion instead of their own name.
	 */
	public static final String LOCAL_TYPES = "http://genxdm.org/typed/local-types";
	public static final String MESSAGE = "Message";

	/**
	 * Returns a new message created from connection. When messageNode is null, no content fields
	 * are added and the result holds at most the _dest field.
	 */
	public static <N, A> Message build(N input,
			ElementDefinition elementDefinition, N messageNode,
			TypedContext<N, A> tcx, String destination, Connection connection)
					throws Exception {
		TypedModel<N, A> model = tcx.getModel();
		AtomBridge<A> atomBridge = tcx.getAtomBridge();
		IEFTLMessageFieldHolder ftlMsgFieldHolder = null;
		IEFTLMessageFieldHolder ftlNestedMsgFieldHolder = null;

		Type elemType = elementDefinition.getType();

		Message message = connection.createMessage();

		// elemType must be a complex type with a child named Message; field types come from that
		// child's children, keyed by local name, not from the node being read.
		SimpleSchemaModel xmlSchema = new SimpleSchemaModel((ComplexType) elemType);

		Map<String, SimpleSchemaModel> map = xmlSchema.getChildren()
				.get("Message").getChildren();

		if (messageNode != null) {
			Iterator<N> it = model.getChildElements(messageNode).iterator();

			while (it.hasNext()) {
				N node = it.next();
				String type = "";
				String nodeLocalName = model.getLocalName(node);

				// check if node has children, if yes, then it is a nested
				// message

				SimpleSchemaModel value = map.get(nodeLocalName);
				// Each child local name is expected to have an entry in the schema map. An entry
				// without children is a scalar field; one with children becomes a nested message.
				if (!value.hasChildren()) {

					// now lets reset all nested message field
					if (ftlNestedMsgFieldHolder != null) {
						// Flushing the pending nested holder here ends a run of same-named nested
						// children as soon as a scalar child arrives, so only consecutive children
						// with one name are merged.
						ftlNestedMsgFieldHolder.setMessageField(message);
						ftlNestedMsgFieldHolder = null;
					}

					SimpleType textType = value.getTextType();
					// locally defined types are mapped by their base type
					if (LOCAL_TYPES.equals(textType.getTargetNamespace())) {
						type = textType.getBaseType().getLocalName().toUpperCase();
					} else {
						type = textType.getLocalName().toUpperCase();
					}

					// Only the first atom of the node's typed value is converted.
					A atom = model.getValue(node).iterator().next();

					// do type conversion
					ftlMsgFieldHolder = setMessageFieldHolder(message, nodeLocalName, atom,
							atomBridge, type, ftlMsgFieldHolder);

				} else {
					// The scalar run ends here for the same reason the nested run ends above.
					if (ftlMsgFieldHolder != null) {
						ftlMsgFieldHolder.setMessageField(message);
						ftlMsgFieldHolder = null;
					}

					// The nested schema entry is passed down so the recursion resolves the
					// grandchildren against their own schema level.
					Message nestedMessage = buildMessageFromChildElement(node, value, tcx,
							connection);
					ftlNestedMsgFieldHolder = setNestedMessageFieldHolder(message, nodeLocalName, nestedMessage, 
							ftlNestedMsgFieldHolder);
				}

			}
			
			// now lets reset all nested message field
			if (ftlNestedMsgFieldHolder != null) {
				ftlNestedMsgFieldHolder.setMessageField(message);
				ftlNestedMsgFieldHolder = null;
			}

			// now lets reset all message field
			if (ftlMsgFieldHolder != null) {
				ftlMsgFieldHolder.setMessageField(message);
				ftlMsgFieldHolder = null;
			}

		}

		// The destination is added as a string field named _dest after all content fields.
		if (destination != null) {
			message.setString("_dest", destination);
		}

		return message;
	}

	/**
	 * Builds a nested message for a complex element with the same holder logic as build, but
	 * resolves children against value's own child map rather than a Message child, recursing once
	 * per level of nesting.
	 */
	private static <N, A> Message buildMessageFromChildElement(N input, SimpleSchemaModel value,
			TypedContext<N, A> tcx, Connection con) throws Exception 
	{

		TypedModel<N, A> model = tcx.getModel();
		AtomBridge<A> atomBridge = tcx.getAtomBridge();
		IEFTLMessageFieldHolder ftlMsgFieldHolder = null;
		IEFTLMessageFieldHolder ftlNestedMsgFieldHolder = null;

		Message message = con.createMessage();
		
		Map<String, SimpleSchemaModel> entries = value.getChildren();
		Iterator<N> it = model.getChildElements(input).iterator();

		while (it.hasNext()) 
		{
			N node = it.next();

			String nodeLocalName = model.getLocalName(node);
			SimpleSchemaModel entry = entries.get(nodeLocalName);

			if (!entry.hasChildren()) {
				String tns = entry.getTextType().getTargetNamespace();
				String type = "";

				// locally defined types are mapped by their base type
				if (tns.equals(LOCAL_TYPES)) {
					SimpleType textType = entry.getTextType();
					type = textType.getBaseType().getLocalName().toUpperCase();
				} else 
				{
					type = entry.getTextType().getLocalName().toUpperCase();
				}
				
				// A scalar child ends any pending run of nested messages, as in build.
				if (ftlNestedMsgFieldHolder != null) 
				{
					ftlNestedMsgFieldHolder.setMessageField(message);
					ftlNestedMsgFieldHolder = null;
				}
				
				A atom = model.getValue(node).iterator().next();
				// do type conversion
				ftlMsgFieldHolder = setMessageFieldHolder(message, nodeLocalName, atom,
						atomBridge, type, ftlMsgFieldHolder);

			} else 
			{
				
				// A nested child ends any pending run of scalar values before recursing.
				if (ftlMsgFieldHolder != null) 
				{
					ftlMsgFieldHolder.setMessageField(message);
					ftlMsgFieldHolder = null;
				}
				
				// if child elements exist then create nested field in the
				// current input message
				Message nestedMessage = buildMessageFromChildElement(node, entry, tcx, con);
				// now a nested message
				ftlNestedMsgFieldHolder = setNestedMessageFieldHolder(message, nodeLocalName, nestedMessage,
						ftlNestedMsgFieldHolder);

			}

		}

		// now lets reset all nested message field
		if (ftlNestedMsgFieldHolder != null) 
		{
			ftlNestedMsgFieldHolder.setMessageField(message);
			ftlNestedMsgFieldHolder = null;
		}

		// now lets reset all message field
		if (ftlMsgFieldHolder != null) 
		{
			ftlMsgFieldHolder.setMessageField(message);
			ftlMsgFieldHolder = null;
		}

		return message;

	}

	/**
	 * Chooses the conversion from the upper-cased schema type name and passes the converted value
	 * to the holder helper of matching kind. Returns the holder that is now pending: either the
	 * same holder extended, or a new one after the old one was written into message. A pending
	 * holder is reused by field name only, not by type.
	 */
	private static <N, A> IEFTLMessageFieldHolder setMessageFieldHolder(Message message, String fieldName, A atom,
			AtomBridge<A> atomBridge, String type, IEFTLMessageFieldHolder msgFieldHolder) throws Exception {

		switch (type) 
		{
		case "STRING":
			String stringValue = atomBridge.getString(atom);
			msgFieldHolder = setStringMessageFieldHolder(message, fieldName, stringValue, msgFieldHolder);
			break;
		case "INT": 
		{
			// INT, BYTE, SHORT, LONG and INTEGER all widen to long, so every integral type is sent
			// as a long field.
			long intAslongValue = atomBridge.getInt(atom);
			msgFieldHolder = setLongMessageFieldHolder(message, fieldName, intAslongValue, msgFieldHolder);
			break;
		}
		case "BYTE": 
		{
			long byteAslongValue = atomBridge.getByte(atom);
			msgFieldHolder = setLongMessageFieldHolder(message, fieldName, byteAslongValue, msgFieldHolder);
			break;
		}
		case "LONG": 
		{
			long longValue = atomBridge.getLong(atom);
			msgFieldHolder = setLongMessageFieldHolder(message, fieldName, longValue, msgFieldHolder);
			break;
		}
		case "SHORT": 
		{
			long shortAslongValue = atomBridge.getShort(atom);
			msgFieldHolder = setLongMessageFieldHolder(message, fieldName, shortAslongValue, msgFieldHolder);
			break;
		}
		case "INTEGER": 
		{
			// The unbounded integer is narrowed with longValue(), which keeps only the low 64 bits
			// of values outside the long range.
			long integerAslongValue = atomBridge.getInteger(atom).longValue();
			msgFieldHolder = setLongMessageFieldHolder(message, fieldName, integerAslongValue, msgFieldHolder);
			break;
		}
		case "FLOAT": 
		{
			// FLOAT, DOUBLE and DECIMAL all become double fields; a decimal with more significant
			// digits than a double holds is rounded.
			double floatAsDoubleValue = atomBridge.getFloat(atom);
			msgFieldHolder = setDoubleMessageFieldHolder(message, fieldName, floatAsDoubleValue, msgFieldHolder);
			break;
		}
		case "DOUBLE": 
		{
			double doubleValue = atomBridge.getDouble(atom);
			msgFieldHolder = setDoubleMessageFieldHolder(message, fieldName, doubleValue, msgFieldHolder);
			break;
		}
		case "DECIMAL": 
		{
			double decimalAsDoubleValue = atomBridge.getDecimal(atom)
					.doubleValue();
			msgFieldHolder = setDoubleMessageFieldHolder(message, fieldName, decimalAsDoubleValue, msgFieldHolder);
			break;
		}
		case "DATETIME":
		case "DATE": 
		{
			// Both date and dateTime are turned into a Calendar and then a java.util.Date, so a
			// date is sent as a point in time.
			Calendar calendar = GregorianSupport.getCalendar(atom, 60,
					atomBridge);
			Date date = calendar.getTime();
			msgFieldHolder = setDateMessageFieldHolder(message, fieldName, date, msgFieldHolder);
			break;
		}
		default: 
		{
			// Any other type, such as BOOLEAN, is sent as a string holding the value's canonical
			// lexical form, for example true.
			String c14Form = atomBridge.getC14NForm(atom);
			msgFieldHolder = setStringMessageFieldHolder(message, fieldName, c14Form, msgFieldHolder);
			break;
		}
		}

		return (msgFieldHolder);
	}

	/**
	 * Appends to the pending holder when its field name matches. Otherwise it writes the old
	 * holder into message and starts a new one; with no pending holder it just starts one. For
	 * names a, a, b, the first two values form one array and b starts a fresh holder.
	 */
	private static IEFTLMessageFieldHolder setStringMessageFieldHolder(Message message, String fieldName,
			String stringValue, IEFTLMessageFieldHolder msgFieldHolder) throws Exception
	{
		 if(msgFieldHolder!= null)
		 {
			 if(msgFieldHolder.getFieldName().equals(fieldName))
			 {
				 
				 msgFieldHolder.add(stringValue);
			 }
			 else
			 {
				 // reset the old holder
				// set field of the message
				msgFieldHolder.setMessageField(message);
				msgFieldHolder = new EFTLStringMessageFieldHolder(fieldName, stringValue);
			 }
			 
		 }
		 else
		 {
			 // create holder
			 msgFieldHolder = new EFTLStringMessageFieldHolder(fieldName, stringValue);
		 }
		
		
		 return (msgFieldHolder);
	}

	/**
	 * Follows the same append-or-flush rule as the string variant, producing a long holder.
	 */
	private static IEFTLMessageFieldHolder setLongMessageFieldHolder(Message message, String fieldName,
			long longValue, IEFTLMessageFieldHolder msgFieldHolder) throws Exception {
		if(msgFieldHolder!= null)
		 {
			 if(msgFieldHolder.getFieldName().equals(fieldName))
			 {
				 
				 msgFieldHolder.add(longValue);
			 }
			 else
			 {
				 // reset the old holder
				// set field of the message
				msgFieldHolder.setMessageField(message);
				msgFieldHolder = new EFTLLongMessageFieldHolder(fieldName, longValue);
			 }
			 
		 }
		 else
		 {
			 // create holder
			 msgFieldHolder = new EFTLLongMessageFieldHolder(fieldName, longValue);
		 }

		
		
		 return (msgFieldHolder);
	}

	/**
	 * Follows the same append-or-flush rule, producing a double holder.
	 */
	private static IEFTLMessageFieldHolder setDoubleMessageFieldHolder(Message message, String fieldName,
			double doubleValue, IEFTLMessageFieldHolder eftlMsgFieldHolder) throws Exception {
		 
		 if(eftlMsgFieldHolder != null)
		 {
			 if(eftlMsgFieldHolder.getFieldName().equals(fieldName))
			 {
				 
				 eftlMsgFieldHolder.add(doubleValue);
			 }
			 else
			 {
				 // reset the old holder
				// set field of the message
				eftlMsgFieldHolder.setMessageField(message);
				eftlMsgFieldHolder = new EFTLDoubleMessageFieldHolder(fieldName, doubleValue);
			 }
			 
		 }
		 else
		 {
			 // create holder
			 eftlMsgFieldHolder = new EFTLDoubleMessageFieldHolder(fieldName, doubleValue);
		 }
		
		
		 return (eftlMsgFieldHolder);
	}

	/**
	 * Follows the same append-or-flush rule, producing a date-time holder.
	 */
	private static IEFTLMessageFieldHolder setDateMessageFieldHolder(Message message, String fieldName,
			Date date, IEFTLMessageFieldHolder eftlMsgFieldHolder) throws Exception 
	{
		if(eftlMsgFieldHolder!= null)
		 {
			 if(eftlMsgFieldHolder.getFieldName().equals(fieldName))
			 {
				 
				 eftlMsgFieldHolder.add(date);
			 }
			 else
			 {
				 // reset the old holder
				// set field of the message
				eftlMsgFieldHolder.setMessageField(message);
				eftlMsgFieldHolder = new EFTLDateTimeMessageFieldHolder(fieldName, date);
			 }
			 
		 }
		 else
		 {
			 // create holder
			 eftlMsgFieldHolder = new EFTLDateTimeMessageFieldHolder(fieldName, date);
		 }
			
		
		 return (eftlMsgFieldHolder);
	}
	
	/**
	 * Applies the same rule to nested messages. This holder is kept apart from the scalar one, so
	 * a scalar child and a nested child with the same name are never merged.
	 */
	private static IEFTLMessageFieldHolder setNestedMessageFieldHolder(Message message, String fieldName,
			Message nestedMessage, IEFTLMessageFieldHolder eftlNestedMsgFieldHolder) throws Exception {
		if(eftlNestedMsgFieldHolder!= null)
		 {
			 if(eftlNestedMsgFieldHolder.getFieldName().equals(fieldName))
			 {
				 
				 eftlNestedMsgFieldHolder.add(nestedMessage);
			 }
			 else
			 {
				 // reset the old holder
				// set field of the message
				eftlNestedMsgFieldHolder.setMessageField(message);
				eftlNestedMsgFieldHolder = new EFTLMessageFieldHolder(fieldName, nestedMessage);
			 }
			 
		 }
		 else
		 {
			 // create holder
			 eftlNestedMsgFieldHolder = new EFTLMessageFieldHolder(fieldName, nestedMessage);
		 }
		
		
		 return (eftlNestedMsgFieldHolder);
	}

}
