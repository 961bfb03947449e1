/*
 * Keyed property access: getProperty reads a value and setProperty writes one.
 */
package com.tibco.bw.odata.model.adapters;

public interface IProperty<K, V> {

	public V getProperty(K key);

	public V setProperty(K key, V value);
	
}
