/*
 * Chains StringTransformations: transform passes the input through each one in constructor order,
 * and each one receives the previous result.
 */
package com.pririto.framework.text.transformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class utilizing one or more fixed {@link StringTransformation}s.
 *
 */
public class StringTransformer implements StringTransformation {
	private final List<StringTransformation> transformations = new ArrayList<StringTransformation>();

	public StringTransformer(StringTransformation... transformations) {
		Collections.addAll(this.transformations, transformations);
	}

	@Override
	public String transform(String string) {
		String result = string;

		// With no transformations the input comes back unchanged, null included.
		for (StringTransformation element: transformations) {
			result = element.transform(result);
		}

		return result;
	}
}
