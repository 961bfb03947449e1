/*
 * Renames or moves a remote file as the RENAME command. The input schema, built once in a static
 * block, requires the old and new file names and takes optional directories and connection
 * overrides. processSFTPCommand joins each directory and name into a full path and rejects
 * wildcards. It then checks that the old file appears in its directory listing and that the new
 * directory can be listed, before asking the plugin to rename. Each failed check throws an
 * SFTPException with its own message code, so nothing is renamed.
 */
package com.tibco.plugin.sp;

import com.tibco.pe.plugin.ProcessContext;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmElement;
import com.tibco.xml.schema.SmFactory;
import com.tibco.xml.schema.build.MutableSchema;
import com.tibco.xml.schema.build.MutableSupport;
import com.tibco.xml.schema.build.MutableType;
import com.tibco.xml.schema.flavor.XSDL;

import java.io.IOException;
import java.util.Vector;

public class SFTPRenameActivity extends SFTPActivityCommon {
	final static ExpandedName XREMOTEFILENAME = ExpandedName.makeName("RemoteFileName");
	final static ExpandedName XREMOTEDIRECTORY = ExpandedName.makeName("RemoteDirectory");
	final static ExpandedName XOLDREMOTEDIRECTORY = ExpandedName.makeName("OldRemoteDirectory");
	final static ExpandedName XOLDREMOTEFILENAME = ExpandedName.makeName("OldRemoteFileName");
	final static ExpandedName XNEWREMOTEDIRECTORY = ExpandedName.makeName("NewRemoteDirectory");
	final static ExpandedName XNEWREMOTEFILENAME = ExpandedName.makeName("NewRemoteFileName");

	static SmElement inputClass= null;
	static SmElement outputClass= null;
	
	static {
		MutableSchema ioSchema = SmFactory.newInstance().createMutableSchema();
		
		// Input ---------------------------------------------------
		MutableType input = MutableSupport.createType(ioSchema, "Input");
		MutableSupport.addOptionalLocalElement(input, "Host", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(input, "Port", XSDL.INT);
		MutableSupport.addOptionalLocalElement(input, "UserName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(input, "Password", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(input, "PrivKey", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(input, "PrivKeyPass", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(input, "OldRemoteDirectory", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(input, "OldRemoteFileName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(input, "NewRemoteDirectory", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(input, "NewRemoteFileName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(input, "Timeout", XSDL.INT);
		inputClass = MutableSupport.createElement(ioSchema, "Input", input);
		
		// Output: none
		outputClass = null;
		// Locking the schema stops any later change to the shared input definition.
		ioSchema.lock();
	}
	
	public SmElement getInputClass(){
		return inputClass;
	}
	
	public SmElement getOutputClass(){
		return outputClass;
	}
	
	public SmElement getConfigClass(){
		return SFTPEventData.getSingleton().getCommandCfgClass();
	}
	
	protected String getActivityCommandCode() {
  		return "RENAME";
  	}
	
	protected XiNode processSFTPCommand(XiNode inputData, ProcessContext context) throws SFTPException, IOException {
		String oldRemoteDirectory	= XiChild.getString(inputData, XOLDREMOTEDIRECTORY);
		String oldRemoteFileName	= XiChild.getString(inputData, XOLDREMOTEFILENAME);
		String newRemoteDirectory	= XiChild.getString(inputData, XNEWREMOTEDIRECTORY);
		String newRemoteFileName	= XiChild.getString(inputData, XNEWREMOTEFILENAME);
		String oldFile = null;
		String newFile = null;
		
	   // Builds the full old path like the new one below: a directory ending in '/' or '\' is
	   // joined directly, otherwise with '/'. A null or empty directory leaves the bare file name.
	   if (oldRemoteDirectory!=null 
				&& oldRemoteDirectory.length()!=0){
			if (oldRemoteDirectory.charAt(oldRemoteDirectory.length()-1) == '/' 
					|| oldRemoteDirectory.charAt(oldRemoteDirectory.length()-1) == '\\'){
				oldFile = oldRemoteDirectory+oldRemoteFileName;
			}else{
				oldFile = oldRemoteDirectory+"/"+oldRemoteFileName;
			}
	   } else {
		   oldFile = oldRemoteFileName;
	   }
	   
	   if (newRemoteDirectory!=null 
				&& newRemoteDirectory.length()!=0){
			if (newRemoteDirectory.charAt(newRemoteDirectory.length()-1) == '/' 
					|| newRemoteDirectory.charAt(newRemoteDirectory.length()-1) == '\\'){
				newFile = newRemoteDirectory+newRemoteFileName;
			}else{
				newFile = newRemoteDirectory+"/"+newRemoteFileName;
			}
	   }
	   else{
		   newFile = newRemoteFileName;
	   }
	   // Both paths are checked for wildcards before any call to the server, so a pattern never
	   // reaches the listing or the rename.
	   if(hasWildcard(oldFile)){
		   throw new SFTPException("BW-SFTP-100043",oldFile);
	   }
	   if(hasWildcard(newFile)){
		   throw new SFTPException("BW-SFTP-100043",newFile);
	   }
	   
	   // Splits at the last backslash if the path has one, and only otherwise at the last slash.
	   // For example "/in/a.txt" gives directory "/in" and name "a.txt". "a.txt" gives directory
	   // "" and name "a.txt", and "/a.txt" gives directory "" because the separator is at index 0.
	   int indexOldRemoteDir = oldFile.lastIndexOf('\\') > -1 ? oldFile.lastIndexOf('\\') : oldFile.lastIndexOf('/');
	   String updatedOldRemoteDirectory = indexOldRemoteDir > -1 ? oldFile.substring(0, indexOldRemoteDir) : "";
	   String updatedOldFile = indexOldRemoteDir > -1 ? oldFile.substring(indexOldRemoteDir+1) : oldFile;
	   
	   Vector oldFileList = null;
	   try{
		   oldFileList = plugin.sftpDir(updatedOldRemoteDirectory,false);
	   }catch(SFTPException ex){
		   // A listing failure is reported as a missing "Old" directory, and the original
		   // exception is dropped.
		   throw new SFTPException("BW-SFTP-100056", "Old",updatedOldRemoteDirectory);
	   }
	   // The bare file name must appear in the listing of its directory, otherwise the old file is
	   // reported as not found.
	   if(!oldFileList.contains(updatedOldFile)){
		   throw new SFTPException("BW-SFTP-100041","Old",oldFile);
	   }
	   
	   int indexNewRemoteDir = newFile.lastIndexOf('\\') > -1 ? newFile.lastIndexOf('\\') : newFile.lastIndexOf('/');
	   String updatedNewRemoteDirectory = indexNewRemoteDir > -1 ? newFile.substring(0, indexNewRemoteDir) : "";
	   
	   try{
		   // The listing result is discarded; the call only proves that the target directory
		   // exists and can be read.
		   plugin.sftpDir(updatedNewRemoteDirectory,false);
	   }catch(SFTPException ex){
		   throw new SFTPException("BW-SFTP-100056", "New",updatedNewRemoteDirectory);
	   }
	   // The rename uses the full joined paths, not the split parts.
	   plugin.sftpRen(oldFile, newFile);
	   return null;
	}
}
