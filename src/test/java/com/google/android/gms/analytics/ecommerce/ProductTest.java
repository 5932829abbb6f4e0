package com.google.android.gms.analytics.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class a_2Test
{
	@Test
	public void buildsThePrefixedMapWithTheLastValueOfEachName()
	{
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("pr1cd3", "blue");
		expected.put("pr1cm2", "7");
		expected.put("pr1nm", "second");
		assertEquals(expected, new a_2().a(3, "red").a(3, "blue").a(2, 7).b("first").b("second").g("pr1"));
		assertThrows(NullPointerException.class, () -> new a_2().a((String) null, "value"));
	}
}
