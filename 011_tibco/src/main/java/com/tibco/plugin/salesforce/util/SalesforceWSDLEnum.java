/*
 * Lists four SOAP endpoint URLs, partner and enterprise at two API versions, with each constant
 * returning its URL from toString. Type letter, version and sObject namespace are all derived by
 * slicing that URL around its last slash.
 */
package com.tibco.plugin.salesforce.util;

public enum SalesforceWSDLEnum{
	Partner_9_0{

		@Override
		public String toString() {
			return "https://www.salesforce.com/services/Soap/u/9.0";
		}
		@Override
		public String getName() {
			return null;
		}
	},
	Enterprise_9_0{

		@Override
		public String toString() {
			return "https://www.salesforce.com/services/Soap/c/9.0";
		}
		@Override
		public String getName() {
			return null;
		}
	},	
	Partner_10_0{

		@Override
		public String toString() {
			return "https://www.salesforce.com/services/Soap/u/10.0";
		}
		@Override
		public String getName() {
			return null;
		}
	},
	Enterprise_10_0{

		@Override
		public String toString() {
			return "https://www.salesforce.com/services/Soap/c/10.0";
		}
		@Override
		public String getName() {
			return null;
		}
	};
	public abstract String getName();
	/**
	 * Set while each constant is built, by calling that constant's toString, which returns a
	 * literal. For ".../Soap/u/9.0" the last slash precedes "9.0", so getType reads 'u' and
	 * getVersion returns "9.0".
	 */
	private int beginIndex = toString().lastIndexOf("/");
	public char getType(){
		return toString().substring(beginIndex - 1, beginIndex).charAt(0);
	}

	public String getVersion(){
		return toString().substring(beginIndex + 1);
	}
	public String getSObjectTNS(){
		// Only 'u' picks the partner namespace; 'c' or any other letter picks enterprise.
		if(getType() == 'u'){
			return "urn:sobject.partner.soap.sforce.com";
		} else return "urn:sobject.enterprise.soap.sforce.com";
	}
	/**
	 * Fills the array in declaration order of the constants.
	 */
	public static String[] stringValues(){
		String[] rt = new String[values().length];
		int i = 0;
		for (SalesforceWSDLEnum salesforceWSDL: values()){
			rt[i++] = salesforceWSDL.toString();
		}
		return rt;
	}
}
