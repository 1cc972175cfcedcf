package org.apache.polaris.service.admin.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import java.util.List;

/**
 * Where a catalog keeps its files: storage type FILE or S3, the locations it may use, and for S3
 * the role to assume, region and endpoints.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public record StorageConfigInfo(
    String storageType, List<String> allowedLocations, String roleArn, String externalId,
    String region, String endpoint, String stsEndpoint, Boolean pathStyleAccess) {}
