package com.google.android.gms.analytics.a;

import com.google.android.gms.analytics.bf;
import com.google.android.gms.common.internal.ar;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects named parameters and builds them into a map whose keys carry a common prefix.
 */
public class a_2
{

    /**
     * Keys are stored without a prefix. Setting the same key again replaces the earlier value, so
     * only the last call for a key counts.
     */
    Map<String, String> a;

    public a_2()
    {
          a = new HashMap<String, String>();
      }

    public a_2 a(double price)
    {
        a("pr", Double.toString(price));
        return this;
    }

    public a_2 a(int position)
    {
        a("ps", Integer.toString(position));
        return this;
    }

    public a_2 a(int index, int value)
    {
        a(bf.f(index), Integer.toString(value));
        return this;
    }

    public a_2 a(int index, String value)
    {
        a(bf.e(index), value);
        return this;
    }

    public a_2 a(String id)
    {
        a("id", id);
        return this;
    }

    void a(String key, String value)
    {
        ar.a((Object) key, "Name should be non-null");
        a.put(key, value);
    }

    public a_2 b(int quantity)
    {
        a("qt", Integer.toString(quantity));
        return this;
    }

    public a_2 b(String name)
    {
        a("nm", name);
        return this;
    }

    public a_2 c(String brand)
    {
        a("br", brand);
        return this;
    }

    public a_2 d(String category)
    {
        a("ca", category);
        return this;
    }

    public a_2 e(String variant)
    {
        a("va", variant);
        return this;
    }

    public a_2 f(String couponCode)
    {
        a("cc", couponCode);
        return this;
    }

    /**
     * Returns the built map of parameters.
     *
     * @param prefix a prefix to be prepended to all fields contained in this object
     */
    public Map<String, String> g(String prefix)
    {
        // A new map is built on every call, so the stored keys stay unprefixed and callers can
        // change the result without affecting a. For example, prefix "pr1" and key "nm" give
        // "pr1nm".
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : a.entrySet())
        {
            result.put(prefix + entry.getKey(), entry.getValue());
        }
        return result;
    }

}
