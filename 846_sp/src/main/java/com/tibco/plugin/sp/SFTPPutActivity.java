/*
 * Uploads one file or a payload to an SFTP server as the PUT command and reports what was sent.
 * The input schema (getInputClass) and processSFTPCommand make the same choice between reading a
 * local file and taking bytes or text from the process input, so both read the same configuration
 * flags. Each path builds a FileTransferred element per file, holding its Name and NumOfBytes,
 * under the output type chosen by getOutputClass. Failures are sorted into connection, timeout and
 * command-execution errors. Each error type but plain SFTP failures also sets the inherited logout
 * flag.
 */
package com.tibco.plugin.sp;

import com.tibco.pe.plugin.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;

import java.io.IOException;
import java.util.ArrayList;

public class SFTPPutActivity extends SFTPActivityCommon {
	final static ExpandedName XSHAREDUSERDATA = ExpandedName.makeName("SharedUserData");
	final static ExpandedName XCONNECTIONERROREXCEPTION = ExpandedName.makeName("ConnectionErrorException");
	final static ExpandedName XREMOTEFILENAME = ExpandedName.makeName("RemoteFileName");
	final static ExpandedName XREMOTEDIRECTORY = ExpandedName.makeName("RemoteDirectory");
	final static ExpandedName XCOMMANDEXECUTIONEXCEPTION = ExpandedName.makeName("CommandExecutionException");
	final static ExpandedName XOVERWRITE = ExpandedName.makeName("Overwrite");
	final static ExpandedName XBUFSIZE = ExpandedName.makeName("BufSize");
	final static ExpandedName XENCODING = ExpandedName.makeName("Encoding");
	final static ExpandedName XISBINARY = ExpandedName.makeName("isBinary");
	final static ExpandedName XCOMPAT20 = ExpandedName.makeName("compat20");
	final static ExpandedName XLOCALFILENAME = ExpandedName.makeName("LocalFileName");
	final static ExpandedName XUSEPROCESSDATA = ExpandedName.makeName("useProcessData");
	final static ExpandedName XWRITETOLOCALFILE = ExpandedName.makeName("RemoteFile");
	final static ExpandedName XSFTPGETOUTPUTFILE20 = ExpandedName.makeName("SFTPGetOutputFile20");
	final static ExpandedName XSFTPGETOUTPUTFILE = ExpandedName.makeName("SFTPGetOutputFile");
	final static ExpandedName XDATA = ExpandedName.makeName("Data");
	final static ExpandedName XNAME = ExpandedName.makeName("Name");
	final static ExpandedName XNUMOFBYTES = ExpandedName.makeName("NumOfBytes");
	final static ExpandedName XSFTPGETOUTPUTBINARY20 = ExpandedName.makeName("SFTPGetOutputBinary20");
	final static ExpandedName XSFTPGETOUTPUTBINARY = ExpandedName.makeName("SFTPGetOutputBinary");
	final static ExpandedName XBINARYDATA = ExpandedName.makeName("BinaryData");
	final static ExpandedName XFILETRANSFERRED = ExpandedName.makeName("FileTransferred");
	final static ExpandedName XSFTPGETOUTPUTASCII20 = ExpandedName.makeName("SFTPGetOutputASCII20");
	final static ExpandedName XSFTPGETOUTPUTASCII = ExpandedName.makeName("SFTPGetOutputASCII");
	final static ExpandedName XCONNECTIONTIMEOUTEXCEPTION = ExpandedName.makeName("ConnectionTimeoutException");
	final static ExpandedName XASCIIDATA = ExpandedName.makeName("ASCIIData");
	final static ExpandedName XREMOTESITECOMMAND = ExpandedName.makeName("RemoteSITECommand");
	final static ExpandedName XGETFROMDISK = ExpandedName.makeName("getFromDisk");
	final static ExpandedName XAPPEND = ExpandedName.makeName("Append");
	final static ExpandedName XSUCCESS = ExpandedName.makeName("Success");
	static SmElement inputClass;
	static SmElement outputClass;
	
	public SFTPPutActivity(){
		super();
	}
		
	public SmElement getConfigClass(){
		return SFTPEventData.getSingleton().getPutCfgClass();
	}
		
	public SmElement[] getErrorClasses(){
		// Holds exactly four error types: the first at index 0, and the pre-increments fill
		// indexes 1 to 3.
		SmElement[] elemArr = new SmElement[4];
		int i = 0;
		elemArr[i] = SFTPEventData.getSingleton().getPutErrorClass(); 
		elemArr[++i] = SFTPEventData.getSingleton().getConnectionErrorType();
		elemArr[++i] = SFTPEventData.getSingleton().getCommandExecutionErrorType();
		elemArr[++i] = SFTPEventData.getSingleton().getConnectionTimeoutErrorType();
		return  elemArr;
	}

	public SmElement getInputClass(){
		boolean isBinary = XiChild.getBoolean(configParms, XISBINARY, false);
		boolean getFromDisk = XiChild.getBoolean(configParms, XGETFROMDISK, false);
		// The upload comes from disk unless useProcessData is true, so with neither flag set the
		// local-file schemas are used. getFromDisk=true wins even when useProcessData is also
		// true.
		if (!getFromDisk)
			getFromDisk = !XiChild.getBoolean(configParms, XUSEPROCESSDATA, false);
		
		// Picks one of four schemas: binary or text, crossed with local file or process data.
		if (isBinary) {
			if (getFromDisk)
				return SFTPEventData.getSingleton().getInputDataTypePutBinaryLocal();
			else
				return SFTPEventData.getSingleton().getInputDataTypePutBinary();
		} else {
			if (getFromDisk)
				return SFTPEventData.getSingleton().getInputDataTypePutTextLocal();
			else
				return SFTPEventData.getSingleton().getInputDataTypePutText();
		}
	}
	
