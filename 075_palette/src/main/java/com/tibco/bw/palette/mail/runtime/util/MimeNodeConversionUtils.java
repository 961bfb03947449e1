/*
 * Converts MIME attachment content between raw bytes and child elements of a genxdm XML node. On
 * the read side, readParts picks the node's 'textContent' (encoded with the content-type charset)
 * or base64 'binaryContent', and falls back to the file named in 'fileName'. readPartContents then
 * decodes that stream into characters. On the write side, fillContentsInNode reads a javax.mail
 * Part and either embeds it through fillContentsInMimePartNode or spools it to a uniquely named
 * file, following the FilePolicyReader. appendNodeText builds every child element, and getCharset
 * is the shared charset lookup; no mutable state is kept.
 */
package com.tibco.bw.palette.mail.runtime.util;

import com.tibco.bw.palette.mail.runtime.pop3Provider.FileNameGenerator;
import com.tibco.bw.palette.mail.runtime.pop3Provider.FilePolicyReader;
import com.tibco.bw.palette.mail.runtime.primitive.BWFileInputStream;
import com.tibco.bw.palette.mail.runtime.primitive.MimeAttachmentException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;

import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Frequently needed utilities to convert the content of files or byte arrays into or from node
 * of the MIME part.
 *
 */
public class MimeNodeConversionUtils<N>
{

    /**
     * Default charset returned by getCharset when the content type is blank or has no charset
     * parameter.
     */
    public static final String ISO_8859_1 = "ISO-8859-1"; //$NON-NLS-1$
    /**
     * Both UTF-8 spellings are matched exactly, case-sensitively, by possiblyConsumeBOM.
     */
    public static final String UTF8 = "UTF8"; //$NON-NLS-1$
    public static final String UTF_8 = "UTF-8"; //$NON-NLS-1$

    /**
     * Parameter name looked up in a parsed content type.
     */
    public static final String CHARSET_STRING = "charset"; //$NON-NLS-1$
    /**
     * System property giving the working directory, used as the write directory when the file
     * policy supplies none.
     */
    public static final String USER_DIR_STRING = "user.dir"; //$NON-NLS-1$
    public static final String SINGLE_QUOTE_STRING = "'"; //$NON-NLS-1$
    public static final String BACHSLASH_STRING = "\""; //$NON-NLS-1$

    /**
     * The search is case-sensitive and uses the first occurrence.
     */
    public static final String FILENAME_CONTENT_DISPOSITION = "filename="; 

    /**
     * Get file name from Content-Disposition header of a MIME part. Surrounding quotes are removed;
     * returns null if no non-empty file name is present.
     */
    public static String getFileNameFromContentDisposition(String contentDisposition) {
        if(contentDisposition == null) return null;

        String lookFor = FILENAME_CONTENT_DISPOSITION;

        int index = contentDisposition.indexOf(lookFor);
        if(index >= 0)
        {
            // Everything after the marker to the end of the string is kept, so 'attachment;
            // filename="a.txt"' becomes '"a.txt"' and then a.txt once the quotes are stripped.
            String fileName = contentDisposition.substring(index + lookFor.length()).trim();
            // At most one leading and one trailing quote are removed, each checked independently,
            // so 'a.txt" also becomes a.txt.
            if (fileName.startsWith(SINGLE_QUOTE_STRING) 
                    || fileName.startsWith(BACHSLASH_STRING))
            {
                fileName = fileName.substring(1);
            }
            if (fileName.endsWith(SINGLE_QUOTE_STRING)
                    || fileName.endsWith(BACHSLASH_STRING))
            {
                fileName = fileName.substring(0, fileName.length() - 1);
            }
            // A value made only of quotes, such as "", ends up empty and yields null.
            if(fileName.length() > 0) 
            {
                return fileName;
            }            
        }
        return null;
    }

