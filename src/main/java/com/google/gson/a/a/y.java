/*
 * Converts Boolean values to and from JSON. On input it accepts a JSON boolean or a quoted string;
 * on output it writes a JSON boolean, or JSON null for a null value.
 */
package com.google.gson.a.a;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

// Reads booleans from boolean or string tokens.
final class y extends TypeAdapter<Boolean> {
    y() {
    }

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else if (reader.peek() == JsonToken.STRING) {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes", "1" or
            // "" read as false instead of failing.
            return Boolean.valueOf(Boolean.parseBoolean(reader.nextString()));
        } else {
            // Any token that is neither null nor a string goes to nextBoolean, which throws if it
            // is not a boolean, for example a number.
            return Boolean.valueOf(reader.nextBoolean());
        }
    }

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value.booleanValue());
        }
    }
}
