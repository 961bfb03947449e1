package com.tibco.util;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 *  Helper class to extend the functionality of ResourceBundle, ClassLoader and ResourceLoader classes.
 *  <p>
 *   This class provides additional searching APIs for finding resources in the filesystem,
 *   including resources stored in JAR files.
 *   <p>
 *   This class adds the following extended functionality:
 *   <ul>
 *    <li>Lookup arbitrarily nested package names in the resource base name.
 *      <br>For example, if a bundle looked-up called "foo.bar.widget.messages", with the base name of
 *      <br>"messages" in directory "/foo/bar/widget", this will be located with this search class.
 *    <li>Lookup of non-Java (ie nonclass) resources, such as .xml, .hst etc files
 *   <li>The caller can control the search process with a search path list using addToSearchPath().
 *     Each search path element is an ExtensionLoadHelper object that performs the search.
 *     The JarExtensionLoadHelper and FileExtensionLoadHelper classes can be taken as
 *     examples for custom helper classes.
 *   <li>Resources can be found in the Java CLASSPATH too.  A supplemental ClassLoader may be
 *     passed to the lookup methods to be searched before the system CLASSPATH.
 *   <li>A locale preference list may be used to search for localized versions of a resource.
 *   <li>An ExtensionInputStreamable interface to let the ResourceLoader instantiate registered
 *     resource types.
 *   </ul>
 */
public class ExtensionResourceLoader 
{
	/**
	 * Helpers are searched in insertion order, so for any one candidate name the earliest added
	 * helper that has it wins.
	 */
	private ArrayList searchPath = new ArrayList( 11 );
	private Locale[] localePreferences = null;
	private HashMap resourceTypes = new HashMap( 37 );
	/**
	 * Maps each bundle that getBundle built from a helper hit to the search result that found it.
	 * ResourceBundle does not override equals or hashCode, so keys match by instance.
	 */
	private HashMap bundleResults = new HashMap( 37 );
	
	/**
	 * Check the given map for non-registered resource bundles, but ones that we already know about.
	 */
	public void preregisterBundles( Map bundles )
	{
		// Replaces an entry only when getBundle now yields a different bundle that this loader
		// itself located. Putting to an existing key is not a structural change, so the key
		// iteration stays valid. A name that cannot be found at all makes getBundle throw
		// MissingResourceException out of this method.
		for ( Iterator iter = bundles.keySet().iterator(); iter.hasNext(); ) {
			String name = (String) iter.next();
			ResourceBundle rb = (ResourceBundle) bundles.get( name );
			
			ResourceBundle rb2 = getBundle( name );
			if ( ( rb2 != rb ) && ( (ExtensionHelperSearchResult) bundleResults.get( rb2 ) ) != null ) {
				bundles.put( name, rb2 );
			}
		}
	}	

	/**
	 * Extend the search path to the given directory.
	 * All subsequent searches will consider this path.
	 * <p>
	 * <b>Note:</b> Helper methods JarExtensionLoadHelper.registerJarHelpersForDirectory()
	 * and JarExtensionLoadHelper.registerJarHelperForFile() may be a better solution.
	 * </p>
	 */
	public void addToSearchPath( String pathname )
	{
		if ( pathname != null ) {
			searchPath.add( new FileExtensionLoadHelper( pathname ) );
		}
	}

	/**
	 * Extend the search path with the given external load helper.
	 * <p>
	 * <b>Note:</b> Helper methods JarExtensionLoadHelper.registerJarHelpersForDirectory()
	 * and JarExtensionLoadHelper.registerJarHelperForFile() may be a better solution.
	 * </p>
	 */
	public void addToSearchPath( ExtensionLoadHelper handler )
	{
		if ( handler != null ) {
			searchPath.add( handler );
		}
	}

	/**
	 * Remove the given directory from the search path, if it exists.
	 */
	public void removeFromSearchPath( String pathname )
	{
		// pathname must not be null. Only the first matching helper is removed, and returning
		// right after the remove keeps the stale size from being used.
		for ( int i = 0, size = searchPath.size(); i < size; i++ ) {
			if ( pathname.equals( ( (ExtensionLoadHelper) searchPath.get( i ) ).getPathName() ) ) {
				searchPath.remove( i );
				return;
			}
		}
	}

