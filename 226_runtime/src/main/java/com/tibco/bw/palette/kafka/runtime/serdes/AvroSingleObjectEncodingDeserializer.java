/*
 * Decodes Avro single-object encoding, whose header carries a schema fingerprint ahead of the
 * binary body, into generic containers. configure stores the reader schema text and an optional
 * writer schema text from the key or value properties. deserialize parses them per record and
 * builds a decoder around the reader schema, registering the writer schema too when one exists, so
 * bytes written with either schema can be decoded into the reader's shape.
 */
package com.tibco.bw.palette.kafka.runtime.serdes;

import java.io.IOException;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericContainer;
import org.apache.avro.generic.GenericData;
import org.apache.avro.message.BinaryMessageDecoder;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;

public class AvroSingleObjectEncodingDeserializer implements Deserializer<Object> {

	private String readerSchemaString;
	private String writerSchemaString;


	@Override
	public Object deserialize(String topic, byte[] data) {
	   if(data == null)
		   return null;
	   BinaryMessageDecoder<GenericContainer> decoder;
	   GenericContainer generic=null;

	   // Parsed anew on each call; configure must already have set readerSchemaString.
	   Schema schemaReader = new Schema.Parser().parse(readerSchemaString);
       Schema schemaWriter =null;
       
       if(writerSchemaString !=null)
		   schemaWriter = new Schema.Parser().parse(writerSchemaString);
       
       try {
		   // GenericData.get() makes the decoder return generic records rather than generated
		   // classes.
		   decoder = new BinaryMessageDecoder<GenericContainer>(GenericData.get(), schemaReader);
		   // The extra schema is registered by its fingerprint; a message whose fingerprint
		   // matches neither registered schema cannot be decoded.
		   if(schemaWriter !=null)
		     decoder.addSchema(schemaWriter);
		   generic= decoder.decode(data);
			return generic;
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

		// Same property names as the other Avro deserializers in this package, so one config map
		// can drive any of them.
		if(isKey)
		{
			readerSchemaString = (String) props.get("key.avro.schema.string") ;
            if(props.containsKey("key.writer.avro.schema.string")) {
              writerSchemaString =  (String) props.get("key.writer.avro.schema.string") ;
            }
			
		}
		else
		{ 
			readerSchemaString = (String) props.get("value.avro.schema.string") ;
			if(props.containsKey("value.writer.avro.schema.string")) {
			  writerSchemaString = (String) props.get("value.writer.avro.schema.string") ;

			}
		}	
	}

}
