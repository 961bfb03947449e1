/*
 * Extends a file picker field with a second toolbar button that lets the user name a new file in a
 * save dialog, creates it on disk and puts its path into the field's text box. The static dialog
 * routine returns the chosen path, or an empty string when the user cancels or declines to
 * overwrite an existing file, and the button handler ignores empty results. The constructor also
 * attaches a string-typed shared-resource attribute binding field, exposed through a getter.
 */
package com.tibco.bw.sharedresource.smartmapper.design.details;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.smartmapper.design.SmartmapperUIPlugin;

import java.io.File;
import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ToolItem;

public class XmlFile_FilePickerField_SMExt extends FilePickerField{

	
	protected ToolItem newItem;
	
	protected SRAttributeBindingField fileFieldAttribute;
	
	
	/** 
	 * extends FilePickerField to add Additional Support for create Action.
	 * @param parent contianer
	 * @param extensions file filters
	 * @param title dialog title
	 */
	public XmlFile_FilePickerField_SMExt(final Composite parent,final String[] extensions, final String title){ 
		super(parent,extensions,title);
		 // Inserted at index 1, directly after the first toolbar item, which becomes the choose
		 // button.
		 newItem = new ToolItem(toolBar, SWT.PUSH, 1);
		 newItem.setImage(SmartmapperUIPlugin.ICON.IMG_ENTITY_ADD.getImage());
		 // The toolbar's own tooltip is cleared, and each item gets its own text.
		 newItem.getParent().setToolTipText(null);
		 newItem.setToolTipText("Create a resource");
		 newItem.addSelectionListener(new SelectionAdapter(){
			 public void widgetSelected(SelectionEvent e){
				 String value = callNewDialog(parent,extensions,title);
				 // An empty result means cancel or a declined overwrite, so the text box keeps its
				 // old value.
				 if(value == null || "".equals(value) ){
					 /** do nothing*/
				 }else{
					 fileText.setText(value);
				 }
			 }
		 });
		 toolBar.getItem(0).setToolTipText("Choose a resource");
		 fileFieldAttribute = BWFieldFactory.getInstance().createSRAttributeBindingField(parent, this,
                 PropertyTypeQnameConstants.STRING_PRIMITIVE);
		 
		 // Layout runs after the extra tool item and binding field exist so they are sized.
		 layout();
	}
	
	/** call create dialog 
	 * @param parent contianer
	 * @param extensions file filters
	 * @param title dialog title
	 * @return file name
	 */
	public static  String callNewDialog(final Composite parent, String[] extensions, String title){
		FileDialog destinationElementDialog = new FileDialog(parent.getParent().getShell(), SWT.SAVE);
		destinationElementDialog.setText(title);
		destinationElementDialog.setFilterPath("C:/");
		
		if(extensions != null){
			destinationElementDialog.setFilterExtensions(extensions);
		}
		else{
			// Null extensions become an empty filter list.
			destinationElementDialog.setFilterExtensions(new String[0]);
		}
		String fileName = destinationElementDialog.open();
		if(fileName != null){
			File uriPreviewfile = new File(fileName);
			// Parent folders are created first so that creating the file can succeed in a new
			// directory.
			uriPreviewfile.getParentFile().mkdirs();
			if (uriPreviewfile.exists())
			{
				MessageBox warning  = new MessageBox(parent.getShell(), SWT.YES|SWT.NO|SWT.CANCEL);
				warning.setMessage("Selected file already exists. Do you want to overwrite it?");
	            warning.setText("Confirm Dialog");

			     int response = warning.open();
			     // Only Yes continues; No and Cancel both return an empty string.
			     if (response != SWT.YES ){
			    	 return "";
			     }else{
			    	 try {
						uriPreviewfile.createNewFile();
					} catch (IOException e) {
						// ignore the exception
					}
			     }

			}
			else {
			     try {
					uriPreviewfile.createNewFile();
				} catch (IOException e) {
					// ignore the exception
				}
			}  
			// The path is returned even when file creation threw, since that exception is ignored.
			return fileName;

		}
		else{
			return "";
		}
		
	}
	/**
	 * Returns the binding field created in the constructor.
	 */
	public SRAttributeBindingField getFileFieldAttribute(){
		return fileFieldAttribute;
	}
	

}
