// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.EnumerationDefinition;
import org.genxdm.xs.constraints.AttributeUse;
import org.genxdm.xs.types.AtomicUrType;
import org.genxdm.xs.types.ComplexUrType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleUrType;
import org.genxdm.xs.types.Type;

/**
 * The built-in types of XML Schema, each derived from the one the XML Schema recommendation names
 * as its base. anyType and untyped are complex; the simple ones are all of one class.
 */
public final class BuiltInSchema {

    public static final BuiltInSchema SINGLETON = new BuiltInSchema();

    private final Map<NativeType, Type> types = new EnumMap<>(NativeType.class);

    public final ComplexUrType ANY_COMPLEX_TYPE = complex(NativeType.ANY_TYPE);
    public final ComplexUrType UNTYPED = complex(NativeType.UNTYPED);
    public final SimpleUrType ANY_SIMPLE_TYPE = add(NativeType.ANY_SIMPLE_TYPE, null);
    public final AtomicUrType ANY_ATOMIC_TYPE = add(NativeType.ANY_ATOMIC_TYPE, ANY_SIMPLE_TYPE);
    public final AtomicUrType UNTYPED_ATOMIC = add(NativeType.UNTYPED_ATOMIC, ANY_ATOMIC_TYPE);
    public final AtomicUrType STRING = add(NativeType.STRING, ANY_ATOMIC_TYPE);
    public final AtomicUrType BOOLEAN = add(NativeType.BOOLEAN, ANY_ATOMIC_TYPE);
    public final AtomicUrType DATE = add(NativeType.DATE, ANY_ATOMIC_TYPE);
    public final AtomicUrType DATETIME = add(NativeType.DATETIME, ANY_ATOMIC_TYPE);
    public final AtomicUrType TIME = add(NativeType.TIME, ANY_ATOMIC_TYPE);
    public final AtomicUrType GYEARMONTH = add(NativeType.GYEARMONTH, ANY_ATOMIC_TYPE);
    public final AtomicUrType GYEAR = add(NativeType.GYEAR, ANY_ATOMIC_TYPE);
    public final AtomicUrType GMONTHDAY = add(NativeType.GMONTHDAY, ANY_ATOMIC_TYPE);
    public final AtomicUrType GDAY = add(NativeType.GDAY, ANY_ATOMIC_TYPE);
    public final AtomicUrType GMONTH = add(NativeType.GMONTH, ANY_ATOMIC_TYPE);
    public final AtomicUrType DURATION = add(NativeType.DURATION, ANY_ATOMIC_TYPE);
    public final AtomicUrType DURATION_YEARMONTH = add(NativeType.DURATION_YEARMONTH, DURATION);
    public final AtomicUrType DURATION_DAYTIME = add(NativeType.DURATION_DAYTIME, DURATION);
    public final AtomicUrType BASE64_BINARY = add(NativeType.BASE64_BINARY, ANY_ATOMIC_TYPE);
    public final AtomicUrType HEX_BINARY = add(NativeType.HEX_BINARY, ANY_ATOMIC_TYPE);
    public final AtomicUrType ANY_URI = add(NativeType.ANY_URI, ANY_ATOMIC_TYPE);
    public final AtomicUrType QNAME = add(NativeType.QNAME, ANY_ATOMIC_TYPE);
    public final AtomicUrType NOTATION = add(NativeType.NOTATION, ANY_ATOMIC_TYPE);
    public final AtomicUrType DOUBLE = add(NativeType.DOUBLE, ANY_ATOMIC_TYPE);
    public final AtomicUrType FLOAT = add(NativeType.FLOAT, ANY_ATOMIC_TYPE);
    public final AtomicUrType DECIMAL = add(NativeType.DECIMAL, ANY_ATOMIC_TYPE);
    public final AtomicUrType INTEGER = add(NativeType.INTEGER, DECIMAL);
    public final AtomicUrType NON_POSITIVE_INTEGER = add(NativeType.NON_POSITIVE_INTEGER, INTEGER);
    public final AtomicUrType NEGATIVE_INTEGER = add(NativeType.NEGATIVE_INTEGER, NON_POSITIVE_INTEGER);
    public final AtomicUrType LONG = add(NativeType.LONG, INTEGER);
    public final AtomicUrType INT = add(NativeType.INT, LONG);
    public final AtomicUrType SHORT = add(NativeType.SHORT, INT);
    public final AtomicUrType BYTE = add(NativeType.BYTE, SHORT);
    public final AtomicUrType NON_NEGATIVE_INTEGER = add(NativeType.NON_NEGATIVE_INTEGER, INTEGER);
    public final AtomicUrType UNSIGNED_LONG = add(NativeType.UNSIGNED_LONG, NON_NEGATIVE_INTEGER);
    public final AtomicUrType UNSIGNED_INT = add(NativeType.UNSIGNED_INT, UNSIGNED_LONG);
    public final AtomicUrType UNSIGNED_SHORT = add(NativeType.UNSIGNED_SHORT, UNSIGNED_INT);
    public final AtomicUrType UNSIGNED_BYTE = add(NativeType.UNSIGNED_BYTE, UNSIGNED_SHORT);
    public final AtomicUrType POSITIVE_INTEGER = add(NativeType.POSITIVE_INTEGER, NON_NEGATIVE_INTEGER);
    public final AtomicUrType NORMALIZED_STRING = add(NativeType.NORMALIZED_STRING, STRING);
    public final AtomicUrType TOKEN = add(NativeType.TOKEN, NORMALIZED_STRING);
    public final AtomicUrType LANGUAGE = add(NativeType.LANGUAGE, TOKEN);
    public final AtomicUrType NMTOKEN = add(NativeType.NMTOKEN, TOKEN);
    public final AtomicUrType NAME = add(NativeType.NAME, TOKEN);
    public final AtomicUrType NCNAME = add(NativeType.NCNAME, NAME);
    public final AtomicUrType ID = add(NativeType.ID, NCNAME);
    public final AtomicUrType IDREF = add(NativeType.IDREF, NCNAME);
    public final AtomicUrType ENTITY = add(NativeType.ENTITY, NCNAME);
    /**
     * In XML Schema, IDREFS, NMTOKENS and ENTITIES are list types. Here they are objects of the
     * same class as the atomic types, told apart only by isAtomicType, which NOT_ATOMIC makes
     * false for them.
     */
    public final AtomicUrType IDREFS = add(NativeType.IDREFS, ANY_SIMPLE_TYPE);
    public final AtomicUrType NMTOKENS = add(NativeType.NMTOKENS, ANY_SIMPLE_TYPE);
    public final AtomicUrType ENTITIES = add(NativeType.ENTITIES, ANY_SIMPLE_TYPE);

