/*
 * Jackson deserializer that stores the JSON value at the parser's position as serialized JSON text
 * rather than mapping it to objects.
 */
package com.tibco.bw.palette.salesforce.rest.schema.impl;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class ResultDeserializer extends JsonDeserializer<String> {
 
    @Override
    public String deserialize(JsonParser jp, DeserializationContext ctxt)
            throws IOException, JsonProcessingException {
 
        ObjectMapper mapper = (ObjectMapper) jp.getCodec();
        // readTree consumes the whole value, nested members included, so the parser moves past it.
        JsonNode node = mapper.readTree(jp);
        return mapper.writeValueAsString(node);
    }
}
