/*
 * Builds the general property page for the stream listener activity: an OAuth shared-resource
 * property picker, a stream type combo, a stream sub-type combo and a closing-limit field, all
 * bound to the TwitterStreamListener model. doCreateControl creates the widgets and initBindings
 * then binds each one to its model attribute, so creation must come first. The sub-type row starts
 * hidden. A selection listener on the stream type combo shows it only while PublicStream is
 * selected, since only the public stream output depends on the sub-type.
 */
package com.tibco.bw.palette.twitter.design.twitterstreamlistener;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.twitter.design.Messages;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TwitterStreamListenerGeneralSection
  extends
    AbstractBWTransactionalSection
{

  /**
   * Type name of the OAuth shared resource. It restricts the property picker here, and the model
   * helper uses it to find or create a matching process property.
   */
  public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/twitter","OAuth");
  private PropertyField oauthField;
  private CustomComboViewer streamTypeViewer;
  private CustomComboViewer streamSubTypeViewer;
  private AttributeBindingField closingLimitField;
  private Text closingLimitText;

  public TwitterStreamListenerGeneralSection()
  {
    super();
  }

  protected Class<?> getModelClass()
  {
    return TwitterStreamListener.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void initBindings()
  {
    // The property field and both combos use the factory's target-to-model update strategy and
    // pass null for the model-to-target strategy. The closing-limit field uses the plain bind
    // call, like the fields on the advanced page.
    getBindingManager().bind(oauthField,TwitterPackage.Literals.OAUTH_ABSTRACT_ACTIVITY__OAUTH,getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
    getBindingManager().bindCustomViewer(streamTypeViewer,getInput(),TwitterPackage.Literals.TWITTER_STREAM_LISTENER__STREAM_TYPE,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
    getBindingManager().bindCustomViewer(streamSubTypeViewer,getInput(),TwitterPackage.Literals.TWITTER_STREAM_LISTENER__STREAM_SUB_TYPE,BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
    getBindingManager().bind(closingLimitField,getInput(),TwitterPackage.Literals.TWITTER_STREAM_LISTENER__STREAM_CLOSING_LIMIT);

  }

  @Override
  protected Composite doCreateControl(Composite parent)
  {
    // This GridData instance is used by the stream type combo; the sub-type combo gets its own.
    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.horizontalIndent = 1;
    gd.horizontalSpan = 1;
    gd.minimumHeight = 20;
    Composite generalSection = BWFieldFactory.getInstance().createComposite(parent,2);
    BWFieldFactory.getInstance().createLabel(generalSection,Messages.TWITTERSTREAMLISTENER_OAUTH,true);
    oauthField = BWFieldFactory.getInstance().createPropertyField(generalSection,"Property",TwitterStreamListenerGeneralSection.SHAREDRESOURCE_QNAME);
    BWFieldFactory.getInstance().createLabel(generalSection,Messages.TWITTERSTREAMLISTENER_STREAMTYPE,true);
    streamTypeViewer = BWFieldFactory.getInstance().createComboViewer(generalSection);
    streamTypeViewer.setContentProvider(new ArrayContentProvider());
    // Fixed choices. These strings must match exactly the values compared on the advanced page,
    // the model helper defaults and the output signature.
    streamTypeViewer.setInput(new String[]
    {
      "PublicStream","UserStream"
    });
    streamTypeViewer.getControl().setLayoutData(gd);
    final Label streamSubTypeLabel = BWFieldFactory.getInstance().createLabel(generalSection,Messages.TWITTERSTREAMLISTENER_STREAMSUBTYPE,true);
    streamSubTypeViewer = BWFieldFactory.getInstance().createComboViewer(generalSection);
    streamSubTypeViewer.setContentProvider(new ArrayContentProvider());
    GridData subTypeGd = new GridData(GridData.FILL_BOTH);
    subTypeGd.horizontalIndent = 1;
    subTypeGd.horizontalSpan = 1;
    subTypeGd.minimumHeight = 20;
    streamSubTypeViewer.getControl().setLayoutData(subTypeGd);
    streamSubTypeViewer.setInput(new String[]
    {
      "FilterStream"
    });
    closingLimitText = BWFieldFactory.getInstance().createTextBox(generalSection);
    BWFieldFactory.getInstance().createLabel(generalSection,Messages.TWITTERSTREAMLISTENER_STREAMCLOSINGLIMIT, false);
    closingLimitField = BWFieldFactory.getInstance().createAttributeBindingField(generalSection, closingLimitText, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
    // Hidden by default. Only the selection listener below can make the sub-type row visible, so
    // it stays hidden until a PublicStream selection reaches that listener.
    streamSubTypeLabel.setVisible(false);
    streamSubTypeViewer.getControl().setVisible(false);
    streamTypeViewer.addSelectionChangedListener(new ISelectionChangedListener()
    {

      public void selectionChanged(SelectionChangedEvent event)
      {
        IStructuredSelection selection = (IStructuredSelection)event.getSelection();
        String selectedStreamType = (String)selection.getFirstElement();
        // An empty selection gives a null first element, and the current visibility is then kept.
        // Any value other than PublicStream, for example UserStream, hides the row again.
        if (selectedStreamType != null)
        {
          if ("PublicStream".equals(selectedStreamType))
          {
            streamSubTypeLabel.setVisible(true);
            streamSubTypeViewer.getControl().setVisible(true);
          }
          else
          {
            streamSubTypeLabel.setVisible(false);
            streamSubTypeViewer.getControl().setVisible(false);
          }
        }
      }
    });
    
    return generalSection;
  }


}
