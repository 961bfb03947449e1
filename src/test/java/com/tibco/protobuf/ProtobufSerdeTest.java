/*
 * Checks TypeSerializer and TypeDeserializer as a Kafka serde pair: JSON text to protobuf bytes
 * and back, Kafka's SerializationException for malformed input on either side, and null passed
 * through both ways.
 */
package com.tibco.protobuf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.apache.kafka.common.errors.SerializationException;
import org.junit.jupiter.api.Test;

class ProtobufSerdeTest {

    @Test
    void aJsonRecordGoesToProtobufAndBack() {
        // The nick field does not survive the round trip; the result keeps name, id and email, in
        // that order, with two-space indentation.
        byte[] bytes = new TypeSerializer().serialize("people", "{\"name\": \"Ann\", \"id\": 7, \"email\": \"ann@example.org\", \"nick\": \"A\"}");
        assertEquals("{\n  \"name\": \"Ann\",\n  \"id\": 7,\n  \"email\": \"ann@example.org\"\n}", new TypeDeserializer().deserialize("people", bytes));
    }

    @Test
    void bytesThatAreNoPersonAreASerializationError() {
        assertThrows(SerializationException.class, () -> new TypeDeserializer().deserialize("people", new byte[] { 10, 9, 'A' }));
    }

    @Test
    void aRecordThatIsNoJsonIsASerializationError() {
        assertThrows(SerializationException.class, () -> new TypeSerializer().serialize("people", "{\"name\": \"Ann\", \"id\": "));
    }

    @Test
    void aRecordWithoutAValueStaysWithoutOne() {
        assertNull(new TypeSerializer().serialize("people", null));
        assertNull(new TypeDeserializer().deserialize("people", null));
    }
}