	/**
	 * Remove the given handler from the search path, if it exists.
	 * Note that the handle must match (==) the exact handler instance in the search path.
	 * It is not enough to return one that "just does the same thing".
	 */
	public void removeFromSearchPath( ExtensionLoadHelper path )
	{
		// Matches by identity and removes only the first occurrence.
		for ( int i = 0, size = searchPath.size(); i < size; i++ ) {
			if ( searchPath.get( i ) == path ) {
				searchPath.remove( i );
				return;
			}
		}
	}

	/**
	 * Get a list of the path names of the helpers to be searched.
	 */
	public String[] getSearchPath()
	{
		String[] ret = new String[ searchPath.size() ];

		for ( int i = 0; i < ret.length; i++ ) {
			ret[ i ] = ( (ExtensionLoadHelper) searchPath.get( i ) ).getPathName();
		}

		return ret;
	}

	/**
	 * Set an ordered list of preferred locales to be searched.
	 * <p>
	 * The current state of the locale preference list may be retrieved by calling getLocalePreferences().
	 */
	public void setLocalePreferences( Locale[] locales )
	{
		// The array is stored as given, not copied, so later changes to it by the caller change
		// the search. An empty array makes every lookup without an explicit locale find nothing,
		// since no candidate names are built.
		localePreferences = locales;
	}

	/**
	 * Set an ordered list of preferred locales to be searched by providing an array of country
	 * and language codes.
	 * <p>
	 * The current state of the locale preference list may be retrieved by calling getLocalePreferences().
	 *
	 * @param langs the order list of language String codes
	 * @param countries the order list of country String codes
	 *
	 * @see #setLocalePreferences( Locale[] )
	 */
	public void setLocalePreferences( String[] langs, String[] countries )
	{
		// countries must hold at least langs.length entries. A null langs gives an empty
		// preference list rather than null, and unlike null that does not fall back to the default
		// locale.
		int size = 0;

		if ( langs != null ) {
			size = langs.length;
		}

		localePreferences = new Locale[ size ];

		for ( int i = 0; i < size; i++ ) {
			localePreferences[ i ] = new Locale( langs[ i ], countries[ i ] );
		}
	}

	/**
	 * The current list of preferred locales.
	 * Returns null if none has been set.
	 */
	public Locale[] getLocalePreferences()
	{
		return localePreferences;
	}

	/**
	 * Add a resource type to the list of known (nonclass) resource types.
	 * <p>The resource file suffix (type) is generally the extension of the resource
	 * (eg "xml", "gif", etc).
	 *
	 * @param resourceClass An external resource reader class that may be instantiated to read the
	 *                      resource data.  It must implement ExtensionInputStreamable.
	 * @param suffix The extension for the type of the resource file (eg "xml")
	 */
	public void registerResourceType( Class resourceClass, String suffix )
	{
		if ( ( suffix != null ) && ( resourceClass != null ) ) {
			resourceTypes.put( suffix, resourceClass );
		}
	}

	/**
	 * Remove the given suffix associated with any external resource reader class.
	 * <p>
	 * This is the opposite of registerResourceType.
	 */
	public void unregisterResourceType( String suffix )
	{
		if ( suffix != null ) {
			resourceTypes.remove( suffix );
		}
	}

