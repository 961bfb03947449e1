/*
 * Splits a large XML input into fragments inside a loop group and returns one fragment per call.
 * execute loads its configuration into fields, then either reuses a fragment processor kept as a
 * job resource under the process name joined to the activity name, or builds one with
 * initFragmentProcessor. The input can be a file, a held stream resource, a TCP socket or a
 * buffered output stream. createOutput turns the fragment into the output element, then keeps the
 * processor and recovery data for the next iteration if more fragments remain, or releases them
 * and closes the input. Most failure paths close the input and rethrow as an activity fault.
 */
package com.tibco.bw.palette.bwlx.runtime;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.GetFragment;
import com.tibco.bw.palette.bwlx.runtime.fault.BWLXFragmentNotInitializedException;
import com.tibco.bw.palette.bwlx.runtime.fault.FragmentCriteriaException;
import com.tibco.bw.palette.bwlx.runtime.fault.GetFragmentException;
import com.tibco.bw.palette.bwlx.runtime.primitive.BWLXFragmentProcessor;
import com.tibco.bw.palette.bwlx.runtime.primitive.FragmentCriteriaFault;
import com.tibco.bw.palette.bwlx.runtime.primitive.GetFragmentProcessResource;
import com.tibco.bw.palette.bwlx.runtime.primitive.StreamProcessResource;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentCriteria;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentInput;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentOutput;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentRecoveryData;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXPaletteMessageBundle;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.genxdm.extras.io.xml.XmlStreamEncodingDetector;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.XdmMarshalException;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.xml.sax.InputSource;

/**
 * A single instance can serve many iterations. The per-iteration cursor lives in job and process
 * resources, not in this object.
 */
public class GetFragmentActivity<N, A> extends SyncActivity<N> {

	/**
	 * The fields below are reloaded from activityConfig at the start of each execute.
	 * initFragmentProcessor and createOutput read them, so they must only be called after execute
	 * has set them.
	 */
	private String inputSource = null;
	private String outputSource = null;
	private String splitCriteria = null;
	private int fragmentCriteriaVal = 0;
	/**
	 * Set by initFragmentProcessor to the resolved file path, or to the stream resource's file
	 * name. The file-not-found faults report it.
	 */
	private String fileName = null;
	private boolean liveStream = false;
	/**
	 * Milliseconds to sleep between live-stream reopen attempts; a value of zero or less becomes
	 * 10000. tcpReadTimeout is the socket read timeout instead.
	 */
	private int timeout = 0;
	private int tcpReadTimeout = 0;
	private int liveStreamRetryCount = 0;
	/**
	 * Process name and activity name joined with no separator, for example "P" + "Split" gives
	 * "PSplit". Used as the job-resource key for the stored processor and as the base of the
	 * recovery key.
	 */
	private String invocationCallName = null;

	@Property
	public GetFragment activityConfig;
	/**
	 * Per-thread parser cache read by getHandler.
	 */
	private ThreadLocal<DocumentHandler<N>> handler = new ThreadLocal<DocumentHandler<N>>();

	@Override
	public N execute(N activityInput, ProcessContext<N> processContext) throws ActivityFault {

		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		MutableContext<N> mcx = pcx.getMutableContext();
		Model<N> model = pcx.getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		TypedModel<N, A> typeModel = tc.getModel();
		AtomBridge<A> atomBridge = tc.getAtomBridge();

		N data = activityInput;

		inputSource = activityConfig.getInputXmlSource();
		outputSource = activityConfig.getOutputSource();
		splitCriteria = activityConfig.getFragmentCriteria();
		fragmentCriteriaVal = activityConfig.getFragmentCriteriaValue();
		liveStream = activityConfig.isDynamicInputSource();
		timeout = activityConfig.getReadTimeout();
		tcpReadTimeout = activityConfig.getTimeout();
		// A retry count of zero or less is raised to 1, so the live-stream loop below always
		// allows at least one reopen attempt.
		liveStreamRetryCount = activityConfig.getRetryCount();
		if (liveStreamRetryCount <= 0) {
			liveStreamRetryCount = 1;
		}

		// The fragment cursor is carried across loop iterations, so running outside a loop is
		// rejected before any input is opened.
		boolean validGroup = activityContext.isWithinLoop();
		if (validGroup == false) {
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.EX_GET_FRAGMENT_LOOPGROUP_MSG);
			throw new GetFragmentException(activityContext, locMsg);
		}
		BWLXFragmentProcessor xmlFragmentProcessor = null;
		invocationCallName = new StringBuilder().append(processContext.getProcessName())
				.append(activityContext.getActivityName()).toString();
		

