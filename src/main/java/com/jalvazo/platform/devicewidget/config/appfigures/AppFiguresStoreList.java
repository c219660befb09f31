package com.jalvazo.platform.devicewidget.config.appfigures;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

import com.google.api.client.json.GenericJson;
import app.json.JsonFieldConverter;
import app.util2.AppLogger;

/**
 * Iterating yields one Store per value of the data map, in the map's own order; keys are ignored.
 */
public class AppFiguresStoreList extends GenericJson implements Iterable<Store>
{
    @Override
    public Iterator<Store> iterator()
    {
        return new StoreIterator(getData());
    }

    private static final class StoreIterator
        implements Iterator<Store>
    {

        public boolean hasNext()
        {
            return values.hasNext();
        }

        /**
         * Never returns null. A value that is not a Map, or fails conversion, becomes an empty
         * Store whose isValid() is false.
         */
        public Store next()
        {
            Object obj = values.next();
            if(obj instanceof Map)
            {
                try
                {
                    // mapToObject may throw JSONException without declaring it
                    if(false)
                    {
                        // Unreachable; it only makes catching the checked JSONException legal
                        // here.
                        throw (JSONException) null;
                    }
                    obj = (Store)JsonFieldConverter.mapToObject((Map)obj, Store.class);
                }
                catch(JSONException jsonexception)
                {
                    AppLogger.warnWithError("CountryIterator", jsonexception);
                    obj = new Store();
                }
                return ((Store) (obj));
            } else
            {
                return new Store();
            }
        }

        public void remove()
        {
            // Removes through the map's values view, so the entry leaves the map passed to the
            // constructor.
            values.remove();
        }

        private final Iterator values;

        StoreIterator(Map map)
        {
            values = map.values().iterator();
        }
    }


    public AppFiguresStoreList()
    {
    }
}
