// Stand-in for the web-administration server SDK: the servlet that serves an agent's objects. A call
// GET or POST <context>/<object type>/<operation>?key=K&<parameter>=<value> finds the method that
// the objects mark with @TeaOperation for that type and name, calls it by reflection with the
// request's parameters and answers its result as JSON, or a file's bytes.
package com.tibco.tea.agent.server;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.tea.agent.annotations.KeyParam;
import com.tibco.tea.agent.annotations.TeaObjectType;
import com.tibco.tea.agent.annotations.TeaObjectTypes;
import com.tibco.tea.agent.annotations.TeaOperation;
import com.tibco.tea.agent.annotations.TeaParam;
import com.tibco.tea.agent.api.TeaPrincipal;
import com.tibco.tea.agent.support.TeaException;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EventListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.activation.DataSource;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class TeaAgentServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	protected abstract Object[] getObjectInstances() throws ServletException;

	protected List<EventListener> getEventListeners() {
		return Collections.emptyList();
	}

	public void setExposePythonAPI(boolean expose) {
		// the scripting view of the objects is not served here
	}

	public void autoRegisterAgent(String teaServerUrl, String agentUrl) {
		// no web-administration server is reached from here
	}

	public void unregisterAgent(String teaServerUrl) {
		// no web-administration server is reached from here
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String[] path = String.valueOf(request.getPathInfo()).replaceFirst("^/", "").split("/");
		Object result;
		int status = 200;
		try {
			if (path.length != 2) {
				throw new TeaException("Expected <object type>/<operation>").withHttpStatusCode(404);
			}
			String user = request.getRemoteUser();
			result = invoke(path[0], path[1], request.getParameter("key"), request.getParameterMap(),
					user == null ? null : new TeaPrincipal(user));
		} catch (TeaException e) {
			status = e.getHttpStatusCode();
			Map<String, String> error = new LinkedHashMap<>();
			error.put("message", e.getMessage());
			error.put("detail", e.getDetail());
			result = error;
		}
		response.setStatus(status);
		if (result instanceof DataSource) {
			DataSource file = (DataSource) result;
			response.setContentType(file.getContentType());
			try (InputStream in = file.getInputStream()) {
				in.transferTo(response.getOutputStream());
			}
			if (file instanceof Closeable) {
				((Closeable) file).close();
			}
			return;
		}
		response.setContentType("application/json;charset=UTF-8");
		new ObjectMapper().writeValue(response.getOutputStream(), result);
	}

	/** Calls operation {@code name} of {@code objectType} on the object whose key is {@code key} (the type's name if none). */
	public Object invoke(String objectType, String name, String key, Map<String, String[]> params, Principal principal) throws TeaException {
		try {
			for (Object object : getObjectInstances()) {
				for (Method method : object.getClass().getMethods()) {
					TeaOperation op = method.getAnnotation(TeaOperation.class);
					if (op != null && op.name().equals(name)
							&& (op.objectType().isEmpty() ? types(object.getClass()).contains(objectType) : op.objectType().equals(objectType))) {
						return method.invoke(object, arguments(method, key == null ? objectType : key, params, principal));
					}
				}
			}
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof TeaException) {
				throw (TeaException) e.getCause();
			}
			throw new TeaException(String.valueOf(e.getCause()), null, e.getCause());
		} catch (ServletException | ReflectiveOperationException e) {
			throw new TeaException(e.toString(), null, e);
		}
		throw new TeaException("No operation " + name + " of " + objectType).withHttpStatusCode(404);
	}

	private static List<String> types(Class<?> type) {
		List<TeaObjectType> declared = new ArrayList<>();
		if (type.getAnnotation(TeaObjectType.class) != null) {
			declared.add(type.getAnnotation(TeaObjectType.class));
		}
		if (type.getAnnotation(TeaObjectTypes.class) != null) {
			declared.addAll(Arrays.asList(type.getAnnotation(TeaObjectTypes.class).value()));
		}
		List<String> names = new ArrayList<>();
		declared.forEach(t -> names.add(t.name()));
		return names;
	}

	private static Object[] arguments(Method method, String key, Map<String, String[]> params, Principal principal) {
		Parameter[] parameters = method.getParameters();
		Object[] args = new Object[parameters.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> type = parameters[i].getType();
			TeaParam param = parameters[i].getAnnotation(TeaParam.class);
			if (parameters[i].isAnnotationPresent(KeyParam.class)) {
				args[i] = key;
			} else if (Principal.class.isAssignableFrom(type)) {
				args[i] = principal;
			} else if (param != null) {
				String[] values = params.get(param.name());
				if (values == null && !param.alias().isEmpty()) {
					values = params.get(param.alias());
				}
				if (values == null && !TeaParam.NO_DEFAULT.equals(param.defaultValue())) {
					values = new String[] {param.defaultValue()};
				}
				args[i] = convert(type, values);
			}
		}
		return args;
	}

	private static Object convert(Class<?> type, String[] values) {
		String value = values == null || values.length == 0 ? null : values[0];
		if (List.class.isAssignableFrom(type)) {
			return values == null ? null : new ArrayList<>(Arrays.asList(values));
		} else if (type == boolean.class || type == Boolean.class) {
			return Boolean.parseBoolean(value);
		} else if (type == int.class || type == Integer.class) {
			return value == null ? (type == int.class ? 0 : null) : Integer.valueOf(value);
		} else if (type == long.class || type == Long.class) {
			return value == null ? (type == long.class ? 0L : null) : Long.valueOf(value);
		}
		return type == String.class ? value : null;
	}
}
