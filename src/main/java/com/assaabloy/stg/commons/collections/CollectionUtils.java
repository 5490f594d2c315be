/*
 * Maps each element of a collection through a Transformer into a new list that keeps the input's
 * iteration order.
 */
package com.assaabloy.stg.commons.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <I, O> List<O> transform(Collection<? extends I> input, Transformer<? super I, ? extends O> transformer) {
        // Sized to the input; a null input throws NullPointerException here.
        List<O> result = new ArrayList<O>(input.size());
        for (I item : input) {
            result.add(transformer.transform(item));
        }
        return result;
    }
}
