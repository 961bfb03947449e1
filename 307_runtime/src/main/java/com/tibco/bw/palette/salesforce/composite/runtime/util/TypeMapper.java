/*
 * Converts the text of a typed XML element into a Java value based on its schema native type.
 * getNativeType reads the first typed atom of the element, or assumes STRING when there is none.
 * getTypedValue then tests the type against the constants in a fixed order through isSameType and
 * parses the text accordingly. Blank text gives null for every parsed type. Each constant pairs a
 * NativeType with its QName.
 */
package com.tibco.bw.palette.salesforce.composite.runtime.util;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.types.NativeType;

/**
 * Constant names such as String, Boolean, Integer and Double shadow the java.lang classes inside
 * this enum, so code here refers to the constants by those names. toInteger and isSameType rely on
 * that.
 */
public enum TypeMapper {

    String {
        @Override
        public QName getQName() {
            return NativeType.STRING.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.STRING;
        }
    },
    Boolean {
        @Override
        public QName getQName() {
            return NativeType.BOOLEAN.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.BOOLEAN;
        }
    },
    Int {
        @Override
        public QName getQName() {
            return NativeType.INT.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.INT;
        }
    }, Double {
        @Override
        public QName getQName() {
            return NativeType.DOUBLE.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.DOUBLE;
        }
    }, Decimal {
        @Override
        public QName getQName() {
            return NativeType.DECIMAL.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.DECIMAL;
        }
    }, DATE {
        @Override
        public QName getQName() {
            return NativeType.DATE.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.DATE;
        }
    }, DATETIME {
        @Override
        public QName getQName() {
            return NativeType.DATETIME.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.DATETIME;
        }
    }, Time {
        @Override
        public QName getQName() {
            return NativeType.TIME.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.TIME;
        }
    }, BASE64_BINARY {
        @Override
        public QName getQName() {
            return NativeType.BASE64_BINARY.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.BASE64_BINARY;
        }
    }, Integer {
        @Override
        public QName getQName() {
            return NativeType.INTEGER.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.INTEGER;
        }
    }, BYTE {
        @Override
        public QName getQName() {
            return NativeType.BYTE.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.BYTE;
        }
    }, UNTYPED {
        @Override
        public QName getQName() {
            return NativeType.UNTYPED.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.UNTYPED;
        }
    },
    UNTYPED_ATOMIC {
        @Override
        public QName getQName() {
            return NativeType.UNTYPED_ATOMIC.toQName();
        }
        @Override
        public NativeType getNT() {
            return NativeType.UNTYPED_ATOMIC;
        }
    },
    SObject {
        @Override
        public QName getQName() {
            // A QName with no namespace whose local part is the sobject namespace string. getNT
            // returns null, so this constant has no native type to match against.
            return new QName(null, "urn:sobject.comp.sforce.com");
        }
        @Override
        public NativeType getNT() {
            return null;
        }
    };

    /**
     * Patterns handed to DateUtils for the date, dateTime and time branches of getTypedValue.
     */
    private static final String XSD_DATE_FORMAT = "yyyy-MM-dd";
    private static final String XSD_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String XSD_TIME_FORMAT = "HH:mm:ss";

    public abstract QName getQName();

    public abstract NativeType getNT();

