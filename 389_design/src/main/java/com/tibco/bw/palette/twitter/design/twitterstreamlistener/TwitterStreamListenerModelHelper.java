/*
 * Supplies model-level hooks for the stream listener activity. A new instance starts as a public
 * filter stream. After creation, the activity is linked to an OAuth process property, reusing one
 * of the shared resource type or creating a new one. When a process property is renamed, the
 * stored OAuth reference follows the new name.
 */
package com.tibco.bw.palette.twitter.design.twitterstreamlistener;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.palette.twitter.model.twitter.TwitterStreamListener;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class TwitterStreamListenerModelHelper extends BWAbstractModelHelper
{

  

  @Override
  public EObject createInstance() {
    TwitterStreamListener twitterStreamListener = TwitterFactory.eINSTANCE.createTwitterStreamListener();
    // These defaults give the output signature a schema from the start, because it returns one for
    // PublicStream only when the sub-type is FilterStream.
    twitterStreamListener.setStreamType("PublicStream");
    twitterStreamListener.setStreamSubType("FilterStream");
    return twitterStreamListener;
  }

  public void postCreate(EObject modelElement, Object process) {
    if(modelElement == null) {
      return;
    }
    if(process == null) {
      return;
    }
    
    
    List<ProcessProperty> processProperties = ModelHelper.INSTANCE.getProperties(process);
    //OAuth shared resource property already exists, reuse it
    boolean found = false;
    // The first property whose type equals the OAuth QName is used; later matches are ignored.
    for(ProcessProperty p : processProperties) {
      if(ModelHelper.INSTANCE.isEqual(p.getType(), TwitterStreamListenerGeneralSection.SHAREDRESOURCE_QNAME)) {
        ((TwitterStreamListener)modelElement).setOAuth(p.getName());
        found = true;
        break;
      }
    }
    
    //OAuth shared resource property doesn't exist, create a new one
    if(!found) {
      // Creates a property named OAuthProperty with an empty value. If creation returns null, the
      // activity's OAuth reference is left unset.
      ProcessProperty pp = ModelHelper.INSTANCE.createProperty(process, "OAuthProperty", TwitterStreamListenerGeneralSection.SHAREDRESOURCE_QNAME, "");
      if(pp != null) {
        ((TwitterStreamListener)modelElement).setOAuth(pp.getName());
      }
    }
  }

  @Override
  public void notifyPropertyChanged(Object modelElement, String oldPropertyName,String newPropertyName)
  {
    TwitterStreamListener twitterStreamListener = (TwitterStreamListener) modelElement;
    String propName = twitterStreamListener.getOAuth();
    // Only a reference equal to the old name is updated; a null or different reference is left as
    // it is.
    if((propName != null) && (propName.equals(oldPropertyName))) {
      twitterStreamListener.setOAuth(newPropertyName);
    }
  }

  @Override
  public boolean isActivityVisible(Object input) throws NoSuchMethodError
  {
    return true;
  }

  
}