	/**
	 * Build the list of localized candidate names for the given resource name.
	 * For each locale, the names run from the base name to the most specific
	 * (language, country, variant) name.
	 */
	private ArrayList buildCandidateNames( String rsrcName, Locale[] locales )
	{
		// For each locale the names run from the base to the most specific, and locales are
		// visited last to first. For "msg.properties" with locales fr_CA then en the list is
		// msg.properties, msg_en.properties, msg.properties, msg_fr.properties,
		// msg_fr_CA.properties. Read from the end, the most preferred and most specific name comes
		// first.
		StringBuffer buf = new StringBuffer( 26 );
		ArrayList candidates;

		String suffix;
		String baseRsrcName;
		int index = rsrcName.lastIndexOf( "." );
		// The suffix keeps its dot so candidates read "msg_fr.properties". A name whose only dot
		// is at index 0 is treated as having no suffix.
		if ( index > 0 ) {
			suffix = rsrcName.substring( index );
			baseRsrcName = rsrcName.substring( 0, index );
		}
		else {
			suffix = null;
			baseRsrcName = rsrcName;
		}

		// locales must not be null; a zero-length array yields an empty list.
		int preflen = locales.length;

		if ( preflen == 1 ) {
			candidates = new ArrayList( 5 );
		}
		else {
			candidates = new ArrayList( preflen * 2 );
		}

		// For each preferred locale...
		for ( int inx = preflen - 1; inx >= 0; inx-- ) {
			Locale locale = locales[ inx ];

			// Build the path in StringBuffer format
			buf.setLength( 0 );
			buf.append( baseRsrcName );
			if ( suffix != null ) {
				candidates.add( buf.toString() + suffix );
			}
			else {
				candidates.add( buf.toString() );
			}

			String lang = locale.getLanguage();
			int len1 = lang.length();
			String cntry = locale.getCountry();
			int len2 = cntry.length();
			String var = locale.getVariant();
			int len3 = var.length();

			// Each level is added only when the one before it exists, so a locale with a country
			// but no language adds just the base name.
			if ( len1 != 0 ) {
				buf.append( '_' );
				buf.append( lang );
				if ( suffix != null ) {
					candidates.add( buf.toString() + suffix );
				}
				else {
					candidates.add( buf.toString() );
				}

				if ( len2 != 0 ) {
					buf.append( '_' );
					buf.append( cntry );
					if ( suffix != null ) {
						candidates.add( buf.toString() + suffix );
					}
					else {
						candidates.add( buf.toString() );
					}

					if ( len3 != 0 ) {
						buf.append( '_' );
						buf.append( var );
						if ( suffix != null ) {
							candidates.add( buf.toString() + suffix );
						}
						else {
							candidates.add( buf.toString() );
						}
					}
				}
			}
		}	// each preferred locale

		return candidates;
	}

	/**
	 * Get the ClassLoader associated with this ResourceBundle.
	 * This can be useful gett additional resources associated with the
	 * same resource heirarchy.
	 */
	public ClassLoader getClassLoaderForBundle( ResourceBundle bundle )
	{
		ClassLoader loader = null;

		if ( bundle != null ) {
			ExtensionHelperSearchResult sr = (ExtensionHelperSearchResult)
			                          bundleResults.get( bundle );

			// A recorded search result wins. java.util.PropertyResourceBundle is loaded by the
			// bootstrap loader, whose getClassLoader() returns null, hence this class's own loader
			// for property-backed bundles.
			if ( sr != null ) {
				loader = sr.loader;
			}
			else if ( bundle.getClass().getName().indexOf( "Property" ) >= 0 ) {
				// Must be a generic properties-backed ResourceBundle,
				// use the loader of this class
				loader = getClass().getClassLoader();
			}
			else {
				// Must be some custom class-backed ResourceBundle,
				// use the loader for that
				loader = bundle.getClass().getClassLoader();
			}
		}

		return loader;
	}

	/**
	 * Get the ClassLoader associated with the resource that would be located for the given
	 * name and Locale.
	 */
	public ClassLoader getClassLoaderForResource( String rsrcName, Locale locale )
	{
		ClassLoader loader = null;
		// With no fallback loader only the search path and the system class loader are consulted,
		// using the current locale preferences.
		ExtensionHelperSearchResult result = findSearchResult( rsrcName, locale, null );
		if ( result != null ) {
			loader = result.loader;
		}

		return loader;		
	}

