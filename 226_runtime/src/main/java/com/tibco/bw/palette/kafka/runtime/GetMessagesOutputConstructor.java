/*
 * Turns polled Kafka records into the activity's XML output tree. buildStructuredOutput creates a
 * root element through getOutputRootElement. Then, for every record in every batch, it appends a
 * Records child holding topic, partition, offset, an optional key, the message, any headers and,
 * when the activity is configured for it, error details. buildKeyValueSerializer renders a key or
 * message according to the configured deserializer name, and the same node factory, mutable model
 * and atom bridge are passed through so all nodes belong to one tree.
 */
package com.tibco.bw.palette.kafka.runtime;

import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.runtime.ActivityContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;

import org.apache.avro.generic.GenericContainer;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.io.JsonEncoder;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.common.header.Header;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class GetMessagesOutputConstructor<N, A> {
	
	ProcessingContext<N> pcx;
	ActivityContext<N> activityContext;
	GetMessages activityConfig;
	
	public GetMessagesOutputConstructor(ProcessingContext<N> pcx,ActivityContext<N> activityContext, GetMessages activityConfig) {
		this.pcx = pcx;
		this.activityContext = activityContext;
		this.activityConfig = activityConfig;
	}
	
	/**
	 * Records appear in list order and, within a batch, in the batch iterator's order; the
	 * returned node is the root element, not its document.
	 */
	public N buildStructuredOutput(List<ConsumerRecords<?, Object>> recordsList) throws IOException {
		N outputType = getOutputRootElement(pcx);
		MutableModel<N> mutableModel = pcx.getMutableContext()
		        .getModel();
		// The factory is taken from the root's model so new nodes can be appended under it.
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		
		// The atom bridge turns byte arrays into base64 text for header values, error payloads and
		// Bytes keys or messages.
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		
		for(ConsumerRecords<?, Object> records: recordsList) {
			for (Iterator iterator = records.iterator(); iterator.hasNext();) {
				ConsumerRecord<?, Object> record = (ConsumerRecord<?, Object>) iterator.next();
				
				N recordElement = noteFactory.createElement("","Records","");
				mutableModel.appendChild(outputType, recordElement);
				
				String topic = record.topic();
				N topicElement = noteFactory.createElement("","topic","");
				N valueElement = noteFactory.createText(topic);
				mutableModel.appendChild(topicElement, valueElement);
				mutableModel.appendChild(recordElement, topicElement);
				
				// Partition and offset are written as decimal text, e.g. partition 3 and offset 42
				// give "3" and "42".
				long partition = (long) record.partition();
				N partitionElement = noteFactory.createElement("","partition","");
				N partitionValueElement = noteFactory.createText(partition+"");
				mutableModel.appendChild(partitionElement, partitionValueElement);
				mutableModel.appendChild(recordElement, partitionElement);
				
				long offset = record.offset();
				N offsetElement = noteFactory.createElement("","offset","");
				N offsetValueElement = noteFactory.createText(offset+"");
				mutableModel.appendChild(offsetElement, offsetValueElement);
				mutableModel.appendChild(recordElement, offsetElement);
				
				// A null key produces no key element, while the message element below is always
				// added, with empty text when the value is null.
				if(record.key() != null) {
					String keyType = activityConfig.getKeyDeserializer();
					buildKeyValueSerializer(keyType, record.key(),noteFactory, mutableModel, "key", recordElement, atomBridge);
				}
				
				String valueType = activityConfig.getValueDeserializer();
				buildKeyValueSerializer(valueType, record.value(),noteFactory, mutableModel, "message", recordElement, atomBridge);
				
				// These four hold deserializer error data found in the headers. They stay null
				// unless a matching header appears, and a later header with the same name
				// overwrites an earlier one.
				String keyErrorStackTrace = null;
				byte[] keyErrorPayload = null;
				String valueErrorStackTrace = null;
				byte[] valueErrorPayload = null;
				
				// The headers element is added only when at least one header exists, though it may
				// end up empty if every header is one of the four error headers.
				if(record.headers() != null && record.headers().iterator().hasNext())
				{
					N headersElement = noteFactory.createElement("","headers","");
						for (Header header : record.headers()) {
							String s;
							// Each case label is paired with an equals check against one of the
							// four error header names. A match stores the value and continue skips
							// the generic header output, while a mismatch breaks out of the switch
							// and the header is emitted normally.
							switch ((s = header.key()).hashCode()) {
							case 1143797265:
								if (!s.equals(KafkaContants.VALUE_DESERIALIZER_EXCEPTION_HEADER)) {
									break;
								}
								valueErrorStackTrace = new String(header.value());
								continue;
							case -1821536452:
								if (!s.equals(KafkaContants.KEY_DESERIALIZER_EXCEPTION_PAYLOAD_HEADER)) {
									break;
								}
								keyErrorPayload = header.value();
								continue;
							case -2096408882:
								if (!s.equals(KafkaContants.VALUE_DESERIALIZER_EXCEPTION_PAYLOAD_HEADER)) {
									break;
								}
								valueErrorPayload = header.value();
								continue;
							case -144884381:
								if (!s.equals(KafkaContants.KEY_DESERIALIZER_EXCEPTION_HEADER)) {
									break;
								}
								keyErrorStackTrace = new String(header.value());
								continue;
							}
							
							N headerElement = noteFactory.createElement("","header","");
							
							N keyElement = noteFactory.createElement("","key","");
							N keyTextElement = noteFactory.createText(header.key());
							mutableModel.appendChild(keyElement, keyTextElement);
							mutableModel.appendChild(headerElement, keyElement);
							
							N headerValueElement = noteFactory.createElement("","value","");
							// A header with a null value still gets a value element, built from
							// createText(null); other values are written as base64 text.
							if(header.value() == null) {
								N valueTextElement = noteFactory.createText(null);
								mutableModel.appendChild(headerValueElement, valueTextElement);
								mutableModel.appendChild(headerElement, headerValueElement);
							}else {
								A atom = atomBridge.createBase64Binary(header.value());
								N valueTextElement = noteFactory.createText(atomBridge.getC14NForm(atom));
								mutableModel.appendChild(headerValueElement, valueTextElement);
								mutableModel.appendChild(headerElement, headerValueElement);
							}
							
							mutableModel.appendChild(headersElement, headerElement);
						}
						
					mutableModel.appendChild(recordElement,headersElement);
				}
				
				// The errorInfo element depends on the header loop having run first, since that
				// loop fills the four locals. When the option is on, it is appended even if none
				// of them were set.
				if(activityConfig.isUseExceptionHandlingDeserializer()) {
					N errorInfoElement = noteFactory.createElement("","errorInfo","");
					if(keyErrorStackTrace != null) {
						N keyErrorStackTraceElement = noteFactory.createElement("","keyErrorStackTrace","");
						N keyErrorStackTraceTextElement = noteFactory.createText(keyErrorStackTrace);
						mutableModel.appendChild(keyErrorStackTraceElement, keyErrorStackTraceTextElement);
						mutableModel.appendChild(errorInfoElement, keyErrorStackTraceElement);
					}
					if(keyErrorPayload != null) {
						N keyErrorPayloadElement = noteFactory.createElement("","keyErrorPayload","");
						A atom = atomBridge.createBase64Binary(keyErrorPayload);
						N keyErrorPayloadTextElement = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(keyErrorPayloadElement, keyErrorPayloadTextElement);
						mutableModel.appendChild(errorInfoElement, keyErrorPayloadElement);
					}
					if(valueErrorStackTrace != null) {
						N valueErrorStackTraceElement = noteFactory.createElement("","valueErrorStackTrace","");
						N valueErrorStackTraceTextElement = noteFactory.createText(valueErrorStackTrace);
						mutableModel.appendChild(valueErrorStackTraceElement, valueErrorStackTraceTextElement);
						mutableModel.appendChild(errorInfoElement, valueErrorStackTraceElement);
					}
					
					if(valueErrorPayload != null) {
						N valueErrorPayloadElement = noteFactory.createElement("","valueErrorPayload","");
						A atom = atomBridge.createBase64Binary(valueErrorPayload);
						N valueErrorPayloadTextElement = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(valueErrorPayloadElement, valueErrorPayloadTextElement);
						mutableModel.appendChild(errorInfoElement, valueErrorPayloadElement);
					}
					mutableModel.appendChild(recordElement, errorInfoElement);
				}
			}	
		}
		
		return outputType;
	}
	
	/**
	 * Matches the type name case-insensitively: Avro values become JSON text, String and Integer
	 * values become their text, Bytes become base64, and any other name is treated as a Long, so a
	 * value of another class fails with ClassCastException. A null value gives an element with
	 * empty text whatever the type.
	 */
	private void buildKeyValueSerializer(String type, Object value, NodeFactory<N> noteFactory, MutableModel<N> mutableModel, String keyOrvalue, N MessageAndKey, AtomBridge<A> atomBridge ) throws IOException {
		N keyElement = null;
		N keyvalueNode = null;
		if(value == null) {
			keyElement = noteFactory.createElement("", keyOrvalue,"");
			keyvalueNode = noteFactory.createText("");
		}else if ("Avro Schema".equalsIgnoreCase(type)) {
			GenericContainer record = (GenericContainer) value;
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			// The encoder writes pretty-printed JSON for the record's own schema, and flush pushes
			// buffered output into the stream before its bytes are read.
			JsonEncoder jsonEncoder = EncoderFactory.get().jsonEncoder(record.getSchema(), outputStream, true);
			DatumWriter<GenericContainer> writer = new GenericDatumWriter<GenericContainer>(record.getSchema());
		    
		    writer.write(record, jsonEncoder);
		    jsonEncoder.flush();
		    // The bytes are decoded as UTF-8.
		    String key = new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
		    
			keyElement = noteFactory.createElement("", keyOrvalue,"");
			keyvalueNode = noteFactory.createText(""+key);
		}else if ("String".equalsIgnoreCase(type)) {
			String key = (String) value;
			keyElement = noteFactory.createElement("", keyOrvalue,"");
			keyvalueNode = noteFactory.createText(""+key);
		}else if ("Integer".equalsIgnoreCase(type)) {
			Object key = value;
			keyElement = noteFactory.createElement("", keyOrvalue,"");
			keyvalueNode = noteFactory.createText(""+key);
		}else if ("Bytes".equalsIgnoreCase(type)) {
			byte[] key = (byte[]) value;
			keyElement = noteFactory.createElement("", keyOrvalue,"");
			A atom = atomBridge.createBase64Binary(key);
			keyvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
		}else {
			long key = (long) value;
			keyElement = noteFactory.createElement("", keyOrvalue,"");
			keyvalueNode = noteFactory.createText(key+"");
		}
		// The value node goes into its element before the element is appended under the record
		// element passed as MessageAndKey.
		mutableModel.appendChild(keyElement, keyvalueNode);
		mutableModel.appendChild(MessageAndKey, keyElement);
		
	}
	
	/**
	 * Builds a one-element document named KafkaGetMessagesOutput in the output type's target
	 * namespace with prefix ns0. It returns that element, the document's first child, so callers
	 * append records under the element.
	 */
	protected N getOutputRootElement(ProcessingContext<N> pcx) {

		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "KafkaGetMessagesOutput", "ns0");
			builder.endElement();
		} finally {
			// endDocument runs in finally so the document is ended even if reading the output
			// type's namespace throws.
			builder.endDocument();
		}
		N output = builder.getNode();
		N activityOutput = model.getFirstChild(output);
		
		return activityOutput;
	}
}
