/*
 * Runs one unit test case against a deployed process. It resets the shared CurrentProcess marker
 * and reinitializes the shared test manager, registers assertion evaluators and mock outputs keyed
 * by process URI plus task EMF id, then starts the process and blocks on a latch until the event
 * listener signals completion or failure. Both loaders look up the same process definition,
 * install the module's class loader on the current thread and restore the caller's loader in
 * finally. Loading happens before runProcess because runProcess does not return until the process
 * has ended.
 */
package com.tibco.bw.core.runtime.bw.test.core;

import com.tibco.bw.core.runtime.bw.test.core.dto.BWTestCase;
import com.tibco.bw.core.runtime.bw.test.core.dto.BWTestCaseResult;
import com.tibco.bw.core.runtime.bw.test.core.dto.CurrentProcess;
import com.tibco.bx.api.BxModule;
import com.tibco.bx.api.BxProcessDefinition;
import com.tibco.bx.api.BxSystem;
import com.tibco.bx.core.behaviors.BxAttributes;
import com.tibco.bx.core.behaviors.BxPartSpec;
import com.tibco.expr.core.Expression;
import com.tibco.pvm.api.PmModule;
import com.tibco.pvm.api.PmProcessDefinition;
import com.tibco.pvm.api.PmTask;
import com.tibco.pvm.api.PmWorkUnit;
import com.tibco.pvm.api.session.PmContext;
import com.tibco.pvm.dataexch.bpel.PmxBpelDataEnv;
import com.tibco.pvm.dataexch.bpel.PmxBpelDataEnvManager;
import com.tibco.pvm.dataexch.bpel.expr.PmxBpelExprFactoryManager;
import com.tibco.pvm.dataexch.xml.PmxSerializer;
import com.tibco.tpcl.org.eclipse.emf.OSGiEnabledPackageRegistry;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang.StringUtils;
import org.osgi.framework.Bundle;

/**
 * Based on a testcase definition executes a testcase and reports its results. 
 *
 */
public class BWTestCaseRunner {
	
	private PmContext context;
	/**
	 * Read from the helper's static field when the runner is created, so registerTestManager must
	 * have run first; otherwise the constructor fails on a null system.
	 */
	private BxSystem system = BWUnitTestsHelper.getSystem();
	BWTestCase testcase;
	
	/**
	 * Constructor
	 * @param testcase is a TestCase object
	 */
	public BWTestCaseRunner(BWTestCase testcase) {
		context = system.getContext();
		this.testcase = testcase;
	}
	
	/**
	 * Runs the process and waits for its completion.
	 * @return the test case result
	 * @throws Exception
	 */
	public BWTestCaseResult runTestCase() throws Exception {
		// Reset comes first so the listener matches only events for this module and process and
		// counts down the latch obtained here.
		CurrentProcess.INSTANCE.reset(testcase.getModuleName(), testcase.getProcessName());
		// Clears earlier assertions, mock outputs and part contents and creates a fresh result, so
		// the returned counts cover only this run.
		BWUnitTestsHelper.getUTManager().initialize();
		loadAssertions();
		loadMockOutputData();
		runProcess();
		// Process failures are added by the listener and assertion outcomes by
		// collectAssertionReport while the process runs.
		return BWUnitTestsHelper.getUTManager().getTestResult();
	}
	
	private void runProcess() throws Exception {
		system.getManagementAide().createDirectSubprocess(testcase.getAppName(), 
				testcase.getAppVersion(), 
				testcase.getModuleName(), 
				testcase.getModuleVersion(), 
				testcase.getProcessName(),
				testcase.getXmlInput(),
				true);
		
		// This waits up to bw.unit.processtimeout seconds (default 20) for the listener to count
		// the latch down on COMPLETED or FAULTED. If the wait times out, a TimeoutException is
		// thrown instead of returning the result. A non-numeric property throws
		// NumberFormatException.
		if (!CurrentProcess.INSTANCE.getLatch().await(Integer.parseInt(System.getProperty("bw.unit.processtimeout", "20")), 
				TimeUnit.SECONDS)) {
			throw new TimeoutException("Process " + testcase.getProcessName() + " did not complete within the timeout");
		}
	}
	
