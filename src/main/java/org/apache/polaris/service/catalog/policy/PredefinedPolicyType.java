package org.apache.polaris.service.catalog.policy;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import jakarta.ws.rs.BadRequestException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Optional;

/**
 * The built-in policy types. They are inherited down the catalog tree, and their content is a JSON
 * object with {@code enable} (boolean, required), {@code version} (string) and {@code config}
 * (object of settings), and nothing else. Other type names are custom types, whose content is free
 * and which apply only where they are attached.
 */
public enum PredefinedPolicyType {
  DATA_COMPACTION("system.data-compaction"),
  METADATA_COMPACTION("system.metadata-compaction"),
  SNAPSHOT_EXPIRY("system.snapshot-expiry"),
  ORPHAN_FILE_REMOVAL("system.orphan-file-removal");

  static final String SYSTEM_PREFIX = "system.";
  private static final ObjectMapper MAPPER =
      new ObjectMapper().enable(DeserializationFeature.FAIL_ON_TRAILING_TOKENS);

  private final String typeName;

  PredefinedPolicyType(String typeName) {
    this.typeName = typeName;
  }

  public String typeName() {
    return typeName;
  }

  public static Optional<PredefinedPolicyType> of(String typeName) {
    return Arrays.stream(values()).filter(t -> t.typeName.equals(typeName)).findFirst();
  }

  public static boolean isInheritable(String typeName) {
    return of(typeName).isPresent();
  }

  /** Refuses an unknown {@code system.} type and content that its built-in type does not allow. */
  public static void validate(String typeName, String content) {
    if (typeName == null || typeName.isBlank()) {
      throw new BadRequestException("A policy needs a type");
    }
    Optional<PredefinedPolicyType> type = of(typeName);
    if (type.isEmpty()) {
      if (typeName.startsWith(SYSTEM_PREFIX)) {
        throw new BadRequestException("Unknown policy type: " + typeName);
      }
      return;
    }
    JsonNode json;
    try {
      json = content == null ? null : MAPPER.readTree(content);
    } catch (JsonProcessingException e) {
      throw new BadRequestException("Invalid " + typeName + " policy content: not JSON");
    }
    if (json == null || !json.isObject()) {
      throw new BadRequestException("Invalid " + typeName + " policy content: not a JSON object");
    }
    if (!json.path("enable").isBoolean()) {
      throw new BadRequestException(
          "Invalid " + typeName + " policy content: 'enable' must be true or false");
    }
    if (json.has("version") && !json.get("version").isTextual()) {
      throw new BadRequestException(
          "Invalid " + typeName + " policy content: 'version' must be a string");
    }
    if (json.has("config") && !json.get("config").isObject()) {
      throw new BadRequestException(
          "Invalid " + typeName + " policy content: 'config' must be an object");
    }
    for (Iterator<String> fields = json.fieldNames(); fields.hasNext(); ) {
      String field = fields.next();
      if (!field.equals("enable") && !field.equals("version") && !field.equals("config")) {
        throw new BadRequestException(
            "Invalid " + typeName + " policy content: unknown field '" + field + "'");
      }
    }
  }
}
