/*
 * Turns a genxdm typed XML tree into a TIBCO FTL message. Two fixed shapes, opaque and keyed
 * opaque, read only the _key and _data children. The general path walks the children of a
 * schema-described element, looks each name up among the schema's Message entries, and converts
 * each simple value by its XSD type name. Repeated sibling elements with the same name are
 * gathered by a field holder and written as one array field when a differently named sibling, a
 * sibling of the other kind, or the end of the element arrives. Complex children recurse into
 * nested messages, which are gathered the same way.
 */
package com.tibco.bw.palette.ftl.runtime.message.builder;

import com.tibco.bw.utils.genxdm.extras.schema.SimpleSchemaModel;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Message;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibDateTime;

import java.math.BigDecimal;
import java.util.Map;

import org.genxdm.processor.xpath.v20.common.helpers.GregorianSupport;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

public class FTLMessageBuilder {

	/**
	 * Target namespace that genxdm gives to local (anonymous) simple types; such types are mapped
	 * through their base type instead of their own generated name.
	 */
	public static final String LOCAL_TYPES = "http://genxdm.org/typed/local-types";
	/**
	 * Name of the schema child whose children list the message fields by element name.
	 */
	public static final String MESSAGE = "Message";

	/**
	 * Reads the first atom of the _data child (no namespace) as base64 binary and sets it as the
	 * opaque _data field of a _default_opaque message. A null input or a missing _data child gives
	 * a message with no field set, not an error.
	 */
	public static <N, A> Message buildOpaque(N input, TypedContext<N,A> tcx, Realm realm) throws FTLException {
		TypedModel<N,A> model = tcx.getModel();
		AtomBridge<A> atomBridge = tcx.getAtomBridge();
		byte[] bytArray = null;
		if (input != null)
		{
			N node1 = model.getFirstChildElementByName(input, null, "_data");
			if (node1 != null)
			{
				// Only the first atom of the typed value is used; any later atoms are ignored.
				A atom1 = model.getValue(node1).iterator().next();
				if (atom1 != null)
				{
					bytArray = atomBridge.getBase64Binary(atom1);
				}
			}
		}
		Message message = realm.createMessage("_default_opaque");
		if (bytArray != null)
		{
			message.setOpaque("_data", bytArray);
		}
		return message;
	}

	/**
	 * Same as buildOpaque but on a _keyed_opaque message, also setting the _key child's string
	 * value as the _key field; each of the two fields is set only when its child and atom are
	 * present.
	 */
	public static <N, A> Message buildKeyedOpaque(N input, TypedContext<N,A> tcx, Realm realm) throws FTLException {
		TypedModel<N,A> model = tcx.getModel();
		AtomBridge<A> atomBridge = tcx.getAtomBridge();
		String stringValue = null;
		byte[] bytArray = null;
		if(input != null)
		{
			N node1 = model.getFirstChildElementByName(input, null, "_key");
			if (node1 != null)
			{
				A atom1 = model.getValue(node1).iterator().next();
				if (atom1 != null)
				{
					stringValue = atomBridge.getString(atom1);
				}
			}
			node1 = model.getFirstChildElementByName(input, null, "_data");
			if (node1 != null)
			{
				A atom1 = model.getValue(node1).iterator().next();
				if (atom1 != null)
				{
					bytArray = atomBridge.getBase64Binary(atom1);
				}
			}
		}
		Message message = realm.createMessage("_keyed_opaque");
		if (stringValue != null)
		{
			message.setString("_key", stringValue);
		}
		if (bytArray != null)
		{
			message.setOpaque("_data", bytArray);
		}
		return message;
	}

