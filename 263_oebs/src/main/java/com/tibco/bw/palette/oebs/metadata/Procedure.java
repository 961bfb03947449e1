package com.tibco.bw.palette.oebs.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a PL/SQL procedure or function of a package: its owner, overload, arguments and,
 * for a function, its return argument.
 */
public class Procedure {

	private String packageName;
	private String name;
	private String overload;
	private String owner;
	private List<Argument> argumentList = new ArrayList<Argument>();
	private Argument returnArgument;

	public Procedure() {
	}

	public Procedure(String packageName, String name, String overload, String owner) {
		this.packageName = packageName;
		this.name = name;
		this.overload = overload;
		this.owner = owner;
	}

	/**
	 * The name shown for the procedure: an overloaded one (overload other than empty or 0) carries
	 * its overload after the name, as in "CREATE_ORDER(2)".
	 */
	public String getDisplayName() {
		if (overload == null || overload.length() == 0 || "0".equals(overload)) {
			return name;
		}
		return name + "(" + overload + ")";
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOverload() {
		return overload;
	}

	public void setOverload(String overload) {
		this.overload = overload;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public List<Argument> getArgumentList() {
		return argumentList;
	}

	public void setArgumentList(List<Argument> argumentList) {
		this.argumentList = argumentList;
	}

	public Argument getReturnArgument() {
		return returnArgument;
	}

	public void setReturnArgument(Argument returnArgument) {
		this.returnArgument = returnArgument;
	}
}
