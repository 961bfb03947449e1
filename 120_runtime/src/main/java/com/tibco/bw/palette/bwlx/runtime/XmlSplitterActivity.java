/*
 * Splits an XML source into fragment files and answers with an output element that holds the
 * fragment count and the store location. execute reads the split element name, the fragment
 * criterion, the store directory, an optional name prefix and the source from the input element.
 * The source can be a file path, a job stream resource, or an in-memory output-stream resource. It
 * wraps all of this in a BWLXSplitterInput, builds a BWLXSplitter on the cached thread pool
 * created by init, and runs splitXml. Failures become localized faults after the job's input
 * stream and any stream opened here are closed. destroy asks the splitter last stored by execute
 * to stop and shuts the shared pool down.
 */
package com.tibco.bw.palette.bwlx.runtime;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.XmlSplitter;
import com.tibco.bw.palette.bwlx.runtime.fault.BWLXFragmentNotInitializedException;
import com.tibco.bw.palette.bwlx.runtime.fault.FileNotFoundException;
import com.tibco.bw.palette.bwlx.runtime.fault.FragmentCriteriaException;
import com.tibco.bw.palette.bwlx.runtime.fault.XMLSplitterException;
import com.tibco.bw.palette.bwlx.runtime.primitive.BWLXSplitter;
import com.tibco.bw.palette.bwlx.runtime.primitive.FragmentCriteriaFault;
import com.tibco.bw.palette.bwlx.runtime.primitive.StreamProcessResource;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentCriteria;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXPaletteMessageBundle;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXSplitterInput;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXSplitterOutput;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXUtils;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

/**
 * Synchronous activity that splits an XML source into fragment files and returns the fragment
 * count and store location. The configuration-derived values are read at the start of every
 * execute call.
 */
