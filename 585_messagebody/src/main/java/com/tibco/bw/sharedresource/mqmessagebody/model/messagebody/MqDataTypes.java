package com.tibco.bw.sharedresource.mqmessagebody.model.messagebody;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Mq Data Types</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes#getValue <em>Value</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes#getLiteral <em>Literal</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessagebodyPackage#getMqDataTypes()
 * @model extendedMetaData="name='MqDataTypes'"
 * @generated
 */
public enum MqDataTypes implements Enumerator
{
    /**
     * The '<em><b>STRING</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #STRING_VALUE
     * @generated
     * @ordered
     */
    STRING(0, "string", "string"),

	/**
     * The '<em><b>BOOLEAN</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #BOOLEAN_VALUE
     * @generated
     * @ordered
     */
    BOOLEAN(1, "boolean", "boolean"),
    /**
     * The '<em><b>BYTE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #BYTE_VALUE
     * @generated
     * @ordered
     */
    BYTE(2, "byte", "byte"),

	/**
     * The '<em><b>SHORT</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #SHORT_VALUE
     * @generated
     * @ordered
     */
    SHORT(3, "short", "short"),

	/**
     * The '<em><b>INT</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #INT_VALUE
     * @generated
     * @ordered
     */
    INT(4, "int", "int"),
    
	/**
     * The '<em><b>LONG</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #LONG_VALUE
     * @generated
     * @ordered
     */
    LONG(5, "long", "long"),    
      
	/**
     * The '<em><b>FLOAT</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #FLOAT_VALUE
     * @generated
     * @ordered
     */
    FLOAT(6, "float", "float"),

	/**
     * The '<em><b>DOUBLE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #DOUBLE_VALUE
     * @generated
     * @ordered
     */
    DOUBLE(7, "double", "double"),
    
	/**
     * The '<em><b>DECIMAL2</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #DECIMAL2_VALUE
     * @generated
     * @ordered
     */
    DECIMAL2(8, "decimal2", "decimal2"),

	/**
     * The '<em><b>DECIMAL4</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #DECIMAL4_VALUE
     * @generated
     * @ordered
     */
    DECIMAL4(9, "decimal4", "decimal4"),

	/**
     * The '<em><b>DECIMAL8</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #DECIMAL8_VALUE
     * @generated
     * @ordered
     */
    DECIMAL8(10, "decimal8", "decimal8"),
    
	/**
     * The '<em><b>UNSIGNEDBYTE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #UNSIGNEDBYTE_VALUE
     * @generated
     * @ordered
     */
    UNSIGNEDBYTE(11, "unsignedbyte", "unsignedbyte"),
    
	/**
     * The '<em><b>UNSIGNEDSHORT</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #UNSIGNEDSHORT_VALUE
     * @generated
     * @ordered
     */
    UNSIGNEDSHORT(12, "unsignedshort", "unsignedshort"),
        
	/**
     * The '<em><b>UTF</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #UTF_VALUE
     * @generated
     * @ordered
     */
    UTF(13, "utf", "utf"),

	/**
     * The '<em><b>CHAR</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #CHAR_VALUE
     * @generated
     * @ordered
     */
    CHAR(14, "char", "char"),

	/**
     * The '<em><b>LINE</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #LINE_VALUE
     * @generated
     * @ordered
     */
    LINE(15, "line", "line"),

	/**
     * The '<em><b>BYTES</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #BYTES_VALUE
     * @generated
     * @ordered
     */
    BYTES(16, "bytes", "bytes");

	/**
     * The '<em><b>STRING</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #STRING
     * @model name="string"
     * @generated
     * @ordered
     */
    public static final int STRING_VALUE = 0;

	/**
     * The '<em><b>BOOLEAN</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #BOOLEAN
     * @model name="boolean"
     * @generated
     * @ordered
     */
    public static final int BOOLEAN_VALUE = 1;

	/**
     * The '<em><b>BYTE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #BYTE
     * @model name="byte"
     * @generated
     * @ordered
     */
    public static final int BYTE_VALUE = 2;

	/**
     * The '<em><b>SHORT</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #SHORT
     * @model name="short"
     * @generated
     * @ordered
     */
    public static final int SHORT_VALUE = 3;

	/**
     * The '<em><b>INT</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #INT
     * @model name="int"
     * @generated
     * @ordered
     */
    public static final int INT_VALUE = 4;
    
	/**
     * The '<em><b>LONG</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #LONG
     * @model name="long"
     * @generated
     * @ordered
     */
    public static final int LONG_VALUE = 5;

	/**
     * The '<em><b>FLOAT</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #FLOAT
     * @model name="float"
     * @generated
     * @ordered
     */
    public static final int FLOAT_VALUE = 6;
    
	/**
     * The '<em><b>DOUBLE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #DOUBLE
     * @model name="double"
     * @generated
     * @ordered
     */
    public static final int DOUBLE_VALUE = 7;
    
    /**
     * The '<em><b>DECIMAL2</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #DECIMAL2
     * @model name="decimal2"
     * @generated
     * @ordered
     */
    public static final int DECIMAL2_VALUE = 8;

