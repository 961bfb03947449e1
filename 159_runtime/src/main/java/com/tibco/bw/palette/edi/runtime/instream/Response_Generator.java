/*
 * Configures and runs the inherited jNHVInStream response generation step on its own, from a
 * validation result held in a file or in memory, and returns the responses it produces. The
 * constructor must run its steps in order. getInputFileName derives a base name and may rewrite
 * rgConfig.output_dir, then initInRespgen checks the report choices and builds the per-report
 * paths from that name, and only then are the input flags and the procedure set. invok runs the
 * generator and keeps its return code. getRespons then reads each response back, either as an
 * output file path or as an in-memory buffer, depending on output_mode.
 */
package com.tibco.bw.palette.edi.runtime.instream;

import com.foresight.jinstreamapi.jNHVInStream;
import com.tibco.bw.palette.edi.runtime.EDIContants;
import com.tibco.bw.palette.edi.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.edi.runtime.config.responseGeneratorConfig;
import com.tibco.bw.palette.edi.runtime.fault.InstreamFault;
import com.tibco.bw.palette.edi.runtime.fault.ResponseGeneratorFault;
import com.tibco.bw.palette.edi.runtime.help.B2BUtilities;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.File;
import java.util.UUID;

public class Response_Generator<N> extends jNHVInStream {

	private responseGeneratorConfig rgConfig = null;
	private ActivityContext<N> activityContext;
	private ActivityLogger activityLogger;
	/**
	 * Base name shared by getInputFileName and createDSRSOutputFile; it stays empty when no name
	 * could be derived, until memory input gives it a generated one.
	 */
	String inputFileName = "";
	/**
	 * Return code of the last invok; it is 0 until invok runs.
	 */
	int retCode = 0;

	public Response_Generator(ActivityContext<N> activityContext, ActivityLogger activityLogger, responseGeneratorConfig rgConfig) throws ActivityFault {
		super.init();
		this.rgConfig = rgConfig;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
		getInputFileName();
		initInRespgen();
		this.logRespGen();

		// In file mode the validation result string is used as a path; otherwise its text is
		// passed as bytes.
		if (this.rgConfig.input_mode == EDIContants.IOMODE.BYFILE) {
			super.flag = super.INPUTBYFILE | super.OUTPUTBYFILE;
			super.instreamResult = this.rgConfig.validation_result;
		} else {
			super.flag = super.INPUTBYMEMORY | super.OUTPUTBYMEMORY;
			super.instreamResultBufbyteArray = this.rgConfig.validation_result.getBytes();
		}
		if (this.rgConfig.output_mode == EDIContants.IOMODE.BYFILE) {
			super.respGenOutputFlag = super.OUTPUTBYFILE;
		} else {
			super.respGenOutputFlag = super.OUTPUTBYMEMORY;
		}
		super.HVINSTREAM_PROCEDURE = super.RESPGEN_ONLY;
	}

	public int invok() throws ActivityFault {
		long now = System.currentTimeMillis();
		// The thread's context class loader is replaced before the generator runs, and it is not
		// restored afterwards.
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		retCode = super.fsRespGen();
		if (activityLogger.isDebugEnabled()) {
			long now2 = System.currentTimeMillis();
			long dur = now2 - now;
			// Integer division: 2500 ms is logged as "2 seconds (2500 milliseconds)".
			long sec = dur / 1000;
			String pmsg = "RespGen Elapsed Time " + sec + " seconds (" + dur + " milliseconds) ";
			activityLogger.debug(RuntimeMessageBundle.INFO_RESPGEN_RUNTIME,
					new String[] { pmsg, Integer.toString(retCode) });
		}
		return retCode;
	}

	public int getReturnCode() {
		return retCode;
	}

