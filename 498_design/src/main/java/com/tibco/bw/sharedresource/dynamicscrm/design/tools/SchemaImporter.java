/*
 * Loads an organization service WSDL from a URL or local file, adds xsd:import elements between
 * its embedded schemas as the dependency map says, and writes the result to the project's
 * Schemas/dynamicscrm folder. importSchame does this on a new thread and reports through
 * ImportCallback: progress percentages, then accomplished on success or exception on failure. A
 * cancel seen at a checkpoint ends the run with neither. extractXsd starts as true and is never
 * changed, so each schema goes to its own .xsd named from its namespace, plus a readme.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.internal.util.WSDLResourceFactoryImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SchemaImporter
{
	/**
	 * Shared factory for the XSDImport elements added to the schemas.
	 */
	protected static XSDFactory xsdFactory = new XSDFactoryImpl();
	public static final String schemaFolderName = "dynamicscrm";
	private String WSDL_URL = "";
	private ImportCallback callback = null;
	private IProject project = null;
	private boolean extractXsd = true;

	public SchemaImporter( String url, IProject project, ImportCallback callback )
	{
		// All three arguments are required; a null one throws IllegalArgumentException before any
		// work starts.
		if( url == null || project == null || callback == null )
			throw new IllegalArgumentException();
		this.WSDL_URL = url;
		this.project = project;
		this.callback = callback;
	}

	public void importSchame()
	{
		Thread thread = new Thread( new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					callback.updateProgress( 0 );
					URI uri = normalizeWsdlPath( WSDL_URL );

					callback.updateProgress( 10 );
					// false means a cancel was seen; neither accomplished nor exception is then
					// called, so the caller knows only through its own cancel state.
					boolean accomplished = fixSchemaDependence( uri );
					if( accomplished )
					{
						callback.updateProgress( 100 );
						callback.accomplished();
					}

				}
				catch( Exception ex )
				{
					// Any failure, from loading the WSDL to writing files, reaches the caller
					// through exception on the worker thread.
					ex.printStackTrace();
					callback.exception( ex );
				}
			}

		} );
		// Returns at once; every callback comes from this new thread, so the caller must move UI
		// work to the display thread.
		thread.start();

	}

	private URI normalizeWsdlPath( String originalPath ) throws FileNotFoundException
	{
		String path = originalPath.trim();
		// The scheme check ignores case; anything else is treated as a local file path.
		boolean isHttp = path.toLowerCase().startsWith( "http://" ) || path.toLowerCase().startsWith( "https://" );
		if( isHttp )
		{
			if( path.toLowerCase().endsWith( ".svc" ) )
			{
				path = new StringBuilder( path ).append( "?singleWsdl" ).toString();
			}

			if( path.toLowerCase().endsWith( "?wsdl" ) )
			{
				int index = path.toLowerCase().lastIndexOf( "?wsdl" );
				path = new StringBuilder( path.substring( 0, index ) ).append( "?singleWsdl" ).toString();
			}

			return URI.createURI( path );
		}
		else
		{
			File file = new File( path );
			// A missing path or a directory throws FileNotFoundException, which is then reported
			// through exception.
			if( file.exists() && !file.isDirectory() )
			{
				return URI.createFileURI( path );
			}
			else
				throw new FileNotFoundException( path );
		}
	}

	private boolean fixSchemaDependence( URI uri ) throws Exception
	{
		if( callback.isCanceled() )
			return false;
		Map<String, List<String>> map = new SchemaDependences().getSchemaDependences();
		callback.updateProgress( 30 );
		ResourceSet rs = new ResourceSetImpl();
		// "*" maps every extension to the WSDL factory, so a URL ending in "?singleWsdl" still
		// loads as WSDL.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put( "*", new WSDLResourceFactoryImpl() );
		rs.setURIConverter( new SslExtensibleURIConverter() );
		Resource resource = rs.createResource( uri );
		resource.load( null );
		// The first root object is taken as the Definition; a non-WSDL document fails the cast and
		// is reported as an exception.
		Definition root = (Definition) resource.getContents().iterator().next();

		callback.updateProgress( 60 );
		Thread.sleep( 1000 );

		if( callback.isCanceled() )
			return false;
		Types eTypes = root.getETypes();
		List<?> schemas = eTypes.getSchemas();

		// All target namespaces are collected first so an import is added only for a dependency
		// whose schema is also in this WSDL.
		List<String> ctxTargetNSList = new ArrayList<String>();
		for( int i = 0; i < schemas.size(); i++ )
		{
			XSDSchema schema = (XSDSchema) schemas.get( i );
			String targetNS = schema.getTargetNamespace();
			ctxTargetNSList.add( targetNS );
		}

		for( int i = 0; i < schemas.size(); i++ )
		{
			XSDSchema schema = (XSDSchema) schemas.get( i );
			String targetNS = schema.getTargetNamespace();

			addImportForSchema( schema, map.get( targetNS ), ctxTargetNSList, extractXsd );
			// Adds 2 per schema from 60: five schemas give 62 to 70; from 16 schemas on it passes
			// 90 before the fixed 90 below.
			callback.updateProgress( 60 + ( i + 1 ) * 2 );
		}
		callback.updateProgress( 90 );

		if( callback.isCanceled() )
			return false;
		if( extractXsd )
		{
			for( int i = 0; i < schemas.size(); i++ )
			{
				XSDSchema schema = (XSDSchema) schemas.get( i );
				String targetNS = schema.getTargetNamespace();
				String fileName = convertNSToFileName( targetNS );
				// The folder path already ends with a separator, e.g.
				// ".../Schemas/dynamicscrm/com.example.a.xsd".
				String fullPath = new StringBuilder().append( getProjectSchemasFullPath( project ) ).append( fileName ).toString();
				saveElementToFile( schema.getElement(), fullPath );
			}
			generateReadmeFile();
		}
		else
		{
			String wsdlSavePath = getWsdlSavePath();
			File outputFile = new File( wsdlSavePath );
			final OutputStream oStream = new FileOutputStream( outputFile );
			resource.save( oStream, null );
			oStream.close();
		}

		if( callback.isCanceled() )
			return false;
		return true;
	}

	private void addImportForSchema( XSDSchema schema, List<String> dependeceNS, List<String> ctxTargetNSList, boolean addSchemaLocation )
	{
		// A namespace with no map entry gets no imports, and updateElement is skipped for it.
		if( dependeceNS == null || dependeceNS.size() <= 0 )
			return;

		// Walking backwards while inserting at index 0 keeps the map's order: for [A, B], B goes
		// in first, then A before it, giving A, B at the top of the schema.
		for( int i = dependeceNS.size() - 1; i >= 0; i-- )
		{
			String namespace = dependeceNS.get( i );
			if( ctxTargetNSList.contains( namespace ) )
			{

				XSDImport xsdImport = xsdFactory.createXSDImport();
				xsdImport.setNamespace( namespace );
				if( addSchemaLocation )
					xsdImport.setSchemaLocation( convertNSToFileName( namespace ) );
				schema.getContents().add( 0, xsdImport );
			}
		}

		// Writes the model changes into the DOM element that saveElementToFile later copies;
		// without it the saved XSD would lack the new imports.
		schema.updateElement();
	}

	private String getWsdlSavePath()
	{
		String wsdlSaveDir = getProjectSchemasFullPath( project );
		// For HTTP sources the saved name is always Organization.wsdl.
		String fileName = "Organization.wsdl";
		boolean isHttp = WSDL_URL.toLowerCase().startsWith( "http://" ) || WSDL_URL.toLowerCase().startsWith( "https://" );
		if( !isHttp )
		{
			File file = new File( WSDL_URL );
			fileName = file.getName();
			int index = fileName.lastIndexOf( "." );
			// The extension is cut only when the last dot is past index 1: "org.xml" becomes
			// "org.wsdl", ".x" becomes ".x.wsdl", and a name with no dot just gets ".wsdl".
			if( index > 1 )
				fileName = fileName.substring( 0, index );

			fileName = new StringBuilder( fileName ).append( ".wsdl" ).toString();
		}
		return new StringBuilder( wsdlSaveDir ).append( fileName ).toString();
	}

	public static String getProjectSchemasFullPath( IProject proj )
	{
		// Result is like "/ws/proj/Schemas/dynamicscrm/", always ending in a separator so callers
		// can append a file name directly.
		String path = proj.getLocation().makeAbsolute().toFile().getAbsolutePath();
		if( !path.endsWith( System.getProperty( "file.separator" ) ) )
		{
			path = new StringBuilder( path ).append( System.getProperty( "file.separator" ) ).toString();
		}

		return new StringBuilder( path ).append( "Schemas" ).append( File.separatorChar ).append( schemaFolderName ).append( File.separatorChar ).toString();
	}

	// File name from the namespace: host parts in reverse order, then the path segments joined by dots
	private String convertNSToFileName( String targetNS )
	{
		if( targetNS == null || targetNS.length() == 0 )
			return UUID.randomUUID().toString();

		StringBuilder fileName = new StringBuilder();
		URI uri = URI.createURI( targetNS );
		String[] hostParts = uri.host().split( "\\." );
		for( int i = hostParts.length - 1; i >= 0; i-- )
		{
			fileName.append( hostParts[i] );
			fileName.append( "." );
		}

		// Drops the dot left after the last host part.
		fileName.deleteCharAt( fileName.length() - 1 );
		String pathPart = uri.path();
		if( pathPart != null && pathPart.length() > 0 && !"/".equals( pathPart ) )
		{
			pathPart = pathPart.replace( "/", "." );
			if( pathPart.endsWith( "." ) )
				pathPart = pathPart.substring( 0, pathPart.length() - 1 );
			fileName.append( pathPart );
		}

		return fileName.append( ".xsd" ).toString();
	}

	private void saveElementToFile( Element eRoot, String filepath ) throws Exception
	{
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
		Document doc = docBuilder.newDocument();
		// A deep copy into a new document, because a node cannot be appended to a document it does
		// not belong to.
		Element rootElement = (Element) doc.importNode( eRoot, true );
		doc.appendChild( rootElement );
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		Transformer transformer = transformerFactory.newTransformer();
		// Output keeps the XML declaration and is indented UTF-8.
		transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "no" );
		transformer.setOutputProperty( OutputKeys.METHOD, "xml" );
		transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
		transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
		DOMSource source = new DOMSource( doc );
		StreamResult result = new StreamResult( new File( filepath ) );
		transformer.transform( source, result );
	}

	private void generateReadmeFile() throws IOException
	{
		String fileName = new StringBuilder().append( getProjectSchemasFullPath( project ) ).append( "readme.txt" ).toString();
		// FileWriter replaces any existing readme and uses the platform default encoding.
		FileWriter writer = new FileWriter( fileName );
		writer.write( "Imported from:\n" );
		writer.write( new StringBuilder( WSDL_URL ).append( "\n" ).toString() );
		// The third line is the import time in Date.toString form, with no newline after it.
		writer.write( Calendar.getInstance().getTime().toString() );
		writer.close();
	}

}
