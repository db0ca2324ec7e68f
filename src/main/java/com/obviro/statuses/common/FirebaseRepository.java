/*
 * Signs a user in through FirebaseAuth and adds status documents to the Firestore collection
 * "Statuses". The constructor fetches the default FirebaseAuth and FirebaseFirestore instances
 * that both methods use. createUser returns a Task from one of two paths, chosen by whether the
 * auth object's f field holds a FirebaseUser that reports itself anonymous. addVideo builds a
 * two-field map holding a formatted time and the given video string, and picks a random
 * 20-character document id. It parses the map as a full overwrite, sends the resulting mutations
 * through the Firestore client, and returns a Task that completes with the new document's
 * reference.
 */
package com.obviro.statuses.common;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Task;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.CollectionReference$$Lambda$1;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.UserDataReader;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.UserData;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.model.mutation.FieldMask;
import com.google.firebase.firestore.model.mutation.FieldTransform;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.PatchMutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.model.mutation.SetMutation;
import com.google.firebase.firestore.model.mutation.TransformMutation;
import com.google.firebase.firestore.util.Executors;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.storage.FirebaseStorage;

import g.b.b.a.g.e.fi;
import g.b.b.a.g.e.pg;
import g.b.b.a.g.e.ri;
import g.b.b.a.g.e.tf;
import g.b.d.a.e0.e0;
import g.b.d.a.e0.j0;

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

public final class FirebaseRepository {
   public final FirebaseAuth firebaseAuth;
   public final FirebaseFirestore firestore;

   public final Task<Object> createUser() {
      FirebaseAuth auth = this.firebaseAuth;
      FirebaseUser currentUser = auth.f;
      Task task;
      // If f holds an anonymous user, the task is built from that user. Any other case, including
      // a null f, goes through the auth object's e field with the app, a callback wrapping auth,
      // and the string in auth.i.
      if (currentUser != null && currentUser.isAnonymous()) {
         j0 user = (j0) auth.f;
         user.p = false;
         task = ri.e(new e0(user));
      } else {
         tf authApi = auth.e;
         FirebaseApp app = auth.a_4;
         g.b.d.a.u0 callback = new g.b.d.a.u0(auth);
         String signInArgument = auth.i;
         // A null e field fails here with NullPointerException before any operation is built.
         Objects.requireNonNull(authApi);
         fi operation = new pg(signInArgument);
         operation.d(app);
         operation.f(callback);
         task = authApi.b(operation);
      }
      // The task is returned unchanged; waiting on it and handling failure are left to the caller.
      Intrinsics.checkNotNullExpressionValue(task, "firebaseAuth.signInAnonymously()");
      return task;
   }

