/*
 * Wraps a list of catalogs as an object-shaped JSON body.
 */
package org.apache.polaris.service.admin.model;

import java.util.List;

public record Catalogs(List<Catalog> catalogs) {}
