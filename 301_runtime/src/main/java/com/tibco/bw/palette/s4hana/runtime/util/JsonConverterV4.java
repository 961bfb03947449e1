/*
 * Rewrites a property map in place so that each value has the Java type expected by the matching
 * primitive property of the OData entity set's entity type. For each entry it looks up the
 * property by key. It turns the value into a string and parses that string into the type chosen by
 * an instanceof chain on the primitive type. Entries with no matching property, or with a
 * non-primitive type, are left untouched. Parse failures escape as unchecked exceptions, while
 * EdmException is wrapped in S4PluginException.
 */
package com.tibco.bw.palette.s4hana.runtime.util;

import com.tibco.bw.palette.s4hana.runtime.S4PluginException;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;

import org.apache.olingo.commons.api.edm.EdmEntitySet;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmException;
import org.apache.olingo.commons.api.edm.EdmPrimitiveType;
import org.apache.olingo.commons.api.edm.EdmTyped;
import org.apache.olingo.commons.core.edm.primitivetype.EdmBinary;
import org.apache.olingo.commons.core.edm.primitivetype.EdmBoolean;
import org.apache.olingo.commons.core.edm.primitivetype.EdmByte;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDate;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDateTimeOffset;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDecimal;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDouble;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDuration;
import org.apache.olingo.commons.core.edm.primitivetype.EdmGuid;
import org.apache.olingo.commons.core.edm.primitivetype.EdmInt16;
import org.apache.olingo.commons.core.edm.primitivetype.EdmInt32;
import org.apache.olingo.commons.core.edm.primitivetype.EdmInt64;
import org.apache.olingo.commons.core.edm.primitivetype.EdmSByte;
import org.apache.olingo.commons.core.edm.primitivetype.EdmSingle;
import org.apache.olingo.commons.core.edm.primitivetype.EdmString;
import org.apache.olingo.commons.core.edm.primitivetype.EdmTimeOfDay;

public final class JsonConverterV4 {
	
    /**
     * Private so the class is used only through its static method.
     */
    private JsonConverterV4(){}
	
    /**
     * Converts values in the caller's map directly, so the caller sees typed values after the call
     * returns; nothing is returned.
     */
    public static void convert(EdmEntitySet edmEntitySet, Map<String,Object> map) throws S4PluginException  {
        EdmEntityType entityType = null;
        String propertyName = null;
        Object property = null;
        EdmTyped entityProperty = null;
        EdmPrimitiveType edmPrimitiveType = null;
        try {
            entityType = edmEntitySet.getEntityType();
            // Each put replaces the value of a key that already exists, so the map's structure
            // does not change while the entry set is being iterated.
            for(Map.Entry<String, Object> entry : map.entrySet()) {
                propertyName = entry.getKey();
                property = entry.getValue();
                // A null result means the key is not a property of the entity type, and the value
                // is kept as given.
                entityProperty = entityType.getProperty(propertyName);
                if(entityProperty != null && entityProperty.getType() instanceof EdmPrimitiveType) {
                    edmPrimitiveType = (EdmPrimitiveType)entityProperty.getType();
                    if(edmPrimitiveType instanceof EdmBinary) {
                       // Uses the platform default charset, so the bytes are the text's encoded
                       // form, not decoded data.
                       byte[] binaryData = String.valueOf(property).getBytes();
                        map.put(propertyName, binaryData);
                    }
                    else if(edmPrimitiveType instanceof	EdmBoolean) {
                        // Only "true" in any letter case gives true, so "yes", "1" or a null value
                        // (which becomes "null") all give false.
                        Boolean booleanData = new Boolean(String.valueOf(property));
                        map.put(propertyName, booleanData);
                    }
                    else if(edmPrimitiveType instanceof	EdmByte) {
                        // The value is held as a Short, since the unsigned byte type can exceed
                        // the signed Java byte range.
                        Short byteData = new Short(String.valueOf(property));
                        map.put(propertyName, byteData);
                    }
                    else if(edmPrimitiveType instanceof	EdmDate) {
                        // Date, DateTimeOffset and TimeOfDay values pass through with whatever
                        // object type they arrived as.
                        map.put(propertyName, property);
                    }
                    else if(edmPrimitiveType instanceof	EdmDateTimeOffset) {
                        map.put(propertyName, property);
                    }
                    else if(edmPrimitiveType instanceof	EdmDecimal) {
                        BigDecimal decimalData = new BigDecimal(String.valueOf(property));
                        map.put(propertyName, decimalData);
                    }
                    else if(edmPrimitiveType instanceof	EdmDouble) {
                        Double doubleData = new Double(String.valueOf(property));
                        map.put(propertyName, doubleData);
                    }
                    else if(edmPrimitiveType instanceof	EdmDuration) {
                        // The duration must be a plain number, for example "3.5" gives 3.5, while
                        // text such as "PT3S" throws NumberFormatException.
                        BigDecimal decimalData = new BigDecimal(String.valueOf(property));
                        map.put(propertyName, decimalData);
                    }
                    else if(edmPrimitiveType instanceof	EdmGuid) {
                        // UUID.fromString needs the hyphenated five-group form and throws
                        // IllegalArgumentException otherwise.
                        UUID uuidData = UUID.fromString(String.valueOf(property));
                        map.put(propertyName, uuidData);
                    }
                    else if(edmPrimitiveType instanceof	EdmInt16) {
                        Short shortData = new Short(String.valueOf(property));
                        map.put(propertyName, shortData);
                    }
                    else if(edmPrimitiveType instanceof	EdmInt32) {
                        Integer integerData = new Integer(String.valueOf(property));
                        map.put(propertyName, integerData);
                    }
                    else if(edmPrimitiveType instanceof	EdmInt64) {
                        Long longData = new Long(String.valueOf(property));
                        map.put(propertyName, longData);
                    }
                    else if(edmPrimitiveType instanceof	EdmSByte) {
                        // The signed byte range is -128 to 127, so "200" throws
                        // NumberFormatException.
                        Byte byteData = new Byte(String.valueOf(property));
                        map.put(propertyName, byteData);
                    }
                    else if(edmPrimitiveType instanceof	EdmSingle) {
                        Float floatData = new Float(String.valueOf(property));
                        map.put(propertyName, floatData);
                    }
                    else if(edmPrimitiveType instanceof	EdmString) {
                        // A null value becomes the four-letter text "null" rather than staying
                        // null.
                        String stringData = String.valueOf(property);
                        map.put(propertyName, stringData);
                    }
                    else if(edmPrimitiveType instanceof	EdmTimeOfDay) {
                        map.put(propertyName, property);
                    }
                }
            }
        }
        catch (EdmException ex) {
            // Only the message text is carried over into the plugin exception.
            throw new S4PluginException(ex.getMessage());
        }
    }
}
