/*
 * Carries a render failure as an activity fault. The fault element's name is a fixed QName. The
 * extended message wraps the base message, the record number, the element, the data offset and the
 * activity's localized fault text in one message envelope.
 */
package com.tibco.bw.palette.dataconversion.runtime.exceptions;

import com.tibco.bw.palette.dataconversion.runtime.resources.Messages;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

/**
 * Render fault, with the record and the length of the data rendered when it happened.
 */
public class RenderException
  extends DataConversionException
{
  private static final long serialVersionUID = 1L;

  /**
   * Takes no element, record or offset; only the message and its arguments reach the superclass.
   */
  public <N> RenderException(ActivityContext<N> activityContext, BundleMessage msg, Object... params)
  {
    super(activityContext, msg, params);
  }

  public <N> RenderException(ActivityContext<N> activityContext, String elementString, int record, int offset, BundleMessage msg, Object... params)
  {
    super(activityContext, elementString, record, offset, msg, params);
  }

  public QName getFaultElementQName()
  {
    return new QName("http://xmlns.tibco.com/dataconversion/exception", "RenderCopybookDataException");
  }

  protected String getExtendedMessage(String msg)
  {
    return Messages.RENDER_ERROR_ENVELOPE.format(new Object[] { msg,
      getDecoratedNumber(record), element, getDecoratedNumber(offset), getActivityFaultLocalizedMessage() });
  }
}
