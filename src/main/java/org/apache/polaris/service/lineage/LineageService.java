package org.apache.polaris.service.lineage;

import com.fasterxml.jackson.databind.JsonNode;
import io.smallrye.common.annotation.Identifier;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Instance;
import jakarta.inject.Inject;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.List;
import org.apache.iceberg.exceptions.BadRequestException;
import org.apache.iceberg.exceptions.ForbiddenException;
import org.apache.polaris.extensions.lineage.LineageConfiguration;
import org.apache.polaris.extensions.lineage.PolarisLineageHandler;

/**
 * Checks OpenLineage events for the fields that the OpenLineage spec requires and hands them to
 * the handler that {@link LineageConfiguration#type()} names.
 */
@ApplicationScoped
public class LineageService {
  private final LineageConfiguration configuration;
  private final PolarisLineageHandler handler;

  @Inject
  public LineageService(
      LineageConfiguration configuration, @Any Instance<PolarisLineageHandler> handlers) {
    this.configuration = configuration;
    this.handler = handlers.select(Identifier.Literal.of(configuration.type())).get();
  }

  public void send(JsonNode event) {
    sendBatch(Collections.singletonList(event));
  }

  /** Hands over all events, or none when one of them is malformed. */
  public void sendBatch(List<JsonNode> events) {
    if (!configuration.enabled()) {
      throw new ForbiddenException("Lineage events are disabled (polaris.lineage.enabled)");
    }
    if (events == null) {
      throw new BadRequestException("A batch is a JSON array of OpenLineage events");
    }
    for (int i = 0; i < events.size(); i++) {
      String problem = problem(events.get(i));
      if (problem != null) {
        throw new BadRequestException(
            "Malformed OpenLineage event%s: %s", events.size() > 1 ? " " + i : "", problem);
      }
    }
    events.forEach(handler::handle);
  }

  /**
   * The first missing required field: every event has eventTime, producer and schemaURL; a
   * dataset event has a dataset; a run event (one with a run or an eventType) has a run and a
   * job; a job event has a job.
   */
  static String problem(JsonNode event) {
    if (event == null || !event.isObject()) {
      return "an event is a JSON object";
    }
    for (String field : new String[] {"eventTime", "producer", "schemaURL"}) {
      if (!isText(event.get(field))) {
        return field + " is required";
      }
    }
    try {
      ZonedDateTime.parse(event.get("eventTime").asText());
    } catch (DateTimeParseException e) {
      return "eventTime is not an ISO-8601 date-time";
    }
    if (event.has("dataset")) {
      return missing(event, "dataset", "namespace", "name");
    }
    if (event.has("run") || event.has("eventType")) {
      String run = missing(event, "run", "runId");
      if (run != null) {
        return run;
      }
    }
    return missing(event, "job", "namespace", "name");
  }

  private static String missing(JsonNode event, String object, String... fields) {
    JsonNode node = event.get(object);
    if (node == null || !node.isObject()) {
      return object + " is required";
    }
    for (String field : fields) {
      if (!isText(node.get(field))) {
        return object + "." + field + " is required";
      }
    }
    return null;
  }

  private static boolean isText(JsonNode node) {
    return node != null && node.isTextual() && !node.asText().isBlank();
  }
}
