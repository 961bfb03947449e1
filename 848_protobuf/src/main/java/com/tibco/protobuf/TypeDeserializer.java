/*
 * Converts Kafka record bytes holding an encoded Person message back into JSON text, reversing
 * what the serializer in this package writes.
 */
package com.tibco.protobuf;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.util.JsonFormat;
import com.tibco.proto.PersonProtos;

import java.util.Map;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;

public class TypeDeserializer implements Deserializer<String> {
    /**
     * Obtained once from the default instance and reused for every record this deserializer
     * handles.
     */
    private final Parser<PersonProtos.Person> parser = PersonProtos.Person.getDefaultInstance().getParserForType();

    @Override
    public String deserialize(String topic, byte[] data) {
        // Null data, such as a tombstone record, becomes a null string instead of being parsed.
        if (data == null) {
            return null;
        }
        try {
            //Deserialize the byte[] to the Protobuf object
            final PersonProtos.Person person = parser.parseFrom(data);

            //Convert the Protobuf object to a JSON message as the value of the record
            return JsonFormat.printer().print(person);
        } catch (InvalidProtocolBufferException e) {
            // Bytes that do not parse as a Person are wrapped so that Kafka reports a
            // serialization failure.
            throw new SerializationException("Error deserializing from Protobuf message", e);
        }
    }

    public void close() {}

    public void configure(Map<String, ?> configs, boolean isKey) {}
}
