/*
 * Binds Iceberg REST message types to JSON for JAX-RS. One static ObjectMapper, configured once,
 * serves both directions. isReadable and isWriteable claim every RESTMessage subtype; readFrom
 * parses with the request's generic type and then validates, and writeTo streams responses. Parse
 * failures become a 400 whose message carries the parser's message.
 */
package org.apache.polaris.service.http;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.module.SimpleModule;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.MultivaluedMap;
import jakarta.ws.rs.ext.MessageBodyReader;
import jakarta.ws.rs.ext.MessageBodyWriter;
import jakarta.ws.rs.ext.Provider;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import org.apache.iceberg.rest.RESTMessage;
import org.apache.iceberg.rest.RESTRequest;
import org.apache.iceberg.rest.RESTSerializers;
import org.apache.iceberg.rest.requests.UpdateTableRequest;
import org.apache.polaris.service.types.CommitTableRequest;

/**
 * Reads and writes Iceberg's REST messages (requests, responses, errors) as Iceberg's own client
 * does: kebab-case fields and Iceberg's serializers. Requests are validated once read.
 */
@Provider
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class IcebergJsonProvider implements MessageBodyReader<RESTMessage>,
    MessageBodyWriter<RESTMessage> {
  /**
   * ObjectMapper is thread-safe once configured, so one instance serves all requests.
   */
  private static final ObjectMapper MAPPER = mapper();

  private static ObjectMapper mapper() {
    ObjectMapper mapper = new ObjectMapper();
    // Lets Jackson read and write fields directly, private ones included, for classes without
    // getters or setters.
    mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
    // Fields in a body that Jackson does not know are ignored rather than failing the request.
    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    // Without this, Jackson would close the container's output stream after writing a response.
    mapper.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, false);
    // Java names map to kebab-case JSON; for example, a field metadataLocation is read and written
    // as metadata-location.
    mapper.setPropertyNamingStrategy(new PropertyNamingStrategies.KebabCaseStrategy());
    // Registers Iceberg's own serializers for its REST types.
    RESTSerializers.registerAll(mapper);
    mapper.registerModule(new SimpleModule().addDeserializer(CommitTableRequest.class,
        new JsonDeserializer<>() {
          @Override
          public CommitTableRequest deserialize(JsonParser parser, DeserializationContext context)
              throws IOException {
            // A CommitTableRequest body is parsed as an UpdateTableRequest, and its requirements
            // and updates are passed to the new object.
            UpdateTableRequest request = context.readValue(parser, UpdateTableRequest.class);
            return new CommitTableRequest(request.requirements(), request.updates());
          }
        }));
    return mapper;
  }

  @Override
  public boolean isReadable(
      Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
    return RESTMessage.class.isAssignableFrom(type);
  }

  @Override
  public RESTMessage readFrom(Class<RESTMessage> type, Type genericType, Annotation[] annotations,
      MediaType mediaType, MultivaluedMap<String, String> headers, InputStream entityStream) {
    RESTMessage message;
    try {
      // constructType(genericType) keeps generic parameters, so a parameterised message type is
      // read with its element types.
      message = MAPPER.readValue(entityStream, MAPPER.constructType(genericType));
    } catch (IOException | RuntimeException e) {
      throw new BadRequestException("Invalid request body: " + e.getMessage(), e);
    }
    if (message instanceof RESTRequest request) {
      // validate runs outside the try, so whatever it throws reaches PolarisExceptionMapper
      // unwrapped and is mapped by its own type.
      request.validate();
    }
    return message;
  }

  @Override
  public boolean isWriteable(
      Class<?> type, Type genericType, Annotation[] annotations, MediaType mediaType) {
    return RESTMessage.class.isAssignableFrom(type);
  }

  @Override
  public void writeTo(RESTMessage message, Class<?> type, Type genericType,
      Annotation[] annotations, MediaType mediaType, MultivaluedMap<String, Object> headers,
      OutputStream entityStream) throws IOException {
    MAPPER.writeValue(entityStream, message);
  }
}
