/*
 * Posts OpenLineage run events, singly and in batches, to the lineage API with a root token. It
 * reads what the default lineage handler logs through a java.util.logging handler attached around
 * each test. Valid events must give 201 and one single-line message per event. Malformed events
 * and bodies of the wrong JSON shape must give 400 and log nothing. The static runEvent and post
 * helpers are shared with LineageDisabledTest.
 */
package org.apache.polaris.service.lineage;

import static io.restassured.RestAssured.given;
import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

@QuarkusTest
class PolarisOpenLineageApiTest {
  /**
   * A minimal valid run event. runEvent replaces every occurrence of RUN, so no other part of this
   * text may contain that upper-case word.
   */
  static final String RUN_EVENT = """
      {"eventType":"START","eventTime":"2025-01-01T10:00:00.000Z",
       "producer":"https://example.org/producer",
       "schemaURL":"https://openlineage.io/spec/2-0-2/OpenLineage.json#/$defs/RunEvent",
       "run":{"runId":"RUN"},"job":{"namespace":"ns","name":"job"}}""";

  private final Logger log =
      Logger.getLogger("org.apache.polaris.extensions.lineage.DefaultPolarisLineageHandler");
  /**
   * A thread-safe list, because the handler can be called from server threads while the test
   * thread reads it.
   */
  private final List<String> lines = new CopyOnWriteArrayList<>();
  private final Handler capture = new Handler() {
    @Override
    public void publish(LogRecord record) {
      lines.add(record.getMessage());
    }

    @Override
    public void flush() {}

    @Override
    public void close() {}
  };

  @BeforeEach
  void capture() {
    log.addHandler(capture);
  }

  @AfterEach
  void release() {
    log.removeHandler(capture);
  }

  static String runEvent(String runId) {
    return RUN_EVENT.replace("RUN", runId);
  }

  @Test
  void eventAndBatchReachTheHandler() {
    post("/lineage", runEvent("r1")).then().statusCode(201);
    // singleElement also proves nothing else was logged. The absence of a newline shows the event
    // was logged on one line as compact JSON.
    assertThat(lines).singleElement().asString().contains("\"runId\":\"r1\"").doesNotContain("\n");

    post("/lineage/batch", "[" + runEvent("r2") + ", " + runEvent("r3") + "]")
        .then().statusCode(201);
    // The batch of two adds one line per event, three lines in all, with r3 last.
    assertThat(lines).hasSize(3);
    assertThat(lines.get(2)).contains("\"runId\":\"r3\"");
  }

  /**
   * Each row gives text to cut from the valid event, what to put in its place (a blank cell means
   * remove it), and the expected error. For example, the second row turns the eventTime value into
   * yesterday, which must fail date-time parsing.
   */
  @ParameterizedTest
  @CsvSource(delimiter = '|', value = {
    "\"eventTime\":\"2025-01-01T10:00:00.000Z\",| | eventTime is required",
    "2025-01-01T10:00:00.000Z| yesterday| eventTime is not an ISO-8601 date-time",
    "\"producer\":\"https://example.org/producer\",| | producer is required",
    "\"schemaURL\"| \"schema\"| schemaURL is required",
    "\"job\":{\"namespace\":\"ns\",\"name\":\"job\"}| \"dataset\":{\"namespace\":\"ns\"}|"
        + " dataset.name is required",
    "\"run\":{\"runId\":\"r\"},| | run is required",
    ",\"job\":{\"namespace\":\"ns\",\"name\":\"job\"}| | job is required",
  })
  void malformedEventsAreRefused(String from, String to, String message) {
    // A null replacement deletes the text. For example, the run row removes the run object
    // together with its trailing comma.
    String event = runEvent("r").replace(from, to == null ? "" : to);
    post("/lineage", event).then().statusCode(400).body(containsString(message));
    // The bad event comes second in the batch, so the error must name it as event 1, counting from
    // 0. The empty log afterwards shows the valid first event was not handled either.
    post("/lineage/batch", "[" + runEvent("ok") + "," + event + "]")
        .then().statusCode(400).body(containsString("event 1: " + message));
    assertThat(lines).isEmpty();
  }

  @Test
  void nonObjectsAreRefused() {
    // An array sent to the single-event path and an object sent to the batch path are both the
    // wrong shape.
    post("/lineage", "[]").then().statusCode(400);
    post("/lineage/batch", "{}").then().statusCode(400);
  }

  /**
   * Fetches a fresh root token by client credentials on every call, then posts the body as JSON
   * under /api/lineage/v1.
   */
  static io.restassured.response.Response post(String path, String body) {
    String token = given().formParam("grant_type", "client_credentials")
        .formParam("client_id", "root").formParam("client_secret", "s3cr3t")
        .post("/api/catalog/v1/oauth/tokens").path("access_token");
    return given().auth().oauth2(token).contentType(ContentType.JSON).body(body)
        .post("/api/lineage/v1" + path);
  }
}
