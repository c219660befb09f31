package app.json2;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.math.BigDecimal;
import java.math.BigInteger;

import k4.f_2;
import k4.i_2;

/**
 * Wraps a Jackson JsonParser behind the f_2 interface. Value reads are forwarded unchanged, and
 * token results are translated to i_2.
 */
final class JacksonParser extends f_2 {
    private final k4.c_2 parent;
    private final JsonParser delegate;

    JacksonParser(k4.c_2 parent, JsonParser delegate) {
        this.parent = parent;
        this.delegate = delegate;
    }

    /**
     * A null token stays null. Token types with no match here, such as embedded objects or
     * Jackson's own NOT_AVAILABLE, become i_2.NOT_AVAILABLE rather than failing.
     */
    private static i_2 convertToken(JsonToken token) {
        if (token == null) {
            return null;
        } else {
            switch (token) {
                case END_ARRAY:
                    return i_2.END_ARRAY;
                case START_ARRAY:
                    return i_2.START_ARRAY;
                case END_OBJECT:
                    return i_2.END_OBJECT;
                case START_OBJECT:
                    return i_2.START_OBJECT;
                case VALUE_FALSE:
                    return i_2.VALUE_FALSE;
                case VALUE_TRUE:
                    return i_2.VALUE_TRUE;
                case VALUE_NULL:
                    return i_2.VALUE_NULL;
                case VALUE_STRING:
                    return i_2.VALUE_STRING;
                case VALUE_NUMBER_FLOAT:
                    return i_2.VALUE_NUMBER_FLOAT;
                case VALUE_NUMBER_INT:
                    return i_2.VALUE_NUMBER_INT;
                case FIELD_NAME:
                    return i_2.FIELD_NAME;
                default:
                    return i_2.NOT_AVAILABLE;
            }
        }
    }

    @Override
    public BigInteger a() {
        return this.delegate.b();
    }

    @Override
    public byte b() {
        return this.delegate.c();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public String e() {
        return this.delegate.f();
    }

    @Override
    public i_2 f() {
        return convertToken(this.delegate.g());
    }

    /**
     * Returns this parser so that calls can be chained.
     */
    @Override
    public f_2 f0() {
        this.delegate.x();
        return this;
    }

    @Override
    public BigDecimal g() {
        return this.delegate.h();
    }

    @Override
    public double h() {
        return this.delegate.j();
    }

    /**
     * Gives back the factory that created this parser.
     */
    @Override
    public k4.c_2 j() {
        return this.parent;
    }

    @Override
    public float k() {
        return this.delegate.k();
    }

    @Override
    public int l() {
        return this.delegate.l();
    }

    @Override
    public long m() {
        return this.delegate.m();
    }

    @Override
    public short n() {
        return this.delegate.n();
    }

    @Override
    public String o() {
        return this.delegate.o();
    }

    @Override
    public i_2 u() {
        return convertToken(this.delegate.w());
    }
}
