/*
 * Two comparators order Data objects by getValue(), one ascending and one descending.
 * Float.compareTo ranks NaN above every number, so NaN comes last in ascending order.
 */
package com.rm.partner.util;

import java.util.Comparator;

import pkg.github.mikephil.charting.data.Data;

public class Sorting {

  public static Comparator<Data> COMPARE_BY_VALUE_ASC = new Comparator<Data>() {
    public int compare(Data one, Data other) {
      return Float.valueOf(one.getValue()).compareTo(other.getValue());
    }
  };
  /**
   * Swapping the operands reverses the order, so NaN values come first.
   */
  public static Comparator<Data> COMPARE_BY_VALUE_DES = new Comparator<Data>() {
    public int compare(Data one, Data other) {
      Float a=one.getValue();
      return Float.valueOf(other.getValue()).compareTo(a);
    }
  };

}
