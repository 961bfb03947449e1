package com.tibco.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;

/**
 * Implementation of ExtensionLoadHelper suitable for local filesystem-based
 * resource loading.
 * <p>
 * This helper will search a given directory path.
 */
class FileExtensionLoadHelper implements ExtensionLoadHelper
{
	private String pathName;
	private URLClassLoader urlLoader;

	/**
	 * Construct a FileExtensionLoadHelper for the given path (just stored).
	 * Resources will be returned by findResource() only if the
	 * single given path parameter denotes a directory
	 */
	public FileExtensionLoadHelper( String path )
	{
    URL url = null;

		this.pathName = path;
		try {
			url = new URL( "file://" + pathName + ( pathName.endsWith( "/" ) ? "" : "/" ) );
		}
		catch ( Exception e ) {}

    // Create a class loader associated with it
		urlLoader = new URLClassLoader( new URL[] { url } );
	}

	/**
	 * Get the local path element (standard File.getPath() encoding)
	 * that this helper searches.
	 */
	public String getPathName()
	{
		return pathName;
	}

	/**
	 * Find the resource in the directory associated
	 * with this handler.
	 * <p>
	 * A non-null URL is returned for a match of the given overall
	 * path name.
	 */
	public URL findResource( String rsrcName )
	{
		URL ret = null;

		// Only return matches for directories
		File dir = new File( pathName );
		// Checked on every call, so a directory created after construction becomes searchable; a
		// missing path or a plain file gives null.
		if ( dir.isDirectory() ) {
			// Check filename against matches for every entry
			String[] list = dir.list();
			// Only names of entries directly in this directory match, compared case-sensitively; a
			// name containing a separator never does.
			for ( int i = 0; i < list.length; i++ ) {
				if ( rsrcName.equals( list[ i ] ) ) {
					String absname = new File( dir, rsrcName ).getAbsolutePath();

					try {
						absname = StringUtilities.replace( absname, File.separator, "/" );
						ret = new URL( "file:///" + absname );
					}
					catch ( Exception e ) {}

					break;
				}
			}
		}	// directory path

		return ret;
	}

	/**
	 * Get an InputStream representing the resource data at the given
	 * URL.
	 */
	public InputStream getResourceAsStream( URL path )
	{
		InputStream ret = null;
		String name = path.getPath();

		try {
			// Returns null when the file cannot be opened.
			ret = new FileInputStream( name );
		}
		catch ( Exception e ) {}

		return ret;
	}

	/**
	 * Add the filename of the first resource that ends in the given type to
	 * the supplied list.
	 * <p>The resource must lie in the base location.
	 *
	 * @param resourceType the suffix that distinguishes the resource (eg, "xml")
	 */
	public void getResourcesOfType( String resourceType, ArrayList addList )
	{
		File dir = new File( pathName );

		if ( dir.isDirectory() ) {
			String suffix = "." + resourceType;

			String[] list = dir.list();
			for ( int i = 0, size = list.length; i < size; i++ ) {
				// Only the first matching entry is added. dir.list() gives no order guarantee, so
				// which entry that is remains unspecified.
				if ( list[ i ].endsWith( suffix ) ) {
					addList.add( list[ i ] );
					break;
				}
			}
		}	// directory path
	}

	/**
	 * Get the ClassLoader used by this helper.
	 */
	public ClassLoader getClassLoader()
	{
		return urlLoader;
	}
}
