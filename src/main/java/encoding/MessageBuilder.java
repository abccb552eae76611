/*
 * Write-side sink with typed writes for each primitive, String and TypeRef-described objects. It
 * also has endField, finish and reset, and factory methods that return further builders or writers
 * configured by an OptionSet.
 */
package encoding;

import serial.TypeRef;
import serial.descriptor.OptionSet;
import serializers.SerializerRegistry;

public interface MessageBuilder {
    void endField(OptionSet optionSet, int i);

    void writeBoolean(boolean z);

    void writeByte(byte b);

    void writeChar(char c);

    void writeDouble(double d);

    void writeFloat(float f);

    void writeInt(int i);

    void writeLong(long j);

    void writeObject(TypeRef typeRef, Object obj);

    void writeShort(short s);

    void writeString(String str);

    void finish();
    SerializerRegistry registry();

    MessageBuilder newBuilder(OptionSet optionSet);

    MessageWriter newWriter(OptionSet optionSet);

    MessageWriter openWriter(OptionSet optionSet);

    void reset();
}
