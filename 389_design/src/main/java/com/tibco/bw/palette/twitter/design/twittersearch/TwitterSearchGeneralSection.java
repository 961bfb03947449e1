/*
 * Builds the search activity's general property page: an OAuth property field plus combos for
 * search type and sub type, each bound to a TwitterSearch model feature. doCreateControl creates
 * the widgets and initBindings wires them, so the controls must exist before binding. The sub type
 * row is hidden at creation, and a selection listener on the type combo shows it only while
 * "Places" is chosen.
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
	
	/**
	 * This is the shared resource type passed to the OAuth property field.
	 * TwitterSearchModelHelper.postCreate uses it to match an existing process property or create
	 * a new one.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/twitter","OAuth");

	/**
	 * These three fields are assigned in doCreateControl and read in initBindings, which would
	 * bind null if it ran first.
	 */
	private PropertyField oAuthField;
	private CustomComboViewer searchTypeViewer;
	private CustomComboViewer searchSubTypeViewer;
	

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	protected Class<?> getModelClass() {
		return TwitterSearch.class;
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	protected void initBindings() {
		// Each binding passes the factory's target-to-model update strategy and links one widget
		// to one feature of the getInput() model object.
		getBindingManager().bind(
				oAuthField,
				TwitterPackage.Literals.OAUTH_ABSTRACT_ACTIVITY__OAUTH,
				getInput(),
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bindCustomViewer(searchTypeViewer , getInput(), 
				TwitterPackage.Literals.TWITTER_SEARCH__SEARCH_TYPE,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);	
		getBindingManager().bindCustomViewer(searchSubTypeViewer , getInput(), 
				TwitterPackage.Literals.TWITTER_SEARCH__SEARCH_SUB_TYPE,
				BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);	

	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	protected Composite doCreateControl(final Composite composite) {
		// Layout of the search type combo; the sub type combo gets its own.
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalIndent = 1;
		gridData.horizontalSpan = 1;
		gridData.minimumHeight = 20;
		
		// All labels and fields below are created in composite2, which is the control returned,
		// not the parent passed in.
		final Composite composite2 = BWFieldFactory.getInstance().createComposite(composite, 2);
		BWFieldFactory.getInstance().createLabel(composite2,
				Messages.TWITTERSEARCH_OAUTH, true);
		oAuthField = BWFieldFactory.getInstance().createPropertyField(composite2,
				"Property",
				SHAREDRESOURCE_QNAME);
		
		
		BWFieldFactory.getInstance().createLabel(composite2,
				Messages.TWITTERSEARCH_SEARCHTYPE, true);

		searchTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite2);
		searchTypeViewer.setContentProvider(new ArrayContentProvider());
		// These strings must match the cases TwitterSearchSignature switches on; any other value
		// gives that signature a null input and output.
		searchTypeViewer.setInput(new String[]{"Tweets","User", "Places"});
		searchTypeViewer.getControl().setLayoutData(gridData);
		
		final Label searchSubTypeLabel = BWFieldFactory.getInstance().createLabel(composite2,Messages.TWITTERSEARCH_SEARCHSUBTYPE,true);
		searchSubTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite2);
		searchSubTypeViewer.setContentProvider(new ArrayContentProvider());
		// A separate GridData with the same values is built because SWT layout data is not meant
		// to be shared between controls.
		GridData subTypeGridData = new GridData(GridData.FILL_BOTH);
		subTypeGridData.horizontalIndent = 1;
		subTypeGridData.horizontalSpan = 1;
		subTypeGridData.minimumHeight = 20;
		searchSubTypeViewer.getControl().setLayoutData(subTypeGridData);
		// These match the "Places" branches of TwitterSearchSignature, and
		// TwitterSearchModelHelper starts new activities at "Nearby Places".
		searchSubTypeViewer.setInput(new String[]{"Nearby Places", "Similar Places"});
		
		// The row is hidden at creation; only the listener below makes it visible, once the type
		// combo's selection changes.
		searchSubTypeLabel.setVisible(false);
		searchSubTypeViewer.getControl().setVisible(false);
		
		
		searchTypeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection yields null, which returns early and leaves the row's
				// visibility unchanged.
				String searchType = (String) ((IStructuredSelection)event.getSelection()).getFirstElement();
				if(searchType == null)
					return;
				
				if("Places".equals(searchType)){
					// need show the search sub type field
					searchSubTypeLabel.setVisible(true);
					searchSubTypeViewer.getControl().setVisible(true);
				}else{
					// Hiding the row does not clear the bound sub type, so the stored value stays
					// in the model; the signature only reads it for "Places".
					searchSubTypeLabel.setVisible(false);
					searchSubTypeViewer.getControl().setVisible(false);
				}
				
			}
		});
		
		return composite2;
	}


}
