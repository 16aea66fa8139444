/*
 * Converts Boolean values to and from JSON strings, so true is written as "true" and read back
 * from a string token.
 */
package com.google.gson.a.a;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

// Reads and writes booleans as strings.
final class z extends TypeAdapter<Boolean> {
    z() {
    }

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Boolean.valueOf(String) is true only for "true" in any letter case, so "TRUE" gives true
        // and "no" gives false.
        return Boolean.valueOf(reader.nextString());
    }

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        String str;
        if (value == null) {
            // A null Boolean is written as the string "null", not as JSON null, so reading it back
            // gives false rather than null.
            str = "null";
        } else {
            str = value.toString();
        }
        writer.value(str);
    }
}
