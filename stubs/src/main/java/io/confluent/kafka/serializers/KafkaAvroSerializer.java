// Stand-in for Confluent's Avro serializer (not on Maven Central): registers the record's schema under the
// topic's subject and writes the registry's wire format (a zero byte, the schema id, the Avro binary).
package io.confluent.kafka.serializers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.avro.generic.GenericContainer;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.EncoderFactory;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

public class KafkaAvroSerializer implements Serializer<Object> {
    private final RegistryClient registry = new RegistryClient();
    private boolean isKey;

    @Override
    public void configure(Map<String, ?> configs, boolean isKey) {
        registry.configure(configs);
        this.isKey = isKey;
    }

    @Override
    public byte[] serialize(String topic, Object data) {
        if (data == null) {
            return null;
        }
        GenericContainer record = (GenericContainer) data;
        // Registers the schema on every record and ignores auto.register.schemas, where
        // Confluent's serializer caches ids and can be set to look them up without registering.
        int id = registry.register(topic + (isKey ? "-key" : "-value"), record.getSchema().toString());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0);
            out.write(ByteBuffer.allocate(4).putInt(id).array());
            BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
            new GenericDatumWriter<Object>(record.getSchema()).write(record, encoder);
            encoder.flush();
            return out.toByteArray();
        } catch (IOException e) {
            throw new SerializationException("Cannot serialize the Avro record", e);
        }
    }
}
