/*
 * Converts one value into another, as CollectionUtils.transform uses.
 */
package com.assaabloy.stg.commons.collections;

public interface Transformer<I, O> {

    O transform(I input);
}
