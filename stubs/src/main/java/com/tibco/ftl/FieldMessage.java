// Stand-in for the FTL messaging client (not served by Maven Central): a message as named fields, what the project calls.
package com.tibco.ftl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** A message held as a map of named fields; an unset object field reads as null. */
class FieldMessage implements Message {

	private final Map<String, Object> fields = new LinkedHashMap<String, Object>();

	private Object field(String name) {
		return fields.get(name);
	}

	private void set(String name, Object value) {
		if (value == null) {
			fields.remove(name);
		} else {
			fields.put(name, value);
		}
	}

	private Number number(String name) throws FTLException {
		Object v = fields.get(name);
		if (!(v instanceof Number)) {
			throw new FTLException("field " + name + " is not set to a number");
		}
		return (Number) v;
	}

	public boolean isFieldSet(String name) {
		return fields.containsKey(name);
	}

	public MessageIterator iterator() {
		return new MessageIterator(new ArrayList<String>(fields.keySet()));
	}

	public int getFieldType(MessageFieldRef field) throws FTLException {
		Object v = fields.get(field.getFieldName());
		Class<?>[] kinds = { byte[].class, Long.class, long[].class, Double.class, double[].class, String.class,
				String[].class, Message.class, Message[].class, Inbox.class, TibDateTime.class, TibDateTime[].class };
		for (int i = 0; i < kinds.length; i++) {
			if (kinds[i].isInstance(v)) {
				return i;
			}
		}
		throw new FTLException("field " + field.getFieldName() + " is not set");
	}

	public void clearField(MessageFieldRef field) {
		fields.remove(field.getFieldName());
	}

	public Message[] getMessageArray(MessageFieldRef field) {
		return getMessageArray(field.getFieldName());
	}

	public Message getMessage(MessageFieldRef field) {
		return getMessage(field.getFieldName());
	}

	/** The submessage is copied in, so the caller may destroy its own afterwards. */
	public void setMessage(String name, Message value) {
		set(name, value == null ? null : value.mutableCopy());
	}

	public double getDouble(MessageFieldRef field) throws FTLException {
		return getDouble(field.getFieldName());
	}

	public double[] getDoubleArray(MessageFieldRef field) {
		return (double[]) field(field.getFieldName());
	}

	public void setDouble(String name, double value) {
		set(name, value);
	}

	public long getLong(MessageFieldRef field) throws FTLException {
		return getLong(field.getFieldName());
	}

	public long[] getLongArray(MessageFieldRef field) {
		return (long[]) field(field.getFieldName());
	}

	public String getString(MessageFieldRef field) {
		return getString(field.getFieldName());
	}

	public String[] getStringArray(MessageFieldRef field) {
		return getStringArray(field.getFieldName());
	}

	public void setArray(String name, long[] value) {
		set(name, value);
	}

	public void setArray(String name, double[] value) {
		set(name, value);
	}

	public void setArray(String name, TibDateTime[] value) {
		set(name, value);
	}

	public TibDateTime getDateTime(MessageFieldRef field) {
		return (TibDateTime) field(field.getFieldName());
	}

	public TibDateTime[] getDateTimeArray(MessageFieldRef field) {
		return (TibDateTime[]) field(field.getFieldName());
	}

	public void setDateTime(String name, TibDateTime value) {
		set(name, value);
	}

	public Inbox getInbox(MessageFieldRef field) {
		return getInbox(field.getFieldName());
	}

	public byte[] getOpaque(MessageFieldRef field) {
		return getOpaque(field.getFieldName());
	}

	public Message[] getMessageArray(String name) {
		return (Message[]) field(name);
	}

	public Message getMessage(String name) {
		return (Message) field(name);
	}

	public double getDouble(String name) throws FTLException {
		return number(name).doubleValue();
	}

	public long getLong(String name) throws FTLException {
		return number(name).longValue();
	}

	public String getString(String name) {
		return (String) field(name);
	}

	public String[] getStringArray(String name) {
		return (String[]) field(name);
	}

	public void setString(String name, String value) {
		set(name, value);
	}

	public void setLong(String name, long value) {
		set(name, value);
	}

	/** The submessages are copied in, so the caller may destroy its own afterwards. */
	public void setArray(String name, Message[] value) {
		set(name, value == null ? null
				: Arrays.stream(value).map(m -> m == null ? null : m.mutableCopy()).toArray(Message[]::new));
	}

	public void setArray(String name, String[] value) {
		set(name, value);
	}

	public Inbox getInbox(String name) {
		return (Inbox) field(name);
	}

	/**
	 * Acknowledges nothing in this stub, unlike FTL, where acknowledging a message received with
	 * explicit acknowledgement confirms it to the persistence store.
	 */
	public void acknowledge() {
	}

	public byte[] getOpaque(String name) {
		return (byte[]) field(name);
	}

	public void setOpaque(String name, byte[] value) {
		set(name, value);
	}

	public void setInbox(String name, Inbox inbox) {
		set(name, inbox);
	}

	/**
	 * The copy shares this message's nested messages and arrays, unlike FTL, whose mutable copy is
	 * independent of the original.
	 */
	public Message mutableCopy() {
		FieldMessage copy = new FieldMessage();
		copy.fields.putAll(fields);
		return copy;
	}

	public void destroy() {
		fields.clear();
	}

	/** True when every "name":"value" pair of a content matcher equals this message's string field. */
	boolean matches(Map<String, String> match) {
		for (Map.Entry<String, String> e : match.entrySet()) {
			if (!e.getValue().equals(fields.get(e.getKey()))) {
				return false;
			}
		}
		return true;
	}
}
