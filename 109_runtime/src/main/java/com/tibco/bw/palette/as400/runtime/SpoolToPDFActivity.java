/*
 * Reads a spooled file from an IBM i system and turns a range of its pages into a PDF for the
 * activity output. executeCustProgram borrows a connection from the factory set up in
 * initInputMessage. It filters a spooled-file open list by the optional JobInfo and finds the
 * entry matching FileName and FileNumber, returning a SpooledFileObj that holds the file and page
 * range. evalOutput then reads each page as a TIFF image from a page input stream and feeds it to
 * a PDFStreamBuilder configured from activityConfig. It writes FromPage, PagesReturned, TotalPages
 * and the Base64-encoded PDF into the SpooledFileToPDFOut node.
 */
package com.tibco.bw.palette.as400.runtime;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.ObjectDoesNotExistException;
import com.ibm.as400.access.PrintObjectPageInputStream;
import com.ibm.as400.access.PrintParameterList;
import com.ibm.as400.access.SpooledFile;
import com.ibm.as400.access.list.OpenListException;
import com.ibm.as400.access.list.SpooledFileListItem;
import com.ibm.as400.access.list.SpooledFileOpenList;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.SpoolFileToPDF;
import com.tibco.bw.palette.as400.runtime.abstractActivity.AS400AbstractActivity;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;
import com.tibco.bw.palette.as400.runtime.exception.AS400ExceptionFactory;
import com.tibco.bw.palette.as400.runtime.exception.AS400PluginAbstractException;
import com.tibco.bw.palette.as400.runtime.exception.IBMiPluginException;
import com.tibco.bw.palette.as400.runtime.image.tiff.BaselineTIFFImageReader;
import com.tibco.bw.palette.as400.runtime.media.PageOrientationTable;
import com.tibco.bw.palette.as400.runtime.media.PageSizeTable;
import com.tibco.bw.palette.as400.runtime.pdf.PDFStreamBuilder;
import com.tibco.bw.palette.as400.runtime.util.AS400DataQueueHelp;
import com.tibco.bw.palette.as400.runtime.util.AS400Factory;
import com.tibco.bw.palette.as400.runtime.util.AS400ShareResourceFactory;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.util.Enumeration;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * 
 *         This Activity converts a spooled file to PDF.
 */
public class SpoolToPDFActivity<N> extends AS400AbstractActivity<N> {

	/**
	 * Design-time settings: getPDFStreamBuilder reads the media size, orientation and four margins
	 * from here on every execution.
	 */
	@Property
	public SpoolFileToPDF activityConfig;

	/**
	 * Connection settings; initInputMessage turns this into as400factory, which each execution
	 * borrows connections from.
	 */
	@Property(name = "parameter")
	public AS400Resource sharedResource;

