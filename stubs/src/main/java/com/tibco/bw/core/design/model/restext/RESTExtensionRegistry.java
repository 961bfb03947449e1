// Stand-in for the designer's registry of REST document parsers (read from its extension registry): Swagger 2.0 JSON
// and YAML documents, read by the Swagger parser and turned into the REST model.
package com.tibco.bw.core.design.model.restext;

import com.tibco.bw.core.model.rest.ApiOperation;
import com.tibco.bw.core.model.rest.ApiParameter;
import com.tibco.bw.core.model.rest.ApiPath;
import com.tibco.bw.core.model.rest.ApiResponseMessage;
import com.tibco.bw.core.model.rest.ApplicationProgrammingInterface;
import com.tibco.bw.core.model.rest.RestFactory;

import io.swagger.models.ArrayModel;
import io.swagger.models.HttpMethod;
import io.swagger.models.Model;
import io.swagger.models.Operation;
import io.swagger.models.Path;
import io.swagger.models.RefModel;
import io.swagger.models.Response;
import io.swagger.models.Scheme;
import io.swagger.models.Swagger;
import io.swagger.models.parameters.BodyParameter;
import io.swagger.models.parameters.Parameter;
import io.swagger.models.parameters.SerializableParameter;
import io.swagger.models.properties.ArrayProperty;
import io.swagger.models.properties.Property;
import io.swagger.models.properties.RefProperty;
import io.swagger.parser.SwaggerParser;
import io.swagger.util.Json;
import io.swagger.util.Yaml;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;

public class RESTExtensionRegistry {

	private static final RESTExtensionRegistry INSTANCE = new RESTExtensionRegistry();

	public static RESTExtensionRegistry getInstance() {
		return INSTANCE;
	}

	/** The parser of the file's kind: JSON and YAML documents are Swagger's; other files have none (null). */
	public RESTParser queryParser(IFile file) {
		String name = file == null ? "" : file.getName().toLowerCase();
		if (file == null || name.endsWith(".json") || name.endsWith(".yaml") || name.endsWith(".yml")) {
			return (resource, uri, context) -> {
				try {
					String text = new String(Files.readAllBytes(Paths.get(resource.getURI().toFileString())), StandardCharsets.UTF_8).trim();
					// read as written: the parser's resolving would move a path's parameters into its operations
					return toApi(new SwaggerParser().read((text.startsWith("{") ? Json.mapper() : Yaml.mapper()).readTree(text), false));
				} catch (java.io.IOException e) {
					throw new java.io.UncheckedIOException(e);
				}
			};
		}
		return null;
	}

	private static ApplicationProgrammingInterface toApi(Swagger swagger) {
		RestFactory factory = RestFactory.eINSTANCE;
		ApplicationProgrammingInterface api = factory.createApplicationProgrammingInterface();
		api.setTechnology("Swagger");
		api.setTechnologyVersion(swagger.getSwagger());
		if (swagger.getInfo() != null) {
			api.setName(swagger.getInfo().getTitle());
			api.setApiVersion(swagger.getInfo().getVersion());
		}
		api.setHost(swagger.getHost());
		api.setBasePath(swagger.getBasePath());
		if (swagger.getSchemes() != null) {
			for (Scheme scheme : swagger.getSchemes()) {
				api.getSchemes().add(scheme.toValue());
			}
		}
		addAll(api.getConsumes(), swagger.getConsumes());
		addAll(api.getProduces(), swagger.getProduces());
		if (swagger.getPaths() != null) {
			for (Map.Entry<String, Path> pathEntry : swagger.getPaths().entrySet()) {
				ApiPath apiPath = factory.createApiPath();
				apiPath.setName(pathEntry.getKey());
				addParameters(apiPath.getParameters(), pathEntry.getValue().getParameters());
				for (Map.Entry<HttpMethod, Operation> opEntry : pathEntry.getValue().getOperationMap().entrySet()) {
					Operation operation = opEntry.getValue();
					ApiOperation apiOperation = factory.createApiOperation();
					apiOperation.setHttpMethod(opEntry.getKey().name());
					apiOperation.setName(operation.getOperationId() != null ? operation.getOperationId() : opEntry.getKey().name().toLowerCase());
					apiOperation.setNickname(operation.getOperationId());
					apiOperation.setSummary(operation.getSummary());
					apiOperation.setNotes(operation.getDescription());
					addAll(apiOperation.getConsumes(), operation.getConsumes());
					addAll(apiOperation.getProduces(), operation.getProduces());
					addParameters(apiOperation.getParameters(), operation.getParameters());
					if (operation.getResponses() != null) {
						for (Map.Entry<String, Response> response : operation.getResponses().entrySet()) {
							ApiResponseMessage message = factory.createApiResponseMessage();
							message.setStatusCode(response.getKey());
							message.setReasonPhrase(response.getValue().getDescription());
							message.setQName(typeName(response.getValue().getSchema()));
							apiOperation.getResponseMessages().add(message);
						}
					}
					apiPath.getOperations().add(apiOperation);
				}
				api.getPaths().add(apiPath);
			}
		}
		return api;
	}

	private static void addParameters(List target, List<Parameter> parameters) {
		if (parameters == null) {
			return;
		}
		for (Parameter parameter : parameters) {
			ApiParameter apiParameter = RestFactory.eINSTANCE.createApiParameter();
			apiParameter.setName(parameter.getName());
			apiParameter.setType(parameter.getIn());
			apiParameter.setRequired(parameter.getRequired());
			apiParameter.setDescription(parameter.getDescription());
			if (parameter instanceof SerializableParameter) {
				SerializableParameter serializable = (SerializableParameter) parameter;
				boolean isArray = "array".equals(serializable.getType()) && serializable.getItems() != null;
				apiParameter.setArray(isArray);
				apiParameter.setQName(isArray ? typeName(serializable.getItems()) : typeName(serializable.getType(), serializable.getFormat()));
			} else if (parameter instanceof BodyParameter) {
				Model schema = ((BodyParameter) parameter).getSchema();
				apiParameter.setArray(schema instanceof ArrayModel);
				apiParameter.setQName(schema instanceof ArrayModel ? typeName(((ArrayModel) schema).getItems())
						: schema instanceof RefModel ? ((RefModel) schema).getSimpleRef() : null);
			}
			target.add(apiParameter);
		}
	}

	/** A schema as the model names it: a definition by its name, a JSON type as "type#format"; none gives null. */
	private static String typeName(Property property) {
		if (property instanceof RefProperty) {
			return ((RefProperty) property).getSimpleRef();
		}
		if (property instanceof ArrayProperty) {
			return typeName(((ArrayProperty) property).getItems());
		}
		return property == null ? null : typeName(property.getType(), property.getFormat());
	}

	private static String typeName(String type, String format) {
		return type == null ? null : (format == null ? type : type + "#" + format);
	}

	private static void addAll(List target, List<String> values) {
		if (values != null) {
			target.addAll(values);
		}
	}
}
