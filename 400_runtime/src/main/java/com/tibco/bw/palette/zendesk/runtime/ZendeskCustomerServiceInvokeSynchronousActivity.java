package com.tibco.bw.palette.zendesk.runtime;

import com.tibco.bw.palette.zendesk.runtime.fault.ConnectionFault;
import com.tibco.bw.palette.zendesk.runtime.fault.ZendeskOperationExecutionFault;
import com.tibco.bw.palette.zendesk.runtime.pojo.createticket.ActivityOutput;
import com.tibco.bw.palette.zendesk.runtime.pojo.createticket.ActivityOutputJobStatus;
import com.tibco.bw.palette.zendesk.runtime.pojo.createuser.ActivityOutputType;
import com.tibco.bw.palette.zendesk.runtime.util.DeletedataHelper;
import com.tibco.bw.palette.zendesk.runtime.util.PaletteUtil;
import com.tibco.bw.palette.zendesk.runtime.util.TicketDataHelper;
import com.tibco.bw.palette.zendesk.runtime.util.UserDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresources.zendeskconnection.runtime.ZendeskConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.zendesk.client.v2.Zendesk;
import org.zendesk.client.v2.ZendeskException;
import org.zendesk.client.v2.ZendeskResponseException;
import org.zendesk.client.v2.model.JobStatus;
import org.zendesk.client.v2.model.Ticket;
import org.zendesk.client.v2.model.User;

import pelraTo.ZendeskCustomerServiceInvoke;

/**
 * Each instance holds one Zendesk client, built in init and shared by every execute call until
 * destroy closes it.
 */
