package com.google.android.gms.analytics.ecommerce;

import com.google.android.gms.analytics.bf;
import com.google.android.gms.common.internal.ar;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects named parameters and builds them into a map whose keys carry a common prefix.
 */
public class Product
{

    /**
     * Keys are stored without a prefix. Setting the same key again replaces the earlier value, so
     * only the last call for a key counts.
     */
    Map<String, String> values;

    public Product()
    {
        values = new HashMap<String, String>();
    }

    public Product setPrice(double price)
    {
        put("pr", Double.toString(price));
        return this;
    }

    public Product setPosition(int position)
    {
        put("ps", Integer.toString(position));
        return this;
    }

    public Product setCustomMetric(int index, int value)
    {
        put(bf.f(index), Integer.toString(value));
        return this;
    }

    public Product setCustomDimension(int index, String value)
    {
        put(bf.e(index), value);
        return this;
    }

    public Product setId(String id)
    {
        put("id", id);
        return this;
    }

    void put(String key, String value)
    {
        ar.a(key, "Name should be non-null");
        values.put(key, value);
    }

    public Product setQuantity(int quantity)
    {
        put("qt", Integer.toString(quantity));
        return this;
    }

    public Product setName(String name)
    {
        put("nm", name);
        return this;
    }

    public Product setBrand(String brand)
    {
        put("br", brand);
        return this;
    }

    public Product setCategory(String category)
    {
        put("ca", category);
        return this;
    }

    public Product setVariant(String variant)
    {
        put("va", variant);
        return this;
    }

    public Product setCouponCode(String couponCode)
    {
        put("cc", couponCode);
        return this;
    }

    /**
     * Returns the built map of parameters.
     *
     * @param prefix a prefix to be prepended to all fields contained in this object
     */
    public Map<String, String> build(String prefix)
    {
        // A new map is built on every call, so the stored keys stay unprefixed and callers can
        // change the result without affecting values. For example, prefix "pr1" and key "nm" give
        // "pr1nm".
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : values.entrySet())
        {
            result.put(prefix + entry.getKey(), entry.getValue());
        }
        return result;
    }

}
