package org.apache.polaris.service.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.quarkus.jackson.ObjectMapperCustomizer;
import jakarta.inject.Singleton;
import org.apache.iceberg.rest.RESTSerializers;

/** Lets the REST layer's Jackson read and write Iceberg's REST objects, such as ErrorResponse. */
@Singleton
public class IcebergObjectMapperCustomizer implements ObjectMapperCustomizer {
  @Override
  public void customize(ObjectMapper mapper) {
    RESTSerializers.registerAll(mapper);
  }
}
