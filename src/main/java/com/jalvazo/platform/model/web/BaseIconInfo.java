package com.jalvazo.platform.model.web;

public interface BaseIconInfo {

    /**
     * Same key strings as in Companion below; the two sets must stay equal when one changes.
     */
    String AUTHOR = "author";
    String ID = "id";
    String NAME = "name";
    String TYPE = "type";
    String URL = "url";

    String getAuthor();

    long getId();

    String getName();

    String getType();

    String getUrl();

    void setAuthor(String author);

    void setId(long id);

    void setName(String name);

    void setType(String type);

    void setUrl(String url);

    public final static class Companion {

        private Companion() {
            // not instantiable
        }

        public final static String AUTHOR = "author";
        public final static String ID = "id";
        public final static String NAME = "name";
        public final static String TYPE = "type";
        public final static String URL = "url";
        /**
         * Single instance, exposed through COMPANION; the private constructor allows no other.
         */
        static final Companion INSTANCE = new Companion();

    }
    public static final Companion COMPANION = Companion.INSTANCE;
}
