package encoding;

import serial.TypeRef;
import serial.descriptor.OptionSet;
import serial.internal.MessageObject;

/**
 * Per-message writer offering typed writes keyed by a descriptor and int position, a
 * shouldSerialize check, endMessage, and beginNested, which returns a MessageBuilder for a nested
 * value.
 */
public interface MessageWriter {
    MessageBuilder beginNested(MessageObject messageObject, int i);

    void endMessage(OptionSet optionSet);

    boolean shouldSerialize(OptionSet optionSet);

    void writeBoolean(OptionSet optionSet, int i, boolean z);

    void writeByte(MessageObject messageObject, int i, byte b);

    void writeChar(MessageObject messageObject, int i, char c);

    void writeDouble(MessageObject messageObject, int i, double d);

    void writeElement(OptionSet optionSet, int i, TypeRef typeRef, Object obj);

    void writeField(OptionSet optionSet, int i, TypeRef typeRef, Object obj);

    void writeFloat(OptionSet optionSet, int i, float f);

    /**
     * Unlike most writes here, the int position comes first and the OptionSet last; writeString
     * follows the same order, so swapping the int arguments compiles silently.
     */
    void writeInt(int i, int value, OptionSet optionSet);

    void writeLong(OptionSet optionSet, int i, long j);

    void writeShort(MessageObject messageObject, int i, short s);

    void writeString(int i, String str, OptionSet optionSet);
}
