/*
 * Describes the data shape of the Monitor event source: it always has output, and getOutputType
 * builds a schema whose Activity_Output element holds a Success boolean and a Results group. The
 * Results content depends on the configured input source. Binary input gives a key string and
 * base64 bytes, and other input sources turn the configured schema tree into elements through the
 * recursive generateSchema. Fault types are the CRUD and query fault list with the queue faults
 * appended.
 */
package com.tibco.bw.palette.as400.design.monitor;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.as400.design.schema.AS400ExceptionsSchema;
import com.tibco.bw.palette.as400.design.util.AS400XSDUtility;
import com.tibco.bw.palette.as400.design.util.ConvertSpecialCharacter;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class MonitorSignature extends BWEventSourceSignature
{

    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/monitor";

    protected static final String ACTIVITY_OUTPUT_NAME = "Activity_Output";

    protected static final String ACTIVITY_OUTPUT_TYPE = "Activity_Output_Type";

    @Override
    public boolean hasOutput()
    {
        return true;
    }

    @Override
    public XSDElementDeclaration getOutputType(final Configuration config)
    {
        XSDElementDeclaration outType = null;
        final String namespace = createNamespace(TARGET_NS, config, "output");
        XSDSchema outputSchema = XSDUtility.createSchema(namespace);

        final XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(outputSchema, ACTIVITY_OUTPUT_NAME,
                ACTIVITY_OUTPUT_TYPE, XSDCompositor.SEQUENCE_LITERAL);

        XSDUtility.addSimpleTypeElement(rootInput, "Success", "boolean", 0, 1);
        final XSDModelGroup resultsOutPut = XSDUtility.addComplexTypeElement(rootInput, "Results", "ResultsType", 0, 1,
                XSDCompositor.SEQUENCE_LITERAL);

        final AbstractObject model = (AbstractObject) getDefaultEMFConfigObject(config);

        // Any input source other than BINARY, including DEDICATED_SCHEMA, takes the schema-list
        // branch.
        if (model.getInputSource().equals(InputSourceEnum.BINARY))
        {
            XSDUtility.addSimpleTypeElement(resultsOutPut, "key", "string", 0, 1);
            AS400XSDUtility.addSimpleTypeElement(resultsOutPut, "bytes", "base64Binary", 0, 1);
        }
        else
        {
            // An empty schema list leaves Results as an empty sequence.
            if (!model.getSchemaList().isEmpty())
            {

                generateSchema(model.getSchemaList(), resultsOutPut);

            }
        }

        // The schema is compiled before the root element is looked up by the same name it was
        // added under.
        outputSchema = compileSchema(outputSchema);
        outType = outputSchema.resolveElementDeclaration(ACTIVITY_OUTPUT_NAME);

        return outType;
    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(final Configuration config)
    {
        // Queue faults are appended to the list returned for CRUD and query activities, and that
        // combined list is returned.
        final List<XSDElementDeclaration> faultTypes = AS400ExceptionsSchema.getCRUDQueryActivitiesFaultTypes();
        faultTypes.addAll(AS400ExceptionsSchema.getQueueFaultTypes());
        return faultTypes;
    }

    /**
     * Walks the metadata tree depth first. Each SchemaObjectNode becomes a complex element, named
     * and typed by its converted name, and its children are generated inside it; every other entry
     * becomes a simple element in the current group.
     */
    private void generateSchema(final List<SchemaObjectMetadata> dataList, final XSDModelGroup rootInput)
    {
        for (int i = 0, size = dataList.size(); i < size; i++)
        {
            final SchemaObjectMetadata data = dataList.get(i);
            int sequence = data.getSequence();
            // A sequence of 0 is raised to 1 before being passed after the 0 argument; for example
            // sequence 0 gives 0, 1 and sequence 5 gives 0, 5.
            if (sequence == 0)
            {
                sequence = 1;
            }
            if (data instanceof SchemaObjectNode)
            {

                final List<SchemaObjectMetadata> childList = ((SchemaObjectNode) data).getChild();
                final String stroc = ConvertSpecialCharacter.getInstance().getConvertValue(data.getName());
                final XSDModelGroup className = XSDUtility.addComplexTypeElement(rootInput, stroc, stroc, 0, sequence,
                        XSDCompositor.SEQUENCE_LITERAL);

                generateSchema(childList, className);

            }
            else
            {
                String plugintype = data.getPluginType();

                // A dotted plugin type keeps only the text before the first dot, and char then
                // maps to string: char.10 becomes string and int.4 becomes int. A type without a
                // dot, even a bare char, passes through unchanged.
                if (plugintype.contains("."))
                {
                    final int i1 = plugintype.indexOf(".");
                    plugintype = plugintype.substring(0, i1);

                    if (plugintype.equals("char"))
                    {
                        plugintype = "string";
                    }

                }

                XSDUtility.addSimpleTypeElement(rootInput,
                        ConvertSpecialCharacter.getInstance().getConvertValue(data.getName()), plugintype, 0, sequence);
            }
        }

    }

}
