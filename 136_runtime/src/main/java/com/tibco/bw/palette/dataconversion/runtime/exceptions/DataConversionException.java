/*
 * The base activity fault for data conversion errors. It can carry an optional location made up of
 * the element, record number and offset. When a location is set through one of the location-taking
 * constructors, getMessage hands the text to the subclass to extend. buildFault adds the location
 * as child elements of the fault message.
 */
package com.tibco.bw.palette.dataconversion.runtime.exceptions;

import com.tibco.bw.palette.dataconversion.runtime.resources.Messages;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public abstract class DataConversionException
  extends ActivityFault
{
  private static final long serialVersionUID = 1L;
  protected static final String MSG = "msg";
  protected static final String CODE = "msgCode";
  protected static final String ELEMENT = "element";
  protected static final String RECORD = "record";
  protected static final String OFFSET = "offset";
  protected static String NOT_AVAILABLE = Messages.NOT_AVAILABLE.format();
  protected String element = null;
  /**
   * The default of -1 is shown by getDecoratedNumber as the not-available text when no location is
   * given.
   */
  protected int record = -1;
  protected int offset;
  /**
   * This is set only by setErrorLocation, so the first constructor leaves the plain message
   * unchanged.
   */
  private boolean hasLocation = false;
  
  public <N> DataConversionException(ActivityContext<N> activityContext, BundleMessage msg, Object... params)
  {
    super(activityContext, new LocalizedMessage(msg, params));
  }
  
  public <N> DataConversionException(ActivityContext<N> activityContext, String elementString, int record, int offset, BundleMessage msg, Object... params)
  {
    super(activityContext, new LocalizedMessage(msg, params));
    setErrorLocation(elementString, record, offset);
  }
  
  public <N> DataConversionException(ActivityContext<N> activityContext, String elementString, int record, int offset, Throwable cause)
  {
    super(activityContext, cause);
    setErrorLocation(elementString, record, offset);
  }
  
  private void setErrorLocation(String elementString, int rec, int off)
  {
    element = elementString;
    record = rec;
    offset = off;
    hasLocation = true;
  }
  
  public String getMessage()
  {
    String msg = super.getMessage();
    if (!hasLocation) {
      return msg;
    }
    return getExtendedMessage(msg);
  }
  
  protected abstract String getExtendedMessage(String msg);
  
  /**
   * The fault element gets the children element, record and offset, in that order, with no
   * namespace. A null element is written as empty text, and record and offset are written as raw
   * numbers, including -1.
   */
  public <N> void buildFault(ProcessingContext<N> context)
  {
    Object data = createFaultMessageElement(context);
    MutableModel model = context.getMutableContext().getModel();
    NodeFactory<N> nf = model.getFactory(data);
    N elem = nf.createElement("", "element", "");
    model.appendChild(elem, nf.createText(element == null ? "" : element));
    model.appendChild(data, elem);
    N record1 = nf.createElement("", "record", "");
    model.appendChild(record1, nf.createText(String.valueOf(record)));
    model.appendChild(data, record1);
    setData(data);
    N offset1 = nf.createElement("", "offset", "");
    model.appendChild(offset1, nf.createText(String.valueOf(offset)));
    model.appendChild(data, offset1);
    setData(data);
  }
  
  /**
   * Any negative number prints as the localized "not available" text. For example, -1 gives that
   * text and 7 gives "7".
   */
  protected static String getDecoratedNumber(int i)
  {
    return i < 0 ? Messages.NA.format() : String.valueOf(i);
  }
}
