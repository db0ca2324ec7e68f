/*
 * Stores a video points counter, an accumulated up-time total and an app name in one private
 * SharedPreferences file called "SharedPreference". Every method works through the preference
 * field, which the constructor leaves null when given a null context; the getters then return null
 * and the setters do nothing. Missing keys read as 0, and every write is committed with apply.
 */
package com.obviro.statuses.common;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppSharedPreference {
   /**
    * Null only when the constructor received a null context; every method tests it before use.
    */
   public final SharedPreferences preference;

   /**
    * Returns null, not 0, when there is no preferences object, so a caller must handle both a
    * number and null.
    */
   public final Integer checkPoints() {
      SharedPreferences prefs = this.preference;
      return prefs != null ? prefs.getInt("VideoPoints", 0) : null;
   }

   public final void reducePoints() {
      SharedPreferences prefs = this.preference;
      Integer points = null;
      SharedPreferences.Editor editor;
      if (prefs != null) {
         editor = prefs.edit();
      } else {
         editor = null;
      }

      if (editor != null) {
         SharedPreferences current = this.preference;
         if (current != null) {
            // There is no lower bound: a stored 0 becomes -1, and a key never written also reads
            // as 0 and becomes -1.
            points = current.getInt("VideoPoints", 0) - 1;
         }

         // points is always set here, because editor is non-null only when the final preference
         // field is non-null.
         Intrinsics.checkNotNull(points);
         editor.putInt("VideoPoints", points);
      }

      if (editor != null) {
         editor.apply();
      }

   }

   public final Long checkUpTime() {
      SharedPreferences prefs = this.preference;
      return prefs != null ? prefs.getLong("UpTime", 0L) : null;
   }

   /**
    * Adds to the stored total rather than replacing it: a stored 300 plus a call with 200 leaves
    * 500.
    */
   public final void setUpTime(long time) {
      SharedPreferences prefs = this.preference;
      Long upTime = null;
      SharedPreferences.Editor editor;
      if (prefs != null) {
         editor = prefs.edit();
      } else {
         editor = null;
      }

      if (editor != null) {
         SharedPreferences current = this.preference;
         if (current != null) {
            upTime = current.getLong("UpTime", 0L) + time;
         }

         Intrinsics.checkNotNull(upTime);
         editor.putLong("UpTime", upTime);
      }

      if (editor != null) {
         editor.apply();
      }

   }

   /**
    * Sets UpTime straight back to 0, which setUpTime can only reach by adding the negated total.
    */
   public final void resetUpTime() {
      SharedPreferences prefs = this.preference;
      SharedPreferences.Editor editor;
      if (prefs != null) {
         editor = prefs.edit();
      } else {
         editor = null;
      }

      if (editor != null) {
         editor.putLong("UpTime", 0L);
      }

      if (editor != null) {
         editor.apply();
      }

   }

   /**
    * Only writes the "App" key; no method in this class reads it back.
    */
   public final void setApp(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      SharedPreferences prefs = this.preference;
      SharedPreferences.Editor editor;
      if (prefs != null) {
         editor = prefs.edit();
      } else {
         editor = null;
      }

      if (editor != null) {
         editor.putString("App", name);
      }

      if (editor != null) {
         editor.apply();
      }

   }

   public AppSharedPreference(Context context) {
      super();
      SharedPreferences prefs;
      if (context != null) {
         // Every instance opens the same named file, so a value written through one instance is
         // read by the others.
         prefs = context.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
      } else {
         prefs = null;
      }

      this.preference = prefs;
   }
}
