package com.tibco.bw.sharedresource.dynamicscrm.design.tools;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

/**
 * The URI converter with which SchemaImporter reads the organization service's WSDL: an http or
 * https URI is read through the JVM's HTTP client (its TLS settings and trusted keys), and a reply
 * of 4xx or 5xx fails with the server's status; other URIs are read as EMF reads them.
 */
public class SslExtensibleURIConverter extends ExtensibleURIConverterImpl
{
	@Override
	public InputStream createInputStream( URI uri, Map<?, ?> options ) throws IOException
	{
		if( !"http".equalsIgnoreCase( uri.scheme() ) && !"https".equalsIgnoreCase( uri.scheme() ) )
			return super.createInputStream( uri, options );
		HttpURLConnection connection = (HttpURLConnection) new URL( uri.toString() ).openConnection();
		if( connection.getResponseCode() >= 400 )
		{
			IOException failure = new IOException( "HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage() + ": " + uri );
			InputStream error = connection.getErrorStream();
			if( error != null )
				error.close();
			connection.disconnect();
			throw failure;
		}
		return connection.getInputStream();
	}
}
