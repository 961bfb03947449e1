/*
 * Wraps a DOM Document so it can pass through Java serialization. writeObject emits the document
 * element as XML text through an identity transform, and readObject collects the remaining bytes
 * of the object's data and parses them back into a namespace-aware Document. Each thread keeps its
 * own Transformer, created on first use from one shared factory. Nodes outside the document
 * element, such as a DOCTYPE or top-level comments, are not written.
 */
package com.tibco.bw.core.runtime.api.support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * This class is provided to generate a serializable representation
 * of {@link Document} objects.  The document element is written as
 * XML text and parsed again when deserialized.
 *
 */
public class SerializableDocument implements Serializable
{
    /**
     * Transformer instances are not thread-safe, so each thread gets its own instead of sharing
     * one.
     */
    private static ThreadLocal<Transformer> s_idTransform = new ThreadLocal<Transformer>();
    
    private static TransformerFactory s_xformFactory = TransformerFactory.newInstance();
    
    private static final long serialVersionUID = 5872195228635037061L;
    
    /**
     * The custom writeObject and readObject replace default serialization, so this field is never
     * written as a Java object.
     */
    private Document m_doc;
    
    public SerializableDocument(Document doc)
    {
        m_doc = doc;
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // No length is written before the text, so readObject finds where it ends by reading until
        // EOFException.
        Writer writer = new OutputStreamWriter(out, "UTF-8");
        write(m_doc.getDocumentElement(), writer);
    }
    
    /**
     * Reads the remaining bytes of the stream and parses them as XML.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            while(true)
            {
                // Reads one byte at a time; the loop is left only through the EOFException at the
                // end of the data.
                baos.write(in.readByte());
            }
        }
        catch(EOFException e)
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Namespace awareness keeps the prefixes and namespace URIs of the written element
            // when it is parsed again.
            dbf.setNamespaceAware(true);
            
            try
            {
                // the written form never carries a DOCTYPE, so reject one to avoid external entities
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                // A parse error or an unsupported feature becomes an IOException below, with the
                // original kept as its cause.
                m_doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(baos.toByteArray()));
            }
            catch (SAXException e1)
            {
                IOException exception = new IOException(e1.toString());
                exception.initCause(e1);
                throw exception;
            }
            catch (ParserConfigurationException e1)
            {
                IOException exception = new IOException(e1.toString());
                exception.initCause(e1);
                throw exception;
            }
        }
    }

    private void write(Node node, Writer writer) throws IOException
    {
        try
        {
            // Reuses this thread's transformer to copy the node, unchanged, to the writer as
            // serialized XML.
            Transformer transformer = getTransformer();
            Source input = new DOMSource(node);
            Result output = new StreamResult(writer);
            transformer.transform(input, output);
        }
        catch (FactoryConfigurationError e)
        {
            // All three failure kinds are rethrown as IOException, the only checked exception
            // writeObject declares.
            IOException exception = new IOException(e.toString());
            exception.initCause(e);
            throw exception;
        }
		catch(TransformerConfigurationException e)
		{
            IOException exception = new IOException(e.toString());
            exception.initCause(e);
            throw exception;
		}
        catch (TransformerException e)
        {
            IOException exception = new IOException(e.toString());
            exception.initCause(e);
            throw exception;
        }
    }
    
    /**
     * Returns the identity transformer of the current thread, creating it on first use.
     */
    private Transformer getTransformer() throws TransformerConfigurationException
    {
        Transformer transformer = s_idTransform.get();
        if(transformer == null)
        {
            // newTransformer with no stylesheet gives the identity transform.
            transformer = s_xformFactory.newTransformer();
            s_idTransform.set(transformer);
        }
        return transformer;
    }
    
    public Document getDocument()
    {
        // After deserialization this is the newly parsed document, not the instance that was first
        // wrapped.
        return m_doc;
    }
}
