// Stand-in for the MQ client's header structures: their fields, written into a message and read back (the layout is the stand-in's own).
package com.ibm.mq.headers;

import com.ibm.mq.MQMessage;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A header of a message body: its struct id, then its fields in a fixed order (numbers as 4 bytes,
 * text and bytes in their fixed lengths, blank- or zero-padded), padded to the header's length.
 */
abstract class Header {

	private final String strucId;

	private final int length;

	private final Map<String, Integer> layout = new LinkedHashMap<String, Integer>();

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	Header(String strucId, int length, Object... fields) {
		this.strucId = strucId;
		this.length = length;
		for (int i = 0; i < fields.length; i += 2) {
			int size = (Integer) fields[i + 1];
			layout.put((String) fields[i], size);
			values.put((String) fields[i], size == 0 ? (Object) 0 : size < 0 ? new byte[-size] : "");
		}
	}

	/** The name that a header list knows this header by, e.g. MQCIH. */
	String type() {
		return "MQ" + strucId.trim();
	}

	String strucId() {
		return strucId;
	}

	int i(String field) {
		return (Integer) values.get(field);
	}

	String s(String field) {
		return (String) values.get(field);
	}

	byte[] b(String field) {
		return (byte[]) values.get(field);
	}

	char c(String field) {
		String text = s(field);
		return text.isEmpty() ? ' ' : text.charAt(0);
	}

	void set(String field, Object value) {
		values.put(field, value instanceof Character ? String.valueOf(value) : value);
	}

	public void write(MQMessage message) throws IOException {
		byte[] block = new byte[length];
		java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(block);
		buffer.put(strucId.getBytes(StandardCharsets.US_ASCII));
		for (Map.Entry<String, Integer> field : layout.entrySet()) {
			Object value = values.get(field.getKey());
			int size = field.getValue();
			if (size == 0) {
				buffer.putInt((Integer) value);
			} else {
				byte[] bytes = size < 0 ? (byte[]) value : String.format("%-" + size + "s", value).getBytes(StandardCharsets.US_ASCII);
				buffer.put(bytes, 0, Math.abs(size));
			}
		}
		message.write(block);
	}

	void read(MQMessage message) throws IOException {
		byte[] block = new byte[length];
		message.readFully(block);
		java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(block, 4, length - 4);
		for (Map.Entry<String, Integer> field : layout.entrySet()) {
			int size = field.getValue();
			if (size == 0) {
				values.put(field.getKey(), buffer.getInt());
			} else {
				byte[] bytes = new byte[Math.abs(size)];
				buffer.get(bytes);
				values.put(field.getKey(), size < 0 ? bytes : new String(bytes, StandardCharsets.US_ASCII).trim());
			}
		}
	}
}
