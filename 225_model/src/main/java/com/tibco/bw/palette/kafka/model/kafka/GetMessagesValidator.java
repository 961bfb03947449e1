/*
 * Checks a GetMessages configuration and records each problem as an error on the validation
 * context, which receives all findings. The group id, both deserializers and the topic names are
 * checked only when the attribute has no binding property name, so a bound value is never
 * inspected. The partition check depends only on the model's flag. Every check runs on its own, so
 * one pass can report several errors: code BW-KAFKA-100001 for empty values and BW-KAFKA-100002
 * for disallowed characters.
 */
package com.tibco.bw.palette.kafka.model.kafka;

import com.tibco.bw.palette.kafka.model.utils.Messages;
import com.tibco.bw.validation.exception.ValidationException;
import com.tibco.bw.validation.process.ActivityConfigurationValidator;
import com.tibco.bw.validation.process.ActivityValidationContext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.osgi.util.NLS;

/**
 * This class provide a mechanism to execute a completion check of the
 * {@link GetMessages} activity config model
 */
public class GetMessagesValidator implements ActivityConfigurationValidator {

	public GetMessagesValidator() {

	}

	@Override
	public void validateBWActivityConfiguration(ActivityValidationContext context) throws ValidationException {
		GetMessages model = (GetMessages) context.getActivityConfigurationModel();

		/**
		 * 1- Group Id containSpecialCharacters or empty value check?
		 */
		String groupIdAttrBinding = context
				.getAttributeBindingPropertyName("groupId");
		// A non-empty binding name means the value comes from elsewhere at run time, so the
		// literal model value is not checked.
		if (groupIdAttrBinding == null || "".equals(groupIdAttrBinding)) {
			String parameterName = model.getGroupId();
			// The group id is trimmed before the empty test, so "   " is reported as empty. The
			// deserializer and topic checks below do not trim, so whitespace alone passes them.
			if (parameterName == null || "".equals(parameterName.trim())) {
				context.createError(
						NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
								new String[] { "GroupId" }),
						null,
						"BW-KAFKA-100001",
						KafkaPackage.Literals.GET_MESSAGES__GROUP_ID);
			} else {
				// A whitespace-only group id is already reported as empty above, since
				// containSpecialCharacters returns false for blank input.
				if (containSpecialCharacters(parameterName)) {
					context.createError(
							NLS.bind(Messages.PALETTE_PARAMETER_VALUE_CONTAINS_SPECIAL_CHARACTER,
									new String[] { "GroupId" }),
							null,
							"BW-KAFKA-100002",
							KafkaPackage.Literals.GET_MESSAGES__GROUP_ID);
				}
			}
		}

		/**
		 * 2- Partition Ids empty value/ etc check?
		 */
		boolean isNeedPartitionIds = model.isIsCustomerPartition();
		// Runs whenever the flag is set, even if the attribute is bound.
		if (isNeedPartitionIds) {
			String parameterName = model.getCustomerPartitioner();
			// The class holds all letters plus the listed symbols. Digits, commas, hyphens and
			// spaces are outside it, so "0,1,2" passes and "0,a" is rejected.
			String pattern = "[a-zA-Z@#$%^&*()<>?/\\{}~_|.]+";

			Pattern regex;
			regex = Pattern.compile(pattern);
			Matcher matchedResult;

			if (parameterName == null || parameterName.trim().isEmpty()) {
				context.createError(
						NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID, new String[] { "Partition Ids" }), null,
						"BW-KAFKA-100001",
						KafkaPackage.Literals.GET_MESSAGES__CUSTOMER_PARTITIONER);
			} else {
				matchedResult = regex.matcher(parameterName);
				// find() succeeds on a single matching character anywhere in the string; the whole
				// value does not need to match.
				boolean isFoundResult = matchedResult.find();
				if (isFoundResult) {
					context.createError(
							NLS.bind(Messages.CUSTOM_PARTITION_VALUE_INCORRECT, new String[] { parameterName }),
							null, "BW-KAFKA-100002",
							KafkaPackage.Literals.GET_MESSAGES__CUSTOMER_PARTITIONER);
				}
			}
		}

		/**
		 * 3- Key Deserializer empty value check?
		 */
		String keyDeserializerAttrBinding = context
				.getAttributeBindingPropertyName("keyDeserializer");
		if (keyDeserializerAttrBinding == null || "".equals(keyDeserializerAttrBinding)) {
			String parameterName = model.getKeyDeserializer();
			if (parameterName == null || "".equals(parameterName)) {
				context.createError(
						NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
								new String[] { "KeyDeserializer" }),
						null,
						"BW-KAFKA-100001",
						KafkaPackage.Literals.GET_MESSAGES__KEY_DESERIALIZER);
			}
		}

		/**
		 * 4- Value Deserializer empty value check?
		 */
		String valueDeserializerAttrBinding = context
				.getAttributeBindingPropertyName("valueDeserializer");
		if (valueDeserializerAttrBinding == null || "".equals(valueDeserializerAttrBinding)) {
			String parameterName = model.getValueDeserializer();
			if (parameterName == null || "".equals(parameterName)) {
				context.createError(
						NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
								new String[] { "ValueDeserializer" }),
						null,
						"BW-KAFKA-100001",
						KafkaPackage.Literals.GET_MESSAGES__VALUE_DESERIALIZER);
			}
		}

		/**
		 * 5- Topic Names empty value check?
		 */
		String topicNamesAttrBinding = context
				.getAttributeBindingPropertyName("topicNames");
		if (topicNamesAttrBinding == null || "".equals(topicNamesAttrBinding)) {
			String parameterName = model.getTopicNames();
			if (parameterName == null || "".equals(parameterName)) {
				context.createError(
						NLS.bind(Messages.PALETTE_PARAMETER_VALUE_INVALID,
								new String[] { "TopicNames" }),
						null,
						"BW-KAFKA-100001",
						KafkaPackage.Literals.GET_MESSAGES__TOPIC_NAMES);
			}
		}

	}

	/**
	 *
	 * @param s
	 * @return true if special character is found.
	 */
	public boolean containSpecialCharacters(String s) {
		boolean result = false;
		if (s != null && !s.trim().isEmpty()) {
			// The class is negated, and parentheses inside brackets are literal. Letters, digits,
			// '-', '_', '.', '(' and ')' are allowed, so "grp(1)" returns false and "my group"
			// returns true because of its space.
			Pattern p = Pattern.compile("[^(A-Z)(a-z)(0-9)(\\-)(_)(.)]");
			Matcher m = p.matcher(s);
			result = m.find();
		} else {
			// Null or blank input only prints this line and returns false, leaving the empty-value
			// error to the caller.
			System.out.println("Incorrect format of string");
		}

		return result;
	}
}
