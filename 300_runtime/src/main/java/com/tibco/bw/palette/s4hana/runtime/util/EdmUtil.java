/*
 * Converts raw request values into Java objects that match the EDM simple types of an entity set's
 * properties, rewriting the caller's map in place. It also opens an HTTP response stream, with
 * gzip decoding when needed. parseInputData and postParseInputData walk the map the same way but
 * use different text formats for date and time types. postParseInputData hands each value to
 * adjustPropertyType and keeps the original when that returns null. EDM lookup failures and
 * date-pattern parse errors become S4PluginException. Number, GUID and ISO-8601 parse errors are
 * not caught and propagate as unchecked exceptions.
 */
package com.tibco.bw.palette.s4hana.runtime.util;

import com.tibco.bw.palette.s4hana.runtime.S4PluginException;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.apache.olingo.odata2.api.edm.EdmEntitySet;
import org.apache.olingo.odata2.api.edm.EdmEntityType;
import org.apache.olingo.odata2.api.edm.EdmException;
import org.apache.olingo.odata2.api.edm.EdmSimpleType;
import org.apache.olingo.odata2.api.edm.EdmTyped;
import org.apache.olingo.odata2.core.edm.EdmBinary;
import org.apache.olingo.odata2.core.edm.EdmBoolean;
import org.apache.olingo.odata2.core.edm.EdmByte;
import org.apache.olingo.odata2.core.edm.EdmDateTime;
import org.apache.olingo.odata2.core.edm.EdmDateTimeOffset;
import org.apache.olingo.odata2.core.edm.EdmDecimal;
import org.apache.olingo.odata2.core.edm.EdmDouble;
import org.apache.olingo.odata2.core.edm.EdmGuid;
import org.apache.olingo.odata2.core.edm.EdmInt16;
import org.apache.olingo.odata2.core.edm.EdmInt32;
import org.apache.olingo.odata2.core.edm.EdmInt64;
import org.apache.olingo.odata2.core.edm.EdmSByte;
import org.apache.olingo.odata2.core.edm.EdmSingle;
import org.apache.olingo.odata2.core.edm.EdmString;
import org.apache.olingo.odata2.core.edm.EdmTime;

public final class EdmUtil {

    /**
     * Static helpers only; the private constructor blocks instantiation.
     */
    private EdmUtil() {

    }