    /**
     * Returns null for null or blank input, and throws IllegalArgumentException when the element
     * has no native type or its type matches no branch. Parse failures such as
     * NumberFormatException from the numeric constructors propagate unchanged.
     */
    public static <N> Object getTypedValue(N elementNode, String strValue,
            ProcessingContext<N> pcx) throws IllegalArgumentException {

       NativeType nativeType = getNativeType(elementNode, pcx);

        if (nativeType == null) {
            StringBuffer errorMsg = new StringBuffer(
                    "No match SmType from SOAP input. ");
            Model<N> model = pcx.getModel();
            String schemaTypeName = model.getLocalName(elementNode);
            // The hint is based on the element's local name, despite the variable name.
            if ("TIBQueryResultTIB".equals(schemaTypeName)
                    || "QueryResult".equals(schemaTypeName)) {
                errorMsg
                        .append("This is probably because the activity is trying to do the operation with a nested sObject.");
            }
            throw new IllegalArgumentException(errorMsg.toString());
        }

     // String keeps whitespace-only text as is, because only exactly "" maps to null. So "  " is
     // returned unchanged, unlike the trimmed checks in the numeric branches.
     if (String.isSameType(nativeType)) {
                return strValue == null || "".equals(strValue) ? null
            : strValue;
        } else if (Boolean.isSameType(nativeType)) {
            // "true" in any case or "1", ignoring surrounding whitespace, gives true; any other
            // text gives false.
            return strValue == null || "".equals(strValue.trim()) ? null
                    : new Boolean("true".equalsIgnoreCase(strValue.trim())
                            || "1".equals(strValue.trim()));
        } else if (BYTE.isSameType(nativeType)) {
            // Parsed by the Byte constructor, so values outside -128..127 such as "200" throw
            // NumberFormatException.
            return strValue == null || "".equals(strValue.trim()) ? null
                    : new Byte(strValue);
        } else if (Integer.isSameType(nativeType)) {
            // Text within the int range gives an Integer, larger values give a BigInteger; text
            // with a fraction throws NumberFormatException.
            return strValue == null || "".equals(strValue.trim()) ? null
                    : toInteger(strValue);
        } else if (Double.isSameType(nativeType)) {
            return strValue == null || "".equals(strValue.trim()) ? null
                    : new Double(strValue);
        } else if (Decimal.isSameType(nativeType)) {
            // Decimal is parsed into a Double too, so "0.1" yields the binary double nearest 0.1
            // rather than an exact decimal.
            return strValue == null || "".equals(strValue.trim()) ? null
                    : new Double(strValue);
        } else if (DATE.isSameType(nativeType)) {
            // Date text and the yyyy-MM-dd pattern are passed to DateUtils.dateHandle.
            return strValue == null || "".equals(strValue.trim()) ? null
                    : DateUtils.dateHandle(strValue, XSD_DATE_FORMAT);
        } else if (DATETIME.isSameType(nativeType)) {
            return strValue == null || "".equals(strValue.trim()) ? null
                    : DateUtils.dateTimeHandle(strValue, XSD_DATETIME_FORMAT);
        } else if (Int.isSameType(nativeType)) {
            return strValue == null || "".equals(strValue.trim()) ? null
                    : new Integer(strValue);
        } else if (Time.isSameType(nativeType)) {
            // Time values go through the same dateTimeHandle helper as DATETIME, using the
            // HH:mm:ss pattern.
            return strValue == null || "".equals(strValue.trim()) ? null
                    : DateUtils.dateTimeHandle(strValue, XSD_TIME_FORMAT);
        } else if (BASE64_BINARY.isSameType(nativeType)) {
            // Base64 text is returned undecoded.
            return strValue == null || "".equals(strValue.trim()) ? null
                    : strValue;
        } else if (UNTYPED.isSameType(nativeType) || 
        		UNTYPED_ATOMIC.isSameType(nativeType)) {
            // Untyped content keeps surrounding whitespace, like the String branch.
            return strValue == null || "".equals(strValue) ? null
                    : strValue;
        }

        // Reached for native types none of the branches accept, for example a type not listed
        // above.
        throw new IllegalArgumentException(
                "No match SmType from SOAP input.");
    }

    /**
     * Uses the typed context with a null argument and only the first atom of the typed value, so
     * for a list-typed element the first item decides the type.
     */
    private static <N> NativeType getNativeType(N eleNode, ProcessingContext<N> pcx) {
        TypedModel<N, Object> typeModel = pcx.getTypedContext(null).getModel();
        Object atom = null;
        if (typeModel.getValue(eleNode).iterator().hasNext()) {
            atom = typeModel.getValue(eleNode).iterator().next();
            NativeType nativeType = pcx.getTypedContext(null).getAtomBridge().getNativeType(atom);

            return nativeType;
        } else {
            // An element with no typed atoms, such as an empty one, is treated as a string.
            return NativeType.STRING; // no typed value: treat as string
        }

    }

    private static Object toInteger(String text) {
        BigInteger value = new BigInteger(text);
        // bitLength excludes the sign bit, so "2147483647" and "-2147483648" (bitLength 31) give
        // Integer, while "2147483648" (bitLength 32) gives BigInteger.
        return value.bitLength() < 32 ? (Object) new Integer(value.intValue()) : value;
    }

    /**
     * True when the value's type is this constant's type or derives from it. A derived type
     * therefore takes the first branch in getTypedValue whose constant it satisfies.
     */
    private boolean isSameType(NativeType test) {
        return test.isA(getNT());
    }

}
