/*
 * Reads a plugin descriptor XML with a SAX parser and collects the activity icon declarations
 * found under one extension point. getExtentions picks a handler by extension point name, streams
 * the resource through it and returns the list the handler filled. An extension point the switch
 * does not know gives an empty list without parsing. The handler keeps an on flag that is set when
 * an extension element for the icon point opens and cleared when an extension element closes, so
 * only activityIcon elements nested in such an extension are recorded.
 */
package com.tibco.bw.thor.common.util;

import com.tibco.neo.exception.BaseException;

import java.io.BufferedInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PluginExtensionParser
{
	/**
	 * The handler fills only id and the three icon paths. useExtensionClassLoader and bundleId
	 * keep their defaults, false and 0, unless a caller sets them.
	 */
	public static class ActivityIcon
	{
		public boolean useExtensionClassLoader;
		public String id;
		public String diagramIconPath;
		public String largeIconPath;
		public String smallIconPath;
		public long bundleId;
	}

	private static class ActivityIconHandler extends DefaultHandler
	{
		private boolean on;
		private final Collection<ActivityIcon> result;
		
		public ActivityIconHandler(Collection<ActivityIcon> result)
		{
			this.result = result;
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
		{
			// This test runs before the extension test, so the opening extension element itself is
			// never read as an icon. Attributes that are absent leave the matching fields null.
			if(on && "activityIcon".equals(qName)){
				ActivityIcon icon = new ActivityIcon();
				icon.id = attributes.getValue("activityTypeID");
				icon.diagramIconPath = attributes.getValue("diagramIcon");
				icon.largeIconPath = attributes.getValue("largeIcon");
				icon.smallIconPath = attributes.getValue("smallIcon");
				result.add(icon);
			}
			
			// The point attribute must match exactly. Extension elements for other points leave on
			// unchanged.
			if (qName.equals("extension") && "com.tibco.bw.model.ActivityIcon".equals(attributes.getValue("point")))
			{
				on = true;
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			if (on && qName.equals("extension"))
			{
				on = false;
			}	
		}
	}

	/**
	 * The extensionPoint argument only selects the handler. The handler itself matches the point
	 * name hard-coded in it.
	 */
	public static Collection<ActivityIcon> getExtentions(String extensionPoint, URL resource) throws BaseException
	{
		Collection<ActivityIcon> result = new ArrayList<ActivityIcon>();
		
		try {
			// read the plugin.xml file
				try(BufferedInputStream bis = new BufferedInputStream(resource.openStream())) {
					SAXParserFactory factory = SAXParserFactory.newInstance();
					factory.setValidating(false);
					// do not resolve external entities or DTDs
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					SAXParser parser = factory.newSAXParser();
	
					DefaultHandler handler = null;		
					// A null extensionPoint makes the string switch throw NullPointerException,
					// which is caught and wrapped as well.
					switch (extensionPoint)
					{
						case "com.tibco.bw.model.ActivityIcon": handler = new ActivityIconHandler(result); break;
					}
	
					if (handler != null)
					{
						parser.parse(bis, handler);
					}
				}
				
		} catch (Throwable t) {
			
			// Failures to open the stream, configure the parser or parse the file are all reported
			// as one BaseException naming the point and the resource.
			throw new BaseException("Error reading extension " + extensionPoint + " from resource " + resource, t);
		}		
		
		return result;
	}
}
