/*
 * Lets google-http-client read JSON through Jackson's pull parser. JacksonFactory creates each
 * instance around a fresh Jackson parser. nextToken advances the shared cursor, and the value
 * getters read the token it now sits on, so they are meaningful only after nextToken has reached a
 * matching token. Tokens are translated on each call rather than stored, so the wrapper keeps no
 * cursor state of its own.
 */
package app.json2;

import com.fasterxml.jackson.core.JsonParser;

import java.math.BigDecimal;
import java.math.BigInteger;

import java.io.IOException;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonToken;

/**
 * Wraps a Jackson JsonParser behind google-http-client's JsonParser. Value reads are forwarded unchanged, and
 * token results are translated to its JsonToken.
 */
final class JacksonParser extends com.google.api.client.json.JsonParser {
    private final JsonFactory parent;
    private final JsonParser delegate;

    JacksonParser(JsonFactory parent, JsonParser delegate) {
        this.parent = parent;
        this.delegate = delegate;
    }

    /**
     * A null token stays null. Token types with no match here, such as embedded objects or
     * Jackson's own NOT_AVAILABLE, become JsonToken.NOT_AVAILABLE rather than failing.
     */
    private static JsonToken convertToken(com.fasterxml.jackson.core.JsonToken token) {
        if (token == null) {
            return null;
        } else {
            // Eleven Jackson token types map to google-http-client constants of the same name.
            switch (token) {
                case END_ARRAY:
                    return JsonToken.END_ARRAY;
                case START_ARRAY:
                    return JsonToken.START_ARRAY;
                case END_OBJECT:
                    return JsonToken.END_OBJECT;
                case START_OBJECT:
                    return JsonToken.START_OBJECT;
                case VALUE_FALSE:
                    return JsonToken.VALUE_FALSE;
                case VALUE_TRUE:
                    return JsonToken.VALUE_TRUE;
                case VALUE_NULL:
                    return JsonToken.VALUE_NULL;
                case VALUE_STRING:
                    return JsonToken.VALUE_STRING;
                case VALUE_NUMBER_FLOAT:
                    return JsonToken.VALUE_NUMBER_FLOAT;
                case VALUE_NUMBER_INT:
                    return JsonToken.VALUE_NUMBER_INT;
                case FIELD_NAME:
                    return JsonToken.FIELD_NAME;
                default:
                    return JsonToken.NOT_AVAILABLE;
            }
        }
    }

    @Override
    public BigInteger getBigIntegerValue() throws IOException {
        return this.delegate.getBigIntegerValue();
    }

    @Override
    public byte getByteValue() throws IOException {
        return this.delegate.getByteValue();
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public String getCurrentName() throws IOException {
        // On a FIELD_NAME token this is the name; on a value inside an object, Jackson returns the
        // name of the field that value belongs to.
        return this.delegate.getCurrentName();
    }

    @Override
    public JsonToken getCurrentToken() {
        // Null before the first nextToken call and after the input is exhausted.
        return convertToken(this.delegate.getCurrentToken());
    }

    @Override
    public com.google.api.client.json.JsonParser skipChildren() throws IOException {
        // On START_OBJECT or START_ARRAY Jackson moves to the matching end token; on any other
        // token nothing moves. Returning this wrapper, not the Jackson parser, keeps chained calls
        // on the google-http-client type.
        this.delegate.skipChildren();
        return this;
    }

    @Override
    public BigDecimal getDecimalValue() throws IOException {
        return this.delegate.getDecimalValue();
    }

    @Override
    public double getDoubleValue() throws IOException {
        return this.delegate.getDoubleValue();
    }

    @Override
    public JsonFactory getFactory() {
        return this.parent;
    }

    @Override
    public float getFloatValue() throws IOException {
        return this.delegate.getFloatValue();
    }

    /**
     * Range and type checks, and the exceptions they throw, come from Jackson, not this wrapper.
     */
    @Override
    public int getIntValue() throws IOException {
        return this.delegate.getIntValue();
    }

    @Override
    public long getLongValue() throws IOException {
        return this.delegate.getLongValue();
    }

    @Override
    public short getShortValue() throws IOException {
        return this.delegate.getShortValue();
    }

    @Override
    public String getText() throws IOException {
        // For a FIELD_NAME token this returns the name; for values it returns their textual form.
        return this.delegate.getText();
    }

    @Override
    public JsonToken nextToken() throws IOException {
        // Returns null once the input has no more tokens.
        return convertToken(this.delegate.nextToken());
    }
}
