package com.tibco.bw.cache.runtime.resolution;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.URLEncode;
import com.tibco.bw.cache.runtime.loc.LocBundleInfo;
import com.tibco.bw.cache.runtime.loc.resolution.LocCacheCatalog;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.genxdm.bridgekit.misc.StringToURIParser;
import org.genxdm.xs.SchemaComponentCache;

/**
 * A default implementation of {@link ImportInfo}.
 */
public class BasicImportInfo
    implements ImportInfo
{
    /**
     * Stored decoded; null is allowed and kept as null.
     */
    private String location;
    private String targetNamespace = "";
    protected HashMap< String, HashSet< String > > m_imports = new HashMap<>();
    protected HashSet< String > m_includes = new HashSet<>();
    private HashSet<LocBundleInfo<SchemaComponentCache, BasicImportInfo>> bundles;
    

    /**
     * Creates an <code>ImportInfo</code> for a schema at the specified location.
     * 
     * @param location
     *            The location where the schema has been found.
     */

    public BasicImportInfo( String location )
    {
        this(location, null);
    }
    
    /**
     * Creates an <code>ImportInfo</code> for a schema at the specified location.
     * 
     * @param location
     *            The location where the schema has been found.
     * @param bundles
     *            The bundles used to resolve cross-bundle locations.
     */

    public BasicImportInfo( String location, HashSet<LocBundleInfo<SchemaComponentCache, BasicImportInfo>> bundles )
    {
        this.location = ( location == null ? null : URLEncode.decode( location ) );
        this.bundles = bundles;
    }
    
    /**
     * Returns the location where the schema has been found.
     * 
     * @return The location where the schema has been found.
     */
    public String getLocation()
    {
        return location;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.tibco.bw.cache.runtime.resolution.ImportInfo#setLocation(java.lang.String)
     */
    public void setLocation( String location )
    {
        this.location = ( location == null ? null : URLEncode.decode( location ) );
    }

    /**
     * Returns the target namespace of the schema.
     * 
     * @return The target namespace of the schema.
     */
    public String getTargetNamespace()
    {
        return targetNamespace;
    }

    /**
     * Sets the target namespace of the schema.
     * 
     * @param ns The target namespace of the schema.
     */
    public void setTargetNamespace( String ns )
    {
        this.targetNamespace = ns;
    }

    /**
     * Returns a list of every imported namespace, along with the schema locations listed by the corresponding import
     * statements.
     * 
     * @return A list of every imported namespace, along with the schema locations listed by the corresponding import
     *         statements.
     */
    public HashMap< String, HashSet< String > > getImports()
    {
        // Returns the internal map itself, so changes made by callers show up in this object.
        return m_imports;
    }

    /**
     * Returns the set of resolved schema locations for included schemas.
     * 
     * @return The set of resolved schema locations for included schemas.
     */
    public Set< String > getIncludes()
    {
        return m_includes;
    }

    /**
     * Records the resolved location of an imported schema. If the namespace had previous imports, the location is
     * added to the existing entry, otherwise a new entry is created.
     * 
     * @param namespace
     *            The namespace of the schema to import.
     * @param location
     *            The location to the schema to be imported.
     * 
     * @throws CacheException
     *             If the provided URI is malformed.
     */
    public void addImport( String namespace, String location )
        throws CacheException
    {
        String resolvedLocation;

        try
        {
            // A null import location is kept as a null entry under its namespace rather than
            // skipped.
            resolvedLocation = ( location == null ? location : absolutizeLocation( this.location,
                                                                        URLEncode.decode( location ) ) );

            // A ".." still present after resolution marks a path that climbs out of the base.
            // Unless LocCacheCatalog reports the same bundle, it is rewritten against the known
            // bundles. Note the raw, undecoded location is what gets compared.
            if ( resolvedLocation != null && resolvedLocation.contains( ".." )
                && !LocCacheCatalog.isSameBundleAsBaseURI( this.location, location ) )
            {
                resolvedLocation = BasicImportInfo.crossBundleLocation( resolvedLocation, bundles );
            }
        }
        catch ( URISyntaxException e )
        {
            throw new CacheException( e );
        }

        // A namespace seen again adds to its existing set, and duplicate locations collapse. A
        // null namespace is a valid key.
        HashSet< String > importedLocations = m_imports.get( namespace );

        if ( importedLocations == null )
        {
            importedLocations = new HashSet< String >();
            m_imports.put( namespace, importedLocations );
        }

        importedLocations.add( resolvedLocation );
    }

    /**
     * Compares against the stored, resolved form, so callers must pass a resolved location.
     */
    public boolean isIncludedLocation(String location)
    {
    	return m_includes.contains(location);
    }

    /**
     * Records the resolved location of an included schema.
     * 
     * @param location
     *            The location to the schema to be included.
     * 
     * @throws CacheException
     *             If the provided URI is malformed.
     */
    public void addInclude( String location )
        throws CacheException
    {
        // Unlike addImport, a null include location is ignored entirely.
        if ( location != null )
        {
            try
            {
                String resolvedLocation = absolutizeLocation( this.location, URLEncode.decode( location ) );

                if ( resolvedLocation.contains( ".." ) && !LocCacheCatalog.isSameBundleAsBaseURI( this.location, location ) )
                {
                    resolvedLocation = BasicImportInfo.crossBundleLocation( resolvedLocation, bundles );
                }

                m_includes.add( resolvedLocation );
            }
            catch ( URISyntaxException e )
            {
                throw new CacheException( e );
            }
        }
    }


    
    /**
     * Rewrites a location that points into another bundle. The first occurrence of the id text is
     * replaced with the matching bundle's id, then "/../name" and every remaining "/.." are
     * removed. If no bundle name matches, the location is returned unchanged.
     */
    public static String crossBundleLocation(String newLocation, HashSet<LocBundleInfo<SchemaComponentCache, BasicImportInfo>> bundles)
    {
        if (bundles == null)
        {
            return newLocation;
        }
    	String bundleName = getBundleName(newLocation);
        long bundleId = getBundleId(newLocation);
        
        // Only the first bundle with a matching name is used.
        for (LocBundleInfo<SchemaComponentCache, BasicImportInfo> bundleinfo : bundles)
        {
            if (bundleinfo.getBundleName().equals(bundleName))
            {
                newLocation = newLocation.replaceFirst(Long.toString(bundleId), Long.toString(bundleinfo.getBundleId()));
                newLocation = newLocation.replaceFirst("/../"+bundleName, "").replaceAll( "/\\.\\.", "" );
                break;
            }
        }
        
        return newLocation;
    }

    
    /**
     * Returns the path segment that follows the last "..". For example, "a/../foo/x.xsd" gives
     * "foo". Throws StringIndexOutOfBoundsException if no "/" follows that segment.
     */
    public static String getBundleName(String absoluteLocation)
    {
        // +3 skips the ".." and the "/" after it.
        String str = absoluteLocation.substring(absoluteLocation.lastIndexOf("..")+3, absoluteLocation.length());
        return str.substring(0, str.indexOf("/"));
    }

    public static long getBundleId(String absoluteLocation)
    {

       // Parses the characters from index 14 up to the first "." as the id. A non-numeric value
       // there throws NumberFormatException.
       return Long.parseLong(absoluteLocation.substring(14, absoluteLocation.indexOf(".")));
    }
    
    public String toString()
    {
        StringBuffer buffer = new StringBuffer( "ImportInfo for ns \"" + targetNamespace + "\" at location \""
            + this.location + "\"\n" );

        if ( !m_imports.isEmpty() )
        {
            for ( String ns : m_imports.keySet() )
            {
                buffer.append( "   imports ns = \"" + ns + "\"\n" );

                for ( String location : m_imports.get( ns ) )
                {
                    buffer.append( "      location = \"" + location + "\"\n" );
                }
            }
        }
        else
        {
            buffer.append( "   No imports.\n" );
        }

        if ( !m_includes.isEmpty() )
        {
            for ( String include : m_includes )
            {
                buffer.append( "   includes location = \"" + include + "\"\n" );
            }
        }
        else
        {
            buffer.append( "   No includes.\n" );
        }

        return buffer.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo( ImportInfo info )
    {
        // Orders by location string; a null location on either side throws NullPointerException.
        return ( getLocation().compareTo( info.getLocation() ) );
    }

    /**
     * Resolves a possibly relative location against a base. For example, base "file:/a/b/s.xsd"
     * and "../c/t.xsd" give "file:/a/c/t.xsd".
     */
    public static String absolutizeLocation(String baseLoc, String relativeLoc)
        throws URISyntaxException
    {
        // An absolute input is returned normalized without looking at the base.
        URI relativeURI = StringToURIParser.parse( relativeLoc ).normalize();
        // Return the normalized location if it's absolute already
        if( relativeURI.isAbsolute() )
        {
            return relativeURI.toString();
        }
        URI baseURL;

        // The base is decoded and normalized before resolving, so encoded characters and dot
        // segments in it do not skew the result.
        baseLoc = URLEncode.decode( baseLoc );
        baseURL = new URI(baseLoc).normalize();

        URI resolvedURI = baseURL.resolve( relativeURI );
        return resolvedURI.toString();
    }
    
    /**
     * URI variant: no decoding or normalizing is done; an absolute relativeURL is returned as is.
     */
    public static URI absolutizeLocation(URI baseURL, URI relativeURL)
    {
        if (relativeURL.isAbsolute())
            return relativeURL;
        
        
        return baseURL.resolve(relativeURL);
    }

}
