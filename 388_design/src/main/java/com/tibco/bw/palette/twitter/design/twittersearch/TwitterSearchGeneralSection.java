/*
 * Builds and binds the general property panel for the search activity model. doCreateControl lays
 * out an OAuth property field, a search-type combo of three fixed entries, and a sub-type combo
 * with two fixed entries whose row starts hidden. A listener on the type combo shows that row only
 * while "Places" is selected. initBindings binds the three widgets to the model's OAuth,
 * search-type and search-subtype features, reading the widget fields, so doCreateControl has to
 * run first.
 */
package com.tibco.bw.palette.twitter.design.twittersearch;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.twitter.design.Messages;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterSearch;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class TwitterSearchGeneralSection extends AbstractBWTransactionalSection {
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/twitter", "OAuth");
	private PropertyField oauthField;
	private CustomComboViewer searchTypeViewer;
	private CustomComboViewer searchSubTypeViewer;
	
	@Override
	protected Class<?> getModelClass() {
		return TwitterSearch.class;
	}

	@Override
    protected void initBindings() {    	
    	getBindingManager().bind(oauthField, TwitterPackage.Literals.OAUTH_ABSTRACT_ACTIVITY__OAUTH , 
        		getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null );
    	
    	getBindingManager().bindCustomViewer(searchTypeViewer,
                getInput(), TwitterPackage.Literals.TWITTER_SEARCH__SEARCH_TYPE, 
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    	 // The sub-type is bound whether or not its row is visible; hiding the row does not change
    	 // the bound value in this code.
    	 getBindingManager().bindCustomViewer(searchSubTypeViewer,
                 getInput(), TwitterPackage.Literals.TWITTER_SEARCH__SEARCH_SUB_TYPE, 
                 BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    	
    }
	
	
	@Override
	protected Composite doCreateControl(Composite parent) {
		// Layout data for the search-type combo: fills both ways, with an indent of 1, a span of 1
		// and a minimum height of 20 pixels.
		GridData gdata = new GridData(GridData.FILL_BOTH);
		gdata.horizontalIndent = 1;
		gdata.horizontalSpan = 1;
		gdata.minimumHeight = 20;
		final Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERSEARCH_OAUTH, true);
		oauthField = BWFieldFactory.getInstance().createPropertyField(composite, "Property", SHAREDRESOURCE_QNAME);

		BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERSEARCH_SEARCHTYPE, true);
		searchTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		searchTypeViewer.setContentProvider(new ArrayContentProvider());	
	    searchTypeViewer.setInput(new String[]{"Tweets","User", "Places"});
	    searchTypeViewer.getControl().setLayoutData(gdata);

	    final Label searchSubTypeLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERSEARCH_SEARCHSUBTYPE, true);
	    searchSubTypeViewer= BWFieldFactory.getInstance().createComboViewer(composite);
	    searchSubTypeViewer.setContentProvider(new ArrayContentProvider());
	    // Same settings as gdata in a new object, since SWT layout data objects are not shared
	    // between controls.
	    GridData subTypeData = new GridData(GridData.FILL_BOTH);
	    subTypeData.horizontalIndent = 1;
	    subTypeData.horizontalSpan = 1;
	    subTypeData.minimumHeight = 20;
	    searchSubTypeViewer.getControl().setLayoutData(subTypeData);
	    // Unlike the query panel, the sub-type choices are fixed and set once here, not per
	    // selected type; the row then starts hidden.
	    searchSubTypeViewer.setInput(new String[]{"Nearby Places","Similar Places"});
		searchSubTypeLabel.setVisible(false);
		searchSubTypeViewer.getControl().setVisible(false);
	    
	    searchTypeViewer.addSelectionChangedListener(new ISelectionChangedListener(){

			public void selectionChanged(SelectionChangedEvent event) {
				// A null first element (an empty selection) skips both branches, so the row keeps
				// whatever visibility it had.
				String selElement = (String) ((IStructuredSelection)event.getSelection()).getFirstElement();
				if(selElement != null)
				{
					// For example, "Places" shows the label and combo, while "Tweets" or "User"
					// hide both again.
					if("Places".equals(selElement))
					{
						searchSubTypeLabel.setVisible(true);
						searchSubTypeViewer.getControl().setVisible(true);
					}
					else
					{
						searchSubTypeLabel.setVisible(false);
						searchSubTypeViewer.getControl().setVisible(false);
					}
					
				}
				
			}
		   
	    });

		return composite;
	}

}
