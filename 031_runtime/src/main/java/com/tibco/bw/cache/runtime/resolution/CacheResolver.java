package com.tibco.bw.cache.runtime.resolution;

import com.tibco.bw.cache.runtime.RuntimeMessageBundle;
import com.tibco.bw.cache.runtime.URLEncode;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;

import org.genxdm.bridgekit.misc.StringToURIParser;
import org.genxdm.io.Resolved;
import org.genxdm.io.Resolver;
import org.genxdm.xs.resolve.SchemaCatalog;

/**
 * An {@link Resolver} implementation that can use a {@link SchemaCatalog} to map namespaces to schema locations.
 */
public final class CacheResolver
    implements Resolver
{
    /**
     * Fallback base used when a call supplies none.
     */
    final URI m_baseURI;
    final SchemaCatalog m_catalog;

    /**
     * Creates a new resolver w/o using a catalog.
     * 
     * @param baseURI
     *            The base URI of the resource catalog being requested.
     */
    public CacheResolver( URI baseURI )
    {
        this( baseURI, null );
    }

    /**
     * Creates a new resolver using a catalog.
     * 
     * @param baseURI
     *            The base URI of the resource catalog being requested.
     * @param catalog
     *            The catalog used to resolve locations; may be <code>null</code>.
     */
    public CacheResolver( URI baseURI, SchemaCatalog catalog )
    {
        m_baseURI = baseURI;
        m_catalog = catalog;
    }

    /**
     * Returns an input stream backed resolution of a given base, schema location and namespace.
     * 
     * @param baseURI
     *            The URI used to resolve relative locations; may be <code>null</code>.
     * @param schemaLocation
     *            The location of a schema document; may be <code>null</code>.
     * @param namespace
     *            A namespace; may be <code>null</code>.
     * 
     * @return <code>null</code> if no resource has been found.
     */
    public Resolved< InputStream > resolveInputStream( String baseURI, String schemaLocation, String namespace )
        throws IOException
    {
        // A null result from resolveUri means nothing to open, and the caller gets null instead of
        // an exception.
        URI shemaLocation = resolveUri( baseURI, schemaLocation, namespace );
        return shemaLocation != null ? openResource( baseURI, shemaLocation ) : null;

    }

    /**
     * Returns a buffered reader backed resolution of a given base, schema location and namespace.
     * 
     * @param baseURI
     *            The URI used to resolve relative locations; may be <code>null</code>.
     * @param schemaLocation
     *            The location of a schema document; may be <code>null</code>.
     * @param namespace
     *            A namespace; may be <code>null</code>.
     * 
     * @return <code>null</code> if no resource has been found.
     */
    public Resolved< Reader > resolveReader( String baseURI, String schemaLocation, String namespace )
        throws IOException
    {
    	
        URI shemaLocation = resolveUri( baseURI, schemaLocation, namespace );
        return shemaLocation != null ? readerResource( baseURI, shemaLocation ) : null;
        
    }

    /**
     * With a catalog, a null base falls back to the constructor's base URI. Without one, the file
     * location wins, and the namespace itself is used as a location only when the file location is
     * null. Both null gives null.
     */
    private URI resolveUri( String base, String fileLocation, String namespace )
        throws IOException
    {
        URI schemaLocation = null;
        if ( m_catalog != null )
        {
            schemaLocation =
                m_catalog.resolveNamespaceAndSchemaLocation( ( base == null ? m_baseURI
                                : StringToURIParser.parse( base ) ), namespace, fileLocation );
        }
        else
        {
            if ( fileLocation != null )
            {
                schemaLocation = StringToURIParser.parse( fileLocation );
            }
            else if ( namespace != null )
            {
                schemaLocation = StringToURIParser.parse( namespace );
            }
        }

        return schemaLocation;
    }

    private Resolved< InputStream > openResource( String base, URI schemaLocation )
        throws IOException
    {
        if ( schemaLocation == null )
        {
            LocalizedMessage message = new LocalizedMessage( RuntimeMessageBundle.CACHE_ERROR_NULL_LOCATION);
            throw new IllegalArgumentException(message.getLocalizedMessage());
        }
        else if ( schemaLocation.isAbsolute() )
        {
            // An absolute location is opened directly; no base is needed.
            return openResolved( schemaLocation, schemaLocation );
        }
        else
        {
            // A relative location resolves against the call's base first, then the constructor's
            // base. With neither, IllegalArgumentException is thrown.
            URI baseURL = null;
            if ( base != null )
                baseURL = StringToURIParser.parse( base ).normalize();
            else if ( m_baseURI != null )
                baseURL = m_baseURI.normalize();
            else
            {
            	LocalizedMessage message = new LocalizedMessage( RuntimeMessageBundle.CACHE_ERROR_NULL_LOCATION, 
            															new Object[] {schemaLocation});
                throw new IllegalArgumentException(message.getLocalizedMessage());
            }

            return openResolved( schemaLocation, baseURL.resolve( schemaLocation ) );
        }
    }

    private Resolved< InputStream > openResolved( URI schemaLocation, URI resolvedLocation )
        throws IOException
    {
        if ( resolvedLocation == null )
        {
        	LocalizedMessage message = new LocalizedMessage( RuntimeMessageBundle.CACHE_ERROR_NULL_LOCATION);
            throw new IllegalArgumentException(message.getLocalizedMessage());
        }
        
        URL urlLoc;
        
        // A still-relative result is treated as a file path against the working directory and
        // canonicalized. Either way the text is encoded before becoming a URL.
        if ( !resolvedLocation.isAbsolute() )
            urlLoc = new File( URLEncode.encode(resolvedLocation.toString()) ).getCanonicalFile().toURI().toURL();
        else
            urlLoc = new URL( URLEncode.encode(resolvedLocation.toString()));
        
        if ( urlLoc == null )
        {
            throw new FileNotFoundException( resolvedLocation.toString() );
        }

        // The caller owns this stream; nothing here closes it.
        InputStream is = urlLoc.openStream();

        if ( is == null )
        {
            throw new FileNotFoundException( urlLoc.toString() );
        }
           
        // Carries the unresolved location as the system id and the decoded URL as the actual
        // location.
        return new Resolved< InputStream >( schemaLocation == null ? null : schemaLocation.toString(), is, 
        		                                                    URLEncode.decode(urlLoc.toString()) );
    }

    private Resolved< Reader > readerResource( String base, URI schemaLocation )
        throws IOException
    {
        if ( schemaLocation == null )
        {
        	LocalizedMessage message = new LocalizedMessage( RuntimeMessageBundle.CACHE_ERROR_NULL_LOCATION);
            throw new IllegalArgumentException(message.getLocalizedMessage());
        }
        else if ( schemaLocation.isAbsolute() )
        {
            return readerResolved( schemaLocation, schemaLocation );
        }
        else
        {
            URI baseURL = null;
            if ( base != null )
                baseURL = StringToURIParser.parse( base ).normalize();
            else if ( m_baseURI != null )
                baseURL = m_baseURI.normalize();
            else
            {
            	LocalizedMessage message = new LocalizedMessage( RuntimeMessageBundle.CACHE_ERROR_NULL_LOCATION, 
																	new Object[] {schemaLocation});
                throw new IllegalArgumentException(message.getLocalizedMessage());
            }

            return readerResolved( schemaLocation, baseURL.resolve( schemaLocation ) );
        }
    }

    /**
     * Wraps the opened stream. Closing the returned reader closes the stream underneath.
     */
    private Resolved< Reader > readerResolved( URI schemaLocation, URI resolvedLocation )
        throws IOException
    {
        Resolved< InputStream > isReference = openResolved( schemaLocation, resolvedLocation );

        // The stream is decoded as UTF-8, independent of the platform default.
        BufferedReader reader = new BufferedReader( new InputStreamReader( isReference.getResource(), "UTF-8" ) );

        return new Resolved< Reader >( schemaLocation == null ? null : schemaLocation.toString(), reader, isReference
            .getLocation() );
    }
}