	/*
	 * Search the path for the given path name.
	 * Return the handler for it.
	 */
	private ExtensionHelperSearchResult findSearchResult( String rsrcName, Locale locale, ClassLoader fallbackLoader )
	{
		ExtensionHelperSearchResult ret = null;

		if ( rsrcName == null ) {
			throw new NullPointerException();
		}

		// Generate the locale preferences list
		Locale[] prefer = null;

		// An explicit locale overrides the preference list; with neither, only the default locale
		// is used.
		if ( locale != null ) {
			prefer = new Locale[ 1 ];
			prefer[ 0 ] = locale;
		}
		else if ( localePreferences != null ) {
			prefer = localePreferences;
		}
		else {
			prefer = new Locale[ 1 ];
			prefer[ 0 ] = Locale.getDefault();
		}

		// Build the candidate name list
		ArrayList candidates = buildCandidateNames( rsrcName, prefer );

		// Search explicit searchpath for the first matching resource
		int spsize = searchPath.size();
		int csize = candidates.size();
		// Candidates are walked from the end, so the most specific name of the most preferred
		// locale is tried first. Every helper is tried for one name before moving to the next, so
		// a more specific name in a later helper beats a less specific one in an earlier helper.
		obtainloop:
		for ( int i = csize - 1; i >= 0; i-- ) {
			String ename = (String) candidates.get( i );

			for ( int j = 0; j < spsize; j++ ) {
				ExtensionLoadHelper path = (ExtensionLoadHelper) searchPath.get( j );
				URL url = path.findResource( ename );

				if ( url != null ) {
					ret = new ExtensionHelperSearchResult();
					ret.helper = path;
					ret.localizedName = ename;
					ret.url = url;
					ret.loader = path.getClassLoader();
					break obtainloop;
				}
			}
		}

		// If we didn't find what we were looking for,
		// try the supplied ClassLoader (if not null)
		if ( ( ret == null ) && ( fallbackLoader != null ) ) {
			ClassLoaderExtensionLoadHelper helper = new ClassLoaderExtensionLoadHelper( fallbackLoader, false );
			for ( int i = csize - 1; i >= 0; i-- ) {
				String ename = (String) candidates.get( i );
				URL url = helper.findResource( ename );

				if ( url != null ) {
					ret = new ExtensionHelperSearchResult();
					ret.helper = helper;
					ret.localizedName = ename;
					ret.url = url;
					ret.loader = helper.getClassLoader();
					break;
				}
			}
		}

		// If we still didn't find what we were looking for,
		// try the system CLASSPATH ClassLoader
		if ( ret == null ) {
			// The system class loader is always the last resort, even when no fallback loader was
			// given.
			ClassLoaderExtensionLoadHelper helper =
			         new ClassLoaderExtensionLoadHelper( ClassLoader.getSystemClassLoader(), true );
			for ( int i = csize - 1; i >= 0; i-- ) {
				String ename = (String) candidates.get( i );
				URL url = helper.findResource( ename );

				if ( url != null ) {
					ret = new ExtensionHelperSearchResult();
					ret.helper = helper;
					ret.localizedName = ename;
					ret.url = url;
					ret.loader = helper.getClassLoader();
					break;
				}
			}
		}	// try CLASSPATH ClassLoader

		return ret;		
	}

	/**
	 * Find the URL of the localized resource, searching the search path
	 * and then the system CLASSPATH.
	 *
	 * @param rsrcName
	 */
	public URL findResource( String rsrcName )
	{
		// Extend the search TO the system CLASSPATH always
		return findResource(
				rsrcName, null, ClassLoader.getSystemClassLoader() );
	}

	/**
	 * Find the URL of the localized resource, searching the search path
	 * and then the system CLASSPATH.
	 *
	 * @param rsrcName
	 * @param locale a Java Locale specifying the localized version of the resource
	 */
	public URL findResource( String rsrcName, Locale locale )
	{
		// Extend the search TO the system CLASSPATH always
		return findResource(
				rsrcName, locale, ClassLoader.getSystemClassLoader() );
	}

	/**
	 * Find the URL of the localized resource, searching the search path,
	 * the given ClassLoader and then the system CLASSPATH.
	 *
	 * @param rsrcName
	 * @param loader a Java ClassLoader to succeed the Jar and file extensions
	 */
	public URL findResource( String rsrcName, ClassLoader loader )
	{
		return findResource( rsrcName, null, loader );
	}

	/**
	 * Find the URL of the localized resource, searching the search path,
	 * the given ClassLoader and then the system CLASSPATH.
	 *
	 * @param rsrcName
	 * @param locale a Java Locale specifying the localized version of the resource
	 * @param loader a Java ClassLoader to succeed the Jar and file extensions
	 */
	public URL findResource( String rsrcName, Locale locale, ClassLoader loader )
	{
		URL ret = null;

		if ( rsrcName == null ) {
			throw new NullPointerException();
		}

		ExtensionHelperSearchResult result = findSearchResult(
		                              rsrcName, locale, loader );

		if ( result != null ) {
			ret = result.url;
		}

		return ret;
	}


