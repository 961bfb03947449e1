/*
 * Writes an Avro GenericContainer as bare Avro binary using its own schema, with no header, which
 * is the format AvroWithoutRegistryDeserializer expects; configure and close do nothing.
 */
package com.tibco.bw.palette.kafka.runtime.serdes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.avro.generic.GenericContainer;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.io.EncoderFactory;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

import lombok.SneakyThrows;

public class AvroWithoutRegistrySerializer implements Serializer<Object> {

	@Override
	public void close() {
	}

	@Override
	public void configure(Map<String, ?> props, boolean isKey) {
	}

	@SneakyThrows
	@Override
	public byte[] serialize(String topic, Object data) {
		 
		byte[] result;
		try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
			
			// The binary encoder buffers its output, so the flush that follows is needed before
			// toByteArray, or trailing bytes would be missing.
			BinaryEncoder binaryEncoder = EncoderFactory.get().binaryEncoder(stream, null);
			DatumWriter<GenericContainer> datumWriter = new GenericDatumWriter<>(((GenericContainer) data).getSchema());
			datumWriter.write((GenericContainer) data, binaryEncoder);
			binaryEncoder.flush();
			// Read inside the try block so the bytes are copied out before the stream is closed.
			result = stream.toByteArray();
		} catch (IOException e) {
			throw new SerializationException(e);
		}

		return result;
	}

}
