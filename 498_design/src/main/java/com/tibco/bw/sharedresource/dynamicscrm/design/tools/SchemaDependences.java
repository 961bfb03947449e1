/*
 * Builds a map from a schema's target namespace to the namespaces it imports. The map is first
 * read from an XML file bundled beside this class, then from an optional file of the same name in
 * the plugin's config folder. Both go into the same map, so for a namespace in both files the
 * custom list replaces the bundled one. Both sources share the same parsing and loading steps.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.tools;

import com.tibco.bw.sharedresource.dynamicscrm.design.Logger;
import com.tibco.bw.sharedresource.dynamicscrm.model.helper.EnvHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SchemaDependences
{
	private static final String schema_Dependence_File_Name = "schema-dependence.xml";

	public Map<String, List<String>> getSchemaDependences()
	{
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		String packageName = this.getClass().getPackage().getName();

		// For package a.b.c this gives "/a/b/c/schema-dependence.xml", an absolute classpath path
		// beside this class.
		String embedConfigurationFilePath = new StringBuilder().append( "/" ).append( packageName.replace( ".", "/" ) ).append( "/" ).append( schema_Dependence_File_Name ).toString();
		InputStream stream = this.getClass().getResourceAsStream( embedConfigurationFilePath );
		// A bundled file that cannot be read or parsed makes loadConfigurationDocument throw
		// RuntimeException and fails the whole call, while a bad custom file is only logged.
		Document xDoc = loadConfigurationDocument( stream );
		loadSchemaDependences( xDoc, map );

		File fXmlFile = new File( getCustomConfigurationFilePath() );
		// The custom file is optional; without it only the bundled entries are returned.
		if( fXmlFile.exists() && fXmlFile.isFile() )
		{
			FileInputStream customStream = null;
			try
			{
				customStream = new FileInputStream( fXmlFile );
				xDoc = loadConfigurationDocument( customStream );
				loadSchemaDependences( xDoc, map );
			}
			catch( Exception ex )
			{
				// The map keeps the bundled entries and any custom ones already added.
				Logger.getInstance().error( ex, "error occurred when load custom dependence configuration file" );
			}
			finally
			{
				// loadConfigurationDocument also closes the stream after a good parse; closing a
				// FileInputStream a second time has no effect.
				if( customStream != null )
				{
					try
					{
						customStream.close();
					}
					catch( IOException ignored )
					{
					}
				}
			}
		}

		return map;
	}

	private Document loadConfigurationDocument( InputStream stream )
	{

		try
		{
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs
			dbFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			dbFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			dbFactory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
			dbFactory.setExpandEntityReferences( false );
			DocumentBuilder dBuilder;
			dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse( stream );
			// Closes the stream only after a successful parse; on failure the custom stream is
			// closed by the caller's finally.
			stream.close();
			return doc;
		}
		catch( Exception e )
		{
			e.printStackTrace();
			throw new RuntimeException( e );
		}
	}

	private void loadSchemaDependences( Document xDoc, Map<String, List<String>> map )
	{
		Element root = xDoc.getDocumentElement();
		// getElementsByTagName searches all descendants, so dependence elements, and the import
		// elements below, are found at any depth.
		NodeList list = root.getElementsByTagName( "dependence" );
		for( int i = 0; i < list.getLength(); i++ )
		{
			Element eDependence = (Element) list.item( i );
			String targetNS = eDependence.getAttribute( "targetNamespace" );
			// DOM returns an empty string for an absent attribute, so dependence elements without
			// targetNamespace are skipped.
			if( targetNS != null && targetNS.length() > 0 )
			{
				List<String> importsNSList = new ArrayList<String>();
				NodeList listImports = eDependence.getElementsByTagName( "import" );
				for( int j = 0; j < listImports.getLength(); j++ )
				{
					Element eImport = (Element) listImports.item( j );
					String importNS = eImport.getAttribute( "namespace" );
					if( importNS != null && importNS.length() > 0 )
					{
						importsNSList.add( importNS );
					}
				}

				// A repeated targetNamespace replaces the earlier list instead of merging with it.
				map.put( targetNS, importsNSList );
			}
		}
	}

	private String getCustomConfigurationFilePath()
	{
		String pluginHome = EnvHelper.getPluginHome();
		// Home and "config" are joined with no separator, so the home must end with one: "/opt/p/"
		// gives "/opt/p/config/schema-dependence.xml"; a null home becomes the text "null".
		String configurationPath = new StringBuilder( String.valueOf( pluginHome ) ).append( "config" ).append( File.separatorChar ).append( schema_Dependence_File_Name ).toString();

		return configurationPath;
	}

}
