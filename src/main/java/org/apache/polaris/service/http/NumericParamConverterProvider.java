/*
 * Supplies converters for Integer, int, Long and long parameters. Each converter trims the text
 * and parses it, and turns a parse failure into a 400 that names the value.
 */
package org.apache.polaris.service.http;

import jakarta.inject.Singleton;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.ext.ParamConverter;
import jakarta.ws.rs.ext.ParamConverterProvider;
import jakarta.ws.rs.ext.Provider;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.function.Function;

/** Turns a query or path parameter that is not a number into a 400 that says so. */
@Provider
@Singleton
public class NumericParamConverterProvider implements ParamConverterProvider {

  @Override
  @SuppressWarnings("unchecked")
  public <T> ParamConverter<T> getConverter(
      Class<T> rawType, Type genericType, Annotation[] annotations) {
    if (rawType == Integer.class || rawType == int.class) {
      return (ParamConverter<T>) converter(Integer::valueOf);
    }
    if (rawType == Long.class || rawType == long.class) {
      return (ParamConverter<T>) converter(Long::valueOf);
    }
    // Returning null leaves every other type to other providers or the default conversion.
    return null;
  }

  private static <N extends Number> ParamConverter<N> converter(Function<String, N> parser) {
    return new ParamConverter<>() {
      @Override
      public N fromString(String value) {
        // An absent parameter stays null rather than failing.
        if (value == null) {
          return null;
        }
        try {
          // Trimming accepts " 42 " as 42, while "4x", or "3000000000" for an int, fails to parse
          // and so becomes a 400.
          return parser.apply(value.trim());
        } catch (NumberFormatException e) {
          throw new BadRequestException("Not a valid number: " + value);
        }
      }

      @Override
      public String toString(N value) {
        return value == null ? null : value.toString();
      }
    };
  }
}
