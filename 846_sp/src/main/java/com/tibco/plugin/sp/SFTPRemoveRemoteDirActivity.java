/*
 * Removes a remote directory as the RMDIR command. A static block builds, once per class load, an
 * input schema with optional connection overrides, an optional ParentRemoteDirectory and a
 * required RemoteDirName, and locks it. There is no output schema. processSFTPCommand joins the
 * two names into one path and hands it to the plugin's directory removal, returning no output.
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

public class SFTPRemoveRemoteDirActivity extends SFTPActivityCommon {
	final static ExpandedName XREMOTEFILENAME = ExpandedName.makeName("RemoteFileName");
	final static ExpandedName XREMOTEDIRECTORY = ExpandedName.makeName("RemoteDirectory");
	final static ExpandedName XREMOTEDIRNAME = ExpandedName.makeName("RemoteDirName");
	final static ExpandedName XPARENTREMOTEDIRECTORY = ExpandedName.makeName("ParentRemoteDirectory");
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
		MutableSupport.addOptionalLocalElement(input, "ParentRemoteDirectory", XSDL.STRING);
		MutableSupport.addRequiredLocalElement(input, "RemoteDirName", XSDL.STRING);
		MutableSupport.addOptionalLocalElement(input, "Timeout", XSDL.INT);
		inputClass = MutableSupport.createElement(ioSchema, "Input", input);
		
		// Output: none
		outputClass = null;
		// Locking the schema stops any later change to the shared input definition.
		ioSchema.lock();
	}
	
	public SFTPRemoveRemoteDirActivity(){
		super();
	}
	
	public SmElement getConfigClass(){
		return SFTPEventData.getSingleton().getCommandCfgClass();
	}
	
	public SmElement getInputClass(){
		return inputClass;
	}
	
	public SmElement getOutputClass(){
		return outputClass;
	}
	
	protected String getActivityCommandCode() {
  		return "RMDIR";
  	}
		
	protected XiNode processSFTPCommand(XiNode input, ProcessContext context) throws SFTPException, IOException {
		String remoteDir = XiChild.getString(input, XREMOTEDIRNAME);
		String parentDir = XiChild.getString(input, XPARENTREMOTEDIRECTORY);
		String dir = null;
		// A parent ending in '/' or '\' is joined directly; any other gets '/' added. For example
		// "/data/" or "/data" with "old" both give "/data/old". A null or empty parent leaves just
		// the directory name.
		if (parentDir != null && parentDir.length() > 0){
			if (parentDir.charAt(parentDir.length()-1)=='/' ||
					parentDir.charAt(parentDir.length()-1)=='\\')
				dir = parentDir + remoteDir;
			else
				dir = parentDir + "/" + remoteDir;
		}else{
			dir = remoteDir;
		}
		plugin.sftpRmD(dir);
		// Returns null because the activity has no output schema.
		return null;
	}
}