	private void initInRespgen() throws ActivityFault {

		// File output checks the combination first: 997 and 999 together fail with 502004, and a
		// control report with any other report fails with 503005; both checks run before the
		// missing-directory check (502002).
		if (rgConfig.output_mode == EDIContants.IOMODE.BYFILE) {
			if ((rgConfig.generate_997 == true) && (rgConfig.generate_999 == true)) {
				throw new InstreamFault(activityContext, 502004,
						RuntimeMessageBundle.ERROR_RESPGEN_CONFIGERROR_999997, new String[] {""});
			}
			if ((rgConfig.generate_Control == true)
					&& ((rgConfig.generate_997 == true) || (rgConfig.generate_999 == true)
							|| (rgConfig.generate_824 == true) || (rgConfig.generate_277 == true)
							|| (rgConfig.generate_TA1 == true) || (rgConfig.generate_report == true))) {
				throw new InstreamFault(activityContext, 503005,
						RuntimeMessageBundle.ERROR_RESPGEN_CONFIGERROR_CONTROL, new String[] {""});
			}
			if ((rgConfig.output_dir == null) || (rgConfig.output_dir.length() == 0)) {
				throw new ResponseGeneratorFault(activityContext, 502002,
						RuntimeMessageBundle.ERROR_RESPGEN_ERROR_MISSING_OUTDIR, new String[] {""});
			}
			// Each enabled report gets output_dir + base name + suffix; for example, output_dir
			// "/out/order.edi" becomes "/out/" with base "order", which yields
			// "/out/order_997.txt".
			if (rgConfig.generate_824 == true) {
				super.RG_Rep824 = createDSRSOutputFile(rgConfig.output_dir, "_824.txt");
			}
			if (rgConfig.generate_277 == true) {
				super.RG_Rep277 = createDSRSOutputFile(rgConfig.output_dir, "_277.txt");
			}
			if (rgConfig.generate_997 == true) {
				super.RG_Rep997 = createDSRSOutputFile(rgConfig.output_dir, "_997.txt");
			}
			if (rgConfig.generate_999 == true) {
				super.RG_Rep999 = createDSRSOutputFile(rgConfig.output_dir, "_999.txt");
			}
			if (rgConfig.generate_TA1 == true) {
				super.RG_TA1 = createDSRSOutputFile(rgConfig.output_dir, "_TA1.txt");
			}
			if (rgConfig.generate_report == true) {
				super.RG_repText = createDSRSOutputFile(rgConfig.output_dir, "_report.txt");
				super.RG_Reptemp = rgConfig.report_template;
			}
			if (rgConfig.generate_Control == true) {
				super.RG_Contrl = createDSRSOutputFile(rgConfig.output_dir, "_control.txt");
			}
			super.respGenOutputFlag = super.OUTPUTBYFILE;
		} else {
			super.fs999Report = rgConfig.generate_999;
			super.fs997Report = rgConfig.generate_997;
			super.fs824Report = rgConfig.generate_824;
			super.fs277Report = rgConfig.generate_277;
			super.fsTA1Report = rgConfig.generate_TA1;
			super.fsContrlReport = rgConfig.generate_Control;
			super.fsTextReport = rgConfig.generate_report;
			if (rgConfig.generate_report == true) {
				super.RG_Reptemp = rgConfig.report_template;
			}
			super.respGenOutputFlag = super.OUTPUTBYMEMORY;
		}

		super.RG_Options = rgConfig.rg_parameters;

		if (rgConfig.rg_profile != null) {
			String temp = rgConfig.rg_profile;
			temp.length();
		}
		// An empty TPA file name is treated like null and leaves the inherited value unchanged.
		if ((rgConfig.rg_tpa_file != null) && (rgConfig.rg_tpa_file.length() > 0)) {
			super.RG_TradingPartnerAutomation = rgConfig.rg_tpa_file;
		}

	}

	/**
	 * Concatenates without adding a separator, so output_dir must already end in one, as
	 * getNameOnly or ModifyPath leave it. For memory input with no base name, one "RG_" + UUID
	 * name is generated on first use and reused for every report. For file input with an empty
	 * name, the file is just the suffix, as in "/out/_997.txt".
	 */
	private String createDSRSOutputFile(String filePathName, String profix) {

		if ((inputFileName.length() == 0) && (rgConfig.input_mode == EDIContants.IOMODE.BYMEMORY)) {
			inputFileName = "RG_" + UUID.randomUUID().toString();
		}

		return filePathName + inputFileName + profix;

	}

	/**
	 * When output_dir is set, its last segment minus the extension becomes the base name, and
	 * output_dir is cut back to its parent with the trailing separator. An existing directory
	 * instead gets a separator appended and leaves the name empty. Without output_dir, file input
	 * uses the validation result's name before "_result.txt", and memory input uses "resp_" plus a
	 * B2BUtilities uid.
	 */
	private void getInputFileName() throws ActivityFault {

		if (rgConfig.output_dir != null) {

			String name1 = getNameOnly(rgConfig.output_dir);

			if (name1 != null) {
				int pot2 = name1.lastIndexOf('.');
				// pot2 > 0 keeps a name that only begins with a dot, such as ".edi", whole.
				if (pot2 > 0) {
					inputFileName = name1.substring(0, pot2);
				} else {
					inputFileName = name1;
				}

				ModifyPath();

			}

			// This runs after the path rewrite, so for file output the parent directory is what
			// gets checked (502003). A bare name with no separator is checked as given.
			if ((rgConfig.output_mode == EDIContants.IOMODE.BYFILE)
					&& (!new File(rgConfig.output_dir).isDirectory())) {
				throw new ResponseGeneratorFault(activityContext, 502003,
						RuntimeMessageBundle.ERROR_RESPGEN_ERROR_INVALID_OUTDIR, new String[] { rgConfig.output_dir });
			}

			return;
		}

		if (rgConfig.input_mode == EDIContants.IOMODE.BYFILE) {
			String name1 = getNameOnly(rgConfig.validation_result);
			if (name1 != null) {
				// "in_result.txt" gives "in"; a name that is exactly "_result.txt" (index 0) stays
				// whole.
				int pot2 = name1.lastIndexOf("_result.txt");
				if (pot2 > 0) {
					inputFileName = name1.substring(0, pot2);
				} else {
					inputFileName = name1;
				}
			}

		} else {
			B2BUtilities ut = new B2BUtilities();
			inputFileName = "resp_" + ut.getUid();
		}

	}

