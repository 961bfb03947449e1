/*
 * Shared base for config property providers. It keeps the provider type, a meta map and a list of
 * byte property ids. Every typed getter here throws IllegalArgumentException, so subclasses
 * override only the types they support. Subclasses map an id to an EMF attribute and may fill the
 * id list from a class's declared fields through compilePropertyIds, which getPropertyIds then
 * iterates.
 */
package com.tibco.bw.config.provider.impl;

import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.config.Param;
import com.tibco.bw.config.provider.ConfigPropsProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public abstract class DefaultEntityConfigPropsProvider implements ConfigPropsProvider {

	protected String providerType;
	protected Map<String, Object> providerMeta;
	/**
	 * Starts empty and stays empty until a subclass calls compilePropertyIds.
	 */
	protected List<Byte> propertyIds; 

	public abstract EAttribute getEAttributeFromPropertyId(byte propertyId);
	/**
	 * Create a new instance with a provider type and provider meta
	 * @param providerType
	 * @param providerMeta
	 */
	public DefaultEntityConfigPropsProvider(String providerType, Map<String, Object> providerMeta) {
		this.providerType = providerType;
		this.providerMeta = providerMeta;
		this.propertyIds = new ArrayList<Byte>();
	}


	public String getProviderType() {
		return this.providerType;
	}

	public Map<String, Object> getProviderMeta() {
		return this.providerMeta;
	}

	/**
	 * These default getters reject every id, so a subclass that adds a property of one of these
	 * types must override the matching getter.
	 */
	public ConfigProps getPropertyValueAsConfigProps(byte propertyId) {
		throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined for type ConfigProps");
	}

	public boolean getPropertyValueAsBoolean(byte propertyId) {
		throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined for type boolean");
	}

	public int getPropertyValueAsInt(byte propertyId) {
		throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined for type int");
	}

	public long getPropertyValueAsLong(byte propertyId) {
		throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined for type long");
	}

	public List<Param> getPropertyValueAsParamList(byte propertyId) {
		throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined for type List<Param>");
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propertyId) {
		throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined for type List<ConfigProps>");
	}

	/**
	 * Registers one property id per declared field of the given class, starting after index 10
	 */
	@SuppressWarnings("unchecked")
	protected void compilePropertyIds(Class clazz){
		// Only the number of fields counts, not their names or types. For example, 3 fields add
		// ids 11, 12 and 13. The byte cast wraps past 127, so a 118th field gives -128. Each call
		// appends, so calling it twice repeats the ids.
		Field[] fields = clazz.getDeclaredFields();
		for(int index=1 ; index<=fields.length ; ++index ){
			this.propertyIds.add(Byte.valueOf((byte)(10+index)));
		}
	}

	/**
	 * The iterator runs over the live list, so calling compilePropertyIds while iterating can fail
	 * with ConcurrentModificationException.
	 */
	public Iterator<Byte> getPropertyIds() {
		return this.propertyIds.iterator();
	}
}
