// Stand-in for Confluent's Avro deserializer (not on Maven Central): reads the registry's wire format, fetches
// the writer's schema by its id and decodes the record.
package io.confluent.kafka.serializers;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.io.DecoderFactory;
import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Deserializer;

public class KafkaAvroDeserializer implements Deserializer<Object> {
    private final RegistryClient registry = new RegistryClient();

    @Override
    public void configure(Map<String, ?> configs, boolean isKey) {
        registry.configure(configs);
    }

    @Override
    public Object deserialize(String topic, byte[] data) {
        if (data == null) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        if (buffer.get() != 0) {
            throw new SerializationException("Unknown magic byte");
        }
        // The writer's schema is fetched from the registry for every message, where Confluent's
        // client caches it by id.
        Schema schema = new Schema.Parser().parse(registry.schemaById(buffer.getInt()));
        try {
            return new GenericDatumReader<Object>(schema).read(null,
                    DecoderFactory.get().binaryDecoder(data, buffer.position(), data.length - buffer.position(), null));
        } catch (IOException e) {
            throw new SerializationException("Cannot deserialize the Avro record", e);
        }
    }
}
