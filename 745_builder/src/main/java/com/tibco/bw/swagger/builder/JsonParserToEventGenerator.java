package com.tibco.bw.swagger.builder;

import com.tibco.bw.json.model.events.EventGenerator;
import com.tibco.bw.json.model.events.EventHandler;

import javax.json.stream.JsonParser;

/**
 * This class forwards the JsonParser.Event constants raised by
 * a JsonParser instance to an EventHandler.
 */
public class JsonParserToEventGenerator implements EventGenerator {
 
	private final JsonParser jsonParser;
	
	public JsonParserToEventGenerator(JsonParser jParser) {
		this.jsonParser = jParser;
	}
	
	/**
	 * Reads every event from the JsonParser, in order, and passes
	 * each one to the given handler; the parser is closed afterwards.
	 * 
	 * @param handler an EventHandler instance which consumes the events.
	 */
	public void stream(EventHandler handler) {
		try {
		while (this.jsonParser.hasNext()) {
			JsonParser.Event event = this.jsonParser.next();
			switch (event) {
			case START_ARRAY:
				handler.startArray();
				break;
			case START_OBJECT:
				handler.startObject();
				break;
			case KEY_NAME:
				// getString is only valid right after KEY_NAME, VALUE_STRING or VALUE_NUMBER, so
				// it is read inside the matching case.
				handler.keyName(jsonParser.getString());
				break;
			case VALUE_STRING:
				handler.stringValue(jsonParser.getString());
				break;
			case VALUE_NUMBER:
				// getBigDecimal keeps the written scale, so 1.10 arrives with scale 2 rather than
				// as a double.
				handler.numberValue(jsonParser.getBigDecimal());
				break;
			case VALUE_TRUE:
				handler.booleanValue(true);
				break;
			case VALUE_FALSE:
				handler.booleanValue(false);
				break;
			case VALUE_NULL:
				handler.nullValue();
				break;
			case END_OBJECT:
				handler.endObject();
				break;
			case END_ARRAY:
				handler.endArray();
				break;
			default:
				// The cases above cover all ten JsonParser.Event constants, so only a constant
				// outside them reaches this branch.
				throw new IllegalStateException("Ineffable JsonParser.EVENT: "
													+ event);
			}

		}
		} finally {
		// Closing the parser also closes its input. This line runs whether or not an exception
		// was thrown while handling the events.
		this.jsonParser.close();
		}
		return;
	}
}
