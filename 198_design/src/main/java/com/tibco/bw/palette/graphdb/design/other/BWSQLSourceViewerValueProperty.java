/*
 * Binds the text of a JFace SourceViewer as a data-binding value. Reads and writes go through the
 * viewer's text widget, but change notices come from the viewer's selection events. The
 * postSelection flag picks the selection channel once; each event reports a change without a diff,
 * so observers read the text again.
 */
package com.tibco.bw.palette.graphdb.design.other;

import org.eclipse.core.databinding.property.INativePropertyListener;
import org.eclipse.core.databinding.property.IProperty;
import org.eclipse.core.databinding.property.ISimplePropertyListener;
import org.eclipse.core.databinding.property.NativePropertyListener;
import org.eclipse.jface.databinding.viewers.ViewerValueProperty;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
* Value property exposing the text of a {@link SourceViewer} for data binding
*/
public class BWSQLSourceViewerValueProperty extends ViewerValueProperty
{
  /**
   * Fixed at construction; it sets the channel every adapted listener uses and the label toString
   * returns.
   */
  private final boolean postSelection;
  
  /**
  * Constructor
  * @param postSelection Whether to listen for post-selection changes (true) or for plain selection changes (false).
  */
  public BWSQLSourceViewerValueProperty(boolean postSelection)
  {
    this.postSelection = postSelection;
  }
  
  /**
  * {@inheritDoc}
  */
  @Override
  public Object getValueType()
  {
    return null;
  }
  
  /**
  * {@inheritDoc}
  */
  @Override
  protected Object doGetValue(Object source)
  {
    // A source that is not a SourceViewer yields null instead of failing.
    if (source instanceof SourceViewer)
    {
      SourceViewer sourceViewer = (SourceViewer)source;
      // The value is the widget's whole current text, not the selection.
      return sourceViewer.getTextWidget().getText();
    }
    return null;
  }
  
  protected boolean searchForValue(Object[] elements, Object value)
  {
    for (Object element : elements)
    {
      if (value.getClass().equals(element.getClass()))
      {
        value.equals(element);
      }
    }
    return true;
  }
  
  /**
  * {@inheritDoc}
  */
  @Override
  protected void doSetValue(Object source, Object value)
  {
    if (source instanceof SourceViewer)
    {
      SourceViewer sourceViewer = (SourceViewer)source;
      // A null value leaves the text unchanged rather than clearing it; any other value goes
      // through String.valueOf, so 42 becomes the text "42".
      if ( value != null )
      {
        sourceViewer.getTextWidget().setText( String.valueOf( value ) );
      }
    }
  }
  
  /**
  * {@inheritDoc}
  */
  @Override
  public INativePropertyListener adaptListener(ISimplePropertyListener listener)
  {
    return new SelectionChangedListener(this, listener, postSelection);
  }
  
  /**
  * {@inheritDoc}
  */
  @Override
  public String toString()
  {
    return postSelection?"IPostSelectionProvider.postSelection":"ISelectionProvider.selection";
  }
  
  class SelectionChangedListener extends NativePropertyListener implements ISelectionChangedListener
  {
    /**
     * Copied from the owning property so doAddTo and doRemoveFrom use the same channel and removal
     * undoes the matching add.
     */
    private final boolean postSelection;
    
    /**
    * Constructor
    * @param property Property to add the listener to
    * @param listener Listener to be added
    * @param postSelection Whether to listen for post-selection changes (true) or for plain selection changes (false).
    */
    SelectionChangedListener(IProperty property, ISimplePropertyListener listener, boolean postSelection)
    {
      super(property, listener);
      this.postSelection = postSelection;
    }
    
    /**
    * {@inheritDoc}
    */
    @Override
    public void selectionChanged(SelectionChangedEvent event)
    {
      // A null diff means no old or new values are given, so the observable fetches the text
      // through doGetValue.
      fireChange(event.getSource(), null);
    }
    
    /**
    * {@inheritDoc}
    */
    @Override
    public void doAddTo(Object source)
    {
      // Source must implement IPostSelectionProvider when postSelection is true, else
      // ISelectionProvider; a source of another type fails with ClassCastException.
      if (postSelection)
      {
        ((IPostSelectionProvider)source).addPostSelectionChangedListener(this);
      }
      else
      {
        ((ISelectionProvider)source).addSelectionChangedListener(this);
      }
    }
    
    /**
    * {@inheritDoc}
    */
    @Override
    public void doRemoveFrom(Object source)
    {
      if (postSelection)
      {
        ((IPostSelectionProvider)source).removePostSelectionChangedListener(this);
      }
      else
      {
        ((ISelectionProvider)source).removeSelectionChangedListener(this);
      }
    }
  }
  
}
