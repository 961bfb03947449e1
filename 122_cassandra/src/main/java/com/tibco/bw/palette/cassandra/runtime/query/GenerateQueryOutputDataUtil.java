/*
 * Maps Cassandra column type names to Java classes and turns column values into XML atoms through
 * a genxdm AtomBridge for query output. convertOptionalRequiredOutputData reads a named column
 * from a driver Row. convertMapSetListOutputData converts an element already taken from a map, set
 * or list. Both use the same date and time helpers. Type names must match the upper-case strings
 * exactly, and any other name yields null instead of an error.
 */
package com.tibco.bw.palette.cassandra.runtime.query;

import com.datastax.driver.core.ParseUtils;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.utils.Bytes;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.genxdm.typed.types.AtomBridge;

public class GenerateQueryOutputDataUtil {
	/**
	 * Returns the Java class each type name is read as, e.g. "TIMESTAMP" gives Date and "TIME"
	 * gives Long; unknown names give null, and a null dataType throws NullPointerException from
	 * the string switch.
	 */
	public static Class getClass(String dataType) {
		Class classinstance = null;
		switch(dataType) {
		case "BOOLEAN":
			classinstance = Boolean.class;
			break;
		case "ASCII":
			classinstance = String.class;
			break;
		case "BIGINT":
			classinstance = Long.class;
			break;
		case "COUNTER":
			classinstance = Long.class;
			break;
		case "BLOB":
			classinstance = ByteBuffer.class;
			break;
		case "DECIMAL":
			classinstance = BigDecimal.class;
			break;
		case "DOUBLE":
			classinstance = Double.class;
			break;
		case "FLOAT":
			classinstance = Float.class;
			break;
		case "INET":
			classinstance = InetAddress.class;
			break;
		case "INT":
			classinstance = Integer.class;
			break;
		case "TIMESTAMP":
			classinstance = Date.class;
			break;
		case "VARCHAR":
			classinstance = String.class;
			break;
		case "VARINT":
			classinstance = BigInteger.class;
			break;
		case "TIMEUUID":
			classinstance = UUID.class;
			break;
		case "TEXT":
			classinstance = String.class;
			break;
		case "UUID":
			classinstance = UUID.class;
			break;
		case "TIME":
			classinstance = Long.class;
			break;
		default:
			break;
		}
		return classinstance;
	}

	@SuppressWarnings("unchecked")
	public static <A> A convertMapSetListOutputData(String dataType,AtomBridge<A> atomBridge,Object key) {
		A atom = null;
		switch(dataType) {
		case "BOOLEAN":
			atom =  (A) atomBridge.createBoolean((Boolean)key);
			break;
		case "ASCII":
			atom =  (A) atomBridge.createString(String.valueOf(key));
			break;
		case "BIGINT":
			atom =  (A) atomBridge.createLong((Long)key);
			break;
		case "COUNTER":
			atom =  (A) atomBridge.createLong((Long)key);
			break;
		case "BLOB":
			// Encodes the buffer's remaining bytes.
			atom =  (A) atomBridge.createBase64Binary(Bytes.getArray((ByteBuffer)key));
			break;
		case "DECIMAL":
			// DECIMAL takes a BigDecimal or a Double here. BigDecimal.valueOf goes through the double's string
			// form, so 0.1 stays 0.1 rather than its long binary expansion.
			atom =  (A) atomBridge.createDecimal(key instanceof BigDecimal ? (BigDecimal)key : BigDecimal.valueOf(((Double)key).doubleValue()));
			break;
		case "DOUBLE":
			atom =  (A) atomBridge.createDouble((Double)key);
			break;
		case "FLOAT":
			atom = (A) atomBridge.createFloat((Float)key);
			break;
		case "INET":
			atom =  (A) atomBridge.createString(String.valueOf(key));
			break;
		case "INT":
			atom =  (A) atomBridge.createInt((Integer)key);
			break;
		case "TIMESTAMP":
			// Passed through getDateAtom so the atom carries the local date, time and zone offset.
			atom =  (A) getDateAtom((Date)key,atomBridge);
			break;
		case "VARCHAR":
			atom =  (A) atomBridge.createString(String.valueOf(key));
			break;
		case "VARINT":
			// Narrowed through intValue, which keeps only the low 32 bits, e.g. 4294967301 (2^32 +
			// 5) yields 5.
			atom =  (A) atomBridge.createInt(((BigInteger)key).intValue());
			break;
		case "TIMEUUID":
			atom =  (A) atomBridge.createString(String.valueOf(key));
			break;
		case "TEXT":
			atom =  (A) atomBridge.createString(String.valueOf(key));
			break;
		case "UUID":
			atom =  (A) atomBridge.createString(String.valueOf(key));
			break;
		case "TIME":
			// TIME elements arrive as a Long count of nanoseconds since midnight and come out as
			// formatted text.
			atom = (A) getTimeAtom((Long) key, atomBridge);
			break;
		default:
			break;
		}
		return atom;
	}

