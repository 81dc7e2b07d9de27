/** Stand-in for ParallaxBackLayout: marks an activity (and its subclasses) for swipe-back. */
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface ParallaxBack {
    Layout layout() default Layout.PARALLAX;

    enum Layout {
        PARALLAX, COVER, SLIDE
    }
}
