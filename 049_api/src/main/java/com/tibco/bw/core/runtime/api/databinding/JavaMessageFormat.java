package com.tibco.bw.core.runtime.api.databinding;

import java.util.Arrays;

/**
 * MessageFormat type that is used to describe a Java object model.
 */
public class JavaMessageFormat extends MessageFormat
{
	/** The array of types valid for the conversion */
	private final Class<?>[] conversionTypes;

	/** The object type descriptors that describe the object types */
	private final ObjectTypeDescriptor<?>[] objectTypeDescriptors;

	/**
	 * Constructor.
	 * 
	 * @param conversionTypes Array of types valid for the conversion.
	 * @param objectTypeDescriptors The object type descriptors.
	 */
	public JavaMessageFormat(Class<?>[] conversionTypes, ObjectTypeDescriptor<?>[] objectTypeDescriptors)
	{
		// The arrays are kept as given, not copied, so later changes by the caller show through
		// the getters.
		this.conversionTypes = conversionTypes;
		this.objectTypeDescriptors = objectTypeDescriptors;
	}

	/**
	 * Gets the array of types valid for the conversion.
	 * 
	 * @return Array of types.
	 */
	public Class<?>[] getConversionTypes()
	{
		return conversionTypes;
	}

	/**
	 * Gets the object type descriptors that describe the object types.
	 * 
	 * @return Array of ObjectTypeDescriptor instances.
	 */
	public ObjectTypeDescriptor<?>[] getObjectTypeDescriptors()
	{
		return objectTypeDescriptors;
	}

	@Override
	public boolean isAssignableFrom(MessageFormat messageFormat) {
		if(messageFormat instanceof JavaMessageFormat) {
			// Assignability is positional. The counts must be equal, and the target descriptor at
			// each index must accept the source descriptor at the same index. For example, target
			// [Object] accepts source [String], but not the reverse. Conversion types play no
			// part.
			ObjectTypeDescriptor[] targetObjectTypeDescriptors = getObjectTypeDescriptors();
			ObjectTypeDescriptor[] sourceObjectTypeDescriptors = ((JavaMessageFormat)messageFormat).getObjectTypeDescriptors();
			
			//Make sure the lengths match
			if(targetObjectTypeDescriptors.length != sourceObjectTypeDescriptors.length) {
				return false;
			}
			
			//Check that each descriptor is assignable
			for(int i = 0; i < targetObjectTypeDescriptors.length; ++i)
			{
				if(!targetObjectTypeDescriptors[i].isAssignableFrom(sourceObjectTypeDescriptors[i]))
				{
					return false;
				}
			}
			
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JavaMessageFormat [conversionTypes=");
		builder.append(Arrays.toString(conversionTypes));
		builder.append(", objectTypeDescriptors=");
		builder.append(Arrays.toString(objectTypeDescriptors));
		builder.append("]");
		return builder.toString();
	}
}
