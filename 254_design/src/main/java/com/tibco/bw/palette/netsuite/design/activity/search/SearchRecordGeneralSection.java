/*
 * Extends the general search-activity property page with a record type combo, a page size spinner
 * and an endpoint version text, and binds them to the search record model. doCreateControl must
 * run before initBindings, because the bindings target the widgets it creates. The record type row
 * starts hidden. fillSearchRecord shows and fills that row only for the item and transaction
 * search records, and it loads the choices from the search record field mapping for the current
 * schema version. refreshUI toggles the row while keeping the page width, and a hidden placeholder
 * combo keeps the grid columns aligned.
 */
package com.tibco.bw.palette.netsuite.design.activity.search;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.netsuite.design.Messages;
import com.tibco.bw.palette.netsuite.design.activity.SearchActivityGeneralSection;
import com.tibco.bw.palette.netsuite.design.field.NSComboViewerHelper;
import com.tibco.bw.palette.netsuite.design.helper.RecordConstants;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.SearchRecordFieldMappingParser;
import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.SearchRecord;

import javax.xml.xpath.XPathExpressionException;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;

public class SearchRecordGeneralSection extends SearchActivityGeneralSection {
	
	private CustomComboViewer temp;//to align other widgets when its not visible

	private CustomComboViewer recordtype;

	private Spinner pagesize;

	private AttributeBindingField pagesizeSBF;
	
	private Label recordtypeLable;
	
	private Label tempLable;
	
	private ILogger logger;
	
	private String loadedSearchRecord;//search record whose record type choices are loaded
	
	protected Class<?> getModelClass() {
		return SearchRecord.class;
	}

	protected void initBindings() {
		super.initBindings();
		getBindingManager().bindCustomViewer(recordtype, getInput(),
				NetsuitePackage.Literals.SEARCH_RECORD__RECORD_TYPE, BWFieldFactory.getInstance()
				.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(
				pagesizeSBF,
				getInput(),
				NetsuitePackage.Literals.SEARCH_RECORD__PAGESIZE);
		
		getBindingManager().bind(nsEndpointVersion, NetsuitePackage.Literals.SEARCH_ABSTRACT_OBJECT__ENDPOINT_VERSION, getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
	}


	protected Composite doCreateControl(Composite root) {
		Composite parent = super.doCreateControl(root);
		recordtypeLable=BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCHRECORD_RECORDTYPE, true);
		recordtype = NSComboViewerHelper.createCustomComboViewer(parent);
		// Hides the record type row right after creating it, so it appears only once
		// fillSearchRecord sees an item or transaction search record.
		refreshUI(false);

		BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCHRECORD_PAGESIZE, true);
		
		pagesize=BWFieldFactory.getInstance().createSpinner(parent, 0, SWT.BORDER);//setting the maxpage size
		pagesizeSBF=BWFieldFactory.getInstance().createAttributeBindingField(parent, pagesize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);
		
		// This label and combo are made invisible but, unlike the record type row, are not
		// excluded from the layout, so they still occupy their grid cells.
		tempLable=BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCHRECORD_PAGESIZE, false);
		temp = BWFieldFactory.getInstance().createComboViewer(parent);//temporary to align with other widgets when its invisible
		temp.setContentProvider(new ArrayContentProvider());
		
		tempLable.setVisible(false);
		temp.getControl().setVisible(false);
		
		// An empty label fills the first column so the endpoint version text lands in the second.
		BWFieldFactory.getInstance().createLabel(parent, "",false);
		nsEndpointVersion = NSComboViewerHelper.createText(parent);
		return parent;
	}

	/**
	 * displays or hide the recordtype
	 * @param flag
	 */
	private void refreshUI(boolean flag)
	{
		// Remembers the width first because pack resizes the composite to its preferred size; the
		// last line restores it so only the height follows the row. Setting exclude alongside
		// visibility is what frees the row's space, and the casts assume the controls carry
		// GridData.
		Composite parent = recordtype.getControl().getParent();
		int width = parent.getSize().x;	
		recordtypeLable.setVisible(flag);
		((GridData)recordtypeLable.getLayoutData()).exclude = !flag;
		parent.pack(flag);
		recordtype.getControl().setVisible(flag);
		((GridData)recordtype.getControl().getLayoutData()).exclude = !flag;
		parent.pack(flag);
		parent.setSize(width, parent.getSize().y);	
	}
	
	/**
	 * this populates the record type value based on the search record value 
	 */
	@Override
	protected void fillSearchRecord()
	{
		String searchrecordValue = NSComboViewerHelper.getSelectedValue(searchrecord);
		
		if(searchrecordValue.toString().equals(RecordConstants.ITEMSEARCHRECORD)|| searchrecordValue.equals(RecordConstants.TRANSACTIONSEARCHRECORD))
		{
			// Choices are loaded when the row changes from hidden to shown or the search record
			// changes, not on every selection of the same search record while it is visible.
			if((!recordtype.getControl().isVisible() && !recordtypeLable.isVisible()) || !searchrecordValue.equals(loadedSearchRecord))
			{
				// When the row is already shown, only the search record has changed, so the stale
				// text is cleared; otherwise showing the row is enough.
				if(recordtype.getControl().isVisible())
				{
					recordtype.getControl().setText("");
				}
				else
				{
					refreshUI(true);
				}
				// Stored before loading, so a failed load below is not retried for the same search
				// record while the row stays visible.
				loadedSearchRecord = searchrecordValue;
				String version = getSchemaService().getSchemaVersion();
					try {
						// The choices serve as both labels and values; on an XPath failure the
						// error is logged and the combo keeps its earlier choices.
						String recordtypeChoice[] = SearchRecordFieldMappingParser.newInstance(logger).getRefRecordList(version, searchrecordValue);
						NSComboViewerHelper.setInput(recordtype,recordtypeChoice, recordtypeChoice);
					} catch (XPathExpressionException e) {
						Logger.getInstance().error(e,"XPathExpressionException Message:"+e.getMessage());
					}
			}
		}
		else
		{
			if((!searchrecordValue.toString().equals(RecordConstants.ITEMSEARCHRECORD) || !searchrecordValue.equals(RecordConstants.TRANSACTIONSEARCHRECORD)) 
					&&recordtype.getControl().isVisible() && recordtypeLable.isVisible())
			{
				// The text is cleared before the row is hidden, so showing it again later starts
				// empty.
				recordtype.getControl().setText("");
				refreshUI(false);
			}
		}
		
	}
}
