// Stand-in for the MQ client's message: only what the project calls.
package com.ibm.mq;

import com.ibm.mq.constants.MQConstants;
import com.ibm.mq.headers.CCSID;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A message: its descriptor fields, its named properties, and its body, a byte buffer read and
 * written at one cursor (numbers big-endian, text in the message's character set).
 */
public class MQMessage {

	public int report = MQConstants.MQRO_NONE;
	public int messageType = MQConstants.MQMT_DATAGRAM;
	public int expiry = MQConstants.MQEI_UNLIMITED;
	public int feedback;
	/**
	 * The encoding is carried but never consulted: numbers are always written and read big-endian,
	 * whereas the MQ client uses it to pick the byte order and format of integers, decimals and
	 * floats.
	 */
	public int encoding = 273;
	public int characterSet = 1208;
	public String format = MQConstants.MQFMT_NONE;
	public int priority = MQConstants.MQPRI_PRIORITY_AS_Q_DEF;
	public int persistence = MQConstants.MQPER_PERSISTENCE_AS_Q_DEF;
	public byte[] messageId = new byte[24];
	public byte[] correlationId = new byte[24];
	public int backoutCount;
	public String replyToQueueName = "";
	public String replyToQueueManagerName = "";
	public String userId = "";
	public byte[] accountingToken = new byte[32];
	public String applicationIdData = "";
	public int putApplicationType;
	public String putApplicationName = "";
	public GregorianCalendar putDateTime;
	public String applicationOriginData = "";
	public byte[] groupId = new byte[24];
	public int messageFlags = MQConstants.MQMF_NONE;

	private byte[] data = new byte[0];

	private int length;

	private int position;

	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	/** A copy of the descriptor, properties and body, as a queue keeps it. */
	MQMessage copy() {
		MQMessage copy = new MQMessage();
		copy.copyDescriptor(this);
		copy.data = Arrays.copyOf(data, length);
		copy.length = length;
		copy.properties.putAll(properties);
		return copy;
	}

	/** Takes over all of another message: descriptor, properties and body, with the cursor at the start. */
	void copyFrom(MQMessage other) {
		copyDescriptor(other);
		data = Arrays.copyOf(other.data, other.length);
		length = other.length;
		position = 0;
		properties.clear();
		properties.putAll(other.properties);
	}

	private void copyDescriptor(MQMessage m) {
		report = m.report;
		messageType = m.messageType;
		expiry = m.expiry;
		feedback = m.feedback;
		encoding = m.encoding;
		characterSet = m.characterSet;
		format = m.format;
		priority = m.priority;
		persistence = m.persistence;
		messageId = m.messageId == null ? null : m.messageId.clone();
		correlationId = m.correlationId == null ? null : m.correlationId.clone();
		backoutCount = m.backoutCount;
		replyToQueueName = m.replyToQueueName;
		replyToQueueManagerName = m.replyToQueueManagerName;
		userId = m.userId;
		accountingToken = m.accountingToken == null ? null : m.accountingToken.clone();
		applicationIdData = m.applicationIdData;
		putApplicationType = m.putApplicationType;
		putApplicationName = m.putApplicationName;
		putDateTime = m.putDateTime == null ? null : (GregorianCalendar) m.putDateTime.clone();
		applicationOriginData = m.applicationOriginData;
		groupId = m.groupId == null ? null : m.groupId.clone();
		messageFlags = m.messageFlags;
	}

	public int getVersion() {
		return 2;
	}

	public void clearMessage() throws IOException {
		data = new byte[0];
		length = 0;
		position = 0;
	}

	public int getMessageLength() {
		return length;
	}

	public int getDataLength() {
		return length - position;
	}

	public int getDataOffset() {
		return position;
	}

	public void seek(int offset) throws EOFException {
		if (offset < 0 || offset > length) {
			throw new EOFException("offset " + offset + " is outside the message of " + length + " bytes");
		}
		position = offset;
	}

	// the body, written at the cursor

	public void write(byte[] bytes) throws IOException {
		write(bytes, 0, bytes.length);
	}

	public void write(byte[] bytes, int offset, int count) throws IOException {
		if (position + count > data.length) {
			data = Arrays.copyOf(data, Math.max(data.length * 2, position + count));
		}
		System.arraycopy(bytes, offset, data, position, count);
		position += count;
		length = Math.max(length, position);
	}

	private void put(ByteBuffer buffer) throws IOException {
		write(buffer.array());
	}

	public void writeByte(int value) throws IOException {
		write(new byte[] { (byte) value });
	}

	public void writeBoolean(boolean value) throws IOException {
		writeByte(value ? 1 : 0);
	}

	public void writeChar(int value) throws IOException {
		put(ByteBuffer.allocate(2).putChar((char) value));
	}

	public void writeShort(int value) throws IOException {
		put(ByteBuffer.allocate(2).putShort((short) value));
	}

	public void writeInt(int value) throws IOException {
		put(ByteBuffer.allocate(4).putInt(value));
	}

	public void writeLong(long value) throws IOException {
		put(ByteBuffer.allocate(8).putLong(value));
	}

	public void writeFloat(float value) throws IOException {
		put(ByteBuffer.allocate(4).putFloat(value));
	}

	public void writeDouble(double value) throws IOException {
		put(ByteBuffer.allocate(8).putDouble(value));
	}

	/**
	 * The decimal methods write and read plain binary integers here, while the MQ client's use
	 * packed decimal, so a 2-byte value holds the whole short range instead of -999 to 999.
	 */
	public void writeDecimal2(short value) throws IOException {
		writeShort(value);
	}

	public void writeDecimal4(int value) throws IOException {
		writeInt(value);
	}

	public void writeDecimal8(long value) throws IOException {
		writeLong(value);
	}

	public void writeChars(String text) throws IOException {
		for (char c : text.toCharArray()) {
			writeChar(c);
		}
	}

	/** Text in the message's character set. */
	public void writeString(String text) throws IOException {
		write(text.getBytes(charset()));
	}

	public void writeUTF(String text) throws IOException {
		byte[] bytes = text.getBytes("UTF-8");
		writeShort(bytes.length);
		write(bytes);
	}

	// the body, read at the cursor

	private ByteBuffer take(int count) throws EOFException {
		if (count < 0 || position + count > length) {
			throw new EOFException("the message has " + getDataLength() + " bytes left, " + count + " asked for");
		}
		ByteBuffer buffer = ByteBuffer.wrap(data, position, count);
		position += count;
		return buffer;
	}

	public void readFully(byte[] bytes) throws IOException {
		take(bytes.length).get(bytes);
	}

	public byte readByte() throws IOException {
		return take(1).get();
	}

	public int readUnsignedByte() throws IOException {
		return readByte() & 0xff;
	}

	public boolean readBoolean() throws IOException {
		return readByte() != 0;
	}

	public char readChar() throws IOException {
		return take(2).getChar();
	}

	public short readShort() throws IOException {
		return take(2).getShort();
	}

	public int readUnsignedShort() throws IOException {
		return readShort() & 0xffff;
	}

	public int readInt() throws IOException {
		return take(4).getInt();
	}

	public long readLong() throws IOException {
		return take(8).getLong();
	}

	public float readFloat() throws IOException {
		return take(4).getFloat();
	}

	public double readDouble() throws IOException {
		return take(8).getDouble();
	}

	public short readDecimal2() throws IOException {
		return readShort();
	}

	public int readDecimal4() throws IOException {
		return readInt();
	}

	public long readDecimal8() throws IOException {
		return readLong();
	}

	public String readStringOfByteLength(int count) throws IOException {
		byte[] bytes = new byte[count];
		readFully(bytes);
		return new String(bytes, charset());
	}

	/** So many characters of text in the message's character set. */
	public String readStringOfCharLength(int count) throws IOException {
		String rest = new String(data, position, length - position, charset());
		if (count > rest.length()) {
			throw new EOFException("the message has " + rest.length() + " characters left, " + count + " asked for");
		}
		String text = rest.substring(0, count);
		position += text.getBytes(charset()).length;
		return text;
	}

	/** Text up to the next line end (which is dropped), or null at the end of the body. */
	public String readLine() throws IOException {
		if (position >= length) {
			return null;
		}
		// Only \n ends a line, and a \r just before it is dropped; a lone \r stays in the text,
		// unlike the MQ client, which also ends lines at \r.
		int end = position;
		while (end < length && data[end] != '\n') {
			end++;
		}
		int stop = end > position && data[end - 1] == '\r' ? end - 1 : end;
		String line = new String(data, position, stop - position, charset());
		position = Math.min(end + 1, length);
		return line;
	}

	public String readUTF() throws IOException {
		return readStringOfUtf8(readUnsignedShort());
	}

	private String readStringOfUtf8(int count) throws IOException {
		byte[] bytes = new byte[count];
		readFully(bytes);
		return new String(bytes, "UTF-8");
	}

	private String charset() throws UnsupportedEncodingException {
		return CCSID.getCodepage(characterSet);
	}

	// properties

	public void setStringProperty(String name, String value) throws MQException {
		properties.put(name, value);
	}

	public void setBooleanProperty(String name, boolean value) throws MQException {
		properties.put(name, value);
	}

	public void setByteProperty(String name, byte value) throws MQException {
		properties.put(name, value);
	}

	public void setShortProperty(String name, short value) throws MQException {
		properties.put(name, value);
	}

	public void setIntProperty(String name, int value) throws MQException {
		properties.put(name, value);
	}

	public void setLongProperty(String name, long value) throws MQException {
		properties.put(name, value);
	}

	public void setFloatProperty(String name, float value) throws MQException {
		properties.put(name, value);
	}

	public void setDoubleProperty(String name, double value) throws MQException {
		properties.put(name, value);
	}

	public void setBytesProperty(String name, byte[] value) throws MQException {
		properties.put(name, value);
	}

	public void deleteProperty(String name) throws MQException {
		property(name);
		properties.remove(name);
	}

	/** The names of the properties; a pattern "prefix%" names those that start with the prefix. */
	public Enumeration<String> getPropertyNames(String pattern) throws MQException {
		String prefix = pattern.endsWith("%") ? pattern.substring(0, pattern.length() - 1) : null;
		return Collections.enumeration(properties.keySet().stream()
				.filter(name -> prefix == null ? name.equals(pattern) : name.startsWith(prefix)).toList());
	}

	private Object property(String name) throws MQException {
		Object value = properties.get(name);
		if (value == null) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_PROPERTY_NOT_AVAILABLE, this);
		}
		return value;
	}

	public Object getObjectProperty(String name) throws MQException {
		return property(name);
	}

	public String getStringProperty(String name) throws MQException {
		Object value = property(name);
		return value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value);
	}

	public boolean getBooleanProperty(String name) throws MQException {
		Object value = property(name);
		return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
	}

	private Number number(String name) throws MQException {
		Object value = property(name);
		if (value instanceof Number) {
			return (Number) value;
		}
		try {
			return Double.valueOf(value.toString());
		} catch (NumberFormatException e) {
			throw new MQException(MQConstants.MQCC_FAILED, MQConstants.MQRC_PROPERTY_TYPE_ERROR, this);
		}
	}

	public byte getByteProperty(String name) throws MQException {
		return number(name).byteValue();
	}

	public short getShortProperty(String name) throws MQException {
		return number(name).shortValue();
	}

	public int getIntProperty(String name) throws MQException {
		return number(name).intValue();
	}

	public long getLongProperty(String name) throws MQException {
		return number(name).longValue();
	}

	public float getFloatProperty(String name) throws MQException {
		return number(name).floatValue();
	}

	public double getDoubleProperty(String name) throws MQException {
		return number(name).doubleValue();
	}

	public byte[] getBytesProperty(String name) throws MQException {
		Object value = property(name);
		return value instanceof byte[] ? (byte[]) value : value.toString().getBytes();
	}
}
