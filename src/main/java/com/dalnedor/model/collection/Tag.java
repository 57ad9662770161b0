package com.dalnedor.model.collection;

/**
 * A tag of a collection deal; the same JSON object (id, nam, typ, cnt, icn) as Dtg.
 */
public class Tag extends Dtg {
}