    /**
     * Replaces each value whose key names a simple-typed property with a typed object parsed from
     * String.valueOf(value). Keys with no matching property, or whose property is not simple, are
     * left as they are. data.put is only called for keys already present, which changes no map
     * structure and is therefore allowed during the entrySet loop. A null value becomes the text
     * "null": for Boolean that yields false, and for numeric types it throws
     * NumberFormatException.
     */
    public static void parseInputData(EdmEntitySet entitySet, Map<String, Object> data) throws S4PluginException {

        try {
            EdmEntityType entityType = entitySet.getEntityType();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String name = entry.getKey();
                Object value = entry.getValue();

                EdmTyped edmTyped = entityType.getProperty(name);

                if (edmTyped != null && edmTyped.getType() instanceof EdmSimpleType) {
                    EdmSimpleType edmType = (EdmSimpleType) edmTyped.getType();

                    if (edmType instanceof EdmBinary) {
                        // Uses the bytes of the text in the platform default charset; the text is
                        // not decoded.
                        byte[] obj = String.valueOf(value).getBytes();
                        data.put(name, obj);
                    } else if (edmType instanceof EdmBoolean) {
                        Boolean obj = new Boolean(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmByte) {
                        // EDM Byte is unsigned (0 to 255), so it is held in a Short. "200" fits
                        // here but would overflow the Byte used for SByte.
                        Short obj = new Short(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmDateTime) {
                        // Expects ISO-8601 local date-time text with no offset and reads it in the
                        // JVM default time zone, so the resulting instant depends on where the
                        // runtime runs.
                        LocalDateTime ldt = LocalDateTime.parse(String.valueOf(value));
                        ZonedDateTime zdt = ldt.atZone(ZoneId.systemDefault());
                        Date obj = Date.from(zdt.toInstant());
                        data.put(name, obj);
                    } else if (edmType instanceof EdmDateTimeOffset) {
                        // The offset in the text fixes the instant, so the result is independent
                        // of the JVM time zone.
                        OffsetDateTime odt = OffsetDateTime.parse(String.valueOf(value));
                        Date obj = Date.from(odt.toInstant());
                        data.put(name, obj);
                    } else if (edmType instanceof EdmDecimal) {
                        BigDecimal obj = new BigDecimal(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmDouble) {
                        Double obj = new Double(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmGuid) {
                        UUID obj = UUID.fromString(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmInt16) {
                        Short obj = new Short(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmInt32) {
                        Integer obj = new Integer(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmInt64) {
                        Long obj = new Long(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmSByte) {
                        Byte obj = new Byte(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmSingle) {
                        Float obj = new Float(String.valueOf(value));
                        data.put(name, obj);
                    } else if (edmType instanceof EdmString) {
                        // Only this branch keeps null as null; every other branch turns null into
                        // the text "null".
                        String obj = value == null ? null : String.valueOf(value);
                        data.put(name, obj);
                    } else if (edmType instanceof EdmTime) {
                        // ISO-8601 duration converted to milliseconds
                        Duration duration = Duration.parse(String.valueOf(value));
                        // For example, "PT1H30M" gives 5400000 milliseconds.
                        Long obj = duration.toMillis();
                        data.put(name, obj);
                    }

                }
            }
        } catch (EdmException ex) {
            throw new S4PluginException(ex.getMessage());
        }
    }


    /**
     * Same walk as parseInputData, but only Binary is converted inline; every other simple type
     * goes through adjustPropertyType. Its date and time branches use compact patterns and produce
     * Calendar objects instead of Date or Long. When adjustPropertyType returns null (a null
     * String value, or a simple type it has no branch for), the existing entry is left unchanged.
     */
    public static void postParseInputData(EdmEntitySet entitySet, Map<String, Object> data) throws S4PluginException {

        try {
            EdmEntityType entityType = entitySet.getEntityType();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String name = entry.getKey();
                Object value = entry.getValue();

                EdmTyped edmTyped = entityType.getProperty(name);

                if (edmTyped != null && edmTyped.getType() instanceof EdmSimpleType) {
                    EdmSimpleType edmType = (EdmSimpleType) edmTyped.getType();

                    if (edmType instanceof EdmBinary) {
                        byte[] obj = String.valueOf(value).getBytes();
                        data.put(name, obj);
                    } else {
                        Object obj = adjustPropertyType(edmTyped, value);
                        if (obj != null) {
                            data.put(name, obj);
                        }
                    }
                }
            }
        } catch (EdmException ex) {
            throw new S4PluginException(ex.getMessage());
        }
    }


    /**
     * Returns a typed object for one property, or null when the type is not simple or matches no
     * branch. Each date and time branch builds its own SimpleDateFormat, so no formatter instance
     * is shared between calls. ParseException is wrapped in S4PluginException.
     */
    private static Object adjustPropertyType(EdmTyped edmTyped, Object value) throws S4PluginException {
        SimpleDateFormat sdf;
        Object obj = null;

        try {
            if (edmTyped.getType() instanceof EdmSimpleType) {

                EdmSimpleType edmType = (EdmSimpleType) edmTyped.getType();

                if (edmType instanceof EdmBoolean) {
                    obj = new Boolean(String.valueOf(value));
                } else if (edmType instanceof EdmByte) {
                    obj = new Short(String.valueOf(value));
                } else if (edmType instanceof EdmDateTime) {
                    sdf = new SimpleDateFormat();
                    // The pattern has no zone field, so the text is read in the JVM default time
                    // zone. The result is returned as a Calendar in that same zone.
                    sdf.applyPattern("yyyyMMdd'T'HH:mm:ss");
                    Date date = sdf.parse(String.valueOf(value));
                    Calendar calendar = GregorianCalendar.getInstance();
                    calendar.setTime(date);
                    obj = calendar;
                } else if (edmType instanceof EdmDateTimeOffset) {
                    sdf = new SimpleDateFormat();
                    // The X field requires an ISO offset such as Z or +01 in the text, and that
                    // offset decides the instant. The returned Calendar still uses the JVM default
                    // zone, because only the parsed Date is copied into it.
                    sdf.applyPattern("yyyyMMdd'T'HH:mm:ssX");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = sdf.parse(String.valueOf(value));
                    Calendar calendar = GregorianCalendar.getInstance();
                    calendar.setTime(date);
                    obj = calendar;
                } else if (edmType instanceof EdmDecimal) {
                    obj = new BigDecimal(String.valueOf(value));
                } else if (edmType instanceof EdmDouble) {
                    obj = new Double(String.valueOf(value));
                } else if (edmType instanceof EdmGuid) {
                    obj = UUID.fromString(String.valueOf(value));
                } else if (edmType instanceof EdmInt16) {
                    obj = new Short(String.valueOf(value));
                } else if (edmType instanceof EdmInt32) {
                    obj = new Integer(String.valueOf(value));
                } else if (edmType instanceof EdmInt64) {
                    obj = new Long(String.valueOf(value));
                } else if (edmType instanceof EdmSByte) {
                    obj = new Byte(String.valueOf(value));
                } else if (edmType instanceof EdmSingle) {
                    obj = new Float(String.valueOf(value));
                } else if (edmType instanceof EdmString) {
                    obj = value == null ? null : String.valueOf(value);
                } else if (edmType instanceof EdmTime) {
                    sdf = new SimpleDateFormat();
                    // Time of day only: "133000" yields 13:30:00 with the formatter's default date
                    // part, returned inside a Calendar.
                    sdf.applyPattern("HHmmss");
                    Date date = sdf.parse(String.valueOf(value));
                    Calendar calendar = GregorianCalendar.getInstance();
                    calendar.setTime(date);
                    obj = calendar;
                }
            }

            return obj;

        } catch (EdmException ex) {
            throw new S4PluginException(ex.getMessage());
        } catch (ParseException ex) {
            throw new S4PluginException(ex.getMessage());
        }
    }

    /**
     * Wraps the stream in a GZIPInputStream only when Content-Encoding is exactly "gzip", compared
     * case-sensitively; a null or other encoding returns the raw stream. The caller must close the
     * returned stream. getInputStream throws IOException for error responses, and the GZIP wrapper
     * reads the header at once, so malformed gzip data fails here.
     */
    public static InputStream getResponseInputStream(HttpURLConnection connection) throws IOException {
        InputStream response = null;

        if ("gzip".equals(connection.getContentEncoding())) {
            response = new GZIPInputStream(connection.getInputStream());
        } else {
            response = connection.getInputStream();
        }

        return response;

    }


}
