/*
 * Wraps a catalog role's grants as an object-shaped JSON body.
 */
package org.apache.polaris.service.admin.model;

import java.util.List;

public record Grants(List<Grant> grants) {}
