package com.tibco.bw.palette.snowflake.model.snowflakepalette;

import com.tibco.bw.palette.snowflake.model.snowflakepalette.impl.SnowflakepaletteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The shared eINSTANCE is built by SnowflakepaletteFactoryImpl.init() when this interface is first
 * used. There is one create method for each of the six model classes, including the base palette
 * itself.
 */
public interface SnowflakepaletteFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	SnowflakepaletteFactory eINSTANCE = SnowflakepaletteFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Palette</em>'.
	 * 
	 */
	SnowflakePalette createSnowflakePalette();

	/**
	 * Returns a new object of class '<em>Query</em>'.
	 * 
	 */
	SnowflakeQuery createSnowflakeQuery();

	/**
	 * Returns a new object of class '<em>Delete</em>'.
	 * 
	 */
	SnowflakeDelete createSnowflakeDelete();

	/**
	 * Returns a new object of class '<em>Entity Column</em>'.
	 * 
	 */
	EntityColumn createEntityColumn();

	/**
	 * Returns a new object of class '<em>Update</em>'.
	 * 
	 */
	SnowflakeUpdate createSnowflakeUpdate();

	/**
	 * Returns a new object of class '<em>Insert</em>'.
	 * 
	 */
	SnowflakeInsert createSnowflakeInsert();

	/**
	 * Returns the package supported by this factory.
	 * 
	 */
	SnowflakepalettePackage getSnowflakepalettePackage();

}
