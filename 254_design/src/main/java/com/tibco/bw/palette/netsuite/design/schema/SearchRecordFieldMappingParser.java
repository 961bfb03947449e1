/*
 * Keeps a static DOM of a search-record field mapping file and answers lookups on it. It can also
 * add a version entry to that file on disk. Queries resolve a version and search type to a search
 * record id, then read the records listed under that id. writeVersionSearchRecord takes the class
 * lock and then an OS file lock. It rereads the file through the locked channel and appends a
 * Version element only when that version is absent. It truncates the file and writes the whole
 * document back through commit, and releaseLockStream frees the lock and file afterwards. init,
 * writeVersionSearchRecord and both loaders replace or read the same static document.
 */
package com.tibco.bw.palette.netsuite.design.schema;

import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.sharedresource.netsuite.model.common.EnvUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SearchRecordFieldMappingParser {
	private static String XMLName = "SearchRecordFieldMapping.xml";
	private static org.w3c.dom.Document doc;
	public static String WSDL_DIR = null;
	private ILogger logger;
	
	public static SearchRecordFieldMappingParser newInstance(ILogger logger) {
		return new SearchRecordFieldMappingParser(logger);
	}
	
	private SearchRecordFieldMappingParser(ILogger logger) {
		this.logger = logger;
		init();
	}
	
	/**
	 * Builds an instance without calling init, so neither WSDL_DIR nor the document is touched.
	 */
	private SearchRecordFieldMappingParser(ILogger logger, boolean loadInit) {
		this.logger = logger;
	}
	
	public void init() {
		WSDL_DIR = EnvUtils.getWSDLDirectory();
		// Holds the same class lock as writeVersionSearchRecord, so the first load cannot
		// interleave with a rewrite of the shared document.
		synchronized (SearchRecordFieldMappingParser.class) {
			if (doc == null) {
				loadDocument();
			}
		}
	}
	
	private void loadDocument() {
		File xml = new File(WSDL_DIR+XMLName);
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance(); 
		domFactory.setNamespaceAware(true);
		try {
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			doc = builder.parse(xml);
		} catch (Exception e) {
			logger.error(e, e.getMessage());
		} 
	}
	
	/**
	 * Maps the whole channel read-only, copies it into a byte array, decodes it as UTF-8 and
	 * parses it, replacing the static document even when one is already loaded. On an IO, SAX or
	 * parser configuration error the trace is printed and the previous document stays.
	 */
	private static void loadDocument(FileChannel channel) throws IOException {
		try {
			MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
			buffer.load();
			byte[] strbytes = new byte[buffer.capacity()];
			buffer.get(strbytes);
			String xmlString = new String(strbytes, "utf-8");
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance(); 
			domFactory.setNamespaceAware(true);		
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			doc = builder.parse(new ByteArrayInputStream(xmlString.getBytes("utf-8")));
		} catch (IOException e) {
			e.printStackTrace();
		}catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * First finds the Version/SearchRecord pair to get its id, then collects the name of each
	 * Record under the SearchRecords entry with that id. For example, a version added by
	 * writeVersionSearchRecord maps "ItemSearch" to id "1". Returns null when the pair is absent,
	 * and an empty array when it has no records.
	 */
	public String[] getRefRecordList(String version, String searchRecord) throws XPathExpressionException {

		String versionPath = "/NetSuites/Version[@no='"+version+"']/SearchRecord[@type='"+searchRecord+"']";
		Object versionObj = XPathFactory.newInstance().newXPath().compile(versionPath).evaluate(doc,XPathConstants.NODE);			
		if (versionObj instanceof Element) {
			Element versionEL = (Element)versionObj;
			String elementPath = "/NetSuites/SearchRecords/SearchRecord[@id='"+versionEL.getAttribute("id")+"']/RecordList/Record";
			System.out.println(elementPath);
			NodeList list = (NodeList)XPathFactory.newInstance().newXPath().compile(elementPath).evaluate(doc,XPathConstants.NODESET);	
			List<String> result = new ArrayList<String>();
			for (int i = 0 ; i < list.getLength() ; i++) {
				if (list.item(i) instanceof Element) {
					Element el = (Element)list.item(i);
					String name = el.getAttribute("name");
					result.add(name);
				}
			}
			return result.toArray(new String[result.size()]);
		}
		return null;
	}
	
	/**
	 * Uses the same id resolution, then returns the named record's attributes keyed by attribute
	 * name, plus a "fieldsMap" entry mapping each child's name to its value. Returns null when the
	 * pair or the record is absent.
	 */
	public Map<String, Object> getRefRecordFields(String version, String searchRecord , String recordName) throws XPathExpressionException {
		String versionPath = "/NetSuites/Version[@no='"+version+"']/SearchRecord[@type='"+searchRecord+"']";
		Object versionObj = XPathFactory.newInstance().newXPath().compile(versionPath).evaluate(doc,XPathConstants.NODE);			
		if (versionObj instanceof Element) {
			Element versionEL = (Element)versionObj;
			String elementPath = "/NetSuites/SearchRecords/SearchRecord[@id='"+versionEL.getAttribute("id")+"']/RecordList/Record[@name='"+recordName+"']";
			Object obj = XPathFactory.newInstance().newXPath().compile(elementPath).evaluate(doc,XPathConstants.NODE);
			if (obj != null && obj instanceof Element) {
				Map<String, Object> fieldMap = new HashMap<String, Object>();
				Element el = (Element)obj;
				NamedNodeMap attrList = el.getAttributes();
				for (int i = 0; i < attrList.getLength(); i++) {
					
					Node n = attrList.item(i);
					
					if (n.getNodeType() == Node.ATTRIBUTE_NODE) {
						fieldMap.put(n.getNodeName() , n.getNodeValue());
					}
				}
				Map<String, String> map = new HashMap<String, String>();
				NodeList subList = el.getChildNodes();
				for (int i = 0; i < subList.getLength(); i++) {
					if (subList.item(i) instanceof Element) {
						Element subEL = (Element)subList.item(i);
						map.put(subEL.getAttribute("name"), subEL.getAttribute("value"));
					}
				}
				// Stored after the attributes, so an attribute literally named fieldsMap is
				// replaced by the child map.
				fieldMap.put("fieldsMap", map);
				return fieldMap;
			}
		}
		return null;
	}
	
	/**
	 * Returns true only when a new version was added and written; a null, empty or non-matching
	 * path, or an already listed version, returns false without writing.
	 */
	public static boolean writeVersionSearchRecord(String wsdlFullName) {
		boolean isSaved = false;
		FileLock lock = null;
		FileOutputStream fos = null;
		FileChannel channel = null;
		RandomAccessFile raFile = null;
		try {
			if (wsdlFullName == null || wsdlFullName.isEmpty()) {
				return isSaved;
			}
			
			// folder name following "/wsdl/" in the WSDL path
			String version = "";
			
			if (!wsdlFullName.contains("/wsdl/v") || !wsdlFullName.trim().endsWith("netsuite.wsdl")){
				return isSaved;
			}
			
			// Adding 6 skips "/wsdl/" and keeps the leading "v": "/x/wsdl/v2019_1/netsuite.wsdl"
			// yields "v2019_1".
			version = wsdlFullName.substring(wsdlFullName.indexOf("/wsdl/v") + 6, wsdlFullName.indexOf("/netsuite.wsdl"));
			
			synchronized (SearchRecordFieldMappingParser.class) {
				WSDL_DIR = EnvUtils.getWSDLDirectory();
				final File file = new File(WSDL_DIR + XMLName);
				raFile = new RandomAccessFile(file , "rw");
				channel = raFile.getChannel();
				// tryLock returns null while another process holds the lock, so the loop retries
				// every two seconds with no limit, swallowing exceptions from sleep or tryLock.
				lock = channel.tryLock();
				
				// wait until the file lock can be acquired
				while(lock == null) {
					try {
						Thread.sleep(2000);
						lock = channel.tryLock();
					}
					catch(Exception e) {
						System.out.println("ignoring exception as its a sleep for lock");
					}
				}
				// Rereads through the locked channel, so the duplicate check sees what other
				// processes have written, not the copy loaded at init.
				loadDocument(channel);
				
				NodeList nodes = doc.getElementsByTagName("Version");
				int size = nodes.getLength();
				
				for (int i= 0; i<size; i++) {
					// Get element
					Node node = nodes.item(i);
					if(node.getAttributes().getNamedItem("no").getNodeValue().equals(version)){
						return isSaved;
					}
				}
				
				// The new Version gets two SearchRecord children, ids "1" and "2", and goes before
				// the first SearchRecords element; with none, DOM insertBefore with a null
				// reference appends it at the end.
				Node parentNode = doc.getElementsByTagName("NetSuites").item(0);
				Element versionElement = doc.createElement("Version");
				versionElement.setAttribute("no", version);
				
				Element child1 = doc.createElement("SearchRecord");
				child1.setAttribute("id", "1");
				child1.setAttribute("type", "ItemSearch");
				
				Element child2 = doc.createElement("SearchRecord");
				child2.setAttribute("id", "2");
				child2.setAttribute("type", "TransactionSearch");
				
				versionElement.appendChild(child1);
				versionElement.appendChild(child2);
				
				Node searchNodes = doc.getElementsByTagName("SearchRecords").item(0);
				parentNode.insertBefore(versionElement, searchNodes);
				doc.normalize();
				
				// Emptying the file first means a serialized document shorter than the old content
				// leaves no trailing bytes.
				channel.truncate(0);
				isSaved = commit(channel);
				return isSaved;
				
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early returns inside the try, so the lock and file
			// are released.
			releaseLockStream(lock, fos, raFile);
		}
		return isSaved;
	}
	
	/**
	 * Serializes the static document with indentation straight into the channel; returns false
	 * when the transformer cannot be created or the transform fails.
	 */
	public  synchronized static boolean commit(FileChannel channel) {
		TransformerFactory transformerFactory;
		Transformer transformer;
		StreamResult result = null;
		try {
			transformerFactory = TransformerFactory.newInstance();
	        transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource();
	        source.setNode(doc);
	        result = new StreamResult();
	        result.setOutputStream(Channels.newOutputStream(channel));
	        transformer.transform(source, result);
	        return true;
		} catch (TransformerConfigurationException | TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Releases the lock before closing the stream and file; an IOException in one step is printed
	 * and skips the steps after it.
	 */
	public  synchronized static void releaseLockStream(FileLock lockObj, FileOutputStream fos, RandomAccessFile file) {
		try {
			if (lockObj != null) {
				lockObj.release();
			}
			
			if (fos != null) {
				fos.close();
			}
			
			if (file != null) {
				file.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
