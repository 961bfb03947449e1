/*
 * Lists spooled files on an IBM i system and returns them as XML. executeCustProgram borrows a
 * connection from the factory set up in initInputMessage and opens a SpooledFileOpenList in format
 * OSPL0200 with the filters that setListFilters reads from the input. It copies the items into an
 * Enumeration before the list is closed and the connection freed. evalOutput then writes one
 * SpooledFileListElem per item under SpooledFileListOut, with createSpoolFilesLisItem and the
 * add*ToNode helpers building each child element in the tns namespace with prefix ns0. Fixed-width
 * filter values are blank-padded or truncated to ten characters by pad, and status values are
 * checked against Constants.STATUSES.
 */
package com.tibco.bw.palette.as400.runtime;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.list.SpooledFileListItem;
import com.ibm.as400.access.list.SpooledFileOpenList;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.ListSpoolFiles;
import com.tibco.bw.palette.as400.model.helper.Constants;
import com.tibco.bw.palette.as400.runtime.abstractActivity.AS400AbstractActivity;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;
import com.tibco.bw.palette.as400.runtime.exception.AS400ExceptionFactory;
import com.tibco.bw.palette.as400.runtime.exception.AS400PluginAbstractException;
import com.tibco.bw.palette.as400.runtime.exception.IBMiPluginException;
import com.tibco.bw.palette.as400.runtime.util.AS400DataQueueHelp;
import com.tibco.bw.palette.as400.runtime.util.AS400Factory;
import com.tibco.bw.palette.as400.runtime.util.AS400ShareResourceFactory;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

public class SpoolFileListActivity<N> extends AS400AbstractActivity<N> {

	/**
	 * Activity settings, handed to the base class through getActivityConfig.
	 */
	@Property
	public ListSpoolFiles activityConfig;
	/**
	 * Injected shared AS400 resource; initInputMessage uses it to select the connection factory.
	 */
	@Property(name = "parameter")
	public AS400Resource sharedResource;

