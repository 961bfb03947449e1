package com.tibco.bw.palette.file.runtime;

import com.tibco.bw.palette.file.model.file.WriteFile;
import com.tibco.bw.palette.file.runtime.fault.FileIOExceptionFault;
import com.tibco.bw.palette.file.runtime.fault.FileNotFoundFault;
import com.tibco.bw.palette.file.runtime.fault.UnsupportedEncodingExceptionFault;
import com.tibco.bw.palette.file.runtime.util.FileConstants;
import com.tibco.bw.palette.file.runtime.util.FileData;
import com.tibco.bw.palette.file.runtime.util.FileEventData;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.zip.GZIPOutputStream;

/**
 * Synchronous activity that writes text or binary content to a file, optionally appending,
 * compressing and creating missing directories. Writes to the same absolute path through this
 * instance are serialized.
 */
public class FileWriteActivity<N> extends SyncActivity<N> implements FileConstants{
    @Property
	public WriteFile activityConfig;

	/**
	 * Maps absolute path to the lock object of the thread currently writing it. Guarded by
	 * synchronizing on the map itself, and per activity instance.
	 */
	protected HashMap fileTable=new HashMap();

	/**
	 * <brief-description>  Writes a file to disk </brief-description>
	 * <description-list>
	 *    <item>
	 *	    Writes a file to disk.  It takes a file's name and the contents <br/>
	 *      to put into the file. If the append option is set, the contents <br/>
	 *      are appended to the current file, otherwise any found file <br/>
	 *      will be overwritten.
	 *    </item>
	 *    <item>
	 *      An ActivityFault will be thrown to the next level <br/>
	 *      of activity if an exception occurs. <br/>
	 *    </item>
	 * </description-list>
	 * <param name="input"> The input list (file name, contents)</param>
	 * <return> The output list (data of the written file). </return>
	 * <exceptions> Exceptions: ActivityFault. </exceptions>
	 */
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		Span activitySpan = context.getActivitySpan ();		
		if (getActivityLogger().isDebugEnabled()){
			Object[] args =  {"start eval() of FileWrite Activity"};
			getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1, args);

