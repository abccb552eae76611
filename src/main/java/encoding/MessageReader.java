/*
 * Read side of the encoding layer, with typed reads for each primitive and String, field info,
 * tags, and objects described by a TypeTag or TypeRef, plus startMessage and finishMessage. Some
 * reads take an OptionSet and others a MessageObject, along with an int position, so callers must
 * pass the matching descriptor type.
 */
package encoding;

import serial.TypeRef;
import serial.TypeTag;
import serial.descriptor.OptionSet;
import serial.internal.MessageObject;
import serializers.SerializerRegistry;

public interface MessageReader {
    boolean readBoolean(OptionSet optionSet, int i);

    byte readByte(MessageObject messageObject, int i);

    char readChar(MessageObject messageObject, int i);

    double readDouble(MessageObject messageObject, int i);

    FieldInfo readFieldInfo(MessageObject messageObject, int i);

    float readFloat(OptionSet optionSet, int i);

    int readInt(OptionSet optionSet, int i);

    long readLong(OptionSet optionSet, int i);

    short readShort(MessageObject messageObject, int i);

    String readString(OptionSet optionSet, int i);

    int readTag(OptionSet optionSet);

    /**
     * readTagged and readTyped take a trailing Object next to the type descriptor, unlike the
     * primitive reads.
     */
    Object readTagged(OptionSet optionSet, int i, TypeTag typeTag, Object obj);

    Object readTyped(OptionSet optionSet, int i, TypeRef typeRef, Object obj);

    SerializerRegistry registry();

    void startMessage(OptionSet optionSet);

    void finishMessage();
}
