/*
 * One final class plays several unrelated roles, picked by the integer kind that each constructor
 * fixes, while primary and secondary are untyped slots that each role's methods cast back to
 * whatever its constructor stored. The roles include level-gated frame logging through a Logger
 * and Level, a copy-on-write identity map of entries, child bound checks for a list layout helper,
 * first-upper-bound type erasure backed by a stored function and a default type, walking a line
 * across a two-valued grid, and forwarding observer callbacks. Only onSuccess, onError, b and
 * toString branch on kind; every other method assumes the caller built the instance with the
 * matching constructor, and otherwise its casts meet types the slots do not hold.
 */
package app.core;

import a4.j0_2;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.y1;
import androidx.recyclerview.widget.z1_2;
import androidx.work.impl.WorkDatabase_Impl;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ci.a0_2;
import ci.a1_2;
import ci.f0_2;
import ci.o0_2;
import ci.p0_2;
import ci.u0_2;
import ci.w_2;
import ci.z0_2;

import com.google.android.gms.internal.ads.c70;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import e6.h0_2;
import e6.i0_2;

import app.core.b_2;
import app.core.j_2;
import app.core.o_2;
import app.core.v_2;

import app.util.h2_2;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import ng.s0_2;

import sj.m0_2;

/**
 * Holder shared by several small delegates.
 *
 * {@link #kind} selects the role; {@link #primary} and {@link #secondary} hold its state.
 */
public final class DelegateHolder implements w7.g_2, i0_2, e7.g_2, yd.h_2, yd.o_2, sj.f_2 {
   /**
    * Fixed at construction; onSuccess, onError and b test it against 11 and toString against 16,
    * and nothing else reads it.
    */
   public final int kind;
   /**
    * Meaning depends on kind: the Logger for kind 14, the layout helper for kind 2, the grid for
    * kind 8, the current entry map for kind 13, which buildHeaderMap replaces.
    */
   public Object primary;
   /**
    * Meaning depends on kind: the Level for kind 14, the reused bounds object for kind 2, and for
    * kind 13 the pending IdentityHashMap, null until putEntry and reset to null by buildHeaderMap.
    */
   public Object secondary;

    /**
     * Leaves both slots null, so the caller must fill them before any method that casts them.
     */
    public DelegateHolder(int kind) {
       this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
       // Kind 11 forwards through the yd.h_2 view of primary and every other kind through yd.o_2,
       // passing the value unchanged.
       switch (this.kind) {
          case 11:
             ((yd.h_2)this.primary).onSuccess(value);
             break;
         default:
            ((yd.o_2)this.primary).onSuccess(value);
         }

    }

   /**
    * In the long branch Math.min always yields 64 because size already exceeds it; a size of 100
    * renders C(64) plus "...", while 64 or less renders B() whole.
    */
   public static String dataPreview(nj.f_2 buffer) {
      long size = buffer.B;
      if (size > 64L) {
         return buffer.C((int)Math.min(size, 64L)).d() + "...";
      } else {
         return buffer.B().d();
      }
   }

   /**
    * Returns L applied to the value wb.o_2.a computes from the two points, giving an int usable as
    * a comparator result.
    */
   public static int compareByDistance(wb.o_2 first, wb.o_2 second) {
      return com.bumptech.glide.d_2.L(wb.o_2.a(first, second));
   }

   /**
    * A missing key starts at 1 and a present count n becomes n + 1, so a map holding 2 for a point
    * holds 3 afterwards; keys match by equals, not identity.
    */
   public static void incrementCount(HashMap counts, wb.o_2 point) {
      Integer count = (Integer)counts.get(point);
      int newCount;
      if (count == null) {
         newCount = 1;
      } else {
         newCount = 1 + count;
      }

      counts.put(point, newCount);
    }

    /**
     * The message is only built after isLoggable2 passes, so a disabled level costs no string
     * work; it reads like the direction text from j4.d_2.u, then " WINDOW_UPDATE: streamId=3
     * windowSizeIncrement=1024".
     */
    public void logWindowUpdate(int direction, int streamId, long increment) {
      if (this.isLoggable2()) {
         String event = (
            new StringBuilder()
               .append(j4.d_2.u(direction))
               .append(" WINDOW_UPDATE: streamId=")
               .append(streamId)
               .append(" windowSizeIncrement=")
               .append(increment)
         )
            .toString();
         ((Logger)this.primary).log((Level)this.secondary, event);
      }

    }

