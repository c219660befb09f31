/*
 * Lets google-http-client serialization write JSON through Jackson. JacksonFactory wraps each
 * Jackson generator it creates in one of these, passing itself as the parent that getFactory
 * returns. Callers write tokens in document order and must balance start and end calls, because
 * the factory turns off Jackson's automatic closing of open content.
 */
package app.json2;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;

/**
 * Wraps a Jackson JsonGenerator behind google-http-client's JsonGenerator. Every method forwards exactly one call
 * to the delegate and adds no state or checks.
 */
final class JacksonGenerator extends JsonGenerator {
    private final JsonFactory parent;
    private final com.fasterxml.jackson.core.JsonGenerator delegate;

    JacksonGenerator(JsonFactory parent, com.fasterxml.jackson.core.JsonGenerator delegate) {
        this.parent = parent;
        this.delegate = delegate;
    }

    @Override
    public void writeString(String value) throws IOException {
        this.delegate.writeString(value);
    }

    @Override
    public void enablePrettyPrint() throws IOException {
        // Takes effect for output written after the call, using Jackson's default indentation.
        this.delegate.useDefaultPrettyPrinter();
    }

    @Override
    public JsonFactory getFactory() {
        return parent;
    }

    @Override
    public void writeNumber(String encodedValue) throws IOException {
        // The string is written unquoted as a number token, so the caller must supply valid
        // numeric text; for example, "1e3" appears as 1e3.
        this.delegate.writeNumber(encodedValue);
    }

    @Override
    public void close() throws IOException {
        // Unclosed arrays or objects are not completed here; with Jackson's defaults the
        // underlying stream or writer is closed too.
        this.delegate.close();
    }

    @Override
    public void writeBoolean(boolean value) throws IOException {
        this.delegate.writeBoolean(value);
    }

    @Override
    public void writeEndArray() throws IOException {
        this.delegate.writeEndArray();
    }

    @Override
    public void flush() throws IOException {
        // Pushes buffered output to the target without closing it.
        this.delegate.flush();
    }

    @Override
    public void writeEndObject() throws IOException {
        this.delegate.writeEndObject();
    }

    @Override
    public void writeFieldName(String name) throws IOException {
        // Jackson rejects a field name outside an object, or two names in a row, with an
        // exception.
        this.delegate.writeFieldName(name);
    }

    @Override
    public void writeNull() throws IOException {
        this.delegate.writeNull();
    }

    @Override
    public void writeNumber(double value) throws IOException {
        this.delegate.writeNumber(value);
    }

    @Override
    public void writeNumber(float value) throws IOException {
        this.delegate.writeNumber(value);
    }

    @Override
    public void writeNumber(int value) throws IOException {
        this.delegate.writeNumber(value);
    }

    @Override
    public void writeNumber(long value) throws IOException {
        this.delegate.writeNumber(value);
    }

    @Override
    public void writeNumber(BigDecimal value) throws IOException {
        this.delegate.writeNumber(value);
    }

    @Override
    public void writeNumber(BigInteger value) throws IOException {
        this.delegate.writeNumber(value);
    }

    @Override
    public void writeStartArray() throws IOException {
        this.delegate.writeStartArray();
    }

    @Override
    public void writeStartObject() throws IOException {
        this.delegate.writeStartObject();
    }
}
