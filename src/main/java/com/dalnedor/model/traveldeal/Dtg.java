package com.dalnedor.model.traveldeal;

/**
 * A deal tag group of a travel deal; the same JSON object as the responsive search's Dtg.
 */
public class Dtg extends com.dalnedor.model.responsive.Dtg {
}
