/*
 * Stand-in for Google Analytics v4's HitBuilders (play-services-analytics), written for this
 * project. Each builder collects its fields into a map, which build() returns for Tracker.send.
 * Keys follow the Measurement Protocol names ("&t" hit type, "&ec" event category, "&cd1" custom
 * dimension 1, ...), so a test can read what a screen sent.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Each builder fills a map keyed by Measurement Protocol names, and build returns a copy for
 * Tracker.send. Its constructor sets the hit type "&t", and put stores values as strings, so
 * setRevenue(12.5) gives "&tr"="12.5" and setCustomDimension(2, "x") gives "&cd2"="x".
 */
public class HitBuilders {

    /** Shared part of every builder: the fields so far and the custom dimensions. */
    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> fields = new HashMap<String, String>();

        @SuppressWarnings("unchecked")
        protected T put(String key, Object value) {
            // A null value is skipped, so its key is absent from the built map rather than mapped
            // to null.
            if (value != null) {
                fields.put(key, String.valueOf(value));
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return put("&cd" + index, dimension);
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(fields);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            put("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return put("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return put("&el", label);
        }

        public EventBuilder setValue(long value) {
            return put("&ev", value);
        }
    }

    public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
        public TransactionBuilder() {
            put("&t", "transaction");
        }

        public TransactionBuilder setTransactionId(String transactionId) {
            return put("&ti", transactionId);
        }

        public TransactionBuilder setAffiliation(String affiliation) {
            return put("&ta", affiliation);
        }

        public TransactionBuilder setRevenue(double revenue) {
            return put("&tr", revenue);
        }

        public TransactionBuilder setTax(double tax) {
            return put("&tt", tax);
        }

        public TransactionBuilder setShipping(double shipping) {
            return put("&ts", shipping);
        }

        public TransactionBuilder setCurrencyCode(String currencyCode) {
            return put("&cu", currencyCode);
        }
    }

    public static class ItemBuilder extends HitBuilder<ItemBuilder> {
        public ItemBuilder() {
            put("&t", "item");
        }

        public ItemBuilder setTransactionId(String transactionId) {
            return put("&ti", transactionId);
        }

        public ItemBuilder setName(String name) {
            return put("&in", name);
        }

        public ItemBuilder setSku(String sku) {
            return put("&ic", sku);
        }

        public ItemBuilder setCategory(String category) {
            return put("&iv", category);
        }

        public ItemBuilder setPrice(double price) {
            return put("&ip", price);
        }

        public ItemBuilder setQuantity(long quantity) {
            return put("&iq", quantity);
        }

        public ItemBuilder setCurrencyCode(String currencyCode) {
            return put("&cu", currencyCode);
        }
    }
}
