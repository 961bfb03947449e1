/*
 * Closes an input stream held as a job resource, found by the key read from the text of the
 * activity input's "inputStream" element. If the resource is marked end-of-file, a new stream is
 * first opened from its file name and the flag cleared. Whatever stream the resource then holds is
 * closed. A missing resource, a file that exists but cannot be opened, and a failure while closing
 * each raise a CloseStreamException; otherwise the activity returns null.
 */
package com.tibco.bw.palette.bwlx.runtime;

import com.tibco.bw.palette.bwlx.runtime.fault.CloseStreamException;
import com.tibco.bw.palette.bwlx.runtime.primitive.StreamProcessResource;
import com.tibco.bw.palette.bwlx.runtime.util.BWLXPaletteMessageBundle;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

public class CloseStreamActivity<N> extends SyncActivity<N> {
	public N execute(N activityInput, ProcessContext<N> processContext) throws ActivityFault {
		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		Model<N> model = pcx.getModel();

		InputStream inStream = null;

		N inputStr = model.getFirstChildElementByName(activityInput, "", "inputStream");
		// This text is the key under which the stream resource was stored for the current job.
		String heldResourceKey = model.getStringValue(inputStr);
		StreamProcessResource streamRes = (StreamProcessResource) processContext.getJobResource(heldResourceKey);

		if (streamRes != null) {
			// A stream that reached end of file is reopened from its file before being closed
			if (streamRes.isEof()) {
				try {
					inStream = new FileInputStream(streamRes.getFileName());
				} catch (FileNotFoundException e) {
					// The file is gone, so there is nothing left to close
					if (!new File(streamRes.getFileName()).exists()) {
						streamRes.setStream(null);
						streamRes.setEof(false);
						// The emptied resource no longer reports end of file, and the activity
						// ends without a fault.
						return null;
					}
					// Reached only when the file still exists but could not be opened, so the file
					// name goes into the fault message.
					Object[] param = new Object[1];
					param[0] = streamRes.getFileName();
					LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_CLOSESTREAM_MSG, param);
					throw new CloseStreamException(this.activityContext, locMsg, streamRes.getFileName());
				}
				streamRes.setStream(inStream);
				streamRes.setEof(false);
			}

			try {
				// After a reopen, this is the freshly opened stream; a null stream is skipped
				// rather than treated as an error.
				inStream = (InputStream) streamRes.getStream();
				if (inStream != null) {
					inStream.close();
					inStream = null;
				}
			} catch (Exception e) {
				Object[] param = new Object[1];
				param[0] = e.getMessage();
				LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_CLOSESTREAM_MSG, param);
				throw new CloseStreamException(this.activityContext, locMsg, e);
			}
		} else {
			LocalizedMessage locMsg = new LocalizedMessage(BWLXPaletteMessageBundle.EX_INVALIDSTREAM_OBJ_MSG);
			throw new CloseStreamException(this.activityContext, locMsg);
		}

		return null;
	}
}
