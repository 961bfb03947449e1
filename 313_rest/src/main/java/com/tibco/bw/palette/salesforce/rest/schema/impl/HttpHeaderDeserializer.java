/*
 * Turns a JSON object into a list of HttpHeader entries, one per field, in the order the tree
 * yields them, using each field name as the header name and the field value as text.
 */
package com.tibco.bw.palette.salesforce.rest.schema.impl;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.palette.salesforce.rest.schema.HttpHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpHeaderDeserializer extends JsonDeserializer<List<HttpHeader>> {
	 
    @Override
    public List<HttpHeader> deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException, JsonProcessingException {
        ObjectMapper mapper = (ObjectMapper) jp.getCodec();
        JsonNode node = mapper.<JsonNode>readTree(jp);
        // fields() is empty for a node that is not an object, so an array or plain value yields an
        // empty list.
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        List<HttpHeader> headers = new ArrayList<HttpHeader>();
        while (fields.hasNext()) {
        	HttpHeader header = new HttpHeader(); 
        	Map.Entry<String, JsonNode> nextNode = fields.next();
        	header.setName(nextNode.getKey());
        	// asText turns scalars into text, e.g. {"Retry":3} gives value "3"; for a nested
        	// object or array it gives an empty string.
        	header.setValue(nextNode.getValue().asText());
        	headers.add(header);
		}
        return headers;
    }
}