	private void loadAssertions() {
		ClassLoader currentClassLoader = Thread.currentThread().getContextClassLoader();
		// Returns null when the module or process is not found, and the next line then fails with
		// a NullPointerException.
		PmProcessDefinition processDefinition = findProcessDefinition( 
				testcase.getProcessName(), 
				testcase.getAppName(), 
				testcase.getAppVersion(), 
				testcase.getModuleName(), 
				testcase.getModuleVersion());
		PmModule module = processDefinition.getModule(context);
		ClassLoader moduleClassLoader = system.getClassLoader(module);
		// The module loader stays installed for every call in the try block; the finally block
		// puts back the caller's loader even when an exception escapes.
		Thread.currentThread().setContextClassLoader(moduleClassLoader);
		try {
			Bundle bundle = system.getBundle( module );
			// The bundle is set as thread-local only when one exists; otherwise any earlier
			// thread-local value is left in place.
			if(bundle != null) {
				OSGiEnabledPackageRegistry.setThreadLocalBundle(bundle);
			}

			for (BWTestCase.Assertion assertion : testcase.getAssertionList()) {
				String location = assertion.getLocation();
				String conditionLanguage = assertion.getLanguage();
				String assertionExpression = assertion.getExpression();
				PmTask pmTask = null;
				// Tasks are fetched again for each assertion; the first task whose XPDL id equals
				// the location is used, and an assertion with no matching task is skipped.
				List<PmTask> tasks = processDefinition.getTasks(context, null);
				
				for (PmTask task : tasks) {
				    if (location.equals(BxAttributes.XPDL_ID.getValue(context, task))) {
				    	pmTask = task;
				    	break;
				    }
				}                
				if (pmTask != null) {
					// For languages other than XSLT10 or XSLT20 this is null, and the null
					// evaluator is still registered under the key.
					Expression evaluator = this.createAssertionEvaluator(conditionLanguage, assertionExpression, pmTask, true);
					// Key format is the process URI, a colon and the task's EMF id, e.g. "u" and
					// "e" give "u:e"; mock outputs use the same format.
					String key = new StringBuilder(String.valueOf(processDefinition.getId().getURI(context)))
	                                       		  	.append(':').append(BxAttributes.EMF_ID.getValue(context, pmTask))
	                                       		  	.toString();	
					BWUnitTestsHelper.getUTManager().addAssertion(key, evaluator);
				}
			}
		}
		finally {
			Thread.currentThread().setContextClassLoader(currentClassLoader);
	    }
	}