	/**
	 * Locate the localized bundle of resource files for the specified bundle
	 * name and default Locale.
	 * <p>
	 * The search always includes the default CLASSPATH as the
	 * last place to look.
	 * <p>
	 * This is an Extension method that supplements the existing
	 * ResourceBundle.getBundle method.
	 */
	public ResourceBundle getBundle( String bundleName )
	{
		return getBundle( bundleName, null, ClassLoader.getSystemClassLoader() );
	}

	/**
	 * Locate the localized bundle of resource files for the specified bundle
	 * name and Locale.
	 * <p>
	 * The search always includes the default CLASSPATH as the
	 * last place to look.
	 * <p>
	 * This is an Extension method that supplements the existing
	 * ResourceBundle.getBundle method.
	 */
	public ResourceBundle getBundle( String bundleName, Locale locale )
	{
		return getBundle( bundleName, locale, ClassLoader.getSystemClassLoader() );
	}

	/**
	 * Locate the localized bundle of resource files for the specified bundle
	 * name and default Locale.
	 * <p>
	 * The search specifies a supplemental ClassLoader that's inserted into
	 * the search order between the explicit search path and the system
	 * CLASSPATH.
	 *
	 * @see #getBundle( String bundleName, Locale locale )
	 */
	public ResourceBundle getBundle( String bundleName, ClassLoader loader )
	{
		return getBundle( bundleName, null, loader );
	}

	/**
	 * Locate the localized bundle of resource files for the specified bundle
	 * name and Locale.
	 * <p>
	 * The search specifies a supplemental ClassLoader that's inserted into
	 * the search order between the explicit search path and the system
	 * CLASSPATH.
	 *
	 * @see #getBundle( String bundleName, Locale locale )
	 */
	public ResourceBundle getBundle( String bundleName, Locale locale, ClassLoader loader )
	{
		ResourceBundle ret = null;
		boolean isProperties = false;

		if ( bundleName == null ) {
			throw new NullPointerException();
		}

		// A registered resource type may itself yield a ResourceBundle
		Object rsrc = getResource( bundleName, locale, loader );
		// getResource treats the text after the last dot as a type suffix, so for
		// "foo.bar.messages" it would use a type registered as "messages". Only a reader that is
		// itself a ResourceBundle is returned from here.
		if ( ( rsrc != null ) && ( rsrc instanceof ResourceBundle ) ) {
			ret = (ResourceBundle) rsrc;
		}

		// Normalize package-style name to a path
		if ( ret == null ) {
			// For "foo.bar.messages" this gives "foo/bar/messages" on Unix and "foo\bar\messages"
			// on Windows. A class bundle is looked for before a properties file, as ResourceBundle
			// itself prefers.
			String pathName = bundleName.replace( '.', File.separatorChar );
			ExtensionHelperSearchResult result = findSearchResult( pathName + ".class", locale, loader );
			if ( result == null ) {
				result = findSearchResult( pathName + ".properties", locale, loader );
				// Set even if the properties lookup also fails; it is read only when result is
				// non-null.
				isProperties = true;
			}

			try {
				if ( result != null ) {
					if ( ret == null ) {
						// The helper's loader lets ResourceBundle see the file the helper found.
						// The overloads taking a loader need an explicit locale, hence the
						// default.
						if ( locale == null ) {
							ret = ResourceBundle.getBundle( bundleName, Locale.getDefault(), result.loader );
						}
						else {
							ret = ResourceBundle.getBundle( bundleName, locale, result.loader );
						}
					}	// instantiate properties
				}
				else if ( loader != null ) {
					if ( locale == null ) {
						ret = ResourceBundle.getBundle( bundleName, Locale.getDefault(), loader );
					}
					else {
						ret = ResourceBundle.getBundle( bundleName, locale, loader );
					}
				}	// using defined loader
				else {
					if ( locale == null ) {
						// Reached only when the caller passed a null loader; the public overloads
						// without a loader pass the system class loader.
						ret = ResourceBundle.getBundle( bundleName );
					}
					else {
						ret = ResourceBundle.getBundle( bundleName, locale );
					}
				}
			}
			catch ( MissingResourceException e ) {
				// Didn't find resource through ResourceBundle,
				// so try instantiating explicitly
				if ( result != null ) {
					// The standard lookup failed although a helper found the file, so the exact
					// localized file that was found is read directly, without ResourceBundle's
					// parent chain.
					if ( isProperties ) {
						// Read the properties directly
						try {
							InputStream inp = result.helper.getResourceAsStream( result.url );
							try {
								ret = new PropertyResourceBundle( inp );
							}
							finally {
								inp.close();
							}
						}
						catch ( Exception ex ) {
							ex.printStackTrace();
						}
					}	// properties resource
					else {
						// Instantiate a one-use class loader just to load this class
						try {
							InputStream inp = result.helper.getResourceAsStream( result.url );

							// Initialization is requested so the bundle's static initializers run.
							// The one-shot loader defines only bundleName from the found bytes and
							// delegates every other class to the helper's loader.
							Class cls = Class.forName( bundleName, true,
							   new OneShotExtensionClassLoader( result.loader, bundleName, inp ) );
							if ( cls != null ) {
								// A class that is not a ResourceBundle fails the cast and is
								// caught below, leaving ret null.
								ret = (ResourceBundle) cls.newInstance();
							}
						}
						catch ( Throwable ex ) {
							ex.printStackTrace();
						}
					}
				}

				// Rethrowing the original exception keeps the MissingResourceException contract of
				// ResourceBundle.getBundle.
				if ( ret == null ) {
					// Give up
					throw e;
				}
			}

			// Only bundles located through a search result are recorded. getClassLoaderForBundle
			// and preregisterBundles rely on this.
			if ( ( result != null ) && ( ret != null ) ) {
				bundleResults.put( ret, result );
			}
		}	// normalize path and search for class or properties

		return ret;
	}

