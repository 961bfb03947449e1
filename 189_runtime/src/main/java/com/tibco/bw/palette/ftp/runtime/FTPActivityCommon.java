/*
 * Runs one FTP command per activity execution on behalf of subclasses, which supply the
 * configuration, the connection resource, the command code and the command itself. execute first
 * opens a transport through initFTPTransport. That method applies host, port, user and password
 * overrides from the input to a new connection resource, and it reuses a transport stored in the
 * process context under a connection key when one is present. execute then calls processFTPCommand
 * and finally either closes the transport or returns it to its FTPResource, clearing both fields.
 * A failure while connecting becomes a ConnectionFault; a failure in the command becomes a command
 * fault, and for get and put failures that fault's data lists the failed and succeeded files.
 */
package com.tibco.bw.palette.ftp.runtime;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPActivity;
import com.tibco.bw.palette.ftp.runtime.fault.CommandExecutionFault;
import com.tibco.bw.palette.ftp.runtime.fault.ConnectionFault;
import com.tibco.bw.palette.ftp.runtime.fault.GetFileExecutionFault;
import com.tibco.bw.palette.ftp.runtime.fault.PutFileExecutionFault;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPException;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPResource;
import com.tibco.bw.palette.ftp.runtime.primitive.FTPTransport;
import com.tibco.bw.palette.ftp.runtime.primitive.GetFilesException;
import com.tibco.bw.palette.ftp.runtime.primitive.PutFilesException;
import com.tibco.bw.palette.ftp.runtime.util.FTPDataHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.internal.ObfuscationService;
import com.tibco.bw.sharedresource.ftpconnection.runtime.FTPConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.tag.Tags;

import java.io.IOException;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Base class for all FTP activities.
 *
 */
public abstract class FTPActivityCommon<N> extends SyncActivity<N> {

	/**
	 * Instance fields, not locals: set by initFTPTransport and cleared by
	 * releaseOrCloseConnection, so the executions of one instance run one at a time.
	 */
	protected FTPResource ftpResource = null;
	protected FTPTransport plugin = null;

	/**
	 * Constructor of the FTPActivityCommon
	 */
	public FTPActivityCommon() {
		super();
	}
	
	@Override
    public void init() throws ActivityLifecycleFault {
        super.init();
    }

	/*
	 * Abstract Methods to be implemented by Child Class
	 */
	protected abstract FTPActivity getActivityConfig();

	/**
	 * Read on every initFTPTransport call; overrides are applied to a new instance built from it,
	 * never to this object.
	 */
	protected abstract FTPConnectionResource getFTPConnectionResource();

	/**
	 * The returned code becomes the first message parameter of every fault built here, for example
	 * "CWD" from ChangeDefaultDirActivity.
	 */
	protected abstract String getActivityCommandCode();

	/**
	 * Called only after initFTPTransport has set plugin. An FTPException keeps the configured quit
	 * behaviour, while any other exception forces the connection closed.
	 */
	protected abstract N processFTPCommand(N input, ProcessContext<N> context) throws FTPException, IOException;
	
	/**
	 * The default of null means an input password is used as given; subclasses return their
	 * injected service so that the password is passed through it first.
	 */
	public ObfuscationService getObfuscationService() {
		return null;
	}
	
	@Override
	public boolean isActivityInputValidationRequired() {
		return false;
	}

