/*
 * Turns consumed Kafka records into XML element trees for the receiver's output. Each build starts
 * from a fresh root element made by getOutputRootElement, then appends child elements through the
 * mutable model and node factory of that root. The single-record method puts topic, partition,
 * offset, key, message, headers and errorInfo directly under the root, while the batch method
 * wraps each record in its own "Records" element under one shared root. buildKeyValueSerializer
 * picks the text for keys and messages from the configured deserializer names. Deserializer error
 * headers are kept out of the header list and are reported under errorInfo only when exception
 * handling is switched on.
 */
package com.tibco.bw.palette.kafka.runtime.pojo.receiver;

import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.runtime.EventSourceContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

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

/**
 * N is the node type and A the atom type of the genxdm model, and the fields below are set once
 * and read by every build call.
 */
public class ReceiverOutputConstructor<N,A> {
	/**
	 * Supplies the fragment builder for each new root, the mutable model used to append children,
	 * and the typed context whose atom bridge does base64 encoding.
	 */
	ProcessingContext<N> pcx;
	EventSourceContext<N> eventSourceContext;
	/**
	 * Read on every build for the key and value deserializer names and the exception-handling
	 * flag, so a change to this config shows up in the next call.
	 */
	Receiver eventSourceConfig;
 
	public  ReceiverOutputConstructor (ProcessingContext<N> pcx, EventSourceContext<N> eventSourceContext, Receiver eventSourceConfig) {
		this.pcx = pcx;
		this.eventSourceContext  =eventSourceContext;
		this.eventSourceConfig = eventSourceConfig ;
	}

