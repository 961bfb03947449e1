/*
 * Checks a Kafka receiver's event source settings and reports each problem through the validation
 * context's createError rather than by throwing. Group id, key deserializer, value deserializer
 * and topic names are checked only when the context returns no binding property name for them. The
 * custom partitioner is checked only when the custom-partition flag is set. All checks run in
 * sequence, so one pass can report several errors.
 */
package com.tibco.bw.palette.kafka.model.kafka;

import com.tibco.bw.palette.kafka.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.EventSourceConfigurationValidator;
import com.tibco.bw.validation.process.EventSourceValidationContext;

import java.util.regex.Pattern;

import org.eclipse.osgi.util.NLS;

public class ReceiverValidator implements EventSourceConfigurationValidator
{
	@Override
	public void validateBWEventSourceConfiguration(EventSourceValidationContext context) throws ValidationException
	{
		String msg = "";
		Receiver receiverConfig = (Receiver) context.getEventSourceConfigurationModel();

		// A non-empty binding property name skips the literal-value checks below for this
		// attribute.
		String attr = context.getAttributeBindingPropertyName("groupId");

		if (attr == null || attr.equals("")) {
			 String attrName = receiverConfig.getGroupId();
			  // Whitespace-only counts as missing for group id, unlike the plain empty-string test
			  // used for the deserializers and topic names.
			  if (attrName == null || attrName.trim().isEmpty()) {
		            String[] param = {"GroupId"};
		            msg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, param);
		            String code = "BW-KAFKA-100001";
		            context.createError(msg, null, code, KafkaPackage.Literals.RECEIVER__GROUP_ID);
		        } else {
		            // Reached only for a non-blank value, so a failure here means disallowed
		            // characters and gets code BW-KAFKA-100002, not BW-KAFKA-100001.
		            if (containSpecialCharacters(attrName)) {
		                String[] param = {"GroupId"};
		                msg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_CONTAINS_SPECIAL_CHARACTER, param);
		                String code = "BW-KAFKA-100002";
		                context.createError(msg, null, code, KafkaPackage.Literals.RECEIVER__GROUP_ID);
		            }
		        }
		}

		  if (receiverConfig.isIsCustomerPartition()){
	            String attrName = receiverConfig.getCustomerPartitioner();
	            Pattern p = Pattern.compile("[a-zA-Z@#$%^&*()<>?/\\{}~_|.]+");
	            // A blank partitioner becomes "0", which contains none of the pattern's
	            // characters, so blank input reports no error.
	            if (attrName == null || attrName.trim().isEmpty()){
	                attrName = "0";
	            }
	            // find() flags any single listed character anywhere: "3" passes, while "3a" or
	            // "1.5" raises CUSTOM_PARTITION_VALUE_INCORRECT with the offending value as its
	            // parameter.
	            if (p.matcher(attrName).find()) {
	                String[] param = {attrName};
	                msg = NLS.bind(Messages.CUSTOM_PARTITION_VALUE_INCORRECT, param);
	                String code = "BW-KAFKA-100001";
	                context.createError(msg, null, code, KafkaPackage.Literals.RECEIVER__CUSTOMER_PARTITIONER );
	            }
	        }
		attr = context.getAttributeBindingPropertyName("keyDeserializer");

		if (attr == null || attr.equals("")) {
			 String attrName = receiverConfig.getKeyDeserializer();
			  if (attrName == null || attrName.equals("")) {
		            String[] param = {"KeyDeserializer"};
		            msg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, param);
		            String code = "BW-KAFKA-100001";
		            context.createError(msg, null, code, KafkaPackage.Literals.RECEIVER__KEY_DESERIALIZER);
		        }
		}

		attr = context.getAttributeBindingPropertyName("valueDeserializer");

		if (attr == null || attr.equals("")) {
			 String attrName = receiverConfig.getValueDeserializer();
			  if (attrName == null || attrName.equals("")) {
		            String[] param = {"ValueDeserializer"};
		            msg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, param);
		            String code = "BW-KAFKA-100001";
		            context.createError(msg, null, code, KafkaPackage.Literals.RECEIVER__VALUE_DESERIALIZER);
		        }
		}

		attr = context.getAttributeBindingPropertyName("topicNames");

		if (attr == null || attr.equals("")) {
			 String attrName = receiverConfig.getTopicNames();
			  if (attrName == null || attrName.equals("")) {
		            String[] param = {"TopicNames"};
		            msg = NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, param);
		            String code = "BW-KAFKA-100001";
		            context.createError(msg, null, code, KafkaPackage.Literals.RECEIVER__TOPIC_NAMES);
		        }
		}


	}

	/**
     * Checks whether the string contains a character outside the allowed set.
     *
     * @param str the string to check
     * @return true if a disallowed character is found; false for null or blank input
     */
    public boolean containSpecialCharacters(String str) {
        boolean result = false;

        // Null or blank input returns false, so this method never reports those as special
        // characters; callers check emptiness first.
        if (str == null || str.trim().isEmpty()) {
        	System.out.println("Incorrect format of string");
            return result;
        }

        // Any character outside letters, digits, '-', '_', '.', '(' and ')' matches: "my-group.1"
        // gives false, "my group" gives true because of the space.
        Pattern p = Pattern.compile("[^(A-Z)(a-z)(0-9)(\\-)(_)(.)]");
        result = p.matcher(str).find();
        return result;
    }


}
