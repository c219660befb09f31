/*
 * Passes each call it overrides straight through to a wrapped Ra.c_2 writer, with the same
 * arguments and, for q1, the same return value. The class is abstract, so a subclass overrides
 * only the calls it needs to intercept and inherits this pass-through behaviour for the rest.
 */
package transport.http2;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.List;

abstract class ForwardingFrameWriter implements Ra.c_2 {
  private final Ra.c_2 delegate;

  public ForwardingFrameWriter(Ra.c_2 delegate) {
    // The delegate is fixed at construction. A null argument fails here with a
    // NullPointerException whose message is "delegate", rather than later at the first forwarded
    // call.
    this.delegate = Preconditions.checkNotNull(delegate, "delegate");
  }

  @Override
  public void b0() throws IOException {
    delegate.b0();
  }

  @Override
  public void close() throws IOException {
    delegate.close();
  }

  @Override
  public void d(int streamId, long windowSizeIncrement) throws IOException {
    delegate.d(streamId, windowSizeIncrement);
  }

  @Override
  public void e0(Ra.i_2 settings) throws IOException {
    delegate.e0(settings);
  }

  @Override
  public void flush() throws IOException {
    delegate.flush();
  }

  @Override
  public void h1(Ra.i_2 settings) throws IOException {
    delegate.h1(settings);
  }

  @Override
  public void i(boolean ack, int payload1, int payload2) throws IOException {
    delegate.i(ack, payload1, payload2);
  }

  @Override
  public void m1(boolean outFinished, int streamId, Ic.d_2 source, int length)
      throws IOException {
    // The source and length go to the delegate unchanged, so this class adds no buffering or
    // splitting of its own.
    delegate.m1(outFinished, streamId, source, length);
  }

  @Override
  public int q1() {
    // This call is forwarded without IOException, matching its declaration, and the value comes
    // from the delegate as is.
    return delegate.q1();
  }

  @Override
  public void r(int streamId, Ra.a_2 errorCode) throws IOException {
    delegate.r(streamId, errorCode);
  }

  @Override
  public void r1(
      boolean outFinished,
      boolean inFinished,
      int streamId,
      int associatedStreamId,
      List headerBlock)
      throws IOException {
    delegate.r1(outFinished, inFinished, streamId, associatedStreamId, headerBlock);
  }

  @Override
  public void v1(int lastGoodStreamId, Ra.a_2 errorCode, byte[] debugData) throws IOException {
    delegate.v1(lastGoodStreamId, errorCode, debugData);
  }
}