	@Override
	protected <N, A> N evalOutput(Object results, N inputData, ProcessingContext<N> processContext) throws Exception {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_LISTSPOOLFILES_BEGINGENERATE_OUTPUT);
		}

		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		N spoolFilesOutNode = getOutputSchema(processContext, "SpooledFileListOut");
		NodeFactory<N> nodeFactory = mutableModel.getFactory(spoolFilesOutNode);

		// Anything other than an Enumeration yields an empty SpooledFileListOut element. This
		// includes the null that executeCustProgram returns for a CPF3342 error.
		if (results instanceof Enumeration) {
			@SuppressWarnings("unchecked")
			Enumeration<SpooledFileListItem> sfl = (Enumeration<SpooledFileListItem>) results;

			while (sfl.hasMoreElements()) {

				SpooledFileListItem sfli = sfl.nextElement();

				// Each list item becomes its own element, appended in the order the enumeration
				// yields them.
				N spoolFilesListNode = nodeFactory.createElement(tns, "SpooledFileListElem", "ns0");
				mutableModel.appendChild(spoolFilesOutNode, spoolFilesListNode);

				createSpoolFilesLisItem(nodeFactory, mutableModel, spoolFilesListNode, sfli);
			}
		}

		if (getActivityLogger().isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.INFO_COMMON_ACTIVITY_OUTPUTDATA, new String[] { activityContext.getActivityName() });
			String xmlNode = XMLUtils.serializeNode(spoolFilesOutNode, processContext);
			activityLogger.debug(xmlNode);
			activityLogger.debug(RuntimeMessageBundle.DEBUG_LISTSPOOLFILES_ENDGENERATE_OUTPUT);
		}

		return spoolFilesOutNode;
	}

	/**
	 * Writes the item's fields as child elements in a fixed order. Job name, user and number are
	 * nested under JobInfo, and the output queue library and name under OutputQueue. PrinterDevice
	 * comes last, after both groups.
	 */
	private <N> void createSpoolFilesLisItem(NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N spoolFilesListNode, SpooledFileListItem sfli) {
		addStringToNode(nodeFactory, mutableModel, spoolFilesListNode, "FileName", sfli.getName());

		addIntToNode(nodeFactory, mutableModel, spoolFilesListNode, "FileNumber", sfli.getNumber());

		addIntToNode(nodeFactory, mutableModel, spoolFilesListNode, "TotalPages", sfli.getTotalPages());
		addStringToNode(nodeFactory, mutableModel, spoolFilesListNode, "FileStatus", sfli.getStatus());

		addDateTimeToNode(nodeFactory, mutableModel, spoolFilesListNode, "CreationTime", sfli.getCreationDate());

		addStringToNode(nodeFactory, mutableModel, spoolFilesListNode, "UserData", sfli.getUserData());
		addStringToNode(nodeFactory, mutableModel, spoolFilesListNode, "FormType", sfli.getFormType());
		addStringToNode(nodeFactory, mutableModel, spoolFilesListNode, "Priority", sfli.getPriority());

		N jobInfoNode = nodeFactory.createElement(tns, "JobInfo", "ns0");
		mutableModel.appendChild(spoolFilesListNode, jobInfoNode);

		addStringToNode(nodeFactory, mutableModel, jobInfoNode, "JobName", sfli.getJobName());
		addStringToNode(nodeFactory, mutableModel, jobInfoNode, "JobUser", sfli.getJobUser());
		addStringToNode(nodeFactory, mutableModel, jobInfoNode, "JobNumber", sfli.getJobNumber());

		N outputQueueNode = nodeFactory.createElement(tns, "OutputQueue", "ns0");
		mutableModel.appendChild(spoolFilesListNode, outputQueueNode);

		addStringToNode(nodeFactory, mutableModel, outputQueueNode, "LibraryName", sfli.getOutputQueueLibrary());
		addStringToNode(nodeFactory, mutableModel, outputQueueNode, "ObjectName", sfli.getOutputQueueName());

		addStringToNode(nodeFactory, mutableModel, spoolFilesListNode, "PrinterDevice", sfli.getPrinterName());
	}

	/**
	 * The text child holds the value exactly as given, without padding or trimming.
	 */
	private <N> void addStringToNode(NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N node, String name, String value) {
		N valueNode = nodeFactory.createElement(tns, name, "ns0");
		mutableModel.appendChild(node, valueNode);
		N textNode = nodeFactory.createText(value);
		mutableModel.appendChild(valueNode, textNode);
	}

	/**
	 * The int goes through the atom bridge, so the text is its canonical XML form. The typed
	 * context comes from the pcx field, not from the context passed to evalOutput.
	 */
	private <N, A> void addIntToNode(NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N node, String name, int value) {
		N valueNode = nodeFactory.createElement(tns, name, "ns0");

		TypedContext<N, A> tc = ((ProcessingContext<N>) (ProcessingContext<?>) pcx).getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		mutableModel.appendChild(node, valueNode);
		A atom = atomBridge.createInt(value);
		N intNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(valueNode, intNode);
	}

	private <N, A> void addDateTimeToNode(NodeFactory<N> nodeFactory, MutableModel<N> mutableModel, N node, String name, Date value) {
		N valueNode = nodeFactory.createElement(tns, name, "ns0");

		TypedContext<N, A> tc = ((ProcessingContext<N>) (ProcessingContext<?>) pcx).getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		mutableModel.appendChild(node, valueNode);
		// Date.getYear counts from 1900 and getMonth from 0, so a getYear of 100 becomes year 2000
		// and month index 0 stays 0 here. This calendar constructor leaves milliseconds at 0 and
		// uses the default time zone.
		GregorianCalendar calendar = new GregorianCalendar(value.getYear() + 1900, value.getMonth(), value.getDate(), value.getHours(), value.getMinutes(), value.getSeconds());

		// The month is shifted back to 1-based for the atom, and the zone offset is given in
		// minutes: a zone one hour east of UTC in daylight time gives (3600000 + 3600000) / 60000
		// = 120.
		A dateTimeAtom = atomBridge.createDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), calendar.get(Calendar.MILLISECOND), BigDecimal.ZERO, (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 60000);

		N dateNode = nodeFactory.createText(atomBridge.getC14NForm(dateTimeAtom));
		mutableModel.appendChild(valueNode, dateNode);
	}

	@Override
	protected Object executeCustProgram(List<InputValue> inputList, N input) throws AS400PluginAbstractException {
		AS400ExceptionFactory<N> factory = new AS400ExceptionFactory<N>(activityContext);

		AS400 as400 = null;
		SpooledFileOpenList sfo = null;
		boolean interrupted = false;
		try {
			as400 = as400factory.getConnection(activityLogger);

			sfo = new SpooledFileOpenList(as400);
			sfo.setFormat("OSPL0200");

			// Filters are applied before open() so the list is built with them. An invalid status
			// makes setListFilters throw here, so the list is never opened and the error goes
			// through the catch below.
			setListFilters(sfo, input);

			sfo.open();
			Enumeration<SpooledFileListItem> jobsEnum = sfo.getItems();
			// The items are copied, because the list is closed before they are read.
			return Collections.enumeration(Collections.list(jobsEnum));
		} catch (Exception e) {
			// An exception whose message begins with CPF3342 is not treated as an error. Null is
			// returned, the finally block still closes the list and frees the connection, and
			// evalOutput produces an empty list.
			if(e.getMessage() != null && e.getMessage().startsWith("CPF3342")) {
				return null;
			}
			// Any other failure destroys the connection, passing interrupted=true for an
			// InterruptedException, and nulls it so the finally block does not free it too. The
			// exception is then rethrown, wrapped with a processName/activityName location.
			if(as400 != null){
				if (e instanceof InterruptedException) {
					interrupted = true;
				}
				as400factory.destroy(activityLogger, as400, interrupted);
				as400 = null;
			}
			throw factory.getPluginException(e, activityContext.getProcessName() + "/" + activityContext.getActivityName());
		}finally {
			// The list is closed on every path. A close failure is swallowed so it cannot replace
			// the returned items or the original exception.
			if(sfo != null){
				try {
					sfo.close();
				} catch (Exception closeEx) {
					// the list handle is released with the connection
				}
			}
			// Reached with a live connection after success or after the CPF3342 case, and returns
			// that connection to the pool.
			if(as400 != null){
				as400factory.free(activityLogger, as400);
				as400 = null;
			}
		}
	}

	AS400DataQueueHelp help =new AS400DataQueueHelp();
	/**
	 * Null until initInputMessage assigns it; executeCustProgram depends on it.
	 */
	private AS400Factory as400factory;

	

	@Override
	protected void initInputMessage() throws ActivityLifecycleFault {

		// Only the connection factory is set up here; filter values are checked on each call in
		// setListFilters.
		as400factory = AS400ShareResourceFactory.getInstance().getAS400ConnectionFactory(sharedResource, activityLogger);

	}


	@Override
	protected AbstractObject getActivityConfig() {
		return activityConfig;
	}

	private void setListFilters(SpooledFileOpenList splfList, N input) throws IBMiPluginException {
		// Every filter is optional and is applied only when its element or value is present in the
		// input; otherwise that filter is left unset on the list.
		Model<N> model = pcx.getModel();

		N jobNameFilterNode = getNamedNode(input, "JobFilter");
		if (jobNameFilterNode != null) {
			// The three job values are passed to the list as read, without padding.
			String jobNameFilter = getNamedNodeValue(jobNameFilterNode, "JobName");
			String jobUserFilter = getNamedNodeValue(jobNameFilterNode, "JobUser");
			String jobNumFilter = getNamedNodeValue(jobNameFilterNode, "JobNumber");

			splfList.setFilterJobInformation(jobNameFilter, jobUserFilter, jobNumFilter);
		}

		N timerangeFilterNode = getNamedNode(input, "TimeFilter");
		if (timerangeFilterNode != null) {
			Date startTime = getNamedNodeDateTime(timerangeFilterNode, "StartDate");
			Date endTime = getNamedNodeDateTime(timerangeFilterNode, "EndDate");

			splfList.setFilterCreationDate(startTime, endTime);
		}

		N printerDevicesFilterNode = getNamedNode(input, "PrinterDevicesFilter");
		if (printerDevicesFilterNode != null) {

			// Device names are padded to 10 characters. If the element has no children, an empty
			// array is still set as the device filter.
			List<String> printerDevices = new ArrayList<String>();

			Iterable<N> printers = model.getChildElements(printerDevicesFilterNode);
			if (printers != null) {
				for (N printer : printers) {
					printerDevices.add(pad(model.getStringValue(printer), 10));
				}
			}
			splfList.setFilterDevices(printerDevices.toArray(new String[printerDevices.size()]));
		}

		String userData = getNamedNodeValue(input, "UserDataFilter");
		// User data is passed unpadded, while form type is padded to 10. Empty or missing values
		// leave these two filters unset.
		if(userData != null && !userData.isEmpty())
			splfList.setFilterUserData(userData);

		String formType = getNamedNodeValue(input, "FormTypeFilter");
		if(formType != null && !formType.isEmpty())
			splfList.setFilterFormType(pad(formType, 10));


		N outputQueuesNode = getNamedNode(input, "OutputQueuesFilter");
		if (outputQueuesNode != null) {
			List<String> outputQueues = new ArrayList<String>();

			Iterable<N> queues = model.getChildElements(outputQueuesNode);
			if (queues != null) {
				for (N queue : queues) {

					String libraryName = getNamedNodeValue(queue, "LibraryName");
					String objectName = getNamedNodeValue(queue, "ObjectName");

					// Queues missing either name are skipped, and the queue filter is set only if
					// at least one queue remains. *LIBL, in any case, is replaced by %LIBL% before
					// QSYSObjectPathName builds the OUTQ path, and the list receives that path
					// string.
					if (libraryName == null || libraryName.isEmpty() || objectName == null || objectName.isEmpty()){
						continue;
					}
					if (libraryName.equalsIgnoreCase("*LIBL")){
						libraryName = "%LIBL%";
					}
					QSYSObjectPathName objPath = new QSYSObjectPathName(libraryName, objectName, "OUTQ");
					outputQueues.add(objPath.getPath());
				}
				if (outputQueues.size() > 0){
					splfList.setFilterOutputQueues(outputQueues.toArray(new String[outputQueues.size()]));
				}
			}
		}

		N statusFilterNode = getNamedNode(input, "StatusFilter");
		if (statusFilterNode != null) {
			List<String> statuses = new ArrayList<String>();

			Iterable<N> statusIter = model.getChildElements(statusFilterNode);
			if (statusIter != null) {
				for (N statusNode : statusIter) {
					String status = model.getStringValue(statusNode);
					// Statuses are matched against Constants.STATUSES ignoring case. The first
					// invalid one, including an empty value, aborts the call with
					// ERROR_STATUS_INVALID. Valid ones are padded to 10 exactly as written,
					// keeping their case.
					if (!validStatus(status))
						throw new IBMiPluginException(activityContext, Integer.toString(RuntimeMessageBundle.ERROR_STATUS_INVALID.getErrorCode()), RuntimeMessageBundle.ERROR_STATUS_INVALID, status);

					statuses.add(pad(status, 10));
				}
				if (statuses.size() > 0) {
					splfList.setFilterStatuses(statuses.toArray(new String[statuses.size()]));
				}
			}
		}

		N usersFilterNode = getNamedNode(input, "UsersFilter");
		if (usersFilterNode != null) {
			List<String> users = new ArrayList<String>();

			Iterable<N> usersIter = model.getChildElements(usersFilterNode);
			if (usersIter != null) {
				for (N iserNode : usersIter) {
					String user = model.getStringValue(iserNode);
					// Blank user entries are skipped; if none remain, the users filter is not set.
					if (user != null && !user.isEmpty()) {
						users.add(pad(user, 10));
					}
				}
				if (users.size() > 0) {
					splfList.setFilterUsers(users.toArray(new String[users.size()]));
				}
			}
		}
	}

	// Truncates or right-pads with blanks to the given width.
	private String pad(String strArg, int width) {

		// Null and empty become all blanks. For example, pad("PRT01", 10) appends five blanks, and
		// a 12-character value keeps only its first 10 characters.
		if (strArg == null || strArg.isEmpty()) {
			strArg = "";
		}
		if (strArg.length() > width) {

			return strArg.substring(0, width);
		}
		if (strArg.length() == width) {
			return strArg;
		}

		StringBuffer sb = new StringBuffer(strArg);
		for (int j = strArg.length(); j < width; j++) {
			sb.append(' ');
		}
		return sb.toString();
	}

	private boolean validStatus(String status) {
		// Null or empty input is rejected before the list is searched, so blank statuses never
		// match.
		if (status == null || status.isEmpty())
			return false;

		for (String s : Constants.STATUSES) {
			if (s.equalsIgnoreCase(status))
				return true;
		}

		return false;
	}

}
