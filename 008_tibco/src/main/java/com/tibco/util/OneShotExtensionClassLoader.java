package com.tibco.util;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Provide a special ClassLoader to load a one-use class to instantiate
 * a ResourceBundle read from a jar/directory.
 */
class OneShotExtensionClassLoader extends ClassLoader
{
	/*
	 * Contents of a class file for this ClassLoader to define.
	 */
	protected byte[] data;

	/*
	 * Class defined from the data, returned from loadClass()
	 */
	protected Class cls;

	/*
	 * Desired name for the resourcebundle.
	 * It can load any class, but callers know which name it will answer to.
	 */
	protected String name;

	/**
	 * Create a ClassLoader for the given resource and read its data.
	 * The stream will be automatically closed.
	 *
	 * @param parentLoader The default ClassLoader for any other requested class.
	 * @param bundleName The class name for the bundle in the given stream.
	 * @param classdata Raw bytecode for the specified resource bundle
	 */
	public OneShotExtensionClassLoader( ClassLoader parentLoader, String bundleName,
	                                    InputStream classdata)
	{
		// The parent serves every class name other than the bundle's.
		super( parentLoader );
		name = bundleName;

		try {
			// The whole stream is read into memory and closed here. A read failure leaves data
			// null, and defining the class then fails in loadClass.
			ByteArrayOutputStream memStm = new ByteArrayOutputStream();
			BufferedOutputStream bufStm = new BufferedOutputStream( memStm );

			byte[] buf = new byte[ 1024 ];
			int count;
			while ( ( count = classdata.read( buf ) ) != -1 ) {
				bufStm.write( buf, 0, count );
			}

			bufStm.flush();
			classdata.close();
			bufStm.close();

			data = memStm.toByteArray();
		}
		catch ( Exception e ) {
		}
	}

	/**
	 * Return the locally defined class for the specified name,
	 * defining and resolving it on first use.
	 * Any other name is delegated to the parent ClassLoader.
	 */
	public Class loadClass( String objectName ) throws ClassNotFoundException
	{
		// Only the exact bundle name is defined here, at most once; later calls return the same
		// Class.
		if ( name.equals( objectName ) ) {
			if ( cls == null ) {
				try {
					// Invalid bytes raise ClassFormatError, an Error that the catch below does not
					// handle. Null data throws NullPointerException, which is caught, leaving cls
					// null.
					cls = defineClass( objectName, data, 0, data.length );

					// Must explicitly cause class resolution
					resolveClass( cls );
				}
				catch ( Exception e ) {
					e.printStackTrace();
				}
			}

			return cls;
		}
		else {
			// just use the user-specified (parent) ClassLoader
			return super.loadClass( objectName );
		}
	}
}
