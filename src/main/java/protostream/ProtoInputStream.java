/*
 * Exposes an M_2 message as an InputStream and keeps it unserialized until bytes are actually
 * needed. drainTo writes it whole with writeTo. read calls either serialize it straight into the
 * caller's buffer or turn it into a ByteArrayInputStream of its d() bytes and read from that. The
 * message and pendingStream fields are the shared state, and no branch leaves both non-null. Once
 * both are null, reads return -1 and available returns 0.
 */
package protostream;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.M_2;
import com.google.protobuf.V_2;

import io.grpc.Drainable;
import io.grpc.O_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class ProtoInputStream extends InputStream implements Drainable, O_2 {
   /**
    * Created only when a read cannot take the whole message in one call; it then serves the bytes
    * that remain.
    */
   private ByteArrayInputStream pendingStream;
   /**
    * Cleared as soon as drainTo or any read consumes it, after which getMessage throws.
    */
   private M_2 message;
   private final V_2 schema;

   ProtoInputStream(M_2 message, V_2 schema) {
      this.message = message;
      this.schema = schema;
   }

   @Override
   public int available() {
      // While the message is unconsumed this returns the message's c() value; otherwise it returns
      // the pending bytes left, or 0.
      M_2 current = this.message;
      if (current != null) {
         return current.c();
      } else {
         ByteArrayInputStream partial = this.pendingStream;
         return partial != null ? partial.available() : 0;
      }
   }

   @Override
   public int drainTo(OutputStream target) throws IOException {
      int written = 0;
      M_2 current = this.message;
      if (current != null) {
         written = current.c();
         // Drops the message after writing, so a second drain writes nothing and returns 0.
         this.message.writeTo(target);
         this.message = null;
      } else {
         ByteArrayInputStream partial = this.pendingStream;
         if (partial != null) {
            // After reads have begun, only the unread bytes are copied; the long count is narrowed
            // to int.
            written = (int)ByteStreams.copy(partial, target);
            this.pendingStream = null;
         }
      }

      return written;
   }

   M_2 getMessage() {
      M_2 current = this.message;
      if (current != null) {
         return current;
      } else {
         throw new IllegalStateException("message not available");
      }
   }

   V_2 getSchema() {
      return this.schema;
   }

   @Override
   public int read() {
      // switch to byte-wise reading from the serialized message
      if (this.message != null) {
         this.pendingStream = new ByteArrayInputStream(this.message.d());
         // From here on getMessage fails, even after a single one-byte read.
         this.message = null;
      }

      ByteArrayInputStream partial = this.pendingStream;
      int value;
      if (partial != null) {
         value = partial.read();
      } else {
         value = -1;
      }

      return value;
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      M_2 current = this.message;
      if (current != null) {
         int size = current.c();

         // An empty message ends the stream at once: both fields are cleared and -1 is returned,
         // even on the first call.
         if (size == 0) {
            this.message = null;
            this.pendingStream = null;
            return -1;
         }

         // the whole message fits: serialize it straight into the caller's buffer
         if (length >= size) {
            CodedOutputStream stream = CodedOutputStream.newInstance(buffer, offset, size);
            this.message.h(stream);
            stream.W();
            stream.c();
            // Both fields are cleared, so the next read returns -1.
            this.message = null;
            this.pendingStream = null;
            return size;
         }

         // The buffer is too small. For example, with size 10 and length 4, all 10 bytes go into
         // the pending stream, this call returns 4, and later calls return the other 6 and then
         // -1.
         this.pendingStream = new ByteArrayInputStream(this.message.d());
         this.message = null;
      }

      ByteArrayInputStream partial = this.pendingStream;
      int count;
      if (partial != null) {
         count = partial.read(buffer, offset, length);
      } else {
         count = -1;
      }

      return count;
   }
}
