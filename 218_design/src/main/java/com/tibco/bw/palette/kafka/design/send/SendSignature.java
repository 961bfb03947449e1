/*
 * Describes the Send activity's data contract as XSD schemas. The input schema is built anew for
 * each configuration from the Send model. A partition element is added only when custom
 * partitioning is on, and the key and message element types follow the configured serializers. The
 * output schema is fixed: a repeating result holding a status plus optional success and failure
 * details. Fault types are delegated to the shared exceptions schema. Each schema gets its own
 * namespace derived from TARGET_NS and the configuration, is compiled, and then has its root
 * element resolved by name.
 */
package com.tibco.bw.palette.kafka.design.send;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.kafka.design.kafkaExceptionsSchema;
import com.tibco.bw.palette.kafka.model.kafka.Send;
import com.tibco.bw.palette.kafka.model.utils.Constants;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class SendSignature extends BWActivitySignature implements Constants {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/send";//$NON-NLS-1$

	/**
	 * XSD type name given to key or message elements whose serializer is "Bytes".
	 */
	public static final String XSD_BASE64BINARY = "base64Binary"; // $NON-NLS-1$

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// The model's custom-partition flag and its serializer settings decide the shape of the
		// schema built below.
		Send sendModel = (Send) getDefaultEMFConfigObject(config);
		String namespace = createNamespace(TARGET_NS, config, "KafkaSendMessageInput"); // $NON-NLS-1$
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);

		XSDElementDeclaration inputType = null;

		XSDModelGroup rootInput = XSDUtility.addComplexTypeElement(inputSchema, "KafkaSendMessageInput", //$NON-NLS-1$
				"KafkaSendMessageInput", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$

		// ProducerConfig and each of its children are optional (0..1), so a mapping can override
		// any subset of the producer settings.
		XSDModelGroup entry = XSDUtility.addComplexTypeElement(rootInput, "ProducerConfig", "ProducerConfig", 0, 1, //$NON-NLS-1$
				XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(entry, "topic", "string", 0, 1); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$

		if (sendModel.isIsCustomerPartition()) {
			// Present only when the model's isIsCustomerPartition flag is true; otherwise the
			// input has no partition element at all.
			XSDUtility.addSimpleTypeElement(entry, "partition.ID", "integer", 0, 1);
		}

		XSDUtility.addSimpleTypeElement(entry, "batch.size", "integer", 0, 1);

		XSDUtility.addSimpleTypeElement(entry, "client.id", "string", 0, 1);

		XSDUtility.addSimpleTypeElement(entry, "linger.ms", "long", 0, 1);

		XSDUtility.addSimpleTypeElement(entry, "max.request.size", "integer", 0, 1);

		XSDModelGroup addtionalPropertyGorup = XSDUtility.addAnonymousComplexTypeElement(entry, "additonalProperties", 0, 1,
				XSDCompositor.SEQUENCE_LITERAL);

		// The property element may repeat up to Integer.MAX_VALUE times, and each occurrence
		// requires exactly one key and one value string.
		XSDModelGroup propertyGorup = XSDUtility.addAnonymousComplexTypeElement(addtionalPropertyGorup, "property", 0,
				Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(propertyGorup, "key", "string", 1, 1);

		XSDUtility.addSimpleTypeElement(propertyGorup, "value", "string", 1, 1);

		XSDModelGroup messages = XSDUtility.addComplexTypeElement(rootInput, "Messages", "Messages", 1, 1, //$NON-NLS-1$
				XSDCompositor.SEQUENCE_LITERAL);

		XSDModelGroup messageNode = XSDUtility.addAnonymousComplexTypeElement(messages, "message", 0, -1, //$NON-NLS-1$
				XSDCompositor.SEQUENCE_LITERAL);

		String key = sendModel.getKeySerializer();
		String value = sendModel.getValueSerializer();

		// The key element is optional (0..1) and the message element is required (1..1); each
		// takes its type from its own serializer setting.
		getKeyAndValueType(key, "key", messageNode, 0, 1); // $NON-NLS-1$

		getKeyAndValueType(value, "message", messageNode, 1, 1); // $NON-NLS-1$

		// The schema is compiled before the root element is looked up by the same name that was
		// used to create it.
		inputSchema = compileSchema(inputSchema);

		inputType = inputSchema.resolveElementDeclaration("KafkaSendMessageInput");//$NON-NLS-1$

		return inputType;
	}

	/**
	 * The first parameter is the serializer name and the second is the element name to add.
	 * "Bytes" must match exactly to give base64Binary, "Integer" and "Long" match in any case to
	 * give integer and long, and everything else, including "String" and null, falls through to
	 * string. For example, "long" gives long, but "bytes" gives string.
	 */
	private void getKeyAndValueType(String value, String key, XSDModelGroup message, int min, int max) {

		if ("Bytes".equals(value)) {

			XSDUtility.addSimpleTypeElement(message, key, XSD_BASE64BINARY, min, max);

		} else if ("Integer".equalsIgnoreCase(value)) {

			XSDUtility.addSimpleTypeElement(message, key, "integer", min, max);

		} else if ("Long".equalsIgnoreCase(value)) {

			XSDUtility.addSimpleTypeElement(message, key, "long", min, max);

		} else {

			XSDUtility.addSimpleTypeElement(message, key, "string", min, max);

		}

	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {

		XSDElementDeclaration outPutType = null;

		String namespace = createNamespace(TARGET_NS, config, "KafkaSendMessageOutput"); // $NON-NLS-1$
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);

		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, "KafkaSendMessageOutput", //$NON-NLS-1$
				"KafkaSendMessageOutput", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$

		// Each result carries a required status and may hold SendSuccess, SendFailed, or neither.
		XSDModelGroup result = XSDUtility.addComplexTypeElement(rootOutPut, "result", "result", 0, -1, //$NON-NLS-1$
				XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(result, "status", "string", 1, 1); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$

		XSDModelGroup messageOutput = XSDUtility.addComplexTypeElement(result, "SendSuccess", "SendSuccess", 0, 1, //$NON-NLS-1$
				XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(messageOutput, "topic", "string", 1, 1); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		XSDUtility.addSimpleTypeElement(messageOutput, "offset", "long", 1, 1); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		// The output partition is typed "int", while the input partition.ID element above uses
		// "integer".
		XSDUtility.addSimpleTypeElement(messageOutput, "partition", "int", 1, 1); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$

		XSDModelGroup messageFailedOutput = XSDUtility.addComplexTypeElement(result, "SendFailed", "SendFailed", 0, 1, //$NON-NLS-1$
				XSDCompositor.SEQUENCE_LITERAL);

		XSDUtility.addSimpleTypeElement(messageFailedOutput, "errorCode", "string", 1, 1); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
		XSDUtility.addSimpleTypeElement(messageFailedOutput, "errorMessage", "string", 1, 1); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$

		outPutSchema = compileSchema(outPutSchema);

		outPutType = outPutSchema.resolveElementDeclaration("KafkaSendMessageOutput");

		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {

		// Fault types do not depend on the configuration and come from the shared exceptions
		// schema instance.
		return kafkaExceptionsSchema.INSTANCE.getkafkaPluginFaultTypes();
	}

}