    /**
     * The caller passes the corners as topLeft, bottomLeft, bottomRight, topRight, but they reach
     * ac.h_2.a reordered as topLeft, topRight, bottomRight, bottomLeft to pair with the fixed
     * rectangle listed in that same order.
     */
    public static ac.b_2 createTransform(ac.b_2 image, wb.o_2 topLeft, wb.o_2 bottomLeft, wb.o_2 bottomRight, wb.o_2 topRight, int width, int height) throws wb.h_2 {
      // The fixed rectangle runs from 0.5 to size minus 0.5 on each axis, so a 21 by 21 target
      // uses 0.5 to 20.5.
      float maxX = (float)width - 0.5F;
      float maxY = (float)height - 0.5F;
      return h8.b_2.F(
         image,
         width,
         height,
         ac.h_2.a(
            0.5F, 0.5F, maxX, 0.5F, maxX, maxY, 0.5F, maxY, topLeft.a, topLeft.b, topRight.a, topRight.b, bottomRight.a, bottomRight.b, bottomLeft.a, bottomLeft.b
         )
      );
    }

    /**
    * Erases the first upper bound; arguments that are excluded or cannot be
    * substituted become star projections.
    */
    public nf.i substituteTypes(u0_2 substitutor, List upperBounds, bh.a_2 typeAttr) {
      nf.i result = new nf.i();
      Iterator boundIterator = upperBounds.iterator();

      // Only the first element is read, not looped over; an empty list leaves the result empty.
      if (boundIterator.hasNext()) {
         w_2 upperBound = (w_2)boundIterator.next();
         ng.h_2 descriptor = upperBound.G0().p();
         // A class descriptor is rebuilt with filtered arguments, a type parameter recurses into
         // its own bounds, and any other descriptor adds nothing.
         if (descriptor instanceof ng.e_2) {
            // Parameters in this set count as excluded; a null set excludes none.
            Set visited = typeAttr.e;
            z0_2 unwrapped = upperBound.K0();
            z0_2 erased;
            // A flexible type keeps two bounds, B and C; each is rebuilt by the same argument rule
            // and the pair is rejoined through ci.c_2.f.
            if (unwrapped instanceof ci.q_2) {
               ci.q_2 flexible = (ci.q_2)unwrapped;
               a0_2 lower = flexible.B;
               // A bound is only rebuilt when its constructor lists parameters and p() is
               // non-null; otherwise it is kept as it is.
               if (!lower.G0().r().isEmpty() && lower.G0().p() != null) {
                  List parameters = lower.G0().r();
                  zf.h_2.e("getParameters(...)", parameters);
                  Iterable parameterIterable = (Iterable)parameters;
                  ArrayList arguments = new ArrayList(mf.n_2.d0(parameterIterable));
                  Iterator parameterIterator = parameterIterable.iterator();

                  while(parameterIterator.hasNext()) {
                     s0_2 parameter = (s0_2)parameterIterator.next();
                     List boundArguments = upperBound.n0();
                     // The argument is fetched by the parameter's index Z() from the outer bound's
                     // arguments and may be null, which the check below treats like an excluded
                     // parameter.
                     p0_2 argument = (p0_2)mf.l_2.s0(parameter.Z(), boundArguments);
                     boolean excluded;
                     if (visited != null && visited.contains(parameter)) {
                        excluded = true;
                     } else {
                        excluded = false;
                     }

                     boolean replace;
                     // The original argument survives only when it exists, its parameter is not
                     // excluded and substitution.d gives non-null for its type; with visited
                     // holding T, T's argument is replaced even if present.
                     if (argument != null && !excluded) {
                        ci.s0_2 substitution = substitutor.f();
                        w_2 argumentType = argument.b();
                        zf.h_2.e("getType(...)", argumentType);
                        if (substitution.d(argumentType) != null) {
                           replace = false;
                        } else {
                           replace = true;
                        }
                     } else {
                        replace = true;
                     }

                     if (replace) {
                        argument = new f0_2(parameter);
                     }

                     arguments.add(argument);
                  }

                  // ci.c_2.r builds the bound again from the filtered argument list, one argument
                  // per parameter in parameter order.
                  lower = ci.c_2.r(lower, arguments, null, 2);
               }

               a0_2 upper = flexible.C;
               // Same rule as for the lower bound, still reading arguments from the outer bound
               // rather than from the upper one.
               if (!upper.G0().r().isEmpty() && upper.G0().p() != null) {
                  List parameters = upper.G0().r();
                  zf.h_2.e("getParameters(...)", parameters);
                  Iterable parameterIterable = (Iterable)parameters;
                  ArrayList arguments = new ArrayList(mf.n_2.d0(parameterIterable));
                  Iterator parameterIterator = parameterIterable.iterator();

                  while(parameterIterator.hasNext()) {
                     s0_2 parameter = (s0_2)parameterIterator.next();
                     List boundArguments = upperBound.n0();
                     p0_2 argument = (p0_2)mf.l_2.s0(parameter.Z(), boundArguments);
                     boolean excluded;
                     if (visited != null && visited.contains(parameter)) {
                        excluded = true;
                     } else {
                        excluded = false;
                     }

                     boolean replace;
                     if (argument != null && !excluded) {
                        ci.s0_2 substitution = substitutor.f();
                        w_2 argumentType = argument.b();
                        zf.h_2.e("getType(...)", argumentType);
                        if (substitution.d(argumentType) != null) {
                           replace = false;
                        } else {
                           replace = true;
                        }
                     } else {
                        replace = true;
                     }

                     if (replace) {
                        argument = new f0_2(parameter);
                     }

                     arguments.add(argument);
                  }

                  upper = ci.c_2.r(upper, arguments, null, 2);
               }

               erased = ci.c_2.f(lower, upper);
            } else {
               // Anything neither flexible nor an a0_2 is rejected by throwing j0_2.
               if (!(unwrapped instanceof a0_2)) {
                  throw new j0_2(12, false);
               }

               a0_2 simple = (a0_2)unwrapped;
               if (!simple.G0().r().isEmpty() && simple.G0().p() != null) {
                  List parameters = simple.G0().r();
                  zf.h_2.e("getParameters(...)", parameters);
                  Iterable parameterIterable = (Iterable)parameters;
                  ArrayList arguments = new ArrayList(mf.n_2.d0(parameterIterable));
                  Iterator parameterIterator = parameterIterable.iterator();

                  while(parameterIterator.hasNext()) {
                     s0_2 parameter = (s0_2)parameterIterator.next();
                     List boundArguments = upperBound.n0();
                     p0_2 argument = (p0_2)mf.l_2.s0(parameter.Z(), boundArguments);
                     boolean excluded;
                     if (visited != null && visited.contains(parameter)) {
                        excluded = true;
                     } else {
                        excluded = false;
                     }

                     boolean replace;
                     if (argument != null && !excluded) {
                        ci.s0_2 substitution = substitutor.f();
                        w_2 argumentType = argument.b();
                        zf.h_2.e("getType(...)", argumentType);
                        if (substitution.d(argumentType) != null) {
                           replace = false;
                        } else {
                           replace = true;
                        }
                     } else {
                        replace = true;
                     }

                     if (replace) {
                        argument = new f0_2(parameter);
                     }

                     arguments.add(argument);
                  }

                  erased = ci.c_2.r(simple, arguments, null, 2);
               } else {
                  // A type with no parameters, or a null p(), passes through unchanged.
                  erased = simple;
               }
            }

            // The rebuilt type is joined with the unwrapped original via ci.c_2.i, then
            // substituted with OUT_VARIANCE before being added.
            result.add(substitutor.g(ci.c_2.i(erased, unwrapped), a1_2.OUT_VARIANCE));
         } else if (descriptor instanceof s0_2) {
            Set visited = typeAttr.e;
            boolean excluded;
            if (visited != null && visited.contains(descriptor)) {
               excluded = true;
            } else {
               excluded = false;
            }

            // An excluded type parameter yields getDefaultType; otherwise its own bounds recurse
            // with the same substitutor and attributes, so again only their first bound counts.
            if (excluded) {
               result.add(getDefaultType(typeAttr));
            } else {
               List bounds = ((s0_2)descriptor).getUpperBounds();
               zf.h_2.e("getUpperBounds(...)", bounds);
               result.addAll(substituteTypes(substitutor, bounds, typeAttr));
            }
         }
      }

      // The collected list goes through android.support.v4.media.session.a_2.f before it is
      // returned.
      return android.support.v4.media.session.a_2.f(result);
    }

