/*
 * Bundles four collection results into one object so they can be passed together: the collection,
 * a chunk, its items and the trending deals. Each field is filled by the constructor and can later
 * be replaced through its own setter. Nothing is validated.
 */
package com.dalnedor.model;

import com.dalnedor.model.collection.GetCollection;
import com.dalnedor.model.collection.GetCollectionChunk;
import com.dalnedor.model.collection.GetCollectionItems;
import com.dalnedor.model.collection.TrendingDealsCollection;

public class CollectionResponseModel {

    private GetCollection getCollection;
    private GetCollectionChunk getCollectionChunk;
    private GetCollectionItems getCollectionItems;
    private TrendingDealsCollection trendingDealsCollection;

    /**
     * Stores the four references as given, without copying or null checks, so any of them may be
     * null.
     */
    public CollectionResponseModel(GetCollection getCollection,
                                   GetCollectionChunk getCollectionChunk,
                                   GetCollectionItems getCollectionItems,
                                   TrendingDealsCollection trendingDealsCollection) {
        this.getCollection = getCollection;
        this.getCollectionChunk = getCollectionChunk;
        this.getCollectionItems = getCollectionItems;
        this.trendingDealsCollection = trendingDealsCollection;
    }

    public GetCollection getGetCollection() {
        return getCollection;
    }

    public void setGetCollection(GetCollection getCollection) {
        this.getCollection = getCollection;
    }

    public GetCollectionChunk getGetCollectionChunk() {
        return getCollectionChunk;
    }

    public void setGetCollectionChunk(GetCollectionChunk getCollectionChunk) {
        this.getCollectionChunk = getCollectionChunk;
    }

    public GetCollectionItems getGetCollectionItems() {
        return getCollectionItems;
    }

    public void setGetCollectionItems(GetCollectionItems getCollectionItems) {
        this.getCollectionItems = getCollectionItems;
    }

    /**
     * This getter's name does not match its setter: read with getTrendingDealsGetCollection and
     * write with setTrendingDealsCollection, both backed by trendingDealsCollection.
     */
    public TrendingDealsCollection getTrendingDealsGetCollection() {
        return trendingDealsCollection;
    }

    public void setTrendingDealsCollection(TrendingDealsCollection collection) {
        this.trendingDealsCollection = collection;
    }
}