	/**
	 * Builds a message of the named format from the children of elementInput, using
	 * typeDefinition's complex type to decide each child's kind. Two holders carry pending fields,
	 * one for simple values and one for nested messages; at most one is non-null at any time
	 * because each branch flushes the other before use. A null elementInput gives a message with
	 * no fields apart from the inbox.
	 */
	public static <N,A> Message build(N input, ElementDefinition typeDefinition,
			N elementInput, TypedContext<N,A> tcx, Realm realm, String formatName,
			FTLInboxInfo inboxInfo) throws FTLException
	{
		TypedModel<N,A> model = tcx.getModel();
		AtomBridge<A> atomBridge = tcx.getAtomBridge();
		Message					  message  = null;
		IFTLMessageFieldHolder	  ftlMsgFieldHolder       = null;
		IFTLMessageFieldHolder	  ftlNestedMsgFieldHolder = null;
				
		Type elemType = typeDefinition.getType();
		message = realm.createMessage(formatName);
		// The element type must be a complex type whose schema model has a Message child, else the
		// cast or the lookup fails.
		SimpleSchemaModel xmlSchema = new SimpleSchemaModel((ComplexType) elemType);
		Map<String, SimpleSchemaModel> entries = xmlSchema.getChildren().get(MESSAGE).getChildren();
		
		if (elementInput != null)
		{
			Iterable<N> elementInputchildren = model.getChildElements(elementInput);
			for (N node : elementInputchildren)
			{
				String type = "";
				String fieldName = model.getLocalName(node);
				SimpleSchemaModel entry = entries.get(fieldName);

				// A schema entry without children is a simple-typed field whose holder may already
				// hold earlier same-named values.
				if (entry.hasChildren() == false) // StringField or ArrayField
				{
					// A switch from nested to simple ends the pending nested run, so it is written
					// before a new simple run starts and fields reach the message in document
					// order.
					if (ftlNestedMsgFieldHolder != null)
					{
						ftlNestedMsgFieldHolder.setMessageField(message);
						ftlNestedMsgFieldHolder = null;
					}

					SimpleType textType = entry.getTextType();
					// A local (anonymous) type maps by its base type, as in the nested fields.
					type = (LOCAL_TYPES.equals(textType.getTargetNamespace()) ? textType.getBaseType() : textType).getLocalName().toUpperCase();
					A atom = model.getValue(node).iterator().next();
					// Passing the current holder back in lets a same-named value join it as an
					// array element, e.g. children a=1, a=2, b=x leave one holder for a with two
					// values, which is flushed when b arrives.
					ftlMsgFieldHolder = setMessageFieldHolder(message, fieldName, atom, atomBridge, type, ftlMsgFieldHolder, inboxInfo);
				}
				else  // Nested Message or ArrayField of Nested Message(s)
				{
					if (ftlMsgFieldHolder != null)
					{
						ftlMsgFieldHolder.setMessageField(message);
						ftlMsgFieldHolder = null;
					}

					// Recurses into the child element with its own schema entry to build the
					// nested message before holding it.
					Message nestedMessage = buildMessageFromChildElement(node, entry, tcx, realm, inboxInfo);
					ftlNestedMsgFieldHolder = setNestedMessageFieldHolder(message, fieldName, nestedMessage, ftlNestedMsgFieldHolder);
				} 
			}		
		}
		// Flush whichever run is still pending after the last child; only one of the two holders
		// can be non-null here, so the order of these two blocks has no effect.
		if (ftlNestedMsgFieldHolder != null)
		{
			ftlNestedMsgFieldHolder.setMessageField(message);
			ftlNestedMsgFieldHolder = null;
		}
		if (ftlMsgFieldHolder != null)
		{
			ftlMsgFieldHolder.setMessageField(message);
			ftlMsgFieldHolder = null;
		}
		// The inbox is set last, under the caller's field name when one is given and under _inbox
		// otherwise, e.g. a null getInboxField() writes to _inbox.
		if (inboxInfo != null)
		{
			if (inboxInfo.getInboxField() != null)
			{
				message.setInbox(inboxInfo.getInboxField(), inboxInfo.getInbox());
			}
			else
			{
				message.setInbox("_inbox", inboxInfo.getInbox());
			}
		}
		return message;
	}
	
