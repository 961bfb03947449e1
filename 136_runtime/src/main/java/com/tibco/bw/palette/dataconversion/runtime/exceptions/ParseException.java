/*
 * A parse fault for copybook data. It can carry the raw bytes where parsing failed. These bytes
 * appear as a Base64 element in the fault document and as hex in the extended message. The fault
 * element name is a fixed qualified name in the data conversion exception namespace.
 */
package com.tibco.bw.palette.dataconversion.runtime.exceptions;

import com.tibco.bw.palette.dataconversion.runtime.resources.Messages;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.copybook.parser.ParserUtils;
import com.tibco.neo.localized.BundleMessage;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.bridgekit.xs.simple.Base64Codec;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class ParseException
  extends DataConversionException
{
  private static final long serialVersionUID = 6372236738385185547L;
  private static final String FAULT_BYTES_ELEMENT = "faultBytes";
  private byte[] faultBytes = null;
  
  /**
   * This constructor sets no location and no bytes, so getMessage returns the plain localized
   * message.
   */
  public <N> ParseException(ActivityContext<N> activityContext, BundleMessage msg, Object... params)
  {
    super(activityContext, msg, params);
  }
  
  public <N> ParseException(ActivityContext<N> activityContext, String elementString, byte[] bytes, int record, int offset, BundleMessage msg, Object... params)
  {
    super(activityContext, elementString, record, offset, msg, params);
    faultBytes = bytes;
  }
  
  public <N> ParseException(ActivityContext<N> activityContext, String elementString, byte[] bytes, int record, int offset, Throwable cause)
  {
    super(activityContext, elementString, record, offset, cause);
    faultBytes = bytes;
  }
  
  public QName getFaultElementQName()
  {
    return new QName("http://xmlns.tibco.com/dataconversion/exception", "ParseCopybookDataException");
  }
  
  /**
   * The base class builds the element, record and offset children first. Then faultBytes is
   * appended after them, but only when bytes were supplied.
   */
  public <N> void buildFault(ProcessingContext<N> context)
  {
    super.buildFault(context);
    Object data = getData();
    MutableModel model = context.getMutableContext().getModel();
    NodeFactory<N> nf = model.getFactory(data);
    if (faultBytes != null)
    {
      N elem = nf.createElement("", "faultBytes", "");
      model.appendChild(elem, nf.createText(Base64Codec.encodeBase64(faultBytes)));
      model.appendChild(data, elem);
    }
    setData(data);
  }
  
  /**
   * The envelope arguments, in order, are the message, the record, the element, the bytes as hex
   * (or the not-available text when absent), the offset, and the activity fault's own localized
   * message. Negative record and offset values appear as the not-available text.
   */
  protected String getExtendedMessage(String msg)
  {
    String bytesAsString = faultBytes == null ? NOT_AVAILABLE : ParserUtils.getHexFromBytes(faultBytes);
    return Messages.PARSE_ERROR_ENVELOPE.format(new Object[] { msg, 
      getDecoratedNumber(record), element, bytesAsString, 
      getDecoratedNumber(offset), getActivityFaultLocalizedMessage() });
  }
}