public class ZendeskCustomerServiceInvokeSynchronousActivity<N> extends SyncActivity<N>
		implements ZendeskConstants {
	/**
	 * Configuration object for activity metadata
	 */
	@Property
	public ZendeskCustomerServiceInvoke activityConfig;

	/**
	 * Configuration object for shared resource metadata
	 */
	@Property(name = "zendeskConnection")
	public ZendeskConnectionResource sharedResourceConfig;

	/**
	 * This method returns the configuration object of the activity.
	 *
	 * @return activityConfig object
	 */
	public ZendeskCustomerServiceInvoke getActivityConfig() {
		return activityConfig;
	}

	/**
	 * This method returns the configuration object of the shared resource.
	 *
	 * @return sharedResourceConfig
	 */
	public ZendeskConnectionResource getSharedResourceConfig() {
		return sharedResourceConfig;
	}
	
	private Zendesk zendeskInstance;
	
	//Parameter names
	public static final String PARAM_IDS = "Ids";
	
	/**
	 * Initialization for the activity which initializes a single instance of Zendesk
	 * Called only once during the lifecycle of an activity
	 * 
	 * @throws ActivityLifecycleFault if error occurs during initialization
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					"init()", activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion());
		}
		final String companyUrl = sharedResourceConfig.getCompanyUrl();
		final String userId = sharedResourceConfig.getUserId();
		final String password = sharedResourceConfig.getPassword();
		final String oauthToken = sharedResourceConfig.getoAuthToken();
		
		// A non-empty password takes precedence. The OAuth token is used only when the password is
		// null or empty, and the user id is sent in both cases.
		if (password != null && !password.isEmpty()) {
			zendeskInstance = new Zendesk.Builder(companyUrl).setUsername(userId)
					.setPassword(password).build();
		}
		else {
			zendeskInstance = new Zendesk.Builder(companyUrl).setUsername(userId)
					.setOauthToken(oauthToken).build();
		}
		super.init();
	}

	/**
	 * Destroy a single instance of Zendesk
	 * Called only once during the lifecycle of an activity
	 */
	@Override
	public void destroy() {
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					"destroy()", activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion());
		}
		// Releases the client built in init. Every execute path uses it, so no execute may run
		// after this.
		zendeskInstance.close();
		super.destroy();
	}

	/**
	 * Receives input parameters from the ProcessContext. Based on the Operation, it parses the inputs, 
	 * creates a request to Zendesk, parses the response and returns the output.
	 * 
	 * @param input input of the activity
	 * @param pContext object to get and set XMLProcessor
	 * @return parsed output object of the activity
	 * @throws ActivityFault if error occurs during parsing the output object or activity lifecycle fault
	 */
	public N execute(N input, ProcessContext<N> pContext) throws ActivityFault {
		User user = null;
		LocalizedMessage activityExecutionFaultMessage = null;
		activityExecutionFaultMessage = new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_INVALID_CREDENTIALS,
				new Object[] { activityContext.getActivityName() });
		try {
			// Credentials are checked against Zendesk on every execute, before any input is
			// parsed, so each call makes one extra request. Any failure here, whatever its cause,
			// is reported as an invalid-credentials ConnectionFault without the original
			// exception.
			user = zendeskInstance.getAuthenticatedUser();
		} catch (final Exception e) {
			e.printStackTrace();
			throw new ConnectionFault(activityContext, activityExecutionFaultMessage, null);
		}
		// A null authenticated user is treated the same as a failed call.
		if (user == null) {
			final LocalizedMessage activityFaultMessage = new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_INVALID_CREDENTIALS,
					new Object[] { activityContext.getActivityName() });
			throw new ConnectionFault(activityContext, activityFaultMessage,
					null);
		}
		// The input node is serialized only when debug is enabled, so normal runs skip that work.
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED,
					"execute()", activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion());
			final String serializedInputNode = XMLUtils.serializeNode(input, pContext.getXMLProcessingContext());
			activityLogger.debug(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT,
					activityContext.getActivityName(), serializedInputNode);
		}
		N output = null;
		try {
			// The operation is chosen by joining the configured object and operation names, so
			// "Ticket" and "Create" give "TicketCreate". The result must match an Operation
			// constant name exactly, including case, or valueOf throws IllegalArgumentException.
			String caseString = activityConfig.getCustomerServiceObject()
					.concat(activityConfig.getCustomerServiceOperation());
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.debug(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Switch case String: " + caseString);
			}
			Operation op = Operation.valueOf(caseString);
			// A new ZendeskOperations is made per execute, wrapping the shared client.
			ZendeskOperations zenOp = new ZendeskOperations(zendeskInstance);
			switch (op) {
			case TicketCreate:
				output = processTicketCreate(input, pContext, zenOp);
				break;
			case TicketUpdate:
				output = processTicketUpdate(input, pContext, zenOp);
				break;
			case TicketDelete:
				output = processTicketDelete(input, pContext, zenOp);
				break;
			case UserCreate:
				output = processUserCreate(input, pContext, zenOp);
				break;
			case UserUpdate:
				output = processUserUpdate(input, pContext, zenOp);
				break;
			case UserDelete:
				output = processUserDelete(input, pContext, zenOp);
				break;
			default:
				output = processTicketCreate(input, pContext, zenOp);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Enum error: " + e.getStackTrace());
			}
			final LocalizedMessage activityInputMessage = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityInputMessage, e);
		} catch (ZendeskResponseException e) {
			e.printStackTrace();
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in switch case: " + e.getStackTrace());
			}
			final LocalizedMessage activityExceptionMessage = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityExceptionMessage, null);
		}
		if (getActivityLogger().isDebugEnabled()) {
			final String serializedOutputNode = XMLUtils.serializeNode(output, pContext.getXMLProcessingContext());
			activityLogger.debug(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					activityContext.getActivityName(), serializedOutputNode, activityContext.getActivityName());
		}
		return output;
	}

	/**
	 * Private method to process create tickets.
	 * 
	 * @param input input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param zenOp zendesk operations object to create, modify the data from zendesk
	 * @return output of activity containing the data about the created tickets
	 * @throws ActivityFault
	 */
	private N processTicketCreate(N input, ProcessContext<N> pContext, ZendeskOperations zenOp) throws ActivityFault {
		N output = null;
		List<TicketData> input_list = null;
		List<TicketData> input_single = null;
		Ticket ticketOutput = null;
		JobStatus<Ticket> ticketList = null;
		try {
			// Batch mode sends every parsed ticket in one request and gets back a job status
			// instead of ticket data.
			if (activityConfig.isBatchProcessing()) {
				input_list = TicketDataHelper.getTicketsInput(input, pContext);
				ticketList = zenOp.createZendeskTickets(input_list);
			}
			else {
				input_single = TicketDataHelper.getSingleTicketInput(input, pContext);
				try {
					// In single mode only the first parsed ticket is created. An empty list makes
					// get(0) throw IndexOutOfBoundsException, which none of these catch clauses
					// handle.
					ticketOutput = zenOp.createZendeskTicket(input_single.get(0));
				} catch (IOException e) {
					final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
							new Object[] { activityContext.getActivityName() });
					throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
				}
			}
		} catch (ZendeskException | InterruptedException | ExecutionException e) {
			e.printStackTrace();
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in Ticket Create: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		
		try {
			if (activityConfig.isBatchProcessing() && ticketList != null) {
				output = evalOutputJobStatus(input, pContext.getXMLProcessingContext(), ticketList);
			}
			else {
				output = evalOutputTicket(input, pContext.getXMLProcessingContext(), ticketOutput);
			}
		} catch (Exception e) {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in Multiple Ticket Create: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		return output;
	}
	
	/**
	 * Private method to update ticket
	 * 
	 * @param input input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param zenOp zendesk operations object to create, modify the data from zendesk
	 * @return output of activity containing the data about the updated ticket
	 * @throws ActivityFault
	 */
	private N processTicketUpdate(N input, ProcessContext<N> pContext, ZendeskOperations zenOp) throws ActivityFault {
		N output = null;
		Long ticketId = null;
		TicketData inputData = null;
		boolean update = false;
		String externalID = null;
		inputData = TicketDataHelper.getTicketInput(input, pContext);
		// Without a ticket id, the ticket is found by external id and the first match is used.
		// When nothing matches, next() throws NoSuchElementException, which is reported as an
		// activity fault.
		if (inputData.getTicketId() == null) {
			try {
				ticketId = zendeskInstance.getTicketsByExternalId(inputData.getExternalId()).iterator().next().getId();
			} catch (NoSuchElementException e) {
				throw new ZendeskOperationExecutionFault(activityContext, new LocalizedMessage(
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
						new Object[] { activityContext.getActivityName() }), e);
			}
		}
		else {
			ticketId = inputData.getTicketId();
		}
		// The ticket is fetched before the update so the output reports the external id stored in
		// Zendesk rather than the one in the input.
		Ticket inputTicket = zendeskInstance.getTicket(ticketId);
		if (inputTicket == null) {
			throw new ZendeskOperationExecutionFault(activityContext, new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
					new Object[] { activityContext.getActivityName() }), null);
		}
		externalID = inputTicket.getExternalId();
		try {
			// The update receives the parsed input as is; the id resolved above is used only for
			// the output.
			update = zenOp.updateZendeskTicket(inputData, activityContext);
		} catch (ZendeskException | InterruptedException | ExecutionException e) {
			e.printStackTrace();
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in Ticket Update: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		try {
			output = evalOutputTicketUpdate(input, pContext.getXMLProcessingContext(), ticketId, update, externalID);
		} catch (Exception e) {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in Ticket Update Output: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		return output;
	}
	
	/**
	 * Private method to delete tickets, takes parameter as either List of IDs or a single ticket
	 * 
	 * @param input input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param zenOp zendesk operations object to create, modify the data from zendesk
	 * @return output of activity containing the data about the deletion of ticket.
	 * @throws ActivityFault
	 */
	private N processTicketDelete(N input, ProcessContext<N> pContext, ZendeskOperations zenOp) throws ActivityFault {
		N output = null;
		boolean delete = false;
		DeleteData dData = new DeleteData();
		DeleteSingleData deleteSingleData = new DeleteSingleData();
		long[] listOfIds = getListOfIds(input, pContext.getXMLProcessingContext());
		dData.setListOfIds(listOfIds);
		dData.setDeleteType("ticket");
		try {
			if (activityConfig.isBatchProcessing()) {
				listOfIds = getListOfIds(input, pContext.getXMLProcessingContext());
				dData.setListOfIds(listOfIds);
				dData.setDeleteType("ticket");
				// The batch flag is passed through, and every id read from Ids is handed to one
				// delete call.
				delete = zenOp.deleteZendeskObject(dData, activityContext, activityConfig.isBatchProcessing());
				output = evalOutputObjectDelete(input, pContext.getXMLProcessingContext(), delete);
			}
			else {
				Ticket inputTicket = null;
				String externalID = null;
				// The same parser reads single-delete input for both tickets and users; the object
				// type is set afterwards through setDeleteType.
				deleteSingleData = DeletedataHelper.getUserInput(input, pContext.getXMLProcessingContext());
				if (deleteSingleData.getId() == null) {
					// The first ticket matching the external id is the one deleted. An empty
					// result makes next() throw, and that lands in the general catch below.
					inputTicket = zendeskInstance.getTicketsByExternalId(deleteSingleData.getExternalId()).iterator().next();
				}
				else {
					inputTicket = zendeskInstance.getTicket(deleteSingleData.getId());
				}
				// The reported external id comes from the fetched ticket, so it is filled in even
				// when the caller supplied only the numeric id.
				externalID = inputTicket.getExternalId();
				deleteSingleData.setDeleteType("ticket");
				delete = zenOp.deleteZendeskSingleObject(deleteSingleData, activityContext);
				output = evalOutputObjectDeleteSingle(input, pContext.getXMLProcessingContext(), delete, externalID, inputTicket.getId());
			}
		} catch (ZendeskException | InterruptedException | ExecutionException e) {
			e.printStackTrace();
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in Ticket Delete: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		} catch (Exception e) {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in Ticket Delete Output: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		return output;
	}
	
	/**
	 * Private method to process create users.
	 * 
	 * @param input input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param zenOp zendesk operations object to create, modify the data from zendesk
	 * @return output of activity containing the data about the created users
	 * @throws ActivityFault
	 */
	private N processUserCreate(N input, ProcessContext<N> pContext, ZendeskOperations zenOp) throws ActivityFault {
		N output = null;
		List<UserData> input_list = null;
		List<UserData> input_bulk = null;
		User userOutput = null;
		JobStatus<User> userList = null;
		try {
			if (activityConfig.isBatchProcessing()) {
				input_bulk = UserDataHelper.getBulkUsersInput(input, pContext.getXMLProcessingContext());
				userList = zenOp.createZendeskUsers(input_bulk);
			}
			else {
				input_list = UserDataHelper.getUsersInput(input, pContext.getXMLProcessingContext());
				// Same single-mode rule as ticket create: only the first parsed user is sent, and
				// an empty list throws.
				userOutput = zenOp.createZendeskUser(input_list.get(0));
			}
		} catch (ZendeskException | InterruptedException | ExecutionException e) {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in User Create: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		try {
			if (activityConfig.isBatchProcessing() && userList != null) {
				output = evalOutputJobStatus(input, pContext.getXMLProcessingContext(), userList);
			}
			else {
				output = evalOutputUser(input, pContext.getXMLProcessingContext(), userOutput);
			}
		} catch (Exception e) {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in Multiple User Create: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		return output;
	}
	
	/**
	 * Private method to update user
	 * 
	 * @param input input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param zenOp zendesk operations object to create, modify the data from zendesk
	 * @return output of activity containing the data about the updated user
	 * @throws ActivityFault
	 */
	private N processUserUpdate(N input, ProcessContext<N> pContext, ZendeskOperations zenOp) throws ActivityFault {
		N output = null;
		UserData inputData = null;
		Long userId = null;
		boolean update = false;
		inputData = UserDataHelper.getUserInput(input, pContext.getXMLProcessingContext());
		if (inputData.getUserId() == null) {
			// Same lookup rule as ticket update: the first user with this external id is used. No
			// match is reported as an activity fault.
			try {
				userId = zendeskInstance.lookupUserByExternalId(inputData.getExternalId()).iterator().next().getId();
			} catch (NoSuchElementException e) {
				throw new ZendeskOperationExecutionFault(activityContext, new LocalizedMessage(
						RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
						new Object[] { activityContext.getActivityName() }), e);
			}
		}
		else {
			userId = inputData.getUserId();
		}
		// The user is fetched before the update so the output carries the stored external id.
		User inputUser = zendeskInstance.getUser(userId);
		try {
			update = zenOp.updateZendeskUser(inputData, activityContext);
		} catch (ZendeskException | InterruptedException | ExecutionException e) {
			e.printStackTrace();
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in User Update: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		try {
			output = evalOutputUserUpdate(input, pContext.getXMLProcessingContext(), userId, update, inputUser.getExternalId());
		} catch (Exception e) {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in User Update Output: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		return output;
	}
	
	/**
	 * Private method to delete user
	 * 
	 * @param input input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param zenOp zendesk operations object to create, modify the data from zendesk
	 * @return output of activity containing the data about the deletion of user
	 * @throws ActivityFault
	 */
	private N processUserDelete(N input, ProcessContext<N> pContext, ZendeskOperations zenOp) throws ActivityFault {
		N output = null;
		boolean delete = false;
		DeleteSingleData deleteSingleData = new DeleteSingleData();
		DeleteData dData = new DeleteData();
		try {
			User inputUser = null;
			String inputExternalId = null;
			deleteSingleData = DeletedataHelper.getUserInput(input, pContext.getXMLProcessingContext());
			if (deleteSingleData.getId() == null) {
				// The first user with this external id is deleted; no match throws from next() and
				// is handled by the general catch below.
				inputUser = zendeskInstance.lookupUserByExternalId(deleteSingleData.getExternalId()).iterator().next();
				inputExternalId = deleteSingleData.getExternalId();
			}
			else {
				inputUser = zendeskInstance.getUser(deleteSingleData.getId());
			}
			// The external id in the output is always taken from the fetched user, whichever
			// branch located it.
			inputExternalId = inputUser.getExternalId();
			deleteSingleData.setDeleteType("user");
			delete = zenOp.deleteZendeskSingleObject(deleteSingleData, activityContext);
			output = evalOutputObjectDeleteSingle(input, pContext.getXMLProcessingContext(), delete, inputExternalId, inputUser.getId());
		} catch (ZendeskException | InterruptedException | ExecutionException e) {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in User Delete: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);

		} catch (Exception e) {
			if (getActivityLogger().isDebugEnabled()) {
				activityLogger.error(com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_FORMAT1,
						"Error in User Delete Output: " + e.getStackTrace());
			}
			final LocalizedMessage activityOperationExecutionFaultMessage = new LocalizedMessage(
					com.tibco.bw.palette.zendesk.runtime.RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT,
					new Object[] { activityContext.getActivityName() });
			throw new ZendeskOperationExecutionFault(activityContext, activityOperationExecutionFaultMessage, e);
		}
		return output;
	}
	
	/**
	 * This method evaluates output object for User, used by user create operations
	 * 
	 * @param inputData input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param user input response from zendesk
	 * @return output returns the output that the activity pass on the flow model
	 * @throws Exception
	 */
	protected <A> N evalOutputUser(N inputData, ProcessingContext<N> pContext, User user) throws Exception {
		// The root element is named "ActivityOutput" and placed in the target namespace of the
		// activity's declared output type. These names must match the output schema.
		ActivityOutputType activityOutput = new ActivityOutputType();
		activityOutput.setUserId(user.getId());
		activityOutput.setName(user.getName());
		activityOutput.setExternalId(user.getExternalId());
		final N output = PaletteUtil.parseObjtoN(ActivityOutputType.class, activityOutput, pContext,
				activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput");
		return output;
	}
	
	/**
	 * This method evaluates output object for Ticket, used by ticket create operations
	 * 
	 * @param inputData input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param ticket input response from zendesk
	 * @return output returns the output that the activity pass on the flow model
	 * @throws Exception
	 */
	protected <A> N evalOutputTicket(N inputData, ProcessingContext<N> pContext, Ticket ticket) throws Exception {
		ActivityOutput activityOutput = new ActivityOutput();
		activityOutput.setTicketId(ticket.getId());
		activityOutput.setSubject(ticket.getSubject());
		activityOutput.setDescription(ticket.getDescription());
		activityOutput.setExternalId(ticket.getExternalId());
		final N output = PaletteUtil.parseObjtoN(ActivityOutput.class, activityOutput, pContext,
				activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput");
		return output;
	}
	
	/**
	 * This method evaluates output object for JobStatus, used by multiple ticket/user create operations
	 * 
	 * @param inputData input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param jobStatus input response from zendesk
	 * @return output returns the output that the activity pass on the flow model
	 * @throws Exception
	 */
	protected <A> N evalOutputJobStatus(N inputData, ProcessingContext<N> pContext, JobStatus jobStatus) throws Exception {
		// Bulk creates return a Zendesk job status rather than the created records, so only the
		// job id and its url are copied. The root element here is "ActivityOutputJobStatus",
		// unlike the other outputs.
		ActivityOutputJobStatus activityOutputJobStatus = new ActivityOutputJobStatus();
		com.tibco.bw.palette.zendesk.runtime.pojo.createticket.JobStatus js = new com.tibco.bw.palette.zendesk.runtime.pojo.createticket.JobStatus();
		js.setJobId(jobStatus.getId());
		js.setUrl(jobStatus.getUrl());
		activityOutputJobStatus.setjobStatus(js);
		final N output = PaletteUtil.parseObjtoN(ActivityOutputJobStatus.class, activityOutputJobStatus, pContext,
				activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutputJobStatus");
		return output;
	}
	
	/**
	 * This method evaluates output object for Ticket update 
	 * 
	 * @param inputData input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param ticketId TicketId of the updated ticket
	 * @param update boolean value specifying if the update was successful or not
	 * @param externalId ExternalId of the updated ticket
	 * @return output returns the output that the activity pass on the flow model
	 * @throws Exception
	 */
	protected <A> N evalOutputTicketUpdate(N inputData, ProcessingContext<N> pContext, Long ticketId, boolean update, String externalId) throws Exception {
		com.tibco.bw.palette.zendesk.runtime.pojo.updateticket.ActivityOutputType activityOutput = new com.tibco.bw.palette.zendesk.runtime.pojo.updateticket.ActivityOutputType();
		activityOutput.setTicketId(ticketId);
		// Boxed to fit the output type's success field.
		activityOutput.setSuccess(new Boolean(update));
		activityOutput.setExternalId(externalId);
		final N output = PaletteUtil.parseObjtoN(com.tibco.bw.palette.zendesk.runtime.pojo.updateticket.ActivityOutputType.class, activityOutput, pContext,
				activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput");
		return output;
	}
	
	/**
	 * This method evaluates output object for single Ticket delete/ single User delete
	 * 
	 * @param inputData input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param delete boolean specifying if the delete was successful or not
	 * @param externalId of the deleted ticket/user
	 * @param id of the deleted ticket/user
	 * @return output returns the output that the activity pass on the flow model
	 * @throws Exception
	 */
	protected <A> N evalOutputObjectDeleteSingle(N inputData, ProcessingContext<N> pContext, boolean delete, String externalId, long id) throws Exception {
		// The id is a primitive long, so the Long id passed by callers is unboxed at the call.
		com.tibco.bw.palette.zendesk.runtime.pojo.delete.single.ActivityOutputType activityOutput = new com.tibco.bw.palette.zendesk.runtime.pojo.delete.single.ActivityOutputType();
		activityOutput.setSuccess(delete);
		activityOutput.setExternalId(externalId);
		activityOutput.setId(id);
		final N output = PaletteUtil.parseObjtoN(com.tibco.bw.palette.zendesk.runtime.pojo.delete.single.ActivityOutputType.class, activityOutput, pContext,
				activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput");
		return output;
	}
	
	/**
	 * This method evaluates output object for multiple Tickets delete
	 * 
	 * @param inputData input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param delete boolean specifying if the delete was successful or not
	 * @return output returns the output that the activity pass on the flow model
	 * @throws Exception
	 */
	protected <A> N evalOutputObjectDelete(N inputData, ProcessingContext<N> pContext, boolean delete) throws Exception {
		com.tibco.bw.palette.zendesk.runtime.pojo.delete.ActivityOutputType activityOutput = new com.tibco.bw.palette.zendesk.runtime.pojo.delete.ActivityOutputType();
		activityOutput.setSuccess(delete);
		final N output = PaletteUtil.parseObjtoN(com.tibco.bw.palette.zendesk.runtime.pojo.delete.ActivityOutputType.class, activityOutput, pContext,
				activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput");
		return output;
	}
	
	/**
	 * This method evaluates output object for Update User
	 * 
	 * @param inputData input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @param userId userId of the updated user
	 * @param update boolean value specifying if the update was successful or not
	 * @param externalId ExternalId of the updated user
	 * @return output returns the output that the activity pass on the flow model
	 * @throws Exception
	 */
	protected <A> N evalOutputUserUpdate(N inputData, ProcessingContext<N> pContext, Long userId, boolean update, String externalId) throws Exception {
		com.tibco.bw.palette.zendesk.runtime.pojo.updateuser.ActivityOutputType activityOutput = new com.tibco.bw.palette.zendesk.runtime.pojo.updateuser.ActivityOutputType();
		activityOutput.setUserId(userId);
		activityOutput.setSuccess(new Boolean(update));
		activityOutput.setExternalId(externalId);
		final N output = PaletteUtil.parseObjtoN(com.tibco.bw.palette.zendesk.runtime.pojo.updateuser.ActivityOutputType.class, activityOutput, pContext,
				activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput");
		return output;
	}
	
	/**
	 * returns list of IDs
	 * 
	 * @param input input of the activity
	 * @param pContext callbacks to receive inputs from
	 * @return listOfIds list of IDs of tickets/users
	 */
	private static <N> long[] getListOfIds(N input, ProcessingContext<N> pContext) {
		Model<N> model = pContext.getModel();
		// Looks for an "Ids" element with a null namespace among the input's direct children. When
		// it is absent, the method returns an empty array rather than failing.
		N inputIds = model.getFirstChildElementByName(input, null,
				PARAM_IDS);
		Iterable<N> iterIds = null;
		if (null != inputIds) {
			iterIds = model.getChildElements(inputIds);
		}
		List<Long> tempListId = new ArrayList<Long>();
		if (null != iterIds) {
			Iterator<N> idIterator = iterIds.iterator();
			while (idIterator.hasNext()) {
				N idNode = idIterator.next();
				if (null != idNode) {
					// Every child element of Ids counts as an id whatever its name, and its text
					// is parsed as is. An Ids element holding 12 and 40 yields {12, 40} in
					// document order; any non-numeric text throws NumberFormatException.
					long id = Long.parseLong(model.getStringValue(idNode));
					tempListId.add(id);
				}
			}
		}
		// Unboxes into a primitive array, keeping the order in which the ids appeared.
		long[] listOfIds = new long[tempListId.size()];
		for (int i = 0; i < tempListId.size(); i++) {
			listOfIds[i] = tempListId.get(i);
		}
		return listOfIds;
	}
}