	/**
	 * Recursive form of build for a nested element: same holder protocol and kind switching, but
	 * the message is created with a null format name, the schema entry's own children list the
	 * fields, and no inbox is set on the nested message.
	 */
	private static <N,A> Message buildMessageFromChildElement(N input, SimpleSchemaModel entry,
			TypedContext<N,A> tcx, Realm realm, FTLInboxInfo inboxInfo) throws FTLException
	{
		TypedModel<N,A> model = tcx.getModel();
		AtomBridge<A> atomBridge = tcx.getAtomBridge();
		Message					  message  = null;
		IFTLMessageFieldHolder	  ftlMsgFieldHolder       = null;
		IFTLMessageFieldHolder	  ftlNestedMsgFieldHolder = null;
		
		message = realm.createMessage(null);
		Map<String, SimpleSchemaModel> entries = entry.getChildren();
		Iterable<N> elementInputchildren = model.getChildElements(input);
		for (N node : elementInputchildren)
		{
			String fieldName = model.getLocalName(node);
			SimpleSchemaModel entry1 = entries.get(fieldName);
			if (entry1.hasChildren() == false) // StringField or ArrayField
			{
				String type = "";
				String tns = entry1.getTextType().getTargetNamespace();
				if(tns.equals(LOCAL_TYPES))
				{					
					// local (anonymous) types are mapped by their base type
					SimpleType textType = entry1.getTextType();
					type = textType.getBaseType().getLocalName().toUpperCase();
				}
				else
				{
					type = entry1.getTextType().getLocalName().toUpperCase();
				}
				if (ftlNestedMsgFieldHolder != null)
				{
					ftlNestedMsgFieldHolder.setMessageField(message);
					ftlNestedMsgFieldHolder = null;
				}
				A atom = model.getValue(node).iterator().next();
				ftlMsgFieldHolder = setMessageFieldHolder(message, fieldName, atom, atomBridge, type, ftlMsgFieldHolder, inboxInfo);
			}
			else  // Nested Message or ArrayField of Nested Message(s)
			{
				if (ftlMsgFieldHolder != null)
				{
					ftlMsgFieldHolder.setMessageField(message);
					ftlMsgFieldHolder = null;
				}

				// Each depth level keeps its own pair of holders, so runs inside the child never
				// mix with runs in the parent.
				Message nestedMessage = buildMessageFromChildElement(node, entry1, tcx, realm, inboxInfo);
				ftlNestedMsgFieldHolder = setNestedMessageFieldHolder(message, fieldName, nestedMessage, ftlNestedMsgFieldHolder);
			} 
		}
		if (ftlNestedMsgFieldHolder != null)
		{
			ftlNestedMsgFieldHolder.setMessageField(message);
			ftlNestedMsgFieldHolder = null;
		}
		if (ftlMsgFieldHolder != null)
		{
			ftlMsgFieldHolder.setMessageField(message);
			ftlMsgFieldHolder = null;
		}
		return message;
	}
	
