package com.tibco.bw.palette.bwlx.runtime.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import net.sf.saxon.TransformerFactoryImpl;

import org.apache.commons.io.IOUtils;

/**
 * Runs a Saxon XSLT transformation. The stylesheet is compiled once in the constructor, and each
 * instance holds exactly one XML input stream.
 */
public class BWLXSaxonXSLTProcessor {

	private Transformer transformer=null;
	private Templates template=null;
	private Source xmlSource=null;
	private InputStream xmlInputStream=null;
	
	/**
	 * Constructor to create the transformer and templates objects for XSLT Transformations
	 * @param xmlFileName
	 * @param xslFileName
	 * @throws TransformerConfigurationException 
	 * @throws FileNotFoundException 
	 */
	public BWLXSaxonXSLTProcessor(String xmlFileName,String xslFileName) throws TransformerConfigurationException, FileNotFoundException {
		try {
			// Kept only when this class opened the XML file itself, so the caller can reach it
			// through getXmlInputStream; constructors that take an XML stream leave it null.
			this.xmlInputStream = new FileInputStream(xmlFileName);
			boolean done = false;
			InputStream xslInStream = null;
			try {
				xslInStream = new FileInputStream(xslFileName);
				init(xmlInputStream,xslInStream);
				done = true;
			} finally {
				IOUtils.closeQuietly(xslInStream);
				if (!done) {
					IOUtils.closeQuietly(xmlInputStream);
				}
			}
		} catch (FileNotFoundException e) {
			throw e;
		}
	}

