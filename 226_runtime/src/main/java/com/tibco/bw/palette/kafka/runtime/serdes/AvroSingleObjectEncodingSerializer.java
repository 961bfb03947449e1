/*
 * Encodes an Avro GenericContainer in single-object encoding using the schema carried by the
 * object, so nothing is configured and configure and close are empty.
 */
package com.tibco.bw.palette.kafka.runtime.serdes;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.avro.generic.GenericContainer;
import org.apache.avro.generic.GenericData;
import org.apache.avro.message.BinaryMessageEncoder;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

public class AvroSingleObjectEncodingSerializer implements Serializer<Object>{

	@Override
	public byte [] serialize(String topic, Object data) {

	   BinaryMessageEncoder<GenericContainer> encoder;
	   ByteBuffer buffer;
	   try {
		   // A new encoder is built per call from the object's own schema, so the fingerprint in
		   // the header always matches the schema of the record being sent.
		   encoder = new BinaryMessageEncoder<GenericContainer>(GenericData.get(),((GenericContainer) data).getSchema());
		   buffer = encoder.encode((GenericContainer)data);
		   return buffer.array();
	   } catch (IOException e) {
		e.printStackTrace();
		throw new SerializationException(e);
	   }
	}

	@Override
	public void close() {
		
	}

	@Override
	public void configure(Map<String, ?> props, boolean isKey) {

	}

}
