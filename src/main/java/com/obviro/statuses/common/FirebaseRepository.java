package com.obviro.statuses.common;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.CollectionReference$$Lambda$1;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.UserDataReader;
import com.google.firebase.storage.FirebaseStorage;

import g.b.b.a.g.e.fi;
import g.b.b.a.g.e.pg;
import g.b.b.a.g.e.ri;
import g.b.b.a.g.e.tf;
import g.b.d.a.e0.e0;
import g.b.d.a.e0.j0;
import g.b.d.a.p;
import g.b.d.e.b.a0;
import g.b.d.e.b.u0;
import g.b.d.e.b.w0;
import g.b.d.e.b.x0;
import g.b.d.e.d.g_2;
import g.b.d.e.d.m;
import g.b.d.e.d.r.c;
import g.b.d.e.d.r.d_2;
import g.b.d.e.d.r.e_2;
import g.b.d.e.d.r.k;
import g.b.d.e.d.r.n;
import g.b.d.e.g.u;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executor;

/**
 * Wraps Firebase Auth and Firestore. The instances are fetched once, in the constructor.
 */
public final class FirebaseRepository {
   public final FirebaseAuth firebaseAuth;
   public final FirebaseFirestore firestore;

   /**
    * Reuses the existing anonymous user when one is signed in, and only otherwise starts a new
    * anonymous sign-in.
    */
   public final Task<Object> createUser() {
      FirebaseAuth auth = this.firebaseAuth;
      p currentUser = auth.f;
      Task task;
      if (currentUser != null && currentUser.t()) {
         j0 user = (j0) auth.f;
         user.p = false;
         task = ri.e(new e0(user));
      } else {
         tf authApi = auth.e;
         FirebaseApp app = auth.a_4;
         g.b.d.a.u0 callback = new g.b.d.a.u0(auth);
         String signInArgument = auth.i;
         Objects.requireNonNull(authApi);
         fi operation = new pg(signInArgument);
         operation.d(app);
         operation.f(callback);
         task = authApi.b(operation);
      }
      Intrinsics.checkNotNullExpressionValue(task, "firebaseAuth.signInAnonymously()");
      return task;
   }

