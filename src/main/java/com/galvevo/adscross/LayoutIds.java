/*
 * Re-exports the promo row and promo screen layout ids from R.
 */
package com.galvevo.adscross;

public final class LayoutIds
{
  public static final int crosspromoter_list=R.layout.crosspromoter_list;
  public static final int crosspromoter_main=R.layout.crosspromoter_main;
}
