/*
 * Checks a Send activity's configuration at design time, reporting an error for each of four
 * fields (acks, compression type, value serializer, topic name) that is empty. Each field is
 * checked on its own, so one validation pass can report up to four errors at once.
 */
package com.tibco.bw.palette.kafka.model.kafka;

import com.tibco.bw.palette.kafka.model.utils.Messages;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import org.eclipse.osgi.util.NLS;

public class SendValidator implements ActivityConfigurationValidator{
	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) {
		// The configuration model is cast to Send with no type check, so this validator must be
		// registered only for Send activities.
		Send configObject = (Send)context.getActivityConfigurationModel();
		
		//validate acks field
		String attrName = context.getAttributeBindingPropertyName("acks");		
		// The literal value is checked only when no property binding name is returned; a bound
		// field is skipped even if its stored value is empty.
		if(attrName == null || "".equals(attrName)){			
			String value = configObject.getAcks();
			if(value == null || "".equals(value)){
				// Every field reports the same error code and message, filled with the field's
				// label; the last argument attaches the error to that field's attribute.
				context.createError( NLS.bind( Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"Acks"}), null, "BW-KAFKA-100001", KafkaPackage.Literals.SEND__ACKS);
			}
		}
		
		//validate compression type field
		attrName = context.getAttributeBindingPropertyName("compressionType");		
		if(attrName == null || "".equals(attrName)){
			String value = configObject.getCompressionType();
			if(value == null || "".equals(value)){
				context.createError( NLS.bind( Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"CompressionType"}), null, "BW-KAFKA-100001", KafkaPackage.Literals.SEND__COMPRESSION_TYPE);
			}
		}
		
		//validate value serializer field
		attrName = context.getAttributeBindingPropertyName("valueSerializer");		
		if(attrName == null || "".equals(attrName)){
			String value = configObject.getValueSerializer();
			if(value == null || "".equals(value)){
				context.createError( NLS.bind( Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"ValueSerializer"}), null, "BW-KAFKA-100001", KafkaPackage.Literals.SEND__VALUE_SERIALIZER);
			}
		}
		
		//validate topic name field
		attrName = context.getAttributeBindingPropertyName("topicName");		
		if(attrName == null || "".equals(attrName)){
			String value = configObject.getTopicName();
			if(value == null || "".equals(value)){
				context.createError( NLS.bind( Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[]{"TopicName"}), null, "BW-KAFKA-100001", KafkaPackage.Literals.SEND__TOPIC_NAME);
			}
		}
	}
}
