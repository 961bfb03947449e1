package com.tibco.bw.core.runtime.api.databinding;

/**
 * DataBindingMetadata works as a metadata helper class for data binding:
 * 
 * 1. store the target object type, 2. store the message format provider.
 * 
 */
public class DataBindingMetadata {
	/**
	 * Both fields are final and set only in the constructor. Neither is checked for null, so
	 * either getter may return null.
	 */
	private final Class<?> targetObjectType;
	private final MessageFormatProvider<?> messageFormatProvider;

	/**
	 * Constructor.
	 * 
	 * @param messageFormatProvider
	 *            MessageFormatProvider instance.
	 * @param targetObjectType
	 *            Class of target object type.
	 */
	public DataBindingMetadata(final MessageFormatProvider<?> messageFormatProvider,
			final Class<?> targetObjectType) {
		this.targetObjectType = targetObjectType;
		this.messageFormatProvider = messageFormatProvider;
	}

	public Class<?> getTargetObjectType() {
		return targetObjectType;
	}

	public MessageFormatProvider<?> getMessageFormatProvider() {
		return messageFormatProvider;
	}

}
