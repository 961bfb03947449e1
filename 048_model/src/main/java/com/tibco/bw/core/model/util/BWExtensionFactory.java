package com.tibco.bw.core.model.util;

import com.tibco.bw.core.model.bwbpel.BwbpelPackage;
import com.tibco.bw.core.model.bwbpel.impl.BWExtensionElementImpl;

import javax.xml.namespace.QName;

public class BWExtensionFactory {
	
	/** The string name for prefix */
	public static final String PREFIX = "info";
	
	/** The string name for the BW Extension Element */
	public static final String LOCAL_NAME = "ProcessInfo";
	
	/** The string name for the DomNode */
	public static final String NODE_NAME = "info:ProcessInfo";
	
	/** The string name for NameSpace URI */
	public static final String NS_URI = "http://www.tibco.com/bw/process/info";
	
	/** QName of Custom Extension for BW */
	public static final QName QNAME = new QName(NS_URI,
			LOCAL_NAME);
	
	/** constant for Version attribute name */
	public static final String VERSION_ATTRIBUTE_NAME = "version";
	
	/** constant for Type attribute name */
	public static final String TYPE_ATTRIBUTE_NAME = "type";
	
	/** constant for Type package attribute value */
	public static final String TYPE_PACKAGE_NAME = "package";
	
	/** constant for Type modifiers attribute value */
	public static final String TYPE_MODIFIERS_NAME = "modifiers";
	
	/**
	 * Create an instance of BW Extension Element
	 * @return a new instance of BW Extension Element.
	 */
	protected static BWExtensionElementImpl createEmptyBWExtensionElement(){
		// The cast relies on the bwbpel factory creating BWExtensionElementImpl instances for this
		// EClass.
		return (BWExtensionElementImpl) BwbpelPackage.eINSTANCE.getEFactoryInstance()
				.create(BwbpelPackage.eINSTANCE.getBWExtensionElement());
	}
	
	/**
	 * Create an instance of BW extension for BPEL
	 * @param token
	 * @param value
	 * @return a new instance of BW Extension Element.
	 */
	public static BWExtensionElementImpl createBWExtensionElement(String token, String value) {
		BWExtensionElementImpl bwExtension = createEmptyBWExtensionElement();
		bwExtension.setToken(token);
		bwExtension.setValue(value);
		// set element type
		if(token != null){
			// Prefixes are tried in a fixed order: SCA BPEL, then TIBEX, then SCA. The first match
			// decides the type, so reordering changes the result when one local part is a prefix
			// of another. A null or unmatched token gets no element type from this method.
			if(token.startsWith(BWExtensionElementUtil.SCA_BPEL_QNAME.getLocalPart())){
				bwExtension.setElementType(BWExtensionElementUtil.SCA_BPEL_QNAME);
			}else if(token.startsWith(BWExtensionElementUtil.TIBEX_QNAME.getLocalPart())){
				bwExtension.setElementType(BWExtensionElementUtil.TIBEX_QNAME);
			}else if(token.startsWith(BWExtensionElementUtil.SCA_QNAME.getLocalPart())){
				bwExtension.setElementType(BWExtensionElementUtil.SCA_QNAME);
			}
			
		}
		// Every element built here is marked required, whatever its token.
		bwExtension.setRequired(Boolean.TRUE);
		return bwExtension;
	}
}