    /**
    * Walks the line between two points and counts how often the bit value
    * changes along it.
    */
    public fc.a_2 countLineCrossings(wb.o_2 from, wb.o_2 to) {
       // Casting truncates each coordinate toward zero, so 3.7 becomes 3.
       int fromX = (int)from.a;
       int fromY = (int)from.b;
       int toX = (int)to.a;
       int toY = (int)to.b;
       int stepX = 1;
       // When the line rises faster than it runs, x and y are swapped so the loop always steps one
       // unit along the longer axis; (0,0) to (2,5) becomes (0,0) to (5,2).
       boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
       if (steep) {
          int swap = fromY;
          fromY = fromX;
          fromX = swap;
          swap = toY;
          toY = toX;
          toX = swap;
       }

       int dx = Math.abs(toX - fromX);
       int dy = Math.abs(toY - fromY);
       // Bresenham error term starting at minus half the major length with integer division, so dx
       // 5 gives -2.
       int error = -dx / 2;
       int stepY;
       if (fromY < toY) {
          stepY = 1;
       } else {
          stepY = -1;
       }

       // Equal major coordinates also give -1, but then the loop body never runs and zero
       // crossings are returned.
       if (fromX >= toX) {
          stepX = -1;
       }

       // The swap is undone only for reading the grid, which is always read as (x, y).
       int startX = steep ? fromY : fromX;
       int startY = steep ? fromX : fromY;
       ac.b_2 image = (ac.b_2)this.primary;
       // The start point is sampled again in the first iteration, so it can never count as a
       // crossing by itself.
       boolean lastBit = image.c(startX, startY);
       int transitions = 0;

       // The walk stops before the end coordinate, so the end point itself is never sampled.
       for(; fromX != toX; fromX += stepX) {
          boolean bit = image.c(steep ? fromY : fromX, steep ? fromX : fromY);
          if (bit != lastBit) {
             ++transitions;
             lastBit = bit;
          }

          // Tracing dx 5, dy 2: error goes -2, 0, 2 (minor step, -3), -1, 1 (minor step, -4), so y
          // advances twice and lands on toY.
          error += dy;
          if (error > 0) {
             // When the minor axis already reached its end, the walk stops early instead of
             // stepping past it.
             if (fromY == toY) {
                break;
             }

             fromY += stepY;
             error -= dx;
          }
       }

       // The original float points are kept in the result, not the truncated or swapped ints.
       return new fc.a_2(from, to, transitions);
    }