	@SuppressWarnings("unchecked")
	public static <A> A convertOptionalRequiredOutputData(String dataType,AtomBridge<A> atomBridge,Row row,String key) {
		A atom = null;
		switch(dataType) {
		case "BOOLEAN":
			atom =  (A) atomBridge.createBoolean(row.getBool(key));
			break;
		case "ASCII":
			atom =  (A) atomBridge.createString(row.getString(key));
			break;
		case "BIGINT":
			atom =  (A) atomBridge.createLong(row.getLong(key));
			break;
		case "COUNTER":
			atom =  (A) atomBridge.createLong(row.getLong(key));
			break;
		case "BLOB":
			// isNull is checked first because getBytes returns null for a null column and the
			// array() call would then throw.
			if(!row.isNull(key))
				atom =  (A) atomBridge.createBase64Binary(row.getBytes(key).array());
			break;
		case "DECIMAL":
			BigDecimal decimal = row.getDecimal(key);
			if(decimal!=null)
				atom =  (A) atomBridge.createDecimal(decimal);
			break;
		case "DOUBLE":
			atom =  (A) atomBridge.createDouble(row.getDouble(key));
			break;
		case "FLOAT":
			atom = (A) atomBridge.createFloat(row.getFloat(key));
			break;
		case "INET":
			if(!row.isNull(key))
				atom =  (A) atomBridge.createString(row.getInet(key).toString());
			break;
		case "INT":
			atom =  (A) atomBridge.createInt(row.getInt(key));
			break;
		case "TIMESTAMP":
			Date date = row.getTimestamp(key);
			if(date!=null)
				atom =  (A) getDateAtom(date,atomBridge);
			break;
		case "VARCHAR":
			atom =  (A) atomBridge.createString(row.getString(key));
			break;
		case "VARINT":
			if(!row.isNull(key))
				atom =  (A) atomBridge.createInt(row.getVarint(key).intValue());
			break;
		case "TIMEUUID":
			if(!row.isNull(key))
				atom =  (A) atomBridge.createString(row.getUUID(key).toString());
			break;
		case "TEXT":
			atom =  (A) atomBridge.createString(row.getString(key));
			break;
		case "UUID":
			if(!row.isNull(key))
				atom =  (A) atomBridge.createString(row.getUUID(key).toString());
			break;
		case "TIME":
			// getTime returns a primitive long of nanoseconds of day, which is boxed for
			// getTimeAtom.
			atom = (A) getTimeAtom(row.getTime(key), atomBridge);
			break;
		default:
			break;
		}
		return atom;
	}
	
	private static <A> A getDateAtom(Date date, AtomBridge<A> atomBridge) {
		// Calendar.getInstance uses the JVM default time zone, so all fields and the offset are
		// local to the JVM.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar months are zero-based, hence the +1. The offset is in minutes: in UTC+8 without
		// daylight time, (28800000 + 0) / 60000 = 480.
		A atom = (A) atomBridge.createDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND), null,
				(calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000);
		return atom;
	}

	/**
	 * 将nanosOfDay 转为时间格式的字符串
	 * @param time 为纳秒
	 */
	private static <A> A getTimeAtom(Long time, AtomBridge<A> atomBridge) {
		String timeValue = ParseUtils.formatTime(time);
		// The atom is created with createString, so the output holds the formatted text rather
		// than a typed time value.
		A atom = (A) atomBridge.createString(timeValue);
		return atom;
	}
}