   public final Task<DocumentReference> addVideo(String video) {
      Intrinsics.checkNotNullParameter(video, "video");
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance()");
      Date date = calendar.getTime();
      Intrinsics.checkNotNullExpressionValue(date, "calendar.time");
      // The time is saved as a string, not a Firestore timestamp. The fixed English locale and
      // London zone, whose offset Z appends, make the text independent of the device's own locale
      // and zone.
      SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyy hh:mm:ss Z", Locale.ENGLISH);
      dateFormat.setTimeZone(TimeZone.getTimeZone("Europe/London"));
      // Raw HashMap with exactly two keys, "time" and "video", which become the document's fields.
      HashMap values = new HashMap();
      String formattedDate = dateFormat.format(date);
      Intrinsics.checkNotNullExpressionValue(formattedDate, "dateFormat.format(date)");
      values.put("time", formattedDate);
      values.put("video", video);
      CollectionReference collection = this.firestore.collection("Statuses");
      Objects.requireNonNull(values, "Provided data must not be null.");
      // 20-character random document id
      StringBuilder idBuilder = new StringBuilder();
      for (int i = 0; i < 20; i++) {
         // 62 is the length of the character string, so nextInt(62) yields 0 to 61 and every
         // charAt call stays in range.
         idBuilder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(Util.rand.nextInt(62)));
      }
      DocumentReference document = collection.document(idBuilder.toString());
      // OVERWRITE has merge set to false, so the else branch below runs for this call; the merge
      // branch handles the general SetOptions case.
      SetOptions options = SetOptions.OVERWRITE;
      Objects.requireNonNull(values, "Provided data must not be null.");
      Objects.requireNonNull(options, "Provided options must not be null.");
      UserData.ParsedSetData parsedData;
      if (options.merge) {
         UserDataReader reader = document.firestore.getUserDataReader();
         FieldMask fieldMask = options.getFieldMask();
         Objects.requireNonNull(reader);
         UserData.ParseAccumulator accumulator = new UserData.ParseAccumulator(UserData.Source.MergeSet);
         ObjectValue data = reader.convertAndParseDocumentData(values, accumulator.rootContext());
         if (fieldMask != null) {
            // every path of the field mask must occur in the parsed input
            Iterator<FieldPath> maskIterator = fieldMask.mask.iterator();
            while (maskIterator.hasNext()) {
               FieldPath maskPath = maskIterator.next();
               boolean found = false;
               Iterator<FieldPath> pathIterator = accumulator.fieldMask.iterator();
               while (pathIterator.hasNext()) {
                  if (maskPath.isPrefixOf(pathIterator.next())) {
                     found = true;
                     break;
                  }
               }

               if (!found) {
                  Iterator<FieldTransform> transformIterator = accumulator.fieldTransforms.iterator();
                  while (transformIterator.hasNext()) {
                     if (maskPath.isPrefixOf(transformIterator.next().fieldPath)) {
                        found = true;
                        break;
                     }
                  }
               }

               if (!found) {
                  throw new IllegalArgumentException("Field '" + maskPath.canonicalString()
                          + "' is specified in your field mask but not in your input data.");
               }
            }

            // Keeps only the transforms whose path lies under some mask path: with mask [a], a
            // transform on a.b is kept and one on c is dropped.
            ArrayList coveredTransforms = new ArrayList();
            for (FieldTransform transform : accumulator.fieldTransforms) {
               FieldPath transformPath = transform.fieldPath;
               boolean covered = false;
               Iterator<FieldPath> coverIterator = fieldMask.mask.iterator();
               while (coverIterator.hasNext()) {
                  if (coverIterator.next().isPrefixOf(transformPath)) {
                     covered = true;
                     break;
                  }
               }

               if (covered) {
                  coveredTransforms.add(transform);
               }
            }

            parsedData = new UserData.ParsedSetData(data, fieldMask, Collections.unmodifiableList(coveredTransforms));
         } else {
            // Without an explicit mask, a merge touches exactly the fields seen while parsing.
            parsedData = new UserData.ParsedSetData(data, new FieldMask(accumulator.fieldMask), Collections.unmodifiableList(accumulator.fieldTransforms));
         }
      } else {
         UserDataReader reader = document.firestore.getUserDataReader();
         Objects.requireNonNull(reader);
         UserData.ParseAccumulator accumulator = new UserData.ParseAccumulator(UserData.Source.Set);
         ObjectValue data = reader.convertAndParseDocumentData(values, accumulator.rootContext());
         // A null field mask marks a full set, which later selects SetMutation over PatchMutation.
         parsedData = new UserData.ParsedSetData(data, null, Collections.unmodifiableList(accumulator.fieldTransforms));
      }

      FirestoreClient client = document.firestore.getClient();
      DocumentKey key = document.key;
      // NONE means the write applies whether or not the document already exists.
      Precondition precondition = Precondition.NONE;
      ArrayList<Mutation> mutations = new ArrayList<>();
      FieldMask mask = parsedData.fieldMask;
      // A mask yields a patch of only the masked fields; without one, the parsed data replaces the
      // whole document.
      if (mask != null) {
         ObjectValue data = parsedData.data;
         mutations.add(new PatchMutation(key, data, mask, precondition));
      } else {
         ObjectValue data = parsedData.data;
         mutations.add(new SetMutation(key, data, precondition));
      }
      // Transforms go in a second mutation on the same key, after the data write. Two plain
      // strings produce none, so this call sends a single mutation.
      if (!parsedData.fieldTransforms.isEmpty()) {
         List<FieldTransform> transforms = parsedData.fieldTransforms;
         mutations.add(new TransformMutation(key, transforms));
      }
      Task writeTask = client.write(mutations);
      // The direct executor runs both continuations on the thread that completes the write task.
      Executor executor = Executors.DIRECT_EXECUTOR;
      // The first continuation is the shared Firestore continuation Util.VOID_ERROR_TRANSFORMER, and
      // the second returns the written document's reference.
      Task result = writeTask.continueWith(executor, Util.VOID_ERROR_TRANSFORMER).continueWith(executor, new CollectionReference$$Lambda$1(document));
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
      // The storage instance is fetched only for this null check and is not stored.
      Intrinsics.checkNotNullExpressionValue(FirebaseStorage.getInstance(), "FirebaseStorage.getInstance()");
   }
}