	@Override
	protected <N, A> N evalOutput(Object results, N inputData,
			ProcessingContext<N> processContext) throws Exception {
		if (activityLogger.isDebugEnabled()) {
			activityLogger
					.debug(RuntimeMessageBundle.DEBUG_SPOOLFILETOPDF_BEGINGENERATE_OUTPUT);
		}
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		N spoolFilesOutNode = getOutputSchema(processContext,
				"SpooledFileToPDFOut");
		NodeFactory<N> nodeFactory = mutableModel.getFactory(spoolFilesOutNode);
		// A null result skips conversion, so the output node is returned with no children.
		// executeCustProgram returns null on a CPF3342 failure.
		if ((results != null) && (results instanceof SpooledFileObj)) {
			PrintParameterList prtParms = null;
			PrintObjectPageInputStream splfPageStream = null;
			SpooledFile sf = null;
			SpooledFileObj sfo = (SpooledFileObj) results;
			try {
				sf = sfo.getSf();
				PDFStreamBuilder pdfbldr = getPDFStreamBuilder();
				prtParms = getPrintParameterList();
				// The parameters from getPrintParameterList make the stream deliver each page as
				// image bytes that BaselineTIFFImageReader parses.
				splfPageStream = sf.getPageInputStream(prtParms);
				// selectPage positions the stream at the requested first page. If it returns
				// false, the loop never runs and PagesReturned is 0.
				boolean hasMorePages = splfPageStream
						.selectPage(sfo.getFromPage());
				int pagesAdded = 0;
				int pageCount = sfo.getPagesRequested();
				while (hasMorePages) {
					// The bytes available are taken as the size of the current page, so each pass
					// reads one whole page into a fresh buffer.
					byte[] data = new byte[splfPageStream.available()];
					if (splfPageStream.read(data, 0, data.length) != -1) {
						pdfbldr.addImage(new BaselineTIFFImageReader(data));
					}
					pagesAdded++;
					// A positive PagesRequested caps the count; zero or less converts every page
					// to the end. Example: FromPage 3 and PagesRequested 2 add pages 3 and 4, then
					// break before nextPage, so PagesReturned is 2.
					if ((pageCount > 0) && (pagesAdded >= pageCount)) {
						break;
					}
					hasMorePages = splfPageStream.nextPage();
				}
				// TotalPages is the page count of the whole spooled file, not of the range
				// returned.
				int totalPages = splfPageStream.getNumberOfPages();
				byte[] pdfBytes = pdfbldr.getPDFStream();
				addIntToNode(nodeFactory, mutableModel, spoolFilesOutNode,
						"FromPage", sfo.getFromPage());
				addIntToNode(nodeFactory, mutableModel, spoolFilesOutNode,
						"PagesReturned", pagesAdded);
				addIntToNode(nodeFactory, mutableModel, spoolFilesOutNode,
						"TotalPages", totalPages);
				addBinToNode(nodeFactory, mutableModel, spoolFilesOutNode,
						"PDFStream", pdfBytes);
			} finally {
				// The page stream is closed whether reading or PDF building succeeded or threw.
				if (splfPageStream != null) {
					splfPageStream.close();
				}
			}

		}
		if (getActivityLogger().isDebugEnabled()) {
			activityLogger
					.debug(RuntimeMessageBundle.DEBUG_SPOOLFILETOPDF_ENDGENERATE_OUTPUT);
		}
		return spoolFilesOutNode;
	}

	/**
	 * A new builder is made per call, so pages and settings never carry over between executions.
	 * The configured media-size and orientation literals are mapped through the lookup tables.
	 */
	private PDFStreamBuilder getPDFStreamBuilder() throws Exception {
		PDFStreamBuilder pdfBuilder = new PDFStreamBuilder();
		pdfBuilder.setPaperSize(PageSizeTable.getMediaSize(activityConfig
				.getMediaSize()));
		pdfBuilder.setPaperOrientation(PageOrientationTable
				.getOrientationRequested(activityConfig.getOrient()
						.getLiteral()));
		pdfBuilder.setUnitOfMeasureForMargins(activityConfig.getOrient()
				.getLiteral());
		pdfBuilder.setMargins(activityConfig.getMargineTop(),
				activityConfig.getMargineBottom(),
				activityConfig.getMargineLeft(),
				activityConfig.getMargineRight());

		return pdfBuilder;
	}

	private PrintParameterList getPrintParameterList() {
		// Render pages as TIFF G4 images through the workstation customizing object
		PrintParameterList prtParms = new PrintParameterList();
		prtParms.setParameter(-8, "/QSYS.LIB/QWPTIFFG4.WSCST");
		prtParms.setParameter(65, "*WSCSTLETTER");
		prtParms.setParameter(216, "*CONTENT");
		return prtParms;
	}

	/**
	 * Appends an element called name in the tns namespace under node, with the int written as
	 * canonical text. The inherited pcx is cast through ProcessingContext<?> to obtain a typed
	 * context for this method's N.
	 */
	@SuppressWarnings("unchecked")
	private <N, A> void addIntToNode(NodeFactory<N> nodeFactory,
			MutableModel<N> mutableModel, N node, String name, int value) {
		N valueNode = nodeFactory.createElement(tns, name, "ns0");
		TypedContext<N, A> tc = ((ProcessingContext<N>) (ProcessingContext<?>) pcx).getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		mutableModel.appendChild(node, valueNode);
		A atom = atomBridge.createInt(value);
		N intNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(valueNode, intNode);
	}