	/**
	 * Get an arbitrary non-class resource for the given resource name
	 * located per the ResourceBundle lookup rules.
	 * <p>If the resource suffix has been added as a recognizable (nonclass) type,
	 * an instance of the registered reader class, initialized from the resource,
	 * will be returned.
	 * <p>
	 * The search tries the search path before the system CLASSPATH.
	 * <p>Returns null if no appropriate resource can be found.
	 */
	public Object getResource( String rsrcName )
	{
		return getResource( rsrcName, null, ClassLoader.getSystemClassLoader() );
	}

	/**
	 * Get an arbitrary non-class resource for the given resource name
	 * located per the ResourceBundle lookup rules.
	 * <p>If the resource suffix has been added as a recognizable (nonclass) type,
	 * an instance of the registered reader class, initialized from the resource,
	 * will be returned.
	 * <p>
	 * The search tries the search path <b>before</b> the system CLASSPATH.
	 * <p>Returns null if no appropriate resource can be found.
	 *
	 * @see #registerResourceType( Class, String )
	 */
	public Object getResource( String rsrcName, Locale locale )
	{
		return getResource( rsrcName, locale, ClassLoader.getSystemClassLoader() );
	}

	/**
	 * Get an arbitrary non-class resource for the given resource name
	 * located per the ResourceBundle lookup rules.
	 * <p>If the resource suffix has been added as a recognizable (nonclass) type,
	 * an instance of the registered reader class, initialized from the resource,
	 * will be returned.
	 * <p>
	 * The search specifies a supplemental ClassLoader that's inserted into
	 * the search order <b>before</b> the system CLASSPATH.
	 * <p>Returns null if no appropriate resource can be found.
	 *
	 * @see #registerResourceType( Class, String )
	 */
	public Object getResource( String rsrcName, ClassLoader loader )
	{
		return getResource( rsrcName, null, loader );
	}

