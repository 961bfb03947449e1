/*
 * Turns Kafka record bytes holding Avro JSON encoding back into Avro generic objects. configure
 * must run first: it stores the reader schema text and an optional writer schema text taken from
 * the key or value properties. deserialize then parses those strings on every call. When a writer
 * schema was given, it decodes with that schema and resolves the result to the reader schema;
 * otherwise it decodes with the reader schema alone. I/O failures come out as Kafka
 * SerializationException.
 */
package com.tibco.bw.palette.kafka.runtime.serdes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericContainer;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.io.DatumReader;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.JsonDecoder;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;

import lombok.SneakyThrows;

public class AvroJsonEncodingDeserializer implements Deserializer<Object>{
	/**
	 * Reader schema text; deserialize parses it for every non-null record, so configure has to
	 * have set it first.
	 */
	private String readerSchemaString;
	/**
	 * Optional writer schema text; stays null unless the matching writer property is present in
	 * the config map.
	 */
	private String writerSchemaString;
	
	@Override
	public void close() {
		
	}

	@Override
	@SneakyThrows
	public Object deserialize(String objectName,byte[] record) {
		// A null payload yields null before any schema is parsed.
		if (record == null) {
			return null;
		}
		GenericContainer container = null;
		Schema schemaReader = new Schema.Parser().parse(readerSchemaString);
		Schema schemaWriter =null;
        
        if(writerSchemaString !=null)
 		   schemaWriter = new Schema.Parser().parse(writerSchemaString);
 	    
 	    
		try (ByteArrayInputStream inputStream = new ByteArrayInputStream(record);){
			                
			JsonDecoder jsonDecoder=null;
			DatumReader<GenericContainer> datumReader =null;

            // With a writer schema, the JSON is read in the writer's layout and Avro schema
            // resolution maps it onto the reader schema; without one, the JSON must match the
            // reader schema itself.
            if(schemaWriter !=null)
            {

				jsonDecoder = DecoderFactory.get().jsonDecoder(schemaWriter, inputStream);
				datumReader = new GenericDatumReader<GenericContainer>(schemaWriter,schemaReader);
			}
			else 
			{
				jsonDecoder = DecoderFactory.get().jsonDecoder(schemaReader, inputStream);
				datumReader = new GenericDatumReader<GenericContainer>(schemaReader);
			}
			
			// Passing null as the reuse object makes the reader build a fresh container for each
			// record.
			container = datumReader.read(null, jsonDecoder);
		} catch (IOException e) {
			e.printStackTrace();
			throw new SerializationException(e);
		}

		return container;
	}

	@Override
	public void configure(Map<String, ?> props, boolean isKey) {
		// isKey picks the key.* or the value.* property names, so one class serves both sides of a
		// consumer.
		if(isKey)
		{
			readerSchemaString =  (String) props.get("key.avro.schema.string") ;
            if(props.containsKey("key.writer.avro.schema.string")) {
             writerSchemaString =  (String) props.get("key.writer.avro.schema.string") ;
            }
		}
		else
		{ 
			readerSchemaString = (String) props.get("value.avro.schema.string") ;
			if(props.containsKey("value.writer.avro.schema.string")) {
				writerSchemaString =  (String) props.get("value.writer.avro.schema.string") ;
			}
		}

	}

}
