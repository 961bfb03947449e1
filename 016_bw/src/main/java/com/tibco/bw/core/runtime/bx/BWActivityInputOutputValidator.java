package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.runtime.util.XMLUtils;

import org.genxdm.ProcessingContext;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * Builds diagnostic text for schema validation failures. Serialization errors never propagate and
 * are turned into message text instead.
 */
public class BWActivityInputOutputValidator<N>
{
    /**
     * utility method to report a detailed error (i.e., printing the schema and data causing the problem)
     * 
     * @param definition
     *            schema definition
     * @param serializedData
     *            data which does not match definition
     * @return string representation of details
     */
    public static String getValidationDetails(Object definition, String serializedData)
    {
        // A definition that is not an element, complex type or simple type serializes to null, so
        // the text reads "Schema=null Data=...".
        String serializedDefiniton = getSerializedDefinition(definition);
        return new StringBuilder("Schema=").append(serializedDefiniton).append(" Data=").append(serializedData)
                        .toString();
    }

    /**
     * utility method to report a detailed error (i.e., printing the schema and data causing the problem)
     * 
     * @param definition
     *            schema definition
     * @param data
     *            data which does not match definition
     * @param pcx
     *            processing context used to serialize the data
     * @return string representation of details
     */
    public static <N> String getValidationDetails(Object definition, N data, ProcessingContext<N> pcx)
    {
        String serializedDefiniton = getSerializedDefinition(definition);
        String serializedData = null;
        try
        {
            // Any Throwable from node serialization is caught. A failure here returns a fallback
            // message that leaves out the data.
            serializedData = XMLUtils.serializeNode(data, pcx);
        }
        catch (Throwable e)
        {
            return new StringBuilder("Unable to serialize the Node ").append(String.valueOf(definition))
                            .toString();
        }
        return new StringBuilder("Schema=").append(serializedDefiniton).append(" Data=").append(serializedData)
                        .toString();
    }

    /**
     * Types are checked in order: element, complex type, then simple type, and the first match
     * wins. Any other type, including null, returns null.
     */
    private static String getSerializedDefinition(Object definition)
    {
        if (definition instanceof ElementDefinition)
        {
            try
            {
                // Each branch catches Throwable and returns a message built from the definition's
                // toString in place of the serialized schema.
                return XMLUtils.serializeSchemaDefinition((ElementDefinition)definition);
            }
            catch (Throwable e)
            {
                return new StringBuilder("Unable to serialize the Element Defintion ").append(
                                ((ElementDefinition)definition).toString()).toString();
            }
        }
        if (definition instanceof ComplexType)
        {
            try
            {
                return XMLUtils.serializeSchemaDefinition((ComplexType)definition);
            }
            catch (Throwable e)
            {
                return new StringBuilder("Unable to serialize the ComplexType Defintion ").append(
                                ((ComplexType)definition).toString()).toString();
            }
        }
        if (definition instanceof SimpleType)
        {
            try
            {
                return XMLUtils.serializeSchemaDefinition((SimpleType)definition);
            }
            catch (Throwable e)
            {
                return new StringBuilder("Unable to serialize the SimpleType Defintion ").append(
                                ((SimpleType)definition).toString()).toString();
            }
        }
        return null;
    }
}
