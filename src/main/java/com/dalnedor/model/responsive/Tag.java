package com.dalnedor.model.responsive;

/**
 * A tag of a deal in the search results; the same JSON object (id, nam, typ, cnt, icn) as Dtg.
 */
public class Tag extends Dtg {
}
