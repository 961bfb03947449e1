/*
 * Converts values read through the Cassandra driver into typed atoms for a schema-based output
 * tree. getDataType maps an upper-case CQL type name to a schema type name, and getClass maps it
 * to the Java class the driver returns. The three convert methods read a value from a Row column,
 * from a UDTValue field, or from a collection element that has already been taken out, and they
 * pick an AtomBridge factory by the same type names. Timestamp and date values go through private
 * helpers that use the JVM's default time zone, so the output depends on that setting. Type names
 * that no case covers give a null atom, not an error.
 */
package com.tibco.bw.palette.cassandra.runtime.query;

import com.datastax.driver.core.LocalDate;
import com.datastax.driver.core.ParseUtils;
import com.datastax.driver.core.Row;
import com.datastax.driver.core.UDTValue;
import com.datastax.driver.core.utils.Bytes;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.genxdm.typed.types.AtomBridge;

/**
 * Holds only static helpers and no fields, so no state is shared and the methods can be called in
 * any order.
 */
public class GenerateQueryOutputDataUtil {

    // Java class used by the driver for the given CQL type name; Object for anything else.
    public static Class getClass(String dataType) {
        Class classinstance = null;
        
        // String switch keys are case-sensitive, so only upper-case names match; for example,
        // "int" falls to the default and gives Object.class.
        switch(dataType) {
        case "ASCII":
            classinstance = String.class;
            break;
        case "BIGINT":
            classinstance = Long.class;
            break;
        case "BLOB":
            classinstance = ByteBuffer.class;
            break;
        case "BOOLEAN":
            classinstance = Boolean.class;
            break;
        case "COUNTER":
            classinstance = Long.class;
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
        case "INT":
            classinstance = Integer.class;
            break;
        case "TIMESTAMP":
            classinstance = Date.class;
            break;
        case "UUID":
            classinstance = UUID.class;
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
        case "INET":
            classinstance = InetAddress.class;
            break;
        case "DATE":
            classinstance = LocalDate.class;
            break;
        case "TEXT":
            classinstance = String.class;
            break;
        case "TINYINT":
            classinstance = Byte.class;
            break;
        case "SMALLINT":
            classinstance = Short.class;
            break;
        // TIME maps to Long, the type that getTimeAtom takes and that convertMapSetListOutputData
        // casts a TIME element to.
        case "TIME":
            classinstance = Long.class;
            break;
        default:
            classinstance = Object.class;
        }
        
        return classinstance;
    }
    
    
    // Schema type name for the given CQL type name; unknown types are treated as "udt".
    public static String getDataType(String dataTypeTemp) {
        String dataType = "";
        
        // Several CQL types collapse into one schema type: ASCII, VARCHAR, TEXT, UUID, TIMEUUID
        // and INET all become "string", which matches the converters below, since they turn UUID,
        // TIMEUUID and INET values into their text form.
        switch(dataTypeTemp) {
        case "ASCII":
            dataType = "string";
            break;
        case "BIGINT":
            dataType = "long";
            break;
        case "BLOB":
            dataType = "base64Binary";
            break;
        case "BOOLEAN":
            dataType = "boolean";
            break;
        case "COUNTER":
            dataType = "long";
            break;
        case "DECIMAL":
            dataType = "decimal";
            break;
        case "DOUBLE":
            dataType = "double";
            break;
        case "FLOAT":
            dataType= "float";
            break;
        case "INT":
            dataType = "int";
            break;
        case "TIMESTAMP":
            dataType = "dateTime";
            break;
        case "UUID":
            dataType = "string";
            break;
        case "VARCHAR":
            dataType = "string";
            break;
        // VARINT maps to "int", which matches the converters, since they pass the BigInteger to
        // createInt after calling intValue().
        case "VARINT":
            dataType = "int";
            break;
        case "TIMEUUID":
            dataType = "string";
            break;
        case "INET":
            dataType = "string";
            break;
        case "DATE":
            dataType = "date";
            break;
        case "TEXT":
            dataType = "string";
            break;
        case "TINYINT":
            dataType = "byte";
            break;
        case "SMALLINT":
            dataType = "short";
            break;
        case "TIME":
            dataType = "time";
            break;
        default:
            dataType = "udt";
        }
        
        return dataType;
    }
    
