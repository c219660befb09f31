/*
 * Presents the container's map values as Product objects, converting each map-valued entry only
 * when the iterator reaches it.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

import app.json.JsonFieldConverter;
import app.util2.AppLogger;

import app.data.MapContainer;

public final class AppFiguresProductList extends MapContainer implements Iterable<Product>
{
    @Override
    public Iterator<Product> iterator()
    {
        return new ProductIterator(getMap());
    }

    private static final class ProductIterator implements Iterator<Product>
    {
        private final Iterator valuesIterator;

        ProductIterator(Map values)
        {
            super();
            valuesIterator = values.values().iterator();
        }

        @Override
        public boolean hasNext()
        {
            return valuesIterator.hasNext();
        }

        /**
         * A value that is not a Map, or whose conversion fails and is logged, yields a new empty
         * Product, so each map value gives one element and the loop never sees null.
         */
        @Override
        public Product next()
        {
            Object value = valuesIterator.next();
            if (value instanceof Map)
            {
                try
                {
                    return (Product) JsonFieldConverter.mapToObject((Map) value, Product.class);
                }
                catch (JSONException e)
                {
                    AppLogger.warnWithError("ProductIterator", e);
                }
            }

            return new Product();
        }

        /**
         * Removing through the values view removes the whole mapping from the underlying map.
         */
        @Override
        public void remove()
        {
            valuesIterator.remove();
        }
    }
}
