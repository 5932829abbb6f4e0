/*
 * Checks that building a Product gives a map keyed by the given prefix plus each field's code,
 * holding only the last value set per field, and that putting a null name throws.
 */
package com.google.android.gms.analytics.ecommerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProductTest
{
	@Test
	public void buildsThePrefixedMapWithTheLastValueOfEachName()
	{
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("pr1cd3", "blue");
		expected.put("pr1cm2", "7");
		expected.put("pr1nm", "second");
		// Dimension 3 goes from red to blue and the name from first to second, so only blue and
		// second remain; the metric 7 comes out as the string "7".
		assertEquals(expected, new Product().setCustomDimension(3, "red").setCustomDimension(3, "blue").setCustomMetric(2, 7).setName("first").setName("second").build("pr1"));
		assertThrows(NullPointerException.class, () -> new Product().put(null, "value"));
	}
}
