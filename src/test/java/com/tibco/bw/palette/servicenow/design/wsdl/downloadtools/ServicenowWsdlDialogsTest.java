/*
 * Runs the ServiceNow WSDL download and notification-WSDL command handlers as the menu would.
 * Their execution event carries a workbench window whose selection is a module folder backed by a
 * temp directory. Their dialogs are scripted through whenShown callbacks, which must be registered
 * before the handler runs. The download test serves a WSDL from a local HTTP server that answers
 * only the expected basic credentials. It checks the OK button's enablement and the final message
 * without credentials and then with them, plus the saved file. The notification tests check OK's
 * enablement against the URL and the chosen or typed module. Each test appends observations to a
 * shared list and compares the whole list at the end.
 */
package com.tibco.bw.palette.servicenow.design.wsdl.downloadtools;

import static com.tibco.bw.design.propertysection.Widgets.find;
import static com.tibco.bw.design.propertysection.Widgets.whenShown;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.ISources;
import org.eclipse.ui.IWorkbenchWindow;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ServiceNow WSDL commands' dialogs (327_design), run as the designer's menu runs them on a module's folder, under Xvfb in CI. */
class ServicenowWsdlDialogsTest {

	/**
	 * A minimal WSDL, which the download test later compares byte for byte with the saved file.
	 */
	private static final String WSDL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<wsdl:definitions xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" targetNamespace=\"http://www.service-now.com/incident\">\n"
			+ "</wsdl:definitions>\n";

	/**
	 * Each test gets a fresh temp directory as the selected module's folder.
	 */
	@TempDir
	Path module;

	/**
	 * A new shell per test instance; it parents the dialogs and is the active shell in the event's
	 * context.
	 */
	private final Shell shell = new Shell(Display.getDefault());

