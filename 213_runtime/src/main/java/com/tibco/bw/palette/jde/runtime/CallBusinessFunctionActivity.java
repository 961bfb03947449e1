/*
 * Runs a configured JDE business function call as a process activity and turns its XML reply into
 * activity output. initInputMessage creates a fresh input list and exception factory, then checks
 * that the configured business function name or names match the attribute names in the schema
 * list. setSchemaValue fills that list from the input XML, and executeCustProgram builds an XML
 * request from it, sends it over the shared connection and keeps the raw response. evalOutput then
 * converts that stored response into output nodes. The code depends on initInputMessage running
 * before setSchemaValue and executeCustProgram, and on executeCustProgram running before
 * evalOutput.
 */
package com.tibco.bw.palette.jde.runtime;

import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;
import com.tibco.bw.palette.jde.runtime.abstractActivity.InputValue;
import com.tibco.bw.palette.jde.runtime.abstractActivity.JDEAbstractActivity;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEExceptionFactory;
import com.tibco.bw.palette.jde.runtime.pluignException.JDEPluginAbstractException;
import com.tibco.bw.palette.jde.runtime.util.BusinessFunctionOutput;
import com.tibco.bw.palette.jde.runtime.util.BusinessFunctionXMLUtil;
import com.tibco.bw.palette.jde.runtime.util.RuntimeLogUtil;
import com.tibco.bw.palette.jde.runtime.util.XMLUtility;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.jde.runtime.JDEConnectionResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class CallBusinessFunctionActivity<N> extends JDEAbstractActivity<N>
{
  /* Description of the activity configuration */
  @Property
  public CallBusinessFunction  activityConfig;

  /* Description of the shared resources */
  @Property(name="connection")
  public JDEConnectionResource sharedResource;

  /**
   * Created in initInputMessage, filled by setSchemaValue, read by executeCustProgram and then set
   * to null there.
   */
  private List<InputValue> inputList;
  private boolean success;
  /**
   * Set in initInputMessage and used by executeCustProgram to wrap failures, so initialisation has
   * to happen first.
   */
  JDEExceptionFactory factory;
  /**
   * Raw reply from the last executeCustProgram call, which evalOutput turns into output nodes.
   */
  private String    xmlResponse;

  @SuppressWarnings("unchecked")
  @Override
  protected void initInputMessage() throws JDEPluginAbstractException
  {
    // A new list on each initialisation keeps values from an earlier run out of the next request.
    this.inputList = new ArrayList<InputValue>();
    this.factory = new JDEExceptionFactory<N>(activityContext);
    String businessFunction = activityConfig.getBusinessFunction();
    if ((businessFunction == null) || (businessFunction.equals("")))
    {
      throw this.factory.getPluginException(new Exception("The business function is null"), "CallBusinessFunction");
    }
    boolean group = activityConfig.isGroup();
    EList schemaList = activityConfig.getSchemaList();
    // In group mode the function value is a comma-separated list with one name per schema entry,
    // in the same order; for example "A,B" passes only against schema attribute names A then B,
    // and fails against B then A or against three entries.
    if (group)
    {
      String[] split = businessFunction.split(",");
      if (schemaList.size() != split.length)
      {
        throw this.factory.getPluginException(new Exception("The business function value is not consistent with schema value."), "CallBusinessFunction");
      }
      for (int i = 0; i < schemaList.size(); i++)
      {
        SchemaObjectMetadata data = (SchemaObjectMetadata)schemaList.get(i);
        String attributeName = data.getAttributeName();
        if ((attributeName == null) || (split[i] == null) || (!attributeName.equals(split[i])))
        {
          throw this.factory.getPluginException(new Exception("The business function value is not consistent with schema value."), "CallBusinessFunction");
        }
      }
    }
    else if ((schemaList.size() != 1) || (!((SchemaObjectMetadata)schemaList.get(0)).getAttributeName().equals(businessFunction)))
    {
      throw this.factory.getPluginException(new Exception("The business function value is not consistent with schema value."), "CallBusinessFunction");
    }
  }

  @Override
  public void setSchemaValue(N input, Model<N> model, String itemSpace)
  {
    if (input == null)
    {
      RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(RuntimeMessageBundle.INFO_COMMON_NO_INPUT, new String[] { this.activityContext.getActivityName() });
      return;
    }
    // Each child element of the input becomes one InputValue named after that element, and its own
    // child elements become name to string-value attributes.
    Iterator<?> it = model.getChildElements(input).iterator();
    it = model.getChildElements(input).iterator();
    while (it.hasNext())
    {
      N item = (N)it.next();
      String name = model.getLocalName(item);
      InputValue value = new InputValue(name);

      Iterator<N> initem = model.getChildElements(item).iterator();
      while (initem.hasNext())
      {
        N attrdata = initem.next();
        String sname = model.getLocalName(attrdata);
        String data = model.getStringValue(attrdata);
        value.getAttributes().put(sname, data);
        String traceMessage = this.activityContext.getActivityName() + "'s input: name = " + sname + ", value = " + data;
        RuntimeLogUtil.getLogUtil(this.activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_HASHTABLE_CONTENT, new String[] { traceMessage });
      }
      // Items without child elements are dropped, so they never reach the request.
      if (value.getAttributes().size() > 0)
      {
        this.inputList.add(value);
      }
    }
  }

  @Override
  protected void executeCustProgram() throws JDEPluginAbstractException
  {
    BusinessFunctionXMLUtil util = new BusinessFunctionXMLUtil(this.activityConfig);
    // The request is built from the collected inputs and the connection resource.
    String xmlRequest = util.getXMLRequest(this.inputList, this.sharedResource);
    // Only the copy passed through XMLUtility's password handling is traced; the unaltered request
    // is the one that gets executed.
    String logXMLRequest = XMLUtility.obfuscatePasswordInXMLRequest(xmlRequest, this.sharedResource);
    RuntimeLogUtil.getLogUtil(this.activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_BUSINESSFUNCTION_REQUESTXML, new String[] { String.valueOf(logXMLRequest) });
    try
    {
      this.xmlResponse = util.executeXMLRequest(xmlRequest, this.sharedResource);
      String logXMLResponse = XMLUtility.obfuscatePasswordInXMLRequest(this.xmlResponse, this.sharedResource);
      RuntimeLogUtil.getLogUtil(this.activityLogger).debugTrace(RuntimeMessageBundle.DEBUG_BUSINESSFUNCTION_RESPONSEXML, new String[] { String.valueOf(logXMLResponse) });
    }
    catch (Exception e)
    {
      throw this.factory.getPluginException(e, "CallBusinessFunction");
    }
    finally
    {
      // This runs on success and on failure, so the list is never reused; initInputMessage must
      // create a new one before setSchemaValue adds to it again.
      this.inputList = null;
    }
  }
  
  @Override
  protected <N, A> N evalOutput(N inputData, ProcessingContext<N> xmlProcessingContext) throws Exception
  {
    // The output schema node is filled in place by convertResult, which uses the schema list as a
    // guide, and that same node is returned.
    N outputType = getOutputSchema(xmlProcessingContext);
    RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(RuntimeMessageBundle.INFO_BEGINGENERATE_OUTPUT, new String[0]);
    MutableModel<N> mutableModel = xmlProcessingContext.getMutableContext().getModel();
    NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
    BusinessFunctionOutput output = new BusinessFunctionOutput(getActivityContext().getClassLoader(), this.activityConfig.getSchemaList());
    output.convertResult(this.xmlResponse, mutableModel, noteFactory, outputType);
    // The output is serialised only when debug is enabled, so normal runs skip that cost.
    if (getActivityLogger().isDebugEnabled())
    {
      String xmlNode = XMLUtils.serializeNode(outputType, xmlProcessingContext);
      RuntimeLogUtil.getLogUtil(getActivityLogger()).debugTrace(RuntimeMessageBundle.INFO_COMMON_ACTIVITY_OUTPUTDATA, new String[] { this.activityContext.getActivityName(), xmlNode });
    }
    RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(RuntimeMessageBundle.INFO_ENDGENERATE_OUTPUT, new String[0]);
    return outputType;
  }
}
