/*
 * Builds and binds the general property panel for the publish activity model. doCreateControl
 * creates a labelled OAuth property field and a combo of five fixed publish types, storing both in
 * fields. initBindings then binds them to the model's OAuth and publish-type features on the
 * section input. It reads those fields, so it depends on doCreateControl having run first.
 */
package com.tibco.bw.palette.twitter.design.twitterpublish;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.twitter.design.Messages;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPublish;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class TwitterPublishGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Qualified name passed to createPropertyField, tying the OAuth field to this namespace and
	 * local part.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/twitter", "OAuth");
	private PropertyField oauthField;
	private CustomComboViewer publishTypeViewer;
	
	@Override
	protected Class<?> getModelClass() {
		return TwitterPublish.class;
	}

	@Override
    protected void initBindings() {    	
    	// Updates flow from the widget to the model through the factory's strategy; the null last
    	// argument supplies no explicit model-to-widget strategy.
    	getBindingManager().bind(oauthField, TwitterPackage.Literals.OAUTH_ABSTRACT_ACTIVITY__OAUTH , 
        		getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null );
    	
    	getBindingManager().bindCustomViewer(publishTypeViewer,
                getInput(), TwitterPackage.Literals.TWITTER_PUBLISH__PUBLISH_TYPE, 
                BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    }
	
	@Override
	protected Composite doCreateControl(Composite parent) {
	    // Layout data for the publish-type combo only: fills both ways, with an indent of 1, a
	    // span of 1 and a minimum height of 20 pixels.
	    GridData gdata = new GridData(GridData.FILL_BOTH);
	    gdata.horizontalIndent = 1;
	    gdata.horizontalSpan = 1;
	    gdata.minimumHeight = 20;
		
		 final Composite composite = BWFieldFactory.getInstance().createComposite(parent, 2);
		    BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERPUBLISH_OAUTH, true);
		    oauthField  = BWFieldFactory.getInstance().createPropertyField(composite,"Property",SHAREDRESOURCE_QNAME);
		    
		    BWFieldFactory.getInstance().createLabel(composite, Messages.TWITTERPUBLISH_PUBLISHTYPE, true);
		    publishTypeViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		    publishTypeViewer.setContentProvider(new ArrayContentProvider());	
	    	// The selection is picked from these five literal strings, not from the message
	    	// bundle.
	    	publishTypeViewer.setInput(new String[]{"Tweet","Retweet", "DirectMessage","Follow", "Favorites"});
	    	publishTypeViewer.getControl().setLayoutData(gdata);
		   
		  
	   return composite;
	 
	}

	
	
	


}