		// A stored resource means an earlier iteration of this job left fragments unread. Its
		// processor is reused so reading continues where it stopped rather than reopening the
		// input.
		GetFragmentProcessResource fragmentProcessResource = (GetFragmentProcessResource) processContext
				.getJobResource(invocationCallName);

		if (fragmentProcessResource != null) {
			xmlFragmentProcessor = fragmentProcessResource.getGetXMLFragmentProcessor();
		} else {
			try {
				xmlFragmentProcessor = initFragmentProcessor(typeModel, atomBridge, processContext, data, model);

			} catch (FileNotFoundException e) {
				Object[] param = new Object[1];
				param[0] = fileName;
				LocalizedMessage locMsg = new LocalizedMessage(
						BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG, param);
				throw new com.tibco.bw.palette.bwlx.runtime.fault.FileNotFoundException(activityContext, locMsg,
						fileName);
			} catch (GetFragmentException ex) {

				throw ex;
			} catch (Exception e) {
				BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
				this.closeFileInputStream(xmlFragmentProcessor);
				Object[] param = new Object[1];
				param[0] = e.getMessage();
				LocalizedMessage locMsg = new LocalizedMessage(
						BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
				throw new GetFragmentException(activityContext, locMsg, e);
			}
		}

		boolean hasMoreFragments = false;
		try {
			hasMoreFragments = xmlFragmentProcessor.hasNext();
		} catch (Exception e) {
			BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
			this.closeFileInputStream(xmlFragmentProcessor);
			Object[] param = new Object[1];
			param[0] = e.getMessage();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
			throw new GetFragmentException(activityContext, locMsg, e);
		}
		// The end of input is reported as a fault carrying the split element name from the input,
		// not as an empty output. The loop is expected to end on this fault or on the endOfFile
		// flag.
		if (hasMoreFragments == false) {
			BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
			this.closeFileInputStream(xmlFragmentProcessor);
			Object[] param = new Object[2];
			param[0] = "No more records to read for Element Name:";
			N splitEle = model.getFirstChildElementByName(activityInput, "", "elementName");
			String splitElementName = model.getStringValue(splitEle);
			param[1] = splitElementName;
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
			throw new GetFragmentException(activityContext, locMsg);
		}

		BWLXFragmentOutput fragment = null;
		try {
			fragment = xmlFragmentProcessor.getFragment();
		} catch (XMLStreamException e) {
			// Only a live (dynamic) source retries on an "Unexpected EOF" parse error, as the
			// writer may still be appending. Any other stream error, or a non-live source, faults
			// at once.
			if (e.getMessage().contains("Unexpected EOF") && liveStream == true) {
				int count = 0;
				// Each attempt sleeps, closes the old file stream, rebuilds the processor from the
				// same input, and retries getFragment. With a retry count of 3 and a timeout of 0,
				// it waits 10000 ms before each of up to 3 attempts, then faults on the third
				// failure.
				while (true) {
					if (timeout <= 0) {
						timeout = 10000;
					}
					try {
						Thread.sleep(timeout);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					try {
						this.closeFileInputStream(xmlFragmentProcessor);
						xmlFragmentProcessor = initFragmentProcessor(typeModel, atomBridge, processContext, data,
								model);
						fragment = xmlFragmentProcessor.getFragment();
						break;
					} catch (FileNotFoundException e1) {
						Object[] param = new Object[1];
						param[0] = fileName;
						LocalizedMessage locMsg = new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG, param);
						throw new com.tibco.bw.palette.bwlx.runtime.fault.FileNotFoundException(activityContext,
								locMsg, fileName);
					} catch (FactoryConfigurationError e1) {
						BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
						Object[] param = new Object[1];
						param[0] = e1.getMessage();
						LocalizedMessage locMsg = new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
						throw new GetFragmentException(activityContext, locMsg, e1);
					} catch (XMLStreamException e1) {
						count++;
						// The count is compared by equality after the increment, and the raised
						// minimum of 1 means the first failed attempt already ends the loop when
						// the configured count was 1 or less.
						if (count == liveStreamRetryCount) {
							BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
							Object[] param = new Object[1];
							param[0] = e1.getMessage();
							LocalizedMessage locMsg = new LocalizedMessage(
									BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
							throw new GetFragmentException(activityContext, locMsg, e1);
						}

					} catch (BWLXFragmentNotInitializedException e1) {
						BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
						Object[] param = new Object[1];
						param[0] = e1.getMessage();
						LocalizedMessage locMsg = new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
						throw new GetFragmentException(activityContext, locMsg, e1);
					} catch (FragmentCriteriaFault e1) {
						BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
						this.closeFileInputStream(xmlFragmentProcessor);
						Object[] param = new Object[2];
						param[0] = e1.getMessage();
						param[1] = e1.getExcessSplitelement();
						LocalizedMessage locMsg = new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
						throw new FragmentCriteriaException(activityContext, locMsg, e1.getExcessSplitelement());
					} catch (GetFragmentException ex) {
						throw ex;
					} catch (Exception e1) {
						BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
						this.closeFileInputStream(xmlFragmentProcessor);
						Object[] param = new Object[1];
						param[0] = e1.getMessage();
						LocalizedMessage locMsg = new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
						throw new GetFragmentException(activityContext, locMsg, e1);
					}
				}
			} else {
				BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
				this.closeFileInputStream(xmlFragmentProcessor);
				Object[] param = new Object[1];
				param[0] = e.getMessage();
				LocalizedMessage locMsg = new LocalizedMessage(
						BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
				throw new GetFragmentException(activityContext, locMsg, e);
			}
		} catch (BWLXFragmentNotInitializedException e) {
			BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
			this.closeFileInputStream(xmlFragmentProcessor);
			Object[] param = new Object[1];
			param[0] = e.getMessage();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
			throw new GetFragmentException(activityContext, locMsg, e);
		} catch (FragmentCriteriaFault e) {
			if (fragmentProcessResource == null) {
				try {
					if (xmlFragmentProcessor.hasNext()) {
						fragmentProcessResource = new GetFragmentProcessResource(xmlFragmentProcessor);
						processContext.setJobResource(this.invocationCallName, fragmentProcessResource);
					}
				} catch (Exception ex) {
					BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
					this.closeFileInputStream(xmlFragmentProcessor);
					Object[] param = new Object[1];
					param[0] = ex.getMessage();
					LocalizedMessage locMsg = new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
					throw new GetFragmentException(activityContext, locMsg, ex);
				}
			}
			Object[] param = new Object[2];
			param[0] = e.getMessage();
			param[1] = e.getExcessSplitelement();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
			throw new FragmentCriteriaException(activityContext, locMsg, e.getExcessSplitelement());
		} catch (Exception e) {
			BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
			this.closeFileInputStream(xmlFragmentProcessor);
			Object[] param = new Object[1];
			param[0] = e.getMessage();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
			throw new GetFragmentException(activityContext, locMsg, e);
		}
		String key = null;
		// Exactly one of key or bytes is filled, depending on the output type. With a null or
		// unknown output type, both stay null and createOutput adds no content element.
		byte[] bytes = (byte[]) null;
		if (outputSource != null) {
			if (outputSource.equals("output stream")) {
				StreamProcessResource outputStream = null;
				// For "output stream", the fragment's buffer is registered as a stream resource of
				// this job, and only its resource key goes into the output. A later activity can
				// fetch the buffer by that key.
				outputStream = new StreamProcessResource(fragment.getOutputStream(), "outputStream",
						processContext.getProcessInstanceId(), invocationCallName);
				key = outputStream.getProcessResourceKey();
				processContext.setJobResource(key, outputStream);
			} else if (outputSource.equals("xml") || outputSource.equals("binary")) {
				ByteArrayOutputStream outputStream = fragment.getOutputStream();
				// toByteArray copies the fragment's buffer. createOutput decodes this copy as XML
				// text or Base64.
				bytes = outputStream.toByteArray();
			}

		}
		// A stream error from createOutput closes the input and faults; its other declared
		// exceptions are only printed, and the activity then returns null.
		N output = null;
		try {
			output = createOutput(pcx, processContext, mcx, fragment, key, bytes, xmlFragmentProcessor,
					fragmentProcessResource, data);
		} catch (XMLStreamException e) {
			BWLXUtils.closeInputStream(inputSource, data, processContext, model, activityContext);
			this.closeFileInputStream(xmlFragmentProcessor);
			Object[] param = new Object[1];
			param[0] = e.getMessage();
			LocalizedMessage locMsg = new LocalizedMessage(
					BWLXPaletteMessageBundle.EX_GET_FRAGMENT_GENERIC_MSG, param);
			throw new GetFragmentException(activityContext, locMsg, e);
		} catch (BWLXFragmentNotInitializedException e) {
			e.printStackTrace();
		} catch (FragmentCriteriaFault e) {
			e.printStackTrace();
		}

		return output;

	}

	/**
	 * Closes the processor's underlying stream only for file-name sources, since for other sources
	 * the stream belongs to a resource or socket held elsewhere. It decides this from the
	 * configuration, not from the inputSource field. Any error, including a null processor, is
	 * swallowed.
	 */
	private void closeFileInputStream(BWLXFragmentProcessor xmlFragmentProcessor) {
		if (activityConfig.getInputXmlSource().equals("file name")) {
			InputStream inputStream = null;
			try {
				inputStream = xmlFragmentProcessor.getXmlProcessorInput().getXmlInputStream();
				inputStream.close();
				inputStream = null;
			} catch (Exception e) {
				// closing is best effort
			}

		}
	}

	/**
	 * Builds a new processor from the split criterion and the configured input source. The
	 * recovery metadata saved by an earlier iteration lets the processor continue a partly read
	 * input. FileNotFoundException from opening a file propagates to the caller, which maps it to
	 * the file fault.
	 */
	private BWLXFragmentProcessor initFragmentProcessor(TypedModel<N, A> typeModel, AtomBridge<A> atomBridge,
			ProcessContext processContext, N activityInput, Model<N> model)
			throws FactoryConfigurationError, Exception {

		BWLXFragmentCriteria xmlFragmentCriteria = null;
		if (splitCriteria != null) {
			// A nonzero value in the input element overrides the configured value. An absent
			// element or "0" falls back to fragmentCriteriaVal, so an input of "500" gives size
			// 500 and a missing element gives the configured size.
			if (splitCriteria.equals("size of fragment")) {
				int size = 0;
				N fragmentSize = model.getFirstChildElementByName(activityInput, "", "fragmentSize");
				if (fragmentSize != null) {
					String fragmentSizeVal = model.getStringValue(fragmentSize);
					size = Integer.parseInt(fragmentSizeVal);
				}
				if (size == 0) {
					size = fragmentCriteriaVal;
				}
				// Criterion code 1 is built in the size branch and code 2 in the record-count
				// branch. Any other criterion name leaves the criteria null.
				xmlFragmentCriteria = new BWLXFragmentCriteria(1, size);
			} else if (splitCriteria.equals("# of records")) {
				int records = 0;
				N noOfRecords = model.getFirstChildElementByName(activityInput, "", "noOfRecords");
				if (noOfRecords != null) {
					String recordVal = model.getStringValue(noOfRecords);
					records = Integer.parseInt(recordVal);
				}
				if (records == 0) {
					records = this.fragmentCriteriaVal;
				}
				xmlFragmentCriteria = new BWLXFragmentCriteria(2, records);
			}
		}
		BWLXFragmentInput xmlProcessorInput = null;
		BWLXFragmentRecoveryData recoveryMetadata = null;
		InputStream inputStream = null;
		if (inputSource != null) {
			if (inputSource.equals("file name")) {

				N filenameNode = model.getFirstChildElementByName(activityInput, "", "fileName");
				fileName = model.getStringValue(filenameNode);
				try {
					// If the path cannot be resolved, the error is only printed and the name from
					// the input is used as given.
					String absoluteFilePath = BWLXUtils.getAbsoluteFilePath(fileName, activityContext);

					fileName = absoluteFilePath;
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				inputStream = fileName != null ? new FileInputStream(fileName) : null;
			} else if (inputSource.equals("input stream")) {
				N inputStr = model.getFirstChildElementByName(activityInput, "", "inputStream");
				String heldResourceKey = model.getStringValue(inputStr);

				// The input element holds the key of a stream resource in this job. If no resource
				// is found, inputStream stays null.
				StreamProcessResource streamResource = (StreamProcessResource) processContext
						.getJobResource(heldResourceKey);
				if (streamResource != null) {
					// A held stream that an earlier reader drained to EOF is reopened from its
					// file. Its EOF flag is cleared so that later readers see a fresh stream.
					if (streamResource.isEof()) { // stream at EOF: reopen it
						// from its file
						InputStream inStream = null;
						try {
							inStream = new FileInputStream(streamResource.getFileName());
						} catch (FileNotFoundException fnf) {
							Object[] param = new Object[1];
							param[0] = streamResource.getFileName();
							LocalizedMessage locMsg = new LocalizedMessage(
									BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG, param);
							throw new com.tibco.bw.palette.bwlx.runtime.fault.FileNotFoundException(activityContext,
									locMsg, streamResource.getFileName());
						}
						streamResource.setStream(inStream);
						streamResource.setEof(false);
					}

					fileName = streamResource.getFileName();
					inputStream = (InputStream) streamResource.getStream();
				}
			} else if (inputSource.equals("tcp stream")) {
				try {
					N binaryNode = model.getFirstChildElementByName(activityInput, "", "tcpConnection");
					// The tcpConnection element is a base64Binary value whose bytes serve as a
					// lookup key for an already open socket. Its input stream is read directly,
					// with tcpReadTimeout as the socket read timeout, where 0 means no timeout.
					A nodeVal = atomBridge.unwrapAtom(typeModel.getValue(binaryNode));
					byte[] connectionKey = atomBridge.getBase64Binary(nodeVal);
					Socket socket = BWLXUtils.getSocket(connectionKey);
					socket.setSoTimeout(tcpReadTimeout);
					inputStream = socket.getInputStream();

				}catch(Exception ex) {
					throw ex;
				}
			} else if (inputSource.equals("output stream")) {
				 N outputStr = model.getFirstChildElementByName(activityInput, "", "outputStream"); 
				 String inStreamClaimCheck = model.getStringValue(outputStr);
				
				StreamProcessResource streamResource = (StreamProcessResource) processContext
						.getJobResource(inStreamClaimCheck);
				// The output-stream case reads back what another activity wrote into a buffered
				// output stream, through a snapshot copy of its bytes. A stream of any other type
				// leaves inputStream null.
				OutputStream outputStream = (OutputStream) streamResource.getStream();
				if (outputStream instanceof ByteArrayOutputStream) {
					inputStream = new ByteArrayInputStream(((ByteArrayOutputStream) outputStream).toByteArray());
				}
			}

			N splitEle = model.getFirstChildElementByName(activityInput, "", "elementName");
			String splitElementName = model.getStringValue(splitEle);

			// Recovery data is stored under invocationCallName plus "BigXMLRecovery" as a process
			// resource. createOutput writes it and removes it when the input is exhausted.
			recoveryMetadata = (BWLXFragmentRecoveryData) processContext
					.getProcessResource(getRecoveryMetaDataKey(this.invocationCallName));
			xmlProcessorInput = new BWLXFragmentInput(fileName, splitElementName, inputStream, xmlFragmentCriteria);

		}

		BWLXFragmentProcessor xmlFragmentIterator = null;

		xmlFragmentIterator = new BWLXFragmentProcessor(xmlProcessorInput, recoveryMetadata, true);
		return xmlFragmentIterator;
	}

	/**
	 * Builds the GetFragmentActivityOutput element in the activity's output namespace and fills it
	 * according to the output type. It also updates the stored processor and recovery state, and
	 * when no fragments remain it releases them and closes the input. Any error during that update
	 * is rethrown as an XMLStreamException.
	 */
	public N createOutput(ProcessingContext<N> pcx, ProcessContext<N> processContext, MutableContext<N> mcx,
			final BWLXFragmentOutput fragment, String key, byte[] bytes, BWLXFragmentProcessor xmlFragmentProcessor,
			GetFragmentProcessResource fragmentProcessResource, N activityInput)
			throws XMLStreamException, BWLXFragmentNotInitializedException, FragmentCriteriaFault {
		MutableModel<N> model = pcx.getMutableContext().getModel();
		Model<N> modelNew = pcx.getModel();
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
		N returnDoc = null;

		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		builder.startDocument(null, "xml");
		String namespace = this.activityContext.getActivityOutputType().getTargetNamespace();
		try {
			// Create output element
			builder.startElement(namespace, "GetFragmentActivityOutput", "");
			builder.endElement();
		} finally {
			builder.endDocument();
		}

		// The builder produced a single document node. Its first child is the empty output element
		// that all content below is appended to.
		returnDoc = builder.getNodes().get(0);
		N outputNode = model.getFirstChild(returnDoc);

		NodeFactory<N> factory = model.getFactory(returnDoc);
		if (outputSource != null) {
			if (outputSource.equals("output stream")) {
				N fragmentOutStream = factory.createElement("", "fragmentOutputStream", "");
				N valueNode = factory.createText(key);
				model.appendChild(fragmentOutStream, valueNode);
				model.appendChild(outputNode, fragmentOutStream);
			} else if (outputSource.equals("xml")) {
				// The fragment bytes are decoded using the encoding detected from their own
				// content, parsed into a node, and serialized back with that encoding. The
				// resulting markup string is then placed as escaped text inside an xml element,
				// not as a child tree. Each step only prints its error and continues.
				N nodeAnyType = null;
				DocumentHandler<N> parser = this.getHandler(processContext);
				ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
				String encoding = null;

				XmlStreamEncodingDetector encodingDetector = new XmlStreamEncodingDetector(bytes);
				try {
					encoding = encodingDetector.determineEncoding();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				Reader reader = null;
				try {
					reader = new InputStreamReader(byteStream, encoding);
				} catch (UnsupportedEncodingException e1) {

					e1.printStackTrace();
				}
				InputSource is = new InputSource(reader);
				try {
					nodeAnyType = parser.parse(is, null);
				} catch (IOException e) {
					e.printStackTrace();
				}
				N childNode = factory.createElement("", "xml", "");
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

				try {
					parser.write(outputStream, nodeAnyType, encoding);
				} catch (XdmMarshalException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				String xmlNode = null;
				try {
					xmlNode = outputStream.toString(encoding);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				N valueNode = factory.createText(xmlNode);
				model.appendChild(childNode, valueNode);
				model.appendChild(outputNode, childNode);
			} else if (outputSource.equals("binary")) {// Base64
				N childNode = factory.createElement("", "binaryContent", "");
				A atom = atomBridge.createBase64Binary(bytes);
				N valueNode = factory.createText(atomBridge.getC14NForm(atom));
				model.appendChild(childNode, valueNode);
				model.appendChild(outputNode, childNode);
			}
			// The lookahead decides the loop state. If fragments remain, the processor and this
			// fragment's recovery data are stored for the next call. If none remain, both are
			// removed and released, and the input is closed, so a later call with a new input
			// starts fresh.
			try {

				if (xmlFragmentProcessor.hasNext()) {
					fragmentProcessResource = null;
					fragmentProcessResource = new GetFragmentProcessResource(xmlFragmentProcessor);
					processContext.setJobResource(this.invocationCallName, fragmentProcessResource);
					processContext.setProcessResource(getRecoveryMetaDataKey(this.invocationCallName), fragment.getRecoveryMetaData());
				} else {
					fragmentProcessResource = (GetFragmentProcessResource) processContext
							.removeJobResource(this.invocationCallName);
					if (fragmentProcessResource != null) {
						fragmentProcessResource.release(true);
					}
					BWLXFragmentRecoveryData recoveryMetaData = (BWLXFragmentRecoveryData) processContext
							.removeProcessResource(getRecoveryMetaDataKey(invocationCallName));
					if(recoveryMetaData != null){
						recoveryMetaData.release(true);
					}
					BWLXUtils.closeInputStream(inputSource, activityInput, processContext, modelNew,
							activityContext);
					this.closeFileInputStream(xmlFragmentProcessor);
				}
			} catch (Exception e) {
				throw new XMLStreamException(e);
			}
			// endOfFile, and the three counters below, are appended after the content element.
			// Reading them does not depend on the lookahead above.
			N childNode = factory.createElement("", "endOfFile", "");
			A atom = atomBridge.createBoolean(fragment.isEndOfFile());
			N valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(childNode, valueNode);
			model.appendChild(outputNode, childNode);
			N fragmentInfoNode = factory.createElement("", "fragmentInfo", "");
			N fragmentNum = factory.createElement("", "fragmentNumber", "");
			// The fragmentNumber element receives the count of fragments processed so far, taken
			// from getTotalProcessedFragments.
			atom = atomBridge.createInt(fragment.getFragmentData().getTotalProcessedFragments());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(fragmentNum, valueNode);
			model.appendChild(fragmentInfoNode, fragmentNum);
			N fragmentNoOfRec = factory.createElement("", "noOfrecords", "");
			atom = atomBridge.createInt(fragment.getFragmentData().getNoOfXmlRecords());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(fragmentNoOfRec, valueNode);
			model.appendChild(fragmentInfoNode, fragmentNoOfRec);
			N fragmentTotal = factory.createElement("", "totalProcessedFragments", "");
			// Despite its element name, totalProcessedFragments receives the total count of XML
			// records processed, taken from getTotalProcessedXmlRecords.
			atom = atomBridge.createInt(fragment.getFragmentData().getTotalProcessedXmlRecords());
			valueNode = factory.createText(atomBridge.getC14NForm(atom));
			model.appendChild(fragmentTotal, valueNode);
			model.appendChild(fragmentInfoNode, fragmentTotal);
			model.appendChild(outputNode, fragmentInfoNode);
			return outputNode;
		}
		// Reached only with a null output type. It returns the bare output element with no
		// content, no counters and no change to the stored state.
		return outputNode;
	}

	/**
	 * Joins the invocation name and "BigXMLRecovery" with no separator, for example "PSplit" gives
	 * "PSplitBigXMLRecovery".
	 */
	private String getRecoveryMetaDataKey(String fullInvocationName) {

		String recoveryResKey = "BigXMLRecovery";
		return new StringBuilder().append(fullInvocationName).append(recoveryResKey).toString();
	}

	/**
	 * Returns this thread's cached handler, or a new handler from the process's XML context when
	 * the thread has none.
	 */
	private DocumentHandler<N> getHandler(ProcessContext<N> context) {
		DocumentHandler<N> result = this.handler.get();
		if (result == null) {
			result = context.getXMLProcessingContext().newDocumentHandler();
		}
		return result;
	}

}