    /**
     * Reads the content of the attachment node as characters and returns it as bytes.
     * If useCharset is false, skips any content-type based charset specification.
     * 
     * @throws MimeAttachmentException
     * @throws UnsupportedEncodingException
     */
    public static <N>byte[] readPartContents(String strContentType, N childNode, boolean useCharset, ProcessingContext<N> pcx) 
    throws MimeAttachmentException, UnsupportedEncodingException
    {
        InputStreamReader        reader      = null;
        InputStream in = readParts(strContentType, childNode, pcx);

        String      charset     = null;
        // When useCharset is false, charset stays null, so the reader uses the platform default
        // and the BOM check below is skipped.
        if (useCharset){
            charset = getCharset(strContentType);
        }

        if (charset != null && charset.trim().length() > 0){
            reader = new InputStreamReader(in, charset);
        }else{
            reader = new InputStreamReader(in);
        }
        // read it in chunks
        StringBuffer    sb          = new StringBuffer();
        char[]          c           = new char[4096];
        int             read        = 0;
        try
        {
            // Must run before the copy loop so that a leading U+FEFF from a UTF-8 reader is
            // dropped rather than copied into the result.
            possiblyConsumeBOM(reader, sb, charset);
            // A read error ends the loop and the close below still runs, leaving whatever was
            // appended so far as the result.
            while ((read = reader.read(c)) != -1)
            {
                sb.append(c, 0, read);
            }
        }
        catch (IOException io)
        {
            // nop
        }
        finally
        {
            try
            {
                reader.close();
            }
            catch (IOException e)
            {
                // nop
            }
        }
        // The decoded text is turned back into bytes with getBytes(), which uses the platform
        // default charset rather than the part's charset.
        return sb.toString().getBytes();
    }

    /**
     * Returns a stream over the attachment data of the node. Text content-types use the
     * 'textContent' child, all others the base64 'binaryContent' child. If that content is
     * missing, the file named by the 'fileName' child is opened instead.
     * @throws MimeAttachmentException
     * @throws UnsupportedEncodingException
     */
    public static <N>InputStream readParts(String strContentType, N childNode, ProcessingContext<N> pcx)
    throws MimeAttachmentException, UnsupportedEncodingException
    {
        InputStream resultBytes = null;
        try
        {
            // The prefix test is case-insensitive, so "TEXT/plain" also takes the text route.
            if (strContentType != null && strContentType.toLowerCase().startsWith("text"))
            {
                String	strContent = 
                    SendMailEventDataHelper.<N>getChildElementStringValue(
                            "textContent", childNode, pcx,null);
                if (strContent == null)
                {
                    throw new MimeAttachmentException(
                            new StringBuilder("Input 'textContent' not set for attachment of content-type '")
                    .append(strContentType)
                    .append("'").toString());
                }

                // For an unparsable content type, getCharset throws MimeAttachmentException, which
                // the catch below also turns into the fileName fallback.
                String charset = getCharset(strContentType);

                resultBytes = new ByteArrayInputStream(strContent.getBytes(charset));
            }
            else
            {
                String	strData = 
                    SendMailEventDataHelper.<N>getChildElementStringValue("binaryContent", childNode, pcx,null);
                byte[] byteData = Base64Codec.decodeBase64(strData);
                // An empty decode result counts as missing content, just like an absent element.
                if(byteData.length==0){
                    resultBytes = null;
                }else{
                    resultBytes = new ByteArrayInputStream(byteData);
                }
                if (resultBytes == null)
                {
                    throw new MimeAttachmentException(
                            new StringBuilder("Input 'binaryContent' not set for attachment of content-type '")
                    .append(strContentType)
                    .append("'").toString());
                }
            }
        }
        catch (MimeAttachmentException mae)
        {
            // Any MimeAttachmentException above lands here: a non-empty fileName opens that file
            // instead, otherwise the original exception is rethrown. A failure to open the file is
            // raised from inside this handler and so propagates.
            String strFileName = SendMailEventDataHelper.<N>getChildElementStringValue("fileName", childNode, pcx, null);
            if (strFileName != null && strFileName.length() > 0)
            {
                resultBytes = getFileStream(strFileName);
            }
            else
            {
                throw mae;
            }
        }

        return resultBytes;
    }


    /**
     * Wraps the IOException from opening the file so callers only see MimeAttachmentException.
     */
    private static InputStream getFileStream(String strFileName) throws MimeAttachmentException
    {
        try
        {
            return new BWFileInputStream(new File(strFileName));
        }
        catch (IOException io)
        {
            throw new MimeAttachmentException(io);
        }
    }

    /**
     * Reads exactly one character when the charset name is UTF8 or UTF-8. A U+FEFF is discarded,
     * any other character is appended to sb so it is not lost, and end of stream (-1) appends
     * nothing.
     */
    private static void possiblyConsumeBOM(Reader reader, StringBuffer sb, String charset) 
    throws IOException
    {
        if (    charset != null && (charset.equals(UTF8) || charset.equals(UTF_8)) )
        {
            int firstChar = reader.read();
            if (firstChar >= 0 && firstChar != 0xFEFF){
                sb.append((char)firstChar);
            }
        }
    }

