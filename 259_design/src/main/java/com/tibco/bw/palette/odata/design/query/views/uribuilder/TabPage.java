/*
 * Base for a page shown as one tab in a CTabFolder: the constructor makes the page a composite of
 * the folder, disposes any tab already carrying the same title, then inserts a new tab at the
 * given index whose control is this page. Subclasses receive property lists through
 * updateProperties.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder;

import com.tibco.bw.odata.client.EdmPropertyWrapper;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;

public abstract class TabPage extends Composite {
	protected URIBuilder uriBuilder;
	protected CTabItem ctabItem;
	TabPage(URIBuilder uriBuilder,CTabFolder ctabFolder,String title,int index) {
		super(ctabFolder,SWT.NONE);
		this.uriBuilder=uriBuilder;
		CTabItem ctabItems[]=ctabFolder.getItems();
		// Replace any existing tab that has the same title
		for(CTabItem item:ctabItems) {
			if(item.getText().equals(title)) {
				item.dispose();
			}
		}
		// The index is checked against the tab count left after the disposal above, so it must lie
		// between zero and that count.
		ctabItem=new CTabItem(ctabFolder,SWT.BORDER,index);
		ctabItem.setText(title);
		setBackground(ctabFolder.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		ctabItem.setControl(this);
	}
	
	protected abstract void updateProperties(List<EdmPropertyWrapper> properties);
	
	protected CTabItem getItem(){
		return ctabItem;
	}
	
	
	protected void updateUI() {
		
	}
}
