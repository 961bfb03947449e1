package com.tibco.bw.palette.cics.client;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.genxdm.ProcessingContext;

/**
 * Request/Response data structures 
 */
public class RequestResponse<N> {

	byte[] inputCommarea = null;					// Input Commarea for request
	byte[] outputCommarea = null;					// Output Commarea response
	ArrayList<Container> inputContainers;			// Input Container data for request
	ArrayList<Container> outputContainers;			// Output Container for response
	private String channelName;						// Name of channel if inputContainers non-null, otherwise null
	private List<String> timings = null;			// Accumulate Timings from Remote Host
	private long responseTimeMillisecs = 0;			// Response time in milliseconds
	private String controllerID;
	ProcessingContext<N> pcx;
	
	//Commarea constructor
	public RequestResponse(byte[] commarea,String controllerID,ProcessingContext<N> pcx) {

		inputCommarea = commarea;
		inputContainers = null;
		outputContainers = null;
		this.controllerID = controllerID;
		this.pcx = pcx;
	}

	//Container constructor
	public RequestResponse(String channelName,String controllerID, ProcessingContext<N> pcx) {
		this.channelName = channelName;
		inputContainers = new ArrayList<Container>();
		outputContainers = new ArrayList<Container>();
		this.controllerID = controllerID;
		this.pcx = pcx;
	}

	// Answer whether this instance is Commarea type
	public boolean isCommareaRequest() {
		if(inputCommarea != null)
			return true;
		return false;
	}

	public ProcessingContext<N> getPcx() {
		return pcx;
	}

	//Getters and Setter
	public byte[] getInputCommarea() {return inputCommarea;}
	public byte[] getOutputCommarea() {return outputCommarea;}
	public void setOutputCommarea(byte[] outarea) { outputCommarea= outarea; }
	public String getControllerID() {return controllerID;}
	public int getInputSize() {
		if(inputContainers == null)
			return 0;
		return inputContainers.size();
	}
	public int getOutputSize() {
		if(outputContainers == null)
			return 0;
		return outputContainers.size();
	}
	public ArrayList<Container> getInputContainers() {
		if(inputContainers != null)
			return inputContainers;		
		return null;
	}
	public ArrayList<Container> getOutputContainers() {
		if (outputContainers != null)
			return outputContainers;
		return null;
	}
	// Add input container; names longer than 16 characters are truncated
	public void addInputContainer(String name, byte[] contents,boolean inputOnly) {
		inputContainers.add(new Container(name,contents,inputOnly));
	}

	// Add output container
	public void addOutputContainer(String name, byte[] contents) {
		outputContainers.add(new Container(name,contents));
	}

	// Naming for Container Channel
	public String getChannelName() {return channelName;}
	public void setChannelName(String channelName){
				this.channelName = channelName;
	}

	/* 
	 * Group together host timing statistics
	 */
	public void addTimingRec(String timingRec) {
		if(timings == null )
			timings = new ArrayList<String>();
		timings.add(timingRec); 
	}

	public void setTimings(List<String> timingList) {
		if(timings != null ) {
			ListIterator<String> li = timingList.listIterator();
			while(li.hasNext())
				timings.add(li.next());
		} 
		else
			timings = timingList;
	}
	/**
	 * Gets timing statistics as a newline delimited String 
	 * @return String including statistics if any, null otherwise
	 */
	public String getTimings() {
		if( timings == null) return null;
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<timings.size();i++)
			sb.append(timings.get(i) + "\n");
		return sb.toString();
	}

	public String [] getTimingsArray() {
		if( timings == null) return null;
		return timings.toArray(new String[0]);
	}

	public class Container {
		private String name;
		private byte[] contents;
		private boolean inputonly = false;


		public Container(String name, byte[] contents,boolean inputOnly) {
			if (name != null && name.length() > 16)
				this.name = name.substring(0, 16);
			else this.name = name;
			this.contents = contents;
			inputonly=inputOnly;
			}

		public Container(String name, byte[] contents){
			this.name = name;
			this.contents = contents;
		}

		public String getName(){ return name;}
		public byte[] getContents(){ return contents;}

		public boolean isInputonly() {
			return inputonly;
		}
	}

	/** 
	 * Records the host response time in milliseconds.
	 */
	public void setResponseTimeMillisecs(long responseTime) {
		this.responseTimeMillisecs = responseTime;
	}
	public long getResponseTimeMillisecs() {
		return this.responseTimeMillisecs;
	}
	
}
