package com.tibco.bw.core.runtime.api.databinding;

import javax.wsdl.Part;

/**
 * A container type for XML formats
 */
public abstract class XMLMessageFormat extends MessageFormat
{
	/** The array of operation parts. */
	final Part[] partTypes;

	/**
	 * Constructor.
	 * 
	 * @param partTypes The array of operation parts.
	 */
	public XMLMessageFormat(Part[] partTypes)
	{
		// The array is kept as given, not copied. The field is package-private, so classes in this
		// package can read it directly.
		this.partTypes = partTypes;
	}

	/**
	 * Gets the array of operation parts.
	 * 
	 * @return Array of Part objects.
	 */
	public Part[] getPartTypes()
	{
		return partTypes;
	}
}