	/**
	 * Children appear in a fixed order: topic, partition, offset, then key only when the record
	 * key is non-null, then message, then headers when there are any, and errorInfo last when
	 * exception handling is on.
	 */
	public N buildStructuredOutput(ConsumerRecord<?, ?> record) throws IOException {
		N outputType = getOutputRootElement(pcx);
		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		// Only the atom bridge is used from this context, to turn byte arrays into base64
		// canonical text for header values, Bytes keys and messages, and error payloads.
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		N topicElement;
		N valueElement;
		N partitionElement;
		N partitionValueElement;
		N offsetElement;
		N offsetValueElement;
		N headersElement;
		N headerElement;
		N keyElement;
		N keyTextElement;
		N headerValueElement;
		N valueTextElement;
		N errorInfoElement;
		N keyErrorStackTraceElement;
		N keyErrorStackTraceTextElement;
		N keyErrorPayloadElement;
		N keyErrorPayloadTextElement;
		N valueErrorStackTraceElement;
		N valueErrorStackTraceTextElement;
		N valueErrorPayloadElement;
		N valueErrorPayloadTextElement;
		{
			String topic = record.topic();
			 topicElement = noteFactory.createElement("", "topic", "");
			 valueElement = noteFactory.createText(topic);
			mutableModel.appendChild(topicElement, valueElement);
			mutableModel.appendChild(outputType, topicElement);
		}
		{
			long partition = record.partition();
			 partitionElement = noteFactory.createElement("", "partition", "");
			 // The int partition is widened to long and rendered in decimal, so partition 3
			 // becomes the text "3". Offset is handled the same way below.
			 partitionValueElement = noteFactory.createText(partition + "");
			mutableModel.appendChild(partitionElement, partitionValueElement);
			mutableModel.appendChild(outputType, partitionElement);
		}
		{
			long offset = record.offset();
			 offsetElement = noteFactory.createElement("", "offset", "");
			 offsetValueElement = noteFactory.createText(offset + "");
			mutableModel.appendChild(offsetElement, offsetValueElement);
			mutableModel.appendChild(outputType, offsetElement);
		}
		{
			// A null key leaves out the key element entirely. A null message still produces an
			// empty "message" element, because the value branch below always calls
			// buildKeyValueSerializer.
			if (record.key() != null) {
				String KeyType = eventSourceConfig.getKeyDeserializer();
				buildKeyValueSerializer(KeyType, record.key(), noteFactory, mutableModel, "key",
						outputType, atomBridge);
			}
		}
		{
			String valueType = eventSourceConfig.getValueDeserializer();
			buildKeyValueSerializer(valueType, record.value(), noteFactory, mutableModel, "message",
					outputType, atomBridge);
		}
		// These are filled while scanning the headers and written afterwards, so errorInfo always
		// follows the headers element.
		String keyErrorStackTrace = null;
		byte keyErrorPayload[] = null;
		String valueErrorStackTrace = null;
		byte valueErrorPayload[] = null;
		// The headers element is created only when at least one header exists. If every header is
		// a deserializer error header, it is still appended, but empty.
		if(record.headers() != null && record.headers().iterator().hasNext()){
			 headersElement = noteFactory.createElement("", "headers", "");
			// When an error header key repeats, the last occurrence wins because each case
			// overwrites its variable. Repeated ordinary keys each get their own header element.
			for(Header header : record.headers()){
				// deserializer error headers go to errorInfo, all others are listed as headers
				switch(header.key()) {
				case "key.deserializer.exception" :
					// new String(byte[]) decodes with the platform default charset. The payload
					// headers below are kept as raw bytes instead.
					keyErrorStackTrace = new String(header.value());
					break;
				case "key.deserializer.exception.record" :
					keyErrorPayload = header.value();
					break;
				case "value.deserializer.exception" :
					valueErrorStackTrace = new String(header.value());
					break;
				case "value.deserializer.exception.record" :
					valueErrorPayload = header.value();
					break;
					default:
					 headerElement = noteFactory.createElement("", "header", "");
					 keyElement = noteFactory.createElement("", "key", "");
					 keyTextElement = noteFactory.createText(header.key());
					mutableModel.appendChild(keyElement, keyTextElement);
					mutableModel.appendChild(headerElement, keyElement);
					 headerValueElement = noteFactory.createElement("", "value", "");
					// Header values are emitted as base64 text. For example, the two bytes of "hi"
					// (0x68 0x69) become "aGk=".
					if(header.value() != null){
						A atom = atomBridge.createBase64Binary(header.value());
						 valueTextElement = noteFactory.createText(atomBridge.getC14NForm(atom));
						mutableModel.appendChild(headerValueElement, valueTextElement);
						mutableModel.appendChild(headerElement, headerValueElement);
					}else{
						 // A header with no value still gets a value element, holding a text node
						 // built from null.
						 valueTextElement = noteFactory.createText(null);
						mutableModel.appendChild(headerValueElement, valueTextElement);
						mutableModel.appendChild(headerElement, headerValueElement);
					}
					mutableModel.appendChild(headersElement, headerElement);
					
				}
			}
			mutableModel.appendChild(outputType, headersElement);
		}
		// When this flag is off, the four error headers are neither listed under headers nor
		// reported, so they are dropped. When it is on, errorInfo is appended even if none of them
		// were present.
		if(eventSourceConfig.isUseExceptionHandlingDeserializer()){
			 errorInfoElement = noteFactory.createElement("", "errorInfo", "");
			if (keyErrorStackTrace != null) {
				 keyErrorStackTraceElement = noteFactory.createElement("", "keyErrorStackTrace", "");
				 keyErrorStackTraceTextElement = noteFactory.createText(keyErrorStackTrace);
						mutableModel.appendChild(keyErrorStackTraceElement, keyErrorStackTraceTextElement);
						mutableModel.appendChild(errorInfoElement, keyErrorStackTraceElement);
			}
			if (keyErrorPayload != null) {
				 keyErrorPayloadElement = noteFactory.createElement("", "keyErrorPayload", "");
				A atom = atomBridge.createBase64Binary(keyErrorPayload);
				 keyErrorPayloadTextElement = noteFactory.createText(atomBridge.getC14NForm(atom));
				mutableModel.appendChild(keyErrorPayloadElement, keyErrorPayloadTextElement);
				mutableModel.appendChild(errorInfoElement, keyErrorPayloadElement);
			}
			if (valueErrorStackTrace != null) {
				 valueErrorStackTraceElement = noteFactory.createElement("", "valueErrorStackTrace", "");
				 valueErrorStackTraceTextElement = noteFactory.createText(valueErrorStackTrace);
						mutableModel.appendChild(valueErrorStackTraceElement, valueErrorStackTraceTextElement);
						mutableModel.appendChild(errorInfoElement, valueErrorStackTraceElement);
			}
			if (valueErrorPayload != null) {
				 valueErrorPayloadElement = noteFactory.createElement("", "valueErrorPayload", "");
				A atom = atomBridge.createBase64Binary(valueErrorPayload);
				 valueErrorPayloadTextElement = noteFactory.createText(atomBridge.getC14NForm(atom));
				mutableModel.appendChild(valueErrorPayloadElement, valueErrorPayloadTextElement);
				mutableModel.appendChild(errorInfoElement, valueErrorPayloadElement);
			}
			mutableModel.appendChild(outputType, errorInfoElement);
		}

		return outputType;
	}
	
