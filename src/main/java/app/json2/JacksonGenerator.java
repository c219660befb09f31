package app.json2;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;

import k4.d_2;

/**
 * Wraps a Jackson JsonGenerator behind the d_2 interface. Every method forwards exactly one call
 * to the delegate and adds no state or checks.
 */
final class JacksonGenerator extends d_2 {
    private final k4.c_2 parent;
    private final com.fasterxml.jackson.core.JsonGenerator delegate;

    JacksonGenerator(k4.c_2 parent, com.fasterxml.jackson.core.JsonGenerator delegate) {
        this.parent = parent;
        this.delegate = delegate;
    }

    @Override
    public void B(String value) {
        this.delegate.X(value);
    }

    @Override
    public void a() {
        this.delegate.f();
    }

    /**
     * Because the factory turns off AUTO_CLOSE_JSON_CONTENT, callers must end every array and
     * object themselves before closing.
     */
    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public void e(boolean value) {
        this.delegate.writeBoolean(value);
    }

    @Override
    public void f() {
        this.delegate.h();
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public void g() {
        this.delegate.j();
    }

    @Override
    public void h(String name) {
        this.delegate.k(name);
    }

    @Override
    public void j() {
        this.delegate.l();
    }

    @Override
    public void k(double value) {
        this.delegate.writeNumber(value);
    }

    /**
     * Java picks the float overload here, so the value is not widened to double before writing.
     */
    @Override
    public void l(float value) {
        this.delegate.writeNumber(value);
    }

    @Override
    public void m(int value) {
        this.delegate.o(value);
    }

    @Override
    public void n(long value) {
        this.delegate.writeNumber(value);
    }

    @Override
    public void o(BigDecimal value) {
        this.delegate.writeNumber(value);
    }

    @Override
    public void u(BigInteger value) {
        this.delegate.writeNumber(value);
    }

    @Override
    public void w() {
        this.delegate.P();
    }

    @Override
    public void x() {
        this.delegate.S();
    }
}