	/**
	 * Constructor to create the transformer and templates objects for XSLT Transformations
	 * @param xmlInStream
	 * @param xslFileName
	 * @throws TransformerConfigurationException 
	 * @throws FileNotFoundException 
	 */
	public BWLXSaxonXSLTProcessor(InputStream xmlInStream,String xslFileName) throws TransformerConfigurationException, FileNotFoundException {
		try {
			InputStream xslInStream = new FileInputStream(xslFileName);
			try {
				init(xmlInStream,xslInStream);
			} finally {
				IOUtils.closeQuietly(xslInStream);
			}
		} catch (FileNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Constructor to create the transformer and templates objects for XSLT Transformations
	 * @param xmlFileName
	 * @param xslStream
	 * @throws TransformerConfigurationException 
	 * @throws FileNotFoundException 
	 */
	public BWLXSaxonXSLTProcessor(String xmlFileName,InputStream xslStream) throws TransformerConfigurationException, FileNotFoundException {
		try {
			this.xmlInputStream = new FileInputStream(xmlFileName);
			init(xmlInputStream,xslStream);
		} catch (FileNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Constructor to create the transformer and templates objects for XSLT Transformations
	 * @param xmlInStream
	 * @param xslStream
	 * @throws TransformerConfigurationException 
	 * @throws FileNotFoundException 
	 */
	public BWLXSaxonXSLTProcessor(InputStream xmlInStream,StreamSource xslStream) throws TransformerConfigurationException, FileNotFoundException {
		init(xmlInStream,xslStream);
	}
	
	/**
	 * Constructor to create the transformer and templates objects for XSLT Transformations
	 * @param xmlFileName
	 * @param xslStream
	 * @throws TransformerConfigurationException 
	 * @throws FileNotFoundException 
	 */
	public BWLXSaxonXSLTProcessor(String xmlFileName,StreamSource xslStream) throws TransformerConfigurationException, FileNotFoundException {
		try {
			this.xmlInputStream = new FileInputStream(xmlFileName);
			try {
				init(xmlInputStream,xslStream);
			} catch (TransformerConfigurationException e) {
				IOUtils.closeQuietly(xmlInputStream);
				throw e;
			}
		} catch (FileNotFoundException e) {
			throw e;
		}
	}
	
	/**
	 * Constructor to create the transformer and templates objects for XSLT Transformations
	 * @param xmlInStream
	 * @param xslInStream
	 * @throws TransformerConfigurationException 
	 * @throws FileNotFoundException 
	 */
	public BWLXSaxonXSLTProcessor(InputStream xmlInStream,InputStream xslInStream) throws TransformerConfigurationException, FileNotFoundException {
		init(xmlInStream,xslInStream);
	}
	
	private void init(InputStream xmlInStream,Source xslSource) throws TransformerConfigurationException{
		// Saxon is set up with this class's loader as the context class loader, so lookups made
		// through the context loader find classes visible here. The caller's loader is restored in
		// finally, even when compilation fails.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			// Saxon's factory is created directly instead of through
			// TransformerFactory.newInstance, so the JAXP service lookup never picks a different
			// engine.
			TransformerFactoryImpl tFactory = new TransformerFactoryImpl();
			try {
				this.template = tFactory.newTemplates(xslSource);
			} catch (TransformerConfigurationException e) {
				throw e;
			}
			try {
				// A JAXP Transformer is not thread-safe, so one instance must not run transforms
				// concurrently.
				this.transformer = template.newTransformer();
			} catch (TransformerConfigurationException e) {
				throw e;
			}
			// Only wraps the stream; nothing is read until transform. A stream can be read through
			// only once, so the first transform consumes it.
			this.xmlSource = new StreamSource(xmlInStream);
		}
		finally
		{
			Thread.currentThread().setContextClassLoader(loader);
		}
		
	}
	/**
	 * The XSL stream is wrapped as a StreamSource. Constructors that already pass a StreamSource
	 * resolve to the Source overload directly.
	 */
	private void init(InputStream xmlInStream,InputStream xslInStream) throws TransformerConfigurationException {
			Source xslSource = new StreamSource(xslInStream);
			init(xmlInStream,xslSource);
	}
	
	
	/**
	 * This method performs the transformation on the provided XML inputs from the constructor and writes the transformed output to the given file
	 * @param outputfile
	 * @throws FileNotFoundException
	 * @throws TransformerException
	 */
	public void tranformXML( String outputfile) throws FileNotFoundException, TransformerException{
		 Result transformXMLouput = null;
		 FileOutputStream out = null;
		try {
			// Opening the output creates or truncates the file before any transformation runs.
			out = new FileOutputStream(outputfile);
			transformXMLouput = new StreamResult(out);
		} catch (FileNotFoundException e) {
			throw e;
		}
		boolean done = false;
		try {
			transform(transformXMLouput);
			done = true;
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				if (done) {
					throw new TransformerException(e);
				}
			}
		}
	}
	
	/**
	 * This method performs the transformation on the provided XML inputs from the constructor into the given result
	 * @param streamResult
	 * @throws TransformerException
	 */
	public void transform(Result streamResult) throws TransformerException{
		// Same context class loader swap as in init, restored in finally whether or not the
		// transform throws.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		try {
			transformer.transform(xmlSource, streamResult);
		} catch (TransformerException e) {
			throw e;
		}
		finally{
			Thread.currentThread().setContextClassLoader(loader);
		}
	}
	
	/**
	 * This method performs the transformation on the provided XML inputs from the constructor with the output result as OutputStream
	 * @return OutputStream
	 * @throws TransformerException 
	 */
	public OutputStream tranformXML() throws TransformerException {
		// The whole result is buffered in memory. The declared return type is OutputStream, but
		// callers can cast it to ByteArrayOutputStream to get the bytes.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		Result transformXMLouput = null;
		transformXMLouput = new StreamResult(outStream);
		transform(transformXMLouput);
		return outStream;
	}
	
	/**
	 * Returns the XML input stream opened from the XML file name, or null if the XML was given as a stream
	 * @return InputStream
	 */
	public InputStream getXmlInputStream() {
		return xmlInputStream;
	}
	
	
	public static void main(String[] args) {
		Runtime runtime = Runtime.getRuntime();
		long start = System.currentTimeMillis();
		BWLXSaxonXSLTProcessor transform = null;
		try {
			transform = new BWLXSaxonXSLTProcessor("/home/user/work/stax/xml_xslt/XMLTransform/test_data/input.xml","/home/user/work/stax/xml_xslt/XMLTransform/test_data/sample_transform.xslt");
		} catch (TransformerConfigurationException e1) {
			e1.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		ByteArrayOutputStream outstream = null;
		try {
			outstream= (ByteArrayOutputStream) transform.tranformXML();
		} catch (TransformerException e1) {
			e1.printStackTrace();
		}
		try {
			outstream.writeTo(new FileOutputStream("/home/user/work/stax/xml_xslt/XMLTransform/test_data/out1.xml"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		long end = System.currentTimeMillis();
		// Used heap in whole megabytes, rounded down by integer division: 50,000,000 bytes /
		// 1,048,576 gives 47.
		long memory = runtime.totalMemory() - runtime.freeMemory();
		System.out.println("Total used memory : " + memory/(1024*1024)+ " MB"); 
		// Elapsed time in whole seconds, truncated: 1999 ms prints 1.
		System.out.println("Total Processing time : "+ ((end-start)/1000));		
	}
}
