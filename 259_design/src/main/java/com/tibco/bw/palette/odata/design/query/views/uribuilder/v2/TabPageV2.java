/*
 * Base for a page shown as one tab of a CTabFolder, holding the shared URIBuilderV2; subclasses
 * refresh their content through updateProperties and may override updateUI.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.odata.client.v2.EdmPropertyWrapperV2;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;

public abstract class TabPageV2 extends Composite {
	
	protected URIBuilderV2 uriBuilder;
	
	protected CTabItem ctabItem;
	
	/**
	 * Disposes any tab with the same title before inserting a new one at index, so rebuilding a
	 * page replaces its tab rather than duplicating it; index must fit the item count left after
	 * that disposal, or SWT rejects it.
	 */
	TabPageV2(final URIBuilderV2 uriBuilder, final CTabFolder ctabFolder, String title,int index) {
		super(ctabFolder, SWT.NONE);
		this.uriBuilder = uriBuilder;
		CTabItem[] ctabItems = ctabFolder.getItems();
		for (CTabItem item : ctabItems) {
			if (item.getText().equals(title))
				item.dispose();
		}
		ctabItem = new CTabItem(ctabFolder, SWT.BORDER, index);
		ctabItem.setText(title);
		
		this.setBackground(ctabFolder.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		ctabItem.setControl(this);
	}
	
	/**
	 * Does nothing unless a subclass overrides it.
	 */
	protected  void updateUI() {};
	
	protected abstract void updateProperties(List<EdmPropertyWrapperV2> properties);
	
	protected CTabItem getItem() {
		return ctabItem;
	}
	
}
