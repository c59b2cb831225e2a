/*
 * Deep-copies an object by serializing it into an in-memory byte array, then deserializing a new
 * object graph from those bytes. Every object reachable from the input must be Serializable, and
 * transient fields come back with default values. A null input yields null, and any failure is
 * rethrown wrapped in a RuntimeException.
 */
package com.pelvinia.meikejob_common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 实体对象克隆
 */
public abstract class BeanCloneUtil {

    /**
     * 通过序列化与反序列化深度克隆对象
     */
    @SuppressWarnings("unchecked")
    public static <T> T cloneTo(T obj) throws RuntimeException {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        try {

            // 序列化
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // flush pushes the stream's buffered data into baos; without it, toByteArray could
            // miss that data and the read could fail.
            oos.flush();

            //反序列化
            ois = new ObjectInputStream(new ByteArrayInputStream(baos.toByteArray()));
            return (T) ois.readObject();

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // A failing close is wrapped the same way, and because it is thrown from finally, it
            // replaces any exception already leaving the try block.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

        }

    }
}
