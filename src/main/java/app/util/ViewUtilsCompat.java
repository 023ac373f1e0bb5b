/*
 * Bundles view and tab-indicator helpers with several one-method interface implementations. The
 * view helpers call the transition APIs first. After a NoSuchMethodError they clear a static flag,
 * so every later call uses the plain View method or does nothing. setFrame and setViewFlags look
 * up hidden View members by reflection once and cache them. getViewBounds feeds applyOffsetBounds,
 * which slides a drawable between two tabs.
 */
package app.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.anim.AnimationMath;
import app.async.PendingResult;
import app.async.ResultContinuation;
import app.components.ComponentCreator;
import app.db.OpenHelper;
import app.db.OpenHelperFactory;
import app.db.platform.PlatformOpenHelper;
import app.reflect.InstanceFactory;
import app.registry.ComponentSource;
import app.tabs.TabItemView;
import app.tasks.TaskResults;
import app.transition.TransitionAlpha;
import app.transition.TransitionMatrix;
import app.ui.ToastBuilder;

import com.google.android.gms.internal.ads.gq0;
import com.google.android.gms.internal.measurement.k8_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ViewUtilsCompat implements ResultSupplier, OpenHelperFactory, ComponentCreator, InstanceFactory, ResultContinuation {
    /**
     * Cached reflective handle for View.setFrame; the checked flag below makes the lookup happen
     * only once, whether or not it succeeded.
     */
    public static Method setFrameMethod;
    public static boolean setFrameMethodChecked;
    /**
     * The four support flags start true in the static block and only ever turn false, each one
     * after its call throws NoSuchMethodError.
     */
    public static boolean transformAlphaEnabled;
    public static boolean transformSupported;
    public static boolean invertSupported;
    public static boolean inverseSupported;
    public static Field viewFlagsField;
    public static boolean viewFlagsFieldChecked;

	static public ViewUtilsCompat instance = null;
	/**
	 * Only toString reads it: 11 prints EmptyAction, and any other value prints the default Object
	 * text.
	 */
	public final int kind;


    /**
     * Returns an empty rect for a null tab view, and the view's full bounds when h0 is set on the
     * layout or the view is not a TabItemView. Otherwise it centres the tab's content size on the
     * view, raising the width to at least the f0_2.d value for 24. For example, a view spanning
     * 100 to 300 with a content width of 80 centres at 200 and spans 160 to 240. Integer halving
     * drops odd pixels, so a width of 81 still yields an 80-wide rect.
     */
    public static RectF getViewBounds(TabLayout layout, View tabView) {
        if (tabView == null) {
        	return new RectF();
        } else if (layout.h0 || !(tabView instanceof TabItemView)) {
            return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
        } else {
        	TabItemView depW = (TabItemView) tabView;
        	int contentWidth = depW.getContentWidth();
        	int contentHeight = depW.getContentHeight();
        	int minWidth = (int) com.google.android.material.internal.f0_2.d(depW.getContext(), 24);
        	if (contentWidth < minWidth) {
        		contentWidth = minWidth;
        	}

        	int left = depW.getLeft();
        	int right = depW.getRight();
        	int cenx = (left + right) / 2;
        	int top = depW.getTop();
        	int bot = depW.getBottom();
        	int ceny = (top + bot) / 2;
        	int xdiff = contentWidth / 2;
        	int ydiff = contentHeight / 2;
        	left = cenx - xdiff;
        	top = ceny - ydiff;
        	right = cenx + xdiff;
        	bot = ceny + ydiff;
        	return new RectF((float) left, (float) top, (float) right, (float) bot);
        }
    }

    static {
        transformAlphaEnabled = true;
        transformSupported = true;
        invertSupported = true;
        inverseSupported = true;
    }

    @Override
    public Object createList() {
        return new ArrayList<>();
    }

	public ViewUtilsCompat(final int kind) {
		super();
		this.kind = kind;
	}
	
	
    @Override
    public String toString() {
    	switch (kind) {
       
			case 11: return "EmptyAction"; 
			default: return super.toString();
    	}
    }

	
	@Override
	public PendingResult unwrapVoid(final Object result) {
		final Void aVoid = (Void) result;
		return TaskResults.completed(Boolean.TRUE);
    }


    
    @Override
    public OpenHelper createConnection(gq0 config) {
        return new PlatformOpenHelper((Context) config.C, (String) config.D, (ToastBuilder) config.E, config.A, config.B);
    }


            @Override
            public Object createComponent(ComponentSource container) {
                return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
            }



    /**
     * Shares transformAlphaEnabled with setAlphaCompat, so a failure in either method switches
     * both to the plain alpha property.
     */
    public float getAlphaCompat(View view) {
        if (transformAlphaEnabled) {
            try {
                return TransitionAlpha.get(view);
            } catch (NoSuchMethodError e) {
                transformAlphaEnabled = false;
            }
        }
        return view.getAlpha();
    }
    /**
     * Once transformSupported is false this method does nothing, because there is no fallback for
     * the animation matrix.
     */
    public void setAnimationMatrix(View view, Matrix matrix) {
        if (transformSupported) {
            try {
                TransitionMatrix.setAnimationMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                transformSupported = false;
            }
        }
    }

    /**
     * A failed lookup is logged once, and later calls do nothing. IllegalAccessException is
     * swallowed, while an exception thrown inside setFrame is rethrown unchecked with its cause.
     */
    public void setFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameMethodChecked) {
            try {
                setFrameMethod = View.class.getDeclaredMethod("setFrame", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                setFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsApi19", "Failed to retrieve setFrame method", e);
            }
            setFrameMethodChecked = true;
        }
        Method method = setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            } catch (IllegalAccessException unused) {
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2.getCause());
            }
        }
    }

    public void setAlphaCompat(View view, float f) {
        if (transformAlphaEnabled) {
            try {
                TransitionAlpha.set(view, f);
                return;
            } catch (NoSuchMethodError e) {
                transformAlphaEnabled = false;
            }
        }
        view.setAlpha(f);
    }

    public void setViewFlags(View view, int flags) {
        if (!viewFlagsFieldChecked) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            viewFlagsFieldChecked = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                // The mask -13 clears the bits worth 4 and 8 before OR-ing in flags. For example,
                // a current value of 29 with flags 4 gives 29 & -13 = 17, then 17 | 4 = 21.
                field.setInt(view, (field.getInt(view) & -13) | flags);
            } catch (IllegalAccessException unused2) {
            }
        }
    }

    /**
     * Uses invertSupported, a flag separate from the one for setInverseTransformMatrix, so one
     * call can fail without disabling the other.
     */
    public void setTransformMatrix(View view, Matrix matrix) {
        if (invertSupported) {
            try {
                TransitionMatrix.setTransformMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                invertSupported = false;
            }
        }
    }

    public void setInverseTransformMatrix(View view, Matrix matrix) {
        if (inverseSupported) {
            try {
                TransitionMatrix.setInverseTransformMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                inverseSupported = false;
            }
        }
    }
    /**
     * Moves only the drawable's left and right edges, interpolated by fraction f from the first
     * view's bounds to the second view's bounds; top and bottom keep their current values.
     */
    public void applyOffsetBounds(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        RectF viewBounds = getViewBounds(tabLayout, view);
        RectF viewBounds2 = getViewBounds(tabLayout, view2);
        drawable.setBounds(AnimationMath.lerp((int) viewBounds.left, f, (int) viewBounds2.left), drawable.getBounds().top, AnimationMath.lerp((int) viewBounds.right, f, (int) viewBounds2.right), drawable.getBounds().bottom);
    }


		@Override
		public Object getValue() {
		k8_2.B.get();
		Boolean value = (Boolean) m8_2.b.a();
		return value;
	}
}
