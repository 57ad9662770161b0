/*
 * Turns a version string into three numbers (major, minor, rev) and orders Version objects by
 * them. normalisedVersion splits the text on a literal separator, pads to the wanted width with
 * zeros and builds the Version; compareTo then compares the fields from major down.
 */
package com.dalnedor.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class Version implements Comparable<Version> {

  int major, minor, rev;

  public Version(int major, int minor, int rev) {
    this.major = major; this.minor = minor; this.rev = rev;
  }

  @Override
  public int compareTo(Version that) {
    // The first differing field decides: equal majors with minors 10 and 9 give 1 without looking
    // at rev.
    if(this.major != that.major) {
      return compareInt(this.major, that.major);
    }
    if(this.minor != that.minor ) {
      return compareInt(this.minor, that.minor);
    }
    if(this.rev != that.rev) {
      return compareInt(this.rev, that.rev);
    }
    return 0; // the Versions are equal
  }

  public static Version normalisedVersion(String version) {
    return normalisedVersion(version, ".", 3);
  }
  public static Version normalisedVersion(String version, String sep, int maxWidth) {
    // LITERAL makes "." split on the dot itself instead of acting as a regex wildcard.
    String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
    ConfigurationUtils.printLogInfo("LOCALDEALSHOME", Arrays.toString(split));
    ArrayList<Integer> ints = new ArrayList<Integer>();
    for(String s: split) {
      // A part that is not a whole number throws NumberFormatException.
      ints.add(Integer.valueOf(s));
    }
    // Short input is padded with zeros, so "3" becomes 3, 0, 0; only the first three numbers reach
    // the Version.
    if(split.length < maxWidth) {
      for (int i = 0; i < maxWidth - split.length; i++) {
        ints.add(0);
      }
    }
    ConfigurationUtils.printLogInfo("LOCALDEALSHOME", ints);
    StringBuilder sb = new StringBuilder();
    for(Integer i: ints) {
      sb.append(String.format("%" + maxWidth + 'd', i));
    }
    return new Version(ints.get(0), ints.get(1), ints.get(2));
  }

  private int compareInt(int a, int b) {
    if(a < b)
      return -1;
    else if(a > b)
      return 1;
    return 0;
  }

}
