/*
 * Defines the XML schema for the input, output and faults of the wait-for-job-completion activity,
 * under its own target namespace. The overridden create methods receive root model groups and only
 * append elements to them. The input takes one or more job ids plus an optional timeout and
 * interval. The output is a repeating Job element whose nested status, profile and userargs
 * groups, and its own plain fields, are all optional strings. Fault types are delegated to an
 * exception schema held outside this class.
 */
package com.tibco.bw.palette.hadoop.design.waitforjobcompletion;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.hadoop.design.HadoopSignature;

import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;

public class WaitForJobCompletionSignature extends HadoopSignature {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/waitforjobcompletion";

	@Override
	protected String getActivityNamespace() {
		return TARGET_NS;
	}

	@SuppressWarnings("restriction")
	@Override
	protected void createActivityInput(XSDModelGroup rootInput, Configuration aConfig) {
		// With a minimum of 1 and a maximum of Integer.MAX_VALUE, the input must carry at least
		// one jobId and may repeat it any number of times.
		XSDUtility.addSimpleTypeElement(rootInput, "jobId", "string", 1, Integer.MAX_VALUE);
		// These are optional (0..1) and typed long in the schema, whereas the model holds the
		// configured timeout and interval as strings.
		XSDUtility.addSimpleTypeElement(rootInput, "timeout", "long", 0, 1);
		XSDUtility.addSimpleTypeElement(rootInput, "interval", "long", 0, 1);

	}


	@Override
	protected void createActivityOutput(XSDModelGroup rootOutPut, Configuration aConfig) {
		// Job repeats 0..unbounded, so an output with no Job is valid. Its children form a
		// sequence, so the order of the add calls below is the required element order inside each
		// Job.
		XSDModelGroup jobGroup = XSDUtility.addAnonymousComplexTypeElement(rootOutPut, "Job", 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		
		// status itself may repeat 0..unbounded within each Job, unlike userargs further down,
		// which is limited to 0..1.
		XSDModelGroup statusGroup = XSDUtility.addAnonymousComplexTypeElement(jobGroup, "status", 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(statusGroup, "startTime", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "username", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "jobID", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "jobACLs", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "schedulingInfo", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "failureInfo", "string", 0, 1);
		// jobId sits beside jobID in the same group. XML names are case-sensitive, so these are
		// two distinct elements, just as State and runState are.
		XSDUtility.addSimpleTypeElement(statusGroup, "jobId", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "jobPriority", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "runState", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "State", "string", 0, 1);
		// jobComplete and the progress fields are declared as strings rather than booleans or
		// numbers, so consumers receive them as text.
		XSDUtility.addSimpleTypeElement(statusGroup, "jobComplete", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "priority", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "jobName", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "mapProgress", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "reduceProgress", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "cleanupProgress", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "setupProgress", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "queue", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "jobFile", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "finishTime", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "historyFile", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "trackingUrl", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "numUsedSlots", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "numReservedSlots", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "usedMem", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "reservedMem", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "neededMem", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "retired", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(statusGroup, "uber", "string", 0, 1);
		
		// profile repeats like status and also declares both jobID and jobId as separate elements.
		XSDModelGroup profileGroup = XSDUtility.addAnonymousComplexTypeElement(jobGroup, "profile", 0, Integer.MAX_VALUE, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(profileGroup, "url", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(profileGroup, "jobID", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(profileGroup, "user", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(profileGroup, "queueName", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(profileGroup, "jobFile", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(profileGroup, "jobName", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(profileGroup, "jobId", "string", 0, 1);

		// These plain fields come after status and profile in the sequence, so in a Job they must
		// follow those nested elements. percentComplete and exitValue stay strings like the rest.
		XSDUtility.addSimpleTypeElement(jobGroup, "id", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(jobGroup, "parentId", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(jobGroup, "percentComplete", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(jobGroup, "exitValue", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(jobGroup, "user", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(jobGroup, "callback", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(jobGroup, "completed", "string", 0, 1);

		// userargs is the only nested group capped at one occurrence per Job.
		XSDModelGroup userArgsGroup = XSDUtility.addAnonymousComplexTypeElement(jobGroup, "userargs", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
		XSDUtility.addSimpleTypeElement(userArgsGroup, "statusdir", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(userArgsGroup, "files", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(userArgsGroup, "define", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(userArgsGroup, "enablelog", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(userArgsGroup, "execute", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(userArgsGroup, "username", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(userArgsGroup, "file", "string", 0, 1);
		XSDUtility.addSimpleTypeElement(userArgsGroup, "callback", "string", 0, 1);
		
	}
	
	@SuppressWarnings("restriction")
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration aConfig) {
		// exceptionSchema is not declared in this class, so it comes from HadoopSignature. This
		// method simply returns its wait-for-complete fault list for the given configuration.
		return exceptionSchema.getWaitForCompleteFaultTypes(aConfig);
	}
}
