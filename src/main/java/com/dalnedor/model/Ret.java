package com.dalnedor.model;

/**
 * The "ret" object of a forgot-password answer. The app reads none of its keys.
 */
public class Ret {
}
