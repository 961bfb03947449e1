/*
 * Writes an Avro GenericContainer as Avro JSON encoding bytes, taking the schema from the object
 * itself, so configure and close do nothing; it pairs with AvroJsonEncodingDeserializer.
 */
package com.tibco.bw.palette.kafka.runtime.serdes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.avro.generic.GenericContainer;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.io.JsonEncoder;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

public class AvroJsonEncodingSerializer implements Serializer<Object>{

	@Override
	public void close() {
	
	}

	@Override
	public byte [] serialize(String topic, Object data) {
		try {
			ByteArrayOutputStream baos =  new ByteArrayOutputStream();
			// data must be a GenericContainer, or the cast fails before any output is written; the
			// encoder and the writer both use the object's own schema.
			JsonEncoder jsonEncoder= EncoderFactory.get().jsonEncoder(((GenericContainer) data).getSchema(), baos);
		    DatumWriter<GenericContainer> writer = new GenericDatumWriter<GenericContainer>(((GenericContainer) data).getSchema());
			writer.write((GenericContainer)data,jsonEncoder);
			// The JSON encoder buffers output, so it is flushed into baos before toByteArray;
			// without this the returned bytes could be incomplete.
			jsonEncoder.flush();
			baos.flush();
			baos.close();
			return baos.toByteArray();

		} catch (IOException e) {
			e.printStackTrace();
			throw new SerializationException(e);
		}		
	}

	@Override
	public void configure(Map<String, ?> props, boolean isKey) {
	
	}

}
