/*
 * Static helpers for the Spark design UI. They show or hide form widgets so that hidden ones give
 * up their layout space, and lay out a chain of composites. They also display error dialogs with
 * optional stack-trace details and pull a readable message out of client exceptions. Finally, they
 * read a Spark connection's URL and user name with substitution-variable bindings applied. Space
 * freed or reclaimed by a visibility change is applied when reLayout runs on an affected
 * composite.
 */
package com.tibco.bw.palette.spark.design;

import com.sun.jersey.api.client.ClientHandlerException;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.xpd.ui.properties.table.TableWithButtons;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class UIUtils {

	/**
	 * Accepts a mix of Controls and TableWithButtons. For a table it toggles both the viewer
	 * control and the parent of its table. Any other type is printed and warned about but not
	 * hidden, and a null or empty array does nothing.
	 */
	public static void setVisiableTo(Object[] fields , boolean visiable){
		if(fields == null || fields.length == 0)
		{
			return;
		}
		for(Object uiComponent : fields){
			if(uiComponent instanceof Control){
				setVisiableTo((Control)uiComponent, visiable);	
			}else if(uiComponent instanceof TableWithButtons){
				
				setVisiableTo(((TableWithButtons)uiComponent).getViewer().getControl(), visiable);
				setVisiableTo(((TableWithButtons)uiComponent).getViewer().getTable().getParent(), visiable);
			}else{
				System.out.println(uiComponent);
				System.err.println("Warning: met a unexpected UI type when try to hide it by default. ");
			}			
		}
		
	}
	/**
	 * Setting GridData.exclude to the opposite of visibility makes GridLayout skip a hidden
	 * control's space. A control without layout data first gets a new GridData that grabs
	 * horizontal space only.
	 */
	public static void setVisiableTo(Control field , boolean visiable){
		field.setVisible(visiable);
		
		GridData data = (GridData) field.getLayoutData();
		if (data == null) {
			data = new GridData();
			data.grabExcessVerticalSpace = false;
			data.grabExcessHorizontalSpace = true;
			field.setLayoutData(data);
		}
		data.exclude = !visiable;	
	}
	
	/**
	 * Lays out the given composite and then each ancestor up to the shell, stopping at null or at
	 * a disposed composite, so that size changes reach every enclosing layout.
	 */
	public static void reLayout(Composite current){
		while ( current != null && !current.isDisposed()) {
			current.layout();
			current = current.getParent();
		}		
	}
	
	public static void showErrorDetailsDialog(Throwable t) {
		showErrorDetailsDialog(getErrorMessage(t),t);
	}
	
	/**
	 * With a throwable, each stack-trace line becomes a child ERROR status, so the ErrorDialog
	 * details list the trace line by line under msg. Without one, a plain error box shows only
	 * msg.
	 */
	public static void showErrorDetailsDialog(String msg,Throwable t) {
		if (t != null) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			String trace = sw.toString(); // stack trace as a string

			List<Status> childStatuses = new ArrayList<Status>();
			for(String line : trace.split(System.getProperty("line.separator"))) {
				childStatuses.add(new Status(IStatus.ERROR, "BigData_Plugin", line));
			}
			MultiStatus ms = new MultiStatus("BigData_Plugin", IStatus.ERROR,
					childStatuses.toArray(new Status[0]), msg, t);
			ErrorDialog.openError(Display.getDefault().getActiveShell(),
					"Error Ocurred", null, ms);
		}else{
			MessageDialog.openError(Display.getDefault().getActiveShell(),
					"Error", msg);
		}
	}
	
	public static void showErrorDetailsDialog(String message) {
		MessageDialog.openError(Display.getDefault().getActiveShell(),
				"Error", message);
	}
	
	public static String getErrorMessage(Throwable e)
	{
		try {
			if(e instanceof ClientHandlerException){
				String message =  e.getMessage();
				if(message != null){
					String[] messages = message.split("#@_#");
					if("401".equals(messages[0])){
						return "Status code: 401, Unauthorized";
					}else{
						return messages[1];
					}
				}				
			}
		} catch (Throwable ex) {
			
		}
		return e.getMessage();
	}

	/**
	 * Starts from the connection's literal URL and replaces it with the module property value of
	 * each substitution binding whose template names the URL feature. If several bindings match,
	 * the last one wins.
	 */
	public static String getSparkURL(SparkConnection connection) 
	{
		String url=connection.getURL();
		EList<SubstitutionBinding> ds_substvars=connection.getSubstitutionBindings();
		for(SubstitutionBinding substitutionBinding : ds_substvars)
		{
			String propName=substitutionBinding.getPropName();
			String templateName=substitutionBinding.getTemplate();
			if (templateName.equals(SparkPackage.Literals.SPARK_CONNECTION__URL.getName()))
			{
				url=ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
			}
		}
		return url;
	}
	
	/**
	 * Same resolution as getSparkURL, applied to the userName feature. The local name url holds
	 * the user name here.
	 */
	public static String getSparkUserName(SparkConnection sharedResource) 
	{
		String url=sharedResource.getUserName();
		EList<SubstitutionBinding> ds_substvars=sharedResource.getSubstitutionBindings();
		for(SubstitutionBinding substitutionBinding : ds_substvars)
		{
			String propName=substitutionBinding.getPropName();
			String templateName=substitutionBinding.getTemplate();
			if (templateName.equals(SparkPackage.Literals.SPARK_CONNECTION__USER_NAME.getName()))
			{
				url=ModelHelper.INSTANCE.getModulePropertyValue(sharedResource, propName); 
			}
		}
		return url;
	}
	
}
