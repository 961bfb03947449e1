/*
 * Holds a positional record attribute, adding a start offset and a length to the shared attribute
 * data; start stays -1 and length 0 until set. Cloning relies on AttrNode.clone, which copies
 * these two int fields along with the object.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

public class FAPubPosAttrNode extends AttrNode {

	private int start = -1;
	private int length = 0;

	public Object clone(){
		FAPubPosAttrNode o=null;
		o=(FAPubPosAttrNode)super.clone();
		return o;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("schema attribute infos below: \n");
		sb.append("name[").append(getName()).append("] ");
		sb.append("attributeType[").append(getAttributeType()).append("] ");
		sb.append("position[").append(getPosition()).append("] ");
		//for const
		sb.append("constvalue[").append(getConstvalue()).append("] ");
		//for POS
		sb.append("start[").append(getStart()).append("] ");
		sb.append("length[").append(getLength()).append("] ");
		//for both
		sb.append("isPubThisField[").append(isPubThisField()).append("] ").append("\n");
        
        return sb.toString(); 
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

}
