package org.apache.polaris.service.catalog;

import com.fasterxml.jackson.databind.PropertyNamingStrategies;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import java.util.List;

/** One page of a namespace's entities of a kind; {@code next-page-token} is null on the last. */
@JsonNaming(PropertyNamingStrategies.KebabCaseStrategy.class)
public record ListContentResponse(List<ContentIdentifier> identifiers, String nextPageToken) {}
