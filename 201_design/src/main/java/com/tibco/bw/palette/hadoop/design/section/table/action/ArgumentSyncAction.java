/*
 * Fills a Pig activity's UDF list from the entries of an HDFS directory. runexecute first checks
 * the activity's shared resource and builds an HDFSParameter from the connection's HDFS URL, user
 * and Kerberos settings. It then resolves the directory through getUDFFilePath, which also opens a
 * test socket to the name node. One recorded command clears the UDF list, lists the directory and
 * passes one KeyProperty per entry to the subclass's addAction. Every path returns null, so the
 * table adds no row of its own.
 */
package com.tibco.bw.palette.hadoop.design.section.table.action;

import com.sun.jersey.api.client.ClientResponse;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.hadoop.design.BigDataConnection;
import com.tibco.bw.palette.hadoop.design.UIUtils;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopAbstractObject;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopFactory;
import com.tibco.bw.palette.hadoop.model.hadoop.HadoopPackage;
import com.tibco.bw.palette.hadoop.model.hadoop.KeyProperty;
import com.tibco.bw.palette.hadoop.model.hadoop.Pig;
import com.tibco.plugin.hadoop.BigDataException;
import com.tibco.plugin.hadoop.Utils;
import com.tibco.plugin.hadoop.hdfs.FileStatus;
import com.tibco.plugin.hadoop.hdfs.HDFSOperation;
import com.tibco.plugin.hadoop.hdfs.HDFSOperationFactory;
import com.tibco.plugin.hadoop.hdfs.HDFSParameter;
import com.tibco.plugin.hadoop.hdfs.HDFSUtils;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredViewer;

public abstract class ArgumentSyncAction extends BaseAddAction {
	/**
	 * Filled in by runexecute before the command is built and read again inside doExecute, so it
	 * carries the path and connection settings between the two steps.
	 */
	HDFSParameter parameter;
	protected FileStatus hdfsFile;
	protected AbstractBWTransactionalSection activity;
	public ArgumentSyncAction(StructuredViewer view, String name, ImageDescriptor image, String toolTipsText, AbstractBWTransactionalSection model) {
		super(view, name, image, toolTipsText, model);
		this.activity=model;
	}

	public Object runexecute(){
		// A result of 0 ends the action before any connection or model work.
		if(UIUtils.checkHCatalogAndHDFSSharedResource((HadoopAbstractObject)activity.getInput())==0)
			return null;
		BigDataConnection connection= UIUtils.getHCatalogAndHDFSConnection((HadoopAbstractObject)activity.getInput());
		parameter = new HDFSParameter(connection.getHdfsURL(), connection.getHdfsUserName());
		parameter.setKerberosParameter(connection.getHdfsKerberosParamter());
		try {
			
			// Any failure while resolving the path, including a name node that cannot be reached,
			// is shown in an error dialog and stops the action before the model is touched.
			parameter.setSrcFilePath(getUDFFilePath());
		} catch (Exception e) {
			UIUtils.showErrorDetailsDialog(e.getLocalizedMessage(), e);
			return null;
		}
		RecordingCommand recordingCommand = new RecordingCommand(this
				.getEditingDomain()) {
			@Override
			protected void doExecute() {
				
				((Pig)activity.getInput()).getUDFLists().clear();
				HDFSOperation operation = HDFSOperationFactory.getServiceInstance(parameter.getKerberosParameter());
				ClientResponse response;
				try {
					response = operation.getFileStatus(parameter);
			    	// The response body is read as a string and parsed into FileStatus entries;
			    	// each entry's path suffix becomes the key of a new KeyProperty.
			    	List<FileStatus> statusList = HDFSUtils.getFileStatus(response.getEntity(String.class),"",parameter);   	
			        for (FileStatus fs : statusList) {
			        	String fileName = fs.getPathSuffix();
			        	final KeyProperty property = HadoopFactory.eINSTANCE.createKeyProperty();
			        	property.setKey(fileName);
			        	addAction(property);
			        }
			    }  catch (Exception e1) {
					// Listing errors are shown and printed but not rethrown, so the command still
					// completes with whatever entries were added.
					UIUtils.showErrorDetailsDialog(e1.getLocalizedMessage(), e1);
					e1.printStackTrace();
				}
				
			}
		};
		this.getEditingDomain().getCommandStack().execute(recordingCommand);
		
		// null means no extra row; the entries were already added through addAction.
		return null;
	}
	
	public abstract void addAction(KeyProperty property) ;

	public String getUDFFilePath() throws Exception {
		String value = ((Pig) this.activity.getInput()).getUDFDirectory();
		String gvValue = UIUtils.getFieldMPValue(this.activity.getInput(),HadoopPackage.Literals.PIG__UDF_DIRECTORY.getName());
		if (Utils.isNotEmpty(gvValue)) {
			value = gvValue;
		}
		if (Utils.isEmpty(value))
			throw new BigDataException("UDF Directory is empty!");
		if (!value.startsWith("hdfs://"))
			throw new BigDataException("url path  is not correct");
		String udfValue = value.substring(value.indexOf("hdfs://")
				+ "hdfs://".length());
		// A path must follow host:port. Without a slash, indexOf gives -1 and substring throws;
		// runexecute catches this and shows it like the other errors.
		String ipPort = udfValue.substring(0, udfValue.indexOf("/"));
		// The host is the text before the first colon and the port is everything after it. An
		// authority without a colon is rejected.
		if (ipPort.indexOf(":") >= 0) {
			checkNameNodeHostAndPort(ipPort.substring(0, ipPort.indexOf(":")),
					ipPort.substring(ipPort.indexOf(":") + 1));
		} else {
			throw new BigDataException("file path is invalid");
		}
		String finalValue = udfValue.substring(udfValue.indexOf("/"));
		// A trailing slash is added only when missing, so the result always ends in "/".
		if (finalValue.endsWith("/"))
			return finalValue;
		else
			return finalValue + "/";
	}

	/**
	 * Rejects an empty host or port, or a port that is not numeric. It then opens and closes a TCP
	 * socket; an unresolvable host or refused connection throws an IOException, which runexecute
	 * reports.
	 */
	private void checkNameNodeHostAndPort(String host, String port)
			throws UnknownHostException, IOException, BigDataException {
		if ((Utils.isEmpty(host)) || (Utils.isEmpty(port))) {
			throw new BigDataException("host is empty");
		}
		int portInt = 0;
		try {
			portInt = Integer.parseInt(port);
		} catch (Exception e) {
			throw new BigDataException("Invalid port, please verify");
		}
		Socket socket = new Socket(host, portInt);
		socket.close();
	}
}
