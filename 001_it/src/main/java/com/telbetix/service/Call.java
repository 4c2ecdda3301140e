/*
 * Key for memoized calls that compares the requested class and the FUN's printed text, so two FUN
 * objects that print alike hit the same entry.
 */
package com.telbetix.service;

import com.telbetix.telbetix.connector.fun.FUN;

import it.zenviro.transformer.TelbetixDataStructure;

import java.io.Serializable;
import java.util.Objects;

/**
 * Key of the memoized calls: the requested class and the FUN text.
 */
public class Call<T extends TelbetixDataStructure> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Class<T> clazz;
    private final String fun;

    public Call(Class<T> clazz, FUN fun) {
        this.clazz = clazz;
        // Only the text is stored, which keeps the key serializable; fun must be non-null here or
        // toString throws.
        this.fun = fun.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Call)) {
            return false;
        }
        Call<?> other = (Call<?>) obj;
        // Any Call matches whatever its type argument; clazz may be null, and fun never is, since
        // the constructor dereferences it.
        return Objects.equals(clazz, other.clazz) && fun.equals(other.fun);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal keys hash alike.
        return Objects.hash(clazz, fun);
    }
}
