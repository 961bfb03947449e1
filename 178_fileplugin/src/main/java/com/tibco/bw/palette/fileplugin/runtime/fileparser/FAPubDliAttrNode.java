/*
 * Schema attribute node for a DLI file. It adds a clone typed as this class and a one-line dump of
 * name, attribute type, constant value, position and publish flag, all read through the AttrNode
 * accessors.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileparser;

/**
 * DLI file attribute node
 */
public class FAPubDliAttrNode extends AttrNode {

	public Object clone() {

		FAPubDliAttrNode o = null;

		o = (FAPubDliAttrNode) super.clone();

		return o;
	}


	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("schema attribute infos below: \n");
		sb.append("name[").append(this.getName()).append("] ");
		sb.append("attributeType[").append(this.getAttributeType()).append("] ");
		sb.append("constvalue[").append(this.getConstvalue()).append("] ");
		sb.append("position[").append(this.getPosition()).append("] ");
		sb.append("isPubThisField[").append(this.isPubThisField()).append("] ").append("\n");

		return sb.toString();
	}
}
