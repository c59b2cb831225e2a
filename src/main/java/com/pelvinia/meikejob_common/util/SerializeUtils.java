/*
 * Java serialization wrapped in Base64 text; serialize and deSerialization are inverses. The
 * object graph must be Serializable, or writeObject throws NotSerializableException.
 */
package com.pelvinia.meikejob_common.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象与字符串（Java 序列化后 Base64）互转，用于存偏好或深拷贝。
 */
public class SerializeUtils {

    private SerializeUtils() {
    }

    public static String serialize(Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(obj);
        }
        // NO_WRAP keeps the text on one line; deSerialization decodes with the same flag, so it
        // expects strings produced here.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object deSerialization(String str) throws IOException, ClassNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)))) {
            return in.readObject();
        }
    }
}
