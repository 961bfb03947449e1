package com.tibco.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Implementation of ExtensionLoadHelper suitable for resource loading
 * from jar files.
 * <p>
 * A JarExtensionLoadHelper will search the entries of a single jar/zip
 * file.
 */
public class JarExtensionLoadHelper implements ExtensionLoadHelper
{
	private URL jarUrl;
  /**
   * ownLoader holds only this jar, so findResource answers for this jar alone. The static shared
   * loader gathers every jar from every helper ever built, and nothing in this class removes one.
   */
  private JarExtensionClassLoader ownLoader;

  // Shared class loader used for all URLs
  private static JarExtensionClassLoader sharedLoader;

	/**
	 * Construct a JarExtensionLoadHelper for the given local file.
	 * If this file doesn't exist, none of its entries may be obtained.
	 */
	public JarExtensionLoadHelper( File file ) throws IOException
	{
		this( file.toURL() );
	}

	/**
	 * Construct a JarExtensionLoadHelper for the given jar URL.
	 * If this file doesn't exist, none of its entries may be obtained.
	 */
	public JarExtensionLoadHelper( URL url ) throws IOException
	{
		this.jarUrl = url;

		// Register the archive with the shared loader
		if ( sharedLoader == null ) {
			// The first helper creates the shared loader with its own jar and this class's loader
			// as parent; later helpers append to it.
			sharedLoader = new JarExtensionClassLoader(
					new URL[] { jarUrl }, getClass().getClassLoader() );
		}
		else {
			sharedLoader.addURL( jarUrl );
		}
		// A separate loader for this jar alone is used for lookups
		ownLoader = new JarExtensionClassLoader( new URL[] { jarUrl }, getClass().getClassLoader() );
	}

	/**
	 * Get some string that identifies this handler.
	 * <p>
	 * We just return the pathname of the backing jar file
	 */
	public String getPathName()
	{
		return jarUrl.getPath();
	}

	/**
	 * Find the resource in the jar file associated with this handler.
	 * <p>
	 * A non-null URL is returned for a match of the given overall
	 * path name.
	 */
	public URL findResource( String rsrcName )
	{
		// Entry names inside a jar always use '/', but names built with File.separatorChar on
		// Windows contain '\'.
		URL ret = null;

		// replace the backslashes with forward slashes
		rsrcName = rsrcName.replace('\\', '/');

		ret = ownLoader.findResource( rsrcName );

		return ret;
	}

	/**
	 * Get an InputStream representing the resource data at the given
	 * URL.
	 */
	public InputStream getResourceAsStream( URL path )
	{
		InputStream ret = null;
		String name = path.toString();

		int index = name.indexOf( "!" );

		// A URL without "!" does not point into a jar, and null is returned.
		if ( index != -1 ) {
			// Get this out of the jar
			String internalName = name.substring( index + 2 );
	
			// replace backslashes with forward slashes
			internalName = internalName.replace( '\\', '/' );

			// index + 2 skips "!/", so "jar:file:/libs/a.jar!/foo/x.xml" gives "foo/x.xml". The
			// entry is then read from the jar that the given URL points to.
			try {
				ret = path.openStream();
			}
			catch ( IOException e ) {
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * Add the names of the entries in the jar that end in the given
	 * type to the supplied list.
	 * <p>
	 * Given "foo", return all entries in the jar that end in ".foo" or ".FOO".
	 */
	public void getResourcesOfType( String name, ArrayList addList )
	{
		String suffix = "." + name;
		JarFile jar = null;

		try {
			// jarUrl must be a file URL whose path names a local jar.
			jar = new JarFile( new File( jarUrl.getPath() ) );
	
			Enumeration e = jar.entries();
			// Matching ignores case; the last-letter test is a cheap filter before the full
			// endsWith.
			String lcSuffix = suffix.toLowerCase();
			// Compare suffix as lower case, eg ".xml"
			// In the enumeration, use last letter as an optimization
			char lastLetter = lcSuffix.charAt( lcSuffix.length() - 1 );
	
			while ( e.hasMoreElements() ) {
				JarEntry entry = (JarEntry) e.nextElement();
				String ename = entry.getName();
				if ( ( Character.toLowerCase( ename.charAt( ename.length() - 1 ) ) == lastLetter ) &&
						( ename.endsWith( lcSuffix ) || ename.toLowerCase().endsWith( lcSuffix ) ) ){
					addList.add( ename );
				}
			}

			jar.close();
		}
		catch ( IOException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Convenience method that adds jar helpers to the given
	 * ExtensionResourceLoader for the jar files located in the
	 * given directory (and descendants, if requested).
	 */
	public static void registerJarHelpersForDirectory( String dirSysId, ExtensionResourceLoader handler,
	    boolean searchTree )
	{
		try {
			File dir = new File( dirSysId );
			// listFiles returns null for a missing directory or a plain file, and the resulting
			// exception is caught below, so such a path is ignored. A jar that fails to register
			// is skipped without stopping the rest.
			File[] list = dir.listFiles();

			for ( int i = 0; i < list.length; i++ ) {
				if ( list[ i ].isDirectory() ) {
					if ( searchTree ) {
						registerJarHelpersForDirectory( list[ i ].getAbsolutePath(), handler,
						                                searchTree );
					}
				}
				else {
					if ( list[ i ].getPath().toLowerCase().endsWith( ".jar" ) ) {
						try {
							registerJarHelperForFile( list[ i ].getAbsolutePath(), handler );
						}
						catch ( Exception e ) {
						}
					}
				}
			}
		}
		catch ( Exception e ) {}
	}

	/**
	 * Convenience method that adds the given jar file to the given
	 * ExtensionResourceLoader as a resource path,
	 * if the filename ends with ".jar" (case-insensitive).
	 */
	public static void registerJarHelperForFile( String fileSysId, ExtensionResourceLoader handler )
	{
		try {
			File f = new File( fileSysId );

			// Checked again here because this public method can be called directly.
			if ( f.getPath().toLowerCase().endsWith( ".jar" ) ) {
				handler.addToSearchPath( new JarExtensionLoadHelper( f ) );
			}
		}
		catch ( Exception e ) {}
	}

	/**
	 * Get the ClassLoader for the jar used by this helper.
	 */
	public ClassLoader getClassLoader()
	{
		// Returns the shared loader, not ownLoader, so callers using a search result's loader see
		// classes and resources from all registered jars.
		return sharedLoader;
	}

	/**
	 * Get the ClassLoader for the jars used by this helper.
	 */
	public static ClassLoader getSharedClassLoader()
	{
		return sharedLoader;
	}
}
