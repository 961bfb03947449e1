/*
 * Registers or unregisters a list of attributes with the server through native calls, then returns
 * the result as an XML tree. customizeExecute checks the shared connection, runs the general setup
 * and loads the server parameters. It then reads the attribute names from the input's
 * attributeNamesList, turns each into a query string and passes them to the native library. The
 * count, exception type, exception message and returned names are copied into the output tree. The
 * operation field is set from the activity configuration on every run and picks the native call,
 * the output element names and the cleanup call.
 */
package com.tibco.bw.palette.pi.runtime;

import com.sun.jna.StringArray;
import com.tibco.bw.palette.pi.faults.AFActivityFault;
import com.tibco.bw.palette.pi.faults.PointNotFoundFault;
import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;
import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeRegisterInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeRegisterOutput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeUnregisterInput;
import com.tibco.bw.sharedresource.pi.model.structs.AFAttributeUnregisterOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Asynchronous activity whose whole result comes from customizeExecute; the base-class output
 * hooks below are left as stubs.
 */
public class AFAttributeRegistrationRpc<N> extends BaseASyncActivity<N> implements PIContants {

	@Property
	public AttributeRegistrationRpc activityConfig;
	/**
	 * Passed to initGeneral, then replaced in customizeExecute by the details read from the shared
	 * resource; both native calls send this instance.
	 */
	private PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
	/**
	 * Filled only through initGeneral; no other method in this class reads it.
	 */
	private RequestHeaderInput requestHeaderInput = new RequestHeaderInput();

	@Property(name = "serverConnection")
	public PIServerConnectionResource sharedResource;

	/**
	 * Read by the output builder and its finally block, so it must be set in customizeExecute
	 * before initAfAtttibuteRegistrationRpcOutput runs; any value other than "registerAttribute"
	 * takes the unregister path.
	 */
	private String operation;

	/**
	 * Returns null, because the output tree is built by hand in
	 * initAfAtttibuteRegistrationRpcOutput rather than from a declared type.
	 */
	@Override
	protected String getActivityOutputType() {
		return null;
	}

	@Override
	protected <N, A> N evalOutput(N inputData, ProcessingContext<N> processContext)
			throws ActivityFault {
		return null;
	}

	@Override
	protected void initDllOutput() throws ActivityFault {
	}

	@Override
	protected <N> void initInput(N input, ProcessingContext<N> pct)
			throws ActivityFault {
	}

