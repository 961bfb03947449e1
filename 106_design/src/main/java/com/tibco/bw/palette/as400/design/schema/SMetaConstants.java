/*
 * Defines the property keys and type codes shared by the metadata classes and the output stream.
 * Keys name entries in an SMetadata property table, while the integer codes are what getType
 * returns.
 */
package com.tibco.bw.palette.as400.design.schema;

public interface SMetaConstants
{
    public final static String NAME = "NAME";

    public final static String SCLASSHOLDER = "CLASSHOLDER";

    /**
     * Evaluates to "sequence[CLASSHOLDER]". ATTRIBUTE_SEQ, PARAMETER_SEQ, PROPERTY_SEQ and
     * OPERATIONS follow the same pattern.
     */
    public final static String SCLASSHOLDERSEQ = "sequence[" + SCLASSHOLDER + "]";

    public final static String SCLASS = "CLASSVIEW";

    public final static String ATTRIBUTE = "ATTRIBUTE";

    public final static String ATTRIBUTES = "ATTRIBUTES";

    public final static String ATTRIBUTE_SEQ = "sequence[" + ATTRIBUTE + "]";

    public final static String SOPERATION = "OPERATIONVIEW";

    public final static String PARAMETER = "PARAMETER";

    public final static String PARAMETERS = "PARAMETERS";

    public final static String PARAM_CLASS = "PARAMCLASS";

    public final static String PARAMETER_SEQ = "sequence[" + PARAMETER + "]";

    /**
     * SMetaMember.setClassProp records the class under this key, while SMetaParameter records it
     * under PARAM_CLASS instead.
     */
    public final static String SCLASSPROP = "CLASS";

    public final static String IS_SEQUENCE = "IS_SEQUENCE";

    public final static String EXCEPTIONS_SEQ = "sequence[string]";

    public final static String EXCEPTIONS = "EXCEPTIONS";

    public final static String EXCEPTION = "EXCEPTION";

    public final static String IS_PRIMITIVE = "IS_PRIMITIVE";

    public final static String EXTENDED_PROPERTIES = "EXTENDED_PROPERTIES";

    public final static String PROPERTY = "PROPERTY";

    public final static String VALUE = "VALUE";

    public final static String PROPERTY_SEQ = "sequence[" + PROPERTY + "]";

    /**
     * Has the same value as SOPERATION, so the two compare equal wherever either is used as a key.
     */
    public final static String OPERATION = "OPERATIONVIEW";

    public final static String OPERATIONS = "sequence[" + OPERATION + "]";

    /**
     * Class, attribute, operation and parameter metadata return 2, 3, 4 and 5 from getType. None
     * of those getType methods returns 0 or 1.
     */
    public final static int TYPE_HOLDER = 0;

    public final static int TYPE_HOLDERSEQ = 1;

    public final static int TYPE_CLASS = 2;

    public final static int TYPE_ATTRIBUTE = 3;

    public final static int TYPE_OPERATION = 4;

    public final static int TYPE_OPERATION_PARAM = 5;

    public final static String DIRECTION = "DIRECTION";

    /**
     * SMetaParameter.setDirection accepts any string and does not check it against these three
     * values.
     */
    public final static String DIRECTION_IN = "in";

    public final static String DIRECTION_OUT = "out";

    public final static String DIRECTION_INOUT = "inout";
}
