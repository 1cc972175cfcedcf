package org.apache.polaris.service.admin.model;

/** A principal's client id and secret; the secret is shown only when it is made. */
public record Credentials(String clientId, String clientSecret) {}
