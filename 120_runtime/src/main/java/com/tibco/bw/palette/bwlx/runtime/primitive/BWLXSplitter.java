package com.tibco.bw.palette.bwlx.runtime.primitive;

import com.tibco.bw.palette.bwlx.runtime.util.BWLXConstants;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXFragmentOutput;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXSplitterInput;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXSplitterOutput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

/**
 * This is the main class which would be used
 * to split an XML record into fragments 
 * and store them in fragment location.
 *
 */
public class BWLXSplitter extends BWLXFragmentProcessor {
	
	
	/**
	 * Directory that fragment files are written into; the same path is returned in the splitter
	 * output.
	 */
	private String fragmentStore = null;
	private ExecutorService threadPool = null;
	private String fragmentPreName = BWLXConstants.DEFAULT_FRAGMENT_NAME;
	/**
	 * Checked before each fragment is read; once true, splitXml stops after the fragment in
	 * progress.
	 */
	private boolean stopSplitter = false;
	
	/**
     * Constructor object for BWLXSplitter
     *
     * @param 	xmlProcessorInput
     * @throws 	FactoryConfigurationError
     * @throws 	Exception
     */
	public BWLXSplitter(BWLXSplitterInput xmlProcessorInput, ExecutorService threadPool, int threadPoolBusyWaitTime) throws FactoryConfigurationError, Exception {
		super(xmlProcessorInput, null, false);
		this.fragmentStore = xmlProcessorInput.getFragmentStore();
		this.threadPool = threadPool;
		
		// A null or empty prefix keeps the default prefix, DEFAULT_FRAGMENT_NAME.
		if(xmlProcessorInput.getFragmentPreName() != null && !xmlProcessorInput.getFragmentPreName().equals("")){
			this.fragmentPreName = xmlProcessorInput.getFragmentPreName();
		}
		
	}
	
	
	/**
     * Public function to split each XML Record into 
     * XML fragments as per Fragment Input Criteria.
     *
     * @return 	BWLXSplitterOutput
     * @throws 	Exception
     */
	public BWLXSplitterOutput splitXml() throws Exception{
		
		BWLXSplitterOutput splitterOutput = null;
		BWLXFragmentOutput processorOut = null;
		
		
		// Each fragment is handed to the pool for writing, so this loop can finish before all
		// fragment files are on disk.
		while(hasNext() && !isStopSplitter()){
			processorOut = getFragment();
			writeFragmentToDisk(processorOut.getOutputStream());
		}
		
		// processorOut stays null only when no fragment was read, either because none was left or
		// the splitter was already stopped.
		if(processorOut == null){
			throw new Exception("No more records to read for Element Name: "+xmlProcessorInput.getFragmentName());
		}else{
			// The total count is taken from the last fragment read.
			splitterOutput = new BWLXSplitterOutput(fragmentStore, processorOut.getFragmentData().getTotalProcessedFragments());
		}
		return splitterOutput;
		
	}
	
	/**
     * Internal function to write XML Fragment 
     * to disk.
     *
     * @param 	bos
     */
	private void writeFragmentToDisk(ByteArrayOutputStream bos){
		// The name is built here, on the calling thread, so it uses the processed-fragment count
		// as it stands at submission, not when the worker runs.
		Runnable task = new FileWriterWorker(bos, getFragmentFileName());
		threadPool.execute(task);
	}
	
	/**
     * Internal function to generate 
     * the Fragment file name.
     *
     * @return 	String
     */
	public String getFragmentFileName(){
		// With the default prefix and a count of 3, this gives the store path, a separator, then
		// "XMLFragment-3.xml".
		String fragmentFileName = this.fragmentStore+File.separator+this.fragmentPreName+""+recoveryMetaData.getFragmentData().getTotalProcessedFragments()+".xml";
		return fragmentFileName;
	}
	
	public boolean isStopSplitter() {
		return stopSplitter;
	}


	public void setStopSplitter(boolean stopSplitter) {
		this.stopSplitter = stopSplitter;
	}
	
	private class FileWriterWorker implements Runnable{
		
		private ByteArrayOutputStream bos;
		private String fragmentFileName = null;
		
		public FileWriterWorker(ByteArrayOutputStream bos, String fragmentFileName){
			this.bos = bos;
			this.fragmentFileName = fragmentFileName;
		}

		@Override
		public void run() {
			try {
				// Failures here are printed and are not passed back to splitXml.
				OutputStream out = new FileOutputStream(fragmentFileName);
				try {
					out.write(bos.toByteArray());
					bos.close();
				} finally {
					out.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public void release() throws XMLStreamException {
		
		// Closes the underlying fragment processor.
		this.close();
		
	}
	
}
