package org.apache.polaris.service.admin.model;

/** New credentials of a principal; what is left out is generated. */
public record ResetCredentialsRequest(String clientId, String clientSecret) {}