    /**
     * Reads one named field of a user-defined type value and wraps it in the matching atom kind.
     * Reads that return objects (bytes, decimal, timestamp, UUID, varint, inet, date) are checked
     * for null and leave the atom null when the value is absent. Primitive getters such as
     * getLong, getBool and getInt go straight to the bridge. With no default case, an unknown type
     * name returns null.
     */
    @SuppressWarnings("unchecked")
    public static <A> A convertOptionalRequiredOutputDataUDT(String dataType, AtomBridge<A> atomBridge, UDTValue row,
            String parameterName) {
        A atom = null;

        switch (dataType) {
        case "ASCII":
            atom = atomBridge.createString(row.getString(parameterName));
            break;
        case "BIGINT":
            atom = atomBridge.createLong(row.getLong(parameterName));
            break;
        case "BLOB":
            // Bytes.getArray pulls the buffer's content out as a byte array, which createHexBinary
            // then wraps.
            if (row.getBytes(parameterName) != null)
                atom = atomBridge.createHexBinary(Bytes.getArray(row.getBytes(parameterName)));
            break;
        case "BOOLEAN":
            atom = atomBridge.createBoolean(row.getBool(parameterName));
            break;
        case "COUNTER":
            atom = atomBridge.createLong(row.getLong(parameterName));
            break;
        case "DECIMAL":
            BigDecimal value = row.getDecimal(parameterName);
            if (value != null)
                atom = atomBridge.createDecimal(value);
            break;
        case "DOUBLE":
            atom = atomBridge.createDouble(row.getDouble(parameterName));
            break;
        case "FLOAT":
            atom = atomBridge.createFloat(row.getFloat(parameterName));
            break;
        case "INT":
            atom = atomBridge.createInt(row.getInt(parameterName));
            break;
        case "TIMESTAMP":
            Date date = row.getTimestamp(parameterName);
            if (date != null)
                atom = getDateAtom(date, atomBridge);
            break;
        case "UUID":
            // getUUID is called twice, once for the null test and once to format the value;
            // UUID.toString gives the standard hyphenated text.
            if (row.getUUID(parameterName) != null)
                atom = atomBridge.createString(row.getUUID(parameterName).toString());
            break;
        case "VARCHAR":
            atom = atomBridge.createString(row.getString(parameterName));
            break;
        case "VARINT":
            if (row.getVarint(parameterName) != null)
                atom = atomBridge.createInt(row.getVarint(parameterName).intValue());
            break;
        case "TIMEUUID":
            if (row.getUUID(parameterName) != null)
                atom = atomBridge.createString(row.getUUID(parameterName).toString());
            break;
        case "INET":
            if (row.getInet(parameterName) != null)
                atom = atomBridge.createString(row.getInet(parameterName).toString());
            break;
        case "DATE":
            LocalDate ldate = row.getDate(parameterName);
            if (ldate != null) {

                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                // Calendar months start at zero and LocalDate.getMonth starts at one, hence the
                // minus one; for example, 2020-03-15 becomes set(2020, 2, 15). Only year, month
                // and day are set, so the time of day stays at the current clock time, and
                // createDateAtom never reads it.
                c.set(ldate.getYear(), ldate.getMonth() - 1, ldate.getDay());

                if (ldate != null)
                    atom = createDateAtom(c.getTime(), atomBridge);

            }
            break;
        case "TEXT":
            atom = atomBridge.createString(row.getString(parameterName));
            break;
        case "TINYINT":
            atom = atomBridge.createByte(row.getByte(parameterName));
            break;
        case "SMALLINT":
            atom = atomBridge.createShort(row.getShort(parameterName));
            break;
        case "TIME":
            // row.getTime returns a primitive long, which is boxed here into the Long that
            // getTimeAtom expects.
            atom = getTimeAtom(row.getTime(parameterName), atomBridge);
            break;
        }

        return atom;
    }
    
    
    /**
     * Returns exactly what getUDTValue gives for the column, null included; the branch adds no
     * other outcome.
     */
    public static UDTValue getUDTValueFromResultSet(Row row, String parameterName) {
        UDTValue udtValue = row.getUDTValue(parameterName);
        
        if(udtValue != null) {
            return udtValue;
        } else {
            return null;
        }
        
    }
    
    
    /**
     * Converts one element of a map, set or list column, for which the driver has already built a
     * Java object. Each cast must match the class that getClass gives for the same name: a BIGINT
     * element must be a Long and a BLOB a ByteBuffer, or a ClassCastException is thrown. A null
     * element returns null before any cast.
     */
    @SuppressWarnings("unchecked")
    public static <A> A convertMapSetListOutputData(String dataType, AtomBridge<A> atomBridge, Object value) {
        A atom = null;
        if (value != null) {

            switch (dataType) {
            case "ASCII":
                // String.valueOf gives the toString form, so UUID, TIMEUUID and INET elements come
                // out as their usual text as well.
                atom = atomBridge.createString(String.valueOf(value));
                break;
            case "BIGINT":
                atom = atomBridge.createLong((Long) value);
                break;
            case "BLOB":
                atom = atomBridge.createHexBinary(Bytes.getArray((ByteBuffer) value));
                break;
            case "BOOLEAN":
                atom = atomBridge.createBoolean((Boolean) value);
                break;
            case "COUNTER":
                atom = atomBridge.createLong((Long) value);
                break;
            case "DECIMAL":
                atom = atomBridge.createDecimal((BigDecimal) value);
                break;
            case "DOUBLE":
                atom = atomBridge.createDouble((Double) value);
                break;
            case "FLOAT":
                atom = atomBridge.createFloat((Float) value);
                break;
            case "INT":
                atom = atomBridge.createInt((Integer) value);
                break;
            case "TIMESTAMP":
                atom = getDateAtom((Date) value, atomBridge);
                break;
            case "UUID":
                atom = atomBridge.createString(String.valueOf(value));
                break;
            case "VARCHAR":
                atom = atomBridge.createString(String.valueOf(value));
                break;
            case "VARINT":
                // The BigInteger is passed to createInt through intValue(), which matches the
                // "int" that getDataType gives for VARINT.
                atom = atomBridge.createInt(((BigInteger) value).intValue());
                break;
            case "TIMEUUID":
                atom = atomBridge.createString(String.valueOf(value));
                break;
            case "INET":
                atom = atomBridge.createString(String.valueOf(value));
                break;
            case "DATE":
                LocalDate ldate = (LocalDate) value;

                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                // Same month shift as in the other date paths; for example, a LocalDate of
                // 2021-12-31 becomes set(2021, 11, 31).
                c.set(ldate.getYear(), ldate.getMonth() - 1, ldate.getDay());
                if (ldate != null)
                    atom = createDateAtom(c.getTime(), atomBridge);
                break;
            case "TEXT":
                atom = atomBridge.createString(String.valueOf(value));
                break;
            case "TINYINT":
                atom = atomBridge.createByte((Byte) value);
                break;
            case "SMALLINT":
                atom = atomBridge.createShort((Short) value);
                break;
            case "TIME":
                // TIME elements are cast to Long, which matches getClass, and are then formatted
                // by getTimeAtom.
                atom = getTimeAtom((Long) value, atomBridge);
                break;

            }
        }

        return atom;
    }


