package app.json2;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import k4.d_2;
import k4.f_2;

import n4.x_2;

/**
 * Adapts Jackson's streaming JsonFactory to the k4.c_2 factory contract. Use getInstance() to
 * share one instance.
 */
public final class JacksonFactory extends k4.c_2 {
    private final com.fasterxml.jackson.core.JsonFactory factory;

    public JacksonFactory() {
        factory = new com.fasterxml.jackson.core.JsonFactory();
        // With this off, closing a generator leaves any still-open arrays or objects unterminated
        // instead of completing them.
        factory.configure(com.fasterxml.jackson.core.JsonGenerator.Feature.AUTO_CLOSE_JSON_CONTENT, false);
    }

    public static JacksonFactory getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public d_2 a(OutputStream stream, Charset charset) {
        // Output is always encoded as UTF-8.
        return new JacksonGenerator(this, factory.r(stream, com.fasterxml.jackson.core.JsonEncoding.UTF8));
    }

    @Override
    public f_2 b(InputStream stream) {
        x_2.d(stream);
        return new JacksonParser(this, factory.s(stream));
    }

    @Override
    public f_2 c(InputStream stream, Charset charset) {
        x_2.d(stream);
        return new JacksonParser(this, factory.s(stream));
    }

    @Override
    public f_2 d(String content) {
        x_2.d(content);
        return new JacksonParser(this, factory.t(content));
    }

    /**
     * The holder is initialised on the first getInstance() call, and JVM class initialisation
     * makes that creation happen once.
     */
    abstract static class SingletonHolder {
        static final JacksonFactory instance = new JacksonFactory();
    }
}
