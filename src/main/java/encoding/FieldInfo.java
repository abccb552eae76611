/*
 * Describes one field to the encoding layer: its number, defaults for each primitive type and
 * String, presence and required flags, and an offset, reader and adjusted copy that depend on an
 * OptionSet.
 */
package encoding;

import serial.TypeTag;
import serial.descriptor.OptionSet;
import serializers.SerializerRegistry;

public interface FieldInfo {
    byte getDefaultByte();

    char getDefaultChar();

    double getDefaultDouble();

    long getDefaultLong();

    float getDefaultFloat();

    short getDefaultShort();

    String getDefaultString();

    Object getDefaultValue(TypeTag typeTag);

    int getNumber();

    int getOffset(OptionSet optionSet);

    boolean hasPresence();

    boolean isRequired();

    SerializerRegistry registry();

    void validate();
    MessageReader reader(OptionSet optionSet);

    FieldInfo withOptions(OptionSet optionSet);
}
