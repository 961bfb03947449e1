/*
 * Builds the advanced property page for the stream listener activity. It has text-backed binding
 * fields for track, follow and locations, plus a replies check box, and each one is bound to the
 * matching attribute of the TwitterStreamListener model. doCreateControl must run before
 * initBindings, because the bindings and the visibility update both use the widgets it creates.
 * After binding, the page shows follow and locations only for a public stream and shows the
 * replies option only for a user stream. It reads the stream type from the bound model object.
 */
package com.tibco.bw.palette.twitter.design.twitterstreamlistener;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.twitter.design.Messages;
import com.tibco.bw.palette.twitter.model.twitter.TwitterPackage;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TwitterStreamListenerAdvancedSection
  extends
    AbstractBWTransactionalSection
{

  private AttributeBindingField          trackField;
  private Text                           trackText;
  private AttributeBindingField          followField;
  private Text                           followText;
  private AttributeBindingField          locationsField;
  private Text                           locationsText;
  private Button                         repliesCheckBox;
  /**
   * Model object cast from getInput during initBindings; updateVisibility reads its stream type
   * from here.
   */
  private TwitterStreamListener          streamListener;
  private Label                          repliesLabel;
  private Label                          locationsLabel;
  private Label                          followLabel;

  public TwitterStreamListenerAdvancedSection()
  {
    super();
  }

  protected Class<?> getModelClass()
  {
    return TwitterStreamListener.class;
  }

  /**
   * Binds each widget to its model attribute, then caches the input and applies the stream-type
   * visibility. Within this class, visibility is set only at this point.
   */
  protected void initBindings()
  {
    getBindingManager().bind(trackField,getInput(),TwitterPackage.Literals.TWITTER_STREAM_LISTENER__TRACK);
    getBindingManager().bind(followField,getInput(),TwitterPackage.Literals.TWITTER_STREAM_LISTENER__FOLLOW);
    getBindingManager().bind(locationsField,getInput(),TwitterPackage.Literals.TWITTER_STREAM_LISTENER__LOCATIONS);
    getBindingManager().bind(repliesCheckBox,getInput(),TwitterPackage.Literals.TWITTER_STREAM_LISTENER__REPLIES);
    streamListener = (TwitterStreamListener)getInput();
    updateVisibility(streamListener);
  }

  private void updateVisibility(TwitterStreamListener listener)
  {
    // Returns without changing anything when no input was cached. For a stream type other than the
    // two known strings, including null, neither branch runs and every widget keeps its current
    // visibility.
    if (streamListener != null)
    {
      // A public stream hides replies and shows follow and locations, and the user-stream branch
      // does the reverse. Track is never hidden, so its label is not kept in a field.
      if ("PublicStream".equals(streamListener.getStreamType()))
      {
        repliesCheckBox.setVisible(false);
        repliesLabel.setVisible(false);
        followLabel.setVisible(true);
        followField.setVisible(true);
        locationsLabel.setVisible(true);
        locationsField.setVisible(true);
      }
      else if ("UserStream".equals(streamListener.getStreamType()))
      {
        followLabel.setVisible(false);
        followField.setVisible(false);
        locationsLabel.setVisible(false);
        locationsField.setVisible(false);
        repliesCheckBox.setVisible(true);
        repliesLabel.setVisible(true);
      }
    }
  }

 
  protected Composite doCreateControl(Composite parent)
  {

    // Widgets are created in a fixed order that sets their placement in the two-column grid. The
    // follow, locations and replies labels are kept in fields so updateVisibility can hide them
    // together with their inputs.
    Composite advComposite = BWFieldFactory.getInstance().createComposite(parent,2);
    trackText = BWFieldFactory.getInstance().createTextBox(advComposite);
    BWFieldFactory.getInstance().createLabel(advComposite,Messages.TWITTERSTREAMLISTENER_TRACK,false);
    // The text box created just above is passed in to the binding field, so each text box must
    // exist before its field is created.
    trackField = BWFieldFactory.getInstance().createAttributeBindingField(advComposite,trackText,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
    followText = BWFieldFactory.getInstance().createTextBox(advComposite);
    followLabel = BWFieldFactory.getInstance().createLabel(advComposite,Messages.TWITTERSTREAMLISTENER_FOLLOW,false);
    followField = BWFieldFactory.getInstance().createAttributeBindingField(advComposite,followText,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
    locationsText = BWFieldFactory.getInstance().createTextBox(advComposite);
    locationsLabel = BWFieldFactory.getInstance().createLabel(advComposite,Messages.TWITTERSTREAMLISTENER_LOCATIONS,false);
    locationsField = BWFieldFactory.getInstance().createAttributeBindingField(advComposite,locationsText, PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
    repliesLabel = BWFieldFactory.getInstance().createLabel(advComposite,Messages.TWITTERSTREAMLISTENER_REPLIES,false);
    repliesCheckBox = BWFieldFactory.getInstance().createCheckBox(advComposite);
    return advComposite;
  }
}
