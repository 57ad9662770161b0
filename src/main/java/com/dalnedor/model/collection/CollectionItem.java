package com.dalnedor.model.collection;

/**
 * A collection that can be opened from a collection chunk: its id and headline.
 */
public interface CollectionItem {

    Integer getId();

    String getHdl();
}