public class XmlSplitterActivity<N, A> extends SyncActivity<N> {
	/**
	 * Injected activity configuration; execute reads the source kind, criterion name,
	 * directory-creation flag and default criterion value from it on each call.
	 */
	public @Property XmlSplitter activityConfig;
	/**
	 * Created once in init and handed to every splitter built by execute, so all executions share
	 * its threads until destroy shuts it down.
	 */
	ExecutorService threadPool = null;
	/**
	 * Holds only the splitter most recently built by execute, so destroy can reach it; concurrent
	 * executions overwrite it.
	 */
	private BWLXSplitter bigXMLProcessor = null;
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// A cached pool creates threads on demand and reuses idle ones, so the number of splitter
		// tasks is not capped here.
		threadPool = Executors.newCachedThreadPool();
		
	}
	
	/**
	 * Reads the input element t in a fixed order: criterion, store directory, prefix, then source.
	 * The directory is checked before any stream is opened, so a bad location fails without
	 * touching the source file.
	 */
	public N execute(N t, ProcessContext<N> processContext)	throws ActivityFault {
		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		MutableContext<N> mcx = pcx.getMutableContext(); 
		Model<N> model = pcx.getModel();
		// The typed context supplies the atom bridge used later to write the fragment count in
		// canonical lexical form.
		TypedContext<N, A> tc = pcx.getTypedContext(null);
		AtomBridge<A> atomBridge = tc.getAtomBridge();
        
        String inputSource = activityConfig.getInputXmlSource();
        String splitCriteria = activityConfig.getFragmentCriteria();
        boolean createNonExistingDir = activityConfig.isCreateNonExistingDirectories();
        int fragmentCriteriaVal = activityConfig.getFragmentCriteriaValue();
        String splitFileLocation = null;
        String fragmentPreName = null;
        BWLXSplitter bigXMLProcessor = null;
        
        BWLXFragmentCriteria xmlFragmentCriteria = null;
        
    	BWLXSplitterInput xmlProcessorInput = null;
    	 String fileName = null;
    	 FileInputStream fileInputStream = null;

         N splitEle = model.getFirstChildElementByName(t, "", "elementName");
     	 String splitEleName = model.getStringValue(splitEle);
     	 
     	 // Picks the criterion type code: "size of fragment" gives 1 and "# of records" gives 2. A
     	 // null or any other criterion text leaves xmlFragmentCriteria null, and that null is
     	 // passed to the splitter input unchanged.
     	 if (splitCriteria != null) {
     		 if (splitCriteria.equals("size of fragment")) {
     			 int size = 0;
     			 N fragmentSize = model.getFirstChildElementByName(t, "", "fragmentSize");
     			 if (fragmentSize != null) {
     				 String val = model.getStringValue(fragmentSize);
     				 // Non-numeric text is mapped to a splitter fault after the job's input stream is
     				 // closed.
     				 try {
     					 size = Integer.parseInt(val);
     				 } catch (NumberFormatException nfe) {
     					 BWLXUtils.closeInputStream(inputSource, t, processContext, model, activityContext);
     					 Object[] param = new Object[1];
     					 param[0] = nfe.getMessage();
     					 throw new XMLSplitterException(activityContext,
     							 new LocalizedMessage(BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG, param), nfe);
     				 }
     			 }
     			 // fall back to the configured value when the input gives none
     			 if (size == 0) {
     				 size = fragmentCriteriaVal;
     			 }
     			 // Worked example: with the fragmentSize element absent or "0" and a configured
     			 // value of 500, the criteria become (1, 500); "250" gives (1, 250). Negative
     			 // parsed values are not replaced.
     			 xmlFragmentCriteria = new BWLXFragmentCriteria(1, size);
     		 } else if (splitCriteria.equals("# of records")) {
     			 int records = 0;
     			 N noOfRecords = model.getFirstChildElementByName(t, "", "noOfRecords");
     			 if (noOfRecords != null) {
     				 String recordsVal = model.getStringValue(noOfRecords);
     				 // Non-numeric record counts are handled like non-numeric sizes: the job's
     				 // input stream is closed and a generic splitter fault carries the parse
     				 // message.
     				 try {
     					 records = Integer.parseInt(recordsVal);
     				 } catch (NumberFormatException nfe) {
     					 BWLXUtils.closeInputStream(inputSource, t, processContext, model, activityContext);
     					 Object[] param = new Object[1];
     					 param[0] = nfe.getMessage();
     					 throw new XMLSplitterException(activityContext,
     							 new LocalizedMessage(BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG, param), nfe);
     				 }
     			 }
     			 // A missing element or a value of 0 takes the configured default, so with a
     			 // configured 100 the criteria become (2, 100).
     			 if (records == 0) {
     				 records = fragmentCriteriaVal;
     			 }
     			 xmlFragmentCriteria = new BWLXFragmentCriteria(2, records);
     		 }
     	 }

        // The store directory comes from the input element, not from the configuration.
        N fragmentStoreLoc = model.getFirstChildElementByName(t, "", "fragmentStoreLocation");
        splitFileLocation = model.getStringValue(fragmentStoreLoc);
        
        File file = new File(splitFileLocation);
		// mkdirs returns false both on failure and when the directory already exists, so the fault
		// is raised only if the path still does not exist afterwards.
		if (createNonExistingDir){
			
			boolean createParentDirs;
			createParentDirs = file.mkdirs();
			
			if (createParentDirs == false && !file.exists()){
				BWLXUtils.closeInputStream(inputSource, t, processContext, model, activityContext);
				Object[] param = new Object[1];				
				param[0] = splitFileLocation;				
				LocalizedMessage locMsg = 
						new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG
								,param);

				throw new FileNotFoundException(
						activityContext, 
						locMsg,
						splitFileLocation);
			}
		} else{
			// Without directory creation the path must already exist; exists() is also true for a
			// plain file, and that case is not rejected here.
			boolean result = file.exists();
			if (!result) {
				BWLXUtils.closeInputStream(inputSource, t, processContext, model, activityContext);
				Object[] param = new Object[1];				
				param[0] = splitFileLocation;				
				LocalizedMessage locMsg = 
						new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG
								,param);

				throw new FileNotFoundException(
						activityContext, 
						locMsg,
						splitFileLocation);					
			}
		}
		
		// The prefix is optional and stays null when the element is absent.
		N fragment = model.getFirstChildElementByName(t, "", "fragmentPrependName");
        if ( fragment != null ){
        	fragmentPreName = model.getStringValue(fragment);
        }
        
        // Only the three exact source strings are handled; any other value leaves
        // xmlProcessorInput null when the splitter is built.
        if (inputSource.equals("file name")){
        	try {
				
	        	N fileNameVal = model.getFirstChildElementByName(t, "", "fileName");
				fileName = model.getStringValue(fileNameVal);
				// If the path cannot be resolved, the stack trace is printed and the name is used
				// exactly as given.
				try{
					String absoluteFilePath = BWLXUtils.getAbsoluteFilePath(fileName, activityContext);
					fileName = absoluteFilePath;
				}catch(Exception ex){
					ex.printStackTrace();
				}
				
				 fileInputStream = new FileInputStream(fileName);
				
				 xmlProcessorInput = new BWLXSplitterInput(
		        		splitEleName, (InputStream)fileInputStream, xmlFragmentCriteria,splitFileLocation, fragmentPreName);
			} catch (java.io.FileNotFoundException e) {
				 Object[] param = new Object[1];				
				 param[0] = fileName;				
				 LocalizedMessage locMsg = 
						new LocalizedMessage(
								BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG
								,param);
	
				 throw new FileNotFoundException(
						activityContext, 
						locMsg,
						fileName);
			}
		}else if (inputSource.equals("input stream")){
			// The element's text is a claim-check key that looks up a StreamProcessResource among
			// the job resources.
			N instream = model.getFirstChildElementByName(t, "", "inputStream");
			String inStreamClaimCheck = model.getStringValue(instream);
			StreamProcessResource streamResource=(StreamProcessResource)processContext.getJobResource(inStreamClaimCheck);
			// a stream already read to its end is reopened from its backing file
			if (streamResource.isEof()){
				InputStream inStream=null;
				try {
					inStream = new FileInputStream(streamResource.getFileName());
				} catch (java.io.FileNotFoundException e) {
					Object[] param = new Object[1];				
					param[0] = streamResource.getFileName();				
					LocalizedMessage locMsg = 
							new LocalizedMessage(
									BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG
									,param);
		
					throw new FileNotFoundException(
							activityContext, 
							locMsg,
							streamResource.getFileName());
				}
				// The resource's stream is swapped for a fresh one and its EOF flag is cleared, so
				// the splitter reads the file from the start.
				streamResource.setStream(inStream);
				streamResource.setEof(false);
			}
			InputStream inputStream = (InputStream) streamResource.getStream();
			
			xmlProcessorInput = new BWLXSplitterInput(
	        		splitEleName, inputStream, xmlFragmentCriteria,splitFileLocation, fragmentPreName);
		}else if (inputSource.equals("output stream")){
			N outstream = model.getFirstChildElementByName(t, "", "outputStream");
			String inStreamClaimCheck = model.getStringValue(outstream);
			StreamProcessResource streamResource=(StreamProcessResource)processContext.getJobResource(inStreamClaimCheck);
			// A missing resource for the claim check becomes a generic splitter fault whose
			// message names the key.
			if (streamResource == null){
				System.out.println("streamResource is empty for "+ inStreamClaimCheck);
				Object[] param = new Object[1];
				param[0] = "streamResource is empty for "+ inStreamClaimCheck;
				throw new XMLSplitterException(activityContext,
						new LocalizedMessage(BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG, param),
						new IllegalStateException("streamResource is empty for "+ inStreamClaimCheck));
			}
			OutputStream outputStream = (OutputStream) streamResource.getStream();
			InputStream inputStream = null;
			// Only a ByteArrayOutputStream yields readable content, copied out via toByteArray.
			// Any other stream type leaves inputStream null for the splitter input.
			if (outputStream instanceof ByteArrayOutputStream){
				inputStream = (InputStream) new ByteArrayInputStream(((ByteArrayOutputStream) outputStream).toByteArray());
			}

			xmlProcessorInput = new BWLXSplitterInput(
	        		splitEleName, inputStream, xmlFragmentCriteria,splitFileLocation, fragmentPreName);
		}

        try {
			// A busy-wait time of 0 is passed to every splitter this activity builds.
			int threadPoolBusyWaitTime=0;
			// The constructor can throw stream, factory and I/O errors. Each catch below closes
			// the job's input stream and the file stream opened here before throwing a generic
			// splitter fault.
			bigXMLProcessor = new BWLXSplitter(xmlProcessorInput, threadPool, threadPoolBusyWaitTime);
			// The local variable shadows the field, so it is copied into the field here for
			// destroy to reach.
			this.bigXMLProcessor = bigXMLProcessor;
        
        
	    } catch (javax.xml.stream.FactoryConfigurationError e) {
			BWLXUtils.closeInputStream(inputSource, t, processContext, model, activityContext);
	        closeFileInputStream(fileInputStream);
			Object[] param = new Object[1];				
			param[0] = e.getMessage();				
			LocalizedMessage locMsg = 
					new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG
							,param);
	
			throw new XMLSplitterException(
					activityContext, 
					locMsg, e);
	    } catch (javax.xml.stream.XMLStreamException e) {
	    	BWLXUtils.closeInputStream(inputSource, t, processContext, model, activityContext);
	        closeFileInputStream(fileInputStream);
			Object[] param = new Object[1];				
			param[0] = e.getMessage();				
			LocalizedMessage locMsg = 
					new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG
							,param);

			throw new XMLSplitterException(
					activityContext, 
					locMsg, e);
	    } catch (java.io.IOException e) {
	    	BWLXUtils.closeInputStream(inputSource, t, processContext, model, activityContext);
	    	closeFileInputStream(fileInputStream);
	    	Object[] param = new Object[1];				
			param[0] = e.getMessage();				
			LocalizedMessage locMsg = 
					new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG
							,param);

			throw new XMLSplitterException(
					activityContext, 
					locMsg, e);        
	    } catch (Exception e){
	    	BWLXUtils.closeInputStream(inputSource, t, processContext, model, activityContext);
	    	closeFileInputStream(fileInputStream);
	    	Object[] param = new Object[1];				
			param[0] = e.getMessage();				
			LocalizedMessage locMsg = 
					new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG
							,param);

			throw new XMLSplitterException(
					activityContext, 
					locMsg, e);
	    }
        BWLXSplitterOutput splitterOutput;
		  
		try{
        	// splitXml writes the fragments and returns the count and store location used to build
        	// the output.
        	splitterOutput = bigXMLProcessor.splitXml();
        	N returnDoc = null;
        	
        	MutableModel<N> mutableModel = mcx.getModel();
    		// A single-element document is built. The finally closes the element and the document
    		// even if startElement throws, leaving the builder's node list complete.
    		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
    		builder.startDocument(null, "xml");
    		// The output element takes the namespace of the activity's declared output type, so it
    		// matches the output schema.
    		String namespace = this.activityContext.getActivityOutputType().getTargetNamespace();
			try
    		{
    			builder.startElement(namespace, "XMLSplitterActivityOutput", "");
    		}
    		finally
    		{
    			builder.endElement();
    			builder.endDocument();
    			
    		}
    		// The first built node is the document, and its first child is the
    		// XMLSplitterActivityOutput element that receives the two children.
    		returnDoc = builder.getNodes().get(0);
    		N outputNode = mutableModel.getFirstChild(returnDoc);
    		
    		
    		NodeFactory<N> factory = mutableModel.getFactory(returnDoc);
    		// Both child elements are created with an empty namespace, so they are unqualified
    		// under the output element.
    		N totalNoFragments = factory.createElement("", "totalFragments", "");
    		// The fragment count goes through an int atom and its canonical form, so a count of 12
    		// becomes the text "12".
    		A atom = atomBridge.createInt(splitterOutput.getTotalFragments());
    		N valueNode = factory.createText(atomBridge.getC14NForm(atom));
    		mutableModel.appendChild(totalNoFragments, valueNode);
    		
    		mutableModel.appendChild(outputNode, totalNoFragments);
    		
    		N fileStoreloc = factory.createElement("", "fragmentStoreLocation", "");
    		N value = factory.createText(splitterOutput.getFragmentStore());
    		mutableModel.appendChild(fileStoreloc, value);
    		mutableModel.appendChild(outputNode, fileStoreloc);
    		
    		
    		return outputNode;
        }catch (java.io.FileNotFoundException e) {
			Object[] param = new Object[1];				
			param[0] = fileName;				
			LocalizedMessage locMsg = 
					new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_FILE_NOT_FOUND_MSG
							,param);

			throw new FileNotFoundException(
					activityContext, 
					locMsg,
					fileName);
		} catch (javax.xml.stream.XMLStreamException e) {
			Object[] param = new Object[1];				
			param[0] = e.getMessage();				
			LocalizedMessage locMsg = 
					new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG
							,param);

			throw new XMLSplitterException(
					activityContext, 
					locMsg, e);
	    } catch (BWLXFragmentNotInitializedException e) {
			Object[] param = new Object[1];				
			param[0] = e.getMessage();				
			LocalizedMessage locMsg = 
					new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG
							,param);

			throw new XMLSplitterException(
					activityContext, 
					locMsg, e);
		} catch (FragmentCriteriaFault e) {
			Object[] param = new Object[2];				
			param[0] = e.getMessage();				
			param[1] = e.getExcessSplitelement();
			LocalizedMessage locMsg = 
					new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG
							,param);

			throw new FragmentCriteriaException(
					activityContext, 
					locMsg, e.getExcessSplitelement());							
	    } catch (Exception e) {
			Object[] param = new Object[1];				
			param[0] = e.getMessage();				
			LocalizedMessage locMsg = 
					new LocalizedMessage(
							BWLXPaletteMessageBundle.EX_SPLITTER_GENERIC_MSG
							,param);

			throw new XMLSplitterException(
					activityContext, 
					locMsg, e);
	    } finally {
	    	BWLXUtils.closeInputStream(inputSource, t, processContext, model, activityContext);
	    	closeFileInputStream(fileInputStream);
	    	try {
				bigXMLProcessor.release();
			} catch (javax.xml.stream.XMLStreamException e) {
			}
	    }
		
		
		
	}
	
	/**
	 * Only the "file name" source opens its own stream; stream sources belong to the job resource
	 * and are closed through BWLXUtils. A null stream is skipped. Setting the
	 * parameter to null does not affect the caller's variable.
	 */
	private void closeFileInputStream(FileInputStream fileInputStream) {
		// Close errors are swallowed, so this cleanup never throws over the fault or result
		// already in progress.
		if (fileInputStream != null) {
			try {
				fileInputStream.close();
				fileInputStream = null;
			} catch (Exception ex) {

			}
		}

	}

	
	/**
	 * Only the splitter stored last in the field gets the stop flag. shutdown lets submitted pool
	 * tasks finish but accepts no new ones, and any exception here is ignored.
	 */
	public void destroy() {
		 try {
			 if (bigXMLProcessor != null) {
				 bigXMLProcessor.setStopSplitter(true);
			 }
			 if(threadPool != null){
				 threadPool.shutdown();
			 }
	        } catch (Exception e) {
	        }
	}

}
