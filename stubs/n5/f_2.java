// Stands for com.google.protobuf.Internal.EnumLite under its shrunk name: an enum with a wire number.
package n5;

public interface f_2 {
    int getNumber();
}
