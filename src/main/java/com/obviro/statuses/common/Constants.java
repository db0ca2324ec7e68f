/*
 * Keeps two mutable static lists, one of Picture and one of Video items, shared across the whole
 * process; Companion is never assigned and stays null.
 */
package com.obviro.statuses.common;

import com.obviro.statuses.adapters.Picture;
import com.obviro.statuses.adapters.Video;

import java.util.ArrayList;

public final class Constants {
   public static final Constants Companion = null;
   public static ArrayList<Picture> picturesArrayList = new ArrayList<>();
   public static ArrayList<Video> videosArrayList = new ArrayList<>();
}
