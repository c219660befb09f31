/*
 * Presents the container's map values as Country objects, converting each map-valued entry only
 * when the iterator reaches it.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

import app.json.JsonFieldConverter;
import app.util2.AppLogger;

import app.data.MapContainer;

public final class AppFiguresCountryList extends MapContainer implements Iterable<Country>
{
    @Override
    public Iterator<Country> iterator()
    {
        return new CountryIterator(getMap());
    }

    private static final class CountryIterator implements Iterator<Country>
    {
        private final Iterator valuesIterator;

        CountryIterator(Map values)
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
         * Country, so each map value gives one element and the loop never sees null.
         */
        @Override
        public Country next()
        {
            Object value = valuesIterator.next();
            if (value instanceof Map)
            {
                try
                {
                    return (Country) JsonFieldConverter.mapToObject((Map) value, Country.class);
                }
                catch (JSONException e)
                {
                    AppLogger.warnWithError("CountryIterator", e);
                }
            }

            return new Country();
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