    public void startWork(z2.i workSpecId, int reason) {
       zf.h_2.f("workSpecId", workSpecId);
       // The c70 task bundles the processor, the id, false and the reason, and runs on whatever
       // executor the d method of secondary uses.
       c70 task = new c70((z2.d_2)this.primary, workSpecId, false, reason);
       ((j_2)(k3.a_2)this.secondary).d(task);
    }

    public com.google.android.gms.internal.measurement.n_2 resolveFunction(o_2 scope, com.google.android.gms.internal.measurement.n_2 value) {
       // Only a q_2 value is dispatched; any other value is returned as given.
       b4_2.j(scope);
       if (value instanceof com.google.android.gms.internal.measurement.q_2) {
          com.google.android.gms.internal.measurement.q_2 call = (com.google.android.gms.internal.measurement.q_2)value;
          ArrayList arguments = call.B;
          HashMap functions = (HashMap)this.primary;
          String name = call.A;
          com.google.android.gms.internal.measurement.s_2 handler;
          // Names registered through registerFunction win; an unknown name falls back to the
          // single handler in secondary, which then receives the same name, scope and arguments.
          if (functions.containsKey(name)) {
             handler = (com.google.android.gms.internal.measurement.s_2)functions.get(name);
          } else {
             handler = (com.google.android.gms.internal.measurement.s_2)this.secondary;
          }

          return handler.b(name, scope, arguments);
       }

       return value;
    }

    public boolean isInBounds(wb.o_2 point) {
       float x = point.a;
       // Accepts x in [0, A) and y in (0, B), with A and B read from the grid.
       if (x >= 0.0F) {
          ac.b_2 image = (ac.b_2)this.primary;
          if (x < image.A) {
             float y = point.b;
             if (y > 0.0F && y < image.B) {
                return true;
             }
          }
       }
       return false;
    }

    public void registerFunction(com.google.android.gms.internal.measurement.s_2 handler) {
       // Each entry of handler.a is keyed by its toString; a name already present is overwritten,
       // so the last registration wins.
       Iterator names = ((ArrayList)handler.a).iterator();

       while(names.hasNext()) {
          String name = ((com.google.android.gms.internal.measurement.f0_2)names.next()).toString();
          ((HashMap)this.primary).put(name, handler);
       }

    }

