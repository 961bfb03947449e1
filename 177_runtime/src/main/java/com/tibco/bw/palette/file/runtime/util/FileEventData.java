package com.tibco.bw.palette.file.runtime.util;

import com.tibco.bw.palette.file.model.file.CreateFile;
import com.tibco.bw.palette.file.model.file.FileEventSource;
import com.tibco.bw.palette.file.model.file.ListFiles;
import com.tibco.bw.palette.file.model.file.ReadFile;
import com.tibco.bw.palette.file.model.file.RemoveFile;
import com.tibco.bw.palette.file.model.file.RenameFile;
import com.tibco.bw.palette.file.model.file.WriteFile;
import com.tibco.bw.palette.file.runtime.BWFilePaletteMessageBundle;
import com.tibco.bw.palette.file.runtime.fault.FileEventSourceFault;
import com.tibco.bw.palette.file.runtime.fault.FileIOExceptionFault;
import com.tibco.bw.palette.file.runtime.fault.FileNotFoundFault;
import com.tibco.bw.palette.file.runtime.fault.UnsupportedEncodingExceptionFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.AtomCastException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;

/**
 * Parent class for supporting classes that use the FileData class to communicate data to functions. This class should 
 * never be instantiated as all methods implemented here are static methods.
 *
 */
public class FileEventData implements FileConstants
{
    protected static FileEventData instance;

    private final static int FILE_READ_ACTIVITY = 1;

    
    /**
     * Determine, from the contentStyle, if binary or text content style has been selected.
     * @param contentStyle
     * @return true if the binary content style is selected
     */
    public static boolean isBinaryContentStyle ( String contentStyle )
    {
        // The comparison is case-sensitive and null-safe. Only the exact string "binary" selects
        // binary, and everything else, including null, means text.
        if ((contentStyle != null)
                && (contentStyle.equals("binary"))) {
            return true;
        }
        else {
            return false;
        }

    }

    /**
     * Get the filename specified in the given activity input.
     * @param inputData activity input
     * @param pcx
     * @return filename of file to be acted upon.
     */
    public static <N> String getInputFileName ( N 				   inputData,
    											ProcessingContext<N> pcx )
    {
        // Null input returns null before the processing context is used.
        if ( inputData == null )
        {
        	return null;
        }
        
        Model<N>		model = pcx.getModel();
        
        // Only the first child element named fileName is read. When it is absent the result is
        // null, not an empty string.
        N              filenameChild = model.getFirstChildElementByName( inputData, null,
                                                                        "fileName" );

        if ( filenameChild != null )
        {
        	return model.getStringValue( filenameChild );
        }
        else
        {
        	return null;
        }

    }

