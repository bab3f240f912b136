/*
 * Two static list helpers: an equality test that ignores order and treats null like an empty list,
 * and a deep copy made by a Java serialization round trip through an in-memory byte buffer.
 */
package com.talsanor.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ListUtil {

    public static <E> boolean isListEqual(List<E> list1, List<E> list2) {
        // Null equals null or an empty list; otherwise equal sizes plus containsAll decide, so [a,
        // b] and [b, a] give true.
        return list1 == list2 || ((list1 == null && list2.isEmpty()) || (list2 == null && list1.isEmpty())
                || (list1 != null && list2 != null && list1.size() == list2.size() && list1.containsAll(list2)));
    }

    /**
     * The list and every element must be Serializable or writeObject throws an IOException; the
     * list read back holds new copies of the elements.
     */
    public static <T> List<T> deepCopyList(List<T> data) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOut = new ObjectOutputStream(outputStream);
        objectOut.writeObject(data);

        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        ObjectInputStream objectInput = new ObjectInputStream(inputStream);
        List<T> result = (List<T>) objectInput.readObject();

        return result;
    }
}