	/**
	 * Returns the part after the last separator, or null when the path has no separator, ends in
	 * one, or names an existing directory, which output_dir then holds with a separator appended.
	 */
	private String getNameOnly(String image) {

		String fname = null;

		if ((image.contains("\\") == true) || (image.contains("/") == true)) {
			int pos = image.length() - 1;
			if ((image.charAt(pos) != '\\') && (image.charAt(pos) != '/')) {

				File file = new File(image);
				if (file.isDirectory()) {
					if (image.contains("/")) {
						image = image + "/";
					} else {
						image = image + "\\";
					}
					rgConfig.output_dir = image;
					return null;
				}

				for (int i = pos; i >= 0; --i) {
					char ch = image.charAt(i);
					if ((ch == '\\') || (ch == '/')) {
						fname = image.substring(i + 1);
						return fname;
					}
				}
			}
		}

		return fname;
	}

	/**
	 * Cuts output_dir after its last separator, keeping the separator. The scan stops before index
	 * 0, so a separator found only at the first character leaves the path unchanged.
	 */
	private void ModifyPath() {

		int pos = rgConfig.output_dir.length() - 1;
		if (pos > 0) {
			int i = pos;
			while (i > 0) {
				char ch = rgConfig.output_dir.charAt(i);
				if ((ch == '\\') || (ch == '/')) {
					rgConfig.output_dir = rgConfig.output_dir.substring(0, i + 1);
					break;
				}
				--i;
			}
		}

	}

	/**
	 * Ids 11, 22 and 33 select the TA1, text report and control outputs; any other id gives "". In
	 * file mode the result is the path set in initInRespgen, and a value of "NONE" in any case is
	 * returned as "". In memory mode the inherited buffers or getters are returned as they are.
	 * The control entry reads GetContrlReport in both modes rather than RG_Contrl.
	 */
	public String getRespons(int id) {

		if (rgConfig.output_mode == EDIContants.IOMODE.BYFILE) {

			switch (id) {
			case 277:
				return (super.RG_Rep277.compareToIgnoreCase("NONE") == 0) ? "" : super.RG_Rep277;
			case 997:
				return (super.RG_Rep997.compareToIgnoreCase("NONE") == 0) ? "" : super.RG_Rep997;
			case 999:
				return (super.RG_Rep999.compareToIgnoreCase("NONE") == 0) ? "" : super.RG_Rep999;
			case 824:
				return (super.RG_Rep824.compareToIgnoreCase("NONE") == 0) ? "" : super.RG_Rep824;
			case 11:
				return (super.RG_TA1.compareToIgnoreCase("NONE") == 0) ? "" : super.RG_TA1;
			case 22:
				return (super.RG_repText.compareToIgnoreCase("NONE") == 0) ? "" : super.RG_repText;
			case 33:
				return (super.GetContrlReport().compareToIgnoreCase("NONE") == 0) ? "" : super.GetContrlReport();
			default:
				return "";
			}

		} else {

			switch (id) {
			case 277:
				return super.OutputBuf277;
			case 997:
				return super.Get997Report();
			case 999:
				return super.Get999Report();
			case 824:
				return super.OutputBuf824;
			case 11:
				return super.OutputBufTA1;
			case 22:
				return super.OutputBufCus;
			case 33:
				return super.GetContrlReport();
			default:
				return "";
			}

		}

	}

	/**
	 * Runs from the constructor before the input flags and the procedure are set, so it shows the
	 * report settings that initInRespgen left.
	 */
	private void logRespGen() {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.RG_Rep824=" + super.RG_Rep824 });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.RG_Rep277=" + super.RG_Rep277 });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.RG_Rep997=" + super.RG_Rep997 });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.RG_Rep999=" + super.RG_Rep999 });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[] { "super.RG_TA1=" + super.RG_TA1 });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1, new String[] { "super.RG_Contrl=" + super.RG_Contrl });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.RG_repText=" + super.RG_repText });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.RG_Reptemp=" + super.RG_Reptemp });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.RG_Options=" + super.RG_Options });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.fs999Report=" + super.fs999Report });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.fs997Report=" + super.fs997Report });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.fs824Report=" + super.fs824Report });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.fs277Report=" + super.fs277Report });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.fsTA1Report=" + super.fsTA1Report });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.fsContrlReport=" + super.fsContrlReport });
			activityLogger.debug(RuntimeMessageBundle.DEBUG_FORMAT1,
					new String[] { "super.fsTextReport=" + super.fsTextReport });

		}

	}

}