    /**
     * Evaluate the read file activity, build output data and return the root of this fragment.
     * @param fileData
     * @param configParms
     * @param inputData
     * @param pcx
     * @return root of the output fragment
     * @throws ActivityFault
     */
    @SuppressWarnings("rawtypes")
	public static <N> N evalReadFile (final FileData 			fileData,
    						          final ReadFile 			configParms,
    						          final N 					inputData,
    						          final ProcessContext 		context,
    						          final ProcessingContext<N> pcx,
    						          final ActivityContext<N>	activityContext)
    	throws ActivityFault
    {

    	final MutableModel<N> model = pcx.getMutableContext().getModel();

        // Derive a flag for the existence of contents in the output fragment
        boolean provideContents = ! configParms.isExcludeContent();

        N                output = null;
        String                       contentStyle = null;
        String                       encoding = null;
        // The encoding is read even when content is excluded, but in that case it is never used.
        encoding = getEncoding(inputData, pcx);

        // Build the output fragment containing data for the read from file event. 
        FragmentBuilder<N>    builder = pcx.newFragmentBuilder();

        builder.startDocument( null, "xml" );

        try
        {
            if ( ! provideContents )
            {
                // The local name selects the output type for the read activity. No content, binary
                // and text each have their own element in the same namespace with the ns0 prefix.
                builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "ReadActivityOutputNoContentClass", "ns0" );
                builder.endElement();
            }
            else
            {  // Build the read file structured output document based on content style selected   
        	
                // contentStyle stays null when content is excluded. That is harmless, because it
                // is only consulted when content is provided.
                contentStyle = configParms.getReadAs();

                if ( isBinaryContentStyle( contentStyle ) )
                {
                    builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "ReadActivityOutputBinaryClass", "ns0" );
                    builder.endElement();
                }
                else  
                { // Text is the default
                    builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "ReadActivityOutputTextClass", "ns0" );
                    builder.endElement();
                }
            }
        }
        finally
        {
        	// endDocument runs in finally, so the builder's document is closed even if
        	// startElement throws.
        	builder.endDocument();
        }

        // Extract the generated root
        output = builder.getNode();

        // The output element is the first child of the built document node. The metadata and
        // content go under that element, not under the document.
        final N		root = model.getFirstChild( output );

        // Build the content of the result document
        if ( provideContents )
        {
            // The timezone flag is boxed here and unboxed again when the shared metadata builder
            // is called.
            buildStructuredOutput( root, fileData, contentStyle, encoding, null, pcx, activityContext, Boolean.valueOf( configParms.isTimezone() ) );
        }
        else
        {
        	
        	buildStructuredOutputNoContent(root, fileData, null, pcx, configParms.isTimezone());
        }
        // Return the result document
        
        return root;
    }


    /**
     * Build root node of a structured output document but which does not contain file content.
     * @param output
     * @param fileData
     * @param configuredFileName
     * @param pcx
     * @param timeZone
     */
    private static <N, A> void buildStructuredOutputNoContent ( N                   				output,
                                                           final FileData 				fileData,
                                                           final String 				configuredFileName,
                                                           final ProcessingContext<N>	pcx,
                                                           boolean 						timeZone )
    {
    	final MutableModel<N>	model = pcx.getMutableContext().getModel();
    	final TypedContext<N, A>	tc = pcx.getTypedContext( null );
    	final AtomBridge<A>		atomBridge = tc.getAtomBridge();
        N                childNode = null;
        N				 valueNode = null;
        final NodeFactory<N>	factory = model.getFactory( output);
    	
        // fileInfo and its children use no namespace. The order of the appends below fixes the
        // element order: fullName, fileName, location, optional configuredFileName, type,
        // readProtected, writeProtected, size, lastModified.
        N 				fileInfo = factory.createElement( "", "fileInfo", "" );
        model.appendChild( output, fileInfo );

        childNode = factory.createElement( "", "fullName", "" );
        valueNode = factory.createText( fileData.getFullName() );
        model.appendChild( childNode, valueNode );
        model.appendChild( fileInfo, childNode );

        childNode = factory.createElement( "", "fileName", "" );
        valueNode = factory.createText( fileData.getName() );
        model.appendChild( childNode, valueNode );
        model.appendChild( fileInfo, childNode );

        childNode = factory.createElement( "", "location", "" );
        valueNode = factory.createText( fileData.getParent() );
        model.appendChild( childNode, valueNode );
        model.appendChild( fileInfo, childNode );

        // configuredFileName appears only when a name or pattern was supplied. The plain activity
        // outputs never include it.
        if ( configuredFileName != null )
        {
            childNode = factory.createElement( "", "configuredFileName", "" );
            valueNode = factory.createText( configuredFileName );
            model.appendChild( childNode, valueNode );
            model.appendChild( fileInfo, childNode );
        }
        
        childNode = factory.createElement( "", "type", "" );
        valueNode = factory.createText( fileData.getType() );
        model.appendChild( childNode, valueNode );
        model.appendChild( fileInfo, childNode );

        childNode = factory.createElement( "", "readProtected", "" );
        // readProtected is the negation of canRead, written as the canonical boolean form "true"
        // or "false".
        A				atom = atomBridge.createBoolean( ! fileData.canRead() );
        
        valueNode = factory.createText( atomBridge.getC14NForm( atom ) );
        model.appendChild( childNode, valueNode );
        model.appendChild( fileInfo, childNode );

        childNode = factory.createElement( "", "writeProtected", "" );
        // writeProtected is likewise the negation of canWrite.
        atom = atomBridge.createBoolean( ! fileData.canWrite() );
        valueNode = factory.createText( atomBridge.getC14NForm( atom ) );
        model.appendChild( childNode, valueNode );
        model.appendChild( fileInfo, childNode );

        childNode = factory.createElement( "", "size", "" );
        // size is written as the canonical form of a long, for example 2048 becomes "2048".
        atom = atomBridge.createLong( fileData.getSize() );
        valueNode = factory.createText( atomBridge.getC14NForm( atom ) );
        model.appendChild( childNode, valueNode );
        model.appendChild( fileInfo, childNode );

        childNode = factory.createElement( "", "lastModified", "" );
        // Use the current time when no modification time is available (e.g. the file is absent)
        GregorianCalendar  cal = new GregorianCalendar();
        long  lastModified = fileData.getLastModified();
        if(lastModified == 0)
        {
        	lastModified = cal.getTimeInMillis();
        }
        Date date = new Date(lastModified);
        // The default-zone calendar decides which local date, time and offset are written. The
        // same file can therefore show a different lastModified on hosts set to different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        
        if(timeZone) {
        // The offset is in minutes and combines the zone and daylight-saving offsets of the
        // modification instant. For example, in a zone one hour ahead of UTC during summer time,
        // (3600000 + 3600000) / 60000 = 120. The month gets + 1 because Calendar months start at
        // 0, while the date-time atom expects January as 1.
        atom = atomBridge.createDateTime( calendar.get( Calendar.YEAR ),
				 calendar.get( Calendar.MONTH )+1,
				 calendar.get( Calendar.DAY_OF_MONTH ),
				 calendar.get( Calendar.HOUR_OF_DAY ),
				 calendar.get( Calendar.MINUTE ),
				 calendar.get( Calendar.SECOND ),
				 calendar.get( Calendar.MILLISECOND ),  null,
				 (calendar.get(Calendar.ZONE_OFFSET)+calendar.get(Calendar.DST_OFFSET))/(60*1000) );
        }
        else 
        {	
        // Without the timezone flag only the calendar date is kept and the time of day is dropped.
        // The offset is still attached to the date.
        atom = atomBridge.createDate( calendar.get( Calendar.YEAR ),
                		 calendar.get( Calendar.MONTH )+1,
                		 calendar.get( Calendar.DAY_OF_MONTH ),
                		(calendar.get(Calendar.ZONE_OFFSET)+calendar.get(Calendar.DST_OFFSET))/(60*1000) );
        }
        valueNode = factory.createText( atomBridge.getC14NForm( atom ) );
        model.appendChild( childNode, valueNode );
        model.appendChild( fileInfo, childNode );
    }

    /**
     * Build a single-line textual description of the file attributes.
     * @param fd
     * @param configuredFileName
     * @param pcx
     * @return description of the file
     */
    public static <N, A> String constructFileInfo ( final FileData 						fd,
    								   		  final String			   						configuredFileName,
    								   		  final ProcessingContext<N> pcx )
    {
 
    	// The initial empty string is always overwritten before it is returned.
    	String filestring ="";
    	final String colon = ":";
    	final String space = " ";
    	
        final TypedContext<N, A>	tc = pcx.getTypedContext( null );
        final AtomBridge<A>		atomBridge = tc.getAtomBridge();
        GregorianCalendar  cal = new GregorianCalendar();
        long  lastModified = fd.getLastModified();
        if(lastModified == 0)
        {
        	lastModified = cal.getTimeInMillis();
        }
        Date date = new Date(lastModified);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The timezone offset includes the DST offset of the modification date.
        A 	atom = atomBridge.createDate( calendar.get( Calendar.YEAR ),
                		 calendar.get( Calendar.MONTH )+1,
                		 calendar.get( Calendar.DAY_OF_MONTH ),
                		(calendar.get(Calendar.ZONE_OFFSET)+calendar.get(Calendar.DST_OFFSET))/(60*1000) );
        // This produces one space-separated line of name:value pairs, for example
        // "fullName:/a/b.txt fileName:b.txt location:/a ... size:10
        // lastModified:2024-01-05+01:00". A null configuredFileName prints as the text "null"
        // through string concatenation.
        filestring = "fullName"+colon+fd.getFullName()+space+"fileName"+colon+fd.getName()+space+
        		"location"+colon+fd.getParent()+space+"configuredFileName"+colon+configuredFileName
        		+space+"type"+colon+ fd.getType()+space+"readProtected"+colon+!fd.canRead()+space+
        		"writeProtected"+colon+!fd.canWrite()+space+"size"+colon+fd.getSize()+
        		space+"lastModified"+colon+atomBridge.getC14NForm( atom );
    	return filestring;	
    }
     

    /**
     * Build root node of a structured output document containing file content.
     * @param output
     * @param fileData
     * @param contentStyle
     * @param encoding 
     * @param configuredFileName
     * @param pcx
     * @param activityContext
     * @param timezone
     * @throws ActivityFault
     */
    private static <N, A> void buildStructuredOutput ( N                   				output,
                                            final FileData 				fileData,
                                            final String 				contentStyle,
                                            final String 				encoding,
                                            final String 				configuredFileName,
                                            final ProcessingContext<N> pcx,
                                            final ActivityContext<N>	activityContext,
                                            final Boolean timezone )
    		throws ActivityFault
    {
        // Construct the output structure ... first the descriptive meta data of the file
        // Based on content type, add textContent or binaryContent, and the encoding
    	
    	final MutableModel<N>	model = pcx.getMutableContext().getModel();
    	final TypedContext<N, A>	tc = pcx.getTypedContext( null );
    	final AtomBridge<A>		atomBridge = tc.getAtomBridge();
    	
    	// Invoke the method to set the file attributes.
        buildStructuredOutputNoContent( output, fileData, configuredFileName, pcx, timezone );

        N                childNode = null;
        N				 valueNode = null;
        final NodeFactory<N>	factory = model.getFactory( output);
        
        N				 fileContent = factory.createElement( "", "fileContent", "" );
        model.appendChild( output, fileContent);

        // The content style chooses base64 binary or text. Any value other than exactly "binary",
        // including null, is read as text.
        if ( isBinaryContentStyle( contentStyle ) )
        {
            byte[]           binaryContent = null;

            // FileNotFoundException is a kind of IOException, so its handler has to come first.
            // Otherwise a missing file would be reported as a generic read failure.
            try
            {
                binaryContent = fileData.getBinaryContent();
            }
            catch ( FileNotFoundException e )
            {
             	
            	Object []		param =
            	{
               		fileData.getFullName()
               	};
            	
            	LocalizedMessage		locMsg = null; 
               	// When both the file and its full name are known, the message includes the
               	// underlying exception text. Otherwise only the input-style message naming the
               	// file is used, which needs just the one parameter built above.
               	if ( fileData.getFile()!= null && fileData.getFullName()!= null)
                {
               		Object[] params = {fileData.getFullName(),e.getMessage() };
                 	locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_ERROR, params );
                  }
               	else 
               	{
               		locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_INPUT, param );
               	}
                throw new FileNotFoundFault( activityContext,
                                             locMsg,
                                             fileData.getFullName(),
                                             e );
            }
            catch ( IOException e )
            {
            	Object []		param = new Object[1];
            	
            	param[ 0 ] = fileData.getFullName();
            	
            	LocalizedMessage		locMsg =
                new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_CONTENT_BINARY,
                                      param );
            	
                throw new FileIOExceptionFault( activityContext, locMsg, e );
            }

            childNode = factory.createElement( "", "binaryContent", "" );
            // The whole file content is held in memory and written as one base64 text node.
            A				atom = atomBridge.createBase64Binary( binaryContent );
            valueNode = factory.createText( atomBridge.getC14NForm( atom ) );
            model.appendChild( childNode, valueNode );
            model.appendChild( fileContent, childNode );
        }
        else
        {   // Text is the default
            String    content = null;
            try
            {
                content = fileData.getStringContent( encoding );
            }
            catch ( UnsupportedEncodingException e )
            {
            	// UnsupportedEncodingException and FileNotFoundException are both IOExceptions.
            	// Their handlers must stay ahead of the IOException handler, or Java rejects them
            	// as unreachable.
            	Object []		param = new Object[1];
            	
            	param[ 0 ] = encoding;
                LocalizedMessage locMsg =
            		new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_ENCODING,
                                      param );
                throw new UnsupportedEncodingExceptionFault( activityContext, locMsg, encoding );
            }
            catch ( FileNotFoundException e )
            {
     
            	Object []		param =
            	{
               		fileData.getFullName()
               	};
             	LocalizedMessage		locMsg =null; 
             	// This is the same two-way message choice as in the binary branch: a detailed
             	// message when the file is resolved, and the input message when it is not.
             	if ( fileData.getFile()!= null && fileData.getFullName()!= null)
               	{
                	Object[] params = {fileData.getFullName(),e.getMessage() };
                	locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_ERROR, params );
           		 }
             	else 
            	{
             		locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_INPUT, param );
           		}

               	
                throw new FileNotFoundFault( activityContext,
                                             locMsg,
                                             fileData.getFullName(),
                                             e );
            }
            catch ( IOException eio )
            {
            	Object []		param = new Object[1];

            	param[ 0 ] = fileData.getFullName();
            	
            	LocalizedMessage		locMsg =
                new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_CONTENT_STRING,
                                      param );
                throw new FileIOExceptionFault( activityContext, locMsg, eio );
            }
            childNode = factory.createElement( "", "textContent", "" );
            valueNode = factory.createText( content );
            model.appendChild( childNode, valueNode );
            model.appendChild( fileContent, childNode );

            // The encoding element appears only when an encoding was given. textContent is written
            // in either case.
            if ( encoding != null )
            {
                childNode = factory.createElement( "", "encoding", "" );
                valueNode = factory.createText( encoding );
                model.appendChild( childNode, valueNode );
                model.appendChild( fileContent, childNode );

            }
        }
    }

    /**
     * Build root node of a structured output document containing file content.
     * @param output
     * @param fileData
     * @param contentStyle
     * @param encoding 
     * @param configuredFileName
     * @param pcx
     * @param eventSourceContext
     * @param timezone
     * @throws ActivityFault
     */
    private static <N, A> void buildStructuredOutput ( N                   				output,
                                            final FileData 				fileData,
                                            final String 				contentStyle,
                                            final String 				encoding,
                                            final String 				configuredFileName,
                                            final ProcessingContext<N> pcx,
                                            final EventSourceContext<N> eventSourceContext,
                                            final boolean timezone )
    		throws ActivityFault
    {
        // Construct the output structure ... first the descriptive meta data of the file
        // Based on content type, add textContent or binaryContent, and the encoding
    	
    	final MutableModel<N>	model = pcx.getMutableContext().getModel();
    	final TypedContext<N, A>	tc = pcx.getTypedContext( null );
    	final AtomBridge<A>		atomBridge = tc.getAtomBridge();
    	
    	// Invoke the method to set the file attributes.
        buildStructuredOutputNoContent( output, fileData, configuredFileName, pcx, timezone );

        N                childNode = null;
        N				 valueNode = null;
        final NodeFactory<N>	factory = model.getFactory( output);
        
        N				 fileContent = factory.createElement( "", "fileContent", "" );
        model.appendChild( output, fileContent);

        if ( isBinaryContentStyle( contentStyle ) )
        {
            byte[]           binaryContent = null;

            try
            {
                binaryContent = fileData.getBinaryContent();
            }
            catch ( FileNotFoundException e )
            {
              	Object []		param =
            	{
               		fileData.getFullName()
               	};

               	LocalizedMessage    		locMsg = null; 
               	if ( fileData.getFile()!= null && fileData.getFullName()!= null)
                {
               		Object[] params = {fileData.getFullName(),e.getMessage() };
               		locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_ERROR, params );
                }
               	else 
               	{
               		locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_INPUT, param );
               	}

                throw new FileNotFoundFault( eventSourceContext,
                                             locMsg,
                                             fileData.getFullName(),
                                             e );
            }
            catch ( IOException eio )
            {
            	Object []		param = new Object[1];
            	
            	param[ 0 ] = fileData.getFullName();
            	
            	LocalizedMessage		locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_CONTENT_BINARY,
                                      param );
                throw new FileIOExceptionFault( eventSourceContext, locMsg, eio );
            }

            childNode = factory.createElement( "", "binaryContent", "" );
            A           atom = atomBridge.createBase64Binary( binaryContent );
            valueNode = factory.createText( atomBridge.getC14NForm( atom ) );
            model.appendChild( childNode, valueNode );
            model.appendChild( fileContent, childNode );
        }
        else
        {   // Text is the default
            String    content = null;
            try
            {
                content = fileData.getStringContent( encoding );
            }
            catch ( UnsupportedEncodingException e )
            {  
            
            	Object []		param = new Object[1];

            	param[ 0 ] = encoding;
                LocalizedMessage locMsg =
            		new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_ENCODING,
                                      param );
                throw new UnsupportedEncodingExceptionFault( eventSourceContext, locMsg, encoding );
            }
            catch ( FileNotFoundException e )
            {
            	Object []		param =
            	{
               		fileData.getFullName()
               	};
               	LocalizedMessage		locMsg = null;
               	
               	if ( fileData.getFile()!= null && fileData.getFullName()!= null)
               	{
               		Object[] params = {fileData.getFullName(),e.getMessage() };
               		locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_ERROR, params );
               	}
               	else 
               	{
               		locMsg = new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_INPUT, param );
              	}
                throw new FileNotFoundFault( eventSourceContext,
                                             locMsg,
                                             fileData.getFullName(),
                                             e );
            }
            catch ( IOException eio )
            {
            	Object []		param = new Object[1];

            	param[ 0 ] = fileData.getFullName();
            	
            	LocalizedMessage		locMsg =
                new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_CONTENT_STRING,
                                      param );
                throw new FileIOExceptionFault( eventSourceContext, locMsg, eio );
            }

            childNode = factory.createElement( "", "textContent", "" );
            valueNode = factory.createText( content );
            model.appendChild( childNode, valueNode );
            model.appendChild( fileContent, childNode );

            if ( encoding != null )
            {
                childNode = factory.createElement( "", "encoding", "" );
                valueNode = factory.createText( encoding );
                model.appendChild( childNode, valueNode );
                model.appendChild( fileContent, childNode );

            }
        }
    }

    /**
     * Method that evaluates the creation of an event source event.
     * @param fd 
     * @param configurationData
     */
    public static <N> N evSourceCreate (final FileData fd, final FileEventSource   configurationData,
    		                      final ProcessingContext<N> pcx, final EventSourceContext<N> eventSourceContext)
    		throws Exception
    {
    	try
    	{
    		// On any failure a FileEventSourceFault is first posted as an event on the event
    		// source, and then the exception is rethrown. Both the event consumer and the caller
    		// therefore see the failure.
    		return evSourceOut( "create", fd, configurationData, pcx, eventSourceContext);
    	}
    	catch(Exception e)
    	{
    		LocalizedMessage lMsg;
    		// A process starter and a waiting event source report the same failure under different
    		// message keys. Both take the event source name and the exception's localized text.
    		if(eventSourceContext.isProcessStarter())
    		{
    			lMsg = new LocalizedMessage(BWFilePaletteMessageBundle.FILE_POLLER_EVENT_CREATION_ERROR, new Object[] { eventSourceContext.getEventSourceName(), e.getLocalizedMessage()});
    			eventSourceContext.newEvent( new FileEventSourceFault(eventSourceContext, lMsg, e));
    		}
    		else
    		{
    			lMsg = new LocalizedMessage(BWFilePaletteMessageBundle.WAITFOR_EVENT_CREATION_ERROR, new Object[] { eventSourceContext.getEventSourceName(), e.getLocalizedMessage()});
    			eventSourceContext.newEvent( new FileEventSourceFault(eventSourceContext, lMsg, e));
    		}
    		// The original exception propagates unchanged after the fault event has been posted.
    		throw e;
    	}
    }
    
    /**
     * Method that evaluates the modification of an event source event.
     * @param fd
     * @param configurationData
     */
    public static <N> N evSourceModify (final FileData fd, final FileEventSource  configurationData,
    								  final ProcessingContext<N> pcx, final EventSourceContext<N> eventSourceContext)
    		throws Exception
    {
    	try
    	{
    		return evSourceOut( "modify", fd, configurationData, pcx, eventSourceContext);
    	}
    	catch(Exception e)
    	{
    		LocalizedMessage lMsg;
    		if(eventSourceContext.isProcessStarter())
    		{
    			lMsg = new LocalizedMessage(BWFilePaletteMessageBundle.FILE_POLLER_EVENT_CREATION_ERROR, new Object[] { eventSourceContext.getEventSourceName(), e.getLocalizedMessage()});
    			eventSourceContext.newEvent( new FileEventSourceFault(eventSourceContext, lMsg, e));
    		}
    		else
    		{
    			lMsg = new LocalizedMessage(BWFilePaletteMessageBundle.WAITFOR_EVENT_CREATION_ERROR, new Object[] { eventSourceContext.getEventSourceName(), e.getLocalizedMessage()});
    			eventSourceContext.newEvent( new FileEventSourceFault(eventSourceContext, lMsg, e));
    		}
    		throw e;
    	}
    }

    /**
     * Method that evaluates the removal of an event source event.
     * @param fd
     * @param configurationData
     */
    public static <N> N evSourceRemove (final FileData fd, final FileEventSource   configurationData,
    								  final ProcessingContext<N> pcx, final EventSourceContext<N> eventSourceContext)
    		throws Exception
    {
    	try
    	{
    		return evSourceOut( "remove", fd, configurationData, pcx, eventSourceContext);
    	}
    	catch(Exception e)
    	{
    		LocalizedMessage lMsg;
    		if(eventSourceContext.isProcessStarter())
    		{
    			lMsg = new LocalizedMessage(BWFilePaletteMessageBundle.FILE_POLLER_EVENT_CREATION_ERROR, new Object[] { eventSourceContext.getEventSourceName(), e.getLocalizedMessage()});
    			eventSourceContext.newEvent( new FileEventSourceFault(eventSourceContext, lMsg, e));
    		}
    		else
    		{
    			lMsg = new LocalizedMessage(BWFilePaletteMessageBundle.WAITFOR_EVENT_CREATION_ERROR, new Object[] { eventSourceContext.getEventSourceName(), e.getLocalizedMessage()});
    			eventSourceContext.newEvent( new FileEventSourceFault(eventSourceContext, lMsg, e));
    		}
    		throw e;
    	}
    }
    
    /**
     * Generate the event output for an event source.
     * @param action
     * @param fileData
     * @param config
     * @param pcx
     * @param eventSourceContext
     * @return root of the output fragment
     * @throws Exception
     */
    private static <N, A> N evSourceOut ( final String 						action,
                                         final FileData 					fileData,
                                         final FileEventSource  			config,
                                         final ProcessingContext<N> 		pcx,
                                         final EventSourceContext<N>		eventSourceContext )
    	throws Exception
    {
        // The time is captured before any output is built, so timeOccurred marks the start of
        // handling. It is written as milliseconds since the epoch, not as a date-time value.
        long currentTime = System.currentTimeMillis();

        // Derive a flag for the existence of contents in the output fragment

        boolean provideContents = ! config.isExcludeContent();

        N                  output = null;
        String                       contentStyle = null;
        String                       encoding = null;

    	final MutableModel<N>	model = pcx.getMutableContext().getModel();
    	final TypedContext<N, A>	tc = pcx.getTypedContext( null );
    	final AtomBridge<A>		atomBridge = tc.getAtomBridge();

        // Build the output fragment containing data for the event source event. 
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        builder.startDocument( null, "xml" );

        try {
        	if ( !  provideContents ) {
        		builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "EventSourceOuputNoContentClass", "ns0" );
        		builder.endElement();
        	}
        	else {  // Build the structured output document based on content style selected 

        		contentStyle = config.getContentAs();
        		// For event sources the encoding comes from the configuration. The read activity
        		// takes it from the activity input instead.
        		encoding = config.getEncodingUsed();

        		if ( isBinaryContentStyle( contentStyle ) ) {
        			builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "EventSourceOuputBinaryClass", "ns0" );
        			builder.endElement();
        		}
        		else {  // Text is the default
        			builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "EventSourceOuputTextClass", "ns0" );
        			builder.endElement();
        		}
        	}
        } 
        finally {

        	builder.endDocument();
        }

        // Extract the generated root
        output = builder.getNodes().get( 0 );
        N root = model.getFirstChild(output);
        final NodeFactory<N>	factory = model.getFactory( output);
    	

        // Initialize the root with action and time occurred
        N                actionChild = null;
        N				 valueNode = null;
        
        actionChild = factory.createElement( "", "action", "" );
        valueNode = factory.createText( action );
        model.appendChild(actionChild, valueNode);
        model.appendChild(root, actionChild);

        N                timeOccurredChild = null;
        timeOccurredChild = factory.createElement( "", "timeOccurred", "" );

        // timeOccurred holds the canonical lexical form of a long, for example "1700000000000",
        // not a formatted date.
        final A				atom = atomBridge.createLong( currentTime );
        valueNode = factory.createText( atomBridge.getC14NForm( atom ) );
        model.appendChild( timeOccurredChild, valueNode);
        model.appendChild( root, timeOccurredChild );

        // Build the content of the result document
        if ( provideContents ) {
        	// Event sources pass the configured file name, so their fileInfo includes
        	// configuredFileName. The activity paths pass null and omit it.
        	buildStructuredOutput( root, fileData, contentStyle, encoding, config.getFileName(), pcx, eventSourceContext, config.isTimezone() );
        }
        else {
        	buildStructuredOutputNoContent( root, fileData, config.getFileName(), pcx, config.isTimezone() );
        }
        // Return the result document
        return root;
    }


    
    /**
     * Get the binary file content specified from the input required for writing a file.
     * @param input
     * @param pcx
     * @param activityContext
     * @return binary content, or null if none is given
     * @throws ActivityFault
     */
    public static <N, A> byte[] getFileWriteInputBinaryContent ( final N					input,
    													 final ProcessingContext<N> pcx,
    													 final ActivityContext<N> activityContext )
    		throws ActivityFault
    {
        final TypedContext<N, A>			tc = pcx.getTypedContext( null );  
        final TypedModel<N, A>			model = tc.getModel();
        final AtomBridge<A>				atomBridge = tc.getAtomBridge();

        byte[]                   binaryContent = null;
        
        try
        {
        	N	content = model.getFirstChildElementByName( input, null,
        														   "binaryContent");
        	if ( content != null )
        	{
        		// The value of binaryContent is unwrapped to a single atom and read as
        		// base64Binary. A missing element leaves the result null.
        		final A			typedValue = atomBridge.unwrapAtom( model.getValue( content ) );

        		binaryContent = atomBridge.getBase64Binary( typedValue );
        	}
        }
        catch  ( final AtomCastException e )
        {
            // A value that cannot be cast to base64Binary becomes an ActivityFault built from the
            // cast failure.
            throw new ActivityFault( activityContext, e );
        }

        return binaryContent;
    }

    /**
     * Get the text file content specified from the input required for writing a file.
     * @param input
     * @return text content, or null if none is given
     */
    public static <N> String getFileWriteInputTextContent ( final N				input,
    		                                      final ProcessingContext<N>	pcx )
    {
    	final Model<N>		model = pcx.getModel();
    	// A missing textContent element gives null, so callers can tell "no text" apart from empty
    	// text.
    	final N				content = model.getFirstChildElementByName( input, null,
    		    													    "textContent");
         if ( content != null )
        {
             return model.getStringValue( content );
        }
        else
        {
        	return null;
        }
   }

    
    /**
     * Get the addLineSeparator flag specified from the input required for writing a file.
     * @param input
     * @return the flag, false if not given
     */
    public static <N, A> boolean getFileWriteInputAddCR ( final N				   input,
    		 									final ProcessingContext<N> pcx )
    {

    	final Model<N>		model = pcx.getModel();
    	final N				node = model.getFirstChildElementByName( input, null,
    		    													 "addLineSeparator");
        boolean             value = false;
        
        if ( node != null )
        {
        	final String	valueStr = model.getStringValue( node );

            // Boolean.parseBoolean gives true only for "true" in any letter case. Any other text,
            // including "1", gives false.
            value = Boolean.parseBoolean( valueStr );
        }

        return value;
    }

    /**
     * Get the encoding specified in the given activity input.
     * @param input
     * @param pcx
     * @return encoding, or null if none is given
     */
     public static <N> String getEncoding ( final N 				   input,
                                            final ProcessingContext<N> pcx )
     {
    	 // Null input returns null, the same as input without an encoding element.
    	 if ( input != null ) {
    		 
    		 final Model<N>		model = pcx.getModel();
    		 final N			encoding = model.getFirstChildElementByName( input, null, "encoding");
        
    		 if ( encoding != null ) {
    			 return model.getStringValue( encoding );
    		 }
    		 else {
    			 return null;
    		 }
    	 }
    	 else {
    		 return null;
    	 }
     }
     

    /**
     * Evaluate the write file activity, build output data and return the root of this fragment.
     * @param fileData
     * @param pcx
     * @return root of the output fragment
     */
    @SuppressWarnings("rawtypes")
	public static <N> N evalWriteFile ( final FileData				   		fileData,
    				    				final ProcessingContext<N> 			pcx,
    				    				final WriteFile		configParms	)
    {
        FragmentBuilder<N>    builder = pcx.newFragmentBuilder();
       	final Model<N> model = pcx.getModel();

        builder.startDocument( null, "xml" );

        try
        {
        	builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "WriteActivityOutputClass", "ns0" );
            builder.endElement();
        }
        finally
        {
            builder.endDocument();
         }

        // Extract the generated root
        N     output = builder.getNode();


        final N		root = model.getFirstChild( output );

        // The write output carries file metadata only, never the written content.
        buildStructuredOutputNoContent(root, fileData, null, pcx, configParms.isTimezone());

        // Return the result document
        return root;
    }

    /**
     * Get the fromFileName specified in the given activity input.
     * @param input
     * @param pcx
     * @return filename of file to be acted upon.
     */
    public static <N> String getFileRenameInputFromFileName ( final N 				   input,
                                                   		      final ProcessingContext<N> 	pcx )
    {
    	final Model<N>		model = pcx.getModel();
        final N             fromfileNameChild = model.getFirstChildElementByName( input, null,
                                                                                  "fromFileName" );

        if ( fromfileNameChild != null )
        {
            return model.getStringValue(fromfileNameChild );
        }
        else
        {
            return null;
        }

    }

    /**
     * Get the toFileName specified in the given activity input.
     * @param input
     * @param pcx
     * @return filename of file to be acted upon.
     */
    public static <N> String getFileRenameInputToFileName(final N 					input,
                                                   		  final ProcessingContext<N> 	pcx)
    {
    	final Model<N>	model = pcx.getModel();
        final N 		tofileNameChild = model.getFirstChildElementByName( input, null,
                                                                  			"toFileName");
        
        if ( tofileNameChild != null )
        {
        	return model.getStringValue(tofileNameChild);
        }
        else
        {
            return null;
        }
    }


    /**
     * copy file from source to target.
     * @param source
     * @param target
     * @throws Exception
     */
    
    public static void copyFile(File source, File target)
    		throws Exception
    {
	    // try-with-resources closes both streams, even when a read or write fails. An existing
	    // target is truncated and overwritten.
	    try (FileInputStream fis = new FileInputStream(source);
	         FileOutputStream fos = new FileOutputStream(target)) {
	        byte buf[] = new byte[1024];
	        int i = 0;
	        while ((i = fis.read(buf)) != -1) {
	            // Only the i bytes actually read are written, because the last read is usually
	            // short. A 2500-byte file is copied as 1024, 1024 and 452 bytes.
	            fos.write(buf, 0, i);
	        }
	    }
    }


    /**
     * Evaluate the rename file activity, build output data and return the root of this fragment.
     * @param fileData
     * @param pcx
     * @return root of the output fragment
     */
    @SuppressWarnings("rawtypes")
	public static <N> N evalRenameFile(final FileData				   	fileData,
    				    				final ProcessingContext<N> 			pcx,
    				    				final RenameFile configParms	)
    {
    	FragmentBuilder<N>    builder = pcx.newFragmentBuilder();
      	final Model<N> model = pcx.getModel();

        builder.startDocument( null, "xml" );

        try
        {
            builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "RenameActivityOutput", "ns0" );
            builder.endElement();
        }
        finally
        {
            builder.endDocument();
        }
        
        // Extract the generated root
        N     output = builder.getNode();
 
        final N		root = model.getFirstChild( output );

        // The rename output holds only the metadata of the FileData passed in.
        buildStructuredOutputNoContent(root, fileData, null, pcx, configParms.isTimezone());

        // Return the result document

       return root;

    }


     /**
     * Evaluate the remove file activity, build output data and return the root of this fragment.
     * @param fileData
     * @param pcx
     * @return root of the output fragment
     */

    @SuppressWarnings("rawtypes")
	public static <N> N evalRemoveFile(final FileData				   	fileData,
    				    				final ProcessingContext<N> 			pcx,
    				    				final RemoveFile configParms	)
    {
    	FragmentBuilder<N>    builder = pcx.newFragmentBuilder();
      	final Model<N> model = pcx.getModel();

        builder.startDocument( null, "xml" );

        try
        {
            builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "RemoveActivityOutputClass", "ns0" );
            builder.endElement();
        }
        finally
        {
            builder.endDocument();
        }
        
        // Extract the generated root
        N     output = builder.getNode();
 
        final N		root = model.getFirstChild( output );

       // The remove output likewise holds only metadata, described from the FileData given.
       buildStructuredOutputNoContent(root, fileData, null, pcx, configParms.isTimezone());

        // Return the result document
       return root;

    }

    
    /**
     * Evaluate the create file activity, build output data and return the root of this fragment.
     * @param fileData
     * @param pcx
     * @return root of the output fragment
     */
    @SuppressWarnings("rawtypes")
	public static <N> N evalCreateFile(final FileData				   	fileData,
    				    				final ProcessingContext<N> 			pcx,
    				    				final CreateFile configParms	)
    {
    	FragmentBuilder<N>    builder = pcx.newFragmentBuilder();
      	final Model<N> model = pcx.getModel();

        builder.startDocument( null, "xml" );

        try
        {
            builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "CreateActivityOutputClass", "ns0" );
            builder.endElement();
        }
        finally
        {
            builder.endDocument();
        }

        // Extract the generated root
        N   output = builder.getNode();
 
        final N		root = model.getFirstChild( output );

        // Add the node structure.
        buildStructuredOutputNoContent(root, fileData, null, pcx, configParms.isTimezone());

        // Return the result document

       return root;

    }

   
    /**
     * Evaluate the list file activity, build output data and return the root of this fragment.
     * @param fileDatas
     * @param fileNamePattern
     * @param pcx
     * @return root of the output fragment
     */
    @SuppressWarnings("rawtypes")
	public static <N> N evalListFiles(final FileData				   	fileDatas[],
									   final String						fileNamePattern,
    				    				final ProcessingContext<N> 			pcx,
    				    				final ListFiles configParms	)
    {
    	FragmentBuilder<N>    builder = pcx.newFragmentBuilder();
      	final Model<N> model = pcx.getModel();

        builder.startDocument( null, "xml" );

        try
        {
        	builder.startElement( "http://www.tibco.com/namespaces/tnt/plugins/file", "ListFilesActivityOutput", "ns0" );
            builder.endElement();
         }
        finally
        {
            builder.endDocument();
        }

        // Extract the generated root
        N     output = builder.getNode();

        final N		root = model.getFirstChild( output );

        final MutableModel<N> mm = pcx.getMutableContext().getModel();
    	final NodeFactory<N>	factory = mm.getFactory( output);
    	
        N				filesList = factory.createElement( "", "files", "" );

        
        // Every entry receives fileNamePattern as its configuredFileName, so all fileInfo elements
        // carry the same pattern. When the pattern is null, that element is left out of every
        // entry.
        for	(int i=0;i<fileDatas.length;i++)
        {
        	// Add the node structure.
            buildStructuredOutputNoContent(filesList, fileDatas[i],fileNamePattern, pcx, configParms.isTimezone());
        }
	    // The files element is filled while still detached and is appended to the root only after
	    // the loop. It holds one fileInfo per entry of fileDatas, in array order. An empty array
	    // still yields an empty files element.
	    mm.appendChild( root, filesList);

        // Return the result document
       return root;
    }

	public static <N> void validateFileName(String inAsString,
			ActivityContext<N> activityContext) throws ActivityFault{
		// A null, empty or whitespace-only name is rejected with the input variant of the
		// file-not-found fault.
		if(inAsString == null || inAsString.trim().equals("")){
			LocalizedMessage		locMsg =
                new LocalizedMessage( BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_INPUT );
			throw new FileNotFoundFault( activityContext, locMsg, inAsString);
		}
		
	}
	public static File getFile(String name){
		File aFile =  new File(name);
			// A relative name is resolved against the process working directory before the
			// FileData is built.
			String fullName = aFile.getAbsolutePath();
			FileData fileData = new FileData(fullName);
		    File file = fileData.getFile();
			return file;
		
	}
}