    /**
     * Every log method checks this first, so nothing is formatted when the Logger drops the Level.
     */
    public boolean isLoggable2() {
       return ((Logger)this.primary).isLoggable((Level)this.secondary);
    }

    public void logRstStream(int direction, int streamId, sd.a_2 errorCode) {
      if (this.isLoggable2()) {
         String event = (
            new StringBuilder()
               .append(j4.d_2.u(direction))
               .append(" RST_STREAM: streamId=")
               .append(streamId)
               .append(" errorCode=")
               .append(errorCode)
         )
            .toString();
         ((Logger)this.primary).log((Level)this.secondary, event);
      }

    }

    /**
     * Only the preview of the buffer is appended, so at most 64 of it plus "..." reach the log
     * line, whatever length says.
     */
    public void logData(int direction, int streamId, nj.f_2 buffer, int length, boolean endStream) {
      if (this.isLoggable2()) {
         String event = (
            new StringBuilder()
               .append(j4.d_2.u(direction))
               .append(" DATA: streamId=")
               .append(streamId)
               .append(" endStream=")
               .append(endStream)
               .append(" length=")
               .append(length)
               .append(" bytes=")
               .append(dataPreview(buffer))
         )
            .toString();
         ((Logger)this.primary).log((Level)this.secondary, event);
      }

    }

    public void logGoAway(int direction, int lastStreamId, sd.a_2 errorCode, nj.i debugData) {
      if (this.isLoggable2()) {
         String directionName = j4.d_2.u(direction);
         String errorText = String.valueOf(errorCode);
         // The length comes from the full debug data, while the copy made by G below only feeds
         // the truncated preview.
         int length = debugData.c();
         nj.f_2 buffer = new nj.f_2();
         buffer.G(debugData);
         String event = (
            new StringBuilder()
               .append(directionName)
               .append(" GO_AWAY: lastStreamId=")
               .append(lastStreamId)
               .append(" errorCode=")
               .append(errorText)
               .append(" length=")
               .append(length)
               .append(" bytes=")
               .append(dataPreview(buffer))
         )
            .toString();
         ((Logger)this.primary).log((Level)this.secondary, event);
      }

    }

    public boolean isFullyVisible(View view) {
       z1_2 helper = (z1_2)this.primary;
       int parentStart = helper.d();
       int parentEnd = helper.a();
       int childStart = helper.b(view);
       int childEnd = helper.e(view);
       // The same bounds object is rewritten on every call, and by findOneVisibleChild, so
       // concurrent checks on one instance would overwrite each other's fields.
       y1 bounds = (y1)this.secondary;
       bounds.c = parentStart;
       bounds.d = parentEnd;
       bounds.e = childStart;
       bounds.f = childEnd;
       // The flag mask is written after the four bounds so a() reads all of them together.
       bounds.b = 24579;
       return bounds.a();
    }

    @Override
    public int p() {
       return ((ExtendedFloatingActionButton)this.secondary).d0;
    }

    @Override
    public int l() {
       return ((ExtendedFloatingActionButton)this.secondary).e0;
    }

