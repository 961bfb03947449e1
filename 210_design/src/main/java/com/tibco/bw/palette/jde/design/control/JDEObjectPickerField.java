/*
 * A text field with a browse action that lists JDE objects of one kind and writes the user's
 * choice into the text. callDialog finds the connection from the section's current model and runs
 * getObject under a progress dialog. That dialog leaves either the list or the thrown exception in
 * fields, and callDialog then opens a selection dialog. Fetched lists are kept on the connection
 * model, so later picks skip the query.
 */
package com.tibco.bw.palette.jde.design.control;

import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.jde.design.Messages;
import com.tibco.bw.palette.jde.design.util.BusinessFunctionUtil;
import com.tibco.bw.palette.jde.design.util.JDEConnectionModel;
import com.tibco.bw.palette.jde.design.util.JDEConnectionModelFactory;
import com.tibco.bw.palette.jde.design.util.JDEPluginUtil;
import com.tibco.bw.palette.jde.design.util.RealTimeUtil;
import com.tibco.bw.palette.jde.design.util.XMLQueryListUtil;
import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.sharedresource.jde.model.jde.JDEConnection;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class JDEObjectPickerField extends FilePickerField {
	/**
	 * The type keys are compared with equals in getObject and isMulSelection; "View", "Table" and
	 * "TC" are matched there as literals.
	 */
	public static String BUSINESSFUNCTION = "businessfunction";
	public static String REALTIME = "realtime";
	private EObject model = null;
	/**
	 * Written by the background runnable and read on the UI thread after the progress dialog
	 * returns.
	 */
	private List<String> objectList = null;
	private String type;
	private AbstractBWTransactionalSection section;
	/**
	 * Set when loading throws; callDialog clears it before each load, so an error from an earlier
	 * pick is not reported again.
	 */
	private Exception connErrorMessage;
	
	public JDEObjectPickerField(Composite composite, String[] strings, String text, AbstractBWTransactionalSection section, String type) {
		super(composite, strings, text);
		this.section = section;
		this.type = type;
	}

	@Override
	protected String callDialog(Composite composite, String[] strings, String text) {
		try {
			this.model = section.getInput();
			JDEPluginUtil help = new JDEPluginUtil();
			JDEConnection jdeConnect = help.getShareResource((AbstractObject)model);
			if(jdeConnect != null)
			{
				connErrorMessage = null;
				// Blocks until loading ends, and its results arrive only through objectList and
				// connErrorMessage.
				getObjectProgress();
				if(connErrorMessage != null){
					MessageDialog.openError( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.ERROR, Messages.JDEObjectPickerField_PICKOBJECT_ERROR + connErrorMessage.getMessage());
					return "";
				}
				// Reached only without an error; a null or empty list shows a note instead of an
				// empty chooser.
				if(objectList == null || objectList.size() == 0){
					MessageDialog.openInformation( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),Messages.INFO, Messages.OBJECTLIST_NULL);
					return "";
				}
				ElementListSelectionDialog dialog = new ElementListSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new LabelProvider());
				dialog.setElements(objectList.toArray());
				// Group mode reads every selection; otherwise only getFirstResult is read.
				dialog.setMultipleSelection(true);
				dialog.setTitle(Messages.JDEObjectPickerField_TITLE);
				dialog.setMessage(Messages.JDEObjectPickerField_MESSAGE);
				dialog.setHelpAvailable(false);
				dialog.open();
				// Null when the dialog was cancelled or nothing was chosen, which leaves the text
				// unchanged.
				Object firstResult = dialog.getFirstResult();
				if(firstResult!=null){
					if(isMulSelection()){
						for(Object result : dialog.getResult()){
							// Each selection is appended after a comma to the trimmed existing
							// text; for example, text "A" with selections B and C ends as "A,B,C".
							if(fileText.getText()!=null&&fileText.getText().trim().length()>0){
								fileText.setText(fileText.getText().trim()+","+result.toString());
							}else{
								fileText.setText(result.toString());
							}
						}
					}else{
						fileText.setText(firstResult.toString());
					}
				}
			}
			else
			{
				MessageDialog.openInformation(null, Messages.JDEObjectPickerField_CONN_REFUSE, Messages.JDEObjectPickerField_CONN_MESS);
			}
		} catch (Exception e) {
			// Every failure is printed and shown to the user; the caller still gets "".
			e.printStackTrace();
			MessageDialog.openError( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.ERROR, Messages.JDEObjectPickerField_PICKOBJECT_ERROR + e.getMessage());
		}
		// The choice is written into fileText directly, so the return value is the empty string on
		// every path.
		return "";
	}

	private void getObjectProgress() throws Exception {
		// Has no parent shell and is sized 500 by 150; disposing the button bar's children leaves
		// the dialog with no buttons while it loads.
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
		dialog.create();
		Shell shell = dialog.getShell();
		shell.setText(Messages.JDEObjectPickerField_SHELL_TITLE);
		shell.setSize(500, 150);
		shell.update();
		if (dialog.buttonBar != null) {
			Composite composite = (Composite)dialog.buttonBar;
			for (Control control:composite.getChildren()) {
				control.dispose();
			}
		}
		// A forked run keeps the query off the UI thread, and exceptions are caught inside run and
		// saved instead of being thrown to the caller.
		dialog.run(true, true, new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) {
				// -1 is IProgressMonitor.UNKNOWN, which gives an indeterminate progress bar.
				monitor.beginTask(Messages.JDEObjectPickerField_PROCESS_MESS, -1);
				try {
					objectList = getObject();
					monitor.done();
				} catch (Exception e) {
					connErrorMessage = e;
				}
			}
		});
	}
	/**
	 * True only for the business function kind when the model's group flag is set; every other
	 * kind picks a single entry.
	 */
	public boolean isMulSelection(){
		if(type.equals(BUSINESSFUNCTION)){
			CallBusinessFunction bmodel = (CallBusinessFunction)model;
			return bmodel.isGroup();
		}
		return false;
	}
	public List<String> getObject() throws Exception{
		this.model = section.getInput();
		JDEPluginUtil help = new JDEPluginUtil();
		JDEConnection jdeConnect = help.getShareResource((AbstractObject)model);
		// Lists are stored on the model the factory returns for this connection. Each branch
		// queries only while its stored list is empty, so an empty result is queried again on the
		// next pick.
		JDEConnectionModel connmodel =JDEConnectionModelFactory.getInstance().getConnModel(jdeConnect);
		if(type.equals(BUSINESSFUNCTION)){
			if(connmodel.getBsfnList().size()==0){
				BusinessFunctionUtil util = new BusinessFunctionUtil(connmodel);
				List<String> businessFunctionList = util.getBusinessFunctionList();
				connmodel.setBsfnList(businessFunctionList);
			}
			return connmodel.getBsfnList();
		}else if(type.equals(REALTIME)){
			if(connmodel.getRealTimeList().size()==0){
				RealTimeUtil util = new RealTimeUtil(connmodel);
				List<String> realTimeList = util.getRTEList();
				connmodel.setRealTimeList(realTimeList);
			}
			return connmodel.getRealTimeList();
		}else if(type.equals("View")){
			if(connmodel.getViewList().size()==0){
				XMLQueryListUtil util = new XMLQueryListUtil(connmodel);
				List<String> viewList = util.getViewList();
				connmodel.setViewList(viewList);
			}
			return connmodel.getViewList();
		}else if(type.equals("Table")){
			if(connmodel.getTableList().size()==0){
				XMLQueryListUtil util = new XMLQueryListUtil(connmodel);
				List<String> tableList = util.getTableList();
				connmodel.setTableList(tableList);
			}
			return connmodel.getTableList();
		}else if(type.equals("TC")){
			if(connmodel.getTcList().size()==0){
				XMLQueryListUtil util = new XMLQueryListUtil(connmodel);
				List<String> tcList = util.getTCList();
				connmodel.setTcList(tcList);
			}
			return connmodel.getTcList();
		}else{
			// Any other type fails here, and the runnable saves the exception so it is shown as a
			// pick error.
			throw new Exception("The type "+type +" is not support");
		}
	}

	/**
	 * Changes the kind of object listed by later picks and whether group mode applies.
	 */
	public void setType(String type) {
		this.type = type;
	}

}
