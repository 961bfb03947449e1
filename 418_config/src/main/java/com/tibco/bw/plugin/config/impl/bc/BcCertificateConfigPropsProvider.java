/*
 * Wraps one certificate string as ConfigProps with the single key DATA. The string given to the
 * constructor is stored as is and returned by the string getter. Every other key, and every other
 * value type, throws IllegalArgumentException.
 */
package com.tibco.bw.plugin.config.impl.bc;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.bc.BcCertificateConfigProps;
import com.tibco.bw.plugin.config.impl.CommonConstants;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BcCertificateConfigPropsProvider implements ConfigProps, BcCertificateConfigProps, CommonConstants{
	
	/**
	 * Held exactly as passed, including null, and never changed after construction.
	 */
	private String data;
    
	public BcCertificateConfigPropsProvider(String data){
		this.data = data;
	}

	/**
	 * Only DATA (11) returns a value. Any other byte, such as 12, throws "The property[12] is not
	 * defined for type String".
	 */
	public String getPropertyValueAsString(byte property) {
		switch (property){
        case DATA:
            return data;
		default:
			throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + String.class.getSimpleName());
		}
	}

	/**
	 * No boolean, nested or list properties exist, so this and the following getters throw for
	 * every key.
	 */
	public boolean getPropertyValueAsBoolean(byte property) {
		throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + Boolean.TYPE.getSimpleName());
	}
	
	public ConfigProps getPropertyValueAsConfigProps(byte property) {
		throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + ConfigProps.class.getSimpleName());
	}
	
	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte property) {
		throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + List.class.getSimpleName()+"<"+ConfigProps.class.getSimpleName()+">");
	}
	
	public List<Param> getPropertyValueAsParamList(byte property) {
		throw new IllegalArgumentException("The property[" + property + "] is not defined for type " + List.class.getSimpleName()+"<"+Param.class.getSimpleName()+">");
	}
	
	/**
	 * Yields the single key DATA. The list is created on each call and is fixed-size.
	 */
	public Iterator<Byte> iterator() {
		return Arrays.asList(new Byte[]{DATA}).iterator();
	}
}