	private Expression createAssertionEvaluator(String lang, String text, PmWorkUnit task, boolean extractDocumentElement){
		Expression evaluator = null;
		// Any other language value, including null, yields a null evaluator.
		if( "XSLT10".equals(lang) || "XSLT20".equals(lang) ){
			evaluator = PmxBpelExprFactoryManager.newExpression(context, task, text, true, true, true, false);
		}
		return evaluator;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private <N> void loadMockOutputData() {
		Object mockOutput = null;
		ClassLoader currentClassLoader = Thread.currentThread().getContextClassLoader();
		PmProcessDefinition processDefinition = findProcessDefinition(
				testcase.getProcessName(), 
				testcase.getAppName(), 
				testcase.getAppVersion(), 
				testcase.getModuleName(), 
				testcase.getModuleVersion());
		PmModule module = processDefinition.getModule(context);
		ClassLoader moduleClassLoader = system.getClassLoader(module);
		Thread.currentThread().setContextClassLoader(moduleClassLoader);
		try {
			Bundle bundle = system.getBundle(module);
			if(bundle != null) {
				OSGiEnabledPackageRegistry.setThreadLocalBundle(bundle);
			}
			for (BWTestCase.MockActivity mockActivity : testcase.getMockActivityList()) {
				String location = mockActivity.getLocation();
				PmTask pmTask = null;
				List<PmTask> tasks = processDefinition.getTasks(context, null);
				for (PmTask task : tasks) {
					if (location.equals(BxAttributes.XPDL_ID.getValue(context, task))) {
						pmTask = task;
						break;
					}
				}      
				
				if(pmTask != null) {
					// Lines are joined without separators. An unreadable file throws
					// IllegalStateException.
					String mockOutputString = readXMLFile(mockActivity.getmockOutputFilePath());
					PmxBpelDataEnv dataEnv = PmxBpelDataEnvManager.getDataEnv(context,
							processDefinition.getProcess(context));
					PmxSerializer ser = dataEnv.getDefaultSerializer();
					String key = new StringBuilder(String.valueOf(processDefinition.getId().getURI(context))).append(':')
							.append(BxAttributes.EMF_ID.getValue(context, pmTask)).toString();
					// When the task has FROM_PARTS, each part is handled separately and continue
					// skips the whole-output path below.
					BxPartSpec[] parts = (BxPartSpec[]) BxAttributes.FROM_PARTS.getValue(context, pmTask);
		            if ((parts != null) && (parts.length > 0)) {
		              updateContentAndPartName(context, pmTask, mockOutputString, key, parts, ser);
		              continue;
		            }
					String varName = (String)BxAttributes.OUTPUT_VARIABLE_NAME.getValue(context, pmTask);
					// Takes the text between the first <varName> and the next </varName>, e.g.
					// "<out><a/></out>" with varName out gives "<a/>"; an opening tag with
					// attributes does not match and the result is null.
					String mockOutputValue = StringUtils.substringBetween(mockOutputString, new StringBuilder("<").append(varName).append(">").toString(), new StringBuilder("</").append(varName).append(">").toString());

					try {
						// An IOException stops loading, so no output is registered for this
						// activity.
						mockOutput = (N)ser.deserializeNodeUntyped(mockOutputValue);
					} catch (IOException e) {
						throw new IllegalStateException("Cannot deserialize mock output for " + key, e);
					}
					// Only the document element of the parsed node is stored, and after this
					// isMockActivity returns true for the key.
					BWUnitTestsHelper.getUTManager().addMockOutPut(key, ser.getDocumentElement(mockOutput));
				}
			}
		}
		finally {
			Thread.currentThread().setContextClassLoader(currentClassLoader);
		}
	}

	  /**
	   * Part contents are stored by variable name alone, so a part with the same name from another
	   * activity overwrites the earlier one.
	   */
	  private void updateContentAndPartName(PmContext context, PmTask pmTask, String mockOutputString, String key, BxPartSpec[] parts, PmxSerializer ser)
	  {
	    Object mockOutput = null;
	    for (BxPartSpec part : parts) {
	      String variableName = part.getVariableName();
	      String output = StringUtils.substringBetween(mockOutputString, new StringBuilder("<").append(variableName).append(">").toString(), new StringBuilder("</").append(variableName).append(">").toString());
	      try
	      {
	        // A variable name whose tags are missing from the file passes null here.
	        mockOutput = ser.deserializeNodeUntyped(output);
	      } catch (IOException e) {
	        throw new IllegalStateException("Cannot deserialize mock part " + variableName, e);
	      }
	      BWUnitTestsHelper.getUTManager().addMessagePartContent(variableName, ser.getDocumentElement(mockOutput));
	    }
	    // Registers the key with a null value so isMockActivity reports true while
	    // getMockOutputData returns null, leaving the part contents as the data.
	    BWUnitTestsHelper.getUTManager().addMockOutPut(key, null);
	  }
	
	private String readXMLFile(String xmlFilePath) {
		StringBuilder sb = new StringBuilder();
		String sCurrentLine;
		// FileReader uses the platform default charset, and the reader is closed by
		// try-with-resources on both success and failure.
		try (BufferedReader br = new BufferedReader(new FileReader(xmlFilePath))) {
			while ((sCurrentLine = br.readLine()) != null) {
				sb.append(sCurrentLine);
			}
		} catch (IOException ex) {
			throw new IllegalStateException("Cannot read mock output file " + xmlFilePath, ex);
		}
		return sb.toString();
	}
	
	/**
	 * Returns null when the module for the app and module coordinates is missing or the module has
	 * no process of that name.
	 */
	private PmProcessDefinition findProcessDefinition(String processName, String appName, String appVer, String modName, String modVer) {
        PmProcessDefinition template = null;
        BxModule module = system.getModule(appName, appVer, modName, modVer);
        if (module != null) {
            BxProcessDefinition procDef = module.getProcessDefinition(processName);
            if (procDef != null) {
                template = procDef.getProcessDefinition();
            }
        }
        return template;
    }
}
