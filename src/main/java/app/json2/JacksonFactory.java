/*
 * Creates google-http-client parsers and generators backed by one Jackson streaming factory. Each
 * create call asks Jackson for a raw parser or generator and wraps it in JacksonParser or
 * JacksonGenerator, with this object as parent. The Jackson factory is configured once in the
 * constructor, and getInstance hands out a lazily created shared instance.
 */
package app.json2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;
import com.google.api.client.json.JsonParser;
import com.google.api.client.util.Preconditions;

/**
 * Adapts Jackson's streaming JsonFactory to google-http-client's JsonFactory contract. Use getInstance() to
 * share one instance.
 */
public final class JacksonFactory extends JsonFactory {
    private final com.fasterxml.jackson.core.JsonFactory factory;

    public JacksonFactory() {
        factory = new com.fasterxml.jackson.core.JsonFactory();
        // With auto-close off, closing a generator does not append missing end markers, so writers
        // must close every array and object themselves.
        factory.configure(com.fasterxml.jackson.core.JsonGenerator.Feature.AUTO_CLOSE_JSON_CONTENT, false);
    }

    public static JacksonFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public JsonGenerator createJsonGenerator(OutputStream stream, Charset charset) throws IOException {
        // Output is always UTF-8; the charset argument is not consulted.
        return new JacksonGenerator(this, factory.createGenerator(stream, com.fasterxml.jackson.core.JsonEncoding.UTF8));
    }

    @Override
    public JsonParser createJsonParser(InputStream stream) throws IOException {
        Preconditions.checkNotNull(stream);
        return new JacksonParser(this, factory.createParser(stream));
    }

    @Override
    public JsonParser createJsonParser(InputStream stream, Charset charset) throws IOException {
        // The charset is not consulted; Jackson detects the encoding from the bytes.
        Preconditions.checkNotNull(stream);
        return new JacksonParser(this, factory.createParser(stream));
    }

    @Override
    public JsonParser createJsonParser(String content) throws IOException {
        Preconditions.checkNotNull(content);
        return new JacksonParser(this, factory.createParser(content));
    }

    @Override
    public JsonParser createJsonParser(Reader reader) throws IOException {
        Preconditions.checkNotNull(reader);
        return new JacksonParser(this, factory.createParser(reader));
    }

    @Override
    public JsonGenerator createJsonGenerator(Writer writer) throws IOException {
        return new JacksonGenerator(this, factory.createGenerator(writer));
    }

    /**
     * Holder class: the instance is built on first access through JVM class initialization, which
     * is thread-safe without locking.
     */
    abstract static class SingletonHolder {
        static final JacksonFactory instance = new JacksonFactory();
    }
}
