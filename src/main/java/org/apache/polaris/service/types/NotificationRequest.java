package org.apache.polaris.service.types;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A notification that a table of an EXTERNAL catalog was created, updated or dropped elsewhere, or
 * a check (VALIDATE) that such a notification would be accepted.
 */
public record NotificationRequest(
    @JsonProperty("notification-type") NotificationType notificationType,
    @JsonProperty("payload") TableUpdateNotification payload) {

  public enum NotificationType {
    CREATE,
    UPDATE,
    DROP,
    VALIDATE
  }

  /** The table's state after the change. */
  public record TableUpdateNotification(
      @JsonProperty("table-name") String tableName,
      @JsonProperty("timestamp") Long timestamp,
      @JsonProperty("table-uuid") String tableUuid,
      @JsonProperty("metadata-location") String metadataLocation) {}
}