	/**
	 * Steps run in a fixed order: resource check, setup, server details, input names, then the
	 * native call and the output tree. A failure at any step ends the run with a fault.
	 */
	@Override
	protected N customizeExecute(N inputData, ProcessContext<N> processContext)
			throws ActivityFault {

		// With no connection resource, the activity fails here before any setup or native work.
		if (sharedResource == null)
			throw new PointNotFoundFault(this.activityContext,
					new LocalizedMessage(RuntimeMessageBundle.ERROR_SHAREDSOURCE_MISSING));

		operation = activityConfig.getOperation();

		try {
			initGeneral(this.sharedResource, this.serverParams,
					this.requestHeaderInput, inputData,
					processContext.getXMLProcessingContext(),
					this.activityConfig.getOperation());

		} catch (Exception e) {
			// Any setup failure becomes a fault that carries the activity name and the cause's
			// message.
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_INIT_GENERAL_MESSAGE, this.activityContext.getActivityName(), e.getMessage()));
		}		
		// Must come before the native calls, which read this.serverParams and not the object that
		// was handed to initGeneral.
		this.serverParams = getAFServerDetails(this.sharedResource);
		
		// CALL DLL

		List<String> attributeNameList = initAfAttributeRegistrationRpcinput(inputData, processContext.getXMLProcessingContext());
		N outPut = initAfAtttibuteRegistrationRpcOutput(inputData, processContext.getXMLProcessingContext(), attributeNameList);

		return outPut;
	}

	/**
	 * The output has this shape: root holds the count element, then exceptionType,
	 * exceptionMessage and attributeNamesList, whose item children each wrap one attributeName. An
	 * empty name list still makes the native call, with a count of 0.
	 */
	private N initAfAtttibuteRegistrationRpcOutput(N inputData, ProcessingContext<N> pct,List<String> attributeNameList) throws ActivityFault {


		String[] attributeNameArr = new String[attributeNameList.size()];

		// Plain names become a name query; paths "a\b\c" become "a\b|c"
		for (int i = 0; i < attributeNameList.size(); i++) {
			StringBuffer attributeQuery = new StringBuffer();
			if (!attributeNameList.get(i).contains("\\")) {

				attributeQuery.append("Element:{} Name:'");
				attributeQuery.append(attributeNameList.get(i)).append("'");
			} else {
				// Only the last backslash is replaced. For "Plant\Pump\Flow" the last backslash is
				// at index 10, so the result is "Plant\Pump" + '|' + "Flow". A trailing backslash
				// leaves nothing after the '|'.
				int index = attributeNameList.get(i).lastIndexOf("\\");
				String attributePath = attributeNameList.get(i).substring(0, index) + '|'+attributeNameList.get(i).substring(index+1);
				attributeQuery.append(attributePath);
			}
			attributeNameArr[i]=attributeQuery.toString();
		} 

		N root = this.getOutputRootElement(pct);
		final MutableModel<N> model = pct.getMutableContext().getModel();
		final NodeFactory<N> factory = model.getFactory(root);

		N countNode;
		// The count element is named from the configuration here, while the native call below is
		// chosen by the operation field; both hold the same configured value.
		if(activityConfig.getOperation().equals("registerAttribute")){
			countNode = factory.createElement("","attributeRegisterCount","");
		} else {
			countNode = factory.createElement("","attributeUnRegisterCount","");
		}
		// The count element is added first, so it comes before the elements added inside the try;
		// its text is added once the native result is known.
		model.appendChild(root, countNode);

		/*
		 * Assign Value to out parameter
		 */
		AFAttributeRegisterInput afAttributeRegisterInput = null;
		AFAttributeUnregisterInput afAttributeUnregisterInput = null;
		AFAttributeRegisterOutput registerOutput = null;
		AFAttributeUnregisterOutput unregisterOutput = null;
		
		try {
			if(operation.equals("registerAttribute")){
				afAttributeRegisterInput = new AFAttributeRegisterInput();
				// The native side is given the number of queries and a native string array built
				// from attributeNameArr, in the input's order.
				afAttributeRegisterInput.iCount = attributeNameList.size();	
				afAttributeRegisterInput.listenAttributes = new StringArray(attributeNameArr);
				registerOutput = new AFAttributeRegisterOutput();
				registerOutput = registerAfAttribute(afAttributeRegisterInput);

				// The reported count is the one the native call returned, which may differ from
				// the number of names sent.
				N countVal = factory.createText(String.valueOf(registerOutput.iCount));
				model.appendChild(countNode, countVal);

				N excpetioTypeNode = factory.createElement("","exceptionType","");
				N excpetionTypeVal = factory.createText(String.valueOf(registerOutput.exceptionType));
				model.appendChild(excpetioTypeNode, excpetionTypeVal );
				model.appendChild(root, excpetioTypeNode);

				N excpetioMsgNode = factory.createElement("","exceptionMessage","");
				// Strings are copied into text nodes here, before the finally block hands the
				// output struct to native cleanup.
				N excpetionMsgVal = factory.createText(registerOutput.exceptionMessage.getValue());
				model.appendChild(excpetioMsgNode, excpetionMsgVal);
				model.appendChild(root, excpetioMsgNode);

				N attrListNode = factory.createElement("","attributeNamesList","");
				model.appendChild(root, attrListNode);
				// Reads exactly iCount native strings from offset 0, so the loop bound and the
				// array length match.
				String[] attributeNames  = registerOutput.attributeName.getStringArray(0, registerOutput.iCount);
				for (int i = 0; i < registerOutput.iCount; i++) {
					N itemNode = factory.createElement("", "item", "");
					N attributeNameNode = factory.createElement("","attributeName", "");
					N attributVal = factory.createText(attributeNames[i]);
					model.appendChild(attributeNameNode, attributVal);
					model.appendChild(itemNode, attributeNameNode);
					model.appendChild(attrListNode, itemNode);
				}
				return root;
			}
			// Only reached when the operation is not "registerAttribute". It builds the same tree
			// shape from the unregister call.
			afAttributeUnregisterInput = new AFAttributeUnregisterInput();		

			afAttributeUnregisterInput.iCount = attributeNameList.size();
			afAttributeUnregisterInput.listenAttributes = new StringArray(attributeNameArr);
			unregisterOutput = new AFAttributeUnregisterOutput();

			unregisterOutput = unRegisterAfAttribute(afAttributeUnregisterInput);
			N countVal = factory.createText(String.valueOf(unregisterOutput.iCount));
			model.appendChild(countNode, countVal);

			N excpetioTypeNode = factory.createElement("","exceptionType","");
			N excpetionTypeVal = factory.createText(String.valueOf(unregisterOutput.exceptionType));
			model.appendChild(excpetioTypeNode, excpetionTypeVal );
			model.appendChild(root, excpetioTypeNode);

			N excpetioMsgNode = factory.createElement("","exceptionMessage","");
			N excpetionMsgVal = factory.createText(unregisterOutput.exceptionMessage.getValue());
			model.appendChild(excpetioMsgNode, excpetionMsgVal);
			model.appendChild(root, excpetioMsgNode);

			N attrListNode = factory.createElement("","attributeNamesList","");
			model.appendChild(root, attrListNode);
			// As in the register branch, the returned names are copied out while the native memory
			// is still held.
			String[] attributeNames  = unregisterOutput.attributeName.getStringArray(0, unregisterOutput.iCount);
			for (int i = 0; i < unregisterOutput.iCount; i++) {
				N itemNode = factory.createElement("", "item", "");
				N attributeNameNode = factory.createElement("","attributeName", "");
				N attributVal = factory.createText(attributeNames[i]);
				model.appendChild(attributeNameNode, attributVal);
				model.appendChild(itemNode, attributeNameNode);
				model.appendChild(attrListNode, itemNode);
			}



		} catch (ActivityFault e) {
			// A fault from the native wrapper reaches the process.
			throw e;
		} catch (Exception e) {
			// Any other failure is printed and raised as an activity fault.
			e.printStackTrace();
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_ATTRIBUTE_RPC_NATIVE_CALL, this.activityContext.getActivityName(), e.getMessage()));
		}finally{

			// Runs on every exit, after a success or a fault, and hands the output struct of the
			// chosen operation to the matching native cleanup call.
			if(operation.equals("registerAttribute")){
				PINative.PINativeLib.INSTANCE.registerAFAttribute_cleanup(registerOutput);
			}else{
				PINative.PINativeLib.INSTANCE.unregisterAFAttribute_cleanup(unregisterOutput);
			}

		}
		return root;
	}

	/**
	 * The native call fills afAttributeRegisterOutput in place. Its exception code is then
	 * checked, and the struct is returned only when checkExceptionMessage does not throw.
	 */
	private AFAttributeRegisterOutput registerAfAttribute(AFAttributeRegisterInput afAttributeRegisterInput) throws AFActivityFault {
		RuntimeLogUtil.getLogUtil(this.activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL, this.activityConfig.getOperation());
		AFAttributeRegisterOutput afAttributeRegisterOutput = new AFAttributeRegisterOutput();

		try {
			PINative.PINativeLib.INSTANCE.registerAFAttribute(
					this.serverParams, 
					afAttributeRegisterInput,
					afAttributeRegisterOutput);

			int exceptionType = afAttributeRegisterOutput.exceptionType;
			String exceptionMessage = afAttributeRegisterOutput.exceptionMessage.getValue();
			checkExceptionMessage(exceptionType, exceptionMessage);
			return afAttributeRegisterOutput;

		} catch (Exception e) {
			// On any exception in the try, the output is released here before the fault carrying
			// the exception's message is thrown.
			PINative.PINativeLib.INSTANCE.registerAFAttribute_cleanup(afAttributeRegisterOutput);
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_ATTRIBUTE_RPC_NATIVE_CALL, this.activityContext.getActivityName(), e.getMessage())); 
		} 
	}

	/**
	 * Maps native codes to faults: 0 or 1 means the server is unavailable, and 2 through 7 each
	 * have their own message. Only code 4 includes the native text. Code -1 logs success, and any
	 * other code returns without a fault.
	 */
	private void checkExceptionMessage(int exceptionType, String exceptionMessage) throws AFActivityFault {

		//Exception condition check
		if (exceptionType == 0 || exceptionType == 1) {
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_AF_SERVER_NOT_AVAILABLE));
		}	
		else if(exceptionType == 2) {
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_WHILE_ACCESSING_AF_SERVER_DATABASE));
		}
		else if(exceptionType == 3) {
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_AF_SERVER_DATABASE_NOT_FOUND));
		}
		else if(exceptionType == 4) {
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_ATTRIBUTES,exceptionMessage));
		}
		else if(exceptionType == 5) {
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_EVENT_DATA_PIPE_NULL));
		}
		else if(exceptionType == 6) {
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_SIGNING_AF_ATTRIBUTE));
		}
		else if(exceptionType == 7) {
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_WHILE_SEARCHING_AF_ATTRIBUTES_FOR_GIVEN_INPUT));
		}else if(exceptionType == -1) {
		 RuntimeLogUtil.getLogUtil(this.activityLogger).infoTrace(RuntimeMessageBundle.INFO_AFMETADATASEARCH_EXECUTE_SUCCESSFULLY, this.activityConfig.getOperation());
		} 

	}

	/**
	 * Same flow as registerAfAttribute, using the unregister native call and its cleanup.
	 */
	private AFAttributeUnregisterOutput unRegisterAfAttribute(AFAttributeUnregisterInput afAttributeUnregisterInput) throws AFActivityFault {
		RuntimeLogUtil.getLogUtil(this.activityLogger).trace(RuntimeMessageBundle.TRACE_INVOKE_NATIVE_CALL, this.activityConfig.getOperation());
		AFAttributeUnregisterOutput afAttributeUnregisterOutput = new AFAttributeUnregisterOutput();

		try {
			PINative.PINativeLib.INSTANCE.unregisterAFAttribute(
					this.serverParams, 
					afAttributeUnregisterInput,
					afAttributeUnregisterOutput);

			int exceptionType = afAttributeUnregisterOutput.exceptionType;
			String exceptionMessage = afAttributeUnregisterOutput.exceptionMessage.getValue();
			checkExceptionMessage(exceptionType, exceptionMessage);
			return afAttributeUnregisterOutput;

		} catch (Exception e) {
			PINative.PINativeLib.INSTANCE.unregisterAFAttribute_cleanup(afAttributeUnregisterOutput);
			throw new AFActivityFault(this.activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_ATTRIBUTE_RPC_NATIVE_CALL, this.activityContext.getActivityName(), e.getMessage())); 
		} 
	}

	/**
	 * Collects one name per child of the first attributeNamesList element, looked up with a null
	 * namespace. The names keep document order, and duplicates are kept.
	 */
	private List<String> initAfAttributeRegistrationRpcinput(N inputData, ProcessingContext<N> pct) {
		RuntimeLogUtil.getLogUtil(this.activityLogger).trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
		MutableModel<N> mutableModel = pct.getMutableContext().getModel();
		List<String> attributeNameList = new ArrayList<String>();

		N attributeListNode = mutableModel.getFirstChildElementByName(inputData, null, "attributeNamesList");
		for(N itr: mutableModel.getChildElements(attributeListNode)){
			attributeNameList.add(getInputParameterStringValueByName(itr, pct, "attributeName"));
		}

		return attributeNameList;
	}

}
