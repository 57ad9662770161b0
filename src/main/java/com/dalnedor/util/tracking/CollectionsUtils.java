/*
 * Null-safe emptiness tests: isEmpty and isNullOrEmpty both treat null as empty, and
 * isNotNullOrEmpty negates them.
 */
package com.dalnedor.util.tracking;

import java.util.Collection;

/**
 * Null-safe emptiness checks for collections.
 */
public class CollectionsUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotNullOrEmpty(Collection<?> collection) {
        return !isNullOrEmpty(collection);
    }
}
