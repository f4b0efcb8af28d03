/*
 * Builds a full-size overlay holding a hand image and plays a one-shot slide animation on it, then
 * returns the overlay for the caller to add to a layout. The newest overlay and image are kept in
 * static fields. The animation listener reads those fields to show both views at the start and
 * hide them at the end.
 */
package smart.norbetia.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import smart.norbetia.R;
import smart.norbetia.imagescache.CacheImageView;

public class UtilsAnimations {

    static CacheImageView manolateral;
    static LinearLayout lin_fondo;

    public static View pinta_mano(Context cont, int anchopantalla,int altopantalla){

        // The hand is a square half the screen width on each side, so a width of 1080 gives
        // 540x540.
        int altomano=(int)(anchopantalla *  0.5);

        lin_fondo=new LinearLayout(cont);
        LinearLayout.LayoutParams params_maximo_fondo = new LinearLayout.LayoutParams(anchopantalla,altopantalla);
        lin_fondo.setGravity(Gravity.CENTER);
        lin_fondo.setLayoutParams(params_maximo_fondo);
        lin_fondo.setBackgroundResource(R.drawable.cuadro_meetme2);


        manolateral=new CacheImageView(cont);
        LinearLayout.LayoutParams params_maximo = new LinearLayout.LayoutParams(altomano,altomano);
        manolateral.setLayoutParams(params_maximo);
        manolateral.setImageResource(R.drawable.mano_laterales);
        manolateral.setScaleType(ImageView.ScaleType.FIT_CENTER);
        lin_fondo.addView(manolateral);


        // Offsets are in pixels: the image moves from 60 to the right of its place to 60 to the
        // left, over 1200 ms.
        Animation moveLeft = new TranslateAnimation(60f, -60f, 0f, 0f);
        moveLeft.setDuration(1200L);
        moveLeft.setInterpolator(new AccelerateDecelerateInterpolator());

        Animation fadein=new AlphaAnimation(0.0f, 1.0f);
        fadein.setDuration(100L);


        AnimationSet animation = new AnimationSet(true);
        // Delays both parts by 300 ms, so the hand fades in over 100 ms and the slide ends about
        // 1500 ms after the start.
        animation.setStartOffset(300);
        animation.addAnimation(fadein);
        animation.addAnimation(moveLeft);
        manolateral.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                    manolateral.setVisibility(View.VISIBLE);
                    lin_fondo.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the overlay again rather than removing it, and clearAnimation detaches the
                // finished set from the image.
                lin_fondo.setVisibility(View.INVISIBLE);
                manolateral.setVisibility(View.INVISIBLE);
                manolateral.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        manolateral.startAnimation(animation);


        return lin_fondo;

    }
}
