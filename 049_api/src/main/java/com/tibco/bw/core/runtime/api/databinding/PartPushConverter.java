package com.tibco.bw.core.runtime.api.databinding;

import javax.wsdl.Part;

/**
 * A PartPushConverter works with MessageFormat instances that are container type formats, such as XML or SOAP. The converter is responsible for performing a conversion of the object 
 * to the appropriate part in the message.
 */
public interface PartPushConverter<S, T> extends Converter<S, T>
{
    /**
     * Converts the source object to the target.
     * 
     * @param operationPart The part instance, such as a WSDL Part, that is being converted.
     * @param source The actual object value.
     * @param target Target object that the conversion will be performed on.
     * @param classLoader The classloader that can be used to locate classes on for the conversion.
     * 
     * @throws ConversionException
     */
	public void convert(Part operationPart, S source, T target, ClassLoader classLoader) throws ConversionException;

}
