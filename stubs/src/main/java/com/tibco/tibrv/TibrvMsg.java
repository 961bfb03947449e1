// Stand-in for the Rendezvous messaging client (not served by any registry): an in-process replacement of what the project calls.
package com.tibco.tibrv;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A message: its fields in the order added, its send and reply subjects, and the sender's stamps. */
public class TibrvMsg {

    public static final short MSG = 1;
    public static final short DATETIME = 3;
    public static final short OPAQUE = 7;
    public static final short STRING = 8;
    public static final short BOOL = 9;
    public static final short I8 = 14;
    public static final short I16 = 16;
    public static final short I32 = 18;
    public static final short I64 = 21;
    public static final short F32 = 24;
    public static final short F64 = 25;
    public static final short XML = 47;

    private static String stringEncoding = "UTF-8";

    private final List<TibrvMsgField> fields = new ArrayList<TibrvMsgField>();
    private String sendSubject;
    private String replySubject;
    /** The certified sender's name and the message's sequence number, set when it is sent certified. */
    String cmSender;
    long cmSequence;

    public TibrvMsg() {
    }

    /** A copy of the message, as a transport delivers it: nested messages are copied too. */
    TibrvMsg(TibrvMsg message) {
        for (TibrvMsgField field : message.fields) {
            fields.add(new TibrvMsgField(field.name, field.data instanceof TibrvMsg ? new TibrvMsg((TibrvMsg) field.data) : field.data, field.type));
        }
        sendSubject = message.sendSubject;
        replySubject = message.replySubject;
        cmSender = message.cmSender;
        cmSequence = message.cmSequence;
    }

    public static String getStringEncoding() {
        return stringEncoding;
    }

    /** The encoding of the strings of every message; an encoding that Java does not know is refused. */
    public static void setStringEncoding(String encoding) throws UnsupportedEncodingException {
        "".getBytes(encoding);
        stringEncoding = encoding;
    }

    public void add(String name, Object data) throws TibrvException {
        add(name, data, typeOf(data));
    }

    /** Adds a field, its value made to the type: a text is parsed as a number, boolean or date when the type asks for one. */
    public void add(String name, Object data, short type) throws TibrvException {
        if (data == null) {
            throw new TibrvException("Field " + name + " has no value", 27);
        }
        fields.add(new TibrvMsgField(name, convert(name, data, type), type));
    }

    private static Object convert(String name, Object data, short type) throws TibrvException {
        if (!(data instanceof String) || type == STRING) {
            return data;
        }
        String text = ((String) data).trim();
        try {
            switch (type) {
            case BOOL: return Boolean.valueOf(text);
            case I8: return Byte.valueOf(text);
            case I16: return Short.valueOf(text);
            case I32: return Integer.valueOf(text);
            case I64: return Long.valueOf(text);
            case F32: return Float.valueOf(text);
            case F64: return Double.valueOf(text);
            default: return data;
            }
        } catch (NumberFormatException e) {
            throw new TibrvException("Field " + name + ": " + data + " is not of type " + type, 27);
        }
    }

    private static short typeOf(Object data) {
        if (data instanceof TibrvMsg) return MSG;
        if (data instanceof TibrvXml) return XML;
        if (data instanceof TibrvDate || data instanceof Date) return DATETIME;
        if (data instanceof byte[]) return OPAQUE;
        if (data instanceof Boolean) return BOOL;
        if (data instanceof Byte) return I8;
        if (data instanceof Short) return I16;
        if (data instanceof Integer) return I32;
        if (data instanceof Long) return I64;
        if (data instanceof Float) return F32;
        if (data instanceof Double) return F64;
        return STRING;
    }

    /** The value of the first field of that name, or null. */
    public Object get(String name) throws TibrvException {
        TibrvMsgField field = getField(name);
        return field == null ? null : field.data;
    }

    public TibrvMsgField getField(String name) throws TibrvException {
        for (TibrvMsgField field : fields) {
            if (field.name.equals(name)) {
                return field;
            }
        }
        return null;
    }

    public TibrvMsgField getFieldByIndex(int index) throws TibrvException {
        if (index < 0 || index >= fields.size()) {
            throw new TibrvException("No field at index " + index, 17);
        }
        return fields.get(index);
    }

    public int getNumFields() {
        return fields.size();
    }

    /** Removes the first field of that name; false when there is none. */
    public boolean removeField(String name) {
        for (TibrvMsgField field : fields) {
            if (field.name.equals(name)) {
                return fields.remove(field);
            }
        }
        return false;
    }

    public String getSendSubject() {
        return sendSubject;
    }

    public void setSendSubject(String subject) throws TibrvException {
        sendSubject = subject;
    }

    public String getReplySubject() {
        return replySubject;
    }

    public void setReplySubject(String subject) throws TibrvException {
        replySubject = subject;
    }

    /** The message written out: its subjects and fields, as text in the string encoding. */
    public byte[] getAsBytes() throws TibrvException {
        try {
            return toString().getBytes(stringEncoding);
        } catch (UnsupportedEncodingException e) {
            throw new TibrvException(e.getMessage(), 27);
        }
    }

    public String toString() {
        StringBuilder text = new StringBuilder("{");
        for (TibrvMsgField field : fields) {
            Object data = field.data instanceof TibrvXml ? new String(((TibrvXml) field.data).getBytes())
                    : field.data instanceof byte[] ? ((byte[]) field.data).length + " bytes" : field.data;
            text.append(text.length() > 1 ? " " : "").append(field.name).append('=').append(data);
        }
        return text.append('}').toString();
    }
}
