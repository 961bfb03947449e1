package com.tibco.bw.core.runtime.bx;

import com.tibco.bx.api.BxWSDLResolver;

import javax.xml.namespace.QName;

/**
 * Info class of each WSDL Message part
 */
public class BWBxWSDLResolverPartInfo implements BxWSDLResolver.PartInfo {

	private final boolean mIsElement;
	private final String mPartName;
	/**
	 * Holds the element QName for element parts and the type QName otherwise. Callers need
	 * isElement to tell which one getType returns.
	 */
	private final QName mType;

	/**
	 * Constructor
	 * 
	 * @param isElement
	 * @param elementQname
	 * @param partName
	 * @param typeQname
	 */
	BWBxWSDLResolverPartInfo(boolean isElement, QName elementQname,
			String partName, QName typeQname) {
		this.mPartName = partName;
		this.mIsElement = isElement;

		// Only the QName chosen by isElement is kept, and the other one is discarded.
		if (this.mIsElement) {
			this.mType = elementQname;
		} else {
			this.mType = typeQname;
		}
	}

	/**
	 * Check Part-Definition does use element or not
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isElement() {
		return this.mIsElement;
	}

	/**
	 * Get Part name
	 * 
	 * @return String part name
	 */
	@Override
	public String getPartName() {
		return this.mPartName;
	}

	/**
	 * Get Part type
	 * 
	 * @return QName
	 */
	@Override
	public QName getType() {
		return this.mType;
	}

	/**
	 * Check the Part is optional or not
	 * 
	 * @return boolean
	 */
	@Override
	public boolean isOptional() {
		/*
		 * Parts are never reported as optional.
		 */
		return false;
	}
}