    /**
     * Reads one column of a result row by name and wraps it in the matching atom. It covers the
     * same type names and the same null handling as the UDT variant, so the two should be changed
     * together when a type is added.
     */
    public static <A> A convertOptionalRequiredOutputData(String dataType, final AtomBridge<A> atomBridge, Row row,
            String parameterName) {
        A atom = null;

        switch (dataType) {
        case "ASCII":
            atom = atomBridge.createString(row.getString(parameterName));
            break;
        case "BIGINT":
            atom = atomBridge.createLong(row.getLong(parameterName));
            break;
        case "BLOB":
            // The array behind the returned buffer is what createHexBinary receives.
            if (row.getBytes(parameterName) != null)
                atom = atomBridge.createHexBinary(row.getBytes(parameterName).array());
            break;
        case "BOOLEAN":
            atom = atomBridge.createBoolean(row.getBool(parameterName));
            break;
        case "COUNTER":
            atom = atomBridge.createLong(row.getLong(parameterName));
            break;
        case "DECIMAL":
            BigDecimal value = row.getDecimal(parameterName);
            if (value != null)
                atom = atomBridge.createDecimal(value);
            break;
        case "DOUBLE":
            atom = atomBridge.createDouble(row.getDouble(parameterName));
            break;
        case "FLOAT":
            atom = atomBridge.createFloat(row.getFloat(parameterName));
            break;
        case "INT":
            atom = atomBridge.createInt(row.getInt(parameterName));
            break;
        case "TIMESTAMP":
            Date date = row.getTimestamp(parameterName);
            if (date != null)
                atom = getDateAtom(date, atomBridge);
            break;
        case "UUID":
            if (row.getUUID(parameterName) != null)
                atom = atomBridge.createString(row.getUUID(parameterName).toString());
            break;
        case "VARCHAR":
            atom = atomBridge.createString(row.getString(parameterName));
            break;
        case "VARINT":
            if (row.getVarint(parameterName) != null)
                atom = atomBridge.createInt(row.getVarint(parameterName).intValue());
            break;
        case "TIMEUUID":
            if (row.getUUID(parameterName) != null)
                atom = atomBridge.createString(row.getUUID(parameterName).toString());
            break;
        case "INET":
            if (row.getInet(parameterName) != null)
                atom = atomBridge.createString(row.getInet(parameterName).toString());
            break;
        case "DATE":
            LocalDate ldate = row.getDate(parameterName);

            // Only a present date is converted; a null column leaves the atom null, as the other
            // object-typed cases do.
            if (ldate != null) {
                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                // For example, LocalDate 1999-01-01 becomes set(1999, 0, 1), and createDateAtom
                // adds one to the month again when it reads the fields back.
                c.set(ldate.getYear(), ldate.getMonth() - 1, ldate.getDay());
                atom = createDateAtom(c.getTime(), atomBridge);
            }
            break;
        case "TEXT":
            atom = atomBridge.createString(row.getString(parameterName));
            break;
        case "TINYINT":
            atom = atomBridge.createByte(row.getByte(parameterName));
            break;
        case "SMALLINT":
            atom = atomBridge.createShort(row.getShort(parameterName));
            break;
        case "TIME":
            atom = getTimeAtom(row.getTime(parameterName), atomBridge);
            break;

        }

        return atom;
    }
    
    
    /**
     * Builds a date atom from a Date by reading year, month (shifted back to start at one) and day
     * in the default zone. The zone argument is the total offset in minutes, standard plus
     * daylight, taken at that date; for example, a ZONE_OFFSET of 3600000 and a DST_OFFSET of
     * 3600000 give (3600000 + 3600000) / 60000 = 120.
     */
    private static <A> A createDateAtom(Date date, AtomBridge<A> atomBridge) {

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        calendar.setTime(date);
        @SuppressWarnings("unchecked")
        A atom = atomBridge.createDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / (60 * 1000));
        return atom;
    }

    /**
     * Builds a dateTime atom from a Date, with fields down to milliseconds read in the default
     * zone. The offset comes from TimeZone.getOffset at that instant, which already includes
     * daylight saving; for example, a +05:30 zone gives 19800000 / 60000 = 330 minutes. A null is
     * passed for the argument that follows the milliseconds.
     */
    private static <A> A getDateAtom(Date date, AtomBridge<A> atomBridge) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        TimeZone defaultTZ = TimeZone.getDefault();
        // Setting the zone after setTime keeps the same instant and only changes how fields are
        // computed, so the hour and minute agree with the offset worked out below.
        calendar.setTimeZone(defaultTZ);
        int dstOffsetMins = defaultTZ.getOffset(date.getTime()) / (1000 * 60);
        @SuppressWarnings("unchecked")
        A atom = atomBridge.createDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND), null, dstOffsetMins);
        return atom;
    }

    
    // Time values are nanoseconds since midnight; they are rendered as a formatted string.
    private static <A> A getTimeAtom(Long time, AtomBridge<A> atomBridge) {
        // ParseUtils.formatTime takes a long, so the Long is unboxed here. Callers pass either the
        // primitive from getTime or a collection element already known to be non-null.
        String timeValue = ParseUtils.formatTime(time);
        @SuppressWarnings("unchecked")
        A atom = atomBridge.createString(timeValue);
        return atom;
    }
}
