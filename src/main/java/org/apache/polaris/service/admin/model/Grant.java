package org.apache.polaris.service.admin.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * A privilege on a securable of a catalog: {@code type} is catalog, namespace, table, view or
 * policy; {@code namespace} names the namespace (or the one that holds the table, view or policy);
 * {@code name} names the table, view or policy.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record Grant(String type, List<String> namespace, String name, String privilege) {}
