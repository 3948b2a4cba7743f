package com.shaded.fasterxml.jackson.annotation;

import com.fasterxml.jackson.annotation.JacksonAnnotationsInside;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the shaded Jackson annotation of the Firebase client, which no
 * registry serves: it hands on to the Jackson that the served Firebase client
 * uses, ignoring unknown properties.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@JacksonAnnotationsInside
@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
public @interface JsonIgnoreProperties {
	/**
	 * Ignored: unknown properties are always skipped, unlike in Jackson.
	 */
	boolean ignoreUnknown() default false;
}