    /**
     * Fills a MimePart node from a part. Unless the file policy requires writing to a file, the content
     * is put into a 'textContent' or 'binaryContent' sub-node as per its content-type. Otherwise the
     * content is written to a file and its path is put into a 'fileName' sub-node.
     * Returns the input stream of the part.
     * @throws ParseException
     * @throws UnsupportedEncodingException
     * @throws MessagingException
     * @throws IOException
     */
    @SuppressWarnings("null")
    public static <N> InputStream  fillContentsInNode(
            N neededNode, Part part,  
            FilePolicyReader filePolicyReader,
            NodeFactory<N> factory, 
            MutableModel<N> model, 
            ProcessingContext<N> pcx    
    ) 
    throws  ParseException, UnsupportedEncodingException, MessagingException, IOException
    {
        // A null policy means the content is always embedded in the node.
        boolean bWriteToFileEnabled = ( filePolicyReader != null && filePolicyReader.isWriteToFileEnabled() );

        // One 8 KB buffer is shared by all the read loops below.
        byte[] buff = new byte[8192];
        InputStream is = part.getInputStream();

        if (bWriteToFileEnabled == false)
        {
            String strContentType = part.getContentType();
            // A blank content type is replaced, so fillContentsInMimePartNode sees a non-text type
            // and base64-encodes the content.
            if (strContentType == null || strContentType.trim().length() <= 0){
                strContentType = "unknown/unknown"; //$NON-NLS-1$
            }

            int             nBytesRead      = 0;
            ByteArrayOutputStream   baos    = new ByteArrayOutputStream();

            while ((nBytesRead = is.read(buff)) >= 0)
            {
                baos.write(buff, 0, nBytesRead);
            }


            baos.close();
            byte[] contents = baos.toByteArray();

            fillContentsInMimePartNode(neededNode, contents, strContentType, factory, model, pcx);
        }
        else // bWriteToFileEnabled
        {
            String dirName = filePolicyReader.getWriteToFileDir();

            if (dirName == null)
            {
                // The working directory of the running process.
                dirName = System.getProperty(USER_DIR_STRING);
            }

            File dir = new File(dirName);

            int nBytesRead = 0;

            long threshold = filePolicyReader.getWriteToFileLimit();
            // A limit of zero or less sends every part to a file, whatever its size.
            if (threshold <= 0)
            {
                //write to file under all scenario
                int             nBytesRead2     = 0;

                File            fileCompleteFile     = FileNameGenerator.getInstance().generateUniqueFile(filePolicyReader.isCreateNonExistingDirectory(), dir, filePolicyReader.getSuggestedFileName());

                FileOutputStream                fos     = new FileOutputStream(fileCompleteFile);

                // The finally block closes the file even when copying fails; the exception then
                // propagates and no 'fileName' node is added.
                try
                {
                    while ((nBytesRead2 = is.read(buff)) >= 0)
                    {
                        fos.write(buff, 0, nBytesRead2);
                    }
                }
                finally
                {
                    fos.close();
                }
                fos = null;
                // Only the absolute path is stored; the content itself is not placed in the node.
                appendNodeText(neededNode, "fileName", fileCompleteFile.getAbsolutePath(), factory, model);
                fileCompleteFile = null;
            }
            else
            {
                // the number of bytes to collect before spooling to file
                int                             nBytesRead2     = 0;
                // Running total of bytes read so far, compared against the threshold.
                int         		            readCount       = 0;
                File                        	fileCompleteFile     = null;
                FileOutputStream                fos             = null;
                boolean                         provideFile     = false;
                ByteArrayOutputStream           baos            = new ByteArrayOutputStream();

                // Buffers in memory until the total strictly exceeds the threshold. With a
                // threshold of 10000 and full 8192-byte reads, the first read gives 8192 (kept)
                // and the second gives 16384, which is over the limit and triggers spooling.
                while ((nBytesRead2 = is.read(buff)) >= 0)
                {
                    nBytesRead  = nBytesRead2;
                    readCount   += nBytesRead2;

                    baos.write(buff, 0, nBytesRead);

                    // A part of exactly threshold bytes stays in memory.
                    if (readCount > threshold)
                    {
                        provideFile = true;
                        break;
                    }
                }

                baos.close();

                if (provideFile)
                {
                    fileCompleteFile = FileNameGenerator.getInstance().generateUniqueFile(filePolicyReader.isCreateNonExistingDirectory(), dir, filePolicyReader.getSuggestedFileName());
                    fos = new FileOutputStream(fileCompleteFile);

                    try
                    {
                        // The buffered prefix is written first so the file holds the whole part in
                        // order; the rest of the stream is then copied after it.
                        fos.write(baos.toByteArray()); baos = null;

                        while ((nBytesRead2 = is.read(buff)) >= 0)
                        {
                            fos.write(buff, 0, nBytesRead2);
                        }
                    }
                    finally
                    {
                        fos.close();
                    }
                    fos = null;
                    appendNodeText(neededNode, "fileName", fileCompleteFile.getAbsolutePath(), factory, model);
                    fileCompleteFile = null;
                }
                else // could not exceed threshold
                {
                    // The loop ended at end of stream without a break, so contents holds the whole
                    // part.
                    byte[] contents = baos.toByteArray();

                    // Unlike the embedding branch above, there is no 'unknown/unknown' default
                    // here; a null type takes the binary route in fillContentsInMimePartNode.
                    String strContentType = part.getContentType();
                    fillContentsInMimePartNode(neededNode, contents, strContentType, factory, model, pcx);
                }

            }  // else		
        }

        // Every branch has read the stream to its end, and it is not closed here.
        return is;
    }  