	/**
	 * Same steps as addIntToNode, but the bytes become canonical Base64 text, so the PDF travels
	 * in the XML output as a string.
	 */
	@SuppressWarnings("unchecked")
	private <N, A> void addBinToNode(NodeFactory<N> nodeFactory,
			MutableModel<N> mutableModel, N node, String name, byte[] value) {
		N valueNode = nodeFactory.createElement(tns, name, "ns0");
		TypedContext<N, A> tc = ((ProcessingContext<N>) (ProcessingContext<?>) pcx).getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		mutableModel.appendChild(node, valueNode);
		A atom = atomBridge.createBase64Binary(value);
		N intNode = nodeFactory.createText(atomBridge.getC14NForm(atom));
		mutableModel.appendChild(valueNode, intNode);
	}

	/**
	 * Relies on initInputMessage having set as400factory. Returns the SpooledFileObj that
	 * evalOutput consumes, or null when the failure message starts with CPF3342.
	 */
	@Override
	protected Object executeCustProgram(List<InputValue> inputList,N input)
			throws AS400PluginAbstractException {
		AS400ExceptionFactory<N> factory = new AS400ExceptionFactory<N>(activityContext);
		AS400 as400 = null;
		SpooledFileOpenList sfo = null;
		boolean interrupted = false, jobNotFound = false;
		try {
			as400 = as400factory.getConnection(activityLogger);
			sfo = new SpooledFileOpenList(as400);
			sfo.setFormat("OSPL0200");
			setSfoOptions(sfo, input);
			SpooledFileObj spooledFile = getSpooledFile(as400, sfo, input);
			return spooledFile;
		} catch (Exception e) {
			// A message starting with CPF3342 marks the job as not found. The activity then
			// returns null instead of faulting, after the connection has been destroyed.
			if (e.getMessage() != null && e.getMessage().startsWith("CPF3342")) {
				jobNotFound = true;
			}
			
			// On failure the connection is destroyed rather than freed, with interrupted passed
			// along for an InterruptedException. Nulling as400 stops the finally block from also
			// freeing it.
			if (as400 != null) {
				if (e instanceof InterruptedException){
					interrupted = true;
				}
					as400factory.destroy(activityLogger, as400, interrupted);

				as400 = null;
			}
			if (jobNotFound ){
				return null;
			}
			throw factory.getPluginException(
					e,activityContext.getProcessName() + "/" + activityContext.getActivityName());
		} finally {
			// as400 is still non-null here only on the success path, so the connection goes back
			// to the factory through free.
			if (as400 != null) {
				as400factory.free(activityLogger, as400);
				as400 = null;
			}
		}
	}

	AS400DataQueueHelp help = new AS400DataQueueHelp();

	/**
	 * Null until initInputMessage runs.
	 */
	private AS400Factory as400factory;

	@Override
	protected void initInputMessage() throws ActivityLifecycleFault {
		// Looks up the connection factory for the shared resource once at initialization; every
		// execution then borrows from it.
		as400factory = AS400ShareResourceFactory.getInstance().getAS400ConnectionFactory(sharedResource, activityLogger);
	}

	@Override
	protected AbstractObject getActivityConfig() {
		return activityConfig;
	}

