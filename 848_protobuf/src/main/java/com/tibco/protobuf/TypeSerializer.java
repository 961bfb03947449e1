/*
 * Converts a JSON string into the Protobuf bytes of a Person for a Kafka record, the inverse of
 * the deserializer in this package.
 */
package com.tibco.protobuf;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;
import com.tibco.proto.PersonProtos;

import java.util.Map;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

public class TypeSerializer  implements Serializer<String> {
    @Override
    public byte[] serialize(String topic, String data) {
        // A null value passes through as null bytes, which keeps tombstone records intact.
        if (data == null) {
            return null;
        }
        //Create a protobuf POJO builder
        final PersonProtos.Person.Builder builder = PersonProtos.Person.newBuilder();
        try {
            //Merge in the JSON record to the protobuf POJO
            JsonFormat.parser().ignoringUnknownFields().merge(data, builder);
        } catch (InvalidProtocolBufferException e) {
            throw new SerializationException("Record value is not a valid Person JSON", e);
        }
        //Build the protobuf POJO
        final PersonProtos.Person pojo = builder.build();
        return pojo.toByteArray();
    }

    public void close() {}

    public void configure(Map<String, ?> configs, boolean isKey) {}
}