    /**
     * Text types are decoded with their declared charset (ISO-8859-1 if none is declared) into
     * 'textContent'. Every other type, including null, is base64-encoded into 'binaryContent'. A
     * is the atom type of the typed context.
     */
    public static <N, A> void fillContentsInMimePartNode(N neededNode, byte[] contents, String strContentType, NodeFactory<N> factory, MutableModel<N> model, ProcessingContext<N> pcx)
    throws MimeAttachmentException, UnsupportedEncodingException
    {
        if (strContentType != null && strContentType.toLowerCase().startsWith("text"))
        {
            String strCharset = getCharset(strContentType);                

            // Throws UnsupportedEncodingException when the JVM does not know the charset name.
            String strString = new String(contents,strCharset);

            appendNodeText(neededNode, "textContent", strString, factory, model);
        }
        else
        {
            TypedContext<N, A> tc = pcx.getTypedContext(null);
            AtomBridge<A> atomBridge = tc.getAtomBridge();
            A atom = atomBridge.createBase64Binary(contents);

            // The canonical lexical form of the base64Binary atom is the string that readParts
            // later decodes with Base64Codec.
            String strData = atomBridge.getC14NForm(atom);

            appendNodeText(neededNode, "binaryContent", strData, factory, model);
        }
    }

    /**
     * Creates an element named nodeName with the other name arguments empty, gives it a single
     * text child, and appends it as the last child of rootNode. Repeated calls with the same name
     * add sibling elements and never replace earlier ones.
     */
    public static <N> void appendNodeText(N rootNode, String nodeName, String nodeValue, NodeFactory<N> factory, MutableModel<N> model)
    {
        N node = factory.createElement("", nodeName, "");
        N valueNode = factory.createText(nodeValue);
        model.appendChild(node, valueNode);

        model.appendChild(rootNode, node);
    }


    /**
     * "text/plain; charset=UTF-8" yields "UTF-8", and "text/plain" or a blank type yields
     * ISO-8859-1. The name is returned as written, not normalised, and a parse failure becomes a
     * MimeAttachmentException carrying only a message.
     */
    private static String getCharset(String strContentType) throws MimeAttachmentException
    {
        try
        {
            if (strContentType == null || strContentType.trim().length() <= 0){
                return ISO_8859_1;
            }
            String      charset     = null;

            ContentType contentType = new ContentType(strContentType);
            charset = contentType.getParameter(CHARSET_STRING);
            if (charset == null)
            {
                charset = ISO_8859_1;
            }

            return charset;
        }
        catch (ParseException pe)
        {
            // The ParseException is not attached as the cause.
            throw new MimeAttachmentException(new StringBuilder("Invalid content-type '")
            .append(strContentType)
            .append("' specified for attachment").toString());
        }
    }

}