			args =  new Object[] {"Input received:" + input};
			getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1, args);

		}
		N result = null;
		//1. get the create missing directory field 		
		boolean createMissingDirs = activityConfig.isCreateMissingDirectories();

		//2. get the file name.
		String fileName = null;
		try {
			fileName = FileEventData.getInputFileName(input, context.getXMLProcessingContext());
		} catch(Exception e){
			if (activitySpan != null)
				activitySpan.setTag ("ErrorMessage", e.getLocalizedMessage());
			throw new ActivityFault (activityContext, e);
		}

		if (fileName == null || "".equals(fileName)) {
			fileName = activityConfig.getFileName();
		}
		FileEventData.validateFileName(fileName, activityContext);

		//3. get the absoluteFileName. 
		File aFile = new File(fileName);
		// The lock key is the absolute path, not the canonical one, so "..", "." or symbolic links
		// give different keys for the same file.
		String fullName= aFile.getAbsolutePath();

		if(createMissingDirs) {
			// create the missing directories, just in case.
			if (getActivityLogger().isDebugEnabled()) {
				getActivityLogger().debug("create missing directories for: " + fullName);
			}
			File file = new File(fullName);
			File parent = file.getParentFile();
			// fullName is absolute, so the parent is null only for a filesystem root.
			parent.mkdirs();
		}
		/* The file are distinguished by its absolute path only, not by the keyword "FileName"
    	 * or anything else. So only the absolute path is used to create a hash key,
    	 * which is synchronized. The thread, which is unlucky in a procurement of
    	 * the hash key, has to wait until the other thread, which has got the hash key,
    	 * has released it.  
    	 **/
		Object fileSync = getFileSync(fullName);

        Object output;
		// Held across the write and the output evaluation, so the output reflects this thread's
		// write.
		synchronized(fileSync) {

			try {
				// get the file data First, then get WriteData Class;

				FileData fd = new FileData(fullName);
				File file= fd.getFile();
				boolean append = activityConfig.isAppend();
				String writeAs = activityConfig.getEncoding();

				String compress = activityConfig.getCompressFile();
				// A blank setting means no compression; only the exact value "GZip" compresses.
				if (compress == null || compress.trim().equals("")){
					compress = "None";
				}

				// The configured encoding field selects the mode: "binary" writes raw bytes, and
				// any other value writes text.
				if (writeAs.equals("binary")){
					byte[] content = FileEventData.getFileWriteInputBinaryContent(input, context.getXMLProcessingContext(), activityContext);
					writeAsBinary(file, content, append, compress, activitySpan);
				}
				else {
					// get the text fileContents
					String content = FileEventData.getFileWriteInputTextContent(input, context.getXMLProcessingContext());
					// get the addNewLine
					boolean addCR = FileEventData.getFileWriteInputAddCR(input, context.getXMLProcessingContext());

					String encoding = FileEventData.getEncoding(input, context.getXMLProcessingContext());

					// write the file
					write(file, content, append, addCR, encoding, compress, activitySpan);
				}	
				// get the file data again, after writing
				fd = new FileData(fullName);
				result = FileEventData.evalWriteFile(fd, context.getXMLProcessingContext(), activityConfig);

				if (activitySpan != null) {					
					File fName = fd.getFile ();
					String encoding = activityConfig.getEncoding ();

					if (fName != null)
						activitySpan.setTag ("File Name", fName.toString());
					
					activitySpan.setTag ("Write As", encoding);
					
				}

				if (getActivityLogger().isDebugEnabled()){
					Object[] args =  new Object[] {"Output generated:" + result};
					getActivityLogger().debug(BWFilePaletteMessageBundle.DEBUG_FORMAT1, args);
				}

				output = result;
			}  finally {
	              // Finally, release this absolute path hash entry
				releaseFileSync(fullName);
			}
		}

		return (N)output;
	}


	/**
	 * Loops until this thread inserts its own entry. While another thread holds the path, it
	 * blocks on that thread's monitor and then retries. A retry can find the entry still present
	 * if the holder has not yet entered its synchronized block, hence the yield and loop.
	 */
	protected Object getFileSync(String absoluteFileName) {
		Object obj = null;
		boolean done = false;
		while (!done) {
			synchronized(fileTable){
				obj = fileTable.get(absoluteFileName);
				if (obj == null) {
					// A new Boolean per entry, not Boolean.TRUE, so each path gets its own
					// monitor; a shared constant would make every path contend on one lock.
					obj = new Boolean(true);
					fileTable.put(absoluteFileName, obj);
					done = true;
				}
			}
			if(!done) {
				Thread.yield ();
				// blocks until the thread holding this file's lock leaves it
				synchronized (obj) {
				}
			}
		}
		return obj;
	}

	protected void releaseFileSync(String absoluteFileName){
		synchronized(fileTable){
			fileTable.remove (absoluteFileName);
		}
	}


	// the writeAsBinary
	private void writeAsBinary (File file, byte[] content, boolean append, 
			String compress, Span activitySpan) throws ActivityFault {

		OutputStream writer = null;
		try {
			// Null or empty content opens no stream: the file is neither created nor truncated,
			// even with append off.
			if (content != null && !(content.length <= 0)) {
				if (compress.equals("GZip")) {
					// With append on, each GZip write adds a separate gzip member after the
					// existing bytes.
					writer = new GZIPOutputStream (new FileOutputStream(file.getAbsolutePath(), append));
				} else {
					writer = new FileOutputStream(file.getAbsolutePath(), append);
				}

				writer.write(content);
				writer.flush();
				writer.close();
			}
		} catch (FileNotFoundException fnfe) {
			Object[] params = new Object[2];
			params[0] = file;
			params[1] = fnfe.getMessage();
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_ERROR, params);

			if (activitySpan != null)
				activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());

			throw new FileNotFoundFault (activityContext, locMsg, file.getAbsolutePath(), fnfe);
		} catch (IOException eio) {
			Object[] param = new Object[2];
			param[0] = eio.getMessage();
			param[1] = file.getAbsolutePath();
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_ERROR_WHILE_WRITING, param);

			if (activitySpan != null)
				activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());

			throw new FileIOExceptionFault (activityContext, locMsg);

		} finally {
			closeWriter(writer);
		}
	}

	private  void closeWriter(OutputStream writer) {
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (IOException e) {
		}
	}


	// the basic write
	private void write (File file, String content, boolean append, boolean addCR, 
			String encoding, String compress, Span activitySpan) throws ActivityFault {

		PrintWriter writer = null;
		try {
			// Null or empty text writes nothing, and the newline option is ignored too.
			if (content != null && !content.equals("")) {

				if (encoding == null || encoding.equals("")) {
					// Falls back to the platform default charset, which InputStreamReader reports
					// under its historical name.
					encoding = new InputStreamReader(new ByteArrayInputStream(new byte[0])).getEncoding();
				}

				// rejects an unsupported encoding before the file is opened
				new OutputStreamWriter(new ByteArrayOutputStream(), encoding);

				if (compress.equals("GZip")) {
					writer =  new PrintWriter(new BufferedWriter(new OutputStreamWriter(new GZIPOutputStream(new FileOutputStream(file.getAbsolutePath(), append)), encoding)));
				} else {
					writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getAbsolutePath(), append), encoding)));
				}

				writer.write (content);

				// println emits the platform line separator, not necessarily a carriage return.
				if (addCR == true) {
					writer.println();
				}
				writer.flush();
				writer.close();
				if (writer.checkError()) {
					throw new IOException("error while writing the file content");
				}
			}
		} catch (FileNotFoundException fnfe) {
			Object[] params = new Object[2];
			params[0] = file; 
			params[1] = fnfe.getMessage();
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_NOT_FOUND_ERROR, params);

			if (activitySpan != null)
				activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());

			throw new FileNotFoundFault (activityContext, locMsg, file.getAbsolutePath(), fnfe);

		} catch(UnsupportedEncodingException e) {
			// This catch must stay ahead of the IOException catch, since
			// UnsupportedEncodingException is a subclass of it; the same holds for
			// FileNotFoundException.
			Object[] param = new Object[1];
			param[0] = encoding;
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_FILE_ENCODING, param);

			if (activitySpan != null)
				activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());

			throw new UnsupportedEncodingExceptionFault (activityContext, locMsg, encoding);
		} catch (IOException eio) {
			Object[] param = new Object[2];
			param[0] = eio.getMessage();
			param[1] = file.getAbsolutePath();
			LocalizedMessage locMsg = new LocalizedMessage(BWFilePaletteMessageBundle.EX_ERROR_WHILE_WRITING, param);

			if (activitySpan != null)
				activitySpan.setTag ("ErrorMessage", locMsg.getLocalizedMessage());

			throw new FileIOExceptionFault (activityContext, locMsg);

		} finally {
			closeWriter(writer);
		}
	}

	private  void closeWriter(PrintWriter writer) {
		if (writer != null) {
			writer.close();
		}

	}

}