	/**
	 * Requires a non-empty FileName and a FileNumber of zero or more. If either is missing,
	 * ERROR_INPUT_PARM_NOT_PROVIDED is raised naming that field, before the list is ever opened.
	 */
	private SpooledFileObj getSpooledFile(AS400 as400,
			SpooledFileOpenList splfList, N input) throws IBMiPluginException {
		Enumeration<SpooledFileListItem> jobsEnum = null;
		SpooledFileObj sfo = null;
		SpooledFile sf = null;
		int spooledFileNum = -1;
		String spooledFileName="";

		spooledFileName = getNamedNodeValue(input, "FileName");
		if (spooledFileName != null && !spooledFileName.isEmpty()){
			spooledFileNum = getNamedNodeIntValue(input, "FileNumber");
			if (spooledFileNum < 0) {
				throw new IBMiPluginException(
						activityContext,
						(Integer.toString(RuntimeMessageBundle.ERROR_INPUT_PARM_NOT_PROVIDED
								.getErrorCode())),
						(RuntimeMessageBundle.ERROR_INPUT_PARM_NOT_PROVIDED),
						new Object[] {
							new String[] {"FileNumber" } });

				}
			}else{
				throw new IBMiPluginException(
						activityContext,
						(Integer.toString(RuntimeMessageBundle.ERROR_INPUT_PARM_NOT_PROVIDED
								.getErrorCode())),
						(RuntimeMessageBundle.ERROR_INPUT_PARM_NOT_PROVIDED),
						new Object[] {
							new String[] {"FileName" } });
			}
		try {
			splfList.open();
			jobsEnum = splfList.getItems();
			StringBuffer list = new StringBuffer();
			SpooledFileListItem job = null;
			// Stops at the first entry whose name and number both match. Each other entry is
			// recorded as name:number and job is reset, so job is non-null after the loop only on
			// a match. Example: entries RPT:1 and RPT:2 searched for RPT 2 stop at the second,
			// leaving list as "RPT:1 ".
			while (jobsEnum.hasMoreElements()) {
				job = jobsEnum.nextElement();
				if (job.getName().equals(spooledFileName) && job.getNumber() == spooledFileNum ) {
					break;
				} else {
					list.append(job.getName() + ":" + job.getNumber() + " ");
					job = null;
				}
			}
			// An empty list, or one with no match, produces a not-found error whose text lists
			// every name:number that was seen.
			if (job == null) {
				throw new IBMiPluginException(
						activityContext,
						(Integer.toString(RuntimeMessageBundle.ERROR_JOBNOTFOUND_EXCEPTION
								.getErrorCode())),
						(RuntimeMessageBundle.ERROR_JOBNOTFOUND_EXCEPTION),
						new Object[] {
								new String[] { "Job not found in list"+ list.toString() } });
			}else{
				// The page range is read only after a match and is passed unchanged to
				// SpooledFileObj.
				int fromPage = getNamedNodeIntValue(input, "FromPage");
				int pagesRequested = getNamedNodeIntValue(input,
						"PagesRequested");
				// The spooled file is addressed by name and number plus the job of the matched
				// list entry.
				sf = new SpooledFile(as400, spooledFileName,
						spooledFileNum, job.getJobName(),
						job.getJobUser(),
						job.getJobNumber());
				sfo = new SpooledFileObj(sf, fromPage, pagesRequested);
			}
		} catch (OpenListException ole) {
			throw new IBMiPluginException(
					activityContext,
					ole,
					(Integer.toString(RuntimeMessageBundle.ERROR_JOBNOTFOUND_EXCEPTION
							.getErrorCode())),
					(RuntimeMessageBundle.ERROR_JOBNOTFOUND_EXCEPTION),
					new Object[] { new String[] { ole.getLocalizedMessage() } });
		} catch (ObjectDoesNotExistException odne) {
			throw new IBMiPluginException(
					activityContext,
					odne,
					(Integer.toString(RuntimeMessageBundle.ERROR_JOBNOTFOUND_EXCEPTION
							.getErrorCode())),
					(RuntimeMessageBundle.ERROR_JOBNOTFOUND_EXCEPTION),
					new Object[] { new String[] { odne.getLocalizedMessage() } });
		} catch (Exception e) {
			throw new IBMiPluginException(
					activityContext,
					e,
					(Integer.toString(RuntimeMessageBundle.ERROR_SEARCHINGFORJOB_EXCEPTION
							.getErrorCode())),
					(RuntimeMessageBundle.ERROR_SEARCHINGFORJOB_EXCEPTION),
					new Object[] { new String[] { e.getLocalizedMessage() } });

		} finally {
			// The open list is closed on every outcome. A close failure is swallowed so it cannot
			// replace the result or the exception already being thrown.
			try {
				splfList.close();
			} catch (Exception closeEx) {
				// The list handle is released on a best-effort basis.
			}
		}
		return sfo;
	}

	/**
	 * When JobInfo is present, the list is limited to spooled files of that job name, user and
	 * number; without it, no job filter is set here.
	 */
	private void setSfoOptions(SpooledFileOpenList splfList, N input)
			throws IBMiPluginException {
		N jobInfo = getNamedNode(input, "JobInfo");
		if (jobInfo != null) {
			String jobName = getNamedNodeValue(jobInfo, "JobName");
			String jobUser = getNamedNodeValue(jobInfo, "JobUser");
			String jobNumber = getNamedNodeValue(jobInfo, "JobNumber");
			splfList.setFilterJobInformation(jobName, jobUser, jobNumber);
		}
	}

}