	/**
	 * Get an arbitrary non-class resource for the given resource name
	 * located per the ResourceBundle lookup rules.
	 * <p>If the resource suffix has been added as a recognizable (nonclass) type,
	 * an instance of the registered reader class, initialized from the resource,
	 * will be returned.
	 * <p>
	 * The search specifies a supplemental ClassLoader inserted into
	 * the search order <b>before</b> the system CLASSPATH.
	 * <p>Returns null if no appropriate resource can be found.
	 *
	 * @see #registerResourceType( Class, String )
	 */
	public Object getResource( String rsrcName, Locale locale, ClassLoader loader )
	{
		Object ret = null;

		if ( rsrcName == null ) {
			throw new NullPointerException();
		}

		// Does this file have a suffix that indicates an external resource?
		int dotpos = rsrcName.lastIndexOf( "." );
		// Unlike buildCandidateNames, the suffix here excludes the dot, so types must be
		// registered as "xml", not ".xml". A dot at index 0 does not count as a suffix.
		if ( dotpos > 0 ) {
			String suffix = rsrcName.substring( dotpos + 1 );

			Class resourceReader = (Class) resourceTypes.get( suffix );

			if ( resourceReader != null ) {
				ExtensionHelperSearchResult res = findSearchResult( rsrcName, locale, loader );
				if ( res != null ) {
					// The stream passes to the reader through initializeFrom. Any exception while
					// creating or initializing the reader leaves null as the result. This includes
					// a class without an accessible no-argument constructor or one that does not
					// implement ExtensionInputStreamable.
					InputStream inp = res.helper.getResourceAsStream( res.url );
					try {
						ExtensionInputStreamable stm = (ExtensionInputStreamable) resourceReader.newInstance();
						stm.initializeFrom( inp );
						ret = stm;
					}
					catch ( Exception e ) {
						if ( inp != null ) {
							try {
								inp.close();
							}
							catch ( Exception ex ) {}
						}
					}
				}
			}
		}

		return ret;
	}

	// Provide InputStream access to the named resource
	public InputStream getResourceAsStream( String rsrcName )
	{
		return getResourceAsStream( rsrcName, null,
				ClassLoader.getSystemClassLoader() );
	}

	// Provide InputStream access to the named resource
	public InputStream getResourceAsStream( String rsrcName, Locale locale )
	{
		return getResourceAsStream( rsrcName, locale,
				ClassLoader.getSystemClassLoader() );
	}

	// Provide InputStream access to the named resource
	public InputStream getResourceAsStream( String rsrcName, ClassLoader loader )
	{
		return getResourceAsStream( rsrcName, null, loader );
	}

	// Provide InputStream access to the named resource
	public InputStream getResourceAsStream( String rsrcName, Locale locale,
	                                        ClassLoader loader )
	{
		InputStream ret = null;

		if ( rsrcName == null ) {
			throw new NullPointerException();
		}

		ExtensionHelperSearchResult res = findSearchResult( rsrcName, locale, loader );
		if ( res != null ) {
			// The caller owns the returned stream and must close it.
			ret = res.helper.getResourceAsStream( res.url );
		}

		return ret;
	}

	/**
	 * Get the filenames of the resources with the given type in
	 * the search path.
	 *
	 * @param rsrcType the suffix that distinguishes the resource (eg "xml")
	 */
	public String[] getResourcesInPath( String rsrcType )
	{
		ArrayList paths = new ArrayList();

		for ( int i = 0, size = searchPath.size(); i < size; i++ ) {
			ExtensionLoadHelper lh = (ExtensionLoadHelper) searchPath.get( i );

			// Each helper appends into the shared list in search-path order; duplicates across
			// helpers are kept.
			lh.getResourcesOfType( rsrcType, paths );
		}

		return (String[]) paths.toArray( new String[ 0 ] );
	}

	// Get the jar file path or helper path name where the resource is located
	public String getPathForResource( String rsrcName )
	{
		String ret = null;

		ExtensionHelperSearchResult result = findSearchResult( rsrcName, null,
		                              ClassLoader.getSystemClassLoader() );

		if ( result != null ) {
      // For "jar:file:/libs/a.jar!/x/y.xml" this yields "/libs/a.jar"; any other URL gives the
      // helper's path name instead.
      if ( result.url.toString().startsWith( "jar:file:" ) ) {
        String s = result.url.toString().substring( "jar:file:".length() );
        ret = s.substring( 0, s.indexOf( "!" ) );
      } else {
        ret = result.helper.getPathName();
      }
		}

		return ret;
	}
}
