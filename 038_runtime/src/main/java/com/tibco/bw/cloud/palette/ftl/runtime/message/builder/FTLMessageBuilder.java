/*
 * Builds FTL Messages from typed XML payloads read through a genxdm TypedContext. buildOpaque and
 * buildKeyedOpaque copy fixed _data and _key children into the opaque formats. build walks the
 * children of siblingPayload against the schema found under the Message child of the element's
 * type. Leaf elements become scalar fields typed by their schema text type, and elements with
 * children become nested messages built recursively by buildChild. Adjacent elements with the same
 * name share one pending field holder. A holder is written, as an array when it has gathered more
 * than one value, when the name changes, when the element kind changes, or when the children end.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.builder;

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
import org.genxdm.xs.types.Type;

public class FTLMessageBuilder 
{

	/**
	 * Namespace that marks locally declared simple types, whose fields are mapped by the name of
	 * their base type.
	 */
	public static final String LOCAL_TYPES = "http://genxdm.org/typed/local-types";
			
	/**
	 * Name of the child of the element's complex type whose children describe the message fields.
	 */
	public static final String MESSAGE = "Message";

	/**
	 * Reads only the first atom of the payload's unqualified _data child, as base64 binary. A null
	 * payload, a missing _data child or a null atom yields a message with no _data field set.
	 */
	public static <N,A> Message buildOpaque( N payload, TypedContext<N,A> processor, Realm r ) throws FTLException {
		TypedModel<N,A> model = processor.getModel();
		AtomBridge<A> bridge = processor.getAtomBridge();
		byte[] b = null;
		
		if( payload != null )
		{
			N o = model.getFirstChildElementByName(payload, null, "_data");
			if( o != null )
			{
				A dataValue = model.getValue(o).iterator().next();
				if( dataValue != null )
					b = bridge.getBase64Binary(dataValue);
			}
		}

		Message ftlM = r.createMessage("_default_opaque");

		if( b != null )
			ftlM.setOpaque("_data",b);
		return ftlM;
	}

	/**
	 * Follows the buildOpaque pattern for the keyed format: _key is read as a string and _data as
	 * base64, and each is set only when found, so either may be absent from the result.
	 */
	public static <N,A> Message buildKeyedOpaque(N payload, TypedContext<N,A>processor, Realm r ) throws FTLException {

		TypedModel<N,A> model = processor.getModel();
		AtomBridge<A> bridge = processor.getAtomBridge();
		
		byte[] b = null;
		String key = null;
		
		if( payload != null )
		{
			N o = model.getFirstChildElementByName(payload, null, "_key");
			if( o != null )
			{
				A a = model.getValue(o).iterator().next();
				if( a != null )
					key = bridge.getString(a);
			}
			o = model.getFirstChildElementByName(payload, null, "_data");
			if( o != null )
			{
				A dataValue = model.getValue(o).iterator().next();
				if( dataValue != null )
					b = bridge.getBase64Binary(dataValue);
			}
		}

		Message ftlM = r.createMessage("_keyed_opaque");

		if( key != null )
			ftlM.setString("_key",key);
		if( b != null )
			ftlM.setOpaque("_data",b);
		return ftlM;
	}
	
	/**
	 * The fields come from siblingPayload; payload is not read here, and elementDef only supplies
	 * the schema. elementDef's type must be a complex type with a Message child, or the cast
	 * throws or the Message lookup yields null. ftlMessage names the format passed to
	 * createMessage.
	 */
	public static <N,A> Message build( 
										final N payload,
										final ElementDefinition elementDef, 
										final N siblingPayload, 
										final TypedContext<N,A> processor,
										final Realm r, final String ftlMessage, final FTLInboxInfo inboxInfo ) throws FTLException {
		TypedModel<N,A> model = processor.getModel();
		AtomBridge<A> bridge = processor.getAtomBridge();

		IFTLMessageFieldHolder currentAddValueField = null;
		IFTLMessageFieldHolder currentAddMessageField = null;
		
		Type t = elementDef.getType();
		// The message is created before any field is read, so a null siblingPayload still returns
		// a message, carrying at most the inbox.
		Message m = r.createMessage( ftlMessage );
		
		//OK, for the top level "node level" we're going to virtually 
		//create the "Message" schema element 
		SimpleSchemaModel sip = new SimpleSchemaModel((ComplexType)t);
		//Get our child for Message
		SimpleSchemaModel messageSchemaModel = sip.getChildren().get( MESSAGE );
		// Payload children are matched against this map by local name only, so each child element
		// of siblingPayload must have an entry here.
		Map<String,SimpleSchemaModel> modelChildren = messageSchemaModel.getChildren();
		//OK, now we'll work with messageSchemaModel as the top level.
		
		
		
		String fieldValue = "";
		String fieldQName = "";
		
		//Only get children if there is a payload to get
		if( siblingPayload != null )
		{
			// Children are visited in document order, and only adjacent elements with the same
			// name merge. For example, with int leaves n=1, n=2 followed by a string s, the holder
			// for n is written as a long array [1, 2] when s arrives, and s is written after the
			// loop.
			Iterable<N> childIterable = model.getChildElements(siblingPayload);
			for(N childOfSiblingPayload : childIterable )
			{
				fieldValue = "";
				fieldQName = model.getLocalName(childOfSiblingPayload);
				SimpleSchemaModel fieldType = modelChildren.get(fieldQName);
				// A schema entry without children is a simple-content field, and one with children
				// is a nested message.
				if( !fieldType.hasChildren() )
				{
					//OK, first see if there is anything in message field holder if so store it and we are done
					//for this round.
					if( currentAddMessageField != null )
					{
						// Only one pending holder of each kind is tracked, so a pending
						// nested-message holder is written before a value field starts.
						currentAddMessageField.setMessageField( m );
						currentAddMessageField = null;
					}
					//We know that the payload only has one field, so we can just 
					//do next on the iterator here safely.
					A childValue = model.getValue(childOfSiblingPayload).iterator().next();
					
					// As in buildChild, a text type in the LOCAL_TYPES namespace uses the name of
					// its base type, so a local restriction maps like the type it restricts.
					String localName;
					if( LOCAL_TYPES.equals(fieldType.getTextType().getTargetNamespace()) )
					{
						localName = fieldType.getTextType().getBaseType().getLocalName();
					}else
					{
						localName = fieldType.getTextType().getLocalName();
					}
					
					// Upper-casing produces the switch keys of addValueField; for example,
					// dateTime becomes DATETIME and base64Binary becomes BASE64BINARY.
					localName = localName.toUpperCase();

					//Value Field, lets build that real quick;
					//We will need to query the ProcessorContext for the value.
					currentAddValueField = addValueField( m, fieldQName, childValue, bridge, localName, currentAddValueField, inboxInfo );
				}else
				{
					// A pending value holder is written before a nested message starts, keeping
					// the order of fields as they appear.
					if( currentAddValueField != null )
					{
						//Value field holder, lets just set it then.
						currentAddValueField.setMessageField(m);
						currentAddValueField = null;
					}
					//Message
					currentAddMessageField = addMessageField( m, fieldQName, buildChild( childOfSiblingPayload, fieldType, processor, r, inboxInfo ), currentAddMessageField );
				}
				
			}

			// Each branch writes the other kind's holder first, so at most one holder is still
			// pending here, and it is written now.
			if( currentAddMessageField != null )
			{
				currentAddMessageField.setMessageField( m );
				currentAddMessageField = null;
			}
			if( currentAddValueField != null )
			{
				currentAddValueField.setMessageField(m);
				currentAddValueField = null;
			}
		}
		
		// The inbox is applied after all fields and does not depend on siblingPayload.
		if (inboxInfo != null)
		{
            if (inboxInfo.getInboxField() != null)
            {
                m.setInbox(inboxInfo.getInboxField(), inboxInfo.getInbox());
            }
            else
            {
                m.setInbox("_inbox", inboxInfo.getInbox());
            }
        }
		
		return m;
	}
	
	/**
	 * Runs the same grouping loop as build for one nested element. It creates a message with a
	 * null format name and takes the field schema directly from esciChild. It recurses for deeper
	 * nested elements and sets no inbox itself.
	 */
	private static <N,A> Message buildChild( final N payload, final SimpleSchemaModel esciChild, final TypedContext<N,A> processor, final Realm r, final FTLInboxInfo inboxInfo ) throws FTLException {
		TypedModel<N, A> model = processor.getModel();
		AtomBridge<A> bridge = processor.getAtomBridge();

		IFTLMessageFieldHolder currentAddValueField = null;
		IFTLMessageFieldHolder currentAddMessageField = null;
		
		Message m = r.createMessage((String)null);
		
		Map<String, SimpleSchemaModel> messageSchemaModel = null;
		messageSchemaModel = esciChild.getChildren();

		String fieldValue = "";
		String fieldQName = "";
		
		// Both callers pass an element they are iterating, so payload is non-null on these paths.
		Iterable<N> childIterable = model.getChildElements(payload);
		
		for(N childOfSiblingPayload : childIterable )
		{
			fieldValue = "";
			fieldQName = model.getLocalName(childOfSiblingPayload);
			SimpleSchemaModel fieldType = messageSchemaModel.get(fieldQName);
			if( !fieldType.hasChildren() )
			{
				String localName;
				// Unlike in build, the namespace is dereferenced directly, so text types reached
				// here need a non-null target namespace.
				if( fieldType.getTextType().getTargetNamespace().equals(LOCAL_TYPES))
				{
					localName = fieldType.getTextType().getBaseType().getLocalName();
				}else
				{
					localName = fieldType.getTextType().getLocalName();
				}
				
				localName = localName.toUpperCase();
				
				//OK, first see if there is anything in message field holder if so store it and we are done
				//for this round.
				if( currentAddMessageField != null )
				{
					currentAddMessageField.setMessageField( m );
					currentAddMessageField = null;
				}
				//We know that the payload only has one field, so we can just 
				//do next on the iterator here safely.
				A childValue = model.getValue(childOfSiblingPayload).iterator().next(); 
				//Value Field, lets build that real quick;
				//We will need to query the ProcessorContext for the value.
				currentAddValueField = addValueField( m, fieldQName, childValue, bridge, localName, currentAddValueField, inboxInfo);
			}else
			{
				if( currentAddValueField != null )
				{
					//Value field holder, lets just set it then.
					currentAddValueField.setMessageField(m);
					currentAddValueField = null;
				}
				//Message
				currentAddMessageField = addMessageField( m, fieldQName, buildChild( childOfSiblingPayload, fieldType, processor, r, inboxInfo ), currentAddMessageField );
			}
		}

		// After the last child, at most one holder is pending, and it is written here.
		if( currentAddMessageField != null )
		{
			currentAddMessageField.setMessageField( m );
			currentAddMessageField = null;
		}
		if( currentAddValueField != null )
		{
			currentAddValueField.setMessageField(m);
			currentAddValueField = null;
		}
		
		return m;
	}
	
	/**
	 * Chooses an FTL field kind from the upper-cased type name and passes the value to the
	 * matching accumulator, returning the holder that is now pending. FLOAT, DOUBLE and DECIMAL
	 * become double fields, and INT, INTEGER, SHORT, LONG and BYTE become long fields. Any other
	 * name is written as a string in canonical form.
	 */
	private static <N, A> IFTLMessageFieldHolder addValueField( Message m, String fieldName, A childValue, AtomBridge<A> bridge, String fieldType, IFTLMessageFieldHolder currentFieldHolder, FTLInboxInfo inboxInfo ) throws FTLException
	{
		switch( fieldType )
		{
			case "STRING":
				return addStringField( m, fieldName, bridge.getString(childValue), currentFieldHolder );
			case "FLOAT":
				return addDoubleField( m, fieldName, bridge.getFloat(childValue), currentFieldHolder );
			case "DOUBLE":
				return addDoubleField( m, fieldName, bridge.getDouble(childValue), currentFieldHolder );
			case "DECIMAL":
				// A decimal becomes the nearest double, so digits beyond double precision are
				// lost.
				return addDoubleField( m, fieldName, bridge.getDecimal(childValue).doubleValue(), currentFieldHolder );
			case "INT":
				return addLongField( m, fieldName, bridge.getInt(childValue), currentFieldHolder );
			case "INTEGER":
				// longValue keeps only the low 64 bits, so an integer outside the long range wraps
				// instead of failing.
				return addLongField( m, fieldName, bridge.getInteger(childValue).longValue(), currentFieldHolder );
			case "SHORT":
				return addLongField( m, fieldName, bridge.getShort(childValue), currentFieldHolder );
			case "LONG":
				return addLongField( m, fieldName, bridge.getLong(childValue), currentFieldHolder );
			case "BYTE":
				return addLongField( m, fieldName, bridge.getByte(childValue), currentFieldHolder );
			case "BASE64BINARY":
				return addOpaqueField( m, fieldName, bridge.getBase64Binary(childValue), currentFieldHolder );
			case "DATETIME":
			case "DATE":
				//This really makes sure we get the date rendered as ms since the epoch and
				//that the TibDateTime is set to that correctly.
				BigDecimal value = GregorianSupport.getTimeSpanSinceEpoch( childValue, bridge );

				TibDateTime tdt = new TibDateTime();
				// movePointRight(3) multiplies by 1000, and longValue drops the remaining
				// fraction; for example, a span of 1.2345 becomes 1234, which setFromMillis takes
				// as milliseconds.
				tdt.setFromMillis( value.movePointRight(3).longValue());
				return addDateTimeField( m, fieldName, tdt, currentFieldHolder );
			default:
				// Unlisted types such as boolean or time fall back to a string holding the
				// canonical lexical form.
				return addStringField( m, fieldName, bridge.getC14NForm(childValue), currentFieldHolder );
		}		
	}

	/**
	 * This accumulator step is shared by every add*Field method. A holder with the same field name
	 * absorbs the value, which builds arrays. A holder with a different name is written to m and
	 * replaced by a new one, and with no holder a new one starts. The returned holder is still
	 * pending, and the caller must write it.
	 */
	private static IFTLMessageFieldHolder addMessageField(Message m, String fieldName, Message childMessage, IFTLMessageFieldHolder currentFieldHolder) throws FTLException {
		if( currentFieldHolder != null )
		{
			if( currentFieldHolder.getFieldName().equals(fieldName) )
			{
				currentFieldHolder.add(childMessage);
			}else
			{
				currentFieldHolder.setMessageField(m);
				currentFieldHolder = new FTLMessageFieldHolder( fieldName, childMessage );
			}
		}else
		{
			currentFieldHolder = new FTLMessageFieldHolder( fieldName, childMessage );
		}
		
		return currentFieldHolder;
	}
	
	/**
	 * String variant of the accumulator step.
	 */
	private static IFTLMessageFieldHolder addStringField(Message m, String fieldName, String stringVal, IFTLMessageFieldHolder currentFieldHolder) throws FTLException {
		if( currentFieldHolder != null )
		{
			if( currentFieldHolder.getFieldName().equals(fieldName) )
			{
				currentFieldHolder.add(stringVal);
			}else
			{
				currentFieldHolder.setMessageField(m);
				currentFieldHolder = new FTLStringMessageFieldHolder( fieldName, stringVal );
			}
		}else
		{
			currentFieldHolder = new FTLStringMessageFieldHolder( fieldName, stringVal );
		}
		
		return currentFieldHolder;
	}

	/**
	 * longVal is boxed to Long for add, matching the cast in the long holder; int, short and byte
	 * values arrive here already widened.
	 */
	private static IFTLMessageFieldHolder addLongField(Message m, String fieldName, long longVal, IFTLMessageFieldHolder currentFieldHolder) throws FTLException {
		if( currentFieldHolder != null )
		{
			if( currentFieldHolder.getFieldName().equals(fieldName) )
			{
				currentFieldHolder.add(longVal);
			}else
			{
				currentFieldHolder.setMessageField(m);
				currentFieldHolder = new FTLLongMessageFieldHolder( fieldName, longVal );
			}
		}else
		{
			currentFieldHolder = new FTLLongMessageFieldHolder( fieldName, longVal );
		}
		
		return currentFieldHolder;
	}

	/**
	 * Receives the decoded bytes of a base64 value, and a holder with the same name adds them to
	 * its array.
	 */
	private static IFTLMessageFieldHolder addOpaqueField(Message m, String fieldName, byte[] byteArray, IFTLMessageFieldHolder currentFieldHolder) throws FTLException {
		if( currentFieldHolder != null )
		{
			if( currentFieldHolder.getFieldName().equals(fieldName) )
			{
				currentFieldHolder.add(byteArray);
			}else
			{
				currentFieldHolder.setMessageField(m);
				currentFieldHolder = new FTLOpaqueMessageFieldHolder( fieldName, byteArray );
			}
		}else
		{
			currentFieldHolder = new FTLOpaqueMessageFieldHolder( fieldName, byteArray );
		}
		
		return currentFieldHolder;
	}

	/**
	 * Float values arrive widened to double, so add always receives a boxed Double.
	 */
	private static IFTLMessageFieldHolder addDoubleField(Message m, String fieldName, double doubleVal, IFTLMessageFieldHolder currentFieldHolder) throws FTLException {
		if( currentFieldHolder != null )
		{
			if( currentFieldHolder.getFieldName().equals(fieldName) )
			{
				currentFieldHolder.add(doubleVal);
			}else
			{
				currentFieldHolder.setMessageField(m);
				currentFieldHolder = new FTLDoubleMessageFieldHolder( fieldName, doubleVal );
			}
		}else
		{
			currentFieldHolder = new FTLDoubleMessageFieldHolder( fieldName, doubleVal );
		}
		
		return currentFieldHolder;
	}

	/**
	 * Date-time variant of the accumulator step, fed the TibDateTime built from the epoch time
	 * span.
	 */
	private static IFTLMessageFieldHolder addDateTimeField(Message m, String fieldName, TibDateTime dateTimefVal, IFTLMessageFieldHolder currentFieldHolder) throws FTLException {
		if( currentFieldHolder != null )
		{
			if( currentFieldHolder.getFieldName().equals(fieldName) )
			{
				currentFieldHolder.add(dateTimefVal);
			}else
			{
				currentFieldHolder.setMessageField(m);
				currentFieldHolder = new FTLDateTimeMessageFieldHolder( fieldName, dateTimefVal );
			}
		}else
		{
			currentFieldHolder = new FTLDateTimeMessageFieldHolder( fieldName, dateTimefVal );
		}
		
		return currentFieldHolder;
	}
}