	public SmElement getOutputClass(){
		String compat = XiChild.getString(configParms, XCOMPAT20);
		// Any compat20 value other than a missing one or the exact string "false" selects the
		// older output type. For example "true" or "1" gives getOutputDataTypePut, while absent or
		// "false" gives getOutputDataTypePut50.
		if (compat != null && !compat.equals("false"))
			return SFTPEventData.getSingleton().getOutputDataTypePut();
		
		return SFTPEventData.getSingleton().getOutputDataTypePut50();
	}

	protected String getActivityCommandCode() {
		return "PUT";
	}

	protected XiNode processSFTPCommand(XiNode input, ProcessContext context) throws SFTPException, IOException {								
		
		// Stays 0 when BufSize is not configured at all. An empty BufSize gives 1024, and any
		// other value is parsed. A non-numeric value throws NumberFormatException, which the final
		// catch turns into a CommandExecutionException.
		int bufferSz = 0;
		try {							
			boolean binary = XiChild.getBoolean(configParms, XISBINARY, false);
			boolean overwrite = XiChild.getBoolean(configParms, XOVERWRITE, true);
			boolean getFromDisk = XiChild.getBoolean(configParms, XGETFROMDISK, false);
			boolean append = XiChild.getBoolean(configParms, XAPPEND, false);
			// The file-name encoding comes from the shared connection configuration, not from the
			// activity or its input.
			String fileNameEncoding = XiChild.getString(sharedConfig, XENCODING);
			if (XiChild.getString(configParms, XBUFSIZE) != null){
				String bufSize = XiChild.getString(configParms, XBUFSIZE);
				if (bufSize != null && !bufSize.equals(""))
					bufferSz = new Integer(bufSize).intValue();
				else
					bufferSz = 1024;
			}
			// Must repeat the same rule as getInputClass so that the input read here matches the
			// schema offered to the process.
			if (!getFromDisk)
				getFromDisk = !XiChild.getBoolean(configParms, XUSEPROCESSDATA, false);

			if (getFromDisk){
				// The plugin returns a list of SFTPTransferType entries, each turned below into
				// one FileTransferred child.
				ArrayList successFile = plugin.sftpPutFileAsFile(XiChild.getString(input, XLOCALFILENAME),
						XiChild.getString(input, XREMOTEFILENAME),
						binary, append, bufferSz, overwrite, fileNameEncoding);
				outputData = XiFactoryFactory.newInstance().createElement(getOutputClass().getType().getExpandedName());
				for (int i=0; i<successFile.size(); i++){
					XiNode fNode = XiFactoryFactory.newInstance().createElement(XFILETRANSFERRED);
					SFTPTransferType ftype = (SFTPTransferType)successFile.get(i);
					XiChild.appendString(fNode, XNAME, ftype.getFilename());
					XiChild.appendInt(fNode, XNUMOFBYTES, ftype.getTransferSize());
					outputData.appendChild(fNode);
				}
			}else{
				int size = 0;
				if (binary){
					size = XiChild.getBytes(input, XDATA).length;
					plugin.putBytes(XiChild.getBytes(input, XDATA), XiChild.getString(input, XREMOTEFILENAME), append, bufferSz, overwrite, fileNameEncoding);
				}else{
					// Counts characters, not encoded bytes, so "é" reports 1 even though UTF-8
					// writes two bytes.
					size = XiChild.getString(input, XDATA).length();
					String encoding = XiChild.getString(input, XENCODING);
					// A missing or empty Encoding element falls back to UTF-8 for the content.
					if(null == encoding || encoding.length()==0)//sets UTF-8 as default encoding
						encoding = "UTF-8";
					plugin.putString(XiChild.getString(input, XDATA), encoding, XiChild.getString(input, XREMOTEFILENAME), append, bufferSz, overwrite, fileNameEncoding);
				}
				outputData = XiFactoryFactory.newInstance().createElement(getOutputClass().getType().getExpandedName());
				XiNode fNode = XiFactoryFactory.newInstance().createElement(XFILETRANSFERRED);
				// With process data there is exactly one transfer, named by RemoteFileName.
				XiChild.appendString(fNode, XNAME, XiChild.getString(input, XREMOTEFILENAME));
				XiChild.appendInt(fNode, XNUMOFBYTES, size);
				outputData.appendChild(fNode);
			}
			
			// The output element is wrapped in a new document before it is returned.
			XiNode ret = XiFactoryFactory.newInstance().createDocument();
			ret.appendChild(outputData);
			return ret;
		} catch (ConnectionErrorException ce){
			// Marks the session for logout and rethrows the original connection error unchanged.
			logout = true;
			throw ce;
		} catch (SFTPException fe) {
			// A plain SFTP failure becomes a timeout error only when the transport recorded a
			// timeout. Otherwise it is rethrown without closing the connection or setting logout.
			if (plugin.isTimedOut){
				throw new ConnectionTimeoutException(new SFTPException(SFTPTransport.tMsg), "BW-SFTP-100008");
			}else
				throw fe;
		}catch (Throwable ie) {
			// Any other failure closes the connection and reports PUT with the cause's message. It
			// becomes a timeout error if the transport timed out, and a CommandExecutionException
			// otherwise.
			plugin.closeConnection();
			Object[] params = new Object[2];
			params[0] = "PUT";
			params[1] = ie.getMessage();
			logout = true;
			if (plugin.isTimedOut)
				throw new ConnectionTimeoutException(ie, "BW-SFTP-100008");
			else
				throw new CommandExecutionException(ie, "BW-SFTP-100001", params);
		}
	}
}