	/**
	 * Returns one root holding one "Records" child per record, in the iteration order of the
	 * batch. An empty batch yields a root with no children.
	 */
	public N buildStructuredOutput(ConsumerRecords<?, ?> records) throws IOException {
		N outputType = getOutputRootElement(pcx);
		MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		N headersElement;
		N headerElement;
		N keyElement;
		N keyTextElement;
		N headerValueElement;
		N valueTextElement;
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		N recordElement;
		N topicElement;
		N valueElement;
		N partitionElement;
		N offsetElement;
		N partitionValueElement;
		N offsetValueElement;
		N keyErrorStackTraceElement;
		N keyErrorStackTraceTextElement;
		N keyErrorPayloadElement;
		N keyErrorPayloadTextElement;
		N valueErrorStackTraceTextElement;
		N valueErrorStackTraceElement;		
		N valueErrorPayloadElement;
		N valueErrorPayloadTextElement;
		N errorInfoElement;
		for (Iterator iterator = records.iterator(); iterator.hasNext();) {
			ConsumerRecord<?, ?> record = (ConsumerRecord<?, ?>) iterator.next();
			 // Attached to the root before it is filled. Later appends land in the same tree, so
			 // the order of attachment does not change the content.
			 recordElement = noteFactory.createElement("", "Records", "");
			mutableModel.appendChild(outputType, recordElement);
			{
				String topic = record.topic();
				topicElement = noteFactory.createElement("", "topic", "");
				 valueElement = noteFactory.createText(topic);
				mutableModel.appendChild(topicElement, valueElement);
				mutableModel.appendChild(recordElement, topicElement);
			}
			{
				long partition = record.partition();
				 partitionElement = noteFactory.createElement("", "partition", "");
				 partitionValueElement = noteFactory.createText(partition + "");
				mutableModel.appendChild(partitionElement, partitionValueElement);
				mutableModel.appendChild(recordElement, partitionElement);
			}
			{
				long offset = record.offset();
				 offsetElement = noteFactory.createElement("", "offset", "");
				 offsetValueElement = noteFactory.createText(offset + "");
				mutableModel.appendChild(offsetElement, offsetValueElement);
				mutableModel.appendChild(recordElement, offsetElement);
			}
			{
				if (record.key() != null) {
					String KeyType = eventSourceConfig.getKeyDeserializer();
					buildKeyValueSerializer(KeyType, record.key(), noteFactory, mutableModel, "key",
							recordElement, atomBridge);
				}
			}
			{
				String valueType = eventSourceConfig.getValueDeserializer();
				buildKeyValueSerializer(valueType, record.value(), noteFactory, mutableModel, "message",
						recordElement, atomBridge);
			}
			// Declared inside the loop so that one record's error headers cannot carry over into
			// the next record's errorInfo.
			String keyErrorStackTrace = null;
			byte keyErrorPayload[] = null;
			String valueErrorStackTrace = null;
			byte valueErrorPayload[] = null;
			if(record.headers() != null && record.headers().iterator().hasNext()){
				 headersElement = noteFactory.createElement("", "headers", "");
				for(Header header : record.headers()){
					// deserializer error headers go to errorInfo, all others are listed as headers
					switch(header.key()) {
					case "key.deserializer.exception" :
						keyErrorStackTrace = new String(header.value());
						break;
					case "key.deserializer.exception.record" :
						keyErrorPayload = header.value();
						break;
					case "value.deserializer.exception" :
						 valueErrorStackTrace = new String(header.value());
						break;
					case "value.deserializer.exception.record" :
						 valueErrorPayload = header.value();
						break;
						default:
						 headerElement = noteFactory.createElement("", "header", "");
						 keyElement = noteFactory.createElement("", "key", "");
						 keyTextElement = noteFactory.createText(header.key());
						mutableModel.appendChild(keyElement, keyTextElement);
						mutableModel.appendChild(headerElement, keyElement);
						 headerValueElement = noteFactory.createElement("", "value", "");
						if(header.value() != null){
							A atom = atomBridge.createBase64Binary(header.value());
							 valueTextElement = noteFactory.createText(atomBridge.getC14NForm(atom));
							mutableModel.appendChild(headerValueElement, valueTextElement);
							mutableModel.appendChild(headerElement, headerValueElement);
						}else{
							 valueTextElement = noteFactory.createText(null);
							mutableModel.appendChild(headerValueElement, valueTextElement);
							mutableModel.appendChild(headerElement, headerValueElement);
						}
						mutableModel.appendChild(headersElement, headerElement);
						
					}
				}
				mutableModel.appendChild(recordElement, headersElement);
			}
			if(eventSourceConfig.isUseExceptionHandlingDeserializer()){
				 errorInfoElement = noteFactory.createElement("", "errorInfo", "");
				if (keyErrorStackTrace != null) {
					 keyErrorStackTraceElement = noteFactory.createElement("", "keyErrorStackTrace", "");
					 keyErrorStackTraceTextElement = noteFactory.createText(keyErrorStackTrace);
					mutableModel.appendChild(keyErrorStackTraceElement, keyErrorStackTraceTextElement);
					mutableModel.appendChild(errorInfoElement, keyErrorStackTraceElement);
				}
				if (keyErrorPayload != null) {
					 keyErrorPayloadElement = noteFactory.createElement("", "keyErrorPayload", "");
					A atom = atomBridge.createBase64Binary(keyErrorPayload);
					 keyErrorPayloadTextElement = noteFactory.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(keyErrorPayloadElement, keyErrorPayloadTextElement);
					mutableModel.appendChild(errorInfoElement, keyErrorPayloadElement);
				}
				if (valueErrorStackTrace != null) {
					 valueErrorStackTraceElement = noteFactory.createElement("", "valueErrorStackTrace", "");
					 valueErrorStackTraceTextElement = noteFactory.createText(valueErrorStackTrace);
					mutableModel.appendChild(valueErrorStackTraceElement, valueErrorStackTraceTextElement);
					mutableModel.appendChild(errorInfoElement, valueErrorStackTraceElement);
				}
				if (valueErrorPayload != null) {
					 valueErrorPayloadElement = noteFactory.createElement("", "valueErrorPayload", "");
					A atom = atomBridge.createBase64Binary(valueErrorPayload);
					 valueErrorPayloadTextElement = noteFactory.createText(atomBridge.getC14NForm(atom));
					mutableModel.appendChild(valueErrorPayloadElement, valueErrorPayloadTextElement);
					mutableModel.appendChild(errorInfoElement, valueErrorPayloadElement);
				}
				// Same errorInfo layout as the single-record method, but placed under this
				// record's element instead of under the root.
				mutableModel.appendChild(recordElement, errorInfoElement);
			}
			}

		return outputType;
	}

