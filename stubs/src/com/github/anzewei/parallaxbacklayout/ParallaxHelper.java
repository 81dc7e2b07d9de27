/** Stand-in for ParallaxBackLayout: wraps an annotated activity's content in a ParallaxBackLayout. */
package com.github.anzewei.parallaxbacklayout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;

public final class ParallaxHelper {

    private ParallaxHelper() {
    }

    /**
     * Returns null when the activity class (or a superclass) lacks @ParallaxBack. Otherwise
     * returns the layout already installed in the decor view, or moves the decor view's first
     * child into a new one.
     */
    public static ParallaxBackLayout getParallaxBackLayout(Activity activity) {
        if (!activity.getClass().isAnnotationPresent(ParallaxBack.class)) {
            return null;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The layout is found again as a direct child of the decor view: a keyed view tag
        // needs an app resource id, which this library has none of.
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof ParallaxBackLayout) {
                return (ParallaxBackLayout) child;
            }
        }
        ParallaxBackLayout layout = new ParallaxBackLayout(activity);
        View content = decor.getChildAt(0);
        if (content != null) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            decor.removeView(content);
            layout.addView(content, lp instanceof FrameLayout.LayoutParams
                    ? lp
                    : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        }
        decor.addView(layout, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