	/**
	 * The order of the additions matters, since each test compares the whole list.
	 */
	private final List<Object> seen = new ArrayList<>();

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void downloadDialogRefusesANonUrlAndTheTickedCredentialsFetchTheInstancesWsdl() throws Exception {
		// an instance that serves the incident table's WSDL to its user alone
		HttpServer instance = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		instance.createContext("/incident.do", exchange -> {
			// A request counts as signed in only when its Authorization header equals the Basic
			// encoding of the expected user and password; otherwise the server answers 401 with a
			// plain body.
			boolean signedIn = ("Basic " + Base64.getEncoder().encodeToString("admin:snow-pw".getBytes(StandardCharsets.UTF_8)))
					.equals(exchange.getRequestHeaders().getFirst("Authorization"));
			byte[] body = (signedIn ? WSDL : "Unauthorized").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(signedIn ? 200 : 401, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		instance.start();
		// The saved WSDL is read back from this folder once the download succeeds.
		Files.createDirectory(module.resolve(DownLoadWSDLToolProperties.BWPRO_WSDL_FOLDER_NAME));
		// The path matches the server's context, and the saved file takes its name, incident.wsdl,
		// from it.
		String url = "http://127.0.0.1:" + instance.getAddress().getPort() + "/incident.do?WSDL";
		try {
			// Without credentials the recorded list is: OK disabled for the non-URL, enabled for
			// the URL, then the authentication failure message.
			download(url, false);
			assertEquals(Arrays.asList(false, true, DownLoadWSDLToolProperties.MSG_FAIL_DOWNLOAD_WSDL_AUTHENTICATION), seen);
			seen.clear();
			download(url, true);
			assertEquals(Arrays.asList(false, true, DownLoadWSDLToolProperties.MSG_TIP_DOWNLOAD_SUCCESS), seen);
			assertEquals(WSDL, Files.readString(module.resolve(DownLoadWSDLToolProperties.BWPRO_WSDL_FOLDER_NAME).resolve("incident.wsdl")));
		} finally {
			// Stopping in finally ends the server even when an assertion fails.
			instance.stop(0);
		}
	}

	/** Types the URL into the download dialog (a non-URL first), ticks the credentials if asked, confirms, and notes the outcome's message. */
	private void download(String url, boolean signIn) throws Exception {
		// The same title is matched for the input dialog, the confirmation and the outcome
		// message.
		String title = DownLoadWSDLToolProperties.DIALOG_TITLE_DOWNLOAD_SNOW_WSDL;
		whenShown(shell, title, "OK", dialog -> {
			List<Text> texts = texts(dialog);
			Button ok = find(dialog, Button.class, b -> "OK".equals(b.getText()));
			// Text without a scheme leaves OK disabled, and that state is recorded first.
			texts.get(0).setText("incident.do?WSDL");
			seen.add(ok.getEnabled());
			texts.get(0).setText(url);
			seen.add(ok.getEnabled());
			if (signIn) {
				// The check box is the only button in the dialog with the CHECK style.
				Button box = find(dialog, Button.class, b -> (b.getStyle() & SWT.CHECK) != 0);
				box.setSelection(true);
				// Setting the selection in code sends no event, so the dialog learns of the tick
				// through this one.
				box.notifyListeners(SWT.Selection, new Event());
				// The user and password fields are the second and third text fields, in widget
				// order.
				texts.get(1).setText("admin");
				texts.get(2).setText("snow-pw");
			}
			// confirmed, the outcome's message shows once the download ends
			whenShown(shell, title, "OK", confirm -> whenShown(shell, title, "OK", done -> seen.add(message(done)), true), true);
		}, true);
		new DownloadSnowWsdlHandler().execute(onModuleFolder());
	}

	@Test
	void notificationDialogTakesOnlyAUrlOfTheChosenModule() throws Exception {
		// The module combo's initial text is recorded before anything is typed.
		whenShown(shell, DownLoadWSDLToolProperties.DIALOG_TITLE_GENERATE_NOTIFICATION_WSDL, "Cancel", dialog -> {
			Button ok = find(dialog, Button.class, b -> "OK".equals(b.getText()));
			Combo modules = find(dialog, Combo.class, c -> true);
			seen.add(modules.getText());
			texts(dialog).get(0).setText("https://dev.service-now.com/incident.do?WSDL");
			// A URL naming incident while the combo still shows problem leaves OK disabled.
			seen.add(ok.getEnabled());
			modules.select(modules.indexOf("incident"));
			// select sends no Modify event, so it is sent by hand to let the dialog check again.
			modules.notifyListeners(SWT.Modify, new Event());
			seen.add(ok.getEnabled());
		}, true);
		// The handler returns null, whatever the dialog does.
		assertEquals(null, new GenerateNotificationWsdlHandler().execute(onModuleFolder()));
		// Expected: the combo starts on problem, OK is off until incident is chosen, then it is
		// on.
		assertEquals(Arrays.asList("problem", false, true), seen);
	}

	@Test
	void notificationDialogTakesATypedModule() throws Exception {
		whenShown(shell, DownLoadWSDLToolProperties.DIALOG_TITLE_GENERATE_NOTIFICATION_WSDL, "Cancel", dialog -> {
			try {
				texts(dialog).get(0).setText("https://dev.service-now.com/change_request.do?WSDL");
				// The module is typed into the combo rather than chosen; the URL names the same
				// table.
				find(dialog, Combo.class, c -> true).setText("change_request");
				seen.add(find(dialog, Button.class, b -> "OK".equals(b.getText())).getEnabled());
			} finally {
				// Pressing Cancel in finally closes the dialog even when a step above throws.
				find(dialog, Button.class, b -> "Cancel".equals(b.getText())).notifyListeners(SWT.Selection, new Event());
			}
		}, false);
		new GenerateNotificationWsdlHandler().execute(onModuleFolder());
		assertEquals(Arrays.asList(true), seen);
	}

	private static List<Text> texts(Shell dialog) {
		List<Text> texts = new ArrayList<>();
		// add returns true, so the predicate is always false; the search then runs through every
		// Text and collects them in visit order.
		find(dialog, Text.class, t -> !texts.add(t));
		return texts;
	}

	private static String message(Shell dialog) {
		// The outcome's message is the label whose text starts with Download.
		return find(dialog, Label.class, l -> l.getText().startsWith("Download")).getText();
	}

	/** The menu's event, with a workbench window whose selection is the module's folder. */
	private ExecutionEvent onModuleFolder() {
		// Each proxy answers null to every method it is not told about.
		IProject project = proxy(IProject.class, (name, args) -> null);
		// The folder reports the proxy project and the temp directory as its location.
		IResource folder = proxy(IResource.class, (name, args) -> "getProject".equals(name) ? project
				: "getLocation".equals(name) ? new org.eclipse.core.runtime.Path(module.toString()) : null);
		ISelectionService selections = proxy(ISelectionService.class,
				(name, args) -> "getSelection".equals(name) ? new StructuredSelection(folder) : null);
		IWorkbenchWindow window = proxy(IWorkbenchWindow.class, (name, args) -> "getSelectionService".equals(name) ? selections
				: "getShell".equals(name) ? shell : null);
		// The event's context holds the shell as its default variable and as the active shell, and
		// it holds the proxy window as the active workbench window.
		EvaluationContext context = new EvaluationContext(null, shell);
		context.addVariable(ISources.ACTIVE_SHELL_NAME, shell);
		context.addVariable(ISources.ACTIVE_WORKBENCH_WINDOW_NAME, window);
		// No command and no trigger are given; the handlers read only the context.
		return new ExecutionEvent(null, Collections.emptyMap(), null, context);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answer) {
		// equals and hashCode go by identity, so the proxies behave in selections and collections;
		// every other call is answered from its method name alone.
		return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(self, method, args) -> "equals".equals(method.getName()) ? self == args[0]
						: "hashCode".equals(method.getName()) ? System.identityHashCode(self) : answer.apply(method.getName(), args));
	}
}
