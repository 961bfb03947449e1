/*
 * Builds the configuration provider for an "adb" shared resource. getNewProvider registers an
 * object factory with the engine's repository agent, then loads the named resource as an XiNode.
 * It collects the subscriber, publisher and server elements found under that node's operations
 * child and hands them, with the root, to ADBAdapterConfigPropsProvider. When the resource cannot
 * be loaded it returns null. getParsedFile can separately read a file as UTF-8 XML into an XiNode.
 */
package com.tibco.bw.plugin.config.impl.adbplugin.factories;

import com.tibco.bw.plugin.adbplugin.util.ADBAdapterExpandedNameConstants;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.adbplugin.ADBAdapterConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;
import com.tibco.xml.datamodel.parse.DefaultXiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ADBAdapterConfigPropsProviderFactory  implements SharedResourceConfigPropsProviderFactory {

	/**
	 * The type string returned by getFactoryProviderType. It equals the key under which the object
	 * factory is registered.
	 */
	private static final String PROVIDER_TYPE = "adb";
	
	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	@Override
	public ConfigPropsProvider getNewProvider(String resourceName) {
		RepoAgent repoAgent = Engine.getRepoAgent();
		
		// Registration must happen before getObject so the repository can build an XiNode for this
		// resource type. A NotAllowedException is ignored and loading goes on.
		try {
			
			// Register the custom object factory
			repoAgent.getObjectProvider().registerFactory(
				"adb",
				XiNode.class.getName(),
				new SharedResourceObjectFactory(), 
				false);
		} catch (NotAllowedException e) {
			// do nothing
		}
		
				
		File adbADBAdapterConfigFile = new File(repoAgent.getRepoURI(resourceName));
		XiNode configNode = null;
		// On ObjectRepoException the trace is printed and configNode stays null, which makes this
		// method return null.
		try {
			configNode = (XiNode) repoAgent.getObjectProvider().getObject(resourceName, XiNode.class, false);
		} catch (ObjectRepoException e) {
			e.printStackTrace();
			
		}
			
		if(configNode!=null){
			ArrayList<XiNode> subscribers = getNodes(configNode,ADBAdapterExpandedNameConstants.X_SUBSCRIBER_NODE);
			ArrayList<XiNode> publishers = getNodes(configNode,ADBAdapterExpandedNameConstants.X_PUBLISHER_NODE);
			ArrayList<XiNode> servers = getNodes(configNode,ADBAdapterExpandedNameConstants.X_SERVER_NODE);
			
			return new ADBAdapterConfigPropsProvider(configNode,subscribers,publishers,servers);
		}else{
			return null;
		}
		
		
	}

	/**
	 * Returns, in document order, every child of the parent's operations element whose name
	 * matches expandedName. The list is empty when there are none. Each of the three calls in
	 * getNewProvider scans the operations element again.
	 */
	private ArrayList<XiNode> getNodes(XiNode parentNode,ExpandedName expandedName) {

		XiNode operationNode = null;
		XiNode subscriberNode = null;

		// The parent must be an Element, otherwise the cast throws ClassCastException.
		Element repoElem=(Element)parentNode;
		operationNode = getXiNodeChild(repoElem, ADBAdapterExpandedNameConstants.X_OPERATIONS);
		ArrayList<XiNode> nodes = new ArrayList<XiNode>();

		Iterator<?> iter = XiChild.getIterator(operationNode, expandedName);
		while (iter.hasNext()) {
			subscriberNode = (XiNode)iter.next();
			nodes.add(subscriberNode);
		}
		return nodes;
	}

	private XiNode getXiNodeChild(XiNode xiNode,ExpandedName expandedName){
		XiNode childNode=null;
		childNode=XiChild.getChild(xiNode, expandedName);
		return childNode; 
	}

	/**
	 * Returns null for a null file, or when opening, decoding or parsing fails; each such
	 * exception is printed and swallowed.
	 */
	private XiNode getParsedFile(File file){

		XiNode doc=null;
		if(file!=null)
		{
			InputStream inputStream = null;
	        try 
			{
				inputStream = new FileInputStream(file);
				// The factory result is cast through Object to reach DefaultXiParser, whose parse
				// accepts an InputSource.
				DefaultXiParser parser = (DefaultXiParser) (Object) XiParserFactory.newInstance();
	            // Bytes are decoded as UTF-8 by the reader, and the InputSource is marked UTF-8 as
	            // well.
	            Reader reader = new InputStreamReader(inputStream, "UTF-8"); 
	            InputSource inputSource = new InputSource(reader);  
	            inputSource.setEncoding("UTF-8");  
	            doc = parser.parse(inputSource);                   
			} 
	        catch (FileNotFoundException e) 
			{
				e.printStackTrace();
			} 
	        catch (UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			} 
	        catch (SAXException e) 
			{
				e.printStackTrace();
			} 
	        catch (IOException e) 
			{
				e.printStackTrace();
			}

		}
		return doc;
	}

}
