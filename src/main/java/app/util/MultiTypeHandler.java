package app.util;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.b7_2;
import com.google.android.gms.internal.ads.dj1;
import com.google.android.gms.internal.ads.km0;
import com.google.android.gms.measurement.internal.zzno;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared holder for many small roles; {@link #kind} selects the role an instance plays and
 * {@link #primary} and {@link #secondary} hold the state of that role.
 */
public final class MultiTypeHandler implements yd.h_2, k1.n_2, l8.a_2, yd.o_2, di.b_2, l8.b_2, sj.e_2, dj.g_2, com.bumptech.glide.load.data.d_2, sj.j_2, o6.g_2, o6.c_2, wg.a0_2, yh.a_2, yh.c_2 {
   /**
    * Fixed by the constructor; toString, b, onError and onSuccess switch on it to choose
    * behaviour, and the dedicated constructors each assign their own value.
    */
   public final int kind;
   /**
    * Not final: k0 creates its span holder here on first use, so its value can change after
    * construction.
    */
   public Object primary;
   /**
    * Not final either: getOrCreateParser caches its parser here, and writeMessageFields keeps the
    * current pending entry here between calls.
    */
   public Object secondary;

   /**
    * Intersects a list of types. An empty list throws, and a single type is returned unchanged.
    * Otherwise every element is reduced to a ci.a0_2: plain ones directly, ci.q_2 ones through
    * their B field, and any other type raises a4.j0_2. If any element passes ci.c_2.k, the result
    * is an error type naming the whole list. Otherwise lowerBounds is intersected by di.t_2.a, and
    * when a ci.q_2 was seen, a second intersection over ci.c_2.E of each element is paired with
    * the first through ci.c_2.f.
    */
   @Override
   public ci.z0_2 A(ArrayList types) {
      int size = types.size();
      if (size == 0) {
         throw new IllegalStateException("Expected some types");
      }
      ci.z0_2 result;
      if (size != 1) {
         ArrayList lowerBounds = new ArrayList<>(mf.n_2.d0(types));
         Iterator iterator = types.iterator();
         boolean hasErrorType = false;
         boolean hasFlexibleType = false;

         while (iterator.hasNext()) {
            ci.z0_2 type = (ci.z0_2) iterator.next();
            boolean flag1;
            // Once an error type has been seen the flag stays true for the rest of the loop, so
            // one error element anywhere decides the result; the loop still runs to the end, so a
            // later unsupported element still throws.
            if (!hasErrorType && !ci.c_2.k(type)) {
               flag1 = false;
            } else {
               flag1 = true;
            }

            ci.a0_2 simpleType;
            if (type instanceof ci.a0_2) {
               simpleType = (ci.a0_2) type;
            } else {
               if (!(type instanceof ci.q_2)) {
                  throw new a4.j0_2(12, false);
               }

               zf.h_2.f("<this>", type);
               simpleType = ((ci.q_2) type).B;
               hasFlexibleType = true;
            }

            lowerBounds.add(simpleType);
            hasErrorType = flag1;
         }

         if (hasErrorType) {
            result = ei.l_2.c(ei.k_2.INTERSECTION_OF_ERROR_TYPES, types.toString());
         } else {
            di.t_2 intersector = di.t_2.a;
            // The second list is built only when a ci.q_2 element was seen; otherwise the single
            // intersection of lowerBounds is the result.
            if (!hasFlexibleType) {
               result = intersector.b(lowerBounds);
            } else {
               ArrayList upperTypes = new ArrayList<>(mf.n_2.d0(types));
               Iterator upperIterator = types.iterator();
               while (upperIterator.hasNext()) {
                  upperTypes.add(ci.c_2.E((ci.z0_2) upperIterator.next()));
               }

               result = ci.c_2.f(intersector.b(lowerBounds), intersector.b(upperTypes));
            }
         }
      } else {
         result = (ci.z0_2) mf.l_2.D0(types);
      }
      return result;
   }

   /**
    * Reads the extension named by the protocol's i field from the property proto. A missing value
    * yields null; otherwise the h3.c_2 deserializer converts it against expectedType, using the
    * container's b field as name resolver.
    */
   @Override
   public Object A0(f2.r_2 container, gh.g0_2 protoValue, ci.w_2 expectedType) {
      zf.h_2.f("proto", protoValue);

      gh.d_2 argumentValue = (gh.d_2) z2.r_2.v(protoValue, ((zh.a_2) primary).i);
      if (argumentValue == null) {
         return null;
      }

      ih.f_2 nameResolver = (ih.f_2) container.b;
      return ((h3.c_2) secondary).q(expectedType, argumentValue, nameResolver);
   }

   /**
    * Failure callback for one fetch. It reports to generator.B only while generator.F is still
    * this very load data object, compared by reference, so a failure from a fetch the generator
    * has since replaced or cleared is dropped.
    */
   @Override
   public void B(Exception exception) {
      t3.a0_2 generator = (t3.a0_2) secondary;
      x3.p_2 loadData = (x3.p_2) primary;
      x3.p_2 current = generator.F;
      if (current != null && current == loadData) {
         t3.d_2 originalKey = generator.G;
         com.bumptech.glide.load.data.e_2 fetcher = loadData.c;
         int dataSource = fetcher.c();
         generator.B.a(originalKey, exception, fetcher, dataSource);
      }
   }

   /**
    * Handles the answer to whether cached crash reports should be sent. False deletes the files in
    * controller.g.C that the u8.l_2.r filter accepts and every file in the three store
    * directories, calls controller.q.d(null) and returns w5.a_2.o(null). True calls d(null) on the
    * data-collection source and returns the task in primary chained with a t3.k_2 continuation
    * that runs on controller.e.a.
    */
   @Override
   public o6.o_2 B0(Object value) {
      Boolean send = (Boolean) value;
      boolean sendReports = send;
      u8.l_2 controller = (u8.l_2) secondary;
      o6.o_2 result;
      if (!sendReports) {
         if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
         }

         a9.b_2 filter = u8.l_2.r;
         for (File file : (List<File>) a9.e_2.l(((File) controller.g.C).listFiles(filter))) {
            file.delete();
         }

         a9.e_2 fileStore = ((a9.c_2) controller.m.C).b;
         a9.c_2.a(a9.e_2.l(((File) fileStore.E).listFiles()));
         a9.c_2.a(a9.e_2.l(((File) fileStore.F).listFiles()));
         a9.c_2.a(a9.e_2.l(((File) fileStore.G).listFiles()));
         controller.q.d(null);
         result = w5.a_2.o(null);
      } else {
         if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
         }

         boolean collectionEnabled = send;
         dj1 dataCollection = controller.b;
         if (!collectionEnabled) {
            dataCollection.getClass();
            throw new IllegalStateException("An invalid data collection token was used.");
         }

         ((o6.i) dataCollection.G).d(null);
         v8.c_2 executor = controller.e.a;
         t3.k_2 continuation = new t3.k_2(2, this);
         result = ((o6.o_2) primary).k(executor, continuation);
      }

      return result;
   }

   @Override
   public boolean C(fi.e_2 type) {
      return di.g_2.D(di.g_2.V(type));
   }

   @Override
   public int C0(fi.d_2 type) {
      return di.g_2.c(type);
   }

   @Override
   public ci.q_2 D(fi.d_2 type) {
      return di.g_2.g(type);
   }

   /**
    * With an executor in secondary the call is wrapped in sj.k_2 bound to that executor; with null
    * the call itself is returned unwrapped.
    */
   @Override
   public Object D0(sj.u_2 call) {
      Executor executor = (Executor) secondary;
      Object adapted;
      if (executor != null) {
         adapted = new sj.k_2(executor, call);
      } else {
         adapted = call;
      }

      return adapted;
   }

   @Override
   public fi.g_2 E(fi.e_2 type) {
      return di.g_2.d(type);
   }

   @Override
   public void E0(fi.e_2 type) {
      di.g_2.M(type);
   }

   /**
    * Returns the argument at position from either kind of argument list: a fi.f_2 goes through
    * di.g_2.p, and a fi.a_2 is indexed directly. Any other implementation throws
    * IllegalStateException naming its class. Unlike f0, position is not range-checked here.
    */
   @Override
   public ci.p0_2 F(fi.g_2 type, int position) {
      zf.h_2.f("<this>", type);
      ci.p0_2 argument;
      if (type instanceof fi.f_2) {
         argument = di.g_2.p((fi.d_2) type, position);
      } else if (type instanceof fi.a_2) {
         Object item = ((fi.a_2) type).get(position);
         zf.h_2.e("get(...)", item);
         argument = (ci.p0_2) item;
      } else {
         String description = String.valueOf(type);
         Class typeClass = type.getClass();
         throw new IllegalStateException(("unknown type argument list type: " + description + ", " + zf.s_2.a.b(typeClass)).toString());
      }

      return argument;
   }

   @Override
   public boolean F0(fi.e_2 type) {
      return di.g_2.B(type);
   }

   /**
    * Converts a response body with the adapter in secondary. The character reader is built once
    * per body and cached in body.A. It decodes with the charset named by the content type and
    * falls back to UTF-8 when there is no content type, no charset name, or a name that
    * Charset.forName rejects, since its exceptions are IllegalArgumentException subclasses.
    */
   @Override
   public Object G(Object serializedObject) {
      dj.k0_2 body = (dj.k0_2) serializedObject;
      dj.j0_2 reader = body.A;
      if (reader == null) {
         nj.h_2 source = body.c();
         dj.u_2 contentType = body.b();
         Charset charset = StandardCharsets.UTF_8;
         if (contentType != null) {
            try {
               String charsetName = contentType.c;
               if (charsetName != null) {
                  charset = Charset.forName(charsetName);
               }
            } catch (IllegalArgumentException ignored) {
            }
         }

         reader = new dj.j0_2(source, charset);
         body.A = reader;
      }

      // Each JSON reader takes its B setting from gson.h before any reading starts.
      ib.l_2 gson = (ib.l_2) primary;
      pb.a_2 jsonReader = new pb.a_2(reader);
      jsonReader.B = gson.h;
      Object result;
      try {
         result = ((ib.z_2) secondary).a(jsonReader);
         // After the adapter returns, D() must report 10; any other value makes trailing content
         // an error instead of being ignored.
         if (jsonReader.D() != 10) {
            throw new ib.p_2("JSON document was not fully consumed.", 11);
         }
      } finally {
         // Runs on every path, so the body is closed after adapter failures and after the
         // trailing-content error too.
         body.close();
      }
      return result;
   }

   @Override
   public ci.a0_2 G0(ci.q_2 type) {
      return di.g_2.N(type);
   }

   @Override
   public ci.a0_2 H(ci.q_2 type) {
      return di.g_2.N(type);
   }

   @Override
   public ci.a0_2 H0(ci.w_2 type) {
      return di.g_2.h(type);
   }

   /**
    * Each element of mf.t_2.A is deserialized with the container's b field as name resolver. The
    * proto is only null-checked and the protocol only touched by getClass(), so nothing is read
    * from the proto itself.
    */
   @Override
   public List I(f2.r_2 container, gh.g0_2 proto) {
      zf.h_2.f("proto", proto);

      ((zh.a_2) primary).getClass();

      Iterable iterable = (Iterable) mf.t_2.A;
      ArrayList annotationList = new ArrayList<>(mf.n_2.d0(iterable));
      Iterator iterator = iterable.iterator();

      while (iterator.hasNext()) {
         gh.g_2 annotation = (gh.g_2) iterator.next();
         annotationList.add(deserializeAnnotation(annotation, (ih.f_2) container.b));
      }

      return annotationList;
   }

   @Override
   public boolean I0(fi.h_2 constructor) {
      return di.g_2.z(constructor);
   }

   /**
    * Receiver annotations. Function protos and property protos are accepted, and anything else
    * throws. For a property the kind must map through x.e_2.c to ordinal 1, 2 or 3; otherwise the
    * exception names the kind, spelling values 1 to 4 as FUNCTION, PROPERTY, PROPERTY_GETTER and
    * PROPERTY_SETTER and printing any other value as null. As in I, the list comes from mf.t_2.A.
    */
   @Override
   public List J(f2.r_2 container, mh.j_2 proto, int kind) {
      zf.h_2.f("proto", proto);
      w.a_2.d(kind, "kind");
      boolean isFunction = proto instanceof gh.y_2;
      zh.a_2 protocol = (zh.a_2) this.primary;
      if (isFunction) {
         protocol.getClass();
      } else {
         if (!(proto instanceof gh.g0_2)) {
            throw new IllegalStateException(("Unknown message: " + proto).toString());
         }

         int ordinal = x.e_2.c(kind);
         if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
            String kindName;
            if (kind != 1) {
               if (kind != 2) {
                  if (kind != 3) {
                     if (kind != 4) {
                        kindName = "null";
                     } else {
                        kindName = "PROPERTY_SETTER";
                     }
                  } else {
                     kindName = "PROPERTY_GETTER";
                  }
               } else {
                  kindName = "PROPERTY";
               }
            } else {
               kindName = "FUNCTION";
            }

            throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: ".concat(kindName));
         }

         protocol.getClass();
      }

      Iterable iterable = (Iterable) mf.t_2.A;
      ArrayList annotationList = new ArrayList<>(mf.n_2.d0(iterable));
      Iterator iterator = iterable.iterator();

      while (iterator.hasNext()) {
         gh.g_2 annotation = (gh.g_2) iterator.next();
         annotationList.add(deserializeAnnotation(annotation, (ih.f_2) container.b));
      }
      return annotationList;
   }

   @Override
   public List J0(f2.r_2 container, gh.g0_2 proto) {
      zf.h_2.f("proto", proto);
      ((zh.a_2) primary).getClass();

      Iterable iterable = (Iterable) mf.t_2.A;
      ArrayList list = new ArrayList<>(mf.n_2.d0(iterable));
      Iterator iterator = iterable.iterator();

      while (iterator.hasNext()) {
         Object item = iterator.next();
         list.add(deserializeAnnotation((gh.g_2) item, (ih.f_2) container.b));
      }

      return list;
   }

   @Override
   public Set K(fi.e_2 type) {
      return di.g_2.R(this, type);
   }

   @Override
   public boolean K0(fi.h_2 constructor) {
      return di.g_2.D(constructor);
   }

   @Override
   public fi.c_2 L(ci.a0_2 lowerBound) {
      return di.g_2.e(this, lowerBound);
   }

   @Override
   public ci.z0_2 L0(fi.c_2 type) {
      return di.g_2.O(type);
   }

   @Override
   public di.a_2 M(fi.e_2 type) {
      return di.g_2.T(this, type);
   }

   /**
    * True when the constructors of the two bounds chosen by l and Q differ. For a type with no
    * flexible form both methods fall back to the same di.g_2.h(type).
    */
   @Override
   public boolean M0(fi.d_2 type) {
      zf.h_2.f("<this>", type);
      ci.l0_2 constructor = di.g_2.V(l(type));
      return !zf.h_2.a(constructor, di.g_2.V(Q(type)));
   }

   /**
    * Data-ready callback, ignored unless generator.F is still this load data. When data is
    * non-null and the strategy in generator.A.p accepts the fetcher's data source, the data is
    * stored in generator.E before generator.B.o() is called. Otherwise the data, even when null,
    * goes straight to generator.B.c together with the source key, fetcher, data source and
    * original key.
    */
   @Override
   public void N(Object data) {
      t3.a0_2 generator = (t3.a0_2) secondary;
      x3.p_2 loadData = (x3.p_2) primary;
      x3.p_2 current = generator.F;
      if (current != null && current == loadData) {
         t3.j_2 diskCacheStrategy = generator.A.p;
         if (data != null && diskCacheStrategy.a(loadData.c.c())) {
            generator.E = data;
            generator.B.o();
         } else {
            r3.d_2 sourceKey = loadData.a;
            com.bumptech.glide.load.data.e_2 fetcher = loadData.c;
            int dataSource = fetcher.c();
            t3.d_2 originalKey = generator.G;
            generator.B.c(sourceKey, data, fetcher, dataSource, originalKey);
         }
      }
   }

   @Override
   public ci.a0_2 N0(ci.q_2 type) {
      return di.g_2.X(type);
   }

   @Override
   public boolean O(fi.h_2 constructor) {
      return di.g_2.y(constructor);
   }

   /**
    * True when the type has a simple form and x maps that form to a non-null value.
    */
   @Override
   public boolean O0(fi.e_2 type) {
      zf.h_2.f("<this>", type);
      ci.a0_2 simpleType = di.g_2.h(type);
      return (simpleType != null ? x(simpleType) : null) != null;
   }

   /**
    * Compares di.g_2.F of the bounds picked by l and Q, giving true when they disagree.
    */
   @Override
   public boolean P(ci.z0_2 type) {
      zf.h_2.f("<this>", type);
      return di.g_2.F(l(type)) != di.g_2.F(Q(type));
   }

   /**
    * Combines two polynomials over the same oc.a_2 field coefficient by coefficient through
    * field.a, with no negation inside; negatePoly negates first and then calls this method.
    * Different fields throw. A zero operand returns the other operand itself, not a copy.
    */
   public MultiTypeHandler subtractPoly(MultiTypeHandler other) {
      oc.a_2 otherField = (oc.a_2) other.primary;
      oc.a_2 field = (oc.a_2) this.primary;

      if (!field.equals(otherField)) {
         throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
      }
      if (this.isZero()) {
         return other;
      }
      if (other.isZero()) {
         return this;
      }
      int[] smallerCoefficients = (int[]) this.secondary;
      int[] largerCoefficients = (int[]) other.secondary;
      // Arrays are highest degree first, so the shorter one is aligned against the low-degree end
      // of the longer. Example: lengths 4 and 2 give lengthDiff 2. Positions 0 and 1 are copied
      // from the longer array, position 2 combines longer[2] with shorter[0], and position 3
      // combines longer[3] with shorter[1].
      if (smallerCoefficients.length > largerCoefficients.length) {
         int[] temp = smallerCoefficients;
         smallerCoefficients = largerCoefficients;
         largerCoefficients = temp;
      }
      int[] sumDiff = new int[largerCoefficients.length];
      int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
      System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

      for (int i = lengthDiff; i < largerCoefficients.length; i++) {
         sumDiff[i] = field.a(smallerCoefficients[i - lengthDiff], largerCoefficients[i]);
      }

      // The constructor strips any leading zeros the combination produced, so the result's degree
      // can drop.
      return new MultiTypeHandler(field, sumDiff);
   }

   /**
    * Mirror of l. For a flexible type it returns di.g_2.X of that type when non-null, otherwise
    * the simple form from di.g_2.h, which zf.h_2.c requires to be non-null.
    */
   @Override
   public ci.a0_2 Q(fi.d_2 type) {
      zf.h_2.f("<this>", type);
      ci.q_2 flexibleType = di.g_2.g(type);
      ci.a0_2 bound;
      if (flexibleType != null) {
         bound = di.g_2.X(flexibleType);
         if (bound != null) {
            return bound;
         }
      }

      bound = di.g_2.h(type);
      zf.h_2.c(bound);
      return bound;
   }

   /**
    * Produces a key's digest as text. A digester is borrowed from the km0 pool in secondary and
    * handed back in the finally block even if writing the key fails. The key writes itself into
    * digester.A. Each digest byte becomes two characters from the n4.k_2.a table, one indexed by
    * its high four bits and one by its low four; byte 0xA7 uses indices 10 and 7.
    */
   public String computeDigestHex(r3.d_2 key) {
      v3.f_2 digester = (v3.f_2) ((km0) this.secondary).j();
      String hexDigest;
      try {
         key.a(digester.A);
         byte[] digest = digester.A.digest();
         char[] buffer = n4.k_2.b;
         // n4.k_2.b is a single buffer shared by all calls, so filling it and copying it into the
         // String must happen under its lock. The String copies the whole buffer, so the buffer's
         // size sets the output length.
         synchronized (buffer) {
            for (int i = 0; i < digest.length; i++) {
               byte value = digest[i];
               int index = i * 2;
               char[] digits = n4.k_2.a;
               buffer[index] = digits[(value & 0xff) >>> 4];
               buffer[index + 1] = digits[value & 0xf];
            }
            hexDigest = new String(buffer);
         }
      } finally {
         ((km0) this.secondary).u(digester);
      }
      return hexDigest;
   }

   @Override
   public boolean R(ng.s0_2 type, fi.h_2 constructor) {
      return di.g_2.v(type, constructor);
   }

   /**
    * Reads the map of the dh.p_2 in primary while holding the lock object in secondary;
    * getWorkSpecsById, getCachedValue and peekCached take the same lock.
    */
   public boolean hasCachedEntry(h3.k_2 key) {
      boolean containsKey;
      synchronized (secondary) {
         containsKey = ((dh.p_2) primary).a.containsKey(key);
      }
      return containsKey;
   }

   @Override
   public Collection S(fi.h_2 constructor) {
      return di.g_2.U(constructor);
   }

   /**
    * Evaluates the polynomial at b, with b == 0 going straight to the constant term. The general
    * path is Horner's scheme from the highest-degree coefficient: each step applies field.c to b
    * and the running value, then field.a with the next coefficient. Example with {2, 3, 4}: the
    * result starts at 2, becomes a(c(b, 2), 3), then a(c(b, that), 4).
    */
   public int evaluatePolynomial(int b) {
      if (b == 0) {
         return getCoefficient(0);
      }

      oc.a_2 field = (oc.a_2) this.primary;
      int[] coefficients = (int[]) this.secondary;

      if (b == 1) {
         // Just the sum of the coefficients
         int result = 0;
         for (int i = 0; i < coefficients.length; i++) {
            result = field.a(result, coefficients[i]);
         }
         return result;
      }

      int result = coefficients[0];
      for (int i = 1; i < coefficients.length; i++) {
         result = field.a(field.c(b, result), coefficients[i]);
      }

      return result;
   }

   @Override
   public ci.p0_2 T(ph.b_2 classId) {
      return di.g_2.S(classId);
   }

   /**
    * Looks up the bucket for key, creating and indexing an empty one if absent; when one already
    * exists, key.a() is called on the passed key. The bucket is then moved to the front, and its
    * most recently added value is removed and returned, or null if it holds none.
    */
   public Object removeLeastRecent(u3.g_2 key) {
      HashMap keyStringMap = (HashMap) secondary;
      u3.c_2 bucket = (u3.c_2) keyStringMap.get(key);
      if (bucket == null) {
         bucket = new u3.c_2(key);
         keyStringMap.put(key, bucket);
      } else {
         key.a();
      }

      // unlink the entry and move it right after the head
      u3.c_2 previous = bucket.d;
      previous.c = bucket.c;
      bucket.c.d = previous;
      (bucket.c = (bucket.d = (u3.c_2) primary).c).d = bucket;
      // The statement above sets bucket.d to the head, sets bucket.c to the head's old successor,
      // and points that successor's d back at bucket; this line closes the ring by making bucket
      // the head's successor.
      bucket.d.c = bucket;

      // A bucket whose list was never created counts as empty, so it yields null just like an
      // empty list.
      ArrayList values = bucket.b;
      int size;
      if (values != null) {
         size = values.size();
      } else {
         size = 0;
      }

      Object result;
      if (size > 0) {
         result = bucket.b.remove(size - 1);
      } else {
         result = null;
      }
      return result;
   }

   /**
    * Forwards the set only when the name in primary is nonempty, equals "fiam", maps to a non-null
    * entry in the registry's concurrent map, and the set itself is non-null and nonempty. Every
    * other case returns with no effect.
    */
   @Override
   public void U(HashSet param) {
      String string = (String) primary;
      l8.e_2 registry = (l8.e_2) secondary;
      registry.getClass();

      if (string.isEmpty()) {
         return;
      }
      ConcurrentHashMap concurrentHashMap = registry.b;
      if (concurrentHashMap.containsKey(string) && concurrentHashMap.get(string) != null
            && string.equals("fiam")) {
         if (param == null || param.isEmpty()) {
            return;
         }
         m8.a_2 subscriber = (m8.a_2) concurrentHashMap.get(string);
         subscriber.a(param);
      }
   }

   /**
    * Creates the parser from the binarizer on first use and caches it in secondary. If ac.f_2.c()
    * throws, nothing is cached and the next call tries again.
    */
   public ac.b_2 getOrCreateParser() throws wb.h_2 {
      if ((ac.b_2) secondary == null) {
         secondary = ((ac.f_2) primary).c();
      }

      return (ac.b_2) secondary;
   }

   @Override
   public Type V() {
      return (Type) primary;
   }

   /**
    * Fills row from image row y. A row whose B is below the source width is replaced by a new one
    * of that width; otherwise every word of row.A is cleared, so no pixels from an earlier row
    * survive.
    */
   public ac.a_2 binarizeRow(ac.a_2 row, int y) throws wb.h_2 {
      ac.f_2 bin = (ac.f_2) this.primary;
      ih.d_2 source = bin.a;
      int width = source.b;

      if (row.B < width) {
         row = new ac.a_2(width);
      } else {
         int length = row.A.length;
         for (int i = 0; i < length; i++) {
            row.A[i] = 0;
         }
      }

      // The binarizer's luminance scratch array only ever grows, and it is reused across calls.
      if (bin.b.length < width) {
         bin.b = new byte[width];
      }
      byte[] localLuminances = bin.b;

      int[] localBuckets = bin.c;
      // Shifting a luminance of 0 to 255 right by 3 picks one of the 32 buckets: 0 to 7 land in
      // bucket 0, and 248 to 255 in bucket 31.
      for (int x = 0; x < 32; x++) {
         localBuckets[x] = 0;
      }

      byte[] row1 = source.d(y, localLuminances);
      for (int x = 0; x < width; x++) {
         localBuckets[(row1[x] & 0xff) >> 3]++;
      }

      // ac.f_2.b derives the black point from this histogram, so the threshold adapts to each row.
      int blackPoint = ac.f_2.b(localBuckets);

      // Rows narrower than 3 pixels cannot use the three-pixel filter, so each luminance is
      // compared with the black point directly.
      if (width < 3) {
         for (int x = 0; x < width; x++) {
            if ((row1[x] & 0xff) < blackPoint) {
               row.l(x);
            }
         }
      } else {
         int left = row1[0] & 0xff;
         int center = row1[1] & 0xff;
         for (int x = 1; x < width - 1; x++) {
            int right = row1[x + 1] & 0xff;

            // Four times the centre minus both neighbours, halved. Example: neighbours 100 and 100
            // around a centre of 120 give (480 - 200) / 2 = 140, and row.l(x) is called only if
            // 140 is below the black point. The first and last pixels are never tested in this
            // branch.
            int d = (center << 2) - left - right;
            if (d / 2 < blackPoint) {
               row.l(x);
            }

            left = center;
            center = right;
         }
      }

      return row;
   }

   @Override
   public boolean W(fi.e_2 type, fi.e_2 other) {
      return di.g_2.w(type, other);
   }

   /**
    * Coefficients are stored highest degree first, so degree d sits at index length - 1 - d.
    * Example: {3, 0, 5} has degree 2, and getCoefficient(0) reads index 2, giving 5. A degree
    * above getDegree() gives a negative index and throws.
    */
   public int getCoefficient(int degree) {
      int[] cof = (int[]) secondary;
      int c = cof.length - 1 - degree;
      return cof[c];
   }

   @Override
   public di.i X(fi.c_2 type) {
      return di.g_2.W(type);
   }

   public int getDegree() {
      int[] coefficients = (int[]) secondary;
      return coefficients.length - 1;
   }

   @Override
   public ci.z0_2 Y(fi.d_2 type) {
      return di.g_2.P(type);
   }

   /**
    * The cache in primary is read and written under its own lock, but computeDigestHex runs
    * outside it. Two threads missing on the same key may therefore both compute the digest, and
    * the value passed to e last is the one kept. The value is also passed to e on a hit.
    */
   public String getCachedDigest(r3.d_2 key) {
      String result;
      synchronized ((b7_2) primary) {
         result = (String) ((b7_2) primary).b(key);
      }

      if (result == null) {
         result = this.computeDigestHex(key);
      }

      synchronized ((b7_2) primary) {
         ((b7_2) primary).e(key, result);
         return result;
      }
   }

   /**
    * In this role the method returns null for every input; only the proto argument is checked.
    */
   @Override
   public Object Z(f2.r_2 container, gh.g0_2 proto, ci.w_2 expectedType) {
      zf.h_2.f("proto", proto);
      return null;
   }

   /**
    * Sets a header in the builder's flat list, where names sit at even indices and each value at
    * the following odd one. Name and value may only contain characters 0x20 through 0x7E, so a tab
    * or a non-ASCII character is rejected along with its index. The value is checked before
    * trimming, so surrounding spaces pass the check and are then removed.
    */
   public void addHeader(String name, String value) {
      dj.q_2 builder = (dj.q_2) secondary;
      if (name.isEmpty()) {
         throw new IllegalArgumentException("name is empty");
      }
      for (int i = 0, length = name.length(); i < length; i++) {
         char c = name.charAt(i);
         if (c <= '\u001f' || c >= '\u007f') {
            throw new IllegalArgumentException(
                  String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
         }
      }
      if (value == null) {
         throw new IllegalArgumentException("value == null");
      }
      for (int i = 0, length = value.length(); i < length; i++) {
         char c = value.charAt(i);
         if (c <= '\u001f' || c >= '\u007f') {
            throw new IllegalArgumentException(
                  String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", (int) c, i, value));
         }
      }
      ArrayList nameList = builder.b;
      // Every existing pair with the same name, ignoring case, is removed; stepping i back by 2
      // re-tests the index that now holds the next pair. Example: [Accept, a, Host, h] with name
      // accept removes indices 0 and 1, then checks Host at index 0.
      for (int i = 0; i < nameList.size(); i += 2) {
         if (name.equalsIgnoreCase((String) nameList.get(i))) {
            nameList.remove(i);
            nameList.remove(i);
            i -= 2;
         }
      }
      nameList.add(name);
      nameList.add(value.trim());
   }

   @Override
   public void a() {
      ((yd.h_2) primary).a();
   }

   @Override
   public void a0(fi.d_2 type) {
      zf.h_2.f("<this>", type);
      di.g_2.g(type);
   }

   /**
    * Relies on the constructor stripping leading zeros, which leaves {0} as the only stored array
    * that starts with 0.
    */
   public boolean isZero() {
      int[] coefficients = (int[]) secondary;
      return coefficients[0] == 0;
   }

   /**
    * Kind 2 passes the value to de.a_2.e together with the je.q_2 in secondary; every other kind
    * forwards it to the observer in primary.
    */
   @Override
   public void b(ae.b_2 d) {
      switch (this.kind) {
         case 2:
            de.a_2.e((je.q_2) secondary, d);
            return;
         default:
            ((yd.o_2) primary).b(d);
            return;
      }
   }

   /**
    * Routes an analytics event by name. Events without a name are dropped, and a missing params
    * bundle is replaced by an empty one. When the _o parameter equals "clx" the receiver in
    * primary gets the event, otherwise the one in secondary does, and a null receiver drops it.
    */
   @Override
   public void b0(int id, Bundle extras) {
      Locale locale = Locale.US;
      String logMessage = "Analytics listener received message. ID: " + id + ", Extras: " + extras;
      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
         Log.v("FirebaseCrashlytics", logMessage, null);
      }

      String name = extras.getString("name");
      if (name != null) {
         Bundle params = extras.getBundle("params");
         if (params == null) {
            params = new Bundle();
         }

         s8.b_2 receiver;
         if ("clx".equals(params.getString("_o"))) {
            receiver = (com.google.firebase.messaging.u_2) primary;
         } else {
            receiver = (j6.e_2) secondary;
         }

         if (receiver != null) {
            receiver.u(name, params);
         }
      }
   }

   /**
    * Every annotation reader in this class ends here: proto and name resolver are null-checked,
    * then the h3.c_2 deserializer in secondary builds the annotation.
    */
   public og.c_2 deserializeAnnotation(gh.g_2 proto, ih.f_2 nameResolver) {
      zf.h_2.f("proto", proto);
      zf.h_2.f("nameResolver", nameResolver);
      return ((h3.c_2) secondary).g(proto, nameResolver);
   }

   /**
    * Class annotations come from the extension named by the protocol's c field on container.e. An
    * absent value falls back to mf.t_2.A, and each element is deserialized with container.b as
    * name resolver. The readers i, m, w0, j0 and s0 repeat this pattern with other extension
    * fields.
    */
   @Override
   public ArrayList c(yh.t_2 container) {
      zf.h_2.f("container", container);

      mh.l_2 extensionDescriptor = ((zh.a_2) primary).c;

      List protoValue = (List) container.e.i(extensionDescriptor);

      Iterable collectionS = (Iterable) (protoValue == null ? mf.t_2.A : protoValue);

      ArrayList accumulator = new ArrayList<>(mf.n_2.d0(collectionS));

      Iterator iterator = collectionS.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();

         accumulator.add(deserializeAnnotation((gh.g_2) item, (ih.f_2) container.b));
      }

      return accumulator;
   }

   @Override
   public boolean c0(fi.h_2 constructor) {
      return di.g_2.A(constructor);
   }

   /**
    * Degree 0 returns field.c, and degree 1 returns this without copying. Any other degree maps
    * each coefficient separately through field.c(coefficient, degree) and keeps the array length.
    */
   public MultiTypeHandler powPoly(int degree) {
      oc.a_2 field = (oc.a_2) this.primary;

      if (degree == 0) {
         return field.c;
      }
      if (degree == 1) {
         return this;
      }
      int[] coefficients = (int[]) secondary;
      int length = coefficients.length;
      int[] newCoefficients = new int[length];
      for (int i = 0; i < length; i++) {
         newCoefficients[i] = field.c(coefficients[i], degree);
      }

      return new MultiTypeHandler(field, newCoefficients);
   }

   @Override
   public boolean d(fi.c_2 typeProjection) {
      return di.g_2.J(typeProjection);
   }

   @Override
   public ci.f0_2 d0(fi.d_2 type) {
      return di.g_2.i(type);
   }

   /**
    * Schoolbook product over the field: every coefficient pair i, j is combined with field.c and
    * accumulated into product[i + j] through field.a. Lengths 2 and 3 give 2 + 3 - 1 = 4 slots. A
    * zero operand returns field.c at once, and mismatched fields throw.
    */
   public MultiTypeHandler multiplyPoly(MultiTypeHandler other) {
      oc.a_2 otherField = (oc.a_2) other.primary;
      oc.a_2 field = (oc.a_2) this.primary;

      if (!field.equals(otherField)) {
         throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
      }
      if (isZero() || other.isZero()) {
         return field.c;
      }

      int[] lhsCoefficients = (int[]) secondary;
      int lhs = lhsCoefficients.length;
      int[] rhsCoefficients = (int[]) other.secondary;
      int rhs = rhsCoefficients.length;
      int[] product = new int[lhs + rhs - 1];

      for (int i = 0; i < lhs; i++) {
         int lhsCoeff = lhsCoefficients[i];
         for (int j = 0; j < rhs; j++) {
            product[i + j] = field.a(product[i + j], field.c(lhsCoeff, rhsCoefficients[j]));
         }
      }

      return new MultiTypeHandler(field, product);
   }

   @Override
   public boolean e(fi.d_2 type) {
      zf.h_2.f("$receiver", type);
      return type instanceof dh.f_2;
   }

   /**
    * Counts type arguments for either list kind and throws for any other implementation, just as F
    * does.
    */
   @Override
   public int e0(fi.g_2 type) {
      zf.h_2.f("<this>", type);
      int count;
      if (type instanceof fi.e_2) {
         count = di.g_2.c((fi.d_2) type);
      } else if (type instanceof fi.a_2) {
         count = ((fi.a_2) type).size();
      } else {
         String typeStr = String.valueOf(type);
         Class cls = type.getClass();
         throw new IllegalStateException(("unknown type argument list type: " + typeStr + ", " + zf.s_2.a.b(cls)).toString());
      }

      return count;
   }

   /**
    * Handles a failed trigger registration. Unless flag N0 is on, the registrar only gets u1() and
    * an error log. When N0 is on, the error is classified further only if flag L0 is also on; with
    * L0 off every error takes the backoff path.
    */
   public void onTriggerFailure(Throwable error) {
      j6.z1_2 registrar = (j6.z1_2) this.secondary;
      registrar.U0();
      registrar.J = false;
      j6.h1_2 host = (j6.h1_2) registrar.B;
      if (!host.G.f1(null, j6.u_2.N0)) {
         registrar.u1();
         registrar.zzj().G.d("registerTriggerAsync failed with throwable", error);
         return;
      }

      // 1 = retriable, 2 = retry with backoff, 3 = drop the trigger
      int failureType;
      // With L0 on, an IllegalStateException, a message mentioning garbage collection or a
      // ServiceUnavailableException counts as retriable, and N is also set if the message mentions
      // Background. A SecurityException is dropped unless its message ends with
      // READ_DEVICE_CONFIG. Everything else backs off, including an error with a null message.
      if (host.G.f1(null, j6.u_2.L0)) {
         String message = error.getMessage();
         registrar.N = false;
         if (message != null) {
            if (error instanceof IllegalStateException || message.contains("garbage collected")
                  || error.getClass().getSimpleName().equals("ServiceUnavailableException")) {
               if (message.contains("Background")) {
                  registrar.N = true;
               }
               failureType = 1;
            } else if (error instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
               failureType = 3;
            } else {
               failureType = 2;
            }
         } else {
            failureType = 2;
         }
      } else {
         failureType = 2;
      }

      int outcome = failureType - 1;
      zzno trigger = (zzno) this.primary;
      if (outcome != 0) {
         if (outcome != 1) {
            // Dropping stores trigger.B under key trigger.C in the SparseArray from S0().d1(),
            // writes that array back through Y0, resets K to 1 and calls u1().
            if (outcome == 2) {
               j6.n0_2 logger = registrar.zzj();
               j6.o0_2 appId = j6.n0_2.Y0(host.j().b1());
               logger.G.b(appId, error, "registerTriggerAsync failed. Dropping URI. App ID, Throwable");
               SparseArray droppedUris = registrar.S0().d1();
               Long timestamp = trigger.B;
               droppedUris.put(trigger.C, timestamp);
               registrar.S0().Y0(droppedUris);
               registrar.K = 1;
               registrar.u1();
            }
            return;
         }

         // Backoff re-queues the trigger and doubles K after each scheduled retry. Starting from K
         // = 1, retries are scheduled after 1, 2, 4, 8, 16 and 32 seconds; K then reaches 64, so
         // the next failure resets K to 1 and only logs, scheduling nothing.
         registrar.p1().add(trigger);
         if (registrar.K > 32) {
            registrar.K = 1;
            j6.n0_2 logger = registrar.zzj();
            j6.o0_2 appId = j6.n0_2.Y0(host.j().b1());
            j6.o0_2 cause = j6.n0_2.Y0(error.toString());
            logger.J.b(appId, cause, "registerTriggerAsync failed. May try later. App ID, throwable");
            return;
         }

         j6.n0_2 logger = registrar.zzj();
         j6.o0_2 appId = j6.n0_2.Y0(host.j().b1());
         j6.o0_2 delay = j6.n0_2.Y0(String.valueOf(registrar.K));
         j6.o0_2 cause = j6.n0_2.Y0(error.toString());
         logger.J.e("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, cause);
         int delaySeconds = registrar.K;
         // The j6.e2_2 runnable is created once and reused for every delay.
         if (registrar.L == null) {
            registrar.L = new j6.e2_2(registrar, host, 0);
         }
         registrar.L.b(delaySeconds * 1000);
         registrar.K <<= 1;
         return;
      }

      // Retriable errors re-queue the trigger without scheduling a retry and reset the backoff to
      // 1.
      j6.n0_2 logger = registrar.zzj();
      j6.o0_2 appId = j6.n0_2.Y0(host.j().b1());
      j6.o0_2 cause = j6.n0_2.Y0(error.toString());
      logger.J.b(appId, cause, "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable");
      registrar.K = 1;
      registrar.p1().add(trigger);
   }

   @Override
   public ci.a0_2 f(fi.d_2 type) {
      return di.g_2.h(type);
   }

   /**
    * Range-checked argument access: an index below zero, or at or beyond di.g_2.c(type), yields
    * null instead of throwing. Example: a type with 2 arguments gives null for index 2.
    */
   @Override
   public ci.p0_2 f0(fi.e_2 type, int index) {
      zf.h_2.f("<this>", type);
      if (index >= 0 && index < di.g_2.c(type)) {
         return di.g_2.p(type, index);
      }

      return null;
   }

   /**
    * Appends value to the bucket for key. A new bucket is indexed in the map and becomes head.d,
    * the first bucket removeEldest examines. An existing bucket keeps its place, and key.a() is
    * called on the passed key.
    */
   public void putLruEntry(u3.g_2 key, Object value) {
      HashMap keyStringMap = (HashMap) secondary;
      u3.c_2 bucket = (u3.c_2) keyStringMap.get(key);
      if (bucket == null) {
         bucket = new u3.c_2(key);
         bucket.d = bucket;
         // link the new entry in just before the head
         u3.c_2 head = (u3.c_2) primary;
         bucket.d = head.d;
         bucket.c = head;
         head.d = bucket;
         bucket.d.c = bucket;
         keyStringMap.put(key, bucket);
      } else {
         key.a();
      }

      if (bucket.b == null) {
         bucket.b = new ArrayList<>();
      }
      bucket.b.add(value);
   }

   /**
    * Returns the span holder k0 builds, or null if k0 never had to create one.
    */
   @Override
   public Object g() {
      return (k1.x_2) primary;
   }

   @Override
   public ci.p0_2 g0(fi.d_2 type, int index) {
      return di.g_2.p(type, index);
   }

   /**
    * Like the other dh.p_2 accessors, this runs while holding the lock object in secondary.
    */
   public List getWorkSpecsById(String str) {
      zf.h_2.f("workSpecId", str);
      synchronized (this.secondary) {
         return ((dh.p_2) this.primary).a(str);
      }
   }

   @Override
   public boolean h(fi.e_2 type) {
      zf.h_2.f("<this>", type);
      return di.g_2.G(q(type)) && !di.g_2.H(type);
   }

   @Override
   public fi.d_2 h0(fi.d_2 type) {
      return di.g_2.Z(this, type);
   }

   public z2.i getCachedValue(h3.k_2 id) {
      zf.h_2.f("id", id);
      synchronized (this.secondary) {
         return ((dh.p_2) this.primary).b(id);
      }
   }

   /**
    * Reads the list from the extension named by the protocol's h field on proto, then follows the
    * same pattern as c.
    */
   @Override
   public List i(f2.r_2 container, gh.t_2 proto) {
      zf.h_2.f("container", container);

      List protoValue = (List) proto.i(((zh.a_2) this.primary).h);

      Iterable collectionS = (Iterable) (protoValue == null ? mf.t_2.A : protoValue);

      ArrayList accumulator = new ArrayList<>(mf.n_2.d0(collectionS));

      Iterator iterator = collectionS.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();

         accumulator.add(deserializeAnnotation((gh.g_2) item, (ih.f_2) container.b));
      }

      return accumulator;
   }

   @Override
   public fi.i i0(ci.p0_2 type) {
      return di.g_2.t(type);
   }

   /**
    * Evicts one value, starting at the bucket just behind the head and walking backwards. A bucket
    * that holds values gives up its last-added one. An empty bucket is unlinked and removed from
    * the map, its key is passed to a(), and the walk moves on. Null means the walk came back round
    * to the head with nothing to remove.
    */
   public Object removeEldest() {
      u3.c_2 head = (u3.c_2) primary;
      u3.c_2 last = head.d;
      while (true) {
         boolean reachedHead = last.equals(head);
         Object removed = null;
         if (reachedHead) {
            return null;
         }
         ArrayList values = last.b;
         int size;
         if (values != null) {
            size = values.size();
         } else {
            size = 0;
         }
         if (size > 0) {
            removed = last.b.remove(size - 1);
         }
         if (removed != null) {
            return removed;
         }
         // the entry is empty: unlink it and drop its key
         u3.c_2 previous = last.d;
         previous.c = last.c;
         last.c.d = previous;
         HashMap keyStringMap = (HashMap) secondary;
         u3.g_2 key = last.a;
         keyStringMap.remove(key);
         key.a();
         // last.d is not touched by the unlinking above, so it still leads to the previous bucket
         // in the ring.
         last = last.d;
      }
   }

   @Override
   public boolean j(fi.d_2 type) {
      return di.g_2.F(type);
   }

   /**
    * Unlike the container-based readers, this one takes the name resolver as an argument and reads
    * the extension named by the protocol's k field.
    */
   @Override
   public ArrayList j0(gh.q0 protoValue, ih.f_2 nameResolver) {
      zf.h_2.f("proto", protoValue);
      zf.h_2.f("nameResolver", nameResolver);

      List n = (List) protoValue.i(((zh.a_2) primary).k);

      Iterable collectionS = (Iterable) (n == null ? mf.t_2.A : n);

      ArrayList accumulator = new ArrayList<>(mf.n_2.d0(collectionS));

      Iterator iterator = collectionS.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();

         accumulator.add(deserializeAnnotation((gh.g_2) item, nameResolver));
      }

      return accumulator;
   }

   /**
    * Builds the field negative of other, mapping each coefficient c to (929 - c) % 929 so that 0
    * stays 0, and combines it with this through subtractPoly. A zero other returns this. Example:
    * {5, 0} becomes {924, 0}.
    */
   public MultiTypeHandler negatePoly(MultiTypeHandler other) {
      oc.a_2 otherField = (oc.a_2) other.primary;
      if (!((oc.a_2) primary).equals(otherField)) {
         throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
      }
      if (other.isZero()) {
         return this;
      }
      int[] coefficients = (int[]) other.secondary;
      int[] negativeCoefficients = new int[coefficients.length];
      for (int i = 0; i < negativeCoefficients.length; i++) {
         int coefficient = coefficients[i];
         otherField = (oc.a_2) other.primary;
         // additive inverse modulo 929
         negativeCoefficients[i] = (929 - coefficient) % 929;
      }
      return subtractPoly(new MultiTypeHandler(otherField, negativeCoefficients));
   }

   @Override
   public int k(fi.h_2 type) {
      return di.g_2.Q(type);
   }

   /**
    * Adds spans for matched text. When ds.c has the 4 bit set, no span is added. Otherwise the
    * holder in primary is created on the first match, wrapping text directly if it is already
    * Spannable and copying it into a SpannableString if not, and a k1.v_2 span from start to end
    * is attached with flags 33. Both paths return true.
    */
   @Override
   public boolean k0(CharSequence text, int start, int end, k1.u_2 ds) {
      if ((ds.c & 4) > 0) {
         return true;
      }
      if ((k1.x_2) primary == null) {
         Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
         primary = new k1.x_2(spannable);
      }
      k1.v_2 span = new k1.v_2(ds);
      ((k1.x_2) primary).setSpan(span, start, end, 33);
      return true;
   }

   public z2.i peekCached(h3.k_2 id) {
      z2.i token;
      synchronized (secondary) {
         token = ((dh.p_2) primary).c(id);
      }
      return token;
   }

   /**
    * Picks the di.g_2.N bound of a flexible type, or the simple form of any other type; the
    * zf.h_2.c check turns a type with neither into a failure rather than a null result.
    */
   @Override
   public ci.a0_2 l(fi.d_2 type) {
      zf.h_2.f("<this>", type);
      ci.q_2 flexibleType = di.g_2.g(type);
      ci.a0_2 bound;
      if (flexibleType != null) {
         bound = di.g_2.N(flexibleType);
         if (bound != null) {
            return bound;
         }
      }

      bound = di.g_2.h(type);
      zf.h_2.c(bound);
      return bound;
   }

   @Override
   public void l0(fi.e_2 type, fi.h_2 constructor) {
   }

   /** Writes the pending extensions whose field number is below {@code nextFieldNumber}. */
   public void writeMessageFields(int nextFieldNumber, com.google.android.gms.internal.ads.c3_2 element) {
      // The loop stops at the first entry at or above nextFieldNumber and leaves it in secondary
      // for a later call with a higher limit, so later entries are reached only if the iterator
      // yields ascending field numbers. Example: pending fields 1, 5, 9 with nextFieldNumber 6
      // writes 1 and 5 and leaves 9 pending.
      while (true) {
         Map.Entry entry = (Map.Entry) this.secondary;
         if (entry == null || ((mh.k_2) entry.getKey()).A >= nextFieldNumber) {
            return;
         }
         mh.k_2 extensionDescriptor = (mh.k_2) ((Map.Entry) this.secondary).getKey();
         Object value = ((Map.Entry) this.secondary).getValue();

         mh.g_2 emptySet = mh.g_2.c;

         mh.j0_2 type = extensionDescriptor.B;
         boolean repeated = extensionDescriptor.C;
         int fieldNumber = extensionDescriptor.A;
         // A repeated extension writes each list element as its own tagged field. Groups are
         // bracketed by element.x with 3 before the message body and 4 after it; other types use
         // the tag from type.B followed by mh.g_2.k for the value.
         if (repeated) {
            for (Object item : (List) value) {
               if (type == mh.j0_2.GROUP) {
                  mh.a_2 message = (mh.a_2) item;
                  element.x(fieldNumber, 3);
                  message.d(element);
                  element.x(fieldNumber, 4);
               } else {
                  element.x(fieldNumber, type.B);
                  mh.g_2.k(element, type, item);
               }
            }
         } else if (type == mh.j0_2.GROUP) {
            mh.a_2 message = (mh.a_2) value;
            element.x(fieldNumber, 3);
            message.d(element);
            element.x(fieldNumber, 4);
         } else {
            element.x(fieldNumber, type.B);
            mh.g_2.k(element, type, value);
         }

         // Moves to the next pending entry, or to null once the iterator is exhausted, which makes
         // this call and every later call return at once.
         Iterator iterator = (Iterator) this.primary;
         if (iterator.hasNext()) {
            this.secondary = (Map.Entry) iterator.next();
         } else {
            this.secondary = null;
         }
      }
   }

   /**
    * Callable annotations choose the extension by proto type: constructors read protocol.b,
    * functions protocol.d, and properties protocol.e, f or g for kind ordinals 1, 2 and 3. Any
    * other ordinal or proto type throws.
    */
   @Override
   public List m(f2.r_2 container, mh.j_2 proto, int kind) {
      zf.h_2.f("proto", proto);
      w.a_2.d(kind, "kind");
      boolean isConstructor = proto instanceof gh.l_2;
      xh.a_2 protocol = (zh.a_2) primary;
      List list;
      if (isConstructor) {
         list = (List) ((gh.l_2) proto).i(protocol.b);
      } else if (proto instanceof gh.y_2) {
         list = (List) ((gh.y_2) proto).i(protocol.d);
      } else {
         if (!(proto instanceof gh.g0_2)) {
            throw new IllegalStateException(("Unknown message: " + proto).toString());
         }

         int ordinal = x.e_2.c(kind);
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  throw new IllegalStateException("Unsupported callable kind with property proto");
               }

               list = (List) ((gh.g0_2) proto).i(protocol.g);
            } else {
               list = (List) ((gh.g0_2) proto).i(protocol.f);
            }
         } else {
            list = (List) ((gh.g0_2) proto).i(protocol.e);
         }
      }

      Iterable iterable = (Iterable) (list == null ? mf.t_2.A : list);
      ArrayList annotationList = new ArrayList<>(mf.n_2.d0(iterable));
      Iterator iterator = iterable.iterator();

      while (iterator.hasNext()) {
         gh.g_2 annotation = (gh.g_2) iterator.next();
         annotationList.add(deserializeAnnotation(annotation, (ih.f_2) container.b));
      }

      return annotationList;
   }

   @Override
   public fi.i m0(ng.s0_2 type) {
      zf.h_2.f("$receiver", type);
      ci.a1_2 declaredVariance = type.f0();
      zf.h_2.e("getVariance(...)", declaredVariance);
      return y5.e_2.j(declaredVariance);
   }

   /**
    * Copies both listener maps under their own locks and then walks the copies without locking. In
    * the second map, each entry whose flag is true, or every entry when isAuth is set, receives c
    * with a j5.d_2 built from status.
    */
   public void notifyListeners(boolean isAuth, Status status) {
      HashMap copy;
      synchronized ((Map) primary) {
         copy = new HashMap<>((Map) primary);
      }

      HashMap copyS;
      synchronized ((Map) secondary) {
         copyS = new HashMap<>((Map) secondary);
      }

      for (Map.Entry entry : (Set<Map.Entry>) copy.entrySet()) {
         if (isAuth || (Boolean) entry.getValue()) {
            entry.getKey().getClass();
            throw new ClassCastException();
         }
      }

      for (Map.Entry entry : (Set<Map.Entry>) copyS.entrySet()) {
         if (!isAuth && !(Boolean) entry.getValue()) {
            continue;
         }
         ((o6.i) entry.getKey()).c(new j5.d_2(status));
      }
   }

   @Override
   public boolean n(ci.p0_2 type) {
      return di.g_2.K(type);
   }

   @Override
   public ng.s0_2 n0(fi.h_2 type, int index) {
      return di.g_2.q(type, index);
   }

   @Override
   public boolean o(fi.d_2 type) {
      zf.h_2.f("<this>", type);
      ci.a0_2 simpleType = di.g_2.h(type);
      return (simpleType != null ? di.g_2.f(simpleType) : null) != null;
   }

   @Override
   public boolean o0(fi.h_2 type) {
      return di.g_2.G(type);
   }

   /**
    * Kind 2 sends errors to the yd.h_2 in primary; every other kind sends them to the yd.o_2 held
    * there.
    */
   @Override
   public void onError(Throwable error) {
      switch (this.kind) {
         case 2:
            ((yd.h_2) primary).onError(error);
            return;
         default:
            ((yd.o_2) primary).onError(error);
            return;
      }
   }

   /**
    * For kinds other than 2, the consumer in secondary's c field sees the value first. If the
    * consumer throws, the failure goes to h8.b_2.H and then to the observer's onError, and
    * onSuccess is never called for that value.
    */
   @Override
   public void onSuccess(Object value) {
      switch (this.kind) {
         case 2:
            ((yd.h_2) primary).onSuccess(value);
            return;
         default:
            yd.o_2 observer = (yd.o_2) primary;

            try {
               ((ce.b_2) ((le.a_2) secondary).c).accept(value);
            } catch (Throwable failure) {
               h8.b_2.H(failure);
               observer.onError(failure);
               return;
            }

            observer.onSuccess(value);
            return;
      }
   }

   @Override
   public boolean p(fi.e_2 type) {
      zf.h_2.f("<this>", type);
      return di.g_2.f(type) != null;
   }

   @Override
   public boolean p0(fi.h_2 type) {
      return di.g_2.x(type);
   }

   /**
    * Takes the constructor of the simple form when there is one, otherwise that of l(type).
    */
   @Override
   public ci.l0_2 q(fi.d_2 type) {
      zf.h_2.f("<this>", type);
      ci.a0_2 simpleType = di.g_2.h(type);
      return di.g_2.V(simpleType == null ? l(type) : simpleType);
   }

   @Override
   public void q0(fi.e_2 type) {
      di.g_2.L(type);
   }

   @Override
   public ci.a0_2 r(fi.e_2 type) {
      fi.b_2 status = fi.b_2.FOR_SUBTYPING;
      return di.g_2.j(type);
   }

   /**
    * Completion listener: removes its task source from tracker.e while holding tracker.f.
    */
   @Override
   public void r0(o6.h_2 task) {
      w7.c_2 tracker = (w7.c_2) primary;
      o6.i source = (o6.i) secondary;
      synchronized (tracker.f) {
         tracker.e.remove(source);
         return;
      }
   }

   @Override
   public ci.z0_2 s(ci.p0_2 typeArgument) {
      return di.g_2.r(this, typeArgument);
   }

   @Override
   public ArrayList s0(gh.v0_2 protoValue, ih.f_2 nameResolver) {
      zf.h_2.f("proto", protoValue);
      zf.h_2.f("nameResolver", nameResolver);

      List n = (List) protoValue.i(((zh.a_2) primary).l);

      Iterable collectionS = (Iterable) (n == null ? mf.t_2.A : n);

      ArrayList accumulator = new ArrayList<>(mf.n_2.d0(collectionS));

      Iterator iterator = collectionS.iterator();
      while (iterator.hasNext()) {
         Object item = iterator.next();

         accumulator.add(deserializeAnnotation((gh.g_2) item, nameResolver));
      }

      return accumulator;
   }

   @Override
   public ci.l0_2 t(fi.e_2 type) {
      return di.g_2.V(type);
   }

   /**
    * Transport failure is forwarded to the callback. A throwable thrown by the callback is passed
    * to sj.t0_2.o and printed, never rethrown.
    */
   @Override
   public void t0(dj.f_2 call, IOException e) {
      try {
         sj.f_2 dispatcher = (sj.f_2) primary;
         dispatcher.j((sj.u_2) secondary, e);
      } catch (Throwable failure) {
         sj.t0_2.o(failure);
         failure.printStackTrace();
      }
   }

   @Override
   public String toString() {
      switch (this.kind) {
         // Prints terms from the highest degree down, skipping zero terms and writing a
         // coefficient of 1 only for the constant. Example: {1, 0, 5} prints "x^2 + 5". The
         // initial capacity is eight characters per degree.
         case 8: {
            StringBuilder buffer = new StringBuilder(getDegree() * 8);
            for (int i = getDegree(); i >= 0; i--) {
               int c = getCoefficient(i);
               if (c != 0) {
                  if (c < 0) {
                     buffer.append(" - ");
                     c = -c;
                  } else if (buffer.length() > 0) {
                     buffer.append(" + ");
                  }

                  if (i == 0 || c != 1) {
                     buffer.append(c);
                  }

                  if (i != 0) {
                     if (i == 1) {
                        buffer.append('x');
                     } else {
                        buffer.append("x^");
                        buffer.append(i);
                     }
                  }
               }
            }

            return buffer.toString();
         }
         // Lists buckets from the head's successor round to the head as {key:count} and trims the
         // final ", ". Two buckets give "GroupedLinkedMap( {k1:2}, {k2:0} )", and an empty map
         // gives "GroupedLinkedMap(  )".
         case 19: {
            StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
            u3.c_2 head = (u3.c_2) primary;
            u3.c_2 current = head.c;
            boolean hasEntries = false;
            while (!current.equals(head)) {
               builder.append('{');
               builder.append(current.a);
               builder.append(':');
               ArrayList values = current.b;
               builder.append(values != null ? values.size() : 0);
               builder.append("}, ");
               current = current.c;
               hasEntries = true;
            }
            if (hasEntries) {
               builder.delete(builder.length() - 2, builder.length());
            }
            return builder.append(" )").toString();
         }
         // Shows the lazily built parser; if building it fails, the text is empty.
         case 24: {
            String text = "";

            try {
               text = getOrCreateParser().toString();
            } catch (wb.h_2 ignored) {
            }

            return text;
         }
         default:
            return super.toString();
      }
   }

   @Override
   public boolean u(fi.h_2 type) {
      return di.g_2.E(type);
   }

   @Override
   public ci.a0_2 u0(ci.q_2 type) {
      return di.g_2.X(type);
   }

   /**
    * Both arguments must be ci.l0_2, or IllegalArgumentException is thrown. They count as equal
    * when di.g_2.b or the axioms in secondary accept them, or, when an equality map was supplied,
    * when either one maps to the other. A null map leaves only the first two tests.
    */
   @Override
   public boolean v(fi.h_2 first, fi.h_2 second) {
      zf.h_2.f("c1", first);
      zf.h_2.f("c2", second);
      if (!(first instanceof ci.l0_2)) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (!(second instanceof ci.l0_2)) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      if (!di.g_2.b(first, second)) {
         ci.l0_2 left = (ci.l0_2) first;
         ci.l0_2 right = (ci.l0_2) second;
         if (!((di.c_2) secondary).a(left, right)) {
            HashMap equalityMap = (HashMap) primary;
            if (equalityMap != null) {
               ci.l0_2 leftMapped = (ci.l0_2) equalityMap.get(left);
               ci.l0_2 rightMapped = (ci.l0_2) equalityMap.get(right);
               if (leftMapped != null && leftMapped.equals(right) || rightMapped != null && rightMapped.equals(left)) {
                  return true;
               }
            }

            return false;
         }
      }
      return true;
   }

   @Override
   public ci.z0_2 v0(fi.f_2 type, fi.f_2 type2) {
      return di.g_2.m(this, type, type2);
   }

   @Override
   public boolean w(fi.c_2 c) {
      zf.h_2.f("$receiver", c);
      return c instanceof ph.a_2;
   }

   /**
    * Value-parameter annotations come from the extension named by the protocol's j field on
    * proto2; the callable proto and kind are only checked.
    */
   @Override
   public List w0(f2.r_2 container, mh.j_2 proto, int kind, int ordinal, gh.y0_2 proto2) {
      zf.h_2.f("callableProto", proto);
      w.a_2.d(kind, "kind");
      List list = (List) proto2.i(((zh.a_2) primary).j);

      Iterable iterable = (Iterable) (list == null ? mf.t_2.A : list);
      ArrayList annotationList = new ArrayList<>(mf.n_2.d0(iterable));
      Iterator iterator = iterable.iterator();

      while (iterator.hasNext()) {
         gh.g_2 annotation = (gh.g_2) iterator.next();
         annotationList.add(deserializeAnnotation(annotation, (ih.f_2) container.b));
      }

      return annotationList;
   }

   /**
    * Uses the B of the type's stub form when both exist, and the type itself otherwise, as the
    * base passed to di.g_2.e.
    */
   @Override
   public fi.c_2 x(fi.e_2 low) {
      zf.h_2.f("<this>", low);
      ci.m_2 stubType = di.g_2.f(low);
      fi.f_2 original;
      if (stubType == null || (original = stubType.B) == null) {
         original = (fi.f_2) low;
      }

      return di.g_2.e(this, original);
   }

   @Override
   public ci.a0_2 x0(fi.e_2 type) {
      return di.g_2.Y(type, true);
   }

   @Override
   public fi.b_2 y(fi.c_2 type) {
      return di.g_2.k(type);
   }

   @Override
   public ci.a0_2 y0(fi.e_2 type) {
      return di.g_2.Y(type, false);
   }

   /**
    * The raw response is converted first, and a conversion failure goes to the failure callback.
    * The success callback runs outside that try, so an exception it throws is never reported as a
    * conversion failure. Every caught throwable goes to sj.t0_2.o, and none escapes.
    */
   @Override
   public void z(dj.f_2 call, dj.h0_2 rawResponse) {
      sj.f_2 callback = (sj.f_2) primary;
      sj.u_2 restCall = (sj.u_2) secondary;

      sj.m0_2 response;
      try {
         response = restCall.d(rawResponse);
      } catch (Throwable failure) {
         sj.t0_2.o(failure);

         try {
            callback.j(restCall, failure);
         } catch (Throwable nested) {
            sj.t0_2.o(nested);
            nested.printStackTrace();
         }
         return;
      }

      try {
         callback.k(restCall, response);
      } catch (Throwable failure) {
         sj.t0_2.o(failure);
         failure.printStackTrace();
      }
   }

   @Override
   public boolean z0(fi.e_2 type) {
      zf.h_2.f("<this>", type);
      return di.g_2.y(di.g_2.V(type));
   }

   /**
    * Sets only kind; primary and secondary stay null until assigned, as k0 does for primary.
    */
   public MultiTypeHandler(int kind, boolean flag) {
      this.kind = kind;
   }

   public MultiTypeHandler(int kind, Object primary, Object secondary, boolean nonFinalOnly) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   public MultiTypeHandler(Object secondary, int kind, Object primary) {
      this.kind = kind;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * Seeds state for kinds that need nothing from the caller. Kind 19 gets a head bucket with a
    * null key plus the key-to-bucket map used by the grouped map methods. Kind 21 gets two
    * counters, and kind 22 a b7_2 built with 1000 and an o4.d_2 pool built with 10. Every other
    * kind gets two synchronized weak-keyed maps.
    */
   public MultiTypeHandler(int kind) {
      this.kind = kind;

      switch (kind) {
         case 19:
            this.primary = new u3.c_2(null);
            this.secondary = new HashMap<>();
            return;
         case 21:
            this.primary = new AtomicInteger();
            this.secondary = new AtomicInteger();
            return;
         case 22:
            this.primary = new b7_2(1000L);
            this.secondary = o4.d_2.a(10, new j6.a0_2(9));
            return;
         default:
            this.primary = Collections.synchronizedMap(new WeakHashMap<>());
            this.secondary = Collections.synchronizedMap(new WeakHashMap<>());
            return;
      }
   }

   /**
    * Kind 27 annotation reader: the protocol in primary names the extension fields, and secondary
    * holds an h3.c_2 deserializer built from the module and classifier settings.
    */
   public MultiTypeHandler(ng.z_2 module, h3.j_2 localClassifierTypeSettings, zh.a_2 protocol) {
      this.kind = 27;
      zf.h_2.f("module", module);
      zf.h_2.f("protocol", protocol);
      this.primary = protocol;
      h3.c_2 deserializer = new h3.c_2(module, localClassifierTypeSettings);
      this.secondary = deserializer;
   }

   /**
    * Kind 10: the equality map may be null, but the axioms are checked by zf.h_2.f.
    */
   public MultiTypeHandler(HashMap equalityMap, di.c_2 equalityAxioms) {
      this.kind = 10;
      zf.h_2.f("equalityAxioms", equalityAxioms);
      this.primary = equalityMap;
      this.secondary = equalityAxioms;
   }

   /**
    * Kind 8 polynomial. An empty array throws, and leading zeros are stripped so that the first
    * stored coefficient is nonzero unless the whole polynomial is {0}. Example: {0, 0, 7, 1} keeps
    * {7, 1}, and {0, 0} becomes {0}. A single-element array, or one already starting nonzero, is
    * stored as passed, without a copy.
    */
   public MultiTypeHandler(oc.a_2 field, int[] coefficients) {
      this.kind = 8;

      if (coefficients.length == 0) {
         throw new IllegalArgumentException();
      }
      this.primary = field;
      int coefficientsLength = coefficients.length;
      if (coefficientsLength > 1 && coefficients[0] == 0) {
         // strip leading zero coefficients
         int firstNonZero = 1;
         while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
            firstNonZero++;
         }
         if (firstNonZero == coefficientsLength) {
            this.secondary = new int[] { 0 };
         } else {
            this.secondary = new int[coefficientsLength - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, (int[]) this.secondary, 0,
                  ((int[]) this.secondary).length);
         }
      } else {
         this.secondary = coefficients;
      }
   }

   /**
    * Kind 24: only the binarizer is stored, and a null binarizer is refused; the parser in
    * secondary is built on demand.
    */
   public MultiTypeHandler(ac.f_2 binarizer) {
      this.kind = 24;
      if (binarizer == null) {
         throw new IllegalArgumentException("Binarizer must be non-null.");
      }
      this.primary = binarizer;
   }

   /**
    * Kind 29: the in-memory store keeps the task completion source and is registered with it
    * through a v8.b_2 before either field is set.
    */
   public MultiTypeHandler(o8.m_2 taskCompletionSource, l9.c_2 consentStateListener) {
      this.kind = 29;
      x9.i0_2 snapshotsStoreInMemory = new x9.i0_2();
      snapshotsStoreInMemory.a = taskCompletionSource;
      taskCompletionSource.a(new v8.b_2(3, snapshotsStoreInMemory));
      this.primary = snapshotsStoreInMemory;
      this.secondary = consentStateListener;
   }

   public MultiTypeHandler(od.i1_2 feedbackIsEnabled, Object controllerProvider) {
      this.kind = 9;
      com.bumptech.glide.c_2.p("status", feedbackIsEnabled);
      this.primary = feedbackIsEnabled;
      this.secondary = controllerProvider;
   }

   /**
    * Kind 28: secondary is a fresh lock object that every dh.p_2 accessor here synchronizes on.
    */
   public MultiTypeHandler(dh.p_2 loader) {
      this.kind = 28;
      this.primary = loader;
      this.secondary = new Object();
   }

   /**
    * Kind 26: primary is assigned before the ah.a_2 callback that refers to this instance is
    * created, and secondary holds what the bi.l_2 computer's c returns for that callback.
    */
   public MultiTypeHandler(Map userDefinedLevelForSpecificAnnotation) {
      this.kind = 26;
      this.primary = userDefinedLevelForSpecificAnnotation;
      String description = "Java nullability annotation states";

      bi.l_2 stateComputer = new bi.l_2(description);
      ah.a_2 inputCallback = new ah.a_2(19, this);
      this.secondary = stateComputer.c(inputCallback);
   }

   /**
    * Kind 7: places an iterator over the message's extensions in primary and loads the first
    * entry, if any, into secondary. With no extensions secondary stays null and writeMessageFields
    * writes nothing.
    */
   public MultiTypeHandler(mh.j_2 message) {
      this.kind = 7;

      mh.g_2 extensions = message.A;
      extensions.getClass();
      Iterator iterator = ((androidx.datastore.preferences.protobuf.i1_2) extensions.a.entrySet()).iterator();

      this.primary = iterator;
      if (iterator.hasNext()) {
         this.secondary = (Map.Entry) iterator.next();
      }
   }
}