	/**
	 * Maps the upper-cased XSD type name to an FTL field kind, reads the atom in that kind, and
	 * hands it to the matching helper, which either extends the current holder or flushes it and
	 * returns a new one. The returned holder must replace the caller's reference.
	 */
	private static <N,A> IFTLMessageFieldHolder setMessageFieldHolder(Message message, String fieldName,
			A atom, AtomBridge<A> atomBridge, String type,
			IFTLMessageFieldHolder ftlMsgFieldHolder, FTLInboxInfo inboxInfo) throws FTLException
	{
		switch (type)
		{
		case "BASE64BINARY":
			byte[] byteArray = atomBridge.getBase64Binary(atom);
			ftlMsgFieldHolder = setOpaqueMessageFieldHolder(message, fieldName, byteArray, ftlMsgFieldHolder);
			break;
			
		case "LONG":
			long longValue = atomBridge.getLong(atom);
			ftlMsgFieldHolder = setLongMessageFieldHolder(message, fieldName, longValue, ftlMsgFieldHolder);
			break;
		// xs:integer is narrowed to long with BigInteger.longValue semantics, which keep only the
		// low 64 bits of a larger value.
		case "INTEGER":
			long integerAslongValue = atomBridge.getInteger(atom).longValue();
			ftlMsgFieldHolder = setLongMessageFieldHolder(message, fieldName, integerAslongValue, ftlMsgFieldHolder);
			break;

		// short, byte and int widen to long without loss, so every integer-like type becomes a
		// long field.
		case "SHORT":
			long shortAslongValue = atomBridge.getShort(atom);
			ftlMsgFieldHolder = setLongMessageFieldHolder(message, fieldName, shortAslongValue, ftlMsgFieldHolder);
			break;

		case "BYTE":
			long byteAslongValue = atomBridge.getByte(atom);
			ftlMsgFieldHolder = setLongMessageFieldHolder(message, fieldName, byteAslongValue, ftlMsgFieldHolder);
			break;

		case "INT":
			long intAslongValue = atomBridge.getInt(atom);
			ftlMsgFieldHolder = setLongMessageFieldHolder(message, fieldName, intAslongValue, ftlMsgFieldHolder);
			break;

		// xs:decimal goes through BigDecimal.doubleValue, so digits beyond double precision are
		// rounded.
		case "DECIMAL":
			double decimalAsDoubleValue = atomBridge.getDecimal(atom).doubleValue();
			ftlMsgFieldHolder = setDoubleMessageFieldHolder(message, fieldName, decimalAsDoubleValue, ftlMsgFieldHolder);
			break;

		case "FLOAT":
			double floatAsDoubleValue = atomBridge.getFloat(atom);
			ftlMsgFieldHolder = setDoubleMessageFieldHolder(message, fieldName, floatAsDoubleValue, ftlMsgFieldHolder);
			break;

		case "DOUBLE":
			double doubleValue = atomBridge.getDouble(atom);
			ftlMsgFieldHolder = setDoubleMessageFieldHolder(message, fieldName, doubleValue, ftlMsgFieldHolder);
			break;

		case "DATETIME":
			// time span since the epoch in seconds, converted to milliseconds
			BigDecimal No_of_milliseconds1 = GregorianSupport.getTimeSpanSinceEpoch(atom,atomBridge);
			TibDateTime dateTimeValue = new TibDateTime();
			// movePointRight(3) multiplies by 1000, e.g. 1.2345 seconds gives 1234.5 and
			// longValue() truncates it to 1234 milliseconds.
			dateTimeValue.setFromMillis((No_of_milliseconds1.movePointRight(3)).longValue());
		    
			ftlMsgFieldHolder = setDateTimeMessageFieldHolder(message, fieldName, dateTimeValue, ftlMsgFieldHolder);
			break;

		// A date takes the same path as a dateTime, becoming a TibDateTime at the millisecond
		// offset of its time span since the epoch.
		case "DATE":
			BigDecimal No_of_milliseconds2  = GregorianSupport.getTimeSpanSinceEpoch(atom,atomBridge);
			TibDateTime dateValue = new TibDateTime();
			dateValue.setFromMillis((No_of_milliseconds2.movePointRight(3)).longValue());
			
			ftlMsgFieldHolder = setDateTimeMessageFieldHolder(message, fieldName, dateValue, ftlMsgFieldHolder);
			break;	
			
		// Any type name not listed above, such as BOOLEAN or ANYURI, falls through to a string
		// field holding the atom's canonical lexical form.
		case "STRING":
		default:
			String stringValue = atomBridge.getC14NForm(atom);
			ftlMsgFieldHolder = setStringMessageFieldHolder(message, fieldName, stringValue, ftlMsgFieldHolder);
		}		
		
		return ftlMsgFieldHolder;
	}

	/**
	 * Same holder protocol as the simple-value helpers, for nested messages: a name equal to the
	 * pending holder's appends, a different name flushes the pending run into message and starts a
	 * new holder, and null starts one.
	 */
	private static IFTLMessageFieldHolder setNestedMessageFieldHolder(
			Message message, String fieldName, Message nestedMessage,
			IFTLMessageFieldHolder ftlNestedMsgFieldHolder) throws FTLException
	{
		if (ftlNestedMsgFieldHolder != null)
		{
			// Only the field name is compared, so runs are found purely by adjacency of equal
			// names; a name that reappears after another field starts a new run and is written by
			// a second flush.
			if (ftlNestedMsgFieldHolder.getFieldName().equals(fieldName))
			{
				ftlNestedMsgFieldHolder.add(nestedMessage);
			}
			else
			{
				ftlNestedMsgFieldHolder.setMessageField(message);
				ftlNestedMsgFieldHolder = new FTLMessageFieldHolder(fieldName, nestedMessage);
			}
		}
		else
		{
			ftlNestedMsgFieldHolder = new FTLMessageFieldHolder(fieldName, nestedMessage);
		}
		
		return ftlNestedMsgFieldHolder;
	}

