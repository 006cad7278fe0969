/*
 * Declares an empty final class with no fields or methods.
 */
package com.galvevo.adscross;

public final class Unused {}