    private BuiltInSchema() {
    }

    /** The built-in type of that name, or null. */
    public Type getTypeDefinition(NativeType type) {
        return types.get(type);
    }

    /** The built-in type of that name in the XML Schema namespace, or null. */
    public Type getTypeDefinition(QName name) {
        for (NativeType type : NativeType.values()) {
            if (type.toQName().equals(name)) {
                return types.get(type);
            }
        }
        return null;
    }

    private ComplexUrType complex(NativeType type) {
        ComplexUrType result = new BuiltInComplexType(type.toQName(), type == NativeType.ANY_TYPE ? null : ANY_COMPLEX_TYPE);
        types.put(type, result);
        return result;
    }

    private BuiltInType add(NativeType type, Type base) {
        BuiltInType result = new BuiltInType(type.toQName(), base == null ? ANY_COMPLEX_TYPE : base);
        // as the library's own built-ins, the kind of value shows in the class's name, which callers read
        switch (type.toQName().getLocalPart()) {
        case "string": result = new StringType(type.toQName(), result.base); break;
        case "integer": case "int": result = new IntegerType(type.toQName(), result.base); break;
        case "long": result = new LongType(type.toQName(), result.base); break;
        case "double": result = new DoubleType(type.toQName(), result.base); break;
        case "boolean": result = new BooleanType(type.toQName(), result.base); break;
        default: break;
        }
        types.put(type, result);
        return result;
    }

    /** The simple built-ins that are lists, and their root. */
    private static final java.util.Set<String> NOT_ATOMIC = java.util.Set.of("anySimpleType", "IDREFS", "NMTOKENS", "ENTITIES");

    /** A built-in simple type, with no enumerations. */
    private static class BuiltInType implements AtomicUrType, SimpleUrType {
        private final QName name;
        private final Type base;

        BuiltInType(QName name, Type base) {
            this.name = name;
            this.base = base;
        }

        public QName getName() { return name; }
        public String getLocalName() { return name.getLocalPart(); }
        public String getTargetNamespace() { return name.getNamespaceURI(); }
        public boolean isAnonymous() { return false; }
        public boolean isAtomicType() { return !NOT_ATOMIC.contains(name.getLocalPart()); }
        public boolean isNative() { return true; }
        public Type getBaseType() { return base; }
        public Iterable<EnumerationDefinition> getEnumerations() { return Collections.emptyList(); }
        /**
         * Facets are always empty here. In XML Schema, derived built-ins carry facets: byte, for
         * example, has minInclusive -128 and maxInclusive 127, and token has whiteSpace collapse.
         */
        public Iterable<org.genxdm.xs.facets.Facet> getFacets() { return Collections.emptyList(); }
        public boolean isAtomicUrType() { return "anyAtomicType".equals(name.getLocalPart()); }
        public String toString() { return name.toString(); }
    }

    private static final class StringType extends BuiltInType {
        StringType(QName name, Type base) { super(name, base); }
    }

    private static final class IntegerType extends BuiltInType {
        IntegerType(QName name, Type base) { super(name, base); }
    }

    private static final class LongType extends BuiltInType {
        LongType(QName name, Type base) { super(name, base); }
    }

    private static final class DoubleType extends BuiltInType {
        DoubleType(QName name, Type base) { super(name, base); }
    }

    private static final class BooleanType extends BuiltInType {
        BooleanType(QName name, Type base) { super(name, base); }
    }

    /** anyType and untyped: any content, any attributes. */
    private static final class BuiltInComplexType implements ComplexUrType {
        private final QName name;
        private final Type base;

        BuiltInComplexType(QName name, Type base) {
            this.name = name;
            this.base = base;
        }

        public QName getName() { return name; }
        public String getLocalName() { return name.getLocalPart(); }
        public String getTargetNamespace() { return name.getNamespaceURI(); }
        public boolean isAnonymous() { return false; }
        public boolean isAtomicType() { return false; }
        public boolean isNative() { return true; }
        public Type getBaseType() { return base; }
        /**
         * The content type is null here for both types. In XML Schema, anyType has mixed content
         * that admits any elements.
         */
        public ContentType getContentType() { return null; }
        public boolean isComplexUrType() { return base == null; }
        public Map<QName, AttributeUse> getAttributeUses() { return Collections.emptyMap(); }
        public String toString() { return name.toString(); }
    }
}
