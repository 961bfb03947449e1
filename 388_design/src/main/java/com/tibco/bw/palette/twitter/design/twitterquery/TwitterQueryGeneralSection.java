/*
 * Builds and binds the general property panel for the query activity model. doCreateControl lays
 * out an OAuth property field, a query-type combo with three fixed entries, and a sub-type combo
 * that starts hidden and empty. A listener on the type combo reveals the sub-type row and fills it
 * with choices that depend on the chosen type. initBindings binds the three widgets to the model's
 * OAuth, query-type and query-subtype features and must run after doCreateControl, since it reads
 * the widget fields; it also registers the input with ModelHelper's signature change listener.
 */
package com.tibco.bw.palette.twitter.design.twitterquery;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.twitter.design.Messages;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterQuery;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class TwitterQueryGeneralSection extends AbstractBWTransactionalSection {
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/twitter", "OAuth");
	private PropertyField oauthField;
	private CustomComboViewer queryTypeViewer;
	private CustomComboViewer querySubTypeViewer;

	@Override
	protected Class<?> getModelClass() {
		return TwitterQuery.class;
	}

	@Override
    protected void initBindings() {    	
    	getBindingManager().bind(oauthField, TwitterPackage.Literals.OAUTH_ABSTRACT_ACTIVITY__OAUTH , 
        		getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null );
    	
    	getBindingManager().bindCustomViewer(queryTypeViewer,
                getInput(), TwitterPackage.Literals.TWITTER_QUERY__QUERY_TYPE, 
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    	 getBindingManager().bindCustomViewer(querySubTypeViewer,
                 getInput(), TwitterPackage.Literals.TWITTER_QUERY__QUERY_SUB_TYPE, 
                 BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    	 ModelHelper.INSTANCE.addSignatureChangeListener(getInput());
    	 
    }
	
	@Override
	protected Composite doCreateControl(Composite parent) {
	    GridData gdata = new GridData(GridData.FILL_BOTH);
	    gdata.horizontalIndent = 1;
	    gdata.horizontalSpan = 1;
	    gdata.minimumHeight = 20;
	   final Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
	   BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERQUERY_OAUTH, true);
	   oauthField  = BWFieldFactory.getInstance().createPropertyField(composite,"Property",SHAREDRESOURCE_QNAME);
	    
	   BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERQUERY_QUERYTYPE, true);
	   queryTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
	   queryTypeViewer.setContentProvider(new ArrayContentProvider());	
	   queryTypeViewer.setInput(new String[]{"Timeline","Friends_Followers", "Trends"});
	   queryTypeViewer.getControl().setLayoutData(gdata);
	   // Kept as a final local so the listener below can retitle it; its first text comes from the
	   // bundle, and later texts are literals.
	   final Label querySubTypeLabel= BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERQUERY_QUERYSUBTYPE, true);
	   querySubTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
	   querySubTypeViewer.setContentProvider(new ArrayContentProvider());	
	   // Hidden until a query type is selected; the sub-type combo has no input yet, so it shows
	   // no items before then.
	   querySubTypeLabel.setVisible(false);
	   querySubTypeViewer.getControl().setVisible(false);
	   // A separate GridData, since SWT layout data objects are not shared between controls.
	   GridData subTypeData = new GridData(GridData.FILL_BOTH);
	   subTypeData.horizontalIndent = 1;
	   subTypeData.horizontalSpan = 1;
	   subTypeData.minimumHeight = 20;
	   querySubTypeViewer.getControl().setLayoutData(subTypeData);
	    
	   queryTypeViewer.addSelectionChangedListener(new ISelectionChangedListener(){

		public void selectionChanged(SelectionChangedEvent event) {
			// Takes the first selected element; with an empty selection this is null and nothing
			// changes, so the row keeps its current visibility and items.
			String selElement = (String) ((IStructuredSelection)event.getSelection()).getFirstElement();
			if(selElement != null)
			{
				querySubTypeLabel.setVisible(true);
				querySubTypeViewer.getControl().setVisible(true);
				// Each type swaps in its own sub-type list: for example, choosing "Trends"
				// retitles the label "Trends:" and offers Place, ClosestLocations and
				// AvailableLocations, with setInput replacing the previous list. A type not
				// matched here leaves the row visible with its old list.
				if("Timeline".equals(selElement))
				{
					querySubTypeLabel.setText("Timeline:");
					querySubTypeViewer.setInput(new String[]{"User Timeline","Home Timeline"});
					
				}
				else if("Friends_Followers".equals(selElement))
				{
					querySubTypeLabel.setText("Friends_Followers:");
					querySubTypeViewer.setInput(new String[]{"Friends", "Followers"});
				}
				//Trends
				else if("Trends".equals(selElement))
				{
					querySubTypeLabel.setText("Trends:");
					querySubTypeViewer.setInput(new String[]{"Place", "ClosestLocations", "AvailableLocations"});
				}
			}			
		}
		   
	   });
	   
	   return composite;
	 
	}
	
}
