/*
 * Reads bare Avro binary, which carries neither a header nor a schema id, into generic objects, so
 * the schema has to come from configuration instead of the bytes. configure stores reader and
 * optional writer schema text from the key or value properties; deserialize parses them per record
 * and reads with writer-to-reader resolution when a writer schema exists, or with the reader
 * schema alone otherwise.
 */
package com.tibco.bw.palette.kafka.runtime.serdes;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.io.BinaryDecoder;
import org.apache.avro.io.DatumReader;
import org.apache.avro.io.DecoderFactory;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;

import lombok.SneakyThrows;

public class AvroWithoutRegistryDeserializer implements Deserializer<Object> {
	/**
	 * Reader schema text, parsed on every non-null record; the writer schema text stays null
	 * unless its property is set.
	 */
	private String readerSchemaString;
	private String writerSchemaString;
	

	@Override
	public void close() {
	}

	@Override
	public void configure(Map<String, ?> props, boolean isKey) {
        // isKey chooses between the key.* and value.* property names.
        if(isKey) {
        	readerSchemaString =  (String) props.get("key.avro.schema.string") ;
            if(props.containsKey("key.writer.avro.schema.string")) {
            	writerSchemaString =  (String) props.get("key.writer.avro.schema.string") ;
            }
        } else {
        	readerSchemaString = (String) props.get("value.avro.schema.string") ;
        	if(props.containsKey("value.writer.avro.schema.string")) {
        		writerSchemaString =  (String) props.get("value.writer.avro.schema.string") ;
        	}
        }
	}

	@Override
	@SneakyThrows
	public Object deserialize(String topic, byte[] record) {
		if (record == null) {
			return null;
		}
		Schema readerSchema = new Schema.Parser().parse(readerSchemaString);
		
		Schema writerSchema =null;
        if(writerSchemaString !=null) {
		  writerSchema = new Schema.Parser().parse(writerSchemaString);
        }
        Object data = null;
		try (ByteArrayInputStream inputStream = new ByteArrayInputStream(record)) {
			
			// Bare binary has no field names, so the bytes are read in the writer's layout when
			// one is configured and then mapped onto the reader schema; reading with a schema that
			// differs from the writer's would misread the bytes.
			DatumReader<Object> datumReader = new GenericDatumReader<Object>(readerSchema);
			if(writerSchema !=null) {
				 datumReader = new GenericDatumReader<Object>(writerSchema, readerSchema);
			} 
			// Passing null as the reuse argument gives a new decoder for each record, so no
			// decoder state carries over between calls.
			BinaryDecoder binaryDecoder = DecoderFactory.get().binaryDecoder(inputStream, null);
			data = datumReader.read(null, binaryDecoder);
		} catch (IOException e) {
			throw new SerializationException(e);
		}
		return data;
	}

}
