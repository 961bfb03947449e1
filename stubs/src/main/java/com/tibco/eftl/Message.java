// Stand-in for the eFTL messaging client (not served by Maven Central): only what the project calls.
package com.tibco.eftl;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Named, typed fields: strings, longs, doubles, dates, messages and their arrays. */
public class Message {

	public enum FieldType {
		STRING, LONG, DOUBLE, DATE, MESSAGE, STRING_ARRAY, LONG_ARRAY, DOUBLE_ARRAY, DATE_ARRAY, MESSAGE_ARRAY
	}

	private final Map<String, Object> fields = new LinkedHashMap<String, Object>();
	private final Map<String, FieldType> types = new LinkedHashMap<String, FieldType>();

	private void set(String name, FieldType type, Object value) {
		if (value == null) {
			fields.remove(name);
			types.remove(name);
		} else {
			fields.put(name, value);
			types.put(name, type);
		}
	}

	Object get(String name) {
		return fields.get(name);
	}

	/** A copy for each receiver: fields and nested messages. */
	Message copy() {
		Message copy = new Message();
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			Object value = field.getValue();
			if (value instanceof Message) {
				value = ((Message) value).copy();
			} else if (value instanceof Message[]) {
				Message[] messages = ((Message[]) value).clone();
				for (int i = 0; i < messages.length; i++) {
					messages[i] = messages[i].copy();
				}
				value = messages;
			} else if (value instanceof Object[]) {
				value = ((Object[]) value).clone();
			}
			copy.set(field.getKey(), types.get(field.getKey()), value);
		}
		return copy;
	}

	/** The field's type; null when the message has no such field. */
	public FieldType getFieldType(String name) {
		return types.get(name);
	}

	public String[] getFieldNames() {
		return fields.keySet().toArray(new String[0]);
	}

	public void setString(String name, String value) { set(name, FieldType.STRING, value); }
	public void setLong(String name, Long value) { set(name, FieldType.LONG, value); }
	public void setDouble(String name, Double value) { set(name, FieldType.DOUBLE, value); }
	public void setDate(String name, Date value) { set(name, FieldType.DATE, value); }
	public void setMessage(String name, Message value) { set(name, FieldType.MESSAGE, value); }
	public void setArray(String name, String[] value) { set(name, FieldType.STRING_ARRAY, value); }
	public void setArray(String name, Long[] value) { set(name, FieldType.LONG_ARRAY, value); }
	public void setArray(String name, Double[] value) { set(name, FieldType.DOUBLE_ARRAY, value); }
	public void setArray(String name, Date[] value) { set(name, FieldType.DATE_ARRAY, value); }
	public void setArray(String name, Message[] value) { set(name, FieldType.MESSAGE_ARRAY, value); }

	public String getString(String name) { return (String) fields.get(name); }
	public Long getLong(String name) { return (Long) fields.get(name); }
	public Double getDouble(String name) { return (Double) fields.get(name); }
	public Date getDate(String name) { return (Date) fields.get(name); }
	public Message getMessage(String name) { return (Message) fields.get(name); }
	public String[] getStringArray(String name) { return (String[]) fields.get(name); }
	public Long[] getLongArray(String name) { return (Long[]) fields.get(name); }
	public Double[] getDoubleArray(String name) { return (Double[]) fields.get(name); }
	public Date[] getDateArray(String name) { return (Date[]) fields.get(name); }
	public Message[] getMessageArray(String name) { return (Message[]) fields.get(name); }

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("{");
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			Object value = field.getValue();
			text.append(text.length() > 1 ? ", " : "").append(field.getKey()).append('=')
					.append(value instanceof Object[] ? java.util.Arrays.toString((Object[]) value) : value);
		}
		return text.append('}').toString();
	}
}