    @Override
    public int getHeight() {
       ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.secondary;
       int height = button.l0;
       View view = (ExtendedFloatingActionButton)((w2.j_2)this.primary).B;
       // With ViewGroup.LayoutParams constants, -1 is MATCH_PARENT and -2 WRAP_CONTENT; wrap or 0
       // uses the measured height of the B view, any other value is returned as a fixed size.
       if (height != -1) {
          if (height != 0 && height != -2) {
             return height;
          } else {
             return view.getMeasuredHeight();
          }
        } else if (button.getParent() instanceof View) {
            View parent = (View)button.getParent();
            ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
            // A parent that itself wraps its height gives no size to fill, so the measured height
            // is used instead.
            if (parentParams != null && parentParams.height == -2) {
                return view.getMeasuredHeight();
            } else {
               int paddingTop = parent.getPaddingTop();
               int paddingBottom = parent.getPaddingBottom();
               int margins = 0;
               int padding = paddingBottom + paddingTop;
               if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                  ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)button.getLayoutParams();
                  if (marginParams != null) {
                     margins = marginParams.topMargin + marginParams.bottomMargin;
                  }
               }

                // For example, a parent 200 high with padding 8 and 8 and margins 4 and 4 gives
                // 200 - 8 - 16 = 176.
                return parent.getHeight() - margins - padding;
            }
        } else {
            return view.getMeasuredHeight();
        }
    }

   public void logPing(int direction, long payload) {
      if (this.isLoggable2()) {
         String event = (
               new StringBuilder()
                     .append(j4.d_2.u(direction))
                     .append(" PING: ack=false bytes=")
            ).append(payload).toString();
         ((Logger)this.primary).log((Level)this.secondary, event);
      }

    }

    public void logSettings(int direction, jj.a0_2 settings) {
       if (this.isLoggable2()) {
          StringBuilder builder = new StringBuilder();
          builder.append(j4.d_2.u(direction));
          builder.append(" SETTINGS: ack=false settings=");
          // An EnumMap prints its entries in declaration order of qd.m_2, keeping the log line
          // order stable.
          EnumMap values = new EnumMap(qd.m_2.class);
          qd.m_2[] ids = qd.m_2.values();
          int count = ids.length;

          for(int index = 0; index < count; ++index) {
             qd.m_2 id = ids[index];
             // Only ids whose index A is set in the settings are printed, each with the value
             // stored at settings.c at that index.
             if (settings.b(id.A)) {
                values.put(id, Integer.valueOf(settings.c[id.A]));
             }
          }

          builder.append(values.toString());
          String event = builder.toString();
          ((Logger)this.primary).log((Level)this.secondary, event);
       }

    }

   @Override
   public ViewGroup.LayoutParams getLayoutParams() {
      int height = ((ExtendedFloatingActionButton)this.secondary).l0;
      // A stored height of 0 becomes -2, wrap content, while width is always -1, match parent.
      if (height == 0) {
         height = -2;
      }

      return new ViewGroup.LayoutParams(-1, height);
   }

   @Override
   public int getWidth() {
      ExtendedFloatingActionButton button = (ExtendedFloatingActionButton)this.secondary;
      boolean hasViewParent = button.getParent() instanceof View;
      w2.j_2 layout = (w2.j_2)this.primary;
      // Unlike getHeight, no own width field is consulted; the layout width is used unless a
      // non-wrapping parent can be filled.
      if (!hasViewParent) {
         return layout.getWidth();
      } else {
         View parent = (View)button.getParent();
         ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
         if (parentParams != null && parentParams.width == -2) {
            return layout.getWidth();
         } else {
            int paddingLeft = parent.getPaddingLeft();
            int paddingRight = parent.getPaddingRight();
            int margins = 0;
            int padding = paddingRight + paddingLeft;
            if (button.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
               ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)button.getLayoutParams();
               if (marginParams != null) {
                  margins = marginParams.leftMargin + marginParams.rightMargin;
               }
            }

            return parent.getWidth() - margins - padding;
         }
      }
   }

   @Override
   public String toString() {
      // Only kind 16 prints the url held in primary; every other kind falls back to the default
      // Object text.
      if (this.kind == 16) {
         return "Request{url=" + (td.a_2)this.primary + "}";
      } else {
         return super.toString();
      }
   }

    /**
    * Merges the pending entries over the current ones into a new map.
    */
    public od.b_2 buildHeaderMap() {
       // Pending keys win: current {k1:a, k2:b} with pending {k2:c} merge into {k1:a, k2:c}, and
       // keys match by identity, not equals.
       if ((IdentityHashMap)this.secondary != null) {
          Iterator entries = ((od.b_2)this.primary).a.entrySet().iterator();

          while(entries.hasNext()) {
             Map.Entry entry = (Map.Entry)entries.next();
             if (!((IdentityHashMap)this.secondary).containsKey(entry.getKey())) {
                IdentityHashMap pending = (IdentityHashMap)this.secondary;
                pending.put((od.a_2)entry.getKey(), entry.getValue());
             }
          }

          // Clearing the pending map makes a repeat call without new puts return the same
          // instance, and the next putEntry starts a fresh map.
          this.primary = new od.b_2((IdentityHashMap)this.secondary);
          this.secondary = null;
       }

       return (od.b_2)this.primary;
    }

    public void putEntry(od.a_2 key, Object value) {
       if ((IdentityHashMap)this.secondary == null) {
          // Created lazily with capacity 1; the same key object replaces its value, while equal
          // but distinct key objects stay separate entries.
          this.secondary = new IdentityHashMap<>(1);
       }

       ((IdentityHashMap)this.secondary).put(key, value);
    }

    public w_2 getTypeParameterType(s0_2 typeParameter, bh.a_2 attr) {
      zf.h_2.f("typeParameter", typeParameter);
      zf.h_2.f("typeAttr", attr);
      // The parameter and attributes are combined into one o0_2 key for the function stored in
      // secondary by the kind-3 constructor.
      o0_2 key = new o0_2(typeParameter, attr);
      return (w_2)((bi.e_2)this.secondary).f(key);
    }

    public z0_2 getDefaultType(bh.a_2 typeAttr) {
      a0_2 defaultType = typeAttr.f;
      z0_2 result;
      // A default type on the attributes is preferred when J gives non-null for it; otherwise the
      // value held by primary is used.
      if (defaultType != null) {
         result = com.bumptech.glide.d_2.J(defaultType);
         if (result != null) {
            return result;
         }
      }

      result = (ei.i)((lf.l_2)this.primary).getValue();
      return result;
    }

   @Override
   public void onError(Throwable throwable) {
      if (this.kind == 11) {
         ((yd.h_2)this.primary).onError(throwable);
      } else {
         // The consumer in secondary runs before primary hears of the error; if it throws, H
         // receives that failure and both throwables are wrapped in be.b_2 for primary.
         try {
            ((x9.u_2)((le.a_2)this.secondary).c).accept(throwable);
         } catch (Throwable failure) {
            h8.b_2.H(failure);
            throwable = new be.b_2(throwable, failure);
         }

         ((yd.o_2)this.primary).onError(throwable);
      }
   }

    /**
    * Returns the first child in the range matching the preferred bounds,
    * otherwise the last child matching the fallback bounds.
    */
    public View findOneVisibleChild(int fromIndex, int toIndex, int preferredBoundFlags, int fallbackBoundFlags) {
        z1_2 helper = (z1_2) this.primary;
        int start = helper.d();
        int end = helper.a();
        // toIndex is exclusive in either direction: 0 to 5 visits 0 through 4, while 4 to -1
        // visits 4 down to 0.
        int next = toIndex > fromIndex ? 1 : -1;
        View candidate = null;
        for (int position = fromIndex; position != toIndex; position += next) {
            View view = helper.c(position);
            int childStart = helper.b(view);
            int childEnd = helper.e(view);
            y1 y1 = (y1) this.secondary;
            y1.c = start;
            y1.d = end;
            y1.e = childStart;
            y1.f = childEnd;
            // A zero flag mask skips that check; a preferred match returns at once, while a
            // fallback match is overwritten by later ones, so the last one in walk order wins.
            if (preferredBoundFlags != 0) {
                y1.b = preferredBoundFlags;
                if (y1.a()) {
                    return view;
                }
            }
            if (fallbackBoundFlags != 0) {
                y1.b = fallbackBoundFlags;
                if (y1.a()) {
                    candidate = view;
                }
            }
        }
        return candidate;
    }

   @Override
   public Object c() {
      // Kind 5 wiring: the context comes from primary.A and the factory from c() of secondary,
      // with a new xd.c_2(5) as third input.
      Context context = ((k1.l_2)this.primary).A;
      w7.n_2 factory = (w7.n_2)((w7.f_2)this.secondary).c();
      xd.c_2 dependency = new xd.c_2(5);
      return new com.google.android.play.core.integrity.e_2(context, factory, dependency);
   }

   @Override
   public void j(sj.c_2 call, Throwable throwable) {
      ((sj.k_2)this.secondary).A.execute(new androidx.fragment.app.c_2(this, (sj.f_2)this.primary, throwable, 6));
   }

   @Override
   public void b(ae.b_2 subscription) {
      // Kind 11 hands the subscription to de.a_2.e together with the holder in secondary instead
      // of forwarding it to primary.
      if (this.kind == 11) {
         de.a_2.e((je.i)this.secondary, subscription);
      } else {
         ((yd.o_2)this.primary).b(subscription);
      }

   }

   @Override
   public void a() {
      ((yd.h_2)this.primary).a();
   }

   @Override
   public v_2 zza() {
      Application app = (Application)((e6.j0_2)this.primary).A;
      e6.d_2 settings = (e6.d_2)((h0_2)this.secondary).zza();
      e6.t_2 configType = e6.u_2.b;
      // e6.v_2.c is called with the config type before it is passed to v_2 along with 15 and
      // false.
      e6.v_2.c(configType);
      return new v_2(app, settings, configType, 15, false);
   }

    @Override
    public void k(sj.c_2 call, m0_2 result) {
       ((sj.k_2)this.secondary).A.execute(new androidx.fragment.app.c_2(this, (sj.f_2)this.primary, result, 5));
    }

    /**
     * Takes secondary before primary; the boolean is never read and only picks this overload.
     */
    public DelegateHolder(int kind, Object secondary, Object primary, boolean marker) {
       this.kind = kind;
       this.secondary = secondary;
       this.primary = primary;
    }

    public DelegateHolder(Object primary, int kind, Object secondary) {
       this.kind = kind;
       this.primary = primary;
       this.secondary = secondary;
    }

    /**
     * The third argument is never read and only picks this overload.
     */
    public DelegateHolder(k1.l_2 contextHolder, w7.f_2 factoryProvider, q8.b_2 unused) {
       this.kind = 5;
       this.primary = contextHolder;
       this.secondary = factoryProvider;
    }

    /**
     * The name goes into secondary and the owner into primary; the last argument is never read.
     */
    public DelegateHolder(String name, pj.b_2 owner, m9.d_2 unused) {
       this.kind = 10;
       this.secondary = name;
       this.primary = owner;
    }

    /**
     * Both slots are built around this: primary holds the default-type value read by
     * getDefaultType, secondary the function that getTypeParameterType queries.
     */
    public DelegateHolder(bh.e_2 options) {
       this.kind = 3;
       bi.l_2 storage = new bi.l_2("Type parameter upper bound erasure results");
       ah.e_2 defaultTypeProvider = new ah.e_2(6, this);
       this.primary = new lf.l_2(defaultTypeProvider);
       this.secondary = storage.b(new ah.a_2(6, this));
    }

    public DelegateHolder(yf.b_2 source) {
       this.kind = 9;
       this.primary = source;
       this.secondary = new ConcurrentHashMap<>();
    }

    public DelegateHolder(WorkDatabase_Impl database) {
       this.kind = 0;
       this.primary = database;
       this.secondary = new b_2(database, 3);
    }

    /**
     * Keeps the url for toString and wraps the request headers in h2_2.
     */
    public DelegateHolder(j6.a_2 request) {
       this.kind = 16;
       this.primary = (td.a_2)request.B;
       dj.q_2 headers = (dj.q_2)request.C;
       this.secondary = new h2_2(headers);
    }

    /**
     * The Level and the Logger, named after qd.l_2, each pass c_2.p before being stored.
     */
    public DelegateHolder(Level level) {
       this.kind = 14;
       Logger logger = Logger.getLogger(qd.l_2.class.getName());
       com.bumptech.glide.c_2.p("level", level);
       this.secondary = level;
       com.bumptech.glide.c_2.p("logger", logger);
       this.primary = logger;
    }

    public DelegateHolder(ac.b_2 image) throws wb.h_2 {
       this.kind = 8;
       this.primary = image;
       // Building bc.a_2 from the grid may throw the declared wb.h_2, in which case no instance
       // exists.
       this.secondary = new bc.a_2(image);
    }

    public DelegateHolder(z2.d_2 processor, k3.a_2 workTaskExecutor) {
       this.kind = 20;
       zf.h_2.f("processor", processor);
       zf.h_2.f("workTaskExecutor", workTaskExecutor);
       this.primary = processor;
       this.secondary = workTaskExecutor;
    }

    public DelegateHolder(z1_2 helper) {
       this.kind = 2;
       this.primary = helper;
       // The bounds object starts with flags 0; each check writes its own mask before calling a().
       y1 bounds = new y1();
       bounds.b = 0;
       this.secondary = bounds;
    }

    public DelegateHolder(od.b_2 attributes) {
       this.kind = 13;
       this.primary = attributes;
    }

    public DelegateHolder() {
       this.kind = 19;
       // Two independent counters, both starting at 0.
       this.primary = new AtomicLong();
       this.secondary = new AtomicLong();
    }

    public DelegateHolder(w6.j_2 lower, w6.j_2 upper) {
       this.kind = 18;
       // Equal endpoints pass; a lower a greater than upper a throws IllegalArgumentException
       // before either slot is set.
       if (!(lower.a <= upper.a)) {
          throw new IllegalArgumentException();
       }
       this.primary = lower;
       this.secondary = upper;
    }
 }