	/**
	 * Starts or extends a run of string values; the helpers below follow the same pattern for
	 * long, opaque, double and date-time values, each creating its own holder type.
	 */
	private static IFTLMessageFieldHolder setStringMessageFieldHolder(Message message, String fieldName,
			String stringValue, IFTLMessageFieldHolder ftlMsgFieldHolder) throws FTLException
	{
		if (ftlMsgFieldHolder != null)
		{
			if (ftlMsgFieldHolder.getFieldName().equals(fieldName))
			{
				ftlMsgFieldHolder.add(stringValue);
			}
			else
			{
				ftlMsgFieldHolder.setMessageField(message);
				ftlMsgFieldHolder = new FTLStringMessageFieldHolder(fieldName, stringValue);
			}
		}
		else
		{
			ftlMsgFieldHolder = new FTLStringMessageFieldHolder(fieldName, stringValue);
		}
		
		return ftlMsgFieldHolder;
	}

	/**
	 * Holder for long values; INTEGER, SHORT, BYTE and INT all end here.
	 */
	private static IFTLMessageFieldHolder setLongMessageFieldHolder(Message message, String fieldName,
			long longValue, IFTLMessageFieldHolder ftlMsgFieldHolder) throws FTLException
	{
		if (ftlMsgFieldHolder != null)
		{
			if (ftlMsgFieldHolder.getFieldName().equals(fieldName))
			{
				ftlMsgFieldHolder.add(longValue);
			}
			else
			{
				ftlMsgFieldHolder.setMessageField(message);
				ftlMsgFieldHolder = new FTLLongMessageFieldHolder(fieldName, longValue);
			}
		}
		else
		{
			ftlMsgFieldHolder = new FTLLongMessageFieldHolder(fieldName, longValue);
		}
		
		return ftlMsgFieldHolder;
	}

	/**
	 * Holder for base64-decoded byte arrays.
	 */
	private static IFTLMessageFieldHolder setOpaqueMessageFieldHolder(Message message, String fieldName,
			byte[] byteArrayValue, IFTLMessageFieldHolder ftlMsgFieldHolder) throws FTLException
	{
		if (ftlMsgFieldHolder != null)
		{
			if (ftlMsgFieldHolder.getFieldName().equals(fieldName))
			{
				ftlMsgFieldHolder.add(byteArrayValue);
			}
			else
			{
				ftlMsgFieldHolder.setMessageField(message);
				ftlMsgFieldHolder = new FTLOpaqueMessageFieldHolder(fieldName, byteArrayValue);
			}
		}
		else
		{
			ftlMsgFieldHolder = new FTLOpaqueMessageFieldHolder(fieldName, byteArrayValue);
		}
		
		return ftlMsgFieldHolder;
	}

	/**
	 * Holder for double values; DECIMAL, FLOAT and DOUBLE all end here.
	 */
	private static IFTLMessageFieldHolder setDoubleMessageFieldHolder(Message message, String fieldName,
			double doubleValue, IFTLMessageFieldHolder ftlMsgFieldHolder) throws FTLException
	{
		if (ftlMsgFieldHolder != null)
		{
			if (ftlMsgFieldHolder.getFieldName().equals(fieldName))
			{
				ftlMsgFieldHolder.add(doubleValue);
			}
			else
			{
				ftlMsgFieldHolder.setMessageField(message);
				ftlMsgFieldHolder = new FTLDoubleMessageFieldHolder(fieldName, doubleValue);
			}
		}
		else
		{
			ftlMsgFieldHolder = new FTLDoubleMessageFieldHolder(fieldName, doubleValue);
		}
		
		return ftlMsgFieldHolder;
	}

	/**
	 * Holder for TibDateTime values built from DATETIME and DATE atoms.
	 */
	private static IFTLMessageFieldHolder setDateTimeMessageFieldHolder(Message message, String fieldName,
			TibDateTime dateTimeValue, IFTLMessageFieldHolder ftlMsgFieldHolder) throws FTLException
	{
		if (ftlMsgFieldHolder != null)
		{
			if (ftlMsgFieldHolder.getFieldName().equals(fieldName))
			{
				ftlMsgFieldHolder.add(dateTimeValue);
			}
			else
			{
				ftlMsgFieldHolder.setMessageField(message);
				ftlMsgFieldHolder = new FTLDateTimeMessageFieldHolder(fieldName, dateTimeValue);
			}
		}
		else
		{
			ftlMsgFieldHolder = new FTLDateTimeMessageFieldHolder(fieldName, dateTimeValue);
		}
		
		return ftlMsgFieldHolder;
	}

}