	@Override
	public synchronized N execute(N input, ProcessContext<N> context) throws ActivityFault {
		Span activitySpan = context.getActivitySpan();
		// Both overloads connect in the same way, and the span overload also tags host and port.
		// Each failure below records its message on the span before it is thrown as a
		// ConnectionFault.
		try {
			if (activitySpan != null) {
				initFTPTransport(input, context, true, activitySpan);
			} else {
				initFTPTransport(input, context, true);
			}
		} catch (FTPException fe) {
			// A failed connect closes the transport so that no half-open connection is left
			// behind; errors from closing are dropped, so the original cause is reported.
			closeConnection();
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", fe.getLocalizedMessage());
			}
			throw createConnectionErrorException(getActivityCommandCode(), fe);
		} catch (IOException ie) {
			closeConnection();
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", ie.getLocalizedMessage());
			}
			throw createConnectionErrorException(getActivityCommandCode(), ie);
		} catch (NumberFormatException ne) {
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", ne.getLocalizedMessage());
			}
			throw createConnectionErrorException(getActivityCommandCode(), ne);
		}

		// Process request (invoke FTP command)
		boolean logout = getActivityConfig().isQuitPostCommand();
		N output = null;
		// logout starts as the quit-after-command setting. An FTPException leaves it unchanged, so
		// a kept connection goes back to its resource. Any other exception, such as a
		// RuntimeException, sets it to true, and the finally block then closes the transport
		// instead of returning it.
		try {
			output = processFTPCommand(input, context);
		} catch (FTPException fe) {
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", fe.getLocalizedMessage());
			}
			throw createCommandExecutionException(getActivityCommandCode(), fe, context);
		} catch (Exception ie) {
			logout = true;
			if (activitySpan != null) {
				activitySpan.setTag("ErrorMessage", ie.getLocalizedMessage());
			}
			throw createCommandExecutionException(getActivityCommandCode(), ie, context);
		} finally {

			// Release runs on both success and failure. Its own FTPException is only tagged and
			// printed, so it never hides the command's output or fault.
			try {
				// Close(or logout)/return the current transport
				releaseOrCloseConnection(logout);
			} catch (FTPException e) {
				if (activitySpan != null) {
					activitySpan.setTag("ErrorMessage", e.getLocalizedMessage());
				}
				e.printStackTrace();
			}
		}
		return output;
	}

	/**
	 * Closes the existing connection.
	 */
	protected void closeConnection() {
		// plugin must already be set. An FTPException from closing is dropped, so callers keep
		// reporting the error that led here.
		try {
			plugin.closeConnection();
		} catch (FTPException e) {
		}
		return;
	}

	/**
	 * Creates FTPTransport and set connection parameters.
	 * 
	 * @param input
	 * @param context
	 *            ProcessContext
	 * @return FTPTransport
	 * @throws IOException
	 */
	public FTPTransport initFTPTransport(N input, ProcessContext<N> context, boolean checkForNewConnectionRequirement)
			throws FTPException, IOException {

		FTPConnectionResource sharedResourceConfig = getFTPConnectionResource();
		FTPConnectionResource sharedResourceConfigCopy = new FTPConnectionResource(sharedResourceConfig);
		// overrideSharedResourceConfig dereferences context, so context must be non-null whenever
		// this flag is true; execute always passes true.
		if (checkForNewConnectionRequirement) {
			overrideSharedResourceConfig(input, sharedResourceConfigCopy, context);
		}

		// The key is computed from the copy after overrides are applied, not from the configured
		// resource.
		String connectionKey = FTPTransport.makeConnectionKey(sharedResourceConfigCopy);
		boolean quitPostCommand = getActivityConfig().isQuitPostCommand();

		// Do we have an existing ftp resource?
		if (context != null) {
			// Without a context the field keeps its current value, which is null after a release.
			ftpResource = (FTPResource) context.getProcessResource(connectionKey);
		}

		// A stored resource lends its transport. Otherwise a new transport is made, and a resource
		// wraps it only when quit-after-command is false, so that it can be returned and reused.
		if (ftpResource != null) {
			plugin = ftpResource.getTransport();
		} else {
			plugin = new FTPTransport();
			if (!quitPostCommand) {
				// keep a resource only when the connection stays open
				// after the command
				ftpResource = new FTPResource(plugin);
			}
		}

		// Obtain connection, re-connect immediately
		plugin.initConnection(sharedResourceConfigCopy);

		// Only kept connections are registered. With quit set, nothing new is stored, and release
		// closes the transport.
		if (!quitPostCommand) {
			if (context != null) {
				context.setProcessResource(connectionKey, ftpResource);
			}
		}

		return plugin;
	}

	/**
	 * Creates FTPTransport and set connection parameters.
	 * 
	 * @param input
	 * @param context
	 *            ProcessContext
	 * @return FTPTransport
	 * @throws IOException
	 */
	public FTPTransport initFTPTransport(N input, ProcessContext<N> context, boolean checkForNewConnectionRequirement,
			Span activitySpan) throws FTPException, IOException {

		FTPConnectionResource sharedResourceConfig = getFTPConnectionResource();
		FTPConnectionResource sharedResourceConfigCopy = new FTPConnectionResource(sharedResourceConfig);
		if (checkForNewConnectionRequirement) {
			overrideSharedResourceConfig(input, sharedResourceConfigCopy, context);
		}
		// Tags record the port and host used for the connection, after input overrides are applied.
		if (activitySpan != null) {
			activitySpan.setTag(Tags.PEER_PORT.getKey(), sharedResourceConfigCopy.getPort());
			activitySpan.setTag(Tags.PEER_HOSTNAME.getKey(), sharedResourceConfigCopy.getHost());
		}

		String connectionKey = FTPTransport.makeConnectionKey(sharedResourceConfigCopy);
		boolean quitPostCommand = getActivityConfig().isQuitPostCommand();

		// Do we have an existing ftp resource?
		if (context != null) {
			ftpResource = (FTPResource) context.getProcessResource(connectionKey);
		}

		if (ftpResource != null) {
			plugin = ftpResource.getTransport();
		} else {
			plugin = new FTPTransport();
			if (!quitPostCommand) {
				// keep a resource only when the connection stays open
				// after the command
				ftpResource = new FTPResource(plugin);
			}
		}

		// Obtain connection, re-connect immediately
		plugin.initConnection(sharedResourceConfigCopy);

		if (!quitPostCommand) {
			if (context != null) {
				context.setProcessResource(connectionKey, ftpResource);
			}
		}

		return plugin;
	}

	/**
	 * When close is true, the transport is closed. When it is false, the transport goes back to
	 * ftpResource, which must be non-null; it is always non-null when quit-after-command is false.
	 * Both fields are then nulled so the next execute starts fresh.
	 */
	protected void releaseOrCloseConnection(boolean close) throws FTPException {
		// return this transport back to pool
		if (close) {
			plugin.closeConnection();
		} else {
			ftpResource.returnTransport(this.plugin);
		}
		ftpResource = null;
		plugin = null;
	}

	/**
	 * method createConnectionErrorException .
	 * 
	 * @param commandCode
	 * 
	 * @param e
	 * 
	 * @return ConnectionFault
	 */
	protected ConnectionFault createConnectionErrorException(String commandCode, Exception e) {

		// The two parameters fill the EX_CANT_CONNECT_FTP message: the command code, for example
		// "DELE", and the cause's message.
		Object[] params = new Object[2];
		params[0] = commandCode;
		params[1] = e.getMessage();

		LocalizedMessage lMsg = new LocalizedMessage(BWFTPPaletteMessageBundle.EX_CANT_CONNECT_FTP, params);

		ConnectionFault cf = new ConnectionFault(this.activityContext, lMsg, e);
		return cf;
	}

	/**
	 * method createCommandExecutionException .
	 * 
	 * @param commandCode
	 * 
	 * @param e
	 * 
	 * @return ActivityFault
	 */
	protected ActivityFault createCommandExecutionException(String commandCode, Exception e, ProcessContext<N> context) {
		// params is used only by the generic branch; get and put failures carry the exception's
		// own localized message instead.
		Object[] params = new Object[2];
		params[0] = commandCode;
		params[1] = e.getMessage();
		ActivityFault cef = null;
		// GetFilesException and PutFilesException produce typed faults whose data lists per-file
		// results. Every other exception, including an FTPException of neither kind, becomes a
		// CommandExecutionFault.
		if (e instanceof GetFilesException) {
			cef = new GetFileExecutionFault(this.activityContext, ((GetFilesException) e).getlMsg(), e);
			N exceptionData = createdata(context.getXMLProcessingContext(),
					cef.createFaultMessageElement(context.getXMLProcessingContext()), (GetFilesException) e,
					((GetFilesException) e).getlMsg());
			cef.setData(exceptionData);
		} else if (e instanceof PutFilesException) {
			cef = new PutFileExecutionFault(this.activityContext, ((PutFilesException) e).getlMsg(), e);
			N exceptionData = createPutFaultData(context.getXMLProcessingContext(),
					cef.createFaultMessageElement(context.getXMLProcessingContext()), (PutFilesException) e,
					((PutFilesException) e).getlMsg());
			cef.setData(exceptionData);
		} else {
			LocalizedMessage lMsg = new LocalizedMessage(BWFTPPaletteMessageBundle.EX_COMMAND_EXECUTION_ERROR, params);
			cef = new CommandExecutionFault(this.activityContext, lMsg, e);
		}

		return cef;
	}

	/**
	 * Appends to object one FailedFiles element for each failed file, holding filename and error,
	 * and one SuccessFiles element for each succeeded file, holding filename. All elements use an
	 * empty namespace and prefix, and every error text is the same message without its code. A
	 * null list gives a single entry whose filename is "None". Example: failed [a, b] with success
	 * null gives FailedFiles(a, msg), FailedFiles(b, msg), SuccessFiles(None).
	 */
	private N createPutFaultData(ProcessingContext<N> pcx, N object, PutFilesException e, LocalizedMessage lMsg) {
		MutableModel<N> mutabelModel = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = mutabelModel.getFactory(object);
		N childNode = null, valueNode = null;
		N filesList = null;
		LocalizedMessage localizedMsg = lMsg;

		if (e.getFailedFiles() != null) {
			for (String fileName : e.getFailedFiles()) {
				filesList = factory.createElement("", "FailedFiles", "");
				childNode = factory.createElement("", "filename", "");
				valueNode = factory.createText(fileName);
				mutabelModel.appendChild(childNode, valueNode);

				mutabelModel.appendChild(filesList, childNode);

				childNode = factory.createElement("", "error", "");
				valueNode = factory.createText(localizedMsg.getLocalizedMessageWithoutErrorCode());
				mutabelModel.appendChild(childNode, valueNode);

				mutabelModel.appendChild(filesList, childNode);

				mutabelModel.appendChild(object, filesList);
			}

		} else {
			filesList = factory.createElement("", "FailedFiles", "");
			childNode = factory.createElement("", "filename", "");
			valueNode = factory.createText("None");
			mutabelModel.appendChild(childNode, valueNode);

			mutabelModel.appendChild(filesList, childNode);

			childNode = factory.createElement("", "error", "");
			valueNode = factory.createText(localizedMsg.getLocalizedMessageWithoutErrorCode());
			mutabelModel.appendChild(childNode, valueNode);

			mutabelModel.appendChild(filesList, childNode);

			mutabelModel.appendChild(object, filesList);
		}

		if (e.getSuccessFiles() != null) {
			for (String fileName : e.getSuccessFiles()) {
				filesList = factory.createElement("", "SuccessFiles", "");
				childNode = factory.createElement("", "filename", "");
				valueNode = factory.createText(fileName);
				mutabelModel.appendChild(childNode, valueNode);

				mutabelModel.appendChild(filesList, childNode);

				mutabelModel.appendChild(object, filesList);
			}
		} else {
			filesList = factory.createElement("", "SuccessFiles", "");
			childNode = factory.createElement("", "filename", "");
			valueNode = factory.createText("None");
			mutabelModel.appendChild(childNode, valueNode);

			mutabelModel.appendChild(filesList, childNode);

			mutabelModel.appendChild(object, filesList);
		}
		return object;
	}

	/**
	 * Uses the same layout as createPutFaultData, except that the failed list is iterated
	 * directly. That list must be non-null, and an empty list adds no FailedFiles element and no
	 * "None" entry.
	 */
	private N createdata(ProcessingContext<N> pcx, N object, GetFilesException e, LocalizedMessage lMsg) {
		MutableModel<N> mutabelModel = pcx.getMutableContext().getModel();

		NodeFactory<N> factory = mutabelModel.getFactory(object);

		N childNode = null;
		N valueNode = null;
		N filesList = null;
		LocalizedMessage localizedMsg = lMsg;
		for (String fileName : e.getFailedFiles()) {
			filesList = factory.createElement("", "FailedFiles", "");
			childNode = factory.createElement("", "filename", "");
			valueNode = factory.createText(fileName);
			mutabelModel.appendChild(childNode, valueNode);

			mutabelModel.appendChild(filesList, childNode);

			childNode = factory.createElement("", "error", "");
			valueNode = factory.createText(localizedMsg.getLocalizedMessageWithoutErrorCode());
			mutabelModel.appendChild(childNode, valueNode);

			mutabelModel.appendChild(filesList, childNode);

			mutabelModel.appendChild(object, filesList);
		}
		if (e.getSuccessFiles() != null) {
			for (String fileName : e.getSuccessFiles()) {
				filesList = factory.createElement("", "SuccessFiles", "");
				childNode = factory.createElement("", "filename", "");
				valueNode = factory.createText(fileName);
				mutabelModel.appendChild(childNode, valueNode);

				mutabelModel.appendChild(filesList, childNode);

				mutabelModel.appendChild(object, filesList);
			}
		} else {
			filesList = factory.createElement("", "SuccessFiles", "");
			childNode = factory.createElement("", "filename", "");
			valueNode = factory.createText("None");
			mutabelModel.appendChild(childNode, valueNode);

			mutabelModel.appendChild(filesList, childNode);

			mutabelModel.appendChild(object, filesList);
		}
		return object;
	}

	/**
	 * Each non-null input value replaces the matching field on the given copy; a null value keeps
	 * the configured one. The port is parsed with Integer.parseInt, so "21" becomes 21, while
	 * "ftp" throws NumberFormatException, which execute reports as a ConnectionFault. A password
	 * is passed through the subclass's injected service when there is one.
	 */
	private boolean overrideSharedResourceConfig(N input, FTPConnectionResource sharedResourceConfig,
			ProcessContext<N> context) {
		boolean connectionParameterChanged = false;

		ProcessingContext<N> pcx = context.getXMLProcessingContext();

		String host = FTPDataHelper.getHost(input, pcx);
		if (host != null) {
			sharedResourceConfig.setHost(host);
			connectionParameterChanged = true;
		}

		String port = FTPDataHelper.getPort(input, pcx);
		if (port != null) {
			sharedResourceConfig.setPort(Integer.parseInt(port));
			connectionParameterChanged = true;
		}

		String userName = FTPDataHelper.getUserName(input, pcx);
		if (userName != null) {
			sharedResourceConfig.setUserName(userName);
			connectionParameterChanged = true;
		}

		String password = FTPDataHelper.getPassword(input, pcx);
		if (password != null) {
			if (getObfuscationService() != null) {
				password = getObfuscationService().deObfuscate(password);
			}

			sharedResourceConfig.setPassword(password);
			connectionParameterChanged = true;
		}
		return connectionParameterChanged;
	}
}
