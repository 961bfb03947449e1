/*
 * Converts between TIBCO Rendezvous messages and XML for activity input and output. getRVData
 * builds an ActivityOutput element, adds subject and certified-delivery headers, then walks the
 * root element's schema particles. processComplexElementType and processComplexGroup recurse
 * through the schema, descending into nested TibrvMsg fields for anyType-derived elements, while
 * rv2XSDDatatypeConverter turns each simple field into a typed text node. In the other direction,
 * an instance built with an AtomBridge turns typed atoms back into RV field objects through
 * getObjectForRVType, and the static getRVInput helpers read named child values from an input
 * node.
 */
package com.tibco.bw.palette.rv.runtime.util;

import com.tibco.bw.palette.rv.runtime.fault.RVPaletteErrorMessageBundle;
import com.tibco.tibrv.TibrvCmMsg;
import com.tibco.tibrv.TibrvDate;
import com.tibco.tibrv.TibrvException;
import com.tibco.tibrv.TibrvMsg;
import com.tibco.tibrv.TibrvMsgField;
import com.tibco.tibrv.TibrvXml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.XdmMarshalException;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.AttributeUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.Type;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RVMessageDataHelper<A> {
	/**
	 * Static map from XSD and other type names to RV field type codes, where several names share
	 * one code: "int", "integer" and "i4" all map to 18. The codes match the cases handled in
	 * getObjectForRVType and rv2XSDDatatypeConverter. The map is public and mutable, so any put
	 * changes it for every user.
	 */
	public static HashMap<String, Short> mapXSD2RVTypes = new HashMap<String, Short>();
	/**
	 * Read only by getObjectForRVType and set by the constructor.
	 */
	public AtomBridge<A> mAtomBridge = null;

	static { // Adding all the types
		mapXSD2RVTypes.put("string", new Short((short) 8)); // RVMSG_STRING,
															// DataType =CHAR, 8
		mapXSD2RVTypes.put("time", new Short((short) 8)); // RVMSG_STRING,
															// DataType =CHAR, 8
		mapXSD2RVTypes.put("boolean", new Short((short) 9)); 
		 mapXSD2RVTypes.put("byte", new Short((short) 14));
		mapXSD2RVTypes.put("short", new Short((short) 16));
		mapXSD2RVTypes.put("integer", new Short((short) 18));
		mapXSD2RVTypes.put("int", new Short((short) 18));
		mapXSD2RVTypes.put("double", new Short((short) 25));
		mapXSD2RVTypes.put("decimal", new Short((short) 25));
		mapXSD2RVTypes.put("dateTime", new Short((short) 3));
		mapXSD2RVTypes.put("float", new Short((short) 24));
		mapXSD2RVTypes.put("long", new Short((short) 21));
		mapXSD2RVTypes.put("binary", new Short((short) 7)); 
		mapXSD2RVTypes.put("char", new Short((short) 8)); 
		mapXSD2RVTypes.put("charString", new Short((short) 8)); // RVMSG_STRING, DataType =CHAR, 8
		mapXSD2RVTypes.put("date", new Short((short) 3));
		mapXSD2RVTypes.put("fixed", new Short((short) 25)); 
		mapXSD2RVTypes.put("i1", new Short((short) 14)); 
				mapXSD2RVTypes.put("i2", new Short((short) 16)); 
		mapXSD2RVTypes.put("i4", new Short((short) 18));
		mapXSD2RVTypes.put("i8", new Short((short) 21)); 
		mapXSD2RVTypes.put("r4", new Short((short) 24)); 
		mapXSD2RVTypes.put("r8", new Short((short) 25)); 
		mapXSD2RVTypes.put("ui1", new Short((short) 15)); 
		mapXSD2RVTypes.put("ui2", new Short((short) 17)); 
		mapXSD2RVTypes.put("ui4", new Short((short) 19)); 
		mapXSD2RVTypes.put("unsignedInt", new Short((short) 19)); 
		mapXSD2RVTypes.put("unsignedLong", new Short((short) 21)); 
		mapXSD2RVTypes.put("unsignedShort", new Short((short) 17)); 
		mapXSD2RVTypes.put("unsignedByte", new Short((short) 15)); 
		mapXSD2RVTypes.put("positiveInteger", new Short((short) 20)); 
		mapXSD2RVTypes.put("negativeInteger", new Short((short) 20)); 
		mapXSD2RVTypes.put("nonPositiveInteger", new Short((short) 20)); 
		mapXSD2RVTypes.put("nonNegativeInteger", new Short((short) 20)); 
		mapXSD2RVTypes.put("ui8", new Short((short) 21)); 
		
		
		mapXSD2RVTypes.put("base64Binary", new Short((short) 7)); // RVMSG_OPAQUE

		mapXSD2RVTypes.put("hexBinary", new Short((short) 7)); // RVMSG_OPAQUE
		
		
		mapXSD2RVTypes.put("gYearMonth", new Short((short) 8)); 
		mapXSD2RVTypes.put("gMonthDay", new Short((short) 8));
		mapXSD2RVTypes.put("gDay", new Short((short) 8)); 
		mapXSD2RVTypes.put("gMonth", new Short((short) 8)); 
		mapXSD2RVTypes.put("gYear", new Short((short) 8));
	}

	 public RVMessageDataHelper(AtomBridge<A> atomBridge)
		{
		 this.mAtomBridge = atomBridge;
		}


	 /**
	  * Builds the output tree for one received message. The root element's type must be complex,
	  * and every particle of its content model must be an element, because each term is cast to
	  * ElementDefinition. An activityType of "EventSource" selects the event-source header fields,
	  * and any other value adds the reply subject only. Returns the ActivityOutput element, not
	  * the document node.
	  */
	 public static <N, A> N getRVData(TibrvMsg msg, boolean isCertifiedMessage, ProcessingContext<N> pcx,
				ElementDefinition root, String activityType, String targetNamespace,
				boolean bIsXmlEncodingNeeded, String id, boolean useRawRVObjectMode) throws TibrvException {

			// Create a document
			N output = null;

			MutableModel<N> model = pcx.getMutableContext().getModel();

			FragmentBuilder<N> builder = pcx.newFragmentBuilder();
			builder.startDocument(null, "xml");

			try {
				// The document holds one empty ActivityOutput element, and everything else is
				// appended to it afterwards through the mutable model.
				builder.startElement(targetNamespace, "ActivityOutput", "xs");
				builder.endElement();
			} finally {
				builder.endDocument();
			}

			// getNodes().get(0) is the document node, and its first child is the ActivityOutput
			// element that collects the header and body nodes.
			output = builder.getNodes().get(0);
			N firstChild = model.getFirstChild(output);

			NodeFactory<N> factory = model.getFactory(output);

			// Header fields are appended before the particle loop, so they precede the body
			// elements in the output.
			if (activityType.equals("EventSource")) {
				processCommonDataforEventSource(msg, factory, model, firstChild, isCertifiedMessage, id);
			} else {
				processCommonDataforNormalActivity(msg, factory, model, firstChild);	
			}

			// get the schema type
			Iterator it = ((ComplexType) root.getType()).getContentType().getContentModel()
					.getTerm().getParticles().iterator();

			
			// Both branches build the element the same way, from the whole message, and particles
			// whose type is neither anyType-derived nor complex are skipped.
			while (it.hasNext()) {
				SchemaParticle spart2 = (SchemaParticle) it.next();
				ParticleTerm sterm2 = spart2.getTerm();

				ElementDefinition sele = (ElementDefinition) sterm2; // bodyNode
				Type outputType = sele.getType(); // Output- complex
													// Element

				if (outputType.getBaseType().getName().getLocalPart().equals("anyType")) {

					N bodyNode = processComplexElementType(msg, factory, model, pcx, sele, bIsXmlEncodingNeeded,id, useRawRVObjectMode);
					
					model.appendChild(firstChild, bodyNode);

				}

				else if (outputType instanceof ComplexType) {
					// Element 
					N bodyNode = processComplexElementType(msg, factory, model, pcx, sele, bIsXmlEncodingNeeded,id, useRawRVObjectMode);
					model.appendChild(firstChild, bodyNode);
				}
				
			}
				
			return model.getFirstChild(builder.getNode());
			
		}


	/**
	 * Appends sendSubject and replySubject. For certified messages it also appends certifiedSender
	 * and certifiedSequenceNumber, read from the message's certified-delivery data.
	 * eventSourceName is unused, and a TibrvException from those reads propagates to getRVData's
	 * caller.
	 */
	private static <N, A> void processCommonDataforEventSource(TibrvMsg message, NodeFactory<N> factory,
			MutableModel<N> model, N firstChild, boolean isCertifiedMessage, String eventSourceName) throws TibrvException {
		// EVENTSOURCE -START

			N sendSubjectNode = factory.createElement("", "sendSubject", "");
			N sendSubjectValueNode = factory.createText(message.getSendSubject());
			model.appendChild(sendSubjectNode, sendSubjectValueNode);
			model.appendChild(firstChild, sendSubjectNode);
			
			N replySubjectNode = factory.createElement("", "replySubject", "");
			N replySubjectValueNode = factory.createText(message.getReplySubject());
			model.appendChild(replySubjectNode, replySubjectValueNode);
			model.appendChild(firstChild, replySubjectNode);
			
			if (isCertifiedMessage) {
				try {
					
					String strSender = TibrvCmMsg.getSender(message);
					long sequenceNumber = TibrvCmMsg.getSequence(message);						
					
					N certifiedSenderNode = factory.createElement("", "certifiedSender", "");
					N certifiedSenderValueNode = factory.createText(strSender);
					model.appendChild(certifiedSenderNode, certifiedSenderValueNode);
					model.appendChild(firstChild, certifiedSenderNode);
					
					N certifiedSequenceNumberNode = factory.createElement("",
							"certifiedSequenceNumber", "");
					N certifiedSequenceNumberValueNode = factory.createText(String.valueOf(sequenceNumber));
					model.appendChild(certifiedSequenceNumberNode, certifiedSequenceNumberValueNode);
					model.appendChild(firstChild, certifiedSequenceNumberNode);
					
				} catch (TibrvException e) {
					throw e;
				}
			}

		// EVENTSOURCE-END
	}

	/**
	 * Normal activities get only the replySubject element.
	 */
	private static <N, A> void processCommonDataforNormalActivity(TibrvMsg message, NodeFactory<N> factory,
			MutableModel<N> model, N firstChild) {
			N replySubjectNode = factory.createElement("", "replySubject", "");
			N replySubjecValueNode = factory.createText(message.getReplySubject());
			model.appendChild(replySubjectNode, replySubjecValueNode);
			model.appendChild(firstChild, replySubjectNode);
		
	}

	/**
	 * Appends to bodyNode the elements for each particle of group in schema order, then returns
	 * bodyNode itself. A nested model group recurses with the same message and parent node, so its
	 * elements land flat in bodyNode, and the value returned by that call is not used.
	 */
	public static <N, A> N processComplexGroup(TibrvMsg message, N bodyNode,
			NodeFactory<N> factory, MutableModel<N> model,
			ProcessingContext<N> pcx, ModelGroup group, boolean bIsXmlEncodingNeeded, String id, boolean useRawRVObjectMode) {
		N childrenNodes = null;
		
		List<SchemaParticle> particles = group.getParticles();
    	
    	
    	for (SchemaParticle particle : particles) { // childelements of the
													// element
			ParticleTerm particleTerm = particle.getTerm(); // Element/ModelGroup
			if (particleTerm instanceof ElementDefinition) {
				ElementDefinition element = (ElementDefinition) particleTerm;
				Type baseType = element.getType().getBaseType();
				
				// By default a child reads its fields from the same message. Only an element whose
				// type derives directly from anyType switches to the nested message stored under
				// the element's local name.
				TibrvMsg childRVMsg = message;
				
				if (baseType != null && baseType.getName().getLocalPart().equals("anyType")) {
					try {
						// With a null message nothing is looked up. A missing field gives a null
						// child message, so a simple child yields no element and a complex child
						// an empty one.
						if (message != null) {
							childRVMsg = (TibrvMsg) message.get(element.getName().getLocalPart());
						}
					} catch (TibrvException e1) {
						e1.printStackTrace();
					}
					
				} 
				// bIsXmlEncodingNeeded is forced to false here, so XML decoding only applies at
				// the top level. A null result, such as an absent simple field, adds nothing.
				childrenNodes = processComplexElementType(childRVMsg,factory,model,pcx,element,false,id, useRawRVObjectMode);
				
				
				if (childrenNodes != null) {
					model.appendChild(bodyNode, childrenNodes);
				}
			} else if (particleTerm instanceof ModelGroup) { // childelements
																// are Sequence
				ModelGroup lGroup = (ModelGroup) particleTerm;
				childrenNodes = processComplexGroup(message, bodyNode,
						factory, model, pcx, lGroup,false,id,useRawRVObjectMode);
			}

		}
    	
		return bodyNode;

	}

	/**
	 * Builds the node for one schema element in the first applicable of three modes: XML-encoded
	 * payload, raw object mode, or field-by-field conversion.
	 */
	public static <N, A> N processComplexElementType(TibrvMsg message,
			NodeFactory<N> factory, MutableModel<N> model,
			ProcessingContext<N> pcx, ElementDefinition sele, boolean bIsXmlEncodingNeeded, String id, boolean useRawRVObjectMode) {
		
		N bodyNode = null;
		
		// XML mode parses the bytes of the TibrvXml field named xml. It looks for a child element
		// named body, matched case-insensitively and with no namespace, and rewraps that element's
		// children in a new element named after sele.
		if (bIsXmlEncodingNeeded) {
			try {
				
				TibrvMsgField xmlField = message.getField("xml");
				
				TibrvXml xmlMessage = (TibrvXml) xmlField.data;
				byte[] xmlMessageBytes = xmlMessage.getBytes();
				
				DocumentHandler<N> docHandler = pcx.newDocumentHandler();
				InputStream is = new ByteArrayInputStream(xmlMessageBytes);
				N lNode = docHandler.parse(is, null);
				
				Iterator<N> childElements = model.getChildElements(lNode).iterator();
				
				N child = null;
				while (childElements.hasNext()) {						
					child = childElements.next();
					
					if (model.getLocalName(child).equalsIgnoreCase("body")
							&& model.getNamespaceURI(child).equals("")) {
						
						N bodyElement = factory.createElement(sele.getTargetNamespace(), sele.getLocalName(), "");
						Iterator<N> bodyChildElements = model.getChildElements(child).iterator();
						
						// Children of the parsed root are removed before the new element is
						// appended, so that element replaces the original content.
						model.deleteChildren(lNode);
						while (bodyChildElements.hasNext()) {
							model.appendChild(bodyElement, bodyChildElements.next());
						}
						
						model.appendChild(lNode, bodyElement);
					}
				}
				
				// Returns the first child of the parsed document, which is the rewrapped element
				// when a body child was found.
				return model.getFirstChild(lNode);
				
			} catch (TibrvException e) {
				e.printStackTrace();
			} catch (XdmMarshalException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Reached only after a TibrvException, parse error or I/O error has been printed, and
			// bodyNode is still null here.
			return bodyNode;
		}
		else if (useRawRVObjectMode) {
			// Raw object mode ignores the message and the schema content, producing an element in
			// no namespace whose only text is id.
			N elementNode = factory.createElement("", sele.getLocalName(), "");
			N valueNode = factory.createText(id);
			model.appendChild(elementNode, valueNode);
			bodyNode = elementNode;
		}
		else {
		
			Type outputType = sele.getType();
		
			// The element keeps sele's target namespace with surrounding whitespace trimmed.
			bodyNode = factory.createElement(sele.getTargetNamespace().trim(), sele.getName().getLocalPart(), "");
		
			if ((outputType != null) && (outputType instanceof ComplexType)) {
				if((((ComplexType) outputType).getAttributeUses().size()) != 0){
					Map<QName, AttributeUse> name2AttributeUse = ((ComplexType) outputType).getAttributeUses();
					N attributeNode = null;
				
					for (QName name : name2AttributeUse.keySet()) {
						AttributeUse attUse = name2AttributeUse.get(name);
				
						attUse.getAttribute();
						try {
							// Attribute values come from message fields named "@" plus the
							// attribute's local name, so attribute code reads field "@code".
							// Attributes with no such field are left out.
							if(message != null && message.getField("@" + name.getLocalPart()) != null){
								attributeNode = factory.createAttribute(name.getNamespaceURI(), name.getLocalPart(), name.getPrefix(), 
										message.getField("@" + name.getLocalPart()).data.toString());
							
								model.appendChild(bodyNode, attributeNode);
							}
						}
						catch (TibrvException e) {
							e.printStackTrace();
						}
				
					}
				}

				ContentType content = ((ComplexType) outputType).getContentType();
				
				// The content model's term goes to processComplexGroup, which fills bodyNode with
				// the child elements.
				ModelGroup group = content.getContentModel().getTerm();
				
				processComplexGroup(message, bodyNode, factory, model, pcx, group, false, id, useRawRVObjectMode);
			}
			else {
				// A simple type replaces the element built above with the converter's result,
				// which is null when the message or its field is missing.
				bodyNode = rv2XSDDatatypeConverter(message, factory, model, sele, pcx);
			}
		}
		
		return bodyNode;
	}

	/**
	 * Reads the message field named after sele3 and returns an element holding its canonical text.
	 * The RV field type picks the AtomBridge factory, and the schema type name only refines the
	 * date, decimal and binary cases. Returns null if the message is null or lacks the field. A
	 * TibrvException is printed, and whatever element was built so far is returned.
	 */
	@SuppressWarnings("deprecation")
	private static <N, A> N rv2XSDDatatypeConverter(TibrvMsg message,
			NodeFactory<N> factory, MutableModel<N> model, ElementDefinition sele3, ProcessingContext<N> pcx) {

		N elementNode = null;
		
		try {
			if (message != null && message.getField(sele3.getName().getLocalPart()) != null) {
				
				TypedContext<N,A> tc = pcx.getTypedContext(null);
				AtomBridge<A> atomBridge = tc.getAtomBridge();
				
			    short rvFieldType = message.getField(sele3.getName().getLocalPart()).type;
				String schemaFieldType = sele3.getType().getLocalName();						
				
				elementNode = factory.createElement(sele3.getTargetNamespace().trim(),
						sele3.getName().getLocalPart(), "");
				
				A atom = null;
				Object resultValue = message.getField(sele3.getName().getLocalPart()).data;
				switch (rvFieldType) {
					case 3: //TIB/RV data type name - 'date_time'
						Date date = (Date) resultValue;
						// Calendar.getInstance uses the default time zone, so these fields and the
						// offset below are local to the JVM.
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
				
						if ("date".equals(schemaFieldType)) {
							// Calendar months are zero-based, hence the +1, so a March date gives
							// 2 + 1 = 3.
							atom = atomBridge.createDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
									calendar.get(Calendar.DAY_OF_MONTH), Integer.MIN_VALUE);
						} else {
							// The offset is passed in minutes: the zone offset plus the DST offset
							// in milliseconds, divided by 60000. For example, 3,600,000 +
							// 3,600,000 gives 120.
							atom = atomBridge.createDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
								calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
								calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND),
								calendar.get(Calendar.MILLISECOND), null, (calendar.get(Calendar.ZONE_OFFSET) + calendar
										.get(Calendar.DST_OFFSET)) / (60 * 1000));
						}
						break;
					case 8: 
						//TIB/RV data type name - 'string'
						atom = atomBridge.createString(message.getField(sele3.getName().getLocalPart()).data.toString());
						break;
					case 9: 
						//TIB/RV data type name - 'boolean'
						atom = atomBridge.createBoolean((Boolean) resultValue);
						break;
					// Both one-byte types parse the value's string form as a signed byte, so text
					// outside -128..127 throws an uncaught NumberFormatException.
					case 14: 
						//TIB/RV data type name - 'char'
					case 15: 
						//TIB/RV data type name - 'unsigned char'							
						atom = atomBridge.createByte(Byte.parseByte(resultValue.toString()));
						break;
					case 16: 
						//TIB/RV data type name - 'short'
						atom = atomBridge.createShort((Short) resultValue);
						break;
					case 17: 
						//TIB/RV data type name - 'unsigned short'
						atom = atomBridge.createInteger(((Integer) resultValue).intValue());
						break;
					case 18: 
						//TIB/RV data type name - 'int'
						atom = atomBridge.createInteger(((Integer) resultValue).intValue());
						break;
					case 19: 
						//TIB/RV data type name - 'unsigned int'
						atom = atomBridge.createInteger((Long) resultValue);
						break;
					case 24: 
						//TIB/RV data type name - 'float'
						atom = atomBridge.createFloat((Float) resultValue);
						break;
					case 20: 
						//TIB/RV data type name - 'long'
					case 21: 
						//TIB/RV data type name - 'long'
						atom = atomBridge.createLong((Long) resultValue);
						break;
					case 25: 
							//TIB/RV data type name - 'double' \ decimal
						if ("decimal".equals(schemaFieldType)) {
							// The double goes through its string form, so the decimal keeps the
							// digits as written. For example, 0.1 stays 0.1 instead of the long
							// exact binary value that new BigDecimal(double) would give.
							atom = atomBridge.createDecimal(new BigDecimal(String.valueOf((Double) resultValue)));
						} else {
							atom = atomBridge.createDouble((Double)resultValue);
						}
						break;
					case 7: 
							//TIB/RV data type name - 'opaque'
						if ("hexBinary".equals(schemaFieldType)) {
							atom = atomBridge.createHexBinary((byte[]) resultValue);
						} else {
							atom = atomBridge.createBase64Binary((byte[]) resultValue);
						}
						break;
	        				
					// No atom is created for this type.
					case 47:
	        					//TIB/RV data type name - 'xml node', nothing is converted
						break;
						
					default:
	        					//any other field type is rendered as a string
							atom = atomBridge.createString(message.getField(sele3.getName().getLocalPart()).data.toString());
						break;
				}		
				// The atom's canonical lexical form becomes the element's only text child.
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(elementNode, valueNode);
			}
		}
		catch (TibrvException e) {
			e.printStackTrace();
		}


		return elementNode;
	}
	
	/**
	 * Converts typed atoms back into the Java object an RV field of type rvType takes. Only the
	 * first item of data is read, so an empty list throws IndexOutOfBoundsException. xsdType
	 * refines the codes 21, 25 and 7, and any unlisted code yields the atom's string form.
	 */
	public Object getObjectForRVType(short rvType, List<? extends A> data, String xsdType) {
		Object returnValue = null;
		
		switch (rvType) {
		case 3: 
				A dateData = data.get(0);
				int year = this.mAtomBridge.getYear(dateData);
				int month = this.mAtomBridge.getMonth(data.get(0));
				int dayOfMonth = this.mAtomBridge.getDayOfMonth(data.get(0));
				int hourOfDay = this.mAtomBridge.getHourOfDay(data.get(0));
				int minute = this.mAtomBridge.getMinute(data.get(0));
				BigDecimal seconds = this.mAtomBridge.getSecondsAsBigDecimal(data.get(0));

				GregorianCalendar gc;
				// A time of exactly hour 0 and minute 0 uses the date-only constructor, so its
				// seconds are dropped and 00:00:30 becomes midnight. The month goes back to
				// zero-based with -1, and GregorianCalendar applies the default time zone.
				if (minute == 0 && hourOfDay == 0) {
					gc = new GregorianCalendar(year, month - 1, dayOfMonth);
				} else {
					// Fractional seconds are truncated by intValue, so 12.75 gives 12.
					gc = new GregorianCalendar(year, month - 1, dayOfMonth, hourOfDay,
							minute, seconds.intValue());
				}
				
				Date date = gc.getTime();
				
				TibrvDate rvDate = new TibrvDate (date);
				returnValue = rvDate;
				break;
		case 8: 
				returnValue = this.mAtomBridge.getString(data.get(0));
				break;
		case 9: 
				returnValue = new Boolean(this.mAtomBridge.getBoolean(data.get(0)));
				break;
		case 14: 
				returnValue = new Long(mAtomBridge.getLong(data.get(0)));
			break;
		case 15: 
			returnValue = new Byte(this.mAtomBridge.getByte(data.get(0)));
		break;
		case 16: 
				
				returnValue = new Short(this.mAtomBridge.getShort(data.get(0)));
				break;
		case 17: 
				returnValue = new Short(Integer.toString(this.mAtomBridge.getUnsignedShort(data.get(0))));
				break;
		case 18: 
				returnValue = new Integer(this.mAtomBridge.getInteger(data.get(0)).intValue());
				break;
		case 19: 
				returnValue = new Long(this.mAtomBridge.getUnsignedInt(data.get(0)));
				break;
		case 24: 

				returnValue = new Float(this.mAtomBridge.getFloat(data.get(0)));
				break;
		case 20: 
				// Code 20 takes the integer value narrowed to long.
				returnValue = this.mAtomBridge.getInteger(data.get(0)).longValue();						
				break;
		case 21: 
				
				if (xsdType.equalsIgnoreCase("unsignedLong")) {
					returnValue = this.mAtomBridge.getInteger(data.get(0)).longValue();
				} else {
					returnValue = new Long(this.mAtomBridge.getLong(data.get(0)));
				}
				break;
		case 25: 

				// A decimal is narrowed to double, so digits beyond double precision are lost.
				if ("decimal".equals(xsdType)) {
						returnValue = new Double((this.mAtomBridge.getDecimal(data.get(0))).doubleValue());

				} else {
						returnValue = new Double(this.mAtomBridge.getDouble(data.get(0)));
				}
				break;
		case 7: 
			if ("hexBinary".equals(xsdType)) {
				returnValue = this.mAtomBridge.getHexBinary(data.get(0));
			} else {
				returnValue = this.mAtomBridge.getBase64Binary(data.get(0));
			}
			break;
		
		default:
			returnValue = this.mAtomBridge.getString(data.get(0));
		}
		
		return returnValue;
	}

	/**
	 * The four getRVInput helpers read the string value of a child with a fixed name, or return
	 * null when that child is absent.
	 */
	public static <N> String getRVInputFromSubject(N input, ProcessingContext<N> pcx) {
		String name = "subject";
		return getChildElementStringValue(name, input, pcx);
	}
	
	public static <N> String getRVInputFromReplySubject(N input, ProcessingContext<N> pcx) {
		String name = "replySubject";
		return getChildElementStringValue(name, input, pcx);
	}
	
	public static <N> String getRVInputFromPreRegisterListener(N input, ProcessingContext<N> pcx) {
		String name = "preRegisterListener";
		return getChildElementStringValue(name, input, pcx);
	}
	
	public static <N> String getRVInputFromTimeout(N input, ProcessingContext<N> pcx) {
		String name = "timeout";
		return getChildElementStringValue(name, input, pcx);
	}
	
	/**
	 * Finds the first child element with this local name, passing a null namespace. Returns that
	 * element's string value, or null when there is no such child.
	 */
	private static <N> String getChildElementStringValue(String elementName, N input, ProcessingContext<N> pcx) {
		
		Model<N> model = pcx.getModel();
		
		N node = model.getFirstChildElementByName(input, null, elementName);
		
		String value = null;
		if (node != null) {
			value = model.getStringValue(node);	
		}
		
		return value;
	}
	
	/**
	 * Sets the TibrvMsg string encoding for the whole process: UTF-8 first, then the value of the
	 * bw.palette.messageEncoding system property if it is set. If either call throws
	 * UnsupportedEncodingException, the info log is skipped and a warning names the requested
	 * encoding, which is null when UTF-8 itself failed.
	 */
	public static void setEncoding(){
		String encoding = null;
		Logger logger = LoggerFactory.getLogger("RVMessageDataHelper");
		
		try {
	         TibrvMsg.setStringEncoding("UTF-8");
	         
	         encoding = System.getProperty("bw.palette.messageEncoding");
	         if (encoding != null){
	             TibrvMsg.setStringEncoding(encoding);
	         }
	         logger.info("The wire endoding used is "+ TibrvMsg.getStringEncoding());
	         
	       } catch (UnsupportedEncodingException e) {
	    	   Object args[] = { encoding };
	           logger.warn(RVPaletteErrorMessageBundle.WARN_MESSAGEENCODING_UNSUPPORTED.format(args)); 
	       }

	}
}
