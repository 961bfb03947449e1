package com.tibco.bw.palette.kafka.design.receiver;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.model.utils.Constants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

/**
 * Declares the output schema of the receiver event source. Its key and message types follow the
 * deserializer choices made in the general section.
 */
public class ReceiverSignature extends BWEventSourceSignature  implements Constants {

    /**
     * Target namespace used for the output schema
     */
    public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/receiver";
    public static final String XSD_BASE64BINARY = "base64Binary";

    @Override
    public boolean hasOutput() {
        return true;
    }

    /**
     * This is an Event Source so treat as confirmable (transactional)
     */
    @Override
    public boolean isConfirmable() {
        return true;
    }


    /**
     * The receiver model must be non-null. Its deserializer settings decide the key and message
     * element types, and the namespace is also derived from the configuration.
     */
    @Override
    public XSDElementDeclaration getOutputType(Configuration config) {
        // We need to get hold of the plugin object first
        Receiver receiverModel = (Receiver) getDefaultEMFConfigObject(config);
        // Create a namespace for the "complextype" xsd definition
        // The function createNamespace will create a namespace based on the
        // name (KafkaReceiverMessageOutput), config, plugin namespace.
        String namespace = createNamespace(new Object[] { TARGET_NS, config, "KafkaReceiverMessageOutput" });
        // This is the xsd schema that will hold our xsd definition

        XSDSchema outputSchema = XSDUtility.createSchema(namespace);
        XSDElementDeclaration outPutType = null;
        // We add the complex type
        XSDModelGroup rootOutput = XSDUtility.addComplexTypeElement(outputSchema, "KafkaReceiverMessageOutput", "KafkaReceiverMessageOutput", XSDCompositor.SEQUENCE_LITERAL);
        // topic and offset occur exactly once (1..1), while partition may be absent (0..1).
        XSDUtility.addSimpleTypeElement(rootOutput, "topic", "string", 1, 1);
        XSDUtility.addSimpleTypeElement(rootOutput, "partition", "long", 0, 1);
        XSDUtility.addSimpleTypeElement(rootOutput, "offset", "long", 1, 1);

        String key = receiverModel.getKeyDeserializer();
        // key is optional (0..1) while message is required (1..1); both use the same
        // deserializer-to-type mapping.
        getKeyAndValueType(key, "key", rootOutput, 0, 1);
        String value = receiverModel.getValueDeserializer();
        getKeyAndValueType(value, "message", rootOutput, 1, 1);

        // Compiled before resolving so the element is looked up in the finished schema.
        outputSchema = compileSchema(outputSchema);
        outPutType = outputSchema.resolveElementDeclaration("KafkaReceiverMessageOutput");

        return outPutType;
    }

    /**
     * This method is used to get the type of the message
     * @param value
     * @param key
     * @param message
     * @param min
     * @param max
     */
    private void getKeyAndValueType(String value,String key,XSDModelGroup message,int min,int max){
        // "Bytes" must match exactly, so "bytes" falls through to string; Integer and Long ignore
        // case.
        if("Bytes".equals(value))
        {
            XSDUtility.addSimpleTypeElement(message, key, XSD_BASE64BINARY, min, max);
        }
        else if("Integer".equalsIgnoreCase(value))
        {
            XSDUtility.addSimpleTypeElement(message, key, "integer", min, max);
        }
        else if("Long".equalsIgnoreCase(value))
        {
            XSDUtility.addSimpleTypeElement(message, key, "long", min, max);
        }
        else {
            XSDUtility.addSimpleTypeElement(message, key, "string", min, max); 
        }

    }

    @Override
    public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        return null;
    }


}