	/**
	 * Builds an element named keyOrvalue holding text chosen by the deserializer name, compared
	 * case-insensitively, and appends it under MessageAndKey. A null value always gives empty
	 * text, whatever the type.
	 */
	@SuppressWarnings("unchecked")
	private void buildKeyValueSerializer(String type, Object value, NodeFactory<N> noteFactory,
			MutableModel<N> mutableModel, String keyOrvalue, N MessageAndKey,
			AtomBridge<A> atomBridge) throws IOException {
		N keyElement = null;
		N keyvalueNode = null;
		if(value == null){
		keyElement = noteFactory.createElement("", keyOrvalue, "");
		keyvalueNode = noteFactory.createText("");
		}else if("String".equalsIgnoreCase(type)){
			// With the "String" type the value must be a String. With "Integer" below, any object
			// is rendered through its toString.
			String key = (String) value;
			keyElement = noteFactory.createElement("", keyOrvalue, "");
			keyvalueNode = noteFactory.createText( key + "");
		}else if("Integer".equalsIgnoreCase(type)){
			Object key = value;
			keyElement = noteFactory.createElement("", keyOrvalue, "");
			keyvalueNode = noteFactory.createText( key + "");
		}else if("Bytes".equalsIgnoreCase(type)){
			byte[] key = (byte[]) value;
			keyElement = noteFactory.createElement("", keyOrvalue, "");
			// Raw bytes are rendered as base64 canonical text, the same encoding used for header
			// values.
			A atom = atomBridge.createBase64Binary(key);
			keyvalueNode = noteFactory.createText(atomBridge.getC14NForm(atom));
		}else if("Avro Schema".equalsIgnoreCase(type)){
			GenericContainer record = (GenericContainer) value;
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			JsonEncoder jsonEncoder = null;
			// The third argument requests pretty-printed JSON, so the message text spans several
			// lines.
			jsonEncoder = EncoderFactory.get().jsonEncoder(record.getSchema(), outputStream, true);
			final DatumWriter<GenericContainer> writer = new GenericDatumWriter(record.getSchema());
			writer.write(record, jsonEncoder);
			// The encoder buffers its output, so it is flushed before the bytes are read. Without
			// this the JSON could be cut short or empty.
			jsonEncoder.flush();
			String key = new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
			keyElement = noteFactory.createElement("", keyOrvalue, "");
			keyvalueNode = noteFactory.createText( key + "");
		}else {
			// Any other deserializer name is handled as a long, so the value must be a Long for
			// this unboxing cast to succeed.
			long key = (long) value;
			keyElement = noteFactory.createElement("", keyOrvalue, "");
			keyvalueNode = noteFactory.createText( key + "");
		}
		
		mutableModel.appendChild(keyElement, keyvalueNode);
		mutableModel.appendChild(MessageAndKey, keyElement);
	}
	
	
	/**
	 * Builds a throwaway document containing a single empty KafkaReceiverMessageOutput element
	 * with prefix ns0, in the target namespace of the event source's output type. It returns that
	 * element rather than the document node.
	 */
	protected N getOutputRootElement(ProcessingContext<N> pcx) {
		final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		final Model<N> model = pcx.getModel();
		builder.startDocument(null, "xml");
		try {
			builder.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(), "KafkaReceiverMessageOutput", "ns0");
			builder.endElement();
		} finally {
			// Placed in finally so the document is closed even if reading the output type or
			// starting the element throws.
			builder.endDocument();
		}
		final N output = builder.getNode();
		// The document node's first child is the single root element created above, and the build
		// methods append all their content to it.
		final N activityOutput = model.getFirstChild(output);
		return activityOutput;
	}
}
