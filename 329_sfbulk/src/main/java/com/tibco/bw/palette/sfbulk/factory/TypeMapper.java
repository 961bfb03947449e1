/*
 * Maps the XSD native types that genxdm reports for input elements to the Java values used for
 * sObject fields. Each constant pairs a genxdm NativeType with its QName. getTypedValue asks
 * getNativeType for the type of the element's first atom, then tries the constants in a fixed
 * order through isSameType and parses the element's text into the matching Java type. Blank input
 * turns into null, which tells the caller to leave the field out.
 */
package com.tibco.bw.palette.sfbulk.factory;

import com.tibco.bw.palette.sfbulk.soap.DateUtils;

import java.util.Base64;

import javax.xml.namespace.QName;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.types.NativeType;

/**
 * Mapping of the SOAP input types to the XSD native types
 * 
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
    },
    Double {
        @Override
        public QName getQName() {
            return NativeType.DOUBLE.toQName();
        }

		@Override
		public NativeType getNT() {
			return NativeType.DOUBLE;
		}
    },
    Decimal {
        @Override
        public QName getQName() {
            return NativeType.DECIMAL.toQName();
        }
        
        @Override
		public NativeType getNT() {
			return NativeType.DECIMAL;
		}
    },
    DATE {
        @Override
        public QName getQName() {
            return NativeType.DATE.toQName();
        }
        
        @Override
		public NativeType getNT() {
			return NativeType.DATE;
		}
    },
    DATETIME {
        @Override
        public QName getQName() {
            return NativeType.DATETIME.toQName();
        }
        
        @Override
		public NativeType getNT() {
			return NativeType.DATETIME;
		}
    },
    Time {
        @Override
        public QName getQName() {
            return NativeType.TIME.toQName();
        }
        
        @Override
		public NativeType getNT() {
			return NativeType.TIME;
		}
    },

    BASE64_BINARY {
        @Override
        public QName getQName() {
            return NativeType.BASE64_BINARY.toQName();
        }
        
        @Override
		public NativeType getNT() {
			return NativeType.BASE64_BINARY;
		}
    },
    Integer {
        @Override
        public QName getQName() {
            return NativeType.INTEGER.toQName();
        }
        
        @Override
		public NativeType getNT() {
			return NativeType.INTEGER;
		}
    },
    BYTE {
        @Override
        public QName getQName() {
            return NativeType.BYTE.toQName();
        }
        
        @Override
		public NativeType getNT() {
			return NativeType.BYTE;
		}
    },
    UNTYPED {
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
    /**
     * Stands for a nested sObject: its QName has only the local name sObject and getNT gives null.
     */
    SObject {
        @Override
        public QName getQName() {
            return new QName(null,
                             "sObject");
        }
        
        @Override
		public NativeType getNT() {
			return null;
		}
    };

    /**
     * Patterns handed to DateUtils for date, dateTime and time fields.
     */
    private static final String XSD_DATE_FORMAT = "yyyy-MM-dd";
    private static final String XSD_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String XSD_TIME_FORMAT = "HH:mm:ss";

    public abstract QName getQName();
    
    public abstract NativeType getNT();

    /**
     * Reads the element's typed value and returns the native type of its first atom, for example
     * INT for an xs:int element; an element with no atoms counts as STRING.
     */
    private static <N> NativeType getNativeType(N eleNode,
                                                ProcessingContext<N> pcx) {
        TypedModel<N, Object> typeModel = pcx.getTypedContext(null).getModel();
        Object atom = null;
        if(typeModel.getValue(eleNode).iterator().hasNext()) {
            atom = typeModel.getValue(eleNode).iterator().next();
            NativeType nativeType = pcx.getTypedContext(null).getAtomBridge().getNativeType(atom);
            return nativeType;
        } else {
            return NativeType.STRING;
        }

    }

    /**
     * Branches are tried in order and each matches through isA, so the first one the native type
     * satisfies decides the Java type returned. Non-numeric text in a numeric field throws
     * NumberFormatException from the constructor, which is itself an IllegalArgumentException like
     * the other failures here.
     */
    public static <N> Object getTypedValue(N elementNode,
                                           String strValue,
                                           ProcessingContext<N> pcx)
                                                                    throws IllegalArgumentException {
        NativeType nativeType = getNativeType(elementNode,
                                              pcx);
        // A null native type is rejected, with an extra hint when the element is named like a
        // query result, since that points to a nested sObject.
        if(nativeType == null) {
            StringBuffer errorMsg = new StringBuffer("No match SmType from SOAP input. ");
            Model<N> model = pcx.getModel();
            String schemaTypeName = model.getLocalName(elementNode);
            if("TIBQueryResultTIB".equals(schemaTypeName) || "QueryResult".equals(schemaTypeName)) {
                errorMsg.append("This is probably because the activity is trying to do the operation with a nested sObject.");
            }
            throw new IllegalArgumentException(errorMsg.toString());
        }
        if(String.isSameType(nativeType)) {
            // String and untyped text becomes null only when exactly empty; whitespace is kept,
            // unlike the trimmed check in the typed branches.
            return (strValue == null || "".equals(strValue)) ? null : strValue;
        } else if(Boolean.isSameType(nativeType)) {
            // Parsing is case-insensitive. "1" gives true; any text other than "true" or "1" gives false.
            return (strValue == null || "".equals(strValue.trim())) ? null : new java.lang.Boolean("1".equals(strValue.trim()) || java.lang.Boolean.parseBoolean(strValue));
        } else if(Integer.isSameType(nativeType)) {
            // xs:integer becomes a BigInteger, so values beyond the long range still parse.
            return (strValue == null || "".equals(strValue.trim())) ? null : new java.math.BigInteger(strValue);
        } else if(Double.isSameType(nativeType)) {
            return (strValue == null || "".equals(strValue.trim())) ? null : new java.lang.Double(strValue);
        } else if(Decimal.isSameType(nativeType)) {
            // Decimal values also become a Double, e.g. "12.50" gives 12.5.
            return (strValue == null || "".equals(strValue.trim())) ? null : new java.lang.Double(strValue);
        } else if(DATE.isSameType(nativeType)) {
            return (strValue == null || "".equals(strValue.trim())) ? null : DateUtils.dateHandle(strValue,
                                                                                                  XSD_DATE_FORMAT);
        } else if(DATETIME.isSameType(nativeType)) {
            return (strValue == null || "".equals(strValue.trim())) ? null : DateUtils.dateTimeHandle(strValue,
                                                                                                       XSD_DATETIME_FORMAT);
        } else if(Int.isSameType(nativeType)) {
            return (strValue == null || "".equals(strValue.trim())) ? null : new java.lang.Integer(strValue);
        } else if(Time.isSameType(nativeType)) {
            // Times go through the dateTime handler, only with the time pattern.
            return (strValue == null || "".equals(strValue.trim())) ? null : DateUtils.dateTimeHandle(strValue,
                                                                                                       XSD_TIME_FORMAT);
        } else if(BASE64_BINARY.isSameType(nativeType)) {
            // Decoding yields raw bytes and malformed base64 throws IllegalArgumentException;
            // createSObject turns the bytes back into base64 text.
            return (strValue == null || "".equals(strValue.trim())) ? null : Base64.getDecoder().decode(strValue);
        } else if(BYTE.isSameType(nativeType)) {
            // Byte accepts -128 to 127 only; "200" throws NumberFormatException.
            return (strValue == null || "".equals(strValue.trim())) ? null : new java.lang.Byte(strValue);

        } else if(UNTYPED.isSameType(nativeType) || UNTYPED_ATOMIC.isSameType(nativeType)) {
            return (strValue == null || "".equals(strValue)) ? null : strValue;

        } else {
            // A native type matched by no branch above is rejected with the same message.
            throw new IllegalArgumentException("No match SmType from SOAP input.");
        }
    }
 
    /**
     * True when the given type is this constant's native type or, through isA, counts as one.
     */
    private boolean isSameType(NativeType test){
    	return test.isA(this.getNT());
    }
}