   public final Task<DocumentReference> addVideo(String video) {
      Intrinsics.checkNotNullParameter(video, "video");
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
      Date date = calendar.getTime();
      Intrinsics.checkNotNullExpressionValue(date, "calendar.time");
      // "yyy" prints the full year, for example 2024. hh is a 12-hour clock with no AM/PM marker,
      // so 01:00 and 13:00 give the same text.
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyy hh:mm:ss Z", Locale.ENGLISH);
      // Times are always written in London time, whatever the device's zone is.
      dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/London"));
      HashMap values = new HashMap();
      String formattedDate = dateFormat.format(date);
      Intrinsics.checkNotNullExpressionValue(formattedDate, "dateFormat.format(date)");
      values.put("time", formattedDate);
      values.put("video", video);
      // Writes {time, video} to a new document in "Statuses" with a random id, the same as
      // collection.add.
      CollectionReference collection = this.firestore.collection("Statuses");
      Objects.requireNonNull(values, "Provided data must not be null.");
      // 20-character random document id
      StringBuilder idBuilder = new StringBuilder();
      // 62 equals the length of the alphabet string, so every index is valid. There are 62^20
      // possible ids, so two documents getting the same id is very unlikely.
      for (int i = 0; i < 20; i++) {
         idBuilder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(u.a.nextInt(62)));
      }
      DocumentReference document = collection.document(idBuilder.toString());
      SetOptions options = SetOptions.OVERWRITE;
      Objects.requireNonNull(values, "Provided data must not be null.");
      Objects.requireNonNull(options, "Provided options must not be null.");
      w0 parsedData;
      // SetOptions.OVERWRITE does not merge, so with these options only the else branch below
      // runs.
      if (options.merge) {
         UserDataReader reader = document.firestore.getUserDataReader();
         c fieldMask = options.getFieldMask();
         Objects.requireNonNull(reader);
         u0 accumulator = new u0(x0.MergeSet);
         m data = reader.convertAndParseDocumentData(values, accumulator.a());
         if (fieldMask != null) {
            // every path of the field mask must occur in the parsed input
            Iterator<g.b.d.e.d.j> maskIterator = fieldMask.a_4.iterator();
            while (maskIterator.hasNext()) {
               g.b.d.e.d.j maskPath = maskIterator.next();
               boolean found = false;
               Iterator<g.b.d.e.d.j> pathIterator = accumulator.b.iterator();
               while (pathIterator.hasNext()) {
                  if (maskPath.r(pathIterator.next())) {
                     found = true;
                     break;
                  }
               }

               if (!found) {
                  Iterator<d_2> transformIterator = accumulator.c.iterator();
                  while (transformIterator.hasNext()) {
                     if (maskPath.r(transformIterator.next().a)) {
                        found = true;
                        break;
                     }
                  }
               }

               if (!found) {
                  throw new IllegalArgumentException("Field '" + maskPath.k()
                          + "' is specified in your field mask but not in your input data.");
               }
            }

            // Keeps only the transforms whose paths fall under the field mask, so fields outside
            // the mask stay untouched.
            ArrayList coveredTransforms = new ArrayList();
            for (d_2 transform : accumulator.c) {
               g.b.d.e.d.j transformPath = transform.a;
               boolean covered = false;
               Iterator<g.b.d.e.d.j> coverIterator = fieldMask.a_4.iterator();
               while (coverIterator.hasNext()) {
                  if (coverIterator.next().r(transformPath)) {
                     covered = true;
                     break;
                  }
               }

               if (covered) {
                  coveredTransforms.add(transform);
               }
            }

            parsedData = new w0(data, fieldMask, Collections.unmodifiableList(coveredTransforms));
         } else {
            // With merge and no explicit mask, the mask is every field path found in the input.
            parsedData = new w0(data, new c(accumulator.b), Collections.unmodifiableList(accumulator.c));
         }
      } else {
         UserDataReader reader = document.firestore.getUserDataReader();
         Objects.requireNonNull(reader);
         u0 accumulator = new u0(x0.Set);
         m data = reader.convertAndParseDocumentData(values, accumulator.a());
         parsedData = new w0(data, (c) null, Collections.unmodifiableList(accumulator.c));
      }

      a0 client = document.firestore.getClient();
      g_2 key = document.key;
      k precondition = k.c;
      ArrayList<e_2> mutations = new ArrayList<>();
      c mask = parsedData.b;
      // A mask gives a patch-style mutation, and no mask gives a full overwrite of the document.
      if (mask != null) {
         m data = parsedData.a;
         mutations.add(new g.b.d.e.d.r.j(key, data, mask, precondition));
      } else {
         m data = parsedData.a;
         mutations.add(new g.b.d.e.d.r.m(key, data, precondition));
      }
      // Transforms such as server timestamps go in a separate mutation on the same key, placed
      // after the data write.
      if (!parsedData.c.isEmpty()) {
         List<d_2> transforms = parsedData.c;
         mutations.add(new n(key, transforms));
      }
      Task writeTask = client.c(mutations);
      Executor executor = g.b.d.e.g.m.b;
      // The first continuation is the shared Firestore continuation in u.c, and the second returns
      // the written document's reference.
      Task result = writeTask.continueWith(executor, u.c).continueWith(executor, new CollectionReference$$Lambda$1(document));
      Intrinsics.checkNotNullExpressionValue(result, "firestore.collection(\"Statuses\").add(status)");
      return result;
   }

   public FirebaseRepository() {
      FirebaseAuth auth = FirebaseAuth.getInstance();
      Intrinsics.checkNotNullExpressionValue(auth, "FirebaseAuth.getInstance()");
      this.firebaseAuth = auth;
      FirebaseFirestore db = FirebaseFirestore.getInstance();
      Intrinsics.checkNotNullExpressionValue(db, "FirebaseFirestore.getInstance()");
      this.firestore = db;
      // Only asserts that FirebaseStorage.getInstance() is non-null. The instance is not kept.
      Intrinsics.checkNotNullExpressionValue(FirebaseStorage.getInstance(), "FirebaseStorage.getInstance()");
   }
}