	/** 
     * The '<em><b>DECIMAL4</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #DECIMAL4
     * @model name="decimal4"
     * @generated
     * @ordered
     */
    public static final int DECIMAL4_VALUE = 9;
    /**
	 * The '<em><b>DECIMAL8</b></em>' literal value.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #DECIMAL8
	 * @model name="decimal8"
	 * @generated
     * @ordered
	 */
    public static final int DECIMAL8_VALUE = 10;
    
	/**
     * The '<em><b>UNSIGNEDBYTE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #UNSIGNEDBYTE
     * @model name="unsignedbyte"
     * @generated
     * @ordered
     */
    public static final int UNSIGNEDBYTE_VALUE = 11;
    
	/**
     * The '<em><b>UNSIGNEDSHORT</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #UNSIGNEDSHORT
     * @model name="unsignedshort"
     * @generated
     * @ordered
     */
    public static final int UNSIGNEDSHORT_VALUE = 12;
    
	/**
     * The '<em><b>UTF</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #UTF
     * @model name="utf"
     * @generated
     * @ordered
     */
    public static final int UTF_VALUE = 13;
    
	/**
     * The '<em><b>CHAR</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #CHAR
     * @model name="char"
     * @generated
     * @ordered
     */
    public static final int CHAR_VALUE = 14;
    
	/**
     * The '<em><b>LINE</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #LINE
     * @model name="line"
     *         extended-metadata="name='line'"
     * @generated
     * @ordered
     */
    public static final int LINE_VALUE = 15;

	/**
     * The '<em><b>BYTES</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #BYTES
     * @model name="bytes"
     *         extended-metadata="name='bytes'"
     * @generated
     * @ordered
     */
    public static final int BYTES_VALUE = 16;
	
    /**
     * An array of all the '<em><b>Mq Data Types</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private static final MqDataTypes[] VALUES_ARRAY =
        new MqDataTypes[] 
        {
            STRING,
            BOOLEAN,
            BYTE,
            SHORT,
            INT,
            LONG,
            FLOAT,
            DOUBLE,
            DECIMAL2,
            DECIMAL4,
            DECIMAL8,
            UNSIGNEDBYTE,
            UNSIGNEDSHORT,
            UTF,
            CHAR,
            LINE,
            BYTES
        };

    /**
     * A public read-only list of all the '<em><b>Mq Data Types</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public static final List<MqDataTypes> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Mq Data Types</b></em>' literal with the specified literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param literal the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static MqDataTypes get(String literal)
    {
        for (int i = 0; i < VALUES_ARRAY.length; ++i)
        {
            MqDataTypes result = VALUES_ARRAY[i];
            if (result.toString().equals(literal))
            {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Mq Data Types</b></em>' literal with the specified name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param name the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static MqDataTypes getByName(String name)
    {
        for (int i = 0; i < VALUES_ARRAY.length; ++i)
        {
            MqDataTypes result = VALUES_ARRAY[i];
            if (result.getName().equals(name))
            {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Mq Data Types</b></em>' literal with the specified integer value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static MqDataTypes get(int value)
    {
        switch (value)
        {
            case STRING_VALUE: return STRING;
            case BOOLEAN_VALUE: return BOOLEAN;
            case BYTE_VALUE: return BYTE;
            case SHORT_VALUE: return SHORT;
            case INT_VALUE: return INT;
            case LONG_VALUE: return LONG;
            case FLOAT_VALUE: return FLOAT;
            case DOUBLE_VALUE: return DOUBLE;
            case DECIMAL2_VALUE: return DECIMAL2;
            case DECIMAL4_VALUE: return DECIMAL4;
            case DECIMAL8_VALUE:return DECIMAL8;
            case UNSIGNEDBYTE_VALUE:return UNSIGNEDBYTE;
            case UNSIGNEDSHORT_VALUE:return UNSIGNEDSHORT;
            case UTF_VALUE:return UTF;
            case CHAR_VALUE:return CHAR;
            case LINE_VALUE:return LINE;
            case BYTES_VALUE:return BYTES;
        }
        return null;
    }

    /**
     * Only this class can construct instances.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    private MqDataTypes(int value, String name, String literal)
    {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * The value of the '<em><b>Value</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    private final int value;

    /**
     * The name of the '<em><b>Name</b></em>' literal.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    private final String name;

    /**
     * The literal value of the '<em><b>Literal</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    private final String literal;

    /**
     * Returns the value of the '<em><b>Value</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em><b>Value</b></em>' attribute.
     * @see #getValue()
     * @generated
     */
    public int getValue()
    {
      return value;
    }

    /**
     * Returns the name of the '<em><b>Name</b></em>' literal.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the name of the '<em><b>Name</b></em>' literal.
     * @see #getName()
     * @generated
     */
    public String getName()
    {
      return name;
    }

    /**
     * Returns the literal value of the '<em><b>Literal</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the literal value of the '<em><b>Literal</b></em>' attribute.
     * @see #toString()
     * @generated
     */
    public String getLiteral()
    {
      return literal;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String toString()
    {
        return literal;
    }
    
} //MqDataTypes
